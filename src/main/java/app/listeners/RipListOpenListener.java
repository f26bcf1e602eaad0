/*
 * Opens RipActivity for a result with request code 4 when clicked.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.activity.RipActivity;
import com.obrizo.card.maker.activity.RipListActivity;

public class RipListOpenListener implements View.OnClickListener {
    public final RipListActivity activity;

    public RipListOpenListener(RipListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        startActivityForResultSafely(activity, new Intent(activity, RipActivity.class), 4);
    }

    /**
     * Logs a fixed debug line, then returns without action for a null intent; otherwise forwards
     * to startActivityForResult, so the result arrives in the caller's onActivityResult with the
     * given code.
     */
    public static void startActivityForResultSafely(FragmentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
