package app.callbacks;

/**
 * Pause slot of a download request; the downloader calls onPause directly.
 */
public interface LifecycleCallback extends e.d.c_2 {

    @Override
    void onPause();
}
