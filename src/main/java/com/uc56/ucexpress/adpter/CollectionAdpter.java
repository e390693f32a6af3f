/*
 * Shows collection departments in a RecyclerView, each row holding the department's collect code
 * and name, and passes row taps with the position and bean to an optional ItemClickListener. The
 * bean fields are read directly. setqOrgs only swaps the list reference, so rows refresh only
 * after the caller notifies the adapter.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.basedata.CollectDeptBean;
import com.uc56.ucexpress.listener.ItemClickListener;

import java.util.List;

public class CollectionAdpter extends RecyclerView.Adapter<CollectionAdpter.MviewHolder>{
    private List<CollectDeptBean> qCollectAreas;
    private Context context;
    private ItemClickListener itemClickListener;

    public CollectionAdpter(Context context, List<CollectDeptBean> qCollectAreas){
        this.qCollectAreas = qCollectAreas;
        this.context = context;
    }

    public void setqOrgs(List<CollectDeptBean> qCollectAreas){
        this.qCollectAreas = qCollectAreas;
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // Inflating with a null parent means the root element's layout_ attributes from the row
        // layout are dropped.
        View itemView = View.inflate(parent.getContext(),R.layout.adapter_tothe_warehousing,null);
        MviewHolder holder = new MviewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MviewHolder holder, final int position){
        // The empty-string concatenation turns the collect code into text before it is displayed.
        holder.orgId.setText(qCollectAreas.get(position).collectCode + "");
        holder.orgName.setText(qCollectAreas.get(position).collectName);
    }

    @Override
    public int getItemCount(){
        return qCollectAreas.size();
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
            // The listener is created once per holder and looks up the data only when tapped.
            itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    if (itemClickListener != null){
                        // getLayoutPosition is read at tap time, so the bean passed matches the
                        // row as it is currently laid out, not the position from when it was
                        // bound.
                        itemClickListener.onItemClick(itemView, getLayoutPosition(), qCollectAreas.get(getLayoutPosition()));
                    }
                }
            });
        }
    }
}
