/*
 * Switches the squat design screen to the flower tab: one list becomes visible, the rest are
 * hidden, and label colors and icon tints mark the choice.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.SquatDesignActivity;

public class SquatDesignTabListener implements View.OnClickListener {
    public final SquatDesignActivity activity;

    public SquatDesignTabListener(SquatDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The other four lists are set to GONE, so only flowerRecycler shows of the five, whatever
        // tab was open before.
        activity.flowerRecycler.setVisibility(View.VISIBLE);
        activity.divaRecycler.setVisibility(View.GONE);
        activity.borderRecycler.setVisibility(View.GONE);
        activity.frameRecycler.setVisibility(View.GONE);
        activity.malaRecycler.setVisibility(View.GONE);
        activity.malaLabel.setTextColor(Color.BLACK);
        // flowerLabel is the only white label; the other four reset to black.
        activity.flowerLabel.setTextColor(Color.WHITE);
        activity.frameLabel.setTextColor(Color.BLACK);
        activity.photoLabel.setTextColor(Color.BLACK);
        activity.diyaLabel.setTextColor(Color.BLACK);
        // Only iconImage2 is tinted red; the remaining four icons are reset to white.
        TextHelper.applySquatColorFilter(activity, R.color.red, activity.iconImage2);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage1);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage3);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage4);
    }
}
