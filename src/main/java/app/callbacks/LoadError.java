package app.callbacks;

/**
 * The error a download ended with.
 */
public class LoadError {
    public final e.d.a error;

    public LoadError(e.d.a error) {
        this.error = error;
    }
}
