/*
 * Persists SystemParaOffLine objects in the SYSTEM_PARA_OFF_LINE table, which holds a single "_id"
 * column and no other data. The hooks serve greenDAO's AbstractDao: bindValues writes the id,
 * readEntity and readKey decode it, and updateKeyAfterInsert puts the rowid chosen by SQLite back
 * on the entity.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.uc56.ucexpress.beans.dao.SystemParaOffLine;

/** 
 * DAO for table "SYSTEM_PARA_OFF_LINE".
*/
public class SystemParaOffLineDao extends AbstractDao<SystemParaOffLine, Long> {

    public static final String TABLENAME = "SYSTEM_PARA_OFF_LINE";

    /**
     * Properties of entity SystemParaOffLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the entity's only property, at ordinal 0, bind slot 1 and cursor offset 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public SystemParaOffLineDao(DaoConfig config) {
        super(config);
    }
    
    public SystemParaOffLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so an existing table is left untouched instead of
        // making execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table has only the rowid-aliasing "_id" column, so a row carries nothing except its
        // key.
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_PARA_OFF_LINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table and its rows. ifExists true avoids an error when it is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_PARA_OFF_LINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemParaOffLine entity) {
        // Clearing leaves slot 1 NULL when the id is null, which on insert makes SQLite choose a
        // fresh rowid instead of reusing a value bound for a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement. Both overloads must stay identical in effect.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemParaOffLine entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SystemParaOffLine readEntity(Cursor cursor, int offset) {
        // Builds the entity from the single column at offset. For example, a cursor row whose
        // column offset holds 7 yields an entity with id 7.
        SystemParaOffLine entity = new SystemParaOffLine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SystemParaOffLine entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SystemParaOffLine entity, long rowId) {
        // Copies the rowid SQLite assigned during the insert, which is also the "_id" value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SystemParaOffLine entity) {
        if(entity != null) {
            // Returns null when either the entity or its id is null.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemParaOffLine entity) {
        // When the id is set, greenDAO's save() updates rather than inserts.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Enables update() for this type, although the only column is the key itself.
        return true;
    }
    
}
