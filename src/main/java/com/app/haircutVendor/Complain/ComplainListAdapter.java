/*
 * Binds each complaint to a row layout showing its subject, date, description, reply and status.
 * Rows are read from the owning ComplainListActivity's complainList field, not from the list
 * passed to the constructor. That field must therefore be non-null and unchanged while the
 * RecyclerView is showing rows. The status drives whether the reply and its label are visible.
 */
package com.app.haircutVendor.Complain;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.R;

import java.util.ArrayList;

public class ComplainListAdapter extends RecyclerView.Adapter<ComplainListAdapter.MyViewHolder> {

    ComplainListActivity activity;

    /**
     * The list argument is not stored; every row lookup goes through activity.complainList.
     */
    public ComplainListAdapter(ArrayList<ComplainListModel> complainList, ComplainListActivity complainListActivity) {
        this.activity = complainListActivity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View v = layoutInflater.inflate(R.layout.complain_items, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The subject is shown in the view named tv_name.
        holder.tv_name.setText(activity.complainList.get(position).getSubject());
        holder.tv_date.setText(activity.complainList.get(position).getDate());
        holder.tv_description.setText(activity.complainList.get(position).getDescription());
        holder.tv_reply.setText(activity.complainList.get(position).getReply());
        holder.tv_status.setText(activity.complainList.get(position).getStatus());

        // The match ignores case, so "pending" and "PENDING" both hide the reply. Any status other
        // than Pending or Closed leaves visibility as it was, which on a reused holder is whatever
        // the previous row set.
        if (holder.tv_status.getText().toString().equalsIgnoreCase("Pending")) {
            holder.tv_reply.setVisibility(View.GONE);
            holder.textView59.setVisibility(View.GONE);
        } else if (holder.tv_status.getText().toString().equalsIgnoreCase("Closed")) {
            holder.tv_reply.setVisibility(View.VISIBLE);
            holder.textView59.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // Throws if the activity's complainList is still null, so the adapter is only attached
        // after the presenter has filled it.
        return activity.complainList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_date, tv_description, tv_reply, tv_status,textView59;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            tv_status = itemView.findViewById(R.id.tv_status);
            // The status view is hidden as soon as the holder is created, so its text is set only
            // so the bind step can branch on it.
            tv_status.setVisibility(View.GONE);
            textView59 = itemView.findViewById(R.id.textView59);

        }
    }
}
