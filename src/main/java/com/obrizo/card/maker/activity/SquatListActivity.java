/*
 * Shows squat records from the card database as a single-column list, loaded page by page, with
 * multi-select deletion through an action mode. onCreate wires the views and listeners and
 * schedules the first load. loadItems then fetches rows at the current offset 500 ms later on the
 * main thread, adding and removing a blank placeholder row while more rows may follow. The
 * listener objects receive this activity, so its public fields act as shared state. After a
 * delete, or a result with request code 5, both lists are cleared, page and offset return to their
 * start values, and loading starts again.
 */
package com.obrizo.card.maker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.listeners.ListBackClickListener;
import app.listeners.SquatEndlessScrollListener;
import app.listeners.SquatListItemListener;
import app.listeners.SquatOpenClickListener;
import app.listing.SquatAdapter;
import app.card.maker.storage.CardDatabase;
import app.card.maker.storage.RecyclerItemClickListener;
import app.model.SquatItem;

import java.util.ArrayList;
import java.util.List;

public class SquatListActivity extends BaseActivity {
    public ImageView backButton, addButton;
    public RecyclerView recyclerView;
    public TextView titleText;
    public SquatAdapter adapter;
    public List<SquatItem> items = new ArrayList<>();
    public FrameLayout listLayout;
    public CardDatabase dbHelper;
    public ArrayList<SquatItem> selectedItems = new ArrayList<>();
    public ActionMode actionMode;
    /**
     * offset is passed to the database query. page decides whether loadItems adds a placeholder
     * before fetching; this class only ever sets it to 1.
     */
    public int offset = 0, page = 1;
    public boolean inSelectionMode = false;
    public boolean endReached = false;
    public boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squat_list);
        getSharedPreferences("ShradhanjliApp", Context.MODE_PRIVATE);
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_title);
        addButton = findViewById(R.id.btn_Right);
        recyclerView = findViewById(R.id.rv_squatList);
        listLayout = findViewById(R.id.ll_layout);
        titleText.setText(R.string.squat);
        addButton.setImageResource(R.drawable.ic_plus);
        backButton.setOnClickListener(new ListBackClickListener(this));
        addButton.setOnClickListener(new SquatOpenClickListener(this));
        adapter = new SquatAdapter(this, items, selectedItems);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The list and offset are reset so the first fetch starts from the beginning.
        items.clear();
        offset = 0;
        loadItems();
        recyclerView.addOnScrollListener(new SquatEndlessScrollListener(this, layoutManager));
        // loadItems only schedules the fetch, so this runs before any rows arrive; the fetch
        // itself clears the flag again when it finishes.
        loading = false;
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new SquatListItemListener(this)));
    }

    /**
     * Flips the selection of the row at index and keeps selectedItems in step, but only while an
     * action mode is active; an index past the end changes nothing. The title and layout are still
     * refreshed. Example: selecting rows 0 and 2 shows "2 item selected", and deselecting both
     * finishes the action mode.
     */
    public void toggleSelection(int index) {
        if (actionMode != null) {
            if (items.size() > index) {
                if (items.get(index).selected) {
                    items.get(index).selected = false;
                    selectedItems.remove(items.get(index));
                } else {
                    items.get(index).selected = true;
                    selectedItems.add(items.get(index));
                }
            }
            if (selectedItems.size() > 0) {
                boolean check = false;
                if (items.size() > 0) {
                    check = true;
                }
                if (check) {
                    actionMode.setTitle(selectedItems.size() + " item selected");
                    listLayout.setVisibility(View.GONE);
                }
            } else {
                // Finishing triggers onDestroyActionMode, which clears the remaining selection
                // state.
                actionMode.finish();
                listLayout.setVisibility(View.VISIBLE);
            }
            adapter.updateData(items, selectedItems);
        }
    }


    public final void loadItems() {
        if (page == 1) {
            // empty item acts as the loading row at the end of the list
            adapter.isSearching = true;
            // The placeholder is added straight to the adapter's own list, so it shows before the
            // delayed fetch runs.
            adapter.items.add(new SquatItem());
            adapter.notifyDataSetChanged();
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<SquatItem> data;
                // The helper is created again on each load, and the delete action reuses this
                // field.
                dbHelper = new CardDatabase(SquatListActivity.this);
                data = dbHelper.getBesnuList(offset);
                items.addAll(data);
                int pos = 0;
                // While the placeholder is showing, it is the last adapter row, so it is removed
                // before the new data is handed over; an empty adapter list skips the removal.
                if (adapter.isSearching) {
                    pos = adapter.items.size() - 1;
                    SquatItem nextItem = null;
                    if (adapter.items.size() > 0) {
                        nextItem = adapter.items.get(pos);
                    }
                    if (nextItem != null) {
                        adapter.items.remove(pos);
                        adapter.notifyItemRemoved(pos);
                    }
                }
                adapter.isSearching = false;
                adapter.updateData(items, selectedItems);
                // a full page of 12 means more rows may follow
                if (data.size() == 12) {
                    adapter.isSearching = true;
                    adapter.items.add(new SquatItem());
                    adapter.notifyDataSetChanged();
                    endReached = false;
                } else {
                    // Fewer than 12 rows, including zero, means the last page has been read.
                    endReached = true;
                }
                // The flag is cleared only once the fetch has finished.
                loading = false;
            }
        }, 500);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 5 and RESULT_OK reloads the list from the first row and drops
        // any selection.
        if ((requestCode == 5) && (resultCode == RESULT_OK)) {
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
            loadItems();
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, CreateActivity is started.
        super.onBackPressed();
        Intent intent = new Intent(SquatListActivity.this, CreateActivity.class);
        startActivity(intent);
    }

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
            if (item.getItemId() == R.id.act_delete) {
                // Each selected record is deleted by its id; the list is then rebuilt from offset
                // 0, not patched.
                for (int i = 0; i < selectedItems.size(); i++) {
                    dbHelper.deleteUser(selectedItems.get(i).id);
                }
                Toast.makeText(SquatListActivity.this, getResources().getString(R.string.delete), Toast.LENGTH_SHORT).show();
                items.clear();
                selectedItems.clear();
                adapter.updateData(items, selectedItems);
                page = 1;
                // Finishing runs onDestroyActionMode, which resets selection flags and visibility.
                if (actionMode != null)
                    actionMode.finish();
                offset = 0;
                loadItems();
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing this field makes toggleSelection ignore taps until a new action mode
            // starts.
            actionMode = null;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).selected) {
                    items.get(i).selected = false;
                }
            }
            inSelectionMode = false;
            listLayout.setVisibility(View.VISIBLE);
            // A fresh list replaces the old one and is passed to the adapter on the next line, so
            // both refer to the same selection list again.
            selectedItems = new ArrayList<>();
            adapter.updateData(items, selectedItems);
        }
    };
}
