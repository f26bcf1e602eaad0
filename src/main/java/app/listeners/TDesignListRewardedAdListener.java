/*
 * Drives the activity's shared rewardedAd and dialog. Every load outcome dismisses the dialog, and
 * with showAdOnLoad a loaded ad is shown at once. Load failure, display failure and a granted
 * reward each destroy the ad and null the field; failures open the design only with showAdOnLoad,
 * while the reward always opens it.
 */
package app.listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.obrizo.card.maker.activity.TDesignList_Activity;

// AppLovin MaxRewardedAdListener for TDesignList_Activity.
// showAdOnLoad: show the ad once loaded, and open the design anyway if loading or display fails.
public class TDesignListRewardedAdListener implements MaxRewardedAdListener {

    public final TDesignList_Activity activity;
    /**
     * When false, a load only preloads: the ad is kept but not shown, and failures do not open the
     * design.
     */
    public final boolean showAdOnLoad;

    public TDesignListRewardedAdListener(TDesignList_Activity activity, boolean showAdOnLoad) {
        this.activity = activity;
        this.showAdOnLoad = showAdOnLoad;
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        activity.dialog.dismiss();
        if (showAdOnLoad) {
            TDesignList_Activity.openDesign(activity);
        }
        // After this the field is null, so a fresh ad has to be created before the next load.
        activity.rewardedAd.destroy();
        activity.rewardedAd = null;
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        activity.dialog.dismiss();
        if (showAdOnLoad) {
            TDesignList_Activity.openDesign(activity);
        }
        activity.rewardedAd.destroy();
        activity.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        activity.dialog.dismiss();
        if (showAdOnLoad) {
            activity.rewardedAd.showAd();
        }
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        // Opens the design whatever showAdOnLoad is, then releases the ad.
        TDesignList_Activity.openDesign(activity);
        activity.rewardedAd.destroy();
        activity.rewardedAd = null;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    /**
     * Left empty, so closing the ad without a reward neither opens the design nor destroys the ad.
     */
    @Override
    public void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
    }
}
