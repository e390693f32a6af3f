/*
 * Drives the Bluetooth printer settings screen. It inflates its own layout, scans for nearby
 * printers into a list, and shows and remembers one printer as the default. The default printer's
 * address lives in shared preferences under a fixed key, so the static helpers work without an
 * instance. Choosing a default updates the header views, persists the address, posts a print log
 * to the server and sets the activity result to OK. The host activity must call release to
 * unregister the state listener and free the BLE engine.
 */
package com.uc56.ucexpress.presenter.blue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.Interface.IBleScanListener;
import com.uc56.bleprint.core.BleDevice;
import com.uc56.bleprint.core.BleEngine;
import com.uc56.bleprint.vendor.hanyin.HMA300Print;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.blue.PrinterDeviceAdpter;
import com.uc56.ucexpress.backgroundprinting.service.PrintActivity;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.PrintLog;
import com.uc56.ucexpress.beans.mobile.PrintLogRequest;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

public class PrinterDeviceManagerPresenter {

    /**
     * Key used both to register and later to remove this presenter's state listener on the host
     * activity.
     */
    private static final String KEY_PRINTER_STATUS = "key_printer_status";

    @BindView(R.id.xrefreshview)
    protected XRefreshView xrefreshview;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.linear_nodata)
    protected View linearNoteView;
    protected PrinterDeviceAdpter printerDeviceAdpter;

    protected View rootView;

    private BleEngine bleEngine = new BleEngine();

    /**
     * Static, so it is shared by every instance and by the static default-address helpers.
     */
    private static SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(BMSApplication.sBMSApplication);

    private CoreActivity coreActivity;
    /**
     * Device currently shown in the header. The bonded button and the bonding check in
     * initDefaultDevice both read it.
     */
    private BleDevice defaultBleDevice;


    @BindView(R.id.tv_default_device_status)
    public TextView defaultDeviceStatusTextView;
    @BindView(R.id.tv_device_name)
    public TextView deviceNameTextView;
    @BindView(R.id.tv_device_address)
    public TextView deviceAddressTextView;
    @BindView(R.id.linear_loading)
    public View loadingView;
    @BindView(R.id.tv_search_device)
    public View searchView;
    @BindView(R.id.btn_bonded)
    public View bondedView;


    /**
     * Views are bound before initView and initData run, because both use the bound fields.
     * initData may already show the stored default device, and it starts a scan.
     */
    public PrinterDeviceManagerPresenter(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
        // Inflated without a parent; the host adds it to its own hierarchy through getRootView.
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.layout_blue_device_manager, null, false);
        ButterKnife.bind(this, rootView);

        initView();
        initData();
    }

    public View getRootView() {
        return rootView;
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(coreActivity));
        printerDeviceAdpter = new PrinterDeviceAdpter(coreActivity, this);

        recyclerView.setAdapter(printerDeviceAdpter);
        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        XRefreshViewHeader header = new XRefreshViewHeader(coreActivity);
        xrefreshview.setCustomHeaderView(header);
        header.setVisibility(View.GONE);
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(false);
        xrefreshview.enablePullUpWhenLoadCompleted(false);
        xrefreshview.setAutoRefresh(false);
        // Pull-to-refresh is effectively disabled: a refresh stops at once and load-more does
        // nothing.
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isSilence) {
                xrefreshview.stopRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }
        });
        xrefreshview.setVisibility(View.VISIBLE);

        coreActivity.addStateListener(KEY_PRINTER_STATUS, new LibAppActivity.IStateListener() {
            @Override
            public void onState(int state) {
                // Only state value 2 re-applies the remembered device, which rewrites its bonded
                // status in the header.
                if (state == 2) {
                    initDefaultDevice(defaultBleDevice);
                }
            }
        });
    }

    @OnClick({R.id.tv_search_device, R.id.btn_bonded})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_device:
                // A tap while a scan is already running only shows a toast.
                if (bleEngine.isScaning()) {
                    UIUtil.showToast(R.string.searching_);
                    return;
                }
                searchDevice();
                break;

            case R.id.btn_bonded:
                // Nothing happens if there is no default device yet or if it is already bonded;
                // otherwise the system Bluetooth settings open.
                if (defaultBleDevice == null || defaultBleDevice.isBonded()) {
                    return;
                }
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                TActivityUtils.jumpToActivity(coreActivity, intent);
                break;
        }
    }


    public void release() {
        coreActivity.removeStateListener(KEY_PRINTER_STATUS);
        bleEngine.release();
        // Nulled so that searchDevice becomes a no-op afterwards.
        bleEngine = null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 私有方法
    ///////////////////////////////////////////////////////////////////////////

    private void initData() {
        // A stored address is looked up through the engine and shown before the scan begins. With
        // no stored address, only the scan runs.
        if (!TextUtils.isEmpty(getDefaultBle())) {
            bleEngine.enableBlue();
            initDefaultDevice(bleEngine.getDefaultBleDevice(getDefaultBle()));
        }
        searchDevice();
    }

    private void searchDevice() {
        if (bleEngine == null) return;
        if (bleEngine.isScaning()) return;
        bleEngine.enableBlue();
        bleEngine.startScanNearby(coreActivity, new IBleScanListener() {
            @Override
            public void onStatus(final int status) {
                // Scan status may arrive off the main thread, so view updates are posted to the UI
                // thread.
                coreActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 3 refreshes the device list, 1 shows the loading view, 2 hides it again
                        if (status == 3) {
                            printerDeviceAdpter.setData(bleEngine.getDevices());
                            printerDeviceAdpter.notifyDataSetChanged();
                        } else if (status == 1) {
                            loadingView.setVisibility(View.VISIBLE);
                            searchView.setVisibility(View.GONE);
                        } else if (status == 2) {
                            loadingView.setVisibility(View.GONE);
                            searchView.setVisibility(View.VISIBLE);
                        }

                    }
                });
            }
        });
    }


    /**
     * Makes the given device the default. It is ignored for null or for a device without an
     * underlying Bluetooth device, and it is refused with a toast while the current default is
     * still bonding.
     */
    public void initDefaultDevice(BleDevice defaultBleDevice) {
        if (defaultBleDevice == null || defaultBleDevice.getBluetoothDevice() == null) return;
        if (this.defaultBleDevice != null) {
            if (this.defaultBleDevice.isBonding()) {
                UIUtil.showToast(R.string.bonding_please_wait);
                return;
            }
        }

        UcePrinterPresenter ucePrinterPresenter = UcePrinterPresenter.getInstance();

        // While the print window is showing and printing is paused, the new device is also handed
        // to PrintActivity.
        if (ucePrinterPresenter.isPrintWindowShow() && ucePrinterPresenter.isPrintPause()) {
            PrintActivity.setCurBleDevice(defaultBleDevice);
        }

        this.defaultBleDevice = defaultBleDevice;
        defaultDeviceStatusTextView.setVisibility(View.VISIBLE);
        defaultDeviceStatusTextView.setText(defaultBleDevice.isBonded() ? R.string.had_bonded : R.string.no_bonded);
        deviceNameTextView.setText(defaultBleDevice.getBluetoothDevice().getName());
        deviceAddressTextView.setText(defaultBleDevice.getBluetoothDevice().getAddress());
        // Persisted so that getDefaultBle and isDefaultBle see the choice on later screens and
        // after restarts.
        setDefaultBle(defaultBleDevice.getBluetoothDevice().getAddress());
        // 保存至服务器
        deviceSave(defaultBleDevice.getAddress(), defaultBleDevice.getName(), "2");
        // INVISIBLE rather than GONE hides the button for bonded devices while keeping its layout
        // space.
        bondedView.setVisibility(defaultBleDevice.isBonded() ? View.INVISIBLE : View.VISIBLE);
        coreActivity.setResult(Activity.RESULT_OK);

        //断开硬盈的数据线连接
        try {
            // Any exception from closing the HMA300Print port is printed and ignored, so the
            // selection still completes.
            HMA300Print.portClose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getDefaultBle() {
        return sharedPreferencesUtil.getValue("blue_success", "");
    }

    public static void setDefaultBle(String address) {
        sharedPreferencesUtil.setValue("blue_success", address);
    }

    /**
     * Compares against the stored address without regard to case, so "aa:bb" matches a stored
     * "AA:BB". An empty argument, or no stored address, gives false.
     */
    public static boolean isDefaultBle(String address) {
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(PrinterDeviceManagerPresenter.getDefaultBle())) {
            return false;
        }
        return address.equalsIgnoreCase(PrinterDeviceManagerPresenter.getDefaultBle());
    }


    // 保存至服务器
    public void deviceSave(String deviceId, String deviceName, String deviceType) {
        // Login data is read from the activity directly, so coreData must be set before a device
        // is selected.
        LoginInfoBean data = coreActivity.coreData;

        PrintLogRequest printLogRequest = new PrintLogRequest();
        PrintLog printLog = new PrintLog();
        // Time, company, department and operator fields come from the login. The numeric type,
        // source and template codes are fixed values sent unchanged.
        printLog.setLogPrintTime(DateHelper.convertTimeToGmt());
        printLog.setCompName(data.getCompCode());
        printLog.setDeptCode(data.getDeptCode());
        printLog.setDeptName(data.getDeptName());
        printLog.setOperCode(data.getUserCode());
        printLog.setOperPrintType(2);
        printLog.setPrintDataSource(11);
        printLog.setReprintCouse("");
        printLog.setTemplateType(3);
        printLog.setPrinterModel(deviceName);
        printLogRequest.printLog = printLog;

        // The server reply is only passed to the base callback, and no result reaches the UI.
        mobileApi.printLog(printLogRequest, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this already exists when initData
     * reaches deviceSave during construction.
     */
    MobileService mobileApi = new MobileService();
}
