package com.uc56.lib.event;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out event ids at run time. They start far above the fixed ids that the app writes as
 * literals, so the two never meet.
 */
public class TEventIdUtils {
    private static final AtomicInteger sNextEvent = new AtomicInteger(0x10000);

    public static int getNextEvent() {
        return sNextEvent.getAndIncrement();
    }
}
