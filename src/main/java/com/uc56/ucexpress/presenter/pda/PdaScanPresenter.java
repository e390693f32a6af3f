/*
 * Keeps PDA scan records in a local greenDAO table in step with the server, and runs the
 * receive-scan auto-entry flow. Scans become PdaScanBase rows through getPdaScanByScanCode and the
 * insert helpers. upload sends rows through PdaScanApi and rewrites each row's upload and UI
 * status from the outcome. getOrderData finds the order for a child waybill, rejects some channels
 * and zero weights, and hands off to uploadYhNew, which either passes the order to
 * checkCodeCallBack or calls scanReceiveUpload. After a successful receive upload, CountDownTimers
 * held in countDownMap and countErrorMap poll for the waybill and for failure records until
 * cancelTask stops them, with receiveBranchMap carrying the expected branch from getOrderData to
 * that poll.
 */
package com.uc56.ucexpress.presenter.pda;

import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.quavotia.bridge_h5.LogHelper;

import com.thinkcore.utils.TAppUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.https.UceError;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.collection.CollectWaybillBean;
import com.uc56.ucexpress.beans.collection.OrderAndWaybill;
import com.uc56.ucexpress.beans.collection.OrderUpDate;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.beans.event.EventPdaScan;
import com.uc56.ucexpress.beans.mobile.ScanWaybillBean;
import com.uc56.ucexpress.beans.mobile.ScanWaybillRes;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.order.OrderPageReq2;
import com.uc56.ucexpress.beans.order.OrderPageRes;
import com.uc56.ucexpress.beans.resp.RespStayReason;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.dao.PdaScanBaseDao;
import com.uc56.ucexpress.https.api4_0.PdaScanApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.CollectionService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.SoundVibratorManager;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.database.DatabaseStatement;

public class PdaScanPresenter extends BasePresenter {

    /**
     * Receives the order from uploadYhNew when pddVerifyStatus is 0. While this is null, such an
     * order is neither uploaded nor reported. Nothing in this class uploads it after handing it
     * over, so the implementer owns the rest of that flow.
     */
    CheckCode checkCodeCallBack;
    /**
     * When true, upload shows no toasts, and its callback's setAsyn flag is set to false instead
     * of true.
     */
    protected boolean background = false;

    public void setCheckCodeCallBack(CheckCode checkCodeCallBack) {
        this.checkCodeCallBack = checkCodeCallBack;
    }

    /**
     * The implementer gets the assembled OrderAndWaybill, with orderFlag already decided, together
     * with the order number from the order query.
     */
    public interface CheckCode {
        void onCheck(OrderAndWaybill orderAndWaybill, String orderNo);
    }

    protected CoreActivity mBaseActivity;
    CollectionService api = new CollectionService();
    private OrderService orderService = new OrderService();
    WaybillService waybillApi = new WaybillService();
    MobileService mobileApi = new MobileService();
    /**
     * Maps a raw child waybill number to the order's receive branch code. getOrderData fills it
     * only for the four listed channels. Its entry is what makes scanReceiveUpload start the
     * destination check, and its value is what getWaybillBean compares with the waybill's
     * destination zone.
     */
    HashMap<String, String> receiveBranchMap = new HashMap<>();
    /**
     * Keyed by the raw child waybill number. countErrorMap below is keyed by
     * WaybillUtils.getWaybillNo of that number, which is also the value sent to the failure query.
     */
    HashMap<String, CountDownTimer> countDownMap = new HashMap<>();
    HashMap<String, CountDownTimer> countErrorMap = new HashMap<>();
    final long delayTime;
    private PrinterOpenPresenter printPresenter;

    public PdaScanPresenter(CoreActivity mActivity) {
        delayTime = 1000L;
        this.mBaseActivity = mActivity;
        // The print presenter is built up front so that the mismatch dialog in getWaybillBean can
        // reprint through print without building one.
        printPresenter = new PrinterOpenPresenter(mActivity);
    }

    public PdaScanPresenter(CoreActivity mActivity, boolean background) {
        delayTime = 1000L;
        this.mBaseActivity = mActivity;
        // The one-argument constructor leaves background false, so uploads show toasts there.
        this.background = background;
        printPresenter = new PrinterOpenPresenter(mActivity);
    }

    public void uploadYh(final ICallBackResultListener iCallBackResultListener, CollectWaybillBean waybill) {
        // The bean goes through ConvertObjToMap, then to JSON and back into a HashMap, so the
        // request body carries Gson's view of the bean rather than the bean itself.
        HashMap<String, Object> map = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(waybill)), HashMap.class);
        api.reciveAction(map
                , new RestfulHttpCallback() {
                    @Override
                    public void onSucess(RespBase data) {
                        super.onSucess(data);
                        // The listener gets null on success and also on failure, so a caller
                        // cannot tell the outcome from the argument. Only a failure shows a toast.
                        iCallBackResultListener.onCallBack(null);
                    }

                    @Override
                    public void onFaile(Exception msg) {
                        super.onFaile(msg);
                        UIUtil.showToast(msg.getMessage());
                        iCallBackResultListener.onCallBack(null);
                    }
                });
    }

    /**
     * Removes every local row that matches each bean's scan code and task type, then reports true.
     * The two status arguments reach the per-row delete but are not used there.
     */
    public void uploadYhSuccess(final ICallBackResultListener iCallBackResultListener, PdaScanBase... pdaScanBases) {
        deletePdaScan(1, 1, pdaScanBases);
        if (iCallBackResultListener != null) {
            iCallBackResultListener.onCallBack(true);
        }
    }

    public void uploadYhNew(OrderUpDate updateOrderDto, CollectWaybillBean scanReciveDto, Integer pddVerifyStatus, String orderNo) {
        // The order update carries the same child waybill number as the scan, so both halves of
        // OrderAndWaybill refer to one waybill.
        updateOrderDto.setWaybillNo(scanReciveDto.getChildWaybillNo());
        OrderAndWaybill orderAndWaybill = new OrderAndWaybill();
        // A zero volume is cleared first so that it counts as unset. For example, volume 0.00
        // compares equal to ZERO and becomes null. If consign name, insured value, package list
        // and product type are also null, orderFlag becomes 2.
        if (updateOrderDto.getVolume() != null && updateOrderDto.getVolume().compareTo(BigDecimal.ZERO) == 0) {
            updateOrderDto.setVolume(null);
        }
        orderAndWaybill.updateOrderDto = updateOrderDto;
        orderAndWaybill.scanReciveDto = scanReciveDto;
        if (updateOrderDto.getVolume() == null
                && updateOrderDto.getConsignName() == null
                && updateOrderDto.getInsurancesValue() == null
                && updateOrderDto.getOrderPackageList() == null
                && updateOrderDto.getProductType() == null) {
            orderAndWaybill.orderFlag = 2;
        } else {
            orderAndWaybill.orderFlag = 1;
        }
        // A status of 0 sends the pair to checkCodeCallBack instead of uploading it. null, which
        // getOrderData passes when no order is found, and any other value upload at once with the
        // dialog enabled.
        if (pddVerifyStatus != null && pddVerifyStatus == 0) {
            if (checkCodeCallBack != null) {
                checkCodeCallBack.onCheck(orderAndWaybill, orderNo);
            }
        } else {
            scanReceiveUpload(orderAndWaybill, true);
        }
    }

    public void scanReceiveUpload(final OrderAndWaybill orderAndWaybill, final boolean needShowDialog) {
        // The stowage number is "P" plus DateHelper.GetScanTime(). It is set on every call and
        // overwrites any earlier value on the same bean.
        orderAndWaybill.scanReciveDto.setStowageNo("P" + DateHelper.GetScanTime());
        mobileApi.scanReceive(orderAndWaybill, new RestfulHttpCallback(mBaseActivity, true) {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
                UIUtil.showToast(orderAndWaybill.scanReciveDto.getChildWaybillNo() + "上传成功");
                // A branch code is present only when getOrderData recorded one for this waybill,
                // so only those channels get the 20-second destination poll. Every successful
                // upload gets the 5-second failure poll.
                String receiveBranchCode = receiveBranchMap.get(orderAndWaybill.scanReciveDto.getChildWaybillNo());
                if (receiveBranchCode != null) {
                    startQuery(orderAndWaybill.scanReciveDto.getChildWaybillNo(), needShowDialog);
                }
                startQueryError(orderAndWaybill.scanReciveDto.getChildWaybillNo());
                EventPdaScan eventPdaScan = new EventPdaScan();
                // An empty EventPdaScan is posted on the default EventBus after the two polls have
                // been started.
                EventBus.getDefault().post(eventPdaScan);
            }

            @Override
            public void onFaile(Exception msg) {
                super.onFaile(msg);
                UIUtil.showToast(msg.getMessage());
            }
        });
    }

    /**
     * A null or empty list does nothing, and the listener is not called. Otherwise the list is
     * copied into an array for the varargs overload.
     */
    public void upload(int taskType, final ICallBackResultListener iCallBackResultListener, List<PdaScanBase> pdaScanBaseList) {
        if (pdaScanBaseList != null && !pdaScanBaseList.isEmpty()) {
            upload(taskType, iCallBackResultListener, pdaScanBaseList.toArray(new PdaScanBase[pdaScanBaseList.size()]));
        }
    }

    public void upload(int taskType, final ICallBackResultListener iCallBackResultListener, final PdaScanBase... pdaScanBases) {
        // The varargs overload also returns without calling the listener when nothing is passed.
        if (pdaScanBases == null || (pdaScanBases != null && pdaScanBases.length == 0)) {
            return;
        }
        if (mBaseActivity != null) {
            TAppUtils.hideInput(mBaseActivity);
        }
        RestfulHttpCallback restfulHttpCallback = new RestfulHttpCallback<RespBase>(mBaseActivity, true) {
            @Override
            public void onSucess(RespBase data) {
                super.onSucess(data);
                if (!background) {
                    UIUtil.showToast(R.string.upload_sucess);
                }
                // Success stores every row with upload status 1 and UI status 1.
                // insertOrUpdatePdaScan reuses the id of an existing row with the same scan code
                // and task type, so the row is updated rather than duplicated.
                insertOrUpdatePdaScan(1, 1, pdaScanBases);
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(true);
                }
            }

            @Override
            public void onFaile(Exception msg) {
                super.onFaile(msg);
                // errorCode stays empty for exceptions that are not UceError. Those therefore fall
                // through to upload status 0 below.
                String errorCode = "";
                if (msg instanceof UceError) {
                    UceError error = (UceError) msg;
                    errorCode = error.getErrorCode();
                    if (error.isNetError()) {
                        if (!background) {
                            UIUtil.showToast(R.string.net_fail_rety_second);
                        }
                    } else {
                        if (!background) {
                            UIUtil.showToast(error.getErrorRecourceId());
                        }
                    }
                } else {
                    if (!background) {
                        UIUtil.showToast(R.string.net_fail_rety_second);
                    }
                }

                // The code is compared ignoring case. S0001 or S0000 stores upload status 2, and
                // anything else stores 0. UI status is 1 in both cases, so the rows drop out of
                // getDataByUIStatus, which lists only UI status 0.
                if (errorCode.equalsIgnoreCase("S0001") || errorCode.equalsIgnoreCase("S0000")) {
                    insertOrUpdatePdaScan(2, 1, pdaScanBases);
                } else {
                    insertOrUpdatePdaScan(0, 1, pdaScanBases);
                }

                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }

            @Override
            public void onCancel() {
                // A cancel reports false to the listener but leaves the local rows as they were.
                super.onCancel();
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(false);
                }
            }
        };
        // Must be set before pdaScan is called, because the callback is handed over on the next
        // line.
        restfulHttpCallback.setAsyn(!background);
        new PdaScanApi().pdaScan(taskType, restfulHttpCallback, pdaScanBases);
    }

    public List<PdaScanBase> getDataByUIStatus(int taskType) {
        // Stays null when the query throws, so a caller must handle null as well as an empty list.
        List<PdaScanBase> pdaScanBaseList = null;
        try {
            PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
            // detachAll clears the DAO's identity scope so the query builds entities from the
            // database instead of returning cached instances.
            pdaScanBaseDao.detachAll();
            // Lists only rows with UI status 0 for the given task type, newest scan time first.
            // Those are rows that insertPdaScanByScan created and that no upload outcome has
            // touched yet.
            pdaScanBaseList = pdaScanBaseDao.queryBuilder()
                    .where(PdaScanBaseDao.Properties.TaskUIStatus.eq(0),
                            PdaScanBaseDao.Properties.TaskType.eq(taskType))
                    .orderDesc(PdaScanBaseDao.Properties.ScanTime)
                    .build()
                    .list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pdaScanBaseList;
    }

    /**
     * Counts rows with the same code and type scanned after today's start. It returns false when the
     * database is not valid. A null scanCode is bound as the text "null" by String.valueOf.
     */
    public boolean hasScanByPda(String scanCode, int scanType) {
        if (!GreenDaoPresenter.getInstance().isDBValid()) {
            return false;
        }
        String sql = "select count(*) from PDA_SCAN_BASE where SCAN_CODE=? and TASK_TYPE=? and SCAN_TIME>?";
        DatabaseStatement statement = GreenDaoPresenter.getInstance().getDaoSession().getDatabase().compileStatement(sql);
        statement.bindString(1, String.valueOf(scanCode));
        statement.bindString(2, scanType + "");
        // Only rows whose SCAN_TIME is greater than this value are counted, so a scan from an
        // earlier day does not make this return true.
        statement.bindLong(3, DateUtil.getStartDayTime());
        long count = statement.simpleQueryForLong();
        return count > 0 ? true : false;
    }

    public void insertPdaScanByScanCode(String scanCode, int taskType) {
        // Uses an empty weight and no over-length flag. For task type 1, getPdaScanByScanCode
        // stores the empty weight as "0".
        insertPdaScanByScanCode(scanCode, taskType, "", false);
    }

    public void insertPdaScanByScanCode(String scanCode, int taskType, String goodsWeight, boolean overLengthFlag) {
        // The problem cause, next station code and next station are all stored as empty strings.
        insertPdaScanByScanCode(scanCode, taskType, goodsWeight, "", "", "", overLengthFlag);
    }

    /**
     * The New variants differ only in how the row is stored: insertPdaScanNew clears the id
     * instead of reusing the id of a row with the same code and type.
     */
    public void insertPdaScanByScanCodeNew(String scanCode, int taskType, String goodsWeight, boolean overLengthFlag) {
        insertPdaScanByScanCodeNew(scanCode, taskType, goodsWeight, "", "", "", overLengthFlag);
    }

    public void insertPdaScanByScanCode(String scanCode, int taskType, String goodsWeight, String problemCauses, String nextCode, String nextStation, boolean overLengthFlag) {
        PdaScanBase pdaScanBase = getPdaScanByScanCode(scanCode, taskType, goodsWeight, problemCauses, nextCode, nextStation, overLengthFlag);
        insertPdaScanByScan(pdaScanBase);
    }

    public void insertPdaScanByScanCodeNew(String scanCode, int taskType, String goodsWeight, String problemCauses, String nextCode, String nextStation, boolean overLengthFlag) {
        PdaScanBase pdaScanBase = getPdaScanByScanCode(scanCode, taskType, goodsWeight, problemCauses, nextCode, nextStation, overLengthFlag);
        insertPdaScanByScanNew(pdaScanBase);
    }

    public PdaScanBase getPdaScanByScanCode(String scanCode, int taskType, String goodsWeight, String problemCauses, String nextCode, String nextStation, boolean overLengthFlag) {
        // Builds an entity that is not yet saved. It gets a weight only for task type 1, where an
        // empty or null weight becomes "0". Scan date and time come from ServiceTimePresenter, and
        // overLengthFlag is stored as 1 or 0.
        PdaScanBase pdaScanBase = new PdaScanBase();
        pdaScanBase.setScanCode(scanCode);
        pdaScanBase.setTaskType(taskType);
        if (taskType == 1) {
            pdaScanBase.setGoodsWeight(TextUtils.isEmpty(goodsWeight) ? "0" : goodsWeight);
        }
        pdaScanBase.setScanDate(ServiceTimePresenter.getDate());
        pdaScanBase.setScanTime(ServiceTimePresenter.getTime());
        pdaScanBase.setCrtEmpCode("getEmpCode");
        pdaScanBase.setCrtEmpName("getEmpName");
        pdaScanBase.setCrtOrgCode("getOrgCode");
        pdaScanBase.setCrtOrgName("getOrgName");
        pdaScanBase.setProblemCauses(problemCauses);
        pdaScanBase.setNextStationcode(nextCode);
        pdaScanBase.setNextStation(nextStation);
        pdaScanBase.setOverLengthFlag(overLengthFlag ? 1 : 0);
        return pdaScanBase;
    }

    public void insertPdaScanByScan(PdaScanBase... pdaScanBases) {
        // New rows start with upload status 0 and UI status 0, which is exactly what
        // getDataByUIStatus lists.
        insertOrUpdatePdaScan(0, 0, pdaScanBases);
    }

    public void insertPdaScanByScanNew(PdaScanBase... pdaScanBases) {
        // Each bean has its id cleared and is written through insertOrReplace without looking up
        // an existing row.
        insertOrUpdatePdaScanNew(0, 0, pdaScanBases);
    }

    public void insertOrUpdatePdaScan(int uploadStatus, int uiStatus, PdaScanBase... pdaScanBases) {
        // Null, empty or an invalid database returns without work. Each bean is then handled by
        // itself, and an exception in one row is caught inside insertPdaScan, so the other rows
        // are still written.
        if (pdaScanBases == null
                || (pdaScanBases != null && pdaScanBases.length == 0)
                || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        for (PdaScanBase pdaScanBase : pdaScanBases) {
            insertPdaScan(uploadStatus, uiStatus, pdaScanBase);
        }
    }

    public void insertOrUpdatePdaScanNew(int uploadStatus, int uiStatus, PdaScanBase... pdaScanBases) {
        if (pdaScanBases == null
                || (pdaScanBases != null && pdaScanBases.length == 0)
                || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        for (PdaScanBase pdaScanBase : pdaScanBases) {
            insertPdaScanNew(uploadStatus, uiStatus, pdaScanBase);
        }
    }

    /**
     * The status arguments are passed on but not used. Every row matching each bean's scan code
     * and task type is removed.
     */
    public void deletePdaScan(int uploadStatus, int uiStatus, PdaScanBase... pdaScanBases) {
        if (pdaScanBases == null
                || (pdaScanBases != null && pdaScanBases.length == 0)
                || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        for (PdaScanBase pdaScanBase : pdaScanBases) {
            deletePdaScan(uploadStatus, uiStatus, pdaScanBase);
        }
    }

    /**
     * Upserts by scan code and task type. It copies the id of the first match, or clears the id
     * when there is none, sets both statuses, then calls insertOrReplace. The bean passed in is
     * changed in place. When several rows match, only the first is replaced.
     */
    private void insertPdaScan(int uploadStatus, int uiStatus, PdaScanBase pdaScanBase) {
        if (pdaScanBase == null || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        try {
            PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
            // Clears cached entities so the lookup sees rows written since the DAO last loaded
            // them.
            pdaScanBaseDao.detachAll();
            List<PdaScanBase> pdaScanBaseList = pdaScanBaseDao.queryBuilder()
                    .where(PdaScanBaseDao.Properties.ScanCode.eq(pdaScanBase.getScanCode()),
                            PdaScanBaseDao.Properties.TaskType.eq(pdaScanBase.getTaskType()))
                    .build()
                    .list();
            if (pdaScanBaseList != null && !pdaScanBaseList.isEmpty()) {
                pdaScanBase.setId(pdaScanBaseList.get(0).getId());
            } else {
                pdaScanBase.setId(null);
            }
            pdaScanBase.setTaskUploadStatus(uploadStatus);
            pdaScanBase.setTaskUIStatus(uiStatus);
            GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao().insertOrReplace(pdaScanBase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void insertPdaScanNew(int uploadStatus, int uiStatus, PdaScanBase pdaScanBase) {
        if (pdaScanBase == null || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        try {
            GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao().detachAll();
            // With the id cleared, insertOrReplace does not take over the id of an earlier row for
            // the same code and type, unlike insertPdaScan.
            pdaScanBase.setId(null);
            pdaScanBase.setTaskUploadStatus(uploadStatus);
            pdaScanBase.setTaskUIStatus(uiStatus);
            GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao().insertOrReplace(pdaScanBase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deletePdaScan(int uploadStatus, int uiStatus, PdaScanBase pdaScanBase) {
        if (pdaScanBase == null || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        try {
            PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
            pdaScanBaseDao.detachAll();
            List<PdaScanBase> pdaScanBaseList = pdaScanBaseDao.queryBuilder()
                    .where(PdaScanBaseDao.Properties.ScanCode.eq(pdaScanBase.getScanCode()),
                            PdaScanBaseDao.Properties.TaskType.eq(pdaScanBase.getTaskType()))
                    .build()
                    .list();
            if (pdaScanBaseList != null && !pdaScanBaseList.isEmpty()) {
                // deleteInTx removes every matching row in one transaction. delPdaScanByOne below
                // removes only the first match.
                GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao().deleteInTx(pdaScanBaseList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guards as the other batch helpers. Each bean removes at most one matching row.
     */
    public void delPdaScan(PdaScanBase... pdaScanBases) {
        if (pdaScanBases == null
                || (pdaScanBases != null && pdaScanBases.length == 0)
                || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        for (PdaScanBase pdaScanBase : pdaScanBases) {
            delPdaScanByOne(pdaScanBase);
        }
    }

    private void delPdaScanByOne(PdaScanBase pdaScanBase) {
        if (pdaScanBase == null || !GreenDaoPresenter.getInstance().isDBValid()) {
            return;
        }
        try {
            PdaScanBaseDao pdaScanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao();
            pdaScanBaseDao.detachAll();
            List<PdaScanBase> pdaScanBaseList = pdaScanBaseDao.queryBuilder()
                    .where(PdaScanBaseDao.Properties.ScanCode.eq(pdaScanBase.getScanCode()),
                            PdaScanBaseDao.Properties.TaskType.eq(pdaScanBase.getTaskType()))
                    .build()
                    .list();
            if (pdaScanBaseList != null && !pdaScanBaseList.isEmpty()) {
                // Only the first row for this scan code and task type is deleted. Any further
                // duplicates stay.
                GreenDaoPresenter.getInstance().getDaoSession().getPdaScanBaseDao().delete(pdaScanBaseList.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener gets the response on success, and null on failure or cancel. Only a UceError
     * failure shows a toast.
     */
    public void getStayReason(final ICallBackResultListener iCallBackResultListener) {
        PdaScanApi pdaScanApi = new PdaScanApi();
        pdaScanApi.pdaStayReason(new RestfulHttpCallback<RespStayReason>(mBaseActivity, true) {
            @Override
            public void onSucess(RespStayReason data) {
                super.onSucess(data);
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(data);
                }
            }

            @Override
            public void onFaile(Exception msg) {
                super.onFaile(msg);
                if (msg instanceof UceError) {
                    UIUtil.showToast(((UceError) msg).getErrorRecourceId());
                }
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(null);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(null);
                }
            }
        });
    }


    /**
     * True unless the activity's op business source is exactly "1". When true, getOrderData limits
     * the order query to the current user's salesman code.
     */
    protected boolean needUserCode() {
        return !mBaseActivity.coreData.getOpBizSource().equals("1");
    }

    /**
     * Searches the first page of orders in the user's department, from the start DateHelper
     * derives with a -29 offset up to the end of today. The normalized waybill number is the fuzzy
     * condition, and only the first record returned is examined.
     */
    public void getOrderData(final OrderUpDate updateOrderDto, final CollectWaybillBean scanReciveDto, final boolean weightTag) {
        final String childWaybillNo = scanReciveDto.getChildWaybillNo();

        OrderPageReq2 orderPageReq = new OrderPageReq2();
        orderPageReq.orderStatusList = "4,5,2,3,6,11";
        orderPageReq.sourceZoneCode = mBaseActivity.coreData.getDeptCode();
        orderPageReq.sortType = "0";

        orderPageReq.currentPage = "1";
        if (needUserCode()) {
            orderPageReq.salesmanCode = mBaseActivity.coreData.getUserCodeTrim();
        }
        // The normalized number is used for the search, while childWaybillNo, un-normalized, keys
        // receiveBranchMap.
        orderPageReq.fuzzyCondition = WaybillUtils.getWaybillNo(childWaybillNo);
        orderPageReq.allType = "1";
        orderPageReq.pageType = null;
        Date date = new Date();
        orderPageReq.orderStartTime = DateHelper.convertTimeToGmt00(date, -29);
        orderPageReq.orderEndTime = DateHelper.convertTimeToGmt24(date);
        orderService.ywtQueryOrderPageAction(orderPageReq, new RestfulHttpCallback<OrderPageRes>(mBaseActivity, true) {
            @Override
            public void onSucess(OrderPageRes data) {
                super.onSucess(data);
                List<OrderItem> list = data.data.records;
                // When no order matches, the scan is still uploaded. The null status makes
                // uploadYhNew upload directly instead of asking checkCodeCallBack.
                if (list == null || list.isEmpty()) {
                    uploadYhNew(updateOrderDto, scanReciveDto, null, null);
                    return;
                }
                OrderItem orderItem = list.get(0);
                // These two channel checks stop the flow with a toast and upload nothing.
                if (StringUtil.is228Order(orderItem.orderChannel)) {
                    UIUtil.showToast("拼多多逆向寄件运单不支持收件扫描自动录单！");
                    return;
                }
                if (StringUtil.isGuoGuo(orderItem.orderChannel)) {
                    UIUtil.showToast("菜鸟裹裹寄件运单,不支持收件扫描自动录单！");
                    return;
                }
                BigDecimal orderWeight = orderItem.weight;
                String scanWeightStr = scanReciveDto.getWeight();
                // Applies only when weightTag is set, and blocks only when both the order weight
                // and the scanned weight are missing or zero. For example, order weight null with
                // scanned "0" is blocked, but scanned "1.5" continues.
                if (weightTag && (orderWeight == null || orderWeight.compareTo(BigDecimal.ZERO) == 0)
                        && (StringUtil.isNullEmpty(scanWeightStr) || new BigDecimal(scanWeightStr).compareTo(BigDecimal.ZERO) == 0)) {
                    UIUtil.showToast("订单重量为0不允许录单，请输入重量或修改订单后再操作");
                    return;
                }
                if (StringUtil.is179Or828Order(orderItem.orderChannel)
                        || orderItem.orderStatus == 2
                        || orderItem.orderStatus == 4
                        || orderItem.orderStatus == 5) {
                    // For 179 or 828 channel orders, the insured value is cleared before upload,
                    // so uploadYhNew treats it as unset when choosing orderFlag.
                    if (StringUtil.is179Or828Order(orderItem.orderChannel) && updateOrderDto.getInsurancesValue() != null) {
                        updateOrderDto.setInsurancesValue(null);
                        UIUtil.showToast("1688（橙运）渠道订单，不允许修改保价金额");
                    }
                    // These channels need the printed destination checked after upload
                    if (orderItem.orderChannel == 22
                            || orderItem.orderChannel == 200
                            || orderItem.orderChannel == 605
                            || orderItem.orderChannel == 834) {
                        // Recording the branch here is what later makes scanReceiveUpload start
                        // the destination poll for this waybill. Every branch below calls
                        // uploadYhNew with the same arguments.
                        receiveBranchMap.put(childWaybillNo, StringUtil.getStringValue(orderItem.receiveBranchCode));
                        uploadYhNew(updateOrderDto, scanReciveDto, orderItem.pddVerifyStatus, orderItem.orderNo);
                        return;
                    }
                    uploadYhNew(updateOrderDto, scanReciveDto, orderItem.pddVerifyStatus, orderItem.orderNo);
                } else {
                    uploadYhNew(updateOrderDto, scanReciveDto, orderItem.pddVerifyStatus, orderItem.orderNo);
                }
            }

            @Override
            public void onFaile(Exception msg) {
                super.onFaile(msg);
                // A failed order query only shows a toast, and nothing is uploaded.
                UIUtil.showToast(msg.getMessage());
            }
        });
    }

    /**
     * Polls getErrorData about once a second for 5 seconds under the normalized waybill key.
     * getErrorData cancels the timer early once a failure record is found.
     */
    private void startQueryError(final String waybill) {
        final String key = WaybillUtils.getWaybillNo(waybill);
        CountDownTimer stopTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onFinish() {
                // 倒计时结束后的操作
                LogHelper.e("startQueryError-完成 " + key);
                // The entry is removed on finish, so cancelTask only sees timers that are still
                // running or were stopped early.
                countErrorMap.remove(key);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // 计时过程中的操作
                LogHelper.e(key + " startQueryError " + millisUntilFinished);
                getErrorData(key);
            }
        };
        stopTimer.start();
        countErrorMap.put(key, stopTimer);
    }

    /**
     * Looks for monitor entries created by the current user since one day back
     * (getDifferenceTime(-1)) with ucbEnterState "2" for this waybill. Any record returned is
     * treated as an auto-entry failure.
     */
    private void getErrorData(final String waybill) {
        int days = -1;
        final long difTimer = DateHelper.getDifferenceTime(days);
        Date bgDate = new Date(difTimer);
        /*参数*/
        HashMap<String, String> map = waybillApi.initMap();
        map.put("createrStartTime", DateHelper.convertTimeToGmt(bgDate));
        map.put("createrEndTime", DateHelper.convertTimeToGmt());
        map.put("createrEmp", mBaseActivity.coreData.getUserCode());
        map.put("currentPage", "1");
        map.put("pageSize", "10");
        map.put("sortOrd", "desc");
        map.put("ucbEnterState", "2");
        map.put("waybillNoArr", waybill);

        /*提交*/
        waybillApi.queryMonitorByUcb(map
                , new RestfulHttpCallback<ScanWaybillRes>() {
                    @Override
                    public void onSucess(ScanWaybillRes data) {
                        super.onSucess(data);
                        List<ScanWaybillBean> records = data.data.records;
                        if (records != null && !records.isEmpty()) {
                            // Stops further ticks and drops the entry, then plays sound 2 and
                            // shows the first record's failReason. A request already in flight
                            // from an earlier tick can still report again.
                            if (countErrorMap.get(waybill) != null) {
                                countErrorMap.get(waybill).cancel();
                                countErrorMap.remove(waybill);
                            }
                            SoundVibratorManager.playSound(2);
                            UIUtil.showToast(waybill + "自动录单失败：" + records.get(0).failReason);
                        }
                    }

                    @Override
                    public void onFaile(Exception msg) {
                        // A failed query is ignored, and the next tick tries again until the 5
                        // seconds run out.
                        super.onFaile(msg);
                    }
                });
    }

    /**
     * Polls getWaybillBean every 2 seconds for up to 20 seconds. The timer is keyed by the raw
     * child waybill number and stays in countDownMap after it finishes.
     */
    private void startQuery(final String childWaybillNo, final boolean needShowDialog) {
        CountDownTimer stopTimer = new CountDownTimer(20000, 2000) {

            @Override
            public void onFinish() {
                // 倒计时结束后的操作
                LogHelper.e("startQuery-完成 " + childWaybillNo);

            }

            @Override
            public void onTick(long millisUntilFinished) {
                // 计时过程中的操作
                LogHelper.e(childWaybillNo + " startQuery " + millisUntilFinished);
                getWaybillBean(childWaybillNo, needShowDialog);
            }
        };
        stopTimer.start();
        countDownMap.put(childWaybillNo, stopTimer);
    }

    private void getWaybillBean(final String childWaybillNo, final boolean needShowDialog) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("waybillNoArray", childWaybillNo);
        waybillApi.queryWybill(paramMap
                , new RestfulHttpCallback<WayBillBeanRes>() {
                    @Override
                    public void onSucess(WayBillBeanRes data) {
                        super.onSucess(data);
                        // If no waybill data comes back yet, the timer keeps running, so the next
                        // tick queries again.
                        if (data.getData() != null && data.getData().getWaybillExtendList() != null
                                && !data.getData().getWaybillExtendList().isEmpty()) {
                            final WayBillBean wayBillBean = data.getData().getWaybillExtendList().get(0);
                            CountDownTimer countDownTimer = countDownMap.get(childWaybillNo);
                            if (countDownTimer != null) {
                                // The first waybill returned stops the poll. Its map entry stays,
                                // and cancelTask will cancel it again harmlessly.
                                countDownTimer.cancel();
                            }
                            String receiveBranchCode = receiveBranchMap.get(childWaybillNo);
                            if (receiveBranchCode != null) {
                                // The dialog appears only when the waybill's destination zone
                                // differs from the order's branch and needShowDialog is set.
                                // scanReceiveUpload always passes true from uploadYhNew.
                                if (!receiveBranchCode.equals(wayBillBean.getDestZoneCode())) {
                                    if (needShowDialog) {
                                        mBaseActivity.showConfirmCancelDialog(childWaybillNo + "面单目的网点与开单网点不一致，请重新打印面单并粘贴", new ICallBackListener() {
                                            @Override
                                            public void onCallBack() {
                                                // Confirming reprints every child label, using the
                                                // quantity from the queried waybill.
                                                print(childWaybillNo, wayBillBean.getQuantity());
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void print(String childWaybillNo, int quantity) {
        // Builds bill infos for all children of the waybill through printPresenter, then starts
        // printing on the shared UcePrinterPresenter with an empty hide listener, an empty result
        // listener and null as the second argument.
        ArrayList<UceBillInfo> printBills = printPresenter.doPrintAllChild(childWaybillNo,quantity);
        UcePrinterPresenter.getInstance().setPrintHideListener(new UcePrinterPresenter.IPrintHideListener() {
            @Override
            public void onHide() {

            }
        });
        UcePrinterPresenter.getInstance().startPrintNew(new UcePrinterPresenter.IPResultListener() {
            @Override
            public void onPrintResult() {
            }
        }, null, printBills.toArray(new UceBillInfo[printBills.size()]));
    }

    /**
     * Cancels every timer in both maps so no further ticks start queries. The maps and
     * receiveBranchMap are not cleared, and requests already sent can still call back.
     */
    public void cancelTask() {
        Collection<CountDownTimer> values = countDownMap.values();
        for (CountDownTimer cd : values) {
            if (cd != null) cd.cancel();
        }
        Collection<CountDownTimer> valuesError = countErrorMap.values();
        for (CountDownTimer cd : valuesError) {
            if (cd != null) cd.cancel();
        }
    }
}
