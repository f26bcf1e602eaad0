// Stand-in for AppLovin's com.applovin.mediation.MaxAdRevenueListener (never called: no ad is ever paid for).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
