/*
 * Shows time-limited discount routes as RecyclerView rows. Each row shows the date, weight-limit
 * caption, start and end centres, promotional price per kg, and remaining against published weight
 * with a progress bar. Data is set by reference through setData. A tap on a row passes the row
 * view's id and its data object to the ViewClickListener given at construction. String resources
 * are read through the application instance, not a view context.
 */
package com.uc56.ucexpress.adpter.empty;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyLineData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.StringUtil;

import java.util.Vector;

public class TimeLimitedDiscountAdapter extends RecyclerView.Adapter<TimeLimitedDiscountAdapter.MyViewHolder>{

    /**
     * Null until setData is called; getItemCount then reports zero rows.
     */
    protected Vector<RespEmptyLineData> respEmptyLineDatas;
    protected ViewClickListener viewClickListener;

    public TimeLimitedDiscountAdapter(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * 设置数据
     * @param data
     */
    public void setData(Vector<RespEmptyLineData> data) {
        // Stores the caller's Vector itself and does not notify the RecyclerView, so a refresh has
        // to be triggered separately after setting data.
        respEmptyLineDatas = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_empty_limited_time_discount_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        try {
            final RespEmptyLineData respEmptyLineData = respEmptyLineDatas.get(position);
            holder.dateTextView.setText(respEmptyLineData.getPromotionDate());
            // Joins three string resources around the weight limit; for example, a limit of 50
            // gives one_piece + "50" + kilogram_e + limited_time_promotion.
            holder.weightTextView.setText(getString(R.string.one_piece) + respEmptyLineData.getWeightLimit() + getString(R.string.kilogram_e) + getString(R.string.limited_time_promotion));
            holder.sendTextView.setText(respEmptyLineData.getStartCenterName());
            holder.toTextView.setText(respEmptyLineData.getEndCenterName());
            holder.centerNoteTextView.setText(StringUtil.getOneOrZeroDotValue(respEmptyLineData.getPromotionalPrice()) + " 元/kg");
            holder.realWeightTextView.setText(StringUtil.getOneOrZeroDotValue(respEmptyLineData.getLeftWeight()) + "kg");
            holder.totalWeightTextView.setText("/" + respEmptyLineData.getPublishPositions() + "kg");
            // The bar shows the share of published weight still left; for example, left "30" and
            // published "120" give 25, a quarter-filled bar.
            int percentage = getWeightPercentage(respEmptyLineData.getLeftWeight(), respEmptyLineData.getPublishPositions());
            holder.progressBar.setProgress(percentage);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewClickListener != null) {
                        viewClickListener.onClick(v.getId(), respEmptyLineData);
                    }
                }
            };
            // A new listener is made per bind so it captures the entry for this position; the id
            // passed on is that of the item view itself.
            holder.itemView.setOnClickListener(onClickListener);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Float ratio times 100, truncated toward zero, so 0.999 becomes 99. If the total converts to
     * 0, the ratio is infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
     */
    private int getWeightPercentage(String leftWeight, String totalWeight) {
        float result = TStringUtils.toFloat(leftWeight) / TStringUtils.toFloat(totalWeight);
        return (int) (result * 100);
    }

    private String getString(int resource) {
        return BMSApplication.sBMSApplication.getString(resource);
    }

    @Override
    public int getItemCount() {
        return respEmptyLineDatas == null ? 0 : respEmptyLineDatas.size();
    }

    /**
     * Looks up the row widgets once per inflated view, so binding does not search the hierarchy
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView dateTextView;
        private TextView weightTextView;
        private TextView sendTextView;
        private TextView toTextView;
        private TextView centerNoteTextView;
        private TextView realWeightTextView;
        private TextView totalWeightTextView;
        private ProgressBar progressBar;


        public MyViewHolder(View itemView) {
            super(itemView);
            dateTextView = (TextView) itemView.findViewById(R.id.date_tv);
            weightTextView = (TextView) itemView.findViewById(R.id.weight_tv);
            sendTextView = (TextView) itemView.findViewById(R.id.send_tv);
            toTextView = (TextView) itemView.findViewById(R.id.to_tv);
            centerNoteTextView = (TextView) itemView.findViewById(R.id.center_note_tv);
            realWeightTextView = (TextView) itemView.findViewById(R.id.real_weight_tv);
            totalWeightTextView = (TextView) itemView.findViewById(R.id.total_weight_tv);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
        }
    }
}
