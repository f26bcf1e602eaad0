/*
 * Puts the activity into editing with the border list as the selected tab: the action bar hides,
 * the edit bar and done button show, and of the five item lists only borderList stays visible.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.RipDesignActivity;

import app.util.TextHelper;

// Switches RipDesignActivity to edit mode with the border list shown and the first icon highlighted.
public class RipDesignShowPanelsListener implements View.OnClickListener {

    public final RipDesignActivity activity;

    public RipDesignShowPanelsListener(RipDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.doneButton.setVisibility(View.VISIBLE);
        // editMode is turned on and exitOnBack off together; both are activity fields, so other
        // code can read the editing state set here.
        activity.editMode = true;
        activity.exitOnBack = false;
        activity.actionLayout.setVisibility(View.GONE);
        activity.editLayout.setVisibility(View.VISIBLE);
        activity.borderList.setVisibility(View.VISIBLE);
        activity.flowerList.setVisibility(View.GONE);
        activity.divaList.setVisibility(View.GONE);
        activity.frameList.setVisibility(View.GONE);
        // The first icon is tinted red as the selection, and the other four are tinted white, so
        // exactly one icon looks active.
        TextHelper.applyRipColorFilter(activity, R.color.red, activity.iconFirst);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconSecond);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconThird);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconFourth);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconFifth);
        // Every label set here turns black except photoLabel, which alone is set white.
        activity.flowerLabel.setTextColor(Color.BLACK);
        activity.frameLabel.setTextColor(Color.BLACK);
        activity.divaLabel.setTextColor(Color.BLACK);
        activity.photoLabel.setTextColor(Color.WHITE);
        // malaList is hidden after the labels, but the end state matches hiding it with the other
        // lists above.
        activity.malaList.setVisibility(View.GONE);
        activity.malaLabel.setTextColor(Color.BLACK);
    }
}
