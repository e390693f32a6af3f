/*
 * Lists problem-feedback records in a RecyclerView, showing the date, the content and a handled or
 * unhandled state for each. setList replaces the whole list and redraws it. Tapping a row opens
 * ProblemFeedbackResultActivity with the record in a Bundle. Holder views are bound by ButterKnife
 * when the holder is created.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.problem.ProblemFeedbackResultActivity;
import com.uc56.ucexpress.beans.resp.RespProblemFeedBackListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:问题反馈
 */
public class ProblemFeedBackListAdapter extends RecyclerView.Adapter<ProblemFeedBackListAdapter.ProblemFeedbackListViewHolder> {
    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument, which may be null;
     * getItemCount treats null as empty.
     */
    private List<RespProblemFeedBackListEntity> list = new ArrayList<>();

    public ProblemFeedBackListAdapter(Context context,List<RespProblemFeedBackListEntity> problemFeedbackList) {
        this.context = context;
        this.list = problemFeedbackList;
        notifyDataSetChanged();
    }

    public void setList(List<RespProblemFeedBackListEntity> problemFeedbackList){
        this.list = problemFeedbackList;
        notifyDataSetChanged();
    }

    @Override
    public ProblemFeedbackListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_problefeedback_list, viewGroup, false);
        return new ProblemFeedbackListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProblemFeedbackListViewHolder holder, int position) {
        // For a null list or a null entry the method returns early, leaving the holder's earlier
        // contents in place.
        if (list==null || position>list.size()){
            return;
        }
        final RespProblemFeedBackListEntity respProblemFeedBackListEntity = list.get(position);
        if (respProblemFeedBackListEntity==null){
            return;
        }

        // A null date or content is shown as empty text.
        holder.dateTv.setText(respProblemFeedBackListEntity.getCreateTime()==null?"":respProblemFeedBackListEntity.getCreateTime());
        holder.descTv.setText(respProblemFeedBackListEntity.getProblemContent()!=null? respProblemFeedBackListEntity.getProblemContent() : "");
        // An empty or null status, or "0" in any case, shows undeal with the selected flag off;
        // any other value shows dealed with the flag on.
        if (TextUtils.isEmpty(respProblemFeedBackListEntity.getStatus()) || respProblemFeedBackListEntity.getStatus().equalsIgnoreCase("0")){
            holder.stateTv.setText(context.getString(R.string.undeal));
            holder.stateTv.setSelected(false);
        } else {
            holder.stateTv.setText(context.getString(R.string.dealed));
            holder.stateTv.setSelected(true);
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.view == v){
                    Bundle bundle = new Bundle();
                    // The entity is passed as a Serializable under this key, so the result screen
                    // must read the same key.
                    bundle.putSerializable("RespProblemFeedBackListEntity", respProblemFeedBackListEntity);
                    TActivityUtils.jumpToActivity(context, ProblemFeedbackResultActivity.class, bundle);
                }
            }
        };
        holder.view.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        if (list==null) return 0; else return list.size();
    }

    class ProblemFeedbackListViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView titleTv;
        TextView dateTv;
        TextView descTv;
        TextView stateTv;

        /**
         * The row's root view, which gets the click listener.
         */
        View view;

        public ProblemFeedbackListViewHolder(View itemView) {
            super(itemView);
            this.view=itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
