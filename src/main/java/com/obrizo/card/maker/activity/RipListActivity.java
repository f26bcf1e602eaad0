/*
 * Shows rows from the saverip table in a single-column list, loading them in pages of up to 12
 * through CardDatabase.getRipListItems at the current offset. While a page is pending, a
 * placeholder RipItem is appended to the adapter as a loading row. Rows chosen through the
 * contextual action mode can be deleted. Deleting, or a RESULT_OK return for request code 4,
 * resets page and offset and reloads from the start. Separate listener classes receive this
 * activity and act on its public fields (offset, loading, noMoreData, selectionMode, actionMode)
 * for back, add, scrolling and item taps.
 */
package com.obrizo.card.maker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.listeners.RipListBackClickListener;
import app.listeners.RipListItemListener;
import app.listeners.RipListOpenListener;
import app.listeners.RipListPagingListener;
import app.listing.RipAdapter;
import app.model.RipItem;
import app.card.maker.storage.CardDatabase;
import app.card.maker.storage.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RipListActivity extends BaseActivity {
    public CardDatabase dbHelper;
    /**
     * Rows loaded so far, appended page by page and cleared before every reload from offset 0.
     */
    public List<RipItem> items = new ArrayList<RipItem>();
    /**
     * Rows currently marked, each with its selected flag true; replaced by a fresh list when the
     * action mode ends.
     */
    public ArrayList<RipItem> selectedItems = new ArrayList<RipItem>();
    public RipAdapter adapter;
    public ActionMode actionMode;
    public ImageView backButton, addButton;
    public TextView titleText;
    public RecyclerView recyclerView;
    public FrameLayout listLayout;
    /**
     * offset is passed to getRipListItems; page equal to 1 makes loadItems show the loading row at
     * once, before the delay.
     */
    public int offset = 0, page = 1;
    /**
     * noMoreData turns true when a page returns fewer than 12 rows; loading is cleared at the end
     * of each delayed load.
     */
    public boolean noMoreData = false, selectionMode = false, loading = false;


    public final ActionMode.Callback actionModeCallback =
            new ActionMode.Callback() {

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Returning true lets the action mode start with the delete menu.
                    mode.getMenuInflater().inflate(R.menu.menu_delete, menu);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    // Returning false reports that the menu was not changed.
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

                    switch (item.getItemId()) {
                        case R.id.act_delete:
                            // Each selected row is deleted by its id, using the dbHelper that the
                            // last delayed load created.
                            for (int i = 0; i < selectedItems.size(); i++) {
                                String id = selectedItems.get(i).id;

                                SQLiteDatabase db = dbHelper.getWritableDatabase();
                                db.delete("saverip", "id=?",
                                        new String[]{id});

                            }
                            Toast.makeText(RipListActivity.this, getResources().getString(R.string.delete), Toast.LENGTH_SHORT).show();
                            // Clearing and reloading from offset 0 keeps the list and adapter in
                            // step with the table after the deletes.
                            items.clear();
                            selectedItems.clear();
                            adapter.updateData(items, selectedItems);
                            page = 1;
                            // Finishing the mode runs onDestroyActionMode, which resets the
                            // selection flags and replaces selectedItems.
                            if (actionMode != null) actionMode.finish();
                            offset = 0;
                            loadItems();

                            return true;
                        default:
                            return false;
                    }

                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    actionMode = null;
                    // Selected flags on the remaining rows are cleared so the adapter no longer
                    // draws them as marked.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).selected) {
                            items.get(i).selected = false;
                        }
                    }
                    selectionMode = false;
                    // Shows again the layout that toggleSelection hides while anything is
                    // selected.
                    listLayout.setVisibility(View.VISIBLE);
                    selectedItems = new ArrayList<>();
                    adapter.updateData(items, selectedItems);
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rip_list);
        getSharedPreferences("ShradhanjliApp", Context.MODE_PRIVATE);
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_title);
        addButton = findViewById(R.id.btn_Right);
        recyclerView = findViewById(R.id.rv_ripList);
        listLayout = findViewById(R.id.ll_layout);

        titleText.setText(R.string.rip);
        addButton.setImageResource(R.drawable.ic_plus);

        backButton.setOnClickListener(new RipListBackClickListener(this));
        addButton.setOnClickListener(new RipListOpenListener(this));
        adapter = new RipAdapter(this, items, selectedItems);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        items.clear();
        offset = 0;
        loadItems();
        recyclerView.addOnScrollListener(new RipListPagingListener(this, gridLayoutManager));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RipListItemListener(this)));


    }
    public final void loadItems() {
        // On the first page the placeholder goes straight into adapter.items, so a loading row
        // shows during the 500 ms delay.
        if (page == 1) {
            adapter.isSearching = true;
            adapter.items.add(new RipItem());
            adapter.notifyDataSetChanged();
        }
        // Loads the next page of 12 items after a short delay
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // A new CardDatabase is built on every load, the previous one closed, and the delete
                // action uses this same field, so it has no value until the first delayed load has
                // run.
                if (dbHelper != null) {
                    dbHelper.close();
                }
                dbHelper = new CardDatabase(RipListActivity.this);

                final List<RipItem> dataList = CardDatabase.getRipListItems(dbHelper, offset);

                items.addAll(dataList);
                // The placeholder is always the last adapter entry, so it is removed before the
                // new rows are handed over.
                if (adapter.isSearching) {
                    int loadingPosition = adapter.items.size() - 1;

                    RipItem item = adapter.items.size() > 0 ?
                            adapter.items.get(loadingPosition) : null;
                    if (item != null) {
                        adapter.items.remove(loadingPosition);
                        adapter.notifyItemRemoved(loadingPosition);
                    }
                }
                adapter.isSearching = false;
                adapter.updateData(items, selectedItems);
                // A full page of 12 means more rows may follow, so a new placeholder is added. For
                // example, 12 rows give a loading row and noMoreData false; 7 rows give noMoreData
                // true and no placeholder.
                if (dataList.size() == 12) {
                    adapter.isSearching = true;
                    adapter.items.add(new RipItem());
                    adapter.notifyDataSetChanged();
                    noMoreData = false;
                } else {
                    noMoreData = true;
                }

                // Clearing loading allows the paging listener to ask for the next page.
                loading = false;
            }
        }, 500);
    }


    /**
     * Flips the row at position only while an action mode is active. An out-of-range position
     * skips the flip but still updates the title and visibility. With two rows selected,
     * deselecting one sets the title to "1 item selected". Deselecting the last row finishes the
     * mode and shows the layout again.
     */
    public void toggleSelection(int position) {
        if (actionMode == null) {
            return;
        }
        if (items.size() > position) {
            if (items.get(position).selected) {
                items.get(position).selected = false;
                selectedItems.remove(items.get(position));
            } else {
                items.get(position).selected = true;
                selectedItems.add(items.get(position));
            }
        }

        // The title and hidden layout apply only while something is selected. An empty selection
        // ends the mode instead.
        if (selectedItems.size() > 0) {
            if (items.size() > 0) {
                actionMode.setTitle(selectedItems.size() + " item selected");
                listLayout.setVisibility(View.GONE);
            }
        } else {
            actionMode.finish();
            listLayout.setVisibility(View.VISIBLE);

        }

        adapter.updateData(items, selectedItems);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Reload the list after a card was added
        switch (requestCode) {

            // Only request code 4 with RESULT_OK triggers a reload; other codes and results are
            // ignored.
            case 4:

                switch (resultCode) {

                    case RESULT_OK:

                        // The list is emptied and reloaded from offset 0, so the newly added card
                        // appears in table order.
                        items.clear();
                        selectedItems.clear();
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).selected) {
                                items.get(i).selected = false;
                            }
                        }

                        adapter.updateData(items, selectedItems);
                        page = 1;
                        if (actionMode != null) actionMode.finish();
                        offset = 0;
                        loadItems();
                        break;

                }

                break;

        }

    }
    @Override
    public void onBackPressed() {
        // After the default back handling, CreateActivity is started as the next screen.
        super.onBackPressed();
        Intent intent = new Intent(RipListActivity.this, CreateActivity.class);
        startActivitySafely(RipListActivity.this, intent);
    }

    /**
     * Logs a debug line and then starts the intent from the given activity; a null intent returns
     * without starting anything.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
