/*
 * Lets tests wait for results that arrive from other threads, such as network replies, by
 * alternately running the main looper and checking a condition until it holds or 15 seconds of
 * real time pass.
 */
package com.mobile.rjkhata;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test help: runs the main looper until a condition holds; network replies arrive on other threads. */
public final class Waits {

    private Waits() {
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Each round advances the main looper 300 ms, so posted callbacks and delayed messages
            // run before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short real sleep gives background threads time to post their work to the
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
