/*
 * Drives a RecyclerView listing TributeItem records, where each row shows a name, a photo and a
 * check mark for selected items. The constructor and updateData copy the given lists into the
 * adapter's own. The caller's later additions or removals appear only after another updateData,
 * which redraws every row. Rows come from one shared layout. Binding attaches a
 * TributeClickListener holding the row index, which opens TributeActivity; placeholder rows get no
 * listener.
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
import com.obrizo.card.maker.activity.TributeListActivity;

import app.model.TributeItem;
import app.card.maker.storage.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class TributeAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    /**
     * Holds the rows in display order; getItemCount and binding read only this list.
     */
    public List<TributeItem> items = new ArrayList<>();
    public ArrayList<TributeItem> filteredItems = new ArrayList<TributeItem>();
    public Activity activity;
    public AppPreferences prefs;
    public boolean isSearching = false;

    /**
     * Copies users into items and arraylist into filteredItems; the caller keeps its own lists.
     */
    public TributeAdapter(TributeListActivity activity,
                          List<TributeItem> users, ArrayList<TributeItem> arraylist) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items.addAll(users);
        this.filteredItems.addAll(arraylist);
    }

    /**
     * Old contents are cleared first so no stale rows remain; notifyDataSetChanged then rebinds
     * every visible row.
     */
    public void updateData(List<TributeItem> items, List<TributeItem> filteredItems) {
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

        TributeViewHolder tributeViewHolder = (TributeViewHolder) holder;
        // A null name marks a placeholder row. Only visibility and the click listener are set
        // here, so the text and photo from an earlier bind stay hidden on a recycled holder.
        if (items.get(position).name == null) {
            tributeViewHolder.frame.setVisibility(View.GONE);
            tributeViewHolder.progress.setVisibility(View.VISIBLE);
            // With the listener removed, tapping a placeholder opens nothing, even on a holder
            // whose last bind attached a TributeClickListener.
            tributeViewHolder.itemView.setOnClickListener(null);

        } else {
            tributeViewHolder.frame.setVisibility(View.VISIBLE);
            tributeViewHolder.progress.setVisibility(View.GONE);
            tributeViewHolder.name.setText(items.get(position).name);
            // Uri.parse throws on a null photoUri.
            tributeViewHolder.photo.setImageURI(Uri.parse(items.get(position).photoUri));
            // Each bind makes a new listener bound to this position; the item is read at click
            // time.
            tributeViewHolder.itemView.setOnClickListener(new TributeClickListener(this, position));
            // Setting the mark both ways clears one left from a recycled row.
            if (items.get(position).selected) {
                tributeViewHolder.checkMark.setVisibility(View.VISIBLE);
            }else{
                tributeViewHolder.checkMark.setVisibility(View.GONE);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached now; RecyclerView attaches the view when it lays out the row.
        View view = inflater.inflate(R.layout.item_save_list, parent, false);
        TributeViewHolder holder = new TributeViewHolder(view);
        return holder;
    }


    public class TributeViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public TextView name;
        public FrameLayout frame;
        public ProgressBar progress;
        public ImageView checkMark;

        public TributeViewHolder(View itemView) {
            super(itemView);
            CardView cv = itemView.findViewById(R.id.save_CvList);
            photo = itemView.findViewById(R.id.save_imagelist);
            name = itemView.findViewById(R.id.save_namelist);
            checkMark = itemView.findViewById(R.id.checkImage);
            frame = itemView.findViewById(R.id.frameLayout);
            progress = itemView.findViewById(R.id.progressBar);
            // Each new holder sets the adapter-wide prefs, so the field is null until the
            // first holder is created.
            prefs = new AppPreferences(activity);
        }
    }
}
