/*
 * Lists account balance rows, each showing a number and a name, the organization and the balance,
 * and marks at most one row as chosen. The flag passed to setData decides whether the number and
 * name come from the salesman fields or the partner fields. Tapping a row only reports its
 * position to the registered callback and does not change the mark itself, so the caller must call
 * setSelected to highlight that row. setData resets the selection, so no row is marked after the
 * list is replaced.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.ElectronBalance;
import com.uc56.ucexpress.listener.ICallBackResultListener;

import java.util.List;

public class ElectronRechargeAdapter extends BaseRecyclerAdapter<ElectronRechargeAdapter.DataViewHolder> {

    private Context context;
    private List<ElectronBalance.BalanceInfos> dataList;
    private ICallBackResultListener iCallBackResultListener;
    /**
     * Position of the marked row; -1 matches no adapter position, so no row is marked.
     */
    private int index = -1;
    /**
     * True fills the number and name views from the salesman fields, false from the partner
     * fields; bound rows read it again on every bind.
     */
    private boolean isSelesman = false;

    public ElectronRechargeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ElectronBalance.BalanceInfos> dataList, boolean isSelesman) {
        this.dataList = dataList;
        this.isSelesman = isSelesman;
        index = -1;
        notifyDataSetChanged();

    }

    public void setCallBack(ICallBackResultListener iCallBackResultListener) {
        this.iCallBackResultListener = iCallBackResultListener;
    }

    /**
     * Redraws every row rather than only the two affected ones, so the row marked before is
     * unmarked when it is bound again.
     */
    public void setSelected(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public DataViewHolder getViewHolder(View view) {
        return new DataViewHolder(view);
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup viewGroup, int i, boolean b) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_electron_recharge, viewGroup, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder dataViewHolder, final int position, boolean b) {
        // With no list or an empty list, the row is left unbound.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        ElectronBalance.BalanceInfos data = dataList.get(position);
        if (isSelesman) {
            dataViewHolder.numTv.setText(data.getSalesman());
            dataViewHolder.nameTv.setText(data.getSalesmanName());
        } else {
            dataViewHolder.numTv.setText(data.getPartnerId());
            dataViewHolder.nameTv.setText(data.getPartnerName());
        }

        dataViewHolder.userTv.setText(data.getOrgName());
        // Appending an empty string turns the balance into a String, so setText receives text
        // whatever type the getter returns.
        dataViewHolder.moneyTv.setText(data.getAccountBalance()+"");
        dataViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (iCallBackResultListener != null) {
                    // The position was captured when the row was bound, so the callback gets the
                    // position from the last bind of this view.
                    iCallBackResultListener.onCallBack(position);
                }
            }
        });
        // Both branches set the state, so a reused view never keeps the mark of the row it showed
        // before.
        if (position == index) {
            dataViewHolder.chooseTv.setSelected(true);
        } else {
            dataViewHolder.chooseTv.setSelected(false);
        }

    }

    @Override
    public int getAdapterItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the item's views once, when the view is inflated, so binding only sets their
     * contents.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {

        TextView numTv;
        TextView nameTv;
        TextView userTv;
        TextView moneyTv;
        LinearLayout layout;
        TextView chooseTv;

        public DataViewHolder(View itemView) {
            super(itemView);
            numTv = itemView.findViewById(R.id.custom_num_tv);
            chooseTv = itemView.findViewById(R.id.chooseTv);
            nameTv = itemView.findViewById(R.id.custom_name_tv);
            userTv = itemView.findViewById(R.id.custom_user_tv);
            moneyTv = itemView.findViewById(R.id.custom_money_tv);
            layout = itemView.findViewById(R.id.custom_layout);
        }
    }

}
