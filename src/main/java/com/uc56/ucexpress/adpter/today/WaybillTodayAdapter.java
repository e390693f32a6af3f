/*
 * Binds a list of WaybillQuery records to RecyclerView rows that show the waybill number and time,
 * sender and receiver details, payment, freight and goods figures. When configName is "密文", sender
 * and receiver fields flagged by senderEncryption or receiveEncryption are masked, and a per-row
 * icon lets the user reveal one side, which re-masks every other row. Multi-select state lives in
 * selectsHashMap, keyed by waybill number, so it survives view recycling and data replacement. Row
 * clicks go to ViewClickListener with a numeric action code, and reveal taps go to
 * ViewClickWaybillListener. setData should come first, because setPartnerVo and setProduct edit
 * the held records in place.
 */
package com.uc56.ucexpress.adpter.today;

import android.app.Activity;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.waybill.WaybillQuery;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.listener.ViewClickWaybillListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.db.AreaHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WaybillTodayAdapter extends BaseRecyclerAdapter<WaybillTodayAdapter.StatisticsLanSignListViewHolder> {
    /**
     * Used to inflate rows, to build each row's gesture detector and as the context for starting
     * the dial screen.
     */
    private Activity context;
    /**
     * onBindViewHolder shows the pay status icon only when this is 0. Value 1 hides the bottom
     * icons, the right layout and the sender reveal icon, and shows signTime instead of
     * consignorTime.
     */
    int pageType;//1 已签收列表

    /**
     * setData replaces this reference and does not copy it, so setPartnerVo and setProduct write
     * into the caller's own WaybillQuery objects.
     */
    private List<WaybillQuery> list = new ArrayList<>();
    private ViewClickListener viewClickListener;
    private ViewClickWaybillListener waybillListener;
    /**
     * Presence of a key means that waybill is selected; the stored value is always true. setData
     * never clears it, so selections carry over to new data until resetSelectStatus. Rows that
     * share a waybill number share one selection.
     */
    private HashMap<String, Boolean> selectsHashMap = new HashMap<>();
    /**
     * Masking applies only while this equals "密文" exactly. Any other value shows every field in
     * plain text and hides both reveal icons.
     */
    String configName = "密文";
    public WaybillTodayAdapter(Activity context, int pageType) {
        this.context = context;
        this.pageType = pageType;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh. getAdapterItemCount reports
     * 0 while the list is null.
     */
    public void setData(List<WaybillQuery> list) {
        this.list = list;
    }

    /**
     * Takes effect on the next bind; the caller must refresh for visible rows to change.
     */
    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * Overload for the reveal listener. Sender reveals report code 2 and receiver reveals report
     * code 7, each with the waybill number.
     */
    public void setViewClickListener(ViewClickWaybillListener viewClickListener) {
        this.waybillListener = viewClickListener;
    }


    /**
     * Until it is resolved, senderName holds a key into partnerVoMap. A match replaces it and
     * column2_name with the mapped name and sets haveSenderName, so later calls skip that record.
     * For example, senderName "C01" with the map {"C01":"Acme"} becomes "Acme". The rows refresh
     * only if at least one record changed.
     */
    public void setPartnerVo(Map<String, String> partnerVoMap) {
        boolean isFreshBill = false;
        for (WaybillQuery waybillVo : list) {
            String customerCode = waybillVo.senderName;
            if (customerCode != null) {
                if (!waybillVo.haveSenderName &&
                        partnerVoMap.containsKey(customerCode)) {
                    waybillVo.senderName = partnerVoMap.get(customerCode);
                    waybillVo.column2_name = partnerVoMap.get(customerCode);
                    waybillVo.haveSenderName = true;
                    isFreshBill = true;
                }
            }

        }
        if (isFreshBill) {
            notifyDataSetChanged();
        }

    }

    /**
     * Sets productCode by waybill number and never refreshes rows; waybill numbers missing from
     * the map keep their old value.
     */
    public void setProduct(Map<String, String> productMap) {
        for (WaybillQuery waybillVo : list) {
            String waybillno = waybillVo.waybillNo;
            if (productMap.containsKey(waybillno)) {
                waybillVo.productCode = productMap.get(waybillno);
            }
        }
    }

    @Override
    public StatisticsLanSignListViewHolder getViewHolder(View view) {
        return new StatisticsLanSignListViewHolder(view);
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; the parent is passed only
     * for layout params.
     */
    @Override
    public StatisticsLanSignListViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_statistics_lan_item_new, parent, false);
        return new StatisticsLanSignListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StatisticsLanSignListViewHolder holder, int position, boolean isItem) {
        // While the list is null the row is left unbound and keeps whatever a recycled holder last
        // showed.
        if (list == null) return;
        if (position > list.size()) return;
        WaybillQuery respDataStatisticsLanList = list.get(position);
        // Order matters: the encryption icon checks below and the pageType 1 block run after the
        // info blocks, so they override visibility set earlier.
        initWaybillInfo(holder, respDataStatisticsLanList);
        initSendInfo(holder, respDataStatisticsLanList);
        holder.tvPayMethod.setText(respDataStatisticsLanList.paymentTypeName);

        // A payStatus of "1" picks the first icon and any other non-null value picks the second;
        // null, or pageType other than 0, hides the icon.
        if (respDataStatisticsLanList.payStatus != null && pageType==0) {
            holder.payStatus.setVisibility(View.VISIBLE);
            if ("1".equals(respDataStatisticsLanList.payStatus)) {
                holder.payStatus.setImageResource(R.mipmap.ic_paystatus_1);
            } else {
                holder.payStatus.setImageResource(R.mipmap.ic_paystatus_2);
            }
        } else {
            holder.payStatus.setVisibility(View.GONE);
        }

        // A null or empty ct02 shows "￥0.0" instead of a bare currency sign.
        if (!StringUtil.isNullEmpty(respDataStatisticsLanList.ct02)) {
            holder.tvGpMoney.setText("￥" + StringUtil.getStringValue(respDataStatisticsLanList.ct02));
        } else {
            holder.tvGpMoney.setText("￥" + "0.0");
        }
        holder.tvCarriageMoney.setText("￥" + NumberUtils.getBigDecimalValue_2(respDataStatisticsLanList.freight));
        initReceive(holder, respDataStatisticsLanList);
        //寄件人 图标，可加密才显示
        if ("密文".equals(configName) && respDataStatisticsLanList.senderEncryption) {
            holder.iv_sender_look.setVisibility(View.VISIBLE);
        } else {
            holder.iv_sender_look.setVisibility(View.GONE);
        }
        //收件人 图标，可加密才显示
        if ("密文".equals(configName) && respDataStatisticsLanList.receiveEncryption) {
            holder.iv_receive_look.setVisibility(View.VISIBLE);
        } else {
            holder.iv_receive_look.setVisibility(View.GONE);
        }
        //已签收列表
        if (pageType == 1) {
            holder.linear_bottom_icons.setVisibility(View.GONE);
            holder.right_layout.setVisibility(View.GONE);
            holder.iv_sender_look.setVisibility(View.GONE);
        }
        // A new listener is built on each bind and captures that bind's record, so a recycled
        // holder always reports its current record. It tells the source by comparing v with the
        // holder's views and maps them to codes: row or swipe layout 0, tracking 1, select 2,
        // problem 3, again 4, modify 5, stop 6, cancel 7.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, nothing happens, not even the select toggle, because the
                // return comes before the selection code.
                if (viewClickListener == null) {
                    return;
                }
                if (v == holder.swipeMenuLayout || v == holder.view) {
                    viewClickListener.onClick(0, respDataStatisticsLanList);
                } else if (v == holder.trackingTextView) {
                    viewClickListener.onClick(1, respDataStatisticsLanList);

                } else if (v == holder.selectView) {
                    // A row with an empty waybill number cannot be selected. The map is updated
                    // before code 2 is reported, so the listener already sees the new state
                    // through getSelectCount or getSelectItems.
                    String waybillno = respDataStatisticsLanList.waybillNo;
                    if (TextUtils.isEmpty(waybillno)) return;
                    holder.selectView.setSelected(!holder.selectView.isSelected());
                    if (holder.selectView.isSelected()) {
                        selectsHashMap.put(waybillno, true);
                    } else {
                        selectsHashMap.remove(waybillno);
                    }
                    viewClickListener.onClick(2, respDataStatisticsLanList);
                } else if (v == holder.tvProblem) {
                    viewClickListener.onClick(3, respDataStatisticsLanList);
                } else if (v == holder.txt_again) {
                    viewClickListener.onClick(4, respDataStatisticsLanList);
                } else if (v == holder.txt_modify) {
                    viewClickListener.onClick(5, respDataStatisticsLanList);
                } else if (v == holder.txt_stop_order) {
                    viewClickListener.onClick(6, respDataStatisticsLanList);
                } else if (v == holder.txt_cancel_order) {
                    viewClickListener.onClick(7, respDataStatisticsLanList);
                }

            }
        };

        // Every clickable view is re-assigned on each bind, replacing the listener left by the
        // holder's previous record.
        holder.view.setOnClickListener(onClickListener);
        holder.trackingTextView.setOnClickListener(onClickListener);
        holder.selectView.setOnClickListener(onClickListener);
        holder.tvProblem.setOnClickListener(onClickListener);
        holder.txt_again.setOnClickListener(onClickListener);
        holder.txt_modify.setOnClickListener(onClickListener);
        holder.txt_stop_order.setOnClickListener(onClickListener);
        holder.txt_cancel_order.setOnClickListener(onClickListener);
        holder.swipeMenuLayout.setOnClickListener(onClickListener);
    }

    private void initSendInfo(final StatisticsLanSignListViewHolder holder, final WaybillQuery waybillQuery) {
        String senderName = waybillQuery.senderName;
        if (senderName == null) {
            senderName = "";
        } else {
            senderName = waybillQuery.senderName;
        }
        //如果senderName字段被加密
        if ("密文".equals(configName) && waybillQuery.senderEncryption && !StringUtil.isNullEmpty(senderName)) {
            senderName = senderName.substring(0, 1) + "**";
        }
        holder.sendcustomerTextView.setText("寄件客户：" + senderName);


        //寄件人公司
        String sendCompanyName = waybillQuery.sendCompName;
        if (sendCompanyName == null) {
            sendCompanyName = "";
        } else {
            sendCompanyName = waybillQuery.sendCompName;
        }
        //如果sendCompName字段被加密
        if ("密文".equals(configName) && waybillQuery.senderEncryption && !StringUtil.isNullEmpty(sendCompanyName)) {
            sendCompanyName = sendCompanyName.substring(0, 1) + "**";
        }
        holder.sendcompanynameTv.setText("寄件公司：" + sendCompanyName);

        //寄件人
        String sendName = waybillQuery.sender;
        if (sendName == null) {
            sendName = "";
        }
        //如果sender字段被加密
        if ("密文".equals(configName) && waybillQuery.senderEncryption && !StringUtil.isNullEmpty(sendName)) {
            sendName = sendName.substring(0, 1) + "**";
        }
        holder.nameTv.setText("寄件人：" + sendName);

        String sendphone = waybillQuery.sendPhone;
        if (sendphone != null) {
            // Numbers already containing '*' are taken as masked and left alone. The dial listener
            // always uses the raw sendPhone, not the masked text.
            if ("密文".equals(configName) && !sendphone.contains("*") && waybillQuery.senderEncryption) {
                sendphone = StringUtil.getEncryptionPhone(sendphone);
            }
            holder.phone.setText(sendphone);
            holder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(waybillQuery.sendPhone)) return;
                    CoreActivity.jumpToSystemCallActivity(context, waybillQuery.sendPhone);
                }
            });
        } else {
            // Clearing the listener stops a recycled row from dialing the number of the record it
            // showed before.
            holder.phone.setText("***");
            holder.phone.setOnClickListener(null);
        }

        String sendaddress = waybillQuery.senderAddress;

        String address = "";
        // The region name is built by walking up parent codes from sendAddressCode. With a
        // grandparent and level type 4 it prepends the great-grandparent, so it reads
        // great-grandparent, grandparent, parent, self and then the street text. With a
        // grandparent at any other level it reads grandparent, parent, self and then the street
        // text. Masking keeps the region names and replaces only the street text with "****".
        DistrictBean bean = AreaHelper.getDistrictBean(waybillQuery.sendAddressCode);

        if (bean != null) {
            DistrictBean bean1 = AreaHelper.getDistrictBean(bean.getParentcode());
            DistrictBean bean2 = bean1 == null ? null : AreaHelper.getDistrictBean(bean1.getParentcode());
            if (bean2 != null) {
                DistrictBean bean3 = AreaHelper.getDistrictBean(bean2.getParentcode());
                if (bean.getLeveltype() == 4) {
                    address = "寄件地址：" + bean3.getName() + bean2.getName()
                            + bean1.getName() + bean.getName()
                            + StringUtil.getStringValue(sendaddress);
                    if ("密文".equals(configName) && waybillQuery.senderEncryption) {
                        address = "寄件地址：" + bean3.getName() + bean2.getName()
                                + bean1.getName() + bean.getName() + "****";
                    }
                } else {
                    address = "寄件地址：" + bean2.getName() + bean1.getName() + bean.getName() + StringUtil.getStringValue(sendaddress);

                    if ("密文".equals(configName) && waybillQuery.senderEncryption) {
                        address = "寄件地址：" + bean2.getName() + bean1.getName() + bean.getName() + "****";
                    }
                }
            } else {
                // Without a grandparent it uses the parent's name if present, then the district's
                // own name, and then the street text.
                address = "寄件地址：" + (bean1 == null ? "" : bean1.getName()) + bean.getName() + StringUtil.getStringValue(sendaddress);

                if ("密文".equals(configName) && waybillQuery.senderEncryption) {
                    address = "寄件地址：" + (bean1 == null ? "" : bean1.getName()) + bean.getName() + "****";
                }
            }
            holder.sendaddressTv.setText(address);
        } else {
            // When the code matches no district, only the raw address text is shown; masking hides
            // all of it.
            address = "寄件地址：" + StringUtil.getStringValue(sendaddress);
            if ("密文".equals(configName) && waybillQuery.senderEncryption) {
                address = "寄件地址：****";
            }
            holder.sendaddressTv.setText(address);
        }
        // Set again on each bind. A tap acts only while the record is masked: it clears the flag,
        // reports code 2 with the waybill number, then re-masks every other row.
        holder.iv_sender_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (waybillQuery.senderEncryption) {
                    waybillQuery.senderEncryption = false;
                    waybillListener.onClick(2, waybillQuery.waybillNo);
                    upDateList(holder.getAdapterPosition());
                }

            }
        });

    }

    /**
     * 更新状态,让除当前点击item外的所有item 设置为密文
     */
    private void upDateList(int position) {
        // Both flags are set on every row except the tapped one, so each reveal re-masks any row
        // revealed earlier, even on the other side. If getAdapterPosition returns
        // RecyclerView.NO_POSITION (-1), no index matches and every row is masked. The tapped row
        // keeps its other flag as it was.
        for (int i = 0; i < list.size(); i++) {
            WaybillQuery respDataStatisticsLanList = list.get(i);
            if (position != i) {
                respDataStatisticsLanList.senderEncryption = true;
                respDataStatisticsLanList.receiveEncryption = true;
            }
        }

        // A full refresh is needed because any number of rows may have changed flags.
        notifyDataSetChanged();
    }

    private void initWaybillInfo(final StatisticsLanSignListViewHolder holder, final WaybillQuery waybillQuery) {
        String time = "";
        if (waybillQuery.consignorTime == null) {
            time = "";
        } else {
            time = waybillQuery.consignorTime;
        }
        // On the signed list signTime replaces consignorTime outright; a null signTime gives an
        // empty time with no fallback.
        if (pageType == 1) {
            if (waybillQuery.signTime == null) {
                time = "";
            } else {
                time = waybillQuery.signTime;
            }
        }
        holder.timeTv.setText(DateUtil.getMDHM(time));

        String waybillCode = "";
        if (waybillQuery.waybillNo != null) {
            waybillCode = waybillQuery.waybillNo;
        }
        holder.waybillcodeTv.setText(waybillCode);
        TextViewCopyTools.copyTextView(holder.waybillcodeTv, true);
        // Selection is restored from the map on each bind, since a recycled holder still carries
        // the previous row's selected state.
        if (TextUtils.isEmpty(waybillCode)) {
            holder.selectView.setSelected(false);
        } else {
            holder.selectView.setSelected(selectsHashMap.containsKey(waybillCode));
        }
        /*
         * 手势识别，单击运单号时模仿item点击事件
         */
        final GestureDetectorCompat mDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener());
        //设置双击监听器
        mDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (viewClickListener != null) {
                    viewClickListener.onClick(0, waybillQuery);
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

        //把运单号的触摸事件交给手势识别，不消费事件
        holder.waybillcodeTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the view's other touch and click
                // handling still runs.
                mDetector.onTouchEvent(event);
                return false;
            }
        });


    }


    /**
     * 收件人信息
     */
    private void initReceive(final StatisticsLanSignListViewHolder holder, final WaybillQuery waybillQuery) {
        // The status code is mapped to display text by StringUtil.getWaybillStatus.
        holder.tv_status.setText(StringUtil.getWaybillStatus(waybillQuery.waybillStatus));
        //收件人手机号
        String phoneicon = waybillQuery.consigneePhone;
        if (phoneicon != null) {
            // Same rule as the sender phone: mask only when masking is on, the receiver is flagged
            // and the number has no '*' yet. Dialing uses the raw consigneePhone.
            if ("密文".equals(configName)&&!phoneicon.contains("*")  && waybillQuery.receiveEncryption) {
                phoneicon = StringUtil.getEncryptionPhone(phoneicon);
            }
            holder.tv_receive_phone.setText(phoneicon);
            holder.tv_receive_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(waybillQuery.consigneePhone)) return;
                    CoreActivity.jumpToSystemCallActivity(context, waybillQuery.consigneePhone);
                }
            });

        } else {
            // A null receiver phone shows empty text, unlike the sender side, which shows "***".
            holder.tv_receive_phone.setText("");
            holder.tv_receive_phone.setOnClickListener(null);
        }
        //收件人姓名
        String consignee = StringUtil.getStringValue(waybillQuery.consignee);
        //如果consignee字段被加密
        if ("密文".equals(configName) && waybillQuery.receiveEncryption && !StringUtil.isNullEmpty(consignee)) {
            // The emptiness check guards substring(0, 1). getStringValue has already turned a null
            // into the string used here.
            consignee = consignee.substring(0, 1) + "**";
        }
        holder.tv_receive.setText("收件人：" + consignee);
        //收件人公司名称
        String consigneeCompanyName = StringUtil.getStringValue(waybillQuery.consigneeCompName);
        //如果consigneeCompanyName字段被加密
        if ("密文".equals(configName) && waybillQuery.receiveEncryption && !StringUtil.isNullEmpty(consigneeCompanyName)) {
            consigneeCompanyName = consigneeCompanyName.substring(0, 1) + "**";
        }
        holder.tv_receive_company.setText("收件公司：" + consigneeCompanyName);

        //收件人虚拟手机号
        holder.virtual_layout.setVisibility(waybillQuery.recipientVirtuallyPhone == null ? View.GONE : View.VISIBLE);
        holder.tv_virtual_phone.setText(StringUtil.getStringValue(waybillQuery.recipientVirtuallyPhone));

        holder.tv_virtual_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreActivity.jumpToSystemCallActivity(context, waybillQuery.recipientVirtuallyPhone);
            }
        });
        // Same region walk as the sender address, using consigneeAddressCode and gated by
        // receiveEncryption instead.
        String address = "";
        String consigneeAddress = waybillQuery.consigneeAddress;
        DistrictBean bean = AreaHelper.getDistrictBean(waybillQuery.consigneeAddressCode);

        if (bean != null) {
            DistrictBean bean1 = AreaHelper.getDistrictBean(bean.getParentcode());
            DistrictBean bean2 = bean1 == null ? null : AreaHelper.getDistrictBean(bean1.getParentcode());
            if (bean2 != null) {
                DistrictBean bean3 = AreaHelper.getDistrictBean(bean2.getParentcode());
                if (bean.getLeveltype() == 4) {
                    address = "收件地址：" + bean3.getName() + bean2.getName()
                            + bean1.getName() + bean.getName()
                            + StringUtil.getStringValue(consigneeAddress);
                    if ("密文".equals(configName) && waybillQuery.receiveEncryption) {
                        address = "收件地址：" + bean3.getName() + bean2.getName()
                                + bean1.getName() + bean.getName() + "****";
                    }
                } else {
                    address = "收件地址：" + bean2.getName() + bean1.getName() + bean.getName() + StringUtil.getStringValue(consigneeAddress);

                    if ("密文".equals(configName) && waybillQuery.receiveEncryption) {
                        address = "收件地址：" + bean2.getName() + bean1.getName() + bean.getName() + "****";
                    }
                }
            } else {
                address = "收件地址：" + (bean1 == null ? "" : bean1.getName()) + bean.getName() + StringUtil.getStringValue(consigneeAddress);

                if ("密文".equals(configName) && waybillQuery.receiveEncryption) {
                    address = "收件地址：" + (bean1 == null ? "" : bean1.getName()) + bean.getName() + "****";
                }
            }
            holder.tv_receive_address.setText(address);
        } else {
            address = "收件地址：" + StringUtil.getStringValue(consigneeAddress);
            if ("密文".equals(configName) && waybillQuery.receiveEncryption) {
                address = "收件地址：****";
            }
            holder.tv_receive_address.setText(address);


        }
        holder.tv_goods.setText(waybillQuery.consignName);
        // Quantity is printed as is with the unit appended, while a null weight or volume shows
        // empty text rather than "nullkg".
        holder.tvCount.setText(waybillQuery.quantity + "件");
        if (waybillQuery.realWeight != null) {
            holder.tv_weight.setText(waybillQuery.realWeight + "kg");
        } else {
            holder.tv_weight.setText("");
        }
        if (waybillQuery.volume != null) {
            holder.tv_volume.setText(waybillQuery.volume + "m³");
        } else {
            holder.tv_volume.setText("");
        }

        //已签收列表中 promotionType 为 1 时显示标记
        holder.txt_vip.setVisibility(waybillQuery.promotionType == 1 && pageType == 1 ? View.VISIBLE : View.GONE);

        // Same reveal flow as the sender icon, but it clears receiveEncryption and reports code 7.
        holder.iv_receive_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (waybillQuery.receiveEncryption) {
                    waybillQuery.receiveEncryption = false;
                    waybillListener.onClick(7, waybillQuery.waybillNo);
                    upDateList(holder.getAdapterPosition());
                }

            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 重置选中的状态
     */
    public void resetSelectStatus() {
        // Clears every selection, including keys from earlier data, then refreshes so the select
        // views update.
        selectsHashMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts only current rows whose number is in the map, so keys left from earlier data are
     * ignored. Duplicate waybill numbers each count once per row.
     */
    public int getSelectCount() {
        if (list == null || list.isEmpty()) return 0;
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            WaybillQuery query = list.get(i);
            String waybillo = query.waybillNo;
            if (TextUtils.isEmpty(waybillo)) continue;
            if (selectsHashMap.containsKey(waybillo)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 判断是否全选
     */
    public boolean isAllSelect() {
        // Builds a new set of the list's waybill numbers, keeps only those also selected, and
        // returns true when none were dropped. For example, numbers {A,B} with selections {A,C}
        // give size 2 before and {A} after, so false. An empty list gives 0 == 0, so true.
        // retainAll changes only the new set, not the map.
        if (list == null) return false;
        Set set1 = selectsHashMap.keySet();
        Set set2 = new HashSet();
        for (int i = 0; i < list.size(); i++) {
            set2.add(list.get(i).waybillNo);
        }
        int setLen = set2.size();
        set2.retainAll(set1);
        return setLen == set2.size();
    }

    //全选
    public void selectAll() {
        // Adds every non-empty waybill number and keeps any existing keys, then refreshes so each
        // row rebinds as selected.
        if (list == null || list.isEmpty()) return;
        for (int i = 0; i < list.size(); i++) {
            WaybillQuery query = list.get(i);
            String waybillo = query.waybillNo;
            if (TextUtils.isEmpty(waybillo)) continue;
            selectsHashMap.put(waybillo, true);
        }
        notifyDataSetChanged();
    }

    public List<WaybillQuery> getSelectItems() {

        // Returns null for a null or empty list but an empty list when nothing is selected, so
        // callers must handle both.
        if (list == null || list.isEmpty()) return null;
        List<WaybillQuery> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            WaybillQuery query = list.get(i);
            String waybillo = query.waybillNo;
            if (TextUtils.isEmpty(waybillo)) continue;
            if (selectsHashMap.containsKey(waybillo)) {
                items.add(query);
            }
        }
        return items;
    }

    /**
     * Caches each row's child views once, at creation; onBindViewHolder and the init methods then
     * only set text, visibility and listeners on them.
     */
    class StatisticsLanSignListViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView trackingTextView, waybillcodeTv, timeTv, nameTv, phone, sendcustomerTextView,
                sendcompanynameTv, sendaddressTv, tv_receive_phone, tv_receive, tv_goods, tv_status, tvCount,
                tv_weight, txt_cancel_order, txt_stop_order, tvCarriageMoney, tvGpMoney, tv_receive_address,
                tv_receive_company, tv_volume, txt_vip, txt_modify, txt_again, tvPayMethod, tv_virtual_phone, tvProblem, tvPayStatus, iv_sender_look, iv_receive_look;
        LinearLayout swipeMenuLayout, right_layout, linear_bottom_icons;
        ImageView printTagImageView, payStatus;
        View selectView;
        LinearLayout virtual_layout;

        public StatisticsLanSignListViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // Kept as a plain View because the adapter only uses its selected state and its click.
            selectView = itemView.findViewById(R.id.tv_print_select);
            waybillcodeTv = (TextView) itemView.findViewById(R.id.waybillcodeTv);
            timeTv = (TextView) itemView.findViewById(R.id.timeTv);
            phone = (TextView) itemView.findViewById(R.id.send_phone);
            sendcompanynameTv = (TextView) itemView.findViewById(R.id.sendcompanynameTv);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            sendaddressTv = (TextView) itemView.findViewById(R.id.sendaddressTv);
            // Both reveal icons are looked up as TextView, matching their declared field type.
            iv_sender_look = (TextView) itemView.findViewById(R.id.iv_sender_look);
            iv_receive_look = (TextView) itemView.findViewById(R.id.iv_receive_look);
            payStatus = (ImageView) itemView.findViewById(R.id.pay_status);
            tvPayMethod = (TextView) itemView.findViewById(R.id.tv_pay_method);
            tvGpMoney = (TextView) itemView.findViewById(R.id.tv_gp_money);
            tvCarriageMoney = (TextView) itemView.findViewById(R.id.tv_carriage_money);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
            tvPayStatus = (TextView) itemView.findViewById(R.id.tv_pay_status);
            tvProblem = (TextView) itemView.findViewById(R.id.txt_problem);
            txt_again = (TextView) itemView.findViewById(R.id.txt_again);
            txt_modify = (TextView) itemView.findViewById(R.id.txt_modify);
            linear_bottom_icons = (LinearLayout) itemView.findViewById(R.id.linear_bottom_icons);
            swipeMenuLayout = (LinearLayout) itemView.findViewById(R.id.swipeMenuLayout);
            right_layout = (LinearLayout) itemView.findViewById(R.id.right_layout);
            txt_stop_order = (TextView) itemView.findViewById(R.id.txt_stop_order);
            txt_cancel_order = (TextView) itemView.findViewById(R.id.txt_cancel_order);
            printTagImageView = (ImageView) itemView.findViewById(R.id.img_printTag);
            virtual_layout = (LinearLayout) itemView.findViewById(R.id.virtual_layout);
            tv_virtual_phone = (TextView) itemView.findViewById(R.id.tv_virtual_phone);
            sendcustomerTextView = (TextView) itemView.findViewById(R.id.tv_sendcustomer);
            trackingTextView = (TextView) itemView.findViewById(R.id.tv_tracking);
            tv_status = (TextView) itemView.findViewById(R.id.status);
            tv_receive = (TextView) itemView.findViewById(R.id.tv_receive);
            tv_receive_phone = (TextView) itemView.findViewById(R.id.tv_receive_phone);
            tv_receive_company = (TextView) itemView.findViewById(R.id.tv_receive_company);
            tv_receive_address = (TextView) itemView.findViewById(R.id.tv_receive_address);
            tv_goods = (TextView) itemView.findViewById(R.id.tv_goods);
            tv_weight = (TextView) itemView.findViewById(R.id.tv_weight);
            tv_volume = (TextView) itemView.findViewById(R.id.tv_volume);
            txt_vip = (TextView) itemView.findViewById(R.id.txt_vip);
        }
    }
}
