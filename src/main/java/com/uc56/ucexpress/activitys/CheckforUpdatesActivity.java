/*
 * Shows the installed app version and the latest version reported by UpdateApkPresenter. initView
 * reads login info from the application, fills the current version and queries with the employee
 * code through a presenter subclass whose onLastVersion writes the latest code and time. A tap on
 * the updata button repeats the query with a fresh presenter that also shows a toast. While that
 * presenter's popup window is showing, touches are kept from the activity's views.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.presenter.UpdateApkPresenter;
import com.uc56.ucexpress.util.DeviceUtil;
import com.uc56.ucexpress.util.UIUtil;

/**
 * 检查更新
 */
public class CheckforUpdatesActivity extends CoreActivity {
    LoginInfoBean daoInfoYh;
    Button updata;
    TextView Current_versionNumber;
    TextView Latest_versionNumber;
    TextView Latest_Data;

    UpdateApkPresenter updateApkPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkforupdates);
        ButterKnife.bind(this);
        // initView runs after bind because it writes to the bound TextViews.
        initTitle("检查更新");
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();
        Current_versionNumber.setText(DeviceUtil.getAppInfo(this));
        // onLastVersion is where the query's result lands; here it only fills the two labels.
        updateApkPresenter = new UpdateApkPresenter(this) {
            @Override
            public void onLastVersion(String code,String time) {
                Latest_versionNumber.setText(code);
                Latest_Data.setText(time);
            }
        };
        updateApkPresenter.qUpdUrl(daoInfoYh.getYmEmpCode());
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.updata:
                // Replacing the field makes dispatchTouchEvent check the popup of the newest
                // presenter.
                updateApkPresenter = new UpdateApkPresenter(this) {
                    @Override
                    public void onLastVersion(String code,String time) {
                        Latest_versionNumber.setText(code);
                        Latest_Data.setText(time);
                        UIUtil.showToast(R.string.last_version);
                    }
                };
                updateApkPresenter.qUpdUrl(daoInfoYh.getYmEmpCode());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false drops the touch before it reaches any view of this activity.
        if(updateApkPresenter != null && updateApkPresenter.getPopupWindow() != null && updateApkPresenter.getPopupWindow().isShowing()){
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

}
