/*
 * Starts PanidholListActivity over CreateActivity with an explicit intent that carries no extras.
 */
package app.card.maker.core.listeners;

import android.content.Intent;
import android.view.View;

import com.obrizo.card.maker.activity.CreateActivity;
import com.obrizo.card.maker.activity.PanidholListActivity;

/** OnClickListener for CreateActivity: opens the saved panidhol entries. */
public class CreatePanidholClickListener implements View.OnClickListener {
    /**
     * Used both as the Context of the intent and as the activity that launches it.
     */
    public final CreateActivity activity;

    public CreatePanidholClickListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PanidholListActivity.class));
    }
}
