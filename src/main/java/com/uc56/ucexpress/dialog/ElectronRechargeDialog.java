/*
 * Shows a full-screen recharge form in a PopupWindow over an activity. It fills in the balance
 * record's site, customer, platform and bill-code type, then reads the quantity and note the user
 * types in. A submit with a non-zero quantity becomes an ElectronicRechargeReq handed to the
 * caller's listener. While the popup is open, a key listener on the activity swallows the back
 * key. Dismissing the popup removes that key listener and clears the shared popupWindow field.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.req.ElectronicRechargeReq;
import com.uc56.ucexpress.beans.resp.ElectronBalance;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

public class ElectronRechargeDialog {

    /**
     * This field is null whenever no popup is active. Dismissal paths reset it to null so the next
     * showRechargeDialog call builds a new window.
     */
    private PopupWindow popupWindow;
    private LibAppActivity activity;

    public ElectronRechargeDialog(LibAppActivity activity){
        this.activity = activity;
    }

    /**
     * 充值弹出框
     */
    public void showRechargeDialog(ElectronBalance.BalanceInfos balanceInfos, ICallBackResultListener listener){
        if (balanceInfos == null) return;

        // A finishing activity is skipped because showing a window on its decor view would fail.
        if (activity.isFinishing()) return;

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = layoutInflater.inflate(R.layout.dialog_electron_recharge, null);

        if(popupWindow == null) {
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        // Showing is posted 100 ms later on a Handler, while the listeners and texts below are set
        // at once. The popup therefore appears with its content already filled in.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }, 100);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This key must match the one used in addKeyDownListener below, or the back-key
                // blocker would outlive the popup.
                activity.removeKeyDownListener("ElectronRechargeDialog_showWeightProprotionDialog");
                popupWindow = null;
            }
        });

        activity.addKeyDownListener("ElectronRechargeDialog_showWeightProprotionDialog", new LibAppActivity.IKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                // Returning true for BACK consumes the key, so the back button cannot close the
                // popup; the back and submit views are the way out. Other keys return false and
                // pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        TextView tv_name = (TextView) layout.findViewById(R.id.dialog_recharge_name);
        TextView tv_user = (TextView) layout.findViewById(R.id.dialog_recharge_user);
        TextView tv_account = (TextView) layout.findViewById(R.id.dialog_recharge_account);
        TextView tv_order = (TextView) layout.findViewById(R.id.dialog_recharge_order);
        final ClearEditText et_good_volume = (ClearEditText) layout.findViewById(R.id.et_good_volume);
        final FilterFaceEditText et_note = (FilterFaceEditText) layout.findViewById(R.id.et_note);
        TextView tv_back = (TextView) layout.findViewById(R.id.tv_back);
        final TextView tv_submit = (TextView) layout.findViewById(R.id.tv_submit);

        tv_name.setText("网点名称：" + balanceInfos.getOrgName());
        if (!TextUtils.isEmpty(balanceInfos.getPartnerName())) {
            tv_user.setText("客户名称：" + balanceInfos.getPartnerName());
        } else {
            tv_user.setText("客户名称：");
        }

        String account = "";
        // Platform codes 1 to 5 each map to a platform label. Any other code leaves the label
        // empty, so the line shows only the "account type" prefix.
        if (balanceInfos.getPlatformType() == 1) {
            account = "菜鸟";
        } else if (balanceInfos.getPlatformType() == 2) {
            account = "优速达";
        } else if (balanceInfos.getPlatformType() == 3) {
            account = "京东";
        } else if (balanceInfos.getPlatformType() == 4) {
            account = "拼多多";
        } else if (balanceInfos.getPlatformType() == 5) {
            account = "抖音";
        }
        tv_account.setText("账户类型："  + account);

        String order = "";
        // Bill-code types 1 to 3 map to main, sub and return-slip labels. Other values show the
        // prefix with nothing after it.
        if (balanceInfos.getBillCodeType() == 1) {
            order = "主单";
        } else if (balanceInfos.getBillCodeType() == 2) {
            order = "子单";
        } else if (balanceInfos.getBillCodeType() == 3) {
            order = "回单";
        }
        tv_order.setText("账户单号类型：" + order);

        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the submit view builds a request. If the parsed quantity is 0, a toast
                // appears and the method returns before the dismiss below, so the form stays open
                // for correction. The back view skips the request and falls through to dismiss
                // without calling the listener.
                if (view == tv_submit) {
                    int quantity = TStringUtils.toInt(et_good_volume.getText().toString());
                    if (quantity == 0) {
                        UIUtil.showToast("请输入充值数量");
                        return;
                    }
                    ElectronicRechargeReq rechargeReq = new ElectronicRechargeReq();
                    rechargeReq.setQuantity(quantity);
                    rechargeReq.setRemark(et_note.getText().toString());
                    if (listener != null)
                        listener.onCallBack(rechargeReq);
                }
                popupWindow.dismiss();
                popupWindow = null;

            }
        };
        tv_submit.setOnClickListener(listener1);
        tv_back.setOnClickListener(listener1);
    }

    /**
     * Closes any open popup from outside, for example when the host screen goes away. A null field
     * means nothing is showing, and the call does nothing.
     */
    public void closeWind() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

}
