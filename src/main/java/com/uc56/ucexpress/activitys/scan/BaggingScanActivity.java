/*
 * Runs the bagging scan screen. The user sets a bag code by typing or scanning, picks a
 * destination, then enters waybill numbers. Each waybill is checked for format and duplicates,
 * validated remotely and stored through the presenter under list type 3. The stored records show
 * in a selectable list, and uploading sends the selected ones tagged with the bag code and
 * destination. The upload success handler reads scanBaseList, which generateUpData fills, so a
 * batch must be generated before its callback can mark those codes.
 */
package com.uc56.ucexpress.activitys.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.uc56.ucexpress.activitys.QareaAllActivity;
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
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.pda.delivery.NewPdaDeliveryPresenter;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 装袋扫描功能
 * */
public class BaggingScanActivity extends CoreActivity {

    /**
     * Assigned by the generated view binding during ButterKnife.bind, so these views are null
     * before bind and after unbind.
     */
    TitleBar titleBar;

    TextView chooseFilterBtn;
    TextView hadChooseFilterTv;

    EditText bgCodeEdit;// 袋号
    ImageView bgScanImage;

    EditText waybillCodeEditText;// 运单号
    ImageView scanImage;// 扫描按钮

    EditText mDestination;//目的地

    RecyclerView recyclerView;


    /**
     * Reads and writes the locally stored scan records; this screen always uses list type 3 with
     * it.
     */
    private NewPdaDeliveryPresenter newPdaDeliveryPresenter;
    private DeliverScanAdapter deliverScanAdapter;
    /**
     * Time in milliseconds of the last click that onViewClick accepted, used for its 600 ms guard.
     */
    private long lastClick = 0;
    /**
     * The chosen destination; stays null until the picker returns an area, and both the entry
     * check and the upload check refuse to proceed while it is null.
     */
    private DistrictBean qArea = null;
    /**
     * Scan codes of the most recent upload batch: generateUpData overwrites it and the upload
     * success callback passes it to updateStatus.
     */
    private List<String> scanBaseList=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bagging_scan);
        // Binding must happen before initView, which dereferences every bound view.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void initView() {
        initTitle(R.string.new_bagging_scan);

        // Created before updateData runs at the end of initView, which needs it.
        newPdaDeliveryPresenter = new NewPdaDeliveryPresenter();

        //选择目的地
        mDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TActivityUtils.jumpToActivityForResult(BaggingScanActivity.this, QareaAllActivity.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // A cancelled picker keeps whatever destination was chosen before.
                        if (resultCode != RESULT_OK) {
                            return;
                        }
                        qArea = (DistrictBean) data.getParcelableExtra("area");
                        if (null == qArea) {
                            return;
                        }
                        mDestination.setText(qArea.getName());
                        // The name is shown as text and the code is kept in the tag, where
                        // generateUpData reads it back as the center code.
                        mDestination.setTag(qArea.getCode());
                    }
                });
            }
        });

        //监听软键盘
        EditViewUtils.listenSoftInput(waybillCodeEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShowing) {
                // Only the keyboard closing matters here.
                if (isShowing) {
                    return;
                }
                //软键盘关闭时，清除EditText的焦点
                if (waybillCodeEditText.isFocused()) {
                    // Clearing focus fires the focus listener below, so closing the keyboard also
                    // submits the typed waybill.
                    waybillCodeEditText.clearFocus();
                }
            }
        });

        //监听软键盘回车键
        EditViewUtils.listenSoftAction(waybillCodeEditText, new EditViewUtils.ISoftAction() {
            @Override
            public void actionDo() {
                checkWayBillAndPutList();
            }
        });

        //输入框失去焦点，验证运单号，插入数据库
        waybillCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    return;
                }
                // Both the Enter key and losing focus can submit the same input, which is one
                // reason the validation callback checks isRepeat again before inserting.
                checkWayBillAndPutList();
            }
        });

        //RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        deliverScanAdapter = new DeliverScanAdapter(recyclerView, new ViewClickListener() {
            @Override
            public void onClick(int id, Object data) {
                if (id == R.id.choose_cb) {
                    // A checkbox toggle only refreshes the select-all and upload states; the input
                    // fields stay as they are.
                    updateUI(false);
                } else if (id == R.id.del_tv) {
                    ScanBase scanBase = (ScanBase) data;
                    deleteData(scanBase);
                }

            }
        });
        recyclerView.setAdapter(deliverScanAdapter);

        // Shows records already stored under list type 3 when the screen opens.
        updateData();
    }

    //刷新UI
    private void updateUI(boolean isCleanScan) {
        chooseFilterBtn.setSelected(deliverScanAdapter.isAllSelected());
        findViewById(R.id.upload_btn).setEnabled(deliverScanAdapter.hasSelectedData());
        if (isCleanScan) {
            bgCodeEdit.setText("");
            waybillCodeEditText.setText("");
        }
    }

    //更新数据
    private void updateData() {
        // Type 3 is the same list type passed to isRepeat, updateStatus and the scanner's
        // SCAN_DELIVERY extra.
        deliverScanAdapter.setScanDataList(newPdaDeliveryPresenter.getAllList(3));
    }

    //删除数据
    private void deleteData(ScanBase scanBase) {
        if (null == scanBase) {
            return;
        }
        // After the delete, the whole list is reloaded from the presenter instead of removing a
        // single row.
        newPdaDeliveryPresenter.deleteData(scanBase);
        //清空完信息 刷新列表数据
        updateData();
    }

    //验证运单号 插入数据库
    public void checkWayBillAndPutList() {
        // Checks run in this order: empty, format, bag code, destination, local duplicate, then
        // remote validation; the first one that fails stops the rest.
        final String bill = waybillCodeEditText.getText().toString();
        if (TextUtils.isEmpty(bill)) {
            return;
        }
        //验证格式
        if (!WaybillUtils.checkBill(bill)) {
            // A malformed waybill is cleared without any message.
            waybillCodeEditText.setText("");
            return;
        }
        //检查是否输入袋号
        if (TextUtils.isEmpty(bgCodeEdit.getText().toString())) {
            UIUtil.showToast("请扫描或输入袋号");
            return;
        }
        String mDestinationTxt = mDestination.getText().toString();
        // The check fails if no area was picked or if the text field is empty.
        if (null == qArea || TextUtils.isEmpty(mDestinationTxt)) {
            UIUtil.showToast("请选择目的地");
            return;
        }

        //检查是否已经录入
        if (newPdaDeliveryPresenter.isRepeat(bill, 3)) {
            UIUtil.showToast(String.format(getString(R.string.new_bill_scanned_please_verify), bill));
            return;
        }

        //验证单号
        final String billCode = bill;
        // Validation is asynchronous. The final local billCode keeps the value that was checked,
        // even if the field changes before the callback runs.
        BillValidLogical.getInstance().validWaybill(this, bill, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object data) {
                if (null == data) {
                    UIUtil.showToast("该运单" + billCode + "不存在");
                    return;
                }
                BillValidBean bean = (BillValidBean) data;
                // Only status "2000" counts as valid; any other status, like a null response, is
                // reported as a nonexistent waybill.
                if (bean.getStatus().equals("2000")) {
                    // Checked again because another submission of the same bill may have been
                    // stored while this request was pending.
                    if (newPdaDeliveryPresenter.isRepeat(billCode, 3)) {
                        return;
                    }
                    newPdaDeliveryPresenter.insertDao(billCode,"05");
                    updateData();
                    clearDataAndShowInput();
                } else {
                    UIUtil.showToast("该运单" + billCode + "不存在");
                }
            }
        });
    }

    /**
     * After 300 ms, empties the waybill field and gives it focus again so the next number can be
     * entered straight away.
     */
    private void clearDataAndShowInput() {
        waybillCodeEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                waybillCodeEditText.setText("");
                waybillCodeEditText.requestFocus();
            }
        }, 300);
    }

    public void onViewClick(View view) {

        // Example: an accepted click at 1000 ms sets lastClick to 1000, so a click at 1500 is
        // dropped because 1600 > 1500, while one at 1600 passes because 1600 > 1600 is false.
        if (lastClick + 600L > System.currentTimeMillis()) {
            return;
        }
        lastClick = System.currentTimeMillis();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.bg_sacn_image:
                //扫描袋号
                bundle.putString("scanType", "0-1000");
                goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(bundle), new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != RESULT_OK) {
                            return;
                        }
                        String code = data.getStringExtra("code");
                        // The bound field is null once the views are unbound, so the result is
                        // ignored in that case.
                        if (null != bgCodeEdit) {
                            bgCodeEdit.setText(code);
                        }
                    }
                });
                break;
            case R.id.sacn_image:
                //扫描，进入扫描界面哦
                bundle.putString("title_scan", getString(R.string.new_bagging_scan));
                // SCAN_DELIVERY 3 matches this screen's list type; when the scanner returns, the
                // list is reloaded whatever the result code.
                bundle.putInt("SCAN_DELIVERY", 3);

                goToActivityCamera(SendScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        updateData();
                    }
                });
                break;
            case R.id.choose_filter_linear:
                //全选
                chooseFilterBtn.setSelected(!chooseFilterBtn.isSelected());
                if (chooseFilterBtn.isSelected()) {
                    deliverScanAdapter.selectAll();
                } else {
                    deliverScanAdapter.resetSelect();
                }
                deliverScanAdapter.notifyDataSetChanged();
                break;
            case R.id.upload_btn:
                //上传
                if (TextUtils.isEmpty(bgCodeEdit.getText().toString())) {
                    UIUtil.showToast("请扫描或输入袋号");
                    return;
                }

                String mDestinationTxt = mDestination.getText().toString();
                if (null == qArea || TextUtils.isEmpty(mDestinationTxt)) {
                    UIUtil.showToast("请选择目的地");
                    return;
                }

                // generateUpData returns null when nothing is selected, and that case ends here
                // without a message.
                List<DeliveryScanResp> upScanDataList = generateUpData(deliverScanAdapter.getSelectedData());
                if (null == upScanDataList || upScanDataList.isEmpty()) {//不存在数据 直接返回
                    return;
                }

                //网络请求
                BillValidLogical.getInstance().upDeliveryScanRecord(
                        this,
                        upScanDataList,
                        new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object o) {
                                // A null response leaves both the selection and the stored records
                                // untouched.
                                if (null == o) {
                                    return;
                                }
                                BaseResp respData = (BaseResp) o;
                                if (respData.isSuccess()) {//上传成功删除
                                    deliverScanAdapter.delSelectedAppData();

                                    // After 50 ms the fields are reset and the uploaded codes get
                                    // their status updated. The list is reloaded last so that it
                                    // reflects the new status.
                                    bgCodeEdit.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            //重置UI
                                            updateUI(true);
                                            newPdaDeliveryPresenter.updateStatus(scanBaseList,3);
                                            updateData();
                                        }
                                    }, 50);

                                }
                            }
                        });


                break;
        }
    }

    @Override
    public String getApplicationCode() {
        // Code and name that identify this screen to CoreActivity.
        return "zdsm";
    }

    @Override
    public String getApplicationName() {
        return "装袋扫描";
    }

    //生成要上传的数据
    private List<DeliveryScanResp> generateUpData(List<ScanBase> scanBaseList) {
        if (null == scanBaseList || scanBaseList.isEmpty()) {
            return null;
        }
        List<DeliveryScanResp> upScanList = new ArrayList<>();
        this.scanBaseList.clear();
        for (ScanBase scanBase : scanBaseList) {

            this.scanBaseList.add(scanBase.getScanCode());
            DeliveryScanResp deliveryScanResp = new DeliveryScanResp();

            // Upload time and task number each read the clock per record, so they can differ
            // within one batch.
            deliveryScanResp.setBarUploadTime(System.currentTimeMillis());
            deliveryScanResp.setBillSource(2);
            deliveryScanResp.setDeleteFlag(0);
            deliveryScanResp.setScanCode(scanBase.getScanCode());
            deliveryScanResp.setScanEmpCode(BMSApplication.sBMSApplication.getDaoInfoYh().getUserCode());
            deliveryScanResp.setScanEmpName(BMSApplication.sBMSApplication.getDaoInfoYh().getUserName());
            deliveryScanResp.setScanOrgCode(BMSApplication.sBMSApplication.getDaoInfoYh().getDeptCode());
            deliveryScanResp.setScanOrgName(BMSApplication.sBMSApplication.getDaoInfoYh().getDeptName());
            deliveryScanResp.setScanTime(DateUtil.getTime(scanBase.getScanDate()));
            deliveryScanResp.setTaskType("PDA_SCAN_TYPE_PACK_CREATE");//扫描类型
            deliveryScanResp.setTaskNo(System.currentTimeMillis() + "");//任务号

            // 扫描数据填写袋号，目的地填写中心名称和编码
            deliveryScanResp.setScanDataCode(bgCodeEdit.getText().toString());
            String mDestinationTxt = mDestination.getText().toString();
            String mDestinationCode = (String) mDestination.getTag();
            deliveryScanResp.setScanDataCenterName(mDestinationTxt);
            deliveryScanResp.setScanDataCenterCode(mDestinationCode);
            // Device data id is a time string, then "ucb", then a random number from 0 to 999, so
            // two records built in the same moment can receive the same id.
            deliveryScanResp.setDeviceDataId(DateUtil.getDeliveryScanDataTime() + "ucb" + new Random().nextInt(1000));
            upScanList.add(deliveryScanResp);
        }
        return upScanList;
    }
}
