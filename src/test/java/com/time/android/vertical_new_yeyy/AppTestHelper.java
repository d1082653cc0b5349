/*
 * Base class that gives each test a backend server, started before the test and stopped after it,
 * plus main-looper helpers. idleUntil polls a condition in real time, while idleFor moves the
 * looper's clock forward.
 */
package com.time.android.vertical_new_yeyy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import backend.BackendServer;

public class AppTestHelper {
    public BackendServer server;

    @Before
    public void startBackendServer() throws Exception {
        server = startBackend();
    }

    @After
    public void stopBackendServer() {
        server.stop();
    }

    public interface Condition {
        boolean holds();
    }

    public static BackendServer startBackend() throws Exception {
        unnamed.AppUpdater.initDatabase();
        BackendServer server = new BackendServer();
        server.startAsProxy();
        return server;
    }

    /**
     * Each pass runs the main looper's due tasks, checks the condition and then sleeps 20 ms so
     * background threads can post results. It returns false once timeoutMs of wall-clock time has
     * passed.
     */
    public static boolean idleUntil(Condition condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    public static void idleFor(long ms) {
        // Moves the main looper's clock forward by ms and runs the tasks scheduled within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }
}
