/*
 * Lists withdrawal records using the same row layout and view ids as the wallet bill list. It
 * binds the first slot to the amount, the second to the formatted creation time and the third to
 * the status text. setData keeps the caller's Vector by reference, and the item count reads zero
 * while it is null.
 */
package com.uc56.ucexpress.adpter.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.wallet.RespUwWithdrawRecordData;
import com.uc56.ucexpress.util.MathUtil;

import java.util.List;
import java.util.Vector;

/**
 * 提现记录RecyclerView的Adapter
 */

public class WithdrawRecordAdapter extends BaseRecyclerAdapter<WithdrawRecordAdapter.BillViewHolder> {
    private List<RespUwWithdrawRecordData> respUwWithdrawRecordDataList;

    @Override
    public BillViewHolder getViewHolder(View view) {
        return new BillViewHolder(view);
    }

    /**
     * 设置集合数据
     */
    public void setData(Vector<RespUwWithdrawRecordData> dataList){
        // No notify call happens here, so the list only redraws once something else refreshes the
        // adapter.
        respUwWithdrawRecordDataList=dataList;
    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Reuses the wallet bill row layout, so each row has exactly three text slots.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_billing_item,parent,false);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position, boolean isItem) {
        RespUwWithdrawRecordData data = respUwWithdrawRecordDataList.get(position);
        // Shows the amount, then a space and a fixed suffix character.
        holder.transMoneyTv.setText(data.getTransMoney() + " \u5143");
        holder.timeTv.setText(MathUtil.timeFormat(data.getCreateTime()));
        // The status text comes from the record's own getStatusString, not from a lookup in this
        // adapter.
        holder.statusTv.setText(data.getStatusString());
    }

    @Override
    public int getAdapterItemCount() {
        return respUwWithdrawRecordDataList == null ? 0 : respUwWithdrawRecordDataList.size();//元素个数
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class BillViewHolder extends RecyclerView.ViewHolder{
        /**
         * These are the generic ids shared with WalletBillAdapter; only this binding maps them to
         * amount, time and status.
         */
        TextView transMoneyTv;//交易金额
        TextView timeTv;//交易时间
        TextView statusTv;//交易状态

        public BillViewHolder(View view){
            super(view);
            transMoneyTv = (TextView) view.findViewById(R.id.tv_value1);
            timeTv = (TextView) view.findViewById(R.id.tv_value2);
            statusTv = (TextView) view.findViewById(R.id.tv_value3);
        }

    }
}
