/*
 * Applies a tapped mala item on RipDesignActivity. The bound position is stored as the owner's
 * selectedIndex. malaImage is then hidden for a null files entry, or refreshed and shown for any
 * other. selectedIndex is stored even when the entry is null.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.RipDesignActivity;

/** OnClickListener for RipDesignActivity.MalaAdapter. */
public class RipDesignMalaClickListener implements View.OnClickListener {
    public final RipDesignActivity.MalaAdapter holder;
    public final int position;

    public RipDesignMalaClickListener(RipDesignActivity.MalaAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // selectedIndex is set before refreshMalaPreview, so the preview uses the tapped item.
        holder.owner.selectedIndex = position;
        // A null file entry hides malaImage. INVISIBLE keeps its layout space.
        if (holder.files.get(holder.owner.selectedIndex) == null) {
            holder.owner.malaImage.setVisibility(View.INVISIBLE);
        } else {
            // The refresh comes before VISIBLE, so the image is already updated when it shows.
            RipDesignActivity.refreshMalaPreview(holder.owner);
            holder.owner.malaImage.setVisibility(View.VISIBLE);
        }
    }
}
