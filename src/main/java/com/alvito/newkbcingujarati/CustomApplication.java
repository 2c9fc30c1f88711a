/*
 * Loads the native-lib library once, when the class initializes, and on creation keeps the
 * application context in a static field.
 */
package com.alvito.newkbcingujarati;

import android.app.Application;
import android.content.Context;

public class CustomApplication extends Application {

    static {
        System.loadLibrary("native-lib");
    }

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
