/*
 * Shows and keeps the extra-charges section of the waybill modification screen. It inflates its
 * own layout, binds the fee fields, checkboxes and rows, and keeps one original WaybillSaveService
 * for each service code loaded from the existing waybill. Fees come from typing, from pricing
 * requests to productApi or mobileApi, or from the loaded waybill, and most of them are written
 * through setFee. Fee changes reach otherFeeChange, which asks the goods presenter to recompute
 * totals. Many services cache a standard price (…OldFee) and a VIP price (…VipFee), and useVipFee
 * picks which one is shown. serviceFeeList builds the records to save, and changeDataList lists
 * the differences from the originals stored by initData(List).
 */
package com.uc56.ucexpress.presenter.modifyOrder;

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
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
import com.uc56.ucexpress.activitys.openOrder.PackerActivity2;
import com.uc56.ucexpress.beans.AnyDataResponse;
import com.uc56.ucexpress.beans.BigDecimalDataResponse;
import com.uc56.ucexpress.beans.FreightDataBean;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.basedata.ForwardBean;
import com.uc56.ucexpress.beans.product.FreightBean;
import com.uc56.ucexpress.beans.product.VipCT00Fee;
import com.uc56.ucexpress.beans.product.VipCT00FeeReq;
import com.uc56.ucexpress.beans.waybill.PackerBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.modify.ChangeData;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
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

/**
 * A presenter, not a view. The constructor inflates and binds its own root view, which getRootView
 * hands out. All fee state sits in fields, many of them public, which the activity and its other
 * presenters can read and change directly.
 */
public class ModifyOtherPresenter {
    /**
     * The owning activity. It supplies the Context, productApi and mobileApi, shared preferences
     * (coreSharedUtil), order flags, and the sibling presenters that the fee queries read weight,
     * count, product and partner data from.
     */
    private ModifyOrderActivity coreActivity;

    /**
     * ButterKnife binds these in the constructor. serviceFeeList saves forward_fee as CT08,
     * large_fee as CT16, upstairs_fee as CT14, arrived_fee as CT57 and send_fee as CT58. The
     * fields named ctNN are saved under their own code.
     */
    @BindView(R.id.forward_fee)
    public ClearEditText forward_fee;
    @BindView(R.id.large_fee)
    public ClearEditText large_fee;
    @BindView(R.id.upstairs_fee)
    public ClearEditText upstairs_fee;
    @BindView(R.id.arrived_fee)
    public ClearEditText arrived_fee;
    @BindView(R.id.ct53_fee)
    public ClearEditText ct53_fee;
    @BindView(R.id.ct09_fee)
    public ClearEditText ct09_fee;
    /**
     * Its checked state decides whether serviceFeeList writes a CT09 record at all, and the
     * listener from initView keeps ct09_fee enabled exactly while it is checked.
     */
    @BindView(R.id.cb_ct09)
    public CheckBox cb_ct09;
    @BindView(R.id.ct21_fee)
    public ClearEditText ct21_fee;
    @BindView(R.id.ct19_fee)
    public ClearEditText ct19_fee;
    @BindView(R.id.ct60_fee)
    public ClearEditText ct60_fee;
    @BindView(R.id.send_fee)
    public ClearEditText send_fee;
    @BindView(R.id.ct10_fee)
    public ClearEditText ct10_fee;
    @BindView(R.id.ct11_fee)
    public ClearEditText ct11_fee;
    /**
     * serviceFeeList saves its checked state as CT11 attribute1, "1" or "0". ct11Check and
     * ct11ConfigOK decide whether the user may toggle it.
     */
    @BindView(R.id.cb_ct11)
    public CheckBox cb_ct11;
    @BindView(R.id.ct13_fee)
    public ClearEditText ct13_fee;
    @BindView(R.id.ct15_fee)
    public ClearEditText ct15_fee;
    /**
     * Checking it starts queryCT16FeeVip. Unchecking clears large_fee only for VIP senders, so
     * other senders keep the amount they typed.
     */
    @BindView(R.id.cb_large)
    public CheckBox cb_large;
    /**
     * Checking it starts queryCT64FeeVip and unchecking clears ct64_fee. changeDataList detects
     * CT64 being added or removed from this checked state, not from the fee text.
     */
    @BindView(R.id.cb_ct64)
    public CheckBox cb_ct64;
    @BindView(R.id.ct18_fee)
    public ClearEditText ct18_fee;
    /**
     * A plain EditText, unlike most other fee fields. Its tag holds the CT05 amount of the
     * original waybill. While that tag is non-null, queryCT05Fee does not query, changeCt05Fee
     * keeps the amount, and serviceFeeList resends the original record.
     */
    @BindView(R.id.ct05_fee)
    public EditText ct05_fee;
    /**
     * These TextViews act as toggles through their selected state, not a checked state. The
     * selection is set after a count is confirmed in the pop-up, or when initData(List) finds the
     * service, and a second tap clears it.
     */
    @BindView(R.id.cb_ct62)
    public TextView cb_ct62;
    @BindView(R.id.cb_ct63)
    public TextView cb_ct63;
    /**
     * Checking starts queryCT53Fee and hides the goods presenter's rb_freight. CT53 is saved only
     * while this box is checked.
     */
    @BindView(R.id.cb_ct53)
    public CheckBox cb_ct53;
    /**
     * Icon next to ct05_fee with two uses. When the field is empty it opens packer selection, for
     * VIP senders only. When the field has a value it wipes the stored packer list and clears the
     * fee.
     */
    @BindView(R.id.ct05_clear)
    public ImageView ct05_clear;

    /**
     * initData(WayBillBean) makes these rows visible for certain order sources. onViewClick shows
     * the same activity message for a tap on any of them.
     */
    @BindView(R.id.layer_large_fee)
    public LinearLayout layer_large_fee;
    @BindView(R.id.layer_ct53_fee)
    public LinearLayout layer_ct53_fee;
    @BindView(R.id.layer_ct09_fee)
    public LinearLayout layer_ct09_fee;
    @BindView(R.id.layer_ct05_fee)
    public LinearLayout layer_ct05_fee;
    @BindView(R.id.layer_ct13_fee)
    public LinearLayout layer_ct13_fee;
    @BindView(R.id.layer_ct15_fee)
    public LinearLayout layer_ct15_fee;
    @BindView(R.id.layer_ct18_fee)
    public LinearLayout layer_ct18_fee;
    @BindView(R.id.layer_ct62_fee)
    public LinearLayout layer_ct62_fee;
    @BindView(R.id.layer_ct63_fee)
    public LinearLayout layer_ct63_fee;
    @BindView(R.id.layer_ct64_fee)
    public LinearLayout layer_ct64_fee;

    private View rootView;
    /**
     * Marker kept in the service presenter's note. queryCT53Fee appends it on success unless the
     * note already contains it, and removes it on failure.
     */
    private String ct53Note = "含税;";

    /**
     * Response from the last successful forwarding-fee query. It is null when there is no forward
     * zone, for a CP05 order, when the billing weight is zero, or after a failed query.
     */
    public ForwardBean forwardBean;
    /**
     * Upstairs (CT14) fee pair. setUpstairsFeeOld stores the standard fee and turns an empty one
     * into null. setUpstairsFeeVip stores the VIP fee and its scheme id ct14FeeId. For VIP senders
     * serviceFeeList writes these into column6, column5 and column2.
     */
    public String ct14OldFee;//保存老接口返回的上楼搬运费（非vip）
    public String ct14VipFee;//保存vip接口返回的上楼搬运费
    public String ct14FeeId;

    /**
     * Original service records of the waybill, found by code in initData(List); null means that
     * service was absent. changeDataList compares the current field values with their inFeeAmt.
     * ct05 is also resent as is by serviceFeeList while ct05_fee carries its tag.
     */
    WaybillSaveService ct05 = null;
    WaybillSaveService ct06 = null;
    WaybillSaveService ct08 = null;
    WaybillSaveService ct09 = null;
    WaybillSaveService ct10Value = null;
    WaybillSaveService ct11Value = null;
    WaybillSaveService ct13 = null;
    WaybillSaveService ct14 = null;//上楼
    WaybillSaveService ct15 = null;
    WaybillSaveService ct16 = null;
    WaybillSaveService ct18 = null;
    WaybillSaveService ct19 = null;
    WaybillSaveService ct21 = null;
    WaybillSaveService ct53 = null;
    WaybillSaveService ct57 = null;
    WaybillSaveService ct58 = null;
    WaybillSaveService ct60 = null;
    WaybillSaveService ct62 = null;
    WaybillSaveService ct63 = null;
    WaybillSaveService ct64 = null;

    /**
     * Only code fills these two labels, from queryCT62Fee/queryCT63Fee or from the loaded waybill.
     * Their empty click listeners in viewListener take taps and do nothing.
     */
    @BindView(R.id.ct62_fee)
    public TextView ct62_fee;
    @BindView(R.id.ct63_fee)
    public TextView ct63_fee;
    @BindView(R.id.ct64_fee)
    public ClearEditText ct64_fee;
    /**
     * Saved as CT06, with the fee copied into both attribute4 and inFeeAmt. Only queryCT06Fee
     * fills it.
     */
    @BindView(R.id.ct06_fee)
    public ClearEditText ct06_fee;

    /**
     * Scheme code from the VIP CT05 response, saved in column2. When it is null, serviceFeeList
     * uses the displayed fee for both column5 and column6.
     */
    public String ct05FeeId;
    /**
     * Scheme code from the VIP CT58 lookup. serviceFeeList saves it only when ct58VipFee is also
     * non-null.
     */
    public String ct58FeeId;

    /**
     * Built lazily by the first showCt62PopWindow and reused afterwards. The view references below
     * belong to its content view and stay null until then.
     */
    private PopupWindow ct62PopWindow;
    /**
     * Confirmed CT62 count. It is sent as "number" in both CT62 queries, saved in attribute2 and
     * compared in changeDataList. Null means CT62 is not chosen.
     */
    public String ct62Number;
    private EditText edit_number1;
    private TextView tv_sub_1, tv_add_1;
    private Button pop_ok;
    private ImageView pop_menu_close;

    /**
     * Views of the CT63 pop-up, built lazily like the CT62 one. The two confirmed counts below are
     * sent as two packer entries by queryCT63Fee and saved in attribute2 and attribute3.
     */
    private ImageView pop_menu_close_63;
    private Button pop_ok_63;
    private EditText ct63_number1, ct63_number2;
    private PopupWindow ct63PopWindow;
    private TextView ct63_sub_1, ct63_add_1, ct63_sub_2, ct63_add_2;
    public String ct63Number1, ct63Number2;


    /**
     * Delivery-fee (CT58) pair. setSendFee sets the standard price and drops the VIP price.
     * findCT58VipFee fills the VIP price, and changeCt58Fee swaps between the two.
     */
    public String ct58OldFee;//保存老接口返回的配送费（非vip）
    public String ct58VipFee;//保存vip接口返回的配送费

    /**
     * Warehousing-fee (CT18) pair. setCt18Value and setCt18ValueNew set the standard price, and
     * queryCT18FeeVip sets the VIP one. For VIP senders serviceFeeList saves both.
     */
    public String ct18OldFee;//保存老接口返回的入仓费（非vip）
    public String ct18VipFee;//保存vip接口返回的入仓费

    /**
     * COD (CT09) pair. findCT09Fee and findCT09VipFee fill it, and ct09Edit and queryCT09Fee reset
     * both values to null before they run.
     */
    public String ct09OldFee;//保存老接口返回的COD费用（非vip）
    public String ct09VipFee;//保存vip接口返回的COD费用
    /**
     * CT62/CT63 prices. The Old values come from getProductNewServiceFee calls and the Vip values
     * from the VIP requests. serviceFeeList puts the Old value in column6 for every sender, but
     * the Vip value in column5 only for VIP senders.
     */
    public String ct62VipFee;
    public String ct63VipFee;
    public String ct62OldFee;
    public String ct63OldFee;

    /**
     * CT64 pair. queryCT64Fee and queryCT64FeeVip fill it, and only VIP senders ever get CT64
     * saved.
     */
    public String ct64OldFee;
    public String ct64VipFee;

    /**
     * ct57OldFee is the rate-converted arrival fee from queryArrivedFee. For VIP partners the
     * shown arrival fee is "0" and this amount goes to column6. ct16VipFee is the VIP oversize
     * fee; CT16 column6 is always "0".
     */
    public String ct57OldFee;
    public String ct16VipFee;

    /**
     * Request parameters recorded after a successful arrival-fee query. queryArrivedFee creates a
     * new empty map on every call, so the map stays empty when that query fails.
     */
    public HashMap<String, String> arrived_fee_map;

    /**
     * Taken from the packer screen's "edit" extra. When true, ct05_fee is typed by hand,
     * queryCT05Fee returns at once, and packerSelect makes the field focusable.
     */
    public boolean ct05FeeEdit;
    /**
     * True when the original CT09 record has attribute1 "0". The COD box is then unchecked and
     * disabled, and ct09Edit returns after clearing the cached prices.
     */
    public boolean ct09Done;//不允许修改COD费用

    // ct05属性信息
    public String ct05Attribute1;//物品
    /**
     * packerSelect rebuilds these from the packer list. In format 0 they are the names joined by
     * commas, name plus quantity, total volume to two decimals, and total count. In other formats
     * they are the first entry's name and remark detail. serviceFeeList saves them on a new CT05
     * record for VIP senders.
     */
    public String ct05Attribute2;//物品包数
    public String ct05Attribute3;//总材积
    public String ct05Attribute4;//总包数


    /**
     * Binding straight after inflation ensures every bound view exists before initView attaches
     * listeners. Waybill data arrives later through the two initData methods.
     */
    public ModifyOtherPresenter(ModifyOrderActivity coreActivity) {
        this.coreActivity = coreActivity;
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.bill_other_view, null, false);
        ButterKnife.bind(this, rootView);
        initView();
    }

    @OnClick({R.id.layer_large_fee, R.id.layer_ct53_fee, R.id.layer_ct09_fee, R.id.layer_ct05_fee,
            R.id.layer_ct13_fee, R.id.layer_ct15_fee, R.id.layer_ct18_fee, R.id.layer_ct62_fee, R.id.layer_ct63_fee
            , R.id.layer_ct64_fee})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layer_large_fee:
            case R.id.layer_ct53_fee:
            case R.id.layer_ct09_fee:
            case R.id.layer_ct05_fee:
            case R.id.layer_ct13_fee:
            case R.id.layer_ct15_fee:
            case R.id.layer_ct18_fee:
            case R.id.layer_ct62_fee:
            case R.id.layer_ct63_fee:
            case R.id.layer_ct64_fee:
                UIUtil.showToast(coreActivity.guoguoMessage);
                break;
        }
    }

    /**
     * Attached at the end of initData(List), after the loaded CT62/CT63 state has been applied. A
     * tap on an unselected toggle opens its count pop-up, and a tap on a selected toggle clears
     * fee, count and selection.
     */
    public void otherListener() {
        cb_ct62.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cb_ct62.isSelected()) {
                    showCt62PopWindow();
                } else {
                    // Clearing the label fires ct62_fee's text watcher, so totals are recomputed
                    // without a separate call.
                    ct62_fee.setText("");
                    ct62Number = null;
                    cb_ct62.setSelected(false);
                }
            }
        });

        cb_ct63.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cb_ct63.isSelected()) {
                    showCt63PopWindow();
                } else {
                    // Both counts are dropped together, so a later pop-up shows whatever the
                    // fields last held, not these values.
                    ct63_fee.setText("");
                    ct63Number1 = null;
                    ct63Number2 = null;
                    cb_ct63.setSelected(false);
                }

            }
        });
    }

    /**
     * Builds the two-count pop-up once. On every call it pre-fills the confirmed counts, dims the
     * activity to alpha 0.8 and shows the window at the bottom. Confirming stores the counts,
     * selects cb_ct63 and starts queryCT63Fee. Closing any other way leaves counts and selection
     * as they were.
     */
    private void showCt63PopWindow() {
        if (ct63PopWindow == null) {
            LayoutInflater inflater = (LayoutInflater) coreActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.popwindow_ct63_fee, null);
            ct63PopWindow = new PopupWindow(coreActivity);
            // A transparent background together with setOutsideTouchable(true) lets a tap outside
            // the window dismiss it. setFocusable(true) lets its EditTexts take keyboard input.
            ct63PopWindow.setBackgroundDrawable(new ColorDrawable(0));
            ct63PopWindow.setFocusable(true);
            ct63PopWindow.setOutsideTouchable(true);
            ct63PopWindow.setWidth(DisplayUtil.getScreenWidth(coreActivity));
            ct63PopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            ct63PopWindow.setTouchable(true);
            ct63PopWindow.setContentView(view);

            pop_menu_close_63 = view.findViewById(R.id.menu_close);
            pop_ok_63 = view.findViewById(R.id.pop_ok);
            ct63_number1 = view.findViewById(R.id.edit_number1);
            ct63_sub_1 = view.findViewById(R.id.tv_sub_1);
            ct63_add_1 = view.findViewById(R.id.tv_add_1);
            ct63_number2 = view.findViewById(R.id.edit_number2);
            ct63_sub_2 = view.findViewById(R.id.tv_sub_2);
            ct63_add_2 = view.findViewById(R.id.tv_add_2);

            // The minus button never goes below 1. For example "3" becomes "2" and "1" stays "1",
            // and an empty field stays empty. The cursor is moved to the end after each change.
            ct63_sub_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ct63_num1 = ct63_number1.getText().toString();
                    if (!StringUtil.isNullEmpty(ct63_num1)) {
                        int parseInt = Integer.parseInt(ct63_num1);
                        if (parseInt > 1) {
                            ct63_number1.setText("" + (parseInt - 1));
                            ct63_number1.setSelection(ct63_number1.getText().toString().length());
                        }
                    }
                }
            });
            // Same lower bound of 1 for the second count.
            ct63_sub_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ct63_num1 = ct63_number2.getText().toString();
                    if (!StringUtil.isNullEmpty(ct63_num1)) {
                        int parseInt = Integer.parseInt(ct63_num1);
                        if (parseInt > 1) {
                            ct63_number2.setText("" + (parseInt - 1));
                            ct63_number2.setSelection(ct63_number2.getText().toString().length());
                        }
                    }
                }
            });
            // Plus on an empty field starts at "1", otherwise it adds one, for example "4" becomes
            // "5". The cursor then goes to the end.
            ct63_add_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ct63_num1 = ct63_number1.getText().toString();
                    if (!StringUtil.isNullEmpty(ct63_num1)) {
                        int parseInt = Integer.parseInt(ct63_num1);

                        ct63_number1.setText("" + (parseInt + 1));
                    } else {
                        ct63_number1.setText("1");
                    }
                    ct63_number1.setSelection(ct63_number1.getText().toString().length());
                }
            });
            ct63_add_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ct63_num1 = ct63_number2.getText().toString();
                    if (!StringUtil.isNullEmpty(ct63_num1)) {
                        int parseInt = Integer.parseInt(ct63_num1);
                        ct63_number2.setText("" + (parseInt + 1));
                    } else {
                        ct63_number2.setText("1");
                    }
                    ct63_number2.setSelection(ct63_number2.getText().toString().length());
                }
            });
            // Disables the first minus button while its count is empty or exactly "0".
            MyTextWatcher myTextWatcher = new MyTextWatcher(ct63_number1) {
                @Override
                public void textChanged(String s) {
                    if (StringUtil.isNullEmpty(s) || "0".equals(s)) {
                        ct63_sub_1.setEnabled(false);
                    } else {
                        ct63_sub_1.setEnabled(true);
                    }
                }
            };
            ct63_number1.addTextChangedListener(myTextWatcher);
            // Same enable rule for the second minus button.
            MyTextWatcher myTextWatcher2 = new MyTextWatcher(ct63_number2) {
                @Override
                public void textChanged(String s) {
                    if (StringUtil.isNullEmpty(s) || "0".equals(s)) {
                        ct63_sub_2.setEnabled(false);
                    } else {
                        ct63_sub_2.setEnabled(true);
                    }
                }
            };
            ct63_number2.addTextChangedListener(myTextWatcher2);

            pop_menu_close_63.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ct63PopWindow.dismiss();
                }
            });
            pop_ok_63.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These locals shadow the fields of the same name. The fields are written only
                    // after both checks pass, through ModifyOtherPresenter.this.
                    String ct63Number1 = ct63_number1.getText().toString();
                    String ct63Number2 = ct63_number2.getText().toString();
                    // Both empty shows a toast and keeps the window open. Otherwise an empty count
                    // is stored as "0". For example "" and "2" sum to 2 and are stored as "0" and
                    // "2", while "0" and "0" sum to 0 and are rejected.
                    if (StringUtil.isNullEmpty(ct63Number1) && StringUtil.isNullEmpty(ct63Number2)) {
                        UIUtil.showToast("请输入拆托数量，木架/箱数量");
                        return;
                    }
                    if (StringUtil.isNullEmpty(ct63Number1)) {
                        ct63Number1 = "0";
                    }
                    if (StringUtil.isNullEmpty(ct63Number2)) {
                        ct63Number2 = "0";
                    }
                    int i = Integer.parseInt(ct63Number1) + Integer.parseInt(ct63Number2);
                    if (i < 1) {
                        UIUtil.showToast("总件数必须大于1");
                        return;
                    }
                    ModifyOtherPresenter.this.ct63Number1 = ct63Number1;
                    ModifyOtherPresenter.this.ct63Number2 = ct63Number2;
                    // The window is dismissed before the query starts, so the dismiss listener
                    // restores the background alpha while the request is still pending.
                    cb_ct63.setSelected(true);
                    ct63PopWindow.dismiss();
                    queryCT63Fee();
                }
            });
            // Runs on every dismissal: close button, outside tap or confirm. It puts the
            // activity's background alpha back to 1.0, undoing the 0.8 set when the window is
            // shown.
            ct63PopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (ct63PopWindow != null) {
                        ct63PopWindow.dismiss();
                        ScreenUtil.backgroundAlpha(1.0f, coreActivity);
                    }
                }
            });
        }
        // Pre-fills only counts that were confirmed or loaded. When a count is null the field
        // keeps the text from the last time the reused window was open.
        if (ct63Number1 != null) {
            ct63_number1.setText(ct63Number1);
        }
        if (ct63Number2 != null) {
            ct63_number2.setText(ct63Number2);
        }
        ct63_number1.setSelection(ct63_number1.getText().toString().length());
        ct63_number2.setSelection(ct63_number2.getText().toString().length());
        ScreenUtil.backgroundAlpha(0.8f, coreActivity);
        ct63PopWindow.showAtLocation(coreActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Single-count version of showCt63PopWindow, with the same lazy build, pre-fill, dimming and
     * bottom placement. Confirming stores ct62Number, selects cb_ct62 and starts queryCT62Fee.
     */
    private void showCt62PopWindow() {
        if (ct62PopWindow == null) {
            LayoutInflater inflater = (LayoutInflater) coreActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.popwindow_ct62_fee, null);
            ct62PopWindow = new PopupWindow(coreActivity);
            ct62PopWindow.setBackgroundDrawable(new ColorDrawable(0));
            ct62PopWindow.setFocusable(true);
            ct62PopWindow.setOutsideTouchable(true);
            ct62PopWindow.setWidth(DisplayUtil.getScreenWidth(coreActivity));
            ct62PopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            ct62PopWindow.setTouchable(true);
            ct62PopWindow.setContentView(view);

            pop_menu_close = (ImageView) view.findViewById(R.id.menu_close);
            pop_ok = (Button) view.findViewById(R.id.pop_ok);
            edit_number1 = (EditText) view.findViewById(R.id.edit_number1);
            tv_sub_1 = (TextView) view.findViewById(R.id.tv_sub_1);
            tv_add_1 = view.findViewById(R.id.tv_add_1);

            // Decrements only values above 1, for example "2" becomes "1". An empty field is left
            // alone.
            tv_sub_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ct62_num = edit_number1.getText().toString();
                    if (!StringUtil.isNullEmpty(ct62_num)) {
                        int parseInt = Integer.parseInt(ct62_num);
                        if (parseInt > 1) {
                            edit_number1.setText("" + (parseInt - 1));
                            edit_number1.setSelection(edit_number1.getText().toString().length());
                        }
                    }
                }
            });
            // Plus on an empty field gives "1", otherwise it increments by one.
            tv_add_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ct62_num = edit_number1.getText().toString();
                    if (!StringUtil.isNullEmpty(ct62_num)) {
                        int parseInt = Integer.parseInt(ct62_num);

                        edit_number1.setText("" + (parseInt + 1));
                    } else {
                        edit_number1.setText("1");
                    }
                    edit_number1.setSelection(edit_number1.getText().toString().length());
                }
            });
            // Here the minus button is disabled at "1" as well as when empty, which matches the
            // decrement's lower bound.
            MyTextWatcher myTextWatcher = new MyTextWatcher(edit_number1) {
                @Override
                public void textChanged(String s) {
                    if (StringUtil.isNullEmpty(s) || "1".equals(s)) {
                        tv_sub_1.setEnabled(false);
                    } else {
                        tv_sub_1.setEnabled(true);
                    }
                }
            };
            edit_number1.addTextChangedListener(myTextWatcher);

            pop_menu_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ct62PopWindow.dismiss();
                }
            });
            // Only emptiness is checked before the count is stored. The local ct62Number shadows
            // the field until it is assigned through ModifyOtherPresenter.this.
            pop_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String ct62Number = edit_number1.getText().toString();
                    if (StringUtil.isNullEmpty(ct62Number)) {
                        UIUtil.showToast("请输入清点件数");
                        return;
                    }
                    ModifyOtherPresenter.this.ct62Number = ct62Number;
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
                        ScreenUtil.backgroundAlpha(1.0f, coreActivity);
                    }
                }
            });
        }
        if (ct62Number != null) {
            edit_number1.setText(ct62Number);
        }
        edit_number1.setSelection(edit_number1.getText().toString().length());

        ScreenUtil.backgroundAlpha(0.8f, coreActivity);
        ct62PopWindow.showAtLocation(coreActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Opens the packer screen for this waybill. The result intent carries a "total" string and an
     * "edit" flag. The chosen packers come back through shared preferences as JSON under
     * "packer_list", with their format under "packer_type".
     */
    private void packerSelect() {
        Bundle bundle = new Bundle();
        bundle.putString("waybill", coreActivity.getBillCode());
        TActivityUtils.jumpToActivityForResult(coreActivity, PackerActivity2.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // A null result intent leaves the current CT05 prices, attributes and tag
                // untouched.
                if (data == null) {
                    return;
                }
                String packerTotalStr = data.getStringExtra("total");
                ct05FeeEdit = data.getBooleanExtra("edit", false);
                // Every result first discards the previous CT05 prices, scheme id, attributes and
                // the original-fee tag, so the new selection fully replaces the old one and the
                // original record is no longer resent.
                ct05OldFee = null;
                ct05VipFee = null;
                ct05FeeId = null;
                ct05Attribute1 = null;
                ct05Attribute2 = null;
                ct05Attribute3 = null;
                ct05Attribute4 = null;
                ct05_fee.setTag(null);
                String json = coreActivity.coreSharedUtil.getValue("packer_list", "");
                // No stored packer list means no packaging fee. The field is cleared and totals
                // recomputed, and nothing is queried.
                if (TextUtils.isEmpty(json)) {
                    setFee(ct05_fee, "");
                    otherFeeChange();
                    return;
                }
                int version = coreActivity.coreSharedUtil.getValue("packer_type", 0);
                List<PackerBean> list = GsonHelper.jsonToList(json, PackerBean.class);
                // In format 0 all entries feed the attributes. For example entries A×2 with volume
                // 0.5 and B×3 with volume 1.25 give "A,B", "A2,B3", "1.75" and "5". In other
                // formats only the first entry is used, and its fee is shown directly without a
                // query.
                if (version == 0) {
                    if (!list.isEmpty()) {
                        BigDecimal packerVolume = BigDecimal.ZERO;
                        BigDecimal packerCount = BigDecimal.ZERO;
                        for (PackerBean item : list) {
                            if (ct05Attribute1 == null) {
                                ct05Attribute1 = item.getName();
                            } else {
                                ct05Attribute1 = ct05Attribute1 + "," + item.getName();
                            }
                            if (ct05Attribute2 == null) {
                                ct05Attribute2 = item.getName() + item.getQuantityValue();
                            } else {
                                ct05Attribute2 = ct05Attribute2 + "," + item.getName() + item.getQuantityValue();
                            }
                            packerVolume = packerVolume.add(item.getVolumeValue());
                            packerCount = packerCount.add(item.getQuantityValue());
                        }
                        ct05Attribute3 = NumberUtils.getBigDecimalValue_2(packerVolume);
                        ct05Attribute4 = packerCount.toString();
                    }
                    // packerTotalStr must parse as a number. The VIP/standard fee query runs only
                    // for a non-zero total and when the packer screen did not allow hand editing.
                    BigDecimal packerTotal = new BigDecimal(packerTotalStr);
                    if (!packerTotal.equals(BigDecimal.ZERO) && !ct05FeeEdit) {
                        queryCT05Fee();
                    }
                    // Clears the field now. queryCT05Fee's callbacks arrive later and fill in the
                    // price for the current pricing mode.
                    setFee(ct05_fee, "");
                } else {
                    if (!list.isEmpty()) {
                        PackerBean packerBean = list.get(0);
                        ct05Attribute1 = packerBean.getName();
                        ct05Attribute2 = packerBean.getRemark_detail();
                        setFee(ct05_fee, packerBean.getFee());
                    }
                }
                // The amount can be typed only when the packer screen allowed it. Otherwise focus
                // is blocked, so only code can set ct05_fee.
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
     * Called once from initView. Typed fields recompute totals when focus leaves them. Enter or an
     * IME done, go or search action clears focus to trigger that. Fields filled by code recompute
     * on every text change through MyTextWatcher.
     */
    private void viewListener() {
        ct05_fee.addTextChangedListener(new MyTextWatcher(ct05_fee) {
            @Override
            public void textChanged(String s) {
                // For VIP senders the icon shows "clear" when the field has a value and the
                // calculator icon when it is empty, matching what a tap on ct05_clear will do.
                if (isVip()) {
                    if (!s.isEmpty()) {
                        ct05_clear.setImageResource(R.mipmap.clear_icon);
                    } else {
                        ct05_clear.setImageResource(R.mipmap.bill_icon_math);
                    }
                }
            }
        });
        ct05_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty field: non-VIP senders get no action and VIP senders go to packer
                // selection. Filled field: the stored packer list is wiped, VIP senders get
                // ct05Edit(0) for icon and focus, and the field is cleared before totals are
                // recomputed.
                if (getCT05Fee() == null) {
                    if (!isVip()) {
                        return;
                    }
                    packerSelect();
                } else {
                    coreActivity.coreSharedUtil.setValue("packer_list", "");
                    if (isVip()) {
                        ct05Edit(0);
                    }
                    ct05_fee.setText("");
                    otherFeeChange();
                }
            }
        });
        // Forwarding fee is set by queryForwardFee or typed, and every change recomputes totals at
        // once.
        forward_fee.addTextChangedListener(new MyTextWatcher(forward_fee) {
            @Override
            public void textChanged(String s) {
                otherFeeChange();
            }
        });
        // Recomputes only when focus leaves, so typing several digits causes one recomputation
        // instead of one per key.
        large_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                otherFeeChange();
            }
        });
        // Enter, or an IME done, go or search action, clears focus, which fires the focus-loss
        // recompute above. Returning true consumes the action; any other action is left to the
        // default handling.
        large_fee.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    large_fee.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // The packaging field follows the same focus-loss recompute pattern as large_fee.
        ct05_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                otherFeeChange();
            }
        });
        ct05_fee.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    ct05_fee.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // On leaving the warehousing field, only the higher of CT18 and delivery (CT58) is kept.
        // The reference is the standard delivery price, or the VIP one when VIP pricing applies
        // and one exists. With reference 30: typing 40 clears delivery; typing 20 clears
        // warehousing, shows a toast and refills delivery with 30 if it is empty; typing nothing
        // sets delivery to 30.
        ct18_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                String fee = getCT18Fee();
                String ctFee = ct58OldFee;
                if (useVipFee() && ct58VipFee != null) {
                    ctFee = ct58VipFee;
                }
                if (!StringUtil.isNullEmpty(ctFee)) {
                    if (fee != null) {
                        BigDecimal decimalCT18Fee = new BigDecimal(fee);
                        BigDecimal decimalCT58Fee = new BigDecimal(ctFee);
                        if (decimalCT18Fee.compareTo(decimalCT58Fee) >= 0) {
                            // Equal amounts keep warehousing and drop delivery, because the
                            // comparison uses >= 0.
                            send_fee.setText("");
                        } else {
                            ct18_fee.setText("");
                            UIUtil.showToast("手动输入的入仓费不能低于特区加收费用（特区加收和入仓费只存最高的一项）");
                            if (getSendFee() == null) {
                                // setSendFee also stores the reference as the new standard price,
                                // drops any VIP price and, for VIP senders, starts a new VIP
                                // lookup.
                                setSendFee(ctFee);
                            }
                        }
                    } else {
                        setSendFee(ctFee);
                    }
                }
                otherFeeChange();
            }
        });
        ct18_fee.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    ct18_fee.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // CT10, CT13, CT15, CT11 and CT09 below follow the same pattern: recompute on focus loss,
        // and clear focus on Enter or IME done, go or search.
        ct10_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                otherFeeChange();
            }
        });
        ct10_fee.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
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
                    return;
                }
                otherFeeChange();
            }
        });
        ct13_fee.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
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
                    return;
                }
                otherFeeChange();
            }
        });
        ct15_fee.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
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
                    return;
                }
                otherFeeChange();
            }
        });
        ct11_fee.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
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
                    return;
                }
                otherFeeChange();
            }
        });
        ct09_fee.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    ct09_fee.clearFocus();
                    return true;
                }
                return false;
            }
        });


        // When the soft keyboard hides, any typed fee field still holding focus loses it. Its
        // focus-loss handler then recomputes totals even though no Enter was pressed.
        EditViewUtils.listenSoftInput(large_fee, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean status) {
                if (!status) {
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
        // Arrival fee is filled by queryArrivedFee or setArrivedFee, so totals follow every text
        // change.
        arrived_fee.addTextChangedListener(new MyTextWatcher(arrived_fee) {
            @Override
            public void textChanged(String s) {
                otherFeeChange();
            }
        });

        ct53_fee.addTextChangedListener(new MyTextWatcher(ct53_fee) {
            @Override
            public void textChanged(String s) {
                otherFeeChange();
            }
        });
        // Recomputes only while the field is unfocused, which covers values set by code. Typed
        // changes wait for the focus-loss handler, so each keystroke does not trigger a recompute.
        ct09_fee.addTextChangedListener(new MyTextWatcher(ct09_fee) {
            @Override
            public void textChanged(String s) {
                if (!ct09_fee.isFocused()) {
                    otherFeeChange();
                }
            }
        });
        ct21_fee.addTextChangedListener(new MyTextWatcher(ct21_fee) {
            @Override
            public void textChanged(String s) {
                otherFeeChange();
            }
        });
        ct19_fee.addTextChangedListener(new MyTextWatcher(ct19_fee) {
            @Override
            public void textChanged(String s) {
                otherFeeChange();
            }
        });
        ct60_fee.addTextChangedListener(new MyTextWatcher(ct60_fee) {
            @Override
            public void textChanged(String s) {
                otherFeeChange();
            }
        });
        ct06_fee.addTextChangedListener(new MyTextWatcher(ct06_fee) {
            @Override
            public void textChanged(String s) {
                otherFeeChange();
            }
        });
        ct62_fee.addTextChangedListener(new MyTextWatcher(ct62_fee) {
            @Override
            public void textChanged(String s) {
                otherFeeChange();
            }
        });
        // An empty listener makes the label take taps and do nothing.
        ct62_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ct63_fee.addTextChangedListener(new MyTextWatcher(ct63_fee) {
            @Override
            public void textChanged(String s) {
                otherFeeChange();
            }
        });
        ct63_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // CT64 totals follow every text change, including the clear done when cb_ct64 is
        // unchecked.
        ct64_fee.addTextChangedListener(new MyTextWatcher(ct64_fee) {
            @Override
            public void textChanged(String s) {
                otherFeeChange();
            }
        });
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Runs once from the constructor. It resets ct05FeeEdit, wires the upstairs field, the
     * checkboxes and watchers, then viewListener. Last it replaces the input filters of the typed
     * fee fields with NumRangeInputFilter(2).
     */
    private void initView() {
        ct05FeeEdit = false;
        upstairs_fee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                otherFeeChange();
            }
        });
        upstairs_fee.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    upstairs_fee.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // Clears focus on the upstairs field when the keyboard hides, so its focus-loss handler
        // recomputes totals.
        EditViewUtils.listenSoftInput(upstairs_fee, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean status) {
                if (!status) {
                    if (upstairs_fee.isFocused()) {
                        upstairs_fee.clearFocus();
                    }
                }
            }
        });
        // This invoice-tax fee cannot be part of a fixed price, as the dialog text says. Checking
        // queries the fee and hides rb_freight; if rb_freight was on, it is unchecked, goods
        // freight is set to zero and a dialog asks for new freight. Unchecking clears the fee and
        // shows rb_freight again.
        cb_ct53.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    queryCT53Fee();
                    if (coreActivity.modifyGoodsInfoPresenter.rb_freight.isChecked()) {
                        coreActivity.modifyGoodsInfoPresenter.rb_freight.setChecked(false);
                        coreActivity.modifyGoodsInfoPresenter.setGoodFreight(BigDecimal.ZERO);
                        coreActivity.showConfirmDialog("发票税费不能参与一口价内，请重新输入运费计算费用合计");
                    }
                    coreActivity.modifyGoodsInfoPresenter.rb_freight.setVisibility(View.GONE);
                } else {
                    setFee(ct53_fee, "");
                    coreActivity.modifyGoodsInfoPresenter.rb_freight.setVisibility(View.VISIBLE);
                }
            }
        });
        // ct09_fee is enabled exactly while the box is checked. Checking starts findCT09Fee and
        // unchecking clears the amount.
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
        // Overrides afterTextChanged instead of textChanged, so every edit re-runs ct11ConfigOK to
        // update the checkbox rules. Totals for CT11 come from its focus listener in viewListener.
        ct11_fee.addTextChangedListener(new MyTextWatcher(ct11_fee) {
            @Override
            public void afterTextChanged(Editable s) {
                ct11ConfigOK();
            }
        });
        // Delivery fee is filled by setSendFee, the CT58 lookups or the warehousing
        // reconciliation, so totals follow every change.
        send_fee.addTextChangedListener(new MyTextWatcher(send_fee) {
            @Override
            public void textChanged(String s) {
                otherFeeChange();
            }
        });
        // Checking starts the VIP CT64 query, which itself does nothing for non-VIP senders.
        // Unchecking clears the field, and the text watcher recomputes totals.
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
        // Checking starts the VIP oversize query. Unchecking clears large_fee only for VIP
        // senders, so other senders keep the amount they typed.
        cb_large.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    queryCT16FeeVip();
                } else if (isVip()) {
                    setFee(large_fee, "");
                }
            }
        });

        viewListener();

        // Each typed fee field gets a NumRangeInputFilter(2), which replaces any filters set by
        // the layout.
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
     * Reveals extra fee rows depending on the order source reported by the activity. Nothing here
     * hides a row that is already visible.
     */
    public void initData(WayBillBean wayBillBean) {
        if (isCaiNiao228Order()) {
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
     * True for either of two data-source types checked through StringUtil. It is also one of the
     * conditions that make useVipFee true.
     */
    private boolean isCaiNiao228Order() {
        return StringUtil.is228Order(coreActivity.dataSourceType) || StringUtil.isGuoGuo(coreActivity.dataSourceType);
    }

    private boolean isGuoGuoOrder() {
        return coreActivity.isGuoGuoOrder();
    }

    /**
     * A later record with the same code overwrites an earlier one. CT62, CT63 and CT64 are applied
     * inside the loop and the rest after it. setChecked calls fire the listeners from initView, so
     * loaded amounts for CT09, CT53, CT16 and CT64 may be replaced by fresh query results.
     */
    public void initData(List<WaybillSaveService> waybillSaveServiceList) {
        for (WaybillSaveService item : waybillSaveServiceList) {
            if (item.serviceTypeCode.equals("CT05")) {
                ct05 = item;
            }
            if (item.serviceTypeCode.equals("CT06")) {
                ct06 = item;
            }
            if (item.serviceTypeCode.equals("CT08")) {
                ct08 = item;
            }
            if (item.serviceTypeCode.equals("CT09")) {
                ct09 = item;
            }
            if (item.serviceTypeCode.equals("CT10")) {
                ct10Value = item;
            }
            if (item.serviceTypeCode.equals("CT11")) {
                ct11Value = item;
            }
            if (item.serviceTypeCode.equals("CT13")) {
                ct13 = item;
            }
            if (item.serviceTypeCode.equals("CT14")) {
                ct14 = item;
            }
            if (item.serviceTypeCode.equals("CT16")) {
                ct16 = item;
            }
            if (item.serviceTypeCode.equals("CT15")) {
                ct15 = item;
            }
            if (item.serviceTypeCode.equals("CT18")) {
                ct18 = item;
            }
            if (item.serviceTypeCode.equals("CT19")) {
                ct19 = item;
            }
            if (item.serviceTypeCode.equals("CT21")) {
                ct21 = item;
            }
            if (item.serviceTypeCode.equals("CT53")) {
                ct53 = item;
            }
            if (item.serviceTypeCode.equals("CT57")) {
                ct57 = item;
            }
            if (item.serviceTypeCode.equals("CT58")) {
                ct58 = item;
            }
            if (item.serviceTypeCode.equals("CT60")) {
                ct60 = item;
            }
            if (item.serviceTypeCode.equals("CT62")) {
                ct62 = item;
                // CT62 attribute2 holds the count confirmed earlier. It pre-fills the pop-up and
                // is compared in changeDataList.
                setFee(ct62_fee, item.inFeeAmt);
                ct62Number = item.attribute2;
                cb_ct62.setSelected(true);
            }
            if (item.serviceTypeCode.equals("CT63")) {
                ct63 = item;
                setFee(ct63_fee, item.inFeeAmt);
                // Empty attributes leave the counts null, so showCt63PopWindow does not pre-fill
                // those fields.
                if (!StringUtil.isNullEmpty(item.attribute2)) {
                    ct63Number1 = item.attribute2;
                }
                if (!StringUtil.isNullEmpty(item.attribute3)) {
                    ct63Number2 = item.attribute3;
                }
                cb_ct63.setSelected(true);
            }
            if (item.serviceTypeCode.equals("CT64")) {
                ct64 = item;
                setFee(ct64_fee, item.inFeeAmt);
                // Checking here fires queryCT64FeeVip through cb_ct64's listener, which for VIP
                // senders may replace the loaded amount.
                cb_ct64.setChecked(true);
            }
        }
        if (ct09 != null) {
            setFee(ct09_fee, ct09.inFeeAmt);
            // attribute1 "0" locks COD, and the box is unchecked and disabled. Otherwise checking
            // the box starts findCT09Fee through the initView listener.
            ct09Done = "0".equals(ct09.attribute1);
            if (ct09Done) {
                cb_ct09.setChecked(false);
                cb_ct09.setEnabled(false);
            } else {
                cb_ct09.setChecked(true);
            }
        }
        if (ct10Value != null) {
            setFee(ct10_fee, ct10Value.inFeeAmt);
        }
        if (ct11Value != null) {
            setFee(ct11_fee, ct11Value.inFeeAmt);
            // CT11 attribute1 "1" means checked; any other value, null included, leaves it
            // unchecked.
            cb_ct11.setChecked("1".equals(ct11Value.attribute1));
        }
        if (ct53 != null) {
            setFee(ct53_fee, ct53.inFeeAmt);
            cb_ct53.setChecked(true);
        }
        if (ct05 != null) {
            setFee(ct05_fee, ct05.inFeeAmt);
            // The tag marks ct05_fee as holding the original waybill's packaging fee.
            // serviceFeeList resends the original record while the tag stays, and changeCt05Fee or
            // packerSelect remove it.
            ct05_fee.setTag(ct05.inFeeAmt);
        }
        if (ct13 != null) {
            setFee(ct13_fee, ct13.inFeeAmt);
        }
        if (ct15 != null) {
            setFee(ct15_fee, ct15.inFeeAmt);
        }
        if (ct16 != null) {
            setFee(large_fee, ct16.inFeeAmt);
            cb_large.setChecked(true);
        }
        if (ct18 != null) {
            setFee(ct18_fee, ct18.inFeeAmt);
            // The tag keeps the original warehousing amount. getCT18Tag returns it and
            // clearCt18Tag removes it.
            ct18_fee.setTag(ct18.inFeeAmt);
        }

        // Attached only after the loaded CT62/CT63 selections have been applied.
        otherListener();
    }

    /**
     * Sets a new standard delivery fee and forgets any VIP price and scheme id. The field shows
     * the standard fee at once, or is emptied to wait for the VIP result when VIP pricing applies.
     * No VIP lookup runs when businessModel is -1, when the fee is empty, or for non-VIP senders.
     */
    public void setSendFee(String fee) {
        ct58OldFee = fee;
        ct58VipFee = null;
        ct58FeeId = null;
        if (!useVipFee()) {
            setFee(send_fee, ct58OldFee);
        } else {
            setFee(send_fee, "");
        }
        if (coreActivity.businessModel == -1) {
            return;
        }

        if (isVip() && !StringUtil.isNullEmpty(ct58OldFee)) {
            findCT58VipFee();
        }
    }

    /**
     * Swaps the shown delivery fee between the cached VIP and standard prices without a new
     * request. A missing cached price shows as an empty field.
     */
    public void changeCt58Fee(int payType) {
        if (useVipFee()) {
            setFee(send_fee, ct58VipFee != null ? ct58VipFee : "");
        } else {
            setFee(send_fee, ct58OldFee != null ? ct58OldFee : "");
        }
    }

    /**
     * 查询配送费Vip价格
     */
    private void findCT58VipFee() {
        // ct58OldFee must be numeric here. A zero fee skips the VIP lookup, and since compareTo
        // ignores scale, "0.00" also counts as zero. The lookup is also skipped when the request
        // map has no weight.
        if (new BigDecimal(ct58OldFee).compareTo(BigDecimal.ZERO) == 0) {
            return;
        }
        HashMap<String, String> map = CT00Fee_Vip("14");
        if (map.get("weight") == null) {
            return;
        }
        coreActivity.productApi.getProductNewVasFee(map, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> response) {
                super.onSucess(response);
                FreightBean freightBean = response.getData();
                // With no usable VIP price, the field falls back to the standard fee, even when
                // VIP pricing is on.
                if (freightBean == null || freightBean.getResultFee() == null) {
                    if (ct58OldFee != null) {
                        setFee(send_fee, ct58OldFee);
                    }
                    return;
                }
                // The price and scheme id are cached in every case but shown only when VIP pricing
                // applies. changeCt58Fee can show them later.
                ct58VipFee = freightBean.getResultFee().toString();
                ct58FeeId = freightBean.getSchemeCode();
                if (useVipFee()) {
                    setFee(send_fee, ct58VipFee);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure, VIP pricing shows the last VIP price if one exists, else the
                // standard one. When VIP pricing is off the field is left as is.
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

    public String getSendFee() {
        return getFee(send_fee);
    }

    /**
     * Shared reader for every fee field. Empty text becomes null, so callers test for null rather
     * than empty. Whitespace is not trimmed, and callers parse the result with new BigDecimal.
     */
    public String getFee(TextView textView) {
        String fee = textView.getText().toString();
        if (TextUtils.isEmpty(fee)) {
            return null;
        }
        return fee;
    }

    public String getForwardFee() {
        return getFee(forward_fee);
    }

    public String getLargeFee() {
        return getFee(large_fee);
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

    /**
     * Original CT18 amount from initData(List), or null once clearCt18Tag has run or when none was
     * loaded.
     */
    public String getCT18Tag() {
        Object tag = ct18_fee.getTag();

        return tag != null ? tag.toString() : null;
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
     * Saved as CT11 attribute2 by serviceFeeList; a null tag gives a null attribute2.
     */
    public String getCT11FeeTag() {
        Object tag = ct11_fee.getTag();

        return tag != null ? tag.toString() : null;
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
     * Adds every non-empty fee field as a BigDecimal, and every value must parse as a number. For
     * example forward "10", send "5.5" and CT62 "3" give 18.5. The arrival fee (CT57), CT53, CT10
     * and CT11 fields are not part of this sum.
     */
    public BigDecimal getOtherFee() {
        BigDecimal totalFee = BigDecimal.ZERO;
        if (getForwardFee() != null) {
            totalFee = totalFee.add(new BigDecimal(getForwardFee()));
        }
        if (getLargeFee() != null) {
            totalFee = totalFee.add(new BigDecimal(getLargeFee()));
        }
        if (getUpstairsFee() != null) {
            totalFee = totalFee.add(new BigDecimal(getUpstairsFee()));
        }
        if (getSendFee() != null) {
            totalFee = totalFee.add(new BigDecimal(getSendFee()));
        }
        if (getCT05Fee() != null) {
            totalFee = totalFee.add(new BigDecimal(getCT05Fee()));
        }
        if (getCT18Fee() != null) {
            totalFee = totalFee.add(new BigDecimal(getCT18Fee()));
        }
        if (getCT09Fee() != null) {
            totalFee = totalFee.add(new BigDecimal(getCT09Fee()));
        }
        if (getCT21Fee() != null) {
            totalFee = totalFee.add(new BigDecimal(getCT21Fee()));
        }
        if (getCT19Fee() != null) {
            totalFee = totalFee.add(new BigDecimal(getCT19Fee()));
        }
        if (getCT13Fee() != null) {
            totalFee = totalFee.add(new BigDecimal(getCT13Fee()));
        }
        if (getCT60Fee() != null) {
            totalFee = totalFee.add(new BigDecimal(getCT60Fee()));
        }
        if (getCT15Fee() != null) {
            totalFee = totalFee.add(new BigDecimal(getCT15Fee()));
        }
        if (getCT06Fee() != null) {
            totalFee = totalFee.add(new BigDecimal(getCT06Fee()));
        }
        if (getCT62Fee() != null) {
            totalFee = totalFee.add(new BigDecimal(getCT62Fee()));
        }
        if (getCT63Fee() != null) {
            totalFee = totalFee.add(new BigDecimal(getCT63Fee()));
        }
        if (getCT64Fee() != null) {
            totalFee = totalFee.add(new BigDecimal(getCT64Fee()));
        }
        return totalFee;
    }

    /**
     * Builds save records only for fields that have a value, plus CT14 whenever the goods
     * presenter reports upstairs service. Each record has the code, waybill number and displayed
     * amount as inFeeAmt. For VIP senders most records also carry the VIP price in column5, the
     * standard price in column6 and a scheme id in column2 where one exists.
     */
    public List<WaybillSaveService> serviceFeeList(String waybillNo) {
        List<WaybillSaveService> result = new ArrayList<>();
        String fee = getCT05Fee();
        if (fee != null) {
            // While the original-fee tag is present the original CT05 record is sent as is, with
            // its own inFeeAmt, whatever the field text now holds.
            if (ct05 != null && ct05_fee.getTag() != null) {
                result.add(ct05);
            } else {
                WaybillSaveService item = new WaybillSaveService();
                item.serviceTypeCode = "CT05";
                item.waybillNo = waybillNo;
                if (isVip()) {
                    item.column2 = ct05FeeId;
                    item.column5 = ct05VipFee;
                    item.column6 = ct05OldFee;
                    // Without a VIP scheme id, both price columns fall back to the displayed fee.
                    if (ct05FeeId == null) {
                        item.column5 = fee;
                        item.column6 = fee;
                    }
                    item.attribute1 = ct05Attribute1;
                    item.attribute2 = ct05Attribute2;
                    item.attribute3 = ct05Attribute3;
                    item.attribute4 = ct05Attribute4;
                }
                item.inFeeAmt = fee;
                result.add(item);
            }
        }
        fee = getCT06Fee();
        if (fee != null) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT06";
            item.waybillNo = waybillNo;
            item.attribute4 = fee;
            item.inFeeAmt = fee;
            result.add(item);
        }
        fee = getForwardFee();
        if (fee != null) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT08";
            item.waybillNo = waybillNo;
            item.attribute1 = "1";
            item.inFeeAmt = fee;
            result.add(item);
        }
        fee = getCT09Fee();
        // CT09 also needs the box checked. attribute1 keeps the original record's value or
        // defaults to "1".
        if (fee != null && cb_ct09.isChecked()) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT09";
            item.waybillNo = waybillNo;
            item.attribute1 = ct09 != null ? ct09.attribute1 : "1";
            if (isVip()) {
                item.column5 = ct09VipFee;
                item.column6 = ct09OldFee;
            }
            item.inFeeAmt = fee;
            result.add(item);
        }
        fee = getCT10Fee();
        if (fee != null) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT10";
            item.waybillNo = waybillNo;
            // CT10 always saves attribute1 "0".
            item.attribute1 = "0";
            item.inFeeAmt = fee;
            result.add(item);
        }
        fee = getCT11Fee();
        if (fee != null) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT11";
            item.waybillNo = waybillNo;
            // attribute1 reflects the checkbox, and attribute2 the field's tag.
            item.attribute1 = cb_ct11.isChecked() ? "1" : "0";
            item.attribute2 = getCT11FeeTag();
            item.inFeeAmt = fee;
            result.add(item);
        }
        fee = getCT13Fee();
        if (fee != null) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT13";
            item.waybillNo = waybillNo;
            item.inFeeAmt = fee;
            result.add(item);
        }
        fee = getUpstairsFee();
        // The goods presenter's upstairs flag decides this record, not the fee field, so it is
        // saved even when the upstairs field is empty and inFeeAmt is null. Attributes come from
        // that presenter's tower, goods type, level, quantities and length. attribute5 is the
        // activity's ct14Fee to two decimals.
        if (coreActivity.modifyGoodsInfoPresenter.isUpstairs()) {
            WaybillSaveService tempCT14 = new WaybillSaveService();
            tempCT14.serviceTypeCode = "CT14";
            tempCT14.waybillNo = waybillNo;
            tempCT14.inFeeAmt = fee;
            tempCT14.attribute1 = coreActivity.modifyGoodsInfoPresenter.towerTypeValue + "";
            if (coreActivity.modifyGoodsInfoPresenter.goodsLevel != null) {
                tempCT14.attribute6 = coreActivity.modifyGoodsInfoPresenter.goodsLevel + "";
            }
            tempCT14.attribute2 = coreActivity.modifyGoodsInfoPresenter.goodsTypeValue + "";
            if (coreActivity.modifyGoodsInfoPresenter.quantityLarge != null) {
                tempCT14.attribute3 = coreActivity.modifyGoodsInfoPresenter.quantityLarge + "";
            }
            if (coreActivity.modifyGoodsInfoPresenter.quantityLarge2 != null) {
                tempCT14.attribute7 = coreActivity.modifyGoodsInfoPresenter.quantityLarge2 + "";
            }
            if (coreActivity.modifyGoodsInfoPresenter.length != null) {
                tempCT14.attribute4 = coreActivity.modifyGoodsInfoPresenter.length + "";
            }
            tempCT14.attribute5 = NumberUtils.getBigDecimalValue_2(coreActivity.ct14Fee);
            if (isVip()) {
                tempCT14.column6 = ct14OldFee;
                tempCT14.column2 = ct14FeeId;
                // column5 falls back to the standard price when no VIP price exists.
                if (ct14VipFee != null) {
                    tempCT14.column5 = ct14VipFee;
                } else {
                    tempCT14.column5 = tempCT14.column6;
                }
            }
            result.add(tempCT14);
        }
        fee = getLargeFee();
        if (fee != null) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT16";
            item.waybillNo = waybillNo;
            if (isVip()) {
                item.column5 = ct16VipFee;
                // CT16 column6 is always "0" for VIP senders.
                item.column6 = "0";
            }
            item.inFeeAmt = fee;
            result.add(item);
        }
        fee = getCT15Fee();
        if (fee != null) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT15";
            item.waybillNo = waybillNo;
            item.inFeeAmt = fee;
            result.add(item);
        }
        fee = getCT18Fee();
        if (fee != null) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT18";
            item.waybillNo = waybillNo;
            item.inFeeAmt = fee;
            // attribute1 is the storage choice kept as the tag of the service presenter's radio
            // group, when that tag is set.
            if (coreActivity.presenterModifyService.radioGroup_storage.getTag() != null) {
                item.attribute1 = coreActivity.presenterModifyService.radioGroup_storage.getTag().toString();
            }
            if (isVip()) {
                if (ct18OldFee != null) {
                    item.column6 = ct18OldFee;
                }
                if (ct18VipFee != null) {
                    item.column5 = ct18VipFee;
                } else {
                    item.column5 = item.column6;
                }
            }
            result.add(item);
        }
        fee = getCT19Fee();
        if (fee != null) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT19";
            item.waybillNo = waybillNo;
            item.inFeeAmt = fee;
            result.add(item);
        }
        fee = getCT21Fee();
        if (fee != null) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT21";
            item.waybillNo = waybillNo;
            item.inFeeAmt = fee;
            result.add(item);
        }
        fee = getCT53Fee();
        // CT53 needs the box checked. attribute2 records the goods presenter's ct53Cost that the
        // fee was priced on.
        if (fee != null && cb_ct53.isChecked()) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT53";
            item.waybillNo = waybillNo;
            item.attribute1 = "1";
            item.attribute2 = NumberUtils.getBigDecimalValue_2(coreActivity.modifyGoodsInfoPresenter.ct53Cost);
            item.inFeeAmt = fee;
            result.add(item);
        }
        fee = getArrivedFee();
        if (fee != null) {
            WaybillSaveService temp = new WaybillSaveService();
            temp.serviceTypeCode = "CT57";
            temp.waybillNo = waybillNo;
            temp.attribute1 = NumberUtils.getBigDecimalValue_2(coreActivity.modifyGoodsInfoPresenter.arrivedCost);
            temp.inFeeAmt = fee;
            // For VIP partners the VIP column is "0" and the rate-converted amount from
            // queryArrivedFee goes into column6.
            if (coreActivity.modifySendInfoPresenter.isVipPartner()) {
                temp.column5 = "0";
                temp.column6 = ct57OldFee;
            }
            result.add(temp);
        }
        fee = getSendFee();
        if (fee != null) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT58";
            item.waybillNo = waybillNo;
            // Distance, district code, standard distance and config id come from the receiver
            // presenter's delivery-fee data, and attribute4 repeats the fee.
            item.attribute1 = coreActivity.modifyRecInfoPresenter.sendFeeDistance;
            item.attribute3 = coreActivity.modifyRecInfoPresenter.sendFeeDistrictCode;
            item.attribute4 = fee;
            item.attribute5 = coreActivity.modifyRecInfoPresenter.getStandardDistance();
            item.attribute6 = coreActivity.modifyRecInfoPresenter.sendFeeConfigId;
            if (isVip()) {
                // The scheme id goes in only together with a VIP price. Otherwise column5 repeats
                // the standard price.
                if (ct58VipFee != null) {
                    item.column2 = ct58FeeId;
                    item.column5 = ct58VipFee;
                } else {
                    item.column5 = ct58OldFee;
                }
                item.column6 = ct58OldFee;
            }
            item.inFeeAmt = fee;
            result.add(item);
        }
        fee = getCT60Fee();
        if (fee != null) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT60";
            item.waybillNo = waybillNo;
            item.inFeeAmt = fee;
            result.add(item);
        }
        fee = getCT62Fee();
        if (fee != null) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT62";
            item.waybillNo = waybillNo;
            // column6 is set for every sender, column5 only for VIP senders.
            item.column6 = ct62OldFee;
            if (isVip()) {
                item.column5 = ct62VipFee;
            }
            item.attribute2 = ct62Number;
            item.inFeeAmt = fee;
            result.add(item);
        }
        fee = getCT63Fee();
        if (fee != null) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT63";
            item.waybillNo = waybillNo;
            item.column6 = ct63OldFee;
            if (isVip()) {
                item.column5 = ct63VipFee;
            }
            item.attribute2 = ct63Number1;
            item.attribute3 = ct63Number2;
            item.inFeeAmt = fee;
            result.add(item);
        }
        fee = getCT64Fee();
        // Only VIP senders get a CT64 record, which matches queryCT64FeeVip returning early for
        // everyone else.
        if (isVip() && fee != null) {
            WaybillSaveService item = new WaybillSaveService();
            item.serviceTypeCode = "CT64";
            item.waybillNo = waybillNo;
            item.column5 = ct64VipFee;
            item.column6 = ct64OldFee;
            item.inFeeAmt = fee;
            result.add(item);
        }
        return result;
    }

    /**
     * For non-VIP senders with no original fee, 0 clears and locks the field, and any other value
     * unlocks it and shows the clear icon. Otherwise the clear icon is shown; non-VIP senders may
     * type, while VIP senders cannot because their amount comes from the packer lookup.
     */
    public void ct05Edit(int payMunber) {
        if (!isVip() && ct05_fee.getTag() == null) {
            if (payMunber == 0) {
                setFee(ct05_fee, "");
                ct05_fee.setFocusable(false);
            } else {
                ct05_fee.setFocusableInTouchMode(true);
                ct05_fee.setFocusable(true);
                ct05_clear.setVisibility(View.VISIBLE);
            }
            return;
        }

        ct05_clear.setVisibility(View.VISIBLE);
        ct05_clear.setImageResource(R.mipmap.clear_icon);
        if (!isVip()) {
            ct05_fee.setFocusableInTouchMode(true);
            ct05_fee.setFocusable(true);
        } else {
            ct05_fee.setFocusable(false);
        }
    }

    /**
     * 0 clears and disables the field, and any other value enables it. VIP types 9 and 12 always
     * end disabled because their check runs last and overrides the enable.
     */
    public void ct18Edit(int payMunber) {
        if (payMunber == 0) {
            setFee(ct18_fee, "");
            ct18_fee.setEnabled(false);
        } else {
            ct18_fee.setEnabled(true);
        }
        //vip方式9、12时不能修改入仓费
        if (coreActivity.modifySendInfoPresenter.isVipType9() || coreActivity.modifySendInfoPresenter.isVipType12()) {
            ct18_fee.setEnabled(false);
        }
    }

    /**
     * Locks the warehousing field regardless of payment.
     */
    public void ct18EditVip() {
        ct18_fee.setEnabled(false);
    }

    /**
     * An empty value restores editability through the activity's isEdit_ct18 flag and forgets both
     * cached prices. A non-empty value becomes the standard price and locks the field. Either way
     * the field is set through setFee and totals are recomputed.
     */
    public void setCt18Value(String value) {
        if (StringUtil.isNullEmpty(value)) {
            ct18Edit(coreActivity.isEdit_ct18);
            ct18VipFee = null;
            ct18OldFee = null;
        } else {
            ct18OldFee = value;
            ct18_fee.setEnabled(false);
        }

        setFee(ct18_fee, value);
        otherFeeChange();
    }

    /**
     * Stores a new standard price without changing editability or the VIP price.
     */
    public void setCt18ValueNew(String value) {
        ct18OldFee = value;
        setFee(ct18_fee, value);
        otherFeeChange();
    }

    public void clearCt18Tag() {
        ct18_fee.setTag(null);
    }

    /**
     * 0 clears and disables the forwarding field, and any other value enables it. queryForwardFee
     * calls this with 1 on success and 0 on failure.
     */
    public void ct08Edit(int payMunber) {
        if (payMunber == 0) {
            setFee(forward_fee, "");
            forward_fee.setEnabled(false);
        } else {
            forward_fee.setEnabled(true);
        }
    }

    /**
     * Same clear-and-lock rule for CT10, with no VIP-type override.
     */
    public void ct10Edit(int payMunber) {
        if (payMunber == 0) {
            setFee(ct10_fee, "");
            ct10_fee.setEnabled(false);
        } else {
            ct10_fee.setEnabled(true);
        }
    }

    /**
     * VIP types 9 and 12 are handled like 0: the field is cleared and locked.
     */
    public void ct13Edit(int payMunber) {
        if (payMunber == 0
                || coreActivity.modifySendInfoPresenter.isVipType9()
                || coreActivity.modifySendInfoPresenter.isVipType12()) {
            setFee(ct13_fee, "");
            ct13_fee.setEnabled(false);
        } else {
            ct13_fee.setEnabled(true);
        }
    }

    /**
     * 0 clears both upstairs prices through their setters, which also refresh the field and
     * totals, before disabling it.
     */
    public void ct14Edit(int payMunber) {
        if (payMunber == 0) {
            setUpstairsFeeOld("");
            setUpstairsFeeVip(null, null);
            upstairs_fee.setEnabled(false);
        } else {
            upstairs_fee.setEnabled(true);
        }
    }

    /**
     * Locks the upstairs field regardless of payment.
     */
    public void ct14EditVip() {
        upstairs_fee.setEnabled(false);
    }

    /**
     * CT15 uses the same rule as CT13: 0 and VIP types 9 and 12 clear and lock.
     */
    public void ct15Edit(int payMunber) {
        if (payMunber == 0
                || coreActivity.modifySendInfoPresenter.isVipType9()
                || coreActivity.modifySendInfoPresenter.isVipType12()) {
            setFee(ct15_fee, "");
            ct15_fee.setEnabled(false);
        } else {
            ct15_fee.setEnabled(true);
        }
    }

    /**
     * Same rule for the oversize field (CT16).
     */
    public void ct16Edit(int payMunber) {
        if (payMunber == 0
                || coreActivity.modifySendInfoPresenter.isVipType9()
                || coreActivity.modifySendInfoPresenter.isVipType12()) {
            setFee(large_fee, "");
            large_fee.setEnabled(false);
        } else {
            large_fee.setEnabled(true);
        }
    }

    /**
     * Same rule for CT11. Clearing it fires the afterTextChanged watcher, which disables cb_ct11.
     */
    public void ct11Edit(int payMunber) {
        if (payMunber == 0
                || coreActivity.modifySendInfoPresenter.isVipType9()
                || coreActivity.modifySendInfoPresenter.isVipType12()) {
            setFee(ct11_fee, "");
            ct11_fee.setEnabled(false);
        } else {
            ct11_fee.setEnabled(true);
        }
    }

    /**
     * 0 forces unchecked and locked, 1 forces checked and locked, and any other value lets the
     * user choose.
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

    /**
     * Writes only when the numeric value differs or the field is empty, so equal amounts do not
     * fire text watchers again. For example "5.00" over "5" is skipped. An empty or null value
     * counts as zero, so "" over "0" is also skipped. Both the current text and the value must
     * parse as numbers.
     */
    public void setFee(TextView view, String value) {
        String text = view.getText().toString().trim();
        BigDecimal oldValue = StringUtil.isNullEmpty(text) ? BigDecimal.ZERO : new BigDecimal(text);
        if((oldValue.compareTo(StringUtil.isNullEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value))!=0) || StringUtil.isNullEmpty(view.getText().toString().trim())) {
                view.setText(value);
        }
    }

    /**
     * 构建服务费查询参数
     */
    public HashMap<String, String> CT00Fee(String fee_type) {
        // Map for the standard service-fee endpoint, with fee_type as serviceType. custCode is
        // added only when the person section is hidden and a partner mechanism exists. productCode
        // and productType both take the goods presenter's product code, and isCarload is always
        // "0".
        HashMap<String, String> map = coreActivity.productApi.initMap();
        map.put("manageAttr", coreActivity.businessModel + "");
        map.put("deptCode", coreActivity.getSourceDeptCode());
        map.put("destCode", coreActivity.getDestDeptCode());
        map.put("waybillTime", coreActivity.createrTime);
        if (!coreActivity.modifySendInfoPresenter.isPersonVisible()) {
            if (coreActivity.modifySendInfoPresenter.getPartnerMechanism() != null) {
                map.put("custCode", coreActivity.modifySendInfoPresenter.getPartnerId());
            }
        }
        map.put("compCode", coreActivity.getCompCode());
        map.put("isCarload", "0");
        map.put("serviceType", fee_type);
        map.put("waybillNo", coreActivity.getBillCode());
        map.put("sourceCompCode", coreActivity.getCompCode());
        map.put("destCompCode", coreActivity.getDestCompCode());
        map.put("bizSource", coreActivity.bizSource);

        map.put("productCode", coreActivity.modifyGoodsInfoPresenter.getProductCode());
        map.put("productType", coreActivity.modifyGoodsInfoPresenter.getProductCode());

        return map;
    }

    /**
     * Map for the VIP and new-service endpoints, with fee_type as feeType. VIP senders send
     * generalWeight through getValueModel_2 and omit weight when it is null. Others send the
     * billing-weight string. Callers skip their request when "weight" ends up missing.
     */
    public HashMap<String, String> CT00Fee_Vip(String fee_type) {
        HashMap<String, String> map = coreActivity.productApi.initMap();
        map.put("waybillNo", coreActivity.getBillCode());
        map.put("waybillTime", coreActivity.createrTime);
        if (!coreActivity.modifySendInfoPresenter.isPersonVisible()) {
            if (coreActivity.modifySendInfoPresenter.getPartnerMechanism() != null) {
                map.put("customerCode", coreActivity.modifySendInfoPresenter.getPartnerId());
            }
        }
        map.put("sourceDeptCode", coreActivity.getSourceDeptCode());
        map.put("sourceCompCode", coreActivity.getCompCode());
        map.put("destDeptCode", coreActivity.getDestDeptCode());
        map.put("bizSource", coreActivity.bizSource);

        map.put("number", coreActivity.modifyGoodsInfoPresenter.goodCount());
        if (isVip()) {
            if (coreActivity.modifyGoodsInfoPresenter.generalWeight != null) {
                map.put("weight", NumberUtils.getValueModel_2(coreActivity.modifyGoodsInfoPresenter.generalWeight).toString());
            }
        } else {
            map.put("weight", coreActivity.modifyGoodsInfoPresenter.getBillWeightString());
        }
        map.put("channelSourceCode", coreActivity.dataSourceType + "");
        map.put("productTypeCode", coreActivity.modifyGoodsInfoPresenter.getProductCode());
        map.put("productTypeName", coreActivity.modifyGoodsInfoPresenter.getProductName());
        map.put("productCode", coreActivity.modifyGoodsInfoPresenter.getProductCode());
        map.put("feeType", fee_type);

        return map;
    }

    /**
     * Same fields as CT00Fee_Vip but as a VipCT00Fee object. Callers add packingTypeDetails,
     * warehouseCode or a count, or wrap it in VipCT00FeeReq under the matching feeTypeNN field.
     */
    public VipCT00Fee CT00Fee_Vip2(String fee_type) {
        VipCT00Fee map = new VipCT00Fee();
        map.waybillNo = coreActivity.getBillCode();
        map.waybillTime = coreActivity.createrTime;
        if (!coreActivity.modifySendInfoPresenter.isPersonVisible()) {
            if (coreActivity.modifySendInfoPresenter.getPartnerMechanism() != null) {
                map.customerCode = coreActivity.modifySendInfoPresenter.getPartnerId();
            }
        }
        map.sourceDeptCode = coreActivity.getSourceDeptCode();
        map.sourceCompCode = coreActivity.getCompCode();
        map.destDeptCode = coreActivity.getDestDeptCode();
        map.bizSource = coreActivity.bizSource;
        if (isVip()) {
            if (coreActivity.modifyGoodsInfoPresenter.generalWeight != null) {
                map.weight = NumberUtils.getValueModel_2(coreActivity.modifyGoodsInfoPresenter.generalWeight).toString();
            }
        } else {
            map.weight = coreActivity.modifyGoodsInfoPresenter.getBillWeightString();
        }
        map.number = coreActivity.modifyGoodsInfoPresenter.goodCount();
        map.channelSourceCode = coreActivity.dataSourceType + "";
        map.productTypeCode = coreActivity.modifyGoodsInfoPresenter.getProductCode();
        map.productTypeName = coreActivity.modifyGoodsInfoPresenter.getProductName();
        map.productCode = coreActivity.modifyGoodsInfoPresenter.getProductCode();
        map.feeType = fee_type;

        return map;
    }

    public void queryForwardFee() {
        // No forward zone, or a CP05 order, only clears forwardBean and leaves the field and its
        // editability unchanged.
        if (coreActivity.modifyRecInfoPresenter.getForwardCode() == null || coreActivity.isCP05) {
            forwardBean = null;
        } else {
            // Zero billing weight also skips the query. compareTo ignores scale, so "0.00" counts
            // as zero too.
            if (coreActivity.modifyGoodsInfoPresenter.getBillWeight().compareTo(BigDecimal.ZERO) == 0) {
                forwardBean = null;
                return;
            }
            HashMap<String, String> map = coreActivity.productApi.initMap();
            map.put("actualWeight", coreActivity.modifyGoodsInfoPresenter.goodWeightEditText.getText().toString().trim());
            map.put("chargeableWeight", coreActivity.modifyGoodsInfoPresenter.getBillWeightString());
            map.put("destDeptCode", coreActivity.getDestDeptCode());
            map.put("forwardZoneCode", coreActivity.modifyRecInfoPresenter.getForwardCode());
            map.put("piece", coreActivity.modifyGoodsInfoPresenter.goodCount());
            map.put("srcDeptCode", coreActivity.getSourceDeptCode());
            map.put("volume", coreActivity.modifyGoodsInfoPresenter.goodVolumeEditText.getText().toString().trim());

            coreActivity.productApi.queryForwardFee(map, new RestfulHttpCallback<RespTBase<ForwardBean>>() {
                @Override
                public void onSucess(RespTBase<ForwardBean> response) {
                    super.onSucess(response);
                    // The integer fee is turned into text for setFee. Success unlocks the field
                    // through ct08Edit(1), and failure clears and locks it.
                    setFee(forward_fee, response.getData().forwardFeeIntegerValue + "");
                    forwardBean = response.getData();
                    ct08Edit(1);
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    setFee(forward_fee, "");
                    forwardBean = null;
                    ct08Edit(0);
                }
            });
        }
    }

    /**
     * An empty fee is stored as null. The field and totals are updated only when VIP pricing is
     * off, so a standard price never replaces a shown VIP price.
     */
    public void setUpstairsFeeOld(String fee) {
        ct14OldFee = fee;
        if (StringUtil.isNullEmpty(fee)) {
            ct14OldFee = null;
        }

        if (!useVipFee()) {
            setFee(upstairs_fee, fee);
            otherFeeChange();
        }
    }

    /**
     * The VIP fee is shown when VIP pricing applies. It is also shown when no scheme id came back
     * and the send presenter's upstairs switch is 2, even without VIP pricing.
     */
    public void setUpstairsFeeVip(String fee, String ct14FeeId) {
        ct14VipFee = fee;
        this.ct14FeeId = ct14FeeId;
        if (useVipFee() || (TextUtils.isEmpty(ct14FeeId) && coreActivity.modifySendInfoPresenter.getPartnerUpstairSwitch() == 2)) {
            setFee(upstairs_fee, fee);
            otherFeeChange();
        }
    }

    /**
     * Only overwrites a field that already has a value, and then uses setText directly rather than
     * setFee. ct57OldFee is cleared in every case, so a VIP partner's column6 stays null until the
     * next query.
     */
    public void setArrivedFee(String fee) {
        if (getArrivedFee() != null) {
            arrived_fee.setText(fee);
            otherFeeChange();
        }
        ct57OldFee = null;
    }

    /**
     * Converts the goods presenter's arrivedCost between source and destination departments, using
     * the login's business source and the current GMT time. VIP partners see "0", while ct57OldFee
     * keeps the converted amount for column6.
     */
    public void queryArrivedFee() {
        arrived_fee_map = new HashMap<>();
        BigDecimal price = coreActivity.modifyGoodsInfoPresenter.arrivedCost;

        HashMap<String, String> map = coreActivity.productApi.initMap();
        map.put("bizSource", coreActivity.loginBean.getOpBizSource());
        map.put("date", DateHelper.convertTimeToGmt());
        map.put("endDeptCode", coreActivity.getDestDeptCode());
        map.put("startDeptCode", coreActivity.getSourceDeptCode());
        map.put("price", NumberUtils.getBigDecimalValue_2(price));

        coreActivity.productApi.getPriceByRate(map, new RestfulHttpCallback<BigDecimalDataResponse>(coreActivity, true) {
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                // Parameters are recorded only on success. price is captured before the request,
                // so the recorded price matches the one sent even if arrivedCost changes
                // meanwhile.
                arrived_fee_map.put("bizSource", coreActivity.loginBean.getOpBizSource());
                arrived_fee_map.put("endDeptCode", coreActivity.getDestDeptCode());
                arrived_fee_map.put("startDeptCode", coreActivity.getSourceDeptCode());
                arrived_fee_map.put("price", NumberUtils.getBigDecimalValue_2(price));

                ct57OldFee = NumberUtils.getBigDecimalValue_2(response.getData());

                if (coreActivity.modifySendInfoPresenter.isVipPartner()) {
                    setFee(arrived_fee, "0");
                } else {
                    setFee(arrived_fee, ct57OldFee);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                setFee(arrived_fee, "");
            }
        });
    }

    /**
     * sectionVal is the goods presenter's ct53Cost to two decimals, the same value serviceFeeList
     * saves in CT53 attribute2.
     */
    public void queryCT53Fee() {
        HashMap<String, String> map = CT00Fee("CT53");
        map.put("sectionVal", NumberUtils.getBigDecimalValue_2(coreActivity.modifyGoodsInfoPresenter.ct53Cost));
        map.put("bizSource", coreActivity.bizSource);
        coreActivity.productApi.getSalServiceFee(map, new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                setFee(ct53_fee, NumberUtils.getBigDecimalValue_2(response.getData()));
                String note = coreActivity.presenterModifyService.getNote();
                // The note marker is added at most once, checked with contains.
                if (!note.contains(ct53Note)) {
                    note += ct53Note;
                    coreActivity.presenterModifyService.setNote(note);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                setFee(ct53_fee, "");
                String note = coreActivity.presenterModifyService.getNote();
                if (note.contains(ct53Note)) {
                    note = note.replace(ct53Note, "");
                    coreActivity.presenterModifyService.setNote(note);
                }

            }
        });
    }

    /**
     * Always forgets both cached COD prices first, even when ct09Done locks the box. 0 clears,
     * unchecks and disables; any other value enables the box and re-queries if it is checked.
     */
    public void ct09Edit(int payMunber) {
        ct09OldFee = null;
        ct09VipFee = null;
        if (ct09Done) {
            return;
        }
        if (payMunber == 0) {
            setFee(ct09_fee, "");
            cb_ct09.setChecked(false);
            cb_ct09.setEnabled(false);
        } else {
            cb_ct09.setEnabled(true);
            queryCT09Fee();
        }
    }

    /**
     * A CP05 order skips the query but still loses its cached prices.
     */
    public void queryCT09Fee() {
        ct09OldFee = null;
        ct09VipFee = null;
        if (coreActivity.isCP05) {
            return;
        }
        if (cb_ct09.isChecked()) {
            findCT09Fee();
        }
    }

    /**
     * For VIP senders the VIP lookup starts first, and the standard lookup always runs. The
     * standard result is shown for non-VIP senders, or for VIP senders when VIP pricing is off.
     * The VIP result is shown only when VIP pricing is on, so each callback writes only its own
     * pricing mode.
     */
    private void findCT09Fee() {
        if (isVip()) {
            findCT09VipFee();
        }
        coreActivity.productApi.getSalServiceFee(CT00Fee("CT09"), new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                ct09OldFee = NumberUtils.getBigDecimalValue_2(response.getData());
                if (!isVip()) {
                    setFee(ct09_fee, NumberUtils.getBigDecimalValue_2(response.getData()));
                } else if (!useVipFee()) {
                    setFee(ct09_fee, NumberUtils.getBigDecimalValue_2(response.getData()));
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (!isVip()) {
                    setFee(ct09_fee, "");
                } else if (!useVipFee()) {
                    setFee(ct09_fee, "");
                }
            }
        });
    }

    /**
     * Skipped when the request map has no weight. Failure clears the field only when the payment
     * method code is "2", the same code isArrivedPay tests.
     */
    private void findCT09VipFee() {
        HashMap<String, String> map = CT00Fee_Vip("12");
        if (map.get("weight") == null) {
            return;
        }
        coreActivity.productApi.getProductNewVasFee(map, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> response) {
                super.onSucess(response);
                FreightBean freightBean = response.getData();
                if (freightBean == null || freightBean.getResultFee() == null) {
                    return;
                }
                ct09VipFee = freightBean.getResultFee().toString();
                if (useVipFee()) {
                    setFee(ct09_fee, ct09VipFee);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if ("2".equals(coreActivity.modifyGoodsInfoPresenter.getPayMethodCode())) {
                    setFee(ct09_fee, "");
                }
            }
        });
    }

    /**
     * Swaps between cached COD prices without a new request, and shows empty when the needed price
     * is missing.
     */
    public void changeCt09Fee(int payType) {
        if (useVipFee()) {
            setFee(ct09_fee, ct09VipFee != null ? ct09VipFee : "");
        } else {
            setFee(ct09_fee, ct09OldFee != null ? ct09OldFee : "");
        }
    }

    /**
     * CP05 orders skip the query and keep the field as it is. Otherwise the field follows the
     * result, or is cleared on failure.
     */
    public void queryCT21Fee() {
        if (coreActivity.isCP05) {
            return;
        }
        coreActivity.productApi.getSalServiceFee(CT00Fee("CT21"), new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                setFee(ct21_fee, NumberUtils.getBigDecimalValue_2(response.getData()));
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                setFee(ct21_fee, "");
            }
        });
    }

    /**
     * Adds the activity's bizType as businessType. CP05 orders skip the query.
     */
    public void queryCT19Fee() {
        if (coreActivity.isCP05) {
            return;
        }
        HashMap<String, String> map = CT00Fee("CT19");
        map.put("businessType", coreActivity.bizType + "");
        map.put("bizSource", coreActivity.bizSource);
        coreActivity.productApi.getSalServiceFee(map, new RestfulHttpCallback<BigDecimalDataResponse>() {
            @Override
            public void onSucess(BigDecimalDataResponse response) {
                super.onSucess(response);
                setFee(ct19_fee, NumberUtils.getBigDecimalValue_2(response.getData()));
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                setFee(ct19_fee, "");
            }
        });
    }

    /**
     * No destination department, or businessModel -1, clears the field. Otherwise the piece count
     * and billing weight go with the request.
     */
    public void queryCT60Fee() {
        if (coreActivity.isCP05) {
            return;
        }
        if (coreActivity.getDestDeptCode() == null || coreActivity.businessModel == -1) {
            setFee(ct60_fee, "");
        } else {
            HashMap<String, String> map = CT00Fee("CT60");
            map.put("num", coreActivity.modifyGoodsInfoPresenter.goodCount());
            map.put("weight", coreActivity.modifyGoodsInfoPresenter.getBillWeightString());
            map.put("bizSource", coreActivity.bizSource);
            coreActivity.productApi.getSalServiceFee(map, new RestfulHttpCallback<BigDecimalDataResponse>() {
                @Override
                public void onSucess(BigDecimalDataResponse response) {
                    super.onSucess(response);
                    setFee(ct60_fee, NumberUtils.getBigDecimalValue_2(response.getData()));
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    setFee(ct60_fee, "");
                }
            });
        }
    }


    /**
     * An empty fee disables the box. With a fee, a missing or empty config list, or one with two
     * entries, lets the user choose. A single entry with dictKey 1 forces checked and any other
     * single key forces unchecked. A list of three or more leaves the box unchanged.
     */
    public void ct11ConfigOK() {
        if (getCT11Fee() == null) {
            cb_ct11.setEnabled(false);
            return;
        }
        List<DictBean> config = coreActivity.ct11ConfigList;
        if (config == null || config.isEmpty()) {
            ct11Check(2);
        } else if (config.size() == 2) {
            ct11Check(2);
        } else if (config.size() == 1) {
            DictBean first = config.get(0);
            if (first.dictKey == 1) {
                ct11Check(1);
            } else {
                ct11Check(0);
            }
        }
    }

    /**
     * The query runs only when a cost-fee bean exists with settleMode other than 1 and the service
     * type code is "1" or "3". Every other path clears the field. Count, volume and billing weight
     * go with the request.
     */
    public void queryCT06Fee() {
        if (coreActivity.getDestDeptCode() == null
                || coreActivity.businessModel == -1
                || coreActivity.isCP05) {
            setFee(ct06_fee, "");
            return;
        }

        if (coreActivity.costFeeBean != null && coreActivity.costFeeBean.settleMode != 1) {
            String productCode = coreActivity.modifyGoodsInfoPresenter.getServiceTypeCode();
            if (!"1".equals(productCode) && !"3".equals(productCode)) {
                setFee(ct06_fee, "");
            } else {
                HashMap<String, String> map = CT00Fee("CT06");
                map.put("num", coreActivity.modifyGoodsInfoPresenter.goodCount());
                map.put("volume", coreActivity.modifyGoodsInfoPresenter.goodVolumeEditText.getText().toString().trim());
                map.put("weight", coreActivity.modifyGoodsInfoPresenter.getBillWeightString());
                map.put("bizSource", coreActivity.bizSource);
                coreActivity.productApi.getSalServiceFee(map, new RestfulHttpCallback<BigDecimalDataResponse>(coreActivity, true) {
                    @Override
                    public void onSucess(BigDecimalDataResponse response) {
                        super.onSucess(response);
                        setFee(ct06_fee, NumberUtils.getBigDecimalValue_2(response.getData()));
                    }

                    @Override
                    public void onFaile(Exception e) {
                        super.onFaile(e);
                        setFee(ct06_fee, "");
                    }
                });
            }
        } else {
            setFee(ct06_fee, "");
        }
    }

    /**
     * Drops the cached VIP price, then continues only for a VIP sender with the box checked and a
     * weight. The response is a list of raw Gson maps, each expected to hold feeType11, then data,
     * then resultFee. Entries with errorMessages show a toast and are skipped. With VIP pricing
     * off the field gets "0", not a standard price.
     */
    public void queryCT16FeeVip() {
        ct16VipFee = null;
        if (!isVip() || !cb_large.isChecked()) {
            return;
        }
        VipCT00Fee map = CT00Fee_Vip2("11");
        VipCT00FeeReq request = new VipCT00FeeReq();
        request.feeType11 = map;
        if (map.weight == null) {
            return;
        }
        coreActivity.mobileApi.queryFeeList(request, new RestfulHttpCallback<AnyDataResponse>() {
            @Override
            public void onSucess(AnyDataResponse response) {
                super.onSucess(response);
                List<LinkedTreeMap> list = (List<LinkedTreeMap>) response.getData();
                for (LinkedTreeMap item : list) {
                    LinkedTreeMap tempMap01 = (LinkedTreeMap) item.get("feeType11");
                    Object tempFee = tempMap01.get("data");
                    Object error = tempMap01.get("errorMessages");
                    if (error != null) {
                        UIUtil.showToast(error.toString());
                        continue;
                    }
                    LinkedTreeMap tempMap02 = (LinkedTreeMap) tempFee;
                    ct16VipFee = tempMap02.get("resultFee").toString();
                    if (useVipFee()) {
                        setFee(large_fee, ct16VipFee);
                        otherFeeChange();
                    } else {
                        setFee(large_fee, "0");
                        otherFeeChange();
                    }
                    // Once priced, VIP types 9 and 12 lock the oversize field.
                    if (cb_large.isChecked() && (coreActivity.modifySendInfoPresenter.isVipType9() || coreActivity.modifySendInfoPresenter.isVipType12())) {
                        large_fee.setEnabled(false);

                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (!useVipFee()) {
                    // Failure with VIP pricing off also shows "0"; with VIP pricing on, the field
                    // keeps its current value.
                    setFee(large_fee, "0");
                    otherFeeChange();
                }
                if (cb_large.isChecked() && (coreActivity.modifySendInfoPresenter.isVipType9() || coreActivity.modifySendInfoPresenter.isVipType12())) {
                    large_fee.setEnabled(false);

                }
            }
        });
    }

    /**
     * Re-queries only for a checked box and VIP types 9 or 12; all other cases leave large_fee
     * unchanged.
     */
    public void changeCt16Fee(int payType) {
        if (cb_large.isChecked() && (coreActivity.modifySendInfoPresenter.isVipType9() || coreActivity.modifySendInfoPresenter.isVipType12())) {
            large_fee.setEnabled(false);
            queryCT16FeeVip();
        }
    }

    /**
     * The warehouse code is the tag of the service presenter's warehouse-name view. Without it, or
     * for a non-VIP sender, the VIP price is dropped. Only the VIP price is handled here, and it
     * is shown only under VIP pricing; the standard price comes from setCt18Value.
     */
    public void queryCT18FeeVip() {
        Object warehouseCode = coreActivity.presenterModifyService.warehouseNameTextView.getTag();
        if (warehouseCode == null || !isVip()) {
            ct18VipFee = null;
            return;
        }
        VipCT00Fee vipCT00Fee = CT00Fee_Vip2("5");
        vipCT00Fee.warehouseCode = warehouseCode.toString();

        VipCT00FeeReq request = new VipCT00FeeReq();
        request.feeType5 = vipCT00Fee;

        if (vipCT00Fee.weight == null) {
            return;
        }

        coreActivity.mobileApi.queryFeeList(request, new RestfulHttpCallback<AnyDataResponse>() {
            @Override
            public void onSucess(AnyDataResponse response) {
                super.onSucess(response);
                List<LinkedTreeMap> list = (List<LinkedTreeMap>) response.getData();
                for (LinkedTreeMap item : list) {
                    LinkedTreeMap tempMap01 = (LinkedTreeMap) item.get("feeType5");
                    Object tempFee = tempMap01.get("data");
                    Object error = tempMap01.get("errorMessages");
                    if (error != null) {
                        UIUtil.showToast(error.toString());
                        continue;
                    }
                    LinkedTreeMap tempMap02 = (LinkedTreeMap) tempFee;
                    ct18VipFee = tempMap02.get("resultFee").toString();
                    if (useVipFee()) {
                        setFee(ct18_fee, ct18VipFee);
                        otherFeeChange();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                ct18VipFee = null;
            }
        });
    }

    /**
     * Swaps between cached warehousing prices and recomputes totals. A missing price shows as
     * empty.
     */
    public void changeCt18Fee(int payType) {
        if (useVipFee()) {
            setFee(ct18_fee, ct18VipFee != null ? ct18VipFee : "");
            otherFeeChange();
        } else {
            setFee(ct18_fee, ct18OldFee != null ? ct18OldFee : "");
            otherFeeChange();
        }
    }

    /**
     * Needs both department codes and a weight, and sends the confirmed count as number. Each
     * response entry is read like the other queryFeeList calls. Failure leaves the field and
     * cached price as they are.
     */
    public void queryCT62FeeV() {
        ct62VipFee = null;
        if (!isVip()) {
            return;
        }
        VipCT00Fee map = CT00Fee_Vip2("9");
        if (map.destDeptCode == null || map.sourceDeptCode == null) {
            return;
        }
        if (map.weight == null) {
            return;
        }
        map.number = ct62Number;
        VipCT00FeeReq request = new VipCT00FeeReq();
        request.feeType9 = map;
        coreActivity.mobileApi.queryFeeList(request, new RestfulHttpCallback<AnyDataResponse>() {
            @Override
            public void onSucess(AnyDataResponse response) {
                super.onSucess(response);
                List<LinkedTreeMap> list = (List<LinkedTreeMap>) response.getData();
                for (LinkedTreeMap item : list) {
                    LinkedTreeMap tempMap01 = (LinkedTreeMap) item.get("feeType9");
                    Object tempFee = tempMap01.get("data");
                    Object error = tempMap01.get("errorMessages");
                    if (error != null) {
                        UIUtil.showToast(error.toString());
                        continue;
                    }
                    LinkedTreeMap tempMap02 = (LinkedTreeMap) tempFee;
                    ct62VipFee = tempMap02.get("resultFee").toString();
                    if (useVipFee()) {
                        setFee(ct62_fee, ct62VipFee);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * Clears both prices and the field, then asks for the standard price with the billing weight
     * replacing the map's weight. The VIP request starts straight after, without waiting. Each
     * callback shows its own price only in its own pricing mode. Without a confirmed count nothing
     * is requested.
     */
    public void queryCT62Fee() {
        ct62OldFee = null;
        ct62VipFee = null;
        setFee(ct62_fee, "");
        if (ct62Number == null) {
            return;
        }
        HashMap<String, String> map = CT00Fee_Vip("9");
        map.put("number", ct62Number);
        map.put("weight", coreActivity.modifyGoodsInfoPresenter.getBillWeightString());
        coreActivity.mobileApi.getProductNewServiceFee(map, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> response) {
                super.onSucess(response);
                FreightBean freightBean = response.getData();
                if (freightBean == null || freightBean.getResultFee() == null) {
                    return;
                }
                ct62OldFee = freightBean.getResultFee().toString();
                if (!useVipFee()) {
                    setFee(ct62_fee, ct62OldFee);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
        queryCT62FeeV();
    }

    /**
     * Re-runs both queries rather than swapping cached prices, and only while CT62 is selected.
     */
    public void changeCt62Fee(int payType) {
        if (cb_ct62.isSelected()) {
            queryCT62Fee();
        }
    }

    /**
     * Non-VIP senders get no VIP price. The response's total carries the summed fee. Failure shows
     * the exception message as a toast.
     */
    public void queryCT63FeeV(VipCT00Fee map) {
        ct63VipFee = null;
        if (!isVip()) {
            return;
        }
        coreActivity.productApi.getProductNewVasFee_63(map, new RestfulHttpCallback<RespTBase<FreightDataBean>>() {
            @Override
            public void onSucess(RespTBase<FreightDataBean> response) {
                super.onSucess(response);
                FreightDataBean freightBean = response.getData();
                if (freightBean == null || freightBean.total == null) {
                    return;
                }
                BigDecimal value = freightBean.total.getResultFee();
                ct63VipFee = value.toString();
                if (useVipFee()) {
                    setFee(ct63_fee, ct63VipFee);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Needs at least one count and a weight. Each non-null count becomes a PackerBean, the first
     * with type code "25" and the second with "24"; for example counts "2" and "0" give quantities
     * 2 and 0. The VIP query starts first, then the standard one with the billing weight.
     */
    public void queryCT63Fee() {
        ct63OldFee = null;
        ct63VipFee = null;
        setFee(ct63_fee, "");
        if (ct63Number1 == null && ct63Number2 == null) {
            return;
        }
        VipCT00Fee map = CT00Fee_Vip2("10");
        if (map.weight == null) {
            return;
        }
        List<PackerBean> list = new ArrayList<>();
        if (ct63Number1 != null) {
            list.add(new PackerBean("25", new BigDecimal(ct63Number1)));
        }
        if (ct63Number2 != null) {
            list.add(new PackerBean("24", new BigDecimal(ct63Number2)));
        }
        map.packingTypeDetails = list;
        queryCT63FeeV(map);
        map.weight = coreActivity.modifyGoodsInfoPresenter.getBillWeightString();

        coreActivity.mobileApi.getProductNewServiceFee_63(map, new RestfulHttpCallback<RespTBase<FreightDataBean>>() {
            @Override
            public void onSucess(RespTBase<FreightDataBean> response) {
                super.onSucess(response);
                FreightDataBean freightBean = response.getData();
                if (freightBean == null || freightBean.total == null) {
                    return;
                }
                FreightBean freightBean2 = freightBean.total;
                if (freightBean2.getResultFee() == null) {
                    return;
                }
                ct63OldFee = freightBean2.getResultFee().toString();
                if (!useVipFee()) {
                    setFee(ct63_fee, ct63OldFee);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * Re-runs both queries while CT63 is selected.
     */
    public void changeCt63Fee(int payType) {
        if (cb_ct63.isSelected()) {
            queryCT63Fee();
        }
    }

    /**
     * The standard query starts only after the VIP and input checks pass, so non-VIP senders get
     * no CT64 price at all. This matches serviceFeeList saving CT64 only for VIP senders.
     */
    public void queryCT64FeeVip() {
        ct64VipFee = null;
        if (!isVip() || !cb_ct64.isChecked()) {
            return;
        }
        VipCT00Fee map = CT00Fee_Vip2("13");
        if (map.destDeptCode == null || map.sourceDeptCode == null) {
            return;
        }
        if (map.weight == null) {
            return;
        }
        VipCT00FeeReq request = new VipCT00FeeReq();
        request.feeType13 = map;
        queryCT64Fee();
        coreActivity.mobileApi.queryFeeList(request, new RestfulHttpCallback<AnyDataResponse>() {
            @Override
            public void onSucess(AnyDataResponse response) {
                super.onSucess(response);
                List<LinkedTreeMap> list = (List<LinkedTreeMap>) response.getData();
                for (LinkedTreeMap item : list) {
                    LinkedTreeMap tempMap01 = (LinkedTreeMap) item.get("feeType13");
                    Object tempFee = tempMap01.get("data");
                    Object error = tempMap01.get("errorMessages");
                    if (error != null) {
                        UIUtil.showToast(error.toString());
                        continue;
                    }
                    LinkedTreeMap tempMap02 = (LinkedTreeMap) tempFee;
                    ct64VipFee = tempMap02.get("resultFee").toString();
                    if (useVipFee()) {
                        setFee(ct64_fee, ct64VipFee);
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * Standard CT64 price using the billing weight. The field is written only when VIP pricing is
     * off, and failure leaves everything as it is.
     */
    public void queryCT64Fee() {
        ct64OldFee = null;

        HashMap<String, String> map = CT00Fee_Vip("13");
        map.put("weight", coreActivity.modifyGoodsInfoPresenter.getBillWeightString());
        coreActivity.mobileApi.getProductNewServiceFee(map, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> response) {
                super.onSucess(response);
                FreightBean freightBean = response.getData();
                if (freightBean == null || freightBean.getResultFee() == null) {
                    return;
                }
                ct64OldFee = freightBean.getResultFee().toString();
                if (!useVipFee()) {
                    setFee(ct64_fee, ct64OldFee);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * Re-runs both CT64 queries while the box is checked.
     */
    public void changeCt64Fee(int payType) {
        if (cb_ct64.isChecked()) {
            queryCT64FeeVip();
        }

    }

    /**
     * Single hook for recomputing totals. Every fee change reaches the goods presenter's feeChange
     * through here.
     */
    private void otherFeeChange() {
        coreActivity.modifyGoodsInfoPresenter.feeChange();
    }

    /**
     * For each service, compares the original record with the current field. A new fee is recorded
     * as "" to fee, a removed one as old to "", and a changed one as old to new, decided by
     * NumberUtils.compareStr. Equal amounts add nothing. The method declares Exception, so callers
     * must handle it.
     */
    public void changeDataList(List<ChangeData> changeDataList) throws Exception {
        String fee;
        fee = getCT05Fee();
        if (ct05 == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT05", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT05", ct05.inFeeAmt, ""));
        } else {
            if (!NumberUtils.compareStr(fee, ct05.inFeeAmt)) {
                changeDataList.add(new ChangeData("data.CT05", ct05.inFeeAmt, fee));
            } else {
                // An equal CT05 amount is still recorded as a change when a packer list is stored,
                // because the packaging details were chosen again.
                String packerList = coreActivity.coreSharedUtil.getValue("packer_list", "");
                if (!TextUtils.isEmpty(packerList)) {
                    changeDataList.add(new ChangeData("data.CT05", ct05.inFeeAmt, fee));
                }
            }
        }
        fee = getCT06Fee();
        if (ct06 == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT06", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT06", ct06.inFeeAmt, ""));
        } else if (!NumberUtils.compareStr(fee, ct06.inFeeAmt)) {
            changeDataList.add(new ChangeData("data.CT06", ct06.inFeeAmt, fee));
        }
        fee = getForwardFee();
        if (ct08 == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT08", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT08", ct08.inFeeAmt, ""));
        } else if (!NumberUtils.compareStr(fee, ct08.inFeeAmt)) {
            changeDataList.add(new ChangeData("data.CT08", ct08.inFeeAmt, fee));
        }
        fee = getCT09Fee();
        if (ct09 == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT09", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT09", ct09.inFeeAmt, ""));
        } else if (!NumberUtils.compareStr(fee, ct09.inFeeAmt)) {
            changeDataList.add(new ChangeData("data.CT09", ct09.inFeeAmt, fee));
        }
        fee = getCT10Fee();
        if (ct10Value == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT10", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT10", ct10Value.inFeeAmt, ""));
        } else if (!NumberUtils.compareStr(fee, ct10Value.inFeeAmt)) {
            changeDataList.add(new ChangeData("data.CT10", ct10Value.inFeeAmt, fee));
        }
        fee = getCT11Fee();
        if (ct11Value == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT11", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT11", ct11Value.inFeeAmt, ""));
        } else {
            if (!NumberUtils.compareStr(fee, ct11Value.inFeeAmt)) {
                changeDataList.add(new ChangeData("data.CT11", ct11Value.inFeeAmt, fee));
            }

            // A changed CT11 checkbox is recorded as a separate entry under the same key, with
            // attribute1 values instead of amounts.
            String ct11Status = cb_ct11.isChecked() ? "1" : "0";
            if (!ct11Status.equals(ct11Value.attribute1)) {
                changeDataList.add(new ChangeData("data.CT11", ct11Value.attribute1, ct11Status));
            }
        }
        fee = getCT13Fee();
        if (ct13 == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT13", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT13", ct13.inFeeAmt, ""));
        } else if (!NumberUtils.compareStr(fee, ct13.inFeeAmt)) {
            changeDataList.add(new ChangeData("data.CT13", ct13.inFeeAmt, fee));
        }
        fee = getUpstairsFee();
        if (ct14 == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT14", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT14", ct14.inFeeAmt, ""));
        } else if (!NumberUtils.compareStr(fee, ct14.inFeeAmt)) {
            changeDataList.add(new ChangeData("data.CT14", ct14.inFeeAmt, fee));
        }
        // CT14 attributes are compared as strings with the goods presenter's values. A null
        // current tower or goods type is always a change and is recorded as "null". attribute3 and
        // attribute4 are compared only when the original has a value.
        if (ct14 != null) {
            if (coreActivity.modifyGoodsInfoPresenter.towerTypeValue == null || !ct14.attribute1.equals(coreActivity.modifyGoodsInfoPresenter.towerTypeValue + ""))
                changeDataList.add(new ChangeData("data.CT14.attribute1", ct14.attribute1, coreActivity.modifyGoodsInfoPresenter.towerTypeValue + ""));
            if (coreActivity.modifyGoodsInfoPresenter.goodsTypeValue == null || !ct14.attribute2.equals(coreActivity.modifyGoodsInfoPresenter.goodsTypeValue + ""))
                changeDataList.add(new ChangeData("data.CT14.attribute2", ct14.attribute2, coreActivity.modifyGoodsInfoPresenter.goodsTypeValue + ""));
            if (!StringUtil.isNullEmpty(ct14.attribute3) && (coreActivity.modifyGoodsInfoPresenter.quantityLarge == null
                    || !ct14.attribute3.equals(coreActivity.modifyGoodsInfoPresenter.quantityLarge + "")))
                changeDataList.add(new ChangeData("data.CT14.attribute3", ct14.attribute3, coreActivity.modifyGoodsInfoPresenter.quantityLarge + ""));
            if (!StringUtil.isNullEmpty(ct14.attribute4) && (coreActivity.modifyGoodsInfoPresenter.length == null
                    || !ct14.attribute4.equals(coreActivity.modifyGoodsInfoPresenter.length + "")))
                changeDataList.add(new ChangeData("data.CT14.attribute4", ct14.attribute4, coreActivity.modifyGoodsInfoPresenter.length + ""));
        }
        fee = getLargeFee();
        if (ct16 == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT16", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT16", ct16.inFeeAmt, ""));
        } else if (!NumberUtils.compareStr(fee, ct16.inFeeAmt)) {
            changeDataList.add(new ChangeData("data.CT16", ct16.inFeeAmt, fee));
        }
        fee = getCT15Fee();
        if (ct15 == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT15", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT15", ct15.inFeeAmt, ""));
        } else if (!NumberUtils.compareStr(fee, ct15.inFeeAmt)) {
            changeDataList.add(new ChangeData("data.CT15", ct15.inFeeAmt, fee));
        }
        fee = getCT18Fee();
        if (ct18 == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT18", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT18", ct18.inFeeAmt, ""));
        } else if (!NumberUtils.compareStr(fee, ct18.inFeeAmt)) {
            changeDataList.add(new ChangeData("data.CT18", ct18.inFeeAmt, fee));
        }
        fee = getCT19Fee();
        if (ct19 == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT19", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT19", ct19.inFeeAmt, ""));
        } else if (!NumberUtils.compareStr(fee, ct19.inFeeAmt)) {
            changeDataList.add(new ChangeData("data.CT19", ct19.inFeeAmt, fee));
        }
        fee = getCT21Fee();
        if (ct21 == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT21", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT21", ct21.inFeeAmt, ""));
        } else if (!NumberUtils.compareStr(fee, ct21.inFeeAmt)) {
            changeDataList.add(new ChangeData("data.CT21", ct21.inFeeAmt, fee));
        }
        fee = getCT53Fee();
        if (ct53 == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT53", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT53", ct53.inFeeAmt, ""));
        } else if (!NumberUtils.compareStr(fee, ct53.inFeeAmt)) {
            changeDataList.add(new ChangeData("data.CT53", ct53.inFeeAmt, fee));
        }
        fee = getArrivedFee();
        if (ct57 == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT57", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT57", ct57.inFeeAmt, ""));
        } else if (!NumberUtils.compareStr(fee, ct57.inFeeAmt)) {
            changeDataList.add(new ChangeData("data.CT57", ct57.inFeeAmt, fee));
        }
        fee = getCT60Fee();
        if (ct60 == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT60", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT60", ct60.inFeeAmt, ""));
        } else if (!NumberUtils.compareStr(fee, ct60.inFeeAmt)) {
            changeDataList.add(new ChangeData("data.CT60", ct60.inFeeAmt, fee));
        }
        fee = getSendFee();
        if (ct58 == null) {
            if (fee != null) {
                changeDataList.add(new ChangeData("data.CT58", "", fee));
            }
        } else if (fee == null) {
            changeDataList.add(new ChangeData("data.CT58", ct58.inFeeAmt, ""));
        } else if (!NumberUtils.compareStr(fee, ct58.inFeeAmt)) {
            changeDataList.add(new ChangeData("data.CT58", ct58.inFeeAmt, fee));
        }

        fee = getCT62Fee();
        // When the CT62 amount matches, a changed count is recorded instead, with the old and new
        // counts as the values.
        if (ct62 == null && fee != null) {
            changeDataList.add(new ChangeData("data.CT62", "", fee));
        } else if (ct62 != null && fee == null) {
            changeDataList.add(new ChangeData("data.CT62", ct62.inFeeAmt, ""));
        } else if (ct62 != null) {
            if (!NumberUtils.compareStr(fee, ct62.inFeeAmt)) {
                changeDataList.add(new ChangeData("data.CT62", ct62.inFeeAmt, fee));
            } else if (!ct62Number.equals(ct62.attribute2)) {
                changeDataList.add(new ChangeData("data.CT62", ct62.attribute2, ct62Number));
            }
        }
        fee = getCT63Fee();
        if (ct63 == null && fee != null) {
            changeDataList.add(new ChangeData("data.CT63", "", fee));
        } else if (ct63 != null && fee == null) {
            changeDataList.add(new ChangeData("data.CT63", ct63.inFeeAmt, ""));
        } else {
            // Only the first difference is recorded: amount first, then count 1, then count 2.
            // getStringValue lets null counts be compared with stored attributes.
            if (fee != null) {
                if (!NumberUtils.compareStr(fee, ct63.inFeeAmt)) {
                    changeDataList.add(new ChangeData("data.CT63", ct63.inFeeAmt, fee));
                } else if (!StringUtil.getStringValue(ct63Number1).equals(StringUtil.getStringValue(ct63.attribute2))) {
                    changeDataList.add(new ChangeData("data.CT63", ct63.attribute2, ct63Number1));
                } else if (!StringUtil.getStringValue(ct63Number2).equals(StringUtil.getStringValue(ct63.attribute3))) {
                    changeDataList.add(new ChangeData("data.CT63", ct63.attribute3, ct63Number2));
                }
            }
        }
        fee = getCT64Fee();
        // CT64 uses the checkbox state, so a box checked before any price arrives is recorded with
        // a null new value.
        if (ct64 == null && cb_ct64.isChecked()) {
            changeDataList.add(new ChangeData("data.CT64", "", fee));
        } else if (ct64 != null && !cb_ct64.isChecked()) {
            changeDataList.add(new ChangeData("data.CT64", ct64.inFeeAmt, ""));
        }

    }

    /**
     * A sender counts as VIP when the send presenter reports a VIP partner or the activity's
     * is1688Order check passes.
     */
    private boolean isVip() {
        return coreActivity.modifySendInfoPresenter.isVipPartner() || coreActivity.is1688Order();
    }

    /**
     * 是否走vip计费
     */
    public boolean useVipFee() {
        // VIP pricing applies for source department type 11, for the data sources of
        // isCaiNiao228Order, or for VIP types 9 or 12 or the is1688Order check combined with
        // arrival payment (code "2"), isVipFit or source department type 10. For example VIP type
        // 9 paying with code "1", with no other flag, gives false.
        return coreActivity.isSourceDept11()
                || isCaiNiao228Order()
                || ((coreActivity.modifySendInfoPresenter.isVipType9()
                || coreActivity.modifySendInfoPresenter.isVipType12()
                || coreActivity.is1688Order())
                && (isArrivedPay()
                || coreActivity.modifySendInfoPresenter.isVipFit()
                || coreActivity.isSourceDept10()
        ));
    }

    /**
     * Payment method code "2" from the goods presenter. findCT09VipFee's failure branch tests the
     * same code.
     */
    private boolean isArrivedPay() {
        return "2".equals(coreActivity.modifyGoodsInfoPresenter.getPayMethodCode());
    }

    /**
     * CT05 price pair. findCT05VipFee and queryCT05Fee fill it, packerSelect resets it, and
     * changeCt05Fee swaps between the two values.
     */
    public String ct05VipFee;
    public String ct05OldFee;

    /**
     * Drops the cached prices and scheme id, then runs only for VIP senders without hand editing
     * or an original fee. No stored packer list clears the field; a missing weight skips the
     * query.
     */
    public void queryCT05Fee() {
        ct05OldFee = null;
        ct05VipFee = null;
        ct05FeeId = null;

        if (!isVip() || ct05FeeEdit || ct05_fee.getTag() != null) {
            // 非vip、手动编辑或保留原运单包装费时不查询
            return;
        }
        VipCT00Fee map = CT00Fee_Vip2("4");
        String packerList = coreActivity.coreSharedUtil.getValue("packer_list", "");
        if (TextUtils.isEmpty(packerList)) {
            setFee(ct05_fee, "");
            return;
        }
        if (map.weight == null) {
            return;
        }
        // The stored packer list becomes packingTypeDetails, so the price reflects the packers
        // chosen in packerSelect.
        List<PackerBean> packerBeanList = GsonHelper.jsonToList(packerList, PackerBean.class);
        map.packingTypeDetails = packerBeanList;
        // A Gson round trip flattens the VipCT00Fee object into a HashMap for the map-based
        // endpoints. The same map goes to the VIP lookup and then, with weight set to the billing
        // weight, to the standard lookup.
        HashMap<String, String> map02 = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(map)), HashMap.class);
        findCT05VipFee(map02);
        map02.put("weight", coreActivity.modifyGoodsInfoPresenter.getBillWeightString());
        coreActivity.mobileApi.getProductNewServiceFee(map02, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> response) {
                super.onSucess(response);
                FreightBean freightBean = response.getData();
                if (freightBean == null || freightBean.getResultFee() == null) {
                    return;
                }
                ct05OldFee = freightBean.getResultFee().toString();
                // The standard price is shown only with VIP pricing off. Failure clears the field
                // under the same condition.
                if (!useVipFee()) {
                    setFee(ct05_fee, ct05OldFee);
                    otherFeeChange();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (!useVipFee()) {
                    setFee(ct05_fee, "");
                    otherFeeChange();
                }
            }
        });
    }

    /**
     * Caches the VIP price and scheme id and shows the price under VIP pricing. Failure clears the
     * field only under VIP pricing. Every outcome that writes the field also recomputes totals.
     */
    private void findCT05VipFee(HashMap<String, String> map) {
        coreActivity.productApi.getProductNewVasFee(map, new RestfulHttpCallback<RespTBase<FreightBean>>() {
            @Override
            public void onSucess(RespTBase<FreightBean> response) {
                super.onSucess(response);
                FreightBean freightBean = response.getData();
                if (freightBean == null || freightBean.getResultFee() == null) {
                    return;
                }
                ct05VipFee = freightBean.getResultFee().toString();
                ct05FeeId = freightBean.getSchemeCode();
                if (useVipFee()) {
                    setFee(ct05_fee, ct05VipFee);
                    otherFeeChange();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                if (useVipFee()) {
                    setFee(ct05_fee, "");
                    otherFeeChange();
                }
            }
        });
    }

    /**
     * While the original fee is kept, a payment type different from the waybill's paymentTypeExt
     * drops it. For example a waybill with "1" and payNumber 2 compares "2" with "1", so the field
     * and tag are cleared.
     */
    public void changeCt05Fee(int payNumber) {
        if (ct05_fee.getTag() != null && !coreActivity.waybillBean.getPaymentTypeExt().equals(payNumber + "")) {
            // 原运单的包装费在付款方式改变时清空
            setFee(ct05_fee, "");
            // Totals are recomputed before the tag is removed, and the method returns without
            // showing cached prices.
            otherFeeChange();
            ct05_fee.setTag(null);
            return;
        }
        if (ct05_fee.getTag() != null) {
            return;//保留原运单的包装费
        }
        // Without an original fee, shows the cached price for the current pricing mode, or empty
        // when that price is missing, and recomputes totals.
        if (useVipFee()) {
            setFee(ct05_fee, ct05VipFee != null ? ct05VipFee : "");
            otherFeeChange();
        } else {
            setFee(ct05_fee, ct05OldFee != null ? ct05OldFee : "");
            otherFeeChange();
        }
    }
}
