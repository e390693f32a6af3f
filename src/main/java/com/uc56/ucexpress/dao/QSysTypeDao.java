/*
 * Stores QSysType objects in the QSYS_TYPE table and rebuilds them from query cursors, through the
 * hooks greenDAO's AbstractDao invokes. The sequence id, typeId, typeClass, typeCode, typeName,
 * fldN1, fldS2 is shared by the Properties ordinals, the CREATE TABLE columns, the 1-based bind
 * slots and the cursor offsets, so moving one field means moving it everywhere. Writing flows
 * through bindValues, and reading flows through readEntity or readKey. updateKeyAfterInsert closes
 * an insert by storing the generated id on the entity.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.uc56.ucexpress.beans.dao.QSysType;

/** 
 * DAO for table "QSYS_TYPE".
*/
public class QSysTypeDao extends AbstractDao<QSysType, Long> {

    /**
     * The table name is repeated as a literal in createTable and dropTable, so all three must
     * agree.
     */
    public static final String TABLENAME = "QSYS_TYPE";

    /**
     * Properties of entity QSysType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each Property is its cursor offset and one less than its bind index. For
         * example, TypeName has ordinal 4, binds at slot 5 and is read at offset plus 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TypeId = new Property(1, String.class, "typeId", false, "TYPE_ID");
        public final static Property TypeClass = new Property(2, String.class, "typeClass", false, "TYPE_CLASS");
        public final static Property TypeCode = new Property(3, String.class, "typeCode", false, "TYPE_CODE");
        public final static Property TypeName = new Property(4, String.class, "typeName", false, "TYPE_NAME");
        /**
         * FldN1 and FldS2 are both String fields held in TEXT columns.
         */
        public final static Property FldN1 = new Property(5, String.class, "fldN1", false, "FLD_N1");
        public final static Property FldS2 = new Property(6, String.class, "fldS2", false, "FLD_S2");
    }


    public QSysTypeDao(DaoConfig config) {
        super(config);
    }
    
    public QSysTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, making the call a no-op when the table already exists.
        // Passing false makes execSQL fail in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY is SQLite's rowid alias, so a NULL id on insert is replaced by
        // a newly assigned value. Every other column is plain TEXT and may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"QSYS_TYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE_ID\" TEXT," + // 1: typeId
                "\"TYPE_CLASS\" TEXT," + // 2: typeClass
                "\"TYPE_CODE\" TEXT," + // 3: typeCode
                "\"TYPE_NAME\" TEXT," + // 4: typeName
                "\"FLD_N1\" TEXT," + // 5: fldN1
                "\"FLD_S2\" TEXT);"); // 6: fldS2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Destroys the table with all its rows. ifExists true suppresses the error for a missing
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QSYS_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QSysType entity) {
        // Clearing makes every unbound slot NULL. That is how the null checks below store NULL,
        // and it stops values from a previous entity on this reused statement from leaking into
        // the next write.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, which on insert lets SQLite assign the rowid that
        // updateKeyAfterInsert later copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(2, typeId);
        }
 
        String typeClass = entity.getTypeClass();
        if (typeClass != null) {
            stmt.bindString(3, typeClass);
        }
 
        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(4, typeCode);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(5, typeName);
        }
 
        String fldN1 = entity.getFldN1();
        if (fldN1 != null) {
            stmt.bindString(6, fldN1);
        }
 
        String fldS2 = entity.getFldS2();
        if (fldS2 != null) {
            stmt.bindString(7, fldS2);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. Both must
     * be edited together when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QSysType entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(2, typeId);
        }
 
        String typeClass = entity.getTypeClass();
        if (typeClass != null) {
            stmt.bindString(3, typeClass);
        }
 
        String typeCode = entity.getTypeCode();
        if (typeCode != null) {
            stmt.bindString(4, typeCode);
        }
 
        String typeName = entity.getTypeName();
        if (typeName != null) {
            stmt.bindString(5, typeName);
        }
 
        String fldN1 = entity.getFldN1();
        if (fldN1 != null) {
            stmt.bindString(6, fldN1);
        }
 
        String fldS2 = entity.getFldS2();
        if (fldS2 != null) {
            stmt.bindString(7, fldS2);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns just the key at offset, or null when the "_id" column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QSysType readEntity(Cursor cursor, int offset) {
        // Constructor arguments come from consecutive columns starting at offset. For example,
        // with offset 2 the typeCode is read from column 5.
        QSysType entity = new QSysType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // typeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // typeClass
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // typeCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // typeName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fldN1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // fldS2
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QSysType entity, int offset) {
        // Refreshes an existing object in place. Each field is overwritten, with null where the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTypeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTypeClass(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTypeCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTypeName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFldN1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFldS2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QSysType entity, long rowId) {
        // rowId is the rowid SQLite assigned. Because it equals "_id", the entity can be updated
        // or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QSysType entity) {
        // Returns null both for a null entity and for one whose id is not yet set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QSysType entity) {
        // A non-null id means the row is treated as already stored, so greenDAO's save() chooses
        // update over insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true permits update() on QSysType rows.
        return true;
    }
    
}
