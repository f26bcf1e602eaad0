/*
 * Handles a tap on a design in RDesignList_Activity's list. It stores the tapped position and card
 * on the owning activity and opens the design directly when its status is 0; otherwise it shows
 * the owner's unlock panel. Each tap rebinds the panel's close, cancel and open buttons. For
 * status 1 with a network connection, open either shows a ready rewarded interstitial or builds a
 * loading dialog and a fresh MaxRewardedInterstitialAd to load one.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Toast;

import app.card.maker.storage.CardUtils;
import com.applovin.mediation.ads.MaxRewardedInterstitialAd;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.RDesignList_Activity;

/** OnClickListener for RDesignList_Activity.DesignAdapter. */
public class RDesignItemClickListener implements View.OnClickListener {
    public final RDesignList_Activity.DesignAdapter holder;
    public final int position;

    public RDesignItemClickListener(RDesignList_Activity.DesignAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position and card are kept on the owner, so the open button below and other code
        // holding the owner act on the tapped card.
        holder.owner.selectedPosition = position;
        holder.owner.selectedItem = holder.owner.cards.get(holder.owner.selectedPosition);

        // Status 0 opens the design at once; any other status shows the unlock panel and leaves
        // the next step to its buttons.
        if (holder.owner.selectedItem.getStatus() == 0) {
            holder.owner.showDialog.setVisibility(View.GONE);
            RDesignList_Activity.startRipDesign(holder.owner);
        } else {
            holder.owner.showDialog.setVisibility(View.VISIBLE);
        }
        // These listeners are set again on every tap, replacing the previous ones, and they read
        // the owner's current fields when pressed.
        holder.owner.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.owner.showDialog.setVisibility(View.GONE);
            }
        });
        holder.owner.cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.owner.showDialog.setVisibility(View.GONE);
            }
        });
        holder.owner.openLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only status 1 leads to an ad; any other non-zero status makes the open button do
                // nothing.
                boolean b = holder.owner.selectedItem.getStatus() == 1;
                if (b) {
                    if (CardUtils.isNetworkAvailable(holder.activity)) {
                        holder.owner.showDialog.setVisibility(View.GONE);
                        // A missing or not-yet-loaded ad starts a new load behind a cancelable
                        // loading dialog; a ready ad is shown straight away without reloading.
                        if (holder.owner.rewardedAd == null || !holder.owner.rewardedAd.isReady()) {
                            RDesignList_Activity owner = holder.owner;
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
                            holder.owner.rewardedAd.setListener(new RDesignListRewardedAdListener(holder.owner, true));
                            holder.owner.rewardedAd.setRevenueListener(new RDesignListAdRevenueListener(holder.owner));
                            holder.owner.rewardedAd.loadAd();
                        } else {
                            holder.owner.rewardedAd.showAd();
                        }
                    } else {
                        // Without a network connection the panel stays visible and only a toast is
                        // shown.
                        Toast.makeText(holder.activity, holder.activity.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }
}
