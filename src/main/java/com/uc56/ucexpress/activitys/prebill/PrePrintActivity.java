/*
 * Shows a summary of a waybill passed in the launching intent and lets the user pick which labels
 * to print, the label size and masking options, then saves the waybill if needed and prints it.
 * onCreate reads the entity, fills the summary through initData and then restores the saved
 * choices in initView. Each checkbox change is written to shared preferences straight away, so the
 * next opening of the screen restores it. Pressing OK runs saveWaybill, whose success path calls
 * gotoPrint. gotoPrint builds the label list, gets bill infos from the print presenter, filters
 * paired labels and sends the rest to the background printer. The empty, hidden and finished paths
 * all end in showAgain, which closes the screen with a result code.
 */
package com.uc56.ucexpress.activitys.prebill;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.bill.BillIdSettingActivity;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.beans.waybill.TempWaybillEntity;
import com.uc56.ucexpress.beans.waybill.WaybillSaveService;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.BaseDataService;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrePrintActivity extends CoreActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Starts empty so the waybill-number text shows blank when no entity arrives.
     */
    String waybillNo = "";
    /**
     * Set only when an entity arrives; decides whether OK posts the waybill to the server before
     * printing.
     */
    boolean isSaveWaybill;
    /**
     * Its label code is added only when the waybill has no order number, and initData hides it
     * when there is one.
     */
    public  CheckBox label_0;


    public CheckBox label_6;
    public CheckBox label_127;
    public CheckBox label_5;
    public CheckBox label_18;
    public CheckBox label_28;
    public CheckBox label_126;

    public LinearLayout layout_label_2;
    public RadioGroup radioGroup_size;
    public RadioButton rb_105;
    public RadioButton rb_130;
    public CheckBox hide_weight;
    public CheckBox hide_donationPaymentAmount;
    public CheckBox hide_phone;
    public TextView waybill_no;

    public TextView dept_name;
    public TextView quantity;
    public TextView realWeight;
    public TextView chargeableWeight;
    public TextView volume;
    public TextView paymentTypeExt;
    public TextView totalFreight;
    public TextView serviceType;//服务类型
    public TextView deliverType;
    public TextView product_type;//货体类型
    public TextView refresh;//鲜活易腐

    public TextView ct03;//增值服务 CT03 费用
    public TextView ct03_type;//增值服务 CT03 分类
    WaybillService waybillApi = new WaybillService();
    public MobileService mobileApi = new MobileService();
    public BaseDataService baseApi = new BaseDataService();

    /**
     * Read once when the activity is constructed; its biz source decides which label boxes
     * initView hides.
     */
    public LoginInfoBean loginBean = BMSApplication.sBMSApplication.getDaoInfoYh();
    ProgressDialogUtil progressDialog = new ProgressDialogUtil(this);
    private SharedPreferencesUtil sharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();

    /**
     * Stays null when the intent carries no "saveBean" extra, and then gotoPrint returns at once.
     */
    TempWaybillEntity waybillEntity;
    String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_bill_print);
        ButterKnife.bind(this);
        printPresenter = new PrinterOpenPresenter(this);
        initTitle("录单打印");
        // Extras can be null when the activity is started without arguments, so the entity lookup
        // is guarded.
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            waybillEntity = (TempWaybillEntity) intent.getSerializable("saveBean");
        }

        if (waybillEntity != null) {
            waybillNo = waybillEntity.waybillNo;
            orderNo = waybillEntity.orderNo;
            isSaveWaybill = true;
            initData();

        }
        waybill_no.setText(waybillNo);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        //控制台标签可见性
        if (loginBean.getOpBizSource().equals("1")) {
            label_126.setVisibility(View.GONE);
            label_6.setVisibility(View.GONE);
        } else {
            label_28.setVisibility(View.GONE);
        }
        // Label boxes default to checked, so on a first run every visible label is printed; hidden
        // boxes keep their stored state, which is why gotoPrint also tests visibility.
        label_0.setChecked(sharedUtil.getValue("print_biz_0", true));
        label_5.setChecked(sharedUtil.getValue("print_biz_5", true));
        label_6.setChecked(sharedUtil.getValue("print_biz_6", true));
        label_126.setChecked(sharedUtil.getValue("print_biz_126", true));
        label_127.setChecked(sharedUtil.getValue("print_biz_127", true));
        label_18.setChecked(sharedUtil.getValue("print_biz_18", true));
        label_28.setChecked(sharedUtil.getValue("print_biz_28", true));

        // Stored size 1 selects rb_105; any other value, normally 2, selects rb_130.
        if (sharedUtil.getValue("print_size", 1) == 1) {
            rb_105.setChecked(true);
        } else {
            rb_130.setChecked(true);
        }

        hide_weight.setChecked(sharedUtil.getValue("print_hide_weight", false));
        hide_donationPaymentAmount.setChecked(sharedUtil.getValue("print_hide_payment", false));
        hide_phone.setChecked(sharedUtil.getValue("print_hide_phone", false));


        // Listeners are attached only after the states above are restored, so those setChecked
        // calls don't reach onCheckedChanged and rewrite the same preferences.
        hide_phone.setOnCheckedChangeListener(this);
        label_0.setOnCheckedChangeListener(this);
        label_5.setOnCheckedChangeListener(this);
        label_6.setOnCheckedChangeListener(this);
        label_126.setOnCheckedChangeListener(this);
        label_127.setOnCheckedChangeListener(this);
        label_18.setOnCheckedChangeListener(this);
        label_28.setOnCheckedChangeListener(this);
        hide_weight.setOnCheckedChangeListener(this);

        hide_donationPaymentAmount.setOnCheckedChangeListener(this);

        // Stores 1 for rb_105 and 2 otherwise, the same mapping initView reads back and gotoPrint
        // uses for printType.
        radioGroup_size.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int id) {
                if (group.getCheckedRadioButtonId() == R.id.rb_105) {

                    sharedUtil.setValue("print_size", 1);
                } else {
                    sharedUtil.setValue("print_size", 2);

                }
            }
        });

    }

    private void initData() {
        // Visible only when there is no order number, matching the orderNo == null test in
        // gotoPrint.
        label_0.setVisibility(orderNo == null ? View.VISIBLE : View.GONE);
        waybill_no.setText(waybillNo);

        // The quantity string is shown as it is; gotoPrint later parses the same value as an
        // integer.
        quantity.setText(waybillEntity.quantity);


        realWeight.setText(waybillEntity.realWeight);
        volume.setText(waybillEntity.volume);
        if (waybillEntity.refreshFlag != null) {
            refresh.setText(StringUtil.getStringValue(waybillEntity.refreshFlag));

        }

        // CT01 supplies the total freight from inFeeAmt, and CT03 is kept in service03 and shows
        // outFeeAmt and attribute1; a later entry with the same code overwrites an earlier one.
        if (waybillEntity.batchServiceFees != null) {
            for (WaybillSaveService service : waybillEntity.batchServiceFees) {
                if ("CT01".equals(service.serviceTypeCode)) {
                    totalFreight.setText(service.inFeeAmt);
                }
                if ("CT03".equals(service.serviceTypeCode)) {
                    service03 = service;
                    ct03.setText(service03.outFeeAmt);
                    ct03_type.setText(service03.attribute1);


                }

            }
        }


        //服务类型
        serviceType.setText("" + waybillEntity.serviceTypeName);
        getPayType();
        getServiceType();
    }

    /**
     * Bound to the OK and print_encrypt views by the binding class, which debounces the clicks.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok:
                // Without an entity isSaveWaybill is false, and gotoPrint then returns at once
                // because waybillEntity is null.
                if (isSaveWaybill) {
                    saveWaybill();
                } else {
                    gotoPrint();

                }
                break;
            case R.id.print_encrypt:
                goToActivityCamera(BillIdSettingActivity.class);
                break;
        }
    }

    WaybillSaveService service02, service03, service04;

    /**
     * Disables OK while the request is pending so it can't be submitted twice; only the failure
     * path enables it again, since success leads to printing and then to finishing the screen.
     */
    public void saveWaybill() {
        findViewById(R.id.ok).setEnabled(false);
        progressDialog.showProgressDialog();
        // The JSON round trip turns the entity into a plain HashMap of its fields, which is what
        // createWaybill takes as the request body.
        HashMap map = GsonHelper.jsonToClazz(GsonHelper.objectToString(GsonHelper.ConvertObjToMap(waybillEntity)), HashMap.class);
        mobileApi.createWaybill(map, new RestfulHttpCallback<RespBase>() {
            @Override
            public void onSucess(RespBase obj) {
                super.onSucess(obj);
                progressDialog.dismiss();
                gotoPrint();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                progressDialog.dismiss();
                UIUtil.showToast(e.getMessage());
                findViewById(R.id.ok).setEnabled(true);

            }
        });
    }


    /**
     * Passed to doPrintBillNew; nothing in this class adds to it, so it goes empty unless other
     * code fills this public list.
     */
    public List<Map<String, List<Integer>>> excludeMap = new ArrayList<>();

    private PrinterOpenPresenter printPresenter;

    public void gotoPrint() {
        if (waybillEntity == null) {
            return;
        }

        Map<String, String> encryptMap = new HashMap<String, String>();
        HashMap<String, String> replaceMap = new HashMap<String, String>();
        HashMap<String, String> extraMap = new HashMap<String, String>();

        // Label codes to print, one per checked box; for example, with only label_5 and label_127
        // checked the list is ["127", "5"].
        List<String> reserverItems = new ArrayList<>();
        if (orderNo == null && label_0.isChecked()) {
            reserverItems.add("1000000001");

        }
        // The visibility check matters because a hidden box can still be checked from stored
        // preferences; label_127 and label_5 are never hidden here, so only their checked state
        // counts.
        if (label_6.isChecked() && label_6.getVisibility() == View.VISIBLE) {
            reserverItems.add("6");
        }
        if (label_127.isChecked()) {
            reserverItems.add("127");
        }

        if (label_5.isChecked()) {
            reserverItems.add("5");
        }
        if (label_18.isChecked() && label_18.getVisibility() == View.VISIBLE) {
            reserverItems.add("18");
        }
        if (label_28.isChecked() && label_28.getVisibility() == View.VISIBLE) {
            reserverItems.add("28");
        }
        if (label_126.isChecked() && label_126.getVisibility() == View.VISIBLE) {
            reserverItems.add("126");
        }

        int printType;
        int viewId = radioGroup_size.getCheckedRadioButtonId();
        if (viewId == R.id.rb_105) {
            printType = 1;
        } else {
            printType = 2;
        }

        // bizSource is compared as a string so the test works whatever its type. Source "2" sends
        // masked phone numbers and names, and the sender's phone and name are each put under two
        // key spellings.
        if ("2".equals("" + waybillEntity.bizSource)) {
            //电话和姓名脱敏后打印
            encryptMap.put("senderPhone", StringUtil.getEncryptionPhone(waybillEntity.sendPhone));
            encryptMap.put("sendPhone", StringUtil.getEncryptionPhone(waybillEntity.sendPhone));

            encryptMap.put("consigneePhone", StringUtil.getEncryptionPhone(waybillEntity.consigneePhone));
            encryptMap.put("sender", StringUtil.getEncryptionName(waybillEntity.sender));
            encryptMap.put("senderName", StringUtil.getEncryptionName(waybillEntity.sender));
            encryptMap.put("consignee", StringUtil.getEncryptionName(waybillEntity.consignee));
        }
        // Integer.parseInt throws NumberFormatException when quantity is not a plain integer;
        // replaceMap and extraMap are passed empty.
        List<UceBillInfo> infos = printPresenter.doPrintBillNew(waybillNo, null, "", Integer.parseInt(waybillEntity.quantity), printType, reserverItems, excludeMap, encryptMap, replaceMap, extraMap, waybillEntity.abNetType, waybillEntity.bizSource);
        // With nothing to print, the user goes straight to the "another order?" prompt.
        if (infos.isEmpty()) {
            showAgain();
            return;
        }

//28项 29项 同一个单号 只打印一张
        waybillDelete.clear();
        waybillFilter.clear();

        // First pass: counts the labels of type 28 or 29 for each bill code.
        for (int i = 0; i < infos.size(); i++) {
            UceBillInfo info = infos.get(i);
            if (info.getProduceType() == 29 || info.getProduceType() == 28) {
                Integer value = waybillFilter.get(info.getBillCode());
                if (value == null) {
                    waybillFilter.put(info.getBillCode(), 1);
                } else {
                    waybillFilter.put(info.getBillCode(), value + 1);
                }
            }
        }

        // Second pass: user18 is reset on every info. Where a bill code has exactly two type 28/29
        // labels, type 29 gets user18 and type 28 is queued for removal. One 28 plus one 29 leaves
        // only the flagged 29, two 29s are both flagged, and a count of 1 or 3 changes nothing.
        for (UceBillInfo info : infos) {
            info.user18 = false;
            Integer value = waybillFilter.get(info.getBillCode());
            if (value != null && value == 2) {
                if (info.getProduceType() == 29) {
                    info.user18 = true;
                }

                //删除标签28
                if (info.getProduceType() == 28) {
                    waybillDelete.add(info);
                }
            }
        }

        // removeAll drops every info equal to a queued one.
        if (waybillDelete.isEmpty() == false) {
            infos.removeAll(waybillDelete);
        }
        // When the printer UI is hidden the user also gets the prompt; exceptions from showing it
        // are ignored.
        UcePrinterPresenter.getInstance().setPrintHideListener(new UcePrinterPresenter.IPrintHideListener() {
            @Override
            public void onHide() {
                try {
                    showAgain();
                } catch (Exception e) {
                }
            }
        });
        // The filtered infos go to the printer as an array, and the prompt appears when printing
        // reports a result.
        UcePrinterPresenter.getInstance().startPrintNew(new UcePrinterPresenter.IPResultListener() {
            @Override
            public void onPrintResult() {
                try {
                    showAgain();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null, infos.toArray(new UceBillInfo[infos.size()]));

    }

    /**
     * Asks whether to enter another order. Confirming sets result 100, anything else sets 200, and
     * either way the activity finishes.
     */
    private void showAgain() {
        showConfirmCancelDialog("是否再来一单", new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                if ((Boolean) result) {
                    setResult(100);
                    finish();
                } else {
                    setResult(200);
                    finish();
                }
            }
        });
    }

    //28项 29项 同一个单号 只打印一张
    private List<UceBillInfo> waybillDelete = new ArrayList<>();
    private HashMap<String, Integer> waybillFilter = new HashMap<>();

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
            case R.id.hide_weight:
                sharedUtil.setValue("print_hide_weight", isChecked);
                break;
            case R.id.hide_donationPaymentAmount:
                sharedUtil.setValue("print_hide_payment", isChecked);
                break;
            case R.id.hide_phone:
                sharedUtil.setValue("print_hide_phone", isChecked);
                break;
        }
    }

    public void getServiceType() {
    }

    /**
     * Called only from initData, where waybillEntity is known to be non-null.
     */
    public void getPayType() {
        paymentTypeExt.setText(waybillEntity.paymentTypeName);
    }

    public void getCT02List() {
    }

    public void getCT03List() {
    }


    public void getCT04List() {
    }
}
