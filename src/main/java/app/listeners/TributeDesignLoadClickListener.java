/*
 * A click handler for one frame option. Both branches reload the user's photo from the
 * "s_photouri" preference, merge it with a frame bitmap through cropImage into captureImage, and
 * then call applyMala. A null file at this position hides the frame overlay and merges with the
 * bundled planframe drawable. Otherwise the frame is decoded from imagePath and the overlay shows
 * imageUri.
 */
package app.listeners;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import app.card.maker.storage.AppPreferences;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.TributeDesignActivity;

public class TributeDesignLoadClickListener implements View.OnClickListener {
    public final TributeDesignActivity.FrameAdapter loader;
    public final int position;
    /**
     * imagePath is decoded for the merged image, while imageUri is what the overlay view displays.
     */
    public final String imagePath;
    public final String imageUri;

    public TributeDesignLoadClickListener(TributeDesignActivity.FrameAdapter loader, int position, String imagePath, String imageUri) {
        this.loader = loader;
        this.position = position;
        this.imagePath = imagePath;
        this.imageUri = imageUri;
    }

    @Override
    public void onClick(View view) {
        // Even with the overlay hidden, the photo is merged again with the default frame, so
        // captureImage no longer holds the earlier frame choice.
        if (loader.files.get(position) == null) {
            loader.activity.frameView.setVisibility(View.INVISIBLE);
            Bitmap bitmap = BitmapFactory.decodeResource(loader.activity.getResources(), R.drawable.planframe);
            // Any exception, such as an unreadable photo URI, skips the merge and applyMala
            // without any message.
            try {
                ContentResolver contentResolver = loader.activity.getContentResolver();
                AppPreferences prefs = loader.activity.prefs;
                prefs.getClass();
                Bitmap bitmap2 = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(prefs.preferences.getString("s_photouri", "")));
                TributeDesignActivity activity = loader.activity;
                activity.captureImage.setImageBitmap(activity.cropImage(bitmap2, bitmap));
                TributeDesignActivity.applyMala(loader.activity);
            } catch (Exception unused) {
            }
        } else {
            loader.activity.frameView.setVisibility(View.VISIBLE);
            // decodeFile returns null when the file cannot be decoded, and that null is passed on
            // to cropImage.
            Bitmap bitmap3 = BitmapFactory.decodeFile(imagePath);
            try {
                ContentResolver contentResolver2 = loader.activity.getContentResolver();
                AppPreferences prefs2 = loader.activity.prefs;
                prefs2.getClass();
                Bitmap bitmap4 = MediaStore.Images.Media.getBitmap(contentResolver2, Uri.parse(prefs2.preferences.getString("s_photouri", "")));
                TributeDesignActivity activity2 = loader.activity;
                activity2.captureImage.setImageBitmap(activity2.cropImage(bitmap4, bitmap3));
                // The overlay changes only after the merge succeeds. A failure leaves the old
                // overlay image in place, even though the view has already been made visible.
                loader.activity.frameView.setImageURI(Uri.parse(imageUri));
                // applyMala runs last in both branches, after captureImage holds the new merged
                // image.
                TributeDesignActivity.applyMala(loader.activity);
            } catch (Exception unused2) {
            }
        }
    }
}
