/*
 * Calls two web services for the profile screen: vendor_details loads the vendor's profile,
 * services and gallery, and delete_image removes one gallery image. Both requests go through the
 * base presenter's JSON helper with a tag, PROFILE_INFO or DELETE_IMAGE, and getJSONResponseResult
 * routes each reply by that tag. The profile handler stores the gallery base address in
 * AppData.URL, rebuilds activity.galleryModel and writes every field straight into
 * ProfileActivity's views. For that reason, the activity's views must be bound before
 * profileInfoService is called.
 */
package com.app.haircutVendor.Profile;

import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.BaseClasses.SharedMethods;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.AppData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePresenter extends BasePresenter {

    ProfileActivity activity;

    //Profile API
    private final String profile = "vendor_details";
    /**
     * This tag routes the profile reply and must differ from DELETE_IMAGE.
     */
    private final int PROFILE_INFO = 1;


    //DeleteImage
    private final String imagedelete = "delete_image";
    /**
     * This tag routes the delete reply and must differ from PROFILE_INFO.
     */
    private final int DELETE_IMAGE = 2;

    public ProfilePresenter(ProfileActivity activity) {
        super(activity);
        this.activity = activity;
    }


    void profileInfoService()
    {
        if (JSONFunctions.isInternetOn(activity))
        {
            String url= "https://vendor-api.example/Webservice/vendor_details";
            //HttpParamObject
            HashMap<String, String> param = new HashMap<>();
            // The vendor id is the value saved earlier with setUSERID, for example by
            // PasswordPresenter.
            param.put("vendor_id", getSsp().getUSERID());
            getJfns().makeHttpRequest(url,"POST", param, false, PROFILE_INFO);
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
        }
        else
        {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getJSONResponseResult(String result, int from)
    {
        // The dialog is dismissed first, for every tag and every outcome.
        if (getpDialog().isShowing())
        {
            getpDialog().dismiss();
        }

        if (from == PROFILE_INFO)
        {
            if (SharedMethods.isSuccess(result, activity))
            {
                getProfileResponse(result);
            }
        }

        // The tags differ, so at most one of these two branches runs for a reply.
        if (from == DELETE_IMAGE)
        {
            if (SharedMethods.isSuccess(result, activity))
            {
                getDeleteResponse(result);
            }
        }

    }

    /**
     * Every key is read with a get call, so a missing field in profile, services or gallery throws
     * before any view is updated.
     */
    private void getProfileResponse(String result) {

        System.out.println("Inside getLoginResponse method:" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int response = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            JSONObject profileObject = jsonObject.getJSONObject("profile");
            String name = profileObject.getString("name");
            String contact_person = profileObject.getString("contact_person");
            String profile_image = profileObject.getString("profile_image");
            String email = profileObject.getString("email");
            String phone = profileObject.getString("mobile");
            String address = profileObject.getString("address");
            String dob = profileObject.getString("dob");
            String opening_time = profileObject.getString("opening_time");
            String break_start_time = profileObject.getString("break_start_time");
            String break_end_time = profileObject.getString("break_end_time");
            String closing_time = profileObject.getString("closing_time");
            String status = profileObject.getString("status");
            String latitude = profileObject.getString("latitude");
            String longitude = profileObject.getString("longitude");
            String wallet_balance = profileObject.getString("wallet_balance");
            String close_day = profileObject.getString("holiday");
            JSONObject servicesObject = jsonObject.getJSONObject("services");
            String service_list = servicesObject.getString("service_list");

            //Image
            JSONObject galleryObject = jsonObject.getJSONObject("gallery");

            // The base address is global, and GalleryAdapter and LoadGalleryImageActivity prepend
            // it to each relative image path.
            AppData.URL = galleryObject.getString("url");

            JSONArray jsonArray = galleryObject.getJSONArray("data");
            // A fresh list replaces the old one, so a reload never duplicates entries.
            activity.galleryModel = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++){
                GalleryModel model = new GalleryModel();
                // Each array element must carry both "image" and "image_id", or the whole response
                // fails to parse.
                JSONObject imageObject = jsonArray.getJSONObject(i);

                model.setImage(imageObject.getString("image") );
                model.setImage_id(imageObject.getString("image_id"));

                activity.galleryModel.add(model);

            }

            //ServerResponse
            activity.tv_location.setText(address);
            activity.tv_dob.setText(dob);
            activity.tv_open_time.setText(opening_time);
            activity.tv_closing_time.setText(closing_time);
            activity.tv_services.setText(service_list);
            activity.tv_name.setText(contact_person);
            activity.tv_saloon_name.setText(name);
            activity.tv_email.setText(email);
            activity.tv_latitude.setText(latitude);
            activity.tv_longitude.setText(longitude);
            activity.tv_break_open_time.setText(break_start_time);
            activity.tv_break_closing_time.setText(break_end_time);
            activity.tv_close_day.setText(close_day);

            //PictureLoad
            Glide.with(activity).load(profile_image).into(activity.iv_profile_image);

            // The adapter is attached only when there is at least one image; with zero images, the
            // RecyclerView gets no adapter and a toast says so.
            if(activity.galleryModel.size()!=0){
                activity.setAdapter(activity.galleryModel);
            }else{

                Toast.makeText(activity, "No Gallery Picture Available", Toast.LENGTH_LONG).show();
            }

        }catch (JSONException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void deleteImageService(String image_id) {

        if (JSONFunctions.isInternetOn(activity))
        {
            String url= "https://vendor-api.example/Webservice/delete_image";
            //HttpParamObject
            HashMap<String, String> param = new HashMap<>();
            // Only the image id is sent; the server decides which image it refers to.
            param.put("image_id",image_id);
            getJfns().makeHttpRequest(url,"POST", param, false, DELETE_IMAGE);
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
        }
        else
        {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    private void getDeleteResponse(String result) {

        System.out.println("Inside getLoginResponse method:" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int response = jsonObject.getInt("result");
            String message = jsonObject.getString("message");

            // Only a result of 1 has a visible effect. The activity finishes and is restarted with
            // its own intent, so its onCreate requests the profile again and the gallery shows the
            // deletion.
            if (response==1){
                activity.finish();
                activity.startActivity(activity.getIntent());
                Toast.makeText(activity, ""+message, Toast.LENGTH_SHORT).show();
            }

        }catch (JSONException e) {

            // On a parse error, the parser message is shown and the current screen stays as it
            // was.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }


    }
}
