/*
 * Fetches the current vendor's subscriptions for SubscriptionListActivity. subscriptListService
 * posts the vendor id under request id 1. getJSONResponseResult closes the progress dialog and
 * routes that id to the parser, which expects an integer "result", a "message" and, on result 1, a
 * "data" array. The parsed models replace the activity's subscriptionModel and go to setAdapter;
 * an empty array or any other result shows the server message as a toast.
 */
package com.app.haircutVendor.SubscriptionList;

import android.util.Log;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Subscription.SubscriptionModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionListPresenter extends BasePresenter
  {
    // Request id and endpoint name
    private final int SUBSCRIPTION_DETAILS = 1;
    private final String subscriptiondetails = "used_subscription";

    SubscriptionListActivity activity;

    public SubscriptionListPresenter(SubscriptionListActivity context)
      {
        super(context);
        this.activity = context;
      }

    @Override
    public void getJSONResponseResult(String response, int requestCode)
      {
        // Closed before routing, whatever the request id, so the dialog never outlives the
        // response.
        if (getpDialog().isShowing())
          getpDialog().dismiss();

        switch (requestCode)
          {
            case SUBSCRIPTION_DETAILS:
              getsubscriptlistResponse(response);
              break;
          }
      }

    /**
     * Requests the vendor's subscriptions
     */
    void subscriptListService()
      {
        if (JSONFunctions.isInternetOn(activity))
          {
            HashMap<String, String> params = new HashMap<String, String>();

            // The only parameter is the vendor id from the stored session.
            params.put("vendor_id",getSsp().getUSERID());
            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            Log.d("tag","con"+params);
            getJfns().makeHttpRequest("https://salon-api.example/Webservice/" + subscriptiondetails, "POST",params,false, SUBSCRIPTION_DETAILS);
          } else
          {
            // When offline only a toast appears; no dialog is shown and no request is sent.
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
          }
      }

    /**
     * Handling vendor subscriptions response
     */
    private void getsubscriptlistResponse(String response)
      {
        int mResultCode;
        String mResultMessage="";

        System.out.println("Inside getlistResponse method:");
        // A null response is dropped with no message.
        if (response != null)
          {
            try
              {
                JSONObject jo = new JSONObject(response);
                mResultCode = jo.getInt("result");
                mResultMessage = jo.getString("message");
                if (mResultCode == 1)
                  {
                    JSONArray data = jo.getJSONArray("data");

                    // Rebuilt on every response, so the list does not gather duplicates. For
                    // example, a data array of two objects yields two models mapped by Gson.
                    activity.subscriptionModel = new ArrayList<>();

                    for (int i = 0; i < data.length(); i++)
                      {
                        JSONObject object = data.getJSONObject(i);
                        SubscriptionModel subscription = new Gson().fromJson(object.toString(), SubscriptionModel.class);
                        activity.subscriptionModel.add(subscription);
                      }


                    // An empty data array shows the server message instead of an adapter, so the
                    // list stays empty on screen.
                    if (!(activity.subscriptionModel.size() == 0))
                      {
                        activity.setAdapter(activity.subscriptionModel);
                      } else
                      {
                        Toast.makeText(activity, mResultMessage, Toast.LENGTH_LONG).show();
                      }

                  } else
                  {
                    Toast.makeText(activity, mResultMessage, Toast.LENGTH_LONG).show();
                  }


              } catch (JSONException e) {
                // Malformed JSON or a missing key ends up here, and the exception message is
                // shown.
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
              }

          }

      }

  }
