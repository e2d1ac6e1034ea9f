/*
 * Binds each upcoming booking to a row showing name, formatted date, booking id, time, service
 * name and vendor price. The booking's service_started value decides which of two service buttons
 * the row shows. Rows come from the activity's upcomingBookingModel field rather than the list
 * passed to the constructor, so the activity must fill that field before attaching the adapter.
 * Either button copies the row's details into static AppData fields; the started button then opens
 * ServiceStartActivity directly, while the start button asks the activity for its confirmation
 * popup first.
 */
package com.app.haircutVendor.UpcomingBooking;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.R;
import com.app.haircutVendor.ServiceStart.ServiceStartActivity;
import com.app.haircutVendor.Utils.AppData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UpcomingBookingAdapter extends RecyclerView.Adapter<UpcomingBookingAdapter.MyViewHolder>{
   UpcomingBookingActivity activity;

   /**
    * Only the activity is kept. The bookings argument is not stored, and every read goes through
    * activity.upcomingBookingModel.
    */
   public UpcomingBookingAdapter(ArrayList<UpcomingBookingModel> bookings, UpcomingBookingActivity activity) {
            this.activity=activity;
        }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.upcoming_booking_items, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  UpcomingBookingAdapter.MyViewHolder holder,  int position) {
        holder.tv_name.setText(activity.upcomingBookingModel.get(position).getName());
        holder.tv_date.setText(dateFormater(activity.upcomingBookingModel.get(position).getBooking_date()));
        holder.tv_ID.setText(activity.upcomingBookingModel.get(position).getBooking_id());
        holder.tv_time.setText(activity.upcomingBookingModel.get(position).getBooking_time());
        holder.tv_saloon_name.setText(activity.upcomingBookingModel.get(position).getServicename());
        holder.tv_price.setText(activity.upcomingBookingModel.get(position).getVendorprice());
        // The status goes into a hidden TextView and is read back from it below, so the buttons
        // follow the text just set.
        holder.tv_service_start.setText(activity.upcomingBookingModel.get(position).getService_started());
        holder.tv_customer_price.setText(activity.upcomingBookingModel.get(position).getCustomerprice());

        // Status "0" shows only the start button, "1" only the started button, and "2" neither.
        // Any other value leaves both buttons' visibility unchanged.
        if (holder.tv_service_start.getText().toString().equalsIgnoreCase("0")){
            holder.bt_start_service.setVisibility(View.VISIBLE);
            holder.bt_service_started.setVisibility(View.GONE);
        }else if (holder.tv_service_start.getText().toString().equalsIgnoreCase("1")){
            holder.bt_start_service.setVisibility(View.GONE);
            holder.bt_service_started.setVisibility(View.VISIBLE);
        }else if (holder.tv_service_start.getText().toString().equalsIgnoreCase("2")){
            holder.bt_start_service.setVisibility(View.GONE);
            holder.bt_service_started.setVisibility(View.GONE);
        }

        holder.bt_service_started.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. The row's fields are
                // read again at click time from the activity's list.
                String Location=activity.upcomingBookingModel.get(position).getLocation();
                String Name=activity.upcomingBookingModel.get(position).getName();
                String Date=dateFormater(activity.upcomingBookingModel.get(position).getBooking_date());
                String Time=activity.upcomingBookingModel.get(position).getBooking_time();
                String Service=activity.upcomingBookingModel.get(position).getServicename();
                String serviceStatus=activity.upcomingBookingModel.get(position).getService_started();
                String CustomerID=activity.upcomingBookingModel.get(position).getBooking_id();
                String ServicePrice=activity.upcomingBookingModel.get(position).getCustomerprice();
                String bookingPin =activity.upcomingBookingModel.get(position).getBookingPin();

                // The AppData fields are static, so each click overwrites the details stored by
                // the previous one.
                AppData.Location=Location;
                AppData.Date=Date;
                AppData.Time=Time;
                AppData.Service=Service;
                AppData.Name=Name;
                AppData.serviceStatus=serviceStatus;
                AppData.CustomerID=CustomerID;
                AppData.ServicePrice=ServicePrice;
                AppData.bookingpin = bookingPin;

                    // A booking that has already started goes straight to ServiceStartActivity
                    // without the popup, and this screen stays open.
                    Intent intent = new Intent(activity, ServiceStartActivity.class);
                    activity.startActivity(intent);
            }
        });

        // Copies the same fields as the started button, but navigation waits for the activity's
        // bottom-sheet confirmation, whose submit closes this screen.
        holder.bt_start_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Location=activity.upcomingBookingModel.get(position).getLocation();
                String Name=activity.upcomingBookingModel.get(position).getName();
                String Date=dateFormater(activity.upcomingBookingModel.get(position).getBooking_date());
                String Time=activity.upcomingBookingModel.get(position).getBooking_time();
                String Service=activity.upcomingBookingModel.get(position).getServicename();
                String serviceStatus=activity.upcomingBookingModel.get(position).getService_started();
                // As in the other button, ServicePrice takes the customer price, not the vendor
                // price shown in the row.
                String ServicePrice=activity.upcomingBookingModel.get(position).getCustomerprice();
                String CustomerID=activity.upcomingBookingModel.get(position).getBooking_id();
                String bookingPin =activity.upcomingBookingModel.get(position).getBookingPin();



                AppData.Location=Location;
                AppData.Date=Date;
                AppData.Time=Time;
                AppData.Service=Service;
                AppData.Name=Name;
                AppData.serviceStatus=serviceStatus;
                AppData.ServicePrice=ServicePrice;
                AppData.CustomerID=CustomerID;
                AppData.bookingpin = bookingPin;

                    activity.servicestartpopup();

                }

        });
    }

    @Override
    public int getItemCount() {
        // This throws if the activity's list is still null. The adapter is only attached from
        // setAdapter, after the presenter has built the list.
        return activity.upcomingBookingModel.size();
    }
    public class MyViewHolder extends  RecyclerView.ViewHolder{
        TextView tv_name,tv_date,tv_ID,tv_time,tv_saloon_name,tv_price;
        Button bt_start_service,bt_service_started;
        TextView tv_service_start,tv_customer_price;

        public MyViewHolder(@NonNull  View itemView) {
            super(itemView);
            tv_name  = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_ID  = itemView.findViewById(R.id.tv_ID);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_saloon_name = itemView.findViewById(R.id.tv_saloon_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            bt_start_service= itemView.findViewById(R.id.bt_start_service);
            bt_service_started= itemView.findViewById(R.id.bt_service_started);
            tv_service_start=itemView.findViewById(R.id.tv_service_start);
            tv_customer_price=itemView.findViewById(R.id.tv_customer_price);
            // tv_service_start and tv_customer_price only carry values for onBindViewHolder to
            // read and are never displayed.
            tv_service_start.setVisibility(View.GONE);
            tv_customer_price.setVisibility(View.GONE);
        }
    }

    /**
     * Converts the booking date for display. It swaps a "T" separator for a space and parses only
     * the leading yyyy-MM-dd part, because SimpleDateFormat.parse(String) ignores text after a
     * match. For example, input shaped "yyyy-MM-ddTHH:mm:ss" comes out as "dd-MMM-yyyy", with the
     * default locale's short month name. Unparseable text returns an empty string after printing
     * the stack trace, and a null date throws NullPointerException at replace.
     */
    public String  dateFormater( String date){
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MMM-yyyy";
        String newdate = date.replace("T", " ");
        String ddmmyyyydate = "";


        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date normalDate = null;
        try {
            normalDate = inputFormat.parse(newdate);
            ddmmyyyydate = outputFormat.format(normalDate);
            Log.d("Date1:", ddmmyyyydate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ddmmyyyydate;
    }
}
