/*
 * Lists mistake categories as tappable rows that show each category's name. setData only stores
 * the list and does not refresh, so callers must notify the adapter after calling it. Tapping a
 * row sends its position and category to the listener, with a null view.
 */
package com.uc56.ucexpress.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.weightError.RespMistakeCategoryData;
import com.uc56.ucexpress.listener.ItemClickListener;

import java.util.List;

public class WeightReasonListAdpter extends RecyclerView.Adapter<WeightReasonListAdpter.MyViewHolder> {
    private List<RespMistakeCategoryData> respProblemReasonDataList;
    private ItemClickListener itemClickListener;

    /**
     * Stored by reference. Without a later notifyDataSetChanged, rows already shown keep their old
     * names.
     */
    public void setData(List<RespMistakeCategoryData> respProblemReasonDataList) {
        this.respProblemReasonDataList = respProblemReasonDataList;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = View.inflate(viewGroup.getContext(), R.layout.adapter_send_library, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Bind only runs for positions below getItemCount, which is zero for a null list, so the
        // list is present here.
        final RespMistakeCategoryData respProblemReasonData = respProblemReasonDataList.get(position);
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // failing.
        holder.Name.setText("" + respProblemReasonData.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The view argument is always null here, so listeners must rely only on the
                    // position and the data.
                    itemClickListener.onItemClick(null, position, respProblemReasonData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return respProblemReasonDataList == null ? 0 : respProblemReasonDataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView Name;
        public LinearLayout bg;

        public MyViewHolder(View itemView) {
            super(itemView);
            Name = ((TextView) itemView.findViewById(R.id.Mode));
            bg = ((LinearLayout) itemView.findViewById(R.id.bg));
        }
    }
}
