/*
 * Turns the activity's list of monthly bookings into report_items rows. Each view holder looks up
 * its text views once, and onBindViewHolder copies the booking at that position into them. The
 * adapter keeps no list of its own: the row count and the bound values are read from
 * activity.monthlyReportModel on every call. Replacing that field therefore changes what the next
 * binding shows.
 */
package com.app.haircutVendor.MonthlyReport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.R;

import java.util.ArrayList;

public class MonthlyReportAdapter extends RecyclerView.Adapter<MonthlyReportAdapter.MyViewHolder> {

    MonthlyReportActivity activity;

    /**
     * The list argument is not stored; rows always come from the activity's field.
     */
    public MonthlyReportAdapter(ArrayList<MonthlyReportModel> monthlyReportModel, final MonthlyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.report_items, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each row shows service name, price, booking id, payment mode, commission and booking
        // date, all as the strings the server sent.
        holder.tv_name.setText(activity.monthlyReportModel.get(position).getServicename());
        holder.tv_price.setText(activity.monthlyReportModel.get(position).getTotalprice());
        holder.tv_ID.setText(activity.monthlyReportModel.get(position).getBooking_id());
        holder.tv_payment_type.setText(activity.monthlyReportModel.get(position).getPayment_mode());
        holder.tv_comission.setText(activity.monthlyReportModel.get(position).getCommission());
        holder.tv_booking_date.setText(activity.monthlyReportModel.get(position).getBooking_date());
    }

    @Override
    public int getItemCount() {
        // Fails if the activity's list is still null, so the adapter may only be attached after
        // the presenter has filled the list.
        return activity.monthlyReportModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_payment_type, tv_ID, tv_payment_status, tv_comission, tv_price, tv_booking_date;

        public MyViewHolder(View itemView) {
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
