package com.obrizo.card.maker.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.obrizo.card.maker.R;

import e.f.a.c.w.o;
import e.f.a.c.w.p;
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

    public InstallStateUpdatedListener installListener;


    // Shows an indefinite "restart" snackbar, then drops the install listener
    public final void showUpdateSnackbar() {
        // With no snackbar host the snackbar is skipped, but the install listener is still
        // dropped.
        View v = snackbarLayout;
        if (v != null) {
            String message = "Update Downloaded";
            String actionButtontext = "restart";
            ViewGroup viewGroup = null;
            View view;
            // Walks up the parents: a CoordinatorLayout or the content FrameLayout stops the
            // search; any other FrameLayout is kept as a fallback while climbing continues.
            for (view = v;
                 view != null;
                 view = (view.getParent() instanceof View) ? ((View)view.getParent()) : null) {
                if (view instanceof CoordinatorLayout) {
                    viewGroup = (ViewGroup)view;
                    break;
                }
                if (view instanceof FrameLayout) {
                    if (view.getId() == android.R.id.content) {
                        viewGroup = (ViewGroup)view;
                        break;
                    }
                    viewGroup = (ViewGroup)view;
                }
            }
            // Reached only when no ancestor is a CoordinatorLayout or FrameLayout.
            if (viewGroup == null) {
                throw new IllegalArgumentException(
                        "No suitable parent found from the given view. Please provide a valid view.");
            }

            final LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
            final TypedArray a = MainActivity.this.obtainStyledAttributes(Snackbar.s);
            final int snackbarLayoutResId = a.getResourceId(0, -1);
            final int snackbarActionLayoutResId = a.getResourceId(1, -1);
            // Both ids are read before recycle; the TypedArray must not be touched afterwards.
            a.recycle();

            // Both attributes must resolve (neither -1) to use the mtrl layout; otherwise the
            // design layout is inflated.
            boolean isReactSnackbarLayout = (snackbarLayoutResId != -1)
                    && (snackbarActionLayoutResId != -1);

            final SnackbarContentLayout snackbarContentLayout;
            if (isReactSnackbarLayout) {
                snackbarContentLayout =
                        (SnackbarContentLayout) inflater.inflate(
                                R.layout.mtrl_layout_snackbar_include, viewGroup, false);
            } else {
                snackbarContentLayout =
                        (SnackbarContentLayout) inflater.inflate(
                                R.layout.design_layout_snackbar_include, viewGroup, false);
            }

            // Create the snackbar
            final Snackbar snackbar = new Snackbar(MainActivity.this, viewGroup, snackbarContentLayout, snackbarContentLayout);
            ((SnackbarContentLayout) snackbar.g.getChildAt(0)).getMessageView().setText(message);

            snackbar.i = -2;

            // Tapping the action calls appUpdateManager.completeUpdate().
            View.OnClickListener actionListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appUpdateManager.completeUpdate();
                }
            };
            // Set action listener
            final TextView actionView =
                    ((SnackbarContentLayout) snackbar.g.getChildAt(0)).getActionView();
            if (!TextUtils.isEmpty(actionButtontext)) {
                snackbar.u = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionButtontext);
                // The action listener is wrapped with the snackbar before being attached.
                actionView.setOnClickListener(new o(snackbar, actionListener));
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.u = false;
            }

            // Colours the action text red; the message keeps its theme colour.
            int color = this.getResources().getColor(R.color.red);
            ((SnackbarContentLayout) (snackbar.g.getChildAt(0))).getActionView().setTextColor(color);

            p manager = p.b();
            int duration = snackbar.i();
            p.b_2 callback = snackbar.r;
            // All reads and writes of the manager's d and e fields happen under its b lock.
            synchronized (manager.b) {
                if (manager.c(callback)) {
                    // Means that the callback is already in the queue. We'll just update the duration
                    p.c_2 current = manager.d;
                    current.b = duration;

                    // Reschedule the timeout of the current snackbar
                    manager.c.removeCallbacksAndMessages(current);
                    manager.g(manager.d);
                } else {
                    if (manager.d(callback)) {
                        manager.e.b = duration;
                    } else {
                        // Else, we need to create a new record and queue it
                        manager.e = new p.c_2(duration, callback);
                    }

                    p.c_2 current = manager.d;
                    // A current snackbar that is being dismissed keeps the new one waiting
                    if (current == null || !manager.a(current, 4)) {
                        manager.d = null;

                        manager.h();
                    }
                }
            }
        }
        // Runs even when snackbarLayout is null, so the listener is dropped after one download
        // notice.
        unregisterInstallListener();
    }

    public final void unregisterInstallListener() {
        // Either field may still be null if onCreate did not reach its assignment.
        if (appUpdateManager != null && installListener != null) {
            appUpdateManager.unregisterListener(installListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Any result other than RESULT_OK for request 530 drops the install listener.
        if (requestCode == 530) {
            if (resultCode != RESULT_OK) {
                unregisterInstallListener();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes every activity of this task below as well, not just this screen.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSharedPreferences("ShradhanjliApp", Context.MODE_PRIVATE);

        // Every id must exist in activity_main with the cast type, or startup fails.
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

        appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Created before the update-info query is issued, so it is set when the listeners run.
        installListener = new InstallStatusListener(MainActivity.this);

        UpdateSuccessListener listener = new UpdateSuccessListener(MainActivity.this);
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);

    }

    @Override
    public void onDestroy() {
        // Dropped before super.onDestroy so no callback arrives for a destroyed activity.
        unregisterInstallListener();
        super.onDestroy();
    }


    @Override
    public void onResume() {

        super.onResume();
        // appUpdateManager is set in onCreate, which always precedes onResume; each resume issues
        // a fresh query.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        UpdateResumeListener listener = new UpdateResumeListener(MainActivity.this);
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);

    }

}
