/*
 * Runs the recipient panel of the waybill-entry screen, inflated from bill_rec_info_view: it holds
 * the recipient's name, phone, company, province/city/county/town codes and the chosen destination
 * site, and it reacts to clicks, focus loss and keyboard actions. A typed or spoken address goes
 * through addressAutoAnalysis (checkRecCityByAddress, then if needed checkRecCity4) into
 * autoInitParseAddressData, which calls getDeptByGis and from there coreActivity.receiveDept().
 * Given a site code, getStreetAndDistance runs a street-code lookup, a driving-distance lookup and
 * optionally a weight-ratio calculation in parallel with RxJava. When all of them finish,
 * getVerifyAdditional and querySendFee work out the extra delivery fee. State is shared heavily
 * with BillActivity and its sibling presenters, and string "params" caches skip repeat requests
 * when the inputs have not changed.
 */
package com.uc56.ucexpress.activitys.bill;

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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.internal.LinkedTreeMap;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.AddressBookActivity;
import com.uc56.ucexpress.activitys.AddressSelectActivity;
import com.uc56.ucexpress.activitys.crm.CustomerAddressActivity;
import com.uc56.ucexpress.activitys.openOrder.DeptListActivity;
import com.uc56.ucexpress.activitys.openOrder.SendMechNameActivity;
import com.uc56.ucexpress.adpter.yimi.RoutePlanAdapter;
import com.uc56.ucexpress.beans.AnyDataResponse;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBean;
import com.uc56.ucexpress.beans.basedata.CalculateWeightBeanVip;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DeptDistrict;
import com.uc56.ucexpress.beans.crm.CustomerAddress;
import com.uc56.ucexpress.beans.crm.CustomerAddressRes;
import com.uc56.ucexpress.beans.gis.GisStreeData;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneRes;
import com.uc56.ucexpress.beans.mobile.DeptGisReq;
import com.uc56.ucexpress.beans.mobile.NewOverSendFeeReq;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.beans.waybill.UcbAddress;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveReceiveAddress;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.DialogUtil;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.dialog.PhoneModifyDialogOpenOrder;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.YmValueListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.speech.SpeechPresenterAli;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.Log;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.db.AreaHelper;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收件人信息面板
 */
public class BillPresenterRec {
    /**
     * Owning activity. Nearly every method reads or writes its fields and its sibling presenters
     * (openGoodsPresenter, openSendPresenter, presenterOther, presenterService), so this panel
     * only works inside that activity.
     */
    private BillActivity coreActivity;
    private View rootView;
    /**
     * Assigned only on the masked-phone click path. The phone focus listener checks whether this
     * dialog's popup is showing before it raises the phone-format warning.
     */
    PhoneModifyDialogOpenOrder phoneModifyDialog;

    /*****收件人信息********/
    @BindView(R.id.ry_address)
    public FilterFaceEditText recAddressEditText;
    @BindView(R.id.tv_rec_place)
    public TextView recPlaceTextView;

    /**
     * The recipient region is kept as code/name pairs for each level, with an empty string meaning
     * unset. autoInitParseAddressData, initParseAddressData2, findRecAddress and initPlace fill
     * them. gisSite, chooseSite, getVerifyAdditional, getRecCountyTownCode and getUcbRecAddress
     * read them.
     */
    public String recProvinceCode1 = "";//省
    public String recProvinceName1 = "";
    public String recCityCode1 = "";//市
    public String recCityName1 = "";
    public String recCountyCode1 = "";//区、县
    public String recCountyName1 = "";
    public String recTownCode1 = "";//乡镇、街道
    public String recTownName1 = "";

    @BindView(R.id.ry_receive_name)
    public FilterFaceEditText recNameEditText;
    @BindView(R.id.ry_phone)
    public FilterFaceEditText recPhoneEditText;
    @BindView(R.id.ry_receive_company)
    public FilterFaceEditText recCompanyEditText;

    @BindView(R.id.warn_layout)
    public LinearLayout warn_layout;
    @BindView(R.id.site_deptSrv)
    public TextView site_deptSrv;
    @BindView(R.id.site_image)
    public TextView site_image;
    @BindView(R.id.site_hint)
    public TextView site_hint;
    @BindView(R.id.tv_village)
    public TextView tv_village;
    @BindView(R.id.site_distance)
    public TextView site_distance;
    @BindView(R.id.site_biz)
    public TextView site_biz;
    @BindView(R.id.site_warn_address)
    public TextView site_warn_address;
    /**
     * Not bound by ButterKnife, unlike the views around it. initTempWaybill calls setChecked on
     * it, so it must be non-null before that method runs.
     */
    public CheckBox arrived_message;

    @BindView(R.id.site_text)
    public TextView site_text;
    @BindView(R.id.site_clear)
    public ImageView site_clear;

    //中转网点
    @BindView(R.id.forward_layout)
    public LinearLayout forward_layout;
    @BindView(R.id.forward_name)
    public TextView forward_name;

    /**
     * Rebuilt from planRouters every time the route button is tapped.
     */
    private RoutePlanAdapter planAdapter;

    //收件人网点信息
    public DeptBean deptBean1;

    /**
     * Copied from the picked site when that site has a forward zone, and set to null otherwise.
     */
    public String isCollect;//是否可上门取货
    public DeptDistrict deptDistrict1;

    /**
     * Set from the verifyAdditional response. querySendFee skips the fee request when this is 0
     * and coreActivity.dataZone is null, and a list entry of charge type 1 is applied only when
     * this is 1.
     */
    public int additionalFlag;//是否触发加收 0 未触发 1 触发

    /**
     * The district-plus-detail string of the last site lookup. getDeptByGis returns early when the
     * string is unchanged and a site is already chosen.
     */
    private String receiveDeptParams = "";//参数不改不触发网点选择

    /**
     * Cache key for the street-code lookup. It is reset to "" on failure so the next call sends
     * the request again.
     */
    private String sendFeeDistrictCodeParams = "";
    public String sendFeeKeyword;
    public String sendFeeDistrictCode;

    /**
     * Cache key for the driving-distance lookup. It includes the site code, so picking another
     * site re-queries the distance for the same address.
     */
    private String sendFeeDistanceParams = "";
    /**
     * The distance string after division by 1000, for example "12500" from the server becomes
     * "12.5". It is set to null whenever the address is edited, so querySendFee cannot pair a new
     * address with an old distance.
     */
    public String sendFeeDistance;//驾车里程

    public String sendFeeType;

    public String sendFeeConfigId;

    /**
     * Route segments for the route dialog. The list is cleared and refilled on each tap.
     */
    private List<String> planRouters = new ArrayList<String>();

    /**
     * Set to false while the address book is open, so focus changes caused by leaving the screen
     * do not start queryCustomer. The address-book result callback sets it back to true.
     */
    private boolean canQueryCustomer = true;
    /**
     * Base of the map web page URL. gisSite appends its query parameters to this.
     */
    private String domain = StringUtil.getYwtH5Domain()+"newMapService?";

    /**
     * Inflates the layout without a parent, binds the annotated views, then installs all
     * listeners. The caller attaches getRootView() to its own hierarchy.
     */
    public BillPresenterRec(BillActivity coreActivity) {
        this.coreActivity = coreActivity;
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.bill_rec_info_view, null, false);
        ButterKnife.bind(this, rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * True for the channel that querySendFee excludes from the extra-fee query.
     */
    private boolean isGuoGuoOrder() {
        return StringUtil.isGuoGuo(coreActivity.getOrderChannel());
    }


    /************View Click************/
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_modify_rec_phone:
                // The phone is read from the view's tag, which the phone TextWatcher keeps equal
                // to the text. A '*' in it means a masked number, which is edited through
                // PhoneModifyDialogOpenOrder instead of the plain dialog.
                final String _mobilephone = StringUtil.getViewTag(recPhoneEditText);
                if (_mobilephone.contains("*")) {
                    // Opens the masked-number dialog 100 ms later on a main-thread Handler. The
                    // callback writes the new number to both the text and the tag.
                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            phoneModifyDialog = new PhoneModifyDialogOpenOrder(coreActivity);
                            phoneModifyDialog.showModifyPopWindow(new PhoneModifyDialogOpenOrder.ModifyDialogCallBack() {
                                @Override
                                public void callBack(String modifyPhone) {
                                    recPhoneEditText.setText(modifyPhone);
                                    recPhoneEditText.setTag(modifyPhone);
                                }
                            }, _mobilephone);
                        }
                    }, 100);
                } else {
                    // Unmasked path: the dialog gets type 2, the current number and
                    // recPhoneSwitch, the same switch the focus check passes to JudgeUtil. Only a
                    // String result is written back.
                    OpenOrderDialog openOrderDialog = new OpenOrderDialog(coreActivity);
                    openOrderDialog.showModifyPhoneForOrder(new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object object) {
                            if (object != null && object instanceof String) {
                                recPhoneEditText.setText((String) object);
                                recPhoneEditText.setTag(object);
                            }
                        }
                    }, 2, _mobilephone, BillActivity.recPhoneSwitch);
                }
                break;
            case R.id.img_rec_address_speech:
                // The speech result is posted with runOnUiThread before the view is touched.
                // Clearing sendFeeDistance forces a new distance lookup, and the analysis that
                // follows may change the region and the site.
                new SpeechPresenterAli().startSpeech(recAddressEditText, new YmValueListener() {
                    @Override
                    public void onValue(final String value) {
                        if (!TextUtils.isEmpty(value)) {
                            coreActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    recAddressEditText.setText(value);
                                    sendFeeDistance = null;
                                    checkRecCityByAddress(recAddressEditText.getText().toString());
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.linear_address_book:
                // A null company means the address book opens without a company filter.
                searchAddressBook(null);
                break;
            case R.id.look_route://查看路由
                //校验
                if (!coreActivity.hasSiteCode()) {
                    UIUtil.showToast("请选择到达网点后再查看路由");
                    return;
                }

                if(coreActivity.routeBean==null){
                    UIUtil.showToast("路由异常, 请重新选择目的网点");
                    return;
                }

                //拆分路由
                planRouters.clear();

                String routeName=coreActivity.routeBean.routeName;
                if(routeName!=null) {
                    String rigin[] = routeName.split("-");
                    for (int i = 0; i < rigin.length; i++) {
                        String item = rigin[i];
                        int start = item.indexOf("[") + 1;
                        int end = item.length() - 1;
                        item = item.substring(start, end);
                        planRouters.add(item);
                    }
                }

                planAdapter = new RoutePlanAdapter(planRouters,true);
                DialogUtil.dialogRoute_waybill(coreActivity, planAdapter,coreActivity.routeBean.arriveDate);
                break;
            case R.id.site_choose://选择网点
            case R.id.site_text:
                // For orders where isSpecialDuoDuoOrder() is true, picking another site is refused
                // unless externalParam1_184 equals "close". That field must be non-null here
                // because equals is called on it.
                if (coreActivity.isSpecialDuoDuoOrder() && !coreActivity.externalParam1_184.equals("close")) { // 多多国际运单必须是自家网点
                    UIUtil.showToast("多多国际运单不能选择其他网点");
                    return;
                }
                chooseSite();
                break;
            case R.id.site_clear:
                // Clearing the text and the tag makes getDestDeptCode return null. The site_text
                // watcher then hides the clear button, and the route and any extra fee are dropped
                // as well.
                site_text.setText("");
                site_text.setTag(null);
                site_biz.setText("");
                setWarnAddress("");
                coreActivity.routeBean=null;
                clearSendFee();
                break;
            case R.id.site_image://地图
                gisSite();
                break;
            case R.id.tv_rec_place:
                findRecAddress();
                break;
        }
    }

    /**
     * Opens the address book and applies the picked contact to the region.
     */
    private void searchAddressBook(String company) {
        /***查询通讯录联系人**/
        canQueryCustomer = false;
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putInt("userType", -1);
        bundle.putInt("receiver_select", TStringUtils.toInt(recNameEditText.getTag()));
        bundle.putString("phone_Num", StringUtil.getViewTag(recPhoneEditText));
        bundle.putString("comp_name", company);
        TActivityUtils.jumpToActivityForResult(coreActivity, AddressBookActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                canQueryCustomer = true;
                if(resultCode!= Activity.RESULT_OK){
                    return;
                }
                // Any exception while reading the result, such as a missing extra, is swallowed
                // and leaves the fields as they were already set.
                try{
                    AddressBookDataBean.AddressBook mBean = (AddressBookDataBean.AddressBook)data.getSerializableExtra("result_data");
                    // initAreaByRecAddressBook returns a place string. When that string is
                    // non-null and empty, the place text plus the detail address is re-analysed
                    // with checkRecCity4. In every other case, null included, the site is looked
                    // up directly with getDeptByGis.
                    String place = coreActivity.placePresenter.initAreaByRecAddressBook(mBean);
                    if (place != null&&place.isEmpty()) {
                        String head = recPlaceTextView.getText().toString();
                        String detail = recAddressEditText.getText().toString();
                        checkRecCity4(head + detail);
                    } else {
                        getDeptByGis();
                    }
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Opens the map web page for choosing a destination site. Each check below shows a toast and
     * stops at the first failure, in this order: waybill number, region text, detail address,
     * sender site district, the three recipient codes, service type.
     */
    private void gisSite() {
        String waybillNo = coreActivity.getBillCode();
        if (TextUtils.isEmpty(waybillNo)) {
            UIUtil.showToast("请先获取运单号");
            return;
        }
        String districtAddress = getDistrictAddress();
        if (TextUtils.isEmpty(districtAddress)) {
            UIUtil.showToast("请选择收件省市区");
            return;
        }
        String address = getDetailAddress();

        if (TextUtils.isEmpty(address)) {
            UIUtil.showToast("请输入收件详细地址");
            return;
        }
        DeptDistrict sendDeptDistrict = coreActivity.openSendPresenter.deptDistrict0;
        if (sendDeptDistrict == null) {
            UIUtil.showToast("登录网点信息获取失败");
            return;
        }

        if (TextUtils.isEmpty(recProvinceCode1) || TextUtils.isEmpty(recCityCode1) || TextUtils.isEmpty(recCountyCode1)) {
            UIUtil.showToast("收件省市区获取失败");
            return;
        }

        //采集业务类型
        String productCode=coreActivity.openGoodsPresenter.getServiceTypeCode();
        if( productCode==null){
            UIUtil.showToast("请先选择服务方式");
            return;
        }

        // The address is URL-encoded, other values are appended as plain strings. districtAddress
        // already has its "-" separators removed.
        StringBuilder sb = new StringBuilder(domain);
        sb.append("address=");
        sb.append(Uri.encode(districtAddress+address));

        sb.append("&bizsource=");
        sb.append(coreActivity.loginBean.getOpBizSource());

        //添加otherAttr
        sb.append("&otherAttr="+coreActivity.openGoodsPresenter.getDeliverCode());

        sb.append("&rangeType=2");
        sb.append("&receiveDiscrictCode=");
        // Both district parameters are comma-joined codes: "province,city" for the sender and
        // "province,city,county" for the recipient.
        sb.append(sendDeptDistrict.theProvinceCode + "," + sendDeptDistrict.theCityCode);
        sb.append("&arriveDiscrictCode=");
        sb.append(recProvinceCode1 + "," + recCityCode1 + "," + recCountyCode1);
        sb.append("&sourceDeptCode=");
        sb.append(coreActivity.loginBean.getDeptCode());
        sb.append("&deptCode=");
        sb.append(getDestDeptCode());
        sb.append("&compCode=");
        sb.append(getDestCompCode());

        //添加发件网点所在省份
        if (coreActivity.openSendPresenter.areaSendProvince != null) {
            sb.append("&sourceArea=");
            sb.append(coreActivity.openSendPresenter.areaSendProvince.getName());
        }
        sb.append("&serviceType="+productCode);
        sb.append("&waybillNo=");
        sb.append(waybillNo);
        // Hands the full URL to the web screen. This method does not handle any result from that
        // screen.
        MainOperateUtils.toDaJianWebActivity2(null, sb.toString(), coreActivity);
    }

    /**
     * Builds a DeptGisReq and opens the site list. The picked site then replaces the destination
     * through coreActivity.initReceiveDeptInfo.
     */
    private void chooseSite() {
        DeptGisReq mDeptGisReq=new  DeptGisReq();

        //面单号
        mDeptGisReq.waybillNo= coreActivity.getBillCode();

        //详细地址
        String districtAddress = getDistrictAddress().replace("-","");
        String address = getDetailAddress();
        // The full address is sent only when both the region text and the detail are non-empty.
        // Otherwise the request's address keeps its default.
        if (!TextUtils.isEmpty(districtAddress) && !TextUtils.isEmpty(address)) {
            mDeptGisReq.address = districtAddress + address;
        }
        // Sends only "province,city" for the recipient, while gisSite also adds the county.
        mDeptGisReq.arriveDiscrictCode = recProvinceCode1 + "," + recCityCode1;

        // 发件省市
        DeptDistrict mDeptDistrict = coreActivity.openSendPresenter.deptDistrict0;
        if (mDeptDistrict != null) {
            mDeptGisReq.receiveDiscrictCode = mDeptDistrict.theProvinceCode + "," + mDeptDistrict.theCityCode;
        }

        //登录网点获取
        mDeptGisReq.sourceDeptCode=coreActivity.loginBean.getDeptCode();
        mDeptGisReq.bizsource= coreActivity.bizSource;

        //传递校验内容
        Bundle bundle = new Bundle();
        bundle.putSerializable("gisReq", mDeptGisReq);
        // destCode is the most specific recipient code from getRecCountyTownCode. originCode is
        // the sender's equivalent.
        bundle.putString("destCode",getRecCountyTownCode());
        bundle.putString("originCode",coreActivity.openSendPresenter.getSendCountyTownCode());
        // channelType is passed only for order-based waybills.
        if (coreActivity.isOrder()) {
            bundle.putString("channelType", ""+coreActivity.getOrderChannel());
        }
        TActivityUtils.jumpToActivityForResult(coreActivity, DeptListActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent intent) {
                // The result code is not checked. Any returned intent that carries a DeptBean
                // under CHOOSEPART is applied.
                if (intent != null && intent.getSerializableExtra(SendMechNameActivity.CHOOSEPART) != null) {
                    DeptBean selectedList = (DeptBean) intent.getSerializableExtra(SendMechNameActivity.CHOOSEPART);

                    if (selectedList != null) {
                        // gisDeptBean is cleared first, then initReceiveDeptInfo runs with the
                        // picked code and the flags false and true.
                        coreActivity.gisDeptBean = null;

                        coreActivity.initReceiveDeptInfo(selectedList.deptCode,false,true);

                        //中转网点
                        if (selectedList.forwordZoneCode != null) {
                            forward_layout.setVisibility(View.VISIBLE);
                            forward_name.setText(selectedList.forwordZoneName);
                            forward_name.setTag(selectedList.forwordZoneCode);
                            isCollect = selectedList.isCollect;
                        } else {
                            forward_layout.setVisibility(View.GONE);
                            isCollect=null;
                            coreActivity.presenterOther.ct08Edit(0);
                        }
                    }
                }
            }
        });
    }

    /**
     * Stores the site name as text and the code as tag. An empty code is stored as a null tag, so
     * getDestDeptCode returns null. Setting the text fires the site_text watcher. An empty name
     * also clears deptBean1, deptDistrict1 and the three labels.
     */
    public void saveSiteText(String name, String code,Integer bizSource) {
        site_text.setText(StringUtil.isNullEmpty(name) ? "" : name);
        site_text.setTag(StringUtil.isNullEmpty(code) ? null : code);
        coreActivity.waybillGoodsValid();
        site_biz.setText(bizSource==null?"":StringUtil.getBizStr(bizSource.intValue()));
        if (StringUtil.isNullEmpty(name)) {
            deptBean1 = null;
            deptDistrict1=null;
            setDeptSrv("");
            setDistance("");
            setVillage("");
        }
    }

    /**
     * An empty value shows the grey default line saying delivery is possible when there is no red
     * notice. Any other value is shown in red.
     */
    public void setVillage(String village) {
        if (StringUtil.isNullEmpty(village)) {
            tv_village.setText("无红字提醒时,默认可派送");
            tv_village.setTextColor(0xff999999);
        }else{
            tv_village.setText(village);
            tv_village.setTextColor(0xffff0000);
        }
    }

    /**
     * Only the "中班" marker is shown; any other text hides the label. transferintent must be
     * non-null because contains is called on it.
     */
    public void setDeptSrv(String transferintent) {
        //只展示中班提示
        String text = "";
        if (transferintent.contains("中班")) {
            text = "中班";
        }
        site_deptSrv.setText(text);
        if (StringUtil.isNullEmpty(text)) {
            site_deptSrv.setVisibility(View.GONE);
        } else {
            site_deptSrv.setVisibility(View.VISIBLE);
        }
    }

    public void setDistance(String distance) {
        site_distance.setText(distance);
    }

    /**
     * An empty warning does not clear site_warn_address. It only makes warn_layout follow
     * site_hint, so the layout stays visible when the hint is visible and hides when the hint is
     * GONE.
     */
    public void setWarnAddress(String warnAddress) {
        boolean isNullEmpty = StringUtil.isNullEmpty(warnAddress);
        if (isNullEmpty) {
            warn_layout.setVisibility(site_hint.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
            return;
        }
        warn_layout.setVisibility(View.VISIBLE);
        site_warn_address.setVisibility(View.VISIBLE);
        site_warn_address.setText(warnAddress);
    }

    /**
     * With a valid place, all eight region fields and the detail text are copied from the
     * analysis. The site lookup then runs unless noCheckRecSite is true. With an invalid place
     * nothing is copied, and the lookup still runs on the fields already held. Both lookup paths
     * clear sendFeeDistance first.
     */
    public void autoInitParseAddressData(RespParseAddressData data,boolean noCheckRecSite) {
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
            recAddressEditText.setText(data.getAddress());
            if(!noCheckRecSite) {
                sendFeeDistance = null;
                getDeptByGis();
            }
        }else{
            sendFeeDistance = null;
            getDeptByGis();
        }
    }

    /**
     * Fills only the non-empty parsed fields and the region when it is valid. Unlike
     * autoInitParseAddressData, it starts no site lookup and no fee work.
     */
    public void initParseAddressData2(RespParseAddressData data) {
        if (!TextUtils.isEmpty(data.getName())) {
            recNameEditText.setText(data.getName());
        }
        if (!TextUtils.isEmpty(data.getPhone())) {
            recPhoneEditText.setText(data.getPhone());
            recPhoneEditText.setTag(data.getPhone());
        }
        if(!TextUtils.isEmpty(data.getCompany())){
            recCompanyEditText.setText(data.getCompany());
        }
        if (!TextUtils.isEmpty(data.getAddress())) {
            recAddressEditText.setText(data.getAddress());
        }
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

    private void initView() {
        // On losing focus, the phone in the tag is checked by JudgeUtil against recPhoneSwitch. A
        // valid, non-empty number starts queryCustomer when canQueryCustomer allows. An invalid,
        // non-empty number shows the format dialog unless the modify popup is currently showing.
        recPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                String recph = StringUtil.getViewTag(recPhoneEditText);
                //验证校验下 是否支持座机手机录入
                if (JudgeUtil.isRecviPhones(recph,BillActivity.recPhoneSwitch) || TextUtils.isEmpty(recph)) {
                    if (!TextUtils.isEmpty(recph)) {
                        if (canQueryCustomer) {
                            queryCustomer(null, recph);
                        }
                    }
                } else {
                    //弹出修改提示框
                    if (!TextUtils.isEmpty(recph)) {
                        if (phoneModifyDialog != null && phoneModifyDialog.modifyPopWindow != null) {
                            if (phoneModifyDialog.modifyPopWindow != null
                                    && phoneModifyDialog.modifyPopWindow != null && !phoneModifyDialog.modifyPopWindow.isShowing()) {
                                coreActivity.showConfirmDialog(R.string.idcard_get_phone_format);
                            }
                        } else {
                            coreActivity.showConfirmDialog(R.string.idcard_get_phone_format);
                        }
                    }
                }
            }
        });
        // Search, Go, Done or an Enter key-down clears focus, which runs the focus-loss handler
        // above. Returning true consumes the action.
        recPhoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()))) {

                    recPhoneEditText.clearFocus();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Keeps the tag equal to the typed text, because the click and focus paths read the number
        // from the tag. The dialog callbacks also set the tag explicitly.
        recPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String notify = s.toString();
                recPhoneEditText.setTag(notify);
            }
        });
        // Losing focus with a non-empty trimmed name looks up saved customers by name alone, when
        // canQueryCustomer allows.
        recNameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                final String userName = recNameEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(userName)) {
                    if (canQueryCustomer) {
                        queryCustomer(userName, null);
                    }
                }
            }
        });
        // Losing focus with a non-empty company runs queryCompName. This path does not check
        // canQueryCustomer.
        recCompanyEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) return;
                final String recCompany = recCompanyEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(recCompany)) {
                    queryCompName(recCompany);
                }
            }
        });
        //回车事件
        recNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()))) {
                    //处理事件
                    recNameEditText.clearFocus();
                    return true;
                } else {
                    return false;
                }
            }
        });
        recCompanyEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()))) {
                    //处理事件
                    recCompanyEditText.clearFocus();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Caps address, name and company input at 50, 16 and 25 through the widget's own filter.
        recAddressEditText.setLengthFilter(50);
        recNameEditText.setLengthFilter(16);
        recCompanyEditText.setLengthFilter(25);
        // Every focus change is passed to floatVoicePresenter first. On losing focus the distance
        // is cleared and the address text is re-analysed, which can change the region and the
        // site.
        recAddressEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                coreActivity.floatVoicePresenter.onFocusChange(v, hasFocus);
                if (hasFocus) {
                    return;
                }
                sendFeeDistance = null;
                checkRecCityByAddress(recAddressEditText.getText().toString());
            }
        });
        recAddressEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()))) {
                    recAddressEditText.clearFocus();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // When the soft keyboard closes, any focused recipient field is unfocused, so its
        // focus-loss lookup runs even if the user never pressed Enter.
        EditViewUtils.listenSoftInput(recPhoneEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean open) {
                if (!open) {
                    if (recPhoneEditText.isFocused()) {
                        recPhoneEditText.clearFocus();
                    }
                    if (recAddressEditText.isFocused()) {
                        recAddressEditText.clearFocus();
                    }
                    if (recNameEditText.isFocused()) {
                        recNameEditText.clearFocus();
                    }
                    if (recCompanyEditText.isFocused()) {
                        recCompanyEditText.clearFocus();
                    }
                }
            }
        });
        // Reacts whenever the site text changes, including changes made in code by saveSiteText
        // and the clear button.
        site_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String notify = s.toString();
                // The map button is enabled only while a site name is shown. A non-empty name also
                // queries business attributes, and calls prepareLineOnly when the bill weight
                // compares equal to zero.
                site_image.setEnabled(!TextUtils.isEmpty(notify));
                if (!TextUtils.isEmpty(notify)) {
                    site_clear.setVisibility(View.VISIBLE);
                    coreActivity.queryBusinessAttribute();

                    if (coreActivity.openGoodsPresenter.getBillWeight().compareTo(BigDecimal.ZERO) == 0) {
                        coreActivity.prepareLineOnly();
                    }

                } else {
                    site_clear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * The tag is always copied from the waybill, even when the phone is empty, while the text is
     * set only for a non-empty phone.
     */
    public void initDataWaybill(WayBillBean mWayBillBean) {
        recNameEditText.setText(mWayBillBean.getConsignee());
        if (!TextUtils.isEmpty(mWayBillBean.getConsigneePhone())) {
            recPhoneEditText.setText(mWayBillBean.getConsigneePhone());
        }
        recPhoneEditText.setTag(mWayBillBean.getConsigneePhone());
        recCompanyEditText.setText(mWayBillBean.getConsigneeCompName());
        recAddressEditText.setText(mWayBillBean.getConsigneeAddress());
    }

    /**
     * Restores a saved recipient. The phone is set only when non-empty, and the region is rebuilt
     * from consigneeAddressCode through initPlace when that code is present.
     */
    public void initTempWaybill(boolean isMessage, WaybillSaveReceiveAddress mAdd) {
        recNameEditText.setText(mAdd.consignee);
        if (!TextUtils.isEmpty(mAdd.consigneePhone)) {
            recPhoneEditText.setText(mAdd.consigneePhone);
            recPhoneEditText.setTag(mAdd.consigneePhone);
        }
        recCompanyEditText.setText(mAdd.consigneeCompName);
        recAddressEditText.setText(mAdd.consigneeAddress);
        arrived_message.setChecked(isMessage);
        if (!StringUtil.isNullEmpty(mAdd.consigneeAddressCode)) {
            initPlace(mAdd.consigneeAddressCode);
        }
    }

    /**
     * Copies the recipient fields only when the activity is in order mode. Clearing phone focus
     * afterwards keeps the phone-format check from running over the filled value.
     */
    public void initData(OrderItem orderItem) {

        if (coreActivity.isOrder()) {
            //收件人
            recAddressEditText.setText(orderItem.consigneeAddress);
            recPhoneEditText.setText(orderItem.consigneePhone);
            recPhoneEditText.setTag(orderItem.consigneePhone);
            recNameEditText.setText(orderItem.consignee);
            recPhoneEditText.clearFocus();
            recCompanyEditText.setText(orderItem.consigneeCompName);
        }
    }

    /**
     * 选择收件人省市区乡镇
     */
    protected void findRecAddress() {
        // The current codes are passed so the picker can start at the present selection.
        Bundle bundle = new Bundle();
        bundle.putString("ProviceKey", recProvinceCode1);
        bundle.putString("CityKey", recCityCode1);
        bundle.putString("CountyKey", recCountyCode1);
        bundle.putString("TownKey", recTownCode1);
        TActivityUtils.jumpToActivityForResult(coreActivity, AddressSelectActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // On RESULT_OK, province, city and county are read and used without null checks,
                // so the picker must return all three. The town may be absent.
                if (resultCode == Activity.RESULT_OK) {
                    DistrictBean provice = data.getParcelableExtra("ProviceKey");
                    DistrictBean city = data.getParcelableExtra("CityKey");
                    DistrictBean country = data.getParcelableExtra("CountyKey");
                    DistrictBean town = data.getParcelableExtra("TownKey");
                    recProvinceCode1 = provice.getCode();
                    recProvinceName1 = provice.getName();
                    recCityCode1 = city.getCode();
                    recCityName1 = city.getName();

                    if (town != null) {
                        recPlaceTextView.setText(recProvinceName1 + "-" + recCityName1 + "-" + country.getName() + "-" + town.getName());
                    } else {
                        recPlaceTextView.setText(recProvinceName1 + "-" + recCityName1 + "-" + country.getName());
                    }
                    recCountyCode1 = country.getCode();

                    recCountyName1 = country.getName();
                    // With a town, the region is complete and the site is looked up at once.
                    // Without one, the town fields are cleared and the place text with its "-"
                    // removed, plus the detail, is analysed to find the town. For example, "P-C-D"
                    // with detail "X" is sent as "PCDX". That analysis happens only when a detail
                    // exists.
                    if (town != null) {
                        recTownCode1 = town.getCode();
                        recTownName1 = town.getName();
                        getDeptByGis();
                    } else {
                        recTownCode1 = "";
                        recTownName1 = "";
                        String head = recPlaceTextView.getText().toString().replace("-","");
                        String detail = getDetailAddress();
                        if(!TextUtils.isEmpty(detail)) {
                            checkRecCity4(head + detail);
                        }
                    }
                }
            }
        });
    }

    /**
     * 校验地址
     *
     * @param address
     */
    private void checkRecCityByAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        final HashMap<String, String> map = new HashMap<>();
        map.put("content", address);
        coreActivity.mobileApi.addressAutoAnalysis(map, new RestfulHttpCallback<RespTBase<RespParseAddressData>>() {
            @Override
            public void onSucess(RespTBase<RespParseAddressData> respData) {
                super.onSucess(respData);
                RespParseAddressData data = respData.getData();
                //1 正确返回地址
                if (data.isPlaceValid()) {
                    recAddressEditText.setText(data.getAddress());
                    recPlaceTextView.setText(data.getPlaceString());

                    //直接查网点
                    if(data.getTownCode()!=null) {
                        autoInitParseAddressData(data,false);
                    }else {
                        String head = recPlaceTextView.getText().toString();
                        String detail = recAddressEditText.getText().toString();
                        if(!StringUtil.isNullEmpty(head)) {
                            checkRecCity4(head + detail);
                        }
                    }
                }else if(StringUtil.isNullEmpty(recTownCode1)){
                    String head = recPlaceTextView.getText().toString();
                    String detail = recAddressEditText.getText().toString();
                    if(!StringUtil.isNullEmpty(head)) {
                        checkRecCity4(head + detail);
                    }
                }else{
                    autoInitParseAddressData(data,false);
                }

            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /**
     * Second-pass analysis. Its result always goes straight to autoInitParseAddressData with the
     * site lookup on and never back into analysis, so the two analysis methods cannot loop.
     */
    private void checkRecCity4(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        final HashMap<String, String> map = new HashMap<>();
        map.put("content", address);
        coreActivity.mobileApi.addressAutoAnalysis(map, new RestfulHttpCallback<RespTBase<RespParseAddressData>>() {
            @Override
            public void onSucess(RespTBase<RespParseAddressData> respData) {
                super.onSucess(respData);
                RespParseAddressData data=respData.getData();
                autoInitParseAddressData(data,false);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /**
     * Both the region text and the detail must be non-empty. The skip for an unchanged address
     * applies only while a site code is set, so after the site is cleared the same address is
     * looked up again. For example, place "P-C-D" with detail "X" gives the key "PCDX".
     */
    public void getDeptByGis() {
        String address = getDistrictAddress();
        if (TextUtils.isEmpty(address)) {
            return;
        }
        String recAddress = getDetailAddress();
        if (TextUtils.isEmpty(recAddress)) {
            return;
        }

        //相同不查询网点
        if (!TextUtils.isEmpty(getDestDeptCode())) {
            if(receiveDeptParams.equals(address + recAddress)){
              return;
            }
        }

        // The cache is updated before receiveDept() runs, whether or not that lookup succeeds.
        receiveDeptParams = address + recAddress;

        coreActivity.receiveDept();
    }

    /**
     * Each helper is wrapped in Observable.create, subscribed on the io scheduler and observed on
     * the main thread. The helpers reach onComplete on each of their paths.
     */
    public void getStreetAndDistance(final String deptCode,final boolean calWeight) {
        Observable streetObservable = Observable.create(e->checkStreetByAddress(e)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Observable driveObservable = Observable.create(e->checkDriveDistance(deptCode,e)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Observable weightObservable = Observable.create(e->calWeidget(e,deptCode)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        //merge 之后 onNext 的顺序是无序的，全部完成后再处理
        if(calWeight) {
            Observable.merge(streetObservable, driveObservable,weightObservable).subscribe(new DisposableObserver<String>() {
                @Override
                public void onNext(String s) {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                    getStreetAndDistanceComplete();
                }
            });
        }else{
            Observable.merge(streetObservable, driveObservable).subscribe(new DisposableObserver<String>() {
                @Override
                public void onNext(String s) {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    getStreetAndDistanceComplete();
                }
            });
        }

    }
    /**
     * The fee check goes on only when a street code, a distance and a goods weight are all
     * present. Otherwise any extra fee already shown is cleared.
     */
    private void getStreetAndDistanceComplete(){
        Log.LogGson("onComplete","--3--");
        if (sendFeeDistrictCode == null || sendFeeDistance == null||!coreActivity.openGoodsPresenter.haveGoodsWeight()) {
            clearSendFee();
        } else {
            //查询是否触发加收
            getVerifyAdditional();
        }
    }
    /**
     * Looks up the street code for the full recipient address. An empty input, or an address that
     * matches the cached key, completes without a request and keeps the previous
     * sendFeeDistrictCode.
     */
    public void checkStreetByAddress(final ObservableEmitter<Object> subscriber) {
        String address = getDistrictAddress();
        if (TextUtils.isEmpty(address)) {
            subscriber.onComplete();
            return;
        }
        String recAddress = getDetailAddress();
        if (TextUtils.isEmpty(recAddress)) {
            subscriber.onComplete();
            return;
        }
        if(sendFeeDistrictCodeParams.equals(address + recAddress)){
            subscriber.onComplete();
            return;
        }
        // The key is stored and the code nulled before the request. A response without a street
        // code therefore leaves the code null, while a failure also resets the key so the next
        // call retries.
        sendFeeDistrictCodeParams=address + recAddress;

        sendFeeDistrictCode = null;
        HashMap<String, String> map = new HashMap<>();
        map.put("address", address + recAddress);
        coreActivity.gisService.getStreetByAddress(map, new RestfulHttpCallback<RespTBase<GisStreeData>>() {
            @Override
            public void onSucess(RespTBase<GisStreeData> respData) {
                super.onSucess(respData);
                GisStreeData data = respData.getData();
                if (data != null && data.getStreetCode() != null) {
                    sendFeeDistrictCode = data.getStreetCode();
                }
                subscriber.onNext("1");
                subscriber.onComplete();
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());

                sendFeeDistrictCodeParams="";
                subscriber.onComplete();
            }
        });
    }

    /**
     * Same pattern as the street lookup, but the key also includes deptCode, so the same address
     * sent to a different site is measured again.
     */
    public void checkDriveDistance(final String deptCode,final ObservableEmitter<Object> subscriber) {
        String address = getDistrictAddress();
        if (TextUtils.isEmpty(address)) {
            subscriber.onComplete();
            return;
        }
        String recAddress = getDetailAddress();
        if (TextUtils.isEmpty(recAddress)) {
            subscriber.onComplete();
            return;
        }

        if(sendFeeDistanceParams.equals(address + recAddress+deptCode)){
            subscriber.onComplete();
            return;
        }
        sendFeeDistanceParams = address + recAddress+deptCode;

        sendFeeDistance = null;
        HashMap<String, String> map = new HashMap<>();
        map.put("address", address + recAddress);
        map.put("deptCode",deptCode);
        coreActivity.gisService.getDriveDistance(map, new RestfulHttpCallback<StringDataResponse>() {
            @Override
            public void onSucess(StringDataResponse respData) {
                super.onSucess(respData);
                sendFeeDistance = respData.getData();
                // The returned string is divided by 1000, for example "12500" gives "12.5". A
                // non-numeric value throws NumberFormatException, and the catch then resets the
                // key and the distance so the next call retries.
                try {
                    if (sendFeeDistance != null) {
                        BigDecimal number=new BigDecimal(sendFeeDistance);
                        //单位转换
                        BigDecimal divisor=new BigDecimal(1000);
                        BigDecimal qutient=number.divide(divisor);

                        sendFeeDistance = qutient.toString();
                    }

                    subscriber.onNext("2");
                    subscriber.onComplete();
                } catch (Exception e) {
                    sendFeeDistanceParams = "";
                    sendFeeDistance = null;
                    subscriber.onComplete();
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                sendFeeDistanceParams = "";
                sendFeeDistance = null;
                subscriber.onComplete();
            }
        });
    }

    /**
     * 查询体积重以及续重信息
     */
    private void calWeidget(final ObservableEmitter<Object> subscriber,final String deptCode){
        // If the destination site has changed since the request began, or none is set, the source
        // completes without calculating.
        String destDept=coreActivity.getDestDeptCode();
        if(destDept==null||!destDept.equals(deptCode)){
            //目的网点已变更则不再计算
            subscriber.onComplete();
            return;
        }

        if(!coreActivity.openGoodsPresenter.haveGoodsWeight()) {
            subscriber.onComplete();
            return;
        }

        // A businessModel of -1 ends the calculation, as does a missing goods weight just above.
        int businessModel = coreActivity.businessModel;
        if (businessModel == -1) {
            subscriber.onComplete();
            return;
        }

        // The volume string is parsed as a number. When it equals zero, the charge weight is reset
        // on the UI thread, because this code runs on the io scheduler.
        String ratioValue = coreActivity.openGoodsPresenter.getGoodsVolumeString();
        if (BigDecimal.ZERO.compareTo(new BigDecimal(ratioValue)) == 0) {
            coreActivity.runOnUiThread(() -> {
                clearChargeWeight(destDept);
                subscriber.onComplete();
            });
            return;
        }

        //判断产品类型-营销计费接口区分
        String productCode=coreActivity.openGoodsPresenter.getProductCode();
        // Routing: a VIP sender partner, is1688Order() or an order channel matched by
        // isDuoDuoOrder goes to the marketing calculation. Otherwise product CP57 uses its own
        // variant, and everything else uses calculateWeightRatio with the parameters built below.
        if (coreActivity.openSendPresenter.isVipPartner()||coreActivity.is1688Order()||
                StringUtil.isDuoDuoOrder(coreActivity.getOrderChannel())) {
            calculateMarketingWeightRatio(subscriber,destDept);
        }else {
            if ("CP57".equals(productCode)) {
                calculateMarketingWeightCP57(subscriber,deptCode);
                return;
            }
            final HashMap<String, String> params = coreActivity.baseApi.initMap();
            params.put("businessType", businessModel + "");
            params.put("consignCode", coreActivity.openGoodsPresenter.getConsignCode());// 品名编码
            params.put("ratioValue", ratioValue);
            params.put("weight", coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString());

            params.put("sourceZoneCode", coreActivity.getSourceDeptCode());//  发件方网点代码
            params.put("sourceBizSource", coreActivity.bizSource);//      发件方业务源
            params.put("compCode", coreActivity.getCompCode());//          发件方公司编码

            params.put("destZoneCode", destDept);//                  到件方网点编码
            params.put("endCompCode", coreActivity.getDestCompCode());//    到件方所属公司编码
            // dataSourceType is forced to "888" when the sender product is CP39 and the data
            // source does not match isLongsheng. Otherwise the order data source is sent.
            if (coreActivity.openSendPresenter.isProductCP39()&&!StringUtil.isLongsheng(coreActivity.getOrderDataSource())) {
                params.put("dataSourceType", "888");
            } else {
                params.put("dataSourceType", coreActivity.getOrderDataSource() + "");//      面单所属业务数据来源
            }
            params.put("bizSource", coreActivity.getDestBizSource());
            params.put("calculationType", "1");//放货计算类型1.放货计费，2.二次测量计费
            // These values are captured before the call. Only destDeptCode is read in the
            // callbacks, by the failure path.
            final String consignCode = coreActivity.openGoodsPresenter.getConsignCode();
            final String weight = coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString();
            final String destDeptCode = coreActivity.getDestDeptCode();
            final String bizSource = coreActivity.bizSource;

            coreActivity.baseApi.calculateWeightRatio(params, new RestfulHttpCallback<RespTBase<CalculateWeightBean>>(coreActivity, true) {
                @Override
                public void onSucess(RespTBase<CalculateWeightBean> weightResp) {
                    super.onSucess(weightResp);
                    CalculateWeightBean bean = weightResp.getData();
                    //体积重设定
                    BigDecimal generalVolume = bean.general;
                    if (generalVolume != null && generalVolume.compareTo(BigDecimal.ZERO) != 0) {
                        coreActivity.openGoodsPresenter.setGoodsVolumeTag(NumberUtils.getValueModel_2(generalVolume).toString());
                    } else {
                        coreActivity.openGoodsPresenter.setGoodsVolumeTag(coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString());
                    }
                    coreActivity.openGoodsPresenter.tv_charge_weight.setText(coreActivity.openGoodsPresenter.getBillWeightString());

                    //续重计算
                    BigDecimal specialValue = bean.special;
                    coreActivity.openGoodsPresenter.specialValue = specialValue;
                    if(specialValue!=null&&specialValue.compareTo(BigDecimal.ZERO)!=0) {
                        String weightEditText=coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString();
                        if(specialValue.compareTo(new BigDecimal(weightEditText))>0){
                            coreActivity.openGoodsPresenter.tv_special_weight.setText(NumberUtils.getValueModel_2(specialValue).toString());
                        }else{
                            coreActivity.openGoodsPresenter.tv_special_weight.setText(weightEditText);
                        }
                    }else{
                        coreActivity.openGoodsPresenter.tv_special_weight.setText(coreActivity.openGoodsPresenter.tv_charge_weight.getText());
                    }
                    subscriber.onComplete();
                }

                @Override
                public void onFaile(Exception ex) {
                    // On failure the volume, charge and special weights fall back to the actual
                    // weight, so entry can go on.
                    super.onFaile(ex);
                    UIUtil.showToast(ex.getMessage());
                    clearChargeWeight(destDeptCode);
                    subscriber.onComplete();
                }
            });
        }

    }

    /**
     * Resets the goods panel so the volume tag is the typed actual weight, the special value is
     * null and both labels show the bill weight.
     */
    private void clearChargeWeight(String destDeptCode){
        coreActivity.openGoodsPresenter.setGoodsVolumeTag(coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString());
        coreActivity.openGoodsPresenter.tv_charge_weight.setText(coreActivity.openGoodsPresenter.getBillWeightString());
        coreActivity.openGoodsPresenter.specialValue = null;
        coreActivity.openGoodsPresenter.tv_special_weight.setText(coreActivity.openGoodsPresenter.tv_charge_weight.getText());
    }
    //通过营销计费接口计算体积重与续重
    public void calculateMarketingWeightRatio(final ObservableEmitter<Object> subscriber,final String destDeptCode) {
        final HashMap<String, String> map = coreActivity.baseApi.initMap();
        // customerCode rules. For is1688Order() it is sent only when a partner mechanism exists.
        // Otherwise a personal sender or a missing partner ends the calculation, except for order
        // channels matched by isDuoDuoOrder, which go on without a customer code.
        if (coreActivity.is1688Order()) {
            if (coreActivity.openSendPresenter.getPartnerMechanism() != null) {
                map.put("customerCode", coreActivity.openSendPresenter.getPartnerId());
            }
        }  else {
            if (coreActivity.openSendPresenter.isPersonVisible() || coreActivity.openSendPresenter.getPartnerMechanism() == null) {
                if (!StringUtil.isDuoDuoOrder(coreActivity.getOrderChannel())) {
                    subscriber.onComplete();
                    return;
                }
            } else {
                map.put("customerCode", coreActivity.openSendPresenter.getPartnerId());
            }
        }
        String productCode=coreActivity.openGoodsPresenter.getProductCode();
        if(productCode!=null){
            map.put("productCode", productCode);
        }

        map.put("channelType", coreActivity.getOrderDataSource() + "");

        map.put("calculationType", "1");//放货计算类型1.放货计费，2.二次测量计费
        map.put("sourceCompCode", coreActivity.getCompCode());
        map.put("destCompCode", coreActivity.getDestCompCode());
        String ratioValue = coreActivity.openGoodsPresenter.getGoodsVolumeString();
        map.put("volumeValue",ratioValue);
        map.put("destDeptCode", destDeptCode);
        final String weightValue = coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString();
        // An empty actual weight clears the volume tag and the extra fee, then completes without a
        // request.
        if (TextUtils.isEmpty(weightValue)) {
            coreActivity.openGoodsPresenter.setGoodsVolumeTag(null);
            coreActivity.openRecPresenter.clearSendFee();
            subscriber.onComplete();
            return;
        }
        map.put("weightValue", weightValue);//实重
        // Order channels matched by isDuoDuoOrder send the order time. All others send the waybill
        // time.
        if(StringUtil.isDuoDuoOrder(coreActivity.getOrderChannel())){
            map.put("waybillTime", coreActivity.getOrderTime());
        }else{
            map.put("waybillTime", coreActivity.getWaybillTime());
        }

        // A zero volume skips the request, resets the weights and asks the activity to recompute
        // through weightChange.
        if (BigDecimal.ZERO.compareTo(new BigDecimal(ratioValue)) == 0) {
            clearChargeWeight(destDeptCode);

            //计算计费重
            coreActivity.weightChange();
            subscriber.onComplete();
            return;
        }
        coreActivity.baseApi.calculateMarketingWeightRatio(map, new RestfulHttpCallback<RespTBase<CalculateWeightBeanVip>>() {
            @Override
            public void onSucess(RespTBase<CalculateWeightBeanVip> weightResp) {
                super.onSucess(weightResp);
                CalculateWeightBeanVip bean = weightResp.getData();

                // A null bean is treated like a zero volume: weights reset, weightChange called,
                // entry not blocked.
                if (null == bean) {
                    //1.熟客为空特殊处理,不影响面单继续录入
                    clearChargeWeight(destDeptCode);
                    coreActivity.weightChange();
                    subscriber.onComplete();
                    return;
                }

                coreActivity.openGoodsPresenter.customerCalculate = bean.customerCalculate;
                coreActivity.openGoodsPresenter.internalCalculate = bean.internalCalculate;
                if (null == coreActivity.openGoodsPresenter.customerCalculate) {
                    //2.customerCalculate为空特殊处理
                    coreActivity.openGoodsPresenter.customerCalculate = new CalculateWeightBean();
                }
                //体积重
                BigDecimal goodsVolumeVal = coreActivity.openGoodsPresenter.customerCalculate.generalReverseVolumeValue;
                coreActivity.openGoodsPresenter.generalVolume = goodsVolumeVal;
                BigDecimal goodsVolumeHideVal = new BigDecimal(ratioValue);
                if (null == coreActivity.openGoodsPresenter.generalVolume) {
                    coreActivity.openGoodsPresenter.generalVolume = goodsVolumeHideVal;
                } else {
                    if (coreActivity.openGoodsPresenter.generalVolume.compareTo(goodsVolumeHideVal) < 0)
                        coreActivity.openGoodsPresenter.generalVolume = goodsVolumeHideVal;
                }
                coreActivity.openGoodsPresenter.generalVolume = NumberUtils.getValueModel_4(coreActivity.openGoodsPresenter.generalVolume);

                //计费重
                BigDecimal billingVal = coreActivity.openGoodsPresenter.customerCalculate.general; //计费重
                coreActivity.openGoodsPresenter.generalWeight = billingVal;
                if (coreActivity.openGoodsPresenter.generalWeight == null) {
                    coreActivity.openGoodsPresenter.generalWeight = new BigDecimal(weightValue);
                }
                if (coreActivity.openGoodsPresenter.generalWeight.compareTo(BigDecimal.ZERO) == 0) {
                    coreActivity.openGoodsPresenter.generalWeight = new BigDecimal(weightValue);
                } else if (coreActivity.openGoodsPresenter.generalWeight.compareTo(new BigDecimal(weightValue)) < 0) {
                    coreActivity.openGoodsPresenter.generalWeight = new BigDecimal(weightValue);
                }
                coreActivity.openGoodsPresenter.generalWeight = NumberUtils.getValueModel_2(coreActivity.openGoodsPresenter.generalWeight);

                //续重重量
                BigDecimal specialWeightVal = coreActivity.openGoodsPresenter.customerCalculate.special;
                coreActivity.openGoodsPresenter.generalSpecialValue = specialWeightVal;
                if (null == coreActivity.openGoodsPresenter.generalSpecialValue&&coreActivity.openGoodsPresenter.internalCalculate!=null){
                    if (null == coreActivity.openGoodsPresenter.generalSpecialValue)
                        coreActivity.openGoodsPresenter.generalSpecialValue = coreActivity.openGoodsPresenter.internalCalculate.special;
                }

                if (null == coreActivity.openGoodsPresenter.generalSpecialValue || coreActivity.openGoodsPresenter.generalSpecialValue.compareTo(BigDecimal.ZERO) == 0) {
                    coreActivity.openGoodsPresenter.generalSpecialValue = coreActivity.openGoodsPresenter.generalWeight;
                } else if (coreActivity.openGoodsPresenter.generalSpecialValue.compareTo(new BigDecimal(weightValue)) < 0) {
                    coreActivity.openGoodsPresenter.generalSpecialValue = new BigDecimal(weightValue);
                }
                coreActivity.openGoodsPresenter.generalSpecialValue = NumberUtils.getValueModel_2(coreActivity.openGoodsPresenter.generalSpecialValue);

                // The displayed values come from internalCalculate, not customerCalculate. The
                // volume tag is the internal general value when non-zero, and the actual weight
                // otherwise.
                BigDecimal generalVolume=null;
                if(coreActivity.openGoodsPresenter.internalCalculate!=null) {
                    generalVolume = coreActivity.openGoodsPresenter.internalCalculate.general;
                }
                //体积重设定
                if (generalVolume != null && generalVolume.compareTo(BigDecimal.ZERO) != 0) {
                    coreActivity.openGoodsPresenter.setGoodsVolumeTag(NumberUtils.getValueModel_2(generalVolume).toString());
                } else {
                    coreActivity.openGoodsPresenter.setGoodsVolumeTag(coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString());
                }
                coreActivity.openGoodsPresenter.tv_charge_weight.setText(coreActivity.openGoodsPresenter.getBillWeightString());

                //续重计算
                coreActivity.openGoodsPresenter.specialValue=null;
                if(coreActivity.openGoodsPresenter.internalCalculate!=null){
                    coreActivity.openGoodsPresenter.specialValue =coreActivity.openGoodsPresenter.internalCalculate.special;
                }

                if(coreActivity.openGoodsPresenter.specialValue!=null&&coreActivity.openGoodsPresenter.specialValue.compareTo(BigDecimal.ZERO)!=0){
                    String weightEditText=coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString();
                    if(coreActivity.openGoodsPresenter.specialValue.compareTo(new BigDecimal(weightEditText))>0){
                        coreActivity.openGoodsPresenter.tv_special_weight.setText(NumberUtils.getValueModel_2(coreActivity.openGoodsPresenter.specialValue).toString());
                    }else{
                        coreActivity.openGoodsPresenter.tv_special_weight.setText(NumberUtils.getValueModel_2(new BigDecimal(weightEditText)).toString());
                    }
                }else{
                    coreActivity.openGoodsPresenter.tv_special_weight.setText(coreActivity.openGoodsPresenter.tv_charge_weight.getText());
                }
                subscriber.onComplete();
            }
            // A failure resets the weights the same way as a null bean, and also shows the error
            // text.
            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
                clearChargeWeight(destDeptCode);
                coreActivity.weightChange();
                subscriber.onComplete();
            }
        });

    }

    /**
     * CP57 variant of the marketing calculation. It differs in the customerCode rule: it never
     * ends early for personal senders or missing partners, and it adds the partner id only for a
     * non-personal sender with a partner mechanism.
     */
    public void calculateMarketingWeightCP57(final ObservableEmitter<Object> subscriber ,final String destDeptCode) {
        final HashMap<String, String> map = coreActivity.baseApi.initMap();
        if (coreActivity.is1688Order()) {
            if (coreActivity.openSendPresenter.getPartnerMechanism() != null) {
                map.put("customerCode", coreActivity.openSendPresenter.getPartnerId());
            }
        }  else {
            if (!coreActivity.openSendPresenter.isPersonVisible() && coreActivity.openSendPresenter.getPartnerMechanism() != null) {
                //客户抽取
                map.put("customerCode", coreActivity.openSendPresenter.getPartnerId());
            }
        }

        String productCode=coreActivity.openGoodsPresenter.getProductCode();
        if(productCode!=null){
            map.put("productCode", productCode);
        }

        map.put("channelType", coreActivity.getOrderDataSource() + "");

        map.put("calculationType", "1");//放货计算类型1.放货计费，2.二次测量计费
        map.put("sourceCompCode", coreActivity.getCompCode());
        map.put("destCompCode", coreActivity.getDestCompCode());
        String ratioValue = coreActivity.openGoodsPresenter.getGoodsVolumeString();
        map.put("volumeValue",ratioValue);
        map.put("destDeptCode", destDeptCode);
        final String weightValue = coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString();
        // From here the steps match calculateMarketingWeightRatio: the empty-weight exit, the time
        // source, the zero-volume exit and the request.
        if (TextUtils.isEmpty(weightValue)) {
            coreActivity.openGoodsPresenter.setGoodsVolumeTag(null);
            coreActivity.openRecPresenter.clearSendFee();
            subscriber.onComplete();
            return;
        }
        map.put("weightValue", weightValue);//实重
        if(StringUtil.isDuoDuoOrder(coreActivity.getOrderChannel())){
            map.put("waybillTime", coreActivity.getOrderTime());
        }else{
            map.put("waybillTime", coreActivity.getWaybillTime());
        }

        if (BigDecimal.ZERO.compareTo(new BigDecimal(ratioValue)) == 0) {
            clearChargeWeight(destDeptCode);

            //计算计费重
            coreActivity.weightChange();
            subscriber.onComplete();
            return;
        }
        coreActivity.baseApi.calculateMarketingWeightRatio(map, new RestfulHttpCallback<RespTBase<CalculateWeightBeanVip>>() {
            @Override
            public void onSucess(RespTBase<CalculateWeightBeanVip> mCalculateWeightBean) {
                super.onSucess(mCalculateWeightBean);
                CalculateWeightBeanVip bean = mCalculateWeightBean.getData();

                // The response handling uses the same max-of-returned-and-actual rules for volume,
                // billing and special weight as the non-CP57 path, with customerCalculate
                // defaulted when null.
                if (null == bean) {
                    //1.熟客为空特殊处理,不影响面单继续录入
                    clearChargeWeight(destDeptCode);
                    coreActivity.weightChange();
                    subscriber.onComplete();
                    return;
                }

                coreActivity.openGoodsPresenter.customerCalculate = bean.customerCalculate;
                coreActivity.openGoodsPresenter.internalCalculate = bean.internalCalculate;
                if (null == coreActivity.openGoodsPresenter.customerCalculate) {
                    coreActivity.openGoodsPresenter.customerCalculate = new CalculateWeightBean();
                }

                //体积重
                BigDecimal goodsVolumeVal = coreActivity.openGoodsPresenter.customerCalculate.generalReverseVolumeValue;
                coreActivity.openGoodsPresenter.generalVolume = goodsVolumeVal;
                BigDecimal goodsVolumeHideVal = new BigDecimal(ratioValue);
                if (null == coreActivity.openGoodsPresenter.generalVolume) {
                    coreActivity.openGoodsPresenter.generalVolume = goodsVolumeHideVal;
                } else {
                    if (coreActivity.openGoodsPresenter.generalVolume.compareTo(goodsVolumeHideVal) < 0)
                        coreActivity.openGoodsPresenter.generalVolume = goodsVolumeHideVal;
                }
                coreActivity.openGoodsPresenter.generalVolume = NumberUtils.getValueModel_4(coreActivity.openGoodsPresenter.generalVolume);

                //计费重
                BigDecimal billingVal = coreActivity.openGoodsPresenter.customerCalculate.general; //计费重
                coreActivity.openGoodsPresenter.generalWeight = billingVal;
                if (coreActivity.openGoodsPresenter.generalWeight == null) {
                    coreActivity.openGoodsPresenter.generalWeight = new BigDecimal(weightValue);
                }
                if (coreActivity.openGoodsPresenter.generalWeight.compareTo(BigDecimal.ZERO) == 0) {
                    coreActivity.openGoodsPresenter.generalWeight = new BigDecimal(weightValue);
                } else if (coreActivity.openGoodsPresenter.generalWeight.compareTo(new BigDecimal(weightValue)) < 0) {
                    coreActivity.openGoodsPresenter.generalWeight = new BigDecimal(weightValue);
                }
                coreActivity.openGoodsPresenter.generalWeight = NumberUtils.getValueModel_2(coreActivity.openGoodsPresenter.generalWeight);

                //续重重量
                BigDecimal specialWeightVal = coreActivity.openGoodsPresenter.customerCalculate.special;
                coreActivity.openGoodsPresenter.generalSpecialValue = specialWeightVal;
                if (null == coreActivity.openGoodsPresenter.generalSpecialValue&&coreActivity.openGoodsPresenter.internalCalculate!=null){
                    if (null == coreActivity.openGoodsPresenter.generalSpecialValue)
                        coreActivity.openGoodsPresenter.generalSpecialValue = coreActivity.openGoodsPresenter.internalCalculate.special;
                }

                // For example, a customer special of 0 with generalWeight 3 gives 3, and a special
                // of 2 with actual weight 3 gives 3.
                if (null == coreActivity.openGoodsPresenter.generalSpecialValue || coreActivity.openGoodsPresenter.generalSpecialValue.compareTo(BigDecimal.ZERO) == 0) {
                    coreActivity.openGoodsPresenter.generalSpecialValue = coreActivity.openGoodsPresenter.generalWeight;
                } else if (coreActivity.openGoodsPresenter.generalSpecialValue.compareTo(new BigDecimal(weightValue)) < 0) {
                    coreActivity.openGoodsPresenter.generalSpecialValue = new BigDecimal(weightValue);
                }
                coreActivity.openGoodsPresenter.generalSpecialValue = NumberUtils.getValueModel_2(coreActivity.openGoodsPresenter.generalSpecialValue);

                BigDecimal generalVolume=null;
                if(coreActivity.openGoodsPresenter.internalCalculate!=null) {
                    generalVolume = coreActivity.openGoodsPresenter.internalCalculate.general;
                }
                //体积重设定
                if (generalVolume != null && generalVolume.compareTo(BigDecimal.ZERO) != 0) {
                    coreActivity.openGoodsPresenter.setGoodsVolumeTag(NumberUtils.getValueModel_2(generalVolume).toString());
                } else {
                    coreActivity.openGoodsPresenter.setGoodsVolumeTag(coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString());
                }
                coreActivity.openGoodsPresenter.tv_charge_weight.setText(coreActivity.openGoodsPresenter.getBillWeightString());

                //续重计算
                coreActivity.openGoodsPresenter.specialValue=null;
                if(coreActivity.openGoodsPresenter.internalCalculate!=null){
                    coreActivity.openGoodsPresenter.specialValue =coreActivity.openGoodsPresenter.internalCalculate.special;
                }

                // As before, the special label shows the larger of the internal special value and
                // the typed weight, and copies the charge weight when that value is missing or
                // zero.
                if(coreActivity.openGoodsPresenter.specialValue!=null&&coreActivity.openGoodsPresenter.specialValue.compareTo(BigDecimal.ZERO)!=0){
                    String weightEditText=coreActivity.openGoodsPresenter.goodWeightEditText.getText().toString();
                    if(coreActivity.openGoodsPresenter.specialValue.compareTo(new BigDecimal(weightEditText))>0){
                        coreActivity.openGoodsPresenter.tv_special_weight.setText(NumberUtils.getValueModel_2(coreActivity.openGoodsPresenter.specialValue).toString());
                    }else{
                        coreActivity.openGoodsPresenter.tv_special_weight.setText(NumberUtils.getValueModel_2(new BigDecimal(weightEditText)).toString());
                    }
                }else{
                    coreActivity.openGoodsPresenter.tv_special_weight.setText(coreActivity.openGoodsPresenter.tv_charge_weight.getText());
                }
                subscriber.onComplete();
            }
            @Override
            public void onFaile(Exception ex) {
                // A failure leaves the panel at the actual-weight defaults and still completes the
                // source, so the merge can finish.
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
                clearChargeWeight(destDeptCode);
                coreActivity.weightChange();

                subscriber.onComplete();
            }
        });

    }
    /**
     * 验证是否触发加收
     */
    public void getVerifyAdditional() {
        String destDeptCode = getDestDeptCode();
        if (destDeptCode == null)
            return;
        String recDistrictAddress = getDistrictAddress();
        String recDetailAddress = getDetailAddress();
        if (StringUtil.isNullEmpty(recDistrictAddress) || StringUtil.isNullEmpty(recDetailAddress)) {
            return;
        }
        HashMap<String, String> rawKey = coreActivity.mobileApi.initMap();
        rawKey.put("deptCode", destDeptCode);
        rawKey.put("address", recDistrictAddress + recDetailAddress);
        rawKey.put("areaCode", getRecCountyTownCode());
        rawKey.put("districtCode", recCountyCode1);
        rawKey.put("sourceComp", coreActivity.getCompCode());
        coreActivity.mobileApi.verifyAdditional(rawKey, new RestfulHttpCallback<DeliveryZoneRes>( ) {
            @Override
            public void onSucess(DeliveryZoneRes mDeliveryZoneBean) {
                super.onSucess(mDeliveryZoneBean);
                DeliveryZoneRes.DeliveryZoneData bean = mDeliveryZoneBean.data;
                // The standard distance is stored on the activity, where getStandardDistance reads
                // it, before the fee query.
                coreActivity.standardDistance1 = bean.distance;
                additionalFlag = bean.additionalFlag;

                querySendFee(destDeptCode);
            }

            // A failure is reported only by the base callback. No fee query follows.
            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
            }
        });
    }

    /************查询特殊加收费用************/
    public void querySendFee(final String deptCode) {
        // For the excluded channel this returns before clearSendFee, so a fee already shown stays
        // in place.
        if(isGuoGuoOrder()){
            return;
        }
        String address = getDistrictAddress();
        String recAddress = getDetailAddress();
        // Clearing happens before the remaining checks, so each later early return leaves no extra
        // fee on the screen.
        clearSendFee();
        if (TextUtils.isEmpty(recAddress) || coreActivity.isCP05)
            return;

        String productCode= coreActivity.openGoodsPresenter.getServiceTypeCode();
        // Service type codes "2" and "4" never get an extra fee.
        if ( productCode!=null&&("2".equals(productCode) || "4".equals(productCode)))
            return;

        if (!coreActivity.openGoodsPresenter.haveGoodsWeight())
            return;

        String standardDistance = getStandardDistance();
        if (standardDistance == null)
            return;

        if (TextUtils.isEmpty(sendFeeDistance) || TextUtils.isEmpty(sendFeeDistrictCode))
            return;
        // Either a dataZone on the activity or an additionalFlag of 1 is needed to go on.
        if (coreActivity.dataZone == null&&additionalFlag==0)
            return;//老的加收费用的判断
        if (coreActivity.businessModel == -1)
            return;
        final String destDeptCode = getDestDeptCode();
        // Runs only when the deptCode passed in still equals the current site code, so a reply for
        // a site that has since been replaced is not requested.
        if (destDeptCode != null && destDeptCode.equals(deptCode)) {
            String chargableWeight = coreActivity.openGoodsPresenter.getBillWeightString();
            // This key is built the same way as getSendFeeKey. The response is dropped when the
            // two no longer match, for example after the detail address or the charge weight
            // changes while the request is in flight.
            final String params = address + recAddress + sendFeeDistrictCode + sendFeeDistance + standardDistance + chargableWeight + destDeptCode;

            NewOverSendFeeReq req=new NewOverSendFeeReq();
            req.districtCode=sendFeeDistrictCode;
            req.detailedAddress=recAddress;
            req.driveDistance=sendFeeDistance;
            req.standardDistance=standardDistance;
            req.chargeableWeight=chargableWeight;
            req.destZoneCode=destDeptCode;
            req.abType=coreActivity.getAbNetType();
            req.deliveryType=coreActivity.openGoodsPresenter.getDeliverType();
            req.bizSource=coreActivity.bizSource;
            req.qty=coreActivity.openGoodsPresenter.goodCount();
            // With a dataZone, the warehouse and special-fee ids, charge type "3", the current GMT
            // time and the waybill number are added.
            if(coreActivity.dataZone!=null){
                req.specialFeeIds=coreActivity.dataZone.getSpecialFeeIds();
                req.warehouseIds=coreActivity.dataZone.getWarehouseIds();
                req.chargeType="3";
                req.waybillTime= DateHelper.convertTimeToGmt();
                req.waybillNo=coreActivity.getBillCode();
            }
            if(coreActivity.openSendPresenter.areaSendProvince != null){
                req.sourceAreaCode=coreActivity.openSendPresenter.areaSendProvince.getCode();
            }
            req.freightFee=coreActivity.openGoodsPresenter.getGoodFreight()+"";
            // The request object goes through Gson to a map so it can be sent as form parameters.
            String json= GsonHelper.objectToString(GsonHelper.ConvertObjToMap(req));
            HashMap map= GsonHelper.jsonToClazz(json, HashMap.class);

            coreActivity.productApi.getNewOverSendFee(map, new RestfulHttpCallback<AnyDataResponse>(coreActivity, true) {
                @Override
                public void onSucess(AnyDataResponse data) {
                    super.onSucess(data);
                    Object mdata=data.getData();
                    //合法性校验
                    String currentKey=getSendFeeKey();
                    if(!params.equals(currentKey)){
                        return;
                    }

                    // The data can take three shapes. A String means no fee. A Map is a single
                    // fee, whose fee, type and keyword are applied. Anything else is read as a
                    // list of fee entries.
                    if(mdata instanceof  String ){
                        sendFeeConfigId=null;
                        coreActivity.presenterService.setDeliveryZoneWarehouseData(null);
                        coreActivity.presenterOther.setCt18Value("");

                        setSendFee("");
                    }else if(mdata instanceof Map){
                        LinkedTreeMap mfee=(LinkedTreeMap)mdata;
                        String fee=mfee.get("fee").toString();

                        //其他费用类型
                        sendFeeType=mfee.get("feeType").toString();
                        sendFeeType=StringUtil.getFeeType(sendFeeType);

                        if(mfee.get("keyword")!=null)
                            sendFeeKeyword=mfee.get("keyword").toString();
                        else sendFeeKeyword="";
                        sendFeeConfigId=null;
                        coreActivity.presenterService.setDeliveryZoneWarehouseData(null);
                        coreActivity.presenterOther.setCt18Value("");
                        setSendFee(fee);
                    }else{
                        // For each chargeType ("1", "2" or "3"), only the last entry of that type
                        // is kept, because the loop overwrites the value.
                        List<LinkedTreeMap<String,Object>> mList=(List<LinkedTreeMap<String,Object>>)mdata;

                        //渲染加收费用类型
                        BigDecimal zero= BigDecimal.ZERO;
                        BigDecimal oreMaxFee=null,grountMaxFee=null;
                        BigDecimal warehouseMaxFee=null;
                        for(LinkedTreeMap<String,Object> maprawKey:mList){
                            String fee=maprawKey.get("fee").toString();
                            String chargeType=maprawKey.get("chargeType").toString();
                            if("1".equals(chargeType)){
                                oreMaxFee=new BigDecimal(fee);
                            }
                            if("2".equals(chargeType)){
                                grountMaxFee=new BigDecimal(fee);
                            }
                            if("3".equals(chargeType)){
                                warehouseMaxFee=new BigDecimal(fee);
                            }
                        }

                        int selectChargeType=0;
                        BigDecimal extraMaxFee=null;
                        // Type 1 wins only when strictly larger than type 2, so equal fees pick 2.
                        // With neither present, the comparison base is zero.
                        if(oreMaxFee!=null&&grountMaxFee!=null){
                            if(oreMaxFee.compareTo(grountMaxFee)>0){
                                selectChargeType=1;
                                extraMaxFee= oreMaxFee;
                            }else{
                                selectChargeType=2;
                                extraMaxFee= grountMaxFee;
                            }
                        }else if(oreMaxFee!=null){
                            selectChargeType=1;
                            extraMaxFee= oreMaxFee;
                        }else if(grountMaxFee!=null) {
                            selectChargeType=2;
                            extraMaxFee= grountMaxFee;
                        }else{
                            extraMaxFee=zero;
                        }

                        // A warehouse fee greater than or equal to that winner selects type 3. For
                        // example, fees 5 and 8 with a warehouse fee of 8 pick type 3. Fees 5 and
                        // none with a warehouse fee of 4 keep type 1 and call ct18Edit(0).
                        if(warehouseMaxFee!=null) {
                            if (warehouseMaxFee.compareTo(extraMaxFee) >= 0) {
                                selectChargeType = 3;
                            }else{
                                coreActivity.presenterOther.ct18Edit(0);
                            }
                        }else{
                            coreActivity.presenterOther.setCt18Value("");
                        }

                        for(LinkedTreeMap<String,Object> maprawKey:mList){
                            String fee=maprawKey.get("fee").toString();
                            String chargeType=maprawKey.get("chargeType").toString();
                            // Type 1 is applied only when additionalFlag is 1. Type 2 is applied
                            // without that condition. When nothing is selected, the fee cleared
                            // earlier stays empty.
                            if(selectChargeType==1&&"1".equals(chargeType)&& additionalFlag==1){
                                sendFeeType=maprawKey.get("feeType").toString();
                                sendFeeType=StringUtil.getFeeType(sendFeeType);
                                if(maprawKey.get("keyword")!=null)
                                    sendFeeKeyword=maprawKey.get("keyword").toString();
                                else sendFeeKeyword="";
                                sendFeeConfigId = maprawKey.get("configId").toString();

                                setSendFee(fee);
                            }
                            if(selectChargeType==2&&"2".equals(chargeType)){
                                sendFeeType=maprawKey.get("feeType").toString();
                                sendFeeType=StringUtil.getFeeType(sendFeeType);
                                if(maprawKey.get("keyword")!=null)
                                    sendFeeKeyword=maprawKey.get("keyword").toString();
                                else sendFeeKeyword="";
                                sendFeeConfigId = maprawKey.get("configId").toString();
                                setSendFee(fee);
                            }
                            // A type-3 fee is applied only when positive: it sets the warehouse
                            // delivery-zone data when available, the ct18 value and a VIP fee
                            // query.
                            if(selectChargeType==3&&"3".equals(chargeType)){
                                BigDecimal goodValue=new BigDecimal(fee);
                                if(goodValue.compareTo(BigDecimal.ZERO)>0) {
                                    DeliveryZoneRes.DeliveryZoneData dataZoneBean=coreActivity.dataZone;
                                    if (dataZoneBean != null && dataZoneBean.getWarehouseItem() != null) {
                                        DeliveryZoneBean dataZone=dataZoneBean.getWarehouseItem();
                                        coreActivity.presenterService.setDeliveryZoneWarehouseData(dataZone);
                                    }
                                    coreActivity.presenterOther.setCt18Value(fee);
                                    coreActivity.presenterOther.queryCT18FeeVip();
                                }
                            }

                        }
                    }
                }

                @Override
                public void onFaile(Exception ex) {
                    super.onFaile(ex);
                    UIUtil.showToast("特区加收费: "+ex.getMessage());
                }
            });
        }
    }

    /**
     * Clears the shown extra fee, the warehouse delivery-zone data, the ct18 value and the config
     * id. It does not touch sendFeeType or sendFeeKeyword.
     */
    public void clearSendFee() {
        coreActivity.presenterOther.setSendFee("");
        coreActivity.presenterService.setDeliveryZoneWarehouseData(null);
        coreActivity.presenterOther.setCt18Value("");
        sendFeeConfigId=null;
    }

    private void setSendFee(String fee) {
        coreActivity.presenterOther.setSendFee(fee);
    }

    /**
     * String concatenation turns null parts into the text "null", so two keys that both have a
     * null part still compare equal.
     */
    private String getSendFeeKey() {
        String address = getDistrictAddress();
        String recAddress = getDetailAddress();
        String standardDistance = getStandardDistance();
        String chargeWeight = coreActivity.openGoodsPresenter.getBillWeightString();
        String destDeptCode = getDestDeptCode();

        return address + recAddress + sendFeeDistrictCode + sendFeeDistance + standardDistance + chargeWeight + destDeptCode;
    }

    /**
     * Falls back to "0" when the activity has no standard distance yet.
     */
    public String getStandardDistance() {
        if (coreActivity.standardDistance1 == null) {
            return "0";
        }
        return coreActivity.standardDistance1;
    }

    /**
     * The site code is kept as the tag of site_text. A null tag means no site is chosen.
     */
    public String getDestDeptCode() {
        return site_text.getTag() != null ? site_text.getTag().toString() : null;
    }

    public String getDestCompCode() {
        return deptBean1 != null ? deptBean1.compCode : null;
    }

    /**
     * Returns the most specific non-empty code in the order town, county, city, province, and null
     * when all are empty.
     */
    public String getRecCountyTownCode() {
        if (!StringUtil.isNullEmpty(recTownCode1)) {
            return recTownCode1;
        }
        if (!StringUtil.isNullEmpty(recCountyCode1)) {
            return recCountyCode1;
        }
        if (!StringUtil.isNullEmpty(recCityCode1)) {
            return recCityCode1;
        }
        if (!StringUtil.isNullEmpty(recProvinceCode1)) {
            return recProvinceCode1;
        }
        return null;
    }

    /**
     * Builds an address-book record from the panel. The phone comes from the visible text, not the
     * tag. Type "2" and userType "1" are fixed values, and login details are added only when
     * available.
     */
    public UcbAddress getUcbRecAddress() {
        LoginInfoBean loginInfo = BMSApplication.sBMSApplication.getDaoInfoYh();
        UcbAddress mUcbAddress = new UcbAddress();
        mUcbAddress.setAddress(recAddressEditText.getText().toString());
        if (loginInfo != null) {
            mUcbAddress.setBaseOrgCode(loginInfo.getDeptCode());
            mUcbAddress.setYmEmpCode(loginInfo.getYmEmpCode());
        }

        mUcbAddress.setProvince(recProvinceName1);
        mUcbAddress.setProvinceCode(recProvinceCode1);
        mUcbAddress.setCity(recCityName1);
        mUcbAddress.setCityCode(recCityCode1);
        mUcbAddress.setDistrict(recCountyName1);
        mUcbAddress.setDistrictCode(recCountyCode1);
        mUcbAddress.setAreaCode(recTownCode1);
        mUcbAddress.setArea(recTownName1);
        mUcbAddress.setPhone(recPhoneEditText.getText().toString());
        mUcbAddress.setType("2");
        mUcbAddress.setUserType("1");
        mUcbAddress.setUserName(recNameEditText.getText().toString());
        mUcbAddress.setCompany(recCompanyEditText.getText().toString());
        mUcbAddress.setVersion(DeviceUtil.getAppInfo(coreActivity));
        return mUcbAddress;
    }

    public boolean haveRecCompany() {
        return !StringUtil.isNullEmpty(recCompanyEditText.getText().toString());
    }

    public String recCompanyName() {
        return recCompanyEditText.getText().toString();
    }

    /**
     * 详细地址
     *
     * @return
     */
    public String getDetailAddress() {
        return recAddressEditText.getText().toString().trim();
    }

    /**
     * 省市区地址 不带分隔符
     *
     * @return
     */
    public String getDistrictAddress() {
        return recPlaceTextView.getText().toString().trim().replace("-","");
    }

    /**
     * isForward 是否是中转网点
     *
     * @return
     */
    public boolean isForward() {
        // The forward state is read from the layout's visibility, which chooseSite sets.
        return forward_layout.getVisibility() == View.VISIBLE;
    }

    public String getForwardCode(){
        if(forward_name.getTag()==null){
            return null;
        }
        return forward_name.getTag().toString();
    }

    /**
     * 根据中转网点返回运单类型
     */
    public int waybillType() {
        // Returns 1 without a forward zone. With one, it returns 3 for a resident site and 4
        // otherwise, so deptBean1 must be set while forward_layout is visible.
        if (!isForward()) {
            return 1;
        }
        if (deptBean1.isResidentDept == 1) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * 初始化区域
     */
    public void initPlace(String address) {
        // Rebuilds the region from one stored code through the local area database. A level-4 code
        // is treated as a town and its parent as the county. Any other level is used as the county
        // itself.
        DistrictBean country, town = null;
        DistrictBean distBean = AreaHelper.getDistrictBean(address);
        if (distBean == null) {
            return;
        }
        if (distBean.getLeveltype() == 4) {
            country = AreaHelper.getDistrictBean(distBean.getParentcode());
            town = AreaHelper.getDistrictBean(address);
        } else {
            country = distBean;
        }
        // The city and the province are found through parent codes. Only a found province commits
        // the fields, and the city is assumed to exist. The fields are written through
        // coreActivity.openRecPresenter, not through this.
        DistrictBean city = AreaHelper.getDistrictBean("" + country.getParentcode());
        DistrictBean provice = AreaHelper.getDistrictBean("" + city.getParentcode());
        if (provice != null) {
            coreActivity.openRecPresenter.recProvinceCode1 = provice.getCode();
            coreActivity.openRecPresenter.recProvinceName1 = provice.getName();
            coreActivity.openRecPresenter.recCityCode1 = city.getCode();
            coreActivity.openRecPresenter.recCityName1 = city.getName();
            coreActivity.openRecPresenter.recCountyCode1 = country.getCode();

            coreActivity.openRecPresenter.recCountyName1 = country.getName();
            if (town != null) {
                coreActivity.openRecPresenter.recTownCode1 = town.getCode();
                coreActivity.openRecPresenter.recTownName1 = town.getName();
                coreActivity.openRecPresenter.recPlaceTextView.setText(provice.getName() + "-" + city.getName() + "-" + country.getName() + "-" + town.getName());
            } else {
                coreActivity.openRecPresenter.recTownCode1 = "";
                coreActivity.openRecPresenter.recTownName1 = "";
                coreActivity.openRecPresenter.recPlaceTextView.setText(provice.getName() + "-" + city.getName() + "-" + country.getName());
            }
        }
    }

    //查询公司
    private void queryCompName(final String company) {
        // Searches the address book for the company, first page of 10 results. If anything is
        // found, the address book opens filtered by that company. A failure is left to the base
        // callback.
        final HashMap<String, String> map = coreActivity.mobileApi.initMap();
        map.put("userType", "-1");
        map.put("type", "2");
        map.put("phone", "");
        map.put("pageIndex", "1");
        map.put("pageSize", "10");
        map.put("baseOrgCode", coreActivity.coreData.getDeptCode());
        map.put("ymEmpCode", coreActivity.coreData.getYmEmpCode());

        if (company != null) {
            map.put("company", company);
        }

        coreActivity.mobileApi.addressQuery(map, new RestfulHttpCallback<AddressBookDataBean>() {
            @Override
            public void onSucess(AddressBookDataBean respData) {
                super.onSucess(respData);
                List<AddressBookDataBean.AddressBook> addressList = respData.getData().getList();
                if (addressList != null && !addressList.isEmpty()) {
                    searchAddressBook(company);
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);//一般是没有查询到
            }
        });
    }

    //根据收件人手机号码或姓名查询收件人信息
    private void queryCustomer(final String userName, final String phone) {
        // Searches saved customers by name or phone within the login site. Only non-null arguments
        // are sent.
        final HashMap<String, String> map = coreActivity.crmApi.initMap();
        map.put("deptCode", coreActivity.loginBean.getDeptCode());
        if (userName != null) {
            map.put("userName", userName);
        }
        if (phone != null) {
            map.put("phone", phone);
        }

        coreActivity.crmApi.queryCustomerAddress(map, new RestfulHttpCallback<CustomerAddressRes>() {
            @Override
            public void onSucess(CustomerAddressRes respData) {
                super.onSucess(respData);
                final List<CustomerAddress> addressList = respData.data.records;
                // Opens the picker only when records exist. For the picked customer,
                // setRecDistrictByAddress returns a place. A null or empty place triggers
                // re-analysis of the place text plus detail, and any other value looks up the site
                // directly.
                if (addressList != null && !addressList.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", userName);
                    bundle.putString("phone", phone);
                    bundle.putString("title", "选择收件人");
                    TActivityUtils.jumpToActivityForResult(coreActivity, CustomerAddressActivity.class, bundle, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            if (resultCode == Activity.RESULT_OK) {
                                if (data.getSerializableExtra("data") != null) {
                                    CustomerAddress resultData = (CustomerAddress) data.getSerializableExtra("data");
                                    String place = coreActivity.placePresenter.setRecDistrictByAddress(resultData);
                                    if (StringUtil.isNullEmpty(place)) {
                                        String head = recPlaceTextView.getText().toString();
                                        String detail = recAddressEditText.getText().toString();
                                        checkRecCity4(head + detail);
                                        return;
                                    }
                                    getDeptByGis();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }
        });
    }


}
