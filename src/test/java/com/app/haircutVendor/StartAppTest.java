/*
 * Checks that the app's launcher entry opens the login screen with its mobile and password fields.
 */
package com.app.haircutVendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.app.haircutVendor.Login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's start: the manifest's launcher opens the login screen. README's start command runs it. */
public class StartAppTest extends AppTestCase {

    @Test
    public void launcherOpensLoginScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher activity; it is null when there is
        // none, which the next assertion catches.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        // The class is loaded by the name the manifest gives, so the test follows the manifest
        // rather than naming the activity itself.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(LoginActivity.class, activity.getClass());
        assertNotNull(activity.findViewById(R.id.et_mobile_no));
        assertNotNull(activity.findViewById(R.id.et_password));
    }
}
