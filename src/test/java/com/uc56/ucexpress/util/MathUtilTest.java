/*
 * Checks MathUtil.moneyFormatNew, which shows an amount with two decimals and turns empty or
 * non-numeric input into zero.
 */
package com.uc56.ucexpress.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signing screen shows the receivable total through moneyFormatNew. */
@RunWith(RobolectricTestRunner.class)
public class MathUtilTest {

    @Test
    public void signingTotalIsShownWithTwoPlacesAndEmptyOrBadInputGivesZero() {
        // "12.5" is padded to two places, giving "12.50".
        assertEquals("12.50", MathUtil.moneyFormatNew("12.5"));
        // Neither empty nor non-numeric input throws. Both give "0.00".
        assertEquals("0.00", MathUtil.moneyFormatNew(""));
        assertEquals("0.00", MathUtil.moneyFormatNew("abc"));
    }
}
