package app.listeners;

import app.callbacks.StopCallback;
import com.obrizo.card.maker.activity.TDesignList_Activity;

/** StopCallback for TDesignList_Activity. */
public class TDesignMalaStartCallback implements StopCallback {
    /**
     * The activity argument is not kept, and stopping does nothing.
     */
    public TDesignMalaStartCallback(TDesignList_Activity activity) {
    }

    @Override
    public void onStop() {
    }
}
