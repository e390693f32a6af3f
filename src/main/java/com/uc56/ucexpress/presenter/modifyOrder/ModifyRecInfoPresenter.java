/*
 * Drives the receiver section of the order-modification screen. It inflates the receiver layout,
 * fills it from a WayBillBean, and keeps the receiver name, phone, company, four region levels and
 * detail address consistent across several inputs: address parsing, address-book picks, speech
 * input and the region picker. Each region change ends in getDeptByGis, which asks the hosting
 * ModifyOrderActivity to resolve a destination site. getStreetAndDistance then runs the
 * street-code and driving-distance lookups in parallel, plus an optional charge-weight
 * calculation. When all of them finish, getVerifyAdditional chains into querySendFee to price the
 * delivery surcharge. State is shared freely: this class reads and writes public fields of the
 * activity and its sibling presenters, and changeDataList turns the final form into ChangeData
 * entries.
 */
package com.uc56.ucexpress.presenter.modifyOrder;

import android.app.Activity;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.AddressBookActivity;
import com.uc56.ucexpress.activitys.AddressSelectActivity;
import com.uc56.ucexpress.activitys.openOrder.DeptListActivity;
import com.uc56.ucexpress.activitys.openOrder.ModifyOrderActivity;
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
import com.uc56.ucexpress.beans.bi.DeptBeanPageRes;
import com.uc56.ucexpress.beans.gis.GisStreeData;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneBean;
import com.uc56.ucexpress.beans.mobile.DeliveryZoneRes;
import com.uc56.ucexpress.beans.mobile.NewOverSendFeeReq;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.modify.ChangeData;
import com.uc56.ucexpress.dialog.DialogUtil;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.YmValueListener;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.speech.SpeechPresenterAli;
import com.uc56.ucexpress.util.DateHelper;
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
 * One instance serves one ModifyOrderActivity. It reaches directly into that activity's public
 * fields (loginBean, baseApi, mobileApi, gisService, presenterModifyOther,
 * modifyGoodsInfoPresenter, modifySendInfoPresenter and others), so the methods here assume those
 * fields are already populated whenever a click or network callback runs.
 */
public class ModifyRecInfoPresenter {
    private View rootView;
    private ModifyOrderActivity coreActivity;

    /**
     * Builds the detached receiver view, binds the annotated fields to it, then wires the
     * listeners. The caller must add getRootView() to its own container; nothing here attaches it.
     */
    public ModifyRecInfoPresenter(ModifyOrderActivity activity){
        this.coreActivity=activity;
        // With a null root and attachToRoot false, the inflated tree stays detached from any
        // parent, so the layout params of its XML root only take effect once the caller adds it.
        this.rootView= LayoutInflater.from(coreActivity).inflate(R.layout.bill_rec_info_view,null,false);
        // Binding has to happen before initView, because every @BindView field is still null until
        // ButterKnife fills it, and initView dereferences them all.
        ButterKnife.bind(this,rootView);
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * The waybill passed to initData. It is kept only so the site-search callbacks can compare its
     * forward and destination codes with each returned record; changeDataList works from its own
     * waybill parameter instead.
     */
    WayBillBean wayBillBean;
    /**
     * Copies the consignee fields into the form and rebuilds the region chain from the stored
     * address code through initPlace. The SMS box is only ever ticked here, never unticked, so a
     * flag other than 1 leaves the box as the layout set it. When the waybill has a forward code,
     * a site search runs asynchronously to restore the forward row.
     */
    public void initData(WayBillBean wayBillBean){
        this.wayBillBean=wayBillBean;
        recNameEditText.setText(wayBillBean.getConsignee());
        recPhoneEditText.setText(wayBillBean.getConsigneePhone());
        // The phone tag is the value that validation and the address-book search read. The
        // TextWatcher set in initView already copies the text into the tag on setText, so this
        // line writes the same value again.
        recPhoneEditText.setTag(wayBillBean.getConsigneePhone());
        recAddressEditText.setText(wayBillBean.getConsigneeAddress());
        recCompanyEditText.setText(wayBillBean.getConsigneeCompName());
        initPlace(wayBillBean.getConsigneeAddressCode());

        if (wayBillBean.getReceiveSmsFlag()==1){
            arrived_message.setChecked(true);
        }

        // The request filters sites by the waybill's forward name and asks for page 1 of 20. Only
        // those first 20 records are scanned for a match in the callbacks.
        if (wayBillBean.getForwardCode()!=null){
            HashMap<String, String> map = coreActivity.baseApi.initMap();
            map.put("name", wayBillBean.getForwardName());
            map.put("virtualNodeType", "1,7");
            map.put("netWorkType", "2");
            map.put("currentPage", 1 + "");
            map.put("pageSize", 20 + "");
            map.put("sourceDeptCode", coreActivity.loginBean.getDeptCode());
            map.put("compCode", coreActivity.loginBean.getCompCode());
            map.put("bizSource", coreActivity.loginBean.getOpBizSource());
            map.put("bizSourceArrays", coreActivity.loginBean.getOpBizSource());
            // A bizSource of "1" uses queryDeptBaseInfo; any other value uses queryDeptBaseInfoH.
            // Both callbacks apply the same matching rule to the response.
            if (coreActivity.bizSource.equals("1")) {
                searchDeptInfo(map);
            } else {
                searchDeptInfoH(map);
            }
        }

    }

    /**
     * When StringUtil.isGuoGuo accepts the activity's dataSourceType, querySendFee returns at its
     * first check and prices nothing.
     */
    private boolean isGuoGuoOrder() {
        return StringUtil.isGuoGuo(coreActivity.dataSourceType);
    }

    @BindView(R.id.rec_name_tv)
    public FilterFaceEditText recNameEditText;
    @BindView(R.id.rec_phone)
    public FilterFaceEditText recPhoneEditText;
    @BindView(R.id.rec_address)
    public FilterFaceEditText recAddressEditText;
    @BindView(R.id.rec_company)
    public FilterFaceEditText recCompanyEditText;
    @BindView(R.id.arrived_message)
    public CheckBox arrived_message;

    /**
     * Opens AddressSelectActivity seeded with the current region codes; a missing level is sent as
     * an empty string. On RESULT_OK it stores the four returned levels and the modifySendDistrict
     * flag, which defaults to true if the extra is absent. It then rebuilds the label and starts
     * either a site lookup or a re-parse. Any other result code leaves the form untouched.
     */
    protected void findRecAddress(){
        Bundle bundle=new Bundle();
        bundle.putBoolean("modifySendDistrict", coreActivity.modifySendDistrict);
        bundle.putString("ProviceKey",recAreaProvince!=null?recAreaProvince.getCode():"");
        bundle.putString("CityKey",recAreaCity!=null?recAreaCity.getCode():"");
        bundle.putString("CountyKey",recAreaCounty!=null?recAreaCounty.getCode():"");
        bundle.putString("TownKey",recAreaTown!=null?recAreaTown.getCode():"");

        TActivityUtils.jumpToActivityForResult(coreActivity,AddressSelectActivity.class,bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) return;

                recAreaProvince=data.getParcelableExtra("ProviceKey");
                recAreaCity=data.getParcelableExtra("CityKey");
                recAreaCounty=data.getParcelableExtra("CountyKey");
                recAreaTown=data.getParcelableExtra("TownKey");
                coreActivity.modifySendDistrict = data.getBooleanExtra("modifySendDistrict", true);
                // The label joins three or four names with "-", for example "P-C-D-T" when a town
                // came back and "P-C-D" otherwise. Province, city and county are dereferenced
                // unconditionally, so a RESULT_OK reply must carry all three.
                if (recAreaTown!=null){
                    recPlaceTextView.setText(recAreaProvince.getName()+"-"+recAreaCity.getName()+"-"+recAreaCounty.getName()+"-"+recAreaTown.getName());
                }else {
                    recPlaceTextView.setText(recAreaProvince.getName()+"-"+recAreaCity.getName()+"-"+recAreaCounty.getName());
                }
               // A town means the region is complete, so the site lookup can run directly. Without
               // a town, the hyphen-free place plus the detail text goes to checkRecCity4, whose
               // parse may supply the town before it too calls getDeptByGis. A blank detail
               // address stops the flow here.
               if (recAreaTown != null) {
                   getDeptByGis();
                } else {
                    String place=recPlaceTextView.getText().toString().replace("-","");
                    String addressDetail=getDetailAddress();
                   if (!TextUtils.isEmpty(addressDetail)) {
                        checkRecCity4(place + addressDetail);
                    }
                }
            }
        });
    }
    /**
     * Receiver region chain, from province down to town. initPlace, findRecAddress and
     * initParseAddressData2 write it, and because it is public the address-book path through
     * placePresenter can write it too. A null town means the region stops at county level.
     * getRecCountyTownCode and changeDataList pick the most specific non-null level.
     */
    public DistrictBean recAreaProvince;
    public DistrictBean recAreaCounty;
    public DistrictBean recAreaCity;
    public DistrictBean recAreaTown;
    @BindView(R.id.rec_place_string_tv)
    public TextView recPlaceTextView;

    /**
     * Remembers the district-plus-detail text of the last site request made by getDeptByGis, so
     * the same address does not trigger another request while a site is already set.
     */
    private String receiveDeptParams = "";
    @BindView(R.id.site_biz)
    public TextView site_biz;
    @BindView(R.id.site_deptSrv)
    public TextView site_deptSrv;
    @BindView(R.id.site_distance)
    public TextView site_distance;

    /**
     * Destination site data held for other presenters. getDestCompCode reads deptBean1.compCode
     * and waybillType reads deptBean1.isResidentDept. saveSiteText nulls both fields when the site
     * text is emptied.
     */
    public DeptBean deptBean1;
    public DeptDistrict deptDistrict1;

    /**
     * Opens AddressBookActivity in receiver mode (type 2, userType -1). It passes the current
     * phone tag, the optional company filter, and the name tag converted by TStringUtils.toInt. On
     * RESULT_OK the picked entry is applied through placePresenter.initAreaByRecAddressBook. An
     * empty-string result sends place plus detail to checkRecCity4; any other result, null
     * included, goes straight to getDeptByGis. An exception while applying the entry is swallowed,
     * which can leave the form partly updated.
     */
    private void searchAddressBook(String compName){
        Bundle bundle=new Bundle();
        bundle.putInt("type",2);
        bundle.putInt("userType",-1);
        bundle.putInt("receiver_select",TStringUtils.toInt(recNameEditText.getTag()));
        bundle.putString("phone_Num", StringUtil.getViewTag(recPhoneEditText));
        bundle.putString("comp_name",compName);
        TActivityUtils.jumpToActivityForResult(coreActivity, AddressBookActivity.class,bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                switch (resultCode){
                    case Activity.RESULT_OK:
                        try {
                            // The flag is raised before the entry is applied, as on every other
                            // path in this class that replaces the receiver region.
                            coreActivity.modifySendDistrict = true;
                            //选中了地址簿
                            AddressBookDataBean.AddressBook entity= (AddressBookDataBean.AddressBook) data.getSerializableExtra("result_data");
                            String result=coreActivity.placePresenter.initAreaByRecAddressBook(entity);
                            if (result!=null&&result.isEmpty()) {
                                String place = recPlaceTextView.getText().toString();
                                String detailAddress = recAddressEditText.getText().toString();
                                checkRecCity4(place + detailAddress);
                            }else {
                                getDeptByGis();
                            }
                        }catch (Exception e){

                        }

                        break;
                }
            }
        });
    }
    /**
     * Queries the address-book API for receiver entries filtered by company, page 1 of 10, using
     * the activity's dept and employee codes. The picker opens only when at least one entry comes
     * back, so a company with no saved contacts leaves the form unchanged. A failure only runs the
     * base callback.
     */
    private void queryCompName(final String compName) {
        HashMap<String, String> map = coreActivity.mobileApi.initMap();
        map.put("userType", "" + -1);
        map.put("type", "" + 2);
        map.put("phone", "");
        map.put("pageIndex", "1");
        map.put("pageSize", "" + 10);
        map.put("baseOrgCode", coreActivity.coreData.getDeptCode());
        map.put("ymEmpCode", coreActivity.coreData.getYmEmpCode());
        if (compName != null) {
            map.put("company", compName);
        }
        coreActivity.mobileApi.addressQuery(map, new RestfulHttpCallback<AddressBookDataBean>() {
            @Override
            public void onSucess(AddressBookDataBean result) {
                super.onSucess(result);
                // result.getData() is dereferenced without a check, so the success payload must
                // carry a data object; only a null or empty list is tolerated.
                List<AddressBookDataBean.AddressBook> comList = result.getData().getList();
                if (comList != null && !comList.isEmpty()) {
                    searchAddressBook(compName);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }
    /**
     * 识别地址
     */
    public void initParseAddressData2(RespParseAddressData data){
        // Applies a parsed address. Name, phone, company and detail address are copied only when
        // the parsed value is non-empty, so blank parts keep what the user typed. When the place
        // is valid, all four region levels are rebuilt from the parsed codes, and a level with an
        // empty code becomes null. For example, province and city codes with an empty district
        // code leave the county null, which changeDataList later rejects unless the province name
        // is one of the three exempt names. Codes go through Integer.parseInt, so a non-numeric
        // code throws to the caller.
        if (!TextUtils.isEmpty(data.getName())){
            recNameEditText.setText(data.getName());
        }

        if (!TextUtils.isEmpty(data.getPhone())){
            recPhoneEditText.setText(data.getPhone());
            recPhoneEditText.setTag(data.getPhone());
        }

        if (!TextUtils.isEmpty(data.getCompany())){
            recCompanyEditText.setText(data.getCompany());
        }

        if (!TextUtils.isEmpty(data.getAddress())){
            recAddressEditText.setText(data.getAddress());
        }

        // The label comes from the parser's own place string, not from the names set below, so the
        // label and the beans can use different spellings.
        if (data.isPlaceValid()){
            coreActivity.modifySendDistrict=true;
            recPlaceTextView.setText(data.getPlaceString());

            if (!TextUtils.isEmpty(data.getProvinceCode())){
                recAreaProvince=new DistrictBean();
                recAreaProvince.setCode(Integer.parseInt(data.getProvinceCode()));
                recAreaProvince.setName(StringUtil.getValueEmpty(data.getProvince()));
            }else recAreaProvince=null;

            if (!TextUtils.isEmpty(data.getCityCode())){
                recAreaCity=new DistrictBean();
                recAreaCity.setCode(Integer.parseInt(data.getCityCode()));
                recAreaCity.setName(StringUtil.getValueEmpty(data.getCity()));
            }else recAreaCity=null;

            if (!TextUtils.isEmpty(data.getDistrictCode())){
                recAreaCounty=new DistrictBean();
                recAreaCounty.setCode(Integer.parseInt(data.getDistrictCode()));
                recAreaCounty.setName(StringUtil.getValueEmpty(data.getDistrict()));
            }else recAreaCounty=null;

            if (!TextUtils.isEmpty(data.getTownCode())){
                recAreaTown=new DistrictBean();
                recAreaTown.setCode(Integer.parseInt(data.getTownCode()));
                recAreaTown.setName(StringUtil.getValueEmpty(data.getTown()));
            }else recAreaTown=null;
        }
    }
    /**
     * Dispatches the receiver section's click targets. site_choose and site_text both open the
     * site picker, and tv_rec_place opens the region picker.
     */
    @OnClick({R.id.img_rec_address_speech, R.id.linear_address_book, R.id.look_route, R.id.site_choose,
            R.id.site_text, R.id.site_clear, R.id.site_image, R.id.tv_rec_place})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_rec_address_speech:
                // Speech recognition fills the detail address. Non-empty text is applied on the UI
                // thread, the cached driving distance is dropped, and the text is parsed for a
                // region in the same way as on focus loss.
                SpeechPresenterAli speechPresenterAli = new SpeechPresenterAli();
                speechPresenterAli.startSpeech(recAddressEditText, new YmValueListener() {
                    @Override
                    public void onValue(final String value) {
                        if (!TextUtils.isEmpty(value)) {
                            coreActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                   recAddressEditText.setText(value);
                                    sendFeeDistance=null;
                                    checkRecCityByAddress(recAddressEditText.getText().toString());
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.linear_address_book:
                // The address book is not offered when the activity's is1688Order() is true.
                if (coreActivity.is1688Order() ) {
                    return;
                }
                searchAddressBook(null);
                break;
            // Clearing the site empties the text and its tag, so getDestDeptCode returns null
            // afterwards. It also clears the business label, the warning, the activity's route and
            // any surcharge. The site_text watcher then hides the clear button.
            case R.id.site_clear:
                site_text.setText("");
                site_text.setTag(null);
                site_biz.setText("");
                setWarnAddress("");
                coreActivity.routeBean = null;
                clearSendFee();
                break;
            case R.id.site_image:
                gisSite();
                break;
            case R.id.site_choose:
            case R.id.site_text://目的地:

                // For orders where isSpecialDuoDuoOrder() holds, the site cannot be changed unless
                // externalParam1_184 is "close"; a toast explains this and the picker does not
                // open.
                if (coreActivity.isSpecialDuoDuoOrder() && !coreActivity.externalParam1_184.equals("close")) {
                    UIUtil.showToast("多多国际运单不能选择其他网点");
                    return;
                }
                Bundle bundle = new Bundle();
                // DeptListActivity receives the most specific receiver region code and the
                // sender's equivalent from modifySendInfoPresenter. channelType is added only when
                // isOrder() is true.
                bundle.putString("destCode", getRecCountyTownCode());
                bundle.putString("originCode", coreActivity.modifySendInfoPresenter.getSendCountyTownCode());
                if (coreActivity.isOrder()) {
                    bundle.putString("channelType", coreActivity.dataSourceType + "");
                }
                TActivityUtils.jumpToActivityForResult(coreActivity, DeptListActivity.class,
                        bundle, new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                // Any result code is accepted as long as the chosen DeptBean extra
                                // is present. The activity's GIS-resolved site is dropped first,
                                // then the picked code is applied through initReceiveDept2.
                                if (data != null && data.getSerializableExtra(SendMechNameActivity.CHOOSEPART) != null) {
                                    DeptBean deptBean = (DeptBean) data.getSerializableExtra(SendMechNameActivity.CHOOSEPART);
                                    if (deptBean != null) {

                                        coreActivity.gisDeptBean = null;
                                        coreActivity.initReceiveDept2(deptBean.deptCode, false, true);

                                        // A site with a forward zone code shows the forward row
                                        // and stores its name, code and isCollect. A site without
                                        // one hides the row, clears isCollect and calls
                                        // ct08Edit(0) on the other-fees presenter.
                                        if (deptBean.forwordZoneCode != null) {
                                            forward_layout.setVisibility(View.VISIBLE);
                                            forward_name.setText(deptBean.forwordZoneName);
                                            forward_name.setTag(deptBean.forwordZoneCode);
                                            isCollect = deptBean.isCollect;
                                        } else {
                                            forward_layout.setVisibility(View.GONE);
                                            isCollect = null;
                                            coreActivity.presenterModifyOther.ct08Edit(0);
                                        }
                                    }
                                }
                            }
                        });
                break;
            case R.id.look_route:
                // Viewing the route needs both a chosen site and a route on the activity; each
                // missing piece has its own toast.
                if (!coreActivity.hasSiteCode()) {
                    UIUtil.showToast("请选择到达网点后再查看路由");
                    return;
                }
                if (coreActivity.routeBean == null) {
                    UIUtil.showToast("路由异常, 请重新选择目的网点");
                    return;
                }
                // planRouters is reused across clicks, so it is cleared before the route name is
                // split into hops on "-".
                planRouters.clear();
                String routeName = coreActivity.routeBean.routeName;
                if (routeName != null) {
                    String[] routerArr = routeName.split("-");
                    for (int i = 0; i < routerArr.length; i++) {
                        String strTmp = routerArr[i];
                        int first = strTmp.indexOf("[");
                        // Each hop keeps the text between its first "[" and its last character.
                        // For example, "A[X]-B[Y]" yields "X" and "Y". A hop with no "[" gets
                        // indexOf -1 and simply loses its final character, and an empty hop makes
                        // substring throw.
                        String result = strTmp.substring(first + 1, strTmp.length() - 1);
                        planRouters.add(result);
                    }
                }
                planAdapter = new RoutePlanAdapter(planRouters, true);
                // A new adapter wraps the parsed hops, and the route dialog also shows the route's
                // arrival date.
                DialogUtil.dialogRoute_waybill(coreActivity, planAdapter, coreActivity.routeBean.arriveDate);//路由
                break;
            case R.id.tv_rec_place:
                findRecAddress();
                break;
        }
    }

    /**
     * Base address of the map web page used by gisSite, fixed once when the presenter is created.
     */
    private String domain = StringUtil.getYwtH5Domain() + "newMapService?";
    /**
     * Cache key for the street-code lookup: the district plus detail text of the last request. It
     * is reset to "" on failure so the next call retries.
     */
    private String sendFeeDistrictCodeParams = "";
    /**
     * Cache key for the driving-distance lookup: district plus detail plus site code. It is reset
     * to "" on failure so the next call retries.
     */
    private String sendFeeDistanceParams = "";
    /**
     * Driving distance as a string, equal to the server value divided by 1000. It is nulled
     * whenever the address is re-entered or re-parsed, so querySendFee waits for a fresh value.
     */
    public String sendFeeDistance;
    /**
     * Street code from the GIS service. querySendFee needs it non-empty, and it is part of the
     * stale-response key.
     */
    public String sendFeeDistrictCode;
    /**
     * Fee type of the applied surcharge after mapping by StringUtil.getFeeType.
     */
    public String sendFeeType;
    /**
     * Keyword of the applied surcharge, or "" when the response had none.
     */
    public String sendFeeKeyword;
    /**
     * Config id of the applied special or remote surcharge. It stays null for a single-fee or
     * no-fee response and is reset by clearSendFee.
     */
    public String sendFeeConfigId;
    private List<String> planRouters = new ArrayList<>();
    private RoutePlanAdapter planAdapter;
    /**
     * Counts querySendFee calls that pass the guo-guo check. From the second call onward, applying
     * a zone fee also clears the ct18 tag.
     */
    private int deliveryZoneCount = 0;
    /**
     * Flag from verifyAdditional. A value of 0 with no activity dataZone stops querySendFee, and a
     * special-zone fee is applied only when the flag is 1.
     */
    public int additionalFlag;

    /**
     * Opens the map page for choosing a site by address. It checks, in order, the waybill number,
     * district, detail address, login-site region, receiver province, city and county, and service
     * type. Each failing check shows its own toast and stops. Only the address text is
     * Uri-encoded; every other value is appended raw, so a missing destination site or company
     * code appears as the text "null".
     */
    private void gisSite() {
        String waybillCode = coreActivity.getBillCode();
        if (TextUtils.isEmpty(waybillCode)) {
            UIUtil.showToast("请先获取运单号");
            return;
        }
        String districtAddress = getDistrictAddress();
        if (TextUtils.isEmpty(districtAddress)) {
            UIUtil.showToast("请选择收件省市区");
            return;
        }
        String detailAddress = getDetailAddress();
        if (TextUtils.isEmpty(detailAddress)) {
            UIUtil.showToast("请输入收件详细地址");
            return;
        }
        DeptDistrict deptDistrict0 = coreActivity.modifySendInfoPresenter.deptDistrict0;
        if (deptDistrict0 == null) {
            UIUtil.showToast("登录网点信息获取失败");
            return;
        }
        if (recAreaProvince == null||recAreaCity==null||recAreaCounty==null) {
            UIUtil.showToast("收件省市区获取失败");
            return;
        }
        String serviceTypeCode = coreActivity.modifyGoodsInfoPresenter.getServiceTypeCode();
        if (serviceTypeCode == null) {
            UIUtil.showToast("请先选择服务方式");
            return;
        }
        StringBuilder builder = new StringBuilder(domain);
        builder.append("address=");
        builder.append(Uri.encode(districtAddress + detailAddress));
        builder.append("&bizsource=");
        builder.append(coreActivity.loginBean.getOpBizSource());
        builder.append("&otherAttr=" + coreActivity.modifyGoodsInfoPresenter.getDeliverCode());
        builder.append("&rangeType=2");
        builder.append("&receiveDiscrictCode=");
        // The receiving region is the login site's province and city codes, for example "11,1101".
        // The arrival region is the receiver's province, city and county codes joined the same
        // way.
        builder.append(deptDistrict0.theProvinceCode + "," + deptDistrict0.theCityCode);
        builder.append("&arriveDiscrictCode=");
        builder.append(recAreaProvince.getCode() + "," + recAreaCity.getCode() + "," + recAreaCounty.getCode());
        builder.append("&sourceDeptCode=");
        builder.append(coreActivity.loginBean.getDeptCode());
        builder.append("&deptCode=");
        builder.append(getDestDeptCode());//获取目的网点
        builder.append("&compCode=");
        builder.append(getDestCompCode());
        if (coreActivity.modifySendInfoPresenter.sendAreaProvince != null) {
            builder.append("&sourceArea=");
            builder.append(coreActivity.modifySendInfoPresenter.sendAreaProvince.getName());
        }
        builder.append("&serviceType=" + serviceTypeCode);
        builder.append("&waybillNo=");
        builder.append(waybillCode);
        MainOperateUtils.toDaJianWebActivity2(null, builder.toString(), coreActivity);
    }
    /**
     * Sets the destination site label and its code tag. When the text is unchanged the method
     * returns at once, skipping waybillGoodsValid and the business label. A null or empty tag is
     * stored as null, so getDestDeptCode returns null. Non-empty text also fires the site_text
     * watcher, which refreshes the business attribute.
     */
    public void saveSiteText(String text, String tag,Integer bizSource){
        if (site_text.getText().toString().equals(text)){
            return;
        }
        site_text.setText(StringUtil.isNullEmpty(text) ? "" : text);
        site_text.setTag(StringUtil.isNullEmpty(tag) ? null : tag);//设置code
        coreActivity.waybillGoodsValid();
        site_biz.setText(bizSource == null  ? "" : StringUtil.getBizStr(bizSource));

        // An empty site name also drops the site beans and clears the service, distance and
        // village labels, so no stale site data survives.
        if (StringUtil.isNullEmpty(text)) {
            deptBean1 = null;
            deptDistrict1 = null;
            setDeptSrv("");
            setDistance("");
            setVillage("");
        }
    }

    @BindView(R.id.tv_village)
    public TextView tv_village;
    /**
     * An empty value shows the default grey hint (ARGB 0xff999999). Any other text is shown in
     * opaque red (0xffff0000) as a delivery warning.
     */
    public void setVillage(String disCode) {
        if (StringUtil.isNullEmpty(disCode)) {
            tv_village.setText("无红字提醒时,默认可派送");
            tv_village.setTextColor(0xff999999);
        } else {
            tv_village.setText(disCode);
            tv_village.setTextColor(0xffff0000);
        }
    }

    /**
     * The service label is hidden when empty and shown otherwise, so an empty row takes no space.
     */
    public void setDeptSrv(String deptSrv) {
        site_deptSrv.setText(deptSrv);
        if (StringUtil.isNullEmpty(deptSrv)) {
            site_deptSrv.setVisibility(View.GONE);
        } else {
            site_deptSrv.setVisibility(View.VISIBLE);
        }
    }

    public void setDistance(String distance) {
        site_distance.setText(distance);
    }

    @BindView(R.id.warn_layout)
    public LinearLayout warn_layout;
    @BindView(R.id.site_warn_address)
    public TextView site_warn_address;
    @BindView(R.id.site_text)
    public TextView site_text;
    @BindView(R.id.site_image)
    public TextView site_image;
    @BindView(R.id.site_clear)
    public ImageView site_clear;
    @BindView(R.id.site_hint)
    public TextView site_hint;
    /**
     * An empty address hides the whole warning layout. A non-empty one shows both the layout and
     * the text view, so the inner view's visibility matters only after it has been shown once.
     */
    public void setWarnAddress(String address) {
        if (StringUtil.isNullEmpty(address)) {
            warn_layout.setVisibility(View.GONE);
        } else {
            warn_layout.setVisibility(View.VISIBLE);
            site_warn_address.setVisibility(View.VISIBLE);
            site_warn_address.setText(address);
        }
    }


    @BindView(R.id.forward_layout)
    public LinearLayout forward_layout;
    @BindView(R.id.forward_name)
    public TextView forward_name;


    /**
     * Collection flag of the current forward site. It is copied from the picked or restored site
     * and nulled when the picked site has no forward zone.
     */
    public String isCollect;
    /**
     * Wires editor actions, focus-loss checks, length limits and the site watcher. Most follow-up
     * work in this class starts when a field loses focus, and closing the soft keyboard forces
     * that loss of focus.
     */
    private void initView(){
        recAddressEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, Go, Done or an Enter key-down clears focus instead of moving on, so the
                // address focus-loss parse runs. This listener is replaced by the identical one
                // set below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    recAddressEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // On losing focus, the phone tag is checked with JudgeUtil.isRecviPhones. The looser rule
        // applies when the static recPhoneSwitch or ct09Done is set. An empty phone gets no dialog
        // here; changeDataList reports it instead.
        recPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                String phoneString = StringUtil.getViewTag(recPhoneEditText);
                if (!JudgeUtil.isRecviPhones(phoneString, ModifyOrderActivity.recPhoneSwitch || coreActivity.presenterModifyOther.ct09Done)) {
                    if (!TextUtils.isEmpty(phoneString)) {
                        coreActivity.showConfirmDialog(R.string.idcard_get_phone_format);
                    }
                }
            }
        });
        recPhoneEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    recPhoneEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // Keeps the tag equal to the typed phone text, because the validators and the address book
        // read the tag rather than the text.
        recPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num=s.toString();
                recPhoneEditText.setTag(num);
            }
        });
        // Length limits for the address, name and company fields, applied through
        // FilterFaceEditText.setLengthFilter.
        recAddressEditText.setLengthFilter(50);
        recNameEditText.setLengthFilter(16);
        recCompanyEditText.setLengthFilter(21);
        // Leaving the company field with non-empty trimmed text triggers an address-book lookup
        // for that company.
        recCompanyEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                String compName = recCompanyEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(compName)) {
                    queryCompName(compName);
                }
            }
        });

        // Leaving the address field with text drops the cached distance and sends the text to the
        // parser. An empty field does nothing, so the current region and site stay as they are.
        recAddressEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }
                if (TextUtils.isEmpty(recAddressEditText.getText().toString())) {

                    return;
                }
                sendFeeDistance=null;
                checkRecCityByAddress(recAddressEditText.getText().toString());
            }
        });
        recAddressEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    recAddressEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        recCompanyEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    recCompanyEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // When the soft keyboard closes, whichever receiver field still has focus loses it, which
        // fires that field's focus-loss check.
        EditViewUtils.listenSoftInput(recPhoneEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpen) {
                if (!isOpen) {
                    if (recPhoneEditText.isFocused()) {
                    recPhoneEditText.clearFocus();
                }
                    if (recAddressEditText.isFocused()) {
                        recAddressEditText.clearFocus();
                    }
                    if (recCompanyEditText.isFocused()) {
                        recCompanyEditText.clearFocus();
                    }
                }
            }
        });

        // Reacts to any change of the site text. A non-empty site enables the map button, shows
        // the clear button and refreshes the business category. An empty site disables the map
        // button and hides the clear button.
        site_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                String site_str = s.toString();
                site_image.setEnabled(!TextUtils.isEmpty(site_str));
                if (!TextUtils.isEmpty(site_str)) {
                    site_clear.setVisibility(View.VISIBLE);
                    coreActivity.queryBusinessAttribute();//更新业务类别
                } else {
                    site_clear.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * First-pass parse of the typed detail address. A valid place replaces the detail text with
     * the parser's remainder and rebuilds the region through initPlace. A town name then finishes
     * through autoInitParseAddressData; otherwise the full place plus detail text is parsed again
     * to look for a town. An invalid place re-parses with the current region label when no town is
     * selected; otherwise it goes straight to the site lookup.
     */
    private void checkRecCityByAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        HashMap<String,String> map=new HashMap<>();
        map.put("content",address);
        coreActivity.mobileApi.addressAutoAnalysis(map, new RestfulHttpCallback<RespTBase<RespParseAddressData>>() {
            @Override
            public void onSucess(RespTBase<RespParseAddressData> respParseAddressDataRespTBase) {
                super.onSucess(respParseAddressDataRespTBase);
                RespParseAddressData data=respParseAddressDataRespTBase.getData();
                if (data.isPlaceValid()) {
                    String countyTown=data.getDistrictCode();
                    // The town code is used only when the town name is non-empty. For example,
                    // district 110105 with a parsed town yields that town's code, so initPlace can
                    // fill all four levels.
                    countyTown=StringUtil.isNullEmpty(data.getTown())?countyTown:data.getTownCode();
                    recAddressEditText.setText(data.getAddress());

                    initPlace(countyTown);

                    if (!StringUtil.isNullEmpty(data.getTown())){
                        autoInitParseAddressData(respParseAddressDataRespTBase.getData());
                    }else {
                        String place = recPlaceTextView.getText().toString();
                        String detailAddress = recAddressEditText.getText().toString();
                        // With an empty region label there is nothing to prefix, so no second
                        // parse runs and no site lookup follows.
                        if (!StringUtil.isNullEmpty(place)) {
                            checkRecCity4(place + detailAddress);
                        }
                    }

                }else {
                    if (recAreaTown==null){
                        String place = recPlaceTextView.getText().toString();
                        String detailAddress = recAddressEditText.getText().toString();
                        if (!StringUtil.isNullEmpty(place)) {
                            checkRecCity4(place + detailAddress);
                        }
                    }else {
                        // The data is invalid here, so autoInitParseAddressData leaves the region
                        // alone and only resets the distance and tries the site lookup.
                        autoInitParseAddressData(respParseAddressDataRespTBase.getData());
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

    /**
     * Second-pass parse of region label plus detail text. A successful reply always ends in
     * autoInitParseAddressData; a failure only shows the error message.
     */
    private void checkRecCity4(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        HashMap<String,String> map=new HashMap<>();
        map.put("content",address);
        coreActivity.mobileApi.addressAutoAnalysis(map, new RestfulHttpCallback<RespTBase<RespParseAddressData>>() {
            @Override
            public void onSucess(RespTBase<RespParseAddressData> respParseAddressDataRespTBase) {
                super.onSucess(respParseAddressDataRespTBase);
                autoInitParseAddressData(respParseAddressDataRespTBase.getData());
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Applies a parse result. A valid place replaces the detail text, rebuilds the region (town
     * code preferred) and raises modifySendDistrict. In every case the cached distance is dropped
     * and getDeptByGis is tried.
     */
    public void autoInitParseAddressData(RespParseAddressData data) {
        if (data.isPlaceValid()) {
            String countyTown=data.getDistrictCode();
            countyTown=StringUtil.isNullEmpty(data.getTown())?countyTown:data.getTownCode();
            recAddressEditText.setText(data.getAddress());

            initPlace(countyTown);
            coreActivity.modifySendDistrict=true;
        }
        sendFeeDistance=null;
        getDeptByGis();
    }
    /**
     * Validates the receiver form, then appends one ChangeData per changed field: a field path,
     * the old waybill value and the new value. Each failed check shows a dialog and throws a bare
     * Exception before anything is appended, so the caller can abort. The check order is: name,
     * phone, phone format, province and city, county, detail address. Old values that are null are
     * compared as "" but passed on as the original value.
     */
    public void changeDataList(List<ChangeData> changeDataList,WayBillBean waybillBean)throws Exception{
        String compName = recCompanyEditText.getText().toString().trim();
        String phone = "";
        String recName = recNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(recName)) {
            coreActivity.showConfirmDialog(R.string.pl_input_rec_name);
            throw new Exception();
        }
        phone = StringUtil.getViewTag(recPhoneEditText);
        if (TextUtils.isEmpty(phone)) {
            coreActivity.showConfirmDialog(R.string.geter_phone_colon);
            throw new Exception();
        }
        boolean is_Message = arrived_message.isChecked();

        if (!JudgeUtil.isRecviPhones(phone, ModifyOrderActivity.recPhoneSwitch || coreActivity.presenterModifyOther.ct09Done)) {
            coreActivity.showConfirmDialog(R.string.idcard_get_phone_format);
            throw new Exception();
        }
        if (recAreaProvince==null||recAreaCity==null){
            coreActivity.showConfirmDialog(R.string.pl_input_rec_area);
            throw new Exception();
        }
        String provice = recAreaProvince.getName();
        // Only province names containing one of the three listed names may stop at city level;
        // every other province also needs a county.
        if (!provice.contains("台湾") && !provice.contains("香港") && !provice.contains("澳门")) {
            if (recAreaCounty==null){
                coreActivity.showConfirmDialog(R.string.pl_input_rec_area);
                throw new Exception();

            } //非香港澳门台湾地区，必须选择到区级
        }
        String detailAddress = recAddressEditText.getText().toString().trim();
        // getConverAddress runs before the empty check, so both the check and the comparison below
        // use the converted text.
        detailAddress = AMSLocationRealTime.getConverAddress(detailAddress);

        if (TextUtils.isEmpty(detailAddress)) {
            coreActivity.showConfirmDialog(R.string.pl_input_rec_place);
            throw new Exception();
        }
        //比较手机号
        String beforePhone = TextUtils.isEmpty(waybillBean.getConsigneePhone())?"":waybillBean.getConsigneePhone();
        boolean isChangePhone = TextUtils.equals(beforePhone, phone) ? false : true;
        if (isChangePhone) {
            ChangeData data2 = new ChangeData("receiveAddress.consigneePhone", waybillBean.getConsigneePhone(), phone);
            changeDataList.add(data2);
        }
        //比较收件区域内码
        String beforeAreaId = "";
        // The new area code is the town code when a town is set, else the county code, else "".
        // For example, a stored "110105" with town "110105001" chosen produces one
        // consigneeAddressCode entry.
        if (recAreaTown != null) {
            String townCode = recAreaTown.getCode();
            beforeAreaId   = TextUtils.isEmpty(waybillBean.getConsigneeAddressCode())?"":waybillBean.getConsigneeAddressCode();
            boolean isChangeArea = TextUtils.equals(beforeAreaId, townCode) ? false : true;

            if (isChangeArea) {
                changeDataList.add(new ChangeData("receiveAddress.consigneeAddressCode", waybillBean.getConsigneeAddressCode(), townCode));
            }

        }else{
            String countyCode=recAreaCounty==null?"":recAreaCounty.getCode();
            beforeAreaId   = TextUtils.isEmpty(waybillBean.getConsigneeAddressCode())?"":waybillBean.getConsigneeAddressCode();
            boolean isChangeArea = TextUtils.equals(beforeAreaId, countyCode) ? false : true;
            if (isChangeArea) {
                changeDataList.add(new ChangeData("receiveAddress.consigneeAddressCode", waybillBean.getConsigneeAddressCode(), countyCode));
            }
        }

        //详细地址
        String beforeDetailAddress = TextUtils.isEmpty(waybillBean.getConsigneeAddress())?"":waybillBean.getConsigneeAddress();
        boolean isChangeDetailAddress = TextUtils.equals(beforeDetailAddress, detailAddress) ? false
                : true;
        if (isChangeDetailAddress) {
            changeDataList.add(new ChangeData("receiveAddress.consigneeAddress", waybillBean.getConsigneeAddress(), detailAddress));
        }

        //比较收件人
        String beforeName = TextUtils.isEmpty(waybillBean.getConsignee())?"":waybillBean.getConsignee();
        boolean isChangeName = TextUtils.equals(beforeName, recName) ? false : true;
        if (isChangeName) {
            changeDataList.add(new ChangeData("receiveAddress.consignee", waybillBean.getConsignee(), recName));
        }
        //比较公司
        String beforeCompanyName = TextUtils.isEmpty(waybillBean.getConsigneeCompName())?"":waybillBean.getConsigneeCompName();
        boolean isChangeCompanyName = TextUtils.equals(beforeCompanyName, compName) ? false : true;
        if (isChangeCompanyName) {
            changeDataList.add(new ChangeData("receiveAddress.consigneeCompName",waybillBean.getConsigneeCompName(), compName));
        }

        //收件网点
        if (!TextUtils.equals(waybillBean.getDestZoneCode(), site_text.getTag().toString())) {
            changeDataList.add(new ChangeData("waybillEntity.destZoneCode", waybillBean.getDestZoneCode(),
                    site_text.getTag().toString()));
        }
        // The SMS flag is compared as an int against the checkbox. For example, stored 0 with the
        // box ticked adds an entry from "0" to "1".
        if (waybillBean.getReceiveSmsFlag()!=(arrived_message.isChecked() ? 1 : 0)){
            changeDataList.add(new ChangeData("data.receiveSmsFlag", waybillBean.getReceiveSmsFlag()+"",
                    (arrived_message.isChecked() ? 1 : 0)+""));
        }
    }
    /**
     * 根据收件详细地址返回目的网点
     */
    public void getDeptByGis() {
        // Asks the activity for a destination site by address. Both the district label and the
        // detail text are required. The request is skipped when a site code is already set and the
        // combined text matches the last request. The key is stored before the call, so a failed
        // lookup is repeated only after the text changes or the site is cleared.
        String district = getDistrictAddress();
        if (TextUtils.isEmpty(district)) {
            return;
        }
        String addressDetail = getDetailAddress();
        if (TextUtils.isEmpty(addressDetail)) {
            return;
        }
        if (!TextUtils.isEmpty(getDestDeptCode()) && receiveDeptParams.equals(district + addressDetail)) {
            return;
        }
        receiveDeptParams = district + addressDetail;
        coreActivity.receiveDept();
    }
    /**
     * Returns the company text untrimmed, unlike changeDataList, which trims it.
     */
    public String recCompanyName() {
        return recCompanyEditText.getText().toString();
    }
    /**
     * Runs the street-code and distance lookups, plus the charge-weight calculation when
     * isModifyCharges is true, as Observables merged into one subscriber. merge completes only
     * after every source has called onComplete, and only then does getStreetAndDistanceComplete
     * run. If any source throws, merge reports onError, which is empty here, so the fee step is
     * skipped.
     */
    public void getStreetAndDistance(final String deptCode,final boolean isModifyCharges){
        Observable observable1 = Observable.create(
                (e) -> checkStreetByAddress(e)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Observable observable2 = Observable.create(
                (e) -> checkDriveDistance(deptCode, e)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Observable observable3 = Observable.create(
                (e) -> calWeidget(e,deptCode)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (isModifyCharges) {
            Observable.merge(observable1, observable2,observable3).subscribe(new DisposableObserver<String>() {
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
            Observable.merge(observable1, observable2).subscribe(new DisposableObserver<String>() {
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
     * Clears the surcharge unless the street code, distance and goods weight are all present.
     * Otherwise it checks the extra-charge flag, which then prices the surcharge.
     */
    private void getStreetAndDistanceComplete(){
        Log.LogGson("onComplete","--3");
        if (sendFeeDistrictCode == null || sendFeeDistance == null || !coreActivity.modifyGoodsInfoPresenter.haveGoodsWeight()) {
                    clearSendFee();
        } else {
            //查询验证AdditionalFlag
            getVerifyAdditional();
        }
    }
    /**
     * 街道编码
     */
    public void checkStreetByAddress(ObservableEmitter<Object> e){
        // Fetches the street code for the current address. Every path ends in e.onComplete, so the
        // merged completion is never held back. A blank district or detail, or an address equal to
        // the cached key, completes at once and keeps the current code.
        String districtAddress = getDistrictAddress();
        if (TextUtils.isEmpty(districtAddress)) {
            e.onComplete();
            return;
        }
        String addressDetail = getDetailAddress();
        if (TextUtils.isEmpty(addressDetail)) {
            e.onComplete();
            return;
        }
        if (sendFeeDistrictCodeParams.equals(districtAddress + addressDetail)) {
            e.onComplete();
            return;
        }
        sendFeeDistrictCodeParams = districtAddress + addressDetail;
        sendFeeDistrictCode = null;
        HashMap<String, String> map = new HashMap<>();
        map.put("address", districtAddress + addressDetail);

        coreActivity.gisService.getStreetByAddress(map, new RestfulHttpCallback<RespTBase<GisStreeData>>() {

            @Override
            public void onSucess(RespTBase<GisStreeData> respTBase) {
                super.onSucess(respTBase);
                GisStreeData gisStreeData = respTBase.getData();
                // The code was nulled above, so a reply without a street code leaves it null. The
                // key is still set, so the same address is not retried until it changes.
                if (gisStreeData != null && gisStreeData.getStreetCode() != null) {
                    sendFeeDistrictCode = gisStreeData.getStreetCode();
                }
                e.onNext("1");
                e.onComplete();
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
                sendFeeDistrictCodeParams = "";
                e.onComplete();
            }
        });
    }

    /**
     * 实际距离
     */
    public void checkDriveDistance(final String deptCode,ObservableEmitter<Object> e) {
        // Fetches the driving distance from the address to deptCode. The cache key includes the
        // site code, so choosing a different site fetches again even when the address is
        // unchanged.
        String districtAddress = getDistrictAddress();
        if (TextUtils.isEmpty(districtAddress)) {
            e.onComplete();
            return;
        }
        String addressDetail = getDetailAddress();
        if (TextUtils.isEmpty(addressDetail)) {
            e.onComplete();
            return;
        }
        if (sendFeeDistanceParams.equals(districtAddress + addressDetail + deptCode)) {
            e.onComplete();
            return;
        }
        sendFeeDistanceParams = districtAddress + addressDetail + deptCode;
        sendFeeDistance = null;
        HashMap<String, String> map = new HashMap<>();
        map.put("address", districtAddress + addressDetail);
        map.put("deptCode", deptCode);

        coreActivity.gisService.getDriveDistance(map, new RestfulHttpCallback<StringDataResponse>() {

            @Override
            public void onSucess(StringDataResponse stringDataResponse) {
                super.onSucess(stringDataResponse);
                try {
                    sendFeeDistance = stringDataResponse.getData();
                    if (sendFeeDistance != null) {
                        // The server value is divided by 1000 exactly: "12345" becomes "12.345".
                        // Dividing by a power of ten always terminates, so divide cannot throw. A
                        // non-numeric value throws NumberFormatException, which the catch turns
                        // into a reset.
                        BigDecimal distance = new BigDecimal(sendFeeDistance);
                        distance = distance.divide(new BigDecimal(1000));
                        sendFeeDistance = distance.toString();
                    }
                    e.onNext("2");
                    e.onComplete();
                } catch (Exception ex) {
                    sendFeeDistance = null;
                    sendFeeDistanceParams = "";
                    e.onComplete();
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
                sendFeeDistance = null;
                sendFeeDistanceParams = "";
                e.onComplete();
            }
        });
    }
    /**
     * 一票计重
     * 非当前目的网点时不计算重量
     */
    private void calWeidget(ObservableEmitter<Object> e,final String deptCode){

        // Computes the billable weight for the site being priced. It returns without work when
        // deptCode is no longer the activity's destination (a stale request), when there is no
        // goods weight, or when businessModel is -1. It then picks one of three weight services.
        String destDeptCode = coreActivity.getDestDeptCode();

        if (destDeptCode == null || !destDeptCode.equals(deptCode)) {//目的网点
            e.onComplete();
            return;
        }

        if (!coreActivity.modifyGoodsInfoPresenter.haveGoodsWeight()) {
            e.onComplete();
            return;
        }
        final int businessModel = coreActivity.businessModel;
        if (businessModel == -1) {
            e.onComplete();
            return;
        }
        final String volumeString = coreActivity.modifyGoodsInfoPresenter.getGoodsVolumeString();
        // The volume string must parse as a number, otherwise the exception reaches merge's empty
        // onError. A zero volume skips the service and falls back to the actual weight.
        BigDecimal volume = new BigDecimal(volumeString);
        if (BigDecimal.ZERO.compareTo(volume) == 0) {
            clearChargeWeight();
            e.onComplete();
            return;
        }

        String productCode = coreActivity.modifyGoodsInfoPresenter.getProductCode();
        // Partner, is1688Order and DuoDuo orders use the marketing service; product CP57 uses its
        // own variant. Everything else uses calculateWeightRatio with the parameters built below.
        if (coreActivity.modifySendInfoPresenter.isVipPartner()
                ||coreActivity.is1688Order()||StringUtil.isDuoDuoOrder(coreActivity.dataSourceType)) {
            calculateMarketingWeightRatio(e,deptCode);
        } else if ("CP57".equals(productCode)) {
            calculateMarketingWeightCP57(e,deptCode);
        } else {
            HashMap<String, String> map = coreActivity.baseApi.initMap();
            map.put("businessType", businessModel + "");
            map.put("consignCode", coreActivity.modifyGoodsInfoPresenter.getConsignCode());
            map.put("ratioValue", coreActivity.modifyGoodsInfoPresenter.getGoodsVolumeString());     // 体积
            map.put("weight", coreActivity.modifyGoodsInfoPresenter.goodWeightEditText.getText().toString());
            map.put("sourceZoneCode", coreActivity.getSourceDeptCode());
            map.put("sourceBizSource", coreActivity.bizSource);
            map.put("compCode", coreActivity.getCompCode());

            map.put("destZoneCode", destDeptCode);    //  收件网点
            map.put("endCompCode", coreActivity.getDestCompCode());
            // For isProductCP39 orders that are not Longsheng, dataSourceType is sent as 888
            // instead of the activity's value.
            if (coreActivity.modifySendInfoPresenter.isProductCP39() && !StringUtil.isLongsheng(coreActivity.dataSourceType)) {
                map.put("dataSourceType", 888 + "");
            } else {
                map.put("dataSourceType", coreActivity.dataSourceType + "");
            }

            map.put("bizSource", coreActivity.getDestBizSource());
            map.put("calculationType", "1");
            map.put("waybillTime", coreActivity.createrTime);
            coreActivity.baseApi.calculateWeightRatio(map, new RestfulHttpCallback<RespTBase<CalculateWeightBean>>(coreActivity, true) {
                @Override
                public void onSucess(RespTBase<CalculateWeightBean> respTBase) {
                    super.onSucess(respTBase);
                    CalculateWeightBean foreignExpressBean = respTBase.getData();
                    // A non-zero general weight becomes the volume tag after
                    // NumberUtils.getValueModel_2. Zero or null falls back to the typed actual
                    // weight. The charge label is then read back from getBillWeightString.
                    BigDecimal weight = foreignExpressBean.general;
                    if ( weight!= null && weight.compareTo(BigDecimal.ZERO) != 0) {
                        coreActivity.modifyGoodsInfoPresenter.setGoodsVolumeTag(NumberUtils.getValueModel_2(weight).toString());
                    } else {
                        coreActivity.modifyGoodsInfoPresenter.setGoodsVolumeTag( coreActivity.modifyGoodsInfoPresenter.goodWeightEditText.getText().toString());
                    }
                    coreActivity.modifyGoodsInfoPresenter.tv_charge_weight.setText(coreActivity.modifyGoodsInfoPresenter.getBillWeightString());

                    // The special weight shown is whichever is larger, the special value or the
                    // actual weight. For example, special 5 with actual 3 shows the formatted 5,
                    // and actual 6 shows the raw text "6". A null or zero special copies the
                    // charge label.
                    BigDecimal special = foreignExpressBean.special;

                    coreActivity.modifyGoodsInfoPresenter.specialValue = special;
                    if ( special != null && special.compareTo(BigDecimal.ZERO) != 0) {
                        String realWeight = coreActivity.modifyGoodsInfoPresenter.goodWeightEditText.getText().toString();
                        if (special.compareTo(new BigDecimal(realWeight)) > 0) {
                            coreActivity.modifyGoodsInfoPresenter.tv_special_weight.setText(NumberUtils.getValueModel_2(special).toString());
                        } else {
                            coreActivity.modifyGoodsInfoPresenter.tv_special_weight.setText(realWeight);
                        }
                    } else {
                        coreActivity.modifyGoodsInfoPresenter.tv_special_weight.setText(coreActivity.modifyGoodsInfoPresenter.tv_charge_weight.getText());
                    }
                    e.onComplete();
                }

                @Override
                public void onFaile(Exception ex) {
                    super.onFaile(ex);
                    UIUtil.showToast(ex.getMessage());
                    clearChargeWeight();
                    e.onComplete();
                }
            });

        }
    }

    /**
     * Falls back to the typed actual weight: the volume tag and charge label are reset, the
     * special value is dropped, and the special label copies the charge label.
     */
    private void clearChargeWeight(){
        coreActivity.modifyGoodsInfoPresenter.setGoodsVolumeTag(coreActivity.modifyGoodsInfoPresenter.goodWeightEditText.getText().toString());
        coreActivity.modifyGoodsInfoPresenter.tv_charge_weight.setText(coreActivity.modifyGoodsInfoPresenter.getBillWeightString());
        coreActivity.modifyGoodsInfoPresenter.specialValue = null;
        coreActivity.modifyGoodsInfoPresenter.tv_special_weight.setText(coreActivity.modifyGoodsInfoPresenter.tv_charge_weight.getText());
    }

    /**
     * 故意赋值给tag触发切换重量
     */
    public void calculateMarketingWeightRatio(ObservableEmitter<Object> e,String destCode) {
        // 智能计重
        HashMap<String, String> map = coreActivity.baseApi.initMap();
        // A customer code is sent for is1688Order when a partner mechanism exists, or for
        // non-personal parcels with a partner. Otherwise only DuoDuo orders continue; every other
        // order completes without a request and keeps its current weights.
        if (coreActivity.is1688Order()) {//1688根据发件人公司id查计费
            if (coreActivity.modifySendInfoPresenter.getPartnerMechanism() != null) {
                map.put("customerCode", coreActivity.modifySendInfoPresenter.getPartnerId());
            }
        }else if (!coreActivity.modifySendInfoPresenter.isPersonVisible() &&
                coreActivity.modifySendInfoPresenter.getPartnerMechanism() != null) {
            map.put("customerCode", coreActivity.modifySendInfoPresenter.getPartnerId());//不是个人包裹且 客户存在才查询超市客户计费
        }else if (!StringUtil.isDuoDuoOrder(coreActivity.dataSourceType)){
            e.onComplete();
            return;
        }
        String productCode = coreActivity.modifyGoodsInfoPresenter.getProductCode();
        if (productCode != null) {
            map.put("productCode", productCode);
        }
        map.put("channelType", coreActivity.dataSourceType + "");
        map.put("calculationType", 1 + "");
        map.put("sourceCompCode", coreActivity.getCompCode());
        map.put("destCompCode", coreActivity.getDestCompCode());
        final String goodsVolumeString = coreActivity.modifyGoodsInfoPresenter.getGoodsVolumeString();
        map.put("volumeValue", goodsVolumeString);
        //目的网点
        String deptCode = coreActivity.getDestDeptCode();
        map.put("destDeptCode", deptCode);
        final String realWeight = coreActivity.modifyGoodsInfoPresenter.goodWeightEditText.getText().toString();
        // An empty actual weight clears the volume tag and the surcharge instead of calling the
        // service.
        if (TextUtils.isEmpty(realWeight)) {
            coreActivity.modifyGoodsInfoPresenter.setGoodsVolumeTag(null);
            coreActivity.modifyRecInfoPresenter.clearSendFee();
            e.onComplete();
            return;
        }
        map.put("weightValue", realWeight);
        if (StringUtil.isDuoDuoOrder(coreActivity.dataSourceType)){
            // DuoDuo orders send the order time; all others send the activity's creation time as
            // the waybill time.
            map.put("waybillTime", coreActivity.getOrderTime());
        }else {
            map.put("waybillTime", coreActivity.createrTime);//运单日期
        }
        // As in calWeidget, zero volume skips the request, falls back to the actual weight and
        // notifies the activity through weightChange.
        BigDecimal volumeV = new BigDecimal(goodsVolumeString);
        if (BigDecimal.ZERO.compareTo(volumeV) == 0) {
            clearChargeWeight();
            coreActivity.weightChange();
            e.onComplete();
            return;
        }
        coreActivity.baseApi.calculateMarketingWeightRatio(map, new RestfulHttpCallback<RespTBase<CalculateWeightBeanVip>>() {
            @Override
            public void onSucess(RespTBase<CalculateWeightBeanVip> calculateWeightBeanVipRespTBase) {
                super.onSucess(calculateWeightBeanVipRespTBase);
                CalculateWeightBeanVip calculateWeightBeanVip = calculateWeightBeanVipRespTBase.getData();
                // A reply without data is treated like a failure: fall back to the actual weight
                // and notify the activity.
                if (calculateWeightBeanVip == null) {
                    clearChargeWeight();
                    coreActivity.weightChange();
                    e.onComplete();
                    return;
                }
                coreActivity.modifyGoodsInfoPresenter.customerCalculate = calculateWeightBeanVip.customerCalculate;
                coreActivity.modifyGoodsInfoPresenter.internalCalculate = calculateWeightBeanVip.internalCalculate;
                // customerCalculate is dereferenced without a check, so the reply must include it.
                // The general volume becomes the larger of the customer's reverse volume and the
                // entered volume, passed through getValueModel_4. For example, 0.02 against an
                // entered 0.05 gives 0.05.
                coreActivity.modifyGoodsInfoPresenter.generalVolume = coreActivity.modifyGoodsInfoPresenter.customerCalculate.generalReverseVolumeValue;
                BigDecimal vo = new BigDecimal(goodsVolumeString);
                if (coreActivity.modifyGoodsInfoPresenter.generalVolume == null) {
                    coreActivity.modifyGoodsInfoPresenter.generalVolume = vo;
                } else if (coreActivity.modifyGoodsInfoPresenter.generalVolume.compareTo(vo) < 0) {
                    coreActivity.modifyGoodsInfoPresenter.generalVolume = vo;
                }
                coreActivity.modifyGoodsInfoPresenter.generalVolume = NumberUtils.getValueModel_4(coreActivity.modifyGoodsInfoPresenter.generalVolume);
                // The general weight becomes the customer general weight, raised to the actual
                // weight when missing, zero or smaller. For example, 2.3 against actual 3 gives 3.
                coreActivity.modifyGoodsInfoPresenter.generalWeight = coreActivity.modifyGoodsInfoPresenter.customerCalculate.general;
                if (coreActivity.modifyGoodsInfoPresenter.generalWeight == null) {
                    coreActivity.modifyGoodsInfoPresenter.generalWeight = new BigDecimal(realWeight);
                }
                if (coreActivity.modifyGoodsInfoPresenter.generalWeight.compareTo(BigDecimal.ZERO) == 0) {
                    coreActivity.modifyGoodsInfoPresenter.generalWeight = new BigDecimal(realWeight);
                } else if (coreActivity.modifyGoodsInfoPresenter.generalWeight.compareTo(new BigDecimal(realWeight)) < 0) {
                    coreActivity.modifyGoodsInfoPresenter.generalWeight = new BigDecimal(realWeight);
                }
                coreActivity.modifyGoodsInfoPresenter.generalWeight = NumberUtils.getValueModel_2(coreActivity.modifyGoodsInfoPresenter.generalWeight);
                // The special value comes from the customer figure, falling back to the internal
                // one. A non-zero value is raised to at least the actual weight, and a missing or
                // zero value copies the general weight.
                coreActivity.modifyGoodsInfoPresenter.generalSpecialValue = coreActivity.modifyGoodsInfoPresenter.customerCalculate.special;
                if (coreActivity.modifyGoodsInfoPresenter.generalSpecialValue == null && coreActivity.modifyGoodsInfoPresenter.internalCalculate !=null) {
                    coreActivity.modifyGoodsInfoPresenter.generalSpecialValue = coreActivity.modifyGoodsInfoPresenter.internalCalculate.special;
                }
                if (coreActivity.modifyGoodsInfoPresenter.generalSpecialValue != null && coreActivity.modifyGoodsInfoPresenter.generalSpecialValue.compareTo(BigDecimal.ZERO) != 0) {
                    if (coreActivity.modifyGoodsInfoPresenter.generalSpecialValue.compareTo(new BigDecimal(realWeight)) < 0) {
                        coreActivity.modifyGoodsInfoPresenter.generalSpecialValue = new BigDecimal(realWeight);
                    }
                } else {//直接赋值初重
                    coreActivity.modifyGoodsInfoPresenter.generalSpecialValue = coreActivity.modifyGoodsInfoPresenter.generalWeight;
                }
                coreActivity.modifyGoodsInfoPresenter.generalSpecialValue = NumberUtils.getValueModel_2(coreActivity.modifyGoodsInfoPresenter.generalSpecialValue);

                // The billable tag uses the internal general weight when it is non-zero; otherwise
                // it uses the actual weight, and the charge label follows from it.
                BigDecimal neralValue = coreActivity.modifyGoodsInfoPresenter.internalCalculate ==null ? null: coreActivity.modifyGoodsInfoPresenter.internalCalculate.general;
                if (neralValue != null && neralValue.compareTo(BigDecimal.ZERO) != 0) {
                    coreActivity.modifyGoodsInfoPresenter.setGoodsVolumeTag(NumberUtils.getValueModel_2(neralValue).toString());
                } else {
                    coreActivity.modifyGoodsInfoPresenter.setGoodsVolumeTag( coreActivity.modifyGoodsInfoPresenter.goodWeightEditText.getText().toString());
                }
                coreActivity.modifyGoodsInfoPresenter.tv_charge_weight.setText(coreActivity.modifyGoodsInfoPresenter.getBillWeightString());
                coreActivity.modifyGoodsInfoPresenter.specialValue = null;

                // The displayed special weight is the larger of the internal special value and the
                // actual weight, both formatted. A missing or zero internal value copies the
                // charge label.
                if (coreActivity.modifyGoodsInfoPresenter.internalCalculate!=null){
                    coreActivity.modifyGoodsInfoPresenter.specialValue = coreActivity.modifyGoodsInfoPresenter.internalCalculate.special;
                }
                if (coreActivity.modifyGoodsInfoPresenter.specialValue != null && coreActivity.modifyGoodsInfoPresenter.specialValue.compareTo(BigDecimal.ZERO) != 0) {
                    // 大于实际重量 根据特殊值来 否则读取实际重量
                    String realWeight = coreActivity.modifyGoodsInfoPresenter.goodWeightEditText.getText().toString();
                    if (coreActivity.modifyGoodsInfoPresenter.specialValue.compareTo(new BigDecimal(realWeight)) > 0) {
                        coreActivity.modifyGoodsInfoPresenter.tv_special_weight.setText(NumberUtils.getValueModel_2
                                (coreActivity.modifyGoodsInfoPresenter.specialValue).toString());
                    } else {
                        coreActivity.modifyGoodsInfoPresenter.tv_special_weight.setText(NumberUtils.getValueModel_2
                                (new BigDecimal(realWeight)).toString());
                    }
                } else {
                    coreActivity.modifyGoodsInfoPresenter.tv_special_weight.setText(coreActivity.modifyGoodsInfoPresenter.tv_charge_weight.getText());
                }

                e.onComplete();
            }

            // A failed request shows its message, falls back to the actual weight, notifies the
            // activity and still completes the emitter, so the merged fee step can run.
            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
                clearChargeWeight();
                coreActivity.weightChange();
                e.onComplete();

            }
        });

    }

    /**
     * Marketing weight for product CP57. Unlike calculateMarketingWeightRatio, it never stops for
     * lack of a customer code; the request simply goes without one. It also substitutes an empty
     * CalculateWeightBean when the reply has no customer figures, so the max rules fall back to
     * the entered volume and weight.
     */
    public void calculateMarketingWeightCP57(ObservableEmitter<Object> e,String destCode) {
        // 智能计重
        HashMap<String, String> map = coreActivity.baseApi.initMap();
        if (coreActivity.is1688Order()) {//1688根据发件人公司id查计费
            if (coreActivity.modifySendInfoPresenter.getPartnerMechanism() != null) {
                map.put("customerCode", coreActivity.modifySendInfoPresenter.getPartnerId());
            }
        }else if (!coreActivity.modifySendInfoPresenter.isPersonVisible() &&
                coreActivity.modifySendInfoPresenter.getPartnerMechanism() != null) {
            map.put("customerCode", coreActivity.modifySendInfoPresenter.getPartnerId());//不是个人包裹且 客户存在才查询超市客户计费
        }

        String productCode = coreActivity.modifyGoodsInfoPresenter.getProductCode();
        if (productCode != null) {
            map.put("productCode", productCode);
        }
        map.put("channelType", coreActivity.dataSourceType + "");
        map.put("calculationType", 1 + "");
        map.put("sourceCompCode", coreActivity.getCompCode());
        map.put("destCompCode", coreActivity.getDestCompCode());
        final String goodsVolumeString = coreActivity.modifyGoodsInfoPresenter.getGoodsVolumeString();
        map.put("volumeValue", goodsVolumeString);
        //目的网点
        String deptCode = coreActivity.getDestDeptCode();
        map.put("destDeptCode", deptCode);
        final String realWeight = coreActivity.modifyGoodsInfoPresenter.goodWeightEditText.getText().toString();
        // As in the general variant, an empty actual weight clears the volume tag and the
        // surcharge and completes without a request.
        if (TextUtils.isEmpty(realWeight)) {
            coreActivity.modifyGoodsInfoPresenter.setGoodsVolumeTag(null);
            coreActivity.modifyRecInfoPresenter.clearSendFee();
            e.onComplete();
            return;
        }
        map.put("weightValue", realWeight);
        if (StringUtil.isDuoDuoOrder(coreActivity.dataSourceType)){
            map.put("waybillTime", coreActivity.getOrderTime());
        }else {
            map.put("waybillTime", coreActivity.createrTime);//运单日期
        }
        BigDecimal volumeV = new BigDecimal(goodsVolumeString);
        if (BigDecimal.ZERO.compareTo(volumeV) == 0) {
            clearChargeWeight();
            coreActivity.weightChange();
            e.onComplete();
            return;
        }
        coreActivity.baseApi.calculateMarketingWeightRatio(map, new RestfulHttpCallback<RespTBase<CalculateWeightBeanVip>>() {
            @Override
            public void onSucess(RespTBase<CalculateWeightBeanVip> calculateWeightBeanVipRespTBase) {
                super.onSucess(calculateWeightBeanVipRespTBase);
                CalculateWeightBeanVip calculateWeightBeanVip = calculateWeightBeanVipRespTBase.getData();
                if (calculateWeightBeanVip == null) {
                    clearChargeWeight();
                    coreActivity.weightChange();
                    e.onComplete();
                    return;
                }
                coreActivity.modifyGoodsInfoPresenter.customerCalculate = calculateWeightBeanVip.customerCalculate;
                coreActivity.modifyGoodsInfoPresenter.internalCalculate = calculateWeightBeanVip.internalCalculate;
                // With an empty bean, the reverse volume, general weight and special value all
                // read as null, so the entered volume and actual weight decide the result below.
                if (coreActivity.modifyGoodsInfoPresenter.customerCalculate ==null){
                    coreActivity.modifyGoodsInfoPresenter.customerCalculate = new CalculateWeightBean();
                }
                coreActivity.modifyGoodsInfoPresenter.generalVolume = coreActivity.modifyGoodsInfoPresenter.customerCalculate.generalReverseVolumeValue;
                BigDecimal vo = new BigDecimal(goodsVolumeString);
                if (coreActivity.modifyGoodsInfoPresenter.generalVolume == null) {
                    coreActivity.modifyGoodsInfoPresenter.generalVolume = vo;
                } else if (coreActivity.modifyGoodsInfoPresenter.generalVolume.compareTo(vo) < 0) {
                    coreActivity.modifyGoodsInfoPresenter.generalVolume = vo;
                }
                coreActivity.modifyGoodsInfoPresenter.generalVolume = NumberUtils.getValueModel_4(coreActivity.modifyGoodsInfoPresenter.generalVolume);
                coreActivity.modifyGoodsInfoPresenter.generalWeight = coreActivity.modifyGoodsInfoPresenter.customerCalculate.general;
                if (coreActivity.modifyGoodsInfoPresenter.generalWeight == null) {
                    coreActivity.modifyGoodsInfoPresenter.generalWeight = new BigDecimal(realWeight);
                }
                if (coreActivity.modifyGoodsInfoPresenter.generalWeight.compareTo(BigDecimal.ZERO) == 0) {
                    coreActivity.modifyGoodsInfoPresenter.generalWeight = new BigDecimal(realWeight);
                } else if (coreActivity.modifyGoodsInfoPresenter.generalWeight.compareTo(new BigDecimal(realWeight)) < 0) {
                    coreActivity.modifyGoodsInfoPresenter.generalWeight = new BigDecimal(realWeight);
                }
                coreActivity.modifyGoodsInfoPresenter.generalWeight = NumberUtils.getValueModel_2(coreActivity.modifyGoodsInfoPresenter.generalWeight);
                coreActivity.modifyGoodsInfoPresenter.generalSpecialValue = coreActivity.modifyGoodsInfoPresenter.customerCalculate.special;
                if (coreActivity.modifyGoodsInfoPresenter.generalSpecialValue == null && coreActivity.modifyGoodsInfoPresenter.internalCalculate !=null) {
                    coreActivity.modifyGoodsInfoPresenter.generalSpecialValue = coreActivity.modifyGoodsInfoPresenter.internalCalculate.special;
                }
                if (coreActivity.modifyGoodsInfoPresenter.generalSpecialValue != null && coreActivity.modifyGoodsInfoPresenter.generalSpecialValue.compareTo(BigDecimal.ZERO) != 0) {
                    if (coreActivity.modifyGoodsInfoPresenter.generalSpecialValue.compareTo(new BigDecimal(realWeight)) < 0) {
                        coreActivity.modifyGoodsInfoPresenter.generalSpecialValue = new BigDecimal(realWeight);
                    }
                } else {//直接赋值初重
                    coreActivity.modifyGoodsInfoPresenter.generalSpecialValue = coreActivity.modifyGoodsInfoPresenter.generalWeight;
                }
                coreActivity.modifyGoodsInfoPresenter.generalSpecialValue = NumberUtils.getValueModel_2(coreActivity.modifyGoodsInfoPresenter.generalSpecialValue);

                BigDecimal neralValue = coreActivity.modifyGoodsInfoPresenter.internalCalculate ==null ? null: coreActivity.modifyGoodsInfoPresenter.internalCalculate.general;
                if (neralValue != null && neralValue.compareTo(BigDecimal.ZERO) != 0) {
                    coreActivity.modifyGoodsInfoPresenter.setGoodsVolumeTag(NumberUtils.getValueModel_2(neralValue).toString());
                } else {
                    coreActivity.modifyGoodsInfoPresenter.setGoodsVolumeTag( coreActivity.modifyGoodsInfoPresenter.goodWeightEditText.getText().toString());
                }
                coreActivity.modifyGoodsInfoPresenter.tv_charge_weight.setText(coreActivity.modifyGoodsInfoPresenter.getBillWeightString());
                coreActivity.modifyGoodsInfoPresenter.specialValue = null;

                if (coreActivity.modifyGoodsInfoPresenter.internalCalculate!=null){
                    coreActivity.modifyGoodsInfoPresenter.specialValue = coreActivity.modifyGoodsInfoPresenter.internalCalculate.special;
                }
                if (coreActivity.modifyGoodsInfoPresenter.specialValue != null && coreActivity.modifyGoodsInfoPresenter.specialValue.compareTo(BigDecimal.ZERO) != 0) {
                    // 大于实际重量 根据特殊值来 否则读取实际重量
                    String realWeight = coreActivity.modifyGoodsInfoPresenter.goodWeightEditText.getText().toString();
                    if (coreActivity.modifyGoodsInfoPresenter.specialValue.compareTo(new BigDecimal(realWeight)) > 0) {
                        coreActivity.modifyGoodsInfoPresenter.tv_special_weight.setText(NumberUtils.getValueModel_2
                                (coreActivity.modifyGoodsInfoPresenter.specialValue).toString());
                    } else {
                        coreActivity.modifyGoodsInfoPresenter.tv_special_weight.setText(NumberUtils.getValueModel_2
                                (new BigDecimal(realWeight)).toString());
                    }
                } else {
                    coreActivity.modifyGoodsInfoPresenter.tv_special_weight.setText(coreActivity.modifyGoodsInfoPresenter.tv_charge_weight.getText());
                }

                e.onComplete();
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
                clearChargeWeight();
                coreActivity.weightChange();
                e.onComplete();
            }
        });

    }
    /**
     * 是否补偏远费 接口判断
     */
    public void getVerifyAdditional() {
        // Asks whether the destination address needs an extra charge. It needs a site code and
        // both address parts. The district code is read from recAreaCounty unguarded. A successful
        // reply stores the standard distance on the activity, keeps additionalFlag and calls
        // querySendFee. A failure leaves the current surcharge as it is.
        String deptCode = getDestDeptCode();
        if (deptCode == null) {
            return;
        }
        final String districtAddress = getDistrictAddress();
        String addressDetail = getDetailAddress();

        if (StringUtil.isNullEmpty(districtAddress)||StringUtil.isNullEmpty(addressDetail)) {
            return;
        }
        HashMap<String, String> map = coreActivity.mobileApi.initMap();
        map.put("deptCode", deptCode);
        map.put("address", districtAddress + addressDetail);
        map.put("areaCode", getRecCountyTownCode());
        map.put("districtCode", recAreaCounty.getCode());
        map.put("sourceComp", coreActivity.getCompCode());

        coreActivity.mobileApi.verifyAdditional(map, new RestfulHttpCallback<DeliveryZoneRes>() {

            @Override
            public void onSucess(DeliveryZoneRes deliveryZoneRes) {
                super.onSucess(deliveryZoneRes);
                DeliveryZoneRes.DeliveryZoneData dataZone = deliveryZoneRes.data;
                coreActivity.standardDistance2 = dataZone.distance;//接口获取的距离
                additionalFlag = dataZone.additionalFlag;
                querySendFee(deptCode);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * 偏远费
     *
     */
    public void querySendFee(final String deptCode) {
        // Prices the delivery surcharge. After the guo-guo check, it counts the call and clears
        // the current fee, so every later early return leaves the fee cleared. Pricing is skipped
        // in several cases: a blank detail address, isCP05, service type 2 or 4, no goods weight,
        // sendFeeSwitch off, missing distance or street code, no dataZone with a flag of 0,
        // businessModel -1, or a site change since the lookup began.
        if (isGuoGuoOrder()) {
            return;
        }
        deliveryZoneCount++;
        final String districtAddress = getDistrictAddress();
        final String addressDetail = getDetailAddress();
        clearSendFee();
        if (TextUtils.isEmpty(addressDetail)) {
            return;
        }
        if (coreActivity.isCP05)return;
        // 服务方式为 2、4 时不查询配送费
        String productCode = coreActivity.modifyGoodsInfoPresenter.getServiceTypeCode();
        if (productCode !=  null) {
            if ("2".equals(productCode)||"4".equals(productCode)) {
                return;
            }
        }
        if (!coreActivity.modifyGoodsInfoPresenter.haveGoodsWeight()) {
            return;
        }
        if (!coreActivity.sendFeeSwitch) {
            return;
        }
        final String standardDistance = getStandardDistance();
        // getStandardDistance never returns null, so this check never stops the call.
        if (standardDistance == null) {
            return;
        }

        if (TextUtils.isEmpty(sendFeeDistance) || TextUtils.isEmpty(sendFeeDistrictCode)) {
            return;
        }

        //偏远费 特区加收
        if (coreActivity.dataZone == null && additionalFlag == 0) {
            return;
        }
        final int businessModel = coreActivity.businessModel;
        if (businessModel == -1) {
            return;
        }

        String destDeptCode = getDestDeptCode();
        if (destDeptCode == null || !destDeptCode.equals(deptCode)) {
            return;
        }
        String chargeableWeight =coreActivity.modifyGoodsInfoPresenter.getBillWeightString();
        // Snapshot of every input that shapes the price. The response is applied only if
        // getSendFeeKey still produces the same string. For example, a weight edit made while the
        // request is in flight changes the key, and the stale reply is dropped.
        final String params = districtAddress + addressDetail + sendFeeDistrictCode + sendFeeDistance + standardDistance  + chargeableWeight + destDeptCode ;
        NewOverSendFeeReq subFeeReq = new NewOverSendFeeReq();
        subFeeReq.districtCode = sendFeeDistrictCode;
        subFeeReq.detailedAddress = addressDetail;
        subFeeReq.driveDistance = sendFeeDistance;
        subFeeReq.standardDistance = standardDistance;
        subFeeReq.chargeableWeight = chargeableWeight;
        subFeeReq.destZoneCode = destDeptCode;
        subFeeReq.abType = coreActivity.getAbNetType();
        subFeeReq.deliveryType = coreActivity.modifyGoodsInfoPresenter.getDeliverType();
        subFeeReq.bizSource =coreActivity.bizSource;
        subFeeReq.qty = coreActivity.modifyGoodsInfoPresenter.goodCount();
        // When the activity holds zone data, the special-fee and warehouse ids are added with
        // chargeType "3", the current GMT time and the waybill number.
        if (coreActivity.dataZone != null) {
            subFeeReq.specialFeeIds = coreActivity.dataZone.getSpecialFeeIds();
            subFeeReq.warehouseIds = coreActivity.dataZone.getWarehouseIds();
            subFeeReq.chargeType = "3";
            subFeeReq.waybillTime = DateHelper.convertTimeToGmt();
            subFeeReq.waybillNo=coreActivity.getBillCode();

        }
        if (coreActivity.modifySendInfoPresenter.sendAreaProvince != null) {
            subFeeReq.sourceAreaCode = coreActivity.modifySendInfoPresenter.sendAreaProvince.getCode();
        }
        subFeeReq.freightFee = coreActivity.modifyGoodsInfoPresenter.getGoodFreight() + "";
        // The request object is turned into a field map through GsonHelper so getNewOverSendFee
        // can send it as parameters.
        final HashMap<String, String> map = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(subFeeReq)), HashMap.class);
        coreActivity.productApi.getNewOverSendFee(map, new RestfulHttpCallback<AnyDataResponse>() {
            @Override
            public void onSucess(AnyDataResponse response) {
                super.onSucess(response);
                Object feeObject = response.getData();
                String searchParams = getSendFeeKey();
                if (params.equals(searchParams)) {
                    // The reply's data takes one of three shapes. A String means no zone fee:
                    // fields are cleared and any saved ct18 tag is re-applied. A Map carries a
                    // single fee. A list carries one entry per charge type.
                    if (feeObject instanceof String) {
                        sendFeeConfigId = null;
                        coreActivity.presenterModifyService.setWarehouseData(null);
                        coreActivity.presenterModifyOther.setCt18Value("");
                        setSendFee("");
                        String ct18Tag=coreActivity.presenterModifyOther.getCT18Tag();
                        if (ct18Tag!=null){
                            coreActivity.presenterModifyOther.setCt18ValueNew(ct18Tag);
                            coreActivity.presenterModifyOther.queryCT18FeeVip();
                        }
                    } else if (feeObject instanceof Map) {
                        Map<String, Object> data = (Map<String, Object>) feeObject;
                        // A single fee is applied as is, with the type mapped through getFeeType
                        // and the keyword defaulting to "". No config id or warehouse data is
                        // kept.
                        String fee = data.get("fee").toString();
                        sendFeeType = data.get("feeType").toString();
                        sendFeeType = StringUtil.getFeeType(sendFeeType);
                        if (data.get("keyword") != null) {
                            sendFeeKeyword = data.get("keyword").toString();
                        } else {
                            sendFeeKeyword = "";
                        }
                        sendFeeConfigId = null;
                        coreActivity.presenterModifyService.setWarehouseData( null);
                        coreActivity.presenterModifyOther.setCt18Value("");
                        setSendFee(fee);

                    } else {

                        int calType = 0;//1特区2偏远3特殊区域
                        BigDecimal specialValue = null;
                        BigDecimal remouteValue = null;
                        BigDecimal temporaryValue = null;
                        List<Map<String, Object>> data = (List<Map<String, Object>>) feeObject;
                        // The first pass only collects the last fee for each charge type: 1
                        // special zone, 2 remote, 3 special area.
                        for (Map<String, Object> entity : data) {
                            String fee = entity.get("fee").toString();
                            String chargeType = entity.get("chargeType").toString();
                            if ("1".equals(chargeType)) {
                                specialValue = new BigDecimal(fee);
                            }
                            if ("2".equals(chargeType)) {
                                remouteValue = new BigDecimal(fee);
                            }
                            if ("3".equals(chargeType)) {
                                temporaryValue = new BigDecimal(fee);
                            }


                        }
                        // The higher of special and remote wins, and a tie goes to remote. For
                        // example, special 5 with remote 8 gives calType 2 and a value of 8.
                        // Special 5 alone gives calType 1, and neither gives calType 0 with a
                        // value of zero.
                        if (specialValue == null || remouteValue == null) {
                            if (specialValue == null) {
                                if (remouteValue == null) {
                                    calType = 0;
                                    specialValue = BigDecimal.ZERO;
                                } else {
                                    calType = 2;
                                    specialValue = remouteValue;
                                }
                            } else {
                                calType = 1;
                            }
                        } else if (specialValue.compareTo(remouteValue) <= 0) {
                            specialValue = remouteValue;
                            calType = 2;
                        } else {
                            calType = 1;
                        }
                        // A special-area fee at or above the winner switches to calType 3. For
                        // example, 10 against 8 switches. A lower fee keeps the winner and calls
                        // ct18Edit(0). With no special-area fee, the ct18 value is cleared.
                        if (temporaryValue != null) {
                            if (temporaryValue.compareTo(specialValue) >= 0) {
                                //特殊区域费不低于特区/偏远费时取特殊区域
                                calType = 3;
                            } else {

                                coreActivity.presenterModifyOther.ct18Edit(0);
                            }
                        } else {
                            coreActivity.presenterModifyOther.setCt18Value("");
                        }
                        // The second pass applies the entry that matches the chosen calType. It
                        // sets the fee, type, keyword and config id, or for calType 3 the ct18
                        // value and warehouse data. From the second query onward it also clears
                        // the ct18 tag.
                        for (Map<String, Object> entity : data) {
                            String fee = entity.get("fee").toString();
                            String chargeType = entity.get("chargeType").toString();
                            if (calType == 1) {
                                if ("1".equals(chargeType)) {
                                    // A special-zone fee is applied only when the extra-charge
                                    // flag is 1. With any other flag the fee stays cleared, though
                                    // the tag may still be cleared.
                                    if (additionalFlag == 1) {
                                        sendFeeType = entity.get("feeType").toString();
                                        sendFeeType = StringUtil.getFeeType(sendFeeType);
                                        if (entity.get("keyword") != null) {
                                            sendFeeKeyword = entity.get("keyword").toString();
                                        } else {
                                            sendFeeKeyword = "";
                                        }
                                        sendFeeConfigId = entity.get("configId").toString();
                                        setSendFee(fee);
                                    }
                                    if (deliveryZoneCount > 1) {
                                        coreActivity.presenterModifyOther.clearCt18Tag();
                                    }
                                }
                            }
                            if (calType == 2) {
                                if ("2".equals(chargeType)) {
                                    sendFeeType = entity.get("feeType").toString();
                                    sendFeeType = StringUtil.getFeeType(sendFeeType);
                                    if (entity.get("keyword") != null) {
                                        sendFeeKeyword = entity.get("keyword").toString();
                                    } else {
                                        sendFeeKeyword = "";
                                    }
                                    sendFeeConfigId = entity.get("configId").toString();
                                    setSendFee(fee);
                                    if (deliveryZoneCount > 1) {
                                        coreActivity.presenterModifyOther.clearCt18Tag();
                                    }
                                }
                            }
                            if (calType == 3) {
                                if ("3".equals(chargeType)) {
                                    // A special-area fee is applied only when positive. The
                                    // activity's warehouse item, if any, goes to the service
                                    // presenter before the ct18 value is set and priced.
                                    if (new BigDecimal(fee).compareTo(BigDecimal.ZERO) > 0) {
                                        DeliveryZoneRes.DeliveryZoneData data2 = coreActivity.dataZone;
                                        if (data2 != null) {
                                            if (data2.getWarehouseItem() != null) {
                                                DeliveryZoneBean warehouseData = data2.getWarehouseItem();
                                                coreActivity.presenterModifyService.setWarehouseData( warehouseData);
                                            }
                                        }
                                        coreActivity.presenterModifyOther.setCt18Value(fee);
                                        coreActivity.presenterModifyOther.queryCT18FeeVip();
                                    }
                                    if (deliveryZoneCount > 1) {
                                        coreActivity.presenterModifyOther.clearCt18Tag();
                                    }
                                }
                            }
                        }
                        // With no special-area fee in the reply, a saved ct18 tag at or above the
                        // winning fee is restored and priced, and the tag and send_fee text are
                        // then cleared. For example, tag "12" against 8 is restored.
                        if (temporaryValue == null) {
                            String tag = coreActivity.presenterModifyOther.getCT18Tag();
                            if (tag != null) {
                                BigDecimal tags = new BigDecimal(tag);
                                if (tags.compareTo(specialValue) >= 0) {
                                    coreActivity.presenterModifyOther.setCt18ValueNew(tag);
                                    coreActivity.presenterModifyOther.queryCT18FeeVip();
                                    coreActivity.presenterModifyOther.clearCt18Tag();
                                    coreActivity.presenterModifyOther.send_fee.setText("");
                                }
                            }
                        }
                    }
                }
            }
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast("特区加收费 " + e.getMessage());
            }
        });

    }


    /**
     * Removes any surcharge: the send-fee text, warehouse data and ct18 value are cleared, and the
     * config id is forgotten. The street and distance caches are left intact.
     */
    public void clearSendFee() {
        coreActivity.presenterModifyOther.setSendFee("");
        coreActivity.presenterModifyService.setWarehouseData(null);
        coreActivity.presenterModifyOther.setCt18Value("");

        sendFeeConfigId = null;
    }

    /**
     * 设置偏远费
     */
    private void setSendFee(String fee) {
        coreActivity.presenterModifyOther.setSendFee(fee);
    }


    /**
     * Must combine the same values in the same order as the params snapshot in querySendFee;
     * otherwise every reply would look stale and be ignored.
     */
    private String getSendFeeKey() {
        return getDistrictAddress() + getDetailAddress() + sendFeeDistrictCode + sendFeeDistance + getStandardDistance()   + coreActivity.modifyGoodsInfoPresenter.getBillWeightString() + getDestDeptCode();
    }


    /**
     * Falls back to "0" when the activity has no standard distance, so the result is never null.
     */
    public String getStandardDistance() {
        if (coreActivity.standardDistance2 == null) {
            return "0";
        }
        return coreActivity.standardDistance2;
    }
    /**
     * 获取加盟网点列表信息
     */
    private void searchDeptInfo(HashMap<String, String> maps) {
        // Restores the forward row from a site search. A record matches when its forward code
        // equals the waybill's and its dept code equals the waybill's destination. Each match sets
        // the row and calls queryForwardFee, so with several matches the last one's values stay.
        // response.data and wayBillBean must be non-null.
        coreActivity.baseApi.queryDeptBaseInfo(maps,
                new RestfulHttpCallback<DeptBeanPageRes>(coreActivity, true) {
            @Override
            public void onSucess(DeptBeanPageRes response) {
                super.onSucess(response);
                List<DeptBean> deptList = response.data.records;
                if (deptList != null && !deptList.isEmpty()) {

                    for (DeptBean deptBean : deptList) {
                        if (wayBillBean.getForwardCode().equals(deptBean.forwordZoneCode)) {
                            if (deptBean.deptCode.equals(wayBillBean.getDestZoneCode())) {
                                forward_layout.setVisibility(View.VISIBLE);
                                forward_name.setText(deptBean.forwordZoneName);
                                forward_name.setTag(deptBean.forwordZoneCode);
                                isCollect = deptBean.isCollect;
                                coreActivity.presenterModifyOther.queryForwardFee();
                            }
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
    /**
     * Same matching as searchDeptInfo, over the results of queryDeptBaseInfoH.
     */
    private void searchDeptInfoH(HashMap<String, String> maps) {
            coreActivity.baseApi.queryDeptBaseInfoH(maps,
                    new RestfulHttpCallback<DeptBeanPageRes>(coreActivity, true) {
                @Override
                public void onSucess(DeptBeanPageRes response) {
                    super.onSucess(response);
                    List<DeptBean> deptList = response.data.records;
                    if (deptList != null && !deptList.isEmpty()) {
                        for (DeptBean deptBean : deptList) {
                            if (wayBillBean.getForwardCode().equals(deptBean.forwordZoneCode)) {
                                if (deptBean.deptCode.equals(wayBillBean.getDestZoneCode())) {
                                    forward_layout.setVisibility(View.VISIBLE);
                                    forward_name.setText(deptBean.forwordZoneName);
                                    forward_name.setTag(deptBean.forwordZoneCode);
                                    isCollect = deptBean.isCollect;
                                    coreActivity.presenterModifyOther.queryForwardFee();
                                }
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
    /**
     * The site code lives in the site_text tag, which saveSiteText and the clear button keep in
     * step; null means no site is chosen.
     */
    public String getDestDeptCode() {
        return site_text.getTag() != null ? site_text.getTag().toString() : null;//获取code码
    }
    /**
     * Null until a destination site bean has been stored in deptBean1.
     */
    public String getDestCompCode() {
        return deptBean1 != null ? deptBean1.compCode : null;
    }
    public String getDetailAddress() {
        return recAddressEditText.getText().toString().trim();
    }

    /**
     * Strips the hyphens from the region label: "P-C-D" becomes "PCD". This is the prefix joined
     * to the detail text for every lookup and cache key.
     */
    public String getDistrictAddress() {
        return recPlaceTextView.getText().toString().trim().replace("-", "");
    }

    /**
     * Returns the most specific region code available, from town down to province, or null when no
     * level is set.
     */
    public String getRecCountyTownCode() {

        if (recAreaTown!=null){
            return recAreaTown.getCode();
        }
        if (recAreaCounty!=null){
            return recAreaCounty.getCode();
        }
        if (recAreaCity!=null){
            return recAreaCity.getCode();
        }
        if (recAreaProvince!=null){
            return recAreaProvince.getCode();
        }
        return null;
    }
    /**
     *  通过区县或乡镇编码初始化省、市、区县、乡镇
     * @param countyTown 区县或乡镇编码
     */
    public void initPlace(String countyTown){
        // Rebuilds the region chain from a county or town code. An unknown code nulls the county
        // and returns, leaving the other levels and the label unchanged. The lookups assume every
        // parent exists, because each name and parent code is dereferenced.
        recAreaCounty = AreaHelper.getDistrictBean(countyTown);
        if (recAreaCounty==null){
            return;
        }
        recAreaTown = null;
        // An entry at level type 4 is treated as a town. For example, town code T whose parent is
        // D gives county D and town T; city and province then follow the parent codes upward.
        if(recAreaCounty.getLeveltype()==4){
            recAreaCounty=AreaHelper.getDistrictBean(recAreaCounty.getParentcode());
            recAreaTown = AreaHelper.getDistrictBean(countyTown);
        }

        recAreaCity=AreaHelper.getDistrictBean(recAreaCounty.getParentcode()+"");
        recAreaProvince=AreaHelper.getDistrictBean(recAreaCity.getParentcode()+"");
        if (recAreaTown!=null) {
            recPlaceTextView.setText(recAreaProvince.getName() + "-" + recAreaCity.getName() + "-" + recAreaCounty.getName() + "-"+recAreaTown.getName());
        }else {
            recPlaceTextView.setText(recAreaProvince.getName() + "-" + recAreaCity.getName() + "-" + recAreaCounty.getName());
        }
    }

    /**
     * The forward row is visible only after a picked or restored site had a forward zone, so its
     * visibility doubles as the forward flag.
     */
    public boolean isForward() {
        return forward_layout.getVisibility() == View.VISIBLE;
    }

    /**
     * Forward zone code stored in the name's tag, or null when no forward site has been set.
     */
    public String getForwardCode() {
        return forward_name.getTag() == null ? null : forward_name.getTag().toString();
    }

    /**
     * For a forward site, returns 3 when deptBean1.isResidentDept is 1 and 4 otherwise; deptBean1
     * must be set in that case. Without a forward site, it returns the activity waybill's own
     * type.
     */
    public int waybillType() {
        if (isForward()) {
            if (deptBean1.isResidentDept == 1) {
                return 3;
            }
            return 4;
        }
        return coreActivity.waybillBean.getWaybillType();
    }
}
