/*
 * Closes the post-save box with GONE, which frees its layout space; no other state on the activity
 * is touched.
 */
package app.listeners;

import android.view.View;

import com.obrizo.card.maker.activity.PanidholActivity;

/**
 * Cancel button of the box shown after saving on PanidholActivity; hides the box.
 */
public class PanidholCancelClickListener implements View.OnClickListener {

    public final PanidholActivity activity;

    public PanidholCancelClickListener(PanidholActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialogLayout.setVisibility(View.GONE);
    }
}
