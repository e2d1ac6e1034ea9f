/*
 * Builds one tab page from two arguments, a title and an activity class. newInstance stores them
 * in the argument bundle and onCreateView reads them back. Keeping them as arguments rather than
 * fields lets the framework recreate the fragment with the same values.
 */
package com.app.haircutVendor.Booking.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.haircutVendor.R;

/** A tab page: its title and a button that opens the screen holding the tab's list. */
public class PlaceholderFragment extends Fragment {

    static PlaceholderFragment newInstance(String title, Class<?> screen) {
        Bundle args = new Bundle();
        args.putString("title", title);
        // A Class is Serializable, so it fits in the bundle; it is read back with a cast when the
        // button is clicked.
        args.putSerializable("screen", screen);
        PlaceholderFragment fragment = new PlaceholderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tab_page, container, false);
        TextView tv_tab_title = root.findViewById(R.id.tv_tab_title);
        tv_tab_title.setText(getArguments().getString("title"));
        root.findViewById(R.id.bt_tab_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), (Class<?>) getArguments().getSerializable("screen")));
                // Finishing the host activity after starting the screen means back from that
                // screen does not return to the tabs.
                getActivity().finish();
            }
        });
        return root;
    }
}
