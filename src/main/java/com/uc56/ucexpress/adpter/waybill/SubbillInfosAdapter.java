/*
 * Shows child waybill traces in two row types chosen per bean: type 0 is a child waybill header
 * with a collapsible summary, and type 1 is a trace line with time, date, label and info. Header
 * binding writes a label into the bean's typeTextView, while trace rows read typeTextView and
 * infoTextView from their own beans. Expansion state lives on each bean as isExpanded, so it
 * survives view recycling. setUserInfo appends a phone number to matching delivery rows and
 * redraws the list.
 */
package com.uc56.ucexpress.adpter.waybill;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.login.PhoneReponse;
import com.uc56.ucexpress.beans.traceInfo.TraceInfoBean;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.StringUtil;

import java.util.List;

/**
 * 子运单轨迹展示
 */

public class SubbillInfosAdapter extends BaseMultiItemQuickAdapter<TraceInfoBean, BaseViewHolder> {

    public SubbillInfosInterface infosInterface;

    public SubbillInfosAdapter(List<TraceInfoBean> data, final SubbillInfosInterface infosInterface) {
        super(data);
        this.infosInterface = infosInterface;
        // Item types 0 and 1 must match the values the beans report, or those rows get no layout.
        addItemType(0, R.layout.layout_waybill_group_subill);
        addItemType(1, R.layout.layout_tracking_details_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TraceInfoBean item) {
        switch (helper.getItemViewType()) {
            case 0://头部类型
                String type = StringUtil.getValueEmpty(item.operTypeCode);
                // The codes "装车" and "卸车" get their own wording. Any other code is appended as is,
                // so "C1" with code "X" gives "C1 X".
                if ("装车".equals(type)) {
                    item.typeTextView = item.childWaybillNo + " 发件";
                } else if ("卸车".equals(type)) {
                    item.typeTextView = item.childWaybillNo + " 到件";
                } else {
                    item.typeTextView = item.childWaybillNo + " " + type;
                }
                helper.setText(R.id.tv_name, item.typeTextView);
                final TextView infoView = helper.getView(R.id.tv_info);
                String operContent = "";
                // With no operation code the summary stays empty and the info view stays hidden.
                if (item.operTypeCode != null) {
                    operContent = StringUtil.getOperContent(type, item, true, true, false);
                }
                final String finalOperContent = operContent;
                infoView.setText(finalOperContent);
                // The summary shows only while the header is collapsed and the text is non-empty.
                infoView.setVisibility(item.isExpanded || TextUtils.isEmpty(finalOperContent) ? View.GONE : View.VISIBLE);
                final View arrow_ImageView = helper.getView(R.id.img_arrow);
                arrow_ImageView.setSelected(item.isExpanded);
                helper.setOnClickListener(R.id.img_arrow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infosInterface != null) {
                            int pos = helper.getPosition();
                            // Called before the toggle, so the callback sees the old isExpanded
                            // value.
                            infosInterface.click(pos, item);
                        }
                        // Updates the views in place instead of rebinding the row.
                        item.isExpanded = !item.isExpanded;
                        arrow_ImageView.setSelected(item.isExpanded);
                        infoView.setVisibility(item.isExpanded || TextUtils.isEmpty(finalOperContent) ? View.GONE : View.VISIBLE);
                    }
                });
                break;
            case 1://子运单轨迹item类型
                // Trace rows use operateTime, unlike ChildListAdapter, which uses operTime.
                String timeobj = item.operateTime;
                String time = MathUtil.houtFormat(timeobj);
                String date = MathUtil.dateFormat(timeobj);
                helper.setText(R.id.tv_time, time);
                helper.setText(R.id.tv_date, date);
                helper.setText(R.id.tv_scan_type, item.typeTextView);
                helper.setText(R.id.tv_info, item.infoTextView);
                break;
        }
    }

    //业务员信息展示
    public void setUserInfo(PhoneReponse.DataBean dataBean) {
        List<TraceInfoBean> list_datas = this.getData();
        for (int i = 0; i < list_datas.size(); i++) {
            TraceInfoBean bean = list_datas.get(i);
            String informatinBean = bean.operatorName;
            String phoneUserCode = dataBean.getUserCode();
            // Needs a non-null user code. Only delivery beans whose operator name equals that code
            // match.
            if ("派送".equals(bean.operTypeCode) && phoneUserCode.equals(informatinBean)) {
                // Each call appends again, so calling this twice repeats the phone text.
                bean.infoTextView = bean.infoTextView + ",电话：" + dataBean.getPhoneNum();
                // Runs once per matching bean, inside the loop.
                this.notifyDataSetChanged();
            }
        }
    }

    public interface SubbillInfosInterface {
        void click(int position, TraceInfoBean trackInfoListBean);
    }

}
