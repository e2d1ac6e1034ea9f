/*
 * Fetches the logged-in vendor's completed bookings and hands them to CompleteBookingActivity.
 * completeBookingService posts the vendor id and shows the progress dialog. The HTTP helper
 * answers through getJSONResponseResult, which closes the dialog and sends the body, by request
 * code, to getlistResponse. That method builds one CompleteBookingModel per array entry, stores
 * the list on the activity and only then calls setAdapter, so the field is set before the adapter
 * reads it.
 */
package com.app.haircutVendor.CompleteBooking;

import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompleteBookingPresenter extends BasePresenter {
    /**
     * Request code sent with the call and matched in getJSONResponseResult. Responses with any
     * other code are ignored.
     */
    private final int COMPLETE_BOOKING_DETAILS = 1;
    /**
     * Endpoint name appended to the service base URL for this request.
     */
    private final String completebookingdetails = "mybooking";
    CompleteBookingActivity activity;

    public CompleteBookingPresenter(CompleteBookingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void getJSONResponseResult(String jsonResult, int requestCode) {
        // Dismissed before parsing, so the dialog closes whether the body parses or fails.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        switch (requestCode) {
            case COMPLETE_BOOKING_DETAILS:
                getlistResponse(jsonResult);
                break;
        }
    }

    void completeBookingService() {
        // When offline, no request is made and the dialog is never shown, so the toast is the only
        // feedback.
        if (JSONFunctions.isInternetOn(activity)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("vendor_id", getSsp().getUSERID());
            // Shown before the request is made and closed only in getJSONResponseResult.
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            getJfns().makeHttpRequest("https://salon-api.example/Webservice/" + completebookingdetails, "POST", params, false, COMPLETE_BOOKING_DETAILS);
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Expects result 1 and a "completed" array. Every entry must hold each key read below. One
     * missing key throws JSONException, which drops the whole list and shows the error's message.
     * A null response is ignored without any message.
     */
    private void getlistResponse(String response) {
        System.out.println("Inside getStudentlistResponse method:");
        if (response != null) {
            try {
                JSONObject object = new JSONObject(response);
                Integer result = object.getInt("result");
                // Read before result is checked, so a body without message fails with
                // JSONException even when result is 1.
                String errmsg = object.getString("message");
                if (result == 1) {
                    JSONArray booking;
                    booking = object.getJSONArray("completed");
                    // Each response replaces any earlier list with a fresh one, so repeated calls
                    // do not pile up duplicate rows.
                    activity.completeBookingModel = new ArrayList<>();
                    for (int i = 0; i < booking.length(); i++) {
                        CompleteBookingModel model = new CompleteBookingModel();
                        JSONObject item = booking.getJSONObject(i);
                        model.setBooking_id(item.getString("booking_id"));
                        model.setName(item.getString("name"));
                        model.setLocation(item.getString("location"));
                        model.setBooking_type(item.getString("booking_type"));
                        model.setBooking_date(item.getString("booking_date"));
                        model.setBooking_time(item.getString("booking_time"));
                        model.setService_id(item.getString("service_id"));
                        model.setStatus(item.getString("status"));
                        model.setService_started(item.getString("service_started"));
                        model.setServicename(item.getString("servicename"));
                        model.setCustomerprice(item.getString("customerprice"));
                        model.setVendorprice(item.getString("vendorprice"));
                        activity.completeBookingModel.add(model);
                    }
                    // An empty completed array leaves rv without an adapter and only shows the
                    // toast.
                    if (activity.completeBookingModel.size() != 0) {
                        activity.setAdapter(activity.completeBookingModel);

                    } else
                        Toast.makeText(activity, "No Booking Available", Toast.LENGTH_LONG).show();
                } else {
                    // Any result other than 1 shows the server's message as it is.
                    Toast.makeText(activity, errmsg, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
