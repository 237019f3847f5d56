/*
 * Lets tests share one StubServer and drive the app through it. start must come first in each
 * test: it makes the server on its first call, resets it every time and writes the server's
 * address into the app's preferences. logIn then signs in through the real login screen. waitFor
 * pumps the main looper until a server answer has been handled.
 */
package com.ixleto.student;

import android.os.Looper;
import android.widget.EditText;

import com.ixleto.student.ui.login.LoginActivity;
import com.zenmevan.base.BaseApplication;
import com.zenmevan.util.PrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stub.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the stand-in server, started once on a free loopback port and reset to its seed for each test, and the app pointed at it
 * through its own setting.
 */
public final class StandInServer {

    private static StubServer server;

    private StandInServer() {
    }

    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port, and the static field keeps the server for
            // every later test in the process.
            server = new StubServer(0).start();
        }
        server.reset();
        PrefUtils.putString(BaseApplication.getInstance(), "ali_dns_ip", "127.0.0.1:" + server.port());
        return server;
    }

    /** Logs the seeded student in on the login screen, as a person does; the main screen it opens is not started. */
    public static void logIn() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_num)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pass_num)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        // The login screen finishes only after the server's answer has been handled.
        waitFor(login::isFinishing);
        // Clearing the started activities drops the main screen's intent, so a test's
        // getNextStartedActivity sees only the activities it started itself.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** What the stand-in serves at an address, as an image loader reads it. */
    public static byte[] fetch(String address) throws Exception {
        try (java.io.InputStream in = new java.net.URL(address).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Runs the main looper until the condition holds (an answer from the server has been handled). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after ten seconds. Each round first idles the main looper so results posted
        // from other threads are handled, then tests the condition, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
