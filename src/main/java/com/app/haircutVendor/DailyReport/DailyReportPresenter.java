/*
 * Fetches the vendor's daily report from the vendor_report endpoint and pushes the result into
 * DailyReportActivity. dailyReportListService shows the progress dialog and posts the stored user
 * ID as vendor_id with request code DAILY_REPORT_DETAILS. BasePresenter then calls
 * getJSONResponseResult, which dismisses the dialog and routes by that code to getlistResponse.
 * The parser rebuilds the activity's list and sets the total. It then either installs the adapter
 * or, when there are no rows, shows the server message and closes the screen.
 */
package com.app.haircutVendor.DailyReport;

import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyReportPresenter extends BasePresenter {
    DailyReportActivity activity;
    private final String dailyreportdetails="vendor_report";
    /**
     * Request code that links the POST to its response branch; responses with any other code are
     * ignored.
     */
    private final int DAILY_REPORT_DETAILS=1;
    public DailyReportPresenter(DailyReportActivity activity) {
        super(activity);
        this.activity=activity;
    }

    @Override
    public void getJSONResponseResult(String result, int requestCode) {
        // Dismissed before dispatch, so the dialog closes even for unknown codes or unparsable
        // results.
        if (getpDialog().isShowing())
            getpDialog().dismiss();
        switch (requestCode)
        {
            case DAILY_REPORT_DETAILS:
                getlistResponse(result);
                break;
            default:
                break;
        }
    }

    void dailyReportListService() {

        // When offline, no request is made and the dialog never appears; the screen stays empty
        // apart from the toast.
        if(JSONFunctions.isInternetOn(activity)) {


            HashMap< String, String > parameters = new HashMap<>();
            parameters.put("vendor_id", getSsp().getUSERID());
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            getJfns().makeHttpRequest("https://api.example/Webservice/"+dailyreportdetails,"POST"
                    , parameters, false, DAILY_REPORT_DETAILS);

        } else {

            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    private void getlistResponse(String resultresponse) {
        System.out.println("Inside getStudentlistResponse method:");
        if (resultresponse != null) {
            try {

                JSONObject reader = new JSONObject(resultresponse);
                // If result or message is missing, these calls throw JSONException. The catch
                // below then leaves the screen unchanged.
                int result = reader.getInt("result");
                String message = reader.getString("message");

                if (result == 1) {
                    JSONObject json_object = reader.getJSONObject("daily_report");
                    String totalPrice= json_object.getString("totalprice");
                    JSONArray jsonArray = json_object.getJSONArray("data");
                    // A fresh list for each response, so a repeated response does not append to
                    // old rows.
                    activity.dailyReportModel = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DailyReportModel dailyReportModel = new DailyReportModel();
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Every row needs all five keys. One missing key throws and aborts the
                        // loop, leaving a partly filled list with no total set and no adapter
                        // installed.
                        dailyReportModel.setBooking_id( object.getString("booking_id"));
                        dailyReportModel.setServicename( object.getString("servicename"));
                        dailyReportModel.setPayment_mode( object.getString("payment_mode"));
                        dailyReportModel.setTotalprice( object.getString("totalprice"));
                        dailyReportModel.setCommission( object.getString("commission"));
                        activity.dailyReportModel.add(dailyReportModel);
                    }
                    activity.tv_total_amount.setText(totalPrice);

                    // Example: result 1 with data [] still sets the total, then toasts the message
                    // and finishes the activity.
                    if (activity.dailyReportModel.size() != 0) {
                        activity.setAdapter(activity.dailyReportModel);
                    } else {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        activity.finish();
                    }
                    }
                     else {
                    // Any result other than 1 only shows the message; the list and total keep
                    // their previous values.
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
            }
}
