package app.listeners;

import android.view.View;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.RipActivity;

/**
 * Resets the form by clearing the four text inputs, the death date and the photo.
 */
public class RipClearListener implements View.OnClickListener {
    public final RipActivity activity;

    public RipClearListener(RipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameInput.setText(null);
        activity.ageInput.setText(null);
        activity.villageInput.setText(null);
        activity.relationInput.setText(null);
        // The death date view shows the death_date label again rather than an empty string.
        activity.deathDateView.setText(activity.getString(R.string.death_date));
        activity.uploadPreview.setImageDrawable(null);
    }
}
