/*
 * Static JSON helpers built on one shared Gson instance and on fastjson's JSONObject. They
 * serialize objects, parse JSON into objects, lists and sets, and copy an object's own fields into
 * a map by reflection. They also read order values with fallback keys, and build filtered or
 * masked copies of print data. ConvertToMap2 masks through getEncryptionName and
 * getEncryptionPhone, which call isNullEmpty and build their star runs with getEncryptionStart or
 * getXingXing.
 */
package com.uc56.lib.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * 一些解析工具类
 *
 */
public final class GsonHelper {
    /**
     * The builder has no options set, so mGson uses Gson defaults, such as leaving null fields out
     * of toJson output, and every Gson-based method here shares this instance.
     */
    private static GsonBuilder mGsonBuilder = new GsonBuilder();
    private static Gson mGson = mGsonBuilder.create();


    public static String objectToString(Object object) {
        return mGson.toJson(object);
    }

    public static String objectToStringByFastJson(Object object) {
        return JSONObject.toJSONString(object);
    }

    /**
     * Json转任意类型
     *
     *
     * @param json
     * @param className
     * @return
     */
    public static <T> T jsonToClazz(String json, Class<T> className)  {
        // Malformed JSON yields null instead of an exception, so callers must null-check the
        // result.
        try {
            return mGson.fromJson(json, className);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T jsonToClazzByFastJson(String json, Class<T> className)  {
        try {
            return JSONObject.parseObject(json, className);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> List<T> jsonToList(String json, Class<T> className) {
        List<T> list = new ArrayList<>();
        // Unlike jsonToClazz, parse errors and a top-level value that is not an array are not
        // caught and reach the caller; each element is mapped separately with the shared Gson,
        // keeping array order.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            list.add(mGson.fromJson(elem, className));
        }
        return list;
    }

    public static <T> HashSet<T> jsonToSet(String json, Class<T> className){
        // Same as jsonToList but into a HashSet, so elements equal under T's equals/hashCode
        // collapse into one and order is lost.
        HashSet<T> set = new HashSet<>();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            set.add(mGson.fromJson(elem, className));
        }
        return set;
    }

    /**
     * 将对象类型转成map<String,Object>，该map中存储对象属性字段名和值
     * @param object
     * @return
     */
    public static HashMap<String, Object> ConvertObjToMap(Object object) {
        HashMap<String, Object> reMap = new HashMap<String, Object>();
        // A null object returns null rather than an empty map; otherwise the result is never null.
        if (object == null)
            return null;
        // getDeclaredFields covers only fields declared on the runtime class itself, private and
        // static included, but none inherited from superclasses.
        Field[] fields = object.getClass().getDeclaredFields();
        try {
            for (int i = 0; i < fields.length; i++) {
                try {
                    Field f = object.getClass().getDeclaredField(
                            fields[i].getName());
                    //setAccessible表示布尔值，该值指示反射的对象在使用时应该取消 Java 语言访问检查。值为 false 则指示反射的对象应该实施 Java 语言访问检查；
                    f.setAccessible(true);
                    //f.get获取对象值
                    Object obj = f.get(object);
                    reMap.put(fields[i].getName(), obj);
                } catch (NoSuchFieldException e) {
                    // A field that fails to read is printed and skipped, so the map can hold fewer
                    // entries than there are fields, with no signal to the caller.
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return reMap;
    }


    public static String getString(JsonObject itemJson, String key){
        String value = "";
        // A missing key yields an empty string, so callers cannot tell a missing key from an empty
        // value.
        if(itemJson.has(key)){
            value = itemJson.get(key).getAsString();
        }
        return value;
    }


    /**
     * 按字段名取订单值，缺失时取对应的替代字段
     * @param jsonObject 对象
     * @param name name
     * @return
     */
    public static String getStringForOrder(JSONObject jsonObject, String name) {
        // The literal text "null" is treated like a null name.
        if (name == null || "null".equals(name)) {
            return "";
        }
        // A key present on the object always wins, even if its value is null or empty; the switch
        // is only a fallback for absent keys.
        if (jsonObject.containsKey(name)) {
            return jsonObject.getString(name);
        }
        // For example, asking for "insuranceFee" on an object holding only "insuranceValue": "12"
        // returns "12"; if neither key exists, break leads to the empty-string return.
        switch (name) {
            case "chargeableWeight":
                if (jsonObject.containsKey("weight")) {
                    return jsonObject.getString("weight");
                }
                break;
            case "consignor":
                if (jsonObject.containsKey("salesmanCode")) {
                    return jsonObject.getString("salesmanCode");
                }
                break;
            case "createrName":
            case "consigneeEmpName":
            case "consignorName":
                if (jsonObject.containsKey("salesmanName")) {
                    return jsonObject.getString("salesmanName");
                }
                break;
            case "ct03OutFee":
            case "insuranceFee":
                if (jsonObject.containsKey("insuranceValue")) {
                    return jsonObject.getString("insuranceValue");
                }
                break;
            case "donationPaymentAmount":
                if (jsonObject.containsKey("paymentAmount")) {
                    return jsonObject.getString("paymentAmount");
                }
                break;
            case "ct02OutFee":
            case "goodsChargeFee"://貨款手续费
                if (jsonObject.containsKey("agencyAmount")) {
                    return jsonObject.getString("agencyAmount");
                }
                break;
            case "consigneeCounty":
                if (jsonObject.containsKey("consigneeDistrict")) {
                    return jsonObject.getString("consigneeDistrict");
                }
                break;
            case "singBackBusiness":
            case "singBackName":
                // Both sign-back names yield the fixed marker only when isSingBack is 1; any other
                // value, or no isSingBack key, gives "".
                if (jsonObject.containsKey("isSingBack") ) {
                    if (jsonObject.getIntValue("isSingBack") == 1) {
                        return "【回单】";
                    }
                }
                break;
            case "realWeight":
                if (jsonObject.containsKey("weight")) {
                    return jsonObject.getString("weight");
                }
                break;
            case "senderName":
                if (jsonObject.containsKey("sender")) {
                    return jsonObject.getString("sender");
                }
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * 获取打印数据时字段处理
     * printTimeSupplement printTime是否需要添加【补】
     * @param jsonObj 对象
     * @param printTimeSupplement 是否补打
     * @param list 不输出的字段集合
     * @param tmpMap 替换值的字段
     * @return JSONObject
     */
    public static JSONObject ConvertObjToMaps(JSONObject jsonObj, boolean printTimeSupplement, ArrayList<String> list, Map<String, String> tmpMap) {
        // Builds a new object and leaves jsonObj unchanged; every kept value is stored as its
        // string form from getString.
        JSONObject newObj = new JSONObject();
        if (jsonObj == null) {
            return newObj;
        }
        Set<String> key = jsonObj.keySet();
        for (String k : key) {
            String tmpK = jsonObj.getString(k);
            // waybillChildArray is always dropped, whatever list and tmpMap contain.
            if("waybillChildArray".equals(k)){
                continue;
            }
            //补打时printTime前添加【补】
            if (printTimeSupplement && "printTime".equals(k)) {
                tmpK = "【补】" + tmpK;
            }
            //处理key对应的值
            if (tmpMap != null && !tmpMap.isEmpty() && tmpMap.containsKey(k)) {
                tmpK = tmpMap.get(k);
            }
            //处理list集合
            if (list != null && !list.isEmpty()) {
                if (!list.contains(k)) {
                    newObj.put(k, tmpK);
                }
                continue;
            }
            //不处理list集合
            newObj.put(k, tmpK);
        }
        return newObj;
    }

    /**
     * 按指定字段做脱敏或清空处理
     *
     * @param jsonObjects 对象
     * @param printTimeSupplement true表示补打，false首次打印,
     * @param list 不输出的字段集合
     * @param tmpMap 加密字段
     * @return JSONObject
     */
    public static JSONObject ConvertToMap2(JSONObject jsonObjects, boolean printTimeSupplement, ArrayList<String> list, Map<String, String> tmpMap) {
        // Unlike ConvertObjToMaps, a key in tmpMap is not simply replaced: only the named groups
        // below change, and any other key in tmpMap keeps its original value.
        JSONObject newObj = new JSONObject();
        if (jsonObjects == null) {
            return newObj;
        }
        Set<String> key = jsonObjects.keySet();
        for (String k : key) {
            String tmpK = jsonObjects.getString(k);
            if("waybillChildArray".equals(k)){
                continue;
            }
            if (printTimeSupplement && "printTime".equals(k)) {
                tmpK = "【补】" + tmpK;
            }
            //指定
            if (tmpMap != null && !tmpMap.isEmpty() && tmpMap.containsKey(k)) {
                //寄件人 / 姓名处理
                if ("sender".equals(k)
                        ||"senderName".equals(k)
                        ||"senderNameEncrypt".equals(k)
                        ||"consignee".equals(k)
                        ||"consigneeNameEncrypt".equals(k)) {
                    // For name keys the tmpMap value is used as given, but an empty string there
                    // means mask the original, e.g. "ABC" becomes "A*C".
                    tmpK = tmpMap.get(k);
                    if ("".equals(tmpK)) {
                        //tmpMap中存在但为空
                        tmpK = getEncryptionName(jsonObjects.getString(k));
                    }
                }
                //电话处理
                if ("senderPhone".equals(k)
                        ||"sendPhone".equals(k)
                        ||"consigneePhone".equals(k)) {
                    // Phones follow the same rule: an empty mapping turns "12345678901" into
                    // "123****8901".
                    tmpK = tmpMap.get(k);
                    if ("".equals(tmpK)) {
                        //tmpMap中存在但为空
                        tmpK = getEncryptionPhone(jsonObjects.getString(k));
                    }
                }
                // Weight, volume, payment and transfer-fee keys are blanked whatever their tmpMap
                // value is; only their presence in tmpMap matters.
                if("chargeableWeight".equals(k)||"realWeight".equals(k)){
                        tmpK = "";
                }

                if("volume".equals(k)){
                        tmpK = "";
                }

                if("donationPaymentAmount".equals(k)
                        ||"paymentInfoAmount".equals(k)
                        ){
                    tmpK = "";
                }
                if("paidPaymentAmount".equals(k)
                        ||"paidPaymentAmountNoDs".equals(k)
                        ||"paidPaymentStr".equals(k)){
                    tmpK = "";
                }
                //收件地址
                if("consigneeAddressAll".equals(k)
                        || "consigneeAddress".equals(k)
                        || "consigneeAddressAllNotCut".equals(k)
                        || "consigneeAddressNotAll".equals(k)){
                    // Address and company take the tmpMap value directly, with no masking
                    // fallback, so an empty mapping prints an empty field.
                    tmpK = tmpMap.get(k);
                }
                //收件公司
                if("consigneeCompName".equals(k)){
                    tmpK = tmpMap.get(k);
                }
                //中转费处理
                if("ct04InFee".equals(k)){
                    tmpK = "";
                }
            }
            //非指定
            if (!list.contains(k)) {
                newObj.put(k, tmpK);
            }
        }
        return newObj;
    }



    public static String getEncryptionPhone(String phone) {
        String encryPhone = "";
        if (isNullEmpty(phone)) {
            return encryPhone;
        }

        // Four characters or fewer are returned unmasked; from 5 to 8, all but the last four are
        // starred, so "1234567" gives "***4567".
        if (phone.length() < 5) {
            return phone;
        } else if (phone.length() < 9) {
            int num = phone.length() - 4;
            encryPhone = phone.substring(num, phone.length());
            encryPhone = getXingXing(num) + encryPhone;
        } else {
            // Nine or more keep the first three characters and everything from index 7, hiding
            // exactly four; a 9-character value shows only its last two.
            String phoneLeft = phone.substring(0, 3);
            String phoneRight = phone.substring(7, phone.length());
            encryPhone = phoneLeft + getXingXing(4) + phoneRight;
        }
        return encryPhone;
    }

    /**
     * Returns length stars; zero or a negative length gives an empty string.
     */
    public static String getXingXing(int length) {
        String str = "";
        for (int i = 0; i < length; i++) {
            str += "*";
        }
        return str;
    }

    /**
     * 姓名脱敏
     *
     * @param name
     * @return
     */
    public static String getEncryptionName(String name) {
        String encryName = "";
        if (isNullEmpty(name)) {
            return encryName;
        }

        // A single character is kept as is and two characters keep the first, so "AB" becomes
        // "A*"; longer names keep both ends with one star per inner character, so "ABCD" becomes
        // "A**D".
        if (name.length() < 2) {
            encryName = name;
        } else if (name.length() == 2) {
            return name.charAt(0) + "*";
        } else {
            encryName =
                    name.charAt(0) + getEncryptionStart(name.substring(1, name.length() - 1))
                            + name.charAt(name.length() - 1);
        }
        return encryName;
    }

    /**
     * Only the length of name matters; each character is replaced one for one by a star.
     */
    public static String getEncryptionStart(String name) {
        String startName = "";
        for (int i = 0; i < name.length(); i++) {
            startName += "*";
        }
        return startName;
    }

    public static boolean isNullEmpty(String str) {
        // Besides null and "", the text "null" in any letter case counts as empty, so the masking
        // methods return "" for it.
        if (TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str.toLowerCase())) {
            return true;
        }
        return false;
    }


}
