/*
 * Shows the support email and phone number fetched by ContactUsPresenter. onCreate finds the two
 * text views and starts the request, and the presenter writes into tv_email_id and tv_phn_no
 * directly when the response arrives. The back arrow and system back both return to the home
 * screen with CLEAR_TOP and NEW_TASK and finish this screen.
 */
package com.app.haircutVendor.ContactUs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.R;

public class ContactUsActivity extends AppCompatActivity {
    ImageView iv_contact_back;
    /**
     * Package-visible so the presenter can set their text or hide them from outside the activity.
     */
    TextView tv_email_id, tv_phn_no;
    ContactUsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        iniUI();
        clicklistener();
    }

    private void clicklistener() {
        iv_contact_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ContactUsActivity.this, HomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });
    }

    private void iniUI() {
        iv_contact_back = findViewById(R.id.iv_contact_back);
        tv_email_id = findViewById(R.id.tv_email_id);
        tv_phn_no = findViewById(R.id.tv_phn_no);
        // The request is sent only after all views are assigned, because the response writes into
        // them.
        presenter = new ContactUsPresenter(this);
        presenter.contactUsService();
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(ContactUsActivity.this, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
}
