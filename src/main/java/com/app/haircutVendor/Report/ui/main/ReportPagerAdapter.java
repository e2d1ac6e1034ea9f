/*
 * Reuses SectionsPagerAdapter's tab pages with three report tabs. Each tab's button opens its
 * report activity.
 */
package com.app.haircutVendor.Report.ui.main;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.app.haircutVendor.Booking.ui.main.SectionsPagerAdapter;
import com.app.haircutVendor.DailyReport.DailyReportActivity;
import com.app.haircutVendor.MonthlyReport.MonthlyReportActivity;
import com.app.haircutVendor.QumulativeReport.QumulativeReportActivity;

public class ReportPagerAdapter extends SectionsPagerAdapter {

    public ReportPagerAdapter(Context context, FragmentManager fm) {
        // Titles and activity classes pair up by index, so the two arrays must keep the same
        // length and order.
        super(fm, new String[]{"Daily", "Monthly", "Qumulative"},
                new Class<?>[]{DailyReportActivity.class, MonthlyReportActivity.class, QumulativeReportActivity.class});
    }
}
