/*
 * Lists QOrg entries as rows showing the organisation code and name, and reports taps to an
 * ItemClickListener together with the tapped entry and its position. The list is held by
 * reference: setqOrgs replaces it without notifying the RecyclerView, so a refresh has to be
 * requested separately.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.listener.ItemClickListener;

import java.util.List;

public class TotheWarehousingAdpter extends RecyclerView.Adapter<TotheWarehousingAdpter.MviewHolder> {
    private List<QOrg> qOrgs;
    private Context context;
    private ItemClickListener itemClickListener;

    public TotheWarehousingAdpter(Context mcontext, List<QOrg> qOrgs) {
        this.qOrgs = qOrgs;
        this.context = mcontext;
    }

    public void setqOrgs(List<QOrg> qOrgs) {
        this.qOrgs = qOrgs;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 获取自定义的布局
        View view = View.inflate(parent.getContext(), R.layout.adapter_tothe_warehousing, null);
        MviewHolder viewHolder = new MviewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MviewHolder holder, final int position) {

        // Assumes the list is non-null and covers this position, which holds while getItemCount
        // matches the list the RecyclerView last saw.
        holder.orgId.setText(qOrgs.get(position).getOrgCode());
        holder.orgName.setText(qOrgs.get(position).getOrgName());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is requested.
        return qOrgs == null ? 0 : qOrgs.size();
    }

    public class MviewHolder extends RecyclerView.ViewHolder {
        public LinearLayout bg;
        public TextView orgId;
        public TextView orgName;

        public MviewHolder(final View itemView) {
            super(itemView);
            orgId = itemView.findViewById(R.id.orgId);
            orgName = itemView.findViewById(R.id.orgName);
            bg = itemView.findViewById(R.id.bg);
            // Set once per holder; the position is read when the click happens, and the size check
            // skips clicks whose position no longer fits a list that has shrunk.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener && null != qOrgs && getLayoutPosition() < qOrgs.size()) {
                        itemClickListener.onItemClick(itemView, getLayoutPosition(), qOrgs.get(getLayoutPosition()));
                    }
                }
            });
        }

    }

}
