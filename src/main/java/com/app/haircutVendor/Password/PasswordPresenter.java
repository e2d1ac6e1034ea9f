/*
 * Sends the new password, together with the mobile number held in AppData, to the set-password web
 * service and acts on the reply. setpasswordservice starts the request through the base
 * presenter's JSON helper, tagged with SET_PASSWORD_URL, and shows the shared progress dialog. The
 * base class later passes the body and that tag to getJSONResponseResult. A successful reply saves
 * the vendor id in the shared preferences helper. It then either offers a bottom sheet when
 * is_exist is 0 or goes straight to login.
 */
package com.app.haircutVendor.Password;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.BaseClasses.SharedMethods;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.Login.LoginActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.SalonProfile.SalonProfileActivity;
import com.app.haircutVendor.Utils.AppData;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordPresenter extends BasePresenter
{
    PasswordActivity activity;

    //SetPassword API
    private final String setpassword = "set_password";
    /**
     * This is the request tag given to makeHttpRequest and compared in getJSONResponseResult to
     * route the reply, so it only has to differ from this presenter's other tags.
     */
    private final int SET_PASSWORD_URL = 1;


    public PasswordPresenter(PasswordActivity activity) {
        super(activity);
        this.activity = activity;
    }

    void setpasswordservice(String password){

        // Without a connection, no request is sent and no dialog is shown; only a toast appears.
        if (JSONFunctions.isInternetOn(activity))
        {
            // The number is read from the static AppData.Mobile field as it stands at call time.
            String mobile = AppData.Mobile;

            String url= "https://vendor-api.example/Webservice/set_password";
            //HttpParamObject
            HashMap<String, String> param = new HashMap<>();
            param.put("mobile", mobile);
            param.put("password",password);
            getJfns().makeHttpRequest(url,"POST", param, false,SET_PASSWORD_URL);
            // The dialog is shown after the request is issued, and getJSONResponseResult dismisses
            // it only if it is still showing.
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getJSONResponseResult(String result, int from)
    {
        // The dialog is dismissed before routing, so it closes even when the tag does not match or
        // the reply is not a success.
        if (getpDialog().isShowing())
        {
            getpDialog().dismiss();
        }

        if (from == SET_PASSWORD_URL)
        {
            // SharedMethods.isSuccess decides whether the body is parsed; when it returns false,
            // nothing more happens here.
            if (SharedMethods.isSuccess(result, activity))
            {
                getResponse(result);
            }
        }

    }

    /**
     * Reads result, message, is_exist and the vendor object; any missing key throws JSONException
     * before navigation, which leads to the toast below.
     */
    private void getResponse(String result) {
        System.out.println("Inside getLoginResponse method:" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int response = jsonObject.getInt("result");
            String message = jsonObject.getString("message");
            int isExist = jsonObject.getInt("is_exist");
            JSONObject vendorObject = jsonObject.getJSONObject("vendor");
            // The vendor id is saved before branching, so whichever screen follows can read it
            // through getUSERID, as ProfilePresenter does.
            getSsp().setUSERID(vendorObject.getString("vendor_id"));
            String status = vendorObject.getString("status");
            // An is_exist of 0 gets the proceed-or-later choice; any other value, for example 1,
            // shows the server message and opens LoginActivity.
            if (isExist == 0 ) {
                final BottomSheetDialog dialog = new BottomSheetDialog(activity);
                View view = activity.getLayoutInflater().inflate(R.layout.password_set_successful_popup, null);
                dialog.setContentView(view);
                Button bt_proceed = view.findViewById(R.id.bt_proceed);
                Button bt_do_it_later = view.findViewById(R.id.bt_do_it_later);
                dialog.show();
                bt_proceed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity.getBaseContext(), SalonProfileActivity.class);
                        activity.startActivity(intent);
                        // The activity is finished so that back from the next screen does not
                        // return to the password form.
                        activity.finish();
                        dialog.dismiss();
                    }
                });

                bt_do_it_later.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity.getBaseContext(), LoginActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        dialog.dismiss();
                    }
                });
            } else {
                Toast.makeText(activity, ""+message, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity.getBaseContext(), LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }catch (JSONException e) {

            // On a parse error, the parser message is shown and the screen stays open for another
            // attempt.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
