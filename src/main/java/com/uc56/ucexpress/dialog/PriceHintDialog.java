/*
 * Shows a full-screen popup with a title and two payment-method texts, then notifies an
 * ICallBackListener when the submit button is tapped. showTipsDialog builds and wires the window
 * at once but only displays it after a 100 ms delay. Each call creates its own window, with no
 * check for one already showing.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.listener.ICallBackListener;

public class PriceHintDialog {
    private CoreActivity coreActivity;

    public PriceHintDialog(CoreActivity context) {
        coreActivity = context;
    }

    /**
     * @param text  顶部文字
     * @param text1 付款方式
     * @param text2 更改的付款方式
     */
    public void showTipsDialog(final ICallBackListener iCallBackListener, String text, String text1, String text2) {

        if (coreActivity.isFinishing()) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) coreActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.dialog_hint_price, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable, so key events such as back keep going to the activity rather than closing
        // the popup; touches outside are allowed to close it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        //初始化ui
        TextView payMethodText = (TextView) view.findViewById(R.id.tv_pay_method);
        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        TextView payMethodChangeText = (TextView) view.findViewById(R.id.tv_pay_method_change);
        TextView submitTextView = (TextView) view.findViewById(R.id.tv_submit);

        payMethodText.setText(text1);
        titleText.setText(text);
        payMethodChangeText.setText(text2);

        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is optional; the window is dismissed after it runs, or straight
                // away when none was given.
                if (view == submitTextView) {
                    if (iCallBackListener != null) {
                        iCallBackListener.onCallBack();
                    }
                }
                popupWindow.dismiss();
            }
        });
        //延迟展示
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(coreActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

            }
        }, 100);
    }
}
