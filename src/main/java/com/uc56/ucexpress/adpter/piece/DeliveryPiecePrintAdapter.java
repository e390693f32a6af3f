/*
 * Renders the delivery-print list, one row per waybill, and tracks which rows the courier has
 * ticked for batch printing. Rows are bound from a Vector supplied by the host activity. Each bind
 * resets every badge and button before showing those that apply, because row views are recycled.
 * Ticks live in a map keyed by bill code rather than by position, so they survive list refreshes
 * and reordering. Row clicks either start other screens (problem upload, sign details, SMS,
 * dialer), open a warehouse popup, or report a tick change back through a ViewClickListener.
 */
package com.uc56.ucexpress.adpter.piece;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TScreenUtils;
import com.thinkcore.utils.TStringUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.pda.delivery.DeliveryTimeSetActivity;
import com.uc56.ucexpress.activitys.piece.DeliveryPiecePrintActivity;
import com.uc56.ucexpress.activitys.problem.ProblemPiecesActivity;
import com.uc56.ucexpress.activitys.sign.SignDetailsActivity;
import com.uc56.ucexpress.beans.resp.RespNewQstayDelivery;
import com.uc56.ucexpress.beans.resp.RespWaybillDeliveryPrintingData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.DeliveryMsgTempPresenter;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.util.JudgeUtil;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.ListSwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class DeliveryPiecePrintAdapter extends BaseRecyclerAdapter<DeliveryPiecePrintAdapter.TaskViewHolder> {
    public static SimpleDateFormat fulTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private DeliveryMsgTempPresenter deliveryMsgTempPresenter = new DeliveryMsgTempPresenter();
    /**
     * Pre-delivery SMS template, read once in the constructor. An empty value keeps every row's
     * SMS button disabled.
     */
    private String deliverMsgTemp;

    /**
     * Bill codes of the ticked rows. Only keys matter: untick removes the key rather than storing
     * false. Entries are not cleared when the list is replaced, so a tick reappears if a row with
     * the same bill code comes back.
     */
    private HashMap<String, Boolean> selectsHashMap = new HashMap<>();

    protected DeliveryPiecePrintActivity coreActivity;

    private SignPresenter signPresenter;

    protected RecyclerView recyclerView;

    /**
     * Rows shown by the adapter. A null Vector yields zero items and makes every selection query
     * return its empty result.
     */
    protected Vector<RespWaybillDeliveryPrintingData> respWaitSigIns;

    /**
     * Optional callback told about each tick change with code 2 and the row's data.
     */
    private ViewClickListener viewClickListener;

    public DeliveryPiecePrintAdapter(DeliveryPiecePrintActivity coreActivity, RecyclerView recyclerView,
                                     SignPresenter signPresenter) {
        this.coreActivity = coreActivity;
        this.recyclerView = recyclerView;
        this.signPresenter = signPresenter;
        // The template is fetched once here, so template changes made while this adapter lives are
        // not picked up by the rows.
        deliverMsgTemp = deliveryMsgTempPresenter.getMsgTemplate();
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * Replaces the rows without notifying the RecyclerView. The caller must trigger a refresh
     * itself, or use updataData.
     */
    public void setData(Vector<RespWaybillDeliveryPrintingData> respWaitSigIns) {
        this.respWaitSigIns = respWaitSigIns;
    }

    /**
     * Same as setData, but also redraws every row. The selection map is kept.
     */
    public void updataData(Vector<RespWaybillDeliveryPrintingData> respWaitSigIns) {
        this.respWaitSigIns = respWaitSigIns;
        notifyDataSetChanged();
    }

    /**
     * Wraps a view that is already inflated. Each holder field is looked up by id on that view, so
     * ids missing from it leave those fields null.
     */
    @Override
    public TaskViewHolder getViewHolder(View view) {
        TaskViewHolder taskViewHolder = new TaskViewHolder(view);
        return taskViewHolder;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new TaskViewHolder(LayoutInflater.from(coreActivity)
                .inflate(R.layout.layout_delivery_piece_item, parent, false));
    }

    /**
     * 数据
     */
    @Override
    public void onBindViewHolder(final TaskViewHolder holder, int position, boolean isItem) {
        try {
            // A null entry leaves the recycled row showing whatever it last displayed.
            final RespWaybillDeliveryPrintingData respWaitSigIn = respWaitSigIns.get(position);
            if (respWaitSigIn == null) {
                return;
            }
            // Restores the tick state from the map, because the recycled view may still show the
            // tick of a different waybill.
            initselect(holder, respWaitSigIn);
            /************************** default data ****************************************/
            holder.signView.setVisibility(View.GONE);
            holder.txtWaybill.setText(StringUtil.getValueEmpty(respWaitSigIn.getBillCode()));
            holder.txtReceiverCompany.setText(respWaitSigIn.getReceiverCompany());
            holder.txtReceiverName.setText(coreActivity.getResources().getString(R.string.rec_Name_) + StringUtil.getValueEmpty(respWaitSigIn.getReceiverName()));
            holder.txtReceiverPhone.setText(StringUtil.getValueEmpty(respWaitSigIn.getRecipientVirtualNumber()));
            // Makes the phone and waybill texts copyable. The phone shown and dialled is the
            // virtual number, while the SMS uses getReceiverPhone.
            TextViewCopyTools.copyTextView(holder.txtReceiverPhone, true);
            TextViewCopyTools.copyTextView(holder.txtWaybill, true);
            holder.txtReceiverAddres.setText(coreActivity.getString(R.string.recy_address_) + respWaitSigIn.getReceiverPlaceAddress());
            holder.lookWarehousingTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            holder.phone_modify_btn.setVisibility(View.GONE);
            holder.phone_call_btn.setVisibility(View.GONE);
            initMark(holder, respWaitSigIn);

            String totalCost = respWaitSigIn.getTotalCost();
            // With no cost the label reads zero and cannot be tapped. Otherwise it is enabled only
            // for a positive amount, so "12.5" gives an enabled "￥" label and "0" gives a disabled
            // one.
            if (TextUtils.isEmpty(totalCost)) {
                holder.totalCostTextView.setText("￥0.00");
                holder.totalCostTextView.setEnabled(false);
            } else {
                boolean isClickPay = (TStringUtils.toFloat(totalCost) <= 0) ? false : true;
                holder.totalCostTextView.setEnabled(isClickPay);
                holder.totalCostTextView.setText("￥" + MathUtil.moneyFormatNew(totalCost));
            }
            // Cleared first so a recycled row does not keep an overdue label that no longer
            // applies.
            holder.overTimeTextView.setText("");
            if (!TextUtils.isEmpty(respWaitSigIn.getCreateTime()) && respWaitSigIn.getCreateTime().length() >= 3) {
                // The shown scan time drops the last three characters of the create time. The
                // length check of at least 3 keeps subSequence from going negative.
                holder.scanTimeTextView.setText("扫描时间：" + respWaitSigIn.getCreateTime().subSequence(0, respWaitSigIn.getCreateTime().length() - 3));

                // The overdue clock only runs for rows not flagged as limit-time. Those rows
                // instead show the iv330 badge in initMark.
                if(! respWaitSigIn.isLimitTime()){
                    Date startTime = TStringUtils.toDate(respWaitSigIn.getCreateTime());
                    Date nowTime = new Date();

                    holder.overTimeTextView.setTextColor(coreActivity.getResources().getColor(R.color.main_front_color_orange));
                    // If the create time cannot be parsed, the difference is 0 and no branch below
                    // fires.
                    long differTime = startTime == null ? 0 : nowTime.getTime() - startTime.getTime();
                    // The delivery setting picks a grace period: 1 is 3 h, 2 is 4 h, 3 is 6 h, 4
                    // is 8 h. Time beyond it is shown as overdue. Example with choice 2 and a scan
                    // 5 h 30 min ago: 19,800,000 − 14,400,000 = 5,400,000 ms, shown as "01:30:00".
                    if (DeliveryTimeSetActivity.getFirstChoice() == 1 && startTime != null && differTime > 3 * 60 * 60 * 1000) {
                        holder.overTimeTextView.setText(getString(R.string.delivery_over_time_) + getTimeString(differTime - 3 * 60 * 60 * 1000));
                        // The text turns red once the elapsed time reaches the grace period plus
                        // 24 hours (27 h here). Below that it stays orange.
                        if (startTime != null && differTime >= 27 * 60 * 60 * 1000) {
                            holder.overTimeTextView.setTextColor(coreActivity.getResources().getColor(R.color.red));
                        }
                    } else if (DeliveryTimeSetActivity.getFirstChoice() == 2 && startTime != null && differTime > 4 * 60 * 60 * 1000) {
                        holder.overTimeTextView.setText(getString(R.string.delivery_over_time_) + getTimeString(differTime - 4 * 60 * 60 * 1000));
                        if (startTime != null && differTime >= 28 * 60 * 60 * 1000) {
                            holder.overTimeTextView.setTextColor(coreActivity.getResources().getColor(R.color.red));
                        }
                    } else if (DeliveryTimeSetActivity.getFirstChoice() == 3 && startTime != null && differTime > 6 * 60 * 60 * 1000) {
                        holder.overTimeTextView.setText(getString(R.string.delivery_over_time_) + getTimeString(differTime - 6 * 60 * 60 * 1000));
                        if (startTime != null && differTime >= 30 * 60 * 60 * 1000) {
                            holder.overTimeTextView.setTextColor(coreActivity.getResources().getColor(R.color.red));
                        }
                    } else if (DeliveryTimeSetActivity.getFirstChoice() == 4 && startTime != null && differTime > 8 * 60 * 60 * 1000) {
                        holder.overTimeTextView.setText(getString(R.string.delivery_over_time_) + getTimeString(differTime - 8 * 60 * 60 * 1000));
                        if (startTime != null && differTime >= 32 * 60 * 60 * 1000) {
                            holder.overTimeTextView.setTextColor(coreActivity.getResources().getColor(R.color.red));
                        }
                    }
                }
            } else {
                holder.scanTimeTextView.setText("扫描时间：");
            }

            // Flag "1", compared case-insensitively, shows a notice asking for face-to-face
            // signing and delivery upstairs. Any other value, or an empty one, hides it.
            if (!TextUtils.isEmpty(respWaitSigIn.getAppreciationFlag()) && respWaitSigIn.getAppreciationFlag().equalsIgnoreCase(
                "1")) {
                holder.vatFeeView.setVisibility(View.VISIBLE);
                holder.vatFeeView.setText(Html.fromHtml("<font color=\"#000000\">" + "此单为</font>" + "<font color=\"#FF0000\">当面签收，</font><font color=\"#000000\">请务必送货上楼，上楼费用将在直达派费中体现</font>"));
            } else {
                holder.vatFeeView.setVisibility(View.GONE);
            }

            // Listeners are re-attached on each bind, so the closures always capture this row's
            // current data, not the data of the view's earlier use.
            initClickView(holder, respWaitSigIn);
            holder.swipeMenuLayout.setRecyclerView(recyclerView);
        } catch (Exception e) {
        }
    }


    /**
     * Sets the badges and the multi-piece summary for one row. Every view it may show is hidden
     * first, then each flag on the data turns on its own icon independently, so several badges can
     * show at once.
     */
    private void initMark(TaskViewHolder holder, RespWaybillDeliveryPrintingData respWaitSigIn) {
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
        // When there are child bill codes, shows total, signed and waiting-to-sign piece counts,
        // with the waiting count in orange.
        if (respWaitSigIn.getChildBillCodes() != null && !respWaitSigIn.getChildBillCodes().isEmpty()) {//一票多件
            try {
                holder.onePieceLayout.setVisibility(View.VISIBLE);
                holder.onePieceCountTv.setText(Html.fromHtml("<font color=\"#000000\">共" +
                        respWaitSigIn.getQty() +
                        "件，已签" +
                        respWaitSigIn.getSignedQty() +
                        "件，</font><font color=\"#ec7f0d\">待签" +
                        respWaitSigIn.getWaitSignedQty() +
                        "件</font>"));
            } catch (Exception e) {
            }
        }
        // A quantity above 1 shows ivYpdj even when no child bill codes are present.
        if (TStringUtils.toInt(respWaitSigIn.getQty()) > 1) {
            holder.ivYpdj.setVisibility(View.VISIBLE);
        }
        if (respWaitSigIn.isLimitTime()) {
            holder.iv330.setVisibility(View.VISIBLE);
        }
        if (respWaitSigIn.getProductType() == 1) {//复单件
            holder.ivRcj.setVisibility(View.VISIBLE);
            holder.lookWarehousingView.setVisibility(View.VISIBLE);

        }
        if (respWaitSigIn.isOverLengthFlag()) {//超长件
            holder.ivCzj.setVisibility(View.VISIBLE);
        }
        if (respWaitSigIn.getProderCodF() != null && respWaitSigIn.getProderCodF().equals("T")) {//问题件接单
            holder.ivWtj.setVisibility(View.VISIBLE);
        }
        // problemUploadView is set in both branches, so a row with create-bill flag "T" shows the
        // upload button and every other row hides it.
        if (respWaitSigIn != null && !TextUtils.isEmpty(respWaitSigIn.getCreateBillFlags()) && respWaitSigIn.getCreateBillFlags()
                .equals("T")) {
            holder.problemUploadView.setVisibility(View.VISIBLE);
        } else {
            holder.problemUploadView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(respWaitSigIn.getBackBillCode())) {//回单件
            holder.ivHdj.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(respWaitSigIn.getOrderCodFlag()) && respWaitSigIn.getOrderCodFlag().equalsIgnoreCase("T")) {//代付件
            holder.ivDfj.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(respWaitSigIn.getPaymentFlag()) && respWaitSigIn.getPaymentFlag().equalsIgnoreCase("T")) {//代收件
            holder.ivDsj.setVisibility(View.VISIBLE);
        }
        if (respWaitSigIn.isHighInvoiceFlag()) {//高保发票件
            holder.ivGbj.setVisibility(View.VISIBLE);
        }
        // Rows with rntInterceptJL show a status image chosen by type: "1" and "2" each pick their
        // own icon. Other types leave the image the view held before.
        if (respWaitSigIn.isRntInterceptJL()) {//截留件
            holder.ivOrderStatus.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(respWaitSigIn.getRntInterceptJLType())) {
                if (TextUtils.equals(respWaitSigIn.getRntInterceptJLType(), "1")) {
                    holder.ivOrderStatus.setImageResource(R.mipmap.btn_record_tj);
                } else if (TextUtils.equals(respWaitSigIn.getRntInterceptJLType(), "2")) {
                    holder.ivOrderStatus.setImageResource(R.mipmap.btn_record_zd);
                } else if (TextUtils.equals(respWaitSigIn.getRntInterceptJLType(), "3")) {
                }
            }
        } else {
            holder.ivOrderStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one click listener shared by every clickable child of the row. It branches on which
     * view was tapped, using the holder and data captured for this bind.
     */
    private void initClickView(final TaskViewHolder holder, final RespWaybillDeliveryPrintingData respWaitSigIn) {
        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.txtReceiverPhone == view) {
                    // An empty phone text means nothing to dial. Dashes are replaced by commas
                    // before the number is passed to the dialer.
                    if (TextUtils.isEmpty(holder.txtReceiverPhone.getText().toString())) {
                        return;
                    }
                    BMSApplication.sBMSApplication.onMobclickAgentNetEvent("待派任务_联系收件人");
                    CoreActivity.jumpToSystemCallActivity(coreActivity, holder.txtReceiverPhone.getText().toString().replace("-", ","));
                } else if (holder.signView == view || holder.view == view || holder.layoutView == view) {
                    // clicks on the row itself do nothing
                } else if (holder.problemUploadView == view) {
                    // Opens the problem upload screen for this bill code with isList 11. When that
                    // screen returns, the activity reloads the list after a delay so the row
                    // reflects the upload.
                    Bundle data = new Bundle();
                    data.putString("bill_code", respWaitSigIn.getBillCode());
                    data.putInt("isList", 11);
                    BMSApplication.sBMSApplication.onMobclickAgentUIEvent("派件批量打印_问题件上传");
                    coreActivity.goToActivityMap(ProblemPiecesActivity.class, data, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int requestCode, Intent data) {
                            coreActivity.postDelayRequestData();
                        }
                    });

                } else if (holder.lookWarehousingTextView == view) {
                    //待派复单详情
                    popWindows(respWaitSigIn);
                } else if (holder.onePieceCheckTv == view) {
                    // Only rows marked isMoreSign open the multi-piece sign detail. The children
                    // are loaded first, so SignDetailsActivity receives the row with its child
                    // list filled in.
                    if (!respWaitSigIn.isMoreSign()) {
                        return;
                    }
                    getFetchWaitSignDetail(respWaitSigIn, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            Bundle data = new Bundle();
                            data.putSerializable("data_info", respWaitSigIn);
                            data.putInt("jumpPath", 1);
                            coreActivity
                                    .goToActivityMap(SignDetailsActivity.class, data);
                        }
                    });
                } else if (holder.msgView == view) {
                    BMSApplication.sBMSApplication.onMobclickAgentNetEvent("待派任务_派前短信");
                    BMSApplication.sBMSApplication.onMobclickAgentNetEvent("我要派件——派前短信");
                    String phone = StringUtil.getValueEmpty(respWaitSigIn.getReceiverPhone());
                    String waybillCode = respWaitSigIn.getBillCode();
                    // Builds the message text from the template held by this adapter and the row's
                    // bill code, then passes it with the receiver phone to the SMS screen.
                    String deliveryMsgTemp = deliveryMsgTempPresenter.getMsgTemplate(DeliveryPiecePrintAdapter.this.deliverMsgTemp, waybillCode);
                    DeliveryPiecePrintActivity.jumpToSysteMsgActivity(coreActivity, phone, deliveryMsgTemp);
                } else if (holder.selectView == view) {
                    //选择
                    String key = respWaitSigIn.getBillCode() == null ? "" : respWaitSigIn.getBillCode();
                    // Rows without a bill code cannot be ticked, because the bill code is the only
                    // selection key.
                    if (TextUtils.isEmpty(key)) {
                        return;
                    }
                    // Flips the visual state first, then mirrors it into the map, so the map and
                    // the checkbox agree after every tap.
                    holder.selectView.setSelected(!holder.selectView.isSelected());
                    if (holder.selectView.isSelected()) {
                        selectsHashMap.put(key, true);
                    } else {
                        selectsHashMap.remove(key);
                    }
                    if (viewClickListener != null) {
                        viewClickListener.onClick(2, respWaitSigIn);
                    }
                }
            }
        };

        holder.selectView.setOnClickListener(o);

        holder.txtReceiverPhone.setOnClickListener(o);

        holder.signView.setOnClickListener(o);

        holder.problemUploadView.setOnClickListener(o);

        holder.lookWarehousingTextView.setOnClickListener(o);

        holder.layoutView.setOnClickListener(o);
        holder.view.setOnClickListener(o);
        holder.onePieceCheckTv.setOnClickListener(o);

        holder.msgView.setOnClickListener(o);
        // SMS is offered only when a template exists and the receiver phone passes
        // JudgeUtil.isPhone. The state is set on every bind so a recycled row does not carry over
        // the previous row's state.
        if (!TextUtils.isEmpty(deliverMsgTemp) && JudgeUtil.isPhone(respWaitSigIn.getReceiverPhone())) {
            holder.msgView.setEnabled(true);
        } else {
            holder.msgView.setEnabled(false);
        }
    }

    /**
     * Ensures the row has its child pieces before calling back. Cached children skip the request.
     * Otherwise the presenter fetches them by bill code and child codes.
     */
    private void getFetchWaitSignDetail(final RespWaybillDeliveryPrintingData respWaitSigIn, final ICallBackListener iCallBackListener) {
        if (respWaitSigIn == null || iCallBackListener == null) {
            return;
        }
        // Children stored by an earlier successful fetch are reused, so the request runs at most
        // once per row object that succeeds.
        if (respWaitSigIn.getChilds() != null) {
            iCallBackListener.onCallBack();
            return;
        }
        signPresenter.deliveryFetchWaitSignDetail(respWaitSigIn.getBillCode(), respWaitSigIn.getChildBillCodes(), new ICallBackResultListener() {
            @Override
            public void onCallBack(Object o) {
                // A null or non-List result ends silently, with no callback and no toast.
                if (o == null || !(o instanceof List)) {
                    return;
                }
                List list = null;
                try {
                    list = (List) o;
                } catch (Exception e) {
                }
                // An empty list is treated as bad data: a toast is shown and the callback never
                // runs. A non-empty list is stored on the row before the callback reads it.
                if (list != null && !list.isEmpty()) {
                    respWaitSigIn.setChilds(list);
                    iCallBackListener.onCallBack();
                } else {
                    UIUtil.showToast(R.string.data_error);
                }
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        if (respWaitSigIns != null) {
            return respWaitSigIns.size();
        } else {
            return 0;
        }
    }

    /**
     * Formats a duration in milliseconds as HH:MM:SS, with each part zero-padded to two digits.
     * Example: 3,725,000 ms gives 3725 s, so H=1, M=2, S=5, giving "01:02:05". Hours are not
     * capped, so 100 hours prints as "100".
     */
    public static String getTimeString(long nowTime) {
        // Integer division drops leftover milliseconds, so 1,999 ms formats as 00:00:01.
        nowTime /= 1000;
        long H = nowTime / 3600;
        long M = (nowTime % 3600) / 60;
        long S = nowTime % 60;
        String HS = getTimeFormatString(H);
        String MS = getTimeFormatString(M);
        String SS = getTimeFormatString(S);
        return HS + ":" + MS + ":" + SS;
    }

    private static String getTimeFormatString(long value) {
        // Pads only single digits. Negative values are not expected, because callers pass only
        // positive overdue amounts.
        return value > 9 ? value + "" : "0" + value;
    }

    /**
     * Caches every child view of a row so binding does not repeat findViewById. Fields stay null
     * when the inflated layout lacks the id.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
        View view;
        View selectView;
        View layoutView;
        TextView txtWaybill;
        TextView totalCostTextView;
        ListSwipeMenuLayout swipeMenuLayout;
        TextView txtReceiverCompany;
        TextView txtReceiverName;
        TextView txtReceiverPhone;
        TextView txtReceiverAddres;
        View problemUploadView;
        View lookWarehousingView;
        TextView lookWarehousingTextView;
        TextView scanTimeTextView;
        TextView overTimeTextView;
        View signView;
        View msgView;
        TextView vatFeeView;
        LinearLayout onePieceLayout;//一票多件
        TextView onePieceCountTv;//一票多件 共x件 已签x件
        TextView onePieceCheckTv;//一票多件 fast check


        Button phone_modify_btn;
        Button phone_call_btn;
        ImageView iv330;
        ImageView ivRcj;
        ImageView ivCzj;
        ImageView ivDsj;
        ImageView ivDfj;
        ImageView ivHdj;
        ImageView ivGbj;
        ImageView ivWtj;
        ImageView ivYpdj;
        ImageView ivOrderStatus;

        public TaskViewHolder(View view) {
            super(view);
            this.view = view;
            selectView = view.findViewById(R.id.tv_print_select);
            layoutView = view.findViewById(R.id.layout);
            txtWaybill = (TextView) view.findViewById(R.id.txt_waybill);
            totalCostTextView = (TextView) view.findViewById(R.id.txt_totalCost);
            swipeMenuLayout = (ListSwipeMenuLayout) view.findViewById(R.id.swipeMenuLayout);

            txtReceiverCompany = (TextView) view.findViewById(R.id.txt_receiver_company);//收件人单位
            txtReceiverName = (TextView) view.findViewById(R.id.txt_receiver_name);//收件人名字
            txtReceiverPhone = (TextView) view.findViewById(R.id.txt_receiver_phone);//收件人电话
            txtReceiverAddres = (TextView) view.findViewById(R.id.txt_receiver_addres);//地址
            problemUploadView = view.findViewById(R.id.txt_problem_upload);
            lookWarehousingView = view.findViewById(R.id.linear_look_warehousing);
            lookWarehousingTextView = (TextView) view.findViewById(R.id.tv_look_warehousing);
            scanTimeTextView = (TextView) view.findViewById(R.id.txt_scan_time);
            overTimeTextView = (TextView) view.findViewById(R.id.overtime_tv);
            signView = view.findViewById(R.id.txt_sign);//通用签收
            msgView = view.findViewById(R.id.msg_tv);//派前短信
            vatFeeView = (TextView) view.findViewById(R.id.vat_fee_view);

            onePieceLayout = (LinearLayout) view.findViewById(R.id.linear_one_piece);
            onePieceCountTv = (TextView) view.findViewById(R.id.tv_one_count);
            onePieceCheckTv = (TextView) view.findViewById(R.id.tv_one_piece);

            phone_modify_btn = (Button) view.findViewById(R.id.phone_modify_btn);
            phone_call_btn = (Button) view.findViewById(R.id.phone_call_btn);
            iv330 = (ImageView) view.findViewById(R.id.iv_330);
            ivRcj = (ImageView) view.findViewById(R.id.iv_rcj);
            ivCzj = (ImageView) view.findViewById(R.id.iv_czj);
            ivDsj = (ImageView) view.findViewById(R.id.iv_dsj);
            ivDfj = (ImageView) view.findViewById(R.id.iv_dfj);
            ivHdj = (ImageView) view.findViewById(R.id.iv_hdj);
            ivGbj = (ImageView) view.findViewById(R.id.iv_gbj);
            ivWtj = (ImageView) view.findViewById(R.id.iv_wtj);
            ivYpdj = (ImageView) view.findViewById(R.id.iv_ypdj);
            ivOrderStatus = (ImageView) view.findViewById(R.id.order_status_img);
        }
    }

    /**
     * Resolves strings through the application object, so this helper works without the activity.
     */
    public String getString(int resid) {
        return BMSApplication.sBMSApplication.getString(resid);
    }


    /**
     * Sets the tick from the selection map. Rows with a null or empty bill code always show
     * unticked.
     */
    public void initselect(TaskViewHolder holder, RespNewQstayDelivery respWaitSigIn) {
        String key = respWaitSigIn.getBillCode() == null ? "" : respWaitSigIn.getBillCode();
        if (TextUtils.isEmpty(key)) {
            holder.selectView.setSelected(false);
        } else {
            holder.selectView.setSelected(selectsHashMap.containsKey(key));
        }
    }

    /**
     * Ticks every row that has a bill code, adding to the existing map rather than replacing it,
     * then redraws. Rows without a bill code stay unticked.
     */
    public void selectAllStatus() {
        if (respWaitSigIns == null || respWaitSigIns.isEmpty()) {
            return;
        }
        for (int i = 0; i < respWaitSigIns.size(); i++) {
            RespWaybillDeliveryPrintingData respWaitSigIn = respWaitSigIns.get(i);
            String key = respWaitSigIn.getBillCode() == null ? "" : respWaitSigIn.getBillCode();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            selectsHashMap.put(key, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the selection map, including ticks for bill codes no longer in the list, then
     * redraws.
     */
    public void resetSelectStatus() {
        selectsHashMap.clear();
        notifyDataSetChanged();
    }

    //null表示无数据
    public List<RespWaybillDeliveryPrintingData> getSelectItems() {
        // Returns null when there are no rows at all, and an empty list when rows exist but none
        // is ticked. Callers must tell these two cases apart.
        List<RespWaybillDeliveryPrintingData> respWaitSigInList = null;
        if (respWaitSigIns == null || respWaitSigIns.isEmpty()) {
            return respWaitSigInList;
        }
        respWaitSigInList = new ArrayList<>();
        // Walks the current rows rather than the map, so stale keys from earlier lists are ignored
        // and the result keeps display order. Two rows sharing a bill code are both returned.
        for (int i = 0; i < respWaitSigIns.size(); i++) {
            RespWaybillDeliveryPrintingData respWaitSigIn = respWaitSigIns.get(i);
            String key = respWaitSigIn.getBillCode() == null ? "" : respWaitSigIn.getBillCode();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (!selectsHashMap.containsKey(key)) {
                continue;
            }
            respWaitSigInList.add(respWaitSigIn);
        }
        return respWaitSigInList;
    }

    /**
     * Counts current rows whose bill code is ticked. It uses the same filter as getSelectItems, so
     * the two always agree.
     */
    public int getSelectCount() {
        int count = 0;
        if (respWaitSigIns == null || respWaitSigIns.isEmpty()) {
            return count;
        }
        for (int i = 0; i < respWaitSigIns.size(); i++) {
            RespWaybillDeliveryPrintingData respWaitSigIn = respWaitSigIns.get(i);
            String key = respWaitSigIn.getBillCode() == null ? "" : respWaitSigIn.getBillCode();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (!selectsHashMap.containsKey(key)) {
                continue;
            }
            count++;
        }
        return count;
    }

    /**
     * True only when at least one row is ticked and every row counted. A single row without a bill
     * code therefore keeps this false even after selectAllStatus.
     */
    public boolean isAllSelect() {
        if (respWaitSigIns == null) {
            return false;
        }
        int selectCount = getSelectCount();
        return selectCount > 0 && selectCount == respWaitSigIns.size();
    }


    /**
     * Shows the warehouse details of a row in a centred popup 80% of the screen wide, dimming the
     * activity while it is open.
     */
    public void popWindows(RespWaybillDeliveryPrintingData respWaitSigIn) {
        View view = LayoutInflater.from(coreActivity).inflate(R.layout.pop_incomingparts, null);
        final PopupWindow window = new PopupWindow(view, (int) (TScreenUtils.getScreenWidth(coreActivity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        Drawable drawable = coreActivity.getResources().getDrawable(R.drawable.pop_item_bg);
        window.setBackgroundDrawable(drawable);

        // Not focusable but touchable outside, so tapping outside the popup dismisses it, as the
        // close icon does.
        window.setFocusable(false);
        window.setOutsideTouchable(true);
        // The dimming set here is undone only by the dismiss listener registered at the end of
        // this method.
        ScreenUtil.backgroundAlpha(0.5f, coreActivity);
        TextView orderCode = (TextView) view.findViewById(R.id.orderCode);
        TextView num = (TextView) view.findViewById(R.id.num);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView time = (TextView) view.findViewById(R.id.time);
        TextView address = (TextView) view.findViewById(R.id.address);
        ImageView image = (ImageView) view.findViewById(R.id.dimssimage);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        address.setText(respWaitSigIn.getWarehouseAddress());
        orderCode.setText(respWaitSigIn.getWarehouseOrderCode());
        num.setText(respWaitSigIn.getReserveCode());
        time.setText(respWaitSigIn.getReserveTime());
        name.setText(respWaitSigIn.getWarehouseName());
        // Fields are filled before the popup is shown, so it appears with its content already in
        // place.
        window.update();
        window.showAtLocation(coreActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Every way of closing the popup restores full window brightness, whether by the close
        // icon or by tapping outside.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtil.backgroundAlpha(1.0f, coreActivity);
            }
        });
    }
}
