/*
 * Pull-to-refresh header implementing IRefreshHeader: as the refresh layout calls reset,
 * refreshing, onPositionChange and complete, it switches between an arrow, a spinning loading icon
 * and a success icon and updates the status text. The arrow turns when the drag crosses the full
 * header height, showing whether release will refresh. On completion it shows the last successful
 * refresh time, which QuickAdapterDecorator sets through setLastRefreshSuccessTime and which
 * starts as the construction time.
 */
package com.uc56.ucexpress.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ajguan.library.IRefreshHeader;
import com.ajguan.library.State;
import com.uc56.ucexpress.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RefreshHeaderView extends FrameLayout implements IRefreshHeader {

    public RefreshHeaderView(Context context) {
        // Delegates so every construction path loads the same animations and layout.
        this(context,null);
    }

    private final TextView textView ;
    private final View arrowIcon ;
    private final View successIcon ;
    private final View loadingIcon ;
    private final Animation rotate_up ;
    private final Animation rotate_down ;
    private final Animation rotate_infinite ;

    /**
     * Starts as creation time, so complete has a time to show even before any load stamps one.
     */
    private long lastRefreshSuccessTime = System.currentTimeMillis() ;

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Animations are loaded once here and reused on every state change.
        rotate_up = AnimationUtils.loadAnimation(context, R.anim.rotate_up) ;
        rotate_down = AnimationUtils.loadAnimation(context, R.anim.rotate_down) ;
        rotate_infinite = AnimationUtils.loadAnimation(context, R.anim.rotate_infinite) ;

        // Inflates straight into this FrameLayout; the lookups below depend on that layout's ids.
        inflate(context, R.layout.view_refresh_header, this) ;
        textView = (TextView) findViewById(R.id.text) ;
        arrowIcon = findViewById(R.id.arrowIcon) ;
        successIcon = findViewById(R.id.successIcon) ;
        loadingIcon = findViewById(R.id.loadingIcon) ;
    }

    /**
     * 重置
     */
    @Override
    public void reset() {
        textView.setText(getResources().getText(R.string.header_reset)) ;
        successIcon.setVisibility(INVISIBLE);
        arrowIcon.setVisibility(VISIBLE);
        // Clearing stops any leftover rotation so the arrow rests at its layout angle.
        arrowIcon.clearAnimation();
        loadingIcon.setVisibility(INVISIBLE);
        loadingIcon.clearAnimation();
    }

    /**
     * 刷新中
     */
    @Override
    public void refreshing() {
        arrowIcon.setVisibility(INVISIBLE);
        loadingIcon.setVisibility(VISIBLE);
        textView.setText("正在刷新数据中");
        arrowIcon.clearAnimation();
        // The infinite rotation keeps spinning until complete or reset clears it.
        loadingIcon.startAnimation(rotate_infinite);
    }

    /**
     * 下拉
     */
    @Override
    public void pull() {

    }

    public void setLastRefreshSuccessTime(long lastRefreshSuccessTime) {
        this.lastRefreshSuccessTime = lastRefreshSuccessTime;

    }

    /**
     * 位置发生变化
     */
    @Override
    public void onPositionChange(float fraction, float maxHeadHeight, float headHeight, boolean isComplete, State currentState) {
        // First branch: fraction is below maxHeadHeight while headHeight has reached it; the
        // second branch is the reverse. Each changes the text and turns the arrow only when
        // isComplete is true and the state is PULL; other positions change nothing.
        if (fraction < maxHeadHeight && headHeight >= maxHeadHeight) {
            Log.i("", ">>>>up") ;
            if (isComplete && currentState == State.PULL) {
                textView.setText(getResources().getText(R.string.header_pull)) ;
                arrowIcon.clearAnimation();
                // Clearing first lets the new rotation start from rest instead of blending with
                // the previous one.
                arrowIcon.startAnimation(rotate_down);
            }
        } else if (fraction > maxHeadHeight && headHeight <= maxHeadHeight) {
            Log.i("", ">>>>down") ;
            if (isComplete && currentState == State.PULL) {
                textView.setText(getResources().getText(R.string.header_pull_over)) ;
                arrowIcon.clearAnimation();
                arrowIcon.startAnimation(rotate_up);
            }
        }
    }

    @Override
    public void complete() {
        // Stops the spinner started in refreshing before the success icon appears.
        loadingIcon.setVisibility(INVISIBLE);
        loadingIcon.clearAnimation();
        successIcon.setVisibility(VISIBLE);

        // Compares calendar days in the default time zone: a success at 09:15 today shows only
        // "09:15", one from yesterday shows full date and time.
        SimpleDateFormat ymd = new SimpleDateFormat("yyyyMMdd",Locale.getDefault());
        if(TextUtils.equals(ymd.format(lastRefreshSuccessTime),ymd.format(System.currentTimeMillis()))){
            SimpleDateFormat hm = new SimpleDateFormat("HH:mm",Locale.getDefault());
            textView.setText(String.format("最后更新：今天 %s",hm.format(lastRefreshSuccessTime)));
        }else{
            SimpleDateFormat ymdhm = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.getDefault());
            textView.setText(String.format("最后更新：%s",ymdhm.format(lastRefreshSuccessTime)));
        }
    }
}
