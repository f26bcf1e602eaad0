/*
 * Uses GONE rather than INVISIBLE, so the panel stops taking layout space; the list's adapter is
 * left alone, unlike when the panel is shown.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.PanidholActivity;

// Hides the details panel of PanidholActivity.
public class PanidholHideClickListener implements View.OnClickListener {

    public final PanidholActivity activity;

    public PanidholHideClickListener(PanidholActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.detailsLayout.setVisibility(View.GONE);
    }
}
