package app.callbacks;

/**
 * Completion listener of a download request: a finished download arrives as onSuccess, an error
 * as onFailure.
 */
public interface LoadCallback extends e.d.b_2 {

    void onSuccess();

    void onFailure(LoadError error);

    @Override
    default void a() {
        onSuccess();
    }

    @Override
    default void b(e.d.a error) {
        onFailure(new LoadError(error));
    }
}
