// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): a banner that stays blank.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final AdLoad load = new AdLoad() {
    };

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is ignored here; Google's AdView uses it for layout.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        load.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener listener) {
        load.setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        load.loadAd(request);
    }
}
