package com.uc56.ucexpress.util.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of point markers on a map, with a camera move that shows them all around a centre.
 */
public class MarkerOverlay {
    private final Context context;
    private final AMap aMap;
    private final List<LatLng> points;
    private final LatLng center;
    private final List<Marker> markers = new ArrayList<>();

    public MarkerOverlay(Context context, AMap aMap, List<LatLng> points, LatLng center) {
        this.context = context;
        this.aMap = aMap;
        this.points = new ArrayList<>(points);
        this.center = center;
    }

    public void addToMap() {
        for (LatLng point : points) {
            markers.add(aMap.addMarker(new MarkerOptions().position(point)));
        }
    }

    public void removeMarkersFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Moves the camera so that every point shows with the centre in the middle. */
    public void zoomToSpanWithCenter() {
        if (points.isEmpty() || center == null) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(center);
        for (LatLng point : points) {
            builder.include(point);
            builder.include(new LatLng(2 * center.latitude - point.latitude, 2 * center.longitude - point.longitude));
        }
        int padding = (int) (40 * context.getResources().getDisplayMetrics().density);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }
}
