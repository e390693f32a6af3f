/*
 * Lists do-not-disturb time ranges in swipeable rows. Taps on the delete view, the toggle button
 * or the time text all go to one ItemClickListener, which receives the tapped view, the position
 * and the entry. The host tells the actions apart by which view is passed, and setCallBack must be
 * called before taps have any effect.
 */
package com.uc56.ucexpress.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.other.DisturbTime;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.util.List;

/**
 * 免打扰时间段适配器
 */
public class DisturbTimeAdapter extends RecyclerView.Adapter<DisturbTimeAdapter.MviewHolder> {

    private List<DisturbTime> dataList;
    private ItemClickListener clickListener;
    private RecyclerView recyclerView;
    /**
     * The RecyclerView is handed to each row's swipe layout.
     */
    public DisturbTimeAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setData(List<DisturbTime> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setCallBack(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_disturb_time_setting, null);
        return new MviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MviewHolder holder, final int position) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        final DisturbTime disturbTime = dataList.get(position);
        // The time text is shown as start, the character 至, then end.
        holder.time.setText(disturbTime.getStartTime() + "至" + disturbTime.getEndTime());
        // The button's selected state mirrors the entry's flag; tapping it only reports to the
        // listener and does not change the flag.
        holder.button.setSelected(disturbTime.getSelected());

        holder.swipeMenuLayout.setRecyclerView(recyclerView);
        // The position is captured at bind time, so it can be stale if the list changes without a
        // rebind.
        holder.delectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onItemClick(holder.delectTv,position,disturbTime);
                }
            }
        });
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onItemClick(holder.button,position,disturbTime);
                }
            }
        });
        holder.time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onItemClick(holder.time,position,disturbTime);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class MviewHolder extends RecyclerView.ViewHolder {
        private TextView time;
        private TextView delectTv;
        private Button button;
        ListSwipeMenuLayout swipeMenuLayout;

        /**
         * The time text sits in the view with id waybillcode_tv, and the toggle is
         * cb_voice_broadcast.
         */
        public MviewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.waybillcode_tv);
            delectTv = itemView.findViewById(R.id.delect_tv);
            button = itemView.findViewById(R.id.cb_voice_broadcast);
            swipeMenuLayout = itemView.findViewById(R.id.swipeMenuLayout);
        }
    }
}
