/*
 * Turns one shipment's print data into an ordered list of bill entries, one per page the printer
 * is to produce, and hands that list to the printing service or to a selection popup. Each builder
 * method fills one template UceBillInfo, clones it once per page, and sets a produce type, bill
 * code, index and chosen flag on each clone. dealReplaceMap attaches per-page field replacements
 * read from app preferences and from a caller's label map. printf must run before doPrintfSelect
 * or doPrintfAll can use mQueryList, and both of those call it first. When a print finishes,
 * showAgain either returns control to BillPreActivity or closes the screen with RESULT_OK.
 */
package com.uc56.ucexpress.presenter.openOrder2;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.activitys.prebill.BillPreActivity;
import com.uc56.ucexpress.backgroundprinting.service.presenter.UcePrinterPresenter;
import com.uc56.ucexpress.beans.order.OrderItem;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dialog.FilterPrintPopWindow;
import com.uc56.ucexpress.util.DateHelper;
import com.uc56.ucexpress.util.SharedPreferencesUtil;
import com.uc56.ucexpress.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开单打印处理类
 * doPrintfSelect 选择打印的单子
 * doPrintBillArrayOrder 正常开单 获取需要打印的明细
 * doRePrintBillAll 补打获取需要打印的明细
 */
public class PrinterOpenPresenter {

    /**
     * Screen that owns this presenter: it anchors the selection popup and receives showAgain once
     * printing ends.
     */
    private CoreActivity coreActivity;
    protected FilterPrintPopWindow mFilterPrintPopWindow;
    /**
     * Entries from the latest printf call. printf replaces this list with a new one, so a popup
     * built earlier keeps the list it was given.
     */
    protected ArrayList<UceBillInfo> mQueryList = new ArrayList<>();
    /**
     * Passed to the selection popup. printf resets it to 0 and nothing in this class changes it
     * afterwards.
     */
    protected int mNum = 0;

    /**
     * Scratch map used by doPrintfAll: bill code to how many entries of produce type 28 or 29 it
     * has. It is cleared on each call.
     */
    private HashMap<String, Integer> waybillFilter = new HashMap<>();
    /**
     * Scratch list of type 28 entries that doPrintfAll drops from mQueryList. It is cleared on
     * each call.
     */
    private List<UceBillInfo> waybillDelete = new ArrayList<>();
    /**
     * Read once when the presenter is built, from the application singleton. dealReplaceMap takes
     * its print_data_* settings from here.
     */
    public SharedPreferencesUtil coreSharedUtil = BMSApplication.sBMSApplication.getAppPreferencesUtil();

    public PrinterOpenPresenter(CoreActivity ac) {
        this.coreActivity = ac;
    }

    public FilterPrintPopWindow getFilterPrintPopWindow() {
        return mFilterPrintPopWindow;
    }


    /**
     * 选择打印的单子
     */
    public void doPrintfSelect(HashMap<Object, Object> printdata,String bizSource) {
        // Rebuilds mQueryList from printdata so the popup shows the current shipment.
        printf(printdata,bizSource);

        // An empty list means there is nothing to choose from, so no popup is shown.
        if (mQueryList.size() == 0) {
            return;
        }

        // The popup anchors to view_line, so the owning activity's layout must contain that view.
        mFilterPrintPopWindow = new FilterPrintPopWindow(coreActivity, mQueryList);
        mFilterPrintPopWindow
                .showSelectPrintFilterPopWindow(coreActivity.findViewById(R.id.view_line), mNum, null);
    }


    /**
     * 全部打印
     */
    public void doPrintfAll(HashMap<Object, Object> printdata,String bizSource) {
        // Same first step as doPrintfSelect, but every entry is sent straight to the printer with
        // no user selection.
        printf(printdata,bizSource);

        if (mQueryList.size() == 0) {
            return;
        }

        // Both collections are fields, so they must be emptied to drop results from an earlier
        // call.
        waybillDelete.clear();
        waybillFilter.clear();

        // 统计每个单号下类型29和28的页数
        for(int i=0;i<mQueryList.size();i++) {
            UceBillInfo request = mQueryList.get(i);

            // Only produce types 29 and 28 are counted. Entries of every other type never enter
            // waybillFilter.
            if(request.getProduceType()==29
                    || request.getProduceType()== 28) {
                Integer num = waybillFilter.get(request.getBillCode());
                if (num == null) {
                    waybillFilter.put(request.getBillCode(), 1);
                } else {
                    waybillFilter.put(request.getBillCode(), num + 1);
                }
            }
        }

        // 两种都有时，29标记user18，28不再打印
        for (UceBillInfo request : mQueryList) {
            // Cleared first so that an entry reused from an earlier run does not keep a stale
            // flag.
            request.user18=false;

            Integer num = waybillFilter.get(request.getBillCode());
            // A count of exactly 2 triggers the merge. From printf, one bill code gets one type 29
            // entry and, only when bizSource is "1", one type 28 entry. So the count reaches 2
            // only for bizSource "1". With bizSource "2" the count is 1 and nothing changes.
            if (num!=null && num==2) {
                if (request.getProduceType() == 29) {
                    request.user18=true;
                }

                if (request.getProduceType() == 28) {
                    waybillDelete.add(request);
                }
            }
        }

        if (!waybillDelete.isEmpty()) {
            // Removal happens after the loop, because removing entries from mQueryList while
            // iterating over it with for-each would throw ConcurrentModificationException.
            mQueryList.removeAll(waybillDelete);
        }

        // Registered on the printer singleton, so it replaces any hide listener set earlier.
        // Exceptions from showAgain are swallowed here.
        UcePrinterPresenter.getInstance().setPrintHideListener(new UcePrinterPresenter.IPrintHideListener() {
            @Override
            public void onHide() {//打印弹框消失
                try {
                    showAgain();
                } catch (Exception e) {
                }
            }
        });

        // The result callback and the hide callback both lead to showAgain, so the screen is
        // handed back whether the print dialog is dismissed or the print completes. The list is
        // passed as an array in its current order, which is the build order with type 28 pages
        // removed.
        UcePrinterPresenter.getInstance().startPrint(new UcePrinterPresenter.IPResultListener() {
            @Override
            public void onPrintResult() {
                try {
                    showAgain();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },null, mQueryList.toArray(new UceBillInfo[mQueryList.size()]));
    }

    private void showAgain() {
        // Only BillPreActivity is given back control in place. Any other activity reports
        // RESULT_OK to its caller and closes.
        if(coreActivity instanceof BillPreActivity){
            ((BillPreActivity) coreActivity).showAgain();
        }else{
            coreActivity.setResult(Activity.RESULT_OK);
            coreActivity.finish();
        }
    }

    public void printf(HashMap<Object, Object> printdata,String bizSource) {
        // Resets shared state before the print data is parsed, so a failed parse does not leave a
        // half-built list from an earlier call.
        mQueryList.clear();
        mNum = 0;

        String billCode = StringUtil.getValueEmpty(printdata.get("billCode"));
        // packageNumber must be present and hold an integer. A missing key throws
        // NullPointerException, and non-numeric text throws NumberFormatException.
        int packageNumber = Integer.parseInt(printdata.get("packageNumber").toString());
        String singBack = StringUtil.getValueEmpty(printdata.get("singBack"));
        String relationWaybillNo=StringUtil.getValueEmpty(printdata.get("relationWaybillNo"));
        String warehouseFlag = StringUtil.getValueEmpty(printdata.get("warehouseFlag"));
        String goodsChargeFeeFlag = StringUtil.getValueEmpty(printdata.get("goodsChargeFeeFlag"));
        String createrTime = StringUtil.getValueEmpty(printdata.get("createrTime"));
        String orderCode=StringUtil.getValueEmpty(printdata.get("orderCode"));
        String productCode=StringUtil.getValueEmpty(printdata.get("productCode"));

        List<String> childList = new ArrayList<>();

        // Each condition below adds one child code that printBillArray checks by membership. For
        // example, an empty orderCode, singBack "1" and nothing else gives ["1000000001", "43"],
        // which adds a type 14 page and a type 5 page to the list.
        if(StringUtil.isNullEmpty(orderCode)){
            childList.add("1000000001");
        }
        if ("1".equals(warehouseFlag)) {
            childList.add("114");
        }
        if ("1".equals(singBack)) {
            childList.add("43");
        }
        if ("1".equals(goodsChargeFeeFlag)) {
            childList.add("126");
        }
        if ("CP55".equals(productCode)) {
            childList.add("22");
        }

        // Passes no order item, always asks for the main piece and child pieces, and uses
        // printPage 1. The replacement map is non-null only for bizSource "2" (see
        // buildReplaceMap).
        mQueryList = printBillArray(billCode,relationWaybillNo,createrTime,packageNumber,childList,null,true, buildReplaceMap(printdata,bizSource),1,null,bizSource);
    }

    /**
     * 生成需要打印的面单列表
     */
    public ArrayList<UceBillInfo> printBillArray(String billCode, String backcode, String createrTime, int qunatity, List<String> childNo, OrderItem item, boolean valPrintBillList, Map<String, String> replaceMapLabel,int printPage,String abNetType,String bizSource) {
        //详细面单信息
        UceBillInfo printReInfo = new UceBillInfo();

        // Fields set on this template are carried into every clone below. Per-page fields are set
        // after each clone.
        printReInfo.setBillCode(billCode);
        printReInfo.setCreateTime(createrTime);
        printReInfo.printPage = printPage;
        printReInfo.abNetType = abNetType;
        printReInfo.bizSource=bizSource;

        if(item!=null) {
            printReInfo.setOrderItem(orderToJson(item));
        }

        // The raw label map is stored as given. dealReplaceMap then derives the per-page maps from
        // it and from preferences.
        printReInfo.replaceMapLabel=replaceMapLabel;

        dealReplaceMap(printReInfo,replaceMapLabel);

        ArrayList<UceBillInfo> billInfoList = new ArrayList<>();

        // The order of additions is the print order: optional 14, optional 13, then 2, 12 and 29
        // always, 28 only for bizSource "1", then optional 5 and 8, then the main and child
        // pieces, then optional 55. The type 14 entry is the only one added unchosen.
        if(childNo!=null && childNo.contains("1000000001")) {
            UceBillInfo receiveChild=(UceBillInfo)printReInfo.clone();
            receiveChild.setProduceType(14);
            receiveChild.setChoose(false);
            billInfoList.add(receiveChild);
        }

        if(childNo!=null && childNo.contains("126")) {
            UceBillInfo receiveChild=(UceBillInfo)printReInfo.clone();
            receiveChild.setProduceType(13);
            receiveChild.setChoose(true);
            billInfoList.add(receiveChild);
        }

        UceBillInfo waybillItemL0=(UceBillInfo)printReInfo.clone();
        waybillItemL0.setProduceType(2);
        waybillItemL0.setChoose(true);
        billInfoList.add(waybillItemL0);

        UceBillInfo waybillItem3=(UceBillInfo)printReInfo.clone();
        waybillItem3.setProduceType(12);
        waybillItem3.setChoose(true);
        billInfoList.add(waybillItem3);

        UceBillInfo waybillItem8=(UceBillInfo)printReInfo.clone();
        waybillItem8.setProduceType(29);
        waybillItem8.setChoose(true);
        billInfoList.add(waybillItem8);

        // Only the exact string "1" adds a type 28 page. doPrintfAll later merges this page into
        // the type 29 page when both exist.
        if("1".equals(bizSource)) {
            UceBillInfo waybill = (UceBillInfo) printReInfo.clone();
            waybill.setProduceType(28);
            waybill.setChoose(true);
            billInfoList.add(waybill);
        }

        // The type 5 entry is the only one here that carries backcode. A null backcode is stored
        // as given.
        if(childNo!=null && childNo.contains("43")) {
            UceBillInfo shaBackApply=(UceBillInfo)printReInfo.clone();
            shaBackApply.setProduceType(5);
            shaBackApply.setChoose(true);
            shaBackApply.setBackBillCode(backcode);

            billInfoList.add(shaBackApply);
        }

        if(childNo!=null && childNo.contains("114")) {
            UceBillInfo shaBackApply=(UceBillInfo)printReInfo.clone();
            shaBackApply.setProduceType(8);
            shaBackApply.setChoose(true);
            billInfoList.add(shaBackApply);
        }

        // The main piece takes bill code billCode + "001" and index "1". For example, bill code X
        // becomes X001.
        if(valPrintBillList) {
            UceBillInfo waybillMain=(UceBillInfo)printReInfo.clone();
            waybillMain.setProduceType(1);
            waybillMain.setBillCode(billCode + "001");
            waybillMain.setIndex("1");
            waybillMain.setChoose(true);
            billInfoList.add(waybillMain);

            //子件
            if (qunatity > 1) {
                // The first element returned is skipped, because the main piece above already
                // covers it. Each later element i becomes a type 4 page with index i + 1. For
                // example, three elements give pages with index "2" and "3". If qunatity is 1 or
                // less, no child pages are added.
                List<String> tmpList = StringUtil.getChildStrList(billCode, qunatity);

                for (int i = 0; i < tmpList.size(); i++) {
                    if (i == 0) {
                        continue;
                    }
                    UceBillInfo waybillChild=(UceBillInfo)printReInfo.clone();
                    waybillChild.setProduceType(4);
                    waybillChild.setIndex((i + 1) + "");
                    waybillChild.setBillCode(tmpList.get(i));
                    waybillChild.setChoose(true);
                    billInfoList.add(waybillChild);
                }
            }
        }

        // The type 55 page reuses the plain bill code with index "1" and is added last, after any
        // child pieces.
        if(childNo!=null && childNo.contains("22")) {
            UceBillInfo waybillChild=(UceBillInfo)printReInfo.clone();
            waybillChild.setProduceType(55);
            waybillChild.setBillCode(billCode);
            waybillChild.setIndex("1");
            waybillChild.setChoose(true);
            billInfoList.add(waybillChild);
        }

        return billInfoList;
    }

    /**
     * Builds four replacement maps, 5, 6, 18 and 127, each driven by its own print_data_*
     * preference string. Each flag found in the preference blanks or masks a group of fields. Only
     * map 5 takes values from replaceMapLabel, and only map 5 masks the consignee address and
     * company with asterisks.
     */
    private void dealReplaceMap(UceBillInfo printReInfo, Map<String, String> replaceMapLabel) {
        Map<String,String> replaceMap5=new HashMap<>();

        // An empty or absent preference means no flags. In that case map 5 becomes a copy of
        // replaceMapLabel's entries (see the else branch).
        String print5=coreSharedUtil.getValue("print_data_5","");
        if(!StringUtil.isNullEmpty(print5)){
            if(StringUtil.containsString(print5,"1")){
                replaceMap5.put("sender","");
                replaceMap5.put("senderName","");
            }
            if(StringUtil.containsString(print5,"2")){
                replaceMap5.put("senderPhone","");
                replaceMap5.put("sendPhone","");
            }
            if(StringUtil.containsString(print5,"3")){
                replaceMap5.put("consignee","");
            }
            if(StringUtil.containsString(print5,"4")){
                replaceMap5.put("consigneePhone","");
            }
            if(StringUtil.containsString(print5,"5")){
                replaceMap5.put("chargeableWeight","");
                replaceMap5.put("realWeight","");
            }
            if(StringUtil.containsString(print5,"9")){
                replaceMap5.put("volume","");
            }
            if(StringUtil.containsString(print5,"10")){
                replaceMap5.put("consigneeAddressAll","******");
                replaceMap5.put("consigneeAddress","******");
                replaceMap5.put("consigneeAddressAllNotCut","******");
                replaceMap5.put("consigneeAddressNotAll","******");
            }
            if(StringUtil.containsString(print5,"11")){
                replaceMap5.put("consigneeCompName","******");
            }
            if(StringUtil.containsString(print5,"12")){
                replaceMap5.put("ct04InFee","");
            }

            // Runs after the flags, so a non-empty caller value wins over a blanked field. For
            // example, flag "1" set and label sender "A" gives sender and senderName both "A". An
            // empty label value leaves the blank in place.
            if(replaceMapLabel!=null){
                String senderNameVal=replaceMapLabel.get("sender");
                if(!StringUtil.isNullEmpty(senderNameVal)){
                    replaceMap5.put("sender",senderNameVal);
                    replaceMap5.put("senderName",senderNameVal);
                }
                String senderPhoneVal=replaceMapLabel.get("sendPhone");
                if(!StringUtil.isNullEmpty(senderPhoneVal)){
                    replaceMap5.put("senderPhone",senderPhoneVal);
                    replaceMap5.put("sendPhone",senderPhoneVal);
                }
                String consigneeVal=replaceMapLabel.get("consignee");
                if(!StringUtil.isNullEmpty(consigneeVal)){
                    replaceMap5.put("consignee",consigneeVal);
                }
                String consigneePhoneVal=replaceMapLabel.get("consigneePhone");
                if(!StringUtil.isNullEmpty(consigneePhoneVal)){
                    replaceMap5.put("consigneePhone",consigneePhoneVal);
                }
            }
        }else{
            // A null label map leaves map 5 empty.
            if(replaceMapLabel!=null){
                replaceMap5.putAll(replaceMapLabel);
            }
        }

        printReInfo.replaceMap5=replaceMap5;

        // Map 6 never reads replaceMapLabel. Its flags "6" and "7" blank payment amounts, which
        // map 5 has no flags for.
        Map<String,String> replaceMap6=new HashMap<>();

        String print6=coreSharedUtil.getValue("print_data_6","");
        if(!StringUtil.isNullEmpty(print6)){
            if(StringUtil.containsString(print6,"1")){
                replaceMap6.put("sender","");
                replaceMap6.put("senderName","");
            }
            if(StringUtil.containsString(print6,"2")){
                replaceMap6.put("senderPhone","");
                replaceMap6.put("sendPhone","");
            }
            if(StringUtil.containsString(print6,"3")){
                replaceMap6.put("consignee","");
            }
            if(StringUtil.containsString(print6,"4")){
                replaceMap6.put("consigneePhone","");
            }
            if(StringUtil.containsString(print6,"5")){
                replaceMap6.put("chargeableWeight","");
                replaceMap6.put("realWeight","");
            }
            if(StringUtil.containsString(print6,"6")){
                replaceMap6.put("paymentInfoAmount","");
                replaceMap6.put("donationPaymentAmount","");
            }
            if(StringUtil.containsString(print6,"7")){
                replaceMap6.put("paidPaymentAmount","");
                replaceMap6.put("paidPaymentAmountNoDs","");
                replaceMap6.put("paidPaymentStr","");
            }
            if(StringUtil.containsString(print6,"9")){
                replaceMap6.put("volume","");
            }
            if(StringUtil.containsString(print6,"12")){
                replaceMap6.put("ct04InFee","");
            }
        }

        printReInfo.replaceMap6=replaceMap6;

        // Same flag groups as map 6, except flag "12" (ct04InFee), which map 18 does not handle.
        Map<String,String> replaceMap18=new HashMap<>();

        String print18=coreSharedUtil.getValue("print_data_18","");
        if(!StringUtil.isNullEmpty(print18)){
            if(StringUtil.containsString(print18,"1")){
                replaceMap18.put("sender","");
                replaceMap18.put("senderName","");
            }
            if(StringUtil.containsString(print18,"2")){
                replaceMap18.put("senderPhone","");
                replaceMap18.put("sendPhone","");
            }
            if(StringUtil.containsString(print18,"3")){
                replaceMap18.put("consignee","");
            }
            if(StringUtil.containsString(print18,"4")){
                replaceMap18.put("consigneePhone","");
            }
            if(StringUtil.containsString(print18,"5")){
                replaceMap18.put("chargeableWeight","");
                replaceMap18.put("realWeight","");
            }
            if(StringUtil.containsString(print18,"6")){
                replaceMap18.put("paymentInfoAmount","");
                replaceMap18.put("donationPaymentAmount","");
            }
            if(StringUtil.containsString(print18,"7")){
                replaceMap18.put("paidPaymentAmount","");
                replaceMap18.put("paidPaymentAmountNoDs","");
                replaceMap18.put("paidPaymentStr","");
            }
            if(StringUtil.containsString(print18,"9")){
                replaceMap18.put("volume","");
            }
        }

        printReInfo.replaceMap18=replaceMap18;

        // Same flag groups as map 18, but read from print_data_127.
        Map<String,String> replaceMap127=new HashMap<>();

        String print127=coreSharedUtil.getValue("print_data_127","");
        if(!StringUtil.isNullEmpty(print127)){
            if(StringUtil.containsString(print127,"1")){
                replaceMap127.put("sender","");
                replaceMap127.put("senderName","");
            }
            if(StringUtil.containsString(print127,"2")){
                replaceMap127.put("senderPhone","");
                replaceMap127.put("sendPhone","");
            }
            if(StringUtil.containsString(print127,"3")){
                replaceMap127.put("consignee","");
            }
            if(StringUtil.containsString(print127,"4")){
                replaceMap127.put("consigneePhone","");
            }
            if(StringUtil.containsString(print127,"5")){
                replaceMap127.put("chargeableWeight","");
                replaceMap127.put("realWeight","");
            }
            if(StringUtil.containsString(print127,"6")){
                replaceMap127.put("paymentInfoAmount","");
                replaceMap127.put("donationPaymentAmount","");
            }
            if(StringUtil.containsString(print127,"7")){
                replaceMap127.put("paidPaymentAmount","");
                replaceMap127.put("paidPaymentAmountNoDs","");
                replaceMap127.put("paidPaymentStr","");
            }
            if(StringUtil.containsString(print127,"9")){
                replaceMap127.put("volume","");
            }
        }

        printReInfo.replaceMap127=replaceMap127;
    }

    /**
     * 补打打印
     */
    public ArrayList<UceBillInfo> doRePrintBillAll(String billCode,String backcode, String createrTime, int qunatity, List<String> childNo,boolean valPrintBillList, Map<String, String> replaceMapLabel,String abNetType,String bizSource) {
        // A thin wrapper over printBillArray: no order item, and printPage 2 marks these entries
        // as a reprint.
        return printBillArray(billCode, backcode,createrTime,qunatity,childNo,null,valPrintBillList, replaceMapLabel,2,abNetType,bizSource);
    }

    /**
     * 收货打印
     */
    public ArrayList<UceBillInfo> doPrintReceiveArray(String billCode,String bizSource) {
        //详细面单信息
        UceBillInfo printReInfo = new UceBillInfo();
        printReInfo.setBillCode(billCode);
        // printPage 3 is shared with doPrintSendBillArray and doPrintCt04Array.
        printReInfo.printPage = 3;
        printReInfo.bizSource = bizSource;

        // An empty label map means map 5 only takes what the preference flags set, with no caller
        // values.
        dealReplaceMap(printReInfo,new HashMap<String, String>());

        ArrayList<UceBillInfo> billInfoList = new ArrayList<>();

        UceBillInfo waybill = (UceBillInfo) printReInfo.clone();
        waybill.setProduceType(29);
        waybill.setChoose(true);
        billInfoList.add(waybill);

        // The order matches printBillArray: the type 29 page first, then type 28 only for
        // bizSource "1".
        if("1".equals(bizSource)) {
            UceBillInfo waybillItemL0 = (UceBillInfo) printReInfo.clone();
            waybillItemL0.setProduceType(28);
            waybillItemL0.setChoose(true);
            billInfoList.add(waybillItemL0);
        }
        return billInfoList;
    }

    /**
     * 普通开单时打印
     * @param orderItem  开单信息
     */
    public ArrayList<UceBillInfo> doPrintBillArrayOrder(OrderItem orderItem) {
        List<String> childNo=new ArrayList<>();
        // compareTo ignores scale, so 0 and 0.00 both count as zero and add no "126". Any other
        // amount, negative included, adds a type 13 page.
        if(!(orderItem.agencyAmount.compareTo(BigDecimal.ZERO)==0)) {
            childNo.add("126");
        }
        // No back code, no creation time and no label map are passed. Concatenating with an empty
        // string turns bizSource into text, so only an exact "1" adds a type 28 page.
        return printBillArray(orderItem.waybillNo,null,null,orderItem.quantity,childNo,orderItem,true,null,1,"",orderItem.bizSource+"");
    }

    /**
     * 寄件模块打印 制作寄件的打印列表
     */
    public ArrayList<UceBillInfo> doPrintSendBillArray(String billCode,String backcode,int qunatity,List<String> childNo,boolean valPrintBillList, Map<String, String> replaceMapLabel,String bizSource) {
        //详细面单信息
        UceBillInfo printReInfo = new UceBillInfo();
        printReInfo.setBillCode(billCode);
        printReInfo.printPage = 3;
        printReInfo.replaceMapLabel = replaceMapLabel;
        printReInfo.bizSource = bizSource;

        // Only here is map 5 built from the caller's label map. doPrintReceiveArray uses an empty
        // map instead.
        dealReplaceMap(printReInfo,replaceMapLabel);

        ArrayList<UceBillInfo> billInfoList = new ArrayList<>();

        UceBillInfo waybill = (UceBillInfo) printReInfo.clone();
        waybill.setProduceType(29);
        waybill.setChoose(true);
        billInfoList.add(waybill);

        if("1".equals(bizSource)) {
            UceBillInfo waybillItemL0 = (UceBillInfo) printReInfo.clone();
            waybillItemL0.setProduceType(28);
            waybillItemL0.setChoose(true);
            billInfoList.add(waybillItemL0);
        }

        // Only code "43" is checked in childNo. Other codes in the list add nothing here.
        if(childNo!=null && childNo.contains("43")) {
            UceBillInfo shaBackApply=(UceBillInfo)printReInfo.clone();
            shaBackApply.setProduceType(5);
            shaBackApply.setChoose(true);
            shaBackApply.setBackBillCode(backcode);
            billInfoList.add(shaBackApply);
        }

        // Builds main and child pieces the same way printBillArray does: the main piece takes bill
        // code + "001", and each later element from getChildStrList takes index i + 1.
        if(valPrintBillList) {
            UceBillInfo waybillMain=(UceBillInfo)printReInfo.clone();
            waybillMain.setProduceType(1);
            waybillMain.setBillCode(billCode + "001");
            waybillMain.setIndex("1");
            waybillMain.setChoose(true);
            billInfoList.add(waybillMain);

            //子件
            if (qunatity > 1) {
                List<String> tmpList = StringUtil.getChildStrList(billCode, qunatity);

                for (int i = 0; i < tmpList.size(); i++) {
                    if (i == 0) {
                        continue;
                    }

                    UceBillInfo waybillChild=(UceBillInfo)printReInfo.clone();
                    waybillChild.setProduceType(4);
                    waybillChild.setIndex((i + 1) + "");
                    waybillChild.setBillCode(tmpList.get(i));
                    waybillChild.setChoose(true);
                    billInfoList.add(waybillChild);
                }
            }
        }

        return billInfoList;
    }


    /**
     * Returns at most one entry: a type 5 page with backcode when childNo contains "43", otherwise
     * an empty list. This method does not call dealReplaceMap.
     */
    public ArrayList<UceBillInfo> doPrintCt04Array(String billCode,String backcode,List<String> childNo,Map<String, String> replaceMapLabel,String bizSource) {
        //详细面单信息
        UceBillInfo printReInfo = new UceBillInfo();
        printReInfo.setBillCode(billCode);
        printReInfo.printPage = 3;
        printReInfo.replaceMapLabel = replaceMapLabel;
        printReInfo.bizSource = bizSource;

        ArrayList<UceBillInfo> billInfoList = new ArrayList<>();

        // A null childNo is treated like a list without "43".
        if(childNo!=null && childNo.contains("43")) {
            UceBillInfo shaBackApply=(UceBillInfo)printReInfo.clone();
            shaBackApply.setProduceType(5);
            shaBackApply.setChoose(true);
            shaBackApply.setBackBillCode(backcode);
            billInfoList.add(shaBackApply);
        }

        return billInfoList;
    }

    /**
     * 开单打印子件
     */
    public ArrayList<UceBillInfo> doPrintAllChild(String billCode, int qunatity) {
        //详细面单信息
        UceBillInfo printReInfo = new UceBillInfo();
        printReInfo.setBillCode(billCode);
        // printPage 2 is the same value doRePrintBillAll uses.
        printReInfo.printPage = 2;

        dealReplaceMap(printReInfo,new HashMap<String, String>());

        ArrayList<UceBillInfo> billInfoList = new ArrayList<>();

        // The main piece is always added, even when qunatity is 0 or less.
        UceBillInfo waybillMain=(UceBillInfo)printReInfo.clone();
        waybillMain.setProduceType(1);
        waybillMain.setBillCode(billCode + "001");
        waybillMain.setIndex("1");
        waybillMain.setChoose(true);
        billInfoList.add(waybillMain);

        //子件
        if (qunatity > 1) {
            // Child pages skip the first element returned, because the main piece above stands for
            // it.
            List<String> tmpList = StringUtil.getChildStrList(billCode, qunatity);

            for (int i = 0; i < tmpList.size(); i++) {
                if (i == 0) {
                    continue;
                }

                UceBillInfo waybillChild=(UceBillInfo)printReInfo.clone();
                waybillChild.setProduceType(4);
                waybillChild.setIndex((i + 1) + "");
                waybillChild.setBillCode(tmpList.get(i));
                waybillChild.setChoose(true);
                billInfoList.add(waybillChild);
            }
        }

        return billInfoList;
    }

    /**
     * Builds the order snapshot stored on each page by printBillArray. The keys listed here are
     * the ones this method writes.
     */
    public JSONObject orderToJson(OrderItem orderItem){
        JSONObject requestMap = new JSONObject();
        requestMap.put("waybillNo", orderItem.waybillNo);
        requestMap.put("orderNo", orderItem.orderNo);
        requestMap.put("consignee", orderItem.consignee);
        requestMap.put("consigneePhone", orderItem.consigneePhone);
        requestMap.put("consigneeProvince", orderItem.consigneeProvince);
        requestMap.put("consigneeCity", orderItem.consigneeCity);
        requestMap.put("consigneeDistrict", orderItem.consigneeDistrict);
        requestMap.put("consigneeAddress", orderItem.consigneeAddress);
        // Joins province, city, district and street address with no separator, each passed through
        // StringUtil.getStringValue.
        requestMap.put("consigneeAddressAll", StringUtil.getStringValue(orderItem.consigneeProvince) + StringUtil.getStringValue(orderItem.consigneeCity) + StringUtil.getStringValue(orderItem.consigneeDistrict)+StringUtil.getStringValue(orderItem.consigneeAddress));
        requestMap.put("consigneeCompName", orderItem.consigneeCompName);
        requestMap.put("salesmanName", orderItem.salesmanName);
        requestMap.put("salesmanCode", orderItem.salesmanCode);
        requestMap.put("consignName", orderItem.consignName);
        requestMap.put("quantity", orderItem.quantity);
        requestMap.put("weight", orderItem.weight);

        requestMap.put("paymentAmount", orderItem.paymentAmount);
        requestMap.put("sender", orderItem.sender);
        requestMap.put("sendPhone", orderItem.sendPhone);
        requestMap.put("senderAddress", orderItem.senderAddress);
        requestMap.put("sendCompName", orderItem.sendCompName);
        requestMap.put("agencyAmount", orderItem.agencyAmount);
        requestMap.put("insuranceValue", orderItem.insuranceValue);
        requestMap.put("isSingBack", orderItem.isSingBack);

        // paymentType values 2 to 5 map to fixed labels. Every other value, including 1 and 0,
        // falls back to the last label.
        String paymentTypeName;
        if (orderItem.paymentType == 2) {
            paymentTypeName = "到付";
        } else if (orderItem.paymentType == 3) {
            paymentTypeName = "月结";
        } else if (orderItem.paymentType == 4) {
            paymentTypeName = "回单付";
        } else if (orderItem.paymentType == 5) {
            paymentTypeName = "代收扣";
        } else {
            paymentTypeName = "寄付";
        }
        requestMap.put("paymentTypeName",paymentTypeName);
        // The paymentType key receives the label text, not the numeric code, so both keys hold the
        // same value.
        requestMap.put("paymentType", paymentTypeName);
        // The print time is taken when this method runs, not when the order was created.
        requestMap.put("printTime", DateHelper.getStringDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        requestMap.put("sourceZoneName", orderItem.sourceZone);
        return requestMap;
    }

    /**
     * Driven entirely by child codes: each code adds one page type, and even the main and child
     * pieces appear only when "5" is present. The order of additions is 14, 13, 2, 12, 29, 28, 5,
     * 8, then 1 and 4, then 55. A null or empty childNo returns an empty list.
     */
    public ArrayList<UceBillInfo> doPrintBillNew(String billCode, String backcode, String createrTime, int qunatity, int templateSize, List<String> childNo, List<Map<String, List<Integer>>> excludeMap, Map<String, String> replaceMapLabel, Map<String, String> replaceMapReceipt, Map<String, String> replaceMapOther, String abNetType,String bizSource) {
        //详细面单信息
        UceBillInfo printReInfo = new UceBillInfo();
        printReInfo.setBillCode(billCode);
        printReInfo.setCreateTime(createrTime);
        printReInfo.setTemplateSize(templateSize);
        printReInfo.abNetType = abNetType;
        printReInfo.printPage = 1;
        printReInfo.excludeMap = excludeMap;

        // Runs before replaceMapLabel is stored on the template, which is fine because
        // dealReplaceMap reads only the map passed to it.
        dealReplaceMap(printReInfo,replaceMapLabel);

        printReInfo.replaceMapLabel=replaceMapLabel;
        printReInfo.replaceMapReceipt=replaceMapReceipt;
        printReInfo.replaceMapOther=replaceMapOther;
        printReInfo.bizSource = bizSource;

        ArrayList<UceBillInfo> billInfoList = new ArrayList<>();

        if(childNo!=null && childNo.contains("1000000001")) {
            UceBillInfo receiveChild=(UceBillInfo)printReInfo.clone();
            receiveChild.setProduceType(14);
            receiveChild.setChoose(false);
            billInfoList.add(receiveChild);
        }

        if(childNo!=null && childNo.contains("126")) {
            UceBillInfo receiveChild=(UceBillInfo)printReInfo.clone();
            receiveChild.setProduceType(13);
            receiveChild.setChoose(true);
            billInfoList.add(receiveChild);
        }

        // Code "6" adds type 2, "127" adds type 12, "18" adds type 29 and "28" adds type 28.
        // Unlike printBillArray, none of these is added by default.
        if(childNo!=null && childNo.contains("6")) {
            UceBillInfo paybillInfo=(UceBillInfo)printReInfo.clone();
            paybillInfo.setProduceType(2);
            paybillInfo.setChoose(true);
            billInfoList.add(paybillInfo);
        }

        if(childNo!=null && childNo.contains("127")) {
            UceBillInfo receiveChild=(UceBillInfo)printReInfo.clone();
            receiveChild.setProduceType(12);
            receiveChild.setChoose(true);
            billInfoList.add(receiveChild);
        }

        // No bizSource check here: types 29 and 28 depend only on codes "18" and "28".
        if(childNo!=null && childNo.contains("18")) {
            UceBillInfo receiveChild=(UceBillInfo)printReInfo.clone();
            receiveChild.setProduceType(29);
            receiveChild.setChoose(true);
            billInfoList.add(receiveChild);
        }

        if(childNo!=null && childNo.contains("28")) {
            UceBillInfo receiveChild = (UceBillInfo) printReInfo.clone();
            receiveChild.setProduceType(28);
            receiveChild.setChoose(true);
            billInfoList.add(receiveChild);
        }

        if(childNo!=null && childNo.contains("43")) {
            UceBillInfo shaBackApply=(UceBillInfo)printReInfo.clone();
            shaBackApply.setProduceType(5);
            shaBackApply.setChoose(true);
            shaBackApply.setBackBillCode(backcode);
            billInfoList.add(shaBackApply);
        }

        if(childNo!=null && childNo.contains("114")){
            UceBillInfo advanceInfo =(UceBillInfo)printReInfo.clone();
            advanceInfo.setProduceType(8);
            advanceInfo.setChoose(true);
            billInfoList.add(advanceInfo);
        }

        // With qunatity 3, this adds a type 1 page at index "1" and, if getChildStrList returns
        // three elements, type 4 pages at index "2" and "3".
        if(childNo!=null && childNo.contains("5")) {
            UceBillInfo shaBackApply=(UceBillInfo)printReInfo.clone();
            shaBackApply.setProduceType(1);
            shaBackApply.setBillCode(billCode + "001");
            shaBackApply.setIndex("1");
            shaBackApply.setChoose(true);
            billInfoList.add(shaBackApply);

            //子件
            if (qunatity > 1) {
                List<String> tmpList = StringUtil.getChildStrList(billCode, qunatity);

                for (int i = 0; i < tmpList.size(); i++) {
                    if (i == 0) {
                        continue;
                    }

                    UceBillInfo waybillChild=(UceBillInfo)printReInfo.clone();
                    waybillChild.setProduceType(4);
                    waybillChild.setBillCode(tmpList.get(i));
                    waybillChild.setChoose(true);
                    waybillChild.setIndex((i + 1) + "");
                    billInfoList.add(waybillChild);
                }
            }
        }

        if(childNo!=null && childNo.contains("22")) {
            UceBillInfo waybillChild=(UceBillInfo)printReInfo.clone();
            waybillChild.setProduceType(55);
            waybillChild.setBillCode(billCode);
            waybillChild.setIndex("1");
            waybillChild.setChoose(true);
            billInfoList.add(waybillChild);

        }
        return billInfoList;
    }

    /**
     * Returns null for any bizSource other than "2". printf passes that null on to printBillArray.
     */
    private Map<String,String> buildReplaceMap(HashMap<Object, Object> printdata,String bizSource){
        Map<String,String> replaceMap=null;

        // bizSource为2时打印脱敏后的姓名和电话
        if("2".equals(bizSource)){
            // The keys here match those read back in dealReplaceMap (sender, sendPhone, consignee,
            // consigneePhone), so these masked values override blanks set by the print_data_5
            // flags.
            replaceMap=new HashMap<>();
            // printdata must hold sendPhone, consigneePhone, sender and consignee when bizSource
            // is "2". A missing key throws NullPointerException on toString.
            replaceMap.put("senderPhone", StringUtil.getEncryptionPhone(printdata.get("sendPhone").toString()));
            replaceMap.put("sendPhone", StringUtil.getEncryptionPhone(printdata.get("sendPhone").toString()));
            replaceMap.put("consigneePhone", StringUtil.getEncryptionPhone(printdata.get("consigneePhone").toString()));
            replaceMap.put("sender", StringUtil.getEncryptionName(printdata.get("sender").toString()));
            replaceMap.put("senderName", StringUtil.getEncryptionName(printdata.get("sender").toString()));
            replaceMap.put("consignee", StringUtil.getEncryptionName(printdata.get("consignee").toString()));
        }

        return replaceMap;
    }

    /**
     * 重打所有子单面单
     */
    public static ArrayList<UceBillInfo> doPrintStr2Array(List<String> childList) {

        // Builds bare child entries with no template, replacement maps or printPage. Only the
        // produce type, index, bill code and chosen flag are set.
        ArrayList<UceBillInfo> list = new ArrayList<>();
        for (String childCode : childList) {

            int index = 1;
            // Only codes exactly 15 characters long carry their own index. Any other length prints
            // as index 1.
            if (childCode.length() == 15) {
                // Reads the last three characters as a number. For example, a 15-character code
                // ending in "012" gives index 12. Non-digit characters there throw
                // NumberFormatException.
                index = Integer.parseInt(childCode.substring(12, 15));
            }
            UceBillInfo item = new UceBillInfo();
            item.setProduceType(4);
            item.setIndex(index + "");
            item.setBillCode(childCode);
            item.setChoose(true);
            list.add(item);
        }
        return list;
    }
}
