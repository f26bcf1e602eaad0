/*
 * Switches SquatDesignActivity to its border list. It shows borderRecycler and hides the diva,
 * frame, flower and mala lists. It also turns photoLabel white and the other four labels black,
 * and tints iconImage red and the other four icons white.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.SquatDesignActivity;

/** OnClickListener for SquatDesignActivity. */
public class SquatTabClickListener implements View.OnClickListener {
    public final SquatDesignActivity activity;

    public SquatTabClickListener(SquatDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.borderRecycler.setVisibility(View.VISIBLE);
        activity.divaRecycler.setVisibility(View.GONE);
        activity.frameRecycler.setVisibility(View.GONE);
        activity.flowerRecycler.setVisibility(View.GONE);
        activity.malaRecycler.setVisibility(View.GONE);
        // photoLabel is the only label set to white here; the other four go black, in step with
        // borderRecycler being the list on show.
        activity.malaLabel.setTextColor(Color.BLACK);
        activity.photoLabel.setTextColor(Color.WHITE);
        activity.flowerLabel.setTextColor(Color.BLACK);
        activity.diyaLabel.setTextColor(Color.BLACK);
        activity.frameLabel.setTextColor(Color.BLACK);
        // applySquatColorFilter receives a colour resource id, not a colour value; iconImage alone
        // gets red while the other four icons get white.
        TextHelper.applySquatColorFilter(activity, R.color.red, activity.iconImage);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage1);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage2);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage3);
        TextHelper.applySquatColorFilter(activity, R.color.white, activity.iconImage4);
    }
}
