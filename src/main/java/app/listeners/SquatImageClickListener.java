/*
 * Applies the design-list item at a fixed position to the activity's two shape images, hiding both
 * when that slot holds no file.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import app.util.TextHelper;
import com.obrizo.card.maker.activity.SquatDesignActivity;

public class SquatImageClickListener implements View.OnClickListener {
    public final SquatDesignActivity.DivaAdapter holder;
    public final int finalPosition;

    public SquatImageClickListener(SquatDesignActivity.DivaAdapter holder, int finalPosition) {
        this.holder = holder;
        this.finalPosition = finalPosition;
    }

    @Override
    public void onClick(View v) {
        // A null entry means no image; INVISIBLE keeps the views' space in the layout, so the rest
        // of the card does not shift.
        if (holder.items.get(finalPosition) == null) {
            holder.activity.shapeImage1.setVisibility(View.INVISIBLE);
            holder.activity.shapeImage2.setVisibility(View.INVISIBLE);
        } else {
            holder.activity.shapeImage1.setVisibility(View.VISIBLE);
            holder.activity.shapeImage2.setVisibility(View.VISIBLE);
            ImageView shapeImage1 = holder.activity.shapeImage1;
            // The same file is loaded into both views so they show one picture.
            TextHelper.loadImageFile(holder.items.get(finalPosition), shapeImage1);
            ImageView shapeImage2 = holder.activity.shapeImage2;
            TextHelper.loadImageFile(holder.items.get(finalPosition), shapeImage2);
        }
    }
}
