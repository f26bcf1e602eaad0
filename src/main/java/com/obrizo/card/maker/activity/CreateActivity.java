/*
 * Create screen that binds a back arrow and four text options to their own click listeners and
 * creates an AppPreferences instance in the public prefs field. Pressing the system back key runs
 * the default handling and then starts MainActivity.
 */
package com.obrizo.card.maker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.listeners.CreateBackClickListener;
import app.card.maker.core.listeners.CreateTributeClickListener;
import app.card.maker.core.listeners.CreateSquatClickListener;
import app.card.maker.core.listeners.CreatePanidholClickListener;
import app.card.maker.core.listeners.CreateRipClickListener;
import app.card.maker.storage.AppPreferences;

public class CreateActivity extends BaseActivity {

    public ImageView Button_BackArrow;
    public TextView TextView_Tribute, TextView_Squat, TextView_Panidhol, TextView_Rip;

    /**
     * Set in onCreate before any listener is attached, so it is ready by the first click.
     */
    public AppPreferences prefs;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logs the coming startActivity call through the SafeDK Logger before it is made.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // Started after super.onBackPressed, so the main screen is launched even though this
        // activity is finishing.
        startActivity(new Intent(CreateActivity.this, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);

        prefs = new AppPreferences(CreateActivity.this);

        // Each findViewById cast must match the view type in activity_create, or a
        // ClassCastException is thrown here.
        Button_BackArrow = (ImageView) findViewById(R.id.btn_back);
        TextView_Tribute = (TextView) findViewById(R.id.tv_tribute);
        TextView_Squat = (TextView) findViewById(R.id.tv_squat);
        TextView_Panidhol = (TextView) findViewById(R.id.tv_panidhol);
        TextView_Rip = (TextView) findViewById(R.id.tv_rip);

        // Each listener gets this activity, so clicks can act on its views and prefs.
        Button_BackArrow.setOnClickListener(new CreateBackClickListener(this));
        TextView_Tribute.setOnClickListener(new CreateTributeClickListener(this));
        TextView_Squat.setOnClickListener(new CreateSquatClickListener(this));
        TextView_Panidhol.setOnClickListener(new CreatePanidholClickListener(this));
        TextView_Rip.setOnClickListener(new CreateRipClickListener(this));



    }
}
