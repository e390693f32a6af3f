/*
 * Shows a full-screen popup that summarizes the scan result of a send response: up to four code
 * lists, each with its count, appear only when that list is non-empty. The popup is shown on the
 * activity's decor view after a 100 ms delay. While it is registered, a key-down listener on the
 * activity swallows the back key, so the submit button is the way out. Dismissal removes that
 * listener under the same key string. On submit the callback fires only if the unreachable-code
 * list was empty, and the window then always closes; the instance flag carries that decision from
 * display to click.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.pda.RespPdaOneKeyRecSendScanData;
import com.uc56.ucexpress.listener.ICallBackListener;

public class SendScanDialog {
    private LibAppActivity activity;
    /**
     * Read by the submit handler, where true skips the callback. It keeps its value between calls,
     * because it is only assigned when a section has entries.
     */
    private boolean isInterep = false;

    public SendScanDialog(LibAppActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns without showing anything when resp is null or the activity is finishing.
     */
    public void showSendInterceptor(RespPdaOneKeyRecSendScanData resp, ICallBackListener iCallBackListener) {
        if (resp == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_one_key_rec_send, null);
        // MATCH_PARENT in both dimensions covers the whole window. Because the popup is neither
        // focusable nor outside-touchable, outside taps do not dismiss it.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread.
        // The dismiss and key listeners below are attached before the delayed show runs.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100L);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This key must match the string passed to addKeyDownListener, or the back-key
                // block would outlive the popup.
                activity.removeKeyDownListener("SendScanDialog_showSendInterceptor");
            }
        });
        // Returning true for KEYCODE_BACK consumes the back key while the popup is up. Every other
        // key returns false and is handled normally.
        activity.addKeyDownListener("SendScanDialog_showSendInterceptor", new LibAppActivity.IKeyDownListener(){
            public boolean onKeyDown(int keyCode, KeyEvent event){
                if(keyCode == KeyEvent.KEYCODE_BACK){
                   return true;
                }
                return false;
            }});

        TextView ljLabelCountTv = (TextView) view.findViewById(R.id.ljj_label_count_tv);
        TextView ljListTv = (TextView) view.findViewById(R.id.ljj_list_tv);
        TextView jljBackLabelCountTv = (TextView) view.findViewById(R.id.jlj_back_label_count_tv);
        TextView jljBackListTv = (TextView) view.findViewById(R.id.jlj_back_list_tv);
        TextView jljTurnLabelCountTv = (TextView) view.findViewById(R.id.jlj_turn_label_count_tv);
        TextView jljTurnListTv = (TextView) view.findViewById(R.id.jlj_turn_list_tv);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);

        // This shared label is made visible by any of the first three sections.
        TextView ljLabelCountTvS = (TextView) view.findViewById(R.id.ljj_label_count_tv_s);

        TextView bkdLabelCountTv = (TextView) view.findViewById(R.id.bkd_label_count_tv);
        TextView bkdTurnLabelCountTv = (TextView) view.findViewById(R.id.bkd_turn_label_count_tv);
        TextView bkdTurnListTv = (TextView) view.findViewById(R.id.bkd_turn_list_tv);

        // Each section is skipped when its list is null or empty. For example, a list of 3 codes
        // shows a count of 3 and the codes one per line.
        if (resp.getLjCodes() != null && !resp.getLjCodes().isEmpty()) {
            ljLabelCountTv.setVisibility(View.VISIBLE);
            ljListTv.setVisibility(View.VISIBLE);
            ljLabelCountTvS.setVisibility(View.VISIBLE);
            // The first three sections clear the flag, so those codes alone still let the callback
            // fire.
            isInterep = false;
            ljLabelCountTv.setText("拦截件 共" + resp.getLjCodes().size() + "件");
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : resp.getLjCodes()) {
                stringBuilder.append(str).append("\n");
            }
            ljListTv.setText(stringBuilder);
        }

        if (resp.getJltjCodes() != null && !resp.getJltjCodes().isEmpty()) {
            jljBackLabelCountTv.setVisibility(View.VISIBLE);
            jljBackListTv.setVisibility(View.VISIBLE);
            ljLabelCountTvS.setVisibility(View.VISIBLE);
            isInterep = false;
            jljBackLabelCountTv.setText("截留件-退件 共" + resp.getJltjCodes().size() + "件");
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : resp.getJltjCodes()) {
                stringBuilder.append(str).append("\n");
            }
            jljBackListTv.setText(stringBuilder);
        }

        if (resp.getJlzjCodes() != null && !resp.getJlzjCodes().isEmpty()) {
            jljTurnLabelCountTv.setVisibility(View.VISIBLE);
            jljTurnListTv.setVisibility(View.VISIBLE);
            ljLabelCountTvS.setVisibility(View.VISIBLE);
            isInterep = false;
            jljTurnLabelCountTv.setText("截留件-转件 共" + resp.getJlzjCodes().size() + "件");
            StringBuilder stringBuilder = new StringBuilder();
            for (String str : resp.getJlzjCodes()) {
                stringBuilder.append(str).append("\n");
            }
            jljTurnListTv.setText(stringBuilder);
        }
        // This check runs last, so its true value wins over any false set above whenever
        // unreachable codes are present.
        if(resp.getBkdCodes() != null && !resp.getBkdCodes().isEmpty()){
            bkdTurnLabelCountTv.setVisibility(View.VISIBLE);
            bkdTurnListTv.setVisibility(View.VISIBLE);
            bkdLabelCountTv.setVisibility(View.VISIBLE);
            bkdTurnLabelCountTv.setText("发件不可达拦截"+ " 共" + resp.getBkdCodes().size() + "件");
            isInterep = true;
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : resp.getBkdCodes()) {
                stringBuilder.append(s).append("\n");
            }
            bkdTurnListTv.setText(stringBuilder);
        }

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached only to tvSubmit, so this comparison always holds.
                if (v == tvSubmit) {
                    if(!isInterep){
                        if (iCallBackListener != null) {
                            iCallBackListener.onCallBack();
                        }
                    }
                }
                // Dismissal runs whether or not the callback fired, and it triggers removal of the
                // back-key listener.
                popupWindow.dismiss();
            }
        });
    }

}
