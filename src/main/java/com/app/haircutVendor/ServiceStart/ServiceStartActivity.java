/*
 * Shows one booking taken from AppData and lets the vendor start or end its service through
 * ServiceStartPresenter. onCreate copies the AppData fields, then builds the views, the listeners
 * and the labels, in that order. Start sends the typed booking id as the booking pin. End first
 * shows a price popup, and its OK sends the pin held in AppData. A service status of "1" opens the
 * screen in the same layout the presenter switches to after a successful start.
 */
package com.app.haircutVendor.ServiceStart;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.haircutVendor.R;
import com.app.haircutVendor.UpcomingBooking.UpcomingBookingActivity;
import com.app.haircutVendor.Utils.AppData;

public class ServiceStartActivity extends AppCompatActivity {
    TextView tv_location, tv_date, tv_time, tv_service, tv_customer_ID, tv_name;
    String location, date, time, service, name, bookingID, bookingPIN, servicestatus,customerID;
    Button bt_start, bt_end;
    ServiceStartPresenter presenter;
    EditText et_booking_id;
    ConstraintLayout constraintLayout2;
    ImageView iv_service_start_back;
    /**
     * Read when the activity object is created, before onCreate runs; the end popup shows this
     * copy rather than reading AppData again.
     */
    String serviceprice = AppData.ServicePrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_start);

        // These copies must come before iniUI, which tests servicestatus, and before setText,
        // which displays them.
        location = AppData.Location;
        date = AppData.Date;
        time = AppData.Time;
        service = AppData.Service;
        name = AppData.Name;
        servicestatus=AppData.serviceStatus;
        customerID=AppData.CustomerID;
        bookingPIN=AppData.bookingpin;
        iniUI();
        clickListener();
        setText();
    }

    private void setText() {
        tv_location.setText(location);
        tv_date.setText(date);
        tv_time.setText(time);
        tv_service.setText(service);
        tv_name.setText(name);
        tv_customer_ID.setText(customerID);
    }

    private void clickListener() {
        bt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent untrimmed as the request's booking_pin.
                bookingID = et_booking_id.getText().toString();
                presenter.startService(bookingID);
            }
        });
        bt_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endpopup();
            }
        });
        iv_service_start_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon and the system back key both open the upcoming bookings screen and
                // close this one.
                Intent intent = new Intent(ServiceStartActivity.this, UpcomingBookingActivity.class);
                startActivity(intent);
                finish();
            }


        });
    }

    /**
     * Displays the service price. Only OK calls endService, so closing the dialog any other way
     * sends nothing.
     */
    private void endpopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.service_end_popup, null);
        builder.setView(dialogView);
        Button bt_ok;
        TextView tv_amount;

        bt_ok = dialogView.findViewById(R.id.bt_ok);
        tv_amount = dialogView.findViewById(R.id.tv_amount);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        tv_amount.setText(serviceprice);
        Log.d("amm", "amount" + serviceprice);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.endService(bookingPIN);
                alertDialog.dismiss();
            }
        });

    }

    private void iniUI() {
        constraintLayout2 = findViewById(R.id.constraintLayout2);
        tv_name = findViewById(R.id.tv_name);
        tv_location = findViewById(R.id.tv_location);
        tv_date = findViewById(R.id.tv_date);
        tv_time = findViewById(R.id.tv_time);
        tv_service = findViewById(R.id.tv_statement);
        et_booking_id = findViewById(R.id.et_booking_id);
        bt_start = findViewById(R.id.bt_start);
        tv_customer_ID = findViewById(R.id.tv_customer_ID);
        iv_service_start_back = findViewById(R.id.iv_service_start_back);
        bt_end = findViewById(R.id.bt_end);
        bt_end.setVisibility(View.GONE);
        tv_customer_ID.setVisibility(View.GONE);
        // Created here, before clickListener runs, so every button handler has a presenter to
        // call.
        presenter = new ServiceStartPresenter(this);
        // Status "1" gives the layout set after a successful start: constraintLayout2 and the
        // start button are hidden, and only the end button is shown.
        if (servicestatus.equalsIgnoreCase("1")){

           constraintLayout2.setVisibility(View.GONE);
           bt_start.setVisibility(View.GONE);
           bt_end.setVisibility(View.VISIBLE);


        }

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, UpcomingBookingActivity.class));
        finish();
    }
}
