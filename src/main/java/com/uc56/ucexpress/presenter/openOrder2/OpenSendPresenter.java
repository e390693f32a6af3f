/*
 * Drives the sender part of the order-opening screen: it inflates the sender layout, keeps
 * parallel person and mech versions of the sender fields in step, and fills them from phone
 * lookups, the address book, scans, address recognition, orders and waybills. The mode is the
 * selected flag of personTypeView, read through isPersonVisible, and many handlers branch on it.
 * When the phone loses focus, getAreaBySendAddressBook applies the first address-book contact and,
 * in person mode, searchIDCard clears the identity fields and searchIDCardUbi passes any real-name
 * record to initDataBySearchPhone, which fills and locks them. In mech mode a partner is fetched
 * by findPageByDeptCodeAndCode and written out by setPartnerMechanism, or by writePartnerMechanism
 * when writeCustomer is set. The chosen areas, partner and identity codes stay in public fields
 * that the owning OpenOrderActivity reads, for example through getUcbSendAddress.
 */
package com.uc56.ucexpress.presenter.openOrder2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.AddressBookActivity;
import com.uc56.ucexpress.activitys.AddressSelectActivity;
import com.uc56.ucexpress.activitys.barcode.ScanDataActivity;
import com.uc56.ucexpress.activitys.openOrder.OpenOrderActivity;
import com.uc56.ucexpress.activitys.openOrder.SendMechNameActivity;
import com.uc56.ucexpress.activitys.recognition.IntelligentRecognitionActivity;
import com.uc56.ucexpress.beans.SuccessDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean;
import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean.AddressBook;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DeptDistrict;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.logic.idcard.IDCard;
import com.uc56.ucexpress.beans.logic.idcard.IDCardInterF;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.other.OptionPickerItem;
import com.uc56.ucexpress.beans.resp.RespDataIDCardMemory;
import com.uc56.ucexpress.beans.resp.RespDataZhifubaoInfo;
import com.uc56.ucexpress.beans.resp.RespIDCardMemory;
import com.uc56.ucexpress.beans.resp.RespIDCardMemoryNew;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.beans.waybill.UcbAddress;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.AddressBookPresenter;
import com.uc56.ucexpress.speech.SpeechPresenter;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.EmsAuthEncryptUtil;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.db.AreaHelper;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.NumberLetterEditText;
import com.fenvatia.cc.idcard.vo.IdCardInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Holds the sender form's mode, area selections and identity-check values. initData must run
 * before user interaction, because selectPersonOrMech, selectMech, setPartnerMechanism and
 * writePartnerMechanism all read order, and only initData sets it.
 */
public class OpenSendPresenter {
    /**
     * The view fields are dereferenced from initView onward, so they must be non-null once the
     * constructor's ButterKnife.bind call returns; being public, they are also reached from
     * outside, as the address-book callback does through coreActivity.openSendPresenter.
     */
    public EditText senderPhoneEditText;
    public FilterFaceEditText senderNameEditText;
    public FilterFaceEditText sendAddressEditText;
    public FilterFaceEditText senderCompanyEditText;
    public TextView sendPlaceTextView;

    public FilterFaceEditText mechNameEditText;
    public FilterFaceEditText mechCompanyEditText;
    public FilterFaceEditText mechAddressEditText;
    public TextView mechPlaceTextView;

    /**
     * These two tabs act as the mode switch: their selected flags, not the visibility of
     * linearMechView and linearPersonView, decide what isPersonVisible returns.
     */
    public View mechTypeView;
    public View personTypeView;

    public View linearMechView;
    public View linearPersonView;

    public RadioGroup sexRadioGroup;
    public RadioButton maleRadioButton;
    public RadioButton famaleRadioButton;

    public FilterFaceEditText idcardAddressEditText;
    private OpenOrderActivity coreActivity;

    /**
     * areaPapers* hold the identity-document area picked in findSendIdCardAddress; areaSend* hold
     * the sender area from the place picker, the address parser or writeSendDistrict. areaSendTown
     * may be null while the other send levels are set, and getUcbSendAddress skips any null level.
     */
    public DistrictBean areaPapersProvince;
    public DistrictBean areaPapersCity;
    public DistrictBean areaPapersCounty;
    public DistrictBean areaSendProvince;
    public DistrictBean areaSendCity;
    public DistrictBean areaSendDistrict;
    public DistrictBean areaSendTown;
    /**
     * Codes of the document area, handed back to AddressSelectActivity as its preselection; they
     * start empty and are emptied again when a real-name record lacks any of the three codes.
     */
    public String papersProvinceCode = "";
    public String papersCityCode = "";
    public String papersCountyCode = "";
    public TextView sendIdCardAreaView;

    /**
     * checkMethod and identityCodeType record how the identity was obtained: the card scan sets
     * "08"/"4", scan type 4 sets "02"/"1", scan type 3 sets "01"/"2", and a real-name record sets
     * checkMethod "05". resetCardData puts checkMethod back to "08" and empties crmUserId but
     * leaves identityCodeType and identityCode as they are.
     */
    public String checkMethod = "08";
    public String crmUserId = "";
    public String identityCodeType = "4";
    public String identityCode = "";
    public TextView cardTypeTextView;
    public NumberLetterEditText idcardNumEditText;

    public TextView mechTextView;
    public TextView intelligentRecognitionTextView;

    private WayBillBean wayBillBean;

    public DeptBean deptBean0;
    public DeptDistrict deptDistrict0;

    private View rootView;
    /**
     * Clear and modify icons beside the phone; the phone focus handler and the phone watcher show
     * them only while the phone text is non-empty.
     */
    public View sendPhoneClearView;
    public View sendPhoneModifyMarkView;

    private OrderItem order;
    /**
     * partnerMechanism is the partner used in mech mode, replaced by the address book, the mech
     * picker and findPageByDeptCodeAndCode; partnerOrder is a separate copy made only when
     * findPageByDeptCodeAndCode runs with orderInit set.
     */
    public PartnerVo partnerMechanism;
    public PartnerVo partnerOrder;
    /**
     * When true, setPartnerMechanism hands over to writePartnerMechanism, which overwrites name,
     * company, phone, address and area with the partner's data; otherwise only the partner label
     * and company change. It is loaded from the "write_customer" preference only for orders that
     * have an orderNo, and set to false whenever a partner is adopted from the address book, an
     * automatic contact match or the order-channel path.
     */
    private boolean writeCustomer = false;
    /**
     * Non-null only while the "search?" confirmation is open; every way of closing it sets it back
     * to null, and both the phone focus handler and clearSendData do nothing while it is set, so
     * at most one such dialog is shown.
     */
    public CustomDialog searchDialog;

    public OpenSendPresenter(OpenOrderActivity coreActivity) {
        this.coreActivity = coreActivity;
        // Inflated with no parent and not attached; the caller places getRootView() into its own
        // layout. initView runs only after bind because it dereferences the views at once.
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.layout_send_info_view, null, false);
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Wires the sender form: phone lookups on focus loss, mirroring of address and place between
     * the person and mech layouts, per-mode phone memory in view tags, identity-number
     * verification and field length limits. AddressBookPresenter.clearCache is called first,
     * before any listener can start a lookup.
     */
    private void initView() {
        AddressBookPresenter.clearCache();
        // 查询证件类型信息回显（身份证）
        initIdCardType(cardTypeTextView, idcardNumEditText, 0);
        // Lookups run when the phone field loses focus, not while typing, so one query goes out
        // per finished number; the editor-action and soft-keyboard listeners below clear focus to
        // trigger this.
        senderPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                final String phone = senderPhoneEditText.getText().toString();
                // JudgeUtil.isSendPhones decides validity; an invalid non-empty number shows the
                // format dialog, and an empty field never reaches a lookup whichever way the check
                // goes.
                if (!JudgeUtil.isSendPhones(senderPhoneEditText.getText().toString().trim(), false)) {
                    if (!TextUtils.isEmpty(senderPhoneEditText.getText().toString().trim())) {
                        coreActivity.showConfirmDialog(R.string.idcard_sender_phone_format);
                    }
                    return;
                }
                sendPhoneClearView.setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);
                sendPhoneModifyMarkView.setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                // With name, ID number and ID address all empty the lookups run at once. Otherwise
                // the user is asked first, because searchIDCard begins with resetCardData, which
                // clears exactly those fields; in mech mode with such data present nothing is
                // looked up.
                if (TextUtils.isEmpty(senderNameEditText.getText()) && TextUtils.isEmpty(idcardNumEditText.getText()) && TextUtils.isEmpty(idcardAddressEditText.getText())) {
                    getAreaBySendAddressBook(true);
                    if (isPersonVisible()) {
                        searchIDCard(true, phone, coreActivity.loginBean.getDeptCode());
                    }
                    return;
                }
                if (!isPersonVisible()) {
                    return;
                }
                if (searchDialog != null) return;
                // The confirm button runs the same two lookups as the empty-form path, using the
                // phone value read when focus left.
                searchDialog = new CustomDialog(new CustomBuilder(coreActivity)
                        .content(R.string.is_search).onPositive((dialog, which) -> {
                            getAreaBySendAddressBook(true);
                            if (isPersonVisible()) {
                                searchIDCard(true, phone, coreActivity.loginBean.getDeptCode());
                            }
                            searchDialog = null;
                        }).onNegative((dialog, which) -> searchDialog = null));
                // Outside touches cannot dismiss the dialog, and a back-press cancel also clears
                // searchDialog, so no exit path leaves the guard set.
                searchDialog.setCanceledOnTouchOutside(false);
                searchDialog.setOnCancelListener(dialog -> searchDialog = null);
                searchDialog.show();
            }
        });

        senderPhoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Search, Go or a hardware Enter key-down only clear focus and consume the
                // event; the focus handler above then runs the lookup, so there is a single lookup
                // path.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    senderPhoneEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // Keeps the person and mech copies of the detail address and the place label identical.
        // The Editable passed in is compared by identity with each view's text to find which view
        // changed. The other view is set only when the texts differ ignoring case, so the echo
        // from that setText finds equal texts and stops instead of looping. Example: typing "Road
        // 5" into sendAddressEditText sets mechAddressEditText to "Road 5"; the mech callback then
        // sees "Road 5" on both sides and returns. A change of letter case alone is not mirrored.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String senderStr = s.toString();
                if (s == sendAddressEditText.getText()) {
                    if (!senderStr.equalsIgnoreCase(mechAddressEditText.getText().toString())) {
                        mechAddressEditText.setText(senderStr);
                    }
                } else if (s == mechAddressEditText.getText()) {
                    if (!senderStr.equalsIgnoreCase(sendAddressEditText.getText().toString())) {
                        sendAddressEditText.setText(senderStr);
                    }
                } else if (s == sendPlaceTextView.getText()) {
                    if (!senderStr.equalsIgnoreCase(mechPlaceTextView.getText().toString())) {
                        mechPlaceTextView.setText(senderStr);
                    }
                } else if (s == mechPlaceTextView.getText()) {
                    if (!senderStr.equalsIgnoreCase(sendPlaceTextView.getText().toString())) {
                        sendPlaceTextView.setText(senderStr);
                    }
                }
            }
        };
        sendAddressEditText.addTextChangedListener(watcher);
        mechAddressEditText.addTextChangedListener(watcher);
        sendPlaceTextView.addTextChangedListener(watcher);
        mechPlaceTextView.addTextChangedListener(watcher);

        // When the keyboard closes, focus is cleared from the phone, ID number and send address;
        // losing focus is what starts the phone lookup and the ID-number check, so closing the
        // keyboard also submits them.
        EditViewUtils.listenSoftInput(senderPhoneEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpen) {
                if (!isOpen) {
                    if (senderPhoneEditText.isFocused()) {
                        senderPhoneEditText.clearFocus();
                    }
                    if (idcardNumEditText.isFocused()) {
                        idcardNumEditText.clearFocus();
                    }
                    if (sendAddressEditText.isFocused()) {
                        sendAddressEditText.clearFocus();
                    }
                }
            }
        });
        sendAddressEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
            }
        });
        // Besides the icons, the phone is remembered per mode in a view tag keyed by
        // R.id.tv_mech_type or R.id.tv_person_type. Only edits made while the field is enabled are
        // stored; selectPersonOrMech disables the field while it swaps numbers so the swapped-in
        // value is not stored under the new mode's key.
        senderPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                sendPhoneClearView.setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);
                sendPhoneModifyMarkView.setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);
                if (senderPhoneEditText.isEnabled()) {
                    senderPhoneEditText.setTag(!isPersonVisible() ? R.id.tv_mech_type : R.id.tv_person_type, phone);
                }
            }
        });

        // On focus loss an ID number that coreActivity.isIdcardNumOk rejects gets a dialog, and an
        // accepted one is checked by the server through verifiIdCard.
        idcardNumEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                if (!coreActivity.isIdcardNumOk()) {
                    coreActivity.showConfirmDialog(R.string.please_input_current_idcard_num);
                } else {
                    verifiIdCard(idcardNumEditText.getText().toString().trim(), coreActivity.loginBean.getDeptCode());
                }


            }
        });

        // Each person field and its mech counterpart get the same limit (16 for names, 50 for
        // addresses, 21 for companies), so values the watchers copy between them meet the same
        // bound on both sides.
        senderNameEditText.setLengthFilter(16);
        sendAddressEditText.setLengthFilter(50);
        idcardAddressEditText.setLengthFilter(50);
        mechAddressEditText.setLengthFilter(50);
        mechNameEditText.setLengthFilter(16);
        senderCompanyEditText.setLengthFilter(21);
        mechCompanyEditText.setLengthFilter(21);

        // Copies the name into the institution name while that field is empty or still holds the
        // name this watcher copied last, so a name typed letter by letter is copied whole. A name
        // the other field already holds is not copied, so the two name watchers cannot feed each
        // other.
        senderNameEditText.addTextChangedListener(new TextWatcher() {
            private String copied = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString();
                String mechName = mechNameEditText.getText().toString();
                // Example: typing "L" then "Li" with both names empty: "L" is copied and copied
                // becomes "L"; the mech watcher then sees equal names and stops. On "Li" the mech
                // field still equals copied, so "Li" is copied. If the user then types "W" into
                // the mech field, the reverse watcher copies nothing because the person field
                // holds "Li", which is neither empty nor that watcher's last copy.
                if (!TextUtils.isEmpty(name) && !name.equals(mechName) && (TextUtils.isEmpty(mechName) || mechName.equals(copied))) {
                    copied = name;
                    mechNameEditText.setText(name);
                }
            }
        });

        // Same rule in the other direction: the person name is filled while it is empty or still
        // holds the name this watcher copied last.
        mechNameEditText.addTextChangedListener(new TextWatcher() {
            private String copied = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString();
                String senderName = senderNameEditText.getText().toString();
                if (!TextUtils.isEmpty(name) && !name.equals(senderName) && (TextUtils.isEmpty(senderName) || senderName.equals(copied))) {
                    copied = name;
                    senderNameEditText.setText(name);
                }
            }
        });
    }

    /**
     * Asks the server through checkInfo whether this card number, sent with userCardType "1", may
     * be used for the given dept code. When data.success is false the user is told and the number
     * is cleared; a request failure only shows the exception message as a toast and keeps the
     * number.
     */
    public void verifiIdCard(String card, String deptCode) {
        HashMap<String, String> map = coreActivity.mobileApi.initMap();
        map.put("userCardId", card);
        map.put("createOrg", deptCode);
        map.put("userCardType", "1");
        coreActivity.mobileApi.checkInfo(map, new RestfulHttpCallback<SuccessDataResponse>() {
            @Override
            public void onSucess(SuccessDataResponse response) {
                super.onSucess(response);
                if (!response.getData().success) {
                    coreActivity.showConfirmDialog(R.string.please_donot_input_idcard);
                    idcardNumEditText.setText("");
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
     * Fills the form from a waybill; a null waybill is ignored. A non-null getColumn2 switches to
     * the mech layout without the phone swap of selectMechSuccess, otherwise only the person flag
     * is set. The phone is set before the lookups because they read it from the field, and the
     * name, address and company are set after them because searchIDCard's resetCardData would
     * otherwise clear the name.
     */
    public void initDataWaybill(WayBillBean wayBillBean) {
        if (wayBillBean == null) return;
        this.wayBillBean = wayBillBean;
        if (wayBillBean.getColumn2() != null) {
            selectMechSuccessForOrderInit();
        } else {
            personTypeView.setSelected(true);
        }
        if (!TextUtils.isEmpty(wayBillBean.getSendPhone())) {
            senderPhoneEditText.setText(wayBillBean.getSendPhone());
            getAreaBySendAddressBook(true);
            if (isPersonVisible()) {
                searchIDCard(true, wayBillBean.getSendPhone(), coreActivity.loginBean.getDeptCode());
            }
        }
        senderNameEditText.setText(StringUtil.getValueEmpty(wayBillBean.getSender()));
        sendAddressEditText.setText(StringUtil.getValueEmpty(wayBillBean.getSenderAddress()));
        senderCompanyEditText.setText(StringUtil.getStringValue(wayBillBean.getSendCompName()));
        mechNameEditText.setText(wayBillBean.getSender());
    }

    /**
     * Stores the order that later handlers consult through order.orderNo and fills both person and
     * mech fields from it; the order must be non-null. Only orders with an orderNo load
     * writeCustomer from the preference. As in initDataWaybill, searchIDCard runs before the name
     * is set because it clears the name; the area is then handed to placePresenter.initArea.
     */
    public void initData(OrderItem order) {
        this.order = order;
        if (this.order.orderNo != null) {
            writeCustomer = coreActivity.mSharedUtil.getValue("write_customer", false);
        }
        if (!TextUtils.isEmpty(order.sendPhone)) {
            senderPhoneEditText.setText(order.sendPhone);
            searchIDCard(true, order.sendPhone, coreActivity.loginBean.getDeptCode());
        }
        senderNameEditText.setText(order.sender);
        sendAddressEditText.setText(order.senderAddress);
        senderCompanyEditText.setText(order.sendCompName);

        mechNameEditText.setText(order.sender);
        mechCompanyEditText.setText(order.sendCompName);
        mechAddressEditText.setText(order.senderAddress);
        coreActivity.placePresenter.initArea(order);
    }

    /**
     * Dispatches clicks from the sender layout by view id; ids not listed are ignored.
     */
    public void onViewClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.img_clear_send_phone:
                clearSendData();
                break;
            case R.id.img_idcard_scan:// 扫描取得身份证信息
                // The scan screen receives the current waybill code from the activity's waybill
                // field.
                getScanData(coreActivity.waybillCodeEditText.getText().toString().trim());
                break;
            case R.id.img_user_address_speech:
            case R.id.img_mech_address_speech:
                // Speech text goes into the address field of the icon that was tapped; the address
                // watcher copies it to the other layout.
                new SpeechPresenter().startSpeech(view.getId() == R.id.img_user_address_speech ? sendAddressEditText : mechAddressEditText);
                break;
            case R.id.img_modify_send_phone:
                // The modify-phone dialog returns the new number as a String and anything else is
                // ignored. The lookup passes the filtered number with manual=false, so a server
                // answer without a record does not call initDataBySearchPhone.
                new OpenOrderDialog(coreActivity).showModifyPhoneForOrder(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        if (object != null && object instanceof String) {
                            senderPhoneEditText.setText((String) object);
                            searchIDCard(false, JudgeUtil.filterPhone(senderPhoneEditText.getText().toString().trim()), coreActivity.loginBean.getDeptCode());
                        }
                    }
                }, 1, senderPhoneEditText.getText().toString(), true);
                break;

            // 搜索地址簿
            case R.id.img_send_address_book:
                // The address book opens for sender type 1 and the current mode's userType (2 for
                // mech, 1 for person), starting from the typed phone.
                bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putInt("userType", !isPersonVisible() ? 2 : 1);
                bundle.putString("phone_Num", senderPhoneEditText.getText().toString().trim());
                TActivityUtils.jumpToActivityForResult(coreActivity, AddressBookActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        // A successful pick marks the address-book icon with the
                        // open_address_options tag, as getAreaBySendAddressBook does after an
                        // automatic match.
                        getRootView().findViewById(R.id.img_send_address_book).setTag(R.id.open_address_options, true);
                        try {

                            AddressBook addressBook = (AddressBook) data.getSerializableExtra("result_data");
                            // The contact's userType 1 selects person mode and any other value
                            // mech mode; only the selection flags change here, and the layouts
                            // follow in selectPersonSuccess or selectMechSuccess below.
                            if (TStringUtils.toInt(addressBook.getUserType()) == 1) {
                                coreActivity.openSendPresenter.personTypeView.setSelected(true);
                                coreActivity.openSendPresenter.mechTypeView.setSelected(false);
                            } else {
                                coreActivity.openSendPresenter.personTypeView.setSelected(false);
                                coreActivity.openSendPresenter.mechTypeView.setSelected(true);
                            }
                            // placePresenter fills the area from the contact and returns a
                            // PartnerVo that is compared below in mech mode.
                            PartnerVo partnerVo = coreActivity.placePresenter.initAreaBySendAddressBook(addressBook, true);

                            AddressBookPresenter.getAddressLocalSite(1, !isPersonVisible() ? 2 : 1, senderPhoneEditText.getText().toString().trim(), addressBook);
                            if (isPersonVisible()) {
                                searchIDCard(true, senderPhoneEditText.getText().toString().trim(), coreActivity.loginBean.getDeptCode());
                                selectPersonSuccess();
                            } else {
                                // In mech mode the partner is re-queried only when its code
                                // differs from the current one; writeCustomer is cleared so the
                                // new partner updates only the label and company instead of
                                // overwriting the fields just filled from the contact.
                                if (partnerMechanism == null || !partnerMechanism.getCode().equals(partnerVo.getCode())) {
                                    partnerMechanism = partnerVo;
                                    writeCustomer = false;
                                    findPageByDeptCodeAndCode(partnerMechanism.getCode(), false, false);
                                }
                                selectMechSuccess();
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
                break;
            case R.id.tv_card_type://选择证件类型
                // The picker returns the chosen row in options1, which initIdCardType uses as the
                // cardSelect position.
                coreActivity.optionsPickerPresenter.showPickerView(R.string.pl_select_idcard, coreActivity.cardSelect, new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        if (object != null && object instanceof OptionPickerItem) {
                            initIdCardType(cardTypeTextView, idcardNumEditText, ((OptionPickerItem) object).options1);
                        }
                    }
                });
                break;
            case R.id.tv_idcard_area:// 查找发件人地址代码
                findSendIdCardAddress();
                break;
            case R.id.tv_mech:
                selectMech();
                break;
            case R.id.tv_intelligent_recognition:
                bundle = new Bundle();
                bundle.putInt("type_string", 0);
                // The recognition result must come back as a RespParseAddressData under "result";
                // a cancelled screen, missing data or a failed cast ends the handler with no
                // changes.
                OpenOrderActivity.goToActivityCamera(coreActivity, IntelligentRecognitionActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) return;
                        if (null == data) return;
                        RespParseAddressData abi = null;
                        try {
                            abi = (RespParseAddressData) data.getSerializableExtra("result");
                        } catch (Exception e) {
                        }
                        if (abi == null) {
                            return;
                        }
                        initParseAddressData(abi);
                    }
                });
                break;
            case R.id.tv_mech_type:
            case R.id.tv_person_type:
                // The two mode tabs switch layout, selection flags and remembered phone together.
                if (view.getId() == R.id.tv_mech_type) {
                    selectMechSuccess();
                } else {
                    selectPersonSuccess();
                }
                break;
            case R.id.tv_mech_place:
            // Both place labels open the same picker; findSendAddress writes into the current
            // mode's label and the watcher copies it to the other.
            case R.id.tv_send_place:
                findSendAddress();
                break;
        }
    }

    /**
     * Applies an address-recognition result. When the place is valid all four send levels are
     * cleared first, so a level absent from the result does not survive from an earlier pick; each
     * level whose code is non-empty is then rebuilt from its code and name. Example: a valid
     * result with province and city codes but no district or town leaves areaSendDistrict and
     * areaSendTown null. Text fields are written only with non-empty values, so blanks in the
     * result keep what the user typed.
     */
    public void initParseAddressData(RespParseAddressData parseAddressBean) {
        if (parseAddressBean.isPlaceValid()) {

            areaSendProvince = null;
            areaSendCity = null;
            areaSendDistrict = null;
            areaSendTown = null;
        }
        if (!TextUtils.isEmpty(parseAddressBean.getProvinceCode())) {
            areaSendProvince = new DistrictBean();
            areaSendProvince.setCode(Integer.parseInt(parseAddressBean.getProvinceCode()));
            areaSendProvince.setName(parseAddressBean.getProvince());
        }
        if (!TextUtils.isEmpty(parseAddressBean.getCityCode())) {
            areaSendCity = new DistrictBean();
            areaSendCity.setCode(Integer.parseInt(parseAddressBean.getCityCode()));
            areaSendCity.setName(parseAddressBean.getCity());
        }
        if (!TextUtils.isEmpty(parseAddressBean.getDistrictCode())) {
            areaSendDistrict = new DistrictBean();
            areaSendDistrict.setCode(Integer.parseInt(parseAddressBean.getDistrictCode()));
            areaSendDistrict.setName(parseAddressBean.getDistrict());
        }
        if (!TextUtils.isEmpty(parseAddressBean.getTownCode())) {
            areaSendTown = new DistrictBean();
            areaSendTown.setCode(Integer.parseInt(parseAddressBean.getTownCode()));
            areaSendTown.setName(parseAddressBean.getTown());
        }
        // The phone field is shared by both modes; address and place reach the other layout
        // through the mirroring watcher, the name through the name watchers under their rules,
        // while the company stays in the current mode's field only.
        if (isPersonVisible()) {
            if (!TextUtils.isEmpty(parseAddressBean.getName())) {
                senderNameEditText.setText(parseAddressBean.getName());
            }
            if (!TextUtils.isEmpty(parseAddressBean.getPhone())) {
                senderPhoneEditText.setText(parseAddressBean.getPhone());
            }
            if (!TextUtils.isEmpty(parseAddressBean.getCompany())) {
                senderCompanyEditText.setText(parseAddressBean.getCompany());
            }
            if (!TextUtils.isEmpty(parseAddressBean.getAddress())) {
                sendAddressEditText.setText(parseAddressBean.getAddress());
            }
            if (parseAddressBean.isPlaceValid()) {
                sendPlaceTextView.setText(parseAddressBean.getPlaceString());
            }
        } else {
            if (!TextUtils.isEmpty(parseAddressBean.getName())) {
                mechNameEditText.setText(parseAddressBean.getName());
            }
            if (!TextUtils.isEmpty(parseAddressBean.getPhone())) {
                senderPhoneEditText.setText(parseAddressBean.getPhone());
            }
            if (!TextUtils.isEmpty(parseAddressBean.getCompany())) {
                mechCompanyEditText.setText(parseAddressBean.getCompany());
            }
            if (!TextUtils.isEmpty(parseAddressBean.getAddress())) {
                mechAddressEditText.setText(parseAddressBean.getAddress());
            }
            if (parseAddressBean.isPlaceValid()) {
                mechPlaceTextView.setText(parseAddressBean.getPlaceString());
            }
        }
    }

    /**
     * Opens the area selector preloaded with the current document codes and with isOnlyCountyKey
     * set. On OK all three levels are read and stored, and the label becomes
     * "province-city-county"; a cancelled picker changes nothing.
     */
    protected void findSendIdCardAddress() {
        Bundle bundle = new Bundle();
        bundle.putString("ProviceKey", papersProvinceCode);
        bundle.putString("CityKey", papersCityCode);
        bundle.putString("CountyKey", papersCountyCode);
        bundle.putBoolean("isOnlyCountyKey", true);
        TActivityUtils.jumpToActivityForResult(coreActivity, AddressSelectActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                areaPapersProvince = data.getParcelableExtra("ProviceKey");
                areaPapersCity = data.getParcelableExtra("CityKey");
                areaPapersCounty = data.getParcelableExtra("CountyKey");

                papersProvinceCode = areaPapersProvince.getCode();
                papersCityCode = areaPapersCity.getCode();
                papersCountyCode = areaPapersCounty.getCode();

                sendIdCardAreaView.setText(areaPapersProvince.getName() + "-" + areaPapersCity.getName() + "-" + areaPapersCounty.getName());
            }
        });
    }

    /**
     * Opens the same selector for the sender area, passing "" for any level not yet chosen. On OK
     * the four levels are replaced together, and the label joins the names with "-", adding the
     * town only when one came back, so it reads "P-C-D" or "P-C-D-T".
     */
    protected void findSendAddress() {
        Bundle bundle = new Bundle();
        bundle.putString("ProviceKey", areaSendProvince != null ? areaSendProvince.getCode() : "");
        bundle.putString("CityKey", areaSendCity != null ? areaSendCity.getCode() : "");
        bundle.putString("CountyKey", areaSendDistrict != null ? areaSendDistrict.getCode() : "");
        bundle.putString("TownKey", areaSendTown != null ? areaSendTown.getCode() : "");
        TActivityUtils.jumpToActivityForResult(coreActivity, AddressSelectActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                areaSendProvince = data.getParcelableExtra("ProviceKey");
                areaSendCity = data.getParcelableExtra("CityKey");
                areaSendDistrict = data.getParcelableExtra("CountyKey");
                areaSendTown = data.getParcelableExtra("TownKey");
                String province;

                if (areaSendTown != null) {
                    province = areaSendProvince.getName() + "-" + areaSendCity.getName() + "-" + areaSendDistrict.getName() + "-" + areaSendTown.getName();
                } else {
                    province = areaSendProvince.getName() + "-" + areaSendCity.getName() + "-" + areaSendDistrict.getName();
                }

                if (isPersonVisible()) {
                    sendPlaceTextView.setText(province);
                } else {
                    mechPlaceTextView.setText(province);
                }

            }
        });
    }

    /**
     * Does nothing while the search dialog is open. With name, ID number and ID address all filled
     * the user confirms the clear; otherwise a dialog with the no-data message and only a neutral
     * button is shown, and that button clears as well. Either button empties the phone, which
     * through the phone watcher hides the icons and, if the field is enabled, stores "" for the
     * current mode, then resets the identity fields.
     */
    private void clearSendData() {
        if (searchDialog != null) return;
        if (!TextUtils.isEmpty(senderNameEditText.getText().toString()) && !TextUtils.isEmpty(idcardNumEditText.getText().toString())
                && !TextUtils.isEmpty(idcardAddressEditText.getText().toString())) {
            new CustomDialog(new CustomBuilder(coreActivity).content(R.string.is_clear_send_data).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    senderPhoneEditText.setText("");
                    resetCardData();
                }
            })).show();
        } else {
            new CustomDialog(new CustomBuilder(coreActivity).content(R.string.no_data_clear).negativeText("").positiveText("").neutralText(R.string.confirm).onNeutral(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    senderPhoneEditText.setText("");
                    resetCardData();
                }
            })).show();
        }
    }

    /**
     * Restores the phone remembered for the chosen mode, falling back to the other mode's number
     * when the chosen one has none; a number typed only in person mode thus reappears after
     * switching to mech. The field is disabled during setText so the phone watcher does not store
     * the restored value under the new mode's tag. A sender address lookup then runs unless
     * AddressBookPresenter.isFirst returns true for this type, mode and phone; person mode skips
     * it for orders with an orderNo.
     */
    private void selectPersonOrMech(boolean isPerson) {
        Object mech_type = senderPhoneEditText.getTag(R.id.tv_mech_type);
        Object person_type = senderPhoneEditText.getTag(R.id.tv_person_type);
        senderPhoneEditText.setEnabled(false);
        if (isPerson) {
            String phone = person_type == null ? "" : String.valueOf(person_type);
            if (TextUtils.isEmpty(phone)) {
                phone = mech_type == null ? "" : String.valueOf(mech_type);
            }
            senderPhoneEditText.setText(phone);
            senderPhoneEditText.setEnabled(true);
            if (order.orderNo != null) {

            } else if (!AddressBookPresenter.isFirst(1, 1, senderPhoneEditText.getText().toString().trim())) {
                getAreaBySendAddressBook(true);
            }
        } else {
            String phone = mech_type == null ? "" : String.valueOf(mech_type);
            if (TextUtils.isEmpty(phone)) {
                phone = person_type == null ? "" : String.valueOf(person_type);
            }
            senderPhoneEditText.setText(phone);
            senderPhoneEditText.setEnabled(true);
            if (!AddressBookPresenter.isFirst(1, 2, senderPhoneEditText.getText().toString().trim())) {
                // textViewSetValue is true here only when there is neither an order number nor a
                // waybill.
                getAreaBySendAddressBook(order.orderNo == null && wayBillBean == null);
            }
        }
    }

    /**
     * Shows the person layout and moves the mode flags before the phone swap, because
     * selectPersonOrMech and the lookup it may start read isPersonVisible.
     */
    private void selectPersonSuccess() {
        linearMechView.setVisibility(View.GONE);
        linearPersonView.setVisibility(View.VISIBLE);
        mechTypeView.setSelected(false);
        personTypeView.setSelected(true);
        selectPersonOrMech(true);
    }

    /**
     * Mech counterpart of selectPersonSuccess, with the same order of steps.
     */
    private void selectMechSuccess() {
        linearMechView.setVisibility(View.VISIBLE);
        linearPersonView.setVisibility(View.GONE);
        mechTypeView.setSelected(true);
        personTypeView.setSelected(false);
        selectPersonOrMech(false);
    }

    /**
     * Same layout and flag change as selectMechSuccess but with no phone swap or lookup, for
     * initial filling from a waybill or from the order channel.
     */
    private void selectMechSuccessForOrderInit() {
        linearMechView.setVisibility(View.VISIBLE);
        linearPersonView.setVisibility(View.GONE);
        mechTypeView.setSelected(true);
        personTypeView.setSelected(false);
    }

    /**
     * Opens the partner picker with client type "1" and the current partner preselected; orders
     * with an orderNo also pass WRITECUSTOMER 1. A returned partner replaces partnerMechanism,
     * orders reload writeCustomer from the preference, and the partner is re-queried with
     * selectMech set, so without writeCustomer the order's phone, name, address and area are
     * written back afterwards.
     */
    private void selectMech() {
        Bundle bundle = new Bundle();
        bundle.putString(SendMechNameActivity.CLIENTTYPE, "1");
        bundle.putSerializable(SendMechNameActivity.CHOOSEPART, partnerMechanism);
        if (order.orderNo != null) {
            bundle.putInt(SendMechNameActivity.WRITECUSTOMER, 1);
        }
        TActivityUtils.jumpToActivityForResult(coreActivity, SendMechNameActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getSerializableExtra(SendMechNameActivity.CHOOSEPART) != null) {
                        partnerMechanism = (PartnerVo) data.getSerializableExtra(SendMechNameActivity.CHOOSEPART);
                        if (order.orderNo != null) {
                            writeCustomer = coreActivity.mSharedUtil.getValue("write_customer", false);
                        }
                        findPageByDeptCodeAndCode(partnerMechanism.getCode(), false, true);
                    }
                }
            }
        });
    }

    /**
     * Fetches the partner list for the code with addressType "1" and adopts the first entry. An
     * empty list leaves partnerMechanism unchanged and, during order initialisation, falls back to
     * person mode; a failure does the same after a toast. With orderInit set the layout is chosen
     * from the order channel before setPartnerMechanism fills the views.
     */
    private void findPageByDeptCodeAndCode(String code, final boolean orderInit, final boolean selectMech) {
        HashMap<String, String> map = coreActivity.crmApi.initMap();
        map.put("code", code);
        map.put("addressType", "1");
        coreActivity.crmApi.queryListByCustCode(map, new RestfulHttpCallback<RespTListBase<PartnerVo>>(coreActivity, true) {
            @Override
            public void onSucess(RespTListBase<PartnerVo> respTListBase) {
                super.onSucess(respTListBase);
                List<PartnerVo> partnerMechanismList = respTListBase.getData();
                if (partnerMechanismList == null || partnerMechanismList.isEmpty()) {
                    if (orderInit) {
                        personTypeView.setSelected(true);
                    }
                    return;
                }
                partnerMechanism = partnerMechanismList.get(0);
                if (orderInit) {
                    String json = GsonHelper.objectToString(partnerMechanism);
                    // A JSON round trip through GsonHelper makes partnerOrder a separate object
                    // from partnerMechanism.
                    partnerOrder = GsonHelper.jsonToClazz(json, PartnerVo.class);
                    // If the activity's orderChannel, converted to a string, equals any dictValue
                    // in outOrderChannelList the form stays in person mode, otherwise the mech
                    // layout is shown; with no list loaded person mode is used. Example:
                    // orderChannel 3 is compared as "3".
                    if (OpenOrderActivity.outOrderChannelList != null) {
                        boolean isJudge = false;
                        for (DictBean bean : OpenOrderActivity.outOrderChannelList) {
                            if (bean.dictValue.equals(coreActivity.orderChannel + "")) {
                                isJudge = true;
                                break;
                            }
                        }
                        if (isJudge) {

                            personTypeView.setSelected(true);
                        } else {
                            selectMechSuccessForOrderInit();
                        }
                    } else {
                        personTypeView.setSelected(true);
                    }
                }

                setPartnerMechanism(orderInit, selectMech);

            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                if (orderInit) {
                    personTypeView.setSelected(true);
                }
            }
        });
    }

    /**
     * Without writeCustomer only a label and the company change: the label is "name code" when the
     * partner has a name, e.g. "A C01", else just the code. The company comes from the order for
     * orders with an orderNo and from the partner otherwise, and is left alone during order
     * initialisation. After a picker selection on an order the order's phone, name, address and
     * area are written back. A missing bank type or return-aging text makes openGoodsPresenter
     * fetch it.
     */
    private void setPartnerMechanism(final boolean orderInit, final boolean selectMech) {
        if (writeCustomer) {
            writePartnerMechanism();
            return;
        }
        if (partnerMechanism != null) {
            if (!TextUtils.isEmpty(StringUtil.getValueEmpty(partnerMechanism.getPartnerName()))) {
                mechTextView.setText(StringUtil.getValueEmpty(partnerMechanism.getPartnerName()) + " " + StringUtil.getValueEmpty(partnerMechanism.getCode()));
            } else {
                mechTextView.setText(StringUtil.getValueEmpty(partnerMechanism.getCode()));
            }
            if (!orderInit) {
                if (order.orderNo != null) {
                    mechCompanyEditText.setText(StringUtil.getStringValue(order.sendCompName));
                } else {
                    mechCompanyEditText.setText(StringUtil.getStringValue(partnerMechanism.getCompanyName()));
                }
            }
            if (order.orderNo != null && selectMech) {
                senderPhoneEditText.setText(order.sendPhone);
                mechNameEditText.setText(order.sender);
                mechAddressEditText.setText(order.senderAddress);
                if (!StringUtil.isNullEmpty(order.sendAddressCode)) {
                    writeSendDistrict(order.sendAddressCode);
                }
            }
            if (partnerMechanism.getBankType() == null) {
                coreActivity.openGoodsPresenter.getBankType();
            }
            if (partnerMechanism.getQuidcoAgingText() == null) {
                coreActivity.openGoodsPresenter.getReturnPrescription();
            }
        }
    }

    /**
     * Overwrites the mech fields with the partner's data, using the order's values as fallback for
     * name, company and phone. Address and area are written only when the partner has them, so
     * otherwise the current values stay. The label and the follow-up fetches match
     * setPartnerMechanism.
     */
    private void writePartnerMechanism() {
        if (partnerMechanism != null) {
            if (!TextUtils.isEmpty(StringUtil.getValueEmpty(partnerMechanism.getPartnerName()))) {
                mechNameEditText.setText(StringUtil.getValueEmpty(partnerMechanism.getPartnerName()));
                mechTextView.setText(StringUtil.getValueEmpty(partnerMechanism.getPartnerName()) + " " + StringUtil.getValueEmpty(partnerMechanism.getCode()));
            } else {
                mechNameEditText.setText(StringUtil.getStringValue(order.sender));
                mechTextView.setText(StringUtil.getValueEmpty(partnerMechanism.getCode()));
            }
            if (!TextUtils.isEmpty(partnerMechanism.getCompanyName())) {
                mechCompanyEditText.setText(partnerMechanism.getCompanyName());
            } else {
                mechCompanyEditText.setText(StringUtil.getStringValue(order.sendCompName));
            }
            if (!TextUtils.isEmpty(partnerMechanism.getPhoneNumber())) {
                senderPhoneEditText.setText(partnerMechanism.getPhoneNumber());
            } else {
                senderPhoneEditText.setText(StringUtil.getStringValue(order.sendPhone));
            }
            if (!StringUtil.isNullEmpty(partnerMechanism.getDetailedAddress())) {
                mechAddressEditText.setText(partnerMechanism.getDetailedAddress());
            }
            if (!StringUtil.isNullEmpty(partnerMechanism.getCustomerAddress())) {
                writeSendDistrict(partnerMechanism.getCustomerAddress());
            }
            if (partnerMechanism.getBankType() == null) {
                coreActivity.openGoodsPresenter.getBankType();
            }
            if (partnerMechanism.getQuidcoAgingText() == null) {
                coreActivity.openGoodsPresenter.getReturnPrescription();
            }
        }
    }

    /**
     * Rebuilds all send area levels from one code through AreaHelper. A code whose leveltype is 4
     * is taken as the town and its parent as the district; otherwise the town is cleared. City and
     * province follow parent codes upward, so a level-4 code yields three ancestors and a
     * four-part label. The label goes to the mech place view and is mirrored to the person one; an
     * unknown code sets areaSendDistrict to null and changes nothing else.
     */
    private void writeSendDistrict(String code) {
        areaSendDistrict = AreaHelper.getDistrictBean(code);
        if (areaSendDistrict != null) {
            if (areaSendDistrict.getLeveltype() == 4) {
                areaSendTown = AreaHelper.getDistrictBean(code);
                areaSendDistrict = AreaHelper.getDistrictBean(areaSendDistrict.getParentcode() + "");
            } else {
                areaSendTown = null;
            }
            areaSendCity = AreaHelper.getDistrictBean(areaSendDistrict.getParentcode() + "");
            areaSendProvince = AreaHelper.getDistrictBean(areaSendCity.getParentcode() + "");

            String province;
            if (areaSendTown != null) {
                province = areaSendProvince.getName() + "-" + areaSendCity.getName() + "-" + areaSendDistrict.getName() + "-" + areaSendTown.getName();
            } else {
                province = areaSendProvince.getName() + "-" + areaSendCity.getName() + "-" + areaSendDistrict.getName();
            }
            mechPlaceTextView.setText(province);
        }
    }

    //  订单渠道
    private void getOutOrderChannelDict(final String customerCode) {
        // The channel dictionary (dictCode "ysb_ddly", type "1") is kept in the static
        // OpenOrderActivity.outOrderChannelList, so later calls reuse it without a request.
        // Whether the fetch succeeds or fails, the partner query for customerCode follows; after a
        // failure the list stays null and findPageByDeptCodeAndCode keeps person mode.
        if (OpenOrderActivity.outOrderChannelList != null) {
            getOutOrderChannelDictSuccess(customerCode);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "ysb_ddly");
        coreActivity.baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respTListBase) {
                super.onSucess(respTListBase);
                OpenOrderActivity.outOrderChannelList = respTListBase.getData();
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
        // Starts the order-initialisation query; writeCustomer is cleared so setPartnerMechanism
        // updates the label rather than overwriting the fields.
        writeCustomer = false;
        findPageByDeptCodeAndCode(customerCode, true, false);
    }

    /**
     * The mode is the person tab's selected flag, so paths that change only the flags, such as
     * initDataWaybill, change the mode without touching layout visibility.
     */
    public boolean isPersonVisible() {
        return personTypeView.isSelected();
    }

    /**
     * Looks up the sender's address book by phone for the current mode (userType 1 person, 2
     * mech), one page of up to 1000 entries, and applies only the first contact. Nothing is sent
     * for an empty phone. The contact's area goes to placePresenter with textViewSetValue passed
     * through; in mech mode a partner with a different code is then adopted and re-queried.
     */
    protected void getAreaBySendAddressBook(boolean textViewSetValue) {
        int userType = 1;
        if (!isPersonVisible()) {
            userType = 2;
        }
        String senderPhone = senderPhoneEditText.getText().toString();
        if (StringUtil.isNullEmpty(senderPhone)) {
            return;
        }
        HashMap<String, String> sendAddressMap = coreActivity.mobileApi.initMap();
        sendAddressMap.put("userType", String.valueOf(userType));
        sendAddressMap.put("type", "1");
        sendAddressMap.put("phone", senderPhone);
        sendAddressMap.put("pageIndex", "1");
        sendAddressMap.put("pageSize", "1000");
        sendAddressMap.put("baseOrgCode", coreActivity.loginBean.getDeptCode());
        sendAddressMap.put("ymEmpCode", coreActivity.loginBean.getYmEmpCode());

        final int finalUserType = userType;
        coreActivity.mobileApi.addressQuery(sendAddressMap, new RestfulHttpCallback<AddressBookDataBean>() {
            @Override
            public void onSucess(AddressBookDataBean bean) {
                super.onSucess(bean);
                List<AddressBook> contacts = bean.getData().getList();
                if (contacts == null || contacts.isEmpty()) {
                    return;
                }
                getRootView().findViewById(R.id.img_send_address_book).setTag(R.id.open_address_options, true);
                AddressBook addressBook = contacts.get(0);
                PartnerVo partnerVo = coreActivity.placePresenter.initAreaBySendAddressBook(addressBook, textViewSetValue);
                AddressBookPresenter.getAddressLocalSite(1, finalUserType, senderPhoneEditText.getText().toString().trim(), addressBook);
                // isPersonVisible is read again when the answer arrives, so a mode switch during
                // the request decides whether the partner is adopted, while finalUserType keeps
                // the mode of the request.
                if (isPersonVisible() || (partnerMechanism != null && partnerMechanism.getCode().equals(partnerVo.getCode()))) {
                    return;
                }
                partnerMechanism = partnerVo;
                writeCustomer = false;
                findPageByDeptCodeAndCode(partnerMechanism.getCode(), false, false);

            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /**
     * Clears the identity fields first in every case, then queries the real-name record only when
     * the phone field has text. The number queried is the mobile argument, which a caller may have
     * filtered, while the emptiness check uses the raw field.
     */
    public void searchIDCard(final boolean manual, String mobile, String siteCode) {
        resetCardData();
        final String senderPhone = senderPhoneEditText.getText().toString();
        if (StringUtil.isNullEmpty(senderPhone)) {
            return;
        }
        searchIDCardUbi(manual, mobile, siteCode);
    }


    /**
     * Requests the real-name record for mobile and site. With no record, only manual searches
     * reset the fields again. A record is copied field by field through StringUtil.getValueEmpty
     * into the RespIDCardMemory shape that initDataBySearchPhone reads; a request failure changes
     * nothing.
     */
    public void searchIDCardUbi(final boolean manual, String mobile, String siteCode) {
        HashMap<String, String> senderMap = coreActivity.mobileApi.initMap();
        senderMap.put("mobile", mobile);
        senderMap.put("siteCode", siteCode);
        coreActivity.mobileApi.queryRealNameRecord(senderMap, new RestfulHttpCallback<RespTBase<RespIDCardMemoryNew>>() {
            @Override
            public void onSucess(RespTBase<RespIDCardMemoryNew> respTBase) {
                super.onSucess(respTBase);
                RespIDCardMemoryNew respIDCardMemoryNew = respTBase.getData();
                if (respIDCardMemoryNew == null) {
                    if (manual) {
                        initDataBySearchPhone(manual, null);
                    }
                    return;
                }
                RespIDCardMemory memory = new RespIDCardMemory();
                RespDataIDCardMemory memoryItemData = new RespDataIDCardMemory();
                memoryItemData.setName(StringUtil.getValueEmpty(respIDCardMemoryNew.getName()));
                memoryItemData.setUserCardId(StringUtil.getValueEmpty(respIDCardMemoryNew.getUserCardId()));
                memoryItemData.setUserCardIdEncrypt(StringUtil.getValueEmpty(respIDCardMemoryNew.getUserCardIdEncrypt()));
                memoryItemData.setPapersStreet(StringUtil.getValueEmpty(respIDCardMemoryNew.getPapersStreet()));
                memoryItemData.setGender(respIDCardMemoryNew.getGender());
                memoryItemData.setUserCardType(StringUtil.getValueEmpty(respIDCardMemoryNew.getUserCardType()));
                memoryItemData.setCrmUserId(StringUtil.getValueEmpty(respIDCardMemoryNew.getCrmUserId()));
                memoryItemData.setPapersProvince(StringUtil.getValueEmpty(respIDCardMemoryNew.getPapersProvince()));
                memoryItemData.setPapersCity(StringUtil.getValueEmpty(respIDCardMemoryNew.getPapersCity()));
                memoryItemData.setPapersCounty(StringUtil.getValueEmpty(respIDCardMemoryNew.getPapersCounty()));
                memoryItemData.setPapersProvinceCode(StringUtil.getValueEmpty(respIDCardMemoryNew.getPapersProvinceCode()));
                memoryItemData.setPapersCityCode(StringUtil.getValueEmpty(respIDCardMemoryNew.getPapersCityCode()));
                memoryItemData.setPapersCountyCode(StringUtil.getValueEmpty(respIDCardMemoryNew.getPapersCountyCode()));
                memory.setData(memoryItemData);
                initDataBySearchPhone(manual, memory);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * Enables or disables the sender inputs and icons together. The ID number field is not in this
     * list; its enabled state is set by resetCardData, resetZhifubaoData and
     * initDataBySearchPhone.
     */
    public void enableView(boolean enabled) {
        senderPhoneEditText.setEnabled(enabled);
        rootView.findViewById(R.id.tv_mech_type).setEnabled(enabled);
        rootView.findViewById(R.id.tv_person_type).setEnabled(enabled);
        senderNameEditText.setEnabled(enabled);
        sendAddressEditText.setEnabled(enabled);
        cardTypeTextView.setEnabled(enabled);
        sexRadioGroup.setEnabled(enabled);
        rootView.findViewById(R.id.rb_male).setEnabled(enabled);
        rootView.findViewById(R.id.rb_famale).setEnabled(enabled);
        idcardAddressEditText.setEnabled(enabled);
        sendPlaceTextView.setEnabled(enabled);
        senderCompanyEditText.setEnabled(enabled);
        mechTextView.setEnabled(enabled);
        mechCompanyEditText.setEnabled(enabled);
        mechNameEditText.setEnabled(enabled);
        mechPlaceTextView.setEnabled(enabled);
        mechAddressEditText.setEnabled(enabled);
        sendPhoneClearView.setEnabled(enabled);
        sendPhoneModifyMarkView.setEnabled(enabled);

        rootView.findViewById(R.id.img_idcard_scan).setEnabled(enabled);
        rootView.findViewById(R.id.img_user_address_speech).setEnabled(enabled);
        rootView.findViewById(R.id.img_mech_address_speech).setEnabled(enabled);
        rootView.findViewById(R.id.img_modify_send_phone).setEnabled(enabled);
        rootView.findViewById(R.id.img_clear_send_phone).setEnabled(enabled);
        rootView.findViewById(R.id.img_send_address_book).setEnabled(enabled);

    }

    // 下面是跟身份证有关的方法实现
    // 扫描取得身份证信息
    protected void getScanData(String mWaybillno) {
        // Starts the camera scan for scanType 2 with the waybill code; identityCode is emptied
        // first so an earlier scan's value does not carry over. The result is used only on
        // RESULT_OK with "idcardinfo" present and a returned scanType; types 2, 4 and 3 are
        // handled and others ignored.
        identityCode = "";
        Bundle bundle = new Bundle();
        bundle.putString("billCode", mWaybillno);
        bundle.putInt("scanType", 2);
        OpenOrderActivity.goToActivityCamera(coreActivity, ScanDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {

                if (resultCode == Activity.RESULT_OK && data != null && data.getSerializableExtra("idcardinfo") != null && data.getIntExtra("scanType", -1) != -1) {
                    int scanType = data.getIntExtra("scanType", -1);

                    if (scanType == 2) {
                        try {
                            IdCardInfo item = (IdCardInfo) data.getSerializableExtra("idcardinfo");
                            // The card data arrives as GBK-encoded JSON bytes, which Gson parses
                            // into IDCard.
                            String jsonIDcard = new String(item.getCharInfo(), "gbk").trim();
                            // One character 15 positions past the first Num" marker is inspected;
                            // when it is a quote only the card fields are filled, otherwise the
                            // card address also goes to placePresenter.initAreaIdCard.
                            int spos2 = jsonIDcard.indexOf("Num\"") + 15;
                            String jsonIDcard2 = jsonIDcard.substring(spos2, spos2 + 1);
                            Gson gson = new Gson();
                            IDCard idCardinfo = gson.fromJson(jsonIDcard, IDCard.class);
                            if (jsonIDcard2.equals("\"")) {
                                initCard(idCardinfo, "", true);
                            } else {
                                initCard(idCardinfo, "", true);
                                coreActivity.placePresenter.initAreaIdCard(idCardinfo.getAddr());
                            }
                            // The method codes are assigned after initCard because that overload
                            // starts with resetCardData, which sets checkMethod to "08" and clears
                            // crmUserId.
                            checkMethod = "08";
                            identityCodeType = "4";
                            crmUserId = "";
                        } catch (Exception e) {
                            UIUtil.showToast(R.string.idcard_fail);
                        }
                    } else if (scanType == 4) {
                        RespDataZhifubaoInfo item = null;
                        try {
                            // Scan types 4 and 3 return the same RespDataZhifubaoInfo; a non-empty
                            // identity code is kept and the fields filled, and the two types
                            // differ only in the method codes and the failure toast.
                            item = (RespDataZhifubaoInfo) data.getSerializableExtra("idcardinfo");
                            if (item != null) {
                                if (!TextUtils.isEmpty(item.getIdentityCode())) {
                                    identityCode = item.getIdentityCode();
                                }
                            }
                            initCard(item, "", true);
                            checkMethod = "02";
                            identityCodeType = "1";
                            crmUserId = "";
                        } catch (Exception e) {
                            UIUtil.showToast(R.string.zhifubao_fail);
                        }
                    } else if (scanType == 3) {
                        RespDataZhifubaoInfo item = null;
                        try {
                            item = (RespDataZhifubaoInfo) data.getSerializableExtra("idcardinfo");
                            if (item != null) {
                                if (!TextUtils.isEmpty(item.getIdentityCode())) {
                                    identityCode = item.getIdentityCode();
                                }
                            }
                            initCard(item, "", true);
                            checkMethod = "01";
                            identityCodeType = "2";
                            crmUserId = "";
                        } catch (Exception e) {
                            UIUtil.showToast(R.string.taobao_fail);
                        }

                    }

                }
            }
        });
    }

    /**
     * Clears the identity fields, then fills name, number and document address from the card. The
     * number is checked through verifiIdCard with the dept code from BMSApplication's getDaoInfoYh
     * rather than coreActivity.loginBean. Sex is male only when it equals the localized male
     * string ignoring case; anything else selects female. A non-empty phone replaces the current
     * one, and setting it here starts no lookup.
     */
    protected void initCard(IDCardInterF idcardinfoTmp, String imgPath, boolean showToast) {
        resetCardData();
        String addressString = idcardinfoTmp.getAddr();

        senderNameEditText.setText(idcardinfoTmp.getName());
        idcardNumEditText.setText(idcardinfoTmp.getNum());
        verifiIdCard(idcardinfoTmp.getNum(), BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
        idcardAddressEditText.setText(addressString);
        sexRadioGroup.check(idcardinfoTmp.getSex().equalsIgnoreCase(coreActivity.getString(R.string.male)) ? R.id.rb_male : R.id.rb_famale);

        String phone = idcardinfoTmp.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            senderPhoneEditText.setText(phone);
        }
    }

    /**
     * Re-enables the identity fields without clearing them, then stops if the result or its
     * getCnResponse is null. Only non-empty name, number and address overwrite the fields, so
     * blanks keep earlier values. A sex of "0" selects male and any other value female.
     */
    protected void initCard(RespDataZhifubaoInfo zhifubaoIDCard, String imgPath, boolean showToast) {
        resetZhifubaoData();
        if (zhifubaoIDCard == null) {
            return;
        }
        RespDataZhifubaoInfo.RespDataZhifubaoInfoItem idCard = zhifubaoIDCard.getCnResponse();
        if (idCard == null) {
            return;
        }
        String name2 = idCard.getRealName();
        if (!TextUtils.isEmpty(name2)) {
            senderNameEditText.setText(name2);
        }
        String num2 = idCard.getCertNo();
        if (!TextUtils.isEmpty(num2)) {
            idcardNumEditText.setText(num2);
        }

        String address = idCard.getAddress();
        if (!TextUtils.isEmpty(address)) {
            idcardAddressEditText.setText(address);
        }
        sexRadioGroup.check(idCard.getSex().equalsIgnoreCase("0") ? R.id.rb_male : R.id.rb_famale);
    }

    /**
     * Returns the identity part of the form to its default: method "08", no crmUserId, no stored
     * real number in the ID field tag (so getCarId falls back to the text), the fields locked by
     * initDataBySearchPhone enabled again, texts emptied and card type reset to position 0. Type
     * tabs and radio buttons are looked up through coreActivity.findViewById, in the activity's
     * view tree.
     */
    public void resetCardData() {
        checkMethod = "08";
        crmUserId = "";
        idcardNumEditText.setTag(null);
        try {
            senderNameEditText.setEnabled(true);
            coreActivity.findViewById(R.id.tv_mech_type).setEnabled(true);
            coreActivity.findViewById(R.id.tv_person_type).setEnabled(true);

            sexRadioGroup.setEnabled(true);
            coreActivity.findViewById(R.id.rb_male).setEnabled(true);
            coreActivity.findViewById(R.id.rb_famale).setEnabled(true);
            idcardNumEditText.setEnabled(true);
            idcardAddressEditText.setEnabled(true);
            cardTypeTextView.setEnabled(true);
            senderNameEditText.setText("");
            idcardNumEditText.setText("");
            idcardAddressEditText.setText("");
            sendIdCardAreaView.setText("");
            initIdCardType(cardTypeTextView, idcardNumEditText, 0);
        } catch (Exception ex) {
        }
    }

    /**
     * Enables the same fields as resetCardData and resets the card type, but keeps the texts and
     * checkMethod, so scanned values are laid over what is already entered.
     */
    protected void resetZhifubaoData() {
        senderNameEditText.setEnabled(true);
        coreActivity.findViewById(R.id.tv_mech_type).setEnabled(true);
        coreActivity.findViewById(R.id.tv_person_type).setEnabled(true);
        sexRadioGroup.setEnabled(true);
        coreActivity.findViewById(R.id.rb_male).setEnabled(true);
        coreActivity.findViewById(R.id.rb_famale).setEnabled(true);

        sexRadioGroup.setEnabled(true);
        coreActivity.findViewById(R.id.rb_male).setEnabled(true);
        coreActivity.findViewById(R.id.rb_famale).setEnabled(true);
        idcardNumEditText.setEnabled(true);
        idcardAddressEditText.setEnabled(true);
        cardTypeTextView.setEnabled(true);
        initIdCardType(cardTypeTextView, idcardNumEditText, 0);
    }

    /**
     * Shows the card type at position in coreActivity.cardSelect and sets matching filters on the
     * number field; if the label already shows that type nothing changes. Positions 0 and 1 allow
     * 18 characters limited to digits, X, x and *, other positions 30 characters of any kind, and
     * setFilters replaces the previous filters. Example: picking position 2 after position 0 lifts
     * the character rule and raises the limit from 18 to 30.
     */
    protected void initIdCardType(final TextView cardTypeTextView, EditText idcardNumEditText2, int position) {
        if (cardTypeTextView.getText().equals(coreActivity.cardSelect.get(position).getKey())) {
            return;
        }
        if (position == 0) {
            idcardNumEditText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new MyInputFilter()});
        } else if (position == 1) {
            idcardNumEditText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new MyInputFilter()});
        } else {
            idcardNumEditText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }
        cardTypeTextView.setText(coreActivity.cardSelect.get(position).getKey());
    }

    /**
     * Returns nameSt encrypted by EmsAuthEncryptUtil. The embedded constant is passed through
     * getDecryptSecurityKey and the result set as the key; a new util is built and the key derived
     * on every call.
     */
    public String secrtkey(final String nameSt) {

        EmsAuthEncryptUtil emsAuthEncryptUtil = new EmsAuthEncryptUtil();
        String ttnsk = "01v0uPvoBlZS3IYbQsuJVd0ywV1Cyor7Mxt1EobJkCi23lMqa0TruUFaAEGswg5yIZB9XxRd1bwdaLR+WOEM3ssSpIxrVMme";
        ttnsk = emsAuthEncryptUtil.getDecryptSecurityKey(ttnsk);
        emsAuthEncryptUtil.setSecurityKey(ttnsk);
        String qrCode = emsAuthEncryptUtil.encrypt(nameSt);
        return qrCode;
    }

    // 只允许数字、X、x 和 *
    private class MyInputFilter extends LoginFilter.UsernameFilterGMail {
        /**
         * Overriding isAllowed replaces the base filter's character rules; LoginFilter drops each
         * rejected character instead of refusing the whole edit, so pasting "1101-05X" leaves
         * "110105X".
         */
        @Override
        public boolean isAllowed(char c) {
            if ('0' <= c && c <= '9') {
                return true;
            } else if (c == 'X') {
                return true;
            } else if (c == 'x') {
                return true;
            } else if (c == '*') {
                return true;
            }
            return false;
        }
    }

    public void verificationAddress(String location) {
        if (TextUtils.isEmpty(location)) {
        }
    }

    /**
     * Applies a real-name record; a missing record or data resets the identity fields. Filled
     * values are locked by disabling their fields: the name only if it was empty, then number,
     * street, card type and sex. The number field shows getUserCardIdEncrypt while getUserCardId
     * goes into its tag for getCarId, and only when both are present.
     */
    protected void initDataBySearchPhone(boolean manual, RespIDCardMemory memory) {
        if (memory == null || memory.getData() == null) {
            resetCardData();
            return;
        }

        checkMethod = "05";
        crmUserId = memory.getData().getCrmUserId();
        if (!TextUtils.isEmpty(memory.getData().getName()) && TextUtils.isEmpty(senderNameEditText.getText().toString())) {
            senderNameEditText.setText(memory.getData().getName());
            senderNameEditText.setEnabled(false);
        }
        // Gender 2 selects female; any other value selects male.
        sexRadioGroup.check(memory.getData().getGender() == 2 ? R.id.rb_famale : R.id.rb_male);
        if (!TextUtils.isEmpty(memory.getData().getUserCardIdEncrypt()) && !TextUtils.isEmpty(memory.getData().getUserCardId())) {
            idcardNumEditText.setText(memory.getData().getUserCardIdEncrypt());
            idcardNumEditText.setTag(memory.getData().getUserCardId());
            idcardNumEditText.setEnabled(false);
        }
        // The document area is filled only when all three codes are present, through
        // initAreaIdCard with the names joined as "province-city-county"; otherwise codes and
        // label are emptied.
        if (!TextUtils.isEmpty(memory.getData().getPapersProvinceCode()) && !TextUtils.isEmpty(memory.getData().getPapersCityCode()) && !TextUtils.isEmpty(memory.getData().getPapersCountyCode())) {
            coreActivity.placePresenter.initAreaIdCard(StringUtil.getValueEmpty(memory.getData().getPapersProvince()) +
                    "-" + StringUtil.getValueEmpty(memory.getData().getPapersCity()) + "-" + StringUtil.getValueEmpty(memory.getData().getPapersCounty()));
        } else {
            papersProvinceCode = "";
            papersCountyCode = "";
            papersCityCode = "";
            sendIdCardAreaView.setText("");
        }
        if (!TextUtils.isEmpty(memory.getData().getPapersStreet())) {
            idcardAddressEditText.setText(memory.getData().getPapersStreet());
            idcardAddressEditText.setEnabled(false);
        }
        // userCardType counts from 1, so "2" picks cardSelect index 1. The label is set directly,
        // without initIdCardType, so the number field's filters are not changed here.
        if (!TextUtils.isEmpty(memory.getData().getUserCardType())) {
            cardTypeTextView.setText(coreActivity.cardSelect.get(Integer.parseInt(memory.getData().getUserCardType()) - 1).getKey());
        } else {
            cardTypeTextView.setText(coreActivity.cardSelect.get(0).getKey());
        }
        cardTypeTextView.setEnabled(false);

        sexRadioGroup.setEnabled(false);
        coreActivity.findViewById(R.id.rb_male).setEnabled(false);
        coreActivity.findViewById(R.id.rb_famale).setEnabled(false);
    }

    public String getPartnerId() {
        // Uses partnerId when set and the partner code otherwise; a partner must have been chosen.
        return partnerMechanism.getPartnerId() == null ? partnerMechanism.getCode() : partnerMechanism.getPartnerId();
    }

    public PartnerVo getPartnerMechanism() {
        return partnerMechanism;
    }

    public String getCompanyName() {
        // Company comes from the field of the current mode.
        return !isPersonVisible() ? mechCompanyEditText.getText().toString() : senderCompanyEditText.getText().toString();
    }

    public String getCarId() {
        // The real number stored in the tag by initDataBySearchPhone wins over the displayed text,
        // which may differ from it.
        Object object = idcardNumEditText.getTag();
        return object != null ? object.toString() : idcardNumEditText.getText().toString().trim();
    }

    public String getSendCountyTownCode() {
        // Town code when a town is chosen, otherwise the district code; with no town,
        // areaSendDistrict must be set.
        return areaSendTown != null ? areaSendTown.getCode() : areaSendDistrict.getCode();
    }

    /**
     * Builds the sender address record for the current mode. Org fields are filled only when login
     * info exists and area fields only for chosen levels, with the town stored as area and
     * areaCode. In mech mode the user name is replaced by the mech name and the partner's id and
     * name are added, so a partner must be chosen.
     */
    public UcbAddress getUcbSendAddress() {
        LoginInfoBean deptInfo = BMSApplication.sBMSApplication.getDaoInfoYh();
        UcbAddress address = new UcbAddress();
        address.setAddress(sendAddressEditText.getText().toString());
        if (deptInfo != null) {
            address.setBaseOrgCode(deptInfo.getDeptCode());
            address.setYmEmpCode(deptInfo.getYmEmpCode());
        }

        if (areaSendCity != null) {
            address.setCity(areaSendCity.getName());
            address.setCityCode(areaSendCity.getCode());
        }
        if (areaSendDistrict != null) {
            address.setDistrict(areaSendDistrict.getName());
            address.setDistrictCode(areaSendDistrict.getCode());
        }
        if (areaSendProvince != null) {
            address.setProvince(areaSendProvince.getName());
            address.setProvinceCode(areaSendProvince.getCode());
        }
        if (areaSendTown != null) {
            address.setArea(areaSendTown.getName());
            address.setAreaCode(areaSendTown.getCode());
        }
        address.setPhone(senderPhoneEditText.getText().toString());
        address.setType("1");
        address.setUserName(senderNameEditText.getText().toString());
        address.setUserType(!isPersonVisible() ? "2" : "1");
        if (!isPersonVisible()) {
            address.setCompanyId(getPartnerId());
            address.setPartnerName(partnerMechanism.getPartnerName());
            address.setUserName(mechNameEditText.getText().toString());
        }
        address.setCompany(getCompanyName());
        address.setVersion(DeviceUtil.getAppInfo(coreActivity));
        return address;
    }
}
