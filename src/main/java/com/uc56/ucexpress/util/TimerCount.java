/*
 * Counts down on a CountDownTimer and shows the remaining seconds on an optional TextView. While
 * the count runs, the view shows the seconds either as startContent plus the seconds or as HTML
 * built by ITextListener, and when it finishes the view is enabled again and shows endContent.
 */
package com.uc56.ucexpress.util;

import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

/**
 * 描述：定时器
 */

public class TimerCount extends CountDownTimer {
    private ITextListener iTextListener;
    private String startContent;
    private String endContent;
    private TextView bnt;

    public TimerCount(long millisInFuture, long countDownInterval, TextView bnt, String startContent, String endContent) {
        super(millisInFuture, countDownInterval);
        this.bnt=bnt;
        this.endContent=endContent;
        this.startContent=startContent;
        // The view is disabled here when the timer is built, not when start() is called.
        bnt.setEnabled(false);
    }
    /**
     * Leaves bnt null, so onTick and onFinish change no view.
     */
    public TimerCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public ITextListener getTextListener() {
        return iTextListener;
    }

    public void setTextListener(ITextListener iTextListener) {
        this.iTextListener = iTextListener;
    }

    @Override
    public void onFinish() {// 计时完毕
        if(bnt!=null) {
            bnt.setEnabled(true);
            bnt.setText(endContent);
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程
        if(bnt!=null) {
            if(iTextListener==null) {
                // Integer division rounds the seconds down, so 59500 ms shows startContent +
                // "59S".
                bnt.setText(startContent + millisUntilFinished / 1000 + "S");
            }else{
                String text=iTextListener.onTextChange(millisUntilFinished / 1000);
                // The listener's string is parsed as HTML, so it can include markup.
                bnt.setText(Html.fromHtml(text));
            }
        }
    }


    public interface  ITextListener{
        String onTextChange(long second);
    }
}
