/*
 * Maps BillPushRecord entities to the BILL_PUSH_RECORD SQLite table for greenDAO: Properties fixes
 * each field's ordinal and column, createTable and dropTable manage the schema, bindValues writes
 * an entity into a statement, and readEntity builds or refills one from a cursor. All of them
 * share one column order, id then createTime, updateTime, billCode, pushTime, pushCount, so a
 * change must reach every one. An insert writes the new row id back as the key.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.uc56.ucexpress.beans.dao.BillPushRecord;

/** 
 * DAO for table "BILL_PUSH_RECORD".
*/
public class BillPushRecordDao extends AbstractDao<BillPushRecord, Long> {

    public static final String TABLENAME = "BILL_PUSH_RECORD";

    /**
     * Properties of entity BillPushRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, stored under the column name _id; each ordinal is the column's
         * position and one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(2, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property BillCode = new Property(3, String.class, "billCode", false, "BILL_CODE");
        public final static Property PushTime = new Property(4, String.class, "pushTime", false, "PUSH_TIME");
        /**
         * The push count is a String in a TEXT column, so ordering by it is textual, with "10"
         * sorting before "9".
         */
        public final static Property PushCount = new Property(5, String.class, "pushCount", false, "PUSH_COUNT");
    }


    public BillPushRecordDao(DaoConfig config) {
        super(config);
    }
    
    public BillPushRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id SQLite's row id, so an insert with a null id gets the next
        // id assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"BILL_PUSH_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATE_TIME\" TEXT," + // 1: createTime
                "\"UPDATE_TIME\" TEXT," + // 2: updateTime
                "\"BILL_CODE\" TEXT," + // 3: billCode
                "\"PUSH_TIME\" TEXT," + // 4: pushTime
                "\"PUSH_COUNT\" TEXT);"); // 5: pushCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BILL_PUSH_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BillPushRecord entity) {
        // The statement is reused across entities; clearing first makes any field skipped below
        // read as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters count from 1, so each field binds at its ordinal plus one;
            // billCode, ordinal 3, binds at 4.
            stmt.bindLong(1, id);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(3, updateTime);
        }
 
        String billCode = entity.getBillCode();
        if (billCode != null) {
            stmt.bindString(4, billCode);
        }
 
        String pushTime = entity.getPushTime();
        if (pushTime != null) {
            stmt.bindString(5, pushTime);
        }
 
        String pushCount = entity.getPushCount();
        if (pushCount != null) {
            stmt.bindString(6, pushCount);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; both overloads need identical indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BillPushRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(2, createTime);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(3, updateTime);
        }
 
        String billCode = entity.getBillCode();
        if (billCode != null) {
            stmt.bindString(4, billCode);
        }
 
        String pushTime = entity.getPushTime();
        if (pushTime != null) {
            stmt.bindString(5, pushTime);
        }
 
        String pushCount = entity.getPushCount();
        if (pushCount != null) {
            stmt.bindString(6, pushCount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BillPushRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, each at offset plus ordinal with NULL turned into null;
        // with offset 4, billCode comes from column 7.
        BillPushRecord entity = new BillPushRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // createTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // billCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pushTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // pushCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BillPushRecord entity, int offset) {
        // Refills an existing entity using the same offsets as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBillCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPushTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPushCount(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BillPushRecord entity, long rowId) {
        // The row id SQLite returned for the insert becomes the entity's id and key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BillPushRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BillPushRecord entity) {
        // Unlike getKey, this reads the id with no null check, so the entity itself must not be
        // null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
