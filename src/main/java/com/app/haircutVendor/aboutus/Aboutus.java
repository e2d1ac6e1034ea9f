/*
 * Reuses the url-driven web screen by writing the about page into its own intent before the parent
 * starts.
 */
package com.app.haircutVendor.aboutus;

import android.os.Bundle;

import com.app.haircutVendor.aboutUs.AboutUsActivity;

/** The drawer's "About us": started without extras, it shows the portal's about page. */
public class Aboutus extends AboutUsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, or the parent would read the intent before the url extra
        // is present.
        getIntent().putExtra("url", "https://vendor-portal.example/cms/aboutus");
        super.onCreate(savedInstanceState);
    }
}
