/*
 * Fills each nested problem row with one AbnormalBean's dealContent, shown inside an expanded
 * FragmentProblemAdapter group.
 */
package com.uc56.ucexpress.activitys.billdetail.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.qc.AbnormalBean;
import com.uc56.ucexpress.util.StringUtil;

import java.util.List;

public class FragmentProblemDetailAdapter extends BaseQuickAdapter<AbnormalBean, BaseViewHolder> {

    public FragmentProblemDetailAdapter(List<AbnormalBean> list){
        super(R.layout.layout_waybill_problem_child,list);
    }
    @Override
    protected void convert(BaseViewHolder holder, AbnormalBean bean) {
        TextView tv_info = holder.getView(R.id.tv_info);
        // dealContent passes through StringUtil.getText rather than being set directly, so that
        // helper's handling of missing values applies here.
        tv_info.setText(StringUtil.getText(bean.dealContent));
    }
}
