/*
 * Builds and drives the receiver section of the pre-bill form: it inflates its own view, fills it
 * from parsed text, temp waybills, orders, the address book, saved customer addresses or the area
 * picker, and packs it into a UcbAddress. Province, city, county and town are held as code/name
 * string pairs that every fill path overwrites. Leaving the phone, name or address field starts a
 * server lookup: phone and name open a customer chooser, and address text is sent for
 * auto-analysis, which can rewrite the place. The phone's real value is kept in the view tag,
 * because the visible text may be masked with '*'.
 */
package com.uc56.ucexpress.activitys.prebill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.AddressBookActivity;
import com.uc56.ucexpress.activitys.AddressSelectActivity;
import com.uc56.ucexpress.activitys.crm.CustomerAddressActivity;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DeptDistrict;
import com.uc56.ucexpress.beans.crm.CustomerAddress;
import com.uc56.ucexpress.beans.crm.CustomerAddressRes;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.beans.waybill.UcbAddress;
import com.uc56.ucexpress.beans.waybill.WaybillSaveReceiveAddress;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.dialog.PhoneModifyDialogOpenOrder;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.YmValueListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.speech.SpeechPresenterAli;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.db.AreaHelper;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.util.HashMap;
import java.util.List;

/**
 * Presenter owned by BillPreActivity; it reaches back into that activity for its APIs, login data,
 * the place and voice presenters, and the shared phone switch.
 */
public class BillPrePresenterRec {
    public FilterFaceEditText  recNameEditText;
    public FilterFaceEditText  recPhoneEditText;
    public FilterFaceEditText  recAddressEditText;
    public FilterFaceEditText  recCompanyEditText;
    public CheckBox             arrived_message;
    /**
     * Read only by getDestCompCode, where a null bean yields a null company code.
     */
    public DeptBean           deptBean1;
    public DeptDistrict       deptDistrict1;

    /**
     * Host activity, used as the Context for dialogs and started activities and as the source of
     * mobileApi, crmApi, loginBean and the other presenters.
     */
    private BillPreActivity coreActivity;
    public TextView           recPlaceTextView;
    /**
     * Each of the eight place fields starts as "" and stays a code/name pair; getRecCountyTownCode
     * and getUcbRecAddress read them, and findRecAddress passes the codes back to the picker.
     */
    public  String            recProvinceCode1 = ""; // Rec 省
    public  String            recProvinceName1 = "";
    public  String            recCityCode1     = ""; // Rec 市
    public  String            recCityName1     = "";
    public  String            recCountyCode1   = ""; // Rec 县
    public  String            recCountyName1   = "";
    public  String            recTownCode1     = ""; // Rec 镇
    public  String            recTownName1     = "";
    private View rootView;
    private String domain= StringUtil.getYwtH5Domain() + "newMapService?";

    /**
     * Needs a live BillPreActivity, since the view is inflated with it and its presenters are used
     * in the listeners.
     */
    public BillPrePresenterRec(BillPreActivity activity){
        this.coreActivity = activity;
        // Inflated with no parent and not attached; the caller fetches it through getRootView and
        // places it in its own layout.
        rootView = LayoutInflater.from(activity).inflate(R.layout.bill_pre_rec_info_view, null, false);
        ButterKnife.bind(this, rootView);
        // Called last, so the listeners go onto the views after ButterKnife.bind has run.
        initView();
    }
    public View getRootView() {
        return rootView;
    }

    /**
     * A single click handler for the place text, address book entry, phone edit icon and speech
     * icon, dispatched by view id.
     */
    @OnClick({R.id.tv_rec_place, R.id.linear_address_book, R.id.img_modify_rec_phone, R.id.img_rec_address_speech})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.img_modify_rec_phone:
                // Uses the tag rather than the text, since the tag holds the value set by the
                // dialogs and loaders.
                String recPhone = StringUtil.getViewTag(recPhoneEditText);
                // A '*' in the value marks a masked number, which goes to
                // PhoneModifyDialogOpenOrder; an unmasked one goes to OpenOrderDialog with mode 2
                // and the shared recPhoneSwitch.
                if (recPhone.contains("*")) {
                    //有*
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Kept in the phoneModifyDialog field so the phone focus handler can
                            // check whether its pop window is still showing.
                            phoneModifyDialog = new PhoneModifyDialogOpenOrder(coreActivity);
                            phoneModifyDialog.showModifyPopWindow(new PhoneModifyDialogOpenOrder.ModifyDialogCallBack() {
                                @Override
                                public void callBack(String phones) {
                                    recPhoneEditText.setText(phones);
                                    recPhoneEditText.setTag(phones);
                                }
                            }, recPhone);
                        }
                    }, 100);
                } else {
                    //没有*
                    OpenOrderDialog openOrderDialog = new OpenOrderDialog(coreActivity);
                    // The result is applied only when it is a non-null String; text and tag are
                    // both set so later reads of the tag see the new number.
                    openOrderDialog.showModifyPhoneForOrder(new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object result) {
                            if(result == null ||  !(result instanceof String)){
                                return;
                            }
                            recPhoneEditText.setText((String)result);
                            recPhoneEditText.setTag(result);
                        }
                    }, 2, recPhone,BillPreActivity.recPhoneSwitch);
                }

                break;
            case R.id.img_rec_address_speech:
                // Speech results are ignored when empty; a non-empty result replaces the address
                // text and is sent for place analysis at once.
                new SpeechPresenterAli().startSpeech(recAddressEditText, new YmValueListener() {
                    @Override
                    public void onValue(String value) {
                        if(!TextUtils.isEmpty(value)){
                            // The update is posted with runOnUiThread, so the view write and the
                            // analysis call start on the main thread whatever thread the listener
                            // runs on.
                            coreActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    recAddressEditText.setText(value);
                                    checkRecCityByAddress(recAddressEditText.getText().toString());
                                }
                            });
                        }
                    }
                });
                break;

            case R.id.linear_address_book:
                // The address book gets type 2, userType -1, the name tag as an int through
                // TStringUtils.toInt, and the current phone tag.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putInt("userType", -1);
                bundle.putInt("receiver_select", TStringUtils.toInt(recNameEditText.getTag()));
                bundle.putString("phone_Num",StringUtil.getViewTag(recPhoneEditText));
                TActivityUtils.jumpToActivityForResult(coreActivity, AddressBookActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        // Anything but RESULT_OK, such as a cancel, leaves the form untouched.
                        if (requestCode != Activity.RESULT_OK) return;
                        try {
                            // An exception thrown while reading or applying the result is caught
                            // here and not rethrown.
                            AddressBookDataBean.AddressBook send = (AddressBookDataBean.AddressBook) data.getSerializableExtra("result_data");
                            // The place presenter fills the area from the chosen entry and returns
                            // a name string used to decide whether a fallback parse is needed.
                            String pName=coreActivity.placePresenter.initAreaByRecAddressBook(send);
                            // The fallback runs only for a non-null empty string: place text and
                            // address are joined, e.g. "A-B-C" + "Road 1", and sent to
                            // checkRecCityByAddress. A null return skips it.
                            if(pName!=null&&pName.isEmpty()){
                                String name=recPlaceTextView.getText().toString();
                                String address=recAddressEditText.getText().toString();
                                checkRecCityByAddress(name+address);
                            }

                        } catch (Exception e) {

                        }
                    }
                });
                break;
                // Opens the area picker starting at the current codes.
                case R.id.tv_rec_place:
                    findRecAddress();
                    break;
        }

    }

    /**
     * Used for the auto-analysis result: when the place is not valid nothing changes, not even the
     * address text. When it is valid, the place label, all eight code/name fields and the address
     * text are replaced together.
     */
    public void autoInitParseAddressData(RespParseAddressData data, boolean needInitName){
        if(data.isPlaceValid()){
            recPlaceTextView.setText(data.getPlaceString());
            recProvinceCode1 = data.getProvinceCode();
            recProvinceName1 =  data.getProvince();
            recCityCode1 = data.getCityCode();
            recCityName1 = data.getCity();
            recCountyCode1 = data.getDistrictCode();
            recCountyName1 = data.getDistrict();
            recTownCode1 = data.getTownCode();
            recTownName1 =  data.getTown();
            recAddressEditText.setText(data.getAddress());
        }
    }

    /**
     * Null until the masked-phone path first opens the dialog; only the latest instance is kept.
     */
    PhoneModifyDialogOpenOrder phoneModifyDialog;
    /**
     * Fills the whole receiver from parsed text. Name, phone, company and address are each set
     * only when non-empty, so blanks keep what the user typed, while the place fields change only
     * when isPlaceValid is true.
     */
    public void initParseAddressData2(RespParseAddressData data){
        if(!TextUtils.isEmpty(data.getName()))recNameEditText.setText(data.getName());
        if(!TextUtils.isEmpty(data.getPhone())) {
            // Tag is set after text so that both hold the parsed phone.
            recPhoneEditText.setText(data.getPhone());
            recPhoneEditText.setTag(data.getPhone());
        }
        if(!TextUtils.isEmpty(data.getCompany()))recCompanyEditText.setText(data.getCompany());
        if(!TextUtils.isEmpty(data.getAddress()))recAddressEditText.setText(data.getAddress());

        if(data.isPlaceValid()){
            recPlaceTextView.setText(data.getPlaceString());
            recProvinceCode1 = data.getProvinceCode();
            recProvinceName1 =  data.getProvince();
            recCityCode1 = data.getCityCode();
            recCityName1 = data.getCity();
            recCountyCode1 = data.getDistrictCode();
            recCountyName1 = data.getDistrict();
            recTownCode1 = data.getTownCode();
            recTownName1 =  data.getTown();
        }
    }

    /**
     * Wires the lookups: losing focus on the phone, name or address field starts a query, and the
     * IME action and keyboard-hide listeners below both work by clearing focus, so they reach
     * those same lookups.
     */
    private void initView() {
        recPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only on focus loss; the check uses the tag value.
                if(hasFocus) return;
                String phone =  StringUtil.getViewTag(recPhoneEditText);
                //电话号码验证
                if(!JudgeUtil.isRecviPhones(phone,BillPreActivity.recPhoneSwitch)){
                    // An empty invalid phone is allowed silently. For a non-empty one, the format
                    // message is suppressed only while the masked-phone dialog's pop window exists
                    // and is showing.
                    if(!TextUtils.isEmpty(phone)){
                        if(null != phoneModifyDialog && null != phoneModifyDialog.modifyPopWindow) {
                            if(phoneModifyDialog.modifyPopWindow != null && phoneModifyDialog.modifyPopWindow != null && !phoneModifyDialog.modifyPopWindow.isShowing()){
                                coreActivity.showConfirmDialog(R.string.idcard_get_phone_format);
                            }
                        }else{
                            coreActivity.showConfirmDialog(R.string.idcard_get_phone_format);
                        }
                    }
                    // An invalid number never reaches queryCustomer.
                    return;
                }
                // A valid, non-empty phone triggers a customer lookup by phone only.
                if(!TextUtils.isEmpty(phone)) {
                    queryCustomer(null, phone);
                }
            }
        });

        recPhoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Search, Go or an Enter key-down all end editing by clearing focus, which
                // fires the focus handler above; returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event
                        .getAction())) {
                    //处理事件
                    recPhoneEditText.clearFocus();
                    return true;
                }

                return false;
            }
        });

        // Every typed change copies the text into the tag, so manual edits replace any masked
        // value held there.
        recPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                recPhoneEditText.setTag(phone);
            }
        });

        //收件人失去焦点, 查询
        recNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the name field loses focus, the trimmed name, if not empty, starts a lookup
                // by name only.
                if(hasFocus) return;
                String name =   recNameEditText.getText().toString().trim();
                if(!TextUtils.isEmpty(name)) {
                    queryCustomer(name,null);
                }
            }
        });

        // Same IME handling as the phone field: clearing focus is what starts the name lookup.
        recNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event
                        .getAction())) {
                    //处理事件
                    recNameEditText.clearFocus();
                    return true;
                }

                return false;
            }
        });

        // Input caps are 50 characters for the address, 16 for the name and 21 for the company.
        recAddressEditText.setLengthFilter(50);
        recNameEditText.setLengthFilter(16);
        recCompanyEditText.setLengthFilter(21);

        recAddressEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The voice presenter is told about both gaining and losing focus, before the
                // focus-loss check below.
                coreActivity.floatVoicePresenter.onFocusChange(view, b);
                if(b) return;
                // On focus loss the whole address text is sent for analysis; an empty one is
                // dropped inside checkRecCityByAddress.
                checkRecCityByAddress(recAddressEditText.getText().toString());
            }
        });
        recAddressEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event
                        .getAction())) {
                    //处理事件
                    recAddressEditText.clearFocus();
                    return true;
                }

                return false;
            }
        });
        // When the soft keyboard hides, whichever of the three fields holds focus loses it, so
        // hiding the keyboard also starts that field's lookup.
        EditViewUtils.listenSoftInput(recPhoneEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShown) {
                if (!isShown) {
                    if (recPhoneEditText.isFocused())recPhoneEditText.clearFocus();
                    if (recAddressEditText.isFocused()) recAddressEditText.clearFocus();
                    if (recNameEditText.isFocused()) recNameEditText.clearFocus();
                }
            }
        });
    }
    /**
     * Restores a saved temp waybill. Name, company and address are set even when blank; the phone
     * is set only when non-empty, and the place is rebuilt from consigneeAddressCode only when
     * that code is present.
     */
    public void initTempWaybill(boolean isMessage, WaybillSaveReceiveAddress receiveAddress){
        recNameEditText.setText(receiveAddress.consignee);
        if(!TextUtils.isEmpty(receiveAddress.consigneePhone)) {
            recPhoneEditText.setText(receiveAddress.consigneePhone);
            recPhoneEditText.setTag(receiveAddress.consigneePhone);
        }

        recCompanyEditText.setText(receiveAddress.consigneeCompName);
        recAddressEditText.setText(receiveAddress.consigneeAddress);
        arrived_message.setChecked(isMessage);

        if(!StringUtil.isNullEmpty(receiveAddress.consigneeAddressCode)){
            initPlace(receiveAddress.consigneeAddressCode);
        }
    }
    /**
     * Fills contact fields from an order only when the activity is in order mode; otherwise the
     * call does nothing. The place fields are not touched here.
     */
    public void initData(OrderItem item) {
        if (coreActivity.isOrder()) {
            recAddressEditText.setText(item.consigneeAddress);
            recPhoneEditText.setText(item.consigneePhone);
            recPhoneEditText.setTag(item.consigneePhone);
            recNameEditText.setText(item.consignee);
            // Focus is cleared after the phone is set.
            recPhoneEditText.clearFocus();
            recCompanyEditText.setText(item.consigneeCompName);
        }
    }
    /**
     * Opens AddressSelectActivity preloaded with the current four codes; empty codes are passed as
     * "".
     */
    protected void findRecAddress() {
        Bundle bundle = new Bundle();
        bundle.putString("ProviceKey", recProvinceCode1);
        bundle.putString("CityKey", recCityCode1);
        bundle.putString("CountyKey", recCountyCode1);
        bundle.putString("TownKey", recTownCode1);
        TActivityUtils.jumpToActivityForResult(coreActivity, AddressSelectActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int requestCode, Intent data) {
                // On RESULT_OK the province, city and county beans are read directly; the town
                // bean may be null.
                if (requestCode == Activity.RESULT_OK) {
                    DistrictBean provinceBean = data.getParcelableExtra("ProviceKey");
                    DistrictBean cityBean = data.getParcelableExtra("CityKey");
                    DistrictBean districtBean = data.getParcelableExtra("CountyKey");
                    DistrictBean street_and_townBean = data.getParcelableExtra("TownKey");
                    recProvinceCode1 = provinceBean.getCode();
                    recProvinceName1 = provinceBean.getName();
                    recCityCode1 = cityBean.getCode();
                    recCityName1 = cityBean.getName();
                    // With a town the label has four dash-joined parts, e.g. "A-B-C-D"; without
                    // one it has three, "A-B-C".
                    if (street_and_townBean != null) {
                        recPlaceTextView.setText(recProvinceName1+"-"+ recCityName1+"-"+ districtBean.getName()+"-"+street_and_townBean.getName());
                    } else {
                        recPlaceTextView.setText( recProvinceName1+"-"+ recCityName1+"-"+districtBean.getName());
                    }
                    recCountyCode1 = districtBean.getCode();
                    recCountyName1 = districtBean.getName();
                    if (street_and_townBean != null) {
                        recTownCode1 = street_and_townBean.getCode();
                        recTownName1 = street_and_townBean.getName();
                    } else {
                        recTownCode1 = "";
                        recTownName1 = "";
                    }
                }
            }
        });
    }

    /**
     * Sends free text to the mobile API's address auto-analysis as the "content" parameter and
     * applies the reply through autoInitParseAddressData. Empty input sends no request.
     */
    private void checkRecCityByAddress(String address){
        if(TextUtils.isEmpty(address)) return;
        HashMap<String,String> params = new HashMap<>();
        params.put("content",address);
        coreActivity.mobileApi.addressAutoAnalysis(params, new RestfulHttpCallback<RespTBase<RespParseAddressData>>() {
            @Override
            public void onSucess(RespTBase<RespParseAddressData> respParseAddressDataRespBase) {
                super.onSucess(respParseAddressDataRespBase);
                autoInitParseAddressData(respParseAddressDataRespBase.getData(), false);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Failures show the exception message as a toast; the form stays as it was.
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Null unless deptBean1 has been set.
     */
    public String getDestCompCode(){
        if(deptBean1 != null ) return deptBean1.compCode;
        return null;
    }

    /**
     * Returns the most specific area code held: the town code if set, otherwise the county code,
     * otherwise null. Example: town "" and county "X" gives "X".
     */
    public String getRecCountyTownCode(){
        if(!StringUtil.isNullEmpty(recTownCode1)) {
            return recTownCode1;
        }
        if(!StringUtil.isNullEmpty(recCountyCode1)) {
            return recCountyCode1;
        }
        return null;
    }

    /**
     * Builds the receiver UcbAddress from the current text fields and the eight place fields,
     * using the visible phone text.
     */
    public UcbAddress getUcbRecAddress() {
        LoginInfoBean login = BMSApplication.sBMSApplication.getDaoInfoYh();
        UcbAddress ucbAddress = new UcbAddress();
        ucbAddress.setAddress(recAddressEditText.getText().toString());
        // With no login info, the base org code and employee code are left unset.
        if(login != null) {
            ucbAddress.setBaseOrgCode(login.getDeptCode());
            ucbAddress.setYmEmpCode(login.getYmEmpCode());
        }
        ucbAddress.setProvince(recProvinceName1);
        ucbAddress.setProvinceCode(recProvinceCode1);
        ucbAddress.setCity(recCityName1);
        ucbAddress.setCityCode(recCityCode1);
        ucbAddress.setDistrict(recCountyName1);
        ucbAddress.setDistrictCode(recCountyCode1);
        ucbAddress.setAreaCode(recTownCode1);
        ucbAddress.setArea(recTownName1);
        ucbAddress.setPhone(recPhoneEditText.getText().toString());
        // Type is fixed to "2" and userType to "1" for every address built here.
        ucbAddress.setType("2");
        ucbAddress.setUserType("1");
        ucbAddress.setUserName(recNameEditText.getText().toString());
        ucbAddress.setCompany(recCompanyEditText.getText().toString());
        ucbAddress.setVersion(DeviceUtil.getAppInfo(coreActivity));
        return ucbAddress;
    }

    /**
     * True when the company text is not empty; whitespace is not trimmed first.
     */
    public boolean haveRecCompany(){
      return  !StringUtil.isNullEmpty(recCompanyEditText.getText().toString());
    }

    public String getCompanyName(){
        return recCompanyEditText.getText().toString();
    }

    /**
     * Address and district label are returned trimmed, unlike getCompanyName.
     */
    public String getAddress(){
        return recAddressEditText.getText().toString().trim();
    }

    public String getDistrictAddress(){
        return recPlaceTextView.getText().toString().trim();
    }
    //初始化地址
    public void initPlace(String areaCode){
        // Rebuilds the place from one area code through AreaHelper, writing into the activity's
        // openRecPresenter fields. An unknown code returns at once with nothing changed.
        DistrictBean districtBean = AreaHelper.getDistrictBean(areaCode);
        if(districtBean==null) return;
        DistrictBean streetBean=null;
        // A level-4 code is taken as the town: its parent becomes the district and the code itself
        // the street bean.
        if(districtBean.getLeveltype() == 4) {
            districtBean = AreaHelper.getDistrictBean(districtBean.getParentcode());
            streetBean=AreaHelper.getDistrictBean(areaCode);
        }
        // Climbs two parent levels: the district's parent is stored as the city and that city's
        // parent as the province.
        DistrictBean countyBean = AreaHelper.getDistrictBean(districtBean.getParentcode() + "");
        DistrictBean provinceBean = AreaHelper.getDistrictBean(countyBean.getParentcode() + "");
        // Fields and label are written only when the province lookup succeeds; the label has four
        // parts with a town and three without, and the town fields are cleared to "" when there is
        // none.
        if(provinceBean!=null){
            coreActivity.openRecPresenter.recProvinceCode1 = provinceBean.getCode();
            coreActivity.openRecPresenter.recProvinceName1 = provinceBean.getName();

            coreActivity.openRecPresenter.recCityCode1 = countyBean.getCode();
            coreActivity.openRecPresenter.recCityName1 = countyBean.getName();

            coreActivity.openRecPresenter.recCountyCode1 = districtBean.getCode();
            coreActivity.openRecPresenter.recCountyName1 = districtBean.getName();
            if (streetBean != null) {
                coreActivity.openRecPresenter.recTownCode1 = streetBean.getCode();
                coreActivity.openRecPresenter.recTownName1 = streetBean.getName();
                coreActivity.openRecPresenter.recPlaceTextView.setText(provinceBean.getName() + "-" + countyBean.getName() + "-" + districtBean.getName() + "-" + streetBean.getName());
            }else {
                coreActivity.openRecPresenter.recTownCode1 = "";
                coreActivity.openRecPresenter.recTownName1 = "";
                coreActivity.openRecPresenter.recPlaceTextView.setText(provinceBean.getName() + "-" + countyBean.getName() + "-" + districtBean.getName());
            }
        }
    }

    //用户信息查询
    private void queryCustomer(String userName, String phone){
        // Starts from the CRM API's base map and always adds the login department code.
        HashMap<String, String> map = coreActivity.crmApi.initMap();
        map.put("deptCode", coreActivity.loginBean.getDeptCode());
        // Only the non-null criterion is added, so the name lookup and the phone lookup each
        // search by one key.
        if(userName != null){
            map.put("userName", userName);
        }

        if(phone != null){
            map.put("phone",phone);
        }
        coreActivity.crmApi.queryCustomerAddress(map, new RestfulHttpCallback<CustomerAddressRes>() {
            @Override
            public void onSucess(CustomerAddressRes customerAddressResBase) {
                super.onSucess(customerAddressResBase);
                // No records means no chooser is shown and the form stays unchanged.
                List<CustomerAddress> cas = customerAddressResBase.data.records;
                if(cas == null || cas.isEmpty()){
                    return;
                }
                // The chooser gets the same name and phone used for the query, either of which may
                // be null, plus a title string.
                Bundle bundle =  new Bundle();
                bundle.putString("userName",userName);
                bundle.putString("phone", phone);
                bundle.putString("title","选择收件人");
                TActivityUtils.jumpToActivityForResult(coreActivity, CustomerAddressActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        if(requestCode == Activity.RESULT_OK){
                            // A RESULT_OK with no "data" extra is treated as no choice.
                            if(data.getSerializableExtra("data") == null){
                                return;
                            }
                            CustomerAddress ca = (CustomerAddress) data.getSerializableExtra("data");
                            // The place presenter applies the chosen customer address and returns
                            // a name string.
                            String pName= coreActivity.placePresenter.setRecDistrictByAddress(ca);
                            // When that name is null or empty, the place label and address text
                            // are joined and re-parsed so the place fields can still be set.
                            if(StringUtil.isNullEmpty(pName)){
                                String name=recPlaceTextView.getText().toString();
                                String address=recAddressEditText.getText().toString();
                                checkRecCityByAddress(name+address);
                            }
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
     * Returns null on every call.
     */
    public String getDestDeptCode(){
        return  null;
    }

    /**
     * Returns the constant 1 on every call.
     */
    public int waybillType() {
        return 1;
    }
}
