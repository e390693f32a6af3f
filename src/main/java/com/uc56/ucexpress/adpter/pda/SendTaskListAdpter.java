/*
 * Lists tasks on top of the refresh library's BaseRecyclerAdapter. Each row shows the task number,
 * plate, car number, shift name, planned departure time, creation time and creator. An isTasking
 * flag drives both the state view's selection and the action button's label. Only the action
 * button reports a click, passing the row's position and item to the listener set with
 * setViewClickListener. Data comes from the constructor or setDatas and is kept by reference, with
 * no automatic refresh.
 */
package com.uc56.ucexpress.adpter.pda;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.StringUtil;

import java.util.List;

public class SendTaskListAdpter extends BaseRecyclerAdapter<SendTaskListAdpter.MyViewHolder> {

    /**
     * May be null, for example when the constructor gets null, and getAdapterItemCount treats that
     * as empty.
     */
    private List<RespPdaTaskData> mDatas;
    private Context context;
    private ViewClickListener viewClickListener;

    public SendTaskListAdpter(Context context, List<RespPdaTaskData> mDatas) {
        this.mDatas = mDatas;
        this.context = context;
    }

    /**
     * Stores the reference without notifying, so the caller must refresh the adapter.
     */
    public void setDatas(List<RespPdaTaskData> mDatas) {
        this.mDatas = mDatas;
    }


    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    @Override
    public MyViewHolder getViewHolder(View view) {
        // Builds a holder for a view that BaseRecyclerAdapter supplies.
        return new MyViewHolder(view);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflating with a null root means the layout params declared on the item's root view in
        // XML are not applied.
        View view = View.inflate(parent.getContext(), R.layout.layout_send_library_list_item, null);
        MyViewHolder myHolder = new MyViewHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position, boolean isItem) {
        final RespPdaTaskData item = mDatas.get(position);
        // The task number, plate and car number are passed straight to setText. The prefixed
        // fields below go through StringUtil.getValueEmpty first.
        holder.vehicleNumTopTextView.setText(item.getTaskNo());
        holder.vehicleNumTextView.setText(item.getCarMark());
        holder.carNumTextView.setText(item.getCarNumber());
        holder.shiftNameTextView.setText(getString(R.string.flight_name_) + StringUtil.getValueEmpty(item.getGroupName()));
        holder.planSendTimeTextView.setText(getString(R.string.planned_departure_time_) + StringUtil.getValueEmpty(item.getDepartureTime()));
        holder.createTimeTextView.setText(getString(R.string.create_time_) + StringUtil.getValueEmpty(item.getCreateTime()));
        holder.createEmpTextView.setText(getString(R.string.create_emp_) + StringUtil.getValueEmpty(item.getEmpName()));
        // Selection is the inverse of isTasking. An in-progress task gets an unselected state view
        // and the once_do label; any other task gets a selected state view and the look label.
        holder.stateView.setSelected(!item.isTasking());
        if (item.isTasking()) {
            holder.exeButton.setText(R.string.once_do);
        } else {
            holder.exeButton.setText(R.string.look);
        }


        // Only the button triggers the listener, not the whole row. Both the position and the item
        // are captured at bind time.
        holder.exeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (null != viewClickListener) {
                    viewClickListener.onClick(position, item);
                }

            }
        });



    }

    @Override
    public int getAdapterItemCount() {
        // A null list yields zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView vehicleNumTopTextView;
        public TextView vehicleNumTextView;//车牌
        public TextView shiftNameTextView;//航班名称
        public TextView planSendTimeTextView;//计划发车时间
        public TextView createTimeTextView;//创建时间
        public TextView createEmpTextView;//创建人
        public TextView carNumTextView;//车号

        public View stateView;//状态
        public Button exeButton;//执行按钮

        public MyViewHolder(View view) {
            super(view);
            vehicleNumTopTextView = (TextView) view.findViewById(R.id.vehicle_num_top_tv);
            vehicleNumTextView = (TextView) view.findViewById(R.id.vehicle_num_tv);
            shiftNameTextView = (TextView) view.findViewById(R.id.shift_name_tv);
            planSendTimeTextView = (TextView) view.findViewById(R.id.plan_send_time_tv);
            createTimeTextView = (TextView) view.findViewById(R.id.create_time_tv);
            createEmpTextView = (TextView) view.findViewById(R.id.create_emp_tv);
            carNumTextView = (TextView) view.findViewById(R.id.car_num_tv);


            stateView = view.findViewById(R.id.state_img);
            exeButton = (Button) view.findViewById(R.id.exe_btn);
        }
    }

    private String getString(int resId) {
        // Reads the string through the static application instance; the context field is not used
        // for this.
        return BMSApplication.sBMSApplication.getString(resId);
    }



}
