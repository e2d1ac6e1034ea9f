/*
 * Collects the one-time code for the phone number kept in AppData.Mobile and submits it through
 * OtpPresenter. On creation it binds the views, hands the code field to an OTP_Receiver, wires the
 * buttons, and asks for RECEIVE_SMS permission if it is not yet granted. Submitting requires a
 * non-empty code. The back arrow and the system back button both return to
 * LoginForRegisterActivity and close this screen.
 */
package com.app.haircutVendor.OTP;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.haircutVendor.LoginFoRRegister.LoginForRegisterActivity;
import com.app.haircutVendor.OTP_Receiver;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.AppData;

public class OtpActivity extends AppCompatActivity {
    EditText et_otp;
    Button bt_submit;
    ImageView iv_otp_back;
    String mobile="";
    OtpPresenter presenter;
    String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        // Read once at creation; the presenter writes the same number back to AppData when it
        // submits.
        mobile=AppData.Mobile;

        iniUI();
        clickListener();
        requestSMSPermission();


    }
    private void requestSMSPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            // The request is fired without waiting for its result; submitting the code does not
            // depend on the outcome.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 1);
        }
    }
    private void clickListener() {
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the code's length and content are left to the
                // server.
                if (et_otp.length() != 0)
                {
                    presenter.otpSubmit(mobile, et_otp.getText().toString());
                }
                else {
                    Toast.makeText(OtpActivity.this, "Please Enter Otp!", Toast.LENGTH_LONG).show();
                }

            }
        });
        iv_otp_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(OtpActivity.this, LoginForRegisterActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


    private void iniUI() {
        et_otp=findViewById(R.id.et_otp);
        new OTP_Receiver().setEditText(et_otp);
        bt_submit=findViewById(R.id.bt_submit);
        iv_otp_back=findViewById(R.id.iv_otp_back);
        presenter = new OtpPresenter(this);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(OtpActivity.this, LoginForRegisterActivity.class));
        finish();
    }
}
