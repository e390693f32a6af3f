/*
 * Shows one row per menu group, made of the group's name and a four-column grid of its items drawn
 * by MenuItemAdapter. The items for each row come from headerContentList at the same position, so
 * that list must line up with the row data. Child clicks inside a grid are passed up as the
 * clicked item's bean to the OnMenuClickListener, and the isCanMove flag is handed on to every
 * inner adapter.
 */
package com.uc56.ucexpress.activitys.mian;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.main.PrivilegeBean;

import java.util.ArrayList;
import java.util.List;

public class MenuHeaderAdapter extends BaseQuickAdapter<PrivilegeBean, BaseViewHolder> {

    public Boolean isCanMove=true;
    OnMenuClickListener listener;
    private ArrayList<ArrayList<PrivilegeBean>> headerContentList=new ArrayList<>();

    /**
     * headerContentList replaces the default empty list and must have an entry for each row
     * position that gets bound.
     */
    public MenuHeaderAdapter(int layoutId, List<PrivilegeBean> data,ArrayList<ArrayList<PrivilegeBean>> headerContentList) {
        super(layoutId, data);
        this.headerContentList=headerContentList;
    }

    public interface OnMenuClickListener {

        void onItemChildClick(PrivilegeBean privilegeBean);
    }

    public void setClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is read only in convert, so rows already on screen keep their previous mode until
     * they are bound again.
     */
    public void setCanMove(Boolean isCanMove) {
        this.isCanMove = isCanMove;
    }

    /**
     * The suppression covers the literal orientation 1 passed below, which is the vertical
     * orientation constant.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void convert(BaseViewHolder holder, PrivilegeBean itemBean) {
        holder.setText(R.id.tv_recycler_name,itemBean.privilegeName);
        RecyclerView tv_recycler_view = holder.getView(R.id.tv_recycler_view);
        tv_recycler_view.setHasFixedSize(true);
        tv_recycler_view.setLayoutManager(new GridLayoutManager(mContext, 4, 1, false));
        // A new inner adapter is made each time a row is bound; the adapter position picks both
        // the item sublist and the header position.
        final MenuItemAdapter mItemRecyclerViewAdapter = new MenuItemAdapter(headerContentList.get(holder.getAdapterPosition()),holder.getAdapterPosition());

        mItemRecyclerViewAdapter.setCanMove(isCanMove);
        tv_recycler_view.setAdapter(mItemRecyclerViewAdapter);

        // Fires only for child views that MenuItemAdapter registers: rl_item in normal mode,
        // rv_show in move mode.
        mItemRecyclerViewAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, item clicks are ignored.
                if (listener != null) {
                    listener.onItemChildClick(mItemRecyclerViewAdapter.getItem(position));
                }
            }
        });
    }

    private void drawRecyclerView(){

    }
}
