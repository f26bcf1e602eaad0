/*
 * Switches RipDesignActivity to its first tab, photo, which shows borderList. Like the other four
 * tab listeners, it rewrites every list, label and icon, so exactly one tab is marked. The photo
 * label is paired with borderList, not with a list of its own name.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.RipDesignActivity;

/**
 * Tab 1 of five on RipDesignActivity. It shows borderList, hides the other four lists, and
 * highlights photoLabel and iconFirst.
 */
public class RipDesignPhotoTabClickListener implements View.OnClickListener {
    /**
     * Source of every list, label and icon set on each tap.
     */
    private final RipDesignActivity activity;

    public RipDesignPhotoTabClickListener(RipDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // GONE frees the hidden lists' space for borderList, where INVISIBLE would keep it.
        activity.borderList.setVisibility(View.VISIBLE);
        activity.divaList.setVisibility(View.GONE);
        activity.frameList.setVisibility(View.GONE);
        activity.flowerList.setVisibility(View.GONE);
        activity.malaList.setVisibility(View.GONE);
        // Every tab listener sets all five labels, so no earlier highlight is left behind. Only
        // the selected label is white.
        activity.malaLabel.setTextColor(Color.BLACK);
        activity.photoLabel.setTextColor(Color.WHITE);
        activity.flowerLabel.setTextColor(Color.BLACK);
        activity.divaLabel.setTextColor(Color.BLACK);
        activity.frameLabel.setTextColor(Color.BLACK);
        
        // The selected tab's icon is tinted red and the other four white.
        TextHelper.applyRipColorFilter(activity, R.color.red, activity.iconFirst);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconSecond);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconThird);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconFourth);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconFifth);
    }
}
