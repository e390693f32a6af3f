/*
 * Settings screen with two switches that store receive-scan preferences through coreSharedUtil.
 * One switch controls weight scanning, the other keeping the last input. initView reads each
 * stored value to set its switch, with defaults of on for weight and off for keeping input. Each
 * toggle then writes the new state at once under the same key, so nothing needs saving on exit.
 * Any reader of these settings must use the same two key strings.
 */
package com.uc56.ucexpress.activitys.pda;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;

public class ReceiveScanSettingActivity extends CoreActivity {

    public static final String KEY_REASON = "key_reason";

    SwitchCompat cb_weight;

    SwitchCompat cb_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_receive_scan_setting);
        ButterKnife.bind(this);

        initTitle("收件扫描设置");

        initView();
    }

    @Override
    public void initView() {
        super.initView();

        // Defaults apply when nothing is stored yet: weight on, keep last input off.
        boolean scanWeight = coreSharedUtil.getValue("receive_scan_weight", true);
        // Listeners are attached only after setChecked, so restoring the saved state does not
        // write it back.
        cb_weight.setChecked(scanWeight);

        boolean scanInputValue = coreSharedUtil.getValue("receive_scan_last_input", false);
        cb_save.setChecked(scanInputValue);

        cb_weight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored on every toggle, so no save step is needed.
                coreSharedUtil.setValue("receive_scan_weight", isChecked);
            }
        });

        cb_save.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                coreSharedUtil.setValue("receive_scan_last_input", isChecked);
            }
        });
    }
}
