/*
 * Lets the user scan waybill codes into one bagging task and then upload them. The launching
 * intent must carry a task id and a district with a non-empty code, or the screen closes at once.
 * Codes can be submitted from the keyboard or by closing the soft keyboard. Either way they pass
 * through insertData, which checks the format, rejects codes the presenter already holds and
 * validates the bill before storing it with the task, asset code and district. While the screen is
 * open, the task id is published in DBUpdateServer.sTaskingId, and it is cleared on destroy.
 */
package com.uc56.ucexpress.activitys.pda.bagging;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.pda.PdaSendScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.BillScanAdapter;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.pda.bag.PdaBagPresenter;
import com.uc56.ucexpress.services.DBUpdateServer;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.DividerItemDecoration;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.List;

public class BaggingScanListActivity extends CoreActivity {

    public NumberLetterEditText waybillEditText;
    public TextView scanCountTv;
    public RecyclerView recyclerView;

    private BillScanAdapter billScanAdapter;
    private PdaBagPresenter pdaBagPresenter;
    private String taskId = "";//任务Id
    private String assetCoding = "";
    private String bagCode = "";//包代码
    /**
     * Next-station district from the intent. onCreate only continues when it is non-null and has a
     * non-empty code, so later getName and getCode calls rely on that.
     */
    private DistrictBean qArea = null;

    private BillVolidatePresenter billVolidatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The extras are read inside a try, so an exception while reading them leaves the
            // defaults in place instead of crashing. A missing string extra becomes null, which
            // the check below treats like an empty value.
            taskId = getIntent().getStringExtra("key_task_id");
            bagCode = getIntent().getStringExtra("key_bag_code");
            assetCoding = getIntent().getStringExtra("key_assets_code_string");
            qArea = getIntent().getParcelableExtra("key_qarea_string");
        } catch (Exception ignored) {
        }
        // Nothing is inflated until this check passes, so a screen that finishes here never builds
        // its views.
        if (TextUtils.isEmpty(taskId) || qArea == null || TextUtils.isEmpty(qArea.getCode())) {
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }
        setContentView(R.layout.activity_enter_warehousing_scan);
        // Binding must come before initView, because initView uses the bound edit text and list.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.new_bagging_scan);

        // Shares the active task id through a static on DBUpdateServer. onDestroy resets it to an
        // empty string.
        DBUpdateServer.sTaskingId = taskId;

        pdaBagPresenter = new PdaBagPresenter(this);
        billVolidatePresenter = new BillVolidatePresenter(this);
        // Shows typed text in capitals. Submitted codes are also upper-cased separately before
        // use, so both views of the code match.
        waybillEditText.setTransformationMethod(new AllCapTransformationMethod(true));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // A click on the delete view removes that record through the presenter. Other view ids,
        // and payloads that are not PdaScanBase, are ignored.
        billScanAdapter = new BillScanAdapter(this, recyclerView, new ViewClickListener() {
            @Override
            public void onClick(int viewId, Object data) {
                if (viewId == R.id.delect_tv && data != null && data instanceof PdaScanBase) {
                    pdaBagPresenter.delScan((PdaScanBase) data);
                    updateUIData();
                }
            }
        });
        recyclerView.setAdapter(billScanAdapter);
        waybillEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits on any of four IME actions or on an Enter key-down, so both a soft
                // keyboard and a device sending Enter can submit. Returning true consumes the
                // action even for empty text, which keeps focus from moving on.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    String code = waybillEditText.getText().toString().trim().toUpperCase();
                    if (TextUtils.isEmpty(code)) {
                        return true;
                    }
                    insertData(code);
                    return true;
                }
                return false;
            }
        });
        // Closing the soft keyboard also submits pending text, while opening it is ignored.
        // insertData clears the field once a code passes the format check, so a later close does
        // not resubmit it.
        EditViewUtils.listenSoftInput(waybillEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean open) {
                if (open) {
                    return;
                }
                String code = waybillEditText.getText().toString().trim().toUpperCase();
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                insertData(code);
            }
        });
        // Runs updateUIData 100 ms later, after initView has returned.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUIData();
            }
        }, 100);

    }

    @Override
    public void onBackPressed() {
        // Pending records for this task decide what Back does. With none, the screen closes.
        // Otherwise the user must confirm, and confirming deletes every pending record before
        // closing, so those scans are discarded rather than kept.
        final List<PdaScanBase> pdaScanBases = pdaBagPresenter.getDataByUIStatus(taskId);
        if (pdaScanBases == null || pdaScanBases.isEmpty()) {
            finish();
            return;
        }
        showConfirmCancelDialog(R.string.unUpload_data_back_note, new ICallBackListener() {
            @Override
            public void onCallBack() {
                pdaBagPresenter.delScan(pdaScanBases);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DBUpdateServer.sTaskingId = "";
    }


    /**
     * The scan icon opens the camera scanner with the same task id, asset code and district. Only
     * a RESULT_OK return triggers updateUIData. The upload button goes through uploadShow.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_scan:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.new_bagging_scan));
                bundle.putInt("key_task_type", 5);
                bundle.putString("key_assets_code_string", assetCoding);
                bundle.putParcelable("key_qarea_string", qArea);
                bundle.putString("key_task_id", taskId);
                goToActivityCamera(PdaSendScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        updateUIData();
                    }
                });
                break;
            case R.id.upload:
                uploadShow();
                break;
        }
    }


    /**
     * The steps run in this order: format check, clear the field, duplicate check with a toast,
     * then asynchronous validation. The code is inserted only when the callback gives Boolean
     * true; null, a non-Boolean or false drops it silently. For example, typing "ab12" submits
     * "AB12", which is stored under taskId and qArea only after validation returns true.
     */
    public void insertData(final String code) {
        if (!WaybillUtils.checkBill(code)) {
            return;
        }
        waybillEditText.setText("");
        if (pdaBagPresenter.hasScanByPda(code)) {
            UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), code));
            return;
        }
        billVolidatePresenter.doVolidateBillTypeBagging(code, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                if (result == null || !(result instanceof Boolean) || !(Boolean) result) {
                    return;
                }
                pdaBagPresenter.insertPdaScan(code, taskId, assetCoding, qArea.getName(), qArea.getCode());
                // After 50 ms, focus goes back to the input so the next code can be entered.
                waybillEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        waybillEditText.requestFocus();
                        updateUIData();
                    }
                }, 50);
            }
        });
    }

    private void updateUIData() {
    }

    /**
     * With nothing pending, the user is asked to confirm completing with no data, and confirming
     * still calls uploadData. Otherwise the upload starts directly.
     */
    private void uploadShow() {
        final List<PdaScanBase> pdaScanBases = pdaBagPresenter.getDataByUIStatus(taskId);
        if (pdaScanBases == null || pdaScanBases.isEmpty()) {
            showConfirmCancelDialog(R.string.no_data_upload_complete, new ICallBackListener() {
                @Override
                public void onCallBack() {
                    uploadData();
                }
            });
            return;
        }
        uploadData();
    }

    /**
     * Re-reads the pending records and stamps each one with the bag code, asset code and
     * next-station code and name before uploading. Only a Boolean true result sets RESULT_OK and
     * closes the screen; any other result leaves it open.
     */
    private void uploadData() {
        List<PdaScanBase> pdaScanBases = pdaBagPresenter.getDataByUIStatus(taskId);
        for (PdaScanBase pdaScanBase : pdaScanBases) {
            pdaScanBase.setBagNumber(bagCode);
            pdaScanBase.setAssetsCode(assetCoding);
            pdaScanBase.setNextStationcode(qArea.getCode());
            pdaScanBase.setNextStation(qArea.getName());
        }
        pdaBagPresenter.upload(new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                updateUIData();
                if (result != null && result instanceof Boolean && (Boolean) result) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, taskId, bagCode, pdaScanBases);
    }

}
