/*
 * Ad revenue callback that keeps no reference to the activity it is given and does nothing when
 * revenue is reported.
 */
package app.listeners;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.obrizo.card.maker.activity.TDesignList_Activity;

public class TDesignAdRevenueListener implements MaxAdRevenueListener {
    public TDesignAdRevenueListener(TDesignList_Activity activity) {
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
    }
}
