/*
 * Fetches the vendor's services, turns each one into a checkable row, and collects priced services
 * as JSON objects in activity.serviceLists. calllistService starts the request, and
 * getJSONResponseResult routes reply code 1 to getlistResponse, which rebuilds
 * activity.serviceList and the row container. A row's checkbox reveals its price button, which
 * opens popup. That dialog's surge tiles report to onClick, which writes surge_percentage and
 * surge_percentage_id, and submit reads those fields. The tile fields and the two surge values are
 * shared by every row and dialog, so they describe only the dialog opened last.
 */
package com.app.haircutVendor.Service;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.BaseClasses.SharedMethods;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.Alert;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the vendor's service list and adds one row per service. Checking a row shows its "set
 * price" button. Submitting the price popup puts the service's one JSON object in
 * activity.serviceLists. This presenter is also the click listener for the three surge tiles in the
 * popup.
 */
public class ServiceListPresenter extends BasePresenter implements View.OnClickListener {
    ServiceListActivity activity;


    /**
     * Request code passed to makeHttpRequest and matched in getJSONResponseResult; it is the only
     * code this presenter sends.
     */
    private final int SERVICE_DETAILS = 1;
    /**
     * Last path segment of the endpoint that calllistService builds.
     */
    private final String serviceDetails = "service_list";
    LayoutInflater inflater;
    String serviceID;
    JSONObject jsonlist;
    /**
     * Surge state for the open dialog: surge_percentage is the tapped tile's text shown on the
     * row, and surge_percentage_id is "1" to "3" for a tile or "4" until one is tapped. Both are
     * reset each time a set-price button opens a dialog.
     */
    String surge_percentage = "0";
    String surge_percentage_id = "4";
    String service_id;
    JSONObject orderData;
    String newjson;
    String normal_price;
    String special_price;
    String surge_percent_id;
    /**
     * Tiles of the most recent popup, reassigned by each popup call; onClick recolours whichever
     * tiles were bound last.
     */
    TextView surge1;
    TextView surge2;
    TextView surge3;

    public ServiceListPresenter(ServiceListActivity activity) {
        super(activity);
        this.activity = activity;
        inflater = activity.getLayoutInflater();

    }

    /**
     * The progress dialog is dismissed first, so it closes even when the reply is null or fails to
     * parse.
     */
    @Override
    public void getJSONResponseResult(String json, int reqCode) {
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }

        if (reqCode == SERVICE_DETAILS) {
            getlistResponse(json);
        }

    }

    /**
     * Posts to the service-list endpoint with no payload, tagged SERVICE_DETAILS. Without a
     * connection it only shows a toast, and the rows stay as they are.
     */
    void calllistService() {
        if (JSONFunctions.isInternetOn(activity)) {
            String serviceURL = "https://api.example/Webservice/" + serviceDetails;
            getJfns().makeHttpRequest(serviceURL, "POST", SERVICE_DETAILS);
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * A reply with result 1 replaces the whole list, and any other result shows the server message
     * and keeps the existing rows. A null reply, or one lacking result, message or data, changes
     * nothing, because the exception is thrown before the list is reset.
     */
    private void getlistResponse(String json) {
        System.out.println("Inside getStudentlistResponse method:");

        if (json != null) {
            try {
                JSONObject jobj = new JSONObject(json);
                int connectionStatus = jobj.getInt("result");
                String message = jobj.getString("message");
                if (connectionStatus == 1) {
                    JSONArray data = jobj.getJSONArray("data");
                    // The model list and the row container are both cleared before the loop, so
                    // calling calllistService again rebuilds the rows instead of duplicating them;
                    // serviceLists is not touched here.
                    activity.serviceList = new ArrayList<>();
                    activity.ll_add_service_list.removeAllViews();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject serviceObject = data.getJSONObject(i);
                        // Gson maps the element's keys onto ServiceListModel, so each row's name,
                        // service id and image URL come from this one array element.
                        ServiceListModel item = new Gson().fromJson(serviceObject.toString(), ServiceListModel.class);
                        activity.serviceList.add(item);
                        inflateRow(item);
                    }
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one row and appends it to ll_add_service_list. The listeners capture this row's own
     * TextViews, so the checkbox and the popup change only this row's labels. Any exception while
     * building shows an error, and the row is not added.
     */
    private void inflateRow(final ServiceListModel serviceListModel) {
        try {
            // Inflated against the container for its layout params but not attached; addView at
            // the end attaches it once all listeners are set.
            final View inflate = inflater.inflate(R.layout.salon_service_items, activity.ll_add_service_list, false);
            CheckBox cb_category;
            final TextView tv_normal_price, tv_special_price, tv_service_id, tv_surge_percentage, tv_surge_id, tv_selected;
            Button bt_set_price;
            final ImageView iv_image;
            cb_category = inflate.findViewById(R.id.cb_category);
            iv_image = inflate.findViewById(R.id.iv_image);
            tv_normal_price = inflate.findViewById(R.id.tv_normal_price);
            tv_special_price = inflate.findViewById(R.id.tv_special_price);
            tv_service_id = inflate.findViewById(R.id.tv_service_id);
            tv_surge_percentage = inflate.findViewById(R.id.tv_surge_percentage);
            bt_set_price = inflate.findViewById(R.id.bt_set_price);
            tv_surge_id = inflate.findViewById(R.id.tv_surge_id);
            tv_selected = inflate.findViewById(R.id.tv_selected);
            // The price button and the two id labels start hidden; the id labels stay hidden and
            // hold the row's service id and chosen surge id.
            bt_set_price.setVisibility(View.GONE);
            tv_service_id.setVisibility(View.GONE);
            tv_surge_id.setVisibility(View.GONE);
            cb_category.setText(serviceListModel.getName());
            tv_service_id.setText(serviceListModel.getService_id());
            String service_image = serviceListModel.getService_image();
            Picasso.with(activity).load(service_image).into(iv_image);

            cb_category.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {

                        // serviceID keeps only the most recently checked row's id; submit reads
                        // the id from the dialog instead.
                        serviceID = tv_service_id.getText().toString();
                        bt_set_price.setVisibility(View.VISIBLE);
                    } else {
                        bt_set_price.setVisibility(View.GONE);
                        // An unchecked row is no longer sent, whatever price was saved for it.
                        SharedMethods.removeService(activity.serviceLists, tv_service_id.getText().toString());
                    }
                }
            });

            bt_set_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popup(serviceListModel, tv_normal_price, tv_special_price, tv_surge_percentage, tv_surge_id);
                    // These resets run after popup returns, before any tile can be tapped, so
                    // every new dialog starts at "0%" and id "4" even if an earlier dialog
                    // selected a tile.
                    surge_percentage = "0%";
                    surge_percentage_id = "4";
                }
            });
            activity.ll_add_service_list.addView(inflate);
        } catch (Exception e) {
            Alert.showError(activity, e.getMessage());
        }
    }

    /**
     * Shows the set-price dialog for one service and writes the result to the row's labels and to
     * activity.serviceLists. The parameters are that row's model and labels, so the same dialog
     * code serves every row.
     */
    private void popup(final ServiceListModel serviceListModel, final TextView tv_normal_price, final TextView tv_special_price, final TextView tv_surge_percentage, final TextView tv_surge_id) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.service_list_set_price_popup, null);
        builder.setView(dialogView);
        final EditText et_normal_price, et_special_price;
        final TextView tv_service_id;
        Button bt_price_submit;
        Switch sw_surge;
        final LinearLayout ll_surge_layout;
        et_normal_price = dialogView.findViewById(R.id.et_normal_price);
        sw_surge = dialogView.findViewById(R.id.sw_surge);
        ll_surge_layout = dialogView.findViewById(R.id.ll_surge_layout);
        et_special_price = dialogView.findViewById(R.id.et_special_price);
        tv_service_id = dialogView.findViewById(R.id.tv_service_id);
        // Reassigning the shared tile fields lets onClick recolour this dialog's tiles; the
        // presenter itself is their listener.
        surge1 = dialogView.findViewById(R.id.surge1);
        surge2 = dialogView.findViewById(R.id.surge2);
        surge3 = dialogView.findViewById(R.id.surge3);
        bt_price_submit = dialogView.findViewById(R.id.bt_price_submit);
        // Surge tiles stay hidden until the switch is on. Turning the switch off hides them, and
        // then no surge is sent, whatever tile was tapped earlier.
        ll_surge_layout.setVisibility(View.GONE);
        tv_service_id.setText(serviceListModel.getService_id());
        final AlertDialog alertdialog = builder.create();
        alertdialog.show();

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
        surge1.setOnClickListener(this);
        surge2.setOnClickListener(this);
        surge3.setOnClickListener(this);
        bt_price_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String normalPrice = et_normal_price.getText().toString().trim();
                final String specialPrice = et_special_price.getText().toString().trim();
                final String serviceId = tv_service_id.getText().toString().trim();
                // Reads the field at submit time, so it reflects the last tile tapped in this
                // dialog; "4" (no surge) when the switch is off.
                final String surge_percentage_id = sw_surge.isChecked() ? ServiceListPresenter.this.surge_percentage_id : "4";

                // An empty price stops the submit with an error and leaves the dialog open; the
                // text is not checked to be numeric.
                if (normalPrice.length() == 0) {
                    Alert.showError(activity, "Please Enter Normal Price");
                    return;
                }
                if (specialPrice.length() == 0) {
                    Alert.showError(activity, "Please Enter Special Price");
                    return;
                }

                // The row's labels and hidden surge id are updated before the JSON entry is built.
                tv_normal_price.setText(normalPrice);
                tv_special_price.setText(specialPrice);
                tv_surge_percentage.setText(sw_surge.isChecked() ? surge_percentage : "0%");
                tv_surge_id.setText(surge_percentage_id);
                try {
                    // A fresh object is needed on each submit because serviceLists holds a
                    // reference to the previous one, and reusing it would alter the entry already
                    // stored. Example: normal "100", special "80", with the switch on after
                    // tapping surge2, gives normal_price "100", special_price "80" and surge_id
                    // "2".
                    jsonlist = new JSONObject();

                    jsonlist.put("service_id", serviceId);
                    jsonlist.put("normal_price", normalPrice);
                    jsonlist.put("special_price", specialPrice);
                    jsonlist.put("surge_id", surge_percentage_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A new price for a service replaces its earlier entry in serviceLists.
                SharedMethods.removeService(activity.serviceLists, serviceId);
                activity.serviceLists.put(jsonlist);
                Log.d("values", "value" + activity.serviceLists.toString());
                alertdialog.dismiss();
            }

        });
    }

    /**
     * The tapped tile gets surge_background and the other two get black, and the tile's text and
     * its id "1", "2" or "3" go into the shared surge fields. Views other than the tiles match no
     * case and are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.surge1:
                surge1.setBackgroundResource(R.drawable.surge_background);
                surge2.setBackgroundResource(R.drawable.black);
                surge3.setBackgroundResource(R.drawable.black);

               // The tile's own text, trimmed, becomes the percentage label shown on the row after
               // submit.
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
                surge2.setBackgroundResource(R.drawable.black);
                surge1.setBackgroundResource(R.drawable.black);

                surge_percentage = surge3.getText().toString().trim();
                surge_percentage_id = "3";
                break;

        }
    }
}
