/*
 * Maps CurrentQArea objects to the CURRENT_QAREA table, which holds only the "_id" key column, so
 * each row stores nothing but an id. The methods keep the same greenDAO AbstractDao contract as
 * the other DAOs. bindValues writes the id to parameter 1, readKey and both readEntity methods
 * read it from the column at offset, and updateKeyAfterInsert copies SQLite's new rowid back into
 * the object.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.uc56.ucexpress.beans.dao.CurrentQArea;

/** 
 * DAO for table "CURRENT_QAREA".
*/
public class CurrentQAreaDao extends AbstractDao<CurrentQArea, Long> {

    /**
     * Unquoted name for callers. The SQL below repeats the quoted name itself.
     */
    public static final String TABLENAME = "CURRENT_QAREA";

    /**
     * Properties of entity CurrentQArea.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public CurrentQAreaDao(DaoConfig config) {
        super(config);
    }
    
    public CurrentQAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENT_QAREA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENT_QAREA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrentQArea entity) {
        // Clearing resets parameter 1 to NULL, so an entity without an id does not reuse the
        // previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Only a non-null id is bound. Otherwise the NULL left by clearBindings makes SQLite
            // assign the next rowid.
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrentQArea entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, and the two must
        // stay identical.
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
    public CurrentQArea readEntity(Cursor cursor, int offset) {
        // The constructor takes just the id read at offset. A NULL column gives an object with a
        // null id.
        CurrentQArea entity = new CurrentQArea( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CurrentQArea entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CurrentQArea entity, long rowId) {
        // Stores the rowid from the insert as the id, e.g. rowId 7 sets id 7 and returns 7L.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CurrentQArea entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurrentQArea entity) {
        // Throws on a null entity, unlike getKey, and reports false when the id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
