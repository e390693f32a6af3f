/*
 * Static pass-throughs to one shared WaybillSortDao, listing either all waybill sort entities or
 * those for an owner user code.
 */
package com.uc56.ucexpress.util.db;

import com.uc56.ucexpress.ormlite.dispatch.WaybillSortDao;
import com.uc56.ucexpress.ormlite.dispatch.WaybillSortEntity;

import java.util.List;

public class WaybillSortHelper {
    public static WaybillSortDao dao = new WaybillSortDao();

    public static List<WaybillSortEntity> getAll(){
        return dao.listQuery();
    }

    public static List<WaybillSortEntity> getByUserCode(String ownerUserCode){
        return dao.getByUserCode(ownerUserCode);
    }
}
