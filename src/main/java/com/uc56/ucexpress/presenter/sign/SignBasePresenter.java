/*
 * Uploads waybill sign-off records and keeps a local copy of each result. A sign either goes
 * straight to signHttp or, through the CrtSignLogic overload, first has its picture file turned
 * into base64 on an AsyncTask and is then uploaded from onPostExecute. The static signHashMap
 * holds the bill codes whose upload is in flight, so a second upload for the same code is dropped
 * until a callback removes the key. Each success, and each failure other than COD001, is written
 * to the CRT_SIGN table with state 1, 2 or 0. hasCrtSign later queries that table to warn about a
 * waybill already handled today.
 */
package com.uc56.ucexpress.presenter.sign;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.CrtSign;
import com.uc56.ucexpress.beans.logic.CrtSignLogic;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dao.CrtSignDao;
import com.uc56.ucexpress.https.Sign;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TypeUtil;
import com.uc56.ucexpress.util.UIUtil;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class SignBasePresenter extends BasePresenter {

    /**
     * Only the keys matter, because every put stores null. The map is static, so the in-flight set
     * is shared by all instances.
     */
    protected static volatile HashMap<String, Object> signHashMap = new HashMap<String, Object>();  //签收正在上传，防止运单重复上传

    protected CoreActivity coreActivity;
    /**
     * When true, most toasts are skipped and the request is made with setAsyn(false).
     */
    protected boolean background = false;//后台模式,去掉onCancle()或onFail() 错误信息提示

    public static final String SIGN_SELF = "101";//签收
    public static final String SIGN_FRONT = "105";//签收
    public static final String SIGN_RETURN = "107";//签收
    public static final String SIGN_PEERS = "106";//签收
    public static final String SIGN_HOUSINGBOX = "103";//签收
    public static final String SIGN_COLLECTIONPOINT = "104";//签收
    public static final String SIGN_SUBSTITUTE = "102";//签收
    public static final String SIGN_HOUSING_IN = "108";//签收


    public SignBasePresenter(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
    }

    public SignBasePresenter(CoreActivity coreActivity, boolean background) {
        this.coreActivity = coreActivity;
        this.background = background;
    }


    public void startSign(CrtSignLogic signId, final ICallBackResultListener iCallBackResultListener) {
        if (signId == null) return;

        // This path goes to signHttp once the image is encoded. It does not run the hasCrtSign
        // repeat check that startSign(force, ...) applies.
        new ImageAsyncTask(iCallBackResultListener).execute(signId);
    }

    protected class ImageAsyncTask extends AsyncTask<CrtSignLogic, Void, CrtSign> {
        private ICallBackResultListener iCallBackResultListener = null;

        public ImageAsyncTask(ICallBackResultListener iCallBackResultListener) {
            this.iCallBackResultListener = iCallBackResultListener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CrtSign doInBackground(CrtSignLogic... params) {
            //文件转base64
            CrtSign sign = params[0].getCrtSign();

            // A missing sign is passed on as null, which onPostExecute ignores. A sign without a
            // usable picture path is uploaded with whatever signPic it already holds.
            if (sign == null || TextUtils.isEmpty(params[0].getPath()))
                return sign;

            File file = new File(params[0].getPath());
            if (!file.exists()) {
                return sign;
            }
            try {
                sign.setSignPic(StringUtil.fileToBase64(file));
            } catch (OutOfMemoryError e) {//内存溢出，不上传图片
                sign.setSignPic("");
            }
            return sign;
        }

        @Override
        protected void onPostExecute(CrtSign s) {
            if (s == null) return;
            signHttp(s, iCallBackResultListener);
        }
    }


    /**
     * 开始签收
     *
     * @param sign
     */
    public void startSign(CrtSign sign, ICallBackResultListener iCallBackResultListener) {
        startSign(false, sign, iCallBackResultListener);
    }


    public void startSign(boolean force, CrtSign sign, ICallBackResultListener iCallBackResultListener) {
        if (sign == null) return;

        //只要扫描了，就弹窗，除非重新扫描
        if (!force && hasCrtSign(sign.getBillCode())) {
            if(!background) UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify),sign.getBillCode()));
            return;
        }
        signHttp(sign, iCallBackResultListener);
    }

    /**
     * 根据运单号返回签收接口是否正在上传
     *
     * @param waybillNo
     * @return
     */
    public static boolean hasSignHttpByBillcode(String waybillNo) {
        String billCode = waybillNo;
        if (TextUtils.isEmpty(billCode)) return false;

        if (signHashMap.containsKey(billCode)) return true;
        return false;
    }

    private void signHttp(final CrtSign crtSign, final ICallBackResultListener iCallBackResultListener) {
        if (crtSign == null) return;
        //计取今日签收取件个数
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent(TypeUtil.getTypeString(crtSign.getSignType()));

        // The sign date comes from ServiceTimePresenter rather than the device clock. It is set
        // before the JSON copy is built, so the log shows it.
        crtSign.setSignDate(ServiceTimePresenter.getDate());
        JsonObject jsonObject = new Gson().fromJson(new Gson().toJson(crtSign), JsonObject.class);
        Log.i("wym", "签收上传数据: " + new Gson().toJson(jsonObject));
        if (crtSign != null) {
            // A request for a bill code that is already uploading returns silently, without
            // calling the listener.
            if (hasSignHttpByBillcode(crtSign.getBillCode()))
                return;
            signHashMap.put(crtSign.getBillCode(), null);
        }
        new Sign().retSign(crtSign, new HttpCallback(coreActivity, true) {
            @Override
            public void onSucess(RespBase s) {
                super.onSucess(s);
                if (crtSign != null) //正常签收，开始上传，获取到返回值
                {
                    signHashMap.remove(crtSign.getBillCode());
                }
                // The picture is cleared before storing, so the local record does not keep the
                // base64 image.
                crtSign.setSignPic("");//不保存在本地图片
                if (!background) {
                    // Sign type "01" gets the sign-success message; every other type, including
                    // null, gets the generic upload-success message.
                    if (crtSign.getSignType() != null && crtSign.getSignType().equalsIgnoreCase("01")) {
                        UIUtil.showToast(R.string.sign_success);
                    } else {
                        UIUtil.showToast(R.string.upload_sucess);
                    }
                }

                insertTotheWarehousing(1, crtSign);//签收成功，运单记录入库

                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(true);
                }
            }

            @Override
            public void onFaile(Exception e) {
                // The key is removed first, so the waybill can be retried even when the handling
                // below returns early.
                if (crtSign != null) {
                    signHashMap.remove(crtSign.getBillCode());
                }
                super.onFaile(e);
                String errCode = "";
                if (e instanceof UceError) {//返回错误码
                    UceError error = (UceError) e;

                    errCode = error.getErrorCode();
                    // COD001 shows a confirm dialog, even in background mode. It returns before
                    // any local record is written or the listener is called.
                    if (errCode.equals("COD001")) {
                        coreActivity.showConfirmDialog(R.string.COD001);
                        return;
                    }
                    if (error.isNetError()) {
                        if (!background) UIUtil.showToast(R.string.net_fail_rety_second);//网络错误
                    } else {
                        if (!background) UIUtil.showToast(error.getErrorRecourceId());
                    }
                }
                //签收返回错误码处理，S0000或S0001记为状态2，其余记为状态0
                if (errCode.equalsIgnoreCase("S0001") || errCode.equalsIgnoreCase("S0000")) {
                    insertTotheWarehousing(2, crtSign);//签收失败，运单记录入库
                } else {
                    insertTotheWarehousing(0, crtSign);//签收失败，运单记录入库
                }

                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }

            @Override
            public void onCancel() {
                // A cancel releases the bill code and reports false, but writes no local record.
                if (crtSign != null) {
                    signHashMap.remove(crtSign.getBillCode());
                }
                super.onCancel();
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }
        }.setAsyn(!background));
    }

    //是否单号已经有签收
    public boolean hasCrtSign(String billCode) {
        // Without a valid database the repeat check answers false, and so does any exception from
        // the query.
        if (!GreenDaoPresenter.getInstance().isDBValid()) return false;
        boolean hasCrt = false;
        try {
            long hour = DateUtil.getStartDayTime();//获取本地当天开始时间
            // Counts rows for this bill code whose TIME is later than the local start of today;
            // TIME is written by insertTotheWarehousing from System.currentTimeMillis. The bill
            // code is bound as a parameter, while the time is formatted into the SQL text.
            String getTotalNum_sql = String.format("select count(*) from CRT_SIGN where BILL_CODE=? and TIME>%s", hour + "");
            DatabaseStatement statement = GreenDaoPresenter.getInstance().getDaoSession().getDatabase().compileStatement(getTotalNum_sql);
            statement.bindString(1, billCode);

            if (statement.simpleQueryForLong() > 0)
                hasCrt = true;

        } catch (Exception e) {
            hasCrt = false;
        }
        return hasCrt;
    }

    public void release() {

    }


    /**
     * 入库
     *
     * @param state       0上传失败，1，上传成功,2运单不存在
     * @param crtSignLogo
     */
    private static void insertTotheWarehousing(final int state, CrtSign crtSignLogo) {
        if (crtSignLogo == null) return;
        if (GreenDaoPresenter.getInstance().isDBValid()) {
            CrtSignDao crtSignDao = GreenDaoPresenter.getInstance().getDaoSession().getCrtSignDao();
            // detachAll clears the DAO's cached entities, so the query below returns rows as
            // stored rather than cached objects.
            crtSignDao.detachAll();
            List<CrtSign> crtSigns = crtSignDao.queryBuilder().where(CrtSignDao.Properties.BillCode.eq(crtSignLogo.getBillCode())).build().list();
            // Reusing the id of the first matching row makes insertOrReplace overwrite that row,
            // so repeated uploads of a bill code keep updating one record. With no match, the id
            // is cleared before the write.
            if (crtSigns != null && !crtSigns.isEmpty()) {//每个运单只记录一条，以最新为准
                crtSignLogo.setId(crtSigns.get(0).getId());
            } else {
                crtSignLogo.setId(null);
            }
            //签收成功，不记录签字图片
            if (state == 1) {
                crtSignLogo.setSignPic("");
            }

            crtSignLogo.setState(state);
            // TIME is refreshed on every write; it is the value hasCrtSign compares against the
            // start of today.
            crtSignLogo.setTime(System.currentTimeMillis());
            GreenDaoPresenter.getInstance().getDaoSession().getCrtSignDao().insertOrReplace(crtSignLogo);

        }
    }


    private String getString(int resId) {
        return BMSApplication.sBMSApplication.getString(resId);
    }
}
