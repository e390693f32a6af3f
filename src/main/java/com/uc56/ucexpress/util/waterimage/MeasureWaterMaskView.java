package com.uc56.ucexpress.util.waterimage;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The watermark put on volume-measuring photos: the waybill and its measured figures, one line
 * each, white on a dark band.
 */
public class MeasureWaterMaskView extends LinearLayout {

    public MeasureWaterMaskView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0x66000000);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
    }

    public void setWaterMask(String waybillNo, String realWeight, String chargeableWeight, String volume,
                             String sourceZoneName, String destZoneName) {
        removeAllViews();
        addLine("运单号：" + waybillNo);
        addLine("实际重量：" + realWeight);
        addLine("计费重量：" + chargeableWeight);
        addLine("体积：" + volume);
        addLine("始发：" + sourceZoneName);
        addLine("目的：" + destZoneName);
    }

    private void addLine(String text) {
        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(text);
        addView(textView);
    }
}
