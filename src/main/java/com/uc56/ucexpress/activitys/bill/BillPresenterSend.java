/*
 * Runs the sender section of the waybill entry screen. It inflates its own layout, binds the
 * sender widgets, and keeps phone, name, company, address, region, customer type (person or
 * company), the chosen partner customer and real-name ID data in fields that BillActivity and its
 * other presenters read. Data comes in from a waybill, a saved template or an order, from pickers
 * opened for a result (address book, region, customer, ID card), and from server lookups that run
 * when fields lose focus. Choosing a customer runs findPageByDeptCodeAndCode, which stores the
 * partner, fills fields and pushes fee, product and bank-card settings into the activity's other
 * presenters. The real-name lookup tries the customer record, then the user code, then the phone,
 * and ends in initDataBySearchPhone.
 */
package com.uc56.ucexpress.activitys.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.AddressBookActivity;
import com.uc56.ucexpress.activitys.AddressSelectActivity;
import com.uc56.ucexpress.activitys.crm.CustomerAddressActivity;
import com.uc56.ucexpress.activitys.openOrder.SendMechNameActivity;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DeptDistrict;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.crm.CustomerAddress;
import com.uc56.ucexpress.beans.crm.CustomerAddressRes;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.resp.RespDataIDCardMemory;
import com.uc56.ucexpress.beans.resp.RespIDCardMemory;
import com.uc56.ucexpress.beans.resp.RespIDCardMemoryNew;
import com.uc56.ucexpress.beans.resp.RespIDCardMemoryWx;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.beans.waybill.UcbAddress;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveReceiveAddress;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.MyTextWatcher;
import com.uc56.ucexpress.listener.YmValueListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.AddressBookPresenter;
import com.uc56.ucexpress.speech.SpeechPresenterAli;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.EmsAuthEncryptUtil;
import com.uc56.ucexpress.util.IDCardUtil;
import com.uc56.ucexpress.util.IdCardVerifyUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.db.AreaHelper;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 寄件单
 */
public class BillPresenterSend {

    /**
     * When true, setPartnerMechanism copies the partner's name, company, phone, address and region
     * into the input fields through writePartnerMechanism; when false it only shows name and code
     * in mechTextView. For orders and temp-channel templates it comes from the shared
     * "write_customer" preference, and it is true otherwise. It is forced to false before
     * address-book and channel-driven customer lookups, so those lookups do not overwrite what is
     * already typed.
     */
    private boolean writeCustomer = false;
    private BillActivity coreActivity;
    private View rootView;

    // 寄件省市区镇
    public DistrictBean areaSendProvince, areaSendCity, areaSendDistrict, areaSendTown;
    /**
     * Assigned outside this class's methods. changeCustomerType asks for the CT16 VIP fee only
     * when both this and the receiving presenter's deptBean1 are non-null.
     */
    public DeptBean deptBean0;
    public DeptDistrict deptDistrict0;

    @BindView(R.id.senderPhoneEditText)
    public FilterFaceEditText senderPhoneEditText;// 寄件人电话号码
    @BindView(R.id.mechTextView)
    public TextView mechTextView;// 客户名称及编码
    @BindView(R.id.mechNameEditText)
    public FilterFaceEditText mechNameEditText;
    @BindView(R.id.mechAddressEditText)
    public FilterFaceEditText mechAddressEditText;
    @BindView(R.id.mechCompanyEditText)
    public FilterFaceEditText mechCompanyEditText;
    @BindView(R.id.mechPlaceTextView)
    public TextView mechPlaceTextView; //寄件地址
    /**
     * Its checked state comes from the isDefaultMessage argument of initTempWaybill.
     */
    @BindView(R.id.sender_message)
    public CheckBox sender_message;
    /**
     * Shows a status label, not the number. setIdCard stores the number itself in the view's tag,
     * and getCarId reads it back from there.
     */
    @BindView(R.id.idcardNumEditText)
    public TextView idcardNumEditText;
    /**
     * The real-name block, shown only when isBizSource2AndGuangdong holds. searchIDCard returns
     * early while it is GONE, and needRealName requires it to be visible.
     */
    @BindView(R.id.idcard_layout)
    public RelativeLayout idcard_layout;
    /**
     * The plain ID-number entry row, used for person senders outside the real-name region.
     */
    @BindView(R.id.idcard_layout_code)
    public RelativeLayout idcard_layout_code;
    /**
     * The typed ID number. initView limits it to 18 characters made of digits, 'X', 'x' and '*'.
     */
    @BindView(R.id.et_card_mark)
    public FilterFaceEditText et_card_mark;
    @BindView(R.id.tv_mech_clear)
    public FrameLayout tv_mech_clear;

    @BindView(R.id.id_card_mark)
    public TextView id_card_mark;// 证件号码提示信息

    @BindView(R.id.layer_mech_type)
    public LinearLayout layer_mech_type;
    @BindView(R.id.layer_card)
    public LinearLayout layer_card;
    @BindView(R.id.layer_name)
    public LinearLayout layer_name;
    @BindView(R.id.layer_phone)
    public LinearLayout layer_phone;
    @BindView(R.id.layer_company)
    public LinearLayout layer_company;
    @BindView(R.id.layer_message)
    public LinearLayout layer_message;
    @BindView(R.id.layer_address)
    public LinearLayout layer_address;

    @BindView(R.id.mech_layout)
    public RelativeLayout mech_layout;// 寄件人信息
    @BindView(R.id.refresh_location)
    public TextView refresh_location;//重新定位
    @BindView(R.id.personTypeView)
    public CheckBox personTypeView; //寄件人信息 个人
    @BindView(R.id.mechTypeView)
    public CheckBox mechTypeView;  //寄件人信息 公司
    @BindView(R.id.tv_card_code)
    public TextView tv_card_code;  //身份证提示信息

    /**
     * The template this form was filled from. The getSender-style helpers read it only when
     * orderItem is null.
     */
    private WaybillSaveReceiveAddress tempAddress;
    /**
     * The order this form was filled from. The getSender-style helpers prefer it to tempAddress,
     * and getVip_Product matches its productType.
     */
    private OrderItem orderItem;
    /**
     * Set by initDataWaybill. selectPersonOrMech reads whether it is null to choose the needInit
     * flag for the company address-book query.
     */
    private WayBillBean wayBillBean;
    public CustomDialog searchDialog;

    /**
     * The selected company customer. It drives isVipType9/11/12, isMech, the product lists and the
     * bank-card settings. Null means no customer has been chosen yet, and company-mode real-name
     * lookups are skipped in that case.
     */
    public PartnerVo partnerMechanism;
    /**
     * A separate copy of the partner taken during order initialisation by serialising
     * partnerMechanism to JSON and parsing it back, so later reassignment of partnerMechanism
     * leaves it unchanged.
     */
    public PartnerVo partnerOrder;
    /**
     * Set during order initialisation to isVip9Or12(). While true, the customer controls are
     * disabled (except on isCaiNiao228Order orders), and address-book picks do not replace the
     * customer.
     */
    public boolean orderVip;

    /**
     * The ID-document region and street (codes and names). They are filled by a real-name lookup
     * or by the BillIdCardActivity result, sent back to that activity by goIdCard, and emptied by
     * clearIdCard.
     */
    public String papersProvinceCode = "";
    public String papersCityCode = "";
    public String papersCountyCode = "";
    public String papersProvinceName = "";//省
    public String papersCityName = "";//市
    public String papersCountyName = "";//县（区）
    public String papersAddress = "";
    /**
     * Defaults to "1" and goes back to that in clearIdCard. goIdCard pads a one-character result
     * to two characters, so "1" becomes "01".
     */
    public String userCardType = "1";
    /**
     * Defaults to 1. goIdCard uses 1 when the result carries no gender.
     */
    public int rb_gender = 1;
    public String checkMethod = "08";// 实名校验方式，默认"08"，查到实名信息后为"05"

    /**
     * Copied from the applied real-name record and emptied by clearIdCard.
     */
    public String crmUserId = "";

    /**
     * The last real-name record applied, or a minimal record built in goIdCard from a manually
     * entered number. It is null after clearIdCard.
     */
    public RespIDCardMemoryNew idCardMemoryNew;

    /**
     * The encrypted ID number from a real-name lookup. While non-null, goIdCard sends it instead
     * of the plain number, and a returned number equal to it counts as unchanged rather than as
     * manual input.
     */
    private String idcard_num_encrypt;


    /**
     * Builds the view without a parent, binds the annotated fields to it, selects person mode and
     * then wires the listeners.
     */
    public BillPresenterSend(BillActivity coreActivity) {
        this.coreActivity = coreActivity;
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.bill_send_info_view, null, false);
        ButterKnife.bind(this, rootView);
        // Must run before initView, because initView reads isPersonVisible() to decide whether the
        // plain ID row appears.
        personTypeView.setChecked(true);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Only ever shows the required hint, when getIdCardNumber_is_null() returns 1. It never hides
     * it again.
     */
    public void initIDCardMust() {
        if (coreActivity.getIdCardNumber_is_null() == 1) {
            tv_card_code.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // Re-locating is offered only when the bill is not being made from an order.
        if (coreActivity.isOrder()) {
            refresh_location.setVisibility(View.GONE);
        } else {
            refresh_location.setVisibility(View.VISIBLE);
        }

        // Resets the address-book state held statically by AddressBookPresenter each time a sender
        // view is built.
        AddressBookPresenter.clearCache();

        // Picks the ID row. The real-name region gets the real-name block and its hint. Elsewhere,
        // the plain entry row appears only for person senders and not for isSpecialDuoDuoOrderNew
        // orders.
        if (isBizSource2AndGuangdong()) {
            idcard_layout.setVisibility(View.VISIBLE);
            id_card_mark.setVisibility(View.VISIBLE);
            idcard_layout_code.setVisibility(View.GONE);
        } else {
            idcard_layout.setVisibility(View.GONE);
            if (isPersonVisible() && !coreActivity.isSpecialDuoDuoOrderNew()) {
                idcard_layout_code.setVisibility(View.VISIBLE);
                if (coreActivity.getIdCardNumber_is_null() == 1) {
                    tv_card_code.setVisibility(View.VISIBLE);
                }
            } else {
                idcard_layout_code.setVisibility(View.GONE);
            }
        }

        // The filters run in order: the length cap first, then MyInputFilter, which drops any
        // character other than digits, X, x and *. For example, pasting "12a4" keeps "124".
        et_card_mark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new MyInputFilter()});
        // Hiding the keyboard clears focus, which fires the focus listener below, so validation
        // runs even when the user never taps another field.
        EditViewUtils.listenSoftInput(et_card_mark, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                if (!isShow) {
                    if (et_card_mark.isFocused()) {
                        et_card_mark.clearFocus();
                    }
                }
            }
        });
        // Checks only on focus loss. A blank value is skipped. An invalid value shows a dialog but
        // stays in the field, so needFillIdCardCode still reports it later.
        et_card_mark.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                String idCard = et_card_mark.getText().toString().trim();
                if (StringUtil.isNullEmpty(idCard)) {
                    return;
                }
                if (!IdCardVerifyUtil.idVerify(idCard)) {
                    coreActivity.showConfirmDialog(R.string.please_input_current_idcard_num);
                }
            }
        });
        // When the phone field loses focus, a non-empty phone starts both a CRM customer-address
        // search and a real-name search. is1688Order orders skip both.
        senderPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                String phone = senderPhoneEditText.getText().toString();
                if (coreActivity.is1688Order()) {
                    return;
                }
                if (!TextUtils.isEmpty(phone)) {
                    queryCustomer(null, phone);
                    searchIDCard(true, phone, coreActivity.loginBean.getDeptCode());
                }
            }
        });
        // When the name field loses focus, a non-empty name starts a CRM customer-address search
        // by name only. is1688Order orders skip it.
        mechNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                if (coreActivity.is1688Order()) {
                    return;
                }
                String name = mechNameEditText.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    queryCustomer(name, null);
                }
            }
        });
        // When the address field loses focus, the non-empty address text is sent to the server
        // parser, which may rewrite the region fields and the address.
        mechAddressEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                if (!TextUtils.isEmpty(mechAddressEditText.getText().toString())) {
                    checkCityByAddress();
                }
            }
        });
        // Done, Search, Go or an Enter key-down only clears focus, so the focus-loss lookup above
        // runs. Returning true consumes the action, so the keyboard does not move on to another
        // field.
        senderPhoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    senderPhoneEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // Same editor-action handling as the phone field: the action clears focus so the name
        // lookup runs.
        mechNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    mechNameEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // Same editor-action handling: the action clears focus so the address parse runs.
        mechAddressEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    mechAddressEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // One keyboard listener, registered on the phone field, clears focus from all three sender
        // fields when the keyboard hides, so whichever was focused runs its lookup.
        EditViewUtils.listenSoftInput(senderPhoneEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                if (!isShow) {
                    if (senderPhoneEditText.isFocused()) {
                        senderPhoneEditText.clearFocus();
                    }
                    if (mechNameEditText.isFocused()) {
                        mechNameEditText.clearFocus();
                    }
                    if (mechAddressEditText.isFocused()) {
                        mechAddressEditText.clearFocus();
                    }
                }
            }
        });

        // When bizSource is "1", the bank-card fields become editable exactly when the customer
        // label is empty. Other sources always lock them. Person senders also copy their name into
        // the bank account holder.
        mechTextView.addTextChangedListener(new MyTextWatcher(mechTextView) {
            @Override
            public void textChanged(String s) {
                boolean bankNumberNull = StringUtil.isNullEmpty(s);
                if (coreActivity.bizSource.equals("1")) {
                    coreActivity.presenterService.bankCardEdit(bankNumberNull);
                } else {
                    coreActivity.presenterService.bankCardEdit(false);
                }
                if (isPersonVisible()) {
                    coreActivity.presenterService.setBankPerson(getSendName());
                }
            }
        });
        // Keeps the bank account holder equal to the sender name while in person mode.
        mechNameEditText.addTextChangedListener(new MyTextWatcher(mechNameEditText) {
            @Override
            public void textChanged(String s) {
                if (isPersonVisible()) {
                    coreActivity.presenterService.setBankPerson(getSendName());
                }
            }
        });
        mechPlaceTextView.addTextChangedListener(new MyTextWatcher(mechPlaceTextView) {
            @Override
            public void textChanged(String s) {
            }
        });
        // Caps the lengths: address 50, name 16, company 21 characters.
        mechAddressEditText.setLengthFilter(50);
        mechNameEditText.setLengthFilter(16);
        mechCompanyEditText.setLengthFilter(21);
    }

    public void initDataWaybill(WayBillBean wayBillBean) {
        // A null waybill is ignored and leaves the fields as they are.
        if (wayBillBean == null) return;
        this.wayBillBean = wayBillBean;

        // A non-null column2 means a company sender. This path only switches the layout to company
        // mode and does not look up the customer.
        if (wayBillBean.getColumn2() != null) {
            selectMechSuccessForOrderInit();
        } else {
            personTypeView.setChecked(true);
        }

        if (!TextUtils.isEmpty(wayBillBean.getSendPhone())) {
            senderPhoneEditText.setText(wayBillBean.getSendPhone());
            // getAreaBySendAddressBook reads the phone from the field, so the setText above must
            // come first.
            getAreaBySendAddressBook(true);
            if (isPersonVisible()) {
                searchIDCard(true, wayBillBean.getSendPhone(), coreActivity.loginBean.getDeptCode());
            }
        }
        mechNameEditText.setText(StringUtil.getValueEmpty(wayBillBean.getSender()));
        mechAddressEditText.setText(StringUtil.getValueEmpty(wayBillBean.getSenderAddress()));
        mechCompanyEditText.setText(StringUtil.getStringValue(wayBillBean.getSendCompName()));
    }

    public void initTempWaybill(boolean isDefaultMessage, WaybillSaveReceiveAddress tempAddress) {
        this.tempAddress = tempAddress;
        // Temp-channel templates follow the shared preference. Other templates always write the
        // customer's data into the fields.
        if (coreActivity.isTempChannelOrder) {
            writeCustomer = coreActivity.coreSharedUtil.getValue("write_customer", false);
        } else {
            writeCustomer = true;
        }

        // Without a customer code the sender is a person. With one, the channel dictionary is
        // loaded first (or reused), and then the customer is queried in order-init mode.
        if (StringUtil.isNullEmpty(tempAddress.column2)) {
            personTypeView.setChecked(true);
        } else {
            getOutOrderChannelDict(tempAddress.column2);
        }

        sender_message.setChecked(isDefaultMessage);
        if (!TextUtils.isEmpty(tempAddress.sendPhone)) {
            senderPhoneEditText.setText(tempAddress.sendPhone);
            searchIDCard(true, tempAddress.sendPhone, coreActivity.loginBean.getDeptCode());
        }
        if (!TextUtils.isEmpty(tempAddress.idCardNumber)) {
            et_card_mark.setText(tempAddress.idCardNumber);
        }
        mechNameEditText.setText(StringUtil.getValueEmpty(tempAddress.sender));
        mechAddressEditText.setText(StringUtil.getValueEmpty(tempAddress.senderAddress));
        mechCompanyEditText.setText(StringUtil.getStringValue(tempAddress.sendCompName));
        // The region is restored from the saved code only when one exists. initPlace leaves
        // everything unchanged for unknown codes.
        if (!StringUtil.isNullEmpty(tempAddress.sendAddressCode)) {
            initPlace(tempAddress.sendAddressCode);
        }
    }

    public void initData(OrderItem orderItem) {
        this.orderItem = orderItem;
        // Order fields are applied only in order mode. An existing order (orderNo set) follows the
        // preference; otherwise the customer's data is written into the fields.
        if (coreActivity.isOrder()) {
            if (orderItem.orderNo != null) {
                writeCustomer = coreActivity.coreSharedUtil.getValue("write_customer", false);
            } else {
                writeCustomer = true;
            }

            if (StringUtil.isNullEmpty(orderItem.getCustCode())) {
                personTypeView.setChecked(true);
            } else {
                getOutOrderChannelDict(orderItem.getCustCode());
            }

            if (!TextUtils.isEmpty(orderItem.sendPhone)) {
                senderPhoneEditText.setText(orderItem.sendPhone);
                searchIDCard(true, orderItem.sendPhone, coreActivity.loginBean.getDeptCode());
            }

            mechNameEditText.setText(orderItem.sender);
            mechCompanyEditText.setText(orderItem.sendCompName);
            mechAddressEditText.setText(orderItem.senderAddress);
            // initPlace runs even for an empty sendAddressCode. It returns without changes when
            // AreaHelper finds no district.
            initPlace(orderItem.sendAddressCode);
        }

        // For these channels the overlay layers are shown over the sender rows. Taps on them reach
        // onViewClick, which answers with the pddMessage toast.
        if (isCaiNiao228Order()) {
            layer_mech_type.setVisibility(View.VISIBLE);
            layer_card.setVisibility(View.VISIBLE);
            layer_company.setVisibility(View.VISIBLE);
            layer_name.setVisibility(View.VISIBLE);
            layer_phone.setVisibility(View.VISIBLE);
            layer_address.setVisibility(View.VISIBLE);
            layer_message.setVisibility(View.VISIBLE);
        }
    }

    //拼多多、菜鸟带单
    private boolean isCaiNiao228Order() {
        // True when the activity's order channel matches is228Order or isGuoGuo. It gates most
        // edit actions in onViewClick.
        return StringUtil.is228Order(coreActivity.getOrderChannel()) || StringUtil.isGuoGuo(coreActivity.getOrderChannel());
    }

    public void onViewClick(View view) {
        // Dispatches clicks by view id. Several branches return with a toast for isCaiNiao228Order
        // orders or for customers of VIP type 9, 11 or 12 before doing anything else.
        switch (view.getId()) {
            case R.id.layer_mech_type:
                // The customer-type overlay explains why with the channel message on those orders,
                // and otherwise with the professional-market message.
                if (isCaiNiao228Order()) {
                    UIUtil.showToast(coreActivity.pddMessage);
                    break;
                }
                UIUtil.showToast("专业市场不允许修改客户类型");
                break;
            case R.id.layer_card:
            case R.id.layer_company:
            case R.id.layer_phone:
            case R.id.layer_name:
            case R.id.layer_address:
            case R.id.layer_message:
                UIUtil.showToast(coreActivity.pddMessage);
                break;
            case R.id.et_idcard_num:
                goIdCard();
                break;

            case R.id.img_mech_address_speech:
                //切换成语音识别文字：
                if (isCaiNiao228Order()) {
                    UIUtil.showToast(coreActivity.pddMessage);
                    return;
                }
                // The recognised text is applied through runOnUiThread, so the view update and the
                // following address parse run on the main thread whichever thread delivers the
                // value. Empty results are ignored.
                SpeechPresenterAli speechPresenter = new SpeechPresenterAli();
                speechPresenter.startSpeech(mechAddressEditText, new YmValueListener() {
                    @Override
                    public void onValue(String value) {
                        if (!TextUtils.isEmpty(value)) {
                            coreActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mechAddressEditText.setText(value);
                                    checkCityByAddress();
                                }
                            });
                        }
                    }
                });

                break;

            case R.id.linear_send_address_book:
                if (isCaiNiao228Order()) {
                    UIUtil.showToast(coreActivity.pddMessage);
                    return;
                }
                if (coreActivity.is1688Order()) {
                    return;
                }
                // Opens the sender address book (type 1). userType is 1 for person and 2 for
                // company, and the current phone is passed as a filter. hideRight is set for VIP
                // 9/12 customers.
                Bundle bundle = new Bundle();

                if (isVipType9() || isVipType12() || coreActivity.is1688Order()) {
                    bundle.putBoolean("hideRight", true);
                }
                bundle.putInt("type", 1);
                bundle.putInt("userType", isPersonVisible() ? 1 : 2);
                bundle.putString("phone_Num", senderPhoneEditText.getText().toString().trim());
                bundle.putBoolean("order_vip", orderVip);
                TActivityUtils.jumpToActivityForResult(coreActivity, AddressBookActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        try {
                            AddressBookDataBean.AddressBook addressBook = (AddressBookDataBean.AddressBook) data.getSerializableExtra("result_data");
                            // placePresenter fills the sender region from the chosen entry and
                            // returns the entry's customer, which the company branch below
                            // compares against the current one.
                            PartnerVo partnerVo = coreActivity.placePresenter.initAreaBySendAddressBook(addressBook, true);
                            // userType 1 switches to person mode. Anything else switches to
                            // company mode and, unless the order is VIP or is1688Order, shows
                            // "name code", or just the code when the name is empty.
                            if (TStringUtils.toInt(addressBook.getUserType()) == 1) {
                                coreActivity.openSendPresenter.personTypeView.setChecked(true);
                                coreActivity.openSendPresenter.mechTypeView.setChecked(false);
                            } else {
                                coreActivity.openSendPresenter.personTypeView.setChecked(false);
                                coreActivity.openSendPresenter.mechTypeView.setChecked(true);
                                if (!orderVip && !coreActivity.is1688Order()) {
                                    String customerName = StringUtil.getValueEmpty(partnerVo.getPartnerName());
                                    if (!TextUtils.isEmpty(customerName)) {
                                        mechTextView.setText(StringUtil.getValueEmpty(partnerVo.getPartnerName()) + " " + StringUtil.getValueEmpty(partnerVo.getCode()));
                                    } else {
                                        mechTextView.setText(StringUtil.getValueEmpty(partnerVo.getCode()));
                                    }
                                }
                            }
                            // Records the chosen entry with AddressBookPresenter under sender type
                            // 1, the current user type and the trimmed phone.
                            AddressBookPresenter.getAddressLocalSite(1, isPersonVisible() ? 1 : 2, senderPhoneEditText.getText().toString().trim(), addressBook);
                            if (isPersonVisible()) {
                                selectPersonSuccess();
                                changeCustomerType();
                            } else {
                                // VIP orders, isSourceDept11 and is1688Order keep their current
                                // customer whatever entry was picked.
                                if (orderVip || coreActivity.isSourceDept11() || coreActivity.is1688Order()) {
                                    return;
                                }
                                // If the entry belongs to the customer already chosen, only the
                                // layout and fees are refreshed. A different customer is adopted
                                // with writeCustomer false, so the server lookup does not
                                // overwrite the fields just filled from the entry.
                                if (partnerMechanism != null && partnerMechanism.getCode().equals(partnerVo.getCode())) {
                                    selectMechSuccess();
                                    changeCustomerType();
                                } else {
                                    partnerMechanism = partnerVo;
                                    writeCustomer = false;
                                    selectMechSuccess();
                                    findPageByDeptCodeAndCode(partnerMechanism.getCode(), false, false);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while applying the result is printed and dropped,
                            // which can leave the form partly updated.
                            e.printStackTrace();
                        }
                    }
                });
                break;

            case R.id.refresh_location:
                coreActivity.startLocation();
                break;

            case R.id.tv_mech_type://切换为企业
                // VIP 9, 11 and 12 customers cannot change type here. Clearing
                // lastRealNameMechanismCode makes the next real-name record for a customer prompt
                // before it replaces a manually entered ID.
                if (isVipType9() || isVipType12() || isVipType11()) {
                    UIUtil.showToast("该客户不允许手动修改客户编码");
                    return;
                }
                lastRealNameMechanismCode = "";
                selectMechSuccess();
                changeCustomerType();
                break;
            case R.id.tv_mech://企业点击
                if (isCaiNiao228Order()) {
                    UIUtil.showToast(coreActivity.pddMessage);
                    return;
                }
                if (isVipType9() || isVipType12() || isVipType11()) {
                    UIUtil.showToast("该客户不允许手动修改客户编码");
                    return;
                }
                // Opens the customer picker. The result is handled in selectMech.
                selectMech();
                break;
            case R.id.tv_person_type:
                if (isVipType9() || isVipType12() || isVipType11()) {
                    // For VIP 9/11/12 customers the person checkbox is forced back to unchecked
                    // before the toast, so the form stays in company mode.
                    personTypeView.setChecked(false);
                    UIUtil.showToast("该客户不允许手动修改客户编码");
                    return;
                }
                lastRealNameMechanismCode = "";
                selectPersonSuccess();
                changeCustomerType();
                break;
            case R.id.tv_send_place:
            case R.id.tv_mech_place:
                //选择寄件地区
                if (isCaiNiao228Order()) {
                    UIUtil.showToast(coreActivity.pddMessage);
                    return;
                }
                findSendAddress();
                break;
        }
    }

    public void goIdCard() {
        // Sends the current ID-document data to BillIdCardActivity. The encrypted ID goes out when
        // one was loaded; otherwise getCarId is used, which is the tag in the real-name region and
        // the typed number elsewhere.
        Bundle bundle = new Bundle();
        bundle.putString("papersProvinceCode", papersProvinceCode);
        bundle.putString("papersCityCode", papersCityCode);
        bundle.putString("papersCountyCode", papersCountyCode);
        bundle.putString("papersProvinceName", papersProvinceName);
        bundle.putString("papersCityName", papersCityName);
        bundle.putString("papersCountyName", papersCountyName);
        bundle.putString("papersAddress", papersAddress);

        bundle.putString("sendName", mechNameEditText.getText().toString().trim());
        if (idcard_num_encrypt != null) {
            bundle.putString("idCard", idcard_num_encrypt);
        } else {
            bundle.putString("idCard", getCarId());
        }
        bundle.putInt("rb_gender", rb_gender);
        bundle.putString("card_type", userCardType);

        TActivityUtils.jumpToActivityForResult(coreActivity, BillIdCardActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                papersProvinceCode = data.getStringExtra("papersProvinceCode");
                papersCityCode = data.getStringExtra("papersCityCode");
                papersCountyCode = data.getStringExtra("papersCountyCode");
                papersProvinceName = data.getStringExtra("papersProvinceName");
                papersCityName = data.getStringExtra("papersCityName");
                papersCountyName = data.getStringExtra("papersCountyName");
                papersAddress = data.getStringExtra("papersAddress");

                mechNameEditText.setText(StringUtil.getStringValue(data.getStringExtra("sendName")));
                rb_gender = data.getIntExtra("rb_gender", 1);
                userCardType = data.getStringExtra("userCardType");
                // Pads a one-character type code, so "1" becomes "01". Two-character codes such as
                // "14" pass unchanged.
                if (userCardType.length() == 1) {
                    userCardType = "0" + userCardType;
                }
                String idCardNumber = data.getStringExtra("idCard");
                if (!StringUtil.isNullEmpty(idCardNumber)) {
                    // A number that differs from the loaded encrypted ID counts as a manual entry.
                    // Type "01" must pass idVerify and type "14" must pass isForeignIdCard; on
                    // failure everything is cleared. Other types are accepted without a check.
                    if (StringUtil.isNullEmpty(idcard_num_encrypt)
                            || !idcard_num_encrypt.equals(idCardNumber)) {//不相等，手动实名，置空
                        if (userCardType.equals("01")) {
                            if (!IdCardVerifyUtil.idVerify(idCardNumber)) {
                                coreActivity.showConfirmDialog(R.string.please_input_current_idcard_num);
                                clearIdCard();
                                return;
                            }
                        } else if (userCardType.equals("14")) {
                            if (!IDCardUtil.isForeignIdCard(idCardNumber)) {
                                coreActivity.showConfirmDialog(R.string.please_input_current_idcard_num);
                                clearIdCard();
                                return;
                            }
                        }

                        // Marks manual input, so later phone lookups in person mode are skipped
                        // and company lookups ask before replacing it. The encrypted value is
                        // dropped because the number is no longer the looked-up one.
                        isManualInput = true;
                        idcard_num_encrypt = null;

                        setIdCard("已存在实名信息", idCardNumber);
                        idCardMemoryNew = new RespIDCardMemoryNew();
                        idCardMemoryNew.decryptName = StringUtil.getStringValue(data.getStringExtra("sendName"));
                        idCardMemoryNew.decryptUserCardId = idCardNumber;
                    }
                } else {
                    // Returning without a number clears all ID data and asks for one, but only for
                    // op biz source "2". Other sources keep the previous data.
                    if (coreActivity.loginBean.getOpBizSource().equals("2")) {
                        clearIdCard();
                        coreActivity.showConfirmDialog(R.string.please_input_current_idcard_num);
                    }
                }
            }
        });
    }

    private void checkCityByAddress() {
        // Sends the raw address text to addressAutoAnalysis. A success is applied with mechSite
        // true, so only region and address change. A failure shows the exception message.
        String address = mechAddressEditText.getText().toString();
        if (TextUtils.isEmpty(address)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("content", address);
        coreActivity.mobileApi.addressAutoAnalysis(params, new RestfulHttpCallback<RespTBase<RespParseAddressData>>() {
            @Override
            public void onSucess(RespTBase<RespParseAddressData> base) {
                super.onSucess(base);
                initParseAddressData(base.getData(), true);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    public void initParseAddressData(RespParseAddressData data, boolean mechSite) {
        // When the parse gives a valid place, all four levels are cleared first, so a level
        // missing from the result cannot keep an old value. Each non-empty code is parsed with
        // Integer.parseInt, so a non-numeric code throws.
        if (data.isPlaceValid()) {
            areaSendProvince = null;
            areaSendCity = null;
            areaSendDistrict = null;
            areaSendTown = null;
        }
        // For example, province and city codes present with empty district and town codes, on a
        // valid place, leave province and city set and district and town null.
        if (!TextUtils.isEmpty(data.getProvinceCode())) {
            areaSendProvince = new DistrictBean();
            areaSendProvince.setCode(Integer.parseInt(data.getProvinceCode()));
            areaSendProvince.setName(data.getProvince());
        }
        if (!TextUtils.isEmpty(data.getCityCode())) {
            areaSendCity = new DistrictBean();
            areaSendCity.setCode(Integer.parseInt(data.getCityCode()));
            areaSendCity.setName(data.getCity());
        }
        if (!TextUtils.isEmpty(data.getDistrictCode())) {
            areaSendDistrict = new DistrictBean();
            areaSendDistrict.setCode(Integer.parseInt(data.getDistrictCode()));
            areaSendDistrict.setName(data.getDistrict());
        }
        if (!TextUtils.isEmpty(data.getTownCode())) {
            areaSendTown = new DistrictBean();
            areaSendTown.setCode(Integer.parseInt(data.getTownCode()));
            areaSendTown.setName(data.getTown());
        }

        // Only callers passing mechSite false let the parse also fill name, phone and company.
        // Non-empty values overwrite the fields.
        if (!mechSite) {
            if (!TextUtils.isEmpty(data.getName())) {
                mechNameEditText.setText(data.getName());
            }
            if (!TextUtils.isEmpty(data.getPhone())) {
                senderPhoneEditText.setText(data.getPhone());
            }
            if (!TextUtils.isEmpty(data.getCompany())) {
                mechCompanyEditText.setText(data.getCompany());
            }
        }

        if (!TextUtils.isEmpty(data.getAddress())) {
            mechAddressEditText.setText(data.getAddress());
        }
        // The region label changes only for a valid place. Otherwise any levels whose codes came
        // back are replaced while the label keeps showing the old text.
        if (data.isPlaceValid()) {
            mechPlaceTextView.setText(data.getPlaceString());
        }
    }

    protected void findSendAddress() {
        // The current codes go to the region picker, with "" for unset levels, so it opens at the
        // current selection.
        Bundle bundle = new Bundle();
        bundle.putString("ProviceKey", areaSendProvince != null ? areaSendProvince.getCode() : "");
        bundle.putString("CityKey", areaSendCity != null ? areaSendCity.getCode() : "");
        bundle.putString("CountyKey", areaSendDistrict != null ? areaSendDistrict.getCode() : "");
        bundle.putString("TownKey", areaSendTown != null ? areaSendTown.getCode() : "");
        TActivityUtils.jumpToActivityForResult(coreActivity, AddressSelectActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) return;
                areaSendProvince = data.getParcelableExtra("ProviceKey");
                areaSendCity = data.getParcelableExtra("CityKey");
                areaSendDistrict = data.getParcelableExtra("CountyKey");
                areaSendTown = data.getParcelableExtra("TownKey");
                String placeString = "";
                // Builds the label from the returned levels joined by "-", adding the town only
                // when one was chosen, for example "P-C-D" or "P-C-D-T".
                if (areaSendTown != null) {
                    placeString = areaSendProvince.getName() + "-" + areaSendCity.getName() + "-" + areaSendDistrict.getName() + "-" + areaSendTown.getName();
                } else {
                    placeString = areaSendProvince.getName() + "-" + areaSendCity.getName() + "-" + areaSendDistrict.getName();
                }
                mechPlaceTextView.setText(placeString);
            }
        });
    }

    public boolean needFillIdCardCode() {
        // True whenever the typed ID fails idVerify, and that includes an empty field.
        String idCard = et_card_mark.getText().toString().trim();
        return !IdCardVerifyUtil.idVerify(idCard);
    }

    public String getIdCardCode() {
        return et_card_mark.getText().toString().trim();
    }

    private void selectPersonOrMech(boolean person) {
        // Person mode (not for orders) asks the server only when AddressBookPresenter has no local
        // first match for sender type 1, user type 1 and this phone.
        if (person) {
            if (coreActivity.isOrder()) {
                return;
            }
            if (!AddressBookPresenter.isFirst(1, 1, senderPhoneEditText.getText().toString().trim())) {
                getAreaBySendAddressBook(true);//无值或本地地址不匹配，从服务器拿
            }
        } else {
            // Company mode skips the address book once a customer is chosen. Otherwise needInit is
            // false for orders and true only when no waybill was loaded.
            if (partnerMechanism != null) {
                return;
            }
            if (!AddressBookPresenter.isFirst(1, 2, senderPhoneEditText.getText().toString().trim())) {
                getAreaBySendAddressBook(coreActivity.isOrder() ? false : (wayBillBean == null));
            }
        }
    }

    private void selectPersonSuccess() {
        // Switches the checkboxes and hides the company row. In the real-name region the real-name
        // block is shown and a lookup starts; elsewhere the plain ID row is shown unless it is an
        // isSpecialDuoDuoOrderNew order.
        mechTypeView.setChecked(false);
        personTypeView.setChecked(true);
        mech_layout.setVisibility(View.GONE);

        if (isBizSource2AndGuangdong()) {
            idcard_layout.setVisibility(View.VISIBLE);
            idcard_layout_code.setVisibility(View.GONE);
            searchIDCard(true, senderPhoneEditText.getText().toString(), coreActivity.loginBean.getDeptCode());
        } else {
            idcard_layout.setVisibility(View.GONE);

            if (!coreActivity.isSpecialDuoDuoOrderNew()) {
                idcard_layout_code.setVisibility(View.VISIBLE);
            } else {
                idcard_layout_code.setVisibility(View.GONE);
            }
        }

        // Runs last, so the address-book query sees person mode.
        selectPersonOrMech(true);
    }

    private void selectMechSuccess() {
        // Company mode shows the customer row and never shows the plain ID row. The real-name
        // block appears in the region unless isMech() reports a real-type-1 customer.
        mechTypeView.setChecked(true);
        personTypeView.setChecked(false);
        mech_layout.setVisibility(View.VISIBLE);

        if (isBizSource2AndGuangdong() && !isMech()) {
            idcard_layout.setVisibility(View.VISIBLE);
            searchIDCard(true, senderPhoneEditText.getText().toString().trim(), coreActivity.loginBean.getDeptCode());
        } else {
            idcard_layout.setVisibility(View.GONE);
        }

        idcard_layout_code.setVisibility(View.GONE);

        selectPersonOrMech(false);
    }

    public void selectVipMech(String partnerCode) {
        // Shows the customer-type overlay. A non-null code switches to company mode and loads that
        // customer in order-init mode.
        layer_mech_type.setVisibility(View.VISIBLE);
        if (partnerCode != null) {
            selectMechSuccess();
            findPageByDeptCodeAndCode(partnerCode, true, false);
        }
    }

    private void changeCustomerType() {
        // Recomputes the available lines and then the CT09, CT02 and CT05 fees for the new
        // customer type. The CT16 VIP fee is requested only when both department beans are known.
        coreActivity.prepareLineOnly();
        coreActivity.presenterOther.queryCT09Fee();
        coreActivity.presenterService.queryCT02Fee();

        if (deptBean0 != null && coreActivity.openRecPresenter.deptBean1 != null) {
            coreActivity.presenterOther.queryCT16FeeVip();
        }

        coreActivity.presenterOther.queryCT05Fee();
    }

    /**
     * 订单初始化时切换为企业客户
     */
    private void selectMechSuccessForOrderInit() {
        // Unlike selectMechSuccess, this variant does no address-book query. The checkboxes change
        // only at the end, so isMech() and searchIDCard above still see the previous
        // person/company state.
        mech_layout.setVisibility(View.VISIBLE);

        if (isBizSource2AndGuangdong() && !isMech()) {
            idcard_layout.setVisibility(View.VISIBLE);
            searchIDCard(true, senderPhoneEditText.getText().toString().trim(), coreActivity.loginBean.getDeptCode());
        } else {
            idcard_layout.setVisibility(View.GONE);
        }
        idcard_layout_code.setVisibility(View.GONE);

        mechTypeView.setChecked(true);
        personTypeView.setChecked(false);
    }

    public boolean isMech() {
        // True only in company mode with a chosen customer whose realType is 1.
        if (!isPersonVisible() && this.partnerMechanism != null) {
            if (this.partnerMechanism.getRealType() == 1) {
                return true;
            }
        }
        return false;
    }

    private void selectMech() {
        // Opens the customer picker with client type "1" and the current customer. Orders also
        // pass WRITECUSTOMER 1.
        Bundle bundle = new Bundle();
        bundle.putString(SendMechNameActivity.CLIENTTYPE, "1");
        bundle.putSerializable(SendMechNameActivity.CHOOSEPART, partnerMechanism);
        if (coreActivity.isOrder()) {
            bundle.putInt(SendMechNameActivity.WRITECUSTOMER, 1);
        }
        TActivityUtils.jumpToActivityForResult(coreActivity, SendMechNameActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) return;
                // A picked customer becomes partnerMechanism. writeCustomer follows the preference
                // for orders and is true otherwise, and the lookup runs with writeInfo true so
                // order fields can be reapplied.
                if (data.getSerializableExtra(SendMechNameActivity.CHOOSEPART) != null) {
                    partnerMechanism = (PartnerVo) data.getSerializableExtra(SendMechNameActivity.CHOOSEPART);

                    if (coreActivity.isOrder()) {
                        writeCustomer = coreActivity.coreSharedUtil.getValue("write_customer", false);
                    } else {
                        writeCustomer = true;
                    }

                    findPageByDeptCodeAndCode(partnerMechanism.getCode(), false, true);
                }
            }
        });
    }

    public void findPageByDeptCodeAndCode(String code, boolean orderInit, boolean writeInfo) {
        // Queries all CRM rows for this customer code with addressType "1". Each row is the same
        // customer, possibly tied to another department or product type.
        HashMap<String, String> map = coreActivity.crmApi.initMap();
        map.put("code", code);
        map.put("addressType", "1");
        coreActivity.crmApi.queryListByCustCodeNew(map, new RestfulHttpCallback<RespTListBase<PartnerVo>>(coreActivity, true) {

            @Override
            public void onSucess(RespTListBase<PartnerVo> base) {
                super.onSucess(base);
                List<PartnerVo> partnerVos = base.getData();
                if (partnerVos != null && !partnerVos.isEmpty()) {
                    // With a VIP product dictionary entry set, a response whose first row code
                    // differs from its externalParam1 is ignored entirely.
                    if (coreActivity.vipProductDict != null) {
                        if (!TextUtils.equals(coreActivity.vipProductDict.externalParam1, partnerVos.get(0).getCode())) {
                            return;
                        }
                    }

                    // The first row becomes the customer. Its productTypeList collects productType
                    // from the rows whose addressDeptCode equals the current department, skipping
                    // empty types.
                    partnerMechanism = partnerVos.get(0);
                    if (isVip9Or12()) {
                        List<String> productsCarrayType = new ArrayList<>();
                        for (PartnerVo partnerVo : partnerVos) {
                            if (!coreActivity.coreData.getDeptCode().equals(partnerVo.addressDeptCode)) {
                                continue;
                            }
                            if (StringUtil.isNullEmpty(partnerVo.productType)) {
                                continue;
                            }
                            productsCarrayType.add(partnerVo.productType);
                        }
                        // For example, rows (D1,P1), (D1,""), (D2,P3) with current department D1
                        // give [P1]. A VIP 9/12 customer whose list comes out empty falls back to
                        // [vipProductType] when that is set.
                        if (productsCarrayType.isEmpty() && !StringUtil.isNullEmpty(partnerMechanism.vipProductType)) {
                            productsCarrayType.add(partnerMechanism.vipProductType);
                        }
                        partnerMechanism.productTypeList = productsCarrayType;
                    } else {
                        List<String> productsCarrayType = new ArrayList<>();
                        for (PartnerVo partnerVo : partnerVos) {
                            if (!coreActivity.coreData.getDeptCode().equals(partnerVo.addressDeptCode)) {
                                continue;
                            }
                            if (StringUtil.isNullEmpty(partnerVo.productType)) {
                                continue;
                            }
                            productsCarrayType.add(partnerVo.productType);
                        }
                        partnerMechanism.productTypeList = productsCarrayType;
                    }

                    // The bank account holder takes the customer's bank name A, or the partner
                    // name when that is empty.
                    String customerName = partnerMechanism.getBankNameA();
                    if (!StringUtil.isNullEmpty(customerName)) {
                        coreActivity.presenterService.setBankPerson(customerName);
                    } else {
                        coreActivity.presenterService.setBankPerson(StringUtil.getValueEmpty(partnerMechanism.getPartnerName()));
                    }

                    // Order initialisation locks the customer controls for VIP or is1688Order
                    // orders, except on isCaiNiao228Order channels, and keeps a JSON-copied
                    // partnerOrder.
                    if (orderInit) {
                        orderVip = isVip9Or12();
                        if (!isCaiNiao228Order() && (orderVip || coreActivity.is1688Order())) {
                            mechTextView.setEnabled(false);
                            personTypeView.setEnabled(false);
                            mechTypeView.setEnabled(false);
                        }
                        String json = GsonHelper.objectToString(partnerMechanism);
                        partnerOrder = GsonHelper.jsonToClazz(json, PartnerVo.class);
                        //订单渠道在外部渠道字典中时为个人客户，否则为企业客户
                        if (BillActivity.outOrderChannelList != null) {
                            // An order channel found in the external channel dictionary means a
                            // person sender; any other channel means company mode. Without a
                            // dictionary the form falls back to person.
                            boolean hasFound = false;
                            for (DictBean dictBean : BillActivity.outOrderChannelList) {
                                if (dictBean.dictValue.equals(coreActivity.getOrderChannel() + "")) {
                                    hasFound = true;
                                    break;
                                }
                            }
                            if (hasFound) {
                                personTypeView.setChecked(true);
                            } else {
                                selectMechSuccessForOrderInit();
                            }
                        } else {
                            personTypeView.setChecked(true);
                        }
                        // Sets the product only during order initialisation.
                        setVipProduct();
                    }
                    // These run after partnerMechanism is final, because the service type, fees
                    // and field filling all read it.
                    coreActivity.openGoodsPresenter.setVipServiceType();
                    changeCustomerType();
                    setPartnerMechanism(orderInit, writeInfo);
                    // VIP 9/12 customers get their CT05/11/13/15/16 edits set to 0 and the VIP
                    // variants of CT14/CT18. The freight check is hidden when the pay method code
                    // is "2". Other customers restore CT05 editability from isEdit_ct05.
                    if (isVipType9() || isVipType12()) {//大客户VIP类型是9或12
                        if ("2".equals(coreActivity.openGoodsPresenter.getPayMethodCode())) {
                            coreActivity.openGoodsPresenter.showFreightCheck(false);
                        }
                        coreActivity.presenterOther.ct05Edit(0);
                        coreActivity.presenterOther.ct11Edit(0);
                        coreActivity.presenterOther.ct15Edit(0);
                        coreActivity.presenterOther.ct16Edit(0);
                        coreActivity.presenterOther.ct13Edit(0);
                        coreActivity.presenterOther.ct14EditVip();
                        coreActivity.presenterOther.ct18EditVip();
                    } else {
                        coreActivity.presenterOther.ct05Edit(coreActivity.isEdit_ct05);
                    }

                    // In the real-name region a non-real-type-1 customer gets a lookup. The phone
                    // falls back to the customer's phone when the field is empty.
                    if (isBizSource2AndGuangdong() && !isMech()) {
                        idcard_layout.setVisibility(View.VISIBLE);
                        String sendPhone = senderPhoneEditText.getText().toString();
                        if (TextUtils.isEmpty(sendPhone)) {
                            sendPhone = partnerMechanism.getPhoneNumber();
                        }
                        searchIDCard(true, sendPhone, coreActivity.loginBean.getDeptCode());
                    } else {
                        idcard_layout.setVisibility(View.GONE);
                    }
                    return;
                }
                // No rows: order initialisation falls back to a person sender. A failure below
                // shows a toast and does the same.
                if (orderInit) {
                    personTypeView.setChecked(true);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(String.format("%s%s", "客户编码查询：", e.getMessage()));
                if (orderInit) {
                    personTypeView.setChecked(true);
                }
            }
        });
    }

    private void getVip_Product() {
        // Loads the vip_product_type dictionary and looks for the entry whose dictValue equals the
        // order's productType. It requires orderItem to be non-null, which setVipProduct checks.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "vip_product_type");
        coreActivity.baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> base) {
                super.onSucess(base);
                List<DictBean> dictBeans = base.getData();
                if (dictBeans == null || dictBeans.isEmpty()) {
                    return;
                }
                DictBean finalDictBean = null;
                for (DictBean dictBean : dictBeans) {
                    if (dictBean.dictValue.equals(orderItem.productType)) {
                        finalDictBean = dictBean;
                        break;
                    }
                }
                // A match sets and locks that product and recomputes lines. No match falls back to
                // the general VIP product rule. An empty dictionary does nothing at all.
                if (finalDictBean != null) {
                    coreActivity.openGoodsPresenter.setProduct(finalDictBean.externalParam1, finalDictBean.dictValue);
                    coreActivity.openGoodsPresenter.product_type.setEnabled(false);
                    coreActivity.lineOnly(false);
                } else {
                    setVipProductFinal();
                }
            }
        });
    }

    private void setVipProduct() {
        // Skipped for is1688Order. A VIP 9/12 order that names a product takes the dictionary
        // route; everything else goes straight to the final rule.
        if (coreActivity.is1688Order()) return;
        if ((isVipType9() || isVipType12())
                && orderItem != null && !StringUtil.isNullEmpty(orderItem.productType)) {
            getVip_Product();
        } else {
            setVipProductFinal();
        }
    }

    private void setVipProductFinal() {
        // VIP customers with a product list load all products. VIP 9/12 customers without a list
        // get CP39 fixed and locked. Lines are recomputed in both cases that do not load the
        // product list.
        if (isVipProduct()) {
            coreActivity.getAllProduct();
        } else {
            if (isVipType9() || isVipType12()) {
                coreActivity.openGoodsPresenter.setProduct("滴答到门", "CP39");
                coreActivity.openGoodsPresenter.product_type.setEnabled(false);
            }
            coreActivity.lineOnly(false);
        }
    }

    public void setCP45_Product() {
        // Fixes the product to CP45 and disables the product selector and all customer-type
        // controls.
        coreActivity.openGoodsPresenter.setProduct("滴答市场", "CP45");
        coreActivity.openGoodsPresenter.product_type.setEnabled(false);
        mechTextView.setEnabled(false);
        personTypeView.setEnabled(false);
        mechTypeView.setEnabled(false);
        coreActivity.lineOnly(false);
    }

    private String getSendCompName() {
        // Order values take priority over template values. With neither source the result is "",
        // and a null field in the source is returned as null.
        if (orderItem != null) {
            return orderItem.sendCompName;
        } else if (tempAddress != null) {
            return tempAddress.sendCompName;
        }
        return "";
    }

    private String getSender() {
        if (orderItem != null) {
            return orderItem.sender;
        } else if (tempAddress != null) {
            return tempAddress.sender;
        }
        return "";
    }

    private String getSendPhone() {
        if (orderItem != null) {
            return orderItem.sendPhone;
        } else if (tempAddress != null) {
            return tempAddress.sendPhone;
        }
        return "";
    }

    private String getSenderAddress() {
        if (orderItem != null) {
            return orderItem.senderAddress;
        } else if (tempAddress != null) {
            return tempAddress.senderAddress;
        }
        return "";
    }

    private String getSendAddressCode() {
        if (orderItem != null) {
            return orderItem.sendAddressCode;
        } else if (tempAddress != null) {
            return tempAddress.sendAddressCode;
        }
        return "";
    }

    private String getSenderAllAddress() {
        // Drops the dashes from the region label and appends the street. For example, "P-C-D" with
        // "Road 1" gives "PCDRoad 1".
        return mechPlaceTextView.getText().toString().trim().replace("-", "") + mechAddressEditText.getText().toString().trim();
    }

    /**
     * 设置客户 info
     */
    private void setPartnerMechanism(boolean isOrderInit, boolean needInit) {
        // With writeCustomer the customer's data is copied into the fields and nothing else below
        // runs. Otherwise only the label, and depending on the flags the company or order fields,
        // are updated.
        if (writeCustomer) {
            writePartnerMechanism();
            return;
        }
        if (partnerMechanism != null) {
            String customerName = StringUtil.getValueEmpty(partnerMechanism.getPartnerName());
            if (!TextUtils.isEmpty(customerName)) {
                mechTextView.setText(StringUtil.getValueEmpty(partnerMechanism.getPartnerName()) + " " + StringUtil.getValueEmpty(partnerMechanism.getCode()));
            } else {
                mechTextView.setText(StringUtil.getValueEmpty(partnerMechanism.getCode()));
            }

            // Outside order initialisation, orders keep their own company name while other bills
            // take the customer's company.
            if (!isOrderInit) {
                if (coreActivity.isOrder()) {
                    mechCompanyEditText.setText(StringUtil.getStringValue(getSendCompName()));
                } else {
                    mechCompanyEditText.setText(StringUtil.getStringValue(partnerMechanism.getCompanyName()));
                }
            }
            // writeInfo (needInit) reapplies the order's or template's phone, name, address and
            // region after a customer is picked in order mode.
            if (coreActivity.isOrder() && needInit) {
                senderPhoneEditText.setText(getSendPhone());
                mechNameEditText.setText(getSender());
                mechAddressEditText.setText(getSenderAddress());
                if (!StringUtil.isNullEmpty(getSendAddressCode())) {
                    writeSendDistrict(getSendAddressCode());
                }
            }

            // Bank-card editability follows the same bizSource "1" rule as the label watcher. The
            // bank type comes from the customer when it has one; otherwise the default is set.
            boolean bankNumberNull = StringUtil.isNullEmpty(partnerMechanism.getBankNumberA());
            if (coreActivity.bizSource.equals("1")) {
                coreActivity.presenterService.bankCardEdit(bankNumberNull);
            } else {
                coreActivity.presenterService.bankCardEdit(false);
            }
            if (partnerMechanism.getBankType() == null) {
                coreActivity.presenterService.setBankType();
            } else {
                coreActivity.presenterService.initBankType(partnerMechanism.getBankType(), partnerMechanism.getBankNameA(), partnerMechanism.getBankNumberA());
            }
            coreActivity.presenterService.setReturnPrescription();
        }
    }

    private void writePartnerMechanism() {
        // Customer values win over typed ones. An empty customer name, company or phone falls back
        // to the order or template value, while an empty detail address or region code leaves the
        // field as it was.
        if (partnerMechanism != null) {
            String customerName = StringUtil.getValueEmpty(partnerMechanism.getPartnerName());
            if (!TextUtils.isEmpty(customerName)) {
                mechNameEditText.setText(StringUtil.getValueEmpty(partnerMechanism.getPartnerName()));
                mechTextView.setText(StringUtil.getValueEmpty(partnerMechanism.getPartnerName()) + " " + StringUtil.getValueEmpty(partnerMechanism.getCode()));
            } else {
                mechNameEditText.setText(StringUtil.getStringValue(getSender()));
                mechTextView.setText(StringUtil.getValueEmpty(partnerMechanism.getCode()));
            }

            if (!TextUtils.isEmpty(partnerMechanism.getCompanyName())) {
                mechCompanyEditText.setText(partnerMechanism.getCompanyName());
            } else {
                mechCompanyEditText.setText(StringUtil.getStringValue(getSendCompName()));
            }

            if (!TextUtils.isEmpty(partnerMechanism.getPhoneNumber())) {
                senderPhoneEditText.setText(partnerMechanism.getPhoneNumber());
            } else {
                senderPhoneEditText.setText(StringUtil.getStringValue(getSendPhone()));
            }

            if (!StringUtil.isNullEmpty(partnerMechanism.getDetailedAddress())) {
                mechAddressEditText.setText(partnerMechanism.getDetailedAddress());
            }

            if (!StringUtil.isNullEmpty(partnerMechanism.getCustomerAddress())) {
                writeSendDistrict(partnerMechanism.getCustomerAddress());
            }

            boolean bankNumberNull = StringUtil.isNullEmpty(partnerMechanism.getBankNumberA());
            if (coreActivity.bizSource.equals("1")) {
                coreActivity.presenterService.bankCardEdit(bankNumberNull);
            } else {
                coreActivity.presenterService.bankCardEdit(false);
            }
            if (partnerMechanism.getBankType() == null) {
                coreActivity.presenterService.setBankType();
            } else {
                coreActivity.presenterService.initBankType(partnerMechanism.getBankType(), partnerMechanism.getBankNameA(), partnerMechanism.getBankNumberA());
            }
            coreActivity.presenterService.setReturnPrescription();
        }
    }

    private void writeSendDistrict(String sendCustomerAddress) {
        // The code can be a district or a town (leveltype 4). For a town it is kept as the town
        // and its parent becomes the district. Then the parents give the city and the province,
        // and the label is rebuilt.
        areaSendDistrict = AreaHelper.getDistrictBean(sendCustomerAddress);
        if (areaSendDistrict != null) {
            if (areaSendDistrict.getLeveltype() == 4) {
                areaSendTown = AreaHelper.getDistrictBean(sendCustomerAddress);
                areaSendDistrict = AreaHelper.getDistrictBean(areaSendDistrict.getParentcode() + "");
            } else {
                areaSendTown = null;
            }
            areaSendCity = AreaHelper.getDistrictBean(areaSendDistrict.getParentcode() + "");
            areaSendProvince = AreaHelper.getDistrictBean(areaSendCity.getParentcode() + "");
            String placeString = "";
            if (areaSendTown != null) {
                placeString = areaSendProvince.getName() + "-" + areaSendCity.getName() + "-" + areaSendDistrict.getName() + "-" + areaSendTown.getName();
            } else {
                placeString = areaSendProvince.getName() + "-" + areaSendCity.getName() + "-" + areaSendDistrict.getName();
            }
            mechPlaceTextView.setText(placeString);
        }
    }

    public void getOutOrderChannelDict(final String customerCode) {
        // The channel dictionary is a static BillActivity field, fetched once and reused by every
        // later form. A failed fetch still continues with a null list, which makes order
        // initialisation choose person.
        if (BillActivity.outOrderChannelList != null) {
            getOutOrderChannelDictSuccess(customerCode);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "ysb_ddly");
        coreActivity.baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> base) {
                super.onSucess(base);
                BillActivity.outOrderChannelList = base.getData();
                getOutOrderChannelDictSuccess(customerCode);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                getOutOrderChannelDictSuccess(customerCode);
            }
        });
    }

    private void getOutOrderChannelDictSuccess(String customerCode) {
        // Keeps the initial customer lookup from overwriting fields already loaded from the order
        // or template.
        writeCustomer = false;
        findPageByDeptCodeAndCode(customerCode, true, false);
    }

    protected void getAreaBySendAddressBook(final boolean needInit) {
        // The user type is taken when the request is built, so switching type while it is in
        // flight does not change how its result is recorded. An empty phone sends nothing.
        int userType = isPersonVisible() ? 1 : 2;
        String phone = senderPhoneEditText.getText().toString();
        if (StringUtil.isNullEmpty(phone)) return;
        HashMap<String, String> map = coreActivity.mobileApi.initMap();
        map.put("userType", userType + "");
        map.put("type", "1");
        map.put("phone", phone);
        map.put("pageIndex", "1");
        // Asks for up to 1000 entries but uses only the first one returned.
        map.put("pageSize", "1000");
        map.put("baseOrgCode", coreActivity.loginBean.getDeptCode());
        map.put("ymEmpCode", coreActivity.loginBean.getYmEmpCode());
        coreActivity.mobileApi.addressQuery(map, new RestfulHttpCallback<AddressBookDataBean>() {
            @Override
            public void onSucess(AddressBookDataBean base) {
                super.onSucess(base);
                List<AddressBookDataBean.AddressBook> addressBooks = base.getData().getList();
                if (null != addressBooks && !addressBooks.isEmpty()) {
                    AddressBookDataBean.AddressBook addressBook = addressBooks.get(0);
                    //地址初始化
                    PartnerVo partnerVo = coreActivity.placePresenter.initAreaBySendAddressBook(addressBook, needInit);
                    AddressBookPresenter.getAddressLocalSite(1, userType, senderPhoneEditText.getText().toString().trim(), addressBook);
                    if (!isPersonVisible()) {
                        //用电话查询的寄件客户不一致，或客户为空，重新赋值，请求后台
                        if (null == partnerMechanism || !partnerMechanism.getCode().equals(partnerVo.getCode())) {
                            // In company mode a different or missing customer is replaced by the
                            // entry's customer and reloaded without writing over the fields.
                            partnerMechanism = partnerVo;
                            writeCustomer = false;
                            findPageByDeptCodeAndCode(partnerMechanism.getCode(), false, false);
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    public boolean needRealName() {
        // Required only when the activity's realNameDict is "1" and the real-name block is
        // visible.
        return TextUtils.equals("1", coreActivity.realNameDict) && idcard_layout.getVisibility() == View.VISIBLE;
    }

    /**
     * 是否是广东区域
     */
    public boolean isBizSource2AndGuangdong() {
        // True for bizSource "2" with one of three company codes, except on
        // isSpecialDuoDuoOrderNew orders.
        if ("2".equals(coreActivity.bizSource)
                && ("hsguangdongsheng".equals(coreActivity.getCompCode())
                || "ucyuedongsheng".equals(coreActivity.getCompCode())
                || "hshangzhou".equals(coreActivity.getCompCode()))) {
            return !coreActivity.isSpecialDuoDuoOrderNew();
        }
        return false;
    }

    public void searchIDCard(final boolean hideDialog, String phone, final String orgId) {

        // Skips the lookup when a manually entered ID is active in person mode, when company mode
        // has no customer, when the block is hidden, outside the region, or for a real-type-1
        // customer.
        if (isPersonVisible() && isManualInput) {
            return;
        }
        if (!isPersonVisible() && partnerMechanism == null) {
            return;
        }
        if (idcard_layout.getVisibility() == View.GONE) {
            return;
        }

        if (!isBizSource2AndGuangdong() || isMech()) {
            return;
        }
        // Old data is cleared before a new lookup unless the ID was entered by hand. The manual
        // value survives until the user accepts a replacement.
        if (!isManualInput) {
            clearIdCard();
        }
        if (isPersonVisible()) {
            searchIDCardByUserCode(hideDialog, phone, orgId);
        } else {
            //企业客户用客户表证件信息
            if (partnerMechanism == null) {
                searchIDCardByUserCode(hideDialog, phone, orgId);
                return;
            }

            String userCardType = "";
            // Maps the customer's realCardType to a two-character card type: 3–6 use the
            // RespIDCardMemoryNew constants and 7–11 become "05" to "09", so 7 gives "05". Any
            // other value falls back to the user-code search.
            if (partnerMechanism.getRealCardType() == 3) {
                userCardType = RespIDCardMemoryNew.CardType_Resident;
            } else if (partnerMechanism.getRealCardType() == 4) {
                userCardType = RespIDCardMemoryNew.CardType_TempResident;
            } else if (partnerMechanism.getRealCardType() == 5) {
                userCardType = RespIDCardMemoryNew.CardType_ResidentBooklet;
            } else if (partnerMechanism.getRealCardType() == 6) {
                userCardType = RespIDCardMemoryNew.CardType_ResidentPLA;
            } else if (partnerMechanism.getRealCardType() == 7) {
                userCardType = "05";
            } else if (partnerMechanism.getRealCardType() == 8) {
                userCardType = "06";
            } else if (partnerMechanism.getRealCardType() == 9) {
                userCardType = "07";
            } else if (partnerMechanism.getRealCardType() == 10) {
                userCardType = "08";
            } else if (partnerMechanism.getRealCardType() == 11) {
                userCardType = "09";
            }
            if (TextUtils.isEmpty(userCardType)) {
                searchIDCardByUserCode(hideDialog, phone, orgId);
                return;
            } else if (("01".equals(userCardType) || "02".equals(userCardType) || "03".equals(userCardType))) {
                // For "01" to "03" the stored number must also pass idVerify, or the user-code
                // search runs instead.
                if (!IdCardVerifyUtil.idVerify(partnerMechanism.getIdcardNumber())) {
                    searchIDCardByUserCode(hideDialog, phone, orgId);
                    return;
                }
            }

            // When a manually entered ID exists and the last record applied was not for this
            // customer, the user chooses. A null callback (dismissed) or false keeps the manual
            // entry.
            if (isManualInput && !TextUtils.equals(lastRealNameMechanismCode, partnerMechanism.getCode())) {
                String finalUserCardType = userCardType;
                coreActivity.showConfirmCancelDialog("该客户资料已维护实名信息，是否使用？", "不使用", "使用", new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object callBackData) {
                        if (callBackData == null) {
                            return;
                        }
                        if ((boolean) callBackData) {
                            convertCrmRealName(finalUserCardType);
                        }
                    }
                });
            } else {
                convertCrmRealName(userCardType);
            }
        }
    }

    private void convertCrmRealName(String userCardType) {
        // Builds a real-name record from the customer's own fields, with an empty CRM id. The
        // county code is walked up to city and province. Gender is taken from the ID number.
        RespIDCardMemoryNew ridcmn = new RespIDCardMemoryNew();
        ridcmn.name = partnerMechanism.getRealSenderName();
        ridcmn.decryptName = partnerMechanism.getRealSenderName();
        ridcmn.userCardId = partnerMechanism.getIdcardNumber();
        ridcmn.decryptUserCardId = partnerMechanism.getIdcardNumber();
        ridcmn.userCardIdEncrypt = IdCardVerifyUtil.encryptIdCard(partnerMechanism.getIdcardNumber());
        ridcmn.setCrmUserId("");
        DistrictBean districtBeanCounty = AreaHelper.getDistrictBean(partnerMechanism.getRealCountyCode());
        if (districtBeanCounty != null) {
            DistrictBean districtBeanCity = AreaHelper.getDistrictBean(districtBeanCounty.getParentcode() + "");
            DistrictBean districtBeanProvince = AreaHelper.getDistrictBean(districtBeanCity.getParentcode() + "");

            ridcmn.papersProvince = districtBeanProvince.getName();
            ridcmn.papersProvinceCode = districtBeanProvince.getCode();
            ridcmn.papersCity = districtBeanCity.getName();
            ridcmn.papersCityCode = districtBeanCity.getCode();
            ridcmn.papersCounty = districtBeanCounty.getName();
            ridcmn.papersCountyCode = districtBeanCounty.getCode();
        }
        ridcmn.papersStreet = partnerMechanism.getRealDetailAddress();
        ridcmn.userCardType = userCardType;
        ridcmn.gender = IdCardVerifyUtil.getGenderByIdCard(partnerMechanism.getIdcardNumber());
        convertPhoneRealName(ridcmn);
    }

    /**
     * Set after a new number comes back from BillIdCardActivity and cleared by clearIdCard. While
     * set, person-mode lookups are skipped and company lookups for other customers ask before
     * replacing it.
     */
    public boolean isManualInput = false;

    public void searchIDCardByUserCode(final boolean hideDialog, final String sendUserPhone, final String orgId) {
        // Looks up real-name data by the activity's user code. An empty code, a failure, no data
        // or an unusable card type falls through to the phone-based search.
        String userCode = coreActivity.getUserCode();//微信id
        if (!TextUtils.isEmpty(userCode)) {
            List<String> list = new ArrayList<>();
            list.add(userCode);
            coreActivity.mobileApi.queryRealNameInfoByWxId(list, new RestfulHttpCallback<RespTListBase<RespIDCardMemoryWx>>() {
                @Override
                public void onSucess(RespTListBase<RespIDCardMemoryWx> base) {
                    super.onSucess(base);
                    if (base.getData() == null || base.getData().isEmpty()) {
                        searchIDCardUbi(hideDialog, sendUserPhone, orgId);
                        return;
                    }
                    RespIDCardMemoryWx respIDCardMemoryWx = base.getData().get(0);

                    String userCardType = "";
                    // Uses the same type mapping as the customer path: 3–6 use the constants and
                    // 7–11 become "05" to "09". Any other licence type, or a mainland number that
                    // fails idVerify, falls through to the phone search.
                    if (respIDCardMemoryWx.getLisenceType() == 3) {
                        userCardType = RespIDCardMemoryNew.CardType_Resident;
                    } else if (respIDCardMemoryWx.getLisenceType() == 4) {
                        userCardType = RespIDCardMemoryNew.CardType_TempResident;
                    } else if (respIDCardMemoryWx.getLisenceType() == 5) {
                        userCardType = RespIDCardMemoryNew.CardType_ResidentBooklet;
                    } else if (respIDCardMemoryWx.getLisenceType() == 6) {
                        userCardType = RespIDCardMemoryNew.CardType_ResidentPLA;
                    } else if (respIDCardMemoryWx.getLisenceType() == 7) {
                        userCardType = "05";
                    } else if (respIDCardMemoryWx.getLisenceType() == 8) {
                        userCardType = "06";
                    } else if (respIDCardMemoryWx.getLisenceType() == 9) {
                        userCardType = "07";
                    } else if (respIDCardMemoryWx.getLisenceType() == 10) {
                        userCardType = "08";
                    } else if (respIDCardMemoryWx.getLisenceType() == 11) {
                        userCardType = "09";
                    }
                    if (TextUtils.isEmpty(userCardType)) {
                        searchIDCardUbi(hideDialog, sendUserPhone, orgId);
                        return;
                    } else if (("01".equals(userCardType) || "02".equals(userCardType) || "03".equals(userCardType))) {
                        if (!IdCardVerifyUtil.idVerify(respIDCardMemoryWx.getLisenceNumber())) {
                            searchIDCardUbi(hideDialog, sendUserPhone, orgId);
                            return;
                        }
                    }

                    // A manual ID is replaced only after the user agrees, and only when a customer
                    // is chosen whose code differs from the last one used; with no customer the
                    // record is applied directly.
                    if (isManualInput && partnerMechanism != null && !TextUtils.equals(lastRealNameMechanismCode, partnerMechanism.getCode())) {
                        String finalUserCardType = userCardType;
                        coreActivity.showConfirmCancelDialog("该客户资料已维护实名信息，是否使用？", "不使用", "使用", new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object callBackData) {
                                if (callBackData == null) {
                                    return;
                                }
                                if ((boolean) callBackData) {
                                    convertWxRealName(respIDCardMemoryWx, finalUserCardType);
                                }
                            }
                        });
                    } else {
                        convertWxRealName(respIDCardMemoryWx, userCardType);
                    }
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    searchIDCardUbi(hideDialog, sendUserPhone, orgId);
                }
            });
        } else {
            searchIDCardUbi(hideDialog, sendUserPhone, orgId);
        }
    }

    private void convertWxRealName(RespIDCardMemoryWx respIDCardMemoryWx, String userCardType) {
        // Copies the user-code record into a RespIDCardMemoryNew with its CRM id and region codes.
        // Gender comes from the number, and the record is then applied like a phone record.
        RespIDCardMemoryNew ridcmn = new RespIDCardMemoryNew();
        ridcmn.name = respIDCardMemoryWx.getName();
        ridcmn.decryptName = respIDCardMemoryWx.getName();
        ridcmn.userCardId = respIDCardMemoryWx.getLisenceNumber();
        ridcmn.decryptUserCardId = respIDCardMemoryWx.getLisenceNumber();
        ridcmn.userCardIdEncrypt = IdCardVerifyUtil.encryptIdCard(respIDCardMemoryWx.getLisenceNumber());
        ridcmn.setCrmUserId(respIDCardMemoryWx.getCrmId());
        ridcmn.papersProvince = respIDCardMemoryWx.getProvinceName();
        ridcmn.papersProvinceCode = respIDCardMemoryWx.getProvinceId();
        ridcmn.papersCity = respIDCardMemoryWx.getCityName();
        ridcmn.papersCityCode = respIDCardMemoryWx.getCityId();
        ridcmn.papersCounty = respIDCardMemoryWx.getCountyName();
        ridcmn.papersCountyCode = respIDCardMemoryWx.getCountyId();
        ridcmn.papersStreet = respIDCardMemoryWx.getAddress();
        ridcmn.userCardType = userCardType;
        ridcmn.gender = IdCardVerifyUtil.getGenderByIdCard(respIDCardMemoryWx.getLisenceNumber());
        convertPhoneRealName(ridcmn);
    }

    /**
     * 获取实名信息
     */
    public void searchIDCardUbi(final boolean hideDialog, String phone, String orgId) {

        // Phone lookups need exactly 11 characters, so a 10- or 12-character phone is silently
        // skipped.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        if (phone.length() != 11) {
            return;
        }

        HashMap<String, String> params = coreActivity.mobileApi.initMap();
        params.put("mobile", phone);
        params.put("siteCode", orgId);
        coreActivity.mobileApi.queryRealNameRecord(params, new RestfulHttpCallback<RespTBase<RespIDCardMemoryNew>>() {
            @Override
            public void onSucess(RespTBase<RespIDCardMemoryNew> base) {
                super.onSucess(base);
                RespIDCardMemoryNew dataResult = base.getData();
                // No record clears the ID data only when hideDialog is true. A mainland-type
                // record whose number fails idVerify is always cleared instead of applied.
                if (dataResult == null) {
                    if (hideDialog) {
                        clearIdCard();
                    }
                    return;
                }

                String userCardType = StringUtil.getValueEmpty(dataResult.getUserCardType());
                if ("01".equals(userCardType) || "02".equals(userCardType) || "03".equals(userCardType)) {
                    if (!IdCardVerifyUtil.idVerify(dataResult.decryptUserCardId)) {
                        clearIdCard();
                        return;
                    }
                }
                // Uses the same replacement prompt for manual entries as the user-code path.
                if (isManualInput && partnerMechanism != null && !TextUtils.equals(lastRealNameMechanismCode, partnerMechanism.getCode())) {
                    coreActivity.showConfirmCancelDialog("该客户资料已维护实名信息，是否使用？", "不使用", "使用", new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object callBackData) {
                            if (callBackData == null) {
                                return;
                            }
                            if ((boolean) callBackData) {
                                convertPhoneRealName(dataResult);
                            }
                        }
                    });
                } else {
                    convertPhoneRealName(dataResult);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // A failed request only forgets the encrypted ID. The label and the other ID data
                // stay.
                idcard_num_encrypt = null;
            }
        });

    }

    private void convertPhoneRealName(RespIDCardMemoryNew dataResult) {
        // Keeps the raw record, copies it into the RespIDCardMemory wrapper with null strings
        // passed through getValueEmpty, adopts its card type and applies it.
        idCardMemoryNew = dataResult;
        RespIDCardMemory respIDCardMemory = new RespIDCardMemory();
        RespDataIDCardMemory respDataIDCardMemory = new RespDataIDCardMemory();
        respDataIDCardMemory.setName(StringUtil.getValueEmpty(dataResult.getName()));
        respDataIDCardMemory.setUserCardId(StringUtil.getValueEmpty(dataResult.getUserCardId()));
        respDataIDCardMemory.setUserCardIdEncrypt(StringUtil.getValueEmpty(dataResult.getUserCardIdEncrypt()));
        respDataIDCardMemory.setPapersStreet(StringUtil.getValueEmpty(dataResult.getPapersStreet()));
        respDataIDCardMemory.setGender(dataResult.getGender());
        respDataIDCardMemory.setUserCardType(StringUtil.getValueEmpty(dataResult.getUserCardType()));
        respDataIDCardMemory.setCrmUserId(StringUtil.getValueEmpty(dataResult.getCrmUserId()));
        respDataIDCardMemory.setPapersProvince(StringUtil.getValueEmpty(dataResult.getPapersProvince()));
        respDataIDCardMemory.setPapersCity(StringUtil.getValueEmpty(dataResult.getPapersCity()));
        respDataIDCardMemory.setPapersCounty(StringUtil.getValueEmpty(dataResult.getPapersCounty()));
        respDataIDCardMemory.setPapersProvinceCode(StringUtil.getValueEmpty(dataResult.getPapersProvinceCode()));
        respDataIDCardMemory.setPapersCityCode(StringUtil.getValueEmpty(dataResult.getPapersCityCode()));
        respDataIDCardMemory.setPapersCountyCode(StringUtil.getValueEmpty(dataResult.getPapersCountyCode()));
        respIDCardMemory.setData(respDataIDCardMemory);
        userCardType = dataResult.getUserCardType();

        initDataBySearchPhone(respIDCardMemory);
    }

    /**
     * The customer code in effect when a real-name record was last applied ("" for person mode or
     * no customer). The lookups compare it with the current customer to decide whether to prompt.
     */
    public String lastRealNameMechanismCode = "";

    public String secrtkey(String uploadHead1) {
        // Builds an EmsAuthEncryptUtil, sets its key from getDecryptSecurityKey applied to the
        // embedded constant, and returns the encrypted form of the argument.
        EmsAuthEncryptUtil emsAuthEncryptUtil = new EmsAuthEncryptUtil();
        emsAuthEncryptUtil.setSecurityKey(emsAuthEncryptUtil.getDecryptSecurityKey("01v0uPvoBlZS3IYbQsuJVd0ywV1Cyor7Mxt1EobJkCi23lMqa0TruUFaAEGswg5yIZB9XxRd1bwdaLR+WOEM3ssSpIxrVMme"));
        String txtBase = emsAuthEncryptUtil.encrypt(uploadHead1);
        return txtBase;
    }

    protected void initDataBySearchPhone(RespIDCardMemory respIDCardMemory) {
        // A missing record only forgets the encrypted ID. The other ID fields are left as they
        // were.
        if (respIDCardMemory == null || respIDCardMemory.getData() == null) {
            idcard_num_encrypt = null;
            return;
        }
        // Remembers whose record this is, and marks the check method "05" for a found record;
        // clearIdCard restores "08".
        lastRealNameMechanismCode = partnerMechanism != null ? partnerMechanism.getCode() : "";

        checkMethod = "05";
        crmUserId = respIDCardMemory.getData().getCrmUserId();

        // 姓名
        if (!TextUtils.isEmpty(respIDCardMemory.getData().getName())
                && TextUtils.isEmpty(mechNameEditText.getText().toString())) {
            // The record's name is used only when the name field is empty, and the field is then
            // locked.
            mechNameEditText.setText(respIDCardMemory.getData().getName());
            mechNameEditText.setEnabled(false);
        }
        // 性别
        rb_gender = respIDCardMemory.getData().getGender();
        // 身份证类型
        userCardType = respIDCardMemory.getData().userCardType;
        // 身份证号
        if (!TextUtils.isEmpty(respIDCardMemory.getData().getUserCardIdEncrypt()) &&
                !TextUtils.isEmpty(respIDCardMemory.getData().getUserCardId())) {

            // The label and the encrypted value are set only when both the plain and the encrypted
            // numbers are present.
            setIdCard("已存在实名信息", respIDCardMemory.getData().getUserCardId());
            idcard_num_encrypt = respIDCardMemory.getData().getUserCardIdEncrypt();
        }


        // 证件地址
        if (!TextUtils.isEmpty(respIDCardMemory.getData().getPapersProvinceCode())
                && !TextUtils.isEmpty(respIDCardMemory.getData().getPapersCityCode())
                && !TextUtils.isEmpty(respIDCardMemory.getData().getPapersCountyCode())) {
            // The document region is taken all or nothing: any of the three codes missing clears
            // all six fields.
            papersProvinceCode = StringUtil.getValueEmpty(respIDCardMemory.getData().getPapersProvinceCode());
            papersCityCode = StringUtil.getValueEmpty(respIDCardMemory.getData().getPapersCityCode());
            papersCountyCode = StringUtil.getValueEmpty(respIDCardMemory.getData().getPapersCountyCode());
            papersProvinceName = StringUtil.getValueEmpty(respIDCardMemory.getData().getPapersProvince());
            papersCityName = StringUtil.getValueEmpty(respIDCardMemory.getData().getPapersCity());
            papersCountyName = StringUtil.getValueEmpty(respIDCardMemory.getData().getPapersCounty());
        } else {
            papersProvinceCode = "";
            papersCityCode = "";
            papersCountyCode = "";
            papersProvinceName = "";
            papersCountyName = "";
            papersCityName = "";
        }
        // 证件详细地址
        if (!TextUtils.isEmpty(respIDCardMemory.getData().getPapersStreet())) {
            // The document street is replaced only by a non-empty value, so an old street can
            // remain.
            papersAddress = respIDCardMemory.getData().getPapersStreet();
        }
    }

    public boolean isPersonVisible() {
        // The customer type has no separate field: it is the person checkbox's checked state.
        return personTypeView.isChecked();
    }

    public boolean isVipPartner() {
        // True for isSourceDept11 activities or VIP type 9/12 customers in company mode.
        if (coreActivity.isSourceDept11()) {
            return true;
        }
        if (isVipType9() || isVipType12()) {
            return true;
        }
        return false;
    }

    public boolean isVipType9() {
        // These type checks hold only in company mode with a chosen customer.
        return !isPersonVisible() && partnerMechanism != null && partnerMechanism.getCustomerType() == 9;
    }

    public boolean isVipType11() {
        return !isPersonVisible() && partnerMechanism != null && partnerMechanism.getCustomerType() == 11;
    }

    public boolean isVipType12() {
        return !isPersonVisible() && partnerMechanism != null && partnerMechanism.getCustomerType() == 12;
    }

    public boolean isVipProduct() {
        // Needs company mode, a VIP 9/12 customer and a non-empty productTypeList, which
        // findPageByDeptCodeAndCode sets before this is asked.
        if (isPersonVisible()) return false;
        if (partnerMechanism == null) return false;
        if (!isVipType9() && !isVipType12()) {
            return false;
        }
        return !partnerMechanism.productTypeList.isEmpty();
    }

    /**
     * Unlike isVipType9/12, this ignores the person/company checkbox.
     */
    public boolean isVip9Or12() {
        return partnerMechanism != null && (partnerMechanism.getCustomerType() == 12
                || partnerMechanism.getCustomerType() == 9);
    }

    public boolean isVipFit() {
        if (partnerMechanism != null && (partnerMechanism.getCustomerType() == 12
                || partnerMechanism.getCustomerType() == 9)) {
            // VIP 9/12 customers qualify only when their code is in the static
            // BillActivity.vipFitList.
            return BillActivity.vipFitList.contains(partnerMechanism.getCode());
        }
        return false;
    }

    public boolean isProductCP39() {
        // Counts both CP39 and CP40 as a match. A null product code gives false.
        String pcode = coreActivity.openGoodsPresenter.getProductCode();
        if (pcode == null) return false;
        if ("CP39".equals(pcode) || "CP40".equals(pcode)) {
            return true;
        }
        return false;
    }

    public PartnerVo getPartnerMechanism() {
        return partnerMechanism;
    }

    public int getPartnerUpstairSwitch() {
        // Gives 0 when no customer is chosen.
        if (partnerMechanism == null) return 0;
        return partnerMechanism.getUpstairSwitch();
    }

    public String getPartnerId() {
        // Falls back to the customer code when partnerId is null. A customer must be chosen before
        // calling this.
        return partnerMechanism.getPartnerId() == null ? partnerMechanism.getCode() : partnerMechanism.getPartnerId();
    }

    public String getCompanyName() {
        return mechCompanyEditText.getText().toString();
    }

    private void setIdCard(String cardCodeViewText, String encrypted) {
        // The label goes in the text, and the ID number given as the second argument goes in the
        // tag.
        idcardNumEditText.setText(cardCodeViewText);
        idcardNumEditText.setTag(encrypted);
    }

    public void clearIdCard() {
        // Returns every ID field to its initial default: check method "08", card type "1", gender
        // 1, and empty strings or nulls for the rest.
        isManualInput = false;
        idcardNumEditText.setText("");
        idcardNumEditText.setTag(null);
        checkMethod = "08";
        idCardMemoryNew = null;
        this.idcard_num_encrypt = null;
        papersProvinceCode = "";
        papersCityCode = "";
        papersCountyCode = "";
        papersProvinceName = "";
        papersCityName = "";
        papersCountyName = "";
        papersAddress = "";
        userCardType = "1";
        rb_gender = 1;
        crmUserId = "";
    }

    public String getCarId() {
        // In the real-name region the number comes from the tag, or null when none is set.
        // Elsewhere it is the typed value.
        if (isBizSource2AndGuangdong()) {
            Object encrypted = idcardNumEditText.getTag();
            return encrypted != null ? encrypted.toString() : null;
        }
        return getIdCardCode();
    }

    public String getCarIdEncrypt() {
        return idcard_num_encrypt;
    }

    public String getSendCountyTownCode() {
        // Returns the finest level chosen. For example, with no town but a district, it gives the
        // district code; with nothing chosen, null.
        if (areaSendTown != null) {
            return areaSendTown.getCode();
        }
        if (areaSendDistrict != null) {
            return areaSendDistrict.getCode();
        }
        if (areaSendCity != null) {
            return areaSendCity.getCode();
        }
        if (areaSendProvince != null) {
            return areaSendProvince.getCode();
        }
        return null;
    }

    /**
     * 常用寄件地址
     */
    public UcbAddress getUcbSendAddress() {
        // Builds an address-book entry from the form. The login's department and employee codes
        // are added when login info exists, and the town goes into the area fields.
        LoginInfoBean bean = BMSApplication.sBMSApplication.getDaoInfoYh();
        UcbAddress sendAddress = new UcbAddress();
        sendAddress.setAddress(mechAddressEditText.getText().toString());
        if (bean != null) {
            sendAddress.setBaseOrgCode(bean.getDeptCode());
            sendAddress.setYmEmpCode(bean.getYmEmpCode());
        }
        if (areaSendCity != null) {
            sendAddress.setCity(areaSendCity.getName());
            sendAddress.setCityCode(areaSendCity.getCode());
        }
        if (areaSendDistrict != null) {
            sendAddress.setDistrict(areaSendDistrict.getName());
            sendAddress.setDistrictCode(areaSendDistrict.getCode());
        }
        if (areaSendProvince != null) {
            sendAddress.setProvince(areaSendProvince.getName());
            sendAddress.setProvinceCode(areaSendProvince.getCode());
        }
        if (areaSendTown != null) {
            sendAddress.setArea(areaSendTown.getName());
            sendAddress.setAreaCode(areaSendTown.getCode());
        }
        sendAddress.setPhone(senderPhoneEditText.getText().toString());
        sendAddress.setType("1");
        sendAddress.setUserName(mechNameEditText.getText().toString());
        sendAddress.setUserType(isPersonVisible() ? "1" : "2");
        // Company mode adds the customer id and partner name, so a customer must be chosen at this
        // point.
        if (!isPersonVisible()) {
            sendAddress.setCompanyId(getPartnerId());
            sendAddress.setPartnerName(partnerMechanism.getPartnerName());
            sendAddress.setUserName(mechNameEditText.getText().toString());
        }
        sendAddress.setCompany(getCompanyName());
        // The entry also carries the app info from DeviceUtil.
        sendAddress.setVersion(DeviceUtil.getAppInfo(coreActivity));
        return sendAddress;
    }

    public String getSendName() {
        return mechNameEditText.getText().toString().trim();
    }

    public void initPlace(String sendAddressCode) {
        DistrictBean bean;
        // An unknown code changes nothing. A town-level code (leveltype 4) becomes the town with
        // its parent as the district, and the local areaSendTown hides the field of the same name.
        DistrictBean cbean = AreaHelper.getDistrictBean(sendAddressCode);
        if (cbean == null) return;

        DistrictBean areaSendTown = null;
        if (cbean.getLeveltype() == 4) {
            areaSendTown = AreaHelper.getDistrictBean(sendAddressCode);
            bean = AreaHelper.getDistrictBean(cbean.getParentcode() + "");
        } else {
            bean = cbean;
        }

        // City and province are found by walking parent codes from the district.
        DistrictBean todayCity = AreaHelper.getDistrictBean(bean.getParentcode() + "");
        DistrictBean todayProvince = AreaHelper.getDistrictBean(todayCity.getParentcode() + "");
        if (todayProvince != null && todayCity != null && bean != null) {
            // Writes through coreActivity.openSendPresenter rather than directly to this
            // instance's own fields.
            coreActivity.openSendPresenter.areaSendProvince = todayProvince;
            coreActivity.openSendPresenter.areaSendCity = todayCity;
            coreActivity.openSendPresenter.areaSendDistrict = bean;
            coreActivity.openSendPresenter.areaSendTown = areaSendTown;
            if (areaSendTown != null) {
                coreActivity.openSendPresenter.mechPlaceTextView.setText(todayProvince.getName() + "-" + todayCity.getName() + "-" + bean.getName() + "-" + areaSendTown.getName());
            } else {
                coreActivity.openSendPresenter.mechPlaceTextView.setText(todayProvince.getName() + "-" +
                        todayCity.getName() + "-" + bean.getName());
            }
        }
    }

    private void queryCustomer(String userName, String phone) {
        // Searches CRM customer addresses in the login department by name or by phone, whichever
        // is given. No records means nothing happens.
        HashMap<String, String> params = coreActivity.crmApi.initMap();
        params.put("deptCode", coreActivity.loginBean.getDeptCode());
        if (userName != null) {
            params.put("userName", userName);
        }
        if (phone != null) {
            params.put("phone", phone);
        }
        coreActivity.crmApi.queryCustomerAddress(params, new RestfulHttpCallback<CustomerAddressRes>() {
            @Override
            public void onSucess(CustomerAddressRes res) {
                super.onSucess(res);
                List<CustomerAddress> customerAddresses = res.data.records;
                if (customerAddresses == null || customerAddresses.isEmpty()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("userName", userName);
                bundle.putString("phone", phone);
                bundle.putString("title", "选择寄件人");
                // Opens the chooser with the same filters. The chosen record sets the region
                // through placePresenter, then the phone and the name, and finally starts a
                // real-name search for that phone.
                TActivityUtils.jumpToActivityForResult(coreActivity, CustomerAddressActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        if (data.getSerializableExtra("data") != null) {
                            CustomerAddress customerAddress = (CustomerAddress) data.getSerializableExtra("data");
                            coreActivity.placePresenter.setSendDistrictByAddress(customerAddress);
                            senderPhoneEditText.setText(customerAddress.phone);
                            mechNameEditText.setText(customerAddress.userName);
                            searchIDCard(true, senderPhoneEditText.getText().toString().trim(), coreActivity.loginBean.getDeptCode());
                        }
                    }
                });
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Keeps only characters for which isAllowed returns true. LoginFilter removes everything else
     * from typed or pasted text.
     */
    private class MyInputFilter extends LoginFilter.UsernameFilterGMail {

        public MyInputFilter() {
        }

        @Override
        public boolean isAllowed(char c) {
            // Allows the digits 0–9, upper- or lower-case X, and '*'.
            if ('0' <= c && c <= '9') {
                return true; // 0 - 9
            }
            if (c == 'X') return true;
            if (c == 'x') return true;
            if (c == '*') return true;

            return false;
        }

    }
}
