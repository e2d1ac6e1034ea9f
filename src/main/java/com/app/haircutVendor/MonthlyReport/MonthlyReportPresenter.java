/*
 * Fetches the monthly report for the logged-in vendor and pushes the result into
 * MonthlyReportActivity. monthlyReportListService posts the stored user id tagged with
 * REPORT_DETAILS and shows the progress dialog. The reply arrives in getJSONResponseResult, which
 * hides the dialog and hands matching replies to getlistResponse. That method parses the JSON and
 * replaces the activity's list and total. It then either shows the rows or closes the screen when
 * there are none.
 */
package com.app.haircutVendor.MonthlyReport;

import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonthlyReportPresenter extends BasePresenter {
    MonthlyReportActivity activity;

    public MonthlyReportPresenter(MonthlyReportActivity context) {
        super(context);
        this.activity = context;
    }

    /**
     * Request code sent with the HTTP call and compared in getJSONResponseResult to route the
     * reply.
     */
    private final int REPORT_DETAILS = 1;
    private final String reportdetails = "vendor_report";

    @Override
    public void getJSONResponseResult(String resultResponse, int urlcode) {
        // The dialog is dismissed before routing, so it is hidden for every reply whatever its
        // code.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        if (urlcode == REPORT_DETAILS) {
            getlistResponse(resultResponse);
        }
    }

    void monthlyReportListService() {
        // Without a connection no request is sent and no dialog is shown; the screen stays empty
        // apart from the toast.
        if (JSONFunctions.isInternetOn(activity)) {
            HashMap<String, String> mapinp = new HashMap<>();
            mapinp.put("vendor_id", getSsp().getUSERID());
            getpDialog().show();
            getJfns().makeHttpRequest("https://salon-api.example/Webservice/vendor_report", "POST", mapinp, false, REPORT_DETAILS);
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();

        }
    }

    private void getlistResponse(String response) {
        System.out.println("Inside getStudentlistResponse method:");
        try {
            // A null response does nothing at all: no toast and no list.
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                int result = jsonObject.getInt("result");
                String message = jsonObject.getString("message");
                // Only result 1 counts as success; any other value shows the server's message and
                // leaves the screen as it was.
                if(result==1) {
                    JSONObject monthlyReport = jsonObject.getJSONObject("monthly_report");
                    String total_price = monthlyReport.getString("totalprice");
                    JSONArray jsonarray = monthlyReport.getJSONArray("data");
                    // A fresh list replaces any earlier one, so fetching again never duplicates
                    // rows.
                    activity.monthlyReportModel = new ArrayList<MonthlyReportModel>();
                    for (int i = 0; i < jsonarray.length(); i++) {
                        MonthlyReportModel model = new MonthlyReportModel();
                        JSONObject item = jsonarray.getJSONObject(i);
                        model.setBooking_id(item.getString("booking_id"));
                        model.setServicename(item.getString("servicename"));
                        model.setPayment_mode(item.getString("payment_mode"));
                        model.setTotalprice(item.getString("totalprice"));
                        model.setCommission(item.getString("commission"));
                        model.setBooking_date(item.getString("booking_date"));
                        activity.monthlyReportModel.add(model);
                    }
                    // The total is shown even when the list is empty, though the screen then
                    // closes.
                    activity.tv_total_amount.setText(total_price);
                    // For example, a data array of three items gives three rows, while an empty
                    // array shows the message and finishes the activity.
                    if (activity.monthlyReportModel.size() != 0) {
                        activity.setAdapter(activity.monthlyReportModel);
                    }else {
                        Toast.makeText(activity,message,Toast.LENGTH_LONG).show();
                        activity.finish();
                    }
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            // A missing key or malformed body lands here and shows the parser's message. Rows
            // added before the error stay in the activity's list, but no adapter is set.
            e.printStackTrace();
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
