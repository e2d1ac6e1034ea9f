/*
 * onCreate starts the camera app or the gallery picker. The camera writes to
 * cache/camera/capture.jpg through a FileProvider Uri; the gallery returns a content Uri.
 * onActivityResult decodes that source, crops if asked, then scales down if asked, writes
 * cache/camera/picked.jpg and returns its file Uri. showImagePickerOptions is a separate static
 * dialog that callers can use to choose between camera and gallery before starting this activity.
 * The activity sets no layout of its own.
 */
package com.app.haircutVendor.SalonProfile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a picture with the camera app or picks one from the gallery app, as the extra
 * "image_picker_option" says (0 camera, 1 gallery). The image is centre-cropped to
 * aspect_ratio_x:aspect_ratio_Y when lock_aspect_ratio is set, scaled down to fit
 * max_width x max_height when set_bitmap_max_width_height is set, and returned as a JPEG file
 * Uri in the "path" extra.
 */
public class ImagePickerActivity extends AppCompatActivity {
    /**
     * Request codes for the two launched apps. onCreate only tests whether the option extra is 0,
     * so any other option value opens the gallery.
     */
    static final int REQUEST_IMAGE_CAPTURE = 0;
    static final int REQUEST_GALLERY_IMAGE = 1;

    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }

    /**
     * Item 0 calls onTakeCameraSelected and any other item calls onChooseGallerySelected.
     * Dismissing the dialog without a choice calls neither.
     */
    public static void showImagePickerOptions(Context context, final PickerOptionListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("Choose image")
                .setItems(new String[]{"Camera", "Gallery"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            listener.onTakeCameraSelected();
                        } else {
                            listener.onChooseGallerySelected();
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the camera or gallery app is already open; its result comes back
        // to onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        // A missing extra defaults to 0, the camera.
        if (getIntent().getIntExtra("image_picker_option", 0) == 0) {
            File capture = cacheFile("capture.jpg");
            // Deleted first so that an old capture is never decoded when the camera reports
            // success without writing a new file. In that case decoding fails and the result is
            // RESULT_CANCELED.
            capture.delete();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.app.haircutVendor.fileprovider", capture));
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_GALLERY_IMAGE);
        }
    }

    private File cacheFile(String name) {
        File dir = new File(getCacheDir(), "camera");
        // The result of mkdirs is not checked; it returns false when the directory already exists,
        // which is fine.
        dir.mkdirs();
        return new File(dir, name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri source = null;
        // The capture intent returns no Uri, so the picture is read back from the file the camera
        // wrote. The gallery returns its Uri in data. A cancel from either leaves source null.
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
            source = Uri.fromFile(cacheFile("capture.jpg"));
        } else if (resultCode == RESULT_OK && data != null) {
            source = data.getData();
        }
        Bitmap bitmap = null;
        if (source != null) {
            try (InputStream in = getContentResolver().openInputStream(source)) {
                // The image is decoded at full size. decodeStream returns null for data it cannot
                // decode, which leads to RESULT_CANCELED below.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent intent = getIntent();
        if (intent.getBooleanExtra("lock_aspect_ratio", false)) {
            // Cropping comes before scaling, so the size limits apply to the cropped image. The
            // ratio defaults to 1:1.
            bitmap = cropToAspectRatio(bitmap, intent.getIntExtra("aspect_ratio_x", 1), intent.getIntExtra("aspect_ratio_Y", 1));
        }
        if (intent.getBooleanExtra("set_bitmap_max_width_height", false)) {
            bitmap = scaleDown(bitmap, intent.getIntExtra("max_width", 1000), intent.getIntExtra("max_height", 1000));
        }
        // The same file is overwritten on every pick, so callers should use or copy it before the
        // next one.
        File file = cacheFile("picked.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            Intent result = new Intent();
            // Uri is Parcelable, so it travels in the extra directly.
            result.putExtra("path", Uri.fromFile(file));
            setResult(RESULT_OK, result);
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Centre crop with integer division. For a 4000x3000 image at 16:9: cropWidth = min(4000,
     * 3000*16/9 = 5333) = 4000 and cropHeight = min(3000, 4000*9/16 = 2250) = 2250, so the crop
     * starts at (0, 375). A zero x or y throws ArithmeticException.
     */
    private static Bitmap cropToAspectRatio(Bitmap bitmap, int x, int y) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = Math.min(width, height * x / y);
        int cropHeight = Math.min(height, width * y / x);
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /**
     * Never enlarges: a scale of 1 or more returns the bitmap unchanged. For 4000x2250 within
     * 1000x1000, scale = min(0.25, 0.444) = 0.25, giving 1000x563 (562.5 rounds up). Math.max
     * keeps each side at least 1 pixel.
     */
    private static Bitmap scaleDown(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
