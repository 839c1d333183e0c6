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

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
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
     * Runs the steps with the school's server out of reach: the connections opened in them go through a proxy
     * that answers every request with the given body, or (body null) to a port where nothing answers.
     */
    public static void reachedThrough(String body, Runnable steps) throws IOException {
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        int port = proxy.getAddress().getPort();
        if (body == null) {
            try (ServerSocket closed = new ServerSocket(0)) {
                port = closed.getLocalPort();
            }
        } else {
            proxy.start();
        }
        Proxy to = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port));
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(to);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            steps.run();
        } finally {
            ProxySelector.setDefault(before);
            proxy.stop(0);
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
