/*
 * Checks that after handleUncaught(true) RollbarErrorReporter's handler passes each crash on to
 * the default handler it replaced, unchanged. The earlier handler is restored in finally so later
 * tests in the same JVM keep theirs.
 */
package com.dradatix.tidy;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RollbarErrorReporterTest {
    @Test public void uncaughtErrorsAreHandedOnToThePreviousHandler() {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        // A one-element array gives the lambda a slot it can write the caught throwable into.
        final Throwable[] seen = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen[0] = e);
        try {
            new RollbarErrorReporter(null).handleUncaught(true);
            RuntimeException crash = new RuntimeException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, seen[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
