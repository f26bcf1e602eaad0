/*
 * Starts RipActivity for one row of a RipAdapter, passing the row item's fields as intent extras
 * under fixed string keys. The index comes from the bind, while the item is fetched from the
 * adapter's items on click, so it is whatever sits at that index then.
 */
package app.listing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.activity.RipActivity;

public class RipClickListener implements View.OnClickListener {

    public final RipAdapter adapter;
    public final int position;

    public RipClickListener(RipAdapter a, int pos) {
        this.adapter = a;
        this.position = pos;

    }

    @Override
    public void onClick(View v) {

        // Nine fields are sent; RipActivity must read them under these same keys, and a null field
        // still goes in under its key.
        Intent rip = new Intent(adapter.activity, RipActivity.class);
        rip.putExtra("rid",adapter.items.get(position).id);
        rip.putExtra("rip_from_name", adapter.items.get(position).fromName);
        rip.putExtra("rip_name", adapter.items.get(position).name);
        rip.putExtra("rip_relation", adapter.items.get(position).relation);
        rip.putExtra("rip_death_date", adapter.items.get(position).deathDate);
        rip.putExtra("rip_age", adapter.items.get(position).age);
        rip.putExtra("rip_village", adapter.items.get(position).village);
        rip.putExtra("rip_description", adapter.items.get(position).description);
        rip.putExtra("rip_photouri", adapter.items.get(position).photoUri);

        startActivitySafely(adapter.activity, rip);
    }

    // Logs the call and skips a null intent before starting the activity
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
