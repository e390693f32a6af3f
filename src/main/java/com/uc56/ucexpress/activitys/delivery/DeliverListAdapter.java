/*
 * Shows the courier's pending-delivery waybills as RecyclerView rows and starts the sign-off,
 * delivery-scan, call, print, problem-report and map flows from each row. All rows read from the
 * shared respWaitSigIns list. The host activity supplies the lists and dictionaries through
 * setData, setDict and setRecPhoneDict, and onBindViewHolder reads them. A one-second
 * CountDownTimer started in the constructor counts down the risk banner set by setRiskData and
 * redraws every row on each tick. Both sign paths, toDeliver and toSign, run the same checks in
 * order: the column44 block, the per-customer dictionary rules (call first, sign note), then the
 * next page. A successful sign removes the item and reports back through the listener.
 */
package com.uc56.ucexpress.activitys.delivery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MerchantPrintFilterActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.pda.delivery.NewDeliveryScanActivity;
import com.uc56.ucexpress.activitys.pda.model.H5ScanWaybill;
import com.uc56.ucexpress.activitys.sign.SignNewActivity;
import com.uc56.ucexpress.activitys.webView.bean.MapEntity;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.GpsPresenter;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DisplayUtil;
import com.uc56.ucexpress.util.OpenOrderUtils;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.amap.MapHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class DeliverListAdapter extends BaseRecyclerAdapter<DeliverListAdapter.TaskViewHolder> {

    public static final int TYPE_SELECT = 2;

    /**
     * Backing list for every row, for getAdapterItemCount and for the timer. setData swaps the
     * reference without notifying, so the caller must refresh the adapter afterwards.
     */
    protected List<SignItem> respWaitSigIns = new ArrayList<>();
    private HashMap<String, OrderItem> selectsHashMap = new HashMap<>();
    private DeliveryActivity.UpDataCallback callBack;
    protected Vector<SignItem> list = new Vector<>();
    /**
     * SharedPreferences key of the JSON list of waybills queued for the delivery scan page. The
     * constructor adds the user code, so each logged-in user has a separate queue.
     */
    private String h5_key = "";
    private SharedPreferencesUtil mSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
    protected CoreActivity coreActivity;
    private ViewClickListener viewClickListener;
    private List<DictBean> dictList;
    /**
     * Maps a customer code, or the special key "all", to a toast text. Any waybill matching this
     * map gets a masked phone number and a tap that only shows this text instead of dialling.
     */
    Map<String, String> recPhoneDict;
    Boolean newDetailView;

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    @Override
    public TaskViewHolder getViewHolder(View view) {
        return new TaskViewHolder(view);
    }

    /**
     * Replaces the list reference only. No notifyDataSetChanged happens here, and the timer and
     * risk updates work on the new list from the next tick.
     */
    public void setData(List<SignItem> respWaitSigIns) {
        this.respWaitSigIns = respWaitSigIns;
    }

    /**
     * Rows are inflated with the activity as context and with attachToRoot false, because
     * RecyclerView attaches the view itself.
     */
    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean header) {
        return new TaskViewHolder(LayoutInflater.from(coreActivity).inflate(R.layout.item_delivery_list, parent, false));
    }

    /**
     * Stores the host and its collaborators, creates the print presenter, builds the per-user
     * scan-queue key and starts the endless one-second timer. The timer starts at once, so a valid
     * loginInfoBean must be passed: it is dereferenced immediately for the key.
     */
    public DeliverListAdapter(CoreActivity coreActivity, int pagePosition, SignPresenter signPresenter, ICallBackResultListener listener, LoginInfoBean loginInfoBean) {
        this.coreActivity = coreActivity;
        this.pagePosition = pagePosition;
        this.signPresenter = signPresenter;
        this.listener = listener;
        printPresenter = new PrinterOpenPresenter(coreActivity);
        this.loginInfoBean = loginInfoBean;
        h5_key = "H5_SCANS_" + loginInfoBean.getUserCode();//扫描完成task缓存的key
        // Integer.MAX_VALUE milliseconds is roughly 24.8 days of one-second ticks, so in practice
        // it runs for the life of the adapter. CountDownTimer delivers onTick on the looper of the
        // creating thread, here the UI thread, so touching items and the adapter is allowed.
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {//无限计时器，每秒减1
            @Override
            public void onTick(long millisUntilFinished) {
                // Only positive counters are decremented, so risk_time stops at 0. With the 5 set
                // by setRiskData, the banner stays visible for about five ticks.
                for (SignItem signItem : respWaitSigIns) {
                    if (signItem.risk_time > 0) {
                        signItem.risk_time--;
                    }
                }
                // The whole list is redrawn every second, whether or not any counter changed, so
                // binding must stay cheap and repeatable.
                notifyDataSetChanged();//刷新所有条目
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * Public handle to the endless timer. Its owner can call cancel() on it to stop the per-second
     * refresh.
     */
    public CountDownTimer countDownTimer;

    /**
     * Marks every loaded waybill whose number appears in risk_waybillNo. Waybills that are not
     * loaded are ignored. risk_status stays true and keeps the risk tag shown, while risk_time
     * drives the temporary banner with the amount from riskMap.
     */
    public void setRiskData(List<String> risk_waybillNo, HashMap<String, String> riskMap) {
        for (SignItem signItem : respWaitSigIns) {
            String waybillNo = signItem.waybillNo;
            if (risk_waybillNo.contains(waybillNo)) {
                //这条运单存在风险
                signItem.risk_status = true;
                // Example: a risk waybill set to 5 shows the "预计可获…元" banner on ticks 5, 4, 3, 2
                // and 1. At 0 onBindViewHolder hides risk_layout, but tv_risk stays because
                // risk_status is not reset.
                signItem.risk_time = 5;//显示5秒
                signItem.risk_money = riskMap.get(waybillNo);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Fully resets every row field on each bind, with every visibility set on both branches,
     * because holders are recycled and would otherwise show values left from a previous waybill.
     */
    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position, boolean isItem) {
        // An exception anywhere in binding skips the rest and clears all click listeners in the
        // catch. A half-bound recycled row then cannot act on the waybill it showed before.
        try {
            SignItem respWaitSigIn = respWaitSigIns.get(position);
            String waybillNo = StringUtil.getValueEmpty(respWaitSigIn.waybillNo);
            //运单号
            holder.txtWaybill.setText(waybillNo);

            // pickDispatchType 2 and 4 both count as self-pickup. This flag also takes part in the
            // masked-phone rule further down.
            boolean isSelfPick = respWaitSigIn.pickDispatchType == 2 || respWaitSigIn.pickDispatchType == 4;
            //是否自提
            if (respWaitSigIn.pickDispatchType == 2 || respWaitSigIn.pickDispatchType == 4) {
                holder.tag_dispatch.setText("自提");
            } else {
                holder.tag_dispatch.setText("派送");
            }
            //标签
            if (respWaitSigIn.inbounTag == 1) {// 是否中心件，1:是
                holder.tag_warehouse.setVisibility(View.VISIBLE);
            } else {
                holder.tag_warehouse.setVisibility(View.GONE);
            }
            if ("1".equals(respWaitSigIn.isSingBack)) {//1原件
                holder.tag_receipt.setText("原件");
                holder.tag_receipt.setVisibility(View.VISIBLE);
            } else if ("5".equals(respWaitSigIn.isSingBack)) {//5电子
                holder.tag_receipt.setText("电子");
                holder.tag_receipt.setVisibility(View.VISIBLE);
            } else if ("6".equals(respWaitSigIn.isSingBack)) {//6原件电子
                holder.tag_receipt.setText("原件电子");
                holder.tag_receipt.setVisibility(View.VISIBLE);
            } else {
                holder.tag_receipt.setVisibility(View.GONE);
            }

            // compareTo is used rather than equals because BigDecimal.equals also compares scale:
            // 0.00 would not equal ZERO. Any non-zero amount, negative included, shows the tag.
            if (respWaitSigIn.toPay != null && respWaitSigIn.toPay.compareTo(BigDecimal.ZERO) != 0) {//待支付金额
                holder.tag_fresh.setVisibility(View.VISIBLE);
            } else {
                holder.tag_fresh.setVisibility(View.GONE);
            }
            if (respWaitSigIn.collection != null && respWaitSigIn.collection.compareTo(BigDecimal.ZERO) != 0) {//代收金额
                holder.tag_collection.setVisibility(View.VISIBLE);
            } else {
                holder.tag_collection.setVisibility(View.GONE);
            }
            // The receivable text uses BigDecimal.toString, so the stored scale is kept, for
            // example 12.50 shows as "应收款:12.50元".
            if (respWaitSigIn.yingshouheji != null && respWaitSigIn.yingshouheji.compareTo(BigDecimal.ZERO) != 0) {
                holder.txt_money.setVisibility(View.VISIBLE);
                holder.txt_money.setText("应收款:" + respWaitSigIn.yingshouheji.toString() + "元");
            } else {
                holder.txt_money.setVisibility(View.GONE);
            }
            //是否清点
            if (respWaitSigIn.inventoryStatus == null) {
                // inventoryStatus is a nullable Integer, so the null check must come before the ==
                // 1 and == 2 comparisons, which unbox it. Any value other than 1 or 2 hides the
                // tag.
                holder.tag_quantity.setVisibility(View.GONE);
            } else if (respWaitSigIn.inventoryStatus == 1) {
                holder.tag_quantity.setText("到齐");
                holder.tag_quantity.setVisibility(View.VISIBLE);
            } else if (respWaitSigIn.inventoryStatus == 2) {
                holder.tag_quantity.setText("部分");
                holder.tag_quantity.setVisibility(View.VISIBLE);
            } else {
                holder.tag_quantity.setVisibility(View.GONE);
            }
            //运单相关信息，件数、重量、体积
            holder.txt_quantity.setText(respWaitSigIn.quantity + "件");
            if (respWaitSigIn.consignName != null) {
                holder.txt_consignName.setText(respWaitSigIn.consignName);
            } else {
                holder.txt_consignName.setText("");
            }
            if (respWaitSigIn.realWeight != null) {
                holder.txt_realWeight.setText(respWaitSigIn.realWeight + "kg");
            } else {
                holder.txt_realWeight.setText("");
            }
            if (respWaitSigIn.volume != null) {
                holder.txt_volume.setText(respWaitSigIn.volume + "m³");
            } else {
                holder.txt_volume.setText("");
            }

            showTags(holder, respWaitSigIn);

            //公司
            holder.txtReceiverCompany.setText(StringUtil.getValueEmpty(respWaitSigIn.consigneeCompName));
            //收件标签
            holder.txtReceiverName.setText(StringUtil.getValueEmpty(respWaitSigIn.consigneeName));
            // The masked number appears only when all parts hold: promotionType 1, self-pickup, a
            // non-empty customerCode, a loaded recPhoneDict, and the customer code or "all"
            // present in it. The click handler repeats the same test, so a masked row never dials.
            if (respWaitSigIn.promotionType == 1 && isSelfPick && !StringUtil.isNullEmpty(respWaitSigIn.customerCode)
                    && recPhoneDict != null && (recPhoneDict.containsKey(respWaitSigIn.customerCode) || recPhoneDict.containsKey("all"))) {
                //promotionType为1、自提件、客户编码在本地配置的范围内时显示脱敏号码
                holder.txtReceiverPhone.setText(StringUtil.getEncryptionPhone(respWaitSigIn.consigneeMobile));
            } else {
                holder.txtReceiverPhone.setText(respWaitSigIn.consigneeMobile);
            }
            // The virtual-number line shows whenever the field is non-null, even when empty.
            if (respWaitSigIn.recipientVirtualNumber != null) {
                holder.virtual_phone.setText(respWaitSigIn.recipientVirtualNumber);
                holder.virtual_phone.setVisibility(View.VISIBLE);
            } else {
                holder.virtual_phone.setVisibility(View.GONE);
            }

            //收件详细地址
            holder.txtReceiverAddress.setText(StringUtil.getValueEmpty(respWaitSigIn.consigneeAddressName + respWaitSigIn.consigneeAddressInfo));

            //到件时间
            String timeLable = "到件时间：" + DateHelper.getStringDate(DateHelper.getDate(respWaitSigIn.scanTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm");
            holder.txtTimeLan.setText(timeLable);

            // The due-time label shows only for waybills with productTypeFlag 1 or jingPinType 1
            // and a non-null receiveSignTime. Otherwise limitTime is hidden and timeStr stays
            // empty.
            String timeStr = "";
            //时效件逻辑：
            if (!(respWaitSigIn.productTypeFlag == 1 || respWaitSigIn.jingPinType == 1) || respWaitSigIn.receiveSignTime == null) {
                holder.limitTime.setVisibility(View.GONE);
            } else {
                holder.limitTime.setVisibility(View.VISIBLE);
                holder.limitTime.setVisibility(respWaitSigIn.receiveSignTime == null ? View.GONE : View.VISIBLE);
                timeStr = "应签收时间" + DateHelper.getStringDate(DateHelper.getDate(respWaitSigIn.receiveSignTime, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm") + "前";
                holder.limitTime.setText(timeStr);
                //距应签收时间还有1小时及以上显示为橙色，否则显示为红色
                Date countDown = DateHelper.getDate(respWaitSigIn.receiveSignTime, "yyyy-MM-dd HH:mm:ss");
                Date currentDate = new Date();
                // Orange needs at least 3,600,000 ms left before the due time. Due 15:30: at 14:00
                // there are 90 minutes left, so orange; at 14:45 there are 45 minutes, so red. A
                // past due time, or a date that fails to parse (null), also gives red.
                if (countDown != null && currentDate.getTime() < countDown.getTime() && countDown.getTime() - currentDate.getTime() >= 60 * 60 * 1000) {
                    holder.limitTime.setTextColor(Color.parseColor("#FFAF00"));
                } else {
                    //显示为红色
                    holder.limitTime.setTextColor(Color.parseColor("#F00000"));
                }
            }

            //问题件不显示打印
            holder.txt_print.setVisibility("1".equals(respWaitSigIn.problemTag) ? View.GONE : View.VISIBLE);
            //dispatchStatus为0时不显示取消分派和签收
            holder.cancel_delivery.setVisibility(respWaitSigIn.dispatchStatus == 0 ? View.GONE : View.VISIBLE);
            // dispatchStatus 0 hides both cancel-dispatch and the open-order sign button, and
            // shows txt_deliver in their place. Any other value does the reverse.
            holder.openOrderView.setVisibility(respWaitSigIn.dispatchStatus == 0 ? View.GONE : View.VISIBLE);

            holder.tv_problem_look.setVisibility("1".equals(respWaitSigIn.problemTag) ? View.VISIBLE : View.GONE);
            //风控标签
            holder.tv_risk.setVisibility(respWaitSigIn.risk_status ? View.VISIBLE : View.GONE);
            // The banner follows the timer countdown. The risk tag above follows the lasting
            // risk_status flag.
            if (respWaitSigIn.risk_time > 0) {
                holder.risk_layout.setVisibility(View.VISIBLE);
                holder.risk_money.setText("预计可获" + respWaitSigIn.risk_money + "元");
            } else {
                holder.risk_layout.setVisibility(View.GONE);
            }
            //dispatchStatus为0时显示派送妥投或自提签收
            if (respWaitSigIn.dispatchStatus == 0) {
                holder.txt_deliver.setVisibility(View.VISIBLE);
                if (respWaitSigIn.isSelfSign()) {
                    holder.txt_deliver.setText("自提签收");
                } else {
                    holder.txt_deliver.setText("派送妥投");
                }
            } else {
                holder.txt_deliver.setVisibility(View.GONE);
            }

            //监听
            View.OnClickListener viewListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One listener is created per bind and shared by all clickable views. It
                    // matches the clicked view by identity, and it captures this bind's item, so
                    // each click acts on the waybill shown at bind time.
                    if (v == holder.openOrderView) {
                        toSign(respWaitSigIn, false);
                    }
                    if (v == holder.cancel_delivery) {
                        coreActivity.showConfirmCancelDialog("是否取消分派", new ICallBackListener() {
                            @Override
                            public void onCallBack() {
                                // destZoneCode takes precedence. intentWeb is used only when it is
                                // null. The result goes to the host's listener.
                                String zoneCode = respWaitSigIn.destZoneCode;
                                if (zoneCode == null) {
                                    zoneCode = respWaitSigIn.intentWeb;//无目的网点时取intentWeb
                                }
                                signPresenter.queryDispatchByWaybillNo(respWaitSigIn.waybillNo, zoneCode, listener);
                            }
                        });
                    }
                    if (v == holder.txt_problem) {
                        //查看or添加问题件
                        if ("1".equals(respWaitSigIn.problemTag)) {
                            signPresenter.lookProblem(waybillNo);
                        } else {
                            problemAdd("" + respWaitSigIn.waybillNo);
                        }
                    }
                    if (v == holder.txt_problem_add) {
                        problemAdd("" + respWaitSigIn.waybillNo);
                    }
                    if (v == holder.tv_problem_look) {
                        signPresenter.lookProblem(waybillNo);
                    }
                    if (v == holder.txt_print) {
                        // The print list is appended to the static
                        // MerchantPrintFilterActivity.mQueryListFilter before the jump. That
                        // static list is state shared with the print screen, which receives only
                        // the count and type as extras.
                        List listFilter = new ArrayList<>();
                        listFilter.addAll(printPresenter.doPrintReceiveArray("" + respWaitSigIn.waybillNo, "" + respWaitSigIn.bizSource));
                        Intent intent = new Intent(coreActivity, MerchantPrintFilterActivity.class);
                        intent.putExtra("num", 1);
                        intent.putExtra("type", 2);
                        MerchantPrintFilterActivity.mQueryListFilter.addAll(listFilter);
                        TActivityUtils.jumpToActivity(coreActivity, intent);
                    }

                    if (v == holder.order_copy) {
                        TextViewCopyTools.copyClipboard(coreActivity, waybillNo);
                    }

                    if (v == holder.txtReceiverPhone || v == holder.phone_image) {
                        // Same masked-phone test as in binding. A matching row only shows the
                        // configured hint. Any other row dials the real mobile and is marked as
                        // contacted.
                        if (respWaitSigIn.promotionType == 1 && isSelfPick && !StringUtil.isNullEmpty(respWaitSigIn.customerCode)
                                && recPhoneDict != null && (recPhoneDict.containsKey(respWaitSigIn.customerCode) || recPhoneDict.containsKey("all"))) {
                            //promotionType为1、自提件、客户编码在本地配置的范围内时只提示
                            String text = "";
                            // The "all" entry wins over a per-customer entry when both exist. An
                            // empty or missing text gives no toast at all.
                            if (recPhoneDict.containsKey("all")) {
                                text = recPhoneDict.get("all");
                            } else {
                                if (recPhoneDict.containsKey(respWaitSigIn.customerCode)) {
                                    text = recPhoneDict.get(respWaitSigIn.customerCode);
                                }
                            }
                            if (!StringUtil.isNullEmpty(text)) {
                                UIUtil.showToast(text);
                            }
                        } else {
                            // callPhone sets isConcat to 1 on the item, which satisfies the
                            // call-before-sign rule that toDeliver and toSign check later.
                            coreActivity.jumpToSystemCallActivity(coreActivity, respWaitSigIn.consigneeMobile);
                            callPhone(respWaitSigIn);
                        }
                    }
                    if (v == holder.virtual_phone) {
                        // Same rule for the virtual number. When it is not masked, the virtual
                        // number is dialled and the item is marked as contacted in the same way.
                        if (respWaitSigIn.promotionType == 1 && isSelfPick && !StringUtil.isNullEmpty(respWaitSigIn.customerCode)
                                && recPhoneDict != null && (recPhoneDict.containsKey(respWaitSigIn.customerCode) || recPhoneDict.containsKey("all"))) {
                            //promotionType为1、自提件、客户编码在本地配置的范围内时只提示
                            String text = "";
                            if (recPhoneDict.containsKey("all")) {
                                text = recPhoneDict.get("all");
                            } else {
                                if (recPhoneDict.containsKey(respWaitSigIn.customerCode)) {
                                    text = recPhoneDict.get(respWaitSigIn.customerCode);
                                }
                            }
                            if (!StringUtil.isNullEmpty(text)) {
                                UIUtil.showToast(text);
                            }
                        } else {
                            coreActivity.jumpToSystemCallActivity(coreActivity, respWaitSigIn.recipientVirtualNumber);
                            callPhone(respWaitSigIn);
                        }
                    }
                    if (v == holder.txt_deliver) {
                        //妥投签收，自提签收
                        if (respWaitSigIn.isSelfSign()) {
                            toSign(respWaitSigIn, true);
                        } else {
                            toDeliver(respWaitSigIn);
                        }
                    }

                    if (v == holder.location_rec) {
                        jumpMap(StringUtil.getValueEmpty(respWaitSigIn.consigneeAddressName + respWaitSigIn.consigneeAddressInfo));
                    }
                    //打开运单详情
                    if (v == holder.layout_content) {
                        // The preference is read on each tap, so a changed "ydgz_open" setting
                        // applies to the next detail page without rebinding.
                        newDetailView = mSharedUtil.getValue("ydgz_open", false);
                        OpenOrderUtils.jumpBillDetailActivity(coreActivity, respWaitSigIn.waybillNo, newDetailView, null);
                    }
                    //风控标签 风控页面
                    if (v == holder.tv_risk) {
                        // After opening the risk page, the cast requires the hosting activity to
                        // be a DeliveryActivity.
                        coreActivity.goToActivityWebQcRiskList(respWaitSigIn.waybillNo, null);
                        ((DeliveryActivity) coreActivity).baiduMdj();
                    }

                }
            };
            // Listeners are attached after all content is set, so a failure during binding goes to
            // the catch and leaves none attached.
            holder.cancel_delivery.setOnClickListener(viewListener);
            holder.openOrderView.setOnClickListener(viewListener);
            holder.txt_print.setOnClickListener(viewListener);
            holder.txt_problem.setOnClickListener(viewListener);
            holder.order_copy.setOnClickListener(viewListener);
            holder.txtReceiverPhone.setOnClickListener(viewListener);
            holder.txt_problem_add.setOnClickListener(viewListener);
            holder.txt_deliver.setOnClickListener(viewListener);
            holder.location_rec.setOnClickListener(viewListener);
            holder.layout_content.setOnClickListener(viewListener);
            holder.virtual_phone.setOnClickListener(viewListener);
            holder.tv_problem_look.setOnClickListener(viewListener);
            holder.tv_risk.setOnClickListener(viewListener);
            holder.phone_image.setOnClickListener(viewListener);
        } catch (Exception e) {
            // Clearing here mirrors the list above. Any new clickable view must be added to both
            // lists.
            e.printStackTrace();
            holder.cancel_delivery.setOnClickListener(null);
            holder.openOrderView.setOnClickListener(null);
            holder.txt_print.setOnClickListener(null);
            holder.txt_problem.setOnClickListener(null);
            holder.order_copy.setOnClickListener(null);
            holder.txtReceiverPhone.setOnClickListener(null);
            holder.txt_problem_add.setOnClickListener(null);
            holder.txt_deliver.setOnClickListener(null);
            holder.location_rec.setOnClickListener(null);
            holder.layout_content.setOnClickListener(null);
            holder.virtual_phone.setOnClickListener(null);
            holder.tv_problem_look.setOnClickListener(null);
            holder.tv_risk.setOnClickListener(null);
            holder.phone_image.setOnClickListener(null);
        }
    }

    /**
     * Decides which of the six type badges appear and keeps at most two visible. All six are
     * hidden first, because recycled holders keep earlier visibility.
     */
    private static void showTags(TaskViewHolder holder, SignItem respWaitSigIn) {
        holder.txt_dj_type.setVisibility(View.GONE);
        holder.txt_vip.setVisibility(View.GONE);
        holder.txt_gong_type.setVisibility(View.GONE);
        holder.txt_jp_type.setVisibility(View.GONE);
        holder.txt_limit.setVisibility(View.GONE);
        holder.txt_gui_type.setVisibility(View.GONE);
        // Index order is the priority order: 0 fixed-customer badge, 1 vip, 2 B2B, 3 jingPin, 4
        // time-limit, 5 CP55 type. Lower indexes survive the trimming below.
        boolean[] flag = new boolean[6];
        if ("VIP02228".equals(respWaitSigIn.customerCode)) {
            holder.txt_dj_type.setVisibility(View.VISIBLE);
            flag[0] = true;
        }
        // The vip badge is skipped whenever badge 0 is shown, so those two never appear together.
        if (respWaitSigIn.promotionType == 1 && !flag[0]) {
            holder.txt_vip.setVisibility(View.VISIBLE);
            flag[1] = true;
        }
        if ("B2B".equals(respWaitSigIn.bizModel)) {
            holder.txt_gong_type.setVisibility(View.VISIBLE);
            flag[2] = true;
        }
        if (respWaitSigIn.jingPinType == 1) {
            holder.txt_jp_type.setVisibility(View.VISIBLE);
            flag[3] = true;
        }

        if (respWaitSigIn.productTypeFlag == 1) {
            holder.txt_limit.setVisibility(View.VISIBLE);
            flag[4] = true;
        }

        if ("CP55".equals(respWaitSigIn.type)) {
            holder.txt_gui_type.setVisibility(View.VISIBLE);
            flag[5] = true;
        }
        int visibleNum = 0;
        for (boolean b : flag) {
            if (b) {
                visibleNum++;
            }
        }
        // Example: flags 0, 2, 3 and 4 set gives visibleNum 4. At i=5 nothing is set. i=4 hides
        // the time-limit badge, leaving 3. i=3 hides jingPin, leaving 2, and the loop breaks, so
        // badges 0 and 2 remain.
        if (visibleNum > 2) {
            //超过两个，从后往前隐藏到只剩两个
            for (int i = 5; i >= 0; i--) {
                if (flag[i]) {
                    switch (i) {
                        case 0:
                            holder.txt_dj_type.setVisibility(View.GONE);
                            break;
                        case 1:
                            holder.txt_vip.setVisibility(View.GONE);
                            break;
                        case 2:
                            holder.txt_gong_type.setVisibility(View.GONE);
                            break;
                        case 3:
                            holder.txt_jp_type.setVisibility(View.GONE);
                            break;
                        case 4:
                            holder.txt_limit.setVisibility(View.GONE);
                            break;
                        case 5:
                            holder.txt_gui_type.setVisibility(View.GONE);
                            break;
                    }
                    visibleNum--;
                    if (visibleNum == 2) {
                        break;
                    }
                }

            }
        }
    }

    /**
     * Delivery path from the row's delivery button. Every check that fails stops the flow. Only a
     * waybill that passes both steps, or that is confirmed in the sign-note dialog, is queued for
     * the scan page.
     */
    private void toDeliver(SignItem respWaitSigIn) {
        //第一步，校验是否欠费
        if ("1".equals(respWaitSigIn.column44)) {
            UIUtil.showToast("该运单暂未支付运费，暂不能签收，请联系营销中心催缴");
            return;
        }
        //第二步，判断客户设置
        if (dictList != null && !dictList.isEmpty()) {
            // Entries match on dictValue against either the data source type or the customer code.
            // The loop stops at the first matching entry that blocks or shows a note. Matching
            // entries without either rule let the loop go on.
            for (DictBean dictBean : dictList) {
                //匹配数据来源或客户编码
                if (dictBean.dictValue.equals(respWaitSigIn.dataSourceType) || dictBean.dictValue.equals(respWaitSigIn.customerCode)) {

                    // When externalParam1 is "1", the waybill must have been called first
                    // (isConcat set by callPhone). Otherwise a hint with the phone icon is shown
                    // and nothing proceeds.
                    if ("1".equals(dictBean.externalParam1)) {
                        //如果需要电联，则判断是否已经电联
                        if (respWaitSigIn.isConcat == 0) {
                            coreActivity.showDialogSpannable("电联提醒", getSpannableString(), "我知道了", null);
                            return;
                        }
                    }
                    // A non-empty remark shows a cancel/continue dialog. Only a true result
                    // continues to the scan page, and the method returns right away so it does not
                    // also fall through to the call below.
                    if (!StringUtil.isNullEmpty(dictBean.remark)) {
                        coreActivity.showDialog("签收说明", dictBean.remark, "取消", "继续签收", new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object objResult) {
                                if ((boolean) objResult) {
                                    toDeliverPage(StringUtil.getValueEmpty(respWaitSigIn.waybillNo));
                                }
                            }
                        });
                        return;
                    }
                }

            }
        }
        // Reached when there is no dictionary, no matching entry, or only matching entries without
        // a call rule or note.
        toDeliverPage(StringUtil.getValueEmpty(respWaitSigIn.waybillNo));
    }

    /**
     * Adds the waybill to the per-user JSON queue in SharedPreferences, unless it is already
     * there, then opens the delivery scan screen, which reads that queue.
     */
    private void toDeliverPage(String waybillNo) {
        // An empty stored value leaves scanList as a new empty list. Otherwise the list is rebuilt
        // from JSON each time.
        String str_scans_list = mSharedUtil.getValue(h5_key, "");
        H5ScanWaybill h5ScanWaybill = new H5ScanWaybill(waybillNo, DateHelper.GetScanTime(), loginInfoBean.getUserName(), "");

        List<H5ScanWaybill> scanList = new ArrayList<>();
        ArrayList<String> waybillList = new ArrayList<>();

        if (!StringUtil.isNullEmpty(str_scans_list)) {
            scanList = GsonHelper.jsonToList(str_scans_list, H5ScanWaybill.class);
        }

        for (H5ScanWaybill wb : scanList) {
            waybillList.add(wb.getWaybillNo());
        }
        // Duplicates are detected by waybill number only. A waybill already queued keeps its first
        // scan time and user, and nothing is written back.
        if (!waybillList.contains(waybillNo)) {
            scanList.add(h5ScanWaybill);
            mSharedUtil.setValue(h5_key, GsonHelper.objectToString(scanList));
        }
        // The scan screen opens even when nothing was added, so repeated taps just reopen it.
        coreActivity.goToActivityCamera(NewDeliveryScanActivity.class);
    }

    /**
     * Marks the in-memory item as contacted before reporting the call. The flag lives only on this
     * SignItem and is lost if the list is reloaded.
     */
    private void callPhone(SignItem respWaitSigIn) {
        respWaitSigIn.isConcat = 1;
        signPresenter.callPhone(StringUtil.getValueEmpty(respWaitSigIn.waybillNo));
    }

    /**
     * Builds the call-first hint with a 20dp phone icon drawn in place of one character.
     */
    private SpannableString getSpannableString() {
        SpannableString spannableString = new SpannableString("为提升末端服务体验，签收前需要提前电联客户，检测到您还未联系客户，请点击x图标联系客户后再操作签收！");
        //用电话图标替换文字中的x，显示大小为20dp
        Drawable d = coreActivity.getResources().getDrawable(R.mipmap.icon_phone_press);
        // Both bounds come from DisplayUtil.dp2px on 20, so the icon is square and scales with
        // screen density.
        d.setBounds(0, 0, DisplayUtil.dp2px(coreActivity, 20), DisplayUtil.dp2px(coreActivity, 20));
        ImageSpan span = new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
        // The span covers only offset 36, which is the 'x' in the text. Counting from 0, the hint
        // has 36 characters before that 'x'. Any edit to the text before it shifts this offset and
        // must be reflected here.
        spannableString.setSpan(span, 36, 37, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Sign path, used by the open-order button and by self-pickup sign. It runs the same checks as
     * toDeliver, but its final step asks for location permission and opens the sign page instead
     * of the scan queue.
     */
    private void toSign(SignItem respWaitSigIn, boolean selfSign) {

        //第一步，校验是否欠费
        if ("1".equals(respWaitSigIn.column44)) {
            UIUtil.showToast("该运单暂未支付运费，暂不能签收，请联系营销中心催缴");
            return;
        }
        //第二步，判断客户设置
        if (dictList != null && !dictList.isEmpty()) {
            for (DictBean dictBean : dictList) {
                //匹配数据来源或客户编码
                if (dictBean.dictValue.equals(respWaitSigIn.dataSourceType) || dictBean.dictValue.equals(respWaitSigIn.customerCode)) {
                    if ("1".equals(dictBean.externalParam1)) {
                        //如果需要电联，则判断是否已经电联
                        if (respWaitSigIn.isConcat == 0) {
                            coreActivity.showDialogSpannable("电联提醒", getSpannableString(), "我知道了", null);
                            return;
                        }
                    }
                    if (!StringUtil.isNullEmpty(dictBean.remark)) {
                        coreActivity.showDialog("签收说明", dictBean.remark, "取消", "继续签收", new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object objResult) {
                                if ((boolean) objResult) {
                                    toSignPage(respWaitSigIn, selfSign);
                                }
                            }
                        });
                        return;
                    }
                }
            }
        }
        // selfSign is passed through unchanged, so the sign page knows whether this is a
        // self-pickup sign.
        toSignPage(respWaitSigIn, selfSign);
    }

    /**
     * The sign page opens only after the location-permission check reports success.
     */
    private void toSignPage(SignItem respWaitSigIn, boolean selfSign) {
        //第三步 校验是否开启定位权限
        GpsPresenter gpsPresenter = new GpsPresenter(coreActivity);
        gpsPresenter.checkLocationPermission(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                // Only a non-null Boolean true continues. Null or false leaves the user on the
                // list with no further action.
                if (object != null && (boolean) object) {
                    //第四步 有定位权限后进入签收页
                    signPage(respWaitSigIn, selfSign, SignNewActivity.class);
                }
            }
        });

    }

    /**
     * Packs the fixed scan parameters and the waybill number for the sign screen. On RESULT_OK it
     * updates both the list and the host.
     */
    private void signPage(SignItem respWaitSigIn, boolean selfSign/*自提签收*/, Class<?> cls) {
        Bundle bundle = new Bundle();
        bundle.putString("scanType", "15");  //扫描方式
        bundle.putString("scanCategory", "101"); //扫描种类
        bundle.putString("sign_flag", "01"); //签收
        bundle.putBoolean("SELF_SIGN", selfSign); //自提
        bundle.putString("billcode", "" + respWaitSigIn.waybillNo); //运单号
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent("待派任务_签收");
        coreActivity.goToActivityCameraMap(coreActivity, cls, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    BMSApplication.sBMSApplication.onMobclickAgentNetEvent("待派任务_签收");
                    // List.remove(Object) removes by equals. Removing this captured item keeps the
                    // list in step with the signed waybill even if positions moved in the
                    // meantime.
                    respWaitSigIns.remove(respWaitSigIn);//移除已签收运单
                    notifyDataSetChanged();
                    // The host activity result and the listener call (with null) tell the calling
                    // screen that a waybill was signed.
                    coreActivity.setResult(Activity.RESULT_OK);
                    if (listener != null) {
                        listener.onCallBack(null);
                    }
                }
            }
        });
    }

    /**
     * Opens the problem-report web page for a waybill and records the UI event before building the
     * URL.
     */
    private void problemAdd(String billCode) {
        Bundle bundle = new Bundle();
        bundle.putString("bill_code", billCode);
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent("待派任务_问题件上传");
        // The waybill number is appended directly after the route returned for "wtjsb", followed
        // by a fixed system parameter. The route must therefore end where a value can be appended.
        bundle.putString("load_url", BMSApplication.sBMSApplication.getPrivilegeRoute("wtjsb") + billCode + "&system=ucb");
        bundle.putString("menu_code", "wtjsb");
        coreActivity.goToActivityWebQc(bundle, null);
    }

    private void refresh(OrderItem respWaitSigIn) {
        //本地删除并更新界面，再更新今日计数
        respWaitSigIns.remove(respWaitSigIn);
        notifyDataSetChanged();
        if (coreActivity instanceof DeliveryActivity) {//在待派任务才更新
            ((DeliveryActivity) coreActivity).updateTodayCountLableByDecrement();
            ((DeliveryActivity) coreActivity).orderListPresenter.updateEmpty();
        }
        coreActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * Host callback that receives cancel-dispatch results and successful-sign notices. May be
     * null, which signPage checks.
     */
    ICallBackResultListener listener;
    /**
     * Used for cancel-dispatch, problem lookup and call reporting.
     */
    SignPresenter signPresenter;//签收相关逻辑
    private PrinterOpenPresenter printPresenter;
    LoginInfoBean loginInfoBean;

    /**
     * 用已安装的地图打开详细地址
     *
     * @param address
     */
    private void jumpMap(String address) {
        // The check for installed map apps comes before the address check, so without such an app
        // the install hint appears even for an empty address.
        List<MapEntity> maps = MapHelper.getMaps(coreActivity);
        if (maps.isEmpty()) {
            UIUtil.showToast("请安装高德或百度地图！");
        } else if (StringUtil.isNullEmpty(address)) {
            UIUtil.showToast("地址不可以为空！");
        } else {
            MapHelper.openMap(coreActivity, maps, address);
        }
    }

    /**
     * Clears all selections, redraws, then notifies the optional callback so the host can update
     * its counts.
     */
    public void resetSelectStatus() {
        selectsHashMap.clear();
        notifyDataSetChanged();
        if (callBack != null) {
            callBack.onUpdata();
        }
    }

    public void setCallBack(DeliveryActivity.UpDataCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * Page index passed in by the host and kept public for it to read back.
     */
    public Integer pagePosition;

    /**
     * Sign-rule dictionary used by toDeliver and toSign. Null or empty disables the call-first and
     * sign-note checks.
     */
    public void setDict(List<DictBean> dictList) {
        this.dictList = dictList;
    }

    /**
     * Stored by reference and read at bind and click time. Setting it after rows are shown takes
     * effect on the next bind.
     */
    public void setRecPhoneDict(Map<String, String> dictByTypeCode) {
        this.recPhoneDict = dictByTypeCode;
    }

    /**
     * Looks up every row view once in the constructor, so binding only sets values.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView txtWaybill;
        ImageView order_copy;
        TextView tag_receipt;
        LinearLayout layout_content;
        TextView tag_collection;
        TextView tag_fresh;
        TextView tag_warehouse;
        TextView tag_dispatch;
        TextView tag_quantity;
        TextView txt_consignName;
        TextView txt_quantity;
        TextView txt_realWeight;
        TextView txt_volume;
        TextView txt_vip, txt_limit, txt_jp_type, txt_gui_type, txt_dj_type, txt_gong_type;
        View receiverView;
        TextView txtReceiverCompany;
        TextView txtReceiverName;
        TextView txtReceiverPhone, virtual_phone;
        ImageView phone_image;
        TextView txtReceiverAddress;
        ImageView location_rec;
        TextView txt_deliver;
        TextView txt_problem_add;
        TextView txt_problem;
        TextView txt_money;
        View txt_print;
        TextView txtTimeLan, limitTime;
        TextView cancel_delivery;
        TextView openOrderView;
        TextView tv_risk, tv_problem_look, risk_money;
        LinearLayout risk_layout;

        /**
         * Finds each view by id in item_delivery_list. The casts require the layout types to match
         * the field types.
         */
        public TaskViewHolder(View view) {
            super(view);
            this.view = view;
            txtWaybill = (TextView) view.findViewById(R.id.txt_waybill);
            order_copy = (ImageView) view.findViewById(R.id.order_copy);
            tag_receipt = (TextView) view.findViewById(R.id.tag_receipt);
            layout_content = (LinearLayout) view.findViewById(R.id.layout_content);
            tag_collection = (TextView) view.findViewById(R.id.tag_collection);
            tag_fresh = (TextView) view.findViewById(R.id.tag_fresh);

            tag_warehouse = (TextView) view.findViewById(R.id.tag_warehouse);
            tag_dispatch = (TextView) view.findViewById(R.id.tag_dispatch);
            tag_quantity = (TextView) view.findViewById(R.id.tag_quantity);

            txt_consignName = (TextView) view.findViewById(R.id.txt_consignName);
            txt_quantity = (TextView) view.findViewById(R.id.txt_quantity);
            txt_realWeight = (TextView) view.findViewById(R.id.txt_realWeight);
            txt_volume = (TextView) view.findViewById(R.id.txt_volume);
            txt_vip = (TextView) view.findViewById(R.id.txt_vip);
            txt_limit = (TextView) view.findViewById(R.id.txt_limit);
            txt_jp_type = (TextView) view.findViewById(R.id.txt_jp_type);
            txt_gui_type = (TextView) view.findViewById(R.id.txt_gui_type);
            txt_dj_type = (TextView) view.findViewById(R.id.txt_dj_type);
            txt_gong_type = (TextView) view.findViewById(R.id.txt_gong_type);

            receiverView = view.findViewById(R.id.linear_receiver_view);
            txtReceiverCompany = (TextView) view.findViewById(R.id.txt_receiver_company);
            txtReceiverName = (TextView) view.findViewById(R.id.txt_receiver_name);
            txtReceiverPhone = (TextView) view.findViewById(R.id.txt_receiver_phone);
            virtual_phone = (TextView) view.findViewById(R.id.virtual_phone);
            phone_image = (ImageView) view.findViewById(R.id.phone_image);
            txtReceiverAddress = (TextView) view.findViewById(R.id.txt_rec_addres);
            location_rec = (ImageView) view.findViewById(R.id.location_rec);
            txt_deliver = (TextView) view.findViewById(R.id.txt_deliver);
            txt_problem_add = (TextView) view.findViewById(R.id.txt_problem_add);
            txt_problem = (TextView) view.findViewById(R.id.txt_problem);
            txt_money = (TextView) view.findViewById(R.id.txt_money);
            txt_print = view.findViewById(R.id.txt_print);
            txtTimeLan = (TextView) view.findViewById(R.id.txt_time_lan);
            limitTime = (TextView) view.findViewById(R.id.limit_time);
            cancel_delivery = (TextView) view.findViewById(R.id.cancel_delivery);
            openOrderView = (TextView) view.findViewById(R.id.txt_open_order);

            tv_risk = (TextView) view.findViewById(R.id.tv_risk);
            tv_problem_look = (TextView) view.findViewById(R.id.tv_problem_look);
            risk_money = (TextView) view.findViewById(R.id.risk_money);
            risk_layout = (LinearLayout) view.findViewById(R.id.risk_layout);
        }
    }

    /**
     * Returns 0 for a null list. onBindViewHolder indexes the same list, so both must see the same
     * reference.
     */
    @Override
    public int getAdapterItemCount() {
        return respWaitSigIns != null ? respWaitSigIns.size() : 0;
    }


}
