package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;

// Callbacks for TDesignList_Activity — both no-op.
public class TDesignListTaskCallback implements e.d.b_2 {

    /**
     * Both callbacks ignore their input, and the activity is not stored.
     */
    public TDesignListTaskCallback(TDesignList_Activity activity) {
    }

    @Override
    public void a() {
    }

    @Override
    public void b(e.d.a result) {
    }
}
