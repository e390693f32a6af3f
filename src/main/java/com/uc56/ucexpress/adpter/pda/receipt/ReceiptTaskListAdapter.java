/*
 * Shows tasks as rows with a task number, the next station, a planned start time, a status image
 * and an action button. The ViewClickListener is given in the constructor and has no setter, so it
 * stays fixed for the adapter's life. Button taps pass the whole RespPdaTaskData rather than the
 * position. Whether a task is in progress decides both the image's selected state and the button
 * label.
 */
package com.uc56.ucexpress.adpter.pda.receipt;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.listener.ViewClickListener;

import java.util.ArrayList;

/**
 * 接驳任务列表
 */

public class ReceiptTaskListAdapter extends RecyclerView.Adapter<ReceiptTaskListAdapter.MviewHolder> {

    private ArrayList<RespPdaTaskData> dataList;
    private ViewClickListener viewClickListener;

    public ReceiptTaskListAdapter(ArrayList<RespPdaTaskData> dataList, ViewClickListener viewClickListener) {
        this.dataList = dataList;
        this.viewClickListener = viewClickListener;
    }

    @Override
    public ReceiptTaskListAdapter.MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its root gets no layout parameters from the
        // RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.layout_task_list_item, null);
        return new MviewHolder(view);
    }


    @Override
    public void onBindViewHolder(MviewHolder holder, final int position) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        final RespPdaTaskData data = dataList.get(position);
        if (data == null) return;
        //任务单号
        holder.dataTime.setText(data.getTaskNo());
        //下一站
        holder.nextStation.setText("下一站：" + data.getNextStation());
        //出发时间
        holder.startTime.setText("计划出发时间：" + data.getCreateTime());
        //任务状态, isTasking 判断是否进行中
        holder.statusImg.setSelected(!data.isTasking());
        // For example, a task with isTasking true leaves the image unselected and labels the
        // button with R.string.once_do. Any other task selects the image and shows R.string.look.
        holder.todoBtn.setText(data.isTasking() ? R.string.once_do : R.string.look);
        // A listener is made on every bind and keeps this row's data object. Only exe_btn triggers
        // the callback, and a null listener makes the tap do nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.exe_btn) {
                    if (viewClickListener != null) {
                        viewClickListener.onClick(v.getId(), data);
                    }
                }
            }
        };
        holder.todoBtn.setOnClickListener(onClickListener);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which matches the early return in binding.
        return dataList == null ? 0 : dataList.size();
    }


    public class MviewHolder extends RecyclerView.ViewHolder {
        private TextView dataTime, nextStation, startTime;
        private ImageView statusImg;
        private Button todoBtn;

        public MviewHolder(View itemView) {
            super(itemView);

            dataTime = (TextView) itemView.findViewById(R.id.receiptz_item_date);
            nextStation = (TextView) itemView.findViewById(R.id.vehicle_num_tv);
            startTime = (TextView) itemView.findViewById(R.id.create_time_tv);
            statusImg = (ImageView) itemView.findViewById(R.id.status_img);
            todoBtn = (Button) itemView.findViewById(R.id.exe_btn);
        }
    }
}
