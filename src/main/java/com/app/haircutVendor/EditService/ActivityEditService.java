/*
 * Screen that shows a list of services for editing and sends their prices back. On creation it
 * binds its views, makes an EditServiceListPresenter and asks it for the service list; setAdapter
 * then attaches a list adapter that is given only this activity. Submit turns serviceList into a
 * JSONArray of service_id, normal_price, special_price and surge_id entries, keeps it in
 * updated_services_ja, and then calls the presenter's update. The add button, the back icon and
 * the system back key each start another screen and finish this one.
 */
package com.app.haircutVendor.EditService;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.LeftDrawer.LeftDrawerActivity;
import com.app.haircutVendor.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityEditService extends AppCompatActivity {
    ImageView iv_edit_service_back;
    JSONObject jsonlist1;
    RecyclerView rv;
    Switch sw_service_type;
    TextView tv_service_type, tv_service;
    String serviceType = "Normal";

    /**
     * Starts as the default surge_id that the submit handler sends; EditServiceListAdapter sets it
     * as surge options are tapped.
     */
    String surge_percentage_id = "4";

    EditServiceListAdapter parentadapter;
    Button bt_submit, bt_add;
    ArrayList<EditServiceListModel> editserviceList;
    ArrayList<EditServiceListModel> serviceList;
    EditServiceListPresenter presenter;
    ArrayList<String> selected_service_id_list = new ArrayList<>();
    ArrayList<String> all_service_id_list = new ArrayList<>();
    ArrayList<EditServiceListModel> allserviceList;
    JSONArray updated_services_ja;
    ArrayList<String> checkeditems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_service);
        iniUI();
        click();
    }

    /**
     * Registers the three button handlers. Each navigation handler finishes this screen after
     * starting the next, so coming back here means a fresh onCreate and a fresh service load.
     */
    private void click() {
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ActivityEditService.this, AddServiceActivity.class);
                startActivity(intent);
                finish();
            }
        });


        iv_edit_service_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityEditService.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });


        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array is rebuilt on each tap, so earlier taps leave nothing behind. It stays
                // in the field, since updateServiceList takes no argument.
                updated_services_ja = new JSONArray();
                try {

                    // Reads serviceList directly, so it must already hold the loaded services.
                    // special_price comes from the model's surge price, and a null surge id is
                    // sent as "4". For example, a row with id "7", prices "100" and "120" and no
                    // surge id becomes {service_id: "7", normal_price: "100", special_price:
                    // "120", surge_id: "4"}.
                    for (int i = 0; i < serviceList.size(); i++) {
                        JSONObject jsonlist = new JSONObject();
                        jsonlist.put("service_id", serviceList.get(i).getService_id());
                        jsonlist.put("normal_price", serviceList.get(i).getNormal_price());
                        jsonlist.put("special_price", serviceList.get(i).getSurge_price());
                        if (serviceList.get(i).getSurge_percent_id() == null) {
                            jsonlist.put("surge_id", "4");
                        } else {
                            jsonlist.put("surge_id", serviceList.get(i).getSurge_percent_id());

                        }
                        updated_services_ja.put(jsonlist);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                presenter.updateServiceList();

            }
        });


    }


    private void iniUI() {
        iv_edit_service_back = findViewById(R.id.iv_edit_service_back);
        rv = findViewById(R.id.rv);
        sw_service_type = findViewById(R.id.sw_service_type);
        bt_submit = findViewById(R.id.bt_submit);
        tv_service_type = findViewById(R.id.tv_service_type);
        tv_service = findViewById(R.id.tv_service);
        bt_add = findViewById(R.id.bt_add);


        presenter = new EditServiceListPresenter(ActivityEditService.this);
        presenter.ServiceList();

    }


    /**
     * Each call attaches a new adapter built only from this activity, replacing any earlier one.
     */
    public void setAdapter() {
        rv.setLayoutManager(new LinearLayoutManager(ActivityEditService.this));
        parentadapter = new EditServiceListAdapter(ActivityEditService.this);
        rv.setAdapter(parentadapter);
    }


    /**
     * Keeps serviceType and the tv_service label in step with the switch: checked gives "Special",
     * unchecked "Normal". The view is cast to Switch, so it must be one.
     */
    public void onToggleClicked(View view) {
        boolean on = ((Switch) view).isChecked();

        if (on) {
            serviceType = "Special";
            tv_service.setText("Special");
        } else {
            serviceType = "Normal";
            tv_service.setText("Normal");
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ActivityEditService.this, LeftDrawerActivity.class);
        // CLEAR_TOP finishes an existing LeftDrawerActivity and the screens above it and starts
        // it anew, instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


}
