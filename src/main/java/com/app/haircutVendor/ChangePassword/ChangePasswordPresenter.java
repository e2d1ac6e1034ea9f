/*
 * Sends a change-password request for the current vendor and reacts to the reply.
 * changepasswordservice builds the form map, starts the request through the JSONFunctions helper
 * from BasePresenter, and shows the shared progress dialog. The reply comes back through
 * getJSONResponseResult under the same request code. That method dismisses the dialog and passes
 * accepted replies to getResponse, which shows the server message and opens HomeActivity.
 */
package com.app.haircutVendor.ChangePassword;

import android.content.Intent;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.BaseClasses.SharedMethods;
import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordPresenter extends BasePresenter {

    ChangePasswordActivity activity;

    /**
     * Endpoint name that is appended to the fixed web-service base URL.
     */
    private final String changepassword = "change_password";
    /**
     * Request code passed with the call and matched again in getJSONResponseResult to route the
     * reply.
     */
    private final int CHANGE_PASSWORD_URL = 1;

    public ChangePasswordPresenter(ChangePasswordActivity changePasswordActivity) {
        super(changePasswordActivity);
        this.activity = changePasswordActivity;
    }

    void changepasswordservice(String password, String oldPassword) {

        // With no connection, only a toast is shown: no request is made and no dialog opens.
        if (JSONFunctions.isInternetOn(activity)) {

            HashMap<String, String> map = new HashMap<String, String>();
            // The vendor id comes from the stored session through getSsp, so the server knows
            // whose password to change.
            map.put("vendor_id", getSsp().getUSERID());
            map.put("oldpassword", oldPassword);
            map.put("newpassword", password);

            getJfns().makeHttpRequest("https://haircut.example/Webservice/" + changepassword, "POST", map, false, CHANGE_PASSWORD_URL);
            // The dialog is shown after the request is started, and it stays open until
            // getJSONResponseResult dismisses it.
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void getJSONResponseResult(String jsonResponse, int requestFrom) {
        // The isShowing check means a reply that arrives after the dialog is already gone does not
        // dismiss it a second time.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        switch (requestFrom) {
            case CHANGE_PASSWORD_URL:
                // Only replies that SharedMethods.isSuccess accepts are parsed; any other reply
                // stops here with nothing further from this class.
                if (SharedMethods.isSuccess(jsonResponse, activity)) {
                    getResponse(jsonResponse);
                }
                break;
        }
    }

    private void getResponse(String response) {
        System.out.println("Inside getLoginResponse method:" + response);
        try {
            JSONObject obj = new JSONObject(response);
            int result = obj.getInt("result");
            // If "result" or "message" is missing, the JSONException branch shows the parser's
            // message instead of going home.
            String msg = obj.getString("message");

            Toast.makeText(activity, "" + msg, Toast.LENGTH_SHORT).show();
            Intent i1 = new Intent(activity.getBaseContext(), HomeActivity.class);
            activity.startActivity(i1);
            activity.finish();
        } catch (JSONException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
