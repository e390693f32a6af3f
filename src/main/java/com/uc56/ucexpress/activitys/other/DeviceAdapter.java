/*
 * Renders each YmpDevicesInfo as an item_device_info row with model and last login time, and
 * reports a tapped row to the single listener set through setListener.
 */
package com.uc56.ucexpress.activitys.other;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.mobile.YmpDevicesInfo;

import java.util.List;

public class DeviceAdapter extends BaseQuickAdapter<YmpDevicesInfo, BaseViewHolder> {
    /**
     * May stay null, in which case row taps are ignored.
     */
    ICallBackResultListener listener;

    public void setListener(ICallBackResultListener listener) {
        this.listener = listener;
    }

    public interface ICallBackResultListener {
        void onCallBack(YmpDevicesInfo item);
    }


    public DeviceAdapter(List<YmpDevicesInfo> data) {
        super(R.layout.item_device_info, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final YmpDevicesInfo item) {
        viewHolder.setText(R.id.device_name, item.getDeviceModel());
        viewHolder.setText(R.id.device_time, item.getLastLoginTime());

        // The listener is set again on every bind because recycled holders show different items;
        // capturing the final item makes a tap report the item currently displayed.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCallBack(item);
                }
            }
        });

    }
}
