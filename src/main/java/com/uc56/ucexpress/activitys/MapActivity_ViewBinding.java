/*
 * ButterKnife binding that fills MapActivity's map view and order panel fields from the layout by
 * id and nulls them again on unbind.
 */
package com.uc56.ucexpress.activitys;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.widgets.map.OrderInfosForMap;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.infosForMap = Utils.findRequiredViewAsType(source, R.id.order_infos, "field 'infosForMap'", OrderInfosForMap.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.infosForMap = null;
  }
}
