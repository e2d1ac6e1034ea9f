/*
 * Renders each BarbarModel as one row of the given layout, showing seat number, barber name and
 * reserve text. ArrayAdapter keeps the caller's list itself, so the owning screen adds to that
 * list and calls notifyDataSetChanged to refresh the rows.
 */
package com.app.haircutVendor.barbarList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.haircutVendor.R;

import java.util.ArrayList;

public class ThreeColumn_ListAdapter extends ArrayAdapter<BarbarModel> {
    /**
     * Kept here because getView inflates this layout, and ArrayAdapter does not expose its own
     * copy.
     */
    private int resource;

    public ThreeColumn_ListAdapter(Context context, int resource, ArrayList<BarbarModel> barbarList) {
        super(context, resource, barbarList);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a null convertView inflates a new one. All
        // three texts are overwritten on every call, so no stale values from another position
        // remain.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        BarbarModel model = getItem(position);
        TextView tv_seat_no = convertView.findViewById(R.id.tv_seat_no);
        TextView tv_barbar_name = convertView.findViewById(R.id.tv_barbar_name);
        TextView tv_reserve = convertView.findViewById(R.id.tv_reserve);
        tv_seat_no.setText(model.getSeat_no());
        tv_barbar_name.setText(model.getBarbar_name());
        tv_reserve.setText(model.getReserve());
        return convertView;
    }
}
