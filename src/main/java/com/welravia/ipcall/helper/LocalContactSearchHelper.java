/*
 * Matches phone-book contacts against a number or a typed key. Numbers are compared after
 * whitespace and dashes are stripped. A contact may chain further numbers through getNextContact,
 * and both lookups walk that chain. The exact lookup reads its list from LocalContactHelper's
 * shared instance; the key search works on whatever list the caller passes.
 */
package com.welravia.ipcall.helper;

import android.text.TextUtils;

import com.welravia.ipcall.data.model.LocalContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finding phone-book contacts by number or by a typed key.
 */
public class LocalContactSearchHelper {

    /**
     * Digits only (at least one).
     */
    public static boolean isNumeric(String text) {
        // An empty string fails, and so does "+86", because '+' is not a digit.
        return !TextUtils.isEmpty(text) && text.matches("[0-9]+");
    }

    /**
     * The phone-book entry with this number (spaces and dashes ignored), or null.
     */
    public static LocalContact getLocalContactByNumber(String number) {
        // For example, "138-0013 8000" becomes "13800138000"; a null or empty result matches
        // nothing.
        String wanted = digits(number);
        if (TextUtils.isEmpty(wanted)) {
            return null;
        }
        List<LocalContact> contacts = LocalContactHelper.getInstance().getLoctData();
        if (contacts == null) {
            return null;
        }
        for (LocalContact contact : contacts) {
            // The first contact in list order with any matching number wins. The chained entry
            // that matched is returned, not the head of its chain.
            for (LocalContact c = contact; c != null; c = c.getNextContact()) {
                if (wanted.equals(digits(c.getPhoneNo()))) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * The entries whose name, pinyin or number holds the key (letters in any case).
     */
    public static List<LocalContact> searchLocalContact(String key, List<LocalContact> contacts) {
        List<LocalContact> result = new ArrayList<>();
        if (TextUtils.isEmpty(key) || contacts == null) {
            return result;
        }
        // The key and the searched texts are both lower-cased with the ROOT locale, so "ZH"
        // matches "zh" whatever the device language.
        String k = key.toLowerCase(Locale.ROOT);
        for (LocalContact c : contacts) {
            // A contact is added at most once: the test stops at the first field that matches.
            if (contains(c.getChinName(), k) || contains(c.getEngName(), k) || anyNumberContains(c, k)) {
                result.add(c);
            }
        }
        return result;
    }

    private static boolean anyNumberContains(LocalContact contact, String key) {
        for (LocalContact c = contact; c != null; c = c.getNextContact()) {
            // The key is compared with the stripped number, so a key that contains a dash or a
            // space never matches any number.
            if (contains(digits(c.getPhoneNo()), key)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }

    private static String digits(String number) {
        return number == null ? null : number.replaceAll("[\\s-]", "");
    }
}
