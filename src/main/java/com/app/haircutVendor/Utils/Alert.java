/*
 * Shows a message in a platform AlertDialog whose single OK button only closes it; showError and
 * showMessage look identical because both delegate to show.
 */
package com.app.haircutVendor.Utils;

import android.app.AlertDialog;
import android.content.Context;

import com.app.haircutVendor.R;

public class Alert {

    public static void showError(Context context, String message) {
        show(context, message);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    /**
     * The dialog needs a context that can display windows, such as a running activity.
     */
    private static void show(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.OK, null)
                .show();
    }
}
