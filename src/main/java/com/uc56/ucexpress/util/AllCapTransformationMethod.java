/*
 * ReplacementTransformationMethod maps each character of getOriginal to the one at the same index
 * of getReplacement, so both arrays must line up a to A; with allCaps false both are empty and
 * nothing is replaced.
 */
package com.uc56.ucexpress.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lower-case letters as capitals when allCaps is set (the text itself is unchanged).
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private final boolean allCaps;

    public AllCapTransformationMethod(boolean allCaps) {
        this.allCaps = allCaps;
    }

    @Override
    protected char[] getOriginal() {
        return allCaps ? LOWER : new char[0];
    }

    @Override
    protected char[] getReplacement() {
        return allCaps ? UPPER : new char[0];
    }
}
