/*
 * Sends the start and end calls for a booking and updates ServiceStartActivity with the outcome.
 * Both calls post booking_pin and a service_started value of "1" or "2" to the same endpoint, and
 * the request code tells getJSONResponseResult which handler parses the reply. A successful start
 * switches the activity to show only the end button. A successful end returns to the upcoming
 * bookings screen. A failed result or a reply that does not parse is shown in a toast and changes
 * nothing.
 */
package com.app.haircutVendor.ServiceStart;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;
import com.app.haircutVendor.UpcomingBooking.UpcomingBookingActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceStartPresenter extends BasePresenter {
    ServiceStartActivity activity;
    /**
     * Both codes share one endpoint name, so reqCode is the only thing that tells the two replies
     * apart.
     */
    private final int SERVICE_START = 1;
    private final String servicestart = "servicing";
    private final int SERVICE_END = 2;
    private final String serviceend = "servicing";

    public ServiceStartPresenter(ServiceStartActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The progress dialog is closed before parsing, whatever the reply holds.
     */
    @Override
    public void getJSONResponseResult(String json, int reqCode) {
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }

        if (reqCode == SERVICE_START) {
            getservicestartResponse(json);
        }
        if (reqCode == SERVICE_END) {
            getserviceendResponse(json);
        }
    }

    /**
     * The progress dialog is shown before the request goes out. Offline, only a toast appears and
     * nothing is sent.
     */
    void startService(String bookingPin) {
        if (JSONFunctions.isInternetOn(activity)) {
            String serviceURL = "https://api.example/Webservice/" + servicestart;
            HashMap<String, String> requestPayload = new HashMap<>();
            requestPayload.put("booking_pin", bookingPin);
            requestPayload.put("service_started", "1");
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");

            getJfns().makeHttpRequest(serviceURL, "POST", requestPayload, false, SERVICE_START);
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * On result 1 this sets the same layout as ServiceStartActivity's status "1":
     * constraintLayout2 and the start button are hidden and the end button is shown. Any other
     * result shows the server message and leaves the screen as it is.
     */
    private void getservicestartResponse(String json) {
        System.out.println("Inside getLoginResponse method:" + json);

        try {
            JSONObject obj = new JSONObject(json);
            int connectionStatus = obj.getInt("result");
            String message = obj.getString("message");


            if (connectionStatus == 1) {
                activity.constraintLayout2.setVisibility(View.GONE);
                activity.bt_start.setVisibility(View.GONE);
                activity.bt_end.setVisibility(View.VISIBLE);
                Toast.makeText(activity, ""+message, Toast.LENGTH_SHORT).show();

            } else {

                Toast.makeText(activity, ""+message, Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            // A reply that is not JSON, or that lacks result or message, lands here and is shown
            // as the parser's message.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    void endService(String bookingPin) {
        if (JSONFunctions.isInternetOn(activity)) {
            String serviceURL = "https://api.example/Webservice/" + serviceend;
            HashMap<String, String> requestPayload = new HashMap<>();
            requestPayload.put("booking_pin", bookingPin);
            requestPayload.put("service_started", "2");
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");

            getJfns().makeHttpRequest(serviceURL, "POST", requestPayload, false, SERVICE_END);
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On result 1 the activity finishes after opening the upcoming bookings screen, so back does
     * not return to this booking.
     */
    private void getserviceendResponse(String json) {
        System.out.println("Inside getLoginResponse method:" + json);

        try {
            JSONObject obj = new JSONObject(json);
            int connectionStatus = obj.getInt("result");
            String message = obj.getString("message");


            if (connectionStatus == 1) {

                Toast.makeText(activity, ""+message, Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(activity,UpcomingBookingActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Toast.makeText(activity, ""+message, Toast.LENGTH_SHORT).show();

            }

        } catch (JSONException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
