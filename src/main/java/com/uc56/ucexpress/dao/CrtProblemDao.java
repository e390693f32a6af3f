/*
 * Maps CrtProblem objects to rows of the CRT_PROBLEM SQLite table through greenDAO's AbstractDao,
 * which calls every method here. bindValues fills insert and update statements. readKey and the
 * two readEntity methods rebuild objects from cursor rows. updateKeyAfterInsert, getKey and hasKey
 * manage the Long primary key. Columns, Property ordinals and cursor offsets share one order, with
 * id first and state last, and each statement parameter is that position plus one. The static
 * createTable and dropTable are called from DaoMaster, not through an instance.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.uc56.ucexpress.beans.dao.CrtProblem;

/** 
 * DAO for table "CRT_PROBLEM".
*/
public class CrtProblemDao extends AbstractDao<CrtProblem, Long> {

    /**
     * Unquoted table name offered to callers. createTable and dropTable spell the quoted name out
     * literally, so changing this constant alone does not rename the table they touch.
     */
    public static final String TABLENAME = "CRT_PROBLEM";

    /**
     * Properties of entity CrtProblem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property carries the primary-key flag (true), and it maps to the "_id" column.
         * Its ordinal 0 is also the cursor offset that readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BillCode = new Property(1, String.class, "billCode", false, "BILL_CODE");
        public final static Property Reason = new Property(2, String.class, "reason", false, "REASON");
        public final static Property ProblemType = new Property(3, String.class, "problemType", false, "PROBLEM_TYPE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property ToSite = new Property(5, String.class, "toSite", false, "TO_SITE");
        public final static Property OrgCode = new Property(6, String.class, "orgCode", false, "ORG_CODE");
        public final static Property ProblemPic = new Property(7, String.class, "problemPic", false, "PROBLEM_PIC");
        public final static Property ScanDate = new Property(8, String.class, "scanDate", false, "SCAN_DATE");
        /**
         * state is the only Integer column in this table. It is written with bindLong after
         * widening to long and read back with getInt, so a value that started as an Integer always
         * fits on the way back.
         */
        public final static Property State = new Property(9, Integer.class, "state", false, "STATE");
    }


    public CrtProblemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This is the constructor a DaoSession uses. The config carries the table and property data
     * built when DaoMaster registered this class.
     */
    public CrtProblemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling createTable on a database that already holds the table
        // does nothing instead of throwing. OpenHelper.onCreate passes false because the database
        // is new.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the id an alias of SQLite's rowid. An insert with no id
        // therefore gets a fresh one, which updateKeyAfterInsert copies back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"CRT_PROBLEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BILL_CODE\" TEXT," + // 1: billCode
                "\"REASON\" TEXT," + // 2: reason
                "\"PROBLEM_TYPE\" TEXT," + // 3: problemType
                "\"CONTENT\" TEXT," + // 4: content
                "\"TO_SITE\" TEXT," + // 5: toSite
                "\"ORG_CODE\" TEXT," + // 6: orgCode
                "\"PROBLEM_PIC\" TEXT," + // 7: problemPic
                "\"SCAN_DATE\" TEXT," + // 8: scanDate
                "\"STATE\" INTEGER);"); // 9: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement throws when the table is missing. DevOpenHelper passes
        // true so that a partly built schema can still be dropped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CRT_PROBLEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CrtProblem entity) {
        // Clearing first sets every parameter back to NULL, so a reused statement keeps nothing
        // from the previous entity. The null checks below rely on this: a skipped field simply
        // stays NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, which lets SQLite pick the rowid on insert.
            stmt.bindLong(1, id);
        }
 
        String billCode = entity.getBillCode();
        if (billCode != null) {
            // Parameters are 1-based, so billCode (ordinal 1) goes to parameter 2. Every later
            // field follows the same ordinal-plus-one rule, ending with state at parameter 10.
            stmt.bindString(2, billCode);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(3, reason);
        }
 
        String problemType = entity.getProblemType();
        if (problemType != null) {
            stmt.bindString(4, problemType);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String toSite = entity.getToSite();
        if (toSite != null) {
            stmt.bindString(6, toSite);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(7, orgCode);
        }
 
        String problemPic = entity.getProblemPic();
        if (problemPic != null) {
            stmt.bindString(8, problemPic);
        }
 
        String scanDate = entity.getScanDate();
        if (scanDate != null) {
            stmt.bindString(9, scanDate);
        }
 
        Integer state = entity.getState();
        // The null check also keeps a null Integer from being unboxed, which would throw at
        // bindLong. A value such as 3 is bound as 3L.
        if (state != null) {
            stmt.bindLong(10, state);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CrtProblem entity) {
        // Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement. Both
        // must list the same fields at the same parameters, or the two paths would write different
        // rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billCode = entity.getBillCode();
        if (billCode != null) {
            stmt.bindString(2, billCode);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(3, reason);
        }
 
        String problemType = entity.getProblemType();
        if (problemType != null) {
            stmt.bindString(4, problemType);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String toSite = entity.getToSite();
        if (toSite != null) {
            stmt.bindString(6, toSite);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(7, orgCode);
        }
 
        String problemPic = entity.getProblemPic();
        if (problemPic != null) {
            stmt.bindString(8, problemPic);
        }
 
        String scanDate = entity.getScanDate();
        if (scanDate != null) {
            stmt.bindString(9, scanDate);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(10, state);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the first column of this entity's slice of the row. offset shifts
        // that slice: with offset 5 the id comes from column 5. A NULL there yields a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CrtProblem readEntity(Cursor cursor, int offset) {
        // Values are passed to the CrtProblem constructor by position, so their order must match
        // its parameter list. The isNull guards turn SQL NULL into Java null where getLong or
        // getInt would otherwise return 0.
        CrtProblem entity = new CrtProblem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // billCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reason
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // problemType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // toSite
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orgCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // problemPic
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // scanDate
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // state
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CrtProblem entity, int offset) {
        // Refreshes an existing instance in place from the same ten columns at the same offsets.
        // Every field is overwritten, including those whose column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBillCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReason(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProblemType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToSite(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrgCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProblemPic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScanDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setState(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CrtProblem entity, long rowId) {
        // The rowid SQLite reported becomes the entity's id, so the object carries its key after
        // insert. For example, rowId 42 sets id 42 and returns 42L.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CrtProblem entity) {
        // Null-safe: a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CrtProblem entity) {
        // Unlike getKey, this dereferences the entity, so passing null throws. A new object whose
        // id has not been set reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true unconditionally, and the base class reads this flag for every CrtProblem.
        return true;
    }
    
}
