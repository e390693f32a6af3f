/*
 * Lists reason types, each with a checkbox, and allows at most one to be checked. The map holds
 * the checked position, and checkedPosition mirrors it for getSelectIndex, which returns -1 when
 * nothing is checked. Checking a box clears the map and refreshes the list so other rows redraw
 * unchecked. The onBind flag suppresses that refresh for setChecked calls made during binding.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.QSysType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CancelOrderReasonAdpter extends RecyclerView.Adapter<CancelOrderReasonAdpter.RviewHolder>{
    private List<QSysType>qSysTypes;
    private Context context;
    /**
     * True only while onBindViewHolder restores a checkbox state, so the listener can tell a
     * bind-time change from a user tap.
     */
    private boolean onBind;

    // 选中 CheckBox 的集合
    private Map<Integer, Boolean> map = new HashMap<>();

    /**
     * 选中的位置
     */
    private int checkedPosition = -1;
    public CancelOrderReasonAdpter(Context context,List<QSysType> qSysTypes){
        this.qSysTypes = qSysTypes;
        this.context = context;
    }

    /**
     * The map and checkedPosition are kept, so a selected index carries over to the new list
     * unchanged.
     */
    public void setqOrgs(List<QSysType> qSysTypes){
        this.qSysTypes = qSysTypes;
        notifyDataSetChanged();
    }

    @Override
    public RviewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View itemView = View.inflate(parent.getContext(), R.layout.adapter_return_back_reason,null);
        RviewHolder holder = new RviewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RviewHolder holder, final int position){
        if(qSysTypes== null){
            return;
        }
        if(position>=qSysTypes.size()){// 可能上层的数据 变更了
            return;
        }
        final QSysType qSysType = qSysTypes.get(position);
        if(qSysType == null){
            return;
        }
        holder.reasonTv.setText(qSysType.getTypeName() == null ? "" : qSysType.getTypeName());
        // The listener is replaced before setChecked below, so the restore step fires this bind's
        // listener, not one left from the holder's previous row.
        holder.chooseCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(position >= qSysTypes.size()){//onbinder之前，holder使用了旧的eviewHolder， 列表数据已经发生改变，导致的异常
                    return;
                }
                // Example: with row 0 checked, checking row 2 turns the map from {0} into {2},
                // sets checkedPosition to 2, and the refresh rebinds row 0 as unchecked.
                if (isChecked) {
                    // 将之前的选择清空
                    map.clear();
                    map.put(position, true);
                    checkedPosition = position;
                } else {
                    // Unchecking removes the position, and once the map is empty the selection
                    // goes back to -1.
                    if (map.size() > 0) {
                        map.remove(position);
                    }
                    if (map.size() == 0) {
                        checkedPosition = -1;
                    }

                }

                // 刷新数据
                if (!onBind) {
                    notifyDataSetChanged();
                }
            }
        });
        // 绑定期间 setChecked 触发的回调不刷新列表
        onBind = true;
        // Check state is rebuilt from the map rather than trusted from the checkbox, because a
        // recycled holder keeps the state of its previous row.
        if(map != null && map.containsKey(position)){
            holder.chooseCb.setChecked(true);
        }else{
            holder.chooseCb.setChecked(false);
        }
        onBind = false;
    }

    @Override
    public int getItemCount(){
        return qSysTypes == null ? 0 : qSysTypes.size();
    }

    public int getSelectIndex(){
        return checkedPosition;
    }

    public class RviewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.reasonTv)
        TextView reasonTv;
        @BindView(R.id.chooseCb)
        CheckBox chooseCb;

        public RviewHolder(View itemView){
            super(itemView);
            // ButterKnife fills the @BindView fields through the generated binding class and
            // throws if a view is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
