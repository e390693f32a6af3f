/*
 * Drops a filter menu of eight delivery types below an anchor view, marks the current type as
 * selected and reports the tapped type's code through the callback. TYPES and TYPES_STRING follow
 * the same index order as the codes 0 to 7 sent back, so a caller can use the code to look up the
 * label. The window is kept in a field, so a second call while it shows is ignored. The dismiss
 * handler clears that field so the next call builds a new window.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.ScreenUtil;

public class DeliveryFiltrateDialog {
    private PopupWindow selectfiltrateWindow;

    /**
     * Each code equals the index passed to onCallBack and the index into tvTypes and TYPES_STRING.
     */
    public final static int []TYPES=new int []{0,1,2,3,4,5,6,7};

    public final static String[]TYPES_STRING=new String[]{
            "全部",
            "入仓件",
            "一票多件",
            "代收",
            "到付",
            "回单",
            "超长件",
            "高保价"
    };

    public void showSelectFiltratePopwindow(CoreActivity activity, int type, View view, final ICallBackResultListener iCallBackResultListener){
        // A null anchor, activity or listener makes the call a no-op with no callback.
        if(view==null||activity==null||iCallBackResultListener==null){
            return;
        }
        if (selectfiltrateWindow != null&&selectfiltrateWindow.isShowing()) {
            return;
        }
        try {
            final View contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_delivery_piece_filtrate_layout,null);
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

            int[] location = new int[2];
            view.getLocationOnScreen(location);

            // The height fills the screen below the anchor: screen height minus the anchor's top
            // and minus its height. For example, a screen of 1920 with an anchor top of 300 and an
            // anchor height of 100 gives 1520 px.
            int modelHeight=ScreenUtil.getScreen(activity,ScreenUtil.SCREEN_HEIGHT)[0] ;
            int popViewHeight = modelHeight - location[1]-view.getHeight();
            selectfiltrateWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, popViewHeight);
            final   View tv_all = contentView.findViewById(R.id.tv_all);
            final   View tv_warehousing = contentView.findViewById(R.id.tv_warehousing);
            final  View tv_more_parts = contentView.findViewById(R.id.tv_more_parts);
            final   View tv_coll = contentView.findViewById(R.id.tv_coll);
            final  View tv_to_pay = contentView.findViewById(R.id.tv_to_pay);
            final  View tv_backbill = contentView.findViewById(R.id.tv_backbill);

            final  View tv_insured_price = contentView.findViewById(R.id.tv_insured_price);
            final  View tv_super_long_parts = contentView.findViewById(R.id.tv_super_long_parts);
            // This order must match TYPES, with super-long parts at 6 and insured price at 7, even
            // though the listeners below are attached in a different order.
            View[] tvTypes=new View[]{tv_all,tv_warehousing,tv_more_parts,tv_coll,tv_to_pay,tv_backbill,tv_super_long_parts,tv_insured_price};
            // A type outside 0 to 7 throws here and the catch below swallows it. No window shows,
            // and because the new window was never shown, the next call is not blocked.
            tvTypes[type].setSelected(true);
            View.OnClickListener onclickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(v==tv_all){
                        iCallBackResultListener.onCallBack(0);
                    }else if(v==tv_warehousing){
                        iCallBackResultListener.onCallBack(1);
                    }else if(v==tv_more_parts){
                        iCallBackResultListener.onCallBack(2);
                    }else if(v==tv_coll){
                        iCallBackResultListener.onCallBack(3);
                    }else if(v==tv_to_pay){
                        iCallBackResultListener.onCallBack(4);
                    }else if(v==tv_backbill){
                        iCallBackResultListener.onCallBack(5);
                    }else if(v==tv_super_long_parts){
                        iCallBackResultListener.onCallBack(6);
                    }else if(v==tv_insured_price){
                        iCallBackResultListener.onCallBack(7);
                    }
                    // Every tap closes the menu after the callback, whichever view was hit.
                    selectfiltrateWindow.dismiss();
                }
            };
            tv_all.setOnClickListener(onclickListener);
            tv_warehousing.setOnClickListener(onclickListener);
            tv_more_parts.setOnClickListener(onclickListener);
            tv_coll.setOnClickListener(onclickListener);
            tv_to_pay.setOnClickListener(onclickListener);
            tv_backbill.setOnClickListener(onclickListener);
            tv_insured_price.setOnClickListener(onclickListener);
            tv_super_long_parts.setOnClickListener(onclickListener);

            selectfiltrateWindow.setFocusable(false);
            // Outside touches close the menu without any callback.
            selectfiltrateWindow.setOutsideTouchable(true);
            selectfiltrateWindow.setBackgroundDrawable(new BitmapDrawable());
            // Below API 24 the menu drops from the anchor. From API 24 on, it is placed at x 0 and
            // at a y equal to the anchor's screen top plus its height.
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.N){
                selectfiltrateWindow.showAsDropDown(view, 0, 0);
            }else {
                int[] screenLocation = new int[2];
                view.getLocationOnScreen(screenLocation);
                selectfiltrateWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, screenLocation[1] + view.getHeight());
            }
            selectfiltrateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (selectfiltrateWindow != null) {
                        selectfiltrateWindow.dismiss();
                    }
                    // Clearing the field lets the next call pass the isShowing check and rebuild
                    // the window.
                    selectfiltrateWindow=null;
                }
            });
        } catch (Exception e) {
        }
    }
}
