// Stand-in for AppLovin's com.applovin.mediation.MaxAd: a parameter type only (the stand-in never has an ad).
package com.applovin.mediation;

/**
 * This stub has no methods; the SDK's MaxAd exposes getAdUnitId and getRevenue.
 */
public interface MaxAd {
}
