/*
 * Manages the waybill number on the bill screen. getMainBillYH asks the waybill API for a number
 * and locks the activity's waybill field to it. volidateMainBill checks a typed number with the
 * serial API and reports the result to a listener. Both calls return before their responses arrive
 * and later write directly into views and flags of the shared BillActivity, so that activity must
 * still be alive when they complete. A fetched number resets mainBillCheckResult to null.
 */
package com.uc56.ucexpress.activitys.bill;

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

public class BillOrderPresenter {

    /**
     * Every view, API and login value used here belongs to this activity. The presenter keeps none
     * of its own.
     */
    private BillActivity coreActivity;

    public CheckResult mainBillCheckResult = null;

    public BillOrderPresenter(BillActivity billActivity) {
        this.coreActivity = billActivity;
    }

    /**
     * 获取母件单号
     */
    public void getMainBillYH(boolean isShowAlert) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The request sends an empty parameter map. On success the returned number fills the
        // field, the field is disabled so it cannot be edited, the get button gets a new label,
        // and the scan button is hidden but still takes up its space.
        coreActivity.waybillApi.querywaybilldtoAction(params, new RestfulHttpCallback<StringDataResponse>(coreActivity, true) {
            @Override
            public void onSucess(StringDataResponse obj) {
                super.onSucess(obj);
                coreActivity.waybillCodeEditText.setText(obj.getData());
                coreActivity.waybillCodeEditText.setEnabled(false);
                coreActivity.getBillView.setText("手工单");
                coreActivity.scanBillView.setVisibility(View.INVISIBLE);
                mainBillCheckResult = null;
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                // A failure only shows the exception message. The field and button states stay as
                // they were.
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /**
     * 验证母件单号是否可用
     */
    public void volidateMainBill(final String billcode, final ICallBackResultListener listener) {
        // A null or empty code returns at once without sending a request, so the listener is not
        // called in that case.
        if (TextUtils.isEmpty(billcode)) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("billCodeType", "0");
        map.put("useOrgCode", coreActivity.loginBean.getDeptCode());
        map.put("waybillNo", billcode);
        // The employee work number is sent together with the department code, so the check applies
        // to this user and this organization.
        map.put("empCode", coreActivity.loginBean.getUserMap().getYmWorkNum());//员工工号
        coreActivity.serialApi.validatewaybillno(map, new RestfulHttpCallback<StringDataResponse>(coreActivity, true) {
            @Override
            public void onSucess(StringDataResponse resp) {
                super.onSucess(resp);
                // Only status 2000 counts as valid. Any other status shows the server's message in
                // a dialog and passes null to the listener, and a network failure below also
                // passes null.
                if (resp.getStatus() == 2000) {
                    //验证通过
                    coreActivity.waybillManualFlag = 1;
                    // The accepted code is saved as the edit text's tag, separate from the visible
                    // text, and the manual flag is set before the listener runs.
                    coreActivity.waybillCodeEditText.setTag(billcode);
                    if (listener != null) {
                        listener.onCallBack(billcode);
                    }
                } else {
                    showValidBillCode(resp.getData());
                    if (listener != null) {
                        listener.onCallBack(null);
                    }
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
                if (listener != null) {
                    listener.onCallBack(null);
                }
            }
        });
    }

    /**
     * Shows the message with a confirm button. Pressing it clears the waybill field, so the
     * rejected number has to be entered again.
     */
    protected void showValidBillCode(String message) {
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
