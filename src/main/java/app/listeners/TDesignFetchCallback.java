/*
 * Handles the network result for the design list: a successful response with a body replaces the
 * activity's designs and base URL and caches the whole body as JSON, then the list is loaded in
 * every case.
 */
package app.listeners;

import android.content.SharedPreferences;

import app.card.maker.core.model.CardData;
import app.card.maker.storage.AppPreferences;
import com.google.gson.Gson;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.activity.TDesignList_Activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TDesignFetchCallback implements Callback<CardData> {

    public final TDesignList_Activity activity;

    public TDesignFetchCallback(TDesignList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CardData> call, Response<CardData> response) {
        // An unsuccessful response or empty body leaves the designs, base URL and flag untouched,
        // yet still closes the dialog and reloads the list from whatever the activity already
        // holds.
        if (response.isSuccessful() && response.body() != null) {

            // _clearCacheIfOldResponse is true only when fresh data arrived, and onFailure sets it to
            // false.
            activity._clearCacheIfOldResponse = true;

            activity.designs = response.body().getDesignList();
            activity.baseUrl = response.body().getBaseUrl();

            // Cache the fetched card data as JSON
            AppPreferences prefs = activity.prefs;
            String json = new Gson().toJson(response.body());
            // Stored under the key CARD_STORE_DATE and mirrored in the application's dataPath
            // field, so both hold the same serialized body.
            SharedPreferences.Editor editor = prefs.preferences.edit();
            editor.putString("CARD_STORE_DATE", json);
            editor.apply();
            MyApp.getInstance().dataPath = new Gson().toJson(response.body());

        }


        activity.progressDialog.dismiss();
        activity.loadDesigns();
    }

    @Override
    public void onFailure(Call<CardData> call, Throwable t) {
        activity._clearCacheIfOldResponse = false;
        activity.loadDesigns();
        activity.progressDialog.dismiss();
    }

}
