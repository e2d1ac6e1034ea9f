/*
 * Binds completed-booking rows into the list items of CompleteBookingActivity. Each row is read by
 * position from the activity's completeBookingModel field, which also gives the item count. The
 * booking date passes through dateFormater before display.
 */
package com.app.haircutVendor.CompleteBooking;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CompleteBookingAdapter extends RecyclerView.Adapter<CompleteBookingAdapter.MyViewHolder> {
    /**
     * Serves both as the inflater context and as the source of the row data.
     */
    CompleteBookingActivity activity;

    /**
     * Only the activity is kept; the list argument is not stored.
     */
    public CompleteBookingAdapter(ArrayList<CompleteBookingModel> completeBookingModel, CompleteBookingActivity completeBookingActivity) {
        activity = completeBookingActivity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(activity).inflate(R.layout.complete_booking_items, parent, false);
        return new MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_name.setText(activity.completeBookingModel.get(position).getName());
        holder.tv_date.setText(dateFormater(activity.completeBookingModel.get(position).getBooking_date()));
        holder.tv_ID.setText(activity.completeBookingModel.get(position).getBooking_id());
        holder.tv_time.setText(activity.completeBookingModel.get(position).getBooking_time());
        holder.tv_saloon_name.setText(activity.completeBookingModel.get(position).getServicename());
        // tv_price shows the vendor price, not the customer price. tv_vendor_price gets the same
        // value but stays hidden.
        holder.tv_price.setText(activity.completeBookingModel.get(position).getVendorprice());
        holder.tv_status.setText(activity.completeBookingModel.get(position).getStatus());
        holder.tv_vendor_price.setText(activity.completeBookingModel.get(position).getVendorprice());
    }

    @Override
    public int getItemCount() {
        return activity.completeBookingModel.size();
    }

    /**
     * Replaces T with a space so a date-time value reads as date then time, then parses only the
     * leading yyyy-MM-dd part, because DateFormat.parse stops after the pattern and ignores the
     * trailing time. The output is the day, the three-letter month in the default locale and the
     * four-digit year, joined by dashes. Text that does not start with a matching date raises a
     * ParseException, which is logged, and the empty string is returned.
     */
    public String dateFormater(String dat) {
        String tmp = dat.replace("T", " ");
        String date1 = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat newformat = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            Date d = simpleDateFormat.parse(tmp);
            date1 = newformat.format(d);
            Log.d("Date1:", date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_date, tv_ID, tv_time, tv_saloon_name, tv_price, tv_status, tv_vendor_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_ID = itemView.findViewById(R.id.tv_ID);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_saloon_name = itemView.findViewById(R.id.tv_saloon_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_vendor_price = itemView.findViewById(R.id.tv_vendor_price);
            // Hidden for every row, so the value bound to it is never visible.
            tv_vendor_price.setVisibility(View.GONE);
        }
    }
}
