/*
 * Handles rewarded ad events for the design list screen. A successful load, a failed load and a
 * failed display each dismiss the screen's dialog first. With showAdOnLoad set, a loaded ad is
 * shown at once and a failure falls through to startRipDesign. A granted reward calls
 * startRipDesign whatever the flag. Failures and the reward destroy the ad and null the activity's
 * field, so the next request needs a fresh ad.
 */
package app.listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.obrizo.card.maker.activity.RDesignList_Activity;

/**
 * Delegate target for rewarded ad events.
 */
public class RDesignListRewardedAdListener implements MaxRewardedAdListener {
    private final RDesignList_Activity activity;

    /**
     * When false, a load only dismisses the dialog, and failures drop the ad without calling
     * startRipDesign.
     */
    private final boolean showAdOnLoad;

    public RDesignListRewardedAdListener(RDesignList_Activity activity, boolean showAdOnLoad) {
        this.activity = activity;
        this.showAdOnLoad = showAdOnLoad;
    }

    @Override public void onAdLoaded(MaxAd ad) { activity.dialog.dismiss(); if (showAdOnLoad) activity.rewardedAd.showAd(); }
    @Override public void onAdDisplayed(MaxAd ad) { }
    @Override public void onAdHidden(MaxAd ad) { }
    @Override public void onAdClicked(MaxAd ad) { }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        activity.dialog.dismiss();
        if (showAdOnLoad) RDesignList_Activity.startRipDesign(activity);
        activity.rewardedAd.destroy();
        activity.rewardedAd = null;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        activity.dialog.dismiss();
        if (showAdOnLoad) RDesignList_Activity.startRipDesign(activity);
        activity.rewardedAd.destroy();
        activity.rewardedAd = null;
    }

    @Override public void onRewardedVideoStarted(MaxAd ad) { }
    @Override public void onRewardedVideoCompleted(MaxAd ad) { }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        RDesignList_Activity.startRipDesign(activity);
        activity.rewardedAd.destroy();
        activity.rewardedAd = null;
    }
}
