/*
 * Lists scanned records in swipeable rows showing the scan code, weight and formatted scan time. A
 * swipe-revealed delete item passes the record to the ViewClickListener. updataData replaces the
 * whole list and refreshes, and getData hands back that same list reference.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class BillScanAdapter extends RecyclerView.Adapter<BillScanAdapter.MyViewHolder> {

    /**
     * The list starts empty, so the count is zero before the first update; updataData may also set
     * it to null, and getItemCount allows for that.
     */
    private List<PdaScanBase> mDatas = new ArrayList<>();
    private Context context;
    protected RecyclerView recyclerView;
    private ViewClickListener viewClickListener;

    public BillScanAdapter(Context context, RecyclerView recyclerView, ViewClickListener viewClickListener) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.viewClickListener = viewClickListener;
    }

    public void updataData(List<PdaScanBase> mDatas1) {
        mDatas = mDatas1;
        notifyDataSetChanged();
    }

    public List<PdaScanBase> getData() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The guards below cover an empty list, a stale position and a null entry. In each case
        // the method returns without touching the holder, which keeps whatever it showed before.
        if(mDatas == null || mDatas.size() == 0){
            return;
        }
        if(position >= mDatas.size()){
            return;
        }
        if(mDatas.get(position) == null){
            return;
        }
        final PdaScanBase item = mDatas.get(position);
        // Each swipe row is given the RecyclerView it lives in.
        holder.swipeMenuLayout.setRecyclerView(recyclerView);
        holder.waybillcodeTextView.setText(item.getScanCode());
        // Called on each bind so the scan code stays copyable on recycled holders.
        TextViewCopyTools.copyTextView(holder.waybillcodeTextView, true);
        // Only task types 1 and 2 switch the weight view to visible.
        if (item.getTaskType() == 1 || item.getTaskType() == 2) {
            holder.weightTextView.setVisibility(View.VISIBLE);
        }
        holder.weightTextView.setText(item.getGoodsWeight());
        holder.timeTextView.setText(DateUtil.getYMDHM(item.getScanDate()));
        // A type-2 record whose upload failed shows its code in red. Every other case sets black
        // explicitly, because a recycled holder would otherwise keep the red from an earlier row.
        if(item.getTaskType() == 2 && item.isUploadFail()){
            holder.waybillcodeTextView.setTextColor(getColor(R.color.red));
        }else{
            holder.waybillcodeTextView.setTextColor(getColor(R.color.black));
        }
        // A new listener is built on each bind so that it captures this bind's record, and delete
        // then reports the record currently shown. It forwards only clicks from the delete view,
        // and only when a ViewClickListener was supplied.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.delect_tv) {
                    if(viewClickListener != null) {
                        viewClickListener.onClick(view.getId(), item);
                    }
                }
            }
        };
        holder.deleteView.setOnClickListener(listener);
    }

    @Override
    public BillScanAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bill_scan, parent, false);
        BillScanAdapter.MyViewHolder viewHolder = new BillScanAdapter.MyViewHolder(view);
        return viewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ListSwipeMenuLayout swipeMenuLayout;
        TextView waybillcodeTextView;
        TextView weightTextView;
        TextView timeTextView;
        View deleteView;
        View layoutView;

        public MyViewHolder(View view) {
            super(view);
            layoutView = view.findViewById(R.id.layout);
            waybillcodeTextView = (TextView) view.findViewById(R.id.waybillcode_tv);
            weightTextView = (TextView) view.findViewById(R.id.weight_tv);
            timeTextView = (TextView) view.findViewById(R.id.time_tv);
            deleteView = view.findViewById(R.id.delect_tv);
            swipeMenuLayout = (ListSwipeMenuLayout) view.findViewById(R.id.swipeMenuLayout);
        }

    }

    /**
     * Colors are resolved from the application's resources rather than the adapter's context.
     */
    private int getColor(int colorId) {
        return BMSApplication.sBMSApplication.getResources().getColor(colorId);
    }
}
