/*
 * Builds and runs the sender section of the order-modification screen. It keeps the sender's four
 * area levels and the linked partner customer in fields that the host activity and sibling
 * presenters read. initData fills the views from a waybill, and onViewClick handles the section's
 * clicks. Those clicks can open the address book, the area picker, the partner search or speech
 * input, and each feeds its result back into the fields. Partner changes usually end in
 * findPageByDeptCodeAndCode, whose success handler refreshes the partner, may lock the controls
 * and asks the activity to recompute fees, products and bank settings. changeDataList checks the
 * inputs and lists every sender field that differs from the waybill.
 */
package com.uc56.ucexpress.presenter.modifyOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.AddressBookActivity;
import com.uc56.ucexpress.activitys.AddressSelectActivity;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
import com.uc56.ucexpress.activitys.openOrder.SendMechNameActivity;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DeptDistrict;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.modify.ChangeData;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.MyTextWatcher;
import com.uc56.ucexpress.listener.YmValueListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.AddressBookPresenter;
import com.uc56.ucexpress.speech.SpeechPresenterAli;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.db.AreaHelper;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModifySendInfoPresenter {
    /**
     * Only checked for null here, together with the receiver presenter's deptBean1, to decide
     * whether changeCustomerType also runs the VIP CT16 fee query.
     */
    public DeptBean deptBean0;
    public DeptDistrict deptDistrict0;
    /**
     * Customer linked to the sender in organisation mode. It can be a partial object built in
     * initData, the PartnerVo returned from the address book, the search result, or the first row
     * of a lookup response.
     */
    public PartnerVo partnerMechanism;
    /**
     * The four area levels are set together by initPlace, initParseAddressData or the area picker.
     * changeDataList sends the town code when a town is set and the county code otherwise.
     */
    public DistrictBean sendAreaProvince;
    public DistrictBean sendAreaCity;
    public DistrictBean sendAreaCounty;
    public DistrictBean sendAreaTown;
    /**
     * Stays false while a waybill that already had a partner is being loaded. In that state the
     * lookup's success handler leaves the company name and bank settings from the waybill alone.
     * It becomes true in initData when the waybill has no partner, and after every lookup that
     * returns rows.
     */
    public boolean partnerVoInit = false;
    private View rootView;
    private ModifyOrderActivity coreActivity;
    /**
     * Three states: null means not decided yet. It is set to true by selectVipMech, or from
     * customer type 9 or 12 on the first lookup that returns rows. Every read checks for null
     * before unboxing, and while it is true the person/organisation toggles and the partner search
     * do nothing.
     */
    private Boolean orderVip;
    public TextView idcardNumEditText;
    public TextView id_card_mark;
    public CheckBox personTypeView;
    public CheckBox mechTypeView;
    public FilterFaceEditText senderPhoneEditText;
    public FilterFaceEditText mechCompanyEditText;
    public FilterFaceEditText mechAddressEditText;
    public TextView mechPlaceTextView;
    public FilterFaceEditText mechNameEditText;
    public CheckBox sender_message;
    public TextView mechTextView;
    public RelativeLayout mech_layout;
    public FrameLayout tv_mech_clear;
    public LinearLayout layer_mech_type, layer_card, layer_company, layer_name, layer_phone, layer_address, layer_message;
    public RelativeLayout idcard_layout, idcard_layout_code;

    /**
     * The layout is inflated with no parent, so the caller attaches getRootView() itself.
     * ButterKnife.bind must run before initView because initView uses the bound views at once.
     */
    public ModifySendInfoPresenter(ModifyOrderActivity coreActivity) {
        this.coreActivity = coreActivity;
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.bill_send_info_view, null, false);
        ButterKnife.bind(this, rootView);
        initView();
    }


    public View getRootView() {
        return rootView;
    }

    /**
     * Hides the ID-card rows, wires the focus, editor-action, keyboard and text listeners, and
     * sets length caps. For orders flagged by the data-source check it also shows the overlay
     * layers.
     */
    private void initView() {
        idcard_layout.setVisibility(View.GONE);
        idcard_layout_code.setVisibility(View.GONE);
        // Leaving the address field with text in it sends that text for server-side address
        // analysis. Gaining focus is ignored.
        mechAddressEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    return;
                //失去焦点的处理
                if (!TextUtils.isEmpty(mechAddressEditText.getText().toString())) {
                    checkCityByAddress();
                }
            }
        });

        // Search, Go, Done, or an Enter key-down only clears the phone field's focus. Returning
        // true consumes the event, so the keyboard's default action does not also run.
        senderPhoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // 先隐藏键盘
                    senderPhoneEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // Clearing focus here triggers the focus listener above, so pressing Done in the address
        // field also starts address analysis.
        mechAddressEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // 先隐藏键盘
                    mechAddressEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // When the keyboard is reported hidden, whichever of the two fields is focused loses
        // focus. For the address field this again starts address analysis.
        EditViewUtils.listenSoftInput(senderPhoneEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean status) {
                if (!status) {
                    if (senderPhoneEditText.isFocused()) {
                        senderPhoneEditText.clearFocus();
                    }
                    if (mechAddressEditText.isFocused()) {
                        mechAddressEditText.clearFocus();
                    }
                }
            }
        });
        senderPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Stores the typed number as a view tag keyed by the current mode's checkbox id, so
            // person mode and organisation mode each remember their own phone. The store is
            // skipped while the field is disabled, which selectPersonOrMech relies on while it
            // swaps the text.
            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString();
                if (senderPhoneEditText.isEnabled()) {
                    senderPhoneEditText.setTag(isPersonVisible() ? R.id.tv_person_type : R.id.tv_mech_type, num);
                }
            }
        });
        // Caps in characters: address 50, name 16, company 21.
        mechAddressEditText.setLengthFilter(50);
        mechNameEditText.setLengthFilter(16);
        mechCompanyEditText.setLengthFilter(21);
        // The clear button is shown only while the partner label has text. When the waybill has no
        // bank type, bankCardEdit gets "label is empty" if bizSource is "1" and false for any
        // other source. In person mode the bank person follows the sender name.
        mechTextView.addTextChangedListener(new MyTextWatcher(mechTextView) {
            @Override
            public void textChanged(String s) {
                tv_mech_clear.setVisibility(StringUtil.isNullEmpty(s) ? View.GONE : View.VISIBLE);

                if (coreActivity.waybillBean.getBankType() == null) {
                    boolean isnull = StringUtil.isNullEmpty(s);
                    if (coreActivity.bizSource.equals("1")) {
                        coreActivity.presenterModifyService.bankCardEdit(isnull);
                    } else {
                        coreActivity.presenterModifyService.bankCardEdit(false);
                    }
                }
                if (isPersonVisible()) {
                    coreActivity.presenterModifyService.setBankPerson(getSendName());
                }
            }
        });
        // Keeps the bank person equal to the trimmed sender name while person mode is checked.
        mechNameEditText.addTextChangedListener(new MyTextWatcher(mechNameEditText) {
            @Override
            public void textChanged(String s) {
                if (isPersonVisible()) {
                    coreActivity.presenterModifyService.setBankPerson(getSendName());
                }
            }
        });
        mechPlaceTextView.addTextChangedListener(new MyTextWatcher(mechPlaceTextView) {
            @Override
            public void textChanged(String s) {

            }
        });

        // For orders flagged by the data-source check, the seven overlay layers are made visible.
        // onViewClick answers a click on any of them with the activity's restriction toast.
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

    /**
     * Switches to person mode: hides the partner row, flips both checkboxes, then restores the
     * remembered phone number.
     */
    private void selectPersonSuccess() {
        mech_layout.setVisibility(View.GONE);
        mechTypeView.setChecked(false);
        personTypeView.setChecked(true);
        selectPersonOrMech(true);
    }

    /**
     * Switches to organisation mode: shows the partner row, flips both checkboxes, then restores
     * the remembered phone number.
     */
    private void selectMechSuccess() {
        mech_layout.setVisibility(View.VISIBLE);
        mechTypeView.setChecked(true);
        personTypeView.setChecked(false);
        selectPersonOrMech(false);
    }

    //设置成VIP客户
    public void selectVipMech(String code) {
        // Set before the lookup starts so that the lookup's null-only default cannot replace it.
        // The success handler then locks the type toggles and the partner field.
        orderVip = true;
        selectMechSuccess();
        findPageByDeptCodeAndCode(code);
    }

    /**
     * Runs the fee refresh sequence on the activity after the customer type or partner changes.
     * CT16 is queried only when both department beans are known.
     */
    private void changeCustomerType() {
        coreActivity.prepareLineOnly();
        coreActivity.presenterModifyOther.queryCT09Fee();
        coreActivity.presenterModifyService.queryCT02Fee();
        if (deptBean0 != null && coreActivity.modifyRecInfoPresenter.deptBean1 != null) {
            coreActivity.presenterModifyOther.queryCT16FeeVip();
        }
        coreActivity.presenterModifyOther.queryCT05Fee();

    }

    /**
     * When column2 is present, a partial PartnerVo is built from the code and name. Its label
     * joins name and code with no separator, unlike the lookup's "name code" form. Organisation
     * mode is selected without the phone swap, and the full lookup starts while partnerVoInit is
     * still false, so the lookup does not overwrite the company or bank settings from the waybill.
     * Without column2, person mode is checked and partnerVoInit becomes true.
     */
    public void initData(WayBillBean wayBillBean) {
        //1.寄件人信息
        senderPhoneEditText.setText(wayBillBean.getSendPhone());
        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(wayBillBean.getColumn2()))) {
            partnerMechanism = new PartnerVo();
            partnerMechanism.setCode(wayBillBean.getColumn2());
            partnerMechanism.setPartnerName(wayBillBean.getColumn2Name()); //客户关联
            mechTextView.setText(partnerMechanism.getPartnerName() + partnerMechanism.getCode());
            selectMechSuccessForOrderInit();
            mechCompanyEditText.setTag(R.id.tv_mech_type, partnerMechanism);
            findPageByDeptCodeAndCode(partnerMechanism.getCode());
        } else {
            personTypeView.setChecked(true);
            partnerVoInit = true;
        }
        mechNameEditText.setText(wayBillBean.getSender()); //客户名称
        mechAddressEditText.setText(wayBillBean.getSenderAddress());//客户地址
        mechCompanyEditText.setText(wayBillBean.getSendCompName());//客户单位
        // The waybill's area code may be a county or a town code; initPlace resolves the whole
        // chain from it.
        initPlace(wayBillBean.getSendAddressCode());
    }

    /**
     * Same view changes as selectMechSuccess but without selectPersonOrMech, so the phone just
     * loaded from the waybill is not replaced by a remembered tag value.
     */
    private void selectMechSuccessForOrderInit() {
        mech_layout.setVisibility(View.VISIBLE);
        mechTypeView.setChecked(true);
        personTypeView.setChecked(false);
    }

    private boolean isCaiNiao228Order() {
        // True when either StringUtil check accepts the activity's dataSourceType. onViewClick
        // then refuses most edits with the activity's restriction toast.
        return StringUtil.is228Order(coreActivity.dataSourceType) || StringUtil.isGuoGuo(coreActivity.dataSourceType);
    }


    /**
     * Handles a click on one of this section's views, chosen by view id.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layer_address:
            case R.id.layer_name:
            case R.id.layer_phone:
            case R.id.layer_company:
            case R.id.layer_card:
            case R.id.layer_mech_type:
            case R.id.layer_message:
                UIUtil.showToast(coreActivity.pddMessage);
                break;
            case R.id.tv_mech_clear: //清除客户关联
                // For flagged orders, the clear action is refused before the partner label is
                // emptied.
                if (isCaiNiao228Order()) {
                    UIUtil.showToast(coreActivity.pddMessage);
                    return;
                }
                mechTextView.setText("");
                break;
            case R.id.linear_send_address_book: //寄件人地址本
            {
                if (isCaiNiao228Order()) {
                    UIUtil.showToast(coreActivity.pddMessage);
                    return;
                }
                Bundle mBundle = new Bundle();

                // order_vip is sent only once the VIP state has been decided, so the address book
                // can tell "not VIP" apart from "unknown".
                if (orderVip != null)
                    mBundle.putBoolean("order_vip", orderVip);

                // hideRight is set for customer types 9 or 12 in organisation mode, and for orders
                // that pass the activity's special-order check.
                if (isVipType9() || isVipType12() || coreActivity.is1688Order()) {
                    mBundle.putBoolean("hideRight", true);
                }
                mBundle.putInt("type", 1);
                // userType is 1 in person mode and 2 in organisation mode. The same coding is read
                // back from the chosen entry below.
                mBundle.putInt("userType", isPersonVisible() ? 1 : 2);
                mBundle.putString("phone_Num", senderPhoneEditText.getText().toString().trim());
                TActivityUtils.jumpToActivityForResult(coreActivity, AddressBookActivity.class, mBundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            try {
                                AddressBookDataBean.AddressBook address = (AddressBookDataBean.AddressBook) data
                                        .getSerializableExtra("result_data");

                                // Fills the sender area from the chosen entry and returns a
                                // PartnerVo whose code and name are used for the partner choice
                                // below.
                                PartnerVo vo = coreActivity.placePresenter.initAreaBySendAddressBook(address, true);
                                // The entry's userType picks the mode: 1 means person, anything
                                // else means organisation. The partner label is rewritten only for
                                // orders that are neither VIP nor special-order, as "name code",
                                // or the code alone when the name is empty.
                                if (TStringUtils.toInt(address.getUserType()) == 1) {
                                    personTypeView.setChecked(true);
                                    mechTypeView.setChecked(false);
                                } else {
                                    personTypeView.setChecked(false);
                                    mechTypeView.setChecked(true);
                                    if ((orderVip == null || !orderVip) && !coreActivity.is1688Order()) {
                                        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(vo.getPartnerName()))) {
                                            mechTextView.setText(StringUtil.getValueEmpty(vo.getPartnerName()) + " " + StringUtil.getValueEmpty(vo.getCode()));
                                        } else {
                                            mechTextView.setText(StringUtil.getValueEmpty(vo.getCode()));
                                        }
                                    }
                                }
                                // Called after the checkboxes are flipped, so the type it receives
                                // matches the chosen entry.
                                AddressBookPresenter.getAddressLocalSite(1,isPersonVisible()?1:2, senderPhoneEditText.getText().toString().trim(),address);
                                // Person entries swap in the person phone and recompute fees. For
                                // VIP, isSourceDept11() or special-order sources, organisation
                                // entries return here and keep the existing partner without
                                // swapping the phone.
                                if (isPersonVisible()) {
                                    selectPersonSuccess();
                                    changeCustomerType();
                                } else {
                                    if (((orderVip != null && orderVip) || coreActivity.isSourceDept11())
                                            || coreActivity.is1688Order()) { //1688订单
                                        return;
                                    }
                                    // A partner with the same code needs no new lookup, so only
                                    // the mode and fees are refreshed. A different code adopts the
                                    // entry's partner and starts a lookup, whose success handler
                                    // calls changeCustomerType itself.
                                    if (partnerMechanism != null && partnerMechanism.getCode().equals(vo.getCode())) {
                                        selectMechSuccess();
                                        changeCustomerType();
                                    } else {
                                        partnerMechanism = vo;
                                        findPageByDeptCodeAndCode(partnerMechanism.getCode());
                                        selectMechSuccess();
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while handling the result is printed and
                                // swallowed, which can leave the checkboxes and labels partly
                                // updated.
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }
            break;
            case R.id.img_mech_address_speech: //语音输入
                if (isCaiNiao228Order()) {
                    UIUtil.showToast(coreActivity.pddMessage);
                    return;
                }
                new SpeechPresenterAli().startSpeech(mechAddressEditText, new YmValueListener() {
                    @Override
                    public void onValue(String value) {
                        if (!TextUtils.isEmpty(value)) {
                            // The speech callback result is applied through runOnUiThread because
                            // view updates must run on the main thread. Empty results are dropped.
                            coreActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mechAddressEditText.setText(value);
                                    // The spoken text goes straight to address analysis, because
                                    // no focus change follows to trigger it.
                                    checkCityByAddress();
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.tv_person_type: //自然人
            {
                // When orderVip is true the customer type is locked, so the click is ignored.
                if (orderVip != null && orderVip) {
                    return;
                }
                selectPersonSuccess();
                // Fees are recomputed even when person mode was already selected.
                changeCustomerType();
            }
            break;
            case R.id.tv_mech_type: //客户关联
            {
                if (orderVip != null && orderVip) {
                    return;
                }
                selectMechSuccess();
                changeCustomerType();
            }
            break;
            case R.id.tv_mech: //客户关联
                if (isCaiNiao228Order()) {
                    UIUtil.showToast(coreActivity.pddMessage);
                    return;
                }
                // For VIP orders the partner cannot be changed through the search screen.
                if (orderVip != null && orderVip) {
                    return;
                }
                selectMech();
                break;
            case R.id.tv_mech_place:
                if (isCaiNiao228Order()) {
                    UIUtil.showToast(coreActivity.pddMessage);
                    return;
                }
                findSendAddress();
                break;
        }
    }

    /**
     * When the parsed place is valid, all four levels are cleared first. This stops a shorter
     * result from keeping an old town: for example, a valid result with only province and city
     * codes leaves county and town null. Each non-empty code then replaces its level even if the
     * place is invalid. Integer.parseInt throws NumberFormatException for a non-numeric code.
     */
    public void initParseAddressData(RespParseAddressData respParseAddressData, boolean keepSender) {
        if (respParseAddressData.isPlaceValid()) {
            sendAreaProvince = null;
            sendAreaCity = null;
            sendAreaCounty = null;
            sendAreaTown = null;
        }
        if (!TextUtils.isEmpty(respParseAddressData.getProvinceCode())) {
            sendAreaProvince = new DistrictBean();
            sendAreaProvince.setCode(Integer.parseInt(respParseAddressData.getProvinceCode()));
            sendAreaProvince.setName(respParseAddressData.getProvince());
        }
        if (!TextUtils.isEmpty(respParseAddressData.getCityCode())) {
            sendAreaCity = new DistrictBean();
            sendAreaCity.setCode(Integer.parseInt(respParseAddressData.getCityCode()));
            sendAreaCity.setName(respParseAddressData.getCity());
        }
        if (!TextUtils.isEmpty(respParseAddressData.getDistrictCode())) {
            sendAreaCounty = new DistrictBean();
            sendAreaCounty.setCode(Integer.parseInt(respParseAddressData.getDistrictCode()));
            sendAreaCounty.setName(respParseAddressData.getDistrict());
        }
        if (!TextUtils.isEmpty(respParseAddressData.getTownCode())) {
            sendAreaTown = new DistrictBean();
            sendAreaTown.setCode(Integer.parseInt(respParseAddressData.getTownCode()));
            sendAreaTown.setName(respParseAddressData.getTown());
        }
        // keepSender keeps the current name, phone and company. The address is still replaced
        // whenever the result has one.
        if (!keepSender) {
            if (!TextUtils.isEmpty(respParseAddressData.getName()))
                mechNameEditText.setText(respParseAddressData.getName());
            if (!TextUtils.isEmpty(respParseAddressData.getPhone()))
                senderPhoneEditText.setText(respParseAddressData.getPhone());
            if (!TextUtils.isEmpty(respParseAddressData.getCompany()))
                mechCompanyEditText.setText(respParseAddressData.getCompany());
        }
        if (!TextUtils.isEmpty(respParseAddressData.getAddress()))
            mechAddressEditText.setText(respParseAddressData.getAddress());
        // The place label is rewritten only for a valid place, so an invalid result can update the
        // area fields without updating the label.
        if (respParseAddressData.isPlaceValid()) {
            mechPlaceTextView.setText(respParseAddressData.getPlaceString());
        }
    }

    /**
     * Returns "" rather than null when no province is set.
     */
    public String sendProvinceCode() {
        if (sendAreaProvince == null) {
            return "";
        }
        return sendAreaProvince.getCode();
    }

    /**
     * Trimmed, unlike getCompanyName, so changeDataList compares the company text with any
     * surrounding spaces still in it.
     */
    public String getSendName() {
        return mechNameEditText.getText().toString().trim();
    }

    public String getCompanyName() {
        return mechCompanyEditText.getText().toString();
    }

    public boolean isPersonVisible() {
        return personTypeView.isChecked();
    }

    public boolean isVipPartner() {
        // isSourceDept11() counts as VIP whatever the partner is. Otherwise the partner must be
        // type 9 or 12 in organisation mode.
        if (coreActivity.isSourceDept11())
            return true;
        return isVipType9() || isVipType12();
    }

    public boolean isVipType9() {
        // Type 9 counts only in organisation mode and only with a partner set. isVipType12 applies
        // the same rule to type 12.
        return !isPersonVisible() && partnerMechanism != null && partnerMechanism.getCustomerType() == 9;
    }

    public boolean isVipType12() {
        return !isPersonVisible() && partnerMechanism != null && partnerMechanism.getCustomerType() == 12;
    }

    public boolean isVip9Or12() {
        // Unlike isVipType9 and isVipType12, this ignores the person/organisation mode.
        return partnerMechanism != null && (partnerMechanism.getCustomerType() == 12 || partnerMechanism.getCustomerType() == 9);
    }

    /**
     * 判断是否是VIP客户，并拥有固定的产品类型
     */
    public boolean isVipProduct() {
        // True only in organisation mode for a type 9 or 12 partner whose productTypeList, built
        // by the lookup, holds at least one product.
        if (isPersonVisible() || partnerMechanism == null) {
            return false;
        }
        if (isVipType9() || isVipType12()) {
            return !partnerMechanism.productTypeList.isEmpty();
        }
        return false;
    }

    public boolean isVipFit() {
        if (partnerMechanism != null && (partnerMechanism.getCustomerType() == 12 || partnerMechanism.getCustomerType() == 9)) {
            // Membership test of the partner code in the activity's static vipFitList, for type 9
            // or 12 partners only.
            return ModifyOrderActivity.vipFitList.contains(partnerMechanism.getCode());
        }
        return false;
    }

    public boolean isProductCP39() {
        // True for CP39 or CP40. A null product code gives false.
        String product = coreActivity.modifyGoodsInfoPresenter.getProductCode();
        if (product == null)
            return false;
        return "CP39".equals(product) || "CP40".equals(product);
    }

    public String getPartnerId() {
        // Prefers partnerId and falls back to the code. partnerMechanism must be non-null;
        // changeDataList checks this before calling.
        return (partnerMechanism.getPartnerId() == null) ? partnerMechanism.getCode() : partnerMechanism.getPartnerId();
    }

    public PartnerVo getPartnerMechanism() {
        return partnerMechanism;
    }

    public int getPartnerUpstairSwitch() {
        // 0 when no partner is linked.
        if (partnerMechanism == null)
            return 0;
        return partnerMechanism.getUpstairSwitch();
    }

    /**
     * Checks run in this order: phone present, phone format, area complete, address present, then
     * partner present in organisation mode. Each failure shows a dialog and throws a bare
     * Exception for the caller to abort. The partner check comes after the field comparisons, so
     * entries already added in this call stay in the list. Waybill nulls count as "" when
     * comparing, but the raw value is recorded as the old value.
     */
    public void changeDataList(List<ChangeData> changeData, WayBillBean wayBillBean) throws Exception {
        String sendPhone = senderPhoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(sendPhone)) {
            coreActivity.showConfirmDialog(R.string.idcard_sender_phone);
            throw new Exception();
        }
        if (JudgeUtil.isSendPhones(sendPhone, false) == false) {
            coreActivity.showConfirmDialog(R.string.idcard_sender_phone_format);
            throw new Exception();
        }

        //寄件人地址
        String senderAddress = getSendName();
        // The trimmed address is passed through getConverAddress, and the converted text is what
        // gets compared and stored.
        String senderAddressFull = AMSLocationRealTime.getConverAddress(this.mechAddressEditText.getText().toString().trim());
        if (this.sendAreaProvince == null || this.sendAreaCity == null) {
            coreActivity.showConfirmDialog(R.string.pl_input_mech_area);
            throw new Exception();
        } else {
            String province = sendAreaProvince.getName();
            // County is required unless the province name contains one of the three listed region
            // names. For those, province and city are enough.
            if (!province.contains("台湾") && !province.contains("香港") && !province.contains("澳门") && this.sendAreaCounty == null) {
                coreActivity.showConfirmDialog(R.string.pl_input_mech_area);
                throw new Exception();
            }
        }
        if (TextUtils.isEmpty(senderAddressFull)) {
            coreActivity.showConfirmDialog(R.string.sender_info_address);
            throw new Exception();
        }

        //1、寄件人信息处理
        {
            // The code sent is the town code when a town is set, otherwise the county code, or ""
            // without one. Example: waybill code null and no county gives "" on both sides, so no
            // entry is added.
            if (this.sendAreaTown != null) {
                String code = this.sendAreaTown.getCode();
                String areaId = TextUtils.isEmpty(wayBillBean.getSendAddressCode()) ? "" : wayBillBean.getSendAddressCode();
                if (!TextUtils.equals(areaId, code)) {
                    changeData.add(new ChangeData("receiveAddress.sendAddressCode", wayBillBean.getSendAddressCode(), code));
                }
            } else {
                String code;
                if (this.sendAreaCounty == null) {
                    code = "";
                } else {
                    code = this.sendAreaCounty.getCode();
                }
                String areaId = TextUtils.isEmpty(wayBillBean.getSendAddressCode()) ? "" : wayBillBean.getSendAddressCode();
                if (!TextUtils.equals(areaId, code)) {
                    changeData.add(new ChangeData("receiveAddress.sendAddressCode", wayBillBean.getSendAddressCode(), code));
                }
            }
            String senderAddress1 = TextUtils.isEmpty(wayBillBean.getSenderAddress()) ? "" : wayBillBean.getSenderAddress();
            if (!TextUtils.equals(senderAddress1, senderAddressFull)) {
                changeData.add(new ChangeData("receiveAddress.senderAddress", wayBillBean.getSenderAddress(), senderAddressFull));
            }
            String sendPhone1 = TextUtils.isEmpty(wayBillBean.getSendPhone()) ? "" : wayBillBean.getSendPhone();
            if (!TextUtils.equals(sendPhone1, sendPhone)) {
                changeData.add(new ChangeData("receiveAddress.sendPhone", wayBillBean.getSendPhone(), sendPhone));
            }
            String sendCompName = TextUtils.isEmpty(wayBillBean.getSendCompName()) ? "" : wayBillBean.getSendCompName();
            if (!TextUtils.equals(sendCompName, getCompanyName())) {
                changeData.add(new ChangeData("receiveAddress.sendCompName", wayBillBean.getSendCompName(), getCompanyName()));
            }
            String sender = TextUtils.isEmpty(wayBillBean.getSender()) ? "" : wayBillBean.getSender();
            if (!TextUtils.equals(sender, senderAddress)) {
                changeData.add(new ChangeData("receiveAddress.sender", wayBillBean.getSender(), senderAddress));
            }
            // 寄件客户ID
            if (isPersonVisible() && !StringUtil.isNullEmpty(wayBillBean.getColumn2())) {
                changeData.add(new ChangeData("receiveAddress.column2", wayBillBean.getColumn2(), ""));
            }
            if (!isPersonVisible() && partnerMechanism == null) {
                coreActivity.showConfirmDialog(R.string.please_option_org);
                throw new Exception();
            }
            // The raw column2 is compared here, so a null column2 against a partner id always adds
            // an entry.
            if (!isPersonVisible() && !TextUtils.equals(wayBillBean.getColumn2(), getPartnerId())) {
                changeData.add(new ChangeData("receiveAddress.column2", wayBillBean.getColumn2(), getPartnerId()));
            }
        }

    }

    /**
     * 通过输入的文字,校验出省市区并调用API返回正式地址
     */
    private void checkCityByAddress() {
        // Sends the raw address text as "content" to addressAutoAnalysis. On a valid result, the
        // town code is used when a town name came back and the district code otherwise. initPlace
        // rebuilds the levels from it, and the field then shows the server's returned address.
        // Failures only show the error message.
        String address = mechAddressEditText.getText().toString();
        if (TextUtils.isEmpty(address))
            return;
        HashMap<String, String> map = new HashMap<>();
        map.put("content", address);
        coreActivity.mobileApi.addressAutoAnalysis(map, new RestfulHttpCallback<RespTBase<RespParseAddressData>>() {
            @Override
            public void onSucess(RespTBase<RespParseAddressData> resp) {
                super.onSucess(resp);
                RespParseAddressData data = resp.getData();
                if (data.isPlaceValid()) {
                    String code = data.getDistrictCode();
                    if (!StringUtil.isNullEmpty(data.getTown())) {
                        code = data.getTownCode();
                    }
                    initPlace(code);
                    mechAddressEditText.setText(data.getAddress());
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }


    protected void findSendAddress() {
        // Sends the current level codes to the picker, with "" for unset levels.
        Bundle bundle = new Bundle();
        bundle.putString("ProviceKey", sendAreaProvince != null ? sendAreaProvince.getCode() : "");
        bundle.putString("CityKey", sendAreaCity != null ? sendAreaCity.getCode() : "");
        bundle.putString("CountyKey", sendAreaCounty != null ? sendAreaCounty.getCode() : "");
        bundle.putString("TownKey", sendAreaTown != null ? sendAreaTown.getCode() : "");
        TActivityUtils.jumpToActivityForResult(coreActivity, AddressSelectActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // Only RESULT_OK replaces all four levels. The label is built from province, city
                // and county, with the town appended when one is returned.
                if (resultCode == Activity.RESULT_OK) {
                    //获取寄件人信息
                    sendAreaProvince = data.getParcelableExtra("ProviceKey");
                    sendAreaCity = data.getParcelableExtra("CityKey");
                    sendAreaCounty = data.getParcelableExtra("CountyKey");
                    sendAreaTown = data.getParcelableExtra("TownKey");
                    String place = sendAreaTown != null ? sendAreaProvince.getName() + "-" + sendAreaCity.getName() + "-" + sendAreaCounty.getName() + "-" + sendAreaTown.getName() :
                            sendAreaProvince.getName() + "-" + sendAreaCity.getName() + "-" + sendAreaCounty.getName();
                    mechPlaceTextView.setText(place);
                }
            }
        });
    }

    private void selectPersonOrMech(boolean selectPerson) {
        // The field is disabled during setText so afterTextChanged does not store the swapped
        // number under the current mode's tag. The person number is used whenever it is non-empty,
        // whichever mode is being entered, and the organisation number only fills in when it is
        // empty.
        Object mech = senderPhoneEditText.getTag(R.id.tv_mech_type);
        Object person = senderPhoneEditText.getTag(R.id.tv_person_type);
        senderPhoneEditText.setEnabled(false);
        String num = person != null ? String.valueOf(person) : "";
        if (TextUtils.isEmpty(num) && mech != null) {
            num = String.valueOf(mech);
        }
        senderPhoneEditText.setText(num);
        senderPhoneEditText.setEnabled(true);
    }

    /**
     * 客户信息中的客户关联
     */
    private void selectMech() {
        // Passes client type "1" and the current partner to the search screen. Only an OK result
        // carrying a partner replaces it and starts the lookup; cancelling leaves everything
        // unchanged.
        Bundle mBundle = new Bundle();
        mBundle.putString(SendMechNameActivity.CLIENTTYPE, "1");
        mBundle.putSerializable(SendMechNameActivity.CHOOSEPART, partnerMechanism);
        TActivityUtils.jumpToActivityForResult(coreActivity, SendMechNameActivity.class, mBundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getSerializableExtra(SendMechNameActivity.CHOOSEPART) != null) {
                        partnerMechanism = (PartnerVo) data.getSerializableExtra(SendMechNameActivity.CHOOSEPART);
                        findPageByDeptCodeAndCode(partnerMechanism.getCode());
                    }
                }
            }
        });
    }

    /**
     * 客户关联:网络查询
     */
    private void findPageByDeptCodeAndCode(String code) {
        // Queries by customer code with addressType "1". An empty or null result list changes
        // nothing.
        HashMap<String, String> param = coreActivity.crmApi.initMap();
        param.put("code", code);
        param.put("addressType", "1");

        coreActivity.crmApi.queryListByCustCode(param, new RestfulHttpCallback<RespTListBase<PartnerVo>>(coreActivity, true) {
            @Override
            public void onSucess(RespTListBase<PartnerVo> resp) {
                super.onSucess(resp);
                List<PartnerVo> dataList = resp.getData();
                if (dataList != null && !dataList.isEmpty()) {
                    // The first row becomes the partner, and isVipType9 and isVipType12 then judge
                    // that new row. Products come from rows whose addressDeptCode equals the
                    // current department and whose productType is non-empty. Example: three rows,
                    // two matching with types A and B, give [A, B].
                    partnerMechanism = dataList.get(0);
                    if (!isVipType9() && !isVipType12()){
                        List<String> productTypeList = new ArrayList<>();//固定产品
                        for (PartnerVo vo : dataList) {
                            if(coreActivity.coreData.getDeptCode().equals(vo.addressDeptCode)&&!StringUtil.isNullEmpty(vo.productType)){
                                productTypeList.add(vo.productType);
                            }
                        }
                        partnerMechanism.productTypeList = productTypeList;
                    }else {
                        List<String> productTypeList = new ArrayList<>();//固定产品
                        for (PartnerVo vo : dataList) {
                            if(coreActivity.coreData.getDeptCode().equals(vo.addressDeptCode)&&!StringUtil.isNullEmpty(vo.productType)){
                                productTypeList.add(vo.productType);
                            }
                        }
                        // Only VIP type 9 or 12 partners fall back to vipProductType when no row
                        // matched the department.
                        if(productTypeList.isEmpty()){
                            if(!StringUtil.isNullEmpty(partnerMechanism.vipProductType)){
                                productTypeList.add(partnerMechanism.vipProductType);
                            }
                        }
                        partnerMechanism.productTypeList = productTypeList;
                    }
                    if (partnerMechanism != null) {
                        if (!TextUtils.isEmpty(StringUtil.getValueEmpty(partnerMechanism.getPartnerName()))) {
                            mechTextView.setText(StringUtil.getValueEmpty(partnerMechanism.getPartnerName()) + " " + StringUtil.getValueEmpty(partnerMechanism.getCode()));
                        } else {
                            mechTextView.setText(StringUtil.getValueEmpty(partnerMechanism.getCode()));
                        }
                        if (partnerVoInit) {//不是初始化打开的运单
                            mechCompanyEditText.setTag(isPersonVisible() ? R.id.tv_person_type : R.id.tv_mech_type, partnerMechanism);
                            mechCompanyEditText.setText(partnerMechanism.getCompanyName());
                        }
                    }
                    // Only the first lookup decides orderVip; later lookups keep that value.
                    if (orderVip == null) {
                        orderVip = isVipType9() || isVipType12();
                    }
                    // Locks the type toggles and the partner field, and hides the clear button,
                    // for VIP, isSourceDept11() or special-order sources, except on flagged
                    // orders.
                    if (!isCaiNiao228Order() && ((orderVip || coreActivity.isSourceDept11())
                            || coreActivity.is1688Order())) { //1688订单
                        mechTextView.setEnabled(false);
                        personTypeView.setEnabled(false);
                        mechTypeView.setEnabled(false);
                        tv_mech_clear.setVisibility(View.GONE);
                    }
                    // Product choice is refreshed before the fee refresh.
                    setVipProduct();
                    changeCustomerType();

                    if (coreActivity.waybillBean.getBankType() == null) {
                        // Same rule as the partner-label watcher, but based on whether the partner
                        // has bankNumberA.
                        boolean isnull = StringUtil.isNullEmpty(partnerMechanism.getBankNumberA());
                        if (coreActivity.bizSource.equals("1")) {
                            coreActivity.presenterModifyService.bankCardEdit(isnull);
                        } else {
                            coreActivity.presenterModifyService.bankCardEdit(false);
                        }
                    }
                    if (partnerVoInit) {//不是初始化打开的运单
                        // Uses bankNameA as the bank person and falls back to the partner name.
                        // The fallback is also written back into the partner so that initBankType
                        // below receives a name.
                        String name = partnerMechanism.getBankNameA();
                        if (!StringUtil.isNullEmpty(name)) {
                            coreActivity.presenterModifyService.setBankPerson(name);
                        } else {
                            coreActivity.presenterModifyService.setBankPerson(StringUtil.getValueEmpty(partnerMechanism.getPartnerName()));
                        }
                        if (StringUtil.isNullEmpty(name)) {
                            partnerMechanism.setBankNameA(StringUtil.getValueEmpty(partnerMechanism.getPartnerName()));
                        }
                        if (partnerMechanism.getBankType() == null) {
                            coreActivity.presenterModifyService.setBankType();
                        } else {
                            coreActivity.presenterModifyService.initBankType(partnerMechanism.getBankType(), partnerMechanism.getBankNameA(), partnerMechanism.getBankNumberA());
                        }
                        coreActivity.presenterModifyService.setReturnPrescription();
                    }
                    // Later lookups, for example after picking another partner, apply the company
                    // name and bank settings.
                    partnerVoInit = true;

                    if (!isVipType9() && !isVipType12()) {
                        coreActivity.presenterModifyOther.ct05Edit(coreActivity.isEdit_ct05);

                    } else {
                        // For VIP partners, pay method "2" also hides the freight check before the
                        // VIP edit setup of the other fee controls.
                        if ("2".equals(coreActivity.modifyGoodsInfoPresenter.getPayMethodCode()))
                            coreActivity.modifyGoodsInfoPresenter.showFreightCheck(false);
                        coreActivity.presenterModifyOther.ct11Edit(0);
                        coreActivity.presenterModifyOther.ct15Edit(0);
                        coreActivity.presenterModifyOther.ct16Edit(0);
                        coreActivity.presenterModifyOther.ct13Edit(0);
                        coreActivity.presenterModifyOther.ct14EditVip();
                        coreActivity.presenterModifyOther.ct18EditVip();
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

    private void setVipProduct() {
        // Product choice is left alone for special-order sources. VIP partners with fixed products
        // load all products; others use lineOnly.
        if (coreActivity.is1688Order()) {//1688订单
            return;
        }
        if (isVipProduct()) {
            coreActivity.getAllProduct();
        } else {
            coreActivity.lineOnly();
        }
    }

    public void setCP45_Product() {
        // Fixes the product to code CP45, then locks the product selector and the customer type
        // and partner controls.
        coreActivity.modifyGoodsInfoPresenter.setProduct("滴答市场", "CP45");
        coreActivity.modifyGoodsInfoPresenter.product_type.setEnabled(false);
        mechTextView.setEnabled(false);
        personTypeView.setEnabled(false);
        mechTypeView.setEnabled(false);
        coreActivity.lineOnly();
    }

    public void initPlace(String code) {
        // An unknown code sets county to null and returns, leaving the other three levels as they
        // were. A level-4 entry is a town, so its parent becomes the county. City and province are
        // then read by walking parent codes. The label joins the levels that are set with "-".
        sendAreaCounty = AreaHelper.getDistrictBean(code);
        if (sendAreaCounty == null)
            return;
        if (sendAreaCounty.getLeveltype() == 4) {
            sendAreaTown = AreaHelper.getDistrictBean(code);
            sendAreaCounty = AreaHelper.getDistrictBean(sendAreaCounty.getParentcode() + "");
        } else {
            sendAreaTown = null;
        }
        sendAreaCity = AreaHelper.getDistrictBean(sendAreaCounty.getParentcode() + "");
        sendAreaProvince = AreaHelper.getDistrictBean(sendAreaCity.getParentcode() + "");
        if (sendAreaTown != null) {
            mechPlaceTextView.setText(sendAreaProvince.getName() + "-" + sendAreaCity.getName() + "-" + sendAreaCounty.getName() + "-" + sendAreaTown.getName());
        } else if (sendAreaCounty != null && sendAreaCity != null && sendAreaProvince != null) {
            mechPlaceTextView.setText(sendAreaProvince.getName() + "-" + sendAreaCity.getName() + "-" + sendAreaCounty.getName());
        } else if (sendAreaCity != null && sendAreaProvince != null) {
            mechPlaceTextView.setText(sendAreaProvince.getName() + "-" + sendAreaCity.getName());
        } else if (sendAreaProvince != null) {
            mechPlaceTextView.setText(sendAreaProvince.getName());
        }
    }

    public String getSendCountyTownCode() {
        // Returns the most specific level set: town, county, city, then province, or null when
        // none is set.
        if (sendAreaTown != null) {
            return sendAreaTown.getCode();
        } else if (sendAreaCounty != null) {
            return sendAreaCounty.getCode();
        } else if (sendAreaCity != null) {
            return sendAreaCity.getCode();
        } else if (sendAreaProvince != null) {
            return sendAreaProvince.getCode();
        } else {
            return null;
        }
    }

    private String getSenderAllAddress() {
        // Drops the "-" separators from the place label and appends the trimmed address. Example:
        // label "A-B-C" with address "D" gives "ABCD".
        String place = mechPlaceTextView.getText().toString().trim().replace("-", "");
        return place + mechAddressEditText.getText().toString().trim();
    }

}
