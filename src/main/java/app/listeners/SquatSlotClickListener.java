/*
 * Applies the flower-list item at a fixed position to the activity's single flower image, hiding
 * the image when that slot is null and otherwise showing it and loading the file into it.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import app.util.TextHelper;
import com.obrizo.card.maker.activity.SquatDesignActivity;

public class SquatSlotClickListener implements View.OnClickListener {
    public final SquatDesignActivity.FlowerAdapter holder;
    public final int finalPosition;

    public SquatSlotClickListener(SquatDesignActivity.FlowerAdapter holder, int finalPosition) {
        this.holder = holder;
        this.finalPosition = finalPosition;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE rather than GONE keeps the image's layout space.
        if (holder.items.get(finalPosition) == null) {
            holder.activity.flowerImage.setVisibility(View.INVISIBLE);
        } else {
            holder.activity.flowerImage.setVisibility(View.VISIBLE);
            ImageView flowerImage = holder.activity.flowerImage;
            TextHelper.loadImageFile(holder.items.get(finalPosition), flowerImage);
        }
    }
}
