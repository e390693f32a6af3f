/*
 * Lists child waybill code strings in a RecyclerView, one text row each. The whole list is
 * replaced through setList, which redraws every row. The holder gets its waybillcodeTv view
 * through ButterKnife, and onBindViewHolder puts one code into it per position.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.ArrayList;
import java.util.List;

public class LanChildrenWayBillListAdapter extends RecyclerView.Adapter<LanChildrenWayBillListAdapter.LanChildrenWayBillListViewHolder> {

    private Context context;
    /**
     * The constructor overwrites this empty list, so a null passed in leaves list null, and
     * getItemCount then reports zero rows.
     */
    private List<String> list = new ArrayList<>();

    public LanChildrenWayBillListAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * No copy is taken, so the adapter shows whatever the caller's list holds at the next redraw.
     */
    public void setList(List<String> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public LanChildrenWayBillListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanChildrenWayBillListViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_lan_childrenwaybill_item, parent, false));
    }

    @Override
    public void onBindViewHolder(LanChildrenWayBillListViewHolder holder, int position) {
        if (list == null || position > list.size()) {
            return;
        }
        // Runs TextViewCopyTools on the code view with true on every bind, before the text is set,
        // because holders are recycled between rows.
        TextViewCopyTools.copyTextView(holder.waybillcodeTv, true);
        holder.waybillcodeTv.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    class LanChildrenWayBillListViewHolder extends RecyclerView.ViewHolder {

        TextView waybillcodeTv;
        View view;

        public LanChildrenWayBillListViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // Fills waybillcodeTv from the row view; without this call the field stays null and
            // the bind step would fail.
            ButterKnife.bind(this, itemView);
        }
    }
}
