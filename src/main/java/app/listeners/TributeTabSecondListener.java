/*
 * Switches the tribute design screen to its frame tab: the frame list is shown and the other four
 * lists hidden, the frame label turns white and the rest black, and icon1Image is tinted red with
 * the other four icons white.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.TributeDesignActivity;

public class TributeTabSecondListener implements View.OnClickListener {
    public final TributeDesignActivity activity;

    public TributeTabSecondListener(TributeDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.frameList.setVisibility(View.VISIBLE);
        // GONE, not INVISIBLE, so the hidden lists take no space and the frame list fills the
        // area.
        activity.divaList.setVisibility(View.GONE);
        activity.imgList.setVisibility(View.GONE);
        activity.flowerList.setVisibility(View.GONE);
        activity.malaList.setVisibility(View.GONE);

        activity.frameText.setTextColor(Color.WHITE);
        activity.flowerText.setTextColor(Color.BLACK);
        activity.diyaText.setTextColor(Color.BLACK);
        activity.photoText.setTextColor(Color.BLACK);
        activity.malaText.setTextColor(Color.BLACK);

        // Red marks icon1Image as the active tab; the other four are reset to white.
        TextHelper.applyTributeColorFilter(activity, R.color.red, activity.icon1Image);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.iconImage);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon2Image);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon3Image);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon4Image);
    }

}
