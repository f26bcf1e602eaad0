/*
 * Sends the click to the activity's onBackPressed, so this button follows the same path as the
 * system back key, including any override there.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.SDesignList_Activity;

// Back button on SDesignList_Activity — delegates to onBackPressed().
public class SDesignListBackClickListener implements View.OnClickListener {

    public final SDesignList_Activity activity;

    public SDesignListBackClickListener(SDesignList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
