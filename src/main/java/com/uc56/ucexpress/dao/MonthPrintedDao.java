/*
 * Maps MonthPrinted objects to rows of the MONTH_PRINT table, whose text primary key is the bill
 * code and whose second column holds the print value as text. The AbstractDao base calls
 * bindValues when writing, readKey and readEntity when reading, and getKey, hasKey and
 * updateKeyAfterInsert to track identity. The column order in createTable, the Property ordinals,
 * the bind indexes and the cursor offsets must all agree. DaoSession builds this DAO with the
 * two-argument constructor.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.uc56.ucexpress.beans.dao.MonthPrinted;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MonthPrintedDao extends AbstractDao<MonthPrinted, String> {

    /**
     * Table name used by the base class when it builds its statements. createTable and dropTable
     * spell the same name inline, so a rename has to change all three places.
     */
    public static final String TABLENAME = "MONTH_PRINT";

    /**
     * Properties of entity MonthPrinted.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key. The last argument is the column name
         * that query conditions built from this property will use.
         */
        public final static Property BillCode = new Property(0, String.class, "billCode", true, "BILLCODE");
        /**
         * Ordinal 1 matches cursor offset + 1 and bind index 2.
         */
        public final static Property Print = new Property(1, String.class, "isPrint", false, "ISPRINT");
    }


    /**
     * Builds the DAO with no session attached; DaoSession uses the other constructor.
     */
    public MonthPrintedDao(DaoConfig config) {
        super(config);
    }
    
    public MonthPrintedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing; with false, the CREATE fails there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MONTH_PRINT\" (" + //
                "\"BILLCODE\" TEXT PRIMARY KEY NOT NULL UNIQUE ," + // 0: billCode
                "\"ISPRINT\" TEXT);"); // 1: isPrint
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes the SQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MONTH_PRINT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, MonthPrinted entity) {
        // Clearing first is what lets a null field become SQL NULL. A skipped bind leaves its
        // parameter unbound, and SQLite reads an unbound parameter as NULL instead of a value left
        // from the previous entity.
        stmt.clearBindings();
 
        String billCode = entity.getBillCode();
        // Bind indexes start at 1, so billCode goes to 1 and isPrint to 2, matching the column
        // order in createTable.
        if (billCode != null) {
            stmt.bindString(1, billCode);
        }
 
        String isPrint = entity.getIsPrinted();
        if (isPrint != null) {
            stmt.bindString(2, isPrint);
        }
    }

    /**
     * Same binding for the raw Android statement type.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, MonthPrinted entity) {
        stmt.clearBindings();
 
        String billCode = entity.getBillCode();
        if (billCode != null) {
            stmt.bindString(1, billCode);
        }
 
        String isPrint = entity.getIsPrinted();
        if (isPrint != null) {
            stmt.bindString(2, isPrint);
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Columns are read relative to offset. With offset 0 the key is column 0; a non-zero
        // offset lets the entity be read from a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected MonthPrinted readEntity(Cursor cursor, int offset) {
        // Builds a new entity; a NULL column becomes a null field rather than an empty string.
        MonthPrinted entity = new MonthPrinted( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // billCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // isPrint
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, MonthPrinted entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor path
        // above.
        entity.setBillCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsPrinted(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(MonthPrinted entity, long rowId) {
        // The key is the bill code the caller set, not the SQLite rowId. The rowId is ignored, and
        // the entity is left unchanged after insert.
        return entity.getBillCode();
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(MonthPrinted entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getBillCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean hasKey(MonthPrinted entity) {
        // Reads the key directly, so the entity passed in must be non-null; a missing bill code
        // counts as having no key.
        return entity.getBillCode() != null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
