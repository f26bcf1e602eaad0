/*
 * Resets the tribute entry form when clicked. It empties the text fields and the funeral time
 * view, puts both date views back to their placeholder strings, removes the uploaded image and
 * drops every added name row.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.TributeActivity;

public class ClearTributeFormListener implements View.OnClickListener{

    private final TributeActivity activity;

    public ClearTributeFormListener(TributeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.nameEdit.setText(null);
        activity.ageEdit.setText(null);
        activity.funeralTimeText.setText(null);
        activity.villageEdit.setText(null);
        activity.addressEdit.setText(null);
        activity.relationInput.setText(null);
        // SaveTributeClickListener compares the death date with this same string to tell that no
        // date was chosen, so restoring it makes the form fail that check again.
        activity.deathDateText.setText(activity.getString(R.string.death_date));
        activity.funeralDateText.setText(activity.getString(R.string.funeral_date));
        // A null drawable is what the save validation treats as a missing image, so after
        // clearing, the user is asked to upload one again.
        activity.uploadImage.setImageDrawable(null);
        activity.addNameLayout.removeAllViews();
    }
}
