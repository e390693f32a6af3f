/*
 * Animates a "思考中" label by cycling through four frames with zero to three trailing dots on a
 * java.util.Timer. startPrint schedules PrinterTimeTask every intervalTime, each tick posts to the
 * UI thread to show the next frame, and stopPrint or the static stopPrintContent flag ends the
 * animation.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述: 思考中动画效果
 */
public class ThinkingTextView extends AppCompatTextView {

    private static final String TAG = "ThinkingTextView";
    private final String DEFAULT_INTERVAL_CHAR = "_";// 默认间隔符
    private final int DEFAULT_TIME_DELAY = 300;
    /**
     * Static, so it is shared by every instance; the first instance whose tick sees it true stops
     * and resets it to false, leaving the others running.
     */
    public static boolean stopPrintContent = false;

    private int intervalTime = DEFAULT_TIME_DELAY;// 默认间隔时间
    private String intervalChar = DEFAULT_INTERVAL_CHAR;
    private Timer mTimer;

    private List<String> dataList;
    private int dataIndex = 0;

    public ThinkingTextView(Context context) {
        super(context);
        initData();
    }

    public ThinkingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public ThinkingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        dataList = new ArrayList<>();
        dataList.add("思考中");
        dataList.add("思考中.");
        dataList.add("思考中..");
        dataList.add("思考中...");
    }


    /**
     * 初始化text,间隔时间默认300毫秒,间隔符默认"_"
     *
     * @param printText 要打印的语句
     */
    public void setPrintText(String printText) {
        setPrintText(printText, DEFAULT_TIME_DELAY);
    }

    /**
     * 初始化text，间隔符默认"_"
     *
     * @param printText 要打印的语句
     * @param timeDelay 间隔毫秒
     */
    public void setPrintText(String printText, int timeDelay) {
        setPrintText(printText, timeDelay, DEFAULT_INTERVAL_CHAR);

    }

    /**
     * 初始化text
     *
     * @param printText    要打印的语句
     * @param timeDelay    间隔毫秒
     * @param intervalChar 间隔符
     */
    public void setPrintText(String printText, int timeDelay, String intervalChar) {
        // The text itself is only checked for emptiness and never shown; a zero delay or an empty
        // separator leaves the previous settings unchanged.
        if (!strIsEmpty(printText) && timeDelay != 0 && !strIsEmpty(intervalChar)) {
            this.intervalTime = timeDelay;
            this.intervalChar = intervalChar;
        }
    }

    /**
     * 开始打印
     */
    public void startPrint() {
        setText("");
        // Cancelling any earlier timer first keeps repeated calls from running several timers at
        // once.
        stopPrint();
        // 开始打印
        mTimer = new Timer();
        // The first frame appears after one interval; dataIndex is not reset, so from 0 the first
        // tick shows "思考中.".
        mTimer.schedule(new PrinterTimeTask(), intervalTime, intervalTime);
    }

    /**
     * 停止打印
     */
    public void stopPrint() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private boolean strIsEmpty(String text) {
        if (null == text || "".equals(text))
            return true;
        return false;
    }

    /**
     * 停止打印并重置停止标志
     */
    private void printFinish() {
        stopPrint();
        // 内容打印完成
        stopPrintContent = false;
    }

    class PrinterTimeTask extends TimerTask {
        @Override
        public void run() {
            // The Timer runs on its own thread, so the view update is posted to the UI thread.
            post(new Runnable() {

                @Override
                public void run() {
                    if (stopPrintContent) {
                        printFinish();
                        return;
                    }
                    // The index steps 0→1→2→3→0, so at 300 ms one full cycle takes 1.2 s.
                    if (dataIndex < (dataList.size() - 1)) {
                        dataIndex++;
                    } else {
                        dataIndex = 0;
                    }
                    setText(dataList.get(dataIndex));
                }
            });
        }
    }

}
