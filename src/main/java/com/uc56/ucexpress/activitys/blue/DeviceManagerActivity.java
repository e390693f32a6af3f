/*
 * Shows a two-page screen for managing Bluetooth devices, with printers on page 0 and scales on
 * page 1. onCreate first makes sure a Bluetooth adapter exists and asks for it to be switched on.
 * It then inflates the layout, binds the views and builds one presenter per page, whose root views
 * become the pager's pages. Tapping a tab header and swiping both end in initLabel, which keeps
 * the tab highlight, the underline and the pager position in step; the starting page comes from an
 * int intent extra.
 */
package com.uc56.ucexpress.activitys.blue;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.ViewPagerAdapter;
import com.uc56.ucexpress.presenter.blue.PrinterDeviceManagerPresenter;
import com.uc56.ucexpress.presenter.blue.ScalerDeviceManagerPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

public class DeviceManagerActivity extends CoreActivity {

    public static final int TYPE_PRINTER = 0;
    public static final int TYPE_SCALER = 1;
    /**
     * This intent extra key carries TYPE_PRINTER or TYPE_SCALER. A missing extra falls back to
     * TYPE_PRINTER.
     */
    public static final String INTENT_TYPE_STRING = "intent_type_string";

    /**
     * These are filled by ButterKnife.bind in onCreate, so they are null until that call and stay
     * null when onCreate finishes early.
     */
    public NoScrollViewPager viewPager;
    public TextView printerDeviceTextView;
    public TextView scalerDeviceTextView;
    public View leftLineView;
    public View rightLineView;

    private PrinterDeviceManagerPresenter printerDeviceManagerPresenter;
    private ScalerDeviceManagerPresenter scalerDeviceManagerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only TYPE_PRINTER (0) opens the printer page. Any other value, such as TYPE_SCALER (1)
        // or an unexpected 7, opens the scale page through initLabel(false).
        int type = intent.getIntExtra(INTENT_TYPE_STRING, TYPE_PRINTER);
        // 初始化蓝牙适配器
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 检查设备上是否支持蓝牙
        if (mBluetoothAdapter == null) {
            UIUtil.showToast(R.string.not_check_ble_drivar);
            // Finishing here returns before setContentView and initView, so no views are bound and
            // neither presenter exists.
            this.finish();
            return;
        }
        // 打开蓝牙
        if (!mBluetoothAdapter.isEnabled()) {
            // enable() only requests the switch-on and returns before the adapter is ready, so the
            // presenters can start while Bluetooth is still turning on.
            mBluetoothAdapter.enable();
        }
        setContentView(R.layout.activity_blue_manager);
        // Binding has to come before initView and initLabel, because both use viewPager and the
        // label views.
        ButterKnife.bind(this);
        initTitle(getString(R.string.blue_device_manager));
        initView();
        initLabel(type == TYPE_PRINTER);
    }

    @Override
    public void initView() {
        super.initView();
        printerDeviceManagerPresenter = new PrinterDeviceManagerPresenter(this);
        scalerDeviceManagerPresenter = new ScalerDeviceManagerPresenter(this);
        viewPager.setScroll(true);
        // The adapter's page order fixes the mapping used throughout: position 0 is the printer
        // presenter's view and position 1 is the scaler's.
        viewPager.setAdapter(new ViewPagerAdapter(
                printerDeviceManagerPresenter.getRootView(),
                scalerDeviceManagerPresenter.getRootView()
        ));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the labels through this call. The setCurrentItem inside initLabel
                // then targets the page that is already showing.
                initLabel(0 == position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Handles taps on the two tab headers, wired up by DeviceManagerActivity_ViewBinding. Any
     * other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_printer_device://打印设备
                initLabel(true);
                break;
            case R.id.lin_scaler_device://电子秤
                initLabel(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is not created when the device has no bluetooth adapter
        if (printerDeviceManagerPresenter != null) {
            printerDeviceManagerPresenter.release();
        }
        printerDeviceManagerPresenter = null;
    }

    /**
     * The one place that keeps the selected tab text, its underline and the pager page in step.
     * For example, isPrinter false selects the scale text, shows rightLineView, hides leftLineView
     * and keeps selectPosition at 1, so the pager scrolls smoothly to page 1.
     */
    private void initLabel(boolean isPrinter) {
        int selectPosition = 1;
        printerDeviceTextView.setSelected(isPrinter);
        scalerDeviceTextView.setSelected(!isPrinter);
        leftLineView.setVisibility(isPrinter ? View.VISIBLE : View.INVISIBLE);
        rightLineView.setVisibility(isPrinter ? View.INVISIBLE : View.VISIBLE);
        if (isPrinter) {
            selectPosition = 0;
        }
        viewPager.setCurrentItem(selectPosition, true);
    }
}
