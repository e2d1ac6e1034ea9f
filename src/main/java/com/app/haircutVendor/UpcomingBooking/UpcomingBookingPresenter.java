/*
 * Fetches the logged-in vendor's upcoming bookings and hands them to UpcomingBookingActivity.
 * upcomingBookingService shows the progress dialog and posts the vendor id, with request code
 * UPCOMING_BOOKING_DETAILS, through the shared JSON helper. The getJSONResponseResult override
 * receives the response, closes the dialog and routes a matching code to getlistResponse.
 * getlistResponse parses the rows into the activity's upcomingBookingModel field and calls
 * setAdapter.
 */
package com.app.haircutVendor.UpcomingBooking;

import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingBookingPresenter extends BasePresenter {

    /**
     * This code tags the request so getJSONResponseResult can tell its response apart. The string
     * below is the endpoint path appended to the base address.
     */
    private final int UPCOMING_BOOKING_DETAILS = 1;
    private final String upcomingbookingdetails = "mybooking";
    UpcomingBookingActivity activity;

    public UpcomingBookingPresenter(UpcomingBookingActivity activity) {
        super(activity);
        this.activity = activity;
    }
    @Override
    public void getJSONResponseResult(String response, int requestCode) {
        // The dialog is dismissed before any parsing, so it closes even for request codes this
        // presenter does not handle and for responses that fail to parse.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        if (requestCode == UPCOMING_BOOKING_DETAILS) {

                getlistResponse(response);
        }
    }

    void upcomingBookingService() {
        // Without a connection no request is made and the dialog is not shown; only a toast
        // appears.
        if (JSONFunctions.isInternetOn(activity)) {
            HashMap<String, String> map = new HashMap<String, String>();
            // The request body carries only vendor_id, taken from the stored user id.
            map.put("vendor_id",getSsp().getUSERID());
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            getJfns().makeHttpRequest("https://salon-backend.example/Webservice/" + upcomingbookingdetails, "POST", map, false, UPCOMING_BOOKING_DETAILS);
        } else
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
    }

    private void getlistResponse(String response) {
        System.out.println("Inside getStudentlistResponse method:");

        // A null response is ignored without any message.
        if (response != null) {
            try {
                JSONObject job = new JSONObject(response);

                int result = job.getInt("result");
                String message = job.getString("message");

                // A result of 1 means success; any other value shows the server's message.
                if (result == 1) {

                    JSONArray array = job.getJSONArray("upcoming");
                    // A fresh list replaces the activity's previous one before the loop. If a
                    // missing key raises JSONException partway through, the rows parsed so far
                    // stay in the field and setAdapter is not called.
                    activity.upcomingBookingModel = new ArrayList<>();

                    for (int i = 0; i < array.length(); i++) {
                        UpcomingBookingModel modal = new UpcomingBookingModel();
                        JSONObject json = array.getJSONObject(i);

                        modal.setBooking_id(json.getString("booking_id"));
                        modal.setName(json.getString("name"));
                        modal.setLocation(json.getString("location"));
                        modal.setBooking_type(json.getString("booking_type"));
                        modal.setBooking_date(json.getString("booking_date"));
                        modal.setBooking_time(json.getString("booking_time"));
                        modal.setService_id(json.getString("service_id"));
                        modal.setVendorprice(json.getString("vendorprice"));
                        modal.setCustomerprice(json.getString("customerprice"));
                        modal.setService_started(json.getString("service_started"));
                        modal.setServicename(json.getString("servicename"));
                        modal.setBookingPin(json.getString("booking_pin"));

                        activity.upcomingBookingModel.add(modal);
                    }
                    // An empty upcoming array shows a fixed toast instead of the server message,
                    // and setAdapter is not called.
                    if (activity.upcomingBookingModel.size() != 0) {
                        Toast.makeText(activity, message + "", Toast.LENGTH_SHORT).show();
                        activity.setAdapter(activity.upcomingBookingModel);
                    }else
                        Toast.makeText(activity, "No Booking Available", Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
