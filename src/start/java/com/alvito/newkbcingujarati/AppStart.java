/*
 * Prints the app's first two screens. It launches the splash with the local config server running,
 * lets 1.5 s pass, then opens the activity the splash starts and describes it.
 */
package com.alvito.newkbcingujarati;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

/**
 * Starts the app under Robolectric from its launcher activity, with the ad-config stand-in serving
 * stubs/adconfig.json, and prints each screen that shows, from the splash to the main menu.
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.prepare();
        HttpServer server = AppHost.serveConfig(Paths.get("stubs/adconfig.json"));
        // The finally block stops the server and frees its port even when a step throws; if
        // nothing starts within 20 s, open gets null and fails.
        try {
            Activity splash = AppHost.launch();
            System.out.println(AppHost.describe(splash));
            AppHost.advance(1500);
            Activity menu = AppHost.open(AppHost.nextStartedActivity(20000));
            System.out.println(AppHost.describe(menu));
        } finally {
            server.stop(0);
        }
    }
}
