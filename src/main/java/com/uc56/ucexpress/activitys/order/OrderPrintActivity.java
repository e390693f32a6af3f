/*
 * Displays one waybill's details and fees, lets the user choose which labels to print and the
 * paper size, and sends the resulting label jobs to the printer presenter, saving the waybill
 * first when needed. The waybill comes either as a serialized bean in the intent extras, in which
 * case confirming saves it and then prints, or it is fetched by number from the server, in which
 * case confirming only prints. initData fills the views from the shared saveBean and waybillEntity
 * fields and starts dictionary lookups whose callbacks fill text views later. Every print option
 * is restored from shared preferences and written back on each change. When a save fails with one
 * of several known server messages, a monitoring flow checks the destination against a dictionary
 * and may post a report to a monitoring service.
 */
package com.uc56.ucexpress.activitys.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.bill.BillIdSettingActivity;
import com.uc56.ucexpress.adpter.yimi.WaybillFeeAdapter;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.BooleanDataResponse;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespProductList;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DeptBean;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.other.VolumeLogReq;
import com.uc56.ucexpress.beans.product.ProductBean;
import com.uc56.ucexpress.beans.waybill.VolumeBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBean;
import com.uc56.ucexpress.beans.waybill.WaybillSaveBeanRes;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.beans.waybill.WaybillSaveWaybillEntity;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.LogService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.ProductService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.util.DisplayUtil;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 录单打印
 */
public class OrderPrintActivity extends CoreActivity implements CompoundButton.OnCheckedChangeListener {
    public LinearLayout bottom_layout, heji_layout, layout_label_2;

    /**
     * Print-range boxes. Each one is restored from a print_biz_* preference key and written back
     * on change, and gotoPrint turns every box that counts as selected into a range code.
     */
    public CheckBox label_0, label_5, label_6, label_18, label_28, label_126, label_127, label_22; //打印内容
    public RadioGroup radioGroup_size;
    /**
     * rb_105 is stored as print_size 1; any other selection is stored as 2.
     */
    public RadioButton rb_105, rb_130; //打印尺寸
    /**
     * This class only restores these hide options and stores them under print_hide_* keys when
     * they change.
     */
    public CheckBox hide_phone, hide_donationPaymentAmount, hide_weight;
    public TextView ct02, ct02_bank, ct02_accountName, ct02_card, ct02_repaymentAging;
    public TextView ct03, ct03_type;
    public TextView ct04, ct04_attribute1, ct04_other, ct04_type;

    public TextView waybill_no, dept_name, serviceType, product_type, deliverType;
    public TextView quantity, realWeight, chargeableWeight, totalFreight, refresh;
    public TextView paymentTypeExt, tv_total_fee, volume;
    /**
     * Built on the first opening of the fee popup and reused after that.
     */
    private WaybillFeeAdapter adapter;

    private PrinterOpenPresenter printPresenter;
    WaybillService waybillApi = new WaybillService();
    public BaseDataService baseApi = new BaseDataService();
    public LogService logApi = new LogService();
    public MobileService mobileApi = new MobileService();
    private ProductService productApi = new ProductService();

    /**
     * Login info is read once, when the activity is constructed; its biz source decides which
     * labels are shown, and it fills the source fields of the monitoring requests.
     */
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    ProgressDialogUtil progressDialog = new ProgressDialogUtil(this);
    private SharedPreferencesUtil sharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();
    /**
     * Token read once at construction and sent as a Bearer Authorization header to both monitoring
     * endpoints.
     */
    private String cookieHeiMen = BMSApplication.sBMSApplication.getAppPreferencesUtil().getValue("dld_token", "");

    public TextView pop_ct01, pop_other_fee;

    /**
     * Taken from the extras. When false, save failures skip the monitoring flow and
     * orderMonitorAdd returns at once.
     */
    public boolean waybillmonitorreport = false;

    /**
     * Destination department from the extras. When it is null, every getDest* accessor returns
     * null and isDestVirtualDept returns false.
     */
    private DeptBean destDept;
    /**
     * Defaults to "0" and is used only as the freight field of the monitoring report.
     */
    private String freight = "0";

    /**
     * waybillNo starts empty and is replaced by the bean's number whenever a saveBean is present.
     * orderNo decides whether label_0 and its range code are offered.
     */
    String waybillNo = "", orderNo;
    /**
     * Stays null until the extras or queryWaybill supply it; the click handlers and gotoPrint
     * check it before use.
     */
    public WaybillSaveBean saveBean;
    WaybillSaveWaybillEntity waybillEntity;
    public List<DictBean> monitorCodeList;

    /**
     * Filled in initData by service type code; each one stays null when the waybill has no service
     * of that type.
     */
    WaybillSaveService service02, service03, service04, service01;

    /*需要特殊处理的 code*/
    public List<Map<String, List<Integer>>> excludeMap = new ArrayList<>();
    /**
     * Totals chosen in initData. The first non-null one is shown, and totalFreight is used when
     * both are null.
     */
    String jiFuHeJi, daoFuHeJi;

    /**
     * Comes from the query or the save response and is passed on to the print presenter.
     */
    public String relationWaybillNo;

    /**
     * Per bill code, the number of type 28 and type 29 labels. It is cleared and rebuilt on every
     * gotoPrint call.
     */
    private HashMap<String, Integer> waybillFilter = new HashMap<>();
    private List<UceBillInfo> waybillDelete = new ArrayList<>();
    private RecyclerView recycler_view;
    private PopupWindow sharePopWindow;
    private Button pop_ok;
    private ImageView pop_menu_close;
    public TextView pop_total_fee;
    List<VolumeBean> listVolume = new ArrayList<>();
    /**
     * Sum of the non-zero inFeeAmt values outside CT01 and CT02. It is added up only when the
     * popup is first built.
     */
    BigDecimal other = BigDecimal.ZERO;

    /**
     * True only when the bean arrived in the extras; it decides whether confirming saves before
     * printing.
     */
    boolean isSaveWaybill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_print);
        ButterKnife.bind(this);
        printPresenter = new PrinterOpenPresenter(this);
        initTitle("录单打印");
        // Extras are read first. A saveBean found in them then overrides waybillNo and orderNo
        // with its own values.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            waybillNo = b.getString("waybillNo");
            orderNo = b.getString("orderNo");
            saveBean = (WaybillSaveBean) b.getSerializable("saveBean");
            destDept = (DeptBean) b.getSerializable("destDept");
            waybillmonitorreport = b.getBoolean("waybillmonitorreport");
            freight = b.getString("freight", "0");
        }
        // When the bean is local, the views are filled at once and confirming will save first.
        // Otherwise the totals row is hidden and the bean is fetched.
        if (saveBean != null) {
            waybillNo = saveBean.waybillNo;
            waybillEntity = saveBean.waybillEntity;
            orderNo = waybillEntity.orderNo;
            isSaveWaybill = true;
            initData();
        } else {
            heji_layout.setVisibility(View.GONE);
            queryWaybill();
            // The progress dialog is shown through a 5 ms post on the title bar instead of
            // directly.
            titleBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.showProgressDialog();
                }
            }, 5);
        }
        waybill_no.setText(waybillNo);
        // initView runs after initData in the local-bean case, so the visibility set for label_22
        // and label_0 is already in place when the checked states are restored.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        //打印范围
        if (loginBean.getOpBizSource().equals("1")) {//快递
            label_126.setVisibility(View.GONE);
            label_6.setVisibility(View.GONE);
        } else {
            label_28.setVisibility(View.GONE);
        }
        // Each range box defaults to checked when no preference has been stored yet.
        label_0.setChecked(sharedUtil.getValue("print_biz_0", true));
        label_5.setChecked(sharedUtil.getValue("print_biz_5", true));
        label_6.setChecked(sharedUtil.getValue("print_biz_6", true));
        label_126.setChecked(sharedUtil.getValue("print_biz_126", true));
        label_127.setChecked(sharedUtil.getValue("print_biz_127", true));
        label_18.setChecked(sharedUtil.getValue("print_biz_18", true));
        label_28.setChecked(sharedUtil.getValue("print_biz_28", true));
        label_22.setChecked(sharedUtil.getValue("print_biz_22", true));

        //打印尺寸
        if (sharedUtil.getValue("print_size", 1) == 1) {
            rb_105.setChecked(true);
        } else {
            rb_130.setChecked(true);
        }

        hide_weight.setChecked(sharedUtil.getValue("print_hide_weight", false));
        hide_donationPaymentAmount.setChecked(sharedUtil.getValue("print_hide_payment", false));
        hide_phone.setChecked(sharedUtil.getValue("print_hide_phone", false));

        // Listeners are attached only after the stored states are restored, so restoring does not
        // write the same values back.
        hide_phone.setOnCheckedChangeListener(this);
        label_0.setOnCheckedChangeListener(this);
        label_5.setOnCheckedChangeListener(this);
        label_6.setOnCheckedChangeListener(this);
        label_126.setOnCheckedChangeListener(this);
        label_127.setOnCheckedChangeListener(this);
        label_18.setOnCheckedChangeListener(this);
        label_28.setOnCheckedChangeListener(this);
        label_22.setOnCheckedChangeListener(this);
        hide_weight.setOnCheckedChangeListener(this);
        hide_donationPaymentAmount.setOnCheckedChangeListener(this);

        radioGroup_size.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.rb_105) {//105
                    sharedUtil.setValue("print_size", 1);
                } else {
                    sharedUtil.setValue("print_size", 2);
                }
            }
        });
    }

    private void initData() {
        // label_22 is made visible only for product type CP55; for other products it keeps its
        // layout visibility.
        if ("CP55".equals(waybillEntity.productType)) {
            label_22.setVisibility(View.VISIBLE);
        }
        // label_0 is offered only when the waybill has no order number, which matches the orderNo
        // check in gotoPrint.
        label_0.setVisibility(orderNo == null ? View.VISIBLE : View.GONE);
        waybill_no.setText(waybillNo);

        dept_name.setText(waybillEntity.destZoneName);

        quantity.setText(waybillEntity.quantity);
        realWeight.setText(waybillEntity.realWeight + "kg");
        volume.setText(waybillEntity.volume + "m³");

        chargeableWeight.setText(NumberUtils.getBigDecimalValue_2(waybillEntity.chargeableWeight) + "kg");
        // A freshFlag of 1 shows 是; any other value shows 否.
        refresh.setText(saveBean.freshFlag == 1 ? "是" : "否");

        // Each service is matched by its type code. CT02, CT03 and CT04 fill their views and start
        // a dictionary lookup. CT01 with column1 "true" sets jiFuHeJi from attribute1 when
        // paymentType is 1, or from the formatted paymentAmount when paymentType is 3.
        if (saveBean.serviceList != null) {
            for (WaybillSaveService service : saveBean.serviceList) {//拿出 CT02 CT03 CT04
                if ("CT04".equals(service.serviceTypeCode)) {
                    this.service04 = service;
                    ct04.setText("是");
                    ct04_attribute1.setText(service04.attribute1);//签单订正单号
                    ct04_other.setVisibility(View.VISIBLE);
                    getCT04List();
                }
                if ("CT02".equals(service.serviceTypeCode)) {
                    this.service02 = service;
                    ct02.setText("¥" + service02.outFeeAmt);
                    ct02_bank.setText(service02.bankName);
                    ct02_accountName.setText(service02.attribute3);
                    ct02_card.setText(service02.attribute4);
                    getCT02List();
                }
                if ("CT03".equals(service.serviceTypeCode)) {
                    this.service03 = service;
                    ct03.setText("¥" + service03.outFeeAmt);
                    getCT03List();
                }
                if ("CT01".equals(service.serviceTypeCode)) {
                    this.service01 = service;
                    if ("true".equals(service.column1)) {
                        if (waybillEntity.paymentType == 1) {//寄付现结
                            jiFuHeJi = service.attribute1;
                        } else if (waybillEntity.paymentType == 3) {//寄付记账
                            jiFuHeJi = NumberUtils.getBigDecimalValue_2(waybillEntity.paymentAmount);
                        }
                    }
                }
            }
            // When CT01 is flagged and paymentType is 2, the total is attribute2 minus the CT02
            // outFeeAmt when CT02 exists. For example, attribute2 "120" with outFeeAmt "100" gives
            // 20, which is then formatted by getBigDecimalValue_2.
            if ("true".equals(service01.column1) && waybillEntity.paymentType == 2) {//到付总
                String attribute2 = service01.attribute2;
                BigDecimal big1 = new BigDecimal(attribute2);
                BigDecimal big2 = big1;
                if (service02 != null) {//有代收,返回货款要减掉代收
                    big2 = big1.subtract(new BigDecimal(service02.outFeeAmt));
                }
                daoFuHeJi = NumberUtils.getBigDecimalValue_2(big2);
            }
        }


        // The delivery lookup compares column8 in its callback, so it is started only when column8
        // is set.
        if (waybillEntity.column8 != null) {
            getDeliveryType();
        }

        // The raw serviceType code is shown first; getServiceType replaces it when a dictionary
        // entry matches.
        serviceType.setText(waybillEntity.serviceType + "");
        getPayType();
        getServiceType();
        getProductType();

        // Precedence is jiFuHeJi, then daoFuHeJi, then totalFreight. showPopWindow applies the
        // same order to its total.
        if (jiFuHeJi != null) {
            tv_total_fee.setText("¥" + jiFuHeJi);
            totalFreight.setText("¥" + jiFuHeJi);
        } else if (daoFuHeJi != null) {
            tv_total_fee.setText("¥" + daoFuHeJi);
            totalFreight.setText("¥" + daoFuHeJi);
        } else {
            tv_total_fee.setText("¥" + NumberUtils.getBigDecimalValue_2(waybillEntity.totalFreight));
            totalFreight.setText("¥" + NumberUtils.getBigDecimalValue_2(waybillEntity.totalFreight));
        }
    }

    /**
     * 点击事件
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_total_detail:
                // The fee popup reads saveBean, which may still be loading from queryWaybill.
                if (saveBean == null) {
                    UIUtil.showToast("运单数据请求中");
                    return;
                }

                showPopWindow();

                break;
            case R.id.print_encrypt:
                goToActivityCamera(BillIdSettingActivity.class);
                break;
            case R.id.ok:
                // A locally supplied bean is saved and then printed by the success callback; a
                // queried bean goes straight to printing.
                if (isSaveWaybill) {
                    saveWaybill();
                } else {
                    gotoPrint();
                }
                break;
        }
    }

    public void queryWaybill() {
        // The query sends the waybill number together with the operator's biz source.
        HashMap<String, String> map = waybillApi.initMap();
        map.put("waybillNo", waybillNo);
        map.put("bizSource", loginBean.getOpBizSource());
        waybillApi.querywaybill(map, new RestfulHttpCallback<RespTBase<WaybillSaveBean>>() {
            @Override
            public void onSucess(RespTBase<WaybillSaveBean> resp) {
                // isSaveWaybill stays false on this path, so confirming prints without saving.
                super.onSucess(resp);

                progressDialog.dismiss();

                saveBean = resp.getData();
                waybillEntity = saveBean.waybillEntity;
                relationWaybillNo = waybillEntity.relationWaybillNo;

                orderNo = waybillEntity.orderNo;

                initData();
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                // saveBean stays null after a failure, so later taps get the loading toast or
                // gotoPrint's query-failed toast.
                UIUtil.showToast(error.getMessage());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 保存运单
     */
    public void saveWaybill() {
        // The confirm button is re-enabled only in onFaile. After a successful save the flow goes
        // on to printing and the activity finishes.
        findViewById(R.id.ok).setEnabled(false);//防止多次提交重复
        progressDialog.showProgressDialog();
        // The bean is turned into a map, serialized to JSON and parsed back into a plain HashMap,
        // which is the form the API call takes.
        String json = GsonHelper.objectToString(GsonHelper.ConvertObjToMap(saveBean));
        HashMap hashMap = GsonHelper.jsonToClazz(json, HashMap.class);
        waybillApi.saveWaybill1(hashMap, new RestfulHttpCallback<WaybillSaveBeanRes>() {
            @Override
            public void onSucess(WaybillSaveBeanRes resp) {
                super.onSucess(resp);
                //成功
                WaybillSaveWaybillEntity waybillEntity = resp.data.waybillEntity;
                relationWaybillNo = waybillEntity.relationWaybillNo;

                // When there is no order number, the saved bean is stored as JSON under bill_last
                // plus the user tag.
                if (saveBean.waybillEntity.orderNo == null) {//保存录单纪录
                    coreSharedUtil.setValue("bill_last" + coreData.getUserTag(), GsonHelper.objectToString(saveBean));
                }
                progressDialog.dismiss();
                gotoPrint();
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                progressDialog.dismiss();
                String errorMsg = error.getMessage();
                UIUtil.showToast(errorMsg);
                findViewById(R.id.ok).setEnabled(true);

                //异常上报
                boolean isVirtualStore = false;
                if (destDept != null) {
                    isVirtualStore = destDept.deptType == 4;
                }
                if (isDestVirtualDept() || isVirtualStore || !waybillmonitorreport) {

                } else {
                    // Only these four server messages map to report types 6, 7, 9 and 10; any
                    // other message is only shown as a toast.
                    String message;
                    if (errorMsg.contains("代收金额不得超过上限")) {
                        message = "6";
                        saveError(errorMsg, message);
                    } else if (errorMsg.contains("运单的费用合计(除代收款外)不可超出当前目的网点到付限额")) {
                        message = "7";
                        saveError(errorMsg, message);
                    } else if (errorMsg.contains("被限流，不可录单到达")) {
                        message = "9";
                        saveError(errorMsg, message);
                    } else if (errorMsg.contains("到达网点不符合兜底逻辑或货物重量不符合兜底品牌规定，请联系上级网管咨询")) {
                        message = "10";
                        saveError(errorMsg, message);
                    }
                }
            }
        });
    }


    /**
     * 保存录单记录
     */
    private void saveLog(String waybillNo, String createDate) {
        // 录单服务日志
        String billDataList = coreSharedUtil.getValue("volume_list", "");
        // An empty volume_list preference leaves listVolume as it was, so it can still hold
        // earlier contents.
        if (!TextUtils.isEmpty(billDataList)) {
            listVolume = GsonHelper.jsonToList(billDataList, VolumeBean.class);
        }
        // Nothing is logged when there are no volume entries.
        if (listVolume.isEmpty()) return;
        BigDecimal volume = BigDecimal.ZERO;

        // The log request carries the waybill, the operator's department and user, and the given
        // time; both callbacks only call super.
        VolumeLogReq req = new VolumeLogReq();
        req.waybillNo = waybillNo;
        req.orgCode = coreData.getDeptCode();
        req.orgName = coreData.getDeptName();
        req.operationName = coreData.getUserName();
        req.operationCode = coreData.getUserCode();
        req.operationTime = createDate;

        logApi.saveLogBillRecordLog(req, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase resp) {
                super.onSucess(resp);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });
    }

    public void gotoPrint() {
        // Printing needs the bean's quantity and service list, so without a bean it stops with a
        // toast.
        if (saveBean == null) {
            UIUtil.showToast("运单信息查询失败");
            return;
        }
        // params receives masked sender and consignee fields only for biz source 2; contentMap and
        // argmtMap are passed empty.
        Map<String, String> params = new HashMap<>();
        HashMap<String, String> contentMap = new HashMap<>();
        HashMap<String, String> argmtMap = new HashMap<>();
        //得到打印范围
        List<String> printRanges = new ArrayList<>();
        // Range codes are added in a fixed order. label_0 counts only without an order number, the
        // warehouse code only when waybillWarehouse is set, and one "43" for each CT04 service
        // whose attribute6 is not "5".
        if (orderNo == null && label_0.isChecked()) {
            printRanges.add("1000000001");
        }
        if (saveBean.waybillWarehouse != null) {
            printRanges.add("114");
        }
        if (saveBean.serviceList != null) {
            for (WaybillSaveService service : saveBean.serviceList) {//是否需要打印
                if ("CT04".equals(service.serviceTypeCode) && !"5".equals(service.attribute6)) {
                    printRanges.add("43");
                }
            }
        }
        // Boxes 6, 18, 28, 126 and 22 must also be visible, so a box hidden by biz source or
        // product type is never printed even when its stored state is checked. Boxes 127 and 5
        // depend only on their checked state.
        if (label_6.isChecked() && label_6.getVisibility() == View.VISIBLE) {
            printRanges.add("6");
        }
        if (label_127.isChecked()) {
            printRanges.add("127");
        }
        if (label_5.isChecked()) {
            printRanges.add("5");
        }
        if (label_18.isChecked() && label_18.getVisibility() == View.VISIBLE) {
            printRanges.add("18");
        }
        if (label_28.isChecked() && label_28.getVisibility() == View.VISIBLE) {
            printRanges.add("28");
        }
        if (label_126.isChecked() && label_126.getVisibility() == View.VISIBLE) {
            printRanges.add("126");
        }
        if (label_22.isChecked() && label_22.getVisibility() == View.VISIBLE) {
            printRanges.add("22");
        }
        // 1 when rb_105 is selected and 2 otherwise, the same values that initView and the radio
        // listener store as print_size.
        int printWidthType = 1;
        if (radioGroup_size.getCheckedRadioButtonId() == R.id.rb_105) {
            printWidthType = 1;
        } else {
            printWidthType = 2;
        }

        //运单数量（包装数量）
        int packQty = Integer.parseInt(waybillEntity.quantity);
        // bizSource is compared as text, so the test works the same whatever the field's declared
        // type.
        if ("2".equals(waybillEntity.bizSource + "")) { //是大件则 对号码加密
            params.put("senderPhone", StringUtil.getEncryptionPhone(waybillEntity.sendPhone));
            params.put("sendPhone", StringUtil.getEncryptionPhone(waybillEntity.sendPhone));
            params.put("consigneePhone", StringUtil.getEncryptionPhone(waybillEntity.consigneePhone));
            params.put("sender", StringUtil.getEncryptionName(waybillEntity.sender));
            params.put("senderName", StringUtil.getEncryptionName(waybillEntity.sender));
            params.put("consignee", StringUtil.getEncryptionName(waybillEntity.consignee));
        }
        ArrayList<UceBillInfo> billInfos = printPresenter.doPrintBillNew(waybillNo, relationWaybillNo, "", packQty,
                printWidthType, printRanges, excludeMap, params, contentMap, argmtMap, waybillEntity.column9, waybillEntity.bizSource);
        // When no labels are produced, the activity ends with RESULT_OK and does not print.
        if (billInfos.isEmpty()) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        // 同一单号同时有 29 与 28 类型时，29 标记 user18，28 不打印
        waybillDelete.clear();
        waybillFilter.clear();
        //第一遍循环 按单号统计 29、28 类型的数量
        for (int index = 0; index < billInfos.size(); index++) {
            UceBillInfo billInfo = billInfos.get(index);
            if (billInfo.getProduceType() == 29 || billInfo.getProduceType() == 28) {
                Integer i = waybillFilter.get(billInfo.getBillCode());
                if (i == null) {
                    waybillFilter.put(billInfo.getBillCode(), 1);
                } else {
                    waybillFilter.put(billInfo.getBillCode(), i + 1);
                }
            }
        }

        //第二遍循环 寻找到 值为2的过滤单， 修改user18并标记
        for (UceBillInfo billInfo : billInfos) {
            billInfo.user18 = false;
            Integer i = waybillFilter.get(billInfo.getBillCode());
            if (i != null && i == 2) {
                if (billInfo.getProduceType() == 29) {//标记首单
                    billInfo.user18 = true;
                }
                if (billInfo.getProduceType() == 28) {//标记过滤单
                    waybillDelete.add(billInfo);
                }
            }
        }
        //删除
        if (!waybillDelete.isEmpty()) {
            billInfos.removeAll(waybillDelete);
        }
        // The hide callback also ends the activity with RESULT_OK; any exception it throws is
        // ignored.
        UcePrinterPresenter.getInstance().setPrintHideListener(new UcePrinterPresenter.IPrintHideListener() {
            @Override
            public void onHide() {
                try {
                    setResult(Activity.RESULT_OK);
                    finish();
                } catch (Exception e) {
                }
            }
        });
        //设置回调以判断是否成功
        UcePrinterPresenter.getInstance().startPrintNew(new UcePrinterPresenter.IPResultListener() {
            @Override
            public void onPrintResult() {
                try {
                    setResult(Activity.RESULT_OK);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null, billInfos.toArray(new UceBillInfo[billInfos.size()]));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.label_0:
                sharedUtil.setValue("print_biz_0", isChecked);
                break;
            case R.id.label_5:
                sharedUtil.setValue("print_biz_5", isChecked);
                break;
            case R.id.label_6:
                sharedUtil.setValue("print_biz_6", isChecked);
                break;
            case R.id.label_126:
                sharedUtil.setValue("print_biz_126", isChecked);
                break;
            case R.id.label_127:
                sharedUtil.setValue("print_biz_127", isChecked);
                break;
            case R.id.label_18:
                sharedUtil.setValue("print_biz_18", isChecked);
                break;
            case R.id.label_28:
                sharedUtil.setValue("print_biz_28", isChecked);
                break;
            case R.id.label_22:
                sharedUtil.setValue("print_biz_22", isChecked);
                break;
            case R.id.hide_phone:
                sharedUtil.setValue("print_hide_phone", isChecked);
                break;
            case R.id.hide_donationPaymentAmount:
                sharedUtil.setValue("print_hide_payment", isChecked);
                break;
            case R.id.hide_weight:
                sharedUtil.setValue("print_hide_weight", isChecked);
                break;
        }
    }


    public void getProductType() {
        // Products are queried for the source and destination zones, biz source, abType,
        // chargeable weight and channel.
        HashMap map = productApi.initMap();
        map.put("destZoneCityCode", waybillEntity.destZoneCode);
        map.put("sourceZoneCityCode", waybillEntity.sourceZoneCode);
        map.put("bizSource", waybillEntity.bizSource); // 1：快递 2：大件
        map.put("abType", waybillEntity.column9); // 1：A; 2:B;3:C
        map.put("weight", NumberUtils.getBigDecimalValue_2(waybillEntity.chargeableWeight));// 计费重量
        map.put("channelSourceCode", waybillEntity.dataSourceType + "");
        productApi.getProductByZone(map, new RestfulHttpCallback<RespProductList>() {
            @Override
            public void onSucess(RespProductList resp) {
                super.onSucess(resp);
                // The first product whose code equals productType sets the name and returns.
                // Without a match, the waybill's own productName is used if it is not empty. A
                // failure leaves the view unchanged.
                List<ProductBean> list = resp.data.getMvs();
                for (ProductBean bean : list) {
                    if (bean.productCode.equals(waybillEntity.productType)) {
                        product_type.setText(bean.productName);
                        return;
                    }
                }
                // 如果匹配不上，取waybillEntity的这个字段
                if (!StringUtil.isNullEmpty(waybillEntity.productName))
                    product_type.setText(waybillEntity.productName);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
            }
        });
    }


    public void getServiceType() {
        HashMap<String, String> map = baseApi.initMap();
        map.put("type", "1");
        map.put("dictCode", "service_type");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> resp) {
                super.onSucess(resp);
                // The comparison is done as text against dictKey; when several entries match, the
                // last one's value stays.
                List<DictBean> monitorCodeList = resp.getData();
                for (DictBean bean : monitorCodeList) {
                    if (waybillEntity.serviceType.equals(bean.dictKey + "")) {
                        serviceType.setText(bean.dictValue);
                    }
                }
            }
        });
    }

    public void getPayType() {
        HashMap<String, String> map = baseApi.initMap();
        map.put("type", "1");
        map.put("dictCode", "pay_type");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> resp) {
                super.onSucess(resp);
                List<DictBean> monitorCodeList = resp.getData();
                // paymentTypeExt is preferred; 0 means it is unset, and then paymentType is used.
                // The compare is an int comparison with dictKey.
                int paymentType = waybillEntity.paymentTypeExt;
                if (paymentType == 0) {
                    paymentType = waybillEntity.paymentType;
                }
                for (DictBean bean : monitorCodeList) {
                    if (paymentType == bean.dictKey) {
                        paymentTypeExt.setText(bean.dictValue);
                    }
                }
            }
        });
    }

    public void getDeliveryType() {
        HashMap<String, String> map = baseApi.initMap();
        map.put("type", "1");
        map.put("dictCode", "delivery_type");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> resp) {
                super.onSucess(resp);
                List<DictBean> monitorCodeList = resp.getData();
                for (DictBean bean : monitorCodeList) {
                    // column8 is matched against dictKey as text; getDeliveryType is called only
                    // when column8 is non-null.
                    if (waybillEntity.column8.equals(bean.dictKey + "")) {
                        deliverType.setText(bean.dictValue);
                    }
                }
            }
        });
    }

    public void getCT04List() {
        HashMap<String, String> map = baseApi.initMap();
        map.put("type", "1");
        map.put("dictCode", "signback_type");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> resp) {
                super.onSucess(resp);
                List<DictBean> monitorCodeList = resp.getData();
                for (DictBean bean : monitorCodeList) {
                    // The signback type comes from the CT04 service's attribute6.
                    if (service04.attribute6.equals(bean.dictKey + "")) {
                        ct04_type.setText(bean.dictValue);
                    }
                }
            }
        });
    }

    public void getCT03List() {
        HashMap<String, String> map = baseApi.initMap();
        map.put("type", "1");
        map.put("dictCode", "special_items");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> resp) {
                super.onSucess(resp);
                List<DictBean> monitorCodeList = resp.getData();
                for (DictBean bean : monitorCodeList) {
                    // The special item type comes from the CT03 service's attribute1.
                    if (service03.attribute1.equals(bean.dictKey + "")) {
                        ct03_type.setText(bean.dictValue);
                    }
                }
            }
        });
    }

    public void getCT02List() {
        HashMap<String, String> map = baseApi.initMap();
        map.put("type", "1");
        map.put("dictCode", "return_prescription");//退货时效
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> resp) {
                super.onSucess(resp);
                List<DictBean> monitorCodeList = resp.getData();
                for (DictBean bean : monitorCodeList) {
                    // The return time limit comes from the CT02 service's attribute1.
                    if (service02.attribute1.equals(bean.dictKey + "")) {
                        ct02_repaymentAging.setText(bean.dictValue);
                    }
                }
            }
        });
        // The same request map is reused with dictCode replaced. The two callbacks can finish in
        // either order, but each writes a different view.
        map.put("dictCode", "bank_type");//银行类型
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> resp) {
                super.onSucess(resp);
                List<DictBean> monitorCodeList = resp.getData();
                for (DictBean bean : monitorCodeList) {
                    // The bank name shown earlier from bankName is replaced when attribute2
                    // matches a bank_type key.
                    if (service02.attribute2.equals(bean.dictKey + "")) {
                        ct02_bank.setText(bean.dictValue);
                    }
                }
            }
        });
    }

    /**
     * 显示运费详情PopWindows
     */
    private void showPopWindow() {
        // The popup, its adapter and the other total are built only on the first call; later calls
        // reuse them, so other is never added up twice.
        if (sharePopWindow == null) {

            List<WaybillSaveService> serviceList = saveBean.serviceList != null ? saveBean.serviceList : new ArrayList<WaybillSaveService>();
            List<WaybillSaveService> list = new ArrayList<>();

            for (WaybillSaveService saveService : serviceList) {
                // CT01 and CT02 are left out, and so is any fee equal to zero. For example, CT03
                // at "5" and CT04 at "0" give a list holding only CT03, with other at 5. A
                // non-numeric inFeeAmt makes new BigDecimal throw.
                if (!"CT01".equals(saveService.serviceTypeCode) && !"CT02".equals(saveService.serviceTypeCode)) {
                    BigDecimal value = new BigDecimal(saveService.inFeeAmt);
                    if (value.compareTo(BigDecimal.ZERO) != 0) {
                        other = other.add(new BigDecimal(saveService.inFeeAmt));
                        list.add(saveService);
                    }
                }
            }

            adapter = new WaybillFeeAdapter(list);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popMenuView = inflater.inflate(R.layout.popwindow_waybill_fee, null);

            sharePopWindow = new PopupWindow(this);

            // A non-null background together with focusable and outside-touchable lets a tap
            // outside the popup close it.
            sharePopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sharePopWindow.setFocusable(true);
            sharePopWindow.setOutsideTouchable(true);

            sharePopWindow.setWidth(DisplayUtil.getScreenWidth(this));
            sharePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopWindow.setTouchable(true);

            sharePopWindow.setContentView(popMenuView);

            pop_menu_close = popMenuView.findViewById(R.id.menu_close);
            pop_ok = popMenuView.findViewById(R.id.pop_ok);
            pop_total_fee = popMenuView.findViewById(R.id.pop_total_fee);
            pop_other_fee = popMenuView.findViewById(R.id.pop_other_fee);
            pop_ct01 = popMenuView.findViewById(R.id.pop_ct01);
            recycler_view = popMenuView.findViewById(R.id.recycler_view);

            recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recycler_view.setAdapter(adapter);
        }
        // The activity is dimmed to 0.8 alpha while the popup is open; the dismiss listener
        // restores it to 1.
        ScreenUtil.backgroundAlpha(0.8f, this);

        // The click listeners are attached again on every show, replacing the earlier ones.
        pop_menu_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopWindow.dismiss();
            }
        });
        pop_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Does the same as the main confirm button, then closes the popup.
                if (isSaveWaybill) {
                    saveWaybill();
                } else {
                    gotoPrint();
                }
                sharePopWindow.dismiss();
            }
        });

        // Uses the same total precedence as initData.
        if (jiFuHeJi != null) {
            pop_total_fee.setText("¥" + jiFuHeJi);
        } else if (daoFuHeJi != null) {
            pop_total_fee.setText("¥" + daoFuHeJi);
        } else {
            pop_total_fee.setText("¥" + NumberUtils.getBigDecimalValue_2(waybillEntity.totalFreight));
        }
        if (service01 != null) {
            pop_ct01.setText("¥" + service01.inFeeAmt);
        }
        pop_other_fee.setText("¥" + NumberUtils.getBigDecimalValue_2(other));

        sharePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // When the popup closes, full background alpha is restored.
                if (sharePopWindow != null) {
                    sharePopWindow.dismiss();
                    ScreenUtil.backgroundAlpha(1f, OrderPrintActivity.this);
                }
            }
        });
        // Shown at the bottom of the decor view, at full screen width.
        sharePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取 目的网点 是否是虚拟网点
     */
    public boolean isDestVirtualDept() {
        if (destDept != null) {
            // A destination counts as virtual when its column26 is not empty.
            return !StringUtil.isNullEmpty(destDept.column26);//是虚拟网点
        }
        return false;
    }

    /**
     * 获取目的的 区域编号
     */
    public String getDestCompCode() {
        // These accessors return null when there is no destDept; their values fill the destination
        // fields of the monitoring requests.
        if (destDept != null) {
            return destDept.compCode;
        }
        return null;
    }

    /**
     * 获取目的的 区域名称
     */
    public String getDestCompName() {
        if (destDept != null) {
            return destDept.belongCompName;
        }
        return null;
    }

    /**
     * 获取目的的 网点编号
     */
    public String getDestDeptCode() {
        if (destDept != null) {
            return destDept.deptCode;
        }
        return null;
    }

    /**
     * 获取目的的网点 名称
     */
    public String getDestDeptName() {
        if (destDept != null) {
            return destDept.deptName;
        }
        return null;
    }


    private void saveError(String message, String messageType) {
        // The monitor dictionary is fetched at most once while the fetch succeeds; after that the
        // cached list is used.
        if (monitorCodeList == null) {
            getMonitorDict(message, messageType);
        } else {
            getMonitorDictSuccess(message, messageType);
        }
    }

    private void getMonitorDict(String message, String messageType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "waybill_monitor_code");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>() {
            @Override
            public void onSucess(RespTListBase<DictBean> resp) {
                super.onSucess(resp);
                // The list is cached for later failures. If the fetch fails, the flow goes
                // straight on to the reported check.
                monitorCodeList = resp.getData();
                getMonitorDictSuccess(message, messageType);
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                // 异常， 继续上报
                orderLossMonitor(message, messageType);
            }
        });
    }

    /**
     * 目的区域在监控字典中，或类型为 8、9 时直接记录，否则先查询是否已上报
     */
    private void getMonitorDictSuccess(String message, String messageType) {
        boolean isQualified = false;
        // The destination qualifies when its company code equals the dictValue of any entry; a
        // null code never qualifies.
        if (monitorCodeList != null && !monitorCodeList.isEmpty()) {
            for (DictBean bean : monitorCodeList) {
                if (getDestCompCode() != null && getDestCompCode().equals(bean.dictValue)) {
                    isQualified = true;
                }
            }
        }
        // Unqualified destinations with types other than 8 or 9 first check whether a report
        // exists. The rest are added directly with isReport false, so type "9" from saveWaybill
        // always goes straight to orderMonitorAdd.
        if (!isQualified && !"8".equals(messageType) && !"9".equals(messageType)) {
            orderLossMonitor(message, messageType);
        } else {
            orderMonitorAdd(false, messageType);
        }

    }

    private void orderLossMonitor(String message, String messageType) {
        // The check request carries the destination department, the operator's department, the
        // waybill number and the report type.
        HashMap<String, String> map = waybillApi.initMap();
        map.put("destZoneCode", getDestDeptCode());
        map.put("sourceZoneCode", loginBean.getDeptCode());
        map.put("waybillNo", waybillNo);
        map.put("reportType", messageType);
        showProgress();
        OkHttpUtils
                .get()
                .url("https://api.example/waybillmonitor/orderlossmonitor/checkReported")
                .params(map)
                .addHeader("Authorization", "Bearer " + cookieHeiMen)//添加到请求头中，不串在url后面
                .addHeader("cookie", "CASTGC=" + loginBean.getCASTGC())
                .build()
                .execute(new Callback() {
                    @Override
                    public boolean validateReponse(Response response, int id) {
                        // A 500 status is accepted as a valid response, so its body is still
                        // parsed as JSON.
                        if (response.code() == 500) {
                            return true;
                        }
                        return super.validateReponse(response, id);
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string().trim();
                        JSONObject jsonObject = new JSONObject(json);
                        return jsonObject;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgress();
                        UIUtil.showToast(e.getMessage());
                    }


                    @Override
                    public void onResponse(Object object, int id) {
                        dismissProgress();
                        BooleanDataResponse data = GsonHelper.jsonToClazz(object.toString(), BooleanDataResponse.class);
                        // Only a false data value, meaning no report exists yet, opens the dialog;
                        // true ends the flow quietly.
                        if (!data.getData()) {
                            checkExistsDialog(messageType, message);
                        }
                    }
                });
    }

    /**
     * 弹出 上报选择框
     */
    private void checkExistsDialog(String messageType, String message) {
        // The listener's result is cast to Boolean and passed on as isReport.
        showDialog("温馨提示", message + "，不能开单，是否提交净网行动工单为你处理", "不用,我选错了", "上报,请快速处理", new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                Boolean isReport = (Boolean) result;
                orderMonitorAdd(isReport, messageType);
            }
        });
    }

    private void orderMonitorAdd(boolean isReport, String messageType) {
        // Both call paths depend on the monitoring flag, so this returns at once when it is off.
        if (!waybillmonitorreport) {
            return;
        }
        HashMap<String, String> map = waybillApi.initMap();
        map.put("waybillNo", waybillNo);
        map.put("column9", "1");// 1.录入  2.审核
        map.put("destProvinceCode", getDestCompCode());
        map.put("destProvinceName", getDestCompName());
        map.put("destZoneCode", getDestDeptCode());
        map.put("destZoneName", getDestDeptName());

        // The boolean is sent as the text "true" or "false".
        map.put("needReport", isReport + "");// 前端传的boolean值
        map.put("reportType", messageType);
        map.put("sourceProvinceCode", loginBean.getCompCode());
        map.put("sourceProvinceName", loginBean.getCompName());
        map.put("sourceZoneCode", loginBean.getDeptCode());
        map.put("sourceZoneName", loginBean.getDeptName());

        map.put("submitterCode", loginBean.getUserCode());
        map.put("submitterName", loginBean.getUserName());
        String volume = waybillEntity.volume;
        String weight = NumberUtils.getBigDecimalValue_2(waybillEntity.chargeableWeight);
        map.put("weight", weight);
        map.put("volume", volume);
        map.put("quantity", waybillEntity.quantity);
        map.put("freight", freight);
        // codAmount is sent only when the waybill has a CT02 service.
        if (service02 != null) {//代收
            map.put("codAmount", service02.outFeeAmt);
        }
        map.put("dataSource", "3");//数据来源 3:录单

        // The map is serialized to a JSON string and posted as the request body.
        String mapString = GsonHelper.objectToString(map);
        OkHttpUtils.postString()//
                .url("https://api.example/waybillmonitor/orderlossmonitor/add")
                .content(mapString)
                .addHeader("Authorization", "Bearer " + cookieHeiMen)//添加到请求头中，不串在url后面
                .addHeader("cookie", "CASTGC=" + loginBean.getCASTGC())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new Callback() {
                    @Override
                    public boolean validateReponse(Response response, int id) {
                        //500 也按正常响应解析
                        if (response.code() == 500) {
                            return true;
                        }
                        return super.validateReponse(response, id);//true to parse response else to onError
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string().trim();
                        JSONObject jsonObject = new JSONObject(json);
                        return jsonObject;
                    }

                    // Errors are ignored, and the activity stays open.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Object object, int id) {
                        // Only a confirmed report closes the activity, with result code 200; for
                        // isReport false the screen stays as it is.
                        if (isReport) {//成功回调要设置
                            setResult(200);
                            finish();
                        }
                    }
                });
    }

}
