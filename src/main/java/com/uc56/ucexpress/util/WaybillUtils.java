/*
 * Validates waybill and bag codes that are scanned or typed in, and normalizes typed input. Most
 * checks use the same 8 to 15 character length rule and differ only in which toast they show, or
 * whether they show one at all. A few add a sound, exact lengths, a prefix or a digits-only test.
 * Validators show their message before returning false, so callers only branch on the result.
 */
package com.uc56.ucexpress.util;

import android.text.TextUtils;

import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;

public class WaybillUtils {
    /**
     * 校验运单号
     *
     * @param code
     * @return
     */
    public static boolean checkBill(String code) {
        // Bounds are inclusive: a 7-character code fails and a 15-character one passes. Characters
        // are not checked, so letters are allowed.
        if (TextUtils.isEmpty(code) || code.length() < 8 || code.length() > 15) {
            UIUtil.showToast(R.string.input_waybill);
            return false;
        }
        return true;
    }
    /**
     * 校验运单号码，长度须为12位或15位
     *
     * @param code
     * @return
     */
    public static boolean checkYhBill(String code) {
        // Only exactly 12 or 15 characters pass, so 13 fails even though it is inside the usual 8
        // to 15 range.
        if (TextUtils.isEmpty(code) || (code.length() != 12 && code.length() != 15)) {
            // A sound plays along with the toast, unlike the other validators here.
            SoundVibratorManager.playSound(2);
            UIUtil.showToast(R.string.input_error_waybill);
            return false;
        }
        return true;
    }

    /**
     * 扫描运单
     *
     * @param code
     * @return
     */
    public static boolean checkBillCodeByScan(String code) {
        if (TextUtils.isEmpty(code) || code.length() < 8 || code.length() > 15) {
            UIUtil.showToast(R.string.scan_error);
            return false;
        }
        return true;
    }

    public static boolean isBill(String code){
        // Same length rule as checkBill but silent, for callers that report the failure
        // themselves.
        if (TextUtils.isEmpty(code) || code.length() < 8 || code.length() > 15) {
            return false;
        }
        return true;
    }

    /**
     * 扫包裹
     *
     * @param code
     * @return
     */
    public static boolean checkBagCodeShowError(String code) {
        //判断是否以33开头
        if (!code.startsWith("33")) {
            // Checks run in the order prefix, length, digits, and only the first failure is
            // toasted.
            UIUtil.showToast(R.string.scan_bg_33);
            return false;
        } else if (code.length() != 12) {
            UIUtil.showToast(R.string.scan_bg_12);
            return false;
        } else if (!TStringUtils.isNumeric(code)) {
            UIUtil.showToast(R.string.scan_bg_num);
            return false;
        }
        return true;
    }

    /**
     * 扫描运单校验
     *
     * @param code
     * @return
     */
    public static boolean checkBillScan(String code) {
        if (TextUtils.isEmpty(code) || code.length() < 8 || code.length() > 15) {
            UIUtil.showToast(R.string.scan_failed);
            return false;
        }
        return true;
    }
    
    /**
     * 根据输入框的内容去除换行和空格后生成运单号
     *
     * @param code
     * @return
     */
    public static String judeBillCodeByInput(String code) {

        // Newlines and spaces are stripped before the length test, so "1234 5678\n" becomes
        // "12345678" (8 characters) and passes.
        code = code.replaceAll("\\n", "");
        code = code.replaceAll(" ", "");
        if (TextUtils.isEmpty(code) || code.length() < 8 || code.length() > 15) {
            UIUtil.showToast(R.string.pl_intput_waybillCode);
            // Failure returns null rather than false, so callers must test for null.
            return null;
        }
        return code.toUpperCase();
    }

    /**
     * 校验运单号
     *
     * @param code
     * @return
     */
    public static boolean checkrookBill(String code) {
        if (TextUtils.isEmpty(code) || code.length() < 8 || code.length() > 15) {
            UIUtil.showToast(R.string.scan_error);
            return false;
        }
        return true;
    }
    public static boolean checkrookBillMain(String code){
        if (TextUtils.isEmpty(code) || code.length() < 8 || code.length() > 15) {
            return false;
        }
        return true;
    }

    public static boolean openOrderCheckMainBill(String code){
        if (TextUtils.isEmpty(code) || code.length() < 8 || code.length() > 15) {
            return false;
        }
        return true;
    }

    // 是否是电子运单
    public static boolean isEleBill(String code)
    {
        // Uses only the shared length test, with no check of the characters.
        if (TextUtils.isEmpty(code) || code.length() < 8 || code.length() > 15) {
            return false;
        }
        return true;
    }
    
    // 15位数字总单，12位数字子单号
    public static boolean checkBillOrChild(String code) {
        if (code == null || !(code.length() == 15 || code.length() == 12))
            return false;
        // After the length check, every character must be a digit, so "12345678901A" fails despite
        // having 12 characters.
        if(!code.matches("\\d+")){
            return false;
        }
        return true;
    }

    // 获取12位主单号
    public static String getWaybillNo(String code) {
        // Null gives an empty string. Longer codes keep their first 12 characters, so
        // 123456789012345 yields 123456789012, and codes of 12 or fewer characters are returned
        // unchanged.
        if (code == null)
            return "";
        else if (code.length() > 12)
            return code.substring(0, 12);
        else
            return code;
    }
}
