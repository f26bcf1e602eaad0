/*
 * Routes a click to the design list activity's back handling, giving the view the same effect as
 * system back.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.TDesignList_Activity;

public class TDesignBackListener implements View.OnClickListener {
    public final TDesignList_Activity activity;

    public TDesignBackListener(TDesignList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
