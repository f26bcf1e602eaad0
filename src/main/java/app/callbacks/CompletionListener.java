package app.callbacks;

import com.downloader.OnStartOrResumeListener;

/**
 * Start slot of a download request: the downloader's start call arrives as onComplete.
 */
public interface CompletionListener extends OnStartOrResumeListener {

    void onComplete();

    @Override
    default void onStartOrResume() {
        onComplete();
    }
}
