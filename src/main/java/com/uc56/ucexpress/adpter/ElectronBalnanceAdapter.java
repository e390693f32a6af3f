/*
 * Fills a ListView-style BaseAdapter with electronic bill balance entries, one row per entry. Each
 * row shows the balance, an enabled or disabled status, a label from the bill code type and a site
 * label. setData replaces the list and redraws it, and getView reuses row views through a holder
 * stored as the view tag.
 */
package com.uc56.ucexpress.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.ElectronBalance;

import java.util.List;

public class ElectronBalnanceAdapter extends BaseAdapter {

    /**
     * Null until setData is called; the count and item lookups then report an empty list.
     */
    private List<ElectronBalance.BalanceInfos> mDatas;

    public void setData(List<ElectronBalance.BalanceInfos> infos) {
        this.mDatas = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they do not follow an entry across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        MyBalanceViewHolder holder;
        // Inflates only when no recycled view is passed in; otherwise the holder kept in the tag
        // saves repeated findViewById calls.
        if (itemView == null) {
            itemView = View.inflate(parent.getContext(), R.layout.item_electron_balance,null);
            holder = new MyBalanceViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (MyBalanceViewHolder) itemView.getTag();
        }

        if (mDatas == null || mDatas.isEmpty()) {
            return null;
        }

        ElectronBalance.BalanceInfos infos = mDatas.get(position);

        holder.balanceTV.setText(infos.getAccountBalance());
        // Enabled 0 shows 禁用 in orange; any other value shows 启用 in black.
        holder.statusTV.setText(infos.getEnabled() == 0 ? "禁用" : "启用");
        holder.statusTV.setTextColor(infos.getEnabled() == 0 ? itemView.getContext().getResources().getColor(R.color.main_front_color_orange) : itemView.getContext().getResources().getColor(R.color.black));
        setOrdName(holder,infos.getBillCodeType());
        // Always passes 1, so every row's site label is 网点.
        setSite(holder,1);

        return itemView;
    }

    /** 电子面单类型：1 主单，2 子单，3 回单 */
    private void setOrdName(MyBalanceViewHolder holder,int status) {
        // A type other than 1 to 3 sets no text, so a recycled row keeps its previous label.
        switch (status) {
            case 1:
                holder.orderName.setText("主单电子面单余额");
                break;
            case 2:
                holder.orderName.setText("子单电子面单余额");
                break;
            case 3:
                holder.orderName.setText("回单电子面单余额");
                break;
        }
    }


    //站点类型：1 网点，3 承包区，4 业务员
    private void setSite(MyBalanceViewHolder holder,int status) {
        switch (status) {
            case 1:
                holder.siteTV.setText("网点");
                break;
            case 4:
                holder.siteTV.setText("业务员");
                break;
            case 3:
                holder.siteTV.setText("承包区");
                break;

        }
    }


    /**
     * Although it extends RecyclerView.ViewHolder, here it only serves as the row tag for getView.
     */
    public class MyBalanceViewHolder extends RecyclerView.ViewHolder {
        TextView siteTV;
        TextView statusTV;
        TextView balanceTV;
        TextView orderName;

        public MyBalanceViewHolder(View view) {
            super(view);
            siteTV = (TextView) view.findViewById(R.id.siteTV);
            statusTV = (TextView) view.findViewById(R.id.statusTV);
            balanceTV = (TextView) view.findViewById(R.id.balanceTV);
            orderName = (TextView) view.findViewById(R.id.order_name);
        }
    }
}
