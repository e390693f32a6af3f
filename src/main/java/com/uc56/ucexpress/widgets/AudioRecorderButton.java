/*
 * Turns touches on a button into string messages for one YmValueListener, to drive hold-to-talk
 * recording. A long press marks the button ready and recording and reports a start message. While
 * the finger is held, dragging outside the bounds switches to a cancel state, and dragging back
 * returns to recording. Release reports an end message from recording or null from cancel, a
 * system cancel reports null, and every path resets to normal. The listener must be set before the
 * first touch, because state changes call it.
 */
package com.uc56.ucexpress.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.uc56.ucexpress.listener.YmValueListener;

public class AudioRecorderButton extends AppCompatButton {
    /**
     * mCurState starts in NORMAL, and every gesture end returns it there through reset.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    private int mCurState = STATE_NORMAL;
    /**
     * isRecording and mReady are set together by the long press and cleared together by reset.
     */
    private boolean isRecording = false;
    private boolean mReady = false;
    YmValueListener ymValueListener;

    public void setYmValueListener(YmValueListener ymValueListener) {
        this.ymValueListener = ymValueListener;
    }

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mReady = true;
                isRecording = true;
                ymValueListener.onValue("开始");
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press itself already enters RECORDING and sends the release-to-send prompt,
                // before any long press has fired.
                changeSate(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    if (isCancelRecorder(x, y)) {
                        changeSate(STATE_WANT_TO_CANCEL);
                    } else {
                        changeSate(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The finger was lifted before the long press fired, so no end or cancel message
                // is sent; the button is only reset to NORMAL.
                if (!mReady) {
                    reset();
                    return super.onTouchEvent(event);
                }
                if (isRecording) {
                    if (mCurState == STATE_RECORDING) {
                        ymValueListener.onValue("结束");
                    }else if(mCurState == STATE_WANT_TO_CANCEL){
                        ymValueListener.onValue(null);
                    }
                }
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isRecording) {
                    ymValueListener.onValue(null);
                }
                reset();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void changeSate(int state) {
        // Repeated moves within one state are ignored, so the listener hears each transition once.
        // RECORDING only notifies, while NORMAL and WANT_TO_CANCEL also change the button text.
        if (mCurState != state) {
            mCurState = state;
            switch (state) {
                case STATE_NORMAL:
                    setText("按住说话");
                    break;
                case STATE_RECORDING:
                    ymValueListener.onValue("松开发送，上滑取消");
                    break;
                case STATE_WANT_TO_CANCEL:
                    setText("松开取消");
                    ymValueListener.onValue("松开手指，取消发送");
                    break;
                default:
                    break;
            }

        }
    }

    private boolean isCancelRecorder(int x, int y) {
        // Coordinates are relative to the button, so anything below zero or past its width or
        // height counts as outside. With width 200, an x of -5 or 210 means cancel and an x of 100
        // does not.
        if (x < 0 || x > getWidth() || y < 0 || y > getHeight()) {
            return true;
        } else {
            return false;
        }

    }

    private void reset() {
        changeSate(STATE_NORMAL);
        isRecording = false;
        mReady = false;
    }
}
