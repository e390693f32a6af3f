/*
 * Collects pickup waybill numbers, checks each with the server so numbers already recorded are
 * refused, stores accepted ones through PdaScanPresenter, and uploads them in one batch. Numbers
 * arrive from the keyboard's editor action, from the soft keyboard closing, or from the camera
 * barcode screen. The list, the count text and mScanNum are always re-read from the presenter's
 * status-1 records by updateUIData, which runs after every add, delete, camera return and finished
 * upload. Upload turns each record into a CollectWaybillBean stamped with the logged-in user's
 * department, employee, device and a per-screen stowage number. The beans are sent one at a time,
 * and the presenter marks the records uploaded only after the last one succeeds.
 */
package com.uc56.ucexpress.activitys.pda;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.NewLoginActivity;
import com.uc56.ucexpress.activitys.barcode.pda.PdaScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.BillScanAdapter;
import com.uc56.ucexpress.beans.collection.CheckWaybillRes;
import com.uc56.ucexpress.beans.collection.CollectWaybillBean;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.beans.login.LoginInfoBean;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.blue.ScalerDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.CollectionService;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.pda.PdaScanPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.ProgressDialogUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.DividerItemDecoration;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceiveScanActivity extends CoreActivity {
    /**
     * Cap on pending scans; insertData and the camera button both compare mScanNum against it
     * before adding more.
     */
    public static int SCAN_NUM_MAX = 50; //最多批量提交50条，
    @BindView(R.id.waybill_code)
    public NumberLetterEditText waybillEditText;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.weight_et)
    protected ClearEditText weightEditText;
    @BindView(R.id.scan_count_tv)
    public TextView scanCountTv;//扫描总数
    @BindView(R.id.long_term_cb)
    public CheckBox longTermCheckBox;//长降标识
    @BindView(R.id.ralat_long_term)
    public View longTermView;

    protected BillScanAdapter billScanAdapter;
    protected PdaScanPresenter pdaScanPresenter;
    /**
     * Copied from the presenter list size in updateUIData and never incremented directly, so it
     * only changes when that refresh runs.
     */
    private int mScanNum = 0;

    private String deptCode;
    private String deptName;
    private String deviceCode;
    private String empCode;
    private String empName;
    private String operEmpCode;
    private String operEmpName;
    private String stowageNo;

    /**
     * Used only to ask the server whether a number has already been collected before it is stored.
     */
    CollectionService api = new CollectionService();

    /**
     * Read once when the activity object is built; initData copies its fields, so the logged-in
     * user is both the employee and the operator on every upload.
     */
    LoginInfoBean daoInfoYh = BMSApplication.sBMSApplication.getDaoInfoYh();

    /**
     * initData overwrites this with the login user map's value, so the literal only applies before
     * that call.
     */
    private String bizSource = "2";//业务来源，默认2

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rec_scan);
        // Binding must follow setContentView so the ids resolve, and must precede initView and
        // initData, which use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.receive_scan);
        waybillEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        // Weight is limited to 0 to 9999.99 and at most 7 characters, which "9999.99" exactly
        // fills.
        weightEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0.0F, 9999.99F), new InputFilter.LengthFilter(7), new NumRangeInputFilter(2)});
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Send, done, next and go actions, plus Enter on key-down only (so one press is handled
        // once), submit the field; returning true consumes the action even for blank input.
        waybillEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    //处理事件
                    String bill = waybillEditText.getText().toString().trim().toUpperCase();
                    if (TextUtils.isEmpty(bill)) return true;
                    insertData(bill);
                    return true;
                }
                return false;
            }
        });

        // Submits when the soft keyboard hides and ignores the open event; a valid number clears
        // the field, so a later hide finds it empty and does nothing.
        EditViewUtils.listenSoftInput(waybillEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean status) {
                if (status) {

                } else {
                    String bill = waybillEditText.getText().toString().trim().toUpperCase();
                    if (TextUtils.isEmpty(bill)) return;
                    insertData(bill);
                }
            }
        });
    }

    protected void initData() {
        deptCode = daoInfoYh.getDeptCode();
        deptName = daoInfoYh.getDeptName();
        empName = daoInfoYh.getUserName();
        empCode = daoInfoYh.getUserCode();
        operEmpName = daoInfoYh.getUserName();
        operEmpCode = daoInfoYh.getUserCode();
        deviceCode = NewLoginActivity.mImsi;
        // "P" plus the time this screen started, so every bean uploaded from this screen instance
        // shares the same stowage number.
        stowageNo = "P" + DateHelper.GetScanTime();

        bizSource = daoInfoYh.getUserMap().getOpBizSource();

        pdaScanPresenter = new PdaScanPresenter(this);
        // A row's delete button removes that record from the presenter store, then the list and
        // count are refreshed from it.
        billScanAdapter = new BillScanAdapter(this, recyclerView, new ViewClickListener() {
            @Override
            public void onClick(int resid, Object obj) {
                switch (resid) {
                    case R.id.delect_tv:
                        if (null != obj && obj instanceof PdaScanBase) {
                            pdaScanPresenter.delPdaScan((PdaScanBase) obj);
                            updateUIData();
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(billScanAdapter);
        // The first fill of the list and count runs 100 ms later on the view's queue, so mScanNum
        // stays 0 until then.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUIData();
            }
        }, 100);

    }

    @OnClick({R.id.blue_data_tv, R.id.img_scan, R.id.upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_scan:
                // Limit check before opening the camera; the current count is also passed in the
                // bundle.
                if (mScanNum >= SCAN_NUM_MAX) {
                    UIUtil.showToast("批量提交最多只能提交" + SCAN_NUM_MAX + "条");
                    return;
                }

                // The barcode screen gets the current weight text, task type 1 and the long-term
                // flag as 1 or 0.
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.receive_scan));
                String weightVal = weightEditText.getText().toString();
                bundle.putString("KEY_WEIGHT_PARAMS", weightVal);
                bundle.putInt("key_task_type", 1);//揽件
                bundle.putInt("key_long_term_params", longTermCheckBox.isChecked() ? 1 : 0);//长降标识
                bundle.putInt("key_int_scan_num", mScanNum);//扫描数量
                goToActivityCamera(PdaScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        switch (resultCode) {
                            case Activity.RESULT_OK:
                                if (data != null) {
                                    weightEditText.setText(data.getStringExtra("KEY_WEIGHT_PARAMS"));
                                }
                                updateUIData();
                                break;
                        }
                    }
                });
                break;
            case R.id.blue_data_tv://蓝牙获取数据
                // Only a String result from the scale dialog fills the weight field; any other
                // result is ignored.
                ScalerDialog scalerDeviseDialog = new ScalerDialog(this);
                scalerDeviseDialog.showScalerValue(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object obj) {
                        if (null != obj && obj instanceof String) {
                            weightEditText.setText((String) obj);
                        }
                    }
                });
                break;
            case R.id.upload:
                uploadData();
                break;
        }
    }

    //单号输入事件
    protected void insertData(final String text) {
        // A number failing WaybillUtils.checkBill, or a null presenter, is dropped silently and
        // the text stays in the field.
        if (WaybillUtils.checkBill(text) && null != pdaScanPresenter) {
            if (mScanNum >= SCAN_NUM_MAX) {
                UIUtil.showToast("批量提交最多只能提交" + SCAN_NUM_MAX + "条");
                return;
            }

            // The field is cleared before the server answers, so the next number can be entered
            // meanwhile; the scanned value lives on in the captured parameter.
            waybillEditText.setText("");
            //检查运单号是否已经存在，已经揽件则提示
            HashMap<String, String> paramsMap = new HashMap<>();
            // Only the first 12 characters are checked, e.g. "ABCDEFGHIJKL01" is sent as
            // "ABCDEFGHIJKL", while the full text is what gets stored.
            if (text.length() > 12) {//运单号只截取前12位
                paramsMap.put("waybillNo", text.substring(0, 12));
            } else {
                paramsMap.put("waybillNo", text);
            }
            api.checkWaybillAction(paramsMap, new RestfulHttpCallback<CheckWaybillRes>() {
                @Override
                public void onSucess(CheckWaybillRes obj) {
                    super.onSucess(obj);
                    // A true result means already collected and nothing is stored; otherwise the
                    // weight read now, not at scan time, and the checkbox state are stored with
                    // the number as type 1.
                    if (obj.isData()) {//true 已经揽件
                        UIUtil.showToast("该单号已录单");
                    } else {
                        String weight = weightEditText.getText().toString();
                        pdaScanPresenter.insertPdaScanByScanCodeNew(text, 1, weight,longTermCheckBox.isChecked());
                        waybillEditText.requestFocus();
                        updateUIData();
                    }
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    // On failure the number is not stored, and since the field is already empty it
                    // has to be entered again.
                    UIUtil.showToast(e.getMessage());
                }
            });
        }
    }

    /**
     * Reads the status-1 records, writes the count after the haded_scan_ prefix (0 for null or
     * empty), hands the list to the adapter and resyncs mScanNum.
     */
    protected void updateUIData() {
        if (null == pdaScanPresenter) return;
        List<PdaScanBase> list = pdaScanPresenter.getDataByUIStatus(1);
        StringBuilder countStr = new StringBuilder();
        countStr.append(getString(R.string.haded_scan_));
        countStr.append(list != null && !list.isEmpty() ? list.size() + "" : "0");
        scanCountTv.setText(countStr.toString());
        billScanAdapter.updataData(list);
        mScanNum = list != null && !list.isEmpty() ? list.size() : 0;
    }

    /**
     * 收件上传
     */
    protected void uploadData() {
        if (null == pdaScanPresenter) return;
        String text = waybillEditText.getText().toString();
        // This snapshot is what doUploadWaybill later passes to uploadYhSuccess to mark as
        // uploaded.
        pdaScanBases = pdaScanPresenter.getDataByUIStatus(1);
        if (null != pdaScanBases && !pdaScanBases.isEmpty()) {
            // Rebuilt from scratch on every upload, so beans and their success flags from an
            // earlier run are discarded.
            waybillList.clear();
            for (PdaScanBase pdaScanBase : pdaScanBases) {
                String dateStr = DateUtil.getYMDHMS(pdaScanBase.getScanDate());
                final CollectWaybillBean uploadWaybillBean = new CollectWaybillBean(pdaScanBase.getScanCode(), pdaScanBase.getGoodsWeight(),dateStr);
                uploadWaybillBean.setDeptCode(deptCode);
                uploadWaybillBean.setDeptName(deptName);
                uploadWaybillBean.setEmpCode(empCode);
                uploadWaybillBean.setEmpName(empName);
                uploadWaybillBean.setOperEmpCode(operEmpCode);
                uploadWaybillBean.setOperEmpName(operEmpName);
                uploadWaybillBean.setDeviceCode(deviceCode);
                uploadWaybillBean.setStowageNo(stowageNo);
                uploadWaybillBean.setBizSource(bizSource);
                waybillList.add(uploadWaybillBean);
            }
            // A new dialog per upload; doUploadWaybill dismisses it once the last bean has
            // succeeded.
            progressDialogUtil = new ProgressDialogUtil(this);
            progressDialogUtil.showProgressDialog();
            doUploadWaybill();
        } else if (!WaybillUtils.checkBill(text)) {
        }
    }

    /**
     * Snapshot of the records being uploaded, read again when marking them done.
     */
    List<PdaScanBase> pdaScanBases;

    /**
     * Beans for the current upload, walked in order by doUploadWaybill.
     */
    List<CollectWaybillBean> waybillList = new ArrayList<>();

    /**
     * The bean whose request is in flight; the callback marks this field, which works because only
     * one request is sent at a time.
     */
    CollectWaybillBean uploadWaybill;

    private ProgressDialogUtil progressDialogUtil;

    // 逐条上传，每条成功后继续上传下一条，全部完成后更新本地状态
    private void doUploadWaybill() {
        // Each call scans from the start for the first unsent bean, sends it and returns; the
        // success callback re-enters, so three beans take four calls, the fourth finding all sent.
        for (int i = 0; i < waybillList.size(); i++) {
            CollectWaybillBean uploadBean = waybillList.get(i);
            if (!uploadBean.isUploadSuccess()) {
                uploadWaybill = uploadBean;
                pdaScanPresenter.uploadYh(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object obj) {
                        uploadWaybill.setUploadSuccess(true);
                        doUploadWaybill();
                    }
                }, uploadWaybill);
                return;
            }
            // Reached only when every bean is marked, because any unsent one returns earlier; then
            // the dialog closes, the snapshot is marked uploaded and its callback refreshes the
            // list.
            if (i == (waybillList.size() - 1)) {
                progressDialogUtil.dismiss();
                UIUtil.showToast("上传成功");
                pdaScanPresenter.uploadYhSuccess(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object obj) {
                        updateUIData();
                    }
                }, pdaScanBases.toArray(new PdaScanBase[pdaScanBases.size()]));
            }
        }
    }

}
