/*
 * Builds the pull-to-refresh header in code: a spinner to the left of a column holding the state
 * text and, below it, the last-refresh time. XRefreshView calls the state methods as the pull goes
 * on. Each state method sets the spinner's visibility and the wording, so the header shows only
 * the state it was last given.
 */
package com.uc56.ucexpress.widgets.xrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's pull-to-refresh header for XRefreshView: a spinner while refreshing, the state in
 * words, and when the list was last refreshed.
 */
public class XRefreshViewHeader extends LinearLayout implements IHeaderCallBack {
    private final ProgressBar progressBar;
    private final TextView stateText;
    private final TextView timeText;

    public XRefreshViewHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp turned into pixels for this screen; at a density of 2 it is 24 px, used as the
        // vertical padding, the text column's left gap and half the spinner's size.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        // The spinner is a square of twice the padding, 48 px at a density of 2, and is hidden
        // until refreshing starts.
        addView(progressBar, new LayoutParams(pad * 2, pad * 2));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(pad, 0, 0, 0);
        stateText = new TextView(context);
        stateText.setTextColor(Color.GRAY);
        texts.addView(stateText);
        timeText = new TextView(context);
        timeText.setTextColor(Color.GRAY);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The time line stays hidden until setRefreshTime is first called, so a list never
        // refreshed shows only the state text.
        timeText.setVisibility(GONE);
        texts.addView(timeText);
        addView(texts);
        // The constructor ends in the normal state so the header has text before any callback
        // arrives.
        onStateNormal();
    }

    @Override
    public void onStateNormal() {
        progressBar.setVisibility(GONE);
        stateText.setText("下拉刷新");
    }

    @Override
    public void onStateReady() {
        progressBar.setVisibility(GONE);
        stateText.setText("松开刷新");
    }

    @Override
    public void onStateRefreshing() {
        progressBar.setVisibility(VISIBLE);
        stateText.setText("正在刷新...");
    }

    @Override
    public void onStateFinish(boolean success) {
        progressBar.setVisibility(GONE);
        stateText.setText(success ? "刷新完成" : "刷新失败");
    }

    /**
     * Left empty: the header's look changes only on state callbacks, not with the drag distance.
     */
    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {
    }

    @Override
    public void setRefreshTime(long lastRefreshTime) {
        // lastRefreshTime is taken as epoch milliseconds and shown as month-day hour:minute in the
        // device's time zone, with no year.
        timeText.setText("上次刷新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(lastRefreshTime)));
        timeText.setVisibility(View.VISIBLE);
    }
}
