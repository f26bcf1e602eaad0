/*
 * Accepts the AppLovin revenue callback without acting on it; the activity passed to the
 * constructor is neither stored nor used.
 */
package app.listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.obrizo.card.maker.activity.RDesignList_Activity;

// AppLovin ad revenue listener for RDesignList_Activity — no-op.
public class RDesignListAdRevenueListener implements MaxAdRevenueListener {

    public RDesignListAdRevenueListener(RDesignList_Activity activity) {
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
    }
}
