/*
 * Collects a seat number, a barber name and a reserved flag. It appends them as a BarbarModel to
 * the shared AppData.barbarlist and returns to EditBarbarActivity. Nothing is sent to a server
 * here; the shared static list is the hand-off. EditBarbarActivity rebuilds its local list from it
 * when recreated and submits it later.
 */
package com.app.haircutVendor.EditBarbar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.AppData;
import com.app.haircutVendor.barbarList.BarbarModel;

public class EditAddBarbarListActivity extends AppCompatActivity {
    Button et_add;
    EditText et_no_of_seats,et_barbar_name;
    /**
     * Checked is stored as Reserved; unchecked is stored as Unreserved.
     */
    RadioButton rb_reserve;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_add_barbar_list);

        iniUI();
        clickListener();
    }

    private void clickListener() {
        et_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String seatNo = et_no_of_seats.getText().toString();
                String barbarName = et_barbar_name.getText().toString();
                String reserve = rb_reserve.isChecked() ? "Reserved" : "Unreserved";
                // Both fields must be non-empty. The text is not trimmed, so input of only spaces
                // passes. Example: seat "3", name "B", unchecked adds
                // BarbarModel("3","B","Unreserved").
                if(!(seatNo.length()==0)&&!(barbarName.length()==0)){
                    AppData.barbarlist.add(new BarbarModel(seatNo,barbarName, reserve));
                    // CLEAR_TOP returns to the existing list screen, which is recreated and so
                    // rebuilds its list from AppData.barbarlist, including the new entry.
                    Intent i=new Intent(EditAddBarbarListActivity.this, EditBarbarActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();

                }else {
                    Toast.makeText(EditAddBarbarListActivity.this,"Please Enter seat no and name",Toast.LENGTH_LONG).show();

                }

            }
        });
    }

    private void iniUI() {
        et_no_of_seats=findViewById(R.id.et_no_of_seats);
        et_barbar_name=findViewById(R.id.et_barbar_name);
        rb_reserve=findViewById(R.id.rb_reserve);
        et_add=findViewById(R.id.et_add);
    }

    @Override
    public void onBackPressed() {
        // Back returns to the list screen below with CLEAR_TOP, so no second one is stacked.
        startActivity(new Intent(this, EditBarbarActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();

    }
}
