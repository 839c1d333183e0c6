/*
 * Runs one activity under Robolectric, configured by system properties. It builds the launcher
 * intent or an intent for a named class, adds string extras, and runs the activity's full setup.
 * It then idles the main looper so network replies land, draws the window for sixty frames, prints
 * the visible view tree and saves the final frame as a PNG. waitFor and html come from AppTest, so
 * the stub school server is already running.
 */
package com.pelsator.tapovanvidhyalaya;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: mvn -q test -Dtest=LaunchApp [-Dscreen=activitys.AboutsUsNew] [-Dextras=key=value,...]
 * Starts the stand-in school server and the app's launcher activity (or the given screen), lets the
 * network replies arrive, prints the visible view tree and writes target/<screen>.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        // Passing -Dlog=true routes Robolectric's log output to standard out; without it, log
        // lines are dropped.
        if (Boolean.getBoolean("log")) {
            ShadowLog.stream = System.out;
        }
        // the host's media: any audio URL plays for a minute
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "");
        Intent intent;
        // With no -Dscreen, the manifest's launcher activity is used. If the manifest declares
        // none, the run stops with a hint.
        if (screen.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new AssertionError("the manifest has no launcher activity yet: give -Dscreen=<activity class>");
            }
        } else {
            // A name that does not start with "com." is resolved against the package. For example,
            // "activitys.AboutsUsNew" becomes <package>.activitys.AboutsUsNew.
            String name = screen.startsWith("com.") ? screen : app.getPackageName() + "." + screen;
            intent = new Intent(app, Class.forName(name));
        }
        // Each comma-separated pair is split at its first '=', so a value may itself contain '='.
        // Pairs with no '=' or an empty key (eq <= 0) are skipped, which also covers the empty
        // default string. Every extra is put as a String.
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // -Dwait gives the time in milliseconds, 4000 by default. waitFor keeps advancing the main
        // looper until the deadline passes, so replies from other threads get delivered.
        long end = System.currentTimeMillis() + Long.getLong("wait", 4000);
        waitFor(() -> System.currentTimeMillis() > end);

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup has laid it out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // drawn frame by frame for a second, the looper's clock going on between draws as on a device: a pager
        // lays out its current page only while it is drawn
        for (int frame = 0; frame < 60; frame++) {
            decor.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The tree is printed after the frame loop, so it shows the pages a pager has laid out by
        // then.
        print(decor, "");
        decor.draw(new Canvas(bitmap));
        // Written to target/<activity simple name>.png; an existing file of that name is
        // overwritten.
        File png = new File("target", cls.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getPath());
    }

    /**
     * Prints a view and recurses into its children, two more spaces of indent per level. A view
     * that is not VISIBLE is skipped together with its whole subtree. Each line holds the class
     * name, the id's entry name, any non-empty text, and the HTML last loaded into a WebView.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for an
            // id with no resource entry. The line is then printed without the name.
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof WebView && html(v) != null) {
            line.append(" html: ").append(html(v));
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
