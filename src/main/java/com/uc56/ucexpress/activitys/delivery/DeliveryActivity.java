/*
 * Shows the courier's pending-delivery work as four pages (in delivery, unassigned, time-limited,
 * problem), each backed by a presenter whose root view sits in one ViewPager. The shared filters
 * live in fields on this activity: date range, time type, sort order, outOrder and checkSelf. The
 * activity is handed to each presenter, and outOrder and the two dictionaries are also pushed to
 * them by setters. Tab clicks set pagePosition and call initLabel, which switches the page and
 * dispatches searchData to the matching presenter. The count methods send the same filter values
 * to MobileService and write the totals into the tab labels, while a typed or scanned waybill
 * number opens DeliverySearchActivity.
 */
package com.uc56.ucexpress.activitys.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jph.takephoto.uitl.TUtils;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.deliveryprint.DeliveryPrintActivity;
import com.uc56.ucexpress.activitys.order.OrderTimeActivity;
import com.uc56.ucexpress.adpter.OrderStatusAdapter;
import com.uc56.ucexpress.adpter.ViewPagerAdapter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.dms.SignCount;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.YmpData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.OrderStatusPopup;
import com.uc56.ucexpress.dialog.guide.GuideDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.client.YmpDataApi;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryActivity extends CoreActivity {
    /**
     * Null until the first waitSignCountJp response arrives; once set, even to 0, getLimitCountJp
     * returns early, so that request and its reminder dialog happen at most once per activity
     * instance.
     */
    private Integer jpCount;

    @Override
    public String getApplicationCode() {
        return "wypj";
    }

    @Override
    public String getApplicationName() {
        return "待派";
    }

    @BindView(R.id.sortLabelTextView)
    TextView sortLabelTextView;
    @BindView(R.id.searchTodayEditText)
    public FilterFaceEditText searchTodayEditText;
    @BindView(R.id.choose_out)
    TextView choose_out;
    @BindView(R.id.tv_list)
    TextView tv_list;
    @BindView(R.id.tv_un_list)
    TextView tv_un_list;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.limit_list)
    TextView limit_list;
    @BindView(R.id.item_list)
    LinearLayout item_list;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.time_type)
    TextView time_type;
    @BindView(R.id.time_type_image)
    ImageView time_type_image;
    @BindView(R.id.layout_order_time)
    LinearLayout layout_order_time;

    @BindView(R.id.tv_problem)
    TextView tv_problem;
    /**
     * Presenter for page 3 (problem items), built in onCreate like the other three.
     */
    public ProblemListPresenter problemPresenter;

    /**
     * Three states: null means the self-only switch has no effect, so the title listener ignores
     * it and area-mode count queries stay department-wide. True narrows area-mode queries to the
     * logged-in user's code. Once non-null, the value is saved under "check_self_pai".
     */
    public Boolean checkSelf;
    /**
     * Preference key for the first-time guide flag; the static accessors below read and write it
     * through the application-wide preferences, so the flag outlives this activity.
     */
    private static final String KEY_TAKE_PIECE_FIRST = "key_take_piece_first";

    public interface UpDataCallback {
        void onUpdata();
    }

    //0.当前待派 1.未分配  2.时效 3.问题
    public int pagePosition = 0;
    /**
     * Toggled by choose_out. It turns into type "5" (true) or "0" (false) in every count query and
     * is passed to all four presenters and to the search and print screens.
     */
    public boolean outOrder = false;

    /**
     * The presenters map to pages in order: this one is page 0, orderPrintPresenter page 1,
     * limitPresenter page 2. They must exist before initView, which asks each for its root view.
     */
    public DeliveryListPresenter orderListPresenter;
    public UnDeliveryListPresenter orderPrintPresenter;
    public LimitListPresenter limitPresenter;
    /**
     * Indexed by timeType - 1: index 0 is the dispatch-time label used when timeType is 1, and
     * index 1 is the arrival-time label used when it is 2.
     */
    private List<String> orderStatusList = new ArrayList<>();
    /**
     * Offset of -6 days, so the default range covers today plus the six days before it. For today
     * being day N, startTime is day N-6 and endTime is day N, seven days in all.
     */
    private Integer dayD = -6;
    /**
     * Both strings are in yyyy-MM-dd form and go into every count query; they are replaced when a
     * range is picked in OrderTimeActivity.
     */
    public String startTime = DateHelper.getStringDate(new Date(), "yyyy-MM-dd", dayD, Calendar.DATE);
    public String endTime = DateHelper.getStringDate(new Date(), "yyyy-MM-dd");

    private MobileService mobileApi = new MobileService();
    public BaseDataService baseApi = new BaseDataService();
    YmpDataApi ympDataApi = new YmpDataApi();
    public int timeType = 1;//1：派件，2：到件
    public boolean sortForDesc = true;//true 降序
    /**
     * Default "0", replaced in onCreate by the saved "mobile_es" preference before the presenters
     * are built. It is then passed to each presenter and to every MobileService count call.
     */
    public String mobile_es = "0";

    private LoginInfoBean loginInfoBean;

    /**
     * Maps dictValue to externalParam2 for self-pickup dictionary entries whose externalParam1 is
     * "on". The same map instance is handed to all four presenters.
     */
    Map<String, String> recPhoneDict = new HashMap<>();
    List<DictBean> dictList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        ButterKnife.bind(this);
        // The login record is read here and later dereferenced for user and department codes in
        // every count query, so it must be present before those run.
        loginInfoBean = BMSApplication.sBMSApplication.getDaoInfoYh();
        mobile_es = coreSharedUtil.getValue("mobile_es", "0");
        orderListPresenter = new DeliveryListPresenter(this, mobile_es);
        orderPrintPresenter = new UnDeliveryListPresenter(this, mobile_es);
        limitPresenter = new LimitListPresenter(this, mobile_es);
        problemPresenter = new ProblemListPresenter(this, mobile_es);
        // The labels must be added in this order because timeType - 1 and the popup position both
        // index into this list.
        orderStatusList.add("派件时间");
        orderStatusList.add("到件时间");
        initTitle(getString(R.string.i_want_delivery_piece));
        initView();
        // The label shows the same seven-day span as startTime/endTime, but in MM.dd form.
        String oldDate = DateHelper.getOldDate(new Date(), dayD, "MM.dd");
        String now = DateHelper.getStringDate(new Date(), "MM.dd");
        order_time.setText(oldDate + "-" + now);
        contactSwitchDict();
        // Its callback calls initLabel on both success and failure, so the first list search for
        // page 0 waits for this dictionary request to finish.
        initDictPickup();
    }

    @Override
    public void setBarcode(String barcode) {
        super.setBarcode(barcode);
        // The raw scan is reduced to a waybill number before it fills the search box, and the
        // search screen then opens with that text.
        barcode = WaybillUtils.getWaybillNo(barcode);
        searchTodayEditText.setText(barcode);
        toActivity();
    }


    @Override
    public void initTitle(String titleName) {
        super.initTitle(titleName);
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the left image closes the screen; any other click on the title bar does
                // nothing.
                if (v == titleBar.getLeftImageView()) {
                    DeliveryActivity.this.finish();
                } else {
                    v.getId();
                }

            }
        });
        titleBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggles are ignored until checkSelf has been given a non-null value. After that,
                // each change is saved and the current page reloads.
                if (checkSelf == null) {
                    return;
                }
                checkSelf = isChecked;
                coreSharedUtil.setValue("check_self_pai", checkSelf.booleanValue());
                searchData();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // The order of the root views must match pagePosition 0 to 3, because initLabel calls
        // setCurrentItem(pagePosition).
        ViewPagerAdapter adapter = new ViewPagerAdapter(orderListPresenter.getRootView(), orderPrintPresenter.getRootView(), limitPresenter.getRootView(),problemPresenter.getRootView());
        viewPager.setAdapter(adapter);
        EditViewUtils.listenSoftAction(searchTodayEditText, new EditViewUtils.ISoftAction() {
            @Override
            public void actionDo() {
                TAppUtils.hideInput(searchTodayEditText);
                // Empty text is ignored after hiding the keyboard, so the action key never opens a
                // search with no code.
                if (TextUtils.isEmpty(searchTodayEditText.getText().toString())) {
                    return;
                }
                toActivity();
            }
        });
        EditViewUtils.listenSoftInput(searchTodayEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpen) {
                // Closing the soft keyboard with text in the box also opens the search screen;
                // opening the keyboard does nothing.
                if (isOpen) {
                    return;
                }
                if (TextUtils.isEmpty(searchTodayEditText.getText().toString())) {
                    return;
                }
                toActivity();
            }
        });
        searchTodayEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Sets the sort label to match the initial sortForDesc value before any search runs.
        updateSortLabel();
    }

    private void contactSwitchDict() {
        // Requests type "1" entries of the sign_contact_switch dictionary. The returned list,
        // possibly null, goes unchanged to all four presenters.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "1");
        params.put("dictCode", "sign_contact_switch");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> obj) {
                super.onSucess(obj);
                dictList = obj.getData();
                orderListPresenter.setDict(dictList);
                orderPrintPresenter.setDict(dictList);
                limitPresenter.setDict(dictList);
                problemPresenter.setDict(dictList);
            }
        });
    }

    /**
     * 加载已开启的自提服务字典，交给各列表使用
     */
    private void initDictPickup() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "self_pickup_service");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> obj) {
                super.onSucess(obj);
                List<DictBean> data = obj.getData();
                // initLabel runs before the null check, so the first page still loads when the
                // dictionary returns no data.
                initLabel();
                if (data == null) {
                    return;
                }
                for (DictBean dictBean : data) {
                    // Only entries switched "on" are kept. For example, an entry with
                    // externalParam1 "off" never reaches recPhoneDict.
                    if ("on".equals(dictBean.externalParam1)) {
                        recPhoneDict.put(dictBean.dictValue, dictBean.externalParam2);
                    }
                }
                orderListPresenter.setRecPhoneDict(recPhoneDict);
                orderPrintPresenter.setRecPhoneDict(recPhoneDict);
                limitPresenter.setRecPhoneDict(recPhoneDict);
                problemPresenter.setRecPhoneDict(recPhoneDict);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the labels and first search still run, and the presenters never
                // receive recPhoneDict.
                initLabel();
            }
        });
    }

    private void searchData() {
        // Exactly one branch matches a pagePosition from 0 to 3. Page 1 always shows the
        // arrival-time label and hides the selector whatever timeType is; the other pages show
        // orderStatusList[timeType - 1]. For example, timeType 2 on page 0 shows index 1.
        if (pagePosition == 0) {
            time_type.setText(orderStatusList.get(timeType - 1));
            time_type_image.setVisibility(View.VISIBLE);
            orderListPresenter.searchData();
        }
        if (pagePosition == 1) {
            time_type.setText("到件时间");
            time_type_image.setVisibility(View.GONE);
            orderPrintPresenter.searchData();
        }
        if (pagePosition == 2) {
            time_type.setText(orderStatusList.get(timeType - 1));
            time_type_image.setVisibility(View.VISIBLE);
            limitPresenter.searchData();
        }

        if (pagePosition == 3) {
            time_type.setText(orderStatusList.get(timeType - 1));
            time_type_image.setVisibility(View.VISIBLE);
            problemPresenter.searchData();
        }
    }

    /**
     * Sends the current search text plus the outOrder, lanJob and checkSelf filters to
     * DeliverySearchActivity; the result callback is empty, so nothing is refreshed on return.
     */
    public void toActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("code", searchTodayEditText.getText().toString());
        bundle.putBoolean("outOrder", outOrder);
        bundle.putBoolean("lanJob", orderListPresenter.lanJob);
        // The key is added only when checkSelf is non-null, so the receiver sees the key missing
        // rather than false.
        if (checkSelf != null) {
            bundle.putBoolean("checkSelf", checkSelf);
        }
        TActivityUtils.jumpToActivityForResult(DeliveryActivity.this, DeliverySearchActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
            }
        });
    }

    /**
     * Epoch milliseconds of the last picked range. Both stay null until the first pick, and
     * startDateTime decides whether OrderTimeActivity gets a preset range.
     */
    Long startDateTime, endDateTime;

    @OnClick({R.id.choose_out, R.id.item_list, R.id.img_print, R.id.img_scan, R.id.tv_un_list, R.id.limit_list, R.id.layout_order_time, R.id.time_type, R.id.time_type_image, R.id.linear_sort, R.id.tv_problem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_print:
                Bundle bundle = new Bundle();
                // The print screen gets the same yyyy-MM-dd range and filters used for the counts.
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                bundle.putBoolean("outOrder", outOrder);
                bundle.putBoolean("lanJob", orderListPresenter.lanJob);
                if (checkSelf != null) {
                    bundle.putBoolean("checkSelf", checkSelf);
                }
                TActivityUtils.jumpToActivityForResult(DeliveryActivity.this, DeliveryPrintActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                    }
                });
                break;
            case R.id.img_scan:
                Bundle scanBundle = new Bundle();
                scanBundle.putString("title", getString(R.string.waybill_scan));
                scanBundle.putBoolean("misOPENMAINBILL", false);
                CoreActivity.goToActivityCamera(DeliveryActivity.this, ScanBarcodeActivity.class, scanBundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // 处理二维码扫描结果
                        if (resultCode == Activity.RESULT_OK) {
                            TAppUtils.hideInput(searchTodayEditText);
                            //处理扫描结果（在界面上显示）
                            String resultString = data.getStringExtra("code");
                            // Only a non-empty result fills the box and opens the search screen;
                            // other results, or a cancelled scan, leave the box unchanged.
                            if (!TextUtils.isEmpty(resultString)) {
                                resultString = WaybillUtils.getWaybillNo(resultString);
                                searchTodayEditText.setText(resultString);
                                toActivity();
                            }
                        }
                    }
                });
                break;
            case R.id.choose_out:
                // Toggling only informs the presenters and updates the button state; no reload or
                // count request starts here.
                outOrder = !outOrder;
                choose_out.setSelected(outOrder);
                orderListPresenter.setOutOrder(outOrder);
                orderPrintPresenter.setOutOrder(outOrder);
                limitPresenter.setOutOrder(outOrder);
                problemPresenter.setOutOrder(outOrder);
                break;
            case R.id.item_list:
                // Each tab click sets the page index and lets initLabel switch the pager and
                // reload that page.
                pagePosition = 0;
                initLabel();
                break;
            case R.id.layout_order_time:
                // On the first open the bundle stays null, so OrderTimeActivity starts with no
                // preset range.
                Bundle timeBundle = null;
                if (startDateTime != null) {
                    timeBundle = new Bundle();
                    timeBundle.putLong("startTime", startDateTime);
                    timeBundle.putLong("endTime", endDateTime);
                }
                TActivityUtils.jumpToActivityForResult(this, OrderTimeActivity.class, timeBundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (data != null) {
                            // Missing extras default to the current time. The millis fields, the
                            // MM.dd label and the yyyy-MM-dd strings are all updated together so
                            // they stay consistent before searchData reloads.
                            startDateTime = data.getLongExtra("startTime", new Date().getTime());
                            endDateTime = data.getLongExtra("endTime", new Date().getTime());
                            String startTimeStr = DateHelper.getStringDate(new Date(startDateTime), "MM.dd");
                            String endTimeStr = DateHelper.getStringDate(new Date(endDateTime), "MM.dd");
                            order_time.setText(startTimeStr + "-" + endTimeStr);
                            startTime = DateHelper.getStringDate(new Date(startDateTime), "yyyy-MM-dd");
                            endTime = DateHelper.getStringDate(new Date(endDateTime), "yyyy-MM-dd");
                            searchData();
                        }
                    }
                });
                break;
            case R.id.tv_un_list:
                pagePosition = 1;
                initLabel();
                break;

            case R.id.limit_list:
                pagePosition = 2;
                initLabel();
                break;
            case R.id.tv_problem:
                pagePosition = 3;
                initLabel();
                break;
            case R.id.time_type:
            case R.id.time_type_image:
                // Page 1 always uses arrival time, so the time-type popup is not offered there.
                if (pagePosition != 1) {
                    showOrderStatus();
                }
                break;
            case R.id.linear_sort:
                // The order flips, then the label is updated and the current page reloaded. For
                // example, descending becomes ascending on the first click.
                sortForDesc = !sortForDesc;
                updateSortLabel();
                searchData();
                break;
        }
    }

    private void showOrderStatus() {
        OrderStatusAdapter orderStatusAdapter = new OrderStatusAdapter(orderStatusList);
        orderStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 sets timeType 1 and position 1 sets timeType 2; the list has only
                // these two entries.
                if (position == 0) {
                    timeType = 1;
                }
                if (position == 1) {
                    timeType = 2;
                }
                time_type.setText(orderStatusList.get(position));
                // The popup is destroyed before the reload, so it is gone when new results arrive.
                OrderStatusPopup.getInstance().destroy();
                searchData();
            }
        });
        //创建并显示popWindow
        OrderStatusPopup.getInstance().create(DeliveryActivity.this, orderStatusAdapter, R.layout.popup_order_status_layout).show(tv_list);
    }

    private void initLabel() {
        // item_list and tv_list both show the selected state for page 0. After updating the labels
        // and the pager, searchData reloads the chosen page.
        item_list.setSelected(pagePosition == 0);
        tv_list.setSelected(pagePosition == 0);//收派员待派
        tv_un_list.setSelected(pagePosition == 1);//收派员未分配
        limit_list.setSelected(pagePosition == 2);//收派员时效件
        tv_problem.setSelected(pagePosition == 3);//收派员问题件
        viewPager.setCurrentItem(pagePosition, true);
        searchData();
    }

    public String getSearchContent() {
        return searchTodayEditText.getText().toString();
    }

    public void updateTodayCountLable(int count) {
        // The tag keeps the numeric count beside the displayed text, so
        // updateTodayCountLableByDecrement can read it back without parsing the title.
        titleBar.getTitleTextView().setText(getString(R.string.i_want_take_piece) + "(" + count + ")");
        titleBar.getTitleTextView().setTag(count);
    }

    public void updateTodayCountLableByDecrement() {
        // This does nothing until updateTodayCountLable has stored an Integer tag.
        if (titleBar.getTitleTextView().getTag() == null || !(titleBar.getTitleTextView().getTag() instanceof Integer)) {
            return;
        }
        int count = (Integer) titleBar.getTitleTextView().getTag();
        count = count - 1;
        // The count never goes below zero: a tag of 1 becomes 0, and a tag of 0 stays 0.
        if (count < 0) {
            count = 0;
        }
        updateTodayCountLable(count);
    }

    private GuideDialog guideDialog = null;

    private void showGuide() {
        // The guide is shown only while the first-time flag is still true and the title bar
        // exists.
        if (!DeliveryActivity.isTakePieceFirst() || titleBar == null) {
            return;
        }
        // Posting with zero delay runs the dialog after the current UI message finishes. The flag
        // is cleared right after showing, so later calls return early.
        titleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (guideDialog == null) {
                    guideDialog = new GuideDialog();
                }
                guideDialog.showTakePiece(DeliveryActivity.this);
                DeliveryActivity.setTakePieceFirst(false);
            }
        }, 0);
    }

    public void updateSortLabel() {
        sortLabelTextView.setText(getSortString());
    }

    public String getSortString() {
        if (sortForDesc) {
            return "降序";
        } else {
            return "升序";
        }
    }

    /**
     * 设置标题计数
     *
     * @param wait2Count  派送中
     * @param finishCount 未使用
     * @param problem     问题件
     * @param limite      未使用
     */
    public void setTitleCount(int wait2Count, int finishCount, int problem, int limite) {
        tv_list.setText("派送中(" + wait2Count + ")");
        tv_problem.setText("问题件(" + problem + ")");
    }

    public void setUnDeliveryCount(int count) {
        tv_un_list.setText("未分派(" + count + ")");
    }

    public void setLimitCount(int count) {
        limit_list.setText("时效件(" + count + ")");
    }

    public static boolean isTakePieceFirst() {
        // Defaults to true, so the guide counts as not yet seen until setTakePieceFirst(false) is
        // stored.
        return BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue(KEY_TAKE_PIECE_FIRST, true);
    }

    public static void setTakePieceFirst(boolean first) {
        BMSApplication.sBMSApplication.getAppPreferencesUtil().setValue(KEY_TAKE_PIECE_FIRST, first);
    }

    /**
     * 查询待派数
     * checkMode true 查询区域 false 查询收派员
     */
    public void getAllCount(boolean checkMode) {
        // Four independent requests start here, and their responses can arrive in any order. Each
        // one updates only its own label or dialog.
        getUnDeliveryCount(checkMode);
        getLimitCount(checkMode);
        getLimitCountJp(checkMode);
        HashMap<String, String> map = mobileApi.initMap();
        map.put("mergeCondition", "");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // In collector mode (false) the query is always limited to the user's code. In area mode
        // (true) it is limited only when checkSelf is true; for example, a null checkSelf keeps
        // the count department-wide.
        if (!checkMode) {
            map.put("salesmanCode", loginInfoBean.getUserCode());
        }
        if (checkMode) {
            if (checkSelf != null && checkSelf) {
                map.put("salesmanCode", loginInfoBean.getUserCode());
            }
        }
        map.put("dispatchDept", loginInfoBean.getDeptCode());
        // Uses the selected time type, unlike getUnDeliveryCount, which always sends "2".
        map.put("timeType", timeType + "");
        if (outOrder) {
            map.put("type", "5");
        } else {
            map.put("type", "0");
        }
        mobileApi.waitSignCountNew(mobile_es, map, new RestfulHttpCallback<RespTBase<SignCount>>() {
            @Override
            public void onSucess(RespTBase<SignCount> obj) {
                super.onSucess(obj);
                SignCount data = obj.getData();
                // All four totals are passed, but setTitleCount writes only waitSignTotal and
                // problemTotal into the labels.
                setTitleCount(data.waitSignTotal, data.noWaitSignTotal, data.problemTotal, data.total);
            }
        });

    }

    /**
     * Fills the unassigned tab from noWaitSignTotal, using the same scoping rules as getAllCount.
     */
    public void getUnDeliveryCount(boolean checkMode) {
        HashMap<String, String> map = mobileApi.initMap();
        map.put("mergeCondition", "");
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        if (!checkMode) {
            map.put("salesmanCode", loginInfoBean.getUserCode());
        }
        if (checkMode) {
            if (checkSelf != null && checkSelf) {
                map.put("salesmanCode", loginInfoBean.getUserCode());
            }
        }
        map.put("dispatchDept", loginInfoBean.getDeptCode());
        // Always arrival time, which matches the fixed label that searchData shows on page 1.
        map.put("timeType", "2");
        if (outOrder) {
            map.put("type", "5");
        } else {
            map.put("type", "0");
        }

        mobileApi.waitSignCountNew(mobile_es, map, new RestfulHttpCallback<RespTBase<SignCount>>() {
            @Override
            public void onSucess(RespTBase<SignCount> obj) {
                super.onSucess(obj);
                SignCount data = obj.getData();
                setUnDeliveryCount(data.noWaitSignTotal);
            }
        });
    }

    /**
     * Unlike the other count queries, this one sends no mergeCondition and calls waitLimitCount,
     * then shows its total on the time-limited tab.
     */
    public void getLimitCount(boolean checkMode) {
        HashMap<String, String> map = mobileApi.initMap();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        if (!checkMode) {
            map.put("salesmanCode", loginInfoBean.getUserCode());
        }
        if (checkMode) {
            if (checkSelf != null && checkSelf) {
                map.put("salesmanCode", loginInfoBean.getUserCode());
            }
        }
        map.put("dispatchDept", loginInfoBean.getDeptCode());
        map.put("timeType", timeType + "");
        if (outOrder) {
            map.put("type", "5");
        } else {
            map.put("type", "0");
        }

        mobileApi.waitLimitCount(mobile_es, map, new RestfulHttpCallback<RespTBase<SignCount>>() {
            @Override
            public void onSucess(RespTBase<SignCount> obj) {
                super.onSucess(obj);
                SignCount data = obj.getData();
                setLimitCount(data.total);
            }
        });
    }

    public void getLimitCountJp(boolean checkMode) {
        if (jpCount != null) {
            return;
        }
        HashMap<String, String> map = mobileApi.initMap();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        if (!checkMode) {
            map.put("salesmanCode", loginInfoBean.getUserCode());
        }
        if (checkMode) {
            if (checkSelf != null && checkSelf) {
                map.put("salesmanCode", loginInfoBean.getUserCode());
            }
        }
        map.put("dispatchDept", loginInfoBean.getDeptCode());
        map.put("timeType", timeType + "");
        if (outOrder) {
            map.put("type", "5");
        } else {
            map.put("type", "0");
        }

        mobileApi.waitSignCountJp(mobile_es, map, new RestfulHttpCallback<RespTBase<SignCount>>() {
            @Override
            public void onSucess(RespTBase<SignCount> obj) {
                super.onSucess(obj);
                SignCount data = obj.getData();
                // The total is cached even when it is 0, which stops later requests. The dialog
                // appears only for a non-zero value; for example, 3 inserts "3" into the reminder
                // text.
                jpCount = data.total;
                if (jpCount != 0) {
                    showConfirmDialog("当前派送任务存在" + String.valueOf(jpCount) + "票精品线路运单,请及时派送");
                }
            }
        });
    }

    /**
     * Sends a fixed set of screen and user fields, with a newly constructed YmpData serialized by
     * Gson as "data", to dataBuried. Both callbacks only defer to the base callback, so the
     * outcome does not affect this screen.
     */
    public void baiduMdj() {
        YmpData ympData = new YmpData();
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", "风控跳转");
        params.put("name", "派件列表");
        params.put("sysCode", "UCB-AHC");
        params.put("data", GsonHelper.objectToString(ympData));//采集数据
        params.put("empCode", coreData.getYmEmpCode());
        params.put("empName", coreData.getUserName());
        params.put("orgId", coreData.getDeptCode());
        params.put("orgName", coreData.getDeptName());
        params.put("version", "2.8.7");
        // The device name is the brand string followed directly by the model string, with no
        // separator between them.
        params.put("deviceName", TUtils.getDeviceBrand() + TUtils.getSystemModel());

        ympDataApi.dataBuried(params, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase obj) {
                super.onSucess(obj);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    @Override
    protected boolean getPdaScan() {
        return true;
    }

}
