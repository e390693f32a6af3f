/*
 * Maps QExtraFee objects to rows of the QEXTRA_FEE SQLite table and back, supplying the hooks that
 * greenDAO's AbstractDao calls for every insert, update, load and delete. Column order is the
 * shared contract: the Properties ordinals, the CREATE TABLE column list, the 1-based bind indexes
 * and the cursor offsets all follow id, regionName, warehouse, address, deliverExtraCost,
 * warehouseCost, remark. Writes go from entity through bindValues into a statement. Reads go from
 * a cursor through readEntity or readKey. After an insert, updateKeyAfterInsert copies the new row
 * id back into the entity.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.uc56.ucexpress.beans.dao.QExtraFee;

/** 
 * DAO for table "QEXTRA_FEE".
*/
public class QExtraFeeDao extends AbstractDao<QExtraFee, Long> {

    /**
     * Must equal the quoted table name hard-coded in createTable and dropTable, which do not read
     * this constant.
     */
    public static final String TABLENAME = "QEXTRA_FEE";

    /**
     * Properties of entity QExtraFee.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property holds ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal is the cursor offset read in readEntity and one less than the bind index, so Id
         * at ordinal 0 binds at index 1. Only Id has the key flag set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RegionName = new Property(1, String.class, "regionName", false, "REGION_NAME");
        public final static Property Warehouse = new Property(2, String.class, "warehouse", false, "WAREHOUSE");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        /**
         * Both cost fields are boxed Double, so a missing amount stays null and is stored as SQL
         * NULL in a REAL column instead of as 0.0.
         */
        public final static Property DeliverExtraCost = new Property(4, Double.class, "deliverExtraCost", false, "DELIVER_EXTRA_COST");
        public final static Property WarehouseCost = new Property(5, Double.class, "warehouseCost", false, "WAREHOUSE_COST");
        public final static Property Remark = new Property(6, String.class, "remark", false, "REMARK");
    }


    public QExtraFeeDao(DaoConfig config) {
        super(config);
    }
    
    public QExtraFeeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "QEXTRA_FEE" (...), so a
        // repeat call does nothing. With false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted with a NULL id
        // receives a fresh rowid. No other column is NOT NULL, so every other field may be stored
        // empty.
        db.execSQL("CREATE TABLE " + constraint + "\"QEXTRA_FEE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REGION_NAME\" TEXT," + // 1: regionName
                "\"WAREHOUSE\" TEXT," + // 2: warehouse
                "\"ADDRESS\" TEXT," + // 3: address
                "\"DELIVER_EXTRA_COST\" REAL," + // 4: deliverExtraCost
                "\"WAREHOUSE_COST\" REAL," + // 5: warehouseCost
                "\"REMARK\" TEXT);"); // 6: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with all its rows. ifExists true avoids an error when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QEXTRA_FEE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QExtraFee entity) {
        // The statement is reused across entities, and a null field below is simply left unbound.
        // Clearing resets every slot to NULL first, so such a field cannot inherit the previous
        // entity's value.
        stmt.clearBindings();
 
        // An unbound id lets SQLite choose the rowid on insert. For example, with a largest
        // existing rowid of 4, a new entity with a null id normally gets 5.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(2, regionName);
        }
 
        String warehouse = entity.getWarehouse();
        if (warehouse != null) {
            stmt.bindString(3, warehouse);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        // Unboxing happens only after the null check, so a missing cost never throws and is
        // written as NULL.
        Double deliverExtraCost = entity.getDeliverExtraCost();
        if (deliverExtraCost != null) {
            stmt.bindDouble(5, deliverExtraCost);
        }
 
        Double warehouseCost = entity.getWarehouseCost();
        if (warehouseCost != null) {
            stmt.bindDouble(6, warehouseCost);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
    }

    /**
     * Same bindings as the overload above, but for Android's SQLiteStatement rather than
     * greenDAO's DatabaseStatement wrapper. Both overloads must change together when a column is
     * added or moved, or the two write paths would disagree.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QExtraFee entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(2, regionName);
        }
 
        String warehouse = entity.getWarehouse();
        if (warehouse != null) {
            stmt.bindString(3, warehouse);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        Double deliverExtraCost = entity.getDeliverExtraCost();
        if (deliverExtraCost != null) {
            stmt.bindDouble(5, deliverExtraCost);
        }
 
        Double warehouseCost = entity.getWarehouseCost();
        if (warehouseCost != null) {
            stmt.bindDouble(6, warehouseCost);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key at the given offset, so a row can be matched by key without
        // building an entity. Returns null for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QExtraFee readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor and is non-zero when the
        // row is part of a wider result. For example, with offset 3 the remark comes from cursor
        // column 9.
        QExtraFee entity = new QExtraFee( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // regionName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // warehouse
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // deliverExtraCost
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // warehouseCost
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // remark
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QExtraFee entity, int offset) {
        // Refills an existing instance instead of creating one. Every field is overwritten,
        // including with null, so no stale value survives the reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRegionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWarehouse(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeliverExtraCost(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setWarehouseCost(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QExtraFee entity, long rowId) {
        // rowId is the SQLite rowid of the new row. Because "_id" aliases it, storing it here lets
        // later updates and deletes address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QExtraFee entity) {
        // Tolerates a null entity. Also returns null for an entity whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QExtraFee entity) {
        // greenDAO's save() uses this check to choose update when true and insert when false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() be used for this entity type.
        return true;
    }
    
}
