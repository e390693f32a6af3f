/*
 * Runs the screen for a background Bluetooth print job. From it the user picks or reconnects a
 * printer, sees the queue, pause, error and success states, and hands control back to a floating
 * window. show(int) is the single state switch: it stores the code in the static printStatus,
 * binds the click listeners and sets view visibility. The status callback registered on
 * UcePrinterPresenter forwards codes to show on the UI thread. A 2.5-second Rx timer calls
 * updateUI to refresh the lists and the connection text. curBleDevice, engine and printStatus are
 * static, so a later instance of this screen reads what an earlier one left.
 */
package com.uc56.ucexpress.backgroundprinting.service;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc56.bleprint.core.BleDevice;
import com.uc56.bleprint.core.BleEngine;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.backgroundprinting.service.BlueInterface.Blue;
import com.uc56.ucexpress.backgroundprinting.service.adpter.BlueAdpter;
import com.uc56.ucexpress.backgroundprinting.service.adpter.PrintAdapter;
import com.uc56.ucexpress.backgroundprinting.service.controller.FloatActionController;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.backgroundprinting.service.util.protocolUtil;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.blue.PrinterDeviceManagerPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrintActivity extends CoreActivity {
    private ImageView back;
    private RecyclerView recyclerView;
    private RecyclerView printData;
    private RecyclerView rcAlreadyPrintData;
    private BlueAdpter blueAdpter;
    private PrintAdapter printAdapter;
    private PrintAdapter alreadyPrintAdapter;
    //连接异常view
    private View errorView;
    //列表为空
    private View emptyView;
    //底部讯息
    private View bottomView;
    /**
     * 异常
     */
    private TextView errorInfoTextView;
    //顶部标题(已连接)
    private TextView topStateTextView;
    //顶部标题(信息)
    private TextView topCenterDeviceLableTextView;
    //顶部标题(名称)
    private TextView topBleNameTextView;

    //顶部标题(返回)
    private TextView topBackTextView;
    //底部标题(打印或暂停)
    private TextView bottomContinueTextView;
    //底部标题(蓝牙列表)
    private TextView bottomDevicesListLabelTextView;
    //底部标题(取消)
    private View bottomCancelView;
    //找附近设备
    private View searchLabelView;
    //设备列表
    private View devicesView;
    //当前连接设备
    private View curBleView;
    private TextView curBleNameTextView;
    private TextView curBleStatusTextView;
    private TextView curBleAddressTextView;
    private LinearLayout success_layout;
    private TextView successText, sureTextView;

    /**
     * Static, so it outlives the activity. It is set by a device pick in the list, by
     * setCurBleDevice, or by the default-address lookup in onCreate, and it is cleared only in
     * onDestroy when nothing is left to print.
     */
    public static BleDevice curBleDevice;
    /**
     * Assigned outside this class. While it is null, onCreate skips the default-device lookup and
     * every updateUI tick returns at once.
     */
    public static BleEngine engine;
    private RelativeLayout relativeLayout;


    /**
     * Non-null while the refresh timer runs; timeRun checks it so a second timer is never started.
     */
    private Subscription subscription = null;
    /**
     * Changed through setUpdate; when false, every updateUI tick is skipped.
     */
    private boolean isUpdate = true;

    //显示蓝牙链接状态
    public static final int Show_Ble = 3;
    //显示蓝牙空状态
    public static final int Show_Ble_Empty = 4;
    //显示打印中
    public static final int Show_Printing = 1;
    //显示打印暂停
    public static final int Show_Pause = 2;
    //显示打印失败
    public static final int Show_Printing_Error = 5;
    //显示打印成功
    public static final int Show_Printing_Success = 6;
    //更新打印列表
    public static final int Show_Update_PrintAdapter = 7;
    //内存提示
    public static final int Show_Memory_Print = 33;
    /**
     * The last state shown, kept static so a reopened screen restores it through show(printStatus)
     * in onCreate. Show_Update_PrintAdapter is never stored, because show returns before the
     * assignment.
     */
    public static int printStatus = Show_Ble;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ble_printer_new);
        // Removes the floating window while this full screen is showing; showFloatAndHidePrint
        // brings it back later.
        hideFloatWindow();
        relativeLayout = (RelativeLayout) findViewById(R.id.relativelayout);
        topBackTextView = (TextView) findViewById(R.id.tv_back);
        topBleNameTextView = (TextView) findViewById(R.id.tv_ble_name);
        topCenterDeviceLableTextView = (TextView) findViewById(R.id.tv_device);
        topStateTextView = (TextView) findViewById(R.id.tv_state);
        errorView = findViewById(R.id.relat_error_view);
        errorInfoTextView = (TextView) findViewById(R.id.tv_error_info);
        printData = (RecyclerView) findViewById(R.id.printData);
        rcAlreadyPrintData = (RecyclerView) findViewById(R.id.alreadyprintData);
        bottomView = findViewById(R.id.relat_bottom_view);
        bottomContinueTextView = (TextView) findViewById(R.id.tv_continue);
        sureTextView = (TextView) findViewById(R.id.tv_sure);
        back = (ImageView) findViewById(R.id.back);
        success_layout = (LinearLayout) findViewById(R.id.success_layout);
        bottomDevicesListLabelTextView = (TextView) findViewById(R.id.tv_ble_devices_list);
        bottomDevicesListLabelTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        bottomDevicesListLabelTextView.getPaint().setAntiAlias(true);//抗锯齿
        successText = (TextView) findViewById(R.id.success_text);
        curBleNameTextView = (TextView) findViewById(R.id.tv_cur_ble_name);
        curBleStatusTextView = (TextView) findViewById(R.id.tv_cur_ble_status);
        curBleAddressTextView = (TextView) findViewById(R.id.tv_cur_ble_address);
        curBleView = findViewById(R.id.linear_cur_ble_view);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        devicesView = findViewById(R.id.linear_devices_list);
        emptyView = findViewById(R.id.empty_view);
        bottomCancelView = findViewById(R.id.tv_cancel);
        searchLabelView = findViewById(R.id.tv_search_label);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        printData.setLayoutManager(new LinearLayoutManager(this));
        rcAlreadyPrintData.setLayoutManager(new LinearLayoutManager(this));
        // Looks up the saved default printer only when its address is non-empty, an engine exists
        // and no device is chosen yet. Any exception from the lookup is swallowed, so the screen
        // still opens with no current device.
        try {
            if (!TextUtils.isEmpty(PrinterDeviceManagerPresenter.getDefaultBle()) && engine != null && curBleDevice == null) {
                curBleDevice = engine.getDevice(PrinterDeviceManagerPresenter.getDefaultBle());
            }
        } catch (Exception e) {

        }
        if (curBleDevice != null) {
            Log.e("TAG", "data=" + curBleDevice.getAddress());
        }
        if (blueAdpter == null) {
            // Picking a device stores it as current, starts printing on it, switches to the
            // printing view, shows the floating window and saves the device's address and name
            // with the flag "1".
            blueAdpter = new BlueAdpter(this, engine, coreData, curBleDevice -> {
                PrintActivity.this.curBleDevice = curBleDevice;
                UcePrinterPresenter.getInstance().startInnerBlePrint(PrintActivity.this.curBleDevice, false);
                show(PrintActivity.Show_Printing);
                UcePrinterPresenter.getInstance().showFloatAndHidePrint();
                blueAdpter.deviceSave(PrintActivity.this.curBleDevice.getAddress(), PrintActivity.this.curBleDevice.getName(), "1");
            });
            recyclerView.setAdapter(blueAdpter);
        } else {
            blueAdpter.notifyDataSetChanged();
        }
        // The back icon does not finish the activity; it hands over to the floating window through
        // the presenter.
        back.setOnClickListener(v -> {
            UcePrinterPresenter.getInstance().showFloatAndHidePrint();
        });
        // Restores whatever state the previous instance left, or Show_Ble on a first open.
        show(printStatus);
        // The status callback may arrive off the main thread, and show touches views, so each code
        // is posted with runOnUiThread.
        UcePrinterPresenter.getInstance().setPrintStatusInterface(new Blue.PrintStatusInterface() {
            @Override
            public void setPrintStatus(final int status) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(status);
                    }
                });
            }
        });
        timeRun();
    }

    /**
     * Show_Update_PrintAdapter only refreshes the queue list and leaves the stored state
     * unchanged. Any other code is stored first. A code that matches no branch, such as
     * Show_Memory_Print, is stored but changes no view apart from the final relayout.
     */
    private void show(int printStatus) {
        if (printStatus == Show_Update_PrintAdapter) {
            notifyPrintAdapter();
            return;
        }
        PrintActivity.printStatus = printStatus;
        // These listeners are set again on every call; it is the same listener object, so nothing
        // stacks up.
        topBackTextView.setOnClickListener(onClickListener);
        bottomDevicesListLabelTextView.setOnClickListener(onClickListener);
        bottomContinueTextView.setOnClickListener(onClickListener);
        curBleView.setOnClickListener(onClickListener);
        sureTextView.setOnClickListener(onClickListener);
        bottomCancelView.setOnClickListener(onClickListener);
        if (printStatus == Show_Printing) {//显示打印中
            success_layout.setBackground(null);
            successText.setVisibility(View.GONE);
            topBackTextView.setVisibility(View.GONE);
            topCenterDeviceLableTextView.setVisibility(View.GONE);
            bottomDevicesListLabelTextView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
            bottomContinueTextView.setVisibility(View.VISIBLE);
            topBleNameTextView.setVisibility(View.VISIBLE);
            topStateTextView.setVisibility(View.VISIBLE);
            devicesView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            printData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            bottomCancelView.setVisibility(View.GONE);
            // The adapter is created once and reads the presenter's static listPrint directly, so
            // removals from that list show up after a notify.
            if (printAdapter == null) {
                printAdapter = new PrintAdapter(PrintActivity.this, UcePrinterPresenter.listPrint, 1);
                printData.setAdapter(printAdapter);
            } else {
                printAdapter.notifyDataSetChanged();
            }
            // Tapping a row removes that index from the shared queue only if it is still in range.
            // For example, with 3 jobs, tapping position 1 leaves 2; with 2 jobs, a stale position
            // 5 removes nothing, but the list is still refreshed.
            printAdapter.setItemClickListener((view, position, data) -> {
                if (UcePrinterPresenter.listPrint != null && UcePrinterPresenter.listPrint.size() > position) {
                    UcePrinterPresenter.listPrint.remove(position);
                    notifyPrintAdapter();
                    setBottomCancelView();
                }
                printAdapter.notifyDataSetChanged();
            });
            topBleNameTextView.setText(curBleDevice != null ? curBleDevice.getBluetoothDevice().getName() : "");
            topStateTextView.setText("连接中");
            // This placeholder is replaced by "暂停" after 1500 ms. The tv_continue handler compares
            // the exact button text, so clicks during that window match neither branch and do
            // nothing.
            bottomContinueTextView.setText("开始中,勿操作!");
            bottomContinueTextView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomContinueTextView.setText("暂停");
                }
            }, 1500);
        } else if (printStatus == Show_Pause) {//显示打印暂停
            success_layout.setBackground(null);
            successText.setVisibility(View.GONE);
            topBackTextView.setVisibility(View.GONE);
            topCenterDeviceLableTextView.setVisibility(View.GONE);
            topBleNameTextView.setVisibility(View.VISIBLE);
            topStateTextView.setVisibility(View.VISIBLE);
            printData.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.VISIBLE);
            devicesView.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
            bottomContinueTextView.setVisibility(View.VISIBLE);
            bottomDevicesListLabelTextView.setVisibility(View.VISIBLE);
            // The cancel button is shown only when at most one job remains in the queue.
            setBottomCancelView();
            errorInfoTextView.setText("已暂停");
            topBleNameTextView.setText(curBleDevice != null ? curBleDevice.getBluetoothDevice().getName() : "");
            topStateTextView.setText("已暂停");
            // As in the printing branch, the text becomes "继续" only after 2000 ms, and until then
            // the continue button ignores clicks.
            bottomContinueTextView.setText("暂停中,勿操作!");
            bottomContinueTextView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomContinueTextView.setText("继续");
                }
            }, 2000);
        } else if (printStatus == Show_Ble) {//显示蓝牙链接状态
            topBackTextView.setVisibility(View.VISIBLE);
            topCenterDeviceLableTextView.setVisibility(View.VISIBLE);
            topBleNameTextView.setVisibility(View.GONE);
            topStateTextView.setVisibility(View.GONE);
            printData.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            devicesView.setVisibility(View.VISIBLE);
            successText.setVisibility(View.GONE);
            // The empty view is shown only when an engine exists and has no devices. With a null
            // engine the list branch is taken instead.
            if (engine != null && engine.getDevices().isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                searchLabelView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                searchLabelView.setVisibility(View.VISIBLE);
            }
            // The current-device card is cleared first and filled only if a device exists, so no
            // stale name or address stays on screen.
            curBleNameTextView.setText("");
            curBleStatusTextView.setText("");
            curBleAddressTextView.setText("");
            curBleView.setVisibility(View.GONE);
            if (curBleDevice != null) {
                curBleView.setVisibility(View.VISIBLE);
                curBleNameTextView.setText(curBleDevice.getBluetoothDevice().getName());
                curBleStatusTextView.setText(curBleDevice.isConnected() ? "已连接" : "未连接");
                curBleAddressTextView.setText(curBleDevice.getBluetoothDevice().getAddress());
            }
        } else if (printStatus == Show_Ble_Empty) {//显示蓝牙空状态
            successText.setVisibility(View.GONE);
            topCenterDeviceLableTextView.setVisibility(View.VISIBLE);
            topBleNameTextView.setVisibility(View.GONE);
            topStateTextView.setVisibility(View.GONE);
            searchLabelView.setVisibility(View.GONE);
            printData.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            devicesView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // Unlike Show_Ble, this branch always hides the device-list label and the search
            // label, whatever the engine holds.
            bottomDevicesListLabelTextView.setVisibility(View.GONE);
            curBleNameTextView.setText("");
            curBleStatusTextView.setText("");
            curBleAddressTextView.setText("");
            curBleView.setVisibility(View.GONE);
            if (curBleDevice != null) {
                curBleView.setVisibility(View.VISIBLE);
                curBleNameTextView.setText(curBleDevice.getBluetoothDevice().getName());
                curBleStatusTextView.setText(curBleDevice.isConnected() ? "已连接" : "未连接");
                curBleAddressTextView.setText(curBleDevice.getBluetoothDevice().getAddress());
            }
        } else if (printStatus == Show_Printing_Error) {//显示打印失败
            success_layout.setBackground(null);
            successText.setVisibility(View.GONE);
            topBackTextView.setVisibility(View.GONE);
            topCenterDeviceLableTextView.setVisibility(View.GONE);
            topBleNameTextView.setVisibility(View.VISIBLE);
            topStateTextView.setVisibility(View.VISIBLE);
            printData.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.VISIBLE);
            devicesView.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
            bottomContinueTextView.setVisibility(View.VISIBLE);
            bottomDevicesListLabelTextView.setVisibility(View.VISIBLE);
            bottomCancelView.setVisibility(View.GONE);
            // The name is cleared first so a missing device does not leave the previous name
            // showing.
            topBleNameTextView.setText("");
            if (curBleDevice != null) {
                topBleNameTextView.setText(curBleDevice.getBluetoothDevice().getName());
            }
            topStateTextView.setText("出错了");
            bottomContinueTextView.setText("继续");
        } else if (Show_Printing_Success == printStatus) {//显示打印成功
            // The timer stops before the success view is built. updateUI also returns early in
            // this state, so later ticks cannot overwrite the view.
            timeStop();
            printData.setVisibility(View.GONE);
            topBackTextView.setVisibility(View.GONE);
            topCenterDeviceLableTextView.setVisibility(View.GONE);
            bottomDevicesListLabelTextView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            devicesView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            bottomCancelView.setVisibility(View.GONE);
            success_layout.setBackground(ContextCompat.getDrawable(this, R.drawable.pop_item_bg));
            rcAlreadyPrintData.setVisibility(View.VISIBLE);
            // A new adapter is built on every success call, over the presenter's oKlist, with mode
            // 2 where the queue uses 1.
            alreadyPrintAdapter = new PrintAdapter(PrintActivity.this, UcePrinterPresenter.oKlist, 2);
            rcAlreadyPrintData.setAdapter(alreadyPrintAdapter);
            successText.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            topBleNameTextView.setVisibility(View.VISIBLE);
            topStateTextView.setVisibility(View.VISIBLE);
            sureTextView.setVisibility(View.VISIBLE);
            back.setVisibility(View.INVISIBLE);
            topBleNameTextView.setText(curBleDevice != null ? curBleDevice.getBluetoothDevice().getName() : "");
            bottomContinueTextView.setText("确定");
            bottomContinueTextView.setVisibility(View.GONE);
            successText.setVisibility(View.VISIBLE);
            topStateTextView.setText("已完成");
            // The count comes straight from oKlist; with 4 entries the text reads "此次共打印4个任务".
            successText.setText("此次共打印" + UcePrinterPresenter.oKlist.size() + "个任务");
            if (curBleDevice != null) {
                curBleView.setVisibility(View.VISIBLE);
                curBleNameTextView.setText(curBleDevice.getBluetoothDevice().getName());
                curBleAddressTextView.setText(curBleDevice.getBluetoothDevice().getAddress());
            }
        }
        // Forces a new layout pass after the batch of visibility changes.
        relativeLayout.requestLayout();
        relativeLayout.invalidate();
    }

    /**
     * 点击监听
     */
    final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    // Only switches to the pause view; unlike the continue button, it does not
                    // call pauseInnerBlePrint.
                    show(PrintActivity.Show_Pause);
                    break;
                case R.id.tv_ble_devices_list:
                    // Pauses the job before the device list is shown, so another printer can be
                    // picked and printing resumed on it.
                    UcePrinterPresenter.getInstance().pauseInnerBlePrint();
                    show(PrintActivity.Show_Ble);
                    break;
                case R.id.tv_cancel:
                    try {
                        // On confirmation the queue is cleared and the screen closes. If building
                        // or showing the dialog throws, the queue is cleared and the screen closed
                        // without asking.
                        new CustomDialog(new CustomBuilder(PrintActivity.this).title(R.string.notify).content(R.string.is_exit_print).onPositive((dialog, which) -> {
                            if (UcePrinterPresenter.getInstance() != null)
                                UcePrinterPresenter.getInstance().clearPrint();
                            dialog.dismiss();
                            finishActivity();
                        })).show();
                    } catch (Exception e) {
                        if (UcePrinterPresenter.getInstance() != null)
                            UcePrinterPresenter.getInstance().clearPrint();
                        finishActivity();
                    }
                    break;
                case R.id.linear_cur_ble_view:
                    // A tap on the card with no current device is ignored; otherwise printing
                    // resumes on that same device.
                    if (curBleDevice == null) return;
                    show(PrintActivity.Show_Printing);
                    UcePrinterPresenter.getInstance().startInnerBlePrint(curBleDevice, false);
                    UcePrinterPresenter.getInstance().showFloatAndHidePrint();
                    break;
                case R.id.tv_continue:
                    // One button toggles between resume and pause. The branch is chosen by its
                    // label, which must match the strings set in show exactly.
                    if ("继续".equalsIgnoreCase(bottomContinueTextView.getText().toString())) {
                        show(PrintActivity.Show_Printing);
                        UcePrinterPresenter.getInstance().startInnerBlePrint(curBleDevice, false);
                    } else if ("暂停".equalsIgnoreCase(bottomContinueTextView.getText().toString())) {
                        // Pausing is refused with a toast while the device is still connecting.
                        if (curBleDevice != null && (curBleDevice.isConnecting())) {
                            UIUtil.showToast(R.string.error_ble_connecting);
                            return;
                        }
                        UcePrinterPresenter.getInstance().pauseInnerBlePrint();
                        show(PrintActivity.Show_Pause);
                    }
                    break;
                // Confirming the success view clears the presenter's print state and closes the
                // screen.
                case R.id.tv_sure:
                    if (UcePrinterPresenter.getInstance() != null)
                        UcePrinterPresenter.getInstance().clearPrint();
                    finishActivity();
                    break;
            }
        }
    };

    /**
     * 更新打印列表
     */
    private void updateUI() {
        // Each tick returns early if updates are turned off, no engine exists, the success view is
        // shown, or protocolUtil.printSuccess is set.
        if (!isUpdate) return;
        if (engine == null) return;
        if (printStatus == Show_Printing_Success) return;
        if (protocolUtil.printSuccess) return;
        if (printData.getAdapter() != null)
            printData.getAdapter().notifyDataSetChanged();
        // Any exception in a tick is swallowed here. Otherwise it would reach the Rx error
        // handler, and the interval would end.
        try {
            // Once devices are discovered while the empty view is showing, the list and search
            // label take its place.
            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE && engine != null && !engine.getDevices().isEmpty()) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                searchLabelView.setVisibility(View.VISIBLE);
            }
            if (topBleNameTextView != null)
                topBleNameTextView.setText(curBleDevice == null ? "" : curBleDevice.getBluetoothDevice().getName());
            // Each tick overwrites the state label with the device's own status, replacing texts
            // such as "连接中" that show set.
            if (curBleDevice != null && topStateTextView != null)
                topStateTextView.setText(curBleDevice.getStatus());
            if (recyclerView != null && recyclerView.getAdapter() != null && engine != null && engine.getDevices() != null)
                recyclerView.getAdapter().notifyDataSetChanged();
            // The device's error text is copied in only while the error panel is visible and the
            // error is non-empty.
            if (errorView != null && errorView.getVisibility() == View.VISIBLE && curBleDevice != null && !TextUtils.isEmpty(curBleDevice.getError())) {
                if (errorInfoTextView != null)
                    errorInfoTextView.setText(curBleDevice.getError());
                if (topStateTextView != null)
                    topStateTextView.setText("出错了");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing if a timer already runs. The first tick comes 2500 ms after subscribing, as Rx
     * interval waits one full period. Ticks are delivered on the main thread, and errors are
     * ignored.
     */
    public void timeRun() {
        if (subscription != null) return;
        try {
            subscription = Observable.interval(2500, TimeUnit.MILLISECONDS)//2.5秒执行一次
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())//指定主线程
                    .subscribe(aLong -> updateUI(), throwable -> {
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Unsubscribes and nulls the field, so a later timeRun can start a fresh timer.
     */
    private void timeStop() {
        try {
            if (subscription != null) subscription.unsubscribe();
        } catch (Exception e) {

        }
        subscription = null;
    }

    /**
     * If the screen closes before success while any of oKlist, listPrint or listPrintOld has
     * entries, the job carries on in the floating window. For example, closing in the pause view
     * with 2 queued jobs shows the float, and reopening restores the pause view. Otherwise the
     * presenter is cleared, the state is reset to Show_Ble, the connection is stopped and the
     * static device is dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeStop();
        if (printStatus != Show_Printing_Success && ((UcePrinterPresenter.oKlist != null && UcePrinterPresenter.oKlist.size() > 0) || (UcePrinterPresenter.listPrint != null && UcePrinterPresenter.listPrint.size() > 0) || (UcePrinterPresenter.listPrintOld != null && UcePrinterPresenter.listPrintOld.size() > 0))) {
            Log.e("TAG", "data=Destroy");
            UcePrinterPresenter.getInstance().showFloatAndHidePrint();
        } else {
            if (UcePrinterPresenter.getInstance() != null)
                UcePrinterPresenter.getInstance().clearPrint();
            printStatus = Show_Ble;
            try {
                if (curBleDevice != null) {
                    curBleDevice.stopConnect();
                    curBleDevice = null;
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Turns the periodic refresh on or off without stopping the timer itself.
     */
    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * Stops the timer before finishing; onDestroy calls timeStop again, which handles the
     * already-null field.
     */
    public void finishActivity() {
        timeStop();
        this.finish();
    }

    /**
     * Acts only in the pause state. With 2 or more queued jobs cancel is hidden; with 1 or 0 it is
     * shown.
     */
    private void setBottomCancelView() {
        if (printStatus == Show_Pause && bottomCancelView != null) {
            if (UcePrinterPresenter.listPrint.size() > 1) {
                bottomCancelView.setVisibility(View.GONE);
            } else {
                bottomCancelView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Refreshes only the queue list. It is used for Show_Update_PrintAdapter and after a row is
     * removed.
     */
    private void notifyPrintAdapter() {
        try {
            if (printData != null && printData.getAdapter() != null)
                printData.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Static, so it can be called without an instance. A failure to stop the service is swallowed
     * so the window is still removed.
     */
    public static void hideFloatWindow() {
        try {
            FloatActionController.getInstance().stopMonkServer(BMSApplication.sBMSApplication);
        } catch (Exception e) {

        }
        FloatWindowManager.removeFloatWindowManager();
    }

    /**
     * A null argument is ignored, so this method cannot clear the device; only onDestroy does
     * that.
     */
    public static void setCurBleDevice(BleDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }
        curBleDevice = bleDevice;
    }
}
