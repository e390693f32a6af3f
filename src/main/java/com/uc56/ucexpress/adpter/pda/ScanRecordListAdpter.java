/*
 * Lists scan records through the refresh library's BaseRecyclerAdapter. The caller supplies the
 * list with setDatas; the adapter keeps that reference and never refreshes on its own. Each row
 * shows the code, weight and scan time with prefixes taken from string resources, plus the
 * scanning employee's name. The weight line is visible only when scanType is 2. A delete click
 * passes the row's item to the ViewClickListener along with the delete view's id.
 */
package com.uc56.ucexpress.adpter.pda;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.pda.RespPdaScanData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.util.List;

public class ScanRecordListAdpter extends BaseRecyclerAdapter<ScanRecordListAdpter.MyViewHolder> {
    private List<RespPdaScanData> mDatas;
    protected RecyclerView recyclerView;
    private ViewClickListener viewClickListener;
    /**
     * Fixed at construction, and read on every bind to decide whether the weight line is visible.
     */
    private final int scanType;
    private boolean swipeEnable = false;//是否可以侧滑删除

    public ScanRecordListAdpter(RecyclerView recyclerView, ViewClickListener viewClickListener,int scanType) {
        this.recyclerView = recyclerView;
        this.viewClickListener = viewClickListener;
        this.scanType=scanType;
    }

    /**
     * Stores the reference without notifying, so the caller must refresh the adapter after setting
     * data.
     */
    public void setDatas(List<RespPdaScanData> mDatas) {
        this.mDatas = mDatas;
    }

    public List<RespPdaScanData> getData() {
        return mDatas;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    /**
     * Builds a holder for a view that BaseRecyclerAdapter supplies.
     */
    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflating with a null root means the layout params declared on the item's root view in
        // XML are not applied.
        View view = View.inflate(parent.getContext(), R.layout.layout_pda_send_scan_records_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, boolean isItem) {
        // position indexes mDatas directly, and isItem is not consulted.
        final RespPdaScanData item = mDatas.get(position);
        // Reapplied on every bind because holders are recycled.
        holder.swipeMenuLayout.setRecyclerView(recyclerView);
        holder.swipeMenuLayout.setSwipeEnable(swipeEnable);

        // The scan code and, below, the scan time are concatenated as-is, so a null value would
        // show as the text "null". The weight and the employee name go through
        // StringUtil.getValueEmpty first.
        holder.waybillcodeTextView.setText(getString(R.string.waybill_) + item.getScanCode());
        TextViewCopyTools.copyTextView(holder.waybillcodeTextView, true);

        holder.weightTextView.setText(getString(R.string.weight_) + StringUtil.getValueEmpty(item.getWeight()));
        holder.timeTextView.setText(getString(R.string.scan_time__) + item.getScanTime());

        holder.empNameTextView.setText(StringUtil.getValueEmpty(item.getScanEmpName()));

        // The listener captures this bind's item. It is set again on every bind so that a recycled
        // holder never reports its previous row.
        View.OnClickListener onclik = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.delect_tv) {
                    if (null != viewClickListener) {
                        viewClickListener.onClick(v.getId(), item);
                    }
                }
            }
        };
        holder.deleteView.setOnClickListener(onclik);

        // 只有称重扫描显示重量
        if(scanType== 2){
            // Both branches set the visibility explicitly, because a recycled holder may carry the
            // other state.
            holder.weightTextView.setVisibility(View.VISIBLE);
        }else{
            holder.weightTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // mDatas is null until setDatas is called, giving zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    private String getString(int resId) {
        // Reads the string through the static application instance, since this adapter keeps no
        // Context.
        return BMSApplication.sBMSApplication.getString(resId);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        View layoutView;
        TextView waybillcodeTextView;
        TextView weightTextView;
        TextView timeTextView;
        TextView empNameTextView;

        ListSwipeMenuLayout swipeMenuLayout;//删除布局
        View deleteView;//删除按钮


        public MyViewHolder(View view) {
            super(view);
            layoutView = view.findViewById(R.id.layout);
            waybillcodeTextView = (TextView) view.findViewById(R.id.waybillcode_tv);
            weightTextView = (TextView) view.findViewById(R.id.weight_tv);
            timeTextView = (TextView) view.findViewById(R.id.time_tv);
            empNameTextView = (TextView) view.findViewById(R.id.emp_name_tv);

            deleteView = view.findViewById(R.id.delect_tv);
            swipeMenuLayout = (ListSwipeMenuLayout) view.findViewById(R.id.swipeMenuLayout);
        }
    }
}
