/*
 * Lists plain strings in a RecyclerView, one per row in the Mode text view. A tap reports that
 * row's position and string to the optional ViewClickListener. setDatas can swap the list, and a
 * null list shows no rows.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.listener.ViewClickListener;

import java.util.List;

public class StringAdpter extends RecyclerView.Adapter<StringAdpter.MviewHolder> {
    private Context context;
    private List<String> mDatas;
    private ViewClickListener viewClickListener;

    public StringAdpter(Context context, List<String> list) {
        this.mDatas = list;
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen change only after the caller
     * notifies the adapter.
     */
    public void setDatas(List<String> mDatas) {
        this.mDatas = mDatas;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }


    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.adapter_send_library, null);
        return new MviewHolder(view);
    }

    @Override
    public void onBindViewHolder(MviewHolder holder, final int position) {
        final String data = mDatas.get(position);
        holder.Name.setText(data);
        // The listener is replaced on every bind and captures this bind's position and string, so
        // a recycled view reports the row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.onClick(position, data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public class MviewHolder extends RecyclerView.ViewHolder {
        public TextView Name;
        public LinearLayout bg;

        public MviewHolder(View view) {
            super(view);
            Name = view.findViewById(R.id.Mode);
            bg = (LinearLayout) view.findViewById(R.id.bg);
        }
    }
}
