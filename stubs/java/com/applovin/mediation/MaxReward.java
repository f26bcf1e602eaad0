// Stand-in for AppLovin's com.applovin.mediation.MaxReward: a parameter type only (the stand-in never rewards).
package com.applovin.mediation;

/**
 * Empty here; the SDK's MaxReward has getLabel and getAmount.
 */
public interface MaxReward {
}
