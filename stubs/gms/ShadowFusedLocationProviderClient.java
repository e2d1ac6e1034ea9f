/*
 * Robolectric shadow answering last-location requests from the emulated LocationManager instead of
 * Play services.
 */
package gms;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Google Play services app, which answers FusedLocationProviderClient on a
 * device and is absent under Robolectric. Registered in src/test/resources/robolectric.properties
 * (shadows=gms.ShadowFusedLocationProviderClient). getLastLocation() answers with a completed
 * Task holding the newest last known location of android.location.LocationManager (null when
 * there is none); a test sets it with
 * shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location).
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {

    @Implementation
    protected Task<Location> getLastLocation() {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Play services fuses sources itself; here only timestamps decide, and on equal times
            // the provider listed first stays.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return Tasks.forResult(newest);
    }
}
