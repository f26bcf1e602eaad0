/*
 * Application class that installs multidex support, keeps a static handle to itself and its
 * context, and starts the AppLovin SDK with the "max" mediation provider, reporting completion to
 * an SdkInitListener. getCacheFile reads appContext, which is set in onCreate, so onCreate must
 * run first.
 */
package com.obrizo.card.maker;

import android.content.Context;
import android.os.Environment;
import androidx.multidex.MultiDex;

import androidx.multidex.MultiDexApplication;

import com.applovin.sdk.AppLovinSdk;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.File;

public class MyApp extends MultiDexApplication {


    public static MyApp instance;

    public File cacheDir;

    public Context appContext;


    public String dataPath = "";
    public String outputPath = "";



    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so the extra dex files are loaded before
        // other app code runs.
        MultiDex.install(this);
    }
    public MyApp() {
        super();
    }

    public static MyApp getInstance() {
        if (MyApp.instance == null)
            MyApp.instance = new MyApp();
        return MyApp.instance;
    }

    public File getCacheFile() {
        if (cacheDir == null)
            cacheDir = appContext.getCacheDir();
        return cacheDir;
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/obrizo/card/maker/MyApp;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        // Stored before the SDK starts, so getInstance returns this running application from here
        // on.
        instance = this;
        appContext = getApplicationContext();

        Environment.getExternalStorageDirectory();

        cacheDir = appContext.getCacheDir();
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.getInstance( this ).initializeSdk( new SdkInitListener(this));

    }
}
