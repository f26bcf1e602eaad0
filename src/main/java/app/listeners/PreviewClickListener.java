/*
 * Handles a tap on one item of the squat design border list. The activity's background frame shows
 * that item's image, or the frame is hidden when the item at the position is null.
 */
package app.listeners;

import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.activity.SquatDesignActivity;

public class PreviewClickListener implements View.OnClickListener {
    public final SquatDesignActivity.BorderAdapter holder;
    /**
     * Adapter position fixed when the listener is made and used as the index into holder.items at
     * click time.
     */
    public final int position;

    public PreviewClickListener(SquatDesignActivity.BorderAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.items.get(position) == null) {
            holder.activity.bgFrameImage.setVisibility(View.INVISIBLE);
        } else {
            holder.activity.bgFrameImage.setVisibility(View.VISIBLE);
            TextHelper.loadImageFile(holder.items.get(position), holder.activity.bgFrameImage);
        }
    }
}
