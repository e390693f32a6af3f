/*
 * Maps DaoInfo objects to rows of the SQLite table DAO_INFO through greenDAO's AbstractDao, with a
 * Long primary key in the _id column. The Properties ordinals, the column list in createTable, the
 * one-based parameter indexes in both bindValues overloads and the cursor offsets in both
 * readEntity methods all follow one fixed order of 44 columns, so a column must be added or moved
 * in all of them at once. On write, bindValues copies each non-null getter into the statement and
 * leaves nulls unbound; on read, readEntity turns NULL columns back into null fields. After an
 * insert, updateKeyAfterInsert stores the new row id on the entity so that getKey and hasKey can
 * see it.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.uc56.ucexpress.beans.dao.DaoInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DAO_INFO".
 */
public class DaoInfoDao extends AbstractDao<DaoInfo, Long> {

    /**
     * Table name handed to the base class and query code. createTable and dropTable spell the
     * quoted name out literally, so renaming the table means changing this constant and both SQL
     * strings.
     */
    public static final String TABLENAME = "DAO_INFO";

    /**
     * Properties of entity DaoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, a primary-key flag and the
         * column name. The ordinal equals the cursor offset used in readEntity and is one less
         * than the parameter index used in bindValues, e.g. Phone has ordinal 1, is read at offset
         * + 1 and is bound at index 2. Only Id is flagged as primary key, and it maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property EmpCode = new Property(3, String.class, "empCode", false, "EMP_CODE");
        public final static Property OrgCode = new Property(4, String.class, "orgCode", false, "ORG_CODE");
        public final static Property OrgName = new Property(5, String.class, "orgName", false, "ORG_NAME");
        public final static Property EmpName = new Property(6, String.class, "empName", false, "EMP_NAME");
        public final static Property EncryptKey = new Property(7, String.class, "encryptKey", false, "ENCRYPT_KEY");
        /**
         * Declared as Integer, so a missing device id is stored as NULL rather than 0; bindValues
         * writes it with bindLong and readEntity reads it back with getInt.
         */
        public final static Property DeviceId = new Property(8, Integer.class, "deviceId", false, "DEVICE_ID");
        /**
         * SQLite has no boolean type, so this Boolean is kept in an INTEGER column as 1 or 0, and
         * NULL when the field is null.
         */
        public final static Property IsSavePassword = new Property(9, Boolean.class, "isSavePassword", false, "IS_SAVE_PASSWORD");
        public final static Property EmpId = new Property(10, String.class, "empId", false, "EMP_ID");
        public final static Property OrgId = new Property(11, String.class, "orgId", false, "ORG_ID");
        public final static Property WxUrl = new Property(12, String.class, "wxUrl", false, "WX_URL");
        public final static Property SignFlag = new Property(13, String.class, "signFlag", false, "SIGN_FLAG");
        /**
         * From here on, the Property constants use lower-case identifiers such as wxQrcodeUrl;
         * query code must refer to them by exactly these names.
         */
        public final static Property wxQrcodeUrl = new Property(14, String.class, "wxQrcodeUrl", false, "WX_QRCODE_URL");
        public final static Property wxQrcodeContent = new Property(15, String.class, "wxQrcodeContent", false, "WX_QRCODE_CONTENT");
        public final static Property empIsRealFlag = new Property(16, String.class, "empIsRealFlag", false, "EMP_IS_REAL_FLAG");
        public final static Property isBillChange = new Property(17, String.class, "isBillChange", false, "IS_BILL_CHANGE");
        public final static Property omgOrgId = new Property(18, String.class, "omgOrgId", false, "OMG_ORG_ID");
        public final static Property omgOrgName = new Property(19, String.class, "omgOrgName", false, "OMG_ORG_NAME");
        public final static Property omgEmpId = new Property(20, String.class, "omgEmpId", false, "OMG_EMP_ID");
        public final static Property omgEmpCode = new Property(21, String.class, "omgEmpCode", false, "OMG_EMP_CODE");
        public final static Property omgEmpName = new Property(22, String.class, "omgEmpName", false, "OMG_EMP_NAME");
        public final static Property omgOrgCode = new Property(23, String.class, "omgOrgCode", false, "OMG_ORG_CODE");
        public final static Property sendProvince = new Property(24, String.class, "sendProvince", false, "SEND_PROVINCE");
        public final static Property sendProvinceCode = new Property(25, String.class, "sendProvinceCode", false, "SEND_PROVINCE_CODE");
        public final static Property threeSegmentCode = new Property(26, String.class, "threeSegmentCode", false, "THREE_SEGMENT_CODE");
        public final static Property socketId = new Property(27, String.class, "socketId", false, "SOCKET_ID");
        /**
         * The column name here must match the createTable string character for character, since
         * greenDAO builds SQL from this string.
         */
        public final static Property omgOtherOrgIdStr = new Property(28, String.class, "omgOtherOrgIdStr", false, "OMG_OTHER_ORGIDSTR");
        public final static Property omgOrgType = new Property(29, String.class, "omgOrgType", false, "OMG_ORG_TYPE");
        public final static Property hrEmpCode = new Property(30, String.class, "hrEmpCode", false, "HR_EMP_CODE");
        public final static Property comeCode = new Property(31, String.class, "comeCode", false, "COME_CODE");
        public final static Property qkAccOrgCode = new Property(32, String.class, "qkAccOrgCode", false, "QK_ACCORGCODE");
        /**
         * Second Integer-typed field after DeviceId; it is bound with bindLong and read with
         * getInt, unlike the surrounding String fields.
         */
        public final static Property positionFlag = new Property(33, Integer.class, "positionFlag", false, "POSITION_FLAG");
        public final static Property ymEmpCode = new Property(34, String.class, "ymEmpCode", false, "YM_EMPCODE");
        public final static Property handlePersonCode = new Property(35, String.class, "handlePersonCode", false, "HANDLE_PERSON_CODE");
        public final static Property handlePersonName = new Property(36, String.class, "handlePersonName", false, "HANDLE_PERSON_NAME");

        /**
         * Ordinals 37 to 43 continue the same sequence; any new field has to take ordinal 44,
         * column index 45 in bindValues and constructor position 45 in readEntity.
         */
        public final static Property financeOrgCode = new Property(37, String.class, "financeOrgCode", false, "FINANCE_ORG_CODE");
        public final static Property financeOrgName = new Property(38, String.class, "financeOrgName", false, "FINANCE_ORG_NAME");

        public final static Property financeCenterOrgCode = new Property(39, String.class, "financeCenterOrgCode", false, "FINANCE_CENTER_ORG_CODE");
        public final static Property financeCenterOrgName = new Property(40, String.class, "financeCenterOrgName", false, "FINANCE_CENTER_ORG_NAME");


        /**
         * The last three properties close the column list; BusinessFlag with ordinal 43 is the
         * final column in createTable, and its bind index is 44.
         */
        public final static Property orgSource = new Property(41, String.class, "orgSource", false, "ORG_SOURCE");
        public final static Property orgStatus = new Property(42, String.class, "orgStatus", false, "ORG_STATUS");
        public final static Property businessFlag = new Property(43, String.class, "businessFlag", false, "BUSINESS_FLAG");

    }


    /**
     * Builds the DAO without a session; the base class then works from the config alone.
     */
    public DaoInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO tied to a DaoSession, which the base class can use for session-level features
     * such as the identity scope held in the config.
     */
    public DaoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already holds the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here defines the physical layout that readEntity's offsets depend on. "_id"
        // INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, so inserting a NULL id
        // lets SQLite pick the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"DAO_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PHONE\" TEXT," + // 1: phone
                "\"PASSWORD\" TEXT," + // 2: password
                "\"EMP_CODE\" TEXT," + // 3: empCode
                "\"ORG_CODE\" TEXT," + // 4: orgCode
                "\"ORG_NAME\" TEXT," + // 5: orgName
                "\"EMP_NAME\" TEXT," + // 6: empName
                "\"ENCRYPT_KEY\" TEXT," + // 7: encryptKey
                "\"DEVICE_ID\" INTEGER," + // 8: deviceId
                "\"IS_SAVE_PASSWORD\" INTEGER," + // 9: isSavePassword
                "\"EMP_ID\" TEXT," + // 10: empId
                "\"ORG_ID\" TEXT," + // 11: orgId
                "\"WX_URL\" TEXT," + // 12: wxUrl
                "\"SIGN_FLAG\" TEXT," + // 13: signFlag
                "\"WX_QRCODE_URL\" TEXT," + // 14: wxQrcodeUrl
                "\"WX_QRCODE_CONTENT\" TEXT," + // 15: wxQrcodeContent
                "\"EMP_IS_REAL_FLAG\" TEXT," + // 16: empIsRealFlag
                "\"IS_BILL_CHANGE\" TEXT," + // 17: isBillChange
                "\"OMG_ORG_ID\" TEXT," + // 18: omgOrgId
                "\"OMG_ORG_NAME\" TEXT," + // 19: omgOrgName
                "\"OMG_EMP_ID\" TEXT," + // 20: omgEmpId
                "\"OMG_EMP_CODE\" TEXT," + // 21: omgEmpCode
                "\"OMG_EMP_NAME\" TEXT," + // 22: omgEmpName
                "\"OMG_ORG_CODE\" TEXT," + // 23: omgOrgCode
                "\"SEND_PROVINCE\" TEXT," + // 24: sendProvince
                "\"SEND_PROVINCE_CODE\" TEXT," + // 25: sendProvinceCode
                "\"THREE_SEGMENT_CODE\" TEXT," + // 26: threeSegmentCode
                "\"SOCKET_ID\" TEXT," + // 27: socketId
                "\"OMG_OTHER_ORGIDSTR\" TEXT," + // 28: omgOtherOrgIdStr
                "\"OMG_ORG_TYPE\" TEXT," + // 29: omgOrgType
                "\"HR_EMP_CODE\" TEXT," + // 30: hrEmpCode
                "\"COME_CODE\" TEXT," + // 31: comeCode
                "\"QK_ACCORGCODE\" TEXT," + // 32: qkAccOrgCode
                "\"POSITION_FLAG\" INTEGER," + // 33: positionFlag
                "\"YM_EMPCODE\" TEXT," + // 34: ymEmpCode
                "\"HANDLE_PERSON_CODE\" TEXT," + // 35: handlePersonCode
                "\"HANDLE_PERSON_NAME\" TEXT," + // 36: handlePersonName
                "\"FINANCE_ORG_CODE\" TEXT," + // 37: financeOrgCode
                "\"FINANCE_ORG_NAME\" TEXT," + // 38: financeOrgName
                "\"FINANCE_CENTER_ORG_CODE\" TEXT," + // 39: financeCenterOrgCode
                "\"FINANCE_CENTER_ORG_NAME\" TEXT," + // 40: financeCenterOrgName

                "\"ORG_SOURCE\" TEXT," + // 41: orgSource
                "\"ORG_STATUS\" TEXT," + // 42: orgStatus
                "\"BUSINESS_FLAG\" TEXT);"); // 43: businessFlag
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true
        // the statement is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DaoInfo entity) {
        // Statements are reused across entities and null fields below are skipped rather than
        // bound, so clearing first is what stops a value from the previous entity leaking into
        // this row; after clearing, every parameter that is not bound is NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the row id, which
        // updateKeyAfterInsert then writes back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each remaining block binds at the column's ordinal plus one because statement parameters
        // are one-based; phone has ordinal 1 and goes to index 2.
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(4, empCode);
        }

        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(5, orgCode);
        }

        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(6, orgName);
        }

        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(7, empName);
        }

        String encryptKey = entity.getEncryptKey();
        if (encryptKey != null) {
            stmt.bindString(8, encryptKey);
        }

        Integer deviceId = entity.getDeviceId();
        if (deviceId != null) {
            // The Integer is widened to long for bindLong; readEntity narrows it back with getInt,
            // which keeps values within the int range.
            stmt.bindLong(9, deviceId);
        }

        Boolean isSavePassword = entity.getIsSavePassword();
        if (isSavePassword != null) {
            // Maps true to 1 and false to 0; readEntity turns any non-zero value back into true,
            // so 1 round-trips to true and 0 to false.
            stmt.bindLong(10, isSavePassword ? 1L : 0L);
        }

        String empId = entity.getEmpId();
        if (empId != null) {
            stmt.bindString(11, empId);
        }

        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(12, orgId);
        }

        String wxUrl = entity.getWxUrl();
        if (wxUrl != null) {
            stmt.bindString(13, wxUrl);
        }

        String signFlag = entity.getSignFlag();
        if (signFlag != null) {
            stmt.bindString(14, signFlag);
        }

        String wxQrcodeUrl = entity.getWxQrcodeUrl();
        if (wxQrcodeUrl != null) {
            stmt.bindString(15, wxQrcodeUrl);
        }

        String wxQrcodeContent = entity.getWxQrcodeContent();
        if (wxQrcodeContent != null) {
            stmt.bindString(16, wxQrcodeContent);
        }

        String empIsRealFlag = entity.getEmpIsRealFlag();
        if (empIsRealFlag != null) {
            stmt.bindString(17, empIsRealFlag);
        }

        String isBillChange = entity.getIsBillChange();
        if (isBillChange != null) {
            stmt.bindString(18, isBillChange);
        }

        String omgOrgId = entity.getOmgOrgId();
        if (omgOrgId != null) {
            stmt.bindString(19, omgOrgId);
        }

        String omgOrgName = entity.getOmgOrgName();
        if (omgOrgName != null) {
            stmt.bindString(20, omgOrgName);
        }

        String omgEmpId = entity.getOmgEmpId();
        if (omgEmpId != null) {
            stmt.bindString(21, omgEmpId);
        }

        String omgEmpCode = entity.getOmgEmpCode();
        if (omgEmpCode != null) {
            stmt.bindString(22, omgEmpCode);
        }

        String omgEmpName = entity.getOmgEmpName();
        if (omgEmpName != null) {
            stmt.bindString(23, omgEmpName);
        }

        String omgOrgCode = entity.getOmgOrgCode();
        if (omgOrgCode != null) {
            stmt.bindString(24, omgOrgCode);
        }

        String sendProvince = entity.getSendProvince();
        if (sendProvince != null) {
            stmt.bindString(25, sendProvince);
        }

        String sendProvinceCode = entity.getSendProvinceCode();
        if (sendProvinceCode != null) {
            stmt.bindString(26, sendProvinceCode);
        }

        String threeSegmentCode = entity.getThreeSegmentCode();
        if (threeSegmentCode != null) {
            stmt.bindString(27, threeSegmentCode);
        }

        String socketId = entity.getSocketId();
        if (socketId != null) {
            stmt.bindString(28, socketId);
        }

        String omgOtherOrgIdStr = entity.getOmgOtherOrgIdStr();
        if (omgOtherOrgIdStr != null) {
            stmt.bindString(29, omgOtherOrgIdStr);
        }

        String omgOrgType = entity.getOmgOrgType();
        if (omgOrgType != null) {
            stmt.bindString(30, omgOrgType);
        }

        String hrEmpCode = entity.getHrEmpCode();
        if (hrEmpCode != null) {
            stmt.bindString(31, hrEmpCode);
        }

        String comeCode = entity.getComeCode();
        if (comeCode != null) {
            stmt.bindString(32, comeCode);
        }

        String qkAccOrgCode = entity.getQkAccOrgCode();
        if (qkAccOrgCode != null) {
            stmt.bindString(33, qkAccOrgCode);
        }

        Integer positionFlag = entity.getPositionFlag();
        if (positionFlag != null) {
            // positionFlag is the other Integer field and is bound as a long, the same way
            // deviceId is.
            stmt.bindLong(34, positionFlag);
        }

        String ymEmpCode = entity.getYmEmpCode();
        if (ymEmpCode != null) {
            stmt.bindString(35, ymEmpCode);
        }

       String handlePersonCode = entity.getHandlePersonCode();
        if (handlePersonCode != null) {
            stmt.bindString(36, handlePersonCode);
        }

        String handlePersonName = entity.getHandlePersonName();
        if (handlePersonName != null) {
            stmt.bindString(37, handlePersonName);
        }

        String financeOrgCode = entity.getFinanceOrgCode();
        if (financeOrgCode != null) {
            // From index 38 to 44 the pattern continues unchanged; each index here must stay equal
            // to the ordinal of the matching Property plus one.
            stmt.bindString(38, financeOrgCode);
        }

          String financeOrgName = entity.getFinanceOrgName();
        if (financeOrgName != null) {
            stmt.bindString(39, financeOrgName);
        }


        String financeCenterOrgCode = entity.getFinanceCenterOrgCode();
        if (financeCenterOrgCode != null) {
            stmt.bindString(40, financeCenterOrgCode);
        }

          String financeCenterOrgName = entity.getFinanceCenterOrgName();
        if (financeCenterOrgName != null) {
            stmt.bindString(41, financeCenterOrgName);
        }


        String orgSource = entity.getOrgSource();
        if (orgSource != null) {
            stmt.bindString(42, orgSource);
        }

        String orgStatus = entity.getOrgStatus();
        if (orgStatus != null) {
            stmt.bindString(43, orgStatus);
        }

        String businessFlag = entity.getBusinessFlag();
        if (businessFlag != null) {
            // Index 44 is the last parameter and corresponds to BUSINESS_FLAG, ordinal 43; the
            // insert statement therefore expects exactly 44 parameters.
            stmt.bindString(44, businessFlag);
        }

    }

    /**
     * Same binding as the DatabaseStatement overload but for the platform SQLiteStatement; both
     * overloads must bind the same fields at the same indexes, or inserts would differ by which
     * statement type the base class uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DaoInfo entity) {
        // Clearing is needed here for the same reason as in the other overload, because null
        // fields are left unbound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id as NULL so SQLite generates it on insert.
            stmt.bindLong(1, id);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String empCode = entity.getEmpCode();
        if (empCode != null) {
            stmt.bindString(4, empCode);
        }

        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(5, orgCode);
        }

        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(6, orgName);
        }

        String empName = entity.getEmpName();
        if (empName != null) {
            stmt.bindString(7, empName);
        }

        String encryptKey = entity.getEncryptKey();
        if (encryptKey != null) {
            stmt.bindString(8, encryptKey);
        }

        Integer deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(9, deviceId);
        }

        Boolean isSavePassword = entity.getIsSavePassword();
        if (isSavePassword != null) {
            // Boolean to 1 or 0, matching the encoding read back by readEntity.
            stmt.bindLong(10, isSavePassword ? 1L : 0L);
        }

        String empId = entity.getEmpId();
        if (empId != null) {
            stmt.bindString(11, empId);
        }

        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(12, orgId);
        }

        String wxUrl = entity.getWxUrl();
        if (wxUrl != null) {
            stmt.bindString(13, wxUrl);
        }

        String signFlag = entity.getSignFlag();
        if (signFlag != null) {
            stmt.bindString(14, signFlag);
        }

        String wxQrcodeUrl = entity.getWxQrcodeUrl();
        if (wxQrcodeUrl != null) {
            stmt.bindString(15, wxQrcodeUrl);
        }

        String wxQrcodeContent = entity.getWxQrcodeContent();
        if (wxQrcodeContent != null) {
            stmt.bindString(16, wxQrcodeContent);
        }

        String empIsRealFlag = entity.getEmpIsRealFlag();
        if (empIsRealFlag != null) {
            stmt.bindString(17, empIsRealFlag);
        }

        String isBillChange = entity.getIsBillChange();
        if (isBillChange != null) {
            stmt.bindString(18, isBillChange);
        }

        String omgOrgId = entity.getOmgOrgId();
        if (omgOrgId != null) {
            stmt.bindString(19, omgOrgId);
        }

        String omgOrgName = entity.getOmgOrgName();
        if (omgOrgName != null) {
            stmt.bindString(20, omgOrgName);
        }

        String omgEmpId = entity.getOmgEmpId();
        if (omgEmpId != null) {
            stmt.bindString(21, omgEmpId);
        }

        String omgEmpCode = entity.getOmgEmpCode();
        if (omgEmpCode != null) {
            stmt.bindString(22, omgEmpCode);
        }


        String omgEmpName = entity.getOmgEmpName();
        if (omgEmpName != null) {
            stmt.bindString(23, omgEmpName);
        }

        String omgOrgCode = entity.getOmgOrgCode();
        if (omgOrgCode != null) {
            stmt.bindString(24, omgOrgCode);
        }

        String sendProvince = entity.getSendProvince();
        if (sendProvince != null) {
            stmt.bindString(25, sendProvince);
        }

        String sendProvinceCode = entity.getSendProvinceCode();
        if (sendProvinceCode != null) {
            stmt.bindString(26, sendProvinceCode);
        }

        String threeSegmentCode = entity.getThreeSegmentCode();
        if (threeSegmentCode != null) {
            stmt.bindString(27, threeSegmentCode);
        }

        String socketId = entity.getSocketId();
        if (socketId != null) {
            stmt.bindString(28, socketId);
        }


        String omgOtherOrgIdStr = entity.getOmgOtherOrgIdStr();
        if (omgOtherOrgIdStr != null) {
            stmt.bindString(29, omgOtherOrgIdStr);
        }

        String omgOrgType = entity.getOmgOrgType();
        if (omgOrgType != null) {
            stmt.bindString(30, omgOrgType);
        }

        String hrEmpCode= entity.getHrEmpCode();
        if (hrEmpCode != null) {
            stmt.bindString(31, hrEmpCode);
        }

        String comeCode = entity.getComeCode();
        if (comeCode != null) {
            stmt.bindString(32, comeCode);
        }

        String qkAccOrgCode = entity.getQkAccOrgCode();
        if (qkAccOrgCode != null) {
            stmt.bindString(33, qkAccOrgCode);
        }

        Integer positionFlag = entity.getPositionFlag();
        if (positionFlag != null) {
            // Integer widened to long, read back with getInt.
            stmt.bindLong(34, positionFlag);
        }

         String ymEmpCode = entity.getYmEmpCode();
        if (ymEmpCode != null) {
            stmt.bindString(35, ymEmpCode);
        }

        String handlePersonCode = entity.getHandlePersonCode();
        if (handlePersonCode != null) {
            stmt.bindString(36, handlePersonCode);
        }

        String handlePersonName = entity.getHandlePersonName();
        if (handlePersonName != null) {
            stmt.bindString(37, handlePersonName);
        }

        String financeOrgCode = entity.getFinanceOrgCode();
        if (financeOrgCode != null) {
            stmt.bindString(38, financeOrgCode);
        }

        String financeOrgName = entity.getFinanceOrgName();
        if (financeOrgName != null) {
            stmt.bindString(39, financeOrgName);
        }


        String financeCenterOrgCode = entity.getFinanceCenterOrgCode();
        if (financeCenterOrgCode != null) {
            stmt.bindString(40, financeCenterOrgCode);
        }

        String financeCenterOrgName = entity.getFinanceCenterOrgName();
        if (financeCenterOrgName != null) {
            stmt.bindString(41, financeCenterOrgName);
        }


        String orgSource = entity.getOrgSource();
        if (orgSource != null) {
            stmt.bindString(42, orgSource);
        }

        String orgStatus = entity.getOrgStatus();
        if (orgStatus != null) {
            stmt.bindString(43, orgStatus);
        }

        String businessFlag = entity.getBusinessFlag();
        if (businessFlag != null) {
            // Final parameter; its index must stay in step with the DatabaseStatement overload
            // above.
            stmt.bindString(44, businessFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor row, which is 0 for a
        // plain query and larger when other columns come first. Returns null when _id is NULL,
        // e.g. offset 0 and a NULL first column give null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public DaoInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity by passing the 44 columns to the DaoInfo constructor in ordinal
        // order, so the argument order must match that constructor exactly. Every column is
        // checked with isNull first so that NULL becomes a null field rather than 0 or an empty
        // value; for example with offset 3, phone is read from cursor column 4 and businessFlag
        // from column 46. deviceId and positionFlag use getInt, isSavePassword uses getShort
        // compared with 0, and the id uses getLong.
        DaoInfo entity = new DaoInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // empCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // orgCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // orgName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // empName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // encryptKey
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // deviceId
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isSavePassword
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // empId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // orgId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // wxUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // signFlag
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // wxQrcodeUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // wxQrcodeContent
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // empIsRealFlag
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // isBillChange
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // omgOrgId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // omgOrgName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // omgEmpId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // omgEmpCode
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // omgEmpName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // omgOrgCode

            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // sendProvince
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // sendProvinceCode
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // threeSegmentCode
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // socketId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // omgOtherOrgIdStr
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // omgOrgType
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // hrEmpCode
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // comeCode
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // qkAccOrgCode
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // positionFlag
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // ymEmpCode
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35),// handlePersonCode
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36),
                // handlePersonName
             cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // financeOrgCode
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38),  // financeOrgName
                    cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // financeCenterOrgCode
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40),  // financeCenterOrgName
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41),  // orgSource
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42),  // orgStatus
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43)  // businessFlag
        );
        // The new entity is returned unattached; the base class handles any identity-scope
        // caching.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DaoInfo entity, int offset) {
        // Refills an existing entity from the cursor, overwriting every field, including setting
        // fields to null where the column is NULL, so no value from before survives the call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmpCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrgCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrgName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmpName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEncryptKey(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // deviceId is read with getInt, matching its Integer type and the bindLong used when
        // writing.
        entity.setDeviceId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        // Any non-zero stored value gives true, so 1 written by bindValues becomes true and 0
        // becomes false; NULL gives a null Boolean.
        entity.setIsSavePassword(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setEmpId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOrgId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWxUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSignFlag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWxQrcodeUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWxQrcodeContent(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEmpIsRealFlag(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsBillChange(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOmgOrgId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setOmgOrgName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setOmgEmpId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOmgEmpCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOmgEmpName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOmgOrgCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));

        entity.setSendProvince(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSendProvinceCode(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setThreeSegmentCode(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSocketId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));

        entity.setOmgOtherOrgIdStr(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setOmgOrgType(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setHrEmpCode(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setComeCode(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setQkAccOrgCode(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        // positionFlag is the second Integer column and is read with getInt in the same way as
        // deviceId.
        entity.setPositionFlag(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setYmEmpCode(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));

        entity.setHandlePersonCode(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setHandlePersonName(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));

        entity.setFinanceOrgCode(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setFinanceOrgName(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));

        entity.setFinanceCenterOrgCode(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setFinanceCenterOrgName(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));

        entity.setOrgSource(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setOrgStatus(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // Offset 43 is the last column, matching bind index 44 and the final argument of the
        // constructor call above.
        entity.setBusinessFlag(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
    }
    
    @Override
    protected final Long updateKeyAfterInsert(DaoInfo entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it on the entity lets later calls to
        // getKey, update and delete find the row. It is returned as the key the base class records
        // for the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DaoInfo entity) {
        // A null entity gives a null key instead of failing, so callers can pass an empty
        // reference.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DaoInfo entity) {
        // True only when the id field is set, which is the case after an insert through
        // updateKeyAfterInsert or when the caller supplied an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class's update operations to run on DaoInfo rows; this
        // table is not treated as read-only.
        return true;
    }
    
}
