/*
 * Runs the scan-difference screen for to-pieces tasks: each valid, not-yet-recorded waybill code
 * is validated through BillVolidatePresenter and, when accepted, stored as difference data by
 * PdaToPiecesPresenter. initView builds the presenters and the list adapter before the first
 * updateUIData call, which redraws the list and the four counters from the presenter's data.
 * Deleting a row through the adapter removes the stored record and redraws the same way. Every
 * insert or delete also sets RESULT_OK so the caller knows the data changed.
 */
package com.uc56.ucexpress.activitys.barcode.pda;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.adpter.pda.PdaScanDiffAdapter;
import com.uc56.ucexpress.beans.resp.pda.PdaDiffScanData;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.BillVolidatePresenter;
import com.uc56.ucexpress.presenter.pda.to.PdaToPiecesPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.VibratorUtil;
import com.uc56.ucexpress.util.WaybillUtils;

import java.util.List;

public class ToPiecesDiffActivity extends PdaScanDiffActivity {
    private BillVolidatePresenter billVolidatePresenter;
    private PdaToPiecesPresenter pdaToPiecesPresenter;
    private PdaScanDiffAdapter pdaScanDiffAdapter;

    @Override
    public void initView() {
        super.initView();
        initData();
        updateUIData();
    }

    @Override
    protected boolean processBarcode(String barcode) {
        // Guard order matches the send screen: throttling, a pending request and the activity's
        // state are checked before any vibration or beep.
        if (isFast()) return false;
        if (HttpCallback.isShowing()) return false; //防止短时间多次点击
        if (!isActivityByStatus()) return false;

        VibratorUtil.Vibrate(this, 300);

        if (!WaybillUtils.checkBill(barcode)) {
            playBeepSoundAndVibrate(false);
            return false;
        }


        // Codes already stored as difference data are refused with a toast, so one waybill is
        // inserted at most once.
        if (pdaToPiecesPresenter.hasPdaDiffScaned(barcode)) {
            UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), barcode));
            playBeepSoundAndVibrate(false);
            return false;
        }
        playBeepSoundAndVibrate(true);

        billVolidatePresenter.doVolidateBillTypeToPiece(barcode, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object rsp) {
                // Any callback value other than a Boolean is ignored, and false leaves the stored
                // data unchanged.
                if (rsp == null || !(rsp instanceof Boolean)) return;
                boolean b = (boolean) rsp;
                if (b) {
                    setResult(RESULT_OK);
                    pdaToPiecesPresenter.insertDiffScanData(barcode);
                    // The refresh is posted on titleBar, so it runs on the UI thread 50 ms after
                    // the insert call.
                    titleBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateUIData();
                        }
                    }, 50);
                }
            }
        });

        return true;
    }

    private void initData() {
        pdaToPiecesPresenter = new PdaToPiecesPresenter(this);
        billVolidatePresenter = new BillVolidatePresenter(this);

        // The adapter's click listener only acts on the delete view and only when the row object
        // is PdaDiffScanData; every other click is ignored.
        pdaScanDiffAdapter = new PdaScanDiffAdapter(this, recyclerView, new ViewClickListener() {
            @Override
            public void onClick(int viewId, Object obj) {
                if (viewId == R.id.delect_tv && obj != null && obj instanceof PdaDiffScanData) {
                    setResult(RESULT_OK);
                    //删除本地
                    pdaToPiecesPresenter.delDiffScanData(((PdaDiffScanData) obj).getScanCode());
                    updateUIData();
                }
            }
        });
        recyclerView.setAdapter(pdaScanDiffAdapter);
        // Swipe is turned off, so the delete view is the only way rows are removed here.
        pdaScanDiffAdapter.setSwipeEnable(false);
    }

    private void updateUIData() {
        // The list is read through a static presenter method, while the counts come from the
        // instance created in initData, which must therefore already exist.
        List<PdaDiffScanData> pdaDiffScanDataList = PdaToPiecesPresenter.getScanDiffLists();
        pdaScanDiffAdapter.updataDataDiffScanData(pdaDiffScanDataList);

        // The array is read by position: index 0 is the scanned count, 1 the count due, 2 the
        // extra scans and 3 the not-yet-scanned count, matching the four labels below.
        int[] pdaScanDiffCount = pdaToPiecesPresenter.getDiffCount();
        alreadyTv.setText("已扫：" + pdaScanDiffCount[0]);
        totalTv.setText("应扫：" + pdaScanDiffCount[1]);
        surplusTv.setText("多扫：" + pdaScanDiffCount[2]);
        notTv.setText("未扫：" + pdaScanDiffCount[3]);
    }
}
