/*
 * Shows each JobConfigBean in JobListActivity's list as one row holding its job name.
 */
package com.uc56.ucexpress.activitys.auth;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.mobile.JobConfigBean;

public class JobListAdapter extends BaseQuickAdapter<JobConfigBean, BaseViewHolder> {

    public JobListAdapter() {
        super(R.layout.adapter_job_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobConfigBean item) {
        // Only jobName is shown; taps are handled by the listener JobListActivity sets on this
        // adapter.
        helper.setText(R.id.job_name, item.jobName);
    }
}
