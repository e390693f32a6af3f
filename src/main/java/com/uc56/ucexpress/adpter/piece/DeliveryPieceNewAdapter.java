/*
 * Shows a list of pending-delivery SignItem records in a RecyclerView: each row shows the waybill,
 * consignee, amount receivable and scan time, and one click listener handles all of the row's
 * action views. The list is handed in through setData, counted by getAdapterItemCount and read by
 * onBindViewHolder; the sign-result callback removes items from that same Vector. Clicks can dial
 * the consignee, start signing after a location-permission check, open problem upload in a web
 * page, send a pre-delivery SMS from a message template, or cancel dispatch through SignPresenter.
 * A static helper formats a millisecond duration as hours, minutes and seconds.
 */
package com.uc56.ucexpress.adpter.piece;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.piece.DeliveryPieceNew;
import com.uc56.ucexpress.activitys.sign.PieceSignActivty;
import com.uc56.ucexpress.activitys.sign.SignDetailsActivity;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.DeliveryMsgTempPresenter;
import com.uc56.ucexpress.presenter.GpsPresenter;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.util.Vector;

public class DeliveryPieceNewAdapter
    extends BaseRecyclerAdapter<DeliveryPieceNewAdapter.TaskViewHolder> {
    /**
     * Host screen, used to inflate rows, read resources, navigate, and update its count label,
     * result and empty state after a successful sign.
     */
    protected DeliveryPieceNew coreActivity;
    /**
     * Stored by reference from setData, so removing an item after signing changes the caller's
     * Vector too; while null the adapter reports zero items.
     */
    protected Vector<SignItem> respWaitSigIns;
    protected RecyclerView recyclerView;
    /**
     * Built before the constructor body runs, so the constructor can already read the template
     * from it.
     */
    private DeliveryMsgTempPresenter deliveryMsgTempPresenter =new DeliveryMsgTempPresenter();

    /**
     * Read once in the constructor and reused as the base template on every SMS click.
     */
    private String deliverMsgTemp;
    /**
     * Never called by the adapter itself; it is only passed on to cancelOrderDispatch as the
     * result callback.
     */
    private ICallBackResultListener listener;
    private SignPresenter signPresenter;
    public DeliveryPieceNewAdapter(DeliveryPieceNew deliveryPieceNew, RecyclerView recyclerView,SignPresenter signPresenter,ICallBackResultListener listener) {
        this.coreActivity = deliveryPieceNew;
        this.recyclerView = recyclerView;
        this.signPresenter = signPresenter;
        this.deliverMsgTemp = deliveryMsgTempPresenter.getMsgTemplate();
        this.listener = listener;
    }

    /**
     * Does not notify the RecyclerView, so the caller must request a refresh for a new list to
     * show.
     */
    public void setData(Vector<SignItem> respWaitSigIns) {
        this.respWaitSigIns = respWaitSigIns;
    }

    @Override
    public TaskViewHolder getViewHolder(View view) {
        return new TaskViewHolder(view);
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // attachToRoot is false, so the row takes its layout params from the parent while the
        // RecyclerView adds the view itself.
        return new TaskViewHolder(LayoutInflater.from(coreActivity).inflate(R.layout.layout_delivery_piece_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder holder, int position, boolean isItem) {
        // An exception anywhere in binding is caught here and stops the rest of the binding
        // without reaching the RecyclerView.
        try {
            final SignItem respWaitSigIn = respWaitSigIns.get(position);
            // A null element returns before any listener or text is set, so the recycled row keeps
            // what it showed for its previous item.
            if (respWaitSigIn == null) {
                return;
            }
            initClickView(holder,respWaitSigIn);
            holder.txtWaybill.setText(StringUtil.getValueEmpty(""+respWaitSigIn.waybillNo));
            holder.txtReceiverCompany.setText(StringUtil.getValueEmpty(respWaitSigIn.consigneeCompName));
            holder.txtReceiverName.setText(coreActivity.getResources().getString(R.string.rec_Name_)+StringUtil.getValueEmpty(respWaitSigIn.consigneeName));

            // The landline is preferred; when it is empty the mobile number is shown instead, e.g.
            // phone "" and mobile "138..." shows the mobile.
            String receiverPhone = StringUtil.getValueEmpty(respWaitSigIn.consigneePhone);
            if(StringUtil.isNullEmpty(receiverPhone)){
                receiverPhone = StringUtil.getValueEmpty(respWaitSigIn.consigneeMobile);
            }
            holder.txtReceiverPhone.setText(receiverPhone);
            // Both the phone and the waybill number are made copyable on every bind.
            TextViewCopyTools.copyTextView(holder.txtReceiverPhone, true);
            TextViewCopyTools.copyTextView(holder.txtWaybill, true);
            // The two address parts are joined first; only if both are empty does the code fall
            // back to the address name plus the address info.
            String consigneeAddress = StringUtil.getValueEmpty(respWaitSigIn.consigneeAddress) + StringUtil.getValueEmpty(respWaitSigIn.consigneeDetailAddress);
            if (StringUtil.isNullEmpty(consigneeAddress)) {
                consigneeAddress = StringUtil.getStringValue(respWaitSigIn.consigneeAddressName) + respWaitSigIn.consigneeAddressInfo;
            }
            holder.txtReceiverAddres.setText(coreActivity.getString(R.string.recy_address_) + consigneeAddress);

            // setFlags replaces the whole paint flag set with underline only, so the result is the
            // same on every rebind.
            holder.lookWarehousingTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            initMark(holder,respWaitSigIn);

            //应收合计
            String amountReceivable = respWaitSigIn.yingshouheji == null ? "" : respWaitSigIn.yingshouheji.toString();
            if(TextUtils.isEmpty(amountReceivable)){
                holder.totalCostTextView.setText("￥0.00");
                holder.totalCostTextView.setEnabled(false);
            }else{
                holder.totalCostTextView.setEnabled(TStringUtils.toFloat(amountReceivable)<=0 ? false:true);
                holder.totalCostTextView.setText("￥" + MathUtil.moneyFormatNew(amountReceivable));
            }

            // Cleared on every bind so a recycled row never keeps text from an earlier item.
            holder.overTimeTextView.setText("");

            //扫描时间
            String zoneCurrent = DateHelper.getPhoneZoneDate(respWaitSigIn.createrTime,"yyyy-MM-dd HH:mm:ss");
            String scanTime;
            if(TextUtils.isEmpty(zoneCurrent)){
                scanTime = respWaitSigIn.scanTime;
            }else{
                scanTime = zoneCurrent;
            }
            holder.scanTimeTextView.setText("扫描时间：" + scanTime);
            // Hidden on every bind, so this adapter never shows the VAT fee view.
            holder.vatFeeView.setVisibility(View.GONE);
            // Given the RecyclerView on each bind, because holders are reused across positions.
            holder.swipeMenuLayout.setRecyclerView(recyclerView);
        } catch (Exception e) {
        }
    }

    /**
     * Hides every marker, the warehousing link and the one-piece area first, because recycled
     * holders may still show an earlier item's markers. Then it shows only the ones this record
     * calls for.
     */
    private void initMark(final TaskViewHolder holder, final SignItem respWaitSigIn) {
        holder.ivYpdj.setVisibility(View.GONE);
        holder.iv330.setVisibility(View.GONE);
        holder.ivRcj.setVisibility(View.GONE);
        holder.ivCzj.setVisibility(View.GONE);
        holder.ivDsj.setVisibility(View.GONE);
        holder.ivDfj.setVisibility(View.GONE);
        holder.ivHdj.setVisibility(View.GONE);
        holder.ivGbj.setVisibility(View.GONE);
        holder.ivWtj.setVisibility(View.GONE);
        holder.lookWarehousingView.setVisibility(View.GONE);
        holder.onePieceLayout.setVisibility(View.GONE);
        holder.onePieceCountTv.setText("");

        // Marked when the parsed quantity is above one, e.g. "3" shows ivYpdj and "1" leaves it
        // hidden.
        if(TStringUtils.toInt(respWaitSigIn.quantity)>1){
            //大于1 标蓝
            holder.ivYpdj.setVisibility(View.VISIBLE);
        }

        if(respWaitSigIn.isProblem()){
            //有问题标记
            holder.ivWtj.setVisibility(View.VISIBLE);
        }else{
            holder.ivWtj.setVisibility(View.GONE);
        }
        if(respWaitSigIn.getSignback()){
            holder.ivHdj.setVisibility(View.VISIBLE);
        }else{
            holder.ivHdj.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a new listener on each bind and picks the branch by comparing the clicked view to the
     * holder's views by identity. The holder and the item are captured, so each click acts on the
     * record bound at that time.
     */
    private void initClickView(final TaskViewHolder holder, final SignItem respWaitSigIn) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.txtReceiverPhone == v) {
                    // An empty phone number makes the click do nothing.
                    if(TextUtils.isEmpty(holder.txtReceiverPhone.getText().toString())){
                        return;
                    }
                    BMSApplication.sBMSApplication.onMobclickAgentNetEvent("待派任务_联系收件人");
                    // Hyphens are replaced with commas before the number goes to the dialer, e.g.
                    // "010-1234" becomes "010,1234".
                    coreActivity.jumpToSystemCallActivity(coreActivity,
                            holder.txtReceiverPhone.getText()
                                    .toString().replace("-", ","));

                } else if (holder.signView == v||holder.view == v||holder.layoutView == v) {
                        new GpsPresenter(coreActivity).checkLocationPermission(new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object obj) {
                                // Goes on only when the permission check returns Boolean true;
                                // false, null or any other type leaves the screen unchanged.
                                if(null!=obj&&obj instanceof Boolean&&(Boolean)obj){
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("scanType", "15");
                                    mBundle.putString("scanCategory", "101");
                                    mBundle.putString("sign_flag", "01");
                                    mBundle.putString("billcode",(""+respWaitSigIn.waybillNo));
                                    mBundle.putSerializable("delivery_data",respWaitSigIn);
                                    BMSApplication.sBMSApplication.onMobclickAgentUIEvent("待派任务_签收");
                                    // The sign screen gets fixed scan type, category and flag
                                    // values, the waybill as text and the whole record as a
                                    // Serializable.
                                    coreActivity.goToActivityCameraMap(coreActivity, PieceSignActivty.class, mBundle, new TActivityUtils.IActivityResult() {
                                        @Override
                                        public void onActivityResult(int resultCode, Intent data) {
                                            // Only RESULT_OK changes anything. The record is
                                            // removed by object first, so the refresh and the
                                            // decremented count see the shorter list. Then the
                                            // host's result and empty view are updated.
                                            if (Activity.RESULT_OK==resultCode) {
                                                BMSApplication.sBMSApplication.onMobclickAgentNetEvent("待派任务_签收");
                                                respWaitSigIns.remove(respWaitSigIn);
                                                notifyDataSetChanged();
                                                coreActivity.updateDeliveryCountLableByDecrement();
                                                coreActivity.setResult(Activity.RESULT_OK);
                                                coreActivity.updateEmpty();
                                            }
                                        }
                                    });
                                }
                            }
                        });


                } else if (holder.problemUploadView == v) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("bill_code", (""+respWaitSigIn.waybillNo));
                    mBundle.putInt("isList", 11);

                    BMSApplication.sBMSApplication.onMobclickAgentUIEvent("待派任务_问题件上传");

                    // The web page URL is the privilege route for "wtjsb" with the waybill number
                    // appended directly.
                    mBundle.putString("load_url",BMSApplication.sBMSApplication.getPrivilegeRoute("wtjsb")+respWaitSigIn.waybillNo);
                    coreActivity.goToActivityWebQc(mBundle, null);
                } else if (holder.lookWarehousingTextView == v) {
                    // no action
                } else if (holder.onePieceCheckTv == v) {
                    getFetchWaitSignDetail(respWaitSigIn,new ICallBackListener() {

                        @Override
                        public void onCallBack() {
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("data_info", respWaitSigIn);
                            mBundle.putInt("jumpPath",1);
                            coreActivity.goToActivityMap(SignDetailsActivity.class, mBundle);
                        }
                    });
                } else if (holder.msgView == v) {
                    BMSApplication.sBMSApplication.onMobclickAgentNetEvent("待派任务_派前短信");
                    BMSApplication.sBMSApplication.onMobclickAgentNetEvent("我要派件——派前短信");
                    String telephone = StringUtil.getValueEmpty(respWaitSigIn.consigneePhone);
                    // Fills the stored template with this waybill number, then hands the consignee
                    // phone and the text to the system SMS screen.
                    String paramsValues = deliveryMsgTempPresenter.getMsgTemplate(deliverMsgTemp, "" + respWaitSigIn.waybillNo);
                    coreActivity.jumpToSysteMsgActivity(coreActivity,telephone, paramsValues);
                }else if(holder.del_tv == v){
                    // Nothing is sent until the user confirms in the dialog.
                    coreActivity.showConfirmCancelDialog("是否取消分派",new ICallBackListener() {

                        @Override
                        public void onCallBack() {
                            String sendZoneCode = respWaitSigIn.destZoneCode;
                            // Only a null destZoneCode falls back to intentWeb; an empty string is
                            // sent as it is.
                            if(sendZoneCode==null){
                                sendZoneCode = respWaitSigIn.intentWeb;
                            }
                            signPresenter.cancelOrderDispatch(respWaitSigIn.waybillNo,sendZoneCode,listener);
                        }
                    });
                }
            }
        };
        // Nine views share the listener; clicks on lookWarehousingTextView reach it but match a
        // branch that does nothing.
        holder.txtReceiverPhone.setOnClickListener(clickListener);
        holder.signView.setOnClickListener(clickListener);
        holder.problemUploadView.setOnClickListener(clickListener);
        holder.lookWarehousingTextView.setOnClickListener(clickListener);
        holder.layoutView.setOnClickListener(clickListener);
        holder.view.setOnClickListener(clickListener);
        holder.onePieceCheckTv.setOnClickListener(clickListener);
        holder.msgView.setOnClickListener(clickListener);
        holder.del_tv.setOnClickListener(clickListener);

    }

    @Override
    public int getAdapterItemCount() {
        // Reports zero while no list has been set.
        if(respWaitSigIns != null){
            return respWaitSigIns.size();
        }else{
            return 0;
        }
    }

    /**
     * Works on whole seconds, dropping milliseconds, and does not wrap hours at 24. For example,
     * 3725000 ms is 3725 s, which gives hour 1, minute 2, second 5, or "01:02:05". 90000000 ms
     * gives "25:00:00".
     */
    public static String getTimeString(long time) {
        long hour = (time / 1000) / 3600;
        long minute = (time / 1000) % 3600 / 60;
        long second = (time / 1000) % 3600 % 60;
        String hourString = getTimeFormatString(hour);
        String minuteString = getTimeFormatString(minute);
        String secondString = getTimeFormatString(second);
        return hourString + ":" + minuteString + ":" + secondString;
    }

    /**
     * Adds a leading zero only to values up to 9, e.g. 7 becomes "07" and 123 stays "123".
     */
    private static String getTimeFormatString(long time) {
        String timeString;
        if (time > 9) {
            timeString = time + "";
        } else {
            timeString = "0" + time;
        }
        return timeString;
    }

    /**
     * Looks the string up through the application instance, not the host activity.
     */
    public String getString(int resId) {
        return BMSApplication.sBMSApplication.getString(resId);
    }

    private void getFetchWaitSignDetail(SignItem signItem, ICallBackListener listener){

    }

    /**
     * Looks up all row views once per inflated row so binding never searches the layout again.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView txtWaybill;//运单号
        TextView totalCostTextView;//运费
        ListSwipeMenuLayout swipeMenuLayout;
        TextView txtReceiverCompany;//收件人公司
        TextView txtReceiverName, txtReceiverPhone;//收件人,及电话
        TextView txtReceiverAddres;//收件人地址
        View problemUploadView;//问题件上传
        View lookWarehousingView;//查看仓储
        TextView lookWarehousingTextView;//查看仓储
        TextView scanTimeTextView;
        TextView overTimeTextView;//超时或临近超时提示
        View signView;//签收
        View msgView;//短信
        View layoutView;
        TextView vatFeeView;
        LinearLayout onePieceLayout;
        TextView onePieceCountTv;
        TextView onePieceCheckTv;
        ImageView iv330,ivRcj,ivCzj,ivDsj,ivDfj,ivHdj,ivGbj,ivWtj,ivYpdj,ivOrderStatus;
        TextView del_tv;

        /**
         * The root is kept in view so that a click on the whole row can be matched in the click
         * listener; the uncast lookups rely on the generic findViewById inferring the field type.
         */
        public TaskViewHolder(View view) {
            super(view);
            this.view = view;
            layoutView = view.findViewById(R.id.layout);
            txtWaybill = (TextView) view.findViewById(R.id.txt_waybill);
            totalCostTextView = (TextView) view.findViewById(R.id.txt_totalCost);
            swipeMenuLayout = (ListSwipeMenuLayout) view.findViewById(R.id.swipeMenuLayout);
            txtReceiverCompany = (TextView) view.findViewById(R.id.txt_receiver_company);
            txtReceiverName = (TextView) view.findViewById(R.id.txt_receiver_name);
            txtReceiverPhone = (TextView) view.findViewById(R.id.txt_receiver_phone);
            txtReceiverAddres = (TextView) view.findViewById(R.id.txt_receiver_addres);
            problemUploadView = view.findViewById(R.id.txt_problem_upload);
            lookWarehousingView = view.findViewById(R.id.linear_look_warehousing);
            lookWarehousingTextView = (TextView) view.findViewById(R.id.tv_look_warehousing);
            scanTimeTextView = (TextView) view.findViewById(R.id.txt_scan_time);
            overTimeTextView = (TextView) view.findViewById(R.id.overtime_tv);
            signView = view.findViewById(R.id.txt_sign);
            msgView = view.findViewById(R.id.msg_tv);
            vatFeeView = view.findViewById(R.id.vat_fee_view);
            onePieceLayout = view.findViewById(R.id.linear_one_piece);
            onePieceCountTv = view.findViewById(R.id.tv_one_count);
            onePieceCheckTv = view.findViewById(R.id.tv_one_piece);
            iv330 = view.findViewById(R.id.iv_330);
            ivRcj = view.findViewById(R.id.iv_rcj);
            ivCzj = view.findViewById(R.id.iv_czj);
            ivDsj = view.findViewById(R.id.iv_dsj);
            ivDfj = view.findViewById(R.id.iv_dfj);
            ivHdj = view.findViewById(R.id.iv_hdj);
            ivGbj = view.findViewById(R.id.iv_gbj);
            ivWtj = view.findViewById(R.id.iv_wtj);
            ivYpdj = view.findViewById(R.id.iv_ypdj);

            ivOrderStatus = view.findViewById(R.id.order_status_img);
            del_tv = view.findViewById(R.id.cancel_order);
        }

    }
}
