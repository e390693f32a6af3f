package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.sign.SignNewActivity;
import com.uc56.ucexpress.util.UIUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 单票签收: a waybill number typed in opens the sign screen for that waybill.
 */
public class SignOneActivity extends CoreActivity {

    @BindView(R.id.bill_code)
    EditText bill_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_one);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle("单票签收");
    }

    public void onClickView(View view) {
        String code = bill_code.getText().toString().trim();
        if (code.isEmpty()) {
            UIUtil.showToast(R.string.input_error_waybill);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(SignNewActivity.BILLCODE, code);
        CoreActivity.goToActivityCameraMap(this, SignNewActivity.class, bundle, null);
    }
}
