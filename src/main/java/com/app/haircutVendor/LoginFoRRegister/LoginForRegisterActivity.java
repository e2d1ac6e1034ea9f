/*
 * First step of registration. Takes a mobile number, requires exactly ten digits, and asks
 * LoginForRegisterPresenter to send an OTP; on success the presenter opens the OTP screen. The
 * back arrow and system back both return to LoginActivity and close this screen.
 */
package com.app.haircutVendor.LoginFoRRegister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.haircutVendor.Login.LoginActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.Alert;

public class LoginForRegisterActivity extends AppCompatActivity {

    EditText et_mobile_no;
    Button bt_send_otp;
    ImageView iv_register_back;
    LoginForRegisterPresenter presenter;
    /**
     * Used with String.matches, which must match the whole string. "9876543210" passes; nine
     * digits, a leading "+" or spaces fail.
     */
    String MobilePattern = "[0-9]{10}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_for_register);
        iniUI();
        clickListener();
    }

    private void clickListener() {
        iv_register_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow goes through onBackPressed, so both paths lead to the same place.
                onBackPressed();
            }
        });

        bt_send_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = et_mobile_no.getText().toString();

                if (validateEveryField(mobile)) {
                    presenter.sendotpservice(mobile);
                }
            }
        });
    }

    private boolean validateEveryField(String mobile) {
        // Emptiness is checked first so it gets its own message rather than the format one.
        if (mobile.isEmpty()) {
            Alert.showError(LoginForRegisterActivity.this, "Please Enter Mobile Number");
            return false;
        } else if (!mobile.matches(MobilePattern)) {
            Alert.showError(LoginForRegisterActivity.this, "Please enter valid 10 digit phone number");
            return false;
        }
        return true;
    }

    private void iniUI() {
        et_mobile_no = findViewById(R.id.et_mobile_no);
        bt_send_otp = findViewById(R.id.bt_send_otp);
        iv_register_back = findViewById(R.id.iv_register_back);
        // Built after the views, and before clickListener uses it.
        presenter = new LoginForRegisterPresenter(LoginForRegisterActivity.this);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, LoginActivity.class);
        // CLEAR_TOP closes any activities above an existing LoginActivity in the task, so
        // returning does not stack screens.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        // Finishing removes this screen, so back from login does not come here again.
        finish();
    }
}
