/*
 * Loads the services a vendor has not yet added and shows each as a row with a checkbox. It then
 * collects a price for each ticked service into the activity's updateserviceLists array and posts
 * it. ServiceList posts the vendor id, and getJSONResponseResult routes the reply by request code
 * to getlistResponse, which inflates one row per service. Ticking a row reveals its Set Price
 * button, which opens popup. popup and onClick share the surge1 to surge3 views and the
 * surge_percentage and surge_percentage_id fields, which always describe the dialog opened last.
 * updateServiceList sends the collected array, and its reply returns the user to
 * ActivityEditService.
 */
package com.app.haircutVendor.EditService;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddServicePresenter extends BasePresenter implements View.OnClickListener {

    LayoutInflater inflater;


    // web service request codes and endpoint names
    private final int SERVICE_DETAILS = 1;
    private final String servicedetails = "uncheck_services";
    private final int UPDATE_SERVICE_DETAILS = 2;
    private final String updateservicedetails = "edit_servicelist";


    AddServiceActivity activity;
    String serviceID;
    /**
     * Surge text and id picked in the open price dialog. onClick overwrites them, and each Set
     * Price tap resets them to "0%" and "4", so one row's choice does not carry into the next
     * row's dialog.
     */
    String surge_percentage = "0";
    String surge_percentage_id = "4";
    /**
     * Point at the options of the most recently opened price dialog; popup reassigns them each
     * time.
     */
    TextView surge1, surge2, surge3;
    /**
     * Entry built by the latest dialog submit, then appended to activity.updateserviceLists.
     */
    JSONObject jsonlist;
    HashMap<String, ArrayList<EditServiceListModel>> hashMap = new HashMap<>();


    public AddServicePresenter(AddServiceActivity activity) {
        super(activity);
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public void getJSONResponseResult(String response, int requestCode) {
        // Closes the progress dialog for both request codes before routing; a code other than 1 or
        // 2 is ignored after that.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        if (requestCode == SERVICE_DETAILS) {
            getlistResponse(response);
        }
        if (requestCode == UPDATE_SERVICE_DETAILS) {
            getupdatelistResponse(response);
        }
    }

    void ServiceList() {
        // Without a connection only a toast is shown and no request is made, so the progress
        // dialog is never opened.
        if (JSONFunctions.isInternetOn(activity)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("vendor_id", getSsp().getUSERID());
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            getJfns().makeHttpRequest("https://vendor-api.example/Webservice/uncheck_services", "POST", param, false, SERVICE_DETAILS);
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Expects result, message and a data array. Only result 1 rebuilds activity.serviceList and
     * adds a row per entry; any other result shows the server message. A null response does
     * nothing, and a JSONException ends the loop, leaving the rows already added.
     */
    private void getlistResponse(String response) {
        System.out.println("Inside getlistResponse method:");
        if (response != null) {
            try {
                JSONObject jObj = new JSONObject(response);
                int result = jObj.getInt("result");
                String message = jObj.getString("message");
                if (result == 1) {
                    JSONArray jsonArray = jObj.getJSONArray("data");
                    activity.serviceList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        EditServiceListModel editServiceListModel = new EditServiceListModel();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        editServiceListModel.setService_id(jsonObject.getString("service_id"));
                        editServiceListModel.setName(jsonObject.getString("name"));

                        activity.serviceList.add(editServiceListModel);
                        // get(i) is the model just added, since the list was replaced before the
                        // loop and grows by one per pass.
                        inflateRow(activity.serviceList.get(i));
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
     * array is sent whole as a JSON string in the services field. service_type is taken from the
     * activity's tv_service_type text, compared ignoring case, and is left out when the text is
     * neither Normal nor Special.
     */
    public void updateServiceList(JSONArray array) {
        if (JSONFunctions.isInternetOn(activity)) {
            {
                getpDialog().show();
                getpDialog().setMessage("Please Wait.....");
                //create a new hash map
                HashMap<String, String> param = new HashMap<>();
                param.put("vendor_id", getSsp().getUSERID());
                param.put("services", array.toString());
                param.put("service_edit", "");

                if (activity.tv_service_type.getText().toString().equalsIgnoreCase("Normal")) {
                    param.put("service_type", "Normal");
                } else if (activity.tv_service_type.getText().toString().equalsIgnoreCase("Special")) {
                    param.put("service_type", "Special");
                }

                getJfns().makeHttpRequest("https://vendor-api.example/Webservice/edit_servicelist", "POST", param, false, UPDATE_SERVICE_DETAILS);
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The result code is read but not branched on. Whenever result and message parse, the message
     * is toasted, ActivityEditService is started and this activity finishes. A malformed reply
     * only prints the stack trace and stays here.
     */
    private void getupdatelistResponse(String response) {
        System.out.println("Inside getStudentlistResponse method:" + response);
        if (response != null) {
            try {
                JSONObject jObj = new JSONObject(response);
                int result = jObj.getInt("result");
                String message = jObj.getString("message");
                Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(activity.getApplicationContext(), ActivityEditService.class);
                activity.startActivity(intent);
                activity.finish();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one service row and appends it to ll_edit_service_list. The price, surge and id views
     * start empty and are filled only when the row's dialog is submitted. tv_service_id is hidden
     * and carries the id that the listeners read back.
     */
    private void inflateRow(final EditServiceListModel editServiceListModel) {
        try {
            View row = inflater.inflate(R.layout.salon_service_items, activity.ll_edit_service_list, false);
            CheckBox cb_category = row.findViewById(R.id.cb_category);
            final ImageView iv_image = row.findViewById(R.id.iv_image);
            final TextView tv_normal_price = row.findViewById(R.id.tv_normal_price);
            final TextView tv_special_price = row.findViewById(R.id.tv_special_price);
            final TextView tv_service_id = row.findViewById(R.id.tv_service_id);
            final TextView tv_surge_percentage = row.findViewById(R.id.tv_surge_percentage);
            Button bt_set_price = row.findViewById(R.id.bt_set_price);
            final TextView tv_surge_id = row.findViewById(R.id.tv_surge_id);
            TextView tv_selected = row.findViewById(R.id.tv_selected);

            bt_set_price.setVisibility(View.GONE);
            tv_service_id.setVisibility(View.GONE);
            tv_surge_id.setVisibility(View.GONE);
            // Hidden again for every row added; in this class only popup makes it visible.
            activity.bt_submit.setVisibility(View.GONE);
            cb_category.setText(editServiceListModel.getName());
            tv_service_id.setText(editServiceListModel.getService_id());
            Picasso.with(activity).load(editServiceListModel.getService_image()).into(iv_image);


            cb_category.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        serviceID = tv_service_id.getText().toString();
                        bt_set_price.setVisibility(View.VISIBLE);
                    } else {
                        bt_set_price.setVisibility(View.GONE);
                        // An unticked service is no longer sent, whatever price was set for it.
                        SharedMethods.removeService(activity.updateserviceLists, tv_service_id.getText().toString());
                    }
                }
            });

            bt_set_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup(editServiceListModel, tv_normal_price, tv_special_price, tv_surge_percentage, tv_surge_id);
                    // Runs after popup returns but before any tap in the dialog is handled,
                    // because clicks arrive later on the same UI thread. The new dialog therefore
                    // starts with no surge chosen.
                    surge_percentage = "0%";
                    surge_percentage_id = "4";
                }
            });
            activity.ll_edit_service_list.addView(row);
        } catch (Exception e) {
            // A failure while building a row is shown as an error and caught here, so
            // getlistResponse goes on to the next service.
            Alert.showError(activity, e.getMessage());
        }
    }

    /**
     * Shows the price dialog for one row. The three surge options use this presenter as click
     * listener, so their choice lands in the presenter fields rather than in the row. The submit
     * button copies that choice into the row's hidden views and the outgoing JSON.
     */
    private void popup(EditServiceListModel editServiceListModel, final TextView tv_normal_price, final TextView tv_special_price, final TextView tv_surge_percentage, final TextView tv_surge_id) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View popup_view = activity.getLayoutInflater().inflate(R.layout.service_list_set_price_popup, null);
        builder.setView(popup_view);

        final EditText et_normal_price = popup_view.findViewById(R.id.et_normal_price);
        Switch surgeSwitch = popup_view.findViewById(R.id.sw_surge);
        final LinearLayout ll_surge_layout = popup_view.findViewById(R.id.ll_surge_layout);
        final EditText et_special_price = popup_view.findViewById(R.id.et_special_price);
        final TextView tv_service_id = popup_view.findViewById(R.id.tv_service_id);
        surge1 = popup_view.findViewById(R.id.surge1);
        surge2 = popup_view.findViewById(R.id.surge2);
        surge3 = popup_view.findViewById(R.id.surge3);
        Button button = popup_view.findViewById(R.id.bt_price_submit);


        // The surge options stay hidden until the switch is turned on.
        ll_surge_layout.setVisibility(View.GONE);
        activity.bt_submit.setVisibility(View.VISIBLE);

        tv_service_id.setText(editServiceListModel.getService_id());

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        surgeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_surge_layout.setVisibility(View.VISIBLE);
                } else {
                    ll_surge_layout.setVisibility(View.GONE);
                }
            }
        });


        // These views are reassigned for each dialog, so onClick recolours the options of the
        // dialog opened last.
        surge1.setOnClickListener(this);
        surge2.setOnClickListener(this);
        surge3.setOnClickListener(this);


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String normal_price = et_normal_price.getText().toString().trim();
                String special_price = et_special_price.getText().toString().trim();
                String service_id = tv_service_id.getText().toString().trim();
                // Read at submit time, so it is the last option tapped. With the switch turned
                // back off no surge is sent, "4", whatever option was tapped.
                String surgeId = surgeSwitch.isChecked() ? surge_percentage_id : "4";


                // Prices are only checked for being non-blank after trimming; any text, numeric or
                // not, is accepted.
                if (normal_price.length() == 0) {
                    Alert.showError(activity, "Please Enter Normal Price");
                } else if (special_price.length() == 0) {
                    Alert.showError(activity, "Please Enter Special Price");

                } else {

                    tv_normal_price.setText(normal_price);
                    tv_special_price.setText(special_price);
                    // For example, after tapping surge2 with the switch on, the row shows surge2's
                    // trimmed text and surge_id "2" is sent. With the switch off, it shows "0%"
                    // and sends "4".
                    tv_surge_percentage.setText(surgeSwitch.isChecked() ? surge_percentage : "0%");
                    tv_surge_id.setText(surgeId);

                    try {
                        jsonlist = new JSONObject();
                        // All four values are stored as strings, including the prices.
                        jsonlist.put("service_id", service_id);
                        jsonlist.put("normal_price", normal_price);
                        jsonlist.put("special_price", special_price);
                        jsonlist.put("surge_id", surgeId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A new price for a service replaces its earlier entry, so each service is sent
                    // once, with its last price.
                    SharedMethods.removeService(activity.updateserviceLists, service_id);
                    activity.updateserviceLists.put(jsonlist);
                    Log.d("values", "value" + activity.updateserviceLists.toString());
                    alertDialog.dismiss();
                }

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
                surge2.setBackgroundResource(R.drawable.black);
                surge1.setBackgroundResource(R.drawable.black);
                surge_percentage = surge3.getText().toString().trim();
                surge_percentage_id = "3";
                break;
        }
    }
}
