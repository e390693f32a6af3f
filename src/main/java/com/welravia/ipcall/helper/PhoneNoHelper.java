/*
 * Sorts phone strings into mobile, landline and short numbers, and looks up the region a number
 * belongs to. A lookup cuts the number down to a prefix: seven digits for mobiles, or the area
 * code for landlines that start with 0. It then tries three places in turn: the in-memory
 * mNumberAttrMap, the NumberAttrDao table, and a JSON POST to the server, writing each result back
 * to both caches. Database and network work runs on a three-thread pool, and results reach a
 * TextView through post. loadContactNumber fetches attributes for every contact prefix ahead of
 * time in a single request.
 */
package com.welravia.ipcall.helper;

import android.text.TextUtils;
import android.widget.TextView;

import com.welravia.ipcall.data.ipcall.NumberAttrDao;
import com.welravia.ipcall.data.localontact.LocalContactDao;
import com.welravia.ipcall.data.model.LocalContact;
import com.welravia.ipcall.data.model.NumberAttr;
import com.welravia.ipcall.data.model.PhoneQuery;
import com.welravia.ipcall.data.model.PhoneQueryRequest;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * 电话号码的公共类
 */

public class PhoneNoHelper {
    private static final String TAG = PhoneNoHelper.class.getSimpleName();

    //线程池
    private static final int THREAD_POOL_SIZE = 3;
    /**
     * Allows at most three background lookups at once; further submissions wait in the pool's
     * queue.
     */
    private static ExecutorService mExecutor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);

    //号码属性 缓存
    private static Map<String, NumberAttr> mNumberAttrMap = new ConcurrentHashMap<>();

    /**
     * True only for exactly 11 characters that start with "1" and pass
     * LocalContactSearchHelper.isNumeric, e.g. "13800138000".
     */
    public static boolean isMobile(String phoneNo){
        return(!TextUtils.isEmpty(phoneNo) && LocalContactSearchHelper.isNumeric(phoneNo)
                && phoneNo.startsWith("1") && phoneNo.length() == 11);
    }

    /**
     * Accepts any numeric string of 7 or more characters, so every number isMobile accepts also
     * passes here; callers therefore test isMobile first.
     */
    public static boolean isTel(String phoneNo){
        return(!TextUtils.isEmpty(phoneNo) && LocalContactSearchHelper.isNumeric(phoneNo)
                && phoneNo.length() >= 7 );
    }

    /**
     * Accepts numeric strings of 1 to 6 characters; the empty check rules out length 0.
     */
    public static boolean isShortNumber(String phoneNo){
        return(!TextUtils.isEmpty(phoneNo) && LocalContactSearchHelper.isNumeric(phoneNo)
                && phoneNo.length() <= 6 );
    }


    /**
     * The three checks together cover every length of a numeric string, so this is true only for
     * empty or non-numeric input.
     */
    public static boolean isNotNumber(String phoneNo){
        return  (!isMobile(phoneNo) && !isTel(phoneNo)
                && !isShortNumber(phoneNo));
    }

    /**
     * Returns true as soon as one character falls outside 0-9, # and *: "12#*" gives false, "12a"
     * gives true and "" gives false. A null phoneNo throws at toCharArray.
     */
    public static boolean isNotCallNumber(String phoneNo) {
        char[] s = phoneNo.toCharArray();
        boolean ret = true;
        //判定
        for (int i = 0; i < s.length; i++) {
            if (!((s[i] >= 48 && s[i] <= 57) || s[i] == 35 || s[i] == 42)) { //48~57, 0~9; 35,#; 42, *
                ret = false;
                break;
            }
        }
        return !ret;
    }

    /**
     * 格式化号码，（仅保留数字）， #  * 保留
     */
    public static String formatNorPhoneNo(String phone) {
        char[] s = phone.toCharArray();
        // Keeps digits, # and * in their original order and drops everything else, e.g. "+86
        // 138-0013" becomes "861380013".
        String str = "";
        for (int i = 0; i < s.length; i++) {
            if (s[i] >= 48 && s[i] <= 57) {
                str += s[i];
            }
            if (s[i] == 35 || s[i] == 42) { //48~57, 0~9; 35,#; 42, *
                str += s[i];
            }
        }
        return str;
    }

    public static boolean isAllNumeric(String s){
        // The pattern is compiled on every call, and "*" also matches an empty string, so ""
        // returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(s).matches();
    }

    /**
     * Clears only the in-memory prefix map; rows saved through NumberAttrDao stay.
     */
    public static void clearMemoryCache(){
        mNumberAttrMap.clear();
    }


    //----------获取 号码属性------------
    public static void getNumberAttr(String number){
        // Without a TextView this only fills the caches: a cache hit returns at once, and a miss
        // runs the background lookup with nothing to show.
        getNumberAttr(number, null);
    }

    /**
     * Empty input is ignored. Otherwise the view is cleared and tagged, and the memory cache is
     * tried. On a miss, a pool task checks NumberAttrDao and then the server, stores the result in
     * both caches and posts the text to the view.
     */
    public static void getNumberAttr(final String number, final TextView textView){
        if (TextUtils.isEmpty(number))
            return;

        if (textView != null) {
            textView.setText("");
            // The tag lets the posted update confirm the view still shows this number, because the
            // view may be reused for another number before the lookup ends.
            textView.setTag(number);
        }

        if (isMobile(number)){
            // Mobile numbers share one attribute per first seven digits, e.g. "13800138000" uses
            // the key "1380013".
            String key = number.substring(0, 7);
            if (mNumberAttrMap.get(key) != null) {
                if (textView == null) return;
                //查询 缓存
                String queryResult = mNumberAttrMap.get(key).getAttr();

                // Cached values are "province,city,corp" or "-1". String.split drops trailing
                // empty fields, so "A,B," yields two parts and shows "A B".
                String[] attrAry = queryResult.split(",");
                if (attrAry.length == 3) {
                    textView.setText(attrAry[0] + " " + attrAry[1] + " " + attrAry[2]);
                    IpL.d(TAG, "user memory cache");

                }else if (attrAry.length == 2){
                    textView.setText(attrAry[0] + " " + attrAry[1]);
                    IpL.d(TAG, "user memory cache");

                }else if (attrAry.length == 1){
                    if ("-1".equals(attrAry[0])){
                        IpL.d(TAG, "user memory cache--error no");
                    }else {
                        textView.setText(attrAry[0]);
                    }
                }
                return;
            }

        }else {
            // Other numbers are looked up only when they are numeric, at least 7 characters long
            // and start with 0, i.e. treated as landlines with an area code.
            if (!isTel(number) || !number.startsWith("0")) return;

            String key = number.substring(0, 4);
            // Area codes starting with 01 or 02 have three digits and all others have four:
            // "01012345678" uses "010", while "05711234567" uses "0571".
            if (number.startsWith("01") || number.startsWith("02")) {
                key = number.substring(0, 3);
            }
            if (mNumberAttrMap.get(key) != null) {
                if (textView == null) return;
                //查询 缓存,
                String queryResult = mNumberAttrMap.get(key).getAttr();

                String[] attrAry = queryResult.split(",");

                // Only a value of one or two parts returns here; any other part count falls
                // through to the background lookup.
                if (attrAry.length == 2) {
                    textView.setText(attrAry[0] + " " + attrAry[1]);
                    IpL.d(TAG, "user memory cache");
                    return;

                }else if (attrAry.length == 1){
                    if ("-1".equals(attrAry[0])){
                        IpL.d(TAG, "user memory cache--error no");
                    }else {
                        textView.setText(attrAry[0]);
                    }
                    return;
                }
            }
        }

        //创建弱引用
        final WeakReference<TextView> wkTv = new WeakReference<>(textView);

        //在线程池中提交运行
        mExecutor.submit(new Runnable() {
            // The view is held only weakly, so a queued or slow lookup does not keep it alive.
            // With a null textView the caches are still filled, but nothing is shown.
            @Override
            public void run() {
                //号码归属地
                String queryAttr = "";

                // Repeats the caller's checks, so exactly one of the two branches applies to every
                // number that reaches the pool.
                if (isMobile(number)){
                    String numberHead = number.substring(0, 7);

                    //先查本地
                    NumberAttr localAttr =
                            NumberAttrDao.getInstance().getAttrByNumber(numberHead);

                    if (localAttr == null){ //再查网络，并做 本地缓存
                        String attr = getNetNumberAttr(numberHead);

                        PhoneQueryRequest request = JsonHelper.getObjectByStr(attr,PhoneQueryRequest.class);

                        // Only the first retData entry is used. A state of "-1" is stored as the
                        // attribute itself, so later lookups of that prefix hit the cache instead
                        // of the server.
                        PhoneQueryRequest.RetDataBean bean = request.getRetData().get(0);
                        if (bean.getState().equals("-1")){
                            queryAttr = bean.getState();
                        }else {
                            queryAttr = bean.getProvince() + "," + bean.getCity() + "," + bean.getCorp();
                        }

                        localAttr = new NumberAttr();
                        localAttr.setNumber(numberHead);
                        localAttr.setAttr(queryAttr);

                        // Once saved here, the prefix is still found through NumberAttrDao after
                        // clearMemoryCache.
                        NumberAttrDao.getInstance().save(localAttr);

                    }else{
                        queryAttr = localAttr.getAttr();
                    }

                    //做 内存缓存
                    mNumberAttrMap.put(numberHead, localAttr);

                }else if (isTel(number)  && number.startsWith("0")){
                    //座机 0开头找前4位,区号 3，４ 位， 其余 ４位
                    String numberHead = number.substring(0, 4);
                    if (number.startsWith("01") || number.startsWith("02")) {
                        numberHead = number.substring(0, 3);
                    }

                    //先查本地
                    NumberAttr localAttr =
                            NumberAttrDao.getInstance().getAttrByNumber(numberHead);

                        if (localAttr == null){ //再网络
                            String attr = getNetNumberAttr(numberHead);

                            PhoneQueryRequest request = JsonHelper.getObjectByStr(attr,PhoneQueryRequest.class);
                            PhoneQueryRequest.RetDataBean bean = request.getRetData().get(0);
                            if (bean.getState().equals("-1")){
                                queryAttr = bean.getState();
                            }else {
                                // Landline attributes keep only province and city, so they split
                                // into two parts.
                                queryAttr = bean.getProvince() + "," + bean.getCity();
                            }

                            localAttr = new NumberAttr();
                            localAttr.setNumber(numberHead);
                            localAttr.setAttr(queryAttr);

                            //做本地缓存
                            NumberAttrDao.getInstance().save(localAttr);

                        }else{
                            queryAttr = localAttr.getAttr();
                        }

                    //做内存缓存
                    mNumberAttrMap.put(numberHead, localAttr);
                }

                //更新UI
                if (wkTv.get() != null) {

                    // A "-1" result leaves the view blank, as the caller left it.
                    if (queryAttr.equals("-1")) return;
                    final String[] attrAry = queryAttr.split(",");;

                    wkTv.get().post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the view's UI thread and reads the reference again, because
                            // the view may have been collected or given another number's tag in
                            // the meantime.
                            if (wkTv.get() == null || !number.equals(wkTv.get().getTag())) return;
                            if (attrAry.length == 3) {
                                wkTv.get().setText(attrAry[0] + " " + attrAry[1] + " " + attrAry[2]);

                            }else if (attrAry.length == 2) {
                                wkTv.get().setText(attrAry[0] + " " + attrAry[1]);

                            }else if (attrAry.length == 1){

                                if ("-1".equals(attrAry[0])){
                                    IpL.d(TAG, "error no");
                                }else {
                                    wkTv.get().setText(attrAry[0]);
                                }
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 发送HttpURLConnection请求
     * @return 后台应答的json字符串
     */
    private static String getNetNumberAttr(String number){
        // Returns the response body on HTTP 200; any other status, or an I/O error (printed, not
        // thrown), gives "".
        String msg = "";
        PhoneQuery phoneQuery = new PhoneQuery();
        phoneQuery.setPhone(number);

        // The request body is the JSON form of PhoneQuery with the given text as its phone;
        // loadContactNumber passes a comma-joined list of prefixes here.
        String jsonStr =  JsonHelper.toJson(phoneQuery);

        HttpURLConnection conn = null;
        try {
            URL url = new URL("http://203.0.113.10:5033/online/appApi/queryHcode");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

            //传送json
            OutputStreamWriter outputStreamWriter=new OutputStreamWriter(conn.getOutputStream(),"utf-8");
            //新建一个BufferedWriter类
            BufferedWriter bufferedWriter=new BufferedWriter(outputStreamWriter);
            //传参数
            bufferedWriter.write(jsonStr);
            //刷新
            bufferedWriter.flush();
            //关闭
            bufferedWriter.close();

            //接收json
            if(conn.getResponseCode() ==200){
                // The request body was written and closed before the status was read; the reply is
                // read only on status 200.
                InputStream inputStream = conn.getInputStream();
                //将输入流转换成字符串
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                // Copies the stream in 1024-byte chunks until read returns -1.
                while ((len = inputStream.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }

                // Decodes the collected bytes with the platform default charset.
                msg = bos.toString();
                //关闭流
                inputStream.close();
                bos.close();
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally{
            if(conn!=null){
                // Runs after success and failure alike, releasing the connection.
                conn.disconnect();
            }
        }

        return msg;
    }



    /**
     * 获取通讯录里所有号码的归属地信息
     */
    public static void loadContactNumber(){
        // Runs in the pool. It reads all contacts, collects the distinct lookup prefixes, sends
        // them in one request and bulk-saves the returned attributes through NumberAttrDao;
        // mNumberAttrMap is not changed.
        mExecutor.submit(new Runnable() {
            @Override
            public void run() {
                //整理通讯录号码（首７位和区号３位或４位）
                List<LocalContact> contactList = LocalContactDao.getInstance().getAllContactFromPhone();

                // Key and value are the same prefix, so the map works as a set and removes
                // duplicates.
                Map<String,String> cacheMap = new HashMap<String, String>();

                for (LocalContact localContact : contactList) {
                    //手机
                    if (isMobile(localContact.getPhoneNo())) {
                        String subNumber = localContact.getPhoneNo().substring(0, 7);
                        cacheMap.put(subNumber, subNumber);
                    }else if (isTel(localContact.getPhoneNo()) && localContact.getPhoneNo().startsWith("0")){
                        if (localContact.getPhoneNo().startsWith("01") || localContact.getPhoneNo().startsWith("02")){
                            String subNumber = localContact.getPhoneNo().substring(0, 3);
                            cacheMap.put(subNumber, subNumber);
                        }else {
                            String subNumber = localContact.getPhoneNo().substring(0, 4);
                            cacheMap.put(subNumber, subNumber);
                        }
                    }
                }

                //拼接成以逗号分隔的字符串
                Iterator<Map.Entry<String,String>> it =cacheMap.entrySet().iterator();
                // Each prefix gets a trailing comma, in HashMap iteration order, so
                // {"1380013","010"} may become "010,1380013,".
                String numberPrefixs = "";
                while(it.hasNext()){
                    numberPrefixs += it.next().getValue() + ",";
                }

                //发送sever 获取　归属地 号码信息
                String json = getNetNumberAttr(numberPrefixs);

                try {
                    //json 映射成类，保存本地
                    PhoneQueryRequest request = JsonHelper.getObjectByStr(json, PhoneQueryRequest.class);

                    // Any code other than "0" saves nothing. Exceptions raised here, including
                    // those from parsing, are printed by the catch below and not rethrown.
                    if (request.getCode().equals("0")){
                        List<NumberAttr> attrList = new ArrayList<NumberAttr>();

                        for (PhoneQueryRequest.RetDataBean bean : request.getRetData()){
                            NumberAttr attr = new NumberAttr();

                            attr.setNumber(bean.getPhone());
                            if (bean.getState().equals("-1")){
                                attr.setAttr(bean.getState());
                            }else {
                                // Every entry, whether a mobile prefix or an area code, is stored
                                // as three parts, and the phone field from the reply becomes the
                                // key.
                                String loc = bean.getProvince() + "," + bean.getCity() + "," + bean.getCorp();
                                attr.setAttr(loc);
                            }

                            attrList.add(attr);
                        }

                        NumberAttrDao.getInstance().saveByBigData(attrList);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    
    
    
}
