package com.time.android.vertical_new_yeyy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

/** Starts the backend stand-in for a test and idles the main looper until a condition holds. */
public class AppTestHelper {

    public interface Condition {
        boolean holds();
    }

    /** Starts the backend stand-in and opens the app's database, as the launch does. */
    public static BackendServer startBackend() throws Exception {
        unnamed.AppUpdater.initDatabase();
        BackendServer server = new BackendServer();
        server.startAsProxy();
        return server;
    }

    /** Idles the main looper (running due delayed messages too) until the condition holds; false after timeoutMs. */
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

    /** Runs the main looper forward by ms of its clock. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }
}
