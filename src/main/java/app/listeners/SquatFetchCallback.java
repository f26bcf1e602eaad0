/*
 * Handles the Retrofit DetailData response for the squat screen. A successful response with a body
 * is serialized by Gson, stored in preferences under DETAIL_STORE_DATE and kept in the
 * application's outputPath. In both outcomes pDialog is dismissed and loadDetails is called.
 */
package app.listeners;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.activity.SquatActivity;

import app.card.maker.core.model.DetailData;
import app.card.maker.storage.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SquatFetchCallback implements Callback<DetailData> {

    public final SquatActivity activity;

    public SquatFetchCallback(SquatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<DetailData> call, Response<DetailData> response) {

        if (response.isSuccessful() && response.body() != null) {
            AppPreferences prefs = activity.appPreferences;
            String json = new Gson().toJson(response.body());
            SharedPreferences.Editor editor = prefs.preferences.edit();
            editor.putString("DETAIL_STORE_DATE", json);
            editor.apply();
            // outputPath receives the same JSON text that was just stored.
            MyApp.getInstance().outputPath = new Gson().toJson(response.body());
        }

        activity.pDialog.dismiss();

        activity.loadDetails();
    }

    @Override
    public void onFailure(Call<DetailData> call, Throwable t) {
        // On failure nothing is stored, and loadDetails runs before the dialog closes, the reverse
        // of the success order.
        activity.loadDetails();
        activity.pDialog.dismiss();
    }
}
