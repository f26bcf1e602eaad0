/*
 * Retrofit callback for the DetailData request of TributeActivity. On a successful response with a
 * body, it serialises the body with Gson, saves the JSON in SharedPreferences under
 * DETAIL_STORE_DATE and also puts it in MyApp's outputPath. On every outcome, success, error
 * response or failure, it closes loadingDialog and calls loadDetails.
 */
package app.listeners;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.activity.TributeActivity;

import app.card.maker.core.model.DetailData;
import app.card.maker.storage.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that caches fetched DetailData as JSON and then lets the TributeActivity
 * reload its details.
 */
public class TributeLoadCallback implements Callback<DetailData> {

    public final TributeActivity activity;

    public TributeLoadCallback(TributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DetailData> call, Response<DetailData> response) {
        // Only a successful response with a body is cached; otherwise the value already stored
        // under DETAIL_STORE_DATE is left as it was.
        if (response.isSuccessful() && response.body() != null) {
            AppPreferences prefs = activity.prefs;
            String json = new Gson().toJson(response.body());
            // apply writes to disk in the background but updates the in-memory preferences at
            // once. If loadDetails below reads the preferences, it already sees the new value.
            SharedPreferences.Editor editor = prefs.preferences.edit();
            editor.putString("DETAIL_STORE_DATE", json);
            editor.apply();
            // The same JSON is also kept in memory on the app instance.
            MyApp.getInstance().outputPath = json;
        }

        // The dialog is dismissed and details reloaded whether or not anything was cached.
        activity.loadingDialog.dismiss();
        activity.loadDetails();
    }

    @Override
    public void onFailure(Call<DetailData> call, Throwable t) {
        // On failure the details are still reloaded and the progress dialog closed.
        activity.loadDetails();
        activity.loadingDialog.dismiss();
    }
}
