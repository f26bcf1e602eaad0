/*
 * Starts RipListActivity over CreateActivity with an explicit intent that carries no extras.
 */
package app.card.maker.core.listeners;

import android.content.Intent;
import android.view.View;

import com.obrizo.card.maker.activity.CreateActivity;
import com.obrizo.card.maker.activity.RipListActivity;

/** OnClickListener for CreateActivity: opens the saved RIP entries. */
public class CreateRipClickListener implements View.OnClickListener {
    /**
     * Used both as the Context of the intent and as the activity that launches it.
     */
    public final CreateActivity activity;

    public CreateRipClickListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RipListActivity.class));
    }
}
