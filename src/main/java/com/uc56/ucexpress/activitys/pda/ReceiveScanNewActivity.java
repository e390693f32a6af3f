/*
 * Runs a receive-scan screen on a handheld scanner. A waybill number comes from a hardware scan,
 * the keyboard or the waybill field losing focus. It is checked with the server and then passed to
 * PdaScanPresenter with the options the user has filled in: weight, volume, goods name, packaging,
 * payment, service, product, sign-back and stair-fee settings. Two shared objects, tempWaybill for
 * per-scan waybill fields and orderUpDate for order options, are built in initData and changed by
 * text watchers, picker dialogs and assembleData before the scan reads them. onCreate starts
 * independent dictionary and product queries whose callbacks fill the picker adapters; until a
 * given adapter arrives, tapping its picker does nothing. When an EventPdaScan with state 9
 * arrives, resetData clears each field whose keep box is unticked and posts both objects on
 * EventBus. A two-tab pager lists failed and successful entries, with their counts in the tab
 * titles.
 */
package com.uc56.ucexpress.activitys.pda;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.SwitchCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.GoodsPageDataActivity;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.barcode.pda.PdaScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.openOrder.ValumeActivity;
import com.uc56.ucexpress.adpter.DictAdapter;
import com.uc56.ucexpress.adpter.ProductAdapter;
import com.uc56.ucexpress.beans.MapDataResponse;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.collection.CheckWaybillRes;
import com.uc56.ucexpress.beans.collection.CollectWaybillBean;
import com.uc56.ucexpress.beans.collection.OrderAndWaybill;
import com.uc56.ucexpress.beans.collection.OrderUpDate;
import com.uc56.ucexpress.beans.event.EventPdaScan;
import com.uc56.ucexpress.beans.event.EventPdaScanData;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.mobile.GoodsPageRes;
import com.uc56.ucexpress.beans.mobile.ScanWaybillBean;
import com.uc56.ucexpress.beans.mobile.ScanWaybillCountRes;
import com.uc56.ucexpress.beans.product.ProductBean;
import com.uc56.ucexpress.beans.product.ProductListRes;
import com.uc56.ucexpress.beans.waybill.GategoryCodeBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.DialogUtil;
import com.uc56.ucexpress.dialog.blue.ScalerDialog;
import com.uc56.ucexpress.fragments.base.BaseFragment;
import com.uc56.ucexpress.fragments.receivescan.ScanFailed;
import com.uc56.ucexpress.fragments.receivescan.ScanSuccess;
import com.uc56.ucexpress.handler.EventHandler;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.CollectionService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.MyTextWatcher;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.pda.PdaScanPresenter;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.SoundVibratorManager;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity for receive scanning; its many fields act as shared state between view listeners,
 * server callbacks and the stair-fee sheet, so changing one handler often means checking the
 * others that touch the same field.
 */
public class ReceiveScanNewActivity extends CoreActivity {
    public FilterFaceEditText waybillEditText;
    protected TextView et_goods;
    /**
     * Holds the last goods category chosen in GoodsPageDataActivity; its name and code are also
     * copied into orderUpDate when it is set.
     */
    public GategoryCodeBean goodsBean;

    DictAdapter ct03Adapter;
    /**
     * The sign-back fields: ct04Attribute6 takes the dict key of the chosen sign-back type, and
     * ct04Attribute7 to ct04Attribute9 are either "1" or null, one per checkbox in the sign-back
     * requirements sheet; assembleData copies them into the fee list.
     */
    private String ct04Attribute6;
    private String ct04Attribute7;
    private String ct04Attribute8;
    private String ct04Attribute9;
    protected TextView ct03_type;
    protected TextView et_bz;
    DictAdapter bz_type_Adapter;
    protected TextView et_product;
    ProductAdapter productAdapter;
    /**
     * Created in initData and then mutated by the volume and ct03 watchers, every picker and
     * assembleData; it is handed to the presenter and to PdaScanPresenter's camera screen by
     * reference at scan time.
     */
    OrderUpDate orderUpDate;
    protected ClearEditText volume_et;
    protected ClearEditText weightEditText;
    protected ClearEditText et_ct03;
    protected SwitchCompat cb_all;
    /**
     * Keep boxes decide which inputs resetData preserves after a successful scan; cb_weight is
     * also passed to the camera screen as "noChange", and cb_cost is forwarded to the success
     * fragment.
     */
    protected CheckBox cb_weight, cb_volume, cb_name, cb_package, cb_protect, cb_sign_back, cb_pay, cb_service, cb_product, cb_cost, cb_tower, cb_tower_tip;
    protected TextView tv_sign_back, tv_service, tv_pay_method, tv_sign_back_info;
    protected LinearLayout layout_group;
    protected TextView tv_expand;
    /**
     * Weight-required switch; its state is persisted under "receive_scan_weight" and blocks
     * scanning while the weight field is empty.
     */
    CheckBox right_switch;

    DictAdapter jituowu_type_Adapter;
    DictAdapter payAdapter;
    DictAdapter serviceAdapter;
    DictAdapter signBackAdapter;

    private String deptCode;
    private String deptName;
    private String empName;
    private String empCode;
    private String operEmpCode;
    private String operEmpName;
    private String deviceCode;
    private String stowageNo;
    /**
     * The default here is replaced in initData by the login's op biz source.
     */
    private String bizSource = "2";

    /**
     * Read once when the activity object is constructed, so login details used by initData and the
     * dictionary filters reflect the login at that moment.
     */
    LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();


    public BaseDataService baseApi = new BaseDataService();
    public MobileService mobileApi = new MobileService();
    private ProductService productApi = new ProductService();
    CollectionService api = new CollectionService();
    protected PdaScanPresenter pdaScanPresenter;
    /**
     * Template waybill reused for every scan; each scan overwrites the child waybill number, the
     * scan time and, when given, the weight, while the login fields set in initData stay fixed.
     */
    CollectWaybillBean tempWaybill;
    TabLayout tabLayout;
    ViewPager viewpager;
    LinearLayout layout_left;
    LinearLayout layout_right;
    ScanSuccess scanSuccess;
    WaybillService waybillApi = new WaybillService();
    /**
     * True when the cost checkbox should be shown; set from the job list or test flavor, then
     * possibly turned off by the ywt_sjsmcb dictionary.
     */
    boolean cb_cost_visibility = false;
    OrderService orderApi = new OrderService();
    /**
     * Set from the first ywt dictionary entry of sjsmzl and passed both to getOrderData and to the
     * camera screen as "weightTag".
     */
    boolean weightTag = false; //重量必填是否开启

    /**
     * Starts true and is turned off by getDialogDict when the user's department is listed; the
     * value goes to scanReceiveUpload.
     */
    private boolean needShowDialog = true; //扫描是否需要弹窗

    /**
     * The eight boxes kept in step with cb_all; cb_weight and cb_volume are not in this list, so
     * select-all does not change them.
     */
    private ArrayList<CheckBox> checkBoxes = new ArrayList<>();

    /**
     * Filled by the presenter's CheckCode callback and read by postPdd once the user types a pick
     * code.
     */
    OrderAndWaybill pddWaybillBean = null;
    String pddOrderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rec_scan_new);
        ButterKnife.bind(this);
        initData();
        initView();
        getDialogDict();
        getBzType();
        getProduct();
        signbackType();
        serviceType();
        getTowerType();
        payType();
        goodsInfoPage();
        getCt03Type();
        getWeightDict();
    }

    @Override
    public void setBarcode(String barcode) {
        super.setBarcode(barcode);
        waybillEditText.setText(barcode);
        insertData(barcode);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.receive_scan);
        right_switch.setVisibility(View.VISIBLE);

        pdaScanPresenter = new PdaScanPresenter(this);
        initWaybillView(waybillEditText);
        // Caps manual entry at 15 characters; uploadDataNew later sends only the first 12 to the
        // duplicate check.
        waybillEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        // Each numeric field accepts values from 0 to 99999.99 and at most 8 characters, which is
        // exactly the length of "99999.99", plus a NumRangeInputFilter(2).
        weightEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0, 99999.99f), new InputFilter.LengthFilter(8), new NumRangeInputFilter(2)});
        volume_et.setFilters(new InputFilter[]{new InputFilterMinMax(0, 99999.99f), new InputFilter.LengthFilter(8), new NumRangeInputFilter(2)});
        et_ct03.setFilters(new InputFilter[]{new InputFilterMinMax(0, 99999.99f), new InputFilter.LengthFilter(8), new NumRangeInputFilter(2)});


        // Defaults to true when nothing has been stored, so weight is required until the user
        // turns the switch off.
        boolean receive_scan_weight = coreSharedUtil.getValue("receive_scan_weight", true);
        right_switch.setChecked(receive_scan_weight);
        waybillEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the soft keyboard's go, send, done and next actions and a hardware Enter
                // key-down; returning true consumes the event so no further editor action runs.
                if (actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_NEXT ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // Trimmed and upper-cased, so " ab123 " is submitted as "AB123"; an empty
                    // result is consumed without submitting.
                    String wayNo = waybillEditText.getText().toString().trim().toUpperCase();
                    if (TextUtils.isEmpty(wayNo)) {
                        return true;
                    }
                    insertData(wayNo);
                    return true;
                }
                return false;
            }
        });

        // Confirming the weight only drops focus, which in turn runs the focus listener below that
        // blanks a zero value.
        weightEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && KeyEvent.ACTION_DOWN == event.getAction())) {
                    weightEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // Same as the weight field: confirming drops focus so the volume focus listener can blank
        // a zero value.
        volume_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && KeyEvent.ACTION_DOWN == event.getAction())) {
                    volume_et.clearFocus();
                    return true;
                }
                return false;
            }
        });

        // When the soft keyboard hides, focus is cleared from the three fields so their focus-lost
        // listeners run; for the waybill field that means the typed number is submitted.
        EditViewUtils.listenSoftInput(waybillEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShowing) {
                if (isShowing) {

                } else {
                    if (waybillEditText.hasFocus()) {
                        waybillEditText.clearFocus();
                    }
                    if (volume_et.hasFocus()) {
                        volume_et.clearFocus();
                    }
                    if (weightEditText.hasFocus()) {
                        weightEditText.clearFocus();
                    }
                }
            }
        });

        // Losing focus submits the waybill number with the same trim and upper-casing as the
        // editor action; an empty field is ignored.
        waybillEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String wayNo = waybillEditText.getText().toString().trim().toUpperCase();
                    if (TextUtils.isEmpty(wayNo)) {
                        return;
                    }
                    insertData(wayNo);
                }
            }
        });

        // On focus loss a value that is numerically zero is blanked; BigDecimal.compareTo ignores
        // scale, so "0", "0.0" and "0.00" are all cleared.
        volume_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String input = volume_et.getText().toString();
                    if (StringUtil.isNullEmpty(input)) { // 体积
                        return;
                    } else {
                        BigDecimal inputD = new BigDecimal(input);
                        if (inputD.compareTo(BigDecimal.ZERO) == 0) {//输入为0
                            volume_et.setText("");
                        }
                    }
                }
            }
        });

        weightEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String input = weightEditText.getText().toString();
                    if (StringUtil.isNullEmpty(input)) { // 重量
                        return;
                    } else {
                        BigDecimal inputD = new BigDecimal(input);
                        if (inputD.compareTo(BigDecimal.ZERO) == 0) {//输入为0
                            weightEditText.setText("");
                        }
                    }
                }
            }
        });

        // Keeps orderUpDate's volume in step with the text: empty or zero stores null, values up
        // to and including 10 are stored directly, and anything strictly above 10 waits on a
        // confirm dialog, e.g. "10" is stored but "12" prompts.
        volume_et.addTextChangedListener(new MyTextWatcher(volume_et) {
            @Override
            public void textChanged(String input) {
                BigDecimal inputValueD = BigDecimal.ZERO;
                if (!StringUtil.isNullEmpty(input)) {
                    inputValueD = new BigDecimal(input);
                }
                if (inputValueD.compareTo(BigDecimal.ZERO) == 0) {
                    orderUpDate.setVolume(null);
                } else {
                    if (inputValueD.compareTo(BigDecimal.TEN) == 1) {
                        //超过10方，是否录错
                        final BigDecimal inputValue = inputValueD;
                        // Until the user answers, orderUpDate keeps its previous volume; a true
                        // result clears both text and volume, a false one stores the captured
                        // value, and a null result changes nothing.
                        showConfirmCancelDialog("输入体积" + input + "方，体积过大，请核实是否录入错误？",
                                "确认无误", "修改", new ICallBackResultListener() {
                                    @Override
                                    public void onCallBack(Object datas) {
                                        if (datas == null) {
                                            return;
                                        }
                                        boolean isCanCel = (boolean) datas;
                                        if (isCanCel) {
                                            orderUpDate.setVolume(null);
                                            volume_et.setText("");
                                        } else {
                                            orderUpDate.setVolume(inputValue);
                                        }

                                    }
                                });
                    } else {
                        orderUpDate.setVolume(inputValueD);
                    }
                }
            }
        });

        // Unlike volume, weight is not copied into any model here; uploadDataNew reads the text at
        // scan time, so this watcher only guards against values above 1000.
        weightEditText.addTextChangedListener(new MyTextWatcher(weightEditText) {
            @Override
            public void textChanged(String s) {
                BigDecimal inputValueD = BigDecimal.ZERO;
                if (!StringUtil.isNullEmpty(s)) {
                    inputValueD = new BigDecimal(s);
                }
                if (inputValueD.compareTo(BigDecimal.ZERO) == 0) {
                } else {
                    if (inputValueD.compareTo(BigDecimal.valueOf(1000)) == 1) {
                        //超过1000kg，是否录错
                        showConfirmCancelDialog("输入重量" + s + "kg，重量过大，请核实是否录入错误？",
                                "确认无误", "修改", new ICallBackResultListener() {
                                    @Override
                                    public void onCallBack(Object datas) {
                                        if (datas == null) {
                                            return;
                                        }
                                        boolean isCanCel = (boolean) datas;
                                        if (isCanCel) {
                                            weightEditText.setText("");
                                        }

                                    }
                                });
                    }
                }
            }
        });
        // Mirrors the ct03 amount into orderUpDate's insurance value, storing null for empty or
        // zero input; uploadDataNew re-reads the text anyway before each scan.
        et_ct03.addTextChangedListener(new MyTextWatcher(et_ct03) {
            @Override
            public void textChanged(String s) {
                BigDecimal inputValueD = BigDecimal.ZERO;
                if (!StringUtil.isNullEmpty(s)) {
                    inputValueD = new BigDecimal(s);
                }
                if (inputValueD.compareTo(BigDecimal.ZERO) == 0) {
                    orderUpDate.setInsurancesValue(null);
                } else {
                    orderUpDate.setInsurancesValue(inputValueD);
                }
            }
        });

        // The success fragment may not exist yet, because the pager adapter creates it; changes
        // made before that are not forwarded.
        cb_cost.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (scanSuccess != null) {
                    scanSuccess.setCostCheck(isChecked);
                }
            }
        });
        initViewPage();
        // Release builds show the cost box only for jobs listed in cost_job; other builds start
        // with it visible and then let the cost dictionary hide it.
        if (StringUtil.isReleaseFLAVOR()) {
            getJobList();
        } else {//测试环境展示
            cb_cost.setVisibility(View.VISIBLE);
            cb_cost_visibility = true;
            getCostDict();
        }

        // The presenter calls this when an order needs a pick code: the bean and order number are
        // stored for postPdd, and the keyboard popup collects the code, which arrives in
        // onKeyBoardInput.
        pdaScanPresenter.setCheckCodeCallBack(new PdaScanPresenter.CheckCode() {
            @Override
            public void onCheck(OrderAndWaybill pddWaybillBean, String orderNo) {
                ReceiveScanNewActivity.this.pddWaybillBean = pddWaybillBean;
                pddOrderNo = orderNo;
                showKeyBoardPopWindow(ReceiveScanNewActivity.this);
            }
        });

        // Persists the switch so the next visit starts with the same weight-required setting.
        right_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                coreSharedUtil.setValue("receive_scan_weight", isChecked);
            }
        });
        checkBoxes.add(cb_name);
        checkBoxes.add(cb_package);
        checkBoxes.add(cb_service);
        checkBoxes.add(cb_pay);
        checkBoxes.add(cb_product);
        checkBoxes.add(cb_protect);
        checkBoxes.add(cb_tower_tip);
        checkBoxes.add(cb_sign_back);

        // A click has already toggled cb_all, so its new state is copied to all eight keep boxes.
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CheckBox checkBox : checkBoxes) {
                    checkBox.setChecked(cb_all.isChecked());
                }
            }
        });
        // After any single box is clicked, cb_all is on only if all eight are checked; one
        // unchecked box turns it off and ends the scan early.
        for (CheckBox box : checkBoxes) {
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (CheckBox checkBox : checkBoxes) {
                        if (!checkBox.isChecked()) {
                            cb_all.setChecked(false);
                            return;
                        }
                    }
                    cb_all.setChecked(true);
                }
            });
        }
    }


    @Override
    public void onKeyBoardInput(String name) {
        postPdd(name);
    }

    /**
     * Verifies the pick code for the stored order, together with the current user's work number,
     * name and phone; success closes the popup and uploads the stored bean, a rejected code shows
     * the server's text in the popup so the user can retry, and a network failure shows a toast.
     */
    public void postPdd(String name) {
        HashMap<String, String> hashMap = orderApi.initMap();
        hashMap.put("orderNo", pddOrderNo);
        hashMap.put("pickCode", name);
        hashMap.put("postmanWorkNum", coreData.getUserCode());
        hashMap.put("postmanName", coreData.getUserName());
        hashMap.put("postmanPhone", coreData.getPhoneNum());
        orderApi.verifyCheckPddPickCode(hashMap, new RestfulHttpCallback<RespTBase<StringDataResponse>>(this, true) {
            @Override
            public void onSucess(RespTBase<StringDataResponse> res) {
                super.onSucess(res);
                if (res.getData().isSuccess()) {
                    corePopupKeyBoard.dismiss();
                    pdaScanPresenter.scanReceiveUpload(pddWaybillBean, needShowDialog);
                } else {
                    setPddErrorText(res.getData().getData());
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });

    }


    /**
     * Loads the ywt_sjsmtk dictionary; if any entry's value equals the login department code,
     * needShowDialog becomes false, while an empty or missing result leaves it true.
     */
    private void getDialogDict() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "ywt_sjsmtk");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> res) {
                super.onSucess(res);
                List<DictBean> results = res.getData();
                if (results == null || results.isEmpty()) {
                    return;
                }

                for (DictBean dicts : results) {
                    if (TextUtils.equals(dicts.dictValue, BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode())) {
                        needShowDialog = false;
                        return;
                    }
                }
            }
        });
    }

    /**
     * Sets the cost flag when the user's job equals any entry of the cost_job string array, and
     * only then fetches the cost dictionary that may hide it again.
     */
    private void getJobList() {
        String[] jobList = BMSApplication.sBMSApplication.getApplicationContext().getResources().getStringArray(R.array.cost_job);
        List<String> list = Arrays.asList(jobList);
        for (String job : list) {
            if (job.equals(coreData.getJob())) {
                cb_cost_visibility = true;
                break;
            }
        }

        if (cb_cost_visibility) {
            getCostDict();
        }

    }

    /**
     * Applies the ywt_sjsmcb dictionary: an entry whose externalParam1 matches the department
     * hides the box for the whole department when externalParam2 is empty, or only for the user
     * whose YmEmpCode equals externalParam2. For example, an entry for department D1 with an empty
     * externalParam2 hides the box for everyone in D1.
     */
    private void getCostDict() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "ywt_sjsmcb");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> res) {
                super.onSucess(res);
                List<DictBean> results = res.getData();
                // With no entries the current flag decides visibility unchanged.
                if (results == null || results.isEmpty()) {
                    if (cb_cost_visibility) {
                        cb_cost.setVisibility(View.VISIBLE);
                    } else {
                        cb_cost.setVisibility(View.GONE);
                    }
                    return;
                }

                // The loop stops at the first entry that hides the box; entries that do not match
                // leave the flag as it was.
                for (DictBean dicts : results) {
                    if (daoInfoYh.getDeptCode().equals(dicts.externalParam1)) {//匹配营业部
                        if (StringUtil.isNullEmpty(dicts.externalParam2)) {
                            cb_cost_visibility = false;
                            break;
                        } else {//匹配车队长的工服号
                            if (daoInfoYh.getYmEmpCode().equals(dicts.externalParam2)) {
                                cb_cost_visibility = false;
                                break;
                            }
                        }
                    }
                }
                if (cb_cost_visibility) {
                    cb_cost.setVisibility(View.VISIBLE);
                } else {
                    cb_cost.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * weightTag becomes true only when the first entry of the sjsmzl dictionary has the value "1";
     * an empty result leaves it false.
     */
    private void getWeightDict() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "sjsmzl");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> res) {
                super.onSucess(res);
                List<DictBean> results = res.getData();
                if (results == null || results.isEmpty()) {
                    return;
                }
                DictBean dictBean = results.get(0);
                weightTag = "1".equals(dictBean.dictValue);
            }
        });
    }

    /**
     * Copies login identity into fields, then into the waybill template and orderUpDate; stowageNo
     * is "P" followed by the scan time and is fixed for the life of this screen.
     */
    protected void initData() {
        deptCode = daoInfoYh.getDeptCode();
        deptName = daoInfoYh.getDeptName();
        empName = daoInfoYh.getUserName();
        empCode = daoInfoYh.getUserCode();
        operEmpName = daoInfoYh.getUserName();
        operEmpCode = daoInfoYh.getUserCode();
        deviceCode = NewLoginActivity.mImsi;
        stowageNo = "P" + DateHelper.GetScanTime();
        bizSource = daoInfoYh.getUserMap().getOpBizSource();
        // Posted with a 10 ms delay, so getData runs after onCreate returns and initView has
        // already set up the pager before the tab titles are written.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 10);


        tempWaybill = new CollectWaybillBean("", "", "");
        tempWaybill.setDeptCode(deptCode);
        tempWaybill.setDeptName(deptName);
        tempWaybill.setEmpCode(empCode);
        tempWaybill.setEmpName(empName);
        tempWaybill.setOperEmpCode(operEmpCode);
        tempWaybill.setOperEmpName(operEmpName);
        tempWaybill.setDeviceCode(deviceCode);
        tempWaybill.setStowageNo(stowageNo);
        tempWaybill.setBizSource(bizSource);
        orderUpDate = new OrderUpDate();
        orderUpDate.setOperateZone(deptCode);
        orderUpDate.setOperateUser(operEmpName);
        orderUpDate.setWorkNo(operEmpCode);
    }

    /**
     * Dispatches clicks by view id; each picker sets its adapter's item listener again when it
     * opens, so the listener dismisses the dialog that was just created.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The measured value comes back in the "total" extra and goes into the volume field,
            // where the volume watcher applies its above-10 confirmation.
            case R.id.volume_data: //测体积
                TActivityUtils.jumpToActivityForResult(this, ValumeActivity.class, null,
                        new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                if (data == null) {
                                    return;
                                }
                                String scalerData = data.getStringExtra("total");
                                if (scalerData != null) {
                                    volume_et.setText(scalerData);
                                }
                            }
                        });
                break;
            // The list shows the dict value, and its dict key is stored as a string in bjType.
            case R.id.ct03_type:
                if (ct03Adapter != null) {
                    final BottomSheetDialog dialog = createDictDialog(ct03Adapter);
                    ct03Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            DictBean data = ct03Adapter.getData().get(position);
                            ct03_type.setText(data.dictValue);
                            orderUpDate.setBjType(data.dictKey + "");
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            // Picking a package replaces the package list with a one-element array holding the
            // chosen code and name.
            case R.id.et_bz:
            case R.id.tv_package:
                if (bz_type_Adapter != null) {
                    final BottomSheetDialog dialog = createDictDialog(bz_type_Adapter);
                    bz_type_Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            DictBean data = bz_type_Adapter.getData().get(position);
                            et_bz.setText(data.dictValue);
                            OrderUpDate.RuleBean ruleBean = new OrderUpDate.RuleBean();
                            ruleBean.ruleCode = data.dictKey + "";
                            ruleBean.ruleName = data.dictValue;
                            OrderUpDate.RuleBean[] orderPackageList = {ruleBean};
                            orderUpDate.setOrderPackageList(orderPackageList);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            // Shows the product name and stores its product type in orderUpDate.
            case R.id.et_product:
            case R.id.et_product_right:
                if (productAdapter != null) {
                    final BottomSheetDialog dialog = createDictDialog(productAdapter);
                    productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            ProductBean data = productAdapter.getData().get(position);
                            et_product.setText(data.productName);
                            orderUpDate.setProductType(data.productType);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            // Stores the chosen sign-back key and rebuilds the fee list, because assembleData adds
            // the sign-back entry only when that key is set.
            case R.id.tv_sign_back: //签收返单
                if (signBackAdapter != null) {
                    BottomSheetDialog dialog = createDictDialog(signBackAdapter);
                    signBackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            DictBean data = signBackAdapter.getData().get(position);
                            tv_sign_back.setText(data.dictValue);
                            ct04Attribute6 = data.dictKey + "";
                            assembleData();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            // Opens the sign-back requirements sheet with its three boxes preset from
            // ct04Attribute7 to ct04Attribute9.
            case R.id.tv_sign_back_info:
                BottomSheetDialog dictDialog = new BottomSheetDialog(this);
                dictDialog.setContentView(R.layout.popup_sign_back_layout);
                AppCompatDelegate delegate = dictDialog.getDelegate();
                CheckBox cb1 = delegate.findViewById(R.id.cb_1);
                CheckBox cb2 = delegate.findViewById(R.id.cb_2);
                CheckBox cb3 = delegate.findViewById(R.id.cb_3);
                TextView btnOK = delegate.findViewById(R.id.btn_ok);
                cb1.setChecked(TextUtils.equals(ct04Attribute7, "1"));
                cb2.setChecked(TextUtils.equals(ct04Attribute8, "1"));
                cb3.setChecked(TextUtils.equals(ct04Attribute9, "1"));
                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unticked boxes store null rather than "0", and assembleData puts those
                        // nulls into the map as they are.
                        ct04Attribute7 = cb1.isChecked() ? "1" : null;
                        ct04Attribute8 = cb2.isChecked() ? "1" : null;
                        ct04Attribute9 = cb3.isChecked() ? "1" : null;
                        String dict = "";
                        if (TextUtils.equals(ct04Attribute7, "1")) {
                            dict += ",签名/日期";
                        }
                        if (TextUtils.equals(ct04Attribute8, "1")) {
                            dict += ",盖章";
                        }
                        if (TextUtils.equals(ct04Attribute9, "1")) {
                            dict += ",仓库回执单";
                        }
                        if (TextUtils.isEmpty(dict)) {
                            tv_sign_back_info.setText("回单要求");
                        } else {
                            // Each name is added with a leading comma, and the first one is
                            // removed here; for example, ticking the first and third boxes gives
                            // two names joined by a single comma.
                            dict = dict.substring(1);
                            tv_sign_back_info.setText(dict);
                        }
                        assembleData();
                        dictDialog.dismiss();
                    }
                });
                // Makes the sheet's container transparent so the layout's own background and shape
                // show through.
                View parent = delegate.findViewById(R.id.design_bottom_sheet);
                parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                dictDialog.show();
                break;
            // Passes the current goods text as the search name; only a RESULT_OK reply updates
            // goodsBean, the label and orderUpDate's consign name and code.
            case R.id.et_goods:
            case R.id.tv_goods:
                Bundle bundl = new Bundle();
                bundl.putString("name", et_goods.getText().toString().trim());
                TActivityUtils.jumpToActivityForResult(ReceiveScanNewActivity.this, GoodsPageDataActivity.class, bundl
                        , new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                if (resultCode != RESULT_OK) {
                                    return;
                                }
                                GategoryCodeBean bean = (GategoryCodeBean) data.getSerializableExtra(GoodsPageDataActivity.CHOOSE_BEAN);
                                goodsBean = bean;
                                String name = goodsBean.name;
                                Integer code = goodsBean.getCode();
                                et_goods.setText(name);
                                orderUpDate.setConsignName(name);
                                orderUpDate.setConsignCode(code + "");
                            }
                        });
                break;

            // Payment picker; the list holds only the three values kept by payType.
            case R.id.tv_pay_method:
            case R.id.tv_pay_method_right:
                if (payAdapter != null) {
                    final BottomSheetDialog dialog = createDictDialog(payAdapter);
                    payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            DictBean data = payAdapter.getData().get(position);
                            tv_pay_method.setText(data.dictValue);
                            orderUpDate.setPaymentType(data.dictKey + "");
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            // Service picker; the list holds only the two values kept by serviceType.
            case R.id.tv_service:
            case R.id.tv_service_right:
                if (serviceAdapter != null) {
                    final BottomSheetDialog dialog = createDictDialog(serviceAdapter);
                    serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            DictBean data = serviceAdapter.getData().get(position);
                            tv_service.setText(data.dictValue);
                            orderUpDate.setServiceType(data.dictKey + "");
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            // The click arrives after the box has toggled: a newly checked box opens the stair-fee
            // sheet, and unchecking it clears all six stair values and rebuilds the fee list
            // without the stair entry.
            case R.id.cb_tower:
                if (cb_tower.isChecked()) {
                    showSheetDialog();
                } else { //清空信息
                    quantityLarge = null;
                    quantityLarge2 = null;
                    goodsLevel = null;
                    goodsTypeValue = null;
                    towerTypeValue = null;
                    length = null;
                    assembleData();
                }
                break;
            // The camera screen gets the weight text, task type 100, the waybill template and the
            // order options, together with the keep-weight and weightTag flags; a RESULT_OK reply
            // replaces the weight text.
            case R.id.img_scan:
                // Same weight-required check as uploadDataNew, done here so the camera does not
                // open when it would fail.
                if (StringUtil.isNullEmpty(weightEditText.getText().toString()) && right_switch.isChecked()) {//重量为空且重量必填开启时
                    showConfirmDialog("您已开启重量必填，若无需填写重量请关闭右上角重量必填设置");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.receive_scan));
                bundle.putString("KEY_WEIGHT_PARAMS", weightEditText.getText().toString());
                bundle.putInt("key_task_type", 100);
                bundle.putSerializable("bill", tempWaybill);
                bundle.putSerializable("order", orderUpDate);
                bundle.putBoolean("noChange", cb_weight.isChecked());
                bundle.putBoolean("weightTag", weightTag);
                goToActivityCamera(PdaScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != RESULT_OK) {
                            return;
                        }

                        if (data != null) {
                            weightEditText.setText(data.getStringExtra("KEY_WEIGHT_PARAMS"));
                        }
                    }
                });
                break;
            // A String result from the scale dialog becomes the weight text, which triggers the
            // above-1000 check in the weight watcher.
            case R.id.blue_data_tv:
                new ScalerDialog(this).showScalerValue(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object datas) {
                        if (datas == null) {
                            return;
                        }
                        if (datas instanceof String) {
                            weightEditText.setText((String) datas);
                        }
                    }
                });
                break;
            // Toggles the selected state of the expand label and shows or hides the option group
            // to match.
            case R.id.tv_expand:
                boolean selected = tv_expand.isSelected();
                tv_expand.setSelected(!selected);
                if (tv_expand.isSelected()) {
                    tv_expand.setText("收起");
                    layout_group.setVisibility(View.VISIBLE);
                } else {
                    tv_expand.setText("展开");
                    layout_group.setVisibility(View.GONE);
                }
                break;
            // Taps on the labels go through performClick, so the box's click listener runs as well
            // and cb_all stays in step.
            case R.id.tv_weight:
                cb_weight.performClick();
                break;
            case R.id.tv_volume:
                cb_volume.performClick();
                break;
            case R.id.tv_name:
                cb_name.performClick();
                break;
            case R.id.tv_package_tip:
                cb_package.performClick();
                break;
            case R.id.tv_ct03_tip:
                cb_protect.performClick();
                break;
            case R.id.tv_back_tip:
                cb_sign_back.performClick();
                break;
            case R.id.tv_pay_tip:
                cb_pay.performClick();
                break;
            case R.id.tv_service_tip:
                cb_service.performClick();
                break;
            case R.id.tv_product_tip:
                cb_product.performClick();
                break;
            case R.id.tv_tower_tip:
                cb_tower_tip.performClick();
                break;
        }
    }

    /**
     * Rebuilds orderUpDate's fee list from scratch, so it must be called after any change to the
     * sign-back or stair fields. The list has at most two maps: CT04 when a sign-back type is set,
     * and CT14 when cb_tower is checked.
     */
    private void assembleData() {
        List<Map<String, String>> list = new ArrayList<>();
        if (!TextUtils.isEmpty(ct04Attribute6)) {
            Map<String, String> map = new HashMap<>();
            map.put("serviceTypeCode", "CT04");
            map.put("attribute6", ct04Attribute6);
            map.put("attribute7", ct04Attribute7);
            map.put("attribute8", ct04Attribute8);
            map.put("attribute9", ct04Attribute9);
            list.add(map);
        }
        // isTower is "2" only when the box is ticked and a stair type is set; otherwise it is
        // null.
        if (cb_tower.isChecked()) {
            if (towerTypeValue == null) {
                orderUpDate.setIsTower(null);
            } else {
                orderUpDate.setIsTower("2");
            }
            // Unset stair values are left out of the map; for example, stair type 1, goods type 2
            // and length 1.9 give attribute1 "1", attribute2 "2" and attribute4 "1.9", with no
            // quantity or level keys.
            Map<String, String> map = new HashMap<>();
            map.put("serviceTypeCode", "CT14");
            if (towerTypeValue != null) {
                map.put("attribute1", towerTypeValue + "");
            }
            if (goodsTypeValue != null) {
                map.put("attribute2", goodsTypeValue + "");
            }
            if (quantityLarge != null) {
                map.put("attribute3", quantityLarge + "");
            }
            if (length != null) {
                map.put("attribute4", length + "");
            }
            if (goodsLevel != null) {
                map.put("attribute6", goodsLevel + "");
            }
            if (quantityLarge2 != null) {
                map.put("attribute7", quantityLarge2 + "");
            }
            list.add(map);
        } else {
            orderUpDate.setIsTower(null);
        }
        orderUpDate.setOrderFees(list);
    }

    /**
     * 新建任务,设置运单重量，获取运单信息
     */
    protected void insertData(String wayNo) {
        // The sound plays before validation, so it also plays for numbers that checkYhBill
        // rejects.
        SoundVibratorManager.playSound(1);
        if (!WaybillUtils.checkYhBill(wayNo)) {
            return;
        }
        uploadDataNew(wayNo);
    }

    /**
     * Prepares tempWaybill and orderUpDate from the current inputs, then asks the server whether
     * the waybill was already entered before handing both to the presenter.
     */
    protected void uploadDataNew(final String billCode) {
        String weight = weightEditText.getText().toString();

        tempWaybill.setChildWaybillNo(billCode);
        tempWaybill.setScanTime(DateUtil.getYMDHMS(ServiceTimePresenter.getDate()));
        // An empty weight stops the scan only while the weight-required switch is on; with the
        // switch off, no weight is set here.
        if (StringUtil.isNullEmpty(weight)) {
            if (right_switch.isChecked()) {//表示重量必填开启
                showConfirmDialog("您已开启重量必填，若无需填写重量请关闭右上角重量必填设置");
                return;
            }
        } else {
            tempWaybill.setWeight(weight);
        }

        // A weight that is numerically zero, such as "0.00", is sent as null.
        if (!StringUtil.isNullEmpty(tempWaybill.getWeight())) {//重量
            if (new BigDecimal(tempWaybill.getWeight()).compareTo(BigDecimal.ZERO) == 0) {//输入为0
                tempWaybill.setWeight(null);
            }
        }

        if (orderUpDate.getVolume() != null) {//体积
            if (orderUpDate.getVolume().compareTo(BigDecimal.ZERO) == 0) {//输入为0
                orderUpDate.setVolume(null);
            }
        }

        // Re-reads the ct03 amount from the text so the stored insurance value matches the field,
        // with empty or zero stored as null.
        String ct03Value = et_ct03.getText().toString().trim();
        BigDecimal ct03ValueD = BigDecimal.ZERO;
        if (!StringUtil.isNullEmpty(ct03Value)) {
            ct03ValueD = new BigDecimal(ct03Value);
        }
        if (ct03ValueD.compareTo(BigDecimal.ZERO) == 0) {
            orderUpDate.setInsurancesValue(null);
        } else {
            orderUpDate.setInsurancesValue(ct03ValueD);
        }

        HashMap<String, String> hashMap = new HashMap<>();
        // Only the first 12 characters go to the duplicate check; for example, a 15-character
        // number is checked by its 12-character prefix.
        if (billCode.length() > 12) {
            hashMap.put("waybillNo", billCode.substring(0, 12));
        } else {
            hashMap.put("waybillNo", billCode);
        }
        // A true data flag means the waybill was already entered, which shows a toast and stops;
        // otherwise the presenter fetches order data using the prepared objects and weightTag.
        api.checkWaybillAction(hashMap, new RestfulHttpCallback<CheckWaybillRes>(this, true) {
            @Override
            public void onSucess(CheckWaybillRes pktData) {
                super.onSucess(pktData);
                //是否已经录单
                if (pktData.isData()) {
                    UIUtil.showToast(billCode + "已录单");
                    return;
                }
                pdaScanPresenter.getOrderData(orderUpDate, tempWaybill, weightTag);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Filled by the pager adapter, with index 0 for the failed page and 1 for the success page;
     * its length of 2 is also the page count.
     */
    BaseFragment waybillFragments[] = new BaseFragment[2];

    /**
     * Runs after a state-9 scan event: each unticked keep box clears its view text and its model
     * value, then the current waybill template and order options are posted on EventBus. Clearing
     * volume_et and et_ct03 also fires their watchers, which store null.
     */
    private void resetData() {
        // 重量
        if (!cb_weight.isChecked()) {
            weightEditText.setText("");
            tempWaybill.setWeight(null);
        }
        // 体积
        if (!cb_volume.isChecked()) {
            volume_et.setText("");
            orderUpDate.setVolume(null);
        }
        // 货物名称
        if (!cb_name.isChecked()) {
            et_goods.setText("请选择");
            orderUpDate.setConsignName(null);
            orderUpDate.setConsignCode(null);
        }
        // 包装
        if (!cb_package.isChecked()) {
            et_bz.setText("请选择");
            orderUpDate.setOrderPackageList(null);
        }
        // ct03
        if (!cb_protect.isChecked()) {
            et_ct03.setText("");
            ct03_type.setText("选择保价类型");
            orderUpDate.setBjType(null);
            orderUpDate.setInsurancesValue(null);

        }

        // 签收返单
        if (!cb_sign_back.isChecked()) {
            tv_sign_back.setText("请选择类型");
            tv_sign_back_info.setText("回单要求");
            ct04Attribute6 = null;
            ct04Attribute7 = null;
            ct04Attribute8 = null;
            ct04Attribute9 = null;
            assembleData();
        }
        // 付款方式
        if (!cb_pay.isChecked()) {
            tv_pay_method.setText("请选择");
            orderUpDate.setPaymentType(null);
        }
        // 服务类型
        if (!cb_service.isChecked()) {
            tv_service.setText("请选择");
            orderUpDate.setServiceType(null);
        }
        // 产品类型
        if (!cb_product.isChecked()) {
            et_product.setText("请选择");
            orderUpDate.setProductType(null);
        }

        // 上楼费
        if (!cb_tower_tip.isChecked()) {
            cb_tower.setChecked(false);
            quantityLarge = null;
            quantityLarge2 = null;
            goodsLevel = null;
            goodsTypeValue = null;
            towerTypeValue = null;
            length = null;
            assembleData();
        }

        EventPdaScanData eventPdaScanData = new EventPdaScanData(tempWaybill, orderUpDate);
        EventBus.getDefault().post(eventPdaScanData);

    }

    @Override
    public EventHandler[] getEventHandlers() {
        // Only event state 9 triggers a reset; all other states are ignored here.
        EventHandler eventHandler = new EventHandler<EventPdaScan>() {
            @Override
            @Subscribe
            public void onEvent(EventPdaScan eventPdaScan) {
                if (eventPdaScan.getEventState() == 9) {
                    resetData();
                }
            }
        };
        return new EventHandler[]{eventHandler};
    }

    /**
     * 运单统计数据
     */
    private void getData() {
        long lastMonth = DateHelper.getDifferenceTime(-1);
        Date dateFrom = new Date(lastMonth);

        HashMap<String, String> hashMap = waybillApi.initMap();
        hashMap.put("createrStartTime", DateHelper.convertTimeToGmt(dateFrom));
        hashMap.put("createrEndTime", DateHelper.convertTimeToGmt());
        hashMap.put("createrEmp", daoInfoYh.getUserCode());
        waybillApi.queryCountMonitorByUcb(hashMap, new RestfulHttpCallback<ScanWaybillCountRes>(this, true) {
            @Override
            public void onSucess(ScanWaybillCountRes scanWaybillCountRes) {
                super.onSucess(scanWaybillCountRes);
                List<ScanWaybillBean> scanWaybillCountRes2 = scanWaybillCountRes.data;
                int countSuc = 0;
                int countFail = 0;
                if (scanWaybillCountRes2 != null && !scanWaybillCountRes2.isEmpty()) {
                    for (ScanWaybillBean scan : scanWaybillCountRes2) {
                        if (scan.enterState == 1 || scan.enterState == 3) {
                            countSuc += scan.countNum;
                        } else {
                            countFail += scan.countNum;
                        }
                    }
                }
                // Tab 0 is the failed list and tab 1 the success list, matching the adapter's page
                // order.
                tabLayout.getTabAt(0).setText("录单失败(" + countFail + ")");
                tabLayout.getTabAt(1).setText("录单成功(" + countSuc + ")");
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }


    /**
     * The pager keeps up to five pages off screen, so both pages stay alive; swiping and tapping
     * tabs stay in step through the paired listeners.
     */
    private void initViewPage() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), this);
        viewpager.setOffscreenPageLimit(5);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewpager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The left layout goes with the failed page and the right one with the success
                // page; the success page loads its data the first time it is shown, while its
                // pageIndex is still 0.
                super.onTabSelected(tab);
                if (tab.getPosition() == 0) {
                    layout_left.setVisibility(View.VISIBLE);
                    layout_right.setVisibility(View.GONE);
                } else {
                    layout_left.setVisibility(View.GONE);
                    layout_right.setVisibility(View.VISIBLE);
                    ScanSuccess success = (ScanSuccess) waybillFragments[1];
                    if (success.pageIndex == 0) {
                        success.initData();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending work so its callbacks do not reach this destroyed
        // screen.
        pdaScanPresenter.cancelTask();
    }

    /**
     * Builds the two pages and records them in waybillFragments; each page reports its count
     * through a callback that rewrites its own tab title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm, Context contexts) {
            super(fm);

        }

        @Override
        public int getCount() {
            return waybillFragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            if (position == 0) {
                ScanFailed leftPage = new ScanFailed();
                fragment = leftPage;
                leftPage.setCallBack(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object datas) {
                        int count = (int) datas;
                        tabLayout.getTabAt(0).setText("录单失败(" + count + ")");
                    }
                });
            } else if (position == 1) {
                // Kept in scanSuccess as well, so the cost checkbox listener can forward its state
                // to this page.
                scanSuccess = new ScanSuccess();
                fragment = scanSuccess;
                scanSuccess.setCallBack(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object datas) {
                        int count = (int) datas;
                        tabLayout.getTabAt(1).setText("录单成功(" + count + ")");
                    }
                });
            }
            waybillFragments[position] = fragment;
            return fragment;
        }
    }


    /**
     * Filled by getTowerType; showSheetDialog will not open until the level and goods-type lists
     * have arrived.
     */
    public List<DictBean> goodsLevelList;
    public List<DictBean> towerTypeList;
    public List<DictBean> goodsTypeList;

    /**
     * Stair-fee inputs edited in showSheetDialog, cleared when cb_tower is unticked or by
     * resetData, and read by assembleData; null means not set.
     */
    public Integer quantityLarge;
    public Integer quantityLarge2;
    public Integer goodsLevel;
    public Integer goodsTypeValue; //  货物类型
    public Integer towerTypeValue; //  上楼类型
    public Double length; //  长边/床垫

    private void getJituowuType() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "jituowu_type");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {
            @Override
            public void onSucess(RespTListBase<DictBean> res) {
                super.onSucess(res);
                List<DictBean> results = res.getData();
                jituowu_type_Adapter = new DictAdapter(results);
            }
        });
    }

    /**
     * Converts the first page of goods records into dictionary entries and builds
     * jituowu_type_Adapter from them; a null record list leaves the adapter as it was.
     */
    public void goodsInfoPage() {
        HashMap<String, String> maps = baseApi.initMap();
        mobileApi.goodsInfoPage(maps, new RestfulHttpCallback<GoodsPageRes>() {
            @Override
            public void onSucess(GoodsPageRes resq) {
                super.onSucess(resq);
                List<GategoryCodeBean> goodsBeans = resq.data.records;
                if (goodsBeans != null) {
                    List<DictBean> goodsList = goodsBean2Dict(goodsBeans);
                    jituowu_type_Adapter = new DictAdapter(goodsList);
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * Maps each goods record's code to dictKey and its name to dictValue, keeping the input order.
     */
    private List<DictBean> goodsBean2Dict(List<GategoryCodeBean> goodsBeans) {
        List<DictBean> dictBeans = new ArrayList<>();
        for (GategoryCodeBean goods : goodsBeans) {
            DictBean dict = new DictBean();
            dict.dictKey = goods.getCode();
            dict.dictValue = goods.name;
            dictBeans.add(dict);
        }
        return dictBeans;
    }

    private void getBzType() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "bz_type");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {
            @Override
            public void onSucess(RespTListBase<DictBean> res) {
                super.onSucess(res);
                List<DictBean> results = res.getData();
                bz_type_Adapter = new DictAdapter(results);
            }
        });
    }

    /**
     * Requests products with status "1" and a page size of 100, and builds the product adapter
     * from that single page.
     */
    private void getProduct() {
        HashMap<String, String> maps = productApi.initMap();
        maps.put("status", "1");
        maps.put("pageSize", "100");
        productApi.productQuery(maps, new RestfulHttpCallback<ProductListRes>() {
            @Override
            public void onSucess(ProductListRes productListRes) {
                super.onSucess(productListRes);
                List<ProductBean> records = productListRes.data.records;
                productAdapter = new ProductAdapter(records);
            }
        });
    }

    private void signbackType() {
        HashMap<String, String> hashmap = baseApi.initMap();
        hashmap.put("type", "1");
        hashmap.put("dictCode", "signback_type");
        baseApi.queryDict(hashmap, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {
            @Override
            public void onSucess(RespTListBase<DictBean> res) {
                super.onSucess(res);
                List<DictBean> results = res.getData();
                signBackAdapter = new DictAdapter(results);
            }
        });
    }

    /**
     * Keeps only the two named service values; other entries are dropped, and a null result gives
     * an empty list, so the picker opens with nothing to choose.
     */
    private void serviceType() {
        HashMap<String, String> hashmap = baseApi.initMap();
        hashmap.put("type", "1");
        hashmap.put("dictCode", "service_type");
        baseApi.queryDict(hashmap, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {
            @Override
            public void onSucess(RespTListBase<DictBean> res) {
                super.onSucess(res);
                List<DictBean> results = res.getData();
                List<DictBean> list = new ArrayList<>();
                if (results != null) {
                    for (DictBean bean : results) {//只显示港到港和港到门
                        if (TextUtils.equals(bean.dictValue, "港到门") || TextUtils.equals(bean.dictValue, "港到港")) {
                            list.add(bean);
                        }
                    }
                }
                serviceAdapter = new DictAdapter(list);
            }
        });
    }

    /**
     * Fetches three dictionaries in one batch; the response maps each code to its key-to-value
     * map, and each known code fills its matching list.
     */
    private void getTowerType() {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("type", "1");
        hashmap.put("dictCode", "tower_type,goods_type,goods_level");
        mobileApi.queryBatchDistValues(hashmap, new RestfulHttpCallback<MapDataResponse>() {
            @Override
            public void onSucess(MapDataResponse res) {
                super.onSucess(res);
                Map<String, Map<String, String>> results = res.data;
                for (String code : results.keySet()) {
                    Map<String, String> dicts = results.get(code);
                    List<DictBean> list = mapToDict(dicts);
                    if ("tower_type".equals(code)) {
                        towerTypeList = list;
                    }
                    if ("goods_type".equals(code)) {
                        goodsTypeList = list;
                    }
                    if ("goods_level".equals(code)) {
                        goodsLevelList = list;
                    }
                }
            }
        });
    }

    /**
     * Keys are parsed as integers for dictKey, so a non-numeric key throws NumberFormatException;
     * the order follows the map's own iteration.
     */
    private List<DictBean> mapToDict(Map<String, String> dicts) {
        List<DictBean> list = new ArrayList<>();
        for (String key : dicts.keySet()) {
            DictBean dictBean = new DictBean();
            dictBean.dictKey = Integer.parseInt(key);
            dictBean.dictValue = dicts.get(key);
            list.add(dictBean);
        }
        return list;
    }


    /**
     * Keeps only the three named payment values, and a null result gives an empty list.
     */
    private void payType() {
        HashMap<String, String> hashmap = baseApi.initMap();
        hashmap.put("type", "1");
        hashmap.put("dictCode", "pay_type");
        baseApi.queryDict(hashmap, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {
            @Override
            public void onSucess(RespTListBase<DictBean> res) {
                super.onSucess(res);
                List<DictBean> results = res.getData();
                List<DictBean> list = new ArrayList<>();
                if (results != null) {
                    for (DictBean bean : results) {//只显示寄付、月结和到付
                        if (TextUtils.equals(bean.dictValue, "寄付") || TextUtils.equals(bean.dictValue, "月结") || TextUtils.equals(bean.dictValue, "到付")) {
                            list.add(bean);
                        }
                    }
                }
                payAdapter = new DictAdapter(list);
            }
        });
    }

    /**
     * Builds the ct03 type adapter from the special_items dictionary; the callback passes this
     * activity, as the other dictionary loaders do.
     */
    private void getCt03Type() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("dictCode", "special_items");
        baseApi.queryDict(params, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {
            @Override
            public void onSucess(RespTListBase<DictBean> res) {
                super.onSucess(res);
                List<DictBean> results = res.getData();
                ct03Adapter = new DictAdapter(results);
            }
        });
    }

    /**
     * Opens the stair-fee sheet with previous values restored; if the level or goods-type list has
     * not loaded yet, it unticks cb_tower and returns.
     */
    private void showSheetDialog() {
        if (goodsLevelList == null || goodsTypeList == null) {
            cb_tower.setChecked(false);
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_deliver_scan);
        AppCompatDelegate delegate = dialog.getDelegate();
        ClearEditText viewQuantity = delegate.findViewById(R.id.quantity);
        ClearEditText viewQuantity2 = delegate.findViewById(R.id.quantity2);
        ClearEditText viewLength = delegate.findViewById(R.id.length);
        // The longest-side field accepts 0 to 9999999 with at most 7 characters.
        viewLength.setFilters(new InputFilter[]{new InputFilterMinMax(0, 9999999f), new InputFilter.LengthFilter(7), new NumRangeInputFilter(2)});
        TextView viewFee = delegate.findViewById(R.id.tv_fee);
        // Quantity and length inputs exclude each other: a stored quantity disables the length
        // field, and a stored length disables both quantity fields.
        if (quantityLarge != null) {
            viewQuantity.setText(quantityLarge + "");
            viewLength.setEnabled(false);
        }
        if (quantityLarge2 != null) {
            viewQuantity2.setText(quantityLarge2 + "");
            viewLength.setEnabled(false);
        }
        if (length != null) {
            viewLength.setText(length + "");
            viewQuantity.setEnabled(false);
            viewQuantity2.setEnabled(false);
        }

        RadioGroup towerType = delegate.findViewById(R.id.tower_type);
        RadioButton towerType01 = delegate.findViewById(R.id.tower_type_01);
        RadioButton towerType02 = delegate.findViewById(R.id.tower_type_02);
        TextView goods_level = delegate.findViewById(R.id.goods_level);

        // The first two stair-type entries become the two radio buttons, and the saved stair type
        // pre-checks the one whose key matches.
        if (towerTypeList != null && !towerTypeList.isEmpty()) {
            DictBean dictBean0 = towerTypeList.get(0);
            DictBean dictBean1 = towerTypeList.get(1);
            if (dictBean0 != null) {
                towerType01.setText(dictBean0.dictValue);
                if (towerTypeValue != null && towerTypeValue == dictBean0.dictKey) {
                    towerType01.setChecked(true);
                }
            } else {
                towerType01.setVisibility(View.INVISIBLE);
            }
            if (dictBean1 != null) {
                towerType02.setText(dictBean1.dictValue);
                if (towerTypeValue != null && towerTypeValue == dictBean1.dictKey) {
                    towerType02.setChecked(true);
                }
            } else {
                towerType02.setVisibility(View.INVISIBLE);
            }

            // Changing the stair type clears the goods level, because the level picker opens only
            // while the second button is checked.
            towerType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == towerType01.getId()) {
                        towerTypeValue = dictBean0.dictKey;
                    }
                    if (checkedId == towerType02.getId()) {
                        towerTypeValue = dictBean1.dictKey;
                    }
                    goodsLevel = null;
                    goods_level.setText("");
                }
            });
        } else{
            towerType01.setVisibility(View.INVISIBLE);
            towerType02.setVisibility(View.INVISIBLE);
        }

        //设置货物等级
        DictAdapter goodsLevelAdapter = new DictAdapter(goodsLevelList);
        for (DictBean bean : goodsLevelList) {
            if (goodsLevel != null && goodsLevel == bean.dictKey) {
                goods_level.setText(bean.dictValue);
            }
        }
        final BottomSheetDialog goodsLevelDialog = createDictDialog(goodsLevelAdapter);
        goodsLevelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DictBean data = goodsLevelAdapter.getData().get(position);
                goodsLevel = data.dictKey;
                goods_level.setText(data.dictValue);
                goodsLevelDialog.dismiss();
            }
        });
        goods_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (towerType02.isChecked()) {
                    goodsLevelDialog.show();
                }
            }
        });

        // Same restore as the level label, but using the saved goods type.
        TextView goods_type_choose = delegate.findViewById(R.id.goods_type_choose);
        DictAdapter goodsTypeAdapter = new DictAdapter(goodsTypeList);
        for (DictBean bean : goodsTypeList) {
            if (goodsTypeValue != null && goodsTypeValue == bean.dictKey) {
                goods_type_choose.setText(bean.dictValue);
            }
        }
        final BottomSheetDialog goodsTypeDialog = createDictDialog(goodsTypeAdapter);
        goodsTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DictBean data = goodsTypeAdapter.getData().get(position);
                goodsTypeValue = data.dictKey;
                goods_type_choose.setText(data.dictValue);
                // Any other position re-enables both quantity fields and clears the length, so
                // only one of the two measurements is ever kept.
                if (position == 1) {//床垫,只能填写长边最大
                    viewLength.setEnabled(true);
                    viewLength.requestFocus();
                    viewQuantity.setEnabled(false);
                    viewQuantity.setText("");
                    viewQuantity2.setEnabled(false);
                    viewQuantity2.setText("");
                    quantityLarge = null;
                    quantityLarge2 = null;
                } else {
                    viewQuantity.setEnabled(true);
                    viewQuantity2.setEnabled(true);
                    viewQuantity.requestFocus();
                    viewLength.setEnabled(false);
                    viewLength.setText("");
                    length = null;
                }
                goodsTypeDialog.dismiss();
            }
        });
        goods_type_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsTypeDialog.show();
            }
        });

        final BottomSheetDialog bottomSheetDialog = dialog;
        // Closing unticks cb_tower and rebuilds the fees, so the stair entry is dropped even
        // though the stair fields keep their values until the next reset.
        delegate.findViewById(R.id.ic_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_tower.setChecked(false);
                assembleData();
                bottomSheetDialog.dismiss();
            }
        });
        // Parses the three inputs first, so they are stored even when a later check fails; it then
        // requires a stair type, a goods type and, for goods type 2, a length, before ticking
        // cb_tower and rebuilding the fee list.
        delegate.findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String quantity = viewQuantity.getText().toString();
                if (!StringUtil.isNullEmpty(quantity)) {
                    quantityLarge = Integer.parseInt(quantity);
                } else {
                    quantityLarge = null;
                }
                String quantity2 = viewQuantity2.getText().toString();
                if (!StringUtil.isNullEmpty(quantity2)) {
                    quantityLarge2 = Integer.parseInt(quantity2);
                } else {
                    quantityLarge2 = null;
                }
                String len = viewLength.getText().toString();
                if (!StringUtil.isNullEmpty(len)) {
                    length = Double.parseDouble(len);
                } else {
                    length = null;
                }
                if (towerTypeValue == null) {
                    UIUtil.showToast("请选择上楼费：楼梯类型");
                    return;
                }
                if (goodsTypeValue == null) {
                    UIUtil.showToast("请选择上楼费：货物类型");
                    return;
                }
                if (goodsTypeValue == 2 && length == null) {
                    UIUtil.showToast("请输入上楼费：床垫最长边");
                    return;
                }
                bottomSheetDialog.dismiss();
                cb_tower.setChecked(true);
                assembleData();
            }
        });
        // Picks the explanation text from the stair and goods types: stair 2 with any goods type
        // but 2 uses set 2, stair 1 with goods type 1 or 3 uses set 3, and stair 1 with goods type
        // 4 uses set 4. Goods type 2 overrides all of these with set 5, and other combinations
        // show empty text; for example, stair 1 with goods type 4 shows fee4 and hint4.
        delegate.findViewById(R.id.ic_hint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (towerTypeValue == null || goodsTypeValue == null) {
                    UIUtil.showToast("请先选择楼梯类型,货物类型");
                    return;
                }

                String fee = "";
                String hint = "";

                String fee2 = "单件实重50-100（含）kg，单件体积>1立方且实际重量≤50kg";
                String hint2 = "单件实重100-120（含）kg";

                String fee3 = "单件实重50-100（含）kg";
                String hint3 = "单件实重100-120（含）kg";


                String fee4 = "单件实重60-100（含）kg";
                String hint4 = "单件实重100-120（含）kg";

                String fee5 = "床垫单边最长边≤1.8m且宽度＜1.5m且单件实际重量≤20kg" +
                        "按非床垫类标准开单，三者任意不满足货物类型选择“床垫”";

                String hint5 = "";

                if (towerTypeValue == 2 && goodsTypeValue != 2) {
                    fee = fee2;
                    hint = hint2;
                }
                if (towerTypeValue == 1 &&
                        (goodsTypeValue == 1 || goodsTypeValue == 3)) {
                    fee = fee3;
                    hint = hint3;
                }
                if (towerTypeValue == 1 &&
                        goodsTypeValue == 4) {
                    fee = fee4;
                    hint = hint4;
                }

                if (goodsTypeValue == 2) {//床垫
                    hint = hint5;
                    fee = fee5;
                }

                DialogUtil.dialogTowerType(ReceiveScanNewActivity.this, fee, hint);
            }
        });

        // Makes the sheet's container transparent, as in the sign-back sheet.
        View parent = delegate.findViewById(R.id.design_bottom_sheet);
        parent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        dialog.show();

    }

    @Override
    protected boolean getPdaScan() {
        return true;
    }

    @Override
    public String getApplicationCode() {
        return "GN-sj001";
    }

    @Override
    public String getApplicationName() {
        return "收件扫描";
    }

}
