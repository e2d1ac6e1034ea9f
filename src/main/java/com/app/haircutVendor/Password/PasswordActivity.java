/*
 * Collects a new password and its confirmation, checks them on the device and hands the password
 * to PasswordPresenter, which sends it to the server. onCreate binds the views and creates the
 * presenter in iniUI before click() attaches the listeners, so the listeners always find non-null
 * views and a presenter. Both the back arrow and the system back key return to OtpActivity.
 */
package com.app.haircutVendor.Password;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.haircutVendor.OTP.OtpActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.Alert;
import com.app.haircutVendor.Utils.IntentController;

public class PasswordActivity extends AppCompatActivity {

    ImageView iv_pass_back;
    EditText et_password;
    EditText et_confirm_password;
    PasswordPresenter presenter;
    Button bt_set_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        iniUI();
        click();
    }

    private void click() {

        //Back To OtpActivity
        iv_pass_back.setOnClickListener(view -> IntentController.sendIntent(PasswordActivity.this, OtpActivity.class));

        bt_set_password.setOnClickListener(v -> {
            String sPassword = et_password.getText().toString();
            String sConfirmPass = et_confirm_password.getText().toString();

            // The field checks run first, so a too-short password shows only the length error, and
            // the match check is reached only when both fields pass.
            if (validateEveryField(sPassword, sConfirmPass)){
                if (sPassword.equals(sConfirmPass)) {
                    presenter.setpasswordservice(sPassword);
                } else {
                    Toast.makeText(PasswordActivity.this, "Password and Confirm Password Must Be Same ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private boolean validateEveryField(String sPassword, String sConfirmPass) {

        // A password shorter than 4 characters fails; for example "abc" (3 characters) is rejected
        // and "abcd" is accepted, and an empty field is also caught by the length test.
        if(sPassword.isEmpty() || sPassword.length()<4) {
            Alert.showError(this, "Please Enter Password Minimum 4 digit");
            return false;
        }
        // Confirm only has to be non-empty here; whether it equals the password is checked by the
        // caller.
        if(sConfirmPass.isEmpty()) {
            Alert.showError(this, "Please Enter Confirm Password");
            return false;
        }
        return true;
    }

    //Initialize all View
    private void iniUI() {
        iv_pass_back =findViewById(R.id.iv_pass_back);
        et_password = findViewById(R.id.et_password);
        et_confirm_password = findViewById(R.id.et_confirm_password);
        bt_set_password = findViewById(R.id.bt_set_password);
        // The presenter is created with this activity, which it uses for toasts, dialogs and
        // navigation.
        presenter = new PasswordPresenter(this);
    }

    @Override
    public void onBackPressed() {
        // The screen starts OtpActivity explicitly and then finishes, so this screen leaves the
        // back stack instead of relying on the default back behaviour.
        startActivity(new Intent(PasswordActivity.this, OtpActivity.class));
        finish();
    }
}
