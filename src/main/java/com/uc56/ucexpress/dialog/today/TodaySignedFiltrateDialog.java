/*
 * Shows a single-choice filter panel for today's signed items under an anchor view and reports the
 * chosen code as soon as an option is tapped. Eight option views are paired by array index with
 * the codes in TYPES, which are also the keys of TYPES_MAP (labels) and view_map (views). The
 * caller passes the current code as position to pre-select its view. Any tap closes the panel and
 * hands the matching TYPES entry to the listener, and the dismiss handler clears the window field
 * so the next show starts over.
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
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.ScreenUtil;

import java.util.HashMap;

public class TodaySignedFiltrateDialog {
    private PopupWindow selectfiltrateWindow;
    /**
     * Display label per filter code: 0 all, 101 to 108 signing modes, 1 cash, 4 scan-to-pay.
     */
    public static final HashMap<Integer, String> TYPES_MAP = new HashMap<>();
    /**
     * Order must match the views array built in the show method, since a tapped view's index picks
     * its code here.
     */
    public static final int[] TYPES ={0,101,102,108,104,106,1,4};
    /**
     * Code-to-view lookup for the panel last inflated; null until the first show.
     */
    public HashMap<Integer,View> view_map=null;
    static {
        TYPES_MAP.put(0,"全部");
        TYPES_MAP.put(101,"本人");
        TYPES_MAP.put(102,"代签");
        TYPES_MAP.put(108,"入仓签收");
        TYPES_MAP.put(104,"代收点");
        TYPES_MAP.put(106,"转同行签收");
        TYPES_MAP.put(1,"现金");
        TYPES_MAP.put(4,"扫码付");
    }
    public void showSelectFiltratePopwindow(
            CoreActivity activity, int position,
            View parentView,
            ICallBackResultListener callBack){
        // Returns quietly without an anchor, activity or listener, and while an earlier panel is
        // still open.
        if(parentView ==null || activity ==null || callBack==null){
            return;
        }
        if (selectfiltrateWindow != null&&selectfiltrateWindow.isShowing()) {
            return;
        }
        // Any exception while building or showing is swallowed, and the panel stays unshown.
        try {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View filtrateView = inflater.inflate(R.layout.dialog_today_signed_filtrate_layout, null);

            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int[] location = new int[2];
            parentView.getLocationOnScreen(location);
            // Screen height minus the anchor's bottom edge, so the panel fills the space under the
            // anchor.
            int h = ScreenUtil.getScreen(activity, ScreenUtil.SCREEN_HEIGHT)[0]
                    - location[1] - parentView.getHeight();
            selectfiltrateWindow = new PopupWindow(filtrateView,
                    LinearLayout.LayoutParams.MATCH_PARENT, h);

            final View allTv = filtrateView.findViewById(R.id.tv_all);//全部
            final View signOneselfTv = filtrateView.findViewById(R.id.tv_sign_oneself);//本人
            final View signSubstituteTv = filtrateView.findViewById(R.id.tv_sign_substitute);//代签
            final View signHousingBoxTv = filtrateView.findViewById(R.id.tv_sign_housing_box);//入仓签收
            final View signCollectionTv = filtrateView.findViewById(R.id.tv_sign_collection);//代收
            final View signPeersTv = filtrateView.findViewById(R.id.tv_sign_peers);//同行
            final View cashTv = filtrateView.findViewById(R.id.cash_tv);//现金
            final View alipayTv = filtrateView.findViewById(R.id.alipay_tv);//扫码付


            // Aligned by index with TYPES: views[i] reports TYPES[i], so tapping cashTv at index 6
            // sends 1.
            View[] views={allTv,signOneselfTv,signSubstituteTv,signHousingBoxTv,signCollectionTv,signPeersTv,cashTv,alipayTv};


            // Rebuilt on every show so it refers to the views of the freshly inflated layout
            view_map=new HashMap<>();
            view_map.put(0,allTv);
            view_map.put(101,signOneselfTv);
            view_map.put(102,signSubstituteTv);
            view_map.put(108,signHousingBoxTv);
            view_map.put(104,signCollectionTv);
            view_map.put(106,signPeersTv);
            view_map.put(1,cashTv);
            view_map.put(4,alipayTv);

            // position must be one of the TYPES codes. Any other value gives null here, and the
            // outer catch ends the call before anything is shown.
            view_map.get(position).setSelected(true);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no confirm step: a tap both closes the panel and reports the
                    // choice, even if it is the one already selected.
                    selectfiltrateWindow.dismiss();
                    try {
                        for (int i = 0; i < views.length; i++) {
                            if (v==views[i]){
                                callBack.onCallBack(TYPES[i]);
                                break;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            };

            for (View view:views){
                view.setOnClickListener(listener);
            }

            selectfiltrateWindow.setFocusable(false);
            selectfiltrateWindow.setOutsideTouchable(true);
            selectfiltrateWindow.setBackgroundDrawable(new BitmapDrawable());
            // Below Android N the panel drops down from the anchor; from N on it is placed at the
            // anchor's absolute bottom edge.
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
                    // Clearing the field makes isShowing report false and lets the next show call
                    // go ahead.
                    selectfiltrateWindow=null;
                }
            });
        }catch (Exception e){

        }
    }

    public void dismiss() {
        // Checks isShowing first, so this does nothing once the field was cleared on dismissal.
        if (isShowing()) {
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



}
