/*
 * Declares the two GET calls that ApiClient turns into a service.
 */
package app.card.maker.storage;

import app.card.maker.core.model.CardData;
import app.card.maker.core.model.DetailData;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The two documents of the template server: the design catalogue and the description templates.
 */
public interface ApiService {

    /**
     * Relative path, resolved against the base address given to Retrofit.
     */
    @GET("cards.json")
    Call<CardData> getCardData();

    /**
     * Parsed into DetailData.
     */
    @GET("details.json")
    Call<DetailData> getDetails();
}
