/*
 * Handles the Open button of the post-save box by gating it on network access and a rewarded ad.
 * With a connection the box is hidden. An ad that is already loaded is shown right away; otherwise
 * a loading dialog goes up and a fresh ad is created, wired to the ad and revenue listeners, and
 * loaded. The activity's dialog and rewardedAd fields are shared with those listeners, which act
 * on the load and show results.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Toast;

import app.card.maker.storage.CardUtils;
import com.applovin.mediation.ads.MaxRewardedInterstitialAd;
import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.PanidholActivity;

/**
 * Open button of the box shown after saving on PanidholActivity. It goes through the rewarded ad;
 * PanidholRewardedAdListener opens PanidholDesingActivity on the reward or when the ad fails.
 */
public class PanidholOpenClickListener implements View.OnClickListener {

    /**
     * Screen holding showDialogLayout, dialog and rewardedAd, all read and replaced here.
     */
    public final PanidholActivity activity;

    public PanidholOpenClickListener(PanidholActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a network, a toast is shown and the box stays open.
        if (CardUtils.isNetworkAvailable(activity)) {
            activity.showDialogLayout.setVisibility(View.GONE);
            // A missing or not-ready ad shows a cancelable loading dialog and starts a new load.
            // An ad that is already ready is shown at once.
            if (activity.rewardedAd == null || !activity.rewardedAd.isReady()) {
                // The listener dismisses activity.dialog on every outcome, so the loading dialog
                // is kept there.
                activity.dialog = new Dialog(activity, R.style.AdLoadingDialogTheme);
                activity.dialog.setContentView(R.layout.adloading_xml);
                activity.dialog.getWindow()
                        .setBackgroundDrawable(new ColorDrawable(activity.getResources()
                        .getColor(R.color.dark_alpha70)));
                activity.dialog.setCancelable(true);
                activity.dialog.show();
                // Both listeners are attached before loadAd so the load result reaches them.
                activity.rewardedAd = new MaxRewardedInterstitialAd(activity.getString(R.string.max_adview_id_interstial), activity);
                activity.rewardedAd.setListener(new PanidholRewardedAdListener(activity, true));
                activity.rewardedAd.setRevenueListener(new PanidholRevenueListener(activity));
                activity.rewardedAd.loadAd();
            } else {
                // The ready ad is reused, so the listeners attached when it was created stay in
                // effect.
                activity.rewardedAd.showAd();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
