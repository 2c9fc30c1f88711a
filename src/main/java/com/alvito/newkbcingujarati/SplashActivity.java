/*
 * Shows the splash layout, starts OneSignal and reads the app's version code, then after 1.5
 * seconds checks the connection. With a connection it POSTs to a URL built from three native
 * methods; a status "1" answer carries an ads object that is decrypted, saved through
 * AppPreferences and copied into public static fields that other screens, such as AdsBannerLoader,
 * read. Every path, including no connection, a failed request and a malformed answer, ends by
 * opening kbc_MainActivity and finishing this activity.
 */
package com.alvito.newkbcingujarati;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.alvito.newkbcingujarati.Methods.StringDecryptor;
import com.onesignal.OneSignal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before ConnectionCheckRunnable runs; 1500 gives a 1.5 second splash.
     */
    private static int SPLASH_TIME_OUT = 1500;
    private AppPreferences sharedPrefernceUtility;
    /**
     * Within this class these are set only after a status "1" answer; until then the Strings are
     * null and counter is 0. appVersionCode is set in onCreate.
     */
    public static String interstitialId, fbInterstitialId, bannerId, fbBannerId, moreAppLink,
            privacyPolicyLink, fbAdsStatus, timer, adsStatus;
    public static int counter, appVersionCode;

    /**
     * Posted from onCreate through a Handler on the main looper, so the connectivity check and any
     * dialog it shows run on the UI thread.
     */
    class ConnectionCheckRunnable implements Runnable {
        @Override
        public void run() {
            if (ConnectivityHelper.isInternetAvailable(SplashActivity.this)) {
                loadAdConfig();
            } else {
                Toast.makeText(SplashActivity.this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                // Offline it skips the request and opens the main screen at once, so the static ad
                // fields keep whatever values they already had.
                Intent intent = new Intent(SplashActivity.this, kbc_MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * The three native strings are joined in the order key5, key6, key7 to form the request URL.
     */
    private native String key5();

    private native String key6();

    private native String key7();

    private void loadAdConfig() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String url = key5()+key6()+key7();
        Request<String> stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                JSONObject object;

                try {
                    // Every occurrence of that character sequence is removed before parsing; text
                    // that still isn't a JSON object, or lacks "status", throws JSONException and
                    // goes to the catch.
                    object = new JSONObject(response.replace("ï»¿", ""));
                    // Only status "1" goes further. For any other value nothing is stored and the
                    // main screen opens as it does offline.
                    if (object.getString("status").equals("1")) {
                        // data available
                        JSONObject ads = new JSONObject(StringDecryptor.decryptString(String.valueOf(object.get("ads"))));
                        Log.e("mmm", "json :- " + ads);

                        // getString throws JSONException for a missing key, which skips every
                        // later setter and leads to the catch below. Key names such as
                        // "interstrial" must match the server exactly. "version" is stored as the
                        // ads status.
                        sharedPrefernceUtility.setBannerId("" + ads.getString("banner"));
                        sharedPrefernceUtility.setInterstitialId("" + ads.getString("interstrial"));
                        sharedPrefernceUtility.setAdsStatus("" + ads.getString("version"));
                        sharedPrefernceUtility.setFbBanner("" + ads.getString("fb_banner"));
                        sharedPrefernceUtility.setFbInterstitialId("" + ads.getString("fb_interstrial"));
                        sharedPrefernceUtility.setFbNative("" + ads.getString("native"));
                        sharedPrefernceUtility.setFbAdsStatus("" + ads.getString("ads_status"));
                        sharedPrefernceUtility.setAppId("" + ads.getString("g_app_id"));
                        sharedPrefernceUtility.setClick("" + ads.getString("click"));
                        sharedPrefernceUtility.setTotalClick("" + ads.getString("total_click"));
                        sharedPrefernceUtility.setIsClickAllowed("" + ads.getString("isclickallowed"));
                        sharedPrefernceUtility.setTimer("" + ads.getString("timer"));
                        sharedPrefernceUtility.setMoreApp("" + ads.getString("moreapp"));
                        sharedPrefernceUtility.setPrivacyPolicy("" + ads.getString("privacypolicy"));
                        // counter must be an integer string. Otherwise parseInt throws
                        // NumberFormatException, which the catch below handles as a malformed
                        // answer.
                        sharedPrefernceUtility.setCounter(Integer.parseInt("" + ads.getString("counter")));

                        // Runs after setAppId, so it gets the server's app id rather than the "0"
                        // default.
                        MobileAds.initialize(SplashActivity.this, sharedPrefernceUtility.getAppId());

                        // call next Activity
                        startActivity(new Intent(getApplicationContext(), kbc_MainActivity.class));
                        // finish() does not end this callback, so the fields below are still
                        // filled; kbc_MainActivity is created in a later main-thread step, after
                        // this callback returns.
                        finish();

                        // Values are read back from the preferences, so each field holds the
                        // stored form; for example a counter of "3" arrives here as the int 3.
                        interstitialId = sharedPrefernceUtility.getInterstitialId();
                        fbInterstitialId = sharedPrefernceUtility.getFbInterstitialId();
                        bannerId = sharedPrefernceUtility.getBannerId();
                        fbAdsStatus = sharedPrefernceUtility.getFbAdsStatus();
                        timer = sharedPrefernceUtility.getTimer();
                        counter = sharedPrefernceUtility.getCounter();
                        adsStatus = sharedPrefernceUtility.getAdsStatus();
                        moreAppLink = sharedPrefernceUtility.getMoreApp();
                        privacyPolicyLink = sharedPrefernceUtility.getPrivacyPolicy();
                        fbBannerId = sharedPrefernceUtility.getFbBanner();
                        Log.e("mmm", "Timer:-" + timer);
                    } else {
                        startActivity(new Intent(getApplicationContext(), kbc_MainActivity.class));
                        finish();
                    }
                } catch (JSONException | NumberFormatException e) {
                    // Setters run one by one, so a failure partway leaves the earlier values saved
                    // and the later ones unchanged; the static fields are not updated.
                    e.printStackTrace();
                    startActivity(new Intent(getApplicationContext(), kbc_MainActivity.class));
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed or timed-out request opens the main screen as it does offline.
                startActivity(new Intent(getApplicationContext(), kbc_MainActivity.class));
                finish();
            }
        }) {
            // Volley sends these as form parameters in the POST body; only "token" is sent.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", "");
                return params;
            }
        };
        // With caching off, each launch asks the server again instead of reusing a stored answer.
        stringRequest.setShouldCache(false);
        // 20000 ms timeout, 0 retries and backoff multiplier 1.0 give one attempt of up to 20
        // seconds before onErrorResponse runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Notifications arriving while the app is in the foreground are shown as system
        // notifications, and the device is unsubscribed when the user turns notifications off.
        OneSignal.Builder oneSignalBuilder = OneSignal.startInit(this);
        oneSignalBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignalBuilder.init();

        // Registers that device id as a Facebook ads test device on each launch.
        AdSettings.addTestDevice("9f9f329a-7303-4e60-a8d7-4efc7bf7711f");
        // The application context lets the preferences helper outlive this activity.
        sharedPrefernceUtility = new AppPreferences(getApplicationContext());
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersionCode = pInfo.versionCode;

        new Handler().postDelayed(new ConnectionCheckRunnable(), SPLASH_TIME_OUT);
    }
}
