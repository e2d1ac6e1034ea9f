/*
 * Collects a new password, its confirmation and the old password, then hands them to
 * ChangePasswordPresenter. The presenter sends them to the server and moves to HomeActivity on
 * success. Input is checked in two stages: validateEveryField checks for empty or too-short
 * fields, and the click handler then checks that the two new passwords match. Both back paths
 * clear the stack above HomeActivity before finishing this screen.
 */
package com.app.haircutVendor.ChangePassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.Alert;

public class ChangePasswordActivity extends AppCompatActivity {

    EditText et_password, et_confirm_password, et_old_password;
    Button bt_change_password;
    ImageView iv_change_pass_back;
    ChangePasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // iniUI also creates the presenter, so it has to run before clickListener installs the
        // button handler that calls presenter.
        iniUI();
        clickListener();
    }

    private void clickListener() {

        iv_change_pass_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangePasswordActivity.this, HomeActivity.class);
                // CLEAR_TOP removes any activities above an existing HomeActivity in the task, so
                // going back does not pile up screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        bt_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = et_password.getText().toString();
                String oldPassword = et_old_password.getText().toString();
                String confirmPassword = et_confirm_password.getText().toString();

                // Field checks run first, so an empty or short field raises an alert dialog
                // instead of the mismatch toast. The request is sent only when both checks pass.
                if (validateEveryField(password, confirmPassword, oldPassword)) {
                    if (password.equals(confirmPassword)) {
                        // The new password comes first and the old password second, matching the
                        // presenter's parameter order.
                        presenter.changepasswordservice(password, oldPassword);
                    }else {
                        Toast.makeText(ChangePasswordActivity.this,"Password and Confirm Password Must Be Same ",Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    private boolean validateEveryField(String password, String confirmPassword, String oldPassword) {

        // Values are not trimmed, so spaces count toward the length. Any password of 0 to 3
        // characters fails here; for example "abc" has length 3, which is under 4.
        if (password.isEmpty() || password.length() < 4) {

            Alert.showError(ChangePasswordActivity.this, "Please Enter Password Minimum 4 digit");
            // Only the first failing field is reported, in the order new password, confirm
            // password, old password.
            return false;
        } else if (confirmPassword.isEmpty()) {

            Alert.showError(ChangePasswordActivity.this, "Please Enter Confirm Password");
            return false;
        } else if (oldPassword.isEmpty()) {

            Alert.showError(ChangePasswordActivity.this, "Please Enter Old Password");
            return false;
        }
        return true;
    }

    private void iniUI() {
        et_password = findViewById(R.id.et_password);
        et_confirm_password = findViewById(R.id.et_confirm_password);
        bt_change_password = findViewById(R.id.bt_change_password);
        iv_change_pass_back = findViewById(R.id.iv_change_pass_back);
        et_old_password = findViewById(R.id.et_old_password);
        presenter = new ChangePasswordPresenter(ChangePasswordActivity.this);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
