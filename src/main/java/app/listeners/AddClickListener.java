/*
 * Starts TributeActivity for a result from TributeListActivity. onClick builds an explicit intent
 * with no extras, and the static helper logs the call and then starts it with the given request
 * code.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.activity.TributeActivity;
import com.obrizo.card.maker.activity.TributeListActivity;

/**
 * Opens an empty TributeActivity from the list screen and waits for a result, using request code 4.
 */
public class AddClickListener implements View.OnClickListener {
    /**
     * Serves as both the Context of the intent and the activity that receives the result.
     */
    public final TributeListActivity activity;

    public AddClickListener(TributeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Request code 4 is the code the tribute list's onActivityResult receives when
        // TributeActivity returns.
        startActivityForResultSafely(activity, new Intent(activity, TributeActivity.class), 4);
    }

    /**
     * Static and typed to FragmentActivity, so any such activity can use it; the result comes back
     * to that activity's onActivityResult with the given request code.
     */
    public static void startActivityForResultSafely(FragmentActivity activity, Intent intent, int requestCode) {
        // Logs the call, then starts for result; a null intent is logged but not started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
