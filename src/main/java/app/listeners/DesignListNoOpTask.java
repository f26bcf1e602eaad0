package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;

// No-op listener used by TDesignList_Activity.
public class DesignListNoOpTask implements e.d.e_2 {

    /**
     * The activity argument is not stored, and a() has no effect.
     */
    public DesignListNoOpTask(TDesignList_Activity activity) {
    }

    @Override
    public void a() {
    }
}
