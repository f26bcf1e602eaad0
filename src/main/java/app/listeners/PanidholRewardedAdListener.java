/*
 * Reacts to rewarded ad events for the Panidhol screen by closing its dialog and deciding whether
 * to open the design screen. When showAfterAd is set, a loaded ad is shown at once. With that
 * flag, a failed load or display still opens the design screen. Earning the reward opens it
 * whatever the flag. Load failures, display failures and the reward all destroy the activity's ad
 * and set the field to null, so a new ad must be created before the next request.
 */
package app.listeners;

import android.content.Intent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.obrizo.card.maker.activity.PanidholActivity;
import com.obrizo.card.maker.activity.PanidholDesingActivity;

/**
 * Delegate target for rewarded ad events.
 */
public class PanidholRewardedAdListener implements MaxRewardedAdListener {
    private final PanidholActivity activity;

    /**
     * When false, a load only dismisses the dialog, and failures discard the ad without
     * navigating.
     */
    private final boolean showAfterAd;

    public PanidholRewardedAdListener(PanidholActivity activity, boolean showAfterAd) {
        this.activity = activity;
        this.showAfterAd = showAfterAd;
    }

    @Override public void onAdLoaded(MaxAd ad) { activity.dialog.dismiss(); if (showAfterAd) activity.rewardedAd.showAd(); }
    @Override public void onAdDisplayed(MaxAd ad) { }
    @Override public void onAdHidden(MaxAd ad) { }
    @Override public void onAdClicked(MaxAd ad) { }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        activity.dialog.dismiss();
        if (showAfterAd) {
            Intent i = new Intent(activity, PanidholDesingActivity.class).setFlags(67108864);
            activity.startActivity(i);
        }
        activity.rewardedAd.destroy();
        activity.rewardedAd = null;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        activity.dialog.dismiss();
        if (showAfterAd) {
            Intent i = new Intent(activity, PanidholDesingActivity.class).setFlags(67108864);
            activity.startActivity(i);
        }
        activity.rewardedAd.destroy();
        activity.rewardedAd = null;
    }

    @Override public void onRewardedVideoStarted(MaxAd ad) { }
    @Override public void onRewardedVideoCompleted(MaxAd ad) { }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        Intent i = new Intent(activity, PanidholDesingActivity.class).setFlags(67108864);
        activity.startActivity(i);
        activity.rewardedAd.destroy();
        activity.rewardedAd = null;
    }
}
