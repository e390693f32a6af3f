/*
 * Shows dictionary entries as rows in a RecyclerView and marks the row whose dictValue matches the
 * current selection. The adapter does not change the selection itself. A row click hands its entry
 * to the hosting InsuredpriceActivity through setSelect. update stores a new selection and redraws
 * every row, so the check marks follow it.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.InsuredpriceActivity;
import com.uc56.ucexpress.beans.basedata.DictBean;

import java.util.List;

public class InsuredpriceAdpter extends RecyclerView.Adapter<InsuredpriceAdpter.DataViewHolder> {

    private Context context;
    private List<DictBean> list;
    /**
     * Entry that decides which row looks selected; null means no row is marked.
     */
    private DictBean mSelectItem;

    public InsuredpriceAdpter(Context context, List<DictBean> list, DictBean selectItem) {
        this.context = context;
        this.list = list;
        mSelectItem = selectItem;
    }

    /**
     * Rebinds all rows rather than two positions, because neither the old nor the new selected row
     * is tracked by index.
     */
    public void update(DictBean selectItem) {
        mSelectItem = selectItem;
        notifyDataSetChanged();
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout
                .layout_insuredprice_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        final DictBean qSysType = list.get(position);
        if (qSysType == null) {
            return;
        }
        holder.tvName.setText(qSysType.dictValue);
        // Matching is by dictValue ignoring case, not by object identity, so a selection built
        // elsewhere (e.g. "Yes" against a row "YES") still marks the row; the else branch is
        // needed because recycled holders keep their previous selected state.
        if(mSelectItem!=null&&mSelectItem.dictValue.equalsIgnoreCase(qSysType.dictValue)){
            holder.checkBook.setSelected(true);
        }else {
            holder.checkBook.setSelected(false);
        }
        // Context is cast to InsuredpriceActivity on click, so the adapter must be created with
        // that activity as its context or the click throws ClassCastException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InsuredpriceActivity)context).setSelect(qSysType);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        TextView checkBook;

        public DataViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            checkBook = (TextView) itemView.findViewById(R.id.checkbox);
        }
    }
}
