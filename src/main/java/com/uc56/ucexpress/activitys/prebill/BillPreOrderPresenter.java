/*
 * Gets a new waybill number from the server and validates a typed one, writing the results into
 * BillPreActivity's waybill field and flags. getMainBillYH fills the field, locks it, hides
 * scanning and resets mainBillCheckResult. volidateMainBill sends the department code, waybill
 * number and employee work number. Status 2000 sets waybillManualFlag to 1 and tags the field with
 * the checked code; any other status opens a dialog whose confirm button clears the field. The
 * listener receives the code on success and null on rejection or failure.
 */
package com.uc56.ucexpress.activitys.prebill;

import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.other.CheckResult;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

import java.util.HashMap;

public class BillPreOrderPresenter {
    private BillPreActivity coreActivity;
    /**
     * Cleared to null each time getMainBillYH fetches a new number.
     */
    public CheckResult mainBillCheckResult = null;//验单结果

    public BillPreOrderPresenter(BillPreActivity context) {
        this.coreActivity = context;
    }

    /**
     * 获取单号
     */
    public void getMainBillYH(boolean showView) {

        // The request carries an empty parameter map; the server picks the number.
        coreActivity.waybillApi.querywaybilldtoAction(new HashMap<>(), new RestfulHttpCallback<StringDataResponse>(coreActivity, true) {

            @Override
            public void onSucess(StringDataResponse response) {
                super.onSucess(response);
                coreActivity.waybillCodeEditText.setText(response.getData());
                coreActivity.waybillCodeEditText.setEnabled(false);
                // After a number is fetched, the field is disabled and the scan control hidden, so
                // the generated number cannot be edited or scanned over.
                coreActivity.getBillView.setText("手工单");
                coreActivity.scanBillView.setVisibility(View.INVISIBLE);
                mainBillCheckResult = null;
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });

    }

    /**
     * 检查运单唯一性
     */
    public void volidateMainBill(final String billCode, final ICallBackResultListener listener) {
        // An empty code returns before the listener is called, so a caller waiting on the callback
        // hears nothing.
        if(TextUtils.isEmpty(billCode)) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("billCodeType", "0");
        map.put("useOrgCode", coreActivity.loginBean.getDeptCode());
        map.put("waybillNo", billCode);
        map.put("empCode", coreActivity.loginBean.getUserMap().getYmWorkNum());

        coreActivity.serialApi.validatewaybillno(map,
                new RestfulHttpCallback<StringDataResponse>(coreActivity, true) {
                    @Override
                    public void onSucess(StringDataResponse response) {
                        super.onSucess(response);
                        // Only status 2000 counts as accepted. Any other status is a rejection,
                        // and the response data becomes the dialog message.
                        if (response.getStatus() == 2000) {
                            coreActivity.waybillManualFlag = 1;
                            // The tag stores exactly the code that passed, so it can later be
                            // compared with whatever the field then holds.
                            coreActivity.waybillCodeEditText.setTag(billCode);//已检查
                            if (listener != null) {
                                listener.onCallBack(billCode);
                            }
                        } else {
                            showValidBillCode(response.getData());
                            if (listener != null) {
                                listener.onCallBack(null);
                            }
                        }
                    }

                    @Override
                    public void onFaile(Exception e) {
                        super.onFaile(e);
                        UIUtil.showToast(e.getMessage());
                        if (listener != null) {
                            listener.onCallBack(null);
                        }
                    }
                });
    }

    /**
     * 运单校验错误提示
     */
    protected void showValidBillCode(String message) {
        // Only the neutral confirm button is labelled, and pressing it empties the waybill field
        // so a rejected number must be re-entered.
        new CustomDialog(new CustomBuilder(coreActivity)
                .content(message)
                .positiveText("")
                .negativeText("")
                .neutralText(R.string.confirm)
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        coreActivity.waybillCodeEditText.setText("");
                    }
                })
        ).show();
    }
}
