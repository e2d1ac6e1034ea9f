/*
 * Serves RegistrationTermsActivity. register collects the answers held in Global, the stored
 * vendor id, and the services and seats JSON strings into one POST to registration.
 * getJSONResponseResult passes the reply tagged REGISTRATION to getRegistrationResponse. On result
 * 1 the whole task is replaced by LoginActivity; any other result only shows the server's message.
 */
package com.app.haircutVendor.barbarList;

import android.content.Intent;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.Login.LoginActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.RegistrationTerms.RegistrationTermsActivity;
import com.app.haircutVendor.Utils.Global;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BarbarListPresenter extends BasePresenter {

    /**
     * Comes back as requestCode, and the reply is parsed only when it equals this value.
     */
    private final int REGISTRATION = 1;
    private final String registration = "registration";

    RegistrationTermsActivity activity;

    public BarbarListPresenter(RegistrationTermsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void getJSONResponseResult(String jsonResult, int requestCode) {
        if (getpDialog().isShowing())
            getpDialog().dismiss();
        if (requestCode == REGISTRATION) {
            getRegistrationResponse(jsonResult);
        }
    }

    public void register(String serviceArray, String barbarArray) {

        if (JSONFunctions.isInternetOn(activity)) {
            // The cast requires Global to be the app's Application. Fields never set go into the
            // map as null values, which HashMap accepts.
            Global global = (Global) activity.getApplicationContext();

            HashMap<String, String> requestmap = new HashMap<String, String>();
            requestmap.put("vendor_id", getSsp().getUSERID());
            requestmap.put("salon_name", global.getSaloonName());
            requestmap.put("person_name", global.getPersonName());
            requestmap.put("pin", global.getPin());
            requestmap.put("dob", global.getDOB());
            requestmap.put("open_time", global.getOpenTime());
            requestmap.put("close_time", global.getCloseTime());
            requestmap.put("break_open_time", global.getBreakopenTime());
            requestmap.put("break_close_time", global.getBreakCloseTime());
            requestmap.put("holiday", global.getHoliday());
            requestmap.put("location", global.getLocation());
            requestmap.put("latitude", global.getLatitide());
            requestmap.put("longitude", global.getLongitude());
            requestmap.put("block", global.getBlock());
            requestmap.put("ward", global.getWard());
            requestmap.put("email", global.getEmail());
            requestmap.put("state", global.getState_name());
            requestmap.put("district", global.getDistrict_name());
            requestmap.put("city", global.getCity_name());
            requestmap.put("service_type", global.getService_type());
            // Both arrays travel as JSON text inside single form fields, not as nested parameters.
            requestmap.put("services", serviceArray);
            requestmap.put("seats", barbarArray);

            // The dialog is shown before the request starts, and getJSONResponseResult dismisses
            // it on any reply.
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            getJfns().makeHttpRequest("https://vendor-api.example/Webservice/" + registration, "POST", requestmap, false,
                    REGISTRATION);

        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    private void getRegistrationResponse(String jsonResult) {
        try {
            JSONObject jobj = new JSONObject(jsonResult);
            // If result is missing or not a number, getInt throws before the toast, so the catch
            // skips both the message and the navigation.
            int result = jobj.getInt("result");
            String message = jobj.getString("message");
            // Shown whatever result holds, so a refusal reaches the user in the server's own
            // wording.
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            if (result == 1) {
                Intent i = new Intent(activity.getApplicationContext(), LoginActivity.class);
                // CLEAR_TASK with NEW_TASK empties the task, so back cannot return to any
                // registration screen after it.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(i);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
