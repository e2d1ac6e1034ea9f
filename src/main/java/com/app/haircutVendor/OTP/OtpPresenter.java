/*
 * Sends the mobile number and entered code to the verification service and moves on to
 * PasswordActivity when the server accepts them. otpSubmit posts both values tagged with
 * VERIFICATION_URL and shows the progress dialog. getJSONResponseResult hides the dialog, and only
 * a reply that SharedMethods.isSuccess accepts reaches getVerificationResponse. That method reads
 * is_exist to choose the next screen.
 */
package com.app.haircutVendor.OTP;

import android.content.Intent;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.BaseClasses.SharedMethods;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.Password.PasswordActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.AppData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpPresenter extends BasePresenter {
    OtpActivity activity;

    public OtpPresenter(OtpActivity context) {
        super(context);
        this.activity=context;
    }

    private final String verification = "verification";
    private final int VERIFICATION_URL = 1;

    void otpSubmit(String mobile, String otp)
    {
        if (JSONFunctions.isInternetOn(activity))
        {
            HashMap<String, String> mapinp = new HashMap<>();
            mapinp.put("mobile", mobile);
            mapinp.put("otp", otp);
            // Writes the number back to the shared AppData field that OtpActivity read it from.
            AppData.Mobile = mobile;
            getJfns().makeHttpRequest("https://salon-api.example/Webservice/verification", "POST", mapinp, false, VERIFICATION_URL);
            getpDialog().show();
        }
        else
            {
                Toast.makeText(activity,activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
    }
    @Override
    public void getJSONResponseResult(String resultResponse, int urlcode) {
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        if (urlcode == VERIFICATION_URL)
        {
            // Replies that SharedMethods.isSuccess rejects are never parsed, so the user stays on
            // this screen.
            if (SharedMethods.isSuccess(resultResponse, activity)) {
                getVerificationResponse(resultResponse);
            }
        }
    }
    private void getVerificationResponse(String response)
    {
        System.out.println("Inside getLoginResponse method:" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int result = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            int is_exist = jsonObject.getInt("is_exist");

            // An is_exist of 0 or 1 opens PasswordActivity and closes the OTP screen; any other
            // value leaves the user here with no message.
            if (is_exist==0)
            {
                Intent in = new Intent(activity.getBaseContext(), PasswordActivity.class);
                activity.startActivity(in);
                activity.finish();
            }
            else if (is_exist==1)
                {
                    Intent in = new Intent(activity.getBaseContext(), PasswordActivity.class);
                    activity.startActivity(in);
                    activity.finish();
                }

        } catch (JSONException e) {
            // A reply without result, message or is_exist ends here, and the parser's message is
            // shown.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
