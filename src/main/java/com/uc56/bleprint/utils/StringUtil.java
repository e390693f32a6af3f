package com.uc56.bleprint.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Text helpers of the print module, and how a printer's model is told from its Bluetooth name.
 */
public class StringUtil {

    /**
     * Null, "" or the text "null" in any case.
     */
    public static boolean isNullEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equalsIgnoreCase(text);
    }

    public static String getValueEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String getValueEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Masks a phone number: up to 4 characters stay as they are, 5 to 8 keep only the last 4,
     * longer ones keep the first 3 and all from the eighth ("13812345678" gives "138****5678").
     */
    public static String getEncryptionPhone(String phone) {
        if (isNullEmpty(phone)) {
            return "";
        }
        if (phone.length() < 5) {
            return phone;
        }
        if (phone.length() < 9) {
            return stars(phone.length() - 4) + phone.substring(phone.length() - 4);
        }
        return phone.substring(0, 3) + stars(4) + phone.substring(7);
    }

    private static String stars(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('*');
        }
        return sb.toString();
    }

    /**
     * A character printed at double width (CJK ideographs, symbols and full-width forms).
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    private static boolean nameHas(String name, String model) {
        return !TextUtils.isEmpty(name) && name.toUpperCase(Locale.ROOT).contains(model);
    }

    /**
     * HS-series printers: their driver opens the Bluetooth link itself, so the app neither opens
     * nor checks it. Known by the name; the address is not part of the test.
     */
    public static boolean isHSPrint(String name, String address) {
        return !TextUtils.isEmpty(name) && name.toUpperCase(Locale.ROOT).startsWith("HS");
    }

    /** JLP label printers. */
    public static boolean isJiQiang(String name) {
        return nameHas(name, "JLP");
    }

    /** HM printers and the HS series, both driven by the HM-A300 driver. */
    public static boolean isHM(String name, String address) {
        return nameHas(name, "HM") || isHSPrint(name, address);
    }

    /** ML31 / L31 printers. */
    public static boolean isL31(String name) {
        return nameHas(name, "L31");
    }

    /** QR-386A printers. */
    public static boolean isQRNew(String name) {
        return nameHas(name, "QR-386");
    }

    /** BTP label printers. */
    public static boolean isBtp(String name) {
        return nameHas(name, "BTP");
    }
}
