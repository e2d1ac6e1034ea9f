/*
 * Shows the vendor's monthly report. On creation it binds its views and asks a
 * MonthlyReportPresenter to fetch the report. The presenter later fills the monthlyReportModel
 * field and the total text, then calls setAdapter to list the rows. The four header controls
 * switch between the daily, monthly and cumulative report screens. Each starts its target with
 * CLEAR_TOP and NEW_TASK and finishes this screen, so the report screens replace one another
 * instead of stacking.
 */
package com.app.haircutVendor.MonthlyReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.DailyReport.DailyReportActivity;
import com.app.haircutVendor.QumulativeReport.QumulativeReportActivity;
import com.app.haircutVendor.R;

import java.util.ArrayList;

public class MonthlyReportActivity extends AppCompatActivity {

    ImageView iv_daliy_report_back;
    TextView tv_daily_report, tv_monthly_report, tv_qumulative_report, tv_total_amount;
    MonthlyReportPresenter presenter;
    /**
     * Filled by the presenter, never by this class; the adapter reads this field directly, so it
     * must be set before setAdapter runs.
     */
    ArrayList<MonthlyReportModel> monthlyReportModel;
    RecyclerView rv;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_report);
        // iniUI must run before clickListener because the listeners attach to the views it looks
        // up; it also starts the network request.
        iniUI();
        clickListener();

    }

    private void clickListener() {
        iv_daliy_report_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MonthlyReportActivity.this,DailyReportActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        tv_daily_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MonthlyReportActivity.this,DailyReportActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        tv_monthly_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the monthly tab restarts this same screen, which fetches the report
                // again from the server.
                Intent intent=new Intent(MonthlyReportActivity.this,MonthlyReportActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        tv_qumulative_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MonthlyReportActivity.this, QumulativeReportActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    private void iniUI() {
        tv_daily_report = findViewById(R.id.tv_daily_report);
        tv_monthly_report = findViewById(R.id.tv_monthly_report);
        tv_qumulative_report = findViewById(R.id.tv_qumulative_report);
        iv_daliy_report_back = findViewById(R.id.iv_daliy_report_back);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        rv = findViewById(R.id.rv);
        // The presenter keeps a reference to this activity and writes its results back into the
        // activity's fields.
        presenter = new MonthlyReportPresenter(this);
        presenter.monthlyReportListService();
    }

    @Override
    public void onBackPressed() {
        // Unlike the header controls, back starts the daily report without the clear-top and
        // new-task flags.
        startActivity(new Intent(this, DailyReportActivity.class));
        finish();

    }

    /**
     * Called by the presenter only when the fetched list is non-empty; the adapter is built from
     * the monthlyReportModel field, which holds the same list the presenter passes in.
     */
    public void setAdapter(ArrayList<MonthlyReportModel> list) {
        rv.setLayoutManager(new LinearLayoutManager(this));
        MonthlyReportAdapter adapter = new MonthlyReportAdapter(monthlyReportModel, this);
        rv.setAdapter(adapter);
    }
}
