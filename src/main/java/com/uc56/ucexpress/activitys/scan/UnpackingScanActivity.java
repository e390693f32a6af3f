/*
 * Bag-unpacking scan screen. The user enters or scans a bag code, then adds waybill codes; each
 * code is checked locally for format, bag presence and duplicates, then validated remotely, and is
 * stored through NewPdaDeliveryPresenter under list kind 2. The RecyclerView adapter shows that
 * stored list, and checkbox changes there update the select-all toggle and whether upload is
 * enabled. Upload turns the selected rows into DeliveryScanResp records tied to the bag code and
 * sends them. On success it removes those rows, resets both inputs, updates their stored status
 * and reloads. View fields and the four click targets are wired by the ButterKnife binding class,
 * with every click going to onViewClick.
 */
package com.uc56.ucexpress.activitys.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.activitys.barcode.delivery.SendScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.DeliverScanAdapter;
import com.uc56.ucexpress.beans.base.okgo.BaseResp;
import com.uc56.ucexpress.beans.base.okgo.BillValidBean;
import com.uc56.ucexpress.beans.base.okgo.DeliveryScanResp;
import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.okgo.BillValidLogical;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.pda.delivery.NewPdaDeliveryPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.TextWatcherBigListener;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 拆袋部分
 */
public class UnpackingScanActivity extends CoreActivity {
    /**
     * These view fields are filled by ButterKnife.bind in onCreate and set to null again by
     * unbind.
     */
    TitleBar titleBar;
    TextView chooseFilterBtn;
    TextView hadChooseFilterTv;
    EditText bgCodeEdit;
    ImageView bgScanImage;
    EditText waybillCodeEditText;
    ImageView scanImage;
    RecyclerView recyclerView;
    /**
     * Time in milliseconds of the last click that onViewClick accepted, used for its 600 ms guard.
     */
    private long lastClick = 0;
    private DeliverScanAdapter deliverScanAdapter;
    private NewPdaDeliveryPresenter newPdaDeliveryPresenter;
    /**
     * Scan codes of the batch last built by generateUpData, passed to updateStatus after that
     * batch uploads successfully.
     */
    private List<String> scanBaseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unpacking);
        // The bind call must come before initView, which uses the bound fields straight away.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        initTitle(R.string.new_strip_scan);
        newPdaDeliveryPresenter = new NewPdaDeliveryPresenter();
        bgCodeEdit.addTextChangedListener(new TextWatcherBigListener(bgCodeEdit));
        EditViewUtils.listenSoftInput(waybillCodeEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isOpen) {
                // Closing the keyboard removes focus from the waybill field, and the focus
                // listener below then validates it. The IME action and focus loss are therefore
                // both entry points into checkWayBillAndPutList.
                if (isOpen)
                    return;//打开的时候过滤掉
                if(waybillCodeEditText.isFocused()){
                    waybillCodeEditText.clearFocus();
                }
            }
        });
        EditViewUtils.listenSoftAction(waybillCodeEditText, new EditViewUtils.ISoftAction() {
            @Override
            public void actionDo() {
                checkWayBillAndPutList();
            }
        });
        waybillCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)return;
                checkWayBillAndPutList();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        deliverScanAdapter = new DeliverScanAdapter(recyclerView, new ViewClickListener() {
            @Override
            public void onClick(int position, Object object) {
                // The adapter reports the clicked view id in the position argument. The checkbox
                // refreshes the buttons without clearing the inputs, and delete removes that row
                // from storage.
                if (position == R.id.choose_cb) {
                    updateUI(false);
                } else if (position == R.id.del_tv) {
                    ScanBase scanBase = (ScanBase) object;
                    deleteData(scanBase);
                }
            }
        });
        recyclerView.setAdapter(deliverScanAdapter);
        updateData();
    }

    private boolean checkBagEdit() {
        String bagCodeEditText = bgCodeEdit.getText().toString();
        // The bag code must be at least 12 characters long: an 11-character code is rejected with
        // a toast, while a 12-character one passes.
        if (TextUtils.isEmpty(bagCodeEditText) || bagCodeEditText.length() < 12) {
            UIUtil.showToast(R.string.pl_intput_bigCode);
            return false;
        }
        return true;
    }

    private void updateUI(boolean isReset) {
        // Select-all is shown as on only when every row is selected, and upload is enabled only
        // while at least one row is selected.
        chooseFilterBtn.setSelected(deliverScanAdapter.isAllSelected());
        findViewById(R.id.upload_btn).setEnabled(deliverScanAdapter.hasSelectedData());
        if (isReset) {
            bgCodeEdit.setText("");
            waybillCodeEditText.setText("");
        }
    }

    private void updateData() {
        // Replaces the adapter's data with the presenter's full kind-2 list, so the screen always
        // mirrors storage.
        List<ScanBase> scanBaseList = newPdaDeliveryPresenter.getAllList(2);
        deliverScanAdapter.setScanDataList(scanBaseList);
    }

    private void deleteData(ScanBase data) {
        if (data == null)
            return;
        newPdaDeliveryPresenter.deleteData(data);
        updateData();
    }

    /**
     * 运单号无误录入
     */
    public void checkWayBillAndPutList() {
        // Checks run in this order: an empty code returns silently, a bad format clears the field,
        // a missing bag shows a toast, an already stored code shows a toast, and only then does
        // the remote check run.
        String billCode = waybillCodeEditText.getText().toString();
        if (TextUtils.isEmpty(billCode))
            return;
        if (!WaybillUtils.checkBill(billCode)) {
            waybillCodeEditText.setText("");
            return;
        }
        // Only emptiness is checked here, not checkBagEdit's 12-character minimum.
        if (TextUtils.isEmpty(bgCodeEdit.getText().toString())) {
            UIUtil.showToast("请扫描或输入袋号");
            return;
        }
        if (newPdaDeliveryPresenter.isRepeat(billCode, 2)) {
            UIUtil.showToast(String.format(getString(R.string.new_bill_scanned_please_verify), billCode));
            return;
        }
        BillValidLogical.getInstance().validWaybill(this, billCode, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                // A null result and any status other than "2000" both show the same not-found
                // toast; only "2000" leads to storing the code.
                if (object == null) {
                    UIUtil.showToast("该运单" + billCode + "不存在");
                } else {
                    BillValidBean billValidBean = (BillValidBean) object;
                    if (billValidBean.getStatus().equals("2000")) {
                        // Checked again inside the callback because validation is asynchronous.
                        // The IME action and focus loss can each start a request for the same code
                        // before either one inserts it.
                        if (!newPdaDeliveryPresenter.isRepeat(billCode, 2)) {
                            newPdaDeliveryPresenter.insertDao(billCode, "06");
                        }
                        updateData();
                    } else {
                        UIUtil.showToast("该运单" + billCode + "不存在");
                    }
                }
            }
        });
    }

    /**
     * 清除数据并且运单输入框获取焦点
     */
    private void clearDataAndShowInput() {
        // Waits 300 ms, then empties the waybill field and gives it focus again.
        waybillCodeEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                waybillCodeEditText.setText("");
                waybillCodeEditText.requestFocus();
            }
        }, 300);
    }

    public void onViewClick(View view) {
        // Rejects clicks within 600 ms of the last accepted one. For example, after a click at
        // t=1000 a click at t=1500 is dropped and one at t=1700 is handled.
        if (lastClick + 600 > System.currentTimeMillis()) {
            return;
        }
        lastClick = System.currentTimeMillis();
        Bundle bd = new Bundle();
        switch (view.getId()) {
            //大袋码扫描
            case R.id.bg_sacn_image: {
                                // The scanner result is written into the bag field only on
                                // RESULT_OK and only while the view is still bound.
                                bd.putString("scanType","0-1000");
                                goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(bd), new TActivityUtils.IActivityResult() {
                                    @Override
                                    public void onActivityResult(int resultCode, Intent data) {
                                        if(resultCode!= Activity.RESULT_OK)return;
                                        String result = data.getStringExtra("code");
                                        if(bgCodeEdit!=null){
                                            bgCodeEdit.setText(result);
                                        }
                                    }
                                });
                break;
            }
            //扫描
            case R.id.sacn_image: {
                // Scanning waybills is refused until a bag code of valid length is present.
                if (!checkBagEdit())//验证袋号是否正确
                    return;
                bd.putString("title_scan", getString(R.string.new_strip_scan));
                // Scan mode 2 matches list kind 2. When the scanner returns, the list is reloaded
                // whatever the result code.
                bd.putInt("SCAN_DELIVERY", 2);
                goToActivityCamera(SendScanBarcodeActivity.class, bd, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        updateData();
                    }
                });
                break;
            }
            //全选切换
            case R.id.choose_filter_linear: {
                // Flips the toggle first, then applies its new state to every row.
                chooseFilterBtn.setSelected(!chooseFilterBtn.isSelected());
                if (chooseFilterBtn.isSelected()) {
                    deliverScanAdapter.selectAll();
                } else {
                    deliverScanAdapter.resetSelect();
                }
                deliverScanAdapter.notifyDataSetChanged();
                break;
            }
            //上传
            case R.id.upload_btn: {
                if (TextUtils.isEmpty(bgCodeEdit.getText().toString())) {
                    UIUtil.showToast("请扫描或输入袋号");
                    return;
                }
                // generateUpData returns null for an empty selection, and in that case nothing is
                // sent.
                List<DeliveryScanResp> deliveryScanRespArrayList = generateUpData(deliverScanAdapter.getSelectedData());
                if (deliveryScanRespArrayList == null || deliveryScanRespArrayList.isEmpty())
                    return;
                BillValidLogical.getInstance().upDeliveryScanRecord(this, deliveryScanRespArrayList, new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        // A null response, or a response that is not successful, leaves the list
                        // and inputs unchanged.
                        if (object == null)
                            return;
                        BaseResp baseResp = (BaseResp) object;
                        if (baseResp.isSuccess()) {
                            // Selected rows are removed from the adapter first. After 50 ms the
                            // inputs are reset, the batch codes kept in scanBaseList get their
                            // stored status updated, and the list is reloaded from storage.
                            deliverScanAdapter.delSelectedAppData();
                            bgCodeEdit.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateUI(true);
                                    newPdaDeliveryPresenter.updateStatus(scanBaseList,2);
                                    updateData();
                                }
                            },50);
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * Builds one upload record per selected row. Each record gets the current bag code, the
     * logged-in user's code, name and department from getDaoInfoYh, and the row's scan date.
     * Upload time and task number come from the current millisecond clock. The device data id is a
     * timestamp string plus "ucb" plus a random 0–999; for example, a random 42 gives a suffix of
     * "ucb42".
     */
    private List<DeliveryScanResp> generateUpData(List<ScanBase> scanBaseList) {
        if (scanBaseList == null || scanBaseList.isEmpty())
            return null;
        List<DeliveryScanResp> deliveryScanRespArrayList = new ArrayList<>();
        // The parameter shadows the field, hence this.; the field is cleared and refilled with
        // exactly this batch's codes for the status update after upload.
        this.scanBaseList.clear();
        for (ScanBase scanBase : scanBaseList) {
            this.scanBaseList.add(scanBase.getScanCode());
            DeliveryScanResp data = new DeliveryScanResp();
            data.setBarUploadTime(System.currentTimeMillis());
            data.setBillSource(2);
            data.setDeleteFlag(0);
            data.setScanCode(scanBase.getScanCode());
            // getDaoInfoYh must be non-null here; it is read four times for each record.
            data.setScanEmpCode(BMSApplication.sBMSApplication.getDaoInfoYh().getUserCode());
            data.setScanEmpName(BMSApplication.sBMSApplication.getDaoInfoYh().getUserName());
            data.setScanOrgCode(BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
            data.setScanOrgName(BMSApplication.sBMSApplication.getDaoInfoYh().getDeptName());
            data.setScanTime(DateUtil.getTime(scanBase.getScanDate()));
            data.setTaskType("PDA_SCAN_TYPE_PACK_UNDO");
            data.setTaskNo(System.currentTimeMillis() + "");
            data.setScanDataCode(bgCodeEdit.getText().toString());
            data.setDeviceDataId(DateUtil.getDeliveryScanDataTime() + "ucb" + new Random().nextInt(1000));
            deliveryScanRespArrayList.add(data);
        }
        return deliveryScanRespArrayList;
    }

    @Override
    public String getApplicationCode() {
        return "cdsm";
    }

    @Override
    public String getApplicationName() {
        return "拆袋扫描";
    }
}
