/*
 * Accepts ad revenue callbacks for the Panidhol screen and does nothing with them. The activity
 * passed to the constructor is not kept.
 */
package app.listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.obrizo.card.maker.activity.PanidholActivity;

/**
 * Ad revenue listener that ignores revenue events.
 */
public class PanidholRevenueListener implements MaxAdRevenueListener {
    public PanidholRevenueListener(PanidholActivity activity) { }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
    }
}
