/*
 * Fills the downloader's OnStartOrResumeListener slot for the diya and mala downloads. A download
 * that starts or resumes changes no state and shows nothing.
 */
package app.listeners;

import com.downloader.OnStartOrResumeListener;
import com.obrizo.card.maker.activity.SDesignList_Activity;

/**
 * No-op start listener of the diya and mala downloads. The parent activity is accepted but never stored.
 */
public class SDesignStartListener implements OnStartOrResumeListener {
        public SDesignStartListener(SDesignList_Activity parent) {
        }

        @Override
        public void onStartOrResume() {
        }
    }
