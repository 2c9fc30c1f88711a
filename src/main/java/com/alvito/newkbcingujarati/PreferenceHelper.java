/*
 * Stores and reads boolean flags by key in the app's default SharedPreferences.
 */
package com.alvito.newkbcingujarati;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Iterator;

public class PreferenceHelper {

    private SharedPreferences sharedPreferences;
    private boolean stringFlag;
    private boolean bitmapFlag;
    private Iterator stringIterator;
    private Iterator<Boolean> booleanIterator;
    private ArrayList stringList;
    private String DEFAULT_APP_IMAGEDATA_DIRECTORY;
    private String lastImagePath = "";

    public PreferenceHelper(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Throws NullPointerException on a null key; in this class only setBoolean calls it, so
     * getBoolean does no such check.
     */
    public void checkNotNull(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }

    public void setBoolean(String key, boolean value) {
        checkNotNull(key);
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A key never set returns false, the same as a stored false.
        return sharedPreferences.getBoolean(key, false);
    }

}
