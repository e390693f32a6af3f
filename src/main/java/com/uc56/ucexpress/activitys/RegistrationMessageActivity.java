/*
 * Shows read-only registration details: the device number from app preferences, and the logged-in
 * user's department, phone, department code, employee code and name from the login record.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.util.SharedPreferencesUtil;

public class RegistrationMessageActivity extends CoreActivity {

    @BindView(R.id.device_id)
    TextView device_id;
    @BindView(R.id.phone_num)
    TextView phone_num;
    @BindView(R.id.web_id)
    TextView web_id;
    @BindView(R.id.employee_id)
    TextView employee_id;
    @BindView(R.id.net_name)
    TextView netName;
    @BindView(R.id.employee_name)
    TextView employeeName;
    private SharedPreferencesUtil mSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_message);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle("注册信息");
        // The device number read is wrapped so that any preference error leaves the field blank
        // instead of stopping the screen.
        try {
            device_id.setText(mSharedUtil.getValue("device_no_uc", ""));
        } catch (Exception e) {
        }
        // Assumes a login record and its user map are present; a null at either point throws here.
        LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();
        netName.setText(daoInfoYh.getDeptName());
        phone_num.setText(daoInfoYh.getPhoneNum());
        String contractorOrgCode = daoInfoYh.getUserMap().getContractorOrgCode();
        //外协网点，需要拼接上contractorOrgCode；
        if(TextUtils.isEmpty(contractorOrgCode)){
            web_id.setText(daoInfoYh.getDeptCode());
        }else{
            web_id.setText(daoInfoYh.getDeptCode()+"("+contractorOrgCode+")");
        }
        

        employee_id.setText(daoInfoYh.getYmEmpCode());
        employeeName.setText(daoInfoYh.getUserName());
    }
}
