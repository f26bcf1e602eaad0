/*
 * Opens PanidholActivity for the row a PanidholAdapter bound this listener to, copying every field
 * of that row's item into intent extras. The index is fixed when the row is bound, while the item
 * is read from the adapter's items list on click, so it reflects the list at that moment. The
 * intent then goes through startActivitySafely.
 */
package app.listing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.activity.PanidholActivity;

public class PanidholClickListener implements View.OnClickListener {

    public final PanidholAdapter adapter;
    public final int position;

    public PanidholClickListener(PanidholAdapter a, int pos) {
        this.adapter = a;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {

        // Each field is stored under its own string key, and PanidholActivity must read the same
        // keys. A field that is null is still added as a null extra under its key rather than left
        // out.
        Intent panidhol = new Intent(adapter.activity, PanidholActivity.class);
        panidhol.putExtra("pid",adapter.items.get(position).id);
        panidhol.putExtra("panidhol_from_name", adapter.items.get(position).fromName);
        panidhol.putExtra("panidhol_name", adapter.items.get(position).name);
        panidhol.putExtra("panidhol_death_date", adapter.items.get(position).deathDate);
        panidhol.putExtra("panidhol_age", adapter.items.get(position).age);
        panidhol.putExtra("panidhol_relation", adapter.items.get(position).relation);
        panidhol.putExtra("panidhol_village", adapter.items.get(position).village);
        panidhol.putExtra("panidhol_date", adapter.items.get(position).panidholDate);
        panidhol.putExtra("panidhol_start_time", adapter.items.get(position).startTime);
        panidhol.putExtra("panidhol_end_time", adapter.items.get(position).endTime);
        panidhol.putExtra("panidhol_address", adapter.items.get(position).address);
        panidhol.putExtra("panidhol_description", adapter.items.get(position).description);
        panidhol.putExtra("panidhol_add_li_list", adapter.items.get(position).addLiList);
        panidhol.putExtra("panidhol_add_li_list_mobile", adapter.items.get(position).addLiListMobile);
        panidhol.putExtra("p_photouri", adapter.items.get(position).photoUri);

        // The intent built just above is never null, so the null check inside does not stop it and
        // startActivity always runs.
        startActivitySafely(adapter.activity, panidhol);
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
