package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

import e.d.e_2;

/**
 * Implements e_2 with an empty body; the activity argument is not kept.
 */
public class DesignListEmptyListener implements e_2 {

    public DesignListEmptyListener(SDesignList_Activity activity) {
    }

    @Override
    public void a() {
    }
}
