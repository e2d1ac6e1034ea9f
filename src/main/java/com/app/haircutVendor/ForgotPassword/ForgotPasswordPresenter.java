/*
 * Sends the mobile number to the forgot_password endpoint. When a successful reply arrives, it
 * shows the server's message and sends the user back to LoginActivity. The request code
 * FORGOT_PASSWORD_URL links forgotpasswordservice to getJSONResponseResult.
 */
package com.app.haircutVendor.ForgotPassword;

import android.content.Intent;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.BaseClasses.SharedMethods;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.Login.LoginActivity;
import com.app.haircutVendor.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class ForgotPasswordPresenter extends BasePresenter {

    ForgotPasswordActivity activity;

    private final String forgotpassword="forgot_password";
    private final int FORGOT_PASSWORD_URL=1;

    public ForgotPasswordPresenter(ForgotPasswordActivity activity) {
        super(activity);
        this.activity=activity;
    }
    /**
     * The number arrives already checked against the ten-digit pattern by the activity. It is
     * posted as the single "mobile" field.
     */
    void forgotpasswordservice(String mobile_no){
        if (JSONFunctions.isInternetOn(activity)) {
            Map<String, String> hm = new HashMap<String, String>();
            hm.put("mobile", mobile_no);
            getJfns().makeHttpRequest(
                    "https://salon-api.example/Webservice/" + forgotpassword, "POST",
                    hm, false, FORGOT_PASSWORD_URL);
            // The dialog stays up until getJSONResponseResult dismisses it, which happens for any
            // reply.
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");

        } else {
            Toast.makeText(activity,
                    activity.getString(R.string.no_internet), Toast.LENGTH_SHORT)
                    .show();
        }
    }
    @Override
    public void getJSONResponseResult(String responseString, int requestCode) {
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }

        // Replies carrying any other request code are ignored after the dialog closes.
        if (requestCode == FORGOT_PASSWORD_URL) {

            if (SharedMethods.isSuccess(responseString, activity)) {
                getResponse(responseString);
            }
        }
    }

    /**
     * Navigation does not depend on the result value. Any reply that SharedMethods.isSuccess
     * accepted and that holds both keys leads to the login screen.
     */
    private void getResponse(String responce){
        System.out.println("Inside getLoginResponse method:");
        try {
            JSONObject jobjResult = new JSONObject(responce);
            int result = jobjResult.getInt("result");
            String message = jobjResult.getString("message");

            Toast.makeText(activity, ""+message, Toast.LENGTH_SHORT).show();
            Intent i=new Intent(activity.getBaseContext(),LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
            activity.finish();

        } catch (JSONException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }
}
