package cn.garrevio.common.utils;

/**
 * The same log as cn.quavotia.bridge_h5.LogHelper, under the name some screens use.
 */
public class LogHelper {

    public static void i(String msg) {
        cn.quavotia.bridge_h5.LogHelper.i(msg);
    }

    public static void e(Object msg) {
        cn.quavotia.bridge_h5.LogHelper.e(msg);
    }
}
