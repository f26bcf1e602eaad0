package app.callbacks;

/**
 * Fits both the progress slot and the completion listener of a download request: progress and
 * errors arrive as onResult, a finished download as onComplete.
 */
public interface ResultCallback extends e.d.d_2, e.d.b_2 {

    void onResult(CallbackResult result);

    default void onComplete() {
    }

    @Override
    default void a(e.d.g_2 progress) {
        onResult(new CallbackResult(progress, null));
    }

    @Override
    default void a() {
        onComplete();
    }

    @Override
    default void b(e.d.a error) {
        onResult(new CallbackResult(null, error));
    }
}
