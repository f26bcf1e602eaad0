package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

import e.d.a;
import e.d.b_2;

/**
 * Implements b_2 with empty bodies; the activity argument is not kept.
 */
public class EmptyDesignListListener implements b_2 {

    public EmptyDesignListListener(SDesignList_Activity activity) {
    }

    @Override
    public void b(a data) {
    }

    @Override
    public void a() {}
}
