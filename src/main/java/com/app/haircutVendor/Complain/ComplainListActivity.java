/*
 * Shows the vendor's complaints in a RecyclerView and links to the form for writing a new one. The
 * list request starts inside iniUI, so it is sent during onCreate. ComplainListPresenter fills the
 * public complainList field and then calls setAdapter. ComplainListAdapter reads rows straight
 * from that field rather than from a copy.
 */
package com.app.haircutVendor.Complain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.R;

import java.util.ArrayList;

public class ComplainListActivity extends AppCompatActivity {

    ImageView iv_complain, iv_complainlist_back;
    RecyclerView rv;
    /**
     * The presenter fills this field and the adapter reads it, so it stays null until a successful
     * response arrives.
     */
    ArrayList<ComplainListModel> complainList;
    ComplainListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_list);
        iniUI();
        clickListener();
    }

    private void clickListener() {

        iv_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ComplainListActivity.this, ComplainActivity.class);
                startActivity(intent);
                // This screen finishes when the form opens; the form's back paths and successful
                // submit recreate it, which fetches the list again.
                finish();
            }
        });

        iv_complainlist_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ComplainListActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    private void iniUI() {
        iv_complain = findViewById(R.id.iv_complain);
        rv = findViewById(R.id.rv);
        iv_complainlist_back = findViewById(R.id.iv_complainlist_back);

        presenter = new ComplainListPresenter(ComplainListActivity.this);
        // The fetch starts before clickListener runs, but the reply is handled later, after
        // onCreate has already finished.
        presenter.complainListService();

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Each call sets a new layout manager and a new adapter. The adapter reads
     * activity.complainList, so the argument only matters because the presenter passes that same
     * field.
     */
    public void setAdapter(ArrayList<ComplainListModel> complainList) {
        rv.setLayoutManager(new LinearLayoutManager(this));
        ComplainListAdapter adapter = new ComplainListAdapter(complainList, ComplainListActivity.this);
        rv.setAdapter(adapter);
    }
}
