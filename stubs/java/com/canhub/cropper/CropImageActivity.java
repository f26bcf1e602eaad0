// Stand-in for the image cropper's com.canhub.cropper.CropImageActivity. It reads the source Uri (and the options)
// from the "CROP_IMAGE_EXTRA_BUNDLE" extra, shows the image, and its "Crop" button writes the image, cropped to the
// whole picture, as a JPEG into the cache dir and finishes with RESULT_OK and a CropImageView.CropResult holding that
// file's Uri under "CROP_IMAGE_EXTRA_RESULT" (read by CropImage.getActivityResult). The options (CropImageOptions)
// hold only the shape, RECTANGLE, which the whole picture already is. An image that cannot be read finishes with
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

public class CropImageActivity extends AppCompatActivity {
    private Uri source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        if (bundle != null) {
            bundle.setClassLoader(CropImageOptions.class.getClassLoader());
            // Only the source Uri is read from the bundle; the options in it are never read, so
            // they change nothing, whereas the library's activity applies them to the crop.
            source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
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
                // Format and quality are fixed here at JPEG and 90; the library takes both from
                // CropImageOptions.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                    new CropImageView.CropResult(Uri.fromFile(out))));
        } catch (IOException | RuntimeException e) {
            Log.e("CropImageActivity", "Cannot crop " + source, e);
            // The error result carries no intent here, whereas the library's error result carries
            // a CropResult holding the exception.
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        }
        finish();
    }
}
