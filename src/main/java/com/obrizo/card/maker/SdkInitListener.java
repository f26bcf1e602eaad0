/*
 * Receives the AppLovin SDK initialization callback that MyApp registers; both the constructor and
 * onSdkInitialized have empty bodies.
 */
package com.obrizo.card.maker;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public SdkInitListener(MyApp app) {
    }

    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
    {

    }
}
