/*
 * Resolves a delivery record's location through one shared static GeocodeSearch. Records with
 * state 0 are reverse-geocoded from latitude and longitude into a formatted address, and other
 * records are geocoded from city and address into coordinates. Results and failures are written
 * into the same RespWaitSigIn, failures as the location_faile string id, and that object is passed
 * to the static listener's onUploadAdress. install must run before setAreaAddress, because it sets
 * the listener that the request and both callbacks use. The record awaiting a reply sits in one
 * field, so a later setAreaAddress call before the reply arrives makes that reply fill the later
 * record.
 */
package com.uc56.ucexpress.listener.amap;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.listener.baidu.BMOnGetGeoCoderResultListener;
import com.uc56.ucexpress.util.StringUtil;

public class AMOnGetCoderResult implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Created once by install and cleared by onDestroy; the next install after onDestroy builds a
     * new instance and registers it on search again.
     */
    public static AMOnGetCoderResult sInstall = null;
    //地址解析的对象
    public static GeocodeSearch search = new GeocodeSearch(BMSApplication.sBMSApplication.getApplicationContext());
    /**
     * Static and replaced on every install call, so replies go to the most recently installed
     * listener, even for a query started earlier.
     */
    private static BMOnGetGeoCoderResultListener mBMSGeoCoderResultListener;
    private RespWaitSigIn mAreaAddress;

    /**
     * 私有构造函数
     */
    private AMOnGetCoderResult() {
    }

    /**
     * 安装单例
     *
     * @return 返回安装好的唯一实例
     */
    public static AMOnGetCoderResult install(BMOnGetGeoCoderResultListener listener) {
        if (sInstall == null) {
            sInstall = new AMOnGetCoderResult();
            search.setOnGeocodeSearchListener(sInstall);
        }
        mBMSGeoCoderResultListener = listener;
        return sInstall;
    }

    public void setAreaAddress(RespWaitSigIn addressInfo) {
        this.mAreaAddress = addressInfo;
        // 状态为 0 时按经纬度逆地理编码，否则按城市和地址做地理编码
        if (mAreaAddress.getState() == 0) {
            // A zero latitude or longitude counts as no fix and is reported at once as a failure,
            // without any query.
            if (mAreaAddress.getLatitude() == 0 || mAreaAddress.getLongitude() == 0) {
                mAreaAddress.setErroId(R.string.location_faile);
                mBMSGeoCoderResultListener.onUploadAdress(mAreaAddress);
                return;
            }
            LatLonPoint latLonPoint = new LatLonPoint(mAreaAddress.getLatitude(), mAreaAddress.getLongitude());
            // Reverse query around the point, with 1000 as its radius argument; the reply arrives
            // in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
            search.getFromLocationAsyn(query);
        } else {
            // Geocoding goes ahead when at least one of city or address is present; only both
            // empty fails early.
            if (TextUtils.isEmpty(mAreaAddress.getCity()) && TextUtils.isEmpty(mAreaAddress.getAddress())) {
                mAreaAddress.setErroId(R.string.location_faile);
                mBMSGeoCoderResultListener.onUploadAdress(mAreaAddress);
                return;
            }
            // The reply arrives in onGeocodeSearched, which writes the found coordinates back into
            // the record.
            GeocodeQuery query = new GeocodeQuery(StringUtil.getValueEmpty(mAreaAddress.getCity()), StringUtil.getValueEmpty(mAreaAddress.getAddress()));
            search.getFromLocationNameAsyn(query);
        }
    }

    /**
     * 逆地理编码查询回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only rCode 1000 is taken as success; on success only the formatted address is written,
        // and the record keeps the coordinates it was sent with.
        if (result != null && rCode == 1000) {
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            if (regeocodeAddress != null && result.getRegeocodeQuery() != null && result.getRegeocodeQuery().getPoint() != null) {
                mAreaAddress.setAddress(regeocodeAddress.getFormatAddress());
                mBMSGeoCoderResultListener.onUploadAdress(mAreaAddress);
            }
        } else {
            mAreaAddress.setErroId(R.string.location_faile);
            mBMSGeoCoderResultListener.onUploadAdress(mAreaAddress);
        }
    }

    /**
     * 地理编码查询回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (result != null && rCode == 1000) {
            if (result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() != 0) {
                // Only the first match is used; its longitude and latitude overwrite the record's
                // values.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                if (address != null && address.getLatLonPoint() != null) {
                    mAreaAddress.setLongitude(address.getLatLonPoint().getLongitude());
                    mAreaAddress.setLatitude(address.getLatLonPoint().getLatitude());
                    mBMSGeoCoderResultListener.onUploadAdress(mAreaAddress);
                    return;
                }
            }
        }
        // Reached on a non-1000 code, a null result, an empty or null list, or a first match
        // without a point.
        mAreaAddress.setErroId(R.string.location_faile);
        mBMSGeoCoderResultListener.onUploadAdress(mAreaAddress);
    }

    public static void onDestroy() {
        sInstall = null;
    }
}
