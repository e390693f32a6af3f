/*
 * Builds the extra-charges panel of the waybill screen and keeps each extra charge's input field,
 * base price (the *OldFee fields) and VIP sale price (the *VipFee fields) consistent with one
 * another. Prices come from remote fee queries, from a packing-material picker screen and from two
 * bottom pop-up counters. Every write goes through setFee, and most changes end in otherFeeChange
 * so the activity's goods presenter can recompute the total. isVip decides whether VIP prices are
 * queried and sent at all, while useVipFee decides which of the two prices a field shows.
 * getOtherFee sums the fields, and serviceFeeList turns them into WaybillSaveService records;
 * nearly every method reads codes, weights and payer state from the owning BillActivity and its
 * presenters.
 */
package com.uc56.ucexpress.activitys.bill;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.internal.LinkedTreeMap;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.openOrder.PackerActivity2;
import com.uc56.ucexpress.beans.AnyDataResponse;
import com.uc56.ucexpress.beans.BigDecimalDataResponse;
import com.uc56.ucexpress.beans.FreightDataBean;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.basedata.ForwardBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.product.FreightBean;
import com.uc56.ucexpress.beans.product.VipCT00Fee;
import com.uc56.ucexpress.beans.product.VipCT00FeeReq;
import com.uc56.ucexpress.beans.waybill.PackerBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.MyTextWatcher;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DisplayUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ClearEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillPresenterOther {
    /**
     * Inflated once in the constructor without a parent; the activity obtains it through
     * getRootView and attaches it itself.
     */
    private View rootView;


    /**
     * Its enabled and checked state is driven by ct11Check, and its checked state becomes
     * attribute1 ("1" or "0") of the CT11 record in serviceFeeList.
     */
    @BindView(R.id.cb_ct11)
    public CheckBox cb_ct11;
    @BindView(R.id.cb_ct64)
    public CheckBox cb_ct64;
    /**
     * Declared as a TextView and used as a toggle through setSelected/isSelected rather than a
     * checked state; it becomes selected only when the pop-up's confirm button accepts the counts.
     */
    @BindView(R.id.cb_ct63)
    public TextView cb_ct63;
    /**
     * Same selected-state toggle as cb_ct63, for the single-count pop-up; initTempWaybill also
     * selects it when a saved CT62 record is restored.
     */
    @BindView(R.id.cb_ct62)
    public TextView cb_ct62;
    /**
     * Checking it starts queryCT53Fee and hides the goods presenter's rb_freight; unchecking
     * clears the fee and shows rb_freight again.
     */
    @BindView(R.id.cb_ct53)
    public CheckBox cb_ct53;
    /**
     * While unchecked, ct09_fee is disabled and serviceFeeList leaves CT09 out even when the field
     * has text.
     */
    @BindView(R.id.cb_ct09)
    public CheckBox cb_ct09;
    @BindView(R.id.cb_large)
    public CheckBox cb_large;

    /**
     * The layer_* containers start in whatever state the layout gives them; initData only switches
     * some of them to VISIBLE, and onViewClick shows a toast when one of them is tapped.
     */
    @BindView(R.id.layer_ct09_fee)
    public LinearLayout layer_ct09_fee;
    @BindView(R.id.layer_large_fee)
    public LinearLayout layer_large_fee;
    @BindView(R.id.layer_ct53_fee)
    public LinearLayout layer_ct53_fee;
    @BindView(R.id.layer_ct05_fee)
    public LinearLayout layer_ct05_fee;
    @BindView(R.id.layer_ct18_fee)
    public LinearLayout layer_ct18_fee;
    @BindView(R.id.layer_ct15_fee)
    public LinearLayout layer_ct15_fee;
    @BindView(R.id.layer_ct13_fee)
    public LinearLayout layer_ct13_fee;
    @BindView(R.id.layer_ct62_fee)
    public LinearLayout layer_ct62_fee;
    @BindView(R.id.layer_ct63_fee)
    public LinearLayout layer_ct63_fee;
    @BindView(R.id.layer_ct64_fee)
    public LinearLayout layer_ct64_fee;

    /**
     * Replaced by a new empty map at the start of every queryArrivedFee, and filled with the
     * request's parameters only when that query succeeds, so after a failure it stays empty.
     */
    public HashMap<String, String> arrived_fee_map;
    @BindView(R.id.forward_fee)
    public ClearEditText forward_fee;

    @BindView(R.id.upstairs_fee)
    public ClearEditText upstairs_fee;

    @BindView(R.id.large_fee)
    public ClearEditText large_fee;
    /**
     * VIP price written by queryCT16FeeVip and reset to null at each of its calls; serviceFeeList
     * sends it as column5 of CT16 with column6 fixed to "0".
     */
    public String ct16VipFee;

    @BindView(R.id.arrived_fee)
    public ClearEditText arrived_fee;
    @BindView(R.id.ct53_fee)
    public ClearEditText ct53_fee;
    @BindView(R.id.ct09_fee)
    public ClearEditText ct09_fee;
    /**
     * Base price of the arrived fee, set by a successful queryArrivedFee and cleared by
     * setArrivedFee; serviceFeeList sends it as column6 of CT57 for VIP partners.
     */
    public String ct57OldFee;
    @BindView(R.id.send_fee)
    public ClearEditText send_fee;
    /**
     * ct58OldFee is set only by setSendFee, which also nulls ct58VipFee and ct58FeeId;
     * findCT58VipFee fills those two later, and serviceFeeList sends the fee ID only when a VIP
     * price exists.
     */
    public String ct58OldFee;// 特区加收 ct58
    public String ct58VipFee;
    public String ct58FeeId;
    /**
     * The three ct14 values are written by setUpstairsFeeOld and setUpstairsFeeVip, and read back
     * by serviceFeeList when it builds the CT14 record.
     */
    public String ct14OldFee;// 上楼费 ct14
    public String ct14VipFee;// 上楼费 ct14
    public String ct14FeeId;// 上楼费 ct14

    /**
     * Both are reset to null by queryCT09Fee and by ct09Edit(0), then refilled by findCT09Fee and
     * findCT09VipFee; changeCt09Fee switches the field between them.
     */
    public String ct09OldFee;
    public String ct09VipFee;
    /**
     * Becomes true only after a successful queryForwardFee; it is set false before each request
     * and on failure.
     */
    public boolean ct08FeeStatus = false;

    /**
     * Holds the last successful forward-fee response; it is nulled when queryForwardFee skips the
     * request or the request fails.
     */
    public ForwardBean forwardBean;
    @BindView(R.id.ct05_fee)
    public EditText ct05_fee;
    @BindView(R.id.ct05_clear)
    public ImageView ct05_clear;
    /**
     * Taken from the picker's "edit" extra; while true, ct05_fee is focusable for manual entry and
     * queryCT05Fee returns without querying.
     */
    public boolean ct05FeeEdit;
    public String ct05OldFee;// 包装费
    public String ct05VipFee;// 包装费
    public String ct05FeeId;// 包装费方案编码
    /**
     * All four attributes are rebuilt from the saved packer list after each picker result and sent
     * only for VIP in the CT05 record.
     */
    public String ct05Attribute1;// 包材名称
    public String ct05Attribute2;// 包材名称及数量
    public String ct05Attribute3;// 包材总体积
    public String ct05Attribute4;// 包材总数量
    @BindView(R.id.ct60_fee)
    public ClearEditText ct60_fee;
    @BindView(R.id.ct18_fee)
    public ClearEditText ct18_fee;
    public String ct18OldFee;
    public String ct18VipFee;

    @BindView(R.id.ct19_fee)
    public ClearEditText ct19_fee;
    /**
     * Becomes true only after queryCT19Fee succeeds; it is reset before each request and on
     * failure.
     */
    public boolean ct19FeeStatus = false;
    @BindView(R.id.ct21_fee)
    public ClearEditText ct21_fee;
    @BindView(R.id.ct13_fee)
    public ClearEditText ct13_fee;
    @BindView(R.id.ct15_fee)
    public ClearEditText ct15_fee;
    @BindView(R.id.ct11_fee)
    public ClearEditText ct11_fee;

    @BindView(R.id.ct10_fee)
    public ClearEditText ct10_fee;
    @BindView(R.id.ct06_fee)
    public ClearEditText ct06_fee;
    @BindView(R.id.ct62_fee)
    public TextView ct62_fee;
    /**
     * The ct62 pop-up views are looked up once, the first time showCt62PopWindow builds the
     * window, and reused afterwards.
     */
    private TextView tv_add_1;
    private EditText edit_number1;
    private TextView tv_sub_1;

    private ImageView pop_menu_close;

    private Button pop_ok;
    @BindView(R.id.ct63_fee)
    public TextView ct63_fee;
    /**
     * The ct63 pop-up views are created lazily by showCt63PopWindow in the same way as the ct62
     * ones.
     */
    private TextView ct63_add_1;
    private EditText ct63_number1;
    private TextView ct63_sub_1;
    private TextView ct63_add_2;
    private EditText ct63_number2;
    private TextView ct63_sub_2;
    private ImageView pop_menu_close_63;

    private Button pop_ok_63;
    @BindView(R.id.ct64_fee)
    public ClearEditText ct64_fee;

    public String ct62VipFee;
    public String ct62OldFee;
    /**
     * Holds the count last confirmed in the ct62 pop-up or restored from a saved CT62 record's
     * attribute2; it is sent again as attribute2 and replaces the number in queryCT62FeeV's
     * request.
     */
    public String ct62Number;// 清点件数

    public String ct63VipFee;
    public String ct63OldFee;
    /**
     * Stored as confirmed by the ct63 pop-up, where an empty box becomes "0"; queryCT63Fee turns
     * each non-null value into a packing detail entry.
     */
    public String ct63Number1;// 拆托数量，包材类型 25
    public String ct63Number2;// 木架/箱数量，包材类型 24

    public String ct64VipFee;
    public String ct64OldFee;

    /**
     * Appended to the remark note when queryCT53Fee succeeds and removed when it fails; the
     * contains check keeps it from being appended twice.
     */
    private String ct53Note = "含税;";

    /**
     * Every query, check and presenter access in this class goes through this activity, so it has
     * to be fully set up before any method here runs.
     */
    private BillActivity coreActivity;

    /**
     * Each flag becomes true only after a successful queryCT06Fee or queryCT21Fee and false before
     * the request and on failure.
     */
    public boolean ct06FeeStatus = false;
    public boolean ct21FeeStatus = false;

    public BillPresenterOther(BillActivity core) {
        this.coreActivity = core;
        // Inflating with a null parent gives a view without layout params; the caller adds it to
        // its own container through getRootView.
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.bill_other_view, null, false);
        // Binding must follow the inflate because every @BindView field is looked up inside
        // rootView; initView then needs those bound views to attach listeners.
        ButterKnife.bind(this, rootView);
        initView();
    }

    /**
     * Builds the two-counter pop-up on first use only; on later calls only the counters are
     * refreshed from ct63Number1 and ct63Number2 before the window is shown again.
     */
    private void showCt63PopWindow() {
        // 利用layoutInflater获得View
        if (ct63PopWindow == null) {
            LayoutInflater inflater = (LayoutInflater) coreActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.popwindow_ct63_fee, null);
            this.ct63PopWindow = new PopupWindow(coreActivity);
            // The transparent background drawable lets outside touches and the back key dismiss
            // the window, since older platform versions do not do this for a PopupWindow without a
            // background.
            ct63PopWindow.setBackgroundDrawable(new ColorDrawable(0));
            this.ct63PopWindow.setFocusable(true); //设置PopupWindow可获得焦点
            this.ct63PopWindow.setOutsideTouchable(true); //设置PopupWindow外部可触摸
            this.ct63PopWindow.setWidth(DisplayUtil.getScreenWidth(coreActivity));
            this.ct63PopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            ct63PopWindow.setTouchable(true);
            ct63PopWindow.setContentView(view);
            // 实例化View
            pop_menu_close_63 = (ImageView) view.findViewById(R.id.menu_close);
            pop_ok_63 = (Button) view.findViewById(R.id.pop_ok);

            ct63_number1 = (EditText) view.findViewById(R.id.edit_number1);
            ct63_sub_1 = (TextView) view.findViewById(R.id.tv_sub_1);
            ct63_add_1 = (TextView) view.findViewById(R.id.tv_add_1);
            ct63_number2 = (EditText) view.findViewById(R.id.edit_number2);
            ct63_sub_2 = (TextView) view.findViewById(R.id.tv_sub_2);
            ct63_add_2 = (TextView) view.findViewById(R.id.tv_add_2);

            // Decrements the first counter but never below zero; for example "3" becomes "2",
            // while "0" or an empty box stays as it is. The cursor is moved to the end after each
            // change.
            ct63_sub_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String number = ct63_number1.getText().toString();
                    if (!StringUtil.isNullEmpty(number)) {
                        int value1 = Integer.parseInt(number);
                        if (value1 > 0) {
                            ct63_number1.setText("" + (value1 - 1));
                            ct63_number1.setSelection(ct63_number1.getText().toString().length());
                        }
                    }
                }
            });
            ct63_sub_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String number = ct63_number2.getText().toString();
                    if (!StringUtil.isNullEmpty(number)) {
                        int value1 = Integer.parseInt(number);
                        if (value1 > 0) {
                            ct63_number2.setText("" + (value1 - 1));
                            ct63_number2.setSelection(ct63_number2.getText().toString().length());
                        }
                    }
                }
            });
            // An empty box becomes "1", and any other value goes up by one, for example "4" to
            // "5"; there is no upper limit here.
            ct63_add_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String number = ct63_number1.getText().toString();
                    if (!StringUtil.isNullEmpty(number)) {
                        int value1 = Integer.parseInt(number);
                        ct63_number1.setText("" + (value1 + 1));
                    } else {
                        ct63_number1.setText("1");
                    }
                    ct63_number1.setSelection(ct63_number1.getText().toString().length());
                }
            });
            ct63_add_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String number = ct63_number2.getText().toString();
                    if (!StringUtil.isNullEmpty(number)) {
                        int value1 = Integer.parseInt(number);
                        ct63_number2.setText("" + (value1 + 1));
                    } else {
                        ct63_number2.setText("1");
                    }
                    ct63_number2.setSelection(ct63_number2.getText().toString().length());
                }
            });

            // Keeps the minus button disabled while the box is empty or shows "0", matching the
            // lower bound used by the minus handler.
            ct63_number1.addTextChangedListener(new MyTextWatcher(ct63_number1) {
                @Override
                public void textChanged(String value) {
                    if (StringUtil.isNullEmpty(value) || "0".equals(value)) {
                        ct63_sub_1.setEnabled(false);
                    } else {
                        ct63_sub_1.setEnabled(true);
                    }
                }
            });
            ct63_number2.addTextChangedListener(new MyTextWatcher(ct63_number2) {
                @Override
                public void textChanged(String value) {
                    if (StringUtil.isNullEmpty(value) || "0".equals(value)) {
                        ct63_sub_2.setEnabled(false);
                    } else {
                        ct63_sub_2.setEnabled(true);
                    }
                }
            });
            pop_menu_close_63.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ct63PopWindow.dismiss();
                }
            });
            // At least one box must have text; an empty box then counts as "0", and the sum must
            // reach at least 1. For example "" and "2" are stored as "0" and "2", cb_ct63 is
            // selected, the window closes and queryCT63Fee runs with both counts.
            pop_ok_63.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String number1 = ct63_number1.getText().toString();
                    String number2 = ct63_number2.getText().toString();
                    if (StringUtil.isNullEmpty(number1) && StringUtil.isNullEmpty(number2)) {
                        UIUtil.showToast("请输入拆托数量，木架/箱数量");
                        return;
                    }
                    if (StringUtil.isNullEmpty(number1)) {
                        number1 = "0";
                    }
                    if (StringUtil.isNullEmpty(number2)) {
                        number2 = "0";
                    }
                    if (Integer.parseInt(number1) + Integer.parseInt(number2) < 1) {
                        UIUtil.showToast("总件数必须大于1");
                        return;
                    }
                    ct63Number1 = number1;
                    ct63Number2 = number2;
                    cb_ct63.setSelected(true);
                    ct63PopWindow.dismiss();
                    queryCT63Fee();
                }
            });
            // Dismissal by any route (close button, confirm, outside touch) ends here and restores
            // full window brightness, undoing the 0.8 dimming applied before showing.
            ct63PopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (ct63PopWindow != null) {
                        ct63PopWindow.dismiss();
                        ScreenUtil.backgroundAlpha(1.f, coreActivity);
                    }
                }
            });
        }

        // A null stored count leaves whatever the box last held, so a cancelled edit keeps the
        // typed digits until the next confirm or clear.
        if (ct63Number1 != null) {
            ct63_number1.setText(ct63Number1);
        }
        if (ct63Number2 != null) {
            ct63_number2.setText(ct63Number2);
        }
        ct63_number1.setSelection(ct63_number1.getText().toString().length());
        ct63_number2.setSelection(ct63_number2.getText().toString().length());

        // Dims the activity before showing; the dismiss listener sets the alpha back to 1.
        ScreenUtil.backgroundAlpha(0.8f, coreActivity);//0.0-1.0
        // Anchored to the bottom of the decor view with the screen's full width and its content's
        // height.
        this.ct63PopWindow.showAtLocation(coreActivity.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    private PopupWindow ct63PopWindow;

    /**
     * Single-counter version of the ct63 pop-up: it is built once, its count is refilled from
     * ct62Number each time, and the lower bound is 1 instead of 0.
     */
    private void showCt62PopWindow() {
        // 利用layoutInflater获得View
        if (ct62PopWindow == null) {
            LayoutInflater inflater = (LayoutInflater) coreActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.popwindow_ct62_fee, null);
            this.ct62PopWindow = new PopupWindow(coreActivity);
            ct62PopWindow.setBackgroundDrawable(new ColorDrawable(0));
            this.ct62PopWindow.setFocusable(true); //设置PopupWindow可获得焦点
            this.ct62PopWindow.setOutsideTouchable(true); //设置PopupWindow外部可触摸
            this.ct62PopWindow.setWidth(DisplayUtil.getScreenWidth(coreActivity));
            this.ct62PopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            ct62PopWindow.setTouchable(true);
            ct62PopWindow.setContentView(view);
            // 实例化View
            pop_menu_close = (ImageView) view.findViewById(R.id.menu_close);
            pop_ok = (Button) view.findViewById(R.id.pop_ok);

            edit_number1 = (EditText) view.findViewById(R.id.edit_number1);
            tv_sub_1 = (TextView) view.findViewById(R.id.tv_sub_1);
            tv_add_1 = (TextView) view.findViewById(R.id.tv_add_1);

            tv_sub_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String number = edit_number1.getText().toString();
                    if (!StringUtil.isNullEmpty(number)) {
                        int value1 = Integer.parseInt(number);
                        // The counter stops at 1; for example "2" becomes "1", and "1" stays.
                        if (value1 > 1) {
                            edit_number1.setText("" + (value1 - 1));
                            edit_number1.setSelection(edit_number1.getText().toString().length());
                        }
                    }
                }
            });
            tv_add_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String number = edit_number1.getText().toString();
                    if (!StringUtil.isNullEmpty(number)) {
                        int value1 = Integer.parseInt(number);
                        edit_number1.setText("" + (value1 + 1));
                    } else {
                        edit_number1.setText("1");
                    }
                    edit_number1.setSelection(edit_number1.getText().toString().length());
                }
            });
            // Disables the minus button while the box is empty or shows "1", matching the floor
            // used by the minus handler.
            edit_number1.addTextChangedListener(new MyTextWatcher(edit_number1) {
                @Override
                public void textChanged(String value) {
                    if (StringUtil.isNullEmpty(value) || "1".equals(value)) {
                        tv_sub_1.setEnabled(false);
                    } else {
                        tv_sub_1.setEnabled(true);
                    }
                }
            });
            pop_menu_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ct62PopWindow.dismiss();
                }
            });

            // Only an empty box is rejected; the typed count is stored, cb_ct62 is selected, the
            // window closes and queryCT62Fee requests both prices for that count.
            pop_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String number1 = edit_number1.getText().toString();
                    if (StringUtil.isNullEmpty(number1)) {
                        UIUtil.showToast("请输入清点件数");
                        return;
                    }
                    ct62Number = number1;
                    cb_ct62.setSelected(true);
                    ct62PopWindow.dismiss();
                    queryCT62Fee();
                }
            });

            ct62PopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (ct62PopWindow != null) {
                        ct62PopWindow.dismiss();
                        ScreenUtil.backgroundAlpha(1.f, coreActivity);
                    }
                }
            });
        }

        if (ct62Number != null) {
            edit_number1.setText(ct62Number);
        }
        edit_number1.setSelection(edit_number1.getText().toString().length());

        ScreenUtil.backgroundAlpha(0.8f, coreActivity);//0.0-1.0
        this.ct62PopWindow.showAtLocation(coreActivity.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
    }

    private PopupWindow ct62PopWindow;


    /**
     * Opens PackerActivity2 with from=1 and the waybill code, then rebuilds the CT05 state from
     * the "packer_list" and "packer_type" values that the picker leaves in coreSharedUtil.
     */
    private void packerSelect() {
        // 选择包材
        Bundle bundle = new Bundle();
        bundle.putInt("from", 1);
        bundle.putString("waybill", coreActivity.getBillCode());
        TActivityUtils.jumpToActivityForResult(coreActivity, PackerActivity2.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // A result without an intent, such as a cancelled picker, leaves the current fee
                // and attributes untouched.
                if (data == null) {
                    return;
                }
                String total = data.getStringExtra("total");

                ct05FeeEdit = data.getBooleanExtra("edit", false);
                // Clears the previous prices, fee ID and attributes so nothing from an earlier
                // selection survives into the new one.
                ct05OldFee = null;
                ct05VipFee = null;
                ct05FeeId = null;
                ct05Attribute1 = null;
                ct05Attribute2 = null;
                ct05Attribute3 = null;
                ct05Attribute4 = null;

                // An empty saved list means no packing material was chosen, so the fee is cleared
                // and totals recomputed.
                String packerListString = coreActivity.coreSharedUtil.getValue("packer_list", "");
                if (TextUtils.isEmpty(packerListString)) {
                    setFee(ct05_fee, "");
                    otherFeeChange();
                    return;
                }
                int packer_type = coreActivity.coreSharedUtil.getValue("packer_type", 0);
                List<PackerBean> packerBeans = GsonHelper.jsonToList(packerListString, PackerBean.class);
                // Type 0 joins names with commas and sums volume and quantity. For example A with
                // quantity 2 and volume 0.5 plus B with quantity 1 and volume 0.3 give attribute1
                // "A,B", attribute2 "A2,B1", attribute3 formatted from 0.8 and attribute4 "3".
                if (packer_type == 0) {
                    if (!packerBeans.isEmpty()) {
                        BigDecimal totalVolume = BigDecimal.ZERO;
                        BigDecimal totalNumber = BigDecimal.ZERO;
                        for (PackerBean packerBean : packerBeans) {
                            if (ct05Attribute1 == null) {
                                ct05Attribute1 = packerBean.getName();
                            } else {
                                ct05Attribute1 = ct05Attribute1 + "," + packerBean.getName();
                            }
                            if (ct05Attribute2 == null) {
                                ct05Attribute2 = packerBean.getName() + packerBean.getQuantityValue();
                            } else {
                                ct05Attribute2 = ct05Attribute2 + "," + packerBean.getName() + packerBean.getQuantityValue();
                            }
                            totalVolume = totalVolume.add(packerBean.getVolumeValue());
                            totalNumber = totalNumber.add(packerBean.getQuantityValue());
                        }
                        ct05Attribute3 = NumberUtils.getBigDecimalValue_2(totalVolume);
                        ct05Attribute4 = totalNumber.toString();
                    }

                    // The price query runs only for a non-zero total in non-editable mode; the
                    // field is cleared right after the query is issued, and the query's callbacks
                    // write the price.
                    if (!new BigDecimal(total).equals(BigDecimal.ZERO) && !ct05FeeEdit) {
                        queryCT05Fee();
                    }
                    setFee(ct05_fee, "");
                } else {
                    // Any other type uses only the first list entry, taking its name, its remark
                    // detail and its fee directly without a price query.
                    if (!packerBeans.isEmpty()) {
                        PackerBean requestBean = packerBeans.get(0);
                        ct05Attribute1 = requestBean.getName();
                        ct05Attribute2 = requestBean.getRemark_detail();
                        setFee(ct05_fee, requestBean.getFee());
                    }
                }
                // In editable mode the field takes focus on touch so the user can type a price;
                // otherwise it cannot receive focus and is filled only by code.
                if (ct05FeeEdit) {
                    ct05_fee.setFocusableInTouchMode(true);
                    ct05_fee.setFocusable(true);
                } else {
                    ct05_fee.setFocusable(false);
                }
                otherFeeChange();
            }
        });
    }

    /**
     * Attaches all listeners of the fee fields; initView calls it once after its own listeners.
     */
    private void viewListener() {
        // For VIP the button next to the field shows a clear icon when there is text and a
        // calculator icon when empty; for non-VIP the icon is never changed here.
        ct05_fee.addTextChangedListener(new MyTextWatcher(ct05_fee) {
            @Override
            public void textChanged(String value) {
                if (isVip()) {
                    if (!value.isEmpty()) {
                        ct05_clear.setImageResource(R.mipmap.clear_icon);
                    } else {
                        ct05_clear.setImageResource(R.mipmap.bill_icon_math);
                    }
                }
            }
        });
        // With an empty field the button opens the picker, but only for VIP. With a value it
        // clears the field, recomputes totals and empties the saved "packer_list" so later CT05
        // queries find nothing, then VIP resets through ct05Edit(0).
        ct05_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCT05Fee() == null) {
                    if (!isVip()) {
                        return;
                    }
                    packerSelect();
                } else {
                    setFee(ct05_fee, "");
                    otherFeeChange();
                    coreActivity.coreSharedUtil.setValue("packer_list", "");
                    if (isVip()) {
                        ct05Edit(0);
                    }
                }
            }
        });
        forward_fee.addTextChangedListener(new MyTextWatcher(forward_fee) {
            @Override
            public void textChanged(String value) {
                otherFeeChange();
            }
        });
        // Totals are recomputed only when this field loses focus, not on each keystroke, so
        // half-typed amounts are not summed.
        large_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    otherFeeChange();
                }
            }
        });
        // Done, Go, Search or an Enter key-down drops focus, which fires the focus-loss handler
        // and recomputes; returning true consumes the action.
        large_fee.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    large_fee.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // Same focus-loss recompute and editor-action handling as large_fee; it only matters while
        // ct05_fee is focusable, that is in picker edit mode or after ct05Edit with a non-zero
        // value.
        ct05_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    otherFeeChange();
                }
            }
        });
        ct05_fee.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    ct05_fee.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // On focus loss the entered CT18 fee is compared with the CT58 fee, which is the VIP price
        // when useVipFee holds and a VIP price is known, else the base price. With CT58 at 20, an
        // entry of 25 clears send_fee, 15 is cleared with a toast and send_fee refilled if empty,
        // and an empty entry restores 20 through setSendFee, so only the higher charge is kept.
        ct18_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    String ct18Fee = getCT18Fee();
                    String ct58Fee = ct58OldFee;
                    if (useVipFee() && ct58VipFee != null) {
                        ct58Fee = ct58VipFee;
                    }
                    if (!StringUtil.isNullEmpty(ct58Fee)) {
                        if (ct18Fee != null) {
                            if (new BigDecimal(ct18Fee).compareTo(new BigDecimal(ct58Fee)) >= 0) {
                                // 入仓费不低于特区加收时清空特区加收
                                send_fee.setText("");
                            } else {
                                ct18_fee.setText("");
                                UIUtil.showToast("手动输入的入仓费不能低于特区加收费用（特区加收和入仓费只存最高的一项）");
                                if (getSendFee() == null) {
                                    setSendFee(ct58Fee);
                                }
                            }
                        } else {
                            // 入仓费无
                            setSendFee(ct58Fee);
                        }
                    }
                    otherFeeChange();
                }
            }
        });
        ct18_fee.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    ct18_fee.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // ct10, ct13, ct15, ct11 and ct09 each repeat the same pair of listeners: recompute on
        // focus loss, and drop focus on Done, Go, Search or Enter.
        ct10_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    otherFeeChange();
                }
            }
        });
        ct10_fee.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    ct10_fee.clearFocus();
                    return true;
                }
                return false;
            }
        });

        ct13_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    otherFeeChange();
                }
            }
        });
        ct13_fee.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    ct13_fee.clearFocus();
                    return true;
                }
                return false;
            }
        });
        ct15_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    otherFeeChange();
                }
            }
        });
        ct15_fee.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    ct15_fee.clearFocus();
                    return true;
                }
                return false;
            }
        });
        ct11_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    otherFeeChange();
                }
            }
        });
        ct11_fee.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    ct11_fee.clearFocus();
                    return true;
                }
                return false;
            }
        });
        ct09_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    otherFeeChange();
                }
            }
        });
        ct09_fee.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    ct09_fee.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // 每次键盘隐藏 输入框都  clear
        EditViewUtils.listenSoftInput(large_fee, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                if (!isShow) {
                    if (large_fee.isFocused()) {
                        large_fee.clearFocus();
                    }
                    if (ct05_fee.isFocused()) {
                        ct05_fee.clearFocus();
                    }
                    if (ct18_fee.isFocused()) {
                        ct18_fee.clearFocus();
                    }
                    if (ct10_fee.isFocused()) {
                        ct10_fee.clearFocus();
                    }
                    if (ct13_fee.isFocused()) {
                        ct13_fee.clearFocus();
                    }
                    if (ct15_fee.isFocused()) {
                        ct15_fee.clearFocus();
                    }
                    if (ct11_fee.isFocused()) {
                        ct11_fee.clearFocus();
                    }
                    if (ct09_fee.isFocused()) {
                        ct09_fee.clearFocus();
                    }
                }
            }
        });
        // Fields filled mainly by code recompute on every text change, including each setText made
        // by setFee.
        send_fee.addTextChangedListener(new MyTextWatcher(send_fee) {
            @Override
            public void textChanged(String value) {
                otherFeeChange();
            }
        });
        arrived_fee.addTextChangedListener(new MyTextWatcher(arrived_fee) {
            @Override
            public void textChanged(String value) {
                otherFeeChange();
            }
        });
        ct53_fee.addTextChangedListener(new MyTextWatcher(ct53_fee) {
            @Override
            public void textChanged(String value) {
                otherFeeChange();
            }
        });
        // While ct09_fee has focus its keystrokes are ignored here; the focus-loss handler does
        // the recompute once typing ends, while programmatic changes still recompute at once.
        ct09_fee.addTextChangedListener(new MyTextWatcher(ct09_fee) {
            @Override
            public void textChanged(String value) {
                if (!ct09_fee.isFocused()) {
                    otherFeeChange();
                }
            }
        });
        ct21_fee.addTextChangedListener(new MyTextWatcher(ct21_fee) {
            @Override
            public void textChanged(String value) {
                otherFeeChange();
            }
        });
        ct19_fee.addTextChangedListener(new MyTextWatcher(ct19_fee) {
            @Override
            public void textChanged(String value) {
                otherFeeChange();
            }
        });
        ct60_fee.addTextChangedListener(new MyTextWatcher(ct60_fee) {
            @Override
            public void textChanged(String value) {
                otherFeeChange();
            }
        });
        ct06_fee.addTextChangedListener(new MyTextWatcher(ct06_fee) {
            @Override
            public void textChanged(String value) {
                otherFeeChange();
            }
        });
        ct62_fee.addTextChangedListener(new MyTextWatcher(ct62_fee) {
            @Override
            public void textChanged(String value) {
                otherFeeChange();
            }
        });
        // Tapping the fee text opens the count pop-up only when neither price is known yet; once a
        // price exists the tap does nothing.
        ct62_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清点
                if (ct62OldFee != null || ct62VipFee != null) {
                } else {
                    showCt62PopWindow();
                }
            }
        });
        // A selected toggle is cleared together with its fee and count, and clearing the text
        // fires the fee watcher, which recomputes totals. An unselected toggle only opens the
        // pop-up; it becomes selected when the pop-up is confirmed.
        cb_ct62.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清点
                if (cb_ct62.isSelected()) {
                    ct62_fee.setText("");
                    ct62Number = null;
                    cb_ct62.setSelected(false);
                } else {
                    showCt62PopWindow();
                }
            }
        });
        ct63_fee.addTextChangedListener(new MyTextWatcher(ct63_fee) {
            @Override
            public void textChanged(String value) {
                otherFeeChange();
            }
        });
        // Same toggle behaviour as cb_ct62, clearing both counts on deselect.
        cb_ct63.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_ct63.isSelected()) {
                    ct63_fee.setText("");
                    ct63Number1 = null;
                    ct63Number2 = null;
                    cb_ct63.setSelected(false);
                } else {
                    showCt63PopWindow();
                }
            }
        });
        ct63_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ct64_fee.addTextChangedListener(new MyTextWatcher(ct64_fee) {
            @Override
            public void textChanged(String value) {
                otherFeeChange();
            }
        });
    }

    /**
     * Returns the view built in the constructor; the same instance is returned on every call.
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * Called once from the constructor, after binding, so every bound view is present when
     * listeners are attached.
     */
    private void initView() {
        ct05FeeEdit = false;
        // Upstairs fee uses the same focus-loss recompute and editor-action focus drop as the
        // other manual fee fields.
        upstairs_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                } else {
                    otherFeeChange();
                }
            }
        });
        upstairs_fee.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    upstairs_fee.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // Has its own soft-keyboard listener because the one in viewListener does not clear
        // upstairs_fee.
        EditViewUtils.listenSoftInput(upstairs_fee, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                if (!isShow) {
                    if (upstairs_fee.isFocused()) {
                        upstairs_fee.clearFocus();
                    }
                }
            }
        });

        // Checking the box starts queryCT53Fee, and if the goods presenter's rb_freight is checked
        // it is unchecked, goods freight is set to zero and a dialog asks for the freight to be
        // re-entered; rb_freight stays hidden while this box is checked.
        cb_ct53.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    queryCT53Fee();
                    if (coreActivity.openGoodsPresenter.rb_freight.isChecked()) {
                        coreActivity.openGoodsPresenter.rb_freight.setChecked(false);
                        coreActivity.openGoodsPresenter.setGoodFreight(BigDecimal.ZERO);
                        coreActivity.showConfirmDialog("发票税费不能参与一口价内，请重新输入运费计算费用合计");
                    }
                    coreActivity.openGoodsPresenter.rb_freight.setVisibility(View.GONE);
                } else {
                    setFee(ct53_fee, "");
                    coreActivity.openGoodsPresenter.rb_freight.setVisibility(View.VISIBLE);
                }
            }
        });
        // Checking starts findCT09Fee and unchecking clears the fee; the field is enabled only
        // while the box is checked.
        cb_ct09.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    findCT09Fee();
                } else {
                    setFee(ct09_fee, "");
                }
                ct09_fee.setEnabled(isChecked);
            }
        });
        // Overrides afterTextChanged itself, so ct11ConfigOK re-evaluates the box's availability
        // after every change to the CT11 fee.
        ct11_fee.addTextChangedListener(new MyTextWatcher(ct11_fee) {
            @Override
            public void afterTextChanged(Editable v) {
                ct11ConfigOK();
            }
        });
        // Checking asks for the CT64 prices through queryCT64FeeVip, which does nothing for
        // non-VIP; unchecking clears the field.
        cb_ct64.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    queryCT64FeeVip();
                } else {
                    ct64_fee.setText("");
                }
            }
        });
        // Unchecking clears the large fee only for VIP; for non-VIP a hand-typed amount stays.
        cb_large.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    queryCT16FeeVip();
                } else {
                    if (isVip()) {
                        setFee(large_fee, "");
                    }
                }
            }
        });
        // Registered after initView's own listeners; the filters below are installed last.
        viewListener();

        // setFilters replaces any filters the layout declared, so each manual-entry fee field ends
        // up with exactly this one NumRangeInputFilter.
        ct18_fee.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        forward_fee.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        ct10_fee.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        ct13_fee.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        upstairs_fee.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        ct15_fee.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        large_fee.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        ct11_fee.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        ct05_fee.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
        ct09_fee.setFilters(new InputFilter[]{new NumRangeInputFilter(2)});
    }

    /**
     * Only switches layers to VISIBLE based on the order channel; it never hides one, and the
     * passed order item is not read.
     */
    public void initData(OrderItem info) {
        if (isCaiNiao228Order()) {
            // 增值
            layer_large_fee.setVisibility(View.VISIBLE);
            layer_ct53_fee.setVisibility(View.VISIBLE);
            layer_ct09_fee.setVisibility(View.VISIBLE);
        }
        if (isGuoGuoOrder()) {
            layer_ct18_fee.setVisibility(View.VISIBLE);
            layer_ct05_fee.setVisibility(View.VISIBLE);
            layer_ct13_fee.setVisibility(View.VISIBLE);
            layer_ct15_fee.setVisibility(View.VISIBLE);
            layer_ct62_fee.setVisibility(View.VISIBLE);
            layer_ct63_fee.setVisibility(View.VISIBLE);
            layer_ct64_fee.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True when either StringUtil check accepts the activity's order channel; useVipFee reuses it,
     * so these channels always show the VIP price.
     */
    private boolean isCaiNiao228Order() {
        return StringUtil.is228Order(coreActivity.getOrderChannel())
                || StringUtil.isGuoGuo(coreActivity.getOrderChannel());
    }

    private boolean isGuoGuoOrder() {
        return coreActivity.isGuoGuoOrder();
    }

    /**
     * Restores the panel from saved service records by matching serviceTypeCode; unknown codes are
     * skipped and a null list does nothing. setChecked fires the check-box listeners when the
     * state changes, so restoring CT09 or CT53 also starts their fee queries, which may replace
     * the restored amount.
     */
    public void initTempWaybill(WaybillSaveWaybillEntity info, List<WaybillSaveService> services) {
        if (services == null) {
            return;
        }
        for (WaybillSaveService serv : services) {
            if (serv.serviceTypeCode.equals("CT09")) {
                setFee(ct09_fee, serv.inFeeAmt);
                cb_ct09.setChecked(true);
            }

            if (serv.serviceTypeCode.equals("CT18")) {
                setFee(ct18_fee, serv.inFeeAmt);
            }

            if (serv.serviceTypeCode.equals("CT05")) {
                setFee(ct05_fee, serv.inFeeAmt);
            }
            if (serv.serviceTypeCode.equals("CT16")) {
                setFee(large_fee, serv.inFeeAmt);
                cb_large.setChecked(true);
            }
            if (serv.serviceTypeCode.equals("CT08")) {
                setFee(forward_fee, serv.inFeeAmt);
            }
            if (serv.serviceTypeCode.equals("CT53")) {
                setFee(ct53_fee, serv.inFeeAmt);
                cb_ct53.setChecked(true);
            }
            if (serv.serviceTypeCode.equals("CT10")) {
                setFee(ct10_fee, serv.inFeeAmt);
            }
            if (serv.serviceTypeCode.equals("CT13")) {
                setFee(ct13_fee, serv.inFeeAmt);
            }
            if (serv.serviceTypeCode.equals("CT15")) {
                setFee(ct15_fee, serv.inFeeAmt);
            }

            if (serv.serviceTypeCode.equals("CT11")) {
                setFee(ct11_fee, serv.inFeeAmt);
                cb_ct11.setChecked(true);
            }
            if (serv.serviceTypeCode.equals("CT62")) {
                setFee(ct62_fee, serv.inFeeAmt);
                // The count comes back from attribute2, the same slot serviceFeeList writes it to;
                // cb_ct62 is only selected, so no query is started.
                ct62Number = serv.attribute2;
                cb_ct62.setSelected(true);
            }
            if (serv.serviceTypeCode.equals("CT63")) {
                setFee(ct63_fee, serv.inFeeAmt);
                // Empty attributes keep the current counts rather than storing empty strings,
                // since queryCT63Fee converts each non-null count with new BigDecimal.
                if (!StringUtil.isNullEmpty(serv.attribute2)) ct63Number1 = serv.attribute2;
                if (!StringUtil.isNullEmpty(serv.attribute3)) ct63Number2 = serv.attribute3;
                cb_ct63.setSelected(true);
            }
            if (serv.serviceTypeCode.equals("CT64")) {
                setFee(ct64_fee, serv.inFeeAmt);
                cb_ct64.setChecked(true);
            }
        }

    }

    public void initDataWaybill(WayBillBean w) {
    }

    /**
     * 是否有包装费
     */
    public boolean haveCt05() {
        // Unlike getFee, these have* checks trim first, so a field holding only spaces counts as
        // having no fee here.
        return !StringUtil.isNullEmpty(ct05_fee.getText().toString().trim());
    }

    public boolean haveCt06() {
        return !StringUtil.isNullEmpty(ct06_fee.getText().toString().trim());
    }

    public boolean haveCt08() {
        return !StringUtil.isNullEmpty(forward_fee.getText().toString().trim());
    }

    public boolean haveCt10() {
        return !StringUtil.isNullEmpty(ct10_fee.getText().toString().trim());
    }

    public boolean haveCt13() {
        return !StringUtil.isNullEmpty(ct13_fee.getText().toString().trim());
    }

    /**
     * 是否有入仓费
     */
    public boolean haveCt18() {
        return !StringUtil.isNullEmpty(ct18_fee.getText().toString().trim());
    }

    public boolean haveCt57() {
        return !StringUtil.isNullEmpty(arrived_fee.getText().toString().trim());
    }

    /**
     * Converts an empty field into null so callers can test presence with a null check; the text
     * is returned untrimmed.
     */
    public String getFee(TextView v) {
        String value = v.getText().toString();
        if (TextUtils.isEmpty(value)) {
            value = null;
        }
        return value;
    }

    public String getForwardFee() {
        return getFee(forward_fee);
    }

    public String getLargeFee() {
        return getFee(large_fee);
    }

    public String getSendFee() {
        return getFee(send_fee);
    }

    public String getUpstairsFee() {
        return getFee(upstairs_fee);
    }

    public String getArrivedFee() {
        return getFee(arrived_fee);
    }

    public String getCT05Fee() {
        return getFee(ct05_fee);
    }

    public String getCT53Fee() {
        return getFee(ct53_fee);
    }

    public String getCT18Fee() {
        return getFee(ct18_fee);
    }

    public String getCT09Fee() {
        return getFee(ct09_fee);
    }

    public String getCT10Fee() {
        return getFee(ct10_fee);
    }


    public String getCT21Fee() {
        return getFee(ct21_fee);
    }

    public String getCT19Fee() {
        return getFee(ct19_fee);
    }

    public String getCT13Fee() {
        return getFee(ct13_fee);
    }

    public String getCT60Fee() {
        return getFee(ct60_fee);
    }

    public String getCT15Fee() {
        return getFee(ct15_fee);
    }

    public String getCT11Fee() {
        return getFee(ct11_fee);
    }

    /**
     * Returns the tag that other code attached to ct11_fee as a string, or null when none is set;
     * serviceFeeList sends it as CT11's attribute2.
     */
    public String getCT11FeeTag() {
        if (ct11_fee.getTag() != null) {
            return ct11_fee.getTag().toString();
        }
        return null;
    }

    public String getCT06Fee() {
        return getFee(ct06_fee);
    }

    public String getCT62Fee() {
        return getFee(ct62_fee);
    }

    public String getCT63Fee() {
        return getFee(ct63_fee);
    }

    public String getCT64Fee() {
        return getFee(ct64_fee);
    }

    /**
     * 其他费用合计
     */
    public BigDecimal getOtherFee() {
        BigDecimal fee = BigDecimal.ZERO;
        if (getForwardFee() != null) {
            fee = fee.add(new BigDecimal(getForwardFee()));
        }
        if (getLargeFee() != null) {
            fee = fee.add(new BigDecimal(getLargeFee()));
        }
        if (getSendFee() != null) {
            fee = fee.add(new BigDecimal(getSendFee()));
        }
        if (getUpstairsFee() != null) {
            fee = fee.add(new BigDecimal(getUpstairsFee()));
        }
        if (getCT05Fee() != null) {
            fee = fee.add(new BigDecimal(getCT05Fee()));
        }
        if (getCT18Fee() != null) {
            fee = fee.add(new BigDecimal(getCT18Fee()));
        }
        if (getCT09Fee() != null) {
            fee = fee.add(new BigDecimal(getCT09Fee()));
        }
        if (getCT21Fee() != null) {
            fee = fee.add(new BigDecimal(getCT21Fee()));
        }
        if (getCT19Fee() != null) {
            fee = fee.add(new BigDecimal(getCT19Fee()));
        }
        if (getCT13Fee() != null) {
            fee = fee.add(new BigDecimal(getCT13Fee()));
        }
        if (getCT60Fee() != null) {
            fee = fee.add(new BigDecimal(getCT60Fee()));
        }
        if (getCT15Fee() != null) {
            fee = fee.add(new BigDecimal(getCT15Fee()));
        }
        if (getCT06Fee() != null) {
            fee = fee.add(new BigDecimal(getCT06Fee()));
        }
        if (getCT62Fee() != null) {
            fee = fee.add(new BigDecimal(getCT62Fee()));
        }
        if (getCT63Fee() != null) {
            fee = fee.add(new BigDecimal(getCT63Fee()));
        }
        if (getCT64Fee() != null) {
            fee = fee.add(new BigDecimal(getCT64Fee()));
        }
        return fee;
    }

    /**
     * 获取serviceFeeList
     */
    public List<WaybillSaveService> serviceFeeList(String waybillCode) {
        List<WaybillSaveService> servers = new ArrayList<WaybillSaveService>();
        String ct05 = getCT05Fee();
        if (ct05 != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT05";
            server.waybillNo = waybillCode;

            // A VIP packing fee without a fee ID came from manual entry or a picker fee, so both
            // price columns fall back to the field text; for example "8.5" is sent as sale and
            // base price.
            if (isVip()) {// vip
                server.column2 = ct05FeeId;// feeId
                server.column5 = ct05VipFee;//销售价
                server.column6 = ct05OldFee;//基础价
                if (ct05FeeId == null) {
                    server.column5 = ct05;//销售价
                    server.column6 = ct05;//基础价
                }
                server.attribute1 = ct05Attribute1;//包材名称
                server.attribute2 = ct05Attribute2;//包材名称及数量
                server.attribute3 = ct05Attribute3;//包材总体积
                server.attribute4 = ct05Attribute4;//包材总数量
            }
            server.inFeeAmt = ct05;
            servers.add(server);
        }
        String ct06 = getCT06Fee();
        if (ct06 != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT06";
            server.waybillNo = waybillCode;
            server.attribute4 = ct06;
            server.inFeeAmt = ct06;
            servers.add(server);
        }
        String ct08 = getForwardFee();
        if (ct08 != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT08";
            server.waybillNo = waybillCode;
            server.attribute1 = "1";
            server.inFeeAmt = ct08;
            servers.add(server);
        }
        String ct09 = getCT09Fee();
        // The check box is tested as well as the text, so a leftover CT09 amount is never sent
        // while the box is unchecked.
        if (ct09 != null && cb_ct09.isChecked()) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT09";
            server.waybillNo = waybillCode;
            server.attribute1 = "1";
            if (isVip()) {// vip 销售价
                server.column5 = ct09VipFee;
                server.column6 = ct09OldFee;//基础价
            }
            server.inFeeAmt = ct09;
            servers.add(server);
        }
        String ct10 = getCT10Fee();
        if (ct10 != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT10";
            server.waybillNo = waybillCode;
            server.attribute1 = "0";
            server.inFeeAmt = ct10;
            servers.add(server);
        }
        String ct11 = getCT11Fee();
        // CT11 records whether the option box was checked as "1" or "0" in attribute1 and the fee
        // tag in attribute2.
        if (ct11 != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT11";
            server.waybillNo = waybillCode;
            server.attribute1 = cb_ct11.isChecked() ? "1" : "0";
            server.attribute2 = getCT11FeeTag();
            server.inFeeAmt = ct11;
            servers.add(server);
        }
        String ct13 = getCT13Fee();
        if (ct13 != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT13";
            server.waybillNo = waybillCode;
            server.inFeeAmt = ct13;
            servers.add(server);
        }
        String upstairsFee = getUpstairsFee();
        // CT14 depends on the goods presenter's upstairs state and non-null tower and goods type
        // values, not on the upstairs field, so its inFeeAmt can be null when the field is empty.
        if (coreActivity.openGoodsPresenter.isUpstairs() && coreActivity.openGoodsPresenter.towerTypeValue != null) {// 楼梯类型
            if (coreActivity.openGoodsPresenter.goodsTypeValue != null) {// 货物类型
                WaybillSaveService server = new WaybillSaveService();
                server.serviceTypeCode = "CT14";
                server.waybillNo = waybillCode;
                server.inFeeAmt = upstairsFee;
                if (coreActivity.openGoodsPresenter.towerTypeValue != null) {// 楼梯类型
                    server.attribute1 = (coreActivity.openGoodsPresenter.towerTypeValue + "");
                }
                if (coreActivity.openGoodsPresenter.goodsLevel != null) {
                    server.attribute6 = (coreActivity.openGoodsPresenter.goodsLevel + "");
                }
                if (coreActivity.openGoodsPresenter.goodsTypeValue != null) {// 货物类型
                    server.attribute2 = (coreActivity.openGoodsPresenter.goodsTypeValue + "");
                }
                if (coreActivity.openGoodsPresenter.quantityLarge != null) {
                    server.attribute3 = (coreActivity.openGoodsPresenter.quantityLarge + "");
                }
                if (coreActivity.openGoodsPresenter.quantityLarge2 != null) {
                    server.attribute7 = (coreActivity.openGoodsPresenter.quantityLarge2 + "");
                }
                if (coreActivity.openGoodsPresenter.length != null) {
                    server.attribute4 = (coreActivity.openGoodsPresenter.length + "");
                }
                // attribute5 carries the activity's ct14Fee formatted by NumberUtils, independent
                // of what the field shows.
                server.attribute5 = NumberUtils.getBigDecimalValue_2(coreActivity.ct14Fee);
                // For VIP, the sale price falls back to the base price when no VIP upstairs price
                // is known.
                if (isVip()) {// vip
                    server.column6 = ct14OldFee;// 基础价格
                    server.column2 = ct14FeeId;
                    if (ct14VipFee != null) {// 销售价格
                        server.column5 = ct14VipFee;
                    } else {
                        server.column5 = server.column6;
                    }
                }
                servers.add(server);
            }
        }
        String large_fee = getLargeFee();
        if (large_fee != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT16";
            server.waybillNo = waybillCode;
            // For VIP the large fee is sent with column6 fixed to "0" and column5 from ct16VipFee,
            // which may still be null.
            if (isVip()) {
                server.column5 = ct16VipFee;
                server.column6 = "0";
            }
            server.inFeeAmt = large_fee;
            servers.add(server);
        }
        String ct15 = getCT15Fee();
        if (ct15 != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT15";
            server.waybillNo = waybillCode;
            server.inFeeAmt = ct15;
            servers.add(server);
        }

        String ct18 = getCT18Fee();
        if (ct18 != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT18";
            server.waybillNo = waybillCode;
            server.inFeeAmt = ct18;
            // The warehouse code comes from the service presenter's radio group tag and is sent
            // only when that tag is set.
            if (coreActivity.presenterService.radioGroup_storage.getTag() != null) {
                server.attribute1 = coreActivity.presenterService.radioGroup_storage.getTag().toString();//仓库代码
            }
            // For VIP, a missing CT18 VIP price falls back to column6, which itself stays unset
            // when no base price is known.
            if (isVip()) {// vip
                if (ct18OldFee != null) {// 基础
                    server.column6 = ct18OldFee;
                }
                if (ct18VipFee != null) {// 销售
                    server.column5 = ct18VipFee;
                } else {
                    server.column5 = server.column6;
                }

            }
            servers.add(server);
        }
        String ct19 = getCT19Fee();
        if (ct19 != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT19";
            server.waybillNo = waybillCode;
            server.inFeeAmt = ct19;
            servers.add(server);
        }
        String ct21 = getCT21Fee();
        if (ct21 != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT21";
            server.waybillNo = waybillCode;
            server.inFeeAmt = ct21;
            servers.add(server);
        }
        String ct53 = getCT53Fee();
        // CT53 requires the box to be checked and carries the goods presenter's ct53Cost in
        // attribute2 as two-decimal text.
        if (ct53 != null && cb_ct53.isChecked()) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT53";
            server.waybillNo = waybillCode;
            server.attribute1 = "1";
            server.attribute2 = NumberUtils.getBigDecimalValue_2(coreActivity.openGoodsPresenter.ct53Cost);//金额
            server.inFeeAmt = ct53;
            servers.add(server);
        }
        String arrive_fee = getArrivedFee();
        if (arrive_fee != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT57";
            server.waybillNo = waybillCode;
            server.attribute1 = NumberUtils.getBigDecimalValue_2(coreActivity.openGoodsPresenter.arrivedCost);//金额
            server.inFeeAmt = arrive_fee;
            // This branch tests isVipPartner, not isVip, so the extra condition inside isVip does
            // not apply here; for VIP partners column5 is sent as "0".
            if (coreActivity.openSendPresenter.isVipPartner()) {// vip 销售价
                server.column5 = "0";
                server.column6 = ct57OldFee;//基础价
            }
            servers.add(server);
        }
        String send_fee = getSendFee();
        if (send_fee != null) {
            WaybillSaveService server = new WaybillSaveService();
            // The CT58 distance, district code and config ID are read from the receiver presenter
            // at save time, not stored when the fee was set.
            server.serviceTypeCode = "CT58";
            server.waybillNo = waybillCode;
            server.attribute1 = coreActivity.openRecPresenter.sendFeeDistance;
            server.attribute3 = coreActivity.openRecPresenter.sendFeeDistrictCode;
            server.attribute4 = send_fee;//金额
            server.attribute5 = coreActivity.openRecPresenter.getStandardDistance();
            server.attribute6 = coreActivity.openRecPresenter.sendFeeConfigId;
            server.inFeeAmt = send_fee;
            // The CT58 fee ID is sent only with a VIP price; otherwise column5 repeats the base
            // price.
            if (isVip()) {// vip
                if (ct58VipFee != null) {// 销售
                    server.column2 = ct58FeeId;
                    server.column5 = ct58VipFee;
                } else {
                    server.column5 = ct58OldFee;
                }
                server.column6 = ct58OldFee;
            }
            servers.add(server);
        }
        String ct60 = getCT60Fee();
        if (ct60 != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT60";
            server.waybillNo = waybillCode;
            server.inFeeAmt = ct60;
            servers.add(server);
        }
        // 清点
        String ct62 = getCT62Fee();
        if (ct62 != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT62";
            server.waybillNo = waybillCode;
            // Both branches send the base price; only the VIP branch adds a sale price, and only
            // when one is known.
            if (!isVip()) {
                server.column6 = ct62OldFee;//基础价
            } else {
                if (ct62VipFee != null) {// 销售
                    server.column5 = ct62VipFee;
                }
                server.column6 = ct62OldFee;//基础价
            }
            server.inFeeAmt = ct62;
            server.attribute2 = ct62Number;
            servers.add(server);

        }
        String ct63 = getCT63Fee();
        if (ct63 != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT63";
            server.waybillNo = waybillCode;
            if (!isVip()) {
                server.column6 = ct63OldFee;//基础价
            } else {
                if (ct63VipFee != null) {// 销售
                    server.column5 = ct63VipFee;
                }
                server.column6 = ct63OldFee;//基础价
            }
            // The two counts travel in attribute2 and attribute3, the same slots initTempWaybill
            // reads when restoring.
            server.attribute2 = ct63Number1;//拆托数
            server.attribute3 = ct63Number2;//木架/箱数
            server.inFeeAmt = ct63;
            servers.add(server);
        }
        String ct64 = getCT64Fee();
        // CT64 is only ever sent for VIP, even when the field has text.
        if (isVip() && ct64 != null) {
            WaybillSaveService server = new WaybillSaveService();
            server.serviceTypeCode = "CT64";
            server.waybillNo = waybillCode;
            server.column5 = ct64VipFee;
            server.column6 = ct64OldFee;
            server.inFeeAmt = ct64;
            servers.add(server);
        }
        return servers;
    }

    /**
     * For VIP the field is always cleared, made unfocusable and given the calculator icon whatever
     * the value, so it can be filled only through the picker. For non-VIP, 0 clears and locks the
     * field, and any other value makes it editable and shows its clear button.
     */
    public void ct05Edit(int value) {
        if (isVip()) {
            setFee(ct05_fee, "");
            ct05_fee.setFocusable(false);
            ct05_clear.setVisibility(View.VISIBLE);
            ct05_clear.setImageResource(R.mipmap.bill_icon_math);
            return;
        }

        if (value == 0) {
            setFee(ct05_fee, "");
            ct05_fee.setFocusable(false);
        } else {
            ct05_fee.setFocusableInTouchMode(true);
            ct05_fee.setFocusable(true);
            ct05_clear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The vip-type check runs after the value check and overrides it; for example a value of 1 for
     * a partner where isVipType9 holds leaves the field disabled.
     */
    public void ct18Edit(int value) {
        if (value == 0) {
            setFee(ct18_fee, "");
            ct18_fee.setEnabled(false);
        } else {
            ct18_fee.setEnabled(true);
        }
        if (coreActivity.openSendPresenter.isVipType9() || coreActivity.openSendPresenter.isVipType12()) {
            ct18_fee.setEnabled(false);
        }
    }

    /// ct18 vip 单独处理
    public void ct18EditVip() {
        ct18_fee.setEnabled(false);
    }

    /**
     * A non-empty CT58-derived amount becomes the CT18 base price and locks the field. An empty
     * one resets both CT18 prices and restores editability through ct18Edit with the activity's
     * isEdit_ct18.
     */
    public void setCt18Value(String ct58strOld) {
        if (StringUtil.isNullEmpty(ct58strOld)) {
            ct18Edit(coreActivity.isEdit_ct18);
            ct18VipFee = null;// vip重置
            ct18OldFee = null;
        } else {
            ct18OldFee = ct58strOld;
            ct18_fee.setEnabled(false);
        }
        setFee(ct18_fee, ct58strOld);
        otherFeeChange();
    }

    /**
     * Called with 1 or 0 by queryForwardFee on success or failure; 0 clears and locks the forward
     * field.
     */
    public void ct08Edit(int value) {
        if (value == 0) {
            setFee(forward_fee, "");
            forward_fee.setEnabled(false);
        } else {
            forward_fee.setEnabled(true);
        }
    }

    /**
     * 0 clears and disables ct10_fee; any other value enables it.
     */
    public void ct10Edit(int value) {
        if (value == 0) {
            setFee(ct10_fee, "");
            ct10_fee.setEnabled(false);
        } else {
            ct10_fee.setEnabled(true);
        }
    }

    /**
     * Value 0 or a partner passing isVipType9 or isVipType12 clears and locks the field; otherwise
     * it becomes editable. ct15Edit, ct16Edit and ct11Edit follow the same rule for their fields.
     */
    public void ct13Edit(int value) {
        if (value == 0 || coreActivity.openSendPresenter.isVipType9() || coreActivity.openSendPresenter.isVipType12()) {
            setFee(ct13_fee, "");
            ct13_fee.setEnabled(false);
        } else {
            ct13_fee.setEnabled(true);
        }
    }

    /**
     * Clearing goes through both setters, which write the field only under their own useVipFee
     * conditions, so both stored upstairs prices are reset.
     */
    public void ct14Edit(int value) {
        if (value == 0) {
            setUpstairsFeeOld("");
            setUpstairsFeeVip(null, null);
            upstairs_fee.setEnabled(false);
        } else {
            upstairs_fee.setEnabled(true);
        }
    }

    /// ct14 vip 单独处理
    public void ct14EditVip() {
        upstairs_fee.setEnabled(false);// 上楼费不可编辑
    }

    public void ct15Edit(int value) {
        if (value == 0 || coreActivity.openSendPresenter.isVipType9() || coreActivity.openSendPresenter.isVipType12()) {
            setFee(ct15_fee, "");
            ct15_fee.setEnabled(false);
        } else {
            ct15_fee.setEnabled(true);
        }
    }

    public void ct16Edit(int value) {
        if (value == 0 || coreActivity.openSendPresenter.isVipType9() || coreActivity.openSendPresenter.isVipType12()) {
            setFee(large_fee, "");
            large_fee.setEnabled(false);
        } else {
            large_fee.setEnabled(true);
        }
    }

    public void ct11Edit(int value) {
        if (value == 0 || coreActivity.openSendPresenter.isVipType9() || coreActivity.openSendPresenter.isVipType12()) {
            setFee(ct11_fee, "");
            ct11_fee.setEnabled(false);
        } else {
            ct11_fee.setEnabled(true);
        }
    }

    /**
     * 0 forces unchecked and locked, 1 forces checked and locked, and any other value unlocks the
     * box and keeps its current state. Disabling first still allows the programmatic setChecked
     * that follows.
     */
    public void ct11Check(int value) {
        if (value == 0) {
            cb_ct11.setChecked(false);
            cb_ct11.setEnabled(false);
        } else if (value == 1) {
            cb_ct11.setEnabled(false);
            cb_ct11.setChecked(true);
        } else {
            cb_ct11.setEnabled(true);
        }
    }

    // 费用有变或原值为空时才更新
    public void setFee(TextView v, String fee) {
        BigDecimal value1;
        if (StringUtil.isNullEmpty(v.getText().toString().trim())) {
            value1 = BigDecimal.ZERO;
        } else {
            value1 = new BigDecimal(v.getText().toString().trim());
        }
        BigDecimal value2;
        if (StringUtil.isNullEmpty(fee)) {
            value2 = BigDecimal.ZERO;
        } else {
            value2 = new BigDecimal(fee);
        }
        if (value1.compareTo(value2) != 0 || StringUtil.isNullEmpty(v.getText().toString().trim())) {
            v.setText(fee);
        }
    }

    /**
     * Request map for getSalServiceFee calls: the current time in GMT as waybill time, the product
     * code under both productCode and productType, and custCode only when the person section is
     * hidden and a partner mechanism exists.
     */
    public HashMap<String, String> CT00Fee(String serviceType) {
        HashMap<String, String> map = coreActivity.productApi.initMap();
        map.put("manageAttr", "" + coreActivity.businessModel);
        map.put("deptCode", coreActivity.getSourceDeptCode());
        map.put("destCode", coreActivity.getDestDeptCode());
        map.put("waybillTime", DateHelper.convertTimeToGmt());
        if (!coreActivity.openSendPresenter.isPersonVisible()) {
            if (coreActivity.openSendPresenter.getPartnerMechanism() != null) {
                map.put("custCode", coreActivity.openSendPresenter.getPartnerId());
            }
        }
        map.put("compCode", coreActivity.getCompCode());
        map.put("isCarload", "0");
        map.put("serviceType", serviceType);//费用类型
        map.put("waybillNo", coreActivity.getBillCode());//运单号
        map.put("sourceCompCode", coreActivity.getCompCode());//始发公司代码
        map.put("destCompCode", coreActivity.getDestCompCode());//目的地公司代码
        map.put("bizSource", coreActivity.bizSource);
        map.put("productCode", coreActivity.openGoodsPresenter.getProductCode());
        map.put("productType", coreActivity.openGoodsPresenter.getProductCode());
        return map;
    }

    /**
     * Map form of the VIP fee request with different key names than CT00Fee. For VIP, weight is
     * taken from generalWeight and left out when that is null, and callers treat a missing
     * "weight" as a reason to skip the query.
     */
    public HashMap<String, String> CT00Fee_Vip(String feeType) {
        HashMap<String, String> map = coreActivity.productApi.initMap();
        map.put("waybillNo", coreActivity.getBillCode());
        map.put("waybillTime", coreActivity.getWaybillTime());

        if (!coreActivity.openSendPresenter.isPersonVisible()) {
            if (coreActivity.openSendPresenter.getPartnerMechanism() != null) {
                map.put("customerCode", coreActivity.openSendPresenter.getPartnerId());
            }
        }
        map.put("sourceDeptCode", coreActivity.getSourceDeptCode());
        map.put("sourceCompCode", coreActivity.getCompCode());
        map.put("destDeptCode", coreActivity.getDestDeptCode());
        map.put("bizSource", coreActivity.bizSource);
        if (isVip()) {
            if (coreActivity.openGoodsPresenter.generalWeight != null) {
                map.put("weight", NumberUtils.getValueModel_2(coreActivity.openGoodsPresenter.generalWeight).toString());
            }
        } else {
            map.put("weight", coreActivity.openGoodsPresenter.getBillWeightString());
        }
        map.put("number", coreActivity.openGoodsPresenter.goodCount());
        map.put("channelSourceCode", coreActivity.getOrderChannel() + "");
        map.put("productTypeCode", coreActivity.openGoodsPresenter.getProductCode());
        map.put("productTypeName", coreActivity.openGoodsPresenter.getProductName());
        map.put("productCode", coreActivity.openGoodsPresenter.getProductCode());
        map.put("feeType", feeType);
        return map;
    }

    /**
     * Same fields as CT00Fee_Vip but as a VipCT00Fee object, for the queryFeeList and
     * packing-detail requests; weight stays null for VIP without generalWeight.
     */
    public VipCT00Fee CT00Fee_Vip2(String feeType) {
        VipCT00Fee vipCT00Fee = new VipCT00Fee();
        vipCT00Fee.waybillNo = coreActivity.getBillCode();
        vipCT00Fee.waybillTime = coreActivity.getWaybillTime();
        if (!coreActivity.openSendPresenter.isPersonVisible()) {
            if (coreActivity.openSendPresenter.getPartnerMechanism() != null) {
                vipCT00Fee.customerCode = coreActivity.openSendPresenter.getPartnerId();
            }
        }
        vipCT00Fee.sourceDeptCode = coreActivity.getSourceDeptCode();
        vipCT00Fee.sourceCompCode = coreActivity.getCompCode();
        vipCT00Fee.destDeptCode = coreActivity.getDestDeptCode();
        vipCT00Fee.bizSource = coreActivity.bizSource;
        if (isVip()) {
            if (coreActivity.openGoodsPresenter.generalWeight != null) {
                vipCT00Fee.weight = NumberUtils.getValueModel_2(coreActivity.openGoodsPresenter.generalWeight).toString();
            }
        } else {
            vipCT00Fee.weight = coreActivity.openGoodsPresenter.getBillWeightString();
        }
        vipCT00Fee.number = coreActivity.openGoodsPresenter.goodCount();
        vipCT00Fee.channelSourceCode = coreActivity.getOrderChannel() + "";
        vipCT00Fee.productTypeCode = coreActivity.openGoodsPresenter.getProductCode();
        vipCT00Fee.productTypeName = coreActivity.openGoodsPresenter.getProductName();
        vipCT00Fee.productCode = coreActivity.openGoodsPresenter.getProductCode();
        vipCT00Fee.feeType = feeType;
        return vipCT00Fee;
    }


    /**
     * Skipped when no forward zone code exists, for CP05, or at zero bill weight; these paths null
     * forwardBean but leave the field's text. On success the integer forward fee is written and
     * the field enabled; on failure it is cleared and locked.
     */
    public void queryForwardFee() {
        if (coreActivity.openRecPresenter.getForwardCode() == null || coreActivity.isCP05) {
            forwardBean = null;
            return;
        }
        if (coreActivity.openGoodsPresenter.getBillWeight().compareTo(BigDecimal.ZERO) == 0) {
            forwardBean = null;
            return;
        }
        ct08FeeStatus = false;
        HashMap<String, String> params = coreActivity.productApi.initMap();
        params.put("actualWeight", coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString().trim());
        params.put("chargeableWeight", coreActivity.openGoodsPresenter.getBillWeightString());
        params.put("destDeptCode", coreActivity.getDestDeptCode());
        params.put("forwardZoneCode", coreActivity.openRecPresenter.getForwardCode());
        params.put("piece", coreActivity.openGoodsPresenter.goodCount());
        params.put("srcDeptCode", coreActivity.getSourceDeptCode());
        params.put("volume", coreActivity.openGoodsPresenter.goodVolumeEditText.getText().toString().trim());
        coreActivity.productApi.queryForwardFee(params, new RestfulHttpCallback<RespTBase<ForwardBean>>() {
            @Override
            public void onSucess(RespTBase<ForwardBean> entity) {
                super.onSucess(entity);
                setFee(forward_fee, entity.getData().forwardFeeIntegerValue + "");
                forwardBean = entity.getData();
                ct08FeeStatus = true;

                coreActivity.presenterOther.ct08Edit(1);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                setFee(forward_fee, "");
                forwardBean = null;
                ct08FeeStatus = false;

                coreActivity.presenterOther.ct08Edit(0);
            }
        });
    }

    /**
     * A new base price always invalidates the VIP price and its ID. Outside VIP pricing it is
     * shown and announced; in VIP pricing the field is cleared until findCT58VipFee returns. With
     * businessModel -1 no VIP query is made.
     */
    public void setSendFee(String fee) {
        ct58OldFee = fee;
        ct58VipFee = null;
        ct58FeeId = null;
        if (!useVipFee()) {
            setFee(send_fee, ct58OldFee);
            hintCT58();
        } else {
            setFee(send_fee, "");
        }

        // 自动计费
        if (coreActivity.businessModel == -1) {
            return;
        }
        if (isVip() && !StringUtil.isNullEmpty(ct58OldFee)) {
            findCT58VipFee();
        }
    }

    /**
     * Shows the activity's countdown dialog with the receiver presenter's send-fee keyword and the
     * shown amount whenever NumberUtils.compareStr(ZERO, cost) returns false; the dialog callback
     * does nothing.
     */
    private void hintCT58() {
        String cost = getSendFee();
        if (!NumberUtils.compareStr(BigDecimal.ZERO, cost)) {
            // 弹出 小弹窗
            coreActivity.showCountDownDialog(StringUtil.getStringValue(coreActivity.openRecPresenter.sendFeeKeyword), cost, new ICallBackListener() {
                @Override
                public void onCallBack() {
                }
            });
        }
    }

    /**
     * An empty fee is stored as null; the field is written and totals recomputed only when the
     * base price is the one on display.
     */
    public void setUpstairsFeeOld(String fee) {
        ct14OldFee = fee;
        if (StringUtil.isNullEmpty(ct14OldFee)) {
            ct14OldFee = null;
        }
        if (!useVipFee()) {
            setFee(upstairs_fee, fee);
            otherFeeChange();
        }
    }

    /**
     * Writes the VIP upstairs price when VIP pricing applies, or when no fee ID came back and the
     * partner's upstairs switch equals 2.
     */
    public void setUpstairsFeeVip(String fee, String feeId) {
        ct14VipFee = fee;
        ct14FeeId = feeId;
        if (useVipFee() || (TextUtils.isEmpty(feeId) && coreActivity.openSendPresenter.getPartnerUpstairSwitch() == 2)) {
            setFee(upstairs_fee, ct14VipFee);
            otherFeeChange();
        }
    }

    /**
     * Replaces the arrived fee only when the field already has a value, so an empty field stays
     * empty; the stored base price is cleared in both cases.
     */
    public void setArrivedFee(String fee) {
        if (getArrivedFee() != null) {
            arrived_fee.setText(fee);
            otherFeeChange();
        }
        ct57OldFee = null;
    }


    /// 页面变化 影响的vip 费用实时更新
    public void changeCt58Fee(int flag) {
        // Shows the VIP or base CT58 price, whichever useVipFee currently selects, and clears the
        // field when that price is unknown.
        if (useVipFee()) {
            setFee(send_fee, ct58VipFee != null ? ct58VipFee : "");
        } else {
            setFee(send_fee, ct58OldFee != null ? ct58OldFee : "");
        }
    }

    ///  查询CT58 费用
    private void findCT58VipFee() {
        if (new BigDecimal(ct58OldFee).compareTo(BigDecimal.ZERO) == 0) {
            return;
        }
        HashMap<String, String> params = CT00Fee_Vip("14");
        if (params.get("weight") == null) {
            return;
        }
        coreActivity.productApi.getProductNewVasFee(params, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> entity) {
                super.onSucess(entity);
                FreightBean data = entity.getData();
                if (data == null || data.getResultFee() == null) {
                    if (ct58OldFee != null) {
                        setFee(send_fee, ct58OldFee);
                    }
                    return;
                }
                ct58VipFee = data.getResultFee().toString();
                ct58FeeId = data.getSchemeCode();
                if (useVipFee()) {
                    setFee(send_fee, ct58VipFee);
                }
                hintCT58();
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (useVipFee()) {
                    if (ct58VipFee != null) {
                        setFee(send_fee, ct58VipFee);
                    } else if (ct58OldFee != null) {
                        setFee(send_fee, ct58OldFee);
                    }
                }
            }
        });
    }


    /**
     * The rate request uses the goods presenter's arrived cost. On success the request values are
     * kept in arrived_fee_map and the base fee in ct57OldFee, and VIP partners are shown "0"
     * instead of that fee; on failure the field is cleared.
     */
    public void queryArrivedFee() {
        arrived_fee_map = new HashMap<String, String>();
        BigDecimal price = coreActivity.openGoodsPresenter.arrivedCost;
        HashMap<String, String> params = coreActivity.productApi.initMap();
        params.put("bizSource", coreActivity.loginBean.getOpBizSource());
        params.put("date", DateHelper.convertTimeToGmt());
        params.put("endDeptCode", coreActivity.getDestDeptCode());
        params.put("startDeptCode", coreActivity.getSourceDeptCode());
        params.put("price", NumberUtils.getBigDecimalValue_2(price));
        coreActivity.productApi.getPriceByRate(params, new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse entity) {
                super.onSucess(entity);
                arrived_fee_map.put("bizSource", coreActivity.loginBean.getOpBizSource());
                arrived_fee_map.put("endDeptCode", coreActivity.getDestDeptCode());
                arrived_fee_map.put("startDeptCode", coreActivity.getSourceDeptCode());
                arrived_fee_map.put("price", NumberUtils.getBigDecimalValue_2(price));
                ct57OldFee = NumberUtils.getBigDecimalValue_2(entity.getData());// ct57 基础费

                if (coreActivity.openSendPresenter.isVipPartner()) {
                    setFee(arrived_fee, "0");
                } else {
                    setFee(arrived_fee, ct57OldFee);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                setFee(arrived_fee, "");
            }
        });
    }

    // 发票税费 CT53，成功时备注追加含税标记，失败时移除
    public void queryCT53Fee() {
        // sectionVal carries the goods presenter's ct53Cost formatted to two decimals.
        HashMap<String, String> params = CT00Fee("CT53");
        params.put("sectionVal", NumberUtils.getBigDecimalValue_2(coreActivity.openGoodsPresenter.ct53Cost));
        params.put("bizSource", coreActivity.bizSource);
        coreActivity.productApi.getSalServiceFee(params, new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse entity) {
                super.onSucess(entity);
                setFee(ct53_fee, NumberUtils.getBigDecimalValue_2(entity.getData()));
                String note = coreActivity.presenterService.getNote();

                if (!note.contains(ct53Note)) {
                    note = note + ct53Note;
                    coreActivity.presenterService.setNote(note);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                setFee(ct53_fee, "");
                String note = coreActivity.presenterService.getNote();
                if (note.contains(ct53Note)) {
                    note = note.replace(ct53Note, "");
                    coreActivity.presenterService.setNote(note);
                }
            }
        });
    }


    /**
     * 0 clears the fee, unchecks and locks the box, and forgets both prices; any other value
     * unlocks the box and re-queries if it is checked.
     */
    public void ct09Edit(int value) {
        if (value == 0) {
            setFee(ct09_fee, "");
            cb_ct09.setChecked(false);
            cb_ct09.setEnabled(false);
            ct09OldFee = null;
            ct09VipFee = null;
        } else {
            cb_ct09.setEnabled(true);
            queryCT09Fee();
        }
    }

    /**
     * Both prices are forgotten before anything else, so a CP05 waybill or an unchecked box ends
     * with no stored CT09 price.
     */
    public void queryCT09Fee() {
        ct09OldFee = null;
        ct09VipFee = null;
        if (coreActivity.isCP05) {// CP05 下 不查询
            return;
        }
        if (cb_ct09.isChecked()) {
            findCT09Fee();
        }
    }

    /**
     * For VIP the VIP query and the base query are both issued; each callback writes the field
     * only when its own price is the one useVipFee selects, so for VIP in VIP pricing the base
     * result is only stored.
     */
    private void findCT09Fee() {
        // 自动计费
        if (coreActivity.businessModel == -1) {
            return;
        }
        if (isVip()) {
            findCT09VipFee();
        }
        coreActivity.productApi.getSalServiceFee(CT00Fee("CT09"), new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse entity) {
                super.onSucess(entity);
                ct09OldFee = NumberUtils.getBigDecimalValue_2(entity.getData());// ct09 基础费
                if (!isVip()) {// 不做VIP处理
                    setFee(ct09_fee, NumberUtils.getBigDecimalValue_2(entity.getData()));
                } else if (!useVipFee()) {// vip
                    setFee(ct09_fee, NumberUtils.getBigDecimalValue_2(entity.getData()));
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (!isVip()) {// 不做VIP处理
                    setFee(ct09_fee, "");
                } else if (!useVipFee()) {
                    setFee(ct09_fee, "");
                }
            }
        });
    }

    /**
     * Fee type "12" and skipped without a weight. A VIP price is shown only in VIP pricing; a
     * failure clears the field only when the pay method code is "2".
     */
    private void findCT09VipFee() {
        HashMap<String, String> params = CT00Fee_Vip("12");
        if (params.get("weight") == null) {
            return;
        }
        coreActivity.productApi.getProductNewVasFee(params, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> entity) {
                super.onSucess(entity);
                FreightBean data = entity.getData();
                if (data == null || data.getResultFee() == null) {
                    return;
                }
                ct09VipFee = data.getResultFee().toString();
                if (useVipFee()) {
                    setFee(ct09_fee, ct09VipFee);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if ("2".equals(coreActivity.openGoodsPresenter.getPayMethodCode())) {
                    setFee(ct09_fee, "");// 失败清理
                }
            }
        });
    }

    /**
     * Shows the VIP or base CT09 price according to useVipFee, clearing the field when that price
     * is unknown.
     */
    public void changeCt09Fee(int flag) {
        if (useVipFee()) {
            setFee(ct09_fee, ct09VipFee != null ? ct09VipFee : "");
        } else {
            setFee(ct09_fee, ct09OldFee != null ? ct09OldFee : "");
        }
    }

    /**
     * Skipped for CP05; otherwise the field takes the two-decimal result on success and is cleared
     * on failure.
     */
    public void queryCT21Fee() {
        if (coreActivity.isCP05) {// CP05 下 不查询
            return;
        }
        ct21FeeStatus = false;

        coreActivity.productApi.getSalServiceFee(CT00Fee("CT21"),
                new RestfulHttpCallback<BigDecimalDataResponse>() {
                    @Override
                    public void onSucess(BigDecimalDataResponse entity) {
                        super.onSucess(entity);
                        setFee(ct21_fee, NumberUtils.getBigDecimalValue_2(entity.getData()));
                        ct21FeeStatus = true;
                    }

                    @Override
                    public void onFaile(Exception error) {
                        super.onFaile(error);
                        setFee(ct21_fee, "");
                        ct21FeeStatus = false;
                    }
                });
    }

    /**
     * Adds the activity's bizType as businessType to the common request and keeps ct19FeeStatus in
     * line with the outcome.
     */
    public void queryCT19Fee() {
        if (coreActivity.isCP05) {// CP05 下 不查询
            return;
        }
        HashMap<String, String> params = CT00Fee("CT19");
        params.put("businessType", coreActivity.bizType + "");
        params.put("bizSource", coreActivity.bizSource);
        ct19FeeStatus = false;
        coreActivity.productApi.getSalServiceFee(params,
                new RestfulHttpCallback<BigDecimalDataResponse>() {
                    @Override
                    public void onSucess(BigDecimalDataResponse entity) {
                        super.onSucess(entity);
                        setFee(ct19_fee, NumberUtils.getBigDecimalValue_2(entity.getData()));
                        ct19FeeStatus = true;
                    }

                    @Override
                    public void onFaile(Exception error) {
                        super.onFaile(error);
                        setFee(ct19_fee, "");
                        ct19FeeStatus = false;
                    }
                });
    }

    /**
     * Without a destination department or with businessModel -1 the fee is cleared rather than
     * queried; the piece count and bill weight go into the request.
     */
    public void queryCT60Fee() {
        if (coreActivity.isCP05) {// CP05 下 不查询
            return;
        }
        if (coreActivity.getDestDeptCode() == null || coreActivity.businessModel == -1) {
            setFee(ct60_fee, "");
            return;
        }
        HashMap<String, String> params = CT00Fee("CT60");
        params.put("num", coreActivity.openGoodsPresenter.goodCount());
        params.put("weight", coreActivity.openGoodsPresenter.getBillWeightString());
        params.put("bizSource", coreActivity.bizSource);
        coreActivity.productApi.getSalServiceFee(params,
                new RestfulHttpCallback<BigDecimalDataResponse>() {
                    @Override
                    public void onSucess(BigDecimalDataResponse entity) {
                        super.onSucess(entity);
                        setFee(ct60_fee, NumberUtils.getBigDecimalValue_2(entity.getData()));
                    }

                    @Override
                    public void onFaile(Exception error) {
                        super.onFaile(error);
                        setFee(ct60_fee, "");
                    }
                });
    }

    /**
     * No fee disables the box. A missing or empty config list, or exactly two entries, leaves it
     * free; a single entry forces it checked when its dictKey is 1 and unchecked otherwise. Any
     * other list size leaves the box unchanged.
     */
    public void ct11ConfigOK() {
        if (getCT11Fee() == null) {// 无费用，不能选中
            cb_ct11.setEnabled(false);
            return;
        }
        List<DictBean> list = coreActivity.ct11ConfigList;
        if (list == null || list.isEmpty()) {
            ct11Check(2);// 无配置 可选
            return;
        }
        if (list.size() == 2) {
            ct11Check(2);
        } else if (list.size() == 1) {
            if (list.get(0).dictKey == 1) {
                ct11Check(1);
            } else {
                ct11Check(0);
            }
        }

    }

    /**
     * Cleared instead of queried when the destination is unknown, businessModel is -1, the waybill
     * is CP05, no cost bean exists or its settleMode is 1, or the service type code is neither "1"
     * nor "3".
     */
    public void queryCT06Fee() {
        if (coreActivity.getDestDeptCode() == null || coreActivity.businessModel == -1 || coreActivity.isCP05) {
            setFee(ct06_fee, "");
            return;
        }
        if (coreActivity.costFeeBean == null || coreActivity.costFeeBean.settleMode == 1) {
            setFee(ct06_fee, "");
            return;
        }
        String productCode = coreActivity.openGoodsPresenter.getServiceTypeCode();
        if (!"1".equals(productCode) && !"3".equals(productCode)) {
            setFee(ct06_fee, "");
            return;
        }
        ct06FeeStatus = false;
        HashMap<String, String> params = CT00Fee("CT06");
        params.put("num", coreActivity.openGoodsPresenter.goodCount());
        params.put("volume", coreActivity.openGoodsPresenter.goodVolumeEditText.getText().toString()
                .trim());
        params.put("weight", coreActivity.openGoodsPresenter.getBillWeightString());
        params.put("bizSource", coreActivity.bizSource);
        coreActivity.productApi.getSalServiceFee(params,
                new RestfulHttpCallback<BigDecimalDataResponse>() {
                    @Override
                    public void onSucess(BigDecimalDataResponse entity) {
                        super.onSucess(entity);
                        setFee(ct06_fee, NumberUtils.getBigDecimalValue_2(entity.getData()));
                        ct06FeeStatus = true;
                    }

                    @Override
                    public void onFaile(Exception error) {
                        super.onFaile(error);
                        setFee(ct06_fee, "");
                        ct06FeeStatus = false;
                    }
                });
    }

    /**
     * Runs only for VIP with the large box checked, and the VIP price is reset first. The response
     * is a list of maps whose "feeType11" entry holds either errorMessages, shown as a toast, or
     * data with resultFee.
     */
    public void queryCT16FeeVip() {
        ct16VipFee = null;
        if (!isVip() || !cb_large.isChecked()) {
            return;
        }

        VipCT00Fee vipCT00Fee = CT00Fee_Vip2("11");
        if (vipCT00Fee.weight == null) {
            return;
        }

        VipCT00FeeReq vipCT00FeeReq = new VipCT00FeeReq();
        vipCT00FeeReq.feeType11 = vipCT00Fee;
        coreActivity.mobileApi.queryFeeList(vipCT00FeeReq, new RestfulHttpCallback<AnyDataResponse>() {
            @Override
            public void onSucess(AnyDataResponse entity) {
                super.onSucess(entity);
                List data = (List) entity.getData();
                for (Object itemData : data) {
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) itemData;
                    LinkedTreeMap feeType11 = (LinkedTreeMap) linkedTreeMap.get("feeType11");
                    Object feeData = feeType11.get("data");
                    Object error = feeType11.get("errorMessages");
                    if (error != null) {
                        UIUtil.showToast(error.toString());
                        continue;
                    }
                    LinkedTreeMap resultFee = (LinkedTreeMap) feeData;
                    ct16VipFee = resultFee.get("resultFee").toString();
                    // In VIP pricing the VIP price is shown; otherwise the field is set to "0"
                    // while ct16VipFee still keeps the VIP price for saving.
                    if (useVipFee()) {
                        setFee(large_fee, ct16VipFee);
                        otherFeeChange();
                    } else {
                        setFee(large_fee, "0");
                        otherFeeChange();
                    }

                    // Re-locks the field for vip-type partners after each write, because ct16Edit
                    // may have enabled it earlier.
                    if (cb_large.isChecked() && (coreActivity.openSendPresenter.isVipType9() || coreActivity.openSendPresenter.isVipType12())) {
                        large_fee.setEnabled(false);   // 重设置
                    }
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (!useVipFee()) {
                    setFee(large_fee, "0");
                    otherFeeChange();
                }
                if (cb_large.isChecked() && (coreActivity.openSendPresenter.isVipType9() || coreActivity.openSendPresenter.isVipType12())) {
                    large_fee.setEnabled(false);   // 重设置
                }
            }
        });

    }

    /**
     * Re-queries only for vip-type partners with the large box checked, locking the field first.
     */
    public void changeCt16Fee(int flag) {
        if (cb_large.isChecked() && (coreActivity.openSendPresenter.isVipType9() || coreActivity.openSendPresenter.isVipType12())) {
            large_fee.setEnabled(false);   // 重设置
            queryCT16FeeVip();
        }
    }

    /**
     * Needs a warehouse code taken from the tag on warehouseNameTextView and VIP status, otherwise
     * the VIP price is cleared. The code is added to the fee-type "5" request, and the result is
     * shown only in VIP pricing.
     */
    public void queryCT18FeeVip() {
        Object warehouseCode = coreActivity.presenterService.warehouseNameTextView.getTag();
        if (warehouseCode == null || !isVip()) {
            ct18VipFee = null;
            return;
        }
        VipCT00Fee vipCT00Fee = CT00Fee_Vip2("5");
        if (vipCT00Fee.weight == null) {
            return;
        }
        vipCT00Fee.warehouseCode = warehouseCode.toString();

        VipCT00FeeReq vipCT00FeeReq = new VipCT00FeeReq();
        vipCT00FeeReq.feeType5 = vipCT00Fee;

        coreActivity.mobileApi.queryFeeList(vipCT00FeeReq, new RestfulHttpCallback<AnyDataResponse>() {
            @Override
            public void onSucess(AnyDataResponse entity) {
                super.onSucess(entity);
                List data = (List) entity.getData();
                for (Object itemData : data) {
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) itemData;
                    LinkedTreeMap feeType5 = (LinkedTreeMap) linkedTreeMap.get("feeType5");
                    Object feeData = feeType5.get("data");
                    Object error = feeType5.get("errorMessages");
                    if (error != null) {
                        UIUtil.showToast(error.toString());
                        continue;
                    }
                    LinkedTreeMap resultFee = (LinkedTreeMap) feeData;
                    ct18VipFee = resultFee.get("resultFee").toString();
                    if (useVipFee()) {
                        setFee(ct18_fee, ct18VipFee);
                        otherFeeChange();
                    }
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                ct18VipFee = null;
            }
        });
    }

    /**
     * Shows the VIP or base CT18 price according to useVipFee and recomputes totals; an unknown
     * price clears the field.
     */
    public void changeCt18Fee(int flag) {
        if (useVipFee()) {
            setFee(ct18_fee, ct18VipFee != null ? ct18VipFee : "");
            otherFeeChange();
        } else {
            setFee(ct18_fee, ct18OldFee != null ? ct18OldFee : "");
            otherFeeChange();
        }
    }

    /**
     * Fee-type "9" request whose number is replaced by the confirmed count; only the VIP price is
     * stored, and it is shown only in VIP pricing.
     */
    public void queryCT62FeeV() {
        ct62VipFee = null;
        if (!isVip()) {
            return;
        }
        VipCT00Fee fee = CT00Fee_Vip2("9");
        if (fee.weight == null) {
            return;
        }
        fee.number = ct62Number;

        VipCT00FeeReq vipCT00FeeReq = new VipCT00FeeReq();
        vipCT00FeeReq.feeType9 = fee;

        coreActivity.mobileApi.queryFeeList(vipCT00FeeReq, new RestfulHttpCallback<AnyDataResponse>() {
            @Override
            public void onSucess(AnyDataResponse entity) {
                super.onSucess(entity);
                List data = (List) entity.getData();
                for (Object itemData : data) {
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) itemData;
                    LinkedTreeMap feeType9 = (LinkedTreeMap) linkedTreeMap.get("feeType9");
                    Object feeData = feeType9.get("data");
                    Object error = feeType9.get("errorMessages");
                    if (error != null) {
                        UIUtil.showToast(error.toString());
                        continue;
                    }
                    LinkedTreeMap resultFee = (LinkedTreeMap) feeData;
                    ct62VipFee = resultFee.get("resultFee").toString();
                    if (useVipFee()) {
                        setFee(ct62_fee, ct62VipFee);
                    }
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);

            }
        });
    }

    /**
     * Both prices and the field are cleared before querying, so a stale amount never stays next to
     * a new count. The base request uses the bill weight, and queryCT62FeeV is started right after
     * it.
     */
    public void queryCT62Fee() {
        ct62OldFee = null;
        ct62VipFee = null;
        setFee(ct62_fee, "");
        if (ct62Number == null) {
            return;
        }
        HashMap<String, String> params = CT00Fee_Vip("9");
        params.put("number", ct62Number);
        params.put("weight", coreActivity.openGoodsPresenter.getBillWeightString());
        coreActivity.mobileApi.getProductNewServiceFee(params, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> entity) {
                super.onSucess(entity);
                FreightBean data = entity.getData();
                if (data == null || data.getResultFee() == null) {
                    return;
                }
                ct62OldFee = data.getResultFee().toString();
                if (!useVipFee()) {
                    setFee(ct62_fee, ct62OldFee);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });
        queryCT62FeeV();
    }

    /**
     * Re-queries only while the toggle is selected, so a cleared count is never re-priced.
     */
    public void changeCt62Fee(int flag) {
        if (cb_ct62.isSelected()) {
            queryCT62Fee();
        }
    }

    /**
     * Receives the request built by queryCT63Fee; the VIP price is read from the response's total
     * entry and shown only in VIP pricing, and failures are shown as a toast.
     */
    public void queryCT63FeeV(VipCT00Fee fee) {
        ct63VipFee = null;
        if (!isVip()) {
            return;
        }
        coreActivity.productApi.getProductNewVasFee_63(fee, new RestfulHttpCallback<RespTBase<FreightDataBean>>() {
            @Override
            public void onSucess(RespTBase<FreightDataBean> entity) {
                super.onSucess(entity);
                FreightDataBean data = entity.getData();
                if (data == null || data.total == null) {
                    return;
                }
                FreightBean resultFee = data.total;
                if (resultFee != null && resultFee.getResultFee() != null) {
                    ct63VipFee = resultFee.getResultFee().toString();
                    if (useVipFee()) {
                        setFee(ct63_fee, ct63VipFee);
                    }
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * Needs at least one count and a weight. Each non-null count becomes a packing entry, for
     * example counts "2" and "0" give ("25", 2) and ("24", 0). The VIP query is issued first, then
     * the same object's weight is replaced with the bill weight for the base request.
     */
    public void queryCT63Fee() {
        ct63OldFee = null;
        ct63VipFee = null;
        setFee(ct63_fee, "");
        if (ct63Number1 == null && ct63Number2 == null) {
            return;
        }
        VipCT00Fee fee = CT00Fee_Vip2("10");
        if (fee.weight == null) {
            return;
        }
        List<PackerBean> paks = new ArrayList<PackerBean>();
        if (ct63Number1 != null) {
            paks.add(new PackerBean("25", new BigDecimal(ct63Number1)));
        }
        if (ct63Number2 != null) {
            paks.add(new PackerBean("24", new BigDecimal(ct63Number2)));
        }
        fee.packingTypeDetails = paks;

        queryCT63FeeV(fee);// vip 单独查

        // 直接根据订单重量计算
        fee.weight = coreActivity.openGoodsPresenter.getBillWeightString();

        coreActivity.mobileApi.getProductNewServiceFee_63(fee,
                new RestfulHttpCallback<RespTBase<FreightDataBean>>() {
                    @Override
                    public void onSucess(RespTBase<FreightDataBean> entity) {
                        super.onSucess(entity);
                        FreightDataBean data = entity.getData();
                        if (data == null) {
                            return;
                        }

                        FreightBean resultFee = data.total;
                        if (resultFee == null || resultFee.getResultFee() == null) {
                            return;
                        }
                        ct63OldFee = resultFee.getResultFee().toString();
                        if (!useVipFee()) {
                            setFee(ct63_fee, ct63OldFee);
                        }
                    }

                    @Override
                    public void onFaile(Exception error) {
                        super.onFaile(error);
                    }
                });
    }

    /**
     * Re-queries only while cb_ct63 is selected.
     */
    public void changeCt63Fee(int flag) {
        if (cb_ct63.isSelected()) {
            queryCT63Fee();
        }
    }

    /**
     * Returns early for non-VIP or an unchecked box, so within this class the base CT64 query is
     * only started from here and only for VIP. The VIP answer uses the same list-of-maps format
     * under "feeType13".
     */
    public void queryCT64FeeVip() {
        ct64VipFee = null;
        if (!isVip() || !cb_ct64.isChecked()) {
            return;
        }

        VipCT00Fee vipCT00Fee = CT00Fee_Vip2("13");
        if (vipCT00Fee.weight == null) {
            return;
        }

        VipCT00FeeReq vipCT00FeeReq = new VipCT00FeeReq();
        vipCT00FeeReq.feeType13 = vipCT00Fee;

        // 基础费用查询
        queryCT64Fee();
        coreActivity.mobileApi.queryFeeList(vipCT00FeeReq, new RestfulHttpCallback<AnyDataResponse>() {
            @Override
            public void onSucess(AnyDataResponse entity) {
                super.onSucess(entity);
                List data = (List) entity.getData();
                for (Object itemData : data) {
                    LinkedTreeMap linkedTreeMap = (LinkedTreeMap) itemData;
                    LinkedTreeMap feeType13 = (LinkedTreeMap) linkedTreeMap.get("feeType13");
                    Object feeData = feeType13.get("data");
                    Object error = feeType13.get("errorMessages");
                    if (error != null) {
                        UIUtil.showToast(error.toString());
                        continue;
                    }
                    LinkedTreeMap resultFee = (LinkedTreeMap) feeData;
                    ct64VipFee = resultFee.get("resultFee").toString();
                    if (useVipFee()) {
                        setFee(ct64_fee, ct64VipFee);
                    }
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });
    }

    /**
     * Base CT64 price with the bill weight as weight; it is shown only when VIP pricing does not
     * apply.
     */
    public void queryCT64Fee() {
        ct64OldFee = null;
        HashMap<String, String> params = CT00Fee_Vip("13");
        params.put("weight", coreActivity.openGoodsPresenter.getBillWeightString());
        coreActivity.mobileApi.getProductNewServiceFee(params, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> entity) {
                super.onSucess(entity);
                FreightBean data = entity.getData();
                if (data == null || data.getResultFee() == null) {
                    return;
                }
                ct64OldFee = data.getResultFee().toString();
                if (!useVipFee()) {
                    setFee(ct64_fee, ct64OldFee);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });
    }

    /**
     * Re-queries only while the CT64 box is checked.
     */
    public void changeCt64Fee(int flag) {
        if (cb_ct64.isChecked()) {
            queryCT64FeeVip();
        }
    }

    /**
     * Every total recompute in this class goes through the goods presenter's feeChange.
     */
    private void otherFeeChange() {
        coreActivity.openGoodsPresenter.feeChange();
    }

    /**
     * VIP status is true for a VIP partner or when the activity reports is1688Order; it gates VIP
     * queries and VIP columns in serviceFeeList.
     */
    private boolean isVip() {
        return coreActivity.openSendPresenter.isVipPartner() || coreActivity.is1688Order();// vip 代理
    }

    /**
     * Because && binds tighter than ||, this is true for isSourceDept11 or isCaiNiao228Order
     * alone, and otherwise needs a vip-type or is1688Order partner plus pay method "2", isVipFit
     * or isSourceDept10. For example a vip-type-9 partner with another pay method, not fit and not
     * department 10 gets base prices.
     */
    public boolean useVipFee() {
        return coreActivity.isSourceDept11() || isCaiNiao228Order() || ((coreActivity.openSendPresenter.isVipType9()
                || coreActivity.openSendPresenter.isVipType12()) || coreActivity.is1688Order())
                && ("2".equals(coreActivity.openGoodsPresenter.getPayMethodCode())
                || coreActivity.openSendPresenter.isVipFit()
                || coreActivity.isSourceDept10());
    }

    // 不可编辑的费用栏点击时提示 guoguoMessage
    public void onViewClick(View view) {
        // Any other view ID is ignored.
        switch (view.getId()) {
            case R.id.layer_ct05_fee:
            case R.id.layer_ct09_fee:
            case R.id.layer_ct13_fee:
            case R.id.layer_ct15_fee:
            case R.id.layer_ct18_fee:
            case R.id.layer_ct53_fee:
            case R.id.layer_ct62_fee:
            case R.id.layer_ct63_fee:
            case R.id.layer_ct64_fee:
            case R.id.layer_large_fee:
                UIUtil.showToast(coreActivity.guoguoMessage);
                break;
        }
    }

    // ct05 查询费用
    public void queryCT05Fee() {
        ct05OldFee = null;
        ct05VipFee = null;
        ct05FeeId = null;
        if (!isVip() || ct05FeeEdit) {// 编辑不查询
            return;
        }
        VipCT00Fee fee = CT00Fee_Vip2("4");
        String packerListString = coreActivity.coreSharedUtil.getValue("packer_list", "");
        if (TextUtils.isEmpty(packerListString)) {
            setFee(ct05_fee, "");
            otherFeeChange();
            return;
        }
        if (fee.weight == null) {
            return;
        }
        fee.packingTypeDetails = GsonHelper.jsonToList(packerListString, PackerBean.class);
        HashMap<String, String> jsonParam = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(fee)), HashMap.class);
        findCT05VipFee(jsonParam);

        jsonParam.put("weight", coreActivity.openGoodsPresenter.getBillWeightString());
        coreActivity.mobileApi.getProductNewServiceFee(jsonParam, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> entity) {
                super.onSucess(entity);
                FreightBean data = entity.getData();
                if (data == null || data.getResultFee() == null) {
                    return;
                }
                ct05OldFee = data.getResultFee().toString();
                if (!useVipFee()) {
                    setFee(ct05_fee, ct05OldFee);
                    otherFeeChange();
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (!useVipFee()) {
                    setFee(ct05_fee, "");
                    otherFeeChange();
                }
            }
        });
    }

    /**
     * Stores the VIP packing price and its scheme code, which serviceFeeList sends as the CT05 fee
     * ID; the field changes only in VIP pricing, and a failure there clears it.
     */
    private void findCT05VipFee(HashMap<String, String> jsonParam) {
        coreActivity.productApi.getProductNewVasFee(jsonParam, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> entity) {
                super.onSucess(entity);
                FreightBean data = entity.getData();
                if (data == null || data.getResultFee() == null) {
                    return;
                }
                ct05VipFee = data.getResultFee().toString();
                ct05FeeId = data.getSchemeCode();// schemeCode
                if (useVipFee()) {
                    setFee(ct05_fee, ct05VipFee);
                    otherFeeChange();
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (useVipFee()) {
                    setFee(ct05_fee, "");
                    otherFeeChange();
                }
            }
        });
    }

    /**
     * Shows the VIP or base packing price according to useVipFee and recomputes totals, clearing
     * the field when that price is unknown.
     */
    public void changeCt05Fee(int flag) {
        if (useVipFee()) {
            setFee(ct05_fee, ct05VipFee != null ? ct05VipFee : "");
            otherFeeChange();
        } else {
            setFee(ct05_fee, ct05OldFee != null ? ct05OldFee : "");
            otherFeeChange();
        }
    }
}
