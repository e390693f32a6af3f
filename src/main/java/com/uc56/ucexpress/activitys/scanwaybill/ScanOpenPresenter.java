/*
 * Drives a waybill scanning screen in one of two modes fixed at construction: opening orders, or
 * changing the weight and volume of existing waybills. A code that is scanned or typed must first
 * pass the weight and volume input checks. It is then resolved through OMS or waybill queries into
 * a child waybill number, and queryPdaData reads the scan records already stored for it.
 * uploadPdaData posts a new record, and addList merges the totals into the list that was handed to
 * the adapter. That list is saved as JSON in shared preferences under data_key, and most changes
 * to it are followed by a save and an adapter refresh. Selected entries are submitted either in
 * one batch through modifyBill, or one at a time through submitBill and scanReceiveUpload, which
 * call submitData again until commitList is empty.
 */
package com.uc56.ucexpress.activitys.scanwaybill;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.uc56.ucexpress.adpter.OrderStatusAdapter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.collection.CollectWaybillBean;
import com.uc56.ucexpress.beans.collection.OrderAndWaybill;
import com.uc56.ucexpress.beans.collection.OrderUpDate;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.main.PrivilegeBean;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.beans.order.OrderOmsOut;
import com.uc56.ucexpress.beans.order.OrderOmsRes;
import com.uc56.ucexpress.beans.order.PdcItem;
import com.uc56.ucexpress.beans.order.PdcPageRes;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanQueryRes;
import com.uc56.ucexpress.beans.waybill.WayBillModifyRes;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.ScanWaybillPopup;
import com.uc56.ucexpress.dialog.blue.ScalerDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.pub.OmsService;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.CollectionService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ICheckResultListener;
import com.uc56.ucexpress.listener.MyTextWatcher;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.MainOperateUtils;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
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

/**
 * Inflates and owns its own layout, binds it with ButterKnife into the fields below, and uses the
 * ScanWaybillActivity it is given for dialogs, progress display and starting other screens.
 */
public class ScanOpenPresenter {
    /**
     * Shared-preferences key for the saved scan list. The constructor sets a mode prefix, and the
     * user code and department code are appended after initView, so each mode, user and department
     * keeps a separate list.
     */
    String data_key;
    /**
     * Logged-in user data taken from the application. It supplies the user, department and company
     * codes and the business source used in requests, and in the same-department checks on
     * waybills and orders.
     */
    private LoginInfoBean coreData;
    protected ScanWaybillActivity coreActivity;
    protected View rootView;
    /**
     * Holds the saved scan list under data_key and the per-mode date of the last "do not remind
     * today" choice.
     */
    SharedPreferencesUtil coreSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();

    /**
     * Scanned waybills, newest first, with one entry per main waybill number. Each entry holds the
     * expected piece count, the scanned count, and the summed weight and volume. initData replaces
     * it with the saved JSON, and it is written back after adds, clears, submits and deletes.
     */
    List<ScanWaybillBean> list = new ArrayList<>();
    private ScanWaybillAdapter mAdapter;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tvChoose)
    TextView tvChoose;
    @BindView(R.id.chooseBtn)
    TextView chooseBtn;
    @BindView(R.id.outWaybillCode)
    FilterFaceEditText outWaybillCode;
    /**
     * Weight, typed or filled from the scale dialog. It is kept for the next package when
     * cb_weight is checked and otherwise cleared after each new scan.
     */
    @BindView(R.id.weightEditText)
    protected ClearEditText weightEditText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.printBtn)
    TextView printBtn;
    @BindView(R.id.input_channel)
    TextView input_channel;
    @BindView(R.id.ll_channel)
    LinearLayout ll_channel;
    @BindView(R.id.choose_type)
    TextView choose_type;
    @BindView(R.id.ll_batch)
    LinearLayout batchLl;
    /**
     * Direct volume entry, visible while inputVolume is true. initView limits it to 0 through
     * 9999999.
     */
    @BindView(R.id.volume_et)
    protected ClearEditText volume_et;

    @BindView(R.id.cb_weight)
    protected CheckBox cb_weight;
    @BindView(R.id.cb_volume)
    protected CheckBox cb_volume;
    /**
     * Volume computed from length, width and height. It is blank whenever any of the three is
     * blank, which is how getOrderDataByBox detects incomplete dimensions.
     */
    @BindView(R.id.volume_tv)
    protected TextView volume_tv;
    /**
     * Holds the three dimension fields. It is shown instead of volume_et when inputVolume is
     * false.
     */
    @BindView(R.id.volume_layout)
    protected LinearLayout volume_layout;
    @BindView(R.id.edit_long)
    protected ClearEditText edit_long;
    @BindView(R.id.edit_width)
    protected ClearEditText edit_width;
    @BindView(R.id.edit_height)
    protected ClearEditText edit_height;

    private String empName;
    private String empCode;
    private String operEmpName;
    private String operEmpCode;
    private String deviceCode;
    /**
     * Starts as "2", but initData overwrites it with the user's opBizSource before any request is
     * sent.
     */
    private String bizSource = "2";
    /**
     * Channel entries from the outbox_scan dictionary. This stays null until getOutboxScanDict
     * answers, and bindChannel treats null as still loading. channelValue and channelCode are
     * parallel lists: the same index gives the label shown and the code stored as the tag of
     * input_channel.
     */
    public List<DictBean> channelList;
    public List<String> channelValue = new ArrayList<>();
    public List<String> channelCode = new ArrayList<>();
    BaseDataService baseApi = new BaseDataService();
    private OmsService omslApi = new OmsService();
    MobileService mobileApi = new MobileService();
    CollectionService collectionApi = new CollectionService();
    WaybillService waybillApi = new WaybillService();
    /**
     * Built once in initData as "P" plus the scan time. Uploads and submits then replace it on
     * their own request objects with a fresh value.
     */
    private String stowageNo;
    /**
     * True shows the single volume field; false shows length, width and height. volume_image
     * toggles it, and getVolume, getOrderDataByBox and uploadPdaData read it.
     */
    private boolean inputVolume = true;//默认体积
    /**
     * Floor for computed volume. countVolume shows this value instead of any smaller product.
     */
    private BigDecimal min = new BigDecimal(0.01);


    MainOperateUtils mainOperateUtils = new MainOperateUtils();
    private String deptCode;
    private String deptName;
    /**
     * Work queue for one submission, copied from the adapter's selection. submitBill removes its
     * head on each call, and submitData stops when it is empty.
     */
    List<ScanWaybillBean> commitList;

    private OptionsPickerView customOptions;
    /**
     * Labels for the filter popup, added at the end of the constructor. A label's position is what
     * gets passed to mAdapter.setPopPosition, so their order matters.
     */
    private List<String> popList = new ArrayList<>();
    /**
     * Index of the filter last chosen in the popup; it starts at the first label.
     */
    private int popPosition = 0;
    /**
     * Fixed at construction. It selects the change flow or the open flow for lookup and
     * submission, the button label, the storage key prefix and the reminder key.
     */
    private boolean isModify;


    /**
     * The order of steps matters here. ButterKnife must bind before initView touches the views.
     * data_key must be complete, and mAdapter created, before initData loads the saved list into
     * the adapter.
     */
    public ScanOpenPresenter(ScanWaybillActivity coreActivity, boolean isModify) {
        this.isModify = isModify;
        // Only the mode prefix is set here; the user and department suffix is appended once
        // coreData is available.
        data_key = isModify ? "scan_waybill_modify_" : "scan_waybill_";
        this.coreActivity = coreActivity;
        rootView = LayoutInflater.from(coreActivity).inflate(R.layout.presenter_scan_waybill, null, false);
        ButterKnife.bind(this, rootView);
        coreData = BMSApplication.sBMSApplication.getDaoInfoYh();
        initView();
        // Example key in open mode: "scan_waybill_" + user code + "_" + department code.
        data_key = data_key + coreData.getUserCode() + "_" + coreData.getDeptCode();
        LinearLayoutManager manager = new LinearLayoutManager(coreActivity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(coreActivity, 1));
        mAdapter = new ScanWaybillAdapter(list);
        // The adapter calls back with null when the selection changes, and with an entry when that
        // entry should open its detail sheet.
        mAdapter.setListener(new ScanWaybillAdapter.ICallBackListener() {
            @Override
            public void onCallBack(ScanWaybillBean bean) {
                if (bean == null) {
                    tvChoose.setText("已选:" + mAdapter.getSelectedCount());
                    chooseBtn.setSelected(mAdapter.isAlReadySelected());
                    // Submit is enabled only when at least one entry is selected.
                    printBtn.setEnabled(mAdapter.getSelectedCount() == 0 ? false : true);
                } else {
                    showDetail(bean);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        // The channel dictionary is fetched only in open mode, because initView hides the channel
        // row in change mode.
        if (!isModify) {
            getOutboxScanDict();
        }

        initData();
        // These two labels are added after initData, and nothing reads them until the popup is
        // opened.
        popList.add("已扫齐");
        popList.add("全部");
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Entry point for a code that arrives from outside the text field. Every newline and space is
     * removed, so "12345 6789\n" becomes "123456789". The code is then shown and looked up at
     * once, without waiting for a focus change.
     */
    public void setBarcode(String stringExtra) {
        if (stringExtra.contains("\n")) {
            stringExtra = stringExtra.replace("\n", "");
        }
        if (stringExtra.contains(" ")) {
            stringExtra = stringExtra.replace(" ", "");
        }
        outWaybillCode.setText(stringExtra);
        getOrderDataByBox(outWaybillCode.getText().toString().trim());
    }


    public void initView() {
        // Change mode hides the channel row and relabels the submit button as submitting the
        // change order.
        if (isModify) {
            ll_channel.setVisibility(View.GONE);
            printBtn.setText("提交改单");
        }
        // Losing focus is what triggers a lookup of a typed code. Gaining focus, or leaving with
        // an empty field, does nothing.
        outWaybillCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFoucus) {
                if (hasFoucus) {

                    return;
                }
                if (StringUtil.isNullEmpty(outWaybillCode.getText().toString())) {

                    return;
                }
                getOrderDataByBox(outWaybillCode.getText().toString().trim());
            }
        });

        outWaybillCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Search, Go or an Enter key-down only clears focus, which lets the focus
                // listener above run the lookup. Returning true consumes the action so the
                // keyboard does not handle it too.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    outWaybillCode.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // Closing the soft keyboard while the field has focus also clears focus, so hiding the
        // keyboard starts the lookup as well.
        EditViewUtils.listenSoftInput(outWaybillCode, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpen) {
                if (isOpen == false) {
                    if (outWaybillCode.isFocused()) {
                        outWaybillCode.clearFocus();
                    }
                }
            }
        });
        // An inserted chunk that is exactly one newline or one space is replaced with nothing.
        // Returning null keeps any other input as typed.
        InputFilter addressNumFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("\n")) {
                    return "";
                }
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };

        // setFilters replaces the field's whole filter array, so only this filter applies to the
        // code field.
        outWaybillCode.setFilters(new InputFilter[]{addressNumFilter});
        // Any change to one of the three dimensions recomputes volume_tv, which keeps it in step
        // with what is typed.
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
        // All four numeric fields are bounded to 0 through 9999999 by InputFilterMinMax and
        // further limited by NumRangeInputFilter(2).
        volume_et.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 9999999f)
                , new NumRangeInputFilter(2)});
        edit_long.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 9999999f)
                , new NumRangeInputFilter(2)});
        edit_width.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 9999999f)
                , new NumRangeInputFilter(2)});
        edit_height.setFilters(new InputFilter[]{new InputFilterMinMax(0f, 9999999f)
                , new NumRangeInputFilter(2)});
    }

    //展示提交已扫齐或全部
    private void showOrderStatus() {
        // Shows the popup below the batch row. Choosing an item sets the label, stores its index
        // in popPosition, passes it to the adapter, and closes the shared popup instance.
        OrderStatusAdapter adapter = new OrderStatusAdapter(popList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                popPosition = position;
                String data = popList.get(popPosition);
                choose_type.setText(data);
                mAdapter.setPopPosition(popPosition);
                ScanWaybillPopup.getInstance().destroy();
            }
        });
        ScanWaybillPopup.getInstance().create(coreActivity, adapter, R.layout.popup_scan_waybill_choose).show(batchLl);
    }


    /**
     * Turns the three dimensions into a volume: each is divided by 100, the three are multiplied,
     * and the result is shown with two decimals. For example, 50, 40 and 30 give 0.5 × 0.4 × 0.3 =
     * 0.06. For 10, 10 and 10 the product 0.001 is below min, so min is shown instead.
     */
    private void countVolume() {
        String longStr = edit_long.getText().toString();
        String widthStr = edit_width.getText().toString();
        String heightStr = edit_height.getText().toString();
        // If any dimension is blank, volume_tv is blanked rather than left at a stale value, so a
        // blank volume_tv always means the dimensions are incomplete.
        if (StringUtil.isNullEmpty(longStr) || StringUtil.isNullEmpty(widthStr) || StringUtil.isNullEmpty(heightStr)) {
            volume_tv.setText("");
            return;
        }
        BigDecimal longBigDecimal = new BigDecimal(longStr);
        BigDecimal widthBigDecimal = new BigDecimal(widthStr);
        BigDecimal heightBigDecimal = new BigDecimal(heightStr);
        BigDecimal ceshi = new BigDecimal(100);
        BigDecimal longBigDecimalCm = longBigDecimal.divide(ceshi);
        BigDecimal widthBigDecimalCm = widthBigDecimal.divide(ceshi);
        BigDecimal heightBigDecimalCm = heightBigDecimal.divide(ceshi);
        BigDecimal resultV = longBigDecimalCm.multiply(widthBigDecimalCm).multiply(heightBigDecimalCm);
        BigDecimal reslt = resultV;
        // Any non-zero but tiny box is raised to the floor, so a complete set of dimensions never
        // yields a smaller volume than min.
        if (resultV.compareTo(min) < 0) {
            reslt = min;
        }
        volume_tv.setText(NumberUtils.getBigDecimalValue(reslt, 2));

    }

    /**
     * Captures the user and department identity once for all later requests, and starts a stowage
     * number. It then restores the saved list for this data_key; with no saved JSON, the empty
     * list from the constructor stays in the adapter.
     */
    private void initData() {
        deptCode = coreData.getDeptCode();
        deptName = coreData.getDeptName();
        empName = coreData.getUserName();
        empCode = coreData.getUserCode();
        operEmpName = coreData.getUserName();
        operEmpCode = coreData.getUserCode();
        // The device code comes from a static field on the login screen, read once here.
        deviceCode = NewLoginActivity.mImsi;
        stowageNo = "P" + DateHelper.GetScanTime();
        bizSource = coreData.getUserMap().getOpBizSource();
        String jsonstring = coreSharedUtil.getValue(data_key, "");
        if (StringUtil.isNullEmpty(jsonstring) == false) {
            // The field is reassigned to the parsed list and handed to the adapter, so later adds
            // and removes work on the restored list.
            list = GsonHelper.jsonToList(jsonstring, ScanWaybillBean.class);
            mAdapter.setNewData(list);
        }
    }

    /**
     * Handles clicks by view id. Ids not listed are ignored.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.out_waybill_sacn:
                // Opens the camera scanner. Only an OK result is used, and its "code" extra goes
                // through the same lookup as a typed code.
                coreActivity.goToActivityCamera(ScanCodeActivity.class, coreActivity.getTitleBundle(null), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        String stringExtra = data.getStringExtra("code");
                        outWaybillCode.setText(stringExtra);
                        getOrderDataByBox(outWaybillCode.getText().toString().trim());
                    }
                });
                break;
            case R.id.get_weight_image:
                // Reads the scale. Only String values that parse as numbers are accepted and
                // written to the weight field through getBigDecimalValue_3; anything else is
                // ignored silently.
                ScalerDialog scalerDialog = new ScalerDialog(coreActivity);
                scalerDialog.showScalerValue(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object o) {
                        if (o == null) {
                            return;
                        }
                        if (!(o instanceof String)) {
                            return;
                        }
                        try {
                            BigDecimal bigDecimal = new BigDecimal((String) o);
                            weightEditText.setText(NumberUtils.getBigDecimalValue_3(bigDecimal));
                        } catch (Exception ex) {

                        }
                    }
                });
                break;
            case R.id.volume_image:
                // Switches between direct volume entry and dimension entry. The hidden fields keep
                // their text, but getVolume reads only the visible mode.
                inputVolume = !inputVolume;
                if (inputVolume) {
                    volume_layout.setVisibility(View.GONE);
                    volume_et.setVisibility(View.VISIBLE);
                } else {
                    volume_layout.setVisibility(View.VISIBLE);
                    volume_et.setVisibility(View.GONE);
                }
                break;
            case R.id.printBtn:
                // Submitting needs at least one selected entry.
                if (mAdapter.getSelectedCount() == 0) {
                    UIUtil.showToast("请选择需要提交的单号");
                    return;
                }
                // The confirmation is skipped when the stored date for this mode equals today.
                // Ticking the "do not remind today" box stores today's date and unticking stores
                // an empty string, so the dialog returns on the next day.
                if (TextUtils.equals(DateHelper.getToday(), coreSharedUtil.getValue(isModify ? "submit_last_notify_time_modify" : "submit_last_notify_time", ""))) {
                    commitList = mAdapter.getSelectedList();
                    submitData();
                } else {
                    // Only a true answer starts the submission. The selection is copied into
                    // commitList at that moment, so later selection changes do not affect the
                    // running queue.
                    coreActivity.showConfirmCancelAndCheckDialog(isModify ? "提交改单后不可撤销，确认改单？" : "提交开单后不可撤销，确认开单？", "取消", "确认", "今日不再提醒", new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object o) {
                            if ((boolean) o) {
                                commitList = mAdapter.getSelectedList();
                                submitData();
                            }
                        }
                    }, new ICheckResultListener() {
                        @Override
                        public void onCallBack(boolean isCheck) {
                            coreSharedUtil.setValue(isModify ? "submit_last_notify_time_modify" : "submit_last_notify_time", isCheck ? DateHelper.getToday() : "");
                        }
                    });
                }

                break;
            // Both the button and its text label toggle select-all.
            case R.id.chooseBtn:
            case R.id.chooseBtn_tv:
                selectAll();
                break;
            // Clearing removes the selected entries only from the local list and saved JSON. No
            // server request is sent.
            case R.id.clear_Btn:
                if (mAdapter.getSelectedCount() == 0) {
                    UIUtil.showToast("请选择需要清空的单号");
                    return;
                }
                coreActivity.showConfirmCancelDialog("清空后不可撤销，确认清空？", "取消", "确认", new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object o) {
                        if ((boolean) o) {
                            List<ScanWaybillBean> selectedList = mAdapter.getSelectedList();
                            list.removeAll(selectedList);
                            coreSharedUtil.setValue(data_key, GsonHelper.objectToString(list));
                            mAdapter.notifyDataSetChanged();
                            UIUtil.showToast("清空成功");
                        }
                    }
                });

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

    private void toWebPage() {
        // Opens the screen tied to privilege "zdldjk" through MainOperateUtils, and does nothing
        // when getPrivilegeBean returns null.
        PrivilegeBean privilegeBean = BMSApplication.sBMSApplication.getPrivilegeBean("zdldjk");
        if (privilegeBean != null) {
            mainOperateUtils.mutualJumpOpenActivity(privilegeBean, coreActivity, null);
        }
    }

    /**
     * Channel code chosen in the picker, or set by default from the dictionary. It is null until
     * one is set.
     */
    private String getChannelTag() {
        return input_channel.getTag() == null ? null : input_channel.getTag().toString();
    }

    /**
     * Splits the channel code on commas into integers, so "3,12" gives [3, 12]. Callers must check
     * getChannelTag for null first, and a part that is not numeric throws NumberFormatException.
     */
    private List<Integer> getChannelTagList() {
        List<Integer> integerList = new ArrayList<>();
        List<String> myStr = Arrays.asList(getChannelTag().toString().split(","));
        for (String s : myStr) {
            Integer i = Integer.parseInt(s);
            integerList.add(i);
        }
        return integerList;
    }

    /**
     * Gate for every lookup. It plays the scan sound, requires a weight or a volume before any
     * network call, and then routes by mode.
     */
    private void getOrderDataByBox(final String outBoxNumber) {
        SoundVibratorManager.playSound(1);
        String weight = weightEditText.getText().toString().trim();
        String volume = volume_et.getText().toString().trim();
        String volume_s = volume_tv.getText().toString().trim();
        // In direct volume mode, either a weight or a typed volume is enough.
        if (inputVolume) {
            if (StringUtil.isNullEmpty(weight) && StringUtil.isNullEmpty(volume)) {
                coreActivity.showConfirmDialog("请输入重量或体积");
                return;
            }
        } else {
            if (StringUtil.isNullEmpty(weight) && StringUtil.isNullEmpty(volume_s)) {
                coreActivity.showConfirmDialog("请输入重量或长宽高");
                return;
            }
            String longStr = edit_long.getText().toString();
            String widthStr = edit_width.getText().toString();
            String heightStr = edit_height.getText().toString();
            // In dimension mode, typing any one dimension requires all three. For example, weight
            // 5 with length 30 and an empty width leaves volume_tv blank, so the prompt asks to
            // complete length, width and height even though the weight alone would have passed.
            if (!StringUtil.isNullEmpty(longStr) || !StringUtil.isNullEmpty(widthStr) || !StringUtil.isNullEmpty(heightStr)) {
                if (StringUtil.isNullEmpty(volume_s)) {
                    coreActivity.showConfirmDialog("请完善长宽高信息");
                    return;
                }
            }
        }

        if (isModify) {
            modifyByPackage(outBoxNumber);
        } else {
            billByPackage(outBoxNumber);
        }


    }

    /**
     * Change mode. OMS is asked which child number belongs to the scanned code. If one is
     * returned, the scan is treated as a package number and passed along with it. Otherwise the
     * scanned code itself is taken as the child waybill number, with no package number.
     */
    private void modifyByPackage(final String outBoxNumber) {
        HashMap<String, String> packageMap = new HashMap<>();
        packageMap.put("outNo", outBoxNumber);
        // The progress shown here is closed by getWaybillData or by the failure callback below.
        coreActivity.showProgress();
        omslApi.queryChildByOutNo(packageMap, new RestfulHttpCallback<RespTBase<OrderOmsOut>>() {
            @Override
            public void onSucess(RespTBase<OrderOmsOut> res) {
                super.onSucess(res);
                OrderOmsOut orderOmsOut = res.getData();
                if (orderOmsOut == null || TextUtils.isEmpty(orderOmsOut.childNo)) {
                    getWaybillData(outBoxNumber, "");
                } else {
                    getWaybillData(orderOmsOut.childNo, outBoxNumber);
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
                coreActivity.dismissProgress();
            }
        });
    }

    /**
     * Open mode. An order is looked up with the scanned code as an outbox number, filtered by the
     * selected channel codes when one is set.
     */
    private void billByPackage(final String outBoxNumber) {
        OrderDataQuery query = new OrderDataQuery();
        query.outBoxNumber = outBoxNumber;
        if (getChannelTag() != null) {
            query.orderChannels = getChannelTagList();
        }
        // The query object becomes a string map by converting it to a map, serializing that map,
        // and parsing it back with fastjson.
        HashMap<String, String> map = GsonHelper.jsonToClazzByFastJson(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(query)), HashMap.class);
        coreActivity.showProgress();
        omslApi.detail(map, new RestfulHttpCallback<OrderOmsRes>() {
            @Override
            public void onSucess(OrderOmsRes res) {
                super.onSucess(res);
                OrderOmsRes.Data data = res.getData();
                // No order, or an order without a waybill number, means the code is not an outbox
                // number. It is then retried as a child waybill number.
                if (data == null || data.getOrder() == null || data.getOrder().waybillNo == null) {
                    getOrderData(outBoxNumber);
                    return;
                }
                OrderItem order = data.getOrder();
                // The scanned outbox number is carried on the order so that getOrderDataSuccess
                // can pass it to the upload as the package number.
                order.myOutBoxNumber = outBoxNumber;
                int index = order.outBoxIndex;
                // outBoxIndex is one-based, so one is subtracted before StringUtil.getChild picks
                // the child number out of the order's waybill number.
                String waybillNo = StringUtil.getChild(order.waybillNo, index - 1);
                getOrderDataSuccess(order, waybillNo);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
                coreActivity.dismissProgress();
            }
        });
    }

    /*
    获取运单数据
     */
    private void getWaybillData(final String childWaybillNo, final String outBoxNumber) {
        // A child number must be exactly 15 characters, all digits. Anything else ends the lookup
        // here and closes the progress opened by modifyByPackage. The later checks then run in
        // order, and only if all of them pass does the flow continue to queryPdaData.
        if (childWaybillNo == null
                || childWaybillNo.length() != 15) {
            UIUtil.showToast("未查询到运单，请检查单号是否正确！");
            coreActivity.dismissProgress();
            return;
        }
        if (!childWaybillNo.matches("\\d+")) {
            UIUtil.showToast("未查询到运单，请检查单号是否正确！");
            coreActivity.dismissProgress();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("currentPage", "1");
        params.put("pageSize", "10");
        // The query uses the main waybill number derived from the child number. Only the first
        // record of the first page is examined.
        params.put("waybillNoArr", WaybillUtils.getWaybillNo(childWaybillNo));
        waybillApi.queryWaybillList(params, new RestfulHttpCallback<WayBillBeanQueryRes>(coreActivity, false) {
            @Override
            public void onSucess(WayBillBeanQueryRes wayBillBeanQueryRes) {
                super.onSucess(wayBillBeanQueryRes);
                // Progress is closed as soon as the reply arrives, so the early returns below need
                // no further cleanup.
                coreActivity.dismissProgress();
                if (wayBillBeanQueryRes == null || wayBillBeanQueryRes.data == null || wayBillBeanQueryRes.data.records == null || wayBillBeanQueryRes.data.records.size() == 0) {
                    UIUtil.showToast("未查询到运单数据");
                } else {
                    WayBillBean wayBillBean = wayBillBeanQueryRes.data.records.get(0);
                    int status = wayBillBean.getApplyAuditStatus();
                    // An applyAuditStatus of 1 or 2 blocks the change; 0, and any value from 3 up,
                    // pass.
                    if (status != 0 && status < 3) {
                        UIUtil.showToast("运单存在未完结的更改单，不允许修改重量体积");
                    } else {
                        int quantity = wayBillBean.getQuantity();
                        // The last three digits are the piece number. With quantity 2, a child
                        // ending in 003 parses to 3 and is rejected, while one ending in 002
                        // passes.
                        int scanChild = Integer.parseInt(childWaybillNo.substring(childWaybillNo.length() - 3, childWaybillNo.length()));
                        if (scanChild > quantity) {
                            UIUtil.showToast("扫描的子单号不存在");
                            return;
                        }
                        // Only a waybillType of 1 may be changed. The next checks require the
                        // waybill to come from the user's own department and to have a
                        // waybillStatus no higher than 3.
                        if (wayBillBean.getWaybillType().intValue() != 1) {
                            UIUtil.showToast("运单类型不为正常单，不可修改重量体积");
                        } else {
                            if (!wayBillBean.getSourceZoneCode().equals(coreData.getDeptCode())) {
                                UIUtil.showToast("运单不为本网点运单，不可改单");
                                return;
                            }
                            if (wayBillBean.getWaybillStatus().intValue() > 3) {
                                UIUtil.showToast("运单状态为已签收、派送中不允许改重量体积");
                            } else {
                                HashMap<String, String> checkMap = new HashMap<>();
                                checkMap.put("waybillNo", WaybillUtils.getWaybillNo(childWaybillNo));
                                checkMap.put("destZoneCode", wayBillBean.getDestZoneCode());
                                checkMap.put("errorTitle", "改货物信息");
                                // A final server check on payment state. The request carries the
                                // main number, the destination zone and a fixed error title.
                                waybillApi.checkScan(checkMap, new RestfulHttpCallback<RespTBase<String>>(coreActivity, false) {
                                    @Override
                                    public void onSucess(RespTBase<String> resTypeRespTBase) {
                                        super.onSucess(resTypeRespTBase);
                                        // Null or empty data lets the scan go ahead with the
                                        // waybill's quantity. Any text means payment is in
                                        // progress or done, and the scan stops with a message.
                                        if (resTypeRespTBase.getData() == null || TextUtils.isEmpty(resTypeRespTBase.getData())) {
                                            queryPdaData(childWaybillNo, wayBillBean.getQuantity(), outBoxNumber);
                                        } else {
                                            UIUtil.showToast("运单扫码支付中/已支付不允许修改重量体积");
                                        }

                                    }
                                });

                            }
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }
        });

    }

    /*
   获取订单数据
    */
    private void getOrderData(final String childWaybillNo) {
        // Fallback in open mode for a code that is not an outbox number. After the same 15-digit
        // check, the order is looked up by main waybill number and passed on with the scanned code
        // as the child number. This path does not set myOutBoxNumber.
        if (childWaybillNo == null
                || childWaybillNo.length() != 15) {
            UIUtil.showToast("未查询到订单，请检查单号是否正确！");
            coreActivity.dismissProgress();
            return;
        }
        if (!childWaybillNo.matches("\\d+")) {
            UIUtil.showToast("未查询到订单，请检查单号是否正确！");
            coreActivity.dismissProgress();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Unlike billByPackage, no channel filter is sent here.
        map.put("waybillNo", WaybillUtils.getWaybillNo(childWaybillNo));
        omslApi.detail(map, new RestfulHttpCallback<OrderOmsRes>() {
            @Override
            public void onSucess(OrderOmsRes res) {
                super.onSucess(res);
                OrderOmsRes.Data data = res.getData();
                if (data == null || data.getOrder() == null || data.getOrder().waybillNo == null) {
                    UIUtil.showToast("未查询到订单数据");
                    coreActivity.dismissProgress();
                } else {
                    OrderItem order = data.getOrder();
                    getOrderDataSuccess(order, childWaybillNo);
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
                coreActivity.dismissProgress();
            }
        });
    }

    /**
     * Open-mode checks on a found order, run before its scan records are read.
     */
    private void getOrderDataSuccess(OrderItem orderItem, final String childWaybillNo) {
        coreActivity.dismissProgress();
        // A null orderStatus skips both status checks.
        if (orderItem.orderStatus != null) {
            if (orderItem.orderStatus == 1) {
                UIUtil.showToast(orderItem.waybillNo + "已录单");
                removeItem(childWaybillNo);
                return;
            }
            // Apart from status 1, handled above, only statuses 2, 4 and 5 may be opened. Any
            // other status gets a blocking dialog.
            if (orderItem.orderStatus != 5 && orderItem.orderStatus != 4 && orderItem.orderStatus != 2) {
                coreActivity.showReturnConfirmDialog("该订单接单状态不是未受理、已受理、揽收成功,无法开单", null);
                return;
            }

        }
        // The order's source zone must equal the user's department; the message comes from a
        // string resource.
        if (!orderItem.sourceZoneCode.equals(coreData.getDeptCode())) {
            coreActivity.showReturnConfirmDialog(R.string.not_sitcode_wx_open_order, null);
            return;
        }
        int quantity = orderItem.quantity;
        // Same piece-number check as in change mode: for quantity 3, a child ending in 004 is
        // rejected.
        int scanChild = Integer.parseInt(childWaybillNo.substring(childWaybillNo.length() - 3, childWaybillNo.length()));
        if (scanChild > quantity) {
            UIUtil.showToast("扫描的子单号不存在");
            return;
        }
        // The package number is the outbox number when the order was found that way, and unset on
        // the fallback path.
        queryPdaData(childWaybillNo, quantity, orderItem.myOutBoxNumber);
    }


    /**
     * Returns the typed volume in direct mode and the computed volume in dimension mode. Only the
     * computed value is trimmed.
     */
    private String getVolume() {
        String volume1 = volume_et.getText().toString();
        String volume2 = volume_tv.getText().toString().trim();
        if (inputVolume) {
            return volume1;
        } else {
            return volume2;
        }
    }


    /*
    获取分运模数据,判断是否重复扫描
     */
    private void queryPdaData(final String childWaybillNo, final int quantity, final String outBoxNumber) {
        // Reads the scan records for the main waybill of this child number. It keeps the first
        // record per child number and sums their volume, and their column7 values as weight. isHad
        // records whether this exact child number was already scanned.
        HashMap<String, String> map = collectionApi.initMap();
        map.put("billNos", WaybillUtils.getWaybillNo(childWaybillNo));
        // Records are read as a single page of up to 999, excluding deleted ones. The operation
        // type code is the same one uploadPdaData sends, so the count matches what this screen
        // uploads.
        map.put("size", "999");
        map.put("current", "0");
        map.put("isDelete", "0");//0未删除，1已删除
        map.put("billType", "1");
        map.put("operTypeCode", "27");
        collectionApi.recivePage(map, new RestfulHttpCallback<PdcPageRes>(coreActivity, true) {
            @Override
            public void onSucess(PdcPageRes pdcPageRes) {
                super.onSucess(pdcPageRes);
                // A null record list is treated as empty, which gives zero totals and isHad false.
                List<PdcItem> records = pdcPageRes.data.records;
                if (records == null) {
                    records = new ArrayList<>();
                }
                // Totals start at zero, so open-mode entries always carry non-null weight and
                // volume.
                boolean isHad = false;
                BigDecimal volume = BigDecimal.ZERO;
                BigDecimal weight = BigDecimal.ZERO;
                List<PdcItem> returnList = new ArrayList<>();
                // Duplicates are removed before the totals are summed, so repeated records for one
                // child number are counted once.
                if (records.isEmpty() == false) {
                    for (PdcItem pdcItem : records) {
                        if (isRepeat(returnList, pdcItem)) {
                            continue;
                        }
                        returnList.add(pdcItem);
                    }
                    for (PdcItem item : returnList) {
                        if (childWaybillNo.equals(item.childWaybillNo)) {
                            isHad = true;
                        }
                        volume = volume.add(item.volume == null ? BigDecimal.ZERO : item.volume);
                        weight = weight.add(StringUtil.isNullEmpty(item.column7) ? BigDecimal.ZERO : new BigDecimal(item.column7));
                    }
                    records = returnList;
                }
                if (isHad) {
                    // In change mode, a child number already scanned is uploaded again. The list
                    // entry then takes the typed weight and volume as they stand, null when a
                    // field is empty, rather than the summed totals.
                    if (isModify) {
                        uploadPdaData(childWaybillNo, outBoxNumber);
                        String weight_s = weightEditText.getText().toString();
                        String volume_s = getVolume();
                        if (!StringUtil.isNullEmpty(weight_s)) {
                            weight.add(new BigDecimal(weight_s));
                        }
                        if (!StringUtil.isNullEmpty(volume_s)) {
                            volume.add(new BigDecimal(volume_s));
                        }
                        BigDecimal realWeight = null;
                        BigDecimal realVolume = null;
                        if (!TextUtils.isEmpty(weight_s)) {
                            realWeight = new BigDecimal(weight_s);
                        }
                        if (!TextUtils.isEmpty(volume_s)) {
                            realVolume = new BigDecimal(volume_s);
                        }
                        addList(childWaybillNo, "" + quantity, "" + records.size(), realWeight, realVolume, isHad);
                    } else {
                        // In open mode, a repeated child uploads nothing. The entry is refreshed
                        // from the server totals, and its count equals the number of distinct
                        // records found.
                        addList(childWaybillNo, "" + quantity, "" + records.size(), weight, volume, isHad);
                        UIUtil.showToast(childWaybillNo + "重复扫描");
                    }
                } else {
                    // A new child is uploaded without waiting for the reply, so the fetched
                    // records do not include it yet. The typed values are added to the totals and
                    // the count is one more. For example, records weighing 1.5 and 2.0 plus a
                    // typed 3 give weight 6.5 and count 3.
                    uploadPdaData(childWaybillNo, outBoxNumber);
                    //新扫描的重量体积累加
                    String weight_s = weightEditText.getText().toString();
                    String volume_s = getVolume();
                    if (!StringUtil.isNullEmpty(weight_s)) {
                        weight = weight.add(new BigDecimal(weight_s));
                    }
                    if (!StringUtil.isNullEmpty(volume_s)) {
                        volume = volume.add(new BigDecimal(volume_s));
                    }
                    addList(childWaybillNo, "" + quantity, "" + (records.size() + 1), weight, volume, isHad);
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /*
    上传分运模数据
     */
    protected void uploadPdaData(String childWaybillNo, String outBoxNumber) {
        // Posts one scan record for the child number, carrying the identity fields from initData
        // and the current weight and volume. Only a failure is reported, and callers update the
        // list without waiting for the reply.
        String weight = weightEditText.getText().toString();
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
        collectWaybillBean.setChildWaybillNo(childWaybillNo);
        collectWaybillBean.packageNo = outBoxNumber;
        // A blank weight is sent as null.
        if (!StringUtil.isNullEmpty(weight)) {
            collectWaybillBean.setWeight(weight);
        } else {
            collectWaybillBean.setWeight(null);
        }
        // A weight equal to zero by compareTo, such as "0.000", is also sent as null.
        if (!StringUtil.isNullEmpty(collectWaybillBean.getWeight())) {
            BigDecimal bigDecimal = new BigDecimal(collectWaybillBean.getWeight());
            if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                collectWaybillBean.setWeight(null);
            }
        }
        // Volume follows the same rule: blank is left unset, and a value equal to zero is cleared
        // to null.
        if (!StringUtil.isNullEmpty(volume)) {
            collectWaybillBean.setVolume(volume);
        }
        if (!StringUtil.isNullEmpty(collectWaybillBean.getVolume())) {
            BigDecimal bigDecimal = new BigDecimal(collectWaybillBean.getVolume());
            if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                collectWaybillBean.setVolume(null);
            }
        }
        // In dimension mode, the raw length, width and height are sent as well, but only when a
        // volume was computed, which means all three are filled.
        if (!inputVolume) {
            if (!StringUtil.isNullEmpty(getVolume())) {
                String long_s = edit_long.getText().toString();
                String width_s = edit_width.getText().toString();
                String height_s = edit_height.getText().toString();
                collectWaybillBean.billLength = new BigDecimal(long_s);
                collectWaybillBean.billWidth = new BigDecimal(width_s);
                collectWaybillBean.billHeight = new BigDecimal(height_s);
            }
        }
        // A fresh stowage number and scan time are set per upload, replacing the one copied from
        // the field above.
        collectWaybillBean.setStowageNo("P" + DateHelper.GetScanTime());
        collectWaybillBean.setScanTime(DateHelper.GetScanTime());
        collectWaybillBean.setOperTypeCode(27);
        // The bean is turned into a string map through a map-to-JSON-to-HashMap round trip before
        // sending.
        HashMap<String, String> map = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(collectWaybillBean)), HashMap.class);
        collectionApi.reciveAction(map, new RestfulHttpCallback() {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /*
    添加已扫数据
     */
    private void addList(String childWaybillNo, String quantity, String scan, BigDecimal weight, BigDecimal volume, boolean isHad) {
        // Merges a lookup result into the list by main waybill number. A new number goes to the
        // top. An existing one has its scanned count, weight and volume replaced, while its
        // quantity stays as first stored.
        ScanWaybillBean scanWaybillBean = new ScanWaybillBean();
        scanWaybillBean.waybillNo = WaybillUtils.getWaybillNo(childWaybillNo);
        scanWaybillBean.quantity = quantity;
        scanWaybillBean.scan = scan;
        scanWaybillBean.weight = weight;
        scanWaybillBean.volume = volume;
        // Matching is by main number, so every child of one waybill updates the same entry.
        ScanWaybillBean scanWaybillBeanFind = mAdapter.getItemByWaybill(scanWaybillBean.waybillNo);
        if (scanWaybillBeanFind == null) {
            list.add(0, scanWaybillBean);
        } else {
            scanWaybillBeanFind.scan = scan;
            scanWaybillBeanFind.weight = weight;
            scanWaybillBeanFind.volume = volume;
        }
        // The whole list is saved after every merge, so an entry survives leaving the screen.
        String jsonValue = GsonHelper.objectToString(list);
        coreSharedUtil.setValue(data_key, jsonValue);
        mAdapter.notifyDataSetChanged();
        // Inputs are cleared only after a new child, not after a repeat. A checked cb_weight or
        // cb_volume keeps that value for the next package.
        if (!isHad) {
            if (!cb_weight.isChecked()) {
                weightEditText.setText("");
            }
            if (!cb_volume.isChecked()) {
                volume_et.setText("");
                volume_tv.setText("");
                edit_long.setText("");
                edit_width.setText("");
                edit_height.setText("");
            }
        }
    }

    private void removeItem(String waybillNo) {
        // Removes the entry for the main number of the given child number from the adapter's data,
        // if such an entry exists.
        ScanWaybillBean scanWaybillBeanFind = mAdapter.getItemByWaybill(WaybillUtils.getWaybillNo(waybillNo));
        if (scanWaybillBeanFind != null) {
            mAdapter.getData().remove(scanWaybillBeanFind);
            mAdapter.notifyDataSetChanged();
        }
    }

    //提交数据
    private void submitData() {
        // Runs the submission queue. When commitList is empty, it reports completion and refreshes
        // the selection counter, the select-all state and the submit button. Otherwise change mode
        // sends everything in one request, and open mode sends the head entry.
        if (commitList.isEmpty()) {
            UIUtil.showToast("上传完成");
            tvChoose.setText("已选:" + mAdapter.getSelectedCount());
            chooseBtn.setSelected(mAdapter.isAlReadySelected());
            printBtn.setEnabled(mAdapter.getSelectedCount() == 0 ? false : true);
            return;
        }
        if (isModify) {
            modifyBill();
        } else {
            submitBill();
        }


    }

    //提交更改单
    private void modifyBill() {
        // Builds one change request per queued entry. Each carries the waybill number, plus weight
        // and volume only when they are non-null and non-zero. All requests are sent in a single
        // batch.
        List<ModifyWaybillBean> modifyWaybillBeanList = new ArrayList<>();
        for (ScanWaybillBean bean : commitList) {
            ModifyWaybillBean modifyWaybillBean = new ModifyWaybillBean();
            ModifyWaybillBean.WaybillEntity waybillEntity = new ModifyWaybillBean.WaybillEntity();
            ModifyWaybillBean.WaybillApply waybillApply = new ModifyWaybillBean.WaybillApply();
            ModifyWaybillBean.WaybillDto waybillDto = new ModifyWaybillBean.WaybillDto();
            waybillApply.waybillNo = bean.waybillNo;

            waybillEntity.waybillNo = bean.waybillNo;
            // A zero weight or volume is left out of the request rather than sent as zero.
            if (bean.weight != null && bean.weight.compareTo(BigDecimal.ZERO) != 0) {
                waybillEntity.realWeight = bean.weight.toString();
            }
            if (bean.volume != null && bean.volume.compareTo(BigDecimal.ZERO) != 0) {
                waybillEntity.volume = bean.volume.toString();
            }

            waybillDto.waybillEntity = waybillEntity;
            modifyWaybillBean.waybillDto = waybillDto;
            modifyWaybillBean.waybillApply = waybillApply;
            modifyWaybillBeanList.add(modifyWaybillBean);
        }
        coreActivity.showProgress();
        // This success callback does not call super, and it closes the progress itself.
        mobileApi.batchChangeBillApply(modifyWaybillBeanList, new RestfulHttpCallback<RespTListBase<WayBillModifyRes>>() {
            @Override
            public void onSucess(RespTListBase<WayBillModifyRes> respTListBase) {
                coreActivity.dismissProgress();
                // The response lists the failures. With none, every queued entry leaves the list.
                if (respTListBase.getData() == null || respTListBase.getData().isEmpty()) {
                    for (ScanWaybillBean bean : commitList) {
                        list.remove(bean);
                    }
                    UIUtil.showToast("已发起改单流程，可在更改单管理中查看审核流程");

                } else {
                    // When there are failures, entries whose number appears in the response stay
                    // in the list and the rest leave it. The success toast appears only when more
                    // entries were sent than failures returned.
                    if (commitList.size() > respTListBase.getData().size()) {
                        UIUtil.showToast("已发起改单流程，可在更改单管理中查看审核流程");
                    }
                    String msg = "";
                    for (ScanWaybillBean bean : commitList) {
                        boolean failed = false;
                        for (WayBillModifyRes wayBillModifyRes : respTListBase.getData()) {
                            if (TextUtils.equals(bean.waybillNo, wayBillModifyRes.waybillNo)) {
                                failed = true;
                            }
                        }
                        if (!failed) {
                            list.remove(bean);
                        }
                    }
                    // Every error message is joined, one per line, into a single dialog.
                    for (WayBillModifyRes wayBillModifyRes : respTListBase.getData()) {
                        msg += wayBillModifyRes.errorMsg + "\n";
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        coreActivity.showReturnConfirmDialog(msg, null);
                    }
                }
                // The list is saved and the selection controls refreshed after either branch, so
                // removed entries stay gone.
                mAdapter.notifyDataSetChanged();
                coreSharedUtil.setValue(data_key, GsonHelper.objectToString(list));
                tvChoose.setText("已选:" + mAdapter.getSelectedCount());
                chooseBtn.setSelected(mAdapter.isAlReadySelected());
                printBtn.setEnabled(mAdapter.getSelectedCount() == 0 ? false : true);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                coreActivity.dismissProgress();
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    //提交开单
    private void submitBill() {
        // Takes and removes the head of commitList, so each call handles exactly one entry and the
        // queue shrinks whether the upload succeeds or fails.
        ScanWaybillBean scanWaybillBean = commitList.get(0);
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
        // Only non-zero weight and volume are set. Open-mode entries come from sums that start at
        // zero, so these fields are not null here.
        if (scanWaybillBean.weight.compareTo(BigDecimal.ZERO) != 0) {
            collectWaybillBean.setWeight(scanWaybillBean.weight.toString());
        }
        if (scanWaybillBean.volume.compareTo(BigDecimal.ZERO) != 0) {
            collectWaybillBean.setVolume(scanWaybillBean.volume.toString());
        }

        // The entry's main waybill number goes into the child number field of the receive record.
        collectWaybillBean.setChildWaybillNo(scanWaybillBean.waybillNo);
        collectWaybillBean.setStowageNo("P" + DateHelper.GetScanTime());
        collectWaybillBean.setScanTime(DateHelper.GetScanTime());

        // The order update carries the operating department and user, plus the volume when it is
        // non-zero.
        OrderUpDate orderUpDate = new OrderUpDate();//修改订单
        if (scanWaybillBean.volume.compareTo(BigDecimal.ZERO) != 0) {
            orderUpDate.setVolume(scanWaybillBean.volume);
        }
        orderUpDate.setOperateZone(deptCode);
        orderUpDate.setOperateUser(operEmpName);
        orderUpDate.setWorkNo(operEmpCode);
        orderUpDate.setWaybillNo(collectWaybillBean.getChildWaybillNo());
        OrderAndWaybill orderAndWaybill = new OrderAndWaybill();
        orderAndWaybill.updateOrderDto = orderUpDate;
        orderAndWaybill.scanReciveDto = collectWaybillBean;
        // orderFlag is 1 when a volume goes with the order update and 2 otherwise. For example, an
        // entry with volume 0 and weight 4 is sent with flag 2 and weight only.
        if (orderUpDate.getVolume() != null) {
            orderAndWaybill.orderFlag = 1;
        } else {
            orderAndWaybill.orderFlag = 2;
        }
        scanReceiveUpload(orderAndWaybill, scanWaybillBean);
    }

    //提交开单数据
    public void scanReceiveUpload(OrderAndWaybill orderAndWaybill, ScanWaybillBean scanWaybillBean) {
        // Sends one entry. Either outcome calls submitData again so the queue moves on.
        mobileApi.scanReceive(orderAndWaybill, new RestfulHttpCallback(coreActivity, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                UIUtil.showToast(scanWaybillBean.waybillNo + ":上传成功");
                // On success the entry leaves the list and the list is saved before the next entry
                // is sent.
                list.remove(scanWaybillBean);
                mAdapter.notifyDataSetChanged();
                coreSharedUtil.setValue(data_key, GsonHelper.objectToString(list));
                submitData();
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(scanWaybillBean.waybillNo + ":" + ex.getMessage());
                // On failure the toast shows the number with the error. The entry stays in the
                // list for a later try, and the queue still continues.
                submitData();
            }

        });
    }

    //选择
    private void selectAll() {
        // Flips the button state first and then applies the new state to the adapter: selected
        // means select everything, unselected means clear the selection.
        chooseBtn.setSelected(!chooseBtn.isSelected());
        if (chooseBtn.isSelected()) {
            mAdapter.selectAll();
        } else {
            mAdapter.resetSelectStatus();
        }
    }

    //选择渠道
    public void bindChannel() {
        // While the dictionary has not answered, channelList is null and only a wait message is
        // shown.
        if (channelList == null) {
            UIUtil.showToast("渠道编码请求中，稍后重试");
            return;
        }
        // Choosing index i shows channelValue[i] and stores channelCode[i] as the tag that
        // billByPackage sends.
        customOptions = new OptionsPickerView.Builder(coreActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                input_channel.setText(channelValue.get(options1));
                input_channel.setTag(channelCode.get(options1));
            }
        }).isDialog(false).setTitleText("选择渠道").setOutSideCancelable(true).build();
        customOptions.setNPicker(channelValue, null, null);
        customOptions.show();
    }

    /**
     * Loads the channel options and orders them: entries whose externalParam2 contains the user's
     * department code come first, then those containing the company code, then those with no
     * externalParam2. An entry matching both codes appears twice. An entry with a non-empty
     * externalParam2 that matches neither code is left out.
     */
    private void getOutboxScanDict() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "outbox_scan");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> dictBeanRespTListBase) {
                super.onSucess(dictBeanRespTListBase);
                // A successful reply must carry a data list. An empty list still sets channelList,
                // so the picker opens with no options.
                List<DictBean> newList = dictBeanRespTListBase.getData();
                channelList = new ArrayList<>();
                if (newList.isEmpty() == false) {
                    List<DictBean> currentDeptList = new ArrayList<>();
                    List<DictBean> currentList = new ArrayList<>();
                    List<DictBean> allList = new ArrayList<>();
                    for (DictBean dictBean : newList) {
                        String param2 = dictBean.externalParam2;
                        if (StringUtil.isNullEmpty(param2)) {
                            allList.add(dictBean);
                            continue;
                        }
                        if (param2.contains(coreData.getDeptCode())) {
                            currentDeptList.add(dictBean);
                        }
                        if (param2.contains(coreData.getCompCode())) {
                            currentList.add(dictBean);
                        }
                    }
                    // This concatenation order decides the picker order and the default choice.
                    channelList.addAll(currentDeptList);
                    channelList.addAll(currentList);
                    channelList.addAll(allList);
                    if (channelList.isEmpty() == false) {
                        for (DictBean itemDto : channelList) {
                            channelValue.add(itemDto.dictValue);
                            channelCode.add(itemDto.externalParam1);
                        }
                    }
                    // The first option becomes the default channel, so open-mode lookups are
                    // filtered by channel even before the user picks one.
                    if (channelValue.isEmpty() == false) {
                        input_channel.setText(channelValue.get(0));
                        input_channel.setTag(channelCode.get(0));
                    }
                }
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                // On failure, an empty list replaces null, so the picker opens empty instead of
                // repeating the wait message.
                channelList = new ArrayList<>();
            }
        });
    }

    /*
    获取分运模数据调用明细
     */
    private void showDetail(final ScanWaybillBean item) {
        // Same record query as queryPdaData, but keyed by the entry's main waybill number. It
        // applies the same de-duplication and sums, then shows the sheet with the entry's stored
        // quantity and scanned count.
        HashMap<String, String> map = collectionApi.initMap();
        map.put("billNos", item.waybillNo);
        map.put("size", "999");
        map.put("current", "0");
        map.put("isDelete", "0");//0未删除，1已删除
        map.put("billType", "1");
        map.put("operTypeCode", "27");
        collectionApi.recivePage(map, new RestfulHttpCallback<PdcPageRes>(coreActivity, true) {
            @Override
            public void onSucess(PdcPageRes pdcPageRes) {
                super.onSucess(pdcPageRes);
                List<PdcItem> records = pdcPageRes.data.records;
                if (records == null) {
                    records = new ArrayList<>();
                }
                BigDecimal volume = BigDecimal.ZERO;
                BigDecimal weight = BigDecimal.ZERO;
                List<PdcItem> returnList = new ArrayList<>();
                if (records.isEmpty() == false) {
                    for (PdcItem pdcItem : records) {
                        if (isRepeat(returnList, pdcItem)) {
                            continue;
                        }
                        returnList.add(pdcItem);
                    }
                    for (PdcItem itemBean : returnList) {
                        volume = volume.add(itemBean.volume == null ? BigDecimal.ZERO : itemBean.volume);
                        weight = weight.add(StringUtil.isNullEmpty(itemBean.column7) ? BigDecimal.ZERO : new BigDecimal(itemBean.column7));
                    }
                }
                // The sheet receives the de-duplicated records, so a delete always refers to a
                // distinct child number.
                showDetailPop(returnList, item.waybillNo, weight, volume, item.quantity, item.scan);
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
            }
        });
    }

    /**
     * Linear search by child number. De-duplication therefore keeps the first record of each child
     * and makes one pass over the kept records for every incoming record.
     */
    private boolean isRepeat(List<PdcItem> returnList, PdcItem pdcItem) {
        for (PdcItem item : returnList) {
            if (item.childWaybillNo.equals(pdcItem.childWaybillNo)) {
                return true;
            }
        }
        return false;
    }

    private void showDetailPop(final List<PdcItem> records, String waybillNo, BigDecimal weight, BigDecimal volume, String quantity, String scan) {
        // Builds the bottom sheet from the given records and totals. Views are found through the
        // dialog's delegate after setContentView.
        final BottomSheetDialog dialog = new BottomSheetDialog(coreActivity);
        dialog.setContentView(R.layout.popup_scan_waybill_layout);
        final AppCompatDelegate delegate = dialog.getDelegate();
        ImageView close_image = (ImageView) delegate.findViewById(R.id.close_image);
        final TextView waybill_tv = (TextView) delegate.findViewById(R.id.waybill_tv);
        final TextView weight_tv = (TextView) delegate.findViewById(R.id.weight_tv);
        final TextView volume_tv = (TextView) delegate.findViewById(R.id.volume_tv);
        final TextView quantity_tv = (TextView) delegate.findViewById(R.id.quantity_tv);
        ScanWaybillDetailAdapter adapter = new ScanWaybillDetailAdapter(records);
        // Deleting a row asks for confirmation and voids the record through deletePdaData. Only
        // after success does it update the totals text, remove the row and show the remaining
        // count against the quantity.
        ScanWaybillDetailAdapter.OnDeteleClickListener deteleClickListener = new ScanWaybillDetailAdapter.OnDeteleClickListener() {
            @Override
            public void onDeleteClick(final int position) {
                coreActivity.showConfirmCancelDialog("删除后不可撤销，确认删除？", "取消", "确认", new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object o) {
                        if ((boolean) o) {
                            deletePdaData(records.get(position), new OnDeleteListener() {
                                @Override
                                public void onDeleteResult(boolean isSuccess) {
                                    if (isSuccess) {
                                        // The row's weight and volume are read before the row is
                                        // removed, because position indexes into records.
                                        weight_tv.setText("重量:" + NumberUtils.getBigDecimalValue(weight.subtract(StringUtil.isNullEmpty(records.get(position).column7) ? BigDecimal.ZERO : new BigDecimal(records.get(position).column7)), 3) + "kg");
                                        volume_tv.setText("体积:" + NumberUtils.getBigDecimalValue(volume.subtract(records.get(position).volume == null ? BigDecimal.ZERO : records.get(position).volume), 3) + "m³");
                                        records.remove(position);
                                        quantity_tv.setText("件数:" + records.size() + "/" + quantity);
                                        adapter.notifyDataSetChanged();
                                        if (records.isEmpty()) {
                                            dialog.dismiss();
                                        }
                                    }
                                }
                            });
                        }
                    }
                });


            }
        };
        adapter.setOnDeteleClickListener(deteleClickListener);
        waybill_tv.setText("运单号:" + waybillNo);
        weight_tv.setText("重量:" + NumberUtils.getBigDecimalValue(weight, 3) + "kg");
        volume_tv.setText("体积:" + NumberUtils.getBigDecimalValue(volume, 3) + "m³");
        // Opens with the entry's stored scanned count. After a delete, the count shown is the
        // number of rows left.
        quantity_tv.setText("件数:" + scan + "/" + quantity);
        RecyclerView pw_recycler = (RecyclerView) delegate.findViewById(R.id.pw_recycler);
        pw_recycler.setLayoutManager(new LinearLayoutManager(coreActivity, LinearLayoutManager.VERTICAL, false));
        ItemDecoration itemDecoration = new ItemDecoration(LinearLayoutManager.VERTICAL);
        itemDecoration.setColor(coreActivity.getResources().getColor(R.color.line_color));
        pw_recycler.addItemDecoration(itemDecoration);
        pw_recycler.setAdapter(adapter);
        // Makes the sheet's container background transparent so the layout's own background shows.
        delegate.findViewById(R.id.design_bottom_sheet).setBackgroundColor(coreActivity.getResources().getColor(android.R.color.transparent));
        close_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reports whether voiding a record succeeded, so the sheet changes its rows only after the
     * server has accepted the delete.
     */
    private interface OnDeleteListener {
        void onDeleteResult(boolean isSuccess);
    }

    /*
    作废分运模数据
     */
    protected void deletePdaData(final PdcItem pdcItem, final OnDeleteListener onDeleteListener) {
        // Voids a scan record by posting it back with isDelete 1. The package number, stowage
        // number, operation type and input type are copied from the record, and the current user's
        // identity is added.
        coreActivity.showProgress();
        CollectWaybillBean collectWaybillBean = new CollectWaybillBean("", "", "");
        collectWaybillBean.setDeptCode(deptCode);
        collectWaybillBean.setDeptName(deptName);
        collectWaybillBean.setEmpCode(empCode);
        collectWaybillBean.setEmpName(empName);
        collectWaybillBean.setOperEmpCode(operEmpCode);
        collectWaybillBean.setOperEmpName(operEmpName);
        collectWaybillBean.setDeviceCode(deviceCode);
        collectWaybillBean.setBizSource(bizSource);
        collectWaybillBean.setScanTime(DateHelper.GetScanTime());
        collectWaybillBean.setChildWaybillNo(pdcItem.childWaybillNo);
        collectWaybillBean.packageNo = pdcItem.packageNo;
        collectWaybillBean.setStowageNo(pdcItem.stowageNo);
        collectWaybillBean.setOperTypeCode(pdcItem.operTypeCode);
        collectWaybillBean.setInputType(pdcItem.inputType);
        // Per the flag's own comment, 1 marks the record as deleted.
        collectWaybillBean.setIsDelete(1);//0未删除，1已删除
        HashMap<String, String> map = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(collectWaybillBean)), HashMap.class);
        collectionApi.reciveAction(map, new RestfulHttpCallback() {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                coreActivity.dismissProgress();
                // The listener runs first so the sheet updates before the list is touched.
                if (onDeleteListener != null) {
                    onDeleteListener.onDeleteResult(true);
                }
                // Only the first list entry with the same main number is adjusted.
                ScanWaybillBean waybillBeanFind = null;
                for (ScanWaybillBean listBean : list) {
                    if (!TextUtils.equals(listBean.waybillNo, pdcItem.waybillNo)) {
                        continue;
                    }
                    // The count drops by one, so "3" becomes "2". The record's volume and weight
                    // are subtracted when both sides are present.
                    listBean.scan = "" + (Integer.parseInt(listBean.scan) - 1);
                    if (listBean.volume != null && pdcItem.volume != null) {
                        listBean.volume = listBean.volume.subtract(pdcItem.volume);
                    }
                    if (listBean.weight != null && !StringUtil.isNullEmpty(pdcItem.column7)) {
                        listBean.weight = listBean.weight.subtract(new BigDecimal(pdcItem.column7));
                    }
                    // An entry whose count reaches "0" is removed from the list. The list is saved
                    // either way.
                    if (TextUtils.equals(listBean.scan, "0")) {
                        waybillBeanFind = listBean;
                    }
                    break;
                }
                if (waybillBeanFind != null) {
                    list.remove(waybillBeanFind);
                }
                String jsonValue = GsonHelper.objectToString(list);
                coreSharedUtil.setValue(data_key, jsonValue);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFaile(Exception ex) {
                super.onFaile(ex);
                UIUtil.showToast(ex.getMessage());
                coreActivity.dismissProgress();
                if (onDeleteListener != null) {
                    onDeleteListener.onDeleteResult(false);
                }
            }
        });
    }
}
