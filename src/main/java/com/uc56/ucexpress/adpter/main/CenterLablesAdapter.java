/*
 * Binds up to eight OperateItem entries into a RecyclerView, each as a single image in an
 * adapter_center_lables row. getItemCount caps the count at eight, and onBindViewHolder fills each
 * row's show_img view from the item's file path or its small image resource. When an item has a
 * path, the eighth slot shows main_omit instead of the loaded picture.
 */
package com.uc56.ucexpress.adpter.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.main.OperateItem;

import java.util.ArrayList;

public class CenterLablesAdapter extends RecyclerView.Adapter<CenterLablesAdapter.MyViewHolder> {

    private Context context;
    /**
     * The caller's list is stored as given and read on every bind, so changes to it appear only
     * after the caller notifies the adapter.
     */
    private ArrayList<OperateItem> mDatas;

    public CenterLablesAdapter(Context ctx, ArrayList<OperateItem> datas) {
        this.context = ctx;
        this.mDatas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adapter_center_lables, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // These guards return before touching the view for a null or empty list, an out-of-range
        // position or a null entry, which leaves a recycled row showing its previous image.
        if(mDatas == null || mDatas.size() == 0){
            return;
        }
        if(position >= mDatas.size()){
            return;
        }
        if(mDatas.get(position) == null){
            return;
        }
        OperateItem item = mDatas.get(position);
        if(item != null){
            if(!TextUtils.isEmpty(item.getFilePath())){
                // Index 7 is the last slot, because getItemCount stops at eight, so this branch
                // runs only when there are eight or more items. Here a non-empty path is ignored
                // and main_omit is shown. An item with no path uses its own small image even at
                // index 7.
                if(position == 7){
                    holder.layoutView.setBackgroundResource(R.mipmap.main_omit);
                }else{
                    Glide.with(context).load(item.getFilePath()).into(holder.layoutView);
                }
            }else {
                holder.layoutView.setBackgroundResource(mDatas.get(position).getImageSmall());
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        // Example: 5 items give 5 rows and 12 items give 8, so items after the eighth are never
        // bound.
        return mDatas.size() < 8 ? mDatas.size() : 8;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView layoutView;

        public MyViewHolder(View view) {
            super(view);
            layoutView = (ImageView) view.findViewById(R.id.show_img);
        }

    }

}
