/*
 * Lists receipt scans held as ReceiptUpload entries, showing each waybill code and scan time in a
 * row that can be swiped to reveal a delete view. The RecyclerView passed to the constructor is
 * handed to every row's swipe layout at bind time. Taps on the delete view go to the
 * ViewClickListener with the row position. The adapter removes nothing itself; it redraws only
 * when updataData is called.
 */
package com.uc56.ucexpress.adpter.pda.receipt;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.req.pda.ReceiptUpload;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.util.ArrayList;

/**
 * 接货描述
 */

public class ReceiptDescribIAdapter extends RecyclerView.Adapter<ReceiptDescribIAdapter.MyViewHolder> {

    /**
     * Only the reference is stored, so the caller's own list is what gets read at bind time. A
     * null list counts as zero rows.
     */
    private ArrayList<ReceiptUpload> dataList;
    private ViewClickListener viewClickListener;
    protected RecyclerView recyclerView;

    public ReceiptDescribIAdapter(RecyclerView recyclerView, ArrayList<ReceiptUpload> dataList) {
        this.recyclerView = recyclerView;
        this.dataList = dataList;
    }


    public void updataData(ArrayList<ReceiptUpload> dataList) {
        this.dataList = dataList;
        // Every row is redrawn after the reference swap; no per-item change is reported.
        super.notifyDataSetChanged();
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent but not attached, so its layout parameters fit the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_receipt_describ_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myHolder, final int position) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        ReceiptUpload data = dataList.get(position);
        if (data == null) return;
        // The swipe layout is linked to the adapter's RecyclerView again on every bind, including
        // rebinds of a reused holder.
        myHolder.swipeMenuLayout.setRecyclerView(recyclerView);
        myHolder.waybillcodeTextView.setText(data.getScanCode());
        TextViewCopyTools.copyTextView(myHolder.waybillcodeTextView, true);
        myHolder.timeTextView.setText(data.getScanTime());

        // The listener keeps the position from this bind and reacts only to the delete view. It
        // does nothing while no ViewClickListener is set.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.delect_tv) {
                    if (viewClickListener != null) {
                        viewClickListener.onClick(v.getId(), position);
                    }
                }
            }
        };
        myHolder.deleteView.setOnClickListener(onClickListener);

    }

    @Override
    public int getItemCount() {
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
