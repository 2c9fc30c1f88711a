// Stand-in for Facebook Audience Network (an ad service that is not rebuilt here): a banner that stays blank.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final AdLoad<AdListener> load;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        load = new AdLoad<AdListener>(this, placementId);
    }

    public void setAdListener(AdListener listener) {
        load.listener = listener;
    }

    public void loadAd() {
        load.load();
    }
}
