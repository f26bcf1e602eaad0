/*
 * Handles a tap on a design in SDesignList_Activity's list. It stores the tapped position and item
 * on the owning activity, opens the design at once for status 0, and shows the owner's unlock
 * panel otherwise. Every tap rebinds the panel's close, cancel and open buttons. For status 1 and
 * an available network, open shows a ready rewarded interstitial, or else displays a loading
 * dialog and creates and loads a new MaxRewardedInterstitialAd with its listeners.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Toast;

import app.card.maker.storage.CardUtils;
import com.applovin.mediation.ads.MaxRewardedInterstitialAd;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.SDesignList_Activity;

/** OnClickListener for SDesignList_Activity.PatrikaAdapter. */
public class SDesignItemClickListener implements View.OnClickListener {
    public final SDesignList_Activity.PatrikaAdapter holder;
    public final int position;

    public SDesignItemClickListener(SDesignList_Activity.PatrikaAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position and item are stored on the owner, so later code reached through the owner
        // sees the tapped entry.
        holder.owner.position = position;
        holder.owner.selectedItem = holder.owner.sinfoList.get(holder.owner.position);
        // Status 0 goes straight to the design; every other status reveals the unlock panel
        // instead.
        if (holder.owner.sinfoList.get(position).getStatus() == 0) {
            holder.owner.dialogLayout.setVisibility(View.GONE);
            SDesignList_Activity.openDesign(holder.owner);
        } else {
            holder.owner.dialogLayout.setVisibility(View.VISIBLE);
        }
        // Reassigned on each tap, so only the listeners from the most recent tap stay attached.
        holder.owner.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.owner.dialogLayout.setVisibility(View.GONE);
            }
        });
        holder.owner.cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.owner.dialogLayout.setVisibility(View.GONE);
            }
        });
        holder.owner.openLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read from sinfoList at the position captured in this listener, so
                // any value other than 1 leaves the button without effect.
                boolean b = holder.owner.sinfoList.get(position).getStatus() == 1;
                if (b) {
                    if (CardUtils.isNetworkAvailable(holder.activity)) {
                        holder.owner.dialogLayout.setVisibility(View.GONE);
                        // A null or not-ready ad leads to a fresh load behind a cancelable loading
                        // dialog; a ready one is shown immediately.
                        if (holder.owner.rewardedAd == null || !holder.owner.rewardedAd.isReady()) {
                            SDesignList_Activity owner = holder.owner;
                            owner.dialog = new Dialog(owner, R.style.AdLoadingDialogTheme);
                            owner.dialog.setContentView(R.layout.adloading_xml);
                            owner.dialog.getWindow()
                                    .setBackgroundDrawable(new ColorDrawable(owner.getResources()
                                    .getColor(R.color.dark_alpha70)));
                            owner.dialog.setCancelable(true);
                            owner.dialog.show();
                            // This replaces any earlier ad object, destroyed first. Both
                            // listeners are attached before loadAd so the load result reaches
                            // them.
                            if (holder.owner.rewardedAd != null) {
                                holder.owner.rewardedAd.destroy();
                            }
                            holder.owner.rewardedAd = new MaxRewardedInterstitialAd(holder.owner.getString(R.string.max_adview_id_interstial), holder.owner);
                            holder.owner.rewardedAd.setListener(new SDesignRewardedAdListener(holder.owner, true));
                            holder.owner.rewardedAd.setRevenueListener(new SDesignListAdRevenueListener(holder.owner));
                            holder.owner.rewardedAd.loadAd();
                        } else {
                            holder.owner.rewardedAd.showAd();
                        }
                    } else {
                        // With no connection, only this toast appears and the panel remains open.
                        Toast.makeText(holder.activity, holder.activity.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
