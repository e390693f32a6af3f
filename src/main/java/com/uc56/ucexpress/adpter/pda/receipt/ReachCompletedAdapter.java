/*
 * Shows scan records for an arrival as swipe-menu rows with swiping turned off. Each row shows the
 * scan code, which can be copied, and the scan time as year-month-day hour-minute. The record's
 * status is shown as a count text and a colour. The list and the RecyclerView are given to the
 * constructor and kept by reference, so later changes to that list show up on the next refresh.
 */
package com.uc56.ucexpress.adpter.pda.receipt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.receipt.ReachDetailsBase;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.util.List;

public class ReachCompletedAdapter extends RecyclerView.Adapter<ReachCompletedAdapter.MviewHolder> {
    private List<ReachDetailsBase> dataList;
    private Context context;
    protected RecyclerView recyclerView;

    public ReachCompletedAdapter(Context context, List<ReachDetailsBase> dataList, RecyclerView recyclerView) {
        this.dataList = dataList;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.layout_reach_record_item, null);
        return new MviewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final MviewHolder holder, final int position) {
        // An empty or null list makes binding a no-op, although getItemCount already reports 0
        // rows in that case.
        if (dataList==null || dataList.size()==0){
            return;
        }
        ReachDetailsBase bean = dataList.get(position);
        if (dataList == null) {
            return;
        }
        // Swiping is turned off again on every bind, so recycled holders can never open their
        // swipe menu.
        holder.swipeMenuLayout.setSwipeEnable(false);
        holder.code.setText(bean.getScanCode());
        // Makes the code text copyable on each bind.
        TextViewCopyTools.copyTextView(holder.code,true);
        holder.scanTime.setText(DateUtil.getYMDHM(bean.getScanDate()));
        setStatsu(holder,bean.getsType());
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Sets the count text, the colour of all three texts, and the visibility of the time from the
     * status. A status other than 0, 1 or 2 changes nothing, so the row keeps the styling of
     * whatever record the holder last showed.
     */
    private void setStatsu(MviewHolder holder,int stype){

        switch (stype){
            case 0:
                holder.proportion.setText("0/1");
                holder.code.setTextColor(context.getResources().getColor(R.color.blue));
                holder.proportion.setTextColor(context.getResources().getColor(R.color.blue));
                holder.scanTime.setTextColor(context.getResources().getColor(R.color.blue));
                // Status 0 shows "0/1" in blue and hides the time. INVISIBLE keeps the time's
                // space in the layout.
                holder.scanTime.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // Status 1 shows "1/1" in black with the scan time visible.
                holder.code.setTextColor(context.getResources().getColor(R.color.black));
                holder.proportion.setTextColor(context.getResources().getColor(R.color.black));
                holder.scanTime.setTextColor(context.getResources().getColor(R.color.black));
                holder.scanTime.setVisibility(View.VISIBLE);
                holder.proportion.setText("1/1");
                break;
            case 2:
                // Status 2 shows "1/0" in red with the scan time visible.
                holder.proportion.setText("1/0");
                holder.code.setTextColor(context.getResources().getColor(R.color.red));
                holder.proportion.setTextColor(context.getResources().getColor(R.color.red));
                holder.scanTime.setTextColor(context.getResources().getColor(R.color.red));
                holder.scanTime.setVisibility(View.VISIBLE);
                break;

        }

    }


    public class MviewHolder extends RecyclerView.ViewHolder {
        private TextView code;
        private TextView proportion;
        private TextView scanTime;
        private TextView delectTv;
        ListSwipeMenuLayout swipeMenuLayout;

        public MviewHolder(View itemView) {
            super(itemView);
            code= itemView.findViewById(R.id.waybillcode_tv);
            proportion=itemView.findViewById(R.id.proportion_tv);
            scanTime=itemView.findViewById(R.id.time_tv);
            delectTv=itemView.findViewById(R.id.delect_tv);
            swipeMenuLayout = (ListSwipeMenuLayout) itemView.findViewById(R.id.swipeMenuLayout);
        }
    }
}
