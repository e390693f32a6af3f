/*
 * Lets the user pick an installed map app and opens a location in it. getMaps checks for the Baidu
 * and AMap apps and returns their entries in that order. openMap shows those entries in a
 * MaterialDialog and, going by the chosen item's text, calls baidu or gaode with either an address
 * or coordinates. Coordinates are treated as BD-09: Baidu gets them unchanged, while AMap gets
 * them converted by baidu_to_gaode and rounded to six decimal places. Any other item text only
 * shows a toast.
 */
package com.uc56.ucexpress.util.amap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.amap.api.maps.model.LatLng;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.webView.bean.MapEntity;
import com.uc56.ucexpress.util.UIUtil;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图调起工具类
 */
public class MapHelper {
    /**
     * 获取当前地图
     */
    public static List<MapEntity> getMaps(Activity activity) {

        List<MapEntity> mapEntities = new ArrayList<>();
        // Each isAvilible call scans the whole installed-package list, so this method does two
        // scans.
        boolean isBaidu = isAvilible(activity, "com.baidu.BaiduMap");
        boolean isGaode = isAvilible(activity, "com.autonavi.minimap");

        // Baidu is added before AMap, which fixes the order of entries in the dialog.
        if (isBaidu) {
            MapEntity mapTX = new MapEntity();
            mapTX.setName("百度地图");
            mapTX.setPackName("com.baidu.BaiduMap");
            mapEntities.add(mapTX);
        }

        if (isGaode) {
            MapEntity mapGD = new MapEntity();
            mapGD.setName("高德地图");
            mapGD.setPackName("com.autonavi.minimap");
            mapEntities.add(mapGD);
        }

        return mapEntities;
    }


    /**
     * 通过地址打开地图
     */
    public static void openMap(final Activity activity, List<MapEntity> maps, final String address) {
        // The callback matches on the displayed text, so the names set in getMaps must equal these
        // literals exactly for a choice to open an app.
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
            @Override
            public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                if ("百度地图".equals(item.getContent())) {
                    dialog.dismiss();
                    baidu(activity, address);
                } else if ("高德地图".equals(item.getContent())) {
                    dialog.dismiss();
                    gaode(activity, address);
                } else {
                    UIUtil.showToast("功能未开放");
                }
            }
        });
        // Adds one item per entry, showing only its name; the callback's index argument plays no
        // part in matching.
        for (MapEntity map :
                maps) {
            adapter.add(new MaterialSimpleListItem.Builder(activity)
                    .content(map.getName())
                    .build());
        }
        new MaterialDialog.Builder(activity)
                .adapter(adapter, null)
                .title("选择地图")
                .negativeText("取消")
                .show();
    }


    /**
     * 通过经纬度打开地图
     */
    public static void openMap(final Activity activity, List<MapEntity> maps, final String lat, final String lng) {
        MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
            @Override
            public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                // Baidu receives the coordinates unchanged, so lat and lng are expected in BD-09.
                if ("百度地图".contentEquals(item.getContent())) {
                    dialog.dismiss();
                    baidu(activity, lat, lng);
                } else if ("高德地图".contentEquals(item.getContent())) {
                    dialog.dismiss();
                    // Double.valueOf throws NumberFormatException for a non-numeric lat or lng.
                    // The converted values are turned back into strings for the URI.
                    LatLng latLng = MapHelper.baidu_to_gaode(new LatLng(Double.valueOf(lat).doubleValue(), Double.valueOf(lng).doubleValue()));
                    gaode(activity, latLng.latitude + "", latLng.longitude + "");
                } else {
                    UIUtil.showToast("功能未开放");
                }
            }
        });
        for (MapEntity map :
                maps) {
            adapter.add(new MaterialSimpleListItem.Builder(activity)
                    .content(map.getName())
                    .build());
        }
        new MaterialDialog.Builder(activity)
                .adapter(adapter, null)
                .title("选择地图")
                .negativeText("取消")
                .show();
    }


    /**
     * 调用百度地图APP
     */
    public static void baidu(Activity activity, String address) {
        Intent intent = new Intent();
        // The address is concatenated as given into the geocoder URI. startActivity throws
        // ActivityNotFoundException if no app handles the baidumap scheme.
        intent.setData(Uri.parse("baidumap://map/geocoder?src=openApiDemo&address=" + address));
        activity.startActivity(intent);
    }

    /**
     * 调用百度地图APP
     */
    public static void baidu(Activity activity, String lat, String lng) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/geocoder?src=openApiDemo&location=" + lat + "," + lng));
        activity.startActivity(intent);
    }

    /**
     * 调用高德地图.keywordNavi
     */
    public static void gaode(Activity activity, String address) {
        try {
            // The address is URL-encoded with the platform default charset. Intent.getIntent
            // parses the URI string and may throw URISyntaxException, which is only printed.
            activity.startActivity(Intent.getIntent("androidamap://keywordNavi?sourceApplication=softname&keyword=" + URLEncoder.encode(address) + "&style=2"));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用高德地图.viewReGeo?
     */
    public static void gaode(Activity activity, String lat, String lng) {
        try {
            // The app name from resources is used as the sourceApplication value and is inserted
            // without encoding.
            activity.startActivity(Intent.getIntent("androidamap://viewReGeo?sourceApplication=" + activity.getString(R.string.app_name) + "&lat=" + lat + "&lon=" + lng + "&dev=0"));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private static double x_pi = 52.35987755982988;

    public static LatLng baidu_to_gaode(LatLng bd_lat_lng) {

        // Reverses the BD-09 shift: it first removes the fixed axis offsets, then undoes the
        // radius and angle perturbations in polar form before converting back to longitude and
        // latitude.
        double x = bd_lat_lng.longitude - 0.0065;
        double y = bd_lat_lng.latitude - 0.006;

        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);

        double lng = z * Math.cos(theta);
        double lat = z * Math.sin(theta);

        // Both results are rounded to six decimal places before the LatLng is built.
        lng = dataDigit(6, lng);
        lat = dataDigit(6, lat);

        return new LatLng(lat, lng);
    }

    private static double dataDigit(int digit, double src) {
        BigDecimal b = new BigDecimal(src);
        // Rounds half-up to six decimal places through BigDecimal, so for example 116.40398372
        // becomes 116.403984.
        return b.setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 检查当前程序是否存在
     * packageName:程序的包名
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> pName = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            // Copies every installed package name into a list before the contains check. A null or
            // empty package list gives false.
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        //判断pName中是否有目标程序的包名，有true，没有false
        return pName.contains(packageName);
    }
}
