package app.listeners;

import app.callbacks.CallbackResult;
import app.callbacks.ResultListener;

import com.obrizo.card.maker.activity.SDesignList_Activity;

/**
 * The activity is ignored, and both the empty and the result callbacks do nothing.
 */
public class SDesignListCallback2 implements ResultListener {
    public SDesignListCallback2(SDesignList_Activity ignored) {
    }
    @Override public void onEmpty() { }
    @Override public void onResult(CallbackResult result) { }
}
