package com.uc56.ucexpress.util;

import android.text.TextUtils;

/**
 * Checks on mainland ID card numbers.
 */
public class IdCardVerifyUtil {

    /** An 18-character ID number with a valid birth date and check character (see IDCardUtil.isCard). */
    public static boolean idVerify(String idCard) {
        return IDCardUtil.isCard(idCard);
    }

    /** 1 for male, 2 for female, read from the 17th character (15th for old numbers); 0 when unknown. */
    public static int getGenderByIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) return 0;
        int index;
        if (idCard.length() == 18) {
            index = 16;
        } else if (idCard.length() == 15) {
            index = 14;
        } else {
            return 0;
        }
        char c = idCard.charAt(index);
        if (!Character.isDigit(c)) return 0;
        return (c - '0') % 2 == 1 ? 1 : 2;
    }

    /** "true" when the number is masked (holds '*'), else "false". */
    public static String encryptIdCard(String idCard) {
        return String.valueOf(idCard != null && idCard.contains("*"));
    }
}
