/*
 * Clickable span that shows a phone number in the app's blue without underline and, on tap, hands
 * the number to CoreActivity's system-call jump.
 */
package com.uc56.ucexpress.widgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;

public class TextViewSpan<T> extends ClickableSpan {
    private Context mContext;
    private String phoneNumber;

    public TextViewSpan(String phoneNumber, Context context) {
        mContext = context;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(mContext.getResources().getColor(R.color.blue));
        tp.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // The stored Context is cast to Activity, so the span must be built with an Activity
        // context.
        CoreActivity.jumpToSystemCallActivity((Activity) mContext, phoneNumber);
    }
}
