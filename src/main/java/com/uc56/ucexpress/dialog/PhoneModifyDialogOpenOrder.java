/*
 * Shows a full-screen popup where the user fills in the four hidden digits of a phone number
 * masked with "****", and returns the completed text through ModifyDialogCallBack.
 * showModifyPopWindow splits the masked number around the mask. A TextWatcher on the input field
 * then rebuilds the preview after each edit, putting the typed digits where the mask was and
 * padding the rest with asterisks. Once four digits are typed, a delayed check runs the entry
 * through StringUtil.isOrderNumeric, isOrderNumericIn and isSame, and shows a toast if any of them
 * matches. The back and submit buttons share one listener that dismisses the window, and only
 * submit reports the preview text.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

public class PhoneModifyDialogOpenOrder {
    /**
     * Kept in a field so that a second call while this window is still showing returns early
     * instead of stacking another popup.
     */
    public PopupWindow modifyPopWindow;
    ModifyDialogCallBack dialogCallBack;

    private CoreActivity coreActivity;

    public PhoneModifyDialogOpenOrder(CoreActivity context) {
        coreActivity = context;
    }

    /**
     * Padding that keeps the preview at four characters between part1 and part2: typed digits plus
     * padding is four for every length from zero to three.
     */
    private String maskForEmptyInput = "****";
    private String maskForOneDigit = "***";
    private String maskForTwoDigits = "**";
    private String maskForThreeDigits = "*";

    /**
     * 显示弹出框
     */
    public void showModifyPopWindow(final ModifyDialogCallBack dialogCallBack, final String phone) {
        if (coreActivity == null || coreActivity.isFinishing()) {
            return;
        }
        if (modifyPopWindow != null && modifyPopWindow.isShowing()) {
            return;
        }
        this.dialogCallBack = dialogCallBack;

        // The phone must contain "****" with at least one character after it, because split drops
        // trailing empty strings and strs[1] is read below. For example, "138****5678" gives part1
        // "138" and part2 "5678".
        String[] strs = phone.split("\\*\\*\\*\\*");
        final String part1 = strs[0];
        final String part2 = strs[1];

        LayoutInflater inflater = (LayoutInflater) coreActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.dialog_phone_modify, null);
        modifyPopWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //初始化ui
        final TextView protectText = (TextView)popupView.findViewById(R.id.phone_protect);
        final TextView publicText = (TextView)popupView.findViewById(R.id.phone_public);
        final TextView phoneText = (TextView)popupView.findViewById(R.id.phone);
        TextView backText = (TextView)popupView.findViewById(R.id.tv_back);
        TextView submitText = (TextView)popupView.findViewById(R.id.tv_submit);

        // Both views start with the masked number, so submitting without typing returns it
        // unchanged.
        protectText.setText(phone);
        phoneText.setText(phone);

        //支持响应返回事件
        modifyPopWindow.setFocusable(true);
        modifyPopWindow.setOutsideTouchable(true);


        // A non-null background is what lets a focusable PopupWindow close on outside touch and on
        // the back key on older Android releases.
        modifyPopWindow.setBackgroundDrawable(new BitmapDrawable());
        modifyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(modifyPopWindow != null) {
                    modifyPopWindow.dismiss();
                }
            }
        });
        modifyPopWindow.showAtLocation(coreActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (modifyPopWindow != null) {
                    modifyPopWindow.dismiss();
                }
                // Back and submit both dismiss the window; only submit passes the preview text, to
                // the callback given in this call.
                if (view == submitText) {
                    String result = phoneText.getText().toString();
                    dialogCallBack.callBack(result);
                }
            }
        };
        publicText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String maskedPhone = "";

                // With "138****5678": empty input restores "138****5678", "12" gives
                // "13812**5678", and "1234" gives "13812345678". A length above four matches no
                // branch, so the preview becomes the empty string.
                if (StringUtil.isNullEmpty(text)) {
                    maskedPhone = part1 + maskForEmptyInput + part2;
                }
                if(text.length() == 4){
                    maskedPhone = part1 + text + part2;

                    // The check waits 200 ms and re-reads the field, so it judges the text as it
                    // stands then rather than the text that fired this callback. The Handler is
                    // bound to the UI thread's looper, where TextWatcher callbacks run.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String current = publicText.getText().toString().trim();
                            // The length guard also keeps isSame from indexing past the end of a
                            // shorter string.
                            if (current.length() >= 4 && (StringUtil.isOrderNumeric(current)
                                    || StringUtil.isOrderNumericIn(current)
                                    || isSame(current))) {
                                UIUtil.showToast("\u4f60\u8f93\u5165\u7684\u7535\u8bdd\u53f7\u7801\u4e0d\u6b63\u786e\uff0c\u8bf7\u6838\u5b9e\uff0c\u5426\u5219\u53ef\u80fd\u4ea7\u751f\u7f5a\u6b3e");
                            }
                        }
                    }, 200);

                }

                if (text.length() == 3) {
                    maskedPhone = part1 + text +  maskForThreeDigits + part2;
                }
                if (text.length() == 2) {
                    maskedPhone = part1 + text + maskForTwoDigits + part2;
                }

                if (text.length() == 1) {
                    maskedPhone = part1 + text + maskForOneDigit + part2;
                }

                phoneText.setText(maskedPhone);
            }
        });

        backText.setOnClickListener(click);
        submitText.setOnClickListener(click);
    }


    /**
     * Reports whether the first four characters are identical; for example, "7777" is true and
     * "7778" is false. It reads indexes 0 to 3, so the string needs at least four characters.
     */
    public boolean isSame(String str) {
        char[] strs = str.toCharArray();
        return strs[0] == strs[1] && strs[0] == strs[2] && strs[0] == strs[3];
    }

    /**
     * 回调
     */
    public interface ModifyDialogCallBack {
        /**
         * Receives the preview text when submit is tapped.
         */
        public void callBack(String result);
    }

}
