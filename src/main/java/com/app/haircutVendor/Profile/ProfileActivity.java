/*
 * Displays the vendor profile and a horizontal gallery. iniUI binds the views and creates
 * ProfilePresenter, which requests the profile at once. The presenter then writes directly into
 * this activity's TextViews and galleryModel, and calls setAdapter once the gallery list is
 * filled. Delete taps from GalleryAdapter come back through deleteImage, which asks for
 * confirmation before the presenter deletes. After a successful delete, the presenter restarts
 * this activity to reload. Leaving for home or edit profile always finishes this screen.
 */
package com.app.haircutVendor.Profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.EditProfile.EditProfileActivity;
import com.app.haircutVendor.Home.HomeActivity;
import com.app.haircutVendor.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ProfileActivity extends AppCompatActivity {

    /**
     * These fields are package-private so that ProfilePresenter can set their text directly.
     */
    TextView tv_name,tv_email,tv_location,tv_open_time,tv_closing_time
    ,tv_saloon_name, tv_close_day, tv_services, tv_latitude,
            tv_longitude, tv_break_open_time, tv_break_closing_time,tv_dob;
    ImageView iv_complainlist_back;
    CircleImageView iv_profile_image;
    ProfilePresenter presenter;
    Button bt_edit_profile;
    RecyclerView horizontalrv;
    /**
     * Assigned by ProfilePresenter from the profile response and read by GalleryAdapter on every
     * bind and count; it stays null until the first profile response is parsed.
     */
    ArrayList<GalleryModel> galleryModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        iniUI();
        clickListener();

    }

    private void clickListener() {

        //Back
        iv_complainlist_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });

        //Edit
        bt_edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this, EditProfileActivity.class);
                startActivity(intent);
                // The profile screen finishes here, so nothing of it stays in the back stack.
                finish();
            }
        });

    }

    private void iniUI() {

        tv_saloon_name = findViewById(R.id.tv_saloon_name);
        tv_close_day = findViewById(R.id.tv_close_day);
        tv_longitude = findViewById(R.id.tv_longitude);
        tv_latitude = findViewById(R.id.tv_latitude);
        tv_name = findViewById(R.id.tv_name);
        tv_location = findViewById(R.id.tv_location);
        tv_dob = findViewById(R.id.tv_dob);
        iv_complainlist_back = findViewById(R.id.iv_complainlist_back);
        tv_open_time = findViewById(R.id.tv_open_time);
        tv_closing_time = findViewById(R.id.tv_closing_time);
        tv_services = findViewById(R.id.tv_services);
        iv_profile_image = findViewById(R.id.iv_profile_image);
        tv_email = findViewById(R.id.tv_email);
        tv_break_open_time = findViewById(R.id.tv_break_open_time);
        tv_break_closing_time = findViewById(R.id.tv_break_closing_time);
        bt_edit_profile = findViewById(R.id.bt_edit_profile);
        horizontalrv = findViewById(R.id.horizontalrv);
        // All views are bound before the request below, because the response handler writes into
        // them.
        horizontalrv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true));
         // The presenter is created and the profile request sent only after every view is found,
         // so the reply never meets an unbound view.
         presenter = new ProfilePresenter(this);
         presenter.profileInfoService();

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(ProfileActivity.this, HomeActivity.class));
        finish();
    }

    /**
     * The adapter reads this.galleryModel, the list the presenter has just filled.
     */
    public void setAdapter(ArrayList<GalleryModel> galleryModel) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        horizontalrv.setLayoutManager(new LinearLayoutManager(this));
        GalleryAdapter adapter = new GalleryAdapter(this.galleryModel,this);
        // The last manager set wins: horizontal and not reversed, replacing the reversed one set
        // in iniUI.
        horizontalrv.setLayoutManager(layoutManager);
        horizontalrv.setAdapter(adapter);
    }

    //DeleteImage
    public void deleteImage(String image_id) {
        // setCancelable(false) means only the two buttons close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete")
                .setMessage( "Are You Sure You Want To Delete This Image?")
                .setCancelable(false);

        builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                // The presenter checks the connection, sends the id and handles the reply,
                // including the reload.
                presenter.deleteImageService(image_id);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("Not now", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();

    }
}
