/*
 * Home screen that wires six menu tiles and an app info label to click listeners, each built with
 * this activity, and drives in-app updates through the Play Core AppUpdateManager. onCreate
 * creates the manager, an InstallStatusListener and a success listener for the first update info
 * request; onResume asks again. showUpdateSnackbar offers a restart that calls completeUpdate;
 * installListener is detached after the snackbar, on a non-OK result for request code 530, and in
 * onDestroy.
 */
package com.obrizo.card.maker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.card.maker.core.listeners.CreateClickListener;
import app.card.maker.core.listeners.TemplateClickListener;
import app.card.maker.core.listeners.SettingClickListener;
import app.card.maker.core.listeners.RateClickListener;
import app.card.maker.core.listeners.MoreAppClickListener;
import app.card.maker.core.listeners.ShareAppClickListener;
import app.card.maker.core.listeners.AppInfoClickListener;
import app.card.maker.core.listeners.UpdateResumeListener;
import app.card.maker.core.listeners.UpdateSuccessListener;
import app.listeners.InstallStatusListener;

public class MainActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout createLayout, templateLayout, settingLayout, rateLayout, moreAppLayout, shareAppLayout;
    public TextView appInfoView;
    public ConstraintLayout snackbarLayout;
    public AppUpdateManager appUpdateManager;

    /**
     * Created in onCreate; unregisterInstallListener removes it from the manager and skips the
     * call while either field is null.
     */
    public InstallStateUpdatedListener installListener;


    // Shows an indefinite "restart" snackbar, then drops the install listener
    public final void showUpdateSnackbar() {
        // The snackbar needs a parent view; if ll_snackbar was not found no snackbar appears, but
        // the listener is still unregistered below.
        View v = snackbarLayout;
        if (v != null) {
            String message = "Update Downloaded";
            String actionButtontext = "restart";
            Snackbar snackbar = Snackbar.make(v, message, Snackbar.LENGTH_INDEFINITE);

            // Tapping the action calls appUpdateManager.completeUpdate().
            View.OnClickListener actionListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appUpdateManager.completeUpdate();
                }
            };
            snackbar.setAction(actionButtontext, actionListener);

            snackbar.setActionTextColor(this.getResources().getColor(R.color.red));
            snackbar.show();
        }
        // Runs on both branches, so the listener is dropped once the download is reported even
        // when no snackbar was shown.
        unregisterInstallListener();
    }

    public final void unregisterInstallListener() {
        if (appUpdateManager != null && installListener != null) {
            appUpdateManager.unregisterListener(installListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Only request code 530 is handled; a resultCode other than RESULT_OK, such as
        // RESULT_CANCELED, drops the install listener, while RESULT_OK leaves it registered.
        if (requestCode == 530) {
            if (resultCode != RESULT_OK) {
                unregisterInstallListener();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finishAffinity also finishes the activities below this
        // one in the same task.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSharedPreferences("ShradhanjliApp", Context.MODE_PRIVATE);

        snackbarLayout = (ConstraintLayout) findViewById(R.id.ll_snackbar);
        createLayout = (LinearLayout) findViewById(R.id.iv_create);
        templateLayout = (LinearLayout) findViewById(R.id.iv_template);
        settingLayout = (LinearLayout) findViewById(R.id.iv_setting);
        rateLayout = (LinearLayout) findViewById(R.id.iv_rate);
        moreAppLayout = (LinearLayout) findViewById(R.id.iv_moreapp);
        shareAppLayout = (LinearLayout) findViewById(R.id.iv_shareApp);
        appInfoView = (TextView) findViewById(R.id.tv_appInfo);

        createLayout.setOnClickListener(new CreateClickListener(this));
        templateLayout.setOnClickListener(new TemplateClickListener(this));
        settingLayout.setOnClickListener(new SettingClickListener(this));
        rateLayout.setOnClickListener(new RateClickListener(this));
        moreAppLayout.setOnClickListener(new MoreAppClickListener(this));
        shareAppLayout.setOnClickListener(new ShareAppClickListener(this));
        appInfoView.setOnClickListener(new AppInfoClickListener(this));

        // Must stay in onCreate, because onResume, which always follows, reads appUpdateManager
        // without a null check.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        installListener = new InstallStatusListener(MainActivity.this);

        UpdateSuccessListener listener = new UpdateSuccessListener(MainActivity.this);
        // Delivered on the main thread via TaskExecutors.MAIN_THREAD, so the listener may touch
        // views; it runs only if the info request succeeds.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);

    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so the manager keeps no listener built with this
        // destroyed activity.
        unregisterInstallListener();
        super.onDestroy();
    }


    @Override
    public void onResume() {

        super.onResume();
        // A fresh info request on every resume, including the first one right after onCreate.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        UpdateResumeListener listener = new UpdateResumeListener(MainActivity.this);
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);

    }

}
