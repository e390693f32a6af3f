package com.uc56.ucexpress;

import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;

/**
 * Host stand-in: on Android the app runs in a process named after its package, and
 * BMSApplication reads that name from /proc/<pid>/cmdline before it sets itself up. Here the
 * process id handed out is that of a small idle process named after the package.
 */
@Implements(Process.class)
public class ShadowAppProcess extends ShadowProcess {
    private static int pid;

    @Implementation
    protected static synchronized int myPid() {
        if (pid == 0) {
            try {
                pid = (int) new ProcessBuilder("bash", "-c", "exec -a com.uc56.ucexpress cat").start().pid();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return pid;
    }
}
