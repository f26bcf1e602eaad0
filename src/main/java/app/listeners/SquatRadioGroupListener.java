/*
 * Listens for checked changes on a radio group of the squat screen. Its handler body is empty, so
 * a change of selection has no effect here.
 */
package app.listeners;

import android.widget.RadioGroup;

import com.obrizo.card.maker.activity.SquatActivity;

public class SquatRadioGroupListener implements RadioGroup.OnCheckedChangeListener {

    private final SquatActivity activity;

    public SquatRadioGroupListener(SquatActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

}
