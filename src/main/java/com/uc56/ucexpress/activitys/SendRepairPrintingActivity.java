/*
 * Lets the user look up waybills by typed, scanned or camera-captured code and re-print their
 * labels as a batch. A code typed or passed to setBarcode goes through CheckWayBill, which
 * normalises it and skips codes already listed or just requested. getWaybillBean then queries the
 * waybill service and appends the print items built by PrinterOpenPresenter to mQueryList, the
 * list the adapter shows. mQueryList, each item's choose flag and mSelectCount together drive the
 * select-all button, the chosen-count label and whether the print button is enabled; initData,
 * setChoose, chooseAll and unChooseAll re-derive the screen from them. Printing hands the chosen
 * items to UcePrinterPresenter and, once it reports back, removes the items whose print succeeded.
 */
package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import com.uc56.ucexpress.listener.MyTextWatcher;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.activity.TActivityUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.barcode.PrintScanBarcodeActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.piece.DeliveryPiecePrintActivity2;
import com.uc56.ucexpress.adpter.ElePrintAdpter;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.WaybillService;
import com.uc56.ucexpress.presenter.openOrder2.PrinterOpenPresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.DividerItemDecoration;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 派件补打
 */
public class SendRepairPrintingActivity extends CoreActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.waybill_code)
    protected NumberLetterEditText waybillCode;
    @BindView(R.id.sacn_image)
    ImageView sacnImage;
    @BindView(R.id.scanned)
    TextView scanned;
    @BindView(R.id.scannedrc)
    RecyclerView scannedrc;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.img_main_top)
    ImageView imgMainTop;
    @BindView(R.id.chooseBtn)
    TextView chooseBtn;
    @BindView(R.id.tv_choose)
    TextView tvChoose;

    ElePrintAdpter elePrintAdpter;
    /**
     * Print items currently listed; the adapter receives this same list and updataData re-pushes
     * it after every change.
     */
    public ArrayList<UceBillInfo> mQueryList = new ArrayList<>();
    /**
     * Scratch list rebuilt on each print click so that it holds only the items whose choose flag
     * is set.
     */
    List<UceBillInfo> mQueryListChoose = new ArrayList<>();

    /**
     * Number of chosen items in mQueryList; reset by setChoose, chooseAll and unChooseAll, and
     * lowered by one for each item removed after printing.
     */
    public int mSelectCount = 0;
    private int mChooseAll = 0;  //0 未全选  1 已全选
    /**
     * Value shown in the scanned label; recomputed by countMainChild only after a print result
     * arrives.
     */
    public int mCountMainChild = 0;
    /**
     * Last code sent to the query, so repeated triggers with the same text in the box do not
     * request it again; the text watcher clears it whenever the box changes.
     */
    private String mCheckBill = "";

    private PrinterOpenPresenter printPresenter;

    WaybillService waybillApi = new WaybillService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_repair_print);
        ButterKnife.bind(this);
        initView();
        // Shows typed letters in upper case; CheckWayBill upper-cases the text itself before
        // checking.
        waybillCode.setTransformationMethod(new AllCapTransformationMethod(true));
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        scannedrc.setLayoutManager(llm);
        scannedrc.setHasFixedSize(true);
        elePrintAdpter = new ElePrintAdpter(this, mQueryList, false);
        scannedrc.setItemAnimator(new DefaultItemAnimator());
        scannedrc.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        scannedrc.setAdapter(elePrintAdpter);

        waybillCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any of the four IME actions, or an Enter key-down, runs the check; returning
                // true marks the event handled so the default editor action is not run.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || (null != event
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    CheckWayBill();
                    return true;
                }
                return false;
            }
        });

        waybillCode.addTextChangedListener(new MyTextWatcher(waybillCode) {
            @Override
            public void textChanged(String newStr) {
                // A new entry in the box may request the same code again.
                mCheckBill = "";
            }
        });


        scannedrc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no adapter or no rows the back-to-top button stays hidden.
                if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                    showTop(false);
                    return;
                }
                // The back-to-top button appears once the list has scrolled more than 20 pixels,
                // using the estimate from getScrolledDistance.
                int distance = getScrolledDistance();
                if (distance > 20) {
                    showTop(true);
                } else {
                    showTop(false);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

        LinearLayout waybillLl = (LinearLayout) this.findViewById(R.id.waybillLl);
        waybillLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Treats the soft keyboard as hidden when the visible frame's bottom is within 200
                // pixels of the root height, e.g. root 1920 and bottom 1800 gives 120, so a
                // non-empty code is checked. This runs on every layout pass, so mCheckBill and
                // isContain are what keep it from querying the same code over and over.
                Rect r = new Rect();
                waybillLl.getWindowVisibleDisplayFrame(r);
                int screenHeight = waybillLl.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;

                // 软键盘收起且已输入运单号时校验
                if (heightDifference <= 200) {
                    if (!TextUtils.isEmpty(waybillCode.getText().toString().trim())) {
                        CheckWayBill();
                    }
                }
            }

        });

        // Starting state: nothing chosen, select-all off and printing disabled until items are
        // listed and chosen.
        mChooseAll = 0;
        chooseBtn.setSelected(false);
        upload.setEnabled(false);
    }

    /**
     * Puts the given code in the box and checks it at once, the same path as typing a code and
     * pressing Done.
     */
    public void setBarcode(String code) {
        super.setBarcode(code);
        waybillCode.setText(code);
        CheckWayBill();
    }

    public void initView() {
        super.initView();
        initTitle(R.string.send_repair_print);
        titleBar.getRightTextView().setText("派件批量打印");
        titleBar.getRightTextView().setVisibility(View.VISIBLE);
        // One listener serves the whole title bar and tells clicks apart by view: the left image
        // closes the screen, and the right text opens DeliveryPiecePrintActivity2, whose result is
        // ignored.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == titleBar.getLeftImageView()) {
                    finish();
                } else if (v == titleBar.getRightTextView()) {
                    TActivityUtils.jumpToActivityForResult(SendRepairPrintingActivity.this, DeliveryPiecePrintActivity2.class, null, new TActivityUtils.IActivityResult() {
                        @Override
                        public void onActivityResult(int requestCode, Intent returnIntent) {
                        }
                    });
                }
            }
        });
        // printPresenter is created here, so getWaybillBean depends on initView having run first,
        // as onCreate ensures.
        printPresenter = new PrinterOpenPresenter(this);
    }

    /**
     * Trims and upper-cases the box text, then lets WaybillUtils.getWaybillNo extract the number;
     * an empty result returns silently, and codes failing checkBillCodeByScan are dropped without
     * a message. A listed code gets a toast, and any other code is queried only if it differs from
     * mCheckBill.
     */
    public void CheckWayBill() {
        String code = waybillCode.getText().toString().trim().toUpperCase();
        code = WaybillUtils.getWaybillNo(code);
        if (TextUtils.isEmpty(code)) {
            return;
        }
        if (WaybillUtils.checkBillCodeByScan(code)) {
            if (isContain(code)) {
                UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), code));
            } else if (!mCheckBill.equalsIgnoreCase(code)) {
                getWaybillBean(code);
                // Set as soon as the request starts, so a layout or editor trigger arriving before
                // the reply does not send the same code twice.
                mCheckBill = code;
            }
        }
    }

    /**
     * 根据 运单号查询运单信息
     *
     * @param billCode
     */
    private void getWaybillBean(String billCode) {
        // Queries a single number, passed as the value of waybillNoArray.
        HashMap<String, String> param = new HashMap<>();
        param.put("waybillNoArray", billCode);
        waybillApi.queryWybill(param, new RestfulHttpCallback<WayBillBeanRes>(SendRepairPrintingActivity.this, true) {
            @Override
            public void onSucess(WayBillBeanRes wayBillBeanRes) {
                super.onSucess(wayBillBeanRes);
                // Only the first returned waybill is used; a missing or empty list shows a
                // not-found toast.
                if (wayBillBeanRes.getData() != null && wayBillBeanRes.getData().getWaybillExtendList() != null
                        && !wayBillBeanRes.getData().getWaybillExtendList().isEmpty()) {
                    List<WayBillBean> wayBillBeans = wayBillBeanRes.getData().getWaybillExtendList();
                    WayBillBean wayBillBean = wayBillBeans.get(0);
                    // Items are marked as child when the status is 1, or otherwise when the
                    // waybill's source zone code differs from the current user's department code.
                    boolean isChild = wayBillBean.getWaybillStatus() == 1;
                    if (!isChild) {
                        isChild = !wayBillBean.getSourceZoneCode().equals(coreData.getDeptCode());
                    }
                    Map<String, String> mPlaceholderReplaceMap = new HashMap<>();
                    // For bizSource 2, phone numbers are masked through StringUtil and the sender
                    // and consignee names lose their first character to "*", so a three-character
                    // name keeps its last two characters behind the star; for other sources the
                    // map stays empty.
                    if ("2".equals("" + wayBillBean.getBizSource())) {
                        mPlaceholderReplaceMap.put("sendPhone", StringUtil.getEncryptionPhone(wayBillBean.getSendPhone()));
                        mPlaceholderReplaceMap.put("consigneePhone", StringUtil.getEncryptionPhone(wayBillBean.getConsigneePhone()));
                        mPlaceholderReplaceMap.put("sender", "*" + wayBillBean.getSender().substring(1, wayBillBean.getSender().length()));
                        mPlaceholderReplaceMap.put("senderName", "*" + wayBillBean.getSender().substring(1, wayBillBean.getSender().length()));
                        mPlaceholderReplaceMap.put("consignee", "*" + wayBillBean.getConsignee().substring(1, wayBillBean.getConsignee().length()));
                    }
                    List<String> handleMessage = new ArrayList<>();
                    // A sign-back waybill passes the entry 43 in handleMessage; otherwise the list
                    // is empty.
                    if (wayBillBean.getSingBack()) {
                        handleMessage.add("43");
                    }
                    String waybillNo = wayBillBean.getWaybillNo()+"";
                    // Appends every item the presenter builds for this waybill to the existing
                    // list.
                    mQueryList.addAll(printPresenter.doPrintSendBillArray(waybillNo, wayBillBean.getRelationWaybillNo(), wayBillBean.getQuantity(), handleMessage, isChild, mPlaceholderReplaceMap, wayBillBean.getBizSource() + ""));
                    // initData refreshes the rows and clears the box first; chooseAll then sets
                    // every listed item chosen, old and new alike.
                    initData();
                    chooseAll();

                } else {
                    UIUtil.showToast("未查询到该运单");
                }
            }

            @Override
            public void onFaile(Exception error) {
                super.onFaile(error);
                // On failure only the exception message is shown and the list is unchanged.
                UIUtil.showToast(error.getMessage());
            }
        });

    }


    /**
     * Pushes the list to the adapter, clears the box (which also resets mCheckBill through the
     * text watcher) and derives the button states from mSelectCount compared with the list size.
     */
    protected void initData() {
        elePrintAdpter.updataData(mQueryList);
        waybillCode.setText("");
        if (mSelectCount > 0) {
            upload.setEnabled(true);
        } else {
            upload.setEnabled(false);
        }
        if (mSelectCount < mQueryList.size() || mQueryList.size() == 0) {
            mChooseAll = 0;
            chooseBtn.setSelected(false);
        }
        // Runs after the previous check, so equal counts always leave select-all on.
        if (mSelectCount == mQueryList.size()) {
            mChooseAll = 1;
            chooseBtn.setSelected(true);
        }
        // The scanned label shows mCountMainChild and is hidden while it is zero.
        if (mCountMainChild > 0) {
            scanned.setText(getString(R.string.qty_) + mCountMainChild);
            scanned.setVisibility(View.VISIBLE);
        } else {
            scanned.setVisibility(View.GONE);
        }
        tvChoose.setText(getString(R.string.already_choose) + mSelectCount);
    }


    // 类型为4的逐条计数，其余按运单号去重计数
    private int countMainChild() {
        // E.g. items with codes A and A of type 4, plus B, B and C of other types, give 2 + 2 = 4.
        int slaveQty = 0;
        Set<String> set = new LinkedHashSet<>();
        for (int i = 0; i < mQueryList.size(); i++) {
            UceBillInfo info = mQueryList.get(i);
            if (info.getProduceType() == 4) {
                slaveQty++;
            } else {
                set.add(info.getBillCode());
            }
        }
        return slaveQty + set.size();
    }

    /**
     * 是否已存在已经保存的运单号中
     *
     * @param billCode
     * @return
     */
    protected boolean isContain(String billCode) {
        // Case-insensitive linear scan of the listed bill codes; it stops at the first match.
        for (int i = 0; i < mQueryList.size(); i++) {
            if (mQueryList.get(i).getBillCode().equalsIgnoreCase(billCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否已存在 面单、内单
     *
     * @param billCode
     * @return
     */
    protected boolean isContainChild(String billCode) {
        // Uses the same case-insensitive bill-code comparison as isContain.
        for (int i = 0; i < mQueryList.size(); i++) {
            UceBillInfo temp = mQueryList.get(i);
            if (temp.getBillCode().equalsIgnoreCase(billCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Estimates the scroll offset by assuming every row is as tall as the first visible child;
     * e.g. position 2, height 100 and decorated bottom 40 give 3 × 100 − 40 = 260. With no
     * children it returns 0.
     */
    private int getScrolledDistance() {
        LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) scannedrc.getLayoutManager());
        View firstVisibleItem = scannedrc.getChildAt(0);
        if (null != firstVisibleItem) {
            return (linearLayoutManager.findFirstVisibleItemPosition() + 1) *
                    firstVisibleItem.getHeight() - linearLayoutManager.getDecoratedBottom(firstVisibleItem);
        }
        return 0;
    }

    public void showTop(boolean show) {
        if (show) {
            imgMainTop.setVisibility(View.VISIBLE);
        } else {
            imgMainTop.setVisibility(View.GONE);
        }
    }

    /**
     * Recounts chosen items from their flags rather than trusting mSelectCount, then updates the
     * print button, the select-all button and the count label to match.
     */
    public void setChoose() {
        mSelectCount = 0;
        for (int i = 0, size = mQueryList.size(); i < size; i++) {
            if (mQueryList.get(i).getChoose()) {
                mSelectCount++;
            }
        }
        if (mSelectCount != 0) {
            upload.setEnabled(true);
        } else {
            upload.setEnabled(false);
        }

        if (mSelectCount == mQueryList.size()) {
            chooseBtn.setSelected(true);
        } else {
            chooseBtn.setSelected(false);
        }
        tvChoose.setText(mContext.getString(R.string.already_choose) + mSelectCount);
    }

    //全选
    private void chooseAll() {
        // Does nothing on an empty list, so select-all is never switched on with no rows.
        if (mQueryList == null || mQueryList.size() == 0) {
            return;
        }
        mChooseAll = 1;
        chooseBtn.setSelected(true);
        for (int i = 0; i < mQueryList.size(); i++) {
            mQueryList.get(i).setChoose(true);
        }
        elePrintAdpter.updataData(mQueryList);
        upload.setEnabled(true);
        // Every item is now chosen, so the count is simply the list size.
        mSelectCount = mQueryList.size();
        tvChoose.setText(mContext.getString(R.string.already_choose) + mSelectCount);
    }

    /**
     * Mirror of chooseAll: clears every flag, turns select-all off, disables printing and sets the
     * count to zero.
     */
    private void unChooseAll() {
        if (mQueryList == null || mQueryList.size() == 0) {
            return;
        }
        mChooseAll = 0;
        chooseBtn.setSelected(false);
        for (int i = 0; i < mQueryList.size(); i++) {
            mQueryList.get(i).setChoose(false);
        }
        elePrintAdpter.updataData(mQueryList);
        upload.setEnabled(false);
        mSelectCount = 0;
        tvChoose.setText(mContext.getString(R.string.already_choose) + mSelectCount);
    }


    @OnClick({R.id.img_main_top, R.id.scannRL, R.id.wholeLl, R.id.chooseLl, R.id.sacn_image, R.id.upload})
    public void onViewClicked(View view) {
        // Dispatches the clicks routed from the view binding by view id.
        switch (view.getId()) {
            case R.id.img_main_top: //向上滑
                scannedrc.scrollToPosition(0);
                break;
            case R.id.sacn_image:  //扫单条码
                // The camera result's "bill" extra is checked for duplicates and queried directly,
                // without the normalisation of CheckWayBill or the mCheckBill guard.
                goToActivityCamera(PrintScanBarcodeActivity.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent returnIntent) {
                        if (resultCode == Activity.RESULT_OK) {
                            String barcode = returnIntent.getStringExtra("bill");
                            if (isContain(barcode)) {
                                UIUtil.showToast(String.format(getString(R.string.bill_scanned_please_verify), barcode));
                            } else {
                                getWaybillBean(barcode);
                            }
                        }
                    }
                });
                break;
            // Both this row and wholeLl run the same check as pressing Done in the box.
            case R.id.scannRL:
                CheckWayBill();
                break;
            case R.id.wholeLl:
                CheckWayBill();
                break;
            case R.id.chooseLl:   //全选
                // mChooseAll decides which way the toggle goes.
                if (mChooseAll == 0) {
                    chooseAll();
                } else {
                    unChooseAll();
                }
                break;
            case R.id.upload: {
                // Collects the chosen items; with none chosen the click returns without printing.
                mQueryListChoose.clear();
                for (int i = 0, size = mQueryList.size(); i < size; i++) {
                    if (mQueryList.get(i).getChoose()) {
                        mQueryListChoose.add(mQueryList.get(i));
                    }
                }
                if (mQueryListChoose.size() < 1) {
                    return;
                }
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent("派件补打");

                // Sized to the chosen count so toArray fills this same array, which the result
                // callback then walks to see which items were printed.
                UceBillInfo[] temps = new UceBillInfo[mQueryListChoose.size()];
                UcePrinterPresenter.getInstance().startPrint(new UcePrinterPresenter.IPResultListener() {
                    @Override
                    public void onPrintResult() {
                        // For each printed item that succeeded, removes the first listed item of
                        // the same produce type with the same key, using the back bill code for
                        // type 5 and the bill code otherwise. The break limits this to one removal
                        // per printed item and stops the inner loop after the list shrinks;
                        // mSelectCount drops by one for each removal.
                        for (int i = 0; i < temps.length; i++) {
                            for (int j = 0; j < mQueryList.size(); j++) {
                                if (temps[i].getProduceType() == 5) {
                                    if (temps[i].getBackBillCode().equals(mQueryList.get(j).getBackBillCode())
                                            && temps[i].getProduceType() == mQueryList.get(j).getProduceType() && temps[i].isSuccess()) {
                                        mQueryList.remove(j);
                                        mSelectCount--;
                                        break;
                                    }
                                } else {
                                    if (temps[i].getBillCode().equals(mQueryList.get(j).getBillCode())
                                            && temps[i].getProduceType() == mQueryList.get(j).getProduceType() && temps[i].isSuccess()) {
                                        mQueryList.remove(j);
                                        mSelectCount--;
                                        break;
                                    }
                                }
                            }
                        }
                        // After removals the count label value is recomputed and the whole screen
                        // re-derived.
                        mCountMainChild = countMainChild();
                        initData();
                    }
                }, true, mQueryListChoose.toArray(temps));

                break;
            }
        }
    }


}
