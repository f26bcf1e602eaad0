/*
 * Click handler that puts SquatDesignActivity into edit mode. It sets the editMode and
 * finishOnBack flags and replaces the tab bar with editLayout and doneButton. Among the design
 * lists it shows only borderRecycler. It marks the photo icon and label as selected and resets the
 * other four.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.SquatDesignActivity;

/**
 * Enters edit mode on the photo tab: the border list is shown and the tab bar and other design
 * lists are hidden.
 */
public class SquatDesignEditClickListener implements View.OnClickListener {
    public final SquatDesignActivity activity;

    public SquatDesignEditClickListener(SquatDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doneButton.setVisibility(View.VISIBLE);
        activity.editMode = true;
        // editMode and finishOnBack are set together here; doneButton is shown at the same time.
        activity.finishOnBack = false;
        // With tabLayout GONE, the tab listeners' views cannot be tapped while editLayout is
        // shown.
        activity.tabLayout.setVisibility(View.GONE);
        activity.editLayout.setVisibility(View.VISIBLE);
        // The border list is the one shown for the photo tab in edit mode. divaRecycler,
        // flowerRecycler and frameRecycler are hidden here, and malaRecycler is hidden further
        // down.
        activity.borderRecycler.setVisibility(View.VISIBLE);
        activity.flowerRecycler.setVisibility(View.GONE);
        activity.divaRecycler.setVisibility(View.GONE);
        activity.frameRecycler.setVisibility(View.GONE);
        // iconImage turns red and photoLabel white as the selection; all other icons turn white
        // and labels black.
        TextHelper.applySquatColorFilter(activity, R.color.red, activity.iconImage);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage1);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage2);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage3);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage4);
        activity.photoLabel.setTextColor(Color.WHITE);
        activity.flowerLabel.setTextColor(Color.BLACK);
        activity.frameLabel.setTextColor(Color.BLACK);
        activity.diyaLabel.setTextColor(Color.BLACK);
        // Hiding malaRecycler after the colour changes has the same effect as hiding it earlier.
        // Visibility changes take effect together at the next layout pass.
        activity.malaRecycler.setVisibility(View.GONE);
        activity.malaLabel.setTextColor(Color.BLACK);
    }
}
