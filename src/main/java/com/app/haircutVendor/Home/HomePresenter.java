/*
 * Makes the home screen's three network calls and turns their JSON replies into screen updates.
 * Each request method checks connectivity, shows the shared progress dialog and posts form
 * parameters through the base class's request helper with its own request code.
 * getJSONResponseResult closes the dialog and dispatches the reply to the handler matching that
 * code. The list reply fills HomeActivity.bookingList and sets the adapter. Successful confirm and
 * cancel replies restart the activity, whose onCreate sends a fresh list request. Without a
 * connection only a toast appears and no request is sent.
 */
package com.app.haircutVendor.Home;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.Login.LoginActivity;
import com.app.haircutVendor.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter {

    HomeActivity activity;
    /**
     * Request codes tie each reply to its handler; confirm and cancel post to the same endpoint
     * name and are told apart by their status parameter and by codes 2 and 3.
     */
    private final int BOOKING_DETAILS = 1;
    private final String bookingdetails = "welcome_vendor";
    private final int BOOKING_CONFIRMATION = 2;
    private final String bookingconfirmation = "booking_request";
    private final int CANCEL_CONFIRMATION = 3;
    private final String cancelconfirmation = "booking_request";

    public HomePresenter(HomeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void getJSONResponseResult(String response, int requestCode) {
        // Closed before dispatch, so every reply closes the dialog, even when its handler returns
        // early or fails to parse.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        // A code other than 1, 2 or 3 only closes the dialog.
        if (requestCode == BOOKING_DETAILS) {
            getlistResponse(response);
        }
        if (requestCode == BOOKING_CONFIRMATION) {
            getbookingconfirmResponse(response);
        }
        if (requestCode == CANCEL_CONFIRMATION) {
            getbookingCancelResponse(response);
        }
    }

    /**
     * Sends the vendor id and FCM token from the base class's stored values; the reply comes back
     * through getJSONResponseResult with code 1.
     */
    void bookingListService() {
        if (JSONFunctions.isInternetOn(activity)) {
            HashMap<String, String> jsonParams = new HashMap<>();
            jsonParams.put("vendor_id", getSsp().getUSERID());
            jsonParams.put("fcm_token", getSsp().getRefreshedToken());
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            getJfns().makeHttpRequest("https://vendor-api.example/Webservice/" + bookingdetails, "POST", jsonParams, false, BOOKING_DETAILS);
        } else
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
    }

    /**
     * A null reply is ignored. Status Active with result 1 rebuilds bookingList from the data
     * array through Gson, and an empty array shows the server message instead of setting an
     * adapter. Inactive sends the user to the login screen. Any other status does nothing, and a
     * missing key ends in a printed JSONException.
     */
    private void getlistResponse(String response) {
        System.out.println("Inside getlistResponse method:");
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int result = jsonObject.getInt("result");
                String message = jsonObject.getString("message");
                String status = jsonObject.getString("status");

                if (status.equalsIgnoreCase("Active")) {
                    if (result == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // A new list replaces the old one, so a reload never appends to earlier
                        // rows.
                        activity.bookingList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            HomeModel booking = new Gson().fromJson(object.toString(), HomeModel.class);
                            activity.bookingList.add(booking);
                        }
                        if (activity.bookingList.size() != 0) {
                            activity.setAdapter(activity.bookingList);
                        } else {
                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }
                } else if (status.equalsIgnoreCase("Inactive")) {
                    // The login screen starts and this activity finishes, so going back does not
                    // return to the booking list.
                    Intent i = new Intent(activity.getBaseContext(), LoginActivity.class);
                    activity.startActivity(i);
                    activity.finish();

                    Toast.makeText(activity, "You Are Currently Inactive. Contact Admin For Further Details !!", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    //service booking confirmation
    void confirmServiceList(String bookingID) {
        // Posts the booking id with status Confirmed; the reply arrives with code 2.
        if (JSONFunctions.isInternetOn(activity)) {
            HashMap<String, String> jsonParams = new HashMap<>();
            jsonParams.put("booking_id", bookingID);
            jsonParams.put("status", "Confirmed");
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            Log.d("tag","con"+jsonParams);
            getJfns().makeHttpRequest("https://vendor-api.example/Webservice/" + bookingconfirmation, "POST", jsonParams, false, BOOKING_CONFIRMATION);
        } else
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
    }

    /**
     * result is read but not compared, so any reply holding result and message shows the message
     * and restarts the activity. A missing key or an unparseable body shows the exception text
     * instead.
     */
    private void getbookingconfirmResponse(String response) {
        System.out.println("Inside getLoginResponse method:" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject.getInt("result");
            String message = jsonObject.getString("message");

            Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();

            activity.finish();
            activity.startActivity(activity.getIntent());

        } catch (JSONException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    //service booking cancellation
    public void cancelServiceList(String declinereason, String message, String bookingID) {

        // Posts the id, status Cancelled, reason and description with code 3; the sheet's texts go
        // through unchanged, empty ones included.
        if (JSONFunctions.isInternetOn(activity)) {
            HashMap<String, String> jsonParams = new HashMap<>();
            jsonParams.put("booking_id", bookingID);
            jsonParams.put("status", "Cancelled");
            jsonParams.put("reason", declinereason);
            jsonParams.put("description", message);

            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            getJfns().makeHttpRequest("https://vendor-api.example/Webservice/" + cancelconfirmation, "POST", jsonParams, false, CANCEL_CONFIRMATION);
        } else
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
    }

    /**
     * Only result 1 restarts the activity to reload the list; any other result shows the server
     * message and leaves the screen as it is.
     */
    private void getbookingCancelResponse(String response) {
        System.out.println("Inside getLoginResponse method:" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int result = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            if (result == 1) {

                Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();

                activity.finish();
                // Calling finish before startActivity still launches the new instance, because
                // finish only schedules this one to close; the new onCreate then requests the list
                // again.
                activity.startActivity(activity.getIntent());
            } else {
                Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }


}
