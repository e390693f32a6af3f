/*
 * Shows a plain list of scanned codes, binding each string as given into the h5_scan_code TextView
 * of one row. setDatas replaces the list reference without notifying, so the caller triggers the
 * redraw; a null list counts as zero rows.
 */
package com.uc56.ucexpress.adpter.pda;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.config.BMSApplication;

import java.util.List;

public class H5ScanListAdapter extends RecyclerView.Adapter<H5ScanListAdapter.MyViewHolder> {
    private List<String> mDatas;
    private Context context;

    public H5ScanListAdapter(Context context, List<String> datas) {
        this.mDatas = datas;
        this.context = context;
    }

    public void setDatas(List<String> datas) {
        this.mDatas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_h5_scan_list_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Indexes mDatas without a null check, relying on getItemCount returning 0 for a null
        // list.
        String item = mDatas.get(position);
        holder.content.setText(item);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public MyViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.h5_scan_code);
        }
    }

    /**
     * Resolves strings through the application singleton rather than the stored context.
     */
    private String getString(int resId) {
        return BMSApplication.sBMSApplication.getString(resId);
    }
}
