/*
 * Handles PDA barcode scans in different ways depending on the inherited taskType. For 1 and 100
 * the barcode is checked with the server, which reports whether it is already entered. Type 1 then
 * records it locally with the typed weight. Type 100 sets it as the child number of a temporary
 * waybill and submits the order data. Type 8 validates the waybill and stores codes whose status
 * is "2000". A separate pick-code flow also exists: the presenter's CheckCode callback saves a
 * bill and order number and opens a keyboard popup, and the entered code is verified before the
 * bill is uploaded. Event-bus events with state 10 replace the temporary waybill and order used by
 * type 100.
 */
package com.uc56.ucexpress.activitys.barcode.pda;

import android.content.Intent;
import android.os.Bundle;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.pda.ReceiveScanActivity;
import com.uc56.ucexpress.beans.StringDataResponse;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.base.okgo.BillValidBean;
import com.uc56.ucexpress.beans.collection.CheckWaybillRes;
import com.uc56.ucexpress.beans.collection.CollectWaybillBean;
import com.uc56.ucexpress.beans.collection.OrderAndWaybill;
import com.uc56.ucexpress.beans.collection.OrderUpDate;
import com.uc56.ucexpress.beans.event.EventPdaScanData;
import com.uc56.ucexpress.handler.EventHandler;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.https.okgo.BillValidLogical;
import com.uc56.ucexpress.https.ywt.OrderService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.pda.PdaScanPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.SoundVibratorManager;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.VibratorUtil;
import com.uc56.ucexpress.util.WaybillUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PdaScanBarcodeActivity extends PdaScanBaseActivity {

    /**
     * Barcodes accepted in this session; its size is the displayed count and, for type 1, counts
     * toward the batch cap.
     */
    private List<String> scanList = new ArrayList<>();
    private PdaScanPresenter pdaScanPresenter;
    /**
     * Scans already made before this screen opened, read from the intent (default 0).
     */
    private int mScanNum;//已扫数量
    private CollectWaybillBean tempWaybill;//揽收临时类
    private OrderUpDate orderUpDate;
    private boolean weightTag;//判断是 称/重
    private BigDecimal insurancesValue;//保价金额


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With taskType -1 nothing is read from the intent, so the count stays 0 and the bill,
        // order and insured value stay null.
        if (taskType == -1) return;
        mScanNum = this.getIntent().getIntExtra("key_int_scan_num", 0);
        tempWaybill = (CollectWaybillBean) this.getIntent().getSerializableExtra("bill");
        orderUpDate = (OrderUpDate) this.getIntent().getSerializableExtra("order");
        weightTag = getIntent().getBooleanExtra("weightTag", false);
        if (orderUpDate != null){
            // Captured once here and written back onto whichever order is current at each type-100
            // scan, including one replaced by an event.
            insurancesValue = orderUpDate.getInsurancesValue();
        }
    }

    @Override
    public void initView() {
        super.initView();
        pdaScanPresenter = new PdaScanPresenter(this);
        scanList.clear();
        setScanNumAndSpeech("" + scanList.size());
        pdaScanPresenter.setCheckCodeCallBack(new PdaScanPresenter.CheckCode() {
            @Override
            public void onCheck(OrderAndWaybill bill, String pddOrderNo) {
                // Saved for postPdd: the order number goes out as orderNo and the bill is uploaded
                // once the code is verified.
                pddWaybillBean = bill;
                PdaScanBarcodeActivity.this.pddOrderNo = pddOrderNo;
                showKeyBoardPopWindow(PdaScanBarcodeActivity.this);
            }
        });
    }

    OrderService orderApi = new OrderService();
    OrderAndWaybill pddWaybillBean = null;
    String pddOrderNo;

    @Override
    public void onKeyBoardInput(String data) {
        postPdd(data);
    }

    public void postPdd(String pickCode) {
        // The request starts from the service's base map, then adds the order number, the typed
        // pick code and the courier's number, name and phone from coreData.
        HashMap<String, String> params = orderApi.initMap();
        params.put("orderNo", pddOrderNo);
        params.put("pickCode", pickCode);
        params.put("postmanWorkNum", coreData.getUserCode());
        params.put("postmanName", coreData.getUserName());
        params.put("postmanPhone", coreData.getPhoneNum());

        orderApi.verifyCheckPddPickCode(params, new RestfulHttpCallback<RespTBase<StringDataResponse>>(this, true) {
            @Override
            public void onSucess(RespTBase<StringDataResponse> response) {
                super.onSucess(response);
                // A reply can arrive without verifying the code; its data text is then shown as
                // the error and the popup stays open for another try.
                if (!response.getData().isSuccess()) {
                    setPddErrorText(response.getData().getData());
                    return;
                }
                // The popup closes and the bill is uploaded only after the code is verified.
                corePopupKeyBoard.dismiss();
                pdaScanPresenter.scanReceiveUpload(pddWaybillBean, true);
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    @Override
    public EventHandler[] getEventHandlers() {
        return new EventHandler[]{
                new EventHandler<EventPdaScanData>() {
                    @Override
                    @Subscribe
                    public void onEvent(EventPdaScanData event) {
                        // Only state 10 is handled; it swaps both objects so the next type-100
                        // scan builds on the new ones.
                        if (event.getEventState() == 10) {
                            tempWaybill = event.getTempWaybill();
                            orderUpDate = event.getOrderUpDate();
                        }
                    }
                }
        };
    }

    @Override
    protected boolean processBarcode(final String barcode) {
        if (isFast()) return false;
        if (HttpCallback.isShowing()) return false;
        if (!isActivityByStatus()) return false;
        VibratorUtil.Vibrate(this, 300);

        if (!WaybillUtils.checkBill(barcode)) {
            playBeepSoundAndVibrate(false);
            return false;
        }

        // With a cap of 100 and 95 earlier scans, the fifth scan here (4+95=99) passes and the
        // sixth (5+95=100) is refused, so the combined total stops exactly at the cap.
        if (taskType == 1 && scanList.size() + mScanNum >= ReceiveScanActivity.SCAN_NUM_MAX) {
            UIUtil.showToast("批量提交最多只能提交" + ReceiveScanActivity.SCAN_NUM_MAX + "条");
            return false;
        }
        // Other task types check duplicates locally through the presenter; type 1 checks scanList
        // only after the server replies, and type 100 has no local duplicate check.
        if (taskType != 1 && taskType != 100) {
            if (pdaScanPresenter.hasScanByPda(barcode, taskType)) {
                UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), barcode));
                playBeepSoundAndVibrate(false);
                return false;
            }
        }
        // RESULT_OK and the success beep come before any server reply, so they also happen for
        // scans the callback later turns down.
        setResult(RESULT_OK);
        //提示成功、播放成功声音以及震动
        playBeepSoundAndVibrate(true);

        if (taskType == 1) {
            HashMap<String, String> params = new HashMap<>();
            // Only the first 12 characters are sent: "123456789012345" is queried as
            // "123456789012", while the full barcode is what gets stored.
            if (barcode.length() > 12) {
                params.put("waybillNo", barcode.substring(0, 12));
            } else {
                params.put("waybillNo", barcode);
            }
            api.checkWaybillAction(params, new RestfulHttpCallback<CheckWaybillRes>() {
                @Override
                public void onSucess(CheckWaybillRes response) {
                    super.onSucess(response);
                    // A true data flag means the number is already entered, so nothing is stored
                    // or counted.
                    if (response.isData()) {
                        UIUtil.showToast("该单号已录单");
                        return;
                    }
                    if (scanList.contains(barcode)) {
                        UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), barcode));
                        return;
                    }
                    scanList.add(barcode);
                    setScanNumAndSpeech("" + scanList.size());
                    // The weight is read when the reply arrives, not when the code was scanned.
                    String weight = goodsWeightEditText.getText().toString();
                    //存数据库
                    pdaScanPresenter.insertPdaScanByScanCodeNew(barcode, taskType, weight, longTermCheckBox.isChecked());
                    UIUtil.showToast(R.string.scan_success);

                    // Replaces the earlier plain result with one that carries the weight.
                    Intent intent = new Intent();
                    intent.putExtra("KEY_WEIGHT_PARAMS", weight);
                    setResult(RESULT_OK,intent);
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    UIUtil.showToast(e.getMessage());
                }
            });
            return true;
        }
        if (taskType == 100) {
            SoundVibratorManager.playSound(1);
            HashMap<String, String> params = new HashMap<>();
            if (barcode.length() > 12) {
                params.put("waybillNo", barcode.substring(0, 12));
            } else {
                params.put("waybillNo", barcode);
            }
            api.checkWaybillAction(params, new RestfulHttpCallback<CheckWaybillRes>() {
                @Override
                public void onSucess(CheckWaybillRes response) {
                    super.onSucess(response);
                    if (response.isData()) {
                        UIUtil.showToast("该单号已录单");
                        return;
                    }
                    /*
                    子运单号
                     */
                    String weight = goodsWeightEditText.getText().toString();
                    // Without a temporary waybill nothing is submitted, but the weight result is
                    // still set below; with one, orderUpDate must be non-null too.
                    if (tempWaybill != null) {
                        tempWaybill.setChildWaybillNo(barcode);
                        // Typed weight overrides the waybill's weight only when the field is
                        // non-empty.
                        if (!StringUtil.isNullEmpty(weight)) {
                            tempWaybill.setWeight(weight);
                        }
                        // A weight equal to zero in value is cleared to null; compareTo ignores
                        // scale, so "0", "0.0" and "0.00" are all cleared.
                        if (!StringUtil.isNullEmpty(tempWaybill.getWeight()) && new BigDecimal(tempWaybill.getWeight()).compareTo(BigDecimal.ZERO) == 0) {
                            tempWaybill.setWeight(null);
                        }
                        // Scan time comes from ServiceTimePresenter's date, formatted by DateUtil.
                        tempWaybill.setScanTime(DateUtil.getYMDHMS(ServiceTimePresenter.getDate()));
                        orderUpDate.setInsurancesValue(insurancesValue);
                        pdaScanPresenter.getOrderData(orderUpDate, tempWaybill, weightTag);
                    }

                    Intent intent = new Intent();
                    intent.putExtra("KEY_WEIGHT_PARAMS", weight);
                    setResult(RESULT_OK,intent);
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    UIUtil.showToast(e.getMessage());
                }
            });
            return true;
        }

        if (taskType == 8) {
            // A null result and any status other than "2000" both show the not-exists toast; only
            // "2000" stores, counts and sets RESULT_OK.
            BillValidLogical.getInstance().validWaybill(PdaScanBarcodeActivity.this, barcode, new ICallBackResultListener() {
                @Override
                public void onCallBack(Object object) {
                    if (object == null) {
                        UIUtil.showToast("该运单" + barcode + "不存在");
                        return;
                    }
                    BillValidBean billValidBean = (BillValidBean) object;
                    if (billValidBean.getStatus().equals("2000")) {
                        pdaScanPresenter.insertPdaScanByScanCode(barcode, 8);
                        scanList.add(barcode);
                        setScanNumAndSpeech("" + scanList.size());
                        UIUtil.showToast(R.string.scan_success);
                        setResult(RESULT_OK);
                    } else {
                        UIUtil.showToast("该运单" + barcode + "不存在");
                    }
                }
            });
            return true;
        }
        // Any other task type ends here with true after the beep, with no storage or request in
        // this method.
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initView never ran, for example after the early return in onCreate.
        if (pdaScanPresenter != null) {
            pdaScanPresenter.cancelTask();
        }
    }
}
