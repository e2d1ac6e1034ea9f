/*
 * Lets the user pick services from a RecyclerView and send them on to BarbarListActivity. On
 * creation it looks up its views, starts ServiceListPresenter with itself and wires the back and
 * submit buttons; setAdapter then builds the list from the activity's serviceList field, which
 * ServiceListAdapter also reads and updates directly. Submitting turns the serviceLists JSON array
 * into a string and passes it in the intent extras, while the switch handler records the chosen
 * price type in the shared Global application object.
 */
package com.app.haircutVendor.Service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.EditService.AddServiceListModel;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.Global;
import com.app.haircutVendor.barbarList.BarbarListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceListActivity extends AppCompatActivity {
    RecyclerView rv;
    Button bt_service_submit;
    ImageView iv_service_back;
    Switch tb_special_price;
    LinearLayout ll_add_service_list;
    String newjson;
    String surgePrice,normalPrice;
    ArrayList<AddServiceListModel> addServiceListModels;
    ArrayList<ServiceListModel> serviceList;
    JSONObject jsonlist1;
    JSONArray serviceLists = new JSONArray();
    ArrayList<SelectedServiceListModel> selectedserviceList;
    Global globalVariable = null;
    ListView lv_list;
    String serviceType,buttonClicked;

    ServiceListAdapter adapter;
    ServiceListPresenter presenter;
    List<String> selected_service_list = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        // The cast needs the app's Application class to be Global; any other class fails here with
        // a ClassCastException.
        globalVariable = (Global) getApplicationContext();
        // Views must be found before clickListener attaches listeners to them, or those calls
        // would hit null fields.
        iniUI();
        clickListener();
    }

    private void clickListener() {
        iv_service_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_service_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Strip escaping so nested arrays are sent as JSON arrays, not strings
                newjson = serviceLists.toString().replaceAll("\\\\", "");
                // Example: an array holding the string [{"id":"1"}] serializes as
                // ["[{\"id\":\"1\"}]"]; with backslashes gone it is ["[{"id":"1"}]"], and dropping
                // the quotes beside the brackets gives [[{"id":"1"}]].
                newjson = newjson.replace("\"[", "[");
                newjson = newjson.replace("]\"", "]");
                Intent intent = new Intent(ServiceListActivity.this,BarbarListActivity.class);
                Bundle args = new Bundle();
                // The text travels in the extras under the key ServiceArray.
                args.putString("ServiceArray",newjson);
                intent.putExtras(args);
                // With CLEAR_TOP, if BarbarListActivity is already in the task, every activity
                // above it and that instance are finished, and a new one gets the intent.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    private void iniUI() {
        bt_service_submit = findViewById(R.id.bt_service_submit);
        rv = findViewById(R.id.rv);
        iv_service_back = findViewById(R.id.iv_service_back);
        tb_special_price = findViewById(R.id.tb_special_price);
       ll_add_service_list = findViewById(R.id.ll_add_service_list);
        presenter = new ServiceListPresenter(ServiceListActivity.this);
        presenter.calllistService();

    }



        /**
         * The adapter is built from the serviceList field, not from the argument, and reads that
         * field again for every count and bind, so the field must hold the list before this runs.
         */
        public void setAdapter(ArrayList<ServiceListModel> serviceList) {
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.getRecycledViewPool().setMaxRecycledViews(1, 0);
            ServiceListAdapter adapter = new ServiceListAdapter(ServiceListActivity.this.serviceList,ServiceListActivity.this);
            rv.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        finish();

    }

    /**
     * Casts the view it gets to Switch, so it must only be bound to a Switch; checked stores
     * Special and unchecked stores Normal, both in the field and in Global.
     */
    public void serviceType(View view) {
        if (((Switch) view).isChecked()) {
            serviceType = "Special";
            globalVariable.setService_type(serviceType);
        } else {
            serviceType = "Normal";
            globalVariable.setService_type(serviceType);
        }
    }

}
