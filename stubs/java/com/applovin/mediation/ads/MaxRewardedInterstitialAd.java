// Stand-in for AppLovin's com.applovin.mediation.ads.MaxRewardedInterstitialAd. No ad ever loads: loadAd reports
// onAdLoadFailed (code 204, no fill) to the listener on the main thread, isReady is always false, and showAd shows
// nothing. Nothing in the stand-in can load, show or reward an ad.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedInterstitialAd {
    /** AppLovin's code for "no ad to serve". */
    public static final int ERROR_CODE_NO_FILL = 204;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private MaxRewardedAdListener listener;

    /**
     * The activity is ignored in this stub; the SDK uses it to show the ad.
     */
    public MaxRewardedInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub drops the listener; the SDK calls it when a shown ad earns revenue.
     */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void loadAd() {
        final MaxRewardedAdListener target = listener;
        if (target == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onAdLoadFailed(adUnitId, new MaxError(ERROR_CODE_NO_FILL, "No ad to serve (stand-in)"));
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        Log.w("MaxRewardedInterstitialAd", "showAd: no ad is loaded (" + adUnitId + ")");
    }

    public void destroy() {
        listener = null;
    }
}
