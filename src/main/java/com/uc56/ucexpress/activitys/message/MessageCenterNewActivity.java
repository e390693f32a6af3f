/*
 * Shows a paged list of messages for the logged-in employee, filtered by the message code passed
 * in the launching intent, and lets the user open, mark read or delete them. Pull-to-refresh,
 * load-more and the refresh event all end in requestData, which hands each page to the list
 * decorator together with the current page number. The right title button toggles an edit mode:
 * row taps then toggle a checked flag, the bottom bar resizes open, and the batch read and delete
 * buttons act on the checked rows. After a successful read or delete call, refresh leaves edit
 * mode and reloads from page 1. The static edit and selectAll flags are read by the row binder and
 * reset in onDestroy and refresh.
 */
package com.uc56.ucexpress.activitys.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TScreenUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.BaseListActivity;
import com.uc56.ucexpress.activitys.delivery.DeliveryActivity;
import com.uc56.ucexpress.activitys.message.entity.MessageNewInfo;
import com.uc56.ucexpress.activitys.order.OrderNewActivity;
import com.uc56.ucexpress.activitys.webView.activity.DaJianWebAcNew;
import com.uc56.ucexpress.activitys.webView.activity.DajianQcWebAcNew;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.other.MessagePageReq;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.eventbus.RefreshMessageCenter;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.pub.MessgaeService;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.view.ViewSizeChangeAnimation;
import com.uc56.ucexpress.widgets.CustomBuilder;
import com.uc56.ucexpress.widgets.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageCenterNewActivity extends BaseListActivity<MessageNewInfo> {

    /**
     * Read from the "messageCode" intent extra in onCreate and sent as the "messageCd" filter in
     * every page request.
     */
    private String messageCode;
    /**
     * Binds one row per message. Clicks on the row root and its radio button, and long clicks on
     * the root, are routed to onItemChildClick and onItemChildLongClick.
     */
    private final BaseQuickAdapter<MessageNewInfo, BaseViewHolder> messageCenterAdapter =
            new BaseQuickAdapter<MessageNewInfo, BaseViewHolder>(R.layout.item_message_center2) {
                @Override
                protected void convert(BaseViewHolder helper, MessageNewInfo item) {
                    helper.addOnClickListener(R.id.rl_root);
                    helper.addOnLongClickListener(R.id.rl_root);
                    helper.addOnClickListener(R.id.rb);

                    helper.setText(R.id.tv_title, item.getPropertiesMap().getTitle());
                    helper.setText(R.id.tv_desc, item.getContent());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

                    // DateFormat.format treats the Long as epoch milliseconds, so the row shows
                    // month-day and hour:minute in the default locale.
                    helper.setText(R.id.tv_date, simpleDateFormat.format(Long.valueOf(item.getDateTime())));
                    helper.getView(R.id.iv_red_point).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
                    // The radio button's visibility follows the static edit flag, so the rows
                    // change only after notifyDataSetChanged rebinds them.
                    helper.getView(R.id.rb).setVisibility(edit?View.VISIBLE:View.GONE);
                    ((RadioButton)helper.getView(R.id.rb)).setChecked(item.isChecked());
                }
            };

    private final SimpleLoadMoreView simpleLoadMoreView = new SimpleLoadMoreView();

    /**
     * Static, so the value is shared by every instance and outlives this one. onDestroy and
     * refresh set it back to false.
     */
    public static boolean edit;
    public static boolean selectAll;

    /**
     * Row count as of the last completed refresh. It is compared with selectCount to decide when
     * every row is checked.
     */
    private int itemCount ;
    /**
     * Number of rows currently checked. It is reset to 0 when edit mode is toggled and set to
     * itemCount or 0 by select-all.
     */
    private int selectCount;

    //消息模块
    private MessgaeService ympApi = new MessgaeService();
    /**
     * Captured once when the activity object is built. Every page request uses this login
     * snapshot.
     */
    private LoginInfoBean loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();

    private RelativeLayout rl_edit;
    private TextView tv_batch_read;
    private TextView tv_del;
    private RadioButton rb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageCode = getIntent().getStringExtra("messageCode");
        // The title-bar button starts as "编辑" (edit) and switches between edit and done in
        // onClickListener.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        tv_right.setOnClickListener(onClickListener);

        rl_edit = findViewById(R.id.rl_edit);
        rb = findViewById(R.id.rb_2);
        rb.setOnClickListener(onClickListener);
        findViewById(R.id.rl_3).setOnClickListener(onClickListener);
        tv_batch_read = findViewById(R.id.tv_batch_read);
        tv_batch_read.setOnClickListener(onClickListener);
        tv_del = findViewById(R.id.tv_del);
        tv_del.setOnClickListener(onClickListener);
    }

    @Override
    public void setupView() {
        super.setupView();
        // Registers the long-press handler that offers deleting a single message.
        getAdapter().setOnItemChildLongClickListener(this);
    }

    @Override
    public void onRefreshing() {
        super.onRefreshing();
        // The base class handles refresh state first, then the first page is requested with the
        // current currPage.
        requestData();
    }

    /**
     * The filter identifies the employee, department, phone and job, sends an empty tag list, and
     * fixes sysCode to "UCB-AHC". The page index comes from currPage and the size from
     * getPageLimit (10).
     */
    private void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("empCode", loginInfoBean.getYmEmpCode());
        map.put("messageCd", messageCode);
        map.put("sysCode", "UCB-AHC");
        map.put("deptCode", loginInfoBean.getDeptCode());
        map.put("phoneNumber", loginInfoBean.getPhoneNum());
        map.put("postCode", loginInfoBean.getJob());
        map.put("tagsList", new String[]{});

        MessagePageReq messagePageReq = new MessagePageReq();
        messagePageReq.pageIndex = currPage;
        messagePageReq.pageSize = getPageLimit();
        messagePageReq.data = map;
        ympApi.reqMessageLogPage(messagePageReq, new RestfulHttpCallback<RespTListBase<MessageNewInfo>>() {
            @Override
            public void onSucess(RespTListBase<MessageNewInfo> response) {
                // isRefreshing and currPage are passed along, so the decorator can tell a reload
                // from an appended page.
                mQuickAdapterDecorator.onGetData(response.getData(), isRefreshing, currPage);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Failure is reported through the same decorator call with null data, and the
                // exception text is also shown as a toast.
                mQuickAdapterDecorator.onGetData(null, isRefreshing, currPage);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    @Override
    public BaseQuickAdapter<MessageNewInfo, BaseViewHolder> getBaseQuickAdapter() {
        return messageCenterAdapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(RefreshMessageCenter event) {
        // A RefreshMessageCenter event resets the list to page 1 and starts the refresh layout's
        // auto refresh on the main thread.
        isRefreshing = true;
        currPage = 1;
        refreshLayout.autoRefresh();
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        // In edit mode a long press is not consumed and shows no dialog, so rows stay selection
        // toggles.
        if (edit)
            return false;
        new CustomDialog(new CustomBuilder(mContext)
                .content("是否删除该消息")
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .neutralText("")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        List<Integer> integerList = new ArrayList<>();
                        // Deletes only the message at the pressed position, using its id.
                        integerList.add(getAdapter().getData().get(position).getId());
                        deleteMessage(integerList);
                    }
                })).show();
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (edit) {
            // Cleared first and set again below only if the count shows every row is checked.
            selectAll = false;
            MessageNewInfo messageInfo = getAdapter().getData().get(position);
            messageInfo.setChecked(!messageInfo.isChecked());
            getAdapter().notifyItemChanged(position);

            if (!messageInfo.isChecked()){
                selectCount--;
            }else {
                selectCount++;
            }

            // Example: with itemCount 10 and 9 rows checked, checking the tenth makes selectCount
            // 10, so selectAll becomes true and the header radio is checked.
            if (itemCount ==selectCount)
                selectAll = true;

            rb.setChecked(selectAll);

            // Both flags become true as soon as any row is checked, so the delete and batch-read
            // buttons are tinted active together and gray when nothing is checked.
            boolean delEnable = false;
            boolean haveUnRead = false;
            List<MessageNewInfo> data = getAdapter().getData();
            if (data.size()>0){
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked()){
                        delEnable = true;
                        haveUnRead =true;
                    }
                }
            }
            tv_del.setTextColor(getResources().getColor(delEnable?R.color.red:R.color.gray_eeeeee));
            tv_batch_read.setTextColor(getResources().getColor(haveUnRead?R.color.colorAccent:R.color.gray_eeeeee));

        } else {
            MessageNewInfo data = getAdapter().getData().get(position);
            // Outside edit mode, a tap opens a target chosen in this order. An H5 URL containing
            // "traceId" opens with everything from the first "traceId" removed. The
            // quality-abnormal code opens the RWT003 privilege route. Delivery codes open
            // DeliveryActivity. Order codes open today's orders. Any other H5 URL opens with its
            // title, and a header only when showBar is "1".
            MessageNewInfo.PropertiesMapBean propertiesMapBean=null;
            // Stays empty if the row is null, so none of the code branches match.
            String messageCd ="";
            if (data != null) {
                propertiesMapBean = data.getPropertiesMap();
                messageCd = data.getMessageCd();
                //点击消息之后跳转
                Bundle bundle = new Bundle();
                if (propertiesMapBean != null && !TextUtils.isEmpty(propertiesMapBean.getH5Url())&&propertiesMapBean.getH5Url().contains("traceId")) {
                    bundle.putString("load_url", propertiesMapBean.getH5Url().split("traceId")[0]);
                    TActivityUtils.jumpToNewActivity(this, DaJianWebAcNew.class, bundle);
                } else if ("yinhe.qc.abnormal".equals(messageCd)) {
                    bundle.putString("load_url", BMSApplication.sBMSApplication.getPrivilegeRoute("RWT003"));
                    TActivityUtils.jumpToActivity(this, DajianQcWebAcNew.class, bundle);
                } else if ("msg.app.jplx.send".equals(messageCd) || "msg.app.pay.update.send".equals(messageCd)) {
                    TActivityUtils.jumpToNewActivity(this, DeliveryActivity.class, null);
                } else if ("msg.app.order.no.collect".equals(messageCd) || "msg.app.ucb.order.notice.send".equals(messageCd) || "msg.app.ucb.order.send".equals(messageCd)) {
                    bundle.putBoolean("event_notifycation_click", true);
                    bundle.putBoolean("isToday", true);
                    TActivityUtils.jumpToNewActivity(this, OrderNewActivity.class, bundle);
                } else {
                    if (propertiesMapBean != null && !TextUtils.isEmpty(propertiesMapBean.getH5Url())) {
                        Bundle params = new Bundle();
                        params.putString("load_title", propertiesMapBean.getTitle());
                        params.putBoolean("show_header", "1".equals(propertiesMapBean.getShowBar()));
                        params.putString("load_url", propertiesMapBean.getH5Url());
                        TActivityUtils.jumpToActivity(this, DaJianWebAcNew.class, params);
                    }
                }
            }

            //请求后台修改数据已读状态以及自己模型未读标志
            if (!getAdapter().getData().get(position).isRead()) {
                //告诉父页面列表需要刷新
                setResult(1);
                // Only unread rows reach here. The row is marked read locally and redrawn at once,
                // result 1 is set for the caller, and the server is then told. Success there
                // triggers a full reload through respReadResult.
                getAdapter().getData().get(position).setRead(true);
                getAdapter().notifyItemChanged(position);
                //刷新后台
                refreshStatus(getAdapter().getData().get(position));

            }
        }
    }

    @Override
    public LoadMoreView getLoadMoreView() {
        return simpleLoadMoreView;
    }
    @Override
    public void onLoadMoreRequested() {
        // Load-more is skipped while a refresh runs or once the load-more view reports the end.
        // Otherwise the next page is requested after a 200 ms delay.
        if (!isRefreshing && simpleLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_END)
            constraintLayout.postDelayed(() -> {
                requestData();
            }, 200);
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vid = v.getId();
            if (vid== R.id.tv_right){
                // Toggling is ignored during a refresh so the mode cannot change under a pending
                // reload.
                if (isRefreshing)
                    return;
                edit = !edit;
                tv_right.setText(edit?"完成":"编辑");
                // Pull-to-refresh and load-more are disabled while editing, which keeps the row
                // list and positions stable while rows are selected.
                refreshLayout.setEnablePullToRefresh(!edit);
                selectCount=0;
                // Leaving edit mode clears every checked flag and the header radio, and grays both
                // action buttons.
                if (!edit){
                    List<MessageNewInfo> data = getAdapter().getData();
                    for (MessageNewInfo ev : data){
                        ev.setChecked(false);
                    }
                    rb.setChecked(false);
                    tv_batch_read.setTextColor(getResources().getColor(R.color.color_ee));
                    tv_del.setTextColor(getResources().getColor(R.color.color_ee));
                }
                selectAll = false;
                getAdapter().setEnableLoadMore(!edit);
                getAdapter().notifyDataSetChanged();
                // ViewSizeChangeAnimation gets 45dp on entering edit mode and 1 on leaving,
                // together with the bar's current width, and runs for 300 ms.
                Animation animation = new ViewSizeChangeAnimation(rl_edit, edit?(int) TScreenUtils.dip2px(MessageCenterNewActivity.this,45):1,rl_edit.getWidth());
                animation.setDuration(300);
                rl_edit.clearAnimation();
                rl_edit.startAnimation(animation);
            }else if (v.getId() == R.id.rl_3||v.getId()==R.id.rb_2){
                // Select-all flips every row to the new state. Delete turns red only when the list
                // is non-empty, and batch read only when at least one row is unread.
                selectAll = !selectAll;
                boolean haveUnRead = false;
                List<MessageNewInfo> data = getAdapter().getData();
                for (MessageNewInfo ev : data){
                    ev.setChecked(selectAll);
                    if (!ev.isRead()){
                        haveUnRead =true;
                    }
                }
                if (selectAll){
                    tv_del.setTextColor(getResources().getColor(data.size()>0?R.color.red:R.color.color_ee));
                    tv_batch_read.setTextColor(getResources().getColor(haveUnRead?R.color.colorAccent:R.color.color_ee));
                }else {
                    tv_del.setTextColor(getResources().getColor(R.color.color_ee));
                    tv_batch_read.setTextColor(getResources().getColor(R.color.color_ee));
                }
                // Keeps the per-row counter in step with select-all, so later single taps count up
                // or down from the right value.
                selectCount = selectAll?itemCount:0;
                getAdapter().notifyDataSetChanged();
                rb.setChecked(selectAll);
            }else if (v.getId() == R.id.tv_batch_read){
                // Sends only checked rows. With none checked, nothing happens. The header radio
                // clears at once, but the rows update only after a successful server reply.
                List<MessageNewInfo> messageNewInfoList = new ArrayList<>();
                List<MessageNewInfo> data = getAdapter().getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked()){
                        messageNewInfoList.add(data.get(i));
                    }
                }
                if (messageNewInfoList.size()>0){
                    refreshMessageStatus(messageNewInfoList);
                    rb.setChecked(false);
                    selectAll = false;
                }
            }else if (v.getId() == R.id.tv_del){
                // Collects the ids of checked rows for one delete request. An empty selection
                // sends nothing.
                List<Integer> integerList = new ArrayList<>();
                List<MessageNewInfo> data = getAdapter().getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked()){
                        integerList.add(data.get(i).getId());
                    }
                }
                if (integerList.size()>0){
                    deleteMessage(integerList);
                    rb.setChecked(false);
                    selectAll = false;
                }
            }
        }
    };

    @Override
    public void onRefreshComplete() {
        // itemCount is updated here rather than after each page, so it holds the row count as of
        // the last completed refresh.
        itemCount = getAdapter().getData().size();
    }

    @Override
    public boolean showWaterMark() {
        // Turns off the watermark the base list activity would otherwise show.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because the flags are static, this stops a later instance from starting in edit mode or
        // with select-all set.
        edit = false;
        selectAll = false;
    }

    /**
     * 已读单条数据
     *
     * @param data
     */
    private void refreshStatus(MessageNewInfo data) {
        // The request body marks one message read. The id is sent as a string under "messageId"
        // with the message's own code.
        HashMap<String, String> map = new HashMap<>();
        LoginInfoBean loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        map.put("empCode", loginInfoBean.getYmEmpCode());
        map.put("messageCd", data.getMessageCd());
        map.put("sysCode", "UCB-AHC");
        map.put("messageId", data.getId() + "");
        ympApi.updateReadStatus(map, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase response) {
                respReadResult(response.isSuccess());
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 批量已读
     * @param messageNewInfoList
     */
    private void refreshMessageStatus(List<MessageNewInfo> messageNewInfoList) {
        //{"data":[{"messageCd":"string","messageId":0,"empCode":"string","sysCode":"string"}]}

        JsonArray jsonArray = new JsonArray();

        // Builds one entry per selected message, each with the same employee code and sysCode,
        // wrapped under "data" as the sample body above shows.
        for (MessageNewInfo data : messageNewInfoList){
            JsonObject entity = new JsonObject();
            entity.addProperty("messageCd",data.getMessageCd());
            entity.addProperty("messageId",data.getId());
            entity.addProperty("empCode", BMSApplication.sBMSApplication.getDaoInfoYh().getYmEmpCode());
            entity.addProperty("sysCode","UCB-AHC");
            jsonArray.add(entity);
        }
        JsonObject json = new JsonObject();
        json.add("data", jsonArray);
        ympApi.updateReadListStatus(json, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase response) {
                respReadResult(response.isSuccess());
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * 删除消息
     * @param integerList
     */
    private void deleteMessage(List<Integer> integerList) {
        HashMap<String, Object> map = new HashMap<>();
        // The message ids, not message codes, are sent under the "messageCodeList" key.
        map.put("messageCodeList",integerList);
        ympApi.deleteMessages(map, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase response) {
                respDelResult(response.isSuccess());
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    public void respReadResult(boolean data) {
        // On a success flag, result 1 is set, edit mode ends, page 1 is reloaded and both buttons
        // are grayed. A false flag changes nothing and shows no message.
        if (data) {
            //告诉父页面列表需要刷新
            setResult(1);
            refresh();

            tv_del.setTextColor(getResources().getColor(R.color.color_ee));
            tv_batch_read.setTextColor(getResources().getColor( R.color.color_ee));
        }
    }

    /**
     * @param data 是否删除成功
     */
    public void respDelResult(boolean data) {
        // Same handling as respReadResult. A reply that reports failure leaves the edit mode and
        // checked rows as they were.
        if (data) {
            //告诉父页面列表需要刷新
            setResult(1);
            refresh();

            tv_del.setTextColor(getResources().getColor(R.color.color_ee));
            tv_batch_read.setTextColor(getResources().getColor( R.color.color_ee));
        }
    }

    //添加同步动画效果,关闭动画
    private void refresh() {
        // Restores the non-edit UI, collapses the bar over 100 ms and resets the title button.
        // isRefreshing and page 1 are set before requestData so the decorator treats the reply as
        // a reload.
        refreshLayout.setEnablePullToRefresh(true);
        getAdapter().setEnableLoadMore(true);
        edit = false;
        selectAll = false;
        Animation animation = new ViewSizeChangeAnimation(rl_edit,1,rl_edit.getWidth());
        animation.setDuration(100);
        rl_edit.clearAnimation();
        rl_edit.startAnimation(animation);
        isRefreshing =true;
        currPage = 1;
        tv_right.setText("编辑");
        requestData();
    }

    @Override
    protected int getPageLimit() {
        // Ten messages per request. requestData sends this as pageSize.
        return 10;
    }

    @Override
    public String getTitleString() {
        // Title shown for the screen, meaning "message list".
        return "消息列表";
    }
}
