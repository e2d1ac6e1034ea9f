/*
 * Shows registration terms in a WebView and lets the user submit the registration only after
 * ticking the checkbox. The service and barber lists arrive as strings in the launching intent and
 * are passed unchanged to BarbarListPresenter.register when the submit button is pressed.
 */
package com.app.haircutVendor.RegistrationTerms;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.app.haircutVendor.R;
import com.app.haircutVendor.barbarList.BarbarListPresenter;

public class RegistrationTermsActivity extends AppCompatActivity {

    private WebView webView;
    Button bt_submit;
    CheckBox checkBox;

    BarbarListPresenter presenter;
    String barbarlist = "";
    String servicelist = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_terms);
        // The launching intent must carry extras; getExtras returns null otherwise, and the next
        // line would throw.
        Bundle extra = getIntent().getExtras();
        servicelist = extra.getString("ServiceArray");
        barbarlist = extra.getString("BarbarArray");
        // url() only touches the WebView, so its order relative to iniUI does not matter.
        // clicklistener must come after iniUI, which finds the checkbox and the button.
        url();
        iniUI();
        clicklistener();
    }

    private void clicklistener() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking hides the button again, so it is visible only while the box is
                // checked.
                if (isChecked) {
                    bt_submit.setVisibility(View.VISIBLE);

                } else {
                    bt_submit.setVisibility(View.GONE);

                }
            }
        });
        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.register(servicelist, barbarlist);
            }
        });


    }

    private void iniUI() {
        bt_submit = findViewById(R.id.bt_submit);
        // Hidden at start, so submission can only be reached after the checkbox is ticked.
        bt_submit.setVisibility(View.GONE);
        checkBox = findViewById(R.id.checkBox);
        presenter = new BarbarListPresenter(RegistrationTermsActivity.this);

    }

    private void url() {
        String url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
