package app.callbacks;

/**
 * Start slot of a download request: the downloader's start call arrives as onStop.
 */
public interface StopCallback extends e.d.e_2 {

    void onStop();

    @Override
    default void a() {
        onStop();
    }
}
