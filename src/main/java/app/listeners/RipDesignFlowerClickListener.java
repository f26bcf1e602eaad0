/*
 * Applies a tapped flower item on RipDesignActivity. The adapter's files entry at the bound
 * position decides whether flowerImage is hidden or shows that file. Only flowerImage changes; the
 * other layers of the design are left as they are.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.RipDesignActivity;

import app.util.TextHelper;

// FlowerAdapter item click — shows the chosen image in flowerImage, or hides it when the item is empty.
public class RipDesignFlowerClickListener implements View.OnClickListener {

    public final RipDesignActivity.FlowerAdapter holder;
    /**
     * Must stay a valid index into holder.files for the tap to work.
     */
    public final int position;

    public RipDesignFlowerClickListener(RipDesignActivity.FlowerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null entry is the empty choice. flowerImage becomes INVISIBLE and keeps its layout
        // space.
        if (holder.files.get(position) == null) {
            holder.activity.flowerImage.setVisibility(View.INVISIBLE);
        } else {
            holder.activity.flowerImage.setVisibility(View.VISIBLE);
            // The file is loaded again on every click.
            TextHelper.loadImageFile(holder.files.get(position), holder.activity.flowerImage);
        }
    }
}
