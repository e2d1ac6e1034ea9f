/*
 * Shows a vendor's bookings in a list and runs the bottom-sheet dialogs that confirm or cancel one
 * of them. On creation it builds a HomePresenter and asks it for the booking list. The presenter
 * later fills bookingList and calls setAdapter, and HomeAdapter rows call back into
 * confimationpopup and cancelationpopup with a row position. Cancelling takes two sheets: the
 * first carries the booking id, and the second collects a reason and message and hands all three
 * to the presenter. Both popups index bookingList, so they rely on the presenter having filled it
 * before any row can be tapped.
 */
package com.app.haircutVendor.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.LeftDrawer.LeftDrawerActivity;
import com.app.haircutVendor.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {

    ImageView iv_menu, iv_cancel, iv_confirm;
    HomePresenter presenter;
    RecyclerView rv;
    /**
     * Set by HomePresenter when the list reply arrives and read directly by HomeAdapter; it stays
     * null until then, so rows and popups exist only after a successful load.
     */
    ArrayList<HomeModel> bookingList;
    /**
     * Hold the last text entered in the cancel-reason sheet; each submit overwrites them and
     * passes them on to the presenter at the same moment.
     */
    String declinereason,message;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        iniUI();
        clickListener();
    }

    /**
     * Shows the confirm sheet for the row at position; the booking id is written into a TextView
     * and read back on submit, so the request uses the id that position held when the sheet
     * opened.
     */
    public void confimationpopup(final int position) {

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View popupView = getLayoutInflater().inflate(R.layout.confirm_booking_popup, null);
        dialog.setContentView(popupView);

        TextView submitButton = popupView.findViewById(R.id.tv_booking_confirm_submit);
        final TextView tv_booking_id=popupView.findViewById(R.id.tv_booking_id);
        tv_booking_id.setText(bookingList.get(position).getBooking_id());



        dialog.show();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String bookingId=tv_booking_id.getText().toString();
                // The presenter shows a progress dialog and posts the confirmation; its reply
                // handler restarts this activity, which reloads the list.
                presenter.confirmServiceList(bookingId);
                dialog.dismiss();
            }
        });
    }

    private void iniUI(){

        iv_menu = findViewById(R.id.iv_menu);
        iv_confirm=findViewById(R.id.iv_confirm);
        iv_cancel=findViewById(R.id.iv_cancel);
        rv=findViewById(R.id.rv);

        // The list request starts here, before any adapter is set, so the RecyclerView stays empty
        // until the presenter's reply calls setAdapter.
        presenter = new HomePresenter(this);
        presenter.bookingListService();
    }

    private void clickListener(){


    }

    /**
     * Opens the drawer screen and closes this one; the slide transition is applied only when the
     * tapped view is the menu icon, and other views get the default transition.
     */
    public void click(View view) {
        startActivity(new Intent(this, LeftDrawerActivity.class));
        finish();
        if ((view.getId() == R.id.iv_menu)) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    /**
     * The adapter draws its rows from the bookingList field, not from this argument; the presenter
     * assigns that field just before calling here, so both are the same list.
     */
    public void setAdapter(ArrayList<HomeModel> bookingList){

        rv.setLayoutManager(new LinearLayoutManager(this));
        HomeAdapter adapter = new HomeAdapter(bookingList,this);
        rv.setAdapter(adapter);
    }


    public void cancelationpopup(final int position) {

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View popupView = getLayoutInflater().inflate(R.layout.cancel_service_popup, null);
        dialog.setContentView(popupView);

        TextView submitButton = popupView.findViewById(R.id.tv_cancel_submit);
        final TextView tv_booking_ID=popupView.findViewById(R.id.tv_booking_ID);
        // Hidden, because it only carries the booking id from this sheet to the reason sheet.
        tv_booking_ID.setVisibility(View.GONE);
        tv_booking_ID.setText(bookingList.get(position).getBooking_id());

        dialog.show();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String bookingID=tv_booking_ID.getText().toString();
                // Submitting this sheet sends nothing yet; the cancel request is made only from
                // the reason sheet's submit button.
                cancelreasonpopup(bookingID);
                dialog.dismiss();
            }
        });
    }
    /**
     * Collects the decline reason and message for bookingID. Submit sends them with the id, and
     * the close icon dismisses without any request. Empty fields are sent as empty strings, since
     * nothing checks them.
     */
    private void cancelreasonpopup(final String bookingID){

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View popupView = getLayoutInflater().inflate(R.layout.cancel_reason_popup, null);
        dialog.setContentView(popupView);

        final EditText et_decline_reason=popupView.findViewById(R.id.et_decline_reason);
        final EditText et_message=popupView.findViewById(R.id.et_message);
        Button submit=popupView.findViewById(R.id.bt_submit);
        ImageView iv_reason_cancel=popupView.findViewById(R.id.iv_reason_cancel);

        dialog.show();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                declinereason=et_decline_reason.getText().toString();
                message=et_message.getText().toString();

                presenter.cancelServiceList(declinereason,message,bookingID);
                dialog.dismiss();

            }
        });

        iv_reason_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
    }

}
