/*
 * Lists problem-piece records with bill code, date and reason name, using a BaseRecyclerAdapter
 * that creates holders through onCreateViewHolder with an isItem flag and counts rows with
 * getAdapterItemCount. On each row bind, the record's reason id is looked up in the local QSysType
 * table through GreenDao to get a display name. Taps are passed to ItemClickListener with the
 * position and record captured at bind time.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.dao.QSysType;
import com.uc56.ucexpress.beans.resp.RespDataProblemNews;
import com.uc56.ucexpress.dao.QSysTypeDao;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.ArrayList;
import java.util.List;

public class ProblemPiecesAdpter extends BaseRecyclerAdapter<ProblemPiecesAdpter.MviewHolder> {

    private ArrayList<RespDataProblemNews> respProblem;
    private Context mContext;


    public ProblemPiecesAdpter(Context context, ArrayList<RespDataProblemNews> respDataProblemNews) {
        this.respProblem = respDataProblemNews;
        this.mContext = context;
    }

    public void setProblemPieces(ArrayList<RespDataProblemNews> problemPieces) {
        // Only swaps the list reference; the caller must notify the adapter to redraw.
        this.respProblem = problemPieces;
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public MviewHolder getViewHolder(View view) {
        return new MviewHolder(view);
    }

    public class MviewHolder extends RecyclerView.ViewHolder {
        public TextView orgId, data, reason;
        public LinearLayout bg;

        public MviewHolder(View itemView) {
            super(itemView);
            orgId = (TextView) itemView.findViewById(R.id.orgId);
            data = (TextView) itemView.findViewById(R.id.data);
            reason = (TextView) itemView.findViewById(R.id.reason);
            bg = (LinearLayout) itemView.findViewById(R.id.bg);
        }
    }

    @Override
    public MviewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = View.inflate(parent.getContext(), R.layout.adapter_pieces, null);
        MviewHolder holder = new MviewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MviewHolder holder, final int position, boolean isItem) {
        final RespDataProblemNews respDataProblemNews = respProblem.get(position);
        holder.orgId.setText(respDataProblemNews.getBillCode());
        TextViewCopyTools.copyTextView(holder.orgId,true);

        // Dates are cut to their first 16 characters, so a 19-character value keeps only
        // characters 0 to 15. Shorter, empty or null values are shown as they are.
        if (TextUtils.isEmpty(respDataProblemNews.getDate())){
            holder.data.setText(respDataProblemNews.getDate());
        } else {
            if (respDataProblemNews.getDate().length()>=16){
                holder.data.setText(respDataProblemNews.getDate().substring(0,16));
            } else {
                holder.data.setText(respDataProblemNews.getDate());
            }
        }
        // Runs synchronously on each bind. It matches rows whose TypeClass is "PROBLEM_REASON",
        // FldN1 is "2", FldS2 is not "0", and TypeCode equals the record's reason id.
        List<QSysType> list = GreenDaoPresenter.getInstance().getDaoSession().getQSysTypeDao().queryBuilder()
                .where(QSysTypeDao.Properties.TypeClass.eq("PROBLEM_REASON"),
                        QSysTypeDao.Properties.FldN1.eq("2"),
                        QSysTypeDao.Properties.FldS2.notEq("0"),
                        QSysTypeDao.Properties.TypeCode.eq(respProblem.get(position).getReasonId())).list();
        // Only the first match's name is used; with no match the reason text is not set.
        if (list.size() > 0) {
            holder.reason.setText(list.get(0).getTypeName());
        }
        // The click reports the position and record captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    try {
                        itemClickListener.onItemClick(holder.itemView, position,respDataProblemNews);
                    }catch (Exception e){

                    }
                }

            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return respProblem == null ? 0 : respProblem.size();
    }

}
