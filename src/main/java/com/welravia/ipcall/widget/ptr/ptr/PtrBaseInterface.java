/*
 * Operations a pull-to-refresh container offers over content of type T: swapping the content and
 * empty views, choosing a header, and starting a refresh.
 */
package com.welravia.ipcall.widget.ptr.ptr;

import android.view.View;

import com.welravia.ipcall.widget.ptr.PtrHeaderBase;

public interface PtrBaseInterface<T extends View> {

    void autoRefresh();

    void setEmptyView(View view);

    void setEmptyView(int resId);

    View getEmptyView();

    void setRefreshView(T view);

    T getRefreshView();

    void showContentView();

    void showEmptyView();

    void disableWhenHorizontalMove(boolean disable);

    <K extends PtrHeaderBase>void setHeader(K header);
}
