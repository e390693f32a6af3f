package com.uc56.ucexpress.backgroundprinting.service.controller;

/**
 * A print task that runs on its own thread and can be stopped: run() checks isInterrupted()
 * between steps. start(thread) hands it the thread before that starts; start() tells whether the
 * task is still running (and so can be kept).
 */
public abstract class LocalRunnable implements Runnable {
    private volatile Thread thread;
    private volatile boolean interrupted;

    public void start(Thread thread) {
        this.thread = thread;
        this.interrupted = false;
    }

    /** True when the task's thread is alive and it was not stopped. */
    public boolean start() {
        Thread current = thread;
        return current != null && current.isAlive() && !interrupted;
    }

    public void stop() {
        interrupted = true;
        Thread current = thread;
        if (current != null) current.interrupt();
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    public void release() {
        thread = null;
    }
}
