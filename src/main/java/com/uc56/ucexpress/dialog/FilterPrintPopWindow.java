/*
 * Shows a popup list of waybill records below an anchor view, lets the user pick which ones to
 * print, and passes the chosen records to the shared printer presenter. The caller builds the
 * object with the host activity and the record list, then calls one of the show methods. Each show
 * call inflates a fresh layout, sizes the window to fill the screen below the anchor, preselects
 * rows by product type or by one bill code, and wires the buttons. Selection lives in each
 * record's choose flag, plus a counter and a select-all flag that the select handlers keep in
 * step. Depending on the host activity type, print callbacks and closing paths may finish the host
 * with RESULT_OK.
 */
package com.uc56.ucexpress.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.lib.activity.LibAppActivity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MerchantsToPrintActivity;
import com.uc56.ucexpress.activitys.WaybilltrackingDetails;
import com.uc56.ucexpress.activitys.bill.BillActivity;
import com.uc56.ucexpress.activitys.billdetail.WaybillDetailsMainActivity;
import com.uc56.ucexpress.activitys.online.ChangePieceApplyActivity;
import com.uc56.ucexpress.activitys.openOrder.OpenOrderActivity;
import com.uc56.ucexpress.activitys.prebill.BillPreActivity;
import com.uc56.ucexpress.activitys.today.AcceptedDetailActivity;
import com.uc56.ucexpress.adpter.ElePrintAdpter;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.resp.RespZoneBulkGis;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterPrintPopWindow {
    /**是否全选标识*/
    int mFilterChooseAll = 0;
    /**
     * Set by the show methods that take a callback. When it is non-null, the template row is shown
     * and printing needs a chosen template.
     */
    public TemplateClick templateClick;//点击模板
    TextView temp_filter;
    LinearLayout temp_filter_layout;
    LinearLayout llChooseFilter;
    LinearLayout llPrintFilter;
    TextView tvChooseFilter, tvNum, printFilterBtn, pfCancelBtn;
    TextView chooseFilterBtn, cancelBtn, tv_print;
    ElePrintAdpter elePrintAdpter;
    /**
     * Holds the list passed to the constructor. Only setTemplateItem reads it, and it shares its
     * record objects with mQueryListFilterMerchat.
     */
    ArrayList<UceBillInfo> mQueryListFilter = new ArrayList<>();
    private LibAppActivity activity;
    //选中打印筛选count
    int mFilterChooseCount = 0;
    /**
     * Screen y of the anchor's bottom edge. It is both the popup's top position and the amount
     * subtracted from the screen height.
     */
    private int mOffsetPrintY = 0;
    RecyclerView rcPrintFilter;
    private PopupWindow selectprintfilterWindow;
    /**
     * Once set by showSelectPrintFilterPopWindow3 it is never cleared, so later show calls on the
     * same instance also preselect by this code.
     */
    private String billCode;

    /**
     * The list the adapter displays and the print step reads. addAll copies references, so its
     * records are the same objects as in mQueryListFilter.
     */
    private ArrayList<UceBillInfo> mQueryListFilterMerchat = new ArrayList<UceBillInfo>();
    private int mNum = 0;

    /**
     * Raw ArrayList parameter; its elements are treated as UceBillInfo throughout.
     */
    public FilterPrintPopWindow(LibAppActivity activity, ArrayList mQueryListFilter) {
        this.activity = activity;
        this.mQueryListFilter = mQueryListFilter;
        mQueryListFilterMerchat.addAll(mQueryListFilter);
    }

    /**
     * Writes the URL onto every record. Because both lists share the records, the printed items
     * see it too. It must be called after a show call, because temp_filter is bound only then.
     */
    public void setTemplateItem(String name, String templateUrl) {//选择模板后
        temp_filter.setText(name);
        for (UceBillInfo info : mQueryListFilter) {
            info.setTemplateUrl(templateUrl);
        }
    }

    /**
     * Like the plain show method, but first stores the template callback so the template row
     * becomes active.
     */
    public void showSelectPrintFilterPopWindow2(View view, int num, RespZoneBulkGis respZoneBulkGis, TemplateClick templateClick) {
        this.templateClick = templateClick;
        showSelectPrintFilterPopWindow(view, num, respZoneBulkGis);
    }

    /**
     * Stores a bill code so only matching rows start selected, plus the template callback, then
     * shows the popup.
     */
    public void showSelectPrintFilterPopWindow3(View view, int num, RespZoneBulkGis respZoneBulkGis, String billCode, TemplateClick templateClick) {
        this.billCode = billCode;
        this.templateClick = templateClick;
        showSelectPrintFilterPopWindow(view, num, respZoneBulkGis);
    }

    /**
     * A null anchor returns without showing. Every call re-inflates the layout and creates a new
     * adapter and window, and the selection counter and flag are reset below before preselection.
     */
    public void showSelectPrintFilterPopWindow(View view, int num, RespZoneBulkGis respZoneBulkGis) {
        if (view == null) {
            return;
        }
        LayoutInflater layoutinfalter = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View selectprintfilterview = layoutinfalter.inflate(R.layout.layout_filter_merchants_print, null);

        temp_filter_layout = selectprintfilterview.findViewById(R.id.temp_filter_layout);
        temp_filter = selectprintfilterview.findViewById(R.id.temp_filter);
        pfCancelBtn = selectprintfilterview.findViewById(R.id.pf_cancel_Btn);
        llPrintFilter = selectprintfilterview.findViewById(R.id.ll_print_filter);
        rcPrintFilter = selectprintfilterview.findViewById(R.id.rc_print_filter);
        chooseFilterBtn = selectprintfilterview.findViewById(R.id.choose_filter_Btn); // 全选按钮
        llChooseFilter = selectprintfilterview.findViewById(R.id.ll_choose_filter); // 全选按钮区域
        tvChooseFilter = selectprintfilterview.findViewById(R.id.tv_choose_filter); // 全选按钮文字
        printFilterBtn = selectprintfilterview.findViewById(R.id.print_filter_Btn); // 打印按钮
        tvNum = selectprintfilterview.findViewById(R.id.tv_num);
        tv_print = selectprintfilterview.findViewById(R.id.tv_print); // 打印询问按钮
        cancelBtn = selectprintfilterview.findViewById(R.id.cancel_Btn); // 取消按钮

        // 找出屏幕参数的像素密度
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        //计算popWindow高度
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Example: anchor top at y=200 with height 100 gives an offset of 300. On a 1920 px screen
        // the popup is then 1620 px tall.
        mOffsetPrintY = location[1] + view.getHeight();
        // Element 0 of the returned array is used as the screen height.
        int[] screen2 = ScreenUtil.getScreen(activity, ScreenUtil.SCREEN_HEIGHT);
        int hight = screen2[0] - mOffsetPrintY;

        selectprintfilterWindow = new PopupWindow(
                selectprintfilterview,
                ViewGroup.LayoutParams.MATCH_PARENT,
                hight);

        //recyclerview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rcPrintFilter.setLayoutManager(linearLayoutManager);
        rcPrintFilter.setHasFixedSize(true);
        // The adapter must exist before chooseFilterInit runs further down, because both init
        // variants push data through it.
        elePrintAdpter = new ElePrintAdpter(activity, mQueryListFilterMerchat);
        rcPrintFilter.setAdapter(elePrintAdpter);
        rcPrintFilter.setItemAnimator(new DefaultItemAnimator());
        rcPrintFilter.addItemDecoration(new DividerItemDecoration(activity, 1));

        //获取数据
        mNum = num;
        // A zero count leaves the quantity label with its layout text.
        if (num != 0)
            tvNum.setText(activity.getString(R.string.qty_) + mNum);

        chooseFilterBtn.setSelected(false);
        tvChooseFilter.setText(activity.getString(R.string.already_choose) + 0);

        mFilterChooseAll = 0;
        mFilterChooseCount = 0;

        printFilterBtn.setEnabled(false);

        //刷新数据
        elePrintAdpter.updataData(mQueryListFilterMerchat);

        // Not focusable but outside-touchable, so a tap outside closes the popup and triggers the
        // dismiss listener below.
        selectprintfilterWindow.setFocusable(false);
        selectprintfilterWindow.setOutsideTouchable(true);
        // 如果不设置PopupWindow的背景，背景是透明的
        selectprintfilterWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the host window. Every close path in this class sets the alpha back to 1.0.
        ScreenUtil.backgroundAlpha(0.8f, activity);
        selectprintfilterWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, mOffsetPrintY);//显示

        // Runs when the window closes, including outside taps. Only OpenOrderActivity or
        // BillActivity hosts are given RESULT_OK and finished; other hosts stay open.
        selectprintfilterWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//退出时
            @Override
            public void onDismiss() {
                if (null != selectprintfilterWindow) {
                    selectprintfilterWindow.dismiss();
                    selectprintfilterWindow = null;
                    if (null != activity) {
                        ScreenUtil.backgroundAlpha(1.0f, activity);
                        if (!(activity instanceof MerchantsToPrintActivity) && !(activity instanceof AcceptedDetailActivity)) {
                            if (activity instanceof OpenOrderActivity || activity instanceof BillActivity) {
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }
                    }
                }

            }
        });

        // Without a bill code, rows are preselected by product type; with one, only rows matching
        // that code are selected.
        if (null == billCode) chooseFilterInit();

        if (null != billCode) chooseFilterInit(billCode);
        if (null != templateClick) {
            temp_filter_layout.setVisibility(View.VISIBLE);
            temp_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    templateClick.itemClick();
                }
            });
        }
        // One shared listener; it branches by comparing the clicked view against the bound fields.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == llChooseFilter) {

                    if (mFilterChooseAll == 0) {
                        chooseFilterAll();
                    } else {
                        unChooseFilterAll();
                    }

                } else if (v == printFilterBtn) {
                    // Nothing to print from an empty list; the popup stays open.
                    if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0)
                        return;

                    String filter = temp_filter.getText().toString();

                    // The template label still showing its placeholder means no template was
                    // picked, so printing is blocked.
                    if (null != templateClick && filter.equals("请选择")) {
                        UIUtil.showToast("请选择打印模板");
                        return;
                    }

                    ArrayList<UceBillInfo> billInfos = new ArrayList<UceBillInfo>();
                    // Counts chosen records of product type 28 or 29 per bill code, for the merge
                    // step below.
                    HashMap<String,Integer> billMaps =new HashMap<>();

                    List<UceBillInfo> user18billInfos = new ArrayList<>();
                    for (int i = 0; i < mQueryListFilterMerchat.size(); i++) {
                        UceBillInfo info = mQueryListFilterMerchat.get(i);
                        if (info != null && info.getChoose()) {
                            billInfos.add(info);
                            if(info.getProduceType() == 29 || info.getProduceType() == 28){
                                // Example: bill A chosen with one type-28 and one type-29 row ends
                                // with A mapped to 2.
                                Integer num = billMaps.get(info.getBillCode());
                                if(num == null){
                                    billMaps.put(info.getBillCode(),1);
                                }else{
                                    billMaps.put(info.getBillCode(),++num);
                                }
                            }
                        }
                    }

                    // With no rows chosen, the popup is closed and restored first, then the error
                    // toast is shown.
                    if (billInfos.size() == 0) {
                        if (selectprintfilterWindow != null) {
                            selectprintfilterWindow.dismiss();
                            selectprintfilterWindow = null;
                            ScreenUtil.backgroundAlpha(1.0f, activity);
                        }

                        UIUtil.showToast(R.string.print_error2);
                        return;
                    } else {
                        //同一运单恰好选中两条时才做合并处理
                        for (UceBillInfo info:billInfos) {
                            // Reset on every chosen record, so a flag left from an earlier print
                            // does not carry over.
                            info.user18 =false;
                            Integer integer = billMaps.get(info.getBillCode());
                            // Merging happens only at exactly two. For bill A with 2, the type-29
                            // row is flagged user18 and the type-28 row is dropped, so A is sent
                            // once. With three rows (28, 29, 29), the count is 3 and nothing is
                            // merged.
                            if(integer !=null && integer == 2){
                                if(info.getProduceType() == 29)
                                    info.user18 =true;
                                if(info.getProduceType() == 28)
                                    user18billInfos.add(info);
                            }
                        }

                        if(!user18billInfos.isEmpty()){
                            billInfos.removeAll(user18billInfos);
                        }

                        // Registered on the presenter singleton before printing starts, so it
                        // replaces any earlier listener. OpenOrder, ChangePieceApply and Bill
                        // hosts are finished with RESULT_OK. A BillPreActivity host has the popup
                        // closed and showAgain called. Exceptions are swallowed.
                        UcePrinterPresenter.getInstance().setPrintHideListener(new UcePrinterPresenter.IPrintHideListener(){
                            @Override
                            public void onHide() {
                                try {
                                    if (activity instanceof OpenOrderActivity || activity instanceof ChangePieceApplyActivity || activity instanceof BillActivity) {
                                        activity.setResult(Activity.RESULT_OK);
                                        activity.finish();
                                    }
                                    if (activity instanceof BillPreActivity) {
                                        if (selectprintfilterWindow != null) {
                                            selectprintfilterWindow.dismiss();
                                            selectprintfilterWindow = null;
                                            ScreenUtil.backgroundAlpha(1.0f, activity);
                                        }
                                        ((BillPreActivity) activity).showAgain();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });

                        // Passes true and the remaining chosen records as an array. When the
                        // result arrives, the popup is closed. A MerchantsToPrintActivity host
                        // reloads its print data, while the accepted-detail and the two
                        // waybill-detail hosts finish with RESULT_OK.
                        UcePrinterPresenter.getInstance().startPrint(new UcePrinterPresenter.IPResultListener() {
                            @Override
                            public void onPrintResult() {
                                try {
                                    if (null != selectprintfilterWindow) {
                                        selectprintfilterWindow.dismiss();
                                        selectprintfilterWindow = null;
                                        ScreenUtil.backgroundAlpha(1.0f, activity);
                                    }

                                    if (activity instanceof MerchantsToPrintActivity) {
                                        ((MerchantsToPrintActivity) activity).initorderprintdata();
                                    } else if (activity instanceof AcceptedDetailActivity ||
                                            activity instanceof WaybilltrackingDetails ||
                                            activity instanceof WaybillDetailsMainActivity) {
                                        Intent intent = new Intent();
                                        activity.setResult(Activity.RESULT_OK, intent);
                                        activity.finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, true, billInfos.toArray(new UceBillInfo[billInfos.size()]));
                    }
                } else if (v == cancelBtn) {
                    // The cancel button and the close button below share the same
                    // close-and-maybe-finish steps as the dismiss listener.
                    if (selectprintfilterWindow != null) {
                        selectprintfilterWindow.dismiss();
                        selectprintfilterWindow = null;
                        ScreenUtil.backgroundAlpha(1.0f, activity);
                        if (!(activity instanceof MerchantsToPrintActivity) && !(activity instanceof AcceptedDetailActivity)) {
                            if (activity instanceof OpenOrderActivity || activity instanceof BillActivity) {
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }
                    }
                } else if (v == pfCancelBtn) {//popWindow关闭
                    if (selectprintfilterWindow != null) {
                        selectprintfilterWindow.dismiss();
                        selectprintfilterWindow = null;
                        ScreenUtil.backgroundAlpha(1.0f, activity);
                        if (!(activity instanceof MerchantsToPrintActivity) && !(activity instanceof AcceptedDetailActivity)) {
                            if (activity instanceof OpenOrderActivity || activity instanceof BillActivity) {
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            }
                        }
                    }

                } else if (v == tv_print) {
                    // Shows a fixed explanatory hint dialog about what this print function is for;
                    // it changes no selection state.
                    DialogUtil.dialogHint(activity, "打印说明", "本功能用于运单路由节点操作补打印运单联别;","","我知道了");
                }
            }
        };

        // Listeners are attached last, after preselection, so the init methods do not go through
        // the click handler.
        llChooseFilter.setOnClickListener(onClickListener);
        printFilterBtn.setOnClickListener(onClickListener);
        cancelBtn.setOnClickListener(onClickListener);
        pfCancelBtn.setOnClickListener(onClickListener);
        tv_print.setOnClickListener(onClickListener);
    }

    /**
     * 初始化选中数据
     */
    private void chooseFilterInit() {
        // Type 14 keeps whatever choose flag it already had, type 12 is cleared, and every other
        // type is selected. Example: types 14(chosen), 12, 5 give a count of 2 out of 3, so
        // select-all stays off.
        if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0)
            return;

        mFilterChooseCount = 0;
        for (int i = 0; i < mQueryListFilterMerchat.size(); i++) {

            UceBillInfo info = mQueryListFilterMerchat.get(i);
            if (info.getProduceType() == 14) {
                // 类型14保持原有选中状态
                if (info.getChoose()) {
                    mFilterChooseCount++;
                }
            } else if (info.getProduceType() == 12) {
                info.setChoose(false);
            } else {
                info.setChoose(true);
                mFilterChooseCount++;
            }
        }

        // 更新数据
        elePrintAdpter.updataData(mQueryListFilterMerchat);

        // Enabled here whatever the resulting count is.
        printFilterBtn.setEnabled(true);

        // The select-all flag and button are only turned on here, never off; they keep the off
        // state set before this call.
        if (mFilterChooseCount == mQueryListFilterMerchat.size()) {
            mFilterChooseAll = 1;
            chooseFilterBtn.setSelected(true);
        }
        tvChooseFilter.setText(activity.getString(R.string.already_choose) + mFilterChooseCount);
    }

    private void chooseFilterInit(String billCode) {
        if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0)
            return;

        mFilterChooseCount = 0;
        for (int i = 0; i < mQueryListFilterMerchat.size(); i++) {
            UceBillInfo info = mQueryListFilterMerchat.get(i);
            // Matches on getUcBillCode, not getBillCode. A null code on a record would throw here.
            if (info.getUcBillCode().equals(billCode)) {
                info.setChoose(true);
                mFilterChooseCount++;
            } else {
                info.setChoose(false);
            }

        }

        // 更新数据
        elePrintAdpter.updataData(mQueryListFilterMerchat);

        printFilterBtn.setEnabled(true);

        // All rows start selected only when every record carries the given code.
        if (mFilterChooseCount == mQueryListFilterMerchat.size()) {
            mFilterChooseAll = 1;
            chooseFilterBtn.setSelected(true);
        }
        tvChooseFilter.setText(activity.getString(R.string.already_choose) + mFilterChooseCount);
    }

    /**
     * 全选
     */
    private void chooseFilterAll() {
        // An empty list leaves the flag and button unchanged, so the next click tries select-all
        // again.
        if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0)
            return;

        mFilterChooseAll = 1;
        chooseFilterBtn.setSelected(true);

        for (int i = 0; i < mQueryListFilterMerchat.size(); i++) {
            mQueryListFilterMerchat.get(i).setChoose(true);
        }
        // 更新数据
        elePrintAdpter.updataData(mQueryListFilterMerchat);
        printFilterBtn.setEnabled(true);

        // The counter is set straight to the list size rather than counted, since every row was
        // just selected.
        mFilterChooseCount = mQueryListFilterMerchat.size();
        tvChooseFilter.setText(activity.getString(R.string.already_choose) + mFilterChooseCount);
    }

    /**
     * 取消全选
     */
    private void unChooseFilterAll() {
        if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0)
            return;

        mFilterChooseAll = 0;
        chooseFilterBtn.setSelected(false);
        for (int i = 0; i < mQueryListFilterMerchat.size(); i++) {
            UceBillInfo mInfo = mQueryListFilterMerchat.get(i);
            // For OpenOrderActivity and BillActivity hosts, type-14 rows keep their choose flag.
            // The counter is still set to 0 and the print button disabled below.
            if(null != activity && mInfo.getProduceType() == 14){
                if ( activity instanceof OpenOrderActivity ||activity instanceof BillActivity){
                    continue;
                }
            }
            mInfo.setChoose(false);
        }
        // 更新数据
        elePrintAdpter.updataData(mQueryListFilterMerchat);
        printFilterBtn.setEnabled(false);
        mFilterChooseCount = 0;
        tvChooseFilter.setText(activity.getString(R.string.already_choose) + mFilterChooseCount);
    }

    /**
     * 设置选中的个数
     *
     * @param isChecked 是否选中
     */
    public void setChooseCountFilter(Boolean isChecked) {
        // Public so outside code can report single-row toggles. It only adjusts the counter, flag,
        // button and label; the record's choose flag is not touched here.
        if (mQueryListFilterMerchat == null || mQueryListFilterMerchat.size() == 0)
            return;
        if (isChecked) {
            // The increment is capped at the list size, so a repeated "checked" report cannot push
            // the count past the row total.
            if (mFilterChooseCount < mQueryListFilterMerchat.size()) {
                mFilterChooseCount++;
            }

            if (mFilterChooseCount == mQueryListFilterMerchat.size()) {
                chooseFilterBtn.setSelected(true);
                mFilterChooseAll = 1;
            }

            // Only the step from 0 to 1 enables printing; higher counts leave the button as it is.
            if (mFilterChooseCount == 1) {
                printFilterBtn.setEnabled(true);
            }
        } else {
            // Select-all is cleared before the decrement. Example: 3 rows with count 3, uncheck
            // one, the flag goes to 0 and the count to 2.
            if (mFilterChooseCount == mQueryListFilterMerchat.size()) {
                chooseFilterBtn.setSelected(false);
                mFilterChooseAll = 0;
            }

            if (mFilterChooseCount > 0) {
                mFilterChooseCount--;
            }

            if (mFilterChooseCount == 0) {
                printFilterBtn.setEnabled(false);
            }
        }
        tvChooseFilter.setText(activity.getString(R.string.already_choose) + mFilterChooseCount);
    }

    /**
     * Callback for taps on the template row; the caller is expected to let the user pick a
     * template and then call setTemplateItem.
     */
    public interface TemplateClick {
        void itemClick();
    }

}
