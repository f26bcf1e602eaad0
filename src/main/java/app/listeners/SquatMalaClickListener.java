/*
 * Click handler for one entry of SquatDesignActivity's MalaAdapter. It records the tapped position
 * as the activity's selectedFrame. For a null entry it hides malaImage; otherwise it redraws the
 * preview through refreshFramePreview and shows the image.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.SquatDesignActivity;

public class SquatMalaClickListener implements View.OnClickListener {
    public final SquatDesignActivity.MalaAdapter holder;
    public final int position;

    /**
     * position is fixed when the listener is built, so each bound item needs its own listener.
     * items is read again on every click.
     */
    public SquatMalaClickListener(SquatDesignActivity.MalaAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
       // The frame index is stored even when the entry is null.
       holder.activity.selectedFrame = position;
        // A null entry hides the mala but keeps its space. Otherwise the mala is redrawn
        // before it is shown.
        if (holder.items.get(position) == null) {
            holder.activity.malaImage.setVisibility(View.INVISIBLE);
        } else {
            SquatDesignActivity.refreshFramePreview(holder.activity);
            holder.activity.malaImage.setVisibility(View.VISIBLE);
        }
    }
}
