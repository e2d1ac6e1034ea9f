/*
 * Handles the edit-profile screen's server calls: it loads the vendor's details, submits profile
 * edits, and uploads either a profile image or a gallery image. Each call posts form parameters
 * through the base presenter's JSON helper with its own request code. The reply comes back to
 * getJSONResponseResult, which closes the progress dialog and routes the reply by code to a parser
 * once SharedMethods.isSuccess accepts it. The parsers write straight into the activity's views
 * and fields and into AppData statics, among them the gallery base URL the adapter needs. A
 * successful update moves to the profile screen, and an image upload relaunches this screen with
 * its own intent.
 */
package com.app.haircutVendor.EditProfile;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.BaseClasses.SharedMethods;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.Profile.GalleryModel;
import com.app.haircutVendor.Profile.ProfileActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.AppData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfilePresenter extends BasePresenter {
    EditProfileActivity activity;

    public EditProfilePresenter(EditProfileActivity editProfileActivity) {
        super(editProfileActivity);
        activity = editProfileActivity;

    }

    /**
     * Each endpoint suffix is paired with a request code. The codes must stay distinct, because
     * the response router uses them to tell replies apart.
     */
    private final String profile = "vendor_details";
    private final int PROFILE_INFO = 1;

    private final String updateprofile = "edit_vendor_profile";
    private final int UPDATE_PROFILE_INFO = 2;
    /**
     * Both fields are rebuilt on each update call, so no payload from an earlier submit is carried
     * over.
     */
    JSONArray updateProfileList = new JSONArray();
    JSONObject updateprofileData;

    private final String profileImage = "vendorimage";
    private final int PROFILE_IMAGE = 3;

    /**
     * This uses the same endpoint as the profile image. Only the image_type parameter sent with
     * the upload tells the server which kind of image it is.
     */
    private final String galleryImage = "vendorimage";
    private final int GALLERY_IMAGE =4;


    @Override
    public void getJSONResponseResult(String result, int requestCode) {
        // The dialog is closed for every reply before routing, including replies that isSuccess
        // rejects.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        // The four checks are independent, but because the codes differ, a reply matches at most
        // one parser.
        if (requestCode == PROFILE_INFO) {
            if (SharedMethods.isSuccess(result, activity)) {
                getProfileResponse(result);
            }
        }

        if (requestCode == UPDATE_PROFILE_INFO) {
            if (SharedMethods.isSuccess(result, activity)) {
                getUpdateProfileResponse(result);
            }
        }
        if (requestCode == PROFILE_IMAGE) {
            if (SharedMethods.isSuccess(result, activity)) {
                getUpdateProfileImageResponse(result);
            }
        }
        if (requestCode == GALLERY_IMAGE) {
            if (SharedMethods.isSuccess(result, activity)) {
                getUpdateGalleryImageResponse(result);
            }
        }
    }

    //Get Profile Service

    void profileInfoService() {
        // When offline, only a toast is shown: no request is made and no dialog appears.
        if (JSONFunctions.isInternetOn(activity)) {
            HashMap<String, String> pms = new HashMap<String, String>();
            pms.put("vendor_id", getSsp().getUSERID());

            getJfns().makeHttpRequest("https://vendor-api.example/Webservice/" + profile, "POST", pms, false, PROFILE_INFO);

            // The dialog is shown after the request is queued. It is closed in
            // getJSONResponseResult when the reply arrives.
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");

        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        }
    }

    private void getProfileResponse(String result) {
        System.out.println("Inside getLoginResponse method:" + result);
        try {
            JSONObject jobj = new JSONObject(result);

            // These reads discard their values, but getInt and getString throw JSONException when
            // the key is absent. The reply therefore must still contain them, or parsing stops
            // here.
            jobj.getInt("result");
            jobj.getString("message");
            JSONObject profileObject = jobj.getJSONObject("profile");

            String name = profileObject.getString("name");
            String contact_person = profileObject.getString("contact_person");
            String profile_image = profileObject.getString("profile_image");
            String email = profileObject.getString("email");
            profileObject.getString("mobile");
            String address = profileObject.getString("address");
            String dob = profileObject.getString("dob");
            String opening_time = profileObject.getString("opening_time");
            String closing_time = profileObject.getString("closing_time");
            String break_start_time = profileObject.getString("break_start_time");
            String break_end_time = profileObject.getString("break_end_time");
            String status = profileObject.getString("status");
            profileObject.getString("wallet_balance");
            String booking_auto_confirm = profileObject.getString("booking_auto_confirm");
            String latitude = profileObject.getString("latitude");
            String longitude = profileObject.getString("longitude");
            // The holiday is stored on the activity's selectedDay and is also shown in
            // tv_close_day further down.
            activity.selectedDay = profileObject.getString("holiday");

            JSONObject galleryObject = jobj.getJSONObject("gallery");
            // This sets the global base URL that the gallery adapter puts in front of each image
            // path. It has to be set before setAdapter runs below.
            AppData.URL = galleryObject.getString("url");

            JSONArray galleryArray = galleryObject.getJSONArray("data");

            // The list is replaced rather than appended to, so a reload drops entries from an
            // earlier load.
            activity.galleryModel = new ArrayList<>();
            for (int i = 0; i < galleryArray.length(); i++) {

                GalleryModel model = new GalleryModel();
                model.setImage(galleryArray.getJSONObject(i).getString("image"));

                activity.galleryModel.add(model);
            }
            activity.et_saloon_name.setText(name);
            activity.et_contact_person.setText(contact_person);
            activity.et_email.setText(email);
            activity.tv_dob.setText(dob);
            activity.tv_opening_time.setText(opening_time);
            activity.tv_closing_time.setText(closing_time);
            // tv_status holds booking_auto_confirm, not the status field. The switch is then set
            // from it: "Y" checks it, "N" unchecks it, and any other value leaves the switch as it
            // was.
            activity.tv_status.setText(booking_auto_confirm);
            activity.et_address.setText(address);
            activity.tv_latitude.setText(latitude);
            activity.tv_longitude.setText(longitude);
            activity.tv_break_start_time.setText(break_start_time);
            activity.tv_break_end_time.setText(break_end_time);
            activity.tv_close_day.setText(activity.selectedDay);

            if (activity.tv_status.getText().toString().equalsIgnoreCase("Y")) {

                activity.sw_auto_confirm.setChecked(true);
            } else if (activity.tv_status.getText().toString().equalsIgnoreCase("N")) {

                activity.sw_auto_confirm.setChecked(false);
            }
            // profile_image is loaded as given, with no base URL in front, unlike the gallery
            // paths.
            Glide.with(activity).load(profile_image).into(activity.iv_image);
            // With an empty gallery no adapter is set, and the server's status value is toasted
            // instead.
            if (activity.galleryModel.size() != 0) {
                activity.setAdapter(activity.galleryModel);

            } else {
                Toast.makeText(activity, "" + status, Toast.LENGTH_LONG).show();
            }


        } catch (JSONException ex) {

            // A missing key stops the method part way, so the views after the failing read stay
            // unfilled and the exception message is toasted.
            Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    //Update Profile Service

    public void updateProfileInfoService(String name, String contactPerson, String email,
                                         String dob, String openingTime, String closingTime,
                                         String autoConfirm, String address, String lat, String lng,String breaktimestart,
                                         String breaktimeend,String holiday) {
        if (JSONFunctions.isInternetOn(activity)) {
            try {
                updateprofileData = new JSONObject();
                updateProfileList = new JSONArray();
                // The auto-confirm value sent is the autoConfirm argument, or the current
                // tv_status text when that argument is null. For example, tv_status "Y" with a
                // null argument sends "Y", and with "N" it sends "N". If tv_status is neither "Y"
                // nor "N", no field is put and an empty object is sent.
                if (activity.tv_status.getText().toString().equalsIgnoreCase("Y")) {
                    if (autoConfirm == null) {
                        updateprofileData.put("name",name);
                        updateprofileData.put("contact_person", contactPerson);
                        updateprofileData.put("email", email);
                        updateprofileData.put("dob", dob);
                        updateprofileData.put("opening_time", openingTime);
                        updateprofileData.put("closing_time", closingTime);
                        updateprofileData.put("booking_auto_confirm","Y");
                        updateprofileData.put("address",address);
                        updateprofileData.put("latitude",lat);
                        updateprofileData.put("longitude",lng);
                        updateprofileData.put("break_start_time",breaktimestart);
                        updateprofileData.put("break_end_time",breaktimeend);
                        updateprofileData.put("holiday",holiday);
                    } else {
                        updateprofileData.put("name",name);
                        updateprofileData.put("contact_person", contactPerson);
                        updateprofileData.put("email", email);
                        updateprofileData.put("dob", dob);
                        updateprofileData.put("opening_time", openingTime);
                        updateprofileData.put("closing_time", closingTime);
                        updateprofileData.put("booking_auto_confirm", autoConfirm);
                        updateprofileData.put("address",address);
                        updateprofileData.put("latitude",lat);
                        updateprofileData.put("longitude",lng);
                        updateprofileData.put("break_start_time",breaktimestart);
                        updateprofileData.put("break_end_time",breaktimeend);
                        updateprofileData.put("holiday",holiday);
                    }
                }

                if (activity.tv_status.getText().toString().equalsIgnoreCase("N")) {
                    if (autoConfirm == null) {
                        updateprofileData.put("name",name);
                        updateprofileData.put("contact_person", contactPerson);
                        updateprofileData.put("email", email);
                        updateprofileData.put("dob", dob);
                        updateprofileData.put("opening_time", openingTime);
                        updateprofileData.put("closing_time", closingTime);
                        updateprofileData.put("booking_auto_confirm","N");
                        updateprofileData.put("address",address);
                        updateprofileData.put("latitude",lat);
                        updateprofileData.put("longitude",lng);
                        updateprofileData.put("break_start_time",breaktimestart);
                        updateprofileData.put("break_end_time",breaktimeend);
                        updateprofileData.put("holiday",holiday);
                    } else {
                        updateprofileData.put("name",name);
                        updateprofileData.put("contact_person", contactPerson);
                        updateprofileData.put("email", email);
                        updateprofileData.put("dob", dob);
                        updateprofileData.put("opening_time", openingTime);
                        updateprofileData.put("closing_time", closingTime);
                        updateprofileData.put("booking_auto_confirm", autoConfirm);
                        updateprofileData.put("address",address);
                        updateprofileData.put("latitude",lat);
                        updateprofileData.put("longitude",lng);
                        updateprofileData.put("break_start_time",breaktimestart);
                        updateprofileData.put("break_end_time",breaktimeend);
                        updateprofileData.put("holiday",holiday);
                    }
                }

                // The server receives the profile as a one-element JSON array, serialized into the
                // "profile" form parameter.
                updateProfileList.put(updateprofileData);
            } catch (JSONException e) {
                // After a JSONException only the stack trace is printed. The request below is
                // still sent with whatever updateProfileList holds.
                e.printStackTrace();
            }

            HashMap<String, String> pms = new HashMap<String, String>();
            pms.put("vendor_id", getSsp().getUSERID());
            pms.put("profile", updateProfileList.toString());

            Log.d("Result", "pms" + pms);
            getJfns().makeHttpRequest("https://vendor-api.example/Webservice/" + updateprofile, "POST", pms, false, UPDATE_PROFILE_INFO);

            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");

        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();

        }
    }

    private void getUpdateProfileResponse(String result) {
        System.out.println("Inside getStudentlistResponse method:" + result);

        if (result != null) {
            try {
                JSONObject jobj = new JSONObject(result);

                int responseCode = jobj.getInt("result");
                String msg = jobj.getString("message");

                // A result of 1 is treated as success. In that case the shared location and
                // address statics are cleared before leaving for the profile screen.
                if (responseCode == 1) {
                    Toast.makeText(activity, "" + msg, Toast.LENGTH_SHORT).show();
                    AppData.locationlat = "";
                    AppData.locationlong = "";
                    AppData.address = "";

                    Intent in = new Intent(activity.getApplicationContext(), ProfileActivity.class);
                    // CLEAR_TOP removes any activities above an existing ProfileActivity in the
                    // stack, and the call to finish closes this screen.
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(in);
                    activity.finish();
                } else {
                    // For any other result code the server message is shown and the user stays on
                    // the form.
                    Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //Update Profile Image Service

    public void uploadprofileImage(String base64image) {
        if (JSONFunctions.isInternetOn(activity)) {
            HashMap<String, String> pms = new HashMap<String, String>();
            pms.put("vendor_id", getSsp().getUSERID());
            // The image is sent as a base64 string. "profile" here and "gallery" in
            // uploadgalleryImage select the target on the shared endpoint.
            pms.put("image_type", "profile");
            pms.put("vendor_image",base64image);

            // Unlike the other calls, the dialog is shown before the request is made. It is still
            // closed by the response router.
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");

            getJfns().makeHttpRequest("https://vendor-api.example/Webservice/" + profileImage, "POST", pms, false, PROFILE_IMAGE);

        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    private void getUpdateProfileImageResponse(String result) {
        System.out.println("Inside getLoginResponse method:" + result);
        try {
            JSONObject jobj = new JSONObject(result);

            // The result code is read only to require the key. Any reply that passes isSuccess
            // gets its message toasted and the screen relaunched.
            jobj.getInt("result");
            String msg = jobj.getString("message");

            Toast.makeText(activity, "" + msg, Toast.LENGTH_SHORT).show();
            // Starting the same intent and then finishing recreates this screen with its original
            // extras.
            activity.startActivity(activity.getIntent());
            activity.finish();

        } catch (JSONException ex) {

            Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    //Update Gallery Image Service

    public void uploadgalleryImage(String base64image) {
        if (JSONFunctions.isInternetOn(activity)) {
            HashMap<String, String> pms = new HashMap<String, String>();
            pms.put("vendor_id", getSsp().getUSERID());
            // This is the same request as uploadprofileImage except for the image type and the
            // request code, which routes the reply to the gallery parser.
            pms.put("image_type", "gallery");
            pms.put("vendor_image",base64image);

            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");

            getJfns().makeHttpRequest("https://vendor-api.example/Webservice/" + galleryImage, "POST", pms, false, GALLERY_IMAGE);

        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    private void getUpdateGalleryImageResponse(String result) {
        System.out.println("Inside getLoginResponse method:" + result);
        try {
            JSONObject jobj = new JSONObject(result);

            jobj.getInt("result");
            String msg = jobj.getString("message");

            Toast.makeText(activity, "" + msg, Toast.LENGTH_SHORT).show();
            // As with the profile image, the screen is relaunched with its own intent after the
            // message is shown.
            activity.startActivity(activity.getIntent());
            activity.finish();

        } catch (JSONException ex) {

            Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
