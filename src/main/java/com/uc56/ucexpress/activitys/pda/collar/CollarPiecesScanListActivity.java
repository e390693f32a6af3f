/*
 * Scans waybill codes for one collar-pieces task and uploads the result. The intent extras (task
 * id, next station code and name, and the task record) seed PdaCollarPiecesPresenter with the
 * expected list. Each code entered in the field goes through WaybillUtils.checkBill and a
 * duplicate check. It is then either accepted at once, when the presenter already expects it, or
 * accepted after BillVolidatePresenter confirms it. After every change, updateUIData reloads the
 * presenter's list and four counts into the adapter and the labels. Upload merges scanned and
 * unscanned records, stamps each with the next station and task number, and finishes with
 * RESULT_OK when the upload calls back.
 */
package com.uc56.ucexpress.activitys.pda.collar;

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
import com.uc56.ucexpress.activitys.barcode.pda.CollarPiecesDiffActivity;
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
import com.uc56.ucexpress.presenter.pda.collar.PdaCollarPiecesPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.DividerItemDecoration;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.List;

/**
 * 领件扫描页面
 */
public class CollarPiecesScanListActivity extends CoreActivity {

    /**
     * Created in initData, so updateUIData must not run before initData.
     */
    private PdaScanDiffAdapter pdaScanDiffAdapter;
    public RecyclerView recyclerView;
    public NumberLetterEditText waybillEditText;
    TextView totalTv;
    TextView alreadyTv;
    TextView surplusTv;
    TextView notTv;

    /**
     * Holds the expected and scanned records. Some of its lists are read through static methods,
     * getScanDiffLists and getUndoScanLists.
     */
    private PdaCollarPiecesPresenter pdaCollarPiecesPresenter;
    private BillVolidatePresenter billVolidatePresenter;

    /**
     * 领件上传时，下一站
     */
    private String nextSitCode;

    /**
     * Display name paired with nextSitCode; uploadData copies both onto every record it sends.
     */
    private String nextSitCodeName;

    /**
     * 任务id
     */
    private String taskId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RespPdaTodoData respPdaTodoData = null;
        // If reading the extras throws, respPdaTodoData stays null and is still passed to
        // initDiffScanData below.
        try {
            taskId = getIntent().getStringExtra("key_task_id");
            nextSitCode = getIntent().getStringExtra("key_next_station_code_string");
            nextSitCodeName = getIntent().getStringExtra("key_next_station_name_string");
            respPdaTodoData = (RespPdaTodoData) getIntent().getSerializableExtra("key_record_codes_string");
        } catch (Exception e) {

        }
        setContentView(R.layout.activity_reach_record);
        // Binding must come before initView, which configures waybillEditText and recyclerView.
        ButterKnife.bind(this);
        initView();
        // Order matters: initView creates the presenter used here, and initData creates the
        // adapter that updateUIData fills.
        pdaCollarPiecesPresenter.initDiffScanData(respPdaTodoData);
        initData();
        // The first refresh is posted 100 ms later on the view's queue, so it runs after onCreate
        // has finished.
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
        initTitle(R.string.collar_pieces_scan);
        pdaCollarPiecesPresenter = new PdaCollarPiecesPresenter(this);
        billVolidatePresenter = new BillVolidatePresenter(this);

        // The all-caps transformation only changes what is displayed, so the handlers below still
        // call toUpperCase on the text before using it.
        waybillEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        recyclerView.setHasFixedSize(true);
        //设置item动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加recycleView分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));

        waybillEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of the four IME actions, or a hardware Enter key-down, submits the code.
                // Returning true consumes the event even for empty input.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_GO ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                                && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String waybillCode = waybillEditText.getText().toString().trim().toUpperCase();
                    if (TextUtils.isEmpty(waybillCode)) {
                        return true;
                    }
                    insertData(waybillCode);
                    return true;
                }
                return false;
            }
        });
        // When the soft keyboard closes, pending text is submitted too. insertData clears the
        // field once the code passes checkBill, so the editor-action path does not submit the same
        // text again.
        EditViewUtils.listenSoftInput(waybillEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean hasShown) {
                if (hasShown) {
                    return;
                }
                String waybillCode = waybillEditText.getText().toString().trim().toUpperCase();
                if (TextUtils.isEmpty(waybillCode)) {
                    return;
                }
                insertData(waybillCode);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_scan:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.collar_pieces_scan));
                bundle.putInt("key_task_type", 6);
                // The camera screen's changes are shown only when it returns RESULT_OK; any other
                // result leaves the list as it was.
                goToActivityCamera(CollarPiecesDiffActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != RESULT_OK) {
                            return;
                        }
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
        // If there are scanned records that have not been uploaded, leaving needs confirmation and
        // finish runs only on confirm; a null or empty list exits at once.
        List<PdaDiffScanData> pdaDiffScanDatas = pdaCollarPiecesPresenter.getScanedDiffLists();
        if (pdaDiffScanDatas != null && !pdaDiffScanDatas.isEmpty()) {
            showConfirmCancelDialog(R.string.unUpload_data_back_note, new ICallBackListener() {
                @Override
                public void onCallBack() {
                    finish();
                }
            });
            return;
        }
        finish();
    }

    /**
     * 输入插入一条数据
     *
     * @param billCode 单号
     */
    public void insertData(final String billCode) {
        // An invalid code returns before the field is cleared, so the user can correct the text.
        if (!WaybillUtils.checkBill(billCode)) {
            return;
        }
        waybillEditText.setText("");
        // A repeated code shows a toast with the code and adds nothing; the field is already
        // cleared at this point.
        if (pdaCollarPiecesPresenter.hasPdaDiffScaned(billCode)) {
            UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), billCode));
            return;
        }
        ICallBackResultListener billListener = new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                // Only a Boolean true counts as success; null, false or any other object leaves
                // the scan list unchanged.
                boolean isOnOffLine = object != null && object instanceof Boolean && (Boolean) object;
                if (isOnOffLine) {
                    pdaCollarPiecesPresenter.insertDiffScanData(billCode);
                    // The record is inserted at once, but focus and the refresh are posted 50 ms
                    // later.
                    waybillEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            waybillEditText.requestFocus();
                            updateUIData();
                        }
                    }, 50);
                }
            }
        };
        // Codes the task already expects skip server validation and are accepted straight away.
        // Any other code is added only if doVolidateBillTypeCollarPiece passes true to
        // billListener.
        if (pdaCollarPiecesPresenter.isShouldScaned(billCode)) {
            billListener.onCallBack(true);
        } else {
            billVolidatePresenter.doVolidateBillTypeCollarPiece(billCode, billListener);
        }
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        // Only a click on delect_tv that carries a PdaDiffScanData deletes a record (by scan code)
        // and refreshes; every other click is ignored.
        pdaScanDiffAdapter = new PdaScanDiffAdapter(this, recyclerView, new ViewClickListener() {
            @Override
            public void onClick(int viewId, Object obj) {
                if (viewId == R.id.delect_tv && null != obj && obj instanceof PdaDiffScanData) {
                    PdaDiffScanData pdaDiffScanData = (PdaDiffScanData) obj;
                    pdaCollarPiecesPresenter.delDiffScanData(pdaDiffScanData.getScanCode());
                    updateUIData();
                }
            }
        });
        // Swiping is disabled, so the delete button is the only way to remove a row.
        pdaScanDiffAdapter.setSwipeEnable(false);
        recyclerView.setAdapter(pdaScanDiffAdapter);

        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);
    }

    /**
     * 更新界面数据
     */
    private void updateUIData() {
        // The list comes from the static getScanDiffLists and the counts from the instance
        // getDiffCount. The labels read index 0 as scanned, 1 as expected, 2 as extra and 3 as
        // unscanned, so changing the array order would mislabel them.
        List<PdaDiffScanData> pdaDiffScanDatas = PdaCollarPiecesPresenter.getScanDiffLists();
        pdaScanDiffAdapter.updataDataDiffScanData(pdaDiffScanDatas);
        int[] diffCound = pdaCollarPiecesPresenter.getDiffCount();
        alreadyTv.setText("已扫：" + diffCound[0]);
        totalTv.setText("应扫：" + diffCound[1]);

        surplusTv.setText("多扫：" + diffCound[2]);
        notTv.setText("未扫：" + diffCound[3]);
    }

    private void uploadShow() {
        // uploadData runs only when showDiffCount calls back.
        pdaCollarPiecesPresenter.showDiffCount(taskId, new ICallBackListener() {
            @Override
            public void onCallBack() {
                uploadData();
            }
        });
    }

    private void uploadData() {
        // Scanned records are stamped in place with the next station code, its name and the task
        // number.
        List<PdaDiffScanData> diffScanDataList = pdaCollarPiecesPresenter.getScanedDiffLists();
        if (diffScanDataList != null && !diffScanDataList.isEmpty()) {
            for (PdaDiffScanData diffScanData : diffScanDataList) {
                diffScanData.setNextSitCode(nextSitCode);
                diffScanData.setNextSitCodeName(nextSitCodeName);
                diffScanData.setTaskNo(taskId);
            }
        }

        // Unscanned records from the static getUndoScanLists get the same stamps and are appended
        // to the scanned list, so a single list is uploaded.
        List<PdaDiffScanData> diffListForms = PdaCollarPiecesPresenter.getUndoScanLists();
        if (diffListForms != null && !diffListForms.isEmpty()) {
            for (PdaDiffScanData diffScanData : diffListForms) {
                diffScanData.setNextSitCode(nextSitCode);
                diffScanData.setNextSitCodeName(nextSitCodeName);
                diffScanData.setTaskNo(taskId);
                diffScanDataList.add(diffScanData);
            }
        }
        // The count summary is taken after the merge, together with the task id.
        PdaScanCountData countData = pdaCollarPiecesPresenter.getPdaScanCountData(taskId);
        pdaCollarPiecesPresenter.upload(taskId, countData, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                // RESULT_OK tells the caller the upload finished before this screen closes.
                setResult(RESULT_OK);
                CollarPiecesScanListActivity.this.finish();
            }
        }, diffScanDataList);

    }


}
