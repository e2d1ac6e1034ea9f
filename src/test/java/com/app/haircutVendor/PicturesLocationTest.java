/*
 * Exercises image picking, the profile gallery and location on the profile screens. pick plays the
 * whole picker round trip. It chooses Camera or Gallery in the screen's dialog and builds
 * ImagePickerActivity from the captured request. It then answers the picker's camera or gallery
 * request with a JPEG made by jpeg and feeds the picker's result back to the screen. Before each
 * test, permissions are granted and AppData's static address and coordinates are emptied so
 * nothing carries over between tests. setDeviceLocation sets a last known network location, which
 * the map screen and Get lat long read.
 */
package com.app.haircutVendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haircutVendor.EditProfile.EditProfileActivity;
import com.app.haircutVendor.Map.MapsActivity;
import com.app.haircutVendor.Profile.LoadGalleryImageActivity;
import com.app.haircutVendor.Profile.ProfileActivity;
import com.app.haircutVendor.SalonProfile.ImagePickerActivity;
import com.app.haircutVendor.Utils.AppData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** The image picker, its uploads and Profile's gallery, the map screen, Get lat long. */
public class PicturesLocationTest extends AppTestCase {

    /**
     * These are the item positions in the Camera/Gallery dialog, and pick also uses them to decide
     * how the picture is returned.
     */
    private static final int CAMERA = 0, GALLERY = 1;

    @Before
    public void grantAndClear() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        // These static fields outlive activities, so they are reset to keep one test's location
        // out of the next.
        AppData.address = AppData.locationlat = AppData.locationlong = "";
    }

    @Test
    public void galleryPickIsUploadedAndShownInProfileGallery() throws Exception {
        EditProfileActivity edit = openEditProfile().get();
        // The gallery starts with one picture, so a successful upload makes two.
        assertEquals(1, rows(edit, R.id.rv));

        Activity picker = pick(edit, R.id.bt_browse, GALLERY, jpeg(300, 200), Activity.RESULT_OK);
        // lock_aspect_ratio 1:1: the 300x200 picture comes back centre-cropped to a square.
        Bitmap picked = BitmapFactory.decodeFile(((Uri) shadowOf(picker).getResultIntent()
                .getParcelableExtra("path")).getPath());
        // A 300x200 picture cropped to a square keeps its shorter side, giving 200x200.
        assertEquals(200, picked.getWidth());
        assertEquals(200, picked.getHeight());

        // After the upload the edit screen restarts itself, and the test waits for the reloaded
        // gallery to show two rows.
        EditProfileActivity reloaded = follow(edit, EditProfileActivity.class);
        waitFor(() -> rows(reloaded, R.id.rv) == 2);
        click(reloaded, R.id.iv_back);
        ProfileActivity profile = follow(reloaded, ProfileActivity.class);
        waitFor(() -> rows(profile, R.id.horizontalrv) == 2);

        // Tapping the new picture opens it full size, loaded from the stand-in's address.
        RecyclerView rv = profile.findViewById(R.id.horizontalrv);
        rv.measure(0, 0);
        // The list is laid out 2000 wide so that the horizontal list attaches the second picture
        // as well.
        rv.layout(0, 0, 2000, 500);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_gallery_image).performClick();
        LoadGalleryImageActivity full = follow(profile, LoadGalleryImageActivity.class);
        // The imageID extra is appended to AppData.URL. Fetching the result shows the uploaded
        // file is served back as a decodable image.
        String address = AppData.URL + full.getIntent().getStringExtra("imageID");
        try (InputStream in = new URL(address).openStream()) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void cameraPickUploadsProfilePicture() throws Exception {
        EditProfileActivity edit = openEditProfile().get();
        Activity picker = pick(edit, R.id.iv_image, CAMERA, jpeg(1500, 1200), Activity.RESULT_OK);
        // Square crop, then scaled down to max_width x max_height (1000 x 1000).
        Bitmap picked = BitmapFactory.decodeFile(((Uri) shadowOf(picker).getResultIntent()
                .getParcelableExtra("path")).getPath());
        // A 1500x1200 picture crops to 1200x1200 and is then scaled down to 1000x1000.
        assertEquals(1000, picked.getWidth());
        assertEquals(1000, picked.getHeight());

        follow(edit, EditProfileActivity.class);
        // The camera path uploads the profile picture, and the restarted screen reports this with
        // a toast.
        assertEquals("Profile picture uploaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledPickUploadsNothing() throws Exception {
        EditProfileActivity edit = openEditProfile().get();
        // A cancelled pick passes no data, and the picker must finish with RESULT_CANCELED.
        Activity picker = pick(edit, R.id.bt_browse, GALLERY, null, Activity.RESULT_CANCELED);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the main looper has idled, the screen has started nothing, which shows nothing was
        // uploaded.
        assertNull(shadowOf(edit).getNextStartedActivity());

        click(edit, R.id.iv_back);
        ProfileActivity profile = follow(edit, ProfileActivity.class);
        // The gallery still holds only its original picture.
        waitFor(() -> rows(profile, R.id.horizontalrv) == 1);
    }

    @Test
    public void mapScreenConfirmFillsTheCallingForm() {
        // The device location is set before the screens open, so the map screen finds it when it
        // asks for the last known location.
        setDeviceLocation(19.076, 72.8777);
        ActivityController<EditProfileActivity> controller = openEditProfile();
        EditProfileActivity edit = controller.get();
        click(edit, R.id.tv_locate_map);
        MapsActivity maps = follow(edit, MapsActivity.class);
        // The map screen fills the latitude after reading the location, and its address is the two
        // coordinates joined by a comma.
        waitFor(() -> !text(maps, R.id.tv_latitude).isEmpty());
        assertEquals("72.8777", text(maps, R.id.tv_longitude));
        assertEquals("19.076, 72.8777", text(maps, R.id.tv_address));

        click(maps, R.id.bt_confirm);
        assertTrue(maps.isFinishing());
        // Confirm stores the values in AppData and finishes the map screen. The form shows them
        // only after it resumes, hence the pause and resume.
        assertEquals("19.076", AppData.locationlat);
        controller.pause().resume();
        assertEquals("19.076", text(edit, R.id.tv_latitude));
        assertEquals("72.8777", text(edit, R.id.tv_longitude));
        assertEquals("19.076, 72.8777", text(edit, R.id.et_address));
    }

    @Test
    public void getLatLongFillsLatitudeAndLongitude() {
        setDeviceLocation(19.076, 72.8777);
        EditProfileActivity edit = openEditProfile().get();
        // Before Get lat long is tapped, the form shows the latitude saved in the profile, not the
        // device's.
        assertEquals("22.5726", text(edit, R.id.tv_latitude));
        click(edit, R.id.tv_get_lat_long);
        waitFor(() -> text(edit, R.id.tv_latitude).equals("19.076"));
        assertEquals("72.8777", text(edit, R.id.tv_longitude));
    }

    @Test
    public void returningFromThePickerKeepsFetchedLocationAndTypedAddress() throws Exception {
        setDeviceLocation(19.076, 72.8777);
        ActivityController<EditProfileActivity> controller = openEditProfile();
        EditProfileActivity edit = controller.get();
        // The test fetches the device location, types an address and then visits the picker
        // without choosing a picture. On resume, neither value may be replaced.
        click(edit, R.id.tv_get_lat_long);
        waitFor(() -> text(edit, R.id.tv_latitude).equals("19.076"));
        type(edit, R.id.et_address, "7 Lake Road, Kolkata");
        pick(edit, R.id.bt_browse, GALLERY, null, Activity.RESULT_CANCELED);
        controller.pause().resume();
        assertEquals("19.076", text(edit, R.id.tv_latitude));
        assertEquals("72.8777", text(edit, R.id.tv_longitude));
        assertEquals("7 Lake Road, Kolkata", text(edit, R.id.et_address));
    }

    @Test
    public void deletingGalleryPictureFromProfileRemovesIt() {
        ProfileActivity profile = openProfile();
        RecyclerView rv = profile.findViewById(R.id.horizontalrv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        // Deleting the only picture and accepting the confirmation makes Profile restart itself.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        ProfileActivity reloaded = follow(profile, ProfileActivity.class);
        waitFor(() -> "No Gallery Picture Available".equals(ShadowToast.getTextOfLatestToast()));
        // With no pictures the screen shows a toast, and rows counts a missing adapter as 0.
        assertEquals(0, rows(reloaded, R.id.horizontalrv));
    }

    private ProfileActivity openProfile() {
        ProfileActivity profile = fromMenu(logIn(MOBILE, PASSWORD), R.id.tv_myprofile, ProfileActivity.class);
        // This waits until the profile's gallery has loaded at least one picture.
        waitFor(() -> rows(profile, R.id.horizontalrv) > 0);
        return profile;
    }

    private ActivityController<EditProfileActivity> openEditProfile() {
        ProfileActivity profile = openProfile();
        click(profile, R.id.bt_edit_profile);
        // The edit screen may be started only after a backend reply, so the intent is polled for.
        // The controller is returned so tests can pause and resume the form.
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        ActivityController<EditProfileActivity> controller = Robolectric.buildActivity(
                EditProfileActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
        // A non-empty salon name shows that the profile data has been loaded into the form.
        waitFor(() -> !text(controller.get(), R.id.et_saloon_name).isEmpty());
        return controller;
    }

    /**
     * Taps the view, chooses Camera or Gallery, plays the camera or gallery app (returning the
     * picture, or cancelling when it is null) and hands the picker's result back to the screen.
     */
    private static Activity pick(Activity screen, int viewId, int item, File picture, int appResult)
            throws Exception {
        click(screen, viewId);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // The screen's request for a result is captured so that its intent can both build the
        // picker and route the result back.
        IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, request.intent).setup().get();
        IntentForResult app = shadowOf(picker).getNextStartedActivityForResult();
        Intent data = null;
        // For the camera, the JPEG is moved to camera/capture.jpg under the picker's cache dir,
        // where the picker reads the capture. For the gallery, the file's URI is returned in the
        // result data.
        if (picture != null && item == CAMERA) {
            File capture = new File(picker.getCacheDir(), "camera/capture.jpg");
            // renameTo reports failure by returning false, so the assertion stops the test if the
            // move fails.
            assertTrue(picture.renameTo(capture));
        } else if (picture != null) {
            data = new Intent().setData(Uri.fromFile(picture));
        }
        shadowOf(picker).receiveResult(app.intent, appResult, data);
        assertTrue(picker.isFinishing());
        // Clearing what the screen started means later follow calls see only what the picker's
        // result triggers.
        shadowOf(screen).clearNextStartedActivities();
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        return picker;
    }

    private static File jpeg(int width, int height) throws Exception {
        // A blank ARGB bitmap compressed at quality 90 into a temp file gives a real JPEG of the
        // requested size.
        File file = File.createTempFile("picture", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static int rows(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // A list with no adapter yet counts as 0 rows, so callers can poll the count with waitFor.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static void setDeviceLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is given this location.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }
}
