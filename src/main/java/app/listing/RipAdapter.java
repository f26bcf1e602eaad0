/*
 * Backs a RecyclerView of RipItem records, rendering each as a name, a photo and a check mark for
 * selected items. Lists passed to the constructor and to updateData are copied into the adapter's
 * own lists. The caller's later additions or removals show only after another updateData, which
 * redraws all rows. Rows share one layout, and binding hooks up a RipClickListener with the row
 * index that opens RipActivity.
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
import com.obrizo.card.maker.activity.RipListActivity;

import app.model.RipItem;
import app.card.maker.storage.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class RipAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    /**
     * Source for the row count and every bind; positions index into this list.
     */
    public List<RipItem> items = new ArrayList<>();
    public ArrayList<RipItem> filteredItems = new ArrayList<RipItem>();
    public Activity activity;
    public AppPreferences prefs;
    public boolean isSearching = false;

    /**
     * Copies the users list into items and the second list into filteredItems; neither argument is
     * kept.
     */
    public RipAdapter(RipListActivity activity,
                      List<RipItem> users, ArrayList<RipItem> filteredItems) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items.addAll(users);
        this.filteredItems.addAll(filteredItems);
    }

    /**
     * Clear then addAll leaves exactly the new elements; notifyDataSetChanged then rebinds every
     * visible row, as no finer change is reported.
     */
    public void updateData(List<RipItem> items, List<RipItem> filteredItems) {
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

        RipViewHolder ripViewHolder = (RipViewHolder) holder;
        // Placeholder rows have a null name; they show a progress bar with the frame hidden, and
        // the name, photo and listener stay as last bound.
        if (items.get(position).name == null) {
            ripViewHolder.frame.setVisibility(View.GONE);
            ripViewHolder.progress.setVisibility(View.VISIBLE);

        } else {
            ripViewHolder.frame.setVisibility((View.VISIBLE));
            ripViewHolder.progress.setVisibility(View.GONE);
            ripViewHolder.name.setText(items.get(position).name);
            // A null photoUri makes Uri.parse throw.
            ripViewHolder.photo.setImageURI(Uri.parse(items.get(position).photoUri));
            // The listener carries this position and looks the item up again on click.
            ripViewHolder.itemView.setOnClickListener(new RipClickListener(this, position));
            if (items.get(position).selected) {
                ripViewHolder.checkMark.setVisibility(View.VISIBLE);
            }else{
                ripViewHolder.checkMark.setVisibility(View.GONE);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to parent here; RecyclerView attaches it when the row is laid out.
        View view = inflater.inflate(R.layout.item_save_list, parent, false);
        RipViewHolder holder = new RipViewHolder(view);
        return holder;
    }


    public class RipViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public TextView name;
        public FrameLayout frame;
        public ProgressBar progress;
        public ImageView checkMark;


        public RipViewHolder(View itemView) {
            super(itemView);
            CardView cv = itemView.findViewById(R.id.save_CvList);
            photo = itemView.findViewById(R.id.save_imagelist);
            name = itemView.findViewById(R.id.save_namelist);
            checkMark = itemView.findViewById(R.id.checkImage);
            frame = itemView.findViewById(R.id.frameLayout);
            progress = itemView.findViewById(R.id.progressBar);
            // Replaces the adapter-wide prefs on every new holder; it is null before the
            // first one.
            prefs = new AppPreferences(activity);
        }
    }

}
