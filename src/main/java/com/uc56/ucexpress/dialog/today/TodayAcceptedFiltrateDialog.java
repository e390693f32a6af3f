/*
 * Shows a drop-down filter panel for today's accepted items under an anchor view. It has three
 * groups: bill-entry type (codes 1 and 2), payment type (codes 1 to 3), and an all, collect and
 * return-bill group. Selection state lives only in each view's selected flag. The incoming filter
 * values pre-select views, the click listeners keep each group to at most one choice and keep the
 * all option apart from the rest, and the confirm button turns the flags back into codes for
 * TodayAcceptedCallBack. A second show call while the panel is open does nothing.
 */
package com.uc56.ucexpress.dialog.today;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.util.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

public class TodayAcceptedFiltrateDialog {
    private PopupWindow selectfiltrateWindow;
    /**
     * Bill-entry codes in the same order as TYPES_PAGETYPE_NAME; they match the keys 1 and 2 that
     * the panel uses for its entry-type views.
     */
    public static final String[] TYPES_PAGETYPE ={"1","2"};
    public static final String[] TYPES_PAGETYPE_NAME ={"壹网通录单","自动录单"};
    /**
     * Payment codes, aligned by index with TYPES_STRING: "1" sender pays, "2" pay on delivery, "3"
     * monthly settlement. The same numbers key the payment views and come back from the confirm
     * button.
     */
    public static final String[] TYPES_PAY ={"1","2","3"};
    public static final String[] TYPES_STRING ={"寄付","到付","月结"};
    /**
     * A null pay_type, page_type, collect or backbill means that filter is off, and when all four
     * are null the all option starts selected. A pay_type or page_type outside the mapped codes
     * selects nothing in its group.
     */
    public void showSelectFiltratePopwindow(CoreActivity activity,Integer pay_type,Integer page_type,Boolean collect,Boolean backbill,
                                            View parentView ,TodayAcceptedCallBack todayAcceptedCallBack){
        // Nothing is shown without an anchor, an activity to inflate with and a receiver for the
        // result.
        if(parentView ==null||activity ==null || todayAcceptedCallBack==null){
            return;
        }
        if (selectfiltrateWindow != null&&selectfiltrateWindow.isShowing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View filtrateView = inflater.inflate(R.layout.lan_filtrate_layout, null);

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        // Height runs from the anchor's bottom edge to the screen bottom, so the panel covers
        // exactly the area below the anchor; for example, screen 1920, anchor top 200 and anchor
        // height 100 give 1620.
        int h = ScreenUtil.getScreen(activity, ScreenUtil.SCREEN_HEIGHT)[0]
                - location[1] - parentView.getHeight();
        selectfiltrateWindow = new PopupWindow(filtrateView,
                LinearLayout.LayoutParams.MATCH_PARENT, h);

        final View allTv = filtrateView.findViewById(R.id.allTv);
        final View unprintTv = filtrateView.findViewById(R.id.unprintTv);
        final View backbillTv = filtrateView.findViewById(R.id.backbillTv);
        final View collectTv = filtrateView.findViewById(R.id.collectTv);
        final View record_failTv = filtrateView.findViewById(R.id.record_failTv);
        final View fast_code = filtrateView.findViewById(R.id.fast_code);

        final View cash = filtrateView.findViewById(R.id.cash);
        final View Monthly = filtrateView.findViewById(R.id.Monthly);
        final View Topay = filtrateView.findViewById(R.id.Topay);
        final View Advancepayment = filtrateView.findViewById(R.id.Advancepayment);
        final View Deductedfrompayment = filtrateView.findViewById(R.id.Deductedfrompayment);

        final View record_yousubao = filtrateView.findViewById(R.id.record_yousubao);
        final View record_auto = filtrateView.findViewById(R.id.record_auto);

        final View resetBtn = filtrateView.findViewById(R.id.reset_btn);
        final View sureBtn = filtrateView.findViewById(R.id.sure_btn);

        //录单
        final Map<Integer, View> viewCrtBillHashMap = new HashMap<>();
        // Keys are the bill-type codes, and the reset, all-option and bill-type listeners all
        // clear views by walking this map.
        viewCrtBillHashMap.put (1, record_yousubao);//壹网通
        viewCrtBillHashMap.put (2, record_auto);//自动录单
        //支付方式
        final Map<Integer, View> viewPayHashMap = new HashMap<>();
        // Keys are the payment codes; the confirm handler maps selected views back to these
        // numbers by hand, so a key change here must be matched there.
        viewPayHashMap.put (1, cash);//寄付
        viewPayHashMap.put (2, Topay);//到付
        viewPayHashMap.put (3, Monthly);//月结

        if (pay_type==null&&page_type==null&&collect==null&&backbill==null) {
            allTv.setSelected(true);
        }

        if (pay_type!=null) {
            View pay = viewPayHashMap.get(pay_type);
            if (pay!=null) {
                pay.setSelected(true);
            }
        }

        if (page_type!=null) {
            View page = viewCrtBillHashMap.get(page_type);
            if (page!=null) {
                page.setSelected(true);
            }
        }
        if (collect!=null&&collect) {
            collectTv.setSelected(true);
        }
        if (backbill!=null&&backbill) {
            backbillTv.setSelected(true);
        }
        // Handles only the reset and confirm buttons; reset restores the unfiltered state without
        // closing the panel.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(v==resetBtn) {
                    for (Map.Entry<Integer, View> entry : viewCrtBillHashMap.entrySet()) {
                        entry.getValue().setSelected(false);
                    }
                    collectTv.setSelected(false);
                    backbillTv.setSelected(false);

                    for (Map.Entry<Integer, View> entry : viewPayHashMap.entrySet()) {
                        entry.getValue().setSelected(false);
                    }
                    allTv.setSelected(true);
                } else if(v ==sureBtn){
                    selectfiltrateWindow.dismiss();

                    // Each group holds at most one selection, so the if-chain yields a single
                    // code. It yields null, meaning no filter, when nothing in the group is
                    // selected; for example, only Topay selected gives paytype 2.
                    Integer paytype = null;

                    if(cash.isSelected()){
                        paytype = 1;
                    }else if(Monthly.isSelected()){
                        paytype = 3;
                    }else if(Topay.isSelected()){
                        paytype = 2;
                    }

                    Integer billtype = null;
                    if(record_yousubao.isSelected()){
                        billtype = 1;
                    }else if(record_auto.isSelected()){
                        billtype = 2;
                    }

                    // These shadow the parameters; unlike pay and bill type they are never null,
                    // and false means off.
                    boolean collect = collectTv.isSelected();
                    boolean backbill = backbillTv.isSelected();

                    todayAcceptedCallBack.onCallBack(paytype, billtype, collect, backbill);
                }
            }
        };
        resetBtn.setOnClickListener(listener);
        sureBtn.setOnClickListener(listener);

        //录单
        View.OnClickListener onClickBillTypeListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking toggles, so a second click on the chosen entry type clears it. The
                // other entry type is always cleared, and the all option goes off even if the
                // group ends up empty.
                v.setSelected(!v.isSelected());
                for (Map.Entry<Integer, View> entry : viewCrtBillHashMap.entrySet()) {
                    View value = entry.getValue();
                    if(v!=value){
                        value.setSelected(false);
                    }
                }
                allTv.setSelected(false);
            }
        };
        for (Map.Entry<Integer, View> entry : viewCrtBillHashMap.entrySet()) {
            entry.getValue().setOnClickListener(onClickBillTypeListener);
        }


        //全部，回单，揽件
        View.OnClickListener onClickOption3Listener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle first, then resolve conflicts: collect and return-bill exclude each other
                // and the all option.
                v.setSelected(!v.isSelected());

                if(v == collectTv){
                    backbillTv.setSelected(false);
                    allTv.setSelected(false);
                }
                if(v == backbillTv){
                    collectTv.setSelected(false);
                    allTv.setSelected(false);
                }

                // Only turning the all option on clears every other choice; turning it off leaves
                // nothing selected.
                if(v.isSelected()&&v == allTv){
                    collectTv.setSelected(false);
                    backbillTv.setSelected(false);
                    for (Map.Entry<Integer, View> entry : viewCrtBillHashMap.entrySet()) {
                        entry.getValue().setSelected(false);
                    }
                    for (Map.Entry<Integer, View> entry : viewPayHashMap.entrySet()) {
                        entry.getValue().setSelected(false);
                    }
                }
            }
        };
        allTv.setOnClickListener(onClickOption3Listener);
        collectTv.setOnClickListener(onClickOption3Listener);
        backbillTv.setOnClickListener(onClickOption3Listener);

        //寄付和到付，月结
        View.OnClickListener onclickpayListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same single-choice rule as the entry-type group: toggling the chosen payment
                // clears it, and picking another clears the previous one.
                v.setSelected(!v.isSelected());

                for (Map.Entry<Integer, View> entry : viewPayHashMap.entrySet()) {
                    View value = entry.getValue();
                    if(v!=value){
                        value.setSelected(false);
                    }
                }
                allTv.setSelected(false);
            }
        };
        for (Map.Entry<Integer, View> entry : viewPayHashMap.entrySet()) {
            entry.getValue().setOnClickListener(onclickpayListener);
        }
        // The panel takes no focus and reacts to touches outside it, for which a background
        // drawable is set.
        selectfiltrateWindow.setFocusable(false);
        selectfiltrateWindow.setOutsideTouchable(true);
        selectfiltrateWindow.setBackgroundDrawable(new BitmapDrawable());
        // Both branches place the panel's top at the anchor's bottom edge. From Android N on, it
        // is placed by absolute screen position, using the same anchor bottom as h.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            selectfiltrateWindow.showAsDropDown(parentView, 0, 0);
        } else {
            int[] a = new int[2];
            parentView.getLocationOnScreen(a);
            selectfiltrateWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, a[1] + parentView.getHeight());
        }
        selectfiltrateWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (selectfiltrateWindow != null) {
                    selectfiltrateWindow.dismiss();
                }
            }
        });
    }

    public void dismiss() {
        if (selectfiltrateWindow != null) {
            selectfiltrateWindow.dismiss();
        }
    }
    public boolean isShowing() {
        boolean isShowing = false;
        if (selectfiltrateWindow != null && selectfiltrateWindow.isShowing()) {
            isShowing = true;
        }
        return isShowing;
    }


    /**
     * Receives the confirmed filter: pay_type and bill_type are null when their group has no
     * choice, and collect and backbill are set whenever the confirm button sends them.
     */
    public interface TodayAcceptedCallBack{
        void onCallBack(Integer pay_type, Integer bill_type, Boolean collect, Boolean backbill);
    }
}
