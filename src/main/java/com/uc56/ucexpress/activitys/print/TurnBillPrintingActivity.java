/*
 * Reuses the electronic single-bill printing screen for transferred or returned pieces. initView
 * hides the title bar's right text, sets the title and creates the PrinterOpenPresenter. getData
 * asks BillValidLogical whether a scanned code is a transfer or return piece; if it is,
 * addScanData appends the entries the presenter builds to the inherited mQueryList, and if not, a
 * toast is shown. addScanned builds entries from a RespTrunBill reply, checking for duplicates and
 * valid codes. Both adding methods raise the inherited counters and call initData after changing
 * mQueryList.
 */
package com.uc56.ucexpress.activitys.print;

import android.view.View;

import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.ElectronicsinglePrintingActivity;
import com.uc56.ucexpress.beans.base.okgo.ReturnPieceBean;
import com.uc56.ucexpress.beans.resp.print.RespTrunBill;
import com.uc56.ucexpress.https.api4_0.PrintApi;
import com.uc56.ucexpress.https.okgo.BillValidLogical;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.UceBillInfoUtil;
import com.uc56.ucexpress.util.WaybillUtils;

import java.util.ArrayList;

/**
 * 转件打印
 */
public class TurnBillPrintingActivity extends ElectronicsinglePrintingActivity {
    private PrintApi printApi;
    /**
     * Template entry built from the latest reply in addScanned; each added entry is a clone of it,
     * so changes to type, code or choose flag stay with that entry.
     */
    private UceBillInfo bluetooth = null;
   private PrinterOpenPresenter printPresenter;
    @Override
    public void initView() {
        getTitleBar().getRightTextView().setVisibility(View.GONE);
        initTitle(R.string.turn_bill_print);
        // addScanData uses this presenter, so initView must run before any code is scanned.
        printPresenter = new PrinterOpenPresenter(this);
    }

    @Override
    public void getData(String bill_code) {
        BillValidLogical.getInstance().queryRetentionPiece(this, bill_code, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object obj) {
                // A null result adds nothing and shows no message.
                if (obj == null){
                    return;
                }
             // The cast assumes the callback delivers a ReturnPieceBean; any other type would
             // throw here.
             ReturnPieceBean bean= (ReturnPieceBean) obj;

             if (bean.isRerunPiece()){
                 addScanData(bill_code);
             }else {
                 UIUtil.showToast("此单号不是转件/退件");
             }
            }
        });
    }


    private void  addScanData(String bill_code) {
       // Every entry the presenter returns is appended, but mSelectCount grows by one per scan, so
       // a scan that yields 3 entries adds 3 rows and 1 to the count.
       ArrayList<UceBillInfo> printList = printPresenter.doPrintAllChild(bill_code, 1);
        mQueryList.addAll(printList);
        mSelectCount ++;
        initData();
    }


    /**
     * 添加单号信息
     */
    private void addScanned(RespTrunBill respTrunBill) {
        bluetooth = UceBillInfoUtil.generateBillInfo(respTrunBill.getData());
        // Four cases follow: transfer or not, combined with a main-code request or a child-code
        // request.
        if (respTrunBill.getData().isTrunBill()) {//判断单号是否为转件单号
            if (!respTrunBill.getData().getIsChildCodeRequest()) {
                //主单条码打印
                if (!isContain(respTrunBill.getData().getParentBillCode()) && WaybillUtils.checkrookBillMain(respTrunBill.getData().getParentBillCode()))//判断是否重复和合法性
                {
                    UceBillInfo uceBillInfo = (UceBillInfo) bluetooth.clone();
                    uceBillInfo.setChoose(true);
                    mQueryList.add(uceBillInfo);
                    mSelectCount++;
                    mCountMainChild++;
                }
            } else {
                if (respTrunBill.getData().getPrintChildInfo() != null && respTrunBill.getData().getPrintChildInfo().size() > 0) {
                    // Each child code not already listed gets one cloned entry. Types 6 and 10
                    // become 7 and 11, and any other type becomes 4, which the adapter labels
                    // CHILD plus the index. With 3 children, one of them already listed, 2 entries
                    // are added and both counters rise by 2.
                    for (int i = 0; i < respTrunBill.getData().getPrintChildInfo().size(); i++) {
                        if (!isContainChild(respTrunBill.getData().getPrintChildInfo().get(i).getChildCode())) {
                            UceBillInfo mUceBillInfo2 = (UceBillInfo) bluetooth.clone();
                            mUceBillInfo2.setBillCode(respTrunBill.getData().getPrintChildInfo().get(i).getChildCode());
                            mUceBillInfo2.setChildBillCodeNums(respTrunBill.getData().getPrintChildInfo().get(i).getChildCode());//标识子件单号
                            mUceBillInfo2.setIndex(respTrunBill.getData().getPrintChildInfo().get(i).getIndex());
                            if (mUceBillInfo2.getProduceType() == 6) {
                                mUceBillInfo2.setProduceType(7);//orderbackchild,支持重复选择
                            } else if (mUceBillInfo2.getProduceType() == 10) {
                                mUceBillInfo2.setProduceType(11);//orderbackparentchild,支持重复选择
                            } else {
                                mUceBillInfo2.setProduceType(4);//childcode
                            }
                            mUceBillInfo2.setChoose(true);
                            mQueryList.add(mUceBillInfo2);

                            mSelectCount++;
                            mCountMainChild++;
                        }
                    }
                }
            }
        } else {//非转件单号，说明是退件补打场景
            // A return main request can add up to three entries: the back copy, the main entry and
            // a receipt copy. mSelectCount rises by three for the group whichever of them are
            // added, and mCountMainChild rises by one.
            if (!respTrunBill.getData().getIsChildCodeRequest()) {//判断是否子单号打印重复
                //主单条码打印
                if (!isContain(respTrunBill.getData().getParentBillCode())//主单号是否重复
                        && WaybillUtils.checkrookBillMain(respTrunBill.getData().getParentBillCode()))//主单号是否合法
                {
                    UceBillInfo uceBillInfo = (UceBillInfo) bluetooth.clone();
                    // Type 5 makes the adapter show the back bill code with the BACK label.
                    uceBillInfo.setProduceType(5);
                    //退件面单回单
                    if (!uceBillInfo.getBackBillCode().isEmpty()) {
                        uceBillInfo.setChoose(true);
                        mQueryList.add(uceBillInfo);
                        mSelectCount++;
                    }

                    UceBillInfo uceBillInfo2 = (UceBillInfo) bluetooth.clone();
                    uceBillInfo2.setChoose(true);
                    //退件面单 主单
                    mQueryList.add(uceBillInfo2);
                    mSelectCount++;

                    //收货联
                    UceBillInfo uceBillInfo3 = (UceBillInfo) bluetooth.clone();
                    // Templates of type 6 get no receipt copy; all other types get one marked type
                    // 29.
                    if (uceBillInfo3.getProduceType() != 6) {
                        uceBillInfo3.setProduceType(29);
                        uceBillInfo3.setChoose(true);
                        mQueryList.add(uceBillInfo3);
                    }
                    mSelectCount++;
                    mCountMainChild++;

                }
            } else {
                // Child requests in the return case follow the same rules as in the transfer case
                // above.
                if (respTrunBill.getData().getPrintChildInfo() != null && respTrunBill.getData().getPrintChildInfo().size() > 0) {
                    for (int i = 0; i < respTrunBill.getData().getPrintChildInfo().size(); i++) {
                        if (!isContainChild(respTrunBill.getData().getPrintChildInfo().get(i).getChildCode())) {
                            UceBillInfo mUceBillInfo2 = (UceBillInfo) bluetooth.clone();
                            mUceBillInfo2.setBillCode(respTrunBill.getData().getPrintChildInfo().get(i).getChildCode());
                            mUceBillInfo2.setChildBillCodeNums(respTrunBill.getData().getPrintChildInfo().get(i).getChildCode());//标识子件单号
                            mUceBillInfo2.setIndex(respTrunBill.getData().getPrintChildInfo().get(i).getIndex());
                            if (mUceBillInfo2.getProduceType() == 6) {
                                mUceBillInfo2.setProduceType(7);//orderbackchild,支持重复选择
                            } else if (mUceBillInfo2.getProduceType() == 10) {
                                mUceBillInfo2.setProduceType(11);//orderbackparentchild,支持重复选择
                            } else {
                                mUceBillInfo2.setProduceType(4);//childcode
                            }
                            mUceBillInfo2.setChoose(true);
                            mQueryList.add(mUceBillInfo2);

                            mSelectCount++;
                            mCountMainChild++;
                        }
                    }
                }

            }
        }

        // Runs even when no entry was added, for example when every code was already listed.
        initData();
    }
}
