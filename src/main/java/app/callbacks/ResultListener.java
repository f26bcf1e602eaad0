package app.callbacks;

/**
 * Completion listener of a download request: a finished download arrives as onEmpty, an error as
 * onResult.
 */
public interface ResultListener extends e.d.b_2 {

    void onEmpty();

    void onResult(CallbackResult result);

    @Override
    default void a() {
        onEmpty();
    }

    @Override
    default void b(e.d.a error) {
        onResult(new CallbackResult(null, error));
    }
}
