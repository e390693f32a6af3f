package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.util.DeviceUtil;

/**
 * 关于: the app's version.
 */
public class AboutActivity extends CoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle("关于");
        ((TextView) findViewById(R.id.version)).setText("V" + DeviceUtil.getAppInfo(this));
    }
}
