package app.callbacks;

/**
 * Start slot of a download request: the downloader's start call arrives as onComplete.
 */
public interface CompletionListener extends e.d.e_2 {

    void onComplete();

    @Override
    default void a() {
        onComplete();
    }
}
