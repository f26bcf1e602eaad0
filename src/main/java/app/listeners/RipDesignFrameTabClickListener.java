/*
 * Switches RipDesignActivity to its second tab, frame. frameList becomes the only visible list and
 * frameLabel the only white label, and iconSecond is tinted red while the other four icons turn
 * white. All fifteen views are set on each tap, so the tab bar ends in the same state whichever
 * tab was shown before.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.RipDesignActivity;

/**
 * Tab 2 shows frameList and highlights frameLabel and iconSecond. It resets the other four labels
 * and icons.
 */
public class RipDesignFrameTabClickListener implements View.OnClickListener {
    /**
     * Provides every list, label and icon the tap rewrites.
     */
    private final RipDesignActivity activity;

    public RipDesignFrameTabClickListener(RipDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The other lists are GONE rather than INVISIBLE, so frameList takes their space.
        activity.frameList.setVisibility(View.VISIBLE);
        activity.divaList.setVisibility(View.GONE);
        activity.borderList.setVisibility(View.GONE);
        activity.flowerList.setVisibility(View.GONE);
        activity.malaList.setVisibility(View.GONE);
        activity.malaLabel.setTextColor(Color.BLACK);
        // Only the selected label is white, and all five are set on every click.
        activity.frameLabel.setTextColor(Color.WHITE);
        activity.flowerLabel.setTextColor(Color.BLACK);
        activity.divaLabel.setTextColor(Color.BLACK);
        activity.photoLabel.setTextColor(Color.BLACK);
        
        // The selected tab's icon is tinted red and the rest white.
        TextHelper.applyRipColorFilter(activity, R.color.red, activity.iconSecond);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconFirst);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconThird);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconFourth);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconFifth);
    }
}
