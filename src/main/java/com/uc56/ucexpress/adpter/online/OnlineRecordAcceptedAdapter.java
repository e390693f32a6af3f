/*
 * Displays accepted peer-transfer records in a refreshable RecyclerView list and keeps a
 * multi-selection of them keyed by waybill code. onBindViewHolder fills each row through
 * initWaybillInfo, initRecInfo, peerTrunInfo and initMark. It then wires a shared click listener
 * that reports row, tracking and select taps to the ViewClickListener with one of the TYPE_
 * constants. The selection map is read by the checkbox state on bind and by getSelectCount,
 * isAllSelect, selectAllStatus and getSelectItems, which walk the current list and skip items
 * without a bill code. setData only swaps the list reference, so the caller refreshes the view
 * afterwards.
 */
package com.uc56.ucexpress.adpter.online;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.online.PeerTrunRecordBean;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnlineRecordAcceptedAdapter extends BaseRecyclerAdapter<OnlineRecordAcceptedAdapter.StatisticsLanSignListViewHolder> {
    /**
     * First argument passed to ViewClickListener.onClick: TYPE_VIEW for a tap on the row or a
     * confirmed single tap on the waybill number, TYPE_TRACKING for the tracking label, and
     * TYPE_SELECT after the selection has been toggled.
     */
    public static final int TYPE_VIEW = 0;
    public static final int TYPE_TRACKING = 1;
    public static final int TYPE_SELECT = 2;

    /**
     * Receives every row, tracking, select and single-tap event; each of these calls is skipped
     * while it is null.
     */
    private ViewClickListener viewClickListener;
    /**
     * 当前选择的运单号
     */
    private HashMap<String, Boolean> selectsHashMap = new HashMap<>();

    /**
     * Rows are read from this list directly. setData replaces the reference without clearing the
     * selection map, so codes selected earlier stay selected if they appear again.
     */
    private List<PeerTrunRecordBean.RecordItem> list = new ArrayList<>();
    private Context context;

    /**
     * Does not notify the adapter; call notifyDataSetChanged after it to redraw.
     */
    public void setData(List<PeerTrunRecordBean.RecordItem> list) {
        this.list = list;
    }

    public OnlineRecordAcceptedAdapter(Context context) {
        this.context = context;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    @Override
    public StatisticsLanSignListViewHolder getViewHolder(View view) {
        return new StatisticsLanSignListViewHolder(view);
    }

    @Override
    public StatisticsLanSignListViewHolder onCreateViewHolder(ViewGroup parent, int i, boolean b) {
        return new StatisticsLanSignListViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_online_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final StatisticsLanSignListViewHolder holder, final int position, boolean b) {
        // A null list or a position past its end leaves the holder as it was instead of throwing.
        if (this.list == null || position >= this.list.size()) {
            return;
        }
        final PeerTrunRecordBean.RecordItem respDataStatisticsLanList = this.list.get(position);
        initWaybillInfo(holder, respDataStatisticsLanList);
        initRecInfo(holder, respDataStatisticsLanList);
        peerTrunInfo(holder, respDataStatisticsLanList);
        // Runs after peerTrunInfo, so the count shown replaces the quantity written there. Three
        // relation entries show 3, while an empty or null relation list shows 1.
        if(respDataStatisticsLanList.getListPeerTurnRelation() != null && respDataStatisticsLanList.getListPeerTurnRelation().size() > 0) {
            holder.tvCount.setText(respDataStatisticsLanList.getListPeerTurnRelation().size() + "");
        } else {
            holder.tvCount.setText("1");
        }
        initMark(holder, respDataStatisticsLanList);
        // One listener serves the row, the tracking label and the select view, and tells them
        // apart by identity. It captures this row's item, so it is recreated on every bind to
        // follow view recycling.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == holder.view) {
                    if (viewClickListener != null) {
                        viewClickListener.onClick(TYPE_VIEW, respDataStatisticsLanList);
                    }
                } else if (v == holder.trackingTextView) {
                    //追踪
                    if (viewClickListener != null) {
                        viewClickListener.onClick(TYPE_TRACKING, respDataStatisticsLanList);
                    }
                } else if (v == holder.selectView) {
                    //选中状态
                    String code = respDataStatisticsLanList.getBillCode() == null ? "" : respDataStatisticsLanList.getBillCode();
                    // A record without a bill code cannot be selected, since the code is the
                    // selection key.
                    if (TextUtils.isEmpty(code)) {
                        return;
                    }
                    // The view state is flipped first and the map is updated from it, so the map
                    // and the checkbox stay in step; the listener is told only after both have
                    // changed.
                    holder.selectView.setSelected(!holder.selectView.isSelected());
                    if (holder.selectView.isSelected()) {
                        selectsHashMap.put(code, true);
                    } else {
                        selectsHashMap.remove(code);
                    }
                    if (viewClickListener != null) {
                        viewClickListener.onClick(TYPE_SELECT, respDataStatisticsLanList);
                    }
                }
            }
        };
        holder.view.setOnClickListener(clickListener);
        holder.trackingTextView.setOnClickListener(clickListener);
        holder.selectView.setOnClickListener(clickListener);
    }

    /**
     * 收件信息
     *
     * @param holder
     * @param respDataStatisticsLanList
     */
    private void initRecInfo(StatisticsLanSignListViewHolder holder, PeerTrunRecordBean.RecordItem respDataStatisticsLanList) {
        // A null name or phone shows as empty instead of the text null.
        String recName = respDataStatisticsLanList.getRecUserName() == null ? "" : respDataStatisticsLanList.getRecUserName();
        holder.nameTv.setText("收件人：" + recName);
        String recTel = respDataStatisticsLanList.getRecTelephone() == null ? "" : respDataStatisticsLanList.getRecTelephone();
        holder.phoneTv.setText(recTel);
        // Province, city, county and street are joined with no separator, and null parts are
        // dropped. For example, province A, null city, county B and street C give 收件地址：ABC.
        String recAddress = (respDataStatisticsLanList.getRecProvinceName() == null ? "" : respDataStatisticsLanList.getRecProvinceName())
                + (respDataStatisticsLanList.getRecCityName() == null ? "" : respDataStatisticsLanList.getRecCityName())
                + (respDataStatisticsLanList.getRecCountyName() == null ? "" : respDataStatisticsLanList.getRecCountyName())
                + (respDataStatisticsLanList.getRecAddress() == null ? "" : respDataStatisticsLanList.getRecAddress());
        holder.sendaddressTv.setText("收件地址：" + recAddress);
    }

    /**
     * 转件信息
     *
     * @param holder
     * @param respDataStatisticsLanList
     */
    private void peerTrunInfo(StatisticsLanSignListViewHolder holder, PeerTrunRecordBean.RecordItem respDataStatisticsLanList) {
        holder.tvChangeCompany.setText(respDataStatisticsLanList.getPeerName());
        holder.tvChangePerson.setText(respDataStatisticsLanList.getCreatedByName());
        holder.tvCount.setText(respDataStatisticsLanList.getQty() + "");
    }

    /**
     * 运单信息
     *
     * @param holder
     * @param respDataStatisticsLanList
     */
    private void initWaybillInfo(final StatisticsLanSignListViewHolder holder,
                                 final PeerTrunRecordBean.RecordItem respDataStatisticsLanList) {
        //创建时间
        String senderCode = respDataStatisticsLanList.getCreatedDate() == null ? "" : respDataStatisticsLanList.getCreatedDate();
        holder.timeTv.setText(DateUtil.getCommonsDataMounth(senderCode));
        String code = respDataStatisticsLanList.getBillCode() == null ? "" : respDataStatisticsLanList.getBillCode();
        holder.waybillcodeTv.setText(code);
        //设置复制内容
        TextViewCopyTools.copyTextView(holder.waybillcodeTv, true);
        // Restores the selection from the map on each bind, because a recycled holder still
        // carries the state of the row it showed last; rows without a code are always shown
        // unselected.
        if (TextUtils.isEmpty(code)) {
            holder.selectView.setSelected(false);
        } else {
            holder.selectView.setSelected(selectsHashMap.containsKey(code));
        }
        //手势监听器
        final GestureDetectorCompat mDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener());
        mDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (viewClickListener != null) {
                    viewClickListener.onClick(TYPE_VIEW, respDataStatisticsLanList);
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return false;
            }
        });
        holder.waybillcodeTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.onTouchEvent(event);
                // 如果仅仅让GestureDetector监听单击事件，而不让它监听长按、拖动、滚屏等事件，直接在上面的语句后面return false就行。
                // 也为了保证其他事件（例如长按事件）仍会执行，否则当主动return true的时候，长按事件、
                // 特别是长按的滚屏事件就无法执行了
                return false;
            }
        });
    }

    private void initMark(StatisticsLanSignListViewHolder holder, PeerTrunRecordBean.RecordItem item) {
        // Shows the print tag only for records whose print flag is set; GONE frees the tag's space
        // in the row layout.
        if(item.getPrintFlag()){
            holder.printTagImageView.setVisibility(View.VISIBLE);
        }else{
            holder.printTagImageView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getAdapterItemCount() {
        return this.list == null ? 0 : this.list.size();
    }


    /**
     * Looks each row view up by id once, so binding never searches the view tree again; selectView
     * is the tv_print_select view.
     */
    class StatisticsLanSignListViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView waybillcodeTv;//运单号
        TextView timeTv;//时间

        TextView nameTv;//收件人
        TextView phoneTv;//手机号
        TextView sendaddressTv;//收件地址
        TextView tvChangeCompany;//可转网点
        TextView tvCount;//单数
        View hllOrderInfoView;
        TextView tvPayStatus;
        TextView tvChangePerson;//转接人
        View selectView;
        TextView trackingTextView;//追踪
        ImageView printTagImageView;

        public StatisticsLanSignListViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            selectView = itemView.findViewById(R.id.tv_print_select);
            waybillcodeTv = (TextView) itemView.findViewById(R.id.waybillcodeTv);
            timeTv = (TextView) itemView.findViewById(R.id.timeTv);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            phoneTv = (TextView) itemView.findViewById(R.id.phoneTv);
            sendaddressTv = (TextView) itemView.findViewById(R.id.sendaddressTv);
            tvChangeCompany = (TextView) itemView.findViewById(R.id.tv_change_company);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            tvChangePerson = (TextView) itemView.findViewById(R.id.tv_change_person);
            trackingTextView = (TextView) itemView.findViewById(R.id.tv_tracking);
            printTagImageView = (ImageView) itemView.findViewById(R.id.img_printTag);
        }
    }


    //返回是否全部选中
    public boolean isAllSelect() {
        // A null list is never all selected, and an empty list also gives false because the count
        // is then 0. Items lacking a bill code are never counted, so a list with any such item
        // cannot report all selected.
        if (this.list == null) {
            return false;
        }
        int selectCount = getSelectCount();
        return selectCount > 0 && selectCount == this.list.size();
    }

    public void resetSelectStatus() {
        // Clears every selection, including codes no longer in the list, and redraws so each row
        // rebinds unselected.
        selectsHashMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts list items whose code is in the map rather than using the map's size, so codes left
     * over from an earlier setData are ignored. For example, list codes a, b, c with map {a, x}
     * give 1, and two items sharing a selected code count twice.
     */
    public int getSelectCount() {
        if (this.list == null || this.list.isEmpty()) {
            return 0;
        }
        int count = 0;
        String code;
        for (int i = 0; i < this.list.size(); i++) {
            PeerTrunRecordBean.RecordItem item = this.list.get(i);
            code = item.getBillCode() == null ? "" : item.getBillCode();
            if (TextUtils.isEmpty(code)) {
                continue;
            }
            if (selectsHashMap.containsKey(code)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Adds every non-empty code in the list without clearing the map first, then redraws so rows
     * pick up the selected state on rebind.
     */
    public void selectAllStatus() {
        if (this.list == null || this.list.isEmpty()) {
            return ;
        }
        String code;
        for (int i = 0; i < this.list.size(); i++) {
            PeerTrunRecordBean.RecordItem item = this.list.get(i);
            code = item.getBillCode() == null ? "" : item.getBillCode();
            if (TextUtils.isEmpty(code)) {
                continue;
            }
            selectsHashMap.put(code, true);
        }
        notifyDataSetChanged();
    }


    /**
     * Returns null for a null or empty list but an empty list when nothing is selected, so callers
     * handle both. Items come back in list order.
     */
    public List<PeerTrunRecordBean.RecordItem> getSelectItems() {
        if (this.list == null || this.list.isEmpty()) {
            return null;
        }
        List<PeerTrunRecordBean.RecordItem> selectItems = new ArrayList<>();
        String code;
        for (int i = 0; i < this.list.size(); i++) {
            PeerTrunRecordBean.RecordItem item = this.list.get(i);
            code = item.getBillCode() == null ? "" : item.getBillCode();
            if (TextUtils.isEmpty(code)) {
                continue;
            }
            if (selectsHashMap.containsKey(code)) {
                selectItems.add(item);
            }
        }
        return selectItems;
    }
}
