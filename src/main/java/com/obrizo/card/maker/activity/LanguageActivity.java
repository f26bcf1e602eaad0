/*
 * Language picker screen: it inflates activity_language, creates AppPreferences in the public
 * prefs field and gives each of the four language text views its own click listener. Unlike the
 * other screens it extends AppCompatActivity directly rather than BaseActivity.
 */
package com.obrizo.card.maker.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obrizo.card.maker.R;

import app.listeners.LanguageEnglishClickListener;
import app.listeners.LanguageGujaratiClickListener;
import app.listeners.LanguageHindiClickListener;
import app.listeners.LanguageMarathiClickListener;
import app.card.maker.storage.AppPreferences;

public class LanguageActivity extends AppCompatActivity {

    public TextView TextView_English, TextView_Gujarati, TextView_Hindi, TextView_Marathi;

    public String selectedLanguage;
    public AppPreferences prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // Created before the listeners are attached, so prefs is already set when any of them
        // runs.
        prefs = new AppPreferences(LanguageActivity.this);
        TextView_English = (TextView) findViewById(R.id.tv_english);
        TextView_Gujarati = (TextView) findViewById(R.id.tv_gujarati);
        TextView_Hindi = (TextView) findViewById(R.id.tv_hindi);
        TextView_Marathi = (TextView) findViewById(R.id.tv_marathi);

        // Each view gets its own listener holding this activity.
        TextView_English.setOnClickListener(new LanguageEnglishClickListener(this));
        TextView_Gujarati.setOnClickListener(new LanguageGujaratiClickListener(this));
        TextView_Hindi.setOnClickListener(new LanguageHindiClickListener(this));
        TextView_Marathi.setOnClickListener(new LanguageMarathiClickListener(this));




    }
}
