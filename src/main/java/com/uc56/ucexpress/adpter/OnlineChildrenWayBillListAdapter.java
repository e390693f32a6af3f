/*
 * Shows a list of peer waybill records as RecyclerView rows, one copyable TextView per record
 * holding its peer bill code. The list is held by reference and swapped through the constructor or
 * setList, and each of these asks for a full redraw; a null list is allowed and yields no rows.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.online.PeerTrunRecordBean;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.ArrayList;
import java.util.List;

public class OnlineChildrenWayBillListAdapter extends RecyclerView.Adapter<OnlineChildrenWayBillListAdapter.LanChildrenWayBillListViewHolder> {
    private List<PeerTrunRecordBean.RecordItem> listPeerTurnRelation = new ArrayList<>();
    private Context context;

    public OnlineChildrenWayBillListAdapter(Context context, List<PeerTrunRecordBean.RecordItem> listPeerTurnRelation) {
        this.context = context;
        // The caller's list object is kept as is, so later changes to it show up once the adapter
        // is notified.
        this.listPeerTurnRelation=listPeerTurnRelation;
        notifyDataSetChanged();
    }

    public void setList(List<PeerTrunRecordBean.RecordItem> listPeerTurnRelation) {
        this.listPeerTurnRelation=listPeerTurnRelation;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LanChildrenWayBillListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_lan_childrenwaybill_item, parent, false);
        return new LanChildrenWayBillListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull LanChildrenWayBillListViewHolder holder, int position) {
        if (listPeerTurnRelation != null && position <= listPeerTurnRelation.size()) {
            // Copying is enabled on every bind because the view may be recycled from another row.
            TextViewCopyTools.copyTextView(holder.waybillcodeTv, true);
            holder.waybillcodeTv.setText(listPeerTurnRelation.get(position).getPeerBillCode());
        }
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor or setList gives zero rows instead of a crash.
        return listPeerTurnRelation == null ? 0 : listPeerTurnRelation.size();
    }

    class LanChildrenWayBillListViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView waybillcodeTv;

        public LanChildrenWayBillListViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            // Fills waybillcodeTv through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
