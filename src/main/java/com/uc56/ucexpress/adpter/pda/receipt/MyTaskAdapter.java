/*
 * Shows a user's PDA tasks as rows with an action button, and forwards taps to one
 * ViewClickListener. The data list is replaced through upData, which also refreshes the list.
 * typeTask, set before binding, controls the extra rows. Types 3 and 39 add the creator's name.
 * Type 39 tasks that are not in progress also get a one-key arrival control, or a status view once
 * arrival has been done. Both button clicks go through the same listener, and the position
 * argument tells them apart.
 */
package com.uc56.ucexpress.adpter.pda.receipt;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.SmoothCheckBox;

import java.util.HashMap;
import java.util.List;

public class MyTaskAdapter extends RecyclerView.Adapter<MyTaskAdapter.MviewHolder> {
    private List<RespPdaTaskData> dataList;
    private Context context;
    /**
     * Declared but never read or written anywhere in this class.
     */
    private HashMap<Integer, RespPdaTaskData> seleceMap = new HashMap<>();
    private ViewClickListener viewClickListener;
    /**
     * Task type from setTypeTask; the default -1 matches neither 3 nor 39, so neither extra row is
     * shown.
     */
    private int typeTask = -1;

    public MyTaskAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void upData(List<RespPdaTaskData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setClick(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void setTypeTask(int typeTask) {
        this.typeTask = typeTask;
    }

    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.layout_pending_task_item, null);
        return new MviewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MviewHolder holder, final int position) {
        // A null list or a null entry leaves the holder showing whatever it was last bound to.
        if (dataList == null) {
            return;
        }
        final RespPdaTaskData bean = dataList.get(position);
        if (bean == null) {
            return;
        }
        holder.taskNo.setText(bean.getTaskNo());
        holder.nextStation.setText(context.getResources().getString(R.string.input_up) + "："
                + bean.getNextStation());
        holder.startTime.setText(context.getResources().getString(R.string.create_time_) + bean.getCreateTime());
        // The status image is selected for tasks that are not in progress.
        holder.statusImg.setSelected(!bean.isTasking());
        holder.todoBtn.setText(bean.isTasking()?R.string.once_do:R.string.look);
        // Only sets value3 to visible; this method never hides it for other types.
        if (typeTask == 3 || typeTask == 39) {
            holder.value3TextView.setVisibility(View.VISIBLE);
            holder.value3TextView.setText(context.getResources().getString(R.string.create_emp_)
                    + StringUtil.getValueEmpty(bean.getCreateEmpName()));
        }
        // Example: with type 39, a finished task with isOneKeyArrivaled true shows the status
        // view, and one with false shows the arrival button. Every other case hides both.
        if (typeTask == 39 && !bean.isTasking()) {
            if (bean.isOneKeyArrivaled()) {
                holder.oneKeyArrivalStatusView.setVisibility(View.VISIBLE);
                holder.oneKeyArrivalView.setVisibility(View.GONE);
            } else {
                holder.oneKeyArrivalStatusView.setVisibility(View.GONE);
                holder.oneKeyArrivalView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.oneKeyArrivalStatusView.setVisibility(View.GONE);
            holder.oneKeyArrivalView.setVisibility(View.GONE);
        }
        holder.todoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewClickListener != null) {
                    // The action button reports the real row position.
                    viewClickListener.onClick(position, bean);
                }
            }
        });
        holder.oneKeyArrivalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewClickListener != null) {
                    // The one-key arrival button reports position -1, so the listener can tell it
                    // apart from the action button, which always passes an index of 0 or more.
                    viewClickListener.onClick(-1, bean);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    public class MviewHolder extends RecyclerView.ViewHolder {
        private TextView taskNo;
        private TextView nextStation;
        private TextView startTime;
        private TextView value3TextView;
        private ImageView statusImg;
        private Button todoBtn;
        private SmoothCheckBox checkBox;
        private LinearLayout linearLayout;
        private View lineView;
        private View oneKeyArrivalView;
        private View oneKeyArrivalStatusView;

        public MviewHolder(View itemView) {
            super(itemView);
            taskNo = itemView.findViewById(R.id.receiptz_item_date);
            nextStation = itemView.findViewById(R.id.vehicle_num_tv);
            startTime = itemView.findViewById(R.id.create_time_tv);
            value3TextView = itemView.findViewById(R.id.value3_tv);
            statusImg = itemView.findViewById(R.id.status_img);
            todoBtn = itemView.findViewById(R.id.exe_btn);
            checkBox = itemView.findViewById(R.id.item_checkbox);
            linearLayout = itemView.findViewById(R.id.item_layout);
            lineView = itemView.findViewById(R.id.receipt_item_line);
            oneKeyArrivalView = itemView.findViewById(R.id.one_key_arrival_btn);
            oneKeyArrivalStatusView = itemView.findViewById(R.id.one_key_arrival_status_tv);
            // This adapter never uses the checkbox, so it is hidden once, when the holder is
            // built.
            checkBox.setVisibility(View.GONE);
        }
    }
}
