/*
 * Keeps a process-wide queue of bill groups and prints them in the background on a Bluetooth LE
 * printer. startPrint checks for a current activity, float-window permission, a five-group cap and
 * duplicates, then puts a cloned array into listPrint and the original into listPrintOld; if a run
 * is active or the last one finished, the group just joins the queue, otherwise the Bluetooth
 * permission flow either reuses the last printer or opens PrintActivity to choose one.
 * startInnerBlePrint runs a LocalRunnable on its own thread that connects, picks a printer driver,
 * and for each bill fetches template data through PrinterService, renders it through a template
 * class and sends a print log. Finished groups go to oKlist and leave both queues, while status
 * reaches a PrintStatusInterface, the float window and static fields of PrintActivity and
 * protocolUtil, which act as shared state. clearPrint resets all of it and drops the singleton.
 */
package com.uc56.ucexpress.backgroundprinting.service.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.thinkcore.activity.TActivityManager;
import com.thinkcore.utils.TStringUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.bleprint.core.BleDevice;
import com.uc56.bleprint.template.CaiNiaoTemplate;
import com.uc56.bleprint.template.TransportTemplate;
import com.uc56.bleprint.template.WeiXinSaoMaTemplate;
import com.uc56.bleprint.template.YwtOrderTemplate;
import com.uc56.bleprint.template.YwtTemplate;
import com.uc56.bleprint.utils.StringUtil;
import com.uc56.bleprint.vendor.aiyin.IAYPrinter;
import com.uc56.bleprint.vendor.btp.BtpPrint;
import com.uc56.bleprint.vendor.core.IPrinterInterface;
import com.uc56.bleprint.vendor.core.IUcePrinter;
import com.uc56.bleprint.vendor.hanyin.HMA300Print;
import com.uc56.bleprint.vendor.jiqiang.JLPPrint;
import com.uc56.bleprint.vendor.qr2.QRNewPrint;
import com.uc56.bleprint.vendor.sprt.SPRTPrinter;
import com.uc56.bleprint.vendor.zhike.ZKPrinter;
import com.uc56.bleprint.vendor.zhike.ZKPrinter1;
import com.uc56.lib.bean.PrintConfig;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.backgroundprinting.service.BlueInterface.Blue;
import com.uc56.ucexpress.backgroundprinting.service.BlueInterface.BlueInterface;
import com.uc56.ucexpress.backgroundprinting.service.FloatWindowManager;
import com.uc56.ucexpress.backgroundprinting.service.PrintActivity;
import com.uc56.ucexpress.backgroundprinting.service.PrinterResultListener;
import com.uc56.ucexpress.backgroundprinting.service.PrinterResultNewListener;
import com.uc56.ucexpress.backgroundprinting.service.controller.BlueController;
import com.uc56.ucexpress.backgroundprinting.service.controller.BluetoothPermissionsController;
import com.uc56.ucexpress.backgroundprinting.service.controller.FloatActionController;
import com.uc56.ucexpress.backgroundprinting.service.controller.LocalRunnable;
import com.uc56.ucexpress.backgroundprinting.service.permission.FloatPermissionManager;
import com.uc56.ucexpress.backgroundprinting.service.util.protocolUtil;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.event.EventMainActivityToast;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.other.ChildNoBean;
import com.uc56.ucexpress.beans.other.PrintLogReq;
import com.uc56.ucexpress.beans.resp.RespZoneBulkGis;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.PrinterService;
import com.uc56.ucexpress.presenter.blue.PrinterDeviceManagerPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

/****
 *  单例内部有3个队列
 *  listPrint为打印中队列，当有在打印的时候，会增加到队列中
 *  listPrintOld为listPrint队列的复制队列，确保打印的时候，listPrintOld打印数据不会丢失
 *  oKlist为打印成功队列，一组数据打印完成后会被做为成功数据添加到这里
 */
public class UcePrinterPresenter {
    /**
     * Caches each printer's auth string under the key "loc_" plus its MAC address; clearPrint sets
     * it to null and getInstance recreates it, and the two cache helpers treat null as an empty
     * cache.
     */
    private static SharedPreferencesUtil sharedPreferencesUtil=new SharedPreferencesUtil(BMSApplication.sBMSApplication);
    /**
     * Holds the caller's original arrays, one per queued group, in the same order as listPrint;
     * addRepeat compares new groups against these, and the worker removes the head here together
     * with the head of listPrint.
     */
    public static volatile List<UceBillInfo[]> listPrintOld=new ArrayList<>();;
    /**
     * Holds the arrays the worker actually prints, and index 0 is always the group in progress;
     * the success flags set on its elements let a restarted run skip bills already printed. The
     * add in startPrint and the drain check after the loop both take the UcePrinterPresenter.class
     * lock.
     */
    public static volatile List<UceBillInfo[]> listPrint=new ArrayList<>();;
    /**
     * Receives each listPrint head once all its bills are printed; it is emptied only by
     * clearPrint.
     */
    public static volatile List<UceBillInfo[]> oKlist=new ArrayList<>();;
    /**
     * Created lazily by getInstance; clearPrint sets it to null, so the next getInstance builds a
     * new presenter with no cached template data or layouts.
     */
    public static UcePrinterPresenter sInstance=null;

    /**
     * Template data from the most recent PrinterService callback of each kind; several are passed
     * back into the next request of the same kind, and startInnerBlePrint with needSaved false
     * nulls the label, back-label and send data so a new run starts without them.
     */
    private JSONObject jsonDataLabel;
    private JSONObject jsonDataSend;
    private JSONObject jsonDataBackLabel;
    private JSONObject jsonDataArrived;
    private JSONObject jsonDataArrived28;
    private JSONObject jsonDataStowage;

    /**
     * Layouts set by the same callbacks; the print step reads them right after the request call,
     * so it uses whatever the callback has set by then, and a null or empty layout posts
     * layoutError instead of printing. layoutLabelHeight is passed into printLabel and replaced by
     * the height the callback returns.
     */
    private List<PrintConfig> layoutLabel;
    private Double layoutLabelHeight;
    private List<PrintConfig> layoutSend;
    private List<PrintConfig> layoutArrived;
    private List<PrintConfig> layoutWarehouseLabel;
    private List<PrintConfig> layoutArrived_28;
    private List<PrintConfig> layoutArrived2_28;
    private List<PrintConfig> layoutBackLabel;
    private List<PrintConfig> layoutStowage;
    private List<PrintConfig> layoutArrived2;

    private volatile Timer timer;
    /**
     * 后台打印任务
     */
    private volatile LocalRunnable runRunnable = null;
    /**
     * Resolves the permission and Bluetooth state and reports a type code to the callback in
     * startPrint, which handles 0, 1 and 2.
     */
    private BluetoothPermissionsController bluetoothPermissionsController=new BluetoothPermissionsController();

    /**
     * 打印结果结果回调
     */
    public static abstract interface IPResultListener {
        /**
         * 打印完成
         */
        void onPrintResult();
    }

    /**
     * Set by the permission path of startPrint; clearPrint calls its onPrintResult once before
     * resetting the queues.
     */
    private IPResultListener listener;

    /**
     * Recreates sharedPreferencesUtil first, because clearPrint nulls it, then returns the
     * existing singleton or builds a new one.
     */
    public static UcePrinterPresenter getInstance() {
        if (sharedPreferencesUtil==null){
            sharedPreferencesUtil=new SharedPreferencesUtil(BMSApplication.sBMSApplication);
        }

        if (sInstance != null) {
            return sInstance;
        }
        sInstance = new UcePrinterPresenter();
        return sInstance;
    }

    /**
     * Issues every template-data request and print-log request in this class.
     */
    private PrinterService printerService=new PrinterService();
    private LoginInfoBean loginBean;
    /**
     * Reads the logged-in user once; getUserMap().getOpBizSource() from it goes into every
     * template request, so a new user is only picked up by a new instance after clearPrint.
     */
    public UcePrinterPresenter() {
        loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    }

    /**
     * Entry point for callers: needs a current activity and at least one bill, then calls the core
     * startPrint with isError true so the group is checked for duplicates and queued. Missing
     * input shows a failure toast and stops any running task through releasePrint.
     */
    public void startPrint(final IPResultListener listener, RespZoneBulkGis destObj, UceBillInfo... uceBillInfo) {//uceBillInfo将一组打印一次性打出去，可以是多个运单
        if (TActivityManager.getInstance().currentActivity() != null&&uceBillInfo!=null&&uceBillInfo.length!=0) {
            startPrint(listener, true, uceBillInfo);
        } else {
            showToast("打印失败1");
            releasePrint();
        }
    }

    /**
     * Same checks as startPrint, but the core call is posted 1000 ms later on a Handler created
     * here; new Handler() binds to the calling thread's Looper, so the caller must be on a thread
     * that has one, such as the main thread.
     */
    public void startPrintNew(final IPResultListener listener, RespZoneBulkGis destObj, UceBillInfo... uceBillInfos) {
        if (TActivityManager.getInstance().currentActivity() != null&&uceBillInfos!=null&&uceBillInfos.length!=0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPrint(listener, true, uceBillInfos);
                }
            }, 1000);
        } else {
            showToast("打印失败1");
            releasePrint();
        }
    }

    /**
     * Core enqueue and start. isError true marks a new group from a caller and runs the duplicate
     * check, cloning and queueing; false is the re-entry from the permission callback with code 1,
     * which skips those steps because the group is already queued and goes straight back to the
     * permission handling.
     */
    public void startPrint(final IPResultListener listener, boolean isError, UceBillInfo... uceBillInfo) {//uceBillInfo将一组打印一次性打出去，可以是多个运单
        if (TActivityManager.getInstance().currentActivity() != null) {
            // Without overlay permission it prompts and returns before queueing anything, because
            // background progress is shown in a floating window.
            if (!FloatPermissionManager.getInstance().checkPermission(TActivityManager.getInstance().currentActivity())) {
                BMSApplication.showFloatWindowPermission(TActivityManager.getInstance().currentActivity(),R.string.open_float_window);
                return;
            }
        }
        // Also reached on the re-entry path, so a vanished activity or empty group both show a
        // toast and stop any running task.
        if (TActivityManager.getInstance().currentActivity() == null||uceBillInfo==null||uceBillInfo.length==0) {
            showToast("打印失败2");
            releasePrint();
            return;
        }

        // Counts queued groups before taking the lock: with four groups the fifth is accepted,
        // with five a sixth is refused with a toast and nothing is queued.
        if (listPrint.size() == 5){//最大只能同时添加五个打印任务
            showToast("当前后台打印任务数已满，请等待打印完成后再进行操作");
            return;
        }

        if (isError) {
            // addRepeat compares against listPrintOld with Arrays.deepEquals, so
            // UceBillInfo.equals and the order of bills decide whether a group counts as a repeat.
            boolean addRe =addRepeat(uceBillInfo);
            if (addRe){
                UIUtil.showToast("请不要重复添加");
                return;
            }
            // The worker sets printing and success flags on the elements of the listPrint array,
            // while addRepeat compares against the arrays kept in listPrintOld.
            UceBillInfo[] uceBillInfo2=new UceBillInfo[uceBillInfo.length];
            for (int i=0;i<uceBillInfo.length;i++){
                //每一组相同运单号可能被打印到两组以上，因此复制一份同样的运单号到另一组，确保不管怎么删除，不影响组打印数量
                uceBillInfo2[i]=(UceBillInfo) uceBillInfo[i].clone();
            }
            boolean queued;
            // The add and the read of the worker flags happen under the same lock as the worker's
            // end-of-run drain check, so a group is either seen by that check and printed by the
            // worker, or it sees printSuccess set and restarts printing itself.
            synchronized (UcePrinterPresenter.class) {
                listPrint.add(uceBillInfo2);
                //listPrintOld记录打印组数量
                listPrintOld.add(uceBillInfo);
                // isPrinting is set by the worker at the first group and reset only in clearPrint;
                // printSuccess is set when a run drained the queue. Either way a device is already
                // chosen, so no permission flow is needed.
                queued = protocolUtil.isPrinting || protocolUtil.printSuccess;
            }
            // Asks the print screen to refresh its list, since the queue just grew.
            if (printStatusInterface!=null){
                printStatusInterface.setPrintStatus(PrintActivity.Show_Update_PrintAdapter);
            }
            if (queued) {
                showToast("已添加进后台打印");
                try {
                    // After a finished run, clears printSuccess and restarts the worker on the
                    // remembered PrintActivity.curBleDevice with needSaved false so label,
                    // back-label and send data are fetched again; while a run is active, the
                    // worker's loop picks up the new group by itself.
                    if (protocolUtil.printSuccess) {//进入列表打印狀態切换打印成功转态为替换打印状态
                        protocolUtil.printSuccess=false;
                        PrintActivity.printStatus=PrintActivity.Show_Printing;
                        UcePrinterPresenter.getInstance().startInnerBlePrint(PrintActivity.curBleDevice,false);

                        // The floating window is only needed when the print screen is not in
                        // front.
                        if (!(TActivityManager.getInstance().currentActivity()instanceof PrintActivity)){
                            FloatWindowManager.show();
                        }

                    }
                    // The hide listener is one-shot: it is called at most once and then dropped.
                    if (iPrintHideListener != null)
                        iPrintHideListener.onHide();
                    iPrintHideListener=null;
                } catch (Exception e) {
                    clearPrint();
                }
                return;
            }
        }

        // The listener is stored only on this path, so clearPrint reports to the caller that
        // started a fresh print session.
        this.listener=listener;
        // The permission callback runs after the group is already queued, so each branch decides
        // only how printing starts, not whether the group is kept.
        bluetoothPermissionsController.bluePermissions(new BlueInterface() {
            @Override
            public void getBluePermissions(int type) {
                    switch (type){
                        // Denied: clearPrint drops every queued group, including the one just
                        // added, and notifies the listener.
                        case 0://不允许
                            clearPrint();
                            break;
                        case 1://不检测蓝牙
                            // Re-enters with isError false so the group is not queued a second
                            // time.
                            startPrint(listener,false,uceBillInfo);
                            break;
                        case 2://检测蓝牙
                            try {
                                // The cast needs the current activity to be a CoreActivity;
                                // otherwise the exception is caught and the code falls through to
                                // opening PrintActivity.
                                BlueController blueController = new BlueController((CoreActivity) TActivityManager.getInstance().currentActivity());
                                //打开蓝牙
                                blueController.startBule(new Blue(){

                                    @Override
                                    public void getBlueEngine(Object o) {

                                    }

                                    @Override
                                    public void getBlueEngineStatus(Object o, int i) {

                                    }
                                });
                                // The engine is stored in PrintActivity even when no previous
                                // printer is found, so the device screen can use it.
                                if (blueController.getBleEngine() != null)
                                    PrintActivity.engine = blueController.getBleEngine();

                                // Reuses the last printer only when its address is known and the
                                // engine returns a device for it; printing then starts at once and
                                // the print panel is hidden in favour of the floating window.
                                String lastBleAddress = blueController.getLastBle();
                                if (!TextUtils.isEmpty(lastBleAddress) && blueController.getBleEngine() != null
                                        && blueController.getBleEngine().getDefaultBleDevice(lastBleAddress) != null) {
                                    BleDevice bleDevice = blueController.getBleEngine().getDefaultBleDevice(lastBleAddress);
                                    PrintActivity.engine = blueController.getBleEngine();
                                    PrintActivity.printStatus=PrintActivity.Show_Printing;
                                    PrintActivity.curBleDevice = bleDevice;
                                    getInstance().startInnerBlePrint(bleDevice, false);

                                    showFloatAndHidePrint();

                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //没有历史蓝牙
                            PrintActivity.printStatus=PrintActivity.Show_Ble;
                            TActivityManager.getInstance().currentActivity().startActivity(new Intent(TActivityManager.getInstance().currentActivity(), PrintActivity.class));
                            break;
                    }


            }
        }, listPrint);
    }

    /**
     * 是否显示悬浮窗
     */
    public boolean isPrintWindowShow()
    {
        // Reports whether FloatWindowManager currently shows the floating window.
        return FloatWindowManager.isHasShown();
    }

    public boolean isPrintPause() {
        // True when there is no task or the current task reports itself interrupted, so a released
        // task also counts as paused.
        return runRunnable == null || runRunnable.isInterrupted();
    }

    /**
     * 释放打印资源
     */
    private void releasePrint() {
        // Stops and releases the task; the task's release override also nulls runRunnable, and
        // both fields are nulled here in any case, even if stopping threw.
        try {
            if (timer != null)
                timer.cancel();
            if (runRunnable != null) {

                runRunnable.stop();
                runRunnable.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        timer = null;
        runRunnable = null;
    }
    /**
     * 清除成功打印缓存
     */
    public void clearPrint() {
        // Order matters: the listener is told first, then the task is stopped before the queues
        // are emptied so the worker does not keep reading them.
        try {
            if (listener != null) {
                listener.onPrintResult();
            }
            releasePrint();
            // Later cache reads return an empty string until getInstance creates the preferences
            // helper again, so the next auth lookup reads the device.
            sharedPreferencesUtil=null;
            oKlist.clear();
            listPrint.clear();
            listPrintOld.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Disconnects the remembered printer so the next session starts unconnected.
            if (PrintActivity.curBleDevice != null) {
                PrintActivity.curBleDevice.stopConnect();
                PrintActivity.curBleDevice = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resetting both flags makes the next startPrint go through the permission flow instead of
        // the queued path.
        protocolUtil.isPrinting=false;
        protocolUtil.printSuccess=false;
        // Drops the singleton; this object's cached templates and listeners go with it when the
        // next getInstance builds a new one.
        sInstance = null;
    }
    /**
     * 退出后台打印
     */
    public void pauseInnerBlePrint() {
        // Stops only the task; the queues are untouched, so remaining groups print when
        // startInnerBlePrint is called again.
        if (runRunnable != null) {
            runRunnable.stop();
            runRunnable.release();
        }
        runRunnable = null;

    }

    /**
     * 开始后台打印队列
     */
    public void startInnerBlePrint(final BleDevice bleDevice, final boolean needSaved) {
        // If a task exists and its start() returns true, that task keeps the job and no second
        // worker is created.
        if (runRunnable != null && runRunnable.start()) {
            return;
        }
        // No device means no printing. Show_Printing_Error is reported, the same as a failed run.
        if (bleDevice == null) {
            pauseInnerBlePrint();
            if (printStatusInterface!=null){
                printStatusInterface.setPrintStatus(PrintActivity.Show_Printing_Error);
                setPrintState(5);
            }
            return;
        }
        // Clears the status text before the new task sets its own progress states.
        bleDevice.setStatus("");
        // Restarts after an error or for a pending group pass true and keep this data; arrival and
        // stowage data are never cleared here.
        if (!needSaved) {
            jsonDataLabel = null;
            jsonDataBackLabel = null;
            jsonDataSend = null;
        }

        // A fresh task per run; its release override nulls the presenter's reference so the next
        // startInnerBlePrint builds a new task instead of reusing a stopped one.
        runRunnable = new LocalRunnable() {
            @Override
            public void release() {
                runRunnable = null;
                super.release();
            }

            @Override
            public void run() {
                // A task stopped before its thread ran returns at once without connecting.
                if (isInterrupted()) {
                    return;
                }

                // Per-group working state: bills completed in the group and label bills keyed by
                // main waybill for the grouped print log; both are cleared at the start of every
                // group.
                List<UceBillInfo> finishPrintList = new ArrayList<>();
                Map<String, List<UceBillInfo>> waybillMap = new HashMap<>();

                try {
                    bleDevice.setStatus("连接中");
                    // Printers matched by StringUtil.isHSPrint skip this connect step; others
                    // connect if needed, and a failed connect throws so the catch block reports
                    // the error and restarts.
                    if (!StringUtil.isHSPrint(bleDevice.getName(), bleDevice.getAddress())) {
                        if (!bleDevice.isConnected()) {
                            bleDevice.startConnect(null);
                        }
                        if (!bleDevice.isConnected()) {
                            throw new Exception(getString(R.string.connect_ble_error));
                        }
                        // Each interruption check disconnects and returns without touching the
                        // queues, so the current group stays at the head of listPrint.
                        if (isInterrupted()) {
                            bleDevice.stopConnect();
                            return;
                        }
                    }

                    bleDevice.setStatus("认证中");
                    // The driver is chosen from the Bluetooth device name, tested in order with
                    // the first match winning: a name containing "YMDD" gets ZKPrinter1 even if a
                    // later StringUtil test would also match.
                    BluetoothDevice device = bleDevice.getBluetoothDevice();
                    //根据设备名和Auth字段判断打印机类型
                    String auth = device.getName();
                    IPrinterInterface printInterface;
                    if (auth.contains("YMDD")) {
                        printInterface = new ZKPrinter1();
                    } else if (StringUtil.isJiQiang(auth)) {
                        //极强
                        printInterface = new JLPPrint();
                    } else if (StringUtil.isHM(auth,bleDevice.getAddress())) {
                        //汉印HMA300
                        printInterface = new HMA300Print(BMSApplication.sBMSApplication);
                    } else if (StringUtil.isL31(auth)) {
                        printInterface = new SPRTPrinter();
                    }else if(StringUtil.isQRNew(auth)) {
                        printInterface = new QRNewPrint();
                    }else if (StringUtil.isBtp(auth)) {
                        printInterface = new BtpPrint();
                    } else {
                        // Names matching no test fall back to an auth string, read first from the
                        // cache and otherwise from the device, and cached when non-empty. It is
                        // then matched by substring, for example an auth containing "B-I" selects
                        // IAYPrinter; an empty auth or anything unmatched selects ZKPrinter.
                        auth=getLocAuthBle(device.getAddress());
                        if(TextUtils.isEmpty(auth)){
                            //本地没有缓存时读取设备认证信息并缓存
                            auth= bleDevice.getAuth();
                            if (!TextUtils.isEmpty(auth))
                                setLocAuthBle(device.getAddress(),auth);
                        }

                        if (auth.contains("B-Z")) {
                            printInterface = new ZKPrinter();
                        } else if (auth.contains("B-YL")) {
                            printInterface = new ZKPrinter();
                        } else if (auth.contains("B-I")) {
                            printInterface = new IAYPrinter();
                        } else {
                            printInterface = new ZKPrinter();
                        }
                    }
                    //记住默认打印机
                    PrinterDeviceManagerPresenter.setDefaultBle(bleDevice.getBluetoothDevice().getAddress());

                    // Connection state matters only for printers that went through the connect
                    // step, so HS printers skip the interruption check.
                    if (!StringUtil.isHSPrint(bleDevice.getName(), bleDevice.getAddress())) {
                        if (isInterrupted()) {
                            bleDevice.stopConnect();
                            return;
                        }
                    }
                    // setPrintState(1) shows the floating window in the printing state when the
                    // print screen is not in front.
                    if (printStatusInterface!=null){
                        printStatusInterface.setPrintStatus(PrintActivity.Show_Printing);
                        setPrintState(1);
                    }
                    //多个运单循环直到全部打印完毕
                    while (listPrint.size() > 0){//也许在打印过程中队列数据增加
                        // Stays true until clearPrint, which routes later startPrint calls to the
                        // queued path.
                        protocolUtil.isPrinting = true;
                        finishPrintList.clear();
                        waybillMap.clear();
                        // Always works on the head group; length is read from listPrint.get(0) on
                        // every iteration.
                        for (int s = 0; s < listPrint.get(0).length; s++) {//每次去最新获取的一组打印
                            UceBillInfo uceBillInfo = listPrint.get(0)[s];
                            //已打印成功的跳过
                            if (uceBillInfo.isSuccess()) continue;
                            if (!StringUtil.isHSPrint(bleDevice.getName(), bleDevice.getAddress())) {
                                if (isInterrupted()) {
                                    bleDevice.stopConnect();
                                    return;
                                }
                            }
                            // Marks the bill as in progress before its request, for the print
                            // screen to show.
                            uceBillInfo.setPrinting(true);
                            bleDevice.setStatus("请求中");
                            //每组数据请求一次，请求到数据传递给打印机
                            if (uceBillInfo.getProduceType() == 4 || uceBillInfo.getProduceType() == 1) {//按主运单号分组，用于记录打印日志
                                String bilNo=WaybillUtils.getWaybillNo(uceBillInfo.getBillCode());
                                List<UceBillInfo> billInfos= waybillMap.get(bilNo);
                                if (billInfos==null){
                                    billInfos=new ArrayList<>();
                                    billInfos.add(uceBillInfo);
                                    waybillMap.put(bilNo,billInfos);
                                }else{
                                    billInfos.add(uceBillInfo);
                                }
                            }

                            // Types 9 and 14 make no request and print with the current
                            // jsonDataSend and layoutSend.
                            if (uceBillInfo.getProduceType() != 9 && uceBillInfo.getProduceType() != 14) {//9、14不请求模板数据
                                if (uceBillInfo.getProduceType() == 15) {
                                    // Type 15 calls requestPrintData and sets none of the fields
                                    // here; in the print step it falls to the final branch with
                                    // configItemId "126".
                                    printerService.requestPrintData(bleDevice.getName(),uceBillInfo);
                                }
                                else if (uceBillInfo.getProduceType() == 100) {//在库
                                    // Type 100 fetches by a fixed layout id and stores the result
                                    // in the stowage data and layout.
                                    printerService.printByLayoutId(uceBillInfo.getBillCode(),
                                            "6847813014410756096", new PrinterResultListener() {
                                        @Override
                                        public void onResult(JSONObject data, List<PrintConfig> layouts, List<PrintConfig> layoutsEnglish) {
                                            jsonDataStowage = data;
                                            layoutStowage = layouts;
                                        }
                                    });
                                }
                                else if (uceBillInfo.getProduceType() == 29) {//到件--18
                                    // The bill's own order item, or null, is the data sent with
                                    // the request, so data from a previous bill is not reused
                                    // here.
                                    if (uceBillInfo.getOrderItem() != null) {
                                        jsonDataArrived =uceBillInfo.getOrderItem();
                                    }else{
                                        jsonDataArrived =null;
                                    }

                                    // Scene 18 is the default. It becomes 29 only when user18 is
                                    // false and the bill is a Garrevio bill.
                                    String printScene="18";
                                    if (!uceBillInfo.user18&&uceBillInfo.isGarrevio()){
                                        printScene="29";
                                    }

                                        // The callback fills the first layout and the second
                                        // layout list; the print step prints the second only when
                                        // it is not null.
                                        printerService.printDispatch(uceBillInfo.getBillCode(), uceBillInfo.abNetType,
                                                loginBean.getUserMap().getOpBizSource(),printScene, jsonDataArrived, new PrinterResultListener() {
                                            @Override
                                            public void onResult(JSONObject data, List<PrintConfig> layouts, List<PrintConfig> layoutsEnglish) {
                                                jsonDataArrived = data;
                                                layoutArrived = layouts;
                                                layoutArrived2 = layoutsEnglish;
                                            }
                                        });

                                }
                                else if (uceBillInfo.getProduceType() == 28) {//到件--28
                                    // Same as the scene 18 case but with scene "28" and its own
                                    // fields, so both kinds can be cached side by side.
                                    if (uceBillInfo.getOrderItem() != null) {
                                        jsonDataArrived28 =uceBillInfo.getOrderItem();
                                    }else{
                                        jsonDataArrived28 =null;
                                    }

                                    // Results go to layoutArrived_28 and layoutArrived2_28,
                                    // printed in that order below.
                                    printerService.printDispatch(uceBillInfo.getBillCode(), uceBillInfo.abNetType,
                                            loginBean.getUserMap().getOpBizSource(),"28", jsonDataArrived28, new PrinterResultListener() {
                                        @Override
                                        public void onResult(JSONObject data, List<PrintConfig> layouts, List<PrintConfig> layoutsEnglish) {
                                            jsonDataArrived28 = data;
                                            layoutArrived_28 = layouts;
                                            layoutArrived2_28 = layoutsEnglish;
                                        }
                                    });

                                }else if (uceBillInfo.getProduceType() == 4
                                        || uceBillInfo.getProduceType() == 1) {
                                    // Without an order item, jsonDataLabel keeps the data of the
                                    // previous label bill, which is passed in with the cached
                                    // layout and height.
                                    if (uceBillInfo.getOrderItem() != null) {
                                        jsonDataLabel = uceBillInfo.getOrderItem();
                                    }
                                        // Scene "5"; the callback replaces data, layout and height
                                        // and also stores the height on the bill.
                                        printerService.printLabel(uceBillInfo.getBillCode(), uceBillInfo.abNetType, uceBillInfo.getIndex(),
                                                loginBean.getUserMap().getOpBizSource(),"5", uceBillInfo.getTemplateSize(),
                                                jsonDataLabel, layoutLabel, null,layoutLabelHeight,
                                                new PrinterResultNewListener() {
                                            @Override
                                            public void onResult(JSONObject data, List<PrintConfig> layouts, List<PrintConfig> layoutsEnglish,Double layoutLabelHeightNew) {
                                                layoutLabelHeight=layoutLabelHeightNew;
                                                jsonDataLabel = data;
                                                layoutLabel = layouts;
                                                uceBillInfo.layoutLabelHeight=layoutLabelHeightNew;
                                            }
                                        });

                                }
                                else if (uceBillInfo.getProduceType() == 5) {
                                    // Requests with the back bill code rather than the bill code,
                                    // under scene "43".
                                    printerService.printLabel(uceBillInfo.getBackBillCode(), uceBillInfo.abNetType, uceBillInfo.getIndex(),
                                            loginBean.getUserMap().getOpBizSource(),"43", uceBillInfo.getTemplateSize(),
                                            jsonDataBackLabel, layoutBackLabel, null,null,
                                            new PrinterResultNewListener() {
                                                @Override
                                                public void onResult(JSONObject data, List<PrintConfig> layouts, List<PrintConfig> layoutsEnglish, Double layoutLabelHeightNew) {
                                                    jsonDataBackLabel = data;
                                                    layoutBackLabel = layouts;
                                                }
                                            });
                                }
                                else if (uceBillInfo.getProduceType() == 8) {
                                    // Scene "114" writes its data into jsonDataLabel, the same
                                    // field the label types use.
                                    printerService.printLabel(uceBillInfo.getBillCode(), uceBillInfo.abNetType, uceBillInfo.getIndex(),
                                            loginBean.getUserMap().getOpBizSource(),"114", uceBillInfo.getTemplateSize(),
                                            jsonDataLabel, layoutWarehouseLabel, null,null,
                                            new PrinterResultNewListener() {
                                                @Override
                                                public void onResult(JSONObject data, List<PrintConfig> layouts, List<PrintConfig> layoutsEnglish,Double layoutLabelHeightNew) {
                                                    jsonDataLabel = data;
                                                    layoutWarehouseLabel = layouts;
                                                }
                                            });
                                }else {
                                    // Scene ids by type: "126" by default, 2 gives "6", 12 gives
                                    // "127", 55 gives "22"; for example type 13 requests scene
                                    // "126".
                                    String sceneId="126";
                                    if (uceBillInfo.getProduceType() == 2) {
                                        sceneId="6";
                                    }
                                    if (uceBillInfo.getProduceType() == 12) {
                                        sceneId="127";
                                    }
                                    // Without an order item, jsonDataSend keeps the previous send
                                    // data as request input.
                                    if (uceBillInfo.getOrderItem() != null) {
                                        jsonDataSend =uceBillInfo.getOrderItem();
                                    }

                                    if(uceBillInfo.getProduceType() == 55) {
                                        sceneId="22";
                                    }
                                    // The callback sets jsonDataSend and layoutSend, which all
                                    // send-type prints below read.
                                    printerService.printStubSends(uceBillInfo.getBillCode(), uceBillInfo.abNetType, loginBean.getUserMap().getOpBizSource(),
                                            sceneId, uceBillInfo.getTemplateSize(), jsonDataSend, new PrinterResultListener() {
                                        @Override
                                        public void onResult(JSONObject data, List<PrintConfig> layouts, List<PrintConfig> layoutsEnglish) {
                                            jsonDataSend = data;
                                            layoutSend = layouts;
                                        }
                                    });
                                }
                            }

                            //按打印类型选择模板
                            bleDevice.setStatus("传输中");
                            // Records which bill is being sent, alongside the status text.
                            bleDevice.setBillCode(uceBillInfo.getBillCode());
                            // YwtTemplate is the default; types 9, 15 and 14 get their own
                            // templates, and any other bill with an order item gets
                            // YwtOrderTemplate.
                            IUcePrinter iUcePrinter = new YwtTemplate(printInterface);
                            if (uceBillInfo.getProduceType() == 9) {
                                iUcePrinter = new WeiXinSaoMaTemplate(printInterface);
                            }else  if (uceBillInfo.getProduceType() == 15) {
                                    iUcePrinter = new CaiNiaoTemplate(printInterface);
                            } else if (uceBillInfo.getProduceType() == 14) {
                                iUcePrinter = new TransportTemplate(printInterface);
                            } else if (uceBillInfo.getOrderItem() != null) {
                                iUcePrinter = new YwtOrderTemplate(printInterface);
                            }
                            //数据打印
                            if (uceBillInfo.getProduceType() == 100) {//在库管理
                                // Each branch prints only with a non-empty layout; a missing
                                // layout only posts layoutError, and the bill still goes on to be
                                // flagged successful below.
                                if (layoutStowage != null && !layoutStowage.isEmpty()) {
                                    iUcePrinter.print(TActivityManager.getInstance().currentActivity(), bleDevice,
                                            uceBillInfo, jsonDataStowage, layoutStowage, waterPrint);
                                } else {
                                    layoutError();
                                }
                            }
                            else if (uceBillInfo.getProduceType() == 29) {//到件单-18
                                if (layoutArrived != null && !layoutArrived.isEmpty()) {
                                    // Data is turned into a map by GsonHelper.ConvertToMap2,
                                    // leaving out the keys getExcludeKeys gives for scene "18" and
                                    // applying replaceMap18.
                                    iUcePrinter.print(TActivityManager.getInstance().currentActivity(), bleDevice,
                                            uceBillInfo,GsonHelper.ConvertToMap2(jsonDataArrived, false,
                                                    uceBillInfo.getExcludeKeys("18"),
                                                    uceBillInfo.replaceMap18), layoutArrived, waterPrint);
                                } else {
                                    layoutError();
                                }

                                // The second layout is optional: null means none was returned and
                                // is skipped, while an empty list counts as a template failure.
                                if (layoutArrived2 != null) {
                                    if (!layoutArrived2.isEmpty()) {
                                        iUcePrinter.print(TActivityManager.getInstance().currentActivity(), bleDevice,
                                                uceBillInfo, GsonHelper.ConvertToMap2(jsonDataArrived, false,
                                                        uceBillInfo.getExcludeKeys("18"),
                                                        uceBillInfo.replaceMap18), layoutArrived2, waterPrint);
                                    } else {
                                        layoutError();
                                    }
                                }
                            }
                            else if (uceBillInfo.getProduceType() == 28) {//到件单-28
                                // Scene 28 uses ConvertObjToMaps with replaceMapLabel instead of
                                // the scene 18 conversion.
                                if (layoutArrived_28 != null && !layoutArrived_28.isEmpty()) {
                                    iUcePrinter.print(TActivityManager.getInstance().currentActivity(), bleDevice,
                                            uceBillInfo,GsonHelper.ConvertObjToMaps(jsonDataArrived28, false,
                                                    uceBillInfo.getExcludeKeys("28"),
                                                    uceBillInfo.replaceMapLabel), layoutArrived_28, waterPrint);
                                } else {
                                    layoutError();
                                }

                                // Same optional second layout rule as scene 18.
                                if (layoutArrived2_28 != null) {
                                    if (!layoutArrived2_28.isEmpty()) {
                                        iUcePrinter.print(TActivityManager.getInstance().currentActivity(), bleDevice,
                                                uceBillInfo, GsonHelper.ConvertObjToMaps(jsonDataArrived28, false,
                                                        uceBillInfo.getExcludeKeys("28"),
                                                        uceBillInfo.replaceMapLabel), layoutArrived2_28, waterPrint);
                                    } else {
                                        layoutError();
                                    }
                                }
                            }
                            else if (uceBillInfo.getProduceType() == 4
                                    || uceBillInfo.getProduceType() == 1) {//标签打印
                                // Label types use scene "5" exclusions and replaceMap5.
                                if (layoutLabel != null && !layoutLabel.isEmpty()) {
                                    iUcePrinter.print(TActivityManager.getInstance().currentActivity(), bleDevice,
                                            uceBillInfo, GsonHelper.ConvertToMap2(jsonDataLabel, false,
                                                    uceBillInfo.getExcludeKeys("5"),
                                                    uceBillInfo.replaceMap5), layoutLabel, waterPrint);

                                } else {
                                    layoutError();
                                }
                            }
                            else if (uceBillInfo.getProduceType() == 5) {
                                // Back labels use scene "43" exclusions and replaceMapReceipt.
                                if (layoutBackLabel != null && !layoutBackLabel.isEmpty()) {
                                    iUcePrinter.print(TActivityManager.getInstance().currentActivity(), bleDevice,
                                            uceBillInfo, GsonHelper.ConvertObjToMaps(jsonDataBackLabel, false,
                                                    uceBillInfo.getExcludeKeys("43"),
                                                    uceBillInfo.replaceMapReceipt), layoutBackLabel, waterPrint);
                                } else {
                                    layoutError();
                                }
                            }
                            else if (uceBillInfo.getProduceType() == 8) {
                                // Warehouse labels use scene "114" exclusions and no replacement
                                // map.
                                if (layoutWarehouseLabel != null && !layoutWarehouseLabel.isEmpty()) {
                                    iUcePrinter.print(TActivityManager.getInstance().currentActivity(), bleDevice,
                                            uceBillInfo, GsonHelper.ConvertObjToMaps(jsonDataLabel, false,
                                                    uceBillInfo.getExcludeKeys("114"),null), layoutWarehouseLabel, waterPrint);
                                } else {
                                    layoutError();
                                }
                            }
                            else {
                                // Types 9 and 14 print with the current send data and layout
                                // without checking the layout first.
                                if (uceBillInfo.getProduceType() == 9 ||
                                        uceBillInfo.getProduceType() == 14 ) {
                                    iUcePrinter.print(TActivityManager.getInstance().currentActivity(), bleDevice,
                                            uceBillInfo, GsonHelper.ConvertObjToMaps(jsonDataSend, false,null,null), layoutSend, waterPrint);
                                } else {
                                    // Same type-to-scene mapping as the request step, so the
                                    // conversion matches the data fetched.
                                    String configItemId="126";
                                    if(uceBillInfo.getProduceType() == 2) {
                                        configItemId = "6";
                                    }
                                    if (uceBillInfo.getProduceType() == 12) {
                                        configItemId = "127";
                                    }
                                    if (uceBillInfo.getProduceType() == 55) {
                                        configItemId = "22";
                                    }

                                    if (layoutSend != null && !layoutSend.isEmpty()) {
                                        // Exactly one of the three calls below matches: "6" uses
                                        // ConvertToMap2 with replaceMap6, "127" uses ConvertToMap2
                                        // with replaceMap127, and "126" or "22" use
                                        // ConvertObjToMaps with replaceMapOther.
                                        if (configItemId.equals("6")) {
                                            iUcePrinter.print(TActivityManager.getInstance().currentActivity(), bleDevice,
                                                    uceBillInfo, GsonHelper.ConvertToMap2(jsonDataSend, false,
                                                            uceBillInfo.getExcludeKeys(configItemId), uceBillInfo.replaceMap6), layoutSend, waterPrint);
                                        }
                                        if (configItemId.equals("127")) {
                                            iUcePrinter.print(TActivityManager.getInstance().currentActivity(), bleDevice,
                                                    uceBillInfo, GsonHelper.ConvertToMap2(jsonDataSend, false,
                                                            uceBillInfo.getExcludeKeys(configItemId), uceBillInfo.replaceMap127), layoutSend, waterPrint);
                                        }
                                        if (configItemId.equals("126") || configItemId.equals("22")) {
                                            iUcePrinter.print(TActivityManager.getInstance().currentActivity(), bleDevice,
                                                    uceBillInfo, GsonHelper.ConvertObjToMaps(jsonDataSend, false,
                                                            uceBillInfo.getExcludeKeys(configItemId), uceBillInfo.replaceMapOther), layoutSend, waterPrint);
                                        }
                                    } else {
                                        layoutError();
                                    }


                                }
                            }

                            // Reached only if the print calls returned normally; an exception
                            // leaves the flag unset so the restarted run prints this bill again.
                            uceBillInfo.setSuccess(true);
                            finishPrintList.add(uceBillInfo);
                            //记录打印日志，类型4、1按运单分组在下方统一记录
                            if (uceBillInfo.getProduceType() != 4
                                    && uceBillInfo.getProduceType() != 1) {
                                // Types other than 4 and 1 are logged one bill at a time, without
                                // child numbers.
                                printLogStart(uceBillInfo, null);
                            }
                        }
                        //组内所有打印完成
                        oKlist.add(listPrint.get(0));
                        //按运单分组记录打印日志
                        printLogStart(waybillMap);

                        // The group is done, so its entry can leave both queues and the adapter
                        // can refresh.
                        finishPrintList.clear();
                        //抽出队列保存的一组数据打印完成，抽出来
                        listPrint.remove(0);
                        // Tells the print screen the head group is gone.
                        if (printStatusInterface!=null){
                            printStatusInterface.setPrintStatus(PrintActivity.Show_Update_PrintAdapter);
                        }
                        //从备份队列中删除第一组
                        if (listPrintOld!=null&&listPrintOld.size()>0)//可能被清除了队列
                            listPrintOld.remove(0);
                    }
                    //传输完所有组数后
                    bleDevice.setStatus("已完成");
                    // Runs once, after the queue was found empty.
                    printInterface.closePrint();
                } catch (Exception e) {
                    // Any failure in connecting, requesting or printing ends here, with the
                    // current group still at the head of listPrint.
                    e.printStackTrace();
                    // pauseInnerBlePrint stops and releases this task, so the restart below cannot
                    // take the early return for an existing task. A new task and thread are
                    // created against the same device.
                    bleDevice.stopConnect();
                    // The device's error text is the exception message only when it contains
                    // Chinese text; otherwise a generic message is shown.
                    bleDevice.setError(TStringUtils.isChontainsChinese(e.getMessage()) ? e.getMessage() : "未知异常");
                    pauseInnerBlePrint();
                    runRunnable = null;
                    // setPrintState(5) moves the floating window to the error state when the print
                    // screen is not in front.
                    if (printStatusInterface!=null){
                        printStatusInterface.setPrintStatus(PrintActivity.Show_Printing_Error);
                        setPrintState(5);
                    }
                    // needSaved true keeps cached template data, and bills already flagged
                    // successful are skipped by the new task.
                    startInnerBlePrint(bleDevice, true);
                    Log.e("portOpenHM ", "Exception " + e.getMessage());
                    return;
                }

                //打印成功,清除组缓存，回归为可添加任务队列
                bleDevice.stopConnect();
                // Releases this task before the pending check, so a restart below creates a new
                // task instead of returning early on this one.
                pauseInnerBlePrint();

                // A group added after the loop's last check is still queued, so printing
                // continues with it on a new task.
                boolean pending;
                // Pairs with the lock in startPrint: if nothing is pending, printSuccess is set
                // inside the lock, so a group added right after sees it and restarts printing
                // itself.
                synchronized (UcePrinterPresenter.class) {
                    pending = !listPrint.isEmpty();
                    if (!pending) {
                        listPrintOld.clear();
                        protocolUtil.printSuccess=true;
                    }
                }
                if (pending) {
                    startInnerBlePrint(bleDevice, true);
                    return;
                }

                // Reports success to the print screen when one is registered.
                if (printStatusInterface!=null){
                    printStatusInterface.setPrintStatus(PrintActivity.Show_Printing_Success);
                }
                // Puts the floating window into the success state when the print screen is not in
                // front.
                setPrintState(6);
            }
        };
        // The task is handed its thread before thread.start(), so it already holds the thread when
        // run() begins.
        Thread thread = new Thread(runRunnable);
        runRunnable.start(thread);
        thread.start();
    }

    private void layoutError(){
        // Reports through EventBus rather than calling the UI directly, so it can be called from
        // the worker thread.
        EventBus.getDefault().post(new EventMainActivityToast("打印模板获取失败"));
    }

    /**
     *  不在打印页面时更新打印状态并显示悬浮窗
     */
    private void setPrintState(int i){
        // Only when another screen is in front: stores the state code in PrintActivity.printStatus
        // and shows the floating window; the codes used here are 1 for printing, 5 for error and 6
        // for success. Exceptions are ignored.
        try {
            Activity activity=TActivityManager.getInstance().currentActivity();
            if (activity!=null&&!(activity instanceof PrintActivity)){
                PrintActivity.printStatus =i;
                FloatWindowManager.show();
            }
        }catch (Exception e){
        }
    }

    private String getString(int resId) {
        // Uses the application context, so it works from the worker thread without an activity.
        return BMSApplication.sBMSApplication.getString(resId);
    }

    private void showToast(final String erroInfo) {
        // Does nothing when there is no current activity or the text is empty; otherwise the toast
        // runs on that activity's UI thread, so it can be called from any thread.
        if (TActivityManager.getInstance().currentActivity() != null) {
            if (!TextUtils.isEmpty(erroInfo)) {
                TActivityManager.getInstance().currentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UIUtil.showToast(erroInfo);
                    }
                });
            }
        }
    }

    /**
     * Receives PrintActivity status constants, both from caller threads and from the worker
     * thread.
     */
    private Blue.PrintStatusInterface printStatusInterface;
    public void setPrintStatusInterface(Blue.PrintStatusInterface printStatusInterface){
        this.printStatusInterface=printStatusInterface;
    }
    /**
     * One-shot callback for hiding the print panel, called when printing moves to the background.
     */
    public static interface IPrintHideListener{
        /**
         * 打印隐藏
         */
        void onHide();
    }
    /**
     * Cleared after each use by startPrint's queued path and by showFloatAndHidePrint.
     */
    private IPrintHideListener iPrintHideListener;
    /**
     * 监听打印隐藏回调
     * @param iPrintHideListener
     */
    public void setPrintHideListener(IPrintHideListener iPrintHideListener){
        // Replaces any listener not yet used.
        this.iPrintHideListener=iPrintHideListener;
    }

    /**
     * 显示全局悬浮面板并隐藏打印面板
     */
    public void showFloatAndHidePrint(){
        // On the print screen it finishes that activity; elsewhere it starts the floating control
        // service. Any exception leads to the overlay-permission prompt instead.
        try {
            Activity activity=TActivityManager.getInstance().currentActivity();
            if (activity!=null&&activity instanceof PrintActivity){
                ((PrintActivity) activity).finishActivity();
            }else{
                Log.e("TAG","data=HidePrint");
                FloatActionController.getInstance().startMonkServer(BMSApplication.sBMSApplication);
            }
            if (iPrintHideListener!=null)
                iPrintHideListener.onHide();
            iPrintHideListener=null;
        }catch (Exception e){
            try {
                Activity activity=TActivityManager.getInstance().currentActivity();
                if (activity!=null)
                    BMSApplication.showFloatWindowPermission(activity,R.string.open_float_window);
            }catch (Exception e1){

            }
        }
    }

    private String getLocAuthBle(String macAddress){
        // With no preferences helper the cache looks empty, so the caller reads the auth from the
        // device.
        if(sharedPreferencesUtil==null)return "";
        return sharedPreferencesUtil.getValue("loc_"+macAddress,"");
    }
    private void setLocAuthBle(String macAddress,String authInfo){
        // Skipped when the preferences helper is null, so the auth is read from the device again
        // next time.
        if(sharedPreferencesUtil==null)return;
        sharedPreferencesUtil.setValue("loc_"+macAddress,authInfo);
    }

    /**
     * 用户重复添加校验，不可添加与队列中相同的任务组
     */
    private boolean addRepeat(UceBillInfo... uceBillInfoArr){
        // deepEquals needs the same length and pairwise-equal bills in the same order, so the same
        // bills in another order are not a repeat; any exception counts as not a repeat.
        try {
            for (int i=0;i<listPrintOld.size();i++) {
                if (Arrays.deepEquals(listPrintOld.get(i), uceBillInfoArr))
                    return true;
            }
        }catch (Exception e){

        }
        return false;
    }

    /**
     * Passed as-is to every template print call; it is package-private, so same-package code can
     * change it.
     */
    boolean waterPrint=false;

    /**
     *
     * @param uceBillInfo
     * @param childNos  可为null
     */
    private void printLogStart(UceBillInfo uceBillInfo,List<ChildNoBean> childNos) {
        // Sends one print log for a bill, with child numbers when given; bills whose type has no
        // scene mapping, or whose printPage is 0, send nothing.
        PrintLogReq printLogReq = new PrintLogReq();
        // The log time is taken when the log is built, in GMT, after printing.
        printLogReq.logPrintTime = DateHelper.convertTimeToGmt();
        // Scene by type: 28 to "28", 29 to "18", 4 and 1 to "5", 5 to "43", 8 to "114", 13 to
        // "126", 2 to "6", 12 to "127"; for example type 55 or 9 gets no scene and returns below.
        if (uceBillInfo.getProduceType() == 28) {
            printLogReq.printScene = "28";
        }
        else if (uceBillInfo.getProduceType() == 29) {
            printLogReq.printScene = "18";
        }
        else if (uceBillInfo.getProduceType() == 4 ||uceBillInfo.getProduceType() == 1) {
            printLogReq.printScene = "5";
        }
        else if (uceBillInfo.getProduceType() == 5) {
            printLogReq.printScene = "43";
        }
        else if (uceBillInfo.getProduceType() == 8) {
            printLogReq.printScene = "114";
        }
        else if (uceBillInfo.getProduceType() == 13) {
            printLogReq.printScene = "126";
        }else if (uceBillInfo.getProduceType() == 2) {
            printLogReq.printScene =  "6";
        }else if(uceBillInfo.getProduceType() == 12) {
            printLogReq.printScene =  "127";
        }

        if(printLogReq.printScene ==null){
            return;
        }

        // printPage picks the type and source codes: 1 gives "1" and "15", 2 gives "2" and "14", 3
        // gives "2" and "16"; other non-zero values send both fields unset.
        if (uceBillInfo.printPage==0){
            return;
        }else if (uceBillInfo.printPage==1){
            printLogReq.operPrintType = "1";
            printLogReq.printDataSource = "15";
        }else if (uceBillInfo.printPage==2){
            printLogReq.operPrintType = "2";
            printLogReq.printDataSource = "14";
        } else if (uceBillInfo.printPage==3){
            printLogReq.operPrintType = "2";
            printLogReq.printDataSource = "16";
        }

        // The log names one main waybill derived from the bill code.
        List<String> waybills = new ArrayList<>();
        waybills.add(WaybillUtils.getWaybillNo(uceBillInfo.getBillCode()));
        printLogReq.waybills = waybills;

        // With child numbers the count is their size as a string, for example three children give
        // "3".
        if(childNos!=null){
            printLogReq.reprintList=childNos;
            printLogReq.printNumber=""+childNos.size();
        }

        // The callback adds nothing to the base handling, so a failed log does not affect
        // printing.
        printerService.createPrintLog(printLogReq, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
            }

        });
    }

    /**
     * 按主运单号记录子单打印日志
     * @param map  key为主运单号，value为子单号
     */
    private void printLogStart(Map<String, List<UceBillInfo> > map) {

        // Sends one log per main waybill for the label bills gathered in the group.
        Iterator iterator=map.keySet().iterator();
        while (iterator.hasNext()){
            //主单
            String key= (String) iterator.next();
            List<UceBillInfo> uceBillInfos=map.get(key);
            //子单
            List<ChildNoBean> childNoBeans = new ArrayList<>();
            // The first bill of each list supplies the scene, printPage and main waybill for the
            // whole log.
            UceBillInfo billInfo=uceBillInfos.get(0);
            for (UceBillInfo uceBillInfo:uceBillInfos){
                ChildNoBean childNoBean=new ChildNoBean();
                childNoBean.childNo=uceBillInfo.getBillCode();
                // For a 15-character bill code the serial is the last three characters, indices 12
                // to 14; codes of other lengths leave serialNo unset.
                if (uceBillInfo.getBillCode().length() == 15) {
                    childNoBean.serialNo = uceBillInfo.getBillCode().substring(12, 15);
                }
                childNoBeans.add(childNoBean);
            }
            printLogStart(billInfo,childNoBeans);
        }

    }

}
