/*
 * Drives the booking flows against the backend's seeded bookings. These cover Home's requests with
 * their confirm and cancel buttons, the upcoming list, starting a service with a PIN and ending
 * it, and the completed list and tabbed booking screen. Each test logs in afresh and reaches its
 * screens through the menu helpers, with openUpcoming and openServiceStart chaining the common
 * steps. rows waits for a list's adapter to be set and lays the list out on a 1000x5000 area. row
 * and assertRow can then fetch view holders by position.
 */
package com.app.haircutVendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.haircutVendor.Booking.BookingActivity;
import com.app.haircutVendor.CompleteBooking.CompleteBookingActivity;
import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.Home.HomeAdapter;
import com.app.haircutVendor.Home.HomeModel;
import com.app.haircutVendor.Login.LoginActivity;
import com.app.haircutVendor.ServiceStart.ServiceStartActivity;
import com.app.haircutVendor.UpcomingBooking.UpcomingBookingActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** Home's booking requests, upcoming bookings, starting and ending a service, completed bookings. */
public class BookingsTest extends AppTestCase {

    @Test
    public void homeListsPendingAndConfirmedBookings() {
        HomeActivity home = logIn(MOBILE, PASSWORD);

        // Button visibility separates the two requests still awaiting an answer (VISIBLE) from the
        // booking already confirmed (GONE).
        assertEquals(3, rows(home).getAdapter().getItemCount());
        assertRow(home, 0, "Rahul Das", View.VISIBLE);
        assertRow(home, 1, "Priya Sen", View.VISIBLE);
        assertRow(home, 2, "Arjun Ghosh", View.GONE);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recycledRowShowsTheTagAndButtonsOfItsNewBooking() throws Exception {
        HomeActivity home = logIn(MOBILE, PASSWORD);
        RecyclerView rv = rows(home);
        HomeAdapter adapter = (HomeAdapter) rv.getAdapter();
        // One holder is bound to several positions in turn, as RecyclerView does when it recycles
        // a row. Each bind must therefore reset whatever the previous bind changed.
        HomeAdapter.MyViewHolder holder = adapter.onCreateViewHolder(rv, 0);
        adapter.onBindViewHolder(holder, 0);                     // Rahul Das: Normal, Pending
        adapter.onBindViewHolder(holder, 1);                     // Priya Sen: Special, Pending
        // After the second booking is bound, its type tag is visible.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_booking_type).getVisibility());

        // Reflection swaps the third entry of the activity's list for a cancelled booking. Binding
        // position 2 then checks that the holder, which last showed a pending booking's buttons,
        // now hides both.
        Field bookings = HomeActivity.class.getDeclaredField("bookingList");
        bookings.setAccessible(true);
        ((List<HomeModel>) bookings.get(home)).set(2, new Gson().fromJson(
                "{\"booking_date\":\"2026-12-15\",\"booking_type\":\"Normal\",\"status\":\"Cancelled\"}", HomeModel.class));
        adapter.onBindViewHolder(holder, 2);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.iv_confirm).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.iv_cancel).getVisibility());
    }

    @Test
    public void confirmShowsTheRowAsConfirmedAndUpcoming() {
        HomeActivity home = logIn(MOBILE, PASSWORD);
        // Confirming opens a sheet showing the booking id. Submitting it makes the app restart
        // Home, which is why the test follows to a new HomeActivity.
        row(home, 0).findViewById(R.id.iv_confirm).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("101", ((TextView) sheet.findViewById(R.id.tv_booking_id)).getText().toString());
        sheet.findViewById(R.id.tv_booking_confirm_submit).performClick();

        home = follow(home, HomeActivity.class);
        assertRow(home, 0, "Rahul Das", View.GONE);
        // The upcoming list grows from one booking to two once the first request is confirmed.
        assertEquals(2, rows(openUpcoming(home)).getAdapter().getItemCount());
    }

    @Test
    public void cancelWithReasonRemovesTheRow() {
        HomeActivity home = logIn(MOBILE, PASSWORD);
        row(home, 0).findViewById(R.id.iv_cancel).performClick();
        // Cancelling takes two dialogs, a confirmation and then a form for the reason and message.
        // getLatestDialog is read again because the second dialog replaces the first as the latest
        // one.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_submit).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((TextView) reason.findViewById(R.id.et_decline_reason)).setText("Salon closed");
        ((TextView) reason.findViewById(R.id.et_message)).setText("Sorry");
        reason.findViewById(R.id.bt_submit).performClick();

        home = follow(home, HomeActivity.class);
        // The cancelled booking drops out, so the former second row moves to position 0.
        assertEquals(2, rows(home).getAdapter().getItemCount());
        assertRow(home, 0, "Priya Sen", View.VISIBLE);
    }

    @Test
    public void inactiveVendorIsSentToLogin() {
        // This account can log in but is inactive. Home finishes itself, opens Login and shows a
        // toast.
        HomeActivity home = logIn("9123456780", "1234");

        follow(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You Are Currently Inactive"));
    }

    @Test
    public void upcomingListsConfirmedBookings() {
        UpcomingBookingActivity upcoming = openUpcoming(logIn(MOBILE, PASSWORD));

        // Only the booking that is already confirmed in the seeded data is listed.
        assertEquals(1, rows(upcoming).getAdapter().getItemCount());
        View row = row(upcoming, 0);
        assertEquals("Arjun Ghosh", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_start_service).getVisibility());
    }

    @Test
    public void startServiceWithTheCustomersPin() {
        ServiceStartActivity start = openServiceStart();
        // The backend accepts this PIN. After its reply the start button hides and the end button
        // shows.
        type(start, R.id.et_booking_id, "4821");
        click(start, R.id.bt_start);

        waitFor(() -> start.findViewById(R.id.bt_end).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, start.findViewById(R.id.bt_start).getVisibility());
        // Going back reopens the upcoming list, whose row now shows the service-started state.
        click(start, R.id.iv_service_start_back);
        View row = row(follow(start, UpcomingBookingActivity.class), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_service_started).getVisibility());
    }

    @Test
    public void wrongPinShowsTheMessage() {
        ServiceStartActivity start = openServiceStart();
        // The backend rejects this PIN. Its message appears as a toast and the end button stays
        // hidden.
        type(start, R.id.et_booking_id, "0000");
        click(start, R.id.bt_start);

        waitFor(() -> "Invalid PIN".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, start.findViewById(R.id.bt_end).getVisibility());
    }

    @Test
    public void endServiceShowsTheAmountAndEndsIt() {
        ServiceStartActivity start = openServiceStart();
        type(start, R.id.et_booking_id, "4821");
        click(start, R.id.bt_start);
        waitFor(() -> start.findViewById(R.id.bt_end).getVisibility() == View.VISIBLE);
        click(start, R.id.bt_end);
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        // The end popup shows the amount the backend reports for this booking. Pressing OK ends
        // the service and reopens the upcoming list.
        assertEquals("88", ((TextView) popup.findViewById(R.id.tv_amount)).getText().toString());
        popup.findViewById(R.id.bt_ok).performClick();

        UpcomingBookingActivity upcoming = follow(start, UpcomingBookingActivity.class);
        // Once the only confirmed booking has ended, the screen shows a toast and never sets an
        // adapter, so the adapter stays null.
        waitFor(() -> "No Booking Available".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((RecyclerView) upcoming.findViewById(R.id.rv)).getAdapter());
    }

    @Test
    public void completedTabListsEndedBookings() {
        UpcomingBookingActivity upcoming = openUpcoming(logIn(MOBILE, PASSWORD));
        // rows makes the test wait until the upcoming list has loaded before the completed tab is
        // clicked.
        rows(upcoming);
        click(upcoming, R.id.tv_complete_booking);
        CompleteBookingActivity completed = follow(upcoming, CompleteBookingActivity.class);

        // These are the completed booking ids in the order the screen shows them, which is not
        // ascending id order.
        String[] ids = {"105", "104", "106"};
        for (int i = 0; i < ids.length; i++) {
            View row = row(completed, i);
            assertEquals(ids[i], ((TextView) row.findViewById(R.id.tv_ID)).getText().toString());
            assertEquals("Completed", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        }
        assertEquals(3, rows(completed).getAdapter().getItemCount());
    }

    @Test
    public void bookingScreenOpensWithItsTabs() {
        // Logging in first leaves the app logged in. The booking screen is then built directly
        // instead of being reached from the menu.
        logIn(MOBILE, PASSWORD);
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class).setup().get();
        TabLayout tabs = booking.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Upcoming", tabs.getTabAt(0).getText().toString());
        assertEquals("Completed", tabs.getTabAt(1).getText().toString());

        // Selecting the second tab moves the pager to page 1, and that page's open button leads to
        // the completed list.
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) booking.findViewById(R.id.view_pager)).getCurrentItem());
        openTabPage(booking);
        rows(follow(booking, CompleteBookingActivity.class));
    }

    /** Clicks the open button of the tab page on screen (the only resumed one). */
    static void openTabPage(FragmentActivity activity) {
        // Idling first lets the fragment work triggered by the tab change run, so isResumed
        // reflects the page now shown.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) {
                f.getView().findViewById(R.id.bt_tab_open).performClick();
                return;
            }
        }
        // This is reached when no fragment is resumed, for example when the pager has not attached
        // any page.
        throw new AssertionError("no tab page on screen");
    }

    private UpcomingBookingActivity openUpcoming(HomeActivity home) {
        // Waiting for Home's list first ensures Home has finished loading before the menu is
        // opened.
        rows(home);
        return fromMenu(home, R.id.tv_booking, UpcomingBookingActivity.class);
    }

    private ServiceStartActivity openServiceStart() {
        UpcomingBookingActivity upcoming = openUpcoming(logIn(MOBILE, PASSWORD));
        // The start button on the first upcoming row opens a dialog. Its submit makes Upcoming
        // open the start screen for that row's customer.
        row(upcoming, 0).findViewById(R.id.bt_start_service).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_service_start_submit).performClick();
        ServiceStartActivity start = follow(upcoming, ServiceStartActivity.class);
        assertEquals("Arjun Ghosh", text(start, R.id.tv_name));
        return start;
    }

    /**
     * A single buttons value covers both the confirm and the cancel icon.
     */
    private static void assertRow(Activity activity, int position, String name, int buttons) {
        View row = row(activity, position);
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(buttons, row.findViewById(R.id.iv_confirm).getVisibility());
        assertEquals(buttons, row.findViewById(R.id.iv_cancel).getVisibility());
    }

    /** The screen's list, once its rows have arrived and been laid out. */
    static RecyclerView rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // A list gets its adapter only once the backend's rows arrive, so a non-null adapter marks
        // the load as done.
        waitFor(() -> rv.getAdapter() != null);
        // Without a layout pass the RecyclerView has no attached rows. Measuring and laying it out
        // creates holders, so findViewHolderForAdapterPosition can return them.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv;
    }

    static View row(Activity activity, int position) {
        // Holders exist only for rows that fit in the laid-out area, so a missing position fails
        // with this message.
        RecyclerView.ViewHolder holder = rows(activity).findViewHolderForAdapterPosition(position);
        assertFalse("no row " + position, holder == null);
        return holder.itemView;
    }
}
