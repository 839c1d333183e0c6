package com.pelsator.tapovanvidhyalaya.activitys;

import com.google.firebase.provider.FirebaseInitProvider;
import com.pelsator.tapovanvidhyalaya.AppTest;
import com.pelsator.tapovanvidhyalaya.application.AppController;

import org.robolectric.Robolectric;

/** The start: home screen, login and OTP, student selection, Student Zone, Today, inbox, push, language, sign out. */
public class StartScreensTest extends AppTest {

    /**
     * The host's part: a device creates the manifest's content providers before the app runs, so the
     * Firebase init provider sets FirebaseApp up; Robolectric creates none by itself.
     */
    public static class FirebaseHost extends AppController {
        @Override
        public void onCreate() {
            super.onCreate();
            Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        }
    }
}
