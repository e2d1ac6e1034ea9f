/*
 * The vendor adds seats one at a time to an in-memory list shown through ThreeColumn_ListAdapter.
 * Next turns that list into a JSON array and starts RegistrationTermsActivity with it, along with
 * the services JSON received from the previous screen and the terms page url. Nothing is sent to a
 * server from this screen. The two array extras match the serviceArray and barbarArray arguments
 * of BarbarListPresenter.register.
 */
package com.app.haircutVendor.barbarList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.haircutVendor.R;
import com.app.haircutVendor.RegistrationTerms.RegistrationTermsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BarbarListActivity extends AppCompatActivity {
    ImageView iv_barbar_back;
    EditText et_no_of_seats, et_barbar_name;
    CheckBox cb_reserve;
    Button bt_add, bt_next;
    ListView lv_list;
    ThreeColumn_ListAdapter listadapter;
    /**
     * The adapter is built on this same list object, so add() followed by notifyDataSetChanged is
     * enough to show a new row.
     */
    ArrayList<BarbarModel> barbarList = new ArrayList<>();
    /**
     * Opaque JSON text from the ServiceArray extra; it is never parsed here and is forwarded
     * unchanged.
     */
    String servicelist = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barbar_list);
        Bundle extra = getIntent().getExtras();
        // Precondition: the starting intent carries extras. A missing ServiceArray key leaves
        // servicelist null, and that null is forwarded.
        servicelist = extra.getString("ServiceArray");
        iniUI();
        clickListener();
    }

    private void clickListener() {
        iv_barbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String seatNo = et_no_of_seats.getText().toString();
                String barbarName = et_barbar_name.getText().toString();
                // These exact strings later become seat_type in the JSON, so the checkbox maps
                // directly onto "Reserved" or "Unreserved".
                String reserve = cb_reserve.isChecked() ? "Reserved" : "Unreserved";
                // Both fields must be non-empty. Whitespace-only text passes, and duplicate seat
                // numbers are accepted. Example: seat "3", name "A", box ticked gives the row 3 /
                // A / Reserved.
                if (!(seatNo.length() == 0) && !(barbarName.length() == 0)) {
                    barbarList.add(new BarbarModel(seatNo, barbarName, reserve));
                    listadapter.notifyDataSetChanged();
                    // The inputs and the checkbox reset only after a successful add, so a rejected
                    // entry keeps what was typed.
                    et_no_of_seats.setText("");
                    et_barbar_name.setText("");
                    cb_reserve.setChecked(false);
                } else {
                    Toast.makeText(BarbarListActivity.this, "Please Enter seat no and name", Toast.LENGTH_LONG).show();
                }
            }
        });
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list stops here with a toast, and no screen is started.
                if (barbarList.size() == 0) {
                    Toast.makeText(BarbarListActivity.this, "Please Add at least one seat", Toast.LENGTH_LONG).show();
                    return;
                }
                // Each row becomes an object with seat_no, barber_name and seat_type, kept in list
                // order; rows 1/A/Reserved and 2/B/Unreserved give a two-element array.
                JSONArray seats = new JSONArray();
                try {
                    for (int i = 0; i < barbarList.size(); i++) {
                        JSONObject seat = new JSONObject();
                        seat.put("seat_no", barbarList.get(i).getSeat_no());
                        seat.put("barber_name", barbarList.get(i).getBarbar_name());
                        seat.put("seat_type", barbarList.get(i).getReserve());
                        seats.put(seat);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This screen is not finished, so returning to it while it is alive keeps the
                // seats already added.
                Intent intent = new Intent(BarbarListActivity.this, RegistrationTermsActivity.class);
                intent.putExtra("ServiceArray", servicelist);
                intent.putExtra("BarbarArray", seats.toString());
                intent.putExtra("url", "https://vendor-portal.example/cms/termscondition");
                startActivity(intent);
            }
        });
    }

    private void iniUI() {
        iv_barbar_back = findViewById(R.id.iv_barbar_back);
        et_no_of_seats = findViewById(R.id.et_no_of_seats);
        et_barbar_name = findViewById(R.id.et_barbar_name);
        cb_reserve = findViewById(R.id.cb_reserve);
        bt_add = findViewById(R.id.bt_add);
        bt_next = findViewById(R.id.bt_next);
        lv_list = findViewById(R.id.lv_list);
        // Passing barbarList itself, not a copy, is what links the adapter to later add() calls.
        listadapter = new ThreeColumn_ListAdapter(BarbarListActivity.this, R.layout.list_adapter_view, barbarList);
        lv_list.setAdapter(listadapter);
    }
}
