package com.ixleto.student;

import android.os.Looper;

import com.zenmevan.base.BaseApplication;
import com.zenmevan.util.PrefUtils;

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
            server = new StubServer(0).start();
        }
        server.reset();
        PrefUtils.putString(BaseApplication.getInstance(), "ali_dns_ip", "127.0.0.1:" + server.port());
        return server;
    }

    /** Runs the main looper until the condition holds (an answer from the server has been handled). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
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
