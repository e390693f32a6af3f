/*
 * Takes a single high-accuracy location fix, reverse-geocodes it and passes the result to the
 * ILocation callback. The result is a RespDataQStayDelivery that holds the fix's coordinates and
 * the shortened formatted address. The constructor configures the client and start requests the
 * fix. onLocationChanged then stops the client and starts the query, and onRegeocodeSearched
 * delivers the record. Lookups that fail or come back empty end without any callback, so the
 * caller hears back only on success. onDestroy stops and releases the location client.
 */
package com.uc56.ucexpress.listener.amap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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

public class AMSLocation implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    private ILocation iLocation;
    private AMapLocationClient mlocationClient;
    private GeocodeSearch search = null;

    public AMSLocation(ILocation iLocation) {
        this.iLocation = iLocation;
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode, so the client reports one fix per start; the location SDK's own address
        // lookup is off because the address comes from the separate geocode search.
        mLocationOption.setOnceLocationLatest(true);
        mLocationOption.setOnceLocation(true);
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
        // Stops the client after the first non-null fix so no more fixes arrive; a later start
        // asks for a new one.
        mlocationClient.stopLocation();
        try {
            startGeoCoder(amapLocation);
        } catch (AMapException e) {
            // An AMapException from setting up the query is only printed, and no callback follows
            // for this fix.
            e.printStackTrace();
        }
    }

    private void startGeoCoder(AMapLocation amapLocation) throws AMapException {
        // A zero latitude or longitude is treated as no fix and ends here with no query and no
        // callback.
        if (amapLocation == null || (amapLocation.getLatitude() == 0 || amapLocation.getLongitude() == 0)) {
            return;
        }
        // The search is created on the first usable fix and reused for later queries, with this
        // object as its listener.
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
                // Coordinates come from the query's point, that is, the fix that was sent, not
                // from the address record; the formatted address is shortened by getConverAddress.
                RespWaitSigIn waitSigIn = new RespDataQStayDelivery(result.getRegeocodeQuery().getPoint().getLatitude(), result.getRegeocodeQuery().getPoint().getLongitude());
                waitSigIn.setAddress(getConverAddress(regeocodeAddress.getFormatAddress()));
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
                    iLocation.onLocAdress(waitSigIn);
                }
            }
        }
    }

    /**
     * Replaces whichever of the five listed full region names the address starts with by its short
     * form. Only the first matching rule is applied, and any other address comes back unchanged.
     * For example, an address starting 广西壮族自治区南宁市 comes back as 广西南宁市. replaceFirst reads its
     * first argument as a regex, and these names contain no special characters, so they match
     * literally.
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

    public void onDestroy() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /**
     * Implemented by callers that want the located record; the shown code calls it only after a
     * successful lookup.
     */
    public interface ILocation {
        void onLocAdress(RespWaitSigIn waitSigIn);
    }
}
