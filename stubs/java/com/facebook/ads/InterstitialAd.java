// Stand-in for Facebook Audience Network (an ad service that is not rebuilt here): a full-screen ad
// that, once loaded, is displayed and dismissed at once (both posted to the listener of that moment).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final AdLoad<InterstitialAdListener> load;

    public InterstitialAd(Context context, String placementId) {
        load = new AdLoad<InterstitialAdListener>(this, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        load.listener = listener;
    }

    public void loadAd() {
        load.load();
    }

    public boolean isAdLoaded() {
        return load.loaded;
    }

    /**
     * Returns nothing, unlike Facebook's show(), which returns whether the ad was shown.
     */
    public void show() {
        if (!load.loaded) {
            return;
        }
        load.loaded = false;
        AdLoad.post(new Runnable() {
            @Override
            public void run() {
                if (load.listener != null) {
                    load.listener.onInterstitialDisplayed(InterstitialAd.this);
                    load.listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
    }
}
