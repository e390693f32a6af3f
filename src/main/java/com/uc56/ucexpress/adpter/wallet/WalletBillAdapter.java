/*
 * Shows wallet deal records in a RecyclerView list. setData stores the caller's Vector by
 * reference, getAdapterItemCount sizes the list from it, and onBindViewHolder fills each row's
 * three text views from the record at that position. Until setData is called the count is zero, so
 * no row is bound.
 */
package com.uc56.ucexpress.adpter.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.wallet.RespUwDealRecordData;
import com.uc56.ucexpress.util.MathUtil;

import java.util.List;
import java.util.Vector;

/**
 * 我的钱包界面-综合账单界面的Adapter
 *
 */

public class WalletBillAdapter extends BaseRecyclerAdapter<WalletBillAdapter.BillViewHolder> {
    /**
     * This is the same list object the caller passed in, so later changes to it show up here.
     * setData itself triggers no refresh.
     */
    private List<RespUwDealRecordData> respUwDealRecordDataList;

    @Override
    public BillViewHolder getViewHolder(View view) {
        // Wraps a view supplied by the base adapter, which must hold the same three ids as
        // layout_billing_item.
        return new BillViewHolder(view);
    }

    /**
     * 设置集合数据
     */
    public void setData(Vector<RespUwDealRecordData> dataList){
        respUwDealRecordDataList=dataList;
    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_billing_item,parent,false);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position, boolean isItem) {
        // position runs from 0 to getAdapterItemCount() minus one and indexes the list directly.
        RespUwDealRecordData data = respUwDealRecordDataList.get(position);
        // Shows the source label, two spaces, then the trade id; for example "X" and 42 give "X
        // 42".
        holder.transactionBriefTv.setText(data.getDataSourceString()+"  "+data.getTradeId());
        holder.timeTv.setText(MathUtil.timeFormat(data.getCreateTime()));
        holder.moneyTv.setText("\uffe5 "+data.getTradeMoney());
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty, so binding never runs before setData.
        return respUwDealRecordDataList == null ? 0 : respUwDealRecordDataList.size();//元素个数
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    class BillViewHolder extends RecyclerView.ViewHolder{
        /**
         * tv_value1 to tv_value3 are generic ids, and only this holder gives them their meaning.
         */
        TextView transactionBriefTv;//交易简介
        TextView timeTv;//交易时间
        TextView moneyTv;//交易金额

        public BillViewHolder(View view){
            super(view);
            transactionBriefTv = (TextView) view.findViewById(R.id.tv_value1);
            timeTv = (TextView) view.findViewById(R.id.tv_value2);
            moneyTv = (TextView) view.findViewById(R.id.tv_value3);
        }

    }

}
