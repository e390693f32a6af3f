/*
 * Displays RespProblemReasonData entries by type name and reports taps with the position and
 * entry, passing null as the view. Data arrives through setData after construction; until then the
 * list is null and no rows are shown. setData does not refresh by itself, so the caller must
 * notify the adapter.
 */
package com.uc56.ucexpress.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.RespProblemReasonData;
import com.uc56.ucexpress.listener.ItemClickListener;

import java.util.List;

/**
 * 查件原因
 */
public class ProblemReasonListAdpter extends RecyclerView.Adapter<ProblemReasonListAdpter.MyViewHolder> {
    private List<RespProblemReasonData> respProblemReasonDataList;
    private ItemClickListener itemClickListener;

    public ProblemReasonListAdpter() {

    }

    public void setData(List<RespProblemReasonData> respProblemReasonDataList) {
        this.respProblemReasonDataList = respProblemReasonDataList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params from the root of the XML are not applied.
        View view = View.inflate(parent.getContext(), R.layout.adapter_send_library, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final RespProblemReasonData respProblemReasonData = respProblemReasonDataList.get(position);
        // Concatenating with "" turns a null type name into the text "null".
        holder.Name.setText("" + respProblemReasonData.getTypeName());
        // A new listener is made on each bind, capturing the position and entry for that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The view argument is always null here, so the listener must not rely on it.
                    itemClickListener.onItemClick(null, position,respProblemReasonData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is called, counts as zero rows.
        return respProblemReasonDataList == null ? 0 : respProblemReasonDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView Name;
        public LinearLayout bg;

        public MyViewHolder(View itemView) {
            super(itemView);
            Name = (TextView) itemView.findViewById(R.id.Mode);
            bg = (LinearLayout) itemView.findViewById(R.id.bg);
        }
    }
}
