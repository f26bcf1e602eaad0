// Stand-in for AppLovin's com.applovin.mediation.MaxRewardedAdListener (with the MaxAdListener methods it inherits in
// the real SDK, and onRewardedVideoStarted/Completed, which the project's listeners override). The stand-in only
// ever calls onAdLoadFailed.
package com.applovin.mediation;

public interface MaxRewardedAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);

    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
