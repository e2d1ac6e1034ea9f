/*
 * Lets the vendor edit seats and barbers in two lists. rv shows the list handed to setAdapter,
 * with rows read from the selectbarbarList field; barbarListService is requested from iniUI.
 * lv_list shows seats kept locally in AppData.barbarlist, which EditAddBarbarListActivity appends
 * to before relaunching this screen. Tapping a local entry removes it after confirmation and
 * recreates the activity. Submit turns every local entry into a JSON array for
 * updatebarbarListService. The delete button on an rv row comes back through deleteBarbar, which
 * confirms before calling deleteBarbarService.
 */
package com.app.haircutVendor.EditBarbar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.AppData;
import com.app.haircutVendor.barbarList.BarbarModel;
import com.app.haircutVendor.barbarList.ThreeColumn_ListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditBarbarActivity extends AppCompatActivity {
    RecyclerView rv;
    Button bt_add,bt_submit;
    EditBarbarPresenter presenter;
    /**
     * Read by EditBarbarAdapter for every row and for the count, but never assigned in this class.
     * It must be set before setAdapter runs.
     */
    ArrayList<BarbarModel> selectbarbarList;
    /**
     * Replaced on each submit, so entries from earlier submissions do not pile up.
     */
    JSONArray updatebarbarlist = new JSONArray();
    JSONObject jsonlist1;
    ImageView iv_edit_barbar_back;
    ListView lv_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_barbar2);
        // iniUI must come before getAndSetData, which changes the visibility of the bt_submit
        // found there.
        iniUI();
        click();
        getAndSetData();

    }

    private void getAndSetData() {
        // With no local seats, lv_list gets no adapter and submit stays hidden as iniUI left it.
        if(AppData.barbarlist.size()>0) {
            ThreeColumn_ListAdapter listadapter = new ThreeColumn_ListAdapter(EditBarbarActivity.this, R.layout.list_adapter_view, AppData.barbarlist);
            lv_list = findViewById(R.id.lv_list);
            lv_list.setAdapter(listadapter);
            bt_submit.setVisibility(View.VISIBLE);

            lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Object barbar = lv_list.getItemAtPosition(position);
                    Log.d("list", "list" + barbar);
                    // Any tap on a local row opens the delete confirmation; tapping offers no
                    // edit.
                    deleteList(barbar);
                }
            });
        }


    }

    private void deleteList(Object barbar) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EditBarbarActivity.this);
        builder.setTitle(getString(R.string.delete)).setMessage(getString(R.string.delete_text)).setCancelable(false);
        builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Removes the tapped entry from the shared list. finish plus
                // startActivity(getIntent()) then recreates the screen, so both lists are rebuilt
                // and barbarListService runs again.
                AppData.barbarlist.remove(barbar);
                finish();
                startActivity(getIntent());
            }
        });
        builder.setNegativeButton("Not now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    private void click() {
        iv_edit_barbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditBarbarActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });

        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(EditBarbarActivity.this, EditAddBarbarListActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This screen is not finished, so the add screen's CLEAR_TOP return finds it in
                // the stack.
                startActivity(i);

            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each local seat becomes {seat_no, barber_name, seat_type} in a fresh
                // updatebarbarlist, which is sent once after the loop.
                updatebarbarlist = new JSONArray();
                for(int i=0;i<AppData.barbarlist.size();i++){
                    try {
                        // A null reserve value is sent as Unreserved; otherwise the stored value
                        // is sent. Example: ("2","C",null) becomes {seat_no:"2", barber_name:"C",
                        // seat_type:"Unreserved"}.
                        if(AppData.barbarlist.get(i).getReserve()==null){
                            jsonlist1 = new JSONObject();
                            jsonlist1.put("seat_no",AppData.barbarlist.get(i).getSeat_no());
                            jsonlist1.put("barber_name",AppData.barbarlist.get(i).getBarbar_name());
                            jsonlist1.put("seat_type","Unreserved");
                            updatebarbarlist.put(jsonlist1);
                        }else {
                            jsonlist1 = new JSONObject();
                            jsonlist1.put("seat_no",AppData.barbarlist.get(i).getSeat_no());
                            jsonlist1.put("barber_name",AppData.barbarlist.get(i).getBarbar_name());
                            jsonlist1.put("seat_type",AppData.barbarlist.get(i).getReserve());
                            updatebarbarlist.put(jsonlist1);
                        }

                    } catch (JSONException e) {
                        // A failed put skips only that entry; the remaining entries are still
                        // added and sent.
                        e.printStackTrace();
                    }
                }
                // The whole array is sent once after the loop. Submit is visible only if
                // AppData.barbarlist had entries when the screen was created.
                presenter.updatebarbarListService(updatebarbarlist);
            }
        });

    }

    private void iniUI() {
        iv_edit_barbar_back = findViewById(R.id.iv_edit_barbar_back);
        bt_submit = findViewById(R.id.bt_submit);
        // Hidden by default; getAndSetData shows it only when local seats exist.
        bt_submit.setVisibility(View.GONE);
        bt_add = findViewById(R.id.bt_add);
        rv = findViewById(R.id.rv);
        presenter = new EditBarbarPresenter(EditBarbarActivity.this);
        // The request starts after rv and the presenter exist, so its result can be shown in rv.
        presenter.barbarListService();
    }

    public void setAdapter(ArrayList<BarbarModel> selectbarbarList) {
        // Set the adapter

        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter drops this argument and reads selectbarbarList from the activity instead.
        EditBarbarAdapter adapter = new EditBarbarAdapter(selectbarbarList,this);
        rv.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(EditBarbarActivity.this, HomeActivity.class);
        // CLEAR_TOP with NEW_TASK returns to an existing HomeActivity and removes the screens
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * id is the seat id that EditBarbarAdapter reads from the hidden tv_id of the tapped row.
     */
    public void deleteBarbar(String id) {

        AlertDialog.Builder builder = new AlertDialog.Builder(EditBarbarActivity.this);
        builder.setTitle("Delete").setMessage("Are You Sure You Want To Delete This barbar?").setCancelable(false);
        builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id1) {
                // The delete request starts first, then the dialog is dismissed.
                presenter.deleteBarbarService(id);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Not now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();

    }
}
