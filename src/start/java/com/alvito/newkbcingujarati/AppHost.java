/*
 * Runs the app under Robolectric from the outside. prepare fixes media lengths and frame timing,
 * and serveConfig starts a local HTTP server for the ad config and puts its address in the
 * adconfig.address system property; call both before launch so the app starts with them in place.
 * launch and open build activities through create to resume. advance moves the shared main looper
 * by simulated time, while nextStartedActivity polls it as network threads run in real time.
 * describe reads the resulting screen with its latest dialog and toast.
 */
package com.alvito.newkbcingujarati;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import adconfig.AdConfigServer;

/**
 * The host's part of running the app under Robolectric, as a phone and its user would give it: the
 * media the app plays, the setting that points the app at the ad-config stand-in, time passing on the
 * main looper, and opening each activity that the app starts.
 */
public class AppHost {

    /**
     * Registers the media the app plays, and draws frames without moving the clock on, so that the
     * app's delays take the time they name. Each medium lasts an hour, longer than any run: the
     * shadow media player's events double each time a looping track comes round, and the quiz's
     * background tracks loop, so short ones would flood the main looper.
     */
    public static void prepare() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
    }

    /** Starts the ad-config stand-in on a free port of this machine and sets the app's setting to it. */
    public static HttpServer serveConfig(Path config) throws IOException {
        // Port 0 asks the system for any free port, so the real port has to be read back from the
        // server's address.
        HttpServer server = AdConfigServer.start(0, config);
        // System properties are process-wide, so this address stays in force for every later
        // launch in the same JVM until another call replaces it.
        System.setProperty("adconfig.address", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Lets the given time pass on the main looper a millisecond at a time, so that each task runs at
     * the time it falls due and what it posts counts from then.
     */
    public static void advance(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The first idle runs whatever is already due before any time passes; a millis of zero or
        // less does only this.
        looper.idle();
        // The cost grows with the time: advance(13500) makes 13,500 one-millisecond steps.
        for (long passed = 0; passed < millis; passed++) {
            looper.idleFor(Duration.ofMillis(1));
        }
    }

    /**
     * Runs the main looper, leaving real time to the network threads, until the app starts an
     * activity; null when it starts none within the timeout. The system's permission prompt is
     * the host's own screen, not one of the app's, and is passed over.
     */
    public static Intent nextStartedActivity(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        // getNextStartedActivity removes the intent it returns, so a skipped permission prompt is
        // gone and the next pass checks the following intent. With a timeout of 0 the loop polls
        // once or twice, since a second pass follows if the clock has not yet moved past end.
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                continue;
            }
            if (intent != null || System.currentTimeMillis() > end) {
                return intent;
            }
            // Sleeping gives the background threads that fetch the config real time to finish and
            // post back.
            Thread.sleep(20);
        }
    }

    /** Opens the app from its launcher entry. */
    public static Activity launch() throws ClassNotFoundException {
        return open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Opens the activity an intent names, as the system does. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; setup() runs create, start, post-create and
        // resume, then makes the window visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen's name and the texts it shows, with the dialog and toast on top of it. */
    public static String describe(Activity activity) {
        StringBuilder text = new StringBuilder("screen " + activity.getClass().getSimpleName() + ": ");
        text.append(String.join(" | ", texts(activity.getWindow().getDecorView(), new ArrayList<>())));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append("\n  dialog: ").append(String.join(" | ", texts(dialog.getWindow().getDecorView(), new ArrayList<>())));
        }
        // The shadow keeps the latest toast after it has vanished, so an earlier toast still shows
        // here.
        if (ShadowToast.getLatestToast() != null) {
            text.append("\n  toast: ").append(ShadowToast.getTextOfLatestToast());
        }
        return text.toString();
    }

    private static List<String> texts(View view, List<String> found) {
        // A view that is not VISIBLE hides its whole subtree, even children that are themselves
        // visible.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        // Buttons are TextViews, so their labels are collected too. The walk is depth first, so
        // texts come out in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
