// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): how a load ends. A non-empty
// ad unit id gives a blank ad, an empty one fails; the outcome is posted on the main looper and reaches
// the listener that is set when it is delivered.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

abstract class AdLoad {
    /** Error code of a request the service refuses (no ad unit id). */
    static final int ERROR_CODE_INVALID_REQUEST = 1;

    String adUnitId;
    AdListener listener;
    boolean loaded;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * With no ad unit id set, this stub reports a load failure, while Google's SDK throws
     * IllegalStateException from loadAd.
     */
    public void loadAd(AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                loaded = adUnitId != null && !adUnitId.isEmpty();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
