/*
 * Shows the report screen as swipeable tabs. onCreate inflates the layout, gives the ViewPager a
 * ReportPagerAdapter built on the support fragment manager, and then links the TabLayout so its
 * tabs follow the adapter's pages. Back always opens HomeActivity rather than returning to the
 * previous screen.
 */
package com.app.haircutVendor.Report;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Report.ui.main.ReportPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class ReportActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ViewPager viewPager = findViewById(R.id.view_pager);
        setupViewPager(viewPager);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        ReportPagerAdapter adapter = new ReportPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {

        // Starts a fresh HomeActivity, and finish() keeps this screen off the back stack.
        Intent intent=new Intent(ReportActivity.this,HomeActivity.class);
        startActivity(intent);
        finish();

    }
}
