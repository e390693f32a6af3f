package com.uc56.ucexpress.activitys.pda.bagging;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.pda.BaggingDiffActivity;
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
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.DividerItemDecoration;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.List;

public class UnknitBaggingScanListActivity extends CoreActivity {
    public NumberLetterEditText waybillEditText;
    public RecyclerView recyclerView;
    TextView totalTv;
    TextView alreadyTv;
    TextView surplusTv;
    TextView notTv;
    Button uploadBtn;
    /**
     * Created in initData; updateUIData dereferences it, so no refresh may run before initData.
     */
    private PdaScanDiffAdapter pdaScanDiffAdapter;
    //taskid
    private String taskId = "";
    //下站编码
    private String nextSitCode;
    //下站名称
    private String nextSitCodeName;
    //包号
    private String bagCodesString;
    //资产编号
    private String assetsCode;
    /**
     * Created in initView, so every use depends on initView having run first.
     */
    private PdaUnknitBagPresenter pdaUnknitBagPresenter;
    private BillVolidatePresenter billVolidatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RespPdaTodoData respPdaTodoData = null;
        // A failure while reading extras is swallowed, leaving the fields as far as they were
        // read; the emptiness check below then decides whether the screen can continue.
        try {
            taskId = getIntent().getStringExtra("key_task_id");
            nextSitCode = getIntent().getStringExtra("key_next_station_code_string");
            nextSitCodeName = getIntent().getStringExtra("key_next_station_name_string");
            assetsCode = getIntent().getStringExtra("key_assets_code_string");
            bagCodesString = getIntent().getStringExtra("key_bag_code");
            respPdaTodoData = (RespPdaTodoData) getIntent().getSerializableExtra("key_record_codes_string");
        } catch (Exception e) {
        }
        // Only taskId and nextSitCode are required; the station name, asset code and bag code may
        // be null and are copied as they are onto upload records.
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(nextSitCode)) {//数据丢失
            UIUtil.showToast(R.string.data_error);
            finish();
            return;
        }
        setContentView(R.layout.activity_reach_record);
        // Binding must precede initView, which uses waybillEditText and recyclerView as filled in
        // by the binder.
        ButterKnife.bind(this);
        initView();
        // respPdaTodoData can still be null here when the extra was missing or failed to cast.
        pdaUnknitBagPresenter.initDiffScanData(respPdaTodoData);
        initData();

        // The first refresh is posted with a 100 ms delay rather than run inline.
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
        initTitle(R.string.new_strip_scan);
        pdaUnknitBagPresenter = new PdaUnknitBagPresenter(this);
        billVolidatePresenter = new BillVolidatePresenter(this);
        // The transformation only changes how text is shown; the text is still uppercased
        // explicitly wherever it is read.
        waybillEditText.setTransformationMethod(new AllCapTransformationMethod(true));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        waybillEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts four IME actions or a hardware Enter key-down; true is returned even for
                // empty input so the event is consumed and nothing further handles it.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String billCode = waybillEditText.getText().toString().trim().toUpperCase();
                    if (TextUtils.isEmpty(billCode)) {
                        return true;
                    }
                    insertData(billCode);
                    return true;
                }
                return false;
            }
        });

        // Second entry path: when the keyboard hides with text in the field, that text is
        // inserted; insertData clears the field once a code passes checkBill, so a later trigger
        // finds it empty.
        EditViewUtils.listenSoftInput(waybillEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean show) {
                if (show) {
                    return;
                }
                String billCode = waybillEditText.getText().toString().trim().toUpperCase();
                if (TextUtils.isEmpty(billCode)) {
                    return;
                }
                insertData(billCode);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_scan:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.new_strip_scan));
                // Task type 6 is passed to the camera screen; on RESULT_OK only the list and
                // counts are refreshed and the returned intent is not read.
                bundle.putInt("key_task_type", 6);
                goToActivityCamera(BaggingDiffActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent intent) {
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
        }
    }

    @Override
    protected void onDestroy() {
        // Called statically before super.onDestroy, unlike most presenter calls here, which go
        // through the instance.
        PdaUnknitBagPresenter.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        List<PdaDiffScanData> list = pdaUnknitBagPresenter.getScanedDiffLists();
        // With nothing scanned the screen closes at once; otherwise the user must confirm leaving
        // without upload.
        if (list == null || list.isEmpty()) {
            finish();
            return;
        }
        showConfirmCancelDialog(R.string.unUpload_data_back_note, new ICallBackListener() {
            @Override
            public void onCallBack() {
                finish();
            }
        });

    }

    /**
     * 插入数据
     *
     * @param billCode
     */
    public void insertData(final String billCode) {
        //校验
        if (!WaybillUtils.checkBill(billCode)) {
            // Codes failing checkBill are dropped silently and stay in the field for correction.
            return;
        }
        //清空
        waybillEditText.setText("");
        //判断是否已经有相同记录
        if (pdaUnknitBagPresenter.hasPdaDiffScaned(billCode)) {
            // A code already in the scanned list only raises a toast with the code filled into the
            // message; nothing is inserted.
            String message = String.format(getString(R.string.bill_scanned_please_verify), billCode);
            UIUtil.showToast(message);
        } else {
            ICallBackResultListener callBackResultListener = new ICallBackResultListener() {
                @Override
                public void onCallBack(Object result) {
                    // Only a Boolean true adds the scan; false, null or any other result drops it
                    // without feedback here.
                    if (result != null && result instanceof Boolean) {
                        Boolean isSCan = (Boolean) result;
                        if (isSCan) {
                            pdaUnknitBagPresenter.insertDiffScanData(billCode);
                            // After a 50 ms delay the field regains focus and the list and counts
                            // refresh.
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
            // Codes the presenter already expects for this task are accepted at once; any other
            // code first goes through doVolidateBillTypeAll, which answers through the same
            // callback.
            if (pdaUnknitBagPresenter.isShouldScaned(billCode)) {
                callBackResultListener.onCallBack(true);
            } else {
                billVolidatePresenter.doVolidateBillTypeAll(billCode, callBackResultListener);
            }
        }
    }

    protected void initData() {
        pdaScanDiffAdapter = new PdaScanDiffAdapter(this, recyclerView, new ViewClickListener() {
            @Override
            public void onClick(int id, Object object) {
                switch (id) {
                    case R.id.delect_tv:
                        if (object != null && object instanceof PdaDiffScanData) {
                            PdaDiffScanData pdaScanNewData = (PdaDiffScanData) object;
                            // Deletion is keyed by the row's scan code, then the view is refreshed
                            // from the presenter.
                            pdaUnknitBagPresenter.delDiffScanData(pdaScanNewData.getScanCode());
                            updateUIData();
                        }
                        break;
                }
            }
        });
        pdaScanDiffAdapter.setSwipeEnable(true);

        recyclerView.setAdapter(pdaScanDiffAdapter);
        // This posted runnable has an empty body and has no effect.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);
    }


    private void updateUIData() {
        // The list comes from the static getScanDiffLists, not the instance getScanedDiffLists
        // used elsewhere; the counts array is read as 0 already scanned, 1 should scan, 2 extra
        // scanned, 3 not scanned, so {5, 8, 1, 4} shows those four values in that order.
        List<PdaDiffScanData> list = PdaUnknitBagPresenter.getScanDiffLists();
        pdaScanDiffAdapter.updataDataDiffScanData(list);
        int[] counts = pdaUnknitBagPresenter.getDiffCount();
        alreadyTv.setText("已扫：" + counts[0]);
        totalTv.setText("应扫：" + counts[1]);
        surplusTv.setText("多扫：" + counts[2]);
        notTv.setText("未扫：" + counts[3]);
    }

    private void uploadShow() {
        // showDiffCount gets the task id and a callback; the upload starts only when that callback
        // fires.
        pdaUnknitBagPresenter.showDiffCount(taskId, new ICallBackListener() {
            @Override
            public void onCallBack() {
                uploadData();
            }
        });
    }

    /**
     * 上传
     */
    private void uploadData() {
        // Each scanned record is stamped with bag code, next station code and name, asset code and
        // task id.
        List<PdaDiffScanData> uploadList = pdaUnknitBagPresenter.getScanedDiffLists();
        if (uploadList != null && !uploadList.isEmpty()) {
            for (PdaDiffScanData data : uploadList) {
                data.setDataCode(bagCodesString);
                data.setNextSitCode(nextSitCode);
                data.setNextSitCodeName(nextSitCodeName);
                data.setAssetsCode(assetsCode);
                data.setTaskNo(taskId);
            }
        }
        // Unscanned entries get the same stamping and are appended to uploadList, so a single list
        // carries both kinds.
        List<PdaDiffScanData> unScanedList = PdaUnknitBagPresenter.getUndoScanLists();
        if (unScanedList != null && !unScanedList.isEmpty()) {
            for (PdaDiffScanData data : unScanedList) {
                data.setDataCode(bagCodesString);
                data.setNextSitCode(nextSitCode);
                data.setNextSitCodeName(nextSitCodeName);
                data.setAssetsCode(assetsCode);
                data.setTaskNo(taskId);
                uploadList.add(data);
            }
        }

        PdaScanCountData pdaScanCountData = pdaUnknitBagPresenter.getPdaScanCountData(taskId);

        // When the upload callback fires, whatever the result, the screen reports RESULT_OK and
        // closes.
        pdaUnknitBagPresenter.upload(taskId, pdaScanCountData, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                setResult(RESULT_OK);
                finish();
            }
        }, uploadList);
    }


}
