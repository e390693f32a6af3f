/*
 * Drives the send (dispatch) scan workflow on a handheld scanner. It forwards server calls
 * (vehicle lookup, task paging, task creation, scan lists, uploads, task completion and deletion)
 * through PdaScanApi and hands each result to a caller's listener. It also keeps a local greenDAO
 * copy of every scan, keyed by scan code, task type and task id. Upload outcomes write an upload
 * status and a UI status back into those rows. The background flag silences the upload toasts, and
 * pdaScanApiByOne marks a single-scan upload that is still in flight.
 */
package com.uc56.ucexpress.presenter.pda.send;

import android.text.TextUtils;

import com.thinkcore.utils.TAppUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.beans.req.pda.ReqPdaSendCreate;
import com.uc56.ucexpress.beans.resp.RespCheckSend;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.pda.RespPdaPage;
import com.uc56.ucexpress.beans.resp.pda.RespPdaScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaSendCreateData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaSendVehicleData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dao.PdaScanBaseDao;
import com.uc56.ucexpress.https.api4_0.PdaScanApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class PdaSendPresenter extends BasePresenter {
    /**
     * Activity handed to each RestfulHttpCallback, used to hide the soft keyboard and to show the
     * server's confirmation dialog in single uploads.
     */
    protected CoreActivity mBaseActivity;

    /**
     * Only the two upload paths read this: it suppresses their toasts and is inverted into
     * setAsyn. The lookup, task and delete methods toast errors regardless.
     */
    protected boolean background;
    private PdaScanApi pdaScanApi = new PdaScanApi();
    /**
     * Stamped on scans built by getPdaScanBySend and used to filter getDataByUIStatus,
     * hasScanByPda and delPdaScan(String). insertPdaScan and delPdaScanByOne match on the record's
     * own task type instead.
     */
    protected int taskType = 2;

    public PdaSendPresenter(CoreActivity context) {
        this.background = false;
        this.mBaseActivity = context;
    }

    public PdaSendPresenter(CoreActivity context, boolean background) {
        this.background = background;
        this.mBaseActivity = context;
    }

    /**
     * If either argument is empty it returns without calling the listener. Otherwise the listener
     * gets the whole RespHead on success and null on failure, so it must handle null.
     */
    public void getSendVehicle(String siteCode, String vehicleNo, ICallBackResultListener listener) {
        if (TextUtils.isEmpty(siteCode) || TextUtils.isEmpty(vehicleNo)) {
            return;
        }
        pdaScanApi.pdaSendVehicle(siteCode, vehicleNo, new RestfulHttpCallback<RespHead<List<RespPdaSendVehicleData>>>(mBaseActivity, true) {
            @Override
            public void onSucess(RespHead<List<RespPdaSendVehicleData>> respHead) {
                super.onSucess(respHead);
                if (listener != null) {
                    listener.onCallBack(respHead);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (error instanceof UceError) {
                    UIUtil.showToast(((UceError) error).getMessageOrError());
                }
                if (listener != null) {
                    listener.onCallBack(null);
                }
            }
        });
    }

    /**
     * Page arguments are passed through unchecked. Failure toasts any UceError message and
     * delivers null to the listener.
     */
    public void getTaskListV1(int pageIndex, int pageSize, ICallBackResultListener listener) {
        pdaScanApi.pdaSendTaskV1(pageIndex, pageSize, new RestfulHttpCallback<RespPdaPage<RespPdaTaskData>>(mBaseActivity, true) {
            @Override
            public void onSucess(RespPdaPage<RespPdaTaskData> respBase) {
                super.onSucess(respBase);
                if (listener != null) {
                    listener.onCallBack(respBase);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (error instanceof UceError) {
                    UIUtil.showToast(((UceError) error).getMessageOrError());
                }
                if (listener != null) {
                    listener.onCallBack(null);
                }
            }
        });
    }

    /**
     * A null request returns silently. On failure only the UceError message is toasted and the
     * listener receives nothing.
     */
    public void createTaskV1(ReqPdaSendCreate reqPdaDeliveryCreate, ICallBackResultListener listener) {
        if (reqPdaDeliveryCreate == null) {
            return;
        }
        pdaScanApi.crtSendTaskV1(reqPdaDeliveryCreate, new RestfulHttpCallback<RespHead<RespPdaSendCreateData>>(mBaseActivity, true) {
            @Override
            public void onSucess(RespHead<RespPdaSendCreateData> respBase) {
                super.onSucess(respBase);
                if (listener != null) {
                    listener.onCallBack(respBase);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (error instanceof UceError) {
                    UIUtil.showToast(((UceError) error).getMessageOrError());
                }
            }
        });
    }

    /**
     * taskNo and sendType pass straight to the API. As with the other lookups, success delivers
     * the page and failure delivers null.
     */
    public void getSendScanList(int pageIndex, int pageSize, String taskNo, int sendType, ICallBackResultListener listener) {
        pdaScanApi.pdaSendScanList(pageIndex, pageSize, taskNo, sendType, new RestfulHttpCallback<RespPdaPage<RespPdaScanData>>(mBaseActivity, true) {
            @Override
            public void onSucess(RespPdaPage<RespPdaScanData> respBase) {
                super.onSucess(respBase);
                if (listener != null) {
                    listener.onCallBack(respBase);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (error instanceof UceError) {
                    UIUtil.showToast(((UceError) error).getMessageOrError());
                }
                if (listener != null) {
                    listener.onCallBack(null);
                }
            }
        });
    }

    /**
     * Converts the list to an array so the varargs overload does the work. A null or empty list
     * returns without touching the listener.
     */
    public void pdaSendUpload(ICallBackResultListener listener, List<PdaScanBase> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        PdaScanBase[] scanBases = list.toArray(new PdaScanBase[list.size()]);
        pdaSendUpload(listener, scanBases);
    }

    /**
     * The whole batch goes in one request, so every scan in it receives the same upload status
     * whichever callback fires.
     */
    public void pdaSendUpload(ICallBackResultListener listener, PdaScanBase... pdaScanBase) {
        if (pdaScanBase == null || pdaScanBase.length == 0) {
            return;
        }
        if (mBaseActivity != null) {
            // Closes the keyboard before the request so scan input is not left open during the
            // upload.
            TAppUtils.hideInput(mBaseActivity);
        }
        RestfulHttpCallback<RespBase> subscriber = new RestfulHttpCallback<RespBase>(mBaseActivity, true) {
            @Override
            public void onSucess(RespBase respReceive) {
                super.onSucess(respReceive);
                if (!background) {
                    UIUtil.showToast(R.string.upload_sucess);
                }
                // upload status 1, UI status 1
                insertOrUpdatePdaScan(1, 1, pdaScanBase);
                if (listener != null) {
                    listener.onCallBack(true);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                // Starts as a non-null value so the code comparisons below are safe for failures
                // that are not UceError and carry no code.
                String errorCode = "";
                if (error instanceof UceError) {
                    UceError uceError = (UceError) error;
                    errorCode = uceError.getErrorCode();
                    // Network failures get the generic retry toast. Other UceErrors show the
                    // message resource that the error carries.
                    if (uceError.isNetError()) {
                        if (!background) {
                            UIUtil.showToast(R.string.net_fail_rety_second);
                        }
                    } else {
                        if (!background) {
                            UIUtil.showToast(uceError.getErrorRecourceId());
                        }
                    }
                } else {
                    if (!background) {
                        UIUtil.showToast(R.string.net_fail_rety_second);
                    }
                }

                // S0001/S0000 mark the scan with upload status 2, any other error with 0
                if (errorCode.equalsIgnoreCase("S0001") || errorCode.equalsIgnoreCase("S0000")) {
                    insertOrUpdatePdaScan(2, 1, pdaScanBase);
                } else {
                    // Upload status 0 is the same value insertPdaScanByScan writes for a fresh
                    // scan, so these rows look as if they were never uploaded. UI status is 1 in
                    // both branches.
                    insertOrUpdatePdaScan(0, 1, pdaScanBase);

                }

                if (listener != null) {
                    listener.onCallBack(false);
                }
            }

            // Cancelling reports false but writes nothing locally, so rows keep whatever statuses
            // they had before the upload.
            @Override
            public void onCancel() {
                super.onCancel();
                if (listener != null) {
                    listener.onCallBack(false);
                }
            }
        };
        subscriber.setAsyn(!background);

        pdaScanApi.pdaSendUpload(subscriber, pdaScanBase);
    }

    /**
     * In-flight marker for single uploads. Non-null means a request is running and further single
     * uploads are dropped. A new PdaScanApi is created per upload and the field is reset to null
     * when the request ends.
     */
    public PdaScanApi pdaScanApiByOne = null;

    /**
     * Delegates with passLengthWeight false.
     */
    public void pdaSendUploadByOne(ICallBackResultListener listener, PdaScanBase pdaScanBase, BillVolidatePresenter presenterVolidate) {
        pdaSendUploadByOne(listener, pdaScanBase, presenterVolidate, false);
    }

    /**
     * Uploads a single scan; ignored while another single upload is still running.
     */
    public void pdaSendUploadByOne(final ICallBackResultListener listener, final PdaScanBase pdaScanBase, final BillVolidatePresenter presenterVolidate, boolean passLengthWeight) {
        // A call made while pdaScanApiByOne is set returns without calling the listener, so the
        // caller gets no result for that scan.
        if (pdaScanBase == null || presenterVolidate == null || pdaScanApiByOne != null) {
            return;
        }
        if (mBaseActivity != null) {
            TAppUtils.hideInput(mBaseActivity);
        }
        RestfulHttpCallback<RespCheckSend> subscriber = new RestfulHttpCallback<RespCheckSend>(mBaseActivity, true) {
            @Override
            public void onSucess(final RespCheckSend respBase) {
                super.onSucess(respBase);
                // A non-empty message makes the activity show a confirmation dialog instead of
                // processing the scan. Nothing is stored, and the marker is cleared and false is
                // reported only once the dialog calls back.
                if (!TextUtils.isEmpty(respBase.getMessage())) {
                    mBaseActivity.showConfirmDialog(respBase.getMessage(), new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            pdaScanApiByOne = null;
                            if (listener != null) {
                                listener.onCallBack(false);
                            }
                        }
                    });
                } else {
                    // Otherwise the response and scan code go to the validation presenter. The
                    // inner callback below decides what is stored, and the caller's listener is
                    // passed along as the last argument.
                    presenterVolidate.handleSendScanV1(pdaScanBase.getScanCode(), respBase, new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object object) {
                            // Clearing the marker before notifying lets the listener start the
                            // next single upload without being rejected.
                            pdaScanApiByOne = null;
                            // Success needs a Boolean true from validation and non-null response
                            // data. Any other result stores nothing and reports false.
                            if (object != null && object instanceof Boolean && (Boolean) object && respBase.getData() != null) {
                                // Without a device data id the scan is saved with upload status 0
                                // and a retry toast. The listener still receives true, because
                                // validation succeeded.
                                if (TextUtils.isEmpty(StringUtil.getValueEmpty(respBase.getData().getDeviceDataId()))) {
                                    if (!background) {
                                        UIUtil.showToast(R.string.system_fail_rety_second);
                                    }
                                    insertOrUpdatePdaScan(0, 1, pdaScanBase);
                                } else {
                                    if (!background) {
                                        UIUtil.showToast(R.string.upload_sucess);
                                    }
                                    // The id is kept on the local row because
                                    // pdaSendDelete(PdaScanBase) needs it before it will delete on
                                    // the server.
                                    pdaScanBase.setDeviceDataId(StringUtil.getValueEmpty(respBase.getData().getDeviceDataId()));
                                    insertOrUpdatePdaScan(1, 1, pdaScanBase);
                                }
                                if (listener != null) {
                                    listener.onCallBack(true);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onCallBack(false);
                                }
                            }
                        }
                    }, listener);

                }
            }

            @Override
            public void onFaile(Exception e) {
                // The marker is cleared before the listener runs, so a retry from the listener is
                // accepted.
                pdaScanApiByOne = null;
                super.onFaile(e);
                if (e instanceof UceError) {
                    if (!background) {
                        UIUtil.showToast(((UceError) e).getMessageOrError());
                    }
                }
                if (listener != null) {
                    listener.onCallBack(false);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling frees the marker the same way a failure does.
                pdaScanApiByOne = null;
                super.onCancel();
                if (listener != null) {
                    listener.onCallBack(false);
                }
            }
        };
        // Background uploads pass false here, foreground ones true.
        subscriber.setAsyn(!background);
        // The marker is set immediately before the request is sent, and every terminal path above
        // resets it.
        pdaScanApiByOne = new PdaScanApi();
        pdaScanApiByOne.pdaSendUploadByOne(subscriber, passLengthWeight, pdaScanBase);
    }

    /**
     * taskNo and vehicleNo are required, but siteCode is not checked. The listener fires only on
     * success; failure just toasts the UceError message.
     */
    public void pdaSendDone(String siteCode, String taskNo, String vehicleNo, final ICallBackListener listener) {
        if (TextUtils.isEmpty(taskNo) || TextUtils.isEmpty(vehicleNo)) {
            return;
        }
        pdaScanApi.pdaSendDone(siteCode, taskNo, vehicleNo, new RestfulHttpCallback<RespBase>(mBaseActivity, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                if (listener != null) {
                    listener.onCallBack();
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (error instanceof UceError) {
                    UIUtil.showToast(((UceError) error).getMessageOrError());
                }
            }
        });
    }


    /**
     * If any of task id, scan code or device data id is missing, the scan cannot be deleted on the
     * server, so only the local row is removed and the listener fires at once. A null scan ends up
     * in delPdaScan(PdaScanBase...) as one null element, which is skipped.
     */
    public void pdaSendDelete(PdaScanBase pdaScanBase, final ICallBackListener listener) {
        if (pdaScanBase == null || TextUtils.isEmpty(pdaScanBase.getTaskId()) || TextUtils.isEmpty(pdaScanBase.getScanCode())
                || TextUtils.isEmpty(pdaScanBase.getDeviceDataId())) {
            delPdaScan(pdaScanBase);
            if (listener != null) {
                listener.onCallBack();
            }
            return;
        }
        // Copies the three identifiers into the request shape that the server delete takes.
        final RespPdaScanData respPdaSendScanData = new RespPdaScanData();
        respPdaSendScanData.setTaskNo(pdaScanBase.getTaskId());
        respPdaSendScanData.setScanCode(pdaScanBase.getScanCode());
        respPdaSendScanData.setDeviceDataId(pdaScanBase.getDeviceDataId());
        pdaSendDelete(respPdaSendScanData, listener);
    }

    /**
     * The local row is removed only after the server confirms. On failure the row stays and the
     * listener is not called.
     */
    public void pdaSendDelete(final RespPdaScanData respPdaSendScanData, final ICallBackListener listener) {
        if (respPdaSendScanData == null) {
            return;
        }
        pdaScanApi.pdaSendDelete(respPdaSendScanData, new RestfulHttpCallback<RespBase>(mBaseActivity, true) {
            @Override
            public void onSucess(RespBase respReceive) {
                super.onSucess(respReceive);
                // Deletes by scan code alone, which removes today's newest row with this code for
                // this presenter's taskType, whatever its task id.
                delPdaScan(respPdaSendScanData.getScanCode());
                if (listener != null) {
                    listener.onCallBack();
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                if (error instanceof UceError) {
                    UIUtil.showToast(((UceError) error).getMessageOrError());
                }
            }
        });
    }

    /**
     * Returns this task's scans of this presenter's taskType, newest first. Returns null if the
     * query throws. Callers must handle both null and an empty list.
     */
    public List<PdaScanBase> getDataByUIStatus(String taskId) {
        List<PdaScanBase> list = null;
        try {
            PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
            // Clears greenDAO's identity scope so the query builds fresh entities instead of
            // reusing cached instances that may have been changed in memory.
            pdaScanBaseDao.detachAll();
            QueryBuilder<PdaScanBase> queryPda = pdaScanBaseDao.queryBuilder().where(PdaScanBaseDao.Properties.TaskType.eq(taskType), PdaScanBaseDao.Properties.TaskId.eq(taskId)).orderDesc(PdaScanBaseDao.Properties.ScanTime);
            list = queryPda.build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 是否扫描
     *
     * @param scanNo
     * @return
     */
    public boolean hasScanByPda(String scanNo) {
        // An unusable database is treated as "not scanned", so scanning continues rather than
        // failing.
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return false;
        }
        PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
        pdaScanBaseDao.detachAll();
        // The duplicate check spans all tasks of this taskType but only counts scans after
        // the start of the current day. The same code scanned on an earlier day is not reported.
        QueryBuilder<PdaScanBase> queryPda = pdaScanBaseDao.queryBuilder().where(PdaScanBaseDao.Properties.ScanCode.eq(scanNo), PdaScanBaseDao.Properties.TaskType.eq(taskType), PdaScanBaseDao.Properties.ScanTime.gt(DateUtil.getStartDayTime()));

        List<PdaScanBase> list = queryPda.build().list();
        if (list != null && !list.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 插入扫描数据
     *
     * @param pdaScanBase
     */
    public void insertPdaScanByScan(PdaScanBase... pdaScanBase) {
        // Statuses 0 and 0 mark a scan that has just been taken and not yet uploaded.
        insertOrUpdatePdaScan(0, 0, pdaScanBase);
    }

    /**
     * Each element is stored separately, and a null element is skipped by insertPdaScan.
     */
    public void insertOrUpdatePdaScan(int taskUploadStatus, int taskUIStatus, PdaScanBase... pdaScanBase) {
        if (pdaScanBase == null || pdaScanBase.length == 0 || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        for (PdaScanBase pda : pdaScanBase) {
            insertPdaScan(taskUploadStatus, taskUIStatus, pda);
        }
    }

    /**
     * Upserts on (scanCode, taskType, taskId). For example, scanning code A twice in task T1
     * overwrites one row with the new statuses and fields, while A scanned in task T2 gets a row
     * of its own.
     */
    private void insertPdaScan(int taskUploadStatus, int taskUIStatus, PdaScanBase pdaScanBase) {
        if (pdaScanBase == null || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        try {
            PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
            pdaScanBaseDao.detachAll();
            QueryBuilder<PdaScanBase> queryPda = pdaScanBaseDao.queryBuilder().where(PdaScanBaseDao.Properties.ScanCode.eq(pdaScanBase.getScanCode()), PdaScanBaseDao.Properties.TaskType.eq(pdaScanBase.getTaskType()), PdaScanBaseDao.Properties.TaskId.eq(pdaScanBase.getTaskId()));
            List<PdaScanBase> list = queryPda.build().list();
            if (list != null && !list.isEmpty()) {
                // Reusing the existing primary key makes insertOrReplace overwrite that row. If
                // several rows match, the first one returned is overwritten.
                pdaScanBase.setId(list.get(0).getId());
            } else {
                // A null key makes greenDAO assign a new id, which inserts a new row. Clearing it
                // also stops a key left over from an earlier save on this object from being
                // reused.
                pdaScanBase.setId(null);
            }
            pdaScanBase.setTaskUploadStatus(taskUploadStatus);
            pdaScanBase.setTaskUIStatus(taskUIStatus);
            GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao().insertOrReplace(pdaScanBase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a scan from the send screen's values and stores it as new and not yet uploaded.
     */
    public void insertPdaScanBySend(String barCode, String taskId, String goodsWeight, String carNumber, String vehicleNumber, boolean overLengthFlag, String nextStationcode) {
        PdaScanBase pdaScanBase = getPdaScanBySend(barCode, taskId, goodsWeight, carNumber, vehicleNumber, overLengthFlag, nextStationcode);
        insertPdaScanByScan(pdaScanBase);
    }

    /**
     * An empty weight is stored as "0" and the over-length flag as 1 or 0. Scan date and time come
     * from ServiceTimePresenter, and the creator's employee and organisation come from the
     * application's DaoInfo.
     */
    public PdaScanBase getPdaScanBySend(String barCode, String taskId, String goodsWeight, String carNumber, String vehicleNumber, boolean overLengthFlag, String nextStationcode) {
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        PdaScanBase pdaScanBase = new PdaScanBase();
        pdaScanBase.setScanCode(barCode);
        pdaScanBase.setTaskType(taskType);
        pdaScanBase.setTaskId(taskId);
        pdaScanBase.setGoodsWeight(TextUtils.isEmpty(goodsWeight) ? "0" : goodsWeight);
        pdaScanBase.setScanDate(ServiceTimePresenter.getDate());
        pdaScanBase.setScanTime(ServiceTimePresenter.getTime());
        pdaScanBase.setCrtEmpCode(daoInfo.getEmpCode());
        pdaScanBase.setCrtEmpName(daoInfo.getEmpName());
        pdaScanBase.setCrtOrgCode(daoInfo.getOrgCode());
        pdaScanBase.setCrtOrgName(daoInfo.getOrgName());
        pdaScanBase.setCarNumber(carNumber);
        pdaScanBase.setVehicleNumber(vehicleNumber);
        pdaScanBase.setNextStationcode(nextStationcode);
        pdaScanBase.setOverLengthFlag(overLengthFlag ? 1 : 0);
        return pdaScanBase;
    }


    /**
     * Deletes at most one row: the newest one scanned today with this code and this presenter's
     * taskType. Older rows, and rows from earlier days, are kept.
     */
    public void delPdaScan(String scanCode) {
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
        pdaScanBaseDao.detachAll();
        QueryBuilder<PdaScanBase> queryPda = pdaScanBaseDao.queryBuilder().where(PdaScanBaseDao.Properties.ScanCode.eq(scanCode), PdaScanBaseDao.Properties.TaskType.eq(taskType), PdaScanBaseDao.Properties.ScanTime.gt(DateUtil.getStartDayTime())).orderDesc(PdaScanBaseDao.Properties.ScanTime);
        List<PdaScanBase> list = queryPda.build().list();
        if (list != null && !list.isEmpty()) {
            pdaScanBaseDao.delete(list.get(0));
        }
    }


    /**
     * Removes each scan's local row matched on its own code, task type and task id. A null array
     * or element, or an invalid database, does nothing.
     */
    public void delPdaScan(PdaScanBase... pdaScanBase) {
        if (pdaScanBase == null || pdaScanBase.length == 0 || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        for (PdaScanBase pda : pdaScanBase) {
            delPdaScanByOne(pda);
        }
    }

    /**
     * If several rows match, only the first one returned is deleted. Exceptions are printed and
     * swallowed, as in insertPdaScan.
     */
    private void delPdaScanByOne(PdaScanBase pdaScanBase) {
        if (pdaScanBase == null || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        try {
            PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
            pdaScanBaseDao.detachAll();
            QueryBuilder<PdaScanBase> queryPda = pdaScanBaseDao.queryBuilder().where(PdaScanBaseDao.Properties.ScanCode.eq(pdaScanBase.getScanCode()), PdaScanBaseDao.Properties.TaskType.eq(pdaScanBase.getTaskType()), PdaScanBaseDao.Properties.TaskId.eq(pdaScanBase.getTaskId()));
            List<PdaScanBase> list = queryPda.build().list();
            if (list == null || list.isEmpty()) {
                return;
            }
            PdaScanBase pda = list.get(0);
            GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao().delete(pda);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
