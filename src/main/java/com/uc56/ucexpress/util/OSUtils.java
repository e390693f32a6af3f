/*
 * Reports the device brand string from Android build information.
 */
package com.uc56.ucexpress.util;

import android.os.Build;

public class OSUtils {
	/**
	 * 获取当前系统品牌
	 */
	public static String getBrand() {
		return Build.BRAND;
	}
}
