/*
 * Shows each JobConfigItemBean as a name with a two-button radio choice and writes the user's
 * choice back into the item's first two JobConfigItemValue entries. The values are updated in
 * place, so the adapter's data list already holds the edits when JobConfigActivity reads it to
 * save.
 */
package com.uc56.ucexpress.activitys.auth;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.mobile.JobConfigItemBean;
import com.uc56.ucexpress.beans.mobile.JobConfigItemValue;

import java.util.List;

public class JobConfigAdapter extends BaseQuickAdapter<JobConfigItemBean, BaseViewHolder> {

    public JobConfigAdapter() {
        super(R.layout.adapter_job_config);
    }

    @Override
    protected void convert(BaseViewHolder holder, final JobConfigItemBean item) {
        holder.setText(R.id.job_name, item.name);
        List<JobConfigItemValue> valueList = item.itemJson;
        // Each item must carry at least two values; the first maps to button 1 and the second to
        // button 2. Any further values are ignored.
        final JobConfigItemValue value1 = valueList.get(0);
        final JobConfigItemValue value2 = valueList.get(1);
        RadioGroup rg = holder.getView(R.id.radio_group);
        RadioButton rb1 = holder.getView(R.id.radio_button_1);
        RadioButton rb2 = holder.getView(R.id.radio_button_2);
        rb1.setText(value1.name);
        rb2.setText(value2.name);
        // Recycled rows keep their old listener, which points at a different item's values.
        // Removing it before setting the checked state keeps the binding step from writing into
        // the wrong item.
        rg.setOnCheckedChangeListener(null);
        // Button 1 is checked only when the first value is exactly "1". Anything else, including
        // null, checks button 2. For example, values "0"/"1" check button 2.
        if ("1".equals(value1.value)) {
            rb1.setChecked(true);
        } else {
            rb2.setChecked(true);
        }
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The two values are kept opposite, so exactly one of them is "1" after any
                // change.
                if (checkedId == R.id.radio_button_1) {
                    value1.value = "1";
                    value2.value = "0";
                } else {
                    value1.value = "0";
                    value2.value = "1";
                }
            }
        });
    }
}
