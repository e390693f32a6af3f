package com.uc56.ucexpress.util.waterimage;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The watermark put on sign photos: name, time and place, one line each, white on a dark band.
 */
public class WaterMaskView extends LinearLayout {
    private final TextView nameText;
    private final TextView timeText;
    private final TextView deptText;

    public WaterMaskView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0x66000000);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        nameText = addLine(context);
        timeText = addLine(context);
        deptText = addLine(context);
    }

    private TextView addLine(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(textView);
        return textView;
    }

    public void setNameText(String text) {
        nameText.setText(text);
    }

    public void setTimeText(String text) {
        timeText.setText(text);
    }

    public void setDeptText(String text) {
        deptText.setText(text);
    }
}
