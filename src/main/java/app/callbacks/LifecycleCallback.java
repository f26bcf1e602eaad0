package app.callbacks;

import com.downloader.OnPauseListener;

/**
 * Pause slot of a download request; the downloader calls onPause directly.
 */
public interface LifecycleCallback extends OnPauseListener {

    @Override
    void onPause();
}
