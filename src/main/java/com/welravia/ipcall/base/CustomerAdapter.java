/*
 * Gives list adapters one click listener that rows report to by position. Subclasses call
 * onItemClick from their row views; setOnItemClickListener swaps the single receiver.
 */
package com.welravia.ipcall.base;

import android.view.View;
import android.widget.BaseAdapter;

/**
 * List adapter whose rows report taps to one OnItemClickListener.
 */
public abstract class CustomerAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void itemClick(int position, View v);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * With no listener set, the tap is dropped without error.
     */
    protected void onItemClick(int position, View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.itemClick(position, v);
        }
    }
}
