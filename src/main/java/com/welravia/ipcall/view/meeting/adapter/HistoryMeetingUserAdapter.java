/*
 * Shows title and phone pairs in a RecyclerView, from a list that setData fills by copying. Each
 * row sets its two text views and sends clicks to BaseRecvAdapter.onItemClick with the bound
 * position.
 */
package com.welravia.ipcall.view.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welravia.ipcall.R;
import com.welravia.ipcall.data.model.TitlePhone;
import com.welravia.ipcall.widget.BaseRecvAdapter;
import com.welravia.ipcall.widget.RecvHolder;

import java.util.ArrayList;
import java.util.List;

public class HistoryMeetingUserAdapter extends BaseRecvAdapter<RecvHolder> {
    private final String TAG = HistoryMeetingUserAdapter.class.getSimpleName();
    public List<TitlePhone> mData = new ArrayList<>();
    public Context mContext;

    public HistoryMeetingUserAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces all content and redraws every row; a null list throws on addAll.
     */
    public void setData(List<TitlePhone> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * No bounds check, unlike HistoryMeetingAdapter.getItem; an invalid position throws
     * IndexOutOfBoundsException.
     */
    public TitlePhone getItem(int position) {
        return mData.get(position);
    }

    @Override
    public RecvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(
                LayoutInflater.from(mContext).inflate(R.layout.meeting_user_phone_item, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecvHolder holder, int position) {
        holder.bindItem(holder, position);
    }

    class Holder extends RecvHolder {

        TextView tvPhone, tvTitle;

        public Holder(View itemView, int viewType) {
            super(itemView, viewType);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void bindItem(final RecvHolder holder, final int position) {
            tvTitle.setText(mData.get(position).getTitle());
            tvPhone.setText(mData.get(position).getPhone());

            // The listener is replaced on each bind and captures the position from that bind, so
            // clicks report the row's index as of its last binding.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(position, view);
                }
            });
        }

    }

}
