/*
 * Fills the downloader's OnProgressListener slot for SDesignList_Activity's mala downloads.
 * Nothing on screen changes as a download advances.
 */
package app.listeners;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.obrizo.card.maker.activity.SDesignList_Activity;

/**
 * Progress listener of the mala downloads that ignores every progress report and keeps no activity reference.
 */
public class SDesignMalaProgressListener implements OnProgressListener {
    public SDesignMalaProgressListener(SDesignList_Activity activity) {
    }

    @Override
    public void onProgress(Progress progress) {
    }
}
