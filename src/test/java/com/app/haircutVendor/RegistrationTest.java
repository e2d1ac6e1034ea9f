/*
 * Walks a new salon through registration, from the login screen's register link through OTP,
 * password, salon profile, services, seats and terms, and then logs in with the new account to
 * check that what was entered was stored. openRegister, openOtp and openSalonProfile build on one
 * another, so each test starts at the step it needs. The OTP comes from the server's text message
 * for NEW_MOBILE and is handed to the phone as an SMS broadcast built by receiveOtp and
 * deliverPdu. Other tests check refusals at single steps: a short mobile number, a wrong OTP, a
 * missing market name. They also check that picked hours keep their am or pm and that typed fields
 * survive a pause and resume.
 */
package com.app.haircutVendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Telephony;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.EditBarbar.EditBarbarActivity;
import com.app.haircutVendor.EditService.ActivityEditService;
import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.Login.LoginActivity;
import com.app.haircutVendor.LoginFoRRegister.LoginForRegisterActivity;
import com.app.haircutVendor.Map.MapsActivity;
import com.app.haircutVendor.OTP.OtpActivity;
import com.app.haircutVendor.Password.PasswordActivity;
import com.app.haircutVendor.Profile.ProfileActivity;
import com.app.haircutVendor.RegistrationTerms.RegistrationTermsActivity;
import com.app.haircutVendor.SalonProfile.SalonProfileActivity;
import com.app.haircutVendor.Service.ServiceListActivity;
import com.app.haircutVendor.Utils.AppData;
import com.app.haircutVendor.Utils.Global;
import com.app.haircutVendor.barbarList.BarbarListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Registration of a new salon: login screen -> OTP -> password -> profile -> services -> seats -> terms. */
public class RegistrationTest extends AppTestCase {

    /**
     * Ten digits, the length the register screen accepts. It is used for sending the OTP, for
     * looking up the server's message, and for the final login.
     */
    private static final String NEW_MOBILE = "9000000001";
    private static final String NEW_PASSWORD = "5678";

    @Test
    public void newSalonRegistersAndLogsIn() {
        // The profile screen comes as a controller so that fillSalonProfile can pause and resume
        // it after the map.
        ActivityController<SalonProfileActivity> controller = openSalonProfile();
        SalonProfileActivity profile = controller.get();
        fillSalonProfile(controller);
        click(profile, R.id.bt_submit);
        ServiceListActivity services = follow(profile, ServiceListActivity.class);
        // The app-wide Global object gets the salon name only when the profile is accepted; the
        // refused-profile test checks it stays null.
        assertEquals("Glam Cuts", ((Global) RuntimeEnvironment.getApplication()).getSaloonName());

        LinearLayout rows = services.findViewById(R.id.ll_add_service_list);
        // The service list fills asynchronously; the test waits for all five category rows before
        // touching the first one.
        waitFor(() -> rows.getChildCount() == 5);
        rows.getChildAt(0).findViewById(R.id.cb_category).performClick();
        rows.getChildAt(0).findViewById(R.id.bt_set_price).performClick();
        AlertDialog price = ShadowAlertDialog.getLatestAlertDialog();
        type(price, R.id.et_normal_price, "150");
        type(price, R.id.et_special_price, "200");
        // Turning surge on and choosing surge2 is what later shows as surge id 2 on the saved
        // service.
        price.findViewById(R.id.sw_surge).performClick();
        price.findViewById(R.id.surge2).performClick();
        price.findViewById(R.id.bt_price_submit).performClick();
        // This toggle makes the saved service read "Special" in the services screen.
        click(services, R.id.tb_special_price);
        click(services, R.id.bt_service_submit);

        BarbarListActivity seats = follow(services, BarbarListActivity.class);
        // Two seats, only the first reserved; the adapter count below checks that both rows were
        // added.
        addSeat(seats, "1", "Ravi", true);
        addSeat(seats, "2", "Sunil", false);
        assertEquals(2, ((ListView) seats.findViewById(R.id.lv_list)).getAdapter().getCount());
        click(seats, R.id.bt_next);

        RegistrationTermsActivity terms = follow(seats, RegistrationTermsActivity.class);
        // The terms checkbox must be ticked before submit finishes the registration and returns to
        // login.
        click(terms, R.id.checkBox);
        click(terms, R.id.bt_submit);
        follow(terms, LoginActivity.class);
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());

        // Logging in with the new number and password shows the account exists; the checks after
        // it read the stored profile, services and seats back.
        HomeActivity home = logIn(NEW_MOBILE, NEW_PASSWORD);
        ProfileActivity shown = fromMenu(home, R.id.tv_myprofile, ProfileActivity.class);
        waitFor(() -> text(shown, R.id.tv_saloon_name).equals("Glam Cuts"));
        assertEquals("Meera Das", text(shown, R.id.tv_name));
        // Only one category was ticked, so the services line holds a single name with no ", ".
        assertEquals("Haircut", text(shown, R.id.tv_services));
        assertEquals("Sunday", text(shown, R.id.tv_close_day));
        // The latitude is the one set as the last known location in fillSalonProfile and confirmed
        // on the map.
        assertEquals("22.5726", text(shown, R.id.tv_latitude));

        ActivityEditService myServices = fromMenu(home, R.id.tv_service, ActivityEditService.class);
        RecyclerView serviceRows = myServices.findViewById(R.id.rv);
        waitFor(() -> serviceRows.getAdapter() != null && serviceRows.getAdapter().getItemCount() == 1);
        assertEquals("Special", text(myServices, R.id.tv_service));
        // rowText lays out the list first, because a row that has not been laid out has no view
        // holder to read.
        assertEquals("150", rowText(serviceRows, 0, R.id.tv_normal_price));
        assertEquals("200", rowText(serviceRows, 0, R.id.tv_special_price));
        assertEquals("2", rowText(serviceRows, 0, R.id.tv_surge_id));

        EditBarbarActivity barbers = fromMenu(home, R.id.tv_barbar, EditBarbarActivity.class);
        RecyclerView seatRows = barbers.findViewById(R.id.rv);
        waitFor(() -> seatRows.getAdapter() != null && seatRows.getAdapter().getItemCount() == 2);
        assertEquals("Ravi", rowText(seatRows, 0, R.id.tv_barbar_name));
        assertEquals("2", rowText(seatRows, 1, R.id.tv_seat_no));
    }

    @Test
    public void smsWithTheCodeFillsTheOtpField() {
        OtpActivity otp = openOtp();
        // The OTP screen asks for RECEIVE_SMS when it opens, and it is the first permission in
        // that request.
        assertEquals(Manifest.permission.RECEIVE_SMS, shadowOf(otp).getLastRequestedPermission().requestedPermissions[0]);

        String code = receiveOtp(otp);
        assertEquals("Your Haircut Vendor OTP is: " + code, backend.lastTextMessage(NEW_MOBILE));
        // The code is never typed; it must arrive in the field from the broadcast SMS alone.
        waitFor(() -> text(otp, R.id.et_otp).equals(code));
    }

    @Test
    public void wrongOtpIsRefusedByTheServerAndStaysOnTheScreen() {
        OtpActivity otp = openOtp();
        String code = receiveOtp(otp);
        // Types a code that always differs from the real one: "1001" if the real one is "1000",
        // otherwise "1000".
        type(otp, R.id.et_otp, code.equals("1000") ? "1001" : "1000");
        click(otp, R.id.bt_submit);
        waitFor(() -> "Please Enter Correct Otp!".equals(ShadowToast.getTextOfLatestToast()));
        // openOtp already took the permission intent, so null here means the wrong code started no
        // screen.
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void shortMobileIsRefusedAndBackReturnsToLogin() {
        LoginForRegisterActivity register = openRegister();
        // Five digits is short of the ten required, so send OTP must show the dialog and start
        // nothing.
        type(register, R.id.et_mobile_no, "98765");
        click(register, R.id.bt_send_otp);
        assertEquals("Please enter valid 10 digit phone number",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(register).getNextStartedActivity());
        click(register, R.id.iv_register_back);
        follow(register, LoginActivity.class);
    }

    @Test
    public void salonProfileWithoutMarketIsRefused() {
        ActivityController<SalonProfileActivity> controller = openSalonProfile();
        SalonProfileActivity profile = controller.get();
        fillSalonProfile(controller);
        // Every other field is valid, so blanking the market alone decides the refusal.
        type(profile, R.id.et_block, "");
        click(profile, R.id.bt_submit);
        assertEquals("Please Enter Market Name",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(profile).getNextStartedActivity());
        // The salon name is stored only on an accepted submit, so a refused one leaves it null.
        assertNull(((Global) RuntimeEnvironment.getApplication()).getSaloonName());
    }

    @Test
    public void salonProfileHoursKeepTheirAmOrPm() {
        SalonProfileActivity profile = openSalonProfile().get();
        // 15:00 must read 03:00 pm and 11:00 as closing must read 11:00 am. This pickTime does not
        // idle the looper, and the checks read the fields straight after the clicks.
        pickTime(profile, R.id.tv_open_time, 15, 0);
        pickTime(profile, R.id.tv_close_time, 11, 0);
        pickTime(profile, R.id.tv_break_open_time, 10, 0);
        pickTime(profile, R.id.tv_break_close_time, 10, 30);
        assertEquals("03:00 pm", text(profile, R.id.tv_open_time));
        assertEquals("11:00 am", text(profile, R.id.tv_close_time));
        assertEquals("10:00 am", text(profile, R.id.tv_break_open_time));
        assertEquals("10:30 am", text(profile, R.id.tv_break_close_time));
    }

    @Test
    public void salonProfileKeepsTypedLocationWhenResumed() {
        ActivityController<SalonProfileActivity> controller = openSalonProfile();
        SalonProfileActivity profile = controller.get();
        type(profile, R.id.et_location, "5 Hazra Road, Kolkata");
        type(profile, R.id.et_lat, "22.5205");
        type(profile, R.id.et_longitude, "88.3512");
        // back from the image picker or a permission dialog
        controller.pause().resume();
        assertEquals("5 Hazra Road, Kolkata", text(profile, R.id.et_location));
        assertEquals("22.5205", text(profile, R.id.et_lat));
        assertEquals("88.3512", text(profile, R.id.et_longitude));
    }

    private LoginForRegisterActivity openRegister() {
        // Starts from a fresh login screen, with no login step, because this is a new user.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        return follow(login, LoginForRegisterActivity.class);
    }

    private OtpActivity openOtp() {
        LoginForRegisterActivity register = openRegister();
        type(register, R.id.et_mobile_no, NEW_MOBILE);
        click(register, R.id.bt_send_otp);
        OtpActivity otp = follow(register, OtpActivity.class);
        // The register screen leaves the number in the static AppData.Mobile for later steps.
        assertEquals(NEW_MOBILE, AppData.Mobile);
        // the screen asks for RECEIVE_SMS; Robolectric lists that request among the started intents
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(otp).getNextStartedActivity().getAction());
        return otp;
    }

    private ActivityController<SalonProfileActivity> openSalonProfile() {
        OtpActivity otp = openOtp();
        String code = receiveOtp(otp);
        waitFor(() -> text(otp, R.id.et_otp).equals(code));
        click(otp, R.id.bt_submit);
        PasswordActivity pass = follow(otp, PasswordActivity.class);
        type(pass, R.id.et_password, NEW_PASSWORD);
        type(pass, R.id.et_confirm_password, NEW_PASSWORD);
        click(pass, R.id.bt_set_password);
        // The password screen shows a dialog with a proceed button once the password is accepted;
        // the test waits until that button exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_proceed) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_proceed).performClick();
        // The started intent is built into a new controller instead of being followed, so the
        // salon profile can be paused and resumed and still receives the extras that were passed
        // to it.
        waitFor(() -> shadowOf(pass).peekNextStartedActivity() != null);
        Intent intent = shadowOf(pass).getNextStartedActivity();
        assertEquals(SalonProfileActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SalonProfileActivity.class, intent).setup();
    }

    /** Every field, the pin lookup, closed day, pickers and the map's lat/long; no pictures. */
    private void fillSalonProfile(ActivityController<SalonProfileActivity> controller) {
        SalonProfileActivity profile = controller.get();
        type(profile, R.id.tv_salon_name, "Glam Cuts");
        type(profile, R.id.tv_name, "Meera Das");
        type(profile, R.id.tv_email, "glam@example.com");
        type(profile, R.id.et_pin, "700016");
        // Looks up the pin code; city and state are filled asynchronously, so the test waits for
        // the city and then checks the state.
        click(profile, R.id.tv_get_location);
        waitFor(() -> text(profile, R.id.tv_city).equals("Kolkata"));
        assertEquals("West Bengal", text(profile, R.id.tv_state));

        click(profile, R.id.tv_close_day);
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_sun).performClick();
        click(profile, R.id.tv_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 4 is May, as DatePicker months count from zero.
        date.updateDate(1990, 4, 20);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        pickTime(profile, R.id.tv_open_time, 9, 0);
        pickTime(profile, R.id.tv_close_time, 21, 0);
        pickTime(profile, R.id.tv_break_open_time, 13, 0);
        pickTime(profile, R.id.tv_break_close_time, 14, 0);

        // A fresh network location with the current time, plus the coarse location permission,
        // must both be in place before the map opens so it has a position to show.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(22.5726);
        here.setLongitude(88.3639);
        here.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        click(profile, R.id.bt_get_lat_long);
        MapsActivity map = follow(profile, MapsActivity.class);
        waitFor(() -> !text(map, R.id.tv_latitude).isEmpty());
        // After confirm, the profile screen shows the coordinates only once it resumes, so the
        // pause and resume stand in for coming back from the map.
        click(map, R.id.bt_confirm);
        controller.pause().resume();
        assertEquals("22.5726", text(profile, R.id.et_lat));

        // The market and ward fields are reached through the more button, and submit needs the
        // market filled in.
        click(profile, R.id.bt_more);
        type(profile, R.id.et_block, "Lake Market");
        type(profile, R.id.et_word, "Ward 85");
    }

    private static void pickTime(SalonProfileActivity profile, int id, int hour, int minute) {
        click(profile, id);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Adds one seat row by filling seat number and barber name, ticking reserve only when asked,
     * then pressing add.
     */
    private static void addSeat(BarbarListActivity seats, String no, String name, boolean reserved) {
        type(seats, R.id.et_no_of_seats, no);
        type(seats, R.id.et_barbar_name, name);
        if (reserved) {
            click(seats, R.id.cb_reserve);
        }
        click(seats, R.id.bt_add);
    }

    /**
     * measure and layout into a box tall enough for several rows create the view holders; without
     * them findViewHolderForAdapterPosition returns null.
     */
    private static String rowText(RecyclerView rv, int position, int id) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Same as the screen-level type, for fields inside a dialog such as the price dialog.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    /** A GSM SMS-DELIVER PDU from 9876543210 with a UCS-2 body, as the phone's radio hands it over. */
    /** Delivers to the phone the text message the server sent with the OTP; returns the code. */
    private String receiveOtp(OtpActivity otp) {
        // Takes the latest message the backend sent to NEW_MOBILE, so openOtp must have sent the
        // OTP request first.
        String message = backend.lastTextMessage(NEW_MOBILE);
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // SMS_RECEIVED carries its messages as an Object array of raw PDU byte arrays under
        // "pdus".
        sms.putExtra("pdus", new Object[]{deliverPdu(message)});
        // Marks the PDUs as 3GPP, so a receiver reading the intent parses them as GSM messages.
        sms.putExtra("format", "3gpp");
        otp.sendBroadcast(sms);
        // The code is everything after the first ": "; a message ending in ": 4821" yields "4821".
        return message.substring(message.indexOf(": ") + 2);
    }

    /**
     * Builds one SMS-DELIVER PDU whose body is the given text in UCS-2.
     */
    private static byte[] deliverPdu(String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                                           // no SMSC address
        pdu.write(0x04);                                           // SMS-DELIVER
        pdu.writeBytes(new byte[]{0x0A, (byte) 0x91, (byte) 0x89, 0x67, 0x45, 0x23, 0x01});
        pdu.write(0x00);                                           // protocol id
        pdu.write(0x08);                                           // UCS-2
        pdu.writeBytes(new byte[]{0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00});
        // UTF-16 big-endian without a byte order mark matches UCS-2 for these characters, two
        // bytes each.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // The user data length is the byte count, so a 20-character body gives 40. It is written
        // as a single byte, so the body must stay within 255 bytes.
        pdu.write(text.length);
        pdu.writeBytes(text);
        return pdu.toByteArray();
    }
}
