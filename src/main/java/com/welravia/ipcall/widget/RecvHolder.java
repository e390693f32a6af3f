/*
 * Stores the view type passed at creation for subclasses, which implement bindItem to fill their
 * row for a given position.
 */
package com.welravia.ipcall.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView row that binds itself.
 */
public abstract class RecvHolder extends RecyclerView.ViewHolder {
    protected final int mViewType;

    public RecvHolder(View itemView, int viewType) {
        super(itemView);
        mViewType = viewType;
    }

    public abstract void bindItem(RecvHolder holder, int position);
}
