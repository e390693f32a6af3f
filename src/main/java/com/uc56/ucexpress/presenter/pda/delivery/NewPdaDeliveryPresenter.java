/*
 * Stores delivery scans locally in the greenDAO ScanBase table. New rows get identityCode "0", and
 * the lookup, duplicate and list queries only see "0" rows. updateStatus changes matched rows to
 * "1", which removes them from those queries. The query methods map the screen's numeric scan type
 * to a stored string through getScanType, while the insert methods store the type string as given,
 * so callers must pass the matching string for their rows to be found.
 */
package com.uc56.ucexpress.presenter.pda.delivery;

import com.uc56.ucexpress.beans.dao.ScanBase;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.dao.ScanBaseDao;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;

import java.util.ArrayList;
import java.util.List;

public class NewPdaDeliveryPresenter {
    //插入数据库代理
    public void insertDao(String orderNo, String type) {
        // The row is stamped with the service date and time and with the current login's
        // ymEmpCode, belongDept and userName, stored as nextSite, crtSite and crtEmp.
        ScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
        ScanBase bean = new ScanBase();
        bean.setScanType(type);
        bean.setState(3);
        bean.setScanDate(ServiceTimePresenter.getDate());
        bean.setTime(ServiceTimePresenter.getTime());
        bean.setNextSite(BMSApplication.sBMSApplication.getDaoInfoYh().getYmEmpCode());
        bean.setCrtSite(BMSApplication.sBMSApplication.getDaoInfoYh().getBelongDept());
        bean.setCrtEmp(BMSApplication.sBMSApplication.getDaoInfoYh().getUserName());
        bean.setScanCode(orderNo);
        // "0" keeps the row visible to getDelivery, isRepeat, getAllList and updateStatus.
        bean.setIdentityCode("0");
        // No duplicate check is made here; isRepeat is the separate check for an existing "0" row.
        scanBaseDao.insert(bean);
    }

    //插入数据库代理
    public void insertDeliveryDao(String orderNo, String type, String remark) {
        ScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
        ScanBase bean = new ScanBase();
        bean.setScanType(type);
        bean.setState(3);
        bean.setScanDate(ServiceTimePresenter.getDate());
        bean.setTime(ServiceTimePresenter.getTime());
        bean.setNextSite(BMSApplication.sBMSApplication.getDaoInfoYh().getYmEmpCode());
        bean.setCrtSite(BMSApplication.sBMSApplication.getDaoInfoYh().getBelongDept());
        bean.setCrtEmp(BMSApplication.sBMSApplication.getDaoInfoYh().getUserName());
        bean.setScanCode(orderNo);
        bean.setIdentityCode("0");
        // Same row as insertDao plus the remark text.
        bean.setRemark(remark);
        scanBaseDao.insert(bean);
    }

    //查询单据
    public ScanBase getDelivery(String orderNo, int scanType) {
        ScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
        // greenDAO's unique() returns null when no row matches and throws when more than one does,
        // so duplicate "0" rows for one code and type make this fail.
        return scanBaseDao.queryBuilder().where(ScanBaseDao.Properties.ScanCode.eq(orderNo),
                ScanBaseDao.Properties.ScanType.eq(getScanType(scanType)),
                ScanBaseDao.Properties.IdentityCode.eq("0")).build().unique();
    }

    //判断是否有重复的数据
    public boolean isRepeat(String orderNo, int scanType) {
        ScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
        List<ScanBase> orderList = scanBaseDao.queryBuilder().where(ScanBaseDao.Properties.ScanCode.eq(orderNo),
                ScanBaseDao.Properties.ScanType.eq(getScanType(scanType)),
                ScanBaseDao.Properties.IdentityCode.eq("0")).build().list();
        // True when at least one "0" row exists for this code and mapped type.
        if (null != orderList && !orderList.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    //删除数据库数据
    public void deleteData(ScanBase scanBase) {
        ScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
        // Deletes by the entity's key, so the bean must come from this table.
        scanBaseDao.delete(scanBase);
    }


    //删除集合数据
    public void deleteData(List<ScanBase> scanBaseList) {
        ScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
        // Removes the whole list in one transaction.
        scanBaseDao.deleteInTx(scanBaseList);
    }


    //获取全部数据
    public List<ScanBase> getAllList(int scanType) {
        ScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
        // Returns only "0" rows of the mapped type, in the table's default order.
        List<ScanBase> scanBaseList = scanBaseDao.queryBuilder().where(ScanBaseDao.Properties.IdentityCode.eq("0"), ScanBaseDao.Properties.ScanType.eq(getScanType(scanType))).build().list();
        if (null != scanBaseList && !scanBaseList.isEmpty()) {
            return scanBaseList;
        } else {
            // Returns a new empty list instead of null when nothing matches.
            return new ArrayList<>();
        }
    }


    //修改状态
    public void updateStatus(List<String> list, int scanType) {
        ScanBaseDao scanBaseDao = GreenDaoPresenter.getInstance().getDaoSession().getScanBaseDao();
        // Marks only the first matching row for each code. A code with no "0" row (already
        // marked) is skipped.
        for (String item : list) {
            List<ScanBase> scanBaseList = scanBaseDao.queryBuilder().where(ScanBaseDao.Properties.ScanCode.eq(item),
                    ScanBaseDao.Properties.ScanType.eq(getScanType(scanType)),
                    ScanBaseDao.Properties.IdentityCode.eq("0")).build().list();
            if (null != scanBaseList && !scanBaseList.isEmpty()) {
                ScanBase scanBase = scanBaseList.get(0);
                // Once set to "1", the row no longer appears in any query here.
                scanBase.setIdentityCode("1");
                scanBaseDao.update(scanBase);
            } else {
                continue;
            }
        }

    }


    //转换type
    private String getScanType(int scanType) {
        // Any value other than 2 or 3 falls back to "04", the same as 1.
        String mScanType = "04";
        switch (scanType) {
            case 1:
                mScanType = "04";
                break;
            case 2:
                mScanType = "06";
                break;
            case 3:
                mScanType = "05";
                break;

        }
        return mScanType;
    }


}
