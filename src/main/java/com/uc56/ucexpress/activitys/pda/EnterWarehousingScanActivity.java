/*
 * Runs a scan screen that collects waybill codes under task type 45 and uploads them. A code comes
 * from the edit box, either when an editor action or Enter key is pressed or when the soft
 * keyboard closes, or from the camera scan screen. insertData checks a typed code in three steps:
 * WaybillUtils.checkBill, then a local duplicate check, then an async BillVolidatePresenter call.
 * Only then is it stored through PdaScanPresenter. The list offers a delete action on each row,
 * and the upload button sends every pending record for the task type in one batch.
 */
package com.uc56.ucexpress.activitys.pda;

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
import com.uc56.ucexpress.activitys.barcode.pda.PdaScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.BillScanAdapter;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.pda.PdaScanPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.DividerItemDecoration;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.List;

public class EnterWarehousingScanActivity extends CoreActivity {


    /**
     * These views are assigned by EnterWarehousingScanActivity_ViewBinding during ButterKnife.bind
     * and are set back to null by its unbind.
     */
    public NumberLetterEditText waybillEditText;
    public TextView scanCountTv;
    public RecyclerView recyclerView;


    private BillVolidatePresenter billVolidatePresenter;
    /**
     * Stores, deletes, looks up and uploads the scanned records, and every call here passes task
     * type 45.
     */
    private PdaScanPresenter pdaScanPresenter;
    private BillScanAdapter billScanAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_warehousing_scan);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.enter_warehousing_scan);
        // Both presenters are created before any listener below is registered, because those
        // listeners call them.
        pdaScanPresenter = new PdaScanPresenter(this);
        billVolidatePresenter = new BillVolidatePresenter(this);
        waybillEditText.setTransformationMethod(new AllCapTransformationMethod(true));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // A row click acts only when it comes from the delect_tv view and carries a PdaScanBase,
        // so other views or item types are ignored.
        billScanAdapter = new BillScanAdapter(this, recyclerView, new ViewClickListener() {
            @Override
            public void onClick(int viewId, Object item) {
                if (viewId == R.id.delect_tv) {
                    if (item != null && (item instanceof PdaScanBase)) {
                        pdaScanPresenter.delPdaScan((PdaScanBase) item);
                        updateUIData();
                    }

                }
            }
        });
        recyclerView.setAdapter(billScanAdapter);

        // Handles both IME actions and hardware Enter keys, which covers keyboards and scanners
        // that send a newline.
        waybillEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter counts only on ACTION_DOWN, so the matching ACTION_UP does not submit the
                // same code a second time.
                if (actionId == EditorInfo.IME_ACTION_GO /*提交*/
                        || actionId == EditorInfo.IME_ACTION_DONE /*完成*/
                        || actionId == EditorInfo.IME_ACTION_SEND /*发送*/
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {// 判断是否是提交类按键或回车键

                    // Blank input is consumed by returning true, but nothing is submitted.
                    String waybill = waybillEditText.getText().toString().trim().toUpperCase();
                    if (TextUtils.isEmpty(waybill)) {
                        return true;
                    }
                    insertData(waybill);
                    return true;
                }
                return false;
            }
        });

        // When the keyboard hides, any leftover text is submitted. Because insertData clears the
        // box once a code passes checkBill, a code already sent by an editor action is not sent
        // again here.
        EditViewUtils.listenSoftInput(waybillEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean isShow) {
                if (isShow) {
                    return;
                }
                String waybill = waybillEditText.getText().toString().trim().toUpperCase();
                if (TextUtils.isEmpty(waybill)) {
                    return;
                }
                insertData(waybill);
            }
        });
        // The first refresh is posted 100 ms later on the RecyclerView rather than run inside
        // initView.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUIData();
            }
        }, 100);

    }


    /**
     * Receives both debounced clicks wired by the binding class: the camera scan and the upload.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_scan://扫码
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.enter_warehousing_scan));
                // The scan screen gets the same task type 45 that is used for this screen's
                // lookups and uploads.
                bundle.putInt("key_task_type", 45);
                goToActivityCamera(PdaScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // Any result other than RESULT_OK, such as a cancel, skips the refresh.
                        if (resultCode != Activity.RESULT_OK) {
                            return;
                        }
                        updateUIData();
                    }
                });
                break;
            case R.id.upload://上传
                uploadData();
                break;
        }
    }


    /**
     * 扫描单号入库
     *
     * @param code 运单号
     */
    public void insertData(final String code) {
        // An invalid code returns early and stays in the edit box.
        boolean isBill = WaybillUtils.checkBill(code);
        if (!isBill) {//单号校验
            return;
        }
        // The box is cleared before the duplicate check and the async validation. A duplicate is
        // therefore cleared too, and the box is already empty before the remote answer comes back.
        waybillEditText.setText("");
        // Looks in local storage for a record with this code under task type 45. If one exists, a
        // toast shows the code and no request is sent.
        final boolean exist = pdaScanPresenter.hasScanByPda(code, 45);
        if (exist) {//重复扫描
            UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), code));
            return;
        }

        billVolidatePresenter.doVolidateBillTypeAll(code, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                // Only a Boolean true stores the code. False, null or any other object leaves
                // nothing saved and gives no message here.
                if (object != null && object instanceof Boolean && (boolean) object) {
                    pdaScanPresenter.insertPdaScanByScanCode(code, 45);
                    // The 50 ms delay runs focus and refresh after the current UI work, so the box
                    // is ready for the next scan.
                    waybillEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            waybillEditText.requestFocus();
                            updateUIData();
                        }
                    }, 50);
                }
            }
        });


    }

    /**
     * 更新ui数据
     */
    private void updateUIData() {

    }


    /**
     * 上传
     */
    private void uploadData() {
        String code = waybillEditText.getText().toString();
        // Only records that getDataByUIStatus(45) returns are uploaded. With none pending, the raw
        // box text is just passed to WaybillUtils.checkBill and the method returns.
        List<PdaScanBase> list = pdaScanPresenter.getDataByUIStatus(45);
        if (list == null || list.isEmpty()) {
            WaybillUtils.checkBill(code);
            return;
        }
        //直接上传
        pdaScanPresenter.upload(45, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                updateUIData();
            }
        }, list);
    }
}
