/*
 * Starts CreateActivity over MainActivity with an explicit intent that carries no extras.
 */
package app.card.maker.core.listeners;

import android.content.Intent;
import android.view.View;

import com.obrizo.card.maker.activity.MainActivity;
import com.obrizo.card.maker.activity.CreateActivity;

/** OnClickListener for MainActivity: opens the card-type choice. */
public class CreateClickListener implements View.OnClickListener {
    /**
     * Used both as the Context of the intent and as the activity that launches it.
     */
    public final MainActivity activity;

    public CreateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CreateActivity.class));
    }
}
