/*
 * Shows a vendor's completed bookings in a list. onCreate finds the views and has
 * CompleteBookingPresenter request the bookings. The presenter later fills completeBookingModel
 * and calls setAdapter, and the adapter reads its rows from that field. Tab and back clicks open
 * other screens with CLEAR_TOP and NEW_TASK and finish this one, so this screen does not stay in
 * the back stack.
 */
package com.app.haircutVendor.CompleteBooking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.UpcomingBooking.UpcomingBookingActivity;

import java.util.ArrayList;

public class CompleteBookingActivity extends AppCompatActivity {
    ImageView iv_complete_booking_back;
    TextView tv_upcoming_booking, tv_complete_booking;
    RecyclerView rv;
    CompleteBookingPresenter presenter;
    /**
     * The presenter sets this before it calls setAdapter. The adapter reads its rows and item
     * count straight from this field, so it must be non-null whenever the list is attached.
     */
    ArrayList<CompleteBookingModel> completeBookingModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_booking);
        iniUI();
        clickListener();
    }

    private void clickListener() {
        // The back arrow and the upcoming tab both open the upcoming list. CLEAR_TOP finishes an
        // instance already in the task and the screens above it, then starts a new one, and finish
        // drops this one.
        iv_complete_booking_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CompleteBookingActivity.this, UpcomingBookingActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });
        tv_upcoming_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CompleteBookingActivity.this, UpcomingBookingActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });
        // Tapping the current tab restarts this activity, and its new onCreate sends the request
        // again, so the tap reloads the list.
        tv_complete_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(CompleteBookingActivity.this, CompleteBookingActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });
    }

    private void iniUI() {
        iv_complete_booking_back = findViewById(R.id.iv_complete_booking_back);
        tv_upcoming_booking = findViewById(R.id.tv_upcoming_booking);
        tv_complete_booking = findViewById(R.id.tv_complete_booking);
        rv = findViewById(R.id.rv);
        // The request starts as soon as the views are found, and rv shows nothing until the
        // response arrives and setAdapter runs.
        presenter = new CompleteBookingPresenter(this);
        presenter.completeBookingService();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Each call makes a fresh layout manager and adapter, replacing any list already shown. The
     * argument is passed to the adapter, but the rows it shows come from the completeBookingModel
     * field.
     */
    public void setAdapter(ArrayList<CompleteBookingModel> completeBookingModel) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        CompleteBookingAdapter adapter = new CompleteBookingAdapter(completeBookingModel, CompleteBookingActivity.this);
        rv.setAdapter(adapter);
    }
}
