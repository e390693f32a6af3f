/*
 * Looks up system type rows in the shared database and answers whether a type code names one fixed
 * product category. Each answer is cached in memory per code.
 */
package com.uc56.ucexpress.presenter.db;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.dao.QSysType;
import com.uc56.ucexpress.dao.QSysTypeDao;
import com.uc56.ucexpress.presenter.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class QSysTypePresenter extends BasePresenter {
    /**
     * Static and never cleared, so once a code's answer is computed it stays fixed for the life of
     * the process, even if the table changes later.
     */
    public static Map<String,Boolean> cacheMap =new HashMap<>();
    public static QSysType getQSysType(String typeCode){
        if (TextUtils.isEmpty(typeCode)) return null;
        QSysTypeDao qSysTypeDao =GreenDaoPresenter.getInstance().getDaoSession().getQSysTypeDao();
        qSysTypeDao.detachAll();
        // Matches rows whose class contains GOODS_CATEGORY and whose code equals the input. unique
        // returns null when no row matches and throws when more than one does.
        QSysType qSysType = qSysTypeDao.queryBuilder().where(QSysTypeDao.Properties.TypeClass.like("%GOODS_CATEGORY%"),QSysTypeDao.Properties.TypeCode.eq(typeCode)).unique();
        return qSysType;
    }

    /**
     * 是否是农特产品
     */
    public static boolean countryProduct(String typeCode){
        // An empty code reaches getQSysType, comes back null and is cached as false.
        Boolean cached = cacheMap.get(typeCode);
        if (cached!=null){
            return cached;
        }
        QSysType qsystype = getQSysType(typeCode);
        // Only an exact match of the type name against the fixed category string returns true; any
        // other name, or no row at all, caches false.
        if (qsystype!=null&&"农特产品".equals(qsystype.getTypeName())){
            cacheMap.put(typeCode,true);
            return true;
        }
        cacheMap.put(typeCode,false);
        return false;
    }
}
