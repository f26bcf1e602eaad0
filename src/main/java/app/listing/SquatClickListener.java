/*
 * Opens SquatActivity for one row of a SquatAdapter, handing over all sixteen fields of the row's
 * item as intent extras. The row index is fixed at bind time, and the item is fetched from the
 * adapter's items list on click, so it reflects the list then. The intent is started through
 * startActivitySafely.
 */
package app.listing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.activity.SquatActivity;

public class SquatClickListener implements View.OnClickListener {

    public final SquatAdapter adapter;
    public final int position;

    public SquatClickListener(SquatAdapter a, int pos) {
        this.adapter = a;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {

        // Most keys carry a besnu_ prefix, with bid and b_photouri shorter; SquatActivity must
        // read the same strings, and a null field still goes in under its key.
        Intent besnu = new Intent(adapter.activity, SquatActivity.class);
        besnu.putExtra("bid",adapter.items.get(position).id);
        besnu.putExtra("besnu_from_name", adapter.items.get(position).fromName);
        besnu.putExtra("besnu_name", adapter.items.get(position).name);
        besnu.putExtra("b_photouri", adapter.items.get(position).photoUri);
        besnu.putExtra("besnu_add_li_list", adapter.items.get(position).addLiList);
        besnu.putExtra("besnu_add_li_list_mobile", adapter.items.get(position).addLiListMobile);
        besnu.putExtra("besnu_address", adapter.items.get(position).address);
        besnu.putExtra("besnu_description", adapter.items.get(position).description);
        besnu.putExtra("besnu_age", adapter.items.get(position).age);
        besnu.putExtra("besnu_besnu_date", adapter.items.get(position).besnuDate);
        besnu.putExtra("besnu_death_date", adapter.items.get(position).deathDate);
        besnu.putExtra("besnu_end_time", adapter.items.get(position).endTime);
        besnu.putExtra("besnu_rb_telephone", adapter.items.get(position).rbTelephone);
        besnu.putExtra("besnu_village", adapter.items.get(position).village);
        besnu.putExtra("besnu_relation", adapter.items.get(position).relation);
        besnu.putExtra("besnu_start_time", adapter.items.get(position).startTime);

        // The intent is never null at this call, so it always reaches startActivity.
        startActivitySafely(adapter.activity, besnu);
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
