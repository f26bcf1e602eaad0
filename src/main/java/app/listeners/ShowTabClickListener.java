/*
 * Switches the tribute design screen from its list into edit mode on the photo tab. It shows the
 * right button, sets inViewMode and clears exitOnBack, and swaps listLayout for editLayout. It
 * leaves imgList as the only visible list of the five and recolors the tab icons and labels to
 * mark the photo tab.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.TributeDesignActivity;

import app.util.TextHelper;

public class ShowTabClickListener implements View.OnClickListener {
    public final TributeDesignActivity activity;

    public ShowTabClickListener(TributeDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rightButton.setVisibility(View.VISIBLE);
        activity.inViewMode = true;
        activity.exitOnBack = false;

        activity.listLayout.setVisibility(View.GONE);
        activity.editLayout.setVisibility(View.VISIBLE);

        activity.imgList.setVisibility(View.VISIBLE);
        activity.flowerList.setVisibility(View.GONE);
        activity.divaList.setVisibility(View.GONE);
        activity.frameList.setVisibility(View.GONE);
        activity.malaList.setVisibility(View.GONE);

        // Only the photo icon turns red; the other four tab icons are reset to white.
        TextHelper.applyTributeColorFilter(activity, R.color.red, activity.iconImage);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon1Image);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon2Image);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon3Image);
        TextHelper.applyTributeColorFilter(activity, R.color.white, activity.icon4Image);

        activity.flowerText.setTextColor(Color.BLACK);
        activity.frameText.setTextColor(Color.BLACK);
        activity.diyaText.setTextColor(Color.BLACK);
        // Labels are recolored apart from the icons: the photo label alone is white, the rest
        // black.
        activity.photoText.setTextColor(Color.WHITE);
        activity.malaText.setTextColor(Color.BLACK);
    }
}
