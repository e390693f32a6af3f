/*
 * Holds one process-wide popup that lists items from a caller-supplied BaseQuickAdapter in a
 * vertical RecyclerView with divider lines. Callers chain getInstance().create(...) to build the
 * window, then call show to display it and destroy to dismiss and drop it. show does nothing
 * before create, after destroy, or while the window is already showing.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.util.DisplayUtil;
import com.uc56.ucexpress.widgets.ItemDecoration;

public class ScanWaybillPopup {

    Context mContext;
    private PopupWindow mPopupWindow = null;

    private ScanWaybillPopup() {
    }

    /**
     * Holder is loaded only on the first getInstance call, and class initialization runs once, so
     * the single instance is created lazily.
     */
    public static ScanWaybillPopup getInstance() {
        return Holder.INSTANCE;
    }

    static class Holder {
        static final ScanWaybillPopup INSTANCE = new ScanWaybillPopup();
    }

    /**
     * matchId is a layout resource that must contain R.id.pw_recycler. Each call builds a new
     * window and replaces the stored one without dismissing it; the context is kept for the dp
     * conversion in show.
     */
    public ScanWaybillPopup create(Context context, BaseQuickAdapter adapter, int matchId) {
        this.mContext = context;

        View popView = LayoutInflater.from(mContext).inflate(matchId, null);

        RecyclerView pwRecycler = (RecyclerView) popView.findViewById(R.id.pw_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        pwRecycler.setLayoutManager(layoutManager);
        ItemDecoration itemDecoration = new ItemDecoration(LinearLayoutManager.VERTICAL);
        itemDecoration.setColor(context.getResources().getColor(R.color.alertdialog_line));
        pwRecycler.addItemDecoration(itemDecoration);
        pwRecycler.setAdapter(adapter);
        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setContentView(popView);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the window receives key input while shown.
        mPopupWindow.setFocusable(true);
        return this;
    }

    public void show(View anchor) {
        if (mPopupWindow == null || mPopupWindow.isShowing() == true) {
            return;
        }
        // Placed at the bottom of the anchor's window and shifted horizontally by -50 dp,
        // converted to pixels for the current screen density.
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, DisplayUtil.dp2px(mContext, -50), 0);
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public void destroy() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
        // After this, show returns silently until create is called again.
        mPopupWindow = null;
    }

}
