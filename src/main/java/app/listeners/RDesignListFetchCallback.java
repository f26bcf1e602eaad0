package app.listeners;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.activity.RDesignList_Activity;
import app.card.maker.core.model.CardData;
import app.card.maker.storage.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Retrofit Callback for the card list of RDesignList_Activity. On success the response is kept in the
// activity, as JSON under CARD_STORE_DATE in the preferences and in MyApp.dataPath.
// On failure: sets refreshRequired=false. In both cases the cards are loaded and progressDialog is dismissed.
public class RDesignListFetchCallback implements Callback<CardData> {

    public final RDesignList_Activity activity;

    public RDesignListFetchCallback(RDesignList_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<CardData> call, Throwable t) {
        // On failure the cards load before the dialog closes, the reverse of the order in
        // onResponse.
        activity.refreshRequired = false;
        activity.loadCards();
        activity.progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<CardData> call, Response<CardData> response) {
        // An unsuccessful or empty response stores nothing and leaves refreshRequired unchanged,
        // but still closes the dialog and loads the cards.
        if (response.isSuccessful() && response.body() != null) {
            activity.refreshRequired = true;
            activity.cards = response.body().getDesignList();
            activity.baseUrl = response.body().getBaseUrl();
            response.body().getFolder();

            AppPreferences prefs = activity.prefs;
            // The body is serialised to JSON twice, once for the preferences and once for
            // MyApp.dataPath.
            String json = new Gson().toJson(response.body());
            SharedPreferences.Editor editor = prefs.preferences.edit();
            editor.putString("CARD_STORE_DATE", json);
            editor.apply();
            MyApp.getInstance().dataPath = new Gson().toJson(response.body());
        }
        activity.progressDialog.dismiss();
        activity.loadCards();
    }
}
