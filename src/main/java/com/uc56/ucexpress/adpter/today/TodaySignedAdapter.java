/*
 * Binds each signed waybill item into a list row showing bill, recipient, sender, signature-image
 * and mark details, and tracks which rows are picked for SMS notification. onBindViewHolder drives
 * the helper init methods in a fixed order for every row, then wires taps for expanding the sender
 * panel and toggling selection. Selection state lives in two structures that must change together:
 * selectsMessageHashMap, keyed by waybill number as text, and the listMessage Vector of the items
 * themselves. Bulk select, reset, counting and all-selected checks read or write the same pair,
 * and every change ends in notifyDataSetChanged so initselect can repaint checkboxes from the map.
 */
package com.uc56.ucexpress.adpter.today;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.PhotoViewActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.today.TodaySignedActivity;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class TodaySignedAdapter extends BaseRecyclerAdapter<TodaySignedAdapter.StatisticsLanSignListViewHolder> {
    private CoreActivity coreActivity;
    /**
     * Replaced wholesale by setDataByUI; may become null if the caller passes null, which every
     * reader below checks for.
     */
    private List<SignItem> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private ViewClickListener viewClickListener;
    /**
     * Selected items in the order they were picked; kept in step with selectsMessageHashMap and
     * handed out directly by getSelectData.
     */
    protected Vector<SignItem> listMessage = new Vector<>();
    /**
     * Event code passed to viewClickListener when a row's selection toggles, so the listener can
     * tell this event apart from others.
     */
    public static final int TYPE_SELECT = 2;
    public TodaySignedAdapter(CoreActivity coreActivity, RecyclerView recyclerView, SignPresenter presenter) {
        super();
        this.coreActivity = coreActivity;
        this.recyclerView = recyclerView;
    }

    public void setViewClickListener(ViewClickListener listener) {
        this.viewClickListener = listener;
    }

    /**
     * Swaps in the caller's list reference and rebinds every row; the selection map and vector are
     * left as they are, so picks survive a reload for any waybill number that reappears.
     */
    public void setDataByUI(List<SignItem> listData) {
        this.list = listData;
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first item whose waybill number, as text, equals code, or null
     * when none matches; code must not be null because equals is called on it.
     */
    public SignItem getDataByBillCode(String code) {
        for (SignItem signItem : list) {
            if (code.equals(String.valueOf(signItem.waybillNo))) {
                return signItem;
            }
        }
        return null;
    }

    @Override
    public StatisticsLanSignListViewHolder getViewHolder(View view) {
        return new StatisticsLanSignListViewHolder(view);
    }

    @Override
    public StatisticsLanSignListViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Each row is inflated from the same layout regardless of viewType, with the parent
        // supplied for layout params but not attached yet.
        return new StatisticsLanSignListViewHolder(LayoutInflater.from(coreActivity).inflate(R.layout.layout_statistics_sign_item_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final StatisticsLanSignListViewHolder holder, final int position, boolean isItem) {
        // A null list or an out-of-range position leaves the holder untouched; anything else
        // thrown while binding is caught below and only printed.
        if (list == null || position > list.size()) {
            return;
        }
        try {
            final SignItem respDataTodaySigned = list.get(position);
            // The init steps reset every recycled view they touch, so a row never keeps text,
            // images, marks or checkbox state from the item it showed before.
            initBillInfo(holder, respDataTodaySigned);
            initRecInfo(holder, respDataTodaySigned);
            initSenderInfo(position == lastShowSenderViewPosition, holder, respDataTodaySigned);
            initMarkInfo(holder, respDataTodaySigned);
            initselect(holder,respDataTodaySigned);
            // Only the row whose position equals lastShowSenderViewPosition shows its sender
            // panel, and its arrow is drawn selected to match.
            holder.senderView.setVisibility(position == lastShowSenderViewPosition ? View.VISIBLE : View.GONE);
            holder.arrawView.setSelected(position == lastShowSenderViewPosition);
            // The select checkbox is shown only when the system configuration enables sending
            // messages; hidden rows cannot be toggled by hand but can still be picked by
            // selectMessageAllStatus.
            if(systemConfigPresenter.isSendMessage()){
                holder.selectView.setVisibility(View.VISIBLE);
            }else{
                holder.selectView.setVisibility(View.GONE);
            }
            // Tapping an expanded row collapses it by resetting the position to -1; tapping any
            // other row makes it the single expanded one, rebinds all rows so the old one closes,
            // and scrolls to it.
            holder.view.setOnClickListener(new View.OnClickListener() { // 点击显示
                @Override
                public void onClick(View v) {
                    if (holder.senderView.getVisibility() == View.VISIBLE) {
                        lastShowSenderViewPosition = -1;
                        notifyDataSetChanged();
                    } else {
                        lastShowSenderViewPosition = position;
                        notifyDataSetChanged();
                        recyclerView.scrollToPosition(position);
                    }
                }
            });
            holder.morePieceCheckTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            holder.selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is keyed by the waybill number turned into text, the same key
                    // initselect, getSelectCount and selectMessageAllStatus use.
                    String key = respDataTodaySigned.waybillNo+"";
                    if(TextUtils.isEmpty(key)){
                        return;
                    }

                    // Rows whose consignee phone fails the mobile-number check show a dialog and
                    // stay unselected.
                    if(!JudgeUtil.isPhone(respDataTodaySigned.consigneePhone)){
                        //客户电话非手机号码无法选择
                        new AlertDialog.Builder(coreActivity)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("客户电话非手机号码无法选择")
                                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                        return ;
                    }

                    // 只允许签收类型 102、104、106
                    if(respDataTodaySigned.signExpressType!=102&&respDataTodaySigned.signExpressType!=104&&respDataTodaySigned.signExpressType!=106){
                        //"只支持选择① 代签通知短信 ②代收点签收通知短信 ③转同行签收通知短信"
                        coreActivity.showConfirmDialog("只支持选择①代签通知短信②代收点签收通知短信③转同行签收通知短信");
                        return ;
                    }
                    // The view's selected flag is flipped first and then read back, so the map and
                    // vector follow the new state: selecting adds to both, deselecting removes
                    // from both.
                    holder.selectView.setSelected(!holder.selectView.isSelected());
                    if(holder.selectView.isSelected()){
                        selectsMessageHashMap.put(key,true);
                        listMessage.add(respDataTodaySigned);
                    }else{
                        listMessage.remove(respDataTodaySigned);
                        selectsMessageHashMap.remove(key);
                    }

                    // The listener is told after the map and vector are updated, so it can read
                    // fresh counts through getSelectCount or getSelectData.
                    if(viewClickListener != null){
                        viewClickListener.onClick(TYPE_SELECT,respDataTodaySigned);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化 单号信息
     */
    private void initBillInfo(StatisticsLanSignListViewHolder holder, final SignItem item) {
        // A fresh detector per bind; every double-tap callback returns false, so it consumes no
        // gestures.
        final GestureDetectorCompat mDetector = new GestureDetectorCompat(coreActivity, new GestureDetector.SimpleOnGestureListener());
        String createTime = item.createrTime;
        // Sign time comes from the item's creation time, formatted by DateUtil.getMDHM.
        holder.signTimeTv.setText(DateUtil.getMDHM(createTime));
        String quotationNumber = item.waybillNo + "";
        holder.waybillcodeTv.setText(quotationNumber);
        TextViewCopyTools.copyTextView(holder.waybillcodeTv, true);
        mDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return false;
            }
        });
        holder.waybillcodeTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDetector.onTouchEvent(event);
                // Returning false lets the text view's own touch handling run after the detector
                // sees the event.
                return false;
            }
        });

        holder.signer2Tv.setText(StringUtil.getValueEmpty(item.signerName));
        String remark = StringUtil.getValueEmpty(item.waybillRemark);
        holder.remarkTv.setText(remark);
        // The remark block is hidden whenever the remark text is empty.
        holder.remarkView.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        holder.payMethodTv.setText(item.paymentTypeCodeName);
        // The amount is shown with a currency sign; the text view is enabled only when the amount
        // parses to more than zero, so for example "0" disables it and "12.5" enables it.
        holder.cost2Tv.setText("￥" + MathUtil.moneyFormatNew(item.yingshouheji.toString()));
        holder.cost2Tv.setEnabled(TStringUtils.toDouble(item.yingshouheji.toString())>0.0);

        // The line views and multi-piece layout are hidden on every bind and the piece count
        // cleared.
        holder.line1.setVisibility(View.GONE);
        holder.line2.setVisibility(View.GONE);
        holder.morePieceLayout.setVisibility(View.GONE);
        holder.morePieceCountTv.setText("");

        holder.line1.setVisibility(View.GONE);
        holder.line2.setVisibility(View.GONE);
        holder.morePieceLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化 收件人信息
     */
    private void initRecInfo(final StatisticsLanSignListViewHolder holder, final SignItem respDataTodaySigned) {
        String recName = StringUtil.getValueEmpty(respDataTodaySigned.consigneeName);
        holder.recNameTv.setText("收件人：" + recName);
        String recPlace = StringUtil.getValueEmpty(respDataTodaySigned.consigneeAddress);
        holder.recAddressTv.setText("收件地址：" + recPlace);
        holder.recPhoneText.setText(StringUtil.getValueEmpty(respDataTodaySigned.consigneePhone));
        // The call button is always enabled and given the pressed phone icon, whatever the phone
        // value.
        holder.recPhoneCallBtn.setEnabled(true);
        holder.recPhoneCallBtn.setBackgroundResource(R.mipmap.icon_phone_press);
        holder.recPhoneModifyBtn.setOnClickListener(view -> {
            // Editing the phone only works when the hosting activity is a TodaySignedActivity; it
            // gets the current consignee phone and the waybill number as text.
            if (coreActivity != null && coreActivity instanceof TodaySignedActivity) {
                ((TodaySignedActivity) coreActivity).showPhoneModifyDialog(respDataTodaySigned.consigneePhone, "" + respDataTodaySigned.waybillNo);
            }
        });
        View.OnClickListener phoneLis = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number dialled is the text on screen, not the item field; an empty number
                // does nothing.
                String phone = holder.recPhoneText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                SignItem data = respDataTodaySigned;
                if (data != null) {
                    String pressPhone = data.consigneePhone;
                }

                // Logs an analytics event and then opens the system dialer with the number.
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent("今日已签_联系收件人");
                CoreActivity.jumpToSystemCallActivity(coreActivity, phone);
            }
        };
        // The phone text and the call button share one listener, so both behave the same.
        holder.recPhoneText.setOnClickListener(phoneLis);
        holder.recPhoneCallBtn.setOnClickListener(phoneLis);
    }

    /**
     * Position of the row whose sender panel is expanded; -1 means none, so at most one row is
     * open at a time.
     */
    private int lastShowSenderViewPosition = -1;

    /**
     * 初始化 寄件人信息
     */
    private void initSenderInfo(boolean isClick, StatisticsLanSignListViewHolder holder, SignItem item) {
        String senderName = StringUtil.getValueEmpty(item.senderName);
        holder.senderNameTextView.setText("寄件人：" + senderName);
        // The sender address is province, city, county and street joined with no separators; each
        // missing part is passed through StringUtil.getValueEmpty first.
        String senderDetailPlace = StringUtil.getValueEmpty(item.sendProvinceName) +
                StringUtil.getValueEmpty(item.sendCityName) + StringUtil.getValueEmpty(item.sendCountyName) +
                StringUtil.getValueEmpty(item.senderAddress);
        holder.senderAddressTextView.setText("寄件地址：" + senderDetailPlace);
        holder.senderPhoneText.setText(StringUtil.getValueEmpty(item.sendPhone));
        holder.senderPhoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = holder.senderPhoneText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                // Same analytics event label as the recipient call, then the dialer opens with the
                // sender number shown.
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent("今日已签_联系收件人");
                CoreActivity.jumpToSystemCallActivity(coreActivity, phone);
            }
        });

        initSignImg(isClick, holder, item);
    }

    private ArrayList<String> picPath = new ArrayList<>();

    public ArrayList<String> getPicPath() {
        return picPath;
    }

    /**
     * Clears all three signature image views and both of their tags first, so a recycled holder
     * does not show another item's pictures.
     */
    private void initSignImg(boolean isClick, final StatisticsLanSignListViewHolder holder, SignItem item) {
        holder.signImg1.setImageBitmap(null);
        holder.signImg1.setTag(null);
        holder.signImg1.setTag(R.id.update_key, null);
        holder.signImg2.setImageBitmap(null);
        holder.signImg2.setTag(null);
        holder.signImg2.setTag(R.id.update_key, null);
        holder.signImg3.setImageBitmap(null);
        holder.signImg3.setTag(null);
        holder.signImg3.setTag(R.id.update_key, null);
        // Click handlers are only attached when the item has an image list; a handler reads the
        // path stored under the update_key tag and does nothing when it is empty.
        if (item.getImages() != null) {
            holder.signImg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = (String) holder.signImg1.getTag(R.id.update_key);
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The photo viewer gets the path under the "image_url" extra.
                    bundle.putString("image_url", path);
                    TActivityUtils.jumpToActivity(coreActivity, PhotoViewActivity.class, bundle);
                }
            });
            holder.signImg2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = (String) holder.signImg2.getTag(R.id.update_key);
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("image_url", path);
                    TActivityUtils.jumpToActivity(coreActivity, PhotoViewActivity.class, bundle);
                }
            });
            holder.signImg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = (String) holder.signImg3.getTag(R.id.update_key);
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("image_url", path);
                    TActivityUtils.jumpToActivity(coreActivity, PhotoViewActivity.class, bundle);
                }
            });
        }
    }

    /**
     * 初始化标识
     *
     * @param holder
     * @param data
     */
    private void initMarkInfo(StatisticsLanSignListViewHolder holder, SignItem data) {
        // All mark icons are hidden first so recycled rows start clean; only the multi-piece mark
        // can come back, and only when quantity is above 1.
        holder.iv330.setVisibility(View.GONE);
        holder.ivRcj.setVisibility(View.GONE);
        holder.ivCzj.setVisibility(View.GONE);
        holder.ivHdj.setVisibility(View.GONE);
        holder.ivYpdj.setVisibility(View.GONE);
        if(data.quantity>1){
            holder.ivYpdj.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows.
        return this.list == null ? 0 : list.size();
    }

    /**
     * Looks up every child view once at creation so binding only sets values on cached references.
     */
    class StatisticsLanSignListViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView waybillcodeTv;
        TextView signTimeTv;  //时间
        TextView recNameTv, recAddressTv;
        TextView recPhoneText;
        Button recPhoneModifyBtn, recPhoneCallBtn;
        ImageView iv330;
        ImageView ivRcj;
        ImageView ivCzj;
        ImageView ivHdj;
        ImageView ivYpdj;

        View senderView;
        TextView senderNameTextView, senderAddressTextView;
        TextView senderPhoneText;  //拨打寄件人电话
        View arrawView;

        TextView signer2Tv;
        TextView remarkTv;
        View remarkView;
        TextView payMethodTv;
        TextView cost2Tv;

        ImageView sendMessageFlag;
        LinearLayout morePieceLayout;
        TextView morePieceCountTv, morePieceCheckTv;
        View line1, line2;
        ImageView signImg1, signImg2, signImg3;
        RelativeLayout signImgLayout;
        View selectView;
        public StatisticsLanSignListViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            waybillcodeTv = (TextView) itemView.findViewById(R.id.waybillcodeTv);
            signTimeTv = (TextView) itemView.findViewById(R.id.timeTv);
            recNameTv = (TextView) itemView.findViewById(R.id.nameTv);
            recAddressTv = (TextView) itemView.findViewById(R.id.receaddressTv);
            recPhoneText = (TextView) itemView.findViewById(R.id.tv_rec_phone);
            recPhoneModifyBtn = (Button) itemView.findViewById(R.id.phone_modify_btn);
            recPhoneCallBtn = (Button) itemView.findViewById(R.id.phone_call_btn);
            iv330 = (ImageView) itemView.findViewById(R.id.iv_330);
            ivRcj = (ImageView) itemView.findViewById(R.id.iv_rcj);
            ivCzj = (ImageView) itemView.findViewById(R.id.iv_czj);
            ivHdj = (ImageView) itemView.findViewById(R.id.iv_hdj);
            ivYpdj = (ImageView) itemView.findViewById(R.id.iv_ypdj);
            senderView = itemView.findViewById(R.id.linear_sender_view);
            senderNameTextView = (TextView) itemView.findViewById(R.id.tv_sender_name);
            senderAddressTextView = (TextView) itemView.findViewById(R.id.tv_sender_address);
            senderPhoneText = (TextView) itemView.findViewById(R.id.tv_sender_phone);
            arrawView = itemView.findViewById(R.id.img_arrow);

            signer2Tv = (TextView) itemView.findViewById(R.id.signer2_tv);
            remarkTv = (TextView) itemView.findViewById(R.id.remark_tv);
            remarkView = itemView.findViewById(R.id.remark_lin);
            payMethodTv = (TextView) itemView.findViewById(R.id.pay_method_tv);
            cost2Tv = (TextView) itemView.findViewById(R.id.cost_tv);

            sendMessageFlag = (ImageView) itemView.findViewById(R.id.message_status_img);
            morePieceLayout = (LinearLayout) itemView.findViewById(R.id.linear_more_piece);
            morePieceCountTv = (TextView) itemView.findViewById(R.id.tv_one_count);
            morePieceCheckTv = (TextView) itemView.findViewById(R.id.tv_one_piece);
            line1 = itemView.findViewById(R.id.view_line1);
            line2 = itemView.findViewById(R.id.view_line1);
            signImg1 = (ImageView) itemView.findViewById(R.id.sign_img);
            signImg2 = (ImageView) itemView.findViewById(R.id.sign_img2);
            signImg3 = (ImageView) itemView.findViewById(R.id.sign_img3);
            signImgLayout = (RelativeLayout) itemView.findViewById(R.id.sign_img_layout);
            selectView = itemView.findViewById(R.id.tv_print_select);
        }
    }


    /**
     * 设置勾选默认值未勾选
     */
    private HashMap<String, Boolean> selectsMessageHashMap = new HashMap<>();
    /**
     * Checked during every bind to decide whether the select checkbox is shown.
     */
    SystemConfigPresenter systemConfigPresenter=new SystemConfigPresenter();
    public void deleteIsSend() {
    }

    /**
     * Auto-selects every item with a valid mobile number and an allowed sign type that is not
     * already selected, then rebinds all rows. Returns -1 for a null or empty list. Otherwise
     * status is the last flag set in the loop. Example: items A (valid phone, type 102,
     * unselected), B (no mobile number), C (valid phone, type 104, already selected). A is added,
     * B sets status to 1, C is skipped as already in the map, so it returns 1. If B came before a
     * valid-phone item of type 105, the result would be 2.
     */
    public int selectMessageAllStatus() {
        if (list == null||list.isEmpty()) {
            return -1;
        }
        int status = 0;//0 已选完，1有非法数据(非手机号--非法/已选--非法)，2 未选完
        for (int i = 0; i < list.size(); i++) {
            SignItem item = list.get(i);
            String key = item.waybillNo + "";
            // An item without a mobile number sets status 1 and is never added.
            if (TextUtils.isEmpty(key)||!JudgeUtil.isPhone(item.consigneePhone)) {
                status = 1;
                continue;
            }
            if(item.signExpressType!=102&&item.signExpressType!=104&&item.signExpressType!=106){
                status = 2;
            }else if(!selectsMessageHashMap.containsKey(key)){
                selectsMessageHashMap.put(key, true);
                listMessage.add(item);
            }
        }
        notifyDataSetChanged();
        return status;
    }
    /*
  重置 发送短信勾选状态
  * */
    public void resetMessageSelectStatus() {
        // Empties both selection stores together and rebinds so every checkbox clears through
        // initselect.
        listMessage.clear();
        selectsMessageHashMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own Vector, so callers see later selection changes and any change they
     * make affects the adapter.
     */
    public Vector<SignItem> getSelectData() {
        return listMessage;
    }

    /**
     * True only when at least one item is selected and the selected count equals the number of
     * items with a mobile number. Example: 3 items, 2 with mobile numbers, both selected gives 2
     * == 2, so true. A mobile-number item with a type other than 102, 104 or 106 cannot be
     * selected, so it keeps this false.
     */
    public boolean isAllSelect(){
        if (list == null) {
            return false;
        }
        int total=0;
        total=getSelectCount();
        return total>0&&total==phoneCount();
    }
    /**
     * Counts list items whose consignee phone passes the mobile-number check, whatever their sign
     * type.
     */
    public Integer phoneCount() {
        if (list == null) {
            return 0;
        }
        int count=0;
        for (int i = 0; i < list.size(); i++) {
            SignItem item = list.get(i);
            String key = item.waybillNo + "";

            if(TextUtils.isEmpty(key)||!JudgeUtil.isPhone(item.consigneePhone)){
                continue;
            }
                count+=1;
        }
        return count;
    }

//判断是否勾选
    public int getSelectCount() {
        if (list == null||list.isEmpty()) {
            return 0;
        }
        int num=0;
        for(int i=0;i<list.size();i++){
            SignItem item = list.get(i);
            String key = item.waybillNo + "";
           if(TextUtils.isEmpty(key)){
               continue;
           }
           if(selectsMessageHashMap.containsKey(key)){
               num+=1;
           }
        }
        return num ;
    }
    /**
     * Repaints the checkbox from the map on every bind, because recycled holders would otherwise
     * keep the checked state of their previous row.
     */
    public void initselect(StatisticsLanSignListViewHolder holder,SignItem item) {
        String key = item.waybillNo + "";

        if(TextUtils.isEmpty(key)){
            holder.selectView.setSelected(false);
        }else {
            holder.selectView.setSelected(selectsMessageHashMap.containsKey(key));
        }
    }
}
