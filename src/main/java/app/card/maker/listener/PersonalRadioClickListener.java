/*
 * Sets SquatActivity's besnuRbTelephoneFlag to "t" and shows the address field with its label.
 * TelephoneRadioClickListener writes "f" and hides them, so the last option tapped decides both
 * the flag and the visibility.
 */
package app.card.maker.listener;

import android.view.View;

import com.obrizo.card.maker.activity.SquatActivity;

/**
 * The personal option: flag "t", and the address field is shown for the place of the besnu.
 */
public class PersonalRadioClickListener implements View.OnClickListener {

    public final SquatActivity activity;

    public PersonalRadioClickListener(SquatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stored as a one-letter string, not a boolean.
        activity.besnuRbTelephoneFlag = "t";
        activity.edt_address.setVisibility(View.VISIBLE);
        activity.tv_address.setVisibility(View.VISIBLE);
    }
}
