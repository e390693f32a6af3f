/*
 * Shows pending tasks as rows that can be selected, and keeps the selection in a map keyed by task
 * number. An optional upper limit on selections can be set with setMaxSelectCount. The action
 * button and the divider line are hidden in every row. Callers replace the data with upData and
 * clear the selection with reSetData. Afterwards they read the chosen tasks, in list order,
 * through getSeleceList.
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
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.SmoothCheckBox;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：待办任务
 **/

public class PendingTaskAdapter extends RecyclerView.Adapter<PendingTaskAdapter.MviewHolder> {
    private ArrayList<RespPdaTaskData> dataList;
    private Context context;
    /**
     * Task number to true for each selected task; only the key's presence is checked, so tasks
     * that share a number also share one selection.
     */
    private HashMap<String, Boolean> selectsHashMap = new HashMap<>();
    /**
     * With -1 there is no limit. Any other value stops new selections once the map holds that many
     * entries.
     */
    private int maxSelectCount = -1; //-1表示没有限制
    /**
     * Types 3 and 39 show the task department in the second line; any other value shows the next
     * station.
     */
    private int type = -1;

    public PendingTaskAdapter(Context context) {
        this.context = context;
    }

    public void upData(ArrayList<RespPdaTaskData> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Empties the selection and redraws the rows. With a one-item list, binding selects that item
     * again.
     */
    public void reSetData() {
        selectsHashMap.clear();
        notifyDataSetChanged();
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.layout_pending_task_item, null);
        return new MviewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final MviewHolder holder, final int position) {
        if (dataList == null) {
            return;
        }
        final RespPdaTaskData bean = dataList.get(position);
        if (bean == null) {
            return;
        }
        holder.taskNo.setText(bean.getTaskNo());
        if (type == 39 || type == 3) {
            holder.nextStation.setText(context.getResources().getString(R.string.input_up) + "："
                    + bean.getTaskDepartment());
        } else {
            holder.nextStation.setText(context.getResources().getString(R.string.input_up) + "："
                    + bean.getNextStation());
        }
        holder.startTime.setText(context.getResources().getString(R.string.create_time_) + bean.getCreateTime());
        holder.statusImg.setBackgroundResource(R.mipmap.icon_dcl);
        // Reads the checkbox's current state to decide the direction, then updates the map and the
        // box together.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false, false);
                    selectsHashMap.remove(bean.getTaskNo());
                } else {
                    // Example: with a limit of 5 and five tasks already chosen, tapping an
                    // unchecked row shows a toast and returns before anything changes. Unchecking
                    // is never limited.
                    if (maxSelectCount != -1 && getSeleceCount() >= maxSelectCount) {
                        UIUtil.showToast(R.string.more_check_5_count);
                        return;
                    }
                    holder.checkBox.setChecked(true, true);
                    selectsHashMap.put(bean.getTaskNo(), true);
                }
            }
        });
        // A list of exactly one task selects that task on every bind, even after it has been
        // unchecked or the selection has been reset.
        if (this.dataList.size() == 1) {
            selectsHashMap.put(bean.getTaskNo(), true);
        }
        // Restores the checkbox from the map, because holders are reused across positions.
        holder.checkBox.setChecked(isExitsSelected(bean.getTaskNo()), false);

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    //获取选中的数据
    public ArrayList<RespPdaTaskData> getSeleceList() {

        // Returns null rather than an empty list when nothing is selected or no data is set, so
        // callers must check for null.
        if (selectsHashMap.size() == 0 || dataList == null) {
            return null;
        }
        ArrayList<RespPdaTaskData> seleceList = new ArrayList<>();
        // Walks dataList rather than the map, so the result keeps list order and includes each
        // matching entry.
        for (RespPdaTaskData data : dataList) {
            if (!isExitsSelected(data.getTaskNo())) {
                continue;
            }
            seleceList.add(data);
        }
        return seleceList;
    }

    public int getSeleceCount() {
        return selectsHashMap.size();
    }

    private boolean isExitsSelected(String taskNo) {
        return selectsHashMap.containsKey(taskNo);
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
            // This adapter only selects rows, so the action button and the line are hidden once,
            // when the holder is built.
            todoBtn.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
    }
}
