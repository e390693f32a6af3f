/*
 * Drives the Bluetooth scale settings screen using the same layout as the printer screen. It lists
 * nearby scales found by ScaleEngine and shows and remembers one scale as the default. The default
 * address is stored in shared preferences under its own key, separate from the printer's, and is
 * read through static helpers that need no instance. Unlike the printer screen, it has no activity
 * state listener and no bonding check, and its status label stays hidden. The host calls release
 * to free the engine.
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
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.blue.ScalerDeviceAdpter;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;
import com.uc56.weight.core.ScaleDevice;
import com.uc56.weight.core.ScaleEngine;

public class ScalerDeviceManagerPresenter {

    @BindView(R.id.xrefreshview)
    protected XRefreshView xrefreshview;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.linear_nodata)
    protected View linearNoteView;
    protected ScalerDeviceAdpter scalerDeviceAdpter;

    protected View rootView;

    private ScaleEngine scaleEngine = new ScaleEngine();

    /**
     * Static, so it is shared with the static default-address helpers.
     */
    private static SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(BMSApplication.sBMSApplication);

    private CoreActivity coreActivity;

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
     * Binding must come before initView and initData, which use the bound views; initData can
     * already display the stored scale.
     */
    public ScalerDeviceManagerPresenter(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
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
        scalerDeviceAdpter = new ScalerDeviceAdpter(coreActivity, this);

        recyclerView.setAdapter(scalerDeviceAdpter);
        xrefreshview.setPinnedTime(0);
        XRefreshViewHeader header = new XRefreshViewHeader(coreActivity);
        xrefreshview.setCustomHeaderView(header);
        header.setVisibility(View.GONE);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(false);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        // A refresh is stopped immediately, so pulling does not reload anything.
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
        xrefreshview.setAutoRefresh(false);
        // The bonded-status label is never shown for scales.
        defaultDeviceStatusTextView.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_search_device, R.id.btn_bonded})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search_device:
                // A tap during a running scan only shows a toast.
                if (scaleEngine.isScaning()) {
                    UIUtil.showToast(R.string.searching_);
                    return;
                }
                searchDevice();
                break;

            case R.id.btn_bonded:
                // Opens the system Bluetooth settings unconditionally, unlike the printer screen,
                // which first checks for an unbonded default.
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                TActivityUtils.jumpToActivity(coreActivity, intent);
                break;
        }
    }


    public void release() {
        scaleEngine.release();
        // searchDevice returns early once this is null.
        scaleEngine = null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 私有方法
    ///////////////////////////////////////////////////////////////////////////

    private void initData() {
        // A stored address is resolved and displayed before scanning, and the scan starts in
        // either case.
        if (!TextUtils.isEmpty(getDefaultScalerBle())) {
            scaleEngine.enableBlue();
            ScaleDevice bleDevice = scaleEngine.getDefaultBleDevice(getDefaultScalerBle());
            initDefaultDevice(bleDevice);
        }
        searchDevice();
    }

    private void searchDevice() {
        if (scaleEngine == null) return;
        if (scaleEngine.isScaning()) return;
        scaleEngine.enableBlue();
        scaleEngine.startScan(coreActivity, new IBleScanListener() {
            @Override
            public void onStatus(final int status) {
                // Status can come from a background thread, so views change only on the UI thread.
                coreActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 3 refreshes the device list, 1 shows the loading view, 2 hides it again
                        if (status == 3) {
                            scalerDeviceAdpter.setData(scaleEngine.getDevices());
                            scalerDeviceAdpter.notifyDataSetChanged();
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
        }, getDefaultScalerBle());
    }


    /**
     * Ignores null or a device without a Bluetooth device. Otherwise it shows the device's name
     * and address, persists the address and sets the activity result to OK.
     */
    public void initDefaultDevice(ScaleDevice defaultBleDevice) {
        if (defaultBleDevice == null || defaultBleDevice.getBluetoothDevice() == null) return;
        deviceNameTextView.setText(defaultBleDevice.getName());
        deviceAddressTextView.setText(defaultBleDevice.getBluetoothDevice().getAddress());
        setDefaultScalerBle(defaultBleDevice.getBluetoothDevice().getAddress());
        deviceSave(defaultBleDevice.getAddress(), defaultBleDevice.getName(), "2");
        coreActivity.setResult(Activity.RESULT_OK);

    }


    public static String getDefaultScalerBle() {
        return sharedPreferencesUtil.getValue("scaler_blue_success", "");
    }

    public static void setDefaultScalerBle(String address) {
        sharedPreferencesUtil.setValue("scaler_blue_success", address);
    }

    /**
     * Same rule as the printer check: the comparison ignores case, and the result is false if
     * either the argument or the stored value is empty.
     */
    public static boolean isDefaultScalerBle(String address) {
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(ScalerDeviceManagerPresenter.getDefaultScalerBle())) {
            return false;
        }
        return address.equalsIgnoreCase(ScalerDeviceManagerPresenter.getDefaultScalerBle());
    }


    public void deviceSave(String deviceId, String deviceName, String deviceType) {
    }
}
