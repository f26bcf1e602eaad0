/*
 * Switches the tribute design screen to its flower tab, following the same pattern as the frame
 * tab but with the flower list shown, the flower label white and icon2Image tinted red.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.TributeDesignActivity;

public class TributeTabThirdListener implements View.OnClickListener {
    public final TributeDesignActivity activity;

    public TributeTabThirdListener(TributeDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.flowerList.setVisibility(View.VISIBLE);
        // The other four lists are set GONE so they take no layout space while hidden.
        activity.imgList.setVisibility(View.GONE);
        activity.divaList.setVisibility(View.GONE);
        activity.frameList.setVisibility(View.GONE);
        activity.malaList.setVisibility(View.GONE);

        activity.flowerText.setTextColor(Color.WHITE);
        activity.frameText.setTextColor(Color.BLACK);
        activity.photoText.setTextColor(Color.BLACK);
        activity.diyaText.setTextColor(Color.BLACK);
        activity.malaText.setTextColor(Color.BLACK);

        // Every icon is set on each switch, so whichever tab was active before loses its red tint
        // here.
        TextHelper.applyTributeColorFilter(activity, R.color.red, activity.icon2Image);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.iconImage);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon1Image);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon3Image);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon4Image);
    }
}
