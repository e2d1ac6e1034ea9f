/*
 * Loads, edits and deletes a vendor's services over HTTP POST and writes the parsed results
 * straight into ActivityEditService. Each request method checks connectivity, sends a form map
 * tagged with a request code, and usually shows the shared progress dialog. getJSONResponseResult
 * then routes the reply by that code to a parser. The parsers fill the activity's public fields
 * (serviceList, allserviceList, tv_service_type, sw_service_type, serviceType) and
 * AppData.ServiceType, then call activity.setAdapter. Those views and fields must therefore exist
 * before any response arrives. A successful edit restarts the activity rather than patching the
 * list in place.
 */
package com.app.haircutVendor.EditService;

import android.content.Intent;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.BaseClasses.SharedMethods;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.Alert;
import com.app.haircutVendor.Utils.AppData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditServiceListPresenter extends BasePresenter {
    ActivityEditService activity;
    String service_id;

    /**
     * Each int code pairs with the endpoint name below it and must stay unique (1 to 4), because
     * getJSONResponseResult switches on it to choose the parser.
     */
    private final int SERVICE_DETAILS=1;
    private final String servicedetails="vendor_details";
    private final int UPDATE_SERVICE_DETAILS=2;
    private final String updateservicedetails="edit_servicelist";
    private final int Delete_Service=3;
    private final String delete_service="delete_service";
    private final int ALL_SERVICE_DETAILS=4;
    private final String allservicedetails="service_list";


    public EditServiceListPresenter(ActivityEditService activity) {
        super(activity);
        this.activity=activity;
    }
    @Override
    public void getJSONResponseResult(String responseString, int requestCode) {
        // Dismissing before the switch closes the dialog for every reply, including ones that
        // isSuccess rejects or whose code matches no case.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        switch (requestCode){
            case SERVICE_DETAILS:
                // A parser runs only when SharedMethods.isSuccess accepts the response; otherwise
                // this method does nothing more.
                if (SharedMethods.isSuccess(responseString, activity)) {
                    getlistResponse(responseString);
                }
                break;
            case  UPDATE_SERVICE_DETAILS:
                if (SharedMethods.isSuccess(responseString, activity)) {
                    getupdatelistResponse(responseString);
                }
                break;
            // Delete has no parser: the server's message is shown as an alert, and the list is not
            // reloaded here.
            case Delete_Service:
                if (SharedMethods.isSuccess(responseString, activity)) {
                    try {
                        JSONObject jobj=new JSONObject(responseString);
                        String message=jobj.getString("message");
                        Alert.showMessage(activity,message);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case ALL_SERVICE_DETAILS:
                if (SharedMethods.isSuccess(responseString, activity)) {
                    getAlllistResponse(responseString);

                }
                break;
        }

    }
    /**
     * Fetches this vendor's own services, keyed by the stored user id; the reply goes to
     * getlistResponse.
     */
    void ServiceList(){
        if (JSONFunctions.isInternetOn(activity)) {
            Map< String, String> hm = new HashMap< String, String>();
            hm.put("vendor_id", getSsp().getUSERID());
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            getJfns().makeHttpRequest(
                    "https://salon-api.example/Webservice/" + servicedetails, "POST",
                    hm, false, SERVICE_DETAILS);

        } else {
            Toast.makeText(activity,
                    activity.getString(R.string.no_internet), Toast.LENGTH_LONG)
                    .show();
        }
    }
    /**
     * Expects a "services" object holding service_type, url and a data array. Every key is read
     * with getString, so one missing field throws JSONException, which is only printed. In that
     * case serviceList keeps the entries built before the failure and setAdapter is not called.
     */
    private void getlistResponse(String returnResponse) {
        System.out.println("Inside getlistResponse method:");

        if (returnResponse != null) {
            try {
                JSONObject mainJson = new JSONObject(returnResponse);
                int result = mainJson.getInt("result");
                String message = mainJson.getString("message");
                if (result==1) {
                    JSONObject jobj = mainJson.getJSONObject("services");
                    String service_type=jobj.getString("service_type");
                    String imagesurl=jobj.getString("url");
                    activity.tv_service_type.setText(service_type);
                    // The check reads back the label just set, case-insensitively. "Special" turns
                    // the switch on and "Normal" turns it off. Any other value leaves the switch
                    // and tv_service unchanged, yet serviceType below still copies tv_service's
                    // current text.
                    if (activity.tv_service_type.getText().toString().equalsIgnoreCase("Normal")){
                        activity.sw_service_type.setChecked(false);
                        activity.tv_service.setText("Normal");
                        AppData.ServiceType=activity.tv_service.getText().toString();
                    }else if (activity.tv_service_type.getText().toString().equalsIgnoreCase("Special")){
                        activity.sw_service_type.setChecked(true);
                        activity.tv_service.setText("Special");
                        AppData.ServiceType=activity.tv_service.getText().toString();
                    }
                    activity.serviceType=activity.tv_service.getText().toString();
                    JSONArray jarray = jobj.getJSONArray("data");
                    // A fresh list replaces the previous one on each load, so repeated loads never
                    // duplicate entries.
                    activity.serviceList = new ArrayList<>();
                    for (int i = 0; i < jarray.length(); i++) {
                        EditServiceListModel pojo = new EditServiceListModel();
                        JSONObject job = jarray.getJSONObject(i);
                        pojo.setService_id(job.getString("service_id"));
                        pojo.setName(job.getString("name"));
                        pojo.setService_image(job.getString("service_image"));
                        pojo.setService_time(job.getString("service_time"));
                        pojo.setNormal_price(job.getString("normal_price"));
                        // The server's special_price and charge fields land in the surge price and
                        // surge percent setters, and surge_id lands in the surge percent id
                        // setter.
                        pojo.setSurge_price(job.getString("special_price"));
                        pojo.setSurge_percent(job.getString("charge"));
                        pojo.setSurge_percent_id(job.getString("surge_id"));
                        activity.serviceList.add(pojo);

                    }
                    // An empty data array with result 1 gets the same toast as a result other than
                    // 1, and the adapter is left as it was.
                    if (activity.serviceList.size()!=0){
                        activity.setAdapter();
                    }else{
                        Toast.makeText(activity, "No service found", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(activity, "No service found", Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Sends the vendor id and the chosen service id. The reply is handled by the Delete_Service
     * branch, which only shows the server's message.
     */
    void requestDeleteService(String service_id){
        if (JSONFunctions.isInternetOn(activity)) {
            Map<String, String> hm = new HashMap<String, String>();
            hm.put("vendor_id",getSsp().getUSERID());
            hm.put("service_id",service_id);
            getJfns().makeHttpRequest(
                    "https://salon-api.example/Webservice/" + delete_service, "POST",
                    hm, false, Delete_Service);
        } else {
            Toast.makeText(activity,
                    activity.getString(R.string.no_internet), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * The activity must prepare updated_services_ja and serviceType before this call. The whole
     * JSON array travels as one string inside a single form field, next to the chosen service
     * type.
     */
    void updateServiceList(){
        if (JSONFunctions.isInternetOn(activity)) {
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            Map< String, String> hm = new HashMap< String, String>();
            hm.put("vendor_id", getSsp().getUSERID());
            hm.put("services", activity.updated_services_ja.toString());
            hm.put("service_type", activity.serviceType);
            getJfns().makeHttpRequest(
                    "https://salon-api.example/Webservice/" + updateservicedetails, "POST",
                    hm, false,UPDATE_SERVICE_DETAILS);

        } else {
            Toast.makeText(activity,
                    activity.getString(R.string.no_internet), Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Any reply that parses and holds both result and message restarts ActivityEditService with
     * CLEAR_TOP and NEW_TASK and finishes this instance. A missing key throws before the restart,
     * so the screen stays as it is.
     */
    private void getupdatelistResponse(String returnResponse) {
        System.out.println("Inside getStudentlistResponse method:" + returnResponse);

        if (returnResponse != null) {
            try {
                JSONObject mainJson = new JSONObject(returnResponse);
                int result = mainJson.getInt("result");
                String message = mainJson.getString("message");
                Intent intent=new Intent(activity.getApplicationContext(),ActivityEditService.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Requests the full service catalogue with the overload that takes no form parameters, so no
     * vendor id is sent.
     */
    public   void allServiceList() {
        if (JSONFunctions.isInternetOn(activity)) {
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            getJfns().makeHttpRequest(
                    "https://salon-api.example/Webservice/" + allservicedetails, "POST",
                    ALL_SERVICE_DETAILS);
        } else {
            Toast.makeText(activity,
                    activity.getString(R.string.no_internet), Toast.LENGTH_LONG)
                    .show();
        }
    }
    /**
     * Reads the top-level data array, not a nested services object as getlistResponse does, and
     * keeps only id, name, image and time for each entry.
     */
    private void getAlllistResponse(String returnResponse) {
        System.out.println("Inside getlistResponse method:");

        if (returnResponse != null) {
            try {
                JSONObject mainJson = new JSONObject(returnResponse);
                int result = mainJson.getInt("result");
                String message = mainJson.getString("message");
                if (result==1) {
                    JSONArray jarray = mainJson.getJSONArray("data");
                    activity.allserviceList = new ArrayList<>();
                    for (int i = 0; i < jarray.length(); i++) {
                        EditServiceListModel pojo = new EditServiceListModel();
                        JSONObject job = jarray.getJSONObject(i);
                        pojo.setService_id(job.getString("service_id"));
                        pojo.setName(job.getString("name"));
                        pojo.setService_image(job.getString("service_image"));
                        pojo.setService_time(job.getString("service_time"));
                        // Only a matching entry gets is_selected set to "1"; the rest keep
                        // whatever default EditServiceListModel gives them.
                        if (job.getString("service_id").equals(activity.selected_service_id_list)){
                            pojo.setIs_selected("1");
                        }
                        activity.allserviceList.add(pojo);

                    }
                    // Unlike getlistResponse, an empty catalogue shows the server's message and
                    // closes the screen.
                    if (activity.allserviceList.size()!=0){
                        activity.setAdapter();
                    }else{
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                        activity.finish();
                    }


                } else {

                    // A result other than 1 shows the server's message but leaves the screen open.
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


}
