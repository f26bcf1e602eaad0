/*
 * Sends an ACTION_VIEW intent with a market: details Uri for this app, so a store app shows its
 * page.
 */
package app.card.maker.core.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obrizo.card.maker.activity.MainActivity;

/** OnClickListener for MainActivity: opens this app's page in the store. */
public class RateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The store page is found by this app's own package name.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
