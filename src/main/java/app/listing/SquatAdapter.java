/*
 * Populates a RecyclerView from SquatItem records, each row showing a name, a photo and, for
 * selected items, a check mark. The adapter copies both lists it receives, items and
 * selectedItems. Changes the caller makes to its own lists show only after updateData recopies
 * them and refreshes all rows. Every row uses the same layout, and binding sets a
 * SquatClickListener with the row index, which opens SquatActivity.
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
import com.obrizo.card.maker.activity.SquatListActivity;

import app.model.SquatItem;
import app.card.maker.storage.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class SquatAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List<SquatItem> items = new ArrayList<>();
    /**
     * Copied alongside items; the check mark reads each item's own selected flag, not this list.
     */
    public ArrayList<SquatItem> selectedItems = new ArrayList<SquatItem>();
    public Activity activity;
    public AppPreferences prefs;
    public boolean isSearching = false;

    /**
     * Both arguments are copied, so the adapter never shares list instances with the caller.
     */
    public SquatAdapter(SquatListActivity activity,
                        List<SquatItem> items, ArrayList<SquatItem> selectedItems) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items.addAll(items);
        this.selectedItems.addAll(selectedItems);
    }

    /**
     * Replaces both lists wholesale and redraws everything; an argument that is this adapter's own
     * list would be cleared before it is copied.
     */
    public void updateData(List<SquatItem> items, List<SquatItem> selectedItems) {
        this.items.clear();
        this.items.addAll(items);
        this.selectedItems.clear();
        this.selectedItems.addAll(selectedItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Row count follows items only; selectedItems plays no part.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SquatViewHolder squatViewHolder = (SquatViewHolder) holder;
        // A null name means the row is still a placeholder: the progress bar is visible, the
        // content frame is gone, and the other views are untouched from any earlier bind.
        if (items.get(position).name == null) {
            squatViewHolder.frame.setVisibility(View.GONE);
            squatViewHolder.progress.setVisibility(View.VISIBLE);

        } else {
            squatViewHolder.frame.setVisibility(View.VISIBLE);
            squatViewHolder.progress.setVisibility(View.GONE);
            squatViewHolder.name.setText(items.get(position).name);
            // Uri.parse throws if photoUri is null.
            squatViewHolder.photo.setImageURI(Uri.parse(items.get(position).photoUri));
            // Created anew per bind with this position; the click reads whatever item is at that
            // index then.
            squatViewHolder.itemView.setOnClickListener(new SquatClickListener(this, position));
            // Both branches set visibility, so recycled holders drop an old mark.
            if (items.get(position).selected) {
                squatViewHolder.checkMark.setVisibility(View.VISIBLE);
            }else{
                squatViewHolder.checkMark.setVisibility(View.GONE);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, since RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.item_save_list, parent, false);
        SquatViewHolder holder = new SquatViewHolder(view);
        return holder;
    }


    public class SquatViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public TextView name;
        public FrameLayout frame;
        public ProgressBar progress;
        public ImageView checkMark;


        public SquatViewHolder(View itemView) {
            super(itemView);
            CardView cv = itemView.findViewById(R.id.save_CvList);
            photo = itemView.findViewById(R.id.save_imagelist);
            name = itemView.findViewById(R.id.save_namelist);
            checkMark = itemView.findViewById(R.id.checkImage);
            frame = itemView.findViewById(R.id.frameLayout);
            progress = itemView.findViewById(R.id.progressBar);
            // Sets the adapter-wide prefs from each new holder, so it is null until one
            // is created.
            prefs = new AppPreferences(activity);
        }
    }
}
