/*
 * Shows a list of accepted waybill records as cards in a RecyclerView and keeps a multi-select
 * state for them. onBindViewHolder fills each card through initWaybillInfo, initSendInfo and
 * initMark, and sends taps to the ViewClickListener tagged with a TYPE_ code and the bound record.
 * Selection lives in selectsHashMap, keyed by scan code rather than position, so it survives
 * holder recycling and list replacement. The bulk methods (select all, reset, count, collect) read
 * or change that map against the current list, and the ones that change it trigger a full rebind
 * so checkmarks match.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TodayAcceptedAdapter extends BaseRecyclerAdapter<TodayAcceptedAdapter.StatisticsLanSignListViewHolder> {

    public static final int TYPE_VIEW = 0;
    public static final int TYPE_TRACKING = 1;  //追踪
    public static final int TYPE_SELECT = 2;    //多选

    public static final int TYPE_PROBLEM = 3;
    public static final int TYPE_AGAIN = 4;
    public static final int TYPE_MODIFY = 5;      //改单
    public static final int TYPE_STOP = 6;
    public static final int TYPE_CANCEL = 7;      //取消
    public static final int TYPE_ENCRYPTION = 8;  //加密


    /**
     * A scan code is selected when it is present as a key; the value is always true. Because the
     * key is the code, two records with the same code share one selection, and keys for codes no
     * longer in the list stay here but are not counted against the current list.
     */
    private HashMap<String, Boolean> selectsHashMap = new HashMap<>();

    /**
     * May be set to null through setData; every reader checks for null before using it.
     */
    private List<RespDataTodayAccepted> list = new ArrayList<>();
    private ViewClickListener viewClickListener;
    private Context context;

    public TodayAcceptedAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference and does not refresh the view, so the caller must notify the
     * adapter afterwards. The selection map is kept, so codes selected earlier show as selected
     * again if they reappear.
     */
    public void setData(List<RespDataTodayAccepted> list) {
        this.list = list;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * 实例化viewHolder
     *
     * @param itemView
     * @return
     */
    @Override
    public StatisticsLanSignListViewHolder getViewHolder(View itemView) {
        // Wraps a view that is already inflated in a holder; unlike onCreateViewHolder it does not
        // inflate the item layout.
        return new StatisticsLanSignListViewHolder(itemView);
    }

    @Override
    public StatisticsLanSignListViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_statistics_lan_item_new, parent, false);
        return new StatisticsLanSignListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StatisticsLanSignListViewHolder viewholder, int position, boolean isItem) {
        // Guards against a position past the end, for example if the list was replaced with a
        // shorter one and the adapter has not been notified yet.
        if (list == null || position >= list.size()) {
            return;
        }

        final RespDataTodayAccepted respDataStatisticsLanList = list.get(position);
        final StatisticsLanSignListViewHolder holder = viewholder;

        //单号信息
        initWaybillInfo(holder, respDataStatisticsLanList);
        //发件地址信息
        initSendInfo(holder, respDataStatisticsLanList);

        // 支付方式
        holder.tvPayMethod.setText(R.string.cash);
        // Cash is set first as the default for an empty pay type. For a non-empty code the switch
        // replaces it: "2" gives the monthly statement text, while an unmapped code such as "9"
        // leaves payTag empty and the label blank.
        if (!TextUtils.isEmpty(respDataStatisticsLanList.getPayType())) {
            String payTag = "";
            switch (respDataStatisticsLanList.getPayType()) {
                case "1":
                    payTag = context.getResources().getString(R.string.cash);
                    break;
                case "2":
                    payTag = context.getResources().getString(R.string.monthly_statement);
                    break;
                case "3":
                    payTag = context.getResources().getString(R.string.freight_prepaid);
                    break;
                case "4":
                    payTag = context.getResources().getString(R.string.pre_pay);
                    break;
                case "5":
                    payTag = context.getResources().getString(R.string.third_pay);
                    break;
            }
            holder.tvPayMethod.setText(payTag);
        }

        // The amount is turned into a string by concatenation and passed through
        // TStringUtils.toFloat before the currency sign is added, the same as the freight line
        // below.
        holder.tvGpMoney.setText("￥" + TStringUtils.toFloat(respDataStatisticsLanList.getGpCarriage() + ""));

        // 运费
        holder.tvCarriageMoney.setText("￥" + TStringUtils.toFloat(respDataStatisticsLanList.getCarriage() + ""));

        //统计计件单数量
        holder.ivYpdj.setVisibility(View.GONE);
        // The count is the main waybill plus its child pieces. With no children it reads "1"; with
        // 3 children it reads "4" and the multi-piece icon is shown. The icon was hidden just
        // above so that a recycled holder does not keep it.
        if (respDataStatisticsLanList.getChildList() == null || respDataStatisticsLanList.getChildList().size() <= 0) {
            holder.tvCount.setText("1");
        } else {
            holder.tvCount.setText((1 + respDataStatisticsLanList.getChildList().size()) + "");
            holder.ivYpdj.setVisibility(View.VISIBLE);
        }

        // 支付状态
        if (!TextUtils.isEmpty(respDataStatisticsLanList.getHllPayStatus())) {
            // Only "0", compared ignoring case, means unpaid; any other non-empty value shows as
            // paid, and an empty value hides the label.
            if (respDataStatisticsLanList.getHllPayStatus().equalsIgnoreCase("0")) {
                holder.tvPayStatus.setText(context.getString(R.string.unpayed));
            } else {
                holder.tvPayStatus.setText(context.getString(R.string.payed));
            }
            holder.tvPayStatus.setVisibility(View.VISIBLE);
        } else {
            holder.tvPayStatus.setVisibility(View.GONE);
        }

        //标记
        initMark(holder, respDataStatisticsLanList);

        // A new listener is created on every bind so that it captures this position's record and
        // holder; the three views share it and tell which was tapped by identity.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == holder.view) {
                    if (viewClickListener != null)
                        viewClickListener.onClick(TYPE_VIEW, respDataStatisticsLanList);
                } else if (v == holder.trackingTextView) {    //追踪
                    if (viewClickListener != null)
                        viewClickListener.onClick(TYPE_TRACKING, respDataStatisticsLanList);
                } else if (v == holder.selectView) {
                    // A record without a scan code cannot be selected. The tap is ignored before
                    // the checkmark toggles, so the view and the map never disagree.
                    String expressLabelNo = respDataStatisticsLanList.getScanCode() == null ? "" : respDataStatisticsLanList.getScanCode();
                    if (TextUtils.isEmpty(expressLabelNo))
                        return;
                    // The view's selected flag is toggled first and then copied into the map, so
                    // the map always matches what the user sees. Listeners are told after the map
                    // is updated, so a count read in the callback is already current.
                    holder.selectView.setSelected(!holder.selectView.isSelected());
                    if (holder.selectView.isSelected()) {
                        selectsHashMap.put(expressLabelNo, true);
                    } else {
                        selectsHashMap.remove(expressLabelNo);
                    }
                    if (viewClickListener != null)
                        viewClickListener.onClick(TYPE_SELECT, respDataStatisticsLanList);
                }
            }
        };
        holder.view.setOnClickListener(onClickListener);
        holder.trackingTextView.setOnClickListener(onClickListener);
        holder.selectView.setOnClickListener(onClickListener);
    }

    /**
     * 发件地址信息
     *
     * @param holder
     * @param respDataStatisticsLanList
     */
    private void initSendInfo(StatisticsLanSignListViewHolder holder, RespDataTodayAccepted respDataStatisticsLanList) {

        // 发件客户
        String sendcustomerStr = respDataStatisticsLanList.getPartnerName() == null ? "" : respDataStatisticsLanList.getPartnerName();
        // Null fields become empty strings so the label shows its prefix with nothing after it
        // instead of the text "null". The same holds for the fields below.
        holder.sendcustomerTextView.setText("寄件客户：" + sendcustomerStr);

        // 发件公司
        String sendcompanyStr = respDataStatisticsLanList.getSendCompany() == null ? "" : respDataStatisticsLanList.getSendCompany();
        holder.sendcompanynameTv.setText("寄件公司：" + sendcompanyStr);

        //发件人
        String userName = respDataStatisticsLanList.getSendName() == null ? "" : respDataStatisticsLanList.getSendName();
        holder.nameTv.setText("寄件人：" + userName);

        //地址
        String nProvince = respDataStatisticsLanList.getSendProvince() == null ? "" : respDataStatisticsLanList.getSendProvince();
        String nCity = respDataStatisticsLanList.getSendCity() == null ? "" : respDataStatisticsLanList.getSendCity();
        String nCounty = respDataStatisticsLanList.getSendCounty() == null ? "" : respDataStatisticsLanList.getSendCounty();
        String sddressInfo = respDataStatisticsLanList.getSendDetailAddress() != null ? respDataStatisticsLanList.getSendDetailAddress() : "";
        // Province, city, county and detail are joined with no separator, and any missing part
        // simply drops out.
        String address = nProvince + nCity + nCounty + sddressInfo;
        holder.sendaddressTv.setText("寄件地址：" + address);
    }

    /**
     * 初始化单号信息
     *
     * @param holder
     * @param respDataStatisticsLanList
     */
    private void initWaybillInfo(StatisticsLanSignListViewHolder holder, final RespDataTodayAccepted respDataStatisticsLanList) {
        //时间
        String timeStr = respDataStatisticsLanList.getCreateTime() == null ? "" : respDataStatisticsLanList.getCreateTime();
        // A missing creation time is passed on as an empty string, never as null.
        holder.timeTv.setText(DateUtil.getMDHM(timeStr));

        //单号
        String waybillcodeStr = respDataStatisticsLanList.getScanCode() == null ? "" : respDataStatisticsLanList.getScanCode();
        holder.waybillcodeTv.setText(waybillcodeStr);
        // The copy helper is attached on every bind, because the holder may have been set up
        // earlier for another record.
        TextViewCopyTools.copyTextView(holder.waybillcodeTv, true);

        // The checkmark is restored from the map on every bind because holders are reused. Without
        // this, a recycled row would show the previous record's selection.
        if (TextUtils.isEmpty(waybillcodeStr)) {
            holder.selectView.setSelected(false);
        } else {
            holder.selectView.setSelected(selectsHashMap.containsKey(waybillcodeStr));
        }

        //双击
        final GestureDetectorCompat mDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener());
        //注意这里，匿名方式来适配内容，这里是监听单双击回调
        mDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            // Fires only after the double-tap timeout passes with no second tap, so a single tap
            // on the waybill number opens the record after a short delay and a double tap opens
            // nothing.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewClickListener != null)
                    viewClickListener.onClick(TYPE_VIEW, respDataStatisticsLanList);
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
        // Touches are fed to the detector, but false is returned so the TextView still handles
        // them itself, for example the copy behaviour attached above.
        holder.waybillcodeTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * 标记
     *
     * @param holder
     * @param respDataStatisticsLanList
     */
    private void initMark(StatisticsLanSignListViewHolder holder, RespDataTodayAccepted respDataStatisticsLanList) {
        // Every mark is reset before it is applied because holders are recycled. INVISIBLE keeps
        // the record icon's space so the layout does not shift, while the others use GONE. The
        // modify icon is hidden in every branch of this method.
        holder.recordFailedImageView.setVisibility(View.INVISIBLE);
        holder.ivModify.setVisibility(View.GONE);

        // 录单状态
        if (respDataStatisticsLanList.isOrderFail()) {
            holder.recordFailedImageView.setImageResource(R.mipmap.btn_record_failed);
            holder.recordFailedImageView.setVisibility(View.VISIBLE);
            holder.ivModify.setVisibility(View.GONE);
        } else if (respDataStatisticsLanList.isOrderSuccess()) {
            holder.recordFailedImageView.setImageResource(R.mipmap.btn_record_success);
            holder.recordFailedImageView.setVisibility(View.VISIBLE);
            holder.ivModify.setVisibility(View.GONE);
        }

        //回单
        if (!TextUtils.isEmpty(respDataStatisticsLanList.getBackBillCode())) {
            holder.ivHdj.setVisibility(View.VISIBLE);
        } else {
            holder.ivHdj.setVisibility(View.GONE);
        }

        //标签隐藏
        holder.ivYsb.setVisibility(View.GONE);
        holder.ivYxj.setVisibility(View.GONE);
        holder.ivGw.setVisibility(View.GONE);
        holder.ivWx.setVisibility(View.GONE);
        holder.ivTb.setVisibility(View.GONE);
        holder.ivHll.setVisibility(View.GONE);
        holder.hllOrderInfoView.setVisibility(View.GONE);
        //标签
        if (!TextUtils.isEmpty(respDataStatisticsLanList.getPartnerIdentification())) {
            String labelType = respDataStatisticsLanList.getPartnerIdentification();
            int type;
            // The partner code is first mapped to an internal type and then to an icon. "2" and
            // "6" both map to the ivYxj icon, "7" shows ivHll together with the order-info panel,
            // and any unlisted code becomes -1, which shows no icon.
            switch (labelType) {
                case "1":
                    type = 0;
                    break;
                case "2":
                    type = 1;
                    break;
                case "3":
                    type = 3;
                    break;
                case "4":
                    type = 4;
                    break;
                case "5":
                    type = 5;
                    break;
                case "6":
                    type = 2;
                    break;
                case "7":
                    type = 6;
                    break;
                default:
                    type = -1;
                    break;
            }
            switch (type) {
                case 0:
                    holder.ivYsb.setVisibility(View.VISIBLE);
                    break;
                case 1:
                case 2:
                    holder.ivYxj.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.ivGw.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.ivWx.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    holder.ivTb.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    holder.ivHll.setVisibility(View.VISIBLE);
                    holder.hllOrderInfoView.setVisibility(View.VISIBLE);
                    break;
            }
        }

        //打印标记
        if (!TextUtils.isEmpty(respDataStatisticsLanList.getPrintTime())) {
            holder.printTagImageView.setVisibility(View.VISIBLE);
        } else {
            holder.printTagImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getAdapterItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Clears all selections, including keys left over from earlier lists, and rebinds every row so
     * the checkmarks disappear.
     */
    public void resetSelectStatus() {
        selectsHashMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts records in the current list whose scan code is selected. Stale keys are ignored. Two
     * records with the same selected code each count, so the result can be more than the map's
     * size.
     */
    public int getSelectCount() {
        if (list == null || list.isEmpty())
            return 0;
        int selectCount = 0;

        for (int i = 0; i < list.size(); i++) {
            RespDataTodayAccepted list = this.list.get(i);
            String expressLabelNo = list.getScanCode() == null ? "" : list.getScanCode();
            if (!TextUtils.isEmpty(expressLabelNo)) {
                if (selectsHashMap.containsKey(expressLabelNo)) {
                    selectCount++;
                }
            }
        }
        return selectCount;
    }

    public boolean isAllSelect() {
        if (list == null)
            return false;
        int selectCount = getSelectCount();
        // The greater-than-zero check keeps an empty list from reading as all selected. Because
        // records without a scan code can never be selected, one such record makes this false even
        // after selectAllStatus.
        return selectCount > 0 && selectCount == list.size();
    }

    /**
     * Adds every non-empty scan code in the current list to the map and keeps any keys already
     * there. The full rebind then lets each row read its checkmark back in initWaybillInfo.
     */
    public void selectAllStatus() {
        if (list == null || list.isEmpty())
            return;
        for (int i = 0; i < list.size(); i++) {
            RespDataTodayAccepted list = this.list.get(i);
            String expressLabelNo = list.getScanCode() == null ? "" : list.getScanCode();
            if (!TextUtils.isEmpty(expressLabelNo)) {
                selectsHashMap.put(expressLabelNo, true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null, not an empty list, when there are no records, so callers must check for null.
     * Otherwise the result follows list order, and a list with no selections gives an empty list.
     */
    public List<RespDataTodayAccepted> getSelectItems() {
        if (list == null || list.isEmpty())
            return null;
        List<RespDataTodayAccepted> selectItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RespDataTodayAccepted list = this.list.get(i);
            String expressLabelNo = list.getScanCode() == null ? "" : list.getScanCode();
            if (!TextUtils.isEmpty(expressLabelNo) && selectsHashMap.containsKey(expressLabelNo)) {
                selectItems.add(list);
            }
        }
        return selectItems;
    }

    /**
     * Finds every child view once when the holder is created, so binding never searches the layout
     * again.
     */
    class StatisticsLanSignListViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public View selectView;

        TextView waybillcodeTv;
        TextView timeTv;
        TextView sendcompanynameTv;
        TextView nameTv;
        TextView sendaddressTv;
        ImageView recordFailedImageView;
        TextView tvPayMethod;             // 支付方式
        TextView tvGpMoney;
        TextView tvCarriageMoney;         // 运费
        TextView tvCount;                 // 计件单数量
        TextView tvPayStatus;            //支付状态
        ImageView printTagImageView;
        //标签图标
        ImageView ivYsb;
        ImageView ivYxj;
        ImageView ivGw;
        ImageView ivWx;
        ImageView ivTb;
        ImageView ivHll;
        ImageView ivYpdj;
        ImageView ivHdj;
        ImageView ivModify;
        TextView sendcustomerTextView;
        View hllOrderInfoView;
        TextView trackingTextView;


        public StatisticsLanSignListViewHolder(View view) {
            super(view);
            this.view = view;
            // The select view is the tap target for multi-select; its selected flag is what
            // onBindViewHolder reads and toggles.
            selectView = view.findViewById(R.id.tv_print_select);
            waybillcodeTv = (TextView) view.findViewById(R.id.waybillcodeTv);
            timeTv = (TextView) view.findViewById(R.id.timeTv);
            sendcompanynameTv = (TextView) view.findViewById(R.id.sendcompanynameTv);
            nameTv = (TextView) view.findViewById(R.id.nameTv);
            sendaddressTv = (TextView) view.findViewById(R.id.sendaddressTv);
            recordFailedImageView = (ImageView) view.findViewById(R.id.iv_record_failed_icon);

            tvPayMethod = (TextView) view.findViewById(R.id.tv_pay_method);
            tvGpMoney = (TextView) view.findViewById(R.id.tv_gp_money);
            tvCarriageMoney = (TextView) view.findViewById(R.id.tv_carriage_money);
            tvCount = (TextView) view.findViewById(R.id.tv_count);
            tvPayStatus = (TextView) view.findViewById(R.id.tv_pay_status);
            printTagImageView = (ImageView) view.findViewById(R.id.img_printTag);

            ivYsb = (ImageView) view.findViewById(R.id.iv_ysb);
            ivYxj = (ImageView) view.findViewById(R.id.iv_yxj);
            ivGw = (ImageView) view.findViewById(R.id.iv_gw);
            ivWx = (ImageView) view.findViewById(R.id.iv_wx);
            ivTb = (ImageView) view.findViewById(R.id.iv_tb);
            ivHll = (ImageView) view.findViewById(R.id.iv_hll);
            ivYpdj = (ImageView) view.findViewById(R.id.iv_ypdj);
            ivHdj = (ImageView) view.findViewById(R.id.iv_hdj);
            ivModify = (ImageView) view.findViewById(R.id.iv_modify);
            sendcustomerTextView = (TextView) view.findViewById(R.id.tv_sendcustomer);
            hllOrderInfoView = view.findViewById(R.id.rela_hll_order_info);
            trackingTextView = (TextView) view.findViewById(R.id.tv_tracking);
        }
    }
}
