package app.listeners;

import app.callbacks.CallbackResult;
import app.callbacks.ResultCallback;
import com.obrizo.card.maker.activity.TDesignList_Activity;

/**
 * No-op result callback. Both methods ignore their calls and the parent is not stored.
 */
public class TDesignEmptyCallback implements ResultCallback {
        public TDesignEmptyCallback(TDesignList_Activity parent) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onResult(CallbackResult result) {
        }
    }
