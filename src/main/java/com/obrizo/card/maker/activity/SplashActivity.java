package com.obrizo.card.maker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.listeners.SplashNavigator;
import app.card.maker.storage.AppPreferences;
import app.card.maker.storage.CardUtils;
import e.f.a.b.c.h_2;
import e.f.a.b.k.j;
import e.f.c.l.d_2;
import e.f.c.l.e.k.g0;
import e.f.c.l.e.k.m0;

import java.io.IOException;

/**
 * Launch screen that enables Crashlytics collection, applies the saved language and routes to the
 * next screen.
 */
public class SplashActivity extends BaseActivity {
    public AppPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Turns on Crashlytics data collection
        e.f.c.c_2 firebaseApp = e.f.c.c_2.b();
        firebaseApp.a();
        d_2 crashlytics = firebaseApp.g.a(d_2.class);
        if (crashlytics == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        g0 core = crashlytics.a;
        // enabled is always TRUE here, so only the non-null branches run and the stored flag is
        // always written as true.
        Boolean enabled = Boolean.TRUE;
        m0 arbiter = core.c;
        synchronized (arbiter) {
            if (enabled != null) {
                arbiter.f = false;
            }
            Boolean collectionEnabled;
            if (enabled != null) {
                collectionEnabled = enabled;
            } else {
                e.f.c.c_2 app = arbiter.b;
                app.a();
                collectionEnabled = arbiter.a(app.d);
            }
            arbiter.g = collectionEnabled;
            SharedPreferences.Editor editor = arbiter.a.edit();
            if (enabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            // commit writes synchronously, so the flag is on disk before the checks that follow.
            editor.commit();
            synchronized (arbiter.c) {
                if (arbiter.b()) {
                    if (!arbiter.e_3) {
                        arbiter.d.b(null);
                        arbiter.e_3 = true;
                    }
                } else if (arbiter.e_3) {
                    arbiter.d = new j<>();
                    arbiter.e_3 = false;
                }
            }
        }
        this.prefs = new AppPreferences(SplashActivity.this);
        // The language is applied before any screen opens, so the next activity starts in it.
        CardUtils.setLocale(this, this.prefs.preferences.getString("CLanguage", ""));
        SharedPreferences prefs2 = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Only the first launch waits 1500 ms and runs SplashNavigator; later launches go straight
        // to MainActivity and close the splash.
        if (prefs2.getBoolean("first_run", true)) {
            prefs2.edit().putBoolean("first_run", false).apply();
            new Handler().postDelayed(new SplashNavigator(this), 1500);
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
        // getAdvertisingIdInfo blocks and must not run on the main thread, hence the background
        // task; any failure leaves the result null.
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... voidArr) {
                AdvertisingIdClient.Info info = null;
                try {
                    info = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                } catch (IOException | h_2 | e.f.a.b.c.g_2 e) {
                    e.printStackTrace();
                }
                return info != null ? info.getId() : null;
            }

            public void onPostExecute(String str) {
            }
        }.execute(new Void[0]);
    }


}
