/*
 * Shows bag-splitting tasks as list rows in one of two modes, chosen by the constructor's type.
 * With type 0, each row shows a checkbox, and the numbers of the chosen tasks are kept in
 * selectObject. In any other mode, each row shows a state image and an action button, and button
 * taps are passed to the ViewClickListener. The data list is supplied through setDatas, and
 * iStateListener is told each time a checkbox changes.
 */
package com.uc56.ucexpress.adpter.pda;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTaskData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.SmoothCheckBox;

import java.util.HashMap;
import java.util.List;

/**
 * 描述：拆包任务适配器
 **/

public class UnknitBagAdapter extends RecyclerView.Adapter<UnknitBagAdapter.MyViewHolder> {

    /**
     * Held by reference from setDatas; may be null, in which case getItemCount reports 0 rows.
     */
    private List<RespPdaTaskData> mDatas;
    private ViewClickListener viewClickListener;
    /**
     * Selected task numbers; only the presence of a key counts as selected, so tasks that share a
     * task number also share one selection state.
     */
    private HashMap<String, Boolean> selectObject = new HashMap<>();
    /**
     * Display mode: 0 means selection mode with checkboxes, and any other value means
     * action-button mode.
     */
    private int type = 0;

    public UnknitBagAdapter(int type) {
        this.type = type;
    }

    private ICallBackResultListener iStateListener;

    /**
     * Does not clear earlier selections and does not call notifyDataSetChanged. A list of exactly
     * one task marks that task as selected, so a single task starts out checked.
     */
    public void setDatas(List<RespPdaTaskData> datas) {
        this.mDatas = datas;
        if (null != mDatas && mDatas.size() == 1) {
            selectObject.put(mDatas.get(0).getTaskNo(), true);
        }
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    public void setStateListener(ICallBackResultListener listener) {
        this.iStateListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.layout_pending_task_item, null);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // This row's task; the listeners below capture it, so each recycled holder acts on the
        // task it was last bound to.
        final RespPdaTaskData bean = mDatas.get(position);
        // The checkbox is hidden outside mode 0, but its checked state is still set from
        // selectObject below.
        holder.smoothCheckBox.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // Removes the listener left by the previous bind before setChecked runs, so restoring the
        // state cannot change selectObject for another task.
        holder.smoothCheckBox.setOnCheckedChangeListener(null);
        // Restores the checkbox from selectObject rather than from the holder, because holders are
        // reused across positions.
        holder.smoothCheckBox.setChecked(selectObject.containsKey(bean.getTaskNo()));
        holder.taskNoTextView.setText(StringUtil.getValueEmpty(bean.getTaskNo()));
        // Whatever the view names say, this row shows the bagging code, the next line shows the
        // next station, and value3 shows the creation time.
        holder.vehicleNumTextView.setText(getString(R.string.bagging_code_) + StringUtil.getValueEmpty(bean.getDataCode()));
        holder.createTimeTextView.setText(getString(R.string.input_up_) + StringUtil.getValueEmpty(bean.getNextStation()));
        holder.value3TextView.setText(getString(R.string.create_time_) + StringUtil.getValueEmpty(bean.getCreateTime()));
        holder.value3TextView.setVisibility(View.VISIBLE);
        // In selection mode the action button is hidden, and row and checkbox taps only change the
        // selection.
        if (type == 0) {
            holder.stateView.setBackgroundResource(R.mipmap.icon_dcl);
            holder.exeButton.setVisibility(View.GONE);
            // Adds the task number when the box is checked and removes it when unchecked, then
            // passes the new checked state to the state listener.
            holder.smoothCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                    if (isChecked) {
                        selectObject.put(bean.getTaskNo(), isChecked);
                    } else {
                        selectObject.remove(bean.getTaskNo());
                    }
                    if (iStateListener != null) {
                        iStateListener.onCallBack(isChecked);
                    }
                }
            });
            // A tap anywhere on the row inverts the checkbox; the selection map itself is only
            // updated in the checked-change listener above.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder.smoothCheckBox.setChecked(!holder.smoothCheckBox.isChecked());
                }
            });
        } else {
            holder.stateView.setBackgroundResource(R.drawable.btn_send_library_state);
            // The state image is selected when the task is not in progress, so its drawable can
            // show the two states differently.
            holder.stateView.setSelected(!bean.isTasking());
            holder.exeButton.setVisibility(View.VISIBLE);
            // A task in progress gets the do-now label, and any other task gets the view label.
            holder.exeButton.setText(bean.isTasking() ? R.string.once_do : R.string.look);
            holder.exeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewClickListener != null) {
                        // Passes the position captured at bind time together with the task.
                        viewClickListener.onClick(position, bean);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    /**
     * 获取字符串资源
     */
    private String getString(int id) {
        // Reads strings through the application's static instance rather than a view context, so
        // that instance must already be set when rows are bound.
        return BMSApplication.sBMSApplication.getString(id);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public SmoothCheckBox smoothCheckBox;
        public TextView taskNoTextView;
        public TextView vehicleNumTextView;
        public TextView createTimeTextView;
        public TextView value3TextView;
        public View stateView;
        public Button exeButton;//功能按钮

        public MyViewHolder(View itemView) {
            super(itemView);
            smoothCheckBox = (SmoothCheckBox) itemView.findViewById(R.id.item_checkbox);
            taskNoTextView = (TextView) itemView.findViewById(R.id.receiptz_item_date);
            vehicleNumTextView = (TextView) itemView.findViewById(R.id.vehicle_num_tv);
            createTimeTextView = (TextView) itemView.findViewById(R.id.create_time_tv);
            value3TextView = (TextView) itemView.findViewById(R.id.value3_tv);
            stateView = itemView.findViewById(R.id.status_img);
            exeButton = (Button) itemView.findViewById(R.id.exe_btn);
        }
    }
}
