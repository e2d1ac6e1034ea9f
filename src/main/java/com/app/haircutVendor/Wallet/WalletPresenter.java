/*
 * Posts the stored vendor id to vendor_details. When the reply carrying PROFILE_INFO comes back
 * through getJSONResponseResult, it shows profile.wallet_balance on the activity. Offline, only a
 * toast appears and no request is sent. The progress dialog is dismissed on every reply, whatever
 * its code.
 */
package com.app.haircutVendor.Wallet;

import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.BaseClasses.SharedMethods;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class WalletPresenter extends BasePresenter {

    private final String profile = "vendor_details";
    /**
     * The request code passed to makeHttpRequest comes back as from, and only a reply carrying
     * this value updates the balance.
     */
    private final int PROFILE_INFO = 1;
    WalletActivity activity;

    public WalletPresenter(WalletActivity activity) {
        super(activity);
        this.activity = activity;
    }

    void walletService() {
        if (JSONFunctions.isInternetOn(activity)) {
            HashMap<String, String> param = new HashMap<>();
            // The id comes from the session; with no session it is sent as an empty string.
            param.put("vendor_id", getSsp().getUSERID());
            getJfns().makeHttpRequest("https://vendor-api.example/Webservice/" + profile, "POST", param, false, PROFILE_INFO);
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getJSONResponseResult(String result, int from) {
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        // SharedMethods.isSuccess decides whether the reply counts. A missing profile object or
        // wallet_balance key throws JSONException; its message is then shown as a toast and the
        // old balance text stays.
        if (from == PROFILE_INFO && SharedMethods.isSuccess(result, activity)) {
            try {
                JSONObject profileObject = new JSONObject(result).getJSONObject("profile");
                activity.tv_wallet_balance.setText(profileObject.getString("wallet_balance"));
            } catch (JSONException e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
