/*
 * Shows a tappable list of vehicle departures. Each row shows the plate, shift name and planned
 * departure time. Tapping anywhere on a row reports its position and item to the listener set with
 * setViewClickListener. Data arrives through the constructor or setDatas and is kept by reference,
 * with no automatic refresh.
 */
package com.uc56.ucexpress.adpter.pda;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.pda.RespPdaSendVehicleData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.StringUtil;

import java.util.List;

public class SendSelectListAdpter extends RecyclerView.Adapter<SendSelectListAdpter.MyViewHolder> {


    private List<RespPdaSendVehicleData> mDatas;
    private Context context;
    /**
     * Null until setViewClickListener is called, and taps are ignored while it is null.
     */
    private ViewClickListener viewClickListener;


    public SendSelectListAdpter(Context context, List<RespPdaSendVehicleData> mDatas) {
        this.mDatas = mDatas;
        this.context = context;
    }

    /**
     * Does not notify, so the caller must refresh the adapter afterwards.
     */
    public void setDatas(List<RespPdaSendVehicleData> mDatas) {
        this.mDatas = mDatas;
    }


    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }




    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout params declared on the item's root view in
        // XML.
        View view = View.inflate(parent.getContext(), R.layout.layout_send_select_list_item, null);
        MyViewHolder myHolder = new MyViewHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {
        final RespPdaSendVehicleData item= mDatas.get(position);
        holder.vehicleNumTextView.setText(StringUtil.getValueEmpty(item.getCarMark()));
        holder.shiftNameTextView.setText(getString(R.string.flight_name_)+StringUtil.getValueEmpty(item.getGroupName()));
        holder.planSendTimeTextView.setText(getString(R.string.planned_departure_time_)+StringUtil.getValueEmpty(item.getExpectDepartTime()));

        // The whole row is clickable. The position reported is the one captured when the row was
        // last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != viewClickListener) {
                    viewClickListener.onClick(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return mDatas == null ? 0 : mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView vehicleNumTextView;//车牌
        public TextView shiftNameTextView;//航班名称
        public TextView planSendTimeTextView;//计划发车时间

        public MyViewHolder(View view) {
            super(view);
            vehicleNumTextView = (TextView) view.findViewById(R.id.vehicle_num_tv);
            shiftNameTextView = (TextView) view.findViewById(R.id.shift_name_tv);
            planSendTimeTextView = (TextView) view.findViewById(R.id.plan_send_time_tv);
        }
    }
    private String getString(int resId) {
        return BMSApplication.sBMSApplication.getString(resId);
    }

}
