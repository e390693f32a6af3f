/*
 * Maps PdaScanBase objects to and from rows of the SQLite table PDA_SCAN_BASE for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads write the
 * 26 entity fields into statement parameters 1 to 26. readKey and both readEntity methods read
 * them back from cursor columns offset+0 to offset+25, and the Properties class gives the same
 * ordinal-to-column mapping for queries. The column order in the CREATE TABLE text, the bind
 * indices (ordinal + 1), the cursor offsets (offset + ordinal) and the Property ordinals must stay
 * aligned, so adding, removing or reordering a field means editing all of them together. The id is
 * null on a new entity until updateKeyAfterInsert fills it from the rowid SQLite assigns.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.uc56.ucexpress.beans.dao.PdaScanBase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PDA_SCAN_BASE".
 */
public class PdaScanBaseDao extends AbstractDao<PdaScanBase, Long> {

    /**
     * Same name as the quoted table in the create and drop SQL below; those statements spell it
     * out instead of using this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "PDA_SCAN_BASE";

    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession handed to the base class.
     */
    public PdaScanBaseDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning DaoSession through to AbstractDao along with the table configuration.
     */
    public PdaScanBaseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS \"PDA_SCAN_BASE\"
        // (", so running it against an existing schema does nothing; with false, SQLite raises an
        // error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing numbers are the Property ordinals. ID is an INTEGER PRIMARY KEY, so in
        // SQLite it aliases the rowid, and AUTOINCREMENT keeps ids of deleted rows from being
        // handed out again. Every other column is nullable and has no default, which is why each
        // bind and read below treats null as a valid value.
        db.execSQL("CREATE TABLE " + constraint + "\"PDA_SCAN_BASE\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"SCAN_CODE\" TEXT," + // 1: scanCode
                "\"TASK_TYPE\" INTEGER," + // 2: taskType
                "\"SCAN_TIME\" INTEGER," + // 3: scanTime
                "\"GOODS_WEIGHT\" TEXT," + // 4: goodsWeight
                "\"OVER_LENGTH_FLAG\" INTEGER," + // 5: overLengthFlag
                "\"PROBLEM_CAUSES\" TEXT," + // 6: problemCauses
                "\"NEXT_STATIONCODE\" TEXT," + // 7: nextStationcode
                "\"NEXT_STATION\" TEXT," + // 8: nextStation
                "\"TASK_UPLOAD_STATUS\" INTEGER," + // 9: taskUploadStatus
                "\"TASK_UISTATUS\" INTEGER," + // 10: taskUIStatus
                "\"SCAN_DATE\" TEXT," + // 11: scanDate
                "\"CRT_EMP_NAME\" TEXT," + // 12: crtEmpName
                "\"CRT_EMP_CODE\" TEXT," + // 13: crtEmpCode
                "\"CRT_ORG_NAME\" TEXT," + // 14: crtOrgName
                "\"CRT_ORG_CODE\" TEXT," + // 15: crtOrgCode
                "\"CAR_NUMBER\" TEXT," + // 16: carNumber
                "\"VEHICLE_NUMBER\" TEXT," + // 17: vehicleNumber
                "\"TRANSPORT_TYPE\" TEXT," + // 18: transportType
                "\"TASK_ID\" TEXT," + // 19: taskId
                "\"LAST_STATIONCODE\" TEXT," + // 20: lastStationcode
                "\"LAST_STATION\" TEXT," + // 21: lastStation
                "\"BAG_NUMBER\" TEXT," + // 22: bagNumber
                "\"DESTINATION\" TEXT," + // 23: destination
                "\"ASSETS_CODE\" TEXT," + // 24: assetsCode
                "\"DEVICE_DATA_ID\" TEXT);"); // 25: deviceDataId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds "DROP TABLE IF EXISTS \"PDA_SCAN_BASE\"", which tolerates
        // a missing table; with false, dropping an absent table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PDA_SCAN_BASE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PdaScanBase entity) {
        // The statement object can be reused for many entities, and null fields below are skipped
        // rather than bound. Without clearing first, a null field would keep the previous entity's
        // value; after clearing, an unbound parameter is NULL in SQLite.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL. On insert, SQLite then picks the next rowid for
        // the INTEGER PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String scanCode = entity.getScanCode();
        if (scanCode != null) {
            stmt.bindString(2, scanCode);
        }
 
        // Integer values are widened to long for bindLong and read back with getInt. This round
        // trip is lossless because the value started as an int.
        Integer taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindLong(3, taskType);
        }
 
        // scanTime is stored as a 64-bit INTEGER, so any long value fits without truncation.
        Long scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindLong(4, scanTime);
        }
 
        // goodsWeight is bound as text, so the exact string is stored and returned without numeric
        // conversion or rounding.
        String goodsWeight = entity.getGoodsWeight();
        if (goodsWeight != null) {
            stmt.bindString(5, goodsWeight);
        }
 
        Integer overLengthFlag = entity.getOverLengthFlag();
        if (overLengthFlag != null) {
            stmt.bindLong(6, overLengthFlag);
        }
 
        String problemCauses = entity.getProblemCauses();
        if (problemCauses != null) {
            stmt.bindString(7, problemCauses);
        }
 
        String nextStationcode = entity.getNextStationcode();
        if (nextStationcode != null) {
            stmt.bindString(8, nextStationcode);
        }
 
        String nextStation = entity.getNextStation();
        if (nextStation != null) {
            stmt.bindString(9, nextStation);
        }
 
        // The two status integers go to parameters 10 and 11, matching TASK_UPLOAD_STATUS and
        // TASK_UISTATUS, which are the tenth and eleventh columns in createTable.
        Integer taskUploadStatus = entity.getTaskUploadStatus();
        if (taskUploadStatus != null) {
            stmt.bindLong(10, taskUploadStatus);
        }
 
        Integer taskUIStatus = entity.getTaskUIStatus();
        if (taskUIStatus != null) {
            stmt.bindLong(11, taskUIStatus);
        }
 
        String scanDate = entity.getScanDate();
        if (scanDate != null) {
            stmt.bindString(12, scanDate);
        }
 
        String crtEmpName = entity.getCrtEmpName();
        if (crtEmpName != null) {
            stmt.bindString(13, crtEmpName);
        }
 
        String crtEmpCode = entity.getCrtEmpCode();
        if (crtEmpCode != null) {
            stmt.bindString(14, crtEmpCode);
        }
 
        String crtOrgName = entity.getCrtOrgName();
        if (crtOrgName != null) {
            stmt.bindString(15, crtOrgName);
        }
 
        String crtOrgCode = entity.getCrtOrgCode();
        if (crtOrgCode != null) {
            stmt.bindString(16, crtOrgCode);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(17, carNumber);
        }
 
        String vehicleNumber = entity.getVehicleNumber();
        if (vehicleNumber != null) {
            stmt.bindString(18, vehicleNumber);
        }
 
        String transportType = entity.getTransportType();
        if (transportType != null) {
            stmt.bindString(19, transportType);
        }
 
        // taskId is a TEXT column in its own right and is unrelated to the numeric primary key
        // bound at parameter 1.
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(20, taskId);
        }
 
        String lastStationcode = entity.getLastStationcode();
        if (lastStationcode != null) {
            stmt.bindString(21, lastStationcode);
        }
 
        String lastStation = entity.getLastStation();
        if (lastStation != null) {
            stmt.bindString(22, lastStation);
        }
 
        String bagNumber = entity.getBagNumber();
        if (bagNumber != null) {
            stmt.bindString(23, bagNumber);
        }
 
        String destination = entity.getDestination();
        if (destination != null) {
            stmt.bindString(24, destination);
        }
 
        String assetsCode = entity.getAssetsCode();
        if (assetsCode != null) {
            stmt.bindString(25, assetsCode);
        }
 
        // Parameter 26 is the last one: Property ordinal 25 plus one, since SQLite parameters
        // count from 1 while ordinals count from 0.
        String deviceDataId = entity.getDeviceDataId();
        if (deviceDataId != null) {
            stmt.bindString(26, deviceDataId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PdaScanBase entity) {
        // Mirrors the DatabaseStatement overload index for index for a plain Android
        // SQLiteStatement. Any change to columns or bind order has to be made identically in both
        // overloads.
        stmt.clearBindings();
 
        // As in the other overload, a null id is left unbound, and SQLite assigns the key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String scanCode = entity.getScanCode();
        if (scanCode != null) {
            stmt.bindString(2, scanCode);
        }
 
        Integer taskType = entity.getTaskType();
        if (taskType != null) {
            stmt.bindLong(3, taskType);
        }
 
        Long scanTime = entity.getScanTime();
        if (scanTime != null) {
            stmt.bindLong(4, scanTime);
        }
 
        String goodsWeight = entity.getGoodsWeight();
        if (goodsWeight != null) {
            stmt.bindString(5, goodsWeight);
        }
 
        Integer overLengthFlag = entity.getOverLengthFlag();
        if (overLengthFlag != null) {
            stmt.bindLong(6, overLengthFlag);
        }
 
        String problemCauses = entity.getProblemCauses();
        if (problemCauses != null) {
            stmt.bindString(7, problemCauses);
        }
 
        String nextStationcode = entity.getNextStationcode();
        if (nextStationcode != null) {
            stmt.bindString(8, nextStationcode);
        }
 
        String nextStation = entity.getNextStation();
        if (nextStation != null) {
            stmt.bindString(9, nextStation);
        }
 
        // These indices must match the DatabaseStatement overload exactly: 10 for upload status
        // and 11 for UI status.
        Integer taskUploadStatus = entity.getTaskUploadStatus();
        if (taskUploadStatus != null) {
            stmt.bindLong(10, taskUploadStatus);
        }
 
        Integer taskUIStatus = entity.getTaskUIStatus();
        if (taskUIStatus != null) {
            stmt.bindLong(11, taskUIStatus);
        }
 
        String scanDate = entity.getScanDate();
        if (scanDate != null) {
            stmt.bindString(12, scanDate);
        }
 
        String crtEmpName = entity.getCrtEmpName();
        if (crtEmpName != null) {
            stmt.bindString(13, crtEmpName);
        }
 
        String crtEmpCode = entity.getCrtEmpCode();
        if (crtEmpCode != null) {
            stmt.bindString(14, crtEmpCode);
        }
 
        String crtOrgName = entity.getCrtOrgName();
        if (crtOrgName != null) {
            stmt.bindString(15, crtOrgName);
        }
 
        String crtOrgCode = entity.getCrtOrgCode();
        if (crtOrgCode != null) {
            stmt.bindString(16, crtOrgCode);
        }
 
        String carNumber = entity.getCarNumber();
        if (carNumber != null) {
            stmt.bindString(17, carNumber);
        }
 
        String vehicleNumber = entity.getVehicleNumber();
        if (vehicleNumber != null) {
            stmt.bindString(18, vehicleNumber);
        }
 
        String transportType = entity.getTransportType();
        if (transportType != null) {
            stmt.bindString(19, transportType);
        }
 
        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(20, taskId);
        }
 
        String lastStationcode = entity.getLastStationcode();
        if (lastStationcode != null) {
            stmt.bindString(21, lastStationcode);
        }
 
        String lastStation = entity.getLastStation();
        if (lastStation != null) {
            stmt.bindString(22, lastStation);
        }
 
        String bagNumber = entity.getBagNumber();
        if (bagNumber != null) {
            stmt.bindString(23, bagNumber);
        }
 
        String destination = entity.getDestination();
        if (destination != null) {
            stmt.bindString(24, destination);
        }
 
        String assetsCode = entity.getAssetsCode();
        if (assetsCode != null) {
            stmt.bindString(25, assetsCode);
        }
 
        // Index 26 again closes the list. Adding a column means appending parameter 27 in both
        // overloads and column offset 26 in every reader.
        String deviceDataId = entity.getDeviceDataId();
        if (deviceDataId != null) {
            stmt.bindString(26, deviceDataId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0. For example, with offset 0 it reads the first selected
        // column, and a NULL there gives null instead of a numeric default.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PdaScanBase readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL becomes a Java null rather than a
        // primitive default such as 0. The values are passed positionally, so their order must
        // match the PdaScanBase constructor's parameter order, id first and deviceDataId last.
        PdaScanBase entity = new PdaScanBase(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scanCode
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // taskType
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // scanTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goodsWeight
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // overLengthFlag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // problemCauses
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nextStationcode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nextStation
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // taskUploadStatus
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // taskUIStatus
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // scanDate
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // crtEmpName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // crtEmpCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // crtOrgName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // crtOrgCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // carNumber
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // vehicleNumber
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // transportType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // taskId
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lastStationcode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // lastStation
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // bagNumber
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // destination
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // assetsCode
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // deviceDataId
        );
        // Returns a newly built instance. Attaching it to any cache is left to the AbstractDao
        // caller.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PdaScanBase entity, int offset) {
        // Refreshes an existing instance in place. Every field is overwritten, including ones
        // whose column is NULL, which become null, so no stale value survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScanCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setScanTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGoodsWeight(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOverLengthFlag(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setProblemCauses(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNextStationcode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNextStation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTaskUploadStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setTaskUIStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setScanDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCrtEmpName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCrtEmpCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCrtOrgName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCrtOrgCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCarNumber(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVehicleNumber(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTransportType(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTaskId(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLastStationcode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLastStation(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setBagNumber(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDestination(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAssetsCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDeviceDataId(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PdaScanBase entity, long rowId) {
        // rowId is the value SQLite returned from the insert. Because ID aliases the rowid, it
        // equals the stored ID; for example, the first insert into an empty table yields 1.
        // Writing it back lets later update and delete calls locate the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PdaScanBase entity) {
        // A null entity gives a null key instead of dereferencing it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PdaScanBase entity) {
        // True once an id has been set. A new entity with a null id reports false until an insert
        // fills it through updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to issue UPDATE statements for this entity, keyed
        // by id.
        return true;
    }
    
    /** Properties of entity PdaScanBase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the only Property whose primary-key flag is true. Each column name string must
         * equal the name used in createTable, and each ordinal must equal the cursor offset used
         * by the readers.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property ScanCode = new Property(1, String.class, "scanCode", false, "SCAN_CODE");
        public final static Property TaskType = new Property(2, Integer.class, "taskType", false, "TASK_TYPE");
        public final static Property ScanTime = new Property(3, Long.class, "scanTime", false, "SCAN_TIME");
        public final static Property GoodsWeight = new Property(4, String.class, "goodsWeight", false, "GOODS_WEIGHT");
        public final static Property OverLengthFlag = new Property(5, Integer.class, "overLengthFlag", false, "OVER_LENGTH_FLAG");
        public final static Property ProblemCauses = new Property(6, String.class, "problemCauses", false, "PROBLEM_CAUSES");
        public final static Property NextStationcode = new Property(7, String.class, "nextStationcode", false, "NEXT_STATIONCODE");
        public final static Property NextStation = new Property(8, String.class, "nextStation", false, "NEXT_STATION");
        public final static Property TaskUploadStatus = new Property(9, Integer.class, "taskUploadStatus", false, "TASK_UPLOAD_STATUS");
        /**
         * The column name is TASK_UISTATUS, with no underscore between UI and STATUS. Queries
         * should reference this Property rather than build the name from the field name.
         */
        public final static Property TaskUIStatus = new Property(10, Integer.class, "taskUIStatus", false, "TASK_UISTATUS");
        public final static Property ScanDate = new Property(11, String.class, "scanDate", false, "SCAN_DATE");
        public final static Property CrtEmpName = new Property(12, String.class, "crtEmpName", false, "CRT_EMP_NAME");
        public final static Property CrtEmpCode = new Property(13, String.class, "crtEmpCode", false, "CRT_EMP_CODE");
        public final static Property CrtOrgName = new Property(14, String.class, "crtOrgName", false, "CRT_ORG_NAME");
        public final static Property CrtOrgCode = new Property(15, String.class, "crtOrgCode", false, "CRT_ORG_CODE");
        public final static Property CarNumber = new Property(16, String.class, "carNumber", false, "CAR_NUMBER");
        public final static Property VehicleNumber = new Property(17, String.class, "vehicleNumber", false, "VEHICLE_NUMBER");
        public final static Property TransportType = new Property(18, String.class, "transportType", false, "TRANSPORT_TYPE");
        /**
         * TaskId is an ordinary String column at ordinal 19 and is distinct from the Id key
         * property at ordinal 0.
         */
        public final static Property TaskId = new Property(19, String.class, "taskId", false, "TASK_ID");
        public final static Property LastStationcode = new Property(20, String.class, "lastStationcode", false, "LAST_STATIONCODE");
        public final static Property LastStation = new Property(21, String.class, "lastStation", false, "LAST_STATION");
        public final static Property BagNumber = new Property(22, String.class, "bagNumber", false, "BAG_NUMBER");
        public final static Property Destination = new Property(23, String.class, "destination", false, "DESTINATION");
        public final static Property AssetsCode = new Property(24, String.class, "assetsCode", false, "ASSETS_CODE");
        /**
         * Ordinal 25 is the highest, giving 26 properties in total. This matches the 26 bind
         * parameters and the 26 constructor arguments in readEntity.
         */
        public final static Property DeviceDataId = new Property(25, String.class, "deviceDataId", false, "DEVICE_DATA_ID");
    }

}
