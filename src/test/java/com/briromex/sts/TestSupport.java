package com.briromex.sts;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the tests share: the server stand-in at the app's server setting, and waiting for replies. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The server stand-in on the port of BuildConfig.SERVER, back at its seed data. */
    public static StubServer server() {
        return StubServer.forApp(BuildConfig.SERVER);
    }

    /**
     * Runs the main looper until the condition holds: replies come in on network threads and are
     * handed to the main thread.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
