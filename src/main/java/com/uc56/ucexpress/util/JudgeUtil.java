package com.uc56.ucexpress.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Format checks for phone numbers and passwords. Empty input never passes.
 */
public class JudgeUtil {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern LANDLINE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$|^[48]00-?\\d{3}-?\\d{4}$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,16}$");

    /** A mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }

    public static boolean checkPhone(String phone) {
        return isPhone(phone);
    }

    /** A mobile number, or with mobileOnly false also a landline. */
    public static boolean isSendPhones(String phone, boolean mobileOnly) {
        if (isPhone(phone)) return true;
        return !mobileOnly && !TextUtils.isEmpty(phone) && LANDLINE.matcher(phone).matches();
    }

    /** The receiver's number: mobileOnly as in isSendPhones. */
    public static boolean isRecviPhones(String phone, boolean mobileOnly) {
        return isSendPhones(phone, mobileOnly);
    }

    /** The number without blanks and without a leading +86 / 0086. */
    public static String filterPhone(String phone) {
        if (phone == null) return null;
        String value = phone.replaceAll("\\s", "");
        if (value.startsWith("+86")) {
            value = value.substring(3);
        } else if (value.startsWith("0086")) {
            value = value.substring(4);
        }
        return value;
    }

    /** 6 to 16 letters and digits, with at least one of each. */
    public static boolean isPassWord(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }
}
