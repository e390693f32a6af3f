// Stand-in for the com.thinkcore utils library, which no registry serves: lenient conversions of
// text to numbers and dates (unparsable text gives 0 or null) and simple text checks.
package com.thinkcore.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TStringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for a non-empty run of the digits 0-9 only. */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("[0-9]+");
    }

    public static boolean isChontainsChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }

    private static String clean(Object value) {
        return value == null ? "" : String.valueOf(value).trim();
    }

    public static int toInt(Object value) {
        return toInt(value, 0);
    }

    /** The number in the text (a decimal is cut to its whole part), or defValue when there is none. */
    public static int toInt(Object value, int defValue) {
        String s = clean(value);
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                return defValue;
            }
        }
    }

    public static long toLong(Object value) {
        String s = clean(value);
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) toDouble(s);
        }
    }

    public static Float toFloat(Object value) {
        return (float) toDouble(value);
    }

    public static double toDouble(Object value) {
        try {
            return Double.parseDouble(clean(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Reads "yyyy-MM-dd HH:mm:ss", or a plain "yyyy-MM-dd"; null when neither fits. */
    public static Date toDate(String text) {
        if (isEmpty(text)) {
            return null;
        }
        for (String pattern : new String[]{TTimeUtils.fulTimeFormat, "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** Milliseconds of the date text read with the given pattern, or 0 when it doesn't fit. */
    public static long string2long(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text.trim()).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
