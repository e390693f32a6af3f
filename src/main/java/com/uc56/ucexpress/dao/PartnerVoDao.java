/*
 * Maps PartnerVo objects to rows of the PARTNER_VO SQLite table through greenDAO's AbstractDao,
 * keyed by the text partnerId. The Properties ordinals, the column order in createTable, the bind
 * positions in both bindValues methods and the cursor offsets in the readers all follow one fixed
 * sequence of seven columns. A column that is added or moved must therefore be changed in every
 * one of these places together. Writes go from entity to statement through bindValues, reads go
 * from cursor to entity through readEntity, and the key methods expose partnerId as the entity's
 * identity.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.uc56.ucexpress.beans.dao.PartnerVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PARTNER_VO".
*/
public class PartnerVoDao extends AbstractDao<PartnerVo, String> {

    /**
     * The SQL in createTable and dropTable spells the table name out literally instead of reading
     * this constant, so a rename must touch all three places.
     */
    public static final String TABLENAME = "PARTNER_VO";

    /**
     * Properties of entity PartnerVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in the table and its cursor offset, and is one
         * less than its 1-based bind index; only PartnerId is flagged as the primary key.
         */
        public final static Property PartnerId = new Property(0, String.class, "partnerId", true, "PARTNER_ID");
        public final static Property PartnerName = new Property(1, String.class, "partnerName", false, "PARTNER_NAME");
        public final static Property OrgCode = new Property(2, String.class, "orgCode", false, "ORG_CODE");
        public final static Property DeleteFlag = new Property(3, Integer.class, "deleteFlag", false, "DELETE_FLAG");
        public final static Property RealNameFlag = new Property(4, String.class, "realNameFlag", false, "REAL_NAME_FLAG");
        public final static Property PayType = new Property(5, String.class, "payType", false, "PAY_TYPE");
        public final static Property CompanyName = new Property(6, String.class, "companyName", false, "COMPANY_NAME");
    }


    /**
     * Builds the DAO without a session; the second constructor also hands the DaoSession to the
     * base class.
     */
    public PartnerVoDao(DaoConfig config) {
        super(config);
    }
    
    public PartnerVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PARTNER_ID is TEXT PRIMARY KEY NOT NULL, so an insert whose partnerId is null leaves
        // slot 1 unbound and SQLite rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "\"PARTNER_VO\" (" + //
                "\"PARTNER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: partnerId
                "\"PARTNER_NAME\" TEXT," + // 1: partnerName
                "\"ORG_CODE\" TEXT," + // 2: orgCode
                "\"DELETE_FLAG\" INTEGER," + // 3: deleteFlag
                "\"REAL_NAME_FLAG\" TEXT," + // 4: realNameFlag
                "\"PAY_TYPE\" TEXT," + // 5: payType
                "\"COMPANY_NAME\" TEXT);"); // 6: companyName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARTNER_VO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PartnerVo entity) {
        // Clearing first matters because a statement can be reused: a null field is simply not
        // bound, so without this it would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        String partnerId = entity.getPartnerId();
        if (partnerId != null) {
            stmt.bindString(1, partnerId);
        }
 
        String partnerName = entity.getPartnerName();
        if (partnerName != null) {
            stmt.bindString(2, partnerName);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(3, orgCode);
        }
 
        Integer deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            // The Integer unboxes to int and widens to long for the INTEGER column.
            stmt.bindLong(4, deleteFlag);
        }
 
        String realNameFlag = entity.getRealNameFlag();
        if (realNameFlag != null) {
            stmt.bindString(5, realNameFlag);
        }
 
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(6, payType);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(7, companyName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PartnerVo entity) {
        // Binds exactly as the DatabaseStatement overload does, but for Android's SQLiteStatement;
        // the two must stay in step.
        stmt.clearBindings();
 
        String partnerId = entity.getPartnerId();
        if (partnerId != null) {
            stmt.bindString(1, partnerId);
        }
 
        String partnerName = entity.getPartnerName();
        if (partnerName != null) {
            stmt.bindString(2, partnerName);
        }
 
        String orgCode = entity.getOrgCode();
        if (orgCode != null) {
            stmt.bindString(3, orgCode);
        }
 
        Integer deleteFlag = entity.getDeleteFlag();
        if (deleteFlag != null) {
            stmt.bindLong(4, deleteFlag);
        }
 
        String realNameFlag = entity.getRealNameFlag();
        if (realNameFlag != null) {
            stmt.bindString(5, realNameFlag);
        }
 
        String payType = entity.getPayType();
        if (payType != null) {
            stmt.bindString(6, payType);
        }
 
        String companyName = entity.getCompanyName();
        if (companyName != null) {
            stmt.bindString(7, companyName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: with offset 0 the key
        // comes from column 0, and with offset 5 it comes from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PartnerVo readEntity(Cursor cursor, int offset) {
        // Arguments go to the PartnerVo constructor in column order; a NULL column yields null,
        // including deleteFlag, which stays a null Integer rather than 0.
        PartnerVo entity = new PartnerVo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // partnerId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // partnerName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // orgCode
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // deleteFlag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // realNameFlag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // payType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // companyName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PartnerVo entity, int offset) {
        // Fills an existing entity in place, using the same column offsets as the constructing
        // reader.
        entity.setPartnerId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPartnerName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrgCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeleteFlag(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRealNameFlag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPayType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanyName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PartnerVo entity, long rowId) {
        // The insert's row id is ignored because the key is the text partnerId that the entity
        // already carries.
        return entity.getPartnerId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PartnerVo entity) {
        // Returns null for a null entity rather than failing.
        if(entity != null) {
            return entity.getPartnerId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PartnerVo entity) {
        // An entity whose partnerId is null counts as having no key; the entity itself is
        // dereferenced without a null check.
        return entity.getPartnerId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Answers true for every PartnerVo, with no per-entity condition.
        return true;
    }
    
}
