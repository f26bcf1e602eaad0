package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.activity.SquatActivity;
import com.obrizo.card.maker.activity.SquatListActivity;

/**
 * Opens SquatActivity from the list screen when a view is clicked.
 */
public class SquatOpenClickListener implements View.OnClickListener {
    public final SquatListActivity activity;

    public SquatOpenClickListener(SquatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SquatActivity.class);
        SquatListActivity activity = this.activity;
        // The result returns to the list activity with request code 5.
        startActivityForResultSafely(activity, intent, 5);
    }

    // Logs the call and skips the launch when the intent is null.
    public static void startActivityForResultSafely(FragmentActivity activity, Intent intent, int requestCode) {
        // The log line is a fixed string naming the framework method that is about to be called.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
