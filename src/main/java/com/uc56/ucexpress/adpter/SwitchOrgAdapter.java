/*
 * Shows the user's organisations as UserPartBean rows in a RecyclerView and lets the user choose
 * one. A tap stores the row's position, redraws every row so that only that row shows the selected
 * state and marker, and then informs the optional ViewClickListener. getSelectOrg returns the
 * chosen bean, or null while no row has been tapped. Rows with an empty contract code show only
 * the section code; other rows add the contract code in brackets and show the contract name line.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.user.UserPartBean;
import com.uc56.ucexpress.listener.ViewClickListener;

import java.util.List;

public class SwitchOrgAdapter extends RecyclerView.Adapter<SwitchOrgAdapter.MyViewHolder> {
    private Context context;
    private List<UserPartBean> orgList;

    private int selectPosition = -1;// -1没有选择 其它选择下标
    private ViewClickListener viewClickListener;

    public SwitchOrgAdapter(Context context, List<UserPartBean> orgList) {
        this.context = context;
        this.orgList = orgList;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_switch_org_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final UserPartBean respDataOrg = orgList.get(position);
        //列表状态
        holder.orgStateView.setSelected(selectPosition == position);
        holder.selectView.setVisibility(selectPosition == position ? View.VISIBLE : View.GONE);
        holder.nameTextView.setText(respDataOrg.getSectionName());
        String code = respDataOrg.getContractCode();
        // For example, section code S1 with contract code C9 shows "S1(C9)" after the label and
        // makes the contractor line visible. An empty or null contract code hides that line.
        if (TextUtils.isEmpty(code)) {
            holder.empCodeTextView.setText("网点编码:" + respDataOrg.getSectionCode());
            holder.contractorText.setVisibility(View.GONE);
        } else {
            holder.empCodeTextView.setText("网点编码:" + respDataOrg.getSectionCode() + "(" + code + ")");
            holder.contractorText.setVisibility(View.VISIBLE);
            holder.contractorText.setText("承包区名称: " + respDataOrg.getContractName());
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                // The index is set before notifyDataSetChanged, so the rebind sees the new
                // selection and clears the old highlight.
                selectPosition = position;
                notifyDataSetChanged();
                if (viewClickListener != null) {
                    viewClickListener.onClick(position, respDataOrg);
                }
            }
        };
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return orgList == null ? 0 : orgList.size();
    }

    public UserPartBean getSelectOrg() {
        if (selectPosition == -1) {
            return null;
        }
        return orgList.get(selectPosition);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View orgStateView;
        View selectView;
        TextView nameTextView;
        TextView empCodeTextView;
        TextView contractorText;

        public MyViewHolder(View itemView) {
            super(itemView);
            orgStateView = itemView.findViewById(R.id.org_state_view);
            selectView = itemView.findViewById(R.id.select_view);
            nameTextView = (TextView) itemView.findViewById(R.id.name_tv);
            empCodeTextView = (TextView) itemView.findViewById(R.id.empCode_tv);
            contractorText = (TextView) itemView.findViewById(R.id.contractor_tv);
        }
    }
}
