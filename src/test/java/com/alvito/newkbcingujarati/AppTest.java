/*
 * Shared base for the app's Robolectric tests. Each test prepares media and timing and starts with
 * SplashActivity's static ad values cleared. A test may serve an edited copy of the stub config
 * through one local server, which is stopped after the test. The static helpers change
 * connectivity, drive lifecycle callbacks, press views and the back key, and read dialogs, toasts,
 * private fields and drawables; tap returns whatever the click started.
 */
package com.alvito.newkbcingujarati;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Starts the app as a person does, through the host's part, with the config stand-in when online. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private HttpServer server;

    @Before
    public void startHost() {
        AppHost.prepare();
        // Static fields are not reset along with the application, so values left by an earlier
        // test are cleared before each launch.
        SplashActivity.adsStatus = null;
        SplashActivity.bannerId = null;
        SplashActivity.fbBannerId = null;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves stubs/adconfig.json with the given keys and values changed. */
    void serve(String... keysAndValues) throws Exception {
        // Expects key, value pairs; an odd count ends in ArrayIndexOutOfBoundsException.
        String config = new String(Files.readAllBytes(Paths.get("stubs/adconfig.json")), StandardCharsets.UTF_8);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // The pattern matches only the first string value written as "key": "..." with one
            // space after the colon. A key that is missing, or that has a non-string value, leaves
            // the config unchanged. For example, serve("version", "2") turns the version entry
            // into "version": "2".
            config = config.replaceFirst("\"" + keysAndValues[i] + "\": \"[^\"]*\"",
                    "\"" + keysAndValues[i] + "\": \"" + keysAndValues[i + 1] + "\"");
        }
        serveConfig(config);
    }

    void serveConfig(String config) throws Exception {
        // Stopping first keeps one server at a time; each new one gets its own port and resets the
        // address property.
        stopServer();
        Path file = Files.createTempFile("adconfig", ".json");
        Files.write(file, config.getBytes(StandardCharsets.UTF_8));
        server = AppHost.serveConfig(file);
    }

    static void offline() {
        // With every network removed, the app finds no active connection.
        shadowOf((ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
    }

    /** A connected network of the given type (ConnectivityManager.TYPE_*) comes up. */
    static void connect(int type) {
        // The network is added beside any existing one, so call offline first to make it the only
        // network, as the VPN case does.
        shadowOf((ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE)).addNetwork(
                ShadowNetwork.newInstance(type), ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
    }

    /** The system's calls when a screen goes to the background, comes back, or goes for good. */
    static void pause(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
    }

    static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    static void destroy(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
    }

    /** Launches the app and opens what the splash starts 1.5 s later. */
    static Activity launchToMenu() throws Exception {
        AppHost.launch();
        AppHost.advance(1500);
        return AppHost.open(AppHost.nextStartedActivity(20000));
    }

    /**
     * The timeout of 0 finds only activities started by the click or during the looper idle that
     * follows it; otherwise tap returns null.
     */
    static Intent tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        return AppHost.nextStartedActivity(0);
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static Intent tap(Dialog dialog, int id) throws Exception {
        dialog.findViewById(id).performClick();
        return AppHost.nextStartedActivity(0);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Both key events are sent because the activity starts tracking the back key on down and acts
     * on up.
     */
    static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String component(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses; the
        // unchecked cast fails at the caller if T is wrong.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
