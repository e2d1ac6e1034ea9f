/*
 * Shows one gallery image at full size, built from AppData.URL plus the relative path that
 * GalleryAdapter passes as the "imageID" extra. The back arrow and the back key both start
 * ProfileActivity and finish this screen, because the adapter finished the profile screen when it
 * opened this one.
 */
package com.app.haircutVendor.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.AppData;
import com.bumptech.glide.Glide;

public class LoadGalleryImageActivity extends AppCompatActivity {

    ImageView iv_image_back,iv_image_loader;
    String url;
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_gallery_image);
        iniUI();
        clickListener();
    }

    private void clickListener() {

        //CLick
        iv_image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoadGalleryImageActivity.this,ProfileActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    private void iniUI() {

        iv_image_back = findViewById(R.id.iv_image_back);
        iv_image_loader = findViewById(R.id.iv_image_loader);

        Bundle extras =  getIntent().getExtras();
        url = AppData.URL;

        // Without extras, the image view stays empty and no load is attempted.
        if (extras != null) {
            imagePath = extras.getString("imageID");
            Glide.with(LoadGalleryImageActivity.this).load(url+imagePath).into(iv_image_loader);
        }
    }

    @Override
    public void onBackPressed() {
        // ProfileActivity is started anew, and its onCreate requests the profile from the server
        // again.
        startActivity(new Intent(LoadGalleryImageActivity.this, ProfileActivity.class));
        finish();
    }
}
