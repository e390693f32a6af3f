/*
 * Converts QOrg objects to and from rows of the QORG table for greenDAO's AbstractDao, which calls
 * these hooks for each write and read. The Properties ordinals, the CREATE TABLE columns, the bind
 * indexes (ordinal plus one) and the cursor offsets all share the order id, orgId, orgCode,
 * orgName, orgType, status, parentOrg. bindValues feeds statements, readEntity and readKey decode
 * cursors, and updateKeyAfterInsert writes the generated row id back into the entity.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.uc56.ucexpress.beans.dao.QOrg;

/** 
 * DAO for table "QORG".
*/
public class QOrgDao extends AbstractDao<QOrg, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable, which do not use
     * this constant.
     */
    public static final String TABLENAME = "QORG";

    /**
     * Properties of entity QOrg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property with the primary-key flag and maps to "_id". OrgId is a separate
         * TEXT column with no key or uniqueness constraint, so duplicate orgId values can be
         * stored.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrgId = new Property(1, String.class, "orgId", false, "ORG_ID");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property OrgName = new Property(3, String.class, "orgName", false, "ORG_NAME");
        /**
         * orgType is the one numeric field: a boxed Integer stored in an INTEGER column, so null
         * is kept as NULL rather than 0.
         */
        public final static Property OrgType = new Property(4, Integer.class, "orgType", false, "ORG_TYPE");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        public final static Property ParentOrg = new Property(6, String.class, "parentOrg", false, "PARENT_ORG");
    }


    public QOrgDao(DaoConfig config) {
        super(config);
    }
    
    public QOrgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS "QORG" (...), which does nothing on
        // an existing table. With false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The INTEGER PRIMARY KEY makes "_id" SQLite's rowid, so inserting with a NULL id gets a
        // new one assigned. All other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"QORG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ORG_ID\" TEXT," + // 1: orgId
                "\"ORG_CODE\" TEXT," + // 2: orgCode
                "\"ORG_NAME\" TEXT," + // 3: orgName
                "\"ORG_TYPE\" INTEGER," + // 4: orgType
                "\"STATUS\" TEXT," + // 5: status
                "\"PARENT_ORG\" TEXT);"); // 6: parentOrg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes the table and its data. Without ifExists, a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QORG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QOrg entity) {
        // Resets all slots to NULL so that fields skipped below for being null do not keep values
        // bound for a previously written entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(2, orgId);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(3, orgCode);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(4, orgName);
        }
 
        Integer orgType = entity.getOrgType();
        if (orgType != null) {
            // The Integer widens to a long for SQLite's 64-bit integers. For example, orgType 3 is
            // stored as 3 and read back by getInt in readEntity.
            stmt.bindLong(5, orgType);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String parentOrg = entity.getParentOrg();
        if (parentOrg != null) {
            stmt.bindString(7, parentOrg);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Any column change must
     * be applied to both, or the two write paths would bind different slots.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QOrg entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindString(2, orgId);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(3, orgCode);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(4, orgName);
        }
 
        Integer orgType = entity.getOrgType();
        if (orgType != null) {
            stmt.bindLong(5, orgType);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String parentOrg = entity.getParentOrg();
        if (parentOrg != null) {
            stmt.bindString(7, parentOrg);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Decodes only the key column at offset, returning null when "_id" is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QOrg readEntity(Cursor cursor, int offset) {
        // Arguments follow column order starting at offset. For example, offset 0 reads parentOrg
        // from column 6, and offset 7 reads it from column 13.
        QOrg entity = new QOrg( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orgCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orgName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // orgType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // parentOrg
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QOrg entity, int offset) {
        // Overwrites every field of an existing instance, nulls included, so a reloaded row fully
        // replaces what the object held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrgName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrgType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentOrg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QOrg entity, long rowId) {
        // Copies the SQLite rowid returned by the insert into the entity. Since "_id" aliases the
        // rowid, later update and delete calls can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QOrg entity) {
        if(entity != null) {
            // Null-safe for the entity argument. The result is null until an id is set or assigned
            // by an insert.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QOrg entity) {
        // save() in greenDAO relies on this check, updating when an id is present and inserting
        // otherwise.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() calls for QOrg.
        return true;
    }
    
}
