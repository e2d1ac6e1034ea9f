/*
 * Sends a new complaint for the current vendor and reacts to the server's reply. submitComplain
 * posts the vendor id, date, subject and description, then shows the shared progress dialog.
 * getJSONResponseResult dismisses the dialog and passes COMPLAIN_URL replies to
 * getComplainResponse. A result of 1 opens the complaint list; any other result shows the message
 * and keeps the form open.
 */
package com.app.haircutVendor.Complain;

import android.content.Intent;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplainPresenter extends BasePresenter {

    ComplainActivity activity;

    private final String complain = "write_complaint";
    /**
     * Request code that routes the reply to getComplainResponse.
     */
    private final int COMPLAIN_URL = 1;

    public ComplainPresenter(ComplainActivity complainActivity) {
        super(complainActivity);
        this.activity = complainActivity;
    }

    void submitComplain(String date,String subject,String description) {

        if (JSONFunctions.isInternetOn(activity)) {

            HashMap<String, String> map = new HashMap<String, String>();
            // The vendor id comes from the stored session, and the other three values arrive
            // already trimmed and checked by ComplainActivity.
            map.put("vendor_id", getSsp().getUSERID());
           map.put("date", date);
           map.put("subject", subject);
           map.put("description", description);

            getJfns().makeHttpRequest("https://haircut.example/Webservice/" + complain, "POST", map, false, COMPLAIN_URL);
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
        } else {
            // Without a connection, nothing is sent and the form keeps what the user typed.
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void getJSONResponseResult(String jsonResponse, int requestFrom) {
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        switch (requestFrom) {
            case COMPLAIN_URL:
                    getComplainResponse(jsonResponse);
                break;
        }
    }

    private void getComplainResponse(String response) {
        System.out.println("Inside getLoginResponse method:" + response);
        try {
            JSONObject obj = new JSONObject(response);
            int result = obj.getInt("result");
            String msg = obj.getString("message");

            // Only a result of exactly 1 counts as success. On any other value the form stays
            // open, so the user can change it and submit again.
            if (result == 1) {
                Toast.makeText(activity, "" + msg, Toast.LENGTH_SHORT).show();
                Intent i1 = new Intent(activity, ComplainListActivity.class);
                activity.startActivity(i1);
                // Finishing the form means back from the list does not return to a complaint that
                // has already been submitted.
                activity.finish();
            } else {
                Toast.makeText(activity, "" + msg, Toast.LENGTH_LONG).show();
            }


        } catch (JSONException e) {
           // A missing "result" or "message" key lands here and shows the parser's message.
           Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
