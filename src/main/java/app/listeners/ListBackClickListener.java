/*
 * Forwards a click straight to the list activity's onBackPressed, so the button behaves like the
 * system back key.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.SquatListActivity;

public class ListBackClickListener implements View.OnClickListener {
    public final SquatListActivity activity;

    public ListBackClickListener(SquatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
