/*
 * A Glide target that receives a loaded frame bitmap and merges it with the user's photo, whose
 * URI it reads from the "rip_photouri" preference. RipDesignActivity.composeMaskedImage builds the
 * merged image, which goes into the main image view. The frame view then shows the URI passed to
 * the constructor.
 */
package app.listeners;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obrizo.card.maker.activity.RipDesignActivity;

public class RipDesignImageTarget extends CustomTarget<Bitmap> {
    public final RipDesignActivity activity;
    public final String photoUri;

    public RipDesignImageTarget(RipDesignActivity activity, String photoUri) {
        this.activity = activity;
        this.photoUri = photoUri;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // Any exception ends the update silently. A failure while reading the photo happens before
        // either view is changed.
        try {
            ContentResolver contentResolver = activity.getContentResolver();
            Bitmap photo = MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(activity.prefs.preferences.getString("rip_photouri", "")));
            activity.imageView.setImageBitmap(RipDesignActivity.composeMaskedImage(activity, photo, bitmap));
            this.activity.frameImage.setImageURI(Uri.parse(photoUri));
        } catch (Exception unused) {
        }
    }

    /**
     * Nothing is released when Glide clears the load, because this target holds no reference to
     * the bitmap.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }
}
