/*
 * Builds the wallet screen, binds the back arrow and the balance text, then has WalletPresenter
 * request vendor_details. The presenter writes the reply's wallet_balance straight into
 * tv_wallet_balance, which is why that field is package-visible. Back, from the arrow or the
 * system, always goes to Home rather than to the previous screen.
 */
package com.app.haircutVendor.Wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.R;

/** Shows the vendor's wallet balance, read from vendor_details. */
public class WalletActivity extends AppCompatActivity {
    ImageView iv_wallet_back;
    TextView tv_wallet_balance;
    WalletPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        iniUI();
        clicklistener();
    }

    private void clicklistener() {
        iv_wallet_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void iniUI() {
        iv_wallet_back = findViewById(R.id.iv_wallet_back);
        tv_wallet_balance = findViewById(R.id.tv_wallet_balance);
        // The balance view must be bound before walletService runs, because the response handler
        // writes into it.
        presenter = new WalletPresenter(this);
        presenter.walletService();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes any screens above an existing Home in the task, and finish drops this
        // one as well.
        Intent i = new Intent(WalletActivity.this, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
}
