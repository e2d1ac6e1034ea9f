/*
 * Lets a vendor write a complaint with a date, a subject and a description, and sends it through
 * ComplainPresenter. When the screen opens, the date field is filled with today's date, so usually
 * only the subject and description need typing. Submitting trims all three values and checks each
 * one before the presenter is called. Both back paths return to ComplainListActivity, which is
 * also where the presenter goes after a successful submit.
 */
package com.app.haircutVendor.Complain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.Alert;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ComplainActivity extends AppCompatActivity {

    TextView et_date;
    EditText et_subject;
    EditText et_complain;
    Button bt_submit;
    ImageView iv_complain_back;
    ComplainPresenter presenter;

    Calendar calendar = Calendar.getInstance();
    int dd,mm,yy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);

        iniUI();
        clickListener();
        // currentDate runs after iniUI because it writes into et_date, which iniUI looks up.
        currentDate();
    }

    private void currentDate() {

        // The pattern gives a four-digit year, then a two-digit month and a two-digit day, joined
        // by hyphens. This is the string sent to the server as "date". The default locale decides
        // which digit characters are used.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();

        et_date.setText(sdf.format(date));
    }

    private void clickListener() {

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming means a field that holds only spaces is empty and fails validation.
                String date = et_date.getText().toString().trim();
                String subject = et_subject.getText().toString().trim();
                String description = et_complain.getText().toString().trim();

                // The checks run in the order date, subject, description, and only the first empty
                // field raises an alert.
                if (validateEveryField(date,subject,description)) {
                    presenter.submitComplain(date, subject, description);
                }

            }
        });

        iv_complain_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP returns to an existing ComplainListActivity if there is one in the
                // task, instead of stacking another copy.
                Intent intent = new Intent(ComplainActivity.this,ComplainListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

    }

    private boolean validateEveryField(String date, String subject, String description) {

        if (date.isEmpty()) {

            Alert.showError(ComplainActivity.this, "Please Pick Date");
            return false;
        } else if (subject.isEmpty()) {

            Alert.showError(ComplainActivity.this, "Please Enter Complain Subject");
            return false;
        } else if (description.isEmpty()) {

            Alert.showError(ComplainActivity.this, "Please Enter Complain Description");
            return false;
        }
        return true;
    }

    private void iniUI() {
        et_date = findViewById(R.id.et_date);
        bt_submit = findViewById(R.id.bt_submit);
        et_complain = findViewById(R.id.et_complain);
        // The back icon uses the view id iv_complainlist_back, the same id the list screen uses
        // for its own back icon.
        iv_complain_back = findViewById(R.id.iv_complainlist_back);
        et_subject = findViewById(R.id.et_subject);
        presenter = new ComplainPresenter(ComplainActivity.this);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ComplainListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
