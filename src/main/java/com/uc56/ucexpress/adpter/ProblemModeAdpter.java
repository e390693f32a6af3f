/*
 * Shows a list of QSysType entries by type name and reports taps through ItemClickListener with
 * the row view, the layout position and the entry. The list is read directly on every bind and
 * click. setqOrgs only swaps the reference, so the caller must notify the adapter after replacing
 * it.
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

public class ProblemModeAdpter extends RecyclerView.Adapter<ProblemModeAdpter.MviewHolder> {

    /**
     * Must be non-null, since getItemCount and onBindViewHolder use it without checks.
     */
    private List<QSysType> qSysTypes;
    private ItemClickListener itemClickListener;
    private Context context;


    public ProblemModeAdpter(Context context,List<QSysType> qSysTypes) {
        this.qSysTypes = qSysTypes;
        this.context=context;
    }

    public void setqOrgs(List<QSysType> qOrgMessages) {
        this.qSysTypes = qOrgMessages;
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with a null parent, so layout params from the root of the XML are not applied.
        View view=View.inflate(parent.getContext(),R.layout.adapter_send_library,null);
        MviewHolder holder=new MviewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MviewHolder holder, int position) {
        // Concatenating with "" turns a null type name into the text "null" instead of throwing.
        holder.Name.setText(""+qSysTypes.get(position).getTypeName());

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
            // The listener is set once per holder and looks up the entry by its layout position at
            // click time, so it stays correct after the holder is rebound to another row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemView, getLayoutPosition(),qSysTypes.get(getLayoutPosition()));
                    }
                }
            });
        }

    }
}
