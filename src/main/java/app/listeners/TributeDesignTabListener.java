/*
 * Switches the tribute design screen to the photo tab: imgList becomes the only visible list,
 * photoText turns white with other labels black, and iconImage is tinted red.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.TributeDesignActivity;

public class TributeDesignTabListener implements View.OnClickListener {
    public final TributeDesignActivity activity;

    public TributeDesignTabListener(TributeDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All five lists are set each time, so the result does not depend on which tab was open
        // before.
        activity.imgList.setVisibility(View.VISIBLE);
        activity.malaList.setVisibility(View.GONE);
        activity.divaList.setVisibility(View.GONE);
        activity.frameList.setVisibility(View.GONE);
        activity.flowerList.setVisibility(View.GONE);
        // Colors are reset on every label rather than only the previously highlighted one.
        activity.malaText.setTextColor(Color.BLACK);
        activity.photoText.setTextColor(Color.WHITE);
        activity.flowerText.setTextColor(Color.BLACK);
        activity.diyaText.setTextColor(Color.BLACK);
        activity.frameText.setTextColor(Color.BLACK);
        // The remaining four icons return to white.
        TextHelper.applyTributeColorFilter(activity, R.color.red, activity.iconImage);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon1Image);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon2Image);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon3Image);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon4Image);
    }
}
