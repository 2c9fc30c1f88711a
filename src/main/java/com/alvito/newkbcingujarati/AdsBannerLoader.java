/*
 * Puts a banner ad into the RelativeLayout with id banner_container inside a given view, using
 * either the Facebook Audience Network SDK or Google Mobile Ads. Each setup method finds that
 * container and calls its load method only when ConnectivityHelper.isInternetAvailable reports a
 * connection. Each load method adds a new ad view to the container, requests an ad and makes the
 * container visible once an ad arrives. Ad unit ids come from SplashActivity's static fields,
 * which the splash screen fills from its downloaded configuration.
 */
package com.alvito.newkbcingujarati;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class AdsBannerLoader {
    /**
     * Replaced on every loadFacebookBanner call, so it refers only to the latest Facebook banner.
     */
    public static AdView facebookAdView;

    public static void setupFacebookBanner(final Context context, View view) {

        // Registers that device id as a Facebook ads test device on each call.
        AdSettings.addTestDevice("ec30eb57-99b5-41c6-9eb5-ce1b9067cedb");
        final RelativeLayout layout = view.findViewById(R.id.banner_container);

        if (ConnectivityHelper.isInternetAvailable(context)) {
            loadFacebookBanner(context, layout);
        }
    }

    /**
     * Puts a standard BANNER-size AdMob ad view and an empty RelativeLayout into layoutCtrl and
     * requests an ad for SplashActivity.bannerId. Only onAdLoaded changes the container, by making
     * it visible, so a failed load leaves it as it was.
     */
    @SuppressLint("MissingPermission")
    public static void loadAdMobBanner(final Context context, final RelativeLayout layoutCtrl) {

        final RelativeLayout myView = new RelativeLayout(context);
        com.google.android.gms.ads.AdView adviewBanner = new com.google.android.gms.ads.AdView(context);
        layoutCtrl.addView(adviewBanner);
        layoutCtrl.addView(myView);
        // Size and unit id are set before loadAd because the ad view needs both to make a request.
        adviewBanner.setAdSize(AdSize.BANNER);

        adviewBanner.setAdUnitId(SplashActivity.bannerId);
        adviewBanner.loadAd(new AdRequest.Builder().build());

        adviewBanner.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e("Admob_Loaded_click", "---------------------------------");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.e("Admob_Touch", "===========");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("Admob_Loaded_notclick", "---------------------------------");
                layoutCtrl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });


    }

    /**
     * Same flow as setupFacebookBanner, but with an AdMob banner and no test device registration.
     */
    public static void setupAdMobBanner(final Context context, View view) {
        RelativeLayout layout = view.findViewById(R.id.banner_container);
        if (ConnectivityHelper.isInternetAvailable(context)) {
            loadAdMobBanner(context, layout);
        }
    }

    /**
     * Creates a 50 dp high Facebook banner for SplashActivity.fbBannerId, keeps it in
     * facebookAdView, adds it and loads it; errors, clicks and impressions are ignored.
     */
    public static void loadFacebookBanner(Context context, final RelativeLayout layoutCtrl) {


        facebookAdView = new AdView(context, SplashActivity.fbBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        layoutCtrl.addView(facebookAdView);
        facebookAdView.loadAd();
        facebookAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                layoutCtrl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }
}
