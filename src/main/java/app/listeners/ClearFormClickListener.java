/*
 * Clicking resets the squat entry form on the activity. Every text input is emptied, the two date
 * labels go back to their prompt strings, the photo is cleared and the name container is emptied.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.SquatActivity;

public class ClearFormClickListener implements View.OnClickListener {

    public final SquatActivity activity;

    public ClearFormClickListener(SquatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.edt_name.setText(null);
        activity.autoCompleteTextView1.setText(null);
        activity.ageInput.setText(null);
        activity.villageInput.setText(null);
        activity.startTimeView.setText(null);
        activity.endTimeView.setText(null);
        activity.edt_address.setText(null);

        // The telephone option is selected again as the default, through its listener so the flag
        // and the hidden address follow.
        activity.rb_telephone.performClick();

        // The date labels get their prompt strings back, not empty text.
        activity.txt_death_date.setText(activity.getString(R.string.death_date));
        activity.txt_besnu_date.setText(activity.getString(R.string.besnu_date));

        activity.mImgPhoto.setImageDrawable(null);
        // removeAllViews drops every name row in the container in one call, whatever their number.
        activity.nameFormContainer.removeAllViews();
    }
}
