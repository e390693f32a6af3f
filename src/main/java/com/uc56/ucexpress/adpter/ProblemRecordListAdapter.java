/*
 * Shows problem records in a RecyclerView, one row per RespDataProblem, with its date, content,
 * status label and reason. The caller hands over the list through setData, which stores it without
 * notifying the RecyclerView, so the caller must trigger a refresh after setting data.
 */
package com.uc56.ucexpress.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.RespDataProblem;

import java.util.List;

public class ProblemRecordListAdapter extends RecyclerView.Adapter<ProblemRecordListAdapter.MyViewHolder> {

    private List<RespDataProblem> problemRecords;


    public void setData(List<RespDataProblem> problemRecords) {
        this.problemRecords = problemRecords;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply the layout_ attributes on the
        // item layout's root element.
        View view =
                View.inflate(parent.getContext(), R.layout.list_item_problem_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Skips binding on an empty list or a null entry. A null list never reaches this point,
        // because getItemCount returns 0 for it.
        if (problemRecords.isEmpty() || problemRecords.get(position) == null) {
            return;
        }

        RespDataProblem problemRecord = problemRecords.get(position);

        holder.time.setText(problemRecord.getDate());

        holder.content.setText(problemRecord.getContent());

        // State codes 1002, 1003 and 1008 each select a fixed status label. Any other code sets no
        // label text here.
        if (problemRecord.getState() == 1002)
            holder.type.setText("未处理");
        else if (problemRecord.getState() == 1003)
            holder.type.setText("处理中");
        else if (problemRecord.getState() == 1008)
            holder.type.setText("已处理");

        holder.Note.setText(problemRecord.getReason());


    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        if (problemRecords == null) {
            return 0;
        }
        return problemRecords.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView time, type, content, Note;

        public MyViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            type = itemView.findViewById(R.id.proType);
            content = itemView.findViewById(R.id.content);
            Note = itemView.findViewById(R.id.Note);

        }
    }
}
