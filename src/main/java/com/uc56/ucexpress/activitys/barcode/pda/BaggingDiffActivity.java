/*
 * Scans barcodes for a bag difference check and keeps counts of scanned, expected, extra and
 * missing items. A barcode must pass the format check and must not already be in
 * PdaUnknitBagPresenter's diff data. It then goes to BillVolidatePresenter.doVolidateBillTypeAll,
 * and a true result inserts it into the diff data. The list can also lose entries through the
 * adapter's delete button. Any change to the list sets RESULT_OK and redraws the list and the four
 * counters from the presenter.
 */
package com.uc56.ucexpress.activitys.barcode.pda;

import android.app.Activity;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.adpter.pda.PdaScanDiffAdapter;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.pda.bag.PdaUnknitBagPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.VibratorUtil;
import com.uc56.ucexpress.util.WaybillUtils;

import java.util.List;

public class BaggingDiffActivity extends PdaScanDiffActivity {
    private PdaUnknitBagPresenter pdaUnknitBagPresenter;
    private BillVolidatePresenter billVolidatePresenter;
    private PdaScanDiffAdapter pdaScanDiffAdapter;


    @Override
    public void initView() {
        // super.initView must run first because initData uses recyclerView. initData must run
        // before updateUIData because that method needs the adapter and the presenter.
        super.initView();

        initData();

        updateUIData();
    }

    @Override
    protected boolean processBarcode(String bcode) {
        // Drops fast repeat scans, scans that arrive while an HTTP dialog is showing, and scans
        // when the activity is not usable.
        if (isFast() || HttpCallback.isShowing() || !isActivityByStatus())
            return false;
        // Every scan that passes the guard vibrates for 300 ms, before any check.
        VibratorUtil.Vibrate(this, 300L);

        String barcode = bcode;
        //运单号校验
        boolean scanResult = WaybillUtils.checkBill(barcode);
        if(!scanResult){//运单校验不通过振动
            playBeepSoundAndVibrate(false);
            return false;
        }

        // A barcode already in the diff data is rejected with a toast and the failure beep.
        if (pdaUnknitBagPresenter.hasPdaDiffScaned(barcode)) {
            UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), barcode));
            playBeepSoundAndVibrate(false);
            return false;
        }
        // The success beep plays before the server check; a failed check adds nothing and plays no
        // sound.
        playBeepSoundAndVibrate(true);
        billVolidatePresenter.doVolidateBillTypeAll(barcode, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object result) {
                // Only a Boolean true counts as passing; null or other result types are ignored.
                if (result != null && result instanceof Boolean && (Boolean) result) {
                    setResult(Activity.RESULT_OK);

                    pdaUnknitBagPresenter.insertDiffScanData(barcode);
                    // The list and counters are refreshed on the UI thread 50 ms after the insert.
                    titleBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateUIData();
                        }
                    }, 50L);
                }
            }
        });

        return true;
    }

    private void initData() {
        pdaUnknitBagPresenter = new PdaUnknitBagPresenter(this);
        billVolidatePresenter = new BillVolidatePresenter(this);

        pdaScanDiffAdapter = new PdaScanDiffAdapter(this, recyclerView,  new ViewClickListener() {
            @Override
            public void onClick(int viewId, Object item) {
                // Only the delete view on a PdaDiffScanData row removes an entry; it marks the
                // result changed and redraws at once.
                if (viewId == R.id.delect_tv && item != null && item instanceof PdaDiffScanData) {
                    setResult(Activity.RESULT_OK);
                    pdaUnknitBagPresenter.delDiffScanData(((PdaDiffScanData)item).getScanCode());
                    updateUIData();
                }
            }
        });
        recyclerView.setAdapter(pdaScanDiffAdapter);
        // Swipe is enabled in this list so the delete control can be reached.
        pdaScanDiffAdapter.setSwipeEnable(true);
    }

    private void updateUIData(){
        // The list comes from a static accessor, while the counts come from this instance.
        List<PdaDiffScanData> scanDiffLists = PdaUnknitBagPresenter.getScanDiffLists();
        pdaScanDiffAdapter.updataDataDiffScanData(scanDiffLists);
        int[] diffCount = pdaUnknitBagPresenter.getDiffCount();
        // The array indices follow the labels: 0 scanned, 1 expected, 2 extra, 3 not scanned.
        alreadyTv.setText("已扫："+diffCount[0]);
        totalTv.setText("应扫："+diffCount[1]);
        surplusTv.setText("多扫："+diffCount[2]);
        notTv.setText("未扫："+diffCount[3]);
    }
}
