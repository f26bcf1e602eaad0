/*
 * Sends an ACTION_VIEW intent with a market: search Uri, so whichever store app handles that
 * scheme shows the results.
 */
package app.card.maker.core.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obrizo.card.maker.activity.MainActivity;

/** OnClickListener for MainActivity: searches the store for the developer's apps. */
public class MoreAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MoreAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No developer page is known, so the search is built from this app's package name.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=" + activity.getPackageName())));
    }
}
