/*
 * Switches the tribute design screen to the tab tied to divaList. That list is shown and the four
 * other lists are hidden. diyaText turns white while the other labels turn black. icon3Image is
 * tinted red while the other four icons are tinted white through
 * TextHelper.applyTributeColorFilter.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.TextHelper;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.TributeDesignActivity;

public class TributeTabClickListener implements View.OnClickListener {
    public final TributeDesignActivity activity;

    public TributeTabClickListener(TributeDesignActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onClick(View view) {
            activity.divaList.setVisibility(View.VISIBLE);
            // Hidden lists use GONE rather than INVISIBLE, so they give up their layout space to
            // the visible one.
            activity.imgList.setVisibility(View.GONE);
            activity.frameList.setVisibility(View.GONE);
            activity.flowerList.setVisibility(View.GONE);
            activity.malaList.setVisibility(View.GONE);
            activity.diyaText.setTextColor(Color.WHITE);
            activity.flowerText.setTextColor(Color.BLACK);
            activity.frameText.setTextColor(Color.BLACK);
            activity.photoText.setTextColor(Color.BLACK);
            activity.malaText.setTextColor(Color.BLACK);
            TextHelper.applyTributeColorFilter(activity, R.color.red, activity.icon3Image);
            TextHelper.applyTributeColorFilter(activity, R.color.white, activity.iconImage);
            TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon1Image);
            TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon2Image);
            TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon4Image);
        }
}
