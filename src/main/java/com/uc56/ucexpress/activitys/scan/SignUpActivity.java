/*
 * Quick-sign screen. If the launching intent has no "WaybillCode", it asks for camera and storage
 * permission and, once both are granted, opens the barcode scanner with a prefilled sign record;
 * if a code is given, it goes straight into the waybill field. The base class holds the shared
 * state used here (type, adds, waybill_code, mContext) and the initCrtSign that this class
 * extends. When the "off" extra is 1, the upload button instead saves a CrtSignOffLine row into
 * the local GreenDao table.
 */
package com.uc56.ucexpress.activitys.scan;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.scan.base.SignupBaseActivity;
import com.uc56.ucexpress.beans.dao.CrtSign;
import com.uc56.ucexpress.beans.dao.CrtSignOffLine;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dao.CrtSignOffLineDao;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.UIUtil;

import rx.functions.Action1;

/**
 *  扫描签收功能
 */

public class SignUpActivity extends SignupBaseActivity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        initTitle(R.string.quick_sign,false);
        ButterKnife.bind(this);
        // Stored in the inherited type field before initView runs and before any sign record is
        // built.
        type = "15";
        initView();
        // A missing extra gives 0, and only the value 1 turns on the offline-save handler below.
        off = getIntent().getIntExtra("off",0);
        waybillCode = getIntent().getStringExtra("WaybillCode");
        // Both null and empty codes count as absent and start the scan flow.
        if(TextUtils.isEmpty(waybillCode)){
            // With several permissions, RxPermissions' request emits one boolean, which is true
            // only if all of them are granted.
            new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if(granted){
                                // The record is built at grant time so it carries the current
                                // location and fields, and it travels to the scanner together with
                                // the off flag.
                                CrtSign crtSign = initCrtSign();
                                Bundle bd = new Bundle();
                                bd.putSerializable("crtSign",crtSign);
                                bd.putInt("off",off);
                                goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(bd), null);
                            }else{
                                BMSApplication.showPermission((Activity) mContext,R.string.please_sdcard_permissions);
                            }
                        }
                    });
        }else{
            waybill_code.setText(waybillCode);
        }
        // In online mode (off != 1) this handler is never set, so the upload button keeps whatever
        // the base class or layout assigned.
        if(off==1){
            findViewById(R.id.upload).setOnClickListener((v)->{
                CrtSignOffLine crtSignOffLine = initCrtSignOffLine();
                CrtSignOffLineDao dao = GreenDaoPresenter.getInstance().getDaoSession().getCrtSignOffLineDao();
                // Clears the entities this DAO has cached in its identity scope before the new row
                // is inserted.
                dao.detachAll();
                // insert returns the new row id, and any id above 0 counts as saved; on success
                // the waybill field is emptied so the next parcel can be typed.
                long insert = dao.insert(crtSignOffLine);
                if(insert>0){
                    UIUtil.showToast("离线保存成功,请在草稿箱中查看");
                    waybill_code.setText("");
                }else{
                    UIUtil.showToast("离线保存失败,请重新签收");
                }
            });
        }
    }

    @Override
    public CrtSign initCrtSign(){
        // Keeps everything the base class fills in, then sets the detail code to "101" and the
        // location text to adds.
        CrtSign crtSign = super.initCrtSign();
        crtSign.setSignTypeDetail("101");
        crtSign.setGpAddress(adds);
        return crtSign;
    }

    /**
     * Builds the offline record from scratch rather than from the base record. The bill code is
     * upper-cased, so "ab12x" is stored as "AB12x".toUpperCase() = "AB12X". The signer, sign type
     * and detail code are fixed, and the date comes from ServiceTimePresenter. Delivery employee
     * and site are filled only when DaoInfo is non-null and are otherwise left unset.
     */
    public CrtSignOffLine initCrtSignOffLine() {
        CrtSignOffLine crtSignOffLine = new CrtSignOffLine();
        crtSignOffLine.setSignTypeDetail("101");
        crtSignOffLine.setSignMan("本人");
        crtSignOffLine.setGpAddress(adds);
        crtSignOffLine.setBillCode(waybill_code.getText().toString().toUpperCase());
        crtSignOffLine.setSignDate(ServiceTimePresenter.getDate());
        crtSignOffLine.setSignType("01");
        if(BMSApplication.sBMSApplication.getDaoInfo()!=null){
            crtSignOffLine.setDeliveryEmp(BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
        }
        if(BMSApplication.sBMSApplication.getDaoInfo()!=null){
            crtSignOffLine.setSignSite(BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        }
        return crtSignOffLine;
    }
}
