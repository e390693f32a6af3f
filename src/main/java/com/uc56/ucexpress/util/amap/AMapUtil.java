/*
 * Provides static helpers around AMap location and route data. It gets one low-power location fix
 * through a client and option held in two shared static fields. It converts coordinates between
 * the AMap and service point types and to Baidu's BD-09 system, and picks the nearest point from
 * pickup and delivery lists. computeTakeLatLng and computeDeliveryLatLng return a LatLonPoint that
 * getTakeData, getDeliveryData or getIndexByLatLonPoint can map back to a record or index by exact
 * coordinate equality. It also checks whether the AMap, Baidu or Tencent map apps are installed
 * and opens their route planning through URI-scheme intents.
 */
package com.uc56.ucexpress.util.amap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.Uri;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceItem;
import com.uc56.ucexpress.beans.resp.RespDataQStayGet;
import com.uc56.ucexpress.beans.resp.RespNewQstayDelivery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AMapUtil {

    /**
     * Shared by every caller. startLocation creates it lazily and onDestroy clears it, so at most
     * one location client lives at a time.
     */
    public static AMapLocationClient mlocationClient;
    public static AMapLocationClientOption mLocationOption;
    /**
     * Used both to test whether the app is installed and, for AMap, to pin the navigation intent
     * to that app.
     */
    public static final String PAKAGE_GAODE = "com.autonavi.minimap";// 高德地图包名
    public static final String PAKAGE_BAIDU = "com.baidu.BaiduMap";// 百度地图包名
    public static final String PAKAGE_TENGXUN = "com.tencent.map";// 腾讯地图包名

    // GCJ-02 to BD-09
    public static LatLng GCJ2BD(LatLng latLng) {
        // The input is taken as GCJ-02, which AMap LatLng values use. The shift works in polar
        // form: the radius and angle each get a small sine or cosine perturbation, then a fixed
        // offset is added to each axis.
        double gg_lng = latLng.longitude;
        double gg_lat = latLng.latitude;
        double x = gg_lng, y = gg_lat;
        double pi = 3.141592653589793;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * pi);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        // LatLng takes latitude first, so the argument order is swapped relative to the x =
        // longitude, y = latitude working variables.
        return new LatLng(bd_lat, bd_lng);// 百度坐标
    }

    // 唤醒高德导航
    public static void invokingGaode(Activity c, LatLng point, String ponitInfo) {

        // The destination coordinates go in unconverted, since AMap reads GCJ-02 directly. The
        // name is appended exactly as given.
        StringBuffer stringBuffer = new StringBuffer("amapuri://route/plan/?sourceApplication=")
                .append("com.uc56.ucexpress")
                .append("&dlat=").append(point.latitude)
                .append("&dlon=").append(point.longitude)
                .append("&dname=" + ponitInfo)
                .append("&dev=").append(0)
                .append("&t=").append(3)
                .append("&style=").append(2);
        Intent intent = new Intent("android.intent.action.VIEW",
                android.net.Uri.parse(stringBuffer.toString()));
        // Restricts the intent to the AMap app. startActivity throws ActivityNotFoundException
        // when that app is absent, so callers should check isInstallGaode first.
        intent.setPackage(PAKAGE_GAODE);
        c.startActivity(intent);

    }

    // 唤醒百度导航
    public static void invokingBaidu(Activity c, LatLng point, String ponitInfo) {

        // Baidu's URI expects BD-09, so the GCJ-02 point is converted before the URI is built.
        LatLng latLng = GCJ2BD(point);
        // No package is set, so the system resolves the baidumap scheme to whichever app registers
        // it.
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("baidumap://map/direction?destination=latlng:"
                        + latLng.latitude + "," + latLng.longitude
                        + "|name:" + ponitInfo
                        + "&mode=riding&src=com.uc56.ucexpress"));// 骑行
        c.startActivity(intent);

    }

    // 唤醒腾讯导航
    public static void invokingTengxun(Activity c, LatLng point, String ponitInfo) {

        // Unlike the AMap intent, this one sets no package, so any app handling the qqmap scheme
        // may receive it. The coordinates are passed as latitude,longitude.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive")
                .append("&tocoord=").append(point.latitude).append(",").append(point.longitude)
                .append("&to=" + ponitInfo)
                .append("type=").append("bike");
        c.startActivity(new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString())));

    }

    /**
     * 开始定位
     *
     * @param context  application
     * @param listener 定位回调
     */
    public static void startLocation(Context context, AMapLocationListener listener) {

        // The option object is only created when there is no client yet. A later call while the
        // client still exists reuses and re-applies the same option.
        if (mlocationClient == null) mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 获取最近精度最高的一次定位结果：
        mLocationOption.setOnceLocationLatest(true);
        // 获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        // 不需要返回地址信息
        mLocationOption.setNeedAddress(false);

        // The client is built from the given context and kept in a static field, which is why the
        // javadoc asks for an application context rather than an Activity.
        if (mlocationClient == null) mlocationClient = new AMapLocationClient(context);
        mlocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mlocationClient.startLocation();
        //设置定位监听
        mlocationClient.setLocationListener(listener);
    }

    /**
     * 将LatLonPoint转为高德LatLng
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 将高德LatLng转为LatLonPoint
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * 将LatLonPoint集合转为高德LatLng集合
     */
    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> list) {
        // Builds a new list in the same order. A null list throws NullPointerException at the
        // loop.
        ArrayList<LatLng> shapes = new ArrayList<>();
        for (LatLonPoint point : list) {
            LatLng latLng = convertToLatLng(point);
            shapes.add(latLng);
        }
        return shapes;
    }

    /**
     * 将 DistanceItem 排序，算最短距离,  第一个最短距离
     */
    public static DistanceItem sortDistance(List<DistanceItem> distanceItems) {

        // Returns null for null or empty input and skips sorting when there is a single item.
        if (distanceItems == null || distanceItems.isEmpty()) return null;
        if (distanceItems.size() == 1) return distanceItems.get(0);

        // Sorts the caller's list in place, ascending by distance. For example, distances 300, 120
        // and 950 become 120, 300, 950, and the 120 item is returned.
        Collections.sort(distanceItems, new Comparator<DistanceItem>() {
            @Override
            public int compare(DistanceItem o1, DistanceItem o2) {

                return Double.compare(o1.getDistance(), o2.getDistance());
            }
        });

        return distanceItems.get(0);// 第一个最短
    }

    /**
     * 某个经纬度 在 集合中第几个
     */
    public static int getIndexByLatLonPoint(LatLonPoint point, List<LatLng> points) {
        // Returns 0 for a null point and also when nothing matches, which is the same value as a
        // match at the first position.
        if (point == null) return 0;
        for (int i = 0; i < points.size(); i++) {

            LatLng latLng = points.get(i);

            // Uses exact double equality, so only coordinates copied unchanged will match; there
            // is no tolerance for rounding.
            if (point.getLatitude() == latLng.latitude
                    && point.getLongitude() == latLng.longitude) {
                return i;
            }
        }

        return 0;
    }

    /**
     * 取件信息
     */
    public static RespDataQStayGet getTakeData(LatLonPoint point, List<RespDataQStayGet> datas) {
        // Returns the first record whose latitude and longitude both equal the point exactly.
        // Returns null when nothing matches or the input is null or empty.
        if (point == null || datas == null || datas.isEmpty()) return null;
        for (int i = 0; i < datas.size(); i++) {

            RespDataQStayGet respDataQStayGet = datas.get(i);

            // Exact comparison works for points from computeTakeLatLng, because that method copies
            // its coordinates straight from these records.
            if (point.getLatitude() == respDataQStayGet.getLatitude()
                    && point.getLongitude() == respDataQStayGet.getLongitude()) {
                return respDataQStayGet;
            }
        }
        return null;
    }

    /**
     * 派件信息
     */
    public static RespNewQstayDelivery getDeliveryData(LatLonPoint point, List<RespNewQstayDelivery> datas) {

        // Same lookup as getTakeData but over delivery records; it pairs with
        // computeDeliveryLatLng.
        if (point == null || datas == null || datas.isEmpty()) return null;

        for (int i = 0; i < datas.size(); i++) {

            RespNewQstayDelivery respTaskBoardData = datas.get(i);

            if (point.getLatitude() == respTaskBoardData.getLatitude()
                    && point.getLongitude() == respTaskBoardData.getLongitude()) {
                return respTaskBoardData;
            }
        }
        return null;
    }

    /**
     * 高德地图App是否可用
     */
    public static boolean isInstallGaode(Context context) {
        return checkApkExist(context, PAKAGE_GAODE);
    }

    /**
     * 百度地图App是否可用
     */
    public static boolean isInstallBaidu(Context context) {
        return checkApkExist(context, PAKAGE_BAIDU);
    }

    /**
     * 腾讯地图App是否可用
     */
    public static boolean isInstallTengxun(Context context) {
        return checkApkExist(context, PAKAGE_TENGXUN);
    }

    public static boolean checkApkExist(Context context, String packageName) {
        // Lists all installed packages with no flags and compares each name in turn, returning
        // true on the first exact match.
        List<PackageInfo> paklist = context.getPackageManager().getInstalledPackages(0);

        if (paklist != null) {
            for (int index = 0; index < paklist.size(); index++) {
                PackageInfo pinfo = paklist.get(index);
                if (pinfo.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 计算距离,取最近的取件信息
     */
    public static LatLonPoint computeTakeLatLng(LatLng loc, List<RespDataQStayGet> respData) {

        if (respData == null || respData.isEmpty())
            return null;

        // Sorting a copy keeps the caller's list order. The copy holds the same objects, though,
        // so each record's map distance field is overwritten with its distance from loc.
        List<RespDataQStayGet> latLnts = new ArrayList<>();
        latLnts.addAll(respData);

        for (int i = 0; i < latLnts.size(); i++) {

            RespDataQStayGet mapLoc = latLnts.get(i);
            // Straight-line distance in meters between the current location and the record's
            // coordinates.
            float f = AMapUtils.calculateLineDistance(loc, new LatLng(mapLoc.getLatitude(), mapLoc.getLongitude()));
            mapLoc.setMapDistamce(f);
        }

        Collections.sort(latLnts, new Comparator<RespDataQStayGet>() {
            @Override
            public int compare(RespDataQStayGet o1, RespDataQStayGet o2) {

                // Ascending by distance, so index 0 is the nearest. With distances of 500, 80 and
                // 230 meters, the coordinates of the 80-meter record are returned.
                return Double.compare(o1.getMapDistamce(), o2.getMapDistamce());
            }
        });

        // 最近位置
        return new LatLonPoint(latLnts.get(0).getLatitude(), latLnts.get(0).getLongitude());
    }

    /**
     * 计算距离,取距离最近的派件信息
     */
    public static LatLonPoint computeDeliveryLatLng(LatLng loc, List<RespNewQstayDelivery> respData) {

        if (respData == null || respData.isEmpty())
            return null;

        // Same steps as computeTakeLatLng, applied to delivery records: copy the list, tag each
        // record with its distance, sort ascending and return the nearest coordinates.
        List<RespNewQstayDelivery> latLnts = new ArrayList<>();
        latLnts.addAll(respData);

        for (int i = 0; i < latLnts.size(); i++) {

            RespNewQstayDelivery mapLoc = latLnts.get(i);
            float f = AMapUtils.calculateLineDistance(loc, new LatLng(mapLoc.getLatitude(), mapLoc.getLongitude()));
            mapLoc.setMapDistamce(f);
        }

        Collections.sort(latLnts, new Comparator<RespNewQstayDelivery>() {
            @Override
            public int compare(RespNewQstayDelivery o1, RespNewQstayDelivery o2) {

                return Double.compare(o1.getMapDistamce(), o2.getMapDistamce());
            }
        });

        // 最近位置
        return new LatLonPoint(latLnts.get(0).getLatitude(), latLnts.get(0).getLongitude());
    }

    /**
     * 判断定位服务是否开启，GPS或者网络定位开启一个就认为是开启的
     *
     * @param context 上下文
     * @return true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being on counts as enabled; only when both are off does the method
        // return false.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }

        return false;
    }

    /**
     * Does nothing when no client exists. Clearing both fields lets the next startLocation build a
     * new client and option.
     */
    public static void onDestroy() {
        if (mlocationClient != null) {
            //销毁定位客户端，销毁后不可返回使用
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
    }
}
