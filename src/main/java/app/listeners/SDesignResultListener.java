package app.listeners;

import app.callbacks.CallbackResult;
import app.callbacks.ResultCallback;
import com.obrizo.card.maker.activity.SDesignList_Activity;

/**
 * Result callback that ignores every result and keeps no activity reference.
 */
public class SDesignResultListener implements ResultCallback {
    public SDesignResultListener(SDesignList_Activity activity) {
    }

    @Override
    public void onResult(CallbackResult result) {
    }
}
