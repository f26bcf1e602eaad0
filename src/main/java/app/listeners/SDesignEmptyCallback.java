package app.listeners;

import app.callbacks.StopCallback;
import com.obrizo.card.maker.activity.SDesignList_Activity;

/**
 * No-op stop callback. The parent activity is accepted but never stored.
 */
public class SDesignEmptyCallback implements StopCallback {
        public SDesignEmptyCallback(SDesignList_Activity parent) {
        }

        @Override
        public void onStop() {
        }
    }
