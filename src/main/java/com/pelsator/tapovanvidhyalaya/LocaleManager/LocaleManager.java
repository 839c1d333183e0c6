/*
 * Saves the chosen language in the default shared preferences and returns a Context whose
 * resources use it. setNewLocale saves and applies a language, and setLocale applies the saved one
 * again.
 */
package com.pelsator.tapovanvidhyalaya.LocaleManager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleManager {

    private static final String LANGUAGE_KEY = "language_key";

    // wraps the context in the saved language ("en", "gu" or "hi")
    public static Context setLocale(Context c) {
        return updateResources(c, PreferenceManager.getDefaultSharedPreferences(c).getString(LANGUAGE_KEY, "en"));
    }

    public static Context setNewLocale(Context c, String language) {
        // commit writes synchronously, so a setLocale call right after this already reads the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(c).edit().putString(LANGUAGE_KEY, language).commit();
        return updateResources(c, language);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // This also changes the JVM-wide default locale, which affects formatting anywhere else in
        // the process.
        Locale.setDefault(locale);
        // It works on a copy, so the caller's current configuration is left as it was; only the
        // returned Context carries the new locale.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    public static Locale getLocale(Resources res) {
        Configuration config = res.getConfiguration();
        // From API 24 the configuration holds a list of locales and the first entry is the primary
        // one; older versions keep a single locale field.
        return Build.VERSION.SDK_INT >= 24 ? config.getLocales().get(0) : config.locale;
    }
}
