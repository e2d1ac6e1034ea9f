/*
 * Shows a screen whose share action opens the system chooser with a plain-text message, and whose
 * back arrow or system back button both return to HomeActivity. onShareClicked is public and takes
 * a View, which is the signature a layout onClick attribute needs. No listener in this class calls
 * it, and the bt_share field is looked up but never given a listener here.
 */
package com.app.haircutVendor.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.Alert;

public class ShareActivity extends AppCompatActivity
  {
    Button bt_share;
    ImageView iv_share_back;


    @Override
    protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // iniUI must run before clicklistener, because the listener is attached to iv_share_back,
        // which stays null until it is looked up.
        iniUI();
        clicklistener();
      }

    private void clicklistener()
      {
        iv_share_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
              {
                // Starts HomeActivity explicitly and finishes this screen, so going back never
                // just returns to whatever screen opened this one.
                Intent intent = new Intent(ShareActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
              }
        });
      }

    private void iniUI()
      {
        bt_share = findViewById(R.id.bt_share);
        iv_share_back = findViewById(R.id.iv_share_back);

      }

    public void onShareClicked(View v)
      {
        try
          {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Download the Haircut App from - https://play.google.com/store/apps/details?id=haircutuser");
            // The chooser, titled with the app name, shows the app picker every time instead of a
            // remembered default app. Any exception thrown while starting it is shown as an error
            // alert.
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_name)));
          } catch (Exception e)
          {
            Alert.showError(this, e.getMessage());
          }
      }
    /*
    Overriding the default onBackPressed() method.
     */
    @Override
    public void onBackPressed()
      {
        // Takes the same route as the back arrow, opening HomeActivity and finishing this screen,
        // in place of the default back behaviour.
        startActivity(new Intent(ShareActivity.this, HomeActivity.class));
        finish();
      }
  }
