/*
 * Loads contact details for ContactUsActivity. contactUsService posts to the contact endpoint with
 * no parameters. The response reaches getJSONResponseResult, which closes the progress dialog and
 * passes the body to getContactResponse, which fills or hides the activity's views.
 */
package com.app.haircutVendor.ContactUs;

import android.view.View;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsPresenter extends BasePresenter {
    private final String contactUs = "contact_us";
    private final int CONTACT_URL = 1;
    ContactUsActivity activity;

    public ContactUsPresenter(ContactUsActivity activity) {
        super(activity);
        this.activity = activity;
    }

    void contactUsService() {
        if (JSONFunctions.isInternetOn(activity)) {
            // No parameters are sent, and CONTACT_URL is what routes the reply to
            // getContactResponse.
            getJfns().makeHttpRequest("https://salon-api.example/Webservice/" + contactUs, "POST", CONTACT_URL);
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getJSONResponseResult(String jsonResult, int requestCode) {
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }
        switch (requestCode) {
            case CONTACT_URL:
                getContactResponse(jsonResult);
                break;
        }
    }

    private void getContactResponse(String response) {
        System.out.println("Inside getLoginResponse method:" + response);
        try {
            JSONObject object = new JSONObject(response);
            Integer result = object.getInt("result");
            String msg = object.getString("message");
            if (result == 1) {
                // The data object must hold both email and contact_number. A missing key throws
                // JSONException, and its message is shown in a toast.
                JSONObject dataObject = object.getJSONObject("data");
                activity.tv_email_id.setText(dataObject.getString("email"));
                String phn = dataObject.getString("contact_number");
                // An empty number hides both the number view and textView83 instead of leaving a
                // blank line.
                if (phn != null && !phn.isEmpty()) {
                    activity.tv_phn_no.setText(phn);
                } else {
                    activity.tv_phn_no.setVisibility(View.GONE);
                    activity.findViewById(R.id.textView83).setVisibility(View.GONE);
                }
            } else {
                // Any result other than 1 shows the server's message in a short toast.
                Toast.makeText(activity, msg + "", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
