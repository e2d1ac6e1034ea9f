/*
 * Drives the vendor's service and seat screens through Robolectric. Each test logs in with MOBILE
 * and PASSWORD and opens a screen from the menu, or builds the registration services screen
 * directly. It then reads the rows of that screen's RecyclerView (id rv). Any row read must come
 * after waitForRows, which waits for the expected item count and lays the list out so that view
 * holders exist. Prices are entered through priceDialog and then submitPrice, and both take the
 * latest AlertDialog, so they rely on no other dialog opening in between.
 */
package com.app.haircutVendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.EditBarbar.EditAddBarbarListActivity;
import com.app.haircutVendor.EditBarbar.EditBarbarActivity;
import com.app.haircutVendor.EditService.ActivityEditService;
import com.app.haircutVendor.EditService.AddServiceActivity;
import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.Service.ServiceListActivity;
import com.app.haircutVendor.Utils.AppData;
import com.app.haircutVendor.barbarList.ThreeColumn_ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My services, Add services and Seats, each reached from the menu after logging in. */
public class ServicesSeatsTest extends AppTestCase {

    /**
     * AppData.barbarlist is static, so seats left by one test's add form would otherwise still be
     * there in the next; seatNeedsANumber checks that it is empty.
     */
    @Before
    public void noLocalSeats() {
        AppData.barbarlist.clear();
    }

    @Test
    public void myServicesEditDeleteAndSave() {
        // Expects exactly three services already listed for the logged-in account, in this order.
        ActivityEditService screen = services(3);
        assertEquals("Haircut 150 200", row(screen, 0));
        assertEquals("Shave 80 100", row(screen, 1));
        assertEquals("Hair Colour 500 650", row(screen, 2));

        // The set-price button of an already listed row is clicked directly; ticking its checkbox
        // instead would start the delete flow tried on row 1 below.
        click(view(screen, 0), R.id.bt_set_price);
        AlertDialog price = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) price.findViewById(R.id.et_normal_price)).setText("175");
        price.findViewById(R.id.bt_price_submit).performClick();
        // Only the normal price changes (150 to 175); the special price 200 stays, and nothing has
        // been submitted yet.
        assertEquals("Haircut 175 200", row(screen, 0));

        ((CheckBox) view(screen, 1).findViewById(R.id.cb_category)).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The result arrives in a second dialog, so this waits until the latest dialog is no
        // longer the confirmation; reading it at once would return the confirmation itself.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        assertEquals("Service deleted", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        click(screen, R.id.bt_submit);
        // Submit reopens ActivityEditService; the reloaded list shows the 175 edit kept and Shave
        // gone, leaving two rows.
        screen = follow(screen, ActivityEditService.class);
        waitForRows(screen, 2);
        assertEquals("Haircut 175 200", row(screen, 0));
        assertEquals("Hair Colour 500 650", row(screen, 1));
    }

    /** The loaded service type must be what Submit sends when the switch is left alone. */
    @Test
    public void specialTypeSurvivesAnUntouchedSubmit() {
        ActivityEditService screen = services(3);
        // The loaded type appears in tv_service_type, while the label beside the switch is
        // tv_service.
        assertEquals("Normal", text(screen, R.id.tv_service_type));
        click(screen, R.id.sw_service_type);
        assertEquals("Special", text(screen, R.id.tv_service));
        click(screen, R.id.bt_submit);
        screen = follow(screen, ActivityEditService.class);
        waitForRows(screen, 3);
        assertEquals("Special", text(screen, R.id.tv_service_type));

        // The second Submit leaves the switch untouched, so it must resend the loaded Special type
        // and not fall back to Normal.
        click(screen, R.id.bt_submit);
        screen = follow(screen, ActivityEditService.class);
        waitForRows(screen, 3);
        assertEquals("Special", text(screen, R.id.tv_service_type));
        assertTrue(((Switch) screen.findViewById(R.id.sw_service_type)).isChecked());
    }

    @Test
    public void addServiceWithSurge() {
        // addServices waits for exactly two candidate rows, Facial and Head Massage.
        AddServiceActivity add = addServices();
        LinearLayout rows = add.findViewById(R.id.ll_edit_service_list);
        assertEquals("Facial", ((TextView) rows.getChildAt(0).findViewById(R.id.cb_category)).getText().toString());
        assertEquals("Head Massage", ((TextView) rows.getChildAt(1).findViewById(R.id.cb_category)).getText().toString());

        AlertDialog price = priceDialog(rows.getChildAt(0));
        ((TextView) price.findViewById(R.id.et_normal_price)).setText("300");
        ((TextView) price.findViewById(R.id.et_special_price)).setText("350");
        // Switching surge on and picking surge2 is what makes the saved row show a surge
        // percentage of 20 below.
        price.findViewById(R.id.sw_surge).performClick();
        price.findViewById(R.id.surge2).performClick();
        price.findViewById(R.id.bt_price_submit).performClick();
        // With both prices filled in, submitting closes the dialog.
        assertFalse(price.isShowing());

        click(add, R.id.bt_submit);
        ActivityEditService screen = follow(add, ActivityEditService.class);
        // The new service is appended after the three existing ones, at position 3.
        waitForRows(screen, 4);
        assertEquals("Facial 300 350", row(screen, 3));
        assertEquals("20", ((TextView) view(screen, 3).findViewById(R.id.tv_surge_percentage)).getText().toString());
    }

    @Test
    public void addServiceNeedsBothPrices() {
        AddServiceActivity add = addServices();
        View facial = ((LinearLayout) add.findViewById(R.id.ll_edit_service_list)).getChildAt(0);
        AlertDialog price = priceDialog(facial);
        ((TextView) price.findViewById(R.id.et_special_price)).setText("350");
        price.findViewById(R.id.bt_price_submit).performClick();
        // The refusal comes in a separate alert dialog, and the price dialog stays open for
        // correction.
        assertEquals("Please Enter Normal Price",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(price.isShowing());
        // The row's normal price label stays empty because the refused submit wrote nothing back.
        assertEquals("", ((TextView) facial.findViewById(R.id.tv_normal_price)).getText().toString());
    }

    /** A surge tapped and switched back off is not sent, nor a row priced and then unticked. */
    @Test
    public void addServiceSendsNoSurgeSwitchedOffNorAnUntickedRow() {
        AddServiceActivity add = addServices();
        LinearLayout rows = add.findViewById(R.id.ll_edit_service_list);
        submitPrice(priceDialog(rows.getChildAt(0)), "300", "350", true);
        submitPrice(priceDialog(rows.getChildAt(1)), "120", "140", false);
        // Unticking Head Massage after pricing it must drop it, so only four rows come back.
        click(rows.getChildAt(1), R.id.cb_category);

        click(add, R.id.bt_submit);
        ActivityEditService screen = follow(add, ActivityEditService.class);
        waitForRows(screen, 4);
        assertEquals("Facial 300 350", row(screen, 3));
        // Facial's surge was tapped and then switched off, so the saved row shows 0 rather than
        // 20.
        assertEquals("0", ((TextView) view(screen, 3).findViewById(R.id.tv_surge_percentage)).getText().toString());
    }

    /** The registration's services screen passes on one entry per ticked service, with its last price. */
    @Test
    public void registrationServicesPassOnOneEntryPerTickedService() {
        // Built straight from Robolectric without logging in, because this screen belongs to
        // registration.
        ServiceListActivity services = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        LinearLayout rows = services.findViewById(R.id.ll_add_service_list);
        // Its rows sit in a LinearLayout, not in rv, so the count is polled directly.
        waitFor(() -> rows.getChildCount() == 5);
        submitPrice(priceDialog(rows.getChildAt(0)), "150", "200", false);
        // The row is already ticked, so the set-price button is clicked directly; priceDialog
        // would tick the checkbox again and untick the row.
        click(rows.getChildAt(0), R.id.bt_set_price);
        submitPrice(ShadowAlertDialog.getLatestAlertDialog(), "175", "200", true);
        submitPrice(priceDialog(rows.getChildAt(1)), "80", "100", false);
        click(rows.getChildAt(1), R.id.cb_category);

        click(services, R.id.bt_service_submit);
        Intent next = shadowOf(services).getNextStartedActivity();
        // Only service 1 is passed on, with its second prices 175 and 200, and surge_id "4" after
        // the surge was switched back off; Shave was unticked and is absent.
        assertEquals("[{\"service_id\":\"1\",\"normal_price\":\"175\",\"special_price\":\"200\",\"surge_id\":\"4\"}]",
                next.getStringExtra("ServiceArray"));
    }

    /** A service row bound again to another service shows that service, unticked and unpriced. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void reboundServiceRowShowsItsOwnService() {
        ServiceListActivity services = Robolectric.buildActivity(ServiceListActivity.class).setup().get();
        waitFor(() -> ((LinearLayout) services.findViewById(R.id.ll_add_service_list)).getChildCount() == 5);
        services.setAdapter(null);
        RecyclerView rv = services.findViewById(R.id.rv);
        // Same measure and layout as waitForRows, so that position 0 has a view holder to fetch.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
        submitPrice(priceDialog(holder.itemView), "150", "200", false);
        assertEquals("Haircut 150 200", texts(holder.itemView, R.id.cb_category, R.id.tv_normal_price, R.id.tv_special_price));

        ((RecyclerView.Adapter) rv.getAdapter()).bindViewHolder(holder, 1);
        // Both price labels are empty, so texts joins "Shave", "" and "" with single spaces,
        // giving "Shave" followed by two spaces.
        assertEquals("Shave  ", texts(holder.itemView, R.id.cb_category, R.id.tv_normal_price, R.id.tv_special_price));
        assertFalse(((CheckBox) holder.itemView.findViewById(R.id.cb_category)).isChecked());
        // An unticked row hides its set-price button, so nothing of the previous row's state
        // carries over.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.bt_set_price).getVisibility());
    }

    @Test
    public void seatsAddSaveAndDelete() {
        EditBarbarActivity seats = seats(2);
        assertEquals("1 Ravi", seat(seats, 0));
        assertEquals("2 Sunil", seat(seats, 1));

        // Each addSeat goes through the form and returns the new EditBarbarActivity it leads back
        // to, so the older screen is discarded.
        seats = addSeat(seats, "3", "Mohan", true);
        seats = addSeat(seats, "4", "Arun", false);
        ListView local = seats.findViewById(R.id.lv_list);
        assertTrue(local.getAdapter() instanceof ThreeColumn_ListAdapter);
        assertEquals(2, local.getAdapter().getCount());
        // getView with a null convertView builds a fresh row view straight from the adapter, with
        // no layout pass needed.
        View added = local.getAdapter().getView(0, null, local);
        assertEquals("3 Mohan Reserved", texts(added, R.id.tv_seat_no, R.id.tv_barbar_name, R.id.tv_reserve));
        // Seat 4 was added without tapping rb_reserve, so the form's default shows as Unreserved.
        assertEquals("Unreserved",
                ((TextView) local.getAdapter().getView(1, null, local).findViewById(R.id.tv_reserve)).getText().toString());
        // Submit is visible while added seats are listed, and is hidden on the reopened screen
        // after saving.
        assertEquals(View.VISIBLE, seats.findViewById(R.id.bt_submit).getVisibility());

        click(seats, R.id.bt_submit);
        // Submit leads to HomeActivity rather than back to the seats, so the saved seats are
        // checked by opening the menu again.
        HomeActivity home = follow(seats, HomeActivity.class);
        EditBarbarActivity saved = seatsFrom(home, 4);
        // follow consumed one started activity; any further started activity would mean Submit
        // fired more than once.
        assertNull("Submit sent more than one edit_seats", shadowOf(seats).peekNextStartedActivity());
        assertEquals("3 Mohan", seat(saved, 2));
        assertEquals("4 Arun", seat(saved, 3));
        assertEquals(View.GONE, saved.findViewById(R.id.bt_submit).getVisibility());

        click(view(saved, 0), R.id.bt_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the delete reopens EditBarbarActivity, which is expected to list three seats
        // with Sunil first.
        EditBarbarActivity reloaded = follow(saved, EditBarbarActivity.class);
        waitForRows(reloaded, 3);
        assertEquals("2 Sunil", seat(reloaded, 0));
    }

    @Test
    public void seatNeedsANumber() {
        EditBarbarActivity seats = seats(2);
        click(seats, R.id.bt_add);
        EditAddBarbarListActivity form = follow(seats, EditAddBarbarListActivity.class);
        type(form, R.id.et_barbar_name, "Mohan");
        // Only the name was typed, so the add button must refuse with a toast, start no activity
        // and leave barbarlist empty.
        click(form, R.id.et_add);
        assertEquals("Please Enter seat no and name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(AppData.barbarlist.isEmpty());
    }

    // ---------------------------------------------------------------- navigation and rows

    private ActivityEditService services(int rows) {
        // The cast is needed because fromMenu takes the expected class but returns a more general
        // type.
        ActivityEditService screen =
                (ActivityEditService) fromMenu(logIn(MOBILE, PASSWORD), R.id.tv_service, ActivityEditService.class);
        // Waiting here lets callers read rows as soon as services returns.
        waitForRows(screen, rows);
        return screen;
    }

    private AddServiceActivity addServices() {
        ActivityEditService screen = services(3);
        click(screen, R.id.bt_add);
        AddServiceActivity add = follow(screen, AddServiceActivity.class);
        LinearLayout rows = add.findViewById(R.id.ll_edit_service_list);
        // The add screen's rows are a LinearLayout, so waitForRows (which reads rv) cannot be
        // used.
        waitFor(() -> rows.getChildCount() == 2);
        return add;
    }

    private static AlertDialog priceDialog(View row) {
        // performClick toggles the checkbox, so this expects an unticked row; on a ticked row it
        // would untick it.
        row.findViewById(R.id.cb_category).performClick();
        // The set-price button must be visible before it is clicked; this shows the tick took
        // effect.
        assertEquals(View.VISIBLE, row.findViewById(R.id.bt_set_price).getVisibility());
        row.findViewById(R.id.bt_set_price).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types both prices and submits; surgeOff first taps a surge and turns the switch back off. */
    private static void submitPrice(AlertDialog price, String normal, String special, boolean surgeOff) {
        ((TextView) price.findViewById(R.id.et_normal_price)).setText(normal);
        ((TextView) price.findViewById(R.id.et_special_price)).setText(special);
        // With surgeOff set, the three clicks are switch on, pick surge2 and switch off, which
        // leaves a chosen surge behind a disabled switch.
        if (surgeOff) {
            price.findViewById(R.id.sw_surge).performClick();
            price.findViewById(R.id.surge2).performClick();
            price.findViewById(R.id.sw_surge).performClick();
        }
        price.findViewById(R.id.bt_price_submit).performClick();
    }

    private EditBarbarActivity seats(int rows) {
        return seatsFrom(logIn(MOBILE, PASSWORD), rows);
    }

    private EditBarbarActivity seatsFrom(HomeActivity home, int rows) {
        EditBarbarActivity seats = (EditBarbarActivity) fromMenu(home, R.id.tv_barbar, EditBarbarActivity.class);
        waitForRows(seats, rows);
        return seats;
    }

    private static EditBarbarActivity addSeat(EditBarbarActivity seats, String no, String name, boolean reserved) {
        click(seats, R.id.bt_add);
        EditAddBarbarListActivity form = follow(seats, EditAddBarbarListActivity.class);
        type(form, R.id.et_no_of_seats, no);
        type(form, R.id.et_barbar_name, name);
        // rb_reserve is tapped only for a reserved seat; otherwise the form's default type is
        // kept.
        if (reserved) {
            click(form, R.id.rb_reserve);
        }
        click(form, R.id.et_add);
        return follow(form, EditBarbarActivity.class);
    }

    private static void waitForRows(Activity screen, int count) {
        RecyclerView rv = screen.findViewById(R.id.rv);
        // The adapter is checked for null first because the list may get its adapter only once its
        // data has loaded.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // Without this measure and layout pass, RecyclerView creates no view holders and view()
        // would get null; the 5000-pixel height leaves room for every row these tests expect.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
    }

    private static View view(Activity screen, int position) {
        RecyclerView rv = screen.findViewById(R.id.rv);
        // This throws a NullPointerException if the position has no laid-out holder, so call
        // waitForRows first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String row(Activity screen, int position) {
        return texts(view(screen, position), R.id.cb_category, R.id.tv_normal_price, R.id.tv_special_price);
    }

    private static String seat(Activity screen, int position) {
        return texts(view(screen, position), R.id.tv_seat_no, R.id.tv_barbar_name);
    }

    private static String texts(View row, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            // A separator goes before every value except the first, even an empty one; CheckBox is
            // a TextView, so its label is read too.
            out.append(out.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        }
        return out.toString();
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
    }
}
