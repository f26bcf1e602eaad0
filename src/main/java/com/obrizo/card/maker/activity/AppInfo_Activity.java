/*
 * Shows the app info screen: it inflates the layout, writes a fixed version label into the version
 * text view and hands clicks on the policy view to a PolicyClickListener built with this activity.
 */
package com.obrizo.card.maker.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.card.maker.core.listeners.PolicyClickListener;

public class AppInfo_Activity extends BaseActivity {
    public TextView TextView_Policy;
    public TextView TextView_VersionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info_);

        TextView_Policy = (TextView) findViewById(R.id.ll_policy);
        TextView_VersionName = (TextView) findViewById(R.id.version_name);

        TextView_VersionName.setText("Version 5.0.0.6");

        TextView_Policy.setOnClickListener(new PolicyClickListener(this));
    }
}
