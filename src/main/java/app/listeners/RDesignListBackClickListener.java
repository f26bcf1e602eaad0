/*
 * Hands the click to the activity's onBackPressed, so this button takes the same path as the
 * system back key, including any override there.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.RDesignList_Activity;

// Back button on RDesignList_Activity — delegates to onBackPressed().
public class RDesignListBackClickListener implements View.OnClickListener {

    public final RDesignList_Activity activity;

    public RDesignListBackClickListener(RDesignList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
