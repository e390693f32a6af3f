/*
 * Static helpers that each build a MaterialDialog from a layout resource, fill its custom view
 * with text or RecyclerView adapters, wire the close or confirm controls, and show it at once.
 * Nothing is kept between calls: each method owns only the dialog it creates, and the caller owns
 * the adapters and listeners passed in. The caller's adapters fill the list dialogs. Confirm
 * buttons either just dismiss or hand control back through YmDialogListener or ICallBackListener,
 * so the caller decides what happens after the user confirms.
 */
package com.uc56.ucexpress.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.yimi.DeliveryZoneAdapter;
import com.uc56.ucexpress.adpter.yimi.DeliveryZoneNewAdapter;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.order.EmployeeBean;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.YmDialogListener;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.ItemDecoration;

public class DialogUtil {

    /**
     * 弹出选择菜单
     */
    public static void dialogChoose(final Activity activity, String title, String okText, BaseQuickAdapter adapter, final YmDialogListener okCallback){
        // The second customView argument is false, so the custom layout is not wrapped in the
        // dialog's own scroll view, and the RecyclerView below scrolls by itself.
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_choose, false)
                .build();
        View customView = dialog.getCustomView();
        final RelativeLayout layout_title = customView.findViewById(R.id.layout_title);

        TextView tv_title = customView.findViewById(R.id.tv_title);
        tv_title.setText(title);

        RecyclerView recycler = customView.findViewById(R.id.pw_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);

        final ImageView menu_close = dialog.getCustomView().findViewById(R.id.menu_close);
        final TextView bt_ok = dialog.getCustomView().findViewById(R.id.bt_ok);
        // One listener serves both the close icon and the OK button. A click on OK with a non-null
        // okCallback hands the dialog to the callback and returns without dismissing, so the
        // callback must close it if needed. Every other path, including OK with a null callback,
        // dismisses the dialog.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == bt_ok){
                    if(okCallback != null) {
                        okCallback.onValue(dialog);
                        return;
                    }
                }
                dialog.dismiss();
            }
        };
        menu_close.setOnClickListener(click);
        bt_ok.setOnClickListener(click);
        bt_ok.setText(okText);

        // An empty or null title hides the whole title bar instead of leaving a blank header.
        if(TextUtils.isEmpty(title)) layout_title.setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * Shows two vertical lists side by side, filled by the caller's left and right adapters. It
     * matches dialogRoute step for step and differs only in the layout it inflates. The close icon
     * is the only control wired here.
     */
    public static void dialogRouteNew(Activity activity, BaseQuickAdapter adapter, BaseQuickAdapter adapter_right){
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_route_new, false)
                .build();
        View customView = dialog.getCustomView();

        RecyclerView recycler = customView.findViewById(R.id.pw_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);

        RecyclerView recycler_right = customView.findViewById(R.id.right_recycler);
        recycler_right.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycler_right.setAdapter(adapter_right);

        final ImageView menu_close = dialog.getCustomView().findViewById(R.id.menu_close);

        menu_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void dialogRoute(Activity activity, BaseQuickAdapter adapter, BaseQuickAdapter adapter_right){
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_route, false)
                .build();
        View customView = dialog.getCustomView();

        RecyclerView recycler = customView.findViewById(R.id.pw_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);

        RecyclerView recycler_right = customView.findViewById(R.id.right_recycler);
        recycler_right.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycler_right.setAdapter(adapter_right);

        final ImageView menu_close = dialog.getCustomView().findViewById(R.id.menu_close);

        menu_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A null pre_time leaves the time field with whatever text the layout gives it. Otherwise the
     * value passes through DateHelper.getPhoneZoneDate with the pattern "yyyy-MM-dd HH:mm:ss", and
     * the result follows the arrival-time label.
     */
    public static void dialogRoute_waybill(Activity activity, BaseQuickAdapter adapter, String pre_time){
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_route_waybill, false)
                .build();
        View customView = dialog.getCustomView();

        RecyclerView recycler = customView.findViewById(R.id.pw_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);

        final ImageView menu_close = dialog.getCustomView().findViewById(R.id.menu_close);
        TextView time = dialog.getCustomView().findViewById(R.id.tv_time);
        if(pre_time != null) time.setText("预计到达时间："+DateHelper.getPhoneZoneDate(pre_time, "yyyy-MM-dd HH:mm:ss"));

        menu_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 网点信息
     * @param context
     * @param data
     */
    public static void dialogDeptInfo(Activity context, DeptBean data){
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_dept_info, false)
                .build();
        View customView = dialog.getCustomView();

        TextView tv_title = customView.findViewById(R.id.tv_title);
        tv_title.setText(data.deptName);

        TextView tv_service_phone = customView.findViewById(R.id.tv_service_phone);
        tv_service_phone.setText(StringUtil.getStringValue(data.servicePhone));
        // The anonymous listeners read data and context, which are effectively final, so they see
        // the bean as it is at click time. An empty or null number makes the tap do nothing; any
        // other value is passed to CoreActivity.jumpToSystemCallActivity.
        tv_service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(data.servicePhone)) return;
                CoreActivity.jumpToSystemCallActivity(context, data.servicePhone);
            }
        });

        // Same rule as the service phone: display goes through StringUtil.getStringValue, and a
        // tap on an empty number is ignored.
        TextView tv_contact_phone = customView.findViewById(R.id.tv_contact_phone);
        tv_contact_phone.setText(StringUtil.getStringValue(data.contactPhone));
        tv_contact_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(data.contactPhone)) return;
                CoreActivity.jumpToSystemCallActivity(context, data.contactPhone);
            }
        });

        final ImageView menu_close = dialog.getCustomView().findViewById(R.id.menu_close);

        menu_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 员工信息
     * @param context
     * @param data
     */
    public static void dialogUserInfo(Activity context, EmployeeBean data){
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_user_info, false)
                .build();
        View customView = dialog.getCustomView();

        // Only the name is set without StringUtil.getStringValue; the work number, phone, site
        // code and site name all go through it before display.
        TextView tv_name = customView.findViewById(R.id.tv_name);
        tv_name.setText(data.getUserName());
        //工号
        TextView tv_user_code = customView.findViewById(R.id.tv_user_code);
        tv_user_code.setText(StringUtil.getStringValue(data.column3));
        TextView tv_phone = customView.findViewById(R.id.tv_phone);
        tv_phone.setText(StringUtil.getStringValue(data.getPhoneNum()));
        // The phone number is read again on each tap rather than captured once, so a change to the
        // bean after the dialog opens affects which number is dialled.
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(data.getPhoneNum())) return;
                CoreActivity.jumpToSystemCallActivity(context, data.getPhoneNum());
            }
        });
        //部门编码和名称
        TextView tv_dept_code = customView.findViewById(R.id.tv_dept_code);
        tv_dept_code.setText("所属网点编码：" + StringUtil.getStringValue(data.siteCode));
        TextView tv_dept_name =   customView.findViewById(R.id.tv_dept_name);
        tv_dept_name.setText("所属部门：" + StringUtil.getStringValue(data.siteName));
        final ImageView menu_close = dialog.getCustomView().findViewById(R.id.menu_close);

        menu_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 派件区域查询信息
     */
    public static void dialogDeliveryZone(final Activity context, String title, String keyword, DeliveryZoneAdapter mAdapter, final ICallBackListener iCallBackListener){
         // A one-element array holds the expanded state so the anonymous click listener below can
         // change it; a plain local boolean could not be assigned from inside the listener. Each
         // call starts collapsed.
         final boolean[] open = {false};
        MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_delivery_zone, false);
        // Touches outside the dialog do not close it, so the clear icon or the submit button is
        // the way out, and both of them run the callback.
        mBuilder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = mBuilder.build();

        View customView = dialog.getCustomView();

        TextView tv_title = customView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_keyword = customView.findViewById(R.id.tv_keyword);
        tv_keyword.setText(keyword);
        RecyclerView recycler = customView.findViewById(R.id.pw_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(mAdapter);
        // The decoration draws separators between rows in the alertdialog_line colour; its
        // constructor argument is passed through as given.
        ItemDecoration item = new ItemDecoration(10);
        item.setColor(context.getResources().getColor(R.color.alertdialog_line));
        recycler.addItemDecoration(item);

        final ImageView menu_close = dialog.getCustomView().findViewById(R.id.iv_clear);
        final TextView bt_ok = dialog.getCustomView().findViewById(R.id.tv_submit);
        // The dialog is dismissed before the callback runs, so the callback may open another
        // dialog without this one still on screen. The callback fires on both the clear icon and
        // the submit button, and a null callback is skipped.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(iCallBackListener != null) iCallBackListener.onCallBack();
            }
        };
        menu_close.setOnClickListener(click);
        bt_ok.setOnClickListener(click);

        //详细
        LinearLayout layout_detail = customView.findViewById(R.id.layout_detail);
        final ImageView image_detail = (ImageView) dialog.getCustomView().findViewById(R.id.image_detail);
        // Each tap flips the shared flag, swaps the arrow between up and down to match, and passes
        // the new state to the adapter through setOpen. For example, the first tap sets open to
        // true, shows the up arrow and calls setOpen(true); the second tap reverses all three.
        layout_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open[0] = !open[0];
                image_detail.setImageDrawable(open[0] ? context.getResources().getDrawable(R.drawable.shape_tip_arrow_up) : context.getResources().getDrawable(R.drawable.shape_tip_arrow_down));
                mAdapter.setOpen(open[0]);
            }
        });

        dialog.show();
    }

    /**
     * 塔台类型说明
     * @param activity
     * @param message1
     * @param message2
     */
    public static void dialogTowerType(Activity activity, String message1, String message2){
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_tower_type, false)
                .build();
        View customView = dialog.getCustomView();
        TextView tv_message1 = customView.findViewById(R.id.tv_message1);
        tv_message1.setText(message1);
        TextView tv_message2 = customView.findViewById(R.id.tv_message2);
        tv_message2.setText(message2);
        TextView tv_message = customView.findViewById(R.id.tv_message);
        tv_message.setText(message1);
        LinearLayout layout_1 = customView.findViewById(R.id.layout_1);
        LinearLayout layout_2 = customView.findViewById(R.id.layout_2);
        // With an empty or null message2, both two-part rows are hidden and only tv_message shows
        // message1. Otherwise tv_message is hidden and the two rows show message1 and message2.
        // For example, ("A", "") shows just "A", while ("A", "B") shows "A" and "B" in their own
        // rows.
        if(StringUtil.isNullEmpty(message2)){
            layout_1.setVisibility(View.GONE);
            layout_2.setVisibility(View.GONE);
        }else{
            tv_message.setVisibility(View.GONE);
        }
        final ImageView menu_close = dialog.getCustomView().findViewById(R.id.menu_close);

        menu_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 派件区域查询信息新版两列框
     */
    public static void dialogDeliveryZoneNew(final Activity context, String title, String from, String leftCode, String leftText,
                                             DeliveryZoneNewAdapter mAdapter, DeliveryZoneNewAdapter mAdapter1, final ICallBackListener iCallBackListener){
        // Outside touches are disabled, so the submit button is the control that closes the dialog
        // and runs the callback.
        MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_delivery_zone_new, false);
        mBuilder.canceledOnTouchOutside(false);
        final MaterialDialog dialog = mBuilder.build();

        View customView = dialog.getCustomView();

        TextView tv_title = customView.findViewById(R.id.tv_title);
        tv_title.setText(title);

        // One decoration instance is added to both lists, so both get the same gray_line
        // separators.
        ItemDecoration item = new ItemDecoration(2);
        item.setColor(context.getResources().getColor(R.color.gray_line));

        RecyclerView recycler = customView.findViewById(R.id.pw_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(item);

        // The second list gets the second adapter. Each list's contents come only from its own
        // adapter, and the two are never linked here.
        RecyclerView recycler1 = customView.findViewById(R.id.pw_recycler2);
        recycler1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycler1.setAdapter(mAdapter1);
        recycler1.addItemDecoration(item);

        TextView tv_submit = dialog.getCustomView().findViewById(R.id.tv_submit);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(iCallBackListener != null) iCallBackListener.onCallBack();
            }
        };
        tv_submit.setOnClickListener(click);

        dialog.show();
    }


    /**
     * The bt_ok button only dismisses; it reports nothing back, so any choice made in the list
     * must be handled by the adapter itself.
     */
    public static void dialogChildList(final Activity activity, BaseQuickAdapter adapter){
       final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_child_list, false)
                .build();

        RecyclerView recycler = (RecyclerView) dialog.getCustomView().findViewById(R.id.pw_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);

        ItemDecoration item = new ItemDecoration(1);
        item.setColor(activity.getResources().getColor(R.color.gray_line));
        recycler.addItemDecoration(item);

        final TextView ok_btn = (TextView) dialog.getCustomView().findViewById(R.id.bt_ok);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 提示框
     * @param activity
     * @param title
     * @param message
     * @param message2
     * @param okText
     */
    public static void dialogHint(final Activity activity, String title, String message, String message2, String okText) {
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.dialog_hint, false)
                .build();
        View customView = dialog.getCustomView();

        TextView tv_title =  customView.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_message = customView.findViewById(R.id.tv_message);
        tv_message.setText(message);
        TextView tv_message2 =customView. findViewById(R.id.tv_message2);
        tv_message2.setText(message2);
        final TextView tv_ok = customView.findViewById(R.id.tv_ok);
        tv_ok.setText(okText);


        // OK only dismisses. No result is reported to the caller, so this dialog is for display
        // only.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 dialog.dismiss();
            }
        };
        tv_ok.setOnClickListener(click);

        dialog.show();
    }
    /**
     * 订单监控
     * @param activity
     * @param title
     * @param leader
     * @param okText
     * @param iCallBackListener
     */
    public static void orderMonitorDialog(final Activity activity, String title, String leader, String okText, final ICallBackListener iCallBackListener) {
        final MaterialDialog dialog = new MaterialDialog.Builder(activity)
                    .customView(R.layout.dialog_order_monitor, false)
                    .build();
        // Both the back key and outside touches are blocked, so the OK button is the way to close
        // this dialog, and the callback runs each time it closes.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View customView = dialog.getCustomView();

        TextView tv_title = (TextView) customView.findViewById(R.id.tv_title);
        tv_title.setText(title);

        TextView tv_message =  customView.findViewById(R.id.tv_message);
        TextView tv_phone =  customView.findViewById(R.id.tv_phone);
        // The leader text is set before the emptiness check. When leader is null or empty, the row
        // holding it is hidden together with the message and hint, so that text is never shown.
        tv_phone.setText("目的网点网络部负责人:"+leader);
        TextView tv_hint = customView.findViewById(R.id.tv_hint);
        if(StringUtil.isNullEmpty(leader)){
            tv_message.setVisibility(View.GONE);
            tv_phone.setVisibility(View.GONE);
            tv_hint.setVisibility(View.GONE);
        }

        final TextView tv_ok = customView.findViewById(R.id.tv_ok);
        tv_ok.setText(okText);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, then the callback, so whatever the callback shows appears
                // after this dialog is gone.
                dialog.dismiss();
                iCallBackListener.onCallBack();
            }
        };
        tv_ok.setOnClickListener(click);

        dialog.show();
    }

}
