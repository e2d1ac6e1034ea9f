/*
 * Fetches the plans that can be bought and submits a purchase for SubcriptionActivity. Each
 * request goes through the base class's HTTP helper with a request id, and getJSONResponseResult
 * switches on that id to pick the parser. Both parsers expect a JSON object with an integer
 * "result" and a "message", where 1 means success. The plans parser rebuilds the activity's
 * subscriptionModel and passes it to setAdapter. The purchase parser, on success, moves the user
 * to SubscriptionListActivity.
 */
package com.app.haircutVendor.Subscription;

import android.content.Intent;
import android.widget.Toast;

import com.app.haircutVendor.BaseClasses.BasePresenter;
import com.app.haircutVendor.Loaders.JSONFunctions;
import com.app.haircutVendor.R;
import com.app.haircutVendor.SubscriptionList.SubscriptionListActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionPresenter extends BasePresenter
  {
    // Request ids and endpoint names
    private final int SUBSCRIPTION_DETAILS = 1;
    private final String subscriptiondetails = "subscriptions";

    private final int BUY_SUBSCRIPTION_DETAILS = 2;
    private final String buysubscriptiondetails = "buy_subscription";
    SubcriptionActivity activity;

    public SubscriptionPresenter(SubcriptionActivity context)
      {
        super(context);
        this.activity = context;
      }

    @Override
    public void getJSONResponseResult(String response, int requestCode)
      {
        // Closes the progress dialog opened by the service methods before routing, for every
        // request id.
        if (getpDialog().isShowing())
            getpDialog().dismiss();

        // Ids 1 and 2 are the codes passed to makeHttpRequest below. Any other id does nothing
        // once the dialog is closed.
        switch (requestCode)
          {

            case SUBSCRIPTION_DETAILS:
                getsubscriptlistResponse(response);
                break;

            case BUY_SUBSCRIPTION_DETAILS:
                getbuysubscriptlistResponse(response);
                break;
          }
      }

    /**
     * Requests the available subscription plans
     */
    void subscriptListService()
      {
        if (JSONFunctions.isInternetOn(activity))
          {

            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");

            // Sends no parameters, so no vendor id goes with this request, unlike the purchase
            // request.
            getJfns().makeHttpRequest("https://salon-api.example/Webservice/" + subscriptiondetails, "POST", SUBSCRIPTION_DETAILS);
          } else
          {
            // When offline only a toast appears; no dialog is shown and no request is sent.
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
          }
      }

    /**
     * Handling subscription plans response
     */
    private void getsubscriptlistResponse(String response)
      {
        int mResultCode;
        String mResultMessage="";

        System.out.println("Inside getlistResponse method:");
        // A null response is dropped with no message; the dialog was already dismissed by the
        // caller.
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

                    // A fresh list replaces any earlier one, so a repeated response does not add
                    // duplicates. For example, a data array of three plan objects gives three
                    // models, each mapped by Gson from that object's JSON text.
                    activity.subscriptionModel = new ArrayList<>();

                    for (int i = 0; i < data.length(); i++)
                      {
                        JSONObject object = data.getJSONObject(i);
                        SubscriptionModel subscription = new Gson().fromJson(object.toString(), SubscriptionModel.class);
                        activity.subscriptionModel.add(subscription);
                      }


                    // An empty data array shows the server message instead of setting an adapter,
                    // so any earlier adapter stays on screen.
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
                // Lands here for a missing key or a wrong type, for example a success response
                // with no "data" array, and shows the exception message.
                e.printStackTrace();
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
              }

          }

      }


    /**
     * Sends the chosen plan to buy for the vendor
     */
    public void buySubscriptionService(String id, String title, String amount)
      {


        if (JSONFunctions.isInternetOn(activity))
          {
            HashMap<String, String> params = new HashMap<>();

            // The vendor id comes from the stored session via getSsp; the plan fields are the ones
            // chosen in the dialog.
            params.put("vendor_id", getSsp().getUSERID());
            params.put("subscription_id", id);
            params.put("title", title);
            params.put("amount", amount);

            getpDialog().show();
            getpDialog().setMessage("Please Wait.....");
            // Uses the same endpoint base as the plans request, under request id 2, so the reply
            // is routed to getbuysubscriptlistResponse.
            getJfns().makeHttpRequest("https://salon-api.example/Webservice/" + buysubscriptiondetails, "POST", params, false, BUY_SUBSCRIPTION_DETAILS);
          } else
          {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
          }
      }

    /**
     * Handling buy subscription response
     */
    private void getbuysubscriptlistResponse(String response)
      {
        int mResultCode;
        String mResultMessage;
        System.out.println("Inside getLoginResponse method:" + response);
        try
          {
            JSONObject jobj = new JSONObject(response);
            mResultCode = jobj.getInt("result");
            mResultMessage = jobj.getString("message");

            // On result 1 the server message is toasted and this screen is replaced by
            // SubscriptionListActivity. Any other result leaves the user on the plans screen.
            if (mResultCode == 1)
              {
                Toast.makeText(activity, "" + mResultMessage, Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(activity.getBaseContext(), SubscriptionListActivity.class);
                activity.startActivity(intent);
                // Finishing after the start means back from the list does not return to the plans
                // screen.
                activity.finish();
              }
          } catch (JSONException ex)
          {
            Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
          }



      }
  }
