package com.welravia.ipcall.widget.timepc;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A scrolling time column: it settles on whole items, and the item in the middle is the chosen
 * one.
 */
public class RecvTimePc extends RecyclerView {

    public interface OnItemChangeListener {
        void onItemChanged(int position);
    }

    /** A name for the column, for the logs. */
    public String tag;
    private int mCurPosition;
    private int mOffset;
    private OnItemChangeListener mListener;

    public RecvTimePc(Context context) {
        this(context, null);
    }

    public RecvTimePc(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        mListener = listener;
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * Moves the choice by count items (down for a positive count).
     */
    public void scrollByPosition(int count) {
        Adapter adapter = getAdapter();
        if (!(adapter instanceof RecvTimePcAdapter)) {
            return;
        }
        int last = ((RecvTimePcAdapter) adapter).getDataCount() - 1;
        int target = Math.max(0, Math.min(last, mCurPosition + count));
        // The item at the top row puts item target in the middle (the column starts with empty
        // rows).
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(target, 0);
        mOffset = target * itemHeight();
        settle();
    }

    private int itemHeight() {
        Adapter adapter = getAdapter();
        return adapter instanceof RecvTimePcAdapter ? ((RecvTimePcAdapter) adapter).getItemHeight() : 0;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        mOffset += dy;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            int height = itemHeight();
            if (height > 0 && mOffset % height != 0) {
                int target = Math.round(mOffset / (float) height);
                smoothScrollBy(0, target * height - mOffset);
            } else {
                settle();
            }
        }
    }

    private void settle() {
        int height = itemHeight();
        Adapter adapter = getAdapter();
        if (height <= 0 || !(adapter instanceof RecvTimePcAdapter)) {
            return;
        }
        int count = ((RecvTimePcAdapter) adapter).getDataCount();
        int position = Math.max(0, Math.min(count - 1, Math.round(mOffset / (float) height)));
        if (position != mCurPosition) {
            mCurPosition = position;
            if (mListener != null) {
                mListener.onItemChanged(position);
            }
        }
    }
}
