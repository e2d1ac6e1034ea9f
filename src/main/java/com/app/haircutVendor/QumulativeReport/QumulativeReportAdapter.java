/*
 * Binds rows of the cumulative report into a RecyclerView. It keeps no list of its own: the item
 * count and each bound row are read from the activity's qumulativeReportModel field at the moment
 * the RecyclerView asks. The activity must therefore have that field set before the adapter is
 * attached, and any later replacement of the field shows on the next bind.
 */
package com.app.haircutVendor.QumulativeReport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.R;

import java.util.ArrayList;

public class QumulativeReportAdapter extends RecyclerView.Adapter<QumulativeReportAdapter.MyViewHolder> {
    QumulativeReportActivity activity;


    /**
     * The list argument is not stored; only the activity reference is kept.
     */
    public QumulativeReportAdapter(ArrayList<QumulativeReportModel> qumulativeReportModel, QumulativeReportActivity qumulativeReportActivity) {
        activity=qumulativeReportActivity;

    }

    @NonNull
    @Override
    public QumulativeReportAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, which leaves the RecyclerView to add the row
        // itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.report_items, parent, false);
        return new QumulativeReportAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QumulativeReportAdapter.MyViewHolder holder, int position) {

        // Each text view shows the model's string as is, so a field that was never set shows as
        // empty text.
        holder.tv_name.setText(activity.qumulativeReportModel.get((position)).getServicename());
        holder.tv_price.setText(activity.qumulativeReportModel.get(position).getTotalprice());
        holder.tv_ID.setText(activity.qumulativeReportModel.get(position).getBooking_id());
        holder.tv_payment_type.setText(activity.qumulativeReportModel.get(position).getPayment_mode());
        holder.tv_comission.setText(activity.qumulativeReportModel.get(position).getCommission());
        holder.tv_booking_date.setText(activity.qumulativeReportModel.get(position).getBooking_date());

    }

    @Override
    public int getItemCount() {
        // Throws if the activity's list is still null, so the adapter may only be attached after
        // parsing has created that list.
        return activity.qumulativeReportModel.size();
    }

    /**
     * Caches the row's text views once per inflated row, so binding does not search the layout
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_payment_type, tv_payment_status, tv_ID, tv_comission, tv_price,tv_booking_date;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_payment_type = itemView.findViewById(R.id.tv_payment_type);
            tv_ID = itemView.findViewById(R.id.tv_ID);
            tv_payment_status = itemView.findViewById(R.id.tv_payment_status);
            tv_comission = itemView.findViewById(R.id.tv_comission);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_booking_date = itemView.findViewById(R.id.tv_booking_date);

        }
    }
}
