package app.callbacks;

/**
 * What a download reported: its progress, or the error it ended with (the other one is null).
 */
public class CallbackResult {
    public final e.d.g_2 progress;
    public final e.d.a error;

    public CallbackResult(e.d.g_2 progress, e.d.a error) {
        this.progress = progress;
        this.error = error;
    }
}
