package com.pelsator.tapovanvidhyalaya;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.SchoolServer;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Shared base of the app's tests: the stand-in school server and waiting for its replies. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JVM's own TLS, which the stub server's https listener uses too
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        SchoolServer.start();
    }

    /** The app calls the school's web services over https only (the panchang service is another's, over http). */
    @After
    public void webServicesWentOverHttps() {
        synchronized (SchoolServer.requests) {
            for (String r : SchoolServer.requests) {
                assertFalse(r, r.startsWith("http://") && r.contains(".asmx/") && !r.contains("Astro9WebService"));
            }
        }
    }

    /** Runs the main looper, its clock going on, until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** True once the stub server was asked for a path ending with the given one. */
    public static boolean requested(String pathEnd) {
        synchronized (SchoolServer.requests) {
            for (String r : SchoolServer.requests) {
                if (r.endsWith(pathEnd)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the steps with the school's server out of reach: (body null) the connections opened in them go through a
     * proxy on a port where nothing answers, or the server answers every web method with the given body.
     */
    public static void reachedThrough(String body, Runnable steps) {
        ProxySelector before = ProxySelector.getDefault();
        if (body == null) {
            ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1)));
        } else {
            System.setProperty("stubserver.answer", body);
        }
        try {
            steps.run();
        } finally {
            ProxySelector.setDefault(before);
            System.clearProperty("stubserver.answer");
        }
    }

    /** The HTML last loaded into a WebView, or null. */
    public static String html(View webView) {
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL() == null ? null
                : shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
    }

    /** The panchang service's day as it answers now in English: what the panchang screens are to show. */
    public static JsonObject panchang() throws Exception {
        Method call = SchoolServer.class.getDeclaredMethod("call", String.class, Map.class);
        call.setAccessible(true);
        String reply = (String) call.invoke(null, "GetPanchang", Collections.singletonMap("Language", "E"));
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonArray("Panchang").get(0).getAsJsonObject();
    }
}
