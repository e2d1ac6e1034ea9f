package com.app.haircutVendor.Booking.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.haircutVendor.CompleteBooking.CompleteBookingActivity;
import com.app.haircutVendor.UpcomingBooking.UpcomingBookingActivity;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TAB_TITLES = {"Upcoming", "Completed"};
    private static final Class<?>[] TAB_SCREENS = {UpcomingBookingActivity.class, CompleteBookingActivity.class};

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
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
