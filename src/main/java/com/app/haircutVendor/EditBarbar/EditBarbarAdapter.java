/*
 * Fills edit_barbar_items rows with seat number, seat id and barber name, read by position from
 * EditBarbarActivity.selectbarbarList. The list given to the constructor is not used. Each row's
 * delete button reads the seat id from that row's hidden tv_id and passes it to
 * activity.deleteBarbar, which asks for confirmation before calling the presenter.
 */
package com.app.haircutVendor.EditBarbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.R;
import com.app.haircutVendor.barbarList.BarbarModel;

import java.util.ArrayList;

public class EditBarbarAdapter extends RecyclerView.Adapter<EditBarbarAdapter.MyViewHolder> {

    EditBarbarActivity activity;

    /**
     * Only the activity is kept; rows and count always come from its selectbarbarList.
     */
    public EditBarbarAdapter(ArrayList<BarbarModel> selectbarbarList, EditBarbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
        from(activity).
                inflate(R.layout.edit_barbar_items, parent, false);

        return new EditBarbarAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.tv_seat_no.setText(activity.selectbarbarList.get(position).getSeat_no());
        holder.tv_id.setText(activity.selectbarbarList.get(position).getSeat_id());
        holder.tv_barbar_name.setText(activity.selectbarbarList.get(position).getBarbar_name());
        // A new listener is set on each bind, replacing the old one when a holder is reused.
        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the view at click time, so it matches the row currently
                // bound to this holder.
                String id = holder.tv_id.getText().toString();
                activity.deleteBarbar(id);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Throws if selectbarbarList is still null when RecyclerView asks for the count.
        return activity.selectbarbarList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_seat_no, tv_id,tv_barbar_name;
        Button bt_delete;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_seat_no=itemView.findViewById(R.id.tv_seat_no);
            tv_id=itemView.findViewById(R.id.tv_id);
            tv_barbar_name=itemView.findViewById(R.id.tv_barbar_name);
            bt_delete=itemView.findViewById(R.id.bt_delete);
            // The seat id is kept only as hidden view text, for the delete callback to read.
            tv_id.setVisibility(View.GONE);

        }
    }
}
