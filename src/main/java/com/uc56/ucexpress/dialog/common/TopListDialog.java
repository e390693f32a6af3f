/*
 * Shows a fixed list of strings in a popup that fills the screen below an anchor view and reports
 * the tapped row's position through TopDialogCallBack. The adapter is built once from the list
 * given to the constructor and reused on every show. Unlike the department list, dismissing
 * without a tap sends no callback at all.
 */
package com.uc56.ucexpress.dialog.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.common.TopListAdapter;
import com.uc56.ucexpress.util.RecyclerViewUtils;
import com.uc56.ucexpress.util.ScreenUtil;

import java.util.List;

public class TopListDialog {
    private PopupWindow modifyPopWindow;
    private CoreActivity coreActivity;
    TopDialogCallBack dialogCallBack;
    TopListAdapter adapter;
    List<String> list;

    public TopListDialog(CoreActivity activity, List<String> list) {
        this.coreActivity = activity;
        this.list = list;
        adapter = new TopListAdapter(list);
    }

    /**
     * 显示
     */
    public void showModifyPopWindow(View anchor, TopDialogCallBack dialogCallBack) {
        // Ignored while the activity is gone or the popup is already showing; otherwise the
        // callback is replaced.
        if (coreActivity == null || coreActivity.isFinishing()) return;
        if (modifyPopWindow != null && modifyPopWindow.isShowing()) return;
        this.dialogCallBack = dialogCallBack;
        LayoutInflater mLayoutInflater = (LayoutInflater) coreActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = mLayoutInflater.inflate(R.layout.dialog_top_list, null);
        int[] positions = new int[2];
        anchor.getLocationOnScreen(positions);
        int[] deviceSize = ScreenUtil.getScreen(coreActivity, ScreenUtil.SCREEN_HEIGHT);
        // The height runs from the anchor's bottom edge to the screen bottom, e.g. 1920 minus a
        // top of 200 minus a height of 100 gives 1620.
        int height = deviceSize[0] - positions[1] - anchor.getHeight();
        modifyPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        RecyclerView recyclerView = popView.findViewById(R.id.recycle_view);
        RecyclerViewUtils.initVertical(coreActivity, recyclerView, 2, R.color.color_divide_line, false);
        recyclerView.setAdapter(adapter);
        modifyPopWindow.setFocusable(true);
        modifyPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Below API 24 the window drops down from the anchor; from 24 on it is placed at x 0, just
        // under the anchor's bottom edge.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            modifyPopWindow.showAsDropDown(anchor, 0, 0);
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);//左上角
            modifyPopWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        }
        modifyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (modifyPopWindow != null) {
                    modifyPopWindow.dismiss();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (dialogCallBack != null) {
                    // Passes only the row position, so the caller maps it back to its own list.
                    dialogCallBack.callBack(position);
                }
                modifyPopWindow.dismiss();
            }
        });
    }

    public interface TopDialogCallBack {
        void callBack(int position);
    }
}
