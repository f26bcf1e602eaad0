/*
 * Click handler for the mala tab of TributeDesignActivity. It makes malaList the only visible list
 * and paints the five tab labels and five icons so only the mala ones look selected. It keeps no
 * state of its own.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.TributeDesignActivity;

/**
 * Selects the mala tab. Only malaList is shown, its label turns white and its icon is tinted red.
 */
public class TributeMalaTabListener implements View.OnClickListener {
    public final TributeDesignActivity activity;

    /**
     * The activity reference is fixed at construction. Every click rewrites the same fifteen views
     * of that activity: five lists, five labels and five icons.
     */
    public TributeMalaTabListener(TributeDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every tab listener sets all five lists, so exactly one list is visible after any tab
        // tap.
        activity.imgList.setVisibility(View.GONE);
        activity.divaList.setVisibility(View.GONE);
        activity.frameList.setVisibility(View.GONE);
        activity.flowerList.setVisibility(View.GONE);
        activity.malaList.setVisibility(View.VISIBLE);

        // Labels take Color.WHITE and Color.BLACK directly, while the icons below are tinted from
        // R.color resource ids through TextHelper.
        activity.malaText.setTextColor(Color.WHITE);
        activity.photoText.setTextColor(Color.BLACK);
        activity.flowerText.setTextColor(Color.BLACK);
        activity.diyaText.setTextColor(Color.BLACK);
        activity.frameText.setTextColor(Color.BLACK);

        // icon4Image marks the mala tab. The other four icons are reset to white, so only the
        // selected tab stays red.
        TextHelper.applyTributeColorFilter(activity, R.color.red, activity.icon4Image);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.iconImage);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon1Image);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon2Image);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon3Image);
    }
}
