/*
 * Loads every district row on a background thread and splits the rows by level into province,
 * city, county and town lists. The result is published to the SingletonLazy instance and passed to
 * the subclass's onSuccess on the main thread. isInvalidPlace is a separate static check on
 * address parts.
 */
package com.uc56.ucexpress.util.db;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.garrevio.common.utils.LogHelper;

import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.logic.AeraListBean;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.util.SingletonLazy;

import java.util.ArrayList;
import java.util.List;

public abstract class AreaDataUtil extends AsyncTask<Void, Void, AeraListBean> {

    private CoreActivity mBaseActivity;

    /**
     * Only the activity is stored. The start time is logged so it can be paired with the end time
     * logged in onPostExecute.
     */
    public AreaDataUtil(CoreActivity context, Boolean isUp) {
        mBaseActivity = context;
        LogHelper.e("AreaDataUtil=start= " + System.currentTimeMillis());
    }

    @Override
    protected AeraListBean doInBackground(Void... obj) {
        List<DistrictBean> allDistrictBeanList = AreaHelper.getDistrict();

        ArrayList<DistrictBean> provinceDistrictBeanList = new ArrayList<>();
        ArrayList<DistrictBean> cityDistrictBeanList = new ArrayList<>();
        ArrayList<DistrictBean> countyDistrictBeanList = new ArrayList<>();
        ArrayList<DistrictBean> townDistrictBeanList = new ArrayList<>();
        for (DistrictBean districtBean : allDistrictBeanList) {
            // leveltype 4, 3, 2 and 1 go to the town, county, city and province lists; rows with
            // any other value are dropped.
            if (districtBean.getLeveltype() == 4) {
                townDistrictBeanList.add(districtBean);
            } else if (districtBean.getLeveltype() == 3) {
                countyDistrictBeanList.add(districtBean);
            } else if (districtBean.getLeveltype() == 2) {
                cityDistrictBeanList.add(districtBean);
            } else if (districtBean.getLeveltype() == 1) {
                // Level-1 rows are kept only when their parent code equals "100000".
                if ("100000".equals(districtBean.getParentcode())) {
                    provinceDistrictBeanList.add(districtBean);
                }
            }
        }

        // With no provinces, the singleton is left unchanged and null is returned, so onSuccess
        // must handle null.
        if (!provinceDistrictBeanList.isEmpty()) {
            AeraListBean areaListBean = new AeraListBean(provinceDistrictBeanList, cityDistrictBeanList, countyDistrictBeanList, townDistrictBeanList);
            SingletonLazy.getInstanceLocked().setAreaListBean(areaListBean);
            return areaListBean;
        }
        return null;
    }

    @Override
    protected void onPostExecute(AeraListBean areaListBean) {
        super.onPostExecute(areaListBean);
        LogHelper.e("AreaDataUtil=end= " + System.currentTimeMillis());
        onSuccess(areaListBean);
    }

    public abstract void onSuccess(AeraListBean areaListBean);

    /**
     * Returns true when province or city is empty. Otherwise only a missing county counts as
     * invalid, except for provinces containing 台湾, 香港 or 澳门. For example, ("广东省","广州市","") is
     * invalid, while ("香港特别行政区","九龙","") is valid.
     */
    public static boolean isInvalidPlace(String province, String city, String county) {
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            //港澳台可以没有区县，其他省份必须有区县
            return !province.contains("台湾")
                    && !province.contains("香港")
                    && !province.contains("澳门")
                    && TextUtils.isEmpty(county);
        }
        return true;
    }
}
