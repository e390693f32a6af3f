/*
 * Displays completed receipt scans as read-only rows, built on the refresh library's
 * BaseRecyclerAdapter. That base class asks for the count through getAdapterItemCount and passes
 * an isItem flag when creating and binding rows. Each RespPdaTaskData supplies a scan code and a
 * scan time, and updataData swaps the list and redraws. The row layout is the same one the receipt
 * description list uses, but here swiping is turned off and no click handling is attached.
 */
package com.uc56.ucexpress.adpter.pda.receipt;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.util.List;

/**
 * 接货已完成
 */

public class ReceiptCompletedAdapter extends BaseRecyclerAdapter<ReceiptCompletedAdapter.MyViewHolder> {

    /**
     * Only the reference is stored. Null is allowed and counts as zero rows.
     */
    private List<RespPdaTaskData> dataList;

    public ReceiptCompletedAdapter(List<RespPdaTaskData> dataList) {
        this.dataList = dataList;
    }


    public void updataData(List<RespPdaTaskData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        // Wraps a view the base class already holds, without inflating anything.
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // The row is inflated against the parent but not attached to it, so its root takes layout
        // parameters suited to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_receipt_describ_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myHolder, int position, boolean isItem) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        RespPdaTaskData data = dataList.get(position);
        // A null entry leaves the row without new values.
        if (data == null) return;

        //隐藏滑动删除按钮
        myHolder.swipeMenuLayout.setSwipeEnable(false);
        myHolder.waybillcodeTextView.setText(data.getScanCode());
        TextViewCopyTools.copyTextView(myHolder.waybillcodeTextView, true);
        myHolder.timeTextView.setText(data.getScanTime());

    }

    @Override
    public int getAdapterItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View layoutView;
        TextView waybillcodeTextView;
        TextView timeTextView;
        View deleteView;
        ListSwipeMenuLayout swipeMenuLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            layoutView = itemView.findViewById(R.id.layout);
            waybillcodeTextView = (TextView) itemView.findViewById(R.id.waybillcode_tv);
            timeTextView = (TextView) itemView.findViewById(R.id.time_tv);
            deleteView = itemView.findViewById(R.id.delect_tv);
            swipeMenuLayout = (ListSwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);
        }
    }
}
