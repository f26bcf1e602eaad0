/*
 * Applies a tapped border item on RipDesignActivity. The entry at position in the adapter's files
 * list either hides bgFrameImage, when null, or is loaded into it. The listener is bound to one
 * adapter and one position, so the list must still hold that index when the tap comes.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import app.util.TextHelper;
import com.obrizo.card.maker.activity.RipDesignActivity;

/** OnClickListener for RipDesignActivity.BorderAdapter. */
public class RipDesignBorderClickListener implements View.OnClickListener {
    public final RipDesignActivity.BorderAdapter holder;
    public final int position;

    public RipDesignBorderClickListener(RipDesignActivity.BorderAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null file entry hides the frame. INVISIBLE keeps its layout space.
        if (holder.files.get(position) == null) {
            holder.owner.bgFrameImage.setVisibility(View.INVISIBLE);
        } else {
            // Any other entry shows the frame and loads that file into it.
            holder.owner.bgFrameImage.setVisibility(View.VISIBLE);
            ImageView id = holder.owner.bgFrameImage;
            TextHelper.loadImageFile(holder.files.get(position), id);
        }
    }
}
