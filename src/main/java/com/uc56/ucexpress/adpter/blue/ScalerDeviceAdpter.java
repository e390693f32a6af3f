/*
 * Lists Bluetooth scales in the shared device row, showing each scale's own name and its Bluetooth
 * address. Clicking a scale that is not already the default opens the confirm dialog; confirming
 * passes it to the presenter's initDefaultDevice. setData only stores the list, so the caller must
 * refresh the adapter afterwards.
 */
package com.uc56.ucexpress.adpter.blue;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.presenter.blue.ScalerDeviceManagerPresenter;
import com.uc56.weight.core.ScaleDevice;

import java.util.List;

public class ScalerDeviceAdpter extends BlueDeviceAdpter {

    private List<ScaleDevice> scaleDevices;
    private ScalerDeviceManagerPresenter scalerDeviceManagerPresenter;

    public ScalerDeviceAdpter(Context context, ScalerDeviceManagerPresenter scalerDeviceManagerPresenter) {
        super(context);
        this.scalerDeviceManagerPresenter = scalerDeviceManagerPresenter;
    }

    /**
     * Stores the reference without notifying the RecyclerView.
     */
    public void setData(List<ScaleDevice> scaleDevices) {
        this.scaleDevices = scaleDevices;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called before data exists.
        return scaleDevices != null ? scaleDevices.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Final so that the click listener captures the scale for this position.
        final ScaleDevice scaleDevice = scaleDevices.get(position);
        holder.deviceNameTextView.setText(scaleDevice.getName());
        holder.deviceAddressTextView.setText(scaleDevice.getBluetoothDevice().getAddress());

        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点击同一个蓝牙设备
                if(ScalerDeviceManagerPresenter.isDefaultScalerBle(scaleDevice.getAddress())){
                    // The scale with this address is already the default, so the tap is ignored
                    // and no dialog is shown.
                    return;
                }
                showConfirmCancelDialog(context.getString(R.string.please_connect_blue), new ICallBackListener() {
                    @Override
                    public void onCallBack() {
                        // Reached only when the user presses the confirm button.
                        scalerDeviceManagerPresenter.initDefaultDevice(scaleDevice);
                    }
                });
            }
        };
        // Replaces any listener left on a recycled row, so the tap always refers to this
        // position's scale.
        holder.rootView.setOnClickListener(clickListener);
    }
}
