/*
 * Lets a user scan or type a waybill code, fetches its transfer-bill data from the server, records
 * the scans and sends the labels to the printer. A code scanned by ZBar or ZXing, or typed and
 * confirmed, goes to getYiMiBillOrder, and the yiMiBillApi field limits this to one request at a
 * time. When the request succeeds, the code does one of three things: it asks the user to confirm
 * an out-of-area bill, prints every child label of a parent-child bill directly, or opens a dialog
 * to choose labels. Both print paths first upload new PDA scan records through createRecScan and
 * then pass the label list to the shared printer presenter in startPrint. The screen also switches
 * the camera between its common and HD views and toggles the flashlight, and it saves the chosen
 * camera mode for the next start.
 */
package com.uc56.ucexpress.activitys.barcode.yimi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.utils.TAppUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.https.UceError;
import com.uc56.scancore.ScanView2;
import com.uc56.scancore.zbar.ZBarScan;
import com.uc56.scancore.zxing.ZXingScan;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.SwitchPermissionActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBaseActivity;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.dao.PdaScanBase;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.RespYiMiBillData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.YiMiBillFilterPrintDialog;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.api4_0.YiMiBillApi;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.pda.yimi.YiMiScanPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.UceBillInfoUtil;
import com.uc56.ucexpress.util.WaybillUtils;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zbar.BarcodeFormat;

/**
 * 翼蜜转运单
 */
public class ScanYiMiBillActivity extends ScanBaseActivity {
    @BindView(R.id.scanner_view)
    protected ScanView2 scannerView;
    @BindView(R.id.waybill_code)
    protected EditText waybillEditText;
    @BindView(R.id.rela_dataorder)
    protected View relaDataOrderView;
    /**
     * Shown only when the HD switch is enabled. Its label names the mode a tap would switch to.
     */
    @BindView(R.id.btn_switch_camera)
    Button switchCameraButton;
    /**
     * Created in initView and used by createRecScan to look up existing scans and upload new ones.
     */
    protected YiMiScanPresenter yiMiScanPresenter;
    private long lastClick = 0L;
    /**
     * Time of the last accepted camera-switch tap, used to ignore taps that come within 1500 ms of
     * it.
     */
    private long lastSwitchCameraClickTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_yimi_bill_turn);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because initView uses the bound views.
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        initTitle(R.string.yimi_turn_bill_print);

        yiMiScanPresenter = new YiMiScanPresenter(this);

        waybillEditText.setTransformationMethod(new AllCapTransformationMethod(true));

        // The ZBar listener returns false for QR formats without handling them. For other formats
        // it returns true and posts a non-empty result to processBarcode on the UI thread, since
        // processBarcode updates views and starts a request.
        scannerView.addHandleScanDataListener(new ZBarScan(new ZBarScan.IZbarResultListener() {
            @Override
            public boolean onScanResult(final BarcodeFormat mBarcodeFormat, final String result) {
                if (isZBarQCode(mBarcodeFormat)) return false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(result)) {
                            processBarcode(result);
                        }
                    }
                });
                return true;
            }
        }));

        // Same handling as the ZBar listener, for ZXing formats.
        scannerView.addHandleScanDataListener(new ZXingScan(new ZXingScan.IZXingResultListener() {
            @Override
            public boolean onScanResult(final com.google.zxing.BarcodeFormat mBarcodeFormat, final String result) {
                if (isZXingQCode(mBarcodeFormat)) return false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(result)) {
                            processBarcode(result);
                        }
                    }
                });
                return true;
            }
        }));

        scannerView.addScanBoxView(LayoutInflater.from(this).inflate(R.layout.layout_scanbox_bar, null));

        relaDataOrderView.setVisibility(View.VISIBLE);

        scannerView.getScanBoxView().setTipText(getText(R.string.barcode_info).toString());
        // Limits decoding to the scan box, so barcodes outside the frame are not read.
        scannerView.getScanBoxView().setOnlyDecodeScanBoxArea(true);
    }

    @Override
    public void setBarcode(String barcode) {
        super.setBarcode(barcode);
        // Mirrors the accepted code into the input box. startPrint clears the box again once the
        // print screen hides.
        waybillEditText.setText(barcode);
    }

    @Override
    protected void initTitle(String text, boolean showBack) {
        super.initTitle(text, showBack);

        if (getTitleBar() == null)
            return;

        getTitleBar().getRightTextView().setText(R.string.open_flash_lamp);
        getTitleBar().getRightTextView().setVisibility(View.VISIBLE);
        getTitleBar().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flash state is read from the label itself. When the label shows the open
                // text, a tap opens the light and changes the label to the close text. Exceptions
                // from the scanner are swallowed, and the label still changes.
                if (getTitleBar().getRightTextView().getText().toString()
                        .equalsIgnoreCase(getString(R.string.open_flash_lamp))) {
                    getTitleBar().getRightTextView().setText(R.string.close_flash_lamp);
                    try {
                        scannerView.openFlashlight();
                    } catch (Exception e) {

                    }
                } else {
                    getTitleBar().getRightTextView().setText(R.string.open_flash_lamp);
                    try {
                        scannerView.closeFlashlight();
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Restores the HD camera view when the HD switch is on and HD mode was saved by an earlier
        // switchCamera, unless the HD view is already active.
        if (SwitchPermissionActivity.isHDSwitch()
                && isLocHDMode()
                && !scannerView.isCameraNewView()) {
            scannerView.setRequireCamera1(true);
            scannerView.showCameraByNew();
            BMSApplication.sBMSApplication.onMobclickAgentUIEvent("高清扫描");
        }

        // Waits 400 ms before starting the camera and the spot frame. If startCamera throws, the
        // error is ignored and the view is still made visible.
        scannerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SwitchPermissionActivity.isHDSwitch()) {
                    switchCameraButton.setVisibility(View.VISIBLE);
                    switchCameraButton.setText(
                            !scannerView.isCameraNewView() ?
                                    R.string.switch_scan_hd :
                                    R.string.switch_scan_common
                    );
                }

                try {
                    scannerView.startCamera();
                } catch (Exception e) {
                }
                scannerView.setVisibility(View.VISIBLE);
                scannerView.startSpotAndShowRect();
            }
        }, 400);
    }


    @Override
    protected void onStop() {
        // Stops the camera before the base stop, so the camera is released whenever the screen
        // leaves the foreground. onStart starts it again.
        scannerView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        scannerView.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.btn_switch_camera, R.id.tv_ok})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_switch_camera: {
                // Example: after a switch at t=10000 ms, a tap at 11200 ms (1200 ms later) is
                // ignored, while a tap at 11600 ms (1600 ms later) switches again.
                if (System.currentTimeMillis() - lastSwitchCameraClickTime <= 1500) {
                    return;
                }
                lastSwitchCameraClickTime = System.currentTimeMillis();

                switchCamera();
                break;
            }
            case R.id.tv_ok: {
                // Manual input is trimmed and upper-cased. Unlike scanned input, it is not checked
                // with WaybillUtils.isBill, only for a minimum length. For example, "ab12" has 4
                // characters and shows the rule dialog instead of sending a request.
                String billCode = waybillEditText.getText().toString().trim().toUpperCase();
                if (TextUtils.isEmpty(billCode) || billCode.length() < 8) {
                    showConfirmDialog(R.string.waybill_not_rule);
                    return;
                }

                getYiMiBillOrder(billCode,1);
                break;
            }
        }
    }

    @Override
    protected boolean processBarcode(String barcode) {
        // Scans are dropped while isFast reports a recent scan, while a request dialog from
        // HttpCallback is showing, or when isActivityByStatus is false. This keeps a steadily held
        // camera from firing repeated lookups.
        if (isFast() || HttpCallback.isShowing() || !isActivityByStatus()) {
            return false;
        }

        if (!WaybillUtils.isBill(barcode)) {
            UIUtil.showToast(R.string.waybill_not_rule);
            // Fails with a toast and the failure beep. A valid code gets the success beep before
            // the request.
            playBeepSoundAndVibrate(false);
            return false;
        }
        playBeepSoundAndVibrate(true);

        getYiMiBillOrder(barcode,1);
        return true;
    }

    //获取翼蜜运单详情
    private void getYiMiBillOrder(final String billCode,int type) {
        //关闭键盘
        TAppUtils.hideInput(this);

        if (TextUtils.isEmpty(billCode)) {
            return;
        }

        // Only one lookup runs at a time. yiMiBillApi stays non-null until the success, failure or
        // cancel callback clears it, and calls made in the meantime are dropped.
        if(yiMiBillApi!=null){
            return;
        }
        yiMiBillApi = new YiMiBillApi();
        yiMiBillApi.scanYmBill(billCode, type, new RestfulHttpCallback<RespHead<RespYiMiBillData>>(this, true) {
            @Override
            public void onSucess(RespHead<RespYiMiBillData> data) {
                // Clears the field before anything else in every callback, so a follow-up call
                // such as the area-confirm re-request in checkArea can start a new lookup.
                yiMiBillApi = null;
                super.onSucess(data);

                RespYiMiBillData model = data.getData();
                if (model == null) {
                    return;
                }
                // An out-of-area bill stops here, and the user's confirmation in checkArea
                // triggers a second request.
                if (checkArea(billCode, model)) {
                    return;
                }

                //子母件
                if (model.isChildCodeRequest()) {
                    // A parent-child bill prints all server-listed children without a selection
                    // dialog.
                    List<RespYiMiBillData.ChildInfo> printChildInfo = model.getPrintChildInfo();
                    printChildBill(model,printChildInfo);
                } else {
                    showAllPrintDialog(model);
                }
            }

            @Override
            public void onFaile(Exception e) {
                yiMiBillApi = null;
                super.onFaile(e);
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                yiMiBillApi = null;
                super.onCancel();
            }
        });
    }

    /**
     * Non-null only while a scanYmBill request is in flight.
     */
    YiMiBillApi yiMiBillApi = null;


    //弹出所有打印标签
    private void showAllPrintDialog(RespYiMiBillData respYiMiBillData) {
        // Builds the candidate labels in this order: the bill code as type 1, the bill code again
        // as type 29, the return bill code as type 5 if one exists, then the server's child
        // entries. printAllBill switches on these type values.
        List<RespYiMiBillData.ChildInfo> printountInfos = new ArrayList<>();
        RespYiMiBillData.ChildInfo childInfo = new RespYiMiBillData.ChildInfo();
        childInfo.setChildCode(respYiMiBillData.getBillCode());
        childInfo.setType(1);
        printountInfos.add(childInfo);

        childInfo = new RespYiMiBillData.ChildInfo();
        childInfo.setChildCode(respYiMiBillData.getBillCode());
        childInfo.setType(29);
        printountInfos.add(childInfo);

        if(!TextUtils.isEmpty(respYiMiBillData.getBackBillCode())){
            childInfo = new RespYiMiBillData.ChildInfo();
            childInfo.setChildCode(respYiMiBillData.getBackBillCode());
            childInfo.setType(5);
            printountInfos.add(childInfo);
        }

        if(respYiMiBillData.getPrintChildInfo()!=null){
            printountInfos.addAll(respYiMiBillData.getPrintChildInfo());
        }

        YiMiBillFilterPrintDialog  yiMiBillFilterPrintDialog = new YiMiBillFilterPrintDialog(this);
        // The dialog is anchored to the title bar's line view. Its callback is expected to hand
        // back the selected entries as a List, and anything else, or an empty selection, prints
        // nothing.
        yiMiBillFilterPrintDialog.showSelectPrintFilterPopWindow(titleBar.getLineView(), printountInfos, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object data) {
                if (data == null || !(data instanceof List)) {
                    return;
                }

                List<RespYiMiBillData.ChildInfo> selectList = (List) data;
                if (selectList.isEmpty()) {
                    return;
                }

                printAllBill(respYiMiBillData,selectList);
            }
        });
    }

    //打印子母件
    private void printChildBill(RespYiMiBillData respYiMiBillData,List<RespYiMiBillData.ChildInfo> childInfoList) {
        if (respYiMiBillData == null || childInfoList == null || childInfoList.isEmpty()) {
            return;
        }

        // Only bills the server marks as child-code requests are printed here.
        if (!respYiMiBillData.isChildCodeRequest()) {
            return;
        }

        List<UceBillInfo> uceBillInfoList = new ArrayList<>();
        // One template is built from the response, and each child gets its own clone, so per-child
        // changes do not leak between labels.
        final UceBillInfo uceBillInfo_1 = UceBillInfoUtil.generateBillInfo(respYiMiBillData);
        for (int i = 0; i < childInfoList.size(); i++) {
            UceBillInfo uceBillInfo = (UceBillInfo) uceBillInfo_1.clone();
            RespYiMiBillData.ChildInfo childInfo = childInfoList.get(i);

            uceBillInfo.setBillCode(childInfo.getChildCode());
            // The index becomes a string. For example, child index 2 is printed as "2".
            uceBillInfo.setIndex(childInfo.getIndex() + "");
            uceBillInfo.setChildBillCodeNums(childInfo.getChildCode());

            // Maps the template's produce type to the child label type. For example, 6 becomes 7,
            // 10 becomes 11, and any other value such as 1 becomes 4.
            if(uceBillInfo.getProduceType()==6){
                uceBillInfo.setProduceType(7);
            }else if(uceBillInfo.getProduceType()==10){
                uceBillInfo.setProduceType(11);
            }else{
                uceBillInfo.setProduceType(4);
            }

            uceBillInfoList.add(uceBillInfo);
        }

        final List<UceBillInfo> finalList = uceBillInfoList;
        // Every child label is both recorded as a scan and printed. Printing starts only after
        // createRecScan calls back.
        createRecScan(finalList,respYiMiBillData.getGoodsWeight(), new ICallBackListener() {
            @Override
            public void onCallBack() {
                startPrint(finalList);
            }
        });
    }

    //全部打印
    private void printAllBill(RespYiMiBillData respYiMiBillData,List<RespYiMiBillData.ChildInfo> childInfoList) {
        if (childInfoList == null || childInfoList.isEmpty()) {
            return;
        }

        List<UceBillInfo> uceBillInfoList = new ArrayList<>();
        // Holds only the entries to record as scans, which are the type 1 master label and the
        // child labels. The type 29 and type 5 labels are printed but not recorded.
        List<UceBillInfo> scanList = new ArrayList<>();
        final UceBillInfo uceBillInfo_1 = UceBillInfoUtil.generateBillInfo(respYiMiBillData);
        for (int i = 0; i < childInfoList.size(); i++) {
            RespYiMiBillData.ChildInfo childInfo = childInfoList.get(i);

            // The type 1 entry uses its own clone of the template and sets its produce type to 1.
            // The template keeps its produce type, so later children still map to 7 or 11.
            // The order of the list therefore does not affect the mapping.
            if(childInfo.getType()!=null && childInfo.getType()==1){
                UceBillInfo uceBillInfo = (UceBillInfo) uceBillInfo_1.clone();
                uceBillInfo.setProduceType(1);
                uceBillInfoList.add(uceBillInfo);
                scanList.add(uceBillInfo);
            }else if(childInfo.getType()!=null && childInfo.getType()==29){
                // Types 29 and 5 are clones of the template with only the produce type changed.
                // They keep the template's bill code.
                UceBillInfo uceBillInfo = (UceBillInfo) uceBillInfo_1.clone();
                uceBillInfo.setProduceType(29);
                uceBillInfoList.add(uceBillInfo);
            }else if (childInfo.getType()!=null && childInfo.getType()==5){
                UceBillInfo uceBillInfo = (UceBillInfo) uceBillInfo_1.clone();
                uceBillInfo.setProduceType(5);
                uceBillInfoList.add(uceBillInfo);
            }else{
                UceBillInfo uceBillInfo = (UceBillInfo) uceBillInfo_1.clone();

                uceBillInfo.setBillCode(childInfo.getChildCode());
                uceBillInfo.setIndex(childInfo.getIndex() + "");
                uceBillInfo.setChildBillCodeNums(childInfo.getChildCode());

                if(uceBillInfo.getProduceType()==6){
                    uceBillInfo.setProduceType(7);
                }else if(uceBillInfo.getProduceType()==10){
                    uceBillInfo.setProduceType(11);
                }else{
                    uceBillInfo.setProduceType(4);
                }

                uceBillInfoList.add(uceBillInfo);
                scanList.add(uceBillInfo);
            }
        }

        final List<UceBillInfo> finalList = uceBillInfoList;
        final List<UceBillInfo> finalScanList = scanList;
        // Printing waits for the scan upload. If nothing new has to be recorded, it starts at
        // once.
        createRecScan(finalScanList,respYiMiBillData.getGoodsWeight(),new ICallBackListener() {
            @Override
            public void onCallBack() {
                startPrint(finalList);
            }
        });
    }

    //新增扫描记录，需要上传或不上传到后台
    private void createRecScan(List<UceBillInfo> list,String goodsWeight,final ICallBackListener iCallBackListener) {
        // An empty or null list skips recording and goes straight to the callback, so printing
        // still happens.
        if (list == null || list.isEmpty()) {
            if (iCallBackListener != null) {
                iCallBackListener.onCallBack();
            }
            return;
        }

        List<PdaScanBase> pdaScanBaseList = new ArrayList<>();
        //检测是否已经扫描
        for (UceBillInfo uceBillInfo : list) {
            // Skips entries with no bill code and those the presenter already holds as type 1 PDA
            // scans. This avoids duplicate scan records when the same bill is printed again.
            if (!TextUtils.isEmpty(uceBillInfo.getBillCode()) && !yiMiScanPresenter.hasScanByPda(uceBillInfo.getBillCode(), 1)) {
                PdaScanBase pdaScanBase = yiMiScanPresenter.getPdaScanByScanCode(uceBillInfo.getBillCode(), 1,goodsWeight,"","","",false);
                pdaScanBaseList.add(pdaScanBase);
            }
        }

        if (pdaScanBaseList.isEmpty()) {
            if (iCallBackListener != null) {
                iCallBackListener.onCallBack();
            }
            return;
        }

        //批量上传
        yiMiScanPresenter.upload(1, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object o) {
                if (iCallBackListener != null) {
                    iCallBackListener.onCallBack();
                }
            }
        }, pdaScanBaseList);
    }

    //开始打印
    private void startPrint(List<UceBillInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        //打印界面隐藏后清空单号
        UcePrinterPresenter.getInstance().setPrintHideListener(new UcePrinterPresenter.IPrintHideListener() {
            @Override
            public void onHide() {
                try {
                    waybillEditText.setText("");
                } catch (Exception e) {

                }
            }
        });

        //全部打印
        UcePrinterPresenter.getInstance().startPrint(new UcePrinterPresenter.IPResultListener() {
            @Override
            public void onPrintResult() {

            }
        }, true, list.toArray(new UceBillInfo[list.size()]));
    }

    /**
     * Toggles between the old (common) and new (HD) camera views. The camera is restarted after a
     * 400 ms delay, the same as in onStart.
     */
    private void switchCamera() {
        if (scannerView.isCameraNewView()) {
            scannerView.showCameraByOld();
        } else {
            scannerView.setRequireCamera1(true);
            scannerView.showCameraByNew();
        }

        scannerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    scannerView.startCamera();
                } catch (Exception e) {
                }
                scannerView.startSpotAndShowRect();
            }
        }, 400);

        // Reads the mode after the toggle, so the button names the other mode. For example, after
        // switching to HD it shows the common-scan text.
        switchCameraButton.setText(
                !scannerView.isCameraNewView() ?
                        R.string.switch_scan_hd :
                        R.string.switch_scan_common
        );
        // Resets the flash label to the open text, so the next tap on it opens the flashlight.
        getTitleBar().getRightTextView().setText(R.string.open_flash_lamp);

        // Saves the new mode so that onStart restores it the next time the screen starts.
        setLocHDMode(scannerView.isCameraNewView());
    }

    /**
     * Returns true when the bill's area type needs confirmation. The success handler then stops,
     * and a confirm dialog is shown instead.
     */
    private boolean checkArea(final String billCode, RespYiMiBillData respYiMiBillData) {
        if (respYiMiBillData.isAreaTypeNoAlienation()) {
            // Area type "2", "3" or "5" picks a label, and any other value leaves it empty. For
            // example, "3" produces the prompt "此件盲区,请确认是否转件".
            String areaTypeStr = respYiMiBillData.getAreaType().equalsIgnoreCase("2")
                    ? "超区"
                    : respYiMiBillData.getAreaType().equalsIgnoreCase("3")
                    ? "盲区"
                    : respYiMiBillData.getAreaType().equalsIgnoreCase("5") ? "不可达" : "";
            showConfirmCancelDialog("此件" + areaTypeStr + ",请确认是否转件", new ICallBackListener() {
                @Override
                public void onCallBack() {
                    // On confirmation, the same code is requested again with type 0 instead of 1.
                    getYiMiBillOrder(billCode,0);
                }
            });
            return true;
        }

        return false;
    }
}
