package com.app.haircutVendor.Report.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.haircutVendor.Booking.ui.main.PlaceholderFragment;
import com.app.haircutVendor.DailyReport.DailyReportActivity;
import com.app.haircutVendor.MonthlyReport.MonthlyReportActivity;
import com.app.haircutVendor.QumulativeReport.QumulativeReportActivity;

public class ReportPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TAB_TITLES = {"Daily", "Monthly", "Qumulative"};
    private static final Class<?>[] TAB_SCREENS = {DailyReportActivity.class, MonthlyReportActivity.class,
            QumulativeReportActivity.class};

    public ReportPagerAdapter(Context context, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return PlaceholderFragment.newInstance(TAB_TITLES[position], TAB_SCREENS[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TAB_TITLES[position];
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
