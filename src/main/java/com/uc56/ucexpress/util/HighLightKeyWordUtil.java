/*
 * Builds SpannableStrings that colour text: every match of one keyword, every match of each of
 * several keywords, or the whole string. Keywords are compiled as regular expressions, so
 * characters such as a dot or a bracket act as regex syntax.
 */
package com.uc56.ucexpress.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighLightKeyWordUtil {

    // 高亮关键字
    public static SpannableString getHighLightKeyWord(int color, String text, String keyWord) {
        SpannableString sp = new SpannableString(text);

        if (TextUtils.isEmpty(keyWord)) {
            return sp;
        }

        // An invalid pattern, or a zero-length match that setSpan refuses for an exclusive span,
        // is caught here. That ends the loop, and the spans already set are returned.
        try {
            Pattern p = Pattern.compile(keyWord);
            Matcher m = p.matcher(sp);

            while (m.find()) {
                int start = m.start();
                int end = m.end();

                sp.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        } catch (Exception e) {
        }

        return sp;
    }

    // 高亮关键字
    public static SpannableString getHighLightKeyWord(int color, String text, String[] keyWords) {
        SpannableString sp = new SpannableString(text);

        try {
            // A null array or a failing keyword stops the loop at that point, and spans from
            // earlier keywords stay.
            for (int i = 0; i < keyWords.length; i++) {
                Pattern p = Pattern.compile(keyWords[i]);
                Matcher m = p.matcher(sp);

                while (m.find()) {
                    int start = m.start();
                    int end = m.end();

                    sp.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
        }

        return sp;
    }


    /**
     * Colours the entire text; empty text comes back without a span.
     */
    public static SpannableString getHighLightKeyWord(int color, String text) {
        SpannableString style = new SpannableString(text);

        if (TextUtils.isEmpty(text)) {
            return style;
        }

        try {
            style.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {

        }

        return style;
    }

}
