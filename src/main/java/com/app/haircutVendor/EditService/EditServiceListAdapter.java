/*
 * Shows the vendor's existing services as list rows and edits them in place. Each row is bound
 * from activity.serviceList. Unticking a row's checkbox asks for confirmation, then has the
 * activity's presenter delete the service and drops it from the list. Set Price opens a dialog
 * whose submit writes the new prices and surge into both the row views and the model. The three
 * surge options in that dialog use this adapter as click listener and store their choice in
 * surge_percentage and in the activity's surge_percentage_id, which the submit reads.
 */
package com.app.haircutVendor.EditService;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.R;

public class EditServiceListAdapter extends RecyclerView.Adapter<EditServiceListAdapter.MyViewHolder> implements View.OnClickListener {

    ActivityEditService activity;
    TextView surge1, surge2, surge3;
    /**
     * Surge text written to the row on dialog submit; set to "0%" on each Set Price tap and
     * overwritten by onClick.
     */
    String surge_percentage;
    /**
     * Turns true on the first surge tap this adapter handles, and nothing in this class resets it.
     * So only that very first tap clears to no surge, and every later tap, in any dialog, selects
     * an option.
     */
    boolean clicked = false;
    String serviceID;

    public EditServiceListAdapter(ActivityEditService activity) {
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View parentRoot = LayoutInflater.from(activity).inflate(R.layout.edit_salon_service_items, parent, false);
        return new MyViewHolder(parentRoot);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // With recycling off and getItemViewType returning the position, each row keeps its own
        // holder. The listeners and captured position below therefore stay tied to one item.
        holder.setIsRecyclable(false);

        //setting the values through EditServiceListModel class
        holder.tv_service_id.setText(activity.serviceList.get(position).getService_id());
        holder.tv_normal_price.setText(activity.serviceList.get(position).getNormal_price());
        // The special price on the row is read from, and on submit written to, the model's surge
        // price field.
        holder.tv_special_price.setText(activity.serviceList.get(position).getSurge_price());
        holder.tv_surge_percentage.setText(activity.serviceList.get(position).getSurge_percent());
        holder.tv_surge_id.setText(activity.serviceList.get(position).getSurge_percent_id());
        holder.tv_is_selected.setText(activity.serviceList.get(position).getIs_selected());
        holder.cb_category.setText(activity.serviceList.get(position).getName());
        Log.d("Tag", "list" + activity.editserviceList);

        holder.bt_set_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editservicepopup(holder, position);
            }
        });

        // Only unticking reacts; re-ticking, including the one done by Not now in deleteService,
        // does nothing.
        holder.cb_category.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    deleteService(holder.cb_category, position);
                }
            }
        });

        //set Price button
        holder.bt_set_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener replaces the one set just above. A tap opens the dialog and then
                // resets surge to "0%" and id "4". The reset runs before any tap in the dialog is
                // handled, so a dialog left untouched submits no surge.
                editservicepopup(holder, position);
                surge_percentage = "0%";
                activity.surge_percentage_id = "4";
            }
        });


    }

    /**
     * pos is the position captured at bind time, and notifyDataSetChanged then rebinds every row,
     * so the remaining rows pick up their shifted positions. The delete request is sent before the
     * local removal, reading the id while the item is still at pos.
     */
    private void deleteService(CheckBox cb_category, final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.delete))
                .setMessage(activity.getString(R.string.delete_text))
                .setCancelable(false);
        builder.setPositiveButton(activity.getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.presenter.requestDeleteService(activity.serviceList.get(pos).getService_id());
                activity.serviceList.remove(pos);
                activity.parentadapter.notifyDataSetChanged();

                Log.d("list", "liuy" + activity.serviceList);
            }
        });
        // setCancelable(false) forces one of the two buttons. Not now re-ticks the box so the row
        // looks unchanged.
        builder.setNegativeButton("Not now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cb_category.setChecked(true);
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    @Override
    public int getItemCount() {
        return activity.serviceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_service_id, tv_normal_price, tv_special_price, tv_surge_percentage, tv_surge_id;
        Button bt_set_price;
        TextView tv_is_selected;
        CheckBox cb_category;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_service_id = itemView.findViewById(R.id.tv_service_id);
            tv_normal_price = itemView.findViewById(R.id.tv_normal_price);
            tv_special_price = itemView.findViewById(R.id.tv_special_price);
            tv_surge_percentage = itemView.findViewById(R.id.tv_surge_percentage);
            tv_surge_id = itemView.findViewById(R.id.tv_surge_id);
            bt_set_price = itemView.findViewById(R.id.bt_set_price);
            tv_is_selected = itemView.findViewById(R.id.tv_is_selected);
            cb_category = itemView.findViewById(R.id.cb_category);


        }
    }

    /**
     * Opens the price dialog prefilled from the model at position. The stored surge text and the
     * option strip are hidden, but that text is still used to highlight the matching option.
     */
    private void editservicepopup(final MyViewHolder holder, final int position) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View promptView = activity.getLayoutInflater().inflate(R.layout.service_list_set_price_popup, null);
        builder.setView(promptView);

        final EditText et_normal_price = promptView.findViewById(R.id.et_normal_price);
        final EditText et_special_price = promptView.findViewById(R.id.et_special_price);
        final LinearLayout ll_surge = promptView.findViewById(R.id.ll_surge);
        surge1 = promptView.findViewById(R.id.surge1);
        surge2 = promptView.findViewById(R.id.surge2);
        surge3 = promptView.findViewById(R.id.surge3);
        final TextView surge = promptView.findViewById(R.id.surge);
        surge.setVisibility(View.GONE);
        ll_surge.setVisibility(View.GONE);


        Button button = promptView.findViewById(R.id.bt_price_submit);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        et_normal_price.setText(activity.serviceList.get(position).getNormal_price());
        et_special_price.setText(activity.serviceList.get(position).getSurge_price());
        surge.setText(activity.serviceList.get(position).getSurge_percent());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No validation here: blank prices are stored as empty strings. Values go to both
                // the row views and the model, so later rebinds show them.
                String normal_price = et_normal_price.getText().toString().trim();
                String special_price = et_special_price.getText().toString().trim();

                holder.tv_normal_price.setText(normal_price);
                activity.serviceList.get(position).setNormal_price(normal_price);
                holder.tv_special_price.setText(special_price);
                activity.serviceList.get(position).setSurge_price(special_price);

                // Surge comes from the shared fields: whatever onClick last stored, or the "0%"
                // and "4" reset done when Set Price was tapped.
                holder.tv_surge_percentage.setText(surge_percentage);
                activity.serviceList.get(position).setSurge_percent(surge_percentage);
                holder.tv_surge_id.setText(activity.surge_percentage_id);
                activity.serviceList.get(position).setSurge_percent_id(activity.surge_percentage_id);
                alertDialog.dismiss();

            }
        });

        // Only the exact texts "10", "20" or "30" highlight an option. Any other stored text, such
        // as "0%", leaves all three unhighlighted.
        if (surge.getText().toString().equalsIgnoreCase("10")) {
            surge1.setBackgroundResource(R.drawable.surge_background);
        } else if (surge.getText().toString().equalsIgnoreCase("20")) {
            surge2.setBackgroundResource(R.drawable.surge_background);
        } else if (surge.getText().toString().equalsIgnoreCase("30")) {
            surge3.setBackgroundResource(R.drawable.surge_background);
        }

        surge1.setOnClickListener(this);
        surge2.setOnClickListener(this);
        surge3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.surge1:
                if (!clicked) {
                    clicked = true;
                    surge1.setBackgroundResource(R.drawable.black);
                    surge_percentage = "0%";
                    activity.surge_percentage_id = "4";
                } else {
                    surge1.setBackgroundResource(R.drawable.surge_background);
                    surge2.setBackgroundResource(R.drawable.black);
                    surge3.setBackgroundResource(R.drawable.black);
                    surge_percentage = surge1.getText().toString().trim();
                    activity.surge_percentage_id = "1";
                }

                break;
            case R.id.surge2:
                if (!clicked) {
                    clicked = true;
                    surge2.setBackgroundResource(R.drawable.black);
                    surge_percentage = "0%";
                    activity.surge_percentage_id = "4";
                } else {
                    surge2.setBackgroundResource(R.drawable.surge_background);
                    surge1.setBackgroundResource(R.drawable.black);
                    surge3.setBackgroundResource(R.drawable.black);
                    surge_percentage = surge2.getText().toString().trim();
                    activity.surge_percentage_id = "2";
                }

                break;
            case R.id.surge3:
                if (!clicked) {
                    clicked = true;
                    surge3.setBackgroundResource(R.drawable.black);
                    surge_percentage = "0%";
                    activity.surge_percentage_id = "4";
                } else {
                    surge3.setBackgroundResource(R.drawable.surge_background);
                    surge1.setBackgroundResource(R.drawable.black);
                    surge2.setBackgroundResource(R.drawable.black);
                    surge_percentage = surge3.getText().toString().trim();
                    activity.surge_percentage_id = "3";
                }

                break;
        }

    }
}
