/*
 * Reads and writes SystemConfig objects against the SYSTEM_CONFIG table as the entity-specific
 * part of a greenDAO AbstractDao. Six columns in the order id, paramClass, paramClassName,
 * paramKey, paramValue, deleteFlag line up across the Properties ordinals, the CREATE TABLE text,
 * the bind slots one to six and the cursor offsets zero to five. bindValues serves inserts and
 * updates, and readEntity and readKey serve queries and loads. updateKeyAfterInsert records the
 * new row id on the entity.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.uc56.ucexpress.beans.dao.SystemConfig;

/** 
 * DAO for table "SYSTEM_CONFIG".
*/
public class SystemConfigDao extends AbstractDao<SystemConfig, Long> {

    /**
     * Kept equal to the literal table name in createTable and dropTable, which do not refer to
     * this constant.
     */
    public static final String TABLENAME = "SYSTEM_CONFIG";

    /**
     * Properties of entity SystemConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id carries the primary-key flag. ParamKey has no uniqueness constraint, so several
         * rows may share the same key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ParamClass = new Property(1, String.class, "paramClass", false, "PARAM_CLASS");
        public final static Property ParamClassName = new Property(2, String.class, "paramClassName", false, "PARAM_CLASS_NAME");
        public final static Property ParamKey = new Property(3, String.class, "paramKey", false, "PARAM_KEY");
        public final static Property ParamValue = new Property(4, String.class, "paramValue", false, "PARAM_VALUE");
        /**
         * DeleteFlag is an ordinary TEXT column; this DAO stores and loads it like any other
         * field.
         */
        public final static Property DeleteFlag = new Property(5, String.class, "deleteFlag", false, "DELETE_FLAG");
    }


    public SystemConfigDao(DaoConfig config) {
        super(config);
    }
    
    public SystemConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true gives CREATE TABLE IF NOT EXISTS "SYSTEM_CONFIG" (...), which is a no-op on an
        // existing table. false makes execSQL fail there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As SQLite's rowid alias, "_id" is filled automatically when inserted as NULL. The five
        // TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_CONFIG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PARAM_CLASS\" TEXT," + // 1: paramClass
                "\"PARAM_CLASS_NAME\" TEXT," + // 2: paramClassName
                "\"PARAM_KEY\" TEXT," + // 3: paramKey
                "\"PARAM_VALUE\" TEXT," + // 4: paramValue
                "\"DELETE_FLAG\" TEXT);"); // 5: deleteFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and all stored settings. Without ifExists, the call fails on a missing
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemConfig entity) {
        // Resetting bindings first ensures that each field skipped for being null is written as
        // NULL rather than as a value left on this reused statement by an earlier entity.
        stmt.clearBindings();
 
        // Leaving the id unbound when null lets SQLite generate it during insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String paramClass = entity.getParamClass();
        if (paramClass != null) {
            stmt.bindString(2, paramClass);
        }
 
        String paramClassName = entity.getParamClassName();
        if (paramClassName != null) {
            stmt.bindString(3, paramClassName);
        }
 
        String paramKey = entity.getParamKey();
        if (paramKey != null) {
            stmt.bindString(4, paramKey);
        }
 
        String paramValue = entity.getParamValue();
        if (paramValue != null) {
            stmt.bindString(5, paramValue);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(6, deleteFlag);
        }
    }

    /**
     * Duplicate of the mapping above for Android's SQLiteStatement. Keep both overloads aligned
     * whenever a column is added, removed or reordered.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemConfig entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String paramClass = entity.getParamClass();
        if (paramClass != null) {
            stmt.bindString(2, paramClass);
        }
 
        String paramClassName = entity.getParamClassName();
        if (paramClassName != null) {
            stmt.bindString(3, paramClassName);
        }
 
        String paramKey = entity.getParamKey();
        if (paramKey != null) {
            stmt.bindString(4, paramKey);
        }
 
        String paramValue = entity.getParamValue();
        if (paramValue != null) {
            stmt.bindString(5, paramValue);
        }
 
        String deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindString(6, deleteFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the "_id" column alone at offset, returning null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SystemConfig readEntity(Cursor cursor, int offset) {
        // Builds the entity from six consecutive columns starting at offset. For example, offset 4
        // takes paramValue from column 8 and deleteFlag from column 9.
        SystemConfig entity = new SystemConfig( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // paramClass
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // paramClassName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // paramKey
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // paramValue
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // deleteFlag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SystemConfig entity, int offset) {
        // Updates an existing instance in place. Every field is replaced, so a column that became
        // NULL clears the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParamClass(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParamClassName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParamKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParamValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeleteFlag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SystemConfig entity, long rowId) {
        // Stores the rowid of the inserted row as the id. Because "_id" is that rowid, the entity
        // now identifies its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SystemConfig entity) {
        // Returns null for a null entity and for an entity without an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemConfig entity) {
        // greenDAO's save() calls update when this returns true and insert when it returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Makes update() available for SystemConfig.
        return true;
    }
    
}
