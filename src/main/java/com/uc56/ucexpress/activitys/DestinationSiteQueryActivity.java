/*
 * Finds the destination network site for a delivery address and shows it. deNet starts each query:
 * with a waybill number it fetches the waybill, resolves the consignee's district code to
 * province, city and county names, appends the street address and sends that text to the GIS
 * lookup; without one, queryGis builds the text from the chosen region and the typed address.
 * initData writes the GIS result into the result fields and stores deptCode, which a tap on the
 * result row uses to fetch the site details and open DestinationSiteDetailActivity. Region and
 * sender-province pickers, barcode scan, speech input and a scale dialog fill the inputs through
 * result or listener callbacks.
 */
package com.uc56.ucexpress.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.okgo.DeptDetailBean;
import com.uc56.ucexpress.beans.base.okgo.GisDataBean;
import com.uc56.ucexpress.beans.basedata.DistrictResBean;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.dialog.blue.ScalerDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.okgo.QueryGisLogical;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.speech.SpeechPresenter;
import com.uc56.ucexpress.speech.floatView.FloatVoicePresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.HashMap;

/**
 * 目的地网点查询
 */

public class DestinationSiteQueryActivity extends CoreActivity {

    @BindView(R.id.tv_scaler_value)
    TextView scalerTv;
    @BindView(R.id.source_tv)
    TextView sourceTv;
    @BindView(R.id.tv_send_province)
    TextView sendProvinceTv;
    @BindView(R.id.rec_waybill)
    NumberLetterEditText mWaybillCode;
    @BindView(R.id.rc_detail_tv)
    TextView detailTv;
    EditText mAddressEditText;
    @BindView(R.id.ll_net_number)
    TextView mNetNumberTextView;
    @BindView(R.id.ll_net_name)
    TextView mNetNameTextView;
    @BindView(R.id.tv_net_status)
    TextView tvNetStatus;
    @BindView(R.id.ll_destination_site)
    TextView mDestSiteTextView;
    @BindView(R.id.tv_areaType)
    TextView tvAreaType;

    /**
     * Filled from the scale dialog's String value when the scaler value is tapped.
     */
    @BindView(R.id.weight_ed)
    ClearEditText weightEd;

    @BindView(R.id.textview_place)
    TextView mPlaceTextView;
    @BindView(R.id.view_send_province)
    View sendProvinceView;
    /**
     * Intent extra holding an address to prefill; it is read only when the boolean extra
     * "key_voice_event" is true.
     */
    public static final String KEY_ADDRESS = "key_address";

    /**
     * Region chosen in the address picker, with the next three fields. Their codes go back to the
     * picker as the current selection, and their names form the place label that queryGis prepends
     * to the address.
     */
    private DistrictBean mQAreaProvince;//地址查询要用的
    private DistrictBean mQAreaCity;
    private DistrictBean mQAreaCounty;
    private DistrictBean mQAreaTown;
    private WaybillService waybillApi = new WaybillService();
    private BaseDataService baseApi = new BaseDataService();
    /**
     * Province picked in province-only mode; only its name is shown, in sendProvinceTv.
     */
    private DistrictBean sendProvinceQrea;

    private FloatVoicePresenter floatVoicePresenter;//语音识别

    /**
     * Set by every GIS result; null or empty when no site matched, and in that case a tap on the
     * result row does nothing.
     */
    private String deptCode;//网点编码


    View resultView;//查询结果视图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination_site_query);
        // Binding has to come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.dest_headpen_query);
        mWaybillCode.setTransformationMethod(new AllCapTransformationMethod(true));
        floatVoicePresenter = new FloatVoicePresenter(this);
        floatVoicePresenter.addListener(mAddressEditText);

        // When launched from a voice event with a non-empty address, the address is filled in and
        // a query runs 100 ms later. It is posted to the field's queue, so it runs after onCreate
        // has returned.
        boolean isVoiceChange = getIntent().getBooleanExtra("key_voice_event", false);
        if (isVoiceChange) {
            String str = getIntent().getStringExtra(KEY_ADDRESS);
            if (!TextUtils.isEmpty(str)) {
                mAddressEditText.setText(str);
                mAddressEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deNet();
                    }
                }, 100);
            }
        }

        // When the soft keyboard closes while the address field has focus, focus is dropped from
        // the field.
        EditViewUtils.listenSoftInput(mAddressEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpen) {
                if (!isOpen && mAddressEditText.isFocused()) {
                    mAddressEditText.clearFocus();
                }
            }
        });

    }

    /**
     * A null selection returns early and leaves the shown province text unchanged.
     */
    private void initSendProvice(DistrictBean code) {
        if (code == null) {
            return;
        }
        sendProvinceTv.setText(code.getName());
    }

    @OnClick({R.id.query, R.id.linear_place, R.id.sacn_image, R.id.img_rec_address_speech, R.id.linear_send_province, R.id.lin_result,R.id.tv_scaler_value})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.query://查询
                deNet();
                break;
            case R.id.linear_place://选择目的地
                // The waybill field's window token is used because it lives in the same window as
                // the keyboard being hidden.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mWaybillCode.getWindowToken(), 0); //隐藏软键盘
                findDesAddress();
                break;
            case R.id.linear_send_province:
                Bundle bundledetail = new Bundle();
                // Asks the picker for a province only; a cancelled or empty result keeps the
                // previous choice.
                bundledetail.putBoolean("isOnlyProviceKey", true);
                TActivityUtils.jumpToActivityForResult(this, AddressSelectActivity.class, bundledetail, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != RESULT_OK || data == null) {
                            return;
                        }
                        sendProvinceQrea = data.getParcelableExtra("ProviceKey");
                        initSendProvice(sendProvinceQrea);
                    }
                });
                break;
            case R.id.sacn_image://扫码
                Bundle bundle = getTitleBundle(null);
                // On success the scanned code replaces the waybill number.
                goToActivityCamera(ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != RESULT_OK) {
                            return;
                        }
                        String code = data.getStringExtra("code");
                        mWaybillCode.setText(code);
                        mWaybillCode.clearFocus();
                        // Clears focus from the field; setFocusableInTouchMode(true) makes the
                        // view focusable again, so a later touch can still focus it.
                        mWaybillCode.setFocusable(false);
                        mWaybillCode.setFocusableInTouchMode(true);
                    }
                });
                break;
            case R.id.img_rec_address_speech://语音识别
                SpeechPresenter speechPresenter = new SpeechPresenter();
                speechPresenter.startSpeech(mAddressEditText);
                break;

            case R.id.lin_result:
                // Opens details only if the last GIS query matched a site.
                queryDestinationSiteDetail();
                break;
            case R.id.tv_scaler_value:
                ScalerDialog scalerDialog = new ScalerDialog(this);
                scalerDialog.showScalerValue(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object value) {
                        // Only String values are accepted; anything else leaves the weight
                        // unchanged.
                        if (value == null || !(value instanceof String)) {
                            return;
                        }
                        weightEd.setText((String) value);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData(GisDataBean gisDataBean) {

        // deptCode is set before the match check, so a failed match also clears the code left by
        // an earlier query.
        deptCode = gisDataBean != null && gisDataBean.getData() != null ? gisDataBean.getData().getDeptCode() : null;
        if (gisDataBean != null && gisDataBean.getData() != null && !TextUtils.isEmpty(gisDataBean.getData().getDeptCode())) {
            resultView.setVisibility(View.VISIBLE);
            mNetNumberTextView.setText(gisDataBean.getData().getDeptCode());
            mNetNameTextView.setText(gisDataBean.getData().getDeptName() + "网点");
            mDestSiteTextView.setText(gisDataBean.getData().getMarkerName());
            // Maps the business source code to a label, for example "2" shows 快递. A code outside
            // 1, 2, 6 and 7 shows an empty label, and an empty code leaves the previous label.
            if (!TextUtils.isEmpty(gisDataBean.getData().getDeptBizSource())) {
                String typeStr = "";
                switch (gisDataBean.getData().getDeptBizSource())
                {
                    case "1":
                        typeStr = "快运";
                        break;
                    case "2":
                        typeStr = "快递";
                        break;
                    case "6":
                        typeStr = "汇森";
                        break;
                    case "7":
                        typeStr = "汇霖";
                        break;
                }
                sourceTv.setText(typeStr);
            }

            tvNetStatus.setTextColor(getResources().getColor(R.color.orange_btn));
            tvNetStatus.setText("正常");
        } else {
            mNetNumberTextView.setText("");
            mNetNameTextView.setText("");
            mDestSiteTextView.setText("");
            tvAreaType.setText("");
            // INVISIBLE keeps the result area's space in the layout; disabling it with the other
            // two calls stops the row from reacting while nothing matched.
            resultView.setVisibility(View.INVISIBLE);
            resultView.setEnabled(false);
            resultView.setSelected(false);
            UIUtil.showToast("未匹配到网点");
        }
    }

    /**
     * Time of the last accepted query, used to drop repeat taps.
     */
    private long lastSubmitClickTime = 0;

    /**
     * 地址查使用Gis接口
     */

    public void deNet() {
        // Calls within 1500 ms of the last accepted one are ignored. For example, after one
        // accepted at 10000 ms, a call at 11200 (gap 1200) is dropped and one at 11600 (gap 1600)
        // runs. Dropped calls don't move the timestamp, so they don't extend the window.
        if ((System.currentTimeMillis() - lastSubmitClickTime) <= 1500) {
            return;
        }
        lastSubmitClickTime = System.currentTimeMillis();

        // An empty waybill number sends an empty text, which tells queryGis to build the text from
        // the on-screen region and address.
        String wayNo = mWaybillCode.getText().toString();
        if (TextUtils.isEmpty(wayNo)) {
            queryGis("");
        } else {
            //获取运单信息
            getWayBillInfo(wayNo);
        }
    }

    /**
     * 查询运单信息
     */
    private void getWayBillInfo(String waybillStr) {
        HashMap<String, String> params = new HashMap<>();
        // Only the first entry of the returned waybill list is used. Null data or an empty list
        // shows a toast, and a null first entry stops without one.
        params.put("waybillNoArray", WaybillUtils.getWaybillNo(waybillStr));
        waybillApi.queryWybill(params, new RestfulHttpCallback<WayBillBeanRes>(this, true) {
            @Override
            public void onSucess(WayBillBeanRes response) {
                super.onSucess(response);
                if (response.getData() != null && response.getData().getWaybillExtendList() != null
                        && !response.getData().getWaybillExtendList().isEmpty()) {
                    WayBillBean wayBillBean = response.getData().getWaybillExtendList().get(0);
                    if (wayBillBean != null) {
                        // Hands on the consignee's district code with the raw consignee address,
                        // which is appended after the district names.
                        queryDistrictByCode(wayBillBean.getConsigneeAddressCode(), wayBillBean.getConsigneeAddress());
                    }
                } else {
                    UIUtil.showToast("未查询到该运单");
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                // The failure's message is shown to the user as a toast.
                UIUtil.showToast(error.getMessage());
            }
        });
    }

    /**
     * 根据地址编码查询行政区划
     */
    private void queryDistrictByCode(String code, final String info) {
        // A waybill without a district code ends the query with no message.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        baseApi.queryDistrictByCode(params, new RestfulHttpCallback<RespTBase<DistrictResBean>>() {
            @Override
            public void onSucess(RespTBase<DistrictResBean> response) {
                super.onSucess(response);
                DistrictResBean districtResBean = response.getData();
                if (districtResBean == null) {
                    return;
                }
                // Builds the search text as province, city and county names followed by the
                // address, for example "P"+"C"+"D"+"Road 1" gives "PCDRoad 1"; a null district
                // result stops the query.
                String str = districtResBean.theProvince + districtResBean.theCity + districtResBean.theCounty;
                str += info;
                queryGis(str);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });
    }


    /**
     * 调用Gis检索
     */
    private void queryGis(String text) {
        // An empty text means a manual query. The place label "P/C/D" has its slashes removed and
        // the typed address "X" appended, giving "PCDX". An empty address stops with a toast, but
        // an empty place label is allowed.
        if (TextUtils.isEmpty(text)) {
            String address = mAddressEditText.getText().toString();
            String place = mPlaceTextView.getText().toString();
            if (TextUtils.isEmpty(address)) {
                UIUtil.showToast("请输入地址信息");
                return;
            }
            place = place.replace("/", "");
            place = place + address;
            text = place;
        }
        if (TextUtils.isEmpty(text)) {
            UIUtil.showToast("请输入地址信息");
            return;
        }

        QueryGisLogical.getInstance().queryByGis(DestinationSiteQueryActivity.this, text, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object succ) {
                // A null result from the lookup is ignored and leaves the previous result on
                // screen; anything else is treated as a GisDataBean.
                if (succ == null) {
                    return;
                }

                GisDataBean gisDataBean = (GisDataBean) succ;
                //初始化数据
                initData(gisDataBean);

            }
        });


    }

    protected void findDesAddress() {
        Bundle bundle = new Bundle();
        // Unset levels are sent as empty codes, so the picker gets the current selection, which
        // may be partial.
        bundle.putString("ProviceKey", mQAreaProvince == null ? "" : mQAreaProvince.getCode());
        bundle.putString("CityKey", mQAreaCity == null ? "" : mQAreaCity.getCode());
        bundle.putString("CountyKey", mQAreaCounty == null ? "" : mQAreaCounty.getCode());
        bundle.putString("TownKey", mQAreaTown == null ? "" : mQAreaTown.getCode());
        TActivityUtils.jumpToActivityForResult(this, AddressSelectActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK) {
                    // On success all four levels are replaced. The label includes the town only
                    // when one was returned, and the names are joined with "/" so queryGis can
                    // strip the separators again.
                    mQAreaProvince = data.getParcelableExtra("ProviceKey");
                    mQAreaCity = data.getParcelableExtra("CityKey");
                    mQAreaCounty = data.getParcelableExtra("CountyKey");
                    mQAreaTown = data.getParcelableExtra("TownKey");
                    if (mQAreaTown != null) {
                        mPlaceTextView.setText(mQAreaProvince.getName() + "/" + mQAreaCity.getName() + "/" + mQAreaCounty.getName() + "/" + mQAreaTown.getName());
                    } else {
                        mPlaceTextView.setText(mQAreaProvince.getName() + "/" + mQAreaCity.getName() + "/" + mQAreaCounty.getName());
                    }

                    // The sender-province row is shown only when the chosen province is 台湾,
                    // compared ignoring case, and is hidden otherwise.
                    if (mQAreaProvince != null && mQAreaProvince.getName().equalsIgnoreCase("台湾")) {
                        sendProvinceView.setVisibility(View.VISIBLE);
                    } else {
                        sendProvinceView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 跳转到网点详情页面
     */
    private void queryDestinationSiteDetail() {
        // Without a matched site code there is nothing to look up.
        if (TextUtils.isEmpty(deptCode)) {
            return;
        }
        QueryGisLogical.getInstance().queryDeptDetail(this, deptCode, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object val) {
                if (val == null) {
                    return;
                }
                DeptDetailBean deptDetailBean = (DeptDetailBean) val;
                //跳转详情页面
                Bundle bundle = new Bundle();
                // The detail bean goes to the detail screen under this key, and that screen's
                // result is ignored.
                bundle.putSerializable("RespDataDestinationSiteDetail", deptDetailBean);
                TActivityUtils.jumpToActivityForResult(DestinationSiteQueryActivity.this, DestinationSiteDetailActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {

                    }
                });

            }
        });
    }
}
