/*
 * Validates identity numbers. isCard checks an 18-character resident number by length, digit
 * format, embedded birth date and check character, and can show a toast for the first check that
 * fails. isPassPort and isForeignIdCard are plain pattern checks, and calculateVerifyCode derives
 * the check character from the first 17 digits using the two tables below.
 */
package com.uc56.ucexpress.util;

import android.text.TextUtils;

import com.uc56.ucexpress.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 身份证校验
 *
 */

public class IDCardUtil {
    /**
     * 长度为18码的最后一码的验证码计算方式：总共有十七位数字,每一位数字都有一个加权因子,
     * 分别为7、9、10、5、8、4、2、1、6、3、7、9、10、5、8、4、2。
     * 然后将这17位数字和系数相乘的结果相加
     */

    private static final int[] VERIFY_CODE_WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    // 将身份证最后一位的验证码，对其数字进行校验，如果计算的结果和身份证最后一位相同，则是合法 的身份证号码。

    private static final char[] VERIFY_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isCard(String idcard) {
        return isCard(true,idcard);
    }

    /**
     * Every failure returns false, and a toast through UIUtil appears only when isToast is true. A
     * lowercase x is accepted as the check character because the comparison ignores case.
     */
    public static boolean isCard(boolean isToast,String idcard) {

        if (TextUtils.isEmpty(idcard)) {
            if(isToast) {
                UIUtil.showToast(R.string.idcard_null);
            }
            return false;
        }
        if (idcard.length() != 18) {
            if(isToast) {
                UIUtil.showToast(R.string.idcard_no_complete);
            }
            return false;
        }
        String verifyCode = idcard.substring(idcard.length() - 1);
        idcard = idcard.substring(0, idcard.length() - 1);
        // 判断前17位是否全为数字
        String pattern = "(\\d{17})";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(idcard);
        boolean matchResult = m.matches();
        if (!matchResult) {
            if(isToast) {
                UIUtil.showToast(R.string.idcard_no_format);
            }
            return false;
        }
        // Characters 6 to 13 of the 17 digits hold the birth date as yyyyMMdd. The string
        // comparison rejects years before 1900, since "18991231" sorts below "1900" while
        // "19000101" does not.
        String birthday = idcard.substring(6, 14);
        if (birthday.compareTo("1900") < 0) {
            if(isToast) {
                UIUtil.showToast(R.string.idcard_no_format);
            }
            return false;
        }
        // 判断生日的合法性
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date bitrhDate = sdf.parse(birthday);
            if (bitrhDate.getTime() > System.currentTimeMillis()) {
                if(isToast) {
                    UIUtil.showToast(R.string.idcard_no_format);
                }
                return false;
            }
            // SimpleDateFormat parses leniently by default, so 19900230 becomes 2 March 1990.
            // Formatting it back gives 19900302, which differs, so the date is rejected.
            if (birthday.equals(sdf.format(bitrhDate))) {
                // check code
                if (verifyCode.equalsIgnoreCase(calculateVerifyCode(idcard) + "")) {
                    return true;
                } else {
                    if(isToast) {
                        UIUtil.showToast(R.string.idcard_no_format);
                    }
                    return false;
                }
            } else {
                if(isToast) {
                    UIUtil.showToast(R.string.idcard_no_format);
                }
                return false;
            }
        } catch (Exception e) {
            if(isToast) {
                UIUtil.showToast(R.string.idcard_no_format);
            }
            return false;
        }
    }

    public static boolean isPassPort(String idcard) {
        // Accepts one or more ASCII letters and digits and nothing else, so an empty string fails.
        String pattern = "^[0-9a-zA-Z]+$";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(idcard);
        boolean matchResult = m.matches();
        if (!matchResult) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Accepts either three uppercase letters followed by 11 digits and a final digit or x/X, which
     * is 15 characters in all, or any 18-character string that starts with 9.
     */
    public static boolean isForeignIdCard(String name) {
        String pattern = "(^[A-Z]{3}\\d{10}\\d[0-9xX]$)";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(name);
        if (!m.matches()) {
            if (!name.startsWith("9") || name.length() != 18) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Multiplies each of the 17 digits by its weight and uses the sum mod 11 to index VERIFY_CODE.
     * For example, seventeen 1s sum to 100, and 100 mod 11 is 1, so the check character is '0'.
     */
    private static char calculateVerifyCode(CharSequence idcard) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * VERIFY_CODE_WEIGHT[i];
        }
        return VERIFY_CODE[sum % 11];
    }
}
