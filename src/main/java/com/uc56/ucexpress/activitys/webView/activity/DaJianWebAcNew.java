/*
 * Web screen that loads its page, reports a menu-based application id, and shows a bottom popup
 * for sharing a QR bitmap to WeChat. The popup and its text views are built once, on the first
 * showPopWindow call. Later calls reuse them and only re-attach listeners and show the popup
 * again. While the popup is open the window background is dimmed to 0.8 alpha, and it goes back to
 * 1 when the popup is dismissed.
 */
package com.uc56.ucexpress.activitys.webView.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.util.DisplayUtil;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.SharePlatform;

public class DaJianWebAcNew extends  DaJianWebBaseActivity {
    /**
     * These four views are null until showPopWindow first inflates the popup layout.
     */
    TextView tvWechatFriend;
    TextView tvCircleFriend;
    TextView tvSaveLocal;
    TextView tvShareWw;
    private PopupWindow sharePopWindow;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_dajian_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadUrl();
        requestBehaviorAppIn();

    }

    @Override
    public void showPopWindow(Bitmap qrBitmap) {
        // Lazy setup: inflating and configuring happen only once, and the same PopupWindow is
        // reused afterwards.
        if (sharePopWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.popwindow_recommend_scan_order, null);
            sharePopWindow = new PopupWindow(this);
            sharePopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sharePopWindow.setFocusable(true);
            sharePopWindow.setOutsideTouchable(true);
            // Full screen width with wrap-content height, so the popup spans the bottom edge.
            sharePopWindow.setWidth(DisplayUtil.getScreenWidth(this));
            sharePopWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            sharePopWindow.setTouchable(true);
            sharePopWindow.setContentView(contentView);
            tvWechatFriend = contentView.findViewById(R.id.tv_wechat_friend);
            tvCircleFriend = contentView.findViewById(R.id.tv_circle_friend);
            tvSaveLocal = contentView.findViewById(R.id.tv_save_local);
            tvShareWw = contentView.findViewById(R.id.share_ww);
            // Only the two WeChat options stay visible; the save and share_ww entries are hidden.
            tvSaveLocal.setVisibility(View.GONE);
            tvShareWw.setVisibility(View.GONE);
        }
        ScreenUtil.backgroundAlpha(0.8f, this);
        // Listeners are set on every call so that each click uses the qrBitmap from the latest
        // call, not from the first one.
        tvWechatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last argument tells the two targets apart: this button passes true and the
                // other one passes false.
                SharePlatform.shareWxPengYou(mContext, qrBitmap, "", true);
                sharePopWindow.dismiss();
            }
        });
        tvCircleFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePlatform.shareWxPengYou(mContext, qrBitmap, "", false);
                sharePopWindow.dismiss();
            }
        });

        // Whatever way the popup closes, the window alpha goes back to 1, which undoes the dimming
        // done above.
        sharePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (sharePopWindow != null) {
                    sharePopWindow.dismiss();
                    ScreenUtil.backgroundAlpha(1f, DaJianWebAcNew.this);
                }
            }
        });
        sharePopWindow.setAnimationStyle(R.style.AnimBottom);
        // Anchored to the decor view at the bottom with zero offsets, using the AnimBottom
        // animation set just above.
        sharePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public String getApplicationId() {

        // Same lookup as the location screen, with one extra case, "code_phone_change" giving
        // "132"; the literal-first comparisons allow a null menu_code.
        if("EXTRACT".equals(menu_code)){
            return "114";
        }else if("FB010".equals(menu_code)) {
            return "116";
        }else if("gjct".equals(menu_code)){
            return "119";
        }else if("smzlr".equals(menu_code)){
            return "120";
        }else if("smzcx".equals(menu_code)){
            return "121";
        }else if("rcxxgl".equals(menu_code)){
            return "122";
        }else if("khzl".equals(menu_code)){
            return "123";
        }else if("khztxxsh".equals(menu_code)){
            return "124";
        }else if("FB009".equals(menu_code)) {
            return "125";
        }else if("wxkh".equals(menu_code)){
            return "126";
        }else if("wdcm".equals(menu_code)){
            return "127";
        }else if("zhywypz".equals(menu_code)){
            return "128";
        }else if("WDQB".equals(menu_code)){
            return "129";
        }else if("cbqwh".equals(menu_code)){
            return "130";
        }else if("wdyhgl".equals(menu_code)){
            return "131";
        }else if("code_phone_change".equals(menu_code)){//切换手机号、验证码
            return "132";
        }

        // Unmatched or null menu codes give null.
        return null;
    }



    @Override
    public String getAppUrl() {
        return url;
    }
}
