/*
 * Keeps the receipt scans for one task in a static in-memory list that every instance shares,
 * uploads that list and records each entry in the local PdaScanBase table. Scans enter the list
 * through addCodeList, addScanCode or initData; initData can be fed by getDataFromDB with rows
 * saved earlier with upload status 0. uploadData first stamps the task number, task type 13 and
 * next station code onto every entry. It then writes the list to the database with upload status 1
 * on a successful response, or 0 on failure, so failed rows can be reloaded later. Only release
 * empties the shared list.
 */
package com.uc56.ucexpress.presenter.pda.receipt;

import android.text.TextUtils;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.beans.req.pda.ReceiptUpload;
import com.uc56.ucexpress.beans.resp.ReceiptResp;
import com.uc56.ucexpress.dao.PdaScanBaseDao;
import com.uc56.ucexpress.https.api4_0.PdaScanApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.ResourceUtils;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：task保存和获取, 上传成功和失败的情况都存到数据库<p>
 *
 */
public class ReceiptDataPresenter {
    private static final long TODAY_START = DateUtil.getStartDayTime();
    protected CoreActivity mBaseActivity; //上下文
    private String taskNo; //任务号
    private String nextStationcode;
    /**
     * Static, so every presenter instance and the static helpers read and write the same list, and
     * it outlives any one screen until release is called.
     */
    private static volatile ArrayList<ReceiptUpload> existList = new ArrayList<>(); //显示的扫描数据
    /**
     * Fixed task type used in the database query, in new entries and when stamping entries before
     * upload.
     */
    private int taskType = 13;
    private PdaScanApi pdaScanApi = new PdaScanApi();

    public ReceiptDataPresenter(CoreActivity mBaseActivity, String taskNo, String nextStationcode) {
        this.taskNo = taskNo;
        this.nextStationcode = nextStationcode;
        this.mBaseActivity = mBaseActivity;
    }

    public ArrayList<ReceiptUpload> getDataFromDB() {
        // Reads this task's rows with upload status 0, newest scan time first, and maps each to a
        // ReceiptUpload, turning the stored time back into a date-time string. Returns null when
        // the query fails or finds nothing, and stops at the first null row, returning the entries
        // mapped so far.
        ArrayList<PdaScanBase> pdaScanBasesList = (ArrayList<PdaScanBase>) getDataByUIStatus(taskType,
            taskNo);
        if (pdaScanBasesList != null && pdaScanBasesList.size() > 0) {
            PdaScanBase pdaScanBase;
            ArrayList<ReceiptUpload> temp = new ArrayList<>();
            ReceiptUpload receipt;
            for (int i = 0; i < pdaScanBasesList.size(); i++) {
                pdaScanBase = pdaScanBasesList.get(i);
                if (pdaScanBase == null) {
                    return temp;
                }
                receipt = new ReceiptUpload();
                receipt.setTaskType(pdaScanBase.getTaskType());
                receipt.setScanTime(DateUtil.getDateTime(pdaScanBase.getScanTime()));
                receipt.setScanCode(pdaScanBase.getScanCode());
                receipt.setTaskNo(pdaScanBase.getTaskId());
                temp.add(receipt);
            }
            return temp;
        } else {
            return null;
        }
    }

    /**
     * 从数据库删除单条记录
     *
     * @param receiptUpload
     */
    public void deleteDB(ReceiptUpload receiptUpload) {
        // delPdaScanByOne matches only scan code and task type, so the scan date and task number
        // set below do not narrow which row is deleted.
        if (receiptUpload == null) {
            return;
        }
        PdaScanBase pdaScanBase = new PdaScanBase();
        pdaScanBase.setScanDate(ServiceTimePresenter.getDate());
        pdaScanBase.setTaskType(receiptUpload.getTaskType());
        pdaScanBase.setTaskId(receiptUpload.getTaskNo());
        pdaScanBase.setScanCode(receiptUpload.getScanCode());
        delPdaScanByOne(pdaScanBase);
    }

    /**
     * 上传数据
     */
    public void uploadData(final ICallBackResultListener listener) {
        // generateUpload stamps fields onto the shared list before sending; the callbacks then
        // persist that same list as it stands when the response arrives.
        pdaScanApi.pdaReceiptSendUpload(taskNo, nextStationcode, generateUpload(),
            new RestfulHttpCallback<ReceiptResp>(mBaseActivity, true) {
                @Override
                public void onSucess(ReceiptResp respObject) {
                    super.onSucess(respObject);
                    // Rows are saved as uploaded only when the response reports success; a
                    // response that reports failure saves nothing, yet the listener still receives
                    // it.
                    if (respObject.isSuccess()) {
                        insertDatabase(existList, true);
                    }
                    if (listener != null) {
                        listener.onCallBack(respObject);
                    }
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    if (e instanceof UceError) {
                        UIUtil.showToast(((UceError) e).getMessageOrError());
                    }
                    // A failed request saves every cached entry with upload status 0 so
                    // getDataFromDB can restore them later; the listener then receives null.
                    insertDatabase(existList, false);
                    if (listener != null) {
                        listener.onCallBack(null);
                    }
                }
            });
    }

    /**
     * 保存到数据库
     */
    public void insertDatabase(ArrayList<ReceiptUpload> temp, boolean isSuccessUpload) {
        PdaScanBase pdaScanBase;
        for (ReceiptUpload bean : temp) {
            pdaScanBase = new PdaScanBase();
            pdaScanBase.setScanDate(bean.getScanTime());
            pdaScanBase.setTaskType(bean.getTaskType());
            pdaScanBase.setTaskId(bean.getTaskNo());
            // The scan time string is kept as the scan date and also parsed into the time field
            // that getDataFromDB reads back and sorts by.
            pdaScanBase.setScanTime(ResourceUtils.getStringToDate(bean.getScanTime()));
            pdaScanBase.setScanCode(bean.getScanCode());
            // UI status is 1 in both branches; only the upload status differs, 1 after a
            // successful upload and 0 otherwise.
            if (isSuccessUpload) {
                insertOrUpdatePdaScan(1, 1, pdaScanBase);
            } else {
                insertOrUpdatePdaScan(0, 1, pdaScanBase);
            }
        }
    }

    /**
     * 插入或者更新一条数据
     *
     * @param taskUploadStatus
     * @param taskUIStatus
     * @param pdaScanBase
     */
    private void insertOrUpdatePdaScan(int taskUploadStatus, int taskUIStatus, PdaScanBase pdaScanBase) {
        if (pdaScanBase != null && GreenDaoPresenter.getInstance().isDBValid()) {
            insertPdaScan(taskUploadStatus, taskUIStatus, pdaScanBase);
        }
    }

    /**
     * 插入一条数据
     *
     * @param taskUploadStatus
     * @param taskUIStatus
     * @param pdaScanBase
     */
    private void insertPdaScan(int taskUploadStatus, int taskUIStatus, PdaScanBase pdaScanBase) {
        if (pdaScanBase == null || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        try {
            PdaScanBaseDao tarDao = GreenDaoPresenter.getInstance().getDaoSession()
                .getPdaScanBaseDao();
            // detachAll clears greenDAO's cached entities so the lookup below reads current rows
            // rather than stale cached objects.
            tarDao.detachAll();
            List<PdaScanBase> vl = tarDao.queryBuilder()
                .where(PdaScanBaseDao.Properties.ScanCode.eq(pdaScanBase.getScanCode()),
                    PdaScanBaseDao.Properties.TaskType.eq(pdaScanBase.getTaskType())).build().list();
            // A row with the same scan code and task type lends its id, so insertOrReplace
            // overwrites it instead of adding a second row; with no match the null id lets the
            // database assign one. For example, a scan saved with status 0 after a failed upload
            // becomes status 1 when a later upload succeeds.
            if (vl == null || vl.isEmpty()) {
                pdaScanBase.setId(null);
            } else {
                pdaScanBase.setId(vl.get(0).getId());
            }
            pdaScanBase.setTaskUploadStatus(taskUploadStatus);
            pdaScanBase.setTaskUIStatus(taskUIStatus);
            GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao()
                .insertOrReplace(pdaScanBase);
        } catch (Exception e) {
            // Database errors are only printed; the caller gets no signal that the row was not
            // saved.
            e.printStackTrace();
        }
    }

    /**
     * 获取未上传的数据
     *
     * @param taskType
     * @param taskId
     * @return
     */
    public List<PdaScanBase> getDataByUIStatus(int taskType, String taskId) {
        List<PdaScanBase> vl = null;
        try {
            PdaScanBaseDao tarDao = GreenDaoPresenter.getInstance().getDaoSession()
                .getPdaScanBaseDao();
            tarDao.detachAll();
            // Filters on upload status 0, task type and task id, not on UI status. Any exception
            // leaves vl null, so the method returns null.
            vl = tarDao.queryBuilder().where(PdaScanBaseDao.Properties.TaskUploadStatus.eq(0),
                PdaScanBaseDao.Properties.TaskType.eq(taskType),
                PdaScanBaseDao.Properties.TaskId.eq(taskId))
                .orderDesc(PdaScanBaseDao.Properties.ScanTime).build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vl;
    }

    private void delPdaScanByOne(PdaScanBase pdaScanBase) {
        if (pdaScanBase == null || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        try {
            PdaScanBaseDao tarDao = GreenDaoPresenter.getInstance().getDaoSession()
                .getPdaScanBaseDao();
            tarDao.detachAll();
            List<PdaScanBase> vl = tarDao.queryBuilder()
                .where(PdaScanBaseDao.Properties.ScanCode.eq(pdaScanBase.getScanCode()),
                    PdaScanBaseDao.Properties.TaskType.eq(pdaScanBase.getTaskType())).build().list();
            // Only the first matching row is deleted; no match means nothing is removed.
            if (vl == null || vl.isEmpty()) {
                return;
            }
            GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao().delete(vl.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加带任务信息的scancode进缓存
     *
     * @param scanCode
     */
    public void addCodeList(String scanCode) {
        // Empty or null codes are ignored. The entry carries this presenter's task number, type 13
        // and a scan time from ServiceTimePresenter.
        if (TextUtils.isEmpty(scanCode)) {
            return;
        }
        ReceiptUpload pdaTaskExpress = new ReceiptUpload();
        pdaTaskExpress.setScanCode(scanCode);
        pdaTaskExpress.setTaskNo(taskNo);
        pdaTaskExpress.setTaskType(taskType);
        pdaTaskExpress.setScanTime(ServiceTimePresenter.getDate());
        existList.add(pdaTaskExpress);
    }

    /**
     * 添加scancode进缓存
     *
     * @param scanCode
     */
    public static void addScanCode(String scanCode) {
        // Static variant that sets only the scan code and time; task number and type stay unset
        // until generateUpload stamps them before upload.
        if (TextUtils.isEmpty(scanCode)) {
            return;
        }
        ReceiptUpload pdaTaskExpress = new ReceiptUpload();
        pdaTaskExpress.setScanCode(scanCode);
        pdaTaskExpress.setScanTime(ServiceTimePresenter.getDate());
        existList.add(pdaTaskExpress);
    }

    public static ArrayList<ReceiptUpload> getCodeList() {
        // Returns the live shared list, not a copy, so changes made by callers affect what is
        // uploaded.
        return existList;
    }

    /**
     * 加载已经有的数据
     *
     * @param data
     */
    public void initData(ArrayList<ReceiptUpload> data) {
        if (data != null) {
            // Appends without checking for duplicates, so loading the same data twice leaves
            // repeated entries.
            existList.addAll(data);
        }
    }

    /**
     * 判断单号是否已扫描过（不区分大小写）
     *
     * @param scanCode
     * @return
     */
    public static boolean hadScan(String scanCode) {
        // The match ignores case, so a cached "ab12" matches a scan of "AB12". Empty input returns
        // false without searching.
        if (TextUtils.isEmpty(scanCode)) {
            return false;
        }
        if (existList != null) {
            for (int i = 0; i < existList.size(); i++) {
                if (existList.get(i).getScanCode().equalsIgnoreCase(scanCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 查询单号是否已经存在
     *
     * @param scancode
     * @return true 是已存在，false 则不存在
     */
    public boolean isExistData(String scancode) {
        // Same case-insensitive search as hadScan, but without the empty-input check.
        for (int i = 0; i < existList.size(); i++) {
            if (existList.get(i).getScanCode().equalsIgnoreCase(scancode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加入必要元素,准备上传
     *
     * @return
     */
    private ArrayList<ReceiptUpload> generateUpload() {
        ReceiptUpload receiptUpload;
        // Changes each cached entry in place and returns the shared list itself, so the uploaded
        // data and existList are the same objects.
        for (int i = 0; i < existList.size(); i++) {
            receiptUpload = existList.get(i);
            receiptUpload.setTaskNo(taskNo);
            receiptUpload.setTaskType(taskType);
            receiptUpload.setNextStationcode(nextStationcode);
        }
        return existList;
    }

    /**
     * 释放缓存内存
     */
    public static void release() {
        // Empties the list for every instance and for the static helpers at once.
        existList.clear();
    }
}
