/*
 * Starts TemplateActivity over MainActivity with an explicit intent that carries no extras.
 */
package app.card.maker.core.listeners;

import android.content.Intent;
import android.view.View;

import com.obrizo.card.maker.activity.MainActivity;
import com.obrizo.card.maker.activity.TemplateActivity;

/** OnClickListener for MainActivity: opens the saved cards. */
public class TemplateClickListener implements View.OnClickListener {
    /**
     * Used both as the Context of the intent and as the activity that launches it.
     */
    public final MainActivity activity;

    public TemplateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TemplateActivity.class));
    }
}
