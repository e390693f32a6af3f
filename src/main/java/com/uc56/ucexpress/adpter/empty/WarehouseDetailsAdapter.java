/*
 * Lists warehouse waybill details as RecyclerView rows showing bill code, weight, collection time,
 * sender name and sending organisation. Data is set by reference through setData without notifying
 * the view. String resources come from the application instance.
 */
package com.uc56.ucexpress.adpter.empty;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyWarehouseDetailData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.DateUtil;

import java.util.Vector;

public class WarehouseDetailsAdapter extends RecyclerView.Adapter<WarehouseDetailsAdapter.MyViewHolder> {

    /**
     * Null until setData; getItemCount then returns 0, so no bind runs against a null list.
     */
    protected Vector<RespEmptyWarehouseDetailData> dataList;
    protected ViewClickListener viewClickListener;

    public WarehouseDetailsAdapter(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * 设置数据
     * @param data
     */
    public void setData(Vector<RespEmptyWarehouseDetailData> data) {
        // Keeps the caller's Vector itself; later changes to it show up only after the
        // RecyclerView is refreshed.
        dataList = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_warehouse_details_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        //当前下标数据
        final RespEmptyWarehouseDetailData data = dataList.get(position);
        // Any failure in this block is silently ignored, leaving later fields as the recycled
        // holder last had them.
        try {
            holder.billCodeTextView.setText(getString(R.string.code_) + data.getBillCode());
            holder.weightTextView.setText(data.getWeight() + getString(R.string.kilogram));
            // The empty-string prefix turns whatever getMDTimeByDate returns into text.
            holder.timeTextView.setText("" + DateUtil.getMDTimeByDate(data.getGotTime()));
            holder.nameTextView.setText(data.getSendEmpName());
            // The colour is set on every bind, so each recycled holder shows the name in black.
            holder.nameTextView.setTextColor(Color.BLACK);
            holder.orgNameTextView.setText(data.getSendOrgName());
        }catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    private String getString(int resource) {
        return BMSApplication.sBMSApplication.getString(resource);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView billCodeTextView;
        private TextView weightTextView;
        private TextView timeTextView;
        private TextView nameTextView;
        private TextView orgNameTextView;


        public MyViewHolder(View itemView) {
            super(itemView);
            billCodeTextView = (TextView) itemView.findViewById(R.id.billcode_tv);
            weightTextView = (TextView) itemView.findViewById(R.id.weight_tv);
            timeTextView = (TextView) itemView.findViewById(R.id.time_tv);
            nameTextView = (TextView) itemView.findViewById(R.id.name_tv);
            orgNameTextView = (TextView) itemView.findViewById(R.id.org_name_tv);
        }
    }
}
