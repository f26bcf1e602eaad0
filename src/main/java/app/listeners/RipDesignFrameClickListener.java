/*
 * Applies a tapped frame item on RipDesignActivity by rebuilding the card image. On each tap the
 * photo whose URI is stored under rip_photouri is read and passed with a frame bitmap to
 * composeMaskedImage. The result goes into imageView, and refreshMalaPreview runs afterwards. A
 * null files entry uses the bundled planframe drawable and hides frameImage; any other entry
 * decodes path as the frame and shows uriString in frameImage.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.RipDesignActivity;

// FrameAdapter item click — redraws the stored photo through the chosen frame image,
// or through the planframe drawable when the item is empty.
public class RipDesignFrameClickListener implements View.OnClickListener {

    public final RipDesignActivity.FrameAdapter adapter;
    public final int position;
    /**
     * File path decoded into the frame bitmap; read only in the non-null branch.
     */
    public final String path;
    /**
     * URI string given to frameImage.setImageURI in the non-null branch; it is parsed again on
     * each tap.
     */
    public final String uriString;

    public RipDesignFrameClickListener(RipDesignActivity.FrameAdapter adapter, int position, String path, String uriString) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
        this.uriString = uriString;
    }

    @Override
    public void onClick(View v) {
        // A null entry means there is no frame file. frameImage is hidden and the photo is masked
        // with planframe instead.
        if (adapter.files.get(position) == null) {
            adapter.activity.frameImage.setVisibility(View.INVISIBLE);
            // Empty item: use the bundled planframe drawable as the frame.
            Bitmap frameMask = BitmapFactory.decodeResource(adapter.activity.getResources(), R.drawable.planframe);
            // If reading or composing throws, the exception is dropped and cardImageView keeps its
            // previous bitmap.
            try {
                // The photo is read again from the URI stored under rip_photouri on every click.
                Bitmap sourceBitmap = MediaStore.Images.Media.getBitmap(
                        adapter.activity.getContentResolver(),
                        Uri.parse(adapter.activity.prefs.preferences.getString("rip_photouri", "")));
                // composeMaskedImage receives the activity, the photo and the frame, in that
                // order. Its result replaces the card bitmap only if no earlier step threw.
                adapter.activity.imageView.setImageBitmap(RipDesignActivity.composeMaskedImage(adapter.activity, sourceBitmap,
                        frameMask));
                // The mala preview is refreshed after each new card bitmap.
                RipDesignActivity.refreshMalaPreview(adapter.activity);
            } catch (Exception e) {
                // ignored
            }
        } else {
            // frameImage is made visible before the try, so it stays visible even if the loads
            // below fail.
            adapter.activity.frameImage.setVisibility(View.VISIBLE);
            try {
                // The mask comes from path, while frameImage below is set from uriString. If path
                // cannot be decoded, decodeFile returns null.
                Bitmap frameBitmap = BitmapFactory.decodeFile(path);
                // The photo is read again on each tap, as in the null branch.
                Bitmap sourceBitmap = MediaStore.Images.Media.getBitmap(
                        adapter.activity.getContentResolver(),
                        Uri.parse(adapter.activity.prefs.preferences.getString("rip_photouri", "")));
                adapter.activity.imageView.setImageBitmap(RipDesignActivity.composeMaskedImage(adapter.activity, sourceBitmap,
                        frameBitmap));
                // frameImage is set only after the card bitmap, so a failure above leaves it
                // unchanged.
                adapter.activity.frameImage.setImageURI(Uri.parse(uriString));
                // Runs last, after both the card bitmap and frameImage are set.
                RipDesignActivity.refreshMalaPreview(adapter.activity);
            } catch (Exception e) {
                // ignored
            }
        }
    }
}
