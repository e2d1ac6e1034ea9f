/*
 * Sends three POST requests for a vendor's barber seats (list them, delete one, save edits) and
 * hands each reply to a handler that reads its "result" and "message" fields. Every request shows
 * the shared progress dialog first. getJSONResponseResult dismisses that dialog and picks the
 * handler by request code. Listing fills activity.selectbarbarList and passes it to the activity's
 * adapter. A delete relaunches the activity, and a successful edit opens HomeActivity, clears
 * AppData.barbarlist and finishes. With no connection, a request only shows a toast.
 */
package com.app.haircutVendor.EditBarbar;

import android.content.Intent;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.AppData;
import com.app.haircutVendor.barbarList.BarbarModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditBarbarPresenter extends BasePresenter {

    /**
     * getJSONResponseResult compares requestCode against the three codes 1, 2 and 3, so they must
     * stay distinct. Each code pairs with the endpoint name declared just below it.
     */
    private final int BARBAR_LIST = 1;
    private final String barbarlist = "vendor_details";

    private final int DELETE_BARBAR = 2;
    private final String deletebarbar = "delete_seat";

    private final int EDIT_BARBAR = 3;
    private final String editbarbar = "edit_seats";

    /**
     * Serves as the Context for toasts and network checks, and receives the parsed list and the
     * navigation calls.
     */
    EditBarbarActivity activity;

    public EditBarbarPresenter(EditBarbarActivity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    public void getJSONResponseResult(String jsonResult, int requestCode) {
        // The dialog is dismissed before dispatch, whatever the code, so it also closes for a code
        // that matches no branch.
        if (getpDialog().isShowing())
            getpDialog().dismiss();
        // These are separate ifs rather than else-ifs. An unknown code runs no handler and is
        // otherwise ignored.
        if (requestCode == BARBAR_LIST) {
            getlistResponse(jsonResult);
        }
        if (requestCode == DELETE_BARBAR) {
            getdeleteResponse(jsonResult);
        }
        if (requestCode == EDIT_BARBAR) {
            geteditResponse(jsonResult);
        }
    }


    //BARBARS LISTING
    void barbarListService() {

        if (JSONFunctions.isInternetOn(activity)) {

            HashMap<String, String> requestmap = new HashMap<String, String>();
            // The vendor is identified by the user id kept in the shared preferences helper.
            requestmap.put("vendor_id", getSsp().getUSERID());

            // The dialog is shown before the request is made, and its text is set right after.
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            getJfns().makeHttpRequest("https://vendor-api.example/Webservice/" + barbarlist, "POST", requestmap, false,
                    BARBAR_LIST);

        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }


    }


    private void getlistResponse(String jsonResult) {
        System.out.println("Inside getlistResponse method:");
        // A null reply is dropped without a toast. By this point the dialog has already been
        // dismissed.
        if (jsonResult != null) {
            try {
                JSONObject jobj = new JSONObject(jsonResult);
                // A missing "result" or "message" key throws, and the reply's error is then shown
                // in a toast.
                int result = jobj.getInt("result");
                String message = jobj.getString("message");
                if (result == 1) {
                    JSONArray data = jobj.getJSONArray("seats");
                    // A new list replaces the previous one on each reply, so reloading does not
                    // duplicate seats.
                    activity.selectbarbarList = new ArrayList<>();
                    // Every seat object must have all four string keys. One missing key throws and
                    // skips setAdapter, which leaves a partly filled list in selectbarbarList.
                    for (int i = 0; i < data.length(); i++) {
                        BarbarModel model = new BarbarModel();

                        JSONObject obj = data.getJSONObject(i);
                        model.setBarbar_name(obj.getString("barber_name"));
                        model.setSeat_type(obj.getString("seat_type"));
                        model.setSeat_no(obj.getString("seat_no"));
                        model.setSeat_id(obj.getString("seat_id"));

                        activity.selectbarbarList.add(model);
                    }
                    // When result is 1 but the "seats" array is empty, a toast is shown and
                    // setAdapter is not called.
                    if (activity.selectbarbarList.size() != 0) {
                        activity.setAdapter(activity.selectbarbarList);

                    } else {
                        Toast.makeText(activity, "No Barbar Available", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // Any result other than 1 shows the server's message as it is.
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply, or a missing key, surfaces as the parser's exception message
                // in a toast.
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    //DELETE BARBAR

    public void deleteBarbarService(String seatId) {

        if (JSONFunctions.isInternetOn(activity)) {

            HashMap<String, String> requestmap = new HashMap<String, String>();
            // Only the seat id is sent; unlike the other two requests, no vendor_id goes with it.
            requestmap.put("seat_id", seatId);

            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            getJfns().makeHttpRequest("https://vendor-api.example/Webservice/" + deletebarbar, "POST", requestmap, false,
                    DELETE_BARBAR);

        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }

    }


    private void getdeleteResponse(String jsonResult) {
        System.out.println("Inside getlistResponse method:");
        if (jsonResult != null) {
            try {
                JSONObject jobj = new JSONObject(jsonResult);
                int result = jobj.getInt("result");
                String message = jobj.getString("message");
                if (result == 1) {
                    Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
                    // Starting the same intent and then finishing this instance replaces the
                    // screen with a fresh copy built from the same extras.
                    activity.startActivity(activity.getIntent());
                    activity.finish();
                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // UPDATE BARBAR
    public void updatebarbarListService(JSONArray barbardata) {

        if (JSONFunctions.isInternetOn(activity)) {

            HashMap<String, String> requestmap = new HashMap<String, String>();
            requestmap.put("vendor_id", getSsp().getUSERID());
            // The whole seats array is sent as one JSON text string inside a single form field.
            requestmap.put("seats", barbardata.toString());

            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            getJfns().makeHttpRequest("https://vendor-api.example/Webservice/" + editbarbar, "POST", requestmap, false,
                    EDIT_BARBAR);

        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }


    }


    private void geteditResponse(String jsonResult) {
        System.out.println("Inside getStudentlistResponse method:" + jsonResult);
        if (jsonResult != null) {
            try {
                JSONObject jobj = new JSONObject(jsonResult);
                int result = jobj.getInt("result");
                String message = jobj.getString("message");
                if (result == 1) {
                    Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(activity.getApplicationContext(),
                            HomeActivity.class);
                    // With CLEAR_TOP, an existing HomeActivity in the task is brought forward and
                    // the activities above it are removed. NEW_TASK is needed because the intent
                    // is built from the application context.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                    // The shared barber list is cleared only after the server confirms the edit.
                    // On failure it is kept, so the user can retry.
                    AppData.barbarlist.clear();
                    activity.finish();

                } else {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


}
