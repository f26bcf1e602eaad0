// Stand-in for Play services' com.google.android.gms.common.GooglePlayServicesRepairableException: only declared
// (SplashActivity catches it); the stand-ins never throw it.
package com.google.android.gms.common;

/**
 * No connection status code or Intent, unlike the library's exception.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
