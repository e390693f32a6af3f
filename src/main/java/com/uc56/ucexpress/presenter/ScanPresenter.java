/*
 * Uploads a single scan record to the server and, once the upload succeeds, stores it in the local
 * SCAN_BASE table. startScan stamps the record with the server-adjusted date and logs an analytics
 * event. For scan types 04, 30, 31 and 03 it rejects a code already stored today; otherwise it
 * hands off to scanHttp. scanHttp calls Sign.retScan, and on success saves the record through
 * insertTotheWarehousing with state 1. Every outcome is reported to the optional listener as true
 * or false. The two static insert methods reuse the id of a stored row with the same code, so
 * insertOrReplace overwrites that row instead of adding a second one.
 */
package com.uc56.ucexpress.presenter;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.EleScanBase;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.beans.req.EleReqcrtScan;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dao.EleScanBaseDao;
import com.uc56.ucexpress.dao.ScanBaseDao;
import com.uc56.ucexpress.https.Sign;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.TypeUtil;
import com.uc56.ucexpress.util.UIUtil;

import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.List;

public class ScanPresenter extends BasePresenter {

    /**
     * Passed to HttpCallback as its owning activity for each upload.
     */
    private CoreActivity mBaseActivity;
    /**
     * Set only through the second constructor. When true, every toast is skipped and the request
     * is started with setAsyn(false).
     */
    private boolean background = false;

    public ScanPresenter(CoreActivity mBaseActivity) {
        this.mBaseActivity = mBaseActivity;
    }

    public ScanPresenter(CoreActivity mBaseActivity, boolean background) {
        this.mBaseActivity = mBaseActivity;
        this.background = background;
    }

    /***
     * 扫描单号等类型
     * */
    public boolean startScan(ScanBase scanBase,ICallBackResultListener iCallBackResultListener) {
        // Uses scalsefiold false, so the later local save matches existing rows by scan code
        // rather than by bill code.
        return startScan(scanBase, false,iCallBackResultListener);
    }

    /***
     * 扫描单号等类型
     * */
    public boolean startScan(ScanBase scanBase, boolean scalsefiold,ICallBackResultListener iCallBackResultListener) {
        // A null record returns false without calling the listener, unlike the duplicate case
        // below.
        if (scanBase == null) {
            return false;
        }
        // The date is set before upload, so the server receives the server-adjusted time rather
        // than the raw device clock.
        scanBase.setScanDate(ServiceTimePresenter.getDate());
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent(TypeUtil.getScanTypeString(scanBase.getScanType()));

        // Only these four types are checked for repeats; any other type is uploaded every time.
        // Example: type 04 with code X already stored since midnight gives a toast, then listener
        // false, then return false, and no request is sent.
        if (("04".equals(scanBase.getScanType())
                || "30".equals(scanBase.getScanType())
                || "31".equals(scanBase.getScanType())
                || "03".equals(scanBase.getScanType()))
                && hasScanByScanCodeAndType(scanBase.getScanCode(), scanBase.getScanType())) {
            if (!background)
                UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), scanBase.getScanCode()));
            if(iCallBackResultListener!=null)
                iCallBackResultListener.onCallBack(false);
            return false;
        }
        // True here only means the request was started; the upload result arrives later through
        // the listener.
        scanHttp(scanBase, scalsefiold,iCallBackResultListener);
        return true;
    }

    /**
     * Counts stored rows with the same code and type whose TIME is later than the start of the
     * current day, read at the time of the check. If the
     * database is not valid this returns false, so the scan is treated as new.
     */
    private boolean hasScanByScanCodeAndType(String scanCode, String scanType) {
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return false;
        }

        String sql = "select count(*) from SCAN_BASE where SCAN_CODE=? and SCAN_TYPE=? and TIME>?";
        DatabaseStatement statement = GreenDaoPresenter.getInstance().getDaoSession().getDatabase().compileStatement(sql);
        statement.bindString(1, String.valueOf(scanCode));
        statement.bindString(2, String.valueOf(scanType));
        statement.bindLong(3, DateUtil.getStartDayTime());
        long count = statement.simpleQueryForLong();
        return count > 0;
    }

    /**
     * 扫描
     */
    private void scanHttp(final ScanBase scanBase, final boolean scalsefiold,final ICallBackResultListener callBackListener) {
        if (scanBase == null) {
            return;
        }

        // The anonymous callback closes over scanBase, scalsefiold and the listener. setAsyn
        // receives the negation of background, so a background presenter asks for a non-async
        // call.
        new Sign().retScan(scanBase, scalsefiold, new HttpCallback(mBaseActivity, true) {
            @Override
            public void onSucess(RespBase bean) {
                super.onSucess(bean);
                // Types 30 and 31 show the sign-success message and every other type shows the
                // upload message. A null type takes the else branch.
                if (scanBase.getScanType() != null && (scanBase.getScanType().equalsIgnoreCase("31") || scanBase.getScanType().equalsIgnoreCase("30"))) {
                    if (!background)
                        UIUtil.showToast(R.string.sign_success);
                } else {
                    if (!background)
                        UIUtil.showToast(R.string.upload_sucess);
                }
                // The local row is written only after a successful upload, so failed or cancelled
                // scans are never stored by this path and do not count as duplicates.
                insertTotheWarehousing(1, scanBase, scalsefiold);
                if(callBackListener!=null)
                    callBackListener.onCallBack(true);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Failures that are not UceError show no toast but still report false.
                if (e instanceof UceError) {
                    UceError er = (UceError) e;
                    er.getErrorCode();
                    // Network errors get a generic retry message; other errors show the string
                    // resource carried by the error.
                    if (er.isNetError()) {
                        if (!background)
                            UIUtil.showToast(R.string.net_fail_rety_second);
                    } else {
                        if (!background)
                            UIUtil.showToast(er.getErrorRecourceId());
                    }
                }

                if(callBackListener!=null)
                    callBackListener.onCallBack(false);

            }

            @Override
            public void onCancel() {
                super.onCancel();
                if(callBackListener!=null)
                    callBackListener.onCallBack(false);
            }
        }.setAsyn(!background));

    }

    /**
     * 入库
     */
    public static void insertTotheWarehousing(int scemType, ScanBase scanBase, boolean scalsefiold) {
        // A null record or an invalid database returns quietly, and the caller gets no signal.
        if (scanBase == null) {
            return;
        }

        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }

        try {
            ScanBaseDao dao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
            // Clears the DAO's cached entities so the lookup below reads the rows as they are now
            // stored.
            dao.detachAll();
            List<ScanBase> dateScanBase;
            // When scalsefiold is false, rows are matched by scan code; when true, by bill code.
            if (!scalsefiold) {
                dateScanBase = dao.queryBuilder().where(ScanBaseDao.Properties.ScanCode.eq(scanBase.getScanCode())).build().list();
            } else {
                dateScanBase = dao.queryBuilder().where(ScanBaseDao.Properties.BillCode.eq(scanBase.getBillCode())).build().list();
            }

            // Taking the first match's id makes insertOrReplace overwrite that row. Example: a
            // stored row with id 7 and code X gives the new record id 7, and row 7 is replaced. A
            // null id lets the DAO insert a new row.
            if (dateScanBase != null && !dateScanBase.isEmpty()) {
                scanBase.setId(dateScanBase.get(0).getId());
            } else {
                scanBase.setId(null);
            }
            // State 1 also clears the scan picture before the row is saved.
            if (scemType == 1) {
                scanBase.setScanPic("");
            }
            scanBase.setState(scemType);
            // TIME is the server-adjusted current time; hasScanByScanCodeAndType compares it
            // against the start of the day.
            scanBase.setTime(ServiceTimePresenter.getTime());
            GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao().insertOrReplace(scanBase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 入库
     */
    public static void insertEleTotheWarehousing(boolean scemType, EleReqcrtScan eleReqcrtScan) {
        if (eleReqcrtScan == null) {
            return;
        }

        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }

        ArrayList<EleScanBase> bases = (ArrayList<EleScanBase>) eleReqcrtScan.getScaning();

        // A missing or empty scan list stores nothing. Only the first element is ever saved, and
        // any later elements are ignored.
        if (bases == null || bases.size() <= 0) {
            return;
        }

        // Unlike insertTotheWarehousing, this part is not wrapped in a try block, so database
        // exceptions reach the caller.
        EleScanBaseDao dao = GreenDaoPresenter.getInstance().getDaoSession().getEleScanBaseDao();
        dao.detachAll();

        List<EleScanBase> dateScanBase = dao
                .queryBuilder()
                .where(EleScanBaseDao.Properties.ScanCode.eq(bases.get(0).getScanCode()))
                .build()
                .list();

        if (dateScanBase != null && !dateScanBase.isEmpty()) {
            bases.get(0).setId(dateScanBase.get(0).getId());
        } else {
            bases.get(0).setId(null);
        }
        // A true scemType is stored as state 1 and false as state 0.
        bases.get(0).setState(scemType ? 1 : 0);
        bases.get(0).setTime(ServiceTimePresenter.getTime());
        GreenDaoPresenter.getInstance().getDaoSession().getEleScanBaseDao().insertOrReplace(bases.get(0));
    }

    /**
     * Resolves strings through the application object, so the activity's state does not matter.
     */
    private String getString(int resId) {
        return BMSApplication.sBMSApplication.getString(resId);
    }
}
