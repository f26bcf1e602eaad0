// Stand-in for the image cropper's CropImage object (e.c.a.f_2; a = the instance): the pick call under the three
// names the callers use (f, pick, start: an ACTION_GET_CONTENT image/* request 200), c(Context, Intent) = the picked
// Uri, e(Context, Uri) = is read permission needed for it, a(Intent) = the crop result CropImageActivity returned.
package e.c.a;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;

import java.io.InputStream;

public class f_2 {
    public static final f_2 a = new f_2();

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;

    public void f(Activity activity) {
        activity.startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    public void pick(Activity activity) {
        f(activity);
    }

    public void start(Activity activity) {
        f(activity);
    }

    public Uri c(Context context, Intent data) {
        return data != null ? data.getData() : null;
    }

    /** True when the Uri cannot be opened and the app lacks READ_EXTERNAL_STORAGE (API 23+). */
    public boolean e(Context context, Uri uri) {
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

    public CropImageView.b_2 a(Intent data) {
        return data != null ? data.<CropImageView.b_2>getParcelableExtra(CropImageActivity.EXTRA_RESULT) : null;
    }
}
