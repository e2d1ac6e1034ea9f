/*
 * onCreate shows the screen and calls fetchLocation. Without coarse location permission,
 * fetchLocation only requests it and returns; onRequestPermissionsResult calls it again once
 * granted. With permission, it takes the fused client's last known location, formats latitude and
 * longitude, reverse-geocodes an address, and enables Confirm. Confirm copies whatever the three
 * text views show into AppData and finishes.
 */
package com.app.haircutVendor.Map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.haircutVendor.R;
import com.app.haircutVendor.Utils.AppData;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * Shows the device's current latitude, longitude and address. Confirm hands them to the
 * calling screen through AppData, which reads them in its onResume.
 */
public class MapsActivity extends AppCompatActivity {
    /**
     * Identifies this permission request when the result comes back to onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1;
    ImageView iv_maps_back;
    TextView tv_latitude, tv_longitude, tv_address;
    Button bt_confirm;
    /**
     * Assigned in iniUI, which onCreate runs before fetchLocation.
     */
    private FusedLocationProviderClient mFusedLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        iniUI();
        clicklistener();
        fetchLocation();
    }

    private void iniUI() {
        iv_maps_back = findViewById(R.id.iv_maps_back);
        tv_latitude = findViewById(R.id.tv_latitude);
        tv_longitude = findViewById(R.id.tv_longitude);
        tv_address = findViewById(R.id.tv_address);
        bt_confirm = findViewById(R.id.bt_confirm);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    private void clicklistener() {
        iv_maps_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the displayed text, not the Location. The values are therefore the
                // rounded strings, and the address may be the "lat, lng" fallback.
                AppData.address = tv_address.getText().toString();
                AppData.locationlat = tv_latitude.getText().toString();
                AppData.locationlong = tv_longitude.getText().toString();
                finish();
            }
        });
    }

    private void fetchLocation() {
        // Requests only the coarse permission. The lookup happens on a later call, after the user
        // answers.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
            return;
        }
        // Asks for the last known location and does not request a fresh fix. Passing this activity
        // scopes the listener to it, so it is removed when the activity stops.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // Null when the device has no recent fix.
                if (location == null) {
                    Toast.makeText(MapsActivity.this, "Current location not available", Toast.LENGTH_LONG).show();
                    return;
                }
                // "##.####" keeps at most four fraction digits and drops trailing zeros: 12.971598
                // gives "12.9716" and 77.5 gives "77.5". With no required integer digit, 0.5 gives
                // ".5". Locale.US keeps '.' as the separator whatever the device locale.
                String lat = new DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.US)).format(location.getLatitude());
                String lng = new DecimalFormat("##.####", DecimalFormatSymbols.getInstance(Locale.US)).format(location.getLongitude());
                tv_latitude.setText(lat);
                tv_longitude.setText(lng);
                // The coordinate text becomes the address when geocoding yields nothing.
                tv_address.setText(addressOf(location, lat + ", " + lng));
                // Confirm is enabled only here, after a location has been shown.
                bt_confirm.setEnabled(true);
            }
        });
    }

    /**
     * Asks the Geocoder for at most one result and returns its first address line. It falls back
     * when there is no result, when that line is null, or when the lookup throws IOException, such
     * as when the service is unreachable.
     */
    private String addressOf(Location location, String fallback) {
        try {
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fallback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION) {
            // An empty grantResults, as when the request is cancelled, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchLocation();
            } else {
                Toast.makeText(this, "Location permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }
}
