/*
 * Shows the pending pickup or delivery orders passed in the launching Intent as markers on an AMap
 * map, then plans a riding route from the courier's location to one chosen order. updataForMap
 * sets the title count, groups the orders by coordinate and starts location. Each successful
 * location fix draws the markers, picks a target point through AMapUtil and asks DistanceSearch
 * for the driving distance. The distance callback stores the result and starts a ride route
 * search, whose callback draws the route and fills the order panel with that distance; tapping a
 * marker reruns the same chain for that marker.
 */
package com.uc56.ucexpress.activitys;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.resp.RespDataQStayGet;
import com.uc56.ucexpress.beans.resp.RespNewQstayDelivery;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.amap.AMapUtil;
import com.uc56.ucexpress.util.overlay.MarkerOverlay;
import com.uc56.ucexpress.util.overlay.RideRouteOverlay;
import com.uc56.ucexpress.widgets.map.OrderInfosForMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapActivity extends CoreActivity implements AMap.OnMapLoadedListener {
    /**
     * Any showType other than FROM_PAGE_TAKE takes the delivery branch everywhere, so the value
     * picks the list, the title string and the AMapUtil helpers used.
     */
    public final static int FROM_PAGE_TAKE = 1;
    public final static int FROM_PAGE_DELEVRY = 2;
    private int showType = FROM_PAGE_TAKE;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.order_infos)
    OrderInfosForMap infosForMap;
    // 每个坐标点（"纬度,经度"）对应的件数
    public static Map<String, Integer> showNumMap = new HashMap<>();
    private ProgressDialog progDialog = null;// 搜索时进度条
    /**
     * Intent extra keys read in onCreate; a missing fromPage extra defaults to FROM_PAGE_TAKE.
     */
    public static final String PASS_FROM_KEY = "fromPage";
    public static final String PASS_DATA_KEY = "showList";
    public final static String PASS_DATA_KEY_DELEVERY = "showListDelevery";

    private AMap aMap;
    private DistanceSearch distanceSearch;
    private RouteSearch mRouteSearch;
    /**
     * Assigned only from the first successful fix and never moved afterwards, so later fixes keep
     * the original start for routes and the marker overlay centre.
     */
    private LatLonPoint currentPoint;//当前位置得点位
    private RideRouteOverlay rideRouteOverlay;
    // 得到传递过来的集合
    private List<RespDataQStayGet> respList;
    private List<RespNewQstayDelivery> respNewQstayDeliveryList;
    private MarkerOverlay markerOverlay;
    private List<LatLng> markersList = new ArrayList<>();
    /**
     * Holds the latest distance results; the ride route callback reads its first entry as the
     * distance shown in the order panel.
     */
    private List<DistanceItem> distanceItemList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);
        ButterKnife.bind(this);
        // Either list may be null when its extra is absent; updataForMap checks this and finishes.
        respList = (List<RespDataQStayGet>) getIntent().getSerializableExtra(PASS_DATA_KEY);
        respNewQstayDeliveryList = (List<RespNewQstayDelivery>) getIntent().getSerializableExtra(PASS_DATA_KEY_DELEVERY);
        showType = getIntent().getIntExtra(PASS_FROM_KEY, FROM_PAGE_TAKE);
        // The MapView must receive onCreate before initMapInfos calls getMap on it.
        mMapView.onCreate(savedInstanceState);
        initMapInfos();
        // Runs after initMapInfos so aMap and the search objects exist when setLocation starts
        // location.
        updataForMap();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static map keeps a later instance from reading stale per-point counts.
        markersList.clear();
        showNumMap.clear();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        AMapUtil.onDestroy();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Builds one marker per distinct "lat,lng" string and counts repeats; for example orders at
     * (31.2,121.5), (31.2,121.5) and (31.3,121.4) give two markers and counts of 2 and 1.
     */
    private void initDataForMarker() {
        markersList.clear();
        showNumMap.clear();
        if (this.showType == FROM_PAGE_TAKE) {
            if (this.respList == null || this.respList.size() == 0) {
                setResult(RESULT_OK);
                this.finish();
            }
            for (RespDataQStayGet stayGet : placed(this.respList, RespDataQStayGet.class)) {
                // The key is plain string concatenation, so two orders share a marker only if
                // their coordinates print identically.
                if (showNumMap.containsKey(stayGet.getLatitude() + "," + stayGet.getLongitude())) {
                    showNumMap.put(stayGet.getLatitude() + "," + stayGet.getLongitude(), showNumMap.get(stayGet.getLatitude() + "," + stayGet.getLongitude()) + 1);
                } else {
                    markersList.add(new LatLng(stayGet.getLatitude(), stayGet.getLongitude()));
                    showNumMap.put(stayGet.getLatitude() + "," + stayGet.getLongitude(), 1);
                }
            }
        } else {
            if (this.respNewQstayDeliveryList == null || this.respNewQstayDeliveryList.size() == 0) {
                setResult(RESULT_OK);
                this.finish();
            }
            for (RespNewQstayDelivery stayGet : placed(this.respNewQstayDeliveryList, RespNewQstayDelivery.class)) {
                if (showNumMap.containsKey(stayGet.getLatitude() + "," + stayGet.getLongitude())) {
                    showNumMap.put(stayGet.getLatitude() + "," + stayGet.getLongitude(), showNumMap.get(stayGet.getLatitude() + "," + stayGet.getLongitude()) + 1);
                } else {
                    markersList.add(new LatLng(stayGet.getLatitude(), stayGet.getLongitude()));
                    showNumMap.put(stayGet.getLatitude() + "," + stayGet.getLongitude(), 1);
                }
            }
        }
    }

    /**
     * The rows of the type that holds a position. The delivery search hands SignItem rows and the
     * old pickup list OrderItem rows: they count in the title but get no marker.
     */
    private static <T> List<T> placed(List<?> rows, Class<T> type) {
        // Keeps the input order; null rows fail isInstance and are dropped.
        List<T> placed = new ArrayList<>();
        for (Object row : rows) {
            if (type.isInstance(row)) placed.add(type.cast(row));
        }
        return placed;
    }

    public boolean isZero(Double zorelat) {
        return !(zorelat == 0 || zorelat == 0);
    }

    /**
     * Puts the candidate point as the single origin and currentPoint as the destination; the
     * answer arrives asynchronously in distanceSearchListener, and a null point starts no search.
     */
    private void distanceSearch(LatLonPoint latLng) {
        if (latLng == null) return;
        List<LatLonPoint> points = new ArrayList<>();
        points.add(latLng);
        DistanceSearch.DistanceQuery distanceQuery = new DistanceSearch.DistanceQuery();
        //设置起始点坐标
        distanceQuery.setOrigins(points);
        //设置目标点坐标
        distanceQuery.setDestination(currentPoint);
        //设置路径计算的方式
        distanceQuery.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
        // 异步路径规划距离计算查询
        distanceSearch.calculateRouteDistanceAsyn(distanceQuery);
    }

    /**
     * The location dot starts hidden and is turned on only when a ride route search fails.
     */
    private void initMapInfos() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(onRouteSearchListener);
        aMap.setOnMapLoadedListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(false);
        distanceSearch = new DistanceSearch(this);
        distanceSearch.setDistanceSearchListener(distanceSearchListener);
    }

    /**
     * 设置一些amap的属性
     */
    private void setLocation() {
        // 设置定位的类型为定位模式，有定位、跟随或地图根据面向方向旋转几种
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        aMap.setMyLocationStyle(myLocationStyle);
        // Location fixes arrive in locationListener, which drives the rest of the marker and route
        // flow.
        AMapUtil.startLocation(this, locationListener);
    }

    /**
     * Returning true consumes the click, so AMap's default marker handling does not run.
     */
    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Only latitude is compared, to skip the marker standing at the current position;
            // currentPoint is already set because this listener is registered after it.
            if (marker != null && marker.getPosition() != null
                    && marker.getPosition().latitude != currentPoint.getLatitude())
                distanceSearch(AMapUtil.convertToLatLonPoint(marker.getPosition()));
            return true;
        }
    };

    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null && location.getErrorCode() == 0) {
                // CameraPosition takes target, zoom, tilt and bearing, here zoom 18 with 30
                // degrees of tilt and bearing.
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), 18, 30, 30)));
                if (currentPoint == null)
                    currentPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                // A new overlay is built on every fix from the markers that initDataForMarker
                // collected.
                markerOverlay = new MarkerOverlay(MapActivity.this, aMap, markersList, AMapUtil.convertToLatLng(currentPoint));
                markerOverlay.addToMap();
                markerOverlay.zoomToSpanWithCenter();
                aMap.setOnMarkerClickListener(markerClickListener);
                LatLonPoint latLonPoint;
                // AMapUtil chooses the order point to route to from the fix and the positioned
                // rows; its result feeds the distance search.
                if (showType == FROM_PAGE_TAKE) {
                    latLonPoint = AMapUtil.computeTakeLatLng(new LatLng(location.getLatitude(), location.getLongitude()), placed(respList, RespDataQStayGet.class));
                } else {
                    latLonPoint = AMapUtil.computeDeliveryLatLng(new LatLng(location.getLatitude(), location.getLongitude()), placed(respNewQstayDeliveryList, RespNewQstayDelivery.class));
                }
                distanceSearch(latLonPoint);
            } else {
                UIUtil.showToast("定位失败");
            }
        }
    };

    private RouteSearch.OnRouteSearchListener onRouteSearchListener = new RouteSearch.OnRouteSearchListener() {

        @Override
        public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        }

        @Override
        public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        }

        @Override
        public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        }

        @Override
        public void onRideRouteSearched(RideRouteResult result, int errorcode) {
            dissmissProgressDialog();
            // 1000 is the AMap search success code.
            if (errorcode == 1000) {
                if (result != null && result.getPaths() != null) {
                    if (result.getPaths().size() > 0) {
                        try {
                            RidePath ridePath = result.getPaths().get(0);
                            if (ridePath == null) {
                                return;
                            }
                            // Removing the previous route first keeps only one route drawn.
                            if (rideRouteOverlay != null) {
                                rideRouteOverlay.removeFromMap();
                                rideRouteOverlay = null;
                            }
                            rideRouteOverlay = new RideRouteOverlay(MapActivity.this, aMap, ridePath,
                                    result.getStartPos(), result.getTargetPos());
                            rideRouteOverlay.addToMap();
                            rideRouteOverlay.zoomToSpan();
                            // 展示信息
                            if (showType == FROM_PAGE_TAKE) {
                                // The distance query has a single origin, so the first item is the
                                // distance to this route's target; AMapUtil looks up the orders at
                                // that target point.
                                infosForMap.setData(MapActivity.this, showType, AMapUtil.getTakeData(result.getRideQuery().getFromAndTo().getTo(), respList), null, distanceItemList.get(0).getDistance());
                            } else {
                                infosForMap.setData(MapActivity.this, showType, null, AMapUtil.getDeliveryData(result.getRideQuery().getFromAndTo().getTo(), respNewQstayDeliveryList), distanceItemList.get(0).getDistance());
                            }
                            infosForMap.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        UIUtil.showToast("路线规划失败");
                    }
                } else {
                    UIUtil.showToast("路线规划失败");
                }
            } else {
                // On a failed search, show the location dot and zoom to level 15 instead of a
                // route.
                aMap.setMyLocationEnabled(true);
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            }
        }
    };

    private DistanceSearch.OnDistanceSearchListener distanceSearchListener = new DistanceSearch.OnDistanceSearchListener() {
        @Override
        public void onDistanceSearched(DistanceResult distanceResult, int errorCode) {
            if (errorCode == 1000 && distanceResult != null) {
                List<DistanceItem> distanceItems = distanceResult.getDistanceResults();
                // The origins are the candidate order points, since distanceSearch places the
                // candidate as origin.
                List<LatLonPoint> destinations = distanceResult.getDistanceQuery().getOrigins();
                if (distanceItems == null) return;
                distanceItemList.clear();
                distanceItemList.addAll(distanceItems);
                // 规划最短距离并展示
                DistanceItem nearbyItem = AMapUtil.sortDistance(distanceItems);
                if (nearbyItem == null) return;
                // Origin ids are 1-based, hence the minus one: with one origin the id 1 maps to
                // index 0.
                searchRouteResult(currentPoint, destinations.get(nearbyItem.getOriginId() - 1));
            } else {
                UIUtil.showToast("路线计算失败");
            }
        }
    };

    /**
     * A null start means no fix has arrived yet, hence the locating message.
     */
    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint) {
        if (startPoint == null) {
            UIUtil.showToast("定位中，稍后再试...");
            return;
        }
        if (endPoint == null) {
            UIUtil.showToast("终点未设置");
            return;
        }
        // The dialog is dismissed at the start of onRideRouteSearched, whatever the result.
        showProgressDialog();
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        // 第一个参数表示路径计算的起点和终点，第二个参数表示计算路径的模式
        RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, RouteSearch.RidingDefault);
        mRouteSearch.calculateRideRouteAsyn(query);// 异步路径规划骑行模式查询
    }

    @Override
    public void onMapLoaded() {
    }

    /**
     * One dialog instance is created lazily and reused for every search.
     */
    private void showProgressDialog() {
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索");
        progDialog.show();
    }

    private void dissmissProgressDialog() {
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * The list removes by equals; markers and title stay as they are until updataForMap runs.
     */
    public void removeTakeData(RespDataQStayGet respDataQStayGet) {
        if (this.respList == null || this.respList.isEmpty()) return;
        this.respList.remove(respDataQStayGet);
    }

    public void removeDelivery(RespNewQstayDelivery delivery) {
        if (this.respNewQstayDeliveryList == null || this.respNewQstayDeliveryList.isEmpty()) return;
        this.respNewQstayDeliveryList.remove(delivery);
    }

    /**
     * Acts only when the title view's tag holds an Integer, as updateDeliveryCountLable stores;
     * the count clamps at zero, e.g. 1 becomes 0 and 0 stays 0.
     */
    public void updateDeliveryCountLableByDecrement() {
        if (titleBar.getTitleTextView().getTag() == null || !(titleBar.getTitleTextView().getTag() instanceof Integer)) return;
        int decrement = (int) titleBar.getTitleTextView().getTag();
        decrement--;
        decrement = decrement < 0 ? 0 : decrement;
        updateDeliveryCountLable(decrement);
    }

    /**
     * Clears old markers, the map and the panel before rebuilding, so repeated calls don't stack
     * overlays; e.g. three pickup orders give the title suffix "(3)".
     */
    public void updataForMap() {
        if (markerOverlay != null) markerOverlay.removeMarkersFromMap();
        if (aMap != null) aMap.clear();
        infosForMap.setVisibility(View.GONE);
        if (this.showType == FROM_PAGE_TAKE) {
            initTitle(getString(R.string.i_want_take_piece) + "(" + (respList == null ? 0 : respList.size()) + ")");
            if (this.respList == null || this.respList.isEmpty()) {
                // An empty list finishes the screen before any marker or location work starts.
                this.finish();
                return;
            }
        } else {
            initTitle(getString(R.string.i_want_delivery_piece) + "(" + (respNewQstayDeliveryList == null ? 0 : respNewQstayDeliveryList.size()) + ")");
            if (this.respNewQstayDeliveryList == null || this.respNewQstayDeliveryList.isEmpty()) {
                this.finish();
                return;
            }
        }
        initDataForMarker();
        setLocation();
    }

    /**
     * Text and tag are set together so updateDeliveryCountLableByDecrement reads the same count
     * that is shown.
     */
    public void updateDeliveryCountLable(int count) {
        if (this.showType == FROM_PAGE_TAKE) {
            titleBar.getTitleTextView().setText(getString(R.string.i_want_take_piece) + "(" + count + ")");
            titleBar.getTitleTextView().setTag(count);
        } else {
            titleBar.getTitleTextView().setText(getString(R.string.i_want_delivery_piece) + "(" + count + ")");
            titleBar.getTitleTextView().setTag(count);
        }
    }
}
