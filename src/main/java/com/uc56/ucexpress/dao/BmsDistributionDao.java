/*
 * Maps BmsDistribution entities to the BMS_DISTRIBUTION SQLite table for greenDAO. Each row holds
 * a distribution centre's code and name, a segment code, a marker, province and city codes and
 * names, and a district name. Properties, the CREATE TABLE column list, both bindValues overloads
 * and both readEntity methods walk the same ten columns in one order, id first, and each depends
 * on that order. Inserts write the new row id back into the entity, and stored entities can be
 * updated.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.uc56.ucexpress.beans.dao.BmsDistribution;

/** 
 * DAO for table "BMS_DISTRIBUTION".
*/
public class BmsDistributionDao extends AbstractDao<BmsDistribution, Long> {

    /**
     * Must match the table name that createTable and dropTable repeat as a literal.
     */
    public static final String TABLENAME = "BMS_DISTRIBUTION";

    /**
     * Properties of entity BmsDistribution.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 are the column positions; the true flag marks id as the primary key,
         * stored under the column name _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DistributionCenterCode = new Property(1, String.class, "distributionCenterCode", false, "DISTRIBUTION_CENTER_CODE");
        public final static Property DistributionCenterName = new Property(2, String.class, "distributionCenterName", false, "DISTRIBUTION_CENTER_NAME");
        public final static Property OneSegmentCode = new Property(3, String.class, "oneSegmentCode", false, "ONE_SEGMENT_CODE");
        /**
         * marker is free text like every other non-key column; the table enforces no set of values
         * for it.
         */
        public final static Property Marker = new Property(4, String.class, "marker", false, "MARKER");
        public final static Property ProvinceCode = new Property(5, String.class, "provinceCode", false, "PROVINCE_CODE");
        public final static Property ProvinceName = new Property(6, String.class, "provinceName", false, "PROVINCE_NAME");
        public final static Property CityCode = new Property(7, String.class, "cityCode", false, "CITY_CODE");
        public final static Property CityName = new Property(8, String.class, "cityName", false, "CITY_NAME");
        /**
         * District has only a name column; unlike province and city, it has no code column.
         */
        public final static Property DistrictName = new Property(9, String.class, "districtName", false, "DISTRICT_NAME");
    }


    public BmsDistributionDao(DaoConfig config) {
        super(config);
    }
    
    public BmsDistributionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets schema setup run again without failing on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases SQLite's row id; the other nine columns are TEXT with
        // no NOT NULL, so any of them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BMS_DISTRIBUTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DISTRIBUTION_CENTER_CODE\" TEXT," + // 1: distributionCenterCode
                "\"DISTRIBUTION_CENTER_NAME\" TEXT," + // 2: distributionCenterName
                "\"ONE_SEGMENT_CODE\" TEXT," + // 3: oneSegmentCode
                "\"MARKER\" TEXT," + // 4: marker
                "\"PROVINCE_CODE\" TEXT," + // 5: provinceCode
                "\"PROVINCE_NAME\" TEXT," + // 6: provinceName
                "\"CITY_CODE\" TEXT," + // 7: cityCode
                "\"CITY_NAME\" TEXT," + // 8: cityName
                "\"DISTRICT_NAME\" TEXT);"); // 9: districtName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BMS_DISTRIBUTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BmsDistribution entity) {
        // The statement is reused, so bindings are cleared first; a null field then skips its bind
        // and reads as NULL, not as the value left by the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so the insert stores NULL and SQLite assigns a fresh row
            // id.
            stmt.bindLong(1, id);
        }
 
        String distributionCenterCode = entity.getDistributionCenterCode();
        if (distributionCenterCode != null) {
            // Bind index is ordinal plus one because SQLite parameters are 1-based;
            // distributionCenterCode, ordinal 1, binds at 2.
            stmt.bindString(2, distributionCenterCode);
        }
 
        String distributionCenterName = entity.getDistributionCenterName();
        if (distributionCenterName != null) {
            stmt.bindString(3, distributionCenterName);
        }
 
        String oneSegmentCode = entity.getOneSegmentCode();
        if (oneSegmentCode != null) {
            stmt.bindString(4, oneSegmentCode);
        }
 
        String marker = entity.getMarker();
        if (marker != null) {
            stmt.bindString(5, marker);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(6, provinceCode);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(7, provinceName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(8, cityCode);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(9, cityName);
        }
 
        String districtName = entity.getDistrictName();
        if (districtName != null) {
            // The last field, ordinal 9, binds at index 10, matching the ten columns of the table.
            stmt.bindString(10, districtName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BmsDistribution entity) {
        // This overload binds for Android's SQLiteStatement; a column added to one overload must
        // be added to the other at the same index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String distributionCenterCode = entity.getDistributionCenterCode();
        if (distributionCenterCode != null) {
            stmt.bindString(2, distributionCenterCode);
        }
 
        String distributionCenterName = entity.getDistributionCenterName();
        if (distributionCenterName != null) {
            stmt.bindString(3, distributionCenterName);
        }
 
        String oneSegmentCode = entity.getOneSegmentCode();
        if (oneSegmentCode != null) {
            stmt.bindString(4, oneSegmentCode);
        }
 
        String marker = entity.getMarker();
        if (marker != null) {
            stmt.bindString(5, marker);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(6, provinceCode);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(7, provinceName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(8, cityCode);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(9, cityName);
        }
 
        String districtName = entity.getDistrictName();
        if (districtName != null) {
            stmt.bindString(10, districtName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id is the first column of this entity's block, so a cursor whose block starts at
        // offset 5 holds the id at column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BmsDistribution readEntity(Cursor cursor, int offset) {
        // Constructor arguments must stay in column order; each column is null-checked so a NULL
        // id becomes null rather than 0. With offset 0, cityName is read from column 8.
        BmsDistribution entity = new BmsDistribution( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // distributionCenterCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // distributionCenterName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // oneSegmentCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // marker
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // provinceCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // provinceName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cityCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // cityName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // districtName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BmsDistribution entity, int offset) {
        // Overwrites every field of the given entity from the row; fields whose column is NULL are
        // set to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDistributionCenterCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDistributionCenterName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOneSegmentCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMarker(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProvinceCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProvinceName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCityCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCityName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDistrictName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BmsDistribution entity, long rowId) {
        // Writes the inserted row's id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BmsDistribution entity) {
        // Null-safe: a null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BmsDistribution entity) {
        // Calls getId directly, so the entity must not be null; a null id reports that no key is
        // set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates for this entity type.
        return true;
    }
    
}
