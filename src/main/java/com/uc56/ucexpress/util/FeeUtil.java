/*
 * Translates fee-type codes of the form CT plus two digits into Chinese display labels, using a
 * static table that is filled once when the class loads and then read by getFeeType.
 */
package com.uc56.ucexpress.util;

import java.util.HashMap;

public class FeeUtil {
    /**
     * Shared by every caller and never changed after the static block. Several codes share one
     * label, for example CT34 through CT40, and also CT33 and CT62.
     */
    static HashMap<String, String> map = new HashMap<>();

    static {
        map.put("CT01", "运费");
        map.put("CT02", "代收货款");
        map.put("CT03", "保价");
        map.put("CT04", "签回单");
        map.put("CT05", "包装费");
        map.put("CT06", "上派送费");
        map.put("CT07", "下派送费");
        map.put("CT08", "转寄费");
        map.put("CT09", "等通知");
        map.put("CT10", "佣金外返");
        map.put("CT11", "垫付运费");
        map.put("CT12", "代收运费");
        map.put("CT13", "上门接货");
        map.put("CT14", "上楼费");
        map.put("CT15", "装卸费");
        map.put("CT16", "大件服务费");
        map.put("CT17", "中转费");
        map.put("CT18", "入仓费");
        map.put("CT19", "制单费");
        map.put("CT20", "力资费");
        map.put("CT21", "信息服务费");
        map.put("CT22", "仓储费");
        map.put("CT23", "安装费");
        map.put("CT24", "燃油费");
        map.put("CT25", "垫付代收");
        map.put("CT26", "仓管费");
        map.put("CT27", "退货费");
        map.put("CT28", "打包费");
        map.put("CT29", "挂失费");
        map.put("CT30", "改单费");
        map.put("CT31", "标签费");
        map.put("CT32", "面单费");
        map.put("CT33", "清点费");
        map.put("CT34", "其他费");
        map.put("CT35", "其他费");
        map.put("CT36", "其他费");
        map.put("CT37", "其他费");
        map.put("CT38", "其他费");
        map.put("CT39", "其他费");
        map.put("CT40", "其他费");
        map.put("CT41", "入仓服务费");
        map.put("CT42", "敏感货加收费");
        map.put("CT43", "超重超长费用");
        map.put("CT44", "报关费");
        map.put("CT45", "转口证费");
        map.put("CT46", "报关操作费");
        map.put("CT47", "空运加收费");
        // The numbering has gaps: CT48 to CT52 and CT54 have no entry, so getFeeType returns "-"
        // for them.
        map.put("CT53", "发票税费");
        map.put("CT55", "壹米专车费");
        map.put("CT56", "标准派费");
        map.put("CT57", "到付服务费");
        map.put("CT58", "乡镇加收费");
        map.put("CT59", "特殊区域费");
        map.put("CT60", "燃油附加费");
        map.put("CT61", "末端运费");
        map.put("CT62", "清点费");
        map.put("CT63", "拆托费");
        map.put("CT64", "通电验机费");
        map.put("CT65", "取消代收费");
        map.put("CT66", "B网管理费");
    }

    /**
     * Looks the code up exactly as given, so case and spacing must match. An unknown or null code
     * yields "-" rather than null, so callers can display the result directly.
     */
    public static String getFeeType(String key) {
        String value = map.get(key);
        if (value == null) {
            value = "-";
        }
        return value;
    }
}
