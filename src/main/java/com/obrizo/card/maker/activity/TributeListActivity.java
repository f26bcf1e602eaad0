/*
 * Activity that lists saved tribute items from CardDatabase in a single column, adding pages of
 * rows after a 500 ms delay and showing a placeholder item while a page is pending. Long-press
 * selection runs through a contextual action mode whose delete action removes the selected rows
 * from the Savedetail table. After a delete, or after the child screen with request code 4 returns
 * RESULT_OK, the lists are cleared and page and offset are reset, then loading starts again from
 * the first page. Paging and selection state lives in public fields, and the scroll and touch
 * listener objects are constructed with this activity.
 */
package com.obrizo.card.maker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.listeners.AddClickListener;
import app.listeners.BackClickListener;
import app.listeners.TributeListPaginationListener;
import app.listeners.TributeListSelectionListener;
import app.listing.TributeAdapter;
import app.model.TributeItem;
import app.card.maker.storage.CardDatabase;
import app.card.maker.storage.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TributeListActivity extends BaseActivity {
   /**
    * Built over the same items and selectedItems lists; updateData hands it the current lists
    * after each change.
    */
   public TributeAdapter adapter;
    public ActionMode actionMode;
    public CardDatabase dbHelper;
    /**
     * Rows gathered from every page loaded so far; cleared before each full reload.
     */
    public List<TributeItem> items = new ArrayList<>();
    public ImageView addButton;
    public ImageView backButton;
    /**
     * Cleared at the end of every delayed load.
     */
    public boolean loading = false;
    public FrameLayout layout;
    /**
     * Start position passed to getTributeList; reset to 0 before each full reload.
     */
    public int offset = 0;
    /**
     * While 1, loadItems first appends a placeholder item to the adapter.
     */
    public int page = 1;
    public RecyclerView recyclerView;
    /**
     * Set true when a load returns fewer than 12 rows, false when it returns exactly 12.
     */
    public boolean reachedEnd = false;
    /**
     * Replaced by a new list, not cleared, when the action mode ends.
     */
    public ArrayList<TributeItem> selectedItems = new ArrayList<>();
    public boolean selectionMode = false;
    public TextView titleText;
   public final ActionMode.Callback actionCallback = new ActionMode.Callback() {
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.act_delete) {
                for (int i = 0; i < selectedItems.size(); i++) {
                    // Each selected row is deleted by its id through the helper created by the
                    // latest load, one delete statement per item.
                    dbHelper.getWritableDatabase().delete("Savedetail", "id=?", new String[]{selectedItems.get(i).id});
                }
                Toast.makeText(TributeListActivity.this, TributeListActivity.this.getResources().getString(R.string.delete), Toast.LENGTH_SHORT).show();
                // Clearing both lists and resetting page and offset before loadItems makes the
                // reload start from the first row with a placeholder.
                items.clear();
                selectedItems.clear();
                adapter.updateData(items, selectedItems);
                page = 1;
                ActionMode actionMode = TributeListActivity.this.actionMode;
                if (actionMode != null) {
                    // finish runs onDestroyActionMode, which nulls the field, clears selection
                    // flags and shows the layout again.
                    actionMode.finish();
                }
                offset = 0;
                loadItems();
                return true;
            }
            return false;
        }

        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_delete, menu);
            return true;
        }

        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            // Clears every item's selected flag so none stays marked after the mode ends.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).selected) {
                    items.get(i).selected = Boolean.FALSE;
                }
            }
            selectionMode = false;
            // 0 is View.VISIBLE, restoring the layout that toggleSelection hides while items are
            // selected.
            layout.setVisibility(0);
            selectedItems = new ArrayList<>();
            adapter.updateData(items, selectedItems);
        }

        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }
    };

    // Shows a loading row on the first page, then loads the next 12 rows after a short delay
    public final void loadItems() {
        // The adapter's isSearching flag records that its last entry is the empty placeholder
        // item, so it can be removed later.
        if (page == 1) {
            TributeAdapter tributeAdapter = adapter;
            tributeAdapter.isSearching = true;
            tributeAdapter.items.add(new TributeItem());
            tributeAdapter.notifyDataSetChanged();
        }
        // Handler() binds to the calling thread's looper, so the database query below runs on that
        // thread 500 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The helper of the previous load is closed before it is replaced.
                if (dbHelper != null) {
                    dbHelper.close();
                }
                dbHelper = new CardDatabase(TributeListActivity.this);
                // Reads the page of rows that starts at offset.
                ArrayList<TributeItem> pageItems = dbHelper.getTributeList(offset);
                items.addAll(pageItems);
                TributeAdapter tributeAdapter = adapter;
                if (tributeAdapter.isSearching) {
                    // The placeholder is always the adapter's last entry; with 12 rows plus a
                    // placeholder the size is 13 and index 12 is removed.
                    int size = tributeAdapter.items.size() - 1;
                    TributeItem item = tributeAdapter.items.size() > 0 ? (TributeItem) tributeAdapter.items.get(size) : null;
                    if (item != null) {
                        tributeAdapter.items.remove(size);
                        tributeAdapter.notifyItemRemoved(size);
                    }
                }
                tributeAdapter.isSearching = false;
                adapter.updateData(items, selectedItems);
                // Exactly 12 rows means more may follow, so a new trailing placeholder is added;
                // for example 7 rows means no placeholder and reachedEnd becomes true.
                if (pageItems.size() == 12) {
                    TributeAdapter tributeAdapter2 = adapter;
                    tributeAdapter2.isSearching = true;
                    tributeAdapter2.items.add(new TributeItem());
                    tributeAdapter2.notifyDataSetChanged();
                    reachedEnd = false;
                } else {
                    reachedEnd = true;
                }
                loading = false;
            }
        }, 500);
    }

    /**
     * Does nothing unless the action mode is active; an out-of-range position skips the toggle but
     * still updates the title and the layout.
     */
    public void toggleSelection(int position) {
        if (actionMode != null) {
            if (items.size() > position) {
                if (items.get(position).selected) {
                    items.get(position).selected = Boolean.FALSE;
                    // remove(Object) drops the first matching entry by equals.
                    selectedItems.remove(items.get(position));
                } else {
                    items.get(position).selected = Boolean.TRUE;
                    selectedItems.add(items.get(position));
                }
            }
            // When the last selection is removed, the action mode finishes and the layout is shown
            // again.
            if (selectedItems.size() <= 0) {
                actionMode.finish();
                layout.setVisibility(0);
            } else if (items.size() > 0) {
                // For example, 3 selected items give the title "3 item selected"; 8 is View.GONE
                // and hides the layout while selecting.
                actionMode.setTitle(selectedItems.size() + " item selected");
                layout.setVisibility(8);
            }
            adapter.updateData(items, selectedItems);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so only a successful return from request 4 triggers the full
        // reload.
        if (requestCode == 4 && resultCode == -1) {
            items.clear();
            selectedItems.clear();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).selected) {
                    items.get(i).selected = Boolean.FALSE;
                }
            }
            adapter.updateData(items, selectedItems);
            page = 1;
            ActionMode actionMode = this.actionMode;
            if (actionMode != null) {
                actionMode.finish();
            }
            offset = 0;
            loadItems();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and opens CreateActivity.
        startActivity(new Intent(this, CreateActivity.class));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribute_list);
        getSharedPreferences("ShradhanjliApp", 0);
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_title);
        addButton = findViewById(R.id.btn_Right);
        recyclerView = findViewById(R.id.rv_tributeList);
        layout = findViewById(R.id.ll_layout);
        titleText.setText(R.string.obrizo);
        addButton.setImageResource(R.drawable.ic_plus);
        backButton.setOnClickListener(new BackClickListener(this));
        addButton.setOnClickListener(new AddClickListener(this));
        adapter = new TributeAdapter(this, items, selectedItems);
        // A span count of 1 gives a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        items.clear();
        offset = 0;
        // page is still 1 here, so the first load shows the placeholder before its rows arrive.
        loadItems();
        recyclerView.addOnScrollListener(new TributeListPaginationListener(this, layoutManager));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new TributeListSelectionListener(this)));
    }
 }
