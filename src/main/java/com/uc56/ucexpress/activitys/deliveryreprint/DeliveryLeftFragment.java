/*
 * Reprints waybill labels at the destination point. A waybill number is typed or scanned, then
 * queried from the server. It is accepted only when its destination zone equals the deptCode
 * argument, and the print presenter expands it into UceBillInfo print items that are appended to
 * mQueryList and all selected. mQueryList, the adapter and the selection fields mSelectCount and
 * mChooseAll are shared state that initData, setChoose, chooseAll and unChooseAll keep in step
 * with the print button, the select-all button and the counter text. Printing sends the chosen
 * items to UcePrinterPresenter, and its callback removes the items that printed successfully
 * before refreshing.
 */
package com.uc56.ucexpress.activitys.deliveryreprint;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.uc56.ucexpress.adpter.ElePrintAdpter;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.waybill.WayBillBean;
import com.uc56.ucexpress.beans.waybill.WayBillBeanRes;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.fragments.base.BaseFragment;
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

public class DeliveryLeftFragment extends BaseFragment {
    @BindView(R.id.waybill_code)
    protected NumberLetterEditText waybillCode;
    @BindView(R.id.sacn_image)
    ImageView sacnImage;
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
    /**
     * The same list instance is handed to the adapter, so any change here has to be followed by
     * updataData to show on screen.
     */
    public ArrayList<UceBillInfo> mQueryList = new ArrayList<>();
    /**
     * Rebuilt on every print tap. It holds the selected items, minus type 28 items whose bill code
     * also has a type 29 item selected.
     */
    List<UceBillInfo> mQueryListChoose = new ArrayList<>();
    /**
     * Set directly by chooseAll and unChooseAll, recounted by setChoose, and decremented once for
     * each item the print callback removes.
     */
    public int mSelectCount = 0;//选中的条数
    /**
     * Becomes 1 when every item is selected. The chooseLl click reads it to decide between
     * selecting all and clearing all.
     */
    private int mChooseAll = 0;// 0未全选
    /**
     * Recomputed by countMainChild after each print callback.
     */
    public int mCountMainChild = 0;//电子面单 主运单和子运单的所有运单数

    ElePrintAdpter elePrintAdpter;
    /**
     * The last number CheckWayBill sent to the server. A repeat of it is ignored, which stops the
     * layout listener, firing on every layout pass, from querying the same number again.
     */
    private String mCheckBill = "";
    WaybillService waybillApi = new WaybillService();
    private PrinterOpenPresenter printPresenter;
    private String deptCode;
    /**
     * Bill code to count of selected items with produce type 28 or 29, rebuilt on each print tap.
     */
    private HashMap<String, Integer> waybillFilter = new HashMap<>();
    /**
     * The type 28 items removed from the print batch because the same code's type 29 item is also
     * selected.
     */
    private List<UceBillInfo> waybillDelete = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_delivery_left_print, container, false);
        ButterKnife.bind(this, view);
        initView();
        // The fragment must be created with a "deptCode" argument. Incoming waybills are compared
        // against it by destination zone.
        deptCode = getArguments().getString("deptCode");
        // Only changes how the text is displayed. CheckWayBill uppercases the text itself before
        // using it.
        waybillCode.setTransformationMethod(new AllCapTransformationMethod(true));//控制大小写

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        scannedrc.setLayoutManager(linearLayoutManager);
        scannedrc.setHasFixedSize(true);
        elePrintAdpter = new ElePrintAdpter(getContext(), mQueryList, false);
        scannedrc.setItemAnimator(new DefaultItemAnimator());
        scannedrc.addItemDecoration(new DividerItemDecoration(
                getContext(), DividerItemDecoration.VERTICAL));
        scannedrc.setAdapter(elePrintAdpter);
        waybillCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, Go, Next, Send, or a hardware Enter key-down all start a check. Returning
                // true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || ((event != null) && ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)))) {
                    CheckWayBill();
                    return true;
                }
                return false;
            }
        });
        scannedrc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Shows the back-to-top icon only when the list has items and the estimated scroll
                // offset is more than 20 pixels.
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() != 0 && getScrolledDistance() > 20) {
                    showTop(true);
                } else {
                    showTop(false);
                }
            }
        });
        final LinearLayout waybillLl = view.findViewById(R.id.waybillLl);
        // Estimates the keyboard height as the root view height minus the bottom of the visible
        // window frame. At 200 pixels or less the keyboard counts as closed, and any text left in
        // the input is checked. Duplicate checks are blocked by isContain and mCheckBill.
        waybillLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
                waybillLl.getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = waybillLl.getRootView().getHeight();
                //软键盘高度
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight <= 200 && !TextUtils.isEmpty(waybillCode.getText().toString().trim())) {//键盘关闭完成查询
                    CheckWayBill();
                }
            }
        });

        // Starts with nothing selected and printing disabled.
        mChooseAll = 0;
        chooseBtn.setSelected(false);
        upload.setEnabled(false);
        return view;
    }

    @Override
    public void initView() {
        // Called before deptCode is read or the listeners are attached. The host activity must be
        // a CoreActivity.
        printPresenter = new PrinterOpenPresenter((CoreActivity) getActivity());
    }

    //校验
    public void CheckWayBill() {
        // Normalises the trimmed, uppercased input with WaybillUtils. Empty results and numbers
        // that fail the scan format check stop here without a query.
        String inputBill = WaybillUtils.getWaybillNo(waybillCode.getText().toString().trim().toUpperCase());
        if (TextUtils.isEmpty(inputBill)) return;

        //校验条码格式
        if (!WaybillUtils.checkBillCodeByScan(inputBill)) {
            return;
        }

        // A number already in the list gets a toast, case-insensitively.
        if (isContain(inputBill)) {
            UIUtil.showToast(String.format(getContext().getString(R.string.bill_scanned_please_verify), inputBill));
            return;
        }
        // mCheckBill changes only when a different number is checked, so the last queried number
        // stays ignored here until another number is entered.
        if (mCheckBill.equalsIgnoreCase(inputBill)) {
            return;
        }
        // mCheckBill is set once the query has started, whether or not the query then succeeds.
        getWaybillBean(inputBill);
        mCheckBill = inputBill;
    }

    /**
     * Queries one waybill number under the key waybillNoArray. The callback validates the result,
     * builds print items and selects the whole list.
     */
    private void getWaybillBean(String billNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("waybillNoArray", billNo);
        waybillApi.queryWybill(params, new RestfulHttpCallback<WayBillBeanRes>(getContext(), true) {
            @Override
            public void onSucess(WayBillBeanRes data) {
                super.onSucess(data);
                // An empty data block or an empty extend list shows a "not found" toast.
                if (data.getData() == null || data.getData().getWaybillExtendList() == null
                        || data.getData().getWaybillExtendList().isEmpty()) {
                    UIUtil.showToast("未查询到该运单");
                    return;
                }
                //打印补单数据
                List<WayBillBean> result = data.getData().getWaybillExtendList();
                // Only the first returned waybill is used.
                WayBillBean bean = result.get(0);
                // Reprinting is limited to the point whose deptCode equals the waybill's
                // destination zone.
                if (!bean.getDestZoneCode().equals(deptCode)){
                    UIUtil.showToast("只允许目的网点打印该运单");
                    return;
                }
                // Status 1 means current dept. Otherwise it is true only when the source zone
                // differs from the host activity's own dept code. For example, status 2 with a
                // source zone equal to the activity's dept gives false.
                boolean isCurDept = bean.getWaybillStatus() == 1;
                if (!isCurDept) {
                    isCurDept = !(bean.getSourceZoneCode().equals(((CoreActivity) getContext()).coreData
                            .getDeptCode()));
                }
                Map<String, String> mapPrint = new HashMap<>();
                // For biz source "2", both phones are masked by StringUtil and each name's first
                // character is replaced with "*". For example, a three-character name becomes "*"
                // followed by its last two characters.
                if ("2".equals(bean.getBizSource() + "")) {
                    mapPrint.put("sendPhone", StringUtil.getEncryptionPhone(bean.getSendPhone()));
                    mapPrint.put("consigneePhone", StringUtil.getEncryptionPhone(bean.getConsigneePhone()));
                    mapPrint.put("sender", "*" + bean.getSender().substring(1, bean.getSender().length()));
                    mapPrint.put("senderName", "*" + bean.getSender().substring(1, bean.getSender().length()));
                    mapPrint.put("consignee", "*" + bean.getConsignee().substring(1, bean.getConsignee().length()));
                }
                // Extra service codes passed to the presenter: "43" when sign-back is set and "22"
                // for product type CP55.
                List<String > svcs=new ArrayList<>();
                if (bean.getSingBack()) {//签单返还
                    svcs.add("43");
                }
                if ("CP55".equals(bean.getProductType())){
                    svcs.add("22");
                }
                String sourceCode = String.valueOf(bean.getWaybillNo());
                // Items are appended, so earlier queried waybills stay in the list alongside the
                // new ones.
                mQueryList.addAll(printPresenter.doPrintSendBillArray(sourceCode, bean.getRelationWaybillNo(), bean.getQuantity(), svcs,isCurDept, mapPrint, bean.getBizSource() + ""));
                // initData refreshes and clears the input, then chooseAll selects every item,
                // including ones the user had unselected earlier.
                initData();
                chooseAll();
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // Any failure is shown only as the exception message.
                UIUtil.showToast(e.getMessage());
            }
        });
    }

    /**
     * Pushes the list to the adapter, clears the input and syncs the buttons from mSelectCount as
     * it stands, without recounting. The two checks run in order, so when the count equals the
     * list size, the second check leaves the all-selected state.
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
        if (mSelectCount == mQueryList.size()) {
            mChooseAll = 1;
            chooseBtn.setSelected(true);
        }

        tvChoose.setText(getContext().getString(R.string.already_choose) + mSelectCount);
    }

    /**
     * Items of produce type 4 each count once, and all other items count once per distinct bill
     * code. For example, two type 4 items plus codes A, A and B give 2 + 2 = 4.
     */
    private int countMainChild() {
        Set<String> list = new LinkedHashSet<>();
        int count = 0;
        for (int i = 0; i < mQueryList.size(); i++) {//电子面单主运单和子运单的所有运单数计数
            UceBillInfo billInfo = mQueryList.get(i);
            if (billInfo.getProduceType() == 4) {
                count++;
            } else {
                list.add(billInfo.getBillCode());
            }
        }
        return count + list.size();
    }

    //判断是否存在
    protected boolean isContain(String billCode) {
        // Linear, case-insensitive scan over every bill code in the list.
        for (int i = 0; i < mQueryList.size(); i++) {
            if (mQueryList.get(i).getBillCode().equalsIgnoreCase(billCode)) {
                return true;
            }
        }
        return false;
    }

    /*
    * 获取RecyclerView滑动的距离
    * */
    private int getScrolledDistance() {
        // Assumes all items are the same height: (first visible position + 1) × item height −
        // decorated bottom of that child. For example, position 3, height 100 and bottom 40 give
        // 400 − 40 = 360.
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.scannedrc.getLayoutManager();
        View firstVisibleChildView = this.scannedrc.getChildAt(0);
        int distance = 0;
        if (firstVisibleChildView != null) {
            int firstVisibleChildPosition = layoutManager.findFirstVisibleItemPosition();
            int itemHeight = firstVisibleChildView.getHeight();
            distance = (firstVisibleChildPosition + 1) * itemHeight - layoutManager.getDecoratedBottom(firstVisibleChildView);
        }
        return distance;
    }

    public void showTop(boolean show) {
        imgMainTop.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Recounts selection from each item's choose flag and syncs the print button, the select-all
     * button and the counter. mChooseAll is left unchanged here.
     */
    public void setChoose() {
        mSelectCount = 0;
        int size = mQueryList.size();
        for (int i = 0; i < size; i++) {
            if (mQueryList.get(i).getChoose()) {
                mSelectCount++;
            }
        }
        upload.setEnabled(mSelectCount != 0);
        chooseBtn.setSelected(mSelectCount == size);
        tvChoose.setText(getContext().getString(R.string.already_choose) + mSelectCount);
    }

    /*
    * 全选
    * */
    private void chooseAll() {
        // Does nothing on an empty list. Otherwise it flags every item as chosen and sets the
        // count to the list size.
        if (mQueryList == null || mQueryList.size() == 0) return;
        mChooseAll = 1;
        chooseBtn.setSelected(true);
        for (int i = 0; i < mQueryList.size(); i++) {
            mQueryList.get(i).setChoose(true);
        }

        elePrintAdpter.updataData(mQueryList);
        upload.setEnabled(true);
        mSelectCount = mQueryList.size();
        tvChoose.setText(getContext().getString(R.string.already_choose) + mSelectCount);
    }

    /*
    * 全不选
    * */
    private void unChooseAll() {
        // Mirror of chooseAll: it clears every flag and sets the count to zero, and it also does
        // nothing on an empty list.
        if (mQueryList == null || mQueryList.size() == 0) return;
        mChooseAll = 0;
        chooseBtn.setSelected(false);

        for (int i = 0; i < mQueryList.size(); i++) {
            mQueryList.get(i).setChoose(false);
        }

        elePrintAdpter.updataData(mQueryList);
        upload.setEnabled(false);
        mSelectCount = 0;
        tvChoose.setText(getContext().getString(R.string.already_choose) + mSelectCount);
    }

    @OnClick({R.id.sacn_image, R.id.upload, R.id.img_main_top, R.id.wholeLl, R.id.chooseLl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chooseLl://全选按钮
                // Toggles according to mChooseAll, not the button's selected state.
                if (mChooseAll == 0) {
                    chooseAll();
                } else {
                    unChooseAll();
                }
                break;
            // Opens the camera scanner. On RESULT_OK it reads the "bill" extra and queries it
            // directly, skipping the format check and mCheckBill.
            case R.id.sacn_image://扫描按钮
                ((CoreActivity) getContext()).goToActivityCamera(PrintScanBarcodeActivity.class, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        if (requestCode != Activity.RESULT_OK) return;
                        String billResult = data.getStringExtra("bill");
                        if (isContain(billResult)) {
                            UIUtil.showToast(String.format(getContext().getString(R.string
                                    .bill_scanned_please_verify), billResult));
                            return;
                        }
                        getWaybillBean(billResult);
                    }
                });
                break;
            case R.id.scannRL:
                CheckWayBill();
                break;
            // Tapping the input row runs the same check as the keyboard action.
            case R.id.wholeLl://输入框点击
                CheckWayBill();
                break;
            case R.id.upload://打印
                // Clears the batch state, collects the selected items and counts the type 28 and
                // 29 items per bill code.
                mQueryListChoose.clear();
                waybillDelete.clear();
                waybillFilter.clear();
                for (int i = 0; i < mQueryList.size(); i++) {
                    if (mQueryList.get(i).getChoose()) {
                        UceBillInfo info = mQueryList.get(i);
                        mQueryListChoose.add(mQueryList.get(i));
                        if (info.getProduceType() == 29 || info.getProduceType() == 28) {
                            Integer codeCount = waybillFilter.get(info.getBillCode());
                            if (codeCount == null) {
                                waybillFilter.put(info.getBillCode(), 1);
                            } else {
                                waybillFilter.put(info.getBillCode(), codeCount + 1);
                            }
                        }
                    }
                }
                // Nothing selected means nothing is printed.
                if (mQueryListChoose.size() < 1) {
                    return;
                }
                // user18 is reset on every batch item. When a code's count is exactly 2, its type
                // 29 items are flagged and its type 28 items dropped. For example, code A with
                // both 28 and 29 selected prints one flagged type 29 item.
                for (UceBillInfo info : mQueryListChoose) {
                    info.user18 = false;
                    Integer countCode = waybillFilter.get(info.getBillCode());
                    if (countCode != null && countCode == 2) {//同一单号28、29都选中时只保留29并标记
                        if (info.getProduceType() == 29) {
                            info.user18 = true;
                        }
                        if (info.getProduceType() == 28) {
                            waybillDelete.add(info);
                        }
                    }
                }
                if (!waybillDelete.isEmpty()) {
                    mQueryListChoose.removeAll(waybillDelete);
                }
                BMSApplication.sBMSApplication.onMobclickAgentNetEvent("派件补打");
                // Because the array already matches the batch size, toArray fills this same array,
                // and the callback reads the printed items and their success flags from it.
                final UceBillInfo[] temps = new UceBillInfo[mQueryListChoose.size()];
                UcePrinterPresenter.getInstance().startPrint(new UcePrinterPresenter.IPResultListener() {
                    @Override
                    public void onPrintResult() {
                        // For each successful batch item, the first list item with the same
                        // produce type and the same code is removed: back bill code for type 5,
                        // bill code otherwise. mSelectCount is decremented for each removal.
                        // Failed items stay in the list and stay selected.
                        for (int i = 0; i < temps.length; i++) {
                            for (int j = 0; j < mQueryList.size(); j++) {
                                if (temps[i].getProduceType() == 5) {
                                    if (temps[i].getBackBillCode().equals(mQueryList.get(j).getBackBillCode()) && temps[i].getProduceType() == mQueryList.get(j).getProduceType()) {
                                        if (temps[i].isSuccess()) {
                                            mQueryList.remove(j);
                                            mSelectCount--;
                                            break;
                                        }
                                    }
                                } else {
                                    if (temps[i].getBillCode().equals(mQueryList.get(j).getBillCode()) && temps[i].getProduceType() == mQueryList.get(j).getProduceType()) {
                                        if (temps[i].isSuccess()) {
                                            mQueryList.remove(j);
                                            mSelectCount--;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        //统计数量,展示
                        mCountMainChild = countMainChild();
                        // Refreshes the adapter and buttons using the decremented count.
                        initData();
                    }
                }, true, mQueryListChoose.toArray(temps));
                break;
            case R.id.img_main_top://返回顶部
                // Jumps straight to the first item without animation.
                scannedrc.scrollToPosition(0);
                break;
        }
    }
}
