/*
 * Shows a mixed list of failed collection scan records in a RecyclerView, using one item type both
 * for record rows and for date header rows. getItemViewType picks the kind: an item with an empty
 * id and an empty scan code is a header (type 1), and any other item is a record (type 0).
 * onCreateViewHolder then inflates the matching layout. Record rows fill their views with
 * labelled, null-guarded fields and open LanRecordDetailActivity with the item when tapped, while
 * header rows show the date part of the create time. setList replaces the whole list and redraws
 * every row.
 */
package com.uc56.ucexpress.adpter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.LanRecordDetailActivity;
import com.uc56.ucexpress.beans.resp.RespDataStatisticsFailRecordArrScanRecordItem;
import com.uc56.ucexpress.listener.ItemClickListener;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.ArrayList;
import java.util.List;

public class StatisticsLanFailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this empty list with its argument, which may be null. getItemCount
     * and the bind checks treat a null list as no rows.
     */
    private List<RespDataStatisticsFailRecordArrScanRecordItem> list = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public StatisticsLanFailListAdapter(Context context, List<RespDataStatisticsFailRecordArrScanRecordItem> list) {
        this.mContext = context;
        this.list = list;
        notifyDataSetChanged();
    }

    public void setList(List<RespDataStatisticsFailRecordArrScanRecordItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 gets a record row and any other value gets a date header, mirroring
        // getItemViewType.
        if (0 == viewType) {
            viewHolder = new StatisticsLanSignListViewHolder(LayoutInflater.from(
                    mContext).inflate(R.layout.layout_record_item, parent, false));
        } else {
            viewHolder = new DateHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_lan_fail_date_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding when there is no list or the position is beyond its size. The next check
        // skips a null item.
        if (list == null || position > list.size()) {
            return;
        }
        RespDataStatisticsFailRecordArrScanRecordItem respDataStatisticsLanList = list.get(position);
        if (respDataStatisticsLanList == null) {
            return;
        }
        if (holder instanceof StatisticsLanSignListViewHolder) {
            StatisticsLanSignListViewHolder signListViewHolder = (StatisticsLanSignListViewHolder) holder;
            new GestureDetectorCompat(mContext, new GestureDetector.SimpleOnGestureListener());
            // A null create time becomes "" before formatting, so DateUtil.getMDHM is always given
            // a string here.
            String time = respDataStatisticsLanList.getCreateTime() == null ? "" : respDataStatisticsLanList.getCreateTime();
            signListViewHolder.timeTv.setText(DateUtil.getMDHM(time));
            signListViewHolder.waybillcodeTv.setText("运单号：" + (respDataStatisticsLanList.getScanCode() == null ? "" : respDataStatisticsLanList.getScanCode()));
            signListViewHolder.Sendcustomer.setText("寄件客户：" + (respDataStatisticsLanList.getPartnerName() == null ? "" : respDataStatisticsLanList.getPartnerName()));
            TextViewCopyTools.copyTextView(signListViewHolder.waybillcodeTv, true);

            // Only an isNullCreateBIll of "1" gets the btn_record_defeated icon. "0", empty, null
            // or any other value gets btn_record_failed, so the last two branches show the same
            // image.
            if (!TextUtils.isEmpty(respDataStatisticsLanList.getIsNullCreateBIll()) && respDataStatisticsLanList.getIsNullCreateBIll().equals("1")) {
                signListViewHolder.ivIcon.setBackgroundResource(R.mipmap.btn_record_defeated);
            } else if (!TextUtils.isEmpty(respDataStatisticsLanList.getIsNullCreateBIll()) && respDataStatisticsLanList.getIsNullCreateBIll().equals("0")) {
                signListViewHolder.ivIcon.setBackgroundResource(R.mipmap.btn_record_failed);
            } else {
                signListViewHolder.ivIcon.setBackgroundResource(R.mipmap.btn_record_failed);
            }

            // The currency sign is added only when a carriage value exists. A null value leaves
            // the view empty rather than showing a bare sign.
            signListViewHolder.tvCarriageMoney.setText(respDataStatisticsLanList.getCarriage() == null ? "" : "￥" + respDataStatisticsLanList.getCarriage());

            /**
             * 付款方式,1现金、2月结、3到付、4预付金额、5货款中扣
             * */
            signListViewHolder.tvPayMethod.setText("");
            // The label is cleared first, so a recycled row never keeps an earlier row's text. A
            // null pay type or a code outside 1 to 5 leaves the label blank.
            if (respDataStatisticsLanList.getPayType() != null) {
                switch (respDataStatisticsLanList.getPayType()) {
                    case "1":
                        signListViewHolder.tvPayMethod.setText("现金");
                        break;
                    case "2":
                        signListViewHolder.tvPayMethod.setText("月结");
                        break;
                    case "3":
                        signListViewHolder.tvPayMethod.setText("到付");
                        break;
                    case "4":
                        signListViewHolder.tvPayMethod.setText("预付金额");
                        break;
                    case "5":
                        signListViewHolder.tvPayMethod.setText("货款中扣");
                        break;
                }
            }

            signListViewHolder.tvCount.setText(respDataStatisticsLanList.getPackageNum() == null ? "" : respDataStatisticsLanList.getPackageNum());

            signListViewHolder.sendcompanynameTv.setText("寄件公司：" + (respDataStatisticsLanList.getSendCompany() == null ? "" : respDataStatisticsLanList.getSendCompany()));
            signListViewHolder.nameTv.setText("寄件人：" + (respDataStatisticsLanList.getSendName() == null ? "" : respDataStatisticsLanList.getSendName()));

            String province = "";
            String city = "";
            String county = "";
            String detailAddress = "";
            province = respDataStatisticsLanList.getSendProvince() == null ? "" : respDataStatisticsLanList.getSendProvince();
            city = respDataStatisticsLanList.getSendCity() == null ? "" : respDataStatisticsLanList.getSendCity();
            county = respDataStatisticsLanList.getSendCounty() == null ? "" : respDataStatisticsLanList.getSendCounty();
            detailAddress = respDataStatisticsLanList.getSendDetailAddress() == null ? "" : respDataStatisticsLanList.getSendDetailAddress();
            // The parts are joined with no separator, and a missing part drops out as an empty
            // string. For example, province P, a null city, county C and detail D give "PCD".
            String addressStr = province + city + county + detailAddress;
            signListViewHolder.sendaddressTv.setText("寄件地址：" + addressStr);

            signListViewHolder.emCode.setText(respDataStatisticsLanList.getOperateEmpCode());
            signListViewHolder.getArticle.setText(respDataStatisticsLanList.getOperateEmpName());

            // A new listener is set on each bind, so a tap opens the item currently bound to that
            // row. The item travels in the Bundle under the key "lanitem", so
            // RespDataStatisticsFailRecordArrScanRecordItem must remain Serializable.
            signListViewHolder.itemll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("lanitem", respDataStatisticsLanList);
                    TActivityUtils.jumpToActivity(mContext, LanRecordDetailActivity.class, bundle);
                }
            });

        } else {
            // Keeps only the first ten characters of the create time. For example, a 19-character
            // yyyy-MM-dd HH:mm:ss value shows as its 10-character date part, while shorter, empty
            // or null values are shown unchanged.
            if (!TextUtils.isEmpty(respDataStatisticsLanList.getCreateTime()) && respDataStatisticsLanList.getCreateTime().length() >= 10) {
                String time = respDataStatisticsLanList.getCreateTime().substring(0, 10);
                ((DateHolder) holder).TvDate.setText(time);
            } else {
                ((DateHolder) holder).TvDate.setText(respDataStatisticsLanList.getCreateTime());
            }
        }
    }

    //type:0：签收列表item 1：签收列表時間item
    @Override
    public int getItemViewType(int position) {
        // A missing list, an out-of-range position or a null item falls back to record type 0.
        // onBindViewHolder's matching guards then leave such a row unbound.
        if (list == null || position > list.size()) {
            return 0;
        }
        RespDataStatisticsFailRecordArrScanRecordItem item = list.get(position);
        if (item == null) {
            return 0;
        }
        // Header items are recognised only by having neither an id nor a scan code. An item with
        // either value set is a record.
        if (TextUtils.isEmpty(item.getId())
                && TextUtils.isEmpty(item.getScanCode())) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }


    /**
     * ButterKnife.bind in the constructor fills the annotated fields, so every one of these ids
     * must exist in layout_record_item.
     */
    class StatisticsLanSignListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.waybillcodeTv)
        TextView waybillcodeTv;
        @BindView(R.id.timeTv)
        TextView timeTv;
        @BindView(R.id.sendcompanynameTv)
        TextView sendcompanynameTv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.sendaddressTv)
        TextView sendaddressTv;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_pay_method)
        TextView tvPayMethod;
        @BindView(R.id.tv_carriage_money)
        TextView tvCarriageMoney;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.getArticle)
        TextView getArticle;
        @BindView(R.id.emCode)
        TextView emCode;
        @BindView(R.id.itemll)
        LinearLayout itemll;
        /**
         * Holds the same view object the constructor passes to super, which is also itemView.
         */
        View view;
        @BindView(R.id.Sendcustomer)
        TextView Sendcustomer;

        public StatisticsLanSignListViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for layout_lan_fail_date_item rows. ButterKnife.bind sets TvDate in the constructor.
     */
    class DateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView TvDate;
        View view;

        public DateHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, itemView);
        }
    }

}
