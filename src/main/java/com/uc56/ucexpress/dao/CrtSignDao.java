/*
 * Maps CrtSign objects to rows of the CRT_SIGN SQLite table through hooks that greenDAO's
 * AbstractDao calls during inserts, updates, loads and key handling. Writing goes through
 * bindValues, which copies the sixteen entity fields into statement parameters 1 to 16. Reading
 * goes through readKey and the two readEntity methods, which take cursor columns offset+0 to
 * offset+15 in the same order. The Properties ordinals, the CREATE TABLE column order, the bind
 * indexes and the cursor offsets must all agree, so adding or moving a column means changing all
 * four together. After an insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.uc56.ucexpress.beans.dao.CrtSign;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CRT_SIGN".
*/
public class CrtSignDao extends AbstractDao<CrtSign, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out on its own, so renaming the table
     * means changing those strings too.
     */
    public static final String TABLENAME = "CRT_SIGN";

    /**
     * Properties of entity CrtSign.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * bind index, so SignPic (ordinal 7) is bound at index 8 and read from offset+7. Id is the
         * only entry flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property BillCode = new Property(1, String.class, "billCode", false, "BILL_CODE");
        public final static Property SignType = new Property(2, String.class, "signType", false, "SIGN_TYPE");
        public final static Property SignDate = new Property(3, String.class, "signDate", false, "SIGN_DATE");
        public final static Property SignSite = new Property(4, String.class, "signSite", false, "SIGN_SITE");
        public final static Property DeliveryEmp = new Property(5, String.class, "deliveryEmp", false, "DELIVERY_EMP");
        public final static Property SignMan = new Property(6, String.class, "signMan", false, "SIGN_MAN");
        public final static Property SignPic = new Property(7, String.class, "signPic", false, "SIGN_PIC");
        /**
         * Time is stored in an INTEGER column and read with getLong, so it keeps the full 64-bit
         * Long range.
         */
        public final static Property Time = new Property(8, Long.class, "time", false, "TIME");
        /**
         * State and ForcedDelivery are Integer fields in INTEGER columns; bindValues writes them
         * with bindLong and readEntity reads them back with getInt.
         */
        public final static Property State = new Property(9, Integer.class, "state", false, "STATE");
        public final static Property Money = new Property(10, String.class, "money", false, "MONEY");
        public final static Property GpAddress = new Property(11, String.class, "gpAddress", false, "GP_ADDRESS");
        public final static Property ForcedDelivery = new Property(12, Integer.class, "forcedDelivery", false, "FORCED_DELIVERY");
        public final static Property SignTypeDetail = new Property(13, String.class, "signTypeDetail", false, "SIGN_TYPE_DETAIL");
        public final static Property CollectTel = new Property(14, String.class, "collectTel", false, "COLLECT_TEL");
        public final static Property CollectRemark = new Property(15, String.class, "collectRemark", false, "COLLECT_REMARK");
    }


    /**
     * Constructor without a session; the second constructor also hands a DaoSession to the base
     * class.
     */
    public CrtSignDao(DaoConfig config) {
        super(config);
    }
    
    public CrtSignDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty, so the statement fails if CRT_SIGN already
        // exists; with true an existing table is left untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the cursor offsets in
        // readEntity. Because ID is AUTOINCREMENT, an insert with a null id gets a new id larger
        // than any id used before in this table, even after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"CRT_SIGN\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: id
                "\"BILL_CODE\" TEXT," + // 1: billCode
                "\"SIGN_TYPE\" TEXT," + // 2: signType
                "\"SIGN_DATE\" TEXT," + // 3: signDate
                "\"SIGN_SITE\" TEXT," + // 4: signSite
                "\"DELIVERY_EMP\" TEXT," + // 5: deliveryEmp
                "\"SIGN_MAN\" TEXT," + // 6: signMan
                "\"SIGN_PIC\" TEXT," + // 7: signPic
                "\"TIME\" INTEGER," + // 8: time
                "\"STATE\" INTEGER," + // 9: state
                "\"MONEY\" TEXT," + // 10: money
                "\"GP_ADDRESS\" TEXT," + // 11: gpAddress
                "\"FORCED_DELIVERY\" INTEGER," + // 12: forcedDelivery
                "\"SIGN_TYPE_DETAIL\" TEXT," + // 13: signTypeDetail
                "\"COLLECT_TEL\" TEXT," + // 14: collectTel
                "\"COLLECT_REMARK\" TEXT);"); // 15: collectRemark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent; with true it does
        // nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CRT_SIGN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CrtSign entity) {
        // A statement can be reused for several entities, so earlier bindings are cleared first.
        // Without this a null field would keep the value bound for the previous entity instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, so each one is the Property ordinal plus one. When id is
            // null nothing is bound and the cleared parameter stays NULL, letting SQLite assign
            // the key on insert.
            stmt.bindLong(1, id);
        }
 
        String billCode = entity.getBillCode();
        if (billCode != null) {
            stmt.bindString(2, billCode);
        }
 
        String signType = entity.getSignType();
        if (signType != null) {
            stmt.bindString(3, signType);
        }
 
        String signDate = entity.getSignDate();
        if (signDate != null) {
            stmt.bindString(4, signDate);
        }
 
        String signSite = entity.getSignSite();
        if (signSite != null) {
            stmt.bindString(5, signSite);
        }
 
        String deliveryEmp = entity.getDeliveryEmp();
        if (deliveryEmp != null) {
            stmt.bindString(6, deliveryEmp);
        }
 
        String signMan = entity.getSignMan();
        if (signMan != null) {
            stmt.bindString(7, signMan);
        }
 
        String signPic = entity.getSignPic();
        if (signPic != null) {
            stmt.bindString(8, signPic);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(9, time);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            // The Integer is widened to long for bindLong, and the INTEGER column keeps the full
            // value.
            stmt.bindLong(10, state);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(11, money);
        }
 
        String gpAddress = entity.getGpAddress();
        if (gpAddress != null) {
            stmt.bindString(12, gpAddress);
        }
 
        Integer forcedDelivery = entity.getForcedDelivery();
        if (forcedDelivery != null) {
            stmt.bindLong(13, forcedDelivery);
        }
 
        String signTypeDetail = entity.getSignTypeDetail();
        if (signTypeDetail != null) {
            stmt.bindString(14, signTypeDetail);
        }
 
        String collectTel = entity.getCollectTel();
        if (collectTel != null) {
            stmt.bindString(15, collectTel);
        }
 
        String collectRemark = entity.getCollectRemark();
        if (collectRemark != null) {
            stmt.bindString(16, collectRemark);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, written against Android's SQLiteStatement.
     * The two must keep identical indexes and null handling, or the two write paths would store
     * different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CrtSign entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billCode = entity.getBillCode();
        if (billCode != null) {
            stmt.bindString(2, billCode);
        }
 
        String signType = entity.getSignType();
        if (signType != null) {
            stmt.bindString(3, signType);
        }
 
        String signDate = entity.getSignDate();
        if (signDate != null) {
            stmt.bindString(4, signDate);
        }
 
        String signSite = entity.getSignSite();
        if (signSite != null) {
            stmt.bindString(5, signSite);
        }
 
        String deliveryEmp = entity.getDeliveryEmp();
        if (deliveryEmp != null) {
            stmt.bindString(6, deliveryEmp);
        }
 
        String signMan = entity.getSignMan();
        if (signMan != null) {
            stmt.bindString(7, signMan);
        }
 
        String signPic = entity.getSignPic();
        if (signPic != null) {
            stmt.bindString(8, signPic);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(9, time);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(10, state);
        }
 
        String money = entity.getMoney();
        if (money != null) {
            stmt.bindString(11, money);
        }
 
        String gpAddress = entity.getGpAddress();
        if (gpAddress != null) {
            stmt.bindString(12, gpAddress);
        }
 
        Integer forcedDelivery = entity.getForcedDelivery();
        if (forcedDelivery != null) {
            stmt.bindLong(13, forcedDelivery);
        }
 
        String signTypeDetail = entity.getSignTypeDetail();
        if (signTypeDetail != null) {
            stmt.bindString(14, signTypeDetail);
        }
 
        String collectTel = entity.getCollectTel();
        if (collectTel != null) {
            stmt.bindString(15, collectTel);
        }
 
        String collectRemark = entity.getCollectRemark();
        if (collectRemark != null) {
            stmt.bindString(16, collectRemark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset+0. isNull is checked first, so
        // a NULL column yields a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CrtSign readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the entity can start partway through a cursor
        // row: with offset 3, id comes from column 3 and billCode from column 4. Each column
        // checks isNull first, so SQL NULL becomes a Java null, matching the fields bindValues
        // left unbound.
        CrtSign entity = new CrtSign(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // billCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // signType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // signDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // signSite
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // deliveryEmp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // signMan
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // signPic
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // time
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // state
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // money
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // gpAddress
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // forcedDelivery
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // signTypeDetail
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // collectTel
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // collectRemark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CrtSign entity, int offset) {
        // Overwrites every field of the given entity, setting a field to null where its column is
        // NULL, so no earlier value survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBillCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSignType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSignDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSignSite(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeliveryEmp(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSignMan(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSignPic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setState(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMoney(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGpAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setForcedDelivery(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSignTypeDetail(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCollectTel(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCollectRemark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CrtSign entity, long rowId) {
        // Copies the row id returned for the insert into the entity, so the same object can later
        // be updated or deleted by key. A row id of 42, for example, sets id to 42 and returns 42
        // as a Long.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CrtSign entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CrtSign entity) {
        // Unlike getKey this calls getId directly, so the entity must not be null; an entity whose
        // id is null reports no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for entities of this type.
        return true;
    }
    
}
