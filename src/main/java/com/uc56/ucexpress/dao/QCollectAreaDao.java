/*
 * Maps QCollectArea objects to rows of the QCOLLECT_AREA SQLite table through greenDAO's
 * AbstractDao, keyed by the Long collectCode column. createTable and dropTable issue the table's
 * DDL, with columns in the same order as the Properties ordinals. bindValues writes an entity into
 * a statement at parameter index ordinal + 1, and the readEntity methods read cursor columns at
 * offset + ordinal. Those orderings must stay aligned, so adding or moving a column means changing
 * Properties, the CREATE statement, both bindValues methods and both readEntity methods together.
 * After an insert, the SQLite row id is written back into collectCode.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.uc56.ucexpress.beans.dao.QCollectArea;

/** 
 * DAO for table "QCOLLECT_AREA".
*/
public class QCollectAreaDao extends AbstractDao<QCollectArea, Long> {

    public static final String TABLENAME = "QCOLLECT_AREA";

    /**
     * Properties of entity QCollectArea.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, used as the cursor position after offset
         * and, plus one, as the bind index; true marks collectCode as the primary key, the only
         * such column.
         */
        public final static Property CollectCode = new Property(0, Long.class, "collectCode", true, "COLLECT_CODE");
        public final static Property CollectAreaId = new Property(1, Long.class, "collectAreaId", false, "COLLECT_AREA_ID");
        public final static Property CollectName = new Property(2, String.class, "collectName", false, "COLLECT_NAME");
        public final static Property CollectTel = new Property(3, String.class, "collectTel", false, "COLLECT_TEL");
        public final static Property MarryOrg = new Property(4, Integer.class, "marryOrg", false, "MARRY_ORG");
        public final static Property ProvinceId = new Property(5, Integer.class, "provinceId", false, "PROVINCE_ID");
        public final static Property CityId = new Property(6, Integer.class, "cityId", false, "CITY_ID");
        public final static Property CountyId = new Property(7, Integer.class, "countyId", false, "COUNTY_ID");
        public final static Property Street = new Property(8, String.class, "street", false, "STREET");
        public final static Property Address = new Property(9, String.class, "address", false, "ADDRESS");
        public final static Property OrgCode = new Property(10, String.class, "orgCode", false, "ORG_CODE");
        public final static Property DeleteFlag = new Property(11, Integer.class, "deleteFlag", false, "DELETE_FLAG");
    }


    public QCollectAreaDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession; either constructor hands the config, with its
     * table and column metadata, to the base class.
     */
    public QCollectAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS ", so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COLLECT_CODE declared INTEGER PRIMARY KEY makes it SQLite's rowid alias, so a row
        // inserted with no collectCode gets one assigned by SQLite; no column is NOT NULL,
        // matching the nullable wrapper types on the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"QCOLLECT_AREA\" (" + //
                "\"COLLECT_CODE\" INTEGER PRIMARY KEY ," + // 0: collectCode
                "\"COLLECT_AREA_ID\" INTEGER," + // 1: collectAreaId
                "\"COLLECT_NAME\" TEXT," + // 2: collectName
                "\"COLLECT_TEL\" TEXT," + // 3: collectTel
                "\"MARRY_ORG\" INTEGER," + // 4: marryOrg
                "\"PROVINCE_ID\" INTEGER," + // 5: provinceId
                "\"CITY_ID\" INTEGER," + // 6: cityId
                "\"COUNTY_ID\" INTEGER," + // 7: countyId
                "\"STREET\" TEXT," + // 8: street
                "\"ADDRESS\" TEXT," + // 9: address
                "\"ORG_CODE\" TEXT," + // 10: orgCode
                "\"DELETE_FLAG\" INTEGER);"); // 11: deleteFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QCOLLECT_AREA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QCollectArea entity) {
        // Statements are reused across entities, so bindings are cleared first; a null field is
        // then simply skipped and the parameter stays SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long collectCode = entity.getCollectCode();
        if (collectCode != null) {
            // Bind indexes are 1-based, so column ordinal 0 binds at index 1 and ordinal 11 at
            // index 12.
            stmt.bindLong(1, collectCode);
        }
 
        Long collectAreaId = entity.getCollectAreaId();
        if (collectAreaId != null) {
            stmt.bindLong(2, collectAreaId);
        }
 
        String collectName = entity.getCollectName();
        if (collectName != null) {
            stmt.bindString(3, collectName);
        }
 
        String collectTel = entity.getCollectTel();
        if (collectTel != null) {
            stmt.bindString(4, collectTel);
        }
 
        Integer marryOrg = entity.getMarryOrg();
        if (marryOrg != null) {
            // Integer fields are widened to long for bindLong; readEntity reads them back with
            // getInt.
            stmt.bindLong(5, marryOrg);
        }
 
        Integer provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindLong(6, provinceId);
        }
 
        Integer cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(7, cityId);
        }
 
        Integer countyId = entity.getCountyId();
        if (countyId != null) {
            stmt.bindLong(8, countyId);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(9, street);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(11, orgCode);
        }
 
        Integer deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindLong(12, deleteFlag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QCollectArea entity) {
        // Same bindings as the DatabaseStatement version, for paths that use the Android
        // SQLiteStatement directly; the two methods must be edited together.
        stmt.clearBindings();
 
        Long collectCode = entity.getCollectCode();
        if (collectCode != null) {
            stmt.bindLong(1, collectCode);
        }
 
        Long collectAreaId = entity.getCollectAreaId();
        if (collectAreaId != null) {
            stmt.bindLong(2, collectAreaId);
        }
 
        String collectName = entity.getCollectName();
        if (collectName != null) {
            stmt.bindString(3, collectName);
        }
 
        String collectTel = entity.getCollectTel();
        if (collectTel != null) {
            stmt.bindString(4, collectTel);
        }
 
        Integer marryOrg = entity.getMarryOrg();
        if (marryOrg != null) {
            stmt.bindLong(5, marryOrg);
        }
 
        Integer provinceId = entity.getProvinceId();
        if (provinceId != null) {
            stmt.bindLong(6, provinceId);
        }
 
        Integer cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(7, cityId);
        }
 
        Integer countyId = entity.getCountyId();
        if (countyId != null) {
            stmt.bindLong(8, countyId);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(9, street);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(10, address);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(11, orgCode);
        }
 
        Integer deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindLong(12, deleteFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, nonzero when the row also
        // carries other columns; with offset 3 the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QCollectArea readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull before reading, so a NULL column becomes null in the
        // entity rather than whatever getLong, getInt or getString return for NULL.
        QCollectArea entity = new QCollectArea( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // collectCode
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // collectAreaId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // collectName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // collectTel
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // marryOrg
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // provinceId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // cityId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // countyId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // street
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // address
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // orgCode
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // deleteFlag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QCollectArea entity, int offset) {
        // Refreshes an existing instance in place, reading the same columns in the same order as
        // the constructor form above.
        entity.setCollectCode(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCollectAreaId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCollectName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCollectTel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMarryOrg(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setProvinceId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCityId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCountyId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setStreet(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAddress(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrgCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDeleteFlag(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QCollectArea entity, long rowId) {
        // rowId is the row id SQLite reports for the inserted row; because COLLECT_CODE is the
        // rowid alias this is the stored key, e.g. inserting with a null collectCode into a table
        // whose largest key is 41 typically yields 42.
        entity.setCollectCode(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QCollectArea entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getCollectCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QCollectArea entity) {
        // Returns false exactly when collectCode is null, as for an entity built without a code
        // before it is inserted.
        return entity.getCollectCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write into existing instances, such as setting the
        // key after insert or refreshing fields from a cursor.
        return true;
    }
    
}
