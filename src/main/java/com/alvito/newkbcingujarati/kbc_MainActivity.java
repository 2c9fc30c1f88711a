/*
 * Runs the game's start menu: it wires the play, rate, share, sound and privacy buttons, shows a
 * banner, prepares one interstitial chosen by the stored ad status ("1" for AdMob, "0" for
 * Facebook), and may show an update prompt. Tapping play shows or loads that interstitial and
 * opens the quiz screen from the ad's closed or failed callbacks, or at once when offline.
 * Background music lives in mp, which onResume creates and onPause releases, so the player exists
 * only while the screen is in the foreground. The sound setting is kept under the "sound" key in
 * PreferenceHelper and mirrored in soundOn.
 */
package com.alvito.newkbcingujarati;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class kbc_MainActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "KBC";

    /**
     * Null until the first onResume, and released but not cleared in onPause. The sound button
     * relies on it being live while the screen is shown.
     */
    private MediaPlayer mp;
    /**
     * Mirrors the saved "sound" flag: initViews sets it from the preference, and toggleSound flips
     * both together.
     */
    private boolean soundOn = true;
    private ImageView bPlay, bRate, bShare, bSound,bprivacy;
    /**
     * Reused only by the rate button.
     */
    private Intent intent;
    AppPreferences adConfig;
    PhonePermissionHelper phonePermissionHelper;
    /**
     * Facebook interstitial, used only when the ad status is "0". It may be null if the screen was
     * created offline.
     */
    com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * AdMob interstitial, created in onCreate only when the ad status is "1". The play button uses
     * it under the same test.
     */
    InterstitialAd adMobInterstitial;
    private PreferenceHelper tinyDB;

    /**
     * Must run after setContentView and after tinyDB is created, since it looks up views and reads
     * the stored "sound" flag. onCreate keeps that order.
     */
    private void initViews() {
        bPlay = findViewById(R.id.bPlay);
        bRate = findViewById(R.id.bRate);
        bShare = findViewById(R.id.bShare);
        bSound = findViewById(R.id.bSound);
        bprivacy = findViewById(R.id.bprivacy);


        bprivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy page opens only when a connection is reported; otherwise a toast is
                // shown instead of launching the browser.
                if (ConnectivityHelper.isInternetAvailable(getApplicationContext())) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/admin/privacy_policy/?privacy_policy=kbc%20gujarati"));
                    startActivity(browserIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "Internet Not Available...", Toast.LENGTH_LONG).show();

                }
            }
        });

        bPlay.setOnClickListener(this);
        bRate.setOnClickListener(this);
        bShare.setOnClickListener(this);
        bSound.setOnClickListener(this);

        if (tinyDB.getBoolean("sound")) {
            soundOn = true;
            bSound.setImageResource(R.drawable.volume_press);
        } else {
            soundOn = false;
            bSound.setImageResource(R.drawable.volume_unpress);
        }


    }

    /**
     * Flips the sound setting, saves it and swaps the icon. Turning sound off pauses mp only if it
     * is playing, and turning it on calls start, which resumes a paused player from its position.
     */
    private void toggleSound() {
        if (soundOn) {
            soundOn = false;
            tinyDB.setBoolean("sound",false);
            bSound.setImageResource(R.drawable.volume_unpress);
            if (mp.isPlaying())
                mp.pause();
        } else {
            soundOn = true;
            tinyDB.setBoolean("sound",true);
            bSound.setImageResource(R.drawable.volume_press);
            mp.start();
        }
    }

    /**
     * Replaces the default back action with an exit dialog, and super is not called, so back alone
     * never closes the screen. Rate opens the store page, Exit calls finishAffinity to finish this
     * activity and the ones beneath it in the task, and More opens the developer's store listing.
     * Any error while building the dialog is printed, and the back press is then ignored.
     */
    @SuppressLint("NewApi")

    @Override
    public void onBackPressed() {

        try {
            final Dialog exitDialog = new Dialog(this);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setContentView(R.layout.slgexit_view);
            // The window is sized and cleared so the dialog fills the screen width and only the
            // layout's own drawing shows.
            exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));
            exitDialog.show();
            exitDialog.findViewById(R.id.t_Rate).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
                    }
                    exitDialog.dismiss();
                    exitDialog.cancel();
                }
            });

            exitDialog.findViewById(R.id.t_Exit).setOnClickListener(new View.OnClickListener() {

                @SuppressLint("NewApi")
                @Override
                public void onClick(View view) {
                    exitDialog.dismiss();
                    exitDialog.cancel();
                    finishAffinity();
                }
            });




            exitDialog.findViewById(R.id.t_More).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    exitDialog.cancel();
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example Developer"));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches taps from the four buttons registered in initViews; the privacy button has
        // its own listener.
        switch (v.getId()) {
            case R.id.bPlay:

                // Offline, the quiz opens at once with a toast. Online, the path depends on the ad
                // status, and a status other than "1" or "0" leaves the tap with no effect.
                if (ConnectivityHelper.isInternetAvailable(kbc_MainActivity.this))
                {
                    // matches treats "1" as a regex that must cover the whole string, so both
                    // tests accept exactly "1".
                    if (adConfig.getFbAdsStatus().matches("1") || adConfig.getFbAdsStatus().contentEquals("1"))

                    {

                        // If no ad is loaded yet, a new load starts and only onAdFailedToLoad
                        // starts the quiz. A successful load does nothing until the next tap.
                        if(adMobInterstitial.isLoaded()) {
                            adMobInterstitial.show();
                        } else {
                            adMobInterstitial.loadAd(new AdRequest.Builder().build());
                        }
                        // Set again on every tap, replacing the earlier listener with an identical
                        // one.
                        adMobInterstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                startActivity(new Intent(kbc_MainActivity.this, kbc_QuizActivity.class));
                            }

                            @Override
                            public void onAdOpened() {

                            }

                            @Override
                            public void onAdLeftApplication() {

                            }

                            @Override
                            public void onAdClosed() {
                                // The next ad is requested before the quiz opens, so it may be
                                // ready when the user comes back to this screen and taps again.
                                adMobInterstitial.loadAd(new AdRequest.Builder().build());
                                startActivity(new Intent(kbc_MainActivity.this, kbc_QuizActivity.class));
                            }

                            @Override
                            public void onAdClicked() {

                            }
                        });
                    }

                    else if (adConfig.getFbAdsStatus().matches("0") || adConfig.getFbAdsStatus().contentEquals("0")) {
                        // A ready ad is shown now. Otherwise loading starts, and onAdLoaded shows
                        // the ad as soon as it arrives. The ad is made here if the screen was
                        // created offline.
                        if (fbInterstitial != null && fbInterstitial.isAdLoaded() ) {
                            fbInterstitial.show();
                        }
                        else {
                            if (fbInterstitial == null)
                                fbInterstitial = new com.facebook.ads.InterstitialAd(this, adConfig.getFbInterstitialId());
                            fbInterstitial.loadAd();
                        }
                        // Replaced on every tap. Dismissal and errors both open the quiz, so the
                        // player gets there whether or not the ad shows.
                        fbInterstitial.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                Log.e(TAG, "Interstitial ad displayed.");

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                Log.e(TAG, "Interstitial ad dismissed.");
                                startActivity(new Intent(kbc_MainActivity.this, kbc_QuizActivity.class));
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                startActivity(new Intent(kbc_MainActivity.this, kbc_QuizActivity.class));
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                                fbInterstitial.show();

                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                Log.d(TAG, "Interstitial ad clicked!");

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                Log.d(TAG, "Interstitial ad impression logged!");

                            }
                        });
                    }
                }
                else
                {
                    startActivity(new Intent(kbc_MainActivity.this, kbc_QuizActivity.class));
                    Toast.makeText(this,"Internet Not Available...",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.bRate:
                intent = new Intent(Intent.ACTION_VIEW);
                // Uses the market scheme with a fixed package name. When no app handles it, the
                // catch shows an error toast and nothing else opens.
                intent.setData(Uri.parse("market://details?id=com.alvito.newkbcingujarati"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.bShare:

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Download this KBC game to improve your GK! https://play.google.com/store/apps/details?id=com.alvito.newkbcingujarati";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "KBC In Gujarati");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick the target app each time, and the body carries
                // the store link as plain text.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

                break;

            case R.id.bSound:
                toggleSound();
                break;


        }
    }
    /**
     * Sets up the screen in a fixed order: content view, preferences, views, the phone-state
     * permission request, then ad config and ads. The banner needs a connection, while the AdMob
     * interstitial is built and loaded regardless of it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Keeps the display awake while the menu is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        tinyDB= new PreferenceHelper(this);
        initViews();
        phonePermissionHelper = new PhonePermissionHelper(this);
        phonePermissionHelper.requestPhoneStatePermission();
        adConfig = new AppPreferences(getApplicationContext());

        // Picks the banner network from the same ad status as the interstitials, "1" for AdMob and
        // "0" for Facebook; any other value shows no banner.
        if (ConnectivityHelper.isInternetAvailable(this)) {
            if (adConfig.getFbAdsStatus().matches("1") || adConfig.getFbAdsStatus().contentEquals("1")) {
                AdsBannerLoader.setupAdMobBanner(this, findViewById(R.id.banner_container));
            } else if (adConfig.getFbAdsStatus().matches("0") || adConfig.getFbAdsStatus().contentEquals("0")) {
                AdsBannerLoader.setupFacebookBanner(this, findViewById(R.id.banner_container));
            }
        }
        if (adConfig.getFbAdsStatus().matches("1") || adConfig.getFbAdsStatus().contentEquals("1")) {
            adMobInterstitial = new InterstitialAd(getApplicationContext());
            // The ad unit id comes from AppPreferences and must be set before loadAd.
            adMobInterstitial.setAdUnitId(adConfig.getInterstitialId());
            if(adMobInterstitial != null && !adMobInterstitial.isLoaded()) {
                adMobInterstitial.loadAd(new AdRequest.Builder().build());
            }
        }
        else if (adConfig.getFbAdsStatus().matches("0") || adConfig.getFbAdsStatus().contentEquals("0")) {
            // If offline at creation, fbInterstitial stays null until Play makes it.
            if (ConnectivityHelper.isInternetAvailable(this))
                fbInterstitial = new com.facebook.ads.InterstitialAd(this, adConfig.getFbInterstitialId());
        }
        // Shows the update prompt when SplashActivity.adsStatus differs, ignoring case, from the
        // version code as text. For example, "12" against 12 matches, while "13" against 12
        // prompts. With no config fetched (an offline start) it is null and no prompt shows.
        if (SplashActivity.adsStatus != null && !SplashActivity.adsStatus.equalsIgnoreCase(String.valueOf(SplashActivity.appVersionCode))) {
            final Dialog updateDialog = new Dialog(this);
            updateDialog.setContentView(R.layout.dailog);
            updateDialog.setCancelable(true);
            updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button close = updateDialog.findViewById(R.id.btn_cancel);
            TextView text = updateDialog.findViewById(R.id.txt_message);
            text.setText("Please Update Your Application...!");
            updateDialog.show();

            Button yes = updateDialog.findViewById(R.id.btn_submit);
            yes.setText("Update");
            yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // The store opens with no history and as its own document task, so it does not
                    // stay stacked on this screen.
                    myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        // Falls back to the web store page when no app handles the market scheme.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    updateDialog.dismiss();

                }
            });
            // Close only dismisses, and because the dialog is cancelable, back also closes it.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateDialog.dismiss();
                }
            });
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stop playback and release the player when leaving; onResume creates a new one.
        if (mp.isPlaying())
            mp.pause();
        mp.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");
        // A new player is created on every resume, onPause having released the last one, and
        // started only if the saved "sound" flag is on.
        mp = MediaPlayer.create(this, R.raw.opening);
        // Reads the preference rather than soundOn, though both hold the same value after
        // initViews.
        if (tinyDB.getBoolean("sound"))
            mp.start();
    }
}
