/*
 * Stores scanned codes in a local greenDAO table, each tagged with one of three numeric type
 * constants. It can then say whether a code was recorded under a type, or how many rows match it.
 * Every path goes through the singleton GreenDaoPresenter and gives a neutral result (false, zero,
 * null or no action) when the code is empty or the database is not valid. Codes are upper-cased
 * both on insert and on lookup, so matching ignores letter case.
 */
package com.uc56.ucexpress.presenter.db;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.dao.CodeRecord;
import com.uc56.ucexpress.dao.CodeRecordDao;
import com.uc56.ucexpress.presenter.base.BasePresenter;

import java.util.List;

public class CodeDbPresenter extends BasePresenter {
    /**
     * Types are written and queried as strings, so type 1 is stored as "1".
     */
    public final static int TYPE_OPEN_ORDER_CODE = 1;
    public final static int TYPE_SEND_SIGN_CODE_CODE = 2;
    public final static int TYPE_TAKE_TIME_CODE_CODE = 3;
    public boolean hasCodeRecordByOpenOrderCode(String code){
        return hasCodeRecord(code,TYPE_OPEN_ORDER_CODE);
    }

    /**
     * Failures from the insert are swallowed, so a database error never reaches the caller.
     */
    public void insertOpenOrderCode(String code){
        if (TextUtils.isEmpty(code)) return;
        try {
            insertData(code, TYPE_OPEN_ORDER_CODE);
        }catch (Exception e){}
    }

    public void insertSignCode(String code){
        if (TextUtils.isEmpty(code)) return;
        try {
            insertData(code, TYPE_SEND_SIGN_CODE_CODE);
        }catch (Exception e){}
    }

    public int getSignCodeListCount(String code){
        if (TextUtils.isEmpty(code)) return 0;
        List<CodeRecord> list=getCodeRecords(code,TYPE_SEND_SIGN_CODE_CODE);
        return list!=null?list.size():0;
    }

    public void insertTakeTimeRecordCode(String code){
        if (TextUtils.isEmpty(code)) return;
        try {
            insertData(code, TYPE_TAKE_TIME_CODE_CODE);
        }catch (Exception e){}
    }

    public int getTakeTimeRecordListCount(String code){
        if (TextUtils.isEmpty(code)) return 0;
        List<CodeRecord> list=getCodeRecords(code,TYPE_TAKE_TIME_CODE_CODE);
        return list!=null?list.size():0;
    }

    /**
     * Returns true only when at least one row matches both the upper-cased code and the type.
     */
    private boolean hasCodeRecord(String code,int type){
        if (TextUtils.isEmpty(code)) return false;
        List<CodeRecord> list =getCodeRecords(code,type);
        if (list!=null&&!list.isEmpty()) return true;
        return false;
    }

    private List<CodeRecord> getCodeRecords(int type){
        return  getCodeRecords("",type);
    }

    private List<CodeRecord> getCodeRecords(String code,int type){
        if (!GreenDaoPresenter.getInstance().isDBValid()) return null;
        CodeRecordDao dao =GreenDaoPresenter.getInstance().getDaoSession().getCodeRecordDao();
        // detachAll empties the DAO's identity cache, so the query builds entities from the stored
        // rows rather than handing back ones loaded earlier.
        dao.detachAll();
        List<CodeRecord> list =null;
        // An empty code matches every row of the type; for example, type 2 returns all rows whose
        // type column is "2".
        if (TextUtils.isEmpty(code)){
            list = dao.queryBuilder().where(CodeRecordDao.Properties.Type.eq(""+type)).build().list();
        }else {
            code = code.toUpperCase();
            list = dao.queryBuilder().where(CodeRecordDao.Properties.Code.eq(code),CodeRecordDao.Properties.Type.eq(""+type)).build().list();
        }
        return list;
    }

    private void insertData(String code, int type) throws Exception {
        if (TextUtils.isEmpty(code)) return;
        if (!GreenDaoPresenter.getInstance().isDBValid()) return;
        code = code.toUpperCase();
        CodeRecord record=new CodeRecord();
        record.setCode(code);
        record.setType(""+type);
        // The creation time is stored as epoch milliseconds in string form.
        record.setCreateTime(""+System.currentTimeMillis());
        CodeRecordDao dao =GreenDaoPresenter.getInstance().getDaoSession().getCodeRecordDao();
        dao.detachAll();
        List<CodeRecord> list = dao.queryBuilder().where(CodeRecordDao.Properties.Code.eq(code),CodeRecordDao.Properties.Type.eq(""+type)).build().list();
        // insertOrReplace overwrites a row that has the same primary key instead of failing on it.
        dao.insertOrReplace(record);
    }
}
