/*
 * Lists the subscription plans a vendor can buy and confirms a purchase. On creation it builds a
 * SubscriptionPresenter and asks it for the plans. The presenter fills the subscriptionModel field
 * and calls setAdapter, and the adapter reads that same field. A row's buy button calls
 * buysubscriptionpopup, whose OK button sends the purchase through the presenter. Both back paths
 * go to SubscriptionListActivity.
 */
package com.app.haircutVendor.Subscription;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.R;
import com.app.haircutVendor.SubscriptionList.SubscriptionListActivity;

import java.util.ArrayList;

public class SubcriptionActivity extends AppCompatActivity
  {

    RecyclerView rv;
    ImageView iv_subsp_back;
    /**
     * Assigned by SubscriptionPresenter when the plans arrive and null until then.
     * SubscriptionAdapter reads it directly for both its row count and its rows.
     */
    ArrayList<SubscriptionModel> subscriptionModel;
    SubscriptionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcription);
        iniUI();
        clickListener();
      }

    private void clickListener()
      {
        iv_subsp_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
              {
                Intent intent=new Intent(SubcriptionActivity.this, SubscriptionListActivity.class);
                startActivity(intent);
                finish();
              }
        });
      }

    private void iniUI()
      {
        iv_subsp_back=findViewById(R.id.iv_subsp_back);
        rv=findViewById(R.id.rv);
        presenter = new SubscriptionPresenter(this);
        // The request starts as soon as the views are found. rv must already be set, because the
        // response path calls setAdapter on it.
        presenter.subscriptListService();
      }

    /*
    Overriding the default onBackPressed() method.
     */
    @Override
    public void onBackPressed()
      {
        startActivity(new Intent(SubcriptionActivity.this, SubscriptionListActivity.class));
        finish();
      }


    /**
     * The adapter does not use the list argument and reads subscriptionModel from this activity
     * instead. The field must therefore already hold the list before this is called, which the
     * presenter arranges by assigning it first.
     */
    public void setAdapter(ArrayList<SubscriptionModel> subscriptionModel)
      {
        rv.setLayoutManager(new LinearLayoutManager(this));
        SubscriptionAdapter adapter = new SubscriptionAdapter(subscriptionModel, SubcriptionActivity.this);
        rv.setAdapter(adapter);
      }

    /**
     * Shows a confirmation dialog that cannot be cancelled by tapping outside it. Only OK sends
     * id, title and amount to buySubscriptionService; "Not now" just closes the dialog and sends
     * nothing.
     */
    public void buysubscriptionpopup(String id, String title, String amount)
      {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.Subscription))
          .setMessage(getString(R.string.script_text))
          .setCancelable(false);

        builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
              {
                presenter.buySubscriptionService(id, title, amount);
              }
          });

        builder.setNegativeButton("Not now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
              {
                dialog.dismiss();
              }
          });

        builder.create();
        builder.show();
      }

}
