// Stand-in for Facebook Audience Network (an ad service that is not rebuilt here): how a load ends. A
// non-empty placement id gives a blank ad, an empty one fails; the outcome is posted on the main
// looper and reaches the listener that is set when it is delivered.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class AdLoad<L extends AdListener> {
    /** Error code of a request the network refuses (no placement id). */
    static final int NO_PLACEMENT_ID = 1001;

    final Ad ad;
    final String placementId;
    L listener;
    boolean loaded;

    AdLoad(Ad ad, String placementId) {
        this.ad = ad;
        this.placementId = placementId;
    }

    void load() {
        post(new Runnable() {
            @Override
            public void run() {
                loaded = placementId != null && !placementId.isEmpty();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(ad);
                } else {
                    listener.onError(ad, new AdError(NO_PLACEMENT_ID, "No placement id"));
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
