/*
 * Binds a list of accepted waybill records into item rows in a RecyclerView and tracks which rows
 * the user has selected. onBindViewHolder fills each row by calling initWaybillInfo, initSendInfo
 * and initMark in turn, then sets the payment, amount, count and time fields itself. Selection is
 * kept in selectsHashMap, keyed by scan code rather than by position. So it survives rebinding and
 * is shared by any items that have the same code. Row taps, tracking taps and selection toggles
 * reach the host through ViewClickListener, tagged with one of the TYPE_ constants.
 */
package com.uc56.ucexpress.adpter.today;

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
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.resp.RespDataTodayAccepted;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UnOpenBillAdapter extends BaseRecyclerAdapter<UnOpenBillAdapter.StatisticsLanSignListViewHolder> {

    /**
     * Set of selected scan codes. Only key membership is read, and every stored value is true.
     * Items with a null or empty scan code are never put here, so they can never count as
     * selected.
     */
    private HashMap<String, Boolean> selectsHashMap = new HashMap<>();
    /**
     * Holds the caller's list by reference. It may be set to null through setData, which is why
     * every reader checks for null first.
     */
    private List<RespDataTodayAccepted> list = new ArrayList<>();
    private Context context;

    private ViewClickListener viewClickListener;

    /**
     * TYPE_VIEW, TYPE_TRACKING and TYPE_SELECT are passed as the first argument of
     * ViewClickListener.onClick so the host can tell which control fired.
     */
    public static final int TYPE_VIEW = 0;
    public static final int TYPE_TRACKING = 1;
    public static final int TYPE_SELECT = 2;

    /**
     * Replaces the list without clearing selectsHashMap and without notifying the adapter. Codes
     * selected before stay selected if they appear again, and the caller must trigger a refresh
     * itself.
     */
    public void setData(List<RespDataTodayAccepted> list) {
        this.list = list;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * The context is used for inflating rows and for resolving string resources during binding.
     */
    public UnOpenBillAdapter(Context context) {
        this.context = context;
    }

    @Override
    public StatisticsLanSignListViewHolder getViewHolder(View view) {
        return new StatisticsLanSignListViewHolder(view);
    }

    @Override
    public StatisticsLanSignListViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean b) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_un_open_bill, parent, false);
        return new StatisticsLanSignListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StatisticsLanSignListViewHolder holder, int position, boolean b) {
        // Guards against a null list and against positions beyond a list that was replaced by a
        // shorter one; in either case the row keeps whatever it showed before.
        if (list == null || position >= list.size()) {
            return;
        }
        RespDataTodayAccepted respDataStatisticsLanList = list.get(position);
        initWaybillInfo(holder, respDataStatisticsLanList);
        initSendInfo(holder, respDataStatisticsLanList);
        // The cash label is the default when payType is empty. A non-empty code outside 1 to 5
        // takes the default branch below and shows blank text instead of cash.
        holder.tvPayMethod.setText(R.string.cash);
        if (!TextUtils.isEmpty(respDataStatisticsLanList.getPayType())) {
            String payType = respDataStatisticsLanList.getPayType();
            String string;
            switch (payType) {
                case "1":
                    string = context.getResources().getString(R.string.cash);
                    break;
                case "2":
                    string = context.getResources().getString(R.string.monthly_statement);
                    break;
                case "3":
                    string = context.getResources().getString(R.string.freight_prepaid);
                    break;
                case "4":
                    string = context.getResources().getString(R.string.pre_pay);
                    break;
                case "5":
                    string = context.getResources().getString(R.string.third_pay);
                    break;
                default:
                    string = "";
                    break;
            }
            holder.tvPayMethod.setText(string);
        }
        holder.tvGpMoney.setText("￥" + TStringUtils.toFloat(respDataStatisticsLanList.getGpCarriage() + ""));
        holder.tvCarriageMoney.setText("￥" + TStringUtils.toFloat(respDataStatisticsLanList.getCarriage() + ""));

        holder.ivYpdj.setVisibility(View.GONE);
        // The count is the child list size plus one for the parent item. For example, 2 children
        // gives "3". With no children, the count is "1" and the ivYpdj badge stays hidden.
        if (respDataStatisticsLanList.getChildList() != null && respDataStatisticsLanList.getChildList().size() > 0) {
            holder.tvCount.setText(respDataStatisticsLanList.getChildList().size() + 1 + "");
            holder.ivYpdj.setVisibility(View.VISIBLE);
        } else {
            holder.tvCount.setText("1");
        }
        // "0" (compared ignoring case) shows the unpaid label. Any other non-empty value shows
        // paid, and an empty status hides the field.
        if (!TextUtils.isEmpty(respDataStatisticsLanList.getHllPayStatus())) {
            if (respDataStatisticsLanList.getHllPayStatus().equalsIgnoreCase("0")) {
                holder.tvPayStatus.setText(context.getString(R.string.unpayed));
            } else {
                holder.tvPayStatus.setText(context.getString(R.string.payed));
            }
            holder.tvPayStatus.setVisibility(View.VISIBLE);
        } else {
            holder.tvPayStatus.setVisibility(View.GONE);
        }
        String first_center_arrival_timeStr = respDataStatisticsLanList.getFirstCenterArrivalTime();
        // An empty time shows the placeholder text. Otherwise the string is parsed by
        // DateUtil.getdate and reformatted with DATA_FORMAT_MDHM. On ParseException only the stack
        // trace is printed and the text is left unchanged.
        if (TextUtils.isEmpty(first_center_arrival_timeStr)) {
            holder.first_center_arrival_time_tv.setText("无");
        } else {
            try {
                Date first_center_arrival_time = DateUtil.getdate(first_center_arrival_timeStr);
                holder.first_center_arrival_time_tv.setText(DateUtil.DATA_FORMAT_MDHM.format(first_center_arrival_time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        String recording_end_timestr = respDataStatisticsLanList.getRecordingEndTime();
        if (TextUtils.isEmpty(recording_end_timestr)) {
            holder.recording_end_time_tv.setText("无");
        } else {
            try {
                Date recording_end_time = DateUtil.getdate(recording_end_timestr);
                holder.recording_end_time_tv.setText(DateUtil.DATA_FORMAT_MDHM.format(recording_end_time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // 标识
        initMark(holder, respDataStatisticsLanList);

        // A single listener is shared by three views and tells them apart by identity. It is
        // rebuilt on each bind so it captures the current item.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == holder.view) {
                    if (viewClickListener != null) {
                        viewClickListener.onClick(TYPE_VIEW, respDataStatisticsLanList);
                    }
                } else if (v == holder.trackingTextView) {
                    if (viewClickListener != null) {
                        viewClickListener.onClick(TYPE_TRACKING, respDataStatisticsLanList);
                    }
                } else if (v == holder.selectView) {
                    // Rows without a scan code cannot be toggled, because the scan code is the
                    // selection key, so the click is ignored.
                    String scanCode = respDataStatisticsLanList.getScanCode() == null ? "" : respDataStatisticsLanList.getScanCode();
                    if (TextUtils.isEmpty(scanCode)) {
                        return;
                    }
                    // The view's selected state is flipped first, and the new state then decides
                    // whether the code is added or removed. This keeps the view and the map in
                    // agreement.
                    holder.selectView.setSelected(!holder.selectView.isSelected());
                    if (holder.selectView.isSelected()) {
                        selectsHashMap.put(scanCode, true);
                    } else {
                        selectsHashMap.remove(scanCode);
                    }
                    // The host is told after the map is updated, so a call to getSelectCount from
                    // inside the callback already sees the change.
                    if (viewClickListener != null) {
                        viewClickListener.onClick(TYPE_SELECT, respDataStatisticsLanList);
                    }
                }
            }
        };
        holder.view.setOnClickListener(onClickListener);
        holder.trackingTextView.setOnClickListener(onClickListener);
        holder.selectView.setOnClickListener(onClickListener);
    }

    /**
     * Null fields become empty strings so the labels never show the word null. The address is the
     * province, city, county and detail parts joined with no separator.
     */
    private void initSendInfo(StatisticsLanSignListViewHolder holder, RespDataTodayAccepted respDataTodayAccepted) {
        String partnerName = respDataTodayAccepted.getPartnerName() == null ? "" : respDataTodayAccepted.getPartnerName();
        holder.sendcustomerTextView.setText("寄件客户：" + partnerName);

        String sendCompany = respDataTodayAccepted.getSendCompany() == null ? "" : respDataTodayAccepted.getSendCompany();
        holder.sendcompanynameTv.setText("寄件公司：" + sendCompany);

        String sendName = respDataTodayAccepted.getSendName() == null ? "" : respDataTodayAccepted.getSendName();
        holder.nameTv.setText("寄件人：" + sendName);

        String sendProvince = respDataTodayAccepted.getSendProvince() == null ? "" : respDataTodayAccepted.getSendProvince();
        String sendCity = respDataTodayAccepted.getSendCity() == null ? "" : respDataTodayAccepted.getSendCity();
        String sendCounty = respDataTodayAccepted.getSendCounty() == null ? "" : respDataTodayAccepted.getSendCounty();
        String sendDetailAddress = respDataTodayAccepted.getSendDetailAddress() == null ? "" : respDataTodayAccepted.getSendDetailAddress();
        String address = sendProvince + sendCity + sendCounty + sendDetailAddress;
        holder.sendaddressTv.setText("寄件地址：" + address);
    }

    /**
     * Shows the creation time and scan code, and restores the selection mark from selectsHashMap.
     * The mark must be set here on every bind because holders are reused for other items.
     */
    private void initWaybillInfo(StatisticsLanSignListViewHolder holder, final RespDataTodayAccepted respDataStatisticsLanList) {
        String createTime = respDataStatisticsLanList.getCreateTime() == null ? "" : respDataStatisticsLanList.getCreateTime();
        holder.timeTv.setText(DateUtil.getMDHM(createTime));
        String scanCode = respDataStatisticsLanList.getScanCode() == null ? "" : respDataStatisticsLanList.getScanCode();
        holder.waybillcodeTv.setText(scanCode);
        TextViewCopyTools.copyTextView(holder.waybillcodeTv, true);

        if (TextUtils.isEmpty(scanCode)) {
            holder.selectView.setSelected(false);
        } else {
            holder.selectView.setSelected(selectsHashMap.containsKey(scanCode));
        }

        // A new detector is built on each bind so its single-tap callback refers to the item now
        // bound. A confirmed single tap on the waybill code acts like tapping the row (TYPE_VIEW).
        GestureDetectorCompat mDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener());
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
        // The touch listener returns false, so the event still reaches the TextView's own handling
        // and whatever TextViewCopyTools attached. The detector only observes the touches.
        holder.waybillcodeTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * Every badge is reset before it is shown, because a reused holder would otherwise keep the
     * previous item's badges.
     */
    private void initMark(StatisticsLanSignListViewHolder holder, RespDataTodayAccepted respDataStatisticsLanList) {
        //判断是否被记录失败
        //标识
        holder.recordFailedImageView.setVisibility(View.INVISIBLE);
        // The record icon starts INVISIBLE, so it keeps its layout space, while ivModify is GONE.
        // ivModify stays hidden in every branch below.
        holder.ivModify.setVisibility(View.GONE);
        // The failure flag is checked first, so if both flags are true the failure icon is shown.
        if (respDataStatisticsLanList.isOrderFail()) {
            holder.recordFailedImageView.setImageResource(R.mipmap.btn_record_failed);
            holder.recordFailedImageView.setVisibility(View.VISIBLE);
            holder.ivModify.setVisibility(View.GONE);
        } else if (respDataStatisticsLanList.isOrderSuccess()) {
            holder.recordFailedImageView.setImageResource(R.mipmap.btn_record_success);
            holder.recordFailedImageView.setVisibility(View.VISIBLE);
            holder.ivModify.setVisibility(View.GONE);
        }
        // A non-empty back bill code shows the ivHdj badge.
        if (!TextUtils.isEmpty(respDataStatisticsLanList.getBackBillCode())) {
            holder.ivHdj.setVisibility(View.VISIBLE);
        } else {
            holder.ivHdj.setVisibility(View.GONE);
        }
        //标识
        holder.ivYsb.setVisibility(View.GONE);
        holder.ivYxj.setVisibility(View.GONE);
        holder.ivGw.setVisibility(View.GONE);
        holder.ivWx.setVisibility(View.GONE);
        holder.ivTb.setVisibility(View.GONE);
        holder.ivHll.setVisibility(View.GONE);
        holder.hllOrderInfoView.setVisibility(View.GONE);
        // The partner code is mapped to a mark and the mark then picks one badge. Codes "2" and
        // "6" both lead to ivYxj. An unknown code leaves the mark empty, which matches no case, so
        // no badge is shown.
        String partnerIdentification = respDataStatisticsLanList.getPartnerIdentification();
        if (!TextUtils.isEmpty(partnerIdentification)) {
            String mark = "";
            switch (partnerIdentification) {
                case "1":
                    mark = "ysb";
                    break;
                case "2":
                    mark = "yxj";
                    break;
                case "3":
                    mark = "gw";
                    break;
                case "4":
                    mark = "wx";
                    break;
                case "5":
                    mark = "tb";
                    break;
                case "6":
                    mark = "yxj";
                    break;
                case "7":
                    mark = "hll";
                    break;
            }
            switch (mark) {
                case "tb":
                    holder.ivTb.setVisibility(View.VISIBLE);
                    break;
                case "ysb":
                    holder.ivYsb.setVisibility(View.VISIBLE);
                    break;
                case "yxj":
                    holder.ivYxj.setVisibility(View.VISIBLE);
                    break;
                case "gw":
                    holder.ivGw.setVisibility(View.VISIBLE);
                    break;
                case "wx":
                    holder.ivWx.setVisibility(View.VISIBLE);
                    break;
                // The hll mark is the only one that also shows an extra view, hllOrderInfoView.
                case "hll":
                    holder.ivHll.setVisibility(View.VISIBLE);
                    holder.hllOrderInfoView.setVisibility(View.VISIBLE);
                    break;
            }
        }

        //热敏打印 标识
        if (!TextUtils.isEmpty(respDataStatisticsLanList.getPrintTime())) {
            holder.printTagImageView.setVisibility(View.VISIBLE);
        } else {
            holder.printTagImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero items.
        return list == null ? 0 : list.size();
    }

    /**
     * 重置选中状态
     */
    public void resetSelectStatus() {
        selectsHashMap.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取选中的个数
     */
    public int getSelectCount() {
        // Counts only list items whose scan code is in the map. Codes left over from earlier data
        // are not counted. Two items with the same code each count, since both match.
        if (list != null && !list.isEmpty()) {
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                RespDataTodayAccepted respDataStatisticsLanList = list.get(i);
                String scanCode = respDataStatisticsLanList.getScanCode() == null ? "" : respDataStatisticsLanList.getScanCode();
                if (!TextUtils.isEmpty(scanCode) && selectsHashMap.containsKey(scanCode)) {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * 是否全部选中。
     */
    public boolean isAllSelect() {
        // All are selected only when the count is positive and equals the list size. For example,
        // with 3 items where one has no scan code, at most 2 can match, 2 is not 3, so the result
        // is false. An empty list also gives false.
        if (list == null) {
            return false;
        }
        int selectCount = getSelectCount();
        return selectCount > 0 && selectCount == list.size();
    }

    /**
     * 全选操作。
     */
    public void selectAllStatus() {
        // Adds every non-empty scan code in the list to the map. Items without a code are skipped,
        // and nothing is refreshed when the list is null or empty.
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                RespDataTodayAccepted respDataStatisticsLanList = list.get(i);
                String scanCode = respDataStatisticsLanList.getScanCode() == null ? "" : respDataStatisticsLanList.getScanCode();
                if (TextUtils.isEmpty(scanCode)) {
                    continue;
                }
                selectsHashMap.put(scanCode, true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 获取选中的条目。
     */
    public List<RespDataTodayAccepted> getSelectItems() {
        // Returns matching items in list order. It returns null, not an empty list, when the list
        // itself is null or empty. When the list has items but none is selected, it returns an
        // empty list.
        if (list != null && !list.isEmpty()) {
            List<RespDataTodayAccepted> selecteds = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                RespDataTodayAccepted respDataStatisticsLanList = list.get(i);
                String scanCode = respDataStatisticsLanList.getScanCode() == null ? "" : respDataStatisticsLanList.getScanCode();
                if (!TextUtils.isEmpty(scanCode) && selectsHashMap.containsKey(scanCode)) {
                    selecteds.add(respDataStatisticsLanList);
                }
            }
            return selecteds;
        }
        return null;
    }

    /**
     * Holds the row's views once, looked up by id at creation, so binding does not search the
     * layout again.
     */
    class StatisticsLanSignListViewHolder extends RecyclerView.ViewHolder {
        TextView waybillcodeTv;
        TextView timeTv;
        TextView sendcompanynameTv;
        TextView nameTv;
        TextView sendaddressTv;

        View view;
        ImageView recordFailedImageView;
        TextView tvPayMethod, tvGpMoney, tvCarriageMoney;
        TextView tvCount;
        TextView tvPayStatus;
        TextView trackingTextView, first_center_arrival_time_tv, recording_end_time_tv;
        ImageView printTagImageView;
        ImageView ivYsb, ivYxj, ivGw, ivWx, ivTb, ivHll, ivYpdj, ivHdj, ivModify;
        TextView sendcustomerTextView;
        View selectView, hllOrderInfoView;

        public StatisticsLanSignListViewHolder(View convertView) {
            super(convertView);
            // The whole row is kept in view so the shared click listener can recognise a tap on
            // the row itself.
            view = convertView;
            // The selection toggle uses the view with id tv_print_select, and its selected state
            // shows whether this row's scan code is in the map.
            selectView = convertView.findViewById(R.id.tv_print_select);
            waybillcodeTv = (TextView) convertView.findViewById(R.id.waybillcodeTv);
            timeTv = (TextView) convertView.findViewById(R.id.timeTv);
            sendcompanynameTv = (TextView) convertView.findViewById(R.id.sendcompanynameTv);
            nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            sendaddressTv = (TextView) convertView.findViewById(R.id.sendaddressTv);
            recordFailedImageView = (ImageView) convertView.findViewById(R.id.iv_record_failed_icon);
            tvPayMethod = (TextView) convertView.findViewById(R.id.tv_pay_method);
            tvGpMoney = (TextView) convertView.findViewById(R.id.tv_gp_money);
            tvCarriageMoney = (TextView) convertView.findViewById(R.id.tv_carriage_money);
            tvCount = (TextView) convertView.findViewById(R.id.tv_count);
            tvPayStatus = (TextView) convertView.findViewById(R.id.tv_pay_status);
            printTagImageView = (ImageView) convertView.findViewById(R.id.img_printTag);
            ivYsb = convertView.findViewById(R.id.iv_ysb);
            ivYxj = convertView.findViewById(R.id.iv_yxj);
            ivGw = convertView.findViewById(R.id.iv_gw);
            ivWx = convertView.findViewById(R.id.iv_wx);
            ivTb = convertView.findViewById(R.id.iv_tb);
            ivHll = convertView.findViewById(R.id.iv_hll);
            ivYpdj = convertView.findViewById(R.id.iv_ypdj);
            ivHdj = convertView.findViewById(R.id.iv_hdj);
            ivModify = convertView.findViewById(R.id.iv_modify);
            sendcustomerTextView = convertView.findViewById(R.id.tv_sendcustomer);
            hllOrderInfoView = convertView.findViewById(R.id.rela_hll_order_info);
            trackingTextView = convertView.findViewById(R.id.tv_tracking);
            first_center_arrival_time_tv = convertView.findViewById(R.id.first_center_arrival_time_tv);
            recording_end_time_tv = convertView.findViewById(R.id.recording_end_time_tv);
        }
    }
}
