/*
 * Shows and edits the sender's identity document for an order: document type, number, address,
 * issuing area and sex. The fields come from the launch extras, from manual entry, from a scanned
 * card, or from one of two authorization scan results. onCreate reads the extras, and initView
 * sets the document type, which chooses the input filter for the number field. initView also wires
 * validation that runs when the number field loses focus; a changed number that passes the local
 * check is then checked with the server through MobileService.checkInfo. Scanned addresses are
 * matched level by level against the area tree to fill the area codes, and onBackPressed returns
 * every field in the result intent.
 */
package com.uc56.ucexpress.activitys.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.LoginFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.AddressSelectActivity;
import com.uc56.ucexpress.activitys.barcode.ScanDataActivity;
import com.uc56.ucexpress.activitys.openOrder.BaseOrderOpenActivity;
import com.uc56.ucexpress.beans.SuccessDataResponse;
import com.uc56.ucexpress.beans.logic.AeraListBean;
import com.uc56.ucexpress.beans.logic.idcard.IDCard;
import com.uc56.ucexpress.beans.logic.idcard.IDCardInterF;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.other.OptionPickerItem;
import com.uc56.ucexpress.beans.resp.RespDataZhifubaoInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.OptionsPickerPresenter;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.IDCardUtil;
import com.uc56.ucexpress.util.IdCardVerifyUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.db.AreaDataUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.fenvatia.cc.idcard.vo.IdCardInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 实名认证页面
 */
public class BillIdCardActivity extends BaseOrderOpenActivity {
    /**
     * Label for the issuing area. onCreate fills it with the three names joined with no separator;
     * the pickers fill it with the names joined by "-".
     */
    @BindView(R.id.tv_idcard_area)
    public TextView sendIdCardAreaView;

    /**
     * 证件类型
     */
    @BindView(R.id.tv_card_type)
    public TextView cardTypeTextView;

    /**
     * 证件号
     */
    @BindView(R.id.idcard_num)
    public FilterFaceEditText idcardNumEditText;

    /**
     * 证件地址
     */
    @BindView(R.id.tv_idcard_address)
    public FilterFaceEditText idcardAddressEditText;

    /**
     * Exactly one of the two buttons below is checked; onBackPressed turns that choice into 1 for
     * male and 2 for female.
     */
    @BindView(R.id.rg_sex)
    public RadioGroup sexRadioGroup;
    @BindView(R.id.rb_male)
    public RadioButton maleRadioButton;
    @BindView(R.id.rb_famale)
    public RadioButton famaleRadioButton;

    public OptionsPickerPresenter optionsPickerPresenter;
    /**
     * Comes from the int extra "rb_gender", which defaults to 1, and is compared only with 1; any
     * other value selects the female button.
     */
    private double gender;
    /**
     * Number passed in when the screen opened. Validation and the server check are both skipped
     * while the field still holds this exact value.
     */
    private String idCard;
    private String papersAddress;

    /**
     * The papers* codes and names are what onBackPressed returns. They change only through the
     * area picker or a successful area match from a scanned address.
     */
    public String papersProvinceCode = "";
    public String papersCityCode = "";
    public String papersCountyCode = "";
    public String papersProvinceName = "";
    public String papersCityName = "";
    public String papersCountyName = "";
    public String sendName = "";
    public String identityCodeType = "4";//1|支付宝授权 2|淘宝授权 4|扫描解析
    /**
     * Cleared at the start of each scan, so a scan that brings no code does not keep the code from
     * an earlier scan.
     */
    public String identityCode = "";//如果是淘宝授权或者是支付宝授权，会有一个标识码，这里进行传递
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    public MobileService mobileApi = new MobileService();
    /**
     * Index of the chosen entry in cardSelect, set by initIdCardType. Index 10 skips the server
     * check, and onBackPressed turns the index into the returned card type code.
     */
    public int options = 0;
    /**
     * Two-digit type code from the launch extras; initView maps it to a cardSelect index.
     */
    public String card_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bill_view_idcard);
        // Views must be bound before anything below touches the fields.
        ButterKnife.bind(this);

        optionsPickerPresenter = new OptionsPickerPresenter(this);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent != null && intent.getExtras() != null) {
                Bundle extras = intent.getExtras();
                papersProvinceCode = extras.getString("papersProvinceCode");
                papersCityCode = extras.getString("papersCityCode");
                papersCountyCode = extras.getString("papersCountyCode");
                papersProvinceName = extras.getString("papersProvinceName");
                papersCityName = extras.getString("papersCityName");
                papersCountyName = extras.getString("papersCountyName");
                sendName = extras.getString("sendName");
                card_type = extras.getString("card_type");
                idCard = StringUtil.getStringValue(extras.getString("idCard"));
                papersAddress = StringUtil.getStringValue(extras.getString("papersAddress"));
                // A missing extra gives 1, so the male button is checked by default.
                gender = extras.getInt("rb_gender", 1);
            }
        }

        // Runs before the number is put into the field. The field is still empty, so the type
        // setup does not pop a validation dialog on open.
        initView();

        sendIdCardAreaView.setText("" + StringUtil.getStringValue(papersProvinceName) + StringUtil.getStringValue(papersCityName) + StringUtil.getStringValue(papersCountyName));
        idcardAddressEditText.setText(papersAddress);
        idcardNumEditText.setText(idCard);
        sexRadioGroup.check(gender == 1 ? R.id.rb_male : R.id.rb_famale);

    }

    @Override
    public void initView() {
        initTitle("实名认证", false);

        // Null or "01" selects index 0. "02" to "10" select the code minus one (for example "05"
        // gives index 4). "11" and "14" both select index 10, and any other code calls nothing, so
        // the label and options stay as they are.
        if (card_type != null && !card_type.equals("01")) {
            if (card_type.equals("02")) {
                initIdCardType(cardTypeTextView, idcardNumEditText, 1);
            } else if (card_type.equals("03")) {
                initIdCardType(cardTypeTextView, idcardNumEditText, 2);
            } else if (card_type.equals("04")) {
                initIdCardType(cardTypeTextView, idcardNumEditText, 3);
            } else if (card_type.equals("05")) {
                initIdCardType(cardTypeTextView, idcardNumEditText, 4);
            } else if (card_type.equals("06")) {
                initIdCardType(cardTypeTextView, idcardNumEditText, 5);
            } else if (card_type.equals("07")) {
                initIdCardType(cardTypeTextView, idcardNumEditText, 6);
            } else if (card_type.equals("08")) {
                initIdCardType(cardTypeTextView, idcardNumEditText, 7);
            } else if (card_type.equals("09")) {
                initIdCardType(cardTypeTextView, idcardNumEditText, 8);
            } else if (card_type.equals("10")) {
                initIdCardType(cardTypeTextView, idcardNumEditText, 9);
            } else if (card_type.equals("11")) {
                initIdCardType(cardTypeTextView, idcardNumEditText, 10);
            } else if (card_type.equals("14")) {
                initIdCardType(cardTypeTextView, idcardNumEditText, 10);
            }
        } else {
            initIdCardType(cardTypeTextView, idcardNumEditText, 0);
        }
        // When the soft keyboard closes, focus is cleared from the number field. That fires the
        // focus listener below, so the number is checked even if the user never taps elsewhere.
        EditViewUtils.listenSoftInput(idcardNumEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean status) {
                if (!status) {
                    if (idcardNumEditText.isFocused()) {
                        idcardNumEditText.clearFocus();
                    }
                }
            }
        });

        idcardNumEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Checks run only when focus is lost, and only for a non-empty number.
                if (hasFocus) {
                    return;
                }
                if (StringUtil.isNullEmpty(idcardNumEditText.getText().toString().trim())) {
                    return;
                }
                // A failed local check shows a dialog and skips the server. A number that passes
                // is sent with the operator's department code.
                if (!isIdcardNumOk()) {
                    showConfirmDialog(R.string.please_input_current_idcard_num);
                } else {
                    verifiIdCard(idcardNumEditText.getText().toString().trim(), loginBean.getDeptCode());
                }
            }
        });
        idcardAddressEditText.setLengthFilter(50);
    }

    /**
     * Returns true at once when the text equals the number the screen opened with. It also returns
     * true when the field is disabled.
     */
    public boolean isIdcardNumOk() {
        String newCardNum = idcardNumEditText.getText().toString();
        if (TextUtils.equals(idCard, newCardNum)) {
            return true;
        }
        // Looks up the code of the type shown on the label in cardSelect, so the check follows the
        // displayed type.
        String idCardType = getKeyStrValue(cardSelect, cardTypeTextView.getText().toString().trim());
        if (!idcardNumEditText.isEnabled()) {

        } else {
            // Codes "01", "02" and "03" use IdCardVerifyUtil.idVerify, and "10" uses
            // IDCardUtil.isForeignIdCard. Every other type needs only a non-empty number.
            if (idCardType.equals("01")) {
                if (!IdCardVerifyUtil.idVerify(newCardNum)) {
                    return false;
                }
            } else if (idCardType.equals("02")) {
                if (!IdCardVerifyUtil.idVerify(newCardNum)) {
                    return false;
                }
            } else if (idCardType.equals("03")) {
                if (!IdCardVerifyUtil.idVerify(newCardNum)) {
                    return false;
                }
            } else if (idCardType.equals("10")) {
                if (!IDCardUtil.isForeignIdCard(newCardNum)) {
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(newCardNum)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 校验身份证号
     */
    public void verifiIdCard(String cardNum, String createOrg) {
        // Index 10 and an unchanged number never reach the server. Every request sends
        // userCardType "1", whatever type is selected.
        if (options == 10) {
            return;
        }
        if (TextUtils.equals(cardNum, idCard)) {
            return;//一样的话不验证
        }
        HashMap<String, String> queryPs = mobileApi.initMap();
        queryPs.put("userCardId", cardNum);
        queryPs.put("createOrg", createOrg);
        queryPs.put("userCardType", "1");
        mobileApi.checkInfo(queryPs, new RestfulHttpCallback<SuccessDataResponse>(this, true) {
            @Override
            public void onSucess(SuccessDataResponse wrapper) {
                super.onSucess(wrapper);
                // When the server rejects the number, a dialog is shown and the field is cleared
                // so the rejected number is not returned.
                if (!wrapper.getData().success) {
                    showConfirmDialog(R.string.please_donot_input_idcard);
                    idcardNumEditText.setText("");
                    return;
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    @OnClick({R.id.idcard_scan, R.id.tv_idcard_area, R.id.tv_card_type})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.idcard_scan:
                getScanData();
                break;
            case R.id.tv_idcard_area:
                findSendIdCardAddress();
                break;
            case R.id.tv_card_type:
                // The picker hands back an OptionPickerItem, and its options1 is used directly as
                // the cardSelect index.
                optionsPickerPresenter.showPickerView(R.string.pl_select_idcard, cardSelect, new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object result) {
                        if (result != null && result instanceof OptionPickerItem) {
                            initIdCardType(cardTypeTextView, idcardNumEditText, ((OptionPickerItem) result).options1);
                        }
                    }
                });
                break;
        }
    }

    protected void findSendIdCardAddress() {
        Bundle bundle = new Bundle();
        // Passes the current codes under the keys the area screen returns, so its answer can be
        // read with the same keys.
        bundle.putString("ProviceKey", papersProvinceCode);
        bundle.putString("CityKey", papersCityCode);
        bundle.putString("CountyKey", papersCountyCode);
        bundle.putBoolean("isOnlyCountyKey", true);
        TActivityUtils.jumpToActivityForResult(this, AddressSelectActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // Only RESULT_OK changes anything. All six code and name fields are replaced
                // together with the three chosen levels.
                if (resultCode == RESULT_OK) {
                    DistrictBean bean1 = data.getParcelableExtra("ProviceKey");
                    DistrictBean bean2 = data.getParcelableExtra("CityKey");
                    DistrictBean bean3 = data.getParcelableExtra("CountyKey");
                    papersProvinceCode = bean1.getCode();
                    papersCityCode = bean2.getCode();
                    papersCountyCode = bean3.getCode();
                    papersProvinceName = bean1.getName();
                    papersCityName = bean2.getName();
                    papersCountyName = bean3.getName();
                    sendIdCardAreaView.setText(bean1.getName() + "-" + bean2.getName() + "-" + bean3.getName());
                }
            }
        });
    }

    protected void getScanData() {
        // Cleared before each scan so an earlier authorization code cannot go out with a new scan.
        identityCode = "";
        Bundle bundle = new Bundle();
        bundle.putInt("scanType", 2);
        goToActivityCamera(BillIdCardActivity.this, ScanDataActivity.class, bundle, new TActivityUtils.IActivityResult() {

            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK && data != null) {
                    // Both the payload and the scan type must be present, and the type chooses how
                    // the payload is cast.
                    if (data.getSerializableExtra("idcardinfo") != null && data.getIntExtra("scanType", -1) != -1) {
                        int scanType = data.getIntExtra("scanType", -1);
                        if (scanType == 2) {//扫描身份证
                            try {
                                IdCardInfo idCardInfo = (IdCardInfo) data.getSerializableExtra("idcardinfo");
                                // The card bytes are decoded as GBK and then parsed as JSON into
                                // IDCard. Any exception in this block, including a failed
                                // substring or a failed parse, shows the idcard_fail toast
                                // instead.
                                String midCardInfo = new String(idCardInfo.getCharInfo(), "gbk").trim();
                                int i = midCardInfo.indexOf("Num\"");
                                // Takes the single character 15 places after the start of the
                                // match. When it is a quote, only the card fields are filled and
                                // the address is not matched to an area.
                                String realData = midCardInfo.substring(i + 15, i + 16);
                                IDCard idCard = new Gson().fromJson(midCardInfo, IDCard.class);
                                if (realData.equals("\"")) {
                                    initCard(idCard, "", true);
                                } else {
                                    initCard(idCard, "", true);
                                    initAreaIdCard(idCard.getAddr());
                                }
                                // Each branch records its source, using the codes listed on
                                // identityCodeType: card scan "4", scan type 4 "1", scan type 3
                                // "2".
                                identityCodeType = "4";
                            } catch (Exception e) {
                                UIUtil.showToast(R.string.idcard_fail);
                            }
                        } else if (scanType == 4) {//支付宝解析
                            try {
                                RespDataZhifubaoInfo respDataZhifubaoInfo = (RespDataZhifubaoInfo) data.getSerializableExtra("idcardinfo");
                                if (respDataZhifubaoInfo != null && !TextUtils.isEmpty(respDataZhifubaoInfo.getIdentityCode())) {
                                    identityCode = respDataZhifubaoInfo.getIdentityCode();
                                }
                                initCard(respDataZhifubaoInfo, "", true);
                                identityCodeType = "1";
                            } catch (Exception e) {
                                UIUtil.showToast(R.string.zhifubao_fail);
                            }
                        } else if (scanType == 3) {//淘宝解析
                            try {
                                RespDataZhifubaoInfo respDataZhifubaoInfo = (RespDataZhifubaoInfo) data.getSerializableExtra("idcardinfo");
                                if (respDataZhifubaoInfo != null && !TextUtils.isEmpty(respDataZhifubaoInfo.getIdentityCode())) {
                                    identityCode = respDataZhifubaoInfo.getIdentityCode();
                                }
                                initCard(respDataZhifubaoInfo, "", true);
                                identityCodeType = "2";
                            } catch (Exception e) {
                                UIUtil.showToast(R.string.taobao_fail);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化扫描获取的第二代身份证信息
     */
    protected void initCard(IDCardInterF idCard, String personName, boolean readOnlyMode) {
        // Sets the number, sender name and address from the card, and starts the server check for
        // the number. Sex is male only when it equals R.string.male, ignoring case.
        String address = idCard.getAddr();
        idcardNumEditText.setText(idCard.getNum());
        sendName = idCard.getName();
        verifiIdCard(idCard.getNum(), BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
        idcardAddressEditText.setText(address);
        sexRadioGroup.check(idCard.getSex().equalsIgnoreCase(getString(R.string.male)) ? R.id.rb_male : R.id.rb_famale);
    }

    protected void initCard(RespDataZhifubaoInfo data, String personName, boolean readOnlyMode) {
        // A null payload or a null inner item leaves every field unchanged.
        if (data == null) {
            return;
        }
        RespDataZhifubaoInfo.RespDataZhifubaoInfoItem item = data.getCnResponse();
        if (item == null) {
            return;
        }
        String certid = item.getCertNo();
        // Empty values keep what the fields already hold, so a partial answer does not wipe
        // earlier input.
        if (!TextUtils.isEmpty(certid)) {
            idcardNumEditText.setText(certid);
        }

        String address = item.getAddress();
        if (!TextUtils.isEmpty(address)) {
            idcardAddressEditText.setText(address);
        }

        // "0" selects male and any other value selects female.
        sexRadioGroup.check(item.getSex().equalsIgnoreCase("0") ? R.id.rb_male : R.id.rb_famale);
    }

    protected void initIdCardType(TextView view, TextView editText, int index) {
        // Returns early when the label already shows this type. In that case the filters, options
        // and validation are all left untouched.
        if (view.getText().equals(cardSelect.get(index).getKey())) {
            return;
        }
        // Indexes 0 to 2 allow at most 18 characters, limited to digits, X, x and *. Other types
        // allow 30 characters of any kind. setFilters replaces the earlier filters, so switching
        // to a longer type removes the character limit.
        if (index == 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new MyInputFilter()});
        } else if (index == 1) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new MyInputFilter()});
        } else if (index == 2) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18), new MyInputFilter()});
        } else {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        }
        view.setText(cardSelect.get(index).getKey());
        options = index;
        // Text already typed is checked again against the new type, and a dialog is shown if it no
        // longer fits.
        if (!StringUtil.isNullEmpty(idcardNumEditText.getText().toString())) {
            if (!isIdcardNumOk()) {
                showConfirmDialog(R.string.please_input_current_idcard_num);
            }
        }
    }

    public void initAreaIdCard(String addr) {
        if (TextUtils.isEmpty(addr)) return;
        String provincestr = "";
        String citystr = "";
        String areastr = "";
        String townStr = "";
        // "P-C-A-T" gives four levels. "P-C-A" uses the whole address as the town. Fewer than
        // three parts uses the whole address for every level, so the matching below searches each
        // level's name inside the full string.
        String[] parts = addr.split("-");
        if (parts.length >= 4) {
            provincestr = parts[0];
            citystr = parts[1];
            areastr = parts[2];
            townStr = parts[3];
        } else if (parts.length >= 3) {
            provincestr = parts[0];
            citystr = parts[1];
            areastr = parts[2];
            townStr = addr;
        } else {
            provincestr = addr;
            citystr = addr;
            areastr = addr;
            townStr = addr;
        }

        // The area tree is loaded first when it is missing. The locals are copied into finals
        // because they are reassigned above and the anonymous callback needs unchanging values.
        if (aeraListBean == null) {
            String finalProvincestr = provincestr;
            String finalCitystr = citystr;
            String finalAreastr = areastr;
            String finalTownStr = townStr;
            new AreaDataUtil(this, false) {
                @Override
                public void onSuccess(AeraListBean result) {
                    initAreaAddressPCAIdCard(finalProvincestr, finalCitystr, finalAreastr, finalTownStr);
                }
            }.execute();
        } else {
            initAreaAddressPCAIdCard(provincestr, citystr, areastr, townStr);
        }
    }

    public void initAreaAddressPCAIdCard(String provincestr, String citystr, String areastr, String townStr) {
        // Each level is searched only among the children of the match above it, and a failure at
        // any level returns with the area fields unchanged.
        if (aeraListBean == null || aeraListBean.getOneList() == null) return;
        ArrayList<DistrictBean> provinceData = aeraListBean.getOneList();
        DistrictBean proviceBean = null;
        int proviceIndex = -1;
        for (int i = 0; i < provinceData.size(); i++) {
            proviceBean = provinceData.get(i);
            // A province matches only when its name appears inside provincestr. For example,
            // provincestr "XProvinceY" matches a province named "XProvince".
            if (!TextUtils.isEmpty(provincestr) && provincestr.contains(proviceBean.getName())) {
                proviceIndex = i;
                break;
            }
        }
        if (proviceIndex == -1) {
            return;//匹配不上省份
        }
        DistrictBean cityBean = null;
        ArrayList<DistrictBean> cityData = aeraListBean.getTwoListFilter(proviceBean.getCode());
        int cityIndex = -1;
        for (int i = 0; i < cityData.size(); i++) {
            cityBean = cityData.get(i);
            if (!TextUtils.isEmpty(citystr) && !TextUtils.isEmpty(cityBean.getName())) {
                // Cities and counties match containment in either direction, so a short or long
                // form of the name both work.
                if (cityBean.getName().contains(citystr) || citystr.contains(cityBean.getName())) {
                    cityIndex = i;
                    break;
                }
            }
        }

        if (cityIndex == -1) {
            return;//匹配不上城市
        }
        DistrictBean countyBean = null;
        ArrayList<DistrictBean> countryData = aeraListBean.getThreeListFilter(cityBean.getCode());
        int countyIndex = -1;
        for (int i = 0; i < countryData.size(); i++) {
            countyBean = countryData.get(i);
            if (!TextUtils.isEmpty(areastr) && !TextUtils.isEmpty(countyBean.getName())) {
                if (areastr.contains(countyBean.getName())||countyBean.getName().contains(areastr)) {
                    countyIndex = i;
                    break;
                }
            }
        }
        if (countyIndex == -1) {
            return;//没有找到区
        }
        DistrictBean townBean = null;
        // The town is optional: it stays null when nothing matches. When townList is null, no area
        // is applied at all.
        ArrayList<DistrictBean> townList = aeraListBean.getFourListFilter(countyBean.getCode());
        if (countyIndex != -1 && townList != null) {
            for (int i = 0; i < townList.size(); i++) {
                DistrictBean candidate = townList.get(i);
                if (!TextUtils.isEmpty(townStr) && !TextUtils.isEmpty(candidate.getName())) {
                    if (townStr.contains(candidate.getName())||candidate.getName().contains(townStr)) {
                        townBean = candidate;
                        break;
                    }
                }
            }
            initAreaAddressPCAnew(proviceBean, cityBean, countyBean, townBean);
        }
    }

    /**
     * LoginFilter drops every typed or pasted character for which isAllowed returns false. Input
     * "12a3X" therefore becomes "123X".
     */
    private class MyInputFilter extends LoginFilter.UsernameFilterGMail {
        @Override
        public boolean isAllowed(char c) {
            if ('0' <= c && c <= '9') return true;
            if (c == 'X') return true;
            if (c == 'x') return true;
            if (c == '*') return true;
            return false;
        }
    }

    public void initAreaAddressPCAnew(DistrictBean province, DistrictBean city, DistrictBean county, DistrictBean town) {
        // Without a named province and city, only the codes are cleared; the names and the label
        // keep their old values.
        if (province == null
                || TextUtils.isEmpty(province.getName())
                || city == null
                || TextUtils.isEmpty(city.getName())) {
            papersProvinceCode = "";
            papersCityCode = "";
            papersCountyCode = "";
            return;
        }
        // A missing or unnamed county clears all six fields here. The else-if branch below then
        // restores the province and city and shows "P-C".
        if (province == null
                || city == null
                || county == null
                || TextUtils.isEmpty(county.getName())) {
            papersProvinceCode = "";
            papersCityCode = "";
            papersCountyCode = "";
            papersProvinceName = "";
            papersCityName = "";
            papersCountyName = "";
        } else {
            papersProvinceCode = province.getCode();
            papersCityCode = city.getCode();
            papersCountyCode = county.getCode();
            papersProvinceName = province.getName();
            papersCityName = city.getName();
            papersCountyName = county.getName();
        }

        // With all three levels present the label reads "P-C-A"; the town, if one was found, is
        // never shown.
        if (province != null && city != null && county != null && !TextUtils.isEmpty(county.getName())) {
            sendIdCardAreaView.setText(province.getName() + "-" + city.getName() + "-" + county.getName());
        } else if (province != null && city != null) {
            papersProvinceCode = province.getCode();
            papersCityCode = city.getCode();
            papersProvinceName = province.getName();
            papersCityName = city.getName();
            sendIdCardAreaView.setText(province.getName() + "-" + city.getName());
        } else {
            sendIdCardAreaView.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        loginBean.getOpBizSource().equals("2");
        Intent intent = new Intent();
        intent.putExtra("papersProvinceCode", papersProvinceCode);
        intent.putExtra("papersCityCode", papersCityCode);
        intent.putExtra("papersCountyCode", papersCountyCode);
        intent.putExtra("papersProvinceName", papersProvinceName);
        intent.putExtra("papersCityName", papersCityName);
        intent.putExtra("papersCountyName", papersCountyName);
        intent.putExtra("papersAddress", idcardAddressEditText.getText().toString());
        intent.putExtra("sendName", sendName);
        intent.putExtra("idCard", idcardNumEditText.getText().toString());
        // Gender is returned as 1 for male and 2 for female, the same int extra onCreate reads.
        intent.putExtra("rb_gender", sexRadioGroup.getCheckedRadioButtonId() == R.id.rb_male ? 1 : 2);
        // The index is turned into a card type code by adding 1, so index 0 gives "1" and index 9
        // gives "10". Index 10 returns "14" instead.
        if (options == 10) {
            options = 14;
        } else {
            options += 1;
        }
        intent.putExtra("userCardType", options + "");
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

}
