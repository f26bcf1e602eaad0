/*
 * Handles a tap on one item of the tribute design diya list. A null file at the position hides
 * both shape images; otherwise both are made visible and loaded from that same file.
 */
package app.listeners;

import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.activity.TributeDesignActivity;

public class PreviewImageClickListener implements View.OnClickListener {
    public final TributeDesignActivity.DivaAdapter holder;
    /**
     * Position fixed when the listener is made; it indexes holder.files at click time, so the list
     * must still hold that index.
     */
    public final int position;

    public PreviewImageClickListener(TributeDesignActivity.DivaAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (holder.files.get(position) == null) {
            holder.activity.shape1Image.setVisibility(View.INVISIBLE);
            holder.activity.shape2Image.setVisibility(View.INVISIBLE);
        } else {
            holder.activity.shape1Image.setVisibility(View.VISIBLE);
            holder.activity.shape2Image.setVisibility(View.VISIBLE);

            TextHelper.loadImageFile(holder.files.get(position), holder.activity.shape1Image);
            TextHelper.loadImageFile(holder.files.get(position), holder.activity.shape2Image);
        }
    }
}
