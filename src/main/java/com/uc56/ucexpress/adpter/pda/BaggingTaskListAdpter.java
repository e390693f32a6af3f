/*
 * Lists PDA bagging tasks in a refreshable RecyclerView, one row per RespPdaTaskData, showing the
 * task number, bagging code, destination and creation time behind labels from string resources.
 * Each row's button shows once_do while the task isTasking and look otherwise. A tap passes the
 * bound position and task to the ViewClickListener. setDatas only swaps the list, so the caller
 * refreshes the view afterwards.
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
import com.uc56.ucexpress.widgets.SmoothCheckBox;

import java.util.List;

public class BaggingTaskListAdpter extends BaseRecyclerAdapter<BaggingTaskListAdpter.MyViewHolder> {
    private List<RespPdaTaskData> mDatas;
    private Context context;
    private ViewClickListener viewClickListener;

    public BaggingTaskListAdpter(Context context, List<RespPdaTaskData> datas) {
        this.mDatas = datas;
        this.context = context;
    }

    public void setDatas(List<RespPdaTaskData> datas) {
        this.mDatas = datas;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position, boolean isReverse) {
        // There is no null or range check here. It depends on getAdapterItemCount, which reports 0
        // for a null list, to keep positions inside mDatas.
        final RespPdaTaskData respPdaTaskData = mDatas.get(position);
        // Hidden on every bind, so bagging rows never offer a checkbox.
        holder.checkBox.setVisibility(View.GONE);
        String taskNo = respPdaTaskData.getTaskNo();
        holder.taskNoTextView.setText(StringUtil.getValueEmpty(taskNo));
        // Field names do not match content: vehicleNumTextView shows the bagging code,
        // createTimeTextView the destination, and value3TextView the creation time.
        holder.vehicleNumTextView.setText(getString(R.string.bagging_code_) + StringUtil.getValueEmpty(respPdaTaskData.getDataCode()));
        holder.createTimeTextView.setText(getString(R.string.dest_place_) + StringUtil.getValueEmpty(respPdaTaskData.getNextStation()));

        holder.value3TextView.setText(getString(R.string.create_time_) + StringUtil.getValueEmpty(respPdaTaskData.getCreateTime()));
        holder.value3TextView.setVisibility(View.VISIBLE);

        // The status view is selected when isTasking is false, and the button label follows the
        // same flag.
        holder.stateView.setSelected(!respPdaTaskData.isTasking());
        holder.exeButton.setText(respPdaTaskData.isTasking() ? R.string.once_do : R.string.look);
        holder.exeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    // Reports the position captured at bind time, not the holder's current adapter
                    // position.
                    viewClickListener.onClick(position, respPdaTaskData);
                }
            }
        });
    }


    @Override
    public int getAdapterItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MyViewHolder getViewHolder(View v) {
        return new MyViewHolder(v);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View itemView = View.inflate(parent.getContext(), R.layout.layout_pending_task_item, null);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView vehicleNumTextView;
        public TextView createTimeTextView;
        public TextView value3TextView;
        public View stateView;
        public Button exeButton;
        public SmoothCheckBox checkBox;
        public TextView taskNoTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
            taskNoTextView = (TextView) itemView.findViewById(R.id.receiptz_item_date);
            checkBox = (SmoothCheckBox) itemView.findViewById(R.id.item_checkbox);
            vehicleNumTextView = (TextView) itemView.findViewById(R.id.vehicle_num_tv);
            createTimeTextView = (TextView) itemView.findViewById(R.id.create_time_tv);
            value3TextView = (TextView) itemView.findViewById(R.id.value3_tv);
            stateView = itemView.findViewById(R.id.status_img);
            exeButton = (Button) itemView.findViewById(R.id.exe_btn);
        }
    }

    /**
     * Reads strings from the application object in BMSApplication.sBMSApplication, not from the
     * stored context.
     */
    private String getString(int resId) {
        return BMSApplication.sBMSApplication.getString(resId);
    }
}
