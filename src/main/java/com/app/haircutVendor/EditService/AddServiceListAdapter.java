/*
 * RecyclerView adapter for the add-service list. Each row shows one entry of the activity's
 * selectedserviceList with a checkbox, hidden id and price views, and a set-price button. Ticking
 * a row reveals the button, which opens a dialog for a normal price, a special price and an
 * optional surge option. The dialog's submit writes these values into the row and into the
 * activity's updateserviceLists as one JSON entry per service. The adapter is also the click
 * listener for the three surge options, and the chosen surge text and id live in adapter fields
 * shared by all rows and dialogs.
 */
package com.app.haircutVendor.EditService;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.BaseClasses.SharedMethods;
import com.app.haircutVendor.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddServiceListAdapter extends RecyclerView.Adapter<AddServiceListAdapter.MyViewHolder> implements View.OnClickListener {

    AddServiceActivity activity;
    /**
     * Shared by every row and dialog: set-price resets them to "0%" and "4", a surge tap
     * overwrites them, and the dialog's submit reads them.
     */
    String surge_percentage = "0", serviceID, surge_percentage_id = "0";
    JSONObject jsonlist;
    /**
     * These always hold the surge views of the most recently opened dialog, which onClick
     * restyles.
     */
    TextView surge1, surge2, surge3;

    public AddServiceListAdapter(ArrayList<EditServiceListModel> serviceList, AddServiceActivity activity) {
        this.activity = activity;
    }


    @Override

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(activity).inflate(R.layout.salon_service_items, parent, false);

        return new MyViewHolder(listItem);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Holders are never reused, so each row's views and listeners stay with one position, and
        // no row shows another's checked state or entered prices.
        holder.setIsRecyclable(false);
        // The row's hidden text views carry the model's id, prices and surge values. The listeners
        // below read the id back from them, and submit and uncheck overwrite them.
        holder.tv_service_id.setText(activity.selectedserviceList.get(position).getService_id());
        holder.tv_normal_price.setText(activity.selectedserviceList.get(position).getNormal_price());
        holder.tv_special_price.setText(activity.selectedserviceList.get(position).getSurge_price());
        holder.tv_surge_percentage.setText(activity.selectedserviceList.get(position).getSurge_percent());
        holder.tv_surge_id.setText(activity.selectedserviceList.get(position).getSurge_percent_id());
        holder.tv_is_selected.setText(activity.selectedserviceList.get(position).getIs_selected());
        holder.cb_category.setText(activity.selectedserviceList.get(position).getName());

        // Already-selected services are checked and locked. Because setChecked runs before the
        // listener is attached, these rows never enter checkeditems or show the set-price button.
        if (holder.tv_is_selected.getText().toString().equalsIgnoreCase("1")) {
            holder.cb_category.setChecked(true);
            holder.cb_category.setClickable(false);
            holder.textView20.setVisibility(View.GONE);
            holder.textView30.setVisibility(View.GONE);
            holder.textView22.setVisibility(View.GONE);
        }

        /**
         * Tracks checked services and shows the set-price button for them;
         * unchecking resets the shown prices.
         * */
        holder.cb_category.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The checkbox text is the service name, so checkeditems holds names. Ticking
                    // only reveals the button; nothing is queued until a price is submitted.
                    activity.checkeditems.add(holder.cb_category.getText().toString());
                    serviceID = holder.tv_service_id.getText().toString();
                    holder.bt_set_price.setVisibility(View.VISIBLE);
                } else {
                    activity.checkeditems.remove(holder.cb_category.getText().toString());
                    holder.bt_set_price.setVisibility(View.GONE);
                    // Unchecking shows "0" for every value instead of restoring the earlier ones,
                    // and drops the service's entry from updateserviceLists.
                    SharedMethods.removeService(activity.updateserviceLists, holder.tv_service_id.getText().toString());
                    holder.tv_normal_price.setText("0");
                    holder.tv_special_price.setText("0");
                    holder.tv_surge_id.setText("0");
                    holder.tv_surge_percentage.setText("0");
                }
            }
        });

        holder.bt_set_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setpricepopup shows the dialog and returns before any surge can be tapped. These
                // resets therefore start each new dialog with no surge ("0%", "4") instead of the
                // previous dialog's pick.
                setpricepopup(holder, position);
                surge_percentage = "0%";
                surge_percentage_id = "4";
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts activity.selectedserviceList, which has to be non-null once the adapter is
        // attached.
        return activity.selectedserviceList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox cb_category;
        Button bt_set_price;
        TextView textView30, textView20, textView22, tv_service_id, tv_normal_price, tv_special_price, tv_surge_percentage, tv_is_selected, tv_surge_id;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_service_id = itemView.findViewById(R.id.tv_service_id);
            tv_normal_price = itemView.findViewById(R.id.tv_normal_price);
            tv_special_price = itemView.findViewById(R.id.tv_special_price);
            tv_surge_percentage = itemView.findViewById(R.id.tv_surge_percentage);
            tv_surge_id = itemView.findViewById(R.id.tv_surge_id);
            bt_set_price = itemView.findViewById(R.id.bt_set_price);
            tv_is_selected = itemView.findViewById(R.id.tv_is_selected);
            // Holds only the selected flag read in onBindViewHolder, so it stays hidden.
            tv_is_selected.setVisibility(View.GONE);
            cb_category = itemView.findViewById(R.id.cb_category);
            textView20 = itemView.findViewById(R.id.textView20);
            textView22 = itemView.findViewById(R.id.textView22);
            textView30 = itemView.findViewById(R.id.textView30);
        }
    }


    /**
     * Builds and shows the price dialog for one row. The dialog's service id is copied from the
     * list at the position bound for this row, and its surge views are stored in adapter fields so
     * onClick can style them.
     */
    private void setpricepopup(MyViewHolder holder, int position) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        LayoutInflater factory = activity.getLayoutInflater();
        View dialogView = factory.inflate(R.layout.service_list_set_price_popup, null);
        alert.setView(dialogView);
        final EditText et_normal_price = dialogView.findViewById(R.id.et_normal_price);
        final EditText et_special_price = dialogView.findViewById(R.id.et_special_price);
        final TextView tv_service_id = dialogView.findViewById(R.id.tv_service_id);
        final Switch sw_surge = dialogView.findViewById(R.id.sw_surge);
        final LinearLayout ll_surge_layout = dialogView.findViewById(R.id.ll_surge_layout);
        surge1 = dialogView.findViewById(R.id.surge1);
        surge2 = dialogView.findViewById(R.id.surge2);
        surge3 = dialogView.findViewById(R.id.surge3);
        TextView surge = dialogView.findViewById(R.id.surge);
        // The surge label stays hidden. The options layout starts hidden, and the switch below
        // shows or hides it.
        surge.setVisibility(View.GONE);
        ll_surge_layout.setVisibility(View.GONE);
        Button bt_price_submit = dialogView.findViewById(R.id.bt_price_submit);
        tv_service_id.setText(activity.selectedserviceList.get(position).getService_id());
        final AlertDialog alertDialog = alert.create();
        alertDialog.show();

        sw_surge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_surge_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_surge_layout.setVisibility(View.GONE);
                }
            }
        });

        bt_price_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.addServiceListModels = new ArrayList<>();
                // Prices are taken as trimmed text with no number check, so an empty field is sent
                // as an empty string.
                String normal_price = et_normal_price.getText().toString().trim();
                String special_price = et_special_price.getText().toString().trim();
                String service_id = tv_service_id.getText().toString().trim();
                // With the switch off no surge is sent, whatever option was tapped before.
                if (!sw_surge.isChecked()) {
                    surge_percentage = "0%";
                    surge_percentage_id = "4";
                }
                // This is the id of the last option tapped, or "4" if none was tapped after the
                // reset or the switch is off.
                String surge_id = surge_percentage_id;

                if (surge_percentage == null) {
                    holder.tv_normal_price.setText(normal_price);
                    holder.tv_special_price.setText(special_price);
                    holder.tv_surge_percentage.setText("0%");
                    holder.tv_surge_id.setText("4");

                } else {
                    // The row's hidden views take the same values, so they match the queued entry
                    // until the box is unticked.
                    holder.tv_normal_price.setText(normal_price);
                    holder.tv_special_price.setText(special_price);
                    holder.tv_surge_percentage.setText(surge_percentage);
                    holder.tv_surge_id.setText(surge_percentage_id);
                }


                try {
                    // For example, with the switch on, surge2 tapped and 200 and 250 typed, the
                    // entry is the row's service_id, normal_price "200", special_price "250" and
                    // surge_id "2". Turning the switch off before submit would make surge_id "4".
                    jsonlist = new JSONObject();
                    jsonlist.put("service_id", service_id);
                    jsonlist.put("normal_price", normal_price);
                    jsonlist.put("special_price", special_price);
                    jsonlist.put("surge_id", surge_id);

                } catch (JSONException e) {
                    // A failed put is only logged, and the object, filled or not, is still queued
                    // below.
                    e.printStackTrace();
                }

                // A new price for a service replaces its earlier entry.
                SharedMethods.removeService(activity.updateserviceLists, service_id);
                activity.updateserviceLists.put(jsonlist);


                alertDialog.dismiss();
            }
        });
        // Each dialog registers its own surge views with this adapter, which pairs with the surge
        // fields being replaced on every open.
        surge1.setOnClickListener(this);
        surge2.setOnClickListener(this);
        surge3.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Highlights the tapped option and blackens the other two, then records its trimmed label
        // as the percentage and its fixed id: surge1 gives "1", surge2 "2" and surge3 "3". Other
        // views match no case and change nothing.
        switch (view.getId()) {
            case R.id.surge1:
                surge1.setBackgroundResource(R.drawable.surge_background);
                surge2.setBackgroundResource(R.drawable.black);
                surge3.setBackgroundResource(R.drawable.black);
                surge_percentage = surge1.getText().toString().trim();
                surge_percentage_id = "1";
                break;
            case R.id.surge2:
                surge2.setBackgroundResource(R.drawable.surge_background);
                surge1.setBackgroundResource(R.drawable.black);
                surge3.setBackgroundResource(R.drawable.black);
                surge_percentage = surge2.getText().toString().trim();
                surge_percentage_id = "2";

                break;
            case R.id.surge3:
                surge3.setBackgroundResource(R.drawable.surge_background);
                surge1.setBackgroundResource(R.drawable.black);
                surge2.setBackgroundResource(R.drawable.black);
                surge_percentage = surge3.getText().toString().trim();
                surge_percentage_id = "3";

                break;
        }
    }
}
