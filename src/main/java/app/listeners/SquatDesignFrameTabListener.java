/*
 * Click handler for the frame tab of SquatDesignActivity. It makes frameRecycler the only visible
 * design list and gives frameLabel and iconImage1 the selected colours. The other four labels and
 * icons are reset. The diya and mala tab listeners follow the same pattern with their own list,
 * label and icon, and all of them must agree on which icon belongs to which tab.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.SquatDesignActivity;

/** OnClickListener for SquatDesignActivity. */
public class SquatDesignFrameTabListener implements View.OnClickListener {
    /**
     * Tab that shows the frame list and marks frameLabel and iconImage1 as the active tab.
     */
    public final SquatDesignActivity activity;

    /**
     * Only the activity reference is held. Every click reads and writes the activity's public
     * views directly.
     */
    public SquatDesignFrameTabListener(SquatDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the frame list stays visible, so one tab's items show at a time.
        activity.frameRecycler.setVisibility(View.VISIBLE);
        activity.divaRecycler.setVisibility(View.GONE);
        activity.borderRecycler.setVisibility(View.GONE);
        activity.flowerRecycler.setVisibility(View.GONE);
        activity.malaRecycler.setVisibility(View.GONE);
        // malaLabel is reset among the visibility calls. The order does not matter, because each
        // call sets a fixed value.
        activity.malaLabel.setTextColor(Color.BLACK);
        // frameLabel turns white as the active tab, and the other labels turn black.
        activity.frameLabel.setTextColor(Color.WHITE);
        activity.flowerLabel.setTextColor(Color.BLACK);
        activity.diyaLabel.setTextColor(Color.BLACK);
        activity.photoLabel.setTextColor(Color.BLACK);
        // Red marks iconImage1 as the selected icon. The other four icons are reset to white.
        TextHelper.applySquatColorFilter(activity, R.color.red, activity.iconImage1);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage2);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage3);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage4);
    }
}
