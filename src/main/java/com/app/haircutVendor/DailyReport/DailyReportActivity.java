/*
 * Shows the vendor's daily report screen. onCreate binds the views, wires the tab and back
 * navigation, and has DailyReportPresenter start the report request. The presenter later writes
 * dailyReportModel and tv_total_amount directly and then calls setAdapter. DailyReportAdapter
 * reads its rows from this activity's dailyReportModel field, so these package-private fields are
 * shared state. Every navigation action starts the target screen and finishes this one, so this
 * screen is not left below the next.
 */
package com.app.haircutVendor.DailyReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.MonthlyReport.MonthlyReportActivity;
import com.app.haircutVendor.QumulativeReport.QumulativeReportActivity;
import com.app.haircutVendor.R;

import java.util.ArrayList;

public class DailyReportActivity extends AppCompatActivity {

    RecyclerView rv;
    DailyReportPresenter presenter;
    /**
     * Filled by DailyReportPresenter on a successful response. DailyReportAdapter reads its rows
     * and count from here, so it must be non-null before setAdapter runs.
     */
    ArrayList<DailyReportModel> dailyReportModel;
    TextView tv_daily_report,tv_monthly_report,tv_qumulative_report,tv_total_amount;
    ImageView iv_daliy_report_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_report);

        // iniUI must run first, because clickListener uses the views it finds. iniUI also starts
        // the network request.
        iniUI();
        clickListener();
    }

    private void clickListener() {
        iv_daliy_report_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DailyReportActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        tv_daily_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the daily tab relaunches this same screen, which fetches the report
                // again, then finishes the old instance.
                Intent intent = new Intent(DailyReportActivity.this, DailyReportActivity.class);
                startActivity(intent);
                finish();
            }
        });
        tv_monthly_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DailyReportActivity.this, MonthlyReportActivity.class);
                startActivity(intent);
                finish();
            }
        });
        tv_qumulative_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DailyReportActivity.this, QumulativeReportActivity.class);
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
        presenter = new DailyReportPresenter(DailyReportActivity.this);
        // The request starts only after every view is bound, since the response handler writes to
        // tv_total_amount and rv.
        presenter.dailyReportListService();
    }

    @Override
    public void onBackPressed() {
        // Back goes explicitly to HomeActivity and closes this screen, instead of popping to
        // whatever was below.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    public void setAdapter(ArrayList<DailyReportModel> dailyReportModel) {
        // Set the adapter

            rv.setLayoutManager(new LinearLayoutManager(this));
            // The adapter keeps only the activity reference and reads dailyReportModel from it, so
            // the list passed here is not what it displays.
            DailyReportAdapter adapter = new DailyReportAdapter(dailyReportModel,this);
            rv.setAdapter(adapter);

    }
}
