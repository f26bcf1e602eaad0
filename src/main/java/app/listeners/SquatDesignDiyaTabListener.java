/*
 * Click handler for the diya tab of SquatDesignActivity. It shows divaRecycler and hides the
 * border, frame, flower and mala lists. It then recolours the five tab labels and five icons so
 * that only the diya ones look selected. It writes view state only and stores no tab index of its
 * own.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.SquatDesignActivity;

/**
 * Shows the diya tab: only the diva list is visible, and only the diya label is white.
 */
public class SquatDesignDiyaTabListener implements View.OnClickListener {
    public final SquatDesignActivity activity;

    public SquatDesignDiyaTabListener(SquatDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tab listener sets every list, so the result does not depend on which tab was active
        // before.
        activity.divaRecycler.setVisibility(View.VISIBLE);
        activity.borderRecycler.setVisibility(View.GONE);
        activity.frameRecycler.setVisibility(View.GONE);
        activity.flowerRecycler.setVisibility(View.GONE);
        activity.malaRecycler.setVisibility(View.GONE);
        activity.malaLabel.setTextColor(Color.BLACK);
        activity.diyaLabel.setTextColor(Color.WHITE);
        activity.flowerLabel.setTextColor(Color.BLACK);
        activity.frameLabel.setTextColor(Color.BLACK);
        activity.photoLabel.setTextColor(Color.BLACK);
        // iconImage3 is tinted red as the selected icon; the other four go back to white.
        TextHelper.applySquatColorFilter(activity, R.color.red, activity.iconImage3);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage1);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage2);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage4);
    }
}
