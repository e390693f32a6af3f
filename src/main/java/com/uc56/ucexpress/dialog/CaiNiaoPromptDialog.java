/*
 * Shows a full-screen, blocking confirmation for a waybill with its destination center and site,
 * and runs a callback when the user submits. The popup is posted to appear 100 ms later on the
 * host activity's decor view. Meanwhile a key listener, registered on the activity under a fixed
 * key, swallows Back until the popup is dismissed and the listener is removed under the same key.
 * Submitting is the only dismissal path the code wires up.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.util.StringUtil;

public class CaiNiaoPromptDialog {
    private LibAppActivity activity;

    public CaiNiaoPromptDialog(LibAppActivity activity) {
        this.activity = activity;
    }

    /**
     * @param billCode         运单号
     * @param destSiteCenter   目的中心
     * @param destSite         目的网点
     * @param listener
     */
    public void showConfirmation(String billCode, String destSiteCenter
            , String destSite, ICallBackListener listener) {
        // Nothing is built or registered for a finishing activity, so no key listener is left
        // behind.
        if (activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_cainiao_prompt_sure, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is neither focusable nor outside-touchable, so taps outside do not close it
        // and the submit button is the way out.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        // A Handler created without a looper binds to the calling thread's looper, so this method
        // must be called from a thread that has one, normally the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.removeKeyDownListener("caiNiaoPrompt_showConfirmation");
            }
        });
        LibAppActivity.IKeyDownListener iKeyDownListener=new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                // Only Back is consumed by returning true; other keys return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        };
        activity.addKeyDownListener("caiNiaoPrompt_showConfirmation",iKeyDownListener);
        TextView tv_billCode = (TextView) view.findViewById(R.id.tv_billCode);
        TextView tv_dest_site_center = (TextView) view.findViewById(R.id.tv_dest_site_center);
        TextView tv_dest_site = (TextView) view.findViewById(R.id.tv_dest_site);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_billCode.setText("运单号:" + billCode);
        // Each destination line is set only when StringUtil.getValueEmpty gives non-empty text;
        // otherwise the TextView keeps whatever the layout defines.
        if(!TextUtils.isEmpty(StringUtil.getValueEmpty(destSiteCenter))){
            tv_dest_site_center.setText(Html.fromHtml("目的中心:<b><font color='#ec7f0d'> "
                    +StringUtil.getValueEmpty(destSiteCenter)+"</font></b>"));
        }
        if(!TextUtils.isEmpty(StringUtil.getValueEmpty(destSite))){
            tv_dest_site.setText(Html.fromHtml("目的网点:<b><font color='#ec7f0d'> "
                    +StringUtil.getValueEmpty(destSite)+"</font></b>"));
        }
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires before dismiss, so the Back-blocking listener is still
                // registered while it runs.
                if (listener != null) {
                    listener.onCallBack();
                }
                popupWindow.dismiss();
            }
        });
    }

}
