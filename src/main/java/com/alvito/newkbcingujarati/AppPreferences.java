/*
 * Typed getters and setters over one private SharedPreferences file named after the app's package,
 * holding the ad ids, links, flags, counter and timer that SplashActivity downloads. Each setter
 * writes with apply(), which updates the in-memory values at once and saves to disk in the
 * background, so a getter called right after sees the new value. Missing keys read as 0 for the
 * counter, "0" for the app id and an empty string for every other text value.
 */
package com.alvito.newkbcingujarati;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    SharedPreferences preferences;

    public AppPreferences(Context context) {
        // Every instance opened with this app's package name shares the same underlying
        // preferences, so separate AppPreferences objects see each other's writes.
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }


    public int getCounter() {
        return preferences.getInt("counter", 0);
    }

    public void setCounter(int counter) {
        // The only int value here; callers turn text into an int before storing it.
        preferences.edit().putInt("counter", counter).apply();
    }

    public String getTimer() {
        return preferences.getString("timer", "");
    }

    public void setTimer(String string) {
        preferences.edit().putString("timer", string).apply();
    }

    public String getAppId() {
        // Defaults to "0", so a stored "0" and a missing id read the same.
        return preferences.getString("App_id", "0");
    }

    public void setAppId(String string) {
        preferences.edit().putString("App_id", string).apply();
    }

    /**
     * Keys are exact strings such as "intertialid" and "AdsStaus"; renaming one makes values saved
     * under the old key unreadable.
     */
    public String getInterstitialId() {
        return preferences.getString("intertialid", "");
    }

    public void setInterstitialId(String string) {
        preferences.edit().putString("intertialid", string).apply();
    }

    public String getFbInterstitialId() {
        return preferences.getString("Fb_intertialid", "");
    }

    public void setFbInterstitialId(String string) {
        preferences.edit().putString("Fb_intertialid", string).apply();
    }

    public String getBannerId() {
        return preferences.getString("bannerid", "");
    }

    public void setBannerId(String string) {
        preferences.edit().putString("bannerid", string).apply();
    }

    public String getFbBanner() {
        return preferences.getString("Fb_banner", "");
    }

    public void setFbBanner(String string) {
        preferences.edit().putString("Fb_banner", string).apply();
    }

    public String getAdsStatus() {
        return preferences.getString("AdsStaus", "");
    }

    public void setAdsStatus(String string) {
        preferences.edit().putString("AdsStaus", string).apply();
    }

    public String getFbAdsStatus() {
        return preferences.getString("Fb_Ads_status", "");
    }

    public void setFbAdsStatus(String string) {
        preferences.edit().putString("Fb_Ads_status", string).apply();
    }

    public void setFbNative(String string) {
        preferences.edit().putString("Fb_native", string).apply();
    }

    public void setClick(String string) {
        preferences.edit().putString("clickk", string).apply();
    }

    public void setTotalClick(String string) {
        preferences.edit().putString("totalclck", string).apply();
    }

    public void setIsClickAllowed(String string) {
        preferences.edit().putString("Isclickallowed" , string).apply();
    }

    public String getMoreApp() {
        return preferences.getString("moreapp","");
    }

    public void setMoreApp(String string) {
        preferences.edit().putString("moreapp",string).apply();
    }

    public String getPrivacyPolicy() {
        return preferences.getString("privacy","");
    }

    public void setPrivacyPolicy(String string) {
        preferences.edit().putString("privacy",string).apply();
    }

}
