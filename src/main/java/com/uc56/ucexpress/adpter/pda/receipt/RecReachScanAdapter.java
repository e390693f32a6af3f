/*
 * Shows scanned waybill records in a RecyclerView, one row per ReachDetails entry, with the code,
 * the scan time and a count label whose look depends on the record's type. The caller supplies the
 * list, the Context used to look up colors, and the RecyclerView that each row's swipe layout is
 * tied to. upData swaps in a new list and redraws. A tap on a row's delete view goes to the
 * ViewClickListener given through setViewClickListener, with the row position; if no listener is
 * set, the tap does nothing.
 */
package com.uc56.ucexpress.adpter.pda.receipt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.receipt.ReachDetails;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.util.ArrayList;

/**
 * 接到扫描列表
 */

public class RecReachScanAdapter extends RecyclerView.Adapter<RecReachScanAdapter.MviewHolder> {

    /**
     * Only the reference is stored, so changes the caller makes to this list show up only after a
     * notify call such as upData.
     */
    private ArrayList<ReachDetails> dataList;
    private Context context;
    private ViewClickListener viewClickListener;
    protected RecyclerView recyclerView;

    public RecReachScanAdapter(Context context, ArrayList<ReachDetails> dataList, RecyclerView recyclerView) {
        this.dataList = dataList;
        this.context = context;
        this.recyclerView = recyclerView;


    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    @Override
    public RecReachScanAdapter.MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its root gets no layout parameters from the
        // RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.layout_reach_record_item, null);
        MviewHolder holder = new MviewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MviewHolder holder, final int position) {
        // A null or empty list leaves the row unbound instead of indexing into it.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        ReachDetails data = dataList.get(position);
        if (dataList == null) return;
        // On every bind, the row's swipe layout is handed the RecyclerView the adapter was built
        // with.
        holder.swipeMenuLayout.setRecyclerView(recyclerView);
        holder.code.setText(data.getScanCode());
        TextViewCopyTools.copyTextView(holder.code, true);

        holder.scanTime.setText(DateUtil.getYMDHM(data.getScanDate()));

        setStatsu(holder, data.getsType());
        // A new listener is made on each bind and keeps the position from that bind. It reacts
        // only to the delete view.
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
        holder.delectTv.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which matches the early return in binding.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Replaces the whole list and redraws every row. Passing null shows an empty list.
     */
    public void upData(ArrayList<ReachDetails> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    //根据不同的状态显示各个扫描列表
    private void setStatsu(MviewHolder holder, int sType) {
        // Type 0 shows "0/1" in blue with swiping off, so the delete view cannot be revealed. The
        // time is set to INVISIBLE, so the row still keeps its space. Type 1 shows "1/1" in black
        // and type 2 shows "1/0" in red; both show the time and allow swiping.
        switch (sType) {
            case 0://0蓝色
                holder.proportion.setText("0/1");
                holder.swipeMenuLayout.setSwipeEnable(false);
                holder.code.setTextColor(context.getResources().getColor(R.color.blue));
                holder.proportion.setTextColor(context.getResources().getColor(R.color.blue));
                holder.scanTime.setTextColor(context.getResources().getColor(R.color.blue));
                holder.scanTime.setVisibility(View.INVISIBLE);
                break;

            case 1://1黑色
                holder.swipeMenuLayout.setSwipeEnable(true);
                holder.code.setTextColor(context.getResources().getColor(R.color.black));
                holder.proportion.setTextColor(context.getResources().getColor(R.color.black));
                holder.scanTime.setTextColor(context.getResources().getColor(R.color.black));
                holder.scanTime.setVisibility(View.VISIBLE);
                holder.proportion.setText("1/1");
                break;

            case 2://2 红色
                holder.swipeMenuLayout.setSwipeEnable(true);
                holder.code.setTextColor(context.getResources().getColor(R.color.red));
                holder.proportion.setTextColor(context.getResources().getColor(R.color.red));
                holder.scanTime.setTextColor(context.getResources().getColor(R.color.red));
                holder.scanTime.setVisibility(View.VISIBLE);
                holder.proportion.setText("1/0");
                break;
        }
    }

    /**
     * Each child view is looked up once when the holder is created, so binding only sets values.
     */
    public class MviewHolder extends RecyclerView.ViewHolder {
        private TextView code, proportion, scanTime, delectTv;
        ListSwipeMenuLayout swipeMenuLayout;

        public MviewHolder(View itemView) {
            super(itemView);

            code = (TextView) itemView.findViewById(R.id.waybillcode_tv);
            proportion = (TextView) itemView.findViewById(R.id.proportion_tv);
            scanTime = (TextView) itemView.findViewById(R.id.time_tv);
            delectTv = (TextView) itemView.findViewById(R.id.delect_tv);

            //滑动item条目显示出删除按钮
            swipeMenuLayout = (ListSwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);
        }
    }
}
