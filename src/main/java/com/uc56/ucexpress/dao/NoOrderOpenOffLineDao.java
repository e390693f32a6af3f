/*
 * Maps NoOrderOpenOffLine objects to rows of the NO_ORDER_OPEN_OFF_LINE table, keyed by the text
 * value cargoNum rather than a numeric rowid. greenDAO's AbstractDao calls bindValues to write all
 * 93 fields into insert or update statements, and calls readKey and the two readEntity overloads
 * to rebuild objects from cursor rows. One order ties everything together: Property ordinal n,
 * table column n, cursor column offset + n and statement parameter n + 1 all name the same field.
 * Adding or moving a field means editing Properties, createTable, both bindValues, both readEntity
 * methods and the entity constructor together.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.uc56.ucexpress.beans.dao.NoOrderOpenOffLine;

/** 
 * DAO for table "NO_ORDER_OPEN_OFF_LINE".
*/
public class NoOrderOpenOffLineDao extends AbstractDao<NoOrderOpenOffLine, String> {

    /**
     * Unquoted table name for callers. createTable and dropTable spell the quoted name out
     * themselves, so they do not follow a change to this constant.
     */
    public static final String TABLENAME = "NO_ORDER_OPEN_OFF_LINE";

    /**
     * Properties of entity NoOrderOpenOffLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * cargoNum is the primary key (the true flag), and the DAO's key type is String, so
         * getKey, hasKey and readKey all go through this property. Its column is TEXT PRIMARY KEY
         * NOT NULL, so each stored row needs a distinct, non-null cargoNum.
         */
        public final static Property CargoNum = new Property(0, String.class, "cargoNum", true, "CARGO_NUM");
        /**
         * billCode is an ordinary nullable column. The table puts no UNIQUE constraint on it, so
         * several rows may share one billCode.
         */
        public final static Property BillCode = new Property(1, String.class, "billCode", false, "BILL_CODE");
        public final static Property BackBillCode = new Property(2, String.class, "backBillCode", false, "BACK_BILL_CODE");
        /**
         * checkSource is the first Integer field. Integer properties map to INTEGER columns, are
         * written with bindLong and are read back with getInt. A value written from an Integer
         * always fits, so 2 is stored as 2 and read back as 2.
         */
        public final static Property CheckSource = new Property(3, Integer.class, "checkSource", false, "CHECK_SOURCE");
        public final static Property UserCardType = new Property(4, String.class, "userCardType", false, "USER_CARD_TYPE");
        public final static Property UserCardId = new Property(5, String.class, "userCardId", false, "USER_CARD_ID");
        public final static Property PapersStreet = new Property(6, String.class, "papersStreet", false, "PAPERS_STREET");
        /**
         * gender is an Integer like checkSource. A null gender is stored as NULL and read back as
         * null, not 0, because the read side checks isNull before calling getInt.
         */
        public final static Property Gender = new Property(7, Integer.class, "gender", false, "GENDER");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property SendUserPhone = new Property(9, String.class, "sendUserPhone", false, "SEND_USER_PHONE");
        public final static Property ConsigneePhone = new Property(10, String.class, "consigneePhone", false, "CONSIGNEE_PHONE");
        /**
         * Longitude and latitude are held as String and stored as TEXT. They come back exactly as
         * written, with the caller's precision and formatting, and nothing here parses them as
         * numbers.
         */
        public final static Property GpsLongitude = new Property(11, String.class, "gpsLongitude", false, "GPS_LONGITUDE");
        public final static Property GpsLatitude = new Property(12, String.class, "gpsLatitude", false, "GPS_LATITUDE");
        public final static Property OrgCode = new Property(13, String.class, "orgCode", false, "ORG_CODE");
        public final static Property EmpCode = new Property(14, String.class, "empCode", false, "EMP_CODE");
        public final static Property PackageName = new Property(15, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property PackageType = new Property(16, String.class, "packageType", false, "PACKAGE_TYPE");
        /**
         * packageNumber is stored as INTEGER, so SQL ordering and range conditions on it compare
         * numbers.
         */
        public final static Property PackageNumber = new Property(17, Integer.class, "packageNumber", false, "PACKAGE_NUMBER");
        /**
         * Ordinals 18 to 24 form the sender address: province, city and county, each as a code and
         * a name, then the detail line. All seven are nullable TEXT, and nothing here checks a
         * code against its name.
         */
        public final static Property SendProvinceCode = new Property(18, String.class, "sendProvinceCode", false, "SEND_PROVINCE_CODE");
        public final static Property SendCityCode = new Property(19, String.class, "sendCityCode", false, "SEND_CITY_CODE");
        public final static Property SendCountyCode = new Property(20, String.class, "sendCountyCode", false, "SEND_COUNTY_CODE");
        public final static Property SendProvinceName = new Property(21, String.class, "sendProvinceName", false, "SEND_PROVINCE_NAME");
        public final static Property SendCityName = new Property(22, String.class, "sendCityName", false, "SEND_CITY_NAME");
        public final static Property SendCountyName = new Property(23, String.class, "sendCountyName", false, "SEND_COUNTY_NAME");
        public final static Property SendDetailAddress = new Property(24, String.class, "sendDetailAddress", false, "SEND_DETAIL_ADDRESS");
        /**
         * Ordinals 25 to 31 mirror the sender block for the receiver in the same code, name and
         * detail order. Each receiver field sits exactly seven places after its sender
         * counterpart, e.g. sendCityCode at 19 and receiveCityCode at 26.
         */
        public final static Property ReceiveProvinceCode = new Property(25, String.class, "receiveProvinceCode", false, "RECEIVE_PROVINCE_CODE");
        public final static Property ReceiveCityCode = new Property(26, String.class, "receiveCityCode", false, "RECEIVE_CITY_CODE");
        public final static Property ReceiveCountyCode = new Property(27, String.class, "receiveCountyCode", false, "RECEIVE_COUNTY_CODE");
        public final static Property ReceiveProvinceName = new Property(28, String.class, "receiveProvinceName", false, "RECEIVE_PROVINCE_NAME");
        public final static Property ReceiveCityName = new Property(29, String.class, "receiveCityName", false, "RECEIVE_CITY_NAME");
        public final static Property ReceiveCountyName = new Property(30, String.class, "receiveCountyName", false, "RECEIVE_COUNTY_NAME");
        public final static Property ReceiveDetailAddress = new Property(31, String.class, "receiveDetailAddress", false, "RECEIVE_DETAIL_ADDRESS");
        public final static Property CheckMethod = new Property(32, String.class, "checkMethod", false, "CHECK_METHOD");
        public final static Property Qrcode = new Property(33, String.class, "qrcode", false, "QRCODE");
        /**
         * isUpload is an Integer, not a boolean, so any int can be stored. The DAO gives no
         * meaning to particular values.
         */
        public final static Property IsUpload = new Property(34, Integer.class, "isUpload", false, "IS_UPLOAD");
        public final static Property DeviceType = new Property(35, String.class, "deviceType", false, "DEVICE_TYPE");
        /**
         * userType and partnerId are Integer and go through bindLong and getInt, while the
         * neighbouring partnerName at ordinal 38 is TEXT.
         */
        public final static Property UserType = new Property(36, Integer.class, "userType", false, "USER_TYPE");
        public final static Property PartnerId = new Property(37, Integer.class, "partnerId", false, "PARTNER_ID");
        public final static Property PartnerName = new Property(38, String.class, "partnerName", false, "PARTNER_NAME");
        /**
         * goodsWeight is TEXT, so SQL ordering on it compares strings rather than numbers: "10"
         * sorts before "9".
         */
        public final static Property GoodsWeight = new Property(39, String.class, "goodsWeight", false, "GOODS_WEIGHT");
        public final static Property OrderCode = new Property(40, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property UcbOrderFlag = new Property(41, String.class, "ucbOrderFlag", false, "UCB_ORDER_FLAG");
        /**
         * isRealName follows the same Integer pattern as isUpload. NULL and 0 stay distinguishable
         * when read back.
         */
        public final static Property IsRealName = new Property(42, Integer.class, "isRealName", false, "IS_REAL_NAME");
        public final static Property ReceiverName = new Property(43, String.class, "receiverName", false, "RECEIVER_NAME");
        public final static Property PartId = new Property(44, String.class, "partId", false, "PART_ID");
        public final static Property CustomerId = new Property(45, String.class, "customerId", false, "CUSTOMER_ID");
        public final static Property OrderId = new Property(46, String.class, "orderId", false, "ORDER_ID");
        public final static Property IdentityCodeType = new Property(47, String.class, "identityCodeType", false, "IDENTITY_CODE_TYPE");
        /**
         * goodsVolume and carriage are TEXT, so, like goodsWeight, they keep the caller's exact
         * string.
         */
        public final static Property GoodsVolume = new Property(48, String.class, "goodsVolume", false, "GOODS_VOLUME");
        public final static Property Carriage = new Property(49, String.class, "carriage", false, "CARRIAGE");
        /**
         * The Integer fields in this stretch are payType, productType, warehouseType and
         * warehouseId at ordinals 50, 52, 53 and 55. payment at 51 and warehouseTypeName at 54,
         * between them, are TEXT.
         */
        public final static Property PayType = new Property(50, Integer.class, "payType", false, "PAY_TYPE");
        public final static Property Payment = new Property(51, String.class, "payment", false, "PAYMENT");
        public final static Property ProductType = new Property(52, Integer.class, "productType", false, "PRODUCT_TYPE");
        /**
         * Ordinals 53 to 61 describe the warehouse in this order: type and its name, id and its
         * name, order code, double-segment code, title, address and organisation name.
         */
        public final static Property WarehouseType = new Property(53, Integer.class, "warehouseType", false, "WAREHOUSE_TYPE");
        public final static Property WarehouseTypeName = new Property(54, String.class, "warehouseTypeName", false, "WAREHOUSE_TYPE_NAME");
        public final static Property WarehouseId = new Property(55, Integer.class, "warehouseId", false, "WAREHOUSE_ID");
        public final static Property WarehouseName = new Property(56, String.class, "warehouseName", false, "WAREHOUSE_NAME");
        public final static Property WarehouseOrderCode = new Property(57, String.class, "warehouseOrderCode", false, "WAREHOUSE_ORDER_CODE");
        public final static Property WarehouseDoubleSegmentCode = new Property(58, String.class, "warehouseDoubleSegmentCode", false, "WAREHOUSE_DOUBLE_SEGMENT_CODE");
        public final static Property WarehouseTitle = new Property(59, String.class, "warehouseTitle", false, "WAREHOUSE_TITLE");
        public final static Property WarehouseAddress = new Property(60, String.class, "warehouseAddress", false, "WAREHOUSE_ADDRESS");
        public final static Property WarehouseOrgName = new Property(61, String.class, "warehouseOrgName", false, "WAREHOUSE_ORG_NAME");
        public final static Property MappingCode = new Property(62, String.class, "mappingCode", false, "MAPPING_CODE");
        public final static Property RecOrg = new Property(63, String.class, "recOrg", false, "REC_ORG");
        public final static Property ReserveCode = new Property(64, String.class, "reserveCode", false, "RESERVE_CODE");
        /**
         * reserveTime and reserveEndTime are the only Long fields. bindLong and getLong carry the
         * full 64-bit range, so a value such as 5000000000, which is beyond int, survives a round
         * trip.
         */
        public final static Property ReserveTime = new Property(65, Long.class, "reserveTime", false, "RESERVE_TIME");
        public final static Property ReserveEndTime = new Property(66, Long.class, "reserveEndTime", false, "RESERVE_END_TIME");
        public final static Property VersionNo = new Property(67, String.class, "versionNo", false, "VERSION_NO");
        public final static Property OverLengthFlag = new Property(68, String.class, "overLengthFlag", false, "OVER_LENGTH_FLAG");
        public final static Property SubBillCode = new Property(69, String.class, "subBillCode", false, "SUB_BILL_CODE");
        public final static Property IdentityCode = new Property(70, String.class, "identityCode", false, "IDENTITY_CODE");
        public final static Property SendCompany = new Property(71, String.class, "sendCompany", false, "SEND_COMPANY");
        public final static Property RecCompany = new Property(72, String.class, "recCompany", false, "REC_COMPANY");
        public final static Property IsManualCode = new Property(73, String.class, "isManualCode", false, "IS_MANUAL_CODE");
        public final static Property Remark = new Property(74, String.class, "remark", false, "REMARK");
        /**
         * invoiceMoney, like carriage and payment, is TEXT. Amounts keep their exact written
         * digits with no floating-point conversion.
         */
        public final static Property InvoiceMoney = new Property(75, String.class, "invoiceMoney", false, "INVOICE_MONEY");
        public final static Property GpCurrency = new Property(76, String.class, "gpCurrency", false, "GP_CURRENCY");
        /**
         * goodsType is the last Integer field. Its companion goodsTypeName at ordinal 78 is stored
         * separately and is not checked against it.
         */
        public final static Property GoodsType = new Property(77, Integer.class, "goodsType", false, "GOODS_TYPE");
        public final static Property GoodsTypeName = new Property(78, String.class, "goodsTypeName", false, "GOODS_TYPE_NAME");
        public final static Property DistributionCenterCode = new Property(79, String.class, "distributionCenterCode", false, "DISTRIBUTION_CENTER_CODE");
        public final static Property DistributionCenterName = new Property(80, String.class, "distributionCenterName", false, "DISTRIBUTION_CENTER_NAME");
        public final static Property OrderSource = new Property(81, String.class, "orderSource", false, "ORDER_SOURCE");
        public final static Property BigPenQuery = new Property(82, String.class, "bigPenQuery", false, "BIG_PEN_QUERY");
        public final static Property CourierIntroducer = new Property(83, String.class, "courierIntroducer", false, "COURIER_INTRODUCER");
        public final static Property CustomerIntroducer = new Property(84, String.class, "customerIntroducer", false, "CUSTOMER_INTRODUCER");
        public final static Property AppreciationFlag = new Property(85, String.class, "appreciationFlag", false, "APPRECIATION_FLAG");
        public final static Property AppreciationDoor = new Property(86, String.class, "appreciationDoor", false, "APPRECIATION_DOOR");
        public final static Property AppreciationFloor = new Property(87, String.class, "appreciationFloor", false, "APPRECIATION_FLOOR");
        public final static Property Payee = new Property(88, String.class, "payee", false, "PAYEE");
        /**
         * Ordinals 88 to 92 hold payee and bank details as plain TEXT, written and read like every
         * other string field.
         */
        public final static Property BankCardNumber = new Property(89, String.class, "bankCardNumber", false, "BANK_CARD_NUMBER");
        public final static Property BankName = new Property(90, String.class, "bankName", false, "BANK_NAME");
        public final static Property SubBranch = new Property(91, String.class, "subBranch", false, "SUB_BRANCH");
        /**
         * bankCardType is the last property, at ordinal 92. It is bound to parameter 93 and read
         * from offset + 92, so the table has 93 columns in all.
         */
        public final static Property BankCardType = new Property(92, String.class, "bankCardType", false, "BANK_CARD_TYPE");
    }


    public NoOrderOpenOffLineDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This is the constructor a DaoSession uses. The config carries the table and property data
     * built when DaoMaster registered this class.
     */
    public NoOrderOpenOffLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling createTable on a database that already has the table does
        // nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT PRIMARY KEY does not alias SQLite's rowid the way INTEGER PRIMARY KEY does, so the
        // key must come from the entity and the hidden rowid is not the key. Every other column is
        // nullable and has no default, so an unset field is stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NO_ORDER_OPEN_OFF_LINE\" (" + //
                "\"CARGO_NUM\" TEXT PRIMARY KEY NOT NULL ," + // 0: cargoNum
                "\"BILL_CODE\" TEXT," + // 1: billCode
                "\"BACK_BILL_CODE\" TEXT," + // 2: backBillCode
                "\"CHECK_SOURCE\" INTEGER," + // 3: checkSource
                "\"USER_CARD_TYPE\" TEXT," + // 4: userCardType
                "\"USER_CARD_ID\" TEXT," + // 5: userCardId
                "\"PAPERS_STREET\" TEXT," + // 6: papersStreet
                "\"GENDER\" INTEGER," + // 7: gender
                "\"NAME\" TEXT," + // 8: name
                "\"SEND_USER_PHONE\" TEXT," + // 9: sendUserPhone
                "\"CONSIGNEE_PHONE\" TEXT," + // 10: consigneePhone
                "\"GPS_LONGITUDE\" TEXT," + // 11: gpsLongitude
                "\"GPS_LATITUDE\" TEXT," + // 12: gpsLatitude
                "\"ORG_CODE\" TEXT," + // 13: orgCode
                "\"EMP_CODE\" TEXT," + // 14: empCode
                "\"PACKAGE_NAME\" TEXT," + // 15: packageName
                "\"PACKAGE_TYPE\" TEXT," + // 16: packageType
                "\"PACKAGE_NUMBER\" INTEGER," + // 17: packageNumber
                "\"SEND_PROVINCE_CODE\" TEXT," + // 18: sendProvinceCode
                "\"SEND_CITY_CODE\" TEXT," + // 19: sendCityCode
                "\"SEND_COUNTY_CODE\" TEXT," + // 20: sendCountyCode
                "\"SEND_PROVINCE_NAME\" TEXT," + // 21: sendProvinceName
                "\"SEND_CITY_NAME\" TEXT," + // 22: sendCityName
                "\"SEND_COUNTY_NAME\" TEXT," + // 23: sendCountyName
                "\"SEND_DETAIL_ADDRESS\" TEXT," + // 24: sendDetailAddress
                "\"RECEIVE_PROVINCE_CODE\" TEXT," + // 25: receiveProvinceCode
                "\"RECEIVE_CITY_CODE\" TEXT," + // 26: receiveCityCode
                "\"RECEIVE_COUNTY_CODE\" TEXT," + // 27: receiveCountyCode
                "\"RECEIVE_PROVINCE_NAME\" TEXT," + // 28: receiveProvinceName
                "\"RECEIVE_CITY_NAME\" TEXT," + // 29: receiveCityName
                "\"RECEIVE_COUNTY_NAME\" TEXT," + // 30: receiveCountyName
                "\"RECEIVE_DETAIL_ADDRESS\" TEXT," + // 31: receiveDetailAddress
                "\"CHECK_METHOD\" TEXT," + // 32: checkMethod
                "\"QRCODE\" TEXT," + // 33: qrcode
                "\"IS_UPLOAD\" INTEGER," + // 34: isUpload
                "\"DEVICE_TYPE\" TEXT," + // 35: deviceType
                "\"USER_TYPE\" INTEGER," + // 36: userType
                "\"PARTNER_ID\" INTEGER," + // 37: partnerId
                "\"PARTNER_NAME\" TEXT," + // 38: partnerName
                "\"GOODS_WEIGHT\" TEXT," + // 39: goodsWeight
                "\"ORDER_CODE\" TEXT," + // 40: orderCode
                "\"UCB_ORDER_FLAG\" TEXT," + // 41: ucbOrderFlag
                "\"IS_REAL_NAME\" INTEGER," + // 42: isRealName
                "\"RECEIVER_NAME\" TEXT," + // 43: receiverName
                "\"PART_ID\" TEXT," + // 44: partId
                "\"CUSTOMER_ID\" TEXT," + // 45: customerId
                "\"ORDER_ID\" TEXT," + // 46: orderId
                "\"IDENTITY_CODE_TYPE\" TEXT," + // 47: identityCodeType
                "\"GOODS_VOLUME\" TEXT," + // 48: goodsVolume
                "\"CARRIAGE\" TEXT," + // 49: carriage
                "\"PAY_TYPE\" INTEGER," + // 50: payType
                "\"PAYMENT\" TEXT," + // 51: payment
                "\"PRODUCT_TYPE\" INTEGER," + // 52: productType
                "\"WAREHOUSE_TYPE\" INTEGER," + // 53: warehouseType
                "\"WAREHOUSE_TYPE_NAME\" TEXT," + // 54: warehouseTypeName
                "\"WAREHOUSE_ID\" INTEGER," + // 55: warehouseId
                "\"WAREHOUSE_NAME\" TEXT," + // 56: warehouseName
                "\"WAREHOUSE_ORDER_CODE\" TEXT," + // 57: warehouseOrderCode
                "\"WAREHOUSE_DOUBLE_SEGMENT_CODE\" TEXT," + // 58: warehouseDoubleSegmentCode
                "\"WAREHOUSE_TITLE\" TEXT," + // 59: warehouseTitle
                "\"WAREHOUSE_ADDRESS\" TEXT," + // 60: warehouseAddress
                "\"WAREHOUSE_ORG_NAME\" TEXT," + // 61: warehouseOrgName
                "\"MAPPING_CODE\" TEXT," + // 62: mappingCode
                "\"REC_ORG\" TEXT," + // 63: recOrg
                "\"RESERVE_CODE\" TEXT," + // 64: reserveCode
                "\"RESERVE_TIME\" INTEGER," + // 65: reserveTime
                "\"RESERVE_END_TIME\" INTEGER," + // 66: reserveEndTime
                "\"VERSION_NO\" TEXT," + // 67: versionNo
                "\"OVER_LENGTH_FLAG\" TEXT," + // 68: overLengthFlag
                "\"SUB_BILL_CODE\" TEXT," + // 69: subBillCode
                "\"IDENTITY_CODE\" TEXT," + // 70: identityCode
                "\"SEND_COMPANY\" TEXT," + // 71: sendCompany
                "\"REC_COMPANY\" TEXT," + // 72: recCompany
                "\"IS_MANUAL_CODE\" TEXT," + // 73: isManualCode
                "\"REMARK\" TEXT," + // 74: remark
                "\"INVOICE_MONEY\" TEXT," + // 75: invoiceMoney
                "\"GP_CURRENCY\" TEXT," + // 76: gpCurrency
                "\"GOODS_TYPE\" INTEGER," + // 77: goodsType
                "\"GOODS_TYPE_NAME\" TEXT," + // 78: goodsTypeName
                "\"DISTRIBUTION_CENTER_CODE\" TEXT," + // 79: distributionCenterCode
                "\"DISTRIBUTION_CENTER_NAME\" TEXT," + // 80: distributionCenterName
                "\"ORDER_SOURCE\" TEXT," + // 81: orderSource
                "\"BIG_PEN_QUERY\" TEXT," + // 82: bigPenQuery
                "\"COURIER_INTRODUCER\" TEXT," + // 83: courierIntroducer
                "\"CUSTOMER_INTRODUCER\" TEXT," + // 84: customerIntroducer
                "\"APPRECIATION_FLAG\" TEXT," + // 85: appreciationFlag
                "\"APPRECIATION_DOOR\" TEXT," + // 86: appreciationDoor
                "\"APPRECIATION_FLOOR\" TEXT," + // 87: appreciationFloor
                "\"PAYEE\" TEXT," + // 88: payee
                "\"BANK_CARD_NUMBER\" TEXT," + // 89: bankCardNumber
                "\"BANK_NAME\" TEXT," + // 90: bankName
                "\"SUB_BRANCH\" TEXT," + // 91: subBranch
                "\"BANK_CARD_TYPE\" TEXT);"); // 92: bankCardType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes the table and all its rows. With ifExists false the call throws if the
        // table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NO_ORDER_OPEN_OFF_LINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoOrderOpenOffLine entity) {
        // clearBindings first sets all 93 parameters to NULL. Every step below binds only a
        // non-null field, so a field left null in the entity reaches the database as NULL instead
        // of the previous entity's value.
        stmt.clearBindings();
 
        String cargoNum = entity.getCargoNum();
        if (cargoNum != null) {
            // cargoNum goes to parameter 1. If it is null the step is skipped, the parameter stays
            // NULL, and the NOT NULL primary key rejects the row when the statement runs.
            stmt.bindString(1, cargoNum);
        }
 
        String billCode = entity.getBillCode();
        if (billCode != null) {
            // billCode (ordinal 1) binds to parameter 2, and every later step uses ordinal plus
            // one: backBillCode (ordinal 2) goes to parameter 3.
            stmt.bindString(2, billCode);
        }
 
        String backBillCode = entity.getBackBillCode();
        if (backBillCode != null) {
            stmt.bindString(3, backBillCode);
        }
 
        Integer checkSource = entity.getCheckSource();
        // Besides leaving NULL in place, the check keeps a null Integer from being unboxed, which
        // would throw a NullPointerException at bindLong.
        if (checkSource != null) {
            // The Integer is unboxed and widened to long, so 7 is bound as 7L at parameter 4.
            stmt.bindLong(4, checkSource);
        }
 
        String userCardType = entity.getUserCardType();
        if (userCardType != null) {
            stmt.bindString(5, userCardType);
        }
 
        String userCardId = entity.getUserCardId();
        if (userCardId != null) {
            stmt.bindString(6, userCardId);
        }
 
        String papersStreet = entity.getPapersStreet();
        if (papersStreet != null) {
            stmt.bindString(7, papersStreet);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            // gender (ordinal 7) is bound with bindLong at parameter 8, and readEntity reads it
            // back with getInt at offset + 7, the same slot.
            stmt.bindLong(8, gender);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String sendUserPhone = entity.getSendUserPhone();
        if (sendUserPhone != null) {
            // Phone numbers are bound as strings at parameters 10 and 11, so leading zeros and
            // symbols are kept as entered.
            stmt.bindString(10, sendUserPhone);
        }
 
        String consigneePhone = entity.getConsigneePhone();
        if (consigneePhone != null) {
            stmt.bindString(11, consigneePhone);
        }
 
        String gpsLongitude = entity.getGpsLongitude();
        if (gpsLongitude != null) {
            // Longitude goes to parameter 12 and latitude to parameter 13. Both columns are TEXT,
            // so exchanging the parameter numbers would silently swap the coordinates with no type
            // error.
            stmt.bindString(12, gpsLongitude);
        }
 
        String gpsLatitude = entity.getGpsLatitude();
        if (gpsLatitude != null) {
            stmt.bindString(13, gpsLatitude);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            // orgCode goes to parameter 14, column ORG_CODE. Nearly all columns are TEXT, so a
            // wrong parameter number here would put the value in another column without any error.
            stmt.bindString(14, orgCode);
        }
 
        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(15, empCode);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(16, packageName);
        }
 
        String packageType = entity.getPackageType();
        if (packageType != null) {
            stmt.bindString(17, packageType);
        }
 
        Integer packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            // packageNumber (ordinal 17) is bound as a long at parameter 18 into an INTEGER
            // column.
            stmt.bindLong(18, packageNumber);
        }
 
        String sendProvinceCode = entity.getSendProvinceCode();
        if (sendProvinceCode != null) {
            // The seven sender address strings fill parameters 19 to 25 in Property order,
            // starting with the province code here.
            stmt.bindString(19, sendProvinceCode);
        }
 
        String sendCityCode = entity.getSendCityCode();
        if (sendCityCode != null) {
            stmt.bindString(20, sendCityCode);
        }
 
        String sendCountyCode = entity.getSendCountyCode();
        if (sendCountyCode != null) {
            stmt.bindString(21, sendCountyCode);
        }
 
        String sendProvinceName = entity.getSendProvinceName();
        if (sendProvinceName != null) {
            stmt.bindString(22, sendProvinceName);
        }
 
        String sendCityName = entity.getSendCityName();
        if (sendCityName != null) {
            stmt.bindString(23, sendCityName);
        }
 
        String sendCountyName = entity.getSendCountyName();
        if (sendCountyName != null) {
            stmt.bindString(24, sendCountyName);
        }
 
        String sendDetailAddress = entity.getSendDetailAddress();
        if (sendDetailAddress != null) {
            stmt.bindString(25, sendDetailAddress);
        }
 
        String receiveProvinceCode = entity.getReceiveProvinceCode();
        if (receiveProvinceCode != null) {
            // The receiver address strings fill parameters 26 to 32, each seven places after its
            // sender equivalent.
            stmt.bindString(26, receiveProvinceCode);
        }
 
        String receiveCityCode = entity.getReceiveCityCode();
        if (receiveCityCode != null) {
            stmt.bindString(27, receiveCityCode);
        }
 
        String receiveCountyCode = entity.getReceiveCountyCode();
        if (receiveCountyCode != null) {
            stmt.bindString(28, receiveCountyCode);
        }
 
        String receiveProvinceName = entity.getReceiveProvinceName();
        if (receiveProvinceName != null) {
            stmt.bindString(29, receiveProvinceName);
        }
 
        String receiveCityName = entity.getReceiveCityName();
        if (receiveCityName != null) {
            stmt.bindString(30, receiveCityName);
        }
 
        String receiveCountyName = entity.getReceiveCountyName();
        if (receiveCountyName != null) {
            stmt.bindString(31, receiveCountyName);
        }
 
        String receiveDetailAddress = entity.getReceiveDetailAddress();
        if (receiveDetailAddress != null) {
            stmt.bindString(32, receiveDetailAddress);
        }
 
        String checkMethod = entity.getCheckMethod();
        if (checkMethod != null) {
            // checkMethod (ordinal 32) takes parameter 33, and qrcode below takes 34.
            stmt.bindString(33, checkMethod);
        }
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(34, qrcode);
        }
 
        Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            // isUpload binds at parameter 35. If it is left null the row holds NULL, and a query
            // that filters on a specific isUpload value does not match NULL.
            stmt.bindLong(35, isUpload);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(36, deviceType);
        }
 
        Integer userType = entity.getUserType();
        if (userType != null) {
            // userType at parameter 37 and partnerId at parameter 38 are consecutive Integer
            // bindings.
            stmt.bindLong(37, userType);
        }
 
        Integer partnerId = entity.getPartnerId();
        if (partnerId != null) {
            stmt.bindLong(38, partnerId);
        }
 
        String partnerName = entity.getPartnerName();
        if (partnerName != null) {
            stmt.bindString(39, partnerName);
        }
 
        String goodsWeight = entity.getGoodsWeight();
        if (goodsWeight != null) {
            stmt.bindString(40, goodsWeight);
        }
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(41, orderCode);
        }
 
        String ucbOrderFlag = entity.getUcbOrderFlag();
        if (ucbOrderFlag != null) {
            stmt.bindString(42, ucbOrderFlag);
        }
 
        Integer isRealName = entity.getIsRealName();
        if (isRealName != null) {
            // isRealName (ordinal 42) is bound as a long at parameter 43.
            stmt.bindLong(43, isRealName);
        }
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(44, receiverName);
        }
 
        String partId = entity.getPartId();
        if (partId != null) {
            stmt.bindString(45, partId);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(46, customerId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(47, orderId);
        }
 
        String identityCodeType = entity.getIdentityCodeType();
        if (identityCodeType != null) {
            stmt.bindString(48, identityCodeType);
        }
 
        String goodsVolume = entity.getGoodsVolume();
        if (goodsVolume != null) {
            stmt.bindString(49, goodsVolume);
        }
 
        String carriage = entity.getCarriage();
        if (carriage != null) {
            stmt.bindString(50, carriage);
        }
 
        Integer payType = entity.getPayType();
        if (payType != null) {
            // payType at parameter 51 sits between TEXT fields. bindLong or bindString is chosen
            // by the Property's type, not by position.
            stmt.bindLong(51, payType);
        }
 
        String payment = entity.getPayment();
        if (payment != null) {
            stmt.bindString(52, payment);
        }
 
        Integer productType = entity.getProductType();
        if (productType != null) {
            stmt.bindLong(53, productType);
        }
 
        Integer warehouseType = entity.getWarehouseType();
        if (warehouseType != null) {
            // warehouseType (parameter 54) and warehouseId (parameter 56) are the Integer pair in
            // the warehouse block; warehouseTypeName between them is a string.
            stmt.bindLong(54, warehouseType);
        }
 
        String warehouseTypeName = entity.getWarehouseTypeName();
        if (warehouseTypeName != null) {
            stmt.bindString(55, warehouseTypeName);
        }
 
        Integer warehouseId = entity.getWarehouseId();
        if (warehouseId != null) {
            stmt.bindLong(56, warehouseId);
        }
 
        String warehouseName = entity.getWarehouseName();
        if (warehouseName != null) {
            stmt.bindString(57, warehouseName);
        }
 
        String warehouseOrderCode = entity.getWarehouseOrderCode();
        if (warehouseOrderCode != null) {
            stmt.bindString(58, warehouseOrderCode);
        }
 
        String warehouseDoubleSegmentCode = entity.getWarehouseDoubleSegmentCode();
        if (warehouseDoubleSegmentCode != null) {
            stmt.bindString(59, warehouseDoubleSegmentCode);
        }
 
        String warehouseTitle = entity.getWarehouseTitle();
        if (warehouseTitle != null) {
            stmt.bindString(60, warehouseTitle);
        }
 
        String warehouseAddress = entity.getWarehouseAddress();
        if (warehouseAddress != null) {
            stmt.bindString(61, warehouseAddress);
        }
 
        String warehouseOrgName = entity.getWarehouseOrgName();
        if (warehouseOrgName != null) {
            stmt.bindString(62, warehouseOrgName);
        }
 
        String mappingCode = entity.getMappingCode();
        if (mappingCode != null) {
            stmt.bindString(63, mappingCode);
        }
 
        String recOrg = entity.getRecOrg();
        if (recOrg != null) {
            stmt.bindString(64, recOrg);
        }
 
        String reserveCode = entity.getReserveCode();
        if (reserveCode != null) {
            stmt.bindString(65, reserveCode);
        }
 
        Long reserveTime = entity.getReserveTime();
        if (reserveTime != null) {
            // reserveTime is already a Long, so bindLong takes it without widening, and 5000000000
            // is stored in full at parameter 66.
            stmt.bindLong(66, reserveTime);
        }
 
        Long reserveEndTime = entity.getReserveEndTime();
        if (reserveEndTime != null) {
            // reserveEndTime at parameter 67 is bound on its own, and nothing here compares it
            // with reserveTime.
            stmt.bindLong(67, reserveEndTime);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(68, versionNo);
        }
 
        String overLengthFlag = entity.getOverLengthFlag();
        if (overLengthFlag != null) {
            stmt.bindString(69, overLengthFlag);
        }
 
        String subBillCode = entity.getSubBillCode();
        if (subBillCode != null) {
            stmt.bindString(70, subBillCode);
        }
 
        String identityCode = entity.getIdentityCode();
        if (identityCode != null) {
            stmt.bindString(71, identityCode);
        }
 
        String sendCompany = entity.getSendCompany();
        if (sendCompany != null) {
            stmt.bindString(72, sendCompany);
        }
 
        String recCompany = entity.getRecCompany();
        if (recCompany != null) {
            stmt.bindString(73, recCompany);
        }
 
        String isManualCode = entity.getIsManualCode();
        if (isManualCode != null) {
            stmt.bindString(74, isManualCode);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(75, remark);
        }
 
        String invoiceMoney = entity.getInvoiceMoney();
        if (invoiceMoney != null) {
            stmt.bindString(76, invoiceMoney);
        }
 
        String gpCurrency = entity.getGpCurrency();
        if (gpCurrency != null) {
            stmt.bindString(77, gpCurrency);
        }
 
        Integer goodsType = entity.getGoodsType();
        if (goodsType != null) {
            // goodsType (ordinal 77) is the last bindLong in this method, at parameter 78.
            stmt.bindLong(78, goodsType);
        }
 
        String goodsTypeName = entity.getGoodsTypeName();
        if (goodsTypeName != null) {
            stmt.bindString(79, goodsTypeName);
        }
 
        String distributionCenterCode = entity.getDistributionCenterCode();
        if (distributionCenterCode != null) {
            stmt.bindString(80, distributionCenterCode);
        }
 
        String distributionCenterName = entity.getDistributionCenterName();
        if (distributionCenterName != null) {
            stmt.bindString(81, distributionCenterName);
        }
 
        String orderSource = entity.getOrderSource();
        if (orderSource != null) {
            stmt.bindString(82, orderSource);
        }
 
        String bigPenQuery = entity.getBigPenQuery();
        if (bigPenQuery != null) {
            stmt.bindString(83, bigPenQuery);
        }
 
        String courierIntroducer = entity.getCourierIntroducer();
        if (courierIntroducer != null) {
            stmt.bindString(84, courierIntroducer);
        }
 
        String customerIntroducer = entity.getCustomerIntroducer();
        if (customerIntroducer != null) {
            stmt.bindString(85, customerIntroducer);
        }
 
        String appreciationFlag = entity.getAppreciationFlag();
        if (appreciationFlag != null) {
            stmt.bindString(86, appreciationFlag);
        }
 
        String appreciationDoor = entity.getAppreciationDoor();
        if (appreciationDoor != null) {
            stmt.bindString(87, appreciationDoor);
        }
 
        String appreciationFloor = entity.getAppreciationFloor();
        if (appreciationFloor != null) {
            stmt.bindString(88, appreciationFloor);
        }
 
        String payee = entity.getPayee();
        if (payee != null) {
            stmt.bindString(89, payee);
        }
 
        String bankCardNumber = entity.getBankCardNumber();
        if (bankCardNumber != null) {
            stmt.bindString(90, bankCardNumber);
        }
 
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(91, bankName);
        }
 
        String subBranch = entity.getSubBranch();
        if (subBranch != null) {
            stmt.bindString(92, subBranch);
        }
 
        String bankCardType = entity.getBankCardType();
        if (bankCardType != null) {
            // bankCardType is the final parameter, 93, one for each property, so a statement built
            // from fewer columns would fail on this bind.
            stmt.bindString(93, bankCardType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NoOrderOpenOffLine entity) {
        // Same clearing as the DatabaseStatement overload. This path takes Android's
        // SQLiteStatement directly, and both bodies must bind the same fields at the same
        // parameters so both write the same row.
        stmt.clearBindings();
 
        String cargoNum = entity.getCargoNum();
        if (cargoNum != null) {
            // Parameter 1 again holds cargoNum, and a null here fails the NOT NULL key exactly as
            // in the other overload.
            stmt.bindString(1, cargoNum);
        }
 
        String billCode = entity.getBillCode();
        if (billCode != null) {
            stmt.bindString(2, billCode);
        }
 
        String backBillCode = entity.getBackBillCode();
        if (backBillCode != null) {
            stmt.bindString(3, backBillCode);
        }
 
        Integer checkSource = entity.getCheckSource();
        if (checkSource != null) {
            // SQLiteStatement.bindLong also takes a long, so the Integer unboxes here too. The
            // null check above keeps a null from reaching the unboxing.
            stmt.bindLong(4, checkSource);
        }
 
        String userCardType = entity.getUserCardType();
        if (userCardType != null) {
            stmt.bindString(5, userCardType);
        }
 
        String userCardId = entity.getUserCardId();
        if (userCardId != null) {
            stmt.bindString(6, userCardId);
        }
 
        String papersStreet = entity.getPapersStreet();
        if (papersStreet != null) {
            stmt.bindString(7, papersStreet);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(8, gender);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        String sendUserPhone = entity.getSendUserPhone();
        if (sendUserPhone != null) {
            stmt.bindString(10, sendUserPhone);
        }
 
        String consigneePhone = entity.getConsigneePhone();
        if (consigneePhone != null) {
            stmt.bindString(11, consigneePhone);
        }
 
        String gpsLongitude = entity.getGpsLongitude();
        if (gpsLongitude != null) {
            stmt.bindString(12, gpsLongitude);
        }
 
        String gpsLatitude = entity.getGpsLatitude();
        if (gpsLatitude != null) {
            stmt.bindString(13, gpsLatitude);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(14, orgCode);
        }
 
        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(15, empCode);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(16, packageName);
        }
 
        String packageType = entity.getPackageType();
        if (packageType != null) {
            stmt.bindString(17, packageType);
        }
 
        Integer packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            // packageNumber goes to parameter 18 in both overloads. An edit to one numbering must
            // be copied to the other.
            stmt.bindLong(18, packageNumber);
        }
 
        String sendProvinceCode = entity.getSendProvinceCode();
        if (sendProvinceCode != null) {
            stmt.bindString(19, sendProvinceCode);
        }
 
        String sendCityCode = entity.getSendCityCode();
        if (sendCityCode != null) {
            stmt.bindString(20, sendCityCode);
        }
 
        String sendCountyCode = entity.getSendCountyCode();
        if (sendCountyCode != null) {
            stmt.bindString(21, sendCountyCode);
        }
 
        String sendProvinceName = entity.getSendProvinceName();
        if (sendProvinceName != null) {
            stmt.bindString(22, sendProvinceName);
        }
 
        String sendCityName = entity.getSendCityName();
        if (sendCityName != null) {
            stmt.bindString(23, sendCityName);
        }
 
        String sendCountyName = entity.getSendCountyName();
        if (sendCountyName != null) {
            stmt.bindString(24, sendCountyName);
        }
 
        String sendDetailAddress = entity.getSendDetailAddress();
        if (sendDetailAddress != null) {
            stmt.bindString(25, sendDetailAddress);
        }
 
        String receiveProvinceCode = entity.getReceiveProvinceCode();
        if (receiveProvinceCode != null) {
            stmt.bindString(26, receiveProvinceCode);
        }
 
        String receiveCityCode = entity.getReceiveCityCode();
        if (receiveCityCode != null) {
            stmt.bindString(27, receiveCityCode);
        }
 
        String receiveCountyCode = entity.getReceiveCountyCode();
        if (receiveCountyCode != null) {
            stmt.bindString(28, receiveCountyCode);
        }
 
        String receiveProvinceName = entity.getReceiveProvinceName();
        if (receiveProvinceName != null) {
            stmt.bindString(29, receiveProvinceName);
        }
 
        String receiveCityName = entity.getReceiveCityName();
        if (receiveCityName != null) {
            stmt.bindString(30, receiveCityName);
        }
 
        String receiveCountyName = entity.getReceiveCountyName();
        if (receiveCountyName != null) {
            stmt.bindString(31, receiveCountyName);
        }
 
        String receiveDetailAddress = entity.getReceiveDetailAddress();
        if (receiveDetailAddress != null) {
            stmt.bindString(32, receiveDetailAddress);
        }
 
        String checkMethod = entity.getCheckMethod();
        if (checkMethod != null) {
            stmt.bindString(33, checkMethod);
        }
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(34, qrcode);
        }
 
        Integer isUpload = entity.getIsUpload();
        if (isUpload != null) {
            // isUpload binds to parameter 35 here as well, so rows written through either
            // statement type read back the same.
            stmt.bindLong(35, isUpload);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(36, deviceType);
        }
 
        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(37, userType);
        }
 
        Integer partnerId = entity.getPartnerId();
        if (partnerId != null) {
            stmt.bindLong(38, partnerId);
        }
 
        String partnerName = entity.getPartnerName();
        if (partnerName != null) {
            stmt.bindString(39, partnerName);
        }
 
        String goodsWeight = entity.getGoodsWeight();
        if (goodsWeight != null) {
            stmt.bindString(40, goodsWeight);
        }
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(41, orderCode);
        }
 
        String ucbOrderFlag = entity.getUcbOrderFlag();
        if (ucbOrderFlag != null) {
            stmt.bindString(42, ucbOrderFlag);
        }
 
        Integer isRealName = entity.getIsRealName();
        if (isRealName != null) {
            stmt.bindLong(43, isRealName);
        }
 
        String receiverName = entity.getReceiverName();
        if (receiverName != null) {
            stmt.bindString(44, receiverName);
        }
 
        String partId = entity.getPartId();
        if (partId != null) {
            stmt.bindString(45, partId);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(46, customerId);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(47, orderId);
        }
 
        String identityCodeType = entity.getIdentityCodeType();
        if (identityCodeType != null) {
            stmt.bindString(48, identityCodeType);
        }
 
        String goodsVolume = entity.getGoodsVolume();
        if (goodsVolume != null) {
            stmt.bindString(49, goodsVolume);
        }
 
        String carriage = entity.getCarriage();
        if (carriage != null) {
            stmt.bindString(50, carriage);
        }
 
        Integer payType = entity.getPayType();
        if (payType != null) {
            stmt.bindLong(51, payType);
        }
 
        String payment = entity.getPayment();
        if (payment != null) {
            stmt.bindString(52, payment);
        }
 
        Integer productType = entity.getProductType();
        if (productType != null) {
            stmt.bindLong(53, productType);
        }
 
        Integer warehouseType = entity.getWarehouseType();
        if (warehouseType != null) {
            stmt.bindLong(54, warehouseType);
        }
 
        String warehouseTypeName = entity.getWarehouseTypeName();
        if (warehouseTypeName != null) {
            stmt.bindString(55, warehouseTypeName);
        }
 
        Integer warehouseId = entity.getWarehouseId();
        if (warehouseId != null) {
            stmt.bindLong(56, warehouseId);
        }
 
        String warehouseName = entity.getWarehouseName();
        if (warehouseName != null) {
            stmt.bindString(57, warehouseName);
        }
 
        String warehouseOrderCode = entity.getWarehouseOrderCode();
        if (warehouseOrderCode != null) {
            stmt.bindString(58, warehouseOrderCode);
        }
 
        String warehouseDoubleSegmentCode = entity.getWarehouseDoubleSegmentCode();
        if (warehouseDoubleSegmentCode != null) {
            stmt.bindString(59, warehouseDoubleSegmentCode);
        }
 
        String warehouseTitle = entity.getWarehouseTitle();
        if (warehouseTitle != null) {
            stmt.bindString(60, warehouseTitle);
        }
 
        String warehouseAddress = entity.getWarehouseAddress();
        if (warehouseAddress != null) {
            stmt.bindString(61, warehouseAddress);
        }
 
        String warehouseOrgName = entity.getWarehouseOrgName();
        if (warehouseOrgName != null) {
            stmt.bindString(62, warehouseOrgName);
        }
 
        String mappingCode = entity.getMappingCode();
        if (mappingCode != null) {
            stmt.bindString(63, mappingCode);
        }
 
        String recOrg = entity.getRecOrg();
        if (recOrg != null) {
            stmt.bindString(64, recOrg);
        }
 
        String reserveCode = entity.getReserveCode();
        if (reserveCode != null) {
            stmt.bindString(65, reserveCode);
        }
 
        Long reserveTime = entity.getReserveTime();
        if (reserveTime != null) {
            // reserveTime stays a full long on this path too.
            stmt.bindLong(66, reserveTime);
        }
 
        Long reserveEndTime = entity.getReserveEndTime();
        if (reserveEndTime != null) {
            stmt.bindLong(67, reserveEndTime);
        }
 
        String versionNo = entity.getVersionNo();
        if (versionNo != null) {
            stmt.bindString(68, versionNo);
        }
 
        String overLengthFlag = entity.getOverLengthFlag();
        if (overLengthFlag != null) {
            stmt.bindString(69, overLengthFlag);
        }
 
        String subBillCode = entity.getSubBillCode();
        if (subBillCode != null) {
            stmt.bindString(70, subBillCode);
        }
 
        String identityCode = entity.getIdentityCode();
        if (identityCode != null) {
            stmt.bindString(71, identityCode);
        }
 
        String sendCompany = entity.getSendCompany();
        if (sendCompany != null) {
            stmt.bindString(72, sendCompany);
        }
 
        String recCompany = entity.getRecCompany();
        if (recCompany != null) {
            stmt.bindString(73, recCompany);
        }
 
        String isManualCode = entity.getIsManualCode();
        if (isManualCode != null) {
            stmt.bindString(74, isManualCode);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(75, remark);
        }
 
        String invoiceMoney = entity.getInvoiceMoney();
        if (invoiceMoney != null) {
            stmt.bindString(76, invoiceMoney);
        }
 
        String gpCurrency = entity.getGpCurrency();
        if (gpCurrency != null) {
            stmt.bindString(77, gpCurrency);
        }
 
        Integer goodsType = entity.getGoodsType();
        if (goodsType != null) {
            stmt.bindLong(78, goodsType);
        }
 
        String goodsTypeName = entity.getGoodsTypeName();
        if (goodsTypeName != null) {
            stmt.bindString(79, goodsTypeName);
        }
 
        String distributionCenterCode = entity.getDistributionCenterCode();
        if (distributionCenterCode != null) {
            stmt.bindString(80, distributionCenterCode);
        }
 
        String distributionCenterName = entity.getDistributionCenterName();
        if (distributionCenterName != null) {
            stmt.bindString(81, distributionCenterName);
        }
 
        String orderSource = entity.getOrderSource();
        if (orderSource != null) {
            stmt.bindString(82, orderSource);
        }
 
        String bigPenQuery = entity.getBigPenQuery();
        if (bigPenQuery != null) {
            stmt.bindString(83, bigPenQuery);
        }
 
        String courierIntroducer = entity.getCourierIntroducer();
        if (courierIntroducer != null) {
            stmt.bindString(84, courierIntroducer);
        }
 
        String customerIntroducer = entity.getCustomerIntroducer();
        if (customerIntroducer != null) {
            stmt.bindString(85, customerIntroducer);
        }
 
        String appreciationFlag = entity.getAppreciationFlag();
        if (appreciationFlag != null) {
            stmt.bindString(86, appreciationFlag);
        }
 
        String appreciationDoor = entity.getAppreciationDoor();
        if (appreciationDoor != null) {
            stmt.bindString(87, appreciationDoor);
        }
 
        String appreciationFloor = entity.getAppreciationFloor();
        if (appreciationFloor != null) {
            stmt.bindString(88, appreciationFloor);
        }
 
        String payee = entity.getPayee();
        if (payee != null) {
            stmt.bindString(89, payee);
        }
 
        String bankCardNumber = entity.getBankCardNumber();
        if (bankCardNumber != null) {
            stmt.bindString(90, bankCardNumber);
        }
 
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(91, bankName);
        }
 
        String subBranch = entity.getSubBranch();
        if (subBranch != null) {
            stmt.bindString(92, subBranch);
        }
 
        String bankCardType = entity.getBankCardType();
        if (bankCardType != null) {
            // The last binding, at parameter 93, matches the DatabaseStatement overload.
            stmt.bindString(93, bankCardType);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // cargoNum is read from the first column of the entity's slice: offset 0 for a plain
        // select, larger when other columns come first in the row (offset 10 reads column 10). A
        // NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public NoOrderOpenOffLine readEntity(Cursor cursor, int offset) {
        // Builds a new object through the 93-argument constructor. The argument order must match
        // that constructor exactly, and each value comes from offset + ordinal, so offset 0 reads
        // columns 0 to 92.
        NoOrderOpenOffLine entity = new NoOrderOpenOffLine( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cargoNum
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // billCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // backBillCode
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // checkSource
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userCardType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userCardId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // papersStreet
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // gender
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sendUserPhone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // consigneePhone
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // gpsLongitude
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // gpsLatitude
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // orgCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // empCode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // packageName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // packageType
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // packageNumber
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // sendProvinceCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // sendCityCode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // sendCountyCode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // sendProvinceName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // sendCityName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // sendCountyName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // sendDetailAddress
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // receiveProvinceCode
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // receiveCityCode
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // receiveCountyCode
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // receiveProvinceName
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // receiveCityName
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // receiveCountyName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // receiveDetailAddress
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // checkMethod
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // qrcode
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // isUpload
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // deviceType
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // userType
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // partnerId
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // partnerName
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // goodsWeight
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // orderCode
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // ucbOrderFlag
            cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42), // isRealName
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // receiverName
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // partId
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // customerId
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // orderId
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // identityCodeType
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // goodsVolume
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // carriage
            cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50), // payType
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // payment
            cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52), // productType
            cursor.isNull(offset + 53) ? null : cursor.getInt(offset + 53), // warehouseType
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // warehouseTypeName
            cursor.isNull(offset + 55) ? null : cursor.getInt(offset + 55), // warehouseId
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // warehouseName
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // warehouseOrderCode
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // warehouseDoubleSegmentCode
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // warehouseTitle
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // warehouseAddress
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // warehouseOrgName
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // mappingCode
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // recOrg
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // reserveCode
            cursor.isNull(offset + 65) ? null : cursor.getLong(offset + 65), // reserveTime
            cursor.isNull(offset + 66) ? null : cursor.getLong(offset + 66), // reserveEndTime
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // versionNo
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // overLengthFlag
            cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // subBillCode
            cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // identityCode
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // sendCompany
            cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72), // recCompany
            cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73), // isManualCode
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // remark
            cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75), // invoiceMoney
            cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76), // gpCurrency
            cursor.isNull(offset + 77) ? null : cursor.getInt(offset + 77), // goodsType
            cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78), // goodsTypeName
            cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79), // distributionCenterCode
            cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80), // distributionCenterName
            cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81), // orderSource
            cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82), // bigPenQuery
            cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83), // courierIntroducer
            cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84), // customerIntroducer
            cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85), // appreciationFlag
            cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86), // appreciationDoor
            cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87), // appreciationFloor
            cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88), // payee
            cursor.isNull(offset + 89) ? null : cursor.getString(offset + 89), // bankCardNumber
            cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90), // bankName
            cursor.isNull(offset + 91) ? null : cursor.getString(offset + 91), // subBranch
            cursor.isNull(offset + 92) ? null : cursor.getString(offset + 92) // bankCardType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NoOrderOpenOffLine entity, int offset) {
        // Overwrites all 93 fields of an existing instance from the row, including the key. Fields
        // whose column is NULL become null, so no value from before the refresh survives.
        entity.setCargoNum(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setBillCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBackBillCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // getInt matches the INTEGER column, and the isNull guard keeps a NULL as null instead of
        // 0.
        entity.setCheckSource(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUserCardType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserCardId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPapersStreet(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGender(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSendUserPhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setConsigneePhone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGpsLongitude(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGpsLatitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOrgCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEmpCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPackageName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPackageType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // packageNumber comes back through getInt at offset + 17, the slot bindValues filled from
        // parameter 18.
        entity.setPackageNumber(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setSendProvinceCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSendCityCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSendCountyCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSendProvinceName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSendCityName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setSendCountyName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSendDetailAddress(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setReceiveProvinceCode(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setReceiveCityCode(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setReceiveCountyCode(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setReceiveProvinceName(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setReceiveCityName(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setReceiveCountyName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setReceiveDetailAddress(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setCheckMethod(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setQrcode(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // isUpload is restored from offset + 34, so a NULL written by bindValues returns as null.
        entity.setIsUpload(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setDeviceType(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setUserType(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setPartnerId(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setPartnerName(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setGoodsWeight(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setOrderCode(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setUcbOrderFlag(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setIsRealName(cursor.isNull(offset + 42) ? null : cursor.getInt(offset + 42));
        entity.setReceiverName(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setPartId(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setCustomerId(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setOrderId(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setIdentityCodeType(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setGoodsVolume(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setCarriage(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setPayType(cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50));
        entity.setPayment(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setProductType(cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52));
        entity.setWarehouseType(cursor.isNull(offset + 53) ? null : cursor.getInt(offset + 53));
        entity.setWarehouseTypeName(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setWarehouseId(cursor.isNull(offset + 55) ? null : cursor.getInt(offset + 55));
        entity.setWarehouseName(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setWarehouseOrderCode(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setWarehouseDoubleSegmentCode(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setWarehouseTitle(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setWarehouseAddress(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setWarehouseOrgName(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setMappingCode(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setRecOrg(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setReserveCode(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        // getLong for the two Long columns keeps values beyond the int range that getInt would
        // lose.
        entity.setReserveTime(cursor.isNull(offset + 65) ? null : cursor.getLong(offset + 65));
        entity.setReserveEndTime(cursor.isNull(offset + 66) ? null : cursor.getLong(offset + 66));
        entity.setVersionNo(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setOverLengthFlag(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setSubBillCode(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setIdentityCode(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setSendCompany(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setRecCompany(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        entity.setIsManualCode(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        entity.setRemark(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setInvoiceMoney(cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75));
        entity.setGpCurrency(cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76));
        entity.setGoodsType(cursor.isNull(offset + 77) ? null : cursor.getInt(offset + 77));
        entity.setGoodsTypeName(cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78));
        entity.setDistributionCenterCode(cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79));
        entity.setDistributionCenterName(cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80));
        entity.setOrderSource(cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81));
        entity.setBigPenQuery(cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82));
        entity.setCourierIntroducer(cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83));
        entity.setCustomerIntroducer(cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84));
        entity.setAppreciationFlag(cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85));
        entity.setAppreciationDoor(cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86));
        entity.setAppreciationFloor(cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87));
        entity.setPayee(cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88));
        entity.setBankCardNumber(cursor.isNull(offset + 89) ? null : cursor.getString(offset + 89));
        entity.setBankName(cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90));
        entity.setSubBranch(cursor.isNull(offset + 91) ? null : cursor.getString(offset + 91));
        // The last column read, at offset + 92. A cursor with fewer than offset + 93 columns
        // throws here or earlier.
        entity.setBankCardType(cursor.isNull(offset + 92) ? null : cursor.getString(offset + 92));
     }
    
    @Override
    protected final String updateKeyAfterInsert(NoOrderOpenOffLine entity, long rowId) {
        // A String key cannot come from the rowid, so rowId is ignored and the key already on the
        // entity is returned unchanged. cargoNum "A1" inserted at rowid 17 still returns "A1".
        return entity.getCargoNum();
    }
    
    @Override
    public String getKey(NoOrderOpenOffLine entity) {
        // Null-safe: a null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getCargoNum();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NoOrderOpenOffLine entity) {
        // Dereferences the entity without a null check, so null throws. An entity whose cargoNum
        // is still null reports false.
        return entity.getCargoNum() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true unconditionally for every NoOrderOpenOffLine.
        return true;
    }
    
}
