/*
 * Shows district records in a RecyclerView, one row per record with its code and name, and reports
 * row taps to an optional ItemClickListener along with the row position and record. The list is
 * held by reference and is not copied. setqOrgs swaps it without notifying the RecyclerView, so
 * the display changes only after a separate notify call.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;

import java.util.List;

/**
 * Function Index : 袋号 機構適配器
 */

public class BaggingScanAdpter extends RecyclerView.Adapter<BaggingScanAdpter.MviewHolder>{
    private List<DistrictBean> qAreas;
    private Context context;
    private ItemClickListener itemClickListener;

    public BaggingScanAdpter(Context context, List<DistrictBean> qAreas){
        this.qAreas = qAreas;
        this.context = context;
    }

    public void setqOrgs(List<DistrictBean> qAreas){
        this.qAreas = qAreas;
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // The row is inflated with a null parent, so layout_ attributes on the root element of the
        // row layout are not applied.
        View itemView = View.inflate(parent.getContext(),R.layout.adapter_tothe_warehousing,null);
        BaggingScanAdpter.MviewHolder holder = new BaggingScanAdpter.MviewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MviewHolder holder, final int position){
        // Appending an empty string turns the code into text, so whatever type getCode returns is
        // shown in its string form.
        holder.orgId.setText(qAreas.get(position).getCode() + "");
        holder.orgName.setText(qAreas.get(position).getName());
    }

    @Override
    public int getItemCount(){
        return qAreas.size();
    }

    public class MviewHolder extends RecyclerView.ViewHolder{
        public TextView orgId;
        public TextView orgName;
        public LinearLayout bg;

        public MviewHolder(final View itemView){
            super(itemView);
            orgId = (TextView) itemView.findViewById(R.id.orgId);
            orgName= (TextView) itemView.findViewById(R.id.orgName);
            bg = (LinearLayout) itemView.findViewById(R.id.bg);
            // One click listener is installed when the holder is created and is reused across
            // every rebind of that holder.
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    if (itemClickListener != null){
                        // The position is read when the tap happens, not when the row was bound,
                        // so the record comes from the current list at the row's current layout
                        // position.
                        itemClickListener.onItemClick(itemView, getLayoutPosition(), qAreas.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
