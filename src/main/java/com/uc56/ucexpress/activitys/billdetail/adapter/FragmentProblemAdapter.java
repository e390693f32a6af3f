/*
 * Renders each AbnormalBean as a collapsible group: a header with report date and time, the
 * abnormal content, an expand toggle and a link that opens a web detail page. The toggle flips
 * isExpanded on the bean and rebinds the row, and convert then decides whether the nested list of
 * dealVoList entries, drawn by FragmentProblemDetailAdapter, is shown. The link needs the
 * adapter's context to be a CoreActivity, since it casts mContext to reach goToActivityWebQc.
 */
package com.uc56.ucexpress.activitys.billdetail.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.qc.AbnormalBean;

import java.util.List;

public class FragmentProblemAdapter extends BaseQuickAdapter<AbnormalBean, BaseViewHolder> {

    public FragmentProblemAdapter(List<AbnormalBean> list){
        super(R.layout.layout_waybill_problem_group,list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AbnormalBean item) {
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_content = (TextView) helper.getView(R.id.content);
        final TextView tv_tracking = (TextView) helper.getView(R.id.tv_tracking);
        final TextView tv_arrow = (TextView) helper.getView(R.id.tv_arrow);
        tv_arrow.setText(item.isExpanded ? "收起" : "展开");
        // Date and time are joined by one space after a fixed label; a null field appears as the
        // text null.
        tv_name.setText("问题内容："+ item.reportDate + " " + item.reportTime);
        tv_content.setText(item.abnormalContent);

        tv_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isExpanded = !item.isExpanded;
                tv_arrow.setText(item.isExpanded ? "收起" : "展开");
                notifyItemChanged(helper.getPosition());
            }
        });
        tv_tracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address carries abnormalCode and waybillNo as query values and reaches
                // the web activity under the load_url key.
                Bundle bundle = new Bundle();
                String url = "https://qc-portal.example/galaxy-qc-2.0-www/html/mobile/index#/waybillDetail?abnormalCode="+item.abnormalCode+"&waybillNo="+item.waybillNo+"&active=0&system=ucb";
                bundle.putString("load_url", url);
                ((CoreActivity)mContext).goToActivityWebQc(bundle,null);
            }
        });

        RecyclerView mListView = helper.getView(R.id.sub_list_view);
        List<AbnormalBean> mList = item.dealVoList;
        // Expansion only takes visible effect when this bind runs after notifyItemChanged; a null
        // or empty dealVoList keeps the nested list hidden.
        if (item.isExpanded && mList != null && !mList.isEmpty()) {
            FragmentProblemDetailAdapter mAdapter = new FragmentProblemDetailAdapter(mList);
            mListView.setAdapter(mAdapter);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.GONE);
        }
    }
}
