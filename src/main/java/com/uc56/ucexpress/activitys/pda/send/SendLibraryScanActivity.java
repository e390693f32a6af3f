/*
 * Runs the send-out scanning screen for one task. onCreate requires four intent extras (task id,
 * car number, vehicle number and next station code), binds the layout, then wires waybill entry,
 * the weight field and a list of scanned records. A waybill code entered through a keyboard
 * action, or left in the field when the soft keyboard closes, goes to insertAndUploadData. That
 * method rejects duplicates, builds a record from the current weight, the long-term flag and the
 * task fields, and uploads it on its own through PdaSendPresenter. List refreshes from the upload
 * callback, row deletes, camera-scan results and a bus event all go through updateUIData, and
 * DBUpdateServer.sTaskingId holds this task id from initData until onDestroy.
 */
package com.uc56.ucexpress.activitys.pda.send;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.lib.event.TEvent;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.pda.PdaSendScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.BillScanAdapter;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.config.Config;
import com.uc56.ucexpress.dialog.blue.ScalerDialog;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.pda.send.PdaSendPresenter;
import com.uc56.ucexpress.services.DBUpdateServer;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.InputFilterMinMax;
import com.uc56.ucexpress.util.NumRangeInputFilter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.ClearEditText;
import com.uc56.ucexpress.widgets.DividerItemDecoration;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

public class SendLibraryScanActivity extends CoreActivity {
    public NumberLetterEditText waybillEditText;

    protected RecyclerView recyclerView;
    protected ClearEditText weightEditText;
    public TextView scanCountTv;
    public CheckBox longTermCheckBox;

    public Button uploadBtn;

    protected BillScanAdapter billScanAdapter;
    protected PdaSendPresenter pdaSendPresenter;
    protected BillVolidatePresenter billVolidatePresenter;
    /**
     * Filled from the intent in onCreate. All four are non-empty once onCreate gets past its
     * check, and they go into every scanned record and into the camera-scan launch bundle.
     */
    private String taskId = "";
    private String carNumber = "";
    private String vehicleNumber = "";
    private String nextStationcode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        taskId = getIntent().getStringExtra("key_task_id");
        carNumber = getIntent().getStringExtra("key_carNumber");
        vehicleNumber = getIntent().getStringExtra("key_vehicleNumber");
        nextStationcode = getIntent().getStringExtra("key_next_station_code_string");

        // If any extra is missing, the screen finishes before setContentView and ButterKnife.bind,
        // so no view field is ever set. The bind has to stay ahead of initView and initData
        // because both use the bound views.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(carNumber) || TextUtils.isEmpty(vehicleNumber)
                || TextUtils.isEmpty(nextStationcode)) {
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }

        setContentView(R.layout.activity_rec_scan);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void processEvent(TEvent event) {
        super.processEvent(event);
        // Lets other code post this event to make this screen reload its list.
        if (event.getMainEvent() == Config.EVEBUS_PDA_SCAN_REFRESH) {
            updateUIData();
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.send_out);

        // Reuses the title bar's right-hand text as a link that opens ScanRecordListActivity for
        // this task with key_task_state 1.
        if (titleBar != null) {
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
            titleBar.getRightTextView().setText(R.string.upload_success);
            titleBar.getRightTextView().setTextColor(getResources().getColor(R.color.white));
            titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_task_id", taskId);
                    bundle.putInt("key_task_state", 1);
                    TActivityUtils.jumpToActivity(SendLibraryScanActivity.this, ScanRecordListActivity.class, bundle);
                }
            });
        }

        billVolidatePresenter = new BillVolidatePresenter(this);

        // Upper-casing here only changes what is displayed, so the submit paths upper-case the
        // text again with toUpperCase when they read it. The weight filters that follow cap the
        // value at 9999.99 and the length at 7 characters, which is exactly the length of
        // "9999.99", and limit the decimals to 2 as their own notes say.
        waybillEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        //最大输入值、最大长度、小数位个数
        weightEditText.setFilters(new InputFilter[]{new InputFilterMinMax(0, 9999.99f),//最大输入值
                new InputFilter.LengthFilter(7),//长度过滤器
                new NumRangeInputFilter(2)});

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        /**
         * 监听软键盘的操作
         * */
        waybillEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Treats the send, next, done and go IME actions, or an Enter key press, as a
                // submit. Only ACTION_DOWN counts, so the matching key-up does not submit a second
                // time. Returning false for anything else keeps default handling, while true
                // consumes the event even when the field is empty.
                boolean isSoftInput = false;
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    isSoftInput = true;
                }
                if (!isSoftInput) {
                    return false;
                }

                String code = waybillEditText.getText().toString().trim().toUpperCase();
                //校验字符串
                if (TextUtils.isEmpty(code)) {
                    return true;
                }
                insertAndUploadData(code);
                return true;
            }
        });
        //运单输入框软键盘监听
        EditViewUtils.listenSoftInput(waybillEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isActive) {
                // Keyboard closing is a second submit path. insertAndUploadData clears a valid
                // code from the field, so if both paths fire for one entry, the later one finds
                // the field empty and does nothing.
                if (!isActive) {
                    String code = waybillEditText.getText().toString().trim().toUpperCase();
                    //校验字符串
                    if (TextUtils.isEmpty(code)) {
                        return;
                    }
                    insertAndUploadData(code);
                }
            }
        });

        // Hidden on this screen because each record is uploaded as it is scanned in
        // insertAndUploadData.
        uploadBtn.setVisibility(View.GONE);
    }

    /**
     * Every refresh point in this class calls this method, and its body is empty here, so what a
     * refresh actually does is left to any override.
     */
    protected void updateUIData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the task id that initData published. This also runs when onCreate finished early,
        // in which case this screen never set it.
        DBUpdateServer.sTaskingId = "";
    }

    protected void initData() {
        // A static field shared with DBUpdateServer, so it holds the task of whichever screen ran
        // initData last.
        DBUpdateServer.sTaskingId = taskId;

        pdaSendPresenter = new PdaSendPresenter(this);

        billScanAdapter = new BillScanAdapter(this, recyclerView, new ViewClickListener() {
            @Override
            public void onClick(int code, Object data) {
                // Handles only taps on a row's delete control that carry a PdaScanBase; any other
                // code or data is ignored.
                if (code == R.id.delect_tv && data != null && data instanceof PdaScanBase) {
                    ICallBackListener callBackListener = new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            updateUIData();
                        }
                    };
                    PdaScanBase pdaScanBase = (PdaScanBase) data;
                    // A record with no device data id is removed only through delPdaScan, and the
                    // refresh runs at once. Otherwise pdaSendDelete is called, and the refresh
                    // waits for its callback.
                    if (pdaScanBase.isDeviceDataIdNull()) {
                        pdaSendPresenter.delPdaScan(pdaScanBase);
                        callBackListener.onCallBack();
                    } else {
                        pdaSendPresenter.pdaSendDelete(pdaScanBase, callBackListener);
                    }
                }
            }
        });
        recyclerView.setAdapter(billScanAdapter);
        // Posts the first refresh 100 ms later instead of running it inline, so it runs after
        // onCreate returns and the adapter is attached.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUIData();
            }
        }, 100);
    }

    /**
     * One handler serves all bound clicks and branches on view id; an id without a case does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upload:
                UIUtil.showToast(R.string.upload_success);
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.blue_data_tv://蓝牙
                // Only a String result from ScalerDialog's callback replaces the weight text; null
                // or other types are ignored.
                new ScalerDialog(this).showScalerValue(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object data) {
                        if (data != null && data instanceof String) {
                            weightEditText.setText((String) data);
                        }
                    }
                });
                break;
            case R.id.img_scan://拍照扫描
                // Passes the current weight, the long-term flag as 1 or 0, task type 2 and all
                // four task fields, so the camera screen gets the same task values this screen was
                // started with.
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.send_out_scan));
                bundle.putString("KEY_WEIGHT_PARAMS", weightEditText.getText().toString());
                bundle.putInt("key_task_type", 2);
                bundle.putInt("key_long_term_params", longTermCheckBox.isChecked()? 1:0);
                bundle.putString("key_task_id", taskId);
                bundle.putString("key_carNumber", carNumber);
                bundle.putString("key_vehicleNumber", vehicleNumber);
                bundle.putString("key_next_station_code_string", nextStationcode);
                goToActivityCamera(PdaSendScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        switch (resultCode) {
                            case RESULT_OK:
                                // On RESULT_OK the weight set by the camera screen is copied back,
                                // and the list refreshes even if no intent came back. A cancel
                                // changes nothing.
                                if(data != null){
                                    weightEditText.setText(data.getStringExtra("KEY_WEIGHT_PARAMS"));
                                }
                                updateUIData();
                                break;
                            case RESULT_CANCELED:
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
        }
    }

    /**
     * 插入并上传数据
     *
     * @param billCode
     */
    protected void insertAndUploadData(final String billCode) {
        // Does nothing for a code WaybillUtils rejects, and that text stays in the field. A code
        // that passes is cleared before the duplicate check, so a duplicate is cleared too.
        if (WaybillUtils.checkBill(billCode) && pdaSendPresenter != null) {
            waybillEditText.setText("");
            // For example, scanning the same code twice shows bill_scanned_please_verify with the
            // code filled into its format, and the second scan uploads nothing.
            if (pdaSendPresenter.hasScanByPda(billCode)) {//已扫描提示
                UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), billCode));
                return;
            }

            // Takes the weight exactly as typed at the moment of scanning, and it may be empty;
            // the long-term box state and the task fields go into the same record.
            String weight = weightEditText.getText().toString();
            final PdaScanBase pdaScanBase = pdaSendPresenter.getPdaScanBySend(billCode, taskId, weight, carNumber, vehicleNumber, longTermCheckBox.isChecked(), nextStationcode);
            ICallBackResultListener iCallBackResultListener = new ICallBackResultListener() {
                @Override
                public void onCallBack(Object data) {
                    // Cleared first on every callback, whatever the result.
                    pdaSendPresenter.pdaScanApiByOne = null;
                    // Only a Boolean true counts as success. In that case the long-term box is
                    // reset so it applies to this one record. If isAreaFlag accepts the bill, a
                    // second pdaSendUploadByOne call is made with true as an extra argument.
                    if (data != null && data instanceof Boolean && ((Boolean) data)) {
                        //成功重置长期停留标签
                        longTermCheckBox.setChecked(false);
                        //区域提醒
                        if (billVolidatePresenter.isAreaFlag(billCode)) {
                            pdaSendPresenter.pdaSendUploadByOne(new ICallBackResultListener() {
                                @Override
                                public void onCallBack(Object data) {
                                    waybillEditText.requestFocus();
                                    updateUIData();
                                }
                            }, pdaScanBase, billVolidatePresenter, true);
                        }
                    }
                    // Runs on success and on failure alike, putting focus back in the waybill
                    // field for the next scan.
                    waybillEditText.requestFocus();
                    updateUIData();
                }
            };
            // Starts the upload; all of the result handling above runs later, inside this
            // callback.
            pdaSendPresenter.pdaSendUploadByOne(iCallBackResultListener, pdaScanBase, billVolidatePresenter);
        }
    }
}
