/*
 * Lists BLE printers in the shared device row. Clicking a row whose address is not already the
 * default printer opens the confirm dialog; confirming passes the device to the presenter's
 * initDefaultDevice. setData only stores the list reference, so the caller must refresh the
 * adapter itself afterwards.
 */
package com.uc56.ucexpress.adpter.blue;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.uc56.bleprint.core.BleDevice;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.blue.PrinterDeviceManagerPresenter;

import java.util.List;

public class PrinterDeviceAdpter extends BlueDeviceAdpter {

    private List<BleDevice> bleDevices;
    private PrinterDeviceManagerPresenter printerDeviceManagerPresenter;

    public PrinterDeviceAdpter(Context context, PrinterDeviceManagerPresenter printerDeviceManagerPresenter) {
        super(context);
        this.printerDeviceManagerPresenter = printerDeviceManagerPresenter;
    }

    /**
     * Stores the reference only and does not notify, so the rows stay stale until the caller
     * refreshes.
     */
    public void setData(List<BleDevice> bleDevices) {
        this.bleDevices = bleDevices;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never reads a list that is not yet set.
        return bleDevices != null ? bleDevices.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Final so that the click listener created below captures the device for this position.
        final BleDevice bleDevice = bleDevices.get(position);
        holder.deviceNameTextView.setText(bleDevice.getBluetoothDevice().getName());
        holder.deviceAddressTextView.setText(bleDevice.getBluetoothDevice().getAddress());
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点击同一个蓝牙设备
                if(PrinterDeviceManagerPresenter.isDefaultBle(bleDevice.getAddress())){
                    // The tapped printer is already the default, so no dialog appears and nothing
                    // is re-initialised.
                    return;
                }
                showConfirmCancelDialog(context.getString(R.string.please_connect_blue), new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        // Runs only after the user confirms in the dialog.
                        printerDeviceManagerPresenter.initDefaultDevice(bleDevice);
                    }
                });
            }
        };
        // Each bind sets a new listener, so a recycled row never acts on the device it showed
        // before.
        holder.rootView.setOnClickListener(clickListener);
    }
}
