/*
 * Opens the Panidhol editing screen from the list screen when the bound view is clicked, asking
 * for a result under request code 6, the code the list activity receives back with that result.
 * The static helper writes a fixed debug log line, then does nothing for a null intent and
 * otherwise starts the activity for a result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.activity.PanidholActivity;
import com.obrizo.card.maker.activity.PanidholListActivity;

public class PanidholAddListener implements View.OnClickListener {
    public final PanidholListActivity activity;

    public PanidholAddListener(PanidholListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PanidholActivity.class);
        startActivityForResultSafely(activity, intent, 6);
    }

    public static void startActivityForResultSafely(FragmentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
