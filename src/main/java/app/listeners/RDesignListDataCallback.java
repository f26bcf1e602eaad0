package app.listeners;

import app.callbacks.CallbackResult;
import app.callbacks.ResultListener;

import com.obrizo.card.maker.activity.RDesignList_Activity;

/**
 * The activity is ignored, and both the empty and the result callbacks do nothing.
 */
public class RDesignListDataCallback implements ResultListener {
    public RDesignListDataCallback(RDesignList_Activity ignored) {
    }
    @Override public void onEmpty() { }
    @Override public void onResult(CallbackResult result) { }
}
