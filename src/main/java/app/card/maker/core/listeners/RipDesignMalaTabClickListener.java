/*
 * Selects the mala tab of RipDesignActivity by setting visibility, label colour and icon tint on
 * the activity's public views. Every click writes all five lists, all five labels and all five
 * icons, so the result never depends on which tab was shown before.
 */
package app.card.maker.core.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.RipDesignActivity;

/**
 * Tab 5 shows malaList and highlights malaLabel and iconFifth. It resets the other four labels
 * and icons.
 */
public class RipDesignMalaTabClickListener implements View.OnClickListener {
    /**
     * Holds only the activity, whose fields carry the tab state.
     */
    private final RipDesignActivity activity;

    public RipDesignMalaTabClickListener(RipDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Showing malaList and hiding the other four keeps exactly one design list open;
        // RipDesignDoneClickListener hides the same five lists.
        activity.malaList.setVisibility(View.VISIBLE);
        activity.divaList.setVisibility(View.GONE);
        activity.borderList.setVisibility(View.GONE);
        activity.frameList.setVisibility(View.GONE);
        activity.flowerList.setVisibility(View.GONE);
        // Only the selected label is white, and all five are set on every click.
        activity.malaLabel.setTextColor(Color.WHITE);
        // The other labels go black, so no earlier selection keeps its white colour.
        activity.photoLabel.setTextColor(Color.BLACK);
        activity.flowerLabel.setTextColor(Color.BLACK);
        activity.divaLabel.setTextColor(Color.BLACK);
        activity.frameLabel.setTextColor(Color.BLACK);

        // The selected tab's icon is tinted red and the rest white.
        TextHelper.applyRipColorFilter(activity, R.color.red, activity.iconFifth);
        // Here the colour is a colour resource id given to applyRipColorFilter with the activity,
        // unlike the labels' Color constants.
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconFirst);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconSecond);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconThird);
        TextHelper.applyRipColorFilter(activity, R.color.white, activity.iconFourth);
    }
}
