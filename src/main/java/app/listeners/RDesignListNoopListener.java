package app.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;

import e.d.d_2;
import e.d.g_2;

/**
 * Implements d_2 with an empty body; the activity argument is unused.
 */
public class RDesignListNoopListener implements d_2 {

    public RDesignListNoopListener(RDesignList_Activity activity) {
    }

    @Override
    public void a(g_2 result) {
    }
}
