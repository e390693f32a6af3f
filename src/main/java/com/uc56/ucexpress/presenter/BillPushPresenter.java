/*
 * Sends a resubmit request for a waybill code and stores each successful push in a local greenDAO
 * table. Later, hasBillCodeByTenMinute can tell whether that bill was pushed within the last ten
 * minutes. repush keeps the in-flight BillApi in a field as a busy flag, and each callback clears
 * it before reporting true or false to the listener. On success, insertBillRecord stores a row
 * stamped with the current time. hasBillCodeByTenMinute reads the newest row for the code and
 * compares its creation time with now.
 */
package com.uc56.ucexpress.presenter;

import android.text.TextUtils;

import com.thinkcore.utils.TStringUtils;
import com.thinkcore.utils.TTimeUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.BillPushRecord;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dao.BillPushRecordDao;
import com.uc56.ucexpress.https.api4_0.BillApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.UIUtil;

import java.util.List;

public class BillPushPresenter extends BasePresenter {

    private CoreActivity baseActivity;
    /**
     * Non-null only while a repush request is outstanding, and it blocks new calls during that
     * time.
     */
    private BillApi billApi = null;

    public BillPushPresenter(CoreActivity baseActivity) {
        this.baseActivity = baseActivity;

    }

    public void repush(final String billCode, final ICallBackResultListener iCallBackResultListener) {
        // A call made while a request is pending, or with an empty code, is ignored and the
        // listener is never called.
        if (billApi == null && !TextUtils.isEmpty(billCode)) {
            BMSApplication.sBMSApplication.onMobclickAgentNetEvent(R.string.record_bill_repush);
            billApi = new BillApi();
            billApi.recordBillAgain(billCode,new RestfulHttpCallback<RespBase>(baseActivity, true) {
                @Override
                public void onSucess(RespBase respBase) {
                    // Cleared before anything else so that the listener, or anything it triggers,
                    // can start a new repush.
                    billApi = null;
                    super.onSucess(respBase);
                    UIUtil.showToast(R.string.submit_success);
                    if (iCallBackResultListener != null) {
                        iCallBackResultListener.onCallBack(true);
                    }
                    // The local record is written only on success, and only after the listener has
                    // run.
                    insertBillRecord(billCode);

                }

                @Override
                public void onFaile(Exception e) {
                    billApi = null;
                    super.onFaile(e);
                    if(e instanceof UceError){
                        // Failures that are not UceError show no toast, but the listener still
                        // receives false.
                        UIUtil.showToast(((UceError)e).getErrorRecourceId());
                    }
                    if (iCallBackResultListener != null) {
                        iCallBackResultListener.onCallBack(false);
                    }
                }

                @Override
                public void onCancel() {
                    billApi = null;
                    super.onCancel();
                    if (iCallBackResultListener != null) {
                        iCallBackResultListener.onCallBack(false);
                    }
                }

            });
        }
    }

    /**
     * Each call inserts a new row with push count "1" and never updates an existing one, so
     * repeated pushes of one code add more rows. The three timestamps read the clock separately
     * and can differ by a few milliseconds.
     */
    public void insertBillRecord(String billCode) {
        BillPushRecord br = new BillPushRecord();
        br.setBillCode(billCode);
        br.setCreateTime(TTimeUtils.getFullTime(System.currentTimeMillis()));
        br.setUpdateTime(TTimeUtils.getFullTime(System.currentTimeMillis()));
        br.setPushCount("1");
        br.setPushTime(TTimeUtils.getFullTime(System.currentTimeMillis()));
        GreenDaoPresenter.getInstance().getDaoSession().getBillPushRecordDao().insert(br);
    }


    /**
     * 该运单最近一次推送记录是否在十分钟以内
     */
    public boolean hasBillCodeByTenMinute(String billCode) {
        if (TextUtils.isEmpty(billCode)) {
            return false;
        }
        BillPushRecordDao dao = GreenDaoPresenter.getInstance().getDaoSession().getBillPushRecordDao();
        // Detaching clears greenDAO's identity scope, so the query below reads rows from the
        // database and not cached entities.
        dao.detachAll();
        // Takes at most one row: the latest for this code by CreateTime.
        List<BillPushRecord> countList = dao.queryBuilder().where(BillPushRecordDao.Properties.BillCode.eq(billCode)).orderDesc(BillPushRecordDao.Properties.CreateTime).limit(1).build().list();
        if (countList == null || countList.isEmpty()) {
            return false;
        } else {
            BillPushRecord bean = countList.get(0);
            if (bean == null) {
                return false;
            }
            // True when that latest record is no more than ten minutes old.
            return isExceedTenMinute(bean.getCreateTime());
        }
    }

    /**
     * 判断时间相差是否在十分钟内
     */
    private boolean isExceedTenMinute(String createTime) {
        if (TextUtils.isEmpty(createTime)) {
            return false;
        }
        // Turns the stored string into milliseconds using TTimeUtils.fulTimeFormat so it can be
        // compared with System.currentTimeMillis.
        long time1 = TStringUtils.string2long(createTime, TTimeUtils.fulTimeFormat);
        // Ten minutes is 600000 ms. A record created at 10:00:00 gives a limit of 10:10:00, so a
        // check at 10:09:59 returns true and one at 10:10:01 returns false.
        long exceedTime = time1 + 10 * 60 * 1000;
        return exceedTime >= System.currentTimeMillis();
    }

}
