/*
 * Static lookups on a shared DistrictDao: all districts, one district by code, one by parent, and
 * the chain of ancestors of a district. query4District and query4DistrictName walk the same chain,
 * the first returning the beans and the second concatenating their names.
 */
package com.uc56.ucexpress.util.db;

import android.text.TextUtils;

import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.ormlite.area.DistrictDao;

import java.util.ArrayList;
import java.util.List;

public class AreaHelper {
    public static DistrictDao districtDao = new DistrictDao();

    public static List<DistrictBean> getDistrict(){
        return districtDao.queryDistrict();
    }

    public static DistrictBean getDistrictBean(String districtCode){
        return districtDao.getDistByDistrictCode(districtCode);
    }

    public static DistrictBean getDistrictBeanByParent(String districtCode){
        return districtDao.getDistByParent(districtCode);
    }

    /**
     * Returns the district and up to three ancestors, outermost first. An empty or unknown code
     * gives an empty list.
     */
    public static List<DistrictBean> query4District(String districtCode) {
        List<DistrictBean> districtBeanList = new ArrayList<>();
        if (TextUtils.isEmpty(districtCode)) {
            return  districtBeanList;
        }
        DistrictBean firstDistrictBean = getDistrictBean(districtCode);
        if (firstDistrictBean == null) {
            return  districtBeanList;
        }
        // 逐级向上查找父级区域，遇到省级(leveltype 为 1)时停止
        DistrictBean secondDistrictBean = getDistrictBean(firstDistrictBean.getParentcode());
        DistrictBean fourthDistrictBean = null;
        DistrictBean thirdDistrictBean;
        // The level check comes before each parent lookup, so once a level-1 ancestor is found
        // nothing above it is fetched. If second is missing, third stays null as well.
        if (secondDistrictBean != null && secondDistrictBean.getLeveltype() != 1) {
            thirdDistrictBean = getDistrictBean(secondDistrictBean.getParentcode());
            if (thirdDistrictBean != null && thirdDistrictBean.getLeveltype() != 1) {
                fourthDistrictBean = getDistrictBean(thirdDistrictBean.getParentcode());
            }
        } else {
            thirdDistrictBean = null;
        }
        // Adding from the highest level down keeps the list ordered outermost first; null levels
        // are skipped.
        if (fourthDistrictBean != null) {
            districtBeanList.add(fourthDistrictBean);
        }
        if (thirdDistrictBean != null) {
            districtBeanList.add(thirdDistrictBean);
        }
        if (secondDistrictBean != null) {
            districtBeanList.add(secondDistrictBean);
        }
        districtBeanList.add(firstDistrictBean);
        return  districtBeanList;
    }

    /**
     * Same walk as query4District, but the names are appended with no separator, outermost first,
     * e.g. province+city+county+town. An empty or unknown code gives "".
     */
    public static String query4DistrictName(String districtCode) {
        StringBuilder distrcitName = new StringBuilder();
        if (TextUtils.isEmpty(districtCode)) {
            return  distrcitName.toString();
        }
        DistrictBean firstDistrictBean = getDistrictBean(districtCode);
        if (firstDistrictBean == null) {
            return  distrcitName.toString();
        }
        // 逐级向上查找父级区域，遇到省级(leveltype 为 1)时停止
        DistrictBean secondDistrictBean = getDistrictBean(firstDistrictBean.getParentcode());
        DistrictBean fourthDistrictBean = null;
        DistrictBean thirdDistrictBean;
        if (secondDistrictBean != null && secondDistrictBean.getLeveltype() != 1) {
            thirdDistrictBean = getDistrictBean(secondDistrictBean.getParentcode());
            if (thirdDistrictBean != null && thirdDistrictBean.getLeveltype() != 1) {
                fourthDistrictBean = getDistrictBean(thirdDistrictBean.getParentcode());
            }
        } else {
            thirdDistrictBean = null;
        }
        if (fourthDistrictBean != null) {
            distrcitName.append(fourthDistrictBean.getName());
        }
        if (thirdDistrictBean != null) {
            distrcitName.append(thirdDistrictBean.getName());
        }
        if (secondDistrictBean != null) {
            distrcitName.append(secondDistrictBean.getName());
        }
        distrcitName.append(firstDistrictBean.getName());
        return  distrcitName.toString();
    }
}
