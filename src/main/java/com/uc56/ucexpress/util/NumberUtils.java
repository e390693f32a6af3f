/*
 * Static helpers for BigDecimal values: zero and equality checks that treat null or empty input as
 * zero, and conversions to strings or values at a fixed scale with a chosen rounding. The
 * overloads with a numbered suffix are shortcuts that pass a fixed scale or rounding mode to the
 * shared private methods.
 */
package com.uc56.ucexpress.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public final class  NumberUtils {
	public static boolean isNullZero(Double iValue) {
		if (iValue == null) {
			return true;
		} else {
			// BigDecimal.compareTo ignores scale, so 0.0 and 0 both count as zero, and a null
			// reference counts as zero too.
			return new BigDecimal(iValue).compareTo(BigDecimal.ZERO) == 0 ? true
					: false;
		}
	}

	public static boolean compareStr(BigDecimal iValue, String iValue1) {
		// Null or empty text is read as "0"; non-numeric text makes new BigDecimal throw
		// NumberFormatException, which is not caught.
		iValue1 = iValue1 == null || TextUtils.isEmpty(iValue1) ? "0"
				: iValue1;
		iValue = iValue == null ? BigDecimal.ZERO : iValue;
		return iValue.compareTo(new BigDecimal(iValue1)) == 0 ? true : false;
	}

	public static boolean compareStr(String iValue, String iValue1) {
		iValue1 = iValue1 == null || TextUtils.isEmpty(iValue1) ? "0" : iValue1;
		iValue = iValue == null || TextUtils.isEmpty(iValue) ? "0" : iValue;

		// Compares by value, so "1.0" and "1" are equal, and "" equals "0".
		return new BigDecimal(iValue).compareTo(new BigDecimal(iValue1)) == 0 ? true
				: false;
	}

	public static String getNumberValue(String value) {
		return TextUtils.isEmpty(value) ? "0.0" : value;
	}

	public static String getBigDecimalValue(BigDecimal bigDecimal) {
		if (bigDecimal == null) {
			return "";
		}
		return bigDecimal.toString();
	}

	public static String getBigDecimalValue_0(BigDecimal bigDecimal) {
		return getBigDecimalValue(bigDecimal, 0);
	}

	public static String getBigDecimalValue_1(BigDecimal bigDecimal) {
		return getBigDecimalValue(bigDecimal, 1);
	}

	public static String getBigDecimalValue_2(BigDecimal bigDecimal) {
		return getBigDecimalValue(bigDecimal, 2);
	}
	public static  String getBigDecimalValue_3(BigDecimal bigDecimal) {
		return getBigDecimalValue(bigDecimal, 3);
	}
	/**
	 * Lowers the scale to mscal but never raises it: 1.23456 with 2 gives "1.23", while 1.5 with 2
	 * stays "1.5".
	 */
	public static String getBigDecimalValue(BigDecimal bigDecimal, int mscal) {
		if (bigDecimal == null) {
			return "";
		}
		int mscale = bigDecimal.scale();
		return bigDecimal.setScale(mscale > mscal ? mscal : mscale,
				BigDecimal.ROUND_HALF_UP).toString();
	}

	public static String getBigDecimalValue(BigDecimal bigDecimal, int mscal,
											String nullValue) {
		if (bigDecimal == null) {
			return nullValue;
		}
		// Unlike the two-argument form, this always sets the exact scale, so 1.5 with 2 gives
		// "1.50".
		return bigDecimal.setScale(mscal, BigDecimal.ROUND_HALF_UP).toString();
	}

	public static BigDecimal getValueModel_0(
			BigDecimal value) {
		return getValue(value, 0);
	}

	public static BigDecimal getValueModel_1(
			BigDecimal value) {
		return getValue(value, 1);
	}

	public static BigDecimal getValueModel_2(
			BigDecimal value) {
		return getValue(value, 2);
	}
	public static BigDecimal getValueModel_3(
			BigDecimal value) {
		return getValue(value, 3);
	}

	public static BigDecimal getValueModel_4(
			BigDecimal value) {
		return getValue(value, 4);
	}

	private static BigDecimal getValue(BigDecimal value,
									   int model) {
		BigDecimal returnBigDecimal = BigDecimal.ZERO;
		// Null input gives BigDecimal.ZERO rather than null.
		if (value == null) {
			return returnBigDecimal;
		}
		switch (model) {
			case 0:// 获取一位
				returnBigDecimal = value.setScale(1, BigDecimal.ROUND_HALF_UP);
				break;
			case 1:// 精确到元
				returnBigDecimal = value.setScale(0, BigDecimal.ROUND_HALF_UP);
				break;
			case 2:// 远离零方向取整
				// Example with -2.1: mode 2 gives -3 and mode 3 gives -2; mode 1 on 2.5 gives 3.
				returnBigDecimal = value.setScale(0, BigDecimal.ROUND_UP);
				break;
			case 3:// 向零方向取整
				returnBigDecimal = value.setScale(0, BigDecimal.ROUND_DOWN);
				break;
			case 4:// 四舍五入获取两位
				returnBigDecimal = value.setScale(2, BigDecimal.ROUND_HALF_UP);
				break;
		}
		return returnBigDecimal;
	}
}
