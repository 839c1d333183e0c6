/*
 * Short-lived started service that runs under a locale-adjusted context. It toasts the active
 * resource language and an identity hash of the resources behind it, then stops itself.
 */
package com.pelsator.tapovanvidhyalaya.LocaleManager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

public class TestService extends Service {
    private final String TAG = "TestService";

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before onCreate, makes every later getResources() call
        // go through the context returned by LocaleManager.setLocale.
        super.attachBaseContext(LocaleManager.setLocale(newBase));
        Log.d(TAG, "attachBaseContext");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "onCreate");

        //check if the context is given the locale
        Toast.makeText(this, LocaleManager.getLocale(getResources()).getLanguage() + " " + Utility.hexString(getResources()), Toast.LENGTH_LONG).show();
        // The check is done once in onCreate and the service ends at once; it does not wait for
        // further start commands.
        stopSelf();
    }
}
