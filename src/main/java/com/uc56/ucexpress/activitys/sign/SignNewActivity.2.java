package com.uc56.ucexpress.activitys.sign;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.FileDataActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.other.FileBean;
import com.uc56.ucexpress.beans.other.FileBeanPageRes;
import com.uc56.ucexpress.beans.req.ReqDataQBillPayInfo;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.pub.UctService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.https.ywt.GisService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.amap.AMSLocationRealTime;
import com.uc56.ucexpress.presenter.db.CodeDbPresenter;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.PicturePathUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Sign-in screen: a waybill number is looked up, then the page is filled with its ct04Detail,
 * destination coordinates, fee rows and earlier signing images.
 */
public class SignNewActivity extends SignBaseActivity implements AMSLocationRealTime.ILocation {
    /**
     * Static, so every instance shares one value; it is set to null at each lookup and filled
     * again only when a CT04 service is found.
     */
    public static String ct04Detail = "";
    private List<FileBean> fileList;
    /**
     * 电子签收
     */
    protected String electronicImageUrl;
    /**
     * 运单最近一次电子签收图片上传记录
     */
    String electronicHistory;
    /**
     * 运单最近一次签收图片上传记录
     */
    String imageUploadHistory = "";
    protected String signImageUrl;
    protected String signWayBillCode;
    public String gcj02Lng;
    public String gcj02Lat;
    private boolean isCrossNet;
    private CountDownTimer timerLocation;
    private CountDownTimer timerPayCode;
    ScrollView scrollView;
    ImageView electron_img;
    ImageView electron_add;
    ConstraintLayout electron_view;
    ConstraintLayout layout_ct62;
    ConstraintLayout layout_ct63;
    TextView tv_ct62_hint;
    TextView tv_ct63_hint;
    FilterFaceEditText tv_name;
    TextView image_history;
    LinearLayout image_history_hint;
    LinearLayout ct62ct63_hint;
    LinearLayout layout_fee_header;
    ConstraintLayout layout_fee_wrap;
    TextView selfSignTextView;
    FrameLayout layout_image;
    FilterFaceEditText noteEditText;
    CheckBox area_check;
    CheckBox upstairs_check;
    //语音
    private boolean isVoiceEvent = false;
    private CodeDbPresenter codeDbPresenter = new CodeDbPresenter();
    public UploadImagePresenter presenterImage;
    private DmsService dmsApi = new DmsService();
    //查询运单
    WaybillService waybillApi = new WaybillService();
    public BaseDataService baseApi = new BaseDataService();
    //查询gis
    GisService gisApi = new GisService();
    public UctService uctApi = new UctService();

    private boolean signClick = false;
    public boolean alreadyCheckCode = false;
    private Integer lockType;

    /**
     * Opens FileDataActivity only when the response has a non-null page and record list; nothing
     * else happens on failure.
     */
    public void queryFile(final String data, final String title) {
        HashMap<String, String> map = waybillApi.initMap();
        map.put("channelType", "YWT");
        map.put("networkCode", coreData.getDeptCode());
        map.put("platformRangeCode", coreData.getOpBizSource());
        map.put("keyWordCode", data);
        uctApi.querySimplifyAdministrationPage(map, new RestfulHttpCallback<FileBeanPageRes>(this, true) {
            @Override
            public void onSucess(FileBeanPageRes response) {
                super.onSucess(response);
                FileBeanPageRes.FilePage data = response.data;
                if (data != null) {
                    fileList = data.records;
                    if (fileList != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", GsonHelper.objectToString(fileList));
                        bundle.putString("title", title);
                        goToActivityMap(FileDataActivity.class, bundle);
                    }
                }

            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
            }
        });
    }


    /**
     * 检查运单条码是否有效
     */
    protected void checkCode() {
        // An empty number is ignored and alreadyCheckCode keeps its value.
        if (StringUtil.isNullEmpty(getWaybillNo())) {
            return;
        }
        alreadyCheckCode = true;
        getWaybillBean1(getWaybillNo());
        // Clears both check boxes on every new lookup, so choices made for the previous waybill
        // are not kept.
        area_check.setChecked(false);
        upstairs_check.setChecked(false);
    }

    private WayBillBean wayBillBean;

    /**
     * Start of the lookup chain: waybill, then queryWaybillDto when needed, then getGisInfo, which
     * loads the rest of the page.
     */
    private void getWaybillBean1(String wayBillNo) {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("waybillNoArray", wayBillNo);
        waybillApi.queryWybill(map, new RestfulHttpCallback<WayBillBeanRes>() {
            @Override
            public void onSucess(WayBillBeanRes response) {
                super.onSucess(response);
                if (response.getData() != null && response.getData().getWaybillExtendList() != null) {
                    // Only the first entry of the returned list is used.
                    wayBillBean = response.getData().getWaybillExtendList().get(0);
                    String destCode = wayBillBean.getDestZoneCode();

                    // Cleared so a missing GIS result does not leave the previous waybill's
                    // coordinates in place.
                    gcj02Lng = null;
                    gcj02Lat = null;
                    isCrossNet = wayBillBean.getWaybillType() == 5 && wayBillBean.isAcrossNetWork();

                    // Reset before branching; only queryWaybillDto fills it, so other waybills
                    // leave it null.
                    ct04Detail = null;
                    if ("1".equals(wayBillBean.getColumn9()) && wayBillBean.getSingBack()) {
                        queryWaybillDto();
                    } else  {
                        getGisInfo(destCode, wayBillBean.getBizSource() + "");
                    }
                } else {
                    dismissProgress();
                    UIUtil.showToast("未查询到该运单");
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                dismissProgress();
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /**
     * Builds ct04Detail from the first CT04 service, then goes on to getGisInfo. For example,
     * attribute7 and attribute9 both "1" give "签名/日期、仓库回执单".
     */
    public void queryWaybillDto() {
        showProgress();
        HashMap map = baseApi.initMap();
        map.put("waybillNo", wayBillBean.getWaybillNo() + "");
        map.put("bizSource", wayBillBean.getBizSource() + "");
        waybillApi.querywaybill(map, new RestfulHttpCallback<RespTBase<WaybillSaveBean>>() {
            @Override
            public void onSucess(RespTBase<WaybillSaveBean> response) {
                super.onSucess(response);
                for (WaybillSaveService s : response.getData().serviceList) {
                    if (!s.serviceTypeCode.equals("CT04")) continue;
                    // A found CT04 service with none of the three flags set leaves an empty string
                    // rather than null.
                    ct04Detail = "";
                    if ("1".equals(s.attribute7)) ct04Detail = "签名/日期";
                    if ("1".equals(s.attribute8)) {
                        if (StringUtil.isNullEmpty(ct04Detail)) ct04Detail = "盖章";
                        else ct04Detail += "、盖章";
                    }
                    if ("1".equals(s.attribute9)) {
                        if (StringUtil.isNullEmpty(ct04Detail)) ct04Detail = "仓库回执单";
                        else ct04Detail += "、仓库回执单";
                    }
                    // Later CT04 entries are ignored.
                    break;
                }

                // Runs whether or not a CT04 service was found, so the chain always reaches
                // getGisInfo on success.
                String destCode = wayBillBean.getDestZoneCode();
                getGisInfo(destCode, wayBillBean.getBizSource() + "");
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                dismissProgress();
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /**
     * Loads the last uploaded signing and electronic images for the current waybill.
     */
    public void querySignInfo() {
        HashMap map = new HashMap<>();
        map.put("waybillNo", wayBillBean.getWaybillNo() + "");
        map.put("destZoneCode", wayBillBean.getDestZoneCode());
        // Cleared before the request, so haveSignImage and haveElectronicImage see no history from
        // the previous waybill while it runs or if it fails.
        imageUploadHistory = "";
        electronicHistory = "";
        dmsApi.getDeliverySignEntity(map, new RestfulHttpCallback<RespTBase<SignItem>>() {
            @Override
            public void onSucess(RespTBase<SignItem> response) {
                super.onSucess(response);
                SignItem data = response.getData();
                imageUploadHistory = data.imageUpload;
                // The history views are only made visible here, never hidden again.
                if (!StringUtil.isNullEmpty(imageUploadHistory)) {
                    image_history.setVisibility(View.VISIBLE);
                    image_history_hint.setVisibility(View.VISIBLE);
                }
                electronicHistory = data.column2;
                if (!StringUtil.isNullEmpty(electronicHistory)) {
                    String historyUrl = PicturePathUtil.getPicturePath(electronicHistory);
                    Glide.with(BMSApplication.sBMSApplication).load(historyUrl).into(electron_img);
                    electron_view.setVisibility(View.VISIBLE);
                    electron_add.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
            }
        });
    }

    private void getGisInfo(String code, String bizSource) {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put("deptCode", code);
        map.put("bizsource", bizSource);
        gisApi.queryDeptInfoByCode(map, new RestfulHttpCallback<RespTBase<DeptBean>>(this, false) {
            @Override
            public void onSucess(RespTBase<DeptBean> response) {
                super.onSucess(response);
                DeptBean data = response.getData();
                if (data != null) {
                    gcj02Lng = data.gcj02Lng;
                    gcj02Lat = data.gcj02Lat;
                }
                // The page is cleared and reloaded only after the coordinates are known, whether
                // or not the GIS lookup returned data.
                clearData();
                getUcbConfig();
                querySignInfo();
                if (wayBillBean.haveCt6263Fee()) {
                    layout_fee_header.setVisibility(View.VISIBLE);
                    layout_fee_wrap.setVisibility(View.VISIBLE);
                    ct62ct63_hint.setVisibility(View.VISIBLE);
                }
                if (wayBillBean.countingFee != null
                        && wayBillBean.countingFee.compareTo(BigDecimal.ZERO) != 0) {
                    layout_ct62.setVisibility(View.VISIBLE);
                    tv_ct62_hint.setVisibility(View.VISIBLE);
                }
                // Any non-null ct63Infee shows the row, zero included.
                if (wayBillBean.ct63Infee != null) {
                    layout_ct63.setVisibility(View.VISIBLE);
                    tv_ct63_hint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                dismissProgress();
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        //以签收运单传进来的运单号
        if (!TextUtils.isEmpty(signWayBillCode)) {
            mWaybillCode.setText(signWayBillCode);
            if (!isVoiceEvent) {
                mWaybillCode.setKeyListener(null);
                TextViewCopyTools.copyTextView(mWaybillCode, true);
                mWaybillCode.setClearIconVisible(false);
                mWaybillCode.setOnFocusChangeListener(null);
                mWaybillCode.setEnabled(false);
            }
            findViewById(R.id.sacn_image).setVisibility(View.GONE);
            // Deferred by 10 ms so the progress view is shown after initView returns.
            titleBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showProgress();
                }
            }, 10);
            selfSignTextView.setSelected(true);
        } else {
            // With no number passed in, the scanner opens at once.
            onScanImageClick();
            //软键盘收起时清除运单号输入框焦点
            EditViewUtils.listenSoftInput(this, new EditViewUtils.ISoftInput() {
                @Override
                public void softInputStatus(boolean isSoftInputShown) {
                    if (!isSoftInputShown) {
                        if (mWaybillCode.isFocused()) {
                            mWaybillCode.clearFocus();
                        }
                    }
                }
            });
            // 获取焦点和触点
            scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            scrollView.setFocusable(true);
            scrollView.setFocusableInTouchMode(true);
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.requestFocusFromTouch();
                    // Returns false so the touch still scrolls.
                    return false;
                }
            });

            mWaybillCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        return;
                    }
                    if (TextUtils.isEmpty(mWaybillCode.getText().toString())) {
                        return;
                    }
                    // Reset so checkCode sets it again only when the field is not empty.
                    alreadyCheckCode = false;
                    checkCode();
                }
            });
        }

        // Note is limited to 15 characters and name to 10.
        noteEditText.setLengthFilter(15);
        tv_name.setLengthFilter(10);

        layout_image.addView(presenterImage.getRootView());

        //开始定位
        startTimerForLocation();
        area_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    UIUtil.showToast("系统会标记此地址不在您网点派送范围，未来此地址开单不会自动匹配您的网点");
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止到付码刷新
        stopTimerToPayState();
        //释放资源
        if (codeDbPresenter != null) {
            signPresenter.release();
        }
        codeDbPresenter = null;
        if (null != timerLocation)
            timerLocation.cancel();
        if (null != timerPayCode)
            timerPayCode.cancel();
    }


    @Override
    public void onBackPressed() {
        // Only lockType 1 sends lockScan(3) before leaving.
        if (lockType != null && lockType == 1) {
            lockScan(3);
        }
        super.onBackPressed();
    }

    @Override
    public void onScanImageClick() {
        //扫描二维码
        Bundle bundle = new Bundle();
        bundle.putSerializable("QBillPayInfo", new ReqDataQBillPayInfo(null, "empCode", "orgCode"));
        bundle.putInt("signtype", 1);
        bundle.putBoolean("pdaScan", true);
        goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(bundle), new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == RESULT_OK && data != null) {
                    String code = data.getStringExtra("code");
                    if (!TextUtils.isEmpty(code)) {
                        mWaybillCode.setText(code);
                        // Posted so the lookup runs after setText has been handled.
                        mWaybillCode.post(new Runnable() {
                            @Override
                            public void run() {
                                alreadyCheckCode = false;
                                checkCode();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void doUpload() {
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent(getTitleTxt());
        // Set before uploadCommon so that the upload sees the user pressed sign.
        signClick = true;
        uploadCommon();
    }


    // 提示运单未操作卸车/派送，请先卸车,派送
    private void toastError() {
        UIUtil.showToast("运单未操作卸车/派送，请先卸车,派送");
    }

    /**
     * A new upload or an earlier upload record for this waybill both count as a signing image.
     */
    private boolean haveSignImage() {
        if (!StringUtil.isNullEmpty(signImageUrl))
            return true;
        return !StringUtil.isNullEmpty(imageUploadHistory);
    }

    /**
     * Same rule as haveSignImage, for the electronic image.
     */
    private boolean haveElectronicImage() {
        if (!StringUtil.isNullEmpty(electronicImageUrl))
            return true;
        return !StringUtil.isNullEmpty(electronicHistory);
    }
}
