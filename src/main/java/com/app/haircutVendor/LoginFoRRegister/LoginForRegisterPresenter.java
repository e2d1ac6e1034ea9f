/*
 * POSTs the mobile number to the send_otp endpoint with a progress dialog showing. On a successful
 * reply, it copies the number into AppData.Mobile, opens OtpActivity and finishes the registration
 * screen. Failures leave the user here with the server's message as a toast.
 */
package com.app.haircutVendor.LoginFoRRegister;

import android.content.Intent;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.BaseClasses.SharedMethods;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.OTP.OtpActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.AppData;

import java.util.HashMap;

public class LoginForRegisterPresenter extends BasePresenter {

    LoginForRegisterActivity activity;

    private final String sendotp = "send_otp";
    private final int SEND_OTP_URL = 1;
    /**
     * Kept because the reply handler needs the number and the reply itself is not read for it. It
     * is set before the request, so it is in place when the reply arrives. A second tap overwrites
     * it with the newer number.
     */
    private String mobile;

    public LoginForRegisterPresenter(LoginForRegisterActivity activity) {
        super(activity);
        this.activity = activity;
    }

    void sendotpservice(String mobile) {
        // Offline, only a toast appears and no request or dialog starts.
        if (JSONFunctions.isInternetOn(activity)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("mobile", mobile);
            this.mobile = mobile;
            getJfns().makeHttpRequest("https://salon-api.example/Webservice/" + sendotp, "POST", map, false, SEND_OTP_URL);
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getJSONResponseResult(String result, int requestCode) {
        // Dismissed first, so the dialog closes whatever the outcome.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        if (requestCode == SEND_OTP_URL) {
            if (SharedMethods.isSuccess(result, activity)) {
                getResponse(result);
            }
        }
    }

    /**
     * Only the success flag of the reply matters. The number reaches OtpActivity through the
     * static AppData field rather than an intent extra.
     */
    private void getResponse(String response) {
        AppData.Mobile = mobile;
        Intent intent = new Intent(activity.getBaseContext(), OtpActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
