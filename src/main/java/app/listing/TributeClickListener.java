/*
 * Opens TributeActivity for one row of a TributeAdapter, copying fourteen fields of the row's item
 * into intent extras. The row index is set when the row is bound, while the item is read from the
 * adapter's items list only on click. The intent is handed to startActivitySafely.
 */
package app.listing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.activity.TributeActivity;

public class TributeClickListener implements View.OnClickListener {

    public final TributeAdapter adapter;
    public final int position;

    public TributeClickListener(TributeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // Unlike the other listing screens, these keys carry no prefix apart from sid and
        // s_photouri. TributeActivity must read the same strings, and null fields are still added
        // under their keys.
        Intent tribute = new Intent(adapter.activity, TributeActivity.class);
        tribute.putExtra("sid",adapter.items.get(position).id);
        tribute.putExtra("from_name", adapter.items.get(position).fromName);
        tribute.putExtra("name", adapter.items.get(position).name);
        tribute.putExtra("relation", adapter.items.get(position).relation);
        tribute.putExtra("death_date", adapter.items.get(position).deathDate);
        tribute.putExtra("age", adapter.items.get(position).age);
        tribute.putExtra("village", adapter.items.get(position).village);
        tribute.putExtra("funeral_date", adapter.items.get(position).funeralDate);
        tribute.putExtra("funeral_time", adapter.items.get(position).funeralTime);
        tribute.putExtra("add_li_list", adapter.items.get(position).addLiList);
        tribute.putExtra("add_li_list_mobile", adapter.items.get(position).addLiListMobile);
        tribute.putExtra("address", adapter.items.get(position).address);
        tribute.putExtra("description", adapter.items.get(position).description);
        tribute.putExtra("s_photouri", adapter.items.get(position).photoUri);

        // The intent built above is never null, so startActivity always runs.
        startActivitySafely(adapter.activity, tribute);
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
