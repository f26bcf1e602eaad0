/*
 * Click handler for the mala tab of SquatDesignActivity. It makes malaRecycler the only visible
 * design list and marks malaLabel and iconImage4 as selected. Like the other tab listeners, it
 * stores no state and sets every list, label and icon on every tap.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.SquatDesignActivity;

/** OnClickListener for SquatDesignActivity. */
public class SquatDesignMalaTabListener implements View.OnClickListener {
    /**
     * Tab that shows the mala list and marks malaLabel and iconImage4 as the active tab.
     */
    public final SquatDesignActivity activity;

    /**
     * Only the activity reference is kept. No view is looked up or cached when the listener is
     * constructed.
     */
    public SquatDesignMalaTabListener(SquatDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the mala list stays visible, so one tab's items show at a time.
        activity.borderRecycler.setVisibility(View.GONE);
        activity.divaRecycler.setVisibility(View.GONE);
        activity.frameRecycler.setVisibility(View.GONE);
        activity.flowerRecycler.setVisibility(View.GONE);
        activity.malaRecycler.setVisibility(View.VISIBLE);
        // malaLabel turns white as the active tab, and the other labels turn black.
        activity.malaLabel.setTextColor(Color.WHITE);
        activity.photoLabel.setTextColor(Color.BLACK);
        activity.flowerLabel.setTextColor(Color.BLACK);
        activity.diyaLabel.setTextColor(Color.BLACK);
        activity.frameLabel.setTextColor(Color.BLACK);
        // Red marks iconImage4 as the selected icon. The other four icons are reset to white.
        TextHelper.applySquatColorFilter(activity, R.color.red, activity.iconImage4);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage1);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage2);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage3);
    }
}
