/*
 * Turns waybill data from four response types into `UceBillInfo` print records, and turns finished
 * records into print-count request payloads. Each `generateBillInfo` overload copies sender,
 * receiver, goods, amount and bank fields, mostly through `StringUtil.getValueEmpty`, and stamps
 * the logged-in employee and org from the application's `DaoInfo`. Each overload then chooses
 * `produceType`: 1 by default, 6 when the product type is 1, and 10 when it is 6. In the
 * product-type-6 case it also looks up a `BmsDistribution` row in the local greenDAO database. The
 * request builders read `produceType` back through `getPrintType`, so a record must be fully built
 * before it is turned into a request.
 */
package com.uc56.ucexpress.util;

import android.text.TextUtils;

import com.thinkcore.utils.TStringUtils;
import com.uc56.bleprint.bean.UceBillInfo;
import com.uc56.ucexpress.beans.dao.BmsDistribution;
import com.uc56.ucexpress.beans.dao.DaoInfo;
import com.uc56.ucexpress.beans.req.ReqTaskPrintCountData;
import com.uc56.ucexpress.beans.resp.RespWaybillDeliveryPrintingData;
import com.uc56.ucexpress.beans.resp.RespYiMiBillData;
import com.uc56.ucexpress.beans.resp.RespwaybillprintingData;
import com.uc56.ucexpress.beans.resp.print.TurnBillInfo;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dao.BmsDistributionDao;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.presenter.db.QSysTypePresenter;
import com.uc56.ucexpress.presenter.systemConfig.SystemConfigPresenter;

import java.util.HashMap;
import java.util.List;

/**
 * Stateless helper with only static members; the overloads share the same `source` constants, the
 * distribution lookup and the `produceType` choices that `getPrintType` later translates.
 */
public class UceBillInfoUtil {

    /**
     * Source codes written into `UceBillInfo` through `setSource` and sent back as the "source"
     * field by `getPrintCountReq`; the builders in this class assign only
     * `SOURCE_TYPE_ORDER_PRINTER` ("6") and `SOURCE_TYPE_YIMI_TURNBILL_PRINTER` ("8").
     */
    public static final String SOURCE_TYPE_NO_OPEN="2";
    public static final String SOURCE_TYPE_SCAN_OPEN="3";
    public static final String SOURCE_TYPE_WX_OPEN="4";
    public static final String SOURCE_TYPE_ORDER_OPEN = "1";
    public static final String SOURCE_TYPE_TDAY_ACCE="5";
    public static final String SOURCE_TYPE_ORDER_PRINTER = "6";
    public static final String SOURCE_TYPE_UXJ_PRINTER = "7";
    public static final String SOURCE_TYPE_YIMI_TURNBILL_PRINTER = "8";
    public static final String SOURCE_TYPE_MONTH = "9";

    /**
     * Another source code, kept as text like the others so it can go into the request map without
     * conversion.
     */
    public static final String SOURCE_TYPE_ONLINE = "10";


    /**
     * Builds a record from order-printing data. Phone fields prefer the fixed phone and fall back
     * to the mobile. The to-pay and collection flags depend on "T"/"t" text flags. Product type
     * arrives as a string, so it is compared as text against "1" and "6".
     */
    public static UceBillInfo generateBillInfo(RespwaybillprintingData respwaybillprintingData) {
        UceBillInfo uceBillInfo = new UceBillInfo();
        //季节性品名判断
        uceBillInfo.setSeasonalProduct(QSysTypePresenter.countryProduct(respwaybillprintingData.getGoodsCategory()));
        //商品分类
        uceBillInfo.setGoodsCategory(respwaybillprintingData.getGoodsCategory());
        // Copied as given, with no empty-string substitution, so a missing flag stays null in the
        // record.
        uceBillInfo.setReceiverEncryptionFlag(respwaybillprintingData.getReceiverEncryptionFlag());
        // Only copied when non-empty, so an empty repair value leaves whatever default
        // `UceBillInfo` holds instead of overwriting it with "".
        if(!TextUtils.isEmpty(respwaybillprintingData.getIsRepair())){
            uceBillInfo.setRepair(respwaybillprintingData.getIsRepair());
        }
        //始发点
        if(!TextUtils.isEmpty(respwaybillprintingData.getSendOrgName())){
            // Origin org name and code follow the same rule: set only when the response has a
            // value.
            uceBillInfo.setSendOrgName(respwaybillprintingData.getSendOrgName());
        }
        //发货方网点编码
        if(!TextUtils.isEmpty(respwaybillprintingData.getSendOrgCode())){
            uceBillInfo.setSendOrgCode(respwaybillprintingData.getSendOrgCode());
        }
        // 订单创建时间
        uceBillInfo.setCreateTime(
                DateUtil.getDayTimeDate(respwaybillprintingData.getCreateTime()));

        //运单号
        uceBillInfo.setBillCode(StringUtil.getValueEmpty(respwaybillprintingData.getBillCode()));

        //合作ID
        uceBillInfo.setPartnerId(StringUtil.getValueEmpty(respwaybillprintingData.getPartnerId()));

        // 发件人手机
        String senderphone = StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderPhone());

        // Sender phone falls back to the mobile only when the phone is empty after null-to-""
        // conversion; with phone "" and mobile "A" the record gets "A", with both empty it gets
        // "".
        if (TextUtils.isEmpty(senderphone)) {
            senderphone = StringUtil.getValueEmpty(
                    respwaybillprintingData.getSenderMobile());
        }

        // The value stored here is the result of the fallback above, never null, because both
        // candidates passed through `getValueEmpty`.
        uceBillInfo.setSenderphone(senderphone);

        // 发件人
        uceBillInfo.setSenderName(StringUtil.getValueEmpty(respwaybillprintingData.getSenderName()));
        // 发件人地址
        uceBillInfo.setSenderAddress((StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderProvince())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderCity())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderCounty())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderAddress())).replaceAll("\\n", ""));

        // 收件人
        uceBillInfo.setRecipientAddress((StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverProvince())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCity())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCounty())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverAddress())).replaceAll("\\n", ""));

        // The recipient address above is province + city + county + street joined with no
        // separator and stripped of newline characters; missing parts contribute "" rather than
        // "null".
        uceBillInfo.setRecipientName(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverName()));
        // Receiver phone uses the same order as the sender: fixed phone first, then mobile when
        // the phone is empty.
        String receiverPhone = StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverPhone());

        if (TextUtils.isEmpty(receiverPhone)) {
            receiverPhone = StringUtil.getValueEmpty(
                    respwaybillprintingData.getReceiverMobile());
        }
        // Stored value is "" when both receiver phone fields are missing.
        uceBillInfo.setRecipientPhone(receiverPhone);


        // The receiver's province, city and district are also kept as separate fields;
        // `provinceIsEmpty` later checks the province and city stored here.
        uceBillInfo.setProvince(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverProvince()));
        uceBillInfo.setCity(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCity()));
        uceBillInfo.setDistrict(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCounty()));

        // Total piece count is stored as text; `onevotemore` below is derived from the same value.
        uceBillInfo.setSumCount(StringUtil.getValueEmpty(
                respwaybillprintingData.getTotalCount()));
        //父单号
        uceBillInfo.setParentBillCodeNums(StringUtil.getValueEmpty(
                respwaybillprintingData.getParentBillCode()));

        // Unlike `recipientAddress`, this holds only the street part, without province, city and
        // county, and with newlines removed.
        uceBillInfo.setRecviAdds(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverAddress())
                .replaceAll("\\n", ""));
        // Multi-piece flag: true only when the total count converts to an int above 1, e.g. "3"
        // gives true and "1" gives false.
        uceBillInfo.setOnevotemore(TStringUtils.toInt(respwaybillprintingData.getTotalCount()) > 1);
        //票数
        uceBillInfo.setIndex("1");

        //设置品名
        uceBillInfo.setPageName(
                StringUtil.getValueEmpty(respwaybillprintingData.getGoodsName()));
        //设置返单条码
        uceBillInfo.setBackBillCode(
                StringUtil.getValueEmpty(respwaybillprintingData.getBackBillCode()));
        //设置 重量
        uceBillInfo.setWeight(StringUtil.getValueEmpty(
                respwaybillprintingData.getGoodsWeight()));

        // Bank and payee fields are passed through raw, so nulls from the response stay null here,
        // unlike the `getValueEmpty` fields above.
        uceBillInfo.setPayee(respwaybillprintingData.getPayee());
        uceBillInfo.setBankCardNumber(respwaybillprintingData.getBankCardNumber());
        uceBillInfo.setBankName(respwaybillprintingData.getBankName());
        uceBillInfo.setSubBranch(respwaybillprintingData.getSubBranch());
        uceBillInfo.setBankCardType(respwaybillprintingData.getBankCardType());
        uceBillInfo.setCheckSendOrgFlag(respwaybillprintingData.getCheckSendOrgFlag());
        // Invoice amount, remark and mapping code are normalised to "" when absent.
        uceBillInfo.setInvoiceMoney(StringUtil.getValueEmpty(
                respwaybillprintingData.getInvoiceMoney()));
        uceBillInfo.setRemark(StringUtil.getValueEmpty(respwaybillprintingData.getRemark()));
        uceBillInfo.setMappingCode(StringUtil.getValueEmpty(respwaybillprintingData.getMappingCode()));
        // A fresh `SystemConfigPresenter` decides from the partner id whether to mark the record
        // with partner type 201; otherwise the partner type keeps the `UceBillInfo` default.
        if(new SystemConfigPresenter().isCnpcBill(respwaybillprintingData.getPartnerId())){
            uceBillInfo.setParterType(201);
        }
        // The appreciation flag and the source code "6" are fixed here; `getPrintCountReq` sends
        // the source back unchanged.
        uceBillInfo.setAppreciation(respwaybillprintingData.isAppreciation());
        uceBillInfo.setSource(SOURCE_TYPE_ORDER_PRINTER);
        // Employee and org come from the application-wide `DaoInfo`; when it is null these four
        // fields stay unset rather than failing.
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        if (daoInfo != null) {
            uceBillInfo.setEmpCode(daoInfo.getEmpCode());
            uceBillInfo.setEmpName(daoInfo.getEmpName());
            uceBillInfo.setOrgCode(daoInfo.getOrgCode());
            uceBillInfo.setOrgName(daoInfo.getOrgName());
        }

        // To-pay is on only when `rpFlag` equals "T" ignoring case; the amount is then stored as
        // the text of `rpCarriage`. Any other flag value, including null, clears the flag and
        // leaves `topayMoney` unset.
        if (!StringUtil.isNullEmpty(respwaybillprintingData.getRpFlag()) && "T".equalsIgnoreCase(respwaybillprintingData.getRpFlag())) {
            uceBillInfo.setTopay(true);
            uceBillInfo.setTopayMoney("" + respwaybillprintingData.getRpCarriage());
        } else {
            uceBillInfo.setTopay(false);
        }
        // Collection on delivery follows the same "T" rule with `gpFlag` and `gpCarriage`.
        if (!StringUtil.isNullEmpty(respwaybillprintingData.getGpFlag()) && "T".equalsIgnoreCase(respwaybillprintingData.getGpFlag())) {
            uceBillInfo.setCollection(true);
            uceBillInfo.setCollectionMoney("" + respwaybillprintingData.getGpCarriage());
        } else {
            uceBillInfo.setCollection(false);
        }
        // Baseline produce type; the product-type branches below may overwrite it with 6 or 10,
        // and `getPrintType` maps 1 to print type 2.
        uceBillInfo.setProduceType(1);
        // Sender company and address parts are stored separately from the combined `senderAddress`
        // set earlier; the street part again has its newlines stripped.
        uceBillInfo.setSendCompany(StringUtil.getValueEmpty(respwaybillprintingData.getSenderCompany()));
        uceBillInfo.setRecCompany(StringUtil.getValueEmpty(respwaybillprintingData.getReceiverCompany()));
        uceBillInfo.setSendprovince(StringUtil.getValueEmpty(respwaybillprintingData.getSenderProvince()));
        uceBillInfo.setSendcity(StringUtil.getValueEmpty(respwaybillprintingData.getSenderCity()));
        uceBillInfo.setSenddistrict(StringUtil.getValueEmpty(respwaybillprintingData.getSenderCounty()));
        uceBillInfo.setSendAdds(StringUtil.getValueEmpty(respwaybillprintingData.getSenderAddress()).replaceAll("\\n", ""));

        //支付方式与费用金额
        uceBillInfo.setPayType(respwaybillprintingData.getPayType());
        // Payment type, carriage and order code are copied without null substitution.
        uceBillInfo.setCarriage(respwaybillprintingData.getCarriage());
        uceBillInfo.setOrderCode(respwaybillprintingData.getOrderCode());

        // Product type "1" copies the warehouse and reservation fields and switches the produce
        // type to 6, which `getPrintType` still maps to 2. A record never takes this branch and
        // the "6" branch together, since the product type cannot equal both.
        if(!TextUtils.isEmpty(respwaybillprintingData.getProductType()) && respwaybillprintingData.getProductType().equalsIgnoreCase("1")){
            uceBillInfo.setWarehouseDoubleSegmentCode(respwaybillprintingData.getWarehouseDoubleSegmentCode());
            uceBillInfo.setWarehouseTitle(respwaybillprintingData.getWarehouseTitle());
            uceBillInfo.setWarehouseOrgName(respwaybillprintingData.getWarehouseOrgName());
            uceBillInfo.setWarehouseTypeName(respwaybillprintingData.getWarehouseTypeName());
            uceBillInfo.setWarehouseAddress(respwaybillprintingData.getWarehouseAddress());
            uceBillInfo.setWarehouseName(respwaybillprintingData.getWarehouseName());
            uceBillInfo.setWarehouseOrderCode(respwaybillprintingData.getWarehouseOrderCode());
            uceBillInfo.setReserveCode(respwaybillprintingData.getReserveCode());
            uceBillInfo.setReserveTime(respwaybillprintingData.getReserveTime());
            uceBillInfo.setProduceType(6);
        }

        // Product type "6" fills the distribution-centre name and segment code. An explicit centre
        // code is looked up exactly; otherwise all three receiver region parts must be non-empty
        // for the fuzzy lookup. The produce type becomes 10 even when no row is found.
        if(!TextUtils.isEmpty(respwaybillprintingData.getProductType()) && respwaybillprintingData.getProductType().equalsIgnoreCase("6")){

            if(!TextUtils.isEmpty(respwaybillprintingData.getDistributionCenterCode())){

                // Exact match on `DistributionCenterCode` in the local `BmsDistribution` table; if
                // several rows share the code, the first row returned is used.
                List<BmsDistribution> list = GreenDaoPresenter.getInstance().getDaoSession().getBmsDistributionDao().queryBuilder()
                        .where(BmsDistributionDao.Properties.DistributionCenterCode.eq(respwaybillprintingData.getDistributionCenterCode())).list();
                // An empty result leaves the name and segment code unset.
                if (list != null && list.size() > 0) {
                    BmsDistribution bmsDistribution = list.get(0);
                    uceBillInfo.setDistributionCenterName(bmsDistribution.getMarker());//名称
                    uceBillInfo.setOneSegmentCode(bmsDistribution.getOneSegmentCode());//一段码

                }

            } else if (!TextUtils.isEmpty(respwaybillprintingData.getReceiverProvince()) && !TextUtils.isEmpty(respwaybillprintingData.getReceiverCity()) &&
                    !TextUtils.isEmpty(respwaybillprintingData.getReceiverCounty())) {
                // Only reached when the response has no centre code; `findBmsDistribution` returns
                // null unless exactly one row matches.
                BmsDistribution bmsDistribution = findBmsDistribution(respwaybillprintingData.getReceiverProvince(),
                        respwaybillprintingData.getReceiverCity(), respwaybillprintingData.getReceiverCounty());

                // Without a unique match the record has no distribution-centre name or segment
                // code, but it still gets produce type 10 below.
                if(bmsDistribution != null) {
                    uceBillInfo.setDistributionCenterName(bmsDistribution.getMarker());//名称

                    uceBillInfo.setOneSegmentCode(bmsDistribution.getOneSegmentCode());//一段码
                }
            }

            // `getPrintType` has no branch for 10, so these records get print type 2 in
            // print-count requests.
            uceBillInfo.setProduceType(10);

        }

        // Returns a new record on every call; nothing is cached or shared between calls.
        return uceBillInfo;
    }


    /**
     * Finds the single distribution centre whose province, city and district names contain the
     * given strings as substrings. The three LIKE conditions are combined with AND. Any `%` or `_`
     * in the inputs acts as a SQL wildcard.
     */
    private static BmsDistribution findBmsDistribution(String p, String c, String a) {

        // Each input is wrapped as `%value%`, so a county name "X" also matches rows whose
        // district name merely contains "X".
        List<BmsDistribution> list = GreenDaoPresenter.getInstance().getDaoSession().getBmsDistributionDao().queryBuilder()
                .where(BmsDistributionDao.Properties.ProvinceName.like("%" + p+ "%"),
                        BmsDistributionDao.Properties.CityName.like("%" + c+ "%"),
                        BmsDistributionDao.Properties.DistrictName.like("%" + a+ "%")).list();
        // Accepts the result only when it is unambiguous: zero rows or two or more rows both yield
        // null, so the caller leaves the centre fields unset.
        if (list != null && list.size() == 1) {
            return list.get(0);
        }

        return null;
    }

    /**
     * Builds a record from YiMi bill data, which differs from the order-printing path in several
     * ways. Mobile numbers are preferred over fixed phones, and the bill code is the parent bill
     * code. The multi-piece flag comes from the child list. To-pay and collection depend on a
     * positive amount instead of a "T" flag. The source is "8", and no creation time, repair or
     * origin-org fields are set.
     */
    public static UceBillInfo generateBillInfo(RespYiMiBillData respwaybillprintingData) {
        UceBillInfo uceBillInfo = new UceBillInfo();

        //商品分类
        uceBillInfo.setGoodsCategory(respwaybillprintingData.getGoodsCategory());

        //季节性品名判断
        uceBillInfo.setSeasonalProduct(QSysTypePresenter.countryProduct(respwaybillprintingData.getGoodsCategory()));


        // 收件人地址
        String recipientAddress = StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverProvince())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCity())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCounty())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverAddress());
        // 发件人地址
        String senderAddress = StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderProvince())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderCity())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderCounty())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderAddress());

        // 收件人
        uceBillInfo.setRecipientName(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverName()));

        // Reverse order from the other overloads: the mobile is taken first and the fixed phone
        // only when the mobile is null or empty; nulls are replaced with "" by hand rather than
        // through `getValueEmpty`.
        String receiverPhone = respwaybillprintingData.getReceiverMobile() == null?"":
                respwaybillprintingData.getReceiverMobile();

        if (TextUtils.isEmpty(receiverPhone)) {
            receiverPhone = respwaybillprintingData.getReceiverPhone()==null?"":
                    respwaybillprintingData.getReceiverPhone();
        }
        uceBillInfo.setRecipientPhone(receiverPhone);
        // Both combined addresses are built first as plain strings, then stored here and below
        // with newline characters removed.
        uceBillInfo.setRecipientAddress(recipientAddress.replaceAll("\\n", ""));
        // 发件人
        uceBillInfo.setSenderName(StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderName()));

        // Sender phone also prefers the mobile, with the fixed phone as the fallback; the stored
        // value is "" when both are missing.
        String senderPhone = respwaybillprintingData.getSenderMobile() == null ? "" :
                respwaybillprintingData.getSenderMobile();
        if (TextUtils.isEmpty(senderPhone)) {
            senderPhone = respwaybillprintingData.getSenderPhone() == null?"":respwaybillprintingData.getSenderPhone();
        }
        uceBillInfo.setSenderphone(senderPhone);

        //合作ID
        uceBillInfo.setPartnerId(StringUtil.getValueEmpty(respwaybillprintingData.getPartnerId()));
        // 发件人地址
        uceBillInfo.setSenderAddress(senderAddress.replaceAll("\\n", ""));
        // The bill code is taken from the parent bill code, so `billCode` and `parentBillCodeNums`
        // hold the same value on this path.
        uceBillInfo.setBillCode(StringUtil.getValueEmpty(
                respwaybillprintingData.getParentBillCode()));


        // Goods name, receiver region parts, street address, return-bill code and weight are
        // stored with null turned into "", matching the order-printing path.
        uceBillInfo.setPageName(StringUtil.getValueEmpty(respwaybillprintingData.getGoodsName()));

        uceBillInfo.setProvince(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverProvince()));
        uceBillInfo.setCity(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCity()));
        uceBillInfo.setDistrict(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCounty()));
        uceBillInfo.setParentBillCodeNums(StringUtil.getValueEmpty(
                respwaybillprintingData.getParentBillCode()));
        uceBillInfo.setRecviAdds(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverAddress()).replaceAll("\\n", ""));
        uceBillInfo.setBackBillCode(StringUtil.getValueEmpty(respwaybillprintingData.getBackBillCode()));
        uceBillInfo.setWeight(StringUtil.getValueEmpty(respwaybillprintingData.getGoodsWeight()));
        uceBillInfo.setInvoiceMoney(StringUtil.getValueEmpty(respwaybillprintingData.getInvoiceMoney()));
        uceBillInfo.setRemark(StringUtil.getValueEmpty(respwaybillprintingData.getRemark()));
        uceBillInfo.setMappingCode(StringUtil.getValueEmpty(respwaybillprintingData.getMappingCode()));

        // Bank fields are copied raw here as well, so null values pass through.
        uceBillInfo.setPayee(respwaybillprintingData.getPayee());
        uceBillInfo.setBankCardNumber(respwaybillprintingData.getBankCardNumber());
        uceBillInfo.setBankName(respwaybillprintingData.getBankName());
        uceBillInfo.setSubBranch(respwaybillprintingData.getSubBranch());
        uceBillInfo.setBankCardType(respwaybillprintingData.getBankCardType());
        uceBillInfo.setCheckSendOrgFlag(respwaybillprintingData.getCheckSendOrgFlag());

        // Partner type 201 is decided the same way as in the other overloads, from the partner id.
        if(new SystemConfigPresenter().isCnpcBill(respwaybillprintingData.getPartnerId())){
            uceBillInfo.setParterType(201);
        }
        uceBillInfo.setAppreciation(respwaybillprintingData.isAppreciation());
        // Tags the record with source "8", which `getPrintCountReq` forwards as the "source"
        // field.
        uceBillInfo.setSource(SOURCE_TYPE_YIMI_TURNBILL_PRINTER);

        // Employee and org fields are left unset when no `DaoInfo` is available.
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        if (daoInfo != null) {
            uceBillInfo.setEmpCode(daoInfo.getEmpCode());
            uceBillInfo.setEmpName(daoInfo.getEmpName());
            uceBillInfo.setOrgCode(daoInfo.getOrgCode());
            uceBillInfo.setOrgName(daoInfo.getOrgName());
        }
        //判断是否多票
        if (respwaybillprintingData.getPrintChildInfo() != null && respwaybillprintingData.getPrintChildInfo().size() > 0) {
            // Multi-piece is decided by the presence of child print entries: a non-null, non-empty
            // list gives true; null or an empty list gives false. The total count is not
            // consulted.
            uceBillInfo.setOnevotemore(true);
        } else {
            uceBillInfo.setOnevotemore(false);
        }
        // Every record built here is marked as piece "1".
        uceBillInfo.setIndex("1");

        // To-pay is driven by the amount alone: the carriage text must be non-empty and convert to
        // a float above 0. "12.5" turns the flag on with money "12.5", while "0" or "" turns it
        // off and leaves the money unset.
        if (!StringUtil.isNullEmpty(respwaybillprintingData.getRpCarriage()) && TStringUtils.toFloat(respwaybillprintingData.getRpCarriage()) > 0) {
            uceBillInfo.setTopay(true);
            uceBillInfo.setTopayMoney(respwaybillprintingData.getRpCarriage() + "");
        } else {
            uceBillInfo.setTopay(false);
        }

        // Collection uses the same positive-amount test on `gpCarriage`.
        if (!StringUtil.isNullEmpty(respwaybillprintingData.getGpCarriage()) && TStringUtils.toFloat(respwaybillprintingData.getGpCarriage()) > 0) {
            uceBillInfo.setCollection(true);
            uceBillInfo.setCollectionMoney(respwaybillprintingData.getGpCarriage() + "");
        } else {
            uceBillInfo.setCollection(false);
        }

        // The total count is turned into text by concatenation rather than through
        // `getValueEmpty`.
        uceBillInfo.setSumCount(respwaybillprintingData.getTotalCount() + "");
        // Same baseline produce type 1 as the other overloads, overwritten below by product type
        // "1" or "6".
        uceBillInfo.setProduceType(1);
        uceBillInfo.setSendCompany(StringUtil.getValueEmpty(respwaybillprintingData.getSenderCompany()));
        uceBillInfo.setRecCompany(StringUtil.getValueEmpty(respwaybillprintingData.getReceiverCompany()));
        uceBillInfo.setSendprovince(StringUtil.getValueEmpty(respwaybillprintingData.getSenderProvince()));
        uceBillInfo.setSendcity(StringUtil.getValueEmpty(respwaybillprintingData.getSenderCity()));
        uceBillInfo.setSenddistrict(StringUtil.getValueEmpty(respwaybillprintingData.getSenderCounty()));
        uceBillInfo.setSendAdds(StringUtil.getValueEmpty(respwaybillprintingData.getSenderAddress()).replaceAll("\\n", ""));
        //支付方式与费用金额
        uceBillInfo.setPayType(respwaybillprintingData.getPayType());
        // Payment type, carriage and order code pass through without null substitution.
        uceBillInfo.setCarriage(respwaybillprintingData.getCarriage());
        uceBillInfo.setOrderCode(respwaybillprintingData.getOrderCode());

        // Identical warehouse branch to the order-printing path: product type "1" copies the
        // warehouse fields and sets produce type 6.
        if(!TextUtils.isEmpty(respwaybillprintingData.getProductType()) && respwaybillprintingData.getProductType().equalsIgnoreCase("1")){
            uceBillInfo.setWarehouseDoubleSegmentCode(respwaybillprintingData.getWarehouseDoubleSegmentCode());
            uceBillInfo.setWarehouseTitle(respwaybillprintingData.getWarehouseTitle());
            uceBillInfo.setWarehouseOrgName(respwaybillprintingData.getWarehouseOrgName());
            uceBillInfo.setWarehouseTypeName(respwaybillprintingData.getWarehouseTypeName());
            uceBillInfo.setWarehouseAddress(respwaybillprintingData.getWarehouseAddress());
            uceBillInfo.setWarehouseName(respwaybillprintingData.getWarehouseName());
            uceBillInfo.setWarehouseOrderCode(respwaybillprintingData.getWarehouseOrderCode());
            uceBillInfo.setReserveCode(respwaybillprintingData.getReserveCode());
            uceBillInfo.setReserveTime(respwaybillprintingData.getReserveTime());
            uceBillInfo.setProduceType(6);
        }



        // Same distribution-centre resolution as the order-printing path: exact code lookup first,
        // unique fuzzy region match second, produce type 10 in either case.
        if(!TextUtils.isEmpty(respwaybillprintingData.getProductType()) && respwaybillprintingData.getProductType().equalsIgnoreCase("6")){

            if(!TextUtils.isEmpty(respwaybillprintingData.getDistributionCenterCode())){

                // First row with the exact centre code is used; no row leaves the fields unset.
                List<BmsDistribution> list = GreenDaoPresenter.getInstance().getDaoSession().getBmsDistributionDao().queryBuilder()
                        .where(BmsDistributionDao.Properties.DistributionCenterCode.eq(respwaybillprintingData.getDistributionCenterCode())).list();
                if (list != null && list.size() > 0) {
                    BmsDistribution bmsDistribution = list.get(0);
                    uceBillInfo.setDistributionCenterName(bmsDistribution.getMarker());//名称
                    uceBillInfo.setOneSegmentCode(bmsDistribution.getOneSegmentCode());//一段码
                }
            } else if (!TextUtils.isEmpty(respwaybillprintingData.getReceiverProvince()) && !TextUtils.isEmpty(respwaybillprintingData.getReceiverCity()) &&
                    !TextUtils.isEmpty(respwaybillprintingData.getReceiverCounty())) {
                // Requires non-empty province, city and county before the fuzzy lookup is
                // attempted.
                BmsDistribution bmsDistribution = findBmsDistribution(respwaybillprintingData.getReceiverProvince(),
                        respwaybillprintingData.getReceiverCity(), respwaybillprintingData.getReceiverCounty());

                // A null result means zero or several candidate centres, and the fields stay
                // unset.
                if(bmsDistribution != null) {
                    uceBillInfo.setDistributionCenterName(bmsDistribution.getMarker());//名称

                    uceBillInfo.setOneSegmentCode(bmsDistribution.getOneSegmentCode());//一段码
                }
            }

            // Produce type 10 has no explicit mapping in `getPrintType`, so it falls back to print
            // type 2.
            uceBillInfo.setProduceType(10);

        }

        return uceBillInfo;
    }

    /**
     * Builds a record from turn-bill data along the same lines as the order-printing overload,
     * with phone before mobile and source "6". Differences: the to-pay and collection flags are
     * boolean getters rather than "T" text, the interception type and sending account org id are
     * also copied, and no repair, origin-org or encryption fields are set.
     */
    public static UceBillInfo generateBillInfo(TurnBillInfo respwaybillprintingData) {
        UceBillInfo uceBillInfo = new UceBillInfo();

        //商品分类
        uceBillInfo.setGoodsCategory(respwaybillprintingData.getGoodsCategory());
        //季节性品名判断
        uceBillInfo.setSeasonalProduct(QSysTypePresenter.countryProduct(respwaybillprintingData.getGoodsCategory()));
        // 订单创建时间
        uceBillInfo.setCreateTime(
                DateUtil.getDayTimeDate(respwaybillprintingData.getCreateTime()));
        // The bill code is the response's own bill code, not the parent code as on the YiMi path.
        uceBillInfo.setBillCode(StringUtil.getValueEmpty(respwaybillprintingData.getBillCode()));

        // 发件人手机
        String senderphone = StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderPhone());
        // Sender mobile is used only when the sender phone is empty; both missing yields "".
        if (TextUtils.isEmpty(senderphone)) {
            senderphone = StringUtil.getValueEmpty(
                    respwaybillprintingData.getSenderMobile());
        }

        uceBillInfo.setSenderphone(senderphone);
        //合作ID
        uceBillInfo.setPartnerId(StringUtil.getValueEmpty(respwaybillprintingData.getPartnerId()));
        // 发件人
        uceBillInfo.setSenderName(StringUtil.getValueEmpty(respwaybillprintingData.getSenderName()));
        // 发件人地址
        uceBillInfo.setSenderAddress((StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderProvince())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderCity())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderCounty())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderAddress())).replaceAll("\\n", ""));

        // 收件人
        uceBillInfo.setRecipientAddress((StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverProvince())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCity())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCounty())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverAddress())).replaceAll("\\n", ""));

        // Recipient name and phone follow the same phone-then-mobile fallback as the sender.
        uceBillInfo.setRecipientName(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverName()));
        String receiverPhone = StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverPhone());

        if (TextUtils.isEmpty(receiverPhone)) {
            receiverPhone = StringUtil.getValueEmpty(
                    respwaybillprintingData.getReceiverMobile());
        }
        uceBillInfo.setRecipientPhone(receiverPhone);

        // The region parts are kept separately so `provinceIsEmpty` can check them later.
        uceBillInfo.setProvince(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverProvince()));
        uceBillInfo.setCity(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCity()));
        uceBillInfo.setDistrict(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCounty()));

        // The total count is stored as text and also drives the multi-piece flag below.
        uceBillInfo.setSumCount(StringUtil.getValueEmpty(
                respwaybillprintingData.getTotalCount()));
        // The parent bill code is stored as given, or "" when absent; there is no fallback to the
        // bill code on this path.
        uceBillInfo.setParentBillCodeNums(StringUtil.getValueEmpty(
                respwaybillprintingData.getParentBillCode()));

        // Street-only receiver address with newlines removed.
        uceBillInfo.setRecviAdds(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverAddress())
                .replaceAll("\\n", ""));
        // True when the total count converts to an int greater than 1; e.g. "2" gives true.
        uceBillInfo.setOnevotemore(TStringUtils.toInt(respwaybillprintingData.getTotalCount()) > 1);
        //票数
        uceBillInfo.setIndex("1");

        //设置品名
        uceBillInfo.setPageName(
                StringUtil.getValueEmpty(respwaybillprintingData.getGoodsName()));
        //设置返单条码
        uceBillInfo.setBackBillCode(
                StringUtil.getValueEmpty(respwaybillprintingData.getBackBillCode()));
        //设置 重量
        uceBillInfo.setWeight(StringUtil.getValueEmpty(
                respwaybillprintingData.getGoodsWeight()));

        // Bank fields are copied raw, as in the other overloads.
        uceBillInfo.setPayee(respwaybillprintingData.getPayee());
        uceBillInfo.setBankCardNumber(respwaybillprintingData.getBankCardNumber());
        uceBillInfo.setBankName(respwaybillprintingData.getBankName());
        uceBillInfo.setSubBranch(respwaybillprintingData.getSubBranch());
        uceBillInfo.setBankCardType(respwaybillprintingData.getBankCardType());
        uceBillInfo.setCheckSendOrgFlag(respwaybillprintingData.getCheckSendOrgFlag());
        // Invoice amount, remark and mapping code are normalised to "" when absent.
        uceBillInfo.setInvoiceMoney(StringUtil.getValueEmpty(
                respwaybillprintingData.getInvoiceMoney()));
        uceBillInfo.setRemark(StringUtil.getValueEmpty(respwaybillprintingData.getRemark()));
        uceBillInfo.setMappingCode(StringUtil.getValueEmpty(respwaybillprintingData.getMappingCode()));
        // Partner type 201 is applied when the partner id qualifies according to
        // `SystemConfigPresenter`.
        if(new SystemConfigPresenter(). isCnpcBill(respwaybillprintingData.getPartnerId())){
            uceBillInfo.setParterType(201);
        }
        uceBillInfo.setAppreciation(respwaybillprintingData.isAppreciation());
        uceBillInfo.setSource(SOURCE_TYPE_ORDER_PRINTER);
        // Only this overload copies the interception type and sending account org id.
        uceBillInfo.setInterceptionType(respwaybillprintingData.getInterceptionType());
        uceBillInfo.setSendAccOrgId(respwaybillprintingData.getSendAccOrgId());

        // The logged-in employee and org are copied when `DaoInfo` is present and left unset
        // otherwise.
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        if (daoInfo != null) {
            uceBillInfo.setEmpCode(daoInfo.getEmpCode());
            uceBillInfo.setEmpName(daoInfo.getEmpName());
            uceBillInfo.setOrgCode(daoInfo.getOrgCode());
            uceBillInfo.setOrgName(daoInfo.getOrgName());
        }

        // Boolean flag from the turn-bill data decides to-pay; the amount is its text form, set
        // only when the flag is on.
        if (respwaybillprintingData.getRpFlag()) {
            uceBillInfo.setTopay(true);
            uceBillInfo.setTopayMoney("" + respwaybillprintingData.getRpCarriage());
        } else {
            uceBillInfo.setTopay(false);
        }
        // The collection flag works the same way with `gpFlag` and `gpCarriage`.
        if (respwaybillprintingData.getGpFlag()) {
            uceBillInfo.setCollection(true);
            uceBillInfo.setCollectionMoney("" + respwaybillprintingData.getGpCarriage());
        } else {
            uceBillInfo.setCollection(false);
        }
        // Baseline produce type 1 before the product-type branches.
        uceBillInfo.setProduceType(1);
        // Sender company and address parts are stored separately, with the street part stripped of
        // newlines.
        uceBillInfo.setSendCompany(StringUtil.getValueEmpty(respwaybillprintingData.getSenderCompany()));
        uceBillInfo.setRecCompany(StringUtil.getValueEmpty(respwaybillprintingData.getReceiverCompany()));
        uceBillInfo.setSendprovince(StringUtil.getValueEmpty(respwaybillprintingData.getSenderProvince()));
        uceBillInfo.setSendcity(StringUtil.getValueEmpty(respwaybillprintingData.getSenderCity()));
        uceBillInfo.setSenddistrict(StringUtil.getValueEmpty(respwaybillprintingData.getSenderCounty()));
        uceBillInfo.setSendAdds(StringUtil.getValueEmpty(respwaybillprintingData.getSenderAddress()).replaceAll("\\n", ""));
        //支付方式与费用金额
        uceBillInfo.setPayType(respwaybillprintingData.getPayType());
        // Carriage and order code pass through unchanged.
        uceBillInfo.setCarriage(respwaybillprintingData.getCarriage());
        uceBillInfo.setOrderCode(respwaybillprintingData.getOrderCode());

        // Product type "1" copies the warehouse fields and switches to produce type 6.
        if(!TextUtils.isEmpty(respwaybillprintingData.getProductType()) && respwaybillprintingData.getProductType().equalsIgnoreCase("1")){
            uceBillInfo.setWarehouseDoubleSegmentCode(respwaybillprintingData.getWarehouseDoubleSegmentCode());
            uceBillInfo.setWarehouseTitle(respwaybillprintingData.getWarehouseTitle());
            uceBillInfo.setWarehouseOrgName(respwaybillprintingData.getWarehouseOrgName());
            uceBillInfo.setWarehouseTypeName(respwaybillprintingData.getWarehouseTypeName());
            uceBillInfo.setWarehouseAddress(respwaybillprintingData.getWarehouseAddress());
            uceBillInfo.setWarehouseName(respwaybillprintingData.getWarehouseName());
            uceBillInfo.setWarehouseOrderCode(respwaybillprintingData.getWarehouseOrderCode());
            uceBillInfo.setReserveCode(respwaybillprintingData.getReserveCode());
            uceBillInfo.setReserveTime(respwaybillprintingData.getReserveTime());
            uceBillInfo.setProduceType(6);
        }

        // Product type "6" resolves the distribution centre and sets produce type 10 whether or
        // not a match exists.
        if(!TextUtils.isEmpty(respwaybillprintingData.getProductType()) && respwaybillprintingData.getProductType().equalsIgnoreCase("6")){

            if(!TextUtils.isEmpty(respwaybillprintingData.getDistributionCenterCode())){

                // Exact lookup by centre code; the first matching row wins.
                List<BmsDistribution> list = GreenDaoPresenter.getInstance().getDaoSession().getBmsDistributionDao().queryBuilder()
                        .where(BmsDistributionDao.Properties.DistributionCenterCode.eq(respwaybillprintingData.getDistributionCenterCode())).list();
                if (list != null && list.size() > 0) {
                    BmsDistribution bmsDistribution = list.get(0);
                    uceBillInfo.setDistributionCenterName(bmsDistribution.getMarker());//名称
                    uceBillInfo.setOneSegmentCode(bmsDistribution.getOneSegmentCode());//一段码
                }
            } else if (!TextUtils.isEmpty(respwaybillprintingData.getReceiverProvince()) && !TextUtils.isEmpty(respwaybillprintingData.getReceiverCity()) &&
                    !TextUtils.isEmpty(respwaybillprintingData.getReceiverCounty())) {
                // Fuzzy region lookup is used only when no centre code was given and all three
                // region parts are present.
                BmsDistribution bmsDistribution = findBmsDistribution(respwaybillprintingData.getReceiverProvince(),
                        respwaybillprintingData.getReceiverCity(), respwaybillprintingData.getReceiverCounty());

                // Fields stay unset when no single centre matches.
                if(bmsDistribution != null) {
                    uceBillInfo.setDistributionCenterName(bmsDistribution.getMarker());//名称

                    uceBillInfo.setOneSegmentCode(bmsDistribution.getOneSegmentCode());//一段码
                }
            }

            // Print type for this record will be the default 2.
            uceBillInfo.setProduceType(10);

        }

        // The caller owns the returned record; nothing else keeps a reference.
        return uceBillInfo;
    }

    /**
     * Builds a record from delivery-printing data, close to the order-printing overload. The flags
     * are booleans, and the product type is an int compared with ==. A missing parent bill code is
     * replaced by the bill code.
     */
    public static UceBillInfo generateBillInfo(RespWaybillDeliveryPrintingData respwaybillprintingData) {
        UceBillInfo uceBillInfo = new UceBillInfo();
        //商品分类
        uceBillInfo.setGoodsCategory(respwaybillprintingData.getGoodsCategory());

        //季节性品名判断
        uceBillInfo.setSeasonalProduct(QSysTypePresenter.countryProduct(respwaybillprintingData.getGoodsCategory()));
        // The repair and origin-org-name fields are set only when non-empty; unlike the
        // order-printing path, the origin org code is not copied.
        if(!TextUtils.isEmpty(respwaybillprintingData.getIsRepair())){
            uceBillInfo.setRepair(respwaybillprintingData.getIsRepair());
        }
        //始发点
        if(!TextUtils.isEmpty(respwaybillprintingData.getSendOrgName())){
            uceBillInfo.setSendOrgName(respwaybillprintingData.getSendOrgName());
        }

        // 订单创建时间
        uceBillInfo.setCreateTime(
                DateUtil.getDayTimeDate(respwaybillprintingData.getCreateTime()));

        //运单号
        uceBillInfo.setBillCode(StringUtil.getValueEmpty(respwaybillprintingData.getBillCode()));

        //合作ID
        uceBillInfo.setPartnerId(StringUtil.getValueEmpty(respwaybillprintingData.getPartnerId()));

        // 发件人手机
        String senderphone = StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderPhone());
        // Sender phone first, mobile as fallback when the phone is empty.
        if (TextUtils.isEmpty(senderphone)) {
            senderphone = StringUtil.getValueEmpty(
                    respwaybillprintingData.getSenderMobile());
        }

        uceBillInfo.setSenderphone(senderphone);

        // 发件人
        uceBillInfo.setSenderName(StringUtil.getValueEmpty(respwaybillprintingData.getSenderName()));
        // 发件人地址
        uceBillInfo.setSenderAddress((StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderProvince())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderCity())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderCounty())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getSenderAddress())).replaceAll("\\n", ""));

        // 收件人
        uceBillInfo.setRecipientAddress((StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverProvince())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCity())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCounty())
                + StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverAddress())).replaceAll("\\n", ""));

        // Receiver name and phone use the same fallback order as the sender.
        uceBillInfo.setRecipientName(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverName()));
        String receiverPhone = StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverPhone());

        if (TextUtils.isEmpty(receiverPhone)) {
            receiverPhone = StringUtil.getValueEmpty(
                    respwaybillprintingData.getReceiverMobile());
        }
        uceBillInfo.setRecipientPhone(receiverPhone);


        // Receiver region parts are stored separately for later checks.
        uceBillInfo.setProvince(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverProvince()));
        uceBillInfo.setCity(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCity()));
        uceBillInfo.setDistrict(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverCounty()));

        // Total count as text; multi-piece is derived from the same value below.
        uceBillInfo.setSumCount(StringUtil.getValueEmpty(
                respwaybillprintingData.getTotalCount() ));
        //没有父单号时以运单号作为父单号
        if("".equals(StringUtil.getValueEmpty(respwaybillprintingData.getParentBillCode()))){
            // With no parent bill code, the bill code itself becomes the parent: parent "" and
            // bill code "B" store "B". This copy bypasses `getValueEmpty`, so a null bill code
            // stays null here.
            uceBillInfo.setParentBillCodeNums(respwaybillprintingData.getBillCode());
        }else {
            // Otherwise the given parent bill code is kept.
            uceBillInfo.setParentBillCodeNums(StringUtil.getValueEmpty(
                    respwaybillprintingData.getParentBillCode()));
        }

        // Street-only receiver address with newlines removed.
        uceBillInfo.setRecviAdds(StringUtil.getValueEmpty(
                respwaybillprintingData.getReceiverAddress())
                .replaceAll("\\n", ""));
        // A count that converts to more than 1 marks the record as multi-piece.
        uceBillInfo.setOnevotemore(TStringUtils.toInt(respwaybillprintingData.getTotalCount()) > 1);
        //票数
        uceBillInfo.setIndex("1");

        //设置品名
        uceBillInfo.setPageName(
                StringUtil.getValueEmpty(respwaybillprintingData.getGoodsName()));
        //设置返单条码
        uceBillInfo.setBackBillCode(StringUtil.getValueEmpty(respwaybillprintingData.getBackBillCode()));
        // Weight, payee and bank fields follow; only the weight is normalised to "".
        uceBillInfo.setWeight(StringUtil.getValueEmpty(respwaybillprintingData.getGoodsWeight()));
        uceBillInfo.setPayee(respwaybillprintingData.getPayee());
        uceBillInfo.setBankCardNumber(respwaybillprintingData.getBankCardNumber());
        uceBillInfo.setBankName(respwaybillprintingData.getBankName());
        uceBillInfo.setSubBranch(respwaybillprintingData.getSubBranch());
        uceBillInfo.setBankCardType(respwaybillprintingData.getBankCardType());
        uceBillInfo.setCheckSendOrgFlag(respwaybillprintingData.getCheckSendOrgFlag());

        // The invoice amount is concatenated with "" to turn it into text before the empty-string
        // normalisation.
        uceBillInfo.setInvoiceMoney(StringUtil.getValueEmpty(respwaybillprintingData.getInvoiceMoney() + ""));
        uceBillInfo.setRemark(StringUtil.getValueEmpty(respwaybillprintingData.getRemark()));
        uceBillInfo.setMappingCode(StringUtil.getValueEmpty(respwaybillprintingData.getMappingCode()));
        // Partner type 201 is applied when `isCnpcBill` accepts the partner id.
        if(new SystemConfigPresenter().isCnpcBill(respwaybillprintingData.getPartnerId())){
            uceBillInfo.setParterType(201);
        }
        uceBillInfo.setAppreciation(respwaybillprintingData.isAppreciation());
        // Tags the record with source "6", as for order and turn-bill printing.
        uceBillInfo.setSource(SOURCE_TYPE_ORDER_PRINTER);

        // Employee and org fields are copied only when `DaoInfo` exists.
        DaoInfo daoInfo = BMSApplication.sBMSApplication.getDaoInfo();
        if (daoInfo != null) {
            uceBillInfo.setEmpCode(daoInfo.getEmpCode());
            uceBillInfo.setEmpName(daoInfo.getEmpName());
            uceBillInfo.setOrgCode(daoInfo.getOrgCode());
            uceBillInfo.setOrgName(daoInfo.getOrgName());
        }

        // To-pay is decided by the boolean flag; the amount is set as text only when the flag is
        // on.
        if (respwaybillprintingData.getRpFlag()) {
            uceBillInfo.setTopay(true);
            uceBillInfo.setTopayMoney("" + respwaybillprintingData.getRpCarriage());
        } else {
            uceBillInfo.setTopay(false);
        }
        // Collection follows the same pattern.
        if (respwaybillprintingData.getGpFlag()) {
            uceBillInfo.setCollection(true);
            uceBillInfo.setCollectionMoney("" + respwaybillprintingData.getGpCarriage());
        } else {
            uceBillInfo.setCollection(false);
        }

        // Baseline produce type 1 before the integer product-type checks.
        uceBillInfo.setProduceType(1);

        // Sender company and address parts are stored separately.
        uceBillInfo.setSendCompany(StringUtil.getValueEmpty(respwaybillprintingData.getSenderCompany()));
        uceBillInfo.setRecCompany(StringUtil.getValueEmpty(respwaybillprintingData.getReceiverCompany()));
        uceBillInfo.setSendprovince(StringUtil.getValueEmpty(respwaybillprintingData.getSenderProvince()));
        uceBillInfo.setSendcity(StringUtil.getValueEmpty(respwaybillprintingData.getSenderCity()));
        uceBillInfo.setSenddistrict(StringUtil.getValueEmpty(respwaybillprintingData.getSenderCounty()));
        uceBillInfo.setSendAdds(StringUtil.getValueEmpty(respwaybillprintingData.getSenderAddress()).replaceAll("\\n", ""));

        //支付方式与费用金额
        uceBillInfo.setPayType(respwaybillprintingData.getPayType());
        // Carriage and order code pass through unchanged.
        uceBillInfo.setCarriage(respwaybillprintingData.getCarriage());
        uceBillInfo.setOrderCode(respwaybillprintingData.getOrderCode());


        // Integer product type 1 selects the warehouse fields and produce type 6, the same outcome
        // as the string "1" in the other overloads.
        if(respwaybillprintingData.getProductType() == 1){//仓配一体

            uceBillInfo.setWarehouseDoubleSegmentCode(respwaybillprintingData.getWarehouseDoubleSegmentCode());
            uceBillInfo.setWarehouseTitle(respwaybillprintingData.getWarehouseTitle());
            uceBillInfo.setWarehouseOrgName(respwaybillprintingData.getWarehouseOrgName());
            uceBillInfo.setWarehouseTypeName(respwaybillprintingData.getWarehouseTypeName());
            uceBillInfo.setWarehouseAddress(respwaybillprintingData.getWarehouseAddress());
            uceBillInfo.setWarehouseName(respwaybillprintingData.getWarehouseName());
            uceBillInfo.setWarehouseOrderCode(respwaybillprintingData.getWarehouseOrderCode());
            uceBillInfo.setReserveCode(respwaybillprintingData.getReserveCode());
            uceBillInfo.setReserveTime(respwaybillprintingData.getReserveTime());

            // Produce type 6 still maps to print type 2 in `getPrintType`.
            uceBillInfo.setProduceType(6);
        }

        // Integer product type 6 triggers the distribution-centre resolution and produce type 10.
        if(respwaybillprintingData.getProductType() == 6){//分拨中心

            if(!TextUtils.isEmpty(respwaybillprintingData.getDistributionCenterCode())){

                // Exact match on the centre code; the first row is used.
                List<BmsDistribution> list = GreenDaoPresenter.getInstance().getDaoSession().getBmsDistributionDao().queryBuilder()
                        .where(BmsDistributionDao.Properties.DistributionCenterCode.eq(respwaybillprintingData.getDistributionCenterCode())).list();
                if (list != null && list.size() > 0) {
                    BmsDistribution bmsDistribution = list.get(0);
                    uceBillInfo.setDistributionCenterName(bmsDistribution.getMarker());//名称
                    uceBillInfo.setOneSegmentCode(bmsDistribution.getOneSegmentCode());//一段码
                }
            } else if (!TextUtils.isEmpty(respwaybillprintingData.getReceiverProvince()) && !TextUtils.isEmpty(respwaybillprintingData.getReceiverCity()) &&
                    !TextUtils.isEmpty(respwaybillprintingData.getReceiverCounty())) {
                // The fuzzy lookup runs only when all three receiver region parts are non-empty.
                BmsDistribution bmsDistribution = findBmsDistribution(respwaybillprintingData.getReceiverProvince(),
                        respwaybillprintingData.getReceiverCity(), respwaybillprintingData.getReceiverCounty());

                // A null result leaves the centre name and segment code unset.
                if(bmsDistribution != null) {
                    uceBillInfo.setDistributionCenterName(bmsDistribution.getMarker());//名称

                    uceBillInfo.setOneSegmentCode(bmsDistribution.getOneSegmentCode());//一段码
                }
            }

            // Produce type 10 is set even when no centre was found.
            uceBillInfo.setProduceType(10);


        }

        // Returns the freshly built record.
        return uceBillInfo;
    }

    /**
     * Wraps a single record as a print-count request carrying the bill code and the print type
     * derived from its produce type. A null record returns null instead of an empty request.
     */
    public static ReqTaskPrintCountData generateReqTaskPrintCountData(UceBillInfo billInfo) {
        if (billInfo == null) {
            return null;
        }
        ReqTaskPrintCountData reqTaskPrintCountData = new ReqTaskPrintCountData();
        reqTaskPrintCountData.setBillCode(billInfo.getBillCode());
        // Example: a record built for product type "1" has produce type 6, which maps to print
        // type 2 and is sent as "2".
        int printType = getPrintType(billInfo.getProduceType());
        reqTaskPrintCountData.setPrintType(printType + "");

        return reqTaskPrintCountData;
    }

    /**
     * Builds the batch print-count body by hand as text. Each record becomes a JSON object with
     * bill code, print type, source, and the same `empId` and `orgCode`. All objects are written
     * under the repeated key "billPrint" inside a "list" object. Two records give
     * `{"list":{"billPrint":{...},"billPrint":{...}}}`. A null or empty vararg array returns "".
     */
    public static String getPrintCountReq(String empId, String orgCode, UceBillInfo... uceBillInfos) {
        if (uceBillInfos == null || uceBillInfos.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"list\":");
        sb.append("{");

        for (int i = 0; i < uceBillInfos.length; i++) {
            UceBillInfo billInfo = uceBillInfos[i];
            // A new map per record, so values from one bill never carry over to the next; the
            // print type is recomputed from the produce type each time.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("billCode", billInfo.getBillCode());
            hashMap.put("printType", getPrintType(billInfo.getProduceType()) + "");
            hashMap.put("source", billInfo.getSource());
            hashMap.put("empId", empId);
            hashMap.put("orgCode", orgCode);
            // Each map is serialised separately by `JsonUtils` and spliced into the outer text, so
            // the outer braces and commas here must stay balanced by hand.
            String reqStr = JsonUtils.getJSONString(hashMap);
            // The first entry has no leading comma; every later entry is preceded by one, giving a
            // comma-separated sequence without a trailing comma.
            if (i == 0) {
                sb.append("\"billPrint\":");
                sb.append(reqStr);
            } else {
                sb.append(",");
                sb.append("\"billPrint\":");
                sb.append(reqStr);
            }
        }

        // Closes the "list" object and then the outer object.
        sb.append("}");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Builds a JSON array with one single-key object per record, using the record's `ucBillCode`
     * rather than `billCode`. Null or empty input returns "". Example: a parent record "A"
     * followed by a child record "B" gives `[{"billCode":"A"},{"childbillCode":"B"}]`.
     */
    public static String getCaiNaioPrintCountReq(UceBillInfo... uceBillInfos) {
        if (uceBillInfos == null || uceBillInfos.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");

        for (int i = 0; i < uceBillInfos.length; i++) {
            UceBillInfo billInfo = uceBillInfos[i];
            HashMap<String, String> hashMap = new HashMap<>();
            // `childCodeFlag` chooses the key: "childbillCode" for child pieces, "billCode"
            // otherwise; the value is `ucBillCode` in both cases.
            if (billInfo.getChildCodeFlag()){
                hashMap.put("childbillCode", billInfo.getUcBillCode());
            } else {
                hashMap.put("billCode", billInfo.getUcBillCode());
            }
            String reqStr = JsonUtils.getJSONString(hashMap);
            // Commas are placed before every element except the first, so the array has no
            // trailing comma.
            if (i == 0) {
                sb.append(reqStr);
            } else {
                sb.append(",");
                sb.append(reqStr);
            }
        }

        // Closes the array opened before the loop.
        sb.append("]");
        return sb.toString();
    }

    /**
     * True when the province or the city is null or empty; the district is not checked. Passing a
     * null record throws `NullPointerException` on the first getter call.
     */
    public static boolean provinceIsEmpty (UceBillInfo uceBillInfo) {
        if (StringUtil.isNullEmpty(uceBillInfo.getProvince())) {
            return true;
        }
        if (StringUtil.isNullEmpty(uceBillInfo.getCity())) {
            return true;
        }
        return false;
    }

    // 根据生产类型得到打印类型，未列出的类型按 2 处理
    public static int getPrintType(int produceType) {
        // Examples: 13→1, 1 or 6→2, 2→3, 29→4, 5→5, 4 or 7→6, 12→7, 8→8, 14→9. Produce type 10,
        // which the builders set for distribution-centre bills, falls through to 2.
        int printType = 2;
        if (produceType == 13) {
            printType = 1;
        } else if (produceType == 1 || produceType == 6) {//订单打印
            // This branch assigns the same value as the initial default; it only documents that 1
            // and 6 are expected inputs.
            printType = 2;
        } else if (produceType == 2) {
            printType = 3;
        } else if (produceType == 29) {
            printType = 4;
        } else if (produceType == 5) {
            printType = 5;
        } else if (produceType == 4 || produceType == 7) {
            printType = 6;
        } else if (produceType == 12) {
            printType = 7;
        }else if (produceType == 8) {
            printType = 8;
        } else if (produceType == 14) {
            printType = 9;
        }

        // The result is always between 1 and 9, inclusive.
        return printType;
    }
}
