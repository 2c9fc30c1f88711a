/*
 * Covers what the splash does on launch. Online, it fetches the served config, stores it and opens
 * the menu. Offline, on a VPN, or with an empty, partial, unreachable or odd config, it still
 * opens the menu.
 */
package com.alvito.newkbcingujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;

public class LaunchTest extends AppTest {

    @Test
    public void onlineLaunchStoresTheFetchedConfigAndOpensTheMenu() throws Exception {
        serve("ads_status", "0", "counter", "7");
        Activity splash = AppHost.launch();
        // Nothing has started at 1499 ms, and the menu starts once the 1500th millisecond passes,
        // so the splash waits exactly 1500 ms.
        AppHost.advance(1499);
        assertNull(AppHost.nextStartedActivity(0));

        AppHost.advance(1);
        Intent next = AppHost.nextStartedActivity(20000);

        assertEquals(kbc_MainActivity.class.getName(), component(next));
        assertTrue(splash.isFinishing());
        AppPreferences stored = new AppPreferences(AppHost.app());
        // The served "0" is what the preferences hold, while the static adsStatus reads "1"; the
        // ids come unchanged from the stub file.
        assertEquals("0", stored.getFbAdsStatus());
        assertEquals(7, stored.getCounter());
        assertEquals("test-app", stored.getAppId());
        assertEquals("test-interstitial", stored.getInterstitialId());
        assertEquals("1", SplashActivity.adsStatus);
        assertEquals("test-fb-banner", SplashActivity.fbBannerId);
        assertEquals("http://privacy.example/admin/privacy_policy/?privacy_policy=kbc%20gujarati", SplashActivity.privacyPolicyLink);
        assertEquals(7, SplashActivity.counter);
    }

    @Test
    public void offlineLaunchToastsAndOpensTheMenu() throws Exception {
        offline();

        Activity menu = launchToMenu();

        assertEquals("Check Your Internet Connection...", toast());
        assertTrue(menu instanceof kbc_MainActivity);
        assertNull(dialog());
    }

    @Test
    public void vpnNetworkShowsTheWarningAndCountsAsOffline() throws Exception {
        offline();
        // The VPN is then the only network.
        connect(ConnectivityManager.TYPE_VPN);
        AppHost.launch();

        AppHost.advance(1500);

        assertTrue(dialog().findViewById(R.id.frmOk).performClick());
        assertNull(dialog());
        assertEquals("Check Your Internet Connection...", toast());
        assertEquals(kbc_MainActivity.class.getName(), component(AppHost.nextStartedActivity(0)));
    }

    @Test
    public void configWithoutDataMalformedOrFailingStoresNothingAndStillOpensTheMenu() throws Exception {
        serveConfig("");
        launchesTheMenu();
        serveConfig("{\"banner\": \"test-banner\"}");
        launchesTheMenu();
        // Nothing is expected to listen on port 1 of this machine, so the fetch fails; the later
        // serve call replaces this address.
        System.setProperty("adconfig.address", "http://127.0.0.1:1");
        launchesTheMenu();
        // After all three failures the preference is still empty, and the static field cleared in
        // startHost is still null.
        assertEquals("", new AppPreferences(AppHost.app()).getFbAdsStatus());
        assertNull(SplashActivity.adsStatus);

        // A non-integer counter is still served as a string and must not stop the launch.
        serve("counter", "3.5");
        launchesTheMenu();
    }

    private static void launchesTheMenu() throws Exception {
        Activity splash = AppHost.launch();
        AppHost.advance(1500);

        assertEquals(kbc_MainActivity.class.getName(), component(AppHost.nextStartedActivity(20000)));
        assertTrue(splash.isFinishing());
    }
}
