/*
 * Returns the tribute design screen from editing to its starting list view.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.TributeDesignActivity;

public class TributeResetClickListener implements View.OnClickListener {
    public final TributeDesignActivity activity;

    public TributeResetClickListener(TributeDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Besides clearing filePath, all five design lists and rightButton are hidden, leaving
        // listLayout shown and editLayout gone.
        activity.filePath = null;
        activity.listLayout.setVisibility(View.VISIBLE);
        activity.editLayout.setVisibility(View.GONE);
        activity.imgList.setVisibility(View.GONE);
        activity.frameList.setVisibility(View.GONE);
        activity.divaList.setVisibility(View.GONE);
        activity.flowerList.setVisibility(View.GONE);
        activity.malaList.setVisibility(View.GONE);
        activity.rightButton.setVisibility(View.GONE);
        // Among these listeners, only this one sets exitOnBack, and it sets it to true.
        activity.exitOnBack = true;
    }
}
