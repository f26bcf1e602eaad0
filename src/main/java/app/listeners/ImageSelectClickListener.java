/*
 * Reacts to a tap on a frame item by re-masking the saved photo and showing the result. The photo
 * is loaded from the URI stored under "b_photouri" in the activity's preferences, combined with a
 * frame bitmap through applyMaskScaled, placed in photoImage, and then refreshFramePreview is
 * called. Any exception, such as a missing or unreadable photo, is swallowed, so the previous
 * image stays on screen.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.SquatDesignActivity;

public class ImageSelectClickListener implements View.OnClickListener {
    public final SquatDesignActivity.FrameAdapter holder;
    public final int index;
    public final String filePath;
    public final String uri;

    public ImageSelectClickListener(SquatDesignActivity.FrameAdapter holder, int index, String filePath, String uri) {
        this.holder = holder;
        this.index = index;
        this.filePath = filePath;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        // A null entry at this position selects the built-in planframe mask and hides the overlay.
        // Any other entry uses the frame file at filePath and shows uri in the overlay.
        if (holder.items.get(index) == null) {
            holder.activity.frameOverlay.setVisibility(View.INVISIBLE);
            Bitmap frame = BitmapFactory.decodeResource(holder.activity.getResources(), R.drawable.planframe);
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(holder.activity.getContentResolver(), Uri.parse(holder.activity.prefs.preferences.getString("b_photouri","")));
                holder.activity.photoImage.setImageBitmap(holder.activity.applyMaskScaled(bitmap, frame));
                SquatDesignActivity.refreshFramePreview(holder.activity);
            } catch (Exception ignored) {
            }
        } else {
            holder.activity.frameOverlay.setVisibility(View.VISIBLE);
            try {
                Bitmap frame = BitmapFactory.decodeFile(filePath);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(holder.activity.getContentResolver(), Uri.parse(holder.activity.prefs.preferences.getString("b_photouri","")));
                holder.activity.photoImage.setImageBitmap(holder.activity.applyMaskScaled(bitmap, frame));
                holder.activity.frameOverlay.setImageURI(Uri.parse(uri));
                SquatDesignActivity.refreshFramePreview(holder.activity);
            } catch (Exception ignored) {
            }
        }
    }
}
