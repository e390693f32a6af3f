/*
 * Lets the user type a name and phone number for a meeting participant, validates them, saves the
 * entry through SelfInputUserDao and announces it with a local broadcast before finishing. The
 * users passed in as "un_selected" are used to reject duplicates and are forwarded to
 * HistoryAddActivity when the header's right button is tapped. Each edit re-runs
 * checkButtonStatus, which only changes the confirm button's background; the real validation runs
 * again on click. When HistoryAddActivity returns a positive count, mIsChangeData makes onResume
 * close this screen too.
 */
package com.welravia.ipcall.view.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.base.CustomerActivity;
import com.welravia.ipcall.data.cache.IpAccountCache;
import com.welravia.ipcall.data.ipcall.SelfInputUserDao;
import com.welravia.ipcall.data.model.MeetingUser;
import com.welravia.ipcall.data.model.SelfInputUser;
import com.welravia.ipcall.helper.StrUtils;
import com.welravia.ipcall.helper.TextHtmlHelper;
import com.welravia.ipcall.helper.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HandInputActivity extends CustomerActivity {

    private EditText mEdPhoneNumber;
    private EditText mEdName;
    private TextView mTvConfirm;
    /**
     * Set by onActivityResult when HistoryAddActivity reports at least one added user; read in
     * onResume.
     */
    private boolean mIsChangeData = false;
    private List<MeetingUser> mUnSelectedUserList = new ArrayList<>();
    private TextView mTvPhone;
    private TextView mTvName;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hand_input);
        // Replaces the empty default with the caller's "un_selected" list, which checkIsHave
        // iterates and onClick forwards, so callers need to supply this extra.
        mUnSelectedUserList = (List<MeetingUser>) getIntent()
                .getSerializableExtra("un_selected");
    }

    @Override
    protected void bindView(Bundle savedInstanceState) {
        initHeader();
        initView();
    }

    /**
     * 初始化头部
     */
    private void initHeader() {
        mLlHeaderRight.setVisibility(View.VISIBLE);
        mTvHeaderRight.setText(getString(R.string.history_add));
        mLlHeaderRight.setOnClickListener(this);
        mLLHeaderLeft.setOnClickListener(this);
        mTvHeaderTitle.setText(getString(R.string.add_phone_number));
    }

    /**
     * 初始化view
     */
    private void initView() {
        mEdName = (EditText) findViewById(R.id.ed_name);
        mEdPhoneNumber = (EditText) findViewById(R.id.ed_phone_number);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvConfirm.setOnClickListener(this);
        mEdName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers call checkButtonStatus after every edit, so the button look tracks
                // both fields together.
                checkButtonStatus();
            }
        });
        mEdPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkButtonStatus();

            }
        });
        // Marks the "*" in each label text with the given colour through TextHtmlHelper.
        TextHtmlHelper.showTextHighlight(mTvPhone, mTvPhone.getText().toString(), "*", "#ff3b30");
        TextHtmlHelper.showTextHighlight(mTvName, mTvName.getText().toString(), "*", "#ff3b30");


    }


    /**
     * 检查按钮状态
     */
    private void checkButtonStatus() {
        String name = mEdName.getText().toString().trim();
        String phoneNumber = mEdPhoneNumber.getText().toString().trim();

        // Only the background changes here. The button stays clickable, so onClick has to validate
        // again.
        if (checkNumer(phoneNumber) && !StrUtils.isEmpty(name)) {
            mTvConfirm.setBackgroundResource(R.drawable.meeting_hold_bt_selector);
        } else {
            mTvConfirm.setBackgroundResource(R.drawable.meeting_hold_bt_normal);
        }
    }


    @Override
    protected void afterCreate() {
        super.afterCreate();
        // Focusing the name field and toggling the keyboard is deferred by 300 ms. The isFinishing
        // check skips this if the screen is already closing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    mEdName.requestFocus();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 300);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Forwards the same un_selected list to HistoryAddActivity. Request code 1001 is matched
        // again in onActivityResult.
        if (v == mLlHeaderRight) {//添加历史记录人员
            Intent intent = new Intent(HandInputActivity.this, HistoryAddActivity.class);
            intent.putExtra("un_selected", (Serializable) mUnSelectedUserList);
            startActivityForResult(intent, 1001);

        } else if (mLLHeaderLeft == v) {//返回
            finish();
        } else if (mTvConfirm == v) {
            // The checks run in order: number format, non-empty name, duplicate in un_selected,
            // then the user's own number. The first failure toasts and returns, leaving the button
            // enabled.
            if (!checkNumer(mEdPhoneNumber.getText().toString().trim())) {
                ToastHelper.toast(R.string.phone_number_toast);
                return;
            } else if (StrUtils.isEmpty(mEdName.getText().toString())) {
                ToastHelper.toast(R.string.meeting_person_toast);
                return;
            } else if (checkIsHave()) {//当前选择的手机号已经添加
                ToastHelper.toast(R.string.hand_input_person_toast);
                return;
            } else if (IpAccountCache.isSelfNumber(mEdPhoneNumber.getText().toString())) {
                ToastHelper.toast(R.string.hand_input_self_toast);
                return;
            }
            // The button is disabled before saving, so a second tap cannot save and broadcast the
            // same user twice.
            mTvConfirm.setEnabled(false);
            mTvConfirm.setClickable(false);
            SelfInputUser selfInputUser = new SelfInputUser();
            selfInputUser.setName(mEdName.getText().toString().trim());
            selfInputUser.setPhone(mEdPhoneNumber.getText().toString().trim());
            // The entry is saved to the DAO first. Then the same SelfInputUser is broadcast under
            // "data_extra" for listeners on the refresh action.
            SelfInputUserDao.getInstance().save(selfInputUser);
            sendBroadCast(HandInputActivity.this,selfInputUser);
            ToastHelper.toast(R.string.add_success);
            finish();
        }
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered with it in this app for the same
     * action string.
     */
    public void sendBroadCast(Context context,SelfInputUser selfInputUser){
            Intent intent=new Intent("com.cmb.ipcall.refresh.hand.input");
            intent.putExtra("data_extra", selfInputUser);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    /**
     * 检查是否已添加
     * @return
     */
    private boolean checkIsHave() {
        // Compares the trimmed typed number with each user's getNumber() by exact string equality.
        // For example, "13800000000" does not match "138 0000 0000".
        boolean have = false;
        for (MeetingUser meetingUser : mUnSelectedUserList) {
            if (meetingUser.getNumber().equals(mEdPhoneNumber.getText().toString().trim())) {
                have=true;
                break;
            }
        }
        return have;

    }

    /**
     * 检查手机号
     * @param phoneNumber
     * @return
     */
    private boolean checkNumer(String phoneNumber) {
        // Rules go by the first character, and empty input is invalid. If it starts with 1, it is
        // valid when the length is exactly 11 or at most 6 ("12345" passes, "1234567" fails). If
        // it starts with 0, it is valid only when longer than 6. Any other start is valid up to 8
        // characters ("88886666" passes, "888866661" fails). Characters are not checked to be
        // digits.
        boolean isPhone = true;
        if (StrUtils.isEmpty(phoneNumber)) {
            isPhone = false;
        } else {
            if (phoneNumber.startsWith("1")) {
                if (phoneNumber.length() == 11 || phoneNumber.length() <= 6) {
                    isPhone = true;
                } else {
                    isPhone = false;
                }
            } else if (phoneNumber.startsWith("0")) {
                if (phoneNumber.length() > 6) {
                    isPhone = true;
                } else {
                    isPhone = false;
                }
            } else if (phoneNumber.startsWith("1") || phoneNumber.startsWith("0")) {
                isPhone = false;
            } else {
                if (phoneNumber.length() > 8) {
                    isPhone = false;
                }
            }
        }
        return isPhone;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001. HistoryAddActivity sets result 1001 with its selection size in
        // "data_extra", and only a count above zero marks the data as changed.
        if (resultCode == 1001) {
            if (requestCode == 1001) {
                int count = data.getIntExtra("data_extra",0);
                if (count>0){
                    mIsChangeData=true;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After users were added from history, this screen closes as soon as it is in the
        // foreground again.
        if (mIsChangeData){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
