/*
 * Sets SquatActivity's besnuRbTelephoneFlag to "f" and hides the address field with its label, the
 * reverse of PersonalRadioClickListener.
 */
package app.card.maker.listener;

import android.view.View;

import com.obrizo.card.maker.activity.SquatActivity;

/**
 * The telephone option: flag "f", and the address field is hidden.
 */
public class TelephoneRadioClickListener implements View.OnClickListener {

    public final SquatActivity activity;

    public TelephoneRadioClickListener(SquatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.besnuRbTelephoneFlag = "f";
        // Hidden with GONE, so the field takes no space in the form.
        activity.edt_address.setVisibility(View.GONE);
        activity.tv_address.setVisibility(View.GONE);
    }
}
