// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): a full-screen ad that, once
// loaded, is shown and closed at once (opened and closed are posted to the listener of that moment).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends AdLoad {
    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdOpened();
                    listener.onAdClosed();
                }
            }
        });
    }
}
