/*
 * Switches RipDesignActivity to its third tab, flower. The handler rewrites all fifteen parts of
 * the tab bar on each tap instead of tracking the previous tab, so the result is the same
 * whichever tab was active before. Each call is independent, so their order does not matter.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.RipDesignActivity;

/**
 * Tab 3 shows flowerList and highlights flowerLabel and iconThird. It resets the other four labels
 * and icons.
 */
public class RipDesignFlowerTabClickListener implements View.OnClickListener {
    private final RipDesignActivity activity;

    public RipDesignFlowerTabClickListener(RipDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // flowerList is the one list left VISIBLE; the other four are GONE, so it takes their
        // space.
        activity.flowerList.setVisibility(View.VISIBLE);
        activity.divaList.setVisibility(View.GONE);
        activity.borderList.setVisibility(View.GONE);
        activity.frameList.setVisibility(View.GONE);
        activity.malaList.setVisibility(View.GONE);
        activity.malaLabel.setTextColor(Color.BLACK);
        // Only the selected label is white, and all five are set on every click.
        activity.flowerLabel.setTextColor(Color.WHITE);
        activity.frameLabel.setTextColor(Color.BLACK);
        activity.photoLabel.setTextColor(Color.BLACK);
        activity.divaLabel.setTextColor(Color.BLACK);
        
        // The selected tab's icon is tinted red and the rest white.
        TextHelper.applyRipColorFilter(activity, R.color.red, activity.iconThird);
        // Each of the other icons is reset on every tap, so a red icon from an earlier tab turns
        // white.
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconFirst);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconSecond);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconFourth);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconFifth);
    }
}
