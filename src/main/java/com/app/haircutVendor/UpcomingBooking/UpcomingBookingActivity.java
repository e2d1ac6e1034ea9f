/*
 * Lists a vendor's upcoming bookings and switches between the upcoming and completed booking
 * screens. iniUI finds the views, then immediately creates an UpcomingBookingPresenter and starts
 * its request. The presenter fills upcomingBookingModel and calls setAdapter once rows arrive.
 * UpcomingBookingAdapter reads that same field for every row and calls servicestartpopup when a
 * start button is pressed, and the popup's submit leads to ServiceStartActivity.
 */
package com.app.haircutVendor.UpcomingBooking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.CompleteBooking.CompleteBookingActivity;
import com.app.haircutVendor.LeftDrawer.LeftDrawerActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.ServiceStart.ServiceStartActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class UpcomingBookingActivity extends AppCompatActivity {
    TextView tv_upcoming_booking, tv_complete_booking;
    RecyclerView rv;
    ImageView iv_upcoming_booking_back;

    UpcomingBookingPresenter presenter;
    /**
     * The presenter fills this list and replaces it with a new one on each successful response.
     * The adapter reads it directly for every row and for the item count. It stays null until the
     * first successful response.
     */
    ArrayList<UpcomingBookingModel> upcomingBookingModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_booking);
        iniUI();
        clickListener();
    }

    private void clickListener() {
        iv_upcoming_booking_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(UpcomingBookingActivity.this, LeftDrawerActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tv_complete_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UpcomingBookingActivity.this, CompleteBookingActivity.class);
                startActivity(intent);
                finish();

            }
        });

        tv_upcoming_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts this same screen, which creates a new presenter and sends the booking
                // request again.
                Intent intent = new Intent(UpcomingBookingActivity.this, UpcomingBookingActivity.class);
                startActivity(intent);
                finish();

            }
        });
    }

    private void iniUI() {
        tv_upcoming_booking = findViewById(R.id.tv_upcoming_booking);
        tv_complete_booking = findViewById(R.id.tv_complete_booking);
        rv = findViewById(R.id.rv);
        iv_upcoming_booking_back = findViewById(R.id.iv_daliy_report_back);

        presenter=new UpcomingBookingPresenter(this);
        presenter.upcomingBookingService();
    }

    @Override
    public void onBackPressed() {
        // Both the back arrow and the system back key start LeftDrawerActivity and close this
        // screen.
        startActivity(new Intent(this, LeftDrawerActivity.class));
        finish();
    }


    /**
     * The result argument is not read. The adapter is built from the upcomingBookingModel field,
     * which the presenter sets to the same list before calling this.
     */
    public void setAdapter(ArrayList<UpcomingBookingModel> result) {
        rv.setLayoutManager(new LinearLayoutManager(this));
        UpcomingBookingAdapter adapter = new UpcomingBookingAdapter(upcomingBookingModel,this);
        rv.setAdapter(adapter);
    }

    /**
     * Opens a bottom sheet confirming the service start; the adapter fills AppData with the chosen
     * booking before calling this. Submit opens ServiceStartActivity, closes this screen and then
     * dismisses the sheet.
     */
    public void servicestartpopup() {
        BottomSheetDialog dialog = new BottomSheetDialog(UpcomingBookingActivity.this);
        View sheetView = getLayoutInflater().inflate(R.layout.service_start_popup, null);
        dialog.setContentView(sheetView);


        TextView tv_service_start_submit =sheetView.findViewById(R.id.tv_service_start_submit);

        dialog.show();

          tv_service_start_submit.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  Intent intent=new Intent(UpcomingBookingActivity.this, ServiceStartActivity.class);
                  startActivity(intent);
                  finish();
                  dialog.dismiss();
              }
          });

    }

}
