/*
 * Builds and drives the sender-information panel of the pre-bill screen: it inflates its own
 * layout, binds the views with ButterKnife and wires focus, editor-action and soft-keyboard
 * listeners onto the phone, name and address fields. When the phone or name field loses focus, a
 * customer-address query runs, and any hits open a picker whose choice fills the fields. When the
 * address field loses focus, its text goes to address parsing, which rewrites the four area fields
 * and the place label. The ID-card, address-book and area pickers are launched through
 * TActivityUtils with result callbacks that write back into the public fields (area beans, papers
 * strings, card type, gender), and the getters at the bottom read those fields and views as they
 * were last written.
 */
package com.uc56.ucexpress.activitys.prebill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.AddressBookActivity;
import com.uc56.ucexpress.activitys.AddressSelectActivity;
import com.uc56.ucexpress.activitys.bill.BillIdCardActivity;
import com.uc56.ucexpress.activitys.crm.CustomerAddressActivity;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DeptDistrict;
import com.uc56.ucexpress.beans.crm.CustomerAddress;
import com.uc56.ucexpress.beans.crm.CustomerAddressRes;
import com.uc56.ucexpress.beans.dao.PartnerVo;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.resp.RespDataIDCardMemory;
import com.uc56.ucexpress.beans.resp.RespIDCardMemory;
import com.uc56.ucexpress.beans.resp.RespIDCardMemoryNew;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.beans.waybill.UcbAddress;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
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
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.util.HashMap;
import java.util.List;

/**
 * Owns no Activity of its own: every dialog, HTTP call and screen jump goes through the
 * BillPreActivity passed in, whose bizSource must already be set when the constructor runs because
 * initView reads it, and whose loginBean, mobileApi, crmApi and placePresenter are read later from
 * listeners and callbacks.
 */
public class BillPrePresenterSend{
    private View rootView;
    private BillPreActivity coreActivity;

    //寄件人信息与身份证信息
    //手机号
    @BindView(R.id.et_sender_phone)
    public FilterFaceEditText senderPhoneEditText;
    //寄件人
    @BindView(R.id.et_sent_people_name)
    public FilterFaceEditText mechNameEditText;
    @BindView(R.id.tv_mech_place)
    public TextView mechPlaceTextView;
    @BindView(R.id.et_mech_address)
    public FilterFaceEditText mechAddressEditText;
    @BindView(R.id.et_mech_company)
    public FilterFaceEditText mechCompanyEditText;

    //个人
    @BindView(R.id.id_card_mark)
    public TextView id_card_mark;
    @BindView(R.id.et_idcard_num)
    public TextView idcardNumEditText;

    @BindView(R.id.checkbox_send_message)
    public CheckBox sender_message;

    public RelativeLayout idcard_layout;
    /**
     * Read by getPartnerId and by the non-personal branch of getUcbSendAddress; nothing in this
     * class assigns it, so it has to be set from outside before those run.
     */
    public PartnerVo partnerMechanism;
    public PartnerVo partnerOrder;

    //寄件地址
    public DistrictBean areaSendProvince;//省
    public DistrictBean areaSendCity;//市
    public DistrictBean areaSendDistrict;//区
    public DistrictBean areaSendTown;//镇
    //证件地址
    public String papersProvinceCode = "";
    public String papersCityCode = "";
    public String papersCountyCode = "";
    public String papersProvinceName = "";
    public String papersCityName = "";
    public String papersCountyName = "";
    public String papersAddress = "";
    //加密身份证
    private String idcard_num_encrypt;
    /**
     * The ID picker result path pads one-character types with a leading zero, so this default "1"
     * comes back as "01", the value that triggers IdCardVerifyUtil validation.
     */
    public String userCardType = "1";
    //性别
    public int rb_gender = 1;
    public DeptBean deptBean0;
    public DeptDistrict deptDistrict0;
    /**
     * initDataBySearchPhone replaces this with "05" once a real-name record has been applied.
     */
    public String checkMethod = "08";
    public String crmUserId = "";
    private WayBillBean wayBillBean;

    public View getRootView(){
        return rootView;
    }

    /**
     * The layout is inflated with no parent and not attached, so the caller must add getRootView()
     * to its container; binding has to happen before initView because initView touches the bound
     * fields.
     */
    public BillPrePresenterSend(BillPreActivity coreActivity){
        this.coreActivity = coreActivity;
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.bill_pre_send_info_view,null,false);
        ButterKnife.bind(this,rootView);
        initView();
    }

    public void initData(OrderItem orderItem) {

    }

    private void initView(){
        // Clears the address-book presenter's cache each time a panel is built, so a new panel
        // does not start with entries cached by an earlier one.
        AddressBookPresenter.clearCache();

        //bizSource为2时显示证件标记
        if (coreActivity.bizSource.equals("2")) {
            id_card_mark.setVisibility(View.VISIBLE);
        }

        //手机号
        senderPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v,boolean hasFocus){
                if(hasFocus){
                    return;
                }
                String phone = senderPhoneEditText.getText().toString();
                if(!TextUtils.isEmpty(phone)){
                    // The real-name search runs only when name, ID display and papers address are
                    // all still empty, so it never overwrites data the user has already entered;
                    // the customer query below runs for any non-empty phone.
                    if(TextUtils.isEmpty(mechNameEditText.getText()) && TextUtils.isEmpty(idcardNumEditText.getText()) && TextUtils.isEmpty(papersAddress) && isPersonVisible()){
                        searchIDCard(true,phone,coreActivity.loginBean.getDeptCode());
                    }
                    queryCustomer(null,phone);
                }
            }
        });
        //姓名，为空不查询
        mechNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v,boolean hasFocus){
                if(hasFocus){
                    return;
                }
                String name = mechNameEditText.getText().toString();
                if(!TextUtils.isEmpty(name)){
                    queryCustomer(name,null);
                }
            }
        });
        // Any non-empty address text is sent for parsing, which can replace the selected area
        // levels and the place label.
        mechAddressEditText.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View v,boolean hasFocus){
                if(hasFocus){
                    return;
                }
                if(!TextUtils.isEmpty(mechAddressEditText.getText().toString())){
                    checkCityByAddress();
                }
            }
        });

        // Turning the keyboard's search, go, done or Enter action into clearFocus fires the
        // focus-loss listeners above, which start the lookups; returning true consumes the event.
        senderPhoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            public boolean onEditorAction(TextView v,int actionId,KeyEvent event){
                if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)){
                    senderPhoneEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        mechNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            public boolean onEditorAction(TextView v,int actionId,KeyEvent event){
                if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)){
                    mechNameEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        mechAddressEditText.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            public boolean onEditorAction(TextView v,int actionId,KeyEvent event){
                if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)){
                    mechAddressEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // When the soft keyboard is hidden, the focused field is cleared too, so dismissing the
        // keyboard also starts the same lookups as leaving the field.
        EditViewUtils.listenSoftInput(senderPhoneEditText,new EditViewUtils.ISoftInput(){
            @Override
            public void softInputStatus(boolean status){
                if(!status){
                    if(senderPhoneEditText.isFocused()){
                        senderPhoneEditText.clearFocus();
                    }
                    if(mechNameEditText.isFocused()){
                        mechNameEditText.clearFocus();
                    }
                    if(mechAddressEditText.isFocused()){
                        mechAddressEditText.clearFocus();
                    }
                }
            }
        });

        // Caps input at 50 characters for the address, 16 for the name and 21 for the company.
        mechAddressEditText.setLengthFilter(50);
        mechNameEditText.setLengthFilter(16);
        mechCompanyEditText.setLengthFilter(21);
    }
    /**
     * Dispatches on the clicked view's id; ids not listed in the switch are ignored.
     */
    public void onViewClick(View v){
        switch(v.getId()){
            case R.id.et_idcard_num:
                Bundle bundleIdCard = new Bundle();
                bundleIdCard.putString("papersProvinceCode",papersProvinceCode);
                bundleIdCard.putString("papersCityCode",papersCityCode);
                bundleIdCard.putString("papersCountyCode",papersCountyCode);
                bundleIdCard.putString("papersProvinceName",papersProvinceName);
                bundleIdCard.putString("papersCityName",papersCityName);
                bundleIdCard.putString("papersCountyName",papersCountyName);
                bundleIdCard.putString("papersAddress",papersAddress);
                bundleIdCard.putString("sendName",mechNameEditText.getText().toString().trim());
                // A looked-up encrypted ID takes precedence; otherwise the plain ID kept in the
                // field's tag is sent, which is null if none has been set.
                if(idcard_num_encrypt != null){
                    bundleIdCard.putString("idCard",idcard_num_encrypt);
                }else{
                    bundleIdCard.putString("idCard",getCarId());
                }
                bundleIdCard.putInt("rb_gender",rb_gender);
                bundleIdCard.putString("card_type",userCardType);
                TActivityUtils.jumpToActivityForResult(coreActivity,BillIdCardActivity.class,bundleIdCard,new TActivityUtils.IActivityResult(){
                    @Override
                    public void onActivityResult(int resultCode,Intent intent){
                        // A cancelled or failed pick leaves every papers field, the name, gender
                        // and card type unchanged.
                        if(resultCode != Activity.RESULT_OK){
                            return;
                        }
                        papersProvinceCode = intent.getStringExtra("papersProvinceCode");
                        papersCityCode = intent.getStringExtra("papersCityCode");
                        papersCountyCode = intent.getStringExtra("papersCountyCode");
                        papersProvinceName = intent.getStringExtra("papersProvinceName");
                        papersCityName = intent.getStringExtra("papersCityName");
                        papersCountyName = intent.getStringExtra("papersCountyName");
                        papersAddress = intent.getStringExtra("papersAddress");
                        mechNameEditText.setText(StringUtil.getStringValue(intent.getStringExtra("sendName")));
                        rb_gender = intent.getIntExtra("rb_gender",1);
                        userCardType = intent.getStringExtra("userCardType");
                        // Normalises a one-character card type to two characters, for example "1"
                        // becomes "01", so the comparisons with "01" and "14" below match.
                        if(userCardType.length() == 1){
                            userCardType = "0" + userCardType;
                        }
                        String newIdCard = intent.getStringExtra("idCard");
                        if(!StringUtil.isNullEmpty(newIdCard)){//有这个数据表示有实名信息
                            // When the returned ID equals the encrypted value from the last
                            // real-name lookup, for example when the user reopened the screen and
                            // changed nothing, the validation below is skipped.
                            if(!StringUtil.isNullEmpty(idcard_num_encrypt) && idcard_num_encrypt.equals(newIdCard)){//身份证信息是查询结果返回的数据,不用重新校验
                            }else{
                                if(userCardType.equals("01")){//如果身份验证类型为身份证则强制校验身份证是否正确
                                    // A failed check only shows a dialog; the ID is still stored
                                    // by the setIdCard call that follows.
                                    if(!IdCardVerifyUtil.idVerify(newIdCard)){
                                        coreActivity.showConfirmDialog(R.string.please_input_current_idcard_num);
                                    }
                                }else if(userCardType.equals("14")){
                                    // Card type "14" is checked with IDCardUtil.isForeignIdCard;
                                    // other card types are not validated here.
                                    if(!IDCardUtil.isForeignIdCard(newIdCard)){
                                        coreActivity.showConfirmDialog(R.string.please_input_current_idcard_num);
                                    }
                                }
                            }
                            // The field shows the fixed text "已存在实名信息" while the actual ID goes
                            // into the view's tag, which is what getCarId returns.
                            setIdCard("已存在实名信息",newIdCard);
                        }else{
                            // An empty returned ID clears the stored ID and prompts only when the
                            // login's op biz source is "2"; otherwise the previous ID is kept.
                            if(coreActivity.loginBean.getOpBizSource().equals("2")){
                                setIdCard("",null);
                                coreActivity.showConfirmDialog(R.string.please_input_current_idcard_num);
                            }
                        }
                    }
                });
                break;

            case R.id.linear_send_address_book:
                Bundle sendBundle = new Bundle();
                sendBundle.putBoolean("hideRight",true);
                sendBundle.putInt("type",1);
                // The user type is 1 when isPersonVisible() is true and 2 otherwise; the same
                // mapping is used again for getAddressLocalSite.
                sendBundle.putInt("userType",isPersonVisible() ? 1 : 2);
                sendBundle.putString("phone_Num",senderPhoneEditText.getText().toString().trim());
                TActivityUtils.jumpToActivityForResult(coreActivity,AddressBookActivity.class,sendBundle,new TActivityUtils.IActivityResult(){
                    @Override
                    public void onActivityResult(int resultCode,Intent intent){
                        if(resultCode != Activity.RESULT_OK){
                            return;
                        }
                        // A failure in the cast or in the area updates is printed and swallowed,
                        // so a failing step can leave the panel partly updated.
                        try{
                            //记录选中的数据
                            @SuppressWarnings("unchecked")
                            AddressBookDataBean.AddressBook addr = (AddressBookDataBean.AddressBook)intent.getSerializableExtra("result_data");
                            coreActivity.placePresenter.initAreaBySendAddressBook(addr,true);
                            // Passes the chosen entry along with type 1, the user type and the
                            // trimmed phone to AddressBookPresenter.getAddressLocalSite.
                            AddressBookPresenter.getAddressLocalSite(1,isPersonVisible() ? 1 : 2,senderPhoneEditText.getText().toString().trim(),addr);
                            if(isPersonVisible()){
                                searchIDCard(true,senderPhoneEditText.getText().toString().trim(),coreActivity.loginBean.getDeptCode());
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                    }
                });
                break;

            case R.id.tv_mech_place:
            case R.id.tv_send_place:
                findSendAddress();
                break;
            case R.id.img_mech_address_speech:
                SpeechPresenterAli speechUtils = new SpeechPresenterAli();
                // Setting the text has to happen on the UI thread, so a non-empty recognition
                // result is posted there before the address is filled and parsed; an empty result
                // changes nothing.
                speechUtils.startSpeech(mechAddressEditText,new YmValueListener(){
                    @Override
                    public void onValue(String value){
                        if(!TextUtils.isEmpty(value)){
                            coreActivity.runOnUiThread(new Runnable(){
                                @Override
                                public void run(){
                                    mechAddressEditText.setText(value);
                                    checkCityByAddress();
                                }
                            });
                        }
                    }
                });
                break;
        }
    }



    /**
     * Sends the raw address text to addressAutoAnalysis and applies the reply with onlyAddress set
     * to true, so name, phone and company are left untouched; a failed request only shows its
     * message as a toast.
     */
    private void checkCityByAddress(){
        String content = mechAddressEditText.getText().toString();
        if(TextUtils.isEmpty(content)){
            return;
        }
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("content", content);
        coreActivity.mobileApi.addressAutoAnalysis(paramsMap, new RestfulHttpCallback<RespTBase<RespParseAddressData>>() {
            @Override
            public void onSucess(RespTBase<RespParseAddressData> t) {
                super.onSucess(t);
                initParseAddressData(t.getData(),true);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }
    public void initParseAddressData(RespParseAddressData respParseAddressData,boolean onlyAddress){
        // A valid place clears all four levels first, so a stale lower level cannot survive; for
        // example, with province and city codes present and district and town empty, the district
        // and town both end up null.
        if(respParseAddressData.isPlaceValid()){
            areaSendProvince = null;
            areaSendCity = null;
            areaSendDistrict = null;
            areaSendTown = null;
        }
        if(!TextUtils.isEmpty(respParseAddressData.getProvinceCode())){
            areaSendProvince = new DistrictBean();
            // Each code is converted with Integer.parseInt, so a non-numeric code throws
            // NumberFormatException; an empty code keeps that level's previous value.
            areaSendProvince.setCode(Integer.parseInt(respParseAddressData.getProvinceCode()));
            areaSendProvince.setName(respParseAddressData.getProvince());
        }
        if(!TextUtils.isEmpty(respParseAddressData.getCityCode())){
            areaSendCity = new DistrictBean();
            areaSendCity.setCode(Integer.parseInt(respParseAddressData.getCityCode()));
            areaSendCity.setName(respParseAddressData.getCity());
        }
        if(!TextUtils.isEmpty(respParseAddressData.getDistrictCode())){
            areaSendDistrict = new DistrictBean();
            areaSendDistrict.setCode(Integer.parseInt(respParseAddressData.getDistrictCode()));
            areaSendDistrict.setName(respParseAddressData.getDistrict());
        }
        if(!TextUtils.isEmpty(respParseAddressData.getTownCode())){
            areaSendTown = new DistrictBean();
            areaSendTown.setCode(Integer.parseInt(respParseAddressData.getTownCode()));
            areaSendTown.setName(respParseAddressData.getTown());
        }
        // Name, phone and company are copied only for a full parse (onlyAddress false), and only
        // when non-empty, so blanks in the reply never erase what the user typed.
        if(!onlyAddress){
            if(!TextUtils.isEmpty(respParseAddressData.getName())){
                mechNameEditText.setText(respParseAddressData.getName());
            }
            if(!TextUtils.isEmpty(respParseAddressData.getPhone())){
                senderPhoneEditText.setText(respParseAddressData.getPhone());
            }
            if(!TextUtils.isEmpty(respParseAddressData.getCompany())){
                mechCompanyEditText.setText(respParseAddressData.getCompany());
            }
        }
        if(!TextUtils.isEmpty(respParseAddressData.getAddress())){
            mechAddressEditText.setText(respParseAddressData.getAddress());
        }
        // The place label is updated only for a valid place, while individual area codes above may
        // be replaced even when the place is not valid.
        if(respParseAddressData.isPlaceValid()){
            mechPlaceTextView.setText(respParseAddressData.getPlaceString());
        }
    }

    /**
     * 选择寄件地址，把当前寄件地址对应的code传入
     */
    protected void findSendAddress(){
        Bundle bundle = new Bundle();
        bundle.putString("ProviceKey",areaSendProvince != null ? areaSendProvince.getCode() : "");
        bundle.putString("CityKey",areaSendCity != null ? areaSendCity.getCode() : "");
        bundle.putString("CountyKey",areaSendDistrict != null ? areaSendDistrict.getCode() : "");
        bundle.putString("TownKey",areaSendTown != null ? areaSendTown.getCode() : "");
        TActivityUtils.jumpToActivityForResult(coreActivity,AddressSelectActivity.class,bundle,new TActivityUtils.IActivityResult(){

            @Override
            public void onActivityResult(int resultCode,Intent data){
                // On success, all four levels are replaced by the picker's values, including null
                // where the picker returned none.
                if(Activity.RESULT_OK == resultCode){
                    areaSendProvince = data.getParcelableExtra("ProviceKey");
                    areaSendCity = data.getParcelableExtra("CityKey");
                    areaSendDistrict = data.getParcelableExtra("CountyKey");
                    areaSendTown = data.getParcelableExtra("TownKey");

                    String textString = "";
                    // The label joins the names with "-", adding the town only when one was
                    // returned, for example province-city-district-town.
                    if(areaSendTown != null){
                        textString = areaSendProvince.getName() + "-" + areaSendCity.getName() + "-" + areaSendDistrict.getName() + "-" + areaSendTown.getName();
                    }else{
                        textString = areaSendProvince.getName() + "-" + areaSendCity.getName() + "-" + areaSendDistrict.getName();
                    }
                    mechPlaceTextView.setText(textString);
                }
            }
        });
    }

    /**
     * 根据手机号和机构查询实名信息
     *
     * @param ifGoNext 查询结果为空时是否清空实名状态
     * @param phoneNum
     * @param siteCode
     */
    public void searchIDCardUbi(boolean ifGoNext,final String phoneNum,String siteCode){
        HashMap<String, String> paramsMap = coreActivity.mobileApi.initMap();
        paramsMap.put("mobile",phoneNum);
        paramsMap.put("siteCode",siteCode);
        coreActivity.mobileApi.queryRealNameRecord(paramsMap,new RestfulHttpCallback<RespTBase<RespIDCardMemoryNew>>(){
            @Override
            public void onSucess(RespTBase<RespIDCardMemoryNew> t){
                super.onSucess(t);
                RespIDCardMemoryNew respidCardMemoryNew = t.getData();
                // With no data, initDataBySearchPhone(null) runs only when ifGoNext is true, which
                // clears the encrypted ID; with ifGoNext false, the current state is left as it
                // is.
                if(respidCardMemoryNew == null){
                    if(ifGoNext){
                        initDataBySearchPhone(null);
                    }
                    return;
                }
                RespIDCardMemory respIDCardMemory = new RespIDCardMemory();
                RespDataIDCardMemory respDataIDCardMemory = new RespDataIDCardMemory();
                // Each string field passes through StringUtil.getValueEmpty before it is copied;
                // gender is copied as it is.
                respDataIDCardMemory.setName(StringUtil.getValueEmpty(respidCardMemoryNew.getName()));
                respDataIDCardMemory.setUserCardId(StringUtil.getValueEmpty(respidCardMemoryNew.getUserCardId()));
                respDataIDCardMemory.setUserCardIdEncrypt(StringUtil.getValueEmpty(respidCardMemoryNew.getUserCardIdEncrypt()));
                respDataIDCardMemory.setPapersStreet(StringUtil.getValueEmpty(respidCardMemoryNew.getPapersStreet()));
                respDataIDCardMemory.setGender(respidCardMemoryNew.getGender());
                respDataIDCardMemory.setUserCardType(StringUtil.getValueEmpty(respidCardMemoryNew.getUserCardType()));
                respDataIDCardMemory.setCrmUserId(StringUtil.getValueEmpty(respidCardMemoryNew.getCrmUserId()));
                respDataIDCardMemory.setPapersProvince(StringUtil.getValueEmpty(respidCardMemoryNew.getPapersProvince()));
                respDataIDCardMemory.setPapersCity(StringUtil.getValueEmpty(respidCardMemoryNew.getPapersCity()));
                respDataIDCardMemory.setPapersCounty(StringUtil.getValueEmpty(respidCardMemoryNew.getPapersCounty()));
                respDataIDCardMemory.setPapersProvinceCode(StringUtil.getValueEmpty(respidCardMemoryNew.getPapersProvinceCode()));
                respDataIDCardMemory.setPapersCityCode(StringUtil.getValueEmpty(respidCardMemoryNew.getPapersCityCode()));
                respDataIDCardMemory.setPapersCountyCode(StringUtil.getValueEmpty(respidCardMemoryNew.getPapersCountyCode()));
                respIDCardMemory.setData(respDataIDCardMemory);
                initDataBySearchPhone(respIDCardMemory);
            }

            @Override
            public void onFaile(Exception error){
                super.onFaile(error);
                idcard_num_encrypt = null;
            }
        });
    }

    /**
     * Builds a new EmsAuthEncryptUtil on each call, sets its key from getDecryptSecurityKey
     * applied to the embedded constant, and returns the encryption of the input.
     */
    public String secrtkey(String input){
        EmsAuthEncryptUtil emsAuthEncryptUtil = new EmsAuthEncryptUtil();
        emsAuthEncryptUtil.setSecurityKey(emsAuthEncryptUtil.getDecryptSecurityKey("01v0uPvoBlZS3IYbQsuJVd0ywV1Cyor7Mxt1EobJkCi23lMqa0TruUFaAEGswg5yIZB9XxRd1bwdaLR+WOEM3ssSpIxrVMme"));
        String encrypt = emsAuthEncryptUtil.encrypt(input);
        return encrypt;
    }
    /**
     * 根据实名查询结果填充寄件人信息
     */
    protected void initDataBySearchPhone(RespIDCardMemory respIDCardMemory){
        // A missing record clears the encrypted ID so that later ID-card openings fall back to the
        // ID held in the field's tag.
        if(respIDCardMemory == null || respIDCardMemory.getData() == null){
            idcard_num_encrypt = null;
            return;
        }

        checkMethod = "05";
        crmUserId = respIDCardMemory.getData().getCrmUserId();
        // The name is filled from the record only when the field is empty, and it is then locked;
        // a name the user typed stays editable.
        if(!TextUtils.isEmpty(respIDCardMemory.getData().getName()) && TextUtils.isEmpty(mechNameEditText.getText().toString())){
            mechNameEditText.setText(respIDCardMemory.getData().getName());
            mechNameEditText.setEnabled(false);
        }
        // Gender and card type are overwritten from the record every time; the card type is taken
        // as it is, without the zero padding applied on the picker path.
        rb_gender = respIDCardMemory.getData().getGender();

        userCardType = respIDCardMemory.getData().userCardType;
        // The ID is replaced only when both the plain and the encrypted forms are present;
        // otherwise the previous ID and encrypted value stay.
        if(!TextUtils.isEmpty(respIDCardMemory.getData().getUserCardIdEncrypt()) && !TextUtils.isEmpty(respIDCardMemory.getData().getUserCardId())){
            setIdCard("已存在实名信息",respIDCardMemory.getData().getUserCardId());
            idcard_num_encrypt = respIDCardMemory.getData().getUserCardIdEncrypt();
        }
        // The papers region is applied all-or-nothing: unless all three codes are present, every
        // papers code and name is reset to an empty string.
        if(!TextUtils.isEmpty(respIDCardMemory.getData().getPapersProvinceCode()) && !TextUtils.isEmpty(respIDCardMemory.getData().getPapersCityCode()) && !TextUtils.isEmpty(respIDCardMemory.getData().getPapersCountyCode())){
            papersProvinceCode = StringUtil.getValueEmpty(respIDCardMemory.getData().getPapersProvinceCode());
            papersCityCode = StringUtil.getValueEmpty(respIDCardMemory.getData().getPapersCityCode());
            papersCountyCode = StringUtil.getValueEmpty(respIDCardMemory.getData().getPapersCountyCode());
            papersProvinceName = StringUtil.getValueEmpty(respIDCardMemory.getData().getPapersProvince());
            papersCityName = StringUtil.getValueEmpty(respIDCardMemory.getData().getPapersCity());
            papersCountyName = StringUtil.getValueEmpty(respIDCardMemory.getData().getPapersCounty());
        }else{
            papersProvinceCode = "";
            papersCountyCode = "";
            papersCityCode = "";
            papersProvinceName = "";
            papersCountyName = "";
            papersCityName = "";
        }
        // The papers street replaces the stored address only when non-empty, so a record without a
        // street keeps the earlier one.
        if(!TextUtils.isEmpty(respIDCardMemory.getData().getPapersStreet())){
            papersAddress = respIDCardMemory.getData().getPapersStreet();
        }

    }

    public void searchIDCard(boolean ifGoNext,String phoneNumEditText,String loginBean1){

    }

    /**
     * 是否是个人寄件，true：个人寄件，false公司寄件
     */
    public boolean isPersonVisible(){
        return true;
    }

    public PartnerVo getPartnerMechanism(){
        return partnerMechanism;
    }
    public String getPartnerId(){
        // Falls back to the partner's code when it has no partner ID.
        return (partnerMechanism.getPartnerId() == null ? partnerMechanism.getCode() : partnerMechanism.getPartnerId());
    }
    public String getCompanyName(){
        return mechCompanyEditText.getText().toString();
    }
    private void setIdCard(String show,String idCard){
        // The displayed text and the stored ID are kept apart: the text is for the user, and the
        // tag carries the value the getters return.
        idcardNumEditText.setText(show);
        idcardNumEditText.setTag(idCard);
    }
    public String getCarId(){
        Object obj = idcardNumEditText.getTag();
        // Returns the tag as a string, or null when no ID has been stored.
        return obj == null ? null : obj.toString();
    }
    public String getCarIdEncrypt(){
        return idcard_num_encrypt;
    }
    public String getSendCountyTownCode(){
        // Returns the most specific of the two levels, town before district, or null when neither
        // is set; province and city are not consulted.
        if(areaSendTown != null){
            return areaSendTown.getCode();
        }else if(areaSendDistrict != null){
            return areaSendDistrict.getCode();
        }else{
            return null;
        }
    }
    public String getDistrictAddress(){
        return mechPlaceTextView.getText().toString().trim();
    }
    public String getAddress(){
        return mechAddressEditText.getText().toString().trim();
    }
    /**
     * Assembles the sender address from the current field values; each area level is set only when
     * non-null, and the organisation and employee codes only when the application's login info is
     * available.
     */
    public UcbAddress getUcbSendAddress(){
        LoginInfoBean daoLogin = BMSApplication.sBMSApplication.getDaoInfoYh();
        UcbAddress address = new UcbAddress();
        address.setAddress(mechAddressEditText.getText().toString());
        if(daoLogin != null){
            address.setBaseOrgCode(daoLogin.getDeptCode());
            address.setYmEmpCode(daoLogin.getYmEmpCode());
        }

        if(areaSendCity != null){
            address.setCity(areaSendCity.getName());
            address.setCityCode(areaSendCity.getCode());
        }
        if(areaSendDistrict != null){
            address.setDistrict(areaSendDistrict.getName());
            address.setDistrictCode(areaSendDistrict.getCode());
        }
        if(areaSendProvince != null){
            address.setProvince(areaSendProvince.getName());
            address.setProvinceCode(areaSendProvince.getCode());
        }
        if(areaSendTown != null){
            address.setArea(areaSendTown.getName());
            address.setAreaCode(areaSendTown.getCode());
        }
        address.setPhone(senderPhoneEditText.getText().toString());
        address.setType("1");
        address.setUserName(mechNameEditText.getText().toString());
        address.setUserType(isPersonVisible() ? "1" : "2");
        // For a non-personal sender, the partner ID from getPartnerId and the partner name are
        // added, so partnerMechanism must be set on this path.
        if(!isPersonVisible()){
            address.setCompanyId(getPartnerId());
            address.setPartnerName(partnerMechanism.getPartnerName());
            address.setUserName(mechNameEditText.getText().toString());
        }
        address.setCompany(getCompanyName());
        address.setVersion(DeviceUtil.getAppInfo(coreActivity));
        return address;
    }
    /**
     * 返回寄件人姓名
     */
    public String getSendName(){
        return mechNameEditText.getText().toString().trim();
    }
    /**
     * 根据用户名或手机号查询客户地址中心
     *
     * @param userName
     * @param phone
     */
    private void queryCustomer(String userName,String phone){

        // The department code is always sent; the name and phone keys are added only when
        // non-null, so each focus listener searches by its own field alone.
        HashMap<String, String> mMap = coreActivity.crmApi.initMap();
        mMap.put("deptCode",coreActivity.loginBean.getDeptCode());
        if(userName != null){
            mMap.put("userName",userName);
        }
        if(phone != null){
            mMap.put("phone",phone);
        }
        coreActivity.crmApi.queryCustomerAddress(mMap,new RestfulHttpCallback<CustomerAddressRes>(){
            @Override
            public void onSucess(CustomerAddressRes res){
                super.onSucess(res);
                //如果有返回结果，则跳到客户地址列表选择界面
                List<CustomerAddress> list = res.data.records;
                // No records means no picker is shown and the fields stay as typed.
                if(list == null || list.isEmpty()){
                    return;
                }
                //跳到列表选择界面
                Bundle bundle = new Bundle();
                bundle.putString("userName",userName);
                bundle.putString("phone",phone);
                bundle.putString("title","选择寄件人");
                TActivityUtils.jumpToActivityForResult(coreActivity,CustomerAddressActivity.class,bundle,new TActivityUtils.IActivityResult(){
                    @Override
                    public void onActivityResult(int resultCode,Intent intent){
                        if(resultCode != Activity.RESULT_OK){
                            return;
                        }
                        // A chosen address sets the send district through placePresenter and then
                        // overwrites both the phone and the name with its values.
                        if(intent.getSerializableExtra("data") != null){
                            CustomerAddress address = (CustomerAddress)intent.getSerializableExtra("data");
                            coreActivity.placePresenter.setSendDistrictByAddress(address);
                            senderPhoneEditText.setText(address.phone);
                            mechNameEditText.setText(address.userName);

                        }
                    }
                });

            }

            @Override
            public void onFaile(Exception error){
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

}
