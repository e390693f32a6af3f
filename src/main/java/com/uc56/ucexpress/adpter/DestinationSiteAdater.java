/*
 * Lists destination site names, one TextView per row; setData swaps the list and refreshes the
 * whole view.
 */
package com.uc56.ucexpress.adpter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.R;

import java.util.List;

public class DestinationSiteAdater extends RecyclerView.Adapter<DestinationSiteAdater.MyViewHolder>{
    private List<String> mDatas;
    public void setData(List<String> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // An empty name, or an empty or missing list, leaves the TextView as it was, so a reused
        // holder keeps whatever text it last showed.
        if(mDatas == null || mDatas.isEmpty() || TextUtils.isEmpty(mDatas.get(position))){

        }else{
            holder.name_tv.setText(mDatas.get(position));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout params from the item XML are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_destination_site_busness_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        if(mDatas == null){
            return 0;
        }
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        public MyViewHolder(final View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
        }
    }
}
