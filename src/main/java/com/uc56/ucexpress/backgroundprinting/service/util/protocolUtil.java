package com.uc56.ucexpress.backgroundprinting.service.util;

/**
 * The state of the background print run, shared between the print task and the screens:
 * isPrinting while groups are being printed, printSuccess once a run has printed everything.
 */
public class protocolUtil {
    public static volatile boolean isPrinting;
    public static volatile boolean printSuccess;
}
