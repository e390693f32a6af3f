/*
 * Runs the arrival scan screen for one task. onCreate requires the taskNo, nextStationcode and
 * nextStation extras, and getData builds the presenter's rows from the "records" extra. Waybill
 * codes arrive either from the edit text, handled when it loses focus, or as a whole map returned
 * by the camera screen. The presenter holds the total, already-scanned, surplus and not-scanned
 * lists, and after each change updataUI redraws the adapter and the four counters. Upload either
 * confirms an empty finish, uploads directly when there are no differences, or shows the
 * difference dialog first. Leaving asks for confirmation once something has been scanned.
 */
package com.uc56.ucexpress.activitys.pda.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.pda.PdaReachScanDiffActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.pda.receipt.RecReachScanAdapter;
import com.uc56.ucexpress.beans.resp.receipt.ReachDetails;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.pda.receipt.ReachRecordPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.DiffScanDialog;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * PDA到件扫描界面
 */

public class RecReachScanActivity extends CoreActivity {
    public RecyclerView recyclerView;
    TextView totalTv, alreadyTv, surplusTv, notTv;
    Button uploadBtn;//上传

    /***
     * 输入框
     */
    public NumberLetterEditText waybillEditText;

    private BillVolidatePresenter billVolidatePresenter;
    private ReachRecordPresenter presenter;
    private RecReachScanAdapter adapter;
    /**
     * The dialog is created on the first upload that has differences and is then reused.
     */
    private DiffScanDialog diffScanDialog;//未扫 多扫提示

    private String taskNo; //任务编号
    private String nextStationcode;
    private String nextStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        taskNo = getIntent().getStringExtra("taskNo");
        nextStationcode = getIntent().getStringExtra("nextStationcode");
        nextStation = getIntent().getStringExtra("nextStation");

        // If any of the three extras is empty, the activity ends before the layout is set, so
        // initView and getData never run. Through the finish override, it still reports RESULT_OK.
        if (TextUtils.isEmpty(taskNo) || TextUtils.isEmpty(nextStationcode) || TextUtils.isEmpty(nextStation)) {
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }

        setContentView(R.layout.activity_reach_record);
        ButterKnife.bind(this);

        initView();
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.receipt_to);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // getData relies on this presenter through generateData, so initView has to come before
        // getData.
        presenter = new ReachRecordPresenter(this);
        billVolidatePresenter = new BillVolidatePresenter(this);

        waybillEditText = (NumberLetterEditText) findViewById(R.id.waybill_code);
        // The code is uppercased again when it is read in the focus listener, so the stored value
        // does not depend on how this transformation displays it.
        waybillEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        // When the soft keyboard hides, focus is cleared, which fires the focus listener below;
        // hiding the keyboard therefore submits the typed code.
        EditViewUtils.listenSoftInput(this, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean show) {
                if (!show) {
                    if (waybillEditText.isFocused()) {
                        waybillEditText.clearFocus();
                    }
                }
            }
        });

        //单号输入框
        waybillEditText.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                // Only the loss of focus processes the code. Gaining focus does nothing.
                if (hasFocus) {
                    return;
                }

                final String billCode = waybillEditText.getText().toString().trim().toUpperCase();
                // A code rejected by WaybillUtils.checkBill is ignored without a message, and the
                // text stays in the box.
                if (!WaybillUtils.checkBill(billCode)) {
                    return;
                }

                if (!TextUtils.isEmpty(billCode)) {
                    // For a code already in the task, a second scan only shows a toast and keeps
                    // the text. A first scan marks the row as scanned and clears the box, and the
                    // counters refresh in both cases.
                    if (presenter.isExits(billCode)) {
                        if (presenter.isScaned(billCode)) {
                            UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), billCode));
                        } else {
                            presenter.updataStatus(billCode);
                            waybillEditText.setText("");
                        }
                        updataUI();
                    } else {
                        //校验运单是否真实存在，通过后加入多扫列表
                        billVolidatePresenter.doVolidateBillTypeBack(billCode, new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object data) {
                                if (null == data || !(data instanceof Boolean)) {
                                    return;
                                }
                                Boolean result = (Boolean) data;
                                if (result) {
                                    presenter.addSurplusData(billCode);
                                    waybillEditText.setText("");
                                    updataUI();
                                }

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * The row callback passes the row index as the object. That index must be valid in
     * presenter.getTotalList(), or get throws.
     */
    private ViewClickListener viewClickListener = new ViewClickListener() {
        @Override
        public void onClick(int position, Object object) {
            if (null == object) {
                return;
            }
            int index = (Integer) object;

            ReachDetails details = presenter.getTotalList().get(index);
            presenter.deleteData(details);
            updataUI();
        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_scan:
                //相机扫描
                Bundle bundle = new Bundle();
                // The presenter's current map goes to the camera screen. On RESULT_OK, the
                // "scan_code" map it returns replaces the presenter's map as a whole rather than
                // being merged into it.
                bundle.putSerializable("dataMap", presenter.getDataMap());
                goToActivityCamera(PdaReachScanDiffActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != RESULT_OK) {
                            return;
                        }
                        HashMap resultMap = (HashMap) data.getSerializableExtra("scan_code");
                        // The presenter is rebuilt if it is null before the returned map is
                        // applied.
                        if (null == presenter) {
                            presenter = new ReachRecordPresenter(RecReachScanActivity.this);
                        }
                        presenter.setDataMap(resultMap);
                        updataUI();
                    }
                });
                break;
            case R.id.upload://上传
                uploadData();
                break;
        }
    }

    @Override
    protected void initTitle(String title, boolean showTheme) {
        super.initTitle(title, showTheme);
        // Only a tap on the left image of the title bar leads to the exit confirmation.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    confirm();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same confirmation as the title bar.
        confirm();
    }

    public void disMissDialog() {
        if (diffScanDialog != null) {
            diffScanDialog.dismiss();
        }
    }

    private void uploadData() {
        // With no rows at all, the user is asked before finishing. With no surplus and no
        // not-scanned rows, the upload starts directly. Otherwise the dialog shows the differences
        // first; for example, 5 scanned and 2 surplus pass 7 as the scanned total, along with both
        // lists.
        if (presenter.getTotalList().size() == 0) {
            showConfirmCancelDialog(R.string.no_data_upload_complete, new ICallBackListener() {
                @Override
                public void onCallBack() {
                    finish();
                }
            });
        } else if (presenter.getSurplusList().size() == 0 && presenter.getNotList().size() == 0) {
            commitUpload();
        } else {
            if (diffScanDialog == null) {
                diffScanDialog = new DiffScanDialog(this);
            }
            diffScanDialog.setData(presenter.getAlreadyList().size() + presenter.getSurplusList().size(),
                    presenter.getSurplusList(), presenter.getNotList());
            diffScanDialog.setCallBack(clickCallBack);
            diffScanDialog.show();
        }
    }

    private void commitUpload() {
        // This call uses the extras that onCreate already required to be non-empty.
        presenter.uploadData(nextStationcode, nextStation, 14, taskNo);
    }

    private DiffScanDialog.OnClickCallBack clickCallBack = new DiffScanDialog.OnClickCallBack() {
        @Override
        public void onClick() {
            commitUpload();
        }
    };

    private void confirm() {
        // Only already-scanned rows trigger the exit question, so a screen holding nothing but
        // surplus rows closes at once.
        if (presenter.getAlreadyList().size() > 0) {
            showConfirmCancelDialog(R.string.receipt_exit_tips, new ICallBackListener() {
                @Override
                public void onCallBack() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    private void getData() {
        // The extra is cast without a check. generateData turns it into the presenter's total
        // list, which the adapter shows.
        ArrayList details = (ArrayList) getIntent().getSerializableExtra("records");

        adapter = new RecReachScanAdapter(this, presenter.generateData(details), recyclerView);
        adapter.setViewClickListener(viewClickListener);
        recyclerView.setAdapter(adapter);

        //统计应扫，已扫，多扫，未扫
        setSanConunt();
    }

    private void updataUI() {
        // The adapter always receives the presenter's current total list, so every screen change
        // goes through the presenter first.
        adapter.upData(presenter.getTotalList());

        setSanConunt();

    }

    private void setSanConunt() {
        // The expected count comes from the presenter, while the other three are the sizes of its
        // lists.
        totalTv.setText("应扫：" + presenter.getShouldCount());
        alreadyTv.setText("已扫：" + presenter.getAlreadyList().size());
        surplusTv.setText("多扫：" + presenter.getSurplusList().size());
        notTv.setText("未扫：" + presenter.getNotList().size());
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK, including the early exit in onCreate.
        setResult(RESULT_OK);
        super.finish();
    }
}
