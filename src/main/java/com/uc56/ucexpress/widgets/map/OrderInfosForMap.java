/*
 * Shows the sender and receiver details of one order on the map screen, with a distance label, a
 * navigation button and a row of action buttons whose labels and visibility depend on a mode.
 * Callers must invoke setData before any click is handled. It stores the owning map activity, the
 * mode (1 for pickup-pending, 2 for delivery-pending), the record for that mode and the distance,
 * then switches the layout and fills the text views. Clicks from the bound views all arrive in
 * onClick, which routes each one by view id and mode to calling, navigation, cancel, transfer,
 * sign or problem-report flows. Cancel and transfer results come back through callbacks that ask
 * the activity to drop the entry and redraw the map.
 */
package com.uc56.ucexpress.widgets.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MapActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.problem.ProblemPiecesActivity;
import com.uc56.ucexpress.beans.resp.RespDataQStayGet;
import com.uc56.ucexpress.beans.resp.RespNewQstayDelivery;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.BottomNavigationDialog;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.NavigationClickListener;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.util.OpenOrderUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.amap.AMapUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 地图: 寄件人信息，收件人信息
 */
public class OrderInfosForMap extends LinearLayout {
    /**
     * Holds what initView's inflate returns. Because the layout is attached to this container,
     * that value is this widget itself, and it serves as the anchor for the navigation dialog.
     */
    private View view;
    /**
     * Stays null until setData runs. Every click handler, navigation callback and activity-result
     * callback below dereferences it.
     */
    private MapActivity activity;
    /**
     * The binding class assigns fields without an access modifier by id from the inflated layout.
     * They must stay package-visible, and their names must match the assignments in that class.
     */
    LinearLayout sendInfoLayout;
    TextView senderCompanyTv;
    TextView senderNameTv;
    TextView senderPhoneTv;
    TextView senderAddresTv;
    RelativeLayout senderphoneLayout;

    //收件人信息
    LinearLayout receiverInfoLayout;
    TextView receiverCompanyTv;
    TextView receiverNameTv;
    TextView receiverPhoneTv;
    TextView receiverAddresTv;
    RelativeLayout receiverPhoneLayout;


    /**
     * This is the clickable area that opens the navigation-app chooser through onClick and
     * navigation().
     */
    RelativeLayout navagationLayout;
    /**
     * initData writes the formatted distance here, in meters or kilometers.
     */
    TextView distanceTv;

    //功能栏:
    TextView changeTv;
    /**
     * showType() relabels this view: it is the reply-time button in mode 1 and the sign button in
     * mode 2. In mode 1 its visibility is then set by initSwipeMenuView.
     */
    TextView replyTv;
    /**
     * Both the cancel and open buttons are shown in mode 1 and hidden in mode 2 by showType().
     */
    TextView backTv;
    TextView openTv;

    //待派单
    private RespDataQStayGet respDataQStayGet;
    //待派件
    private RespNewQstayDelivery respNewQstayDelivery;
    //1-待取件  2-待派件
    private int showType;
    /**
     * Treated as meters: initData switches to kilometers above 1000.
     */
    private float distance;//距离
    /**
     * Created only in initData's mode-2 branch. getFetchWaitSignDetail therefore needs setData to
     * have run in mode 2 first.
     */
    private SignPresenter signPresenter;
    /**
     * Created on the first navigation tap and reused for later taps.
     */
    private BottomNavigationDialog dialog;

    /**
     * Each callback builds a LatLng from the current record's latitude and longitude and passes
     * that record's send address as the destination label. Mode 1 reads the pickup record; any
     * other mode reads the delivery record, so the matching record must be non-null when a choice
     * is made.
     */
    private NavigationClickListener clickListener = new NavigationClickListener() {
        @Override
        public void onBaidu() {
            if (showType == 1) {
                AMapUtil.invokingBaidu(activity, new LatLng(respDataQStayGet.getLatitude(), respDataQStayGet.getLongitude()), respDataQStayGet.getSendAddress());
            } else {
                AMapUtil.invokingBaidu(activity, new LatLng(respNewQstayDelivery.getLatitude(), respNewQstayDelivery.getLongitude()), respNewQstayDelivery.getSendAddress());
            }
        }

        @Override
        public void onGaode() {
            if (showType == 1) {
                AMapUtil.invokingGaode(activity, new LatLng(respDataQStayGet.getLatitude(), respDataQStayGet.getLongitude()), respDataQStayGet.getSendAddress());
            } else {
                AMapUtil.invokingGaode(activity, new LatLng(respNewQstayDelivery.getLatitude(), respNewQstayDelivery.getLongitude()), respNewQstayDelivery.getSendAddress());

            }
        }

        @Override
        public void onTengxun() {
            if (showType == 1) {
                AMapUtil.invokingTengxun(activity, new LatLng(respDataQStayGet.getLatitude(), respDataQStayGet.getLongitude()), respDataQStayGet.getSendAddress());
            } else {
                AMapUtil.invokingTengxun(activity, new LatLng(respNewQstayDelivery.getLatitude(), respNewQstayDelivery.getLongitude()), respNewQstayDelivery.getSendAddress());

            }
        }
    };

    /**
     * All three constructors end in initView, so the layout is inflated and bound whether the view
     * is created in code or from XML.
     */
    public OrderInfosForMap(Context context) {
        super(context);
        initView(context);
    }

    public OrderInfosForMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderInfosForMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化view
     */
    private void initView(Context context) {
        // With attachToRoot set to true, the layout's children are added to this LinearLayout, and
        // the root (this) is returned.
        view = LayoutInflater.from(context).inflate(R.layout.view_orderinfos_map, this, true);
        // Binding must come after inflation because it looks up the child views by id. Any missing
        // id makes binding throw.
        ButterKnife.bind(this, view);

    }

    /**
     * 设置数据
     *
     * @param activity         activity
     * @param type             1-待取件  2-待派件
     * @param respDataQStayGet 待派单
     * @param newQstayDelivery 待派件
     * @param distance         距离
     */
    public void setData(MapActivity activity, int type, RespDataQStayGet respDataQStayGet, RespNewQstayDelivery newQstayDelivery, float distance) {
        // The fields are assigned before showType() and initData() because both read them.
        // showType() runs first, so the mode-2 branch of initData can override the change button's
        // visibility afterwards.
        this.activity = activity;
        this.respDataQStayGet = respDataQStayGet;
        this.respNewQstayDelivery = newQstayDelivery;
        showType = type;
        this.distance = distance;
        showType();
        initData();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // A null record for the current mode returns early. That leaves the text views and the
        // distance label showing whatever they held before.
        if (showType == 1) {
            if (respDataQStayGet == null) {
                return;
            }
            senderCompanyTv.setText(StringUtil.getValueEmpty(respDataQStayGet.getSenderCompany()));
            senderNameTv.setText(StringUtil.getValueEmpty(respDataQStayGet.getName()));
            senderAddresTv.setText(StringUtil.getValueEmpty(respDataQStayGet.getSenderPlaceAddress()));
            senderPhoneTv.setText(StringUtil.getValueEmpty(respDataQStayGet.getPhone()));

            // In mode 1, the receiver fields are also read from the pickup record.
            receiverAddresTv.setText(StringUtil.getValueEmpty(respDataQStayGet.getReceiverPlaceAddress()));
            receiverCompanyTv.setText(StringUtil.getValueEmpty(respDataQStayGet.getReceiverCompany()));
            receiverNameTv.setText(StringUtil.getValueEmpty(respDataQStayGet.getReceiverName()));
            receiverPhoneTv.setText(StringUtil.getValueEmpty(respDataQStayGet.getReceiverPhone()));

            initSwipeMenuView(respDataQStayGet);

        } else {
            if (respNewQstayDelivery == null) {
                return;
            }
            // A new presenter is built on every mode-2 setData call.
            signPresenter = new SignPresenter(activity);
            receiverAddresTv.setText(StringUtil.getValueEmpty(respNewQstayDelivery.getReceiverPlaceAddress()));
            // Only mode 2 forces the receiver address visible.
            receiverAddresTv.setVisibility(VISIBLE);
            receiverCompanyTv.setText(StringUtil.getValueEmpty(respNewQstayDelivery.getReceiverCompany()));
            receiverNameTv.setText(StringUtil.getValueEmpty(respNewQstayDelivery.getReceiverName()));
            receiverPhoneTv.setText(StringUtil.getValueEmpty(respNewQstayDelivery.getReceiverPhone()));

            // The change button, which reads "problem report" in mode 2, is shown only when the
            // create-bill flag equals "T". A null or empty flag hides it.
            if (respNewQstayDelivery != null && !TextUtils.isEmpty(respNewQstayDelivery.getCreateBillFlags())
                    && respNewQstayDelivery.getCreateBillFlags().equals("T")) {
                changeTv.setVisibility(VISIBLE);
            } else {
                changeTv.setVisibility(GONE);
            }
        }

        // For example, 2500 becomes 2500/1000 = 2.5, formatted as "2.50" and shown with the
        // kilometer suffix. Exactly 1000 is not above the threshold and falls to the meter branch.
        if (distance > 1000) {
            DecimalFormat decimalFormat = new DecimalFormat(".00");
            String str = decimalFormat.format(distance / 1000);
            distanceTv.setText(str + "千米");
        } else {
            // Float concatenation keeps one decimal. For example, 850 shows as "850.0" followed by
            // the meter suffix.
            distanceTv.setText(distance + "米");
        }
    }

    /**
     * 初始化菜单按钮
     */
    private void initSwipeMenuView(RespDataQStayGet respDataQStayGet) {
        //可修改预约时间时才显示回复按钮
        replyTv.setVisibility(GONE);
        // The button stays hidden unless the pickup record is non-null and allows its appointment
        // time to be modified.
        if (respDataQStayGet != null && respDataQStayGet.isModifyAppointmentTime()) {
            replyTv.setVisibility(VISIBLE);
        }
    }

    /**
     * This single handler serves every bound click. The phone cases return silently when the
     * number is empty. Each case reads the record for the current mode without a null check, so
     * setData must have supplied that record.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_sender_phone_layout:
                if (showType == 1) {
                    if (TextUtils.isEmpty(respDataQStayGet.getPhone())) {
                        return;
                    }
                    CoreActivity.jumpToSystemCallActivity(activity, respDataQStayGet.getPhone());
                } else {
                    if (TextUtils.isEmpty(respNewQstayDelivery.getPhone())) {
                        return;
                    }
                    CoreActivity.jumpToSystemCallActivity(activity, respNewQstayDelivery.getPhone());
                }
                break;
            case R.id.txt_receiver_phone_layout:
                if (showType == 1) {
                    if (TextUtils.isEmpty(respDataQStayGet.getReceiverPhone())) {
                        return;
                    }
                    CoreActivity.jumpToSystemCallActivity(activity, respDataQStayGet.getReceiverPhone());
                } else {
                    if (TextUtils.isEmpty(respNewQstayDelivery.getReceiverPhone())) {
                        return;
                    }
                    CoreActivity.jumpToSystemCallActivity(activity, respNewQstayDelivery.getReceiverPhone());
                }
                break;
            case R.id.goto_navigation:
                navigation();
                break;
            case R.id.function_back:
                backOrder();
                break;
            case R.id.function_open_order:
                openOrder();
                break;
            // The change and reply ids each do double duty. Mode 1 routes them to transfer and
            // reply-time; mode 2 routes them to problem report and sign.
            case R.id.function_change_order:
                if (showType == 1) {
                    changeOrder();
                } else {
                    problemOrder();
                }
                break;
            case R.id.function_reply:
                if (showType == 1) {
                    replyOrder();
                } else {
                    signOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置显示模式
     * 1-待取件  2-待派件
     */
    private void showType() {
        // Only the value 2 selects the delivery layout. Any other value, including 0, gets the
        // pickup layout.
        if (showType == 2) {
            sendInfoLayout.setVisibility(GONE);

            replyTv.setText("签收");

            changeTv.setText("问题件上报");

            backTv.setVisibility(GONE);
            openTv.setVisibility(GONE);
        } else {
            //默认 待派单
            sendInfoLayout.setVisibility(VISIBLE);

            replyTv.setText("揽件时间回复");

            changeTv.setText("转单");

            backTv.setVisibility(VISIBLE);
            openTv.setVisibility(VISIBLE);
        }
    }

    /**
     * 退单: 待派单
     */
    private void backOrder() {
        // Success means either the helper reports success for this record's bill and order codes
        // or the opened screen returned RESULT_OK. On success, the activity's result is set, its
        // count label is decremented, the entry for the current mode is removed, and the map is
        // redrawn.
        OpenOrderUtils.jumpCancelOrderOrderActivity(activity, respDataQStayGet, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (OpenOrderUtils.isOpenCodeForSuccess(respDataQStayGet.getBillCode(), respDataQStayGet.getOrderCode())
                        || resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK);
                    //操作成功后刷新首页数量
                    activity.updateDeliveryCountLableByDecrement();
                    //删除当前一条数据
                    if (showType == 1) {
                        activity.removeTakeData(respDataQStayGet);
                    } else {
                        activity.removeDelivery(respNewQstayDelivery);
                    }
                    activity.updataForMap();
                }
            }
        });
    }

    /**
     * 转单：待派单
     */
    private void changeOrder() {
        // This follows the same success rule and steps as backOrder, but opens the transfer screen
        // for the pickup record.
        OpenOrderUtils.jumpTransferorderOrderOrderActivity(activity, respDataQStayGet, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (OpenOrderUtils.isOpenCodeForSuccess(respDataQStayGet.getBillCode(), respDataQStayGet.getOrderCode())
                        || resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK);
                    //操作成功后刷新首页数量
                    activity.updateDeliveryCountLableByDecrement();
                    //删除当前一条数据
                    if (showType == 1) {
                        activity.removeTakeData(respDataQStayGet);
                    } else {
                        activity.removeDelivery(respNewQstayDelivery);
                    }
                    activity.updataForMap();
                }
            }
        });
    }

    /**
     * 签收：待派件
     */
    private void signOrder() {
        // Only a multi-sign record with an empty bill code is handled here, by showing a toast.
        // Other records produce no action in this method.
        if (respNewQstayDelivery.isMoreSign() && TextUtils.isEmpty(respNewQstayDelivery.getBillCode())) {
            //这个单异常，运单号没有返回
            UIUtil.showToast(R.string.B0206);
        }
    }

    /**
     * 揽件时间回复：待派单
     */
    private void replyOrder() {
    }

    /**
     * 开单：待派单
     */
    private void openOrder() {
    }

    /**
     * 上报问题件：待派件
     */
    private void problemOrder() {
        Bundle bundle = new Bundle();
        // The problem screen receives the delivery record's bill code, plus a fixed "isList" value
        // of 11.
        bundle.putString("bill_code", respNewQstayDelivery.getBillCode());
        bundle.putInt("isList", 11);
        // An open event is logged before the screen starts. A second event is logged only if that
        // screen returns RESULT_OK.
        BMSApplication.sBMSApplication.onMobclickAgentUIEvent("待派任务_问题件上传");
        activity.goToActivityMap(ProblemPiecesActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    BMSApplication.sBMSApplication.onMobclickAgentNetEvent("待派任务_问题件上传");
                }
            }
        });
    }

    private void navigation() {
        // A toast is shown and the method returns only when none of the three supported navigation
        // apps is installed. If any one is installed, the chooser dialog opens.
        if (!AMapUtil.isInstallTengxun(activity) && !AMapUtil.isInstallBaidu(activity) && !AMapUtil.isInstallGaode(activity)) {
            UIUtil.showToast("请安装导航软件");
            return;
        }

        if (dialog == null) {
            dialog = new BottomNavigationDialog(activity, clickListener);
        }
        // The dialog is anchored to this widget's root view.
        dialog.openPopupWindow(view);
    }

    /**
     * 获取待签收运单的子单信息
     */
    private void getFetchWaitSignDetail(final RespNewQstayDelivery respWaitSigIn, final ICallBackListener iCallBackListener) {
        // Null input returns without calling back.
        if (respWaitSigIn == null || iCallBackListener == null) {
            return;
        }
        // Child records already loaded on the record trigger an immediate callback with no
        // request.
        if (respWaitSigIn.getChilds() != null) {
            iCallBackListener.onCallBack();
            return;
        }

        // The fetch is sent through signPresenter with the parent and child bill codes.
        signPresenter.deliveryFetchWaitSignDetail(respWaitSigIn.getBillCode(), respWaitSigIn.getChildBillCodes(), new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                // A null or non-List result is ignored without a toast, and the callback is not
                // fired.
                if (obj != null && obj instanceof List) {
                    List list = null;
                    try {
                        list = (List) obj;
                    } catch (Exception ex) {

                    }
                    // An empty list shows a data-error toast and skips the callback. A non-empty
                    // list is cached on the record, so the next call short-circuits above.
                    if (list == null || list.isEmpty()) {
                        UIUtil.showToast(R.string.data_error);
                        return;
                    }
                    respWaitSigIn.setChilds(list);
                    iCallBackListener.onCallBack();
                }
            }
        });
    }
}
