/*
 * Base for the Robolectric screen tests: each test gets a new VendorBackend whose URL is published
 * in the webservice.url system property, and both are torn down afterwards. Its static helpers
 * drive screens the way a user would. waitFor pumps the main looper until a condition holds.
 * follow consumes the next intent an activity started and builds the activity it names. type,
 * click and text act on views by id. logIn, openMenu and fromMenu chain these helpers so that
 * every test can reach Home and the screens behind the menu.
 */
package com.app.haircutVendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.LeftDrawer.LeftDrawerActivity;
import com.app.haircutVendor.Login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.VendorBackend;

/** Starts the stand-in backend for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * The tests log in with these credentials to reach Home with its bookings listed.
     */
    protected static final String MOBILE = "9876543210";
    protected static final String PASSWORD = "1234";

    protected VendorBackend backend;

    @Before
    public void startBackend() throws Exception {
        // A new backend for every test keeps changes made in one test, such as confirmed bookings
        // or new complaints, out of the next.
        backend = VendorBackend.start(0);
        // The property must be set before any activity is built, so that the screens opened
        // afterwards contact this backend.
        System.setProperty("webservice.url", backend.url());
    }

    @After
    public void stopBackend() {
        // The property is cleared before the server stops, so nothing that runs later picks up the
        // address of a stopped server.
        System.clearProperty("webservice.url");
        backend.stop();
    }

    /** Idles the main looper until the condition holds, while the app waits on the backend. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds. Each pass runs queued main-thread work, checks the
        // condition and then sleeps 20 ms so background network work can progress.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // This is reached only when the deadline passes and the condition is still false.
        fail("timed out waiting for the app");
    }

    /** Waits until the activity starts another one, checks its class and opens it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // The app may start the next screen only after a network reply arrives. The loop therefore
        // polls with peek, which leaves the intent queued, and the intent is consumed only on the
        // next line.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent.getComponent());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume. Building from the captured intent gives the new
        // activity the same extras the app sent.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * The cast to TextView means this also works on EditText fields.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A missing id fails with an assertion rather than with a NullPointerException on the
        // click.
        assertNotNull(view);
        view.performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the menu from Home. */
    protected static LeftDrawerActivity openMenu(Activity home) {
        click(home, R.id.iv_menu);
        return follow(home, LeftDrawerActivity.class);
    }

    /** Opens a menu entry's screen from Home. */
    protected static <T extends Activity> T fromMenu(Activity home, int entry, Class<T> screen) {
        // Each call goes through a newly started drawer, so a test can open several entries one
        // after another from successive Home instances.
        LeftDrawerActivity drawer = openMenu(home);
        click(drawer, entry);
        return follow(drawer, screen);
    }

    /** Logs in through the launcher's login screen and opens Home. */
    protected HomeActivity logIn(String mobile, String password) {
        // After the click, follow waits for the backend's reply and fails if the screen started is
        // anything other than Home.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile_no, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.bt_login);
        return follow(login, HomeActivity.class);
    }
}
