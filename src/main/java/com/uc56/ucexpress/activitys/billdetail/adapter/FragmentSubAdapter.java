/*
 * Renders sub-waybill trace groups: each TraceInfoBean row shows its childWaybillNo with an
 * operation label, a one-line summary while collapsed, and a nested FragmentSubDetailAdapter list
 * of childList entries while expanded. Clicking the toggle first reports the row position and bean
 * to the SubbillInfosInterface callback, then flips isExpanded on the bean. setUserInfo works the
 * other way, appending a phone number to matching child entries of one row and rebinding the list.
 * Row state lives on the beans, so convert rebuilds every view from them.
 */
package com.uc56.ucexpress.activitys.billdetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.login.PhoneReponse;
import com.uc56.ucexpress.beans.traceInfo.TraceInfoBean;
import com.uc56.ucexpress.util.StringUtil;

import java.util.List;

public class FragmentSubAdapter extends BaseQuickAdapter<TraceInfoBean, BaseViewHolder> {
    /**
     * May be null; the click handler checks before calling it.
     */
    public SubbillInfosInterface infosInterface;

    public FragmentSubAdapter(List<TraceInfoBean> list, SubbillInfosInterface infosInterface) {
        super(R.layout.layout_waybill_sub_group, list);
        this.infosInterface = infosInterface;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TraceInfoBean item) {
        // The label and summary come from getValueEmpty's result, while the null check below still
        // tests the raw operTypeCode.
        String type = StringUtil.getValueEmpty(item.operTypeCode);
        // typeTextView is written back onto the bean on each bind, so later readers of the bean
        // see the relabeled text, such as 发件 in place of 装车.
        if ("装车".equals(type)) {
            item.typeTextView = item.childWaybillNo + " " + "发件";
        } else if("卸车".equals(type)) {
            item.typeTextView = item.childWaybillNo + " " + "到件";
        } else{
            item.typeTextView = item.childWaybillNo+" "+type;
        }

        helper.setText(R.id.tv_name, item.typeTextView);
        View view_top = helper.getView(R.id.view_top);
        final TextView tv_info= (TextView) helper.getView(R.id.tv_info);
        String infoText = "";
        if (item.operTypeCode != null) {
            infoText = StringUtil.getOperContent(type, item, true,true, false);
        }
        tv_info.setText(infoText);
        // The summary and the top connector show only while the row is collapsed and the summary
        // has text; expanding hides both.
        tv_info.setVisibility((!item.isExpanded && !TextUtils.isEmpty(infoText)) ? View.VISIBLE : View.GONE);
        view_top.setVisibility((!item.isExpanded && !TextUtils.isEmpty(infoText)) ? View.VISIBLE : View.GONE);
        final String finalInfoText = infoText;
        final TextView tv_arrow = (TextView) helper.getView(R.id.tv_arrow);
        tv_arrow.setText(item.isExpanded ? "收起" : "展开");
        helper.setOnClickListener(R.id.tv_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infosInterface!=null) {
                    // Position is read at click time rather than captured at bind, so it matches
                    // where the row sits when tapped.
                    int position = helper.getPosition();
                    infosInterface.click(position, item);
                }
                item.isExpanded = !item.isExpanded;
                tv_arrow.setText(item.isExpanded ? "收起" : "展开");
                // Only the summary's visibility changes here; the nested list and top connector
                // keep their state until the row is bound again.
                tv_info.setVisibility((!item.isExpanded && !TextUtils.isEmpty(finalInfoText)) ? View.VISIBLE : View.GONE);
            }
        });
        RecyclerView mListView = helper.getView(R.id.sub_list_view);
        List<TraceInfoBean> mList = item.childList;
        if (item.isExpanded && mList != null && !mList.isEmpty()) {
            FragmentSubDetailAdapter mAdapter = new FragmentSubDetailAdapter(mList);
            mListView.setAdapter(mAdapter);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.GONE);
        }
    }


    /**
     * position indexes getData(); each entry of that row's childList whose operTypeCode is 派送 and
     * whose operatorName equals the user's code gets a comma, 电话：, and the phone number appended
     * to infoTextView. Calling it twice for the same row appends the number twice.
     */
    public  void setUserInfo(PhoneReponse.DataBean userBean, int position) {
        TraceInfoBean item = getData().get(position);
        for (int j = 0; j < item.childList.size(); j++) {
            TraceInfoBean childItem = item.childList.get(j);
            String operatorName = childItem.operatorName;
            String userCode = userBean.getUserCode();
            if ("派送".equals(childItem.operTypeCode) && userCode.equals(operatorName)) {
                childItem.infoTextView += ("," + "电话：" + userBean.getPhoneNum());
                // Runs once per matching child, rebinding every row each time.
                notifyDataSetChanged();
            }
        }
    }


    public interface SubbillInfosInterface {
        void click(int position,TraceInfoBean bean);
    }
}
