/*
 * Maps ScanBase entities to rows of the SCAN_BASE SQLite table for the greenDAO framework, so that
 * the AbstractDao base class can insert, load, update and delete them by a Long key. Column order
 * is fixed by the Properties ordinals 0 to 52. createTable lays the columns out in that order, and
 * the two bindValues overloads fill statement parameters 1 to 53 from the entity getters. The two
 * readEntity methods read cursor columns offset + 0 to offset + 52 back into an entity. After an
 * insert, updateKeyAfterInsert copies the row id into the entity, and getKey and hasKey let the
 * base class tell stored entities from new ones. Any added, removed or reordered column must
 * change in all of these places at once, because each depends on the same positions.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.uc56.ucexpress.beans.dao.ScanBase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SCAN_BASE".
*/
public class ScanBaseDao extends AbstractDao<ScanBase, Long> {

    /**
     * Unquoted table name. createTable and dropTable write the quoted name "SCAN_BASE" directly
     * instead of using this constant, so renaming the table means editing all three.
     */
    public static final String TABLENAME = "SCAN_BASE";

    /**
     * Properties of entity ScanBase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, the Java type, the entity field name, a primary-key flag
         * and the column name. The ordinal is the cursor column index that readEntity reads,
         * relative to its offset, and it is one less than the statement parameter index used in
         * bindValues. Id is the only property flagged as primary key, and it matches the ID column
         * that createTable declares with AUTOINCREMENT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Query conditions are built from these constants. Their column-name strings must match
         * the quoted names in createTable exactly, or a generated query would name a column the
         * table does not have.
         */
        public final static Property ScanCode = new Property(1, String.class, "scanCode", false, "SCAN_CODE");
        public final static Property OrderCode = new Property(2, String.class, "orderCode", false, "ORDER_CODE");
        public final static Property BillCode = new Property(3, String.class, "billCode", false, "BILL_CODE");
        /**
         * Integer properties like this one live in INTEGER columns. They are bound with bindLong,
         * which widens the value to long, and read back with getInt.
         */
        public final static Property CheckSource = new Property(4, Integer.class, "checkSource", false, "CHECK_SOURCE");
        public final static Property UserCardType = new Property(5, String.class, "userCardType", false, "USER_CARD_TYPE");
        public final static Property UserCardId = new Property(6, String.class, "userCardId", false, "USER_CARD_ID");
        public final static Property CheckMethod = new Property(7, String.class, "checkMethod", false, "CHECK_METHOD");
        public final static Property PapersStreet = new Property(8, String.class, "papersStreet", false, "PAPERS_STREET");
        /**
         * Gender is stored as a nullable Integer, so a row with no value reads back as null rather
         * than 0.
         */
        public final static Property Gender = new Property(9, Integer.class, "gender", false, "GENDER");
        public final static Property Name = new Property(10, String.class, "name", false, "NAME");
        public final static Property UserType = new Property(11, Integer.class, "userType", false, "USER_TYPE");
        public final static Property PartnerId = new Property(12, String.class, "partnerId", false, "PARTNER_ID");
        public final static Property PartnerName = new Property(13, String.class, "partnerName", false, "PARTNER_NAME");
        public final static Property SendUserPhone = new Property(14, String.class, "sendUserPhone", false, "SEND_USER_PHONE");
        public final static Property ConsigneePhone = new Property(15, String.class, "consigneePhone", false, "CONSIGNEE_PHONE");
        public final static Property GpsLongitude = new Property(16, String.class, "gpsLongitude", false, "GPS_LONGITUDE");
        public final static Property GpsLatitude = new Property(17, String.class, "gpsLatitude", false, "GPS_LATITUDE");
        public final static Property OrgCode = new Property(18, String.class, "orgCode", false, "ORG_CODE");
        /**
         * State is a nullable Integer in an INTEGER column. Query conditions on it compare
         * numbers, unlike the TEXT-backed properties around it.
         */
        public final static Property EmpCode = new Property(19, String.class, "empCode", false, "EMP_CODE");
        public final static Property PackageName = new Property(20, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property PackageType = new Property(21, String.class, "packageType", false, "PACKAGE_TYPE");
        public final static Property PackageNumber = new Property(22, Integer.class, "packageNumber", false, "PACKAGE_NUMBER");
        public final static Property SendProvinceCode = new Property(23, String.class, "sendProvinceCode", false, "SEND_PROVINCE_CODE");
        public final static Property SendCityCode = new Property(24, String.class, "sendCityCode", false, "SEND_CITY_CODE");
        public final static Property SendCountyCode = new Property(25, String.class, "sendCountyCode", false, "SEND_COUNTY_CODE");
        public final static Property SendDetailAddress = new Property(26, String.class, "sendDetailAddress", false, "SEND_DETAIL_ADDRESS");
        public final static Property ReceiveProvinceCode = new Property(27, String.class, "receiveProvinceCode", false, "RECEIVE_PROVINCE_CODE");
        public final static Property ReceiveCityCode = new Property(28, String.class, "receiveCityCode", false, "RECEIVE_CITY_CODE");
        public final static Property ReceiveCountyCode = new Property(29, String.class, "receiveCountyCode", false, "RECEIVE_COUNTY_CODE");
        public final static Property ReceiveDetailAddress = new Property(30, String.class, "receiveDetailAddress", false, "RECEIVE_DETAIL_ADDRESS");
        /**
         * Length, Width and Height are String properties in TEXT columns. Ordering or range
         * conditions built on them compare text, not numbers: for example, "10" sorts before "9".
         */
        public final static Property Length = new Property(31, String.class, "length", false, "LENGTH");
        public final static Property Width = new Property(32, String.class, "width", false, "WIDTH");
        public final static Property Height = new Property(33, String.class, "height", false, "HEIGHT");
        public final static Property ScanType = new Property(34, String.class, "scanType", false, "SCAN_TYPE");
        /**
         * ScanDate and CrtTime are text columns, while Time (ordinal 49) is a Long in an INTEGER
         * column. Sorting on ScanDate therefore compares characters one by one.
         */
        public final static Property ScanDate = new Property(35, String.class, "scanDate", false, "SCAN_DATE");
        public final static Property TransType = new Property(36, String.class, "transType", false, "TRANS_TYPE");
        public final static Property NextSite = new Property(37, String.class, "nextSite", false, "NEXT_SITE");
        public final static Property RecArea = new Property(38, String.class, "recArea", false, "REC_AREA");
        /**
         * Weight, unlike the three dimensions above, is an Integer in an INTEGER column, so
         * conditions on it compare numerically.
         */
        public final static Property Weight = new Property(39, Integer.class, "weight", false, "WEIGHT");
        public final static Property CrtSite = new Property(40, String.class, "crtSite", false, "CRT_SITE");
        public final static Property CrtEmp = new Property(41, String.class, "crtEmp", false, "CRT_EMP");
        public final static Property CrtTime = new Property(42, String.class, "crtTime", false, "CRT_TIME");
        public final static Property Remark = new Property(43, String.class, "remark", false, "REMARK");
        public final static Property DataCode = new Property(44, String.class, "dataCode", false, "DATA_CODE");
        public final static Property ScanPic = new Property(45, String.class, "scanPic", false, "SCAN_PIC");
        public final static Property State = new Property(46, Integer.class, "state", false, "STATE");
        public final static Property CollectCode = new Property(47, String.class, "collectCode", false, "COLLECT_CODE");
        public final static Property SignMan = new Property(48, String.class, "signMan", false, "SIGN_MAN");
        /**
         * Time is the only Long property besides the key. It is read with getLong to match its
         * Long setter, whereas the Integer properties are read with getInt.
         */
        public final static Property Time = new Property(49, Long.class, "time", false, "TIME");
        public final static Property IdentityCodeType = new Property(50, String.class, "identityCodeType", false, "IDENTITY_CODE_TYPE");
        public final static Property IdentityCode = new Property(51, String.class, "identityCode", false, "IDENTITY_CODE");
        /**
         * Ordinal 52 is the last column. readEntity reads up to offset + 52, and bindValues binds
         * up to parameter 53.
         */
        public final static Property GpAddress = new Property(52, String.class, "gpAddress", false, "GP_ADDRESS");
    }


    /**
     * Creates the DAO from its configuration alone, with no DaoSession passed to the base class.
     */
    public ScanBaseDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands a DaoSession to the base class along with the configuration.
     */
    public ScanBaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true gives CREATE TABLE IF NOT EXISTS "SCAN_BASE" (...), which does
        // nothing when the table already exists. False gives CREATE TABLE "SCAN_BASE" (...), which
        // makes SQLite raise an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Names are double-quoted so SQLite reads them as identifiers even where they match SQL
        // words such as NAME or TIME. Columns must appear in Properties ordinal order, as the
        // trailing comments show. ID is INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL id on insert
        // gets a fresh row id that SQLite does not reuse from deleted rows. Every other column is
        // nullable and has no default.
        db.execSQL("CREATE TABLE " + constraint + "\"SCAN_BASE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"SCAN_CODE\" TEXT," + // 1: scanCode
                "\"ORDER_CODE\" TEXT," + // 2: orderCode
                "\"BILL_CODE\" TEXT," + // 3: billCode
                "\"CHECK_SOURCE\" INTEGER," + // 4: checkSource
                "\"USER_CARD_TYPE\" TEXT," + // 5: userCardType
                "\"USER_CARD_ID\" TEXT," + // 6: userCardId
                "\"CHECK_METHOD\" TEXT," + // 7: checkMethod
                "\"PAPERS_STREET\" TEXT," + // 8: papersStreet
                "\"GENDER\" INTEGER," + // 9: gender
                "\"NAME\" TEXT," + // 10: name
                "\"USER_TYPE\" INTEGER," + // 11: userType
                "\"PARTNER_ID\" TEXT," + // 12: partnerId
                "\"PARTNER_NAME\" TEXT," + // 13: partnerName
                "\"SEND_USER_PHONE\" TEXT," + // 14: sendUserPhone
                "\"CONSIGNEE_PHONE\" TEXT," + // 15: consigneePhone
                "\"GPS_LONGITUDE\" TEXT," + // 16: gpsLongitude
                "\"GPS_LATITUDE\" TEXT," + // 17: gpsLatitude
                "\"ORG_CODE\" TEXT," + // 18: orgCode
                "\"EMP_CODE\" TEXT," + // 19: empCode
                "\"PACKAGE_NAME\" TEXT," + // 20: packageName
                "\"PACKAGE_TYPE\" TEXT," + // 21: packageType
                "\"PACKAGE_NUMBER\" INTEGER," + // 22: packageNumber
                "\"SEND_PROVINCE_CODE\" TEXT," + // 23: sendProvinceCode
                "\"SEND_CITY_CODE\" TEXT," + // 24: sendCityCode
                "\"SEND_COUNTY_CODE\" TEXT," + // 25: sendCountyCode
                "\"SEND_DETAIL_ADDRESS\" TEXT," + // 26: sendDetailAddress
                "\"RECEIVE_PROVINCE_CODE\" TEXT," + // 27: receiveProvinceCode
                "\"RECEIVE_CITY_CODE\" TEXT," + // 28: receiveCityCode
                "\"RECEIVE_COUNTY_CODE\" TEXT," + // 29: receiveCountyCode
                "\"RECEIVE_DETAIL_ADDRESS\" TEXT," + // 30: receiveDetailAddress
                "\"LENGTH\" TEXT," + // 31: length
                "\"WIDTH\" TEXT," + // 32: width
                "\"HEIGHT\" TEXT," + // 33: height
                "\"SCAN_TYPE\" TEXT," + // 34: scanType
                "\"SCAN_DATE\" TEXT," + // 35: scanDate
                "\"TRANS_TYPE\" TEXT," + // 36: transType
                "\"NEXT_SITE\" TEXT," + // 37: nextSite
                "\"REC_AREA\" TEXT," + // 38: recArea
                "\"WEIGHT\" INTEGER," + // 39: weight
                "\"CRT_SITE\" TEXT," + // 40: crtSite
                "\"CRT_EMP\" TEXT," + // 41: crtEmp
                "\"CRT_TIME\" TEXT," + // 42: crtTime
                "\"REMARK\" TEXT," + // 43: remark
                "\"DATA_CODE\" TEXT," + // 44: dataCode
                "\"SCAN_PIC\" TEXT," + // 45: scanPic
                "\"STATE\" INTEGER," + // 46: state
                "\"COLLECT_CODE\" TEXT," + // 47: collectCode
                "\"SIGN_MAN\" TEXT," + // 48: signMan
                "\"TIME\" INTEGER," + // 49: time
                "\"IDENTITY_CODE_TYPE\" TEXT," + // 50: identityCodeType
                "\"IDENTITY_CODE\" TEXT," + // 51: identityCode
                "\"GP_ADDRESS\" TEXT);"); // 52: gpAddress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: ifExists true yields DROP TABLE IF EXISTS "SCAN_BASE", which is a no-op when
        // the table is absent. False yields DROP TABLE "SCAN_BASE", which fails in that case.
        // Either way, a successful drop removes every stored row together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCAN_BASE\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into a greenDAO DatabaseStatement. Each parameter index is the property
     * ordinal plus one, because SQLite parameters start at 1: Id (ordinal 0) goes to parameter 1,
     * and GpAddress (ordinal 52) goes to parameter 53. The bindings must stay identical to the
     * SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ScanBase entity) {
        // Clearing first is what makes a null field end up as SQL NULL. Each null field below is
        // simply skipped, so without this call a reused statement would still hold the value bound
        // for a previous entity.
        stmt.clearBindings();
 
        // A null id is left unbound, so the insert writes NULL into ID and SQLite assigns the row
        // id. A non-null id is written as given, and inserting an id that already exists breaks
        // the primary-key constraint.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String scanCode = entity.getScanCode();
        if (scanCode != null) {
            stmt.bindString(2, scanCode);
        }
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(3, orderCode);
        }
 
        String billCode = entity.getBillCode();
        if (billCode != null) {
            stmt.bindString(4, billCode);
        }
 
        // Integer values go through bindLong, which takes a long, so the Integer is unboxed and
        // widened. For example, checkSource 3 is stored as the integer 3 in parameter 5.
        Integer checkSource = entity.getCheckSource();
        if (checkSource != null) {
            stmt.bindLong(5, checkSource);
        }
 
        String userCardType = entity.getUserCardType();
        if (userCardType != null) {
            stmt.bindString(6, userCardType);
        }
 
        String userCardId = entity.getUserCardId();
        if (userCardId != null) {
            stmt.bindString(7, userCardId);
        }
 
        String checkMethod = entity.getCheckMethod();
        if (checkMethod != null) {
            stmt.bindString(8, checkMethod);
        }
 
        String papersStreet = entity.getPapersStreet();
        if (papersStreet != null) {
            stmt.bindString(9, papersStreet);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(10, gender);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
 
        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(12, userType);
        }
 
        String partnerId = entity.getPartnerId();
        if (partnerId != null) {
            stmt.bindString(13, partnerId);
        }
 
        String partnerName = entity.getPartnerName();
        if (partnerName != null) {
            stmt.bindString(14, partnerName);
        }
 
        String sendUserPhone = entity.getSendUserPhone();
        if (sendUserPhone != null) {
            stmt.bindString(15, sendUserPhone);
        }
 
        String consigneePhone = entity.getConsigneePhone();
        if (consigneePhone != null) {
            stmt.bindString(16, consigneePhone);
        }
 
        String gpsLongitude = entity.getGpsLongitude();
        if (gpsLongitude != null) {
            stmt.bindString(17, gpsLongitude);
        }
 
        String gpsLatitude = entity.getGpsLatitude();
        if (gpsLatitude != null) {
            stmt.bindString(18, gpsLatitude);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(19, orgCode);
        }
 
        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(20, empCode);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(21, packageName);
        }
 
        String packageType = entity.getPackageType();
        if (packageType != null) {
            stmt.bindString(22, packageType);
        }
 
        Integer packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindLong(23, packageNumber);
        }
 
        String sendProvinceCode = entity.getSendProvinceCode();
        if (sendProvinceCode != null) {
            stmt.bindString(24, sendProvinceCode);
        }
 
        String sendCityCode = entity.getSendCityCode();
        if (sendCityCode != null) {
            stmt.bindString(25, sendCityCode);
        }
 
        String sendCountyCode = entity.getSendCountyCode();
        if (sendCountyCode != null) {
            stmt.bindString(26, sendCountyCode);
        }
 
        String sendDetailAddress = entity.getSendDetailAddress();
        if (sendDetailAddress != null) {
            stmt.bindString(27, sendDetailAddress);
        }
 
        String receiveProvinceCode = entity.getReceiveProvinceCode();
        if (receiveProvinceCode != null) {
            stmt.bindString(28, receiveProvinceCode);
        }
 
        String receiveCityCode = entity.getReceiveCityCode();
        if (receiveCityCode != null) {
            stmt.bindString(29, receiveCityCode);
        }
 
        String receiveCountyCode = entity.getReceiveCountyCode();
        if (receiveCountyCode != null) {
            stmt.bindString(30, receiveCountyCode);
        }
 
        String receiveDetailAddress = entity.getReceiveDetailAddress();
        if (receiveDetailAddress != null) {
            stmt.bindString(31, receiveDetailAddress);
        }
 
        // The dimensions are bound as the exact text the getters return, with no parsing, trimming
        // or range check.
        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(32, length);
        }
 
        String width = entity.getWidth();
        if (width != null) {
            stmt.bindString(33, width);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(34, height);
        }
 
        String scanType = entity.getScanType();
        if (scanType != null) {
            stmt.bindString(35, scanType);
        }
 
        String scanDate = entity.getScanDate();
        if (scanDate != null) {
            stmt.bindString(36, scanDate);
        }
 
        String transType = entity.getTransType();
        if (transType != null) {
            stmt.bindString(37, transType);
        }
 
        String nextSite = entity.getNextSite();
        if (nextSite != null) {
            stmt.bindString(38, nextSite);
        }
 
        String recArea = entity.getRecArea();
        if (recArea != null) {
            stmt.bindString(39, recArea);
        }
 
        // Weight binds as an integer in parameter 40. For example, 12 is stored as the number 12,
        // whereas the dimensions above are stored as text.
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(40, weight);
        }
 
        String crtSite = entity.getCrtSite();
        if (crtSite != null) {
            stmt.bindString(41, crtSite);
        }
 
        String crtEmp = entity.getCrtEmp();
        if (crtEmp != null) {
            stmt.bindString(42, crtEmp);
        }
 
        String crtTime = entity.getCrtTime();
        if (crtTime != null) {
            stmt.bindString(43, crtTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(44, remark);
        }
 
        String dataCode = entity.getDataCode();
        if (dataCode != null) {
            stmt.bindString(45, dataCode);
        }
 
        String scanPic = entity.getScanPic();
        if (scanPic != null) {
            stmt.bindString(46, scanPic);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(47, state);
        }
 
        String collectCode = entity.getCollectCode();
        if (collectCode != null) {
            stmt.bindString(48, collectCode);
        }
 
        String signMan = entity.getSignMan();
        if (signMan != null) {
            stmt.bindString(49, signMan);
        }
 
        // time is a Long and is bound without narrowing. A value larger than the int maximum of
        // 2147483647 is stored intact here but could not be held by one of the Integer properties.
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(50, time);
        }
 
        String identityCodeType = entity.getIdentityCodeType();
        if (identityCodeType != null) {
            stmt.bindString(51, identityCodeType);
        }
 
        String identityCode = entity.getIdentityCode();
        if (identityCode != null) {
            stmt.bindString(52, identityCode);
        }
 
        // Last binding: ordinal 52 goes to parameter 53. A new column would need parameter 54 here
        // and in the overload below.
        String gpAddress = entity.getGpAddress();
        if (gpAddress != null) {
            stmt.bindString(53, gpAddress);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload above, but written for Android's
     * SQLiteStatement type. A change to one overload must be copied to the other, or the two
     * statement types will write different rows for the same entity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ScanBase entity) {
        // As in the other overload, a parameter is left NULL for a null getter result only because
        // this call has cleared the earlier bindings.
        stmt.clearBindings();
 
        // A null id stays unbound so SQLite assigns one on insert; a set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String scanCode = entity.getScanCode();
        if (scanCode != null) {
            stmt.bindString(2, scanCode);
        }
 
        String orderCode = entity.getOrderCode();
        if (orderCode != null) {
            stmt.bindString(3, orderCode);
        }
 
        String billCode = entity.getBillCode();
        if (billCode != null) {
            stmt.bindString(4, billCode);
        }
 
        Integer checkSource = entity.getCheckSource();
        if (checkSource != null) {
            stmt.bindLong(5, checkSource);
        }
 
        String userCardType = entity.getUserCardType();
        if (userCardType != null) {
            stmt.bindString(6, userCardType);
        }
 
        String userCardId = entity.getUserCardId();
        if (userCardId != null) {
            stmt.bindString(7, userCardId);
        }
 
        String checkMethod = entity.getCheckMethod();
        if (checkMethod != null) {
            stmt.bindString(8, checkMethod);
        }
 
        String papersStreet = entity.getPapersStreet();
        if (papersStreet != null) {
            stmt.bindString(9, papersStreet);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(10, gender);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
 
        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(12, userType);
        }
 
        String partnerId = entity.getPartnerId();
        if (partnerId != null) {
            stmt.bindString(13, partnerId);
        }
 
        String partnerName = entity.getPartnerName();
        if (partnerName != null) {
            stmt.bindString(14, partnerName);
        }
 
        String sendUserPhone = entity.getSendUserPhone();
        if (sendUserPhone != null) {
            stmt.bindString(15, sendUserPhone);
        }
 
        String consigneePhone = entity.getConsigneePhone();
        if (consigneePhone != null) {
            stmt.bindString(16, consigneePhone);
        }
 
        String gpsLongitude = entity.getGpsLongitude();
        if (gpsLongitude != null) {
            stmt.bindString(17, gpsLongitude);
        }
 
        String gpsLatitude = entity.getGpsLatitude();
        if (gpsLatitude != null) {
            stmt.bindString(18, gpsLatitude);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(19, orgCode);
        }
 
        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(20, empCode);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(21, packageName);
        }
 
        String packageType = entity.getPackageType();
        if (packageType != null) {
            stmt.bindString(22, packageType);
        }
 
        Integer packageNumber = entity.getPackageNumber();
        if (packageNumber != null) {
            stmt.bindLong(23, packageNumber);
        }
 
        String sendProvinceCode = entity.getSendProvinceCode();
        if (sendProvinceCode != null) {
            stmt.bindString(24, sendProvinceCode);
        }
 
        String sendCityCode = entity.getSendCityCode();
        if (sendCityCode != null) {
            stmt.bindString(25, sendCityCode);
        }
 
        String sendCountyCode = entity.getSendCountyCode();
        if (sendCountyCode != null) {
            stmt.bindString(26, sendCountyCode);
        }
 
        String sendDetailAddress = entity.getSendDetailAddress();
        if (sendDetailAddress != null) {
            stmt.bindString(27, sendDetailAddress);
        }
 
        String receiveProvinceCode = entity.getReceiveProvinceCode();
        if (receiveProvinceCode != null) {
            stmt.bindString(28, receiveProvinceCode);
        }
 
        String receiveCityCode = entity.getReceiveCityCode();
        if (receiveCityCode != null) {
            stmt.bindString(29, receiveCityCode);
        }
 
        String receiveCountyCode = entity.getReceiveCountyCode();
        if (receiveCountyCode != null) {
            stmt.bindString(30, receiveCountyCode);
        }
 
        String receiveDetailAddress = entity.getReceiveDetailAddress();
        if (receiveDetailAddress != null) {
            stmt.bindString(31, receiveDetailAddress);
        }
 
        String length = entity.getLength();
        if (length != null) {
            stmt.bindString(32, length);
        }
 
        String width = entity.getWidth();
        if (width != null) {
            stmt.bindString(33, width);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(34, height);
        }
 
        String scanType = entity.getScanType();
        if (scanType != null) {
            stmt.bindString(35, scanType);
        }
 
        String scanDate = entity.getScanDate();
        if (scanDate != null) {
            stmt.bindString(36, scanDate);
        }
 
        String transType = entity.getTransType();
        if (transType != null) {
            stmt.bindString(37, transType);
        }
 
        String nextSite = entity.getNextSite();
        if (nextSite != null) {
            stmt.bindString(38, nextSite);
        }
 
        String recArea = entity.getRecArea();
        if (recArea != null) {
            stmt.bindString(39, recArea);
        }
 
        // Weight is bound with bindLong into parameter 40, matching its INTEGER column.
        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(40, weight);
        }
 
        String crtSite = entity.getCrtSite();
        if (crtSite != null) {
            stmt.bindString(41, crtSite);
        }
 
        String crtEmp = entity.getCrtEmp();
        if (crtEmp != null) {
            stmt.bindString(42, crtEmp);
        }
 
        String crtTime = entity.getCrtTime();
        if (crtTime != null) {
            stmt.bindString(43, crtTime);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(44, remark);
        }
 
        String dataCode = entity.getDataCode();
        if (dataCode != null) {
            stmt.bindString(45, dataCode);
        }
 
        String scanPic = entity.getScanPic();
        if (scanPic != null) {
            stmt.bindString(46, scanPic);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(47, state);
        }
 
        String collectCode = entity.getCollectCode();
        if (collectCode != null) {
            stmt.bindString(48, collectCode);
        }
 
        String signMan = entity.getSignMan();
        if (signMan != null) {
            stmt.bindString(49, signMan);
        }
 
        // time uses bindLong directly because it is already a Long, so no widening happens, unlike
        // the Integer fields.
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(50, time);
        }
 
        String identityCodeType = entity.getIdentityCodeType();
        if (identityCodeType != null) {
            stmt.bindString(51, identityCodeType);
        }
 
        String identityCode = entity.getIdentityCode();
        if (identityCode != null) {
            stmt.bindString(52, identityCode);
        }
 
        // Parameter 53 is the last one bound, matching GP_ADDRESS as the last column in
        // createTable.
        String gpAddress = entity.getGpAddress();
        if (gpAddress != null) {
            stmt.bindString(53, gpAddress);
        }
    }

    /**
     * Reads only the primary key from column offset + 0, the same position where readEntity reads
     * id. isNull is checked first because getLong returns a primitive and cannot express a missing
     * value; a NULL ID therefore comes back as null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new ScanBase from the current cursor row. offset is the index of that row's ID
     * column, so the 53 entity columns can start anywhere in a wider result. With offset 0, id is
     * column 0 and gpAddress is column 52; with offset 10, they are columns 10 and 62. Each column
     * is tested with isNull first, because getString, getInt and getLong cannot return null for a
     * boxed field.
     */
    @Override
    public ScanBase readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally in ordinal order, so they must match the order of the
        // ScanBase constructor parameters. Two String arguments in swapped places would still
        // compile but would fill the wrong fields.
        ScanBase entity = new ScanBase( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scanCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orderCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // billCode
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // checkSource
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userCardType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userCardId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // checkMethod
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // papersStreet
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // gender
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // name
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // userType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // partnerId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // partnerName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sendUserPhone
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // consigneePhone
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // gpsLongitude
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // gpsLatitude
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // orgCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // empCode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // packageName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // packageType
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // packageNumber
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // sendProvinceCode
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // sendCityCode
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // sendCountyCode
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // sendDetailAddress
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // receiveProvinceCode
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // receiveCityCode
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // receiveCountyCode
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // receiveDetailAddress
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // length
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // width
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // height
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // scanType
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // scanDate
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // transType
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // nextSite
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // recArea
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // weight
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // crtSite
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // crtEmp
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // crtTime
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // remark
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // dataCode
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // scanPic
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // state
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // collectCode
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // signMan
            cursor.isNull(offset + 49) ? null : cursor.getLong(offset + 49), // time
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // identityCodeType
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // identityCode
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52) // gpAddress
        );
        // The row's values are now held by this new object; the cursor can move on without
        // affecting it.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the row at offset, using the same column
     * positions as the constructor form above. Every field is overwritten, and NULL columns set
     * the field to null, so nothing set on the entity beforehand survives.
     */
    @Override
    public void readEntity(Cursor cursor, ScanBase entity, int offset) {
        // The id is overwritten too, so the entity takes on the identity of whichever row the
        // cursor is on, even if it previously had a different id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScanCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBillCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Integer columns are read with getInt to match their Integer setters; time further down
        // uses getLong to match its Long setter.
        entity.setCheckSource(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUserCardType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserCardId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCheckMethod(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPapersStreet(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGender(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPartnerId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPartnerName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSendUserPhone(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setConsigneePhone(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGpsLongitude(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGpsLatitude(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOrgCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEmpCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPackageName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPackageType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPackageNumber(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setSendProvinceCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setSendCityCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSendCountyCode(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setSendDetailAddress(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setReceiveProvinceCode(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setReceiveCityCode(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setReceiveCountyCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setReceiveDetailAddress(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        // Dimensions come back as the stored text, unchanged and unparsed.
        entity.setLength(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setWidth(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setHeight(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setScanType(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setScanDate(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setTransType(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setNextSite(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setRecArea(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setWeight(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setCrtSite(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setCrtEmp(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setCrtTime(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setRemark(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setDataCode(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setScanPic(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setState(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setCollectCode(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setSignMan(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        // time is read as a long, so a large stored value comes back whole.
        entity.setTime(cursor.isNull(offset + 49) ? null : cursor.getLong(offset + 49));
        entity.setIdentityCodeType(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setIdentityCode(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        // Last column, offset + 52. A new column would be read at offset + 53 and would need
        // matching changes in the constructor form, both bindValues overloads, Properties and
        // createTable.
        entity.setGpAddress(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
     }
    
    /**
     * Receives the row id of the row just inserted. Because ID is declared INTEGER PRIMARY KEY,
     * the row id is the ID value itself, so storing it gives the entity the same key as its row.
     * For example, inserting an entity with a null id into a table whose largest id ever used is
     * 41 sets the entity's id to 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(ScanBase entity, long rowId) {
        // The id is set even when the entity already had one; in that case the row id equals the
        // id that was bound, so the value does not change.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id, or null when the entity itself is null or has no id yet. A null key
     * marks an entity that has no row assigned through this DAO.
     */
    @Override
    public Long getKey(ScanBase entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity has an id. Unlike getKey, it reads the entity directly, so it
     * requires a non-null entity.
     */
    @Override
    public boolean hasKey(ScanBase entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class update stored ScanBase rows instead of treating them as
     * insert-only.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
