/*
 * Shows a bottom sheet of map-app choices just above the system navigation bar and passes the
 * picked app to the caller's NavigationClickListener. The constructor reads the navigation bar
 * height once. openPopupWindow inflates fresh views on each call, hides choices whose apps
 * AMapUtil reports as not installed, wires the rest to dialogListener and dims the host window.
 * Closing the sheet, by the cancel entry or an outside touch, reaches onDismiss, which brings the
 * window back to full opacity.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MapActivity;
import com.uc56.ucexpress.listener.NavigationClickListener;
import com.uc56.ucexpress.util.amap.AMapUtil;

public class BottomNavigationDialog implements PopupWindow.OnDismissListener{
    private PopupWindow popupWindow;
    private Context context;
    private int navigationHeight;
    private NavigationClickListener navigationClickListener;

    private View view;
    private TextView gaode;
    private TextView baidu;
    private TextView tengxun;
    private TextView cancle;
    private View line1;
    private View line2;

    public BottomNavigationDialog(Context context, NavigationClickListener navigationClickListener){
        this.context = context;
        this.navigationClickListener = navigationClickListener;

        // The platform dimen is looked up by name. If the device defines none, getIdentifier
        // returns 0, getDimensionPixelSize then throws, and construction fails.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        navigationHeight = context.getResources().getDimensionPixelSize(resourceId);
    }

    public void openPopupWindow(View parentView){

        // A second call while the sheet is up is ignored, so views are not re-inflated under a
        // visible window.
        if (popupWindow != null && popupWindow.isShowing()){
            return;
        }

        view = LayoutInflater.from(context).inflate(R.layout.dialog_navigation, null);
        gaode = view.findViewById(R.id.gaode_tv);
        baidu = view.findViewById(R.id.baidu_tv);
        tengxun = view.findViewById(R.id.tengxun_tv);
        cancle = view.findViewById(R.id.tv_cancel);

        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.et_shape_frame_gray_bg_white_1));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);

        // The y offset of navigationHeight lifts the bottom-anchored sheet so it sits just above
        // the navigation bar.
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, navigationHeight);
        // From here on, dismissal runs this class's onDismiss, which undoes the dimming applied at
        // the end of this method.
        popupWindow.setOnDismissListener(this);

        //判断是否安装导航软件
        if (!AMapUtil.isInstallGaode(context)){
            // Each divider is hidden together with the entry above it: line1 with the first app
            // and line2 with the second. The last entry has no divider.
            gaode.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        if (!AMapUtil.isInstallBaidu(context)){
            baidu.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        if (!AMapUtil.isInstallTengxun(context)){
            tengxun.setVisibility(View.GONE);
        }

        // setOnclick uses the view fields assigned above, so it must run after inflation. Calling
        // it before the first openPopupWindow would hit null fields.
        setOnclick(dialogListener);
        setBackgroundAlpha(0.5f);
    }

    public void setOnclick(View.OnClickListener dialogListener){
        gaode.setOnClickListener(dialogListener);
        baidu.setOnClickListener(dialogListener);
        tengxun.setOnClickListener(dialogListener);
        cancle.setOnClickListener(dialogListener);
    }

    /**
     * App entries only notify the listener and leave the sheet open; only the cancel entry
     * dismisses it. With a null listener, app taps do nothing.
     */
    private View.OnClickListener dialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.gaode_tv:
                    if (navigationClickListener != null){
                        navigationClickListener.onGaode();
                    }
                    break;
                case R.id.baidu_tv:
                    if (navigationClickListener != null){
                        navigationClickListener.onBaidu();
                    }
                    break;
                case R.id.tengxun_tv:
                    if (navigationClickListener != null){
                        navigationClickListener.onTengxun();
                    }
                    break;
                case R.id.tv_cancel:
                    popupWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * 设置背景透明度
     * @param f
     */
    public void setBackgroundAlpha(float f) {
        // The context given to the constructor must be a MapActivity, or this cast throws
        // ClassCastException. f becomes the window alpha: 0.5 while the sheet is open and 1.0
        // after it closes.
        WindowManager.LayoutParams window = ((MapActivity)context).getWindow().getAttributes();
        window.alpha = f;
        ((MapActivity)context).getWindow().setAttributes(window);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1.0f);
    }

}
