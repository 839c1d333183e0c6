/*
 * Provides static helpers that store and read string and boolean values in the app's default
 * SharedPreferences. The setters write synchronously with commit and ignore its boolean result.
 * The getters return the passed value when the key is absent.
 */
package com.pelsator.tapovanvidhyalaya.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Common {

    // SET AND GET METHOD FOR STRING
    public static void setPreferenceString(Context context, String key, String value) {
        // get the prefrence object
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    // SET AND GET METHOD FOR BOOLEAN
    public static void setPreferenceStringB(Context context, String key, boolean value) {
        // get the prefrence object
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * The third argument is the default, not a value to store; a key that holds a non-string value
     * throws ClassCastException.
     */
    public static String getPreferenceString(Context context, String key, String value) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(key, value);
    }

    /**
     * Returns a Boolean boxed from getBoolean's primitive result, so it is never null.
     */
    public static Boolean getPreferenceStringB(Context context, String key, boolean value) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);// get the prefrence object
        return sharedPreferences.getBoolean(key, value);
    }
}
