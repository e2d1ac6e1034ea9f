/*
 * Holds what every presenter shares: the activity, one JSONFunctions that reports back to this
 * presenter, a SettingSharedPreferences helper for that activity, and a progress dialog.
 * Subclasses start requests through getJfns() and show the dialog, then dismiss it in their
 * getJSONResponseResult override.
 */
package com.app.haircutVendor.BaseClasses;

import android.app.Activity;
import android.app.ProgressDialog;

import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.Utils.SettingSharedPreferences;

/**
 * Base of every presenter: replies to getJfns() requests come back to getJSONResponseResult on
 * the main thread.
 */
public abstract class BasePresenter {

    private final Activity activity;
    private final JSONFunctions jfns;
    private final SettingSharedPreferences ssp;
    private ProgressDialog pDialog;

    public BasePresenter(Activity activity) {
        this.activity = activity;
        // Passing this ties every reply from this JSONFunctions to the subclass's
        // getJSONResponseResult.
        this.jfns = new JSONFunctions(this);
        this.ssp = new SettingSharedPreferences(activity);
    }

    public abstract void getJSONResponseResult(String result, int requestCode);

    public JSONFunctions getJfns() {
        return jfns;
    }

    public SettingSharedPreferences getSsp() {
        return ssp;
    }

    public ProgressDialog getpDialog() {
        // The dialog is created on first use and reused afterwards, so show() in a request method
        // and isShowing()/dismiss() in the reply handler act on the same dialog.
        if (pDialog == null) {
            pDialog = new ProgressDialog(activity);
        }
        return pDialog;
    }
}
