/*
 * Drives the profile, profile-edit and wallet screens through their views after logging in with
 * the shared test account, and checks both what the backend returns and what an edit saves. Every
 * test reaches its screen through openFromMenu. Profile screens must pass through loaded or edit,
 * which wait for the asynchronous fill before anything is read. A form is changed with pickTime,
 * type and click and then sent with submit, which waits for either a new screen or a toast; follow
 * then takes up the profile screen the form started. Times are picked as 24-hour values and
 * checked as 12-hour text ending in am or pm.
 */
package com.app.haircutVendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.EditProfile.EditProfileActivity;
import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.Profile.ProfileActivity;
import com.app.haircutVendor.Wallet.WalletActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My profile, Edit profile and Wallet, reached from the menu. */
public class ProfileTest extends AppTestCase {

    /**
     * Logs in with the shared MOBILE and PASSWORD, then opens the given drawer entry and returns
     * the screen it starts, typed as the caller asks.
     */
    private <T extends Activity> T openFromMenu(int entry, Class<T> screen) {
        return fromMenu(logIn(MOBILE, PASSWORD), entry, screen);
    }

    /**
     * The salon name is the marker that the profile request has answered; until it is non-empty
     * the other fields may still be blank, so every read of a profile screen goes through here
     * first.
     */
    private static ProfileActivity loaded(ProfileActivity profile) {
        waitFor(() -> !text(profile, R.id.tv_saloon_name).isEmpty());
        return profile;
    }

    /**
     * Opens the edit form from a loaded profile and waits until the form is pre-filled, so a
     * test's later typing is not overwritten by the loaded values.
     */
    private static EditProfileActivity edit(ProfileActivity profile) {
        click(profile, R.id.bt_edit_profile);
        EditProfileActivity form = follow(profile, EditProfileActivity.class);
        waitFor(() -> !text(form, R.id.et_saloon_name).isEmpty());
        return form;
    }

    /**
     * The toast is reset first so that a toast from an earlier submit cannot end the wait at once.
     * peek leaves the started intent in place, so follow can still read it afterwards.
     */
    private static void submit(EditProfileActivity form) {
        ShadowToast.reset();
        click(form, R.id.bt_submit);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
    }

    /**
     * Picks a time the way a user would: open the picker, set it, press OK. Idling the main looper
     * runs any callbacks posted by OK before the caller reads the field.
     */
    private static void pickTime(EditProfileActivity form, int field, int hour, int minute) {
        click(form, field);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileShowsFieldsServicesAndGallery() {
        ProfileActivity profile = loaded(openFromMenu(R.id.tv_myprofile, ProfileActivity.class));

        assertEquals("Style Studio Salon", text(profile, R.id.tv_saloon_name));
        assertEquals("Amit Roy", text(profile, R.id.tv_name));
        assertEquals("stylestudio@example.com", text(profile, R.id.tv_email));
        assertEquals("12 Park Street, Kolkata", text(profile, R.id.tv_location));
        assertEquals("09:00 am", text(profile, R.id.tv_open_time));
        assertEquals("01:00 pm", text(profile, R.id.tv_break_open_time));
        assertEquals("Sunday", text(profile, R.id.tv_close_day));
        assertEquals("22.5726", text(profile, R.id.tv_latitude));
        String services = text(profile, R.id.tv_services);
        // Services are shown joined with ", ", so this passes only when at least two services are
        // listed.
        assertTrue(services, services.contains(", "));
        RecyclerView gallery = profile.findViewById(R.id.horizontalrv);
        // The seeded profile has exactly one gallery picture.
        assertEquals(1, gallery.getAdapter().getItemCount());
    }

    @Test
    public void editIsSavedAndShownAgainAndClosedDaySurvives() {
        EditProfileActivity form = edit(loaded(openFromMenu(R.id.tv_myprofile, ProfileActivity.class)));
        assertEquals("Sunday", text(form, R.id.tv_close_day));
        assertEquals("1990/05/12", text(form, R.id.tv_dob));
        assertEquals("12 Park Street, Kolkata", text(form, R.id.et_address));
        // Auto-confirm starts off; the click further down turns it on, and the second edit checks
        // that it was saved.
        assertFalse(((Switch) form.findViewById(R.id.sw_auto_confirm)).isChecked());

        click(form, R.id.tv_close_day);
        // Chooses Monday in the closed-day dialog, replacing the loaded Sunday.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_mon).performClick();
        click(form, R.id.tv_dob);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March, which is why the profile later
        // shows 1985/03/07.
        date.updateDate(1985, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickTime(form, R.id.tv_opening_time, 8, 30);
        // 22:15 in 24-hour form should come back as 10:15 pm.
        pickTime(form, R.id.tv_closing_time, 22, 15);
        pickTime(form, R.id.tv_break_start_time, 13, 30);
        pickTime(form, R.id.tv_break_end_time, 14, 45);
        click(form, R.id.sw_auto_confirm);
        type(form, R.id.et_address, "7 Lake Road, Kolkata");
        submit(form);

        // The form starts the profile screen after a successful save, so the values below are read
        // back from the server, not from the form.
        ProfileActivity profile = loaded(follow(form, ProfileActivity.class));
        assertEquals("Monday", text(profile, R.id.tv_close_day));
        assertEquals("1985/03/07", text(profile, R.id.tv_dob));
        assertEquals("08:30 am", text(profile, R.id.tv_open_time));
        assertEquals("10:15 pm", text(profile, R.id.tv_closing_time));
        assertEquals("01:30 pm", text(profile, R.id.tv_break_open_time));
        assertEquals("02:45 pm", text(profile, R.id.tv_break_closing_time));
        assertEquals("7 Lake Road, Kolkata", text(profile, R.id.tv_location));

        // A second edit that leaves the closed day alone keeps the loaded one.
        form = edit(profile);
        // The closed day loads as Monday and is never touched in this edit, so submitting must
        // send it back unchanged.
        assertEquals("Monday", text(form, R.id.tv_close_day));
        assertTrue(((Switch) form.findViewById(R.id.sw_auto_confirm)).isChecked());
        type(form, R.id.et_contact_person, "Rina Roy");
        submit(form);
        profile = loaded(follow(form, ProfileActivity.class));
        assertEquals("Rina Roy", text(profile, R.id.tv_name));
        assertEquals("Monday", text(profile, R.id.tv_close_day));
    }

    @Test
    public void pickedHoursKeepTheirAmOrPm() {
        EditProfileActivity form = edit(loaded(openFromMenu(R.id.tv_myprofile, ProfileActivity.class)));
        // Mixed on purpose: an opening hour in the afternoon, a closing hour in the morning, and
        // 12:00, which must read 12:00 pm, not am. The suffix has to come from each picked hour,
        // not from which field it is.
        pickTime(form, R.id.tv_opening_time, 14, 30);
        pickTime(form, R.id.tv_break_start_time, 10, 0);
        pickTime(form, R.id.tv_break_end_time, 12, 0);
        pickTime(form, R.id.tv_closing_time, 11, 45);
        submit(form);

        ProfileActivity profile = loaded(follow(form, ProfileActivity.class));
        assertEquals("02:30 pm", text(profile, R.id.tv_open_time));
        assertEquals("10:00 am", text(profile, R.id.tv_break_open_time));
        assertEquals("12:00 pm", text(profile, R.id.tv_break_closing_time));
        assertEquals("11:45 am", text(profile, R.id.tv_closing_time));
    }

    @Test
    public void submitWithEmptySalonNameIsRefusedUntilFilledIn() {
        EditProfileActivity form = edit(loaded(openFromMenu(R.id.tv_myprofile, ProfileActivity.class)));
        // The address is changed in the same refused attempt, so the final check shows the later
        // save keeps it.
        type(form, R.id.et_saloon_name, "");
        type(form, R.id.et_address, "7 Lake Road, Kolkata");
        submit(form);

        // No started activity and no finish means the form stayed open after the refusal.
        assertNull(shadowOf(form).peekNextStartedActivity());
        assertFalse(form.isFinishing());
        assertEquals("Please enter the salon name", ShadowToast.getTextOfLatestToast());

        // Filled in and sent again, the same form saves the values now on screen.
        type(form, R.id.et_saloon_name, "Style Studio Two");
        submit(form);
        ProfileActivity profile = loaded(follow(form, ProfileActivity.class));
        assertEquals("Style Studio Two", text(profile, R.id.tv_saloon_name));
        assertEquals("7 Lake Road, Kolkata", text(profile, R.id.tv_location));
    }

    @Test
    public void walletShowsBalanceAndBackGoesHome() {
        WalletActivity wallet = openFromMenu(R.id.tv_wallet, WalletActivity.class);
        // The balance arrives asynchronously, so the test waits for it before comparing.
        waitFor(() -> !text(wallet, R.id.tv_wallet_balance).isEmpty());
        assertEquals("250", text(wallet, R.id.tv_wallet_balance));

        // Back from the wallet starts the home screen and finishes the wallet.
        click(wallet, R.id.iv_wallet_back);
        follow(wallet, HomeActivity.class);
        assertTrue(wallet.isFinishing());
    }
}
