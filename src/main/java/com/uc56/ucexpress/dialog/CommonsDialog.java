/*
 * Shows a full-screen, blocking prompt that lists which of four service flags apply to a shipment
 * and asks the user to confirm. The message is built as HTML from the flags, and the title comes
 * from the caller. Back is swallowed by a key listener registered on the activity, which the
 * dismiss handler removes under the same key. Both buttons close the prompt, but only the submit
 * button runs the callback.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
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

public class CommonsDialog {
    private LibAppActivity activity;
    public CommonsDialog(LibAppActivity activity){
        this.activity=activity;
    }
    public void showTipsDialog(final ICallBackListener listener, String title, boolean hasArreceipt, boolean hasDtp, boolean hasArcod, boolean hasPreinsPrice) {
        // Returns for a finishing activity before any view or key listener is created.
        if (activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_open_order_pay_method, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        // Showing is deferred 100 ms through a Handler bound to the calling thread's looper, so
        // call this from a looper thread such as the UI thread.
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
                activity.removeKeyDownListener("openOrderDialog_showWaybillQueryDialog");
            }
        });
        LibAppActivity.IKeyDownListener iKeyDownListener=new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        };
        // This key must match the one removed in onDismiss. If the two differ, the Back-blocking
        // listener stays on the activity after the prompt closes.
        activity.addKeyDownListener("openOrderDialog_showWaybillQueryDialog",iKeyDownListener);
        TextView tv_pay_method = (TextView) view.findViewById(R.id.tv_pay_method);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_pay_method_change = (TextView) view.findViewById(R.id.tv_pay_method_change);
        TextView tv_back = (TextView) view.findViewById(R.id.tv_back);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        // The change-method control from the shared layout is hidden, leaving only back and
        // submit.
        tv_pay_method_change.setVisibility(View.GONE);
        StringBuilder sb = new StringBuilder();
        sb.append("<font color='#000'>此件有</font> ");
        if (hasArreceipt) {
            sb.append("<b><font color='#ec7f0d'>回单</font></b> ");
        }
        // Each present item after the first gets a leading separator inside its bold span. For
        // example, with only hasDtp and hasArcod true, the dtp item is appended plain and the
        // arcod item with the separator, so the two are joined by one separator. With no flag
        // true, the opening text runs straight into the closing sentence.
        if (hasDtp) {
            if (hasArreceipt) {
                sb.append("<b><font color='#ec7f0d'>、到付</font></b>");
            } else {
                sb.append("<b><font color='#ec7f0d'>到付</font></b>");
            }
        }
        if (hasArcod) {
            if (hasArreceipt || hasDtp) {
                sb.append("<b><font color='#ec7f0d'>、代收</font></b>");
            } else {
                sb.append("<b><font color='#ec7f0d'>代收</font></b>");
            }
        }
        if (hasPreinsPrice) {
            if (hasArreceipt || hasDtp || hasArcod) {
                sb.append("<b><font color='#ec7f0d'>、保价</font></b>");
            } else {
                sb.append("<b><font color='#ec7f0d'>保价</font></b>");
            }
        }
        sb.append("<font color='#000'>，转件不支持该服务，请确认是否转件</font>");
        tv_pay_method.setText(Html.fromHtml("" + sb.toString()));
        tv_title.setText(title);

        View.OnClickListener onclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener fires only for submit, and before dismissal; back just closes the
                // prompt.
                if (v == tv_submit) {
                    if (listener != null) {
                        listener.onCallBack();
                    }
                }
                popupWindow.dismiss();
            }
        };
        tv_back.setOnClickListener(onclickListener);
        tv_submit.setOnClickListener(onclickListener);

    }

}
