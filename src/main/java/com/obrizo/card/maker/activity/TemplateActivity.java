/*
 * Shows rows of the Saveimage table as a two-column grid of images, newest id first. It loads them
 * ten at a time after a 500 ms delay, keeps only rows whose file still exists, and shows a
 * placeholder footer item while a page is pending. Paging state (offset, reachedEnd, isLoading)
 * and the items and selectedItems lists are shared with the scroll and click listener objects
 * built in onCreate. In selection mode, toggleSelection marks items and the action mode callback
 * shares or deletes them. A delete, or a successful result for request 40, clears the lists,
 * resets the offset and reloads from the first page.
 */
package com.obrizo.card.maker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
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
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.listeners.TemplateBackClickListener;
import app.listeners.TemplateScrollListener;
import app.listeners.TemplateItemClickListener;
import app.card.maker.common.adapter.TemplateAdapter;
import app.card.maker.common.model.SavedImage;
import app.card.maker.storage.CardDatabase;
import app.card.maker.storage.RecyclerItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateActivity extends BaseActivity {
    public static final int INITIAL_OFFSET = 0;
    public RecyclerView recyclerView;
    public TemplateAdapter adapter;
    /**
     * Grows page by page with only the rows whose file was found; it is cleared whenever the whole
     * list is reloaded.
     */
    public List<SavedImage> items = new ArrayList<>();
    /**
     * Holds the same SavedImage objects as items whose isSelected flag is true, so removing one by
     * reference keeps the flag and the list in step.
     */
    public ArrayList<SavedImage> selectedItems = new ArrayList<>();
    /**
     * The shown code only ever sets this to 1, so every load adds a loading footer first.
     */
    public int loadState = 1;

    /**
     * Counts database rows already read, not rows shown, so it is the OFFSET of the next page
     * query.
     */
    public int offset = 0;
    public boolean isSelecting = false;
    public FrameLayout listLayout;
    /**
     * Set to true once a page returns fewer than ten rows, and to false after a full page.
     */
    public boolean reachedEnd = false;
    public boolean isLoading = false;
    public ActionMode actionMode;
    public ImageView backButton, rightButton;
    public TextView titleText;
    public ImageView emptyImage;
    public CardDatabase dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_title);
        rightButton = findViewById(R.id.btn_Right);
        listLayout = findViewById(R.id.ll_layout);
        listLayout.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.recyclerview);
        emptyImage = findViewById(R.id.noimage);
        recyclerView.setVisibility(View.GONE);
        emptyImage.setVisibility(View.GONE);

        titleText.setText(R.string.template);
        rightButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new TemplateBackClickListener(this));

        // The adapter is handed the same list instances, so later changes to items and
        // selectedItems reach it once setItems or a notify call runs.
        adapter = new TemplateAdapter(this, items, selectedItems);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        // Starting from an empty list and offset 0 makes the first load fetch the ten newest rows.
        items.clear();
        offset = INITIAL_OFFSET;
        loadItems();

        // The scroll listener gets the grid manager so it can read the visible positions when
        // deciding on another page.
        recyclerView.addOnScrollListener(new TemplateScrollListener(this, gridLayoutManager));
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, recyclerView, new TemplateItemClickListener(this)));

    }

    public final void loadItems() {
        if (loadState == 1) {
            // show the loading footer
            adapter.isLoadingMore = true;
            adapter.itemList.add(new SavedImage());
            adapter.notifyDataSetChanged();
        }

        // A Handler built with no arguments posts to the current thread's looper, so the query and
        // all view updates below run on the UI thread after 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<SavedImage> moreImage = new ArrayList<>();

                // The helper of the previous load, whose database a delete may have left open, is
                // closed before it is replaced.
                if (dbHelper != null) {
                    dbHelper.close();
                }
                dbHelper = new CardDatabase(TemplateActivity.this);
                SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
                // The offset is an int, so the text is always a number; for example the second
                // page after a full first page reads limit 10 offset 10.
                Cursor cursor = readableDatabase.rawQuery(
                        "SELECT * FROM Saveimage order by id desc  limit 10 offset " + offset + " ", null);
                cursor.moveToFirst();
                // The cursor has already been moved to its first row, so each pass reads the
                // current row and then steps to the next, once per row counted.
                for (int i = 0; i < cursor.getCount(); i++) {
                    moreImage.add(new SavedImage(cursor.getString(0), cursor.getString(1)));
                    cursor.moveToNext();
                }
                cursor.close();
                readableDatabase.close();
                // The next page starts after every row read, also those skipped below.
                offset += moreImage.size();

                List<SavedImage> newImage = new ArrayList<>();
                for (int i = 0; i < moreImage.size(); i++) {
                    SavedImage image = new SavedImage();
                    image.id = moreImage.get(i).id;
                    image.path = moreImage.get(i).path;
                    String imagePath = moreImage.get(i).path;
                    File file = new File(imagePath);
                    // Rows whose image file no longer exists are dropped from the display but not
                    // from the table.
                    if (file.exists()) {
                        items.add(image);
                        newImage.add(image);
                    }
                }

                // remove the loading footer
                if (adapter.isLoadingMore) {
                    int footerIndex = adapter.itemList.size() - 1;
                    if ((adapter.itemList.size() > 0 ? adapter.itemList.get(footerIndex) : null) != null) {
                        adapter.itemList.remove(footerIndex);
                        adapter.notifyItemRemoved(footerIndex);
                    }
                }
                adapter.isLoadingMore = false;

                adapter.setItems(items, selectedItems);

                // Exactly ten rows means the table may hold more, so a new footer is added; for
                // example, seven rows mark the end and no footer follows.
                if (moreImage.size() == 10) {
                    // a full page means more may follow
                    adapter.isLoadingMore = true;
                    adapter.itemList.add(new SavedImage());
                    adapter.notifyDataSetChanged();
                    reachedEnd = false;
                } else {
                    reachedEnd = true;
                }

                isLoading = false;
                // When no file-backed rows exist at all, the empty-state image replaces the grid.
                if (items.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }, 500);
    }

    /**
     * Drives the multi-select action bar; finishing the mode always ends in onDestroyActionMode,
     * which clears the selection.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            MenuInflater inflater = actionMode.getMenuInflater();
            inflater.inflate(R.menu.menu_multi_select, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false tells the framework the menu was not changed, so the one inflated at
            // creation stays as is.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            int id = menuItem.getItemId();

            if (id == R.id.action_share) {

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                // Every selected file is sent in one ACTION_SEND_MULTIPLE intent, each as a
                // content URI from the FileProvider authority below, listed under EXTRA_STREAM.
                shareIntent.setType("image/jpg");

                ArrayList<Uri> imageUris = new ArrayList<>();

                for (SavedImage selectedItem : selectedItems) {
                    Uri shareUri = FileProvider.getUriForFile(
                            TemplateActivity.this,
                            "com.obrizo.card.maker.fileprovider",
                            new File(selectedItem.path));
                    grantUriPermission(getPackageName(),
                            shareUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    imageUris.add(shareUri);
                }
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                startActivitySafely(TemplateActivity.this, shareIntent);
                // Finishing the mode after starting the share clears the selection flags through
                // onDestroyActionMode.
                TemplateActivity.this.actionMode.finish();

                return true;
            } else if (id == R.id.action_delete) {
                // Each selected row is deleted by its id through the helper kept from the last
                // load; the image files on disk are left in place.
                for (int i = 0; i < selectedItems.size(); i++) {
                    dbHelper.getWritableDatabase().delete("Saveimage", "id=?",
                            new String[]{selectedItems.get(i).id});
                }
                Toast.makeText(TemplateActivity.this, getResources().getString(R.string.delete), Toast.LENGTH_SHORT).show();
                // After the delete the list is rebuilt from offset 0, because rows read earlier
                // have shifted and the old offset would skip some.
                items.clear();
                selectedItems.clear();
                adapter.setItems(items, selectedItems);
                loadState = 1;
                TemplateActivity.this.actionMode.finish();
                offset = INITIAL_OFFSET;
                loadItems();

                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            TemplateActivity.this.actionMode = null;

            // reset items
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected) {
                    items.get(i).isSelected = false;
                }
            }

            isSelecting = false;
            listLayout.setVisibility(View.VISIBLE);
            // A fresh list replaces the old one, and setItems passes it to the adapter so both
            // refer to the same instance.
            selectedItems = new ArrayList<>();
            adapter.setItems(items, selectedItems);
        }
    };

    // starts the activity, skipping a null intent
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored instead of being passed to startActivity.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // toggles selection of the item at the given position
    public void toggleSelection(int mPosition) {
        // Taps outside selection mode change nothing here.
        if (actionMode == null) {
            return;
        }

        // A position past the end of items is ignored, but the title and empty checks below still
        // run.
        if (items.size() > mPosition) {
            if (items.get(mPosition).isSelected) {
                items.get(mPosition).isSelected = false;
                selectedItems.remove(items.get(mPosition));
            } else {
                items.get(mPosition).isSelected = true;
                selectedItems.add(items.get(mPosition));
            }
        }

        // For example, deselecting the last of two items leaves zero, which finishes the action
        // mode and shows the list layout again.
        if (selectedItems.size() > 0) {

            if (items.size() > 0) {
                actionMode.setTitle(selectedItems.size() + " item selected");
                listLayout.setVisibility(View.GONE);
            }
        } else {
            actionMode.finish();
            listLayout.setVisibility(View.VISIBLE);
        }
        adapter.setItems(items, selectedItems);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer for request code 40 triggers a full reload from offset 0.
        if (requestCode == 40 && resultCode == RESULT_OK) {
            items.clear();
            selectedItems.clear();
            // reset items
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected) {
                    items.get(i).isSelected = false;
                }
            }
            adapter.setItems(items, selectedItems);
            loadState = 1;

            // An open action mode is closed so its selection state does not outlive the reload.
            if (actionMode != null) {
                actionMode.finish();
            }
            offset = INITIAL_OFFSET;
            loadItems();
        }
    }

}
