/*
 * Keeps TimeUpdate objects in the TIME_UPDATE table, keyed by a caller-supplied text name rather
 * than by an SQLite-generated id. Columns NAME and TIME are ordered the same in the Properties
 * ordinals, the CREATE TABLE text, the bind slots 1 and 2 and the cursor offsets. Because the key
 * is the name, updateKeyAfterInsert ignores the rowid SQLite returns, and a name must be set
 * before the entity is inserted.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.uc56.ucexpress.beans.dao.TimeUpdate;

/** 
 * DAO for table "TIME_UPDATE".
*/
public class TimeUpdateDao extends AbstractDao<TimeUpdate, String> {

    /**
     * Must equal the literal table name used by createTable and dropTable.
     */
    public static final String TABLENAME = "TIME_UPDATE";

    /**
     * Properties of entity TimeUpdate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is the String name at ordinal 0, so this DAO is typed with String keys
         * instead of Long.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "NAME");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
    }


    public TimeUpdateDao(DaoConfig config) {
        super(config);
    }
    
    public TimeUpdateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME is TEXT PRIMARY KEY NOT NULL, so inserting an entity whose name is null fails with
        // a constraint error. Inserting a name that already exists violates the primary key. IF
        // NOT EXISTS is added when ifNotExists is true.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_UPDATE\" (" + //
                "\"NAME\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
                "\"TIME\" TEXT);"); // 1: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes the table with all stored entries. ifExists true avoids an error for a missing
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_UPDATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TimeUpdate entity) {
        // Clearing turns unbound slots into NULL. For the time column that stores NULL, while a
        // null name is rejected by the NOT NULL key.
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
    }

    /**
     * Android SQLiteStatement version of the binding above. Change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TimeUpdate entity) {
        stmt.clearBindings();
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a string from offset, or null when NAME is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TimeUpdate readEntity(Cursor cursor, int offset) {
        // For example, with offset 0, column 0 supplies name and column 1 supplies time.
        TimeUpdate entity = new TimeUpdate( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // name
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TimeUpdate entity, int offset) {
        // Overwrites both fields of an existing instance from the cursor.
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(TimeUpdate entity, long rowId) {
        // The rowid is unrelated to this table's key, so nothing is written to the entity and its
        // existing name is returned as the key.
        return entity.getName();
    }
    
    @Override
    public String getKey(TimeUpdate entity) {
        // Null-safe for the entity. The key is simply the name.
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TimeUpdate entity) {
        // A set name counts as a key, so greenDAO's save() updates in that case and inserts only
        // when the name is null, which the NOT NULL column then rejects.
        return entity.getName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Permits update() for TimeUpdate entities.
        return true;
    }
    
}
