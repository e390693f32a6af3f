/*
 * Renders each TraceInfoBean group as a header row showing infoTextView, with a toggle that
 * expands or collapses a nested RecyclerView of the bean's childList. The toggle flips isExpanded
 * on the bean itself and rebinds that row, so the expanded state is kept across view recycling and
 * drives the next convert call. The typeCode map set here is handed to every nested
 * FragmentBackDetailAdapter, so it should be set before rows bind.
 */
package com.uc56.ucexpress.activitys.billdetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.traceInfo.TraceInfoBean;

import java.util.HashMap;
import java.util.List;

public class FragmentBackAdapter extends BaseQuickAdapter<TraceInfoBean, BaseViewHolder> {
    /**
     * Starts as an empty map so nested adapters can look codes up even if setTypeCode is never
     * called.
     */
    private HashMap<Integer, String> typeCode = new HashMap<>();
    public FragmentBackAdapter(List<TraceInfoBean> list){
        super(R.layout.layout_waybill_back_group,list);
    }

    public void setTypeCode(HashMap<Integer, String> typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TraceInfoBean item) {
        final TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        tv_name.setText(item.infoTextView);
        final TextView tv_arrow = (TextView) helper.getView(R.id.tv_arrow);
        tv_arrow.setText(item.isExpanded ? "收起" : "展开");
        helper.setOnClickListener(R.id.tv_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isExpanded = !item.isExpanded;
                tv_arrow.setText(item.isExpanded ? "收起" : "展开");
                // Rebinding reruns convert, which is what shows or hides the nested list; the
                // label change above only updates the toggle text at once.
                notifyItemChanged(helper.getPosition());
            }
        });
        RecyclerView mListView = helper.getView(R.id.sub_list_view);
        List<TraceInfoBean> itemList = item.childList;
        // A new detail adapter is built on every bind of an expanded row; a collapsed row, or one
        // whose childList is null or empty, hides the nested list.
        if (item.isExpanded && itemList != null && !itemList.isEmpty()) {
            FragmentBackDetailAdapter mAdapter = new FragmentBackDetailAdapter(itemList);
            mAdapter.setTypeCode(typeCode);
            mListView.setAdapter(mAdapter);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.GONE);
        }
    }
}
