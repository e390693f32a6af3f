/*
 * Keeps the location client running and reverse-geocodes fixes into RespWaitSigIn records for the
 * ILocation callback. When the device has barely moved, it reuses an address cached on the
 * application object instead. The last delivered record and the position it belongs to are stored
 * in BMSApplication's lastRegeocodeResult and lastPosition, which the whole app shares, and each
 * new fix is measured against that position. A fix within 10 meters reuses the cached record. A
 * farther fix, or the first one, starts a new query, and a successful reply refreshes both fields
 * before notifying the callback.
 */
package com.uc56.ucexpress.listener.amap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.beans.resp.RespDataQStayDelivery;
import com.uc56.ucexpress.config.BMSApplication;

public class AMSLocationRealTime implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    private boolean isOnceLocation = false;//标记位置获取是否一次
    private AMapLocationClient mlocationClient;
    private ILocation iLocation;
    private GeocodeSearch search = null;

    public AMSLocationRealTime(ILocation iLocation) {
        this.iLocation = iLocation;
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once-location mode is not set, so the client keeps reporting fixes until it is stopped,
        // and each fix goes through the distance check below.
        mLocationOption.setOnceLocationLatest(false);
        mLocationOption.setNeedAddress(false);
        mlocationClient = new AMapLocationClient(BMSApplication.sBMSApplication.getApplicationContext());
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.setLocationListener(this);
    }

    public void start() {
        if (mlocationClient != null) {
            mlocationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation == null) {
            return;
        }
        LatLng lastLL = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        //为空说明是第一次获取位置
        if (BMSApplication.sBMSApplication.lastPosition != null) {
            // calculateLineDistance gives meters. For example, a new fix 6 m from lastPosition
            // delivers the cached record with no query, while one 15 m away starts a new reverse
            // query.
            float calcLength = AMapUtils.calculateLineDistance(BMSApplication.sBMSApplication.lastPosition, lastLL);
            if (calcLength <= 10.0F) {
                // The cached record is delivered as it is, carrying the earlier position's
                // coordinates rather than this fix's.
                iLocation.onLocAdress(BMSApplication.sBMSApplication.lastRegeocodeResult);
                return;
            }
        }
        try {
            startGeoCoder(amapLocation);
        } catch (AMapException e) {
            // An AMapException is only printed; neither the callback nor the cache is touched for
            // this fix.
            e.printStackTrace();
        }
    }

    private void startGeoCoder(AMapLocation amapLocation) throws AMapException {
        // A zero latitude or longitude gives no query and no callback, and the cache stays
        // unchanged.
        if (amapLocation == null || (amapLocation.getLatitude() == 0 || amapLocation.getLongitude() == 0)) {
            return;
        }
        if (search == null) {
            search = new GeocodeSearch(BMSApplication.sBMSApplication.getApplicationContext());
            search.setOnGeocodeSearchListener(this);
        }
        LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
        search.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (iLocation == null) {
            return;
        }
        if (result != null && rCode == 1000) {
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            if (regeocodeAddress != null && result.getRegeocodeQuery() != null && result.getRegeocodeQuery().getPoint() != null) {
                RespWaitSigIn waitSigIn = new RespDataQStayDelivery(result.getRegeocodeQuery().getPoint().getLatitude(), result.getRegeocodeQuery().getPoint().getLongitude());
                waitSigIn.setAddress(getConverAddress(regeocodeAddress.getFormatAddress()));
                // Only successful replies update the cache, so after a failed lookup the next fix
                // outside the 10-meter check queries again.
                BMSApplication.sBMSApplication.lastRegeocodeResult=waitSigIn;
                // Recorded together with the address, so the next fix is measured from the
                // position that the cached address belongs to.
                BMSApplication.sBMSApplication.lastPosition = new LatLng(result.getRegeocodeQuery().getPoint().getLatitude(), result.getRegeocodeQuery().getPoint().getLongitude());
                iLocation.onLocAdress(waitSigIn);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
        if (iLocation == null) {
            return;
        }
        if (result != null && i == 1000) {
            if (result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() != 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                if (address != null && address.getLatLonPoint() != null) {
                    RespWaitSigIn waitSigIn = new RespDataQStayDelivery(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
                    waitSigIn.setAddress(getConverAddress(address.getFormatAddress()));
                    // Forward-geocode replies update the cached record but not lastPosition, so
                    // the distance check keeps measuring from the earlier position.
                    BMSApplication.sBMSApplication.lastRegeocodeResult=waitSigIn;
                    iLocation.onLocAdress(waitSigIn);
                }
            }
        }
    }

    /**
     * Same prefix shortening as AMSLocation.getConverAddress: only the first of the five names
     * that matches is replaced, so an address starting 新疆维吾尔自治区 comes back starting 新疆.
     */
    public static String getConverAddress(String adress) {
        String tempAdress = adress;
        if (tempAdress.startsWith("内蒙古自治区")) {
            tempAdress = tempAdress.replaceFirst("内蒙古自治区", "内蒙古");
        } else if (tempAdress.startsWith("广西壮族自治区")) {
            tempAdress = tempAdress.replaceFirst("广西壮族自治区", "广西");
        } else if (tempAdress.startsWith("西藏自治区")) {
            tempAdress = tempAdress.replaceFirst("西藏自治区", "西藏");
        } else if (tempAdress.startsWith("宁夏回族自治区")) {
            tempAdress = tempAdress.replaceFirst("宁夏回族自治区", "宁夏");
        } else if (tempAdress.startsWith("新疆维吾尔自治区")) {
            tempAdress = tempAdress.replaceFirst("新疆维吾尔自治区", "新疆");
        }
        return tempAdress;
    }

    /**
     * Stops and releases the location client; the cached record and position stay on
     * BMSApplication for later instances.
     */
    public void onDestroy() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /**
     * Same shape as AMSLocation.ILocation but a separate type, so a class must implement each one
     * to serve both locators.
     */
    public interface ILocation {
        void onLocAdress(RespWaitSigIn waitSigIn);
    }
}
