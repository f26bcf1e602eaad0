/*
 * Binds TemplateActivity's saved cards to a grid of item_template cells, one SavedImage per
 * position. The constructor and setItems copy the given lists into the adapter's own lists, so a
 * change takes effect only after setItems calls notifyDataSetChanged. onBindViewHolder picks the
 * cell form from the entry: a null path shows only the progress bar, and a path shows the image,
 * the check mark and a tap handler. The tap handler depends on activity.isSelecting at bind time,
 * so switching selection mode needs a rebind before taps change behaviour.
 */
package app.card.maker.common.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.TemplateActivity;

import app.card.maker.common.model.SavedImage;
import app.listing.ImagePreviewClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the saved cards of TemplateActivity in item_template cells; an entry without a path is the
 * loading footer. A tap opens the card in a viewer unless selection mode is on, where selected cards
 * show their check mark.
 */
public class TemplateAdapter extends RecyclerView.Adapter {

    /**
     * Made once from the activity in the constructor and reused for every cell inflated in
     * onCreateViewHolder.
     */
    public LayoutInflater inflater;
    /**
     * Filled from copies of the constructor lists, so the caller's later changes need setItems to
     * appear.
     */
    public List<SavedImage> itemList = new ArrayList<>();
    /**
     * Onlyially holds copies. Binding never reads it: the check mark comes from each item's
     * isSelected flag.
     */
    public ArrayList<SavedImage> selectedItems = new ArrayList<>();
    public TemplateActivity activity;
    public boolean isLoadingMore = false;

    /**
     * Both lists are copied element by element, so the caller's lists and the adapter's lists are
     * separate containers holding the same SavedImage objects.
     */
    public TemplateAdapter(TemplateActivity activity, List<SavedImage> items, ArrayList<SavedImage> selectedItems) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.itemList.addAll(items);
        this.selectedItems.addAll(selectedItems);
    }

    /**
     * Replaces both lists and redraws every cell.
     */
    public void setItems(List<SavedImage> items, ArrayList<SavedImage> selectedItems) {
        this.itemList.clear();
        this.itemList.addAll(items);
        this.selectedItems.clear();
        this.selectedItems.addAll(selectedItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the loading footer too, when the list holds an entry without a path.
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TemplateViewHolder.
        TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;
        SavedImage item = itemList.get(position);
        if (item.path == null) {
            templateViewHolder.frame.setVisibility(View.GONE);
            templateViewHolder.progress.setVisibility(View.VISIBLE);
            // A recycled holder may still carry the preview listener of an earlier image cell;
            // clearing it stops the footer from opening a preview.
            templateViewHolder.itemView.setOnClickListener(null);
        } else {
            templateViewHolder.frame.setVisibility(View.VISIBLE);
            templateViewHolder.progress.setVisibility(View.GONE);
            // The stored path is wrapped as a file Uri, so the path must be a file on the device.
            templateViewHolder.image.setImageURI(Uri.fromFile(new File(item.path)));
            // While selecting, a tap toggles the selection (TemplateItemClickListener) instead.
            templateViewHolder.itemView.setOnClickListener(activity.isSelecting
                    ? null : new ImagePreviewClickListener(this, position));
            // Set on every bind in both directions, so a recycled cell never keeps an earlier
            // card's check mark.
            templateViewHolder.checkMark.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the cell itself.
        return new TemplateViewHolder(inflater.inflate(R.layout.item_template, parent, false));
    }

    /**
     * Resolves the cell's views once per inflated layout.
     */
    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public View frame;
        public ProgressBar progress;
        public ImageView checkMark;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            // Looked up once here so binding does no view searches.
            image = itemView.findViewById(R.id.template_image);
            checkMark = itemView.findViewById(R.id.checkImage);
            frame = itemView.findViewById(R.id.frameLayout);
            progress = itemView.findViewById(R.id.progressBar);
        }
    }
}
