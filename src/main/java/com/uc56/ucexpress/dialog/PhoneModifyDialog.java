/*
 * Lets the user edit a recipient phone number in a full-screen popup over the activity and returns
 * the result through ModifyDialogCallBack. showModifyPopWindow picks a mode from the incoming
 * number. A number split by "****" into exactly two parts is treated as masked, and the user types
 * only the four hidden digits; any other number is replaced by what the user types. In both modes
 * a text watcher keeps tvMidPhone current, and submit validates and returns that view's text, so
 * the watcher is the path from input to result. The back button closes the popup without calling
 * back.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welravia.ipcall.helper.ToastHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

public class PhoneModifyDialog {


    private PopupWindow modifyPopWindow;

    private CoreActivity coreActivity;
    /**
     * Pad the typed digits to four characters so the masked preview keeps its length, from four
     * stars when nothing is typed down to one star after three digits.
     */
    private String maskAfterNone = "****";
    private String maskAfterOne = "***";
    private String maskAfterTwo = "**";
    private String maskAfterThree = "*";

    public PhoneModifyDialog(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
    }

    public void showModifyPopWindow(final ModifyDialogCallBack dialogCallBack, String beforePhone) {
        // Nothing is shown for a missing or finishing activity, or while an earlier popup is still
        // open.
        if (coreActivity == null || coreActivity.isFinishing()) {
            return;
        }
        if(modifyPopWindow != null && modifyPopWindow.isShowing()){
            return;
        }
            // Kept in a field for the click listener; each call replaces it.
            this.dialogCallBack = dialogCallBack;
            // 加载布局文件
            LayoutInflater inflater = (LayoutInflater) coreActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_phone_modify, null);
            // Fills the whole window and is centred on the decor view below.
            modifyPopWindow = new PopupWindow(view , ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final TextView tvBegin = (TextView) view.findViewById(R.id.phone_protect);
            final EditText etPublicPhone = (EditText) view.findViewById(R.id.phone_public);
            final TextView tvMidPhone = (TextView) view.findViewById(R.id.phone);
            final TextView tvTipPhone = (TextView) view.findViewById(R.id.phone_tip_tv);
            final TextView tvExit = (TextView) view.findViewById(R.id.tv_back);
            final TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        modifyPopWindow.setFocusable(true);
        modifyPopWindow.setOutsideTouchable(true);
        modifyPopWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景透明
        modifyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(modifyPopWindow != null){
                    modifyPopWindow.dismiss();
                }
            }
        });
        // 设置位置
        modifyPopWindow.showAtLocation(coreActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // "138****5678" splits into "138" and "5678", giving masked mode. A number without "****"
        // yields one part and full mode, as does one ending in "****", since split drops trailing
        // empty strings: "1381234****" gives ["1381234"].
        String[] split_beforePhone = beforePhone.split("\\*\\*\\*\\*");
        if (split_beforePhone.length == 2) {
            isFullPhone = false;
            initInvalidPhoneView(beforePhone, tvBegin, etPublicPhone, tvMidPhone, tvTipPhone);
        } else {
            isFullPhone = true;
            initFullPhoneView(beforePhone, tvBegin, etPublicPhone, tvMidPhone, tvTipPhone);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any other click, here only tvExit, skips validation and goes straight to
                // dismissal.
                if (view == tvSubmit) {
                    String phone = tvMidPhone.getText().toString();

                    // Full numbers and masked numbers alike are checked, so a masked number still
                    // short of its four digits is not passed on. An invalid number returns early and
                    // keeps the popup open, and an empty one does so without a toast.
                    if (!JudgeUtil.isRecviPhones(phone, true)) {
                        if (!TextUtils.isEmpty(phone)) {
                            ToastHelper.toast("请输入正确的电话号码");
                        }
                        return;
                    }
                    // Runs only after validation passes; the popup is dismissed just below.
                    dialogCallBack.callBack(phone);
                }
                if (modifyPopWindow != null) {
                    modifyPopWindow.dismiss();
                }
            }
        };
        tvExit.setOnClickListener(onClickListener);
        tvSubmit.setOnClickListener(onClickListener);
    }

    public interface ModifyDialogCallBack {
        public void callBack(String phone);
    }

    ModifyDialogCallBack dialogCallBack;

    private boolean isFullPhone;
    /**
     * 初始化电话号码已经完整的情况下
     *
     * @param beforePhone
     * @param tvBegin
     * @param etPublicPhone
     * @param tvMidPhone
     * @param tvTipPhone
     */
    private void initFullPhoneView(String beforePhone, final TextView tvBegin, EditText etPublicPhone, final TextView tvMidPhone, TextView tvTipPhone) {
        // tvMidPhone is hidden but holds the value submit reads. It starts as the old number, so
        // submitting without typing returns that number if it passes the check.
        tvTipPhone.setVisibility(View.GONE);
        tvMidPhone.setVisibility(View.GONE);
        tvBegin.setText(beforePhone);
        tvMidPhone.setText(beforePhone);
        etPublicPhone.setHint("请输入新电话");
        // The replacement number may be up to 12 characters.
        etPublicPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        etPublicPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit replaces the value outright; clearing the field leaves it empty, and
                // submit then rejects it without a toast.
                tvMidPhone.setText(s.toString());
            }
        });
    }

    /**
     * 初始化电话号码已经加密的情况下
     */
    private void initInvalidPhoneView(String beforePhone, TextView tvBegin, final EditText etPublicPhone, final TextView tvMidPhone, TextView tvTipPhone) {
        tvTipPhone.setVisibility(View.VISIBLE);
        tvMidPhone.setVisibility(View.VISIBLE);
        etPublicPhone.setHint("输入4位加密电话自动覆盖");
        // Only the four hidden digits can be typed.
        etPublicPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});

        String[] split = beforePhone.split("\\*\\*\\*\\*");
        String str_Begin = "";
        String str_End = "";
        // Any other length returns before the preview and the watcher are set, so typing then
        // changes nothing that submit reads.
        if (beforePhone.length() != 11)
            return;
        // Falls back to the first three and last four characters around the middle four.
        if (split.length < 2) {
            str_Begin = beforePhone.substring(0, 3);
            str_End = beforePhone.substring(7, 11);
        } else { //长度等于2无压力
            str_Begin = split[0];
            str_End = split[1];
        }
        tvBegin.setText(beforePhone);
        tvMidPhone.setText(beforePhone);

        final String finalStr_Begin = str_Begin;
        final String finalStr_End = str_End;
        etPublicPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With begin "138" and end "5678": empty gives "138****5678", "12" gives
                // "13812**5678", and "1234" gives "13812345678".
                String c = s.toString();
                String text = "";
                if (StringUtil.isNullEmpty(c)) {
                    text = finalStr_Begin + maskAfterNone + finalStr_End;
                }

                if (c.length() == 4) {
                    text = finalStr_Begin + c + finalStr_End;
                    Handler mHandler = new Handler();
                    // The check runs 200 ms later on the field's current text. It warns when
                    // StringUtil.isOrderNumeric or isOrderNumericIn accepts the digits or when all
                    // four are the same, such as "1111". It only warns and does not block
                    // submission.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (StringUtil.isOrderNumeric(etPublicPhone.getText().toString().trim()) ||
                                    StringUtil.isOrderNumericIn(etPublicPhone.getText().toString().trim()) ||
                                    isSame(etPublicPhone.getText().toString().trim())) {
                                UIUtil.showToast("你输入的电话号码不正确，请核实，否则可能产生罚款");
                            }
                        }
                    }, 200);

                }
                if (c.length() == 3) {
                    text = finalStr_Begin + c + maskAfterThree + finalStr_End;
                }

                if (c.length() == 2) {
                    text = finalStr_Begin + c + maskAfterTwo + finalStr_End;
                }

                if (c.length() == 1) {
                    text = finalStr_Begin + c + maskAfterOne + finalStr_End;
                }
                tvMidPhone.setText(text);
            }

            // Returns false when fewer than four characters are given.
            public boolean isSame(String inputPhone) {
                char[] chars = inputPhone.toCharArray();
                return chars.length >= 4 && chars[0] == chars[1] && chars[0] == chars[2] && chars[0] == chars[3];
            }
        });
    }


}
