/*
 * Maps CrtSignOffLine objects to rows of the CRT_SIGN_OFF_LINE table, with the same sixteen
 * columns, types and order as CRT_SIGN but stored in a table of its own. greenDAO's AbstractDao
 * calls bindValues to fill parameters 1 to 16 on insert and update, and calls readKey and
 * readEntity to turn cursor columns offset+0 to offset+15 back into objects. Properties ordinals,
 * CREATE TABLE order, bind indexes and cursor offsets have to stay aligned whenever a column
 * changes. Ids come from this table's own AUTOINCREMENT sequence, so an id here can equal an id in
 * CRT_SIGN.
 */
package com.uc56.ucexpress.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.uc56.ucexpress.beans.dao.CrtSignOffLine;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CRT_SIGN_OFF_LINE".
*/
public class CrtSignOffLineDao extends AbstractDao<CrtSignOffLine, Long> {

    /**
     * createTable and dropTable write this name into their SQL separately, so all three must be
     * renamed together.
     */
    public static final String TABLENAME = "CRT_SIGN_OFF_LINE";

    /**
     * Properties of entity CrtSignOffLine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * An ordinal is both the cursor offset in readEntity and the bind index minus one:
         * BillCode (ordinal 1) is bound at index 2 and read from offset+1. Only Id is marked as
         * the primary key.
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
         * Time maps to an INTEGER column and is read back with getLong, keeping the whole Long
         * range.
         */
        public final static Property Time = new Property(8, Long.class, "time", false, "TIME");
        /**
         * State and ForcedDelivery are held as Integer, bound through bindLong and read back with
         * getInt.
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
     * Builds the DAO from its config alone; the next constructor also passes a DaoSession to the
     * base class.
     */
    public CrtSignOffLineDao(DaoConfig config) {
        super(config);
    }
    
    public CrtSignOffLineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing false gives a plain CREATE TABLE that fails when CRT_SIGN_OFF_LINE already
        // exists; passing true skips creation in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column's position here must equal its Property ordinal. The AUTOINCREMENT key means
        // an id freed by a delete is not handed out again by a later insert.
        db.execSQL("CREATE TABLE " + constraint + "\"CRT_SIGN_OFF_LINE\" (" +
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
        // ifExists true turns a missing table into a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CRT_SIGN_OFF_LINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CrtSignOffLine entity) {
        // Clearing first matters because a statement may be reused: a field that is null for this
        // entity would otherwise keep the value bound for the one before.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is the id column (ordinal 0). A null id is left unbound, so it stays NULL
            // and SQLite picks the key on insert.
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
            // bindLong takes a long, so the Integer state is widened; its value is unchanged.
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
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Any change to one
     * overload's indexes or null checks has to be made in the other as well.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CrtSignOffLine entity) {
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
        // Reads only the id column at offset+0 and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CrtSignOffLine readEntity(Cursor cursor, int offset) {
        // Builds a new entity from sixteen columns starting at offset. With offset 0 the columns
        // are 0 to 15; with offset 5, collectRemark is read from column 20. A NULL column becomes
        // null, the reverse of bindValues skipping null fields.
        CrtSignOffLine entity = new CrtSignOffLine(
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
    public void readEntity(Cursor cursor, CrtSignOffLine entity, int offset) {
        // Refills an existing object in place: every setter is called, so fields whose columns are
        // NULL are reset to null rather than left as they were.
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
    protected final Long updateKeyAfterInsert(CrtSignOffLine entity, long rowId) {
        // Stores the row id from the insert in the entity and returns it as a Long, so the object
        // can be addressed by key afterwards; a row id of 7 sets id to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CrtSignOffLine entity) {
        // Returns null for a null entity rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CrtSignOffLine entity) {
        // Dereferences the entity directly, so callers must pass a non-null object; the result is
        // true only when id is set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class issue updates for this entity type.
        return true;
    }
    
}
