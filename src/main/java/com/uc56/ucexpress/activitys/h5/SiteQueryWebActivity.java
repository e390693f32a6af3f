/*
 * Destination-site lookup: a web page shows a map for an address, loaded from a URL built in
 * refreshUrl. The URL carries the address, the chosen bizSource (1, 2 or 6 from three exclusive
 * check boxes), a fixed bizSystem and the map height. The address comes from the text field or
 * voice input, or from a waybill. For a waybill, queryWybill returns a consignee address code,
 * which AreaHelper turns into a district name that is prefixed to the address. The first load
 * happens after the header is laid out, using the current field text.
 */
package com.uc56.ucexpress.activitys.h5;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jcameraview.util.ScreenUtils;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebBaseActivity;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.speech.SpeechPresenter;
import com.uc56.ucexpress.speech.floatView.FloatVoicePresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.util.db.AreaHelper;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Description：目的地站查询
 */
public class SiteQueryWebActivity extends DaJianWebBaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned by SiteQueryWebActivity_ViewBinding.
     */
    LinearLayout layout_header;
    NumberLetterEditText mWaybillCode;
    EditText mAddressEditText;
    CheckBox check_box_2;
    CheckBox check_box_6;
    CheckBox check_box_1;

    private FloatVoicePresenter floatVoicePresenter;
    private StringBuilder urlBuild;

    private WaybillService waybillApi = new WaybillService();
    /**
     * Defaults to 2, matching check_box_2 being checked in onCreate; onCheckedChanged switches it
     * between 1, 2 and 6.
     */
    private int bizSource = 2;
    /**
     * refreshUrl appends the query parameters after the trailing "?".
     */
    private String domain = StringUtil.getYwtH5Domain() + "findDept/addressMapInfo?";
    public static final String KEY_ADDRESS = "key_address";
    /**
     * Map height in density-independent units, set once the header is measured; 0 before that.
     */
    int height = 0;
    /**
     * Null until the first refreshUrl, so that first load runs without the progress dialog;
     * afterwards it is never null again.
     */
    String addressLast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        show_header = true;
        // Checked before any listener is attached, so onCheckedChanged does not run for this
        // initial state.
        check_box_2.setChecked(true);
        check_box_2.setOnCheckedChangeListener(this);
        check_box_6.setOnCheckedChangeListener(this);
        check_box_1.setOnCheckedChangeListener(this);
        // Posted so it runs after layout, when the header height is known. Example: screen 1920
        // px, header 240 px, density 3.0 gives 1680 / 3 = 560.00, which is rounded half up (mode
        // 4) to two places and truncated to 560.
        layout_header.post(new Runnable() {
            @Override
            public void run() {
                //高度
                BigDecimal heightA = new BigDecimal(ScreenUtils.getScreenHeight(SiteQueryWebActivity.this) - layout_header.getHeight());
                BigDecimal heightB = new BigDecimal(ScreenUtils.getDensity(SiteQueryWebActivity.this));
                height = heightA.divide(heightB, 2, 4).intValue();
                refreshUrl("");
            }
        });
    }

    /**
     * A non-empty argument wins over the text field; either way the address is URL-encoded.
     * Example result: domain + "address=...&bizSource=2&bizSystem=GIS_WEB&mapHeight=560".
     * bizSource is read at build time, so changing a check box affects only the next load.
     */
    private void refreshUrl(String addressEt) {
        if (this.addressLast != null) {
            progressDialogUtil.showProgressDialog();
        }
        urlBuild = new StringBuilder(domain);
        urlBuild.append("address=");
        if (TextUtils.isEmpty(addressEt)) {
            urlBuild.append(Uri.encode(mAddressEditText.getText().toString()));
        } else {
            urlBuild.append(Uri.encode(addressEt));
        }

        urlBuild.append("&bizSource=");
        urlBuild.append(bizSource);
        urlBuild.append("&bizSystem=GIS_WEB");
        urlBuild.append("&mapHeight=");
        urlBuild.append(height);
        url = urlBuild.toString();
        this.addressLast = addressEt;
        loadUrl();
    }

    /**
     * Closes the screen directly instead of running the inherited back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.dest_headpen_query);
        // Shows the waybill number in capitals.
        mWaybillCode.setTransformationMethod(new AllCapTransformationMethod(true));
        //语音插件
        floatVoicePresenter = new FloatVoicePresenter(this);
        floatVoicePresenter.addListener(mAddressEditText);

        // When opened from a voice event with an address, the field is prefilled and a query runs
        // 100 ms later.
        if (getIntent().getBooleanExtra("key_voice_event", false)) {
            String address = getIntent().getStringExtra(KEY_ADDRESS);
            if (!TextUtils.isEmpty(address)) {
                mAddressEditText.setText(address);
                mAddressEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deNet();
                    }
                }, 100);
            }
        }
        // When the soft keyboard hides, focus is dropped from the address field.
        EditViewUtils.listenSoftInput(mAddressEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                if (!isShow) {
                    if (mAddressEditText.isFocused()) {
                        mAddressEditText.clearFocus();
                    }
                }
            }
        });
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.query://查询
                deNet();
                break;
            case R.id.sacn_image://运单号
                // The scanned code replaces the waybill number. Toggling focusability drops focus
                // so the keyboard does not reopen, while the field can still be tapped again.
                goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(null), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != RESULT_OK)
                            return;
                        String code = data.getStringExtra("code");
                        mWaybillCode.setText(code);
                        mWaybillCode.clearFocus();
                        mWaybillCode.setFocusable(false);
                        mWaybillCode.setFocusableInTouchMode(true);
                    }
                });
                break;
            case R.id.img_rec_address_speech:
                new SpeechPresenter().startSpeech(mAddressEditText);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Time of the last accepted query, used by deNet to ignore repeats.
     */
    private long lastSubmitClickTime = 0l;

    /**
     * Hides the keyboard, then ignores any call within 1500 ms of the last accepted one. An empty
     * waybill field queries by the typed address; otherwise the waybill is looked up first.
     */
    public void deNet() {
        hideIMM(mWaybillCode);
        if (System.currentTimeMillis() - lastSubmitClickTime <= 1500) {
            return;
        }
        lastSubmitClickTime = System.currentTimeMillis();
        String wayBillCode = mWaybillCode.getText().toString();
        if (TextUtils.isEmpty(wayBillCode)) {
            queryGis("");
        } else {
            getWayBillInfo(wayBillCode);
        }
    }

    private void getWayBillInfo(String wayBillCode) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("waybillNoArray", WaybillUtils.getWaybillNo(wayBillCode));
        waybillApi.queryWybill(paramsMap, new RestfulHttpCallback<WayBillBeanRes>(this, true) {
            @Override
            public void onSucess(WayBillBeanRes wayBillBeanRes) {
                super.onSucess(wayBillBeanRes);
                // Only the first waybill entry is used; null data or an empty list shows the
                // not-found toast.
                if (wayBillBeanRes.getData() != null && wayBillBeanRes.getData().getWaybillExtendList() != null
                        && !wayBillBeanRes.getData().getWaybillExtendList().isEmpty()) {
                    WayBillBean mWayBillBean = wayBillBeanRes.getData().getWaybillExtendList().get(0);
                    if (null != mWayBillBean) {
                        queryDistrictByCode(mWayBillBean.getConsigneeAddressCode(), mWayBillBean.getConsigneeAddress());
                    }
                } else {
                    UIUtil.showToast("未查询到该运单");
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
     * Returns silently when the address code is missing or no district name is found; otherwise
     * queries "district name + consignee address".
     */
    private void queryDistrictByCode(String addressCode, String address) {
        if (TextUtils.isEmpty(addressCode))
            return;
        String districtName = AreaHelper.query4DistrictName(addressCode);
        if ("".equals(districtName)) {
            return;
        }
        String addr = districtName + address;
        queryGis(addr);
    }

    /**
     * An empty argument falls back to the text field; if that is empty too, a toast asks for an
     * address and nothing loads.
     */
    private void queryGis(String addr) {
        if (TextUtils.isEmpty(addr)) {
            addr = mAddressEditText.getText().toString();
            if (TextUtils.isEmpty(addr)) {
                UIUtil.showToast("请输入地址信息");
                return;
            }
        }
        if (TextUtils.isEmpty(addr)) {
            UIUtil.showToast("请输入地址信息");
            return;
        }
        refreshUrl(addr);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        check_box_6.setChecked(false);
        check_box_1.setChecked(false);
        check_box_2.setChecked(false);
        if (id == R.id.check_box_1 && isChecked) {
            check_box_1.setChecked(true);
            bizSource = 1;
        }
        if (id == R.id.check_box_2 && isChecked) {
            check_box_2.setChecked(true);
            bizSource = 2;
        }

        if (id == R.id.check_box_6 && isChecked) {
            check_box_6.setChecked(true);
            bizSource = 6;
        }
    }

    @Override
    public String getApplicationId() {
        return "118";
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_site_query_web;
    }
}
