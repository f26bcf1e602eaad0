/*
 * Handles a tap on one design tile in the TDesignList screen. The tile's position and design info
 * are recorded on the activity. A status-0 design opens at once; any other status shows the unlock
 * dialog. Each tap also rebinds the dialog's close, cancel and open buttons; open acts only on a
 * status-1 design with network, showing a ready rewarded ad or building a new one behind a loading
 * dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Toast;

import app.card.maker.storage.CardUtils;
import com.applovin.mediation.ads.MaxRewardedInterstitialAd;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.TDesignList_Activity;

public class RewardAdClickListener implements View.OnClickListener {
    public final TDesignList_Activity.DesignAdapter holder;
    public final int position;

    public RewardAdClickListener(TDesignList_Activity.DesignAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View p1) {
        TDesignList_Activity activity = holder.activity;
        // selectedInfo must be set first because the open button's listener reads its status
        // later, when tapped.
        holder.activity.selectedPosition = position;
        activity.selectedInfo = holder.activity.designs.get(position);
        if (holder.activity.selectedInfo.getStatus() == 0) {
            holder.activity.showDialog.setVisibility(View.GONE);
            TDesignList_Activity.openDesign(holder.activity);
        } else {
            holder.activity.showDialog.setVisibility(View.VISIBLE);

        }

        // These three button listeners are replaced on every tile tap, so only the latest setup is
        // live; close and cancel both just hide the dialog.
        holder.activity.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.activity.showDialog.setVisibility(View.GONE);
            }
        });
        holder.activity.llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.activity.showDialog.setVisibility(View.GONE);
            }
        });

        holder.activity.llOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only status 1 does anything here; any other status makes the open button a
                // no-op.
                if (holder.activity.selectedInfo.getStatus() == 1) {
                    if (CardUtils.isNetworkAvailable(holder.context)) {
                        holder.activity.showDialog.setVisibility(View.GONE);
                        // A ready ad is shown directly; a null or not-ready ad is replaced by a
                        // freshly loaded one below.
                        if (holder.activity.rewardedAd != null && holder.activity.rewardedAd.isReady()) {
                            holder.activity.rewardedAd.showAd();
                        } else {
                            // Show a loading dialog while the rewarded ad loads
                            TDesignList_Activity listActivity = holder.activity;
                            listActivity.dialog = new Dialog(listActivity, R.style.AdLoadingDialogTheme);
                            listActivity.dialog.setContentView(R.layout.adloading_xml);
                            listActivity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(listActivity.getResources().getColor(R.color.dark_alpha70)));
                            listActivity.dialog.setCancelable(true);
                            listActivity.dialog.show();
                            // The new ad uses the interstitial ad unit string and gets a rewarded
                            // listener (with true as its second argument) and a revenue listener
                            // before loadAd starts loading.
                            listActivity.rewardedAd = new MaxRewardedInterstitialAd(listActivity.getString(R.string.max_adview_id_interstial), listActivity);
                            listActivity.rewardedAd.setListener(new TDesignListRewardedAdListener(listActivity, true));
                            listActivity.rewardedAd.setRevenueListener(new TDesignAdRevenueListener(listActivity));
                            listActivity.rewardedAd.loadAd();
                        }
                    } else {
                        Toast.makeText(holder.context, holder.context.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }
}
