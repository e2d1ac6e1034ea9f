/*
 * Feeds a ViewPager one PlaceholderFragment per tab, built from two parallel arrays: the tab
 * titles and the activity classes their pages open. The public constructor supplies the booking
 * tabs. Subclasses such as ReportPagerAdapter pass their own arrays through the protected
 * constructor.
 */
package com.app.haircutVendor.Booking.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.haircutVendor.CompleteBooking.CompleteBookingActivity;
import com.app.haircutVendor.UpcomingBooking.UpcomingBookingActivity;

/** Tabs whose pages each open the screen that holds the tab's list. */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * tabTitles and tabScreens are indexed together. getCount uses the length of tabTitles and
     * getItem indexes both arrays, so the two must have the same length and order.
     */
    private final String[] tabTitles;
    private final Class<?>[] tabScreens;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        this(fm, new String[]{"Upcoming", "Completed"},
                new Class<?>[]{UpcomingBookingActivity.class, CompleteBookingActivity.class});
    }

    protected SectionsPagerAdapter(FragmentManager fm, String[] tabTitles, Class<?>[] tabScreens) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabTitles = tabTitles;
        this.tabScreens = tabScreens;
    }

    @Override
    public Fragment getItem(int position) {
        return PlaceholderFragment.newInstance(tabTitles[position], tabScreens[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
}
