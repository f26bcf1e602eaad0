// Stand-in for the image cropper's com.canhub.cropper.CropImageActivity. It reads the source Uri (and the options)
// from the "CROP_IMAGE_EXTRA_BUNDLE" extra, shows the image, and its "Crop" button writes the image, cropped to the
// whole picture, as a JPEG into the cache dir and finishes with RESULT_OK and a CropImageView.b_2 holding that file's
// Uri under "CROP_IMAGE_EXTRA_RESULT" (read by e.c.a.f_2.a(Intent)). The options (e.c.a.j) hold only the shape,
// RECTANGLE, which the whole picture already is. An image that cannot be read finishes with
// result 204 (the cropper's error code) and no data; back cancels.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrizo.card.maker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import e.c.a.j;

public class CropImageActivity extends AppCompatActivity {
    public static final String EXTRA_BUNDLE = "CROP_IMAGE_EXTRA_BUNDLE";
    public static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int RESULT_ERROR = 204;

    private Uri source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        Bundle bundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
        if (bundle != null) {
            bundle.setClassLoader(j.class.getClassLoader());
            source = bundle.getParcelable(EXTRA_SOURCE);
        }
        CropImageView imageView = findViewById(R.id.crop_image_view);
        imageView.setImageURI(source);
        findViewById(R.id.crop_image_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crop();
            }
        });
    }

    private void crop() {
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode " + source);
            }
            File out = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESULT, new CropImageView.b_2(Uri.fromFile(out))));
        } catch (IOException | RuntimeException e) {
            Log.e("CropImageActivity", "Cannot crop " + source, e);
            setResult(RESULT_ERROR);
        }
        finish();
    }
}
