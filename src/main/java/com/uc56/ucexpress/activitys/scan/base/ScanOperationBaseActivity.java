/*
 * Base screen for barcode scan operations, driven by a scan-type code taken from the launching
 * Intent. initView reads the extras, sets the title and wires the waybill field, upload button and
 * camera button. For the types accepted by needCheck, losing focus on the waybill field runs
 * validation through BillVolidatePresenter, and type 02 may then upload on its own. Uploading
 * builds a ScanBase in initScanBase and hands it to ScanPresenter. Subclasses assign the optional
 * fields (bag code, site, destination, transport type), and each field that is non-null switches
 * on its own check in initScanBase. Picks from other screens arrive through the handlers in
 * getEventHandlers.
 */
package com.uc56.ucexpress.activitys.scan.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.pda.PdaBaseActivity;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.beans.dao.QSysType;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.beans.event.EventRespDataQBillPayInfo;
import com.uc56.ucexpress.beans.event.EventScanCode;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.handler.EventHandler;
import com.uc56.ucexpress.https.Idcard;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.ScanPresenter;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.CheckDialogUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import org.greenrobot.eventbus.Subscribe;

public class ScanOperationBaseActivity extends PdaBaseActivity {
    public static final String ALL = "0";
    public static final String BACKBILL = "3";
    public static final String CRT_SIGN = "crtSign";
    public static final String MAINBILL = "1";
    public static final String MAINCHILDBILL = "2";
    public static final String QBILL_PAY_INFO = "QBillPayInfo";
    public static final String SCAN_BASE = "ScanBase";
    public static final String SCAN_TYPE = "scanType";
    /**
     * 运单号
     */
    public FilterFaceEditText mWaybillCode;
    /**
     * 下一站,派转地点
     */
    public EditText mDestination;
    /**
     * 上下转地点
     */
    public EditText mSiteId;
    /**
     * 派送方式
     */
    public EditText mTransTypeEText;
    /**
     * 大包号
     */
    public EditText mBigCodeEText;
    /**
     * 扫描的类型
     */
    public String mScanType;
    //
    public QOrg mQOrg;
    /**
     * 外发方式
     */
    public String mTransType;
    /**
     * 营业地代码
     */
    public DistrictBean mDistrictBean;
    /**
     * 是否实名制
     */
    public boolean mIsRealName;
    /**
     * 是否网络cod签收
     */
    public boolean mIsSign;
    /**
     * 标题
     */
    private String mTitle;
    /**
     * This is the shared callback for every upload started by doUpload. It re-enables the upload
     * button and clears the waybill field when the result allows the next scan.
     */
    private ICallBackResultListener iCallBackResultListener;
    /**
     * Created in initView, so it is null until initView has run.
     */
    public ScanPresenter scanPresenter;
    private BillVolidatePresenter billVolidatePresenter;

    /**
     * 签收类别
     */
    public String mSignManNum = "";
    /**
     * 默认全部运单号
     */
    public String mBillCodeType = "0";
    public Boolean isShow = false;
    CheckDialogUtil checkDialogUtil;//校验运单号弹窗
    private Idcard idCard;//身份证

    /**
     * This is an empty hook that subclasses override. The EventRespDataQBillPayInfo handler in
     * getEventHandlers forwards to it.
     */
    public void onEvent(EventRespDataQBillPayInfo ev){

    }
    @Override
    public void initView() {
        super.initView();
        checkDialogUtil = new CheckDialogUtil(this);
        scanPresenter = new ScanPresenter(this);
        billVolidatePresenter = new BillVolidatePresenter(this);
        iCallBackResultListener = new ICallBackResultListener() {


            @Override
            public void onCallBack(Object data) {
                // The button was disabled before the upload started, so it is re-enabled here
                // whatever the result.
                findViewById(R.id.upload).setEnabled(true);
                // A String result equal to the literal "time_test" also clears the field, the same
                // as a successful upload.
                if (data instanceof String && !TextUtils.isEmpty((String)data) && ((String) data).equals("time_test")) {
                    if (mWaybillCode.isEnabled()) {
                        mWaybillCode.setText("");
                    }
                }
                if (data instanceof Boolean && (boolean) data) {//校验成功,返回true
                    // The field is cleared only while it is enabled, so a subclass that locks the
                    // field keeps its value.
                    if (mWaybillCode.isEnabled()) {
                        mWaybillCode.setText("");
                    }
                }
            }
        };
        // The scan type must be present, because setTitle and initScanBase switch on it and a
        // switch on a null String throws NullPointerException.
        mScanType = getIntent().getStringExtra(SCAN_TYPE);
        mSignManNum = getIntent().getStringExtra("scanCategory");
        // A missing scanCategory is normalised to an empty string so that the later isEmpty and
        // equals checks are safe.
        if (mSignManNum == null) {
            mSignManNum = "";
        }
        setTitle();
        mWaybillCode = (FilterFaceEditText) findViewById(R.id.waybill_code);
        mWaybillCode.setTransformationMethod(new AllCapTransformationMethod(true));
        // Types 14 and 13 validate with bill-code type "3" (the BACKBILL constant). Every other
        // type keeps "0" (ALL).
        if ("14".equalsIgnoreCase(mScanType) || "13".equalsIgnoreCase(mScanType)) {
            mBillCodeType = "3";//特殊的单号或者超长的单号
        }
        if (needCheck(mScanType)) {//需要校验单号
            //隐藏键盘
            EditViewUtils.listenSoftInput(this, new EditViewUtils.ISoftInput() {

                @Override
                public void softInputStatus(boolean status) {
                    //false键盘已经收起,true还未收起键盘
                    if (!status && mWaybillCode.isFocused()) {
                        mWaybillCode.clearFocus();
                    }
                }
            });
            mWaybillCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Validation runs only when focus is lost, and only if the trimmed text is
                    // non-empty.
                    if (hasFocus) {
                        return;
                    }

                    if (!TextUtils.isEmpty(mWaybillCode.getText().toString().trim())) {
                        //02 校验单号后按区内标识自动上传
                        if ("02".equalsIgnoreCase(mScanType)) {
                            findViewById(R.id.upload).setEnabled(false);
                            billVolidatePresenter.doVolidateBillSend(mWaybillCode.getText().toString().trim().toUpperCase(), mBillCodeType, new ICallBackResultListener() {
                                @Override
                                public void onCallBack(Object data) {
                                    // A false result clears the field. A true result uploads
                                    // straight away only if isAreaFlag accepts the current
                                    // upper-cased text. A null result does neither.
                                    if (data != null && !(boolean) data) {//校验失败,返回false
                                        if (mWaybillCode.isEnabled()) {
                                            mWaybillCode.setText("");
                                        }
                                    } else if (data != null && (boolean) data) {
                                        if (billVolidatePresenter.isAreaFlag(mWaybillCode.getText().toString().trim().toUpperCase())) {
                                            findViewById(R.id.upload).setEnabled(false);
                                            doUpload();
                                        }
                                    }
                                    findViewById(R.id.upload).setEnabled(true);
                                }
                            });

                        } else {
                            // All other checked types validate through the operate-centre path,
                            // which never uploads on its own.
                            doVolidateBillTypeOperateCenter(mWaybillCode.getText().toString().trim().toUpperCase());
                        }
                    }
                }
            });

        }

        findViewById(R.id.upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button disables itself first so that a second tap cannot start a duplicate
                // upload. doUpload or the shared callback turns it back on.
                findViewById(R.id.upload).setEnabled(false);
                doUpload();
            }
        });

        findViewById(R.id.sacn_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScanImageClick();
            }
        });

        // mContext is assigned only at the end of initView.
        mContext = this;
    }

    @Override
    public void setBarcode(String code) {
        super.setBarcode(code);
    }

    /**
     * 校验是否某个操作中心的单号
     *
     * @param waybillCode
     */
    private void doVolidateBillTypeOperateCenter(String waybillCode) {
        // A false result or the literal "time_test" clears the enabled field. A true result leaves
        // the code in place for a manual upload. Unlike the 02 path, the upload button is not
        // touched.
        ICallBackResultListener iCallBackResultListenerRe = new ICallBackResultListener() {
            @Override
            public void onCallBack(Object data) {
                if (data instanceof String && !TextUtils.isEmpty((String)data) && ((String) data).equals("time_test")) {
                    if (mWaybillCode.isEnabled()) {
                        mWaybillCode.setText("");
                    }
                }
                if (data != null && data instanceof Boolean) {
                    if (!(boolean) data) {//校验失败,返回false
                        if (mWaybillCode.isEnabled()) {
                            mWaybillCode.setText("");
                        }
                    }
                }
            }
        };
        //03 的单号检查跟其他的不一样
        if ("03".equalsIgnoreCase(mScanType)) {
            // Type 03 validates through doVolidateBillTypeTo. Every other type reaching this
            // method uses doVolidateBillTypeOperateCenter, both with the same bill-code type and
            // callback.
            billVolidatePresenter.doVolidateBillTypeTo(waybillCode, mBillCodeType, iCallBackResultListenerRe);
        } else {
            billVolidatePresenter.doVolidateBillTypeOperateCenter(waybillCode, mBillCodeType, iCallBackResultListenerRe);
        }
    }

    @Override
    public void onResume() {
        // Page tracking uses mTitle, so it depends on the title having been recorded through
        // initTitle.
        BMSApplication.onPageStart(mTitle);
        super.onResume();
    }

    @Override
    public void onPause() {
        BMSApplication.onPageEnd(mTitle);
        super.onPause();
    }

    public void setTitle(){
        // Types not listed here leave the title untouched. For 01 and the plain 15 case,
        // mIsRealName and mIsSign are read as they stand at the moment this runs.
        switch (mScanType){
            case "01":
                if(mIsRealName){
                    initTitle(R.string.real_name_system, false);
                }else{
                    initTitle(R.string.collection, false);
                }
                break;
            case "02":
                initTitle(R.string.send_out, false);
                break;
            case "03":
                initTitle(R.string.incoming_storage, false);
                break;
            case "04":
                initTitle(R.string.delivery, false);
                break;
            case "05":
                initTitle(R.string.bagging_scan, false);
                break;
            case "06":
                initTitle(R.string.strip_scan, false);
                break;
            case "13":
                initTitle(R.string.send_receipt, false);
                break;
            case "14":
                initTitle(R.string.receipt_to, false);
                break;
            case "15":
                //按签收类别显示标题
                if (!TextUtils.isEmpty(mSignManNum)) {
                    if (mSignManNum.equals("101")) {
                        initTitle(R.string.sign_self);
                    } else if (mSignManNum.equals("102")) {
                        initTitle(R.string.sign_substitute);
                    } else if (mSignManNum.equals("105")) {
                        initTitle(R.string.sign_front);
                    } else if (mSignManNum.equals("104")) {
                        initTitle(R.string.sign_collection);
                    } else if (mSignManNum.equals("103")) {
                        initTitle(R.string.sign_housing_box);
                    } else if (mSignManNum.equals("106")) {
                        initTitle(R.string.sign_peers);
                    } else if (mSignManNum.equals("107")) {
                        initTitle(R.string.sign_return);
                    }
                } else if (mIsSign) {
                    initTitle(R.string.net_cod_sign, false);
                } else {
                    initTitle(R.string.sign, false);
                }
                break;
        }




    }
    @Override
    public void initTitle(int id) {
        // The resolved string is stored in mTitle, which names the page in onResume and onPause
        // and the event sent after each upload.
        super.initTitle(id);
        mTitle = getResources().getString(id);
    }

    public void onScanImageClick() {
        // In real-name mode the camera returns a code that is written into the waybill field.
        // Otherwise the camera receives a prepared ScanBase and no result handler.
        if (mIsRealName) {
            goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(null), new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    switch (resultCode) {
                        case Activity.RESULT_OK:
                            String code = data.getStringExtra("code");
                            mWaybillCode.setText(code);
                            break;
                    }
                }
            });
        } else {
            Bundle bundle = new Bundle();
            // Passing false skips waybill parsing, so only the header checks (bag code,
            // destination, site) must pass. If any fails, a toast has already been shown and the
            // camera is not opened.
            ScanBase sb = initScanBase(false);
            if (sb != null) {
                bundle.putSerializable(SCAN_BASE, sb);
                bundle.putBoolean("isShowNum", true);
                goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(bundle), null);
            }
        }

    }

    /**
     * @param isJudeWaybillCode param:isJudeWaybillCode 是否需要分析运单号
     * @return
     */
    public ScanBase initScanBase(boolean isJudeWaybillCode) {
        // Checks run in a fixed order and stop at the first failure, returning null after a toast.
        // Callers must treat null as "do not proceed".
        String bigCode = null;
        if (mBigCodeEText != null) {
            bigCode = mBigCodeEText.getText().toString();
            // A bag code shorter than 12 characters is rejected. For example, "ABC123" (6
            // characters) fails and "ABCDEFGH1234" (12 characters) passes.
            if (TextUtils.isEmpty(bigCode) || bigCode.length() < 12) {
                UIUtil.showToast(R.string.pl_intput_bigCode);//请输入大包号
                return null;
            }
        }
        // Whenever the destination field exists, a DistrictBean must already have been chosen
        // through the DistrictBean event.
        if (mDestination != null && mDistrictBean == null) {
            UIUtil.showToast(R.string.pl_select_bigCode);//请选择营业地
            return null;
        }

        String billCode = null;
        if (isJudeWaybillCode) {
            billCode = judeBillCode();
            // An empty result from judeBillCode stops the build without a toast of its own here.
            if (TextUtils.isEmpty(billCode)) {
                return null;
            }
        }

        ScanBase scanBase = new ScanBase();
        // When parsing was skipped, billCode is null and the scan code is left unset.
        if (!TextUtils.isEmpty(billCode)) {
            scanBase.setScanCode(billCode.toUpperCase());//运单号强制转成大写
        }
        scanBase.setScanType(mScanType);
        // The scan time comes from ServiceTimePresenter.getDate(), not directly from the device
        // clock in this method.
        scanBase.setScanDate(ServiceTimePresenter.getDate());
        if (mSiteId != null) {
            // When a site field exists, an organisation is required. Types 03/14 and 02/13 show
            // different prompts, while any other type returns null with no toast.
            if(mQOrg==null){
                switch (mScanType){
                    case "03":
                    case "14":
                        UIUtil.showToast(R.string.pl_input_up);
                        break;
                    case "02":
                    case "13":
                        UIUtil.showToast(R.string.pl_input_down);
                        break;
                }
                return null;
            }
            scanBase.setNextSite(mQOrg.getOrgCode());
        } else {
            // Without a site field, the next site is the employee code for types 01, 04, 16, 17
            // and 29, and the organisation code for every other type.
            switch (mScanType){
                case "01":
                case "04":
                case "16":
                case "17":
                case "29":
                    scanBase.setNextSite(BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
                    break;
                default:
                    scanBase.setNextSite(BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
                    break;
            }

        }
        if (!TextUtils.isEmpty(mTransType)) {
            scanBase.setTransType(mTransType);
        }
        if (!TextUtils.isEmpty(bigCode)) {
            scanBase.setDataCode(bigCode);
        }
        if (mDistrictBean != null) {
            // The district code is turned into a String by concatenating it with an empty string.
            scanBase.setRecArea(mDistrictBean.getCode() + "");
        }
        // The creating site and employee always come from the logged-in user's info held by
        // BMSApplication.
        scanBase.setCrtSite(BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        scanBase.setCrtEmp(BMSApplication.sBMSApplication.getDaoInfo().getEmpName());
        return scanBase;
    }

    /**
     * 返回运单号
     *
     * @return
     */
    public String judeBillCode() {
        // Newlines and spaces are stripped before parsing. For example, "AB 12\n3" becomes
        // "AB123", which is then passed to WaybillUtils.judeBillCodeByInput.
        String tempCode = mWaybillCode.getText().toString().replaceAll("\\n", "").replaceAll(" ", "");
        return WaybillUtils.judeBillCodeByInput(tempCode);
    }

    @Override
    public EventHandler[] getEventHandlers() {
        // Each handler receives one event type. The activity keeps only the payloads that
        // initScanBase needs, and the values shown in its fields.
        return new EventHandler[]{
                new EventHandler<QOrg>() {
                    @Override
                    @Subscribe
                    public void onEvent(QOrg qOrg) {
                        mQOrg = qOrg;
                        // This writes mSiteId without a null check, so it relies on a subclass
                        // such as ScanSiteActivity having set the site field.
                        mSiteId.setText(qOrg.getOrgName());
                        switch (mScanType){
                            case "03":
                            case "14":
                                // The chosen organisation is passed on with the scan type parsed
                                // as an int. Types 03/14 use the up-site setter and 02/13 the
                                // next-site setter; other types only store it.
                                setOrgByUpSite(mQOrg, TStringUtils.toInt(mScanType));
                                break;
                            case "02":
                            case "13":
                                setOrgByNextSite(mQOrg, TStringUtils.toInt(mScanType));
                                break;
                        }

                    }
                },
                new EventHandler<QSysType>() {
                    @Override
                    @Subscribe
                    public void onEvent(QSysType sysType) {
                        // The type code is stored as a String in mTransType, which initScanBase
                        // copies into the record when it is non-empty.
                        mTransType = sysType.getTypeCode() + "";
                        mTransTypeEText.setText(sysType.getTypeName());
                    }
                },
                new EventHandler<DistrictBean>() {
                    @Override
                    @Subscribe
                    public void onEvent(DistrictBean districtBean) {
                        mDistrictBean = districtBean;
                        mDestination.setText(districtBean.getName());
                    }
                }
                , new EventHandler<EventScanCode>() {
                    @Override
                    @Subscribe
                    public void onEvent(EventScanCode ev) {
                        // Qualifying the call with the outer this sends it to the activity's
                        // onEvent overload, and so to any subclass override, instead of the
                        // handler's own method.
                        ScanOperationBaseActivity.this.onEvent(ev);
                    }
                }
                , new EventHandler<EventRespDataQBillPayInfo>() {
            @Override
            @Subscribe
            public void onEvent(EventRespDataQBillPayInfo ev) {
                ScanOperationBaseActivity.this.onEvent(ev);
            }
        }
        };
    }

    /**
     * 扫描结果
     */
    public void onEvent(EventScanCode ev){

    }
    /**
     * 上传运单号
     */
    public void doUpload() {
        // Passing true makes the build parse the waybill, so a blank or unparseable code stops the
        // upload.
        ScanBase sb = initScanBase(true);
        if (sb == null) {
            // No request was sent, so the button is re-enabled here; otherwise
            // iCallBackResultListener does it.
            findViewById(R.id.upload).setEnabled(true);
        } else {
            scanPresenter.startScan(sb, iCallBackResultListener);
            // The network event is recorded under mTitle after startScan is called.
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent(mTitle);
        }

    }

    /**
     * 哪些扫描需要校验
     *
     * @param scanType
     * @return
     */
    public static Boolean needCheck(String scanType) {
        // Returns true only for types 02, 03, 05, 06, 13 and 14, compared case-insensitively. A
        // null or empty type gives false.
        Boolean isBackCheck = false;
        if (!TextUtils.isEmpty(scanType)
                && (scanType.equalsIgnoreCase("03")
                || scanType.equalsIgnoreCase("02") || scanType
                .equalsIgnoreCase("05")
                || scanType.equalsIgnoreCase("06")
                || scanType.equalsIgnoreCase("14")
                || scanType.equalsIgnoreCase("13"))) {
            isBackCheck = true;

        }
        return isBackCheck;


    }

    @Override
    protected void onDestroy() {
        // This only delegates to the superclass.
        super.onDestroy();
    }

}
