/*
 * Resets the panidhol entry form when clicked. It empties the text fields and the start and end
 * time views, and puts the two date views back to their placeholder strings. It also removes the
 * photo, drops every added name row and hides the layout that heads those rows.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.PanidholActivity;

public class ClearPanidholFormListener implements View.OnClickListener {

    private final PanidholActivity activity;

    public ClearPanidholFormListener(PanidholActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEdit.setText(null);
        activity.ageEdit.setText(null);
        activity.startTimeView.setText(null);
        activity.endTimeView.setText(null);
        activity.villageEdit.setText(null);
        activity.relationInput.setText(null);
        activity.addressEdit.setText(null);
        // The date views get their resource strings back instead of empty text, so their cleared
        // state is the placeholder label and not a blank.
        activity.deathDateView.setText(activity.getString(R.string.death_date));
        activity.panidholDateView.setText(activity.getString(R.string.panidhol_date));
        activity.photoView.setImageDrawable(null);
        activity.addNameLayout.removeAllViews();
        activity.textNameLayout.setVisibility(View.GONE);
    }
}
