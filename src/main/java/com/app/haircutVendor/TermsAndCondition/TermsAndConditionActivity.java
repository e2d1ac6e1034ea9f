/*
 * Shows a web page, whose address arrives as the "url" intent extra, inside an embedded WebView.
 * Both the back arrow and the system back key send the user to HomeActivity. onCreate sets the
 * layout, finds the back arrow, attaches its listener, then configures and loads the WebView, in
 * that order.
 */
package com.app.haircutVendor.TermsAndCondition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.R;

public class TermsAndConditionActivity extends AppCompatActivity {
    ImageView iv_privacy_us_back;
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);

        // iniUI must run before clicklistener, because the listener is set on the view that iniUI
        // looks up.
        iniUI();
        clicklistener();
        url();

    }

    private void url() {
        String url=getIntent().getStringExtra("url");
        webView=findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    private void clicklistener() {
        iv_privacy_us_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(TermsAndConditionActivity.this, HomeActivity.class);
                // CLEAR_TOP with NEW_TASK drops any screens stacked above an existing HomeActivity
                // before showing it, and finish() then closes this page.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    private void iniUI() {
        iv_privacy_us_back=findViewById(R.id.iv_privacy_us_back);
    }

        @Override
    public void onBackPressed() {
        // This takes the same route as the back arrow, so the system back key never returns to the
        // previous screen.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
