/*
 * Shows a selectable list of child bills in a popup placed just below a given view and sized to
 * fill the screen below it, dimming the activity to 0.8 alpha while open. The header starts with
 * the whole list counted as chosen and select-all marked. Adapter click callbacks keep the chosen
 * count, the print button's enabled state and the select-all state in sync. Print hands the
 * adapter's selected data to the callback, then closes. Cancel, outside taps and dismissal all go
 * through dissWindow, which clears the window field and restores full alpha.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.adpter.YiMiPrintAdpter;
import com.uc56.ucexpress.beans.resp.RespYiMiBillData;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.widgets.DividerItemDecoration;

import java.util.List;

public class YiMiBillFilterPrintDialog {

    private LibAppActivity activity;
    private PopupWindow selectprintfilterWindow;
    private YiMiPrintAdpter yiMiPrintAdpter;
    /**
     * Screen y of parentView's bottom edge. For example, a top at 200 with height 100 gives 300.
     */
    private int mOffsetPrintY = 0;

    public YiMiBillFilterPrintDialog(LibAppActivity activity) {
        this.activity = activity;
    }

    public void showSelectPrintFilterPopWindow(View parentView, List<RespYiMiBillData.ChildInfo> list, ICallBackResultListener iCallBackResultListener) {
        // Returns without dimming or creating a window when there is no anchor or nothing to list.
        if (parentView == null || list == null || list.isEmpty()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.layout_filter_merchants_print, null);

        RecyclerView rc_print_filter = view.findViewById(R.id.rc_print_filter);
        final TextView choose_filter_Btn = view.findViewById(R.id.choose_filter_Btn);
        View ll_choose_filter = view.findViewById(R.id.ll_choose_filter);
        final TextView tv_choose_filter = view.findViewById(R.id.tv_choose_filter);
        final TextView print_filter_Btn = view.findViewById(R.id.print_filter_Btn);
        final TextView tv_num = view.findViewById(R.id.tv_num);
        TextView cancel_Btn = view.findViewById(R.id.cancel_Btn);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取控件在屏幕的位置
        int[] postion = new int[2];
        parentView.getLocationOnScreen(postion);
        //计算弹窗的偏移量（用于控制显示的位置）
        mOffsetPrintY = postion[1] + parentView.getHeight();
        int[] screenHt = ScreenUtil.getScreen(activity, ScreenUtil.SCREEN_HEIGHT);
        // Height is the first element of the screen-height array minus the offset. For example,
        // 1920 - 300 gives 1620.
        int printHeight = screenHt[0] - mOffsetPrintY;
        selectprintfilterWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, printHeight);

        rc_print_filter.setLayoutManager(new LinearLayoutManager(activity));
        rc_print_filter.setHasFixedSize(true);
        // The adapter is stored in the field inline so this listener can query it. Each checkbox
        // click recomputes the count, the print enablement and the select-all state.
        rc_print_filter.setAdapter(yiMiPrintAdpter = new YiMiPrintAdpter(activity, new ViewClickListener() {
            @Override
            public void onClick(int viewResId, Object data) {
                switch (viewResId) {
                    case R.id.choose_cb:
                        int pickCount = yiMiPrintAdpter.getSelectedCount();
                        tv_choose_filter.setText(activity.getString(R.string.already_choose) + pickCount);
                        // Print is enabled only while at least one item is selected.
                        print_filter_Btn.setEnabled(pickCount > 0);
                        boolean isPickAll = yiMiPrintAdpter.isAllSelected();
                        choose_filter_Btn.setSelected(isPickAll);
                        break;
                }
            }
        }));
        rc_print_filter.setItemAnimator(new DefaultItemAnimator());
        rc_print_filter.addItemDecoration(new DividerItemDecoration(activity, 1));

        tv_num.setText(activity.getString(R.string.qty_) + list.size());
        choose_filter_Btn.setSelected(true);

        tv_choose_filter.setText(activity.getString(R.string.already_choose) + list.size());

        print_filter_Btn.setEnabled(true);
        yiMiPrintAdpter.updataData(list);

        // Not focusable but outside-touchable, so an outside tap dismisses the window and fires
        // onDismiss.
        selectprintfilterWindow.setFocusable(false);
        selectprintfilterWindow.setOutsideTouchable(true);
        selectprintfilterWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dimming happens before the window shows and is undone in dissWindow.
        ScreenUtil.backgroundAlpha(0.8f, activity);
        // The window is centered horizontally with its top placed at mOffsetPrintY, directly under
        // parentView.
        selectprintfilterWindow.showAtLocation(parentView, Gravity.CENTER_HORIZONTAL, 0, mOffsetPrintY);

        selectprintfilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Routes outside-tap dismissals through dissWindow so the dim is lifted.
                dissWindow();
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == ll_choose_filter) {
                    // Toggles: when everything is selected the selection is cleared, and otherwise
                    // everything is selected.
                    if (yiMiPrintAdpter.isAllSelected()) {
                        yiMiPrintAdpter.resetSelect();
                        choose_filter_Btn.setSelected(false);
                    } else {
                        yiMiPrintAdpter.selectAll();
                        choose_filter_Btn.setSelected(true);
                    }
                    // A full refresh so every row redraws its check state after the bulk change.
                    yiMiPrintAdpter.notifyDataSetChanged();
                } else if (v == print_filter_Btn) {
                    if (iCallBackResultListener != null) {
                        iCallBackResultListener.onCallBack(yiMiPrintAdpter.getSelectedData());
                    }
                    dissWindow();
                } else if (v == cancel_Btn) {
                    dissWindow();
                }
            }
        };
        ll_choose_filter.setOnClickListener(listener);
        print_filter_Btn.setOnClickListener(listener);
        cancel_Btn.setOnClickListener(listener);
    }

    /**
     * Once the field has been cleared, further calls do nothing, because of the null check.
     */
    private void dissWindow() {
        if (selectprintfilterWindow != null) {
            selectprintfilterWindow.dismiss();
            selectprintfilterWindow = null;
            ScreenUtil.backgroundAlpha(1f, activity);
        }
    }
}
