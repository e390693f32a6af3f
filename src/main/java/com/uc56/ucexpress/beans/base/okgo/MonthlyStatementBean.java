/*
 * Carries one page of monthly statement records: the BaseResp fields plus a MonthlyStatementData
 * holding the record list and its paging numbers. Each MonthlyStatement describes one waybill,
 * with its sender, consignee, fee and region fields. All three classes implement Serializable, so
 * the whole tree can be written as one object graph, provided the List placed in records is itself
 * serializable. None of the classes compute anything; values, including money and counts, are kept
 * as received in String or int fields.
 */
package com.uc56.ucexpress.beans.base.okgo;

import java.io.Serializable;
import java.util.List;

//月结账单
public class MonthlyStatementBean extends BaseResp implements Serializable {
    /**
     * Null until setData is called; callers reach rows through getData().getRecords(), and either
     * step can yield null.
     */
    private MonthlyStatementData data;

    public MonthlyStatementData getData() {
        return data;
    }

    public void setData(MonthlyStatementData data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable, so a page can be stored or passed on without the outer
     * response object.
     */
    public static class MonthlyStatementData implements Serializable{
        /**
         *记录
         */
        private List<MonthlyStatement> records;
        /**
         * The paging numbers are primitives, so an absent value reads as 0; nothing here checks
         * that records.size() stays within pageSize or that pageNo fits inside total.
         */
        private int pageNo;
        private int pageSize;
        private int total;

        /**
         * Returns the stored list itself, not a copy, so changes made through the returned list
         * show up in this object.
         */
        public List<MonthlyStatement> getRecords() {
            return records;
        }

        public void setRecords(List<MonthlyStatement> records) {
            this.records = records;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    /**
     * One statement row whose fields use snake_case names; every value, including amounts,
     * quantity and time, is a String, so callers must parse it and handle null or empty text
     * before doing arithmetic or date work.
     */
    public static class MonthlyStatement implements Serializable{
        /**
         *寄件姓名
         */
        private String sender;
        /**
         *寄件地址
         */
        private String sender_address;
        private String send_phone;
        /**
         *收件手机
         */
        private String consignee_phone;

        private String column28;
        /**
         *运单号码,快递单号
         */
        private String waybill_no;
        private String consignee;
        private String consignee_address;
        private String column27;
        /**
         * collect_amount, quantity and express_fee are text, so a value such as "12.50" has to go
         * through new BigDecimal or a similar parse; a null throws NullPointerException there and
         * an empty string throws NumberFormatException, so check first.
         */
        private String collect_amount;
        private String quantity;
        private String express_fee;
        private String settlement_type;
        /**
         * creater_time is kept as raw text with no format fixed here, so any date parsing is left
         * to the caller.
         */
        private String creater_time;
        private String payment_type;

        /**
         * Destination and source regions are split into province, city and area names, each
         * settable on its own; nothing keeps them consistent with sender_address or
         * consignee_address.
         */
        private String dest_province_name;
        private String dest_city_name;
        private String dest_area_name;
        private String source_province_name;
        private String source_city_name;
        private String source_area_name;
        private String payment_type_ext;

        /**
         * The two four-level address fields have getters only; this class has no setter for them,
         * so code that builds a MonthlyStatement by hand cannot fill them and reads null.
         */
        public String getConsignee_address_4lvl() {
            return consignee_address_4lvl;
        }

        public String getSender_address_4lvl() {
            return sender_address_4lvl;
        }

        /**
         * 运单四级地址国标码长码
         */
        private String consignee_address_4lvl;
        private String sender_address_4lvl;
        /**
         * relation_waybill_no is a second waybill number beside waybill_no, with its own
         * accessors; no link between the two is enforced.
         */
        private String relation_waybill_no;

        public String getRelation_waybill_no() {
            return relation_waybill_no;
        }

        public void setRelation_waybill_no(String relation_waybill_no) {
            this.relation_waybill_no = relation_waybill_no;
        }

        public String getPayment_type_ext() {
            return payment_type_ext;
        }

        public void setPayment_type_ext(String payment_type_ext) {
            this.payment_type_ext = payment_type_ext;
        }

        public String getDest_province_name() {
            return dest_province_name;
        }

        public void setDest_province_name(String dest_province_name) {
            this.dest_province_name = dest_province_name;
        }

        public String getDest_city_name() {
            return dest_city_name;
        }

        public void setDest_city_name(String dest_city_name) {
            this.dest_city_name = dest_city_name;
        }

        public String getDest_area_name() {
            return dest_area_name;
        }

        public void setDest_area_name(String dest_area_name) {
            this.dest_area_name = dest_area_name;
        }

        public String getSource_province_name() {
            return source_province_name;
        }

        public void setSource_province_name(String source_province_name) {
            this.source_province_name = source_province_name;
        }

        public String getSource_city_name() {
            return source_city_name;
        }

        public void setSource_city_name(String source_city_name) {
            this.source_city_name = source_city_name;
        }

        public String getSource_area_name() {
            return source_area_name;
        }

        public void setSource_area_name(String source_area_name) {
            this.source_area_name = source_area_name;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

        public String getConsignee_address() {
            return consignee_address;
        }

        public void setConsignee_address(String consignee_address) {
            this.consignee_address = consignee_address;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getExpress_fee() {
            return express_fee;
        }

        public void setExpress_fee(String express_fee) {
            this.express_fee = express_fee;
        }

        public String getCollect_amount() {
            return collect_amount;
        }

        public void setCollect_amount(String collect_amount) {
            this.collect_amount = collect_amount;
        }

        public String getColumn28() {
            return column28;
        }

        public void setColumn28(String column28) {
            this.column28 = column28;
        }

        public String getColumn27() {
            return column27;
        }

        public void setColumn27(String column27) {
            this.column27 = column27;
        }

        public String getConsignee_phone() {
            return consignee_phone;
        }

        public void setConsignee_phone(String consignee_phone) {
            this.consignee_phone = consignee_phone;
        }

        public String getSend_phone() {
            return send_phone;
        }

        public void setSend_phone(String send_phone) {
            this.send_phone = send_phone;
        }

        public String getSender_address() {
            return sender_address;
        }

        public void setSender_address(String sender_address) {
            this.sender_address = sender_address;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getWaybill_no() {
            return waybill_no;
        }

        public void setWaybill_no(String waybill_no) {
            this.waybill_no = waybill_no;
        }

        public String getSettlement_type() {
            return settlement_type;
        }

        public void setSettlement_type(String settlement_type) {
            this.settlement_type = settlement_type;
        }

        public String getCreater_time() {
            return creater_time;
        }

        public void setCreater_time(String creater_time) {
            this.creater_time = creater_time;
        }
    }
}
