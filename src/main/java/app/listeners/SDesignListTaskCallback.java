package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

// Callbacks for SDesignList_Activity — both no-op.
public class SDesignListTaskCallback implements e.d.b_2 {

    /**
     * Both callbacks ignore their input, and the activity is not stored.
     */
    public SDesignListTaskCallback(SDesignList_Activity activity) {
    }

    @Override
    public void a() {
    }

    @Override
    public void b(e.d.a result) {
    }
}
