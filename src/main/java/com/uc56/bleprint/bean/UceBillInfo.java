/*
 * Holds the data for printing one bill: parties and addresses, routing and segment codes, money
 * and bank details, warehouse and pickup details, per-kind print counts, and string maps for
 * template text. Callers fill it through setters or public fields and read it back. Most String
 * getters pass their field through StringUtil.getValueEmpty, while a few return the raw field. The
 * produceType field selects which kind of slip an instance stands for, and getProduceTypeString
 * turns that kind, plus the index field for child kinds, into a localized label. getExcludeKeys,
 * isGarrevio and isPrint202104NewModel derive decisions from stored maps and flags, and clone
 * delegates to super.clone for a field-by-field copy.
 */
package com.uc56.bleprint.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.uc56.bleprint.R;
import com.uc56.bleprint.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The int constants below are the values produceType is compared against. getProduceTypeString has
 * a branch for most of them, and CAI_NIAO, CP_55, RECE_28 and STOWAGENO have none, so those kinds
 * get an empty label.
 */
public class UceBillInfo extends BillStatus implements Cloneable{
	//主单
	public static final int MAIN = 1;
	//面单
	public static final int SEND = 2;
	//子单
	public static final int CHILD = 4;
	//反单
	public static final int BACK = 5;
	//代收子单
	public static final int HOUSINGCHILD = 7;
	//代收主单
	public static final int HOUSINGMAIN = 6;
	//代收回执
	public static final int HOUSING = 8;
	//微信小票
	public static final int WEIXINSAOMA = 9;
	//自提主单
	public static final int SELFPICKUPMAIN = 10;
	//自提子单
	public static final int SELFPICKUPCHILD = 11;
    /**
     * FINANCE and COLLECTION each map to their own resource string in getProduceTypeString, with
     * no index suffix.
     */
    public static final int FINANCE = 12;
    public static final int COLLECTION = 13;
    //安全协议
    public static final int PROTOCOL = 14;
	//菜鸟面单
	public static final int CAI_NIAO = 15;
	//返回单
	public static final int CP_55 = 55;
    //收件回执
    public static final int RECE_28 = 28;
    /**
     * RECE is the receipt kind labelled by getProduceTypeString; RECE_28 has no branch there and
     * yields an empty string.
     */
    public static final int RECE = 29;

	//我们自己的电子面单
	public static final int STOWAGENO = 100;
    /**
     * 运单信息拼接的身份标示
     */
    protected String mappingCode = "";
	//菜鸟面单来接口标识
	public boolean user18 = false;
	//数据来源 1-一米滴滴
	public String bizSource = "";
	/**
	 * 商品品类
	 */
	private String goodsCategory;
	/**
	 * 是否为时令品
	 */
	private boolean isSeasonalProduct;
	/**
	 * 全国控价 0-想要发货网点与大票补贴网点一致 1-上述结果不一致
	 */
	private String checkSendOrgFlag;
	public int printPage ;
	private int templateSize;
	/**
	 * These maps are public and none is created in this class, so each stays null until a caller
	 * assigns it. Readers must check for null before use.
	 */
	public Map<String,String> replaceMap5;
	public Map<String,String> replaceMap6;
	public Map<String,String> replaceMap127;
	public Map<String,String> replaceMapLabel;
	public Map<String,String> replaceMapReceipt;
	public Map<String,String> replaceMapOther;
	public Map<String,String> replaceMap18;
	/**
	 * Boxed Double, so it is null until assigned; unboxing it while unset throws
	 * NullPointerException.
	 */
	public Double layoutLabelHeight;

	/**
	 * Starts as PRINTER_TITLE_NOMAL. PRINTER_TITLE_CNPC is the only other value declared here,
	 * though setParterType accepts any int.
	 */
	private int parterType = PRINTER_TITLE_NOMAL;
	public static final int PRINTER_TITLE_NOMAL = 200;
	public static final int PRINTER_TITLE_CNPC = 201;
	//菜鸟面单区分差异tag
	public List<Map<String,List<Integer>>> excludeMap = null;

	//是否一米滴滴
	public boolean isGarrevio(){
		// bizSource starts as the empty string, so this is false by default. Because equals is
		// called on the field itself, assigning null to this public field makes the call throw
		// NullPointerException.
		return bizSource.equals("1");
	}

	/**
	 * Collects the keys, across every map in excludeMap, whose integer list is empty or contains
	 * param parsed as an int. Example: excludeMap [{a=[], b=[5,6]}, {c=[7]}] with param "5" yields
	 * [a, b], and with "7" yields [a, c]. A key present in more than one map is added once per
	 * map. When excludeMap is null the result is an empty list.
	 */
	public ArrayList<String> getExcludeKeys(String param){
		ArrayList<String> list = new ArrayList<String>();
		if(excludeMap != null){
			for(Map<String,List<Integer>> exclude:excludeMap){
				for(Map.Entry entry:exclude.entrySet()){
					// An empty list matches any param and short-circuits the check, so param is
					// parsed only when the list is non-empty. A non-numeric param then throws
					// NumberFormatException, and a null list value throws NullPointerException.
					if(((List<Integer>)entry.getValue()).isEmpty() || ((List<Integer>)entry.getValue()).contains(Integer.parseInt(param))){
						list.add((String)entry.getKey());
					}
				}
			}
		}
		return list;
	}

	public int getTemplateSize() {
		return templateSize;
	}

	public void setTemplateSize(int templateSize) {
		this.templateSize = templateSize;
	}

	private JSONObject orderItem;

	public JSONObject getOrderItem() {
		return orderItem;
	}

	public void setOrderItem(JSONObject orderItem) {
		this.orderItem = orderItem;
	}

	/**
	 * 收件人信息加密标志：0-否，1-是
	 */
	private int receiverEncryptionFlag;

	/**
	 * Only the value 1 changes behaviour: getRecipientPhone1 masks the number then, and any other
	 * value leaves the number as stored.
	 */
	public int getReceiverEncryptionFlag() {
		return receiverEncryptionFlag;
	}

	public void setReceiverEncryptionFlag(int receiverEncryptionFlag) {
		this.receiverEncryptionFlag = receiverEncryptionFlag;
	}

	public String getGoodsCategory() {
		return goodsCategory;
	}

	public void setGoodsCategory(String goodsCategory) {
		this.goodsCategory = goodsCategory;
	}

	public boolean isSeasonalProduct() {
		return isSeasonalProduct;
	}

	public void setSeasonalProduct(boolean seasonalProduct) {
		isSeasonalProduct = seasonalProduct;
	}

	/**
	 * True only when checkSendOrgFlag is exactly "0" and a bank card number is present. The
	 * literal-first equals keeps a null flag from throwing, and TextUtils.isEmpty treats null and
	 * "" alike as absent. For example, flag "0" with card "" gives false, and flag "1" gives false
	 * whatever the card.
	 */
	public boolean isPrint202104NewModel(){
		if("0".equals(checkSendOrgFlag) && !TextUtils.isEmpty(bankCardNumber)){
			return true;
		}
		return false;
	}

	public String getCheckSendOrgFlag() {
		return checkSendOrgFlag;
	}

	public void setCheckSendOrgFlag(String checkSendOrgFlag) {
		this.checkSendOrgFlag = checkSendOrgFlag;
	}

	/**
	 * Payee and bank account fields; among them only bankCardNumber feeds a decision in this
	 * class, through isPrint202104NewModel.
	 */
	private String payee;
	private String bankCardNumber;
	private String bankName;
	private String subBranch;
	private String bankCardType;

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getBankCardNumber() {
		return bankCardNumber;
	}

	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getSubBranch() {
		return subBranch;
	}

	public void setSubBranch(String subBranch) {
		this.subBranch = subBranch;
	}

	public String getBankCardType() {
		return bankCardType;
	}

	public void setBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}

	//一段码对应始发网点名称(C端)网点名称
	private String sendOrgName;
	//发货方基础网点编码(大网)
	private String sendBaseOrgCode;
	//发货方网点编码(小网)
	private String sendOrgCode;
	//是否维修件 0-否，1-是
	private String isRepair;
	private String gisLogType;
	private String partnerId;
	//面单模版地址
	private String templateUrl;
	//路由编码
	private String routeCode;
	//是否能打印子单
	private boolean childCodeFlag;
	private String requestType;
	private String printData;
	private String ucBillCode;
	//产品类型(跟T区分开来)
	private String productTypeNew;

	//大小风车编码
	private String bigPennumber = "";
	/**
	 * Both start as empty strings, unlike most of the fields declared just above them, which start
	 * as null.
	 */
	private String backbilldestbigPenaddress = "";

	public String abNetType;

	public String getSendOrgName() {
		return sendOrgName;
	}

	public void setSendOrgName(String sendOrgName) {
		this.sendOrgName = sendOrgName;
	}

	public String getSendBaseOrgCode() {
		return sendBaseOrgCode;
	}

	public void setSendBaseOrgCode(String sendBaseOrgCode) {
		this.sendBaseOrgCode = sendBaseOrgCode;
	}

	public String getSendOrgCode() {
		return sendOrgCode;
	}

	public void setSendOrgCode(String sendOrgCode) {
		this.sendOrgCode = sendOrgCode;
	}

	public String getRepair() {
		return isRepair;
	}

	public void setRepair(String repair) {
		isRepair = repair;
	}

	public String getGisLogType() {
		return gisLogType;
	}

	public void setGisLogType(String gisLogType) {
		this.gisLogType = gisLogType;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getTemplateUrl() {
		return templateUrl;
	}

	public void setTemplateUrl(String templateUrl) {
		this.templateUrl = templateUrl;
	}

	public String getRouteCode() {
		return routeCode;
	}

	public void setRouteCode(String routeCode) {
		this.routeCode = routeCode;
	}

	public boolean getChildCodeFlag() {
		return childCodeFlag;
	}

	public void setChildCodeFlag(boolean childCodeFlag) {
		this.childCodeFlag = childCodeFlag;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public String getPrintData() {
		return printData;
	}

	public void setPrintData(String printData) {
		this.printData = printData;
	}

	public String getUcBillCode() {
		return ucBillCode;
	}

	public void setUcBillCode(String ucBillCode) {
		this.ucBillCode = ucBillCode;
	}

	public String getProductTypeNew() {
		return productTypeNew;
	}

	public void setProductTypeNew(String productTypeNew) {
		this.productTypeNew = productTypeNew;
	}

	public int getParterType() {
		return parterType;
	}

	public void setParterType(int parterType) {
		this.parterType = parterType;
	}

	private String cargoNum = "";

	/**
	 * Returned as stored, without the StringUtil.getValueEmpty pass used by the address getters
	 * that follow.
	 */
	public String getCargoNum() {
		return cargoNum;
	}

	public void setCargoNum(String cargoNum) {
		this.cargoNum = cargoNum;
	}

	/**
	 * From here on, most String getters return StringUtil.getValueEmpty(field) rather than the
	 * field, while the setters store their argument unchanged. Callers therefore see whatever that
	 * helper produces for the stored value.
	 */
	public String getRecviAdds() {
		return StringUtil.getValueEmpty(recviAdds);
	}

	public void setRecviAdds(String recviAdds) {
		this.recviAdds = recviAdds;
	}

	public String getSumCount() {
		return StringUtil.getValueEmpty(sumCount);
	}

	public void setSumCount(String sumCount) {
		this.sumCount = sumCount;
	}

	public String getDoubleSegmentCode() {
		return StringUtil.getValueEmpty(doubleSegmentCode);
	}

	public void setDoubleSegmentCode(String doubleSegmentCode) {
		this.doubleSegmentCode = doubleSegmentCode;
	}

	public String getCountry() {
        return StringUtil.getValueEmpty(country);
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return StringUtil.getValueEmpty(province);
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return StringUtil.getValueEmpty(city);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return StringUtil.getValueEmpty(district);
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getIndex() {
        return StringUtil.getValueEmpty(index);
    }

	public String getParentBillCodeNums() {
		return StringUtil.getValueEmpty(parentBillCodeNums);
	}

	public void setParentBillCodeNums(String parentBillCodeNums) {
		this.parentBillCodeNums = parentBillCodeNums;
	}

	/**
	 * getProduceTypeString parses index with Integer.valueOf for CHILD, HOUSINGCHILD and
	 * SELFPICKUPCHILD, so for those kinds it must hold a decimal integer.
	 */
	public void setIndex(String index) {
        this.index = index;
    }

    public String getChildBillCodeNums() {
        return StringUtil.getValueEmpty(childBillCodeNums);
    }

    public void setChildBillCodeNums(String childBillCodeNums) {
        this.childBillCodeNums = childBillCodeNums;
    }

    public String getBlueAddress() {
        return StringUtil.getValueEmpty(blueAddress);
    }

    public void setBlueAddress(String blueAddress) {
        this.blueAddress = blueAddress;
    }

    public String getPageName() {
        return StringUtil.getValueEmpty(pageName);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getBigPenaddress() {
	    return StringUtil.getValueEmpty(bigPenaddress);
    }

    public void setBigPenaddress(String bigPenaddress) {
        this.bigPenaddress = bigPenaddress;
    }

	public String getBigPennumber() {
		return StringUtil.getValueEmpty(bigPennumber);
	}

	public void setBigPennumber(String bigPennumber) {
		this.bigPennumber = bigPennumber;
	}

	public String getAddressDetails() {
        return StringUtil.getValueEmpty(addressDetails);
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }

    public String getSenderName() {
        return StringUtil.getValueEmpty(senderName);
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderphone() {
        return StringUtil.getValueEmpty(senderphone);
    }

    public void setSenderphone(String senderphone) {
        this.senderphone = senderphone;
    }

    public String getSenderAddress() {
        return StringUtil.getValueEmpty(senderAddress);
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getRecipientName() {
        return StringUtil.getValueEmpty(recipientName);
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    /**
     * Ignores receiverEncryptionFlag; getRecipientPhone1 is the variant that applies masking.
     */
    public String getRecipientPhone() {
        return StringUtil.getValueEmpty(recipientPhone);
    }

    /**
     * 返回收件人手机号，加密标志为1时返回加密后的手机号
     */
    public String getRecipientPhone1() {
        // The result is written back into recipientPhone. After this call getRecipientPhone
        // returns the same processed value, and a second call with flag 1 passes the already
        // processed number to getEncryptionPhone again.
        recipientPhone = StringUtil.getValueEmpty(recipientPhone);
        if(receiverEncryptionFlag == 1){
            recipientPhone = StringUtil.getEncryptionPhone(recipientPhone);
        }
        return recipientPhone;
    }

    public void setRecipientPhone(String recipientPhone) {
        this.recipientPhone = recipientPhone;
    }

    public String getRecipientAddress() {
        return StringUtil.getValueEmpty(recipientAddress);
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public String getBillCode() {
        return StringUtil.getValueEmpty(billCode);
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBackBillCode() {
        return StringUtil.getValueEmpty(backBillCode);
    }

    public void setBackBillCode(String backBillCode) {
        this.backBillCode = backBillCode;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean isOnevotemore() {
        return Onevotemore;
    }

    public void setOnevotemore(boolean onevotemore) {
        Onevotemore = onevotemore;
    }

    public boolean isTopay() {
        return topay;
    }

    public void setTopay(boolean topay) {
        this.topay = topay;
    }

    public String getTopayMoney() {
        return StringUtil.getValueEmpty(topayMoney);
    }

    public void setTopayMoney(String topayMoney) {
        this.topayMoney = topayMoney;
    }

    public String getCollectionMoney() {
        return StringUtil.getValueEmpty(collectionMoney);
    }

    public void setCollectionMoney(String collectionMoney) {
        this.collectionMoney = collectionMoney;
    }

    public String getWeight() {
        return StringUtil.getValueEmpty(weight);
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getEmpCode() {
        return StringUtil.getValueEmpty(empCode);
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpName() {
        return StringUtil.getValueEmpty(empName);
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpPhone() {
        return StringUtil.getValueEmpty(empPhone);
    }

    public void setEmpPhone(String empPhone) {
        this.empPhone = empPhone;
    }

    /**
     * produceType starts at 0, which matches none of the kind constants, so getProduceTypeString
     * returns an empty string until it is set.
     */
    public int getProduceType() {
        return produceType;
    }

    public void setProduceType(int produceType) {
        this.produceType = produceType;
    }

    public String getSendCompany() {
        return StringUtil.getValueEmpty(sendCompany);
    }

    public void setSendCompany(String sendCompany) {
        this.sendCompany = sendCompany;
    }

    public String getRecCompany() {
        return StringUtil.getValueEmpty(recCompany);
    }

    public void setRecCompany(String recCompany) {
        this.recCompany = recCompany;
    }

    public String getOrgCode() {
        return StringUtil.getValueEmpty(orgCode);
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return StringUtil.getValueEmpty(orgName);
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getBackbilldestbigPenaddress() {
        return StringUtil.getValueEmpty(backbilldestbigPenaddress);
    }

    public void setBackbilldestbigPenaddress(String backbilldestbigPenaddress) {
        this.backbilldestbigPenaddress = backbilldestbigPenaddress;
    }

    public String getSendprovince() {
        return StringUtil.getValueEmpty(sendprovince);
    }

    public void setSendprovince(String sendprovince) {
        this.sendprovince = sendprovince;
    }

    public String getSendcity() {
        return StringUtil.getValueEmpty(sendcity);
    }

    public void setSendcity(String sendcity) {
        this.sendcity = sendcity;
    }

    public String getSenddistrict() {
        return StringUtil.getValueEmpty(senddistrict);
    }

    public void setSenddistrict(String senddistrict) {
        this.senddistrict = senddistrict;
    }

    public String getSendAdds() {
        return StringUtil.getValueEmpty(sendAdds);
    }

    public void setSendAdds(String sendAdds) {
        this.sendAdds = sendAdds;
    }

    public String getPayType() {
        return StringUtil.getValueEmpty(payType);
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCarriage() {
        return StringUtil.getValueEmpty(carriage);
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

	/**
	 * Compares info's produceType with each kind constant in turn and returns the matching string
	 * resource. For CHILD, HOUSINGCHILD and SELFPICKUPCHILD it appends index minus one, so index
	 * "3" gives the child label followed by 2, and index "1" gives the label followed by 0. Any
	 * kind without a branch returns "".
	 */
	public static String getProduceTypeString(Context context, UceBillInfo info){
		if(PROTOCOL == info.getProduceType()){
            return context.getString(R.string.PROTOCOL);
        } else if(MAIN == info.getProduceType()){
            return context.getString(R.string.MAIN);
        } else if(SEND == info.getProduceType()){
            return context.getString(R.string.SEND);
        } else if(RECE == info.getProduceType()){
            return context.getString(R.string.RECE);
        } else if(CHILD == info.getProduceType()){
            // Integer.valueOf throws NumberFormatException when the index string is not an
            // integer, so no label is returned in that case.
            return context.getString(R.string.CHILD) + (Integer.valueOf(info.getIndex()) - 1);
        } else if(BACK == info.getProduceType()){
            return context.getString(R.string.BACK);
        } else if(HOUSINGMAIN == info.getProduceType()){
            return context.getString(R.string.HOUSINGMAIN);
        } else if(HOUSINGCHILD == info.getProduceType()){
            return context.getString(R.string.HOUSINGCHILD) + (Integer.valueOf(info.getIndex()) - 1);
        }else if (HOUSING == info.getProduceType()){
        	return context.getString(R.string.HOUSING);
		}else if(WEIXINSAOMA == info.getProduceType()){
			return  context.getString(R.string.WEIXINSAOMA);
		} if(SELFPICKUPMAIN == info.getProduceType()){
            return context.getString(R.string.SELFPICKUPMAIN);
        } if(COLLECTION == info.getProduceType()){
			return context.getString(R.string.COLLECTION);
        } if(FINANCE == info.getProduceType()){
			return context.getString(R.string.FINANCE);
        } if(SELFPICKUPCHILD == info.getProduceType()){
            return context.getString(R.string.SELFPICKUPCHILD) + (Integer.valueOf(info.getIndex()) - 1);
        } else return "";
	}

	/**
	 * Boxed Boolean starting at false. setChoose accepts null, after which getChoose returns null
	 * and unboxing it throws NullPointerException. The same holds for isWeiXin, isLimitTime and
	 * isRequestTask below.
	 */
	private Boolean IsChoose = false;

	public Boolean getChoose() {
		return IsChoose;
	}

	public void setChoose(Boolean choose) {
		IsChoose = choose;
	}

	public String getOrderCode() {
		return StringUtil.getValueEmpty(orderCode);
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	/**
	 * Warehouse and pickup text fields start as empty strings, and their getters go through
	 * StringUtil.getValueEmpty.
	 */
	private String orderCode = "";
	private String warehouseOrderCode = "";
	private String warehouseTypeName = "";
	private String warehouseName = "";
	private String warehouseAddress = "";
	private String reserveCode = "";
	private String reserveTime = "";
	private String warehouseTitle = "";
	private String warehouseDoubleSegmentCode = "";
	private String warehouseOrgName = "";
	/**
	 * Starts null and is returned as is. Only the reference is held, so a copy made by clone
	 * shares the same Bitmap object.
	 */
	private Bitmap weixinBitmap;
    private String weixinUrl = "";
	private Boolean isWeiXin = false;
	private String oneSegmentCode = "";

	public String getWarehouseAddress() {
		return StringUtil.getValueEmpty(warehouseAddress);
	}

	public void setWarehouseAddress(String warehouseAddress) {
		this.warehouseAddress = warehouseAddress;
	}

	public String getWarehouseName() {
		return StringUtil.getValueEmpty(warehouseName);
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getWarehouseTypeName() {
		return StringUtil.getValueEmpty(warehouseTypeName);
	}

	public void setWarehouseTypeName(String warehouseTypeName) {
		this.warehouseTypeName = warehouseTypeName;
	}

	public String getWarehouseOrderCode() {
		return StringUtil.getValueEmpty(warehouseOrderCode);
	}

	public void setWarehouseOrderCode(String warehouseOrderCode) {
		this.warehouseOrderCode = warehouseOrderCode;
	}

	public String getReserveCode() {
		return StringUtil.getValueEmpty(reserveCode);
	}

	public void setReserveCode(String reserveCode) {
		this.reserveCode = reserveCode;
	}

	public String getReserveTime() {
		return StringUtil.getValueEmpty(reserveTime);
	}

	public void setReserveTime(String reserveTime) {
		this.reserveTime = reserveTime;
	}

	public String getWarehouseTitle() {
		return StringUtil.getValueEmpty(warehouseTitle);
	}

	public void setWarehouseTitle(String warehouseTitle) {
		this.warehouseTitle = warehouseTitle;
	}

	public String getWarehouseDoubleSegmentCode() {
		return StringUtil.getValueEmpty(warehouseDoubleSegmentCode);
	}

	public void setWarehouseDoubleSegmentCode(String warehouseDoubleSegmentCode) {
		this.warehouseDoubleSegmentCode = warehouseDoubleSegmentCode;
	}

	public String getWarehouseOrgName() {
		return StringUtil.getValueEmpty(warehouseOrgName);
	}

	public void setWarehouseOrgName(String warehouseOrgName) {
		this.warehouseOrgName = warehouseOrgName;
	}

	public Bitmap getWeixinBitmap() {
		return weixinBitmap;
	}

	public void setWeixinBitmap(Bitmap weixinBitmap) {
		this.weixinBitmap = weixinBitmap;
	}

    /**
     * Unlike the neighbouring text getters, this returns weixinUrl directly, without
     * StringUtil.getValueEmpty.
     */
    public String getWeixinUrl() {
        return weixinUrl;
    }

    public void setWeixinUrl(String weixinUrl) {
        this.weixinUrl = weixinUrl;
    }

    public Boolean getWeiXin() {
		return isWeiXin;
	}

	public void setWeiXin(Boolean weiXin) {
		isWeiXin = weiXin;
	}

	public String getOneSegmentCode() {
		return StringUtil.getValueEmpty(oneSegmentCode);
	}

	public void setOneSegmentCode(String oneSegmentCode) {
		this.oneSegmentCode = oneSegmentCode;
	}

	public String getDistributionCenterName() {
		return StringUtil.getValueEmpty(distributionCenterName);
	}

	public void setDistributionCenterName(String distributionCenterName) {
		this.distributionCenterName = distributionCenterName;
	}

	private String distributionCenterName = "";

    public Boolean getLimitTime() {
        return isLimitTime;
    }

    public void setLimitTime(Boolean limitTime) {
        isLimitTime = limitTime;
    }

    private Boolean isLimitTime = false;

	public String getInvoiceMoney() {
		return StringUtil.getValueEmpty(invoiceMoney);
	}

	public void setInvoiceMoney(String invoiceMoney) {
		this.invoiceMoney = invoiceMoney;
	}

	public String getRemark() {
		return StringUtil.getValueEmpty(remark);
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	private String invoiceMoney = "";
	private String remark = "";

	//地址、打印网点信息
    private String sendCompany = "";
    private String recCompany = "";

    private String sendprovince = "";
    private String sendcity = "";
    private String senddistrict = "";
    private String sendAdds = "";
    private String payType = "";
    private String carriage = "";

    //运单
    private String billCode = "";
    private String backBillCode = "";
    /**
     * Plain booleans defaulting to false. The amounts topayMoney and collectionMoney are separate
     * strings, and this class does not check them against these flags.
     */
    private boolean collection = false;
    private boolean topay = false;
    private boolean Onevotemore = false;
    private String topayMoney = "";
    private String collectionMoney = "";
    private String weight = "";
    private String orgCode = "";
    private String orgName = "";
    private String empCode = "";
    private String empName = "";
    private String empPhone = "";

    //代收
    private String blueAddress = "";
    private String parentBillCodeNums = "";
    private String childBillCodeNums = "";
    private String index = "";

    //角色信息
    private int produceType = 0;
    /**
     * Role fields. recviAdds, doubleSegmentCode and the region parts start empty and are read back
     * through StringUtil.getValueEmpty.
     */
    private String recviAdds = "";
    private String doubleSegmentCode = "";
    //国家
    private String country = "";
    //省
    private String province = "";
    //市
    private String city = "";
    //区县
    private String district = "";
    private String sumCount = "";

    //大小风车
    private String bigPenaddress = "";
    //地址
    private String addressDetails = "";
    //寄件人姓名
    private String senderName = "";
    //寄件人手机
    private String senderphone = "";
    //寄件人地址
    private String senderAddress = "";
    //收件人姓名
    private String recipientName = "";
    //收件人手机
    private String recipientPhone = "";
    //收件人地址
    private String recipientAddress = "";
    //修改标签样式
    private String pageName = "";
	/**
	 * Copy counts per slip kind, kept as strings that default to "1". Any text can be set, so a
	 * caller that needs a number must parse it and handle non-numeric values.
	 */
	private String printCountCollection = "1";
	private String printCountMain = "1";
	private String printCountSending = "1";
	private String printCountRecipient = "1";
	private String printCountBack = "1";
	private String printCountChild = "1";
	private String printCountFinance = "1";
	private String printCountHousing = "1";
	/**
	 * 安全协议
	 */
	private String printCountProtocol = "1";

	public Boolean getRequestTask() {
		return isRequestTask;
	}

	public void setRequestTask(Boolean requestTask) {
		isRequestTask = requestTask;
	}

	private Boolean isRequestTask = false;

	public String getPrintCountCollection() {
		return StringUtil.getValueEmpty(printCountCollection);
	}

	public void setPrintCountCollection(String printCountCollection) {
		this.printCountCollection = printCountCollection;
	}

	public String getPrintCountMain() {
		return StringUtil.getValueEmpty(printCountMain);
	}

	public void setPrintCountMain(String printCountMain) {
		this.printCountMain = printCountMain;
	}

	public String getPrintCountSending() {
		return StringUtil.getValueEmpty(printCountSending);
	}

	public void setPrintCountSending(String printCountSending) {
		this.printCountSending = printCountSending;
	}

	public String getPrintCountRecipient() {
		return StringUtil.getValueEmpty(printCountRecipient);
	}

	public void setPrintCountRecipient(String printCountRecipient) {
		this.printCountRecipient = printCountRecipient;
	}

	public String getPrintCountBack() {
		return StringUtil.getValueEmpty(printCountBack);
	}

	public void setPrintCountBack(String printCountBack) {
		this.printCountBack = printCountBack;
	}

	public String getPrintCountChild() {
		return StringUtil.getValueEmpty(printCountChild);
	}

	public void setPrintCountChild(String printCountChild) {
		this.printCountChild = printCountChild;
	}

	public String getPrintCountFinance() {
		return StringUtil.getValueEmpty(printCountFinance);
	}

	public void setPrintCountFinance(String printCountFinance) {
		this.printCountFinance = printCountFinance;
	}

	public String getPrintCountHousing() {
		return StringUtil.getValueEmpty(printCountHousing);
	}

	public void setPrintCountHousing(String printCountHousing) {
		this.printCountHousing = printCountHousing;
	}

	/**
	 * Returns the field unchanged, unlike the other print-count getters, so a null set through the
	 * setter comes back as null.
	 */
	public String getPrintCountProtocol() {
		return printCountProtocol;
	}

    public void setPrintCountProtocol(String printCountProtocol) {
        this.printCountProtocol = printCountProtocol;
    }

    public boolean isAppreciation() {
		return isAppreciation;
	}

	public void setAppreciation(boolean isAppreciation) {
		this.isAppreciation = isAppreciation;
	}

	/**
	 * 是否欣赏包裹
	 */
    private boolean isAppreciation;

	/**
	 * mappingCode starts as an empty string and is protected, so subclasses and classes in the
	 * same package can read it directly; only the setter is defined here.
	 */
	public void setMappingCode(String mappingCode) {
		this.mappingCode = mappingCode;
	}

    public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	private String source;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	private String createTime;

	public boolean getAreaBill() {
		return isAreaBill;
	}

	public void setAreaBill(boolean areaBill) {
		isAreaBill = areaBill;
	}

	private boolean isAreaBill;
    /**
     * Both time fields are kept as raw strings, with no format check or parsing in this class.
     */
    private String crtBillTime;

    public String getCrtBillTime() {
        return crtBillTime;
    }

    public void setCrtBillTime(String crtBillTime) {
        this.crtBillTime = crtBillTime;
    }

    public String getSendAccOrgId() {
        return sendAccOrgId;
    }

    public void setSendAccOrgId(String sendAccOrgId) {
        this.sendAccOrgId = sendAccOrgId;
    }

    /**
     * 始发代码（始发网点代码）
     */
    private String sendAccOrgId;
    private String interceptionType;

	public String getInterceptionType() {
		return interceptionType;
	}

	public void setInterceptionType(String interceptionType) {
		this.interceptionType = interceptionType;
	}

	/**
	 * Delegates to super.clone. Where that reaches Object.clone, each field is copied by value, so
	 * the copy shares the same replace maps, excludeMap, orderItem and weixinBitmap objects as the
	 * original. Changing one of those maps through the copy therefore changes it in the original
	 * too. If CloneNotSupportedException is thrown, the stack trace is printed and null is
	 * returned, so callers that cast the result must handle null.
	 */
	@Override
	public Object clone() {
		UceBillInfo o = null;
		try {
			o = (UceBillInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

}
