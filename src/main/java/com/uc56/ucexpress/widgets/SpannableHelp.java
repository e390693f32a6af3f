/*
 * Turns each occurrence of given keywords in a string into a colored, underlined clickable span
 * that reports its keyword to a ColorClickListener. setTextHighLightWithClick builds the spans
 * through getHighLightKeyWord and sets up the TextView so taps reach them.
 */
package com.uc56.ucexpress.widgets;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述: 使TextView中的关键字高亮并可点击
 */

public class SpannableHelp {

    /**
     * 设置点击某一部分时有高亮效果
     */
    public void setTextHighLightWithClick(TextView textView, int highLightColor, String text, String[] content, ColorClickListener clickListener) {
        textView.setClickable(true);
        textView.setHighlightColor(Color.TRANSPARENT);
        // Clickable spans only receive taps when the TextView uses LinkMovementMethod; the
        // transparent highlight set above hides the pressed-link background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(getHighLightKeyWord(highLightColor, text, content, clickListener));
    }

    /**
     * 返回点击时有高亮效果的Spannabel
     */
    public SpannableString getHighLightKeyWord(int highLightColor, String text, String[] colorText, ColorClickListener clickListener) {
        SpannableString spannableString = new SpannableString(text);
        // Every match of every keyword gets its own span, so overlapping or repeated keywords
        // stack several spans on the same characters.
        for (int i = 0; i < colorText.length; i++) {
            // Each keyword is quoted before compiling, so characters like "." or "(" match
            // literally.
            Pattern p = Pattern.compile(Pattern.quote(colorText[i]));
            Matcher m = p.matcher(spannableString);
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                // INCLUSIVE_EXCLUSIVE lets text inserted at the start of a match join the span,
                // while text inserted at its end does not.
                spannableString.setSpan(new ClickSpan(highLightColor, colorText[i], clickListener), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    private class ClickSpan extends ClickableSpan {
        /**
         * Used when a constructor takes no color.
         */
        private int mHighLightColor = 0xffff0000;
        private boolean mUnderLine = false;
        private final ColorClickListener mClickListener;
        private String colorText;

        public ClickSpan(int highLightColor, boolean isUnderLine, ColorClickListener clickListener) {
            mHighLightColor = highLightColor;
            mUnderLine = isUnderLine;
            mClickListener = clickListener;
        }

        public ClickSpan(ColorClickListener clickListener) {
            mClickListener = clickListener;
        }

        public ClickSpan(int highLightColor, ColorClickListener clickListener) {
            mHighLightColor = highLightColor;
            mClickListener = clickListener;
        }

        /**
         * Only this constructor sets colorText; spans built with the others pass null to
         * onColorClick.
         */
        public ClickSpan(int highLightColor, String text, ColorClickListener clickListener) {
            mHighLightColor = highLightColor;
            mClickListener = clickListener;
            colorText = text;
        }

        /**
         * 设置颜色
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Underlining is applied to every span here.
            ds.setColor(mHighLightColor);
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            // A span without a listener ignores clicks.
            ColorClickListener clickListener = mClickListener;
            if (clickListener != null) {
                clickListener.onColorClick(widget, colorText);
            }
        }
    }
}
