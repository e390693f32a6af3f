/*
 * Runs the receiver panel of the order-entry screen: it inflates the layout, binds its views, and
 * keeps the receiver's province, city, county and town codes in public fields that
 * OpenOrderActivity and its other presenters read. Places arrive from the region picker, the
 * address book, text recognition or a phone lookup, and each path ends in getDeptByGis, which asks
 * the activity for a receiving dept only when both place and detail address are set and have
 * changed. getStreetAndDistance runs a street lookup, a driving-distance lookup and a
 * chargeable-weight calculation in parallel. When all three finish, querySendFee asks for the
 * delivery surcharge and keeps the answer only if the inputs still match. The chosen site's dept
 * code lives in the tag of site_text, and getDestDeptCode reads it back from there.
 */
package com.uc56.ucexpress.presenter.openOrder2;

import android.app.Activity;
import android.net.Uri;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.AddressBookActivity;
import com.uc56.ucexpress.activitys.AddressSelectActivity;
import com.uc56.ucexpress.activitys.openOrder.DeptListActivity;
import com.uc56.ucexpress.activitys.openOrder.OpenOrderActivity;
import com.uc56.ucexpress.activitys.openOrder.SendMechNameActivity;
import com.uc56.ucexpress.activitys.recognition.IntelligentRecognitionActivity;
import com.uc56.ucexpress.beans.AnyDataResponse;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBean;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DeptDistrict;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.gis.GisStreeData;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.DeptGisReq;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.beans.waybill.UcbAddress;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.dialog.PhoneModifyDialogOpenOrder;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.GisService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.speech.SpeechPresenter;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.Log;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

// 收件信息面板
public class OpenRecPresenter {
    /**
     * Host activity, shared with the other presenters; this class reads and writes several of its
     * fields (recPhoneSwitch, routeBean, businessModel, standardDistance) and calls into
     * openSendPresenter, openGoodsPresenter and placePresenter through it.
     */
    private OpenOrderActivity coreActivity;
    private View rootView;
    /**
     * Shows the chosen place as text; its trimmed text is what getDistrictAddress returns, so
     * while it is empty every GIS, site and surcharge lookup returns early.
     */
    @BindView(R.id.tv_rec_place)
    public TextView recPlaceTextView;
    @BindView(R.id.et_rec_address)
    public FilterFaceEditText recAddressEditText;
    /**
     * The tag of this field holds the phone value that lookups read through StringUtil.getViewTag;
     * afterTextChanged copies the text into the tag on every edit, and the dialog callbacks set
     * both.
     */
    @BindView(R.id.et_rec_phone)
    public EditText recPhoneEditText;
    @BindView(R.id.et_rec_name)
    public FilterFaceEditText recNameEditText;
    @BindView(R.id.et_rec_company)
    public FilterFaceEditText recCompanyEditText;
    @BindView(R.id.tv_intelligent_recognition)
    public TextView intelligentRecognitionTextView;

    //收件手机号是否修改
    @BindView(R.id.img_modify_rec_mark)
    public View recPhoneModifyMarkView;
    /**
     * Created only on the masked-number path of the modify-phone click; the phone focus listener
     * checks its popup so the format warning is not shown while that popup is on screen.
     */
    PhoneModifyDialogOpenOrder phoneModifyDialog;

    // 地址信息
    public String recProvinceCode1 = "";
    /**
     * The receiver place codes and names start as empty strings; they are overwritten by the
     * region picker, parsed address data or placePresenter, and are read by gisSite, chooseSite
     * and getUcbRecAddress.
     */
    public String recProvinceName1 = "";
    public String recCityCode1 = "";
    public String recCityName1 = "";
    public String recCountyCode1 = "";
    public String recCountyName1 = "";
    public String recTownCode1 = "";
    public String recTownName1 = "";
    public DeptBean deptBean1;
    public DeptDistrict deptDistrict1;

    // 两个返回参数
    public String sendFeeDistrictCode; // 国标代码 行政区域编码
    /**
     * Driving distance in kilometres as decimal text, converted from the metre value the GIS
     * service returns; the handlers that see an address change set it to null, and
     * getStreetAndDistance then clears the fee unless a fresh lookup refills it.
     */
    public String sendFeeDistance; // 距离

    /**
     * Fee type label from the surcharge response's feeType, after it has been mapped through
     * StringUtil.getFeeType.
     */
    public String sendFeeType; // 加价类型文本
    /**
     * Keyword text from the surcharge response, or "" when absent; hintCT58 shows it in the
     * countdown dialog.
     */
    public String sendFeeKeyword; // 提示信息

    /**
     * The last place-plus-detail string for which receiveDept was requested; getDeptByGis compares
     * against it to skip a repeat while a site is already chosen.
     */
    private String receiveDeptParams = "";
    /**
     * Keys of the last street and distance lookups, used to skip repeats; each failure handler
     * resets its key to "" so the next call asks again.
     */
    private String sendFeeDistrictCodeParams = "", sendFeeDistanceParams = "";
    private GisService gisApi = new GisService();
    private ProductService productApi = new ProductService();
    /**
     * Base of the ranging page URL; gisSite appends its query parameters right after the trailing
     * "?".
     */
    private String domain = StringUtil.getYwtH5Domain() + "newMapService?";

    // 站点
    @BindView(R.id.site_text)
    public TextView site_text;
    @BindView(R.id.site_biz)
    public TextView site_biz;
    @BindView(R.id.site_clear)
    public ImageView site_clear;
    @BindView(R.id.site_image)
    public TextView site_image;

    /**
     * Binding must run before initView, because every listener set there is attached to a bound
     * field; the view is inflated without a parent, so the caller attaches it through getRootView.
     */
    public OpenRecPresenter(OpenOrderActivity coreActivity) {
        this.coreActivity = coreActivity;
        this.rootView = LayoutInflater.from(coreActivity).inflate(R.layout.layout_recv_info_view, null, false);
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    @OnClick({R.id.tv_rec_place, R.id.img_rec_address_book, R.id.tv_intelligent_recognition, R.id.img_rec_address_speech, R.id.img_modify_rec_phone,
            R.id.site_text, R.id.site_choose, R.id.site_image, R.id.site_clear})
    public void onViewClick(View view) {
        // Click dispatch for the panel's buttons; each case either opens a picker or dialog whose
        // result updates the receiver fields, or acts on the chosen site.
        switch (view.getId()) {
            //收件修改手机号
            case R.id.img_modify_rec_phone:
                // The phone is read from the tag; a value containing "*" takes the masked-number
                // dialog, and any other value takes the plain edit dialog.
                final String recPhone = StringUtil.getViewTag(recPhoneEditText);
                if (recPhone.contains("*")) {//1.有隐私处理的逻辑
                    // The masked-number dialog is posted to run 100 ms later on the looper of the
                    // thread that handled the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            phoneModifyDialog = new PhoneModifyDialogOpenOrder(coreActivity);
                            phoneModifyDialog.showModifyPopWindow(new PhoneModifyDialogOpenOrder.ModifyDialogCallBack() {
                                @Override
                                public void callBack(String phoneNum) {
                                    // Text and tag are both updated so lookups that read the tag
                                    // see the new number.
                                    recPhoneEditText.setText(phoneNum);
                                    recPhoneEditText.setTag(phoneNum);
                                }
                            }, recPhone);
                        }
                    }, 100);
                } else {//2.无隐私处理的逻辑
                    // The callback ignores any non-String result, so only a returned phone string
                    // replaces the field's text and tag.
                    new OpenOrderDialog(coreActivity).showModifyPhoneForOrder(new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object str) {
                            if (str != null && str instanceof String) {
                                recPhoneEditText.setText((String) str);
                                recPhoneEditText.setTag(str);
                            }
                        }
                    }, 2, recPhone,coreActivity.recPhoneSwitch);
                }
                break;
            case R.id.img_rec_address_book:
                // type 2 and userType -1 are the same values getAreaByRecAddressBook sends when it
                // looks up receivers; the current name tag and phone tag are passed so the picker
                // can preselect.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 2);
                bundle1.putInt("userType", -1);
                bundle1.putInt("receiver_select", TStringUtils.toInt(this.recNameEditText.getTag()));
                bundle1.putString("phone_Num", StringUtil.getViewTag(this.recPhoneEditText));
                TActivityUtils.jumpToActivityForResult(coreActivity, AddressBookActivity.class, bundle1, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        switch (requestCode) {
                            case Activity.RESULT_OK:
                                // Marks the address-book icon through the open_address_options tag
                                // key, as the automatic phone lookup also does when it fills the
                                // place.
                                getRootView().findViewById(R.id.img_rec_address_book).setTag(R.id.open_address_options, true);
                                // A failed cast or a missing extra is swallowed here, and
                                // getDeptByGis still runs with whatever place fields are already
                                // set.
                                try {
                                    AddressBookDataBean.AddressBook obj = (AddressBookDataBean.AddressBook) data.getSerializableExtra("result_data");
                                    coreActivity.placePresenter.initAreaByRecAddressBook(obj);
                                } catch (Exception e) {
                                }
                                getDeptByGis();
                                break;
                        }
                    }
                });
                break;
            // 语音
            case R.id.img_rec_address_speech:
                // Speech recognition writes its result into the detail-address field.
                new SpeechPresenter().startSpeech(recAddressEditText);
                break;
            // 站点选择
            case R.id.site_text:
            case R.id.site_choose:
                chooseSite();
                break;
            // 站点清空
            case R.id.site_clear:
                // Clearing the text fires the site watcher, which hides the clear icon; the null
                // tag makes getDestDeptCode return null, so calWeidget and querySendFee stop until
                // a new site is chosen.
                site_text.setText("");
                site_text.setTag(null);
                site_biz.setText("");
                coreActivity.routeBean = null;
                break;
            // 站点查询
            case R.id.site_image:
                gisSite();
                break;

            case R.id.tv_intelligent_recognition:
                Bundle parseBundle = new Bundle();
                parseBundle.putInt("type_string", 1);
                // The recognition result is used only on RESULT_OK with a readable "result" extra;
                // the parsed fields are then applied and a receiving-dept lookup follows.
                OpenOrderActivity.goToActivityCamera(coreActivity, IntelligentRecognitionActivity.class, parseBundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        if (requestCode == Activity.RESULT_OK) {
                            if (data != null) {
                                RespParseAddressData respData = null;
                                try {
                                    respData = (RespParseAddressData) data
                                            .getSerializableExtra("result");
                                } catch (Exception e) {
                                }
                                if (respData == null)
                                    return;
                                initParseAddressData(respData);
                                getDeptByGis();
                            }
                        }
                    }
                });
                break;
            case R.id.tv_rec_place:
                findRecAddress();
                break;
            default:
                break;
        }
    }

    // 测距
    private void gisSite() {
        // Opens the ranging web page for the receiver address; each check below shows a toast and
        // stops, in order: waybill number, place, detail address, sender base district, then the
        // three receiver codes.
        String waybillNo = coreActivity.getBillCode();// 运单号
        if (TextUtils.isEmpty(waybillNo)) {
            UIUtil.showToast("请先获取运单号");
            return;
        }
        String address = getDistrictAddress();
        if (TextUtils.isEmpty(address)) {
            UIUtil.showToast("请选择收件省市区");
            return;
        }
        String detailedAddress = getDetailAddress();
        if (TextUtils.isEmpty(detailedAddress)) {
            UIUtil.showToast("请输入收件详细地址");
            return;
        }
        DeptDistrict deptDistrict = coreActivity.openSendPresenter.deptDistrict0;
        if (deptDistrict == null) {
            UIUtil.showToast("登录网点信息获取失败");
            return;
        }

        if (TextUtils.isEmpty(recProvinceCode1) || TextUtils.isEmpty(recCityCode1) || TextUtils.isEmpty(recCountyCode1)) {
            UIUtil.showToast("收件省市区获取失败");
            return;
        }

        // The full address is escaped with Uri.encode; the source district is sent as
        // "province,city" of the sender base and the destination as "province,city,county", for
        // example "P1,C1,D1".
        String url = new StringBuilder(domain).append("address=").append(Uri.encode(address + detailedAddress))
                .append("&bizsource=").append(coreActivity.loginBean.getOpBizSource())
                .append("&otherAttr=2")
                .append("&rangeType=2")
                .append("&receiveDiscrictCode=").append(deptDistrict.theProvinceCode + "," + deptDistrict.theCityCode) // 基地网点行政区域编码
                .append("&arriveDiscrictCode=").append(recProvinceCode1 + "," + recCityCode1 + "," + recCountyCode1) // 目的地省市县行政区域编码
                .append("&sourceDeptCode=").append(coreActivity.loginBean.getDeptCode())// 基地网点
                .append("&serviceType=1")
                .append("&waybillNo=").append(waybillNo).toString();
        MainOperateUtils.toDaJianWebActivity2(null, url, coreActivity);
    }

    // 站点选择
    private void chooseSite() {
        // Unlike gisSite, nothing is validated here: the address is added only when both parts are
        // present, the destination code is "province,city" and becomes just "," when both are
        // empty, and the source district is sent only when deptDistrict0 exists.
        DeptGisReq gisReq = new DeptGisReq();
        gisReq.waybillNo = coreActivity.getBillCode();// 运单号
        String address = getDistrictAddress();
        String detailedAddress = getDetailAddress();
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(detailedAddress)) {
            gisReq.address = address + detailedAddress;// 收件地址
        }
        gisReq.arriveDiscrictCode = recProvinceCode1 + "," + recCityCode1;// 目的地省市的行政区域编码
        DeptDistrict deptDistrict = coreActivity.openSendPresenter.deptDistrict0;// 基地网点省市区
        if (deptDistrict != null) {
            gisReq.receiveDiscrictCode = deptDistrict.theProvinceCode + "," + deptDistrict.theCityCode;
        }
        gisReq.sourceDeptCode = coreActivity.loginBean.getDeptCode();// 寄件点部
        gisReq.bizsource = coreActivity.bizSource; // 业务来源
        Bundle bundle = new Bundle();
        bundle.putSerializable("gisReq", gisReq);
        TActivityUtils.jumpToActivityForResult(coreActivity, DeptListActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int requestCode, Intent data) {
                // Only a result carrying a DeptBean under CHOOSEPART is applied; businessModel is
                // reset to -1 before initReceiveDept, and calWeidget and querySendFee skip their
                // work while it is -1.
                if (data != null && data.getSerializableExtra(SendMechNameActivity.CHOOSEPART) != null) {
                    DeptBean deptBean = (DeptBean) data.getSerializableExtra(SendMechNameActivity.CHOOSEPART);
                    if (deptBean != null) {
                        coreActivity.businessModel = -1;
                        coreActivity.initReceiveDept(deptBean.deptCode, deptBean.bizSource);
                    }
                }
            }
        });
    }

    // 显示站点
    public void saveSiteText(String deptName, String deptCode, Integer businessModel) {
        // An empty name shows "", and an empty code stores a null tag so getDestDeptCode returns
        // null; non-empty text fires the site watcher and its activity queries.
        site_text.setText(StringUtil.isNullEmpty(deptName) ? "" : deptName);
        site_text.setTag(StringUtil.isNullEmpty(deptCode) ? null : deptCode);
        site_biz.setText(businessModel != null ? StringUtil.getBizStr(businessModel) : "");
    }

    /**
     * 根据地址解析收件省市区
     *
     * @param data
     */
    public void autoInitParseAddressData(RespParseAddressData data) {
        // Only the place text and the province, city and county fields are set here; name, phone
        // and address text are left as they are, and nothing happens when the parsed place is
        // invalid.
        if (!data.isPlaceValid())
            return;
        recPlaceTextView.setText(data.getPlaceString());
        recProvinceCode1 = data.getProvinceCode();
        recProvinceName1 = data.getProvince();
        recCityCode1 = data.getCityCode();
        recCityName1 = data.getCity();
        recCountyCode1 = data.getDistrictCode();
        recCountyName1 = data.getDistrict();
        // The old distance is dropped before the dept lookup so a surcharge is not computed from
        // the previous address.
        sendFeeDistance = null;
        getDeptByGis();
    }

    //初始化解析后的数据
    public void initParseAddressData(RespParseAddressData data) {

        // 收件人
        if (!TextUtils.isEmpty(data.getName()))
            recNameEditText.setText(data.getName());

        if (!TextUtils.isEmpty(data.getPhone())) {
            recPhoneEditText.setText(data.getPhone());
            recPhoneEditText.setTag(data.getPhone());
        }
        // 收件公司
        if (!TextUtils.isEmpty(data.getCompany()))
            recCompanyEditText.setText(data.getCompany());
        // 收件公详细地址
        if (!TextUtils.isEmpty(data.getAddress()))
            recAddressEditText.setText(data.getAddress());

        //解析地址
        if (data.isPlaceValid()) {
            recPlaceTextView.setText(data.getPlaceString());
            recProvinceCode1 = data.getProvinceCode();
            recProvinceName1 = data.getProvince();
            recCityCode1 = data.getCityCode();
            recCityName1 = data.getCity();
            recCountyCode1 = data.getDistrictCode();
            recCountyName1 = data.getDistrict();
            recTownCode1 = data.getTownCode();
            recTownName1 = data.getTown();
        }
    }

    /**
     * Wires the input listeners; focus loss on the phone and address fields is where lookups
     * start, and the editor and keyboard listeners exist to produce that focus loss.
     */
    private void initView() {
        //收件地址输入事件
        recAddressEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Go, Search or an Enter key-down clears focus, which fires the focus-loss
                // handler; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    recAddressEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // 收件人手机号失去焦点是事件
        recPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                // Only focus loss is handled; gaining focus does nothing.
                if (hasFocus)
                    return;

                String phone = StringUtil.getViewTag(recPhoneEditText);//获取收件电话号码

                // The modify mark is shown whenever the phone tag is non-empty.
                recPhoneModifyMarkView
                        .setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);

                //收件人电话辨别
                if (!JudgeUtil.isRecviPhones(phone, coreActivity.recPhoneSwitch)) {
                    if (!TextUtils.isEmpty(phone)) {
                        if (phoneModifyDialog == null || phoneModifyDialog.modifyPopWindow == null) {
                            coreActivity.showConfirmDialog(R.string.idcard_get_phone_format);
                        } else if (phoneModifyDialog != null && phoneModifyDialog.modifyPopWindow != null && !phoneModifyDialog.modifyPopWindow.isShowing()) {
                            coreActivity.showConfirmDialog(R.string.idcard_get_phone_format);
                        }

                    }
                    return;
                }

                // The address-book lookup runs only when company, name, place and detail address
                // are all blank, so a phone lookup never overwrites typed receiver data.
                getAreaByRecAddressBook(isRecEmpty());
            }
        });

        //收件人手机号输入事件
        recPhoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    recPhoneEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        //收件人手机号码变化事件
        recPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The tag mirrors the text on every change, so a later setText replaces any tag
                // set before it; callers that set the tag right after setText store the same
                // value.
                String phone = s.toString();
                recPhoneEditText.setTag(phone);
                recPhoneModifyMarkView.setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        // 收件人地址EditText的长度限制（输入框输入的汉字长度）
        recAddressEditText.setLengthFilter(50);
        // 收件人姓名EditText的长度限制（输入框输入的汉字长度）
        recNameEditText.setLengthFilter(16);
        // 收件人公司EditText的长度限制（输入框输入的汉字长度）
        recCompanyEditText.setLengthFilter(21);

        // Focus changes are passed to the floating voice presenter first; on focus loss with a
        // place set, the distance is dropped and a dept lookup is tried.
        recAddressEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                coreActivity.floatVoicePresenter.onFocusChange(v, hasFocus);
                if (hasFocus)
                    return;
                if (TextUtils.isEmpty(recPlaceTextView.getText().toString())) {
                    checkCityByAddress();
                } else {
                    sendFeeDistance = null;
                    getDeptByGis();
                }
            }
        });
        //收件地址输入事件
        recAddressEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    recAddressEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // 监听键盘事件
        EditViewUtils.listenSoftInput(recPhoneEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isActive) {
                if (!isActive) {
                    if (recPhoneEditText.isFocused())
                        recPhoneEditText.clearFocus();
                    if (recAddressEditText.isFocused())
                        recAddressEditText.clearFocus();
                }
            }
        });

        // 站点变化
        site_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty site shows the clear icon and asks the activity to re-query the
                // business attribute and run lineOnly; an empty site hides the icon.
                if (!TextUtils.isEmpty(editable.toString())) {
                    site_clear.setVisibility(View.VISIBLE);
                    coreActivity.queryBusinessAttribute();
                    coreActivity.lineOnly();
                } else {
                    site_clear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The phone text is set only when non-empty, but the tag is always set, so an empty waybill
     * phone can leave old text with an empty or null tag.
     */
    public void initDataWaybill(WayBillBean waybill) {
        recNameEditText.setText(waybill.getConsignee());

        if (!TextUtils.isEmpty(waybill.getConsigneePhone()))
            recPhoneEditText.setText(waybill.getConsigneePhone());
        recPhoneEditText.setTag(waybill.getConsigneePhone());

        recCompanyEditText.setText(waybill.getConsigneeCompName());
        recAddressEditText.setText(waybill.getConsigneeAddress());
    }

    /**
     * clearFocus on the phone runs its focus-loss handler, and through it a possible address-book
     * lookup, only if the field had focus.
     */
    public void initData(OrderItem data) {
        recAddressEditText.setText(data.consigneeAddress);
        recPhoneEditText.setText(data.consigneePhone);
        recPhoneEditText.setTag(data.consigneePhone);
        recNameEditText.setText(data.consignee);
        recPhoneEditText.clearFocus();
        recCompanyEditText.setText(data.consigneeCompName);
    }

    // 收件地区选择
    protected void findRecAddress() {
        Bundle arg = new Bundle();
        arg.putString("ProviceKey", this.recProvinceCode1);
        arg.putString("CityKey", this.recCityCode1);
        arg.putString("CountyKey", this.recCountyCode1);
        arg.putString("TownKey", this.recTownCode1);

        TActivityUtils.jumpToActivityForResult(coreActivity, AddressSelectActivity.class, arg,
                new TActivityUtils.IActivityResult() {

                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        switch (requestCode) {
                            case Activity.RESULT_OK:
                                DistrictBean province = (DistrictBean) data.getParcelableExtra("ProviceKey");
                                DistrictBean city = (DistrictBean) data.getParcelableExtra("CityKey");
                                DistrictBean county = (DistrictBean) data.getParcelableExtra("CountyKey");
                                DistrictBean town = (DistrictBean) data.getParcelableExtra("TownKey");
                                recProvinceCode1 = province.getCode();
                                recProvinceName1 = province.getName();
                                recCityCode1 = city.getCode();
                                recCityName1 = city.getName();
                                if (null != town) {
                                    recPlaceTextView.setText(recProvinceName1 + "-" + recCityName1 + "-"
                                            + county.getName() + "-" + town.getName());
                                } else {
                                    recPlaceTextView.setText(recProvinceName1 + "-" + recCityName1 + "-"
                                            + county.getName());
                                }
                                getDeptByGis();
                                recCountyCode1 = county.getCode();
                                recCountyName1 = county.getName();
                                if (town != null) {
                                    recTownCode1 = town.getCode();
                                    recTownName1 = town.getName();
                                } else {
                                    // With no town chosen the town fields are reset to "", so
                                    // getRecCountyTownCode falls back to the county code.
                                    recTownCode1 = "";
                                    recTownName1 = "";
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Looks up receiver address-book entries by the phone tag and applies only the first entry
     * through placePresenter, then tries a dept lookup; an empty or null list changes nothing, and
     * a failure shows the error message.
     */
    protected void getAreaByRecAddressBook(Boolean needQuery) {
        if (!needQuery)
            return;
        HashMap<String, String> params = coreActivity.mobileApi.initMap();
        params.put("userType", "-1");
        params.put("type", "2");// 收件人
        params.put("phone", StringUtil.getViewTag(recPhoneEditText));
        params.put("pageIndex", "1");
        params.put("pageSize", "1000");
        params.put("baseOrgCode", coreActivity.loginBean.getDeptCode());
        params.put("ymEmpCode", coreActivity.loginBean.getYmEmpCode());
        coreActivity.mobileApi.addressQuery(params, new RestfulHttpCallback<AddressBookDataBean>() {
            @Override
            public void onSucess(AddressBookDataBean t) {
                super.onSucess(t);
                // The response's data object is dereferenced without a null check, so only its
                // list may be null.
                List<AddressBookDataBean.AddressBook> datas = t.getData().getList();
                if (datas != null && !datas.isEmpty()) {
                    getRootView().findViewById(R.id.img_rec_address_book).setTag(R.id.open_address_options, true);
                    AddressBookDataBean.AddressBook book = datas.get(0);
                    coreActivity.placePresenter.initAreaByRecAddressBook(book);
                    getDeptByGis();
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
     * Enables or disables the receiver inputs and their action icons; the site views are not
     * touched.
     */
    public void enableView(boolean enable) {
        recNameEditText.setEnabled(enable);
        recCompanyEditText.setEnabled(enable);
        recPhoneEditText.setEnabled(enable);
        recPlaceTextView.setEnabled(enable);
        recAddressEditText.setEnabled(enable);
        rootView.findViewById(R.id.img_rec_address_speech).setEnabled(enable);
        rootView.findViewById(R.id.img_modify_rec_phone).setEnabled(enable);
        rootView.findViewById(R.id.img_rec_address_book).setEnabled(enable);
    }

    /**
     * Returns false as soon as company, name, place or detail address has non-blank trimmed text;
     * the phone is not checked.
     */
    public Boolean isRecEmpty() {// 收件人信息为空 
        if (!TextUtils.isEmpty(recCompanyEditText.getText().toString().trim()))
            return false;
        if (!TextUtils.isEmpty(recNameEditText.getText().toString().trim()))
            return false;

        if (!TextUtils.isEmpty(recPlaceTextView.getText().toString().trim()))
            return false;

        if (!TextUtils.isEmpty(recAddressEditText.getText().toString().trim()))
            return false;

        return true;
    }

    private void checkCityByAddress() {
    }

    /**
     * Needs both the place text and the detail address; with a site already chosen, the same
     * combined string, for example "P-C-D" plus "Road 1", skips the request, but with no site the
     * request repeats.
     */
    private void getDeptByGis() {
        String address = getDistrictAddress();
        if (TextUtils.isEmpty(address))
            return;
        String detailedAddress = getDetailAddress();
        if (TextUtils.isEmpty(detailedAddress)) {
            return;
        }
        if (!TextUtils.isEmpty(getDestDeptCode())) {
            if (receiveDeptParams.equals(address + detailedAddress)) {
                return;
            }
        }
        this.receiveDeptParams = address + detailedAddress;
        this.coreActivity.receiveDept();
    }

    // 加价
    public void getStreetAndDistance(final String receiveDeptCode) {
        // Each of the three lookups runs on the io scheduler and delivers on the main thread;
        // merge completes only after all three sources complete, and every branch of the three
        // methods below calls onComplete, failures included.
        Observable<Object> ob1 = Observable.create(emitter -> checkStreetByAddress(emitter));
        ob1 = ob1.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Observable<Object> ob2 = Observable.create(emitter -> checkDriveDistance(receiveDeptCode, emitter));
        ob2 = ob2.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Observable<Object> ob3 = Observable.create(emitter -> calWeidget(emitter, receiveDeptCode));
        ob3 = ob3.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // 街道、距离、计费重量全部完成后再查询加价
        Observable.merge(ob1, ob2, ob3).subscribe(new DisposableObserver<Object>() {
            @Override
            public void onNext(Object s) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                Log.LogGson("onComplete", "--3");
                // Without a street code, a distance or a goods weight the surcharge is cleared;
                // otherwise querySendFee makes the final checks and the request.
                if (sendFeeDistrictCode == null
                        || sendFeeDistance == null
                        || !coreActivity.openGoodsPresenter.haveGoodsWeight()) {
                    setSendFee("");
                    return;
                }
                querySendFee(receiveDeptCode);
            }
        });
    }

    // 计算街道
    public void checkStreetByAddress(final ObservableEmitter<Object> subscriber) {
        // Resolves the street code of the full receiver address into sendFeeDistrictCode; a
        // missing place or detail address completes at once without changing it.
        String andress = getDistrictAddress();
        if (TextUtils.isEmpty(andress)) {
            subscriber.onComplete();
            return;
        }
        String detailedAddress = getDetailAddress();
        if (TextUtils.isEmpty(detailedAddress)) {
            subscriber.onComplete();
            return;
        }

        // 防止重复
        if (this.sendFeeDistrictCodeParams.equals(andress + detailedAddress)) {
            subscriber.onComplete();
            return;
        }
        this.sendFeeDistrictCodeParams = andress + detailedAddress;

        // Cleared before the request so that a failed or empty response leaves it null and the
        // surcharge is skipped.
        this.sendFeeDistrictCode = null;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("address", andress + detailedAddress);
        gisApi.getStreetByAddress(params, new RestfulHttpCallback<RespTBase<GisStreeData>>() {
            @Override
            public void onSucess(RespTBase<GisStreeData> t) {
                super.onSucess(t);
                GisStreeData streeData = t.getData();
                if (streeData != null && streeData.getStreetCode() != null)
                    sendFeeDistrictCode = streeData.getStreetCode();
                subscriber.onNext("1");
                subscriber.onComplete();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                sendFeeDistrictCodeParams = "";
                subscriber.onComplete();
            }
        });
    }

    // 计算距离
    public void checkDriveDistance(String receiveDeptCode, final ObservableEmitter<Object> subscriber) {
        // Fetches the driving distance from the receiving dept to the full address; the repeat key
        // also holds the dept code, so choosing another site measures the same address again.
        String address = getDistrictAddress();
        if (TextUtils.isEmpty(address)) {
            subscriber.onComplete();
            return;
        }
        String detailedAddress = getDetailAddress();
        if (TextUtils.isEmpty(detailedAddress)) {
            subscriber.onComplete();
            return;
        }

        // 防止重复
        if (this.sendFeeDistanceParams.equals(address + detailedAddress + receiveDeptCode)) {
            subscriber.onComplete();
            return;
        }
        this.sendFeeDistanceParams = address + detailedAddress + receiveDeptCode;

        this.sendFeeDistance = null;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("address", address + detailedAddress);
        params.put("deptCode", receiveDeptCode);
        gisApi.getDriveDistance(params, new RestfulHttpCallback<StringDataResponse>() {
            @Override
            public void onSucess(StringDataResponse t) {
                super.onSucess(t);

                try {
                    sendFeeDistance = t.getData();
                    if (sendFeeDistance != null)
                        sendFeeDistance = new BigDecimal(sendFeeDistance).divide(new BigDecimal(1000)).toString();

                    subscriber.onNext("2");
                    subscriber.onComplete();
                } catch (Exception e) {
                    sendFeeDistanceParams = "";
                    sendFeeDistance = null;
                    subscriber.onComplete();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                sendFeeDistanceParams = "";
                sendFeeDistance = null;
                subscriber.onComplete();
            }
        });
    }

    /**
     * Key of the last weight calculation; matching input skips the request, and clearChargeWeight
     * resets it to "".
     */
    private String weidgetParams = "";

    /**
     * Recomputes chargeable and special weight for the chosen site; it completes without a request
     * when receiveDeptCode is no longer the activity's dest dept, when no goods weight is entered,
     * or while businessModel is -1.
     */
    private void calWeidget(final ObservableEmitter<Object> subscriber, final String receiveDeptCode) {
        final String destDeptCode = coreActivity.getDestDeptCode();
        if (destDeptCode == null || !destDeptCode.equals(receiveDeptCode)) {
            subscriber.onComplete();
            return;
        }

        // 没填重量时，就不算了
        if (!coreActivity.openGoodsPresenter.haveGoodsWeight()) {
            subscriber.onComplete();
            return;
        }

        final int businessType = coreActivity.businessModel;
        if (businessType == -1) {
            subscriber.onComplete();
            return;
        }

        HashMap<String, String> params = coreActivity.baseApi.initMap();
        params.put("businessType", "" + businessType);
        params.put("consignCode", coreActivity.openGoodsPresenter.getConsignCode());
        params.put("ratioValue", coreActivity.openGoodsPresenter.getGoodsVolumeString());
        params.put("weight", coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString());
        params.put("sourceZoneCode", coreActivity.getSourceDeptCode());
        params.put("compCode", coreActivity.getCompCode());
        params.put("destZoneCode", destDeptCode);
        params.put("endCompCode", coreActivity.getDestCompCode());
        params.put("dataSourceType", "" + coreActivity.getOrderDataSource());
        params.put("bizSource", coreActivity.bizSource);
        params.put("calculationType", "1");

        // The repeat key concatenates business type, consign code, volume, weight, dest dept and
        // bizSource without separators, for example 1, "A", "2", "3" gives "1A23" followed by the
        // dept and source.
        String targetParams = "" + businessType + coreActivity.openGoodsPresenter.getConsignCode()
                + coreActivity.openGoodsPresenter.getGoodsVolumeString()
                + coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString() + coreActivity.getDestDeptCode()
                + coreActivity.bizSource;
        if (targetParams.equals(weidgetParams)) {
            subscriber.onComplete();
            return;
        }
        weidgetParams = targetParams;

        coreActivity.baseApi.calculateWeightRatio(params,
                new RestfulHttpCallback<RespTBase<CalculateWeightBean>>(coreActivity, true) {
                    @Override
                    public void onSucess(RespTBase<CalculateWeightBean> t) {
                        super.onSucess(t);
                        // A non-zero general weight is rounded by getValueModel_2 and stored as
                        // the volume tag; a null or zero one falls back to the typed weight, and
                        // the charge label then shows getBillWeightString.
                        BigDecimal differenceWeight = t.getData().general;
                        if (differenceWeight != null && differenceWeight.compareTo(BigDecimal.ZERO) != 0) {
                            differenceWeight = NumberUtils.getValueModel_2(differenceWeight);
                            coreActivity.openGoodsPresenter.setGoodsVolumeTag(differenceWeight.toString());
                        } else {
                            coreActivity.openGoodsPresenter.setGoodsVolumeTag(
                                    coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString());
                        }
                        coreActivity.openGoodsPresenter.tv_charge_weight.setText(coreActivity.openGoodsPresenter.getBillWeightString());

                        // The special value is stored on the goods presenter as is; its label
                        // shows it rounded when non-zero, and otherwise copies the charge weight
                        // label.
                        BigDecimal specialValue = t.getData().special;
                        coreActivity.openGoodsPresenter.specialValue = specialValue;

                        if (specialValue != null && specialValue.compareTo(BigDecimal.ZERO) != 0) {
                            coreActivity.openGoodsPresenter.tv_special_weight.setText(NumberUtils.getValueModel_2(specialValue).toString());
                        } else {
                            coreActivity.openGoodsPresenter.tv_special_weight
                                    .setText(coreActivity.openGoodsPresenter.tv_charge_weight.getText());
                        }

                        subscriber.onComplete();
                    }

                    @Override
                    public void onFaile(Exception e) {
                        super.onFaile(e);
                        UIUtil.showToast(e.getMessage());
                        // On failure the stored weights fall back to the typed weight and the key
                        // is cleared, so the next call retries.
                        clearChargeWeight(destDeptCode);
                        subscriber.onComplete();
                    }
                });
    }

    /**
     * Puts the typed weight back as chargeable weight, refreshes the charge label, drops the
     * special value and lets the special label copy the charge label.
     */
    private void clearChargeWeight(String destDeptCode) {
        weidgetParams = "";
        coreActivity.openGoodsPresenter
                .setGoodsVolumeTag(coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString());
        coreActivity.openGoodsPresenter.tv_charge_weight.setText(coreActivity.openGoodsPresenter.getBillWeightString());

        coreActivity.openGoodsPresenter.specialValue = null;
        coreActivity.openGoodsPresenter.tv_special_weight
                .setText(coreActivity.openGoodsPresenter.tv_charge_weight.getText());

    }

    // 查询加价
    public void querySendFee(String receiveDeptCode) {
        final String andress = getDistrictAddress();
        final String detailedAddress = getDetailAddress();
        if (TextUtils.isEmpty(detailedAddress)) {
            clearSendFee();
            return;
        }

        if (!coreActivity.openGoodsPresenter.haveGoodsWeight()) {
            clearSendFee();
            return;
        }

        if (!coreActivity.sendFeeSwitch) {
            clearSendFee();
            return;
        }

        // getStandardDistance also writes coreActivity.standardDistance, which the key and the
        // request below read, so it has to run before them.
        String standardDistance = getStandardDistance();
        if (standardDistance == null) {
            clearSendFee();
            return;
        }
        if (TextUtils.isEmpty(sendFeeDistance) || TextUtils.isEmpty(sendFeeDistrictCode)) {
            clearSendFee();
            return;
        }

        // Compared in kilometres: a distance of 8.5 against a standard of "10" clears the fee,
        // while 12.5 goes on to the request.
        if (new BigDecimal(sendFeeDistance).compareTo(new BigDecimal(standardDistance)) <= 0) {// 小于等于标准
            clearSendFee();
            return;
        }
        if (coreActivity.businessModel == -1) {
            clearSendFee();
            return;
        }

        final String destDeptCode = getDestDeptCode();
        if (destDeptCode == null || !destDeptCode.equals(receiveDeptCode)) {
            clearSendFee();
            return;
        }

        final String billWeightString = coreActivity.openGoodsPresenter.getBillWeightString();
        // Snapshot of the inputs in the same order getSendFeeKey builds them; the response is
        // applied only if the key is still equal, which drops replies for inputs that have since
        // changed.
        final String params = andress + detailedAddress + sendFeeDistrictCode + sendFeeDistance
                + coreActivity.standardDistance + billWeightString + destDeptCode;
        HashMap<String, String> reqmap = new HashMap<String, String>();
        reqmap.put("districtCode", sendFeeDistrictCode);
        reqmap.put("detailedAddress", detailedAddress);
        reqmap.put("driveDistance", sendFeeDistance);
        reqmap.put("standardDistance", coreActivity.standardDistance);
        reqmap.put("chargeableWeight", billWeightString);
        reqmap.put("destZoneCode", destDeptCode);
        reqmap.put("abType", "3");
        reqmap.put("deliveryType", "1");
        reqmap.put("bizSource", "2");
        // The source area code is sent only when the sender province is known.
        if (coreActivity.openSendPresenter.areaSendProvince != null)
            reqmap.put("sourceAreaCode", coreActivity.openSendPresenter.areaSendProvince.getCode());

        reqmap.put("freightFee", "" + coreActivity.openGoodsPresenter.getGoodFreight());
        productApi.getNewOverSendFee(reqmap, new RestfulHttpCallback<AnyDataResponse>(coreActivity, true) {
            @Override
            public void onSucess(AnyDataResponse t) {
                super.onSucess(t);
                Object respData = t.getData();
                String cParams = getSendFeeKey();
                // 仅当请求参数与当前输入一致时才使用结果
                if (params.equals(cParams)) {
                    // A String payload means no surcharge and sets an empty fee; otherwise the
                    // payload is a Gson map whose fee and feeType are required and whose keyword
                    // is optional.
                    if (respData instanceof String) {
                        setSendFee("");
                    } else {
                        LinkedTreeMap<String, Object> treeMap = (LinkedTreeMap<String, Object>) respData;
                        String fee = treeMap.get("fee").toString();
                        sendFeeType = treeMap.get("feeType").toString();
                        sendFeeType = StringUtil.getFeeType(sendFeeType);
                        if (treeMap.get("keyword") != null) {
                            sendFeeKeyword = treeMap.get("keyword").toString();
                        } else {
                            sendFeeKeyword = "";
                        }
                        setSendFee(fee);
                        // Runs after setSendFee so the dialog reads the fee just stored.
                        hintCT58();
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                clearSendFee();
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Reads the fee back from the goods presenter and, when it is non-null, shows the countdown
     * dialog with the keyword; the dialog callback does nothing.
     */
    private void hintCT58() {
        String fee = coreActivity.openGoodsPresenter.getSendFee();
        if (fee != null)
            coreActivity.showCountDownDialog(StringUtil.getStringValue(sendFeeKeyword), fee, new ICallBackListener() {
                @Override
                public void onCallBack() {
                }
            });
    }

    /**
     * Public entry that empties the surcharge on the goods presenter; setSendFee below does the
     * same with a given value.
     */
    public void clearSendFee() {
        coreActivity.openGoodsPresenter.setSendFee("");
    }

    private void setSendFee(String fee) {
        coreActivity.openGoodsPresenter.setSendFee(fee);
    }

    /**
     * Must build its string in the same order and from the same parts as the snapshot in
     * querySendFee, or every surcharge response would be discarded.
     */
    private String getSendFeeKey() {
        return getDistrictAddress() + getDetailAddress() + sendFeeDistrictCode + sendFeeDistance
                + coreActivity.standardDistance + coreActivity.openGoodsPresenter.getBillWeightString() + getDestDeptCode();
    }

    // 标准距离
    private String getStandardDistance() {
        // Searches the static sendFeeList for the first entry whose dictValue equals the dest
        // company code and stores its externalParam1 as the activity's standard distance; with no
        // match it stores and returns null.
        boolean have = false;
        for (DictBean dictBean : OpenOrderActivity.sendFeeList) {
            if (dictBean.dictValue.equals(coreActivity.getDestCompCode())) {
                coreActivity.standardDistance = dictBean.externalParam1;
                have = true;
                break;
            }
        }
        if (!have)
            coreActivity.standardDistance = null;
        return coreActivity.standardDistance;
    }

    public String getDestDeptCode() {
        // The site's dept code as stored by saveSiteText or chooseSite, or null when no site is
        // set.
        return site_text.getTag() != null ? site_text.getTag().toString() : null;
    }

    public String getRecCountyTownCode() {
        // Prefers the town code and falls back to the county code when the town is null or empty.
        return StringUtil.isNullEmpty(recTownCode1) ? recCountyCode1 : recTownCode1;
    }

    // 收件地址
    public UcbAddress getUcbRecAddress() {
        // Builds the receiver address record from the current fields; the login org and employee
        // codes are added only when login info exists, and the phone is taken from the field's
        // text, not its tag.
        LoginInfoBean info = BMSApplication.sBMSApplication.getDaoInfoYh();
        // 收件地址
        UcbAddress recAddress = new UcbAddress();
        recAddress.setAddress(recAddressEditText.getText().toString());
        if (info != null) {
            recAddress.setBaseOrgCode(info.getDeptCode());
            recAddress.setYmEmpCode(info.getYmEmpCode());
        }
        recAddress.setProvince(this.recProvinceName1);
        recAddress.setProvinceCode(this.recProvinceCode1);
        recAddress.setCity(this.recCityName1);
        recAddress.setCityCode(this.recCityCode1);
        recAddress.setDistrict(this.recCountyName1);
        recAddress.setDistrictCode(this.recCountyCode1);
        recAddress.setAreaCode(this.recTownCode1);
        recAddress.setArea(this.recTownName1);
        recAddress.setPhone(recPhoneEditText.getText().toString());

        recAddress.setType("2");
        recAddress.setUserType("1");
        recAddress.setUserName(recNameEditText.getText().toString());
        recAddress.setCompany(recCompanyEditText.getText().toString());
        recAddress.setVersion(DeviceUtil.getAppInfo(coreActivity));
        return recAddress;
    }

    public String getDetailAddress() {
        // Trimmed detail-address text; the lookups add it straight after the place text without a
        // separator.
        String andress = recAddressEditText.getText().toString();
        return andress.trim();
    }

    public String getDistrictAddress() {
        // Trimmed place text, such as "P-C-D"; the GIS lookups send this text, not the codes, as
        // the first part of the full address.
        String andress = recPlaceTextView.getText().toString();
        return andress.trim();
    }
}
