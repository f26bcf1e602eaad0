/*
 * Launch screen that applies the saved language and then moves the user on, pausing 1.5 seconds
 * only on the first launch. Alongside this it looks up the device's advertising ID on a background
 * thread.
 */
package com.obrizo.card.maker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.listeners.SplashNavigator;
import app.card.maker.storage.AppPreferences;
import app.card.maker.storage.CardUtils;

import java.io.IOException;

public class SplashActivity extends BaseActivity {
    public AppPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Turns on Crashlytics data collection
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        this.prefs = new AppPreferences(SplashActivity.this);
        // The locale is set from "CLanguage" before any other screen is shown; if nothing was
        // saved, the empty value is passed as it is.
        CardUtils.setLocale(this, this.prefs.preferences.getString("CLanguage", ""));
        SharedPreferences firstRunPrefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // The flag defaults to true, so only the first launch takes this branch, and it is cleared
        // at once. Later launches go straight to MainActivity and finish this activity.
        if (firstRunPrefs.getBoolean("first_run", true)) {
            firstRunPrefs.edit().putBoolean("first_run", false).apply();
            // SplashNavigator runs on this thread's looper after 1500 ms.
            new Handler().postDelayed(new SplashNavigator(this), 1500);
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... voidArr) {
                // getAdvertisingIdInfo blocks and must not run on the main thread, so it runs in
                // doInBackground; any of the three caught exceptions gives null.
                AdvertisingIdClient.Info info = null;
                try {
                    info = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
                return info != null ? info.getId() : null;
            }

            public void onPostExecute(String str) {
            }
        }.execute(new Void[0]);
    }


}
