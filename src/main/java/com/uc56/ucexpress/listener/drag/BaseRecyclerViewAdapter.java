/*
 * Base RecyclerView adapter for rows of a single type that keeps its items in a
 * CopyOnWriteArrayList and leaves creating and binding view holders to subclasses. getItemCount
 * reports the list size, setDataSource replaces the whole list, and getItemView inflates a row
 * layout through the weakly held Context. Subclasses read mDatas and mOnItemClickListener directly
 * while binding.
 */
package com.uc56.ucexpress.listener.drag;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.internal.$Gson$Preconditions;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>描述：单一类型条目的通用适配器</p>
 */

public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    /**
     * 数据集合
     */
    protected CopyOnWriteArrayList<T> mDatas = new CopyOnWriteArrayList<>();
    /**
     * 上下文,弱引用,防止内存泄漏
     */
    private WeakReference<Context> mContext;

    /**
     * 条目点击的处理事件
     */
    protected OnItemClickListener<T> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public BaseRecyclerViewAdapter(Context context) {
        mContext = new WeakReference<>(context);
    }

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(VH holder, int position);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Copies the given list into a new CopyOnWriteArrayList rather than keeping the caller's list.
     * A null argument makes checkNotNull throw, and the catch turns that into an empty list, so
     * getItemCount then returns 0. This method does not call any notify method, so callers must
     * refresh the adapter themselves.
     */
    public void setDataSource(List dataSource) {
        try {
            this.mDatas = new CopyOnWriteArrayList<>($Gson$Preconditions.checkNotNull(dataSource));
        } catch (NullPointerException e) {
            this.mDatas = new CopyOnWriteArrayList<>();
        }
    }

    /**
     * 获取item布局,这里将转换布局集成在这里,如果你需要自定义item宽高,请重写该方法
     *
     * @param layoutId 回头传入的布局
     * @param parent
     * @return
     */
    public View getItemView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext.get()).inflate(layoutId, parent, false);
    }

    /**
     * 条点击接口
     *
     * @param <T>
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, int pos, T item);
    }
}
