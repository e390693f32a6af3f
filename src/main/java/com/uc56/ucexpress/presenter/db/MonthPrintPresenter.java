/*
 * Records whether a bill code has been printed, in a table of the shared greenDAO database looked
 * up by bill code. Both methods take the session straight from GreenDaoPresenter without checking
 * isDBValid, so the database must be open before either is called.
 */
package com.uc56.ucexpress.presenter.db;

import android.text.TextUtils;

import com.uc56.ucexpress.beans.dao.MonthPrinted;
import com.uc56.ucexpress.dao.MonthPrintedDao;

import java.util.List;

public class MonthPrintPresenter {
    public boolean getIsPrinted(String billCode){
        MonthPrintedDao monthPrintedDao =GreenDaoPresenter.getInstance().getDaoSession().getMonthPrintedDao();
        monthPrintedDao.detachAll();
        List<MonthPrinted> list = monthPrintedDao.queryBuilder().where(MonthPrintedDao.Properties.BillCode.eq(billCode)).build().list();
        // Only the first matching row is checked, and only the exact string "1" counts as printed.
        if (list!=null&&!list.isEmpty()&&TextUtils.equals(list.get(0).getIsPrinted(),"1")) return true;
        else return false;
    }

    public void setPrinted(String billCode){
        MonthPrintedDao monthPrintedDao =GreenDaoPresenter.getInstance().getDaoSession().getMonthPrintedDao();
        monthPrintedDao.detachAll();
        MonthPrinted printed = null;
        List<MonthPrinted> list = monthPrintedDao.queryBuilder().where(MonthPrintedDao.Properties.BillCode.eq(billCode)).build().list();
        if (list!=null&&!list.isEmpty()){
            printed = list.get(0);
        }else printed = new MonthPrinted(billCode,"");
        printed.setIsPrinted("1");
        monthPrintedDao.insertOrReplace(printed);
    }
}
