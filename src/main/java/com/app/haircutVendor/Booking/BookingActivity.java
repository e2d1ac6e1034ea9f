/*
 * Shows a screen whose tabs are backed by a ViewPager. The pages come from SectionsPagerAdapter,
 * which uses this activity's support fragment manager. The toolbar back icon and the system back
 * key both go the same way: they start HomeActivity and finish this screen, so it is not left on
 * the back stack.
 */
package com.app.haircutVendor.Booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.app.haircutVendor.Booking.ui.main.SectionsPagerAdapter;
import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.R;
import com.google.android.material.tabs.TabLayout;

public class BookingActivity extends AppCompatActivity {

    ImageView iv_booking_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);

        // iniUI must run before clickListener, because the listener is attached to iv_booking_back
        // and that view is only looked up in iniUI.
        iniUI();
        clickListener();

        ViewPager viewPager = findViewById(R.id.view_pager);
        // The adapter is set before setupWithViewPager, so the TabLayout builds its tabs from
        // pages that already exist.
        setupViewPager(viewPager);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);


    }

    private void clickListener() {

        iv_booking_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No intent flags are set here, unlike the system-back path on other screens, so a
                // new HomeActivity is pushed on top of the task.
                Intent i = new Intent(BookingActivity.this, HomeActivity.class);
                startActivity(i);
                finish();
            }
        });

    }

    private void iniUI() {
        iv_booking_back = findViewById(R.id.iv_booking_back);
    }

    private void setupViewPager(ViewPager viewPager) {
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent(BookingActivity.this,HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
