/*
 * Shows the vendor's subscriptions and offers a button to buy another. It creates a
 * SubscriptionListPresenter, which requests the list, fills the subscriptionModel field and calls
 * setAdapter. SubscriptionListAdapter then reads that field for its rows. The add button moves to
 * SubcriptionActivity, and both back paths go to HomeActivity, each finishing this screen.
 */
package com.app.haircutVendor.SubscriptionList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Subscription.SubcriptionActivity;
import com.app.haircutVendor.Subscription.SubscriptionModel;

import java.util.ArrayList;

public class SubscriptionListActivity extends AppCompatActivity
  {
    RecyclerView rv;
    /**
     * Null until the presenter's response assigns it. The adapter reads it directly, so it must be
     * set before setAdapter is called.
     */
    ArrayList<SubscriptionModel> subscriptionModel;
    ImageView iv_subsp_back;
    Button bt_add;
    SubscriptionListPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_list);
        // Views must be found before clicklistener attaches listeners to them; the list request is
        // also started inside iniUi.
        iniUi();
        clicklistener();
      }

    private void clicklistener()
      {
        iv_subsp_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
              {
                Intent intent=new Intent(SubscriptionListActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
              }
        });

        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
              {
                Intent intent=new Intent(SubscriptionListActivity.this, SubcriptionActivity.class);
                startActivity(intent);
                // This screen is finished when moving to the purchase screen.
                // SubcriptionActivity's back paths start a new SubscriptionListActivity, which
                // fetches the list again.
                finish();
              }
        });
      }

    private void iniUi()
      {
        rv=findViewById(R.id.rv);
        iv_subsp_back=findViewById(R.id.iv_subsp_back);
        bt_add=findViewById(R.id.bt_add);
        presenter=new SubscriptionListPresenter(this);
        presenter.subscriptListService();

      }


    /*
   Overriding the default onBackPressed() method.
    */
    @Override
    public void onBackPressed()
      {
        startActivity(new Intent(SubscriptionListActivity.this, HomeActivity.class));
        finish();
      }


    /**
     * As on the purchase screen, the argument is passed on, but the adapter reads
     * subscriptionModel from this activity.
     */
    public void setAdapter(ArrayList<SubscriptionModel> subscriptionModel)
      {
        rv.setLayoutManager(new LinearLayoutManager(this));
        SubscriptionListAdapter adapter = new SubscriptionListAdapter(subscriptionModel, SubscriptionListActivity.this);
        rv.setAdapter(adapter);
      }
}
