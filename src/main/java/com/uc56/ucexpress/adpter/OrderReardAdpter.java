/*
 * Lists users from a Vector as selectable rows, each showing the user name and the group job
 * number taken from column5. updateList replaces the data and update sets the chosen user; both
 * redraw every row, and on each bind a row is marked selected when its column5 equals the chosen
 * one, ignoring case. Tapping a row hands its user to OrderReardActivity.setSelect, so the context
 * given to the constructor must be that activity.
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
import com.uc56.ucexpress.activitys.OrderReardActivity;
import com.uc56.ucexpress.beans.order.UserListBean;

import java.util.Vector;

public class OrderReardAdpter extends BaseRecyclerAdapter<OrderReardAdpter.DataViewHolder> {
    private Context context;
    private Vector<UserListBean> list;
    private UserListBean mSelectItem;

    public OrderReardAdpter(Context context) {
        this.context = context;
    }

    public void updateList(Vector<UserListBean> newList) {
        this.list = newList;
        notifyDataSetChanged();
    }

    public void update(UserListBean pickupBill) {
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
        // With no data yet the row is left as inflated, though getAdapterItemCount also reports
        // zero in that state.
        if (list == null) {
            return;
        }
        final UserListBean reardData = list.get(position);
        holder.tvName.setText(reardData.getUserName());
        holder.empCode.setText("集团工号:" + reardData.getColumn5());
        // The match uses column5 rather than object identity, so e.g. a chosen "ab12" marks a row
        // holding "AB12" even after the list is reloaded with new objects.
        if (mSelectItem != null && mSelectItem.getColumn5().equalsIgnoreCase(reardData.getColumn5())) {
            holder.checkBook.setSelected(true);
        } else {
            holder.checkBook.setSelected(false);

        }
        // The listener is replaced on each bind, so it always refers to this row's current user.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OrderReardActivity)context).setSelect(reardData);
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
