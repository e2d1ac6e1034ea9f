/*
 * Calls the salon web service for SalonProfileActivity. Each public request checks connectivity,
 * shows the shared progress dialog and posts to an endpoint tagged with a request code. The
 * getJSONResponseResult override receives each reply, closes the dialog and dispatches on that
 * code to a parser. Parsers write directly into the activity's lists and text views, and every
 * failure shows up as a toast. Location data must arrive in order: CallLocationList first, then
 * getDistrictListByState for the chosen state, then getCityListByDistrictId. Each step reads what
 * the step before it stored.
 */
package com.app.haircutVendor.SalonProfile;

import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.BaseClasses.SharedMethods;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalonProfilePresenter extends BasePresenter {


    SalonProfileActivity activity;
    private final int LOCATION_DETAILS=1;
    private final String locationdetails="location_list";

    private final int PROFILE_IMAGE_DETAILS=2;
    private final String profileimagedetails="vendorimage";

    /**
     * Uses the same endpoint as the profile upload; the two are told apart by the image_type
     * parameter and by this request code.
     */
    private final int GALLERY_IMAGE_DETAILS=3;
    private final String galleryimagedetails="vendorimage";


    private final String stateCityinfo="pincode_list";
    private final int STATE_CITY_INFO=4;




    /**
     * Holds the raw location_list reply so district lookups can parse it again; stays empty until
     * a LOCATION_DETAILS reply has arrived.
     */
    String state_dist_city_response="";

    HashMap<String,ArrayList<String>> hashMap=new HashMap<>();
    public SalonProfilePresenter(SalonProfileActivity activity) {
        super(activity);
        this.activity=activity;
    }


    @Override
    public void getJSONResponseResult(String response, int requestcode) {
        // Every reply closes the shared progress dialog first, whatever its request code.
        if(this.getpDialog().isShowing()) {
            this.getpDialog().dismiss();
        }
        if(requestcode==LOCATION_DETAILS) {
            // Saved before parsing, so district lookups still have the reply even if state parsing
            // stops partway.
            state_dist_city_response=response;
            getStateListResponse(response);
        }
        if(requestcode==PROFILE_IMAGE_DETAILS) {
            getProfileImageUploadListResponse(response);
        }
        if(requestcode==GALLERY_IMAGE_DETAILS) {
            getGalleryImageUploadListResponse(response);
        }

        if(requestcode==STATE_CITY_INFO) {
            getStateCityResponse(response);
        }



    }

    void CallLocationList() {
        if (JSONFunctions.isInternetOn(activity)) {
            this.getJfns().makeHttpRequest("https://salon-api.example/Webservice/" + locationdetails, "POST", LOCATION_DETAILS);
            this.getpDialog().show();
            this.getpDialog().setMessage("Please Wait.....");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Appends to the activity's state lists without clearing them first. Each name and id are
     * added as a pair, so index i in state_name_list matches index i in state_id_list.
     */
    private void getStateListResponse(String response) {
        try {
            JSONArray data=SharedMethods.getDataArray(response,activity);
            if(data==null)
                return;
            for(int i=0;i<data.length();i++) {
                JSONObject jo=data.getJSONObject(i);
                // Entries missing either key are skipped, so list positions follow only the
                // complete entries, not positions in data.
                if(jo.has("state_id") && jo.has("name")) {

                    activity.state_name_list.add(jo.getString("name"));
                    activity.state_id_list.add(jo.getString("state_id"));
                }
            }



        } catch (Exception e) {
            Toast.makeText(activity,e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Parses the saved location reply again to find the entry whose state_id equals the argument.
     * It fills the district lists from that entry's "district" array and keeps the array in
     * current_district_ja for getCityListByDistrictId. A null argument throws inside equals, and
     * the catch shows that as a toast.
     */
    public void getDistrictListByState(String state_id) {
        try {
            JSONArray data=SharedMethods.getDataArray(state_dist_city_response,activity);
            if(data==null)
                return;
            for(int i=0;i<data.length();i++) {
                JSONObject jo=data.getJSONObject(i);
                if(jo.has("state_id") && jo.has("name")) {
                    if(state_id.equals(jo.getString("state_id"))) {
                        // Cleared only once a matching state is found, so an unknown id leaves the
                        // earlier districts in place.
                        activity.district_name_list.clear();
                        activity.district_id_list.clear();

                        // Stored even when empty, so a later city lookup sees the empty array and
                        // shows its own "No district found".
                        activity.current_district_ja=jo.getJSONArray("district");
                        if(activity.current_district_ja.length()==0) {
                            Toast.makeText(activity,"No district found",Toast.LENGTH_SHORT).show();
                            break;
                        }
                        for(int j=0;j<activity.current_district_ja.length();j++) {
                            JSONObject jo1=activity.current_district_ja.getJSONObject(j);
                            if(jo1.has("district_id") && jo1.has("name")) {
                                activity.district_name_list.add(jo1.getString("name"));
                                activity.district_id_list.add(jo1.getString("district_id"));
                            }
                        }
                        // Stops at the first matching state; later entries with the same id are
                        // ignored.
                        break;
                    }
                }
            }



        } catch (Exception e) {
            Toast.makeText(activity,e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Searches only current_district_ja, so it finds cities only for the state last passed to
     * getDistrictListByState.
     */
    public void getCityListByDistrictId(String district_id) {
        try {
            if(activity.current_district_ja==null || activity.current_district_ja.length()==0) {
                Toast.makeText(activity,"No district found",Toast.LENGTH_SHORT).show();
                return;
            }

            for(int i=0;i<activity.current_district_ja.length();i++) {
                JSONObject jo=activity.current_district_ja.getJSONObject(i);
                if(jo.has("district_id")) {
                    if(district_id.equals(jo.getString("district_id"))) {
                        // Cleared before the empty check, so a district with no cities leaves the
                        // city lists empty rather than holding the previous district's cities.
                        activity.city_name_list.clear();
                        activity.city_id_list.clear();
                        // If the district has no "city" key, this throws JSONException, and the
                        // catch shows its message.
                        JSONArray city_ja=jo.getJSONArray("city");
                        if(city_ja.length()==0) {
                            Toast.makeText(activity,"No city found",Toast.LENGTH_SHORT).show();
                            break;
                        }
                        activity.city_name_list.clear();
                        activity.city_id_list.clear();
                        for(int j=0;j<city_ja.length();j++) {
                            JSONObject jo1=city_ja.getJSONObject(j);
                            if(jo1.has("city_id") && jo1.has("name")) {
                                activity.city_name_list.add(jo1.getString("name"));
                                activity.city_id_list.add(jo1.getString("city_id"));
                            }
                        }
                        break;
                    }
                }
            }



        } catch (Exception e) {
            Toast.makeText(activity,e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Posts the path string as given under vendor_image, with the vendor id from getSsp() and
     * image_type "profile". The reply is routed by PROFILE_IMAGE_DETAILS.
     */
    public void uploadprofileImage(String path) {

        if (JSONFunctions.isInternetOn(activity)) {

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("vendor_id",this.getSsp().getUSERID());
            param.put("image_type","profile");
            param.put("vendor_image",path);


            this.getpDialog().show();
            this.getpDialog().setMessage("Please Wait.....");
            this.getJfns().makeHttpRequest("https://salon-api.example/Webservice/" + profileimagedetails, "POST", param, false, PROFILE_IMAGE_DETAILS);
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }

    }

    private void getProfileImageUploadListResponse(String response) {
        System.out.println("Inside getLoginResponse method:" + response);
        try {
            JSONObject json = new JSONObject(response);
            // result is read but not used; a reply without it still throws here, so the exception
            // text is shown instead of the server message.
            int status = json.getInt("result");
            String message = json.getString("message");

            Toast.makeText(activity, ""+message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same request as the profile upload, except image_type is "gallery" and the code is
     * GALLERY_IMAGE_DETAILS, so the reply goes to the gallery handler.
     */
    public void uploadgalleryImage(String path) {
        if (JSONFunctions.isInternetOn(activity)) {

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("vendor_id",this.getSsp().getUSERID());
            param.put("image_type","gallery");
            param.put("vendor_image",path);


            this.getpDialog().show();
            this.getpDialog().setMessage("Please Wait.....");
            this.getJfns().makeHttpRequest("https://salon-api.example/Webservice/" + galleryimagedetails, "POST", param, false, GALLERY_IMAGE_DETAILS);
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Only shows the server message; it does not change the activity's gallery list.
     */
    private void getGalleryImageUploadListResponse(String response) {
        System.out.println("Inside getLoginResponse method:" + response);
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("result");
            String message = json.getString("message");
            Toast.makeText(activity, ""+message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Looks up the state, district and city for a pincode. The reply fills the activity's three
     * text views, not the dropdown lists used by the state and district lookups.
     */
    public void StateCityListService(String pincode) {



        if (JSONFunctions.isInternetOn(activity)) {

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("pincode",pincode);



            this.getpDialog().show();
            this.getpDialog().setMessage("Please Wait.....");
            this.getJfns().makeHttpRequest("https://salon-api.example/Webservice/" + stateCityinfo, "POST", param, false, STATE_CITY_INFO);
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }


    }
    private void getStateCityResponse(String response) {
        System.out.println("Inside getLoginResponse method:" + response);
        try {
            JSONObject json = new JSONObject(response);
            int status = json.getInt("result");
            String message = json.getString("message");

            // Only result 1 fills the fields. "data" must then hold "state", "district" and "city"
            // as strings, or getString throws and the exception text is shown. Any other result
            // shows the server message.
            if(status==1)
            {

                JSONObject jsonObject=json.getJSONObject("data");
                String state_user=jsonObject.getString("state");
                String dist_user=jsonObject.getString("district");
                String city_user=jsonObject.getString("city");
                activity.tv_state.setText(state_user);
                activity.tv_district.setText(dist_user);
                activity.tv_city.setText(city_user);


            }
            else
            {
                Toast.makeText(activity, ""+message, Toast.LENGTH_LONG).show();
            }



        } catch (JSONException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }




}
