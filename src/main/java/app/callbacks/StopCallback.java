package app.callbacks;

import com.downloader.OnStartOrResumeListener;

/**
 * Start slot of a download request: the downloader's start call arrives as onStop.
 */
public interface StopCallback extends OnStartOrResumeListener {

    void onStop();

    @Override
    default void onStartOrResume() {
        onStop();
    }
}
