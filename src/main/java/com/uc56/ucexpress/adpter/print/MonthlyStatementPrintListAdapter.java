/*
 * Binds a list of monthly statement records to RecyclerView rows that show waybill, sender,
 * recipient, payment and amount details, plus a printed marker and a select toggle. Selection
 * lives in selectsHashMap keyed by waybill number rather than by position, so it survives row
 * recycling and calls to setData whenever the same waybill appears again. Every bind rebuilds a
 * row's text and listeners from the record, then restores its select state from the map. Taps are
 * reported through viewClickListener: a confirmed single tap on the waybill text sends TYPE_VIEW,
 * and toggling the select view sends TYPE_SELECT. The bulk methods at the end read and change the
 * same map over the current list.
 */
package com.uc56.ucexpress.adpter.print;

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
import com.uc56.ucexpress.beans.base.okgo.MonthlyStatementBean;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.db.MonthPrintPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MonthlyStatementPrintListAdapter extends BaseRecyclerAdapter<MonthlyStatementPrintListAdapter.StatisticsLanSignListViewHolder> {
    /**
     * Action codes passed as the first argument to viewClickListener.onClick, telling the listener
     * whether a row was opened or its selection changed.
     */
    public static final int TYPE_VIEW = 0;
    public static final int TYPE_SELECT = 2;

    private Context context;
    /**
     * Only the presence of a key matters; values are always true. Rows with an empty waybill never
     * get an entry, and setData does not clear it, so keys from an earlier list stay until
     * resetSelectStatus.
     */
    private HashMap<String, Boolean> selectsHashMap = new HashMap<>();
    /**
     * May be replaced by null through setData; every reader below checks for null first.
     */
    private List<MonthlyStatementBean.MonthlyStatement> list = new ArrayList<>();
    private ViewClickListener viewClickListener;
    private MonthPrintPresenter monthPrintPresenter = new MonthPrintPresenter();
    /**
     * Maps a payment type code to its display name; a replacement only shows up when rows are next
     * bound, since setTypeCode does not notify.
     */
    private HashMap<Integer, String> typeCode = new HashMap<>();

    public MonthlyStatementPrintListAdapter(Context context) {
        this.context = context;

    }

    /**
     * Keeps the caller's list by reference and rebinds all rows; existing selections are kept and
     * reappear on any row with a matching waybill.
     */
    public void setData(List<MonthlyStatementBean.MonthlyStatement> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setTypeCode(HashMap<Integer, String> typeCode) {
        this.typeCode = typeCode;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    @Override
    public StatisticsLanSignListViewHolder getViewHolder(View view) {
        return new StatisticsLanSignListViewHolder(view);
    }

    @Override
    public StatisticsLanSignListViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_monthly_statement_item, parent, false);
        StatisticsLanSignListViewHolder holder = new StatisticsLanSignListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(StatisticsLanSignListViewHolder viewHolder, int position, boolean isItem) {
        // A null list or a position with no record returns without touching the holder.
        if (list == null) return;
        if (!(position < list.size())) return;
        final MonthlyStatementBean.MonthlyStatement respDataStatisticsLanList = list.get(position);
        // Row numbers are 1-based, so position 0 shows "1".
        viewHolder.num_tv.setText((position + 1) + "");
        initWaybillInfo(viewHolder, respDataStatisticsLanList);
        initSendInfo(viewHolder, respDataStatisticsLanList);
        initRecInfo(viewHolder, respDataStatisticsLanList);

        // A null or non-numeric payment_type_ext leaves the payment name empty.
        // typeCode is keyed by the parsed Integer, so "01" and "1" find the same name.
        Integer payMethod = null;
        try {
            payMethod = Integer.parseInt(respDataStatisticsLanList.getPayment_type_ext());
        } catch (NumberFormatException e) {
            payMethod = null;
        }
        String payTypeName = typeCode.get(payMethod);//支付方式名称
        if (payTypeName != null) {
            viewHolder.tvPayMethod.setText(payTypeName);
        } else {
            viewHolder.tvPayMethod.setText("");
        }

        viewHolder.tvGpMoney.setText("￥" + TStringUtils.toFloat(respDataStatisticsLanList.getCollect_amount() + ""));
        viewHolder.tvCarriageMoney.setText("￥" + TStringUtils.toFloat(respDataStatisticsLanList.getExpress_fee() + ""));
        viewHolder.tvCount.setText(respDataStatisticsLanList.getQuantity());


        // One listener instance is shared by the root view and the select view, but only a click
        // whose source is selectView changes selection.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == viewHolder.selectView) {
                    String waybill = respDataStatisticsLanList.getWaybill_no() == null ? "" : respDataStatisticsLanList.getWaybill_no();
                    // Records without a waybill cannot be selected, so such a click neither
                    // toggles nor notifies.
                    if (TextUtils.isEmpty(waybill)) return;
                    // The view's selected flag is flipped first, and the map is then updated to
                    // match it, keeping the two consistent.
                    viewHolder.selectView.setSelected(!viewHolder.selectView.isSelected());
                    if (viewHolder.selectView.isSelected()) {
                        selectsHashMap.put(waybill, true);
                    } else {
                        selectsHashMap.remove(waybill);
                    }
                    // The callback runs after the map update, so getSelectCount or getSelectItems
                    // called from it already reflect this click.
                    if (viewClickListener != null) {
                        viewClickListener.onClick(TYPE_SELECT, respDataStatisticsLanList);
                    }
                }
            }
        };
        viewHolder.view.setOnClickListener(onClickListener);
        viewHolder.selectView.setOnClickListener(onClickListener);

        // Both branches set visibility because holders are recycled; setting only VISIBLE would
        // leave the marker on a later unprinted row.
        if(monthPrintPresenter.getIsPrinted(respDataStatisticsLanList.getWaybill_no())) {
            viewHolder.printTagImageView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.printTagImageView.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the sender company, name, phone and address, turning each null field into an empty
     * string before it is shown.
     */
    private void initSendInfo(StatisticsLanSignListViewHolder viewHolder, MonthlyStatementBean.MonthlyStatement respDataStatisticsLanList) {

        String sendcompanyname = respDataStatisticsLanList.getColumn27() == null ? "" : respDataStatisticsLanList.getColumn27();
        viewHolder.sendcompanynameTv.setText("寄件公司：" + sendcompanyname);
        String name = respDataStatisticsLanList.getSender() == null ? "" : respDataStatisticsLanList.getSender();
        viewHolder.nameTv.setText("寄件人：" + name);
        String phone = respDataStatisticsLanList.getSend_phone() == null ? "" : respDataStatisticsLanList.getSend_phone();
        viewHolder.sendPhoneTv.setText(phone);


        //寄件地址,第四级数据不为null,说明返回的地址是全的，则不用拼接，否则拼接
        String address_4lvl = respDataStatisticsLanList.getSender_address_4lvl();
        String address;
        if(address_4lvl != null) {
            address = address_4lvl + respDataStatisticsLanList.getSender_address();
        }else{
            String province = respDataStatisticsLanList.getSource_province_name() == null ? "" : respDataStatisticsLanList.getSource_province_name();
            String city = respDataStatisticsLanList.getSource_city_name() == null ? "" : respDataStatisticsLanList.getSource_city_name();
            String region = respDataStatisticsLanList.getSource_area_name() == null ? "" : respDataStatisticsLanList.getSource_area_name();
            String addressDetail = respDataStatisticsLanList.getSender_address() == null ? "" : respDataStatisticsLanList.getSender_address();
            // Null parts simply drop out: province "A", city null, area "C", detail "D" give
            // "ACD".
            address = province + city + region + addressDetail;
        }

        viewHolder.sendaddressTv.setText("寄件地址：" + address);
    }

    /**
     * Mirrors initSendInfo for the recipient, using the destination province, city and area names
     * when no fourth-level address is present.
     */
    private void initRecInfo(StatisticsLanSignListViewHolder viewHolder, MonthlyStatementBean.MonthlyStatement respDataStatisticsLanList) {
        String recCompanyName = respDataStatisticsLanList.getColumn28() == null ? "" : respDataStatisticsLanList.getColumn28();
        viewHolder.recCompanynameTv.setText("收件公司：" + recCompanyName);
        String name = respDataStatisticsLanList.getConsignee() == null ? "" : respDataStatisticsLanList.getConsignee();
        viewHolder.recNameTv.setText("收件人：" + name);
        String phone = respDataStatisticsLanList.getConsignee_phone() == null ? "" : respDataStatisticsLanList.getConsignee_phone();
        viewHolder.recPhoneTv.setText(phone);

        //收件地址，第四级数据不为null,说明返回的地址都是全的，则不用拼接，否则拼接
        String consignee_address_4lvl = respDataStatisticsLanList.getConsignee_address_4lvl();
        String address;
        if(consignee_address_4lvl != null) {
            address = consignee_address_4lvl + respDataStatisticsLanList.getConsignee_address();
        }else{
            String province = respDataStatisticsLanList.getDest_province_name() == null ? "" : respDataStatisticsLanList.getDest_province_name();
            String city = respDataStatisticsLanList.getDest_city_name() == null ? "" : respDataStatisticsLanList.getDest_city_name();
            String area = respDataStatisticsLanList.getDest_area_name() == null ? "" : respDataStatisticsLanList.getDest_area_name();
            String addressDetail = respDataStatisticsLanList.getConsignee_address() == null ? "" : respDataStatisticsLanList.getConsignee_address();
            address = province + city + area + addressDetail;
        }


        viewHolder.recAddressTv.setText("收件地址：" + address);
    }

    /**
     * Shows the creation time and waybill, restores the select state, and wires single-tap
     * detection on the waybill text.
     */
    private void initWaybillInfo(StatisticsLanSignListViewHolder viewHolder, MonthlyStatementBean.MonthlyStatement respDataStatisticsLanList) {
        String time = respDataStatisticsLanList.getCreater_time() == null ? "" : respDataStatisticsLanList.getCreater_time();
        viewHolder.timeTv.setText(DateUtil.getMDHM(time));
        String waybill = respDataStatisticsLanList.getWaybill_no() == null ? "" : respDataStatisticsLanList.getWaybill_no();
        viewHolder.waybillcodeTv.setText(waybill);
        //复制号码功能
        TextViewCopyTools.copyTextView(viewHolder.waybillcodeTv, true);

        // The select state must be set from the map on every bind; a recycled holder would
        // otherwise still show the previous record's selection.
        if (TextUtils.isEmpty(waybill)) {
            viewHolder.selectView.setSelected(false);
        } else {
            viewHolder.selectView.setSelected(selectsHashMap.containsKey(waybill));
        }

        // A new detector is built for each bind so that its callback captures the record now bound
        // to this row.
        final GestureDetectorCompat mDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener());
        mDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewClickListener != null) {
                    viewClickListener.onClick(TYPE_VIEW, respDataStatisticsLanList);
                }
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
        // Touch events are fed to the detector and false is returned, so the text view's own touch
        // handling and its other listeners still receive every event.
        viewHolder.waybillcodeTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mDetector.onTouchEvent(motionEvent);
                return false;
            }
        });
    }


    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty, so no rows are requested.
        return list == null ? 0 : list.size();
    }

    /**
     * 重置选择状态
     */
    public void resetSelectStatus() {
        // Empties all selections, including waybills no longer in the list, then rebinds so every
        // select view clears.
        selectsHashMap.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取已选择的数据数量
     *
     * @return
     */
    public int getSelectCount() {
        // Counts rows in the current list whose waybill is in the map; stale keys from an earlier
        // list are ignored. Duplicate waybills count once per row, so two rows sharing a selected
        // waybill give 2.
        int count = 0;
        if (list == null || list.isEmpty()) return 0;
        for (int i = 0; i < list.size(); i++) {
            MonthlyStatementBean.MonthlyStatement item = list.get(i);
            String waybill = item.getWaybill_no() == null ? "" : item.getWaybill_no();
            if (TextUtils.isEmpty(waybill)) continue;
            if (selectsHashMap.containsKey(waybill)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 是否全选
     *
     * @return
     */
    public boolean isAllSelect() {
        if (list == null) return false;
        int selectCount = getSelectCount();
        // Rows with an empty waybill can never be selected, so a list containing one never reports
        // all selected: with three rows, one lacking a waybill, select-all yields a count of 2,
        // not 3, and this returns false.
        return selectCount > 0 && selectCount == list.size();
    }

    /**
     * 全选
     */
    public void selectAllStatus() {
        // Adds every non-empty waybill in the current list without removing existing keys, then
        // rebinds so the select views update.
        if (list == null || list.isEmpty()) return;
        for (int i = 0; i < list.size(); i++) {
            MonthlyStatementBean.MonthlyStatement item = list.get(i);
            String waybill = item.getWaybill_no() == null ? "" : item.getWaybill_no();
            if (TextUtils.isEmpty(waybill)) continue;
            selectsHashMap.put(waybill, true);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取已选数据集合
     *
     * @return
     */
    public List<MonthlyStatementBean.MonthlyStatement> getSelectItems() {
        // Returns null when the list is null or empty, but an empty list when there are records
        // and none are selected; callers must handle both.
        List<MonthlyStatementBean.MonthlyStatement> selects = null;
        if (list == null || list.isEmpty()) return selects;
        selects = new ArrayList<>();
        // Results follow list order, not the order in which rows were selected.
        for (int i = 0; i < list.size(); i++) {
            MonthlyStatementBean.MonthlyStatement item = list.get(i);
            String waybill = item.getWaybill_no() == null ? "" : item.getWaybill_no();
            if (TextUtils.isEmpty(waybill)) continue;
            if (selectsHashMap.containsKey(waybill)) {
                selects.add(item);
            }
        }
        return selects;
    }

    /**
     * Looks up each child view once per inflated row so binding does no repeated searches;
     * selectView stays an untyped View because only its selected state and clicks are used.
     */
    class StatisticsLanSignListViewHolder extends RecyclerView.ViewHolder {
        View view;
        View selectView;
        TextView num_tv;
        TextView waybillcodeTv;
        TextView timeTv;
        TextView sendcompanynameTv;
        TextView nameTv;
        TextView sendPhoneTv;
        TextView sendaddressTv;
        TextView recCompanynameTv;
        TextView recNameTv;
        TextView recPhoneTv;
        TextView recAddressTv;
        TextView tvPayMethod;//付款方式
        TextView tvGpMoney;//代收金额
        TextView tvCarriageMoney;//运费
        TextView tvCount;//包件数
        ImageView printTagImageView;//打印标记图片

        public StatisticsLanSignListViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            this.selectView = itemView.findViewById(R.id.tv_print_select);
            this.num_tv = (TextView) itemView.findViewById(R.id.num_tv);
            this.waybillcodeTv = (TextView) itemView.findViewById(R.id.waybillcodeTv);
            this.timeTv = (TextView) itemView.findViewById(R.id.timeTv);
            this.sendcompanynameTv = (TextView) itemView.findViewById(R.id.sendcompanynameTv);
            this.nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            this.sendPhoneTv = (TextView) itemView.findViewById(R.id.send_phone);
            this.sendaddressTv = (TextView) itemView.findViewById(R.id.sendaddressTv);
            this.recCompanynameTv = (TextView) itemView.findViewById(R.id.rec_companynameTv);
            this.recNameTv = (TextView) itemView.findViewById(R.id.rec_nameTv);
            this.recPhoneTv = (TextView) itemView.findViewById(R.id.rec_phone);
            this.recAddressTv = (TextView) itemView.findViewById(R.id.rec_addressTv);
            this.tvPayMethod = (TextView) itemView.findViewById(R.id.tv_pay_method);
            this.tvGpMoney = (TextView) itemView.findViewById(R.id.tv_gp_money);
            this.tvCarriageMoney = (TextView) itemView.findViewById(R.id.tv_carriage_money);
            this.tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            this.printTagImageView = (ImageView) itemView.findViewById(R.id.img_printTag);

        }
    }


}
