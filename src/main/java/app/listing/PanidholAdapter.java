/*
 * Supplies a RecyclerView with rows for PanidholItem records, each row showing the item's name and
 * photo plus a check mark when it is selected. The adapter keeps copies of the lists it is given.
 * Items the caller adds to or removes from its own lists appear only after updateData copies them
 * again and redraws every row. Each row is inflated from one shared layout. Binding attaches a
 * PanidholClickListener holding the row's index, which opens the item in PanidholActivity.
 */
package app.listing;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.PanidholListActivity;

import app.model.PanidholItem;
import app.card.maker.storage.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class PanidholAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    /**
     * Drives both the row count and binding; a row's position is its index in this list.
     */
    public List<PanidholItem> items = new ArrayList<>();
    /**
     * Copied in the constructor and in updateData, but not read by counting or binding.
     */
    public ArrayList<PanidholItem> filteredItems = new ArrayList<PanidholItem>();
    public Activity activity;
    public AppPreferences prefs;
    public boolean isSearching = false;

    public PanidholAdapter(PanidholListActivity activity,
                           List<PanidholItem> items, ArrayList<PanidholItem> filteredItems) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items.addAll(items);
        this.filteredItems.addAll(filteredItems);
    }

    /**
     * Clears each list before refilling so nothing from the old data survives, then redraws every
     * row; handing in the adapter's own list would leave it empty.
     */
    public void updateData(List<PanidholItem> items, List<PanidholItem> filteredItems) {
        this.items.clear();
        this.items.addAll(items);
        this.filteredItems.clear();
        this.filteredItems.addAll(filteredItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PanidholViewHolder panidholViewHolder = (PanidholViewHolder) holder;
        // A null name marks a placeholder row: the content frame is hidden and a progress bar
        // shown, while the other views keep whatever an earlier bind set.
        if (items.get(position).name == null) {
            panidholViewHolder.frame.setVisibility(View.GONE);
            panidholViewHolder.progress.setVisibility(View.VISIBLE);

        } else {
            panidholViewHolder.frame.setVisibility(View.VISIBLE);
            panidholViewHolder.progress.setVisibility(View.GONE);
            panidholViewHolder.name.setText(items.get(position).name);
            // Uri.parse throws on a null photoUri.
            panidholViewHolder.photo.setImageURI(Uri.parse(items.get(position).photoUri));
            // A fresh listener per bind captures this position; the item at that index is read
            // only when the row is clicked.
            panidholViewHolder.itemView.setOnClickListener(new PanidholClickListener(this, position));
            // Setting the mark in both branches keeps a recycled holder from showing a previous
            // row's mark.
            if (items.get(position).selected) {
                panidholViewHolder.checkMark.setVisibility(View.VISIBLE);
            }else{
                panidholViewHolder.checkMark.setVisibility(View.GONE);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's layout params but without attaching, as RecyclerView adds the
        // view itself.
        View view = inflater.inflate(R.layout.item_save_list, parent, false);
        PanidholViewHolder holder = new PanidholViewHolder(view);
        return holder;
    }


    public class PanidholViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public TextView name;
        public FrameLayout frame;
        public ProgressBar progress;
        public ImageView checkMark;

        public PanidholViewHolder(View itemView) {
            super(itemView);
            CardView cv = itemView.findViewById(R.id.save_CvList);
            photo = itemView.findViewById(R.id.save_imagelist);
            name = itemView.findViewById(R.id.save_namelist);
            checkMark = itemView.findViewById(R.id.checkImage);
            frame = itemView.findViewById(R.id.frameLayout);
            progress = itemView.findViewById(R.id.progressBar);
            // Overwrites the adapter-wide prefs each time a holder is built; it stays
            // null until the first one is.
            prefs = new AppPreferences(activity);
        }
    }
}
