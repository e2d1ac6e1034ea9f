/*
 * Drives the login, forgot-password, change-password and drawer screens under Robolectric, with
 * replies coming from the backend object the base class provides. Each test starts an activity,
 * types and clicks by view id, and follows the activity that screen starts next. It uses waitFor
 * to let asynchronous replies land before asserting on toasts, dialogs, the session preferences or
 * the text messages the backend recorded. A refusal is proven by asserting that no activity was
 * started.
 */
package com.app.haircutVendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.ChangePassword.ChangePasswordActivity;
import com.app.haircutVendor.ForgotPassword.ForgotPasswordActivity;
import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.LeftDrawer.LeftDrawerActivity;
import com.app.haircutVendor.Login.LoginActivity;
import com.app.haircutVendor.Utils.SettingSharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, forgot password, change password and log out, from the login screen against the stand-in. */
public class AccountTest extends AppTestCase {

    @Test
    public void logInOpensHomeWithTheVendorsBookings() {
        HomeActivity home = logIn(MOBILE, PASSWORD);

        // The stored session id must be "1", the vendor id expected for MOBILE.
        assertEquals("1", session().getUSERID());
        RecyclerView rv = home.findViewById(R.id.rv);
        // The bookings adapter is set only after the reply arrives, so the test waits before
        // counting items.
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(3, rv.getAdapter().getItemCount()); // seeded 101-103: pending or confirmed
    }

    @Test
    public void forgotPasswordTextsANewPasswordThatLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forgot_password);
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);
        type(forgot, R.id.et_mobile_no, MOBILE);
        click(forgot, R.id.bt_send_password);
        follow(forgot, LoginActivity.class);

        String message = backend.lastTextMessage(MOBILE);
        // The new password is everything after the first ": " in the text message; "...: 4821"
        // would yield "4821".
        String code = message.substring(message.indexOf(": ") + 2);
        // The password must travel only by text message: neither the latest toast nor any stored
        // preference value may contain it.
        assertFalse("the new password reached the app", ShadowToast.getTextOfLatestToast().contains(code)
                || prefs().getAll().containsValue(code));
        // Logging in with the texted password proves the backend really switched to it.
        logIn(MOBILE, code);
    }

    @Test
    public void changePasswordFromTheMenuLeavesOnlyTheNewOneValid() {
        ChangePasswordActivity change = openChangePassword();
        type(change, R.id.et_old_password, PASSWORD);
        type(change, R.id.et_password, "5678");
        type(change, R.id.et_confirm_password, "5678");
        click(change, R.id.bt_change_password);
        follow(change, HomeActivity.class);

        // The old password must now fail while the new one succeeds.
        assertLoginRefused(MOBILE, PASSWORD);
        logIn(MOBILE, "5678");
    }

    @Test
    public void changePasswordRefusesAWrongOldPassword() {
        ChangePasswordActivity change = openChangePassword();
        type(change, R.id.et_old_password, "9999");
        type(change, R.id.et_password, "5678");
        type(change, R.id.et_confirm_password, "5678");
        // Reset first so the wait below ends on the toast from this click, not on an earlier one.
        ShadowToast.reset();
        click(change, R.id.bt_change_password);

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Old password is wrong", ShadowToast.getTextOfLatestToast());
        // No screen was started, and 5678 is still refused, so the failed attempt left the
        // password unchanged.
        assertNull(shadowOf(change).peekNextStartedActivity());
        assertLoginRefused(MOBILE, "5678");
    }

    @Test
    public void logOutFromTheMenuClearsTheSessionAndOpensLogin() {
        LeftDrawerActivity drawer = openMenu(logIn(MOBILE, PASSWORD));
        click(drawer, R.id.tv_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Logout happens only after the positive button of the confirm dialog is pressed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(drawer::isFinishing);

        // Once the session is cleared, getUSERID falls back to its empty default.
        assertEquals("", session().getUSERID());
        follow(drawer, LoginActivity.class);
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnEmptyField() {
        assertLoginRefused(MOBILE, "9999");
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the password left blank, the client-side check shows an AlertDialog rather than a
        // toast, and nothing is started.
        type(login, R.id.et_mobile_no, MOBILE);
        click(login, R.id.bt_login);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals("Please Enter Password", shadowOf(alert).getMessage().toString());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void forgotPasswordRefusesAnUnknownMobile() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // A number the backend has no account for.
        type(forgot, R.id.et_mobile_no, "9000000000");
        click(forgot, R.id.bt_send_password);

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This mobile number is not registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forgot).peekNextStartedActivity());
        // The refused reset must leave the real account's password working.
        logIn(MOBILE, PASSWORD);
    }

    private ChangePasswordActivity openChangePassword() {
        LeftDrawerActivity drawer = openMenu(logIn(MOBILE, PASSWORD));
        click(drawer, R.id.tv_change_password);
        return follow(drawer, ChangePasswordActivity.class);
    }

    /** The backend's refusal shows as a toast and the login screen stays. */
    private static void assertLoginRefused(String mobile, String password) {
        // Reset so the wait ends on this attempt's toast, not on an older one.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobile_no, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.bt_login);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    private static SettingSharedPreferences session() {
        // Reads through the same accessor class the app uses, so the test sees exactly the values
        // the screens stored.
        return new SettingSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static SharedPreferences prefs() {
        // Opens the session file by its raw name so getAll() can scan every stored value, not only
        // the known keys.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("haircut_vendor_session", Context.MODE_PRIVATE);
    }
}
