/*
 * Builds the list of waybill codes for one receipt-sending task named by the intent extras taskNo,
 * scanType and nextStationcode. Codes come in two ways: typed into waybillEditText and checked
 * when the field loses focus, or scanned on the barcode camera screen, after which the list is
 * redrawn. getData adds the presenter's database records to the list on start. The presenter holds
 * the code list and the adapter only shows it, so each change is followed by updateUIData or
 * setScanCount to keep the counter in step. A successful upload ends with RESULT_OK, and leaving
 * with codes still listed asks for confirmation first.
 */
package com.uc56.ucexpress.activitys.pda.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TToastUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.ReceiptScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.pda.receipt.ReceiptDescribIAdapter;
import com.uc56.ucexpress.beans.req.pda.ReceiptUpload;
import com.uc56.ucexpress.beans.resp.ReceiptResp;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.pda.receipt.ReceiptDataPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.ArrayList;

public class ReceiptBuildTask extends CoreActivity {

    public RecyclerView recyclerView;
    public TextView scanCountTv;

    private String taskNo;
    private int scanType;
    private String nextStationcode;

    private ReceiptDescribIAdapter adapter;
    private ReceiptDataPresenter presenter;
    public NumberLetterEditText waybillEditText;
    private BillVolidatePresenter billVolidatePresenter;
    /**
     * Row click handler from the adapter, where data carries the tapped row position as an
     * Integer. The bound check keeps a stale position, such as 5 when the list now holds 5 items,
     * away from remove. deleteDB gets the list element itself, so it must run before the element
     * is removed.
     */
    private ViewClickListener listener = new ViewClickListener() {
        @Override
        public void onClick(int vid, Object data) {
            if (data == null) {
                return;
            }

            int position = (int) data;

            if (ReceiptDataPresenter.getCodeList() == null) {
                return;
            }

            if (position < presenter.getCodeList().size()) {
                presenter.deleteDB(presenter.getCodeList().get(position));
                presenter.getCodeList().remove(position);
                adapter.updataData(presenter.getCodeList());
                setScanCount();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ReceiptDataPresenter.release();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_build_task);
        ButterKnife.bind(this);
        // Order matters: initView creates the presenter that getData's delayed runnable reads.
        initView();
        getData();
    }

    @Override
    public void initView() {
        super.initView();

        // When the extras are absent, scanType is 0 and taskNo and nextStationcode are null; both
        // strings go to the presenter without a check.
        scanType = getIntent().getIntExtra("scanType", 0);
        taskNo = getIntent().getStringExtra("taskNo");
        nextStationcode = getIntent().getStringExtra("nextStationcode");

        initTitle(R.string.send_receipt);

        presenter = new ReceiptDataPresenter(this, taskNo, nextStationcode);
        billVolidatePresenter = new BillVolidatePresenter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        waybillEditText = (NumberLetterEditText) findViewById(R.id.waybill_code);

        // Typed letters are shown as capitals, and the focus handler also uppercases the text it
        // reads, so stored codes are uppercase either way.
        waybillEditText.setTransformationMethod(new AllCapTransformationMethod(true));

        // Closing the soft keyboard clears focus from the waybill field, which fires the focus
        // listener below and submits the typed code, so hiding the keyboard acts as an enter key.
        EditViewUtils.listenSoftInput(this, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                if (!isShow) {
                    if (waybillEditText.isFocused()) {
                        waybillEditText.clearFocus();
                    }
                }
            }
        });

        waybillEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }

                // Trimmed and uppercased, so " ab12 " is checked as "AB12".
                final String value = waybillEditText.getText().toString().trim().toUpperCase();

                // Text that WaybillUtils.checkBill rejects stays in the field and no message is
                // shown.
                if(!WaybillUtils.checkBill(value)){
                    return;
                }

                if (!TextUtils.isEmpty(value)) {
                    // Duplicates are caught locally before any server check, and the
                    // bill_scanned_please_verify toast is shown with the code filled in.
                    if (presenter.isExistData(value)) {
                        UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), value));
                    } else {
                        // Only a Boolean true result adds the code, clears the field and refreshes
                        // the list; false, null or any other type leaves the text in place for
                        // correction.
                        billVolidatePresenter.doVolidateBillTypeBack(value, new ICallBackResultListener() {
                            @Override
                            public void onCallBack(Object message) {
                                if (message != null && message instanceof Boolean) {
                                    if ((boolean) message) {
                                        presenter.addCodeList(value);
                                        waybillEditText.setText("");
                                        updateUIData();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReceiptDataPresenter.release();
    }

    @Override
    protected void initTitle(String strTitle, boolean show_back) {
        super.initTitle(strTitle, show_back);
        // Only taps on the title bar's left image are handled, which sends the back arrow through
        // confirm in the same way as the hardware back key.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    confirm();
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_scan:
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.send_receipt));
                bundle.putString("taskNo", taskNo);
                bundle.putInt("scanType", scanType);
                bundle.putInt("key_task_type", 13);
                // The camera screen gets key_task_type 13 plus the task number and scan type. On
                // RESULT_OK this screen adds nothing itself and only re-reads
                // presenter.getCodeList() for display.
                goToActivityCamera(ReceiptScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent resultIntent) {
                        if (resultCode != RESULT_OK) {
                            return;
                        }

                        updateUIData();
                    }
                });
                break;
            case R.id.upload:
                // With no list at all, nothing is uploaded and a confirm dialog offers to close
                // the screen instead.
                if (ReceiptDataPresenter.getCodeList() != null) {
                    presenter.uploadData(new ICallBackResultListener() {
                        @Override
                        public void onCallBack(Object message) {
                            if (message == null) {
                                return;
                            }

                            ReceiptResp resp = (ReceiptResp) message;

                            if (resp == null) {
                                return;
                            }
                            // RESULT_OK makes ReceiptTaskListActivity reload its task list.
                            setResult(RESULT_OK);
                            TToastUtils.makeText(ReceiptBuildTask.this,getResources().getString(R.string.receipt_upload_success));
                            finish();
                        }
                    });
                } else {
                    showConfirmCancelDialog(R.string.receipt_datanull_tips, new ICallBackListener() {
                        @Override
                        public void onCallBack() {
                            finish();
                        }
                    });
                }
                break;
        }
    }

    private void confirm() {
        // Asks for confirmation only when at least one code is listed; an empty or absent list
        // closes the screen at once.
        if (ReceiptDataPresenter.getCodeList() != null && ReceiptDataPresenter.getCodeList().size() > 0) {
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

    /**
     * Needs getData's runnable to have built the adapter first, because adapter is null until
     * then.
     */
    private void updateUIData() {
        adapter.updataData(presenter.getCodeList());
        setScanCount();
    }

    private void setScanCount() {
        scanCountTv.setText("已扫：" + presenter.getCodeList().size());
    }

    private void getData() {
        // Runs 100 ms later on the RecyclerView's queue. Database records are appended to the
        // presenter's list, and then the adapter is built over that same list.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<ReceiptUpload> data = presenter.getDataFromDB();

                if (data != null) {
                    presenter.getCodeList().addAll(data);
                }
                adapter = new ReceiptDescribIAdapter(recyclerView, presenter.getCodeList());
                adapter.setViewClickListener(listener);
                recyclerView.setAdapter(adapter);
                setScanCount();
            }
        }, 100);
    }

    @Override
    public void onBackPressed() {
        confirm();
    }
}
