/*
 * Lists the devices the current employee has logged in on, showing the device whose number matches
 * the locally stored one in a header row and every other device in a RecyclerView. onCreate binds
 * the views, sets up the list, reads the stored number and then starts getDataList. The success
 * callback splits the returned list, builds a DeviceAdapter over the other devices and fills the
 * header. Tapping the header or a list row goes through openDeviceInfo, which hands the chosen
 * YmpDevicesInfo to DeviceInfoActivity under the "data" key.
 */
package com.uc56.ucexpress.activitys.other;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.mobile.YmpDevicesInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.YmpApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceActivity extends CoreActivity {
    @BindView(R.id.layout_device)
    public LinearLayout layout_device;
    @BindView(R.id.device_name)
    public TextView device_name;
    @BindView(R.id.device_status)
    public TextView device_status;
    @BindView(R.id.device_time)
    public TextView device_time;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linear_note)
    View linearNoteView;
    /**
     * App preferences, read once in onCreate only to fetch the stored device number.
     */
    private SharedPreferencesUtil mSharedUtil;


    private DeviceAdapter adapter;
    /**
     * Read from the "device_no_uc" preference, with an empty string when nothing is stored, so no
     * device is then picked out unless its number is itself empty.
     */
    String deviceNo;
    /**
     * Set only inside the query's success callback, so it stays null until the response arrives or
     * when no returned device matches deviceNo.
     */
    YmpDevicesInfo myDevicesInfo;

    YmpApi ympApi = new YmpApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);
        // Binding has to come before initView, which already calls methods on device_status and
        // recyclerView.
        ButterKnife.bind(this);
        initView();
        mSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
        deviceNo = mSharedUtil.getValue("device_no_uc", "");
        getDataList();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle("登陆设备管理");
        device_status.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @OnClick({R.id.layout_device})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.layout_device:
                // Before the query returns, or when no device matched, myDevicesInfo is null and
                // openDeviceInfo ignores the tap.
                openDeviceInfo(myDevicesInfo);
                break;
        }
    }


    /**
     * Accepts null so the header tap can pass myDevicesInfo before it is known; nothing opens in
     * that case.
     */
    public void openDeviceInfo(YmpDevicesInfo yd) {
        if(yd!=null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",yd);
            TActivityUtils.jumpToActivity(this, DeviceInfoActivity.class, bundle);
        }
    }

    private void getDataList() {
        Map<String, String> params = new HashMap<>();
        params.put("appSysCode", "UCB-AHC");
        params.put("empCode", coreData.getYmEmpCode());
        // The request sends the fixed system code together with the employee code taken from
        // coreData.
        ympApi.queryDevices(params, new RestfulHttpCallback<RespTListBase<YmpDevicesInfo>>() {
            @Override
            public void onSucess(RespTListBase<YmpDevicesInfo> obj) {
                super.onSucess(obj);
                List<YmpDevicesInfo> all = obj.getData();
                List<YmpDevicesInfo> pars = new ArrayList<>();
                // Entries whose number equals deviceNo never reach the list; if several match, the
                // last one seen becomes myDevicesInfo.
                for(YmpDevicesInfo a : all){
                    if(a.getDeviceNumber().equals(deviceNo)){
                        myDevicesInfo = a;
                    }else{
                        pars.add(a);
                    }
                }

                // Each successful response builds a fresh adapter and listener rather than
                // updating an existing one.
                adapter = new DeviceAdapter(pars);
                adapter.setListener(new DeviceAdapter.ICallBackResultListener() {
                    @Override
                    public void onCallBack(YmpDevicesInfo yd) {
                        openDeviceInfo(yd);
                    }
                });
                recyclerView.setAdapter(adapter);

                // With no match the header text views keep whatever the layout gave them.
                if(myDevicesInfo!=null){
                    device_name.setText(myDevicesInfo.getDeviceModel());
                    device_time.setText(myDevicesInfo.getLastLoginTime());
                }
            }
        });
    }


}
