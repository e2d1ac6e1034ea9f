/*
 * Shows the vendor's cumulative report. On creation it binds its views and asks a presenter to
 * fetch the report. The presenter later writes the parsed rows into the shared
 * qumulativeReportModel field, sets the total text and calls setAdapter. The header tabs and back
 * controls switch between the daily, monthly and cumulative report screens, and each one finishes
 * this activity so report screens do not pile up on the back stack.
 */
package com.app.haircutVendor.QumulativeReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.DailyReport.DailyReportActivity;
import com.app.haircutVendor.MonthlyReport.MonthlyReportActivity;
import com.app.haircutVendor.R;

import java.util.ArrayList;

public class QumulativeReportActivity extends AppCompatActivity {
    TextView tv_daily_report, tv_monthly_report, tv_qumulative_report;
    ImageView iv_daliy_report_back;
    TextView tv_total_amount;

    QumulativeReportPresenter presenter;
    RecyclerView rv;

    /**
     * Filled by QumulativeReportPresenter and read directly by QumulativeReportAdapter. It stays
     * null until a successful response has been parsed.
     */
    ArrayList<QumulativeReportModel> qumulativeReportModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qumulative_report);
        // iniUI must run before clickListener, because the listeners are attached to views that
        // iniUI looks up.
        iniUI();
        clickListener();
    }

    private void clickListener() {
        iv_daliy_report_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QumulativeReportActivity.this, DailyReportActivity.class);
                startActivity(intent);
                finish();
            }
        });
        tv_daily_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QumulativeReportActivity.this, DailyReportActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tv_monthly_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QumulativeReportActivity.this, MonthlyReportActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Tapping the current tab starts a fresh copy of this screen and finishes this one, which
        // re-runs onCreate and so fetches the report again.
        tv_qumulative_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QumulativeReportActivity.this, QumulativeReportActivity.class);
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

        presenter = new QumulativeReportPresenter(this);
        // Only starts the network request; the list appears later, when the presenter's response
        // handler calls setAdapter.
        presenter.qumulativeReportListService();


    }

    /**
     * System back leads to the daily report, the same target as the on-screen back arrow, rather
     * than to whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(QumulativeReportActivity.this, DailyReportActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Called by the presenter only when the parsed list is non-empty. The adapter is built from
     * the field, not the parameter; the presenter passes that same field, so both refer to one
     * list.
     */
    public void setAdapter(ArrayList<QumulativeReportModel> qumulativeReportModel) {
        rv.setLayoutManager(new LinearLayoutManager(QumulativeReportActivity.this));
        QumulativeReportAdapter adapter = new QumulativeReportAdapter(this.qumulativeReportModel, QumulativeReportActivity.this);
        rv.setAdapter(adapter);

    }
}
