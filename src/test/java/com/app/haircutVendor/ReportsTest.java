/*
 * Checks the three report screens against the seeded ended bookings: totals, row counts, cell
 * values, and the tabs that move between screens. The first test reaches the daily report through
 * the drawer and walks daily, monthly, cumulative and back to daily. The second builds the tabbed
 * report screen directly and opens the cumulative page from its third tab. Row lookup and the tab
 * page opening come from BookingsTest's static helpers; assertReport and cell keep each check
 * short.
 */
package com.app.haircutVendor;

import static com.app.haircutVendor.BookingsTest.openTabPage;
import static com.app.haircutVendor.BookingsTest.row;
import static com.app.haircutVendor.BookingsTest.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.haircutVendor.DailyReport.DailyReportActivity;
import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.LeftDrawer.LeftDrawerActivity;
import com.app.haircutVendor.MonthlyReport.MonthlyReportActivity;
import com.app.haircutVendor.QumulativeReport.QumulativeReportActivity;
import com.app.haircutVendor.Report.ReportActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Daily, monthly and qumulative reports of the ended bookings (seeded: two today, one 40 days ago). */
public class ReportsTest extends AppTestCase {

    @Test
    public void reportsShowTotalsAndRowsAndTheTabsMoveBetweenThem() {
        HomeActivity home = logIn(MOBILE, PASSWORD);
        // rows from BookingsTest is called on the home screen before the menu opens; its result is
        // not used.
        rows(home);
        click(home, R.id.iv_menu);
        LeftDrawerActivity drawer = follow(home, LeftDrawerActivity.class);
        click(drawer, R.id.tv_report);

        DailyReportActivity daily = follow(drawer, DailyReportActivity.class);
        // Two bookings fall today, totalling 880.
        assertReport(daily, "880", 2);
        View row = row(daily, 0);
        assertEquals("105", cell(row, R.id.tv_ID));
        assertEquals("Hair Colour", cell(row, R.id.tv_name));
        assertEquals("715", cell(row, R.id.tv_price));
        assertEquals("Online", cell(row, R.id.tv_payment_type));
        assertEquals("65", cell(row, R.id.tv_comission));

        click(daily, R.id.tv_monthly_report);
        MonthlyReportActivity monthly = follow(daily, MonthlyReportActivity.class);
        // The booking 40 days old lies outside the month, so the monthly report matches the daily
        // one.
        assertReport(monthly, "880", 2);

        click(monthly, R.id.tv_qumulative_report);
        QumulativeReportActivity qumulative = follow(monthly, QumulativeReportActivity.class);
        // Adding the older booking makes three rows and 968, so that booking counts for 88; it is
        // the third row, id 106.
        assertReport(qumulative, "968", 3);
        assertEquals("106", cell(row(qumulative, 2), R.id.tv_ID));

        click(qumulative, R.id.tv_daily_report);
        assertReport(follow(qumulative, DailyReportActivity.class), "880", 2);
    }

    @Test
    public void reportScreenOpensWithItsTabs() {
        logIn(MOBILE, PASSWORD);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        TabLayout tabs = report.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"Daily", "Monthly", "Qumulative"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }

        tabs.getTabAt(2).select();
        // Selecting the third tab moves the pager to page 2, the one openTabPage then opens.
        assertEquals(2, ((ViewPager) report.findViewById(R.id.view_pager)).getCurrentItem());
        openTabPage(report);
        assertReport(follow(report, QumulativeReportActivity.class), "968", 3);
    }

    /**
     * Checks the row count before the total, so a list that has not filled fails on the count.
     */
    private static void assertReport(Activity screen, String total, int count) {
        assertEquals(count, rows(screen).getAdapter().getItemCount());
        assertEquals(total, text(screen, R.id.tv_total_amount));
    }

    /**
     * Reads one cell of a report row as plain text.
     */
    private static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
