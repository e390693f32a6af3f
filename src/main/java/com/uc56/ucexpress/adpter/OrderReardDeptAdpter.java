/*
 * Lists departments from a Vector as selectable rows showing the name with the code in 【】
 * brackets, plus a contact-phone line. updateList swaps the data and update sets the chosen
 * department, and each forces a full redraw; during binding a row is marked when its deptCode
 * equals the chosen one regardless of case. A tap passes the row's DeptBean to
 * OrderReardNewActivity.setSelectDept, so the constructor's context must be that activity.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.orderreard.OrderReardNewActivity;
import com.uc56.ucexpress.beans.basedata.DeptBean;

import java.util.Vector;

public class OrderReardDeptAdpter extends BaseRecyclerAdapter<OrderReardDeptAdpter.DataViewHolder> {
    private Context context;
    private Vector<DeptBean> list;
    private DeptBean mSelectItem;

    public OrderReardDeptAdpter(Context context) {
        this.context = context;
    }

    public void updateList(Vector<DeptBean> newList) {
        this.list = newList;
        notifyDataSetChanged();
    }

    public void update(DeptBean pickupBill) {
        this.mSelectItem = pickupBill;
        notifyDataSetChanged();
    }


    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_order_item, parent, false));
    }

    @Override
    public DataViewHolder getViewHolder(View view) {
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position, boolean isItem) {
        // Guards binding before updateList has supplied data; the item count is zero in that state
        // anyway.
        if (list == null) {
            return;
        }
        final DeptBean reardData = list.get(position);
        // For example, deptName "Hub" with deptCode "D01" is shown as Hub【D01】.
        holder.tvName.setText(reardData.deptName+"【"+reardData.deptCode+"】");
        holder.empCode.setText("联系电话:" + reardData.contactPhone);
        // Matching by code rather than by reference keeps the mark correct after the list is
        // reloaded with fresh objects; setSelected is set both ways because holders are reused.
        if (mSelectItem != null && mSelectItem.deptCode.equalsIgnoreCase(reardData.deptCode)) {
            holder.checkBook.setSelected(true);
        } else {
            holder.checkBook.setSelected(false);

        }
        // A new listener per bind ties the click to the department now shown in this recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OrderReardNewActivity)context).setSelectDept(reardData);
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }


    class DataViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, checkBook,empCode;
        TextView orgName, orgCode;

        public DataViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            checkBook = itemView.findViewById(R.id.checkbox);
            empCode = itemView.findViewById(R.id.empCode);
            orgName = itemView.findViewById(R.id.tv_org_name);
            orgCode = itemView.findViewById(R.id.tv_org_code);
        }
    }
}
