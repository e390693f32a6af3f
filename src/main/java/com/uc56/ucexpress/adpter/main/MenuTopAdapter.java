/*
 * Binds up to eight PrivilegeBean icons into a RecyclerView using the adapter_center_lables row,
 * loading each from the path that PicturePathUtil builds from iconCls. getItemCount caps the count
 * at eight. Index 7 shows main_omit whatever its iconCls holds, and so does any entry with an
 * empty iconCls.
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
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.util.PicturePathUtil;

import java.util.List;

public class MenuTopAdapter extends RecyclerView.Adapter<MenuTopAdapter.MyViewHolder> {

    private Context context;
    /**
     * The list is kept as passed in and read on every bind and count, so the caller must notify
     * the adapter after changing it.
     */
    private List<PrivilegeBean> mDatas;
    public MenuTopAdapter(Context ctx, List<PrivilegeBean> datas) {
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
        // The early returns leave the recycled row untouched for a null or empty list, an
        // out-of-range index or a null entry.
        if(mDatas == null || mDatas.size() == 0){
            return;
        }
        if(position >= mDatas.size()){
            return;
        }
        if(mDatas.get(position) == null){
            return;
        }
        PrivilegeBean item = mDatas.get(position);
        // Null entries have already returned above, so the else branch runs only for an empty
        // iconCls, which also shows main_omit.
        if(item != null && !TextUtils.isEmpty(item.iconCls)){
            // The last of the eight capped slots is drawn as main_omit instead of the bean's icon.
            if(position == 7){
                holder.layoutView.setBackgroundResource(R.mipmap.main_omit);
            }else {
                //二、得到图片地址
                String path = PicturePathUtil.getPicturePath(item.iconCls);
                Glide.with(context).load(path).into(holder.layoutView);
            }
        }else {
            holder.layoutView.setBackgroundResource(R.mipmap.main_omit);
        }
    }
    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        // Example: 3 beans give 3 cells and 20 give 8, so index 7 is the last one bound.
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
