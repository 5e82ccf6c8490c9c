/*
 * Shared fixture for the Robolectric tests. One local backend server runs per JVM and is reached
 * through the JVM's HTTP proxy properties. Helpers swap the proxy port to a dead port or a
 * one-reply server and back, and waits pump the main looper while replies arrive from worker
 * threads. setUp must run first in each test; it clears statics left by the previous test and
 * drops its queued messages. A changed http.proxyPort stays in force until backend() is called
 * again, which callers do in a finally block.
 */
package com.almenia.almenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;

import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.service.BluetoothLeService;
import com.almenia.almenia.util.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;

/** Shared set-up of the job tests: the backend stand-in behind the proxy setting, the host's part, statics reset. */
public final class TestSupport {

    /**
     * Static so the server outlives each test; backend() creates it lazily.
     */
    private static BackendServer backend;

    private TestSupport() {
    }

    /** The backend stand-in, started once for the JVM; every plain-HTTP request of the app goes to it. */
    public static BackendServer backend() {
        if (backend == null) {
            backend = BackendServer.start();
        }
        // Runs on every access, so it also undoes backendUnreachable and backendAnswers.
        backend.useAsHttpProxy();
        return backend;
    }

    /** Points the app's HTTP at a closed loopback port (a network failure) until backend() is called again. */
    public static void backendUnreachable() {
        // Port 0 picks a free port, and the socket closes at the end of this block, leaving a port
        // that refuses connections. Only the port changes; the proxy host set by backend() stays.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** A raw HTTP reply that is no JSON: a server's error page. */
    public static final String ERROR_PAGE = "HTTP/1.1 200 OK\r\nContent-Type: text/html\r\nContent-Length: 6\r\nConnection: close\r\n\r\n<html>";

    /** Points the app's HTTP at a loopback server that answers every request with the given raw HTTP response, then closes, until backend() is called again. */
    public static void backendAnswers(final String rawResponse) {
        try {
            // Bound to loopback with a backlog of 50. The socket is left open, so the thread keeps
            // serving until accept throws.
            final java.net.ServerSocket server = new java.net.ServerSocket(0, 50, java.net.InetAddress.getLoopbackAddress());
            Thread t = new Thread(() -> {
                while (true) {
                    try (java.net.Socket s = server.accept()) {
                        java.io.InputStream in = s.getInputStream();
                        StringBuilder head = new StringBuilder();
                        // Reads the request head one byte at a time up to the blank line, or to
                        // the end of the stream.
                        for (int c; !head.toString().endsWith("\r\n\r\n") && (c = in.read()) >= 0; ) {
                            head.append((char) c);
                        }
                        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)content-length: *(\\d+)").matcher(head);
                        // Skips the request body by its Content-Length, taken as 0 when absent, so
                        // the client has finished sending before the reply.
                        for (int n = m.find() ? Integer.parseInt(m.group(1)) : 0; n > 0; n--) {
                            in.read();
                        }
                        // The socket closes after one reply, so each request gets its own
                        // connection.
                        s.getOutputStream().write(rawResponse.getBytes("UTF-8"));
                    } catch (java.io.IOException e) {
                        return;
                    }
                }
            }, "backendAnswers");
            // As a daemon, the thread does not keep the JVM alive after the tests.
            t.setDaemon(true);
            t.start();
            System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Fresh statics, the backend, Bluetooth LE on, and the Bluetooth service bindable: call first in each test. */
    public static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs first so the previous test's pending replies are dropped before the statics they
        // could touch are reset.
        dropLeftovers();
        setStatic(PreferenceUtils.class, "prefs", null);
        FrameActivity.instance = null;
        FrameActivity.currentTab = 0;
        setStatic(FrameActivity.class, "exitPending", Boolean.FALSE);
        backend();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Binding to BluetoothLeService hands back the binder of a service Robolectric has
        // created, so the app's bind succeeds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class),
                Robolectric.setupService(BluetoothLeService.class).onBind(null));
        return app;
    }

    /** Lets the HTTP replies of an earlier test land, then drops them: they belong to that test's activities. */
    private static void dropLeftovers() {
        try {
            // A fixed 250 ms gives replies still in flight time to be queued, so reset removes
            // them too.
            Thread.sleep(250);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
        ((org.robolectric.shadows.ShadowPausedMessageQueue) org.robolectric.shadow.api.Shadow.extract(Looper.getMainLooper().getQueue())).reset();
    }

    /** Signs in as the given customer (pref UUID), as MainActivity does. */
    public static void signIn(String uuid) {
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "UUID", uuid);
    }

    /** Idles the main looper until the condition holds (HTTP answers come from worker threads); fails after 30 s. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                // The clock is checked after the condition, so a condition met at the deadline
                // still passes.
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in 30 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** True once no HTTP request of the app is in flight (the xUtils stand-in runs each on a thread named HttpUtils) and the main looper has run their replies: for a reply that sets nothing to wait on. */
    public static boolean repliesLanded() {
        // Two passes, because running replies on the looper can start new requests, whose threads
        // the second pass sees.
        for (int pass = 0; pass < 2; pass++) {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if ("HttpUtils".equals(t.getName())) {
                    return false;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    /** Lets pending work finish: HTTP calls in flight, then the main looper for the given time. */
    public static void settle(long millis) {
        try {
            // Gives worker threads a fixed 300 ms of real time, then idleFor runs the looper tasks
            // due within millis of simulated time.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A prepared media player, for firing a video view's prepared listener (the host plays nothing). */
    public static MediaPlayer preparedPlayer() {
        try {
            DataSource source = DataSource.toDataSource("intro");
            // Registers a 1000 ms clip with no preparation delay for "intro", so the synchronous
            // prepare below completes.
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
            MediaPlayer player = new MediaPlayer();
            player.setDataSource("intro");
            player.prepare();
            return player;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            // A null receiver sets the static field.
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
