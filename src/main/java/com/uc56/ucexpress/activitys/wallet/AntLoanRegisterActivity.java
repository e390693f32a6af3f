/*
 * Collects a name, ID card number and phone number for a loan registration, filters and checks
 * them, and sends them along with the read-only employee and site codes. onCreate binds the views,
 * limits which keys the ID card field accepts, and calls initView, which schedules info to run
 * shortly afterwards. initData(null) then fills defaults from the stored user info, and info later
 * requests saved registration data and refills the form through initData. Tapping confirm runs
 * doNet, which checks the inputs in order and disables the button while the register request is
 * pending.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.resp.RespAntLoanInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.AntLoan;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextWatcherPhoneListener;
import com.uc56.ucexpress.util.UIUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AntLoanRegisterActivity extends CoreActivity {

    EditText mNameEditText;
    EditText mIdCardEditText;
    EditText mPhoneNumEditText;
    EditText mEmployeeIdEditText;
    EditText mBelongNetSiteEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_register);
        ButterKnife.bind(this);
        // Only characters from the idcarddigits string can be typed into the ID card field, and a
        // numeric keyboard is requested through TYPE_CLASS_NUMBER.
        NumberKeyListener numberKeyListener = new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return mContext.getResources().getString(R.string.idcarddigits).toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        };
        mIdCardEditText.setKeyListener(numberKeyListener);
        initView();
        // Fills the defaults first; info, posted from initView, overwrites them later with server
        // data.
        initData(null);
    }

    public void initView() {
        super.initView();
        initTitle(R.string.registration_message);
        mIdCardEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        // Posting with a 1 ms delay runs info after onCreate returns, and so after initData(null)
        // has filled the employee and site fields that info reads.
        mBelongNetSiteEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                info();
            }
        }, 1);

        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // If the pattern is found in the inserted text, returning "" drops the insertion;
                // returning null keeps it as typed.
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]《》\\//_ ";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find())
                    return "";
                return null;
            }
        };
        mNameEditText.setFilters(new InputFilter[]{inputFilter});
        mNameEditText.addTextChangedListener(new TextWatcher() {
            // Text before each edit, so afterTextChanged can restore it.
            private String before = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = mNameEditText.getText().toString();
                // An edit that leaves the text equal to before, ignoring case, is not checked.
                if (before.equalsIgnoreCase(string))
                    return;

                // Example: an 11-character name, or one with a backslash or a space, is set back
                // to the text before the edit. A true result from StringUtil.isString or isEmoji
                // also sets it back.
                if (string.length() > 10 || (StringUtil.isString(string) || (StringUtil.isEmoji(string)))
                        || (string.contains("\\")) || (string.contains(" "))) {
                    mNameEditText.setText(before);
                }
            }
        });

    }

    /**
     * The binding routes only the confirm view here.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                doNet();
                break;
        }
    }

    private void initData(RespAntLoanInfo respAntLoanInfo) {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        // With null, the name and ID card fields are cleared and the phone, employee code and site
        // come from the stored DaoInfo. With a response, every field comes from its data.
        mNameEditText.setText(respAntLoanInfo == null ? "" : respAntLoanInfo.getData().getEmpName());
        mIdCardEditText.setText(respAntLoanInfo == null ? "" : respAntLoanInfo.getData().getCarId());
        mPhoneNumEditText.setText(respAntLoanInfo == null ? daoInfo.getPhone() : respAntLoanInfo.getData().getMobile());
        mPhoneNumEditText.addTextChangedListener(new TextWatcherPhoneListener(mPhoneNumEditText));
        mEmployeeIdEditText.setText(respAntLoanInfo == null ? daoInfo.getEmpCode() : respAntLoanInfo.getData().getEmpCode());
        // The employee and site fields are display-only; info and doNet read them as request
        // parameters.
        mEmployeeIdEditText.setEnabled(false);
        mBelongNetSiteEditText.setText(respAntLoanInfo == null ? daoInfo.getOrgCode() : respAntLoanInfo.getData().getOrgCode());
        mBelongNetSiteEditText.setEnabled(false);
    }

    public void doNet() {
        String name = mNameEditText.getText().toString();
        String idCard = mIdCardEditText.getText().toString();
        String phoneNum = mPhoneNumEditText.getText().toString();
        String employeeId = mEmployeeIdEditText.getText().toString();
        String letiterNetSite = mBelongNetSiteEditText.getText().toString();

        // The checks run in order and stop at the first failure, each with its own toast: empty
        // name, name rejected by StringUtil, empty ID card, ID card length outside 15 to 18 (15
        // and 18 both pass), empty phone, phone not a mobile number.
        if (TextUtils.isEmpty(name)) {
            UIUtil.showToast(R.string.pl_input_name);
            return;
        }
        if (StringUtil.isString(name) || StringUtil.isEmoji(name)) {
            UIUtil.showToast(R.string.name_error);
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            UIUtil.showToast(R.string.pl_input_idcard);
            return;
        }
        if (idCard.length() < 15 || idCard.length() > 18) {
            UIUtil.showToast(R.string.idcard_num_error);
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            UIUtil.showToast(R.string.pl_input_phone);
            return;
        }
        if (!StringUtil.isMobile(phoneNum)) {
            UIUtil.showToast(R.string.pl_input_cor_phone);
            return;
        }
        // Disabled to block a second submit while the request runs; both callbacks enable it
        // again.
        findViewById(R.id.confirm).setEnabled(false);
        new AntLoan().register(employeeId, name, letiterNetSite, phoneNum, idCard, new HttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                AntLoanRegisterActivity.this.findViewById(R.id.confirm).setEnabled(true);
                // Only a response with its success flag set closes the screen; otherwise the user
                // stays on the form with the button enabled.
                if (respBase.isSuccess()) {
                    UIUtil.showToast(R.string.register_success);
                    AntLoanRegisterActivity.this.finish();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                AntLoanRegisterActivity.this.findViewById(R.id.confirm).setEnabled(true);
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                }
            }
        });
    }

    public void info() {
        String employeeId = mEmployeeIdEditText.getText().toString();
        String letiterNetSite = mBelongNetSiteEditText.getText().toString();
        // Looks up saved registration data by employee and site code. On success, initData refills
        // the whole form.
        new AntLoan().info(employeeId, letiterNetSite, new HttpCallback<RespAntLoanInfo>(this, true) {
            @Override
            public void onSucess(RespAntLoanInfo respBase) {
                super.onSucess(respBase);
                initData(respBase);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getErrorRecourceId());
                }
            }

        });
    }
}
