package app.listeners;

import com.google.gson.Gson;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.activity.SDesignList_Activity;
import app.card.maker.core.model.CardData;
import app.card.maker.storage.AppPreferences;

import app.util.TextHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Retrofit Callback for the card list of SDesignList_Activity. On success the response is kept in the
// activity, in MyApp.dataPath and as JSON under CARD_STORE_DATE in the preferences.
// On failure: sets overwrite=false. In both cases the designs are loaded and progressDialog is dismissed.
public class SDesignListFetchCallback implements Callback<CardData> {

    public final SDesignList_Activity activity;

    public SDesignListFetchCallback(SDesignList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<CardData> call, Throwable t) {
        // On failure the designs load before the dialog closes, the reverse of the order in
        // onResponse.
        activity.overwrite = false;
        activity.loadDesigns();
        activity.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<CardData> call, Response<CardData> response) {
        // An unsuccessful or empty response stores nothing and leaves overwrite unchanged, but
        // still closes the dialog and loads the designs.
        if (response.isSuccessful() && response.body() != null) {
            activity.overwrite = true;
            activity.sinfoList = response.body().getDesignList();
            activity.baseUrl = response.body().getBaseUrl();
            response.body().getFolder();
            // The body is serialised to JSON twice, once for MyApp.dataPath and once for the
            // preferences.
            MyApp.getInstance().dataPath = new Gson().toJson(response.body());
            AppPreferences prefs = activity.prefs;
            String json = new Gson().toJson(response.body());
            TextHelper.putString(prefs.preferences, "CARD_STORE_DATE", json);
        }
        activity.progressDialog.dismiss();
        activity.loadDesigns();
    }
}
