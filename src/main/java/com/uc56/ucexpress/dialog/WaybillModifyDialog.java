/*
 * Builds a full-screen popup for editing a waybill's freight and piece count, prefilled from an
 * accepted record. The window is kept in a field, so a second request while it is showing is
 * ignored. The piece count starts at one plus the child count. The plus and minus buttons adjust
 * it with a floor of 1, and losing focus resets an empty or zero entry to 1. Confirm clicks are
 * throttled to one per 1.5 seconds through a timestamp field.
 */
package com.uc56.ucexpress.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.RespDataTodayAccepted;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.ClearEditText;

public class WaybillModifyDialog {
    private CoreActivity coreActivity;
    private PopupWindow modifyPopWindow;
    /**
     * Time in milliseconds of the last accepted confirm click. Starting at 0 lets the first click
     * through.
     */
    private long lastSubmitClickTime = 0;
    public WaybillModifyDialog(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
    }

    /**
     * Returns early when the activity is gone or finishing, when the record is null, or when the
     * popup is already showing.
     */
    private void showModifyPopWindow(RespDataTodayAccepted dataBean, final ICallBackListener iCallBackListener) {
        if (coreActivity == null || coreActivity.isFinishing()) {
            return;
        }
        if (dataBean == null) {
            return;
        }
        if (modifyPopWindow != null && modifyPopWindow.isShowing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) coreActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popwindow_waybill_modify, null);

        modifyPopWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        final TextView tvBack = layout.findViewById(R.id.tv_back);
        final TextView tvSure = layout.findViewById(R.id.tv_sure);
        final TextView tvWaybill = layout.findViewById(R.id.tv_waybill);

        final ClearEditText etFreight = layout.findViewById(R.id.et_freight);
        final ImageView imgGoodCountDel = layout.findViewById(R.id.img_good_count_del);
        final ClearEditText etGoodCount = layout.findViewById(R.id.et_good_count);
        final ImageView imgGoodCountAdd = layout.findViewById(R.id.img_good_count_add);

        final TextView tvBackBillCode = layout.findViewById(R.id.tv_back_billcode);
        final CheckBox cbBackBillCode = layout.findViewById(R.id.cb_back_billcode);

        // The freight field is limited to the range 0 to 99999.9 and to at most 7 characters, with
        // a further filter from NumRangeInputFilter.
        InputFilter[] filters2 = {new InputFilterMinMax(0, 99999.9f), new InputFilter.LengthFilter(7), new NumRangeInputFilter(1)};
        etFreight.setFilters(filters2);


        // Focusable so the edit fields can take keyboard input. Being outside-touchable with a
        // background drawable lets outside taps dismiss the window.
        modifyPopWindow.setFocusable(true);
        modifyPopWindow.setOutsideTouchable(true);
        modifyPopWindow.setBackgroundDrawable(new BitmapDrawable());
        modifyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (modifyPopWindow != null) {
                    modifyPopWindow.dismiss();
                }
            }
        });

        modifyPopWindow.showAtLocation(coreActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);


        // Freight is prefilled only when it is at least 0.1. For example, 0.05 leaves the field
        // empty.
        if (TStringUtils.toFloat(dataBean.getCarriage()).floatValue() >= 0.1) {
            etFreight.setText("" + TStringUtils.toFloat("" + dataBean.getCarriage()));
        }

        if (dataBean.getChildList() != null && dataBean.getChildList().size() > 0) {
            // One main piece plus each child. For example, 2 children give "3".
            etGoodCount.setText("" + (1 + dataBean.getChildList().size()));
        } else {
            etGoodCount.setText("1");
        }
        tvWaybill.setText(StringUtil.getValueEmpty(dataBean.getScanCode()));
        // Records that cannot be modified get a fixed piece count with both buttons disabled, but
        // freight stays editable.
        if (!dataBean.getCanModify()) {
            etGoodCount.setEnabled(false);
            imgGoodCountAdd.setEnabled(false);
            imgGoodCountDel.setEnabled(false);
        }
        // The checkbox is checked exactly when a back bill code exists.
        if (!TextUtils.isEmpty(dataBean.getBackBillCode())) {
            tvBackBillCode.setText(dataBean.getBackBillCode());
            cbBackBillCode.setChecked(true);
        } else {
            tvBackBillCode.setText("");
            cbBackBillCode.setChecked(false);
        }

        etGoodCount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String pGoodCount = etGoodCount.getText().toString();
                    // Parses with a default of 0. Both "" and "0" are reset to "1", but only when
                    // focus leaves the field.
                    int pGoodCountTS = TStringUtils.toInt(pGoodCount, 0);
                    if (TextUtils.isEmpty(pGoodCount) || pGoodCountTS == 0) {
                        etGoodCount.setText("1");
                    }
                }
            }
        });


        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == tvBack) {
                    //关闭
                    if (modifyPopWindow != null) {
                        modifyPopWindow.dismiss();
                    }
                } else if (v == tvSure) {
                    //提交
                    if (System.currentTimeMillis() - lastSubmitClickTime <= 1500) {
                        return;
                    }
                    lastSubmitClickTime = System.currentTimeMillis();
                } else if (v == imgGoodCountDel) {
                    // Unparsable text counts as 1. For example, "abc" gives 1-1=0, which is
                    // clamped back to 1.
                    int pGoodCount = TStringUtils.toInt(etGoodCount.getText().toString(), 1);
                    pGoodCount--;
                    if (pGoodCount <= 0) {
                        pGoodCount = 1;
                    }
                    etGoodCount.setText("" + pGoodCount);
                } else if (v == imgGoodCountAdd) {
                    int pGoodCount = TStringUtils.toInt(etGoodCount.getText().toString(), 1);
                    // Increment has no upper bound here.
                    pGoodCount++;
                    etGoodCount.setText("" + pGoodCount);
                }
            }
        };

        tvBack.setOnClickListener(clickListener);
        tvSure.setOnClickListener(clickListener);
        imgGoodCountDel.setOnClickListener(clickListener);
        imgGoodCountAdd.setOnClickListener(clickListener);
    }
}
