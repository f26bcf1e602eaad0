package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.TemplateActivity;

/**
 * Forwards a back-button click to the activity's own back handling.
 */
public class BackClickListener2 implements View.OnClickListener {
    public final TemplateActivity activity;

    public BackClickListener2(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
