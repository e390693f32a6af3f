/*
 * Lists the devices held by a BleEngine in a RecyclerView, reading the engine's list on each count
 * and bind so rows track it. Each row shows name, address, a note when the address matches the
 * default address from PrinterDeviceManagerPresenter, and bond and connection state. Tapping a row
 * forwards the device to BlueDeviceInterface unless its address is marked filtered. Tapping the
 * filter label toggles that mark, which is stored in shared preferences under a key made from a
 * prefix plus the address, and also posts a print log to the server.
 */
package com.uc56.ucexpress.backgroundprinting.service.adpter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.bleprint.core.BleDevice;
import com.uc56.bleprint.core.BleEngine;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.backgroundprinting.service.BlueInterface.BlueDeviceInterface;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.PrintLog;
import com.uc56.ucexpress.beans.mobile.PrintLogRequest;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.presenter.blue.PrinterDeviceManagerPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.UIUtil;

public class BlueAdpter extends RecyclerView.Adapter<BlueAdpter.ViewHolder> {

    /**
     * The preference key is this prefix followed directly by the device address, with no
     * separator, so each address has its own flag.
     */
    protected static final String Key_FilterKey = "filter_ble";

    MobileService mobileApi = new MobileService();
    private Context context;
    private BleEngine engine;
    private BlueDeviceInterface blueDeviceInterface;
    /**
     * Supplies the company, department and user codes that deviceSave puts into each print log.
     */
    LoginInfoBean coreData;
    public BlueAdpter(Context context, BleEngine engine,LoginInfoBean coreDataBean,BlueDeviceInterface blueDeviceInterface) {
        this.context = context;
        this.engine = engine;
        this.blueDeviceInterface = blueDeviceInterface;
        this.coreData = coreDataBean;
    }

    @Override
    public BlueAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ble_device_view, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final BlueAdpter.ViewHolder holder, int position) {
        // Rows map one-to-one onto engine.getDevices(), the same list whose size getItemCount
        // returns.
        final BleDevice device = engine.getDevices().get(position);
        String remark = "";
        String ble = PrinterDeviceManagerPresenter.getDefaultBle();
        // The compare ignores letter case, so a stored address in other case still marks the row;
        // an empty stored value marks nothing.
        if (!TextUtils.isEmpty(ble) && ble.equalsIgnoreCase(device.getBluetoothDevice().getAddress()))
            remark = "最近成功打印";

        holder.name.setText(device.getBluetoothDevice().getName());
        holder.address.setText( device.getBluetoothDevice().getAddress() + "  " + remark);
        // For example, a bonded but disconnected device shows 已配对 followed by 未连接.
        holder.status.setText(( device.getBluetoothDevice().getBondState() == BluetoothDevice.BOND_BONDED ? "已配对   " : "") + (device.isConnected() ? "已连接" : "未连接"));
        // One listener serves both the row and its filter label, telling them apart by which view
        // was clicked.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == holder.view) {
                    if(isFilterBle(device.getBluetoothDevice().getAddress())){
                        UIUtil.showToast("请取消过滤！");
                    }else {
                        blueDeviceInterface.getBlueDevice(device);
                    }

                } else if (v == holder.filterTextView) {
                    // The selected state is flipped first, so the value saved is the new state.
                    holder.filterTextView.setSelected(!holder.filterTextView.isSelected());
                    setFilterBle(device.getBluetoothDevice().getAddress(), holder.filterTextView.isSelected(),device);
                }
            }
        };
        // Restores the label's state from preferences on every bind, since a recycled holder may
        // still show another device's state.
        holder.filterTextView.setSelected(isFilterBle(device.getBluetoothDevice().getAddress()));
        holder.filterTextView.setOnClickListener(listener);
        holder.view.setOnClickListener(listener);
    }



    @Override
    public int getItemCount() {
        // Zero rows when the engine or its device list is null.
        return (engine == null || engine.getDevices() == null ? 0 : engine.getDevices().size());
    }


    protected void setFilterBle(String address, boolean filter, BleDevice device){
        SharedPreferencesUtil sp = new SharedPreferencesUtil(BMSApplication.sBMSApplication);
        sp.setValue(Key_FilterKey+address,filter);
        // Every toggle, on or off, also reports a print log, passing the device name as the
        // printer model.
        deviceSave(device.getAddress(),device.getName(),"1");
    }


    protected boolean isFilterBle(String address){
        SharedPreferencesUtil sp = new SharedPreferencesUtil(BMSApplication.sBMSApplication);
        // Addresses that were never saved read as false, meaning not filtered.
        return sp.getValue(Key_FilterKey+address,false);
    }



    /**
     * Builds a PrintLog with the current time from DateHelper, the login bean's company,
     * department and operator codes, fixed type values and the given name as printer model, then
     * sends it through MobileService; the success callback only calls the base implementation.
     */
    public void deviceSave(String address,String sharebillno,String tel){
        PrintLogRequest request = new PrintLogRequest();
        PrintLog printLog = new PrintLog();
        printLog.setLogPrintTime(DateHelper.convertTimeToGmt());//打印时间
        printLog.setCompName(coreData.getCompCode());
        printLog.setDeptCode(coreData.getDeptCode());//部门编码
        printLog.setDeptName(coreData.getDeptName());//部门名称
        printLog.setOperCode(coreData.getUserCode());//员工编码
        printLog.setOperPrintType(2);//打印类型，固定为2
        printLog.setPrintDataSource(11);//打印数据来源，固定为11
        printLog.setReprintCouse("");
        printLog.setTemplateType(3);//打印模板类型
        printLog.setPrinterModel(sharebillno);
        request.printLog = printLog;
        mobileApi.printLog(request, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
            }
        });
    }


    /**
     * Caches the name, address, status and filter views of one layout_ble_device_view row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView name, address, status;
        TextView filterTextView;

        public ViewHolder(View v) {
            super(v);
            view = v;
            name = v.findViewById(R.id.tv_name);
            address = v.findViewById(R.id.tv_address);
            status = v.findViewById(R.id.tv_status);
            filterTextView = v.findViewById(R.id.tv_filter);
        }
    }
}
