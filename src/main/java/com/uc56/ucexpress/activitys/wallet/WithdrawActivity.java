/*
 * Runs the wallet withdrawal screen: it reads the account held in the static
 * MyWalletActivity.respUwAccountData, shows the available balance and a note on the daily limit,
 * and sends a withdrawal request through WalletPresenter. onCreate must find that account and its
 * third account before any view is inflated, and initView must create the presenter before
 * initData asks it for the daily limit. The withdraw button checks the balance, then the typed
 * amount and password, then submits. The title bar's right text opens the withdrawal record list,
 * and a successful withdrawal returns RESULT_OK to the caller.
 */
package com.uc56.ucexpress.activitys.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.wallet.RespUwAccountData;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.wallet.WalletPresenter;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.MD5Util;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class WithdrawActivity extends CoreActivity {

    ClearEditText withdrawMoneyEt;
    FilterFaceEditText transactionPasswordEt;
    TextView moneyTv;
    TextView withdrawLabelNote;
    private WalletPresenter walletPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the account and its third account are needed later, for the note text and the
        // transfer request. The screen closes before setContentView, so no bound view is touched
        // in that case.
        if (MyWalletActivity.respUwAccountData==null || TextUtils.isEmpty(MyWalletActivity.respUwAccountData.getThirdAccount())){
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }
        setContentView(R.layout.activity_wallet_withdraw);
        ButterKnife.bind(this);
        initView();
        initData(MyWalletActivity.respUwAccountData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter when it was created. The field is cleared even when onCreate
        // finished early and the presenter never existed.
        if (walletPresenter!=null){
            walletPresenter.release();
        }
        walletPresenter =null;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.withdraw);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view==titleBar.getLeftImageView()){
                    finish();
                }else if (view==titleBar.getRightTextView()){
                    Bundle bundle = new Bundle();
                    // Whatever result code the record list returns is passed on as this screen's
                    // own result, so the caller sees it unchanged.
                    TActivityUtils.jumpToActivityForResult(WithdrawActivity.this, WithdrawRecordQueryActivity.class, bundle, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            WithdrawActivity.this.setResult(resultCode);
                        }
                    });
                }
            }
        });
        walletPresenter = new WalletPresenter(this);
        // Limits the password field to six characters, which matches the length check in
        // withdraw().
        transactionPasswordEt.setLengthFilter(6);
        // The amount field combines three filters: InputFilterMinMax with bounds 1 and 20000, a
        // platform LengthFilter of 7 characters (enough for "20000.0"), and NumRangeInputFilter
        // with argument 1.
        withdrawMoneyEt.setFilters(new InputFilter[]{
                new InputFilterMinMax(1f, 20000f), new InputFilter.LengthFilter(7),new NumRangeInputFilter(1)});
    }

    private void initData(RespUwAccountData respUwAccountData) {
        // The balance is shown only when it is non-empty, so the layout's default text stays
        // otherwise.
        String availMoney = StringUtil.getValueEmpty(respUwAccountData.getAvailMoney());
        if (!TextUtils.isEmpty(availMoney)){
            moneyTv.setText(availMoney);
        }
        // Depends on initView having already created walletPresenter.
        initDataWithdrawNote(walletPresenter.getPerDayWithdrawalsLimitationNumber());
    }

    private void initDataWithdrawNote(String withDrawalsLimitationNumber) {
        // When no limit value is known, the note keeps its layout text instead of getting a
        // half-filled format string.
        if (TextUtils.isEmpty(StringUtil.getValueEmpty(withDrawalsLimitationNumber))) return;
        String withDrawNote = String.format(getString(R.string.withdraw_money_note),MyWalletActivity.respUwAccountData.getThirdAccount(),withDrawalsLimitationNumber);
        withdrawLabelNote.setText(withDrawNote);
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_btn:
                // The balance is checked in two steps. A value of 0 gets the "no money" dialog. A
                // value of 0.5 passes the first check and gets the "less than 1" dialog. Only a
                // balance of 1 or more reaches withdraw().
                if (TStringUtils.toFloat(MyWalletActivity.respUwAccountData.getAvailMoney()) <= 0) {
                    showConfirmDialog(R.string.sorry_no_money);
                    break;
                }
                if (TStringUtils.toFloat(MyWalletActivity.respUwAccountData.getAvailMoney()) < 1) {
                    showConfirmDialog(R.string.sorry_ava_money_lt_1);
                    break;
                }
                withdraw();
                break;
            case R.id.forget_tv:
                TActivityUtils.jumpToActivityForResult(this, WalletForgetPasswordActivity.class, new Bundle(), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode!= Activity.RESULT_OK){
                            return;
                        }
                        // The password field is cleared only when the reset screen reports
                        // RESULT_OK, so the user must type the new password.
                        transactionPasswordEt.setText("");
                    }
                });
                break;
        }
    }

    private void withdraw() {
        String withdrawMoney = withdrawMoneyEt.getText().toString();
        String transActionPwd = transactionPasswordEt.getText().toString();
        if (TextUtils.isEmpty(withdrawMoney)) {
            UIUtil.showToast(R.string.pl_input_withdraw_money);
            return;
        }
        // Rejects an empty password or one shorter than six characters. With the six-character
        // length filter, only exactly six characters pass.
        if (TextUtils.isEmpty(transActionPwd)||transActionPwd.length()<6) {
            UIUtil.showToast(R.string.pl_input_transaction_password);
            return;
        }
        // The password is sent as its MD5 hash, never as typed. The account id and third account
        // come from the same static account object that onCreate checked.
        walletPresenter.doCreateTransfer(MyWalletActivity.respUwAccountData.getAccountId(),withdrawMoney,
                MyWalletActivity.respUwAccountData.getThirdAccount(), MD5Util.MD5Encode(transActionPwd), new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        UIUtil.showToast(R.string.withdraw_success);
                        // The caller receives RESULT_OK, and the screen closes only in the success
                        // callback; failures leave it open.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

}
