/*
 * POSTs mobile and password as a form to the login endpoint and shows a progress dialog while
 * waiting. The reply arrives in getJSONResponseResult on the main thread. It dismisses the dialog
 * and checks "result" through SharedMethods.isSuccess, which shows the server's message on
 * failure. On success, getResponse stores vendor.vendor_id as the user id, opens Home and finishes
 * the login screen.
 */
package com.app.haircutVendor.Login;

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

public class LoginPresenter extends BasePresenter {

    LoginActivity activity;

    private final String login = "login";
    /**
     * The only request code this presenter sends; replies with any other code are ignored.
     */
    private final int LOGIN_URL = 1;

    public LoginPresenter(LoginActivity activity) {
        super(activity);
        this.activity = activity;
    }

    void loginservice(String mobile, String password) {
        // Offline, only a toast appears: no request is sent and the dialog is never shown.
        if (JSONFunctions.isInternetOn(activity)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("mobile", mobile);
            map.put("password", password);
            getJfns().makeHttpRequest("https://salon-api.example/Webservice/" + login, "POST", map, false, LOGIN_URL);
            // Showing after queuing is safe. The reply is posted to the main thread and cannot run
            // before this click handler returns, so show always comes before dismiss.
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getJSONResponseResult(String result, int requestCode) {
        // The dialog is dismissed before the result is checked, so it closes on failure as well.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        if (requestCode == LOGIN_URL) {
            if (SharedMethods.isSuccess(result, activity)) {
                getResponse(result);
            }
        }
    }

    private void getResponse(String response) {
        try {
            // Expects {"vendor":{"vendor_id":...}}. A missing key throws JSONException, its
            // message is shown, and the user stays on the login screen.
            JSONObject vendor = new JSONObject(response).getJSONObject("vendor");
            // The id is stored before Home starts, so Home can already read it.
            getSsp().setUSERID(vendor.getString("vendor_id"));
            Intent intent = new Intent(activity.getBaseContext(), HomeActivity.class);
            activity.startActivity(intent);
            activity.finish();
        } catch (JSONException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
