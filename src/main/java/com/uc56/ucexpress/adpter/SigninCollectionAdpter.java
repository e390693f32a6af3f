/*
 * Shows a list of QCollectArea entries in a RecyclerView, each row giving the collect code
 * followed by a dash and then the collect name. The row at mSelectIndex gets the R.color.D9D9D9
 * background and every other row gets white. The caller supplies the list and the selected index
 * either in the constructor or later through setqOrgs, which rebinds every row. A tap on a row
 * goes through its holder to the optional ItemClickListener, which receives the row view, its
 * layout position and its QCollectArea.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.QCollectArea;
import com.uc56.ucexpress.listener.ItemClickListener;

import java.util.List;

public class SigninCollectionAdpter extends RecyclerView.Adapter<SigninCollectionAdpter.MviewHolder> {
    private Context context;
    private List<QCollectArea> qCollectAreas;
    private ItemClickListener itemClickListener;
    /**
     * Index of the highlighted row. At -1 it matches no position, so no row is highlighted.
     */
    private int mSelectIndex = -1;

    public SigninCollectionAdpter(Context context, List<QCollectArea> list, int selectIndex) {
        this.qCollectAreas = list;
        this.context = context;
        this.mSelectIndex = selectIndex;
    }

    /**
     * Replaces the data and the highlight together and then redraws all rows, so the index must
     * refer to a position in the new list.
     */
    public void setqOrgs(List<QCollectArea> list, int selectIndex) {
        this.qCollectAreas = list;
        this.mSelectIndex = selectIndex;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;

    }


    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater does not apply layout params from the
        // layout's root element.
        View view = View.inflate(parent.getContext(), R.layout.adapter_tothe_warehousing, null);
        return new MviewHolder(view);
    }

    @Override
    public void onBindViewHolder(MviewHolder holder, final int position) {
        // The code gets a trailing "-" so that it reads as a prefix to the name in the next view.
        // For example, code A01 and name X show as "A01-" and "X".
        holder.orgId.setText(qCollectAreas.get(position).getCollectCode()+"-");
        holder.orgName.setText( qCollectAreas.get(position).getCollectName());
        // Both branches set a colour because holders are recycled. Without the else, a reused view
        // could keep the highlight of the row it showed before.
        if(position == mSelectIndex){
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.D9D9D9));
        }else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        // A null list throws here, so callers must always pass a non-null list.
        return qCollectAreas.size();
    }

    public class MviewHolder extends RecyclerView.ViewHolder {
        public TextView orgId;
        public TextView orgName;
        public LinearLayout bg;

        public MviewHolder(final View itemView) {
            super(itemView);
            orgId = itemView.findViewById(R.id.orgId);
            orgName = itemView.findViewById(R.id.orgName);
            bg = (LinearLayout)itemView.findViewById(R.id.bg);
            // 设置item的点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getLayoutPosition is read at click time, so the index matches the row's
                        // current place in the list. The same index selects the QCollectArea that
                        // is passed on.
                        itemClickListener.onItemClick(itemView, getLayoutPosition(), qCollectAreas.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
