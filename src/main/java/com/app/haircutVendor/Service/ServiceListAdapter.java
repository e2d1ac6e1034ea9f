/*
 * Shows each entry of the activity's serviceList as a row with a checkbox, image, prices and
 * hidden id fields. Checking a row reveals its set-price button, which opens a dialog for normal
 * and special prices and an optional choice among three surge options. On submit the values are
 * written to the row's views and back into the ServiceListModel at that position, and the
 * activity's submit button is shown. The three surge TextViews and the chosen surge percentage and
 * id live in adapter fields shared by the dialog and this class's onClick, so they follow the most
 * recently opened dialog.
 */
package com.app.haircutVendor.Service;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.Alert;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.MyViewHolder> implements View.OnClickListener {
    ServiceListActivity activity;
    /**
     * Reassigned to the views of each new dialog, so onClick always highlights options in the
     * latest one.
     */
    TextView surge1, surge2, surge3;
    /**
     * The selected surge text and id; the id "4" is the one written whenever the surge switch is
     * off, and a set-price click resets both to "0%" and "4".
     */
    String surge_percentage = "0",surge_percentage_id = "4";
    String serviceID;

    /**
     * The list argument is not kept; count and binding read activity.serviceList instead.
     */
    public ServiceListAdapter(ArrayList<ServiceListModel> listdata, ServiceListActivity activity) {


        this.activity = activity;
    }

    @NonNull
    @Override
    public ServiceListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row its layout params without attaching it,
        // since RecyclerView adds the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.salon_service_items, parent, false);
        return new ServiceListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ServiceListAdapter.MyViewHolder holder, final int position) {

        holder.cb_category.setText(activity.serviceList.get(position).getName());
        holder.tv_service_id.setText(activity.serviceList.get(position).getService_id());
        String url = activity.serviceList.get(position).getService_image();
        Picasso.with(activity).load(url).into(holder.iv_image);
        // A recycled holder still shows the last service bound to it, so the check, the set-price
        // button and the prices are set for this service.
        holder.cb_category.setChecked(false);
        holder.bt_set_price.setVisibility(View.GONE);
        holder.tv_normal_price.setText(activity.serviceList.get(position).getNormal_price());
        holder.tv_special_price.setText(activity.serviceList.get(position).getSurge_price());
        holder.tv_surge_percentage.setText(activity.serviceList.get(position).getSurge_percent());
        holder.tv_surge_id.setText(activity.serviceList.get(position).getSurge_percent_id());

        // The setChecked(false) above ran before this replacement, so on a recycled holder it
        // could fire the earlier binding's listener, which only hides this same holder's button.
        holder.cb_category.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {


                    // Reads the id back from the row's hidden text view.
                    serviceID = holder.tv_service_id.getText().toString();
                    holder.bt_set_price.setVisibility(View.VISIBLE);


                } else {
                    holder.bt_set_price.setVisibility(View.GONE);
                }
            }
        });

        holder.bt_set_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // AlertDialog.show returns at once, so the reset below runs as the dialog opens
                // and each dialog starts with no surge choice until an option is tapped.
                setpricepopup(holder, position);
                surge_percentage="0%";
                surge_percentage_id="4";


            }
        });

    }

    @Override
    public int getItemCount() {
        // activity.serviceList must be non-null whenever RecyclerView asks for the count.
        return activity.serviceList.size();

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {


        CheckBox cb_category;
        ImageView iv_image;
        TextView tv_normal_price, tv_special_price, tv_service_id, tv_surge_percentage,tv_surge_id,tv_selected;
        Button bt_set_price;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            cb_category = itemView.findViewById(R.id.cb_category);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_normal_price = itemView.findViewById(R.id.tv_normal_price);
            tv_special_price = itemView.findViewById(R.id.tv_special_price);
            tv_service_id = itemView.findViewById(R.id.tv_service_id);
            tv_surge_percentage = itemView.findViewById(R.id.tv_surge_percentage);
            bt_set_price = itemView.findViewById(R.id.bt_set_price);
            tv_surge_id = itemView.findViewById(R.id.tv_surge_id);
            tv_selected = itemView.findViewById(R.id.tv_selected);

            // The button appears only once the row is checked; the two id views hold values for
            // reading back and are never shown.
            bt_set_price.setVisibility(View.GONE);
            tv_service_id.setVisibility(View.GONE);
            tv_surge_id.setVisibility(View.GONE);



        }
    }

    private void setpricepopup(final MyViewHolder holder, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a root, since the dialog supplies the parent when it is shown.
        View dialogView = inflater.inflate(R.layout.service_list_set_price_popup, null);
        builder.setView(dialogView);
        final EditText et_normal_price = dialogView.findViewById(R.id.et_normal_price);
        Switch sw_surge = dialogView.findViewById(R.id.sw_surge);
        final LinearLayout ll_surge_layout=dialogView.findViewById(R.id.ll_surge_layout);
        final EditText et_special_price = dialogView.findViewById(R.id.et_special_price);
        final TextView tv_service_id=dialogView.findViewById(R.id.tv_service_id);
        final TextView tv_surge_id=dialogView.findViewById(R.id.tv_surge_id);
        // Stored in fields rather than locals so the shared onClick can change their backgrounds.
        surge1=dialogView.findViewById(R.id.surge1);
        surge2=dialogView.findViewById(R.id.surge2);
        surge3=dialogView.findViewById(R.id.surge3);
        Button bt_price_submit = dialogView.findViewById(R.id.bt_price_submit);
        // Surge options start hidden. Turning the switch off hides them again, and a submit with
        // the switch off saves no surge, whatever option was picked.
        ll_surge_layout.setVisibility(View.GONE);

        // The service id goes into the dialog's hidden field and is read back on submit.
        tv_service_id.setText(activity.serviceList.get(position).getService_id());
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        sw_surge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b==true){
                    ll_surge_layout.setVisibility(View.VISIBLE);
                }
                else {
                    ll_surge_layout.setVisibility(View.GONE);
                }
            }
        });
        // The adapter handles all three taps in its own onClick, telling them apart by view id.
        surge1.setOnClickListener(this);
        surge2.setOnClickListener(this);
        surge3.setOnClickListener(this);
        bt_price_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each price is only checked for being empty after trimming; any other text is
                // stored as entered.
                String s_price = et_normal_price.getText().toString().trim();
                String sp_price = et_special_price.getText().toString().trim();
                String service_id=tv_service_id.getText().toString().trim();
                if (s_price.length() == 0) {
                    Alert.showError(activity, "Please Enter Normal Price");
                    return;
                }
                if (sp_price.length() == 0) {
                    Alert.showError(activity, "Please Enter Special Price");
                    return;
                }
                // With the switch off, any option tapped earlier is dropped in favour of "0%" and
                // id "4".
                if (!sw_surge.isChecked()) {
                    surge_percentage = "0%";
                    surge_percentage_id = "4";
                }

                    if (sp_price!=null){
                        activity.bt_service_submit.setVisibility(View.VISIBLE);
                    }

                        if (surge_percentage == null) {
                            holder.tv_normal_price.setText(s_price);
                            holder.tv_special_price.setText(sp_price);
                            holder.tv_surge_percentage.setText("0%");
                            holder.tv_surge_id.setText("4");
                            activity.serviceList.get(position).setNormal_price(s_price);
                            activity.serviceList.get(position).setSurge_price(sp_price);
                            activity.serviceList.get(position).setSurge_percent(surge_percentage);
                            activity.serviceList.get(position).setSurge_percent_id(surge_percentage_id);

                        } else {

                            // Writing to the model as well as the views keeps the prices when the
                            // row is rebound after scrolling, since onBindViewHolder fills the
                            // views from the model.
                            holder.tv_normal_price.setText(s_price);
                            holder.tv_special_price.setText(sp_price);
                            holder.tv_surge_percentage.setText(surge_percentage);
                            holder.tv_surge_id.setText(surge_percentage_id);
                            activity.serviceList.get(position).setNormal_price(s_price);
                            activity.serviceList.get(position).setSurge_price(sp_price);
                            activity.serviceList.get(position).setSurge_percent(surge_percentage);
                            activity.serviceList.get(position).setSurge_percent_id(surge_percentage_id);
                        }


                    // Reached only after both prices pass, so an error alert leaves the dialog
                    // open for correction.
                    alertDialog.dismiss();

            }
        });

    }

    /**
     * Example: tapping surge2 gives it the surge background, turns surge1 and surge3 black, and
     * sets the percentage to surge2's trimmed text and the id to "2".
     */
    @Override
    public void onClick(View v) {
    switch (v.getId()){
        case R.id.surge1:
            surge1.setBackgroundResource(R.drawable.surge_background);
            surge2.setBackgroundResource(R.drawable.black);
            surge3.setBackgroundResource(R.drawable.black);
            surge_percentage=surge1.getText().toString().trim();
            surge_percentage_id="1";

            break;
        case R.id.surge2:
            surge2.setBackgroundResource(R.drawable.surge_background);
            surge1.setBackgroundResource(R.drawable.black);
            surge3.setBackgroundResource(R.drawable.black);
            surge_percentage=surge2.getText().toString().trim();
            surge_percentage_id="2";

            break;
        case R.id.surge3:
            surge3.setBackgroundResource(R.drawable.surge_background);
            surge2.setBackgroundResource(R.drawable.black);
            surge1.setBackgroundResource(R.drawable.black);
            surge_percentage=surge3.getText().toString().trim();
            surge_percentage_id="3";

            break;
    }
    }
}
