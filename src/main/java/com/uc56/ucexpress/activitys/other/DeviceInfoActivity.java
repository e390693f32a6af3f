/*
 * Shows the model, type and last login time of one device, read from the Serializable "data" extra
 * that DeviceActivity.openDeviceInfo puts into the intent bundle.
 */
package com.uc56.ucexpress.activitys.other;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.mobile.YmpDevicesInfo;

public class DeviceInfoActivity extends CoreActivity {

    @BindView(R.id.device_name)
    public TextView device_name;
    @BindView(R.id.device_type)
    public TextView device_type;
    @BindView(R.id.device_time)
    public TextView device_time;

    YmpDevicesInfo myDevicesInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        // Binding must happen before initView, which writes to the bound text views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle("设备详情");
        Intent intent = getIntent();
        myDevicesInfo = (YmpDevicesInfo)intent.getSerializableExtra("data");
        // Without the extra, or with a null value, the three text views keep their layout content.
        if(myDevicesInfo!=null){
            device_name.setText(myDevicesInfo.getDeviceModel());
            device_type.setText(myDevicesInfo.getDeviceType());
            device_time.setText(myDevicesInfo.getLastLoginTime());
        }
    }

}
