/*
 * Binds each booking in HomeActivity's bookingList to a row of the home_items layout and routes
 * each row's confirm and cancel taps back to the activity by position. The list is read from the
 * activity on every bind and count, so it always reflects what the presenter last stored there.
 * Each bind sets the texts, decides button and badge visibility from the status and booking type,
 * and reformats the booking date through dateFormater. The booking id sits in a hidden view on
 * each row.
 */
package com.app.haircutVendor.Home;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

    HomeActivity activity;

    /**
     * Only the activity is kept; rows come from activity.bookingList, which is the same list
     * passed here when setAdapter creates this adapter.
     */
    public HomeAdapter(ArrayList<HomeModel> bookingList, HomeActivity activity) {

        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.home_items, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tv_name.setText(activity.bookingList.get(position).getName());
        holder.tv_date.setText(dateFormater(activity.bookingList.get(position).getBooking_date()));
        holder.tv_category.setText(activity.bookingList.get(position).getServicename());
        holder.tv_location.setText(activity.bookingList.get(position).getLocation());
        holder.tv_time.setText(activity.bookingList.get(position).getBooking_time());
        holder.tv_booking_id.setText(activity.bookingList.get(position).getBooking_id());
        holder.tv_booking_type.setText(activity.bookingList.get(position).getBooking_type());

        // A null status throws here. Only a Pending booking shows the confirm and cancel buttons.
        String status = activity.bookingList.get(position).getStatus();

        // Each branch sets both buttons, so a recycled row never keeps the visible buttons of a
        // Pending booking it showed before.
        if (status.equalsIgnoreCase("Confirmed")) {
            holder.iv_cancel.setVisibility(View.GONE);
            holder.iv_confirm.setVisibility(View.GONE);
        } else if (status.equalsIgnoreCase("Pending")) {
            holder.iv_cancel.setVisibility(View.VISIBLE);
            holder.iv_confirm.setVisibility(View.VISIBLE);
        } else {
            holder.iv_cancel.setVisibility(View.GONE);
            holder.iv_confirm.setVisibility(View.GONE);
        }

        // The badge is decided from the text just set on the view, compared without regard to
        // case: Normal hides it, and Special shows it with its background drawable.
        if (holder.tv_booking_type.getText().toString().equalsIgnoreCase("Normal")) {
            holder.tv_booking_type.setVisibility(View.GONE);
        } else if (holder.tv_booking_type.getText().toString().equalsIgnoreCase("Special")) {
            holder.tv_booking_type.setVisibility(View.VISIBLE);
            holder.tv_booking_type.setBackgroundResource(R.drawable.booking_type_background);
        }

        // position is captured when the row is bound, and the activity uses that index into
        // bookingList to find the booking.
        holder.iv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activity.confimationpopup(position);
            }
        });
        holder.iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activity.cancelationpopup(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Requires activity.bookingList to be set; the presenter assigns it before setAdapter
        // creates this adapter.
        return activity.bookingList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, tv_date, tv_category, tv_location, tv_time, tv_booking_type, tv_booking_id;
        ImageView iv_confirm, iv_cancel;

        public MyViewHolder(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_category = itemView.findViewById(R.id.tv_category);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_booking_type = itemView.findViewById(R.id.tv_booking_type);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_confirm = itemView.findViewById(R.id.iv_confirm);
            iv_cancel = itemView.findViewById(R.id.iv_cancel);
            tv_booking_id = itemView.findViewById(R.id.tv_booking_id);

            // Hidden on every row; the popups take the id from bookingList by position, not from
            // this view.
            tv_booking_id.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the server's date text into dd-MMM-yyyy: a value starting yyyy-MM-dd becomes day,
     * abbreviated month name in the default locale, then year. SimpleDateFormat.parse(String)
     * reads only the leading text the pattern needs, so any time part after the date is ignored.
     * On a ParseException the stack trace is printed and an empty string is returned, leaving the
     * row's date blank. A null input throws before the try.
     */
    public String dateFormater(String startdate) {

        String a = startdate.replace("T", " ");

        String oldFormat = "yyyy-MM-dd";

        String newFormat = "dd-MMM-yyyy";
        String formattedDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat(oldFormat);
        SimpleDateFormat formatter = new SimpleDateFormat(newFormat);
        try {
            Date d = sdf.parse(a);
            formattedDate = formatter.format(d);
            Log.d("Date1:", "" + formattedDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }
}
