/*
 * Fills each report_items row from DailyReportActivity.dailyReportModel, looked up by position;
 * the list given to the constructor is not kept. Both the item count and every binding read that
 * activity field, so whatever list the activity holds at bind time is what appears. Each row hides
 * its booking date view, since daily rows come without a date.
 */
package com.app.haircutVendor.DailyReport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.R;

import java.util.ArrayList;

public class DailyReportAdapter extends RecyclerView.Adapter<DailyReportAdapter.MyViewHolder> {

    DailyReportActivity activity;

    /**
     * The list argument is dropped; only the activity is stored and used for inflating and for
     * data.
     */
    public DailyReportAdapter(ArrayList<DailyReportModel> dailyReportModel, DailyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(activity).
                inflate(R.layout.report_items, parent, false);

        return new DailyReportAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_name.setText(activity.dailyReportModel.get(position).getServicename());
        // Values are the raw strings from the JSON response. A null value shows an empty TextView.
        holder.tv_price.setText(activity.dailyReportModel.get(position).getTotalprice());
        holder.tv_ID.setText(activity.dailyReportModel.get(position).getBooking_id());
        holder.tv_payment_type.setText(activity.dailyReportModel.get(position).getPayment_mode());
        holder.tv_comission.setText(activity.dailyReportModel.get(position).getCommission());
    }

    @Override
    public int getItemCount() {
        // Depends on the activity list being set first, which the presenter does before calling
        // setAdapter.
        return activity.dailyReportModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_payment_type,tv_ID,tv_price,tv_comission ,tv_payment_status,tv_booking_date;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_payment_type=itemView.findViewById(R.id.tv_payment_type);
            tv_ID=itemView.findViewById(R.id.tv_ID);
            tv_payment_status=itemView.findViewById(R.id.tv_payment_status);
            tv_comission=itemView.findViewById(R.id.tv_comission);
            tv_price=itemView.findViewById(R.id.tv_price);
            tv_booking_date=itemView.findViewById(R.id.tv_booking_date);
            // Hidden because the presenter never sets booking_date for daily rows.
            tv_booking_date.setVisibility(View.GONE);
        }
    }
}
