/*
 * Runs the scanning screen for one incoming-storage task. It reads the task id, the next station
 * code and name, and a task detail object from the launching Intent, and seeds
 * PdaToPiecesPresenter with that detail. The user then types or scans waybill codes. A code that
 * is valid and not yet scanned is accepted at once if the presenter expects it, and otherwise only
 * after BillVolidatePresenter approves it. Each accepted code joins the presenter's scan list, and
 * the list and four counters are refreshed. Upload stamps scanned and unscanned entries with
 * station and task data before sending them.
 */
package com.uc56.ucexpress.activitys.pda.to;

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
import com.uc56.ucexpress.activitys.barcode.pda.ToPiecesDiffActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.pda.PdaScanDiffAdapter;
import com.uc56.ucexpress.beans.req.pda.PdaScanCountData;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.beans.resp.pda.RespPdaTodoData;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.pda.bag.PdaUnknitBagPresenter;
import com.uc56.ucexpress.presenter.pda.to.PdaToPiecesPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.DividerItemDecoration;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.List;

public class ToPiecesScanListActivity extends CoreActivity {

    public NumberLetterEditText waybillEditText;
    public RecyclerView recyclerView;
    TextView totalTv;
    TextView alreadyTv;
    TextView surplusTv;
    TextView notTv;
    private PdaScanDiffAdapter pdaScanDiffAdapter;
    private PdaToPiecesPresenter pdaToPiecesPresenter;
    private BillVolidatePresenter billVolidatePresenter;
    /**
     * Starts as an empty string so it is not null if reading the extra throws before it is
     * assigned.
     */
    private String taskId = "";
    private String nextSitCode;
    private String nextSitCodeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RespPdaTodoData pdaTodoDetailData = null;
        // Any exception while reading extras is swallowed. Fields read before the failure keep
        // their values, and the detail object stays null but is still handed to initDiffScanData.
        try {
            taskId = getIntent().getStringExtra("key_task_id");
            nextSitCode = getIntent().getStringExtra("key_next_station_code_string");
            nextSitCodeName = getIntent().getStringExtra("key_next_station_name_string");
            pdaTodoDetailData = (RespPdaTodoData) getIntent().getSerializableExtra("key_record_codes_string");
        } catch (Exception e) {
        }
        // The layout must be set before ButterKnife.bind fills the view fields. initView must also
        // run before the next line, because it creates the presenter that line uses.
        setContentView(R.layout.activity_reach_record);
        ButterKnife.bind(this);
        initView();
        pdaToPiecesPresenter.initDiffScanData(pdaTodoDetailData);
        initData();
        // The first refresh waits 100 ms on the RecyclerView's queue, which is after initData has
        // attached the adapter that updateUIData writes into.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUIData();
            }
        }, 100);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.incoming_storage);
        pdaToPiecesPresenter = new PdaToPiecesPresenter(this);
        billVolidatePresenter = new BillVolidatePresenter(this);
        //所有大写
        waybillEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // IME actions send, done, next and go, or a hardware Enter key-down, all submit the
        // trimmed, upper-cased text. The action is consumed even when the field is empty.
        waybillEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_GO || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String billCode = waybillEditText.getText().toString().trim().toUpperCase();
                    if (!TextUtils.isEmpty(billCode)) {
                        insertData(billCode);
                    }
                    return true;
                }
                return false;
            }
        });
        // Hiding the soft keyboard also submits the field. A code is not entered twice by both
        // paths, because insertData clears the field first and the second trigger then finds it
        // empty.
        EditViewUtils.listenSoftInput(waybillEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                if (isShow) return;
                String billCode = waybillEditText.getText().toString().trim().toUpperCase();
                if (!TextUtils.isEmpty(billCode)) {
                    insertData(billCode);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Camera scanning opens ToPiecesDiffActivity with task type 6. On RESULT_OK this
            // screen only redraws from the presenter's static scan list, so scans added there show
            // up here.
            case R.id.img_scan:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.incoming_storage));
                bundle.putInt("key_task_type", 6);
                goToActivityCamera(ToPiecesDiffActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) return;
                        updateUIData();
                    }
                });
                break;
            case R.id.upload:
                uploadShow();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        PdaUnknitBagPresenter.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With no scanned entries the screen closes at once. Otherwise it closes only if the user
        // confirms the dialog about data not yet uploaded.
        List<PdaDiffScanData> diffScanDataList = pdaToPiecesPresenter.getScanedDiffLists();
        if (diffScanDataList == null || diffScanDataList.isEmpty()) {
            finish();
        } else {
            showConfirmCancelDialog(R.string.unUpload_data_back_note, new ICallBackListener() {
                @Override
                public void onCallBack() {
                    finish();
                }
            });
        }
    }

    public void insertData(final String billCode) {
        // A code that fails WaybillUtils.checkBill returns early and stays in the field for
        // correction.
        if (!WaybillUtils.checkBill(billCode)) return;
        waybillEditText.setText("");
        // A duplicate code is rejected with a toast naming it, and nothing is validated or added.
        if (pdaToPiecesPresenter.hasPdaDiffScaned(billCode)) {
            UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), billCode));
            return;
        }
        ICallBackResultListener callBackResultListener = new ICallBackResultListener() {
            @Override
            public void onCallBack(Object t) {
                // Only a Boolean true adds the code. Null, false or any other type leaves the scan
                // list unchanged.
                if (t != null && t instanceof Boolean) {
                    boolean isVolidate = (Boolean) t;
                    if (isVolidate) {
                        pdaToPiecesPresenter.insertDiffScanData(billCode);
                        // After a 50 ms delay, focus returns to the input for the next scan and
                        // the list and counters are redrawn.
                        waybillEditText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                waybillEditText.requestFocus();
                                updateUIData();
                            }
                        }, 50);
                    }
                }
            }
        };
        // Codes the presenter already expects skip remote validation, and the callback runs at
        // once with true.
        if (pdaToPiecesPresenter.isShouldScaned(billCode)) {
            callBackResultListener.onCallBack(true);
        } else {
            billVolidatePresenter.doVolidateBillTypeToPiece(billCode, callBackResultListener);
        }
    }

    protected void initData() {
        // Tapping delete on a row removes that entry from the presenter by its scan code and
        // redraws.
        pdaScanDiffAdapter = new PdaScanDiffAdapter(this, recyclerView, new ViewClickListener() {
            @Override
            public void onClick(int id, Object object) {
                switch (id) {
                    case R.id.delect_tv:
                        if (object != null && object instanceof PdaDiffScanData) {
                            PdaDiffScanData diffScanData = (PdaDiffScanData) object;
                            pdaToPiecesPresenter.delDiffScanData(diffScanData.getScanCode());
                            updateUIData();
                        }
                        break;
                }
            }
        });
        pdaScanDiffAdapter.setSwipeEnable(false);
        recyclerView.setAdapter(pdaScanDiffAdapter);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);
    }

    private void updateUIData() {
        // The counters come from getDiffCount by index: 0 scanned, 1 expected, 2 extra and 3 not
        // scanned. For example, {3, 5, 1, 3} shows 已扫：3, 应扫：5, 多扫：1, 未扫：3.
        List<PdaDiffScanData> diffScanDatas = PdaToPiecesPresenter.getScanDiffLists();
        pdaScanDiffAdapter.updataDataDiffScanData(diffScanDatas);
        int sanType[] = pdaToPiecesPresenter.getDiffCount();
        alreadyTv.setText("已扫：" + sanType[0]);
        totalTv.setText("应扫：" + sanType[1]);
        surplusTv.setText("多扫：" + sanType[2]);
        notTv.setText("未扫：" + sanType[3]);
    }

    //展示需要上传提示
    private void uploadShow() {
        // uploadData runs only when the presenter invokes this callback after showing the counts
        // for the task.
        pdaToPiecesPresenter.showDiffCount(taskId, new ICallBackListener() {
            @Override
            public void onCallBack() {
                //上传
                uploadData();
            }
        });
    }

    //上传数据
    private void uploadData() {
        List<PdaDiffScanData> sacnedDiffScan = pdaToPiecesPresenter.getScanedDiffLists();
        if (sacnedDiffScan != null && !sacnedDiffScan.isEmpty()) {
            // Each scanned entry is stamped with the next station code and name and the task id
            // before upload.
            for (PdaDiffScanData diffScanData : sacnedDiffScan) {
                diffScanData.setNextSitCode(nextSitCode);
                diffScanData.setNextSitCodeName(nextSitCodeName);
                diffScanData.setTaskNo(taskId);
            }
        }
        //需要加上未扫描
        List<PdaDiffScanData> unSacnedDiffScan = PdaToPiecesPresenter.getUndoScanLists();
        if (unSacnedDiffScan != null && !unSacnedDiffScan.isEmpty()) {
            for (PdaDiffScanData diffScanData : unSacnedDiffScan) {
                diffScanData.setNextSitCode(nextSitCode);
                diffScanData.setNextSitCodeName(nextSitCodeName);
                diffScanData.setTaskNo(taskId);
                // Unscanned entries get the same stamps and are appended to the scanned list, so
                // the single list sent to upload holds both kinds.
                sacnedDiffScan.add(diffScanData);
            }
        }
        //计数
        PdaScanCountData pdaScanCountData = pdaToPiecesPresenter.getPdaScanCountData(taskId);
        // On success the screen returns RESULT_OK and finishes, which lets the caller refresh.
        pdaToPiecesPresenter.upload(taskId, pdaScanCountData, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                ToPiecesScanListActivity.this.setResult(Activity.RESULT_OK);
                ToPiecesScanListActivity.this.finish();
            }
        }, sacnedDiffScan);
    }
}
