/*
 * Reacts to a change in the radio group by attaching click listeners to the four language buttons
 * of a SettingActivity.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.obrizo.card.maker.activity.SettingActivity;

public class LanguageRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingActivity activity;

    public LanguageRadioListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each checked change replaces all four listeners; the language field changes only on a
        // later click of a button, which writes that button's two-letter code.
        activity.englishButton.setOnClickListener(v -> activity.language = "en");
        activity.gujaratiButton.setOnClickListener(v -> activity.language = "gu");
        activity.hindiButton.setOnClickListener(v -> activity.language = "hi");
        activity.marathiButton.setOnClickListener(v -> activity.language = "mr");
    }
}
