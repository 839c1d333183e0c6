/*
 * Stand-in for AppUpdater (com.github.javiersantos:AppUpdater, not served here). The library asks an app
 * store for the latest version and tells the user when it is newer than the installed one. No store can
 * be asked here, so the latest version known is the installed one: start() finds no newer version and
 * shows nothing.
 */
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.github.javiersantos.appupdater.enums.Display;

public class AppUpdater {

    private final Context context;
    private Display display = Display.DIALOG;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public AppUpdater setDisplay(Display display) {
        this.display = display;
        return this;
    }

    public void start() {
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        Log.d("AppUpdater", "no store to ask: version " + installed + " is the latest known, nothing to show by " + display);
    }
}
