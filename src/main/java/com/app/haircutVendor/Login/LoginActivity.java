/*
 * Login screen: reads mobile number and password, checks that neither is empty, and passes them to
 * LoginPresenter. The presenter sends the request, and on success stores the vendor id and opens
 * Home. Two links open the forgot-password and registration screens. iniUI must run before
 * clickListener, because the listeners use the views and presenter it assigns.
 */
package com.app.haircutVendor.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.haircutVendor.ForgotPassword.ForgotPasswordActivity;
import com.app.haircutVendor.LoginFoRRegister.LoginForRegisterActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.Alert;

public class LoginActivity extends AppCompatActivity {

    EditText et_mobile_no, et_password;
    Button bt_login;
    TextView tv_forgot_password, tv_register;
    LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        iniUI();
        clickListener();
    }

    private void clickListener() {
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so the latest text is always sent.
                String mobile = et_mobile_no.getText().toString();
                String password = et_password.getText().toString();

                // Only emptiness is checked here. The mobile format is not, unlike on the
                // registration screen, so " " passes.
                if (validateEveryField(mobile, password)) {
                    presenter.loginservice(mobile, password);
                }
            }
        });

        tv_forgot_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login stays on the back stack beneath forgot-password and registration.
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        });

        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, LoginForRegisterActivity.class));
            }
        });
    }

    /**
     * Fields are checked in order and the first failure returns. With both empty, only the mobile
     * message appears.
     */
    private boolean validateEveryField(String mobile, String password) {
        if (mobile.isEmpty()) {
            Alert.showError(LoginActivity.this, "Please Enter Mobile Number");
            return false;
        } else if (password.isEmpty()) {
            Alert.showError(LoginActivity.this, "Please Enter Password");
            return false;
        }
        return true;
    }

    private void iniUI() {
        et_mobile_no = findViewById(R.id.et_mobile_no);
        et_password = findViewById(R.id.et_password);
        bt_login = findViewById(R.id.bt_login);
        tv_forgot_password = findViewById(R.id.tv_forgot_password);
        tv_register = findViewById(R.id.tv_register);
        // The presenter gets this activity and builds its own JSONFunctions, preferences helper
        // and dialog from it.
        presenter = new LoginPresenter(LoginActivity.this);
    }
}
