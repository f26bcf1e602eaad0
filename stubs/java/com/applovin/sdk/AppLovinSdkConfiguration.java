// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkConfiguration: the type handed to onSdkInitialized; it holds
// nothing.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
