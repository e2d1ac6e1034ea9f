/*
 * Shows a full-screen menu of the vendor's sections and turns each tap into a move to another
 * screen. onCreate inflates the layout, iniUI binds the views into fields, and clickListener then
 * attaches listeners, so the binding has to run first or the listeners would be set on null
 * references. The navigation handlers start their target activity and then call finish, so this
 * menu does not stay on the back stack. The close icon and the back key both go to the home screen
 * with a slide animation. Logout asks for confirmation before calling logoutUser on
 * SettingSharedPreferences.
 */
package com.app.haircutVendor.LeftDrawer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.haircutVendor.ChangePassword.ChangePasswordActivity;
import com.app.haircutVendor.Complain.ComplainListActivity;
import com.app.haircutVendor.ContactUs.ContactUsActivity;
import com.app.haircutVendor.DailyReport.DailyReportActivity;
import com.app.haircutVendor.EditBarbar.EditBarbarActivity;
import com.app.haircutVendor.EditService.ActivityEditService;
import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.PrivacyPolicy.PrivacyPolicy;
import com.app.haircutVendor.Profile.ProfileActivity;
import com.app.haircutVendor.R;
import com.app.haircutVendor.Share.ShareActivity;
import com.app.haircutVendor.SubscriptionList.SubscriptionListActivity;
import com.app.haircutVendor.TermsAndCondition.TermsAndConditionActivity;
import com.app.haircutVendor.UpcomingBooking.UpcomingBookingActivity;
import com.app.haircutVendor.Utils.IntentController;
import com.app.haircutVendor.Utils.SettingSharedPreferences;
import com.app.haircutVendor.Wallet.WalletActivity;
import com.app.haircutVendor.aboutUs.AboutUsActivity;
import com.app.haircutVendor.aboutus.Aboutus;

public class LeftDrawerActivity extends AppCompatActivity {

    /**
     * Menu rows found by id in iniUI; each stays null until onCreate has called iniUI.
     */
    TextView tv_home, tv_myprofile, tv_booking, tv_subcription, tv_report, tv_wallet, tv_complain, tv_logout, tv_about_us,
    tv_change_password, tv_service,tv_barbar,tv_share, tv_contact_us;
    /**
     * Close icon; a tap on it goes to the home screen, the same as the back key.
     */
    ImageView iv_cancel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_left_drawer);

        // Must come before clickListener, which dereferences the fields this call assigns.
        iniUI();

        clickListener();

    }

    /**
     * Attaches one anonymous listener per menu row. Each navigation handler follows the same
     * pattern: it builds an explicit Intent for the target screen, starts it, and then finishes
     * this activity, so pressing back from the target does not return to this menu.
     */
    private void clickListener() {

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftDrawerActivity.this, ShareActivity.class);
                startActivity(intent);
                // Finishing here is what takes the menu off the back stack; without it, back from
                // the target screen would show the menu again.
                finish();
            }
        });

        tv_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftDrawerActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });



        tv_myprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftDrawerActivity.this, ProfileActivity.class);
                startActivity(intent);
                finish();

            }
        });


        tv_barbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftDrawerActivity.this, EditBarbarActivity.class);
                startActivity(intent);
                finish();

            }
        });


        tv_booking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftDrawerActivity.this, UpcomingBookingActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tv_subcription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftDrawerActivity.this, SubscriptionListActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftDrawerActivity.this, DailyReportActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tv_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftDrawerActivity.this, WalletActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tv_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftDrawerActivity.this, ComplainListActivity.class);
                startActivity(intent);
                finish();
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftDrawerActivity.this, HomeActivity.class);
                startActivity(intent);
                // Called right after startActivity so the slide animation applies to that
                // transition, with the menu sliding out to the right.
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                finish();

            }
        });

        tv_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftDrawerActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftDrawerActivity.this, ActivityEditService.class);
                startActivity(intent);
                finish();

            }
        });

        tv_contact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeftDrawerActivity.this, ContactUsActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Logout does not navigate right away; it hands off to a confirmation dialog.
        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

    }

    /**
     * Builds a dialog that cannot be cancelled, so back presses and outside touches do not close
     * it; only its two buttons do.
     */
    private void logout() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.logout))
                .setMessage(getString(R.string.logout_text))
                .setCancelable(false);
        dialog.setPositiveButton(getString(R.string.logout), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Created only once the user confirms. After logoutUser the menu finishes without
                // starting any screen itself, unlike the navigation handlers.
                SettingSharedPreferences preferences = new SettingSharedPreferences(LeftDrawerActivity.this);
                preferences.logoutUser();
                finish();
            }});

        // Only dismisses the dialog, which leaves the menu open and logoutUser uncalled.
        dialog.setNegativeButton("Not now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create();
        dialog.show();
    }


    /**
     * Looks up each view by id in the layout set in onCreate; it has to run after setContentView,
     * or every lookup returns null.
     */
    private void iniUI() {

        tv_home = findViewById(R.id.tv_home);
        tv_myprofile = findViewById(R.id.tv_myprofile);
        tv_booking = findViewById(R.id.tv_booking);
        tv_subcription = findViewById(R.id.tv_subcription);
        tv_report = findViewById(R.id.tv_report);
        tv_wallet = findViewById(R.id.tv_wallet);
        tv_complain = findViewById(R.id.tv_complain);
        iv_cancel = findViewById(R.id.iv_cancel);
        tv_logout = findViewById(R.id.tv_logout);
        tv_about_us = findViewById(R.id.tv_about_us);
        tv_change_password = findViewById(R.id.tv_change_password);
        tv_service = findViewById(R.id.tv_service);
        tv_barbar = findViewById(R.id.tv_barbar);
        tv_share = findViewById(R.id.tv_share);
        tv_contact_us = findViewById(R.id.tv_contact_us);

    }

    /**
     * Back does not simply pop this activity. It starts the home screen and finishes, as the close
     * icon does, and it never calls the superclass handler.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(LeftDrawerActivity.this,HomeActivity.class));
        finish();
        // Runs after finish, unlike in the close icon handler, but it uses the same pair of system
        // slide animations.
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    /**
     * Public and takes a View, the form Android requires for a click handler named in a layout's
     * onClick attribute. It goes through IntentController instead of building an Intent inline,
     * then finishes like the other entries.
     */
    public void goToAboutUs(View view){
        IntentController.sendIntent(this, Aboutus.class);
        finish();
    }

    private void goToUrlAboutUs (String url) {
        Intent intent = new Intent(this, AboutUsActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
        finish();
    }

    /**
     * Passes a fixed page address on to the helper, which forwards it to the target screen.
     */
    public void goToPrivacyPolicy(View view){
        goToUrlPrivacy("https://vendor-portal.example/cms/privacy");
    }

    /**
     * Sends the address under the extra key "url", which has to match the key the target screen
     * reads. Finishes afterwards so the menu leaves the back stack.
     */
    private void goToUrlPrivacy (String url) {
        Intent intent = new Intent(this, PrivacyPolicy.class);
        intent.putExtra("url",url);
        startActivity(intent);
        finish();
    }

    /**
     * Same pattern as the privacy entry, but with the terms page address.
     */
    public void goToTerms(View view){
        goToUrlTerms("https://vendor-portal.example/cms/termscondition");
    }

    /**
     * Uses the same "url" extra key and the same finish-after-start order as the privacy helper.
     */
    private void goToUrlTerms (String url) {
        Intent intent = new Intent(this, TermsAndConditionActivity.class);
        intent.putExtra("url",url);
        startActivity(intent);
        finish();
    }

}
