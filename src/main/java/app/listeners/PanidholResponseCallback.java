/*
 * Handles the result of the detail-data request for the Panidhol screen. A successful, non-empty
 * body is stored as JSON in preferences under DETAIL_STORE_DATE and in the app instance's
 * outputPath. After that, the loading dialog is closed and the screen loads its descriptions. A
 * failure skips the storing step and only reloads and dismisses.
 */
package app.listeners;

import android.content.SharedPreferences;

import app.card.maker.core.model.DetailData;
import app.card.maker.storage.AppPreferences;
import com.google.gson.Gson;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.activity.PanidholActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delegate target for Retrofit response.
 */
public class PanidholResponseCallback implements Callback<DetailData> {
    private final PanidholActivity activity;

    public PanidholResponseCallback(PanidholActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<DetailData> call, Throwable t) {
        activity.loadDescriptions();
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(Call<DetailData> call, Response<DetailData> response) {
        // A null body or an unsuccessful status skips both writes, so any value stored earlier
        // stays as it was.
        if (response.isSuccessful() && response.body() != null) {
            AppPreferences prefs = activity.prefs;
            String json = new Gson().toJson(response.body());
            SharedPreferences.Editor editor = prefs.preferences.edit();
            editor.putString("DETAIL_STORE_DATE", json);
            editor.apply();
            MyApp.getInstance().outputPath = new Gson().toJson(response.body());
        }
        activity.loadingDialog.dismiss();
        activity.loadDescriptions();
    }
}
