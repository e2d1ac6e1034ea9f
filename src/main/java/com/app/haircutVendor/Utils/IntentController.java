/*
 * Starts target from activity with a bare explicit Intent (no extras, no flags), so the caller
 * stays on the back stack below it.
 */
package com.app.haircutVendor.Utils;

import android.app.Activity;
import android.content.Intent;

public class IntentController {

    public static void sendIntent(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
