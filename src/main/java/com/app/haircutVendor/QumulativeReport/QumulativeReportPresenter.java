/*
 * Fetches and parses the vendor's cumulative report. qumulativeReportListService posts the stored
 * vendor id with request code REPORT_DETAILS and shows a progress dialog. The reply arrives in
 * getJSONResponseResult, which closes the dialog and hands the body to getlistResponse. That
 * method writes a new list into the activity's qumulativeReportModel field, puts the total into
 * tv_total_amount, and then either attaches the adapter or closes the screen.
 */
package com.app.haircutVendor.QumulativeReport;

import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QumulativeReportPresenter extends BasePresenter {
    /**
     * Sent with the call and checked in the response callback, so replies carrying other request
     * codes are ignored here.
     */
    private final int REPORT_DETAILS = 1;
    QumulativeReportActivity activity;

    /*------------Keys-------------*/
    private final String reportdetails="vendor_report";

    public QumulativeReportPresenter(QumulativeReportActivity c) {
        super(c);
        activity=c;

    }

    @Override
    public void getJSONResponseResult(String response, int requestcode) {
        // The dialog is dismissed before the request code is checked, so it closes for any reply.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        if (requestcode == REPORT_DETAILS) {
            getlistResponse(response);
        }
    }

    void qumulativeReportListService() {
        // With no connection nothing is sent and no dialog is shown; only a toast appears.
        if (JSONFunctions.isInternetOn(activity)) {
            HashMap<String, String> parameters = new HashMap<String, String>();
            parameters.put("vendor_id", getSsp().getUSERID());
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            getJfns().makeHttpRequest("https://haircut.example/Webservice/vendor_report", "POST", parameters, false, REPORT_DETAILS);
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    private void getlistResponse(String response) {
        System.out.println("Inside getStudentlistResponse method:");
        JSONObject obj;
        String message;
        // A null response is dropped silently: no toast, no list, and the screen stays as it is.
        if (response != null) {
            try {
                obj = new JSONObject(response);
                int r = obj.getInt("result");
                message = obj.getString("message");
                // Any result other than 1 shows the server message and leaves the list and the
                // total untouched.
                if (r == 1) {

                    JSONObject qumulative_report = obj.getJSONObject("qumulative_report");
                    String totalprice = qumulative_report.getString("totalprice");
                    JSONArray data = qumulative_report.getJSONArray("data");
                    // Each successful parse replaces the activity's list with a fresh one. A
                    // missing key in any item throws JSONException, which stops the loop and
                    // leaves a partly filled list, no total and no adapter.
                    activity.qumulativeReportModel = new ArrayList<>();

                    for (int i = 0; i < data.length(); i++) {
                        QumulativeReportModel model = new QumulativeReportModel();
                        JSONObject item = data.getJSONObject(i);

                        model.setBooking_id(item.getString("booking_id"));
                        model.setServicename(item.getString("servicename"));
                        model.setPayment_mode(item.getString("payment_mode"));
                        model.setTotalprice(item.getString("totalprice"));
                        model.setCommission(item.getString("commission"));
                        model.setBooking_date(item.getString("booking_date"));
                        activity.qumulativeReportModel.add(model);

                    }

                    activity.tv_total_amount.setText(totalprice);
                    // Example: {"result":1,"message":"No
                    // data","qumulative_report":{"totalprice":"0","data":[]}} sets the total to
                    // "0". With zero rows it then shows "No data" and finishes the activity.
                    if (activity.qumulativeReportModel.size() != 0) {
                        activity.setAdapter(activity.qumulativeReportModel);

                    } else {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        activity.finish();
                    }

                } else {

                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }

}
