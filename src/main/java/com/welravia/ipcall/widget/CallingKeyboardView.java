/*
 * Builds a 4×3 phone keypad in code and sends each pressed key's label as a DTMF tone through
 * VoipManager to the call set by setCallId. The rows share the height, and the keys share each
 * row's width, through layout weights of 1. The view itself listens to every key.
 */
package com.welravia.ipcall.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kl.voip.biz.VoipManager;

/**
 * The keypad shown during a call: each key is sent into the call as a DTMF tone.
 */
public class CallingKeyboardView extends LinearLayout implements View.OnClickListener {
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"*", "0", "#"}};
    private String mCallId;

    public CallingKeyboardView(Context context) {
        this(context, null);
    }

    public CallingKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row) {
                TextView tv = new TextView(context);
                tv.setText(key);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                tv.setOnClickListener(this);
                // Width 0 with weight 1 splits each row into three equal columns.
                line.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            // Height 0 with weight 1 gives the four rows equal shares of the height the parent
            // allows.
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    /**
     * The call the keys go to.
     */
    public void setCallId(String callId) {
        mCallId = callId;
    }

    @Override
    public void onClick(View v) {
        // Presses are ignored until setCallId has been given a non-empty id.
        if (!TextUtils.isEmpty(mCallId)) {
            // The cast holds because only the TextViews built above register this listener. The
            // label is the tone sent, so "*" and "#" go as those characters.
            VoipManager.getInstance().sendDtmf(((TextView) v).getText().toString(), mCallId);
        }
    }
}
