/*
 * Routes a click on its view into the create screen's back handling, so tapping it acts like the
 * system back action.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.CreateActivity;

/**
 * Delegate target for back navigation.
 */
public class CreateBackClickListener implements View.OnClickListener {
    private final CreateActivity activity;

    public CreateBackClickListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
