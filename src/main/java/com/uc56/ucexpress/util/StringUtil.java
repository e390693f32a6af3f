/*
 * Static string, number and date helpers for the app, with no shared state and no required call
 * order. They check phone numbers, waybill numbers and ID numbers with regular expressions, and
 * format numbers and percentages. They mask phone numbers and names, compute month boundaries, and
 * map numeric or text codes to display labels. Many helpers route null and the literal text "null"
 * through isNullEmpty or getValueEmpty first. getOperContent builds trace text from a
 * TraceInfoBean and writes name-to-code pairs into the bean's deptMap as a side effect.
 */
package com.uc56.ucexpress.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.NetworkOnMainThreadException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import cn.quavotia.bridge_h5.LogHelper;

import com.thinkcore.utils.TStringUtils;
import com.uc56.lib.util.GsonHelper;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.online.beans.DeptItem;
import com.uc56.ucexpress.beans.traceInfo.TraceInfoBean;
import com.uc56.ucexpress.config.BMSApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * 判断一个字符串是否为数字
     * */
    public static boolean isNumeric(String input){
        // Null and empty input return false here, because calling matches on null would throw.
        if(TextUtils.isEmpty(input)){
            return false;
        }
        // An optional minus sign, digits, then an optional fraction, all against the whole string:
        // "-12.5" passes, while "1." and "+3" fail.
        String str = "-?\\d+(\\.\\d+)?";
        return input.matches(str);
    }

    /**
     * 返回文件的后缀名
     * */
    public static String fileFormat(String fileName){
        // With no dot, lastIndexOf gives -1, so the whole name comes back. "a.tar.gz" gives "gz".
        // A null name throws.
        return fileName.substring(fileName.lastIndexOf(".")+1);
    }

    public static String getStringValue(String str){
        // isNullEmpty also counts the literal "null" in any letter case, so "NULL" becomes "".
        return isNullEmpty(str) ? "" : str;
    }

    public static String getStringValueNull(String str){
        // Same test as getStringValue, but null is returned instead of "".
        return isNullEmpty(str) ? null : str;
    }

    /**
     * 手机或座机号码判断
     */
    public static boolean checkMobileAndPhone(String str){
        String ph;
        // Eleven digits starting with 1, then one character from the class, then nine more digits.
        ph = "^[1][3,4,5,6,7,8,9][0-9]{9}$";
        // A hyphen after the area code is required: three-digit codes take 8 digits, and
        // four-digit codes take 7 or 8. "010-12345678" and "0755-1234567" pass.
        String ph1 = "^(\\d{3}-)(\\d{8})$|^(\\d{4}-)(\\d{7})$|^(\\d{4}-)(\\d{8})$";
        Pattern patternPh = Pattern.compile(ph);
        Pattern patternPh1 = Pattern.compile(ph1);
        boolean flag = false;
        if (str != null && !"".equals(str)) {
            Matcher m = patternPh.matcher(str);
            Matcher n = patternPh1.matcher(str);
            // Both patterns are anchored with ^ and $, so find here accepts only whole-string
            // matches.
            if (m.find() || n.find()) {
                flag = true;
            }
        }
        return flag;
    }
    /**
     * 验证运单号主单号是12位纯数字，第一位不能为0或者10位数字+字母形式
     */
    public static  boolean checkMainWaybill(String s) {
        Pattern pattern = null;
        if (s != null && !"".equals(s)) {
            // Either 12 digits with a non-zero first digit, or one uppercase letter followed by
            // exactly 10 digits, as in "A1234567890".
            pattern = Pattern.compile("^[1-9]{1}[0-9]{11}$|^[A-Z]{1}[0-9]{10}$");
            return pattern.matcher(s).find();
        }
        return false;
    }

    /**
     * 判断是否有特殊符号
    */
    public static boolean isString(String string){
        // find returns true when any single listed character occurs anywhere, including full-width
        // punctuation and the underscore. A null argument throws.
        Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;'\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’？《》_]");
        return p.matcher(string).find();
    }
    public static Integer getIntValue(Double value) {
        // Null maps to 0. intValue truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
        if (value == null) {
            return 0;
        }
        return value.intValue();
    }
    public static boolean isEmoji(String str){
       // The first two ranges match surrogate pairs in the supplementary planes. The third covers
       // the symbol block U+2600 to U+27FF. The case flags have no effect on these ranges.
       return Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE ).matcher(str).find();
    }
    /**
     * 验证手机号码
     */
    public static boolean isMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }

        //中国大陆手机号
        Pattern patternChina = Pattern.compile("^[1][3,4,5,6,7,8,9][0-9]{9}$"); // 验证手机号
        Matcher m = patternChina.matcher(mobile);
        // Each pattern uses matches, so the whole string must fit. The results are OR-ed together,
        // so passing any one of the three forms is enough.
        boolean b = m.matches();
        //中国港澳手机号
        Pattern patternAom = Pattern.compile("^[0][0][8][5][2,3][0-9]{8}$"); // 验证手机号
        m = patternAom.matcher(mobile);
        b |= m.matches();
        //中国台湾手机号
        Pattern patternTaiWan = Pattern.compile("^[0][0][8][8][6][0-9]{8,10}$"); // 验证手机号
        m = patternTaiWan.matcher(mobile);
        b |= m.matches();

        return  b;
    }



    /**
     * 验证固定电话号码
     * @param phone 电话号码
     * @return 验证成功返回true，验证失败返回false
     */
    public static boolean isLandline(String phone) {
        // 带 (+86) 前缀的，或可选 86 前缀的
        String regex1 = "(?:(\\(\\+?86\\))(0[0-9]{2,3}\\-?)?([2-9][0-9]{6,7})+(\\-[0-9]{1,4})?)|(?:(86-?)?(0[0-9]{2,3}\\-?)?([2-9][0-9]{6,7})+(\\-[0-9]{1,4})?)";
        // The whole string must match one of two forms. The first has a "(86)" or "(+86)" prefix;
        // the second has an optional "86" or "86-" prefix. Each form then takes an optional area
        // code starting with 0, a subscriber number starting with 2-9, and an optional extension.
        // "0755-8123456-12" passes. A null phone throws.
        return  Pattern.compile(regex1).matcher(phone).matches();

    }


    /**
     * 验证身份证号是否符合规则
     * @param text 身份证号
     * @return true:符合规则
     */
    public static boolean isPersion(String text) {
        String regx = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
        // The input must be exactly 15 or 18 characters, all digits except the last, which may
        // also be a letter.
        return Pattern.compile(regx).matcher(text).matches();
    }
    /**
     * 过滤掉null字符串
     */
    public static String getText(String str) {
        // Empty input and "null" in any letter case both become "". Other text is returned
        // unchanged.
        if (TextUtils.isEmpty(str) || "null".equals(str.toLowerCase())) {
            return "";
        }
        return str;
    }

    /**
     * 去除字符串首尾的空格-保留内部空格
     */
    public static String saveStrInnerSpace(String str){
        if(TextUtils.isEmpty(str)){
            return "";
        }
        // trim removes whitespace and control characters at both ends but leaves inner spaces as
        // they are.
        String result = str.trim();
        while (result.startsWith(" ")) {
            result = result.substring(1, result.length()).trim();
        }
        while (result.endsWith(" ")) {
            result = result.substring(0, result.length() - 1).trim();
        }
        return result;
    }

    /**
     * 返回当月天数
     */
    public static int getDaysByMonth(long mDate) {
        // The Calendar uses the default time zone, so the month is taken in local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mDate);
        calendar.set(Calendar.DATE, 1);// 把日期设置为当月第一天
        calendar.add(Calendar.MONTH, 1);// 下个月第一天
        calendar.add(Calendar.DATE, -1);// 日期回滚一天，得到当月最后一天
        // For a leap-year February, the date goes to the 1st, then to the next month's 1st, then
        // back one day, giving 29.
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 特殊字符处理
     * @param  deptName
     * @return  String
     */
    public static String trimSpecialString(String deptName){
        // Null and "null" become "", which skips all replacements and returns "".
        deptName = StringUtil.getStringValue(deptName);
        if(!"".equals(deptName)){
            // "分拨中心" is removed before "分拨". If the shorter word went first, "中心" would be left
            // behind.
            if(deptName.contains("分公司")){
                deptName = deptName.replaceAll("分公司","");
            }
            if(deptName.contains("营业部")){
                deptName = deptName.replaceAll("营业部","");
            }
            if(deptName.contains("分拨中心")){
                deptName = deptName.replaceAll("分拨中心","");
            }
            if(deptName.contains("分拨")){
                deptName = deptName.replaceAll("分拨","");
            }
            // Each uppercase Z and T is replaced by a space, not deleted, so "ABZ1" becomes "AB
            // 1".
            if(deptName.contains("Z")){
                deptName = deptName.replaceAll("Z"," ");
            }
            if(deptName.contains("T")){
                deptName = deptName.replaceAll("T"," ");
            }
        }
        return deptName;
    }

    /**
     * 返回本人选定时间的当月开始和结束毫秒值
     */
    public static long[] getMinMaxByMonth(long curTimeMin){
        // The day count is used below to step from the 1st to the last day of the same month.
        int dayOfMonth = getDaysByMonth(curTimeMin);
        //范围的最小时间为本月第一天00:00:00
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis( curTimeMin);
        a.set(Calendar.HOUR_OF_DAY, 0);
        a.set(Calendar.MINUTE, 0);
        a.set(Calendar.SECOND, 0);
        a.set(Calendar.DATE, 1);//设置为1号,当前日期既为本月第一天
        long minMs = a.getTimeInMillis();
        // Starting from the 1st, adding dayOfMonth - 1 days lands on the last day; for a 30-day
        // month, 1 + 29 gives the 30th.
        a.add(Calendar.DATE, dayOfMonth -1);
        //范围的最大时间为本月最后一天23:59:59
        a.set(Calendar.HOUR_OF_DAY, 23);
        a.set(Calendar.MINUTE, 59);
        a.set(Calendar.SECOND, 59);
        long maxMs = a.getTimeInMillis();
        // The third element is the month's day count widened to long; the first two are epoch
        // milliseconds.
        return new long[]{minMs,maxMs,dayOfMonth};
    }

    /**
     * 字符串为空或者“null”
     * return true 空或null
     */
    public static boolean isNullEmpty(String text){
        // True for null, "", and "null" in any letter case. " null" with surrounding spaces counts
        // as non-empty.
        return TextUtils.isEmpty(text) || ("null".equalsIgnoreCase(text.toLowerCase()));
    }

    /**
     * 获取字符串,如果是null、空返回“”,其他返回本身
     * */
    public static String getValueEmpty(String text){
        // Unlike getStringValue, the literal "null" is returned as it is.
        return text == null || TextUtils.isEmpty(text) ? "" : text;
    }

    public static String getValueEmpty(Object text){
        // A call with a String argument picks the String overload at compile time. Other objects
        // use toString, so 5 gives "5".
        return text == null ? "" : text.toString();
    }

    public static String getUserCodeComp(String userCode){
        // "abc@xyz" gives "xyz" and text without "@" gives "". With several "@", only the part
        // between the first and second is returned, so "a@b@c" gives "b". Null throws.
        return userCode.contains("@") ? userCode.split("@")[1] : "";
    }

    /**
     * 判断是不是一个整数
     * */
    public static boolean isInteger(String str) {
        // getValueEmpty turns null into "" so that trim cannot throw. Blank input returns false.
        if (TextUtils.isEmpty(getValueEmpty(str).trim()))
            return false;
        // The untrimmed string must be all ASCII digits: "007" passes, while " 12" and "-1" fail.
        return str.matches("^[0-9]*$");
    }

    /**
     * 过滤非标题
     * */
    public static String filterNotTitle(String str){
        if(TextUtils.isEmpty(str)){
            return "";
        }
        // Text containing an underscore is returned untouched, with no filtering.
        if(str.contains("_")){
            return str;
        }
        // Every character that is not an ASCII letter, an ASCII digit or a CJK ideograph in U+4E00
        // to U+9FA5 is deleted.
        str = str.replaceAll("(?i)[^a-zA-Z0-9\u4E00-\u9FA5]", "");
        final char[] ch = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            // After the filter, every character below 0xff is an ASCII letter or digit, so all of
            // them become spaces and only ideographs stay. "A中1文B" becomes " 中 文 ", which trims to
            // "中 文".
            if (ch[i] < 0xff) {
                ch[i] = ' ';
            }

        }
        final String result = String.copyValueOf(ch);
        return result.trim();

    }

    /**
     * 把文件转成base64
     * */
    public static String fileToBase64(File file) {
        FileInputStream fileInputStream = null;
        String base64 = null;
        try {
            fileInputStream = new FileInputStream(file);
            // The buffer is sized by available(), and only the count actually read is encoded. The
            // DEFAULT flag wraps the output with line breaks.
            byte[] bytes = new byte[fileInputStream.available()];
            int length = fileInputStream.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, android.util.Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileInputStream != null)
                    fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    /**
     * 字符串保留两位小数
     * */
    public static String toDoubleFloatString(String f){
        // "##0.00" always gives two decimals and at least one integer digit: "3" becomes "3.00"
        // and "0.5" becomes "0.50". Symbols follow the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        float number = TStringUtils.toFloat(f);
        String number2String = decimalFormat.format(number);
        return number2String;
    }


    public static String toPercent(int a,int b){
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后0位
        numberFormat.setMaximumFractionDigits(0);
        // The cast before dividing avoids integer division, which would turn 1/3 into 0. When b is
        // 0, the result is not a finite number.
        float p = (float)a/b;
        // For 1 and 3: 0.333 times 100 is 33.3, floored to 33, formatted as "33". NumberFormat may
        // add grouping for values of 1000 and above.
        double v = Math.floor(p * 100); //向下取整
        String result = numberFormat.format(v);
        return result;
    }

    /**
     * 加橙色字体
     * */
    public static String getSignLight(String msg){
        // Wraps the text in an HTML font tag for HTML-capable text views. Null becomes an empty
        // tag body.
        return "<font color='#ec7f0d'>"+getValueEmpty(msg)+"</font>";
    }

    /**
     * 获取字符串中的数字
     * */
    public static String getNumber(String s){
        List<String> list = getNumberList(s);
        // Returns the first run of digits, so "ab12cd34" gives "12". With no digits the result is
        // "".
        return list == null || list.isEmpty() ? "" : list.get(0);
    }

    /**
     * 获取可识别的运单号格式
     * */
    public static String getBillCode(String number){
        // Digit runs are tried in order, and the first one WaybillUtils.isBill accepts is
        // returned. Letters split runs, so "A123" offers only "123".
        for (String code : getNumberList(number)) {
            if(WaybillUtils.isBill(code)){
                return code;
            }
        }
        return "";
    }


    /**
     * 获取字符串中的数字
     */
    public static List<String> getNumberList(String s) {
        List<String> list = new ArrayList<>();
        // Each greedy match is one maximal digit run: "a1b22" gives ["1", "22"]. Null input
        // throws.
        Pattern p = Pattern.compile("\\d+");
        Matcher m = p.matcher(s);
        while (m.find()) {
            list.add(m.group(0));
        }
        return list;
    }

    /**
     * 把有0尾数的浮点型数换成整形
     */
    public static String getOneOrZeroDotValue(String value){
        float floatValue = TStringUtils.toFloat(value);
        // "3.0" gives "3" and "2.5" gives "2.5". Values outside int range fail the comparison and
        // fall through to the float text.
        if(floatValue == (int)floatValue){
            return (int)floatValue+"";
        }
        return floatValue + "";
    }

    public static boolean isZeroValue(String value){
        // Null, "" and "null" return false; they are not treated as zero.
        if (isNullEmpty(value))
            return false;
        // compareTo ignores scale, so "0.00" counts as zero. Non-numeric text throws
        // NumberFormatException.
        BigDecimal bValue = new BigDecimal(value);
        BigDecimal zreoValue = new BigDecimal("0");
        return bValue.compareTo(zreoValue) == 0;
    }

    public static String getDeptName(DeptItem dept){
        String branchName;
        // A non-empty branch name always overrides the code. The result is "-" plus the name, else
        // "-" plus the code, else the fixed "-网点". A null dept throws.
        if (!isNullEmpty(dept.getBranchCode())){
            branchName = "-" + dept.getBranchCode();
        }else{
            branchName = "-网点";
        }
        if (!isNullEmpty(dept.getBranchName())){
            branchName = "-"+dept.getBranchName();
        }
        return branchName;
    }

    public static  float StringToFloat(String value){
        // Null, "" and "null" give 0. Other input is trimmed before parsing.
        if (isNullEmpty(value))
            return 0;
        return TStringUtils.toFloat(value.trim());
    }

    public static  double StringToDouble(String value){
        if (isNullEmpty(value))
            return 0;
        return TStringUtils.toDouble(value.trim());
    }
    /**
     * 检查客户单号是否连续
     */
    public static boolean isOrderNumeric(String str){
        // Each digit must be one more than the one before: "12345" is true and "1235" is false.
        // "890" is false because 0 is not 9 + 1. Empty and one-character strings are true. Any
        // non-digit throws NumberFormatException.
        for(int i=0;i<str.length();i++){
            if(i>0&&(Integer.parseInt(str.charAt(i)+"")!=Integer.parseInt(str.charAt(i-1)+"")+1)){
                return false;
            }
        }
        return true;
    }
    /**
     * 检查客户单号是否倒序
     */
    public static boolean isOrderNumericIn(String str){

        for(int i=0;i<str.length();i++){
            // Mirror of isOrderNumeric: each digit must be one less than the one before, so
            // "54321" is true.
            if(i>0&&(Integer.parseInt(str.charAt(i)+"")!=Integer.parseInt(str.charAt(i-1)+"")-1)){
                return false;
            }
        }
        return true;
    }

    /**
     * 去掉字符串中的小数部分
     * 307.0    ->307
     * **/
    public static String strNumRemoveFloat(String str){
        if(str.contains(".")){
            // Splits at the first dot and keeps the integer part.
            String billNum = str.split("\\.")[0];
            // "307.0" returns "307" quietly. "307.5" logs a precision-loss message but still
            // returns "307". "-3.0" also logs, because isInteger rejects the sign.
            if(str.contains(".0") && isInteger(billNum)){
                return billNum;
            }
            LogHelper.e("throws>>> [" + str + "] 转换为整数类型丢失精度");
            return billNum;
        }else if(isInteger(str)){
            return str;
        }else{
            // Text without a dot that is not all digits, such as "abc" or "-5", becomes "0". Null
            // throws.
            return "0";
        }
    }


    /**
     * 加密手机号
     */

    public static String getEncryptionPhone(String phone){
        String phoneHide = "";

        if (isNullEmpty(phone)){
            return "";
        }else {
            // Values shorter than 5 characters are returned unmasked.
            if (phone.length()<5){
                return phone;
            }else {
                if (phone.length()<9){
                    // For 5 to 8 characters, all but the last 4 become stars: "1234567" gives
                    // "***4567".
                    String phoneMe = phone.substring(phone.length()-4, phone.length());
                    phoneHide = getXingXing(phone.length()-4)+phoneMe;
                }else {
                    // For 9 or more characters, the first 3 and everything from index 7 are kept,
                    // with exactly 4 stars between: "13812345678" gives "138****5678".
                    String phoneHead =  phone.substring(0, 3);
                    String phoneEnd =  phone.substring(7,phone.length());
                    phoneHide = phoneHead+StringUtil.getXingXing(4)+phoneEnd;

                }

            }
        }
        return phoneHide;
    }


    /**
     * 加密姓名
     */
    public static String getEncryptionName(String name){
        if (isNullEmpty(name)){
            return "";
        }else {
              if (name.length() < 2){
                  return name;
              }else if (name.length() == 2){
                  return name.charAt(0)+"*";
              }else {
                  // Three or more characters keep the first and last, with one star per inner
                  // character: "ABCD" gives "A**D".
                  return name.charAt(0)+getEncryptionStart(name.substring(1, name.length()-1))+name.charAt(name.length()-1);
              }
        }
    }


    //加密加*
    public static String getEncryptionStart(String str) {
        String xing = "";
        // Builds one star per character of str, so an empty string gives "".
        for (int i = 0; i < str.length(); i++) {
            xing += "*";
        }
        return xing;
    }

    public static String getXingXing(int count) {
        String xing = "";
        // A count of zero or less gives "".
        for (int i = 0; i < count; i++) {
            xing += "*";
        }
        return xing;
    }



    /**
     * 获取TextView的tag
     */
    public static String getViewTag(TextView v){
        if (v == null || v.getTag() == null){
            return "";
        }else{
            // The tag's toString is trimmed. A missing view or tag gives "".
            return v.getTag().toString().trim();
        }
    }

    public static List<String> getChildStrList(String mCurBill,int mCurCount){
        List<String> list = new ArrayList<>();
        // Child numbers use zero-based indexes from getChild, so a count of 3 gives suffixes 001,
        // 002 and 003. A count of 0 gives an empty list.
        for (int i=0;i<mCurCount;i++){
            String children = getChild(mCurBill,i);
            list.add(children);
        }
        return list;
    }
    public static String getChild(String billCode,int num){
        // A zero-based num becomes a three-digit one-based suffix: 0 gives "001" and 998 gives
        // "999". Any num from 999 up returns the fixed error text instead.
        if (num < 999){
            return billCode+String.format("%03d",num+1);
        }
        return "错误子单号";
    }

    public static String getPaymentTypeByCode(Context context,int paymentType) {
        // Codes 1 to 5 map to string resources; any other code gives "".
        switch (paymentType) {
            case 1:
                return context.getResources().getString(R.string.cash);
            case 2:
                return context.getResources().getString(R.string.freight_prepaid);
            case 3:
                return context.getResources().getString(R.string.monthly_statement);
            case 4:
                return context.getResources().getString(R.string.pre_pay);
            case 5:
                return context.getResources().getString(R.string.third_pay);
            default:
                return "";
        }
    }


    public static String getOperContent(String operType, TraceInfoBean bean, boolean isLine,boolean isShowDimen,boolean isHidePerson){
        String mailNo = bean.waybillNo;
        String packageNo = StringUtil.getValueEmpty(bean.stowageBillNo);
        String operator = StringUtil.getValueEmpty(bean.operatorName); // 操作人
        // "Name[123]" is cut to "Name", and deptMap maps that display name to bean.operator.
        if (operator.contains("[")){
              operator = operator.split("\\[")[0];
              String operatorCode = bean.operator;// 操作人 员工工号
              bean.deptMap.put(operator,operatorCode);
        }

        String operDeptName = bean.operDeptName;  // 操作网点
        String nextDeptName = bean.destDeptName;//下一站网点
        // In line mode, only the text before "[" is kept and nothing is written to deptMap.
        // operDeptName must be non-null, while nextDeptName is null-checked.
        if (isLine){
            if (operDeptName.contains("[")){
                operDeptName = operDeptName.split("\\[")[0].replace("[","");
            }
            if (nextDeptName != null && nextDeptName.contains("[")){
                nextDeptName = nextDeptName.split("\\[")[0].replace("[","");
            }
        }else{
            // Otherwise the form "code[name]" is assumed: "123[DeptA]" shows "DeptA" and deptMap
            // gets DeptA mapped to 123.
            if (operDeptName.contains("[")){
                String[] split = operDeptName.split("\\[");
                operDeptName = split[1].replace("]","");
                String operDeptCode = split[0];
                bean.deptMap.put(operDeptName,operDeptCode);
            }
            if (nextDeptName != null && nextDeptName.contains("[")){
                String[] split = nextDeptName.split("\\[");
                nextDeptName = split[1].replace("]","");
                String operDeptCode = split[0];
                bean.deptMap.put(nextDeptName,operDeptCode);
            }
        }

        String piceNum = "" + bean.piceNum;//扫描单数

        String content = "";

        // The operation types are tested by separate if blocks, not else-if. An unmatched type
        // leaves content as "", with only the dimensions suffix possibly added.
        if(operType.equals("收件")){
            if (isHidePerson){
                content = "【"+operDeptName+" 】已收件";
            }else {
                content = "【"+operDeptName+" 】的【"+operator+"】已收件";
            }
        }
        if(operType.equals("开单")){
            if (isHidePerson){
                content = "【"+operDeptName+" 】已开单";
            }else {
                content = "【"+operDeptName+" 】的【"+operator+"】已开单";
            }
        }
        if(operType.equals("装车")|| operType.equals("发车")){
            // A piece count of 0 gives the short departure text. Otherwise the detailed loading
            // text is used, and deptMap maps the count string to the JSON of bean.childs.
            if (bean.piceNum == 0){
                content = "快件已由【" + operDeptName + " 】发往【" + nextDeptName + "】,运输方式为【汽运】";
            }else{
                content = "快件已经在【" + operDeptName + " 】进行装车,即将发往下一站【" + nextDeptName + "】,扫描件数【" + piceNum+"】,操作人为【" + operator + "】运输方式为【汽运】";

                bean.deptMap.put(""+bean.piceNum, GsonHelper.objectToString(bean.childs));
            }
        }
        if(operType.equals("卸车") || operType.equals("到达")){
            // Same split for arrival and unloading: 0 pieces gives the arrival notice, while a
            // non-zero count records the childs JSON under the count.
            if (bean.piceNum == 0){
                content = "快件所在车辆已经到达【" + operDeptName + "】即将进行卸车";
            }else{
                content = "快件已在【" + operDeptName + " 】进行卸车,扫描件数【"+ piceNum + "】,操作人【"+operator + "】,运输方式为【汽运】";
                bean.deptMap.put(""+bean.piceNum, GsonHelper.objectToString(bean.childs));
            }
        }
        if(operType.equals("拆包")){
            content = "快件已由"+"【" + operDeptName + " 】的操作人"+"【" + operator + "】做【拆包】操作,包号【" + packageNo + "】";
        }
        if(operType.equals("建包")){
            content = "快件已由【" + operDeptName + " 】的操作人【" + operator + "】做【建包】操作,包号【" + packageNo + "】";
        }
        if(operType.equals("派送")){
            if (isHidePerson){
                content = "【" + operDeptName + " 】正进行【派送】";
            }else {
                content = "【" + operDeptName + " 】的【" + operator + "】正进行【派送】";
            }
        }
        if(operType.equals("签收")){
            if (isHidePerson){
                content = "【" + mailNo + " 】进行了【已签收】";
            }else {
                content = "【" + mailNo + " 】已被【" + operator + "】进行了【已签收】";
            }
        }
        if(operType.equals("盘点")){
            content = "快件已由【" + operDeptName + " 】的【" + operator + "】做【盘点】操作";
        }
        if(operType.equals("留仓")){
            content = "快件已由【" + operDeptName + " 】的【" + operator + "】做【留仓】操作";
        }
        if(operType.equals("退件")){
            content = "快件已被【" + operDeptName + " 】做【退件】操作";
        }
        if(operType.equals("入柜")){
            content = "快件已由【" + operDeptName + " 】的【" + operator + "】做【入柜】操作";
        }
        if(operType.equals("入站")){
            content = "快件已由【" + operDeptName + " 】的【" + operator + "】做【入站】操作";
        }

        // The weight and size values are appended as they are, even when content is "".
        if (isShowDimen){
            content = content+";重量"+bean.weigth+",长"+bean.length+",宽"+bean.width+",高"+bean.height;
        }

        return content;
    }

    /**
     * 是否是龙胜
     */
    public static boolean isLongsheng(int deptCode){

        // The code that counts as a match depends on isReleaseFLAVOR; any other code gives false.
        if (isReleaseFLAVOR()&&deptCode == 827){//正式版龙胜默认
            return true;
        }
        if (!isReleaseFLAVOR()&&deptCode == 631){//测试版龙胜默认
            return true;
        }
        return false;
    }



    public static String getFeeType(String feetypeName) {

        // Any name not listed, including null, falls back to "1", the same as the first entry.
        if ("固定费用".equals(feetypeName)) {
            return "1";
        } else if ("公里单价".equals(feetypeName)) {
            return "2";
        } else if ("重量单价".equals(feetypeName)) {
            return "3";
        } else if ("续重加收".equals(feetypeName)) {
            return "4";
        } else if ("续件加收".equals(feetypeName)) {
            return "5";
        } else {
            return "1";
        }
    }

    public static String getSingBackType(String returnType){
        String singleBackTypeString = "";
        // Codes "1" to "7" have labels. Anything else, including null, gives "--".
        if ("1".equals(returnType)) {  //原件返回
            singleBackTypeString = "原件返回";
        } else if ("2".equals(returnType)) {  //传真返回
            singleBackTypeString = "传真返回";
        } else if ("3".equals(returnType)) {  //照片返回
            singleBackTypeString = "照片返回";
        } else if ("4".equals(returnType)) {  //无返回
            singleBackTypeString = "无返回";
        }else if ("5".equals(returnType)) {  //电子回单
            singleBackTypeString = "电子回单";
        } else if ("6".equals(returnType)) { //原件加电子
            singleBackTypeString  = "原件加电子";
        } else if ("7".equals(returnType)) { //胶框回单
            singleBackTypeString  = "胶框回单";
        } else {
            singleBackTypeString = "--";
        }
        return singleBackTypeString;
    }

    public static boolean isEmulator(Context context) {
        // Checks run in order and return true at the first hit.
        try {
            // 基础判断
            String localhost = InetAddress.getLocalHost().getHostAddress();
            if (localhost != null && (localhost.equals("10.0.2.2")||localhost.equals("10.0.3.2"))) {
                return true;
            }

            boolean result = false;
            result = result
                    || (((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
                    .getSensorList(Sensor.TYPE_ALL).isEmpty());
            if (result) {
                return true;
            }

            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            result = result
                    || Build.MODEL.startsWith("sdk");
            if (result) {
                return true;
            }

            // A device with no telephony radio type is treated as an emulator.
            result = result
                    || (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE);
            if (result) {
                return true;
            }

            // Build fields are compared against well-known emulator and SDK image prefixes and
            // markers.
            result = result
                    || (Build.FINGERPRINT.startsWith("generic") ||
                    Build.FINGERPRINT.startsWith("unknown") ||
                    Build.MODEL.contains("google_sdk") ||
                    Build.MODEL.contains("Emulator") ||
                    Build.MODEL.contains("Android SDK built for x86") ||
                    Build.MANUFACTURER.contains("Genymotion") ||
                    (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                    "google_sdk".equals(Build.PRODUCT));

            if (result) {
                return true;
            }

            result = result
                    || ("0".equals(Build.getRadioVersion()));
            if (result) {
                return true;
            }
        } catch (Exception e) {
            // A NetworkOnMainThreadException gives false. Any other exception, such as a failed
            // host lookup or a missing service, gives true.
            return !(e instanceof NetworkOnMainThreadException);
        }
        return false;
    }

    public static boolean containsString(String allFlag, String flag){
        // The list is split on commas and compared element by element with no trimming: "a,b"
        // contains "b", but "a, b" does not, and "bb" never matches "b". A null allFlag throws.
        if(Arrays.asList(allFlag.split(",")).contains(flag)){
            return true;
        }else{
            return false;
        }
    }

    public static boolean isNetwork(){

        // Depends on the application's static instance and its DAO info being set before this
        // call.
        int deptType = BMSApplication.sBMSApplication.getDaoInfoYh().getDeptType();

        if(deptType == 2 || deptType == 3 || deptType ==4){
            return true;
        }else{
            return false;
        }
    }

    public static String deptToPostType(int type){
        String mdeptType = "";
        // 0→"1", 2→"3", 3→"4", 4→"5", 5 and 6→"2", 10→"6". Any other type, including 1, gives "".
        switch (type) {
            case 0:
                mdeptType = "1";
                break;
            case 2:
                mdeptType = "3";
                break;
            case 3:
                mdeptType = "4";
                break;
            case 4:
                mdeptType = "5";
                break;
            case 5:
            case 6:
                mdeptType = "2";
                break;
            case 10:
                mdeptType = "6";
                break;
        }
        return mdeptType;
    }

    public static String getBizStr(int deptCode){
        // Codes 2, 6 and 7 have their own labels; every other code gets the final default label.
        if(deptCode == 2){
          return "优速达";
        }else if(deptCode == 6){
            return "汇森";
        }else if(deptCode == 7){
            return "汇霖";
        }else {
            return "壹米";
        }
    }

    /**
     * 商票字体大小
     */
    public static int getFontSize(int index) {
        int fontSize = 10;
        // Index 1, 2 and 3 give 14, 18 and 22. Any other index keeps the default of 10.
        switch (index){
            case 1:
                fontSize = 14;
                break;
            case 2:
                fontSize = 18;
                break;
            case 3:
                fontSize = 22;
                break;
                default:
                    break;
        }
        return fontSize;
    }

    public static String getOperType(int operType){
        String operTypeStr = "";
        // Unlisted codes, including 6 to 9, give "".
        if (operType == 1) {
            operTypeStr = "PDA扫描";
        } else if (operType == 2) {
            operTypeStr = "手工输入";
        } else if (operType == 3) {
            operTypeStr = "PC输入";
        } else if (operType == 4) {
            operTypeStr = "计泡机扫描";
        }else if (operType == 5) {
            operTypeStr = "PDA分拣线";
        } else if (operType == 10) {
            operTypeStr = "APP扫描";
        } else if (operType == 11) {
            operTypeStr = "IOS";
        }else if (operType == 12) {
            operTypeStr = "app手动输入";
        } else if (operType == 13) {
            operTypeStr = "自动入库";
        } else if (operType == 14) {
            operTypeStr = "免发件";
        }
        return operTypeStr;
    }

    public static String getOrderStatus(int zt){
        String ztStr = "";
        // Unlisted status codes, including 3, give "-".
        if(zt == 4){
            ztStr = "未受理";
        }else if(zt == 5){
            ztStr = "已受理";
        }else if(zt == 6){
            ztStr = "揽收失败";
        }else if(zt ==2){
            ztStr = "揽收成功";
        }else if(zt ==1){
            ztStr = "已开单";
        }else{
            ztStr = "-";
        }
        return ztStr;
    }

    public static String getServiceType(int serviceType){
        // Codes 1 to 4 have labels; others keep the "--" default.
        String serviceTypeStr = "--";
        if (serviceType == 1) {
            serviceTypeStr = "港到门";
        } else if (serviceType == 2) {
            serviceTypeStr = "港到港";
        } else if (serviceType == 3) {
            serviceTypeStr = "门到门";
        } else if (serviceType == 4) {
            serviceTypeStr = "门到港";
        }
        return serviceTypeStr;
    }

    public static String getWaybillStatus(int status){
        String mailTypeStr = "";
        // Statuses 1 to 5 have labels; anything else gives "-".
        if (status == 5) {
            mailTypeStr = "已签收";
        } else if (status == 4) {
            mailTypeStr = "派送中";
        } else if (status == 3) {
            mailTypeStr = "已到达";
        } else if (status == 2) {
            mailTypeStr = "运输中";
        } else if (status == 1) {
            mailTypeStr = "已开单";
        } else {
            mailTypeStr = "-";
        }
        return mailTypeStr;
    }

    public static String getYwtH5Domain(){
        // A fixed constant is returned; no configuration or flavor is read.
        String ywtH5Domain = "https://h5-portal.example/";
        return ywtH5Domain;
    }

    public static boolean is179Or828Order(int customerCode){
        // Accepts exactly three codes: 179, 828 and 835.
        if(customerCode == 179 || customerCode == 828 || customerCode == 835){
            return true;
        }
        return false;
    }

    public static boolean is189Or204(int customerCode){
        if(customerCode == 189 || customerCode == 204 ){
            return true;
        }
        return false;
    }

    public static boolean is228Order(int customerCode){
        if(customerCode == 228 || customerCode == 829){
            return true;
        }
        return false;
    }

    public static boolean isDuoDuoOrder(int customerCode){
        // Codes 185 and 186 also satisfy isDuoDuoReturnOrder, while 184 satisfies only this check.
        if(customerCode == 184 || customerCode == 185 || customerCode == 186){
            return true;
        }
        return false;
    }

    public static boolean isDuoDuoReturnOrder(int customerCode){
        if(customerCode == 185 || customerCode == 186){
            return true;
        }
        return false;
    }

    public static boolean isGuoGuo(int customerCode){
        // Code 246 also satisfies isGuoGuoNew, while 830 satisfies only this check.
        if(customerCode == 246 || customerCode == 830){
            return true;
        }
        return false;
    }

    public static boolean isGuoGuoNew(int customerCode){
        if(customerCode == 246){
            return true;
        }
        return false;
    }

    public static boolean isReleaseFLAVOR() { //是否是正式版本
        // A constant true, which decides the code isLongsheng compares against.
        return true;
    }
}
