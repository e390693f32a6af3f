/*
 * Runs the multi-box waybill scan-and-submit screen. A scanned or typed outer-box or child waybill
 * number is first looked up as an outer box and, failing that, as a 15-digit child number. The
 * order's status, zone and piece index are checked, then the existing receive-scan records for the
 * parent waybill are fetched. If that child number is not among them, a receive scan carrying the
 * entered weight and volume is uploaded. Either way a per-waybill summary row is recorded in list,
 * which ScanWaybillAdapter shows and which is saved as JSON under data_key. Selected rows are
 * later submitted one at a time through the submitData and scanReceiveUpload chain.
 */
package com.uc56.ucexpress.activitys.scanwaybill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.barcode.ScanCodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.OrderStatusAdapter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.collection.CollectWaybillBean;
import com.uc56.ucexpress.beans.collection.OrderAndWaybill;
import com.uc56.ucexpress.beans.collection.OrderUpDate;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.order.OrderOmsRes;
import com.uc56.ucexpress.beans.order.PdcItem;
import com.uc56.ucexpress.beans.order.PdcPageRes;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.ScanWaybillPopup;
import com.uc56.ucexpress.dialog.blue.ScalerDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.pub.OmsService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.CollectionService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ICheckResultListener;
import com.uc56.ucexpress.listener.MyTextWatcher;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.SoundVibratorManager;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.DividerItemDecoration;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.ItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ScanWaybillActivity extends CoreActivity {

    @BindView(R.id.batchLl)
    LinearLayout batchLl;

    @BindView(R.id.out_waybill_code)
    FilterFaceEditText outWaybillCode;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_choose)
    TextView tvChoose;

    @BindView(R.id.chooseBtn)
    TextView chooseBtn;

    @BindView(R.id.printBtn)
    TextView printBtn;

    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.choose_type)
    TextView choose_type;

    @BindView(R.id.input_channel)
    TextView input_channel;

    /**
     * Operator and device identity, copied from coreData and the login screen in initData and
     * stamped on every receive record built in uploadPdaData and submitData.
     */
    private String deptCode;
    private String deptName;
    private String empCode;
    private String empName;
    private String operEmpCode;
    private String operEmpName;
    private String deviceCode;
    /**
     * Set once in initData, but uploadPdaData and submitData each replace it on the record with a
     * fresh "P" plus scan time before sending.
     */
    private String stowageNo;
    /**
     * Default value only; initData replaces it with the user map's op biz source.
     */
    private String bizSource = "2";
    protected LinearLayout volume_layout;
    protected CheckBox cb_volume;
    protected CheckBox cb_weight;
    protected ClearEditText edit_long;
    protected ClearEditText edit_width;
    protected ClearEditText edit_height;
    protected ClearEditText volume_et;
    protected TextView volume_tv;
    protected ClearEditText weightEditText;
    private OptionsPickerView customOptions;
    private ScanWaybillAdapter mAdapter;
    /**
     * Rows handed to mAdapter in onCreate; initData may swap in the restored list and pass that
     * same object to setNewData, so edits to list and to mAdapter.getData() are expected to hit
     * one list.
     */
    List<ScanWaybillBean> list = new ArrayList<>();

    /**
     * Stays null until the dictionary request in getOutboxScanDict answers, either way;
     * bindChannel reads null as still loading.
     */
    public List<DictBean> channelList;
    /**
     * Parallel to channelCode: index i of both lists describes the same dictionary entry, so a
     * picker index can be used on either.
     */
    public List<String> channelValue = new ArrayList<>();
    public List<String> channelCode = new ArrayList<>();

    BaseDataService baseApi = new BaseDataService();
    private OmsService omslApi = new OmsService();
    MobileService mobileApi = new MobileService();
    CollectionService collectionApi = new CollectionService();
    /**
     * Prefix only; onCreate appends user code and department code so each user and department pair
     * keeps its own saved row list.
     */
    String data_key = "scan_waybill_";
    /**
     * True while the single volume field is active, false while length, width and height are used;
     * getVolume and the checks in getOrderDataByBox branch on it.
     */
    private boolean inputVolume = true;
    /**
     * Floor for computed volumes in countVolume, so a tiny box never shows zero.
     */
    private BigDecimal min = new BigDecimal(0.01);

    // 扩展功能
    MainOperateUtils mainOperateUtils = new MainOperateUtils();

    private List<String> popList = new ArrayList<>();
    /**
     * Index into popList of the chosen filter, forwarded to the adapter.
     */
    private int popPosition = 0;

    @Override
    protected boolean getPdaScan() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_waybill);
        ButterKnife.bind(this);
        initView();
        // data_key must be complete before initData reads the saved rows at the end of onCreate.
        data_key = data_key + coreData.getUserCode() + "_" + coreData.getDeptCode();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mAdapter = new ScanWaybillAdapter(list);
        // One callback serves two events: a null item means the selection changed, so the counter,
        // select-all state and submit button are refreshed; a real item means a row was tapped and
        // its detail is loaded.
        mAdapter.setListener(new ScanWaybillAdapter.ICallBackListener() {
            @Override
            public void onCallBack(ScanWaybillBean item) {

                if (item == null) {
                    tvChoose.setText("已选:" + mAdapter.getSelectedCount());
                    chooseBtn.setSelected(mAdapter.isAlReadySelected());
                    printBtn.setEnabled(mAdapter.getSelectedCount() == 0 ? false : true);
                } else {
                    showDetail(item);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        // The channel list loads asynchronously; bindChannel refuses to open the picker until it
        // has arrived.
        getOutboxScanDict();
        // Must follow the adapter setup above, because restoring saved rows calls
        // mAdapter.setNewData.
        initData();
        popList.add("已扫齐");
        popList.add("全部");
    }

    @Override
    public void setBarcode(String barCode) {
        super.setBarcode(barCode);
        // Scanner input may carry newlines or spaces, so both are stripped before the number is
        // shown and looked up.
        if (barCode.contains("\n")) {
            barCode = barCode.replace("\n", "");
        }
        if (barCode.contains(" ")) {
            barCode = barCode.replace(" ", "");
        }
        outWaybillCode.setText(barCode);
        getOrderDataByBox(outWaybillCode.getText().toString().trim());
    }

    @Override
    public void initView() {
        super.initView();
        initTitle("合票开单");
        // Left icon closes the screen; right text opens the linked page through toWebPage.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v == titleBar.getRightTextView()) {
                    toWebPage();
                }
            }
        });

        outWaybillCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // Only losing focus matters: the lookup runs when editing ends, and an empty field
                // is skipped.
                if (b) {

                } else {
                    //输入完毕时，自动查询单号
                    if (StringUtil.isNullEmpty(outWaybillCode.getText().toString())) {
                        return;
                    }
                    getOrderDataByBox(outWaybillCode.getText().toString().trim());
                }
            }
        });

        outWaybillCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Enter and the search, go and done actions only clear focus, so the lookup runs
                // once through the focus listener rather than twice.
                if (i == EditorInfo.IME_ACTION_SEARCH
                        || i == EditorInfo.IME_ACTION_GO
                        || i == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    //处理事件
                    outWaybillCode.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // Closing the soft keyboard also clears focus, which likewise triggers the lookup.
        EditViewUtils.listenSoftInput(outWaybillCode, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean open) {
                if (!open) {
                    //收起软键盘
                    if (outWaybillCode.isFocused()) {
                        outWaybillCode.clearFocus();
                    }
                }
            }
        });

        outWaybillCode.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // The input is dropped only when it is exactly a newline or a single
                        // space; longer text that contains them is let through here.
                        if (source.equals("\n")) {
                            return "";
                        }
                        if (source.equals(" ")) {
                            return "";
                        }
                        return null;
                    }
                }
        });
        // 计算体积
        edit_long.addTextChangedListener(new MyTextWatcher(edit_long) {
            @Override
            public void textChanged(String s) {
                countVolume();
            }
        });

        edit_width.addTextChangedListener(new MyTextWatcher(edit_width) {
            @Override
            public void textChanged(String s) {
                countVolume();
            }
        });

        edit_height.addTextChangedListener(new MyTextWatcher(edit_height) {
            @Override
            public void textChanged(String s) {
                countVolume();
            }
        });
        // 输入体积的处理
        volume_et.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 9999999f), new NumRangeInputFilter(2)});
        edit_long.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 9999999f), new NumRangeInputFilter(2)});
        edit_width.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 9999999f), new NumRangeInputFilter(2)});
        edit_height.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 9999999f), new NumRangeInputFilter(2)});
    }

    /**
     * Shows the filter popup under batchLl; picking an entry updates the label, passes the index
     * to the adapter and closes the shared popup instance.
     */
    private void showOrderStatus() {
        OrderStatusAdapter adapter = new OrderStatusAdapter(popList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popPosition = position;
                String status = popList.get(popPosition);
                choose_type.setText(status);
                mAdapter.setPopPosition(popPosition);
                ScanWaybillPopup.getInstance().destroy();
            }
        });
        ScanWaybillPopup.getInstance().create(this, adapter, R.layout.popup_scan_waybill_choose).show(batchLl);
    }

    /**
     * Divides each dimension by 100, multiplies them and shows the result with two decimals. For
     * example, 50, 40 and 30 give 0.5 × 0.4 × 0.3 = 0.06, while 10, 10 and 10 give 0.001, which is
     * raised to min.
     */
    private void countVolume() {
        String long_ = edit_long.getText().toString();
        String width = edit_width.getText().toString();
        String height = edit_height.getText().toString();
        if (!StringUtil.isNullEmpty(long_)
                && !StringUtil.isNullEmpty(width)
                && !StringUtil.isNullEmpty(height)) {
            BigDecimal long_BigDecimal = new BigDecimal(long_);
            BigDecimal width_BigDecimal = new BigDecimal(width);
            BigDecimal height_BigDecimal = new BigDecimal(height);
            BigDecimal am = new BigDecimal(100);
            long_BigDecimal = long_BigDecimal.divide(am);
            width_BigDecimal = width_BigDecimal.divide(am);
            height_BigDecimal = height_BigDecimal.divide(am);
            BigDecimal value = long_BigDecimal.multiply(width_BigDecimal).multiply(height_BigDecimal);
            if (value.compareTo(min) >= 0) {

            } else {
                value = min;
            }
            volume_tv.setText(NumberUtils.getBigDecimalValue(value, 2));
        } else {
            // An empty label is what getOrderDataByBox reads as incomplete dimensions.
            volume_tv.setText("");
        }
    }

    private void initData() {
        deptCode = coreData.getDeptCode();
        deptName = coreData.getDeptName();
        empName = coreData.getUserName();
        empCode = coreData.getUserCode();
        operEmpName = coreData.getUserName();
        operEmpCode = coreData.getUserCode();
        // Device code comes from a static field on the login activity.
        deviceCode = NewLoginActivity.mImsi;
        stowageNo = "P" + DateHelper.GetScanTime();
        bizSource = coreData.getUserMap().getOpBizSource();

        // An empty saved value means there are no rows to restore, so the adapter keeps the empty
        // list.
        String listStr = coreSharedUtil.getValue(data_key, "");
        if (!StringUtil.isNullEmpty(listStr)) {
            list = GsonHelper.jsonToList(listStr, ScanWaybillBean.class);
            mAdapter.setNewData(list);
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.out_waybill_sacn:
                // Camera scanning only looks up the number on RESULT_OK, reading it from the
                // "code" extra.
                goToActivityCamera(ScanCodeActivity.class, getTitleBundle(null), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            String code = data.getStringExtra("code");
                            outWaybillCode.setText(code);
                            getOrderDataByBox(outWaybillCode.getText().toString().trim());
                        }
                    }
                });
                break;
            case R.id.get_weight_image:
                // 重量识别
                new ScalerDialog(ScanWaybillActivity.this).showScalerValue(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object obj) {
                        if (obj == null) {
                            return;
                        }
                        if (obj instanceof String) {
                            try {
                                String str = (String) obj;
                                BigDecimal bigDecimal = new BigDecimal(str);
                                weightEditText.setText(NumberUtils.getBigDecimalValue_3(bigDecimal));
                            } catch (Exception e) {

                            }
                        }
                    }
                });
                break;
            case R.id.volume_image:
                // 体积输入法
                inputVolume = !inputVolume;
                if (inputVolume) {
                    volume_layout.setVisibility(View.GONE);
                    volume_et.setVisibility(View.VISIBLE);
                } else {
                    volume_layout.setVisibility(View.VISIBLE);
                    volume_et.setVisibility(View.GONE);
                }
                break;
            case R.id.chooseBtn:
            case R.id.chooseBtn_tv:
                selectAll();
                break;
            case R.id.clear_Btn:
                // Clearing needs at least one selected row, asks for confirmation, then removes
                // the selected rows from list and saves the rest under data_key.
                if (mAdapter.getSelectedCount() == 0) {
                    UIUtil.showToast("请选择需要清空的单号");
                    return;
                }

                showConfirmCancelDialog("清空后不可撤销，确认清空？", "取消", "确认", new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object obj) {
                        boolean check = (Boolean) obj;
                        if (check) {
                            List<ScanWaybillBean> checkList = mAdapter.getSelectedList();
                            list.removeAll(checkList);
                            coreSharedUtil.setValue(data_key, GsonHelper.objectToString(list));
                            mAdapter.notifyDataSetChanged();
                            UIUtil.showToast("清空成功");
                        }
                    }
                });
                break;
            case R.id.printBtn:
                if (mAdapter.getSelectedCount() == 0) {
                    UIUtil.showToast("请选择需要提交的单号");
                    return;
                }
                // A stored date equal to today means the user ticked the do-not-remind box today,
                // so submission starts without the confirm dialog.
                String time = DateHelper.getToday();
                String lastTime = coreSharedUtil.getValue("submit_last_notify_time", "");
                if (TextUtils.equals(time, lastTime)) {
                    // commitList must be filled before submitData, which consumes it from the
                    // front.
                    commitList = mAdapter.getSelectedList();
                    submitData();
                } else {
                    showConfirmCancelAndCheckDialog("提交开单后不可撤销，确认开单？", "取消", "确认", "今日不再提醒", new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object obj) {
                            boolean check = (Boolean) obj;
                            if (check) {
                                commitList = mAdapter.getSelectedList();
                                submitData();
                            }
                        }
                    }, new ICheckResultListener() {
                        @Override
                        public void onCallBack(boolean isCheck) {
                            // Ticking stores today's date; unticking stores an empty value, so the
                            // confirm dialog returns.
                            coreSharedUtil.setValue("submit_last_notify_time", isCheck ? DateHelper.getToday() : "");
                        }
                    });
                }
                break;
            case R.id.input_channel:
                bindChannel();
                break;
            case R.id.layout_choose:
                showOrderStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the linked page only when the user holds the privilege for that key, that is when
     * getPrivilegeBean returns non-null.
     */
    private void toWebPage() {
        PrivilegeBean ppb = BMSApplication.sBMSApplication.getPrivilegeBean("zdldjk");
        if (ppb != null) {
            mainOperateUtils.mutualJumpOpenActivity(ppb, this, null);
        }
    }

    /**
     * The tag holds the channel code set in bindChannel, or null until one is picked.
     */
    private String getChannelTag() {
        if (input_channel.getTag() != null) {
            return input_channel.getTag().toString();
        } else {
            return null;
        }
    }

    /**
     * Splits the tag on commas and parses each part, so "3,7" becomes [3, 7]. It requires a
     * non-null tag (getOrderDataByBox checks first), and a non-numeric part throws
     * NumberFormatException.
     */
    private List<Integer> getChannelTagList() {
        List<Integer> idList = new ArrayList<>();
        String textTags = getChannelTag().toString();
        ArrayList stringTags = new ArrayList(Arrays.asList(textTags.split(",")));
        for (Object textTag : stringTags) {
            idList.add(Integer.parseInt((String) textTag));
        }
        return idList;
    }

    // 根据输入内容自动查询单号
    private void getOrderDataByBox(final String outBoxNumber) {
        SoundVibratorManager.playSound(1);
        String weight = weightEditText.getText().toString().trim();
        String volume = volume_et.getText().toString().trim();
        String volume_tvStr = volume_tv.getText().toString().trim();

        // Direct mode needs a weight or a volume. Dimension mode needs a weight or a computed
        // volume, and once any dimension is typed, all three are required. For example, weight 2
        // with length 50, width 40 and an empty height leaves the computed volume empty, so the
        // user is asked to complete the dimensions.
        if (inputVolume) {
            if (StringUtil.isNullEmpty(weight) && StringUtil.isNullEmpty(volume)) {
                showConfirmDialog("请输入重量或体积");
                return;
            }
        } else {
            if (StringUtil.isNullEmpty(weight) && StringUtil.isNullEmpty(volume_tvStr)) {
                showConfirmDialog("请输入重量或长宽高");
                return;
            }
            String long_ = edit_long.getText().toString();
            String width = edit_width.getText().toString();
            String height = edit_height.getText().toString();
            if (!StringUtil.isNullEmpty(long_) || !StringUtil.isNullEmpty(width) || !StringUtil.isNullEmpty(height)) {
                if (StringUtil.isNullEmpty(volume_tvStr)) {
                    showConfirmDialog("请完善长宽高信息");
                    return;
                }
            }
        }

        // Channels are sent only when one is picked; otherwise the query carries just the box
        // number.
        OrderDataQuery orderDataQuery = new OrderDataQuery();
        orderDataQuery.outBoxNumber = outBoxNumber;
        if (getChannelTag() != null) {
            orderDataQuery.orderChannels = getChannelTagList();
        }
        // Round-trips the query object through JSON to get the flat map that omslApi.detail takes.
        HashMap<String, String> queryMap = GsonHelper.jsonToClazzByFastJson(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(orderDataQuery)), HashMap.class);

        // Every exit from this lookup chain must end the progress indicator: the failure
        // callbacks, the rejection branches in getOrderData, and getOrderDataSuccess do so.
        showProgress();

        RestfulHttpCallback callback = new RestfulHttpCallback<OrderOmsRes>() {

            @Override
            public void onSucess(OrderOmsRes respBase) {
                super.onSucess(respBase);
                OrderOmsRes.Data data = respBase.getData();
                // A hit by outer box passes outBoxIndex - 1 with the order's waybillNo to
                // StringUtil.getChild to get the child number. A miss falls back to treating the
                // input itself as a child waybill number.
                if (data != null && data.getOrder() != null && data.getOrder().waybillNo != null) {
                    OrderItem item = data.getOrder();
                    // Keeps the scanned outer-box number on the item so queryPdaData can pass it
                    // on and uploadPdaData can send it as packageNo.
                    item.myOutBoxNumber = outBoxNumber;
                    int outBoxIndex = item.outBoxIndex;
                    String billCode = StringUtil.getChild(item.waybillNo, outBoxIndex - 1);
                    getOrderDataSuccess(item, billCode);
                } else {
                    getOrderData(outBoxNumber);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                dismissProgress();
            }
        };

        omslApi.detail(queryMap, callback);
    }

    private void getOrderData(final String billCode) {
        // Only 15-character all-digit input is looked up, so "123456789012003" proceeds while a
        // 14-character or lettered value gets the not-found toast.
        if (billCode == null || billCode.length() != 15) {
            UIUtil.showToast("未查询到订单，请检查单号是否正确！");
            dismissProgress();
            return;
        }

        boolean isNumber = billCode.matches("\\d+");
        if (!isNumber) {
            UIUtil.showToast("未查询到订单，请检查单号是否正确！");
            dismissProgress();
            return;
        }

        HashMap<String, String> queryMap = new HashMap<String, String>();
        // Queries by the number WaybillUtils.getWaybillNo derives from the input, but passes the
        // full input on as billCode for the piece checks.
        queryMap.put("waybillNo", WaybillUtils.getWaybillNo(billCode));
        RestfulHttpCallback callback = new RestfulHttpCallback<OrderOmsRes>() {

            @Override
            public void onSucess(OrderOmsRes respBase) {
                super.onSucess(respBase);
                OrderOmsRes.Data data = respBase.getData();
                if (data != null && data.getOrder() != null && data.getOrder().waybillNo != null) {
                    OrderItem item = data.getOrder();
                    getOrderDataSuccess(item, billCode);
                } else {
                    UIUtil.showToast("未查询到订单数据");
                    dismissProgress();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
                dismissProgress();
            }
        };
        omslApi.detail(queryMap, callback);
    }

    private void getOrderDataSuccess(OrderItem item, String billCode) {
        // Ends the progress first, so every branch below finishes with it closed.
        dismissProgress();
        //单号归属判断
        if (item.orderStatus != null && item.orderStatus == 1) {
            UIUtil.showToast(item.waybillNo + "已录单");
            removeItem(billCode);
        } else if (item.orderStatus != null && item.orderStatus != 5 && item.orderStatus != 4 && item.orderStatus != 2) {
            showReturnConfirmDialog("该订单接单状态不是未受理、已受理、揽收成功,无法开单", null);
        } else if (!item.sourceZoneCode.equals(coreData.getDeptCode())) {
            showReturnConfirmDialog(R.string.not_sitcode_wx_open_order, null);
        } else {
            int quantity = item.quantity;
            // Reads the characters from index 12 on as the piece number. For example, a suffix of
            // 005 gives 5, which is rejected when quantity is 3.
            int bindCode = Integer.parseInt(billCode.substring(12, billCode.length()));
            if (bindCode > quantity) {
                UIUtil.showToast("扫描的子单号不存在");
            } else {
                queryPdaData(billCode, quantity, item.myOutBoxNumber);
            }
        }
    }

    /**
     * Returns the raw volume field in direct mode or the trimmed computed label in dimension mode,
     * so callers need not know which mode is active.
     */
    private String getVolume() {
        String volume = volume_et.getText().toString();
        String volume_tvStr = volume_tv.getText().toString().trim();
        if (inputVolume) {
            return volume;
        } else {
            return volume_tvStr;
        }
    }

    private void queryPdaData(String billCo, int quantity, String outBoxNumber) {
        // Fetches up to 999 existing receive records for the parent waybill from page 0, filtered
        // by the same operation code 27 that uploadPdaData sends.
        HashMap<String, String> queryMap = collectionApi.initMap();
        queryMap.put("billNos", WaybillUtils.getWaybillNo(billCo));
        queryMap.put("size", "999");
        queryMap.put("current", "0");
        queryMap.put("billType", "1");
        queryMap.put("operTypeCode", "27");
        RestfulHttpCallback callback = new RestfulHttpCallback<PdcPageRes>(this, true) {

            @Override
            public void onSucess(PdcPageRes respBase) {
                super.onSucess(respBase);
                List<PdcItem> records = respBase.data.records;
                if (records == null) {
                    records = new ArrayList<>();
                }
                // check becomes true when any record already holds this child number; meanwhile
                // volumes (null as zero) and weights from column7 (empty as zero) are totalled.
                boolean check = false;
                BigDecimal cm_b_v_sum = BigDecimal.ZERO;
                BigDecimal weight_v_sum = BigDecimal.ZERO;

                if (records.isEmpty()) {
                    check = false;
                } else {
                    // 循环判断重复项
                    for (PdcItem item : records) {
                        if (billCo.equals(item.childWaybillNo)) {
                            check = true;
                        }
                        cm_b_v_sum = cm_b_v_sum.add(item.volume == null ? BigDecimal.ZERO : item.volume);
                        weight_v_sum = weight_v_sum.add(StringUtil.isNullEmpty(item.column7) ? BigDecimal.ZERO: new BigDecimal(item.column7));
                    }
                }
                // On a duplicate, the row takes the server's count and totals, nothing is
                // uploaded, and addList keeps the inputs.
                if (check) {
                    addList(billCo, quantity + "", records.size() + "", weight_v_sum, cm_b_v_sum, check);
                    UIUtil.showToast(billCo + "重复扫描");
                } else {
                    // The upload is not awaited: the row counts the new piece right away, and a
                    // failed upload only shows a toast.
                    uploadPdaData(billCo, outBoxNumber);
                    // The inputs are read here, before addList clears them. For example, two
                    // records of 1.5 and 2.0 kg plus a new 1.0 kg with quantity 3 give a row of 3
                    // pieces and 4.5 kg.
                    String willPut_weight = weightEditText.getText().toString();
                    String willPut_volume = getVolume();
                    if (!StringUtil.isNullEmpty(willPut_weight)) {
                        weight_v_sum = weight_v_sum.add(new BigDecimal(willPut_weight));
                    }
                    if (!StringUtil.isNullEmpty(willPut_volume)) {
                        cm_b_v_sum = cm_b_v_sum.add(new BigDecimal(willPut_volume));
                    }
                    addList(billCo, quantity + "", (records.size() + 1) + "", weight_v_sum, cm_b_v_sum, check);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        };

        collectionApi.recivePage(queryMap, callback);
    }

    /**
     * Builds and sends one receive record for the scanned child piece from the current inputs;
     * only failure is reported.
     */
    protected void uploadPdaData(final String billCode, final String outBoxNumber) {
        final String weight = weightEditText.getText().toString();
        String volume = getVolume();

        CollectWaybillBean collectWaybillBean = new CollectWaybillBean("", "", "");
        collectWaybillBean.setDeptCode(deptCode);
        collectWaybillBean.setDeptName(deptName);
        collectWaybillBean.setEmpCode(empCode);
        collectWaybillBean.setEmpName(empName);
        collectWaybillBean.setOperEmpCode(operEmpCode);
        collectWaybillBean.setOperEmpName(operEmpName);
        collectWaybillBean.setDeviceCode(deviceCode);
        collectWaybillBean.setStowageNo(stowageNo);
        collectWaybillBean.setBizSource(bizSource);
        collectWaybillBean.setChildWaybillNo(billCode);
        collectWaybillBean.packageNo = outBoxNumber;

        // An empty weight and a weight that parses as zero are both sent as null, and the same
        // holds for volume below.
        if (!StringUtil.isNullEmpty(weight)) {
            collectWaybillBean.setWeight(weight);
        } else {
            collectWaybillBean.setWeight(null);
        }
        if (!StringUtil.isNullEmpty(collectWaybillBean.getWeight())) {
            BigDecimal bigDecimal_weight = new BigDecimal(collectWaybillBean.getWeight());
            if (bigDecimal_weight.compareTo(BigDecimal.ZERO) == 0) {
                collectWaybillBean.setWeight(null);
            }
        }
        if (!StringUtil.isNullEmpty(volume)) {
            collectWaybillBean.setVolume(volume);
        }
        if (!StringUtil.isNullEmpty(collectWaybillBean.getVolume())) {
            BigDecimal bigDecimal_volume = new BigDecimal(collectWaybillBean.getVolume());
            if (bigDecimal_volume.compareTo(BigDecimal.ZERO) == 0) {
                collectWaybillBean.setVolume(null);
            }
        }

        // In dimension mode a non-empty volume implies that all three dimensions are filled, since
        // countVolume clears the label otherwise, so parsing them here cannot meet an empty field.
        if (!inputVolume && !StringUtil.isNullEmpty(getVolume())) {
            String long_ = edit_long.getText().toString();
            String width = edit_width.getText().toString();
            String height = edit_height.getText().toString();
            collectWaybillBean.billLength = new BigDecimal(long_);
            collectWaybillBean.billWidth = new BigDecimal(width);
            collectWaybillBean.billHeight = new BigDecimal(height);
        }

        // Each record gets its own stowage number and scan time, overriding the value set above.
        collectWaybillBean.setStowageNo("P" + DateHelper.GetScanTime());
        collectWaybillBean.setScanTime(DateHelper.GetScanTime());
        collectWaybillBean.setOperTypeCode(27);

        // Converts the bean to a map through JSON so that reciveAction receives a plain body.
        String jsonString = GsonHelper.objectToString(GsonHelper.ConvertObjToMap(collectWaybillBean));
        HashMap<String, Object> body = GsonHelper.jsonToClazz(jsonString, HashMap.class);

        RestfulHttpCallback callback = new RestfulHttpCallback() {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        };
        collectionApi.reciveAction(body, callback);
    }

    /**
     * Rows are keyed by parent waybill number: a new one is inserted at the top, while an existing
     * one keeps its quantity and has its count, weight and volume replaced. The list is saved
     * after every change.
     */
    private void addList(String billCode, String quantity, String scan, BigDecimal weight, BigDecimal volume, boolean check) {
        ScanWaybillBean bean = new ScanWaybillBean();
        bean.waybillNo = WaybillUtils.getWaybillNo(billCode);
        bean.quantity = quantity;
        bean.scan = scan;
        bean.weight = weight;
        bean.volume = volume;

        ScanWaybillBean scanWaybillBean = mAdapter.getItemByWaybill(bean.waybillNo);
        if (scanWaybillBean == null) {
            list.add(0, bean);
        } else {
            scanWaybillBean.scan = scan;
            scanWaybillBean.weight = weight;
            scanWaybillBean.volume = volume;
        }

        String v = GsonHelper.objectToString(list);
        coreSharedUtil.setValue(data_key, v);
        mAdapter.notifyDataSetChanged();

        // Only after a real upload are the inputs cleared. A ticked weight or volume checkbox
        // keeps that value for the next scan.
        if (!check) {
            if(!cb_weight.isChecked()){
                weightEditText.setText("");
            }
            if(!cb_volume.isChecked()){
                volume_et.setText("");
                volume_tv.setText("");
                edit_long.setText("");
                edit_width.setText("");
                edit_height.setText("");
            }
        }
    }

    /**
     * Looks the row up by parent waybill number and removes it from the adapter's data, which is
     * the same list as list.
     */
    private void removeItem(String billCode) {
        ScanWaybillBean item = mAdapter.getItemByWaybill(WaybillUtils.getWaybillNo(billCode));
        if (item != null) {
            mAdapter.getData().remove(item);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Queue of rows to submit; submitData removes the head on each call until it is empty.
     */
    List<ScanWaybillBean> commitList;

    private void submitData() {
        // An empty queue ends the chain, so the selection counter and the submit button are
        // refreshed only once, at the end.
        if (commitList.isEmpty()) {
            UIUtil.showToast("上传完成");
            tvChoose.setText("已选:" + mAdapter.getSelectedCount());
            chooseBtn.setSelected(mAdapter.isAlReadySelected());
            printBtn.setEnabled(mAdapter.getSelectedCount() == 0 ? false : true);
        } else {
            ScanWaybillBean bean = commitList.get(0);
            commitList.remove(0);
            CollectWaybillBean collectWaybillBean = new CollectWaybillBean("", "", "");
            collectWaybillBean.setDeptCode(deptCode);
            collectWaybillBean.setDeptName(deptName);
            collectWaybillBean.setEmpCode(empCode);
            collectWaybillBean.setEmpName(empName);
            collectWaybillBean.setOperEmpCode(operEmpCode);
            collectWaybillBean.setOperEmpName(operEmpName);
            collectWaybillBean.setDeviceCode(deviceCode);
            collectWaybillBean.setStowageNo(stowageNo);
            collectWaybillBean.setBizSource(bizSource);
            // Zero totals are left out of the record. For example, a row of 4.5 kg and 0 volume
            // sends weight "4.5" with no volume.
            if (bean.weight.compareTo(BigDecimal.ZERO) != 0) {
                collectWaybillBean.setWeight(bean.weight.toString());
            }
            if (bean.volume.compareTo(BigDecimal.ZERO) != 0) {
                collectWaybillBean.setVolume(bean.volume.toString());
            }
            collectWaybillBean.setChildWaybillNo(bean.waybillNo);
            collectWaybillBean.setStowageNo("P" + DateHelper.GetScanTime());
            collectWaybillBean.setScanTime(DateHelper.GetScanTime());


            // 组装更新订单对象
            OrderUpDate orderUpDate = new OrderUpDate();
            if (bean.volume.compareTo(BigDecimal.ZERO) != 0) {
                orderUpDate.setVolume(bean.volume);
            }
            orderUpDate.setOperateZone(deptCode);
            orderUpDate.setOperateUser(operEmpName);
            orderUpDate.setWorkNo(operEmpCode);
            orderUpDate.setWaybillNo(collectWaybillBean.getChildWaybillNo());
            OrderAndWaybill orderAndWaybill = new OrderAndWaybill();
            orderAndWaybill.updateOrderDto = orderUpDate;
            orderAndWaybill.scanReciveDto = collectWaybillBean;
            // orderFlag is 2 when no volume is attached to the order update and 1 otherwise, tied
            // to the non-zero volume check above.
            if (orderUpDate.getVolume() == null) {
                orderAndWaybill.orderFlag = 2;
            } else {
                orderAndWaybill.orderFlag = 1;
            }
            // Requests run strictly one after another: the next row is sent only from this call's
            // callback.
            scanReceiveUpload(orderAndWaybill, bean);
        }
    }

    /**
     * Success removes the row, saves the list and continues; failure shows the row's error and
     * continues too, leaving the row in place to be submitted again, so the queue always drains.
     */
    public void scanReceiveUpload(OrderAndWaybill orderAndWaybill, final ScanWaybillBean mScanWaybill) {
        RestfulHttpCallback callback = new RestfulHttpCallback<RespBase>(this, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                UIUtil.showToast(mScanWaybill.waybillNo + ":上传成功");
                list.remove(mScanWaybill);
                mAdapter.notifyDataSetChanged();
                coreSharedUtil.setValue(data_key, GsonHelper.objectToString(list));
                submitData();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(mScanWaybill.waybillNo + ":" + e.getMessage());
                submitData();
            }
        };

        mobileApi.scanReceive(orderAndWaybill, callback);
    }

    /**
     * 全选
     */
    private void selectAll() {
        // Toggles the button state first, then selects all rows or resets the selection to match
        // it.
        chooseBtn.setSelected(!chooseBtn.isSelected());
        if (chooseBtn.isSelected()) {
            mAdapter.selectAll();
        } else {
            mAdapter.resetSelectStatus();
        }
    }

    public void bindChannel() {
        // A null list means the dictionary request has not answered yet, so the picker cannot
        // open.
        if (channelList == null) {
            UIUtil.showToast("渠道编码请求中，稍后重试");
            return;
        }
        customOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The chosen index maps to both lists: the text is shown, and the code goes into
                // the tag that getChannelTagList later splits.
                String tx = channelValue.get(options1);
                input_channel.setText(tx);
                input_channel.setTag(channelCode.get(options1));
            }
        })
                .isDialog(false)
                .setTitleText("选择渠道")
                .setOutSideCancelable(true)
                .build();
        customOptions.setNPicker(channelValue, null, null);
        customOptions.show();
    }

    private void getOutboxScanDict() {
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("type", "1");
        queryMap.put("dictCode", "outbox_scan");
        // Sorts the channel entries for this screen. Entries whose externalParam2 contains the
        // department code come first, then those containing the company code, then those with an
        // empty externalParam2.
        RestfulHttpCallback callback = new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> respBase) {
                super.onSucess(respBase);
                List<DictBean> channelLis = respBase.getData();
                // A fresh empty list is assigned before the checks, so even an empty answer marks
                // the channels as loaded.
                ScanWaybillActivity.this.channelList = new ArrayList<>();
                if (!channelLis.isEmpty()) {

                    List<DictBean> setList = new ArrayList<>();
                    List<DictBean> compList = new ArrayList<>();
                    List<DictBean> noList = new ArrayList<>();
                    for (DictBean d : channelLis) {
                        String v = d.externalParam2;
                        if (StringUtil.isNullEmpty(v)) {
                            noList.add(d);
                            continue;
                        }
                        // Both checks are substring tests and are independent, so an entry
                        // matching both codes is listed twice and one matching neither is dropped.
                        if (v.contains(ScanWaybillActivity.this.coreData.getDeptCode())) {
                            setList.add(d);
                        }
                        if (v.contains(ScanWaybillActivity.this.coreData.getCompCode())) {
                            compList.add(d);
                        }
                    }

                    ScanWaybillActivity.this.channelList.addAll(setList);
                    ScanWaybillActivity.this.channelList.addAll(compList);
                    ScanWaybillActivity.this.channelList.addAll(noList);

                    if (!ScanWaybillActivity.this.channelList.isEmpty()) {

                        // channelValue and channelCode are only appended to, which relies on this
                        // request running once, from onCreate.
                        for (DictBean dictBean : ScanWaybillActivity.this.channelList) {
                            ScanWaybillActivity.this.channelValue.add(dictBean.dictValue);
                            ScanWaybillActivity.this.channelCode.add(dictBean.externalParam1);
                        }

                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // After a failure the list is empty rather than null, so bindChannel opens an
                // empty picker instead of the waiting toast.
                ScanWaybillActivity.this.channelList = new ArrayList<>();
            }
        };
        baseApi.queryDict(queryMap, callback);
    }

    /**
     * Reloads the same records queryPdaData reads, totals weight and volume the same way, and
     * shows them with the row's stored piece counts.
     */
    private void showDetail(ScanWaybillBean bean) {
        HashMap<String, String> queryMap = collectionApi.initMap();
        queryMap.put("billNos", bean.waybillNo);
        queryMap.put("size", "999");
        queryMap.put("current", "0");
        queryMap.put("billType", "1");
        queryMap.put("operTypeCode", "27");
        RestfulHttpCallback callback = new RestfulHttpCallback<PdcPageRes>(this, true) {

            @Override
            public void onSucess(PdcPageRes respBase) {
                super.onSucess(respBase);
                List<PdcItem> records = respBase.data.records;
                if (records == null) {
                    records = new ArrayList<>();
                }
                BigDecimal cm_b_v_sum = BigDecimal.ZERO;
                BigDecimal weight_v_sum = BigDecimal.ZERO;
                if (!records.isEmpty()) {
                    // 汇总重量和体积
                    for (PdcItem item : records) {
                        cm_b_v_sum = cm_b_v_sum.add(item.volume == null ? BigDecimal.ZERO : item.volume);
                        weight_v_sum = weight_v_sum.add(StringUtil.isNullEmpty(item.column7) ? BigDecimal.ZERO: new BigDecimal(item.column7));
                    }
                }

                showDetailPop(records, bean.waybillNo, weight_v_sum, cm_b_v_sum, bean.quantity, bean.scan);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        };

        collectionApi.recivePage(queryMap, callback);
    }

    private void showDetailPop(List<PdcItem> list, String waybill, BigDecimal weight, BigDecimal volume, String quantity, String scan) {
        ScanWaybillDetailAdapter adapter = new ScanWaybillDetailAdapter(list);

        BottomSheetDialog dictDialog = new BottomSheetDialog(this);
        dictDialog.setContentView(R.layout.popup_scan_waybill_layout);

        AppCompatDelegate delegate = dictDialog.getDelegate();
        ImageView closeImage = delegate.findViewById(R.id.close_image);
        TextView waybill_tv = delegate.findViewById(R.id.waybill_tv);
        TextView weight_tv = delegate.findViewById(R.id.weight_tv);
        // This local volume_tv hides the activity's field, so the text set below goes to the
        // dialog's view, not the main screen.
        TextView volume_tv = delegate.findViewById(R.id.volume_tv);
        TextView quantity_tv = delegate.findViewById(R.id.quantity_tv);

        waybill_tv.setText("运单号:" + waybill);
        weight_tv.setText("重量:" + NumberUtils.getBigDecimalValue(weight, 3) + "kg");
        volume_tv.setText("体积:" + NumberUtils.getBigDecimalValue(volume, 3) + "m³");
        // Pieces read as scanned over total, taken from the row and not from the record count.
        quantity_tv.setText("件数:" + scan + "/" + quantity);

        RecyclerView recyclerView = delegate.findViewById(R.id.pw_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ItemDecoration divider = new ItemDecoration(1);
        divider.setColor(getResources().getColor(R.color.line_color));
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);

        // Makes the sheet's own container transparent so that only the inflated layout's
        // background shows.
        View view = delegate.findViewById(R.id.design_bottom_sheet);
        view.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dictDialog.dismiss();
            }
        });
        dictDialog.show();
    }
}
