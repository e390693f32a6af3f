/*
 * Edits one user's default waybill-entry values and receipt print-masking options, which are kept
 * both on the server and in local preferences. onCreate requests the saved configuration for the
 * current user and department. Its success callback copies the returned JSON into a
 * BillSettingBean, caches it and calls initView. initView fills the inputs, starts one dictionary
 * request per dropdown plus a goods lookup, and builds the print-option grid for the selected tab.
 * Four tabs share that grid, and each tab keeps its checked codes in its own comma-joined string
 * field. Pressing OK copies the widgets back into the bean and posts the same JSON object, now
 * updated; only a successful save writes the local preferences and closes the screen.
 */
package com.uc56.ucexpress.activitys.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.GoodsPageDataActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.DictAdapter;
import com.uc56.ucexpress.adpter.PrintConfigAdapter;
import com.uc56.ucexpress.beans.PrintConfigBean;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.base.RespTListBase;
import com.uc56.ucexpress.beans.basedata.DictBean;
import com.uc56.ucexpress.beans.mobile.GoodsPageRes;
import com.uc56.ucexpress.beans.printer.PrintDataJson;
import com.uc56.ucexpress.beans.waybill.BillSettingBean;
import com.uc56.ucexpress.beans.waybill.GategoryCodeBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen state is split between the bound widgets, whose tags hold the chosen dictionary keys, and
 * the fields below, which the asynchronous callbacks read after the requests they started return.
 */
public class BillIdSettingActivity extends CoreActivity {
    /**
     * Serves the dictionary query behind each dropdown and builds the request map for the goods
     * lookup.
     */
    public BaseDataService baseApi = new BaseDataService();
    /**
     * Grid of print-masking checkboxes for the selected tab, refilled by initPrintList.
     */
    public @BindView(R.id.print_config_view)
    RecyclerView print_config_view;
    public @BindView(R.id.et_ct03)
    EditText et_ct03;
    public @BindView(R.id.tv_ct04_type)
    TextView tv_ct04_type;
    public @BindView(R.id.tv_ct03_type)
    TextView tv_ct03_type;
    public @BindView(R.id.tv_ct02_type)
    TextView tv_ct02_type;
    public @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    public @BindView(R.id.tv_goods_type)
    TextView tv_goods_type;
    public @BindView(R.id.arrived_message)
    CheckBox arrived_message;
    public @BindView(R.id.sender_message)
    CheckBox sender_message;
    public @BindView(R.id.et_remake)
    EditText et_remake;
    public @BindView(R.id.tv_package)
    TextView tv_package;
    public @BindView(R.id.et_weight)
    EditText et_weight;
    public @BindView(R.id.et_quantity)
    EditText et_quantity;
    public @BindView(R.id.et_volume)
    EditText et_volume;
    public @BindView(R.id.cb_sender)
    CheckBox cb_sender;
    public @BindView(R.id.cb_arrive)
    CheckBox cb_arrive;
    public @BindView(R.id.cb_goods)
    CheckBox cb_goods;
    public @BindView(R.id.cb_weight)
    CheckBox cb_weight;
    public @BindView(R.id.cb_quantity)
    CheckBox cb_quantity;
    public @BindView(R.id.cb_volume)
    CheckBox cb_volume;
    public @BindView(R.id.cb_packager)
    CheckBox cb_packager;

    /**
     * Four tab headers; only the one matching pagePosition is drawn as selected.
     */
    public @BindView(R.id.tab_0)
    TextView tab_0;
    public @BindView(R.id.tab_1)
    TextView tab_1;
    public @BindView(R.id.tab_2)
    TextView tab_2;
    public @BindView(R.id.tab_3)
    TextView tab_3;


    /**
     * Loads and saves the configuration record.
     */
    private WaybillService waybillApi = new WaybillService();
    /**
     * Runs the paged goods search that turns the stored goods code back into a name.
     */
    public MobileService mobileApi = new MobileService();

    /**
     * Dictionary keys copied from settingBean in initView; each dictionary callback compares the
     * returned keys with its own field to choose the text shown before the user picks anything.
     */
    private Integer special_items;
    private Integer return_prescription;
    private Integer signback_type;
    private Integer pay_type;
    private String jituowu_name;
    /**
     * Goods code kept as text; goodsInfoPage does nothing while it is null.
     */
    private String jituowu_type;
    private Integer bz_type;
    /**
     * Replaced on each successful load and refilled from the widgets on OK; its JSON form is
     * cached under bill_set_bean plus the user tag.
     */
    BillSettingBean settingBean = new BillSettingBean();


    /**
     * Each adapter is created only when its dictionary request succeeds, so until then tapping
     * that dropdown opens nothing.
     */
    DictAdapter special_items_Adapter;
    DictAdapter return_prescription_Adapter;
    DictAdapter signback_type_Adapter;
    DictAdapter pay_type_Adapter;
    DictAdapter jituowu_type_Adapter;
    DictAdapter bz_type_Adapter;
    /**
     * Recreated by initPrintList on every tab switch.
     */
    private PrintConfigAdapter mAdapter;
    private List<PrintConfigBean> printList = new ArrayList<>();
    /**
     * Lays the print options out in three columns.
     */
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    /**
     * Selected tab, 0 to 3; it picks which detail string initPrintList reads and which one its
     * callback writes.
     */
    private int pagePosition = 0;
    /**
     * Comma-joined codes of the checked print options, one string per tab: sender stub for tab 0,
     * transfer tag for tab 1, sending department for tab 2 and consignee customer for tab 3. An
     * empty string means nothing is checked, and saveData turns it into a flag of 0.
     */
    private String sendStubDetail = "";
    private String transferTagDetail = "";
    private String sendDeptDetail = "";
    private String consigneeCusDetail = "";
    /**
     * Last entry returned by the goods picker.
     */
    public GategoryCodeBean goodsBean;

    /**
     * Binds the views before anything else, because the load callback and initView write to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_set3);
        ButterKnife.bind(this);
        initTitle("录单配置管理", false);
        print_config_view.setLayoutManager(gridLayoutManager);

        // Nothing else is filled until this request succeeds, because initView is called only from
        // its success callback.
        queryWaybillManageConfig();
    }

    /**
     * Configuration object returned by the server. saveData writes the edits into this same object
     * and posts it, so keys the screen never touches go back as they came. It stays null until a
     * load returns data.
     */
    JSONObject data;

    /**
     * Requests the configuration for the current user code and department code.
     */
    public void queryWaybillManageConfig() {
        HashMap<String, String> map = waybillApi.initMap();
        map.put("userCode", coreData.getUserCode());
        map.put("orgCode", coreData.getDeptCode());
        waybillApi.queryWaybillManageConfig2(map, new RestfulHttpCallback<PrintDataJson>(this, true) {

            @Override
            public void onSucess(PrintDataJson res) {
                super.onSucess(res);
                data = res.getData();
                // With no data, settingBean keeps its earlier instance and the detail strings keep
                // their values, yet the bean is still cached and initView still runs.
                if (data != null) {

                    // A detail string is taken only when its flag is exactly 1; a missing or 0
                    // flag leaves the string empty, so that tab shows nothing checked.
                    Integer transferTagFlag = data.getInteger("transferTagFlag");
                    if (transferTagFlag != null && 1 == transferTagFlag) {
                        transferTagDetail = StringUtil.getValueEmpty(data.getString("transferTagDetail"));
                    }

                    Integer sendStubFlag = data.getInteger("sendStubFlag");
                    if (sendStubFlag != null && 1 == sendStubFlag) {
                        sendStubDetail = StringUtil.getValueEmpty(data.getString("sendStubDetail"));
                    }

                    Integer consigneeCusFlag = data.getInteger("consigneeCusFlag");
                    if (consigneeCusFlag != null && 1 == consigneeCusFlag) {
                        consigneeCusDetail = StringUtil.getValueEmpty(data.getString("consigneeCusDetail"));
                    }

                    Integer sendDeptFlag = data.getInteger("sendDeptFlag");
                    if (sendDeptFlag != null && 1 == sendDeptFlag) {
                        sendDeptDetail = StringUtil.getValueEmpty(data.getString("sendDeptDetail"));
                    }

                    // A fresh bean, so nothing from the earlier instance survives; the response
                    // supplies the goods name but no goods type, so jituowu_type keeps the bean's
                    // default.
                    settingBean = new BillSettingBean();
                    settingBean.ct03Value = StringUtil.getStringValue(data.getString("insuranceFee"));

                    settingBean.special_items = data.getInteger("specialItems");
                    settingBean.signback_type = data.getInteger("signbackType");
                    settingBean.return_prescription = data.getInteger("returnPrescription");
                    settingBean.pay_type = data.getInteger("payType");
                    settingBean.jituowu_name = data.getString("goodsName");
                    settingBean.bz_type = data.getInteger("packageType");
                    settingBean.weight = StringUtil.getStringValue(data.getString("weight"));

                    settingBean.quantity = StringUtil.getStringValue(data.getString("num"));

                    settingBean.volume = StringUtil.getStringValue(data.getString("volume"));
                    settingBean.remake = StringUtil.getStringValue(data.getString("remark"));

                    // The message checkboxes are only ever switched on here, so a 0 or missing
                    // value keeps whatever state they already have.
                    Integer sendMessage = data.getInteger("sendMessage");
                    if (sendMessage != null && sendMessage == 1) {
                        sender_message.setChecked(true);
                    }
                    Integer signMessage = data.getInteger("signMessage");
                    if (signMessage != null && signMessage == 1) {
                        arrived_message.setChecked(true);
                    }
                }
                // Caches the bean as JSON under a per-user key before the widgets are filled.
                coreSharedUtil.setValue("bill_set_bean" + BMSApplication.sBMSApplication.getDaoInfoYh().getUserTag(), GsonHelper.objectToString(settingBean));
                initView();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }

        });

    }


    /**
     * Rebuilds the print-option grid for the selected tab. Each option is a label, a code and a
     * checked state taken from whether that tab's detail string contains the code. Tab 0 offers
     * codes 1 to 7, 9 and 12; tab 1 offers 1 to 5, 9, 10 and 11; tabs 2 and 3 each offer 1 to 7
     * and 9.
     */
    private void initPrintList() {
        printList.clear();
        if (pagePosition == 0) {
            printList.add(new PrintConfigBean("加密寄件姓名", "1", StringUtil.containsString(sendStubDetail, "1")));
            printList.add(new PrintConfigBean("加密寄件电话", "2", StringUtil.containsString(sendStubDetail, "2")));
            printList.add(new PrintConfigBean("加密收件姓名", "3", StringUtil.containsString(sendStubDetail, "3")));
            printList.add(new PrintConfigBean("加密收件电话", "4", StringUtil.containsString(sendStubDetail, "4")));
            printList.add(new PrintConfigBean("加密计费重量", "5", StringUtil.containsString(sendStubDetail, "5")));
            printList.add(new PrintConfigBean("隐藏寄付/月结费用", "6", StringUtil.containsString(sendStubDetail, "6")));
            printList.add(new PrintConfigBean("隐藏到付费用", "7", StringUtil.containsString(sendStubDetail, "7")));
            printList.add(new PrintConfigBean("加密体积", "9", StringUtil.containsString(sendStubDetail, "9")));
            printList.add(new PrintConfigBean("隐藏回单费用", "12", StringUtil.containsString(sendStubDetail, "12")));
        } else if (pagePosition == 1) {
            printList.add(new PrintConfigBean("加密寄件姓名", "1", StringUtil.containsString(transferTagDetail, "1")));
            printList.add(new PrintConfigBean("加密寄件电话", "2", StringUtil.containsString(transferTagDetail, "2")));
            printList.add(new PrintConfigBean("加密收件姓名", "3", StringUtil.containsString(transferTagDetail, "3")));
            printList.add(new PrintConfigBean("加密收件电话", "4", StringUtil.containsString(transferTagDetail, "4")));
            printList.add(new PrintConfigBean("加密计费重量", "5", StringUtil.containsString(transferTagDetail, "5")));
            printList.add(new PrintConfigBean("加密体积", "9", StringUtil.containsString(transferTagDetail, "9")));
            printList.add(new PrintConfigBean("加密收货详细地址", "10", StringUtil.containsString(transferTagDetail, "10")));
            printList.add(new PrintConfigBean("加密收件公司", "11", StringUtil.containsString(transferTagDetail, "11")));
        } else if (pagePosition == 2) {
            printList.add(new PrintConfigBean("加密寄件姓名", "1", StringUtil.containsString(sendDeptDetail, "1")));
            printList.add(new PrintConfigBean("加密寄件电话", "2", StringUtil.containsString(sendDeptDetail, "2")));
            printList.add(new PrintConfigBean("加密收件姓名", "3", StringUtil.containsString(sendDeptDetail, "3")));
            printList.add(new PrintConfigBean("加密收件电话", "4", StringUtil.containsString(sendDeptDetail, "4")));
            printList.add(new PrintConfigBean("加密计费重量", "5", StringUtil.containsString(sendDeptDetail, "5")));
            printList.add(new PrintConfigBean("隐藏寄付/月结费用", "6", StringUtil.containsString(sendDeptDetail, "6")));
            printList.add(new PrintConfigBean("隐藏到付费用", "7", StringUtil.containsString(sendDeptDetail, "7")));
            printList.add(new PrintConfigBean("加密体积", "9", StringUtil.containsString(sendDeptDetail, "9")));
        } else if (pagePosition == 3) {
            printList.add(new PrintConfigBean("加密寄件姓名", "1", StringUtil.containsString(consigneeCusDetail, "1")));
            printList.add(new PrintConfigBean("加密寄件电话", "2", StringUtil.containsString(consigneeCusDetail, "2")));
            printList.add(new PrintConfigBean("加密收件姓名", "3", StringUtil.containsString(consigneeCusDetail, "3")));
            printList.add(new PrintConfigBean("加密收件电话", "4", StringUtil.containsString(consigneeCusDetail, "4")));
            printList.add(new PrintConfigBean("加密计费重量", "5", StringUtil.containsString(consigneeCusDetail, "5")));
            printList.add(new PrintConfigBean("隐藏寄付/月结费用", "6", StringUtil.containsString(consigneeCusDetail, "6")));
            printList.add(new PrintConfigBean("隐藏到付费用", "7", StringUtil.containsString(consigneeCusDetail, "7")));
            printList.add(new PrintConfigBean("加密体积", "9", StringUtil.containsString(consigneeCusDetail, "9")));
        }
        // A new adapter on each call, so the listener below reads the items of the tab that built
        // it.
        mAdapter = new PrintConfigAdapter(printList);
        mAdapter.setCallBackListener(new ICallBackListener() {
            @Override
            public void onCallBack() {
                List<PrintConfigBean> dataList = mAdapter.getData();
                StringBuilder temstr = new StringBuilder();
                for (PrintConfigBean bean : dataList) {
                    if (bean.check) {
                        // A comma goes only between codes, so the first checked code is appended
                        // bare.
                        if (StringUtil.isNullEmpty(temstr.toString())) {
                            temstr.append(bean.code);
                        } else {
                            temstr.append(",").append(bean.code);
                        }
                    }
                }


                // Writes to the string of the tab being shown, so switching tabs keeps each tab's
                // own selection.
                if (pagePosition == 0) {
                    sendStubDetail = temstr.toString();
                } else if (pagePosition == 1) {
                    transferTagDetail = temstr.toString();
                } else if (pagePosition == 2) {
                    sendDeptDetail = temstr.toString();
                } else if (pagePosition == 3) {
                    consigneeCusDetail = temstr.toString();
                }
            }
        });
        print_config_view.setAdapter(mAdapter);
    }

    /**
     * Pushes settingBean into the widgets and starts the lookups that turn stored keys into
     * display text. Each key is both kept in a field and set as its widget's tag, which getTag
     * reads back on OK, so a dropdown the user never opens saves its loaded key.
     */
    @Override
    public void initView() {
        super.initView();
        // Weight entry goes through the range filter with bounds 0 and 99999, a length filter of
        // Integer.MAX_VALUE that sets no practical cap, and NumRangeInputFilter with 3.
        et_weight.setFilters(new InputFilter[]{new InputFilterMinMax(0.0f, 99999.0f), new InputFilter.LengthFilter(Integer.MAX_VALUE), new NumRangeInputFilter(3)});
        et_ct03.setText(settingBean.ct03Value);
        et_weight.setText(settingBean.weight);
        et_quantity.setText(settingBean.quantity);
        et_volume.setText(settingBean.volume);
        et_remake.setText(settingBean.remake);

        // Each dictionary request is asynchronous; its callback reads the key field when the
        // response arrives, not when the request is sent.
        special_items = settingBean.special_items;
        tv_ct03_type.setTag(special_items);
        getSpecialItems();
        signback_type = settingBean.signback_type;
        tv_ct04_type.setTag(signback_type);
        getReturnPrescription();
        return_prescription = settingBean.return_prescription;
        tv_ct02_type.setTag(return_prescription);
        getSignbackType();
        pay_type = settingBean.pay_type;
        tv_pay_type.setTag(pay_type);
        getPayType();
        jituowu_name = settingBean.jituowu_name;
        jituowu_type = settingBean.jituowu_type;
        // Shows the stored goods name at once; goodsInfoPage may replace it with the name found
        // for the goods code.
        tv_goods_type.setTag(jituowu_type);
        tv_goods_type.setText(jituowu_name);

        goodsInfoPage();
        bz_type = settingBean.bz_type;
        tv_package.setTag(bz_type);
        getBzType();

        // These checkbox states live only on the device, keyed per user tag and defaulting to
        // unchecked; the save success callback writes them back.
        cb_sender.setChecked(coreSharedUtil.getValue("bill_last_sender" + coreData.getUserTag(), false));
        cb_arrive.setChecked(coreSharedUtil.getValue("bill_last_receive" + coreData.getUserTag(), false));
        cb_goods.setChecked(coreSharedUtil.getValue("bill_last_goods" + coreData.getUserTag(), false));
        cb_weight.setChecked(coreSharedUtil.getValue("bill_last_weight" + coreData.getUserTag(), false));
        cb_quantity.setChecked(coreSharedUtil.getValue("bill_last_quantity" + coreData.getUserTag(), false));
        cb_volume.setChecked(coreSharedUtil.getValue("bill_last_volume" + coreData.getUserTag(), false));
        cb_packager.setChecked(coreSharedUtil.getValue("bill_last_packager" + coreData.getUserTag(), false));
        // Runs last, so the grid reflects the detail strings already taken from the response.
        initLabel();
    }

    /**
     * Marks only the current tab as selected and rebuilds the grid for it.
     */
    private void initLabel() {
        tab_0.setSelected(pagePosition == 0);
        tab_1.setSelected(pagePosition == 1);
        tab_2.setSelected(pagePosition == 2);
        tab_3.setSelected(pagePosition == 3);
        initPrintList();
    }

    /**
     * Merges settingBean, the two message checkboxes and the four detail strings into the loaded
     * JSON and posts it. It needs a successful earlier load: with data null it shows a toast, and
     * nothing is sent or closed.
     */
    private void saveData() {
        if (data == null) {
            UIUtil.showToast("配置数据请求失败");
            return;
        }
        // Identity keys are set from the current session on every save, whatever the loaded object
        // held.
        data.put("yhCode", coreData.getUserCodeTrim());
        data.put("userCode", coreData.getUserCode());
        data.put("orgCode", coreData.getDeptCode());
        data.put("insuranceFee", settingBean.ct03Value);
        data.put("specialItems", StringUtil.getStringValueNull(settingBean.special_items + ""));
        data.put("returnPrescription", StringUtil.getStringValueNull(settingBean.return_prescription + ""));
        data.put("signbackType", StringUtil.getStringValueNull(settingBean.signback_type + ""));
        data.put("payType", StringUtil.getStringValueNull(settingBean.pay_type + ""));
        data.put("goodsName", StringUtil.getStringValueNull(settingBean.jituowu_name));
        data.put("packageType", StringUtil.getStringValueNull(settingBean.bz_type + ""));

        data.put("num", settingBean.quantity);
        data.put("weight", settingBean.weight);
        data.put("volume", settingBean.volume);
        data.put("remark", settingBean.remake);
        // Message switches go out as 1 or 0, the same encoding the load reads.
        data.put("sendMessage", sender_message.isChecked() ? 1 : 0);
        data.put("signMessage", arrived_message.isChecked() ? 1 : 0);
        // Each flag follows from its detail string: "1,4" gives flag 1 and an empty string gives
        // 0, matching the load rule that reads a detail only under flag 1.
        data.put("sendStubFlag", StringUtil.isNullEmpty(sendStubDetail) ? 0 : 1);
        data.put("sendStubDetail", sendStubDetail);
        data.put("transferTagFlag", StringUtil.isNullEmpty(transferTagDetail) ? 0 : 1);
        data.put("transferTagDetail", transferTagDetail);
        data.put("sendDeptFlag", StringUtil.isNullEmpty(sendDeptDetail) ? 0 : 1);
        data.put("sendDeptDetail", sendDeptDetail);
        data.put("consigneeCusFlag", StringUtil.isNullEmpty(consigneeCusDetail) ? 0 : 1);
        data.put("consigneeCusDetail", consigneeCusDetail);


        waybillApi.saveOrUpdateWaybillManageConfig(data, new RestfulHttpCallback<RespBase>() {

            @Override
            public void onSucess(RespBase base) {
                super.onSucess(base);

                // Local copies are written only after the server accepts the save, so a failed
                // request leaves the earlier cached values in place.
                coreSharedUtil.setValue("bill_set_bean" + coreData.getUserTag(), GsonHelper.objectToString(settingBean));

                coreSharedUtil.setValue("bill_sender_message" + coreData.getUserTag(), sender_message.isChecked());
                coreSharedUtil.setValue("bill_arrived_message" + coreData.getUserTag(), arrived_message.isChecked());
                // The detail strings are also stored under fixed print_data keys that carry no
                // user tag.
                coreSharedUtil.setValue("print_data_5", transferTagDetail);
                coreSharedUtil.setValue("print_data_6", sendStubDetail);
                coreSharedUtil.setValue("print_data_18", consigneeCusDetail);
                coreSharedUtil.setValue("print_data_127", sendDeptDetail);


                coreSharedUtil.setValue("bill_last_sender" + coreData.getUserTag(), cb_sender.isChecked());
                coreSharedUtil.setValue("bill_last_receive" + coreData.getUserTag(), cb_arrive.isChecked());
                coreSharedUtil.setValue("bill_last_goods" + coreData.getUserTag(), cb_goods.isChecked());
                coreSharedUtil.setValue("bill_last_weight" + coreData.getUserTag(), cb_weight.isChecked());
                coreSharedUtil.setValue("bill_last_quantity" + coreData.getUserTag(), cb_quantity.isChecked());
                coreSharedUtil.setValue("bill_last_volume" + coreData.getUserTag(), cb_volume.isChecked());
                coreSharedUtil.setValue("bill_last_packager" + coreData.getUserTag(), cb_packager.isChecked());

                UIUtil.showToast("保存成功");
                // The screen closes only on success; on failure the edits stay on screen and the
                // error message is shown.
                finish();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Dispatches clicks by view id for the buttons, the tabs and the dropdown fields.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                // OK copies every widget into settingBean before saveData reads it; each dropdown
                // gives its key from the tag and its label from the visible text.
                settingBean.ct03Value = et_ct03.getText().toString().trim();
                settingBean.special_items = getTag(tv_ct03_type);
                settingBean.special_items_name = tv_ct03_type.getText().toString();

                settingBean.return_prescription = getTag(tv_ct02_type);

                settingBean.signback_type = getTag(tv_ct04_type);
                settingBean.signback_type_name = tv_ct04_type.getText().toString();

                settingBean.pay_type = getTag(tv_pay_type);
                settingBean.pay_type_name = tv_pay_type.getText().toString();

                // The goods tag holds the code set by the goods picker; with no tag the type is
                // stored as an empty string.
                settingBean.jituowu_type = getTag(tv_goods_type) != null ? getTag(tv_goods_type).toString() : "";
                settingBean.jituowu_name = tv_goods_type.getText().toString().trim();
                settingBean.bz_type = getTag(tv_package);
                settingBean.bz_name = tv_package.getText().toString().trim();

                settingBean.return_prescription_name = tv_ct02_type.getText().toString();

                settingBean.weight = et_weight.getText().toString().trim();
                settingBean.quantity = et_quantity.getText().toString().trim();
                settingBean.volume = et_volume.getText().toString().trim();
                settingBean.remake = et_remake.getText().toString().trim();
                saveData();
                break;

            case R.id.bt_cancel:
                finish();
                break;
            // A tab click only changes pagePosition and rebuilds; the previous tab's selection is
            // already held in its string by the adapter callback.
            case R.id.tab_0:
                pagePosition = 0;
                initLabel();
                break;
            case R.id.tab_1:
                pagePosition = 1;
                initLabel();
                break;
            case R.id.tab_2:
                pagePosition = 2;
                initLabel();
                break;
            case R.id.tab_3:
                pagePosition = 3;
                initLabel();
                break;
            // Each dropdown opens only once its dictionary has loaded. The item listener is set
            // again on the shared adapter at every click, so it dismisses the dialog opened by
            // this click; picking an item puts the value in the text and the key in the tag.
            case R.id.tv_ct03_type: {
                if (special_items_Adapter != null) {
                    BottomSheetDialog goodsTypeDialog = createDictDialog(special_items_Adapter);
                    special_items_Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            DictBean dictBean = special_items_Adapter.getData().get(position);
                            tv_ct03_type.setText(dictBean.dictValue);
                            tv_ct03_type.setTag(dictBean.dictKey);
                            goodsTypeDialog.dismiss();
                        }
                    });
                    goodsTypeDialog.show();
                }
                break;
            }
            case R.id.tv_ct02_type: {
                if (return_prescription_Adapter != null) {
                    BottomSheetDialog dialog = createDictDialog(return_prescription_Adapter);
                    return_prescription_Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            DictBean dictBean = return_prescription_Adapter.getData().get(position);
                            tv_ct02_type.setText(dictBean.dictValue);
                            tv_ct02_type.setTag(dictBean.dictKey);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            }
            case R.id.tv_ct04_type: {
                if (signback_type_Adapter != null) {
                    BottomSheetDialog dialog = createDictDialog(signback_type_Adapter);
                    signback_type_Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            DictBean dictBean = signback_type_Adapter.getData().get(position);
                            tv_ct04_type.setText(dictBean.dictValue);
                            tv_ct04_type.setTag(dictBean.dictKey);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            }
            case R.id.tv_pay_type: {
                if (pay_type_Adapter != null) {
                    BottomSheetDialog dialog = createDictDialog(pay_type_Adapter);
                    pay_type_Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            DictBean dictBean = pay_type_Adapter.getData().get(position);
                            tv_pay_type.setText(dictBean.dictValue);
                            tv_pay_type.setTag(dictBean.dictKey);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            }
            case R.id.tv_goods_type: {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("name", tv_goods_type.getText().toString().trim());
                // Opens the goods picker with type 1 and the current name; only RESULT_OK applies
                // the chosen entry, and any other result leaves the field as it was.
                TActivityUtils.jumpToActivityForResult(this, GoodsPageDataActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                goodsBean = (GategoryCodeBean) data.getSerializableExtra(GoodsPageDataActivity.CHOOSE_BEAN);
                                String text = goodsBean.name;
                                // The code becomes the tag, which getTag later parses as an
                                // integer when OK stores the goods type.
                                Integer tag = goodsBean.getCode();
                                tv_goods_type.setText(text);
                                tv_goods_type.setTag(tag);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            }
            case R.id.tv_package: {
                if (bz_type_Adapter != null) {
                    BottomSheetDialog dialog = createDictDialog(bz_type_Adapter);
                    bz_type_Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            DictBean dictBean = bz_type_Adapter.getData().get(position);
                            tv_package.setText(dictBean.dictValue);
                            tv_package.setTag(dictBean.dictKey);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            }
        }
    }

    /**
     * Reads a widget's tag as an Integer, or returns null when no tag is set. The tag's string
     * form is parsed, so a tag of 12 or "12" both give 12, and text that is not an integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    private Integer getTag(TextView tv_ct03_type) {
        if (tv_ct03_type.getTag() != null) {
            return Integer.parseInt(tv_ct03_type.getTag().toString());
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Loads the special_items dictionary, keeps it as that dropdown's adapter and, when a stored
     * key exists, shows the value of the first entry whose key matches it.
     */
    private void getSpecialItems() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "special_items");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {

            @Override
            public void onSucess(RespTListBase<DictBean> res) {
                super.onSucess(res);
                List<DictBean> list = res.getData();
                // The adapter is set before the early returns, so the dropdown can open even with
                // no stored key or an empty list.
                special_items_Adapter = new DictAdapter(list);
                if (special_items == null) {
                    return;
                }
                if (list == null || list.isEmpty()) {
                    return;
                }

                for (DictBean dictBean : list) {
                    if (dictBean.dictKey == special_items) {
                        tv_ct03_type.setText(dictBean.dictValue);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Same steps as getSpecialItems, for the signback_type dictionary shown in tv_ct04_type.
     */
    private void getSignbackType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "signback_type");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {

            @Override
            public void onSucess(RespTListBase<DictBean> res) {
                super.onSucess(res);
                List<DictBean> list = res.getData();
                signback_type_Adapter = new DictAdapter(list);
                if (signback_type == null) {
                    return;
                }
                if (list == null || list.isEmpty()) {
                    return;
                }

                for (DictBean dictBean : list) {
                    if (dictBean.dictKey == signback_type) {
                        tv_ct04_type.setText(dictBean.dictValue);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Same steps as getSpecialItems, for the return_prescription dictionary shown in tv_ct02_type.
     */
    private void getReturnPrescription() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "return_prescription");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {

            @Override
            public void onSucess(RespTListBase<DictBean> res) {
                super.onSucess(res);
                List<DictBean> list = res.getData();
                return_prescription_Adapter = new DictAdapter(list);
                if (return_prescription == null) {
                    return;
                }
                if (list == null || list.isEmpty()) {
                    return;
                }

                for (DictBean dictBean : list) {
                    if (dictBean.dictKey == return_prescription) {
                        tv_ct02_type.setText(dictBean.dictValue);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Same steps as getSpecialItems, for the pay_type dictionary shown in tv_pay_type.
     */
    private void getPayType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "pay_type");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {

            @Override
            public void onSucess(RespTListBase<DictBean> res) {
                super.onSucess(res);
                List<DictBean> list = res.getData();
                pay_type_Adapter = new DictAdapter(list);
                if (pay_type == null) {
                    return;
                }
                if (list == null || list.isEmpty()) {
                    return;
                }

                for (DictBean dictBean : list) {
                    if (dictBean.dictKey == pay_type) {
                        tv_pay_type.setText(dictBean.dictValue);
                        return;
                    }
                }
            }
        });
    }

    private void getJituowuType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "jituowu_type");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {

            @Override
            public void onSucess(RespTListBase<DictBean> res) {
                super.onSucess(res);
                List<DictBean> list = res.getData();
                jituowu_type_Adapter = new DictAdapter(list);
                if (jituowu_type == null) {
                    return;
                }
                if (list == null || list.isEmpty()) {
                    return;
                }

                for (DictBean dictBean : list) {
                    if (TextUtils.equals(dictBean.dictKey + "", jituowu_type)) {
                        tv_goods_type.setText(dictBean.dictValue);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Turns the stored goods code back into a name by searching goods with the code as the name
     * parameter, first page, 10 results. The hits become the goods adapter, and the first one
     * whose code as text equals jituowu_type replaces the shown name; with no match the stored
     * name stays.
     */
    public void goodsInfoPage() {
        if (jituowu_type == null) {
            return;
        }
        HashMap hashMap = baseApi.initMap();
        hashMap.put("name", jituowu_type + "");
        hashMap.put("currentPage", "1");
        hashMap.put("pageSize", "10");
        mobileApi.goodsInfoPage(hashMap, new RestfulHttpCallback<GoodsPageRes>() {

            @Override
            public void onSucess(GoodsPageRes jsonObject) {
                super.onSucess(jsonObject);
                // Null records leave the adapter and the shown name unchanged.
                List<GategoryCodeBean> goodsBeans = jsonObject.data.records;
                if (goodsBeans != null) {
                    List<DictBean> list = goodsBean2Dict(goodsBeans);
                    jituowu_type_Adapter = new DictAdapter(list);
                    if (jituowu_type == null) {
                        return;
                    }
                    if (list != null && !list.isEmpty()) {
                        for (DictBean dictBean : list) {
                            if (TextUtils.equals(dictBean.dictKey + "", jituowu_type)) {
                                tv_goods_type.setText(dictBean.dictValue);
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
            }
        });
    }

    /**
     * Maps each goods entry to a DictBean with the code as key and the name as value, keeping
     * order; an empty input gives an empty list.
     */
    private List<DictBean> goodsBean2Dict(List<GategoryCodeBean> list) {
        List<DictBean> dictBeanList = new ArrayList<>();
        for (GategoryCodeBean goodsBean : list) {
            DictBean dictBean = new DictBean();
            dictBean.dictKey = goodsBean.getCode();
            dictBean.dictValue = goodsBean.name;
            dictBeanList.add(dictBean);
        }
        return dictBeanList;
    }

    /**
     * Same steps as getSpecialItems, for the bz_type dictionary shown in tv_package.
     */
    private void getBzType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("dictCode", "bz_type");
        baseApi.queryDict(map, new RestfulHttpCallback<RespTListBase<DictBean>>(this, true) {

            @Override
            public void onSucess(RespTListBase<DictBean> res) {
                super.onSucess(res);
                List<DictBean> list = res.getData();
                bz_type_Adapter = new DictAdapter(list);
                if (bz_type == null) {
                    return;
                }
                if (list == null || list.isEmpty()) {
                    return;
                }

                for (DictBean dictBean : list) {
                    if (dictBean.dictKey == bz_type) {
                        tv_package.setText(dictBean.dictValue);
                        return;
                    }
                }
            }
        });
    }
}
