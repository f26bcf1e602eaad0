/*
 * Sends an ACTION_VIEW intent for the policy page, so the device's handler for that Uri opens it.
 */
package app.card.maker.core.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.AppInfo_Activity;

/** OnClickListener for AppInfo_Activity: opens the privacy policy page (string policy_url). */
public class PolicyClickListener implements View.OnClickListener {
    public final AppInfo_Activity activity;

    public PolicyClickListener(AppInfo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Read from resources on each click, so the address can change by resource configuration
        // without touching this code.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.policy_url))));
    }
}
