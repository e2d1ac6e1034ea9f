/*
 * Screen where extra services are ticked and priced before being sent in one update. It reads the
 * current service type from AppData before binding views, so the label can show it, then creates
 * an AddServicePresenter and asks it for the services. AddServiceListAdapter reads its rows from
 * selectedserviceList and writes into this activity's shared fields checkeditems,
 * addServiceListModels and updateserviceLists. Submit hands updateserviceLists to the presenter.
 * Both back paths return to ActivityEditService and finish this screen.
 */
package com.app.haircutVendor.EditService;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.AppData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddServiceActivity extends AppCompatActivity {

    ImageView iv_edit_service_back;
    RecyclerView rv;
    TextView tv_service_type;
    Button bt_submit;
    String servicetype;
    AddServicePresenter presenter;
    /**
     * selectedserviceList supplies the adapter's rows and its item count, so it must be set before
     * setAdapter attaches the adapter.
     */
    ArrayList<EditServiceListModel> allserviceList, selectedserviceList;
    ArrayList<EditServiceListModel> serviceList;
    ArrayList<String> selected_service_id_list = new ArrayList<>();
    ArrayList<String> all_service_id_list = new ArrayList<>();
    ArrayList<AddServiceListModel> addServiceListModels;
    /**
     * This class never resets the array. It holds one entry per ticked service that has a price:
     * a new price replaces the service's entry, and unticking the service drops it.
     */
    JSONArray updateserviceLists = new JSONArray();
    JSONObject jsonlist1;
    LinearLayout ll_edit_service_list;
    /**
     * Names of ticked services, added and removed by the adapter's checkbox listener. Each remove
     * drops one matching copy.
     */
    ArrayList<String> checkeditems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_service);
        // Read before iniUI, which writes this value into tv_service_type.
        servicetype = AppData.ServiceType;
        iniUI();
        click();
    }

    private void click() {
        iv_edit_service_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddServiceActivity.this, ActivityEditService.class);
                startActivity(intent);
                finish();
            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the entries the adapter has gathered so far. If no service was priced, the
                // array is empty.
                presenter.updateServiceList(updateserviceLists);
            }
        });

    }

    private void iniUI() {
        iv_edit_service_back = findViewById(R.id.iv_edit_service_back);
        bt_submit = findViewById(R.id.bt_submit);
        rv = findViewById(R.id.rv);


        tv_service_type = findViewById(R.id.tv_service_type);
        tv_service_type.setText(servicetype);
        ll_edit_service_list = findViewById(R.id.ll_edit_service_list);
        presenter = new AddServicePresenter(AddServiceActivity.this);
        presenter.ServiceList();

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(AddServiceActivity.this, ActivityEditService.class);
        startActivity(intent);
        finish();
    }

    public void setAdapter(ArrayList<EditServiceListModel> editserviceList) {
        rv.setLayoutManager(new LinearLayoutManager(AddServiceActivity.this));
        // The adapter takes its rows from this activity's selectedserviceList field when it binds
        // and counts them.
        AddServiceListAdapter adapter = new AddServiceListAdapter(selectedserviceList, AddServiceActivity.this);
        rv.setAdapter(adapter);
    }

}
