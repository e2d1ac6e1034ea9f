/*
 * Collects a mobile number, checks it locally and hands it to ForgotPasswordPresenter to request a
 * password reset. onCreate binds the views and builds the presenter in iniUI before clicklistener
 * wires the buttons, because the listeners use those fields. The back icon and the system back key
 * both return to LoginActivity with CLEAR_TOP and NEW_TASK and finish this screen.
 */
package com.app.haircutVendor.ForgotPassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.haircutVendor.Login.LoginActivity;
import com.app.haircutVendor.R;

@SuppressWarnings("deprecation")
public class ForgotPasswordActivity extends AppCompatActivity {

    EditText et_mobile_no;
    Button bt_send_password;
    ImageView iv_forgot_pass_back;
    ForgotPasswordPresenter presenter;
    /**
     * String.matches needs the whole input to match. So "9876543210" passes, while "98765 43210",
     * a leading plus sign or eleven digits fail.
     */
    String MobilePattern = "[0-9]{10}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        iniUI();
        clicklistener();
    }

    private void clicklistener() {
        iv_forgot_pass_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(ForgotPasswordActivity.this, LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                finish();
            }
        });
        bt_send_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile_no = et_mobile_no.getText().toString();

                // The presenter is called only after validation passes, so it always receives
                // exactly ten digits.
                if (validateEveryField(mobile_no))
                 {
                    presenter.forgotpasswordservice(mobile_no);

                }
            }

            // Empty input puts an inline error on the field. Non-empty input that fails the
            // pattern shows a toast instead, and the field keeps no error mark.
            private boolean validateEveryField(String mobile_no) {
                if (mobile_no.isEmpty()) {
                    et_mobile_no.setError(getString(R.string.field_empty));
                    return false;

                }else if (!et_mobile_no.getText().toString()
                        .matches(MobilePattern)) {

                    Toast.makeText(getApplicationContext(),
                            "Please enter valid 10 digit phone number",
                            Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            }
        });
    }

    private void iniUI() {
        et_mobile_no = findViewById(R.id.et_mobile_no);
        bt_send_password = findViewById(R.id.bt_send_password);
        iv_forgot_pass_back = findViewById(R.id.iv_forgot_pass_back);
        presenter = new ForgotPasswordPresenter(ForgotPasswordActivity.this);
    }

    /**
     * super is not called, so back always opens a login screen rather than just popping this
     * activity.
     */
    @Override
    public void onBackPressed() {

        Intent i=new Intent(this, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
}
