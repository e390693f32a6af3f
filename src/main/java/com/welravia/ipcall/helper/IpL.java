/*
 * Thin wrapper over android.util.Log that forwards messages only while DEBUG_MODE is true and
 * turns a null message into "". Each level has a String-tag form and a Class form that uses the
 * class's simple name as the tag. init, setDebugMode and setDEBUG_MODE all set the same flag.
 */
package com.welravia.ipcall.helper;

import android.util.Log;

/**
 * log打印类
 *
 */
public class IpL {

    //调试模式
    private static boolean DEBUG_MODE = true;

    /**
     * DEBUG_MODE starts as true, so messages are logged until one of the setters turns it off.
     */
    public static void init(boolean isDebug) {
        DEBUG_MODE = isDebug;
    }

    public static void setDebugMode(boolean isDebug) {
        DEBUG_MODE = isDebug;
    }

    public static void v(String tag, String msg) {
        if (DEBUG_MODE) {
            if (msg == null) {
                msg = "";
            }
            Log.v(tag, msg);
        }
    }

    public static void v(Class<?> cls, String msg) {
        v(cls.getSimpleName(), msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG_MODE) {
            if (msg == null) {
                msg = "";
            }
            Log.d(tag, msg);
        }
    }

    public static void d(Class<?> cls, String msg) {
        d(cls.getSimpleName(), msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG_MODE) {
            if (msg == null) {
                msg = "";
            }
            Log.i(tag, msg);
        }
    }

    /**
     * A null Object is replaced by "" before String.valueOf, so the log shows an empty message
     * rather than "null".
     */
    public static void i(String tag, Object msg) {
        if (DEBUG_MODE) {
            if (msg == null) {
                msg = "";
            }
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(Class<?> cls, String msg) {
        i(cls.getSimpleName(), msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG_MODE) {
            if (msg == null) {
                msg = "";
            }
            Log.w(tag, msg);
        }
    }

    public static void w(Class<?> cls, String msg) {
        w(cls.getSimpleName(), msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG_MODE) {
            if (msg == null) {
                msg = "";
            }
            Log.e(tag, msg);
        }
    }

    public static void e(Class<?> cls, String msg) {
        e(cls.getSimpleName(), msg);
    }

    public static boolean isDEBUG_MODE() {
        return DEBUG_MODE;
    }

    public static void setDEBUG_MODE(boolean DEBUG_MODE) {
        IpL.DEBUG_MODE = DEBUG_MODE;
    }
}
