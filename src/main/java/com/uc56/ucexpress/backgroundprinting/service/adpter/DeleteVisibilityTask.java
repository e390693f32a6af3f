/*
 * Runnable posted after a print row's touch is cancelled. It checks whether the row's delete
 * button is still on screen and, when the adapter's context is a PrintActivity, pauses list
 * updates while the button shows and resumes them once it is hidden.
 */
package com.uc56.ucexpress.backgroundprinting.service.adpter;

import android.graphics.Rect;

import com.thinkcore.activity.TActivityManager;
import com.uc56.ucexpress.backgroundprinting.service.PrintActivity;
import com.uc56.ucexpress.util.ScreenUtil;

class DeleteVisibilityTask implements Runnable {
    final PrintAdapter adapter;
    final PrintAdapter.MyViewHolder holder;

    DeleteVisibilityTask(PrintAdapter adapter, PrintAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        // 在UI线程中执行的任务
        try {
            // The rectangle starts as the screen size for the current activity;
            // getLocalVisibleRect returns true when any part of the button is visible. Any
            // exception, such as no current activity, is swallowed and leaves the update flag
            // unchanged.
            Rect parent = new Rect(0, 0, ScreenUtil.getScreen(TActivityManager.getInstance().currentActivity(), ScreenUtil.SCREEN_WIDHT)[0], ScreenUtil.getScreen(TActivityManager.getInstance().currentActivity(), ScreenUtil.SCREEN_HEIGHT)[0]);
            int[] location = new int[2];
            holder.btnDelete.getLocationInWindow(location);
            // 删除按钮可见时暂停刷新，隐藏时恢复刷新
            if (holder.btnDelete.getLocalVisibleRect(parent)) {
                if ((adapter.mContext != null) && adapter.mContext instanceof PrintActivity) {
                    ((PrintActivity) adapter.mContext).setUpdate(false);
                }
            } else {
                if ((adapter.mContext != null) && adapter.mContext instanceof PrintActivity) {
                    ((PrintActivity) adapter.mContext).setUpdate(true);
                }
            }
        } catch (Exception ignored) {
        }
    }

}
