/*
 * Lists warehouse routes with ticket, piece and weight totals, where each row can expand to show
 * per-waybill profit lines beneath it. Expanded rows are tracked in selectIndexHashMap and loaded
 * detail lists in selectDataHashMap, both keyed by the row position as a string. Tapping a
 * collapsed row that has no stored details reports img_arrow_down and the route to the
 * ViewClickListener. Details handed back through setDetailsData are stored for that row and appear
 * when it is next bound, since every bind rebuilds the detail container from the two maps.
 */
package com.uc56.ucexpress.adpter.empty;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyWarehouseDetailData;
import com.uc56.ucexpress.beans.resp.empty.RespEmptyWarehouseRouteData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.DateUtil;

import java.util.HashMap;
import java.util.List;

public class TimeLimitedWarehouseProfitAdapter extends RecyclerView.Adapter<TimeLimitedWarehouseProfitAdapter.MyviewHolder> {

    protected List<RespEmptyWarehouseRouteData> dataList;
    /**
     * Presence of a key, not its value, marks a row as expanded; the key is removed on collapse.
     */
    protected HashMap<String, Boolean> selectIndexHashMap = new HashMap<>();
    /**
     * Loaded detail lists per row are kept after collapse, so re-expanding the same row shows them
     * without asking the listener again.
     */
    protected HashMap<String, List<RespEmptyWarehouseDetailData>> selectDataHashMap = new HashMap<>();
    /**
     * One params object is shared by every added detail view: full width, with height wrapping the
     * content.
     */
    private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    protected ViewClickListener viewClickListener;

    public TimeLimitedWarehouseProfitAdapter(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * 设置数据
     * @param data
     */
    public void setData(List<RespEmptyWarehouseRouteData> data) {
        // Keeps the caller's list itself, which reset later clears in place.
        dataList = data;
    }

    /**
     * 设置展开列表数据
     * @param detailList
     */
    public void setDetailsData(List<RespEmptyWarehouseDetailData> detailList, RespEmptyWarehouseRouteData data) {
        if (dataList == null || dataList.isEmpty()) {
            return ;
        }

        int index = -1;
        for (int i = 0; i < dataList.size(); i++) {
            // Matches by identity, not equals, so data must be the very object held in the list,
            // such as the one the listener received.
            if (dataList.get(i) == data) {
                index = i;
                break;
            }
        }

        if (index == -1)return ;

        // Keyed by index text; for example, the third route gets key "2", matching the keys used
        // when binding. Nothing is redrawn here.
        selectDataHashMap.put(index + "", detailList);
    }

    public void reset() {
        if (dataList != null) {
            // Empties the list passed to setData, so the caller's list is emptied too. Both maps
            // are cleared so no row stays expanded or keeps old details.
            dataList.clear();
        }

        selectIndexHashMap.clear();
        selectDataHashMap.clear();
    }

    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_warehouse_profit_item, null);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyviewHolder holder, final int position) {
        try {
            //当前下标数据
            final RespEmptyWarehouseRouteData data = dataList.get(position);
            holder.sendTextView.setText(data.getStartCenterName());
            holder.toTextView.setText(data.getEndCenterName());
            holder.billCountTextView.setText("票数:"+data.getCountNum());
            holder.pieceCountTextView.setText("件数:"+data.getCountQty());
            holder.totalWeightTextView.setText("总重量:"+data.getCountWeight()+getString(R.string.kilogram_e));

            // Restores the arrow state from the map, since a recycled holder may still show
            // another row's state.
            holder.arrowDownImageView.setSelected(selectIndexHashMap.containsKey(position + ""));
            //item点击监听
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps inside the expanded detail container are ignored, so touching a detail
                    // line does not collapse the row.
                    if (v == holder.contanerView) return ;
                    if (holder.arrowDownImageView.isSelected()) {
                        selectIndexHashMap.remove(position + "");
                        holder.arrowDownImageView.setSelected(false);
                        // The full refresh rebinds this row, which empties its detail container
                        // because its key is now gone.
                        notifyDataSetChanged();
                    }else {
                        //如果已经有值不同调用接口
                        selectIndexHashMap.put(position + "", true);
                        holder.arrowDownImageView.setSelected(true);
                        // Stored details are shown by rebinding. Otherwise the listener is asked
                        // for them while the arrow already shows the row as expanded.
                        if (selectDataHashMap.containsKey(position + "") && selectDataHashMap.get(position + "") != null) {
                            notifyDataSetChanged();
                        }else {
                            if (viewClickListener != null) {
                                viewClickListener.onClick(R.id.img_arrow_down, data);
                            }
                        }
                    }
                }
            };
            holder.contanerView.setOnClickListener(onClickListener);
            holder.itemView.setOnClickListener(onClickListener);

            //初始化获得利润
            initProfitDetailsView(holder, position);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 初始化获得利润
     * @param holder
     * @param position
     */
    private void initProfitDetailsView(MyviewHolder holder, int position) {
        //初始化状态
        holder.contanerView.removeAllViews();
        // The container has just been emptied; it is refilled only when the row is both expanded
        // and has a stored list, so an expanded row still waiting for data shows nothing beneath
        // it.
        if (!selectIndexHashMap.containsKey(position + "") || !selectDataHashMap.containsKey(position + "")) {
            return ;
        }

        List<RespEmptyWarehouseDetailData> detailList = selectDataHashMap.get(position + "");
        if (detailList == null || detailList.isEmpty()) {
            return ;
        }
        for (RespEmptyWarehouseDetailData data : detailList) {
            //获得利润明细view
            View view = getWarehouseProfitDetailsView(data);
            // Null entries in the detail list are skipped.
            if (view == null) {
                continue;
            }
            holder.contanerView.addView(view, layoutParams);
        }
    }

    /**
     * 获得利润明细view
     * @param detailsData
     * @return
     */
    private View getWarehouseProfitDetailsView(RespEmptyWarehouseDetailData detailsData) {
        if (detailsData == null) {
            return null;
        }
        // Inflated from the application context with no parent, then added by the caller with the
        // shared layoutParams.
        View itemView = View.inflate(BMSApplication.sBMSApplication, R.layout.layout_warehouse_profit_data_item, null);
        //隐藏重量TextView
        ((TextView)itemView.findViewById(R.id.weight_tv)).setVisibility(View.GONE);

        //运单号
        ((TextView)itemView.findViewById(R.id.billcode_tv)).setText(getString(R.string.code_) + detailsData.getBillCode());
        //时间
        ((TextView)itemView.findViewById(R.id.time_tv)).setText("" + DateUtil.getMDTimeByDate(detailsData.getGotTime()));
        //重量件数
        ((TextView)itemView.findViewById(R.id.name_tv)).setText(detailsData.getWeight() + getString(R.string.kilogram) + "/" + detailsData.getQty() + getString(R.string.piece));
        //利润
        ((TextView)itemView.findViewById(R.id.org_name_tv)).setText(getString(R.string.profit) + " " + detailsData.getEmpProfits() + getString(R.string.yuan));
        // The layout's weight field is hidden, and the name field carries weight and count
        // instead. For example, weight 2.5 and quantity 3 read 2.5 + kilogram + "/3" + piece,
        // while the org-name field carries the profit text.
        return itemView;
    }

    private String getString(int resource) {
        return BMSApplication.sBMSApplication.getString(resource);
    }

    /**
     * Caches the summary widgets, the expand arrow and the LinearLayout that receives detail
     * views.
     */
    public class MyviewHolder extends RecyclerView.ViewHolder {

        private TextView sendTextView;
        private TextView toTextView;
        private TextView billCountTextView;
        private TextView pieceCountTextView;
        private TextView totalWeightTextView;
        private ImageView arrowDownImageView;
        private LinearLayout contanerView;


        public MyviewHolder(View itemView) {
            super(itemView);
            sendTextView = (TextView) itemView.findViewById(R.id.send_tv);
            toTextView = (TextView) itemView.findViewById(R.id.to_tv);
            billCountTextView = (TextView) itemView.findViewById(R.id.bill_count_tv);
            pieceCountTextView = (TextView) itemView.findViewById(R.id.piece_count_tv);
            totalWeightTextView = (TextView) itemView.findViewById(R.id.total_weight_tv);
            arrowDownImageView = (ImageView) itemView.findViewById(R.id.img_arrow_down);
            contanerView = (LinearLayout) itemView.findViewById(R.id.contaner_view);
        }
    }
}
