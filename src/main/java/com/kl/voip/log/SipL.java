/*
 * Static logging facade whose DEBUG_MODE flag, true by default, decides whether messages reach
 * logcat. Each String-message overload also hands the message to LocalLog.writeLog whatever the
 * flag, and the Class overloads use the class's simple name as the tag.
 */
package com.kl.voip.log;

import android.util.Log;

public class SipL {
 
	/**
	 * init, setDebugMode and setDEBUG_MODE all write this same flag.
	 */
	private static boolean DEBUG_MODE = true;

	public static void init(boolean debug) {
		DEBUG_MODE = debug;
	}

	public static void setDebugMode(boolean debug) {
		DEBUG_MODE = debug;
	}

	/**
	 * The empty-string prefix turns a null msg into the text null, since Log rejects a null
	 * message.
	 */
	public static void v(String tag, String msg) {
		if (DEBUG_MODE)
			Log.v(tag, "" + msg);
		LocalLog.writeLog(msg);
	}

	public static void v(Class<?> c, String msg) {
		v(c.getSimpleName(), msg);
	}

	public static void d(String tag, String msg) {
		if (DEBUG_MODE)
			Log.d(tag, "" + msg);
		LocalLog.writeLog(msg);
	}

	public static void d(Class<?> c, String msg) {
		d(c.getSimpleName(), msg);
	}

	public static void i(String tag, String msg) {
		if (DEBUG_MODE)
			Log.i(tag, "" + msg);
		LocalLog.writeLog(msg);
	}

	/**
	 * Unlike the other overloads, this one writes nothing to LocalLog.
	 */
	public static void i(String tag, Object msg) {
		if (DEBUG_MODE)
			Log.i(tag, "" + msg);
	}

	public static void i(Class<?> c, String msg) {
		i(c.getSimpleName(), msg);
	}

	public static void w(String tag, String msg) {
		if (DEBUG_MODE)
			Log.w(tag, "" + msg);
		LocalLog.writeLog(msg);
	}

	public static void w(Class<?> c, String msg) {
		w(c.getSimpleName(), msg);
	}

	/**
	 * The local copy gets an ERROR prefix so that errors stand out from other lines.
	 */
	public static void e(String tag, String msg) {
		if (DEBUG_MODE)
			Log.e(tag, "" + msg);
		LocalLog.writeLog("ERROR-------------" + msg);
	}

	public static void e(Class<?> c, String msg) {
		e(c.getSimpleName(), msg);
	}

	public static boolean isDEBUG_MODE() {
		return DEBUG_MODE;
	}

	public static void setDEBUG_MODE(boolean DEBUG_MODE) {
		SipL.DEBUG_MODE = DEBUG_MODE;
	}

}
