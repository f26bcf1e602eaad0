/*
 * Language settings screen. It preselects the radio button matching the code saved under
 * "CLanguage" and passes selection changes and the save action to LanguageRadioListener and
 * SettingSaveListener.
 */
package com.obrizo.card.maker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obrizo.card.maker.R;

import app.card.maker.core.BaseActivity;
import app.listeners.LanguageRadioListener;
import app.listeners.SettingBackClickListener;
import app.listeners.SettingSaveListener;
import app.card.maker.storage.AppPreferences;

public class SettingActivity extends BaseActivity {
    public ImageView backButton, rightButton;
    public TextView titleText;
    public TextView saveText;
    public AppPreferences prefs;
    public RadioGroup languageGroup;
    public RadioButton englishButton, gujaratiButton, hindiButton, marathiButton;
    public String language;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        prefs = new AppPreferences(SettingActivity.this);
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_title);
        rightButton = findViewById(R.id.btn_Right);
        saveText = findViewById(R.id.tv_save);
        languageGroup = findViewById(R.id.radioGroup);
        englishButton = findViewById(R.id.rb_english);
        gujaratiButton = findViewById(R.id.rb_gujarati);
        hindiButton = findViewById(R.id.rb_hindi);
        marathiButton = findViewById(R.id.rb_mrathi);
        // Empty string when no language has been saved yet.
        language = prefs.preferences.getString("CLanguage", "");

        // The codes en, gu, hi and mr select their buttons; an empty or unknown code falls back to
        // English.
        if(language.equals("en"))
            englishButton.setChecked(true);
        else if(language.equals("gu"))
            gujaratiButton.setChecked(true);
        else if(language.equals("hi")){
            hindiButton.setChecked(true);
        }else if(language.equals("mr"))
            marathiButton.setChecked(true);
        else
            englishButton.setChecked(true);
        titleText.setText(R.string.setting);
        rightButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new SettingBackClickListener(this));
        // The buttons are checked before this listener is attached, so the initial selection never
        // reaches LanguageRadioListener.
        languageGroup.setOnCheckedChangeListener(new LanguageRadioListener(this));
        saveText.setOnClickListener(new SettingSaveListener(this));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After this screen finishes, MainActivity is started explicitly rather than left to the
        // back stack.
        startActivity(new Intent(SettingActivity.this, MainActivity.class));
    }
}
