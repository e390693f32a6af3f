/*
 * Arrival-scan difference screen: the map of expected arrival details from the launching intent is
 * loaded into a ReachRecordPresenter, whose combined list fills the RecyclerView and whose lists
 * feed four counters. A scanned barcode that is already expected is marked scanned. An unknown one
 * becomes surplus, but only after an asynchronous bill-type check. Tapping a row deletes that
 * entry. On finish the presenter's map is always returned as the result, so the caller receives
 * every change.
 */
package com.uc56.ucexpress.activitys.barcode.pda;

import android.content.Intent;
import android.os.Bundle;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.adpter.pda.receipt.RecReachScanAdapter;
import com.uc56.ucexpress.beans.resp.receipt.ReachDetails;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.pda.receipt.ReachRecordPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.VibratorUtil;
import com.uc56.ucexpress.util.WaybillUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 到件扫描差异页
 */
public class PdaReachScanDiffActivity extends PdaScanDiffActivity {
    /**
     * Owns the scan data; created in getData during initView, so it is null until initView runs.
     */
    private ReachRecordPresenter presenter;
    private RecReachScanAdapter adapter;
    private BillVolidatePresenter billVolidatePresenter;

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.receipt_to);
        billVolidatePresenter = new BillVolidatePresenter(this);
        getData();
    }

    @Override
    protected boolean processBarcode(final String barcode) {
        // Guards run in order: rapid repeats, scans while an HTTP progress dialog is showing, and
        // an inactive activity are all rejected with false and no vibration.
        if (isFast()) return false;
        if (HttpCallback.isShowing()) return false;
        if (!isActivityByStatus()) return false;
        VibratorUtil.Vibrate(this, 300);
        if (!WaybillUtils.checkBill(barcode)) {
            playBeepSoundAndVibrate(false);
            return false;
        }
        // Barcode is in the expected data: a second scan only warns with a failure beep, a first
        // scan is marked scanned; the list and counters refresh either way.
        if (presenter.isExits(barcode)) {
            if (presenter.isScaned(barcode)) {
                UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), barcode));
                playBeepSoundAndVibrate(false);
            } else presenter.updataStatus(barcode);
            updataUI();
        } else {
            // Unknown barcode: the success beep plays at once, but the entry is added as surplus
            // only if the async check calls back with Boolean true, so the refresh happens inside
            // the callback.
            playBeepSoundAndVibrate(true);
            billVolidatePresenter.doVolidateBillTypeBack(barcode, new ICallBackResultListener() {
                @Override
                public void onCallBack(Object object) {
                    if (object != null && object instanceof Boolean && (boolean) object) {
                        presenter.addSurplusData(barcode);
                        updataUI();
                    }
                }
            });
        }
        // Both branches take their return value from the superclass, whatever the async check
        // later decides.
        return super.processBarcode(barcode);
    }

    private void getData() {
        presenter = new ReachRecordPresenter(this);
        @SuppressWarnings("unchecked")
        HashMap<Integer, ArrayList<ReachDetails>> dataMap = (HashMap<Integer, ArrayList<ReachDetails>>) this.getIntent().getSerializableExtra("dataMap");
        if (dataMap != null) presenter.setDataMap(dataMap);
        adapter = new RecReachScanAdapter(this, presenter.getTotalList(), recyclerView);
        adapter.setViewClickListener(viewClickListener);
        recyclerView.setAdapter(adapter);
        setSanConunt();
    }

    private void updataUI() {
        adapter.upData(presenter.getTotalList());
        setSanConunt();
    }

    /**
     * The expected total comes straight from the presenter; the other three counters are list
     * sizes, so they change as entries move between lists.
     */
    private void setSanConunt() {
        totalTv.setText("应扫：" + presenter.getShouldCount());
        alreadyTv.setText("已扫：" + presenter.getAlreadyList().size());
        surplusTv.setText("多扫：" + presenter.getSurplusList().size());
        notTv.setText("未扫：" + presenter.getNotList().size());
    }

    private ViewClickListener viewClickListener = new ViewClickListener() {
        @Override
        public void onClick(int id, Object itenOtherObject) {
            // The click payload is a row position into getTotalList(), so it must match the list
            // last passed to the adapter; a null payload is ignored.
            if (itenOtherObject == null) return;
            int position = (int) itenOtherObject;
            presenter.deleteData(presenter.getTotalList().get(position));
            updataUI();
        }
    };

    @Override
    public void finish() {
        // Overrides finish so the current map is returned with RESULT_OK even when the user just
        // leaves the screen.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("scan_code", presenter.getDataMap());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
