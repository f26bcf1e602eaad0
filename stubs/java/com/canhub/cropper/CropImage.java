// Stand-in for the image cropper's com.canhub.cropper.CropImage (INSTANCE, as Java reaches it): the extras' keys,
// startPickImageActivity (an ACTION_GET_CONTENT image/* request PICK_IMAGE_CHOOSER_REQUEST_CODE),
// getPickImageResultUriContent (the picked Uri), isReadExternalStoragePermissionsRequired, and getActivityResult (the
// crop result CropImageActivity returned).
package com.canhub.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.InputStream;

public class CropImage {
    public static final CropImage INSTANCE = new CropImage();

    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /**
     * Only a gallery request here; the library's chooser also offers camera apps.
     */
    public void startPickImageActivity(Activity activity) {
        activity.startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    /**
     * This stub only reads data.getData(); the library returns its saved capture Uri when the pick
     * came from the camera.
     */
    public Uri getPickImageResultUriContent(Context context, Intent data) {
        return data != null ? data.getData() : null;
    }

    /** True when the Uri cannot be opened and the app lacks READ_EXTERNAL_STORAGE (API 23+). */
    public boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    public CropImageView.CropResult getActivityResult(Intent data) {
        return data != null ? data.<CropImageView.CropResult>getParcelableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }
}
