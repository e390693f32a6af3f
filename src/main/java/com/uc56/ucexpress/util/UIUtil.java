/*
 * Collects static UI helpers, which measure a view outside of layout, show toasts only while some
 * activity is open, build multi-style text and request garbage collection.
 */
package com.uc56.ucexpress.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.thinkcore.activity.TActivityManager;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.ToastUtil.ToastCompat;

public class UIUtil {

    public static int measureViewHeight(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            // A view with no layout params is treated as full width with wrap-content height.
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 with no padding means that only a positive layout width gives a fixed
        // width.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a positive layout height is measured exactly, while WRAP_CONTENT and MATCH_PARENT
        // are negative and get an unbounded measurement, so the result is the content's own
        // height.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        // Calling measure replaces the view's earlier measured size.
        view.measure(childWidthSpec, childHeightSpec);
        return view.getMeasuredHeight();
    }

    /**
     * Uses the same steps as measureViewHeight but returns the measured width.
     */
    public static int measureViewWidth(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);
        return view.getMeasuredWidth();
    }

    /**
     * 判断当前有无activity
     *
     * @return
     */
    public static boolean isActivity() {
        // Counts the activities TActivityManager tracks, so the result is false after the last one
        // is gone.
        if (TActivityManager.getInstance().getSizeOfActivityStack() > 0) {
            return true;
        }
        return false;
    }

    public static void showToast(String msg) {
        try {
            // With no activity open, the message is dropped silently, and any exception while
            // showing it is also swallowed.
            if (!isActivity()) {
                return;
            }
            ToastCompat.makeText(BMSApplication.sBMSApplication, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    public static void showToast(int msgId) {
        try {
            if (!isActivity()) {
                return;
            }
            // The application context is used rather than an activity, and an unknown id throws
            // inside the try block and is swallowed.
            ToastCompat.makeText(BMSApplication.sBMSApplication, BMSApplication.sBMSApplication.getResources().getString(msgId), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    /**
     * The text and appearance arrays are parallel, so appearance needs at least text.length
     * entries, and for example {"a","bc"} with {s1,s2} styles "a" with s1 and "bc" with s2.
     */
    public static CharSequence getStyledString(
            Context context, String[] text, int[] appearance) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        for (int n = 0; n < text.length; n++) {
            SpannableString spannableSegment = new SpannableString(text[n]);

            TextAppearanceSpan span = new TextAppearanceSpan(
                    context, appearance[n]);

            spannableSegment.setSpan(span, 0, text[n].length(), 0);
            spannable.append(spannableSegment);
        }
        // Returns the whole builder as a subsequence and keeps the spans set on each segment.
        return spannable.subSequence(0, spannable.length());
    }

    /**
     * 通知系统跑一轮GC：垃圾回收和内存清理
     */
    public static void gc() {
        // Both calls are only requests to the runtime, and neither guarantees that collection or
        // finalization takes place.
        System.gc();
        System.runFinalization();
    }
}
