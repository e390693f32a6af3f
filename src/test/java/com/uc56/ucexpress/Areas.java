package com.uc56.ucexpress;

import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.util.db.AreaHelper;

/**
 * The area table that the app loads from its base data on a device: here two provinces, each
 * with a city and a district (Beijing Dongcheng 110101, Shanghai Huangpu 310101).
 */
public final class Areas {
    private Areas() {
    }

    public static void seed() throws Exception {
        add(110000, "100000", "北京", 1);
        add(110100, "110000", "北京市", 2);
        add(110101, "110100", "东城区", 3);
        add(310000, "100000", "上海", 1);
        add(310100, "310000", "上海市", 2);
        add(310101, "310100", "黄浦区", 3);
    }

    private static void add(int code, String parent, String name, int level) throws Exception {
        if (AreaHelper.getDistrictBean(String.valueOf(code)) != null) {
            return; // the area table outlives a test in the same run
        }
        DistrictBean bean = new DistrictBean();
        bean.setBaseDataId(code);
        bean.setCode(code);
        bean.setParentcode(parent);
        bean.setName(name);
        bean.setLeveltype(level);
        AreaHelper.districtDao.getTableDao().create(bean);
    }
}
