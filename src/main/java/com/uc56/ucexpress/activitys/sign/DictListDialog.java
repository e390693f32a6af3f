/*
 * Shows a dictionary list in a PopupWindow placed a fixed distance below the top of the screen,
 * and reports the tapped entry to a SelectDict callback. The constructor inflates the layout and
 * binds its views through DictListDialog_ViewBinding. Each call to showSelectPrintFilterPopWindow
 * then builds a new window and adapter over the same data1 list, marks the preselected entry, dims
 * the activity, and restores the dim when the window is dismissed. The check flags are written
 * directly onto the caller's DictBean objects, so the list passed in keeps the last selection
 * afterward.
 */
package com.uc56.ucexpress.activitys.sign;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.order.OrderChannelAdapter;
import com.uc56.ucexpress.backgroundprinting.service.util.DensityUtil;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//字典列表选择弹出框
public class DictListDialog {
    RecyclerView list_1;
    private LibAppActivity activity;
    private OrderChannelAdapter adapter1;
    private PopupWindow selectprintfilterWindow;
    private View rootView;
    TextView tv_title;

    String dialogTitle;

    private int position_1;

    private List<DictBean> data1 = new ArrayList<>();

    //记录弹出框的顶部偏移值
    private int mOffsetPrintY = 0;


    public DictListDialog(LibAppActivity activity, String dialogTitle, List<DictBean> data1, SelectDict selectDict) {
        this.activity = activity;
        this.dialogTitle = dialogTitle;
        this.data1 = data1;
        this.selectDict = selectDict;

        // 加载弹出框的布局
        rootView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_dict_list, null);
        // Fills list_1 and tv_title and wires clicks on vip_close and btn_ok to onViewClicked;
        // both fields stay null until this runs, so it must come before any show call.
        ButterKnife.bind(this, rootView);
    }

    SelectDict selectDict;

    public interface SelectDict {
        void select(DictBean dictBean);
    }


    /**
     * 显示字典选择弹出框
     *
     * @param parentView
     */
    public void showSelectPrintFilterPopWindow(View parentView, DictBean dictBean) {
        if (parentView == null) {
            return;
        }

        tv_title.setText(dialogTitle);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        mOffsetPrintY = DensityUtil.dip2px(activity, 50);

        // The window height is the first value from ScreenUtil.getScreen minus the 50 dp offset,
        // so a window shown 50 dp down ends at the bottom of the screen; for example, 1920 px
        // minus 150 px at density 3 gives 1770 px.
        int height = ScreenUtil.getScreen(activity, ScreenUtil.SCREEN_HEIGHT)[0] - mOffsetPrintY;
        // A new PopupWindow is made on every call and replaces any earlier one held in
        // selectprintfilterWindow.
        selectprintfilterWindow = new PopupWindow(rootView,
                LayoutParams.MATCH_PARENT, height);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        list_1.setLayoutManager(layoutManager);
        list_1.setHasFixedSize(true);
        list_1.setItemAnimator(new DefaultItemAnimator());

        //选择
        if (dictBean != null) {
            for (DictBean bean : data1) {
                if (bean.dictKey == dictBean.dictKey) {
                    bean.check = true;
                } else {
                    bean.check = false;
                }
            }
        } else {
            for (DictBean bean : data1) {
                bean.check = false;
            }
        }

        adapter1 = new OrderChannelAdapter(data1);
        adapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes data1 directly, which holds because the adapter was built
                // on this same list.
                DictBean dictBean = data1.get(position);

                position_1 = position;

                // This match is by identity, so exactly one entry ends up checked.
                for (DictBean bean : data1) {
                    if (bean == dictBean) {
                        bean.check = true;
                    } else {
                        bean.check = false;
                    }
                }

                adapter1.notifyDataSetChanged();
                // The window is dismissed before the callback is invoked, so the dim is restored
                // before the caller reacts.
                dialogDismiss();
                if (selectDict != null) {
                    selectDict.select(dictBean);
                }
            }
        });

        list_1.setAdapter(adapter1);

        // The window is not focusable but accepts outside touches, and it has a background
        // drawable so that a touch outside dismisses it; the dim set next is undone in onDismiss.
        selectprintfilterWindow.setFocusable(false);
        selectprintfilterWindow.setOutsideTouchable(true);
        selectprintfilterWindow.setBackgroundDrawable(new BitmapDrawable());
        ScreenUtil.backgroundAlpha(0.8f, activity);

        // With CENTER_HORIZONTAL and no vertical gravity, mOffsetPrintY acts as the distance from
        // the top of the screen.
        selectprintfilterWindow.showAtLocation(parentView, Gravity.CENTER_HORIZONTAL,
                0, mOffsetPrintY);
        selectprintfilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (selectprintfilterWindow != null) {
                    selectprintfilterWindow.dismiss();
                    if (activity != null)
                        ScreenUtil.backgroundAlpha(1f, activity);
                }
            }
        });
    }

    /**
     * Builds one DictBean per map entry and parses each key as an int, so a key that is not a
     * decimal integer throws NumberFormatException; entries follow the map's key order.
     */
    private List<DictBean> mapToDict(Map<String, String> map) {
        List<DictBean> list = new ArrayList<>();

        for (String key : map.keySet()) {
            DictBean bean = new DictBean();
            bean.dictKey = Integer.parseInt(key);
            bean.dictValue = map.get(key);
            list.add(bean);
        }

        return list;
    }

    private void dialogDismiss() {
        if (selectprintfilterWindow != null) {
            selectprintfilterWindow.dismiss();
        }
    }

    /**
     * Unlike dialogDismiss, this also drops the window reference; a later show call creates a new
     * window.
     */
    public void destroy() {
        if (selectprintfilterWindow != null) {
            selectprintfilterWindow.dismiss();
            selectprintfilterWindow = null;
        }
    }


    /**
     * Only vip_close closes the window; btn_ok is routed here too but matches no branch.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.vip_close) {
            dialogDismiss();
        }
    }
}
