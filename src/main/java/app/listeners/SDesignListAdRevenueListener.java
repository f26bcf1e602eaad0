/*
 * Accepts the AppLovin revenue callback without acting on it; the activity passed to the
 * constructor is neither stored nor used.
 */
package app.listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.obrizo.card.maker.activity.SDesignList_Activity;

// AppLovin ad revenue listener for SDesignList_Activity — no-op.
public class SDesignListAdRevenueListener implements MaxAdRevenueListener {

    public SDesignListAdRevenueListener(SDesignList_Activity activity) {
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
    }
}
