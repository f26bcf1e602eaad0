package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;

import app.callbacks.CallbackResult;
import app.callbacks.ResultCallback;

/**
 * Result Callback
 */
public class TDesignResultCallback implements ResultCallback {
    /**
     * The activity argument is not kept; onResult does nothing with the result.
     */
    public TDesignResultCallback(TDesignList_Activity activity) {
    }

    @Override
    public void onResult(CallbackResult callbackResult) {

    }
}
