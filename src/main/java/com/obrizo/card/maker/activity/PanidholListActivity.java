/*
 * Shows saved panidhol templates from CardDatabase in a one-column grid, loading them in batches
 * keyed by offset after a half-second delay, with a blank placeholder item at the end while more
 * may follow. Listeners that receive this activity are attached to the back and plus buttons, to
 * scrolling, and to item touches. Selection runs through an action mode whose delete entry removes
 * the chosen rows and reloads from the start. The items and selectedItems lists are handed back to
 * the adapter through updateData after every change. A RESULT_OK for request code 6 also clears
 * the list and reloads.
 */
package com.obrizo.card.maker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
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
import app.card.maker.storage.CardDatabase;
import app.card.maker.storage.RecyclerItemClickListener;
import app.listeners.PanidholAddListener;
import app.listeners.PanidholBackListener;
import app.listeners.PanidholPagingListener;
import app.listeners.SelectionItemListener;
import app.listing.PanidholAdapter;
import app.model.PanidholItem;

import java.util.ArrayList;
import java.util.List;

public class PanidholListActivity extends BaseActivity {

    public CardDatabase dbHelper;
    public List<PanidholItem> items = new ArrayList<>();
    public ArrayList<PanidholItem> selectedItems = new ArrayList<>();
    public ImageView backButton, rightButton;
    public TextView titleText;
    public RecyclerView recyclerView;
    public PanidholAdapter adapter;
    public ActionMode actionMode;
    /**
     * offset is passed to the database query and is set back to 0 before every full reload; page
     * is only read as a check for 1 in loadPage.
     */
    public int page = 1, offset = 0;
    public FrameLayout contentLayout;
    /**
     * endReached turns true once a batch comes back with fewer than 12 rows; loading is cleared
     * each time a batch has been applied.
     */
    public boolean endReached = false, loading = false, selectionMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panidhol_list);
        getSharedPreferences("ShradhanjliApp", 0);
        backButton = (ImageView) findViewById(R.id.btn_back);
        titleText = (TextView) findViewById(R.id.txt_title);
        rightButton = (ImageView) findViewById(R.id.btn_Right);
        recyclerView = (RecyclerView) findViewById(R.id.rv_PanidholList);
        contentLayout = (FrameLayout)findViewById(R.id.ll_layout);
        titleText.setText(R.string.panidhol);
        rightButton.setImageResource(R.drawable.ic_plus);
        backButton.setOnClickListener(new PanidholBackListener(this));
        rightButton.setOnClickListener(new PanidholAddListener(this));
        adapter = new PanidholAdapter(this, items, selectedItems);
        final GridLayoutManager manager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The list is emptied and offset reset so the first load starts from row 0.
        items.clear();
        offset = 0;
        loadPage();
        recyclerView.addOnScrollListener(new PanidholPagingListener(this, manager));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new SelectionItemListener(this)));
    }

    /**
     * Adds the placeholder footer only when page is 1, then schedules the actual fetch.
     */
    public final void loadPage() {
        if (page == 1) {
            // an empty item at the end shows the loading footer
            adapter.items.add(new PanidholItem());
            adapter.isSearching = true;
            adapter.notifyDataSetChanged();
        }
        // Handler() binds to the calling thread's looper, so the query and adapter updates run on
        // that thread after 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // dbHelper is assigned here on every load, and the delete action later uses it, so
                // deleting depends on at least one load having run.
                dbHelper = new CardDatabase(PanidholListActivity.this);
                List<PanidholItem> listt = dbHelper.getPanhidholTemplate(offset);
                items.addAll(listt);
                if (adapter.isSearching) {
                    // The last entry is taken as the placeholder. After removal, size() equals its
                    // old index: with 13 entries, index 12 is removed and position 12 is reported.
                    if (adapter.items.size() > 0 && adapter.items.get(adapter.items.size() - 1) != null) {
                        adapter.items.remove(adapter.items.size() - 1);
                        adapter.notifyItemRemoved(adapter.items.size());
                    }
                }
                adapter.isSearching = false;
                adapter.updateData(items, selectedItems);
                // A full batch of 12 means more rows may exist, so a new placeholder is added. A
                // batch of 7 marks the end.
                if (listt.size() == 12) {
                    adapter.items.add(new PanidholItem());
                    adapter.isSearching = true;
                    adapter.notifyDataSetChanged();
                    endReached = false;
                } else {
                    endReached = true;
                }
                loading = false;
            }
        }, 500);
    }

    /**
     * Drives selection mode: inflates the delete menu, handles delete, and on close clears all
     * selection state.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_delete, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.act_delete:
                    for (int i = 0; i < selectedItems.size(); i++) {
                        // Each selected item's id is deleted from the savepanidhol table, one
                        // statement per item.
                        dbHelper.getWritableDatabase().delete("savepanidhol", "id=?", new String[]{selectedItems.get(i).id});
                    }
                    Toast.makeText(PanidholListActivity.this, getResources().getString(R.string.delete), Toast.LENGTH_SHORT).show();
                    // Both lists are emptied and paging is reset before reloading, so the grid is
                    // rebuilt from row 0 without the deleted rows.
                    items.clear();
                    selectedItems.clear();
                    adapter.updateData(items, selectedItems);
                    page = 1;
                    if (actionMode != null)
                        actionMode.finish();
                    offset = 0;
                    loadPage();
                    return true;
                default:
                    break;
            }
            // Menu items other than delete are reported as not handled.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends, including the finish calls in delete and
            // toggleSelection. It clears every item's selected flag and restores contentLayout.
            actionMode = null;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).selected) {
                    items.get(i).selected = false;
                }
            }
            selectionMode = false;
            contentLayout.setVisibility(FrameLayout.VISIBLE);
            // A fresh list replaces selectedItems, and updateData passes it to the adapter so both
            // refer to the new list.
            selectedItems = new ArrayList<>();
            adapter.updateData(items, selectedItems);
        }
    };

    /**
     * Does nothing outside action mode. A position beyond the list changes no item, but the title
     * and visibility are still refreshed.
     */
    public void toggleSelection(int position) {
        if (null == actionMode)
            return;
        if (items.size() > position) {
            if (items.get(position).selected)
            {
                items.get(position).selected = false;
                selectedItems.remove(items.get(position));
            }
            else
            {
                items.get(position).selected = true;
                selectedItems.add(items.get(position));
            }
        }
        // The count drives the title, for example "3 item selected", and hides contentLayout. When
        // it drops to 0 the mode is finished, which triggers onDestroyActionMode.
        if (selectedItems.size() > 0) {
            if (items.size() > 0) {
                actionMode.setTitle(selectedItems.size() + " item selected");
                contentLayout.setVisibility(FrameLayout.GONE);
            }
        } else {
            actionMode.finish();
            contentLayout.setVisibility(FrameLayout.VISIBLE);
        }
        adapter.updateData(items, selectedItems);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 6 triggers the same clear-and-reload sequence as
        // delete.
        if(requestCode == 6) {
            if(resultCode == Activity.RESULT_OK)
            {
                items.clear();
                selectedItems.clear();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).selected) {
                        items.get(i).selected = false;
                    }
                }
                adapter.updateData(items, selectedItems);
                page = 1;
                if (actionMode != null)
                    actionMode.finish();
                offset = 0;
                loadPage();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, CreateActivity is started explicitly.
        super.onBackPressed();
        Intent in = new Intent(this, CreateActivity.class);
        startActivity(in);
    }
}
