/*
 * Backs a PDA delivery scan screen. It keeps an in-memory list that mixes expected items fetched
 * from the server with codes scanned locally. It uploads scans through DeliveryApi, optionally in
 * chunks, and records each uploaded code in the local GreenDao SCAN_BASE table so that a repeat on
 * the same day can be detected. The deleveryApi field acts as a busy flag: fetch and upload return
 * early while it is non-null, and each success, failure and cancel callback sets it back to null.
 */
package com.uc56.ucexpress.presenter.pda.delivery;

import android.text.TextUtils;

import cn.quavotia.bridge_h5.LogHelper;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTodoData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dao.PdaScanBaseDao;
import com.uc56.ucexpress.dao.ScanBaseDao;
import com.uc56.ucexpress.https.api4_0.DeliveryApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class PdaDeleveryPresenter extends BasePresenter {

    protected CoreActivity mBaseActivity;
    /**
     * Set only through the two-argument constructor; otherwise stays false.
     */
    protected boolean background = false;//是否属于后台状态
    /**
     * Task type code stamped on every record this presenter builds, and used as the SCAN_TYPE or
     * TaskType filter in its duplicate checks and queries.
     */
    String taskType = "04";

    /**
     * Holds server-provided expected entries (marked should) together with locally added scans;
     * manual scans are inserted at index 0, so the newest comes first.
     */
    private List<PdaDiffScanData> scanList = new ArrayList<>();

    public PdaDeleveryPresenter(CoreActivity baseActivity) {
        mBaseActivity = baseActivity;
    }

    public PdaDeleveryPresenter(CoreActivity baseActivity, boolean background) {
        mBaseActivity = baseActivity;
        this.background = background;
    }

    /**
     * 获取应扫列表
     */
    public List<PdaDiffScanData> getScanList() {
        return scanList;
    }

    /**
     * Duplicates are not filtered here, and the new entry carries the current user's employee and
     * org data from initPdaDiffScanData.
     */
    public PdaDiffScanData addScanList(String scanCode) {
        PdaDiffScanData data = getPdaDiffScanByDelevery(scanCode);
        scanList.add(0, data);
        return data;
    }

    /**
     * 是否应扫
     */
    public boolean isShouldScan(String scanCode) {
        // Exact string match on the scan code; an empty code or an empty list gives false.
        if (!TextUtils.isEmpty(scanCode) && scanList != null && !scanList.isEmpty()) {
            for (PdaDiffScanData data : scanList) {
                if (data != null && !TextUtils.isEmpty(data.getScanCode())) {
                    if (TextUtils.equals(scanCode, data.getScanCode())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 清除应扫列表
     */
    public void clearShouldScanList() {
        if (scanList != null && !scanList.isEmpty()) {
            // Walks backwards so that removing index i does not shift an unvisited element into
            // slot i; only entries flagged should are removed, so manual scans survive a refresh.
            for (int i = scanList.size() - 1; i >= 0; i--) {
                if (scanList.get(i).isShould()) {
                    scanList.remove(i);
                }
            }
        }
    }

    public void release() {
        scanList.clear();
    }

    private DeliveryApi deleveryApi;

    /**
     * 获取待派件应扫列表
     *
     * @param iCallBackListener
     */
    public void getShouldDeleveryList(ICallBackListener iCallBackListener) {
        // Returns without calling the listener while any fetch or upload is still in flight.
        if (deleveryApi != null) {
            return;
        }
        deleveryApi = new DeliveryApi();
        deleveryApi.doGetDeliveryDetail(new RestfulHttpCallback<RespHead<RespPdaTodoData>>(mBaseActivity, true) {
            @Override
            public void onSucess(RespHead<RespPdaTodoData> result) {
                // Cleared first on every outcome so the next fetch or upload is not blocked by
                // this finished request.
                deleveryApi = null;
                super.onSucess(result);
                // Drops the previous expected entries before appending the new ones after any
                // remaining manual scans, so repeated fetches do not stack duplicates.
                clearShouldScanList();
                if (result.getData() != null && result.getData().getPdaScanVos() != null) {
                    for (PdaDiffScanData scanData : result.getData().getPdaScanVos()) {
                        if (scanData == null) {
                            continue;
                        }

                        // Server values for task type, date, employee and org are overwritten with
                        // this device user's values.
                        scanData.setShould(true);
                        initPdaDiffScanData(scanData);
                        scanList.add(scanData);
                    }
                }

                // The listener is called after both success and failure, but not on cancel.
                if (iCallBackListener != null) {
                    iCallBackListener.onCallBack();
                }
            }

            @Override
            public void onFaile(Exception e) {
                deleveryApi = null;
                super.onFaile(e);

                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }

                if (iCallBackListener != null) {
                    iCallBackListener.onCallBack();
                }
            }

            @Override
            public void onCancel() {
                deleveryApi = null;
                super.onCancel();
            }
        });
    }

    /**
     * 当分拆列表大小超过该数字时，进行分拆 (最大上传数量)
     */
    public static int UPLOAD_DELIVERY_NUM_MAX = 200;

    /**
     * 上传分拆列表
     *
     * @param scanBaseList
     * @param iCallBackListener
     */
    public void uploadDeleveryList(List<PdaDiffScanData> scanBaseList, ICallBackListener iCallBackListener) {
        uploadDeleveryList(scanBaseList, false, iCallBackListener);
    }

    public void uploadDeleveryList(List<PdaDiffScanData> scanBaseList, boolean isOpenSplitList, ICallBackListener iCallBackListener) {
        if (deleveryApi != null || scanBaseList == null || scanBaseList.isEmpty()) {
            return;
        }

        // Chunks only when splitting is requested and the list exceeds the limit. For example, 450
        // items give reqNum 2 and remainder 50, so 3 requests cover [0,200), [200,400) and
        // [400,450).
        if (scanBaseList.size() > UPLOAD_DELIVERY_NUM_MAX && isOpenSplitList) {
            int reqNum = scanBaseList.size() / UPLOAD_DELIVERY_NUM_MAX;
            int remainder = scanBaseList.size() % UPLOAD_DELIVERY_NUM_MAX;

            if (remainder != 0) {
                reqNum += 1;
            }
            final int totalReqNum = reqNum;
            // Collects one result per chunk, true or false; the listener fires once the count
            // reaches totalReqNum, whether or not every chunk succeeded.
            final List<Object> resultList = new ArrayList<>();
            for (int i = 0; i < totalReqNum; i++) {
                final List<PdaDiffScanData> splitList;
                if (remainder != 0 && i == totalReqNum - 1) {
                    LogHelper.i("分拆列表: " + i + " : " + i * UPLOAD_DELIVERY_NUM_MAX + " > " + (i * UPLOAD_DELIVERY_NUM_MAX + remainder));
                    splitList = scanBaseList.subList(i * UPLOAD_DELIVERY_NUM_MAX, i * UPLOAD_DELIVERY_NUM_MAX + remainder);
                } else {
                    LogHelper.i("分拆列表: " + i + " : " + i * UPLOAD_DELIVERY_NUM_MAX + " > " + ((i + 1) * UPLOAD_DELIVERY_NUM_MAX));
                    splitList = scanBaseList.subList(i * UPLOAD_DELIVERY_NUM_MAX, (i + 1) * UPLOAD_DELIVERY_NUM_MAX);
                }

                // All chunk requests are issued back to back without waiting, and each call
                // replaces deleveryApi; the subList views share the caller's list, so it must not
                // be modified until the callbacks finish.
                reqUploadDeliveryList(splitList, result -> {
                    LogHelper.i("分拆列表结果: " + result);
                    resultList.add(result);
                    if (resultList.size() == totalReqNum) {
                        LogHelper.i("分拆列表成功回调");
                        iCallBackListener.onCallBack();
                    }
                });
            }
        } else {
            // Without chunking, the listener fires only when the result is true; failure and
            // cancel end silently here apart from the toast.
            reqUploadDeliveryList(scanBaseList, result -> {
                LogHelper.i("分拆列表> Result" + result);
                if ((Boolean) result) {
                    iCallBackListener.onCallBack();
                }
            });
        }
    }

    /**
     * Marks the presenter busy, then reports true or false to the listener. On success the
     * listener is invoked before the uploaded codes are written to the local table.
     */
    private void reqUploadDeliveryList(List<PdaDiffScanData> scanBaseList, ICallBackResultListener iCallBackListener) {
        LogHelper.i("分拆列表请求接口: " + scanBaseList.size());
        deleveryApi = new DeliveryApi();
        deleveryApi.doReceiveDeliveryUpload(scanBaseList, new RestfulHttpCallback<RespBase>(mBaseActivity, true) {
            @Override
            public void onSucess(RespBase result) {
                deleveryApi = null;
                super.onSucess(result);
                LogHelper.i("分拆列表> Success");

                if (iCallBackListener != null) {
                    iCallBackListener.onCallBack(true);
                }

                for (PdaDiffScanData baseData : scanBaseList) {
                    // Each uploaded item becomes a ScanBase with state 1; insertPdaScan overwrites
                    // an existing row with the same code and type instead of adding a second one.
                    insertPdaScan(1, getPdaScanByDelevery(baseData));
                }
            }

            @Override
            public void onFaile(Exception e) {
                deleveryApi = null;
                super.onFaile(e);
                LogHelper.i("分拆列表> onFaile");
                if (iCallBackListener != null) {
                    iCallBackListener.onCallBack(false);
                }

                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                deleveryApi = null;
                super.onCancel();
                LogHelper.i("分拆列表> onCancel");

                if (iCallBackListener != null) {
                    iCallBackListener.onCallBack(false);
                }
            }
        });
    }

    //查询数据库
    public List<PdaScanBase> getDataByUIStatus() {
        // Returns null if the query throws; detachAll clears the DAO identity cache so rows are
        // re-read from the database rather than served from stale cached objects. Results are
        // ordered newest scan time first.
        List<PdaScanBase> list = null;
        try {
            PdaScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
            scanBaseDao.detachAll();
            try {
                list = scanBaseDao.queryBuilder().where(PdaScanBaseDao.Properties.TaskType.eq(taskType))
                        .orderDesc(PdaScanBaseDao.Properties.ScanTime).build().list();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 扫码是否重复
     *
     * @param scanCode
     * @return
     */
    public boolean hasScanByPda(String scanCode) {
        return isReatScanBase(scanCode, taskType);
    }

    /**
     * 扫码是否重复扫描
     *
     * @param scanCode
     * @return
     */
    public static boolean isReatScanBase(String scanCode, String scanType) {
        // An unusable database, or any exception below, is treated as not a duplicate and returns
        // false.
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return false;
        }
        // Counts only rows whose TIME is later than DateUtil.getStartDayTime(), so a code counts
        // as repeated only within the current day; a null code or type becomes the text "null"
        // through String.valueOf.
        try {
            //数据库验证是否重复扫描；单引号转义，防止拼接 SQL 被破坏
            String sql = String.format("select count(*) from SCAN_BASE where SCAN_CODE='%s' and SCAN_TYPE='%s' and TIME>%s",
                    String.valueOf(scanCode).replace("'", "''"), String.valueOf(scanType).replace("'", "''"),
                    DateUtil.getStartDayTime() + "");
            long count = GreenDaoPresenter.getInstance().getDaoSession().getDatabase().compileStatement(sql).simpleQueryForLong();
            return count > 0;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the inserted row id, or -1 when base is null, the database is unusable, or the write
     * throws.
     */
    public long insertPdaScan(int state, ScanBase base) {
        if (base == null || !GreenDaoPresenter.getInstance().isDBValid()) {
            return -1;
        }
        long flag = -1;
        try {
            ScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
            scanBaseDao.detachAll();
            // Id resolution makes insertOrReplace behave as an upsert keyed on code plus type. A
            // preset id that matches no row with the same id, code and type is cleared so a new
            // row is created. With no id, the first existing row for the code and type supplies
            // its id and is overwritten; for example, a second upload of the same code reuses that
            // row's id.
            if (base.getId() != null) {
                List<ScanBase> list = scanBaseDao.queryBuilder().where(ScanBaseDao.Properties.Id.eq(base.getId()), ScanBaseDao.Properties.ScanCode.eq(base.getScanCode()), ScanBaseDao.Properties.ScanType.eq(base.getScanType())).build().list();
                if (list == null || list.isEmpty()) {
                    base.setId(null);
                }
            } else {
                List<ScanBase> list = scanBaseDao.queryBuilder().where(ScanBaseDao.Properties.ScanCode.eq(base.getScanCode()), ScanBaseDao.Properties.ScanType.eq(base.getScanType())).build().list();
                if (list != null && !list.isEmpty()) {
                    base.setId(list.get(0).getId());
                } else {
                    base.setId(null);
                }
            }

            // The state is set after id resolution and applies to both new and overwritten rows.
            base.setState(state);
            flag = scanBaseDao.insertOrReplace(base);//出现异常会被捕获
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    public void delPdaScan(ScanBase base) {
        if (base == null || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        // Unlike the other database methods here, a failing delete is not caught and propagates to
        // the caller.
        ScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
        scanBaseDao.delete(base);
    }

    public void delPdaScan(String scanCode, String scanType) {
        if (TextUtils.isEmpty(scanCode) || TextUtils.isEmpty(scanType)) {
            return;
        }
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        ScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
        // Removes every row for this code and type; a failure on one row is swallowed so the
        // remaining rows are still attempted.
        List<ScanBase> list = scanBaseDao.queryBuilder().where(ScanBaseDao.Properties.ScanCode.eq(scanCode), ScanBaseDao.Properties.ScanType.eq(scanType)).build().list();
        if (list != null && !list.isEmpty()) {
            for (ScanBase scanBase : list) {
                try {
                    scanBaseDao.delete(scanBase);
                } catch (Exception e) {
                }
            }

        }
    }

    /**
     * Id stays null, so insertPdaScan matches on code and type. Scan date and time come from
     * ServiceTimePresenter, while creation time is the device clock in milliseconds as a string.
     */
    public ScanBase getPdaScanByDelevery(PdaDiffScanData deleveryData) {
        ScanBase scanBase = new ScanBase();
        scanBase.setScanCode(deleveryData.getScanCode());
        scanBase.setScanType(taskType);
        scanBase.setScanDate(ServiceTimePresenter.getDate());
        scanBase.setTime(ServiceTimePresenter.getTime());
        scanBase.setCrtTime(System.currentTimeMillis() + "");
        scanBase.setCrtEmp(deleveryData.getScanEmpName());
        scanBase.setOrgCode(deleveryData.getScanOrgCode());
        return scanBase;
    }

    /**
     * Builds an entry for a code scanned on the device; no other fields are set beyond those
     * filled by initPdaDiffScanData.
     */
    public PdaDiffScanData getPdaDiffScanByDelevery(String code) {
        PdaDiffScanData deleveryData = new PdaDiffScanData();
        deleveryData.setScanCode(code);
        initPdaDiffScanData(deleveryData);
        return deleveryData;
    }

    private void initPdaDiffScanData(PdaDiffScanData deleveryData) {
        if (deleveryData == null) {
            return;
        }
        // Reads the logged-in user's employee and org details from the application-wide DaoInfo on
        // each call.
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        deleveryData.setTaskType(taskType + "");
        deleveryData.setScanDate(ServiceTimePresenter.getDate());
        deleveryData.setScanEmpCode(daoInfo.getEmpCode());
        deleveryData.setScanEmpName(daoInfo.getEmpName());
        deleveryData.setScanOrgCode(daoInfo.getOrgCode());
        deleveryData.setScanOrgName(daoInfo.getOrgName());
    }
}
