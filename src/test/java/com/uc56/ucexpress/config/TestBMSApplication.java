package com.uc56.ucexpress.config;

import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * BMSApplication as the tests run it (Robolectric takes the class of this name for the manifest's
 * application). When a test ends, the work that it started ends before the process does: the
 * requests in flight are answered, the program's own threads that were started meanwhile end or
 * wait for more work, and what they handed to the main thread runs, all while the test runs. So
 * none of it reaches the next test, or the database after the test.
 */
public class TestBMSApplication extends BMSApplication {
    /** Where a thread of a pool, a looper or a connection waits for its next piece of work. */
    private static final String[] WAITING_FOR_WORK = {"java.util.concurrent.ThreadPoolExecutor.getTask",
            "android.os.MessageQueue.next", "sun.nio.ch.SelectorImpl.select", "java.net.DatagramSocket.receive",
            "okhttp3.internal.ws.RealWebSocket.loopReader"};
    /** Where the program's own classes are (built from src/main/java and stubs), the root of their packages. */
    private static final String PROGRAM = BMSApplication.class.getResource("BMSApplication.class").toString()
            .replace(BMSApplication.class.getName().replace('.', '/') + ".class", "");
    /** Whether a class is the program's own, by class name. */
    private final Map<String, Boolean> own = new HashMap<>();
    private final Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());

    @Override
    public void onTerminate() {
        long end = System.currentTimeMillis() + 30000;
        List<String> working;
        while (!(working = working()).isEmpty() || !ShadowLooper.getShadowMainLooper().isIdle()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the test's work goes on after it: " + working);
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        super.onTerminate();
    }

    /**
     * The threads started since the application was made that are at work: on a request or an
     * image load, or in the program's own code, and not waiting for more work. Each comes with
     * where it is.
     */
    private List<String> working() {
        List<String> working = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (before.contains(thread.getKey()) || !thread.getKey().isAlive() || !atWork(thread.getValue())) {
                continue;
            }
            StringBuilder at = new StringBuilder(thread.getKey().getName());
            for (StackTraceElement frame : thread.getValue()) {
                at.append("\n    at ").append(frame);
            }
            working.add(at.toString());
        }
        return working;
    }

    private boolean atWork(StackTraceElement[] stack) {
        boolean atWork = false;
        for (StackTraceElement frame : stack) {
            for (String point : WAITING_FOR_WORK) {
                if (point.equals(frame.getClassName() + "." + frame.getMethodName())) {
                    return false;
                }
            }
            atWork |= frame.getClassName().startsWith("okhttp3.RealCall") || frame.getClassName().equals("com.bumptech.glide.load.engine.DecodeJob")
                    || isOwn(frame.getClassName());
        }
        return atWork;
    }

    private boolean isOwn(String className) {
        Boolean isOwn = own.get(className);
        if (isOwn == null) {
            URL url = getClassLoader().getResource(className.replaceAll("\\$.*", "").replace('.', '/') + ".class");
            isOwn = url != null && url.toString().startsWith(PROGRAM);
            own.put(className, isOwn);
        }
        return isOwn;
    }
}
