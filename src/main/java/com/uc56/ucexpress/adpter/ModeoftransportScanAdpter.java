/*
 * Shows the type names of a list of QSysType entries, one per row. A row click goes to the
 * listener set by setItemClickListener, with the row view, its position and that entry. The list
 * must not be null, since the item count reads its size directly.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.QSysType;
import com.uc56.ucexpress.listener.ItemClickListener;

import java.util.List;

public class ModeoftransportScanAdpter extends RecyclerView.Adapter<ModeoftransportScanAdpter.MviewHolder> {

    private List<QSysType> qSysTypes;
    private ItemClickListener itemClickListener;
    private Context context;

    public ModeoftransportScanAdpter(Context context, List<QSysType> qSysTypes) {
        this.qSysTypes = qSysTypes;
        this.context=context;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must trigger a refresh for
     * the new entries to show.
     */
    public void setqOrgs(List<QSysType> qSysTypes) {
        this.qSysTypes = qSysTypes;
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MviewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the row layout's own layout params from its root are not
        // applied.
        View view = View.inflate(viewGroup.getContext(), R.layout.adapter_send_library, null);
        return new MviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MviewHolder holder, int i) {
        // The concatenation turns a null type name into the text "null" rather than failing.
        holder.Name.setText(qSysTypes.get(i).getTypeName()+"");

    }

    @Override
    public int getItemCount() {
        return qSysTypes.size();
    }

    public class MviewHolder extends RecyclerView.ViewHolder {
        public TextView Name;
        public LinearLayout bg;
        public MviewHolder(final View itemView) {
            super(itemView);
            Name = (TextView) itemView.findViewById(R.id.Mode);
            bg = (LinearLayout) itemView.findViewById(R.id.bg);
            // Set once per holder; the position and entry are read at click time, and nothing
            // happens while no listener is set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemView, getLayoutPosition(), qSysTypes.get(getLayoutPosition()));
                    }
                }
            });

        }

    }
}
