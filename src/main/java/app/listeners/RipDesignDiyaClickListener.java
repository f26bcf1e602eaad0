/*
 * Applies a tapped diya item on RipDesignActivity by driving shape1 and shape2 together from the
 * adapter's files entry at the bound position. Each tap looks the entry up again, so it follows
 * the list as it is at tap time, and the position must still be in range.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.RipDesignActivity;

import app.util.TextHelper;

// DivaAdapter item click — shows the chosen image in shapeOne and shapeTwo,
// or hides both when the item is empty.
public class RipDesignDiyaClickListener implements View.OnClickListener {

    public final RipDesignActivity.DivaAdapter adapter;
    /**
     * Index into adapter.files, fixed when the listener is made.
     */
    public final int position;

    public RipDesignDiyaClickListener(RipDesignActivity.DivaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null entry stands for the empty choice. Both shapes become INVISIBLE and keep their
        // layout space.
        if (adapter.files.get(position) == null) {
            adapter.activity.shape1.setVisibility(View.INVISIBLE);
            adapter.activity.shape2.setVisibility(View.INVISIBLE);
        } else {
            // Both views are made visible before loading, so a shape that was hidden earlier shows
            // the new image.
            adapter.activity.shape1.setVisibility(View.VISIBLE);
            adapter.activity.shape2.setVisibility(View.VISIBLE);
            // The same file is loaded into both views, so they always show one image.
            TextHelper.loadImageFile(adapter.files.get(position), adapter.activity.shape1);
            TextHelper.loadImageFile(adapter.files.get(position), adapter.activity.shape2);
        }
    }
}
