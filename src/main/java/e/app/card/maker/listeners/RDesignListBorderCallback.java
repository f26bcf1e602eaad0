package e.app.card.maker.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;

// Download callbacks for the border files of RDesignList_Activity — both no-op.
public class RDesignListBorderCallback implements e.d.b_2 {

    /**
     * Both callbacks ignore their input, and the activity is not stored.
     */
    public RDesignListBorderCallback(RDesignList_Activity activity) {
    }

    @Override
    public void a() {
    }

    @Override
    public void b(e.d.a result) {
    }
}
