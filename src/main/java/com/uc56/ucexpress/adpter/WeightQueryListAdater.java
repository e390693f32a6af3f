/*
 * Shows weight-mistake records as rows in a RecyclerView built on a refresh-library base adapter.
 * setData swaps in the list and redraws, the base adapter asks getAdapterItemCount for the row
 * count, and each row is filled from the record at its position. A tap on a row's check view hands
 * that view, the position and the record to the listener given to setCallBack.
 */
package com.uc56.ucexpress.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.weightError.RespMistakeInfoData;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.List;

public class WeightQueryListAdater extends BaseRecyclerAdapter<WeightQueryListAdater.MyViewHolder> {
    private List<RespMistakeInfoData> mDatas;
    private ItemClickListener itemClickListener;

    public void setData(List<RespMistakeInfoData> datas) {
        // Keeps the caller's list itself, so later changes to that list show only after another
        // refresh.
        this.mDatas = datas;
        notifyDataSetChanged();
    }
    public void setCallBack(ItemClickListener listener) {
        itemClickListener = listener;
    }
    @Override
    public MyViewHolder getViewHolder(View view) {
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i, boolean b) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_weight_query_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, boolean isItem) {
        // Nothing is drawn for a null or empty list, and getAdapterItemCount reports zero rows in
        // that case.
        if (mDatas==null || mDatas.isEmpty()){return;}
        final RespMistakeInfoData data=mDatas.get(position);
        if (data==null){return;}
        holder.billCode.setText(data.getWaybillNo());
        TextViewCopyTools.copyTextView(holder.billCode,true);
        holder.time.setText(data.getCreateTime());
        holder.settlement.setText(data.getSettlementWeight());
        holder.complain.setText(data.getComplaintWeight());
        holder.difference.setText(data.getDiffWeight());
        holder.mark.setText(data.getComments());
        // The reported outlet's name gets a fixed label meaning "complained-against site:" in
        // front of it.
        holder.site.setText("被投诉网点："+data.getReportedOrgName());
        // A new listener is set on every bind so that a reused holder reports its current position
        // and record. The listener field is read at tap time, so a callback set after binding
        // still takes effect.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null){
                    itemClickListener.onItemClick(v,position,data);
                }
            }
        });

    }

    @Override
    public int getAdapterItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Looks up the eight text views once per inflated row, so each bind only sets text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView billCode;
        TextView time;
        TextView settlement;
        TextView complain;
        TextView difference;
        TextView mark;
        TextView site;
        TextView check;

        public MyViewHolder(View itemView) {
            super(itemView);
            billCode = (TextView) itemView.findViewById(R.id.weight_bill);
            time = (TextView) itemView.findViewById(R.id.weight_time);
            settlement = (TextView) itemView.findViewById(R.id.weight_settlement);
            complain = (TextView) itemView.findViewById(R.id.weight_complain);
            difference = (TextView) itemView.findViewById(R.id.weight_difference);
            mark = (TextView) itemView.findViewById(R.id.weight_mark);
            site = (TextView) itemView.findViewById(R.id.weight_site);
            check = (TextView) itemView.findViewById(R.id.check);
        }
    }
}
