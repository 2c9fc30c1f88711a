/*
 * Checks the main menu, reached through launchToMenu under different served configs or offline. It
 * covers Play's path through either interstitial to the quiz, the background track and sound
 * setting, and the rate, share and privacy intents. It also covers the exit dialog on back, the
 * update prompt by version, the banner by ads_status and the phone-state permission request.
 * Intents started by a click are read back through tap.
 */
package com.alvito.newkbcingujarati;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MainMenuTest extends AppTest {
    /**
     * The store page that the share text ends with and that the exit dialog's Rate opens.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.alvito.newkbcingujarati";

    @Test
    public void playOfflineOpensTheQuizWithAToast() throws Exception {
        offline();
        Activity menu = launchToMenu();

        assertEquals(kbc_QuizActivity.class.getName(), component(tap(menu, R.id.bPlay)));
        assertEquals("Internet Not Available...", toast());
    }

    @Test
    public void playOnlineShowsTheAdMobInterstitialThenOpensTheQuizAndLoadsAnother() throws Exception {
        serve("ads_status", "1");
        kbc_MainActivity menu = (kbc_MainActivity) launchToMenu();
        // With ads_status "1", the interstitial is already loaded when the menu opens. Clicking
        // Play shows it, so it reads as not loaded; after the looper idles, the quiz has started
        // and a new one is loaded.
        assertTrue(menu.adMobInterstitial.isLoaded());

        menu.findViewById(R.id.bPlay).performClick();
        assertFalse(menu.adMobInterstitial.isLoaded());

        assertEquals(kbc_QuizActivity.class.getName(), component(AppHost.nextStartedActivity(0)));
        assertTrue(menu.adMobInterstitial.isLoaded());
    }

    @Test
    public void playOnlineWithFacebookLoadsShowsAndOnDismissalOpensTheQuiz() throws Exception {
        serve("ads_status", "0");
        kbc_MainActivity menu = (kbc_MainActivity) launchToMenu();
        // With ads_status "0", nothing is loaded before Play; loading, showing and the quiz start
        // all happen within the looper idle that tap runs.
        assertFalse(menu.fbInterstitial.isAdLoaded());

        assertEquals(kbc_QuizActivity.class.getName(), component(tap(menu, R.id.bPlay)));
        assertFalse(menu.fbInterstitial.isAdLoaded());
    }

    @Test
    public void playOnlineOpensTheQuizWhenTheAdFailedToLoadOrTheMenuWasMadeOffline() throws Exception {
        // An empty interstrial id keeps the ad from loading, so Play must open the quiz at once.
        serve("ads_status", "1", "interstrial", "");
        kbc_MainActivity menu = (kbc_MainActivity) launchToMenu();
        assertFalse(menu.adMobInterstitial.isLoaded());
        assertEquals(kbc_QuizActivity.class.getName(), component(tap(menu, R.id.bPlay)));

        serve("ads_status", "0");
        launchToMenu();
        // The menu is built while offline and wifi returns before Play, so Play must still open
        // the quiz; menu serves only as the intent's context.
        offline();
        Activity madeOffline = AppHost.open(new Intent(menu, kbc_MainActivity.class));
        connect(ConnectivityManager.TYPE_WIFI);
        assertEquals(kbc_QuizActivity.class.getName(), component(tap(madeOffline, R.id.bPlay)));
    }

    @Test
    public void menuReleasesItsTrackInTheBackgroundAndPlaysANewOneOnReturn() throws Exception {
        offline();
        Activity menu = launchToMenu();
        menu.findViewById(R.id.bSound).performClick();
        // The sound is turned on first so the track plays. The field is read before pause, because
        // pause releases this player and resume puts a new one in mp.
        MediaPlayer track = field(menu, "mp");

        pause(menu);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(track).getState());
        resume(menu);
        assertTrue(((MediaPlayer) field(menu, "mp")).isPlaying());
    }

    @Test
    public void soundTogglesIsSavedAndPlaysAfterARestartOnlyWhenOn() throws Exception {
        offline();
        Activity menu = launchToMenu();
        ImageView sound = menu.findViewById(R.id.bSound);
        assertEquals(R.drawable.volume_unpress, drawableOf(sound));

        sound.performClick();
        assertEquals(R.drawable.volume_press, drawableOf(sound));
        // getBoolean returns true against a default of false here, and later false against a
        // default of true, which shows the value was written each time rather than missing.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(menu).getBoolean("sound", false));
        assertTrue(((MediaPlayer) field(menu, "mp")).isPlaying());
        // A fresh menu instance reads the saved setting when it opens and plays only when the
        // setting is on.
        assertTrue(((MediaPlayer) field(AppHost.open(new Intent(menu, kbc_MainActivity.class)), "mp")).isPlaying());

        sound.performClick();
        assertEquals(R.drawable.volume_unpress, drawableOf(sound));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(menu).getBoolean("sound", true));
        assertFalse(((MediaPlayer) field(menu, "mp")).isPlaying());
        assertFalse(((MediaPlayer) field(AppHost.open(new Intent(menu, kbc_MainActivity.class)), "mp")).isPlaying());
    }

    @Test
    public void rateShareAndPrivacyOpenTheirPages() throws Exception {
        // serve() with no pairs serves the stub file unchanged, so the menu is online.
        serve();
        Activity menu = launchToMenu();

        assertEquals("market://details?id=com.alvito.newkbcingujarati", tap(menu, R.id.bRate).getDataString());

        Intent chooser = tap(menu, R.id.bShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("KBC In Gujarati", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));

        Intent privacy = tap(menu, R.id.bprivacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://privacy.example/admin/privacy_policy/?privacy_policy=kbc%20gujarati", privacy.getDataString());
    }

    @Test
    public void privacyOfflineOnlyToasts() throws Exception {
        offline();
        Activity menu = launchToMenu();

        // Offline, privacy starts no activity, so tap returns null.
        assertNull(tap(menu, R.id.bprivacy));
        assertEquals("Internet Not Available...", toast());
    }

    @Test
    public void backShowsTheExitDialogWithRateMoreAndExit() throws Exception {
        offline();
        Activity menu = launchToMenu();

        back(menu);
        assertEquals(STORE_PAGE, tap(dialog(), R.id.t_Rate).getDataString());
        // Rate and More close the dialog, so each check presses back again to reopen it.
        assertNull(dialog());

        back(menu);
        assertEquals("https://play.google.com/store/apps/developer?id=Example Developer", tap(dialog(), R.id.t_More).getDataString());

        back(menu);
        // Back alone only shows the dialog; the menu finishes only through Exit.
        assertFalse(menu.isFinishing());
        tap(dialog(), R.id.t_Exit);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void newerVersionPromptsAnUpdateThatOpensTheStoreOrCloses() throws Exception {
        // A served version of "2" brings the prompt, and "1" does not.
        serve("version", "2");
        Activity menu = launchToMenu();
        Dialog prompt = dialog();
        assertEquals("Please Update Your Application...!", text(prompt, R.id.txt_message));

        Intent store = tap(prompt, R.id.btn_submit);
        assertEquals("market://details?id=com.alvito.newkbcingujarati", store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_DOCUMENT) != 0);
        assertNull(dialog());

        // Opening another menu shows the prompt again, this time closed with Cancel.
        AppHost.open(new Intent(menu, kbc_MainActivity.class));
        tap(dialog(), R.id.btn_cancel);
        assertNull(dialog());
    }

    @Test
    public void sameVersionShowsNoPrompt() throws Exception {
        serve("version", "1");
        launchToMenu();

        assertNull(dialog());
    }

    @Test
    public void bannerOfTheConfiguredNetworkShowsOnceLoadedAndNoneOffline() throws Exception {
        serve("ads_status", "1");
        ViewGroup banner = launchToMenu().findViewById(R.id.banner_container);
        assertTrue(visible(banner));
        // ads_status "1" fills the container with com.google.android.gms.ads.AdView and "0" with
        // com.facebook.ads.AdView; offline, the container is hidden and empty.
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        serve("ads_status", "0");
        banner = launchToMenu().findViewById(R.id.banner_container);
        assertTrue(visible(banner));
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        offline();
        banner = launchToMenu().findViewById(R.id.banner_container);
        assertFalse(visible(banner));
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void menuAsksForThePhoneStatePermission() throws Exception {
        offline();
        // The menu asks with request code 5. nextStartedActivity skips the system permission
        // screen this starts, so later taps on the menu still return what they started.
        ShadowActivity.PermissionsRequest request = shadowOf(launchToMenu()).getLastRequestedPermission();

        assertEquals(5, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
    }
}
