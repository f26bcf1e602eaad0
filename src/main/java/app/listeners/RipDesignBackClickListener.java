/*
 * Routes a click on the rip design screen to the activity's back handling, so the view acts like
 * the back button.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.RipDesignActivity;

public class RipDesignBackClickListener implements View.OnClickListener {

    private final RipDesignActivity activity;

    public RipDesignBackClickListener(RipDesignActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
