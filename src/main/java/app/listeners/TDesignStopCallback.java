package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;

import app.callbacks.StopCallback;

/**
 * Stop Callback
 */
public class TDesignStopCallback implements StopCallback{
    /**
     * The activity argument is not kept; onStop does nothing.
     */
    public TDesignStopCallback(TDesignList_Activity activity) {
    }

    @Override
    public void onStop() {

    }
}
