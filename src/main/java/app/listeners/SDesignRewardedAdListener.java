/*
 * Handles the callbacks of a rewarded ad shown before a design opens. Whether the ad loads or
 * fails to load, the activity's progress dialog is dismissed. With showAdOnLoad set, the ad is
 * shown as soon as it loads, and a failed load or display opens the design anyway. A reward opens
 * the design in every case. After a failure or a reward, the activity's ad is destroyed and its
 * field set to null.
 */
package app.listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.obrizo.card.maker.activity.SDesignList_Activity;

public class SDesignRewardedAdListener implements MaxRewardedAdListener {
    public final SDesignList_Activity activity;
    /**
     * When false, the ad is only preloaded: a load just dismisses the dialog, and a failure does
     * not open the design.
     */
    public final boolean showAdOnLoad;

    public SDesignRewardedAdListener(SDesignList_Activity activity, boolean showAdOnLoad) {
        this.activity = activity;
        this.showAdOnLoad = showAdOnLoad;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        activity.dialog.dismiss();
        if (showAdOnLoad) {
            SDesignList_Activity.openDesign(activity);
        }
        // The ad is destroyed first and the field cleared after, so the activity no longer refers
        // to a destroyed ad object.
        activity.rewardedAd.destroy();
        activity.rewardedAd = null;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        activity.dialog.dismiss();
        if (showAdOnLoad) {
            SDesignList_Activity.openDesign(activity);
        }
        activity.rewardedAd.destroy();
        activity.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        activity.dialog.dismiss();
        if (showAdOnLoad) {
            activity.rewardedAd.showAd();
        }
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // Opens the design whatever showAdOnLoad is set to, and then releases the ad.
        SDesignList_Activity.openDesign(activity);
        activity.rewardedAd.destroy();
        activity.rewardedAd = null;
    }

    @Override public void onAdClicked(MaxAd ad) {}
    @Override public void onAdDisplayed(MaxAd ad) {}
    @Override public void onAdHidden(MaxAd ad) {}
    @Override public void onRewardedVideoCompleted(MaxAd ad) {}
    @Override public void onRewardedVideoStarted(MaxAd ad) {}
}
