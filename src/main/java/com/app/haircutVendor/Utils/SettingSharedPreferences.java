/*
 * Stores the logged-in vendor's id in a private preferences file, and presenters read it with
 * getUSERID to fill vendor_id. Both getters default to an empty string, so a missing session reads
 * as "" rather than null.
 */
package com.app.haircutVendor.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.app.haircutVendor.Login.LoginActivity;

/** The vendor's session: its id and the push token. */
public class SettingSharedPreferences {

    private static final String PREFS = "haircut_vendor_session";
    private static final String USERID = "USERID";
    private static final String REFRESHED_TOKEN = "REFRESHED_TOKEN";

    private final Context context;
    private final SharedPreferences prefs;

    public SettingSharedPreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getUSERID() {
        return prefs.getString(USERID, "");
    }

    public void setUSERID(String userId) {
        prefs.edit().putString(USERID, userId).apply();
    }

    /**
     * This class has no setter for the token, so through it the value reads "" unless that key
     * already holds something in this file.
     */
    public String getRefreshedToken() {
        return prefs.getString(REFRESHED_TOKEN, "");
    }

    public void logoutUser() {
        // clear() removes the id and the token together; apply() writes to disk later, but reads
        // through this prefs object see the cleared values immediately.
        prefs.edit().clear().apply();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK with it removes
        // every existing screen, so back cannot return into the logged-out app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
