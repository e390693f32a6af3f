/*
 * Lists the logged-in courier's waybills waiting for delivery in two tabs, all and problem pieces
 * (problemTag 1 and 2), and lets the courier send pre-delivery SMS for selected rows. A refresh of
 * XRefreshView replaces pageManger and calls getListData. getListData calls getListDataMobile when
 * StringUtil.isReleaseFLAVOR() is true and getListDataYh otherwise. Each successful page is
 * appended to pageManger, handed to DeliveryPieceAdapter, and its total is written into the tab
 * label and the title. The tab, filter type, search text and first-load flags are fields shared by
 * the click handlers and the response callbacks. Sending SMS runs a template query, a picker, a
 * confirmation and the send, then reloads the list after a delay.
 */
package com.uc56.ucexpress.activitys.piece;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.quavotia.bridge_h5.LogHelper;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.google.gson.Gson;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.pda.delivery.DeliveryTimeSetActivity;
import com.uc56.ucexpress.adpter.piece.DeliveryPieceAdapter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.okgo.SendMessageDataBean;
import com.uc56.ucexpress.beans.bi.DeliveryCountRes;
import com.uc56.ucexpress.beans.dms.SignCountMobileRes;
import com.uc56.ucexpress.beans.dms.SignItem;
import com.uc56.ucexpress.beans.dms.SignItemMobileRes;
import com.uc56.ucexpress.beans.dms.SignItemRes;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.other.MeaasgeModelBean;
import com.uc56.ucexpress.beans.other.PageManger;
import com.uc56.ucexpress.beans.resp.weightError.SendMessageDeliverBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.DeliveryFiltrateDialog;
import com.uc56.ucexpress.dialog.OpenOrderDialog;
import com.uc56.ucexpress.dialog.PhoneModifyDialog;
import com.uc56.ucexpress.dialog.guide.GuideDialog;
import com.uc56.ucexpress.https.api4_0.CollectApi;
import com.uc56.ucexpress.https.api4_0.OrderApi;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.NewHttpCallback;
import com.uc56.ucexpress.https.okgo.SendMessageLogical;
import com.uc56.ucexpress.https.pub.BiService;
import com.uc56.ucexpress.https.ywt.DmsService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.sign.SignPresenter;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;
import com.uc56.ucexpress.speech.floatView.FloatVoicePresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.xrefresh.XRefreshViewHeader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 我要派件
 */
public class DeliveryPiece extends CoreActivity {

    /**
     * Intent extra key for the count shown in the title at start; onCreate reads it with a default
     * of 0.
     */
    public static final String TODAY_DELIVERY_COUNT = "todayDeliveryCount";

    /**
     * Ticks every 60 s to redraw the list; startTimerCount creates it only when a delivery time
     * choice is set, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    TextView lableSortTv;
    LinearLayout linear_select;
    TextView optionLableTextView;
    TextView questionLableTextView;

    RecyclerView recyclerView;
    @BindView(R.id.xrefreshview)
    public XRefreshView xrefreshview;
    protected View linearNoteView;

    protected DeliveryFiltrateDialog deliveryFiltrateDialog;

    FilterFaceEditText searchEditText;

    /*编辑view ，打印过滤布局*/
    LinearLayout lieaner_print_view;
    /**
     * Shows "已选：n" as written by handleClickItemViewForSelect.
     */
    TextView printCountTextView;
    TextView printSelectAllTextView;
    TextView tv_print_filter;
    TextView delete_is_send;


    /**
     * Created in initView after the first initLabel call, so code that can run before that checks
     * it for null.
     */
    DeliveryPieceAdapter deliveryPieceAdapter;

    /**
     * Rows loaded so far for the current tab, plus paging state. onRefresh replaces it with a new
     * instance, and each successful page is appended to its data list, which is also the list the
     * adapter is given.
     */
    protected PageManger<SignItem> pageManger = new PageManger<>();

    /**
     * Index into DeliveryFiltrateDialog.TYPES_STRING picked in the filter popup and sent as
     * "type". The mobile and pub requests send it only on the all tab and send "0" otherwise.
     */
    protected int typeSearch = 0;
    /**
     * Preferences key of the one-time guide flag; when absent it reads as true, so the guide is
     * due on the first visit.
     */
    private static final String KEY_DELIVERY_PIECE_FIRST = "key_delivery_piece_first";
    private int todayDeliveryCount = 0;
    /**
     * Current tab: true for all, false for problem pieces. getProblemTag maps it to 1 or 2, and
     * every list request reads it when the request is built.
     */
    private boolean isAll = true;
    /**
     * Filter name put before the all-tab count, e.g. "全部(12)"; it is replaced from TYPES_STRING
     * when a filter is chosen.
     */
    private String showName = "全部";
    /**
     * Passed to the callback of the first list request and set to false right after that request
     * is issued, so only that request is built with true.
     */
    private boolean showDialog = true;

    private SignPresenter signPresenter;

    /**
     * Total of the tab last loaded, taken from the response total; updatelistCount shows it in the
     * tab label and the title.
     */
    private Integer allCount = 0;

    SystemConfigPresenter systemConfigPresenter;
    //选择框model
    private OptionsPickerView pvCustomOptions;
    /**
     * Templates from the last query, kept in the same order as listMessageTitle so the picker's
     * wheel index selects the matching template.
     */
    List<MeaasgeModelBean.MessageModel> listMessageModel = new ArrayList<>();
    List<String> listMessageTitle = new ArrayList<>();
    private TextView tv_message_content;
    private String messageContent = "";//短信模板原数据
    private String messageReplaceContent = "";//被换过的短信模板
    /**
     * Code of the template last shown in the preview; the send button in the picker uses it.
     */
    private String messageCd = "";

    /**
     * First-load flags. Both turn false once any page has rows; while true they let an empty first
     * page switch tabs once.
     */
    boolean firstAll = true;
    boolean firstProblem = true;

    private FloatVoicePresenter floatVoicePresenter;


    private DmsService dmsApi = new DmsService();
    private BiService biApi = new BiService();
    private MobileService mobileApi = new MobileService();

    /**
     * Login info read once when the activity object is built; it supplies salesmanCode and
     * dispatchDept for every request.
     */
    LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();
    /**
     * Rows per page. It is also the divisor for the page count in the mobile and pub paths, where
     * BigDecimal.divide without a scale throws ArithmeticException unless the quotient terminates;
     * that holds for 100.
     */
    private int pageSize = 100;

    /**
     * Times of the last accepted title click and template query, used for the 1000 ms and 1500 ms
     * debounces.
     */
    private long lastClick = 0;
    private long lastSubmitClickTime = 0;

    private int lastSearchTime = 0;
    /**
     * Created lazily the first time the guide is shown.
     */
    private GuideDialog guideDialog = null;
    OrderApi orderApi;
    private int lastGetTime = 0;


    /**
     * The intent count stays in the title until a list response replaces it through
     * updatelistCount. ButterKnife.bind must run before initView uses the bound views.
     * systemConfigPresenter must exist before initView because initLabel reads isSendMessage().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        todayDeliveryCount = getIntent().getIntExtra(TODAY_DELIVERY_COUNT, 0);
        setContentView(R.layout.activity_delivery_piece_new);
        ButterKnife.bind(this);
        initTitle(getString(R.string.i_want_delivery_piece) + "(" + todayDeliveryCount + ")");
        systemConfigPresenter = new SystemConfigPresenter();
        lableSortTv.setVisibility(View.INVISIBLE);
        initView();
    }

    /**
     * Switches to the all tab (true) or the problem tab (false) and updates the label selection.
     * The filter is shown only on the all tab, and the SMS bar only on the all tab when
     * systemConfigPresenter.isSendMessage() is true. It then clears the adapter and starts a
     * refresh, whose listener reloads page one for the new tab. initView calls this before the
     * adapter exists, which is why each adapter step is null-checked.
     */
    private void initLabel(boolean isAll) {
        this.isAll = isAll;
        optionLableTextView.setSelected(isAll);
        questionLableTextView.setSelected(!isAll);
        if (isAll) {
            linear_select.setVisibility(View.VISIBLE);
            if (deliveryPieceAdapter != null) {
                deliveryPieceAdapter.setIsAll(true);
            }
            if (systemConfigPresenter.isSendMessage()) {
                message_show();
            } else {
                message_not_show();
            }
        } else {
            if (deliveryPieceAdapter != null) {
                deliveryPieceAdapter.setIsAll(false);
            }
            lieaner_print_view.setVisibility(View.GONE);
            linear_select.setVisibility(View.GONE);
        }
        if (deliveryPieceAdapter != null) {
            deliveryPieceAdapter.setData(null);
        }
        // Ends any load-more state left over from the previous tab before the reload starts.
        xrefreshview.stopLoadMore();
        xrefreshview.startRefresh();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimerCount();
        if (signPresenter != null) {
            signPresenter.release();
        }
        signPresenter = null;
    }


    /**
     * Writes allCount into the current tab's label and into the title. A negative count is first
     * raised to 0, then isLess subtracts one; for example, 5 becomes 4 and both texts show (4).
     * List responses call it with false after setting allCount from the total.
     */
    public void updatelistCount(boolean isLess) {
        if (allCount<0){
            allCount = 0;
        }
        if (isLess){
            allCount = allCount-1;
        }
        if (!isAll) {
            questionLableTextView.setText("问题件" + "(" + allCount + ")");
        } else {
            optionLableTextView.setText(showName + "(" + allCount + ")");
        }
        initTitle(getString(R.string.i_want_delivery_piece) + "(" + allCount + ")");
    }


    /**
     * Builds the presenters, the adapter and the refresh wiring, starts the timer when needed and
     * requests the tab counts. initLabel(true) runs before the adapter and the refresh listener
     * are set up, so its adapter steps are skipped on this call.
     */
    @Override
    public void initView() {
        super.initView();
        signPresenter = new SignPresenter(this);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores clicks within 1000 ms of the last accepted one; only a tap on the left
                // image closes the screen.
                if (System.currentTimeMillis() - lastClick <= 1000) {
                    return;
                }
                lastClick = System.currentTimeMillis();
                if (v == titleBar.getLeftImageView()) {
                    finish();
                }
            }
        });

        initLabel(true);

        floatVoicePresenter = new FloatVoicePresenter(this);
        floatVoicePresenter.addListener(searchEditText);
        deliveryFiltrateDialog = new DeliveryFiltrateDialog();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // After an item action the adapter calls back here: the tab counts are fetched again and
        // the list reloads from the first page.
        deliveryPieceAdapter = new DeliveryPieceAdapter(this, recyclerView, signPresenter, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object data) {
                getListCountMobile();
                xrefreshview.startRefresh();
            }
        });
        deliveryPieceAdapter.setIsAll(true);//默认全部
        deliveryPieceAdapter.setViewClickListener(new ViewClickListener() {
            @Override
            public void onClick(int actionType, Object data) {
                // 2: selection changed
                if (actionType == 2) {
                    handleClickItemViewForSelect();
                }
            }
        });
        recyclerView.setAdapter(deliveryPieceAdapter);

        // Pull-up loading stays off because the later setPullLoadEnable(false) is the call in
        // effect. Auto load-more is switched on per response, and only while pageManger.hasMore()
        // is true.
        xrefreshview.setPinnedTime(0);
        xrefreshview.setMoveForHorizontal(true);
        xrefreshview.setPullLoadEnable(true);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.setPullLoadEnable(false);
        deliveryPieceAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        xrefreshview.setCustomHeaderView(new XRefreshViewHeader(this));
        xrefreshview.enableReleaseToLoadMore(false);
        xrefreshview.enableRecyclerViewPullUp(true);
        xrefreshview.enablePullUpWhenLoadCompleted(true);
        // Hidden until a list request succeeds or fails; both outcomes make it visible.
        xrefreshview.setVisibility(View.GONE);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Each refresh starts a new PageManger, so rows from the previous tab or search
                // are dropped. The search text is stored as its condition, while the mobile and
                // pub requests read the edit text directly.
                pageManger = new PageManger<>();
                pageManger.setCondition(searchEditText.getText().toString());
                // The SMS bar visibility is set again on every refresh: from isSendMessage() on
                // the all tab, and hidden on the problem tab.
                if (isAll) {
                    if (systemConfigPresenter.isSendMessage()) {
                        message_show();
                    } else {
                        message_not_show();
                    }
                    getListData();
                } else {
                    lieaner_print_view.setVisibility(View.GONE);
                    getListData();
                }
                // Hides the footer and turns auto load-more off; a response with more pages turns
                // it back on.
                deliveryPieceAdapter.getCustomLoadMoreView().setVisibility(View.GONE);
                xrefreshview.setAutoLoadMore(false);
                xrefreshview.stopLoadMore(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // With no page left, the footer is closed and marked complete. Otherwise the next
                // page index is requested, and the callback appends its rows to pageManger's list.
                if (!pageManger.hasMore()) {
                    xrefreshview.stopLoadMore(true);
                    xrefreshview.setLoadComplete(true);
                    return;
                }
                pageManger.increasePageIndex();
                getListData();
            }
        });

        // The keyboard action key only hides the keyboard; the search itself runs in the
        // soft-input listener below once the keyboard closes.
        EditViewUtils.listenSoftAction(searchEditText, new EditViewUtils.ISoftAction() {
            @Override
            public void actionDo() {
                TAppUtils.hideInput(searchEditText);
            }
        });

        EditViewUtils.listenSoftInput(searchEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpen) {
                // Acts only when the keyboard closes with text in the box: that text goes to
                // toActivity under the key "code". Opening the keyboard or closing it on an empty
                // box does nothing.
                if (isOpen) {
                    return;
                }
                if (TextUtils.isEmpty(searchEditText.getText().toString())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("code", searchEditText.getText().toString());
                toActivity(bundle);
            }
        });

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // floatVoicePresenter was attached to searchEditText through addListener and also
                // receives its focus changes.
                floatVoicePresenter.onFocusChange(v, hasFocus);
            }
        });

        // The minute timer starts only when DeliveryTimeSetActivity.getFirstChoice() is non-zero.
        if (DeliveryTimeSetActivity.getFirstChoice() != 0) {
            startTimerCount();
        }

        // Tab counts come from a separate count request and do not depend on the list pages.
        getListCountMobile();
    }

    /*短信显示布局*/
    public void message_show() {
        lieaner_print_view.setVisibility(View.VISIBLE);
    }

    /*短信不显示布局*/
    public void message_not_show() {
        lieaner_print_view.setVisibility(View.GONE);
    }

    /**
     * Handles the SMS bar, tab, filter, scan, tips and delete views by view id.
     */
    @OnClick({R.id.tv_print_filter_deliver, R.id.tv_print_select_all_deliver, R.id.tv_option_lable,
            R.id.tv_question_lable, R.id.linear_select, R.id.img_scan, R.id.iv_send_message_tips_deliver,
            R.id.delete_is_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_print_select_all_deliver://全选，
                // Toggles select-all from the button's own selected state.
                // handleClickItemViewForSelect then rereads the count and the adapter's
                // isAllSelect(), so the button ends up matching the rows.
                if (!printSelectAllTextView.isSelected()) {
                    deliveryPieceAdapter.selectMessageAllStatus();
                    printSelectAllTextView.setSelected(true);
                } else {
                    deliveryPieceAdapter.resetMessageSelectStatus();
                    printSelectAllTextView.setSelected(false);
                }
                handleClickItemViewForSelect();
                break;
            case R.id.tv_print_filter_deliver:// 打印筛选
                // Starts the SMS flow. This button is enabled only while the selected count is
                // non-zero, and selectMode relies on that.
                getMessageModel();
                break;
            case R.id.tv_option_lable:
                initLabel(true);
                break;
            case R.id.tv_question_lable:
                initLabel(false);
                break;
            case R.id.linear_select:// 选择
                // The filter popup is refused while isGetDataing() is true, that is, while
                // collectApi is non-null.
                if (isGetDataing()) {
                    UIUtil.showToast(R.string.doing_please_wait);
                    return;
                }
                // The dialog returns the chosen type index, and anything other than an Integer is
                // ignored. The index becomes typeSearch and selects showName. initLabel(true) then
                // reloads the all tab with the new type, even if the problem tab was open.
                deliveryFiltrateDialog.showSelectFiltratePopwindow(DeliveryPiece.this, typeSearch, titleBar.getLineView(), new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object data) {
                        if (data == null || !(data instanceof Integer)) {
                            return;
                        }
                        typeSearch = (int) data;
                        Log.d("searchTypeget", "" + typeSearch);
                        showName = DeliveryFiltrateDialog.TYPES_STRING[typeSearch];
                        //当查询条件为运单号时搜索框置空
                        if (WaybillUtils.isBill(searchEditText.getText().toString().trim())) {
                            searchEditText.setText("");
                        }
                        initLabel(true);
                    }
                });
                break;
            case R.id.img_scan:
                // Opens the scanner. On RESULT_OK with a non-empty code, the code is put in the
                // search box and passed to toActivity as a typed search would be. Any other result
                // only hides the keyboard.
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.waybill_scan));
                CoreActivity.goToActivityCamera(this, ScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        TAppUtils.hideInput(searchEditText);
                        if (resultCode != RESULT_OK) {
                            return;
                        }
                        String code = data.getStringExtra("code");
                        if (!TextUtils.isEmpty(code)) {
                            searchEditText.setText(code);
                            Bundle bundle = new Bundle();
                            bundle.putString("code", code);
                            toActivity(bundle);
                        }
                    }
                });
                break;
            case R.id.iv_send_message_tips_deliver:
                // Shows three usage notes; the dialog callback does nothing.
                new OpenOrderDialog(DeliveryPiece.this).showMessageTipsConfirmation(new ICallBackResultListener() {
                                                                              @Override
                                                                              public void onCallBack(Object data) {

                                                                              }
                                                                          }, "1.使用前请先进入【我的-我的消息服务】购买消息服务；", "2.待派列表批量选择你要发送的派件任务，一键发送，自动扣除消息服务余额。", "3.已发送派前短信的派件任务，不支持重复发送"
                );
                break;
            case R.id.delete_is_send:
                deliveryPieceAdapter.deleteIsSend();
                break;
            default:
                break;
        }
    }


    /**
     * Builds and shows the template picker. Column one holds the entries of optionsiteId and
     * column two the template titles; the third column is null, so the picker has two columns.
     * Moving the second wheel calls returnData, which runs onOptionsSelect and rewrites the
     * preview. The returnData call after show fills the preview for the initial position. At least
     * one row must be selected, since the preview reads getSelectData().get(0).
     */
    public void selectMode(List<String> optionsiteId, List<String> options3Items) {

        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options2 is the wheel index of the title. It matches listMessageModel because
                // getMessageModel fills both lists together in the same loop.
                messageContent = listMessageModel.get(options2).getContent();
                messageCd = listMessageModel.get(options2).getMessageCd();

                SignItem signItem = deliveryPieceAdapter.getSelectData().get(0);
                // The preview fills three template placeholders with the first selected row's
                // waybill number and the logged-in user's name and phone, each passed through
                // StringUtil.getValueEmpty. Only the preview uses these values; sendMessage sends
                // each row's own waybill number and mobile.
                messageReplaceContent = messageContent.replace("${body.billCode!''}", StringUtil.getValueEmpty(signItem.waybillNo))
                        .replace("${body.empName!''}", StringUtil.getValueEmpty(BMSApplication.sBMSApplication.getDaoInfoYh().getUserName()))
                        .replace("${body.empPhone!''}", StringUtil.getValueEmpty(BMSApplication.sBMSApplication.getDaoInfoYh().getPhoneNum()));
                tv_message_content.setText(messageReplaceContent);
                Log.d("messageReplaceContent", "" + messageReplaceContent);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvAdd = (TextView) v.findViewById(R.id.tv_add);
                        final WheelView wheelView = (WheelView) v.findViewById(R.id.options2);
                        LinearLayout ll_message = (LinearLayout) v.findViewById(R.id.ll_message);
                        tv_message_content = (TextView) v.findViewById(R.id.tv_message_content);
                        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                pvCustomOptions.returnData();
                            }
                        });
                        ll_message.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                        tvAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends with the messageCd of the template last previewed, then
                                // closes the picker. clickSendMessage still asks for confirmation
                                // first.
                                clickSendMessage(messageCd);
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .isDialog(false)
                .setOutSideCancelable(true)
                .build();
        pvCustomOptions.setNPicker(optionsiteId, options3Items, null);
        pvCustomOptions.show();
        pvCustomOptions.returnData();
    }

    /**
     * Lets the courier change a row's receiver phone. The new number goes to
     * OrderApi.reqUpdatePhone with the waybill number and type "1". On success the selection is
     * cleared and the row found by bill code gets the new consigneePhone in place; if the adapter
     * no longer holds that row, the whole list reloads. orderApi is set to null on both success
     * and failure.
     */
    public void showPhoneModifyDialog(String consigneePhone, final String oddNum) {
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent("我要派件-收件电话修改");
        orderApi = new OrderApi();
        PhoneModifyDialog phoneModifyDialog = new PhoneModifyDialog(this);
        phoneModifyDialog.showModifyPopWindow(new PhoneModifyDialog.ModifyDialogCallBack() {
            @Override
            public void callBack(final String newPhone) {
                orderApi.reqUpdatePhone(newPhone, oddNum, "1",
                        new NewHttpCallback<RespBase>(DeliveryPiece.this, false) {
                            @Override
                            public void onSucess(RespBase responseObject) {
                                orderApi = null;
                                super.onSucess(responseObject);
                                LogHelper.i("刷新列表");
                                deliveryPieceAdapter.resetMessageSelectStatus();
                                SignItem dataByOddNum = deliveryPieceAdapter.getDataByBillCode(oddNum);
                                if (dataByOddNum == null) {
                                    xrefreshview.startRefresh();
                                } else {
                                    dataByOddNum.consigneePhone = newPhone;
                                    deliveryPieceAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFaile(Exception error) {
                                super.onFaile(error);
                                orderApi = null;
                            }
                        });

            }
        }, consigneePhone);
    }

    /**
     * Asks for confirmation, showing the selected count, and sends only when the dialog returns
     * Boolean true. The selected rows are read when the dialog answers, not when it opens.
     */
    public void clickSendMessage(final String messageCd) {
        OpenOrderDialog openOrderDialog = new OpenOrderDialog(DeliveryPiece.this);
        openOrderDialog.showConfirmationLoginMessage(new ICallBackResultListener() {
                                                         @Override
                                                         public void onCallBack(Object data) {
                                                             if (data != null && data instanceof Boolean && (boolean) data == true) {
                                                                 sendMessage(deliveryPieceAdapter.getSelectData(), messageCd);
                                                             }
                                                         }
                                                     }, deliveryPieceAdapter.getSelectCount()
        );
    }

    /**
     * Sends one billCode and toPhone pair per selected row as a JSON array, with type "2" and the
     * template code. A null or empty selection sends nothing. resultFlag 1 shows the server text,
     * clears the selection and reloads after 1000 ms. resultFlag 0 only shows the text. A null
     * response or any other flag changes nothing.
     */
    private void sendMessage(Vector<SignItem> listSignItem, String messageCd) {
        if (listSignItem == null || listSignItem.size() <= 0) {
            return;
        }
        List<SendMessageDeliverBean> listSendMessageBean = new ArrayList<>();
        SendMessageDeliverBean sendMsgBean = null;
        for (SignItem item : listSignItem) {
            sendMsgBean = new SendMessageDeliverBean();
            // Null waybill numbers or mobiles go through StringUtil.getValueEmpty before
            // serialization.
            sendMsgBean.setBillCode(StringUtil.getValueEmpty(item.waybillNo));//运单号
            sendMsgBean.setToPhone(StringUtil.getValueEmpty(item.consigneeMobile));//手机号码
            listSendMessageBean.add(sendMsgBean);
        }
        SendMessageLogical.getInstance().sendMessage(this, new Gson().toJson(listSendMessageBean), "2", messageCd, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object data) {
                if (data == null) {
                    return;
                }
                SendMessageDataBean reader = (SendMessageDataBean) data;
                if (reader.getData() != null && reader.getData().getResultFlag() == 1) {//成功
                    UIUtil.showToast(reader.getData().getDesc());
                    postDelayRequestDataTwoM();
                    deliveryPieceAdapter.resetMessageSelectStatus();//重置选择状态未选择
                    handleClickItemViewForSelect();
                } else if (reader.getData() != null && reader.getData().getResultFlag() == 0) {
                    UIUtil.showToast(reader.getData().getDesc() + "");
                }
            }
        });
    }

    /**
     * Fetches the type "2" templates and opens selectMode when at least one template comes back;
     * otherwise no picker opens. Calls within 1500 ms of the last accepted one are ignored. Both
     * lists are cleared before the query so the picker indices match the new response.
     */
    private void getMessageModel() {
        if (System.currentTimeMillis() - lastSubmitClickTime <= 1500) {
            return;
        }
        //清空list
        listMessageModel.clear();
        listMessageTitle.clear();
        lastSubmitClickTime = System.currentTimeMillis();
        final List<String> optionSiteId = new ArrayList<>();
        optionSiteId.clear();
        // The first picker column always has this one fixed entry.
        optionSiteId.add("派件");
        SendMessageLogical.getInstance().queryMessageTemplate(this, "2", new ICallBackResultListener() {
            @Override
            public void onCallBack(Object data) {
                if (data == null) {
                    return;
                }
                MeaasgeModelBean reader = (MeaasgeModelBean) data;
                if (reader.getData() != null && reader.getData().size() > 0) {
                    for (int i = 0; i < reader.getData().size(); i++) {
                        listMessageModel.add(reader.getData().get(i));
                        listMessageTitle.add(StringUtil.getValueEmpty(reader.getData().get(i).getTitle()));
                    }
                    if (listMessageTitle != null && listMessageTitle.size() > 0) {
                        selectMode(optionSiteId,
                                listMessageTitle
                        );
                    }
                }
            }
        });
    }


    /**
     * Syncs the SMS bar with the adapter. It shows the selected count and enables the template
     * button only when the count is non-zero, which keeps the get(0) in selectMode in range. It
     * marks select-all from the adapter's isAllSelect().
     */
    public void handleClickItemViewForSelect() {
        int selectCount = deliveryPieceAdapter.getSelectCount();

        printCountTextView.setText("已选：" + selectCount);
        findViewById(R.id.tv_print_filter_deliver).setEnabled(selectCount != 0);
        printSelectAllTextView.setSelected(deliveryPieceAdapter.isAllSelect());
    }

    /**
     * Shows the empty note and hides the list when pageManger or its data is null or the data list
     * is empty; otherwise it does the reverse.
     */
    public void updateEmpty() {
        if (pageManger == null || pageManger.getData() == null || pageManger.getData().isEmpty()) {
            linearNoteView.setVisibility(View.VISIBLE);
            xrefreshview.setVisibility(View.INVISIBLE);
        } else {
            linearNoteView.setVisibility(View.GONE);
            xrefreshview.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Reloads after 1000 ms through startRefresh, which fires onRefresh; sendMessage uses it after
     * a successful send.
     */
    public void postDelayRequestDataTwoM() {
        xrefreshview.postDelayed(new Runnable() {
            @Override
            public void run() {
                xrefreshview.startRefresh();
            }
        }, 1000);
    }

    /**
     * Same reload as postDelayRequestDataTwoM, but after 200 ms.
     */
    public void postDelayRequestData(boolean isRefresh) {
        xrefreshview.postDelayed(new Runnable() {
            @Override
            public void run() {
                xrefreshview.startRefresh();
            }
        }, 200);
    }

    public PageManger getPageManger() {
        return pageManger;
    }

    public void toActivity(Bundle bundle) {
    }

    /**
     * True while collectApi holds a value; the filter click checks it before opening the popup.
     */
    public boolean isGetDataing() {
        return collectApi != null;
    }

    /**
     * Shows the delivery guide once. It returns at once if the stored flag is false; otherwise it
     * posts the dialog to run after the current UI work and stores false, so later visits skip the
     * guide. Nothing is shown when titleBar is null.
     */
    private void showGuide() {
        if (!isDeliveryPieceFirst()) {
            return;
        }
        if (titleBar != null) {
            titleBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (guideDialog == null) {
                        guideDialog = new GuideDialog();
                    }
                    guideDialog.showDeliveryPiece(DeliveryPiece.this);
                    setDeliveryPieceFirst(false);
                }
            }, 0);
        }
    }

    /**
     * Reads the flag with true as the default, so a fresh install counts as the first visit.
     */
    public static boolean isDeliveryPieceFirst() {
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_DELIVERY_PIECE_FIRST, true);
    }

    public static void setDeliveryPieceFirst(boolean first) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_DELIVERY_PIECE_FIRST, first);
    }

    /**
     * A non-null value blocks the filter popup through isGetDataing.
     */
    protected CollectApi collectApi = null;

    /**
     * Routes list loading: getListDataMobile when StringUtil.isReleaseFLAVOR() is true, otherwise
     * getListDataYh. Both read the current pageManger, tab and type at call time.
     */
    private void getListData() {
        if (StringUtil.isReleaseFLAVOR())
            getListDataMobile();
        else
            getListDataYh();
    }

    /**
     * Loads one page from DmsService, paging by currentPage and the server's totalPage and
     * totalRecord. The date range runs from DateHelper with an offset of -2 up to the current
     * date. Unlike the mobile request, it sends no search text and always sends typeSearch. This
     * is the only list loader that toasts on an empty first page.
     */
    public void getListDataYh() {
        if (System.currentTimeMillis() - lastGetTime <= 1000) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", "" + pageManger.getPageIndex());
        params.put("pageSize", "" + pageSize);
        params.put("beginTm", DateHelper.convertTimeToGmt00(new Date(), -2));
        params.put("endTm", DateHelper.convertTimeToGmt24(new Date()));
        params.put("type", "" + typeSearch);
        params.put("problemTag", "" + getProblemTag());
        params.put("salesmanCode", daoInfoYh.getUserMap().getYmWorkNum());
        params.put("dispatchDept", daoInfoYh.getDeptCode());
        // showDialog is read here, before it is cleared below.
        dmsApi.queryDeliveryPaymentListToAppByPage(params, new RestfulHttpCallback<SignItemRes>(this, showDialog) {
            @Override
            public void onSucess(SignItemRes responseObject) {
                super.onSucess(responseObject);

                // A non-empty page clears both first-load flags, appends its rows and sets the
                // totals. For example, totalRecord 230 with totalPage 3 makes allCount 230 and
                // keeps load-more on while hasMore() is true.
                List<SignItem> signItemList = responseObject.data.records;
                if (signItemList != null && !signItemList.isEmpty()) {
                    firstAll = false;
                    firstProblem = false;
                    pageManger.getData().addAll(signItemList);
                    deliveryPieceAdapter.setData(pageManger.getData());
                    deliveryPieceAdapter.notifyDataSetChanged();
                    pageManger.setTotalPage(responseObject.data.totalPage);
                    pageManger.setTotalCount(responseObject.data.totalRecord);
                    xrefreshview.stopRefresh(true);
                    xrefreshview.setVisibility(View.VISIBLE);

                    allCount = pageManger.getTotalCount();
                    updatelistCount(false);

                    if (pageManger.hasMore()) {
                        xrefreshview.setAutoLoadMore(true);
                        xrefreshview.stopLoadMore(false);
                    } else {
                        xrefreshview.setAutoLoadMore(false);
                        xrefreshview.stopLoadMore(true);
                    }
                } else if (pageManger.getPageIndex() == 1) {//亲，当前没有数据了
                    UIUtil.showToast(R.string.data_empty2);
                    // reset clears the accumulated rows, and handing the same list to the adapter
                    // empties the view.
                    pageManger.reset();
                    deliveryPieceAdapter.setData(pageManger.getData());
                    xrefreshview.setVisibility(View.VISIBLE);

                    // Trace: if the all tab is empty on first load, firstAll turns false and the
                    // problem tab loads. If the problem tab is empty too while firstProblem is
                    // still true, the labels flip back to all without another request, and the
                    // list stays empty.
                    if (isAll) {
                        // Switches to the problem tab once. The refresh is stopped only below, so
                        // initLabel(false) clears the adapter but its startRefresh does nothing, and
                        // getListData is the one load of the problem tab.
                        if (firstAll) {
                            firstAll = false;
                            initLabel(false);
                            getListData();
                        }
                    } else {
                        // isAll is set directly instead of through initLabel, so the list is
                        // neither cleared nor reloaded.
                        if (firstProblem) {
                            firstProblem = false;
                            isAll = true;
                            optionLableTextView.setSelected(isAll);
                            questionLableTextView.setSelected(!isAll);
                            linear_select.setVisibility(View.VISIBLE);
                        }
                    }
                    xrefreshview.stopRefresh(true);

                    allCount = pageManger.getTotalCount();
                    updatelistCount(false);
                } else {
                    // An empty later page ends paging: load-more is switched off and closed as
                    // having no more.
                    xrefreshview.setAutoLoadMore(false);
                    xrefreshview.stopLoadMore(true);
                }
            }

            @Override
            public void onFaile(Exception error) {
                // A failure toasts the exception message, still stops the spinner and makes the
                // list visible.
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);
            }
        });
        if (showDialog) {
            showDialog = false;
        }
    }

    /**
     * Runs the same paging flow against BiService. It sends pageNo, the search text as
     * mergeCondition, and typeSearch only on the all tab ("0" on the problem tab). The dates are
     * yyyy-MM-dd strings from DateHelper.getDifferenceTime(-2) to today. The response carries only
     * a total, so the page count is derived from it.
     */
    public void getListDataPub() {
        if (System.currentTimeMillis() - lastGetTime <= 1000) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageManger.getPageIndex());
        params.put("pageSize", "" + pageSize);
        params.put("mergeCondition", searchEditText.getText().toString().trim());
        params.put("problemTag", "" + getProblemTag());

        if (getProblemTag() == 1)
            params.put("type", "" + typeSearch);
        else
            params.put("type", "0");

        params.put("startTime", DateHelper.getDateToString(DateHelper.getDifferenceTime(-2), "yyyy-MM-dd"));
        params.put("endTime", DateHelper.getDateToString(new Date().getTime(), "yyyy-MM-dd"));
        params.put("salesmanCode", daoInfoYh.getUserCode());
        params.put("dispatchDept", daoInfoYh.getDeptCode());
        biApi.delivery_waybill_detail(params, new RestfulHttpCallback<SignItemRes>(this, showDialog) {
            @Override
            public void onSucess(SignItemRes responseObject) {
                super.onSucess(responseObject);

                List<SignItem> signItemList = responseObject.data.records;
                if (signItemList != null && !signItemList.isEmpty()) {
                    firstAll = false;
                    firstProblem = false;
                    pageManger.getData().addAll(signItemList);
                    deliveryPieceAdapter.setData(pageManger.getData());
                    deliveryPieceAdapter.notifyDataSetChanged();
                    // Page count: total divided by pageSize, e.g. 250 / 100 = 2.50. The result is
                    // passed through NumberUtils.getValueModel_2 and then cut to an int by
                    // intValue.
                    BigDecimal totalPage = NumberUtils.getValueModel_2(new BigDecimal(responseObject.data.total).divide(new BigDecimal(pageSize)));
                    pageManger.setTotalPage(totalPage.intValue());
                    pageManger.setTotalCount(responseObject.data.total);
                    xrefreshview.stopRefresh(true);
                    xrefreshview.setVisibility(View.VISIBLE);

                    allCount = pageManger.getTotalCount();
                    updatelistCount(false);

                    if (pageManger.hasMore()) {
                        xrefreshview.setAutoLoadMore(true);
                        xrefreshview.stopLoadMore(false);
                    } else {
                        xrefreshview.setAutoLoadMore(false);
                        xrefreshview.stopLoadMore(true);
                    }
                } else if (pageManger.getPageIndex() == 1) {//亲，当前没有数据了
                    pageManger.reset();
                    deliveryPieceAdapter.setData(pageManger.getData());
                    xrefreshview.setVisibility(View.VISIBLE);

                    // Same one-time tab switch and fallback as in getListDataYh.
                    if (isAll) {
                        if (firstAll) {
                            firstAll = false;
                            initLabel(false);
                            getListData();
                        }
                    } else {
                        if (firstProblem) {
                            firstProblem = false;
                            isAll = true;
                            optionLableTextView.setSelected(isAll);
                            questionLableTextView.setSelected(!isAll);
                            linear_select.setVisibility(View.VISIBLE);
                        }
                    }
                    xrefreshview.stopRefresh(true);

                    allCount = pageManger.getTotalCount();
                    updatelistCount(false);
                } else {
                    xrefreshview.setAutoLoadMore(false);
                    xrefreshview.stopLoadMore(true);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);
            }
        });
        if (showDialog) {
            showDialog = false;
        }
    }

    /**
     * Loads one page from MobileService; it is the loader used when StringUtil.isReleaseFLAVOR()
     * is true. It returns before any request when pageManger.hasMore() is false, marking the
     * footer complete. Its parameters match getListDataPub except that the page key is pageIndex.
     * Rows come in data.list and the total in data.total.
     */
    public void getListDataMobile() {
        if (System.currentTimeMillis() - lastGetTime <= 1000) {
            return;
        }

        if (!pageManger.hasMore()) {
            xrefreshview.setLoadComplete(true);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + pageManger.getPageIndex());//传页码
        params.put("pageSize", "" + pageSize);
        params.put("mergeCondition", searchEditText.getText().toString().trim());//查询框值
        params.put("problemTag", "" + getProblemTag());//查询条件 1全部 2问题件

        // On the problem tab the filter type is not applied, and type "0" is sent.
        if (getProblemTag() == 1)
            params.put("type", "" + typeSearch);
        else
            params.put("type", "0");
        params.put("startTime", DateHelper.getDateToString(DateHelper.getDifferenceTime(-2), "yyyy-MM-dd"));
        params.put("endTime", DateHelper.getDateToString(new Date().getTime(), "yyyy-MM-dd"));
        params.put("salesmanCode", daoInfoYh.getUserCode());
        params.put("dispatchDept", daoInfoYh.getDeptCode());
        mobileApi.waitSignDetail(params, new RestfulHttpCallback<SignItemMobileRes>(this, showDialog) {
            @Override
            public void onSucess(SignItemMobileRes responseObject) {
                super.onSucess(responseObject);

                List<SignItem> signItemList = responseObject.data.list;
                if (signItemList != null && !signItemList.isEmpty()) {
                    firstAll = false;
                    firstProblem = false;
                    pageManger.getData().addAll(signItemList);
                    deliveryPieceAdapter.setData(pageManger.getData());
                    deliveryPieceAdapter.notifyDataSetChanged();
                    // Same derivation as in the pub path: total 100 gives 100 / 100 = 1 before
                    // NumberUtils.getValueModel_2 and intValue.
                    BigDecimal totalPage = NumberUtils.getValueModel_2(new BigDecimal(responseObject.data.total).divide(new BigDecimal(pageSize)));
                    pageManger.setTotalPage(totalPage.intValue());
                    pageManger.setTotalCount(responseObject.data.total);
                    xrefreshview.stopRefresh(true);
                    xrefreshview.setVisibility(View.VISIBLE);

                    allCount = pageManger.getTotalCount();
                    updatelistCount(false);

                    if (pageManger.hasMore()) {
                        xrefreshview.setAutoLoadMore(true);
                        xrefreshview.stopLoadMore(false);
                    } else {
                        xrefreshview.setAutoLoadMore(false);
                        xrefreshview.stopLoadMore(true);
                    }
                } else if (pageManger.getPageIndex() == 1) {//亲，当前没有数据了
                    pageManger.reset();
                    deliveryPieceAdapter.setData(pageManger.getData());
                    xrefreshview.setVisibility(View.VISIBLE);

                    // Same one-time switch as in getListDataYh. An empty all tab loads the problem
                    // tab once, and an empty problem tab only restores the all labels.
                    if (isAll) {
                        if (firstAll) {
                            firstAll = false;
                            initLabel(false);
                            getListData();
                        }
                    } else {
                        if (firstProblem) {
                            firstProblem = false;
                            isAll = true;
                            optionLableTextView.setSelected(isAll);
                            questionLableTextView.setSelected(!isAll);
                            linear_select.setVisibility(View.VISIBLE);
                        }
                    }
                    xrefreshview.stopRefresh(true);

                    allCount = pageManger.getTotalCount();
                    updatelistCount(false);
                } else {
                    xrefreshview.setAutoLoadMore(false);
                    xrefreshview.stopLoadMore(true);
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                UIUtil.showToast(error.getMessage());
                xrefreshview.stopRefresh(true);
                xrefreshview.setVisibility(View.VISIBLE);
            }
        });
        if (showDialog) {
            showDialog = false;
        }
    }

    /**
     * Fills both tab labels from the first summary record of BiService, over the same date range
     * and with no search text. A null or empty record list leaves the labels unchanged. A null
     * count shows as 0. The local allCount shadows the field, so the total used by updatelistCount
     * is not changed.
     */
    private void getListCountPub() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "1");//传页码
        params.put("pageSize", "" + pageSize);
        params.put("mergeCondition", "");
        params.put("startTime", DateHelper.getDateToString(DateHelper.getDifferenceTime(-2), "yyyy-MM-dd"));
        params.put("endTime", DateHelper.getDateToString(new Date().getTime(), "yyyy-MM-dd"));
        params.put("salesmanCode", daoInfoYh.getUserCode());
        params.put("dispatchDept", daoInfoYh.getDeptCode());
        biApi.delivery_waybill_sum(params, new RestfulHttpCallback<DeliveryCountRes>() {
            @Override
            public void onSucess(DeliveryCountRes responseObject) {
                super.onSucess(responseObject);
                if (responseObject.data.records == null || responseObject.data.records.isEmpty()) {
                    return;
                }
                DeliveryCountRes.CountItem countItem = responseObject.data.records.get(0);

                Integer allCount = 0;

                if (countItem.totalOdd != null) {
                    // The count arrives as a string and is parsed with Integer.parseInt.
                    allCount = Integer.parseInt(countItem.totalOdd);
                }
                Integer problemAllCount = 0;
                if (countItem.problemTotalOdd != null) {
                    problemAllCount = Integer.parseInt(countItem.problemTotalOdd);
                }
                questionLableTextView.setText("问题件" + "(" + problemAllCount + ")");
                optionLableTextView.setText(showName + "(" + allCount + ")");
            }
        });
    }

    /**
     * Mobile counterpart of getListCountPub, called from initView and the adapter callback. It
     * reads totalOdd and problemTotalOdd from the response data, with null meaning 0, and writes
     * them into the two tab labels. As there, the local allCount leaves the field untouched.
     */
    private void getListCountMobile() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "1");//传页码
        params.put("pageSize", "" + pageSize);
        params.put("mergeCondition", "");
        params.put("startTime", DateHelper.getDateToString(DateHelper.getDifferenceTime(-2), "yyyy-MM-dd"));
        params.put("endTime", DateHelper.getDateToString(new Date().getTime(), "yyyy-MM-dd"));
        params.put("salesmanCode", daoInfoYh.getUserCode());
        params.put("dispatchDept", daoInfoYh.getDeptCode());
        mobileApi.waitSignCount(params, new RestfulHttpCallback<RespTBase<SignCountMobileRes>>() {
            @Override
            public void onSucess(RespTBase<SignCountMobileRes> responseObject) {
                super.onSucess(responseObject);
                SignCountMobileRes dataResp = responseObject.getData();

                Integer allCount = 0;

                if (dataResp.totalOdd != null) {
                    allCount = Integer.parseInt(dataResp.totalOdd);
                }
                Integer problemAllCount = 0;
                if (dataResp.problemTotalOdd != null) {
                    problemAllCount = Integer.parseInt(dataResp.problemTotalOdd);
                }
                questionLableTextView.setText("问题件" + "(" + problemAllCount + ")");
                optionLableTextView.setText(showName + "(" + allCount + ")");
            }
        });
    }

    /**
     * Returns 1 for the all tab and 2 for problem pieces. It is sent as problemTag and decides
     * whether typeSearch is sent.
     */
    public Integer getProblemTag() {
        return isAll ? 1 : 2;
    }

    /**
     * Redraws the list once a minute for up to Integer.MAX_VALUE ms, about 24.9 days. A tick does
     * nothing when isActivityByStatus() is false. Any exception during a tick is swallowed, so
     * later ticks still run.
     */
    private void startTimerCount() {
        countDownTimer = new CountDownTimer(Integer.MAX_VALUE, 60 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    if (!isActivityByStatus()) {
                        return;
                    }
                    if (deliveryPieceAdapter != null) {
                        deliveryPieceAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancels and clears the timer; a second call, or a call when no timer was started, does
     * nothing.
     */
    private void stopTimerCount() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

}
