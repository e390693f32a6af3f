/*
 * Keeps a record of scanned barcodes for each task type in a local greenDAO table, and lets
 * subclasses query, upsert and delete those records. Each method first checks
 * GreenDaoPresenter.isDBValid and returns early (false, null or nothing) when the database cannot
 * be used. Before each query the DAO's identity scope is cleared with detachAll, so results come
 * from stored rows and not from cached entity objects. Writes go through insertScan, which finds
 * any existing row by code, task type and task id and reuses its id. The taskType fixed at
 * construction filters reads and decides how deletions match rows.
 */
package com.uc56.ucexpress.presenter.pda;

import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.dao.PdaScanBaseDao;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.DateUtil;

import java.util.List;

public abstract class PdaBasePresenter extends BasePresenter {

    /**
     * Key names shared with callers and subclasses; nothing in this class reads them.
     */
    public static final String KEY_CAR_NUMBER = "key_carNumber";
    public static final String KEY_VEHICLE_NUMBER = "key_vehicleNumber";
    public static final String KEY_BAG_CODE = "key_bag_code";
    public static final String KEY_TASK_TYPE_STRING = "key_task_type_string";
    public static final String KEY_TASK_ID = "key_task_id";
    public static final String KEY_DATA = "key_data_string";
    public static final String KEY_PDA_SEND_CREATE_DATA = "key_pda_send_create_data";
    public static final String KEY_ONE_KEY_ARRIVALED_STRING = "key_one_key_arrivaled_string";
    public static final String KEY_RECORD_CODES_STRING = "key_record_codes_string";
    public static final String KEY_COUNT_STRING = "key_count_string";
    public static final String KEY_QAREA_STRING = "key_qarea_string";
    public static final String KEY_RESULT = "key_result";
    public static final String KEY_TASK_STATE = "key_task_state";
    public static final String KEY_VEHICLE_NUMBER_STRING = "key_vehicle_number_string";
    public static final String KEY_ASSETS_CODE_STRING = "key_assets_code_string";
    public static final String KEY_NEXT_STATION_NAME_STRING = "key_next_station_name_string";
    public static final String KEY_NEXT_STATION_CODE_STRING = "key_next_station_code_string";
    public static final String KEY_TASK_TITLE = "key_task_title";

    /**
     * The two-argument form leaves background at its default of false.
     */
    public PdaBasePresenter(CoreActivity activity, int taskType) {
        this.baseActivity = activity;
        this.taskType = taskType;
    }

    public PdaBasePresenter(CoreActivity activity, boolean background, int taskType) {
        this.baseActivity = activity;
        this.background = background;
        this.taskType = taskType;
    }

    /**
     * Activity the presenter works against; subclasses use it to show dialogs.
     */
    protected CoreActivity baseActivity;
    /**
     * Fixed per instance: it filters hasScanByPda and getScanByPda and picks the match rule in
     * delScanOne, while insertScan uses the task type stored on each record instead.
     */
    protected final int taskType;
    /**
     * Set only by the three-argument constructor and not read anywhere in this class.
     */
    protected boolean background = false;

    /**
     * 判断当天的单号在此服务下是否扫描过
     *
     * @param code
     * @return
     */
    public boolean hasScanByPda(String code) {
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return false;
        }
        PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
        // Clears cached entities so the query returns rows as stored, not objects another caller
        // may have changed in memory.
        pdaScanBaseDao.detachAll();
        // A hit needs the same code, this presenter's task type and a scan time after DateUtil's
        // start-of-day value, so scans from earlier days do not count; one or more matches gives
        // true.
        List<PdaScanBase> pdaScanBases = pdaScanBaseDao.queryBuilder().where(
                PdaScanBaseDao.Properties.ScanCode.eq(code),
                PdaScanBaseDao.Properties.TaskType.eq(taskType),
                PdaScanBaseDao.Properties.ScanTime.gt(DateUtil.getStartDayTime())
        ).build().list();
        return pdaScanBases != null && !pdaScanBases.isEmpty();
    }

    /**
     * 查询该服务下该任务的所有的对这些条码的扫描
     *
     * @param taskId
     * @param code
     * @return
     */
    public List<PdaScanBase> getScanByPda(String taskId, String... code) {
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            // Unlike the other queries this returns null, not an empty list, when the database is
            // invalid, so callers must check for null.
            return null;
        }
        PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
        pdaScanBaseDao.detachAll();
        // Matches any of the given codes in one IN query, limited to this task type, the given
        // task id and scans after the start of the day; no match gives an empty list.
        return pdaScanBaseDao.queryBuilder().where(
                PdaScanBaseDao.Properties.ScanCode.in(code),
                PdaScanBaseDao.Properties.TaskType.eq(taskType),
                PdaScanBaseDao.Properties.TaskId.eq(taskId),
                PdaScanBaseDao.Properties.ScanTime.gt(DateUtil.getStartDayTime())
        ).build().list();
    }

    /**
     * 插入任务扫描
     *
     * @param pdaScanBases
     */
    public void insertPdaScanByScan(PdaScanBase... pdaScanBases) {
        // New scans start with upload and UI status 0, and an existing row for the same code, type
        // and task is overwritten with those zeros too.
        insertOrUpdateScan(0, 0, pdaScanBases);
    }

    /**
     * 插入或更新一个条码数据
     *
     * @param uploadStatus
     * @param uiStatus
     * @param bases
     */
    public void insertOrUpdateScan(int uploadStatus, int uiStatus, PdaScanBase... bases) {
        // Null or empty input and an invalid database do nothing; each record is then written on
        // its own, and insertScan catches its own exceptions, so one failed record does not stop
        // the rest.
        if (bases == null || bases.length == 0 || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        for (PdaScanBase pdaScanBase : bases) {
            insertScan(uploadStatus, uiStatus, pdaScanBase);
        }
    }

    /**
     * 插入或修改一个条码数据
     *
     * @param base
     */
    public void insertScan(int uploadStatus, int uiStatus, PdaScanBase base) {
        if (base == null || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        try {
            PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
            pdaScanBaseDao.detachAll();
            // This match ignores scan time, unlike the read queries, so a row for the same code,
            // type and task from an earlier day is overwritten as well.
            List<PdaScanBase> pdaScanBases = pdaScanBaseDao.queryBuilder().where(
                    PdaScanBaseDao.Properties.ScanCode.eq(base.getScanCode()),
                    PdaScanBaseDao.Properties.TaskType.eq(base.getTaskType()),
                    PdaScanBaseDao.Properties.TaskId.eq(base.getTaskId())
            ).build().list();
            if (pdaScanBases != null && !pdaScanBases.isEmpty()) {
                // Reusing the stored id makes insertOrReplace overwrite that row, and a null id
                // inserts a new one, so scanning one code again under one task updates a single
                // row instead of adding rows.
                base.setId(pdaScanBases.get(0).getId());
            } else {
                base.setId(null);
            }
            // The statuses and id are set on the caller's own object, so the passed instance is
            // changed as a side effect.
            base.setTaskUploadStatus(uploadStatus);
            base.setTaskUIStatus(uiStatus);
            GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao().insertOrReplace(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除一个扫描实例
     *
     * @param pdaScanBases
     */
    public void delScan(PdaScanBase... pdaScanBases) {
        // The array and list overloads share the same guard and hand each element to delScanOne,
        // which skips null elements.
        if (pdaScanBases == null || pdaScanBases.length == 0 || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        for (PdaScanBase pdaScanBase : pdaScanBases) {
            delScanOne(pdaScanBase);
        }
    }

    /**
     * 删除一个扫面实例
     *
     * @param pdaScanBases
     */
    public void delScan(List<PdaScanBase> pdaScanBases) {
        // List form of the same loop, for callers that hold query results such as those from
        // getScanByPda.
        if (pdaScanBases == null || pdaScanBases.isEmpty() || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        for (PdaScanBase pdaScanBase : pdaScanBases) {
            delScanOne(pdaScanBase);
        }
    }

    /**
     * 删除一条扫描数据
     *
     * @param base
     */
    private void delScanOne(PdaScanBase base) {
        if (base == null || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        try {
            PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
            pdaScanBaseDao.detachAll();
            List<PdaScanBase> pdaScanBases;
            // 任务类型 1、8、45 只按条码和任务类型匹配，其余还需匹配任务号
            if (taskType != 1
                    && taskType != 8
                    && taskType != 45
            ) {
                // For these task types the stored task id must also match, so only the row for
                // this task is removed.
                pdaScanBases = pdaScanBaseDao.queryBuilder().where(
                        PdaScanBaseDao.Properties.ScanCode.eq(base.getScanCode()),
                        PdaScanBaseDao.Properties.TaskType.eq(base.getTaskType()),
                        PdaScanBaseDao.Properties.TaskId.eq(base.getTaskId())
                ).build().list();
            } else {
                // Without the task id, a row for this code under any task of the same type can be
                // chosen.
                pdaScanBases = pdaScanBaseDao.queryBuilder().where(
                        PdaScanBaseDao.Properties.ScanCode.eq(base.getScanCode()),
                        PdaScanBaseDao.Properties.TaskType.eq(base.getTaskType())
                ).build().list();
            }
            if (pdaScanBases == null || pdaScanBases.isEmpty()) return;
            // Only the first match is deleted; any other rows with the same code stay in the
            // table.
            GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao().delete(pdaScanBases.get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
