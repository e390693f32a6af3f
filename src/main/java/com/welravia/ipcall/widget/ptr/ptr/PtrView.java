/*
 * Adds the calls that finish a refresh and register the listener a pull starts. refreshSuccess
 * also reveals the content, while refreshFailure(true) switches to the empty view.
 */
package com.welravia.ipcall.widget.ptr.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PtrView<T extends View> extends PtrBase<T> implements PtrInterface {
    public PtrView(Context context) {
        this(context, null);
    }

    public PtrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**在调用registListener()注册监听后，refresh会回调listener，开发者使用时，refresh时要加网络请求，网络请求成功后调用此方式**/
    @Override
    public void refreshSuccess() {
        // The guard means a success reported while no refresh is running only switches to the
        // content view.
        if (mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
        showContentView();
    }

    /**在调用registListener()注册监听后，refresh会回调listener，开发者使用时，refresh时要加网络请求，网络请求失败时可调用此方法只恢复刷新状态，而不刷新数据**/
    @Override
    public void refreshFailure() {
        if (mPtrFrame.isRefreshing()) {
            mPtrFrame.refreshComplete();
        }
    }

    @Override
    public void refreshFailure(boolean showEmpty) {
        // Unlike the no-argument form, this ends the refresh without checking isRefreshing.
        // Passing false leaves visibility unchanged.
        mPtrFrame.refreshComplete();
        if (showEmpty) {
            showEmptyView();
        }
    }

    @Override
    public void registListener(RefreshListener mListener) {
        this.mRefreshListener = mListener;
    }
}
