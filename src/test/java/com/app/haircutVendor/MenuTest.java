/*
 * Covers the left drawer and the screens behind it, all run against the backend. One test checks
 * that every entry starts its screen and finishes the drawer, and that both the close icon and
 * back lead Home. The complaint and subscription tests create records through their forms, then
 * wait until the reloaded lists show the expected number of rows. The no-complaints case first
 * registers a new salon by posting to the backend's send_otp, verification and set_password
 * endpoints with post. The remaining tests check what the contact, share and information screens
 * display or launch.
 */
package com.app.haircutVendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.ChangePassword.ChangePasswordActivity;
import com.app.haircutVendor.Complain.ComplainActivity;
import com.app.haircutVendor.Complain.ComplainListActivity;
import com.app.haircutVendor.ContactUs.ContactUsActivity;
import com.app.haircutVendor.DailyReport.DailyReportActivity;
import com.app.haircutVendor.EditBarbar.EditBarbarActivity;
import com.app.haircutVendor.EditService.ActivityEditService;
import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.LeftDrawer.LeftDrawerActivity;
import com.app.haircutVendor.PrivacyPolicy.PrivacyPolicy;
import com.app.haircutVendor.Profile.ProfileActivity;
import com.app.haircutVendor.Share.ShareActivity;
import com.app.haircutVendor.Subscription.SubcriptionActivity;
import com.app.haircutVendor.SubscriptionList.SubscriptionListActivity;
import com.app.haircutVendor.TermsAndCondition.TermsAndConditionActivity;
import com.app.haircutVendor.UpcomingBooking.UpcomingBookingActivity;
import com.app.haircutVendor.Utils.SettingSharedPreferences;
import com.app.haircutVendor.Wallet.WalletActivity;
import com.app.haircutVendor.aboutUs.AboutUsActivity;
import com.app.haircutVendor.aboutus.Aboutus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The menu and the screens it opens: complaints, subscriptions, contact, share, information pages. */
public class MenuTest extends AppTestCase {

    @Test
    public void menuEntriesOpenTheirScreensAndCloseOrBackReturnHome() {
        LeftDrawerActivity drawer = openMenu(logIn(MOBILE, PASSWORD));
        // The close icon and the back key both lead Home, and close must also finish the drawer.
        click(drawer, R.id.iv_cancel);
        follow(drawer, HomeActivity.class);
        assertTrue(drawer.isFinishing());

        // A new drawer is built for the back test and for each entry, because the earlier drawer
        // is finishing and its queue of started intents has already been consumed.
        drawer = Robolectric.buildActivity(LeftDrawerActivity.class).setup().get();
        drawer.onBackPressed();
        follow(drawer, HomeActivity.class);

        // Each pair holds a menu entry id and the activity class that entry must start. The array
        // holds Objects, so the loop casts both parts back.
        Object[][] entries = {{R.id.tv_home, HomeActivity.class}, {R.id.tv_myprofile, ProfileActivity.class},
                {R.id.tv_barbar, EditBarbarActivity.class}, {R.id.tv_booking, UpcomingBookingActivity.class},
                {R.id.tv_subcription, SubscriptionListActivity.class}, {R.id.tv_report, DailyReportActivity.class},
                {R.id.tv_wallet, WalletActivity.class}, {R.id.tv_complain, ComplainListActivity.class},
                {R.id.tv_change_password, ChangePasswordActivity.class}, {R.id.tv_service, ActivityEditService.class},
                {R.id.tv_contact_us, ContactUsActivity.class}, {R.id.tv_share, ShareActivity.class}};
        for (Object[] entry : entries) {
            drawer = Robolectric.buildActivity(LeftDrawerActivity.class).setup().get();
            click(drawer, (Integer) entry[0]);
            // asSubclass turns Class<?> into Class<? extends Activity> to meet follow's type
            // bound, and throws ClassCastException for a class that is not an Activity.
            follow(drawer, ((Class<?>) entry[1]).asSubclass(Activity.class));
            assertTrue(entry[1] + " leaves the menu open", drawer.isFinishing());
        }
    }

    @Test
    public void writtenComplaintShowsInTheList() {
        ComplainListActivity list = fromMenu(logIn(MOBILE, PASSWORD), R.id.tv_complain, ComplainListActivity.class);
        // The seeded vendor already has one complaint, so the new one makes two.
        waitForRows(list, 1);
        ComplainActivity form = newComplaint(list);
        type(form, R.id.et_subject, "Broken chair");
        type(form, R.id.et_complain, "Seat 2 is broken.");
        click(form, R.id.bt_submit);

        list = follow(form, ComplainListActivity.class);
        RecyclerView rv = waitForRows(list, 2);
        // The new complaint is listed first, above the existing one.
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Broken chair", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Seat 2 is broken.", ((TextView) row.findViewById(R.id.tv_description)).getText().toString());
    }

    @Test
    public void salonWithoutComplaintsCanStillWriteOne() throws Exception {
        // A number the backend does not know is registered in three posts: request an OTP, confirm
        // it and set a password.
        post("send_otp", "mobile=9000000001");
        String message = backend.lastTextMessage("9000000001");
        // The OTP is read as the text after the first ": " in the last text message the backend
        // sent to that number.
        post("verification", "mobile=9000000001&otp=" + message.substring(message.indexOf(": ") + 2));
        post("set_password", "mobile=9000000001&password=1234");
        ComplainListActivity list = fromMenu(logIn("9000000001", "1234"), R.id.tv_complain, ComplainListActivity.class);
        // With no complaints the list shows this toast but stays open, so its add button can still
        // be reached.
        waitFor(() -> "No complaint found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(list.isFinishing());
        newComplaint(list);
    }

    @Test
    public void boughtSubscriptionShowsInTheList() {
        SubscriptionListActivity list =
                fromMenu(logIn(MOBILE, PASSWORD), R.id.tv_subcription, SubscriptionListActivity.class);
        // The vendor has one existing subscription, and buying one of the three plans adds a
        // second.
        waitForRows(list, 1);
        click(list, R.id.bt_add);
        SubcriptionActivity plans = follow(list, SubcriptionActivity.class);
        RecyclerView rv = waitForRows(plans, 3);
        // This buys the second plan and accepts the confirmation, after which the app returns to
        // the subscription list.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.bt_buy).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        list = follow(plans, SubscriptionListActivity.class);
        rv = waitForRows(list, 2);
        // The new subscription is listed after the existing one and carries the title of the plan
        // bought.
        TextView title = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_plan_name);
        assertEquals("Quarterly", title.getText().toString());
    }

    @Test
    public void contactShowsEmailAndPhone() {
        ContactUsActivity contact = fromMenu(logIn(MOBILE, PASSWORD), R.id.tv_contact_us, ContactUsActivity.class);
        // The fields fill only after the backend replies, so the email is polled for and the phone
        // number is then read directly.
        waitFor(() -> text(contact, R.id.tv_email_id).equals("support@haircut.example"));
        assertEquals("9800000000", text(contact, R.id.tv_phn_no));
    }

    @Test
    public void shareOpensTheChooserWithTheAppText() {
        ShareActivity share = fromMenu(logIn(MOBILE, PASSWORD), R.id.tv_share, ShareActivity.class);
        click(share, R.id.bt_share);
        // Share starts a chooser that wraps an ACTION_SEND intent, and the store link is carried
        // in that intent's text.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details"));
    }

    @Test
    public void informationPagesShowTheirUrlsAndBackArrowReturnsHome() {
        LeftDrawerActivity drawer = openMenu(logIn(MOBILE, PASSWORD));
        // Each row holds the entry's label in the drawer, the activity it opens and the URL that
        // activity's WebView must load.
        Object[][] pages = {{"About Us", Aboutus.class, "https://vendor-portal.example/cms/aboutus"},
                {"Privacy Policy", PrivacyPolicy.class, "https://vendor-portal.example/cms/privacy"},
                {"Terms & Conditions", TermsAndConditionActivity.class,
                        "https://vendor-portal.example/cms/termscondition"}};
        for (Object[] page : pages) {
            ArrayList<View> found = new ArrayList<>();
            // These entries are found by their visible label rather than by id, and the first view
            // in the drawer's window carrying that text is clicked.
            drawer.getWindow().getDecorView().findViewsWithText(found, (String) page[0], View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            Activity shown = follow(drawer, ((Class<?>) page[1]).asSubclass(Activity.class));
            assertTrue(page[0] + " leaves the menu open", drawer.isFinishing());
            assertEquals(page[2], shadowOf((WebView) shown.findViewById(R.id.webview)).getLastLoadedUrl());
            // The back arrow leads Home. A new drawer is opened from there for the next page,
            // because the old drawer has finished.
            click(shown, R.id.iv_privacy_us_back);
            drawer = openMenu(follow(shown, HomeActivity.class));
        }
        // Unlike the pages above, AboutUsActivity loads whatever url extra it is given.
        Intent intent = new Intent().putExtra("url", "http://vendor-portal.example/cms/team");
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        assertEquals("http://vendor-portal.example/cms/team",
                shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void complaintWithEmptySubjectIsNotSentAndARefusedOneShowsTheServersMessage() {
        ComplainListActivity list = fromMenu(logIn(MOBILE, PASSWORD), R.id.tv_complain, ComplainListActivity.class);
        ComplainActivity form = newComplaint(list);
        // Only the description is filled in, so submitting shows the subject prompt in an alert
        // and sends nothing.
        type(form, R.id.et_complain, "Seat 2 is broken.");
        click(form, R.id.bt_submit);
        assertEquals("Please Enter Complain Subject",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        type(form, R.id.et_subject, "Broken chair");
        new SettingSharedPreferences(form).setUSERID("999");     // a session the server no longer knows
        // With the subject filled, the form reaches the backend, which refuses the unknown vendor.
        // Its message is shown as a toast and the form stays open.
        click(form, R.id.bt_submit);
        waitFor(() -> "Unknown vendor".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(form.isFinishing());
    }

    private static ComplainActivity newComplaint(ComplainListActivity list) {
        click(list, R.id.iv_complain);
        ComplainActivity form = follow(list, ComplainActivity.class);
        // The form fills in the date field when it opens.
        assertFalse(text(form, R.id.et_date).isEmpty());
        return form;
    }

    private static RecyclerView waitForRows(Activity activity, int rows) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // This waits for an exact row count, not just an adapter, so it passes only once the list
        // shows the expected number of records.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv;
    }

    /** Makes a fresh salon with a password, as the registration screens would, through the stand-in. */
    private void post(String endpoint, String form) throws Exception {
        // The form string is sent as a UTF-8 POST body straight to the backend, bypassing the app.
        HttpURLConnection conn = (HttpURLConnection) new URL(backend.url() + endpoint).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any response other than HTTP 200 fails the test, so a failed registration step stops the
        // test before login.
        assertEquals(200, conn.getResponseCode());
        conn.disconnect();
    }
}
