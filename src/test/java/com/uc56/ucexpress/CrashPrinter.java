package com.uc56.ucexpress;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Prints a crash on a thread other than the test's before the app's crash reporter ends the JVM
 * (it exits with code 10 and prints nothing), so that a run tells which thread failed and why.
 */
public class CrashPrinter extends RunListener implements Thread.UncaughtExceptionHandler {
    private final ThreadLocal<Boolean> handing = new ThreadLocal<>();
    private Thread.UncaughtExceptionHandler reporter;

    @Override
    public void testStarted(Description description) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            reporter = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        System.err.println("Crash on thread " + thread.getName() + ":");
        error.printStackTrace();
        // A reporter that hands the crash on to the handler it replaced comes back here.
        if (reporter != null && handing.get() == null) {
            handing.set(true);
            reporter.uncaughtException(thread, error);
        }
    }
}
