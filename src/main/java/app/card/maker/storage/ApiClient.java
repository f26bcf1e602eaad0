/*
 * Lazily builds one Retrofit ApiService for the whole process and hands the same instance to every
 * caller. Gson parses the responses, and each callback is posted to the main looper before it
 * runs.
 */
package app.card.maker.storage;

import android.os.Handler;
import android.os.Looper;

import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service once, against the server named by the string resource base_url.
 * Callbacks run on the main thread, where the screens' callbacks touch their views.
 */
public class ApiClient {
    private static ApiService service;

    /**
     * Synchronized so that two first calls racing from different threads still build only one
     * service.
     */
    public static synchronized ApiService getService() {
        if (service == null) {
            // The base address comes from the application instance, so MyApp must exist before the
            // first call. Retrofit rejects a base address that does not end with '/'.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MyApp.getInstance().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
            // Retrofit builds the service from ApiService's annotations, so a change to that
            // interface takes effect here without other edits.
            service = retrofit.create(ApiService.class);
        }
        return service;
    }
}
