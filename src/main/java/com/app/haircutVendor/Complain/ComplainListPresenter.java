/*
 * Fetches the current vendor's complaint list and passes it to ComplainListActivity.
 * complainListService posts the vendor id and opens the shared progress dialog. The reply comes
 * back through getJSONResponseResult with the COMPLAIN_DETAILS code. getlistResponse then turns
 * each entry of the "data" array into a ComplainListModel with Gson and stores the list in the
 * activity's complainList. If the list has items, it asks the activity to attach the adapter.
 */
package com.app.haircutVendor.Complain;

import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplainListPresenter extends BasePresenter {

    ComplainListActivity activity;
    /**
     * Request code that ties the reply back to getlistResponse in the switch.
     */
    private final int COMPLAIN_DETAILS = 1;
    private final String complaindetails = "complaint_list";

    public ComplainListPresenter(ComplainListActivity complainListActivity) {
        super(complainListActivity);
        this.activity = complainListActivity;
    }

    @Override
    public void getJSONResponseResult(String jsonResponse, int requestFrom) {
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        switch (requestFrom) {
            case COMPLAIN_DETAILS:
                // Unlike the change-password presenter, the reply goes straight to parsing without
                // a SharedMethods.isSuccess check.
                getlistResponse(jsonResponse);
                break;
        }
    }

    void complainListService() {
        if (JSONFunctions.isInternetOn(activity)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("vendor_id", getSsp().getUSERID());


            // Here the dialog opens before the request starts, so it is already visible while the
            // call is in progress.
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            getJfns().makeHttpRequest("https://haircut.example/Webservice/" + complaindetails, "POST", map, false, COMPLAIN_DETAILS);
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    private void getlistResponse(String response) {
        System.out.println("Inside getStudentlistResponse method:");
        // A null response is ignored silently; the dialog has already been dismissed by the
        // caller.
        if (response != null) {

            try {
                JSONObject resobj = new JSONObject(response);
                int result = resobj.getInt("result");
                String msg = resobj.getString("message");
                if (result == 1) {

                    JSONArray datArray = resobj.getJSONArray("data");
                    // A fresh list replaces any earlier one, so a second response does not add to
                    // the first. For example, a data array of 3 objects gives exactly 3 rows.
                    activity.complainList = new ArrayList<>();

                    for (int j = 0; j < datArray.length(); j++) {
                        JSONObject complaintObject = datArray.getJSONObject(j);
                        // Each object is converted back to a string and mapped by Gson, so the
                        // JSON keys must match ComplainListModel's field names.
                        ComplainListModel complaint = new Gson().fromJson(complaintObject.toString(), ComplainListModel.class);
                        activity.complainList.add(complaint);
                    }
                    if (activity.complainList.size() != 0) {
                        activity.setAdapter(activity.complainList);
                    } else {
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                        // An empty data array with result 1 shows the server message and closes
                        // the list screen entirely.
                        activity.finish();
                    }
                } else {

                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A malformed reply only prints a stack trace; the user sees no message and the
                // list stays unset.
                e.printStackTrace();
            }
        }

    }
}
