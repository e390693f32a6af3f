/*
 * Limits an EditText to a number with at most a given count of integer and decimal digits, 5 and 2
 * by default, by checking what the text would become after each edit. The rule is kept as a
 * regular expression that the whole resulting text has to match.
 */
package com.uc56.ucexpress.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class DecimalInputFilter implements InputFilter {

        /**
         * 正则表达式
         */
        private String mRegularExpression;

        public DecimalInputFilter() {
            this(5);
        }

        /**
         * 小数位数默认为2
         * @param integers 输入的数字位数
         */
        public DecimalInputFilter(int integers) {
            this(integers, 2);
        }

        /**
         *
         * @param integers      输入的整数位数
         * @param decimals      输入的小数位数
         */
        public DecimalInputFilter(int integers, int decimals) {
            // With 5 and 2 the pattern is (\d{0,5}(\.\d{0,2})?); the empty string, "12." and ".5"
            // all match it.
            mRegularExpression = String.format("(\\d{0,%d}(\\.\\d{0,%d})?)", integers, decimals);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder(dest);

            boolean isDelete = false;

            if (TextUtils.isEmpty(source)) {
                builder.delete(dstart, dend);
                isDelete = true;
            } else {
                // Applies the edit to a copy of the current text so the check sees the final value
                // rather than just the typed characters.
                builder.replace(dstart, dend, source.subSequence(start, end).toString());
            }

            if (builder.toString().matches(mRegularExpression)) {
                return null;
            }

            // null accepts the edit and "" drops the typed characters. A deletion that would break
            // the pattern gets "." as its replacement, which puts the dot back: with 2 integer
            // digits, deleting the dot from "12.5" would give "125", so the dot stays.
            return isDelete ? "." : "";
        }
    }
