/*
 * Adds one optional click listener to a RecyclerView adapter whose holders extend RecvHolder.
 * onItemClick forwards a row's position and view to the listener set last, and does nothing when
 * none is set.
 */
package com.welravia.ipcall.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView adapter whose rows report taps to one OnItemClickListener.
 */
public abstract class BaseRecvAdapter<T extends RecvHolder> extends RecyclerView.Adapter<T> {

    public interface OnItemClickListener {
        void itemClick(int position, View v);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Protected so that subclasses can report taps; calling setOnItemClickListener again replaces
     * the previous listener.
     */
    protected void onItemClick(int position, View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.itemClick(position, v);
        }
    }
}
