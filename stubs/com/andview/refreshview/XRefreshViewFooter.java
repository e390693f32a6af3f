// Stand-in for the XRefreshView pull-to-refresh library (com.andview.refreshview), which no
// registry serves: the load-more footer (a spinner and a line of text) shown under a list.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XRefreshViewFooter extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;

    public XRefreshViewFooter(Context context) {
        this(context, null);
    }

    public XRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(pad * 2, pad * 2));
        textView = new TextView(context);
        textView.setPadding(pad, 0, 0, 0);
        addView(textView);
        onStateReady();
    }

    /** More can be loaded: pulling up (or reaching the end) loads it. */
    void onStateReady() {
        progressBar.setVisibility(View.GONE);
        textView.setText("上拉加载更多");
    }

    void onStateLoading() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText("正在加载...");
    }

    /** Everything has been loaded. */
    void onStateComplete() {
        progressBar.setVisibility(View.GONE);
        textView.setText("没有更多数据了");
    }
}
